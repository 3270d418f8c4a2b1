package com.meltatra.server.http.util;

import java.security.SecureRandom;

/**
 * Server helpers.
 */
public class SrvUtil {

    private static final SecureRandom _random = new SecureRandom();

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private SrvUtil() {
    }

    /**
     * A new session id: 128 random bits from SecureRandom as 32 upper-case hex digits. Letters
     * and digits only, so the id is its own mangled form and serves as a file name or table key.
     */
    public static String generateSID() {
        byte[] b = new byte[16];
        _random.nextBytes(b);
        char[] id = new char[32];
        for (int i = 0; i < b.length; i++) {
            // The mask drops the sign bits that >> copies from a negative byte: byte 0xA7 gives
            // HEX[10] 'A', then HEX[7] '7'.
            id[2 * i] = HEX[(b[i] >> 4) & 0xf];
            id[2 * i + 1] = HEX[b[i] & 0xf];
        }
        return new String(id);
    }
}
