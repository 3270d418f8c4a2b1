package com.sun.webservice.config;

import com.sun.webserver.config.webapp.IconType;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for one webservice-description of webservices.xml: optional description, display name and
 * icon, then a required name, WSDL file and JAX-RPC mapping file, and one or more port components.
 */
public class WebserviceDescriptionType extends BaseBean {
    /**
     * Shared by every instance of this class, so comparator changes affect all beans of this type.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);

    public static final String DESCRIPTION = "Description";	// NOI18N
    public static final String DISPLAY_NAME = "DisplayName";	// NOI18N
    public static final String ICON = "Icon";	// NOI18N
    public static final String WEBSERVICE_DESCRIPTION_NAME = "WebserviceDescriptionName";	// NOI18N
    public static final String WSDL_FILE = "WsdlFile";	// NOI18N
    public static final String JAXRPC_MAPPING_FILE = "JaxrpcMappingFile";	// NOI18N
    public static final String PORT_COMPONENT = "PortComponent";	// NOI18N

    public WebserviceDescriptionType() {
        this(1);
    }

    public WebserviceDescriptionType(int options) {
        super(comparators, runtimeVersion);
        // One table per createProperty call below.
        initPropertyTables(7);
        this.createProperty("description", 
                DESCRIPTION, 
                65808, 
                String.class);
        this.createAttribute(DESCRIPTION, "id", "Id",
                513, 
                null, null);
        this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang",
                513, 
                null, null);
        this.createProperty("display-name", 
                DISPLAY_NAME, 
                65808, 
                String.class);
        this.createAttribute(DISPLAY_NAME, "id", "Id",
                513, 
                null, null);
        this.createAttribute(DISPLAY_NAME, "xml:lang", "XmlLang",
                513, 
                null, null);
        this.createProperty("icon", 
                ICON, 
                66064, 
                IconType.class);
        this.createAttribute(ICON, "xml:lang", "XmlLang",
                513, 
                null, null);
        this.createAttribute(ICON, "id", "Id",
                513, 
                null, null);
        this.createProperty("webservice-description-name", 
                WEBSERVICE_DESCRIPTION_NAME, 
                65824, 
                String.class);
        this.createAttribute(WEBSERVICE_DESCRIPTION_NAME, "id", "Id",
                513, 
                null, null);
        this.createProperty("wsdl-file", 
                WSDL_FILE, 
                65824, 
                String.class);
        this.createAttribute(WSDL_FILE, "id", "Id",
                513, 
                null, null);
        this.createProperty("jaxrpc-mapping-file", 
                JAXRPC_MAPPING_FILE, 
                65824, 
                String.class);
        this.createAttribute(JAXRPC_MAPPING_FILE, "id", "Id",
                513, 
                null, null);
        // One or more port components, each a nested bean.
        this.createProperty("port-component", 
                PORT_COMPONENT, 
                66112, 
                PortComponentType.class);
        this.createAttribute(PORT_COMPONENT, "id", "Id",
                513, 
                null, null);
        this.initialize(options);
    }

    void initialize(int options) {
    }

    // This attribute is optional
    public void setDescription(String value) {
        this.setValue(DESCRIPTION, value);
    }

    public String getDescription() {
        return (String)this.getValue(DESCRIPTION);
    }

    // This attribute is optional
    public void setDisplayName(String value) {
        this.setValue(DISPLAY_NAME, value);
    }

    public String getDisplayName() {
        return (String)this.getValue(DISPLAY_NAME);
    }

    // This attribute is optional
    public void setIcon(IconType value) {
        this.setValue(ICON, value);
    }

    public IconType getIcon() {
        return (IconType)this.getValue(ICON);
    }

    // This attribute is mandatory
    public void setWebserviceDescriptionName(String value) {
        this.setValue(WEBSERVICE_DESCRIPTION_NAME, value);
    }

    public String getWebserviceDescriptionName() {
        return (String)this.getValue(WEBSERVICE_DESCRIPTION_NAME);
    }

    // This attribute is mandatory
    public void setWsdlFile(String value) {
        this.setValue(WSDL_FILE, value);
    }

    public String getWsdlFile() {
        return (String)this.getValue(WSDL_FILE);
    }

    // This attribute is mandatory
    public void setJaxrpcMappingFile(String value) {
        this.setValue(JAXRPC_MAPPING_FILE, value);
    }

    public String getJaxrpcMappingFile() {
        return (String)this.getValue(JAXRPC_MAPPING_FILE);
    }

    // This attribute is an array containing at least one element
    public void setPortComponent(int index, PortComponentType value) {
        this.setValue(PORT_COMPONENT, index, value);
    }

    public PortComponentType getPortComponent(int index) {
        return (PortComponentType)this.getValue(PORT_COMPONENT, index);
    }

    // Return the number of properties
    public int sizePortComponent() {
        return this.size(PORT_COMPONENT);
    }

    public void setPortComponent(PortComponentType[] value) {
        this.setValue(PORT_COMPONENT, value);
    }

    public PortComponentType[] getPortComponent() {
        return (PortComponentType[])this.getValues(PORT_COMPONENT);
    }

    // Add a new element returning its index in the list
    public int addPortComponent(PortComponentType value) {
        return this.addValue(PORT_COMPONENT, value);
    }

    // Remove an element using its reference
    // Returns the index the element had in the list
    public int removePortComponent(PortComponentType value) {
        return this.removeValue(PORT_COMPONENT, value);
    }

    /**
     * Each factory returns a detached bean that belongs here only after a set or add call.
     */
    public IconType newIconType() {
        return new IconType();
    }

    public PortComponentType newPortComponentType() {
        return new PortComponentType();
    }

    public static void addComparator(BeanComparator c) {
        comparators.add(c);
    }

    public static void removeComparator(BeanComparator c) {
        comparators.remove(c);
    }

    /**
     * Checks run in property order and stop at the first failure; at least one port component is
     * required and each is validated in turn.
     */
    public void validate() throws ValidateException {
        if (getIcon() != null) {
            getIcon().validate();
        }
        if (getWebserviceDescriptionName() == null) {
            throw new ValidateException("getWebserviceDescriptionName() == null", ValidateException.FailureType.NULL_VALUE, "webserviceDescriptionName", this);	// NOI18N
        }
        if (getWsdlFile() == null) {
            throw new ValidateException("getWsdlFile() == null", ValidateException.FailureType.NULL_VALUE, "wsdlFile", this);	// NOI18N
        }
        if (getJaxrpcMappingFile() == null) {
            throw new ValidateException("getJaxrpcMappingFile() == null", ValidateException.FailureType.NULL_VALUE, "jaxrpcMappingFile", this);	// NOI18N
        }
        if (sizePortComponent() == 0) {
            throw new ValidateException("sizePortComponent() == 0", ValidateException.FailureType.NULL_VALUE, "portComponent", this);	// NOI18N
        }
        for (int _index = 0; _index < sizePortComponent(); ++_index) {
            PortComponentType element = getPortComponent(_index);
            if (element != null) {
                element.validate();
            }
        }
    }

    // Dump the content of this bean into the buffer
    @Override
    public void dump(StringBuffer str, String indent) {
        String s;
        BaseBean n;
        str.append(indent);
        str.append("Description");	// NOI18N
        str.append(indent+"\t");
        s = getDescription();
        str.append("<" + (s == null ? "null" : s.trim()) + ">\n");	// NOI18N
        this.dumpAttributes(DESCRIPTION, 0, str, indent);

        str.append(indent);
        str.append("DisplayName");	// NOI18N
        str.append(indent+"\t");
        s = getDisplayName();
        str.append("<" + (s == null ? "null" : s.trim()) + ">\n");	// NOI18N
        this.dumpAttributes(DISPLAY_NAME, 0, str, indent);

        str.append(indent);
        str.append("Icon");	// NOI18N
        n = getIcon();
        if (n != null)
            n.dump(str, indent + "\t");
        else
            str.append(indent+"\tnull");
        this.dumpAttributes(ICON, 0, str, indent);

        str.append(indent);
        str.append("WebserviceDescriptionName");	// NOI18N
        str.append(indent+"\t");
        s = getWebserviceDescriptionName();
        str.append("<" + (s == null ? "null" : s.trim()) + ">\n");	// NOI18N
        this.dumpAttributes(WEBSERVICE_DESCRIPTION_NAME, 0, str, indent);

        str.append(indent);
        str.append("WsdlFile");	// NOI18N
        str.append(indent+"\t");
        s = getWsdlFile();
        str.append("<" + (s == null ? "null" : s.trim()) + ">\n");	// NOI18N
        this.dumpAttributes(WSDL_FILE, 0, str, indent);

        str.append(indent);
        str.append("JaxrpcMappingFile");	// NOI18N
        str.append(indent+"\t");
        s = getJaxrpcMappingFile();
        str.append("<" + (s == null ? "null" : s.trim()) + ">\n");	// NOI18N
        this.dumpAttributes(JAXRPC_MAPPING_FILE, 0, str, indent);

        str.append(indent);
        str.append("PortComponent["+this.sizePortComponent()+"]");	// NOI18N
        for (int i = 0; i < this.sizePortComponent(); i++) {
            str.append(indent+"\t");
            str.append("#"+i+":");
            n = getPortComponent(i);
            if (n != null)
                n.dump(str, indent + "\t");
            else
                str.append(indent+"\tnull");
            this.dumpAttributes(PORT_COMPONENT, i, str, indent);
        }
    }

    @Override
    public String dumpBeanNode() {
        StringBuffer str = new StringBuffer();
        str.append("WebserviceDescriptionType\n");	// NOI18N
        this.dump(str, "\n  ");	// NOI18N
        return str.toString();
    }
}
