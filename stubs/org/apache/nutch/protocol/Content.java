/*
 * Stand-in for Nutch's Content: no served Nutch release has the API HTMLConverter calls.
 * The bytes of a document with its URL, base URL, content type ("" when not known) and
 * metadata.
 */
package org.apache.nutch.protocol;

import org.apache.hadoop.conf.Configuration;
import org.apache.nutch.metadata.Metadata;

public class Content {
    private String url;
    private String base;
    private byte[] content;
    private String contentType;
    private Metadata metadata;

    /**
     * The configuration is ignored here, while Nutch's Content uses it to detect the content type.
     */
    public Content(String url, String base, byte[] content, String contentType,
                   Metadata metadata, Configuration conf) {
        this.url = url;
        this.base = base;
        this.content = content;
        this.contentType = contentType;
        this.metadata = metadata;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public Metadata getMetadata() {
        return metadata;
    }
}
