/*
 * Stand-in for the provider description of the message authentication layer
 * (com.sun.enterprise.security.jauth.SoapAuthProvider), which cannot be had: one soap-auth-provider
 * of server.xml, with its module class, its default request and response policies and its
 * properties.
 */
package com.sun.enterprise.security.jauth;

import com.sun.webserver.config.serverbeans.MessagePolicyType;

import java.util.HashMap;
import java.util.Map;

public class SoapAuthProvider {

    private final String name;

    private String implClass;

    private AuthPolicy requestPolicy;

    private AuthPolicy responsePolicy;

    private final Map properties = new HashMap();

    public SoapAuthProvider(String name) {
        this.name = name;
    }

    public void setImplClass(String implClass) {
        this.implClass = implClass;
    }

    public String getImplClass() {
        return implClass;
    }

    public void setRequestPolicy(MessagePolicyType policy) {
        requestPolicy = toAuthPolicy(policy);
    }

    public AuthPolicy getRequestPolicy() {
        return requestPolicy;
    }

    public void setResponsePolicy(MessagePolicyType policy) {
        responsePolicy = toAuthPolicy(policy);
    }

    public AuthPolicy getResponsePolicy() {
        return responsePolicy;
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    /**
     * The provider's properties, handed to its module when the module is initialized.
     */
    public Map getProperties() {
        return properties;
    }

    /**
     * auth-source "sender" or "content" asks for that source authentication; any auth-recipient
     * asks for recipient authentication, before the content one when "before-content". A missing
     * policy element asks for nothing.
     */
    private static AuthPolicy toAuthPolicy(MessagePolicyType policy) {
        int source = AuthPolicy.SOURCE_AUTH_NONE;
        String recipient = null;
        if (policy != null) {
            if ("sender".equals(policy.getAuthSource())) {
                source = AuthPolicy.SOURCE_AUTH_SENDER;
            } else if ("content".equals(policy.getAuthSource())) {
                source = AuthPolicy.SOURCE_AUTH_CONTENT;
            }
            recipient = policy.getAuthRecipient();
        }
        return new AuthPolicy(source, recipient != null, "before-content".equals(recipient));
    }
}
