package com.sun.webserver.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * String helpers for configuration values.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * True for "true", "yes", "on" and "1" in any case and with surrounding blanks; false for
     * anything else, null included.
     */
    public static boolean toBoolean(String value) {
        if (value == null) {
            return false;
        }
        String v = value.trim();
        return v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes")
            || v.equalsIgnoreCase("on") || v.equals("1");
    }

    /**
     * Splits a string at any of the delimiter characters. Entries are trimmed and empty ones are
     * dropped, so "a.jar; ;b.jar:" with ";:" gives [a.jar, b.jar]. Null gives an empty list.
     */
    public static List parseStringList(String value, String delimiters) {
        List result = new ArrayList();
        if (value == null) {
            return result;
        }
        // StringTokenizer returns no empty token between adjacent delimiters. Tokens made only of
        // blanks are empty after trimming and are dropped below.
        StringTokenizer st = new StringTokenizer(value, delimiters);
        while (st.hasMoreTokens()) {
            String token = st.nextToken().trim();
            if (token.length() > 0) {
                result.add(token);
            }
        }
        return result;
    }
}
