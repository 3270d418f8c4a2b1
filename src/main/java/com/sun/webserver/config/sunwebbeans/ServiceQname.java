/*
 * Holds a qualified name split into a namespace URI and a local part, both required strings, as a
 * schema2beans node bound to the XML elements namespaceURI and localpart. The constructor
 * registers the two properties, and the accessors read and write them through BaseBean. validate
 * refuses a null in either property, and dump prints each trimmed value between angle brackets.
 */
package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class ServiceQname extends BaseBean {

	/**
	 * Class-wide list handed to BaseBean by each constructor call; addComparator and
	 * removeComparator change it for every ServiceQname node at once.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String NAMESPACEURI = "NamespaceURI";	// NOI18N

	public static final String LOCALPART = "Localpart";	// NOI18N

	public ServiceQname() {
		this(1);
	}

	public ServiceQname(int options) {
		super(comparators, runtimeVersion);
		// 2 properties
		this.initPropertyTables(2);
		this.createProperty("namespaceURI", NAMESPACEURI, 65824, String.class);
		this.createProperty("localpart", LOCALPART, 65824, String.class);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	// This attribute is mandatory
	public void setNamespaceURI(String value) {
		setValue(NAMESPACEURI, value);
	}

	public String getNamespaceURI() {
		return (String) getValue(NAMESPACEURI);
	}

	/**
	 * Returns a fixed empty string without reading or changing the stored namespace URI.
	 */
	public String fetchDefaultNamespaceURI() {
		return "";
	}

	// This attribute is mandatory
	public void setLocalpart(String value) {
		setValue(LOCALPART, value);
	}

	public String getLocalpart() {
		return (String) getValue(LOCALPART);
	}

	public String fetchDefaultLocalpart() {
		return "";
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	/**
	 * The namespace URI is checked before the local part, so only the first null found is
	 * reported.
	 */
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property namespaceURI
		if (getNamespaceURI() == null) {
			throw new ValidateException("getNamespaceURI() == null", ValidateException.FailureType.NULL_VALUE, "namespaceURI", this);	// NOI18N
		}
		// Validating property localpart
		if (getLocalpart() == null) {
			throw new ValidateException("getLocalpart() == null", ValidateException.FailureType.NULL_VALUE, "localpart", this);	// NOI18N
		}
	}

	// Dump the content of this bean into the given buffer.
	@Override
	public void dump(StringBuffer str, String indent) {
		String s;
		Object o;
		s = "NamespaceURI";	// NOI18N
		str.append(indent);
		str.append(s);
		str.append(indent + "\t");
		str.append("<");
		o = getNamespaceURI();
		// For example, a namespace URI of " urn:a " is written as <urn:a> on a tab-indented line
		// below the NamespaceURI label.
		str.append(o == null ? "null" : o.toString().trim());	// NOI18N
		str.append(">\n");
		this.dumpAttributes(NAMESPACEURI, 0, str, indent);

		s = "Localpart";	// NOI18N
		str.append(indent);
		str.append(s);
		str.append(indent + "\t");
		str.append("<");
		o = getLocalpart();
		str.append(o == null ? "null" : o.toString().trim());	// NOI18N
		str.append(">\n");
		this.dumpAttributes(LOCALPART, 0, str, indent);
	}

	@Override
	public String dumpBeanNode() {
		StringBuffer str = new StringBuffer();
		str.append("ServiceQname\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
