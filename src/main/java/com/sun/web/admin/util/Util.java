package com.sun.web.admin.util;

import com.sun.web.admin.configurator.DllUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers shared by the administration tools.
 */
public class Util {

    /** The native library of the server that the admin code calls into. */
    private static final String ADMIN_LIBRARY = "j2eeplugin";

    private static boolean _adminLibraryLoaded = false;

    /**
     * A hash of the string that is the same in every process and on every platform (16 hex
     * digits of its SHA-1 digest), fit for a file name. Null hashes as the empty string.
     */
    public static String hashString(String s) {
        try {
            // UTF-8 bytes keep the hash independent of the platform's default charset.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(
                (s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
            StringBuffer sb = new StringBuffer();
            // Only the first 8 digest bytes are used, two lowercase hex digits each; for example,
            // bytes 0x0a 0xff give "0aff".
            for (int i = 0; i < 8; i++) {
                // The mask drops the sign bits of the shift: (byte)0xff >> 4 is -1, masked to 15,
                // giving 'f'.
                sb.append(Character.forDigit((digest[i] >> 4) & 0xf, 16));
                sb.append(Character.forDigit(digest[i] & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // every Java platform has SHA-1
            throw new IllegalStateException(e.toString());
        }
    }

    /**
     * Loads the server's native library once: from the directory given to
     * DllUtil.setDllDirectory when it is there, else from java.library.path.
     */
    public static synchronized void loadAdminJNILibrary() {
        if (_adminLibraryLoaded) {
            return;
        }
        String dir = DllUtil.getDllDirectory();
        // mapLibraryName adds the platform's prefix and suffix, e.g. libj2eeplugin.so on Linux or
        // j2eeplugin.dll on Windows.
        File lib = dir == null ? null : new File(dir, System.mapLibraryName(ADMIN_LIBRARY));
        // A set directory without the file falls back to java.library.path without any warning.
        if (lib != null && lib.isFile()) {
            System.load(lib.getAbsolutePath());
        } else {
            System.loadLibrary(ADMIN_LIBRARY);
        }
        // A failed load throws before the flag is set, so the next call tries again.
        _adminLibraryLoaded = true;
    }
}
