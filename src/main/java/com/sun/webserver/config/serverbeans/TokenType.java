/*
 * Holds a token entry with an optional enabled flag, a required name and an optional PIN string,
 * kept in the inherited property table. validate only requires that the name is set, and
 * getDefaultValue supplies true for enabled. dump and dumpBeanNode write the values as indented
 * text.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class TokenType extends ConfigBean {
	/**
	 * A list shared by every TokenType instance and passed to each superclass constructor;
	 * addComparator and removeComparator change it in place.
	 */
	static Vector comparators = new Vector();
	private final static Version runtimeVersion = new Version(5, 0, 0);

	public final static String ENABLED = "Enabled";	// NOI18N
	public final static String NAME = "Name";	// NOI18N
	public final static String PIN = "Pin";	// NOI18N

	public TokenType() {
		this(1);
	}

	public TokenType(int options) {
		super(comparators, runtimeVersion);
		// Properties
		this.initPropertyTables(3);

		// These three registrations match the count of three passed to initPropertyTables, so add
		// to both together.
		this.createProperty("enabled", 	// NOI18N
			ENABLED, 
			197392,
			Boolean.class);
		this.createProperty("name", 	// NOI18N
			NAME, 
			65824,
			String.class);
		this.createProperty("pin", 	// NOI18N
			PIN, 
			65808,
			String.class);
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
		// An unset flag reads as the library's scalar boolean default, not the true reported by
		// getDefaultValue.
		Boolean ret = (Boolean)getValue(ENABLED);
		if (ret == null) ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret.booleanValue();
	}

	// This attribute is mandatory
	public void setName(String value) {
		setValue(NAME, value);
	}

	// This attribute is mandatory
	public String getName() {
		return (String)getValue(NAME);
	}

	// This attribute is optional
	public void setPin(String value) {
		setValue(PIN, value);
	}

	// This attribute is optional
	public String getPin() {
		return (String)getValue(PIN);
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	@Override
	public Object getDefaultValue(String propName) {
		// Only enabled has a default. A null propName throws inside the try and comes back as
		// null.
		try {
			if (propName.equals("enabled") || propName.equals(ENABLED)) return new Boolean("true");	// NOI18N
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
		// No property of this bean has a documentation path.
		return null;
	}

	// Throws ValidateException if invalid
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		
		// The name is the only field checked. The PIN accepts any value, including null.
		if (getName() == null)
			throw new ValidateException("getName() == null", ValidateException.FailureType.NULL_VALUE,"name", this);	// NOI18N
	}

	// Dump the content of this bean into the buffer
	@Override
	public void dump(StringBuffer str, String indent){
		// enabled is written through isEnabled, so an unset flag shows its fallback. The name and
		// PIN follow in angle brackets, with null printed as null.
		Object o;
		str.append(indent);
		str.append("Enabled"); // NOI18N
		str.append(indent+"\t");
		str.append(this.isEnabled()?"true":"false"); // NOI18N
		this.dumpAttributes(ENABLED, 0, str, indent);
		str.append(indent);
		str.append("Name"); // NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getName();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(NAME, 0, str, indent);
		str.append(indent);
		str.append("Pin"); // NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getPin();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(PIN, 0, str, indent);
	}
	@Override
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("TokenType\n");
		this.dump(str, "\n  ");
		return str.toString();
	}
}
