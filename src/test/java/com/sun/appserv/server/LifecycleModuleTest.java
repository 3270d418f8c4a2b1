/*
 * Runs a fresh instance per test with lifecycle-module elements added before the closing server
 * tag, then reads the log lines EventLogListener writes. The first test declares the modules out
 * of load order and checks that events arrive sorted by load-order, while a non-fatal module with
 * a missing class is only logged. The other two cover a listener that throws on every event and a
 * fatal module whose class is missing, which ends the start.
 */
package com.sun.appserv.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import nativeserver.InstanceProcess;

import org.junit.Test;

/**
 * server.xml lifecycle-modules: the user's LifecycleListener (EventLogListener, loaded through
 * the module's class-path) gets the server's events in load order, and a module whose class
 * cannot be loaded is skipped or stops the start as is-failure-fatal says.
 */
public class LifecycleModuleTest {

    private static String module(String name, String className, int loadOrder,
                                 String fatal, String properties) {
        // The class-path is the absolute compiled test-class directory, where the instance finds
        // EventLogListener; a null fatal leaves is-failure-fatal out.
        return "<lifecycle-module><name>" + name + "</name><class>" + className + "</class>"
            + "<class-path>" + new File("target/test-classes").getAbsolutePath() + "</class-path>"
            + "<load-order>" + loadOrder + "</load-order>"
            + (fatal == null ? "" : "<is-failure-fatal>" + fatal + "</is-failure-fatal>")
            + properties + "</lifecycle-module>\n";
    }

    private static String property(String name, String value) {
        return "<property><name>" + name + "</name><value>" + value + "</value></property>";
    }

    @Test
    public void modulesGetTheirEventsInLoadOrderAndABrokenOneIsSkipped() throws Exception {
        InstanceProcess server = new InstanceProcess();
        // Declared as second, broken, first; load orders 20, 5 and 10 must make first run before
        // second, and broken, with 5, would come first if it loaded.
        server.edit("config/server.xml", "</server>",
            module("second", EventLogListener.class.getName(), 20, null,
                   property("module", "second") + property("colour", "red"))
            + module("broken", "com.example.Missing", 5, "false", "")
            + module("first", EventLogListener.class.getName(), 10, null,
                     property("module", "first"))
            + "</server>");
        server.start();
        try {
            assertEquals(200, server.get("/hello/servlet").status);
        } finally {
            server.stop();
        }
        String log = server.log();
        assertTrue(log,
                   log.contains("Cannot load lifecycle module broken (class com.example.Missing)"));
        // Init lines carry the module's properties sorted by key, so colour precedes module.
        String[] expected = {
            "first init {module=first}", "second init {colour=red, module=second}",
            "first startup", "second startup", "first ready", "second ready",
            "first shutdown", "second shutdown", "first termination", "second termination" };
        int at = 0;
        for (String e : expected) {
            // Each expected line must be found at or after the previous match; a missing one gives
            // -1, which fails the check because at is never negative.
            int next = log.indexOf("lifecycle " + e, at);
            assertTrue(e + " in order in " + log, next >= at);
            at = next;
        }
    }

    @Test
    public void failedEventIsLoggedByItsName() throws Exception {
        InstanceProcess server = new InstanceProcess();
        // The property module=failing makes the listener throw on every event; is-failure-fatal
        // false lets the instance keep going so the startup failure gets logged.
        server.edit("config/server.xml", "</server>", module("recorder",
            EventLogListener.class.getName(), 10, "false", property("module", "failing"))
            + "</server>");
        server.start();
        server.stop();
        assertTrue(server.log(), server.log().contains(
            "Lifecycle module recorder failed to handle event startup"));
    }

    @Test
    public void fatalModuleThatCannotBeLoadedStopsTheStart() throws Exception {
        InstanceProcess server = new InstanceProcess();
        server.edit("config/server.xml", "</server>",
            module("broken", "com.example.Missing", 5, "true", "") + "</server>");
        try {
            server.start();
            fail("the server started");
        } catch (IllegalStateException e) {
            // start is expected to throw with a message that reports the ended process and carries
            // the loader error.
            assertTrue(e.getMessage(), e.getMessage().contains("the server ended")
                       && e.getMessage().contains("Cannot load lifecycle module broken"));
        } finally {
            // stop still runs after the failed start.
            server.stop();
        }
    }
}
