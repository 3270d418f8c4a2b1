/*
 * Holds an optional authentication method, realm name and nested form-login configuration as
 * single-valued properties of the schema2beans BaseBean store. Getters return null for any of the
 * three that was never set, and dump prints those as null. validate descends into the form-login
 * configuration only when one is present and leaves its checks to FormLoginConfigType.
 * dumpBeanNode wraps dump with the class name as a heading.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class LoginConfigType extends BaseBean
{
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);
	
    public static final String AUTH_METHOD = "AuthMethod";	// NOI18N
	public static final String REALM_NAME = "RealmName";	// NOI18N
	public static final String FORM_LOGIN_CONFIG = "FormLoginConfig";	// NOI18N
    public LoginConfigType() {
	// Passes options 1; initialize ignores it here, so all three fields start unset.
	this(1);
    }

    public LoginConfigType(int options)
    {
	super(comparators, runtimeVersion);
	// One table slot per property created below: auth method, realm name and form-login config.
	initPropertyTables(3);
	this.createProperty("auth-method", 	// NOI18N
			AUTH_METHOD, 
			65808, 
			java.lang.String.class);
	this.createProperty("realm-name", 	// NOI18N
			REALM_NAME, 
			65808, 
			java.lang.String.class);
	// Registers an id attribute on the realm-name element, so that element can carry an id
	// alongside its text.
	this.createAttribute(REALM_NAME, "id", "Id", 
						513, 
						null, null);
	this.createProperty("form-login-config", 	// NOI18N
			FORM_LOGIN_CONFIG, 
			66064, 
			FormLoginConfigType.class);
	// The nested form-login-config element gets its own id attribute in the same way.
	this.createAttribute(FORM_LOGIN_CONFIG, "id", "Id", 
						513, 
						null, null);
		
		
	this.initialize(options);
    }

    void initialize(int options)
    {
    }

    // This attribute is optional
    public void setAuthMethod(String value) {
	this.setValue(AUTH_METHOD, value);
    }

    public String getAuthMethod() {
	return (String)this.getValue(AUTH_METHOD);
    }

    // This attribute is optional
    public void setRealmName(String value) {
	this.setValue(REALM_NAME, value);
    }

    public String getRealmName() {
	return (String)this.getValue(REALM_NAME);
    }

    // This attribute is optional
    public void setFormLoginConfig(FormLoginConfigType value) {
	this.setValue(FORM_LOGIN_CONFIG, value);
    }

    public FormLoginConfigType getFormLoginConfig() {
	return (FormLoginConfigType)this.getValue(FORM_LOGIN_CONFIG);
    }

    /**
     * Only constructs a new FormLoginConfigType; it becomes part of this bean once it is passed to
     * setFormLoginConfig.
     */
    public FormLoginConfigType newFormLoginConfigType()
    {
	return new FormLoginConfigType();
    }

    public static void addComparator(BeanComparator bc)
    {
	comparators.add(bc);
    }

    public static void removeComparator(BeanComparator bc)
    {
	comparators.remove(bc);
    }

    //
    // Check required elements and value restrictions
    //
    public void validate() throws ValidateException {
	boolean restrictionFailure = false;
	boolean restrictionPassed = false;
	if (this.getRealmName() != null) {
	    if (restrictionFailure) {
		throw new ValidateException(
		    "getRealmName() whiteSpace (collapse)", // NOI18N
		    ValidateException.FailureType.DATA_RESTRICTION,
		    "realmName", this); // NOI18N
	    }
	}
	// A missing form-login configuration is allowed; when one is present, any ValidateException
	// from its checks propagates out of this method unchanged.
	if (this.getFormLoginConfig() != null) {
	    this.getFormLoginConfig().validate();
	}
    }

    //
    // Dump the content of this bean into the given buffer
    //
    @Override
    public void dump(StringBuffer str, String indent){
	String s;
	BaseBean n;
	str.append(indent);
	str.append(AUTH_METHOD);
	str.append(indent+"\t");
	str.append("<");
	s = (String) this.getAuthMethod();
	str.append((s == null ? "null":s.toString().trim())); // NOI18N
	str.append(">\n");
	this.dumpAttributes(AUTH_METHOD, 0, str, indent);
	str.append(indent);
	str.append(REALM_NAME);
	str.append(indent+"\t");
	str.append("<");
	s = (String) this.getRealmName();
	str.append((s == null ? "null":s.toString().trim())); // NOI18N
	str.append(">\n");
	this.dumpAttributes(REALM_NAME, 0, str, indent);
	str.append(indent);
	str.append(FORM_LOGIN_CONFIG);
	// The nested bean dumps itself one tab deeper; when unset, a tab and null are written instead.
	n = (BaseBean) this.getFormLoginConfig();
	if (n != null) {
	    n.dump(str, indent + "\t");
	} else {
	    str.append(indent+"\tnull");
	}
	// Index 0 because form-login-config is single-valued.
	this.dumpAttributes(FORM_LOGIN_CONFIG, 0, str, indent);

    }
    @Override
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("LoginConfigType\n");
	this.dump(str, "\n  ");	// NOI18N
	return str.toString();
    }
}
