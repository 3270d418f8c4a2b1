/*
 * Holds the session-replication settings of a server cluster as a schema2beans config bean with
 * eleven optional attributes, each kept in the ConfigBean property tables under its constant name.
 * The constructor registers every attribute with its value class. The typed setters and getters
 * wrap setValue and getValue. getDefaultValue and getDocumentation map either the hyphenated XML
 * name or the constant to a schema default or a path. validate applies range, pattern and
 * enumeration rules to whichever attributes are set, and dump and dumpBeanNode render all current
 * values as indented text.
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

public class ClusterSessionReplicationType extends ConfigBean {
	/**
	 * Static and shared by every instance: the same Vector goes to each constructor's super call,
	 * and addComparator and removeComparator change it in place.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	/**
	 * These constants are the bean property names used as keys for setValue, getValue and
	 * dumpAttributes; getDefaultValue and getDocumentation also accept them in place of the
	 * hyphenated XML names.
	 */
	public static final String ENABLED = "Enabled";	// NOI18N

	public static final String PORT = "Port";	// NOI18N

	public static final String KEY = "Key";	// NOI18N

	public static final String ENCRYPTED = "Encrypted";	// NOI18N

	public static final String CIPHER = "Cipher";	// NOI18N

	public static final String PROTOCOL = "Protocol";	// NOI18N

	public static final String ASYNC = "Async";	// NOI18N

	public static final String GETATTRIBUTE_TRIGGERS_REPLICATION = "GetAttributeTriggersReplication";	// NOI18N

	public static final String REPLICA_DISCOVERY_MAX_HOPS = "ReplicaDiscoveryMaxHops";	// NOI18N

	public static final String STARTUP_DISCOVERY_TIMEOUT = "StartupDiscoveryTimeout";	// NOI18N

	public static final String COOKIE_NAME = "CookieName";	// NOI18N

	public ClusterSessionReplicationType() {
		// The options value 1 is passed through to initialize.
		this(1);
	}

	public ClusterSessionReplicationType(int options) {
		super(comparators, runtimeVersion);
		// Sized for the eleven properties created below; each value class must agree with the cast
		// in the matching getter, e.g. port is BigInteger while replica-discovery-max-hops is a
		// String.
		this.initPropertyTables(11);

		// The numeric arguments are schema2beans property type flags
		this.createProperty("enabled", 	// NOI18N
			ENABLED, 
			197392,
			Boolean.class);
		this.createProperty("port", 	// NOI18N
			PORT, 
			65808,
			java.math.BigInteger.class);
		this.createProperty("key", 	// NOI18N
			KEY, 
			65808,
			String.class);
		this.createProperty("encrypted", 	// NOI18N
			ENCRYPTED, 
			197392,
			Boolean.class);
		this.createProperty("cipher", 	// NOI18N
			CIPHER, 
			65808,
			String.class);
		this.createProperty("protocol", 	// NOI18N
			PROTOCOL, 
			65808,
			String.class);
		this.createProperty("async", 	// NOI18N
			ASYNC, 
			197392,
			Boolean.class);
		this.createProperty("getAttribute-triggers-replication", 	// NOI18N
			GETATTRIBUTE_TRIGGERS_REPLICATION, 
			197392,
			Boolean.class);
		// Kept as a String so it can hold the union checked in validate: a positive int or the
		// single value -1.
		this.createProperty("replica-discovery-max-hops", 	// NOI18N
			REPLICA_DISCOVERY_MAX_HOPS, 
			65808,
			String.class);
		this.createProperty("startup-discovery-timeout", 	// NOI18N
			STARTUP_DISCOVERY_TIMEOUT, 
			65808,
			java.math.BigDecimal.class);
		this.createProperty("cookie-name", 	// NOI18N
			COOKIE_NAME, 
			65808,
			String.class);
		// Runs last, once all eleven properties exist.
		this.initialize(options);
	}

	/**
	 * Hook called at the end of the constructor with its options argument; the body here does
	 * nothing.
	 */
	void initialize(int options) {
	}

	// This attribute is an optional boolean
	public void setEnabled(boolean value) {
		// Boxing into Boolean.TRUE or Boolean.FALSE means these boolean setters never store null,
		// so once set, an attribute cannot be returned to unset through them.
		this.setValue(ENABLED, value ? Boolean.TRUE : Boolean.FALSE);
	}

	/**
	 * When the attribute is unset, the getter falls back to Common.defaultScalarValue(Common.TYPE_BOOLEAN), not to
	 * getDefaultValue, so isEnabled can differ from the schema default returned there.
	 */
	public boolean isEnabled() {
		Boolean ret = (Boolean) this.getValue(ENABLED);
		if (ret == null)
			ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ((Boolean)ret).booleanValue();
	}

	// This attribute is an optional java.math.BigInteger
	public void setPort(java.math.BigInteger value) {
		this.setValue(PORT, value);
	}

	/**
	 * Returns null when unset; the 1099 from getDefaultValue is not applied here, and values
	 * outside 1 to 65535 are only rejected by validate.
	 */
	public java.math.BigInteger getPort() {
		return (java.math.BigInteger)this.getValue(PORT);
	}

	// This attribute is an optional String
	public void setKey(String value) {
		this.setValue(KEY, value);
	}

	public String getKey() {
		return (String)this.getValue(KEY);
	}

	// This attribute is an optional boolean
	public void setEncrypted(boolean value) {
		this.setValue(ENCRYPTED, value ? Boolean.TRUE : Boolean.FALSE);
	}

	public boolean isEncrypted() {
		Boolean ret = (Boolean) this.getValue(ENCRYPTED);
		if (ret == null)
			ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ((Boolean)ret).booleanValue();
	}

	// This attribute is an optional String
	public void setCipher(String value) {
		this.setValue(CIPHER, value);
	}

	/**
	 * Null when unset, not the AES/CBC/PKCS5Padding default; a set value is only checked against
	 * the algorithm/mode/padding form when validate runs.
	 */
	public String getCipher() {
		return (String)this.getValue(CIPHER);
	}

	// This attribute is an optional String
	public void setProtocol(String value) {
		this.setValue(PROTOCOL, value);
	}

	/**
	 * Any string is stored, but validate accepts only "HTTP" or "JRMP" with exact case, so "http"
	 * is rejected there.
	 */
	public String getProtocol() {
		return (String)this.getValue(PROTOCOL);
	}

	// This attribute is an optional boolean
	public void setAsync(boolean value) {
		this.setValue(ASYNC, value ? Boolean.TRUE : Boolean.FALSE);
	}

	public boolean isAsync() {
		Boolean ret = (Boolean) this.getValue(ASYNC);
		if (ret == null)
			ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ((Boolean)ret).booleanValue();
	}

	// This attribute is an optional boolean
	public void setGetAttributeTriggersReplication(boolean value) {
		this.setValue(GETATTRIBUTE_TRIGGERS_REPLICATION, value ? Boolean.TRUE : Boolean.FALSE);
	}

	/**
	 * Like isEnabled, an unset value falls back to Common.defaultScalarValue(Common.TYPE_BOOLEAN), not to the true
	 * given by getDefaultValue.
	 */
	public boolean isGetAttributeTriggersReplication() {
		Boolean ret = (Boolean) this.getValue(GETATTRIBUTE_TRIGGERS_REPLICATION);
		if (ret == null)
			ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ((Boolean)ret).booleanValue();
	}

	// This attribute is an optional String
	public void setReplicaDiscoveryMaxHops(String value) {
		this.setValue(REPLICA_DISCOVERY_MAX_HOPS, value);
	}

	/**
	 * Returns the raw string, so callers must parse it themselves; the "-1" default comes only
	 * from getDefaultValue, not from this getter.
	 */
	public String getReplicaDiscoveryMaxHops() {
		return (String)this.getValue(REPLICA_DISCOVERY_MAX_HOPS);
	}

	// This attribute is an optional java.math.BigDecimal
	public void setStartupDiscoveryTimeout(java.math.BigDecimal value) {
		this.setValue(STARTUP_DISCOVERY_TIMEOUT, value);
	}

	/**
	 * Null when unset; getDefaultValue has no entry for this property.
	 */
	public java.math.BigDecimal getStartupDiscoveryTimeout() {
		return (java.math.BigDecimal)this.getValue(STARTUP_DISCOVERY_TIMEOUT);
	}

	// This attribute is an optional String
	public void setCookieName(String value) {
		this.setValue(COOKIE_NAME, value);
	}

	/**
	 * Null when unset; getDefaultValue has no entry for this property either.
	 */
	public String getCookieName() {
		return (String)this.getValue(COOKIE_NAME);
	}

	/**
	 * Changes the static list shared by all instances of this class.
	 */
	public static void addComparator(BeanComparator bc) {
		comparators.add(bc);
	}

	public static void removeComparator(BeanComparator bc) {
		comparators.remove(bc);
	}

	// Return the default value for the named property.
	@Override
	public Object getDefaultValue(String propertyName) {
		// Catching Throwable turns a null propertyName, whose equals call would throw, into a null
		// result. Each branch matches either the XML name or the constant, so "port" and "Port"
		// both give BigInteger 1099.
		try {
			Object d = null;
		if (propertyName.equals("enabled") || propertyName.equals(ENABLED)) { // NOI18N
			return new Boolean("true");		// NOI18N
		}
		else
		if (propertyName.equals("port") || propertyName.equals(PORT)) { // NOI18N
			return new BigInteger("1099");		// NOI18N
		}
		else
		if (propertyName.equals("key") || propertyName.equals(KEY)) { // NOI18N
			return new String("");		// NOI18N
		}
		else
		if (propertyName.equals("encrypted") || propertyName.equals(ENCRYPTED)) { // NOI18N
			return new Boolean("false");		// NOI18N
		}
		else
		if (propertyName.equals("cipher") || propertyName.equals(CIPHER)) { // NOI18N
			return new String("AES/CBC/PKCS5Padding");		// NOI18N
		}
		else
		if (propertyName.equals("protocol") || propertyName.equals(PROTOCOL)) { // NOI18N
			return new String("JRMP");		// NOI18N
		}
		else
		if (propertyName.equals("async") || propertyName.equals(ASYNC)) { // NOI18N
			return new Boolean("false");		// NOI18N
		}
		else
		if (propertyName.equals("getAttribute-triggers-replication") || propertyName.equals(GETATTRIBUTE_TRIGGERS_REPLICATION)) { // NOI18N
			return new Boolean("true");		// NOI18N
		}
		else
		if (propertyName.equals("replica-discovery-max-hops") || propertyName.equals(REPLICA_DISCOVERY_MAX_HOPS)) { // NOI18N
			return new String("-1");		// NOI18N
		}
		else {
			// Reached for startup-discovery-timeout, cookie-name and any unknown name, none of
			// which has a default.
			return d;
		}
		} catch (Throwable ee) {
			return null;
		}
	}

	// This method returns true if the named property is an array type
	@Override
	public boolean isMultiple(String propertyName) {
		// All eleven properties are single-valued.
		return false;
	}

	// Get the documentation/description of the named property
	@Override
	public String getDocumentation(String propertyName) {
		// Only six properties have an entry, and the booleans and key return null. There is no try
		// here, so a null name throws NullPointerException.
		if (propertyName.equals("port") || propertyName.equals(PORT)) { // NOI18N
			return "/server/cluster/session-replication/port";
		}
		else
		if (propertyName.equals("cipher") || propertyName.equals(CIPHER)) { // NOI18N
			return "/server/cluster/session-replication/cipher";
		}
		else
		if (propertyName.equals("protocol") || propertyName.equals(PROTOCOL)) { // NOI18N
			return "/server/cluster/session-replication/protocol";
		}
		else
		if (propertyName.equals("replica-discovery-max-hops") || propertyName.equals(REPLICA_DISCOVERY_MAX_HOPS)) { // NOI18N
			return "/server/cluster/session-replication/replica-discovery-max-hops";
		}
		else
		if (propertyName.equals("startup-discovery-timeout") || propertyName.equals(STARTUP_DISCOVERY_TIMEOUT)) { // NOI18N
			return "/server/cluster/session-replication/startup-discovery-timeout";
		}
		else
		if (propertyName.equals("cookie-name") || propertyName.equals(COOKIE_NAME)) { // NOI18N
			return "/server/cluster/session-replication/cookie-name";
		}
		else
			return null;
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure by throwing ValidateException.
	 * Unset properties are skipped, and the four booleans and key are never checked.
	 */
	public void validate() throws ValidateException {
		// Shared by every check below; each block either throws or leaves restrictionFailure
		// false, so every later check starts from false.
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		if (this.getPort() != null) {
			// Validating property port
			if (this.getPort().compareTo(new BigInteger("1")) < 0) { // NOI18N
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getPort() minInclusive (1)",
					ValidateException.FailureType.DATA_RESTRICTION, "port", this); // NOI18n
			}
			if (this.getPort().compareTo(new BigInteger("65535")) > 0) { // NOI18N
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getPort() maxInclusive (65535)",
					ValidateException.FailureType.DATA_RESTRICTION, "port", this); // NOI18n
			}
		}
		if (this.getCipher() != null) {
			// Validating property cipher
			restrictionPassed = false;
			// Must have the form algorithm/mode/padding
			if (this.getCipher().matches("[^/]+/[^/]+/[^/]+")) {
				restrictionPassed = true;
			}
			restrictionFailure = !restrictionPassed;
			if (restrictionFailure) {
				throw new ValidateException("getCipher()",
					ValidateException.FailureType.DATA_RESTRICTION, "cipher", this); // NOI18n
			}
		}
		if (this.getProtocol() != null) {
			// Validating property protocol
			restrictionFailure = true;
			// equals is case-sensitive, so only these exact spellings pass.
			String choices[] = { "HTTP", "JRMP" }; // NOI18N
			for (int a = 0; a < choices.length; a++) {
				if (choices[a].equals(this.getProtocol())) { // NOI18N
					restrictionFailure = false;
					break;
				}
			}
			if (restrictionFailure) {
				throw new ValidateException("getProtocol() enumeration test",
					ValidateException.FailureType.ENUM_RESTRICTION, "protocol", this); // NOI18n
			}
		}
		if (this.getReplicaDiscoveryMaxHops() != null) {
			// Validating property replicaDiscoveryMaxHops
			restrictionPassed = false;
			// String is used for a union
			restrictionFailure = false;
			// First union member: parse as BigInteger and require 1 to 2147483647. A parse failure
			// such as "abc" is caught and counts as a failed restriction instead of propagating.
			try {    
				if (new BigInteger(this.getReplicaDiscoveryMaxHops()).compareTo(new BigInteger("1")) < 0) { // NOI18N
					restrictionFailure = true;
				}
			        
			} catch (Exception ee) {
				restrictionFailure = true;
			}
			try {    
				if (new BigInteger(this.getReplicaDiscoveryMaxHops()).compareTo(new BigInteger("2147483647")) > 0) { // NOI18N
					restrictionFailure = true;
				}
			        
			} catch (Exception ee) {
				restrictionFailure = true;
			}
			restrictionPassed = !restrictionFailure;
			restrictionFailure = false;
			// The second member is tried only when the first fails, and it accepts -1 alone. For
			// "0", 0 < -1 is false but 0 > -1 is true, so it fails and the method throws; "-1"
			// fails the first member and passes this one.
			if (!restrictionPassed) {
				// String is used for a union
				restrictionFailure = false;
				try {    
					if (new BigInteger(this.getReplicaDiscoveryMaxHops()).compareTo(new BigInteger("-1")) < 0) { // NOI18N
						restrictionFailure = true;
					}
				        
				} catch (Exception ee) {
					restrictionFailure = true;
				}
				try {    
					if (new BigInteger(this.getReplicaDiscoveryMaxHops()).compareTo(new BigInteger("-1")) > 0) { // NOI18N
						restrictionFailure = true;
					}
				        
				} catch (Exception ee) {
					restrictionFailure = true;
				}
				restrictionPassed = !restrictionFailure;
				restrictionFailure = false;
			}
			// Passing either member is enough; the exception uses ALL_RESTRICTIONS because both
			// members failed.
			restrictionFailure = !restrictionPassed;
			restrictionPassed = false;
			if (restrictionFailure) {
				throw new ValidateException("getReplicaDiscoveryMaxHops()",
					ValidateException.FailureType.ALL_RESTRICTIONS, "replicaDiscoveryMaxHops", this); // NOI18n
			}
		}
		if (this.getStartupDiscoveryTimeout() != null) {
			// Validating property startupDiscoveryTimeout
			if (this.getStartupDiscoveryTimeout().compareTo(new BigDecimal("0.001")) < 0) { // NOI18N
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getStartupDiscoveryTimeout() minInclusive (0.001)",
					ValidateException.FailureType.DATA_RESTRICTION, "startupDiscoveryTimeout", this); // NOI18n
			}
			if (this.getStartupDiscoveryTimeout().compareTo(new BigDecimal("3600")) > 0) { // NOI18N
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getStartupDiscoveryTimeout() maxInclusive (3600)",
					ValidateException.FailureType.DATA_RESTRICTION, "startupDiscoveryTimeout", this); // NOI18n
			}
			// fractionDigits == 3
			String strvalue = this.getStartupDiscoveryTimeout().toString();  
			int dotpos = strvalue.indexOf('.');
			if (dotpos >= 0) {
				strvalue = strvalue.substring(dotpos+1, strvalue.length());
				int fractionCount = 0;
				for (int i=0; i < strvalue.length(); i++) {
					if (Character.isDigit(strvalue.charAt(i))) {
						fractionCount++;
						if (fractionCount > 3) {
							restrictionFailure = true;
							break;
						}
					}
				}
			}
			if (restrictionFailure) {
				throw new ValidateException("getStartupDiscoveryTimeout() fractionDigits (3)",
					ValidateException.FailureType.DATA_RESTRICTION, "startupDiscoveryTimeout", this); // NOI18n
			}
		}
		if (this.getCookieName() != null) {
			// Validating property cookieName
			restrictionPassed = false;
			// Whole-string match of one or more non-whitespace characters, so an empty string or
			// "my cookie" fails.
			if (this.getCookieName().matches("\\S+")) {
				restrictionPassed = true;
			}
			restrictionFailure = !restrictionPassed;
			if (restrictionFailure) {
				throw new ValidateException("getCookieName()",
					ValidateException.FailureType.DATA_RESTRICTION, "cookieName", this); // NOI18n
			}
		}
	}
	
	@Override
	public void dump(StringBuffer str, String indent){
		String s;
		s = this.isEnabled() ? "true" : "false";
		str.append(indent);
		str.append("Enabled");
		str.append(indent+"\t");
		str.append(s);
		this.dumpAttributes(ENABLED, 0, str, indent);
		s = this.getPort()==null ? "null" : this.getPort().toString().trim();
		str.append(indent);
		str.append("Port");
		str.append(indent+"\t");
		str.append("<");
		str.append(s);
		str.append(">\n");
		this.dumpAttributes(PORT, 0, str, indent);
		s = this.getKey()==null ? "null" : this.getKey().toString().trim();
		str.append(indent);
		str.append("Key");
		str.append(indent+"\t");
		str.append("<");
		str.append(s);
		str.append(">\n");
		this.dumpAttributes(KEY, 0, str, indent);
		s = this.isEncrypted() ? "true" : "false";
		str.append(indent);
		str.append("Encrypted");
		str.append(indent+"\t");
		str.append(s);
		this.dumpAttributes(ENCRYPTED, 0, str, indent);
		s = this.getCipher()==null ? "null" : this.getCipher().toString().trim();
		str.append(indent);
		str.append("Cipher");
		str.append(indent+"\t");
		str.append("<");
		str.append(s);
		str.append(">\n");
		this.dumpAttributes(CIPHER, 0, str, indent);
		s = this.getProtocol()==null ? "null" : this.getProtocol().toString().trim();
		str.append(indent);
		str.append("Protocol");
		str.append(indent+"\t");
		str.append("<");
		str.append(s);
		str.append(">\n");
		this.dumpAttributes(PROTOCOL, 0, str, indent);
		s = this.isAsync() ? "true" : "false";
		str.append(indent);
		str.append("Async");
		str.append(indent+"\t");
		str.append(s);
		this.dumpAttributes(ASYNC, 0, str, indent);
		s = this.isGetAttributeTriggersReplication() ? "true" : "false";
		str.append(indent);
		str.append("GetAttributeTriggersReplication");
		str.append(indent+"\t");
		str.append(s);
		this.dumpAttributes(GETATTRIBUTE_TRIGGERS_REPLICATION, 0, str, indent);
		s = this.getReplicaDiscoveryMaxHops()==null ? "null" : this.getReplicaDiscoveryMaxHops().toString().trim();
		str.append(indent);
		str.append("ReplicaDiscoveryMaxHops");
		str.append(indent+"\t");
		str.append("<");
		str.append(s);
		str.append(">\n");
		this.dumpAttributes(REPLICA_DISCOVERY_MAX_HOPS, 0, str, indent);
		s = this.getStartupDiscoveryTimeout()==null ? "null" : this.getStartupDiscoveryTimeout().toString().trim();
		str.append(indent);
		str.append("StartupDiscoveryTimeout");
		str.append(indent+"\t");
		str.append("<");
		str.append(s);
		str.append(">\n");
		this.dumpAttributes(STARTUP_DISCOVERY_TIMEOUT, 0, str, indent);
		s = this.getCookieName()==null ? "null" : this.getCookieName().toString().trim();
		str.append(indent);
		str.append("CookieName");
		str.append(indent+"\t");
		str.append("<");
		str.append(s);
		str.append(">\n");
		this.dumpAttributes(COOKIE_NAME, 0, str, indent);
	}

	@Override
	public String dumpBeanNode(){
		// With the "\n  " indent passed below, a port of 1099 renders as "\n  Port\n  \t<1099>\n",
		// so each name and each value starts on its own line.
		StringBuffer str = new StringBuffer();
		str.append("ClusterSessionReplicationType\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}

}
