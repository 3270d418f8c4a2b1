package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for the index element of a search collection, holding a repeating list of meta tag names.
 */
public class SearchCollectionIndexType extends ConfigBean {
    /**
     * Shared by every instance of this class and handed to each one's constructor, so
     * addComparator and removeComparator reach all of them.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);

    static public final String META_TAG = "MetaTag";	// NOI18N
				
    public SearchCollectionIndexType() {
	// Any caller that passes no options gets 1.
	this(1);
    }

    public SearchCollectionIndexType(int options) {
	super(comparators, runtimeVersion);
	// Sized for the one property registered below; it has to run before createProperty.
	initPropertyTables(1);
	// properties
	this.createProperty("meta-tag", META_TAG, 
	    65840,
	    String.class);
	// Runs after the property exists, so that initialize can rely on it.
	this.initialize(options);
    }

    void initialize(int options) {
    }

    /**
        * Set the MetaTag[index] element
	*/
    public void setMetaTag(int index, String value) {
	setValue(META_TAG, index, value);
    }

    /**
        * Get the MetaTag[index] element
        *
	* @param index position in the collection
	*
	*/
    public String getMetaTag(int index) {
	return (String) (getValue(META_TAG, index));
    }

    /**
        * Return the number of the MetaTag properties
    *
	*/
    public int sizeMetaTag() {
	return size(META_TAG);
    }

    /**
                * Set MetaTag property value.
    *
		* @param value new property value. It could be null.
	*/
    public void setMetaTag(String[] value) {
	setValue(META_TAG, value);
    }

    /**
                * Get MetaTag property value.
    *
	* @return property value
	*/
    public String[] getMetaTag() {
	return (String [])getValues(META_TAG);
    }

    /**
                * Add a MetaTag element
    *
	* 
	* @return The number of elements in array after adding the value.
	*/
    public int addMetaTag(String value) {
	return addValue(META_TAG, value);
    }

    /**
                * Remove an instance of the MetaTag element
    *
	* @param value is the value to remove from the collection
	* @return The number of elements in the array after removing the
	* value
		*/
    public int removeMetaTag(String value) {
	return removeValue(META_TAG, value);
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
	// Both the XML name meta-tag and the bean name MetaTag are accepted; any other name reports
	// false.
	if (propertyName.equals("meta-tag") || propertyName.equals(META_TAG)) {
	    return true;
	} else {
	    return false;
	}
    }

    // Return the given property's handle ID (documentation location)
    public String getDocumentation(String propertyName) {
	if (propertyName.equals("meta-tag") || propertyName.equals(META_TAG)) {
	    // Only meta-tag has a documentation path; every other name gives null.
	    return "/server/virtual-server/search-collection/index/meta-tag";
	} else {
	    return null;
	}
    }

    /**
     * Throws on the first meta tag that fails, and null entries are skipped rather than rejected.
     */
    public void validate() throws ValidateException {
	boolean restrictionFailure = false;
	boolean restrictionPassed = false;
	// Validating property metaTag
	for (int _index = 0; _index < sizeMetaTag(); ++_index) {
	    String _value = getMetaTag(_index);
	    if (_value != null) {
	    // String carries a java Pattern - check if it matches
		restrictionPassed = false;
		// The whole string must be one or more characters with no whitespace. "keywords" passes,
		// while "meta tag", " x" and "" fail.
		if (_value.matches("\\S+")) {
	    restrictionPassed = true;
	}
	if (! restrictionPassed) {
	    restrictionFailure = true;
	}
	if (restrictionFailure) {
		// The message uses the bean-style name metaTag, which differs from the XML name meta-tag.
		throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "metaTag", this);
	    }
    }
    }
    }

    public void dump(StringBuffer str, String indent){
	str.append(indent);
	// The count is written first, then one numbered entry per value.
	str.append("MetaTag[" + this.sizeMetaTag() + "]");	// NOI18N
	for(int i = 0; i < this.sizeMetaTag(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    str.append(indent+"\t");
	    str.append("<");
	    // A null entry prints as null, and other values print trimmed.
	    str.append((this.getMetaTag(i) == null ? "null" : this.getMetaTag(i).toString().trim()));	// NOI18N
	    str.append(">\n");
	    this.dumpAttributes(META_TAG, i, str, indent);
	}
    }

    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("SearchCollectionIndexType\n");	// NOI18N	
	// The indent begins with a newline, so each entry starts on its own line under the class name.
	this.dump(str, "\n  ");	// NOI18N
	return str.toString();
    }
}
