package com.sun.jaxrpc.config;

import java.util.Vector;

// BEGIN_NOI18N
public class ConstructorParameterOrderType extends org.netbeans.modules.schema2beans.BaseBean
{
	/**
	 * Shared by every instance of this class and handed to each constructor call, so a comparator
	 * added here applies to all ConstructorParameterOrderType beans, not to one.
	 */
	static Vector comparators = new Vector();
	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);
	public static final String ELEMENT_NAME = "ElementName";	// NOI18N

	// Option 1: use default values
	public ConstructorParameterOrderType() {
		// Option 1 is passed, but initialize ignores it here because there are no defaults.
		this(1);
	}

	public ConstructorParameterOrderType(int options)
	{
		super(comparators, runtimeVersion);
		// Sized for the single property created below; keep this count equal to the number of
		// createProperty calls.
		this.initPropertyTables(1);
		// Flags encode cardinality (one or more), string type and key
		this.createProperty("element-name", 	// NOI18N
			ELEMENT_NAME, 
			65856, 
			String.class);
		// The id attribute belongs to each element-name entry, which is why dump prints attributes
		// per index.
		this.createAttribute(ELEMENT_NAME, "id", "Id",
						513, null, null);
		this.initialize(options);
	}

	// This attribute is an array containing at least one element
	public void setElementName(int index, String value)
		{ this.setValue(ELEMENT_NAME, index, value); }

	public String getElementName(int index)
		{ return (String)this.getValue(ELEMENT_NAME, index); }

	// Return the number of properties
	public int sizeElementName()
		{ return this.size(ELEMENT_NAME); }

	// This attribute is an array containing at least one element
	public void setElementName(String[] value)
		{ this.setValue(ELEMENT_NAME, value); }

	public String[] getElementName()
		{ return (String[])this.getValues(ELEMENT_NAME); }

	// Add a new element returning its index in the list
	public int addElementName(String value)
		{ return this.addValue(ELEMENT_NAME, value); }

	public int removeElementName(String value)
		{ return this.removeValue(ELEMENT_NAME, value);	}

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

	public void validate() throws org.netbeans.modules.schema2beans.ValidateException
	{
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property elementName
		if (sizeElementName() == 0) {
			// The schema requires at least one element-name, so an empty list fails validation as
			// NULL_VALUE rather than passing as an empty order.
			throw new org.netbeans.modules.schema2beans.ValidateException("sizeElementName() == 0", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "elementName", this);	// NOI18N
		}
		// Array's items
		for (int _index = 0; _index < sizeElementName(); ++_index)
		{
			// Validating property elementName[_index]
			if (getElementName(_index) != null) {
				// whiteSpace (collapse) restriction
				if (restrictionFailure) {
					throw new org.netbeans.modules.schema2beans.ValidateException("element whiteSpace (collapse)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "elementName", this);	// NOI18N
				}
			}
		}
	}

	// Dump the content of this bean into the given buffer
	@Override
	public void dump(StringBuffer str, String indent)
	{
		str.append(indent);
		str.append(ELEMENT_NAME + "[" + this.sizeElementName() + "]");	// NOI18N
		for (int i = 0; i < this.sizeElementName(); i++)
		{
			str.append(indent+"\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			// A null entry prints as "null"; other entries are trimmed only in the dump output.
			str.append("<"); str.append((this.getElementName(i)==null?"null" : (this.getElementName(i).toString()).trim())); str.append(">\n");	// NOI18N
			this.dumpAttributes(ELEMENT_NAME, i, str, indent);
		}
	}

	// Return the dump of this bean node as a String
	@Override
	public String dumpBeanNode()
	{
		StringBuffer str = new StringBuffer();
		str.append("ConstructorParameterOrderType\n");	// NOI18N
		// The indent starts with a newline, so each heading written by dump begins on its own
		// line.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}

}
// END_NOI18N
