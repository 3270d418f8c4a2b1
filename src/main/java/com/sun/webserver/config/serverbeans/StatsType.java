/*
 * Holds a server's statistics settings in one bean: an optional enabled flag, a decimal interval
 * and a profiling flag, all kept in the inherited property table that the constructor builds. The
 * boolean getters fall back to a library scalar default when a flag is unset, while
 * getDefaultValue separately reports the schema defaults of true, 5 and true. validate checks the
 * interval's range and precision and throws on the first violation. dump and dumpBeanNode render
 * the current values as indented text.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class StatsType extends ConfigBean {
	/**
	 * One list shared by every instance of this class and handed to each superclass constructor;
	 * addComparator and removeComparator change this one list in place.
	 */
	static Vector comparators = new Vector();
	private final static Version runtimeVersion = new Version(5, 0, 0);

	public final static String ENABLED = "Enabled";	// NOI18N
	public final static String INTERVAL = "Interval";	// NOI18N
	public final static String PROFILING = "Profiling";	// NOI18N

	public StatsType() {
		this(1);
	}

	public StatsType(int options) {
		super(comparators, runtimeVersion);
		// Properties
		this.initPropertyTables(3);

		// The count of three given to initPropertyTables equals the number of createProperty calls
		// here, so update both together. Each property is registered under its dashed schema name
		// and its constant, and getDefaultValue and getDocumentation accept either spelling.
		this.createProperty("enabled", 	// NOI18N
			ENABLED, 
			197392,
			Boolean.class);
		this.createProperty("interval", 	// NOI18N
			INTERVAL, 
			65808,
			java.math.BigDecimal.class);
		this.createProperty("profiling", 	// NOI18N
			PROFILING, 
			197392,
			Boolean.class);
		this.initialize(options);
	}

	// Setting the default values of the properties
	void initialize(int options) {

	}

	// This attribute is optional
	public void setEnabled(boolean value) {
		setValue(ENABLED, value?Boolean.TRUE:Boolean.FALSE);
	}

	// This attribute is optional
	public boolean isEnabled() {
		// An unset flag reads back as null, so the library's scalar boolean default is used;
		// getDefaultValue's true is not consulted by this getter.
		Boolean ret = (Boolean)getValue(ENABLED);
		if (ret == null) ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret.booleanValue();
	}

	// This attribute is optional
	public void setInterval(java.math.BigDecimal value) {
		setValue(INTERVAL, value);
	}

	// This attribute is optional
	public java.math.BigDecimal getInterval() {
		// Returns null when unset, with no default substituted, so callers must handle null.
		return (java.math.BigDecimal)getValue(INTERVAL);
	}

	// This attribute is optional
	public void setProfiling(boolean value) {
		setValue(PROFILING, value?Boolean.TRUE:Boolean.FALSE);
	}

	// This attribute is optional
	public boolean isProfiling() {
		Boolean ret = (Boolean)getValue(PROFILING);
		if (ret == null) ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret.booleanValue();
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	@Override
	public Object getDefaultValue(String propName) {
		// A null propName makes equals throw, and the catch turns that into a null result, as it
		// does for any unknown name.
		try {
			if (propName.equals("enabled") || propName.equals(ENABLED)) return new Boolean("true");	// NOI18N
			if (propName.equals("interval") || propName.equals(INTERVAL)) return new java.math.BigDecimal("5");	// NOI18N
			if (propName.equals("profiling") || propName.equals(PROFILING)) return new Boolean("true");	// NOI18N
		} catch (Throwable t) {
			return null;
		}
		return null;
	}

	@Override
	public boolean isMultiple(String propName) {
		return false;
	}

	@Override
	public String getDocumentation(String propName) {
		// Only the interval has a documentation path; both flags return null.
		if (propName.equals("interval") || propName.equals(INTERVAL)) return "/server/stats/interval"; // NOI18N
		return null;
	}

	// Throws ValidateException if invalid
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		
		// A missing interval is allowed and skips every check. Each check throws as soon as it
		// fails, so restrictionFailure is still false whenever a later guard is reached.
		if (getInterval() != null) {
		if (!restrictionFailure) {
		// compareTo ignores scale, so 0.001 and 0.0010 both sit exactly on the lower bound and
		// pass, and 3600.000 passes the upper one.
		restrictionPassed = false;
		// minInclusive
		restrictionFailure = !(getInterval().compareTo(new java.math.BigDecimal("0.001")) >= 0);
		if (restrictionFailure) {
			throw new ValidateException("getInterval() minInclusive (0.001)", ValidateException.FailureType.DATA_RESTRICTION,"interval", this); // NOI18N
			}
		}
		
		if (!restrictionFailure) {
		restrictionPassed = false;
		// maxInclusive
		restrictionFailure = !(getInterval().compareTo(new java.math.BigDecimal("3600")) <= 0);
		if (restrictionFailure) {
			throw new ValidateException("getInterval() maxInclusive (3600)", ValidateException.FailureType.DATA_RESTRICTION,"interval", this); // NOI18N
			}
		}
		
		if (!restrictionFailure) {
		restrictionPassed = false;
		// fractionDigits: at most 3 digits after the decimal point
		String intervalText = getInterval().toString();
		// The digits are counted from toString, so scale matters: 2.5 passes, 0.0015 fails with
		// four fraction digits, and 1.5000 also fails although its value equals 1.5.
		int dot = intervalText.indexOf(".");
		if (dot >= 0) {
			String fraction = intervalText.substring(dot+1, intervalText.length());
			int digits = 0;
			for (int _i = 0; _i < fraction.length(); _i++) {
				if (Character.isDigit(fraction.charAt(_i)) && ++digits > 3) {
					restrictionFailure = true;
					break;
				}
			}
		}
		if (restrictionFailure) {
			throw new ValidateException("getInterval() fractionDigits (3)", ValidateException.FailureType.DATA_RESTRICTION,"interval", this); // NOI18N
			}
		}
		
		}
		
	}

	// Dump the content of this bean into the buffer
	@Override
	public void dump(StringBuffer str, String indent){
		// Each property is written as the indent, its name, the indent plus a tab, then its value.
		// Non-boolean values go in angle brackets followed by a newline, and null prints as null.
		// Flags go through isEnabled and isProfiling, so an unset flag shows its fallback rather
		// than null.
		Object o;
		str.append(indent);
		str.append("Enabled"); // NOI18N
		str.append(indent+"\t");
		str.append(this.isEnabled()?"true":"false"); // NOI18N
		this.dumpAttributes(ENABLED, 0, str, indent);
		str.append(indent);
		str.append("Interval"); // NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getInterval();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(INTERVAL, 0, str, indent);
		str.append(indent);
		str.append("Profiling"); // NOI18N
		str.append(indent+"\t");
		str.append(this.isProfiling()?"true":"false"); // NOI18N
		this.dumpAttributes(PROFILING, 0, str, indent);
	}
	@Override
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("StatsType\n");
		// The indent is a newline plus two spaces, so with an interval of 5 the entry reads:
		// newline, two spaces, Interval, newline, two spaces, tab, <5>, newline.
		this.dump(str, "\n  ");
		return str.toString();
	}
}
