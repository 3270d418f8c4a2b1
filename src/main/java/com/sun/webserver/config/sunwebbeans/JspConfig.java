package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for jsp-config: a possibly empty list of WebProperty children under the "property"
 * element, each with Name and Value attributes, that set the JSP engine options of a web module.
 */
public class JspConfig extends BaseBean
{
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	public static final String PROPERTY = "WebProperty";	// NOI18N

	public JspConfig() {
		this(1);
	}

	public JspConfig(int options) {
		super(comparators, runtimeVersion);
		this.initPropertyTables(1);
		// Zero or more entries; validate accepts an empty list.
		this.createProperty("property", 
			PROPERTY, 
			66096, 
			WebProperty.class);
		// Name and Value are declared here, on this bean, for each property entry.
		this.createAttribute(PROPERTY, "name", "Name", 
						257, null, null);
		this.createAttribute(PROPERTY, "value", "Value", 
						257, null, null);
		this.initialize(options);
	}

	public WebProperty getWebProperty(int index) {
		return (WebProperty)this.getValue(PROPERTY, index);
	}

	// Return the number of properties
	public int sizeWebProperty() {
		return this.size(PROPERTY);
	}

	public WebProperty[] getWebProperty() {
		return (WebProperty[])this.getValues(PROPERTY);
	}

	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property WebProperty
		for (int _index = 0; _index < sizeWebProperty(); ++_index) {
			WebProperty _element = (WebProperty)getWebProperty(_index);
			if (_element != null)
				_element.validate();
		}
	}

/**
 * Dump the content of this bean into a StringBuffer
 * @param str The buffer to dump the bean to
 * @param indent A String to use for indentation
 */
	public void dump(StringBuffer str, String indent){
		String PROPERTY_TAG = "WebProperty";
		str.append(indent);
		// The count comes first, for example "WebProperty[2]", followed by "#0:" and "#1:"
		// entries.
		str.append(PROPERTY_TAG+"["+this.sizeWebProperty()+"]");	// NOI18N
		for(int i=0; i<this.sizeWebProperty(); i++)
		{
			str.append(indent+"\t");	// NOI18N
			str.append("#"+i+":");	// NOI18N
			// Entry i and its attributes are dumped with the same index, so each attribute stays
			// with its element.
			BaseBean s = (BaseBean)this.getWebProperty(i);
			if (s != null) s.dump(str, indent + "\t");	// NOI18N
			else str.append(indent+"\tnull");	// NOI18N

			// Attributes
			this.dumpAttributes(PROPERTY, i, str, indent);
		}
	}

	void initialize(int options) {
	}

}
