/*
 * Stores one locale string and one encoding string as two mandatory single-valued properties in
 * the schema2beans BaseBean store, and checks their form in validate. Validation runs in a fixed
 * order: locale null check, locale pattern, encoding null check, encoding pattern, throwing
 * ValidateException at the first failure. Each null check comes before its pattern test, because
 * the pattern test calls matches on the returned string. dump writes both values, trimmed, for
 * dumpBeanNode.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class LocaleEncodingMappingType extends BaseBean
{
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);
	
    public static final String LOCALE = "Locale";	// NOI18N
	public static final String ENCODING = "Encoding";	// NOI18N
    public LocaleEncodingMappingType() {
	// Passes options 1; initialize has an empty body here, so both fields start unset.
	this(1);
    }

    public LocaleEncodingMappingType(int options)
    {
	super(comparators, runtimeVersion);
	// Two slots, one for each createProperty call below.
	initPropertyTables(2);
	this.createProperty("locale", 	// NOI18N
			LOCALE, 
			65824, 
			java.lang.String.class);
	this.createProperty("encoding", 	// NOI18N
			ENCODING, 
			65824, 
			java.lang.String.class);
		
		
	this.initialize(options);
    }

    void initialize(int options)
    {
    }

    // This attribute is mandatory
    public void setLocale(String value) {
	this.setValue(LOCALE, value);
    }

    public String getLocale() {
	return (String)this.getValue(LOCALE);
    }

    // This attribute is mandatory
    public void setEncoding(String value) {
	this.setValue(ENCODING, value);
    }

    public String getEncoding() {
	return (String)this.getValue(ENCODING);
    }

    public static void addComparator(BeanComparator bc)
    {
	comparators.add(bc);
    }

    public static void removeComparator(BeanComparator bc)
    {
	comparators.remove(bc);
    }

    //
    // Check required elements and value restrictions
    //
    public void validate() throws ValidateException {
	boolean restrictionFailure = false;
	boolean restrictionPassed = false;
	restrictionPassed = false;
	// A missing locale throws NULL_VALUE here, which also keeps the matches call below from
	// running on null.
	if (this.getLocale() == null) {
	    restrictionPassed = true;
	}
	if (restrictionPassed) {
	    throw new ValidateException(
		"getLocale() == null", // NOI18N
		ValidateException.FailureType.NULL_VALUE,
		"locale", // NOI18N
		this); // NOI18N
	}
	restrictionPassed = false;
	// Accepts two lowercase letters, then an optional underscore or hyphen, then an optional pair
	// of letters, decimal digits or hyphens; matches needs the whole string to fit, so en, en_US,
	// en-US and enUS pass while EN, e or eng fail with DATA_RESTRICTION.
	boolean evalReturn = this.getLocale().matches("[a-z]{2}(_|-)?([\\p{L}\\-\\p{Nd}]{2})?");
	restrictionPassed = !evalReturn;
	if (restrictionPassed) {
	    throw new ValidateException(
		"getLocale()", // NOI18N
		ValidateException.FailureType.DATA_RESTRICTION,
		"locale", // NOI18N
		this); // NOI18N
	}
	restrictionPassed = false;
	// Same ordering as for locale: the null test shields the matches call that follows.
	if (this.getEncoding() == null) {
	    restrictionPassed = true;
	}
	if (restrictionPassed) {
	    throw new ValidateException(
		"getEncoding() == null", // NOI18N
		ValidateException.FailureType.NULL_VALUE,
		"encoding", // NOI18N
		this); // NOI18N
	}
	restrictionPassed = false;
	// Requires one or more characters with no whitespace anywhere, so UTF-8 or ISO-8859-1 passes
	// but a value containing a space or tab fails.
	evalReturn = this.getEncoding().matches("[^\\s]+");
	restrictionPassed = !evalReturn;
	if (restrictionPassed) {
	    throw new ValidateException(
		"getEncoding()", // NOI18N
		ValidateException.FailureType.DATA_RESTRICTION,
		"encoding", // NOI18N
		this); // NOI18N
	}
    }

    //
    // Dump the content of this bean into the given buffer
    //
    @Override
    public void dump(StringBuffer str, String indent){
	String s;
	str.append(indent);
	str.append(LOCALE);
	str.append(indent+"\t");
	str.append("<");
	s = (String) this.getLocale();
	// Null prints as the word null; other values are trimmed, so surrounding whitespace in the
	// stored value does not show.
	str.append((s == null ? "null":s.toString().trim())); // NOI18N
	str.append(">\n");
	// Index 0 because locale is single-valued.
	this.dumpAttributes(LOCALE, 0, str, indent);
	str.append(indent);
	str.append(ENCODING);
	str.append(indent+"\t");
	str.append("<");
	s = (String) this.getEncoding();
	str.append((s == null ? "null":s.toString().trim())); // NOI18N
	str.append(">\n");
	this.dumpAttributes(ENCODING, 0, str, indent);

    }
    @Override
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("LocaleEncodingMappingType\n");
	this.dump(str, "\n  ");	// NOI18N
	return str.toString();
    }
}
