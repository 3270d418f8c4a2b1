package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for one listener entry: any number of descriptions, display names and icons, plus one
 * listener class that validate() requires.
 */
public class ListenerType extends BaseBean
{
    /**
     * Static, so every instance of this class is built with this same list. addComparator and
     * removeComparator change it for the whole class, not for one bean.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);
	
    public static final String DESCRIPTION = "Description";	// NOI18N
	public static final String DISPLAY_NAME = "DisplayName";	// NOI18N
	public static final String ICON = "Icon";	// NOI18N
	public static final String LISTENER_CLASS = "ListenerClass";
    public ListenerType() {
	this(1);
    }

    /**
     * Properties must be registered before initialize(options) runs or before any accessor is
     * called, because every accessor looks its property up by the name constant.
     */
    public ListenerType(int options)
    {
	super(comparators, runtimeVersion);
	// The table size matches the four createProperty calls below. Keep it in step when adding or
	// removing a property.
	initPropertyTables(4);
	this.createProperty("description", 	// NOI18N
			DESCRIPTION, 
			65840, 
			java.lang.String.class);
	// The attributes are keyed by the property name constant, so they must follow the
	// createProperty call for that property.
	this.createAttribute(DESCRIPTION, "id", "Id", 
						513, 
						null, null);
	this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang", 
						513, 
						null, null);
	this.createProperty("display-name", 	// NOI18N
			DISPLAY_NAME, 
			65840, 
			java.lang.String.class);
	this.createAttribute(DISPLAY_NAME, "id", "Id", 
						513, 
						null, null);
	this.createAttribute(DISPLAY_NAME, "xml:lang", "XmlLang", 
						513, 
						null, null);
	this.createProperty("icon", 	// NOI18N
			ICON, 
			66096, 
			IconType.class);
	this.createAttribute(ICON, "xml:lang", "XmlLang", 
						513, 
						null, null);
	this.createAttribute(ICON, "id", "Id", 
						513, 
						null, null);
	this.createProperty("listener-class", 	// NOI18N
			LISTENER_CLASS, 
			65824, 
			java.lang.String.class);
		
		
	// This runs last so that any default values set here find their properties already registered.
	this.initialize(options);
    }

    /**
     * Empty here, so the option bits have no effect on this class.
     */
    void initialize(int options)
    {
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

    // This attribute is an array, possibly empty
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

    // This attribute is an array, possibly empty
    public void setDisplayName(String[] value) {
	this.setValue(DISPLAY_NAME, value);
    }

    public String[] getDisplayName() {
	return (String[])this.getValues(DISPLAY_NAME);
    }

    // Add a new element returning its index in the list
    public int addDisplayName(String value) {
	 int positionOfNewItem = this.addValue(DISPLAY_NAME, value);
	 return positionOfNewItem;
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeDisplayName(String value) {
	return this.removeValue(DISPLAY_NAME, value);
    }

    // This attribute is an array, possibly empty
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

    // This attribute is an array, possibly empty
    public void setIcon(IconType[] value) {
	this.setValue(ICON, value);
    }

    public IconType[] getIcon() {
	return (IconType[])this.getValues(ICON);
    }

    // Add a new element returning its index in the list
    public int addIcon(IconType value) {
	 int positionOfNewItem = this.addValue(ICON, value);
	 return positionOfNewItem;
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeIcon(IconType value) {
	return this.removeValue(ICON, value);
    }

    // This attribute is mandatory
    public void setListenerClass(String value) {
	this.setValue(LISTENER_CLASS, value);
    }

    public String getListenerClass() {
	return (String)this.getValue(LISTENER_CLASS);
    }

    public IconType newIconType()
    {
	return new IconType();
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
	for (int _index = 0; _index < this.sizeDisplayName(); ++_index) {
	    if (this.getDisplayName(_index) != null) {
		if (restrictionFailure) {
		    throw new ValidateException(
			"element whiteSpace (collapse)", // NOI18N
			ValidateException.FailureType.DATA_RESTRICTION,
			"displayName", this); // NOI18N
		}
	    }
	}
	for (int _index = 0; _index < this.sizeIcon(); ++_index) {
	    IconType element = this.getIcon(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	restrictionPassed = false;
	// A null listener class fails with NULL_VALUE. An empty string passes.
	if (this.getListenerClass() == null) {
	    restrictionPassed = true;
	}
	if (restrictionPassed) {
	    throw new ValidateException(
		"getListenerClass() == null", // NOI18N
		ValidateException.FailureType.NULL_VALUE,
		"listenerClass", // NOI18N
		this); // NOI18N
	}
    }

    //
    // Dump the content of this bean into the given buffer
    //
    @Override
    public void dump(StringBuffer str, String indent){
	String s;
	BaseBean n;
	str.append(indent);
	str.append(DESCRIPTION+"["+this.sizeDescription()+"]");	// NOI18N
	for(int i=0; i<this.sizeDescription(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    str.append(indent+"\t");
	    str.append("<"); s = (String) this.getDescription(i);
	    str.append((s == null ? "null":s.toString().trim())); // NOI18N
	    str.append(">\n");
	    this.dumpAttributes(DESCRIPTION, i, str, indent);
	}
	str.append(indent);
	str.append(DISPLAY_NAME+"["+this.sizeDisplayName()+"]");	// NOI18N
	for(int i=0; i<this.sizeDisplayName(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    str.append(indent+"\t");
	    str.append("<"); s = (String) this.getDisplayName(i);
	    str.append((s == null ? "null":s.toString().trim())); // NOI18N
	    str.append(">\n");
	    this.dumpAttributes(DISPLAY_NAME, i, str, indent);
	}
	str.append(indent);
	str.append(ICON+"["+this.sizeIcon()+"]");	// NOI18N
	for(int i=0; i<this.sizeIcon(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getIcon(i);
	    if (n != null) {
		n.dump(str, indent + "\t");
	    } else {
		str.append(indent+"\tnull");
	    }
	    this.dumpAttributes(ICON, i, str, indent);
	}
	str.append(indent);
	str.append(LISTENER_CLASS);
	str.append(indent+"\t");
	str.append("<");
	s = (String) this.getListenerClass();
	str.append((s == null ? "null":s.toString().trim())); // NOI18N
	str.append(">\n");
	this.dumpAttributes(LISTENER_CLASS, 0, str, indent);

    }
    @Override
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("ListenerType\n");
	this.dump(str, "\n  ");	// NOI18N
	return str.toString();
    }
}
