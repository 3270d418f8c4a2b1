package com.sun.webserver.connector.nsapi;

import com.sun.webserver.config.sunwebbeans.LocaleCharsetInfo;
import com.sun.webserver.config.sunwebbeans.LocaleCharsetMap;
import com.sun.webserver.config.sunwebbeans.SunWebApp;
import com.sun.webserver.logging.LogDomains;
import com.sun.webserver.util.LocaleCharsetMapper;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.servlet.ServletContext;

import org.apache.catalina.LifecycleException;
import org.apache.catalina.deploy.LoginConfig;
import org.apache.naming.resources.ProxyDirContext;
import org.apache.naming.resources.WARDirContext;

/**
 * Adds reference counting, sun-web.xml i18n data, cookie flags and service refs to the NSAPI web
 * module.
 */
public final
class WebModule
    extends NSAPIWebModule
{
    private static Logger _logger = LogDomains.getLogger("javax.enterprise.system.container.web");

    /**
     * True, if this iws is running on windows.
     */
    private static boolean _isWindows = ("\\".equals(System.getProperty("file.separator")));

    //
    // Constructors
    //

    public WebModule() {
        // On Windows, detected at class load from the file separator, URL mapping is
        // case-insensitive.
        if(_isWindows) {
            setCaseSensitive(false);
        }
    }
        

    // set/get the WAR flag
    protected void setWar(boolean flag) {
        _isWar = flag;
    }

    protected boolean isWar() {
        return _isWar;
    }

    //
    // default-web.xml configuration APIs
    //
    public void setDefaultSunWebXMLBean(SunWebApp bean) {
        _defaultBean = bean;
    }


    public SunWebApp getDefaultSunWebXMLBean() {
        return _defaultBean;
    }

    //
    // sun-web.xml configuration APIs
    //
    public void setSunWebXMLBean(SunWebApp bean) {
        _sunwebxmlBean = bean;
    }


    public SunWebApp getSunWebXMLBean() {
        return _sunwebxmlBean;
    }

    //
    // set I18n Info
    //
    public void setI18nInfo(SunWebApp swApp) {
        // obtain I18n data from sun-web.xml; parameter-encoding data
        // takes precedence over locale-charset-info, if it is set
        if ( swApp != null ) {
            // Parameter-encoding values are read first. The form hint from locale-charset-info is
            // used only if none was set, and using it logs a warning. A null swApp changes
            // nothing.
            if (swApp.isParameterEncoding()){
                formHintField = swApp.
                     getAttributeValue("ParameterEncoding", "FormHintField");
                defaultCharset = swApp.
                     getAttributeValue("ParameterEncoding", "DefaultCharset");
            } 
            
            LocaleCharsetInfo localeCharsetInfo = swApp.getLocaleCharsetInfo();
            if (localeCharsetInfo != null && formHintField == null
                    && localeCharsetInfo.isParameterEncoding()) {
                formHintField = localeCharsetInfo.
                     getAttributeValue("ParameterEncoding",
                                       "FormHintField");
                _logger.log(Level.WARNING, "webmodule.localeCharsetInfoWarning");                   
            }
            // The locale map is kept even when parameter-encoding settings were used.
            if (localeCharsetInfo != null) {
                _lcMap = localeCharsetInfo.getLocaleCharsetMap();
            }
        }
    }

    /*
     * Reference Counter
     */
    public void ref() {
        // ref/unref count active users. unref never goes below zero, and stop/destroy act only at
        // zero.
        _refcount++;
    }

    public void unref() {
        if ( _refcount > 0) {
            _refcount--;
        }
    }
    
    //
    // Lifecycle
    //
    @Override
    public synchronized void start() throws LifecycleException {

        // Repeated start calls do nothing. The charset mapper is set before super.start(), so it
        // is in place during startup.
        if (started)
            return;

        // Set Locale to Charset map into the Charset Mapping
        setCharsetMapper(new LocaleCharsetMapper(_lcMap));

        // set _resourceBindingOK to true. If any binding errors occur
        // in super.start(), the flag will be set to false
        setResourceBindingOK(true);

        // Start the web module
        super.start();

        // Configure MessageSecurity Providers and Bindings
        configureMessageSecurity();

        // Get binding errors. If binding errors occurred, then
        // stop the web module
        if ( !_resourceBindingOK ) {

            _logger.log(Level.WARNING,
                             "naming.load_module.error_binding_resources",
                             getName());
            super.stop();
        }
    }

    @Override
    public synchronized void stop() throws LifecycleException {
        // With a nonzero count this returns without stopping, and the module stays started.
        if (!started)
            return;

        // stop the web module only if it has no active users
        if (_refcount == 0)
            super.stop();
    }

    // destroy the web module only if it has no active users
    @Override
    public void destroy() throws Exception {
        // Unlike stop(), this does not check whether the module was started.
        if (_refcount == 0)
            super.destroy();
   }

    /**
     * Cookie encoding
     */
    public void setEncodeCookies(boolean flag) {
        _encodeCookies = flag;
    }
    
    @Override
    public boolean getEncodeCookies() {
        return _encodeCookies;
    }

    /**
     * Cookie '+' characters to space conversion
     */
    public void setDecodePlusInCookie(boolean flag) {
        _decodePlusInCookie = flag;
    }

    public boolean isDecodePlusInCookie() {
        return _decodePlusInCookie;
    }

    /**
     * Feature to control response content type used in set header api.
     */
    public void setUseResponseCTforHeaders(boolean flag) {
        _useResponseCTforHeaders = flag;
    }

    public boolean getUseResponseCTforHeaders() {
        return _useResponseCTforHeaders;
    }

    public void setUseRequestEncforHeaders(boolean flag) {
        _useRequestEncforHeaders = flag;
    }

    public boolean getUseRequestEncforHeaders() {
        return _useRequestEncforHeaders;
    }

    public void setSessionIDPrefix(String prefix) {
        _prefix = prefix;
    }

    public String getSessionIDPrefix() {
        return _prefix;
    }

    public LocaleCharsetMap[] getLocaleCharsetMap() {
        return _lcMap;
    }

    /**
     * Return whether this web module has locale to charset mapping
     * defined in its sun-web.xml
     *
     * @return boolean indicating whether this module has locale to charset
     *               mapping 
    */
    public boolean hasLocaleToCharsetMapping() {
        boolean found = false;

        LocaleCharsetMap[] localeCharsetMap = getLocaleCharsetMap();

        // True only for a non-null, non-empty map.
        if (localeCharsetMap != null && localeCharsetMap.length > 0) {
            found = true;
        }
        return found;
    }

    /**
     * Perform locale to charset mapping
     *
     * @param locales Enumeration of Locale(s)
     * @return the charset mapped in case of a match, else returns null
     */
    public String mapLocalesToCharset(Enumeration locales) {
        // Request locales are tried in order, and for each one the config entries in order; the
        // first match wins. "en_US" becomes Locale("en","US"). "fr" becomes Locale("fr"), which
        // does not match a request locale fr_FR. Empty entries are skipped. Returns null when
        // there is no map or no match.
        Locale locale;
        String charset = null;
        LocaleCharsetMap[] localeCharsetMap = getLocaleCharsetMap();

        if (localeCharsetMap != null && localeCharsetMap.length > 0) {
            boolean done = false;

            while (locales.hasMoreElements() && !done) {
                locale = (Locale) locales.nextElement();

                for (int i=0; i<localeCharsetMap.length && !done; i++) {
                    // get locale from config
                    String mu = localeCharsetMap[i].
                                getAttributeValue("Locale");
                    if (mu == null || mu.equals("")) {
                        continue;
                    }

                    // parse language and country
                    String language = null;
                    String country = null;
                    int index = mu.indexOf('_');
                    if (index != -1) {
                        language = mu.substring(0, index);
                        country = mu.substring(index+1);
                    } else {
                        language = mu;
                    }

                    // check if the locale obtained from the request matches 
                    // locale defined in the config
                    Locale _mu = null;
                    if (country != null) {
                        _mu = new Locale (language, country);
                    } else {
                        _mu = new Locale (language);
                    }
                    if (_mu.equals(locale)) {
                        charset = localeCharsetMap[i].
                                  getAttributeValue("Charset");
                        done = true;
                    }
                }
            }
        }
        return charset;
    }

    /**
     * Whether resources referenced by this web module were bound
     * correctly. start() stops the web module if this flag is false
     * after the module has been started.
     */
    private boolean _resourceBindingOK = true;

    public void setResourceBindingOK(boolean value) {
        _resourceBindingOK = value;
    }

    public boolean getResourceBindingOK() {
        return _resourceBindingOK;
    }

    // ------------------------------------------------------------- Attributes

    private SunWebApp _defaultBean = null;
    private SunWebApp _sunwebxmlBean = null;

    //
    // From sun-web.xml
    //
    private LocaleCharsetMap _lcMap[] = null;
    private boolean _encodeCookies = true;
    private boolean _decodePlusInCookie = false;
    private boolean _useResponseCTforHeaders = false;
    private String _prefix = null;
    private String _signature = null;

    /**
     * reference counter. The web module is only stopped or destroyed
     * while it is zero.
     */
    private int _refcount = 0;

    /**
     * True, if this web module is a war file.
     */
    private boolean _isWar = false;


    private boolean _useRequestEncforHeaders = false;

    // HashMap of Service Refs
    HashMap<String, Object> _serviceRefs = null;

    /**
     * Replaces the map, dropping earlier entries. Until this is called, addServiceRef does nothing
     * and the getters return null.
     */
    public void setHasServiceRefs() {
        _serviceRefs = new HashMap<String, Object>();
    }

    /**
     * Add service references with name and object.
     */
    public void addServiceRef(String name, Object obj) {
        if (_serviceRefs != null ) {
            _serviceRefs.put(name, obj);
        }
    }

    /**
     * Return the service ref object with the given name.
     */
    public Object getServiceRefByName(String name) {
        if (_serviceRefs != null ) 
            return (_serviceRefs.get(name));

        return null;
    }

    /**
     * Returns the map's live values view.
     */
    public Collection getServiceRefs() {
        if (_serviceRefs!= null)
            return _serviceRefs.values();
        return null;
    }

    void setSignature(String siggy) {
        _signature = siggy;
    }

    String getSignature() {
        return _signature;
    }

    /**
     * Returns early when an auth method other than "NONE" is set, so only modules with no login
     * config, or with NONE, are processed. The default bean is processed before the sun-web.xml
     * bean.
     */
    private void configureMessageSecurity() {

        LoginConfig lc = getLoginConfig();
        String authMethod = null;
        if (lc != null) {
            authMethod = lc.getAuthMethod();
        }

        if (( authMethod != null ) && 
            (!authMethod.equals("NONE"))) {
            return;
        }

        ServletContext sc = getServletContext();
        // MessageSecurityProcessor processes every single application.
        MessageSecurityProcessor processor = 
                       new MessageSecurityProcessor();
        // process bindings and add providers
        processor.process(_defaultBean, sc);
        processor.process(_sunwebxmlBean, sc);

    }

    /*
     * This method returns true if the passed in entryName is a
     * WARDirectory.
     */
    public boolean isWARDirectory(String entryName) {

        boolean isWARDir = false;
        DirContext res = getResources();

        // Unwraps the proxy to reach the real context. Only WAR-backed resources can give true,
        // and a failed lookup counts as false.
        if (res instanceof ProxyDirContext) {
            res = ((ProxyDirContext)res).getDirContext();
        }

        if (res instanceof WARDirContext) {
            try {
                Object entry = ((WARDirContext) res).lookup(entryName);
                if (entry instanceof WARDirContext) {
                    isWARDir = true;
                }
            } catch (NamingException ne) {
                // entry not found; not a WAR directory
            }
        }
        return isWARDir;
    }

}
