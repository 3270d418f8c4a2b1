/*
 * Answers a TrustStoreCallback by giving it the merged trust store kept by the running server's
 * NSS store.
 */
package com.sun.enterprise.webservice;

import com.meltatra.ias.security.NssStore;
import com.sun.enterprise.security.jauth.callback.TrustStoreCallback;
import com.sun.webserver.init.J2EERunner;
import com.sun.webserver.init.ServerContextImpl;
import com.sun.webserver.logging.LogDomains;

import java.security.KeyStore;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.callback.Callback;

public class TrustStoreProcessor implements Processor {
    private static Logger _logger = LogDomains.getLogger("javax.enterprise.system.core.security");
    TrustStoreCallback tsc=null;
    TrustStoreProcessor(Callback c) {
        // The cast throws ClassCastException for any other callback type, and WSSCallbackHandler
        // builds this processor only for TrustStoreCallback.
        tsc = (TrustStoreCallback)c;
    }
    
    public void process() {
        if (_logger.isLoggable(Level.FINE))
            _logger.log(Level.FINE,"container-auth: wss : In TrustStoreCallback Processor");
        ServerContextImpl sCI= (ServerContextImpl)J2EERunner.getServerContext();
        NssStore nssStore= sCI.getNssStore();
        KeyStore store=  nssStore.getMergedTrustStore();
        tsc.setStore(store);
    }
}
