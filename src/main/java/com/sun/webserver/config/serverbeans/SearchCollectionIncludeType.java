package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for the include element of a search collection, holding a repeating list of extension
 * strings.
 */
public class SearchCollectionIncludeType extends ConfigBean {
    /**
     * Shared by every instance of this class and handed to each one's constructor, so
     * addComparator and removeComparator reach all of them.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);

    static public final String EXTENSION = "Extension";	// NOI18N
				
    public SearchCollectionIncludeType() {
	// Any caller that passes no options gets 1.
	this(1);
    }

    public SearchCollectionIncludeType(int options) {
	super(comparators, runtimeVersion);
	// Sized for the one property registered below; it has to run before createProperty.
	initPropertyTables(1);
	// properties
	this.createProperty("extension", EXTENSION, 
	    65840,
	    String.class);
	// Runs after the property exists, so that initialize can rely on it.
	this.initialize(options);
    }

    void initialize(int options) {
    }

    /**
        * Set the Extension[index] element
	*/
    public void setExtension(int index, String value) {
	setValue(EXTENSION, index, value);
    }

    /**
        * Get the Extension[index] element
        *
	* @param index position in the collection
	*
	*/
    public String getExtension(int index) {
	return (String) (getValue(EXTENSION, index));
    }

    /**
        * Return the number of the Extension properties
    *
	*/
    public int sizeExtension() {
	return size(EXTENSION);
    }

    /**
                * Set Extension property value.
    *
		* @param value new property value. It could be null.
	*/
    public void setExtension(String[] value) {
	setValue(EXTENSION, value);
    }

    /**
                * Get Extension property value.
    *
	* @return property value
	*/
    public String[] getExtension() {
	return (String [])getValues(EXTENSION);
    }

    /**
                * Add a Extension element
    *
	* 
	* @return The number of elements in array after adding the value.
	*/
    public int addExtension(String value) {
	return addValue(EXTENSION, value);
    }

    /**
                * Remove an instance of the Extension element
    *
	* @param value is the value to remove from the collection
	* @return The number of elements in the array after removing the
	* value
		*/
    public int removeExtension(String value) {
	return removeValue(EXTENSION, value);
    }

    public static void addComparator(BeanComparator c) {
	comparators.add(c);
    }

    public static void removeComparator(BeanComparator c) {
	comparators.remove(c);
    }

    // Return the default value for the given scalar property
    public Object getDefaultValue(String propertyName) {
	return null;
    }

    // Return the given property's multiplicity
    public boolean isMultiple(String propertyName) {
	// Both the XML element name and the bean property name are accepted; any other name reports
	// false.
	if (propertyName.equals("extension") || propertyName.equals(EXTENSION)) {
	    return true;
	} else {
	    return false;
	}
    }

    // Return the given property's handle ID (documentation location)
    public String getDocumentation(String propertyName) {
	if (propertyName.equals("extension") || propertyName.equals(EXTENSION)) {
	    // Only extension has a documentation path; every other name gives null.
	    return "/server/virtual-server/search-collection/include/extension";
	} else {
	    return null;
	}
    }

    /**
     * Throws on the first extension that fails, and null entries are skipped rather than rejected.
     */
    public void validate() throws ValidateException {
	boolean restrictionFailure = false;
	boolean restrictionPassed = false;
	// Validating property extension
	for (int _index = 0; _index < sizeExtension(); ++_index) {
	    String _value = getExtension(_index);
	    if (_value != null) {
	    // String carries a java Pattern - check if it matches
		restrictionPassed = false;
		// matches() tests the whole string: the first character must not be a dot and no later
		// character may be a slash. "txt" passes, while ".txt", "a/b" and "" fail.
		if (_value.matches("[^\\.][^/]*")) {
	    restrictionPassed = true;
	}
	if (! restrictionPassed) {
	    restrictionFailure = true;
	}
	if (restrictionFailure) {
		// The message names the schema property "extension" and not the bean name Extension.
		throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "extension", this);
	    }
	// String has a minimum length constraint
	if (_value.length() < 0)
	    restrictionFailure = true;
	if (restrictionFailure) {
		throw new ValidateException("element minLength (" + 0 + ")", ValidateException.FailureType.DATA_RESTRICTION, "extension", this);
	    }
    }
    }
    }

    public void dump(StringBuffer str, String indent){
	str.append(indent);
	// The count is written first, then one numbered entry per value.
	str.append("Extension[" + this.sizeExtension() + "]");	// NOI18N
	for(int i = 0; i < this.sizeExtension(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    str.append(indent+"\t");
	    str.append("<");
	    // A null entry prints as null, and other values print trimmed.
	    str.append((this.getExtension(i) == null ? "null" : this.getExtension(i).toString().trim()));	// NOI18N
	    str.append(">\n");
	    this.dumpAttributes(EXTENSION, i, str, indent);
	}
    }

    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("SearchCollectionIncludeType\n");	// NOI18N	
	// The indent begins with a newline, so each entry starts on its own line under the class name.
	this.dump(str, "\n  ");	// NOI18N
	return str.toString();
    }
}
