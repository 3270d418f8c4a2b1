/*
 * Maps a Java service interface name to a WSDL service QName and carries a list of PortMappingType
 * entries, all held in a schema2beans bean. The constructor registers the three properties with
 * BaseBean, and every accessor reads or writes through the property-name constants. validate
 * requires both single values and then validates each port mapping. dump and dumpBeanNode write
 * the same data as indented text, letting each port mapping dump itself one tab deeper.
 */
package com.sun.jaxrpc.config;

import java.util.Vector;

import javax.xml.namespace.QName;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class ServiceInterfaceMappingType extends BaseBean {
    /**
     * Shared by every instance of this class. Constructors pass it to BaseBean, and the static add
     * and remove methods change it class-wide.
     */
    static Vector comparators = new Vector();

    private static final Version runtimeVersion = new Version(5, 0, 0);
    public static final String SERVICE_INTERFACE = "ServiceInterface"; // NOI18N
    public static final String WSDL_SERVICE_NAME = "WsdlServiceName"; // NOI18N
    public static final String PORT_MAPPING = "PortMapping"; // NOI18N

    public ServiceInterfaceMappingType() {
        this(1);
    }

    public ServiceInterfaceMappingType(int options) {
        super(comparators, runtimeVersion);
        // Properties
        this.initPropertyTables(3);
        // Three properties are created, matching initPropertyTables(3). service-interface is
        // registered without an id attribute, while the other two each get one right after
        // creation.
        this.createProperty("service-interface", SERVICE_INTERFACE, 
            65824, 
            String.class);
        this.createProperty("wsdl-service-name", WSDL_SERVICE_NAME, 
            65824, 
            QName.class);
        this.createAttribute(WSDL_SERVICE_NAME, "id", "Id", 
            513, 
            null, null);
        this.createProperty("port-mapping", PORT_MAPPING, 
            66096, 
            PortMappingType.class);
        this.createAttribute(PORT_MAPPING, "id", "Id", 
            513, 
            null, null);
        // initialize is empty, so options has no effect here. The no-argument constructor passes
        // 1.
        this.initialize(options);
    }

    void initialize(int options) {
    }

    public void setServiceInterface(String serviceInterface) {
        this.setValue(SERVICE_INTERFACE, serviceInterface);
        return;
    }
    
    public String getServiceInterface() {
        return (String)this.getValue(SERVICE_INTERFACE);
    }
    
    public void setWsdlServiceName(QName wsdlServiceName) {
        this.setValue(WSDL_SERVICE_NAME, wsdlServiceName);
        return;
    }
    
    public QName getWsdlServiceName() {
        return (QName)this.getValue(WSDL_SERVICE_NAME);
    }
    
    // This attribute is an array, possibly empty
    public void setPortMapping(int index, PortMappingType value) {
        this.setValue(PORT_MAPPING, index, value);
    }

    // This attribute is an array, possibly empty
    public PortMappingType getPortMapping(int index) {
        return (PortMappingType)this.getValue(PORT_MAPPING, index);
    }

    // Return the number of properties
    public int sizePortMapping() {
        // validate and dump both iterate up to this count, re-reading it on every pass.
        return this.size(PORT_MAPPING);
    }

    // This attribute is an array, possibly empty
    public void setPortMapping(PortMappingType[] value) {
        this.setValue(PORT_MAPPING, value);
    }

    // This attribute is an array, possibly empty
    public PortMappingType[] getPortMapping() {
        return (PortMappingType[])this.getValues(PORT_MAPPING);
    }

    // Add a PortMappingType
    public int addPortMapping(PortMappingType value) {
        return this.addValue(PORT_MAPPING, value);
    }

    //  Remove a PortMappingType
    public int removePortMapping(PortMappingType value) {
        return this.removeValue(PORT_MAPPING, value);
    }
    
    public PortMappingType newPortMappingType() {
        // Only constructs a detached PortMappingType. It joins this mapping once the caller passes
        // it to addPortMapping or setPortMapping.
        return new PortMappingType();
    }
        

    public static void addComparator(BeanComparator c) {
        // Because the Vector is static, this affects the comparators of every
        // ServiceInterfaceMappingType.
        comparators.add(c);
    }

    public static void removeComparator(BeanComparator c) {
        comparators.remove(c);
    }
    
    // Validating properties
    public void validate() throws ValidateException {
        boolean restrictionFailure = false;
        // Validating property serviceInterface
        boolean restrictionFailure_serviceInterface = false;
        // The interface name is checked before the service name. The first null throws and ends
        // validation, so only one missing value is reported per call.
        if (this.getServiceInterface() == null) {
            throw new ValidateException("getServiceInterface() == null", ValidateException.FailureType.NULL_VALUE, "serviceInterface", this);	// NOI18N
        }
        // Validating property wsdlServiceName
        boolean restrictionFailure_wsdlServiceName = false;
        if (this.getWsdlServiceName() == null) {
            throw new ValidateException("getWsdlServiceName() == null", ValidateException.FailureType.NULL_VALUE, "wsdlServiceName", this);	// NOI18N
        }
        // Validating property portMapping
        for (int _index = 0; _index < this.sizePortMapping(); ++_index) {
            // Null entries are skipped. Any entry's ValidateException propagates at once and stops
            // the loop.
            PortMappingType element = this.getPortMapping(_index);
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
        // Trace: with indent "\n  " and the value " a.Svc ", this appends "\n  ServiceInterface\n
        // \t<a.Svc>\n". A null value prints as null.
        str.append(indent);
        str.append(SERVICE_INTERFACE);
        str.append(indent+"\t");
        str.append("<");
        s = this.getServiceInterface();
        str.append((s==null?"null":s.toString().trim()));
        str.append(">\n");
        this.dumpAttributes(SERVICE_INTERFACE, 0, str, indent);

        str.append(indent);
        str.append(WSDL_SERVICE_NAME);
        str.append(indent+"\t");
        str.append("<");
        o = this.getWsdlServiceName();
        str.append((o==null?"null":o.toString().trim()));
        str.append(">\n");
        this.dumpAttributes(WSDL_SERVICE_NAME, 0, str, indent);

        str.append(indent);
        // With three entries the header reads PortMapping[3], followed by #0:, #1:, #2: and each
        // entry's dump one tab deeper. With no entries only PortMapping[0] is written.
        str.append(PORT_MAPPING+"["+this.sizePortMapping()+"]");	// NOI18N
        for(int i=0; i<this.sizePortMapping(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            n = (org.netbeans.modules.schema2beans.BaseBean) this.getPortMapping(i);
            if (n != null)
                n.dump(str, indent + "\t");
            else
                str.append(indent+"\tnull");
            this.dumpAttributes(PORT_MAPPING, i, str, indent);
        }
    }
    
	/**
	 * Dumps the contents of this bean returning it as a string.
	 */
    public String dumpBeanNode(){
        StringBuffer str = new StringBuffer();
        str.append("ServiceInterfaceMappingType\n");
        // The indent starts with a newline, so each property begins on its own line after the
        // class-name heading.
        this.dump(str, "\n  ");
        return str.toString();
    }
}
