/*
 * Declares the schema2beans bean for a webservice-description element: the constructor registers
 * each child element as a named property with its value class and attributes, and the getters read
 * each one back by the same name constant. validate() checks the required names and files and at
 * least one port component, then calls each PortComponentType's validate, which in turn validates
 * its implementation bean and handlers, so one call here checks the whole description subtree.
 * dump() prints the properties in declaration order and recurses into the icon and the port
 * components.
 */
package com.sun.webservice.config;

import com.sun.webserver.config.webapp.IconType;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for one webservice-description of webservices.xml: optional description, display name and
 * icon, then a required name, WSDL file and JAX-RPC mapping file, and one or more port components.
 */
public class WebserviceDescriptionType extends BaseBean {
    /**
     * Shared by every instance and handed to BaseBean with the runtime version; nothing in this
     * class adds to it.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);

    /**
     * Property names that the constructor binds to XML elements and that the getters, validate and
     * dump use to look each property up.
     */
    public static final String DESCRIPTION = "Description";	// NOI18N
    public static final String DISPLAY_NAME = "DisplayName";	// NOI18N
    public static final String ICON = "Icon";	// NOI18N
    public static final String WEBSERVICE_DESCRIPTION_NAME = "WebserviceDescriptionName";	// NOI18N
    public static final String WSDL_FILE = "WsdlFile";	// NOI18N
    public static final String JAXRPC_MAPPING_FILE = "JaxrpcMappingFile";	// NOI18N
    public static final String PORT_COMPONENT = "PortComponent";	// NOI18N

    /**
     * Delegates with options 1, so both constructors build the same tables.
     */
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
        // The icon is a nested IconType bean, so validate and dump recurse into it.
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
        // validate requires this name and the two file properties after it to be non-null.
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
        // Called after all properties and attributes are registered; its body is empty here.
        this.initialize(options);
    }

    void initialize(int options) {
    }

    public String getDescription() {
        return (String)this.getValue(DESCRIPTION);
    }

    public String getDisplayName() {
        return (String)this.getValue(DISPLAY_NAME);
    }

    public IconType getIcon() {
        return (IconType)this.getValue(ICON);
    }

    public String getWebserviceDescriptionName() {
        return (String)this.getValue(WEBSERVICE_DESCRIPTION_NAME);
    }

    public String getWsdlFile() {
        return (String)this.getValue(WSDL_FILE);
    }

    public String getJaxrpcMappingFile() {
        return (String)this.getValue(JAXRPC_MAPPING_FILE);
    }

    /**
     * Valid indexes run from 0 to sizePortComponent() - 1.
     */
    public PortComponentType getPortComponent(int index) {
        return (PortComponentType)this.getValue(PORT_COMPONENT, index);
    }

    // Return the number of properties
    public int sizePortComponent() {
        return this.size(PORT_COMPONENT);
    }

    /**
     * All port components as an array, in element order.
     */
    public PortComponentType[] getPortComponent() {
        return (PortComponentType[])this.getValues(PORT_COMPONENT);
    }

    /**
     * Checks run in property order and stop at the first failure; at least one port component is
     * required and each is validated in turn.
     */
    public void validate() throws ValidateException {
        // The optional icon is validated only when present; description and display name are not
        // checked.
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
        // An empty port-component list is reported as a NULL_VALUE failure on portComponent, the
        // same failure type as a missing required string.
        if (sizePortComponent() == 0) {
            throw new ValidateException("sizePortComponent() == 0", ValidateException.FailureType.NULL_VALUE, "portComponent", this);	// NOI18N
        }
        // Each port component's validate can throw for its own children, so the first invalid one
        // in element order ends the check; null slots are skipped.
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
        // Each text property prints as its label, a tab-indented trimmed value in angle brackets
        // (<null> when unset), then its attributes; a name " StockQuote " prints as <StockQuote>.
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
        // An absent icon prints "null" after a tab in place of a nested dump.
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
        // Example: two port components print PortComponent[2], then #0: and #1:, each followed by
        // that component's dump one tab deeper and its attributes at that index.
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

}
