package com.sun.webserver.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * Byte view of a Writer: the bytes written are decoded in the given charset and written to the
 * writer as characters. Used when a servlet already took the response's writer and output must
 * still be added as bytes. A multi-byte character split across two writes is kept until its
 * last byte arrives; malformed bytes become the replacement character.
 */
public class WriterOutputStream extends OutputStream {

    /** Charset used when none is given: the servlet default. */
    public static final String DEFAULT_ENCODING = "ISO-8859-1";

    private Writer _writer;
    private CharsetDecoder _decoder;
    private ByteBuffer _bytes = ByteBuffer.allocate(1024);
    private CharBuffer _chars = CharBuffer.allocate(1024);
    private boolean _closed = false;

    /**
     * @param writer where the characters go
     * @param encoding charset of the bytes; null means ISO-8859-1
     */
    public WriterOutputStream(Writer writer, String encoding) {
        _writer = writer;
        _decoder = Charset.forName(encoding == null ? DEFAULT_ENCODING : encoding)
            .newDecoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);
    }

    public void write(int b) throws IOException {
        // (byte) keeps the low 8 bits, as OutputStream.write(int) requires.
        write(new byte[] { (byte) b }, 0, 1);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        if (_closed) {
            throw new IOException("Stream closed");
        }
        while (len > 0) {
            // Bytes are copied in pieces of the free buffer space, so writes larger than 1024
            // bytes are decoded piece by piece.
            int n = Math.min(len, _bytes.remaining());
            _bytes.put(b, off, n);
            off += n;
            len -= n;
            // With endOfInput false, the bytes of an unfinished character stay in _bytes for the
            // next write.
            decode(false);
        }
    }

    /**
     * Flushes the writer. Bytes of an unfinished character stay buffered.
     */
    public void flush() throws IOException {
        // Nothing is decoded here. Pending bytes of a split character wait for the rest.
        _writer.flush();
    }

    /**
     * Decodes what is left (an unfinished character becomes the replacement character) and
     * flushes the writer. The writer belongs to the response, which closes it, so it is left open.
     */
    public void close() throws IOException {
        if (_closed) {
            return;
        }
        // With endOfInput true, a leftover partial character becomes the replacement character.
        decode(true);
        CoderResult cr;
        // flush can overflow _chars. Draining on each pass empties the buffer before the next
        // flush call.
        do {
            cr = _decoder.flush(_chars);
            drain();
        } while (cr.isOverflow());
        // Set only once all output is written, so a second close returns early and later writes
        // throw.
        _closed = true;
        _writer.flush();
    }

    private void decode(boolean endOfInput) throws IOException {
        _bytes.flip();
        CoderResult cr;
        // Overflow means _chars is full. It is drained and decoding resumes until all input is
        // taken or more bytes are needed.
        do {
            cr = _decoder.decode(_bytes, _chars, endOfInput);
            drain();
        } while (cr.isOverflow());
        // compact moves the undecoded bytes to the start of the buffer and leaves the rest free
        // for the next write.
        _bytes.compact();
    }

    private void drain() throws IOException {
        _chars.flip();
        if (_chars.hasRemaining()) {
            _writer.write(_chars.array(), _chars.arrayOffset() + _chars.position(),
                          _chars.remaining());
        }
        // Empties the buffer for the next decode or flush call.
        _chars.clear();
    }
}
