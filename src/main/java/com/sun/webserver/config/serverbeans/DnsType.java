/*
 * Holds a server's DNS settings: an enabled flag, an async flag and a numeric timeout. The values
 * live in the property tables of ConfigBean rather than in fields, and every accessor reads or
 * writes them through getValue and setValue keyed by the constants below. validate checks the
 * timeout's range and precision, and dump with dumpBeanNode renders the current values as indented
 * text.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigDecimal;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class DnsType extends ConfigBean {

    private static final Version runtimeVersion = new Version(5, 0, 0);
    /**
     * One Vector is shared by every instance and handed to each instance's super constructor;
     * addComparator and removeComparator change that same Vector.
     */
    static Vector comparators = new Vector();
    public static final String ENABLED = "Enabled";	// NOI18N
    public static final String ASYNC = "Async";	// NOI18N
    public static final String TIMEOUT = "Timeout";	// NOI18N

    public DnsType() {
	this(Common.USE_DEFAULT_VALUES);
    }

    public DnsType(int options) {
	super(comparators, runtimeVersion);
	// Sized for the three properties registered next. Each registration pairs the XML name with
	// the bean name the accessors use and the value class stored.
	initPropertyTables(3);
	this.createProperty("enabled", ENABLED, 
		197392, Boolean.class);
	this.createProperty("async", ASYNC, 
		197392, Boolean.class);
	this.createProperty("timeout", TIMEOUT, 
		65808, BigDecimal.class);
	this.initialize(options);
    }

    void initialize(int options) {

    }

    public void setEnabled(boolean value) {
	setValue(ENABLED, (value?Boolean.TRUE:Boolean.FALSE));
    }

    /**
     * When unset, this falls back to the library's boolean scalar default, not to getDefaultValue,
     * so a null is never unboxed.
     */
    public boolean isEnabled() {
	Boolean ret = (Boolean) getValue(ENABLED);
	if (ret == null) {
	    ret = (Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
	}
	return ret.booleanValue();
    }

    public void setAsync(boolean value) {
	setValue(ASYNC, (value?Boolean.TRUE:Boolean.FALSE));
    }

    public boolean isAsync() {
	Boolean ret = (Boolean) getValue(ASYNC);
	if (ret == null) {
	    ret = (Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
	}
	return ret.booleanValue();
    }

    public void setTimeout(BigDecimal value) {
		setValue(TIMEOUT, value);
    }

    /**
     * Returns null when unset, with no fallback, so callers and validate must handle null.
     */
    public BigDecimal getTimeout() {
	return (BigDecimal) getValue(TIMEOUT);
    }

    public static void addComparator(BeanComparator bc) {
	comparators.add(bc);
    }

    public static void removeComparator(BeanComparator bc) {
	comparators.remove(bc);
    }
    // Default value management
    public Object getDefaultValue(String propertyName) {
	// Accepts either the XML name or the bean name, so "timeout" and "Timeout" both give 12, and
	// any unknown name gives null.
	try {
	    Object o = null;
	    if (propertyName.equals("enabled") || propertyName.equals(ENABLED)) {
		o = new Boolean("true");
	    } else if (propertyName.equals("async") || propertyName.equals(ASYNC)) {
		o = new Boolean("false");
	    } else if (propertyName.equals("timeout") || propertyName.equals(TIMEOUT)) {
		o = new BigDecimal("12");
	    }
	    return o;
	} catch (Throwable t) {}
	return null;
    }

    public boolean isMultiple(String name) {
	return false;
    }
    public String getDocumentation(String elementOrAttributeName) {
	if (elementOrAttributeName.equals("timeout") || elementOrAttributeName.equals(TIMEOUT)) {
	    return "/server/dns/timeout";
	}
	return null;
    }
    public void validate() throws ValidateException {
	boolean restrictionFailure = false;
	boolean restrictionPassed = false;
	
		// A null timeout skips every check below, so the property is optional. The checks run
		// minimum, maximum, then fraction digits, and the first failure throws.
		if (this.getTimeout() != null) {
			restrictionFailure = false;
			// minInclusive = 0.001
			restrictionFailure = !((this.getTimeout().compareTo(new BigDecimal("0.001")) >= 0));
			if (restrictionFailure)
				throw new ValidateException("getTimeout() minInclusive (0.001)", ValidateException.FailureType.DATA_RESTRICTION, "timeout", this);
			// maxInclusive = 3600
			restrictionFailure = false;
			restrictionFailure = !((this.getTimeout().compareTo(new BigDecimal("3600")) <= 0));
			if (restrictionFailure)
				throw new ValidateException("getTimeout() maxInclusive (3600)", ValidateException.FailureType.DATA_RESTRICTION, "timeout", this);
			// fractionDigits = 3
			restrictionFailure = false;
			// Precision is counted on the decimal string, so trailing zeros count: 1.2345 leaves
			// 2345, four digits, and fails, and 1.5000 fails too although it equals 1.5, while
			// 1.500 passes.
			String bdstr = this.getTimeout().toString();
			int bdi = bdstr.indexOf('.');
			if (bdi>=0) {					// if there is a decimal part
				bdstr = bdstr.substring(bdi+1, bdstr.length());
				int nbdigits = 0;			// need to count the number of real digits
				for (int bdj=0; bdj<bdstr.length(); bdj++) {
					if (Character.isDigit(bdstr.charAt(bdj))) {
						nbdigits++;
						if (nbdigits>3) { restrictionFailure = true; break; }
					}
				}
			}
			if (restrictionFailure)
				throw new ValidateException("getTimeout() fractionDigits (3)", ValidateException.FailureType.DATA_RESTRICTION, "timeout", this);
		}
    }
    /**
     * Booleans are written bare, while the timeout goes in angle brackets, with null written as
     * the word null. Each entry puts its value after indent plus a tab.
     */
    public void dump(StringBuffer str, String indent){
	Object o;
	str.append(indent);
	str.append("Enabled");	// NOI18N
	str.append(indent+"\t");	// NOI18N
	str.append((this.isEnabled()?"true":"false"));
	this.dumpAttributes(ENABLED, 0, str, indent);
	
	str.append(indent);
	str.append("Async");	// NOI18N
	str.append(indent+"\t");	// NOI18N
	str.append((this.isAsync()?"true":"false"));
	this.dumpAttributes(ASYNC, 0, str, indent);
	
	str.append(indent);
	str.append("Timeout");	// NOI18N
	str.append(indent+"\t");	// NOI18N
	str.append("<");	// NOI18N
	o = this.getTimeout();
	if (o != null)
	    str.append(o.toString().trim());
	else
	    str.append("null");
	str.append(">\n");
	this.dumpAttributes(TIMEOUT, 0, str, indent);
    }

    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("DnsType\n");
	// The indent begins with a newline, so each property starts on its own line under the class
	// name.
	this.dump(str, "\n  ");
	return str.toString();
    }
}
