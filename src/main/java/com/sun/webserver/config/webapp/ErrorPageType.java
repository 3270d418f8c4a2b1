/*
 * Holds one error-page mapping as a schema2beans bean: a numeric error code or an exception type
 * name, plus a location. The two selector setters keep the pair mutually exclusive by clearing the
 * other whenever a non-null value is set. validate enforces that exactly one of them is present,
 * that the code has three digits and that the location starts with a slash. dump and dumpBeanNode
 * print the three properties as indented text.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class ErrorPageType extends BaseBean {

	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	// property names
	public static final String ERROR_CODE = "ErrorCode";

	public static final String EXCEPTION_TYPE = "ExceptionType";

	public static final String LOCATION = "Location";



	public ErrorPageType() {
		this(1);
	}

	public ErrorPageType(int options) {
		super(comparators, runtimeVersion);
		initPropertyTables(3);
		// The error code is the only non-String property and is stored as a Long.
		this.createProperty("error-code", ERROR_CODE, 65826, Long.class);
		this.createProperty("exception-type", EXCEPTION_TYPE, 65826, String.class);
		this.createProperty("location", LOCATION, 65824, String.class);
		initialize(options);
	}

	void initialize(int options) {
	}

	public void setErrorCode(Long value) {
		this.setValue(ERROR_CODE, value);
		// The early return on null ends the mutual clearing: setErrorCode(404L) calls
		// setExceptionType(null), which stores null and returns without calling back, so the two
		// setters never loop; setErrorCode(null) clears only the code.
		if (value == null)
			return;
		this.setExceptionType( null);	// adjust value of mutually exclusive property
	}

	public Long getErrorCode() {
		return (Long)this.getValue(ERROR_CODE);
	}

	/**
	 * Setting a class name such as "java.io.IOException" removes any stored error code through the
	 * same pattern.
	 */
	public void setExceptionType(String value) {
		this.setValue(EXCEPTION_TYPE, value);
		if (value == null)
			return;
		this.setErrorCode( null);	// adjust value of mutually exclusive property
	}

	public String getExceptionType() {
		return (String)this.getValue(EXCEPTION_TYPE);
	}

	public void setLocation(String value) {
		this.setValue(LOCATION, value);
	}

	public String getLocation() {
		return (String)this.getValue(LOCATION);
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// The code is checked through its decimal text: 404 gives "404" and passes, 40 gives "40"
		// and 1000 gives "1000" and both fail, and a negative code fails because "-" is not a
		// digit.
		if (this.getErrorCode() != null) {
			// Pattern restriction
			restrictionFailure = true;
			restrictionPassed = false;

			if (this.getErrorCode().toString().matches("\\d{3}")) {	// NOI18N
				restrictionPassed = true;
			}
			restrictionFailure = !restrictionPassed;
			if (restrictionFailure) {
				throw new ValidateException("getErrorCode()", ValidateException.FailureType.DATA_RESTRICTION, "errorCode", this);	// NOI18N
			}
		}
		if (this.getErrorCode() != null && this.getExceptionType() != null) {
			throw new ValidateException("mutually exclusive properties: ErrorCode and ExceptionType", ValidateException.FailureType.MUTUALLY_EXCLUSIVE, "ExceptionType", this);
		}
		if (this.getExceptionType() != null && this.getErrorCode() != null) {
			throw new ValidateException("mutually exclusive properties: ExceptionType and ErrorCode", ValidateException.FailureType.MUTUALLY_EXCLUSIVE, "ErrorCode", this);
		}
		if (this.getLocation() == null) {
			throw new ValidateException("getLocation() == null", ValidateException.FailureType.NULL_VALUE, "location", this);	// NOI18N
		}
		// Pattern restriction
		restrictionFailure = true;
		restrictionPassed = false;

		// matches requires the whole string to fit, so the location must begin with "/":
		// "/error.html" passes and "error.html" fails with DATA_RESTRICTION. getLocation is
		// non-null here because the null check above has already thrown.
		if (this.getLocation().matches("/.*")) {	// NOI18N
			restrictionPassed = true;
		}
		restrictionFailure = !restrictionPassed;
		if (restrictionFailure) {
			throw new ValidateException("getLocation()", ValidateException.FailureType.DATA_RESTRICTION, "location", this);	// NOI18N
		}
		// Runs last, so a bean with neither selector set but a missing or invalid location reports
		// the location failure first.
		if (this.getErrorCode() == null && this.getExceptionType() == null) {
			throw new ValidateException("required properties: getErrorCode() == null && getExceptionType() == null", ValidateException.FailureType.NULL_VALUE, "ExceptionType", this);
		}
	}

	@Override
	public void dump(StringBuffer str, String indent){
		// Both selectors are always printed, so in a bean filled through the setters one of them
		// shows as <null>.
		StringBuffer s = new StringBuffer();
		Object o = null;
		s.append(indent);
		s.append(ERROR_CODE);
		s.append(indent+"\t");
		s.append("<");
		o = this.getErrorCode();
		s.append((o==null?"null":o.toString().trim()));
		s.append(">\n");
		this.dumpAttributes(ERROR_CODE, 0, s, indent);
		s.append(indent);
		s.append(EXCEPTION_TYPE);
		s.append(indent+"\t");
		s.append("<");
		o = this.getExceptionType();
		s.append((o==null?"null":o.toString().trim()));
		s.append(">\n");
		this.dumpAttributes(EXCEPTION_TYPE, 0, s, indent);
		s.append(indent);
		s.append(LOCATION);
		s.append(indent+"\t");
		s.append("<");
		o = this.getLocation();
		s.append((o==null?"null":o.toString().trim()));
		s.append(">\n");
		this.dumpAttributes(LOCATION, 0, s, indent);
		str.append(s.toString());
	}

	@Override
	public String dumpBeanNode(){
		StringBuffer sb = new StringBuffer();
		sb.append("ErrorPageType\n");
		// The indent begins with a newline, so each property appears on its own line indented by
		// two spaces.
		this.dump(sb, "\n  ");
		return sb.toString();
	}

}
