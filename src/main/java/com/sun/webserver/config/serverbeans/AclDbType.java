/*
 * Holds three optional numeric settings of an ACL database as schema2beans properties: an entry
 * limit, a size limit and an update interval. Values are stored in the inherited property table
 * and read back through typed getters and setters. The constructor registers all three properties,
 * and each accessor then finds its value by the constant name used at registration.
 * getDefaultValue resolves defaults separately: it first asks the bean's own document through
 * XPath and only then falls back to fixed numbers. validate checks the values that are set against
 * inclusive ranges and a limit on fraction digits, and dump renders them as text.
 */
package com.sun.webserver.config.serverbeans;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Vector;

public class AclDbType extends com.sun.webserver.config.ConfigBean {

	// This attribute is an integer (scalar), has default, vector or optional
static public final String MAX_ENTRIES = "MaxEntries";	// NOI18N

	// This attribute is an integer (scalar), has default, vector or optional
static public final String MAX_SIZE = "MaxSize";	// NOI18N

	// This attribute is a decimal (scalar), has default, vector or optional
static public final String UPDATE_INTERVAL = "UpdateInterval";	// NOI18N

	/**
	 * Comparator list kept in a static field and handed to the superclass by each constructor;
	 * addComparator and removeComparator change this one list for the whole class.
	 */
	static Vector comparators = new Vector();
    private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);
	/**
	 * Constructor
	 */
	public AclDbType() {
		// Delegates to the option-taking constructor, so both constructors register the same
		// properties.
		this(1);
	}

	/**
	 * Constructor
	 */
	public AclDbType(int options)
	{
		super(comparators, runtimeVersion);
		// The count matches the three createProperty calls that follow.
		this.initPropertyTables(3);
		// Each call links the XML element name to the bean constant and a Java type; the getters
		// cast to these types, so a type changed here must change the matching getter and setter
		// too.
		this.createProperty("max-entries", MAX_ENTRIES, 			// NOI18N
			65808, BigInteger.class);
		this.createProperty("max-size", MAX_SIZE, 			// NOI18N
			65808, BigInteger.class);
		this.createProperty("update-interval", UPDATE_INTERVAL, 			// NOI18N
			65808, BigDecimal.class);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	// This attribute is an integer (scalar), has default, vector or optional
	public void setMaxEntries(BigInteger value) {
		this.setValue(MAX_ENTRIES, value);
	}

	public BigInteger getMaxEntries() {
		// May return null, which validate allows for; no default is substituted here, so the
		// effective value comes from getDefaultValue.
		return (BigInteger)this.getValue(MAX_ENTRIES);
	}

	// This attribute is an integer (scalar), has default, vector or optional
	public void setMaxSize(BigInteger value) {
		this.setValue(MAX_SIZE, value);
	}

	public BigInteger getMaxSize() {
		return (BigInteger)this.getValue(MAX_SIZE);
	}

	// This attribute is a decimal (scalar), has default, vector or optional
	public void setUpdateInterval(BigDecimal value) {
		this.setValue(UPDATE_INTERVAL, value);
	}

	public BigDecimal getUpdateInterval() {
		return (BigDecimal)this.getValue(UPDATE_INTERVAL);
	}

	public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.remove(c);
	}

	/**
	 * Returns the default value of the property with the supplied name.
	 */
	public Object getDefaultValue(String prop) {
		try {
			Object defaultValue = null;
			// Either the element name or the bean constant selects a property; any other name
			// leaves the result null.
			if (prop.equals("max-entries") || prop.equals(MAX_ENTRIES)) { // NOI18N
				// The document takes precedence: when this XPath evaluates true, its value is
				// used, converted from String to BigInteger, and only otherwise does the fixed
				// default of 10 apply.
				if (xpathEvaluateBoolean("/server/dav/acl-db/max-entries", _getDocumentObj())) { // NOI18N
					defaultValue = xpathEvaluate("/server/dav/acl-db/max-entries", _getDocumentObj());	// NOI18N
					if (defaultValue instanceof String) {
						// A non-numeric string makes this constructor throw, which the catch below
						// turns into a null default.
						defaultValue = new java.math.BigInteger((String)defaultValue);
					}
				} else {
					defaultValue = new java.math.BigInteger("10");
				}
			} else if (prop.equals("max-size") || prop.equals(MAX_SIZE)) { // NOI18N
				if (xpathEvaluateBoolean("/server/dav/acl-db/max-size", _getDocumentObj())) { // NOI18N
					defaultValue = xpathEvaluate("/server/dav/acl-db/max-size", _getDocumentObj());	// NOI18N
					if (defaultValue instanceof String) {
						defaultValue = new java.math.BigInteger((String)defaultValue);
					}
				} else {
					defaultValue = new java.math.BigInteger("8192");
				}
			} else if (prop.equals("update-interval") || prop.equals(UPDATE_INTERVAL)) { // NOI18N
				if (xpathEvaluateBoolean("/server/dav/acl-db/update-interval", _getDocumentObj())) { // NOI18N
					defaultValue = xpathEvaluate("/server/dav/acl-db/update-interval", _getDocumentObj());	// NOI18N
					if (defaultValue instanceof String) {
						defaultValue = new java.math.BigDecimal((String)defaultValue);
					}
				} else {
					// Update interval falls back to zero, the lowest value validate accepts for
					// it.
					defaultValue = new java.math.BigDecimal("0");
				}
			}
			return defaultValue;
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * Returns true if the property is allowed to have multiple
	 * entries, false otherwise.
	 */
	public boolean isMultiple(String prop) {
		// Every property here is a single scalar, so no name returns true.
		return false;

	}

	/**
	 * Returns the documentation path of the property with the supplied name, or null.
	 */
	public String getDocumentation(String prop) {
		// Accepts both name forms, as getDefaultValue does; names without a path give null.
		if (prop.equals("max-entries") || prop.equals(MAX_ENTRIES)) { // NOI18N
			return "/server/virtual-server/dav-collection/acl-db/max-entries";
		} else if (prop.equals("max-size") || prop.equals(MAX_SIZE)) { // NOI18N
			return "/server/virtual-server/dav-collection/acl-db/max-size";
		} else if (prop.equals("update-interval") || prop.equals(UPDATE_INTERVAL)) { // NOI18N
			return "/server/virtual-server/dav-collection/acl-db/update-interval";
		}
		return null;
	}

	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		// The flag is never cleared in this method, so the first failing check throws at once and
		// the checks after it do not run.
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property maxEntries
		if (getMaxEntries() != null) {
			// Unset values are skipped; a set value must lie in 1 to 2147483647 inclusive, so 0
			// fails the minimum check and 2147483648 fails the maximum, each with its own message.
			if (getMaxEntries().compareTo(new java.math.BigInteger("1")) < 0) {	// NOI18N
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getMaxEntries() minInclusive (1)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "maxEntries", this);	// NOI18N
			}
			if (getMaxEntries().compareTo(new java.math.BigInteger("2147483647")) > 0) {	// NOI18N
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getMaxEntries() maxInclusive (2147483647)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "maxEntries", this);	// NOI18N
			}
		}
		// Validating property maxSize
		if (getMaxSize() != null) {
			// Size may go down to -1 while -2 fails; the upper bound is the same 2147483647.
			if (getMaxSize().compareTo(new java.math.BigInteger("-1")) < 0) {	// NOI18N
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getMaxSize() minInclusive (-1)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "maxSize", this);	// NOI18N
			}
			if (getMaxSize().compareTo(new java.math.BigInteger("2147483647")) > 0) {	// NOI18N
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getMaxSize() maxInclusive (2147483647)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "maxSize", this);	// NOI18N
			}
		}
		// Validating property updateInterval
		if (getUpdateInterval() != null) {
			// Range is 0 to 3600 inclusive, compared with compareTo, which ignores scale, so
			// 3600.0 passes.
			if (getUpdateInterval().compareTo(new java.math.BigDecimal("0")) < 0) {	// NOI18N
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getUpdateInterval() minInclusive (0)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "updateInterval", this);	// NOI18N
			}
			if (getUpdateInterval().compareTo(new java.math.BigDecimal("3600")) > 0) {	// NOI18N
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getUpdateInterval() maxInclusive (3600)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "updateInterval", this);	// NOI18N
			}
			// Fraction digits are counted in the decimal's string form, so scale matters: 1.25 has
			// two and passes, while 1.2500 has four and fails even though it equals 1.25.
			String strValue = getUpdateInterval().toString();
			int dotPos = strValue.indexOf('.');
			if (dotPos >= 0) {
				String fracDigits = strValue.substring(dotPos + 1, strValue.length());
				int nn = 0;
				for (int i = 0; i < fracDigits.length(); ++i) {
					if (Character.isDigit(fracDigits.charAt(i))) {
						++nn;
						// Stops at the fourth digit, so at most three places after the point are
						// allowed.
						if (nn > 3) {
							restrictionFailure = true;
							break;
						}
					}
				}
			}
			if (restrictionFailure) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getUpdateInterval() fractionDigits (3)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "updateInterval", this);	// NOI18N
			}
		}
	}

	/**
	 * Dumps the contents of this bean into the supplied buffer.
	 */
	public void dump(StringBuffer str, String indent){
		String s;
		// Each property is written as its constant name and then its value in angle brackets after
		// a tab-extended indent, with the text null for an unset value, followed by any
		// attributes.
		str.append(indent);
		str.append(MAX_ENTRIES);
		str.append(indent+"\t");
		str.append("<");
		s = (getMaxEntries() == null) ? "null" : getMaxEntries().toString();
		str.append(s==null?s:s.trim());
		str.append(">\n");
		this.dumpAttributes(MAX_ENTRIES, 0, str, indent);

		str.append(indent);
		str.append(MAX_SIZE);
		str.append(indent+"\t");
		str.append("<");
		s = (getMaxSize() == null) ? "null" : getMaxSize().toString();
		str.append(s==null?s:s.trim());
		str.append(">\n");
		this.dumpAttributes(MAX_SIZE, 0, str, indent);

		str.append(indent);
		str.append(UPDATE_INTERVAL);
		str.append(indent+"\t");
		str.append("<");
		s = (getUpdateInterval() == null) ? "null" : getUpdateInterval().toString();
		str.append(s==null?s:s.trim());
		str.append(">\n");
		this.dumpAttributes(UPDATE_INTERVAL, 0, str, indent);

	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("AclDbType\n");
		// The indent begins with a newline, so each property starts on its own line, indented two
		// spaces under the class-name header.
		this.dump(str, "\n  ");
		return str.toString();
	}
}
