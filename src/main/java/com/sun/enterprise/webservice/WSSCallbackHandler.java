/*
 * Serves the callbacks raised by web service security providers. handle walks the array in order
 * and rejects any callback outside the five supported types. For each supported callback it builds
 * a matching Processor, whose process method fills that callback in. getInstance returns one
 * shared handler, which holds no per-call state, so the same object serves every caller.
 */
package com.sun.enterprise.webservice;

import com.sun.enterprise.security.jauth.callback.CertStoreCallback;
import com.sun.enterprise.security.jauth.callback.PasswordValidationCallback;
import com.sun.enterprise.security.jauth.callback.PrivateKeyCallback;
import com.sun.enterprise.security.jauth.callback.SecretKeyCallback;
import com.sun.enterprise.security.jauth.callback.TrustStoreCallback;
import com.sun.webserver.logging.LogDomains;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

public class WSSCallbackHandler implements CallbackHandler {
    
    static Logger _logger =  LogDomains.getLogger("javax.enterprise.system.core.security");
    
    private static WSSCallbackHandler INSTANCE = null;
    
    public static CallbackHandler getInstance() {
        // The handler is created on the first call, and later calls return that same object.
        if(INSTANCE == null)
            INSTANCE = new WSSCallbackHandler();
        return INSTANCE;
    }
    /**
     * Lists the same five types that getHandlerProcessor maps, so a callback that passes here
     * always gets a processor.
     */
    boolean isSupportedCallback(Callback ct) {
        boolean callbackValid=false;
        if(ct instanceof CertStoreCallback) {
            callbackValid=true;
        } else if (ct instanceof PasswordValidationCallback) {
            callbackValid=true;
        } else if (ct instanceof SecretKeyCallback) {
            callbackValid=true;
        } else if (ct instanceof PrivateKeyCallback) {
            callbackValid=true;
        } else if (ct instanceof TrustStoreCallback) {
            callbackValid=true;
        } else {
            callbackValid=false; 
        }
        return callbackValid;
    }
    
    public void handle(Callback[] callbacks) throws IOException,UnsupportedCallbackException {
        // A null array is treated as no work.
        if(callbacks == null) {return;}
        for (int i = 0; i < callbacks.length; i++) {
            boolean callbackValid=isSupportedCallback(callbacks[i]);
            // Processing stops at the first unsupported callback, and callbacks earlier in the
            // array have already been filled in by then.
            if(!callbackValid) {
                _logger.log(Level.FINE,"wss-container-auth: UnsupportedCallback : "+ 
                    callbacks[i].getClass().getName());
                throw new UnsupportedCallbackException(callbacks[i]);
            }
            processCallback(callbacks[i]);
        }
    }
    
    void processCallback(Callback c) throws UnsupportedCallbackException {
        Processor p=getHandlerProcessor(c);
        // Checked again here because processCallback can be reached without going through handle.
        if(p == null) {
            _logger.log(Level.FINE,"wss-container-auth: UnsupportedCallback : "+ 
                c.getClass().getName());
            throw new UnsupportedCallbackException(c);
        }
        p.process();
    }
    
    /**
     * Each call makes a new processor bound to this one callback, so processors carry nothing
     * between callbacks.
     */
    Processor getHandlerProcessor(Callback c) {
        if (c instanceof PasswordValidationCallback) {
            return new PasswordValidationProcessor(c);
        } else if(c instanceof PrivateKeyCallback) {
            return new PrivateKeyProcessor(c);
        } else if(c instanceof TrustStoreCallback) {
            return new TrustStoreProcessor(c);
        } else if(c instanceof SecretKeyCallback) {
            return new SecretKeyProcessor(c);
        } else if(c instanceof CertStoreCallback) {
            return new CertStoreProcessor(c);
        } else {
            return null;
        }
    }
    
}
