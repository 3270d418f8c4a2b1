/*
 * Stand-in for Nutch's Parse: no served Nutch release has the API HTMLConverter calls.
 * The text of a parsed document and its parse data.
 */
package org.apache.nutch.parse;

/**
 * This is a class here, while in Nutch Parse is an interface.
 */
public class Parse {
    private String text;
    private ParseData data;

    public Parse(String text, ParseData data) {
        this.text = text;
        this.data = data;
    }

    public String getText() {
        return text;
    }

    public ParseData getData() {
        return data;
    }
}
