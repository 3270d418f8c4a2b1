/*
 * Holds six on/off settings, one for each SSL 2 cipher name, as a schema2beans configuration bean.
 * The constructor registers each setting under an XML element name and a bean property name, and
 * the typed setters and getters store and read Boolean values through the inherited setValue and
 * getValue. getDefaultValue supplies per-cipher defaults keyed by the XML names, validate checks
 * nothing, and dump and dumpBeanNode render every setting as text. The comparators list is static,
 * so it is shared by every instance of this class.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class Ssl2CiphersType extends ConfigBean {
    /**
     * Static list handed to the superclass constructor; addComparator and removeComparator change
     * it for the whole class, not for one bean.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);

    /**
     * Each constant is the bean property name passed to setValue and getValue, while the matching
     * upper-case string in the constructor is the XML element name.
     */
    public static final String SSL_RC4_128_WITH_MD5 = "SslRc4128WithMd5";
    public static final String SSL_RC4_128_EXPORT40_WITH_MD5 = "SslRc4128Export40WithMd5";
    public static final String SSL_RC2_128_CBC_WITH_MD5 = "SslRc2128CbcWithMd5";
    public static final String SSL_RC2_128_CBC_EXPORT40_WITH_MD5 = "SslRc2128CbcExport40WithMd5";
    public static final String SSL_DES_64_CBC_WITH_MD5 = "SslDes64CbcWithMd5";
    public static final String SSL_DES_192_EDE3_CBC_WITH_MD5 = "SslDes192Ede3CbcWithMd5";

    public Ssl2CiphersType() {
	// Delegates with options 1; initialize ignores the value, so both constructors build the same
	// bean.
	this(1);
    }

    public Ssl2CiphersType(int options) {
	super(comparators, runtimeVersion);
	// Sizes the property tables for the six createProperty calls that follow, one per cipher flag.
	initPropertyTables(6);
	this.createProperty("SSL_RC4_128_WITH_MD5", SSL_RC4_128_WITH_MD5, 
			197392, 
			Boolean.class);
	this.createProperty("SSL_RC4_128_EXPORT40_WITH_MD5", SSL_RC4_128_EXPORT40_WITH_MD5, 
			197392, 
			Boolean.class);
	this.createProperty("SSL_RC2_128_CBC_WITH_MD5", SSL_RC2_128_CBC_WITH_MD5, 
			197392, 
			Boolean.class);
	this.createProperty("SSL_RC2_128_CBC_EXPORT40_WITH_MD5", SSL_RC2_128_CBC_EXPORT40_WITH_MD5, 
			197392, 
			Boolean.class);
	this.createProperty("SSL_DES_64_CBC_WITH_MD5", SSL_DES_64_CBC_WITH_MD5, 
			197392, 
			Boolean.class);
	this.createProperty("SSL_DES_192_EDE3_CBC_WITH_MD5", SSL_DES_192_EDE3_CBC_WITH_MD5, 
			197392, 
			Boolean.class);
	this.initialize(options);
    }

    void initialize(int options) {
    }

    // This attribute is optional
    public void setSslRc4128WithMd5(boolean value) {
	// Stores the shared Boolean.TRUE or Boolean.FALSE constant rather than a new Boolean object.
	this.setValue(SSL_RC4_128_WITH_MD5, value?Boolean.TRUE:Boolean.FALSE);
    }

    public boolean isSslRc4128WithMd5() {
	Boolean ret = (Boolean)this.getValue(SSL_RC4_128_WITH_MD5);
	// When the property was never set, the getter falls back to the library's default for a
	// boolean scalar; it does not consult getDefaultValue below.
	if (ret == null)
	    ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
	return ret.booleanValue();
    }

    // This attribute is optional
    public void setSslRc4128Export40WithMd5(boolean value) {
	this.setValue(SSL_RC4_128_EXPORT40_WITH_MD5, value?Boolean.TRUE:Boolean.FALSE);
    }

    public boolean isSslRc4128Export40WithMd5() {
	Boolean ret = (Boolean)this.getValue(SSL_RC4_128_EXPORT40_WITH_MD5);
	if (ret == null)
	    ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
	return ret.booleanValue();
    }

    // This attribute is optional
    public void setSslRc2128CbcWithMd5(boolean value) {
	this.setValue(SSL_RC2_128_CBC_WITH_MD5, value?Boolean.TRUE:Boolean.FALSE);
    }

    public boolean isSslRc2128CbcWithMd5() {
	Boolean ret = (Boolean)this.getValue(SSL_RC2_128_CBC_WITH_MD5);
	if (ret == null)
	    ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
	return ret.booleanValue();
    }

    // This attribute is optional
    public void setSslRc2128CbcExport40WithMd5(boolean value) {
	this.setValue(SSL_RC2_128_CBC_EXPORT40_WITH_MD5, value?Boolean.TRUE:Boolean.FALSE);
    }

    public boolean isSslRc2128CbcExport40WithMd5() {
	Boolean ret = (Boolean)this.getValue(SSL_RC2_128_CBC_EXPORT40_WITH_MD5);
	if (ret == null)
	    ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
	return ret.booleanValue();
    }

    // This attribute is optional
    public void setSslDes64CbcWithMd5(boolean value) {
	this.setValue(SSL_DES_64_CBC_WITH_MD5, value?Boolean.TRUE:Boolean.FALSE);
    }

    public boolean isSslDes64CbcWithMd5() {
	Boolean ret = (Boolean)this.getValue(SSL_DES_64_CBC_WITH_MD5);
	if (ret == null)
	    ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
	return ret.booleanValue();
    }

    // This attribute is optional
    public void setSslDes192Ede3CbcWithMd5(boolean value) {
	this.setValue(SSL_DES_192_EDE3_CBC_WITH_MD5, value?Boolean.TRUE:Boolean.FALSE);
    }

    public boolean isSslDes192Ede3CbcWithMd5() {
	Boolean ret = (Boolean)this.getValue(SSL_DES_192_EDE3_CBC_WITH_MD5);
	if (ret == null)
	    ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
	return ret.booleanValue();
    }

    public static void addComparator(BeanComparator bc) {
	comparators.add(bc);
    }

    public static void removeComparator(BeanComparator bc) {
	comparators.remove(bc);
    }

    //
    // Returns the default value of a property, or null if it has none
    //
    public Object getDefaultValue(String name) {
	try {
	    Object v = null;
	    if (name.equals("SSL_RC4_128_WITH_MD5")) {
		return new Boolean("true");
	    }
	    if (name.equals("SSL_RC4_128_EXPORT40_WITH_MD5")) {
		return new Boolean("false");
	    }
	    if (name.equals("SSL_RC2_128_CBC_WITH_MD5")) {
		return new Boolean("true");
	    }
	    if (name.equals("SSL_RC2_128_CBC_EXPORT40_WITH_MD5")) {
		return new Boolean("false");
	    }
	    if (name.equals("SSL_DES_64_CBC_WITH_MD5")) {
		return new Boolean("false");
	    }
	    if (name.equals("SSL_DES_192_EDE3_CBC_WITH_MD5")) {
		return new Boolean("true");
	    }
	    // Reached only when no name matched; v is still null here.
	    return v;
	} catch (Throwable e) {
	    // any failure yields no default value
	}
	return null;
    }

    // 
    // This method returns true if the property is multiple
    //
    public boolean isMultiple(String name) {
	// Each cipher flag holds a single value, so no property is reported as multiple, whatever the
	// name.
	return false;
    }

    // 
    // Return the documentation associated with the given property
    //
    public String getDocumentation(String name) {
	// No property carries documentation text, so every name returns null.
	return null;
    }

    //
    // Validate the bean and its subtree
    //
    public void validate() throws ValidateException {
	// Boolean settings have no restrictions to check, so validation returns without throwing and
	// has no children to visit.
	boolean restrictionFailure = false;
	boolean restrictionPassed = false;
    }
    
    /**
     * Writes each flag on its own line through its getter, so an unset flag prints the getter's
     * fallback value. Index 0 is passed to dumpAttributes because every property is single-valued.
     */
    public void dump(StringBuffer str, String indent){
	str.append(indent);
	str.append("SslRc4128WithMd5");	// NOI18N
	str.append(indent+"\t");
	str.append((this.isSslRc4128WithMd5()?"true":"false"));
	this.dumpAttributes(SSL_RC4_128_WITH_MD5, 0, str, indent);
	str.append(indent);
	str.append("SslRc4128Export40WithMd5");	// NOI18N
	str.append(indent+"\t");
	str.append((this.isSslRc4128Export40WithMd5()?"true":"false"));
	this.dumpAttributes(SSL_RC4_128_EXPORT40_WITH_MD5, 0, str, indent);
	str.append(indent);
	str.append("SslRc2128CbcWithMd5");	// NOI18N
	str.append(indent+"\t");
	str.append((this.isSslRc2128CbcWithMd5()?"true":"false"));
	this.dumpAttributes(SSL_RC2_128_CBC_WITH_MD5, 0, str, indent);
	str.append(indent);
	str.append("SslRc2128CbcExport40WithMd5");	// NOI18N
	str.append(indent+"\t");
	str.append((this.isSslRc2128CbcExport40WithMd5()?"true":"false"));
	this.dumpAttributes(SSL_RC2_128_CBC_EXPORT40_WITH_MD5, 0, str, indent);
	str.append(indent);
	str.append("SslDes64CbcWithMd5");	// NOI18N
	str.append(indent+"\t");
	str.append((this.isSslDes64CbcWithMd5()?"true":"false"));
	this.dumpAttributes(SSL_DES_64_CBC_WITH_MD5, 0, str, indent);
	str.append(indent);
	str.append("SslDes192Ede3CbcWithMd5");	// NOI18N
	str.append(indent+"\t");
	str.append((this.isSslDes192Ede3CbcWithMd5()?"true":"false"));
	this.dumpAttributes(SSL_DES_192_EDE3_CBC_WITH_MD5, 0, str, indent);
    }

    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("Ssl2CiphersType\n");
	// The "\n  " indent starts each property on a new line indented two spaces, and each value
	// goes on the next line with an added tab.
	this.dump(str, "\n  ");
	return str.toString();
    }

}
