/*
 * Holds two optional string settings, an authentication source and an authentication recipient, in
 * the superclass's property tables, reached through typed getters and setters keyed by the
 * bean-name constants. The constructor registers both properties before calling initialize.
 * validate then checks any value that is set against a fixed list of allowed words. The static
 * comparator list is shared by all instances and handed to the superclass as each one is built.
 * dump and dumpBeanNode render the current values as indented text.
 */
package com.sun.webserver.config.serverbeans;

import java.util.Vector;

public class MessagePolicyType extends com.sun.webserver.config.ConfigBean {
	/**
	 * Shared by every instance; addComparator and removeComparator change the list given to each
	 * bean built afterwards.
	 */
	static Vector comparators = new Vector();

	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(
			5, 0, 0);

	public static final String AUTH_SOURCE = "AuthSource";

	public static final String AUTH_RECIPIENT = "AuthRecipient";

	public MessagePolicyType() {
		this(1);
	}

	public MessagePolicyType(int options) {
		super(comparators, runtimeVersion);
		// The table size 2 equals the number of createProperty calls that follow.
		initPropertyTables(2);
		this.createProperty("auth-source", AUTH_SOURCE,
				65808,
				java.lang.String.class);
		this.createProperty("auth-recipient", AUTH_RECIPIENT,
				65808,
				java.lang.String.class);
		// initialize has an empty body here, so options has no further effect.
		this.initialize(options);
	}

	void initialize(int options) {
	}

	public void setAuthSource(String value) {
		setValue(AUTH_SOURCE, value);
	}

	public String getAuthSource() {
		return (String) getValue(AUTH_SOURCE);
	}

	public void setAuthRecipient(String value) {
		setValue(AUTH_RECIPIENT, value);
	}

	public String getAuthRecipient() {
		return (String) getValue(AUTH_RECIPIENT);
	}

	public static void addComparator(
			org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(
			org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.remove(c);
	}

	public Object getDefaultValue(String propertyName) {
		return null;
	}

	public boolean isMultiple(String propertyName) {
		return false;
	}

	/**
	 * Matches either the element name or the bean name; any other name yields null. A null
	 * propertyName throws NullPointerException from equals.
	 */
	public String getDocumentation(String propertyName) {
		String key = null;
		if (propertyName.equals("auth-source")
				|| propertyName.equals("AuthSource")) {
			key = "/server/soap-auth-provider/response-policy/auth-source";
		} else if (propertyName.equals("auth-recipient")
				|| propertyName.equals("AuthRecipient")) {
			key = "/server/soap-auth-provider/response-policy/auth-recipient";
		}
		return key;
	}

	/**
	 * A null value passes. A set value must equal a listed word exactly, case and spaces included,
	 * so "Sender" or " sender" throws ENUM_RESTRICTION. The source is checked before the
	 * recipient, so only the first failure is reported.
	 */
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		if (this.getAuthSource() != null) {
			restrictionFailure = false;
			restrictionPassed = false;
			String[] enumVals = { "sender", "content" };
			for (int i = 0; i < enumVals.length; i++) {
				if (enumVals[i].equals(this.getAuthSource())) {
					restrictionPassed = true;
					break;
				}
			}
			if (!restrictionPassed)
				restrictionFailure = true;
			if (restrictionFailure)
				throw new org.netbeans.modules.schema2beans.ValidateException(
						"getAuthSource() enumeration test",
						org.netbeans.modules.schema2beans.ValidateException.FailureType.ENUM_RESTRICTION,
						"authSource", this);
		}
		if (this.getAuthRecipient() != null) {
			restrictionFailure = false;
			restrictionPassed = false;
			String[] enumVals = { "before-content", "after-content" };
			for (int i = 0; i < enumVals.length; i++) {
				if (enumVals[i].equals(this.getAuthRecipient())) {
					restrictionPassed = true;
					break;
				}
			}
			if (!restrictionPassed)
				restrictionFailure = true;
			if (restrictionFailure)
				throw new org.netbeans.modules.schema2beans.ValidateException(
						"getAuthRecipient() enumeration test",
						org.netbeans.modules.schema2beans.ValidateException.FailureType.ENUM_RESTRICTION,
						"authRecipient", this);
		}
	}

	/**
	 * For source "sender" and indent "\n  ", this appends "\n  AuthSource\n  \t<sender>\n". Values
	 * are trimmed, and a missing value prints as <null>.
	 */
	public void dump(StringBuffer str, String indent) {
		String s;
		Object o;
		str.append(indent);
		str.append("AuthSource");
		str.append(indent + "\t");
		str.append("<");
		o = this.getAuthSource();
		s = (o == null) ? "null" : o.toString().trim();
		str.append(s);
		str.append(">\n");
		this.dumpAttributes(AUTH_SOURCE, 0, str, indent);
		str.append(indent);
		str.append("AuthRecipient");
		str.append(indent + "\t");
		str.append("<");
		o = this.getAuthRecipient();
		s = (o == null) ? "null" : o.toString().trim();
		str.append(s);
		str.append(">\n");
		this.dumpAttributes(AUTH_RECIPIENT, 0, str, indent);
	}

	public String dumpBeanNode() {
		StringBuffer str = new StringBuffer();
		str.append("MessagePolicyType\n");
		this.dump(str, "\n  ");
		return str.toString();
	}

}
