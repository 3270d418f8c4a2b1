/*
 * Holds one auth block's three single-valued string properties, auth-db-name, method and prompt,
 * on top of the shared config bean base. The constructor registers the properties with the base
 * tables, and each getter and setter then reads or writes through those tables by the name
 * constants. getDefaultValue works out fallbacks by evaluating XPath against the owning document,
 * validate checks the name pattern and the method enumeration, and dump and dumpBeanNode render
 * the current values as indented text.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class AuthType extends ConfigBean {
	/**
	 * Static, so every AuthType instance is built with this same list, and addComparator or
	 * removeComparator changes it for all of them.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String AUTH_DB_NAME = "AuthDbName";	// NOI18N
	public static final String METHOD = "Method";	// NOI18N
	public static final String PROMPT = "Prompt";	// NOI18N

	public AuthType() {
		this(1);
	}

	public AuthType(int options) {
		super(comparators, runtimeVersion);
		// Sized for the three createProperty calls below, so adding a property here means raising
		// this count.
		initPropertyTables(3);
		// The second argument must equal the matching constant above, because setValue and
		// getValue look the property up by that name.
		this.createProperty("auth-db-name", 	// NOI18N
			"AuthDbName", 	// NOI18N
			65808, 
			String.class);
		this.createProperty("method", 	// NOI18N
			"Method", 	// NOI18N
			65808, 
			String.class);
		this.createProperty("prompt", 	// NOI18N
			"Prompt", 	// NOI18N
			65808, 
			String.class);
		// Runs only after all properties exist; here it sets no defaults.
		this.initialize(options);
	}

	// No default values are set here
	void initialize(int options) {

	}

	// Setting the value of the property
	public void setAuthDbName(String value) {
			
		this.setValue(AUTH_DB_NAME, value);
	}

	public String getAuthDbName() {
		return (String)this.getValue(AUTH_DB_NAME);
	}

	// Setting the value of the property
	public void setMethod(String value) {
			
		this.setValue(METHOD, value);
	}

	public String getMethod() {
		return (String)this.getValue(METHOD);
	}

	// Setting the value of the property
	public void setPrompt(String value) {
		this.setValue(PROMPT, value);
	}

	public String getPrompt() {
		return (String)this.getValue(PROMPT);
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}
	/**
	 * Any name other than the three known ones returns null. Any Throwable, including a null
	 * propertyName or a failed XPath evaluation, also yields null.
	 */
	public Object getDefaultValue( String propertyName ){
		try {
			Object retVal = null;
			if (propertyName.equals("auth-db-name") || propertyName.equals("AuthDbName")) { // NOI18N
	// An explicit /server/dav/auth value wins; otherwise the server default name is used only if
	// it matches a declared auth-db, else the result stays null.
	if (xpathEvaluateBoolean("/server/dav/auth/auth-db-name", this._getDocumentObj())) { // NOI18N
		retVal = xpathEvaluate("/server/dav/auth/auth-db-name", this._getDocumentObj()); // NOI18N
	} else
	if (xpathEvaluateBoolean("/server/default-auth-db-name = /server/auth-db/name", this._getDocumentObj())) { // NOI18N
		retVal = xpathEvaluate("/server/default-auth-db-name", this._getDocumentObj()); // NOI18N
	}
			}
			if (propertyName.equals("method") || propertyName.equals("Method")) { // NOI18N
	if (xpathEvaluateBoolean("/server/dav/auth/method", this._getDocumentObj())) { // NOI18N
		// Example: with no /server/dav/auth/method in the document, the default is "basic".
		retVal = xpathEvaluate("/server/dav/auth/method", this._getDocumentObj()); // NOI18N
	} else
	retVal = new String("basic"); // NOI18N
			}
			if (propertyName.equals("prompt") || propertyName.equals("Prompt")) { // NOI18N
	if (xpathEvaluateBoolean("/server/dav/auth/prompt", this._getDocumentObj())) { // NOI18N
		retVal = xpathEvaluate("/server/dav/auth/prompt", this._getDocumentObj()); // NOI18N
	} else
	retVal = new String("Sun Java System Web Server WebDAV"); // NOI18N
			}
			return retVal;
		} catch(Throwable ex) { 
			return null;
		}

	}

	/**
	 * Every property here holds a single value, so this returns false for any name.
	 */
	public boolean isMultiple(String propertyName) {
		return false;
	}

	/**
	 * Prompt has no documentation path, so it falls through to null like unknown names.
	 */
	public String getDocumentation(String propertyName) {
		if (propertyName.equals("auth-db-name") || propertyName.equals("AuthDbName")) { // NOI18N
	return "/server/virtual-server/dav-collection/auth/auth-db-name"; // NOI18N
		}
		if (propertyName.equals("method") || propertyName.equals("Method")) { // NOI18N
	return "/server/virtual-server/dav-collection/auth/method"; // NOI18N
		}
		return null;
	}

	/**
	 * Unset (null) values are skipped, and prompt is never checked.
	 */
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		Object inst = null;
		// Validating property authDbName
		inst = getAuthDbName();
		if (inst != null) {
			restrictionPassed = false;
			// Requires one or more non-whitespace characters, so "" and "my db" both fail.
			if (getAuthDbName().matches("\\S+")) {
				restrictionPassed = true;	// at least one pattern succeeded
			}
			restrictionFailure = !restrictionPassed;
			if (restrictionFailure) {
				throw new ValidateException("getAuthDbName()", ValidateException.FailureType.DATA_RESTRICTION, "authDbName", this);
			}
		}
		// Validating property method
		inst = getMethod();
		if (inst != null) {
			restrictionPassed = false;
				Object duplValue_6 = getMethod();
					// The comparison is exact and case-sensitive, so "Basic" fails with
					// ENUM_RESTRICTION.
					String[] values = {"basic","digest","ssl"};
					for(int i = 0; i < values.length; i++) {
						if(values[i].equals(duplValue_6)) {
							restrictionPassed = true;
							break;
						}
					}
			restrictionFailure = !restrictionPassed;
			if (restrictionFailure) {
				throw new ValidateException("getMethod() enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "method", this);
			}
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		// Null values print as "null" and others are trimmed. Index 0 is passed to dumpAttributes
		// because each property is single-valued.
		String s;
		str.append(indent);
		str.append("AuthDbName");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		s = (String)this.getAuthDbName();
		str.append((s == null) ? "null" : s.toString().trim()); // NOI18N
		str.append(">\n");
		this.dumpAttributes(AUTH_DB_NAME, 0, str, indent);

		str.append(indent);
		str.append("Method");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		s = (String)this.getMethod();
		str.append((s == null) ? "null" : s.toString().trim()); // NOI18N
		str.append(">\n");
		this.dumpAttributes(METHOD, 0, str, indent);

		str.append(indent);
		str.append("Prompt");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		s = (String)this.getPrompt();
		str.append((s == null) ? "null" : s.toString().trim()); // NOI18N
		str.append(">\n");
		this.dumpAttributes(PROMPT, 0, str, indent);

	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("AuthType\n");	// NOI18N
		// The "\n  " indent puts each property on its own line, two spaces in.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
