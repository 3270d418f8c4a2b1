/*
 * Holds the settings of an SSL session cache as properties of a schema2beans-based ConfigBean: an
 * enabled flag and three numeric limits. The constructor registers the four properties and then
 * calls initialize. The getters and setters read and write through getValue and setValue, keyed by
 * the capitalized name constants. getDefaultValue and getDocumentation accept either the
 * hyphenated element name or the constant. validate enforces inclusive ranges on whichever limits
 * are set, and dump and dumpBeanNode render the bean as indented text.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class SslSessionCacheType extends ConfigBean  {
    /**
     * There is one list for the whole class, and each constructor hands it to the superclass, so
     * addComparator and removeComparator act on the list every instance was built with.
     */
    static Vector comparators = new Vector();
    private final static Version runtimeVersion = new Version(5, 0, 0);
    /**
     * These constants are the property keys for getValue and setValue; the hyphenated strings in
     * createProperty are the element names that appear beside them.
     */
    static public final String ENABLED = "Enabled";	// NOI18N
    static public final String MAX_ENTRIES = "MaxEntries";	// NOI18N
    static public final String MAX_SSL2_SESSION_AGE = "MaxSsl2SessionAge";	// NOI18N
    static public final String MAX_SSL3_TLS_SESSION_AGE = "MaxSsl3TlsSessionAge";	// NOI18N

    /**
     * Delegates with options set to 1.
     */
    public SslSessionCacheType() {
	this(1);
    }

    public SslSessionCacheType(int options) {
	super(comparators, runtimeVersion);
	// The table is sized for the four createProperty calls below.
	this.initPropertyTables(4);
	// Each call pairs an element name with its property constant, a flag value passed through
	// unchanged, and the class that stored values must have; the three limits share one flag
	// value, and enabled uses another.
	this.createProperty("enabled", 
		ENABLED, 
		197392,
		Boolean.class);
	this.createProperty("max-entries", 
		MAX_ENTRIES, 
		65808,
		BigInteger.class);
	this.createProperty("max-ssl2-session-age", 
		MAX_SSL2_SESSION_AGE, 
		65808,
		BigInteger.class);
	this.createProperty("max-ssl3-tls-session-age", 
		MAX_SSL3_TLS_SESSION_AGE, 
		65808,
		BigInteger.class);
	// Runs after every property exists; initialize is empty here, so options has no further effect
	// in this class.
	this.initialize(options);
    }

    void initialize(int options) {
    }

    public void setEnabled(boolean value) {
	// The primitive is mapped to the shared Boolean constants rather than a new object.
	setValue(ENABLED, (value ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean isEnabled() {
	// An unset value comes back as null and is replaced by Common.defaultScalarValue(Common.TYPE_BOOLEAN), not by
	// the "true" that getDefaultValue returns for this property.
	Boolean ret = (Boolean)getValue(ENABLED);
	if (ret == null)
	    ret = (Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
	return ret.booleanValue();
    }

    public void setMaxEntries(BigInteger value) {
	setValue(MAX_ENTRIES, value);
    }

    /**
     * Returns null when unset; it does not fall back to the 10000 that getDefaultValue reports.
     */
    public BigInteger getMaxEntries() {
	return (BigInteger)getValue(MAX_ENTRIES);
    }

    public void setMaxSsl2SessionAge(BigInteger value) {
	setValue(MAX_SSL2_SESSION_AGE, value);
    }

    public BigInteger getMaxSsl2SessionAge() {
	return (BigInteger)getValue(MAX_SSL2_SESSION_AGE);
    }

    public void setMaxSsl3TlsSessionAge(BigInteger value) {
	setValue(MAX_SSL3_TLS_SESSION_AGE, value);
    }

    public BigInteger getMaxSsl3TlsSessionAge() {
	return (BigInteger)getValue(MAX_SSL3_TLS_SESSION_AGE);
    }

    public static void addComparator(BeanComparator c) {
	comparators.add(c);
    }

    public static void removeComparator(BeanComparator c) {
	comparators.remove(c);
    }

    /**
     * Example: "max-entries" and "MaxEntries" both yield 10000. An unknown name yields null, and
     * so does any Throwable raised by the checks, such as a NullPointerException from a null
     * propertyName.
     */
    public Object getDefaultValue(String propertyName) {
        try {
            Object value = null;
        
            if (propertyName.equals("enabled") 
        	|| propertyName.equals(ENABLED)) {
                value = new Boolean("true"); // NOI18N
                return value;
            }
            if (propertyName.equals("max-entries") 
        	|| propertyName.equals(MAX_ENTRIES)) {
                value = new BigInteger("10000"); // NOI18N
                return value;
            }
            if (propertyName.equals("max-ssl2-session-age") 
        	|| propertyName.equals(MAX_SSL2_SESSION_AGE)) {
                value = new BigInteger("100"); // NOI18N
                return value;
            }
            if (propertyName.equals("max-ssl3-tls-session-age") 
        	|| propertyName.equals(MAX_SSL3_TLS_SESSION_AGE)) {
                // The defaults of 100 and 86400 equal the upper bounds that validate enforces,
                // while 10000 sits inside the 1 to 524288 range for max entries.
                value = new BigInteger("86400"); // NOI18N
                return value;
            }
            // no default
            return null;

        } catch (Throwable e) {
        }
        
        return null;        
    }
    
    /**
     * None of these properties holds a list, so every name, known or not, gives false.
     */
    public boolean isMultiple(String propertyName) {
        
            return false;
        
    }
    
    /**
     * Only the three limits have a path; "enabled" falls through to null, the same as an unknown
     * name.
     */
    public String getDocumentation(String propertyName) {
        
            if (propertyName.equals("max-entries") 
        	|| propertyName.equals(MAX_ENTRIES)) {
                return "/server/ssl-session-cache/max-entries";
            }
        	
            if (propertyName.equals("max-ssl2-session-age") 
        	|| propertyName.equals(MAX_SSL2_SESSION_AGE)) {
                return "/server/ssl-session-cache/max-ssl2-session-age";
            }
        	
            if (propertyName.equals("max-ssl3-tls-session-age") 
        	|| propertyName.equals(MAX_SSL3_TLS_SESSION_AGE)) {
                return "/server/ssl-session-cache/max-ssl3-tls-session-age";
            }
        	
        // Unknown property name
        return null;
    }

    /**
     * Unset limits are skipped, and set ones must lie in inclusive ranges: maxEntries 1 to 524288,
     * maxSsl2SessionAge 1 to 100, maxSsl3TlsSessionAge 1 to 86400. The first violation throws, so
     * later properties go unchecked. For example, maxEntries 0 throws "minInclusive (1)" naming
     * "maxEntries".
     */
    public void validate() throws ValidateException {
	// One flag serves every check; it becomes true only just before a throw, so it is still false
	// whenever a later check runs.
	boolean restrictionFailure = false;
	// Validating property maxEntries
	if (getMaxEntries() != null) {
	    if (getMaxEntries().compareTo(new BigInteger("1")) < 0) {	// NOI18N
		restrictionFailure = true;
	    }
	    if (restrictionFailure) {
		throw new ValidateException("getMaxEntries() minInclusive (1)", ValidateException.FailureType.DATA_RESTRICTION, "maxEntries", this);	// NOI18N
	    }
	    if (getMaxEntries().compareTo(new BigInteger("524288")) > 0) {	// NOI18N
		restrictionFailure = true;
	    }
	    if (restrictionFailure) {
		throw new ValidateException("getMaxEntries() maxInclusive (524288)", ValidateException.FailureType.DATA_RESTRICTION, "maxEntries", this);	// NOI18N
	    }
	}
	// Validating property maxSsl2SessionAge
	if (getMaxSsl2SessionAge() != null) {
	    if (getMaxSsl2SessionAge().compareTo(new BigInteger("1")) < 0) {	// NOI18N
		restrictionFailure = true;
	    }
	    if (restrictionFailure) {
		throw new ValidateException("getMaxSsl2SessionAge() minInclusive (1)", ValidateException.FailureType.DATA_RESTRICTION, "maxSsl2SessionAge", this);	// NOI18N
	    }
	    if (getMaxSsl2SessionAge().compareTo(new BigInteger("100")) > 0) {	// NOI18N
		restrictionFailure = true;
	    }
	    if (restrictionFailure) {
		throw new ValidateException("getMaxSsl2SessionAge() maxInclusive (100)", ValidateException.FailureType.DATA_RESTRICTION, "maxSsl2SessionAge", this);	// NOI18N
	    }
	}
	// Validating property maxSsl3TlsSessionAge
	if (getMaxSsl3TlsSessionAge() != null) {
	    if (getMaxSsl3TlsSessionAge().compareTo(new BigInteger("1")) < 0) {	// NOI18N
		restrictionFailure = true;
	    }
	    if (restrictionFailure) {
		throw new ValidateException("getMaxSsl3TlsSessionAge() minInclusive (1)", ValidateException.FailureType.DATA_RESTRICTION, "maxSsl3TlsSessionAge", this);	// NOI18N
	    }
	    if (getMaxSsl3TlsSessionAge().compareTo(new BigInteger("86400")) > 0) {	// NOI18N
		restrictionFailure = true;
	    }
	    if (restrictionFailure) {
		throw new ValidateException("getMaxSsl3TlsSessionAge() maxInclusive (86400)", ValidateException.FailureType.DATA_RESTRICTION, "maxSsl3TlsSessionAge", this);	// NOI18N
	    }
	}
    }

    /**
     * Enabled is printed through isEnabled, so an unset flag shows that method's fallback, with no
     * angle brackets and no trailing newline. Each limit prints as <value> or <null> followed by a
     * newline. dumpAttributes follows each property.
     */
    public void dump(StringBuffer str, String indent){
	Object o;
	str.append(indent);
	str.append(ENABLED);
	str.append(indent+"\t");
	str.append((this.isEnabled()?"true":"false"));
	this.dumpAttributes(ENABLED, 0, str, indent);

	str.append(indent);
	str.append(MAX_ENTRIES);
	str.append(indent+"\t");
	str.append("<");
	o = this.getMaxEntries();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(MAX_ENTRIES, 0, str, indent);

	str.append(indent);
	str.append(MAX_SSL2_SESSION_AGE);
	str.append(indent+"\t");
	str.append("<");
	o = this.getMaxSsl2SessionAge();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(MAX_SSL2_SESSION_AGE, 0, str, indent);

	str.append(indent);
	str.append(MAX_SSL3_TLS_SESSION_AGE);
	str.append(indent+"\t");
	str.append("<");
	o = this.getMaxSsl3TlsSessionAge();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(MAX_SSL3_TLS_SESSION_AGE, 0, str, indent);

    }
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("SslSessionCacheType\n");
	// The indent starts with a newline, so each property begins on its own line. With no limits
	// set and the flag true, the output starts "SslSessionCacheType\n\n  Enabled\n  \ttrue".
	this.dump(str, "\n  ");
	return str.toString();
    }
}
