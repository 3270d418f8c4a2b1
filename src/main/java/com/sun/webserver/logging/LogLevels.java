package com.sun.webserver.logging;

import java.util.logging.Level;

/**
 * Additional log levels above the JDK levels: MISCONFIG, ALERT and FATAL.
 *
 */
public final class LogLevels extends Level {

    /**
     * Appserver Config Level. Value is between SEVERE and ALERT
     */
    public static final LogLevels MISCONFIG =
            new LogLevels("MISCONFIG", 1050);
    /**
     * Appserver Security Level.
     */
    public static final LogLevels ALERT =
            new LogLevels("ALERT", 1100);
    /**
     * Appserver Severe Level.
     */
    public static final LogLevels FATAL =
            new LogLevels("FATAL", 1200);

    /**
     * Constructing a Level registers its name. This makes MISCONFIG (1050), ALERT (1100) and FATAL
     * (1200) parsable, and all three sort above SEVERE (1000).
     */
    protected LogLevels(String name, int level) {
        super(name, level);
    }

    /* Parses the given level value and falls back to the default value
     * @param levelValue - level value
     * @param defaultLevelValue - default level value
     * @returns Level, or null if neither value can be parsed
     */
    public static Level getJavaLogLevel(String levelValue,
                                        String defaultLevelValue) {
        Level level = null;
        try {
            // getJavaLevelString never returns null. Unrecognized or numeric input becomes
            // "UNKNOWN", which Level.parse rejects, so the default is tried next.
            level = Level.parse(getJavaLevelString(levelValue));
        } catch (NullPointerException npe) {
            // Use default log level when user doesn't set the log level value.
        } catch (IllegalArgumentException e) {
            // Use default log level when user set the incorrect log level
            // value. Do nothing.
        }

        if (level == null) {
            try {
                level = Level.parse(getJavaLevelString(defaultLevelValue));
            } catch (NullPointerException npe) {
            } catch (IllegalArgumentException e) {}
        }

        // Null when neither value maps to a known level name.
        return level;
    }

    public static Level getJavaLogLevel(String levelValue,
                                        Level defaultLevel) {
        // defaultLevel must not be null.
        return getJavaLogLevel(levelValue, defaultLevel.getName());
    }

    /**
     * JavaSE Compliance
     */
    public static String getJavaLevelString(String levelValue) {

        // Accepts the levels names defined by JavaSE and the
        // AppServ log level names
        // uses jdk logging level names

        String level = "UNKNOWN";

        // Some names match ignoring case and others only exactly. "Info" gives "INFO", "CONFIG"
        // gives "FINE" and "config" gives "MISCONFIG", while "severe" and "Config" give "UNKNOWN".
        if (null == levelValue) {
            return level;
        }
        if (levelValue.equalsIgnoreCase("finest")) { // A.S. FINEST
            level = "FINEST";
        } else if (levelValue.equalsIgnoreCase("finer")) { // A.S.  FINER
            level = "FINER";
        } else if (levelValue.equalsIgnoreCase("fine") ||   // JavaSE
                levelValue.equals("CONFIG")) {     // A.S. CONFIG
            level = "FINE";
        } else if (levelValue.equalsIgnoreCase("info")) {   // JavaSE
            level = "INFO";
        } else if (levelValue.equalsIgnoreCase("warning")) {    // JavaSE
            level = "WARNING";
        } else if (levelValue.equals("failure") ||     // A.S. FAILURE
                levelValue.equals("SEVERE")) {      // JavaSE
            level = "SEVERE";
        } else if (levelValue.equals("config") ||      // A.S. CONFIG
                levelValue.equals("MISCONFIG")) {  // new Level MISCONFIG
            level = "MISCONFIG";
        } else if (levelValue.equals("security") ||    // A.S.SECURITY
                levelValue.equals("ALERT")) {          // A.S.ALERT
            level = "ALERT";
        } else if (levelValue.equals("catastrophe") ||     // A.S.CATASTROPH
                levelValue.equals("FATAL")) {          // A.S.FATAL
            level = "FATAL";
        }

        return level;
    }
}
