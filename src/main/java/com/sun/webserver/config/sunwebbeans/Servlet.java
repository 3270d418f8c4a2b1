/*
 * Holds one servlet entry as a schema2beans bean: a required servlet name, an optional principal
 * name that carries a class-name attribute, and a list of webservice endpoint child beans. The
 * constructor registers each property with the inherited tables, and every typed accessor
 * afterwards reads or writes through BaseBean using the matching name constant. validate checks
 * the required name and then validates each endpoint in turn, while dump and dumpBeanNode render
 * the same tree as indented text.
 */
package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class Servlet extends BaseBean
{
	/**
	 * Static, so every Servlet shares one comparator list; it is handed to the BaseBean
	 * constructor, and addComparator and removeComparator change it for all instances.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	static public final String SERVLET_NAME = "ServletName";	// NOT LOCALIZE
	static public final String PRINCIPAL_NAME = "PrincipalName";	// NOT LOCALIZE
	static public final String PRINCIPALNAMECLASSNAME = "PrincipalNameClassName";	// NOT LOCALIZE
	static public final String WEBSERVICE_ENDPOINT = "WebserviceEndpoint";	// NOT LOCALIZE

	public Servlet() {
		// Options value 1 is passed on to initialize, which does nothing with it in this class.
		this(1);
	}

	public Servlet(int options)
	{
		super(comparators, runtimeVersion);
		// Register the child elements and attributes together with their schema2beans flags
		initPropertyTables(3);
		this.createProperty("servlet-name", SERVLET_NAME, 
			65824, String.class);
		this.createProperty("principal-name", PRINCIPAL_NAME, 
			65808, String.class);
		// The class-name attribute hangs off the principal-name element, so it can only be stored
		// while that element exists.
		this.createAttribute(PRINCIPAL_NAME, "class-name", "ClassName", 
			513,
			null, null);
		this.createProperty("webservice-endpoint", WEBSERVICE_ENDPOINT, 
			66096, WebserviceEndpoint.class);
		this.initialize(options);
	}

	void initialize(int options)
	{
	}

	// This attribute is mandatory
	public void setServletName(String value)
	{
		this.setValue(SERVLET_NAME, value);
	}

	public String getServletName()
	{
		String ret = (String) this.getValue(SERVLET_NAME);
		return ret;
	}

	public String fetchDefaultServletName()
	{
		String ret = (String) "";
		return ret;
	}

	// This attribute is optional
	public void setPrincipalName(String value)
	{
		this.setValue(PRINCIPAL_NAME, value);
	}

	public String getPrincipalName()
	{
		String ret = (String) this.getValue(PRINCIPAL_NAME);
		return ret;
	}

	public void setPrincipalNameClassName(String value)
	{
		int len;
		
		// With no principal-name present, an empty string is stored first so the attribute has an
		// element to attach to; on a fresh Servlet, size is 0, so getPrincipalName returns ""
		// afterwards instead of null.
		len = this.size(PRINCIPAL_NAME);
		boolean createIt = len == 0;
		if (createIt)
		{
			this.setValue(PRINCIPAL_NAME, "");
		}
		this.setAttributeValue(PRINCIPAL_NAME, "ClassName", value);
	}

	public String getPrincipalNameClassName()
	{
		int len;
		String val;
		
		len = this.size(PRINCIPAL_NAME);
		// Without a principal-name element there is nothing to hold the attribute, so null is
		// returned without looking it up.
		if (len == 0) return null;
		val = this.getAttributeValue(PRINCIPAL_NAME, "ClassName");	// NOI18N
		return val;
	}

	public void setWebserviceEndpoint(int index, WebserviceEndpoint value)
	{
		this.setValue(WEBSERVICE_ENDPOINT, index, value);
	}

	public WebserviceEndpoint getWebserviceEndpoint(int index)
	{
		WebserviceEndpoint ret = (WebserviceEndpoint) this.getValue(WEBSERVICE_ENDPOINT, index);
		return ret;
	}

	// Return the number of properties
	public int sizeWebserviceEndpoint()
	{
		return this.size(WEBSERVICE_ENDPOINT);
	}

	public void setWebserviceEndpoint(WebserviceEndpoint[] value)
	{
		this.setValue(WEBSERVICE_ENDPOINT, value);
	}

	public WebserviceEndpoint[] getWebserviceEndpoint()
	{
		WebserviceEndpoint[] ret = (WebserviceEndpoint[]) this.getValues(WEBSERVICE_ENDPOINT);
		return ret;
	}

	// Add a new element returning its index in the list
	public int addWebserviceEndpoint(WebserviceEndpoint value)
	{
		return this.addValue(WEBSERVICE_ENDPOINT, value);
	}

	//	Remove an element using its reference
	public int removeWebserviceEndpoint(WebserviceEndpoint value)
	{
		return this.removeValue(WEBSERVICE_ENDPOINT, value);
	}

	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public WebserviceEndpoint newWebserviceEndpoint()
	{
		return new WebserviceEndpoint();
	}

	static public void addComparator(BeanComparator c)
	{
		comparators.add(c);
	}

	static public void removeComparator(BeanComparator c)
	{
		comparators.remove(c);
	}

// Check that the required relationnships are present
	public void validate() throws ValidateException
	{
		// Validating property servletName
		if (getServletName() == null)
			throw new ValidateException("getServletName() == null", ValidateException.FailureType.NULL_VALUE, "servletName", this);	// NOI18N
		// Validating property webserviceEndpoint
		for (int _index = 0; _index < sizeWebserviceEndpoint(); ++_index)
		{
			// Null entries in the endpoint list are skipped rather than reported; only the servlet
			// name is enforced as required.
			WebserviceEndpoint element = getWebserviceEndpoint(_index);
			if (element != null) {
				element.validate();
			}
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		String s;
		BaseBean n;
		str.append(indent);
		str.append(SERVLET_NAME);
		str.append(indent+"\t");
		str.append("<");
		s = this.getServletName();
		// A missing value prints as "null", and any other value is trimmed before printing.
		str.append((s == null?"null":s.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(SERVLET_NAME, 0, str, indent);
		str.append(indent);
		str.append(PRINCIPAL_NAME);
		str.append(indent+"\t");
		str.append("<");
		s = this.getPrincipalName();
		str.append((s == null?"null":s.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(PRINCIPAL_NAME, 0, str, indent);
		str.append(indent);
		// The header shows the element count, so two endpoints print as WebserviceEndpoint[2]
		// followed by entries #0: and #1:, each nested one tab deeper.
		str.append(WEBSERVICE_ENDPOINT+"["+this.sizeWebserviceEndpoint()+"]");
		for (int i=0; i<this.sizeWebserviceEndpoint(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (BaseBean) this.getWebserviceEndpoint(i);
			if (n != null)
				((BaseBean) n).dump(str, indent+"\t");
			else
				str.append(indent+"\tnull");
			this.dumpAttributes(WEBSERVICE_ENDPOINT, i, str, indent);
		}
	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("Servlet\n");
		// The indent begins with a newline, so every indent appended by dump also starts a new
		// output line.
		this.dump(str, "\n  ");
		return str.toString();
	}
}
