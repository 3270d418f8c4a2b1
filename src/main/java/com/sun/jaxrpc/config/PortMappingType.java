/*
 * Holds a mapping between a port name and a Java port name as two single-valued string properties,
 * each bound to an XML element and carrying an id attribute, on top of the schema2beans BaseBean
 * store. The constructor registers both properties with BaseBean, and the getters and setters then
 * read and write them under the key constants. validate rejects a bean missing either value, and
 * dumpBeanNode renders both through dump as text for debugging.
 */
package com.sun.jaxrpc.config;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class PortMappingType extends BaseBean
{
	/**
	 * Shared by every instance: each constructor passes this same Vector to BaseBean, so
	 * addComparator and removeComparator change it for the whole class.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	/**
	 * Key used with setValue and getValue; the XML element name is given separately in the
	 * constructor.
	 */
	public static final String PORT_NAME = "PortName";	// NOI18N
	public static final String JAVA_PORT_NAME = "JavaPortName";	// NOI18N

	public PortMappingType() {
		this(1);	// use default values
	}

	public PortMappingType(int options)
	{
		super(comparators, runtimeVersion);
		// Sized for the two createProperty calls that follow; keep the count in step when adding a
		// property.
		this.initPropertyTables(2);
		this.createProperty("port-name", 
			PORT_NAME, 
			65824, 
			java.lang.String.class);
		this.createAttribute(PORT_NAME, "id", "Id", 
						513,
						null, null);
		this.createProperty("java-port-name", 
			JAVA_PORT_NAME, 
			65824, 
			java.lang.String.class);
		this.createAttribute(JAVA_PORT_NAME, "id", "Id", 
						513,
						null, null);
		this.initialize(options);
	}

	void initialize(int options)
	{
	}

	// This attribute is mandatory
	public void setPortName(String value) {
		this.setValue(PORT_NAME, value);
	}

	public String getPortName() {
		return (String)this.getValue(PORT_NAME);
	}

	// This attribute is mandatory
	public void setJavaPortName(String value) {
		this.setValue(JAVA_PORT_NAME, value);
	}

	public String getJavaPortName() {
		return (String)this.getValue(JAVA_PORT_NAME);
	}

	// Register a BeanComparator
	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	// Remove a registered BeanComparator
	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	// Check all required properties
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		// Validating property portName
		if (getPortName() == null) {
			// Checks run in order and stop at the first failure, so a bean missing both names
			// reports only portName.
			throw new ValidateException("getPortName() == null", ValidateException.FailureType.NULL_VALUE, "portName", this);	// NOI18N
		}
		if (restrictionFailure)
			throw new ValidateException("getPortName() whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "portName", this);	// NOI18N
		// Validating property javaPortName
		if (getJavaPortName() == null) {
			throw new ValidateException("getJavaPortName() == null", ValidateException.FailureType.NULL_VALUE, "javaPortName", this);	// NOI18N
		}
		if (restrictionFailure)
			throw new ValidateException("getJavaPortName() whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "javaPortName", this);	// NOI18N
	}

	// Dump the content of this bean into the given buffer
	@Override
	public void dump(StringBuffer str, String indent){
		String s;
		str.append(indent);
		str.append(PORT_NAME);
		str.append(indent+"\t");
		str.append("<");
		s = this.getPortName();
		// Values are trimmed, and a missing value prints as the word null; with the "\n  " indent
		// from dumpBeanNode, a port name "p1" yields "\n  PortName\n  \t<p1>\n".
		str.append((s == null)?"null":s.toString().trim()); // NOI18N
		str.append(">\n");
		this.dumpAttributes(PORT_NAME, 0, str, indent);

		str.append(indent);
		str.append(JAVA_PORT_NAME);
		str.append(indent+"\t");
		str.append("<");
		s = this.getJavaPortName();
		str.append((s == null)?"null":s.toString().trim()); // NOI18N
		str.append(">\n");
		this.dumpAttributes(JAVA_PORT_NAME, 0, str, indent);

	}
	@Override
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("PortMappingType\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
