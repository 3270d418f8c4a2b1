/*
 * Models one filter declaration as a schema2beans bean: repeated description, display-name and
 * icon entries, a required filter name and class, and repeated init parameters. The constructor
 * registers each property with BaseBean. It adds id and xml:lang attributes to the description,
 * display-name and icon properties, and an id attribute to init-param. Every repeated property has
 * the same accessor set: indexed get/set, size, whole-array get/set, add and remove. validate
 * checks this bean's own fields and calls validate on each non-null IconType and ParamValueType
 * child, and dump prints text fields inline and nests each child bean's own dump output.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class FilterType extends BaseBean {

	/**
	 * Shared by every FilterType and passed to BaseBean; addComparator and removeComparator change
	 * it for each bean built afterwards.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String DESCRIPTION = "Description";	// NOI18N

	public static final String DISPLAY_NAME = "DisplayName";	// NOI18N

	public static final String ICON = "Icon";	// NOI18N

	public static final String FILTER_NAME = "FilterName";	// NOI18N

	public static final String FILTER_CLASS = "FilterClass";	// NOI18N

	public static final String INIT_PARAM = "InitParam";	// NOI18N



	public FilterType() {
		this(1);
	}

	public FilterType(int options)
	{
		super(comparators, runtimeVersion);
		// The count matches the six createProperty calls below, and each createAttribute names the
		// property created just before it.
		initPropertyTables(6);
		this.createProperty("description", 
						DESCRIPTION, 
						65840, 
						String.class);
		this.createAttribute(DESCRIPTION, "id",
						"Id",
						513,
						null, null);
		this.createAttribute(DESCRIPTION, "xml:lang",
						"XmlLang",
						513,
						null, null);
		this.createProperty("display-name", 
						DISPLAY_NAME, 
						65840, 
						String.class);
		this.createAttribute(DISPLAY_NAME, "id",
						"Id",
						513,
						null, null);
		this.createAttribute(DISPLAY_NAME, "xml:lang",
						"XmlLang",
						513,
						null, null);
		// Icon and init-param hold nested bean objects of the given class, not strings, so their
		// accessors take and return those types.
		this.createProperty("icon", 
						ICON, 
						66096, 
						IconType.class);
		this.createAttribute(ICON, "xml:lang",
						"XmlLang",
						513,
						null, null);
		this.createAttribute(ICON, "id",
						"Id",
						513,
						null, null);
		this.createProperty("filter-name", 
						FILTER_NAME, 
						65824, 
						String.class);
		this.createProperty("filter-class", 
						FILTER_CLASS, 
						65824, 
						String.class);
		this.createProperty("init-param", 
						INIT_PARAM, 
						66096, 
						ParamValueType.class);
		this.createAttribute(INIT_PARAM, "id",
						"Id",
						513,
						null, null);
		this.initialize(options);
	}

	// Hook for setting default values of the properties
	void initialize(int options) {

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

	public void setDescription(String value[]) {
		setValue(DESCRIPTION, value);
	}

	public String[] getDescription() {
		return (String[])getValues(DESCRIPTION);
	}

	// Add a new element returning its index in the list
	public int addDescription(String value) {
		int positionOfNewItem = addValue(DESCRIPTION,value);
		return positionOfNewItem;
	}

	// Remove an existing element
	public int removeDescription(String value) {
		return removeValue(DESCRIPTION, value);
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

	public void setDisplayName(String value[]) {
		setValue(DISPLAY_NAME, value);
	}

	public String[] getDisplayName() {
		return (String[])getValues(DISPLAY_NAME);
	}

	// Add a new element returning its index in the list
	public int addDisplayName(String value) {
		int positionOfNewItem = addValue(DISPLAY_NAME,value);
		return positionOfNewItem;
	}

	// Remove an existing element
	public int removeDisplayName(String value) {
		return removeValue(DISPLAY_NAME, value);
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

	public void setIcon(IconType value[]) {
		setValue(ICON, value);
	}

	public IconType[] getIcon() {
		return (IconType[])getValues(ICON);
	}

	// Add a new element returning its index in the list
	public int addIcon(IconType value) {
		int positionOfNewItem = addValue(ICON,value);
		return positionOfNewItem;
	}

	// Remove an existing element
	public int removeIcon(IconType value) {
		return removeValue(ICON, value);
	}

	// This attribute is mandatory
	public void setFilterName(String value) {
		this.setValue(FILTER_NAME, value);
	}

	public String getFilterName() {
		return (String)this.getValue(FILTER_NAME);
	}

	// This attribute is mandatory
	public void setFilterClass(String value) {
		this.setValue(FILTER_CLASS, value);
	}

	public String getFilterClass() {
		return (String)this.getValue(FILTER_CLASS);
	}

	// This attribute is an array, possibly empty
	public void setInitParam(int index, ParamValueType value) {
		this.setValue(INIT_PARAM, index, value);
	}

	public ParamValueType getInitParam(int index) {
		return (ParamValueType)this.getValue(INIT_PARAM, index);
	}

	// Return the number of properties
	public int sizeInitParam() {
		return this.size(INIT_PARAM);
	}

	public void setInitParam(ParamValueType value[]) {
		setValue(INIT_PARAM, value);
	}

	public ParamValueType[] getInitParam() {
		return (ParamValueType[])getValues(INIT_PARAM);
	}

	// Add a new element returning its index in the list
	public int addInitParam(ParamValueType value) {
		int positionOfNewItem = addValue(INIT_PARAM,value);
		return positionOfNewItem;
	}

	// Remove an existing element
	public int removeInitParam(ParamValueType value) {
		return removeValue(INIT_PARAM, value);
	}

	/**
	 * Builds an IconType with default options; it belongs to this bean only once passed to addIcon
	 * or setIcon.
	 */
	public IconType newIconType() {
		return new IconType();
	}

	/**
	 * Builds a ParamValueType with the no-argument constructor; it is added only through
	 * addInitParam or setInitParam.
	 */
	public ParamValueType newParamValueType() {
		return new ParamValueType();
	}

	public static void addComparator(BeanComparator bc) {
		comparators.add(bc);
	}

	public static void removeComparator(BeanComparator bc) {
		comparators.remove(bc);
	}

// Validation code
	public void validate() throws ValidateException {
		// Set only right before a throw, so each later check starts with it false.
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property description
		// Validating property displayName
		for (int _index = 0; _index < sizeDisplayName(); ++_index) {
			String element = (String) getDisplayName(_index);
			if ( element != null ) {
				if (restrictionFailure) {
					throw new ValidateException("element whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "displayName", this);
				}
			}
		}
		// Validating property icon
		for (int _index = 0; _index < sizeIcon(); ++_index) {
			IconType element = (IconType) getIcon(_index);
			if ( element != null ) {
				element.validate();
			}
		}
		// Validating property filterName
		if ( getFilterName() == null ) {
			throw new ValidateException("getFilterName() == null", ValidateException.FailureType.NULL_VALUE, "filterName", this);	// NOI18N
		}
		if (getFilterName() != null) {
			if ( getFilterName().length() < 1)
				restrictionFailure = true;
			if (restrictionFailure)
				throw new ValidateException("getFilterName() minLength (1)", ValidateException.FailureType.DATA_RESTRICTION, "filterName", this);	// NOI18N
		}
		// Validating property filterClass
		if ( getFilterClass() == null ) {
			throw new ValidateException("getFilterClass() == null", ValidateException.FailureType.NULL_VALUE, "filterClass", this);	// NOI18N
		}
		// Validating property initParam
		for (int _index = 0; _index < sizeInitParam(); ++_index) {
			ParamValueType element = (ParamValueType) getInitParam(_index);
			if ( element != null ) {
				element.validate();
			}
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		// Repeated text properties print a header such as Description[2], then each entry as #i:
		// <value> with its text trimmed or the word null.
		Object o;
		str.append(indent);
		str.append("Description["+this.sizeDescription()+"]");	// NOI18N
		for(int i=0; i<this.sizeDescription(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");	// NOI18N
			o = this.getDescription(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");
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
			o = this.getDisplayName(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");
			this.dumpAttributes(DISPLAY_NAME, i, str, indent);
		}
		str.append(indent);
		str.append("Icon["+this.sizeIcon()+"]");	// NOI18N
		for(int i=0; i<this.sizeIcon(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			// Each child bean writes its own lines through its dump, one tab deeper than this
			// bean; a null slot prints as null.
			IconType o1 = (IconType) this.getIcon(i);
			if (o1 != null) {
				o1.dump(str, indent+"\t");
			} else {
				str.append(indent+"\tnull");
			}
			this.dumpAttributes(ICON, i, str, indent);
		}
		str.append(indent);
		str.append("FilterName");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getFilterName();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(FILTER_NAME, 0, str, indent);

		str.append(indent);
		str.append("FilterClass");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getFilterClass();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(FILTER_CLASS, 0, str, indent);

		str.append(indent);
		str.append("InitParam["+this.sizeInitParam()+"]");	// NOI18N
		for(int i=0; i<this.sizeInitParam(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			ParamValueType o1 = (ParamValueType) this.getInitParam(i);
			if (o1 != null) {
				o1.dump(str, indent+"\t");
			} else {
				str.append(indent+"\tnull");
			}
			this.dumpAttributes(INIT_PARAM, i, str, indent);
		}
	}
	/**
	 * Prefixes the class name and indents with "\n  ", so each property starts on a new line
	 * indented two spaces.
	 */
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("FilterType\n");
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
