package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/** This class represents the attributes and content of a <code>user-data-constraint</code> element.
 */
public class UserDataConstraintType extends BaseBean {
    
    // Comparators shared by all instances of this bean type
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);
  
    // Property names
    public static final String DESCRIPTION = "Description";	// NOI18N
    public static final String TRANSPORT_GUARANTEE = "TransportGuarantee";	// NOI18N
    
    /**
     * Passes options 1, which makes initialize set transport-guarantee to "NONE", so a bean built
     * this way passes validate. Use the int constructor with bit 1 clear to start with the value
     * unset.
     */
    public UserDataConstraintType() {
        this(1);
    }

    public UserDataConstraintType(int options)
    {
        super(comparators, runtimeVersion);
        // Properties and attributes, with their schema2beans type flags
        this.initPropertyTables(2);
        // description is a list whose elements each carry id and xml:lang attributes; validate
        // places no rule on it, so it may be empty.
        this.createProperty("description", 
                        DESCRIPTION, 
                        65840, 
                        String.class);
        this.createAttribute(DESCRIPTION, "id", "Id",
                        513, 
                        null, null);
        this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang",
                        513, 
                        null, null);
        this.createProperty("transport-guarantee", 
                        TRANSPORT_GUARANTEE, 
                        65824, 
                        String.class);
        // initialize runs after the properties are created because it may call
        // setTransportGuarantee.
        this.initialize(options);
    }

    // Sets default values when bit 1 of the options is set
    void initialize(int options) {
        // Only bit 1 is tested and other bits are ignored. With it clear, transport-guarantee
        // stays null and validate fails with NULL_VALUE until a value is set.
        if ((options & 1) == 1) {
            setTransportGuarantee("NONE");	// NOI18N
        }
    }

    // This attribute is optional
    //
    // Sets the value of the specified description element.
    //
    // @param index Specifies the element to set.
    // @param value The value of the description element.
    // 
    public void setDescription(int index, String value) {
        this.setValue(DESCRIPTION, index, value);
    }

    //
    // This attribute is optional
    //
    // Returns the value of the specified description element.
    //
    // @param index Specifies the element to return.
    // @return The value of the specified description element.
    //
    public String getDescription(int index) {
        return (String)this.getValue(DESCRIPTION, index);
    }

    // This attribute is optional
    //
    // Returns the number of description property elements.
    //
    // @return The number of description property elements.
    // 
    public int sizeDescription() {
        return this.size(DESCRIPTION);
    }

    //
    // This attribute is optional
    //
    // Sets the value of the description property.
    //
    // @param value The array of values for the property.
    // 
    public void setDescription(String[] value) {
        this.setValue(DESCRIPTION, value);
    }

    //
    // This attribute is optional
    //
    // Returns the value of the description property.
    //
    // @return The value of the property.
    //
    public String[] getDescription() {
        return (String[])this.getValues(DESCRIPTION);
    }

    //
    // This attribute is optional
    //
    // Add the specified value to the description property.
    //
    // @param value The value to add.
    //
    public int addDescription(String value) {
        return this.addValue(DESCRIPTION, value);
    }

    //
    // This attribute is optional
    //
    // Removes the specified value from the description property.
    //
    // @param value The value to remove.
    // @return The index of the value being removed
    //
    public int removeDescription(String value) {
        return this.removeValue(DESCRIPTION, value);
    }

    //
    // This attribute is mandatory
    //
    // Sets the value of the transport-guarantee property.
    //
    // @param value Property value
    //
    public void setTransportGuarantee(String value) {
        // Any string is stored, including null; the allowed values are checked only in validate.
        this.setValue(TRANSPORT_GUARANTEE, value);
    }

    //
    // This attribute is mandatory
    //
    // Returns the value of the transport-guarantee property.
    //
    // @return Property value
    //
    public String getTransportGuarantee() {
        return (String)this.getValue(TRANSPORT_GUARANTEE);
    }

    //
    // Add a comparator shared by all beans of this type.
    //
    public static void addComparator(BeanComparator c) {
        // comparators is static, so a comparator added here applies to all UserDataConstraintType
        // beans.
        comparators.add(c);
    }

    //
    // Remove a comparator shared by all beans of this type.
    //
    public static void removeComparator(BeanComparator c) {
        comparators.remove(c);
    }

    /**
    Check all the properties, and throw an exception if some "business rules" are broken.
    This action is not done automatically when the bean properties change.

    @exception ValidateException if a property is missing or violates a restriction
    */
    public void validate() throws ValidateException {
	// Validating property transport-guarantee
	if ( this.getTransportGuarantee() == null )
	    throw new ValidateException("getTransportGuarantee() == null", ValidateException.FailureType.NULL_VALUE, "transportGuarantee", this);	// NOI18N
	else {
	    // The value must be one of the allowed transport guarantees
	    boolean _valid = false;
	    // Matching uses equals, so it is case-sensitive and exact: "none" or " NONE" fails the
	    // enumeration test.
	    String[] _set = new String[] { "NONE", "INTEGRAL", "CONFIDENTIAL"};	// NOI18N
	    // The loop stops at the first match.
	    for (int _i = 0; !_valid && (_i < _set.length); _i++) {
		if ((_set[_i] != null) && (_set[_i].equals(this.getTransportGuarantee())))
		    _valid = true;
	    }
	    // Reached only for a non-null value outside the set; null was already reported above as
	    // NULL_VALUE rather than ENUM_RESTRICTION.
	    if (!_valid) {
		throw new ValidateException("getTransportGuarantee() enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "transportGuarantee", this);	// NOI18N
	    }
	}
    }

    // Append the content of this bean to the buffer
    //
    @Override
    public void dump(StringBuffer str, String indent){
	String s;
	str.append(indent);
	str.append(DESCRIPTION+"["+this.sizeDescription()+"]");	// NOI18N
	for(int i=0; i<this.sizeDescription(); i++)
	    {
	    str.append(indent+"\t");
	    str.append("#"+i+":");	// NOI18N
	    str.append(indent+"\t");
	    // Descriptions are trimmed for display only; the stored strings keep their whitespace.
	    str.append("<"+((s = this.getDescription(i)) == null?"null":s.toString().trim())+">\n");	// NOI18N
	    this.dumpAttributes(DESCRIPTION, i, str, indent);
	    }
	str.append(indent);
	str.append(TRANSPORT_GUARANTEE);
	str.append(indent+"\t");
	str.append("<"+((s = this.getTransportGuarantee()) == null?"null":s.toString().trim())+">\n");	// NOI18N
	this.dumpAttributes(TRANSPORT_GUARANTEE, 0, str, indent);
	}
	@Override
	public String dumpBeanNode(){
	    StringBuffer str = new StringBuffer();
	    str.append("UserDataConstraintType\n");	// NOI18N
	    this.dump(str, "\n  ");	// NOI18N
	    return str.toString();
	}
}
