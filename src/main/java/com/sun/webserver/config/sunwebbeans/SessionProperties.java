package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for session-properties: a repeated list of property entries. An empty list validates.
 */
public class SessionProperties extends BaseBean
{
	/**
	 * Shared by every SessionProperties, so comparator changes apply class-wide.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	/**
	 * The property is named "WebProperty" while its XML element is "property". Accessors and dump
	 * use the property name.
	 */
	static public final String PROPERTY = "WebProperty";	// NOT LOCALIZE

	public SessionProperties() {
		this(1);
	}

	public SessionProperties(int options)
	{
		super(comparators, runtimeVersion);
		// Register the child elements and attributes together with their schema2beans flags
		initPropertyTables(1);
		this.createProperty("property", PROPERTY, 
			66096, WebProperty.class);
		// Name and value are attributes of each property element. Each createAttribute call names
		// that property, so it follows the createProperty call.
		this.createAttribute(PROPERTY, "name", "Name", 
			257, 
			null, null);
		this.createAttribute(PROPERTY, "value", "Value", 
			257, 
			null, null);
		this.initialize(options);
	}

	void initialize(int options)
	{
	}

	public void setWebProperty(int index, WebProperty value)
	{
		this.setValue(PROPERTY, index, value);
	}

	public WebProperty getWebProperty(int index)
	{
		WebProperty ret = (WebProperty) this.getValue(PROPERTY, index);
		return ret;
	}

	// Return the number of properties
	public int sizeWebProperty()
	{
		return this.size(PROPERTY);
	}

	public void setWebProperty(WebProperty[] value)
	{
		this.setValue(PROPERTY, value);
	}

	public WebProperty[] getWebProperty()
	{
		WebProperty[] ret = (WebProperty[]) this.getValues(PROPERTY);
		return ret;
	}

	// Add a new element returning its index in the list
	public int addWebProperty(WebProperty value)
	{
		return this.addValue(PROPERTY, value);
	}

	//	Remove an element using its reference
	public int removeWebProperty(WebProperty value)
	{
		return this.removeValue(PROPERTY, value);
	}

	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public WebProperty newWebProperty()
	{
		return new WebProperty();
	}

	static public void addComparator(BeanComparator c)
	{
		comparators.add(c);
	}

	static public void removeComparator(BeanComparator c)
	{
		comparators.remove(c);
	}

// Check that the required relationnships are present
	public void validate() throws ValidateException
	{
		// Validating property webProperty
		for (int _index = 0; _index < sizeWebProperty(); ++_index)
		{
			// The count is read again on every pass. Null entries are skipped, so only the
			// entries' own validate() can fail.
			WebProperty element = getWebProperty(_index);
			if (element != null) {
				element.validate();
			}
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		BaseBean n;
		str.append(indent);
		// The header shows the count, for example WebProperty[3], before the numbered entries.
		str.append(PROPERTY+"["+this.sizeWebProperty()+"]");
		for (int i=0; i<this.sizeWebProperty(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (BaseBean) this.getWebProperty(i);
			if (n != null)
				((BaseBean) n).dump(str, indent+"\t");
			else
				str.append(indent+"\tnull");
			this.dumpAttributes(PROPERTY, i, str, indent);
		}
	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("SessionProperties\n");
		this.dump(str, "\n  ");
		return str.toString();
	}
}
