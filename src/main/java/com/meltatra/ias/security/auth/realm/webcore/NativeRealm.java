/*
 * Stand-in: in production this realm asks the native web server's own user database, which
 * cannot be had here. It answers from a key file in the format of FileRealm instead, named by the
 * auth-realm property "file" or, for the built-in internal-native-realm (which gets no
 * properties), by the system property com.meltatra.ias.security.nativeRealm.file. Without either
 * setting the realm has no users.
 */
package com.meltatra.ias.security.auth.realm.webcore;

import com.meltatra.ias.security.auth.realm.file.FileRealm;
import com.sun.enterprise.security.auth.realm.BadRealmException;

import java.io.File;
import java.util.Properties;

public class NativeRealm extends FileRealm {

    public static final String FILE_PROPERTY = "com.meltatra.ias.security.nativeRealm.file";

    protected void init(Properties props) throws BadRealmException {
        // The auth-realm property "file" wins over the system property. With neither, the realm is
        // left without users instead of failing as FileRealm does.
        String file = props.getProperty(PARAM_KEYFILE, System.getProperty(FILE_PROPERTY));
        setKeyFile(file == null ? null : new File(file));
    }

    /**
     * The realm reports its own type even though its users come from a key file.
     */
    public String getAuthType() {
        return "native";
    }
}
