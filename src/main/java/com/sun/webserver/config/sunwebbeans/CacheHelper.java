package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean with name and class-name attributes and a list of web properties.
 */
public class CacheHelper extends BaseBean {
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);

    public static final String NAME = "Name";	// NOI18N

    public static final String CLASSNAME = "ClassName";	// NOI18N

    public static final String PROPERTY = "WebProperty";	// NOI18N

    public CacheHelper() {
	this(1);
    }

    public CacheHelper(int options) {
	super(comparators, runtimeVersion);
	// One property table entry, for WebProperty; the name and value attributes of each entry are
	// registered against it.
	this.initPropertyTables(1);
	this.createProperty("property", "WebProperty", 
		66096, 
		WebProperty.class);
		this.createAttribute("WebProperty", "name", "Name", 
		257, 
		null, null);
	this.createAttribute("WebProperty", "value", "Value", 
		257, 
		null, null);
	this.initialize(options);
    }

    /**
     * Ignores options and sets no attribute defaults, so a new CacheHelper fails validate until
     * name and class name are set.
     */
    void initialize(int options) {
    }

    // Setting the value of a child element

    public void setName(String value) {
	this.setAttributeValue("Name", value);
    }

    // Return the value of the child element, null if not set

    public String getName() {
	return this.getAttributeValue("Name");
    }

    /**
     * Not applied anywhere in this class; the stored attribute stays null until setName is called.
     */
    public String fetchDefaultName() {
	return "";
    }

    // Setting the value of a child element

    public void setClassName(String value) {
	this.setAttributeValue("ClassName", value);
    }

    // Return the value of the child element, null if not set

    public String getClassName() {
	return this.getAttributeValue("ClassName");
    }

    public String fetchDefaultClassName() {
	return "";
    }

    // Setting the value of a child element

    public void setWebProperty(int index, WebProperty value) {
	this.setValue("WebProperty", index, value);
    }

    // Return the value of the child element, null if not set

    public WebProperty getWebProperty(int index) {
	return (WebProperty)this.getValue("WebProperty", index);
    }

    // Return the number of properties

    public int sizeWebProperty() {
	return this.size("WebProperty");
    }

	// This attribute is an array, possibly empty

    public void setWebProperty(WebProperty[] value) {
	this.setValue("WebProperty", value);
    }

	// This attribute is an array, possibly empty

    public WebProperty[] getWebProperty() {
	return (WebProperty[])this.getValues("WebProperty");
    }

    // Add a new element returning its index in the list
    public int addWebProperty(WebProperty value) {
	return this.addValue("WebProperty", value);
    }

    //  Remove an element using its reference
    // Returns the index the element had in the list
    public int removeWebProperty(WebProperty value) {
	return this.removeValue("WebProperty", value);
    }

    public WebProperty newWebProperty() {
	return new WebProperty();
    }

    public static void addComparator(BeanComparator c) {
	comparators.add(c);
    }

    public static void removeComparator(BeanComparator c) {
	comparators.remove(c);
    }

    /**
     * Name and class name only have to be non-null. Each web property is then validated in order,
     * and null entries are skipped.
     */
    public void validate() throws ValidateException {
	boolean restrictionFailure = false;
	boolean restrictionPassed;
	if (this.getName() == null)
	    throw new ValidateException("getName() == null", ValidateException.FailureType.NULL_VALUE, "name", this);	// NOI18N
	if (this.getClassName() == null)
	    throw new ValidateException("getClassName() == null", ValidateException.FailureType.NULL_VALUE, "className", this);	// NOI18N
	for (int _index = 0; _index < sizeWebProperty(); ++_index) {
		WebProperty element = getWebProperty(_index);
		if (element != null) {
			element.validate();
		}
	}
    }
    
    
    
    /**
     * Prints only the web property list; the name and class-name attributes are not written here.
     */
    public void dump(StringBuffer str, String indent){
	org.netbeans.modules.schema2beans.BaseBean n;
	str.append(indent);
        str.append("WebProperty["+this.sizeWebProperty()+"]");	// NOI18N
	for(int i=0; i<this.sizeWebProperty(); i++)
	{
		str.append(indent+"\t");
		str.append("#"+i+":");
		n = (org.netbeans.modules.schema2beans.BaseBean) this.getWebProperty(i);
		if(n!=null) n.dump(str, indent + "\t");
		else str.append(indent+"\tnull");
	this.dumpAttributes("WebProperty", i, str, indent);

	}

    }
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("CacheHelper\n");	// NOI18N
	// The leading newline puts each field on its own line under the heading.
	this.dump(str, "\n  ");	// NOI18N
	return str.toString();
    }
}
