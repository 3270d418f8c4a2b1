package com.sun.web.replication.transport.rmi.encryption;

import com.sun.web.replication.util.LogUtil;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/**
 * Lightweight counterpart of javax.crypto.CipherOutputStream. Each write is
 * encrypted as one block and prefixed with the ciphertext length and the
 * plaintext length, matching LWSFCipherInputStream.
 */
public class LWSFCipherOutputStream extends FilterOutputStream implements
        LogUtil {
    private Cipher cipher;

    private OutputStream output;

    /**
     * Must match the reader: lengths go out high byte first, then low byte.
     */
    private final static int byteMax = 256;

    public LWSFCipherOutputStream(OutputStream output, Cipher cipher) {
        super(output);
        this.output = output;
        this.cipher = cipher;
    }

    public void write(int b) throws IOException {
        byte[] b1 = new byte[1];
        b1[0] = (byte) b;
        this.write(b1, 0, 1);
    }

    public void write(byte[] b) throws IOException {
        this.write(b, 0, b.length);
    }

    public void verifyNoPadding(byte[] data, int offset, int len, int paddingChar)
            throws IOException {
        for (int i = offset; i < offset + len; ++i) {
            if (data[i] == paddingChar) {
                String string = RES_BUNDLE
                        .getString("replication.cfs.padding_char_found");
                throw new IOException(MessageFormat.format(string, ""
                        + paddingChar));
            }
        }
    }

    public int upper(int val, int mod) {
        // Always adds at least one byte: upper(5, 16) is 16, upper(16, 16) is 32 and upper(0, 16)
        // is 16, so even an empty write sends a full block.
        return val + (mod - val % mod);
    }

    public void paddArr(byte[] arr, int final_len, int padding_char) {
        for (int idx = 0; idx < final_len; idx++) {
            arr[idx] = (byte) padding_char;
        }
    }

    public int copyData(byte[] source, int sourceOffset, int len,
            byte[] destination, int destinationOffset) {
        // copy source[offset.....offset+len) to destination[0..byte_len)
        for (int idx = sourceOffset; idx < sourceOffset + len; idx++) {

            destination[idx - sourceOffset] = source[idx];
        }
        return destinationOffset;
    }

    public void write(byte[] b, int off, int len) throws IOException {
        // each frame's lengths must fit the two-byte headers
        int maxChunk = byteMax * byteMax - 1 - 2 * cipher.getBlockSize();
        // With a 16-byte block, maxChunk is 65503; that leaves room for the fill added here plus
        // one more block the cipher may add, so the ciphertext length stays below 65536. Larger
        // writes go out as several frames, each decrypted on its own.
        while (len > maxChunk) {
            this.write(b, off, maxChunk);
            off += maxChunk;
            len -= maxChunk;
        }
        try {
            // 1. pad to full block, blocksize
            int len_padded = upper(len, cipher.getBlockSize());
            // Bytes past len stay zero; the reader drops them using the plaintext length.
            byte[] plaintext = new byte[len_padded];
            // initialize data
            copyData(b, off, len, plaintext, len_padded);
            // 2. encrypt the padded data
            byte[] ctext = cipher.doFinal(plaintext, 0, len_padded);

            // write size of the encoded data
            int length = ctext.length;
            // The ciphertext length goes first, then the plaintext length, in the order
            // LWSFCipherInputStream reads them.
            output.write(length / byteMax);
            output.write(length % byteMax);

            // write size of the plain text
            output.write(len / byteMax);
            output.write(len % byteMax);

            // write the encoded data
            output.write(ctext, 0, length);

        } catch (IllegalBlockSizeException e) {
            throw new IOException(e.getMessage());
        } catch (BadPaddingException e) {
            throw new IOException(e.getMessage());
        }
    }

    public void flush() throws IOException {
        // Flush the underlying stream.
        this.output.flush();
    }

    public void close() throws IOException {
        // Close the underlying stream.
        this.out.close();
    }
}
