package com.sun.enterprise.webservice;

import java.lang.reflect.Method;

/**
 * One message of a message-security element: the endpoint method or the WSDL operation it
 * applies to.
 */
public class MessageDescriptor {

    private JavaMethod javaMethod;

    private String operationName;

    public void setJavaMethod(JavaMethod javaMethod) {
        this.javaMethod = javaMethod;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    /**
     * True when the request invokes this message's method, or names its operation. A message
     * that names neither applies to every request.
     */
    public boolean matches(Method method, String operation) {
        if (javaMethod == null && operationName == null) {
            return true;
        }
        // The method is tried before the operation, and either one is enough. A message naming
        // both therefore applies when only one of them matches.
        if (javaMethod != null && javaMethod.matches(method)) {
            return true;
        }
        return operationName != null && operationName.equals(operation);
    }
}
