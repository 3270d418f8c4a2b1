/*
 * Checks the user name and password of a PasswordValidationCallback against the server's default
 * realm and answers the callback with the outcome. process() looks up the realm by its name, sets
 * the result, logs it at FINE, then reports the attempt and its outcome to every auditor that
 * Audit.getInstances returns.
 */
package com.sun.enterprise.webservice;

import com.meltatra.ias.security.Audit;
import com.sun.enterprise.security.auth.realm.Realm;
import com.sun.enterprise.security.jauth.callback.PasswordValidationCallback;
import com.sun.webserver.logging.LogDomains;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.callback.Callback;

/**
 * Answers a PasswordValidationCallback by checking the user name and password against the
 * default realm; the attempt is audited.
 */
public class PasswordValidationProcessor implements Processor {

    private static Logger _logger = LogDomains.getLogger("javax.enterprise.system.core.security");

    PasswordValidationCallback pvc = null;

    PasswordValidationProcessor(Callback c) {
        pvc = (PasswordValidationCallback) c;
    }

    public void process() {
        String realmName = Realm.getDefaultRealm();
        Realm realm = Realm.getInstance(realmName);
        // A missing realm counts as a failed check; a non-null return from authenticate counts as
        // success.
        boolean valid = realm != null
            && realm.authenticate(pvc.getUsername(), pvc.getPassword()) != null;
        pvc.setResult(valid);
        if (_logger.isLoggable(Level.FINE)) {
            _logger.log(Level.FINE, "container-auth: wss : password validation of "
                        + pvc.getUsername() + " in realm " + realmName + ": " + valid);
        }
        Audit[] auditors = Audit.getInstances();
        for (int i = 0; i < auditors.length; i++) {
            auditors[i].authentication(pvc.getUsername(), realmName, valid);
        }
    }
}
