package com.sun.webserver.config.serverbeans;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.Common;

/**
 * Bean for the acl-cache settings: an on/off flag and three optional numeric limits. Each is
 * stored in the inherited property table under the names declared above.
 */
public class AclCacheType extends com.sun.webserver.config.ConfigBean {

	// This attribute is boolean (scalar), has default, vector or optional
	static public final String ENABLED = "Enabled";	// NOI18N

	// This attribute is an integer (scalar), has default, vector or optional
	static public final String MAX_USERS = "MaxUsers";	// NOI18N

	// This attribute is an integer (scalar), has default, vector or optional
	static public final String MAX_GROUPS_PER_USER = "MaxGroupsPerUser";	// NOI18N

	// This attribute is a decimal (scalar), has default, vector or optional
	static public final String MAX_AGE = "MaxAge";	// NOI18N

	/**
	 * This vector is shared by every instance. addComparator and removeComparator change it for
	 * all beans of this class, and the constructor hands it to the superclass.
	 */
	static Vector comparators = new Vector();
	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);
	/**
	 * Constructor
	 */
	public AclCacheType() {
		// The no-argument form always passes options 1, and initialize ignores options in this
		// class.
		this(1);
	}

	/**
	 * Constructor
	 */
	public AclCacheType(int options)
	{
		super(comparators, runtimeVersion);
		// The table is sized for exactly the four properties created below, so adding a property
		// means raising this count.
		this.initPropertyTables(4);
		// The first name is the element name and the second the bean property name;
		// getDefaultValue and getDocumentation accept either.
		this.createProperty("enabled", ENABLED, 			// NOI18N
			197392, Boolean.class);
		this.createProperty("max-users", MAX_USERS, 			// NOI18N
			65808, BigInteger.class);
		this.createProperty("max-groups-per-user", MAX_GROUPS_PER_USER, 			// NOI18N
			65808, BigInteger.class);
		this.createProperty("max-age", MAX_AGE, 			// NOI18N
			65808, BigDecimal.class);
		// This runs last, so every property already exists when initialize is called.
		this.initialize(options);
	}

	void initialize(int options) {
	}

	// This attribute is boolean (scalar), has default, vector or optional
	public void setEnabled(boolean value) {
		// This stores the shared Boolean constants rather than new Boolean objects.
		this.setValue(ENABLED, value ? Boolean.TRUE : Boolean.FALSE);
	}

	public boolean isEnabled() {
		Boolean ret = (Boolean) this.getValue(ENABLED);
		// An unset flag falls back to the library scalar default instead of unboxing null. This
		// fallback is separate from the "true" reported by getDefaultValue.
		if (ret == null) ret = (java.lang.Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret;
	}

	// This attribute is an integer (scalar), has default, vector or optional
	public void setMaxUsers(BigInteger value) {
		this.setValue(MAX_USERS, value);
	}

	/**
	 * This returns null when unset; the default of 200 is reported only through getDefaultValue.
	 */
	public BigInteger getMaxUsers() {
		return (BigInteger)this.getValue(MAX_USERS);
	}

	// This attribute is an integer (scalar), has default, vector or optional
	public void setMaxGroupsPerUser(BigInteger value) {
		this.setValue(MAX_GROUPS_PER_USER, value);
	}

	public BigInteger getMaxGroupsPerUser() {
		return (BigInteger)this.getValue(MAX_GROUPS_PER_USER);
	}

	// This attribute is a decimal (scalar), has default, vector or optional
	public void setMaxAge(BigDecimal value) {
		this.setValue(MAX_AGE, value);
	}

	public BigDecimal getMaxAge() {
		return (BigDecimal)this.getValue(MAX_AGE);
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
		// Any Throwable, including a NullPointerException from a null prop, turns into a null
		// result.
		try {
			Object defaultValue = null;
			// The element name and the property constant both match, so "max-users" and "MaxUsers"
			// give the same default.
			if (prop.equals("enabled") || prop.equals(ENABLED)) { // NOI18N
				defaultValue = new Boolean("true");
			} else if (prop.equals("max-users") || prop.equals(MAX_USERS)) { // NOI18N
				defaultValue = new java.math.BigInteger("200");
			} else if (prop.equals("max-groups-per-user") || prop.equals(MAX_GROUPS_PER_USER)) { // NOI18N
				defaultValue = new java.math.BigInteger("4");
			} else if (prop.equals("max-age") || prop.equals(MAX_AGE)) { // NOI18N
				// The default of 120 has no fractional digits, so it passes the three-digit
				// fraction check in validate.
				defaultValue = new java.math.BigDecimal("120");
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
		// No property of this bean repeats, so every name gives false, unknown names included.
		return false;

	}

	/**
	 * Returns the documentation path of the property with the supplied name, or null.
	 */
	public String getDocumentation(String prop) {
		// enabled has no documentation path, so it returns null like an unknown name.
		if (prop.equals("max-users") || prop.equals(MAX_USERS)) { // NOI18N
			return "/server/acl-cache/max-users";
		} else if (prop.equals("max-groups-per-user") || prop.equals(MAX_GROUPS_PER_USER)) { // NOI18N
			return "/server/acl-cache/max-groups-per-user";
		} else if (prop.equals("max-age") || prop.equals(MAX_AGE)) { // NOI18N
			return "/server/acl-cache/max-age";
		}
		return null;
	}

	/**
	 * Unset properties are skipped, so a bean with nothing set always validates. Each set value is
	 * checked against its inclusive lower bound, then its upper bound.
	 */
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property maxUsers
		if (getMaxUsers() != null) {
			// Zero or a negative number fails; 1 passes.
			if (getMaxUsers().compareTo(new java.math.BigInteger("1")) < 0) {	// NOI18N
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getMaxUsers() minInclusive (1)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "maxUsers", this);	// NOI18N
			}
			// 1048576 itself passes; 1048577 fails.
			if (getMaxUsers().compareTo(new java.math.BigInteger("1048576")) > 0) {	// NOI18N
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getMaxUsers() maxInclusive (1048576)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "maxUsers", this);	// NOI18N
			}
		}
		// Validating property maxGroupsPerUser
		if (getMaxGroupsPerUser() != null) {
			if (getMaxGroupsPerUser().compareTo(new java.math.BigInteger("1")) < 0) {	// NOI18N
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getMaxGroupsPerUser() minInclusive (1)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "maxGroupsPerUser", this);	// NOI18N
			}
			if (getMaxGroupsPerUser().compareTo(new java.math.BigInteger("1024")) > 0) {	// NOI18N
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getMaxGroupsPerUser() maxInclusive (1024)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "maxGroupsPerUser", this);	// NOI18N
			}
		}
		// Validating property maxAge
		if (getMaxAge() != null) {
			// 0 fails while 0.001 passes.
			if (getMaxAge().compareTo(new java.math.BigDecimal("0.001")) < 0) {	// NOI18N
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getMaxAge() minInclusive (0.001)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "maxAge", this);	// NOI18N
			}
			if (getMaxAge().compareTo(new java.math.BigDecimal("3600")) > 0) {	// NOI18N
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getMaxAge() maxInclusive (3600)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "maxAge", this);	// NOI18N
			}
			// This counts the digits after the decimal point in the string form. 1.5 passes with
			// one digit and 1.2345 fails with four. BigDecimal keeps its scale, so 1.5000 also
			// fails.
			String strValue = getMaxAge().toString();
			int dotPos = strValue.indexOf('.');
			if (dotPos >= 0) {
				String fracDigits = strValue.substring(dotPos + 1, strValue.length());
				int nn = 0;
				for (int i = 0; i < fracDigits.length(); ++i) {
					if (Character.isDigit(fracDigits.charAt(i))) {
						++nn;
						if (nn > 3) {
							restrictionFailure = true;
							break;
						}
					}
				}
			}
			if (restrictionFailure) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getMaxAge() fractionDigits (3)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "maxAge", this);	// NOI18N
			}
		}
	}

	/**
	 * Dumps the contents of this bean into the supplied buffer.
	 */
	public void dump(StringBuffer str, String indent){
		// The boolean prints bare with no newline. The other properties print as <value> followed
		// by a newline, and unset values print as <null>.
		String s;
		str.append(indent);
		str.append(ENABLED);
		str.append(indent+"\t");
		str.append(isEnabled()?"true":"false");
		this.dumpAttributes(ENABLED, 0, str, indent);

		str.append(indent);
		str.append(MAX_USERS);
		str.append(indent+"\t");
		str.append("<");
		s = (getMaxUsers() == null) ? "null" : getMaxUsers().toString();
		str.append(s==null?s:s.trim());
		str.append(">\n");
		this.dumpAttributes(MAX_USERS, 0, str, indent);

		str.append(indent);
		str.append(MAX_GROUPS_PER_USER);
		str.append(indent+"\t");
		str.append("<");
		s = (getMaxGroupsPerUser() == null) ? "null" : getMaxGroupsPerUser().toString();
		str.append(s==null?s:s.trim());
		str.append(">\n");
		this.dumpAttributes(MAX_GROUPS_PER_USER, 0, str, indent);

		str.append(indent);
		str.append(MAX_AGE);
		str.append(indent+"\t");
		str.append("<");
		s = (getMaxAge() == null) ? "null" : getMaxAge().toString();
		str.append(s==null?s:s.trim());
		str.append(">\n");
		this.dumpAttributes(MAX_AGE, 0, str, indent);

	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("AclCacheType\n");
		// The leading newline in the indent starts each property on its own line, indented by two
		// spaces.
		this.dump(str, "\n  ");
		return str.toString();
	}
}
