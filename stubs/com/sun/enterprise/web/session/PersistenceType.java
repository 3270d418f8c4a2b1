/*
 * Stand-in for the application server's session persistence types: the values of sun-web.xml
 * session-manager persistence-type.
 */
package com.sun.enterprise.web.session;

public final class PersistenceType {

    public static final PersistenceType MEMORY = new PersistenceType("memory");
    public static final PersistenceType FILE = new PersistenceType("file");
    public static final PersistenceType S1WS60 = new PersistenceType("s1ws60");
    public static final PersistenceType MMAP = new PersistenceType("mmap");
    public static final PersistenceType REPLICATED = new PersistenceType("replicated");

    private static final PersistenceType[] TYPES = { MEMORY, FILE, S1WS60, MMAP, REPLICATED };

    private final String _type;

    private PersistenceType(String type) {
        _type = type;
    }

    public String getType() {
        return _type;
    }

    /**
     * The type of the given name, ignoring case; null means memory.
     *
     * @throws IllegalArgumentException for an unknown name
     */
    public static PersistenceType parseType(String type) {
        if (type == null) {
            return MEMORY;
        }
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i]._type.equalsIgnoreCase(type.trim())) {
                return TYPES[i];
            }
        }
        throw new IllegalArgumentException("Unknown persistence type: " + type);
    }

    public String toString() {
        return _type;
    }
}
