/*
 * Bean with no properties: the constructor registers an empty property table, and initialize,
 * validate and dump do nothing, so dumpBeanNode returns only the type name line.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class EmptyType extends BaseBean {

	/**
	 * Static list shared by all EmptyType instances and handed to BaseBean in each constructor.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);


	public EmptyType() {
		this(1);
	}

	public EmptyType(int options) {
		super(comparators, runtimeVersion);
		initPropertyTables(0);
		initialize(options);
	}

	void initialize(int options) {
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
	}

	@Override
	public void dump(StringBuffer str, String indent){
	}

	@Override
	public String dumpBeanNode(){
		StringBuffer sb = new StringBuffer();
		sb.append("EmptyType\n");
		this.dump(sb, "\n  ");
		return sb.toString();
	}

}
