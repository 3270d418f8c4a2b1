package com.meltatra.ias.security;

import com.sun.enterprise.security.auth.realm.Realm;
import com.sun.webserver.config.serverbeans.AuthRealmType;
import com.sun.webserver.config.serverbeans.PropertyType;
import com.sun.webserver.config.serverbeans.Server;
import com.sun.webserver.logging.LogDomains;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class encapsulates the logic of parsing the configured auth realms into 
 * realm instances.
 * See createRealms() for the core logic.
 *
 */
public class RealmConfig {

    private static Logger logger = 
	LogDomains.getLogger("javax.enterprise.system.core.security");

    public static final String INTERNAL_CERTREALM = "internal-cert-realm";
    public static final String INTERNAL_CERTTYPE = "certificate";

    public static final String INTERNAL_NATIVEREALM = "internal-native-realm";
    public static final String INTERNAL_NATIVETYPE = "native";

    /**
     * <pre>
     * 1. Iterate thru the configured auth realms. For each realm:
     *       add realm if its initialization succeeds
     *       ditch realm if its initialization fails
     * 2. Now, if the default auth realm name is the name of an entry
     *    in the actual Realm loadout from Step 1, use it, otherwise use
     *    "internal-native-realm"
     * 3. Now instantiate the other mandatory realm:
     *       "internal-cert-realm"
     * </pre>
     *
     * @param server The server bean of the configuraiton
     */

    public static void createRealms(Server server) {
	AuthRealmType[] realms;
	Properties types;
        String effectiveDefaultRealm;

        assert(server != null);

        try {
	    logger.fine("Initializing configured realms.");

	    // The supported types is a mapping between
	    // realm 'type' and realm 'element-class'
	    types = new Properties();
	    types.put("file", "com.meltatra.ias.security.auth.realm.file.FileRealm");
	    types.put("ldap", "com.meltatra.ias.security.auth.realm.ldap.LDAPRealm");
	    types.put(RealmConfig.INTERNAL_CERTTYPE,
		    "com.meltatra.ias.security.auth.realm.certificate."
		 +  "CertificateRealm");

	    types.put("pam", "com.meltatra.ias.security.auth.realm.solaris.SolarisRealm");

	    types.put("native", 
		    "com.meltatra.ias.security.auth.realm.webcore.NativeRealm");

	    effectiveDefaultRealm = null;
	    // Read the default realm
	    effectiveDefaultRealm = server.getDefaultAuthRealmName(0);
	    // A missing default name starts as the native realm; it is checked again after
	    // instantiation.
	    if (effectiveDefaultRealm == null) {
		effectiveDefaultRealm = INTERNAL_NATIVEREALM;
	    }

	    // The native realm is created before the configured ones so it always exists as the
	    // fallback default, even when every configured realm fails.
	    Realm.instantiate(RealmConfig.INTERNAL_NATIVEREALM,
		    types.getProperty(RealmConfig.INTERNAL_NATIVETYPE),
		    new Properties() );
	    logger.fine("Configured realm: " + RealmConfig.INTERNAL_NATIVEREALM);

	    realms = server.getAuthRealm();
	    for (int query=0; query < realms.length; query++) {
		AuthRealmType realm = realms[query];
		
		String name  	 = realm.getName(0);
		String theClass  = realm.getElementClass(0);
		String normType  = realm.getType(0);

		assert(name != null);

		// A realm with neither type nor class cannot be resolved, so it is skipped with a warning.
		if (theClass == null && normType == null) {
		    logger.log(Level.WARNING, "realmconfig.notypenorclass", 
			    name);
		    logger.log(Level.WARNING, "realmconfig.disable", name);
		    continue;
		}

                if (theClass != null && normType != null) {
		    logger.log(Level.WARNING, "realmconfig.typeorclass", 
			    name);
		}
		
		// When both type and class are given, the type's mapped class wins and the configured
		// class is discarded.
		try {
		if (normType != null) {
		    // A known type overrides any configured class
		    theClass = types.getProperty(normType);
		    if (theClass == null) {
			logger.log(Level.WARNING, "realmconfig.badtype",
				name);
			// The handler below disables this realm; the others are still instantiated.
			throw new Exception (normType);
		    }
		}

		    PropertyType[] props;
		    Properties configs;
		    
		    props = realm.getElementProperty();
		    configs = new Properties();

		    if ((props == null) || (props.length == 0) ) {
			logger.fine("No Properties defined for realm " + name);
		    }

		    // Null properties yield an empty Properties object rather than skipping instantiation.
		    for (int i = 0; props != null && i < props.length; i++) {
			PropertyType prop = props[i];
			String propName  = prop.getName();
			String propValue = prop.getValue();

			// Duplicate property names keep the last value seen.
			configs.setProperty(propName, propValue);
		    }

		    Realm.instantiate(name, theClass, configs);
		    logger.fine("Configured realm: " + name);

		} catch (Exception e) {
		    logger.log(Level.WARNING, "realmconfig.disable",
			    name);
		    logger.log(Level.WARNING, "security.exception", e);
		}
	    }

	    // We've finished the running of all configured realms,
	    // so settle the default realm.
	    try {
		// The default is settled only after all realms are attempted, since a configured default
		// whose initialization failed must fall back to the native realm.
		if (Realm.getInstance(effectiveDefaultRealm) == null) {
		    effectiveDefaultRealm = RealmConfig.INTERNAL_NATIVEREALM;
		}
	    } catch (Exception e) {
		// The provided realm is wrong, so set it to the native
		effectiveDefaultRealm = RealmConfig.INTERNAL_NATIVEREALM;
	    }
	    Realm.setDefaultRealm(effectiveDefaultRealm);
	    logger.log(Level.CONFIG, "realmconfig.setdefault", 
		    effectiveDefaultRealm);

	    // Lastly, we now go and add the internal CERT realm (and not
	    // NATIVE, which was already added above).
	    // NOTE: for CERTs, no property is passed.
	    Realm.instantiate(RealmConfig.INTERNAL_CERTREALM,
		    types.getProperty(RealmConfig.INTERNAL_CERTTYPE),
		    new Properties() );
	    logger.fine("Configured realm: " + RealmConfig.INTERNAL_CERTREALM);

	} catch (Exception e) {
	    logger.log(Level.SEVERE, "realmconfig.nogood", e);
	}
    }

}
