package com.sun.webservice.config;

import com.sun.webserver.config.webapp.IconType;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for a listener element: zero or more descriptions, display names and icons, followed by one
 * mandatory listener class. Children are registered in that order in the constructor.
 */
public class ListenerType extends BaseBean {
    /**
     * Shared by every instance of this class. addComparator and removeComparator change it for all
     * beans of this type, not for a single one.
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
     * The child element, <code>listener-class</code>, identified by its name attribute
     */
    public static final String LISTENER_CLASS = "ListenerClass";	// NOI18N
    
    public ListenerType() {
        // Passes options 1, but initialize here does nothing with them. The no-arg and int
        // constructors therefore build the same bean.
        this(1);
    }
    
    public ListenerType(int options) {
        super(comparators, runtimeVersion);
        // The count is 4, one per createProperty call below. Keep it in step if a child is added
        // or removed.
        initPropertyTables(4);
        // Registration order is the child order of the element, so these calls should not be
        // reordered. The flag 65840 is shared by every repeated string child in these files, while
        // listener-class, the single mandatory one, uses 65824.
        this.createProperty("description" /* xml name */, 
                DESCRIPTION, // method name part for get/set/add/remove
                65840,
                java.lang.String.class);
        // Each repeated text child carries optional id and xml:lang attributes. All attributes in
        // these files use the flag 513.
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
        // Icon is the only child built as a nested bean. Its flag 66096 differs from the plain
        // string children, and dump and validate recurse into it.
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
        this.createProperty("listener-class" /* xml name */, 
                LISTENER_CLASS, // method name part for get/set/add/remove
                65824,
                java.lang.String.class);
        
        // Runs last, after every property exists, so an initialize that sets defaults can rely on
        // them.
        this.initialize(options);
    }
    
    void initialize(int options) {
    }
    
    //
    // Accessor methods for each property
    //
    
    public void setDescription(int index, String value) {
        // Indexed write into the existing list, as opposed to addDescription, which appends.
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
        // The returned position is the index the new value now holds.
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
    public void setListenerClass(String value) {
        // The listener class is a single value. It is the one child validate requires to be
        // non-null.
        this.setValue(LISTENER_CLASS, value);
    }
    
    // This attribute is mandatory
    public String getListenerClass() {
        return (String)this.getValue(LISTENER_CLASS);
    }
    
    //
    // Factory methods for all beans
    // 
    public IconType newIconType() {
        // Factory for the nested icon bean. The result is not attached here; pass it to addIcon or
        // setIcon for that.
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
        // Never set true in this method, so the whitespace check on display names below never
        // throws. A display name only fails validation through a nested or null check.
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
            // Null icon slots are skipped. A failure inside a nested icon surfaces as that icon's
            // ValidateException.
            if (element != null) {
                element.validate();
            }
        }
        // Validating property listenerClass
        if (getListenerClass() == null) {
            throw new ValidateException("getListenerClass() == null", ValidateException.FailureType.NULL_VALUE, "listenerClass", this);	// NOI18N
        }
        
    }
    
    // Dump the content of this bean into the buffer
    @Override
    public void dump(StringBuffer str, String indent){
        org.netbeans.modules.schema2beans.BaseBean n;
        str.append(indent);
        str.append("Description["+this.sizeDescription()+"]");	// NOI18N
        // Each entry is trimmed for display and null shows as the text "null". The stored value is
        // not changed.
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
        // A nested icon prints itself one tab deeper, and a null slot prints as "null".
        n = (org.netbeans.modules.schema2beans.BaseBean) this.getIcon(i);
        if (n != null)
            n.dump(str, indent + "\t");	// NOI18N
        else
            str.append(indent+"\tnull");	// NOI18N

    this.dumpAttributes(ICON, i, str, indent);
}
    str.append(indent);
    str.append("ListenerClass");	// NOI18N
    str.append(indent+"\t");
    str.append("<");	// NOI18N
    str.append((this.getListenerClass() == null? "null" : this.getListenerClass().toString().trim()));	// NOI18N
    str.append(">\n");	// NOI18N

    // Index 0 is used because listener-class holds a single value rather than a list.
    this.dumpAttributes(LISTENER_CLASS, 0, str, indent);
}

@Override
public String dumpBeanNode(){
    StringBuffer str = new StringBuffer();
    str.append("ListenerType\n");	// NOI18N
    // The indent starts with a newline, so each appended label begins on a new line.
    this.dump(str, "\n  ");	// NOI18N
    return str.toString();
}
}
