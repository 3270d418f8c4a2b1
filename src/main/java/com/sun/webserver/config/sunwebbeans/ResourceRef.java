/*
 * Holds a resource reference as a schema2beans node: two required strings, the reference name and
 * the JNDI name, plus an optional nested DefaultResourcePrincipal bean. The constructor registers
 * the three properties, and the typed accessors read and write them through BaseBean by their
 * constants. validate and dump walk them in the same order, descending into the nested bean when
 * it is set. newDefaultResourcePrincipal only builds a detached bean, which joins this node once
 * it is passed to setDefaultResourcePrincipal.
 */
package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class ResourceRef extends BaseBean {

	/**
	 * One Vector for the whole class, passed to BaseBean by every constructor call, so a
	 * comparator added through addComparator applies to all ResourceRef nodes.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String RES_REF_NAME = "ResRefName";	// NOI18N

	public static final String JNDI_NAME = "JndiName";	// NOI18N

	public static final String DEFAULT_RESOURCE_PRINCIPAL = "DefaultResourcePrincipal";	// NOI18N

	public ResourceRef() {
		this(1);
	}

	public ResourceRef(int options) {
		super(comparators, runtimeVersion);
		// 3 properties
		this.initPropertyTables(3);
		this.createProperty("res-ref-name", RES_REF_NAME, 65824, String.class);
		this.createProperty("jndi-name", JNDI_NAME, 65824, String.class);
		// Unlike the two string properties, this one holds a nested bean class, which is what lets
		// validate and dump recurse into it.
		this.createProperty("default-resource-principal", DEFAULT_RESOURCE_PRINCIPAL, 66064, DefaultResourcePrincipal.class);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	// This attribute is mandatory
	public void setResRefName(String value) {
		setValue(RES_REF_NAME, value);
	}

	public String getResRefName() {
		return (String) getValue(RES_REF_NAME);
	}

	/**
	 * Returns a fixed empty string and leaves the stored reference name untouched.
	 */
	public String fetchDefaultResRefName() {
		return "";
	}

	// This attribute is mandatory
	public void setJndiName(String value) {
		setValue(JNDI_NAME, value);
	}

	public String getJndiName() {
		return (String) getValue(JNDI_NAME);
	}

	public String fetchDefaultJndiName() {
		return "";
	}

	// This attribute is optional
	public void setDefaultResourcePrincipal(DefaultResourcePrincipal value) {
		setValue(DEFAULT_RESOURCE_PRINCIPAL, value);
	}

	public DefaultResourcePrincipal getDefaultResourcePrincipal() {
		return (DefaultResourcePrincipal) getValue(DEFAULT_RESOURCE_PRINCIPAL);
	}

	//
	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public DefaultResourcePrincipal newDefaultResourcePrincipal() {
		return new DefaultResourcePrincipal();
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	/**
	 * Stops at the first failure: a null reference name is reported before a null JNDI name. The
	 * nested principal is validated only after both strings pass, and only when it is present.
	 */
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property resRefName
		if (getResRefName() == null) {
			throw new ValidateException("getResRefName() == null", ValidateException.FailureType.NULL_VALUE, "resRefName", this);	// NOI18N
		}
		// Validating property jndiName
		if (getJndiName() == null) {
			throw new ValidateException("getJndiName() == null", ValidateException.FailureType.NULL_VALUE, "jndiName", this);	// NOI18N
		}
		// Validating property defaultResourcePrincipal
		if (getDefaultResourcePrincipal() != null) {
			getDefaultResourcePrincipal().validate();
		}
	}

	// Dump the content of this bean into the given buffer.
	@Override
	public void dump(StringBuffer str, String indent) {
		String s;
		Object o;
		BaseBean n;
		s = "ResRefName";	// NOI18N
		str.append(indent);
		str.append(s);
		str.append(indent + "\t");
		str.append("<");
		o = getResRefName();
		// Values are trimmed for display only; a stored " a " prints as <a>, and the stored value
		// is unchanged.
		str.append(o == null ? "null" : o.toString().trim());	// NOI18N
		str.append(">\n");
		this.dumpAttributes(RES_REF_NAME, 0, str, indent);

		s = "JndiName";	// NOI18N
		str.append(indent);
		str.append(s);
		str.append(indent + "\t");
		str.append("<");
		o = getJndiName();
		str.append(o == null ? "null" : o.toString().trim());	// NOI18N
		str.append(">\n");
		this.dumpAttributes(JNDI_NAME, 0, str, indent);

		s = "DefaultResourcePrincipal";	// NOI18N
		str.append(indent);
		str.append(s);
		// The nested bean dumps itself one tab deeper. When it is absent, the word null is written
		// on its own indented line, so the output lists all three properties either way.
		n = (BaseBean) getDefaultResourcePrincipal();
		if (n != null) {
			n.dump(str, indent + "\t");
		} else {
			str.append(indent + "\tnull");
		}
		this.dumpAttributes(DEFAULT_RESOURCE_PRINCIPAL, 0, str, indent);
	}

	@Override
	public String dumpBeanNode() {
		StringBuffer str = new StringBuffer();
		str.append("ResourceRef\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
