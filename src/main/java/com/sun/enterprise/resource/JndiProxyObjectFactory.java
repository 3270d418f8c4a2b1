package com.sun.enterprise.resource;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

/**
 * Resolves an external JNDI resource: looks its external name up in an initial context made from
 * the configured factory class and the environment of its ProxyRefAddr. One context is kept per
 * resource and dropped after a failed lookup, so the next lookup starts afresh.
 */
public class JndiProxyObjectFactory implements ObjectFactory {

    /**
     * Static, so every factory instance shares it, keyed by JNDI name; Hashtable synchronizes each
     * call.
     */
    private static Hashtable contextMap = new Hashtable();

    public Object getObjectInstance(Object obj, Name name, Context nameCtx,
                                    Hashtable env)
        throws NamingException {

        Reference ref = (Reference) obj;
        // The reference must carry jndiName, jndiLookupName and jndiFactoryClass; Reference.get
        // returns null for a missing one.
        String jndiName = (String) ref.get("jndiName").getContent();
        String lookupName = (String) ref.get("jndiLookupName").getContent();
        Context ctx = getContext(ref, jndiName);
        try {
            return ctx.lookup(lookupName);
        } catch (NameNotFoundException e) {
            // Any naming failure drops the cached context, so the next lookup builds a fresh one.
            dropContext(jndiName, ctx);
            throw new ExternalNameNotFoundException(e);
        } catch (NamingException e) {
            dropContext(jndiName, ctx);
            throw e;
        }
    }

    private static void dropContext(String jndiName, Context ctx) {
        // Removed before closing, so a close failure, which is ignored, still leaves no dead
        // context in the map.
        contextMap.remove(jndiName);
        try {
            ctx.close();
        } catch (NamingException ignored) {
        }
    }

    private Context getContext(Reference ref, String jndiName) throws NamingException {
        Context ctx = (Context) contextMap.get(jndiName);
        if (ctx != null) {
            return ctx;
        }
        Hashtable ctxEnv = new Hashtable();
        for (Enumeration e = ref.getAll(); e.hasMoreElements(); ) {
            RefAddr addr = (RefAddr) e.nextElement();
            if (addr instanceof ProxyRefAddr) {
                // The environments of all ProxyRefAddrs are merged; a later one overwrites keys an
                // earlier one set.
                ctxEnv.putAll((Hashtable) addr.getContent());
            }
        }
        // Put after the merge, so the configured factory class wins over any factory named in a
        // proxy environment.
        ctxEnv.put(Context.INITIAL_CONTEXT_FACTORY,
                   ref.get("jndiFactoryClass").getContent());
        ctx = new InitialContext(ctxEnv);
        contextMap.put(jndiName, ctx);
        return ctx;
    }
}
