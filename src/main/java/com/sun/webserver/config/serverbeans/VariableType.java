package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for one variable with a required name, a required value and an optional description. All
 * instances share the static comparator list.
 */
public class VariableType extends ConfigBean {
    /**
     * Static, so addComparator and removeComparator affect every VariableType bean, existing and
     * future.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);

    public static final String NAME = "Name";	// NOI18N

    public static final String VALUE = "Value";	// NOI18N

    public static final String DESCRIPTION = "Description";	// NOI18N

    public VariableType() {
	this(1);
    }

    public VariableType(int options) {
	super(comparators, runtimeVersion);
	// The table size matches the three createProperty calls below; keep the two in step when
	// adding a property.
	this.initPropertyTables(3);
	this.createProperty("name", "Name", 
		65824, 
		String.class);
	this.createProperty("value", "Value", 
		65824, 
		String.class);
	this.createProperty("description", "Description", 
		65808, 
		String.class);
	// Runs after all properties are registered; it ignores the options and does nothing here.
	this.initialize(options);
    }

    void initialize(int options) {
    }

    // Setting the value of a child element

    public void setName(String value) {
	this.setValue("Name", value);		// NOI18N
    }

    // Return the value of the child element, null if not set

    public String getName() {
	return (String)this.getValue("Name");		// NOI18N
    }

    // Setting the value of a child element

    public void setValue(String value) {
	this.setValue("Value", value);		// NOI18N
    }

    // Return the value of the child element, null if not set

    public String getValue() {
	return (String)this.getValue("Value");		// NOI18N
    }

    // Setting the value of a child element

    public void setDescription(String value) {
	this.setValue("Description", value);		// NOI18N
    }

    // Return the value of the child element, null if not set

    public String getDescription() {
	return (String)this.getValue("Description");		// NOI18N
    }

    public static void addComparator(BeanComparator c) {
	comparators.add(c);
    }

    public static void removeComparator(BeanComparator c) {
	comparators.remove(c);
    }

    public Object getDefaultValue(String propertyName) {
	return null;
    }

    public boolean isMultiple(String propertyName) {
		return false;
    }

    /**
     * Accepts the XML name or the bean name. Only name has a documentation path; value,
     * description and unknown names give null.
     */
    public String getDocumentation(String propertyName) {
	String o = null;
	    if (propertyName.equals("name") || propertyName.equals("Name")) {
	o = "/server/virtual-server/variable/name";
	    }
	return o;
    }

	/**
	 * Checks name before value and stops at the first failure, so a bean missing both reports only
	 * the name. Description is never checked.
	 */
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed;
		// Validating property name
		if (getName() == null) {
			throw new ValidateException("getName() == null", ValidateException.FailureType.NULL_VALUE, "name", this);		// NOI18N
		}
		restrictionPassed = true;
		// restriction getName() matches [_a-zA-Z][_a-zA-Z0-9]*
		if (!getName().matches("[_a-zA-Z][_a-zA-Z0-9]*")) {		// NOI18N
			restrictionPassed = false;
		}
		if (!restrictionPassed) {
			throw new ValidateException("getName()", ValidateException.FailureType.DATA_RESTRICTION, "name", this);		// NOI18N
		}
		// Validating property value
		if (getValue() == null) {
			throw new ValidateException("getValue() == null", ValidateException.FailureType.NULL_VALUE, "value", this);		// NOI18N
		}
	}
    
    
    
    /**
     * Unset values print as null and set values are trimmed, so a name of " x " prints as <x>.
     */
    public void dump(StringBuffer str, String indent){
        String s;
	str.append(indent);
        str.append("Name");	// NOI18N
        str.append(indent+"\t");	// NOI18N
        str.append("<");	// NOI18N
        s = getName();
        str.append((s == null ? "null" : s.toString().trim()));	// NOI18N
        str.append(">\n");	// NOI18N
	this.dumpAttributes("Name", 0, str, indent);

        str.append(indent);
        str.append("Value");	// NOI18N
        str.append(indent+"\t");	// NOI18N
        str.append("<");	// NOI18N
        s = getValue();
        str.append((s == null ? "null" : s.toString().trim()));	// NOI18N
        str.append(">\n");	// NOI18N
	this.dumpAttributes("Value", 0, str, indent);

        str.append(indent);
        str.append("Description");	// NOI18N
        str.append(indent+"\t");	// NOI18N
        str.append("<");	// NOI18N
        s = getDescription();
        str.append((s == null ? "null" : s.toString().trim()));	// NOI18N
        str.append(">\n");	// NOI18N
	this.dumpAttributes("Description", 0, str, indent);

    }
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("VariableType\n");	// NOI18N
	// The leading newline puts each field on its own line under the class-name heading.
	this.dump(str, "\n  ");	// NOI18N
	return str.toString();
    }
}
