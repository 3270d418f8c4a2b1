/*
 * Declares the schema2beans bean for a port-component element. The constructor registers each
 * child element as a named property with its value class and an "id" attribute, plus "xml:lang" on
 * the text and icon properties, and the getters read each property back through BaseBean by the
 * same name constant. validate() checks the required children and then hands off to the nested
 * ServiceImplBeanType and PortComponentHandlerType beans. dump() writes a readable tree of the
 * same properties in declaration order.
 */
package com.sun.webservice.config;

import com.sun.webserver.config.webapp.IconType;

import java.util.Vector;

import javax.xml.namespace.QName;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for one port-component of a webservice-description: optional description, display name
 * and icon, then a required name, WSDL port, service endpoint interface and implementation bean,
 * and any number of handlers.
 */
public class PortComponentType extends BaseBean {
    /**
     * Shared by every instance and handed to BaseBean by each constructor call; nothing in this
     * class adds to it.
     */
    static Vector comparators = new Vector();
    /**
     * Version passed to BaseBean alongside the comparators for every instance.
     */
    private static final Version runtimeVersion = new Version(5, 0, 0);

    /**
     * Each constant is the bean-side property name: the constructor binds it to its XML element
     * name, and the getters, validate and dump look the property up by it.
     */
    public static final String DESCRIPTION = "Description";	// NOI18N
    public static final String DISPLAY_NAME = "DisplayName";	// NOI18N
    public static final String ICON = "Icon";	// NOI18N
    public static final String PORT_COMPONENT_NAME = "PortComponentName";	// NOI18N
    public static final String WSDL_PORT = "WsdlPort";	// NOI18N
    public static final String SERVICE_ENDPOINT_INTERFACE = "ServiceEndpointInterface";	// NOI18N
    public static final String SERVICE_IMPL_BEAN = "ServiceImplBean";	// NOI18N
    public static final String HANDLER = "Handler";	// NOI18N

    /**
     * Delegates with options 1, so both constructors build the same property tables.
     */
    public PortComponentType() {
        this(1);
    }

    public PortComponentType(int options) {
        super(comparators, runtimeVersion);
        // One table per createProperty call below.
        initPropertyTables(8);
        // Properties are created in element order, and dump prints them in the same order.
        this.createProperty("description", 
                DESCRIPTION, 
                65808, 
                String.class);
        // Attaches the attribute to the property named DESCRIPTION, which the call just above
        // registered.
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
        // The icon is held as a nested IconType bean rather than a String, so validate and dump
        // recurse into it.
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
        // The required children start here: validate rejects the bean when this one, the WSDL
        // port, the endpoint interface or the implementation bean is null.
        this.createProperty("port-component-name", 
                PORT_COMPONENT_NAME, 
                65824, 
                String.class);
        this.createAttribute(PORT_COMPONENT_NAME, "id", "Id",
                513, 
                null, null);
        // The WSDL port is a qualified name, held as a QName like the handlers' soap-header.
        this.createProperty("wsdl-port", 
                WSDL_PORT, 
                65824, 
                QName.class);
        this.createAttribute(WSDL_PORT, "id", "Id",
                513, 
                null, null);
        this.createProperty("service-endpoint-interface", 
                SERVICE_ENDPOINT_INTERFACE, 
                65824, 
                String.class);
        this.createAttribute(SERVICE_ENDPOINT_INTERFACE, "id", "Id",
                513, 
                null, null);
        // Nested bean whose own validate demands exactly one of ejb-link or servlet-link.
        this.createProperty("service-impl-bean", 
                SERVICE_IMPL_BEAN, 
                66080, 
                ServiceImplBeanType.class);
        this.createAttribute(SERVICE_IMPL_BEAN, "id", "Id",
                513, 
                null, null);
        // Repeated property, read by index or as an array; validate accepts zero handlers.
        this.createProperty("handler", 
                HANDLER, 
                66096, 
                PortComponentHandlerType.class);
        this.createAttribute(HANDLER, "id", "Id",
                513, 
                null, null);
        // Called last, after every property and attribute is registered; its body is empty here.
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

    public String getPortComponentName() {
        return (String)this.getValue(PORT_COMPONENT_NAME);
    }

    public QName getWsdlPort() {
        return (QName)this.getValue(WSDL_PORT);
    }

    public String getServiceEndpointInterface() {
        return (String)this.getValue(SERVICE_ENDPOINT_INTERFACE);
    }

    public ServiceImplBeanType getServiceImplBean() {
        return (ServiceImplBeanType)this.getValue(SERVICE_IMPL_BEAN);
    }

    /**
     * Valid indexes run from 0 to sizeHandler() - 1.
     */
    public PortComponentHandlerType getHandler(int index) {
        return (PortComponentHandlerType)this.getValue(HANDLER, index);
    }

    // Return the number of properties
    public int sizeHandler() {
        return this.size(HANDLER);
    }

    /**
     * Returns all handlers as an array, in element order.
     */
    public PortComponentHandlerType[] getHandler() {
        return (PortComponentHandlerType[])this.getValues(HANDLER);
    }

    /**
     * Checks run in property order and stop at the first failure.
     */
    public void validate() throws ValidateException {
        // The icon is optional, so it is validated only when present; description and display name
        // are not checked at all.
        if (getIcon() != null) {
            getIcon().validate();
        }
        if (getPortComponentName() == null) {
            throw new ValidateException("getPortComponentName() == null", ValidateException.FailureType.NULL_VALUE, "portComponentName", this);	// NOI18N
        }
        // Example: a bean with a port-component name but neither a WSDL port nor an implementation
        // bean throws here and reports wsdlPort only.
        if (getWsdlPort() == null) {
            throw new ValidateException("getWsdlPort() == null", ValidateException.FailureType.NULL_VALUE, "wsdlPort", this);	// NOI18N
        }
        if (getServiceEndpointInterface() == null) {
            throw new ValidateException("getServiceEndpointInterface() == null", ValidateException.FailureType.NULL_VALUE, "serviceEndpointInterface", this);	// NOI18N
        }
        if (getServiceImplBean() == null) {
            throw new ValidateException("getServiceImplBean() == null", ValidateException.FailureType.NULL_VALUE, "serviceImplBean", this);	// NOI18N
        }
        // Reached only with a non-null implementation bean, so its exclusive-choice check runs
        // after all the null checks and before the handlers.
        getServiceImplBean().validate();
        // sizeHandler() is re-read on each pass; a null handler slot is skipped rather than
        // reported.
        for (int _index = 0; _index < sizeHandler(); ++_index) {
            PortComponentHandlerType element = getHandler(_index);
            if (element != null) {
                element.validate();
            }
        }
    }

    // Dump the content of this bean into the buffer
    @Override
    public void dump(StringBuffer str, String indent) {
        Object o;
        BaseBean n;
        // Each text property is written as its label, a tab-indented value in angle brackets, then
        // its attributes; an unset value prints as <null>, and a value is trimmed, so "  Quote  "
        // prints as <Quote>.
        str.append(indent);
        str.append("Description");	// NOI18N
        str.append(indent+"\t");
        o = getDescription();
        str.append("<" + (o == null ? "null" : o.toString().trim()) + ">\n");	// NOI18N
        this.dumpAttributes(DESCRIPTION, 0, str, indent);

        str.append(indent);
        str.append("DisplayName");	// NOI18N
        str.append(indent+"\t");
        o = getDisplayName();
        str.append("<" + (o == null ? "null" : o.toString().trim()) + ">\n");	// NOI18N
        this.dumpAttributes(DISPLAY_NAME, 0, str, indent);

        str.append(indent);
        str.append("Icon");	// NOI18N
        // A nested bean dumps itself one tab deeper; an absent one prints "null" after a tab.
        n = getIcon();
        if (n != null)
            n.dump(str, indent + "\t");
        else
            str.append(indent+"\tnull");
        this.dumpAttributes(ICON, 0, str, indent);

        str.append(indent);
        str.append("PortComponentName");	// NOI18N
        str.append(indent+"\t");
        o = getPortComponentName();
        str.append("<" + (o == null ? "null" : o.toString().trim()) + ">\n");	// NOI18N
        this.dumpAttributes(PORT_COMPONENT_NAME, 0, str, indent);

        str.append(indent);
        str.append("WsdlPort");	// NOI18N
        str.append(indent+"\t");
        // The QName is printed through toString, which gives "{namespace}local" when a namespace
        // URI is set and the local part alone otherwise.
        o = getWsdlPort();
        str.append("<" + (o == null ? "null" : o.toString().trim()) + ">\n");	// NOI18N
        this.dumpAttributes(WSDL_PORT, 0, str, indent);

        str.append(indent);
        str.append("ServiceEndpointInterface");	// NOI18N
        str.append(indent+"\t");
        o = getServiceEndpointInterface();
        str.append("<" + (o == null ? "null" : o.toString().trim()) + ">\n");	// NOI18N
        this.dumpAttributes(SERVICE_ENDPOINT_INTERFACE, 0, str, indent);

        str.append(indent);
        str.append("ServiceImplBean");	// NOI18N
        n = getServiceImplBean();
        if (n != null)
            n.dump(str, indent + "\t");
        else
            str.append(indent+"\tnull");
        this.dumpAttributes(SERVICE_IMPL_BEAN, 0, str, indent);

        str.append(indent);
        // The count comes first, as Handler[2] for two handlers; then each entry is tagged #0:,
        // #1: and followed by its own attributes at that index.
        str.append("Handler["+this.sizeHandler()+"]");	// NOI18N
        for (int i = 0; i < this.sizeHandler(); i++) {
            str.append(indent+"\t");
            str.append("#"+i+":");
            n = getHandler(i);
            if (n != null)
                n.dump(str, indent + "\t");
            else
                str.append(indent+"\tnull");
            this.dumpAttributes(HANDLER, i, str, indent);
        }
    }

}
