package com.sun.webservice.config;

import com.sun.webserver.config.webapp.IconType;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for a message destination: repeated descriptions, display names and icons, followed by one
 * mandatory destination name. Children are registered in that order in the constructor.
 */
public class MessageDestinationType extends BaseBean {
    /**
     * Shared by every instance of this class. Comparators added through the static methods apply
     * to all beans of this type.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);
    
    /**
     * The child element, <code>description</code>, identified by its name attribute
     */
    public static final String DESCRIPTION = "Description";	// NOI18N
    
    /**
     * The child element, <code>display-name</code>, identified by its name attribute
     */
    public static final String DISPLAY_NAME = "DisplayName";	// NOI18N
    
    /**
     * The child element, <code>icon</code>, identified by its name attribute
     */
    public static final String ICON = "Icon";	// NOI18N
    
    /**
     * The child element, <code>message-destination-name</code>, identified by its name attribute
     */
    public static final String MESSAGE_DESTINATION_NAME = "MessageDestinationName";	// NOI18N
    
    public MessageDestinationType() {
        // Passes options 1, but initialize here ignores them, so there are no defaults.
        this(1);
    }
    
    public MessageDestinationType(int options) {
        super(comparators, runtimeVersion);
        // The count is 4, matching the createProperty calls below.
        initPropertyTables(4);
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
        this.createProperty("display-name" /* xml name */, 
                DISPLAY_NAME, // method name part for get/set/add/remove
                65840,
                java.lang.String.class);
        this.createAttribute(DISPLAY_NAME, "id", "Id", // NOI18N
                513,
                null, null);
        this.createAttribute(DISPLAY_NAME, "xml:lang", "XmlLang", // NOI18N
                513,
                null, null);
        this.createProperty("icon" /* xml name */, 
                ICON, // method name part for get/set/add/remove
                66096,
                IconType.class);
        this.createAttribute(ICON, "xml:lang", "XmlLang", // NOI18N
                513,
                null, null);
        this.createAttribute(ICON, "id", "Id", // NOI18N
                513,
                null, null);
        // The only single, mandatory child (flag 65824). Unlike listener-class, it also carries an
        // id attribute.
        this.createProperty("message-destination-name" /* xml name */, 
                MESSAGE_DESTINATION_NAME, // method name part for get/set/add/remove
                65824,
                java.lang.String.class);
        this.createAttribute(MESSAGE_DESTINATION_NAME, "id", "Id", // NOI18N
                513,
                null, null);
        
        // Called after all properties are created, so any defaults set there can find them.
        this.initialize(options);
    }
    
    void initialize(int options) {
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
    
    public void setDisplayName(int index, String value) {
        this.setValue(DISPLAY_NAME, index, value);
    }
    
    public String getDisplayName(int index) {
        return (String)this.getValue(DISPLAY_NAME, index);
    }
    
    // Return the number of properties
    public int sizeDisplayName() {
        return this.size(DISPLAY_NAME);
    }
    
    public void setDisplayName(String[] value) {
        this.setValue(DISPLAY_NAME, value);
    }
    
    public String[] getDisplayName() {
        return (String[])this.getValues(DISPLAY_NAME);
    }
    
    // Add a new element returning its index in the list
    public int addDisplayName(String value) {
        int positions = this.addValue(DISPLAY_NAME, value);
        return positions;
    }
    
    // Remove an element using its reference
    // Returns the index the element had in the list
    public int removeDisplayName(String value) {
        return this.removeValue(DISPLAY_NAME, value);
    }
    
    public void setIcon(int index, IconType value) {
        // Replaces the icon at an existing index. addIcon appends instead.
        this.setValue(ICON, index, value);
    }
    
    public IconType getIcon(int index) {
        return (IconType)this.getValue(ICON, index);
    }
    
    // Return the number of properties
    public int sizeIcon() {
        return this.size(ICON);
    }
    
    public void setIcon(IconType[] value) {
        this.setValue(ICON, value);
    }
    
    public IconType[] getIcon() {
        return (IconType[])this.getValues(ICON);
    }
    
    // Add a new element returning its index in the list
    public int addIcon(IconType value) {
        int positions = this.addValue(ICON, value);
        return positions;
    }
    
    // Remove an element using its reference
    // Returns the index the element had in the list
    public int removeIcon(IconType value) {
        return this.removeValue(ICON, value);
    }
    
    // This attribute is mandatory
    public void setMessageDestinationName(String value) {
        this.setValue(MESSAGE_DESTINATION_NAME, value);
    }
    
    // This attribute is mandatory
    public String getMessageDestinationName() {
        return (String)this.getValue(MESSAGE_DESTINATION_NAME);
    }
    
    //
    // Factory methods for all beans
    // 
    public IconType newIconType() {
        // Creates a detached icon bean. It joins this bean only through addIcon or setIcon.
        return new IconType();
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
        // Never set true here, so neither the whitespace check on display names nor the one on the
        // destination name can throw. Only null checks and nested icon checks fail.
        boolean restrictionFailure = false;
        boolean restrictionPassed = false;
        // Validating property displayName
        for (int _index = 0; _index < sizeDisplayName(); ++_index) {
            if (getDisplayName(_index) != null) {
                if (restrictionFailure) {
                    throw new ValidateException("element whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "displayName", this);	// NOI18N
                }
            }
        }
        // Validating property icon
        for (int _index = 0; _index < sizeIcon(); ++_index) {
            IconType element = getIcon(_index);
            // Null icon entries are skipped rather than reported.
            if (element != null) {
                element.validate();
            }
        }
        // Validating property messageDestinationName
        if (getMessageDestinationName() == null) {
            throw new ValidateException("getMessageDestinationName() == null", ValidateException.FailureType.NULL_VALUE, "messageDestinationName", this);	// NOI18N
        }
        // With restrictionFailure always false, a non-null name passes whatever whitespace it
        // holds.
        if (restrictionFailure) {
            throw new ValidateException("getMessageDestinationName() whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "messageDestinationName", this);	// NOI18N
        }
        
    }
    
    // Dump the content of this bean into the buffer
    @Override
    public void dump(StringBuffer str, String indent){
        org.netbeans.modules.schema2beans.BaseBean n;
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

        // Attributes such as id and xml:lang print under each description entry.
        this.dumpAttributes(DESCRIPTION, i, str, indent);
    }
    str.append(indent);
    str.append("DisplayName["+this.sizeDisplayName()+"]");	// NOI18N
    for(int i=0; i<this.sizeDisplayName(); i++)
    {
        str.append(indent+"\t");
        str.append("#"+i+":");
        str.append(indent+"\t");
        str.append("<");	// NOI18N
        str.append((this.getDisplayName(i) == null? "null" : this.getDisplayName(i).toString().trim()));	// NOI18N
        str.append(">\n");	// NOI18N

    this.dumpAttributes(DISPLAY_NAME, i, str, indent);
}
    str.append(indent);
    str.append("Icon["+this.sizeIcon()+"]");	// NOI18N
    for(int i=0; i<this.sizeIcon(); i++)
    {
        str.append(indent+"\t");
        str.append("#"+i+":");
        // A nested icon dumps with one more tab of indent, and a null slot prints as "null".
        n = (org.netbeans.modules.schema2beans.BaseBean) this.getIcon(i);
        if (n != null)
            n.dump(str, indent + "\t");	// NOI18N
        else
            str.append(indent+"\tnull");	// NOI18N

    this.dumpAttributes(ICON, i, str, indent);
}
    str.append(indent);
    str.append("MessageDestinationName");	// NOI18N
    str.append(indent+"\t");
    str.append("<");	// NOI18N
    str.append((this.getMessageDestinationName() == null? "null" : this.getMessageDestinationName().toString().trim()));	// NOI18N
    str.append(">\n");	// NOI18N

    // Index 0 is used because the destination name is a single value.
    this.dumpAttributes(MESSAGE_DESTINATION_NAME, 0, str, indent);
}

@Override
public String dumpBeanNode(){
    StringBuffer str = new StringBuffer();
    str.append("MessageDestinationType\n");	// NOI18N
    // Uses a leading-newline indent so every label starts on its own line.
    this.dump(str, "\n  ");	// NOI18N
    return str.toString();
}
}
