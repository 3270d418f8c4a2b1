package com.sun.jaxrpc.config;

import java.util.Vector;

// BEGIN_NOI18N
public class EmptyType extends org.netbeans.modules.schema2beans.BaseBean
{
	static Vector comparators = new Vector();
	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);
	// Option 1: use default values
	public EmptyType() {
		this(1);
	}

	public EmptyType(int options)
	{
		super(comparators, runtimeVersion);
		// No properties, so the tables start empty.
		this.initPropertyTables(0);
		this.initialize(options);
	}

	public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c)
	{
		comparators.add(c);
	}

	public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c)
	{
		comparators.remove(c);
	}
	void initialize(int options)
	{
	}

	/**
	 * There are no properties to check, so this never throws.
	 */
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException
	{
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
	}

	// Dump the content of this bean into the given buffer
	@Override
	public void dump(StringBuffer str, String indent)
	{
	}

	// Return the dump of this bean node as a String
	@Override
	public String dumpBeanNode()
	{
		StringBuffer str = new StringBuffer();
		str.append("EmptyType\n");	// NOI18N
		// dump appends nothing for this type, so the result is only the "EmptyType\n" header.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}

}
// END_NOI18N
