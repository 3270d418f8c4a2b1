/*
 * Hands every HTTP request, whatever its method, to the NSAPI connector, so none of HttpServlet's
 * per-method handlers such as doGet ever run.
 */
package com.sun.webserver.servlets;

import com.sun.webserver.connector.nsapi.NSAPIConnector;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DefaultServlet extends HttpServlet {
    public DefaultServlet() {
    }

    protected void service(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
        NSAPIConnector.dispatch(req, resp, null);
    }
}
