/*
 * Stand-in for com.sun.appserv.server.util.PreprocessorUtil, the hook through which the class
 * loaders hand class bytes to the bytecode preprocessors named in the jvm configuration. Here it
 * is a plain pass-through: no preprocessor is installed and classes load unchanged.
 */
package com.sun.appserv.server.util;

public final class PreprocessorUtil {

    private PreprocessorUtil() {
    }

    /**
     * Called with the preprocessor class names of the jvm configuration.
     *
     * @return false: no preprocessor is installed, class bytes pass through unchanged
     */
    public static boolean init(String[] ppClassNames) {
        return false;
    }
}
