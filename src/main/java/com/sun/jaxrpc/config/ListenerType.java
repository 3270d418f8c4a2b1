package com.sun.jaxrpc.config;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;

/**
 * Bean for a listener entry. Only ListenerClass is required; Description, DisplayName and Icon are
 * optional lists.
 */
public class ListenerType extends org.netbeans.modules.schema2beans.BaseBean
{

	/**
	 * Static and shared by all ListenerType instances; addComparator and removeComparator change
	 * it for every instance.
	 */
	static Vector comparators = new Vector();
	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);
    
	public static final String DESCRIPTION = "Description";	// NOI18N
	public static final String DISPLAY_NAME = "DisplayName";	// NOI18N
	public static final String ICON = "Icon";	// NOI18N
	public static final String LISTENER_CLASS = "ListenerClass";	// NOI18N

	public ListenerType() { this(1);	}

	public ListenerType(int options)
	{
		super(comparators, runtimeVersion);
		// Must match the four createProperty calls below.
		initPropertyTables(4);
		this.createProperty("description", 
			DESCRIPTION, 
			65840, 
			String.class);
		this.createAttribute(DESCRIPTION, "id", "Id", 
						513, null, null);
		// Each Description entry carries both id and xml:lang, so one description can be kept per
		// language.
		this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang", 
						513, null, null);
		this.createProperty("display-name", 
			DISPLAY_NAME, 
			65840, 
			String.class);
		this.createAttribute(DISPLAY_NAME, "id", "Id", 
						513, null, null);
		this.createAttribute(DISPLAY_NAME, "xml:lang", "XmlLang", 
						513, null, null);
		this.createProperty("icon", 
			ICON, 
			66096, 
			IconType.class);
		this.createAttribute(ICON, "xml:lang", "XmlLang", 
						513, null, null);
		this.createAttribute(ICON, "id", "Id", 
						513, null, null);
		this.createProperty("listener-class", 
			LISTENER_CLASS, 
			65824, 
			String.class);
		this.initialize(options);
	}

	/**
	 * There are no defaults, so options has no effect here.
	 */
	void initialize(int options)
	{ 
	}

	public void setDescription(int index, String value)
	{
		setValue(DESCRIPTION, index, value);
	}

	/**
	 * This element is optional. There may be several descriptions for different
	 * langauges.
	 *
	 *
	 * @param index index of the object in the property array
	 * @return the value of the property
	 * @throws IndexOutOfBoundsException if index is outside the array limits
	 */
	public String getDescription(int index)
	{
		return (String)getValue(DESCRIPTION, index);
	}

	/**
	 * Return the number of properties
	 * @return the number of properties
	 */
	public int sizeDescription()
	{
		return size(DESCRIPTION);
	}

	/**
	 * This element is optional. There may be several descriptions for different
	 * langauges.
	 *
	 *
	 * @param value the new values of the property
	 */
	public void setDescription(String[] value)
	{
		setValue(DESCRIPTION, value);
	}

	/**
	 * This element is optional. There may be several descriptions for different
	 * langauges.
	 *
	 *
	 * @return the values of the property
	 */
	public String[] getDescription()
	{
		return (String[])getValues(DESCRIPTION);
	}

	/**
	 * Add a new element returning its index in the list
	 * @param value is the new value to add.
	 * @return the element index.
	 */
	public int addDescription(String value)
	{
		return addValue(DESCRIPTION,value);
	}

	/**
	 * Remove an element using its reference
	 * @param value is the reference of the element to remove.
	 * @return the element index.
	 */
	public int removeDescription(String value)
	{
		return removeValue(DESCRIPTION, value);
	}
	public void setDisplayName(int index, String value)
	{
		setValue(DISPLAY_NAME, index, value);
	}

	/**
	 * This element is optional. Name may be for different languages.
	 *
	 *
	 * @param index index of the object in the property array
	 * @return the value of the property
	 * @throws IndexOutOfBoundsException if index is outside the array limits
	 */
	public String getDisplayName(int index)
	{
		return (String)getValue(DISPLAY_NAME, index);
	}

	/**
	 * Return the number of properties
	 * @return the number of properties
	 */
	public int sizeDisplayName()
	{
		return size(DISPLAY_NAME);
	}

	/**
	 * This element is optional. Name may be for different languages.
	 *
	 *
	 * @param value the new values of the property
	 */
	public void setDisplayName(String[] value)
	{
		setValue(DISPLAY_NAME, value);
	}

	/**
	 * This element is optional. Name may be for different languages.
	 *
	 *
	 * @return the values of the property
	 */
	public String[] getDisplayName()
	{
		return (String[])getValues(DISPLAY_NAME);
	}

	/**
	 * Add a new element returning its index in the list
	 * @param value is the new value to add.
	 * @return the element index.
	 */
	public int addDisplayName(String value)
	{
		return addValue(DISPLAY_NAME,value);
	}

	/**
	 * Remove an element using its reference
	 * @param value is the reference of the element to remove.
	 * @return the element index.
	 */
	public int removeDisplayName(String value)
	{
		return removeValue(DISPLAY_NAME, value);
	}

	public void setIcon(int index, IconType value)
	{
		setValue(ICON, index, value);
	}

	public IconType getIcon(int index)
	{
		return (IconType)getValue(ICON, index);
	}

	/**
	 * Return the number of properties
	 * @return the number of properties
	 */
	public int sizeIcon()
	{
		return size(ICON);
	}

	/**
	 * @param value the new values of the property
	 */
	public void setIcon(IconType[] value)
	{
		setValue(ICON, value);
	}

	/**
	 * @return the values of the property
	 */
	public IconType[] getIcon()
	{
		return (IconType[])getValues(ICON);
	}

	/**
	 * Add a new element returning its index in the list
	 * @param value is the new value to add.
	 * @return the element index.
	 */
	public int addIcon(IconType value)
	{
		return addValue(ICON,value);
	}

	/**
	 * Remove an element using its reference
	 * @param value is the reference of the element to remove.
	 * @return the element index.
	 */
	public int removeIcon(IconType value)
	{
		return removeValue(ICON, value);
	}

	/**
	 * This element specifies the listener name
	 *
	 *
	 * @param value new value of the ListenerClass property
	 */
	public void setListenerClass(String value)
	{
		setValue(LISTENER_CLASS,value);
	}
	public String getListenerClass() { return (String)getValue(LISTENER_CLASS); }

	public IconType newIconType()
	{
		return new IconType();
	}

	public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c)
	{
		comparators.add(c);
	}

	public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c)
	{
		comparators.remove(c);
	}
	/**
	 * Descriptions are not checked at all. Icons are validated one by one, with null entries
	 * skipped, and a missing ListenerClass fails last.
	 */
	public void validate() throws ValidateException
	{
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property displayName
		restrictionFailure = false;
		for (int _index = 0; _index < sizeDisplayName(); ++_index) {
			java.lang.String element = (java.lang.String) getDisplayName(_index);
			{
				if (element != null && restrictionFailure) {
					throw new ValidateException("element whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "displayName", this);	// NOI18N
				}
			}
		}
		// Validating property icon
		for (int _index = 0; _index < sizeIcon(); ++_index) {
			IconType element = (IconType) getIcon(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property listenerClass
		if (getListenerClass() == null) {
			throw new ValidateException("getListenerClass() == null", ValidateException.FailureType.NULL_VALUE, "listenerClass", this);	// NOI18N
		}
	}

	/**
	 * Each list prints its size and then one "#i:" entry per element, with each element's
	 * attributes. ListenerClass prints as a single value whose attributes are read at index 0.
	 */
	public void dump(StringBuffer str, String indent){
		String s;
		BaseBean n;
		str.append(indent);
		str.append("Description["+this.sizeDescription()+"]");	// NOI18N
		for(int i=0; i<this.sizeDescription(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent + "\t");	// NOI18N
			str.append("<");	// NOI18N
			s = getDescription(i);
			str.append((s == null)?"null":s.toString().trim());	// NOI18N
			str.append(">\n");	// NOI18N
			this.dumpAttributes(DESCRIPTION, i, str, indent);
		}
		str.append(indent);
		str.append("DisplayName["+this.sizeDisplayName()+"]");	// NOI18N
		for(int i=0; i<this.sizeDisplayName(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent + "\t");	// NOI18N
			str.append("<");	// NOI18N
			s = getDisplayName(i);
			str.append((s == null)?"null":s.toString().trim());	// NOI18N
			str.append(">\n");	// NOI18N
			this.dumpAttributes(DISPLAY_NAME, i, str, indent);
		}
		str.append(indent);
		str.append("Icon["+this.sizeIcon()+"]");	// NOI18N
		for(int i=0; i<this.sizeIcon(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (BaseBean) getIcon(i);
			if (n != null)
				n.dump(str, indent + "\t");
			else
				str.append(indent+"\tnull");
			this.dumpAttributes(ICON, i, str, indent);
		}
		str.append(indent);
		str.append("ListenerClass");	// NOI18N
		str.append(indent + "\t");	// NOI18N
		str.append("<");	// NOI18N
		s = getListenerClass();
		str.append((s == null)?"null":s.toString().trim());	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(LISTENER_CLASS, 0, str, indent);
	}
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("ListenerType\n");	// NOI18N
	this.dump(str, "\n  ");	// NOI18N
	return str.toString();
    }
}
