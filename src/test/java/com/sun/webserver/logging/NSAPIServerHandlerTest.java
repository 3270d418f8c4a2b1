/*
 * Checks the server's logging path in two ways. In-process, an NSAPIServerHandler with a
 * ServerFormatter is attached to the core logger, and its records are read back from a temporary
 * file that NativeServer is told to use as its log. Through a full InstanceProcess, server.xml's
 * log level is set to a value the server does not know, and the log is checked after stop.
 */
package com.sun.webserver.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import nativeserver.InstanceProcess;
import nativeserver.NativeServer;

import org.junit.Test;

/**
 * Records of the server's loggers reach the native server log through log_error.
 */
public class NSAPIServerHandlerTest {

    @Test
    public void recordArrivesWithBundleMessageAndNativeLevel() throws Exception {
        File log = File.createTempFile("errors", ".log");
        log.deleteOnExit();
        // The native log must point at the temporary file before anything is logged, or the
        // records would go elsewhere.
        NativeServer.setLogFile(log);

        Logger logger = LogDomains.getLogger(LogDomains.CORE_LOGGER);
        NSAPIServerHandler handler = new NSAPIServerHandler();
        handler.setFormatter(new ServerFormatter());
        logger.addHandler(handler);
        try {
            // The key is resolved through the logger's resource bundle with the parameter filled
            // in; the checks expect SEVERE to appear as failure and WARNING as warning.
            logger.log(Level.SEVERE, "j2eerunner.initError", "disk full");
            logger.log(Level.WARNING, "j2eerunner.initError", "second");
            // FINE is below the logger's level and never reaches the native side.
            logger.log(Level.FINE, "j2eerunner.initError", "hidden");
        } finally {
            // Removed in finally so the handler does not stay on the shared core logger for later
            // tests.
            logger.removeHandler(handler);
        }

        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        assertTrue(text, text.contains("failure: ") 
                   && text.contains("Server initialization failed: disk full"));
        assertTrue(text, text.contains("warning: ")
                   && text.contains("Server initialization failed: second"));
        assertTrue(text, !text.contains("hidden"));
    }

    @Test
    public void unknownLogLevelOfServerXmlFallsBackToInfo() throws Exception {
        InstanceProcess server = new InstanceProcess();
        // Replaces the info level with an unknown one; the assertions then expect no logger
        // initialization error and no fine lines, as at level info.
        server.edit("config/server.xml", "<log-level>info</log-level>",
                    "<log-level>loud</log-level>");
        server.start();
        server.stop();
        String log = server.log();
        assertFalse(log.contains("exception initializing server side logger"));
        assertFalse(log.contains("] fine: "));
    }
}
