/*
 * Stand-in for the protection policy of the message authentication layer
 * (com.sun.enterprise.security.jauth.AuthPolicy), which cannot be had: which source
 * authentication a message needs (none, sender, content) and whether recipient authentication is
 * needed, before or after the content one.
 */
package com.sun.enterprise.security.jauth;

public class AuthPolicy {

    public static final int SOURCE_AUTH_NONE = 0;
    public static final int SOURCE_AUTH_SENDER = 1;
    public static final int SOURCE_AUTH_CONTENT = 2;

    private final int sourceAuth;

    private final boolean recipientAuth;

    private final boolean beforeContent;

    public AuthPolicy(int sourceAuth, boolean recipientAuth, boolean beforeContent) {
        if (sourceAuth < SOURCE_AUTH_NONE || sourceAuth > SOURCE_AUTH_CONTENT) {
            throw new IllegalArgumentException("Bad source authentication: " + sourceAuth);
        }
        this.sourceAuth = sourceAuth;
        this.recipientAuth = recipientAuth;
        this.beforeContent = beforeContent;
    }

    public boolean isSourceAuthRequired() {
        return sourceAuth != SOURCE_AUTH_NONE;
    }

    public boolean isSenderAuthRequired() {
        return sourceAuth == SOURCE_AUTH_SENDER;
    }

    public boolean isContentAuthRequired() {
        return sourceAuth == SOURCE_AUTH_CONTENT;
    }

    public boolean isRecipientAuthRequired() {
        return recipientAuth;
    }

    public boolean isRecipientAuthBeforeContent() {
        return recipientAuth && beforeContent;
    }

    public String toString() {
        String[] src = { "none", "sender", "content" };
        return "AuthPolicy[source=" + src[sourceAuth] + ", recipient="
            + (recipientAuth ? (beforeContent ? "before-content" : "after-content") : "none")
            + "]";
    }
}
