package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for an http-listener element: its required name (the value a virtual server's
 * http-listener-name refers to), its required port and an optional ssl child. A listener without
 * ssl serves plain HTTP.
 */
public class HttpListenerType extends ConfigBean {
	/**
	 * Shared by every HttpListenerType instance and passed to the base class.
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
		// Three, one for each createProperty call below.
		initPropertyTables(3);
		// name and port are required, and validate throws NULL_VALUE while either is unset.
		createProperty("name", NAME, 65824, String.class);
		createProperty("port", PORT, 65824, BigInteger.class);
		// ssl is optional. validate checks it only when present, and never for null.
		createProperty("ssl", SSL, 66064, SslType.class);
		this.initialize(options);
	}
	void initialize(int options) {
	}
	public String getName() {
		String ret = (String)getValue(NAME);
		return ret;
	}
	public BigInteger getPort() {
		BigInteger ret = (BigInteger)getValue(PORT);
		return ret;
	}
	public SslType getSsl() {
		SslType ret = (SslType)getValue(SSL);
		return ret;
	}
	@Override
	public boolean isMultiple(String propertyName) {
		// None of the three repeats, so each is read with the single-value getValue.
		return false;
	}
	//
	// Validation methods
	//
	public void validate() throws ValidateException {
		// Each required value is checked for null before its restriction, because the restriction
		// calls a method on it.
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
		// The BigInteger comparison also catches values too large for an int, such as 4294967296,
		// instead of letting them overflow.
		restrictionFailure = getPort().compareTo(new BigInteger("65535")) > 0;
		if (restrictionFailure)
			throw new ValidateException("getPort() maxInclusive (65535)" , ValidateException.FailureType.DATA_RESTRICTION, "port", this);
		// Validating property ssl
		if (getSsl() != null) {
			// A failure inside ssl fails the listener as well.
			getSsl().validate();
		}
	}
	@Override
	public void dump(StringBuffer str, String indent){
		str.append(indent);
		str.append(NAME);
		str.append(indent + "\t");
		str.append("<");
		// Trimmed only for display.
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
		// A listener without ssl prints null here.
		BaseBean child = (BaseBean)getSsl();
		if (child != null) {
			child.dump(str, indent + "\t");
		}
		else {
			str.append(indent+"\tnull");
		}
		this.dumpAttributes("Ssl", 0, str, indent);
	}
}
