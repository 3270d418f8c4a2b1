package com.sun.web.admin.util;

import java.io.IOException;
import java.nio.file.FileSystems;

/**
 * Process identity helpers.
 */
public class ProcessUtil {

    /**
     * Asks for the process to run as the given user. A Java process cannot change its own user,
     * so this only succeeds when it already runs as that user; otherwise a warning is written to
     * standard error and the process goes on as it is. Returns whether the process runs as the
     * user.
     */
    public static boolean setUID(String user) {
        try {
            // Only checks that the user exists; the principal found is not used. An unknown user
            // gets a warning and false.
            FileSystems.getDefault().getUserPrincipalLookupService()
                .lookupPrincipalByName(user);
        } catch (IOException e) {
            System.err.println("WARNING=Unknown user " + user);
            return false;
        }
        // Compared case sensitively with the user.name property of this process.
        if (user.equals(System.getProperty("user.name"))) {
            return true;
        }
        System.err.println("WARNING=Cannot switch to user " + user + ", running as "
                           + System.getProperty("user.name"));
        return false;
    }
}
