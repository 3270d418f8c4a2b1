/*
 * Stand-in for the realm base class of the application server security layer
 * (com.sun.enterprise.security.auth.realm.Realm), which cannot be had. It keeps the registry of
 * named realm instances and the name of the default realm; the realm classes that RealmConfig
 * names by type extend it.
 */
package com.sun.enterprise.security.auth.realm;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Realm {

    private static final Map<String, Realm> realms = new ConcurrentHashMap<String, Realm>();

    private static volatile String defaultRealm = null;

    private String name;

    /**
     * Loads the realm class (through the context class loader, then this class's loader),
     * initializes a new instance with the given properties and registers it under the name,
     * replacing any realm of that name. Nothing is registered when a step fails.
     */
    public static Realm instantiate(String name, String className, Properties props)
        throws BadRealmException
    {
        if (name == null || className == null) {
            throw new BadRealmException("Realm name and class are required");
        }
        Realm realm;
        try {
            Class c = null;
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader != null) {
                try {
                    c = Class.forName(className, true, loader);
                } catch (ClassNotFoundException e) {
                    c = null;
                }
            }
            if (c == null) {
                c = Class.forName(className);
            }
            if (!Realm.class.isAssignableFrom(c)) {
                throw new BadRealmException(className + " is not a realm class");
            }
            realm = (Realm) c.getDeclaredConstructor().newInstance();
        } catch (BadRealmException e) {
            throw e;
        } catch (Exception e) {
            BadRealmException bre = new BadRealmException("Cannot create realm " + name);
            bre.initCause(e);
            throw bre;
        }
        realm.name = name;
        realm.init(props == null ? new Properties() : props);
        realms.put(name, realm);
        return realm;
    }

    /**
     * Returns the realm registered under the name, or null when there is none.
     */
    public static Realm getInstance(String name) {
        // An unknown name gives null in this stub, unlike the application server's
        // Realm.getInstance, which throws NoSuchRealmException.
        return name == null ? null : realms.get(name);
    }

    public static void setDefaultRealm(String name) {
        defaultRealm = name;
    }

    public static String getDefaultRealm() {
        return defaultRealm;
    }

    public final String getName() {
        return name;
    }

    /**
     * Reads the realm's auth-realm properties; a realm that cannot work with them throws.
     */
    protected abstract void init(Properties props) throws BadRealmException;

    /**
     * The type of user database behind the realm ("file", "ldap"...).
     */
    public abstract String getAuthType();

    /**
     * Checks a user name and password against the realm's user database. Returns the names of
     * the user's groups (possibly none) when they match, null when they do not.
     */
    public abstract String[] authenticate(String user, char[] password);
}
