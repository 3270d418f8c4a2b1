/*
 * Starts an InstanceProcess server with display-exception set to true in its servlet-container
 * element and checks the HTML error page a failing request receives. The single test asks the
 * sample servlet to fail through its fail parameter and expects a 500 status, a text/html page
 * naming the exception and its message, a stack frame from the servlet's doGet, and the note about
 * root causes.
 */
package com.sun.webserver.connector.nsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import nativeserver.InstanceProcess;
import nativeserver.InstanceProcess.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * servlet-container display-exception on: a servlet that throws gets the page of
 * ExceptionReportValve.
 */
public class ExceptionReportTest {

    private static InstanceProcess server;

    @BeforeClass
    public static void start() throws Exception {
        server = new InstanceProcess();
        // Inserted before the closing </server> tag, which the replacement writes back.
        server.edit("config/server.xml", "</server>",
                    "  <servlet-container>\n"
                    + "    <display-exception>true</display-exception>\n"
                    + "  </servlet-container>\n</server>");
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void failingServletGetsTheExceptionReport() throws Exception {
        // The expected exception message ends with the value of the fail parameter, here x.
        Response r = server.get("/hello/servlet?fail=x");
        assertEquals(500, r.status);
        assertEquals("text/html", r.header("Content-Type"));
        assertTrue(r.body, r.body.contains("<h1>HTTP Status 500 - </h1>"));
        assertTrue(r.body, r.body.contains("Exception report"));
        assertTrue(r.body, r.body.contains("javax.servlet.ServletException: failing as asked: x"));
        assertTrue(r.body, r.body.contains("sample.HelloServlet.doGet"));
        assertTrue(r.body, r.body.contains("its root causes are available"));
    }
}
