/*
 * Shared replication logging constants, used unqualified by implementing classes. The bundle comes
 * from the logger itself, and the level is read once at interface initialization.
 */
package com.sun.web.replication.util;

import com.sun.webserver.logging.LogDomains;

import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public interface LogUtil {

    public static Logger LOGGER = 
        LogDomains.getLogger("javax.enterprise.system.container.web.replication");
    public static ResourceBundle RES_BUNDLE =
        LOGGER.getResourceBundle();
    public static Level LEVEL = LOGGER.getLevel();

    public static LogHelper LOGHELPER = LogHelper.getInstance();
 }
