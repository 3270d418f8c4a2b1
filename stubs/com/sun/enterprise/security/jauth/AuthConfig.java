/*
 * Stand-in for the configuration entry point of the message authentication layer
 * (com.sun.enterprise.security.jauth.AuthConfig), which cannot be had: it holds the installed
 * configuration that hands out authentication contexts.
 */
package com.sun.enterprise.security.jauth;

import javax.security.auth.callback.CallbackHandler;

public abstract class AuthConfig {

    private static volatile AuthConfig config = null;

    public static void setAuthConfig(AuthConfig authConfig) {
        config = authConfig;
    }

    /**
     * Returns the installed configuration, or null when none is installed.
     */
    public static AuthConfig getAuthConfig() {
        return config;
    }

    /**
     * Returns the server context of the named provider (the default provider when the name is
     * null) for the given layer and policies, or null when no provider applies.
     */
    public abstract ServerAuthContext getServerAuthContext(String layer, String providerName,
            AuthPolicy requestPolicy, AuthPolicy responsePolicy, CallbackHandler handler)
        throws AuthException;

    public abstract ClientAuthContext getClientAuthContext(String layer, String providerName,
            AuthPolicy requestPolicy, AuthPolicy responsePolicy, CallbackHandler handler)
        throws AuthException;

    public abstract void refresh() throws AuthException;
}
