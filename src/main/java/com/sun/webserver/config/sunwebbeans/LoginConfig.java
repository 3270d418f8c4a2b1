/*
 * Holds one auth-method string as a schema2beans bean: the constructor registers it, getAuthMethod
 * reads it back, validate rejects a missing value, and dump writes it out.
 */
package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for the login-config of a webservice endpoint: one mandatory auth-method string.
 */
public class LoginConfig extends BaseBean {

	/**
	 * Static, so every LoginConfig passes this same Vector to the base constructor.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String AUTH_METHOD = "AuthMethod";	// NOI18N

	public LoginConfig() {
		this(1);
	}

	public LoginConfig(int options) {
		super(comparators, runtimeVersion);
		// 1 property
		this.initPropertyTables(1);
		// The property must be registered before getAuthMethod can look it up by AUTH_METHOD.
		this.createProperty("auth-method", AUTH_METHOD, 65824, String.class);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	public String getAuthMethod() {
		return (String) getValue(AUTH_METHOD);
	}

	/**
	 * Only null fails here, so an empty string passes.
	 */
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property authMethod
		if (getAuthMethod() == null) {
			throw new ValidateException("getAuthMethod() == null", ValidateException.FailureType.NULL_VALUE, "authMethod", this);	// NOI18N
		}
	}

	// Dump the content of this bean into the given buffer.
	@Override
	public void dump(StringBuffer str, String indent) {
		String s;
		Object o;
		s = "AuthMethod";	// NOI18N
		str.append(indent);
		str.append(s);
		str.append(indent + "\t");
		str.append("<");
		o = getAuthMethod();
		// The value is trimmed for display only, and a missing one prints as "null".
		str.append(o == null ? "null" : o.toString().trim());	// NOI18N
		str.append(">\n");
		this.dumpAttributes(AUTH_METHOD, 0, str, indent);

  }

}
