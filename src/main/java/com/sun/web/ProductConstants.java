/*
 * Collects build facts as compile-time constants: feature switches, identity strings, version
 * numbers, install subdirectory names, and platform search paths and class paths. The class
 * declares no methods; other code reads the fields directly. Because every field is a static final
 * primitive or String set from a literal, javac copies the values into the classes that read them,
 * so a change here reaches those readers only after they are recompiled.
 */
package com.sun.web;

public class ProductConstants
{
    public static final String BUILD_NUM = "01/20/2010 08:12";
    /**
     * Feature switches: a reader's if on a false switch such as FEAT_PAM is a constant condition,
     * so javac may leave that branch out of the reader's class.
     */
    public static final boolean FEAT_MULTIPROCESS = true;
    public static final boolean FEAT_INTERNAL_LOG_ROTATION = true;
    public static final boolean FEAT_NOLIMITS = true;
    public static final boolean FEAT_TUNEABLE = true;
    public static final boolean FEAT_DAEMONSTATS = true;
    public static final boolean FEAT_CLUSTER = true;
    public static final boolean FEAT_DYNAMIC_GROUPS = true;
    public static final boolean FEAT_PASSWORD_POLICIES = true;
    public static final boolean FEAT_UPGRADE = true;
    public static final boolean FEAT_PKCS_MODULES = true;
    public static final boolean FEAT_PAM = false;
    public static final boolean FEAT_GSS = false;
    public static final boolean FEAT_SEARCH = true;
    public static final boolean FEAT_SNMP = true;
    public static final boolean FEAT_L10N = true;
    public static final boolean FEAT_SMF = false;
    public static final String BUILD_SECURITY = "DOMESTIC";
    public static final String BUILD_PLATFORM = "Linux";
    public static final String BUILD_ARCH = "x86";
    public static final String COMPANY_NAME = "Sun Microsystems, Inc.";
    public static final String COMPANY_SHORT_NAME = "Sun";
    public static final String COMPANY_FOLDER_NAME = "Sun Microsystems";
    public static final String BRAND_NAME = "Sun Java System";
    public static final String PRODUCT_COPYRIGHT = "Copyright 2006 Sun Microsystems, Inc.";
    public static final String PRODUCT_NAME = "Web Server";
    public static final String PRODUCT_FULL_NAME = "Web Server, Enterprise Edition";
    public static final String PRODUCT_SHORT_NAME = "WebServer";
    public static final String PRODUCT_BRAND_NAME = "Sun Java System Web Server";
    /**
     * Holds the same text as PRODUCT_BRAND_NAME; PRODUCT_HEADER_ID below is this text with each
     * space replaced by a hyphen, giving a form without spaces.
     */
    public static final String PRODUCT_ID = "Sun Java System Web Server";
    public static final String PRODUCT_HEADER_ID = "Sun-Java-System-Web-Server";
    public static final String PRODUCT_ABBREVIATION = "SJSWS";
    /**
     * Text and numeric versions must agree: PRODUCT_MAJOR_VERSION_STR 7 matches
     * PRODUCT_MAJOR_VERSION 7, and PRODUCT_FULL_VERSION_ID 7.0U8 is PRODUCT_VERSION_ID 7.0, the
     * letter U and PRODUCT_SP_VERSION_STR 8; editing one value without its partners leaves them
     * inconsistent.
     */
    public static final String PRODUCT_VERSION_ID = "7.0";
    public static final String PRODUCT_FULL_VERSION_ID = "7.0U8";
    public static final String PRODUCT_MAJOR_VERSION_STR = "7";
    public static final int PRODUCT_MAJOR_VERSION = 7;
    public static final String PRODUCT_MINOR_VERSION_STR = "0";
    public static final int PRODUCT_MINOR_VERSION = 0;
    public static final String PRODUCT_SP_VERSION_STR = "8";
    public static final int PRODUCT_SP_VERSION = 8;
    public static final String PRODUCT_PREVIEW_VERSION = "";
    public static final String PRODUCT_MAGNUS_CONF = "magnus.conf";
    public static final String PRODUCT_WATCHDOG_BIN = "webservd-wdog";
    public static final String PRODUCT_DAEMON_BIN = "webservd";
    public static final String PRODUCT_I18N_DB = "webserv_msg";
    public static final String PRODUCT_ADMSERV_NAME = "admin-server";
    public static final String PRODUCT_PLATFORM_SUBDIR = "";
    public static final String PRODUCT_PLATFORM_64_SUBDIR = "amd64";
    public static final String PRODUCT_PUBLIC_BIN_SUBDIR = "bin";
    /**
     * PRODUCT_PRIVATE_BIN_SUBDIR, PRODUCT_LIB_SUBDIR and PRODUCT_JAR_SUBDIR all name lib, and
     * several later entries nest under lib with forward slashes, so changing one of these alone
     * separates directories that are now the same.
     */
    public static final String PRODUCT_PRIVATE_BIN_SUBDIR = "lib";
    public static final String PRODUCT_LIB_SUBDIR = "lib";
    public static final String PRODUCT_JAR_SUBDIR = "lib";
    public static final String PRODUCT_RES_SUBDIR = "lib/messages";
    public static final String PRODUCT_DTD_SUBDIR = "lib/dtds";
    public static final String PRODUCT_TLD_SUBDIR = "lib/tlds";
    public static final String PRODUCT_ICONS_SUBDIR = "lib/icons";
    public static final String PRODUCT_INCLUDE_SUBDIR = "include";
    public static final String PRODUCT_JDK_SUBDIR = "jdk";
    public static final String PRODUCT_PERL_SUBDIR = "lib/perl";
    public static final String PRODUCT_SNMP_SUBDIR = "lib/snmp";
    public static final String PRODUCT_INSTALL_SUBDIR = "lib/install/templates";
    public static final String PRODUCT_WEBAPP_SUBDIR = "lib/webapps";
    public static final String PRODUCT_PLUGINS_SUBDIR = "plugins";
    public static final String PRODUCT_EXTRAS_SUBDIR = "";
    public static final String PRODUCT_SAMPLES_SUBDIR = "samples";
    public static final String PLATFORM_JES_LIB_SUBDIR = "";
    public static final String PLATFORM_JES_BINPATH = "/opt/sun/private/bin";
    public static final String PLATFORM_JES_LIBPATH = "/opt/sun/private/lib:/opt/sun/private/share/lib:/opt/sun/lib";
    public static final String PLATFORM_JES_LIBPATH_64 = "";
    /**
     * Colon-separated jar list; when used as a Java class path the JVM searches it left to right,
     * so the first jar holding a class wins and reordering entries can change which copy loads.
     */
    public static final String PLATFORM_JES_SERVER_CP = "/opt/sun/share/lib/ant.jar:/opt/sun/private/share/lib/ktsearch.jar:/opt/sun/share/lib/jaxws-api.jar:/opt/sun/share/lib/jaxws-rt.jar:/opt/sun/share/lib/jaxws-tools.jar:/opt/sun/share/lib/jsr181-api.jar:/opt/sun/private/share/lib/jsr250-api.jar:/opt/sun/share/jaxb/lib/jaxb-api.jar:/opt/sun/share/jaxb/lib/jaxb-impl.jar:/opt/sun/share/jaxb/lib/jaxb-xjc.jar:/opt/sun/share/lib/sjsxp.jar:/opt/sun/share/lib/jsr173_api.jar:/opt/sun/share/lib/saaj-api.jar:/opt/sun/share/lib/saaj-impl.jar:/opt/sun/share/lib/xmldsig.jar:/opt/sun/share/lib/xmlsec.jar:/opt/sun/share/lib/xws-security.jar:/opt/sun/share/lib/xws-security_jaxrpc.jar:/opt/sun/share/lib/wss-provider-update.jar:/opt/sun/share/lib/security-plugin.jar:/opt/sun/share/lib/FastInfoset.jar:/opt/sun/private/share/lib/relaxngDatatype.jar:/opt/sun/share/lib/resolver.jar:/opt/sun/share/lib/mail.jar:/opt/sun/share/lib/activation.jar";
    /**
     * Same colon-separated form; its ant.jar entry also heads PLATFORM_JES_SERVER_CP and stands
     * alone as PLATFORM_JES_ANT_CP.
     */
    public static final String PLATFORM_JES_ADMIN_CP = "/opt/sun/share/lib/ant.jar:/opt/sun/private/share/lib/ktsearch.jar:/opt/sun/private/share/lib/jss4.jar:/opt/sun/share/lib/ldapjdk.jar:/opt/sun/jdmk/5.1/lib/jmxremote_optional.jar:/opt/sun/jdmk/5.1/lib/jdmkrt.jar:/opt/sun/mfwk/share/lib/mfwk_instrum_tk.jar";
    /**
     * A single entry, also present in PLATFORM_JES_ADMIN_CP.
     */
    public static final String PLATFORM_JES_CLI_CP = "/opt/sun/jdmk/5.1/lib/jmxremote_optional.jar";
    public static final String PLATFORM_JES_ANT_CP = "/opt/sun/share/lib/ant.jar";
    public static final String PLATFORM_JES_MFWK_HOME = "/opt/sun/mfwk";
    public static final String PLATFORM_JES_PATCH_ID = "125439-17";
    /**
     * Kept only as text, unlike the product version, which also has numeric fields.
     */
    public static final String PLATFORM_JAVA_VERSION = "1.5.0_20";
}
