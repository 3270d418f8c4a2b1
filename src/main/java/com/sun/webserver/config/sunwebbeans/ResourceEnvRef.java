/*
 * Holds two strings, a resource environment reference name and a JNDI name, as a schema2beans node
 * bound to the XML elements resource-env-ref-name and jndi-name. The constructor registers both
 * properties with the BaseBean property tables. After that, the typed getters and setters read and
 * write them by their property-name constants. validate rejects the node when either value is
 * null, and dump and dumpBeanNode render both values as indented text.
 */
package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class ResourceEnvRef extends BaseBean {

	/**
	 * Shared by every ResourceEnvRef instance: the constructor hands this same Vector to BaseBean,
	 * so addComparator and removeComparator change it for all existing and later nodes.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String RESOURCE_ENV_REF_NAME = "ResourceEnvRefName";	// NOI18N

	public static final String JNDI_NAME = "JndiName";	// NOI18N

	public ResourceEnvRef() {
		this(1);
	}

	public ResourceEnvRef(int options) {
		super(comparators, runtimeVersion);
		// 2 properties
		this.initPropertyTables(2);
		// Each createProperty call binds an XML element name to the bean property name that the
		// accessors below pass to getValue and setValue.
		this.createProperty("resource-env-ref-name", RESOURCE_ENV_REF_NAME, 65824, String.class);
		this.createProperty("jndi-name", JNDI_NAME, 65824, String.class);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	// This attribute is mandatory
	public void setResourceEnvRefName(String value) {
		setValue(RESOURCE_ENV_REF_NAME, value);
	}

	public String getResourceEnvRefName() {
		return (String) getValue(RESOURCE_ENV_REF_NAME);
	}

	/**
	 * Returns a fixed empty string without reading or changing the stored name.
	 */
	public String fetchDefaultResourceEnvRefName() {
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

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	/**
	 * The name is checked first, so when both values are null the exception names
	 * resourceEnvRefName. A non-null empty string passes.
	 */
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property resourceEnvRefName
		if (getResourceEnvRefName() == null) {
			throw new ValidateException("getResourceEnvRefName() == null", ValidateException.FailureType.NULL_VALUE, "resourceEnvRefName", this);	// NOI18N
		}
		// Validating property jndiName
		if (getJndiName() == null) {
			throw new ValidateException("getJndiName() == null", ValidateException.FailureType.NULL_VALUE, "jndiName", this);	// NOI18N
		}
	}

	// Dump the content of this bean into the given buffer.
	@Override
	public void dump(StringBuffer str, String indent) {
		String s;
		Object o;
		s = "ResourceEnvRefName";	// NOI18N
		str.append(indent);
		str.append(s);
		str.append(indent + "\t");
		str.append("<");
		o = getResourceEnvRefName();
		str.append(o == null ? "null" : o.toString().trim());	// NOI18N
		str.append(">\n");
		this.dumpAttributes(RESOURCE_ENV_REF_NAME, 0, str, indent);

		s = "JndiName";	// NOI18N
		str.append(indent);
		str.append(s);
		str.append(indent + "\t");
		str.append("<");
		// With the indent from dumpBeanNode, a JndiName of " x " is written as a new line holding
		// JndiName, then a new line with a tab and <x>. A null value prints <null>.
		o = getJndiName();
		str.append(o == null ? "null" : o.toString().trim());	// NOI18N
		str.append(">\n");
		this.dumpAttributes(JNDI_NAME, 0, str, indent);

  }

  @Override
  public String dumpBeanNode() {
		StringBuffer str = new StringBuffer();
		str.append("ResourceEnvRef\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
