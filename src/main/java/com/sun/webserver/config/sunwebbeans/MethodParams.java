package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for a method-params element: the parameter type names of a java-method, one method-param
 * string each, in declaration order.
 */
public class MethodParams extends BaseBean {

	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String METHOD_PARAM = "MethodParam";	// NOI18N

	public MethodParams() {
		this(1);
	}

	public MethodParams(int options) {
		super(comparators, runtimeVersion);
		// 1 property
		this.initPropertyTables(1);
		this.createProperty("method-param", METHOD_PARAM, 65840, String.class);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	// This attribute is an array, possibly empty
	public void setMethodParam(int index, String value) {
		setValue(METHOD_PARAM, index, value);
	}

	public String getMethodParam(int index) {
		return (String) getValue(METHOD_PARAM, index);
	}

	// Return the number of properties
	public int sizeMethodParam() {
		return size(METHOD_PARAM);
	}

	// This attribute is an array, possibly empty
	public void setMethodParam(String[] value) {
		setValue(METHOD_PARAM, value);
	}

	public String[] getMethodParam() {
		return (String[]) getValues(METHOD_PARAM);
	}

	// Add the element, returns its position.
	public int addMethodParam(String value) {
		return addValue(METHOD_PARAM, value);
	}

	// Remove the element from the list
	public int removeMethodParam(String value) {
		return removeValue(METHOD_PARAM, value);
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	/**
	 * Nothing to check: the list may be empty and each entry is a plain type name.
	 */
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
	}

	// Dump the content of this bean into the given buffer.
	@Override
	public void dump(StringBuffer str, String indent) {
		String s;
		Object o;
		s = "MethodParam";	// NOI18N
		str.append(indent);
		str.append(s + "[" + sizeMethodParam() + "]");	// NOI18N
		for (int i = 0; i < sizeMethodParam(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = getMethodParam(i);
			str.append(o == null ? "null" : o.toString().trim());	// NOI18N
			str.append(">\n");
			this.dumpAttributes(METHOD_PARAM, i, str, indent);
		}

  }

  @Override
  public String dumpBeanNode() {
		StringBuffer str = new StringBuffer();
		str.append("MethodParams\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
