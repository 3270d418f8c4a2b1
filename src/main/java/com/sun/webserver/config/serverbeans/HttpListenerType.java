package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for an http-listener element: its required name (the value a virtual server's
 * http-listener-name refers to), its required port and an optional ssl child. A listener without
 * ssl serves plain HTTP.
 */
public class HttpListenerType extends ConfigBean {
	/**
	 * Shared by every HttpListenerType instance, so addComparator and removeComparator affect all
	 * beans of this type at once.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	public static final String NAME = "Name";	// NOI18N
	public static final String PORT = "Port";	// NOI18N
	public static final String SSL = "Ssl";	// NOI18N
	public HttpListenerType() {
		this(1);
	}
	public HttpListenerType(int options) {
		super(comparators, runtimeVersion);
		initPropertyTables(3);
		// name and port are required, and validate throws NULL_VALUE while either is unset.
		createProperty("name", NAME, 65824, String.class);
		createProperty("port", PORT, 65824, BigInteger.class);
		createProperty("ssl", SSL, 66064, SslType.class);
		this.initialize(options);
	}
	void initialize(int options) {
	}
	// This attribute is mandatory
	public void setName(String value) {
		setValue(NAME, value);
	}
	public String getName() {
		String ret = (String)getValue(NAME);
		return ret;
	}
	// This attribute is mandatory
	public void setPort(BigInteger value) {
		setValue(PORT, value);
	}
	public BigInteger getPort() {
		BigInteger ret = (BigInteger)getValue(PORT);
		return ret;
	}
	public void setSsl(SslType value) {
		setValue(SSL, value);
	}
	public SslType getSsl() {
		SslType ret = (SslType)getValue(SSL);
		return ret;
	}
	//
	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	//
	public SslType newSslType() {
		return new SslType();
	}
	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}
	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}
	@Override
	public boolean isMultiple(String propertyName) {
		return false;
	}
	@Override
	public String getDocumentation(String propertyName) {
		if (propertyName.equals("name") || propertyName.equals("Name")) return "/server/http-listener/name";
		if (propertyName.equals("port") || propertyName.equals("Port")) return "/server/http-listener/port";
		return null;
	}
	//
	// Validation methods
	//
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		// Validating property name
		if (getName() == null) {
			throw new ValidateException("getName() == null", ValidateException.FailureType.NULL_VALUE, "name", this);	// NOI18N
		}
		// One or more characters with no whitespace, so "" and "ls 1" fail.
		restrictionFailure = !getName().matches("\\S+");
		if (restrictionFailure)
			throw new ValidateException("getName()" , ValidateException.FailureType.DATA_RESTRICTION, "name", this);
		// Validating property port
		if (getPort() == null) {
			throw new ValidateException("getPort() == null", ValidateException.FailureType.NULL_VALUE, "port", this);	// NOI18N
		}
		// Accepted range is 1 to 65535 inclusive, so 0 and 65536 fail.
		restrictionFailure = getPort().compareTo(new BigInteger("1")) < 0;
		if (restrictionFailure)
			throw new ValidateException("getPort() minInclusive (1)" , ValidateException.FailureType.DATA_RESTRICTION, "port", this);
		restrictionFailure = getPort().compareTo(new BigInteger("65535")) > 0;
		if (restrictionFailure)
			throw new ValidateException("getPort() maxInclusive (65535)" , ValidateException.FailureType.DATA_RESTRICTION, "port", this);
		// Validating property ssl
		if (getSsl() != null) {
			getSsl().validate();
		}
	}
	@Override
	public void dump(StringBuffer str, String indent){
		str.append(indent);
		str.append(NAME);
		str.append(indent + "\t");
		str.append("<");
		str.append((this.getName()==null ? "null" : this.getName().toString().trim()));
		str.append(">\n");
		this.dumpAttributes(NAME, 0, str, indent);
		str.append(indent);
		str.append(PORT);
		str.append(indent + "\t");
		str.append("<");
		str.append((this.getPort()==null ? "null" : this.getPort().toString().trim()));
		str.append(">\n");
		this.dumpAttributes(PORT, 0, str, indent);
		str.append(indent);
		str.append("Ssl");
		BaseBean child = (BaseBean)getSsl();
		if (child != null) {
			child.dump(str, indent + "\t");
		}
		else {
			str.append(indent+"\tnull");
		}
		this.dumpAttributes("Ssl", 0, str, indent);
	}
	@Override
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("HttpListenerType\n");
		// The indent begins with a newline, so each entry in the dump starts on its own line.
		this.dump(str, "\n  ");
		return str.toString();
	}
}
