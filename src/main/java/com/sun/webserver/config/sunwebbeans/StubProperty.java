/*
 * Holds a name/value pair as a schema2beans bean. Name and Value are String properties, and Value
 * carries three string attributes: MatchExpr, CacheOnMatch and CacheOnMatchFailure. The
 * constructor registers the properties and attributes with BaseBean, then initialize fills in the
 * attribute defaults when bit 1 of the options is set, which the no-arg constructor does. The
 * attribute setters first make sure a Value element exists, because the attributes hang on it, and
 * the attribute getters return null while it is absent. validate checks the pieces in a fixed
 * order, and dump writes the two properties as text.
 */
package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class StubProperty extends BaseBean
{
	/**
	 * One list shared by every StubProperty instance and handed to BaseBean in each constructor,
	 * so addComparator and removeComparator change it for all instances at once.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	public static final String NAME = "Name";	// NOI18N
	public static final String VALUE = "Value";	// NOI18N
	public static final String VALUEMATCHEXPR = "ValueMatchExpr";	// NOI18N
	public static final String VALUECACHEONMATCH = "ValueCacheOnMatch";	// NOI18N
	public static final String VALUECACHEONMATCHFAILURE = "ValueCacheOnMatchFailure";	// NOI18N

	public StubProperty() {
		this(1);
	}

	public StubProperty(int options) {
		super(comparators, runtimeVersion);
		
		// Sized for the two properties created below; the three attributes are then attached to
		// Value by its name.
		this.initPropertyTables(2);
		this.createProperty("name", 
			NAME, 
			65824, 
			String.class);
		this.createProperty("value", 
			VALUE, 
			65824, 
			String.class);
		// The last argument is the default string, which the matching fetchDefault method and
		// initialize repeat.
		this.createAttribute(VALUE, "match-expr", "MatchExpr", 
						1, null, "equals");
		this.createAttribute(VALUE, "cache-on-match", "CacheOnMatch", 
						1, null, "true");
		this.createAttribute(VALUE, "cache-on-match-failure", "CacheOnMatchFailure", 
						1, null, "false");
		// Must come after the createAttribute calls, because the attribute setters that initialize
		// may call rely on the Value property being registered.
		this.initialize(options);
	}

	// This attribute is mandatory
	public void setName(String value) {
		this.setValue(NAME, value);
	}

	public String getName() {
		return (String)this.getValue(NAME);
	}
	public String fetchDefaultName(){
		return "";	// NOI18N
	}
	
	// This attribute is mandatory
	public void setValue(String value) {
		this.setValue(VALUE, value);
	}

	public String getValue() {
		return (String)this.getValue(VALUE);
	}
	public String fetchDefaultValue(){
		return "";	// NOI18N
	}
	
	public void setValueMatchExpr(String value) {
		// Attributes live on the Value element, so when there is no Value yet an empty one is
		// stored first; after a default construction Value is therefore already the empty string.
		if (size(VALUE)==0) {
			// create the groundwork for this attribute
			setValue(VALUE, "");	// NOI18N
		}
		this.setAttributeValue(VALUE, "MatchExpr", value);
	}

	/**
	 *  @return String
	 */
	public String getValueMatchExpr() {
		// Without a Value element there is no attribute to read, so null is returned rather than
		// the default string.
		if (size(VALUE)==0) {
			return null;
		} else
			return this.getAttributeValue(VALUE, "MatchExpr");
	}
	public String fetchDefaultValueMatchExpr(){
		return "equals";	// NOI18N
	}
	
	public void setValueCacheOnMatch(String value) {
		if (size(VALUE)==0) {
			// create the groundwork for this attribute
			setValue(VALUE, "");	// NOI18N
		}
		this.setAttributeValue(VALUE, "CacheOnMatch", value);
	}

	/**
	 *  @return String
	 */
	public String getValueCacheOnMatch() {
		if (size(VALUE)==0) {
			return null;
		} else
			return this.getAttributeValue(VALUE, "CacheOnMatch");
	}
	public String fetchDefaultValueCacheOnMatch(){
		return "true";	// NOI18N
	}
	
	public void setValueCacheOnMatchFailure(String value) {
		if (size(VALUE)==0) {
			// create the groundwork for this attribute
			setValue(VALUE, "");	// NOI18N
		}
		this.setAttributeValue(VALUE, "CacheOnMatchFailure", value);
	}

	/**
	 *  @return String
	 */
	public String getValueCacheOnMatchFailure() {
		if (size(VALUE)==0) {
			return null;
		} else
			return this.getAttributeValue(VALUE, "CacheOnMatchFailure");
	}
	public String fetchDefaultValueCacheOnMatchFailure(){
		return "false";	// NOI18N
	}
	
	public static void addComparator(BeanComparator bc) {
		comparators.add(bc);
	}

	public static void removeComparator(BeanComparator bc) {
		comparators.remove(bc);
	}

	/**
	 * Checks run name, then value, then the three attributes, and the first missing piece is
	 * thrown; a missing Value therefore fails on its own check before any attribute check runs.
	 */
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property name
		if (getName() == null) {
			throw new ValidateException("getName() == null", ValidateException.FailureType.NULL_VALUE, "name", this);	// NOI18N
		}
		// Validating property value
		if (getValue() == null) {
			throw new ValidateException("getValue() == null", ValidateException.FailureType.NULL_VALUE, "value", this);	// NOI18N
		}
		// Validating attribute matchExpr
		if (getValueMatchExpr() == null) {
			throw new ValidateException("getValueMatchExpr() == null", ValidateException.FailureType.NULL_VALUE, "valueMatchExpr", this);	// NOI18N
		}
		// Validating attribute cacheOnMatch
		if (getValueCacheOnMatch() == null) {
			throw new ValidateException("getValueCacheOnMatch() == null", ValidateException.FailureType.NULL_VALUE, "valueCacheOnMatch", this);	// NOI18N
		}
		// Validating attribute cacheOnMatchFailure
		if (getValueCacheOnMatchFailure() == null) {
			throw new ValidateException("getValueCacheOnMatchFailure() == null", ValidateException.FailureType.NULL_VALUE, "valueCacheOnMatchFailure", this);	// NOI18N
		}
	}

/**
 * Dump the content of this bean into a StringBuffer
 * @param str The buffer to dump the bean to
 * @param indent A String to use for indentation
 */
	public void dump(StringBuffer str, String indent){
		String NAME_TAG = "Name";
		// With indent "\n  " and Name " a ", this writes "\n  Name\n  \t<a>\n"; trim drops the
		// outer spaces, and a null value is written as the text null.
		str.append(indent);
		str.append(NAME_TAG);
		str.append(indent + "\t");
		str.append("<");
		String s = getName();
		str.append((s == null ? "null" : s.toString().trim()));
		str.append(">\n");

		// Attributes
		this.dumpAttributes(NAME, 0, str, indent);

		String VALUE_TAG = "Value";
		str.append(indent);
		str.append(VALUE_TAG);
		str.append(indent + "\t");
		str.append("<");
		s = getValue();
		str.append((s == null ? "null" : s.toString().trim()));
		str.append(">\n");

		// Attributes
		this.dumpAttributes(VALUE, 0, str, indent);
	}

	/**
	 * Puts the class name on its own line, then dumps with a newline-plus-two-spaces indent so
	 * each tag starts on a new line.
	 */
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("StubProperty\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}

	void initialize(int options) {
		// Only bit 1 is tested. The no-arg constructor passes 1, so a caller who wants no default
		// attributes must pass an options value with that bit clear.
		if((options & 1) == 1) {
			setValueMatchExpr("equals");
			setValueCacheOnMatch("true");
			setValueCacheOnMatchFailure("false");
		}
	}

}
