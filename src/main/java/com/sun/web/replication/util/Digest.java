package com.sun.web.replication.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;

import java.util.Base64;

public class Digest implements LogUtil{

    /**
     * A single shared encoder instance is used by every call to sha.
     */
    private static Base64.Encoder encoder = Base64.getEncoder();
    /**
     * compute the SHA256 digest on the input byte array and return the
     * base64 encoded string. In case of errors return the input string
     *
     * @param  inputString Input string on which the sha2 digest has
     *			to be computed
     * @return String sha256 digest on the input string and base64 encoded
     *	only if no errors are hit, else return the input string as is.
     */
    public static String  sha (String inputString) {
	byte [] sha256;
	MessageDigest messageDigest = null;

	try {
	    // If SHA-256 is unavailable, the method returns the input unchanged rather than throwing.
	    // Callers therefore cannot tell a digest from the raw input.
	    messageDigest = MessageDigest.getInstance("SHA-256");
	} catch(NoSuchAlgorithmException ex) {
	    LOGGER.log(Level.WARNING,
		"replication.sha.cannot_get",
		ex);
	    return inputString; //case of errors return inputstring
	}
	// getBytes uses the platform default charset, so the same string can produce different digests
	// on hosts with different charsets.
	sha256 = messageDigest.digest(inputString.getBytes());
	return  encoder.encodeToString(sha256);
    }
}
