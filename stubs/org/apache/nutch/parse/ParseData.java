/*
 * Stand-in for Nutch's ParseData: no served Nutch release has the API HTMLConverter calls.
 * The status, title and metadata of a parsed document.
 */
package org.apache.nutch.parse;

import org.apache.nutch.metadata.Metadata;

public class ParseData {
    private ParseStatus status;
    private String title;
    private Metadata contentMeta;

    /**
     * Takes no outlinks, unlike the constructor of Nutch's ParseData.
     */
    public ParseData(ParseStatus status, String title, Metadata contentMeta) {
        this.status = status;
        this.title = title;
        this.contentMeta = contentMeta;
    }

    public ParseStatus getStatus() {
        return status;
    }

    /**
     * The title, null when the document has none.
     */
    public String getTitle() {
        return title;
    }

    public Metadata getContentMeta() {
        return contentMeta;
    }
}
