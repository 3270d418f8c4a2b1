package com.sun.jaxrpc.config;

import com.sun.webservice.config.ServiceRefHandlerType;
import com.sun.webserver.config.webapp.PortComponentRefType;

import java.util.Vector;

/**
 * Class ServiceRefType
 *
 */

public class ServiceRefType extends org.netbeans.modules.schema2beans.BaseBean 
{

	static Vector comparators = new Vector();
	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);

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

	public ServiceRefType(int options)
	{
		// The static comparator list is passed in, so comparators registered later through
		// addComparator still apply to beans that already exist.
		super(comparators, runtimeVersion);
		// The numeric arguments are schema2beans property and attribute type flags
		initPropertyTables(10);
		// Registration order is schema order, and it is the order used when elements are read and
		// written. Moving a createProperty call changes the element order in the output. The flag
		// value here is shared with display-name, which is also a repeated text element.
		createProperty("description", 
			DESCRIPTION, 
			65840,
			String.class);
		createAttribute(DESCRIPTION, "id", "Id", 
						513, null, null);
		createAttribute(DESCRIPTION, "xml:lang", "XmlLang", 
						513, null, null);
		createProperty("display-name", 
			DISPLAY_NAME, 
			65840,
			String.class);
		createAttribute(DISPLAY_NAME, "id", "Id", 
						513, null, null);
		createAttribute(DISPLAY_NAME, "xml:lang", "XmlLang", 
						513, null, null);
		createProperty("icon", 
			ICON, 
			66096,
			IconType.class);
		createAttribute(ICON, "xml:lang", "XmlLang", 
						513, null, null);
		createAttribute(ICON, "id", "Id", 
						513, null, null);
		createProperty("service-ref-name", 
			SERVICE_REF_NAME, 
			65824,
			String.class);
		createProperty("service-interface", 
			SERVICE_INTERFACE, 
			65824,
			String.class);
		createProperty("wsdl-file", 
			WSDL_FILE, 
			65808,
			java.net.URI.class);
		createAttribute(WSDL_FILE, "id", "Id", 
						513, null, null);
		createProperty("jaxrpc-mapping-file", 
			JAXRPC_MAPPING_FILE, 
			65808,
			String.class);
		createProperty("service-qname", 
			SERVICE_QNAME, 
			65808,
			javax.xml.namespace.QName.class);
		createAttribute(SERVICE_QNAME, "id", "Id", 
						513, null, null);
		createProperty("port-component-ref", 
			PORT_COMPONENT_REF, 
			66096,
			PortComponentRefType.class);
		createAttribute(PORT_COMPONENT_REF, "id", "Id", 
						513, null, null);
		createProperty("handler", 
			HANDLER, 
			66096,
			ServiceRefHandlerType.class);
		createAttribute(HANDLER, "id", "Id", 
						513, null, null);
		// Called only after all ten properties exist, so initialize can already see the full
		// property table.
		this.initialize(options);
	}

	void initialize(int options)
	{
	}

	// This attribute is "0..n" type and it is a key
	public void setDescription(int index, String value)
	{
		this.setValue(DESCRIPTION, index, value);
	}

	public String getDescription(int index)
	{
		return (String)this.getValue(DESCRIPTION, index);
	}

	// Return the number of properties
	public int sizeDescription()
	{
		return this.size(DESCRIPTION);
	}

	/**
	 * Replaces the whole Description list. An empty array leaves no descriptions.
	 */
	public void setDescription(String[] value)
	{
		this.setValue(DESCRIPTION, value);
	}

	public String[]  getDescription()
	{
		return (String[])this.getValues(DESCRIPTION);
	}

	// Add a new element returning its index in the list
	public int addDescription(String value)
	{
		return this.addValue(DESCRIPTION, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeDescription(String value)
	{
		return this.removeValue(DESCRIPTION, value);
	}

	// This attribute is "0..n" type and it is a key
	public void setDisplayName(int index, String value)
	{
		this.setValue(DISPLAY_NAME, index, value);
	}

	public String getDisplayName(int index)
	{
		return (String)this.getValue(DISPLAY_NAME, index);
	}

	// Return the number of properties
	public int sizeDisplayName()
	{
		return this.size(DISPLAY_NAME);
	}

	public void setDisplayName(String[] value)
	{
		this.setValue(DISPLAY_NAME, value);
	}

	public String[]  getDisplayName()
	{
		return (String[])this.getValues(DISPLAY_NAME);
	}

	// Add a new element returning its index in the list
	public int addDisplayName(String value)
	{
		return this.addValue(DISPLAY_NAME, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeDisplayName(String value)
	{
		return this.removeValue(DISPLAY_NAME, value);
	}

	// This attribute is "0..n" type and it is a key
	public void setIcon(int index, IconType value)
	{
		this.setValue(ICON, index, value);
	}

	public IconType getIcon(int index)
	{
		return (IconType)this.getValue(ICON, index);
	}

	// Return the number of properties
	public int sizeIcon()
	{
		return this.size(ICON);
	}

	public void setIcon(IconType[] value)
	{
		this.setValue(ICON, value);
	}

	public IconType[]  getIcon()
	{
		return (IconType[])this.getValues(ICON);
	}

	// Add a new element returning its index in the list
	public int addIcon(IconType value)
	{
		return this.addValue(ICON, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeIcon(IconType value)
	{
		return this.removeValue(ICON, value);
	}

	// This attribute is mandatory
	public void setServiceRefName(String value)
	{
		this.setValue(SERVICE_REF_NAME, value);
	}

	public String getServiceRefName()
	{
		return (String)this.getValue(SERVICE_REF_NAME);
	}

	// This attribute is mandatory
	public void setServiceInterface(String value)
	{
		this.setValue(SERVICE_INTERFACE, value);
	}

	public String getServiceInterface()
	{
		return (String)this.getValue(SERVICE_INTERFACE);
	}

	// This attribute is optional
	public void setWsdlFile(java.net.URI value)
	{
		this.setValue(WSDL_FILE, value);
	}

	public java.net.URI getWsdlFile()
	{
		return (java.net.URI)this.getValue(WSDL_FILE);
	}

	// This attribute is optional
	public void setJaxrpcMappingFile(String value)
	{
		this.setValue(JAXRPC_MAPPING_FILE, value);
	}

	public String getJaxrpcMappingFile()
	{
		return (String)this.getValue(JAXRPC_MAPPING_FILE);
	}

	// This attribute is optional
	public void setServiceQname(javax.xml.namespace.QName value)
	{
		this.setValue(SERVICE_QNAME, value);
	}

	public javax.xml.namespace.QName getServiceQname()
	{
		return (javax.xml.namespace.QName)this.getValue(SERVICE_QNAME);
	}

	// This attribute is "0..n" type and it is a key
	public void setPortComponentRef(int index, PortComponentRefType value)
	{
		this.setValue(PORT_COMPONENT_REF, index, value);
	}

	public PortComponentRefType getPortComponentRef(int index)
	{
		return (PortComponentRefType)this.getValue(PORT_COMPONENT_REF, index);
	}

	// Return the number of properties
	public int sizePortComponentRef()
	{
		return this.size(PORT_COMPONENT_REF);
	}

	public void setPortComponentRef(PortComponentRefType[] value)
	{
		this.setValue(PORT_COMPONENT_REF, value);
	}

	public PortComponentRefType[]  getPortComponentRef()
	{
		return (PortComponentRefType[])this.getValues(PORT_COMPONENT_REF);
	}

	// Add a new element returning its index in the list
	public int addPortComponentRef(PortComponentRefType value)
	{
		return this.addValue(PORT_COMPONENT_REF, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removePortComponentRef(PortComponentRefType value)
	{
		return this.removeValue(PORT_COMPONENT_REF, value);
	}

	// This attribute is "0..n" type and it is a key
	public void setHandler(int index, ServiceRefHandlerType value)
	{
		this.setValue(HANDLER, index, value);
	}

	public ServiceRefHandlerType getHandler(int index)
	{
		return (ServiceRefHandlerType)this.getValue(HANDLER, index);
	}

	// Return the number of properties
	public int sizeHandler()
	{
		return this.size(HANDLER);
	}

	public void setHandler(ServiceRefHandlerType[] value)
	{
		this.setValue(HANDLER, value);
	}

	public ServiceRefHandlerType[]  getHandler()
	{
		return (ServiceRefHandlerType[])this.getValues(HANDLER);
	}

	// Add a new element returning its index in the list
	public int addHandler(ServiceRefHandlerType value)
	{
		return this.addValue(HANDLER, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeHandler(ServiceRefHandlerType value)
	{
		return this.removeValue(HANDLER, value);
	}

	/**
	 * Factory methods for the child bean types. Each returns a new, detached instance that must
	 * still be added or set on this bean.
	 */
	public IconType newIconType()
	{
		return new IconType();
	}

	public PortComponentRefType newPortComponentRefType()
	{
		return new PortComponentRefType();
	}

	public ServiceRefHandlerType newServiceRefHandlerType()
	{
		return new ServiceRefHandlerType();
	}

	/**
	 * The comparator list is static and shared across every ServiceRefType instance, so a
	 * comparator added here affects all of them.
	 */
	public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c)
	{
		comparators.add(c);
	}
	public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c)
	{
		comparators.remove(c);
	}

	// Override this method if you want to customize the check
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException
	{
		// Validation stops at the first failure and goes in property order. With several problems,
		// only the earliest one is reported.
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property displayName
		for (int _index = 0; _index < this.sizeDisplayName(); ++_index)
		{
			if (this.getDisplayName(_index) != null && restrictionFailure) {
				throw new org.netbeans.modules.schema2beans.ValidateException("element whiteSpace (collapse)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "displayName", this);	// NOI18N
			}
		}
			// Validating property icon
			for (int _index = 0; _index < this.sizeIcon(); ++_index)
			{
				// Null entries in a repeated list are skipped rather than reported. Only present
				// children are validated, recursively.
				IconType element = this.getIcon(_index);
				if (element != null) {
					element.validate();
				}
			}
			// Validating property serviceRefName
			if (this.getServiceRefName() == null) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getServiceRefName() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "serviceRefName", this);	// NOI18N
			}
			// Validating property serviceInterface
			if (this.getServiceInterface() == null) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getServiceInterface() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "serviceInterface", this);	// NOI18N
			}
			// Validating property portComponentRef
			for (int _index = 0; _index < this.sizePortComponentRef(); ++_index)
			{
				PortComponentRefType element = this.getPortComponentRef(_index);
				if (element != null) {
					element.validate();
				}
			}
			// Validating property handler
			for (int _index = 0; _index < this.sizeHandler(); ++_index)
			{
				ServiceRefHandlerType element = this.getHandler(_index);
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
			str.append(indent);
			// The count is printed before the entries, so an empty list still shows as
			// "Description[0]".
			str.append("Description["+this.sizeDescription()+"]");
			for(int i=0; i<this.sizeDescription(); i++)
			{
				str.append(indent+"\t");
				str.append("#"+i+":");
				str.append(indent+"\t");
				str.append("<");
				s = this.getDescription(i);
				// Values are trimmed only in this output; the stored value keeps its whitespace.
				str.append((s==null?"null":s.toString().trim()));
				str.append(">\n");
				this.dumpAttributes(DESCRIPTION, i, str, indent);
			}

			str.append(indent);
			str.append("DisplayName["+this.sizeDisplayName()+"]");
			for(int i=0; i<this.sizeDisplayName(); i++)
			{
				str.append(indent+"\t");
				str.append("#"+i+":");
				str.append(indent+"\t");
				str.append("<");
				s = this.getDisplayName(i);
				str.append((s==null?"null":s.toString().trim()));
				str.append(">\n");
				this.dumpAttributes(DISPLAY_NAME, i, str, indent);
			}

			str.append(indent);
			str.append("Icon["+this.sizeIcon()+"]");
			for(int i=0; i<this.sizeIcon(); i++)
			{
				str.append(indent+"\t");
				str.append("#"+i+":");
				n = this.getIcon(i);
				// Child beans dump themselves with one more tab, which nests their output under
				// this entry.
				if (n != null)
					(n).dump(str, indent + "\t");
				else
					str.append(indent+"\tnull");
				this.dumpAttributes(ICON, i, str, indent);
			}

			str.append(indent);
			str.append("ServiceRefName");
			str.append(indent+"\t");
			str.append("<");
			s = this.getServiceRefName();
			str.append((s==null?"null":s.toString().trim()));
			str.append(">\n");
			// Single-valued properties always dump their attributes at index 0.
			this.dumpAttributes(SERVICE_REF_NAME, 0, str, indent);

			str.append(indent);
			str.append("ServiceInterface");
			str.append(indent+"\t");
			str.append("<");
			s = this.getServiceInterface();
			str.append((s==null?"null":s.toString().trim()));
			str.append(">\n");
			this.dumpAttributes(SERVICE_INTERFACE, 0, str, indent);

			str.append(indent);
			str.append("WsdlFile");
			str.append(indent+"\t");
			str.append("<");
			// Non-string values are printed through toString. A URI or QName is trimmed like text.
			o = this.getWsdlFile();
			str.append((o==null?"null":o.toString().trim()));
			str.append(">\n");
			this.dumpAttributes(WSDL_FILE, 0, str, indent);

			str.append(indent);
			str.append("JaxrpcMappingFile");
			str.append(indent+"\t");
			str.append("<");
			s = this.getJaxrpcMappingFile();
			str.append((s==null?"null":s.toString().trim()));
			str.append(">\n");
			this.dumpAttributes(JAXRPC_MAPPING_FILE, 0, str, indent);

			str.append(indent);
			str.append("ServiceQname");
			str.append(indent+"\t");
			str.append("<");
			o = this.getServiceQname();
			str.append((o==null?"null":o.toString().trim()));
			str.append(">\n");
			this.dumpAttributes(SERVICE_QNAME, 0, str, indent);

			str.append(indent);
			str.append("PortComponentRef["+this.sizePortComponentRef()+"]");
			for(int i=0; i<this.sizePortComponentRef(); i++)
			{
				str.append(indent+"\t");
				str.append("#"+i+":");
				n = this.getPortComponentRef(i);
				if (n != null)
					(n).dump(str, indent + "\t");
				else
					str.append(indent+"\tnull");
				this.dumpAttributes(PORT_COMPONENT_REF, i, str, indent);
			}

			str.append(indent);
			str.append("Handler["+this.sizeHandler()+"]");
			for(int i=0; i<this.sizeHandler(); i++)
			{
				str.append(indent+"\t");
				str.append("#"+i+":");
				n = this.getHandler(i);
				if (n != null)
					(n).dump(str, indent + "\t");
				else
					str.append(indent+"\tnull");
				this.dumpAttributes(HANDLER, i, str, indent);
			}

		}
		/**
		 * The indent begins with a newline, so each property lands on its own line below the class
		 * name.
		 */
		public String dumpBeanNode(){
			StringBuffer str = new StringBuffer();
			str.append("ServiceRefType\n");
			this.dump(str, "\n  ");
			return str.toString();
		}

	}
