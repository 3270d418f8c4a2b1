package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for a message element: the message is named either by a java-method or by an
 * operation-name, never both.
 */
public class Message extends BaseBean {

	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String JAVA_METHOD = "JavaMethod";	// NOI18N

	public static final String OPERATION_NAME = "OperationName";	// NOI18N

	public Message() {
		this(1);
	}

	public Message(int options) {
		super(comparators, runtimeVersion);
		// 2 properties
		this.initPropertyTables(2);
		// Both properties hold a single optional value; validate requires neither.
		this.createProperty("java-method", JAVA_METHOD, 66066, JavaMethod.class);
		this.createProperty("operation-name", OPERATION_NAME, 65810, String.class);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	public JavaMethod getJavaMethod() {
		return (JavaMethod) getValue(JAVA_METHOD);
	}

	public String getOperationName() {
		return (String) getValue(OPERATION_NAME);
	}

	/**
	 * Only the nested java-method is validated; the choice itself may be empty.
	 */
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property javaMethod
		if (getJavaMethod() != null) {
			getJavaMethod().validate();
		}
	}

	// Dump the content of this bean into the given buffer.
	@Override
	public void dump(StringBuffer str, String indent) {
		String s;
		Object o;
		BaseBean n;
		s = "JavaMethod";	// NOI18N
		str.append(indent);
		str.append(s);
		n = (BaseBean) getJavaMethod();
		if (n != null) {
			// The nested method prints one tab deeper; when absent, only "null" is written.
			n.dump(str, indent + "\t");
		} else {
			str.append(indent + "\tnull");
		}
		this.dumpAttributes(JAVA_METHOD, 0, str, indent);

		s = "OperationName";	// NOI18N
		str.append(indent);
		str.append(s);
		str.append(indent + "\t");
		str.append("<");
		o = getOperationName();
		// Trimmed before printing: " getQuote " shows as "<getQuote>"; an absent name shows
		// "<null>".
		str.append(o == null ? "null" : o.toString().trim());	// NOI18N
		str.append(">\n");
		this.dumpAttributes(OPERATION_NAME, 0, str, indent);

  }

}
