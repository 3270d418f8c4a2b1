/*
 * Stand-in for the application server's Catalina logger: Catalina's Logger interface written to
 * a java.util.logging logger.
 */
package com.sun.enterprise.web.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.catalina.logger.LoggerBase;

public class IASLogger extends LoggerBase {

    private Logger _logger;

    public IASLogger(Logger logger) {
        _logger = logger;
    }

    public void log(String msg) {
        _logger.log(Level.INFO, msg);
    }

    public void log(String msg, Throwable t) {
        _logger.log(Level.WARNING, msg, t);
    }
}
