/*
 * Stand-in for the server side authentication context of the message authentication layer
 * (com.sun.enterprise.security.jauth.ServerAuthContext), which cannot be had.
 */
package com.sun.enterprise.security.jauth;

import java.util.Map;

import javax.security.auth.Subject;

public interface ServerAuthContext {

    /**
     * Validates the request carried by the parameter and fills the subject with the identities
     * it proves; throws when the request does not meet the policy.
     */
    void validateRequest(AuthParam param, Subject subject, Map sharedState) throws AuthException;

    /**
     * Secures the response carried by the parameter.
     */
    void secureResponse(AuthParam param, Subject subject, Map sharedState) throws AuthException;

    void disposeSubject(Subject subject, Map sharedState) throws AuthException;

    boolean managesSessions(Map sharedState) throws AuthException;
}
