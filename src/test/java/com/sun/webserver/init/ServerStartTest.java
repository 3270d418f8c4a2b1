/*
 * Starts one InstanceProcess server with the sample hello application plus a copy, /own, whose
 * sun-web.xml has its own jsp-config. It checks basic request handling through that server:
 * servlet GET and POST, JSP compilation, static files, include and forward, directory redirects
 * and 404. Two tests start a separate InstanceProcess instead, because they need a changed
 * configuration or a full stop, and read its log afterwards.
 */
package com.sun.webserver.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import nativeserver.InstanceProcess;
import nativeserver.InstanceProcess.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The sample instance started through the native-server stand-in, as the README starts it.
 */
public class ServerStartTest {

    private static InstanceProcess server;

    @BeforeClass
    public static void start() throws Exception {
        server = new InstanceProcess();
        // an application with a jsp-config of its own
        server.copy("webapps/hello", "webapps/own");
        // A keepgenerated property in /own's jsp-config; the /own test expects the JSP still to
        // compile and answer with this merged onto the default jsp settings.
        server.write("webapps/own/WEB-INF/sun-web.xml", "<sun-web-app><jsp-config><property"
                     + " name=\"keepgenerated\" value=\"true\"/></jsp-config></sun-web-app>");
        // /own is registered in server.xml before start so it is deployed with the first
        // configuration.
        server.edit("config/server.xml", "</virtual-server>", "<web-app><uri>/own</uri>"
                    + "<path>../webapps/own</path></web-app></virtual-server>");
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void servletGetsParametersAndBodyAndItsResponseReachesTheClient() throws Exception {
        Response r = server.get("/hello/servlet?name=world");
        assertEquals(200, r.status);
        assertEquals("yes", r.header("X-Hello"));
        assertTrue(r.body, r.body.startsWith("Hello, world"));

        // The form-encoded body is echoed back with status 201.
        r = server.post("/hello/servlet", "a=1&b=2");
        assertEquals(201, r.status);
        assertEquals("received a=1&b=2", r.body);
    }

    @Test
    public void jspIsCompiledAndAnswers() throws Exception {
        Response r = server.get("/hello/hello.jsp?name=bob");
        assertEquals(200, r.status);
        assertTrue(r.body, r.body.contains("JSP says hello, bob"));
    }

    @Test
    public void ownJspConfigIsMergedWithTheDefaultOne() throws Exception {
        Response r = server.get("/own/hello.jsp?name=ann");
        assertEquals(r.toString(), 200, r.status);
        assertTrue(r.body, r.body.contains("JSP says hello, ann"));
    }

    @Test
    public void namelessPropertyOfSunWebXmlIsLoggedAndTheServerStarts() throws Exception {
        // A separate instance, so the sun-web.xml property without a name attribute does not
        // affect the shared server; stop runs in finally, and the log is expected to report the
        // name as null.
        InstanceProcess other = new InstanceProcess();
        other.write("webapps/hello/WEB-INF/sun-web.xml",
                    "<sun-web-app><property value=\"true\"/></sun-web-app>");
        try {
            other.start();
            assertEquals(200, other.get("/hello/servlet").status);
        } finally {
            other.stop();
        }
        assertTrue(other.log(),
                   other.log().contains("Unknown property null (value true) is ignored"));
    }

    @Test
    public void staticFilesIncludeAndForwardGoThroughTheNativeSide() throws Exception {
        // The expected bodies are read from disk: the application's index.html, and /index.html
        // from docs.
        String page = server.read("webapps/hello/index.html");
        Response r = server.get("/hello/index.html");
        assertEquals(200, r.status);
        assertEquals(page, r.body);
        assertEquals(server.read("docs/index.html"), server.get("/index.html").body);

        r = server.get("/hello/dispatch?include=/index.html");
        // Line endings are normalized to \n, since the servlet's before and after lines may end
        // with \r\n.
        assertEquals("before\n" + page + "after\n", r.body.replace("\r\n", "\n"));
        r = server.get("/hello/dispatch?forward=/index.html");
        assertEquals(page, r.body);
    }

    @Test
    public void folderWithoutItsSlashIsRedirectedToIt() throws Exception {
        Response r = server.get("/hello?name=x");
        assertEquals(302, r.status);
        // The query string is kept in the Location of the redirect.
        assertEquals("/hello/?name=x", r.header("Location"));
        // The same redirect holds for a docs directory created while the server runs.
        server.write("docs/sub/index.html", "sub");
        assertEquals("/sub/", server.get("/sub").header("Location"));
    }

    @Test
    public void unknownPathAnswers404() throws Exception {
        assertEquals(404, server.get("/hello/nothing-here").status);
    }

    @Test
    public void stoppingShutsTheServicesDown() throws Exception {
        // A separate instance that is started and stopped only so its shutdown message can be read
        // from its log.
        InstanceProcess other = new InstanceProcess();
        other.start();
        other.stop();
        String log = other.log();
        assertTrue(log, log.contains("Server is shutting down"));
    }
}
