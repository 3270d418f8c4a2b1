package com.meltatra.server.http.servlet;

/**
 * The servlet loader
 */

public class NSServletLoader {
}
