package com.sun.jaxrpc.config;

import java.util.Vector;

// BEGIN_NOI18N
public class EnvEntryType extends org.netbeans.modules.schema2beans.BaseBean
{
	/**
	 * Shared by every EnvEntryType instance, so a comparator added here applies class-wide.
	 */
	static Vector comparators = new Vector();
	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);
	public static final String DESCRIPTION = "Description";	// NOI18N
	public static final String ENV_ENTRY_NAME = "EnvEntryName";	// NOI18N
	public static final String ENV_ENTRY_TYPE = "EnvEntryType";	// NOI18N
	public static final String ENV_ENTRY_VALUE = "EnvEntryValue";	// NOI18N

	// Option 1: use default values
	public EnvEntryType() {
		// Passing 1 makes initialize set envEntryType to "java.lang.Boolean", so a new bean has a
		// valid type before any setter is called.
		this(1);
	}

	public EnvEntryType(int options)
	{
		super(comparators, runtimeVersion);
		// Four tables for the four properties below; keep this count in step with createProperty.
		this.initPropertyTables(4);
		// Flags encode cardinality, string type and key
		this.createProperty("description", 	// NOI18N
			DESCRIPTION, 
			65840, 
			String.class);
		this.createAttribute(DESCRIPTION, "id", "Id",
						513, null, null);
		this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang",
						513, null, null);
		this.createProperty("env-entry-name", 	// NOI18N
			ENV_ENTRY_NAME, 
			65824, 
			String.class);
		this.createProperty("env-entry-type", 	// NOI18N
			ENV_ENTRY_TYPE, 
			65824, 
			String.class);
		this.createProperty("env-entry-value", 	// NOI18N
			ENV_ENTRY_VALUE, 
			65808, 
			String.class);
		// The id attribute belongs to envEntryValue alone. Name and type carry no attributes.
		this.createAttribute(ENV_ENTRY_VALUE, "id", "Id",
						513, null, null);
		this.initialize(options);
	}

	// This attribute is an array, possibly empty
	public void setDescription(int index, String value)
		{ this.setValue(DESCRIPTION, index, value); }

	public String getDescription(int index)
		{ return (String)this.getValue(DESCRIPTION, index); }

	// Return the number of properties
	public int sizeDescription()
		{ return this.size(DESCRIPTION); }

	// This attribute is an array, possibly empty
	public void setDescription(String[] value)
		{ this.setValue(DESCRIPTION, value); }

	public String[] getDescription()
		{ return (String[])this.getValues(DESCRIPTION); }

	// Add a new element returning its index in the list
	public int addDescription(String value)
		{ return this.addValue(DESCRIPTION, value); }

	public int removeDescription(String value)
		{ return this.removeValue(DESCRIPTION, value);	}

	// Setter for envEntryName
	public void setEnvEntryName(String value)
		{ this.setValue(ENV_ENTRY_NAME, value); }

	// Getter for envEntryName
	public String getEnvEntryName()
		{ return (String)this.getValue(ENV_ENTRY_NAME); }

	// Setter for envEntryType
	public void setEnvEntryType(String value)
		{ this.setValue(ENV_ENTRY_TYPE, value); }

	// Getter for envEntryType
	public String getEnvEntryType()
		{ return (String)this.getValue(ENV_ENTRY_TYPE); }

	// Setter for envEntryValue
	public void setEnvEntryValue(String value)
		{ this.setValue(ENV_ENTRY_VALUE, value); }

	// Getter for envEntryValue
	public String getEnvEntryValue()
		{ return (String)this.getValue(ENV_ENTRY_VALUE); }

	public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c)
	{
		comparators.add(c);
	}

	public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c)
	{
		comparators.remove(c);
	}
	/**
	 * Only bit 1 is tested. With options 0, envEntryType stays null and validate fails with
	 * NULL_VALUE until it is set.
	 */
	void initialize(int options)
	{
		// Option bit 1: use default values
		if ((options & 1) == 1)
				this.setEnvEntryType("java.lang.Boolean");	// NOI18N
	}

	/**
	 * envEntryName and envEntryType are required. envEntryValue and the descriptions may be
	 * absent. Name is checked first, so a bean missing both reports the name.
	 */
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException
	{
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property envEntryName
		if (getEnvEntryName() == null) {
			throw new org.netbeans.modules.schema2beans.ValidateException("getEnvEntryName() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "envEntryName", this);	// NOI18N
		}
		// Validating property envEntryType
		if (getEnvEntryType() == null) {
			throw new org.netbeans.modules.schema2beans.ValidateException("getEnvEntryType() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "envEntryType", this);	// NOI18N
		}
		else {
			restrictionFailure = false;
			// Enumeration test:
			// Enumeration: "java.lang.Boolean" "java.lang.Byte" "java.lang.Character" "java.lang.String" "java.lang.Short" "java.lang.Integer" "java.lang.Long" "java.lang.Float" "java.lang.Double"
			if (!restrictionPassed) {
				// Assume failure until a listed type matches.
				restrictionFailure = true;
				String []listValues = new String []{"java.lang.Boolean",	// NOI18N
					"java.lang.Byte",	// NOI18N
					"java.lang.Character",	// NOI18N
					"java.lang.String",	// NOI18N
					"java.lang.Short",	// NOI18N
					"java.lang.Integer",	// NOI18N
					"java.lang.Long",	// NOI18N
					"java.lang.Float",	// NOI18N
					"java.lang.Double"	// NOI18N
					};
				for (int i = 0; i < listValues.length; i++)
				{
					// Only the exact fully qualified names are accepted. "Boolean", "int" or
					// "java.lang.boolean" fail the check.
					if (listValues[i].equals(getEnvEntryType()))
					{
						restrictionFailure = false;
						break;
					}
				}
				if (!restrictionFailure) {
					restrictionPassed = true;
				}
			}
			if (restrictionFailure) {
				// A type that is present but not in the list is reported as ENUM_RESTRICTION, not
				// NULL_VALUE.
				throw new org.netbeans.modules.schema2beans.ValidateException("getEnvEntryType() enumeration test", org.netbeans.modules.schema2beans.ValidateException.FailureType.ENUM_RESTRICTION, "envEntryType", this);	// NOI18N
			}
		}
	}

	// Dump the content of this bean into the given buffer
	@Override
	public void dump(StringBuffer str, String indent)
	{
		str.append(indent);
		str.append(DESCRIPTION + "[" + this.sizeDescription() + "]");	// NOI18N
		for (int i = 0; i < this.sizeDescription(); i++)
		{
			str.append(indent+"\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<"); str.append((this.getDescription(i)==null?"null" : (this.getDescription(i).toString()).trim())); str.append(">\n");	// NOI18N
			this.dumpAttributes(DESCRIPTION, i, str, indent);
		}
		str.append(indent);
		str.append(ENV_ENTRY_NAME); // NOI18N
		str.append(indent + "\t");
		str.append("<");
		str.append((this.getEnvEntryName() == null ? "null": (this.getEnvEntryName().toString()).trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(ENV_ENTRY_NAME, 0, str, indent);
		str.append(indent);
		str.append(ENV_ENTRY_TYPE); // NOI18N
		str.append(indent + "\t");
		str.append("<");
		str.append((this.getEnvEntryType() == null ? "null": (this.getEnvEntryType().toString()).trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(ENV_ENTRY_TYPE, 0, str, indent);
		str.append(indent);
		str.append(ENV_ENTRY_VALUE); // NOI18N
		str.append(indent + "\t");
		str.append("<");
		str.append((this.getEnvEntryValue() == null ? "null": (this.getEnvEntryValue().toString()).trim()));	// NOI18N
		str.append(">\n");
		// envEntryValue is single-valued, so its attributes are read at index 0.
		this.dumpAttributes(ENV_ENTRY_VALUE, 0, str, indent);
	}

	// Return the dump of this bean node as a String
	@Override
	public String dumpBeanNode()
	{
		StringBuffer str = new StringBuffer();
		str.append("EnvEntryType\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}

}
// END_NOI18N
