/*
 * Resolves the References bound by NamingWebModuleListener: it reads the global JNDI name from the
 * reference's string address and looks that name up in the server's naming context. The thread
 * context class loader is switched to the common class loader for the lookup and restored in
 * finally. Under a security manager, both switches run in doPrivileged blocks, so the permission
 * check uses this class's protection domain rather than the caller's.
 */
package com.sun.web.naming;

import com.sun.webserver.init.J2EERunner;

import java.security.AccessController;
import java.security.PrivilegedExceptionAction;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

import org.apache.catalina.Globals;

/**
 * Object factory that resolves references to global resources
 * by looking them up in the server naming context.
 */

public class ResourceFactory implements ObjectFactory {
    public Object getObjectInstance(Object obj, Name name,
                                    Context nameCtx, Hashtable environment)
        throws Exception {
        Reference ref = (Reference) obj;
        // A Reference without this address makes get return null, and this line then throws
        // NullPointerException.
        String jndiName = (String) ref.get
            ("com.sun.web.resource.global_resource_jndi_name").getContent();
        Context context = J2EERunner.getServerContext().getNamingContext();
        final ClassLoader loader = J2EERunner.getServerContext().getCommonClassLoader();
        final ClassLoader oldCL = 
            Thread.currentThread().getContextClassLoader();
        if (System.getSecurityManager() != null) {
            AccessController.doPrivileged 
                (new PrivilegedExceptionAction() {
                        public Object run() {
			  Thread.currentThread().setContextClassLoader(loader);
			  return null;
		        }});
        } else {
            Thread.currentThread().setContextClassLoader(loader);
        }		
        Object res;
        try {
            // The restore in finally runs even when the lookup throws, so the caller's loader is
            // never left replaced.
            res = context.lookup(jndiName);
        } finally {
            if (System.getSecurityManager() != null) {
                AccessController.doPrivileged 
                    (new PrivilegedExceptionAction() {
                            public Object run() {

                                Thread.currentThread().setContextClassLoader(oldCL);
                                return null;
                            }});
            } else {
                Thread.currentThread().setContextClassLoader(oldCL);
            }
        }
        return res;
    }
}
