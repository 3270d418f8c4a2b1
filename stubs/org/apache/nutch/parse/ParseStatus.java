/*
 * Stand-in for Nutch's ParseStatus: no served Nutch release has the API HTMLConverter calls.
 * Whether a parse succeeded, and why not.
 */
package org.apache.nutch.parse;

public class ParseStatus {
    public static final int SUCCESS = 1;
    public static final int FAILED = 2;

    public static final ParseStatus STATUS_SUCCESS = new ParseStatus(SUCCESS, null);

    private int code;
    private String message;

    public ParseStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Statuses with the same code are equal, whatever their messages.
     */
    public boolean equals(Object o) {
        return o instanceof ParseStatus && ((ParseStatus)o).code == code;
    }

    public int hashCode() {
        return code;
    }
}
