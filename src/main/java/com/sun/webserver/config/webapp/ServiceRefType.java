package com.sun.webserver.config.webapp;

import java.net.URI;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for one service-ref element; every field lives in BaseBean's property tables under the
 * upper-case names below, so accessors only pass a name and an index.
 */
public class ServiceRefType extends BaseBean {
    /**
     * Shared by all instances and handed to BaseBean in every constructor, so a comparator added
     * here applies to every ServiceRefType, including ones already built.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);

    static public final String DESCRIPTION = "Description";	// NOI18N
    static public final String DISPLAY_NAME = "DisplayName";	// NOI18N
    static public final String ICON = "Icon";	// NOI18N
    static public final String SERVICE_REF_NAME = "ServiceRefName";	// NOI18N
    static public final String SERVICE_INTERFACE = "ServiceInterface";	// NOI18N
    static public final String WSDL_FILE = "WsdlFile";	// NOI18N
    static public final String JAXRPC_MAPPING_FILE = "JaxrpcMappingFile";	// NOI18N
    static public final String SERVICE_QNAME = "ServiceQname";	// NOI18N
    static public final String PORT_COMPONENT_REF = "PortComponentRef";	// NOI18N
    static public final String HANDLER = "Handler";	// NOI18N

    public ServiceRefType() {
	this(1);
    }

    /**
     * The order of createProperty calls fixes the order of children when the bean is written out;
     * reordering them changes the output element order.
     */
    public ServiceRefType(int options) {
	super(comparators, runtimeVersion);
	// Sized for exactly the ten properties created below; adding a property means raising this
	// count.
	initPropertyTables(10);
	// The flag values differ per property: 65840 for the repeatable string lists, 66096 for
	// repeatable bean children, 65824 for the two required strings and 65808 for the optional
	// single values; copy the right one when adding a property.
	this.createProperty("description", 	// NOI18N
		DESCRIPTION, 
		65840,
		java.lang.String.class);
	// Attributes are attached to the property named just above, so each createAttribute must
	// follow its createProperty.
	this.createAttribute(DESCRIPTION, "id",
		"Id", 513, null, null);
	this.createAttribute(DESCRIPTION, "xml:lang",
		"XmlLang", 513, null, null);
	this.createProperty("display-name", 	// NOI18N
		DISPLAY_NAME, 
		65840,
		java.lang.String.class);
	this.createAttribute(DISPLAY_NAME, "id",
		"Id", 513, null, null);
	this.createAttribute(DISPLAY_NAME, "xml:lang",
		"XmlLang", 513, null, null);
	this.createProperty("icon", 	// NOI18N
		ICON, 
		66096,
		com.sun.webserver.config.webapp.IconType.class);
	this.createAttribute(ICON, "xml:lang",
		"XmlLang", 513, null, null);
	this.createAttribute(ICON, "id",
		"Id", 513, null, null);
	this.createProperty("service-ref-name", 	// NOI18N
		SERVICE_REF_NAME, 
		65824,
		java.lang.String.class);
	this.createProperty("service-interface", 	// NOI18N
		SERVICE_INTERFACE, 
		65824,
		java.lang.String.class);
	// Stored as a URI, so a value that is not a valid URI reaches this bean only as whatever
	// BaseBean makes of it.
	this.createProperty("wsdl-file", 	// NOI18N
		WSDL_FILE, 
		65808,
		java.net.URI.class);
	this.createAttribute(WSDL_FILE, "id",
		"Id", 513, null, null);
	this.createProperty("jaxrpc-mapping-file", 	// NOI18N
		JAXRPC_MAPPING_FILE, 
		65808,
		java.lang.String.class);
	this.createProperty("service-qname", 	// NOI18N
		SERVICE_QNAME, 
		65808,
		javax.xml.namespace.QName.class);
	this.createAttribute(SERVICE_QNAME, "id",
		"Id", 513, null, null);
	this.createProperty("port-component-ref", 	// NOI18N
		PORT_COMPONENT_REF, 
		66096,
		com.sun.webserver.config.webapp.PortComponentRefType.class);
	this.createAttribute(PORT_COMPONENT_REF, "id",
		"Id", 513, null, null);
	this.createProperty("handler", 	// NOI18N
		HANDLER, 
		66096,
		com.sun.webserver.config.webapp.ServiceRefHandlerType.class);
	this.createAttribute(HANDLER, "id",
		"Id", 513, null, null);
	// Called last so that initialize sees the full property table.
	this.initialize(options);
    }

    /**
     * Empty hook; the options value passed in has no effect here.
     */
    void initialize(int options) {

    }

    // Setting the value of a 'Description' property.
    public void setDescription(int index, String value) {
	// Index-based set on a list property; the index must already exist in the list.
	this.setValue(DESCRIPTION, index, value);
    }

    // Getting the value of a 'Description' property.
    public String getDescription(int index) {
	return (String)this.getValue(DESCRIPTION, index);
    }

    // Return the number of properties
    public int sizeDescription() {
	return this.size(DESCRIPTION);
    }

    // Setting the value of a 'Description' property.
    public void setDescription(String[] value) {
	// Replaces the whole Description list with the given array.
	this.setValue(DESCRIPTION, value);
    }

    public String[] getDescription() {
	return (String[])this.getValues(DESCRIPTION);
    }

    // Add a new element returning its index in the list
    public int addDescription(String value) {
	// Appends to the end of the list, so the returned index equals the old size.
	return this.addValue(DESCRIPTION, value);
    }

    // Remove an element using its reference
    // Returns the index the element had in the list
    public int removeDescription(String value) {
	// Matches by reference and returns the position the element held.
	return this.removeValue(DESCRIPTION, value);
    }

    // Setting the value of a 'DisplayName' property.
    public void setDisplayName(int index, String value) {
	this.setValue(DISPLAY_NAME, index, value);
    }

    // Getting the value of a 'DisplayName' property.
    public String getDisplayName(int index) {
	return (String)this.getValue(DISPLAY_NAME, index);
    }

    // Return the number of properties
    public int sizeDisplayName() {
	return this.size(DISPLAY_NAME);
    }

    // Setting the value of a 'DisplayName' property.
    public void setDisplayName(String[] value) {
	this.setValue(DISPLAY_NAME, value);
    }

    public String[] getDisplayName() {
	return (String[])this.getValues(DISPLAY_NAME);
    }

    // Add a new element returning its index in the list
    public int addDisplayName(String value) {
	return this.addValue(DISPLAY_NAME, value);
    }

    // Remove an element using its reference
    // Returns the index the element had in the list
    public int removeDisplayName(String value) {
	return this.removeValue(DISPLAY_NAME, value);
    }

    // Setting the value of a 'Icon' property.
    public void setIcon(int index, IconType value) {
	this.setValue(ICON, index, value);
    }

    // Getting the value of a 'Icon' property.
    public IconType getIcon(int index) {
	return (IconType)this.getValue(ICON, index);
    }

    // Return the number of properties
    public int sizeIcon() {
	return this.size(ICON);
    }

    // Setting the value of a 'Icon' property.
    public void setIcon(IconType[] value) {
	this.setValue(ICON, value);
    }

    /**
     * The array cast relies on BaseBean building arrays of the type given to createProperty.
     */
    public IconType[] getIcon() {
	return (IconType[])this.getValues(ICON);
    }

    // Add a new element returning its index in the list
    public int addIcon(IconType value) {
	return this.addValue(ICON, value);
    }

    // Remove an element using its reference
    // Returns the index the element had in the list
    public int removeIcon(IconType value) {
	return this.removeValue(ICON, value);
    }

    // Setting the value of a 'ServiceRefName' property.
    public void setServiceRefName(String value) {
	// ServiceRefName is single-valued, so there is no index here; validate rejects a null value.
	this.setValue(SERVICE_REF_NAME, value);
    }

    public String getServiceRefName() {
	return (String)this.getValue(SERVICE_REF_NAME);
    }

    // Setting the value of a 'ServiceInterface' property.
    public void setServiceInterface(String value) {
	this.setValue(SERVICE_INTERFACE, value);
    }

    public String getServiceInterface() {
	return (String)this.getValue(SERVICE_INTERFACE);
    }

    // Setting the value of a 'WsdlFile' property.
    public void setWsdlFile(URI value) {
	// Single optional value; null is accepted here and by validate.
	this.setValue(WSDL_FILE, value);
    }

    public URI getWsdlFile() {
	return (URI)this.getValue(WSDL_FILE);
    }

    // Setting the value of a 'JaxrpcMappingFile' property.
    public void setJaxrpcMappingFile(String value) {
	this.setValue(JAXRPC_MAPPING_FILE, value);
    }

    public String getJaxrpcMappingFile() {
	return (String)this.getValue(JAXRPC_MAPPING_FILE);
    }

    // Setting the value of a 'ServiceQname' property.
    public void setServiceQname(javax.xml.namespace.QName value) {
	this.setValue(SERVICE_QNAME, value);
    }

    public javax.xml.namespace.QName getServiceQname() {
	return (javax.xml.namespace.QName)this.getValue(SERVICE_QNAME);
    }

    // Setting the value of a 'PortComponentRef' property.
    public void setPortComponentRef(int index, PortComponentRefType value) {
	this.setValue(PORT_COMPONENT_REF, index, value);
    }

    // Getting the value of a 'PortComponentRef' property.
    public PortComponentRefType getPortComponentRef(int index) {
	return (PortComponentRefType)this.getValue(PORT_COMPONENT_REF, index);
    }

    // Return the number of properties
    public int sizePortComponentRef() {
	return this.size(PORT_COMPONENT_REF);
    }

    // Setting the value of a 'PortComponentRef' property.
    public void setPortComponentRef(PortComponentRefType[] value) {
	this.setValue(PORT_COMPONENT_REF, value);
    }

    public PortComponentRefType[] getPortComponentRef() {
	return (PortComponentRefType[])this.getValues(PORT_COMPONENT_REF);
    }

    // Add a new element returning its index in the list
    public int addPortComponentRef(PortComponentRefType value) {
	return this.addValue(PORT_COMPONENT_REF, value);
    }

    // Remove an element using its reference
    // Returns the index the element had in the list
    public int removePortComponentRef(PortComponentRefType value) {
	return this.removeValue(PORT_COMPONENT_REF, value);
    }

    // Setting the value of a 'Handler' property.
    public void setHandler(int index, ServiceRefHandlerType value) {
	this.setValue(HANDLER, index, value);
    }

    // Getting the value of a 'Handler' property.
    public ServiceRefHandlerType getHandler(int index) {
	return (ServiceRefHandlerType)this.getValue(HANDLER, index);
    }

    // Return the number of properties
    public int sizeHandler() {
	return this.size(HANDLER);
    }

    // Setting the value of a 'Handler' property.
    public void setHandler(ServiceRefHandlerType[] value) {
	this.setValue(HANDLER, value);
    }

    public ServiceRefHandlerType[] getHandler() {
	return (ServiceRefHandlerType[])this.getValues(HANDLER);
    }

    // Add a new element returning its index in the list
    public int addHandler(ServiceRefHandlerType value) {
	return this.addValue(HANDLER, value);
    }

    // Remove an element using its reference
    // Returns the index the element had in the list
    public int removeHandler(ServiceRefHandlerType value) {
	return this.removeValue(HANDLER, value);
    }

    // Create a new bean using it's default constructor;
    public IconType newIconType() {
	return new IconType();
    }

    // Create a new bean using it's default constructor;
    public PortComponentRefType newPortComponentRefType() {
	return new PortComponentRefType();
    }

    // Create a new bean using it's default constructor;
    public ServiceRefHandlerType newServiceRefHandlerType() {
	return new ServiceRefHandlerType();
    }


    /**
     * Changes the static list, so it affects every instance of this class.
     */
    public static void addComparator(BeanComparator c) {
	comparators.add(c);
    }
    public static void removeComparator(BeanComparator c) {
	comparators.remove(c);
    }


    /**
     * Checks only the required names and recurses into child beans; Description, WsdlFile,
     * JaxrpcMappingFile and ServiceQname are never checked.
     */
    public void validate() throws ValidateException {
	boolean restrictionFailure = false;
	boolean restrictionPassed = false;
	// Validating property displayName
	for (int _index = 0; _index < sizeDisplayName(); ++_index) {
	    if (getDisplayName(_index) != null) {
	    	if (restrictionFailure)
		    throw new ValidateException("element whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "displayName", this);	// NOI18N
	    }
	}
	// Validating property icon
	for (int _index = 0; _index < sizeIcon(); ++_index) {
	    IconType element = getIcon(_index);
	    // Null entries in the Icon list are skipped, not reported.
	    if (element != null) {
		element.validate();
	    }
	}
	// Validating property serviceRefName
	if (getServiceRefName() == null)
	    throw new ValidateException("getServiceRefName() == null", ValidateException.FailureType.NULL_VALUE, "serviceRefName", this);	// NOI18N
	// Validating property serviceInterface
	if (getServiceInterface() == null)
	    throw new ValidateException("getServiceInterface() == null", ValidateException.FailureType.NULL_VALUE, "serviceInterface", this);	// NOI18N
	// Validating property portComponentRef
	for (int _index = 0; _index < sizePortComponentRef(); ++_index) {
	    PortComponentRefType element = getPortComponentRef(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	// Validating property handler
	for (int _index = 0; _index < sizeHandler(); ++_index) {
	    ServiceRefHandlerType element = getHandler(_index);
	    if (element != null) {
		element.validate();
	    }
	}
    }

    // Dump the content of this bean into the given buffer
    @Override
    public void dump(StringBuffer str, String indent){
	BaseBean n;
	str.append(indent);
	str.append("Description["+this.sizeDescription()+"]");	// NOI18N
	for(int i=0; i<this.sizeDescription(); i++)
	{
	str.append(indent+"\t");
	str.append("#"+i+":");
	str.append(indent+"\t");
	String description = this.getDescription(i);
	str.append("<").append(description==null?"null":description.toString().trim()).append(">\n");	// NOI18N
	this.dumpAttributes(DESCRIPTION, i, str, indent);
	}
	str.append(indent);
	str.append("DisplayName["+this.sizeDisplayName()+"]");	// NOI18N
	for(int i=0; i<this.sizeDisplayName(); i++)
	{
	str.append(indent+"\t");
	str.append("#"+i+":");
	str.append(indent+"\t");
	String displayName = this.getDisplayName(i);
	str.append("<").append(displayName==null?"null":displayName.toString().trim()).append(">\n");	// NOI18N
	this.dumpAttributes(DISPLAY_NAME, i, str, indent);
	}
	str.append(indent);
	str.append("Icon["+this.sizeIcon()+"]");	// NOI18N
	for(int i=0; i<this.sizeIcon(); i++)
	{
	str.append(indent+"\t");
	str.append("#"+i+":");
	// Child beans dump themselves one tab deeper; a null entry is printed as null.
	n = (BaseBean) this.getIcon(i);
	if (n != null)
            n.dump(str, indent + "\t");	// NOI18N
	else
            str.append(indent+"\tnull");	// NOI18N
	this.dumpAttributes(ICON, i, str, indent);
	}
	str.append(indent);
	str.append("ServiceRefName");	// NOI18N
	str.append(indent+"\t");
	String serviceRefName = this.getServiceRefName();
	str.append("<").append(serviceRefName==null?"null":serviceRefName.toString().trim()).append(">\n");	// NOI18N
	// Single-valued properties always use index 0 for their attributes.
	this.dumpAttributes(SERVICE_REF_NAME, 0, str, indent);

	str.append(indent);
	str.append("ServiceInterface");	// NOI18N
	str.append(indent+"\t");
	String serviceInterface = this.getServiceInterface();
	str.append("<").append(serviceInterface==null?"null":serviceInterface.toString().trim()).append(">\n");	// NOI18N
	this.dumpAttributes(SERVICE_INTERFACE, 0, str, indent);

	str.append(indent);
	str.append("WsdlFile");	// NOI18N
	str.append(indent+"\t");
	URI wsdlFile = this.getWsdlFile();
	str.append("<").append(wsdlFile==null?"null":wsdlFile.toString().trim()).append(">\n");	// NOI18N
	this.dumpAttributes(WSDL_FILE, 0, str, indent);

	str.append(indent);
	str.append("JaxrpcMappingFile");	// NOI18N
	str.append(indent+"\t");
	String jaxrpcMappingFile = this.getJaxrpcMappingFile();
	str.append("<").append(jaxrpcMappingFile==null?"null":jaxrpcMappingFile.toString().trim()).append(">\n");	// NOI18N
	this.dumpAttributes(JAXRPC_MAPPING_FILE, 0, str, indent);

	str.append(indent);
	str.append("ServiceQname");	// NOI18N
	str.append(indent+"\t");
	javax.xml.namespace.QName serviceQname = this.getServiceQname();
	str.append("<").append(serviceQname==null?"null":serviceQname.toString().trim()).append(">\n");	// NOI18N
	this.dumpAttributes(SERVICE_QNAME, 0, str, indent);

	str.append(indent);
	str.append("PortComponentRef["+this.sizePortComponentRef()+"]");	// NOI18N
	for(int i=0; i<this.sizePortComponentRef(); i++)
	{
	str.append(indent+"\t");
	str.append("#"+i+":");
	n = (BaseBean) this.getPortComponentRef(i);
	if (n != null)
            n.dump(str, indent + "\t");	// NOI18N
	else
            str.append(indent+"\tnull");	// NOI18N
	this.dumpAttributes(PORT_COMPONENT_REF, i, str, indent);
	}
	str.append(indent);
	str.append("Handler["+this.sizeHandler()+"]");	// NOI18N
	for(int i=0; i<this.sizeHandler(); i++)
	{
	str.append(indent+"\t");
	str.append("#"+i+":");
	n = (BaseBean) this.getHandler(i);
	if (n != null)
            n.dump(str, indent + "\t");	// NOI18N
	else
            str.append(indent+"\tnull");	// NOI18N
	this.dumpAttributes(HANDLER, i, str, indent);
	}
    }
    @Override
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("ServiceRefType\n");	// NOI18N
	// Leading newline in the indent puts each property on its own line below the class name.
	this.dump(str, "\n  ");	// NOI18N
        return str.toString();
    }
}
