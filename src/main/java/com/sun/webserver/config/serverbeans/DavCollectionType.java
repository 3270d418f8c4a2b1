/*
 * Holds the settings of one DAV collection as a schema2beans bean. The constructor registers
 * fourteen named properties with the superclass, and the typed getters and setters read and write
 * them through the inherited getValue and setValue. getDefaultValue supplies fallbacks for a
 * missing value, for several of them by checking a server-level element of the owning document
 * through XPath before using a built-in constant, and for the four nested types by creating and
 * attaching a new child. validate checks scalar limits in a fixed order and then delegates to each
 * child present, while dump and dumpBeanNode render everything as indented text.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class DavCollectionType extends ConfigBean {
/**
 * One static vector shared by every instance and handed to the superclass constructor;
 * addComparator and removeComparator change this single shared list, not a per-bean copy held
 * here.
 */
static Vector comparators = new Vector();
private static final Version runtimeVersion = new Version(5, 0, 0);
    public static final String ENABLED = "Enabled";	// NOI18N
    public static final String DEFAULT_OWNER = "DefaultOwner";	// NOI18N
    public static final String URI = "Uri";	// NOI18N
    public static final String SOURCE_URI = "SourceUri";	// NOI18N
    public static final String PROVIDER = "Provider";	// NOI18N
    public static final String MIN_LOCK_TIMEOUT = "MinLockTimeout";	// NOI18N
    public static final String MAX_XML_REQUEST_BODY_SIZE = "MaxXmlRequestBodySize";	// NOI18N
    public static final String MAX_EXPAND_PROPERTY_DEPTH = "MaxExpandPropertyDepth";	// NOI18N
    public static final String MAX_PROPFIND_DEPTH = "MaxPropfindDepth";	// NOI18N
    public static final String MAX_REPORT_RESPONSE_ELEMENTS = "MaxReportResponseElements";	// NOI18N
    public static final String AUTH = "Auth";	// NOI18N
    public static final String ACL_DB = "AclDb";	// NOI18N
    public static final String LOCK_DB = "LockDb";	// NOI18N
    public static final String PROPERTY_DB = "PropertyDb";	// NOI18N

    /**
     * Delegates with options 1, which reaches initialize only after every property has been
     * registered.
     */
    public DavCollectionType() {
	this(1);
    }

    public DavCollectionType(int options) {
	super(comparators, runtimeVersion);
	// Sized for the fourteen createProperty calls that follow; keep the count in step when a
	// property is added or removed.
	initPropertyTables(14);
	
	// Each registration pairs the XML element name with the constant the accessors use and the
	// class that getValue results are cast to; the numeric flag is passed through unchanged.
	this.createProperty("enabled", 
		ENABLED, 
		197392,
		Boolean.class);

	this.createProperty("default-owner", 
		DEFAULT_OWNER, 
		65808,
		String.class);

	this.createProperty("uri", 
		URI, 
		65824,
		String.class);

	this.createProperty("source-uri", 
		SOURCE_URI, 
		65808,
		String.class);

	this.createProperty("provider", 
		PROVIDER, 
		65808,
		String.class);

	this.createProperty("min-lock-timeout", 
		MIN_LOCK_TIMEOUT, 
		65808,
		BigDecimal.class);

	this.createProperty("max-xml-request-body-size", 
		MAX_XML_REQUEST_BODY_SIZE, 
		65808,
		BigInteger.class);

	this.createProperty("max-expand-property-depth", 
		MAX_EXPAND_PROPERTY_DEPTH, 
		65808,
		BigInteger.class);

	this.createProperty("max-propfind-depth", 
		MAX_PROPFIND_DEPTH, 
		65808,
		String.class);

	this.createProperty("max-report-response-elements", 
		MAX_REPORT_RESPONSE_ELEMENTS, 
		65808,
		BigInteger.class);

	// These four register bean classes rather than scalar value classes, and getDefaultValue
	// builds and attaches instances of exactly these classes.
	this.createProperty("auth", 
		AUTH, 
		66064,
		AuthType.class);

	this.createProperty("acl-db", 
		ACL_DB, 
		66064,
		AclDbType.class);

	this.createProperty("lock-db", 
		LOCK_DB, 
		66064,
		LockDbType.class);

	this.createProperty("property-db", 
		PROPERTY_DB, 
		66064,
		PropertyDbType.class);

	initialize(options);
    }

    /**
     * Empty here, so the options argument has no effect beyond being passed in.
     */
    void initialize(int options) {
    }

    public void setEnabled(boolean value) {
	this.setValue(ENABLED, value?Boolean.TRUE:Boolean.FALSE);
    }

    /**
     * An unset value falls back to the library's scalar boolean default, not to the "true" that
     * getDefaultValue reports for this property.
     */
    public boolean isEnabled() {
	Boolean ret = (Boolean)this.getValue(ENABLED);
	if (ret == null)
	    ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
	
	return ret.booleanValue();
    }

    public void setDefaultOwner(String value) {
	this.setValue(DEFAULT_OWNER, value);
    }

    public String getDefaultOwner() {
	return (String)this.getValue(DEFAULT_OWNER);
    }

    public void setUri(String value) {
	this.setValue(URI, value);
    }

    public String getUri() {
	return (String)this.getValue(URI);
    }

    public void setSourceUri(String value) {
	this.setValue(SOURCE_URI, value);
    }

    public String getSourceUri() {
	return (String)this.getValue(SOURCE_URI);
    }

    public void setProvider(String value) {
	this.setValue(PROVIDER, value);
    }

    public String getProvider() {
	return (String)this.getValue(PROVIDER);
    }

    public void setMinLockTimeout(BigDecimal value) {
	this.setValue(MIN_LOCK_TIMEOUT, value);
    }

    public BigDecimal getMinLockTimeout() {
	return (BigDecimal)this.getValue(MIN_LOCK_TIMEOUT);
    }

    public void setMaxXmlRequestBodySize(BigInteger value) {
	this.setValue(MAX_XML_REQUEST_BODY_SIZE, value);
    }

    public BigInteger getMaxXmlRequestBodySize() {
	return (BigInteger)this.getValue(MAX_XML_REQUEST_BODY_SIZE);
    }

    public void setMaxExpandPropertyDepth(BigInteger value) {
	this.setValue(MAX_EXPAND_PROPERTY_DEPTH, value);
    }

    public BigInteger getMaxExpandPropertyDepth() {
	return (BigInteger)this.getValue(MAX_EXPAND_PROPERTY_DEPTH);
    }

    /**
     * Kept as a String rather than a number because validate accepts "infinity" alongside "0" and
     * "1".
     */
    public void setMaxPropfindDepth(String value) {
	this.setValue(MAX_PROPFIND_DEPTH, value);
    }

    public String getMaxPropfindDepth() {
	return (String)this.getValue(MAX_PROPFIND_DEPTH);
    }

    public void setMaxReportResponseElements(BigInteger value) {
	this.setValue(MAX_REPORT_RESPONSE_ELEMENTS, value);
    }

    public BigInteger getMaxReportResponseElements() {
	return (BigInteger)this.getValue(MAX_REPORT_RESPONSE_ELEMENTS);
    }

    public void setAuth(AuthType value) {
	this.setValue(AUTH, value);
    }

    public AuthType getAuth() {
	return (AuthType)this.getValue(AUTH);
    }

    public void setAclDb(AclDbType value) {
	this.setValue(ACL_DB, value);
    }

    public AclDbType getAclDb() {
	return (AclDbType)this.getValue(ACL_DB);
    }

    public void setLockDb(LockDbType value) {
	this.setValue(LOCK_DB, value);
    }

    public LockDbType getLockDb() {
	return (LockDbType)this.getValue(LOCK_DB);
    }

    public void setPropertyDb(PropertyDbType value) {
	this.setValue(PROPERTY_DB, value);
    }

    public PropertyDbType getPropertyDb() {
	return (PropertyDbType)this.getValue(PROPERTY_DB);
    }

    /**
     * Each factory returns a new detached instance; it becomes part of this bean only when passed
     * to the matching setter.
     */
    public AuthType newAuthType() {
	return new AuthType();
    }

    public AclDbType newAclDbType() {
	return new AclDbType();
    }

    public LockDbType newLockDbType() {
	return new LockDbType();
    }

    public PropertyDbType newPropertyDbType() {
	return new PropertyDbType();
    }

    /**
     * Because the list is static, a comparator added here is seen by every instance that shares
     * it.
     */
    public static void addComparator(BeanComparator c) {
	comparators.add(c);
    }

    public static void removeComparator(BeanComparator c) {
	comparators.remove(c);
    }

    /**
     * Accepts either the XML element name or the property constant, and returns null for any name
     * not listed below, including uri and source-uri.
     */
    public Object getDefaultValue(String name) {
	try {
		Object value = null;
		// Extract built in default value, if exists
		if (name.equals("default-owner") || name.equals(DEFAULT_OWNER))	{	// NOI18N
			// Lookup order is the server-wide dav default-owner, then the server user element,
			// then the literal "webservd"; for example, a document with no dav default-owner but a
			// server user element yields that user's value.
			if (xpathEvaluateBoolean("/server/dav/default-owner", this._getDocumentObj())) {	// NOI18N
				value = xpathEvaluate("/server/dav/default-owner", this._getDocumentObj());	// NOI18N
			} else if (xpathEvaluateBoolean("/server/user", this._getDocumentObj())) {	// NOI18N
				value = xpathEvaluate("/server/user", this._getDocumentObj());	// NOI18N
			} else {
				value = new String("webservd");	// NOI18N
			}
			return value;
		}
		if (name.equals("enabled") || name.equals(ENABLED)) {	// NOI18N
			// Always true for this property, without consulting the document.
			value = new Boolean("true");	// NOI18N
			return value;
		}
		if (name.equals("provider") || name.equals(PROVIDER)) {	// NOI18N
			// Uses the server-wide dav provider when present, otherwise "filesystem".
			if (xpathEvaluateBoolean("/server/dav/provider", this._getDocumentObj())) {	// NOI18N
				value = xpathEvaluate("/server/dav/provider", this._getDocumentObj());	// NOI18N
			}
			else value = new String("filesystem");	// NOI18N
			return value;
		}
		if (name.equals("min-lock-timeout") || name.equals(MIN_LOCK_TIMEOUT)) {	// NOI18N
			if (xpathEvaluateBoolean("/server/dav/min-lock-timeout", this._getDocumentObj())) {	// NOI18N
				value = xpathEvaluate("/server/dav/min-lock-timeout", this._getDocumentObj());	// NOI18N
				// An XPath result that comes back as a String is converted so callers get the
				// registered BigDecimal class; text such as "abc" throws NumberFormatException,
				// which the catch below turns into null.
				if (value instanceof String)
					value = new BigDecimal((String)value);
			}
			else {
				value = new BigDecimal("0");	// NOI18N
			}
			return value;
		}
		if (name.equals("max-xml-request-body-size") || name.equals(MAX_XML_REQUEST_BODY_SIZE)) {	// NOI18N
			// Same pattern as the lock timeout: a server-wide value is converted to BigInteger,
			// and with no such element the result is BigInteger 8192.
			if (xpathEvaluateBoolean("/server/dav/max-xml-request-body-size", this._getDocumentObj())) {	// NOI18N
				value = xpathEvaluate("/server/dav/max-xml-request-body-size", this._getDocumentObj());	// NOI18N
				if (value instanceof String)
					value = new BigInteger((String)value);
			}
			else {
				value = new BigInteger("8192");	// NOI18N
			}
			return value;
		}
		if (name.equals("max-expand-property-depth") || name.equals(MAX_EXPAND_PROPERTY_DEPTH)) {	// NOI18N
			// Falls back to 3 when the server-wide dav element is absent.
			if (xpathEvaluateBoolean("/server/dav/max-expand-property-depth", this._getDocumentObj())) {	// NOI18N
				value = xpathEvaluate("/server/dav/max-expand-property-depth", this._getDocumentObj());	// NOI18N
				if (value instanceof String)
					value = new BigInteger((String)value);
			}
			else {
				value = new BigInteger("3");	// NOI18N
			}
			return value;
		}
		if (name.equals("max-propfind-depth") || name.equals(MAX_PROPFIND_DEPTH)) {	// NOI18N
			// No conversion here, since the property's registered class is String; the fallback is
			// "1".
			if (xpathEvaluateBoolean("/server/dav/max-propfind-depth", this._getDocumentObj())) {	// NOI18N
				value = xpathEvaluate("/server/dav/max-propfind-depth", this._getDocumentObj());	// NOI18N
			}
			else value = new String("1");	// NOI18N
			return value;
		}
		if (name.equals("max-report-response-elements") || name.equals(MAX_REPORT_RESPONSE_ELEMENTS)) {	// NOI18N
			// Falls back to 1000 when the server-wide dav element is absent.
			if (xpathEvaluateBoolean("/server/dav/max-report-response-elements", this._getDocumentObj())) {	// NOI18N
				value = xpathEvaluate("/server/dav/max-report-response-elements", this._getDocumentObj());	// NOI18N
				if (value instanceof String)
					value = new BigInteger((String)value);
			}
			else {
				value = new BigInteger("1000");	// NOI18N
			}
			return value;
		}
		if (name.equals("auth") || name.equals(AUTH)) {	// NOI18N
			// Unlike the scalar branches, this one changes the bean: the new child is added under
			// its element name before being returned, so merely asking for the default attaches
			// it. The three branches below behave the same way.
			value = new AuthType();
			this.addValue("auth", value);	// NOI18N
			return value;
		}
		if (name.equals("acl-db") || name.equals(ACL_DB)) {	// NOI18N
			value = new AclDbType();
			this.addValue("acl-db", value);	// NOI18N
			return value;
		}
		if (name.equals("lock-db") || name.equals(LOCK_DB)) {	// NOI18N
			value = new LockDbType();
			this.addValue("lock-db", value);	// NOI18N
			return value;
		}
		if (name.equals("property-db") || name.equals(PROPERTY_DB)) {	// NOI18N
			value = new PropertyDbType();
			this.addValue("property-db", value);	// NOI18N
			return value;
		}
		
	} catch (Throwable t) {
		// Any Throwable, whether from XPath evaluation or number parsing, produces the same null
		// as an unknown name.
		return null;
	}
	return null;
    }

    /**
     * Every property here holds a single value, so the answer is false whatever the name.
     */
    public boolean isMultiple(String name) {
	return false;
    }

    /**
     * Maps a property to its location under virtual-server/dav-collection; enabled, provider and
     * the four nested groups have no entry and fall through to null, as does any unknown name.
     */
    public String getDocumentation(String name) {
        if (name.equals("default-owner") || name.equals(DEFAULT_OWNER)) {	// NOI18N
         	return "/server/virtual-server/dav-collection/default-owner";	// NOI18N
        }
 
        if (name.equals("uri") || name.equals(URI)) {	// NOI18N
         	return "/server/virtual-server/dav-collection/uri";	// NOI18N
        }
 
        if (name.equals("source-uri") || name.equals(SOURCE_URI)) {	// NOI18N
         	return "/server/virtual-server/dav-collection/source-uri";	// NOI18N
        }
 
        if (name.equals("min-lock-timeout") || name.equals(MIN_LOCK_TIMEOUT)) {	// NOI18N
         	return "/server/virtual-server/dav-collection/min-lock-timeout";	// NOI18N
        }
 
        if (name.equals("max-xml-request-body-size") || name.equals(MAX_XML_REQUEST_BODY_SIZE)) {	// NOI18N
         	return "/server/virtual-server/dav-collection/max-xml-request-body-size";	// NOI18N
        }
 
        if (name.equals("max-expand-property-depth") || name.equals(MAX_EXPAND_PROPERTY_DEPTH)) {	// NOI18N
         	return "/server/virtual-server/dav-collection/max-expand-property-depth";	// NOI18N
        }
 
        if (name.equals("max-propfind-depth") || name.equals(MAX_PROPFIND_DEPTH)) {	// NOI18N
         	return "/server/virtual-server/dav-collection/max-propfind-depth";	// NOI18N
        }
 
        if (name.equals("max-report-response-elements") || name.equals(MAX_REPORT_RESPONSE_ELEMENTS)) {	// NOI18N
         	return "/server/virtual-server/dav-collection/max-report-response-elements";	// NOI18N
        }
 
	return null;
    }

    public void validate() throws ValidateException {
	// One failure flag is shared by every check below; the throw that follows each test fires as
	// soon as it is set, so validation stops at the first violated rule.
	boolean restrictionFailure = false;
	// Never set to true, so both URI pattern checks always run.
	boolean restrictionPassed = false;
	// Validating property defaultOwner
	if (getDefaultOwner() != null) {
	    // A null owner is allowed, but an empty string fails the minimum length of one.
	    if (getDefaultOwner().length() < 1)
		restrictionFailure = true;
	    if (restrictionFailure)
		throw new ValidateException("getDefaultOwner() minLength (1)", ValidateException.FailureType.DATA_RESTRICTION, "defaultOwner", this);	// NOI18N
	}
	// Validating property uri
	if (getUri() == null) {
		// uri is the only required scalar; null fails with NULL_VALUE before its pattern is
		// tested.
		throw new ValidateException("getUri() == null", ValidateException.FailureType.NULL_VALUE, "uri", this);	// NOI18N
	}
	if (restrictionPassed != true) {
		boolean result = false;
		// The whole string must start with "/" and may not contain two slashes in a row: "/",
		// "/dav/" and "/a/b" pass, while "//a", "/a//b", "a/b" and "" fail.
		if (getUri().matches("/([^/](/|))*"))	// NOI18N
	    		result = true;
	    	if (result == false)
		    restrictionFailure = true;
	    	if (restrictionFailure)
			throw new ValidateException( "getUri()", ValidateException.FailureType.DATA_RESTRICTION, "uri", this);	// NOI18N
	}
	// Validating property sourceUri
	if (getSourceUri() != null) {
	    if (restrictionPassed != true) {
		    boolean result = false;
		    // Same slash rule as uri, but applied only when a source URI is set.
		    if (getSourceUri().matches("/([^/](/|))*"))	// NOI18N
	    		result = true;
	    	    if (result == false)
		        restrictionFailure = true;
	    	    if (restrictionFailure)
			throw new ValidateException( "getSourceUri()", ValidateException.FailureType.DATA_RESTRICTION, "sourceUri", this);	// NOI18N
	    }
	}
	// Validating property minLockTimeout
	if (getMinLockTimeout() != null) {
	    // Inclusive range 0 to 3600; for example 3600 passes and 3600.5 fails the upper check.
	    if (getMinLockTimeout().compareTo(new BigDecimal("0")) < 0)	// NOI18N
		restrictionFailure = true;
	    if (restrictionFailure)
		throw new ValidateException("getMinLockTimeout() minInclusive (0)", ValidateException.FailureType.DATA_RESTRICTION, "minLockTimeout", this);	// NOI18N
	    if (getMinLockTimeout().compareTo(new BigDecimal("3600")) > 0)	// NOI18N
		restrictionFailure = true;
	    if (restrictionFailure)
		throw new ValidateException("getMinLockTimeout() maxInclusive (3600)", ValidateException.FailureType.DATA_RESTRICTION, "minLockTimeout", this);	// NOI18N
	    // Counts digits after the decimal point in the string form, so 1.500 passes with three
	    // digits and 1.2345 fails on the fourth.
	    String val = getMinLockTimeout().toString();
	    int idx = val.indexOf('.');
	    int count;
	    char c;
	    if (idx >= 0) {
		val = val.substring(idx+1, val.length());
		count = 0;
		for (int i=0; i<val.length(); i++) {
		    c = val.charAt(i);
		    if (Character.isDigit(c)) {
			count++;
			if (count > 3)
			    restrictionFailure = true;
		    }
		    if (restrictionFailure)
			break;
		}
	    }
	    if (restrictionFailure)
		throw new ValidateException("getMinLockTimeout() fractionDigits (3)", ValidateException.FailureType.DATA_RESTRICTION, "minLockTimeout", this);	// NOI18N
	}
	// Validating property maxXmlRequestBodySize
	if (getMaxXmlRequestBodySize() != null) {
	    // Lower bound is -1 rather than 0, and the upper bound is the largest Java int,
	    // 2147483647.
	    if (getMaxXmlRequestBodySize().compareTo(new BigInteger("-1")) < 0)	// NOI18N
		restrictionFailure = true;
	    if (restrictionFailure)
		throw new ValidateException("getMaxXmlRequestBodySize() minInclusive (-1)", ValidateException.FailureType.DATA_RESTRICTION, "maxXmlRequestBodySize", this);	// NOI18N
	    if (getMaxXmlRequestBodySize().compareTo(new BigInteger("2147483647")) > 0)	// NOI18N
		restrictionFailure = true;
	    if (restrictionFailure)
		throw new ValidateException("getMaxXmlRequestBodySize() maxInclusive (2147483647)", ValidateException.FailureType.DATA_RESTRICTION, "maxXmlRequestBodySize", this);	// NOI18N
	}
	// Validating property maxExpandPropertyDepth
	if (getMaxExpandPropertyDepth() != null) {
	    // Inclusive range 0 to 100.
	    if (getMaxExpandPropertyDepth().compareTo(new BigInteger("0")) < 0)	// NOI18N
		restrictionFailure = true;
	    if (restrictionFailure)
		throw new ValidateException("getMaxExpandPropertyDepth() minInclusive (0)", ValidateException.FailureType.DATA_RESTRICTION, "maxExpandPropertyDepth", this);	// NOI18N
	    if (getMaxExpandPropertyDepth().compareTo(new BigInteger("100")) > 0)	// NOI18N
		restrictionFailure = true;
	    if (restrictionFailure)
		throw new ValidateException("getMaxExpandPropertyDepth() maxInclusive (100)", ValidateException.FailureType.DATA_RESTRICTION, "maxExpandPropertyDepth", this);	// NOI18N
	}
	// Validating property maxPropfindDepth
	if (getMaxPropfindDepth() != null) {
	    String[] enumRestrictionMaxPropfindDepth = {"0", "1", "infinity"};	// NOI18N
	    // Preset to failure and cleared only by an exact, case-sensitive match, so "Infinity" or
	    // "2" is rejected with ENUM_RESTRICTION.
	    restrictionFailure = true;
	    for (int i = 0; i < enumRestrictionMaxPropfindDepth.length; ++i) {
		if (enumRestrictionMaxPropfindDepth[i].equals(getMaxPropfindDepth())) {
		    restrictionFailure = false;
		    break;
		}
	    }
	    if (restrictionFailure)
		throw new ValidateException("getMaxPropfindDepth() enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "maxPropfindDepth", this);	// NOI18N
	}
	// Validating property maxReportResponseElements
	if (getMaxReportResponseElements() != null) {
	    // Inclusive range 0 to the largest Java int.
	    if (getMaxReportResponseElements().compareTo(new BigInteger("0")) < 0)	// NOI18N
		restrictionFailure = true;
	    if (restrictionFailure)
		throw new ValidateException("getMaxReportResponseElements() minInclusive (0)", ValidateException.FailureType.DATA_RESTRICTION, "maxReportResponseElements", this);	// NOI18N
	    if (getMaxReportResponseElements().compareTo(new BigInteger("2147483647")) > 0)	// NOI18N
		restrictionFailure = true;
	    if (restrictionFailure)
		throw new ValidateException("getMaxReportResponseElements() maxInclusive (2147483647)", ValidateException.FailureType.DATA_RESTRICTION, "maxReportResponseElements", this);	// NOI18N
	}

	// Group 'auth'
	if (this.getAuth() != null) {
		this.getAuth().validate();
	}
	// Group 'aclDb'
	if (this.getAclDb() != null) {
		this.getAclDb().validate();
	}
	// Group 'lockDb'
	if (this.getLockDb() != null) {
		this.getLockDb().validate();
	}
	// Group 'propertyDb'
	if (this.getPropertyDb() != null) {
		this.getPropertyDb().validate();
	}
    }

    /**
     * Dump the content of this bean into the given buffer
     */
    public void dump(StringBuffer str, String indent){
	// Each entry is written as the indent, the property name, then the indent plus a tab and the
	// value; scalar values are trimmed and wrapped in angle brackets, with "null" for an unset
	// value.
	String s;
	Object o;
	str.append(indent);
	str.append(ENABLED);
	str.append(indent+"\t");
	// Written bare, without brackets, and read through isEnabled, so an unset value prints the
	// library's boolean default.
	str.append((this.isEnabled())?"true":"false");
	this.dumpAttributes(ENABLED, 0, str, indent);
	
	str.append(indent);
	str.append(DEFAULT_OWNER);
	str.append(indent+"\t");
        str.append("<");
	s = this.getDefaultOwner();
	str.append((s==null?"null":s.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(DEFAULT_OWNER, 0, str, indent);

	str.append(indent);
	str.append(URI);
	str.append(indent+"\t");
        str.append("<");
	s = this.getUri();
	str.append((s==null?"null":s.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(URI, 0, str, indent);

	str.append(indent);
	str.append(SOURCE_URI);
	str.append(indent+"\t");
        str.append("<");
	s = this.getSourceUri();
	str.append((s==null?"null":s.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(SOURCE_URI, 0, str, indent);

	str.append(indent);
	str.append(PROVIDER);
	str.append(indent+"\t");
        str.append("<");
	s = this.getProvider();
	str.append((s==null?"null":s.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(PROVIDER, 0, str, indent);

	str.append(indent);
	str.append(MIN_LOCK_TIMEOUT);
	str.append(indent+"\t");
        str.append("<");
	o = this.getMinLockTimeout();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(MIN_LOCK_TIMEOUT, 0, str, indent);

	str.append(indent);
	str.append(MAX_XML_REQUEST_BODY_SIZE);
	str.append(indent+"\t");
        str.append("<");
	o = this.getMaxXmlRequestBodySize();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(MAX_XML_REQUEST_BODY_SIZE, 0, str, indent);

	str.append(indent);
	str.append(MAX_EXPAND_PROPERTY_DEPTH);
	str.append(indent+"\t");
        str.append("<");
	o = this.getMaxExpandPropertyDepth();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(MAX_EXPAND_PROPERTY_DEPTH, 0, str, indent);

	str.append(indent);
	str.append(MAX_PROPFIND_DEPTH);
	str.append(indent+"\t");
        str.append("<");
	s = this.getMaxPropfindDepth();
	str.append((s==null?"null":s.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(MAX_PROPFIND_DEPTH, 0, str, indent);

	str.append(indent);
	str.append(MAX_REPORT_RESPONSE_ELEMENTS);
	str.append(indent+"\t");
        str.append("<");
	o = this.getMaxReportResponseElements();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(MAX_REPORT_RESPONSE_ELEMENTS, 0, str, indent);

	str.append(indent);
	str.append(AUTH);
	// Nested beans render themselves one tab deeper; an absent child prints "null" at that depth
	// instead.
	AuthType auth = this.getAuth();
	if (auth != null) {
		auth.dump(str, indent+"\t");
	} else {
		str.append(indent+"\tnull");
	}
	this.dumpAttributes(AUTH, 0, str, indent);

	str.append(indent);
	str.append(ACL_DB);
	AclDbType aclDb = this.getAclDb();
	if (aclDb != null) {
		aclDb.dump(str, indent+"\t");
	} else {
		str.append(indent+"\tnull");
	}
	this.dumpAttributes(ACL_DB, 0, str, indent);

	str.append(indent);
	str.append(LOCK_DB);
	LockDbType lockDb = this.getLockDb();
	if (lockDb != null) {
		lockDb.dump(str, indent+"\t");
	} else {
		str.append(indent+"\tnull");
	}
	this.dumpAttributes(LOCK_DB, 0, str, indent);

	str.append(indent);
	str.append(PROPERTY_DB);
	PropertyDbType propertyDb = this.getPropertyDb();
	if (propertyDb != null) {
		propertyDb.dump(str, indent+"\t");
	} else {
		str.append(indent+"\tnull");
	}
	this.dumpAttributes(PROPERTY_DB, 0, str, indent);

    }
    /**
     * Starts with the class name and uses "\n  " as the base indent, so each property begins on
     * its own line indented two spaces, and each nested level adds a tab.
     */
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("DavCollectionType\n");
	this.dump(str, "\n  ");
	return str.toString();
    }
}
