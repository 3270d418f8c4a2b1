/*
 * Holds one service-endpoint-interface mapping as a schema2beans bean: a Java interface name as a
 * String, a WSDL port type and a binding as QNames, and a list of ServiceEndpointMethodMappingType
 * children. The constructor registers each property with BaseBean under its hyphenated element
 * name and a property-name constant. Every accessor then reads or writes BaseBean's store through
 * that constant. validate checks the three single values for null and then validates each method
 * mapping in turn. dump and dumpBeanNode render the same properties as indented text, descending
 * into each child's own dump.
 */
package com.sun.jaxrpc.config;

import java.util.Vector;

import javax.xml.namespace.QName;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class ServiceEndpointInterfaceMappingType extends BaseBean {
    /**
     * One list is shared by every instance of this class. Each constructor passes it to BaseBean,
     * and addComparator and removeComparator change it for the whole class rather than for one
     * bean.
     */
    static Vector comparators = new Vector();

    private static final Version runtimeVersion = new Version(5, 0, 0);
    public static final String SERVICE_ENDPOINT_INTERFACE = "ServiceEndpointInterface"; // NOI18N
    public static final String WSDL_PORT_TYPE = "WsdlPortType"; // NOI18N
    public static final String WSDL_BINDING = "WsdlBinding"; // NOI18N
    public static final String SERVICE_ENDPOINT_METHOD_MAPPING = "ServiceEndpointMethodMapping"; // NOI18N

    public ServiceEndpointInterfaceMappingType() {
        this(1);
    }

    public ServiceEndpointInterfaceMappingType(int options) {
        super(comparators, runtimeVersion);
        // Properties
        this.initPropertyTables(4);
        // Four properties are created here, matching the table size given to initPropertyTables
        // just above. The constant passed as the second argument is the key that the getters and
        // setters below hand to getValue and setValue.
        this.createProperty("service-endpoint-interface", SERVICE_ENDPOINT_INTERFACE, 
            65824, 
            String.class);
        this.createProperty("wsdl-port-type", WSDL_PORT_TYPE, 
            65824, 
            QName.class);
        // Each id attribute names its property by constant, so it is registered after that
        // property's createProperty call. service-endpoint-interface gets no id attribute in this
        // class.
        this.createAttribute(WSDL_PORT_TYPE, "id", "Id", 
            513, 
            null, null);
        this.createProperty("wsdl-binding", WSDL_BINDING, 
            65824, 
            QName.class);
        this.createAttribute(WSDL_BINDING, "id", "Id", 
            513, 
            null, null);
        this.createProperty("service-endpoint-method-mapping", SERVICE_ENDPOINT_METHOD_MAPPING, 
            66096, 
            ServiceEndpointMethodMappingType.class);
        this.createAttribute(SERVICE_ENDPOINT_METHOD_MAPPING, "id", "Id", 
            513, 
            null, null);
        // initialize has an empty body, so options has no effect beyond being passed along. The
        // no-argument constructor supplies 1.
        this.initialize(options);
    }

    void initialize(int options) {
    }

    public void setServiceEndpointInterface(String serviceEndpointInterface) {
        // validate rejects this bean while getServiceEndpointInterface returns null.
        this.setValue(SERVICE_ENDPOINT_INTERFACE, serviceEndpointInterface);
        return;
    }
    
    public String getServiceEndpointInterface() {
        return (String)this.getValue(SERVICE_ENDPOINT_INTERFACE);
    }
    
    public void setWsdlPortType(QName wsdlPortType) {
        this.setValue(WSDL_PORT_TYPE, wsdlPortType);
        return;
    }
    
    public QName getWsdlPortType() {
        return (QName)this.getValue(WSDL_PORT_TYPE);
    }
    
    public void setWsdlBinding(QName wsdlBinding) {
        this.setValue(WSDL_BINDING, wsdlBinding);
        return;
    }
    
    public QName getWsdlBinding() {
        return (QName)this.getValue(WSDL_BINDING);
    }
    
    // This attribute is an array, possibly empty
    public void setServiceEndpointMethodMapping(int index, ServiceEndpointMethodMappingType value) {
        this.setValue(SERVICE_ENDPOINT_METHOD_MAPPING, index, value);
    }

    // This attribute is an array, possibly empty
    public ServiceEndpointMethodMappingType getServiceEndpointMethodMapping(int index) {
        return (ServiceEndpointMethodMappingType)this.getValue(SERVICE_ENDPOINT_METHOD_MAPPING, index);
    }

    // Return the number of properties
    public int sizeServiceEndpointMethodMapping() {
        return this.size(SERVICE_ENDPOINT_METHOD_MAPPING);
    }

    // This attribute is an array, possibly empty
    public void setServiceEndpointMethodMapping(ServiceEndpointMethodMappingType[] value) {
        this.setValue(SERVICE_ENDPOINT_METHOD_MAPPING, value);
    }

    // This attribute is an array, possibly empty
    public ServiceEndpointMethodMappingType[] getServiceEndpointMethodMapping() {
        // This returns the whole list at once. validate and dump instead walk it by index, using
        // sizeServiceEndpointMethodMapping and the indexed getter.
        return (ServiceEndpointMethodMappingType[])this.getValues(SERVICE_ENDPOINT_METHOD_MAPPING);
    }

    // Add a ServiceEndpointMethodMappingType
    public int addServiceEndpointMethodMapping(ServiceEndpointMethodMappingType value) {
        return this.addValue(SERVICE_ENDPOINT_METHOD_MAPPING, value);
    }

    //  Remove a ServiceEndpointMethodMappingType
    public int removeServiceEndpointMethodMapping(ServiceEndpointMethodMappingType value) {
        return this.removeValue(SERVICE_ENDPOINT_METHOD_MAPPING, value);
    }
    
    public ServiceEndpointMethodMappingType newServiceEndpointMethodMappingType() {
        // Only constructs a detached bean. It becomes part of this mapping once the caller passes
        // it to addServiceEndpointMethodMapping or a setter.
        return new ServiceEndpointMethodMappingType();
    }
        

    public static void addComparator(BeanComparator c) {
        // Because the Vector is static, this changes the comparators used by every
        // ServiceEndpointInterfaceMappingType.
        comparators.add(c);
    }

    public static void removeComparator(BeanComparator c) {
        comparators.remove(c);
    }
    
    // Validating properties
    public void validate() throws ValidateException {
        boolean restrictionFailure = false;
        // Validating property serviceEndpointInterface
        boolean restrictionFailure_serviceEndpointInterface = false;
        // Required values are checked in the order interface, port type, binding. The first null
        // one throws and ends the pass, so a single call reports at most one missing value.
        if (this.getServiceEndpointInterface() == null) {
            throw new ValidateException("getServiceEndpointInterface() == null", ValidateException.FailureType.NULL_VALUE, "serviceEndpointInterface", this);	// NOI18N
        }
        // Validating property wsdlPortType
        boolean restrictionFailure_wsdlPortType = false;
        if (this.getWsdlPortType() == null) {
            throw new ValidateException("getWsdlPortType() == null", ValidateException.FailureType.NULL_VALUE, "wsdlPortType", this);	// NOI18N
        }
        // Validating property wsdlBinding
        boolean restrictionFailure_wsdlBinding = false;
        if (this.getWsdlBinding() == null) {
            throw new ValidateException("getWsdlBinding() == null", ValidateException.FailureType.NULL_VALUE, "wsdlBinding", this);	// NOI18N
        }
        // Validating property serviceEndpointMethodMapping
        for (int _index = 0; _index < this.sizeServiceEndpointMethodMapping(); ++_index) {
            // Null list entries are skipped. A child's ValidateException propagates unchanged and
            // stops the loop, leaving later children unchecked.
            ServiceEndpointMethodMappingType element = this.getServiceEndpointMethodMapping(_index);
            if (element != null) {
                element.validate();
            }
        }
    }

    // Dump the content of this bean into the given buffer
    public void dump(StringBuffer str, String indent){
        String s;
        Object o;
        org.netbeans.modules.schema2beans.BaseBean n;
        // Trace: with indent "\n  " and the value " a.B ", this block appends "\n
        // ServiceEndpointInterface\n  \t<a.B>\n". The value is trimmed, and a null value prints as
        // null.
        str.append(indent);
        str.append(SERVICE_ENDPOINT_INTERFACE);
        str.append(indent+"\t");
        str.append("<");
        s = this.getServiceEndpointInterface();
        str.append((s==null?"null":s.toString().trim()));
        str.append(">\n");
        this.dumpAttributes(SERVICE_ENDPOINT_INTERFACE, 0, str, indent);

        str.append(indent);
        str.append(WSDL_PORT_TYPE);
        str.append(indent+"\t");
        str.append("<");
        // QName values go through toString and are trimmed the same way as the interface name.
        o = this.getWsdlPortType();
        str.append((o==null?"null":o.toString().trim()));
        str.append(">\n");
        this.dumpAttributes(WSDL_PORT_TYPE, 0, str, indent);

        str.append(indent);
        str.append(WSDL_BINDING);
        str.append(indent+"\t");
        str.append("<");
        o = this.getWsdlBinding();
        str.append((o==null?"null":o.toString().trim()));
        str.append(">\n");
        this.dumpAttributes(WSDL_BINDING, 0, str, indent);

        str.append(indent);
        // With two entries the header reads ServiceEndpointMethodMapping[2]. Each entry is then
        // prefixed #0:, #1: and dumped by the child at one more tab of indent, or printed as null.
        // With zero entries only the header appears.
        str.append(SERVICE_ENDPOINT_METHOD_MAPPING+"["+this.sizeServiceEndpointMethodMapping()+"]");	// NOI18N
        for(int i=0; i<this.sizeServiceEndpointMethodMapping(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            n = (org.netbeans.modules.schema2beans.BaseBean) this.getServiceEndpointMethodMapping(i);
            if (n != null)
                n.dump(str, indent + "\t");
            else
                str.append(indent+"\tnull");
            this.dumpAttributes(SERVICE_ENDPOINT_METHOD_MAPPING, i, str, indent);
        }
    }
    
	/**
	 * Dumps the contents of this bean returning it as a string.
	 */
    public String dumpBeanNode(){
        StringBuffer str = new StringBuffer();
        str.append("ServiceEndpointInterfaceMappingType\n");
        // The indent begins with a newline, so each dumped property starts on its own line below
        // the class-name heading.
        this.dump(str, "\n  ");
        return str.toString();
    }
}
