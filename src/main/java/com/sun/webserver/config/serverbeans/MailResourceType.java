package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Configuration bean for a mail resource. Every property, enabled and jndi-name included, is held
 * as an indexed list with size, add and remove accessors. Extra settings are held as nested
 * PropertyType beans.
 */
public class MailResourceType extends ConfigBean  {

	public static final String ENABLED = "Enabled";	// NOI18N

	public static final String JNDI_NAME = "JndiName";	// NOI18N

	public static final String DESCRIPTION = "Description";	// NOI18N

	public static final String ELEMENTPROPERTY = "ElementProperty";	// NOI18N

	/**
	 * This static list is shared by all MailResourceType instances, so addComparator and
	 * removeComparator change it for the whole class.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);	// NOI18N

    public MailResourceType() {
	this(1);
    }

    public MailResourceType(int options) {
	super(comparators, runtimeVersion);
	// Sized for the four properties registered below, so keep the count in step when adding one.
	initPropertyTables(4);
	this.createProperty("enabled", 	// NOI18N
		ENABLED, 
		65842,
		java.lang.Boolean.class);
	this.createProperty("jndi-name", 	// NOI18N
		JNDI_NAME, 
		65842,
		java.lang.String.class);
	this.createProperty("description", 	// NOI18N
		DESCRIPTION, 
		65842,
		java.lang.String.class);
	this.createProperty("property", 	// NOI18N
		ELEMENTPROPERTY, 
		66098,
		com.sun.webserver.config.serverbeans.PropertyType.class);
	this.initialize(options);
    }

    void initialize(int options) {
    }

	public void setEnabled(int index, Boolean value) {
		this.setValue(ENABLED, index, value);
	}

	// Return the value of the enabled property
	public Boolean getEnabled(int index) {
		return (Boolean)this.getValue(ENABLED, index);
	}

	// Return the number of properties
	public int sizeEnabled() {
		return this.size(ENABLED);
	}

	// Set/replace all the properties amount.
	public void setEnabled(Boolean[] value) {
		setValue(ENABLED, value);
	}

	public Boolean[] getEnabled() {
		return (Boolean[])this.getValues(ENABLED);
	}

	// Add a amount property
	public int addEnabled(Boolean value) {
		int ret = this.addValue(ENABLED, value);
		return ret;
	}

	// Remove a amount property
	public int removeEnabled(Boolean value) {
		return this.removeValue(ENABLED, value);
	}

	public void setJndiName(int index, String value) {
		this.setValue(JNDI_NAME, index, value);
	}

	// Return the value of the jndiName property
	public String getJndiName(int index) {
		return (String)this.getValue(JNDI_NAME, index);
	}

	// Return the number of properties
	public int sizeJndiName() {
		return this.size(JNDI_NAME);
	}

	// Set/replace all the properties amount.
	public void setJndiName(String[] value) {
		setValue(JNDI_NAME, value);
	}

	public String[] getJndiName() {
		return (String[])this.getValues(JNDI_NAME);
	}

	// Add a amount property
	public int addJndiName(String value) {
		int ret = this.addValue(JNDI_NAME, value);
		return ret;
	}

	// Remove a amount property
	public int removeJndiName(String value) {
		return this.removeValue(JNDI_NAME, value);
	}

	public void setDescription(int index, String value) {
		this.setValue(DESCRIPTION, index, value);
	}

	// Return the value of the description property
	public String getDescription(int index) {
		return (String)this.getValue(DESCRIPTION, index);
	}

	// Return the number of properties
	public int sizeDescription() {
		return this.size(DESCRIPTION);
	}

	// Set/replace all the properties amount.
	public void setDescription(String[] value) {
		setValue(DESCRIPTION, value);
	}

	public String[] getDescription() {
		return (String[])this.getValues(DESCRIPTION);
	}

	// Add a amount property
	public int addDescription(String value) {
		int ret = this.addValue(DESCRIPTION, value);
		return ret;
	}

	// Remove a amount property
	public int removeDescription(String value) {
		return this.removeValue(DESCRIPTION, value);
	}

	// Setting the value for a bean property
	public void setElementProperty(int index, com.sun.webserver.config.serverbeans.PropertyType value) {
		this.setValue(ELEMENTPROPERTY, index, value);
	}

	// Return the value of the ElementProperty property
	public com.sun.webserver.config.serverbeans.PropertyType getElementProperty(int index) {
		return (com.sun.webserver.config.serverbeans.PropertyType)this.getValue(ELEMENTPROPERTY, index);
	}

	// Return the number of properties
	public int sizeElementProperty() {
		return this.size(ELEMENTPROPERTY);
	}

	// Set/replace all the properties amount.
	public void setElementProperty(com.sun.webserver.config.serverbeans.PropertyType[] value) {
		setValue(ELEMENTPROPERTY, value);
	}

	public com.sun.webserver.config.serverbeans.PropertyType[] getElementProperty() {
		return (com.sun.webserver.config.serverbeans.PropertyType[])this.getValues(ELEMENTPROPERTY);
	}

	// Add a amount property
	public int addElementProperty(com.sun.webserver.config.serverbeans.PropertyType value) {
		int ret = this.addValue(ELEMENTPROPERTY, value);
		return ret;
	}

	// Remove a amount property
	public int removeElementProperty(com.sun.webserver.config.serverbeans.PropertyType value) {
		return this.removeValue(ELEMENTPROPERTY, value);
	}

	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public PropertyType newPropertyType() {
		return new PropertyType();
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	// Return a default value by it's virtual name
	public Object getDefaultValue(String propName) {
		try {
			Object localDefault = null;
			if (propName.equals("enabled") ||		// NOI18N
				propName.equals(ENABLED)) {
				// Only enabled has a default, true, and any other name returns null.
				return new Boolean("true");
			}
			return localDefault;
		}
		catch (Throwable e) {
			return null;
		}
	}

	// Return true if the property can be multi
	public boolean isMultiple(String propName) {
		if (propName.equals("elementProperty") ||		// NOI18N
			propName.equals(ELEMENTPROPERTY))
			return true;
		return false;
	}

	// Return the documentation node
	public String getDocumentation(String propName) {
		// Only jndi-name has a documentation node, and every other name returns null.
		if (propName.equals("jndi-name") ||		// NOI18N
			propName.equals(JNDI_NAME))
			return "/server/mail-resource/jndi-name";	// NOI18N
		return null;
	}

	// Validate the entire bean graph
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		// Validating property jndiName
		for (int _index = 0; _index < sizeJndiName(); ++_index) {
			String element = (String)getJndiName( _index);
			if (element != null) {
				boolean result = false;
				// String.matches needs the whole value to match, so a jndi-name must be one or
				// more characters with no whitespace anywhere. "mail/Session" passes, while "" and
				// "mail Session" are rejected. Null entries are skipped.
				if (element.matches("\\S+"))
					result = true;
				if (!result)
					throw new org.netbeans.modules.schema2beans.ValidateException("element", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "jndiName", this);
			}
		}
		// Validating property elementProperty
		for (int _index = 0; _index < sizeElementProperty(); ++_index) {
			PropertyType element = (PropertyType)getElementProperty( _index);
			if (element != null) {
				// Each nested property validates itself. Its ValidateException propagates, so the
				// loop stops at the first failing entry.
				element.validate();
			}
		}
	}

	public void dump(StringBuffer str, String indent){
		String s;
		// Array of scalar Enabled
		str.append(indent);
		// Each list prints as Name[count], followed by one "#index:" entry per element, and a null
		// element prints as null.
		str.append("Enabled["+this.sizeEnabled()+"]");	// NOI18N
		for(int i=0; i<this.sizeEnabled(); i++)
		{
			str.append(indent+"\t");	// NOI18N
			str.append("#"+i+":");	// NOI18N
			str.append(indent+"\t");	// NOI18N
			str.append("<");	// NOI18N
			Boolean o1 = this.getEnabled(i);
			str.append((o1 == null?"null":o1.toString().trim()));	// NOI18N
			str.append(">\n");	// NOI18N
			this.dumpAttributes(ENABLED, i, str, indent);
		}

		// Array of scalar JndiName
		str.append(indent);
		str.append("JndiName["+this.sizeJndiName()+"]");	// NOI18N
		for(int i=0; i<this.sizeJndiName(); i++)
		{
			str.append(indent+"\t");	// NOI18N
			str.append("#"+i+":");	// NOI18N
			str.append(indent+"\t");	// NOI18N
			str.append("<");	// NOI18N
			s = this.getJndiName(i);
			str.append((s == null?"null":s.toString().trim()));	// NOI18N
			str.append(">\n");	// NOI18N
			this.dumpAttributes(JNDI_NAME, i, str, indent);
		}

		// Array of scalar Description
		str.append(indent);
		str.append("Description["+this.sizeDescription()+"]");	// NOI18N
		for(int i=0; i<this.sizeDescription(); i++)
		{
			str.append(indent+"\t");	// NOI18N
			str.append("#"+i+":");	// NOI18N
			str.append(indent+"\t");	// NOI18N
			str.append("<");	// NOI18N
			s = this.getDescription(i);
			str.append((s == null?"null":s.toString().trim()));	// NOI18N
			str.append(">\n");	// NOI18N
			this.dumpAttributes(DESCRIPTION, i, str, indent);
		}

		// Array of bean ElementProperty
		str.append(indent);
		str.append("ElementProperty["+this.sizeElementProperty()+"]");	// NOI18N
		for(int i=0; i<this.sizeElementProperty(); i++)
		{
			str.append(indent+"\t");	// NOI18N
			str.append("#"+i+":");	// NOI18N
			BaseBean n1 = (BaseBean)this.getElementProperty(i);
			// A nested bean dumps itself one tab deeper, and a null slot prints "null" in its
			// place.
			if (n1 != null)
				n1.dump(str, indent+"\t");	// NOI18N
			else
				str.append(indent+"\tnull");	// NOI18N
			this.dumpAttributes(ELEMENTPROPERTY, i, str, indent);
		}

	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("MailResourceType\n");	// NOI18N
		// The indent starts with a newline, so each element and list header begins its own output
		// line.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
