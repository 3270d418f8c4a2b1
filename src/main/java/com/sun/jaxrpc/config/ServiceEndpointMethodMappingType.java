/*
 * Holds one mapping between a Java method and a WSDL operation as a schema2beans bean: two
 * required strings, an optional wrapped-element EmptyType, a list of MethodParamPartsMappingType
 * entries and an optional WsdlReturnValueMappingType. The constructor registers all five
 * properties with BaseBean, each followed by an id attribute. The accessors read and write
 * BaseBean's store through the property-name constants. validate requires the two names and then
 * recurses into whichever children are present. dump writes each property as indented text and
 * hands nested beans their own dump one tab deeper.
 */
package com.sun.jaxrpc.config;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class ServiceEndpointMethodMappingType extends BaseBean {
    /**
     * Shared by all instances of this class. It is passed to BaseBean by every constructor and
     * changed class-wide by addComparator and removeComparator.
     */
    static Vector comparators = new Vector();

    private static final Version runtimeVersion = new Version(5, 0, 0);
    public static final String JAVA_METHOD_NAME = "JavaMethodName"; // NOI18N
    public static final String WSDL_OPERATION = "WsdlOperation"; // NOI18N
    public static final String WRAPPED_ELEMENT = "WrappedElement"; // NOI18N
    public static final String METHOD_PARAM_PARTS_MAPPING = "MethodParamPartsMapping"; // NOI18N
    public static final String WSDL_RETURN_VALUE_MAPPING = "WsdlReturnValueMapping"; // NOI18N

    public ServiceEndpointMethodMappingType() {
        this(1);
    }

    public ServiceEndpointMethodMappingType(int options) {
        super(comparators, runtimeVersion);
        // Properties
        this.initPropertyTables(5);
        // Five properties are created, matching initPropertyTables(5). Every one of them gets an
        // id attribute registered right after its createProperty call, unlike service-interface in
        // ServiceInterfaceMappingType.
        this.createProperty("java-method-name", JAVA_METHOD_NAME, 
            65824, 
            String.class);
        this.createAttribute(JAVA_METHOD_NAME, "id", "Id", 
            513, 
            null, null);
        this.createProperty("wsdl-operation", WSDL_OPERATION, 
            65824, 
            String.class);
        this.createAttribute(WSDL_OPERATION, "id", "Id", 
            513, 
            null, null);
        // wrapped-element holds a single bean. validate descends into it only when it is present,
        // and dump prints null in its place when it is absent.
        this.createProperty("wrapped-element", WRAPPED_ELEMENT, 
            66064, 
            EmptyType.class);
        this.createAttribute(WRAPPED_ELEMENT, "id", "Id", 
            513, 
            null, null);
        // This is the only list-valued property of this bean. The indexed setter and getter, size,
        // add and remove below all address it through METHOD_PARAM_PARTS_MAPPING.
        this.createProperty("method-param-parts-mapping", METHOD_PARAM_PARTS_MAPPING, 
            66096, 
            MethodParamPartsMappingType.class);
        this.createAttribute(METHOD_PARAM_PARTS_MAPPING, "id", "Id", 
            513, 
            null, null);
        this.createProperty("wsdl-return-value-mapping", WSDL_RETURN_VALUE_MAPPING, 
            66064, 
            WsdlReturnValueMappingType.class);
        this.createAttribute(WSDL_RETURN_VALUE_MAPPING, "id", "Id", 
            513, 
            null, null);
        // initialize does nothing here, so options only reaches this call. The no-argument
        // constructor passes 1.
        this.initialize(options);
    }

    void initialize(int options) {
    }

    public void setJavaMethodName(String javaMethodName) {
        // validate throws NULL_VALUE while this property reads back as null.
        this.setValue(JAVA_METHOD_NAME, javaMethodName);
        return;
    }
    
    public String getJavaMethodName() {
        return (String)this.getValue(JAVA_METHOD_NAME);
    }
    
    public void setWsdlOperation(String wsdlOperation) {
        this.setValue(WSDL_OPERATION, wsdlOperation);
        return;
    }
    
    public String getWsdlOperation() {
        return (String)this.getValue(WSDL_OPERATION);
    }
    
    public void setWrappedElement(EmptyType wrappedElement) {
        // Both validate and dump test this value for null before using it, so leaving it unset is
        // a valid state.
        this.setValue(WRAPPED_ELEMENT, wrappedElement);
        return;
    }
    
    public EmptyType getWrappedElement() {
        return (EmptyType)this.getValue(WRAPPED_ELEMENT);
    }
    
    // This attribute is an array, possibly empty
    public void setMethodParamPartsMapping(int index, MethodParamPartsMappingType value) {
        this.setValue(METHOD_PARAM_PARTS_MAPPING, index, value);
    }

    // This attribute is an array, possibly empty
    public MethodParamPartsMappingType getMethodParamPartsMapping(int index) {
        return (MethodParamPartsMappingType)this.getValue(METHOD_PARAM_PARTS_MAPPING, index);
    }

    // Return the number of properties
    public int sizeMethodParamPartsMapping() {
        // validate and dump both loop up to this count, re-reading it on each pass.
        return this.size(METHOD_PARAM_PARTS_MAPPING);
    }

    // This attribute is an array, possibly empty
    public void setMethodParamPartsMapping(MethodParamPartsMappingType[] value) {
        this.setValue(METHOD_PARAM_PARTS_MAPPING, value);
    }

    // This attribute is an array, possibly empty
    public MethodParamPartsMappingType[] getMethodParamPartsMapping() {
        return (MethodParamPartsMappingType[])this.getValues(METHOD_PARAM_PARTS_MAPPING);
    }

    // Add a MethodParamPartsMappingType
    public int addMethodParamPartsMapping(MethodParamPartsMappingType value) {
        return this.addValue(METHOD_PARAM_PARTS_MAPPING, value);
    }

    //  Remove a MethodParamPartsMappingType
    public int removeMethodParamPartsMapping(MethodParamPartsMappingType value) {
        return this.removeValue(METHOD_PARAM_PARTS_MAPPING, value);
    }
    
    public void setWsdlReturnValueMapping(WsdlReturnValueMappingType wsdlReturnValueMapping) {
        // This is an optional single child. When it is null, validate skips it and dump prints
        // null in its place.
        this.setValue(WSDL_RETURN_VALUE_MAPPING, wsdlReturnValueMapping);
        return;
    }
    
    public WsdlReturnValueMappingType getWsdlReturnValueMapping() {
        return (WsdlReturnValueMappingType)this.getValue(WSDL_RETURN_VALUE_MAPPING);
    }
    
    public EmptyType newEmptyType() {
        // Each of these factories only constructs a bean with default options. Nothing is attached
        // to this mapping until the caller passes the result to a setter or add method.
        return new EmptyType();
    }
        
    public MethodParamPartsMappingType newMethodParamPartsMappingType() {
        return new MethodParamPartsMappingType();
    }
        
    public WsdlReturnValueMappingType newWsdlReturnValueMappingType() {
        return new WsdlReturnValueMappingType();
    }
        

    public static void addComparator(BeanComparator c) {
        // The Vector is static, so the change applies to every ServiceEndpointMethodMappingType.
        comparators.add(c);
    }

    public static void removeComparator(BeanComparator c) {
        comparators.remove(c);
    }
    
    // Validating properties
    public void validate() throws ValidateException {
        boolean restrictionFailure = false;
        // Validating property javaMethodName
        boolean restrictionFailure_javaMethodName = false;
        // Checks run in the order javaMethodName, wsdlOperation, wrappedElement, the parts list,
        // then the return mapping. The first failure throws and ends the pass, so later problems
        // stay unreported until earlier ones are resolved.
        if (this.getJavaMethodName() == null) {
            throw new ValidateException("getJavaMethodName() == null", ValidateException.FailureType.NULL_VALUE, "javaMethodName", this);	// NOI18N
        }
        if (restrictionFailure_javaMethodName) {
            throw new ValidateException("getJavaMethodName() whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "javaMethodName", this);	// NOI18N
        }
        // Validating property wsdlOperation
        boolean restrictionFailure_wsdlOperation = false;
        if (this.getWsdlOperation() == null) {
            throw new ValidateException("getWsdlOperation() == null", ValidateException.FailureType.NULL_VALUE, "wsdlOperation", this);	// NOI18N
        }
        if (restrictionFailure_wsdlOperation) {
            throw new ValidateException("getWsdlOperation() whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "wsdlOperation", this);	// NOI18N
        }
        // Validating property wrappedElement
        if (this.getWrappedElement() != null) {	// optional
            this.getWrappedElement().validate();
        }
        // Validating property methodParamPartsMapping
        for (int _index = 0; _index < this.sizeMethodParamPartsMapping(); ++_index) {
            // Null entries are skipped. A ValidateException from any entry propagates at once and
            // leaves the remaining entries unchecked.
            MethodParamPartsMappingType element = this.getMethodParamPartsMapping(_index);
            if (element != null) {
                element.validate();
            }
        }
        // Validating property wsdlReturnValueMapping
        if (this.getWsdlReturnValueMapping() != null) {	// optional
            this.getWsdlReturnValueMapping().validate();
        }
    }

    // Dump the content of this bean into the given buffer
    public void dump(StringBuffer str, String indent){
        String s;
        Object o;
        org.netbeans.modules.schema2beans.BaseBean n;
        // Trace: with indent "\n  " and the method name "getX", this block appends "\n
        // JavaMethodName\n  \tgetX" wrapped in angle brackets and followed by a newline. A null
        // name prints as null.
        str.append(indent);
        str.append(JAVA_METHOD_NAME);
        str.append(indent+"\t");
        str.append("<");
        s = this.getJavaMethodName();
        str.append((s==null?"null":s.toString().trim()));
        str.append(">\n");
        this.dumpAttributes(JAVA_METHOD_NAME, 0, str, indent);

        str.append(indent);
        str.append(WSDL_OPERATION);
        str.append(indent+"\t");
        str.append("<");
        s = this.getWsdlOperation();
        str.append((s==null?"null":s.toString().trim()));
        str.append(">\n");
        this.dumpAttributes(WSDL_OPERATION, 0, str, indent);

        str.append(indent);
        str.append(WRAPPED_ELEMENT);
        // Bean-valued single properties are not wrapped in angle brackets. The name is followed
        // directly by the child's dump at indent plus a tab, or by a tab and null.
        n = (org.netbeans.modules.schema2beans.BaseBean) this.getWrappedElement();
        if (n != null)
            n.dump(str, indent + "\t");
        else
            str.append(indent+"\tnull");
        this.dumpAttributes(WRAPPED_ELEMENT, 0, str, indent);
        str.append(indent);
        // The header shows the count, for example MethodParamPartsMapping[3]. Entries follow as
        // #0:, #1:, #2:, each dumped one tab deeper or printed as null.
        str.append(METHOD_PARAM_PARTS_MAPPING+"["+this.sizeMethodParamPartsMapping()+"]");	// NOI18N
        for(int i=0; i<this.sizeMethodParamPartsMapping(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            n = (org.netbeans.modules.schema2beans.BaseBean) this.getMethodParamPartsMapping(i);
            if (n != null)
                n.dump(str, indent + "\t");
            else
                str.append(indent+"\tnull");
            this.dumpAttributes(METHOD_PARAM_PARTS_MAPPING, i, str, indent);
        }
        str.append(indent);
        str.append(WSDL_RETURN_VALUE_MAPPING);
        // The same layout as wrapped-element applies here. An absent return mapping prints as a
        // tab followed by null.
        n = (org.netbeans.modules.schema2beans.BaseBean) this.getWsdlReturnValueMapping();
        if (n != null)
            n.dump(str, indent + "\t");
        else
            str.append(indent+"\tnull");
        this.dumpAttributes(WSDL_RETURN_VALUE_MAPPING, 0, str, indent);
    }
    
	/**
	 * Dumps the contents of this bean returning it as a string.
	 */
    public String dumpBeanNode(){
        StringBuffer str = new StringBuffer();
        str.append("ServiceEndpointMethodMappingType\n");
        // The newline-led indent puts each property on its own line under the class-name heading.
        this.dump(str, "\n  ");
        return str.toString();
    }
}
