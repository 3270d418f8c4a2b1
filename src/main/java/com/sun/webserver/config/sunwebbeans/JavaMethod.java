/*
 * Models a java-method element as a schema2beans bean made of a method name string and an optional
 * nested MethodParams bean. The constructor registers both properties in the base class tables,
 * and the getters read them back by their property name constants. validate requires the name and
 * hands off to the nested bean when one is set. dump writes each property in turn and recurses
 * into the nested bean.
 */
package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for a java-method element: a mandatory method-name and an optional method-params list of
 * parameter types.
 */
public class JavaMethod extends BaseBean {

	/**
	 * Static, so every JavaMethod passes this same Vector to the base constructor.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String METHOD_NAME = "MethodName";	// NOI18N

	public static final String METHOD_PARAMS = "MethodParams";	// NOI18N

	public JavaMethod() {
		this(1);
	}

	public JavaMethod(int options) {
		super(comparators, runtimeVersion);
		// 2 properties
		this.initPropertyTables(2);
		this.createProperty("method-name", METHOD_NAME, 65824, String.class);
		// Differs from the name property in its flag value and in holding a bean, not a String.
		this.createProperty("method-params", METHOD_PARAMS, 66064, MethodParams.class);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	public String getMethodName() {
		return (String) getValue(METHOD_NAME);
	}

	public MethodParams getMethodParams() {
		return (MethodParams) getValue(METHOD_PARAMS);
	}

	/**
	 * The name is checked first, so a bean missing both reports only the name; an absent params
	 * bean passes.
	 */
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property methodName
		if (getMethodName() == null) {
			throw new ValidateException("getMethodName() == null", ValidateException.FailureType.NULL_VALUE, "methodName", this);	// NOI18N
		}
		// Validating property methodParams
		if (getMethodParams() != null) {
			getMethodParams().validate();
		}
	}

	// Dump the content of this bean into the given buffer.
	@Override
	public void dump(StringBuffer str, String indent) {
		String s;
		Object o;
		BaseBean n;
		s = "MethodName";	// NOI18N
		str.append(indent);
		str.append(s);
		str.append(indent + "\t");
		str.append("<");
		o = getMethodName();
		str.append(o == null ? "null" : o.toString().trim());	// NOI18N
		str.append(">\n");
		this.dumpAttributes(METHOD_NAME, 0, str, indent);

		s = "MethodParams";	// NOI18N
		str.append(indent);
		str.append(s);
		// A set params bean dumps itself one tab deeper, and an absent one is written as "null".
		n = (BaseBean) getMethodParams();
		if (n != null) {
			n.dump(str, indent + "\t");
		} else {
			str.append(indent + "\tnull");
		}
		this.dumpAttributes(METHOD_PARAMS, 0, str, indent);

  }

}
