/*
 * Keeps an enabled flag and two optional BigInteger caps, one on bytes per second and one on
 * connections, in the inherited ConfigBean property store under the Enabled, MaxBps and
 * MaxConnections keys. The constructor registers the properties, and the accessors box and cast
 * around those keys. getDefaultValue reports true for enabled and null for both caps. validate
 * checks each cap against inclusive bounds only when it is set, and dump and dumpBeanNode render
 * the current values as text.
 */
package com.sun.webserver.config.serverbeans;

import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class QosLimitsType extends com.sun.webserver.config.ConfigBean {

	/**
	 * Static, so one list serves every instance; addComparator and removeComparator change it for
	 * all of them.
	 */
	static Vector comparators = new Vector();
	private final static Version runtimeVersion = new Version(5, 0, 0);
	// This attribute is optional
	public static final String ENABLED = "Enabled";	// NOI18N

	// This attribute is optional
	public static final String MAX_BPS = "MaxBps";	// NOI18N

	// This attribute is optional
	public static final String MAX_CONNECTIONS = "MaxConnections";	// NOI18N

	public QosLimitsType() {
		this(1);
	
	}

	public QosLimitsType(int options) {
		super(comparators, runtimeVersion);
		this.initPropertyTables(3);
		// Properties
		this.createProperty("enabled", 
			ENABLED, 
			197392, 
			Boolean.class);
		this.createProperty("max-bps", 
			MAX_BPS, 
			65808, 
			java.math.BigInteger.class);
		this.createProperty("max-connections", 
			MAX_CONNECTIONS, 
			65808, 
			java.math.BigInteger.class);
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
		// An unset flag falls back to Common.defaultScalarValue for the boolean type. This path
		// does not consult getDefaultValue, which is where the true default for enabled is kept.
		Boolean ret = (Boolean)this.getValue(ENABLED);
		if (ret == null) ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret.booleanValue();
	}

	// This attribute is optional
	public void setMaxBps(java.math.BigInteger value) {
		this.setValue(MAX_BPS, value);
	}

	public java.math.BigInteger getMaxBps() {
		return (java.math.BigInteger)this.getValue(MAX_BPS);
	}

	// This attribute is optional
	public void setMaxConnections(java.math.BigInteger value) {
		this.setValue(MAX_CONNECTIONS, value);
	}

	public java.math.BigInteger getMaxConnections() {
		return (java.math.BigInteger)this.getValue(MAX_CONNECTIONS);
	}

	public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.remove(c);
	}
	/**
	 * Only enabled has a default, true, matched by either its XML or its Java name. The caps and
	 * unknown names give null, and so does a null name, because the thrown exception is caught.
	 */
	public Object getDefaultValue(String propertyName) {
	Object obj = null;
	
		try {
		 if (propertyName.equals("enabled")  
			 || propertyName.equals("Enabled") ) { 
			obj = new Boolean("true");//default value		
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
	 * Paths exist only for the two caps; enabled and any other name give null.
	 */
	@Override
	public String getDocumentation(String propertyName) {
		if (propertyName.equals("max-bps") || propertyName.equals("MaxBps")) {	// NOI18N 
			return "/server/virtual-server/qos-limits/max-bps";

		}else if (propertyName.equals("max-connections") || propertyName.equals("MaxConnections")) {	// NOI18N 
			return "/server/virtual-server/qos-limits/max-connections";

		}else {
			return null;
		}
	}
	/**
	 * maxBps must lie in 1..2147483647 and maxConnections in 1..1048576, with inclusive bounds, so
	 * zero fails for both. An unset cap skips its checks, and the first failure throws.
	 */
	public void validate() throws ValidateException {
		// validating property maxBps
		if (getMaxBps() != null) {	// NOI18N
			boolean restrictionFailure = false;
			// Restriction "TypeMinInclusiveRestriction" on maxBps
			if (getMaxBps().compareTo(new BigInteger("1")) < 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getMaxBps() minInclusive (1)", ValidateException.FailureType.DATA_RESTRICTION, "maxBps", this);
			}
			restrictionFailure = false;
			// Restriction "TypeMaxInclusiveRestriction" on maxBps
			if (getMaxBps().compareTo(new BigInteger("2147483647")) > 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getMaxBps() maxInclusive (2147483647)", ValidateException.FailureType.DATA_RESTRICTION, "maxBps", this);
			}
		}
		// validating property maxConnections
		if (getMaxConnections() != null) {	// NOI18N
			boolean restrictionFailure = false;
			// Restriction "TypeMinInclusiveRestriction" on maxConnections
			if (getMaxConnections().compareTo(new BigInteger("1")) < 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getMaxConnections() minInclusive (1)", ValidateException.FailureType.DATA_RESTRICTION, "maxConnections", this);
			}
			restrictionFailure = false;
			// Restriction "TypeMaxInclusiveRestriction" on maxConnections
			if (getMaxConnections().compareTo(new BigInteger("1048576")) > 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getMaxConnections() maxInclusive (1048576)", ValidateException.FailureType.DATA_RESTRICTION, "maxConnections", this);
			}
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		Object o;
		str.append(indent);
		str.append("Enabled");	// NOI18N
		str.append(indent + "\t");
		// Enabled is written from isEnabled, so an unset flag shows the Common fallback; unlike
		// the other fields it gets no angle brackets and no newline.
		o = this.isEnabled()?"true":"false";
		str.append((o==null?"null":o.toString().trim()));
		str.append("");
		this.dumpAttributes(ENABLED, 0, str, indent);
		str.append(indent);
		str.append("MaxBps");	// NOI18N
		str.append(indent + "\t");
		str.append("<");
		o = this.getMaxBps();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(MAX_BPS, 0, str, indent);
		str.append(indent);
		str.append("MaxConnections");	// NOI18N
		str.append(indent + "\t");
		str.append("<");
		o = this.getMaxConnections();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(MAX_CONNECTIONS, 0, str, indent);
	}

	// Returns this bean's content as a readable string
	public String dumpBeanNode() {
		// The class name comes first; then dump, with indent "\n  ", starts each field on its own
		// line indented two spaces.
		StringBuffer str = new StringBuffer();
		str.append("QosLimitsType\n");
		this.dump(str, "\n  ");

		return str.toString();
	}

}
