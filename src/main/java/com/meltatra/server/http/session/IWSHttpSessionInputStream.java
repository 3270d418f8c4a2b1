package com.meltatra.server.http.session;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * An ObjectInputStream implementation that uses the specified class loader to
 * load classes during deserialization.
 */
class IWSHttpSessionInputStream extends ObjectInputStream {
    /**
     * Classes being deserialized are resolved through this loader, not the default one. It must
     * not be null.
     */
    private ClassLoader _classLoader;

    IWSHttpSessionInputStream(InputStream in, ClassLoader cl)
            throws IOException {
        super(in);
        _classLoader = cl;
    }

    /**
     * Loads the local version of a class during deserialization .
     */
    protected Class resolveClass(ObjectStreamClass v) throws IOException,
            ClassNotFoundException {
        String className = v.getName();
        try {
            return Class.forName(className, false, _classLoader);
        } catch (ClassNotFoundException e) {
            return super.resolveClass(v);
        }
    }
}
