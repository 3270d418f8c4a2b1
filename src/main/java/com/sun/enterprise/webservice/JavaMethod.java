package com.sun.enterprise.webservice;

import java.lang.reflect.Method;

/**
 * A java-method of a sun-web.xml message element: a method name and, optionally, the types of its
 * parameters.
 */
public class JavaMethod {

    private String name;

    private String[] methodParams;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Parameter type names as written in the descriptor ("int", "java.lang.String",
     * "java.lang.String[]"); null means any parameters.
     */
    public void setMethodParams(String[] methodParams) {
        this.methodParams = methodParams;
    }

    public String[] getMethodParams() {
        return methodParams;
    }

    /**
     * True when the method has this name ("*" matches every name) and, when parameters are
     * given, the same parameter types in the same order.
     */
    public boolean matches(Method method) {
        // A method without a name matches no method, not even one called "*".
        if (method == null || name == null) {
            return false;
        }
        if (!name.equals("*") && !name.equals(method.getName())) {
            return false;
        }
        if (methodParams == null) {
            return true;
        }
        Class[] types = method.getParameterTypes();
        if (types.length != methodParams.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A null entry becomes the empty string and so matches no parameter type. Blanks
            // around a type name in the descriptor are ignored.
            String param = methodParams[i] == null ? "" : methodParams[i].trim();
            // Either spelling is accepted. For a String[] parameter, getName gives
            // "[Ljava.lang.String;" and getCanonicalName gives "java.lang.String[]". For int, both
            // give "int".
            if (!param.equals(types[i].getName())
                    && !param.equals(types[i].getCanonicalName())) {
                return false;
            }
        }
        return true;
    }
}
