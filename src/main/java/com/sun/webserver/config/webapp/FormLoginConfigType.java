/*
 * Holds the two pages used for form-based login, a login page and an error page, as required
 * string properties of a schema2beans bean. The accessors read and write BaseBean's keyed store.
 * validate requires both pages to be present and to begin with a slash, and dump/dumpBeanNode
 * print both values trimmed.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class FormLoginConfigType extends BaseBean {

	/**
	 * Shared by all instances and passed to BaseBean; the static add/remove methods change it for
	 * each bean built afterwards.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String FORM_LOGIN_PAGE = "FormLoginPage";	// NOI18N

	public static final String FORM_ERROR_PAGE = "FormErrorPage";	// NOI18N



	public FormLoginConfigType() {
		this(1);
	}

	public FormLoginConfigType(int options)
	{
		super(comparators, runtimeVersion);
		initPropertyTables(2);
		this.createProperty("form-login-page", 
						FORM_LOGIN_PAGE, 
						65824, 
						String.class);
		this.createProperty("form-error-page", 
						FORM_ERROR_PAGE, 
						65824, 
						String.class);
		this.initialize(options);
	}

	// Hook for setting default values of the properties
	void initialize(int options) {

	}

	// This attribute is mandatory
	public void setFormLoginPage(String value) {
		this.setValue(FORM_LOGIN_PAGE, value);
	}

	public String getFormLoginPage() {
		return (String)this.getValue(FORM_LOGIN_PAGE);
	}

	// This attribute is mandatory
	public void setFormErrorPage(String value) {
		this.setValue(FORM_ERROR_PAGE, value);
	}

	public String getFormErrorPage() {
		return (String)this.getValue(FORM_ERROR_PAGE);
	}

	public static void addComparator(BeanComparator bc) {
		comparators.add(bc);
	}

	public static void removeComparator(BeanComparator bc) {
		comparators.remove(bc);
	}

// Validation code
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property formLoginPage
		if ( getFormLoginPage() == null ) {
			throw new ValidateException("getFormLoginPage() == null", ValidateException.FailureType.NULL_VALUE, "formLoginPage", this);	// NOI18N
		}
		restrictionPassed = false;
		// Match str.matches("/.*") on formLoginPage
		restrictionFailure = !getFormLoginPage().matches("/.*");
		if (restrictionFailure)
			throw new ValidateException("getFormLoginPage()", ValidateException.FailureType.DATA_RESTRICTION, "formLoginPage", this);	// NOI18N
		// Validating property formErrorPage
		if ( getFormErrorPage() == null ) {
			throw new ValidateException("getFormErrorPage() == null", ValidateException.FailureType.NULL_VALUE, "formErrorPage", this);	// NOI18N
		}
		restrictionPassed = false;
		// Match str.matches("/.*") on formErrorPage
		restrictionFailure = !getFormErrorPage().matches("/.*");
		if (restrictionFailure)
			throw new ValidateException("getFormErrorPage()", ValidateException.FailureType.DATA_RESTRICTION, "formErrorPage", this);	// NOI18N
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		// Prints each page as a name line followed by its trimmed value in angle brackets, or null
		// when the page is missing.
		Object o;
		str.append(indent);
		str.append("FormLoginPage");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getFormLoginPage();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(FORM_LOGIN_PAGE, 0, str, indent);

		str.append(indent);
		str.append("FormErrorPage");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getFormErrorPage();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(FORM_ERROR_PAGE, 0, str, indent);

	}
	/**
	 * The class name goes on its own line, and the "\n  " indent starts each property on a fresh
	 * line.
	 */
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("FormLoginConfigType\n");
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
