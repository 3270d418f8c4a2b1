package com.sun.jaxrpc.config;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for a parameter: repeated descriptions, then a mandatory name and a mandatory value.
 */
public class ParamValueType extends BaseBean {
    /**
     * Shared by every instance of this class, so comparator changes affect all beans of this type.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);
    
    /**
     * The child element, <code>description</code>, identified by its name attribute
     */
    public static final String DESCRIPTION = "Description";	// NOI18N
    
    /**
     * The child element, <code>param-name</code>, identified by its name attribute
     */
    public static final String PARAM_NAME = "ParamName";	// NOI18N
    
    /**
     * The child element, <code>param-value</code>, identified by its name attribute
     */
    public static final String PARAM_VALUE = "ParamValue";	// NOI18N
    
    public ParamValueType() {
        // Options 1 has no effect because initialize is empty.
        this(1);
    }
    
    public ParamValueType(int options) {
        super(comparators, runtimeVersion);
        // The count is 3, one per createProperty call below.
        initPropertyTables(3);
        this.createProperty("description" /* xml name */, 
                DESCRIPTION, // method name part for get/set/add/remove
                65840,
                java.lang.String.class);
        this.createAttribute(DESCRIPTION, "id", "Id", // NOI18N
                513,
                null, null);
        this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang", // NOI18N
                513,
                null, null);
        // Name and value are both single, mandatory children (flag 65824), each with an optional
        // id attribute.
        this.createProperty("param-name" /* xml name */, 
                PARAM_NAME, // method name part for get/set/add/remove
                65824,
                java.lang.String.class);
        this.createAttribute(PARAM_NAME, "id", "Id", // NOI18N
                513,
                null, null);
        this.createProperty("param-value" /* xml name */, 
                PARAM_VALUE, // method name part for get/set/add/remove
                65824,
                java.lang.String.class);
        this.createAttribute(PARAM_VALUE, "id", "Id", // NOI18N
                513,
                null, null);
        
        this.initialize(options);
    }
    
    void initialize(int options) {
    }
    
    //
    // Accessor methods for each property
    //
    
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
    
    public void setDescription(String[] value) {
        this.setValue(DESCRIPTION, value);
    }
    
    public String[] getDescription() {
        return (String[])this.getValues(DESCRIPTION);
    }
    
    // Add a new element returning its index in the list
    public int addDescription(String value) {
        int positions = this.addValue(DESCRIPTION, value);
        return positions;
    }
    
    // Remove an element using its reference
    // Returns the index the element had in the list
    public int removeDescription(String value) {
        return this.removeValue(DESCRIPTION, value);
    }
    
    // This attribute is mandatory
    public void setParamName(String value) {
        this.setValue(PARAM_NAME, value);
    }
    
    // This attribute is mandatory
    public String getParamName() {
        return (String)this.getValue(PARAM_NAME);
    }
    
    // This attribute is mandatory
    public void setParamValue(String value) {
        this.setValue(PARAM_VALUE, value);
    }
    
    // This attribute is mandatory
    public String getParamValue() {
        return (String)this.getValue(PARAM_VALUE);
    }
    
    //
    // Version and Comparator interface
    // 
    public static void addComparator(BeanComparator c) {
        comparators.add(c);
    }
    
    public static void removeComparator(BeanComparator c) {
        comparators.remove(c);
    }
    
    
    public void validate() throws ValidateException {
        // restrictionFailure is never set, so the whitespace check on the name never throws.
        boolean restrictionFailure = false;
        boolean restrictionPassed = false;
        // Validating property paramName
        if (getParamName() == null) {
            throw new ValidateException("getParamName() == null", ValidateException.FailureType.NULL_VALUE, "paramName", this);	// NOI18N
        }
        if (restrictionFailure) {
            throw new ValidateException("getParamName() whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "paramName", this);	// NOI18N
        }
        // Validating property paramValue
        if (getParamValue() == null) {
            throw new ValidateException("getParamValue() == null", ValidateException.FailureType.NULL_VALUE, "paramValue", this);	// NOI18N
        }
        
    }
    
    // Dump the content of this bean into the buffer
    @Override
    public void dump(StringBuffer str, String indent){
        str.append(indent);
        str.append("Description["+this.sizeDescription()+"]");	// NOI18N
        for(int i=0; i<this.sizeDescription(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<");	// NOI18N
            str.append((this.getDescription(i) == null? "null" : this.getDescription(i).toString().trim()));	// NOI18N
            str.append(">\n");	// NOI18N

        this.dumpAttributes(DESCRIPTION, i, str, indent);
    }
    str.append(indent);
    str.append("ParamName");	// NOI18N
    str.append(indent+"\t");
    str.append("<");	// NOI18N
    // Trimming affects only the dump output, and the stored name keeps its spaces.
    str.append((this.getParamName() == null? "null" : this.getParamName().toString().trim()));	// NOI18N
    str.append(">\n");	// NOI18N

    this.dumpAttributes(PARAM_NAME, 0, str, indent);
    str.append(indent);
    str.append("ParamValue");	// NOI18N
    str.append(indent+"\t");
    str.append("<");	// NOI18N
    str.append((this.getParamValue() == null? "null" : this.getParamValue().toString().trim()));	// NOI18N
    str.append(">\n");	// NOI18N

    // Index 0 is used because the value is a single property, not a list.
    this.dumpAttributes(PARAM_VALUE, 0, str, indent);
}

@Override
public String dumpBeanNode(){
    StringBuffer str = new StringBuffer();
    str.append("ParamValueType\n");	// NOI18N
    // The leading newline in the indent puts each label on its own line after the header.
    this.dump(str, "\n  ");	// NOI18N
    return str.toString();
}
}
