/*
 * Keeps an optional enabled flag and an optional BigDecimal interval in the inherited ConfigBean
 * property store under the Enabled and Interval keys. getDefaultValue reports true and 30 for
 * them. validate limits the interval to 0.001..3600 with at most three fraction digits, and dump
 * and dumpBeanNode render both values as text.
 */
package com.sun.webserver.config.serverbeans;

import java.math.BigDecimal;
import java.util.Vector;

import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class QosType extends com.sun.webserver.config.ConfigBean {

	/**
	 * Static, so one list serves every instance; the add and remove methods below change it for
	 * all of them.
	 */
	static Vector comparators = new Vector();
	private final static Version runtimeVersion = new Version(5, 0, 0);
	// This attribute is optional
	public static final String ENABLED = "Enabled";	// NOI18N

	// This attribute is optional
	public static final String INTERVAL = "Interval";	// NOI18N

	public QosType() {
		this(1);
	
	}

	public QosType(int options) {
		super(comparators, runtimeVersion);
		this.initPropertyTables(2);
		// Properties
		this.createProperty("enabled", 
			ENABLED, 
			197392, 
			Boolean.class);
		this.createProperty("interval", 
			INTERVAL, 
			65808, 
			java.math.BigDecimal.class);
		this.initialize(options);
	}

	// No additional setup is needed
	void initialize(int options) {
	}

	// This attribute is optional
	public void setEnabled(boolean value) {
		this.setValue(ENABLED, (value ? Boolean.TRUE : Boolean.FALSE));
	}

	public boolean isEnabled() {
		// An unset flag falls back to Common.defaultScalarValue for the boolean type, not to the
		// true that getDefaultValue reports for enabled.
		Boolean ret = (Boolean)this.getValue(ENABLED);
		if (ret == null) ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret.booleanValue();
	}

	// This attribute is optional
	public void setInterval(java.math.BigDecimal value) {
		this.setValue(INTERVAL, value);
	}

	public java.math.BigDecimal getInterval() {
		return (java.math.BigDecimal)this.getValue(INTERVAL);
	}

	public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.remove(c);
	}
	/**
	 * The defaults are true for enabled and 30 for interval, each matched by its XML or Java name.
	 * Other names give null, and any exception, such as from a null name, is caught and also gives
	 * null.
	 */
	public Object getDefaultValue(String propertyName) {
	Object obj = null;
	
		try {
		 if (propertyName.equals("enabled")  
			 || propertyName.equals("Enabled") ) { 
			obj = new Boolean("true");//default value
		 }else if (propertyName.equals("interval")  
			 || propertyName.equals("Interval") ) { 
			obj = new BigDecimal("30");//default value
		 }
		} catch (Throwable t) {
			obj = null;
		}
	return obj;
	}

	public boolean isMultiple(String propertyName) {
		return false;	
	}

	/**
	 * Only interval has a documentation path; enabled and any other name give null.
	 */
	@Override
	public String getDocumentation(String propertyName) {
		if (propertyName.equals("interval") || propertyName.equals("Interval")) {	// NOI18N 
			return "/server/qos/interval";

		}else {
			return null;
		}
	}
	/**
	 * An unset interval skips all checks. Otherwise the inclusive bounds reject 0 and 3600.5 but
	 * accept 0.001 and 3600, and the first failure throws.
	 */
	public void validate() throws ValidateException {
		// validating property interval
		if (getInterval() != null) {	// NOI18N
			boolean restrictionFailure = false;
			// Restriction "TypeMinInclusiveRestriction" on interval
			if (getInterval().compareTo(new BigDecimal("0.001")) < 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getInterval() minInclusive (0.001)", ValidateException.FailureType.DATA_RESTRICTION, "interval", this);
			}
			restrictionFailure = false;
			// Restriction "TypeMaxInclusiveRestriction" on interval
			if (getInterval().compareTo(new BigDecimal("3600")) > 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getInterval() maxInclusive (3600)", ValidateException.FailureType.DATA_RESTRICTION, "interval", this);
			}
			restrictionFailure = false;
			// Restriction "TypeFractionDigitsRestriction" on interval
			String tmpStr= new String(getInterval().toString());
			int idxDecimal = tmpStr.indexOf('.');
			if (idxDecimal >= 0) {
				String afterDecimal = tmpStr.substring(idxDecimal+1,tmpStr.length());
				int cntDecimal = 0;
				for(int i = 0; i<afterDecimal.length();i++){
					if (Character.isDigit(afterDecimal.charAt(i)))
						cntDecimal++;
					if(cntDecimal > 3) {
						restrictionFailure = true;
						break;
					}
				}
			}
			if (restrictionFailure) {
				throw new ValidateException("getInterval() fractionDigits (3)", ValidateException.FailureType.DATA_RESTRICTION, "interval", this);
			}
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		Object o;
		str.append(indent);
		str.append("Enabled");	// NOI18N
		str.append(indent + "\t");
		// Enabled is written from isEnabled, so an unset flag shows the Common fallback; it gets
		// no angle brackets and no newline, unlike Interval.
		o = this.isEnabled()?"true":"false";
		str.append((o==null?"null":o.toString().trim()));
		str.append("");
		this.dumpAttributes(ENABLED, 0, str, indent);
		str.append(indent);
		str.append("Interval");	// NOI18N
		str.append(indent + "\t");
		str.append("<");
		o = this.getInterval();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(INTERVAL, 0, str, indent);
	}

	// Returns this bean's content as a readable string
	public String dumpBeanNode() {
		// The class name comes first; then dump, with indent "\n  ", puts each field on its own
		// line indented two spaces.
		StringBuffer str = new StringBuffer();
		str.append("QosType\n");
		this.dump(str, "\n  ");

		return str.toString();
	}

}
