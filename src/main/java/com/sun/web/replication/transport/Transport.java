package com.sun.web.replication.transport;

/**
 * The root Transport interface above which all various types of Transports will
 * be layered. Note that the specifications for Transports are broken out
 * between client and server for clarity.
 */
public interface Transport {
    public static final String PROTOCOL_JRMP_STR = "JRMP";

    public static final String PROTOCOL_HTTP_STR = "HTTP";

    public static final String SHARED_SECRET = "SHARED_SECRET";

    /**
     * The value must be a Boolean object put into the Properties, not a string; both transports
     * cast and unbox it, so a missing entry throws.
     */
    public static final String ENCRYPTION_ENABLED = "ENCRYPTION_ENABLED";

    public static final String SESSION_REPLICATION_KEY = "session.replication.key";

    public static final String CIPHER_ALGORITHM = "CIPHER_ALGORITHM";

    /**
     * Read as a string of whole seconds and parsed with Integer.parseInt.
     */
    public static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";

}
