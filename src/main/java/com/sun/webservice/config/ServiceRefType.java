/*
 * Holds one service reference entry as an XML-backed schema2beans bean. The constructor registers
 * ten properties, each with its XML element name, bean name, value type and attributes. Every
 * typed accessor forwards to BaseBean's generic value store under one of the name constants.
 * Description, display name, icon, port component ref and handler are indexed lists, and the other
 * five are single values. validate requires the two mandatory strings and recurses into nested
 * beans, while dump and dumpBeanNode render the current contents as indented text.
 */
package com.sun.webservice.config;

import com.sun.webserver.config.webapp.IconType;
import com.sun.webserver.config.webapp.PortComponentRefType;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;

@SuppressWarnings("all")
public class ServiceRefType extends BaseBean {
    /**
     * The same Vector object is handed to the BaseBean constructor of every instance, so
     * addComparator and removeComparator change the list that all ServiceRefType beans are built
     * with.
     */
    static Vector comparators = new Vector();
    /**
     * Runtime version 5.0.0 is passed to BaseBean together with the shared comparators.
     */
    private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);

    /**
     * Each constant must equal the bean name given as the second argument of createProperty in the
     * constructor. The accessors look values up by these strings, so the two sets of names have to
     * stay identical.
     */
    public static final String DESCRIPTION = "Description";
    public static final String DISPLAY_NAME = "DisplayName";
    public static final String ICON = "Icon";
    public static final String SERVICE_REF_NAME = "ServiceRefName";
    public static final String SERVICE_INTERFACE = "ServiceInterface";
    public static final String WSDL_FILE = "WsdlFile";
    public static final String JAXRPC_MAPPING_FILE = "JaxrpcMappingFile";
    public static final String SERVICE_QNAME = "ServiceQname";
    public static final String PORT_COMPONENT_REF = "PortComponentRef";
    public static final String HANDLER = "Handler";

    /**
     * Delegates with options set to 1, which only reaches the empty initialize hook.
     */
    public ServiceRefType() {
        this(1);
    }

    public ServiceRefType(int options) {
        // The comparators and runtime version must reach BaseBean before any property table is set
        // up.
        super(comparators, runtimeVersion);
        // Sizes the tables for the ten properties registered below. A new property needs a
        // createProperty call here, a matching name constant and a larger count.
        initPropertyTables(10);
        // service-ref-type/description
        this.createProperty("description", "Description", 65840,
                java.lang.String.class);
        // createAttribute names the bean name of the property it belongs to, so each call attaches
        // to the property registered just above it. Description carries both id and xml:lang
        // attributes.
        this.createAttribute("Description", "id", "Id", 513, null, null);
        this.createAttribute("Description", "xml:lang", "XmlLang",
                513, null, null);
        // service-ref-type/display-name
        this.createProperty("display-name", "DisplayName", 65840,
                java.lang.String.class);
        // Display names get the same id and xml:lang attributes as descriptions.
        this.createAttribute("DisplayName", "id", "Id", 513, null, null);
        this.createAttribute("DisplayName", "xml:lang", "XmlLang",
                513, null, null);
        // service-ref-type/icon
        this.createProperty("icon", "Icon", 66096, IconType.class);
        // Icon holds nested IconType beans rather than strings, so its entries are validated and
        // dumped recursively.
        this.createAttribute("Icon", "xml:lang", "XmlLang",
                513, null, null);
        // For Icon, the xml:lang attribute is registered before id, the reverse of the order used
        // for the two string lists.
        this.createAttribute("Icon", "id", "Id", 513, null, null);
        // service-ref-type/service-ref-name
        this.createProperty("service-ref-name", "ServiceRefName", 65824, java.lang.String.class);
        // service-ref-type/service-interface
        this.createProperty("service-interface", "ServiceInterface", 65824, java.lang.String.class);
        // service-ref-type/wsdl-file
        this.createProperty("wsdl-file", "WsdlFile", 65808, java.net.URI.class);
        // wsdl-file is stored as a java.net.URI, so its accessors take and return URI objects
        // rather than strings.
        this.createAttribute("WsdlFile", "id", "Id", 513, null, null);
        // service-ref-type/jaxrpc-mapping-file
        this.createProperty("jaxrpc-mapping-file", "JaxrpcMappingFile", 65808, java.lang.String.class);
        // service-ref-type/service-qname
        this.createProperty("service-qname", "ServiceQname", 65808, javax.xml.namespace.QName.class);
        // service-qname is stored as a javax.xml.namespace.QName. dump prints it through
        // QName.toString.
        this.createAttribute("ServiceQname", "id", "Id", 513, null, null);
        // service-ref-type/port-component-ref
        this.createProperty("port-component-ref", "PortComponentRef", 66096,
                PortComponentRefType.class);
        // Port component refs are PortComponentRefType beans, each with its own id attribute.
        this.createAttribute("PortComponentRef", "id", "Id", 513, null, null);
        // service-ref-type/handler
        this.createProperty("handler", "Handler", 66096, ServiceRefHandlerType.class);
        // Handler entries are ServiceRefHandlerType beans from this package.
        this.createAttribute("Handler", "id", "Id", 513, null, null);
        // Runs last, after every property and attribute has been registered.
        this.initialize(options);
    }

    /**
     * Empty hook, so the options value has no further effect.
     */
    void initialize(int options) {
    }

    // This attribute is an array, possibly empty
    public void setDescription(int index, java.lang.String value) {
        // Replaces the description at an existing position of the list instead of appending.
        this.setValue(DESCRIPTION, index, value);
    }

    public java.lang.String getDescription(int index) {
        // Cast from BaseBean.getValue. The stored type is the String class given to
        // createProperty.
        return (java.lang.String) this.getValue(DESCRIPTION, index);
    }

    // Return the number of properties
    public int sizeDescription() {
        // Count of description entries, 0 when none are set. The loops in validate and dump use
        // these size methods as their bounds.
        return this.size(DESCRIPTION);
    }

    // This attribute is an array, possibly empty
    public void setDescription(java.lang.String[] value) {
        // Replaces the whole description list with the given array.
        this.setValue(DESCRIPTION, value);
    }

    public java.lang.String[] getDescription() {
        // All descriptions at once, cast from the generic BaseBean.getValues result.
        return (java.lang.String[]) this.getValues(DESCRIPTION);
    }

    // Add a new element returning its index in the list
    public int addDescription(java.lang.String value) {
        // Appends at the end of the list. For example, with two descriptions already present, the
        // new one lands at and returns position 2.
        int positionOfNewItem = this.addValue(DESCRIPTION, value);

        return positionOfNewItem;
    }

    public int removeDescription(java.lang.String value) {
        // Forwards to BaseBean.removeValue and returns its int result unchanged.
        return this.removeValue(DESCRIPTION, value);
    }

    // This attribute is an array, possibly empty
    public void setDisplayName(int index, java.lang.String value) {
        // Display names use the same indexed list operations as descriptions, under the
        // DISPLAY_NAME key.
        this.setValue(DISPLAY_NAME, index, value);
    }

    public java.lang.String getDisplayName(int index) {
        return (java.lang.String) this.getValue(DISPLAY_NAME, index);
    }

    // Return the number of properties
    public int sizeDisplayName() {
        return this.size(DISPLAY_NAME);
    }

    // This attribute is an array, possibly empty
    public void setDisplayName(java.lang.String[] value) {
        this.setValue(DISPLAY_NAME, value);
    }

    public java.lang.String[] getDisplayName() {
        return (java.lang.String[]) this.getValues(DISPLAY_NAME);
    }

    // Add a new element returning its index in the list
    public int addDisplayName(java.lang.String value) {
        int positionOfNewItem = this.addValue(DISPLAY_NAME, value);

        return positionOfNewItem;
    }

    public int removeDisplayName(java.lang.String value) {
        return this.removeValue(DISPLAY_NAME, value);
    }

    // This attribute is an array, possibly empty
    public void setIcon(int index, IconType value) {
        // Icon entries are IconType beans, so setting one places a child bean at that position.
        this.setValue(ICON, index, value);
    }

    public IconType getIcon(int index) {
        return (IconType) this.getValue(ICON, index);
    }

    // Return the number of properties
    public int sizeIcon() {
        return this.size(ICON);
    }

    // This attribute is an array, possibly empty
    public void setIcon(IconType[] value) {
        this.setValue(ICON, value);
    }

    public IconType[] getIcon() {
        return (IconType[]) this.getValues(ICON);
    }

    // Add a new element returning its index in the list
    public int addIcon(IconType value) {
        // Pairs with newIconType: create the child, fill it, then append it here.
        int positionOfNewItem = this.addValue(ICON, value);

        return positionOfNewItem;
    }

    public int removeIcon(IconType value) {
        return this.removeValue(ICON, value);
    }

    // This attribute is mandatory
    public void setServiceRefName(java.lang.String value) {
        // Mandatory only through validate, which throws a NULL_VALUE failure while this is null.
        // The setter does no check of its own.
        this.setValue(SERVICE_REF_NAME, value);
    }

    public java.lang.String getServiceRefName() {
        return (java.lang.String) this.getValue(SERVICE_REF_NAME);
    }

    // This attribute is mandatory
    public void setServiceInterface(java.lang.String value) {
        // Same rule as the service ref name: validate rejects a null interface.
        this.setValue(SERVICE_INTERFACE, value);
    }

    public java.lang.String getServiceInterface() {
        return (java.lang.String) this.getValue(SERVICE_INTERFACE);
    }

    // This attribute is optional
    public void setWsdlFile(java.net.URI value) {
        // Optional because validate never checks it. dump prints "null" while it is unset.
        this.setValue(WSDL_FILE, value);
    }

    public java.net.URI getWsdlFile() {
        return (java.net.URI) this.getValue(WSDL_FILE);
    }

    // This attribute is optional
    public void setJaxrpcMappingFile(java.lang.String value) {
        // Optional string, likewise unchecked by validate.
        this.setValue(JAXRPC_MAPPING_FILE, value);
    }

    public java.lang.String getJaxrpcMappingFile() {
        return (java.lang.String) this.getValue(JAXRPC_MAPPING_FILE);
    }

    // This attribute is optional
    public void setServiceQname(javax.xml.namespace.QName value) {
        this.setValue(SERVICE_QNAME, value);
    }

    public javax.xml.namespace.QName getServiceQname() {
        return (javax.xml.namespace.QName) this.getValue(SERVICE_QNAME);
    }

    // This attribute is an array, possibly empty
    public void setPortComponentRef(int index, PortComponentRefType value) {
        // Port component refs follow the same indexed list pattern with PortComponentRefType
        // beans.
        this.setValue(PORT_COMPONENT_REF, index, value);
    }

    public PortComponentRefType getPortComponentRef(int index) {
        return (PortComponentRefType) this.getValue(PORT_COMPONENT_REF, index);
    }

    // Return the number of properties
    public int sizePortComponentRef() {
        return this.size(PORT_COMPONENT_REF);
    }

    // This attribute is an array, possibly empty
    public void setPortComponentRef(PortComponentRefType[] value) {
        this.setValue(PORT_COMPONENT_REF, value);
    }

    public PortComponentRefType[] getPortComponentRef() {
        return (PortComponentRefType[]) this.getValues(PORT_COMPONENT_REF);
    }

    // Add a new element returning its index in the list
    public int addPortComponentRef(PortComponentRefType value) {
        int positionOfNewItem = this.addValue(PORT_COMPONENT_REF, value);

        return positionOfNewItem;
    }

    public int removePortComponentRef(PortComponentRefType value) {
        return this.removeValue(PORT_COMPONENT_REF, value);
    }

    // This attribute is an array, possibly empty
    public void setHandler(int index, ServiceRefHandlerType value) {
        // Handler entries follow the same indexed list pattern with ServiceRefHandlerType beans.
        this.setValue(HANDLER, index, value);
    }

    public ServiceRefHandlerType getHandler(int index) {
        return (ServiceRefHandlerType) this.getValue(HANDLER, index);
    }

    // Return the number of properties
    public int sizeHandler() {
        return this.size(HANDLER);
    }

    // This attribute is an array, possibly empty
    public void setHandler(ServiceRefHandlerType[] value) {
        this.setValue(HANDLER, value);
    }

    public ServiceRefHandlerType[] getHandler() {
        return (ServiceRefHandlerType[]) this.getValues(HANDLER);
    }

    // Add a new element returning its index in the list
    public int addHandler(com.sun.webservice.config.ServiceRefHandlerType value) {
        int positionOfNewItem = this.addValue(HANDLER, value);

        return positionOfNewItem;
    }

    public int removeHandler(ServiceRefHandlerType value) {
        return this.removeValue(HANDLER, value);
    }

    /**
     * These factories return fresh child beans for callers to fill and then pass to addIcon,
     * addPortComponentRef or addHandler.
     */
    public IconType newIconType() {
        return new IconType();
    }

    public PortComponentRefType newPortComponentRefType() {
        return new PortComponentRefType();
    }

    public ServiceRefHandlerType newServiceRefHandlerType() {
        return new ServiceRefHandlerType();
    }

    /**
     * Register a BeanComparator.
     */
    public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
        // Static, so the shared vector changes for every instance, not just one bean.
        comparators.add(c);
    }

    /**
     * Unregister a BeanComparator.
     */
    public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
        comparators.remove(c);
    }

    /**
     * Checks properties in a fixed order: display names, icons, service ref name, service
     * interface, port component refs, then handlers. The first exception thrown stops the rest of
     * the check.
     */
    public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
        boolean restrictionFailure = false;
        boolean restrictionPassed = false;
        // Validating property displayName
        for (int _index = 0; _index < sizeDisplayName(); ++_index) {
            java.lang.String element = getDisplayName(_index);

            if (element != null && restrictionFailure) {
                org.netbeans.modules.schema2beans.ValidateException.FailureType ft = ValidateException.FailureType.DATA_RESTRICTION;

                throw new org.netbeans.modules.schema2beans.ValidateException("element whiteSpace (collapse)",
                    ft, "displayName", this);
            }
        }
        // Validating property icon
        for (int _index = 0; _index < sizeIcon(); ++_index) {
            // Each icon that is present validates itself, so an invalid nested icon surfaces from
            // here as that child's exception.
            IconType element = getIcon(_index);

            // Null slots in the list are skipped rather than reported.
            if (element != null) {
                element.validate();
            }
        }
        // Validating property serviceRefName
        if (getServiceRefName() == null) {
            // Because icons are checked first, an invalid icon is reported even when the service
            // ref name is also missing.
            throw new ValidateException("getServiceRefName() == null",
                ValidateException.FailureType.NULL_VALUE, "serviceRefName", this);
        }
        // Validating property serviceInterface
        if (getServiceInterface() == null) {
            throw new ValidateException("getServiceInterface() == null",
                ValidateException.FailureType.NULL_VALUE, "serviceInterface", this);
        }
        // Validating property portComponentRef
        for (int _index = 0; _index < sizePortComponentRef(); ++_index) {
            PortComponentRefType element = getPortComponentRef(_index);

            if (element != null) {
                // Recursion reaches each nested port component ref's own validate rules.
                element.validate();
            }
        }
        // Validating property handler
        for (int _index = 0; _index < sizeHandler(); ++_index) {
            ServiceRefHandlerType element = getHandler(_index);

            if (element != null) {
                // Handlers are checked last, so their failures appear only once everything above
                // has passed.
                element.validate();
            }
        }
    }

    // Dump the content of this bean into the given buffer.
    @Override
    public void dump(StringBuffer str, String indent) {
        // s holds string values and o holds non-string values; both are reused for every property
        // below.
        java.lang.String s;
        java.lang.Object o;
        org.netbeans.modules.schema2beans.BaseBean n;
        // Every section opens with indent. Because dumpBeanNode passes "\n  ", the indent also
        // supplies the line breaks.
        str.append(indent);
        // Header shows the entry count, e.g. "Description[2]" when two descriptions exist,
        // followed by one numbered line per entry.
        str.append("Description[" + this.sizeDescription() + "]");

        for (int i = 0; i < this.sizeDescription(); i++) {
            str.append(indent + "\t");
            str.append("#" + i + ":");
            str.append(indent + "\t");
            str.append("<");
            s = getDescription(i);
            // Values are trimmed and null prints as the literal "null". For example, "  text " is
            // written as "<text>".
            str.append((s == null) ? "null" : s.toString().trim());
            str.append(">\n");
            // Appends the id and xml:lang attributes of entry i after its value.
            this.dumpAttributes(DESCRIPTION, i, str, indent);
        }

        str.append(indent);
        str.append("DisplayName[" + this.sizeDisplayName() + "]");

        for (int i = 0; i < this.sizeDisplayName(); i++) {
            str.append(indent + "\t");
            str.append("#" + i + ":");
            str.append(indent + "\t");
            str.append("<");
            s = getDisplayName(i);
            str.append((s == null) ? "null" : s.toString().trim());
            str.append(">\n");
            this.dumpAttributes(DISPLAY_NAME, i, str, indent);
        }

        str.append(indent);
        str.append("Icon[" + this.sizeIcon() + "]");

        for (int i = 0; i < this.sizeIcon(); i++) {
            str.append(indent + "\t");
            str.append("#" + i + ":");
            // Nested beans dump themselves one tab deeper, so their lines sit under the "#i:"
            // marker.
            n = (org.netbeans.modules.schema2beans.BaseBean) getIcon(i);

            if (n != null) {
                n.dump(str, indent + "\t");
            } else {
                // An absent child prints "null" at the same depth a dumped child would use.
                str.append(indent + "\tnull");
            }

            this.dumpAttributes(ICON, i, str, indent);
        }

        str.append(indent);
        str.append("ServiceRefName");
        str.append(indent + "\t");
        str.append("<");
        s = getServiceRefName();
        str.append((s == null) ? "null" : s.toString().trim());
        str.append(">\n");
        // Single-valued properties always pass index 0 when dumping their attributes.
        this.dumpAttributes(SERVICE_REF_NAME, 0, str, indent);

        str.append(indent);
        str.append("ServiceInterface");
        str.append(indent + "\t");
        str.append("<");
        s = getServiceInterface();
        str.append((s == null) ? "null" : s.toString().trim());
        str.append(">\n");
        this.dumpAttributes(SERVICE_INTERFACE, 0, str, indent);

        str.append(indent);
        str.append("WsdlFile");
        str.append(indent + "\t");
        str.append("<");
        // A URI is printed through toString and trimmed, the same way as the strings.
        o = this.getWsdlFile();
        str.append((o == null) ? "null" : o.toString().trim());
        str.append(">\n");
        this.dumpAttributes(WSDL_FILE, 0, str, indent);

        str.append(indent);
        str.append("JaxrpcMappingFile");
        str.append(indent + "\t");
        str.append("<");
        s = getJaxrpcMappingFile();
        str.append((s == null) ? "null" : s.toString().trim());
        str.append(">\n");
        this.dumpAttributes(JAXRPC_MAPPING_FILE, 0, str, indent);

        str.append(indent);
        str.append("ServiceQname");
        str.append(indent + "\t");
        str.append("<");
        o = this.getServiceQname();
        str.append((o == null) ? "null" : o.toString().trim());
        str.append(">\n");
        this.dumpAttributes(SERVICE_QNAME, 0, str, indent);

        str.append(indent);
        str.append("PortComponentRef[" + this.sizePortComponentRef() + "]");

        for (int i = 0; i < this.sizePortComponentRef(); i++) {
            str.append(indent + "\t");
            str.append("#" + i + ":");
            n = (org.netbeans.modules.schema2beans.BaseBean) getPortComponentRef(i);

            if (n != null) {
                n.dump(str, indent + "\t");
            } else {
                str.append(indent + "\tnull");
            }

            this.dumpAttributes(PORT_COMPONENT_REF, i, str, indent);
        }

        str.append(indent);
        str.append("Handler[" + this.sizeHandler() + "]");

        for (int i = 0; i < this.sizeHandler(); i++) {
            str.append(indent + "\t");
            str.append("#" + i + ":");
            n = (org.netbeans.modules.schema2beans.BaseBean) getHandler(i);

            if (n != null) {
                n.dump(str, indent + "\t");
            } else {
                str.append(indent + "\tnull");
            }

            this.dumpAttributes(HANDLER, i, str, indent);
        }
    }

    @Override
    public java.lang.String dumpBeanNode() {
        // Builds a fresh buffer per call, so repeated calls do not accumulate text.
        StringBuffer str = new StringBuffer();

        str.append("ServiceRefType\n");
        // Starting the indent with a newline puts every section on its own line, indented two
        // spaces under the "ServiceRefType" heading.
        this.dump(str, "\n  ");

        return str.toString();
    }
}
