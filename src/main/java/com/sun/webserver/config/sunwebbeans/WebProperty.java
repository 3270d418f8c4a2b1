package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * One name/value pair. Name and Value are attributes of the element; Description is its only child
 * element.
 */
public class WebProperty extends BaseBean
{
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	public static final String NAME = "Name";	// NOI18N
	public static final String VALUE = "Value";	// NOI18N
	// This attribute is an optional element
	public static final String DESCRIPTION = "Description";	// NOI18N

	public WebProperty() {
		this(1);
	}

	public WebProperty(int options) {
		super(comparators, runtimeVersion);
		
		// One table, for Description; the Name and Value attributes need no entry here.
		this.initPropertyTables(1);
		this.createProperty("description", 
			DESCRIPTION, 
			65808, 
			String.class);
		// initialize sets nothing, so new WebProperty() has null Name and Value and fails validate
		// until both are set. This holds even though fetchDefaultName and fetchDefaultValue return
		// "".
		this.initialize(options);
	}

	// This attribute is mandatory
	public void setName(String value) {
		this.setAttributeValue("Name", value);
	}

	/**
	 *  @return String
	 */
	public String getName() {
		return this.getAttributeValue("Name");
	}
	public String fetchDefaultName(){
		return "";	// NOI18N
	}
	
	// This attribute is mandatory
	public void setValue(String value) {
		this.setAttributeValue("Value", value);
	}

	/**
	 *  @return String
	 */
	public String getValue() {
		return this.getAttributeValue("Value");
	}
	public String fetchDefaultValue(){
		return "";	// NOI18N
	}
	
	// This attribute is an optional element
	public void setDescription(String value) {
		this.setValue(DESCRIPTION, value);
	}

	public String getDescription() {
		return (String)this.getValue(DESCRIPTION);
	}

	public static void addComparator(BeanComparator bc) {
		comparators.add(bc);
	}

	public static void removeComparator(BeanComparator bc) {
		comparators.remove(bc);
	}

	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating attribute name
		if (getName() == null) {
			throw new ValidateException("getName() == null", ValidateException.FailureType.NULL_VALUE, "name", this);	// NOI18N
		}
		// Validating attribute value
		if (getValue() == null) {
			throw new ValidateException("getValue() == null", ValidateException.FailureType.NULL_VALUE, "value", this);	// NOI18N
		}
	}

/**
 * Dump the content of this bean into a StringBuffer
 * @param str The buffer to dump the bean to
 * @param indent A String to use for indentation
 */
	public void dump(StringBuffer str, String indent){
		// This method writes only Description; when it is unset, it prints as "null".
		String DESCRIPTION_TAG = "Description";
		str.append(indent);
		str.append(DESCRIPTION_TAG);
		str.append(indent + "\t");
		str.append("<");
		String s = getDescription();
		str.append((s == null ? "null" : s.toString().trim()));
		str.append(">\n");

		// Attributes
		this.dumpAttributes(DESCRIPTION, 0, str, indent);
	}

	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("WebProperty\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}

	void initialize(int options) {
	}

}
