package com.sun.jaxrpc.config;

import java.util.Vector;

// BEGIN_NOI18N
public class EjbRefType extends org.netbeans.modules.schema2beans.BaseBean
{
	/**
	 * Static and shared across every EjbRefType, so adding or removing a comparator affects all
	 * instances.
	 */
	static Vector comparators = new Vector();
	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);
	public static final String DESCRIPTION = "Description";	// NOI18N
	public static final String EJB_REF_NAME = "EjbRefName";	// NOI18N
	public static final String EJB_REF_TYPE = "EjbRefType";	// NOI18N
	public static final String HOME = "Home";	// NOI18N
	public static final String REMOTE = "Remote";	// NOI18N
	public static final String EJB_LINK = "EjbLink";	// NOI18N

	// Option 1: use default values
	public EjbRefType() {
		// Passing 1 makes initialize set ejbRefType to "Entity", so a new bean already passes that
		// null check.
		this(1);
	}

	public EjbRefType(int options)
	{
		super(comparators, runtimeVersion);
		// Six tables for the six properties created below; keep this count in step with
		// createProperty.
		this.initPropertyTables(6);
		// Flags encode cardinality, string type and key
		this.createProperty("description", 	// NOI18N
			DESCRIPTION, 
			65840, 
			String.class);
		// Each description entry carries its own id and xml:lang attributes.
		this.createAttribute(DESCRIPTION, "id", "Id",
						513, null, null);
		this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang",
						513, null, null);
		this.createProperty("ejb-ref-name", 	// NOI18N
			EJB_REF_NAME, 
			65824, 
			String.class);
		this.createProperty("ejb-ref-type", 	// NOI18N
			EJB_REF_TYPE, 
			65824, 
			String.class);
		this.createProperty("home", 	// NOI18N
			HOME, 
			65824, 
			String.class);
		this.createProperty("remote", 	// NOI18N
			REMOTE, 
			65824, 
			String.class);
		this.createProperty("ejb-link", 	// NOI18N
			EJB_LINK, 
			65808, 
			String.class);
		// Runs after every property exists, because the defaults are stored through the setters.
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

	// Setter for ejbRefName
	public void setEjbRefName(String value)
		{ this.setValue(EJB_REF_NAME, value); }

	// Getter for ejbRefName
	public String getEjbRefName()
		{ return (String)this.getValue(EJB_REF_NAME); }

	// Setter for ejbRefType
	public void setEjbRefType(String value)
		{ this.setValue(EJB_REF_TYPE, value); }

	// Getter for ejbRefType
	public String getEjbRefType()
		{ return (String)this.getValue(EJB_REF_TYPE); }

	// Setter for home
	public void setHome(String value)
		{ this.setValue(HOME, value); }

	// Getter for home
	public String getHome()
		{ return (String)this.getValue(HOME); }

	// Setter for remote
	public void setRemote(String value)
		{ this.setValue(REMOTE, value); }

	// Getter for remote
	public String getRemote()
		{ return (String)this.getValue(REMOTE); }

	// Setter for ejbLink
	public void setEjbLink(String value)
		{ this.setValue(EJB_LINK, value); }

	// Getter for ejbLink
	public String getEjbLink()
		{ return (String)this.getValue(EJB_LINK); }

	public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c)
	{
		comparators.add(c);
	}

	public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c)
	{
		comparators.remove(c);
	}
	/**
	 * Only bit 1 is tested. With options 0, ejbRefType stays null and validate rejects the bean
	 * until it is set.
	 */
	void initialize(int options)
	{
		// Option bit 1: use default values
		if ((options & 1) == 1)
				this.setEjbRefType("Entity");	// NOI18N
	}

	/**
	 * ejbRefName, ejbRefType, home and remote are required. Description and ejbLink are never
	 * checked. The checks run in this order and stop at the first failure, so a later missing
	 * field is reported only after the earlier ones are fixed.
	 */
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException
	{
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property ejbRefName
		if (getEjbRefName() == null) {
			throw new org.netbeans.modules.schema2beans.ValidateException("getEjbRefName() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "ejbRefName", this);	// NOI18N
		}
		// Validating property ejbRefType
		if (getEjbRefType() == null) {
			throw new org.netbeans.modules.schema2beans.ValidateException("getEjbRefType() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "ejbRefType", this);	// NOI18N
		}
		else {
			restrictionFailure = false;
			// Enumeration test:
			// Enumeration: "Entity" "Session"
			if (!restrictionPassed) {
				// Assume failure until one of the listed values matches.
				restrictionFailure = true;
				String []listValues = new String []{"Entity",	// NOI18N
					"Session"	// NOI18N
					};
				for (int i = 0; i < listValues.length; i++)
				{
					// The match is exact and case-sensitive. "entity" or " Entity" fails here,
					// even though dump trims the value before printing it.
					if (listValues[i].equals(getEjbRefType()))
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
				// ENUM_RESTRICTION separates a value outside "Entity" and "Session" from a missing
				// one, which is reported as NULL_VALUE.
				throw new org.netbeans.modules.schema2beans.ValidateException("getEjbRefType() enumeration test", org.netbeans.modules.schema2beans.ValidateException.FailureType.ENUM_RESTRICTION, "ejbRefType", this);	// NOI18N
			}
		}
		// Validating property home
		if (getHome() == null) {
			throw new org.netbeans.modules.schema2beans.ValidateException("getHome() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "home", this);	// NOI18N
		}
		// Validating property remote
		if (getRemote() == null) {
			throw new org.netbeans.modules.schema2beans.ValidateException("getRemote() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "remote", this);	// NOI18N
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
		str.append(EJB_REF_NAME); // NOI18N
		str.append(indent + "\t");
		str.append("<");
		str.append((this.getEjbRefName() == null ? "null": (this.getEjbRefName().toString()).trim()));	// NOI18N
		str.append(">\n");
		// Single-valued properties keep their attributes at index 0.
		this.dumpAttributes(EJB_REF_NAME, 0, str, indent);
		str.append(indent);
		str.append(EJB_REF_TYPE); // NOI18N
		str.append(indent + "\t");
		str.append("<");
		str.append((this.getEjbRefType() == null ? "null": (this.getEjbRefType().toString()).trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(EJB_REF_TYPE, 0, str, indent);
		str.append(indent);
		str.append(HOME); // NOI18N
		str.append(indent + "\t");
		str.append("<");
		str.append((this.getHome() == null ? "null": (this.getHome().toString()).trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(HOME, 0, str, indent);
		str.append(indent);
		str.append(REMOTE); // NOI18N
		str.append(indent + "\t");
		str.append("<");
		str.append((this.getRemote() == null ? "null": (this.getRemote().toString()).trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(REMOTE, 0, str, indent);
		str.append(indent);
		str.append(EJB_LINK); // NOI18N
		str.append(indent + "\t");
		str.append("<");
		// An unset ejbLink prints as "null", the same as a required field that is missing.
		str.append((this.getEjbLink() == null ? "null": (this.getEjbLink().toString()).trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(EJB_LINK, 0, str, indent);
	}

	// Return the dump of this bean node as a String
	@Override
	public String dumpBeanNode()
	{
		StringBuffer str = new StringBuffer();
		str.append("EjbRefType\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}

}
// END_NOI18N
