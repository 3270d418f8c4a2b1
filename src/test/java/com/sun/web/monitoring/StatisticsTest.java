package com.sun.web.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import nativeserver.InstanceProcess;

import org.junit.Test;

/**
 * With server.xml's stats enabled, JvmStatsManager pushes the JVM's, the web modules' and
 * servlets' and the virtual servers' numbers to the native side, which logs them.
 */
public class StatisticsTest {

    /** The values of a "name=[a, b, ...]" part of a statistics line. */
    private static List<String> values(String stats, String name) {
        // Skips the name, "=" and "[". For "int" the values start five characters after the match.
        int from = stats.indexOf(name + "=[") + name.length() + 2;
        return Arrays.asList(stats.substring(from, stats.indexOf(']', from)).split(", "));
    }

    @Test
    public void requestsSessionsAndTheJvmReachTheNativeSide() throws Exception {
        InstanceProcess server = new InstanceProcess();
        server.edit("config/server.xml", "</server>",
            "<stats><enabled>true</enabled><interval>1</interval></stats>\n</server>");
        server.start();
        try {
            server.get("/hello/servlet?name=a");
            server.get("/hello/servlet?name=b");
            assertEquals(500, server.get("/hello/servlet?fail=yes").status);
            server.get("/hello/counter");
            // The log length is taken after the requests, so the statistics read below are ones
            // pushed after all four were served.
            int from = server.read("logs/errors").length();

            String module = server.stats("webmodule //test/hello", from);
            // requests and active sessions of the module (Tomcat 5.0.28 counts no errors)
            List<String> numbers = values(module, "int");
            // Four requests reached the module, the failing one among them.
            assertEquals("4", numbers.get(1));
            assertEquals("1", numbers.get(3));
            int hello = values(module, "servlets").indexOf("hello");
            // servletInt holds two numbers per servlet, in the order of servlets. 2 * hello is the
            // first of hello's pair, which counts the three calls to /hello/servlet, the failed
            // one included.
            assertEquals("3", values(module, "servletInt").get(2 * hello));

            // three modules (the root, hello and the search application); the others served
            // nothing, so the virtual server's totals are the module's
            List<String> vs = values(server.stats("vs test", from), "int");
            assertEquals(Arrays.asList("3", "4", "0", "1"), vs);

            List<String> jvm = values(server.stats("jvm", from), "string");
            assertEquals(System.getProperty("java.vm.name"), jvm.get(1));
        } finally {
            server.stop();
        }
    }
}
