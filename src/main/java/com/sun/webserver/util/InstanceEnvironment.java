package com.sun.webserver.util;

import java.io.File;

/**
 * The folders of one server instance, all under <instanceRoot>/<instanceName>:
 * config (server.xml, default-web.xml, ...), lib (jars shared by every application),
 * lib/classes (classes shared by every application) and ClassCache (where JSPs are compiled,
 * one sub folder per virtual server and module).
 */
public class InstanceEnvironment {

    public static final String CONFIG_DIR = "config";
    public static final String LIB_DIR = "lib";
    public static final String LIB_CLASSES_DIR = "classes";
    public static final String COMPILE_JSP_DIR = "ClassCache";

    /**
     * Stored as given. A null instanceRoot makes every path relative, starting at instanceName.
     */
    private String _instanceRoot;
    private String _instanceName;

    public InstanceEnvironment(String instanceRoot, String instanceName) {
        _instanceRoot = instanceRoot;
        _instanceName = instanceName;
    }

    /**
     * <instanceRoot>/<instanceName>; catalina.home and catalina.base point here.
     */
    public String getInstanceDirPath() {
        // e.g. root /opt/ws with name inst1 gives /opt/ws/inst1.
        return new File(_instanceRoot, _instanceName).getPath();
    }

    public String getConfigDirPath() {
        return new File(getInstanceDirPath(), CONFIG_DIR).getPath();
    }

    public String getLibPath() {
        return new File(getInstanceDirPath(), LIB_DIR).getPath();
    }

    public String getLibClassesPath() {
        // lib/classes sits under lib, e.g. /opt/ws/inst1/lib/classes.
        return new File(getLibPath(), LIB_CLASSES_DIR).getPath();
    }

    public String getWebModuleCompileJspPath() {
        // e.g. /opt/ws/inst1/ClassCache. Sub folders per virtual server and module go under it.
        return new File(getInstanceDirPath(), COMPILE_JSP_DIR).getPath();
    }
}
