package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

/**
 * Bean with two single-valued text properties, Name and Value. MatchExpr, CacheOnMatch and
 * CacheOnMatchFailure are attributes carried on the Value element, not properties of their own.
 */
public class CallProperty extends org.netbeans.modules.schema2beans.BaseBean
{
	/**
	 * One Vector shared by every instance of this class, so addComparator and removeComparator
	 * affect all of them.
	 */
	static Vector comparators = new Vector();
	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);
	public static final String NAME = "Name";	// NOI18N
	public static final String VALUE = "Value";	// NOI18N
	public static final String VALUEMATCHEXPR = "ValueMatchExpr";	// NOI18N
	public static final String VALUECACHEONMATCH = "ValueCacheOnMatch";	// NOI18N
	public static final String VALUECACHEONMATCHFAILURE = "ValueCacheOnMatchFailure";	// NOI18N

	public CallProperty() {
		// Option 1 makes initialize fill in the attribute defaults, so a bean made this way
		// already has a Value element "" with its three attributes set.
		this(1);
	}

	public CallProperty(int options)
	{
		super(comparators, runtimeVersion);
		this.initPropertyTables(2);
		this.createProperty("name", "Name", 
						65824,
						String.class);
		this.createProperty("value", "Value", 
						65824,
						String.class);
		this.createAttribute("Value", "match-expr", "MatchExpr", 
						1, 
						null, "equals");
		this.createAttribute("Value", "cache-on-match", "CacheOnMatch", 
						1, 
						null, "true");
		this.createAttribute("Value", "cache-on-match-failure", "CacheOnMatchFailure", 
						1, 
						null, "false");
		this.initialize(options);
	}

	// Bit 1 of the options requests the default attribute values
	void initialize(int options) {
		// Each setter below first creates an empty Value, so afterwards getValue() returns ""
		// rather than null. Name is not touched and stays null.
		if ((options & 1) == 1) {
			setValueMatchExpr("equals");
			setValueCacheOnMatch("true");
			setValueCacheOnMatchFailure("false");
		}
	}

	// This attribute is mandatory
	public void setName(String value) {
		this.setValue(NAME, value);
	}

	public String getName() {
		return (String) this.getValue(NAME);
	}

	// This attribute is mandatory
	public String fetchDefaultName() {
		return "";
	}

	// This attribute is mandatory
	public void setValue(String value) {
		// The one-argument overload only narrows the type to String and delegates to the inherited
		// two-argument setter.
		setValue(VALUE, value);
	}

	public String getValue() {
		return (String) this.getValue(VALUE);
	}

	// This attribute is mandatory
	public String fetchDefaultValue() {
		return "";
	}

	// This attribute is mandatory: YES
	// This attribute has exactly 1 instance: YES
	public void setValueMatchExpr(String value) {
		// An attribute needs a Value element to sit on, so an empty one is made first. This must
		// happen before setAttributeValue.
		if (size(VALUE) == 0) {
			setValue(VALUE, "");
		}
		this.setAttributeValue(VALUE, "MatchExpr", value);
	}

	// This attribute is mandatory: YES
	// This attribute has exactly 1 instance: YES
	public String getValueMatchExpr() {
		// With no Value element there is nothing to read, so this returns null and validate()
		// reports valueMatchExpr as missing.
		if (size(VALUE) == 0) {
			return null;
		}
		return this.getAttributeValue(VALUE, "MatchExpr");
	}

	// This attribute is mandatory: YES
	public String fetchDefaultValueMatchExpr() {
		// Keep equal to the default given in createAttribute and in initialize.
		return "equals";
	}

	// This attribute is mandatory: YES
	// This attribute has exactly 1 instance: YES
	public void setValueCacheOnMatch(String value) {
		if (size(VALUE) == 0) {
			setValue(VALUE, "");
		}
		this.setAttributeValue(VALUE, "CacheOnMatch", value);
	}

	// This attribute is mandatory: YES
	// This attribute has exactly 1 instance: YES
	public String getValueCacheOnMatch() {
		if (size(VALUE) == 0) {
			return null;
		}
		return this.getAttributeValue(VALUE, "CacheOnMatch");
	}

	// This attribute is mandatory: YES
	public String fetchDefaultValueCacheOnMatch() {
		return "true";
	}

	// This attribute is mandatory: YES
	// This attribute has exactly 1 instance: YES
	public void setValueCacheOnMatchFailure(String value) {
		if (size(VALUE) == 0) {
			setValue(VALUE, "");
		}
		this.setAttributeValue(VALUE, "CacheOnMatchFailure", value);
	}

	// This attribute is mandatory: YES
	// This attribute has exactly 1 instance: YES
	public String getValueCacheOnMatchFailure() {
		if (size(VALUE) == 0) {
			return null;
		}
		return this.getAttributeValue(VALUE, "CacheOnMatchFailure");
	}

	// This attribute is mandatory: YES
	public String fetchDefaultValueCacheOnMatchFailure() {
		return "false";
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
		// Validating property name
		if (getName() == null) {
			throw new org.netbeans.modules.schema2beans.ValidateException("getName() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "name", this);	// NOI18N
		}
		// Validating property value
		if (getValue() == null) {
			throw new org.netbeans.modules.schema2beans.ValidateException("getValue() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "value", this);	// NOI18N
		}
		// Validating property valueMatchExpr
		if (getValueMatchExpr() == null) {
			throw new org.netbeans.modules.schema2beans.ValidateException("getValueMatchExpr() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "valueMatchExpr", this);	// NOI18N
		}
		// Validating property valueCacheOnMatch
		if (getValueCacheOnMatch() == null) {
			throw new org.netbeans.modules.schema2beans.ValidateException("getValueCacheOnMatch() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "valueCacheOnMatch", this);	// NOI18N
		}
		// Validating property valueCacheOnMatchFailure
		if (getValueCacheOnMatchFailure() == null) {
			throw new org.netbeans.modules.schema2beans.ValidateException("getValueCacheOnMatchFailure() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "valueCacheOnMatchFailure", this);	// NOI18N
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		Object o;
		str.append(indent);
		str.append("Name");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getName();
		// Values are trimmed and a missing one prints as "null", so the dump cannot tell null from
		// the text "null".
		str.append((o == null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(NAME, 0, str, indent);

		str.append(indent);
		str.append("Value");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getValue();
		str.append((o == null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(VALUE, 0, str, indent);

	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("CallProperty\n");
		// The newline at the start of the indent puts every entry on its own line.
		this.dump(str, "\n  ");
		return str.toString();
	}
}
