/*
 * Holds a WSDL port name as two required string properties, a namespace URI and a local part,
 * stored in the BaseBean property tables under the NAMESPACEURI and LOCALPART keys. validate
 * rejects the bean when either is null, and dump renders both as indented text.
 */
package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class WsdlPort extends BaseBean
{
	/**
	 * Static and shared by every WsdlPort, so addComparator and removeComparator change comparison
	 * for all instances at once.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String NAMESPACEURI = "NamespaceURI";	// NOI18N
	public static final String LOCALPART = "Localpart";	// NOI18N

	public WsdlPort() {
		this(1);
	}

	public WsdlPort(int options)
	{
		super(comparators, runtimeVersion);
		// The count matches the two createProperty calls that follow.
		initPropertyTables(2);
		this.createProperty("namespaceURI", 
			NAMESPACEURI, 
			65824, String.class);
		this.createProperty("localpart", 
			LOCALPART, 
			65824, String.class);
			this.initialize(options);
	}

	void initialize(int options)
	{
	}

	//
	// This attribute is mandatory
	//
	public void setNamespaceURI(String value)
	{
		this.setValue(NAMESPACEURI, value);
	}

	//
	// This attribute is mandatory
	//
	public String getNamespaceURI()
	{
		return (String)this.getValue(NAMESPACEURI);
	}

	//
	// Return the default value for element
	//
	public String fetchDefaultNamespaceURI()
	{
			// Returns a constant, independent of what setNamespaceURI stored.
			return	(String)"";
	}

	//
	// This attribute is mandatory
	//
	public void setLocalpart(String value)
	{
		this.setValue(LOCALPART, value);
	}

	//
	// This attribute is mandatory
	//
	public String getLocalpart()
	{
		return (String)this.getValue(LOCALPART);
	}

	//
	// Return the default value for element
	//
	public String fetchDefaultLocalpart()
	{
			return	(String)"";
	}


       public static void addComparator(BeanComparator c) {
                comparators.add(c);
        }

        public static void removeComparator(BeanComparator c) {
                comparators.remove(c);
        }

	public void validate() throws ValidateException
	{
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;

		// The namespace URI is checked first, so a bean missing both values reports namespaceURI,
		// not localpart.
		if (getNamespaceURI() == null)
			throw new ValidateException("getNamespaceURI() == null", ValidateException.FailureType.NULL_VALUE, "namespaceURI",
this); // NOI18N
		if (getLocalpart() == null)
			throw new ValidateException("getLocalpart() == null", ValidateException.FailureType.NULL_VALUE, "localpart",
this); // NOI18N
	}

	public void dump(StringBuffer str, String indent){
		Object o;

		str.append(indent);
		str.append("NamespaceURI");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getNamespaceURI();
		// A null value prints as null; otherwise it is trimmed for display only, so " urn:x "
		// shows as <urn:x> while the stored value keeps its spaces.
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(NAMESPACEURI, 0, str, indent);


		str.append(indent);
		str.append("Localpart");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getLocalpart();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(LOCALPART, 0, str, indent);

	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("WsdlPort\n");	// NOI18N
		// The newline-led indent starts each property on its own line, two spaces in.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
