/*
 * Holds a single shared constant string naming the context session.
 */
package com.meltatra.server.http.servlet;

/**
 * The servlet runner
 */

public class NSServletRunner 
{
    final static public String contextSessionName = "NSContextSession1.0";

}
