package com.sun.webserver.connector.nsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.webserver.init.J2EERunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nativeserver.InstanceProcess;
import nativeserver.ServerProcess;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Requests handed to NSAPIProcessor.service through the native side's connection call-backs,
 * for the sample web module under a virtual server that J2EERunner and WebContainer built.
 */
public class NSAPIProcessorTest {

    private static J2EERunner runner;
    private static NSAPIVirtualServer host;

    @BeforeClass
    public static void startRunner() throws Exception {
        InstanceProcess instance = new InstanceProcess();
        System.setProperty("com.sun.web.instanceRoot", instance.root.getPath());
        System.setProperty("com.sun.web.installRoot", instance.root.getPath());
        System.setProperty("com.sun.web.serverId", "test");
        java.util.logging.LogManager.getLogManager();
        runner = new J2EERunner();
        assertEquals(0, runner.confPreInit(1, 0));
        host = (NSAPIVirtualServer) runner.createVS(1, 1, "test", instance.file("docs").getPath());
        assertEquals(0, runner.confPostInit(1, 0));
    }

    @AfterClass
    public static void stopRunner() {
        runner.shutdown();
    }

    private static String service(String method, String uri, String query, String body)
            throws Exception {
        List<String> names = new ArrayList<String>(Arrays.asList(
            ":method", ":uri", ":protocol", ":server-name", ":server-port", ":remote-addr"));
        List<String> values = new ArrayList<String>(Arrays.asList(
            method, uri, "HTTP/1.1", "localhost", "80", "127.0.0.1"));
        if (query != null) {
            names.add(":query");
            values.add(query);
        }
        byte[] data = body == null ? new byte[0] : body.getBytes("ISO-8859-1");
        if (body != null) {
            names.add("content-type");
            values.add("text/plain");
            names.add("content-length");
            values.add(Integer.toString(data.length));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int rc = ServerProcess.service(host, names, values, new ByteArrayInputStream(data), out,
                                       "http", null);
        assertEquals(NSAPIConstants.REQ_PROCEED, rc);
        return out.toString("ISO-8859-1");
    }

    @Test
    public void getAndPostReachTheServletAndItsResponseComesBack() throws Exception {
        String get = service("GET", "/hello/servlet", "name=native", null);
        assertTrue(get, get.startsWith("HTTP/1.1 200 "));
        assertTrue(get, get.contains("\r\nX-Hello: yes\r\n"));
        assertTrue(get, get.contains("Content-Type: text/plain"));
        assertTrue(get, get.endsWith("\r\n\r\nHello, native\r\npath=/hello/servlet\r\n")
                   || get.endsWith("\r\n\r\nHello, native\npath=/hello/servlet\n"));

        String post = service("POST", "/hello/servlet", null, "posted body");
        assertTrue(post, post.startsWith("HTTP/1.1 201 "));
        assertTrue(post, post.endsWith("\r\n\r\nreceived posted body"));
    }
}
