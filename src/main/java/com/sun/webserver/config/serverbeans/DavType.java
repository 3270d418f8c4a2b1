/*
 * Holds the DAV settings of a server configuration as a schema2beans bean with twelve
 * single-valued properties: eight scalars and four child beans. They are registered in the
 * constructor and read and written through the base class's getValue and setValue under the bean
 * names declared below. getDefaultValue supplies a fallback for each property, building and
 * attaching child beans on demand, and getDocumentation maps some properties to path strings.
 * validate checks the scalar ranges, one enumeration and a decimal precision, then calls each
 * present child's own validate. dump and dumpBeanNode render the whole tree as indented text,
 * recursing into the children.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class DavType extends ConfigBean {
	/**
	 * Comparators shared by every DavType. Each constructor hands this same Vector to the base
	 * class, and addComparator and removeComparator change it for the whole class.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	/**
	 * Bean-side property names. The hyphenated strings in the constructor are the matching element
	 * names, and getDefaultValue and getDocumentation accept either form.
	 */
	public static final String ENABLED = "Enabled";
	public static final String DEFAULT_OWNER = "DefaultOwner";
	public static final String PROVIDER = "Provider";
	public static final String MIN_LOCK_TIMEOUT = "MinLockTimeout";
	public static final String MAX_XML_REQUEST_BODY_SIZE = "MaxXmlRequestBodySize";
	public static final String MAX_EXPAND_PROPERTY_DEPTH = "MaxExpandPropertyDepth";
	public static final String MAX_PROPFIND_DEPTH = "MaxPropfindDepth";
	public static final String MAX_REPORT_RESPONSE_ELEMENTS = "MaxReportResponseElements";
	public static final String AUTH = "Auth";
	public static final String ACL_DB = "AclDb";
	public static final String LOCK_DB = "LockDb";
	public static final String PROPERTY_DB = "PropertyDb";
	/**
	 * Delegates with options 1, which ends up at initialize; initialize ignores it in this class.
	 */
	public DavType() {
		this(1);
	}
	public DavType(int options) {
		super(comparators, runtimeVersion);
		// Passes 12, the number of createProperty calls that follow.
		initPropertyTables(12);
		// Each call pairs an element name with a bean name, an option value and a Java type. The
		// eight scalars use Boolean, String, BigDecimal or BigInteger, while the last four
		// register child bean classes with a different option value.
		createProperty("enabled", ENABLED, 197392, Boolean.class);
		createProperty("default-owner", DEFAULT_OWNER, 65808, String.class);
		createProperty("provider", PROVIDER, 65808, String.class);
		createProperty("min-lock-timeout", MIN_LOCK_TIMEOUT, 65808, BigDecimal.class);
		createProperty("max-xml-request-body-size", MAX_XML_REQUEST_BODY_SIZE, 65808, BigInteger.class);
		createProperty("max-expand-property-depth", MAX_EXPAND_PROPERTY_DEPTH, 65808, BigInteger.class);
		// Stored as a String so it can hold the word infinity; validate accepts only 0, 1 and
		// infinity.
		createProperty("max-propfind-depth", MAX_PROPFIND_DEPTH, 65808, String.class);
		createProperty("max-report-response-elements", MAX_REPORT_RESPONSE_ELEMENTS, 65808, BigInteger.class);
		createProperty("auth", AUTH, 66064, AuthType.class);
		createProperty("acl-db", ACL_DB, 66064, AclDbType.class);
		createProperty("lock-db", LOCK_DB, 66064, LockDbType.class);
		createProperty("property-db", PROPERTY_DB, 66064, PropertyDbType.class);
		// Runs last, after every property has been created.
		this.initialize(options);
	}
	void initialize(int options) {
	}
	// This attribute is a scalar
	public void setEnabled(boolean value) {
		// Stores the shared Boolean constants rather than new Boolean objects.
		setValue(ENABLED, value ? Boolean.TRUE : Boolean.FALSE);
	}
	public boolean isEnabled() {
		Boolean ret = (Boolean)getValue(ENABLED);
		// When getValue yields null, the library's boolean scalar default is used, so unboxing
		// never hits a null.
		if (ret == null) ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret.booleanValue();
	}
	// This attribute is a scalar
	public void setDefaultOwner(String value) {
		setValue(DEFAULT_OWNER, value);
	}
	public String getDefaultOwner() {
		// Returns whatever getValue yields, so callers and validate must cope with null when the
		// value is unset.
		String ret = (String)getValue(DEFAULT_OWNER);
		return ret;
	}
	// This attribute is a scalar
	public void setProvider(String value) {
		setValue(PROVIDER, value);
	}
	public String getProvider() {
		String ret = (String)getValue(PROVIDER);
		return ret;
	}
	// This attribute is a scalar
	public void setMinLockTimeout(BigDecimal value) {
		setValue(MIN_LOCK_TIMEOUT, value);
	}
	public BigDecimal getMinLockTimeout() {
		BigDecimal ret = (BigDecimal)getValue(MIN_LOCK_TIMEOUT);
		return ret;
	}
	// This attribute is a scalar
	public void setMaxXmlRequestBodySize(BigInteger value) {
		setValue(MAX_XML_REQUEST_BODY_SIZE, value);
	}
	public BigInteger getMaxXmlRequestBodySize() {
		BigInteger ret = (BigInteger)getValue(MAX_XML_REQUEST_BODY_SIZE);
		return ret;
	}
	// This attribute is a scalar
	public void setMaxExpandPropertyDepth(BigInteger value) {
		setValue(MAX_EXPAND_PROPERTY_DEPTH, value);
	}
	public BigInteger getMaxExpandPropertyDepth() {
		BigInteger ret = (BigInteger)getValue(MAX_EXPAND_PROPERTY_DEPTH);
		return ret;
	}
	// This attribute is a scalar
	public void setMaxPropfindDepth(String value) {
		setValue(MAX_PROPFIND_DEPTH, value);
	}
	public String getMaxPropfindDepth() {
		String ret = (String)getValue(MAX_PROPFIND_DEPTH);
		return ret;
	}
	// This attribute is a scalar
	public void setMaxReportResponseElements(BigInteger value) {
		setValue(MAX_REPORT_RESPONSE_ELEMENTS, value);
	}
	public BigInteger getMaxReportResponseElements() {
		BigInteger ret = (BigInteger)getValue(MAX_REPORT_RESPONSE_ELEMENTS);
		return ret;
	}
	public void setAuth(AuthType value) {
		// Replaces the Auth child. validate and dump act on whatever object is stored here.
		setValue(AUTH, value);
	}
	public AuthType getAuth() {
		AuthType ret = (AuthType)getValue(AUTH);
		return ret;
	}
	public void setAclDb(AclDbType value) {
		setValue(ACL_DB, value);
	}
	public AclDbType getAclDb() {
		AclDbType ret = (AclDbType)getValue(ACL_DB);
		return ret;
	}
	public void setLockDb(LockDbType value) {
		setValue(LOCK_DB, value);
	}
	public LockDbType getLockDb() {
		LockDbType ret = (LockDbType)getValue(LOCK_DB);
		return ret;
	}
	public void setPropertyDb(PropertyDbType value) {
		setValue(PROPERTY_DB, value);
	}
	public PropertyDbType getPropertyDb() {
		PropertyDbType ret = (PropertyDbType)getValue(PROPERTY_DB);
		return ret;
	}
	//
	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	//
	public AuthType newAuthType() {
		return new AuthType();
	}
	//
	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	//
	public AclDbType newAclDbType() {
		return new AclDbType();
	}
	//
	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	//
	public LockDbType newLockDbType() {
		return new LockDbType();
	}
	//
	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	//
	public PropertyDbType newPropertyDbType() {
		return new PropertyDbType();
	}
	public static void addComparator(BeanComparator c) {
		// Mutates the static Vector that every DavType constructor passed to the base class.
		comparators.add(c);
	}
	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}
	@Override
	public Object getDefaultValue(String propertyName) {
		// Matches each property by either its element name or its bean name. An unknown name falls
		// through to null. Any Throwable is swallowed and also yields null, including a
		// NullPointerException for a null name or a failure inside the XPath calls.
		try {
			Object result = null;
			if (propertyName.equals("enabled") || propertyName.equals("Enabled")) 
				return (Boolean)new Boolean("true");
			// The owner is taken from the document. If the boolean evaluation of /server/user
			// against the owning document is true, the evaluated /server/user value is returned;
			// otherwise a fixed literal name is used.
			if (propertyName.equals("default-owner") || propertyName.equals("DefaultOwner")) 
				return 
				(xpathEvaluateBoolean("/server/user", this._getDocumentObj())) ? xpathEvaluate("/server/user", this._getDocumentObj()) : (String)new String("webservd");
			if (propertyName.equals("provider") || propertyName.equals("Provider")) 
				return (String)new String("filesystem");
			// These numeric defaults all pass validate: 0 lies in 0..3600, 8192 in -1..2147483647,
			// 3 in 0..100, 1 is an allowed depth and 1000 lies in 0..2147483647.
			if (propertyName.equals("min-lock-timeout") || propertyName.equals("MinLockTimeout")) 
				return (BigDecimal)new BigDecimal("0");
			if (propertyName.equals("max-xml-request-body-size") || propertyName.equals("MaxXmlRequestBodySize")) 
				return (BigInteger)new BigInteger("8192");
			if (propertyName.equals("max-expand-property-depth") || propertyName.equals("MaxExpandPropertyDepth")) 
				return (BigInteger)new BigInteger("3");
			if (propertyName.equals("max-propfind-depth") || propertyName.equals("MaxPropfindDepth")) 
				return (String)new String("1");
			if (propertyName.equals("max-report-response-elements") || propertyName.equals("MaxReportResponseElements")) 
				return (BigInteger)new BigInteger("1000");
			// Child defaults have a side effect. Each call builds a new empty child, attaches it
			// to this bean with addValue and returns it, so asking twice for the Auth default runs
			// addValue twice with two different objects.
			if (propertyName.equals("auth") || propertyName.equals("Auth")) {
				AuthType valueHolder = new AuthType();
				addValue("auth", valueHolder);
				return valueHolder;
			}
			if (propertyName.equals("acl-db") || propertyName.equals("AclDb")) {
				AclDbType valueHolder = new AclDbType();
				addValue("acl-db", valueHolder);
				return valueHolder;
			}
			if (propertyName.equals("lock-db") || propertyName.equals("LockDb")) {
				LockDbType valueHolder = new LockDbType();
				addValue("lock-db", valueHolder);
				return valueHolder;
			}
			if (propertyName.equals("property-db") || propertyName.equals("PropertyDb")) {
				PropertyDbType valueHolder = new PropertyDbType();
				addValue("property-db", valueHolder);
				return valueHolder;
			}
			// Still null here; only names that match none of the twelve properties reach this
			// line.
			return result;
		} catch (Throwable ex) {
			return null;
		}
	}
	/**
	 * Every property is single-valued, so the answer is false for any name, known or unknown.
	 */
	@Override
	public boolean isMultiple(String propertyName) {
		return false;
	}
	/**
	 * Returns a /server/dav path string for the owner and the five numeric and depth limits. It
	 * returns null for Enabled, Provider, the four children and unknown names. Unlike
	 * getDefaultValue, a null name throws here because nothing catches it.
	 */
	@Override
	public String getDocumentation(String propertyName) {
		if (propertyName.equals("enabled") || propertyName.equals("Enabled")) return null;
		if (propertyName.equals("default-owner") || propertyName.equals("DefaultOwner")) return "/server/dav/default-owner";
		if (propertyName.equals("provider") || propertyName.equals("Provider")) return null;
		if (propertyName.equals("min-lock-timeout") || propertyName.equals("MinLockTimeout")) return "/server/dav/min-lock-timeout";
		if (propertyName.equals("max-xml-request-body-size") || propertyName.equals("MaxXmlRequestBodySize")) return "/server/dav/max-xml-request-body-size";
		if (propertyName.equals("max-expand-property-depth") || propertyName.equals("MaxExpandPropertyDepth")) return "/server/dav/max-expand-property-depth";
		if (propertyName.equals("max-propfind-depth") || propertyName.equals("MaxPropfindDepth")) return "/server/dav/max-propfind-depth";
		if (propertyName.equals("max-report-response-elements") || propertyName.equals("MaxReportResponseElements")) return "/server/dav/max-report-response-elements";
		if (propertyName.equals("auth") || propertyName.equals("Auth")) return null;
		if (propertyName.equals("acl-db") || propertyName.equals("AclDb")) return null;
		if (propertyName.equals("lock-db") || propertyName.equals("LockDb")) return null;
		if (propertyName.equals("property-db") || propertyName.equals("PropertyDb")) return null;
		return null;
	}
	//
	// Validation methods
	//
	public void validate() throws ValidateException {
		// One flag is shared by every check. Each check either throws or leaves it false, and the
		// MinLockTimeout fraction scan depends on that, since the scan only ever sets it to true.
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property defaultOwner
		if (getDefaultOwner() != null) {
			restrictionFailure = getDefaultOwner().length() < 1;
			if (restrictionFailure)
				throw new ValidateException("getDefaultOwner() minLength (1)" , ValidateException.FailureType.DATA_RESTRICTION, "defaultOwner", this);
		}		// Validating property minLockTimeout
		if (getMinLockTimeout() != null) {
			// Both bounds are inclusive: 0 and 3600 pass, while -0.5 and 3600.001 fail.
			restrictionFailure = getMinLockTimeout().compareTo(new java.math.BigDecimal("0")) < 0;
			if (restrictionFailure)
				throw new ValidateException("getMinLockTimeout() minInclusive (0)" , ValidateException.FailureType.DATA_RESTRICTION, "minLockTimeout", this);
			restrictionFailure = getMinLockTimeout().compareTo(new java.math.BigDecimal("3600")) > 0;
			if (restrictionFailure)
				throw new ValidateException("getMinLockTimeout() maxInclusive (3600)" , ValidateException.FailureType.DATA_RESTRICTION, "minLockTimeout", this);
			// Counts digits after the point in toString, so the scale matters rather than the
			// value. For example, 12.345 passes, 12.3456 fails, and 1.5000 also fails because
			// BigDecimal keeps its four trailing digits.
			String temp = getMinLockTimeout().toString();
			int index = temp.indexOf('.');
			if (index >= 0) {
				String part = temp.substring(index + 1, temp.length());
				int numDigits = 0;
				for (int i = 0; i < part.length(); i++) {
					if (Character.isDigit(part.charAt(i))) {
						numDigits++;
						// Stopping at the fourth digit is enough to decide the failure.
						if (numDigits > 3) {
							restrictionFailure = true;
							break;
						}
					}
				}
			}
			if (restrictionFailure)
				throw new ValidateException("getMinLockTimeout() fractionDigits (3)" , ValidateException.FailureType.DATA_RESTRICTION, "minLockTimeout", this);
		}		// Validating property maxXmlRequestBodySize
		if (getMaxXmlRequestBodySize() != null) {
			// Accepts -1 through 2147483647, the largest int value; for example, 8192 passes and
			// -2 fails.
			restrictionFailure = getMaxXmlRequestBodySize().compareTo(new java.math.BigInteger("-1")) < 0;
			if (restrictionFailure)
				throw new ValidateException("getMaxXmlRequestBodySize() minInclusive (-1)" , ValidateException.FailureType.DATA_RESTRICTION, "maxXmlRequestBodySize", this);
			restrictionFailure = getMaxXmlRequestBodySize().compareTo(new java.math.BigInteger("2147483647")) > 0;
			if (restrictionFailure)
				throw new ValidateException("getMaxXmlRequestBodySize() maxInclusive (2147483647)" , ValidateException.FailureType.DATA_RESTRICTION, "maxXmlRequestBodySize", this);
		}		// Validating property maxExpandPropertyDepth
		if (getMaxExpandPropertyDepth() != null) {
			// 0 through 100 inclusive, so 101 fails the upper check.
			restrictionFailure = getMaxExpandPropertyDepth().compareTo(new java.math.BigInteger("0")) < 0;
			if (restrictionFailure)
				throw new ValidateException("getMaxExpandPropertyDepth() minInclusive (0)" , ValidateException.FailureType.DATA_RESTRICTION, "maxExpandPropertyDepth", this);
			restrictionFailure = getMaxExpandPropertyDepth().compareTo(new java.math.BigInteger("100")) > 0;
			if (restrictionFailure)
				throw new ValidateException("getMaxExpandPropertyDepth() maxInclusive (100)" , ValidateException.FailureType.DATA_RESTRICTION, "maxExpandPropertyDepth", this);
		}		// Validating property maxPropfindDepth
		if (getMaxPropfindDepth() != null) {
			// Exact, case-sensitive match against three literals. A value such as Infinity or 2 is
			// reported as ENUM_RESTRICTION rather than DATA_RESTRICTION.
			String[] enumVals = new String[]{"0", "1", "infinity"};
			restrictionFailure = true;
			for (int i2 = 0; i2 < enumVals.length; i2++) {
				if (enumVals[i2].equals(getMaxPropfindDepth())) {
					restrictionFailure = false;
					break;
				}
			}
			if (restrictionFailure)
				throw new ValidateException("getMaxPropfindDepth() enumeration test" , ValidateException.FailureType.ENUM_RESTRICTION, "maxPropfindDepth", this);
		}		// Validating property maxReportResponseElements
		if (getMaxReportResponseElements() != null) {
			// 0 through 2147483647 inclusive.
			restrictionFailure = getMaxReportResponseElements().compareTo(new java.math.BigInteger("0")) < 0;
			if (restrictionFailure)
				throw new ValidateException("getMaxReportResponseElements() minInclusive (0)" , ValidateException.FailureType.DATA_RESTRICTION, "maxReportResponseElements", this);
			restrictionFailure = getMaxReportResponseElements().compareTo(new java.math.BigInteger("2147483647")) > 0;
			if (restrictionFailure)
				throw new ValidateException("getMaxReportResponseElements() maxInclusive (2147483647)" , ValidateException.FailureType.DATA_RESTRICTION, "maxReportResponseElements", this);
		}		// Validating property auth
		// Children are checked only after every scalar passes, in the order Auth, AclDb, LockDb,
		// PropertyDb. The first child exception propagates unchanged and skips the rest, and
		// absent children are not checked.
		if (getAuth() != null) {
			getAuth().validate();
		}		// Validating property aclDb
		if (getAclDb() != null) {
			getAclDb().validate();
		}		// Validating property lockDb
		if (getLockDb() != null) {
			getLockDb().validate();
		}		// Validating property propertyDb
		if (getPropertyDb() != null) {
			getPropertyDb().validate();
		}	}
	@Override
	public void dump(StringBuffer str, String indent){
		// Writes the properties in declaration order: the name after the indent, then the value
		// after a deeper indent. Enabled is written bare via isEnabled, so an unset flag shows the
		// fallback. The other scalars are trimmed, wrapped in angle brackets and followed by a
		// newline, with null printed as the word null.
		str.append(indent);
		str.append(ENABLED);
		str.append(indent + "\t");
		str.append((this.isEnabled() ? "true" : "false"));
		this.dumpAttributes(ENABLED, 0, str, indent);
		str.append(indent);
		str.append(DEFAULT_OWNER);
		str.append(indent + "\t");
		str.append("<");
		str.append((this.getDefaultOwner()==null ? "null" : this.getDefaultOwner().toString().trim()));
		str.append(">\n");
		this.dumpAttributes(DEFAULT_OWNER, 0, str, indent);
		str.append(indent);
		str.append(PROVIDER);
		str.append(indent + "\t");
		str.append("<");
		str.append((this.getProvider()==null ? "null" : this.getProvider().toString().trim()));
		str.append(">\n");
		this.dumpAttributes(PROVIDER, 0, str, indent);
		str.append(indent);
		str.append(MIN_LOCK_TIMEOUT);
		str.append(indent + "\t");
		str.append("<");
		str.append((this.getMinLockTimeout()==null ? "null" : this.getMinLockTimeout().toString().trim()));
		str.append(">\n");
		this.dumpAttributes(MIN_LOCK_TIMEOUT, 0, str, indent);
		str.append(indent);
		str.append(MAX_XML_REQUEST_BODY_SIZE);
		str.append(indent + "\t");
		str.append("<");
		str.append((this.getMaxXmlRequestBodySize()==null ? "null" : this.getMaxXmlRequestBodySize().toString().trim()));
		str.append(">\n");
		this.dumpAttributes(MAX_XML_REQUEST_BODY_SIZE, 0, str, indent);
		str.append(indent);
		str.append(MAX_EXPAND_PROPERTY_DEPTH);
		str.append(indent + "\t");
		str.append("<");
		str.append((this.getMaxExpandPropertyDepth()==null ? "null" : this.getMaxExpandPropertyDepth().toString().trim()));
		str.append(">\n");
		this.dumpAttributes(MAX_EXPAND_PROPERTY_DEPTH, 0, str, indent);
		str.append(indent);
		str.append(MAX_PROPFIND_DEPTH);
		str.append(indent + "\t");
		str.append("<");
		str.append((this.getMaxPropfindDepth()==null ? "null" : this.getMaxPropfindDepth().toString().trim()));
		str.append(">\n");
		this.dumpAttributes(MAX_PROPFIND_DEPTH, 0, str, indent);
		str.append(indent);
		str.append(MAX_REPORT_RESPONSE_ELEMENTS);
		str.append(indent + "\t");
		str.append("<");
		str.append((this.getMaxReportResponseElements()==null ? "null" : this.getMaxReportResponseElements().toString().trim()));
		str.append(">\n");
		this.dumpAttributes(MAX_REPORT_RESPONSE_ELEMENTS, 0, str, indent);
		// Each child bean is dumped recursively with one more tab of indent, or shown as the word
		// null when absent. dumpAttributes runs for the entry either way.
		str.append(indent);
		str.append("Auth");
		BaseBean child = (BaseBean)getAuth();
		if (child != null) {
			child.dump(str, indent + "\t");
		}
		else {
			str.append(indent+"\tnull");
		}
		this.dumpAttributes("Auth", 0, str, indent);
		str.append(indent);
		str.append("AclDb");
		BaseBean child1 = (BaseBean)getAclDb();
		if (child1 != null) {
			child1.dump(str, indent + "\t");
		}
		else {
			str.append(indent+"\tnull");
		}
		this.dumpAttributes("AclDb", 0, str, indent);
		str.append(indent);
		str.append("LockDb");
		BaseBean child2 = (BaseBean)getLockDb();
		if (child2 != null) {
			child2.dump(str, indent + "\t");
		}
		else {
			str.append(indent+"\tnull");
		}
		this.dumpAttributes("LockDb", 0, str, indent);
		str.append(indent);
		str.append("PropertyDb");
		BaseBean child3 = (BaseBean)getPropertyDb();
		if (child3 != null) {
			child3.dump(str, indent + "\t");
		}
		else {
			str.append(indent+"\tnull");
		}
		this.dumpAttributes("PropertyDb", 0, str, indent);
	}
	@Override
	public String dumpBeanNode(){
		// Starts with the class name and uses a newline plus two spaces as the indent, so each
		// entry begins on its own line. For example, a Provider of filesystem renders as a
		// newline, two spaces, Provider, then a newline, two spaces and a tab, then <filesystem>
		// and a newline.
		StringBuffer str = new StringBuffer();
		str.append("DavType\n");
		this.dump(str, "\n  ");
		return str.toString();
	}
}
