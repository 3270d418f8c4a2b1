/*
 * Holds an ordered list of locale-encoding-mapping children on top of the schema2beans BaseBean
 * property store. Every getter, setter, add and remove call reads or writes the one indexed
 * property that the constructor registers under LOCALE_ENCODING_MAPPING. validate requires at
 * least one entry and then asks each non-null entry to validate itself, so checking cascades into
 * LocaleEncodingMappingType. dump renders the list for dumpBeanNode and hands each child to that
 * child's own dump. The static comparators vector is shared by every instance of this class and is
 * passed to BaseBean at construction.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class LocaleEncodingMappingListType extends BaseBean
{
    /**
     * Shared by every instance of this class and passed to the BaseBean constructor; addComparator
     * and removeComparator edit this one Vector in place.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);
	
    public static final String LOCALE_ENCODING_MAPPING = "LocaleEncodingMapping";	// NOI18N
    public LocaleEncodingMappingListType() {
	// Passes options 1, but initialize ignores its argument in this class, so the value has no
	// effect here.
	this(1);
    }

    public LocaleEncodingMappingListType(int options)
    {
	super(comparators, runtimeVersion);
	// Reserves room for one property, matching the single createProperty call that follows.
	initPropertyTables(1);
	this.createProperty("locale-encoding-mapping", 	// NOI18N
			LOCALE_ENCODING_MAPPING, 
			66112, 
			LocaleEncodingMappingType.class);
	this.createAttribute(LOCALE_ENCODING_MAPPING, "id", "Id", 
						513, 
						null, null);
		
		
	// Runs after the property is registered; the body is empty in this class.
	this.initialize(options);
    }

    void initialize(int options)
    {
    }

    // This attribute is an array containing at least one element
    public void setLocaleEncodingMapping(int index, LocaleEncodingMappingType value) {
	this.setValue(LOCALE_ENCODING_MAPPING, index, value);
    }

    public LocaleEncodingMappingType getLocaleEncodingMapping(int index) {
	return (LocaleEncodingMappingType)this.getValue(LOCALE_ENCODING_MAPPING, index);
    }

    // Return the number of properties
    public int sizeLocaleEncodingMapping() {
	return this.size(LOCALE_ENCODING_MAPPING);
    }

    // This attribute is an array containing at least one element
    public void setLocaleEncodingMapping(LocaleEncodingMappingType[] value) {
	this.setValue(LOCALE_ENCODING_MAPPING, value);
    }

    public LocaleEncodingMappingType[] getLocaleEncodingMapping() {
	return (LocaleEncodingMappingType[])this.getValues(LOCALE_ENCODING_MAPPING);
    }

    // Add a new element returning its index in the list
    public int addLocaleEncodingMapping(LocaleEncodingMappingType value) {
	 // Returns the index BaseBean gives the new entry, which can then be passed to
	 // getLocaleEncodingMapping(int) or setLocaleEncodingMapping(int, ...).
	 int positionOfNewItem = this.addValue(LOCALE_ENCODING_MAPPING, value);
	 return positionOfNewItem;
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeLocaleEncodingMapping(LocaleEncodingMappingType value) {
	return this.removeValue(LOCALE_ENCODING_MAPPING, value);
    }

    public LocaleEncodingMappingType newLocaleEncodingMappingType()
    {
	return new LocaleEncodingMappingType();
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
	// An empty list is rejected with NULL_VALUE before any child is examined, so zero entries fail
	// even though no individual child is invalid.
	if (sizeLocaleEncodingMapping() == 0) {
	    throw new ValidateException("sizeLocaleEncodingMapping() == 0", ValidateException.FailureType.NULL_VALUE, "localeEncodingMapping", this);
	}
	// Null entries are skipped rather than reported; the first child whose validate throws stops
	// the loop, so later children go unchecked.
	for (int _index = 0; _index < this.sizeLocaleEncodingMapping(); ++_index) {
	    LocaleEncodingMappingType element = this.getLocaleEncodingMapping(_index);
	    if (element != null) {
		element.validate();
	    }
	}
    }

    //
    // Dump the content of this bean into the given buffer
    //
    @Override
    public void dump(StringBuffer str, String indent){
	BaseBean n;
	str.append(indent);
	// Writes the entry count in brackets, e.g. LocaleEncodingMapping[2], ahead of the per-entry
	// lines.
	str.append(LOCALE_ENCODING_MAPPING+"["+this.sizeLocaleEncodingMapping()+"]");	// NOI18N
	for(int i=0; i<this.sizeLocaleEncodingMapping(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getLocaleEncodingMapping(i);
	    if (n != null) {
		// Each child is dumped one tab deeper than this bean, so nested output shows the tree
		// shape.
		n.dump(str, indent + "\t");
	    } else {
		str.append(indent+"\tnull");
	    }
	    this.dumpAttributes(LOCALE_ENCODING_MAPPING, i, str, indent);
	}

    }
    @Override
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	// The class name heads the output, and the indent begins with a newline plus two spaces, so
	// each field starts on its own line.
	str.append("LocaleEncodingMappingListType\n");
	this.dump(str, "\n  ");	// NOI18N
	return str.toString();
    }
}
