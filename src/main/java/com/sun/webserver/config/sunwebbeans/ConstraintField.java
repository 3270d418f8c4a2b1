/*
 * Models a constraint-field element made of two repeated string lists, constraint-field-value and
 * value, plus four single attributes on the bean itself: name, scope, cache-on-match and
 * cache-on-match-failure. Each list element carries its own match-expr, cache-on-match and
 * cache-on-match-failure attributes, declared with the defaults "equals", "true" and "false". The
 * constructor registers both lists and their attributes, then lets initialize fill the bean-level
 * defaults. Per-element attribute setters create a placeholder element when their list is empty.
 * validate checks only the four bean-level attributes, and dump writes both lists with their
 * per-element attributes.
 */
package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

public class ConstraintField extends org.netbeans.modules.schema2beans.BaseBean
{
	/**
	 * One Vector shared by every instance of this class and handed to the base constructor;
	 * addComparator and removeComparator change it for all instances at once.
	 */
	static Vector comparators = new Vector();
	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);
	public static final String NAME = "Name";	// NOI18N
	public static final String SCOPE = "Scope";	// NOI18N
	public static final String CACHEONMATCH = "CacheOnMatch";	// NOI18N
	public static final String CACHEONMATCHFAILURE = "CacheOnMatchFailure";	// NOI18N
	public static final String CONSTRAINT_FIELD_VALUE = "ConstraintFieldValue";	// NOI18N
	public static final String CONSTRAINTFIELDVALUEMATCHEXPR = "ConstraintFieldValueMatchExpr";	// NOI18N
	public static final String CONSTRAINTFIELDVALUECACHEONMATCH = "ConstraintFieldValueCacheOnMatch";	// NOI18N
	public static final String CONSTRAINTFIELDVALUECACHEONMATCHFAILURE = "ConstraintFieldValueCacheOnMatchFailure";	// NOI18N

	public static final String VALUE = "Value";	// NOI18N
	public static final String VALUEMATCHEXPR = "ValueMatchExpr";	// NOI18N
	public static final String VALUECACHEONMATCH = "ValueCacheOnMatch";	// NOI18N
	public static final String VALUECACHEONMATCHFAILURE = "ValueCacheOnMatchFailure";	// NOI18N

	public ConstraintField() {
		// Option value 1 has bit 1 set, so a bean built this way starts with scope, cache-on-match
		// and cache-on-match-failure already filled in.
		this(1);
	}

	public ConstraintField(int options)
	{
		super(comparators, runtimeVersion);
		// Sized for the two repeated properties registered below.
		this.initPropertyTables(2);
		// The XML name is "constraint-field-value" and the bean name is the CONSTRAINT_FIELD_VALUE
		// constant; the three attributes that follow are attached to each element of this list.
		this.createProperty("constraint-field-value", "ConstraintFieldValue", 
						65842,
						String.class);
		this.createAttribute(CONSTRAINT_FIELD_VALUE, "match-expr", "MatchExpr", 
						1, 
						null, "equals");
		this.createAttribute(CONSTRAINT_FIELD_VALUE, "cache-on-match", "CacheOnMatch", 
						1, 
						null, "true");
		this.createAttribute(CONSTRAINT_FIELD_VALUE, "cache-on-match-failure", "CacheOnMatchFailure", 
						1,
						null, "false");

		// Registered the same way as the first list, with the same three per-element attributes
		// and defaults, but under VALUE.
		this.createProperty("value", "Value", 
						65842,
						String.class);
		this.createAttribute(VALUE, "match-expr", "MatchExpr", 
						1, 
						null, "equals");
		this.createAttribute(VALUE, "cache-on-match", "CacheOnMatch", 
						1, 
						null, "true");
		this.createAttribute(VALUE, "cache-on-match-failure", "CacheOnMatchFailure", 
						1,
						null, "false");
		// Called only after both lists and all six per-element attributes are registered.
		this.initialize(options);
	}

	// Bit 1 of the options requests the default attribute values
	void initialize(int options) {
		// Only the lowest bit is tested, so options 3 applies the defaults (3 & 1 = 1) while
		// options 2 skips them (2 & 1 = 0) and leaves all four bean-level attributes unset.
		if ((options & 1) == 1) {
			setScope("request.parameter");
			setCacheOnMatch("true");
			setCacheOnMatchFailure("false");
		}
	}

	// This attribute is mandatory
	public void setName(String value) {
		// Name is not a list entry: it is stored through the single-argument attribute accessor
		// keyed by NAME, like scope and the two cache flags.
		setAttributeValue(NAME, value);
	}

	public String getName() {
		return this.getAttributeValue(NAME);
	}

	// This attribute is mandatory
	public String fetchDefaultName() {
		return "";
	}

	public void setScope(String value) {
		setAttributeValue(SCOPE, value);
	}

	public String getScope() {
		return this.getAttributeValue(SCOPE);
	}

	// This attribute is mandatory
	public String fetchDefaultScope() {
		// The same string that initialize writes when bit 1 of the options is set.
		return "request.parameter";
	}

	public void setCacheOnMatch(String value) {
		setAttributeValue(CACHEONMATCH, value);
	}

	public String getCacheOnMatch() {
		return this.getAttributeValue(CACHEONMATCH);
	}

	// This attribute is mandatory
	public String fetchDefaultCacheOnMatch() {
		return "true";
	}

	public void setCacheOnMatchFailure(String value) {
		setAttributeValue(CACHEONMATCHFAILURE, value);
	}

	public String getCacheOnMatchFailure() {
		return this.getAttributeValue(CACHEONMATCHFAILURE);
	}

	// This attribute is mandatory
	public String fetchDefaultCacheOnMatchFailure() {
		return "false";
	}

	// This attribute is an array, possibly empty
	public void setConstraintFieldValue(int index, String value) {
		// Replaces the entry at an existing position; use addConstraintFieldValue to grow the
		// list.
		this.setValue(CONSTRAINT_FIELD_VALUE, index, value);
	}
	
	public String getConstraintFieldValue(int index) {
		return (String)this.getValue(CONSTRAINT_FIELD_VALUE, index);
	}

	// Return the number of properties
	public int sizeConstraintFieldValue() {
		return this.size(CONSTRAINT_FIELD_VALUE);
	}

	// This attribute is an array, possibly empty
	public void setConstraintFieldValue(String[] value) {
		// Replaces the whole list with the given array's contents.
		this.setValue(CONSTRAINT_FIELD_VALUE, value);
	}
	
	public String[] getConstraintFieldValue() {
		return (String[]) this.getValues(CONSTRAINT_FIELD_VALUE);
	}

	// Add a new element returning its index in the list
	public int addConstraintFieldValue(java.lang.String value) {
		// The returned position is what the index-based accessors expect, including the
		// per-element attribute setters.
		int positionOfNewItem = this.addValue(CONSTRAINT_FIELD_VALUE, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the item was at, -1 if not found
	public int removeConstraintFieldValue(java.lang.String value) {
		return this.removeValue(CONSTRAINT_FIELD_VALUE, (Object)value);
	}

	public void setConstraintFieldValueMatchExpr(int index, String value) {
		// On an empty list a placeholder entry of "" is added first, so index 0 exists; the
		// placeholder creates only that one position.
		if (size(CONSTRAINT_FIELD_VALUE) == 0) {
			addValue(CONSTRAINT_FIELD_VALUE, "");
		}
		this.setAttributeValue(CONSTRAINT_FIELD_VALUE, index, "MatchExpr", value);
	}

	public String getConstraintFieldValueMatchExpr(int index) {
		// Returns null for an empty list instead of looking up a missing index; otherwise the
		// index must be within the list.
		if (size(CONSTRAINT_FIELD_VALUE) == 0) {
			return null;
		}
		return this.getAttributeValue(CONSTRAINT_FIELD_VALUE, index, "MatchExpr");
	}

	public int sizeConstraintFieldValueMatchExpr() {
		// Attributes exist once per element, so their count is just the list size.
		return this.size(CONSTRAINT_FIELD_VALUE);
	}

	public void setConstraintFieldValueCacheOnMatch(int index, String value) {
		if (size(CONSTRAINT_FIELD_VALUE) == 0) {
			addValue(CONSTRAINT_FIELD_VALUE, "");
		}
		this.setAttributeValue(CONSTRAINT_FIELD_VALUE, index, "CacheOnMatch", value);
	}

	public String getConstraintFieldValueCacheOnMatch(int index) {
		if (size(CONSTRAINT_FIELD_VALUE) == 0) {
			return null;
		}
		return this.getAttributeValue(CONSTRAINT_FIELD_VALUE, index, "CacheOnMatch");
	}

	public int sizeConstraintFieldValueCacheOnMatch() {
		return this.size(CONSTRAINT_FIELD_VALUE);
	}

	public void setConstraintFieldValueCacheOnMatchFailure(int index, String value) {
		if (size(CONSTRAINT_FIELD_VALUE) == 0) {
			addValue(CONSTRAINT_FIELD_VALUE, "");
		}
		this.setAttributeValue(CONSTRAINT_FIELD_VALUE, index, "CacheOnMatchFailure", value);
	}

	public String getConstraintFieldValueCacheOnMatchFailure(int index) {
		if (size(CONSTRAINT_FIELD_VALUE) == 0) {
			return null;
		}
		return this.getAttributeValue(CONSTRAINT_FIELD_VALUE, index, "CacheOnMatchFailure");
	}

	public int sizeConstraintFieldValueCacheOnMatchFailure() {
		return this.size(CONSTRAINT_FIELD_VALUE);
	}



	public void setValue(int index, String value) {
		// The three-argument call goes to the base class accessor; this overload exists only to
		// give VALUE a typed, indexed setter.
		this.setValue(VALUE, index, value);
	}
	public String getValue(int index) {
		return (String)this.getValue(VALUE, index);
	}

	// Return the number of properties
	public int sizeValue() {
		return this.size(VALUE);
	}

	// This attribute is an array, possibly empty
	public void setValue(String[] value) {
		this.setValue(VALUE, value);
	}

	public String[] getValue() {
		// Returns every entry of the value list as an array; an empty list gives a zero-length
		// array cast from getValues.
		return (String[]) this.getValues(VALUE);
	}

	// Add a new element returning its index in the list
	public int addValue(java.lang.String value) {
		int positionOfNewItem = this.addValue(VALUE, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the item was at, -1 if not found
	public int removeValue(java.lang.String value) {
		return this.removeValue(VALUE, (Object)value);
	}

	public void setValueMatchExpr(int index, String value) {
		// Same placeholder rule as the constraint-field-value setters: an empty value list gets
		// one "" entry at index 0 before the attribute is written.
		if (size(VALUE) == 0) {
			addValue(VALUE, "");
		}
		this.setAttributeValue(VALUE, index, "MatchExpr", value);
	}

	public String getValueMatchExpr(int index) {
		// A null result can mean either an empty list or an unset attribute on an existing entry.
		if (size(VALUE) == 0) {
			return null;
		}
		return this.getAttributeValue(VALUE, index, "MatchExpr");
	}

	public int sizeValueMatchExpr() {
		// Equal to sizeValue, since each entry carries its own match-expr.
		return this.size(VALUE);
	}


	public void setValueCacheOnMatch(int index, String value) {
		if (size(VALUE) == 0) {
			addValue(VALUE, "");
		}
		this.setAttributeValue(VALUE, index, "CacheOnMatch", value);
	}

	public String getValueCacheOnMatch(int index) {
		if (size(VALUE) == 0) {
			return null;
		}
		return this.getAttributeValue(VALUE, index, "CacheOnMatch");
	}

	public int sizeValueCacheOnMatch() {
		return this.size(VALUE);
	}

	public void setValueCacheOnMatchFailure(int index, String value) {
		if (size(VALUE) == 0) {
			addValue(VALUE, "");
		}
		this.setAttributeValue(VALUE, index, "CacheOnMatchFailure", value);
	}


	public String getValueCacheOnMatchFailure(int index) {
		if (size(VALUE) == 0) {
			return null;
		}
		return this.getAttributeValue(VALUE, index, "CacheOnMatchFailure");
	}

	public int sizeValueCacheOnMatchFailure() {
		return this.size(VALUE);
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
			// Checks stop at the first null, in the order name, scope, cacheOnMatch,
			// cacheOnMatchFailure; neither list nor any per-element attribute is checked, so a
			// bean with empty lists passes once the four attributes are set.
			throw new org.netbeans.modules.schema2beans.ValidateException("getName() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "name", this);	// NOI18N
		}
		// Validating property scope
		if (getScope() == null) {
			throw new org.netbeans.modules.schema2beans.ValidateException("getScope() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "scope", this);	// NOI18N
		}
		// Validating property cacheOnMatch
		if (getCacheOnMatch() == null) {
			throw new org.netbeans.modules.schema2beans.ValidateException("getCacheOnMatch() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "cacheOnMatch", this);	// NOI18N
		}
		// Validating property cacheOnMatchFailure
		if (getCacheOnMatchFailure() == null) {
			throw new org.netbeans.modules.schema2beans.ValidateException("getCacheOnMatchFailure() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "cacheOnMatchFailure", this);	// NOI18N
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		Object o;
		str.append(indent);
		// The header shows the list count, for example "ConstraintFieldValue[2]", followed by one
		// "#0:" and "#1:" block per entry with its trimmed text in angle brackets, or "null".
		str.append("ConstraintFieldValue[" + this.sizeConstraintFieldValue()+"]");	// NOI18N
		for(int i=0; i<this.sizeConstraintFieldValue(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");	// NOI18N
			str.append("<");	// NOI18N
			o = this.getConstraintFieldValue(i);
			str.append((o == null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");	// NOI18N
			// Per-element attributes are written with the outer indent, not the extra tab used for
			// the entry text.
			this.dumpAttributes(CONSTRAINT_FIELD_VALUE, i, str, indent);
		}

		str.append(indent);
		// Written after the whole constraint-field-value section, in the same layout.
		str.append("Value[" + this.sizeValue()+"]");	// NOI18N
		for(int i=0; i<this.sizeValue(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");	// NOI18N
			str.append("<");	// NOI18N
			o = this.getValue(i);
			str.append((o == null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");	// NOI18N
			this.dumpAttributes(VALUE, i, str, indent);
		}

	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("ConstraintField\n");
		// The indent "\n  " makes every section begin on a new line with two spaces, under the
		// class-name header.
		this.dump(str, "\n  ");
		return str.toString();
	}
}
