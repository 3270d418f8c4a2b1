package com.sun.webservice.config;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for a message destination reference: repeated descriptions, a mandatory ref name, type and
 * usage, and an optional link.
 */
public class MessageDestinationRefType extends BaseBean {
    /**
     * Shared by every instance of this class. Registered comparators affect every bean of this
     * type.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);
    
    /**
     * The child element, <code>description</code>, identified by its name attribute
     */
    public static final String DESCRIPTION = "Description";	// NOI18N
    
    /**
     * The child element, <code>message-destination-ref-name</code>, identified by its name attribute
     */
    public static final String MESSAGE_DESTINATION_REF_NAME = "MessageDestinationRefName";	// NOI18N
    
    /**
     * The child element, <code>message-destination-type</code>, identified by its name attribute
     */
    public static final String MESSAGE_DESTINATION_TYPE = "MessageDestinationType";	// NOI18N
    
    /**
     * The child element, <code>message-destination-usage</code>, identified by its name attribute
     */
    public static final String MESSAGE_DESTINATION_USAGE = "MessageDestinationUsage";	// NOI18N
    
    /**
     * The child element, <code>message-destination-link</code>, identified by its name attribute
     */
    public static final String MESSAGE_DESTINATION_LINK = "MessageDestinationLink";	// NOI18N
    
    public MessageDestinationRefType() {
        // Options 1 sets bit 1, so a bean built with no arguments starts with usage "Consumes".
        this(1);
    }
    
    public MessageDestinationRefType(int options) {
        super(comparators, runtimeVersion);
        // The count is 5, matching the five createProperty calls below.
        initPropertyTables(5);
        this.createProperty("description" /* xml name */, 
                DESCRIPTION, // method name part for get/set/add/remove
                65840,
                java.lang.String.class);
        this.createAttribute(DESCRIPTION, "id", "Id", // NOI18N
                513,
                null, null);
        this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang", // NOI18N
                513,
                null, null);
        // Flag 65824 marks the mandatory single children, and 65808 on message-destination-link
        // marks the optional one. Validate only checks the three that carry 65824.
        this.createProperty("message-destination-ref-name" /* xml name */, 
                MESSAGE_DESTINATION_REF_NAME, // method name part for get/set/add/remove
                65824,
                java.lang.String.class);
        this.createProperty("message-destination-type" /* xml name */, 
                MESSAGE_DESTINATION_TYPE, // method name part for get/set/add/remove
                65824,
                java.lang.String.class);
        this.createProperty("message-destination-usage" /* xml name */, 
                MESSAGE_DESTINATION_USAGE, // method name part for get/set/add/remove
                65824,
                java.lang.String.class);
        this.createProperty("message-destination-link" /* xml name */, 
                MESSAGE_DESTINATION_LINK, // method name part for get/set/add/remove
                65808,
                java.lang.String.class);
        
        // Must come after createProperty for usage, because initialize writes that property.
        this.initialize(options);
    }
    
    // Bit 1 of the options selects the default values
    void initialize(int options) {
        // Only bit 1 is tested. For example, options 0 leaves usage null, and validate then throws
        // NULL_VALUE until a usage is set.
        if((options & 1) == 1) {
            // The default must be one of the three values validate accepts, or a freshly built
            // bean would fail validation.
            setMessageDestinationUsage("Consumes");	// NOI18N
        }
    }
    
    //
    // Accessor methods for each property
    //
    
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
    
    public void setDescription(String[] value) {
        this.setValue(DESCRIPTION, value);
    }
    
    public String[] getDescription() {
        return (String[])this.getValues(DESCRIPTION);
    }
    
    // Add a new element returning its index in the list
    public int addDescription(String value) {
        int positions = this.addValue(DESCRIPTION, value);
        return positions;
    }
    
    // Remove an element using its reference
    // Returns the index the element had in the list
    public int removeDescription(String value) {
        return this.removeValue(DESCRIPTION, value);
    }
    
    // This attribute is mandatory
    public void setMessageDestinationRefName(String value) {
        this.setValue(MESSAGE_DESTINATION_REF_NAME, value);
    }
    
    // This attribute is mandatory
    public String getMessageDestinationRefName() {
        return (String)this.getValue(MESSAGE_DESTINATION_REF_NAME);
    }
    
    // This attribute is mandatory
    public void setMessageDestinationType(String value) {
        this.setValue(MESSAGE_DESTINATION_TYPE, value);
    }
    
    // This attribute is mandatory
    public String getMessageDestinationType() {
        return (String)this.getValue(MESSAGE_DESTINATION_TYPE);
    }
    
    // This attribute is mandatory
    public void setMessageDestinationUsage(String value) {
        this.setValue(MESSAGE_DESTINATION_USAGE, value);
    }
    
    // This attribute is mandatory
    public String getMessageDestinationUsage() {
        return (String)this.getValue(MESSAGE_DESTINATION_USAGE);
    }
    
    // This attribute is optional
    public void setMessageDestinationLink(String value) {
        this.setValue(MESSAGE_DESTINATION_LINK, value);
    }
    
    // This attribute is optional
    public String getMessageDestinationLink() {
        return (String)this.getValue(MESSAGE_DESTINATION_LINK);
    }
    
    //
    // Version and Comparator interface
    // 
    public static void addComparator(BeanComparator c) {
        comparators.add(c);
    }
    
    public static void removeComparator(BeanComparator c) {
        comparators.remove(c);
    }
    
    
    public void validate() throws ValidateException {
        // restrictionFailure is never set in this method. Only restrictionPassed, used by the enum
        // test, matters.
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
        // Matching is exact and case-sensitive through equals, so for example "consumes" or
        // "Consumes " with a trailing space fails.
        final String[] enumRestrictionMessageDestinationUsage = {"Consumes", "Produces", "ConsumesProduces"};
        // Reset before the loop so the flag reflects only this enum test.
        restrictionPassed = false;
        for (int _index = 0; _index < enumRestrictionMessageDestinationUsage.length; ++_index) {
            // The null check above guarantees a non-null usage here, though equals would return
            // false on null anyway.
            if (enumRestrictionMessageDestinationUsage[_index].equals(getMessageDestinationUsage())) {
                restrictionPassed = true;
                break;
            }
        }
        // If no match was found, this throws ENUM_RESTRICTION rather than NULL_VALUE, because null
        // was already rejected.
        if (restrictionPassed == false) {
            throw new ValidateException("getMessageDestinationUsage() enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "messageDestinationUsage", this);	// NOI18N
        }
        
    }
    
    // Dump the content of this bean into the buffer
    @Override
    public void dump(StringBuffer str, String indent){
        str.append(indent);
        str.append("Description["+this.sizeDescription()+"]");	// NOI18N
        for(int i=0; i<this.sizeDescription(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<");	// NOI18N
            str.append((this.getDescription(i) == null? "null" : this.getDescription(i).toString().trim()));	// NOI18N
            str.append(">\n");	// NOI18N

        this.dumpAttributes(DESCRIPTION, i, str, indent);
    }
    str.append(indent);
    str.append("MessageDestinationRefName");	// NOI18N
    str.append(indent+"\t");
    str.append("<");	// NOI18N
    str.append((this.getMessageDestinationRefName() == null? "null" : this.getMessageDestinationRefName().toString().trim()));	// NOI18N
    str.append(">\n");	// NOI18N

    // Index 0 is used because each of these children holds a single value.
    this.dumpAttributes(MESSAGE_DESTINATION_REF_NAME, 0, str, indent);
    str.append(indent);
    str.append("MessageDestinationType");	// NOI18N
    str.append(indent+"\t");
    str.append("<");	// NOI18N
    str.append((this.getMessageDestinationType() == null? "null" : this.getMessageDestinationType().toString().trim()));	// NOI18N
    str.append(">\n");	// NOI18N

    this.dumpAttributes(MESSAGE_DESTINATION_TYPE, 0, str, indent);
    str.append(indent);
    str.append("MessageDestinationUsage");	// NOI18N
    str.append(indent+"\t");
    str.append("<");	// NOI18N
    str.append((this.getMessageDestinationUsage() == null? "null" : this.getMessageDestinationUsage().toString().trim()));	// NOI18N
    str.append(">\n");	// NOI18N

    this.dumpAttributes(MESSAGE_DESTINATION_USAGE, 0, str, indent);
    str.append(indent);
    str.append("MessageDestinationLink");	// NOI18N
    str.append(indent+"\t");
    str.append("<");	// NOI18N
    // The optional link shows as "null" when it is unset, so a null is not an error here.
    str.append((this.getMessageDestinationLink() == null? "null" : this.getMessageDestinationLink().toString().trim()));	// NOI18N
    str.append(">\n");	// NOI18N

    this.dumpAttributes(MESSAGE_DESTINATION_LINK, 0, str, indent);
}

@Override
public String dumpBeanNode(){
    StringBuffer str = new StringBuffer();
    str.append("MessageDestinationRefType\n");	// NOI18N
    this.dump(str, "\n  ");	// NOI18N
    return str.toString();
}
}
