package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

/**
 * Same shape as CookieProperties: a possibly empty list of WebProperty children with name and
 * value attributes.
 */
public class DefaultHelper extends org.netbeans.modules.schema2beans.BaseBean
{
	static Vector comparators = new Vector();
	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);
	public static final String PROPERTY = "WebProperty";	// NOI18N

	public DefaultHelper() {
		// initialize is empty, so options change nothing here.
		this(1);
	}

	public DefaultHelper(int options)
	{
		super(comparators, runtimeVersion);
		this.initPropertyTables(1);
		this.createProperty("property", PROPERTY, 
						66096,
						WebProperty.class);
		this.createAttribute(PROPERTY, "name", "Name", 
						257, 
						null, null);
		this.createAttribute(PROPERTY, "value", "Value", 
						257, 
						null, null);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	// This attribute is an array, possibly empty
	public void setWebProperty(int index, WebProperty value) {
		// index must already name an element. addWebProperty appends instead.
		this.setValue(PROPERTY, index, value);
	}

	public WebProperty getWebProperty(int index) {
		return (WebProperty) this.getValue(PROPERTY, index);
	}

	// Return the number of properties
	public int sizeWebProperty() {
		return this.size(PROPERTY);
	}

	// This attribute is an array, possibly empty
	public void setWebProperty(WebProperty[] value) {
		this.setValue(PROPERTY, value);
	}

	public WebProperty[] getWebProperty() {
		return (WebProperty[]) this.getValues(PROPERTY);
	}

	// Add a new element returning its index in the list
	public int addWebProperty(WebProperty value) {
		int positionOfNewItem = this.addValue(PROPERTY, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the item was at, -1 if not found
	public int removeWebProperty(WebProperty value) {
		return this.removeValue(PROPERTY, value);
	}

	public WebProperty newWebProperty() {
		// Returns a detached WebProperty. It belongs to this bean only after addWebProperty or
		// setWebProperty.
		return new WebProperty();
	}

	public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.remove(c);
	}

	//
	// Validating properties
	//
	// Validates all properties
	//
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException
	{
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property property
		for (int _index = 0; _index < sizeWebProperty(); ++_index) {
			WebProperty element = (WebProperty) getWebProperty(_index);
			if (element != null) {
				element.validate();
			}
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		org.netbeans.modules.schema2beans.BaseBean n;
		str.append(indent);
		str.append("WebProperty[" + this.sizeWebProperty()+"]");	// NOI18N
		for(int i=0; i<this.sizeWebProperty(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getWebProperty(i);
			// A child dumps itself one tab deeper. A null entry prints as "null".
			if (n != null)
				n.dump(str, indent + "\t");	// NOI18N
			else
				str.append(indent+"\tnull");	// NOI18N
			this.dumpAttributes(PROPERTY, i, str, indent);
		}

	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("DefaultHelper\n");
		this.dump(str, "\n  ");
		return str.toString();
	}
}
