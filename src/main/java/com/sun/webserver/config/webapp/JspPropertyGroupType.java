/*
 * Models an XML element with repeatable description, display-name, icon, url-pattern,
 * include-prelude and include-coda children, three optional Boolean flags (el-ignored,
 * scripting-invalid, is-xml) and one optional page-encoding string. Each is kept in BaseBean
 * property tables under the upper-case name constants. The constructor registers the ten
 * properties and their attributes. List properties get indexed, whole-array, add and remove
 * accessors, while the flags are stored as Boolean objects and read back as primitives with a
 * library default when absent. validate requires at least one url-pattern and delegates to each
 * icon's validate, and dump renders every property as indented text.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class JspPropertyGroupType extends org.netbeans.modules.schema2beans.BaseBean
{
	/**
	 * Shared by all instances: each constructor passes this same Vector to BaseBean, and
	 * addComparator and removeComparator modify it for the whole class.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	public static final String DESCRIPTION = "Description";
	public static final String DISPLAY_NAME = "DisplayName";
	public static final String ICON = "Icon";
	public static final String URL_PATTERN = "UrlPattern";
	public static final String EL_IGNORED = "ElIgnored";
	public static final String PAGE_ENCODING = "PageEncoding";
	public static final String SCRIPTING_INVALID = "ScriptingInvalid";
	public static final String IS_XML = "IsXml";
	public static final String INCLUDE_PRELUDE = "IncludePrelude";
	public static final String INCLUDE_CODA = "IncludeCoda";
		
	public JspPropertyGroupType() {
		this(1);
	}

	public JspPropertyGroupType(int options)
	{
		super(comparators, JspPropertyGroupType.runtimeVersion);
		// Ten matches the createProperty calls that follow. The flag words passed to BaseBean are
		// grouped rather than unique. The list-of-string properties share one value, url-pattern
		// has its own, the three Boolean flags share another, and page-encoding has another.
		initPropertyTables(10);
		this.createProperty("description", 
			JspPropertyGroupType.DESCRIPTION, 
			65840, 
			String.class);
		this.createAttribute(JspPropertyGroupType.DESCRIPTION, "id", "Id",
						513,
						null, null);
		// Description and display-name each carry both id and xml:lang, icon carries the same two,
		// page-encoding carries only id, and url-pattern, the flags, include-prelude and
		// include-coda carry none.
		this.createAttribute(JspPropertyGroupType.DESCRIPTION, "xml:lang", "XmlLang",
						513,
						null, null);
		this.createProperty("display-name", 
			JspPropertyGroupType.DISPLAY_NAME, 
			65840, 
			String.class);
		this.createAttribute(JspPropertyGroupType.DISPLAY_NAME, "id", "Id",
						513,
						null, null);
		this.createAttribute(JspPropertyGroupType.DISPLAY_NAME, "xml:lang", "XmlLang",
						513,
						null, null);
		this.createProperty("icon", 
			JspPropertyGroupType.ICON, 
			66096, 
			IconType.class);
		this.createAttribute(JspPropertyGroupType.ICON, "xml:lang", "XmlLang",
						513,
						null, null);
		this.createAttribute(JspPropertyGroupType.ICON, "id", "Id",
						513,
						null, null);
		this.createProperty("url-pattern", 
			JspPropertyGroupType.URL_PATTERN, 
			65856, 
			String.class);
		// Boolean-typed properties have non-indexed boolean setters and is-getters below instead
		// of list accessors.
		this.createProperty("el-ignored", 
			JspPropertyGroupType.EL_IGNORED, 
			197392, 
			Boolean.class);
		this.createProperty("page-encoding", 
			JspPropertyGroupType.PAGE_ENCODING, 
			65808, 
			String.class);
		this.createAttribute(JspPropertyGroupType.PAGE_ENCODING, "id", "Id",
						513,
						null, null);
		this.createProperty("scripting-invalid", 
			JspPropertyGroupType.SCRIPTING_INVALID, 
			197392, 
			Boolean.class);
		this.createProperty("is-xml", 
			JspPropertyGroupType.IS_XML, 
			197392, 
			Boolean.class);
		this.createProperty("include-prelude", 
			JspPropertyGroupType.INCLUDE_PRELUDE, 
			65840, 
			String.class);
		this.createProperty("include-coda", 
			JspPropertyGroupType.INCLUDE_CODA, 
			65840, 
			String.class);
		// Runs after all ten properties and their attributes exist; the body is empty, so options
		// has no effect here.
		this.initialize(options);
	}
	
	void initialize(int options)
	{
	}
		
	// This attribute is an array, possibly empty
	public void setDescription(int index, String value) {
		this.setValue(JspPropertyGroupType.DESCRIPTION, index, value);
	}

	public String getDescription(int index) {
		return (String)this.getValue(JspPropertyGroupType.DESCRIPTION, index);
	}

	// Return the number of properties
	public int sizeDescription() {
		return this.size(JspPropertyGroupType.DESCRIPTION);
	}
		
	// This attribute is an array, possibly empty
	public void setDescription(String[] value) {
		this.setValue(JspPropertyGroupType.DESCRIPTION, value);
	}

	public String[] getDescription() {
		return (String[]) this.getValues(JspPropertyGroupType.DESCRIPTION);
	}

	// Add a new element returning its index in the list
	public int addDescription(java.lang.String value) {
		// Appends at the end and returns BaseBean's index for the new entry, the position later
		// used with getDescription(int) and setDescription(int, String).
		return this.addValue(JspPropertyGroupType.DESCRIPTION, 
			value);
	}

	public int removeDescription(java.lang.String value) {
		return this.removeValue(JspPropertyGroupType.DESCRIPTION, value);
	}

	// This attribute is an array, possibly empty
	public void setDisplayName(int index, String value) {
		this.setValue(JspPropertyGroupType.DISPLAY_NAME, index, value);
	}

	public String getDisplayName(int index) {
		return (String)this.getValue(JspPropertyGroupType.DISPLAY_NAME, index);
	}

	// Return the number of properties
	public int sizeDisplayName() {
		return this.size(JspPropertyGroupType.DISPLAY_NAME);
	}
		
	// This attribute is an array, possibly empty
	public void setDisplayName(String[] value) {
		this.setValue(JspPropertyGroupType.DISPLAY_NAME, value);
	}

	public String[] getDisplayName() {
		return (String[]) this.getValues(JspPropertyGroupType.DISPLAY_NAME);
	}

	// Add a new element returning its index in the list
	public int addDisplayName(java.lang.String value) {
		return this.addValue(JspPropertyGroupType.DISPLAY_NAME, 
			value);
	}

	public int removeDisplayName(java.lang.String value) {
		return this.removeValue(JspPropertyGroupType.DISPLAY_NAME, value);
	}

	// This attribute is an array, possibly empty
	public void setIcon(int index, IconType value) {
		this.setValue(JspPropertyGroupType.ICON, index, value);
	}

	public IconType getIcon(int index) {
		return (IconType)this.getValue(JspPropertyGroupType.ICON, index);
	}

	// Return the number of properties
	public int sizeIcon() {
		return this.size(JspPropertyGroupType.ICON);
	}
		
	// This attribute is an array, possibly empty
	public void setIcon(IconType[] value) {
		this.setValue(JspPropertyGroupType.ICON, value);
	}

	public IconType[] getIcon() {
		return (IconType[]) this.getValues(JspPropertyGroupType.ICON);
	}

	// Add a new element returning its index in the list
	public int addIcon(com.sun.webserver.config.webapp.IconType value) {
		return this.addValue(JspPropertyGroupType.ICON, 
			value);
	}

	public int removeIcon(com.sun.webserver.config.webapp.IconType value) {
		return this.removeValue(JspPropertyGroupType.ICON, value);
	}

	// This attribute is an array with at least one element
	public void setUrlPattern(int index, String value) {
		// The at-least-one rule stated above is not enforced here, in setUrlPattern(String[]) or
		// in removeUrlPattern; only validate rejects an empty list.
		this.setValue(JspPropertyGroupType.URL_PATTERN, index, value);
	}

	public String getUrlPattern(int index) {
		return (String)this.getValue(JspPropertyGroupType.URL_PATTERN, index);
	}

	// Return the number of properties
	public int sizeUrlPattern() {
		return this.size(JspPropertyGroupType.URL_PATTERN);
	}
		
	// This attribute is an array with at least one element
	public void setUrlPattern(String[] value) {
		this.setValue(JspPropertyGroupType.URL_PATTERN, value);
	}

	public String[] getUrlPattern() {
		return (String[]) this.getValues(JspPropertyGroupType.URL_PATTERN);
	}

	// Add a new element returning its index in the list
	public int addUrlPattern(java.lang.String value) {
		return this.addValue(JspPropertyGroupType.URL_PATTERN, 
			value);
	}

	public int removeUrlPattern(java.lang.String value) {
		return this.removeValue(JspPropertyGroupType.URL_PATTERN, value);
	}

	// This attribute is optional
	public void setElIgnored(boolean value) {
		// Stores one of the two shared Boolean constants, so a value of false is kept as
		// Boolean.FALSE rather than dropped.
		this.setValue(JspPropertyGroupType.EL_IGNORED, ((value ? Boolean.TRUE : Boolean.FALSE)));
	}

	public boolean isElIgnored() {
		Boolean ret = (Boolean)this.getValue(JspPropertyGroupType.EL_IGNORED);
		// If getValue yields null, the library's boolean default is returned instead. This getter
		// therefore cannot report absence: an unset flag and one set to that default look the
		// same.
		if (ret == null)
			ret = (Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret.booleanValue();
	}

	// This attribute is optional
	public void setPageEncoding(String value) {
		this.setValue(JspPropertyGroupType.PAGE_ENCODING, value);
	}

	public String getPageEncoding() {
		// Can return null; dump prints such a value as the text null inside angle brackets.
		return (String)this.getValue(JspPropertyGroupType.PAGE_ENCODING);
	}

	// This attribute is optional
	public void setScriptingInvalid(boolean value) {
		this.setValue(JspPropertyGroupType.SCRIPTING_INVALID, ((value ? Boolean.TRUE : Boolean.FALSE)));
	}

	public boolean isScriptingInvalid() {
		// Same null fallback to the library boolean default as isElIgnored.
		Boolean ret = (Boolean)this.getValue(JspPropertyGroupType.SCRIPTING_INVALID);
		if (ret == null)
			ret = (Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret.booleanValue();
	}

	// This attribute is optional
	public void setIsXml(boolean value) {
		this.setValue(JspPropertyGroupType.IS_XML, ((value ? Boolean.TRUE : Boolean.FALSE)));
	}

	public boolean isIsXml() {
		// Same null fallback as the other two flag getters, so dump and validate see a definite
		// value even when the flag is unset.
		Boolean ret = (Boolean)this.getValue(JspPropertyGroupType.IS_XML);
		if (ret == null)
			ret = (Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret.booleanValue();
	}

	// This attribute is an array, possibly empty
	public void setIncludePrelude(int index, String value) {
		this.setValue(JspPropertyGroupType.INCLUDE_PRELUDE, index, value);
	}

	public String getIncludePrelude(int index) {
		return (String)this.getValue(JspPropertyGroupType.INCLUDE_PRELUDE, index);
	}

	// Return the number of properties
	public int sizeIncludePrelude() {
		return this.size(JspPropertyGroupType.INCLUDE_PRELUDE);
	}
		
	// This attribute is an array, possibly empty
	public void setIncludePrelude(String[] value) {
		this.setValue(JspPropertyGroupType.INCLUDE_PRELUDE, value);
	}

	public String[] getIncludePrelude() {
		return (String[]) this.getValues(JspPropertyGroupType.INCLUDE_PRELUDE);
	}

	// Add a new element returning its index in the list
	public int addIncludePrelude(java.lang.String value) {
		return this.addValue(JspPropertyGroupType.INCLUDE_PRELUDE, 
			value);
	}

	public int removeIncludePrelude(java.lang.String value) {
		return this.removeValue(JspPropertyGroupType.INCLUDE_PRELUDE, value);
	}

	// This attribute is an array, possibly empty
	public void setIncludeCoda(int index, String value) {
		this.setValue(JspPropertyGroupType.INCLUDE_CODA, index, value);
	}

	public String getIncludeCoda(int index) {
		return (String)this.getValue(JspPropertyGroupType.INCLUDE_CODA, index);
	}

	// Return the number of properties
	public int sizeIncludeCoda() {
		return this.size(JspPropertyGroupType.INCLUDE_CODA);
	}
		
	// This attribute is an array, possibly empty
	public void setIncludeCoda(String[] value) {
		this.setValue(JspPropertyGroupType.INCLUDE_CODA, value);
	}

	public String[] getIncludeCoda() {
		return (String[]) this.getValues(JspPropertyGroupType.INCLUDE_CODA);
	}

	// Add a new element returning its index in the list
	public int addIncludeCoda(java.lang.String value) {
		return this.addValue(JspPropertyGroupType.INCLUDE_CODA, 
			value);
	}

	public int removeIncludeCoda(java.lang.String value) {
		return this.removeValue(JspPropertyGroupType.INCLUDE_CODA, value);
	}

	/**
	 * The icon is created detached; it joins this bean only through addIcon or a setIcon overload.
	 */
	public IconType newIconType() {
		return new IconType();
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	/**
	 * Checks run in this order: display names, icons, a non-empty url-pattern list, el-ignored,
	 * page encoding, scripting-invalid, is-xml. The first failure throws and ends the method.
	 * Description, include-prelude and include-coda are not examined here.
	 */
	public void validate() throws ValidateException
	{
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property displayName
		for (int _index = 0; _index < sizeDisplayName(); ++_index)
		{
			if (getDisplayName(_index) != null) {
				if (restrictionPassed) {
				throw new ValidateException("element whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "displayName", this);	// NOI18N
				}
			}
		}
		// Validating property icon
		for (int _index = 0; _index < sizeIcon(); ++_index)
		{
			// Each non-null icon validates itself, and any ValidateException it throws propagates
			// unchanged, skipping the remaining checks.
			com.sun.webserver.config.webapp.IconType element = getIcon(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property urlPattern
		if ( sizeUrlPattern() == 0) {
			// An empty list fails with NULL_VALUE naming urlPattern; for example, a group whose
			// only pattern was removed by removeUrlPattern fails here.
			throw new ValidateException("sizeUrlPattern() == 0", ValidateException.FailureType.NULL_VALUE, "urlPattern", this);
		}
		// Validating property elIgnored
		restrictionFailure = false;
		restrictionPassed = false;
		// 	 restriction pattern: false|true 
		if (!restrictionFailure) {
			// The primitive getter's result is turned back into the text true or false and tested
			// against the pattern true|false; an unset flag is tested through its default value.
			String pattern = isElIgnored()?"true":"false";
			if (pattern != null)
			{
				if (!pattern.matches("(true|false)"))
				{
					restrictionFailure = true;
				}
			}
		}
		if (restrictionFailure) {
			// The failure names elIgnored and uses the DATA_RESTRICTION type, separating it from
			// the NULL_VALUE type used for url patterns.
			throw new ValidateException("isElIgnored()", ValidateException.FailureType.DATA_RESTRICTION, "elIgnored", this);	// NOI18N
		}
		// Validating property pageEncoding
		if (this.getPageEncoding() != null) {
			if (restrictionPassed) {
			throw new ValidateException("getPageEncoding() whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "pageEncoding", this);	// NOI18N
			}
		}
		// Validating property scriptingInvalid
		restrictionFailure = false;
		restrictionPassed = false;
		// 	 restriction pattern: false|true 
		if (!restrictionFailure) {
			String pattern = isScriptingInvalid()?"true":"false";
			if (pattern != null)
			{
				if (!pattern.matches("(true|false)"))
				{
					restrictionFailure = true;
				}
			}
		}
		if (restrictionFailure) {
			throw new ValidateException("isScriptingInvalid()", ValidateException.FailureType.DATA_RESTRICTION, "scriptingInvalid", this);	// NOI18N
		}
		// Validating property isXml
		restrictionFailure = false;
		restrictionPassed = false;
		// 	 restriction pattern: false|true 
		if (!restrictionFailure) {
			String pattern = isIsXml()?"true":"false";
			if (pattern != null)
			{
				if (!pattern.matches("(true|false)"))
				{
					restrictionFailure = true;
				}
			}
		}
		if (restrictionFailure) {
			throw new ValidateException("isIsXml()", ValidateException.FailureType.DATA_RESTRICTION, "isXml", this);	// NOI18N
		}
	}

	// Dump the content of this bean into the buffer
	@Override
	public void dump(StringBuffer str, String indent){
		String s;
		BaseBean n;
		// Lists come out as a Name[count] header followed, per element, by #i: and the value, then
		// that element's attributes. Single-valued properties have no count and use attribute
		// index 0. For url patterns *.jsp and *.jspx the section reads UrlPattern[2], #0:,
		// <*.jsp>, #1:, <*.jspx>, each on a new line because indent begins with a newline.
		str.append(indent);
		str.append("Description["+this.sizeDescription()+"]");	// NOI18N
		for(int i=0; i<this.sizeDescription(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			// Strings are trimmed only for display; trim returns a new String, so the stored value
			// keeps its whitespace. Null prints as null in the same brackets.
			str.append(indent+"\t"); str.append("<"); s = (String) getDescription(i); str.append((s==null?"null":s.toString().trim())); str.append(">\n");	// NOI18N
			this.dumpAttributes(JspPropertyGroupType.DESCRIPTION, i, str, indent);
		}
		str.append(indent);
		str.append("DisplayName["+this.sizeDisplayName()+"]");	// NOI18N
		for(int i=0; i<this.sizeDisplayName(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t"); str.append("<"); s = (String) getDisplayName(i); str.append((s==null?"null":s.toString().trim())); str.append(">\n");	// NOI18N
			this.dumpAttributes(JspPropertyGroupType.DISPLAY_NAME, i, str, indent);
		}
		str.append(indent);
		str.append("Icon["+this.sizeIcon()+"]");	// NOI18N
		for(int i=0; i<this.sizeIcon(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			// Icon beans dump themselves one tab deeper, or the word null is written at that depth
			// when the slot is empty.
			n = (BaseBean) getIcon(i);
			if (n != null) {
				n.dump(str, indent + "\t");
			}
			else
				str.append(indent+"\tnull");
			this.dumpAttributes(JspPropertyGroupType.ICON, i, str, indent);
		}
		str.append(indent);
		str.append("UrlPattern["+this.sizeUrlPattern()+"]");	// NOI18N
		for(int i=0; i<this.sizeUrlPattern(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t"); str.append("<"); s = (String) getUrlPattern(i); str.append((s==null?"null":s.toString().trim())); str.append(">\n");	// NOI18N
			this.dumpAttributes(JspPropertyGroupType.URL_PATTERN, i, str, indent);
		}
		str.append(indent);
		// Flags always print true or false, even when unset, because the getter substitutes the
		// default. They get no angle brackets or trailing newline, unlike string values.
		str.append("ElIgnored");	// NOI18N
		str.append(indent+"\t");
		str.append(isElIgnored()?"true":"false");
		this.dumpAttributes(JspPropertyGroupType.EL_IGNORED, 0, str, indent);
		str.append(indent);
		str.append("PageEncoding");	// NOI18N
		// A missing page encoding appears as null in angle brackets rather than being omitted.
		str.append(indent+"\t"); str.append("<"); s = (String) getPageEncoding(); str.append((s==null?"null":s.toString().trim())); str.append(">\n");	// NOI18N
		this.dumpAttributes(JspPropertyGroupType.PAGE_ENCODING, 0, str, indent);
		str.append(indent);
		str.append("ScriptingInvalid");	// NOI18N
		str.append(indent+"\t");
		str.append(isScriptingInvalid()?"true":"false");
		this.dumpAttributes(JspPropertyGroupType.SCRIPTING_INVALID, 0, str, indent);
		str.append(indent);
		str.append("IsXml");	// NOI18N
		str.append(indent+"\t");
		str.append(isIsXml()?"true":"false");
		this.dumpAttributes(JspPropertyGroupType.IS_XML, 0, str, indent);
		str.append(indent);
		// Include-prelude and include-coda use the same string-list layout as description and
		// display-name.
		str.append("IncludePrelude["+this.sizeIncludePrelude()+"]");	// NOI18N
		for(int i=0; i<this.sizeIncludePrelude(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t"); str.append("<"); s = (String) getIncludePrelude(i); str.append((s==null?"null":s.toString().trim())); str.append(">\n");	// NOI18N
			this.dumpAttributes(JspPropertyGroupType.INCLUDE_PRELUDE, i, str, indent);
		}
		str.append(indent);
		str.append("IncludeCoda["+this.sizeIncludeCoda()+"]");	// NOI18N
		for(int i=0; i<this.sizeIncludeCoda(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t"); str.append("<"); s = (String) getIncludeCoda(i); str.append((s==null?"null":s.toString().trim())); str.append(">\n");	// NOI18N
			this.dumpAttributes(JspPropertyGroupType.INCLUDE_CODA, i, str, indent);
		}
	}
	public String dumpBeanNode()
	{
		StringBuffer str = new StringBuffer();
		str.append("JspPropertyGroupType\n");
		// The title ends with a newline and the indent also starts with one, so the first section
		// header sits on its own line after a blank-free break, and every later header and marker
		// starts a new line.
		this.dump(str, "\n  ");
		return str.toString();
	}
}
