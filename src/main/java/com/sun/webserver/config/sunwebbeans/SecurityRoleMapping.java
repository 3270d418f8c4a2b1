package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Maps one mandatory role name to lists of principal names and group names. Each principal name
 * can carry a class-name attribute.
 */
public class SecurityRoleMapping extends BaseBean {

	/**
	 * This static list is shared by every SecurityRoleMapping, so adding or removing a comparator
	 * affects all of them.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String ROLE_NAME = "RoleName";	// NOI18N

	public static final String PRINCIPAL_NAME = "PrincipalName";	// NOI18N
	public static final String PRINCIPALNAMECLASSNAME = "PrincipalNameClassName";	// NOI18N

	public static final String GROUP_NAME = "GroupName";	// NOI18N

	public SecurityRoleMapping() {
		this(1);
	}

	public SecurityRoleMapping(int options) {
		super(comparators, runtimeVersion);
		// 3 properties
		this.initPropertyTables(3);
		this.createProperty("role-name", ROLE_NAME, 65824, String.class);
		this.createProperty("principal-name", PRINCIPAL_NAME, 65858, String.class);
		// The class-name attribute hangs off the principal-name property, so its values are
		// indexed in the same way as the principal names.
		this.createAttribute(PRINCIPAL_NAME, "class-name", "ClassName", 513, null, null);
		this.createProperty("group-name", GROUP_NAME, 65858, String.class);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	// This attribute is mandatory
	public void setRoleName(String value) {
		setValue(ROLE_NAME, value);
	}

	public String getRoleName() {
		return (String) getValue(ROLE_NAME);
	}

	/**
	 * Always returns the empty string, whatever value is currently set.
	 */
	public String fetchDefaultRoleName() {
		return "";
	}

	// This attribute is an array of String
	public void setPrincipalName(int index, String value) {
		setValue(PRINCIPAL_NAME, index, value);
	}

	public String getPrincipalName(int index) {
		return (String) getValue(PRINCIPAL_NAME, index);
	}

	// Return the number of properties
	public int sizePrincipalName() {
		return size(PRINCIPAL_NAME);
	}

	public void setPrincipalName(String[] value) {
		setValue(PRINCIPAL_NAME, value);
	}

	public String[] getPrincipalName() {
		return (String[]) getValues(PRINCIPAL_NAME);
	}

	// Add method for attribute
	public int addPrincipalName(String value) {
		return addValue(PRINCIPAL_NAME, value);
	}

	// Remove method for attribute
	public int removePrincipalName(String value) {
		return removeValue(PRINCIPAL_NAME, value);
	}

	// Set an optional attribute
	public void setPrincipalNameClassName(int index, String value) {
		// With no principal names there is no entry to hold the attribute, so an empty principal
		// name is added first. After that step, only index 0 exists.
		if (size(PRINCIPAL_NAME) == 0) {
			addValue(PRINCIPAL_NAME, "");
		}
		this.setAttributeValue(PRINCIPAL_NAME, index, "ClassName", value);
	}

	// This attribute is optional
	public String getPrincipalNameClassName(int index) {
		// Returns null for an empty list instead of reading an index that does not exist.
		if (size(PRINCIPAL_NAME) == 0) {
			return null;
		}
		return this.getAttributeValue(PRINCIPAL_NAME, index, "ClassName");
	}

	// Return the number of principal names carrying the attribute
	public int sizePrincipalNameClassName() {
		// Counts every principal name, whether or not it has a class name set.
		return size(PRINCIPAL_NAME);
	}

	// This attribute is an array of String
	public void setGroupName(int index, String value) {
		setValue(GROUP_NAME, index, value);
	}

	public String getGroupName(int index) {
		return (String) getValue(GROUP_NAME, index);
	}

	// Return the number of properties
	public int sizeGroupName() {
		return size(GROUP_NAME);
	}

	public void setGroupName(String[] value) {
		setValue(GROUP_NAME, value);
	}

	public String[] getGroupName() {
		return (String[]) getValues(GROUP_NAME);
	}

	// Add method for attribute
	public int addGroupName(String value) {
		return addValue(GROUP_NAME, value);
	}

	// Remove method for attribute
	public int removeGroupName(String value) {
		return removeValue(GROUP_NAME, value);
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	/**
	 * Requires a non-null role name and at least one principal name or group name.
	 * Checks run in that order and stop at the first failure.
	 */
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property roleName
		if (getRoleName() == null) {
			throw new ValidateException("getRoleName() == null", ValidateException.FailureType.NULL_VALUE, "roleName", this);	// NOI18N
		}
		// Validating property principalName has choice [0,n]
		restrictionPassed = false;
		restrictionFailure = false;
		if (sizePrincipalName() > 0) {
			restrictionPassed = true;
		}
		// Validating property groupName has choice [0,n]
		restrictionPassed = false;
		restrictionFailure = false;
		if (sizeGroupName() > 0) {
			restrictionPassed = true;
		}
		// Restriction validation checking
		if (sizePrincipalName() == 0 && sizeGroupName() == 0)
			throw new ValidateException("required properties: sizePrincipalName() == 0 && sizeGroupName() == 0", ValidateException.FailureType.NULL_VALUE, "PrincipalName", this);
	}

	// Dump the content of this bean into the given buffer.
	@Override
	public void dump(StringBuffer str, String indent) {
		String s;
		Object o;
		s = "RoleName";	// NOI18N
		str.append(indent);
		str.append(s);
		str.append(indent + "\t");
		str.append("<");
		o = getRoleName();
		str.append(o == null ? "null" : o.toString().trim());	// NOI18N
		str.append(">\n");
		this.dumpAttributes(ROLE_NAME, 0, str, indent);

		s = "PrincipalName";	// NOI18N
		str.append(indent);
		str.append(s + "[" + sizePrincipalName() + "]");	// NOI18N
		// Principal names are plain strings, so each one is written inline in angle brackets
		// rather than dumped as a nested bean.
		for (int i = 0; i < sizePrincipalName(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = getPrincipalName(i);
			str.append(o == null ? "null" : o.toString().trim());	// NOI18N
			str.append(">\n");

			// Dumped per index, so the class-name of each principal follows that principal.
			this.dumpAttributes(PRINCIPAL_NAME, i, str, indent);
		}
		s = "GroupName";	// NOI18N
		str.append(indent);
		str.append(s + "[" + sizeGroupName() + "]");	// NOI18N
		for (int i = 0; i < sizeGroupName(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = getGroupName(i);
			str.append(o == null ? "null" : o.toString().trim());	// NOI18N
			str.append(">\n");
			// Dumped per index, so any attributes of a group name follow that entry.
			this.dumpAttributes(GROUP_NAME, i, str, indent);
		}
	}

  @Override
  public String dumpBeanNode(){
	  StringBuffer str = new StringBuffer();
	  str.append("SecurityRoleMapping\n");	// NOI18N
	  this.dump(str, "\n  ");	// NOI18N
	  return str.toString();
  }
}
