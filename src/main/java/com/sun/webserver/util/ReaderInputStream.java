package com.sun.webserver.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * Byte view of a Reader: the characters read are encoded in the given charset. Used when a
 * servlet already took the request's reader and the request body must still be handed on as
 * bytes. Characters the charset cannot encode become its replacement bytes.
 */
public class ReaderInputStream extends InputStream {

    /** Charset used when none is given: the servlet default. */
    public static final String DEFAULT_ENCODING = "ISO-8859-1";

    private Reader _reader;
    private CharsetEncoder _encoder;
    private CharBuffer _chars = CharBuffer.allocate(1024);
    private ByteBuffer _bytes = ByteBuffer.allocate(4096);
    private boolean _needInput = true;
    private boolean _eof = false;
    private boolean _flushing = false;
    private boolean _finished = false;

    /**
     * @param reader the characters
     * @param encoding charset name; null means ISO-8859-1
     */
    public ReaderInputStream(Reader reader, String encoding) {
        _reader = reader;
        _encoder = Charset.forName(encoding == null ? DEFAULT_ENCODING : encoding)
            .newEncoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);
        // Both buffers start empty and in read mode, which is the state read() and fill() expect.
        _chars.flip();
        _bytes.flip();
    }

    public int read() throws IOException {
        byte[] b = new byte[1];
        int n = read(b, 0, 1);
        // 0 or -1 from the block read means end of stream. The & 0xff maps a byte to 0..255, so
        // byte 0xFF is not taken for -1.
        return (n <= 0) ? -1 : (b[0] & 0xff);
    }

    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        // Refills only once the buffer is empty, so a read can return fewer than len bytes.
        if (!_bytes.hasRemaining() && !fill()) {
            return -1;
        }
        int n = Math.min(len, _bytes.remaining());
        _bytes.get(b, off, n);
        return n;
    }

    public int available() {
        return _bytes.remaining();
    }

    /**
     * Drops what is buffered. The reader belongs to the request, which closes it, so it is left
     * open.
     */
    public void close() {
        // Leaves the buffer empty. _finished stops fill(), so every later read returns -1.
        _bytes.clear().flip();
        _finished = true;
    }

    /**
     * Encodes until at least one byte is buffered or the reader is exhausted. Reads from the
     * reader only when the encoder needs more characters.
     */
    private boolean fill() throws IOException {
        // Every buffered byte has been read by now, so the whole buffer can be refilled.
        _bytes.clear();
        while (_bytes.position() == 0 && !_finished) {
            if (_flushing) {
                // Flushing ends once flush reports underflow. After that the stream is finished.
                _finished = _encoder.flush(_bytes).isUnderflow();
                continue;
            }
            if (!_eof && _needInput) {
                // compact keeps characters the encoder has not taken yet, such as a high surrogate
                // waiting for its pair, ahead of the new ones.
                _chars.compact();
                // The reader may return 0 characters. The loop then encodes what is left and tries
                // again.
                int n = _reader.read(_chars);
                _chars.flip();
                if (n < 0) {
                    _eof = true;
                }
            }
            // endOfInput is true only after the reader is exhausted. Only then is a trailing
            // unpaired character replaced.
            CoderResult cr = _encoder.encode(_chars, _bytes, _eof);
            // Overflow means _bytes is full with characters left over. The reader is not read
            // again until the encoder has taken them.
            _needInput = cr.isUnderflow();
            if (_eof && cr.isUnderflow()) {
                // Flushing starts only after the last encode call with endOfInput has taken every
                // character.
                _flushing = true;
            }
        }
        _bytes.flip();
        return _bytes.hasRemaining();
    }
}
