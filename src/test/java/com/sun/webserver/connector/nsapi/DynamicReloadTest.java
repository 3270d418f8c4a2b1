/*
 * Runs one InstanceProcess server with dynamic reloading and two applications, /hello and an
 * unchanged copy /other, and checks what a reload does to running requests, sessions, shared
 * settings and auto-deployed wars. compileVersion writes and compiles a servlet whose answer
 * carries a version number straight into hello's WEB-INF/classes, so recompiling and then touching
 * .reload makes the next configuration serve the new class. Reloads complete in the background, so
 * every change is followed by await, which polls a condition for up to 30 seconds. The tests share
 * the server and its files, so edits such as the cross-context setting in server.xml stay in place
 * for the tests that run after them.
 */
package com.sun.webserver.connector.nsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import nativeserver.InstanceProcess;
import nativeserver.InstanceProcess.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * servlet-container dynamic-reload-interval: touching a web application's .reload file, or
 * dropping, replacing or removing a war in auto-deploy, makes the stand-in load a new
 * configuration; unchanged modules are carried over.
 */
public class DynamicReloadTest {

    /**
     * Replaces the closing </web-app> tag of hello's web.xml, so it has to end with that tag again
     * for the file to stay well formed.
     */
    private static final String SERVLET =
        "<servlet><servlet-name>version</servlet-name>"
        + "<servlet-class>reload.VersionServlet</servlet-class></servlet>"
        + "<servlet-mapping><servlet-name>version</servlet-name>"
        + "<url-pattern>/version</url-pattern></servlet-mapping>\n</web-app>";

    private static InstanceProcess server;

    @BeforeClass
    public static void start() throws Exception {
        server = new InstanceProcess();
        // Inserted before the closing </server> tag, which the replacement writes back; the later
        // cross-context test edits inside this servlet-container element.
        server.edit("config/server.xml", "</server>",
                    "  <servlet-container>\n"
                    + "    <dynamic-reload-interval>1</dynamic-reload-interval>\n"
                    + "  </servlet-container>\n</server>");
        // a second application that does not change
        server.edit("config/server.xml", "  </virtual-server>",
                    "    <web-app>\n      <uri>/other</uri>\n      <path>../webapps/other</path>\n"
                    + "    </web-app>\n  </virtual-server>");
        // The copy is made before hello's web.xml is edited, so /other keeps the original mappings
        // without the version servlet.
        server.copy("webapps/hello", "webapps/other");
        server.edit("webapps/hello/WEB-INF/web.xml", "</web-app>", SERVLET);
        // Version 1 is compiled before start, so the first configuration already serves it.
        compileVersion(1);
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /**
     * Compiles reload.VersionServlet, answering "version n", into hello's classes. Given the
     * parameter until, it first waits for that file, then uses a class it had not used yet.
     */
    private static void compileVersion(int n) throws Exception {
        // The generated servlet's until parameter names a file; it polls every 100 ms until that
        // file exists, which keeps a request running inside whichever module served it.
        File src = new File(server.root, "src/reload/VersionServlet.java");
        src.getParentFile().mkdirs();
        Files.write(src.toPath(), ("package reload;\n"
            + "public class VersionServlet extends javax.servlet.http.HttpServlet {\n"
            + "  protected void doGet(javax.servlet.http.HttpServletRequest q,\n"
            + "      javax.servlet.http.HttpServletResponse r) throws java.io.IOException {\n"
            + "    String f = q.getParameter(\"until\");\n"
            + "    if (f != null) {\n"
            + "      while (!new java.io.File(f).exists())\n"
            + "        try { Thread.sleep(100); } catch (InterruptedException e) { }\n"
            + "      r.setDateHeader(\"Last-Modified\", new java.util.Date().getTime());\n"
            + "    }\n"
            + "    r.getWriter().print(\"version " + n + "\");\n"
            + "  }\n}\n").getBytes("UTF-8"));
        // Compiles against the test's own class path, which must hold the servlet API, and writes
        // the class into hello's WEB-INF/classes over the previous version; run returns 0 on
        // success.
        int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null,
            "-cp", System.getProperty("java.class.path"),
            "-d", server.file("webapps/hello/WEB-INF/classes").getPath(), src.getPath());
        assertEquals(0, rc);
    }

    /** Writes a war mapping sample.HelloServlet at the given pattern into auto-deploy. */
    private static void dropWar(String name, String pattern) throws Exception {
        // The war is built under a temporary name outside auto-deploy and moved in atomically, so
        // a reload scan never sees a half-written jar; REPLACE_EXISTING lets a second call swap
        // the war in place.
        File tmp = new File(server.root, name + ".tmp");
        JarOutputStream jar = new JarOutputStream(new FileOutputStream(tmp));
        jar.putNextEntry(new JarEntry("WEB-INF/web.xml"));
        jar.write(("<web-app xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"2.4\">"
            + "<servlet><servlet-name>hello</servlet-name>"
            + "<servlet-class>sample.HelloServlet</servlet-class></servlet>"
            + "<servlet-mapping><servlet-name>hello</servlet-name>"
            + "<url-pattern>" + pattern + "</url-pattern></servlet-mapping></web-app>")
            .getBytes("UTF-8"));
        // Reuses hello's compiled HelloServlet class, so the war needs no compilation of its own.
        jar.putNextEntry(new JarEntry("WEB-INF/classes/sample/HelloServlet.class"));
        jar.write(Files.readAllBytes(
            server.file("webapps/hello/WEB-INF/classes/sample/HelloServlet.class").toPath()));
        jar.close();
        File war = server.file("auto-deploy/" + name);
        war.getParentFile().mkdirs();
        Files.move(tmp.toPath(), war.toPath(), StandardCopyOption.REPLACE_EXISTING,
                   StandardCopyOption.ATOMIC_MOVE);
    }

    /** Waits until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Each failed check first asserts that the 30 second deadline has not passed, putting the
        // server log into the failure message, then waits 200 ms before trying again.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("no new configuration: " + server.log(), System.currentTimeMillis() < end);
            Thread.sleep(200);
        }
    }

    private static String cookie(Response r) {
        // Keeps only the name=value part before the first semicolon: a header JSESSIONID=abc;
        // Path=/other gives Cookie: JSESSIONID=abc.
        return "Cookie: " + r.header("Set-Cookie").split(";")[0];
    }

    @Test
    public void touchedApplicationAnswersItsRunningRequestAndServesItsNewClass() throws Exception {
        assertEquals("version 1", server.get("/hello/version").body);
        File go = new File(server.root, "go");
        // The request runs on its own thread and waits for a file not yet created, so it is still
        // inside the version 1 module when the reload happens.
        FutureTask<Response> running =
            new FutureTask<Response>(() -> server.get("/hello/version?until=" + go));
        new Thread(running).start();
        // The session is created on /other before the reload; count=1 shows it is new.
        Response r = server.get("/other/counter");
        String session = cookie(r);
        assertTrue(r.body, r.body.startsWith("count=1 "));

        // The new class must be compiled before .reload is touched, or the new configuration could
        // load the old class.
        compileVersion(2);
        Files.write(server.file("webapps/hello/.reload").toPath(), new byte[0]);
        await(() -> server.get("/hello/version").body.equals("version 2"));
        // the request that ran in the old module through the reload gets its answer, though
        // time enough passed for the old module to be stopped under it
        Thread.sleep(3000);
        // Creating the file releases the waiting request; running.get() then blocks until its
        // response arrives.
        go.createNewFile();
        assertEquals("version 1", running.get().body);

        // the unchanged module was carried over with its sessions
        r = server.get("/other/counter", session);
        // Sending the earlier cookie gives count=2, so the session kept its state across the
        // reload.
        assertTrue(r.body, r.body.startsWith("count=2 "));
    }

    @Test
    public void changedCrossContextSettingRebuildsTheReusedModules() throws Exception {
        // The JSP prints true when application.getContext("/other") returns a context for it.
        server.write("webapps/hello/cross.jsp",
                     "<%= application.getContext(\"/other\") != null %>");
        assertEquals("true", server.get("/hello/cross.jsp").body.trim());
        server.edit("config/server.xml", "</servlet-container>",
                    "<cross-context-allowed>false</cross-context-allowed></servlet-container>");
        // Only /other is touched, yet /hello must answer false afterwards, so the changed
        // servlet-container setting has to reach modules that would otherwise be carried over.
        Files.write(server.file("webapps/other/.reload").toPath(), new byte[0]);
        await(() -> server.get("/hello/cross.jsp").body.trim().equals("false"));
    }

    @Test
    public void warInAutoDeployIsDeployedReplacedAndRemoved() throws Exception {
        // Before any war is dropped, /shop is unknown.
        assertEquals(404, server.get("/shop/servlet").status);
        dropWar("shop.war", "/servlet");
        await(() -> server.get("/shop/servlet").status == 200);
        Response r = server.get("/shop/servlet?name=w");
        // The war dropped as shop.war answers under /shop, and the servlet path reported by
        // HelloServlet matches the mapping in the war.
        assertTrue(r.toString(), r.body.contains("path=/shop/servlet"));

        // Dropping a war under the same name replaces it: the new pattern answers and the old one
        // becomes 404.
        dropWar("shop.war", "/renamed");
        await(() -> server.get("/shop/renamed").status == 200);
        assertEquals(404, server.get("/shop/servlet").status);

        // Deleting the war removes the application on the next reload.
        Files.delete(server.file("auto-deploy/shop.war").toPath());
        await(() -> server.get("/shop/renamed").status == 404);
    }
}
