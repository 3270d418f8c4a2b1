package com.sun.webserver.connector.nsapi;

import java.io.IOException;

import org.apache.coyote.OutputBuffer;
import org.apache.coyote.Response;
import org.apache.tomcat.util.buf.ByteChunk;

/**
 * Hands the body of a response to the native server.
 */
public final class NSAPIResponseStream implements OutputBuffer {

    private NSAPIConnector _connector;

    public NSAPIResponseStream(NSAPIConnector connector) {
        _connector = connector;
    }

    public int doWrite(ByteChunk chunk, Response res) throws IOException {
        // Status and headers go out before the first bytes of the body.
        if (!res.isCommitted()) {
            // The first write commits the response, even when the chunk is empty.
            res.sendHeaders();
        }
        int len = chunk.getLength();
        // An empty chunk sends the headers but no body.
        if (len == 0) {
            return 0;
        }
        int n = _connector.jniWrite(_connector.getJNIConnector(), chunk.getBuffer(),
                                    chunk.getStart(), len);
        // A negative native result means the client connection is gone.
        if (n < 0) {
            throw new IOException("The client connection is closed");
        }
        _connector.setWritten(true);
        // Reports the whole chunk as written.
        return len;
    }
}
