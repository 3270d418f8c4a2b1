package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for the localization element. Both of its properties are single-valued, so there are no
 * indexed accessors.
 */
public class LocalizationType extends ConfigBean {
    
    /**
     * Shared by every LocalizationType instance, as in the other bean classes.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);
    /** 
     * Property defaultLanguage
     */
    public static final String DEFAULT_LANGUAGE = "DefaultLanguage";	// NOI18N
    /** 
     * Property negotiateClientLanguage
     */
    public static final String NEGOTIATE_CLIENT_LANGUAGE = "NegotiateClientLanguage";	// NOI18N
    
    public LocalizationType() {
        this(1);
    }

    public LocalizationType(int options) {
        super(comparators, runtimeVersion);
        // Sized for the two properties created below.
        initPropertyTables(2);

        this.createProperty("default-language", DEFAULT_LANGUAGE,
                65808, String.class);
        // This flag differs from default-language's 65808. The boolean getter treats the property
        // as a scalar with a fallback when it is unset.
        this.createProperty("negotiate-client-language", NEGOTIATE_CLIENT_LANGUAGE,
                197392, Boolean.class);
        this.initialize(options);
    }

    void initialize(int options) {

    }

    /**
     * Set DEFAULT_LANGUAGE property
     * 
     * @param value  Property value
     */
    public void setDefaultLanguage(String value) {
        this.setValue(DEFAULT_LANGUAGE, value);
    }

    /**
     * Get DEFAULT_LANGUAGE property
     * 
     * @return property value
     */
    public String getDefaultLanguage() {
        return (String)this.getValue(DEFAULT_LANGUAGE);
    }

    /**
     * Set NEGOTIATE_CLIENT_LANGUAGE property
     * 
     * @param value  Property value
     */
    public void setNegotiateClientLanguage(boolean value) {
        // The primitive argument is boxed to the shared constants, so this setter can never store
        // null. Clearing the property needs the generic setValue.
        setValue(NEGOTIATE_CLIENT_LANGUAGE, value?Boolean.TRUE:Boolean.FALSE);
    }

    /**
     * Get NEGOTIATE_CLIENT_LANGUAGE property
     * 
     * @return property value
     */
    public boolean isNegotiateClientLanguage() {
        Boolean ret = (Boolean) this.getValue(NEGOTIATE_CLIENT_LANGUAGE);
        // When the property is unset, the result comes from a library scalar default instead of
        // getDefaultValue. It does not consult the document path used there.
        if (ret == null)
            ret = (Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
        return ret.booleanValue();
    }

    /**
     * Adds a comparator for memory model interface
     * 
     * @param c A BeanComparator
     */
    public static void addComparator(BeanComparator c) {
        comparators.add(c);
    }

    /**
     * Removes a comparator for memory model interface
     * 
     * @param c A BeanComparator
     */
    public static void removeComparator(BeanComparator c) {
        comparators.remove(c);
    }

    /**
     * Get the default value of a property
     * 
     * @param name the property name
     * @return property value, null if property not found
     */
    public Object getDefaultValue(String name) {
        Object o = null;
        // Any failure in the path evaluation, or a null name, is swallowed and turned into null.
        try {
    
            if (name.equals("default-language") || name.equals("DefaultLanguage")) {
                    // A value present in the document wins. Otherwise default-language falls back
                    // to "en".
                    if (xpathEvaluateBoolean("/server/localization/default-language", this._getDocumentObj()))
                        o = xpathEvaluate(
                                "/server/localization/default-language", 
                                this._getDocumentObj());
                    else
                        o = new String("en");
                    return o;
            }
            else if (name.equals("negotiate-client-language") || name.equals("NegotiateClientLanguage")) {
                    if (xpathEvaluateBoolean("/server/localization/negotiate-client-language", this._getDocumentObj()))
                        o = xpathEvaluate(
                                "/server/localization/negotiate-client-language", 
                                this._getDocumentObj());
                    else
                        o = new Boolean("false");
                    // The evaluation can return text, so it is converted with Boolean's String
                    // constructor. Any text other than "true", ignoring case, becomes false.
                    if (o instanceof String)
                        o = new Boolean((String) o);
                    return o;
            }
            else {
                o = null;
                return o;
            }
        }
        catch (Throwable e) {
            return null;
        }
    }

    /**
     * Return TRUE if a property can have multiple values. FALSE
     * otherwise. If the property name is not found FALSE is also
     * returned.
     * 
     * @param name the property name
     * @return TRUE if a property can have multiple values. FALSE
     *		otherwise. If the property name is not found FALSE is also
     *		returned.
     */
    public boolean isMultiple(String name) {
    
        return false;
    }

    /**
     * Return any documentation that has been assigned to a property
     * 
     * @param name the property name
     * @return The documentation String, null if the name is not found
     */
    public String getDocumentation(String name) {
    
        return null;
    }

    /**
     * Perform validate on this bean
     */
    public void validate() throws ValidateException {
        boolean restrictionFailure = false;
        // Validating property defaultLanguage
        if (getDefaultLanguage() != null) {
            // The value is a primary tag of 1–8 letters, then optional hyphen-separated subtags of
            // 1–8 letters or digits. For example, "en" and "zh-Hant-TW" pass, while "en_US" and
            // "english-language" fail because of the underscore and the nine-letter subtag.
            restrictionFailure = !getDefaultLanguage().matches("[a-zA-Z]{1,8}(-[a-zA-Z0-9]{1,8})*");
            if (restrictionFailure) {
                throw new ValidateException("getDefaultLanguage()", ValidateException.FailureType.DATA_RESTRICTION, "defaultLanguage", this);
            }
            // This reuses the same flag, so it can only be true if the throw above had already
            // been taken. The whitespace check therefore never raises on its own.
            if (restrictionFailure) {
                throw new ValidateException("getDefaultLanguage() " +
                            "whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "defaultLanguage", this);
            }
        }
    }

    public void dump(StringBuffer str, String indent){
        str.append(indent);
        str.append("DefaultLanguage");	// NOI18N
        str.append(indent+"\t");
        str.append("<"+((this.getDefaultLanguage()==null)?"null":this.getDefaultLanguage().toString().trim())+">\n");	// NOI18N
        this.dumpAttributes(LocalizationType.DEFAULT_LANGUAGE, 0, str, indent);
    
        str.append(indent);
        str.append("NegotiateClientLanguage");	// NOI18N
        str.append(indent+"\t");
        // The primitive getter is used here, so an unset flag prints its default rather than
        // "null".
        str.append(this.isNegotiateClientLanguage()?"true":"false");	// NOI18N
        this.dumpAttributes(LocalizationType.NEGOTIATE_CLIENT_LANGUAGE, 0, str, indent);
    
    }
    public String dumpBeanNode(){
        StringBuffer str = new StringBuffer();
        str.append("LocalizationType\n");	// NOI18N
        this.dump(str, "\n  ");	// NOI18N
        return str.toString();
    }
}
