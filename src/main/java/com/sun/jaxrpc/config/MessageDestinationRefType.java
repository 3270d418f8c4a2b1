package com.sun.jaxrpc.config;

import java.util.Vector;

import org.netbeans.modules.schema2beans.ValidateException;

/**
 * Bean for a message destination reference. The name, type and usage are required, Link is
 * optional, and Description is a list.
 */
public class MessageDestinationRefType extends org.netbeans.modules.schema2beans.BaseBean
{

	/**
	 * Static list shared by every MessageDestinationRefType instance.
	 */
	static Vector comparators = new Vector();
	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);
    
	public static final String DESCRIPTION = "Description";	// NOI18N
	public static final String MESSAGE_DESTINATION_REF_NAME = "MessageDestinationRefName";	// NOI18N
	public static final String MESSAGE_DESTINATION_TYPE = "MessageDestinationType";	// NOI18N
	public static final String MESSAGE_DESTINATION_USAGE = "MessageDestinationUsage";	// NOI18N
	public static final String MESSAGE_DESTINATION_LINK = "MessageDestinationLink";	// NOI18N

	public MessageDestinationRefType() { this(1);	}

	public MessageDestinationRefType(int options)
	{
		super(comparators, runtimeVersion);
		// Five properties follow; keep this count in step with them.
		initPropertyTables(5);
		this.createProperty("description", 
			DESCRIPTION, 
			65840, 
			String.class);
		this.createAttribute(DESCRIPTION, "id", "Id", 
						513, null, null);
		this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang", 
						513, null, null);
		this.createProperty("message-destination-ref-name", 
			MESSAGE_DESTINATION_REF_NAME, 
			65824, 
			String.class);
		this.createProperty("message-destination-type", 
			MESSAGE_DESTINATION_TYPE, 
			65824, 
			String.class);
		this.createProperty("message-destination-usage", 
			MESSAGE_DESTINATION_USAGE, 
			65824, 
			String.class);
		// The only property whose flag value differs from the required single strings; validate()
		// does not require it.
		this.createProperty("message-destination-link", 
			MESSAGE_DESTINATION_LINK, 
			65808, 
			String.class);
		this.initialize(options);
	}

	// Bit 1 of options requests the default values
	void initialize(int options)
	{ 
		// The no-argument constructor passes 1, so a new instance starts with usage "Consumes" and
		// passes the usage checks until it is changed.
		if ((options & 1) == 1) 
		{
			setMessageDestinationUsage("Consumes");  // NOI18N
		}
	}

	public void setDescription(int index, String value)
	{
		setValue(DESCRIPTION, index, value);
	}

	/**
	 * This element is optional. It specifies the description for JSR-109
	 * servlet code.
	 *
	 *
	 * @param index index of the object in the property array
	 * @return the value of the property
	 * @throws IndexOutOfBoundsException if index is outside the array limits
	 */
	public String getDescription(int index)
	{
		return (String)getValue(DESCRIPTION, index);
	}

	/**
	 * Return the number of properties
	 * @return the number of properties
	 */
	public int sizeDescription()
	{
		return size(DESCRIPTION);
	}

	/**
	 * This element is optional. It specifies the description for JSR-109
	 * servlet code.
	 *
	 *
	 * @param value the new values of the property
	 */
	public void setDescription(String[] value)
	{
		setValue(DESCRIPTION, value);
	}

	/**
	 * This element is optional. It specifies the description for JSR-109
	 * servlet code.
	 *
	 *
	 * @return the values of the property
	 */
	public String[] getDescription()
	{
		return (String[])getValues(DESCRIPTION);
	}

	/**
	 * Add a new element returning its index in the list
	 * @param value is the new value to add.
	 * @return the element index.
	 */
	public int addDescription(String value)
	{
		return addValue(DESCRIPTION,value);
	}

	/**
	 * Remove an element using its reference
	 * @param value is the reference of the element to remove.
	 * @return the element index.
	 */
	public int removeDescription(String value)
	{
		return removeValue(DESCRIPTION, value);
	}

	/**
	 * This element specifies the message destination refference name.
	 *
	 * Ex: java:comp/env/jms/TestQueue"
	 *
	 *
	 * @param value new value of the MessageDestinationRefName property
	 */
	public void setMessageDestinationRefName(String value)
	{
		setValue(MESSAGE_DESTINATION_REF_NAME,value);
	}
	public String getMessageDestinationRefName() { return (String)getValue(MESSAGE_DESTINATION_REF_NAME); }

	/**
	 * This element specifies the message destination type
	 *
	 * Ex: javax.jms.Queue
	 *
	 *
	 * @param value new value of the MessageDestinationType property
	 */
	public void setMessageDestinationType(String value)
	{
		setValue(MESSAGE_DESTINATION_TYPE,value);
	}
	public String getMessageDestinationType() { return (String)getValue(MESSAGE_DESTINATION_TYPE); }

	/**
	 * The message destination usage must be one of Consumes, Produces,
	 * or ConsumesProduces. This element indicates whether messages are
	 * consumed, produced, or both, on the client endpoint.
	 *
	 *
	 * @param value new value of the MessageDestinationUsage property
	 */
	public void setMessageDestinationUsage(String value)
	{
		// Any string is accepted here; only validate() limits it to Consumes, Produces or
		// ConsumesProduces.
		setValue(MESSAGE_DESTINATION_USAGE,value);
	}
	public String getMessageDestinationUsage() { return (String)getValue(MESSAGE_DESTINATION_USAGE); }

	/**
	 * The message destination link is the relative path of a message
	 * destination in the associated Web service deployment descriptor
	 * or a portable specification of the JMS destination.
	 *
	 *
	 * @param value new value of the MessageDestinationLink property
	 */
	public void setMessageDestinationLink(String value)
	{
		setValue(MESSAGE_DESTINATION_LINK,value);
	}
	public String getMessageDestinationLink() { return (String)getValue(MESSAGE_DESTINATION_LINK); }

	public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c)
	{
		comparators.add(c);
	}

	public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c)
	{
		comparators.remove(c);
	}
	/**
	 * The three required strings are checked for null in field order, then usage is checked
	 * against its list of values. Description and Link are never examined.
	 */
	public void validate() throws ValidateException
	{
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property messageDestinationRefName
		if (getMessageDestinationRefName() == null) {
			throw new ValidateException("getMessageDestinationRefName() == null", ValidateException.FailureType.NULL_VALUE, "messageDestinationRefName", this);	// NOI18N
		}
		// Validating property messageDestinationType
		if (getMessageDestinationType() == null) {
			throw new ValidateException("getMessageDestinationType() == null", ValidateException.FailureType.NULL_VALUE, "messageDestinationType", this);	// NOI18N
		}
		// Validating property messageDestinationUsage
		if (getMessageDestinationUsage() == null) {
			throw new ValidateException("getMessageDestinationUsage() == null", ValidateException.FailureType.NULL_VALUE, "messageDestinationUsage", this);	// NOI18N
		}
		restrictionFailure = false;
		{
			// Enumeration test
			restrictionPassed = false;
			{
				String tmpStrs[] = {"Consumes", "Produces", "ConsumesProduces"};
				for (int _i_tmpStrs = 0; _i_tmpStrs < tmpStrs.length; _i_tmpStrs++) {
					// Exact, case-sensitive match, so "consumes" fails with ENUM_RESTRICTION.
					if (tmpStrs[_i_tmpStrs].equals(getMessageDestinationUsage())) {
						restrictionPassed = true;
						break;
					}
				}
			}
			restrictionFailure = !restrictionPassed;
		}
		if (restrictionFailure) {
			throw new ValidateException("getMessageDestinationUsage() enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "messageDestinationUsage", this);	// NOI18N
		}
	}

	/**
	 * The same debug layout as the other beans: null prints as "null" and values are trimmed.
	 */
	public void dump(StringBuffer str, String indent){
		String s;
		str.append(indent);
		str.append("Description["+this.sizeDescription()+"]");	// NOI18N
		for(int i=0; i<this.sizeDescription(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent + "\t");	// NOI18N
			str.append("<");	// NOI18N
			s = getDescription(i);
			str.append((s == null)?"null":s.toString().trim());	// NOI18N
			str.append(">\n");	// NOI18N
			this.dumpAttributes(DESCRIPTION, i, str, indent);
		}
		str.append(indent);
		str.append("MessageDestinationRefName");	// NOI18N
		str.append(indent + "\t");	// NOI18N
		str.append("<");	// NOI18N
		s = getMessageDestinationRefName();
		str.append((s == null)?"null":s.toString().trim());	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(MESSAGE_DESTINATION_REF_NAME, 0, str, indent);
		str.append(indent);
		str.append("MessageDestinationType");	// NOI18N
		str.append(indent + "\t");	// NOI18N
		str.append("<");	// NOI18N
		s = getMessageDestinationType();
		str.append((s == null)?"null":s.toString().trim());	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(MESSAGE_DESTINATION_TYPE, 0, str, indent);
		str.append(indent);
		str.append("MessageDestinationUsage");	// NOI18N
		str.append(indent + "\t");	// NOI18N
		str.append("<");	// NOI18N
		s = getMessageDestinationUsage();
		str.append((s == null)?"null":s.toString().trim());	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(MESSAGE_DESTINATION_USAGE, 0, str, indent);
		str.append(indent);
		str.append("MessageDestinationLink");	// NOI18N
		str.append(indent + "\t");	// NOI18N
		str.append("<");	// NOI18N
		s = getMessageDestinationLink();
		str.append((s == null)?"null":s.toString().trim());	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(MESSAGE_DESTINATION_LINK, 0, str, indent);
	}
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("MessageDestinationRefType\n");	// NOI18N
	this.dump(str, "\n  ");	// NOI18N
	return str.toString();
    }
}
