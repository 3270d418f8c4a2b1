package com.sun.enterprise.webservice;

import com.sun.enterprise.security.jauth.AuthPolicy;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * One message-security element: the request and response protection policies and the messages
 * they apply to (every message when none is listed).
 */
public class MessageSecurityDescriptor {

    private AuthPolicy requestAuthPolicy;

    private AuthPolicy responseAuthPolicy;

    private final List<MessageDescriptor> messageDescriptors = new ArrayList<MessageDescriptor>();

    public void setRequestAuthPolicy(AuthPolicy policy) {
        requestAuthPolicy = policy;
    }

    public AuthPolicy getRequestAuthPolicy() {
        return requestAuthPolicy;
    }

    public void setResponseAuthPolicy(AuthPolicy policy) {
        responseAuthPolicy = policy;
    }

    public AuthPolicy getResponseAuthPolicy() {
        return responseAuthPolicy;
    }

    public void addMessageDescriptor(MessageDescriptor msgDesc) {
        messageDescriptors.add(msgDesc);
    }

    /**
     * True when the policies apply to a request invoking the method or naming the operation.
     */
    public boolean appliesTo(Method method, String operation) {
        // An element without messages covers every request, even one with a null method and
        // operation.
        if (messageDescriptors.isEmpty()) {
            return true;
        }
        // The first matching message decides. Their order affects only how soon the answer is
        // found, never the answer.
        for (MessageDescriptor msgDesc : messageDescriptors) {
            if (msgDesc.matches(method, operation)) {
                return true;
            }
        }
        return false;
    }
}
