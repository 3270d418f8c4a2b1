package com.sun.web.replication.transport.rmi.encryption;

import com.sun.web.replication.util.LogUtil;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public class LWSFCipherInputStream extends FilterInputStream implements LogUtil {
	// Lightweight counterpart of javax.crypto.CipherInputStream.
	// Each encrypted block is prefixed with the ciphertext length and the
	// plaintext length, two bytes each.

	private Cipher cipher;

	private InputStream input;

	/**
	 * Lengths are two bytes, high byte first: a length of 300 arrives as 1, 44.
	 */
	private final static int byteMax = 256;

	// Decrypted bytes of the last block that the caller's buffer had no room for:
	// rest[restPos..restEnd) is handed out by the next reads.
	private byte[] rest;
	private int restPos, restEnd;

	public LWSFCipherInputStream(InputStream input, Cipher cipher) {
		super(input);
		if ((input == null) || (cipher == null)) {
			throw new IllegalArgumentException();
		}
		this.input = input;
		this.cipher = cipher;

	}

	public int read() throws IOException {
		byte[] b = new byte[1];
		return this.read(b, 0, 1) < 0 ? -1 : b[0] & 0xFF;
	}

	public int read(byte[] b) throws IOException {
		return this.read(b, 0, b.length);
	}

	public int read(byte[] b, int offset, int length) throws IOException {
		// Bytes left over from the previous frame are served first, without reading the underlying
		// stream.
		if (restPos < restEnd) {
			int n = Math.min(length, restEnd - restPos);
			System.arraycopy(rest, restPos, b, offset, n);
			restPos += n;
			return n;
		}

		// read ciphertext length, unless the stream has ended
		int high = input.read();
		// End of stream is recognised only at the first header byte of a frame.
		if (high < 0)
			return -1;
		int ctlen = byteMax * high + input.read();

		// check block alignment
		if ((ctlen % this.cipher.getBlockSize()) != 0) {
			String string = RES_BUNDLE
					.getString("replication.illegal_block_size");
			throw new IOException(string);
		}

		// read plaintext length
		int ptlen = byteMax * input.read() + input.read();

		try {
			// read bytes in buffer
			int got;
			// input.read(byte[] b) can still return early, so we put the reader
			// in a loop until the buffersize is reached.
			byte[] buf = new byte[ctlen];
			got = input.read(buf, 0, ctlen);
			while (got != ctlen) {
				int read = input.read(buf, got, ctlen - got);
				if (read < 0) {
				    String string = RES_BUNDLE.getString("replication.eof_before_word");
					throw new IOException(string);

				}
				got += read;
			}

			// now decode the buffer
			rest = new byte[cipher.getOutputSize(ctlen)];
			// The output can be longer than ptlen; the extra bytes are the writer's block fill and
			// are cut off by restEnd.
			got = cipher.doFinal(buf, 0, ctlen, rest, 0);

			// Fewer decrypted bytes than the announced plaintext length means the frame is
			// corrupt.
			if (got < ptlen) {
				String string = RES_BUNDLE
						.getString("replication.unppading_exception");
				throw new IOException(MessageFormat.format(string, ""+got,""+ptlen));
				
			}
			// Copies as much as fits and keeps the rest of the frame buffered; a frame with
			// plaintext length 0 makes this read return 0.
			restEnd = ptlen;
			restPos = Math.min(length, ptlen);
			System.arraycopy(rest, 0, b, offset, restPos);
			return restPos;
		} catch (IllegalBlockSizeException e) {
			throw new IOException(e.getMessage());
		} catch (BadPaddingException e) {
			throw new IOException(e.getMessage());
		} catch (ShortBufferException e) {
			throw new IOException(e.getMessage());
		}
	}

	public long skip(long n) throws IOException {
		// Delegates to the underlying stream.
		return this.input.skip(n);
	}

	public int available() throws IOException {
		// Delegates to the underlying stream.
		return this.input.available();
	}

	public void close() throws IOException {
		// Closes the underlying stream.
		this.input.close();
	}

	/**
	 * mark and reset cannot work over per-frame buffering.
	 */
	public boolean markSupported() {
		return false;
	}
}
