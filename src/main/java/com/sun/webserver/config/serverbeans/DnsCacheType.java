/*
 * Holds DNS cache settings as a schema2beans bean with three single-valued scalars: an enabled
 * flag, a decimal maximum age and an integer entry limit. Each is read and written through the
 * base class's getValue and setValue. getDefaultValue supplies fallbacks by element or bean name,
 * and getDocumentation maps the two limits to path strings. validate enforces their inclusive
 * ranges and a three-digit decimal precision, and dump and dumpBeanNode render the values as
 * indented text.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class DnsCacheType extends ConfigBean {
	/**
	 * Shared by every DnsCacheType. The constructors pass this same Vector to the base class, and
	 * the static add and remove methods change it for the whole class.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	public static final String ENABLED = "Enabled";
	public static final String MAX_AGE = "MaxAge";
	public static final String MAX_ENTRIES = "MaxEntries";
	public DnsCacheType() {
		this(1);
	}
	public DnsCacheType(int options) {
		super(comparators, runtimeVersion);
		// Passes 3, the number of createProperty calls that follow.
		initPropertyTables(3);
		createProperty("enabled", ENABLED, 197392, Boolean.class);
		createProperty("max-age", MAX_AGE, 65808, BigDecimal.class);
		createProperty("max-entries", MAX_ENTRIES, 65808, BigInteger.class);
		this.initialize(options);
	}
	void initialize(int options) {
	}
	// This attribute is a scalar
	public void setEnabled(boolean value) {
		setValue(ENABLED, value ? Boolean.TRUE : Boolean.FALSE);
	}
	public boolean isEnabled() {
		Boolean ret = (Boolean)getValue(ENABLED);
		// Uses the library's boolean scalar default when getValue yields null, so unboxing never
		// sees a null.
		if (ret == null) ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret.booleanValue();
	}
	// This attribute is a scalar
	public void setMaxAge(BigDecimal value) {
		setValue(MAX_AGE, value);
	}
	public BigDecimal getMaxAge() {
		BigDecimal ret = (BigDecimal)getValue(MAX_AGE);
		return ret;
	}
	// This attribute is a scalar
	public void setMaxEntries(BigInteger value) {
		setValue(MAX_ENTRIES, value);
	}
	public BigInteger getMaxEntries() {
		BigInteger ret = (BigInteger)getValue(MAX_ENTRIES);
		return ret;
	}
	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}
	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}
	@Override
	public Object getDefaultValue(String propertyName) {
		// Unknown names, a null name and any Throwable all yield null. The defaults are true, 120
		// and 1024, and each lies inside the ranges validate enforces.
		try {
			Object result = null;
			if (propertyName.equals("enabled") || propertyName.equals("Enabled")) 
				return (Boolean)new Boolean("true");
			if (propertyName.equals("max-age") || propertyName.equals("MaxAge")) 
				return (BigDecimal)new BigDecimal("120");
			if (propertyName.equals("max-entries") || propertyName.equals("MaxEntries")) 
				return (BigInteger)new BigInteger("1024");
			return result;
		} catch (Throwable ex) {
			return null;
		}
	}
	/**
	 * No property repeats, so every name gets false.
	 */
	@Override
	public boolean isMultiple(String propertyName) {
		return false;
	}
	/**
	 * Only MaxAge and MaxEntries have path strings. A null name throws here because nothing
	 * catches it.
	 */
	@Override
	public String getDocumentation(String propertyName) {
		if (propertyName.equals("enabled") || propertyName.equals("Enabled")) return null;
		if (propertyName.equals("max-age") || propertyName.equals("MaxAge")) return "/server/dns-cache/max-age";
		if (propertyName.equals("max-entries") || propertyName.equals("MaxEntries")) return "/server/dns-cache/max-entries";
		return null;
	}
	//
	// Validation methods
	//
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property maxAge
		if (getMaxAge() != null) {
			// The lower bound is 0.001, so 0 and 0.0005 fail while 0.001 passes; the upper bound
			// 604800 is also inclusive.
			restrictionFailure = getMaxAge().compareTo(new java.math.BigDecimal("0.001")) < 0;
			if (restrictionFailure)
				throw new ValidateException("getMaxAge() minInclusive (0.001)" , ValidateException.FailureType.DATA_RESTRICTION, "maxAge", this);
			restrictionFailure = getMaxAge().compareTo(new java.math.BigDecimal("604800")) > 0;
			if (restrictionFailure)
				throw new ValidateException("getMaxAge() maxInclusive (604800)" , ValidateException.FailureType.DATA_RESTRICTION, "maxAge", this);
			// Counts digits after the point in toString, so 120.125 passes but 120.1250 fails on
			// its fourth digit. The check relies on restrictionFailure being false once both range
			// checks have passed.
			String temp = getMaxAge().toString();
			int index = temp.indexOf('.');
			if (index >= 0) {
				String part = temp.substring(index + 1, temp.length());
				int numDigits = 0;
				for (int i = 0; i < part.length(); i++) {
					if (Character.isDigit(part.charAt(i))) {
						numDigits++;
						if (numDigits > 3) {
							restrictionFailure = true;
							break;
						}
					}
				}
			}
			if (restrictionFailure)
				throw new ValidateException("getMaxAge() fractionDigits (3)" , ValidateException.FailureType.DATA_RESTRICTION, "maxAge", this);
		}		// Validating property maxEntries
		if (getMaxEntries() != null) {
			// 1 through 1048576 inclusive, so 0 fails the lower check.
			restrictionFailure = getMaxEntries().compareTo(new java.math.BigInteger("1")) < 0;
			if (restrictionFailure)
				throw new ValidateException("getMaxEntries() minInclusive (1)" , ValidateException.FailureType.DATA_RESTRICTION, "maxEntries", this);
			restrictionFailure = getMaxEntries().compareTo(new java.math.BigInteger("1048576")) > 0;
			if (restrictionFailure)
				throw new ValidateException("getMaxEntries() maxInclusive (1048576)" , ValidateException.FailureType.DATA_RESTRICTION, "maxEntries", this);
		}	}
	@Override
	public void dump(StringBuffer str, String indent){
		// Enabled is written bare from isEnabled. The two limits are trimmed, wrapped in angle
		// brackets and end with a newline, or show null when unset.
		str.append(indent);
		str.append(ENABLED);
		str.append(indent + "\t");
		str.append((this.isEnabled() ? "true" : "false"));
		this.dumpAttributes(ENABLED, 0, str, indent);
		str.append(indent);
		str.append(MAX_AGE);
		str.append(indent + "\t");
		str.append("<");
		str.append((this.getMaxAge()==null ? "null" : this.getMaxAge().toString().trim()));
		str.append(">\n");
		this.dumpAttributes(MAX_AGE, 0, str, indent);
		str.append(indent);
		str.append(MAX_ENTRIES);
		str.append(indent + "\t");
		str.append("<");
		str.append((this.getMaxEntries()==null ? "null" : this.getMaxEntries().toString().trim()));
		str.append(">\n");
		this.dumpAttributes(MAX_ENTRIES, 0, str, indent);
	}
	@Override
	public String dumpBeanNode(){
		// The newline-and-two-spaces indent puts every property on its own line under the
		// DnsCacheType header.
		StringBuffer str = new StringBuffer();
		str.append("DnsCacheType\n");
		this.dump(str, "\n  ");
		return str.toString();
	}
}
