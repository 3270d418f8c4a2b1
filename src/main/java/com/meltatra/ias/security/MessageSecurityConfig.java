package com.meltatra.ias.security;

import com.sun.enterprise.security.jauth.AuthConfig;
import com.sun.enterprise.security.jauth.AuthException;
import com.sun.enterprise.security.jauth.AuthParam;
import com.sun.enterprise.security.jauth.AuthPolicy;
import com.sun.enterprise.security.jauth.ClientAuthContext;
import com.sun.enterprise.security.jauth.ServerAuthContext;
import com.sun.enterprise.security.jauth.SoapAuthProvider;
import com.sun.webserver.config.serverbeans.PropertyType;
import com.sun.webserver.config.serverbeans.Server;
import com.sun.webserver.config.serverbeans.SoapAuthProviderType;
import com.sun.webserver.init.J2EERunner;
import com.sun.webserver.init.ServerContext;
import com.sun.webserver.init.ServerContextImpl;
import com.sun.webserver.logging.LogDomains;
import com.sun.xml.messaging.saaj.soap.ExpressMessageFactoryImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;

/**
 * This class implements AuthConfig abstract class for the configured
 * message security providers.
 *
 */
public class MessageSecurityConfig extends AuthConfig {
    private static Logger _logger = LogDomains.getLogger("javax.enterprise.system.core.security");

    /**
     * Hashmap which stores all the configured message security providers
     * with key:Name of the auth Provider(used to look up the auth provider)
     * value:SoapAuthProvider.
     */
    private static HashMap _providerList = new HashMap();

    // configured default provider
    private static String _defaultProvider = null;

    private static ExpressMessageFactoryImpl soapMsgFactory = null;

    private static ExecutorService threadPool = null;

    // thread factory for the threads that invoke provider module methods
    private static ThreadFactory threadFactory = new MessageSecurityThreadFactory();

    private static final String MESSAGESECURITY_THREAD_PREFIX = "messagesecurity-";

    /**
     * This method obtains the list of configured message security providers
     * from the server configuration during initialization and installs this
     * class as the AuthConfig.
     */
    public static void createMessageSecurity(ServerContext config) {

        _logger.fine("Initializing configured message security providers");

        if (threadPool == null) {
            threadPool = Executors.newCachedThreadPool(threadFactory);
        }

        try {
            Server server = ((ServerContextImpl) config).getConfigBean();

            assert (server != null);

            try {

                ServerContextImpl serverContext = (ServerContextImpl) J2EERunner
                        .getServerContext();

                /**
                 * If nss store is created previously by other module don't
                 * initialize again
                 */
                if (serverContext.getNssStore() == null) {
                    serverContext.setNssStore(NssStore.getInstance(serverContext));
                    // The message factory is created only on the same pass that creates the NSS
                    // store; if another module created the store first, it stays null.
                    soapMsgFactory = new ExpressMessageFactoryImpl();
                }

            } catch (Exception e) {
                // A failure here is logged and provider loading still continues.
                _logger.log(Level.WARNING, "messageconfig.nss", e);
            }
            _defaultProvider = server.getDefaultSoapAuthProviderName(0);

            SoapAuthProviderType[] sap = server.getSoapAuthProvider();
            int spSize = server.sizeSoapAuthProvider();

            // Clearing before the loop makes a repeated call replace the provider list instead of
            // merging with it; a duplicate name in the configuration keeps the last entry.
            _providerList.clear();

            for (int i = 0; i < spSize; i++) {
                SoapAuthProvider sp = new SoapAuthProvider(sap[i].getName(0));
                sp.setImplClass(sap[i].getElementClass(0));
                sp.setRequestPolicy(sap[i].getRequestPolicy(0));
                sp.setResponsePolicy(sap[i].getResponsePolicy(0));

                int propSize = sap[i].sizeElementProperty();
                for (int j = 0; j < propSize; j++) {
                    PropertyType prop = sap[i].getElementProperty(j);
                    sp.setProperty(prop.getName(), prop.getValue());
                }
                _providerList.put(sap[i].getName(0), sp);
            }

        } catch (Exception e) {
            _logger.log(Level.WARNING, "messageconfig.initfailure", e);
        }

        // Installed even when initialization failed, so lookups then return null contexts instead
        // of throwing.
        AuthConfig.setAuthConfig(new MessageSecurityConfig());

    } // end createMessageSecurity

    public static void shutdown() {
        if (threadPool != null) {
            threadPool.shutdown();
            // Nulling the pool means any later provider call throws a NullPointerException until
            // createMessageSecurity runs again.
            threadPool = null;
        }
    }

    /**
     * Get the message security provider based on the authProviderName passed.
     * The name of the provider is primary key in the list hashtable.
     */
    public static SoapAuthProvider getProvider(String authProviderName) {
        return (SoapAuthProvider) _providerList.get(authProviderName);
    }

    /**
     * Implements <code>getServerAuthContext</code> of AuthConfig. The method
     * returns a context depending upon the provider name, request and
     * response policies and the callback handler passed.
     */
    public ServerAuthContext getServerAuthContext(String transportLayer, String authProviderName,
            AuthPolicy requestPolicy, AuthPolicy responsePolicy, CallbackHandler cbHandler)

            throws AuthException {

        // An explicit provider name wins; the configured default is used only when the name is
        // null.
        String auth = _defaultProvider;
        if (authProviderName != null) {
            auth = authProviderName;
        }

        if (auth == null) {
            // A null return means no message security applies, both here and when the named
            // provider is not configured.
            return null;
        }

        SoapAuthProvider mprovider = getProvider(auth);
        if (mprovider == null)
            return null;
        String className = mprovider.getImplClass();

        assert (cbHandler != null);

        /**
         * If a policy is null use the one from the configured auth provider
         */
        AuthPolicy reqPolicy = null;
        // Each null policy falls back to the provider's configured policy independently of the
        // other.
        if (requestPolicy == null) {
            reqPolicy = mprovider.getRequestPolicy();
        } else {
            reqPolicy = requestPolicy;
        }

        AuthPolicy resPolicy = null;
        if (responsePolicy == null) {
            resPolicy = mprovider.getResponsePolicy();
        } else {
            resPolicy = responsePolicy;
        }

        // instantiate and initialize the provider module
        Object ctx = createModule(className, reqPolicy, resPolicy, mprovider.getProperties(),
                cbHandler);

        // A new module instance is created and initialized on every call; nothing is cached per
        // provider.
        return new ConfigServer(ctx);
    }

    public ClientAuthContext getClientAuthContext(String s, String s1, AuthPolicy ap, AuthPolicy ap1,
            CallbackHandler cb)

            throws AuthException {
        return null;
    }

    public void refresh() throws AuthException {
    }

    private Object createModule(String className, AuthPolicy reqPolicy, AuthPolicy resPolicy,
            java.util.Map props, CallbackHandler cbHandler) throws AuthException {
        // The order matches the four-argument initialize call: request policy, response policy,
        // handler, properties.
        Object[] parameters = { reqPolicy, resPolicy, cbHandler, props };
        try {
            /**
             * Instanstiate the object and call the initialize method with the
             * parameters passed to the method.
             */
            Object module = Class.forName(className).newInstance();
            boolean found = false;

            Method[] meths = module.getClass().getMethods();
            for (int i = 0; i < meths.length; i++) {
                // Only the name and the count of four parameters are checked, so the first public
                // initialize with four parameters is invoked whatever its types.
                if (meths[i].getName().equals("initialize")
                        && meths[i].getGenericParameterTypes().length == 4) {
                    meths[i].invoke(module, parameters);
                    found = true;
                    break;
                }
            }

            if (!found) {
                throw new SecurityException("could not find initialize method in module");
            }
            return module;
        } catch (Exception e) {
            // Any failure, including a missing initialize, reaches the caller as an AuthException
            // with the original as cause.
            AuthException ae = new AuthException();
            ae.initCause(e);
            throw ae;
        }
    }

    private static class ConfigServer implements ServerAuthContext {

        private Object providerModule;

        ConfigServer(Object providerModule) throws AuthException {
            this.providerModule = providerModule;
        }

        void invoke(final String methodName, final Object[] args) throws AuthException {

            try {
                // The module runs with this class's privileges, not those of the caller's stack.
                AccessController.doPrivileged(new PrivilegedExceptionAction() {

                    public Object run() throws AuthException {
                        invokePriv(methodName, args);
                        return null;
                    }
                });
            } catch (PrivilegedActionException e) {
                // AuthException from the provider is rethrown unchanged; anything else is wrapped.
                if (e.getException() instanceof AuthException) {
                    throw (AuthException) e.getException();
                }
                AuthException ae = new AuthException();
                ae.initCause(e.getException());
                throw ae;
            }

        }

        void invokePriv(final String methodName, final Object[] args) throws AuthException {

            /**
             * Get the methods associated with the object and compare the
             * methods with the methodName required to be invoked. If the method
             * names matches invoke the method with the required parameters.
             */
            Method meths[] = providerModule.getClass().getMethods();

            for (int i = 0; i < meths.length; i++) {
                // Matching is by name only, so every public overload with this name is invoked in
                // turn, each on a pool thread.
                if (meths[i].getName().equals(methodName)) {
                    MessageSecurityObject mo = new MessageSecurityObject(providerModule, meths[i],
                            args);
                    // The lock is taken before execute so the worker's notify cannot happen before
                    // wait starts; the worker blocks on the same monitor until wait releases it.
                    synchronized (mo) {
                        threadPool.execute(mo);
                        try {
                            // Wait until the worker has finished; an interrupt fails the call.
                            while (!mo._done) {
                                mo.wait();
                            }
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            AuthException ie = new AuthException();
                            ie.initCause(e);
                            throw ie;
                        }
                    }

                    AuthException ae = mo.getException();
                    if (ae != null) {
                        // The first overload that fails stops the loop; later matches are not
                        // invoked.
                        throw ae;
                    }
                }
            }
        }

        public void validateRequest(AuthParam authParam, Subject subject, Map sharedState)
                throws AuthException {
            Object[] objArr = { authParam, subject, sharedState };
            invoke("validateRequest", objArr);
        }

        public void secureResponse(AuthParam authParam, Subject subject, Map sharedState)
                throws AuthException {
            Object[] objArr = { authParam, subject, sharedState };
            invoke("secureResponse", objArr);
        }

        public void disposeSubject(Subject subject, Map sharedState) throws AuthException {
            Object[] objArr = { subject, sharedState };
            invoke("disposeSubject", objArr);
        }

        /**
         * Sessions are never managed by this context.
         */
        public boolean managesSessions(Map arg0) {
            return false;
        }

    }

    private static class MessageSecurityObject implements Runnable {
        // the invoking object
        Object _providerModule = null;

        // the method to invoke
        Method _m = null;

        // the method parameters
        Object[] _args = null;

        // the exception thrown by method
        AuthException _ae = null;

        // set when the invocation has finished
        boolean _done = false;

        public MessageSecurityObject(Object providerModule, Method m, Object[] methArgs) {
            _providerModule = providerModule;
            _m = m;
            _args = methArgs;
        }

        /**
         * Runs on a pool thread; the caller blocks on this object until the finally block
         * notifies.
         */
        public void run() {
            try {
                _m.invoke(_providerModule, _args);
            } catch (IllegalAccessException iae) {
                _ae = new AuthException();
                _ae.initCause(iae);
            } catch (InvocationTargetException ite) {
                // A provider's own AuthException is passed through; other causes, including
                // unchecked ones, are wrapped.
                if (ite.getCause() instanceof AuthException) {
                    _ae = (AuthException) ite.getCause();
                } else {
                    _ae = new AuthException();
                    _ae.initCause(ite.getCause());
                }
            } finally {
                // Notify is in finally so the waiting caller wakes even if invoke throws something
                // not caught here.
                synchronized (this) {
                    _done = true;
                    notify();
                }
            }
        }

        public AuthException getException() {
            return _ae;
        }

    }

    /*
     * To rename default thread names from pool-a-thread-b to
     * messagesecurity-pool-a-thread-b
     */
    private static class MessageSecurityThreadFactory implements ThreadFactory {

        private ThreadFactory defaultFactory = Executors.defaultThreadFactory();

        public Thread newThread(Runnable r) {
            Thread t = defaultFactory.newThread(r);
            // Example: a default name "pool-1-thread-2" becomes "messagesecurity-pool-1-thread-2".
            t.setName(MESSAGESECURITY_THREAD_PREFIX + t.getName());
            return t;
        }
    }

    /**
     * Null until the NSS store is first created by createMessageSecurity.
     */
    public static ExpressMessageFactoryImpl getMessageFactory() {
        return soapMsgFactory;
    }
}
