/*
 * Models a message destination reference: a list of descriptions, a ref name, destination type and
 * usage that validate requires, and an optional link, all kept in the schema2beans BaseBean
 * property store. Construction registers the five properties and then calls initialize, which
 * fills in the usage value Consumes when bit 1 of options is set, as the no-argument constructor
 * does. validate checks the three required strings for null in a fixed order, then tests usage
 * against three allowed values, throwing ValidateException at the first problem. dump writes the
 * descriptions with their count and then each single value, for dumpBeanNode.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class MessageDestinationRefType extends BaseBean
{
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);
	
    public static final String DESCRIPTION = "Description";	// NOI18N
	public static final String MESSAGE_DESTINATION_REF_NAME = "MessageDestinationRefName";	// NOI18N
	public static final String MESSAGE_DESTINATION_TYPE = "MessageDestinationType";	// NOI18N
	public static final String MESSAGE_DESTINATION_USAGE = "MessageDestinationUsage";	// NOI18N
	public static final String MESSAGE_DESTINATION_LINK = "MessageDestinationLink";	// NOI18N
    public MessageDestinationRefType() {
	// Options 1 sets bit 1, so beans built this way start with usage Consumes; new
	// MessageDestinationRefType(0) leaves usage unset, and validate would then fail its null
	// check.
	this(1);
    }

    public MessageDestinationRefType(int options)
    {
	super(comparators, runtimeVersion);
	// Five slots, one per createProperty call below.
	initPropertyTables(5);
	this.createProperty("description", 	// NOI18N
			DESCRIPTION, 
			65840, 
			java.lang.String.class);
	// The description element carries id and xml:lang attributes, registered after the property
	// they belong to.
	this.createAttribute(DESCRIPTION, "id", "Id", 
						513, 
						null, null);
	this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang", 
						513, 
						null, null);
	this.createProperty("message-destination-ref-name", 	// NOI18N
			MESSAGE_DESTINATION_REF_NAME, 
			65824, 
			java.lang.String.class);
	this.createProperty("message-destination-type", 	// NOI18N
			MESSAGE_DESTINATION_TYPE, 
			65824, 
			java.lang.String.class);
	this.createProperty("message-destination-usage", 	// NOI18N
			MESSAGE_DESTINATION_USAGE, 
			65824, 
			java.lang.String.class);
	this.createProperty("message-destination-link", 	// NOI18N
			MESSAGE_DESTINATION_LINK, 
			65808, 
			java.lang.String.class);
		
		
	// Called after every createProperty, so the default usage is written to a property that is
	// already registered.
	this.initialize(options);
    }

    // Bit 1 of options requests the default values
    void initialize(int options)
    {
		// Tests only the lowest bit: options 1 or 3 set the default, options 0 or 2 do not.
		if ((options & 1) == 1)
		{
			// The default is one of the three values validate accepts, so a bean built with the
			// default needs no further usage setup to pass those checks.
			this.setMessageDestinationUsage("Consumes");
		}
    }

    // This attribute is an array, possibly empty
    public void setDescription(int index, String value) {
	this.setValue(DESCRIPTION, index, value);
    }

    public String getDescription(int index) {
	return (String)this.getValue(DESCRIPTION, index);
    }

    // Return the number of properties
    public int sizeDescription() {
	return this.size(DESCRIPTION);
    }

    // This attribute is an array, possibly empty
    public void setDescription(String[] value) {
	this.setValue(DESCRIPTION, value);
    }

    public String[] getDescription() {
	return (String[])this.getValues(DESCRIPTION);
    }

    // Add a new element returning its index in the list
    public int addDescription(String value) {
	 // Returns the index given to the new description, usable with getDescription(int) and
	 // setDescription(int, String).
	 int positionOfNewItem = this.addValue(DESCRIPTION, value);
	 return positionOfNewItem;
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeDescription(String value) {
	return this.removeValue(DESCRIPTION, value);
    }

    // This attribute is mandatory
    public void setMessageDestinationRefName(String value) {
	this.setValue(MESSAGE_DESTINATION_REF_NAME, value);
    }

    public String getMessageDestinationRefName() {
	return (String)this.getValue(MESSAGE_DESTINATION_REF_NAME);
    }

    // This attribute is mandatory
    public void setMessageDestinationType(String value) {
	this.setValue(MESSAGE_DESTINATION_TYPE, value);
    }

    public String getMessageDestinationType() {
	return (String)this.getValue(MESSAGE_DESTINATION_TYPE);
    }

    // This attribute is mandatory
    public void setMessageDestinationUsage(String value) {
	// No check here: any string, even one outside Consumes, Produces and ConsumesProduces, is
	// stored and is rejected only later by validate.
	this.setValue(MESSAGE_DESTINATION_USAGE, value);
    }

    public String getMessageDestinationUsage() {
	return (String)this.getValue(MESSAGE_DESTINATION_USAGE);
    }

    // This attribute is optional
    public void setMessageDestinationLink(String value) {
	this.setValue(MESSAGE_DESTINATION_LINK, value);
    }

    public String getMessageDestinationLink() {
	return (String)this.getValue(MESSAGE_DESTINATION_LINK);
    }

    public static void addComparator(BeanComparator bc)
    {
	comparators.add(bc);
    }

    public static void removeComparator(BeanComparator bc)
    {
	comparators.remove(bc);
    }

    //
    // Check required elements and value restrictions
    //
    public void validate() throws ValidateException {
	boolean restrictionFailure = false;
	boolean restrictionPassed = false;
	// Required fields are checked in the order ref name, type, usage, so when several are missing
	// the error names the ref name.
	if (this.getMessageDestinationRefName() == null) {
	    throw new ValidateException("getMessageDestinationRefName() == null", ValidateException.FailureType.NULL_VALUE, "messageDestinationRefName", this);
	}
	if (this.getMessageDestinationType() == null) {
	    throw new ValidateException("getMessageDestinationType() == null", ValidateException.FailureType.NULL_VALUE, "messageDestinationType", this);
	}
	if (this.getMessageDestinationUsage() == null) {
	    throw new ValidateException("getMessageDestinationUsage() == null", ValidateException.FailureType.NULL_VALUE, "messageDestinationUsage", this);
	}
	// Enumerated datatype test
	java.lang.String[] enums = {
	    "Consumes",
	    "Produces",
	    "ConsumesProduces"
	};
	// Starts as failed and clears only on an exact, case-sensitive match, so consumes or
	// Consumes_Produces still fail with ENUM_RESTRICTION.
	restrictionFailure = true;
	for (int _i = 0, _len = enums.length; _i < _len; _i++) {
	    // Usage is known non-null here because of the NULL_VALUE check above, and equals is called
	    // on the constant.
	    if (enums[_i].equals(this.getMessageDestinationUsage())) {
		restrictionFailure = false;
		break;
	    }
	}
	if (restrictionFailure) {
	    throw new ValidateException(
		"getMessageDestinationUsage() enumeration test", // NOI18N
		ValidateException.FailureType.ENUM_RESTRICTION,
		"messageDestinationUsage", // NOI18N
		this); // NOI18N
	}
	// End enumerated datatype test
    }

    //
    // Dump the content of this bean into the given buffer
    //
    @Override
    public void dump(StringBuffer str, String indent){
	String s;
	str.append(indent);
	// Writes the count in brackets, e.g. Description[0] with no entry lines after it when no
	// descriptions are set.
	str.append(DESCRIPTION+"["+this.sizeDescription()+"]");	// NOI18N
	for(int i=0; i<this.sizeDescription(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    str.append(indent+"\t");
	    str.append("<"); s = (String) this.getDescription(i);
	    str.append((s == null ? "null":s.toString().trim())); // NOI18N
	    str.append(">\n");
	    // Uses the loop index so each description's own attributes are dumped; the single-valued
	    // fields below use index 0.
	    this.dumpAttributes(DESCRIPTION, i, str, indent);
	}
	str.append(indent);
	str.append(MESSAGE_DESTINATION_REF_NAME);
	str.append(indent+"\t");
	str.append("<");
	s = (String) this.getMessageDestinationRefName();
	// Unset required fields print as null rather than throwing, so dump works on beans that would
	// fail validate.
	str.append((s == null ? "null":s.toString().trim())); // NOI18N
	str.append(">\n");
	this.dumpAttributes(MESSAGE_DESTINATION_REF_NAME, 0, str, indent);
	str.append(indent);
	str.append(MESSAGE_DESTINATION_TYPE);
	str.append(indent+"\t");
	str.append("<");
	s = (String) this.getMessageDestinationType();
	str.append((s == null ? "null":s.toString().trim())); // NOI18N
	str.append(">\n");
	this.dumpAttributes(MESSAGE_DESTINATION_TYPE, 0, str, indent);
	str.append(indent);
	str.append(MESSAGE_DESTINATION_USAGE);
	str.append(indent+"\t");
	str.append("<");
	s = (String) this.getMessageDestinationUsage();
	str.append((s == null ? "null":s.toString().trim())); // NOI18N
	str.append(">\n");
	this.dumpAttributes(MESSAGE_DESTINATION_USAGE, 0, str, indent);
	str.append(indent);
	str.append(MESSAGE_DESTINATION_LINK);
	str.append(indent+"\t");
	str.append("<");
	s = (String) this.getMessageDestinationLink();
	str.append((s == null ? "null":s.toString().trim())); // NOI18N
	str.append(">\n");
	this.dumpAttributes(MESSAGE_DESTINATION_LINK, 0, str, indent);

    }
    @Override
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("MessageDestinationRefType\n");
	// The class name heads the output, and the leading newline in the indent puts each field on
	// its own line.
	this.dump(str, "\n  ");	// NOI18N
	return str.toString();
    }
}
