package com.sun.web.search.taglibs.util;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class is a collection of static utility methods.
 *
 */
public class Util {
   /** Local string manager */
    static LocalStrings ls = LocalStrings.getSearchLogger();


    /**
     * Safe implementation of trim.  It verifies that the argument is != null.
     *
     * @param s The string object to trim()
     * @return String object or null.
     */
    static public String safeTrim(String s) {
        // Returns null for null, empty or all-whitespace input, so callers test one value instead
        // of two.
        String ret = s;
        if (null != ret) {
            ret = ret.trim();
            if (ret.length() == 0) {
                ret = null;
            }
        }
        return ret;
    }

    /**
     * Splits the passed in string into an array containing
     * the substrings determined by the passed in delimiter.
     *
     * @param instr  string containting the entire string
     * @param delimiter  delimeter to seperate the multiple substrings.
     *
     * @return  An array of all the substrings seperated by the delimiter.
     *          If the delimiter is not found return only one string.  (The
     *          whole string).
     */
    static public String[] splitArray(String instr, String delimiter) {
        // StringTokenizer treats every character of delimiter as a separator and drops empty
        // tokens, so "a,,b" with "," gives ["a", "b"].
        StringTokenizer st = new StringTokenizer(instr, delimiter);
        Vector v = new Vector(st.countTokens());
        while (st.hasMoreTokens()) v.addElement(st.nextToken());
        String[] strings = new String[v.size()];
        // An empty or delimiter-only input gives a zero-length array, not an array holding one
        // empty string.
        if (strings.length > 0 ) v.copyInto(strings);
        return strings;
    }

    /**
     * Escapes certain HTML characters to HTML entities in the passed in String
     * object.  Governs what the view source would see in the adjacent page.
     * Simple replacement, replacing &, ", <, >.  Explicitly +.
     *
     * @param s The String object to be processed.
     * @return String object with HTML entities.
     */
    static public String escapeHTML(String s) {
        // see if there is any entites that must be escaped
        if (-1 == s.indexOf('<') && -1 == s.indexOf('>') &&
            -1 == s.indexOf('"')  && -1 == s.indexOf('&') &&
            -1 == s.indexOf('+') ) {
            // if not, just return what we got
            return s;
        }

        // Only reached when at least one special character is present; otherwise the input object
        // itself is returned.
        char c;
        int l = s.length();
        // Initial capacity is the input length; escaped output is longer, so the buffer grows as
        // needed.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i=0; i < l; i++) {
            c = s.charAt(i);
            // escape the characters that are doing a redirection, need to be
            // escaped and rendered in the HTML source
            if ('&' == c)
                sb.append("&amp;");
            else if ('"' == c)
                sb.append("&quot;");
            else if ('<' == c)
                sb.append("&lt;");
            else if ('>' == c)
                sb.append("&gt;");
            else if ('+' == c)
                // explicitly escaped '+' so that it does not get interpreted
                // as a ' ' (space)
                sb.append("&#43;");
            else
                sb.append(c);
        }
        return sb.toString();
    }

}
