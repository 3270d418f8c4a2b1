/*
 * Holds the SSL settings of a configuration element as a schema2beans bean. The constructor
 * registers eleven properties with the base class, and each accessor forwards to the base class's
 * generic setValue, getValue, getValues, addValue, removeValue or size calls, keyed by the
 * property's bean name. Values are booleans, strings, decimal or integer numbers, or nested cipher
 * beans, which validate and dump descend into. The overridden getDefaultValue, isMultiple and
 * getDocumentation answer per-property questions and accept either the XML name or the bean name.
 * validate enforces enumeration and range limits, and dump and dumpBeanNode render the whole tree
 * as indented text.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Each instance keeps its values in its base class's property tables; the class declares no
 * instance fields of its own.
 */
public class SslType extends ConfigBean  {
	/**
	 * One static Vector serves every instance: each constructor passes it to the base class, and
	 * addComparator and removeComparator change this shared list.
	 */
	static Vector comparators = new Vector();	
	/**
	 * Passed with the comparators to the base class in every constructor call.
	 */
	private static final Version runtimeVersion = new Version(5, 0, 0);

	/**
	 * These bean names are the keys used with the base class's value tables. getDefaultValue,
	 * isMultiple and getDocumentation also accept the matching hyphenated XML names.
	 */
	public static final String ENABLED = "Enabled";	
	public static final String SERVER_CERT_NICKNAME = "ServerCertNickname";	
	public static final String SSL2 = "Ssl2";	
	public static final String SSL3 = "Ssl3";	
	public static final String TLS = "Tls";	
	public static final String TLS_ROLLBACK_DETECTION = "TlsRollbackDetection";	
	public static final String SSL2_CIPHERS = "Ssl2Ciphers";	
	public static final String SSL3_TLS_CIPHERS = "Ssl3TlsCiphers";	
	public static final String CLIENT_AUTH = "ClientAuth";	
	public static final String CLIENT_AUTH_TIMEOUT = "ClientAuthTimeout";	
	public static final String MAX_CLIENT_AUTH_DATA = "MaxClientAuthData";	

    /**
     * Delegates with options set to 1; that value only reaches initialize, which ignores it.
     */
    public SslType() {
		this(1);
	}

	public SslType(int options) {
		super(comparators, runtimeVersion);
		// Register each property: XML name, bean name, schema2beans type flags, value class
		
		initPropertyTables(11);
		this.createProperty("enabled", ENABLED, 
			65842
			, Boolean.class);
		this.createProperty("server-cert-nickname", SERVER_CERT_NICKNAME, 
			65842
			, String.class);
		this.createProperty("ssl2", SSL2, 
			65842
			, Boolean.class);
		this.createProperty("ssl3", SSL3, 
			65842
			, Boolean.class);
		this.createProperty("tls", TLS, 
			65842
			, Boolean.class);
		this.createProperty("tls-rollback-detection", TLS_ROLLBACK_DETECTION, 
			65842
			, Boolean.class);
		// The two nested cipher-bean properties pass a different flag value from the nine
		// simple-valued ones, and they register a bean class rather than a wrapper type.
		this.createProperty("ssl2-ciphers", SSL2_CIPHERS, 
			66098
			, Ssl2CiphersType.class);
		this.createProperty("ssl3-tls-ciphers", SSL3_TLS_CIPHERS, 
			66098
			, Ssl3TlsCiphersType.class);
		this.createProperty("client-auth", CLIENT_AUTH, 
			65842
			, String.class);
		this.createProperty("client-auth-timeout", CLIENT_AUTH_TIMEOUT, 
			65842
			, BigDecimal.class);
		this.createProperty("max-client-auth-data", MAX_CLIENT_AUTH_DATA, 
			65842
			, BigInteger.class);
		// Runs last, after every property exists; the hook is empty in this class.
		this.initialize(options);
	}

	void initialize(int options) {
	}

	/**
	 * The indexed forms address one element of the property's value list, while the array
	 * overloads set or read all of its values together.
	 */
	public void setEnabled(int index, Boolean value) {
		this.setValue(ENABLED, index, value);
	}

	public Boolean getEnabled(int index) {
		return (Boolean)this.getValue(ENABLED, index);
	}

	// Return the number of properties
	public int sizeEnabled() {
		return this.size(ENABLED);
	}

	public void setEnabled(Boolean[] value) {
		this.setValue(ENABLED, value);
	}

	/**
	 * The cast to Boolean[] matches the Boolean.class registered for this property in the
	 * constructor.
	 */
	public Boolean[] getEnabled() {
		return (Boolean[])this.getValues(ENABLED);
	}

	// Add a new element returning its index in the list
	public int addEnabled(Boolean value) {
		return this.addValue(ENABLED, value);
	}

	public int removeEnabled(Boolean value) {
		return this.removeValue(ENABLED, value);
	}

	/**
	 * Server certificate nickname is the only property that isMultiple reports as an array, yet
	 * its accessors follow the same pattern as the others.
	 */
	public void setServerCertNickname(int index, String value) {
		this.setValue(SERVER_CERT_NICKNAME, index, value);
	}

	public String getServerCertNickname(int index) {
		return (String)this.getValue(SERVER_CERT_NICKNAME, index);
	}

	// Return the number of properties
	public int sizeServerCertNickname() {
		return this.size(SERVER_CERT_NICKNAME);
	}

	public void setServerCertNickname(String[] value) {
		this.setValue(SERVER_CERT_NICKNAME, value);
	}

	public String[] getServerCertNickname() {
		return (String[])this.getValues(SERVER_CERT_NICKNAME);
	}

	// Add a new element returning its index in the list
	public int addServerCertNickname(String value) {
		return this.addValue(SERVER_CERT_NICKNAME, value);
	}

	public int removeServerCertNickname(String value) {
		return this.removeValue(SERVER_CERT_NICKNAME, value);
	}

	/**
	 * Same pattern as Enabled. getDefaultValue reports false for this property, while ssl3, tls
	 * and tls-rollback-detection get true.
	 */
	public void setSsl2(int index, Boolean value) {
		this.setValue(SSL2, index, value);
	}

	public Boolean getSsl2(int index) {
		return (Boolean)this.getValue(SSL2, index);
	}

	// Return the number of properties
	public int sizeSsl2() {
		return this.size(SSL2);
	}

	public void setSsl2(Boolean[] value) {
		this.setValue(SSL2, value);
	}

	public Boolean[] getSsl2() {
		return (Boolean[])this.getValues(SSL2);
	}

	// Add a new element returning its index in the list
	public int addSsl2(Boolean value) {
		return this.addValue(SSL2, value);
	}

	public int removeSsl2(Boolean value) {
		return this.removeValue(SSL2, value);
	}

	public void setSsl3(int index, Boolean value) {
		this.setValue(SSL3, index, value);
	}

	public Boolean getSsl3(int index) {
		return (Boolean)this.getValue(SSL3, index);
	}

	// Return the number of properties
	public int sizeSsl3() {
		return this.size(SSL3);
	}

	public void setSsl3(Boolean[] value) {
		this.setValue(SSL3, value);
	}

	public Boolean[] getSsl3() {
		return (Boolean[])this.getValues(SSL3);
	}

	// Add a new element returning its index in the list
	public int addSsl3(Boolean value) {
		return this.addValue(SSL3, value);
	}

	public int removeSsl3(Boolean value) {
		return this.removeValue(SSL3, value);
	}

	public void setTls(int index, Boolean value) {
		this.setValue(TLS, index, value);
	}

	public Boolean getTls(int index) {
		return (Boolean)this.getValue(TLS, index);
	}

	// Return the number of properties
	public int sizeTls() {
		return this.size(TLS);
	}

	public void setTls(Boolean[] value) {
		this.setValue(TLS, value);
	}

	public Boolean[] getTls() {
		return (Boolean[])this.getValues(TLS);
	}

	// Add a new element returning its index in the list
	public int addTls(Boolean value) {
		return this.addValue(TLS, value);
	}

	public int removeTls(Boolean value) {
		return this.removeValue(TLS, value);
	}

	public void setTlsRollbackDetection(int index, Boolean value) {
		this.setValue(TLS_ROLLBACK_DETECTION, index, value);
	}

	public Boolean getTlsRollbackDetection(int index) {
		return (Boolean)this.getValue(TLS_ROLLBACK_DETECTION, index);
	}

	// Return the number of properties
	public int sizeTlsRollbackDetection() {
		return this.size(TLS_ROLLBACK_DETECTION);
	}

	public void setTlsRollbackDetection(Boolean[] value) {
		this.setValue(TLS_ROLLBACK_DETECTION, value);
	}

	public Boolean[] getTlsRollbackDetection() {
		return (Boolean[])this.getValues(TLS_ROLLBACK_DETECTION);
	}

	// Add a new element returning its index in the list
	public int addTlsRollbackDetection(Boolean value) {
		return this.addValue(TLS_ROLLBACK_DETECTION, value);
	}

	public int removeTlsRollbackDetection(Boolean value) {
		return this.removeValue(TLS_ROLLBACK_DETECTION, value);
	}

	/**
	 * Elements are Ssl2CiphersType beans, and both validate and dump recurse into each non-null
	 * element.
	 */
	public void setSsl2Ciphers(int index, Ssl2CiphersType value) {
		this.setValue(SSL2_CIPHERS, index, value);
	}

	public Ssl2CiphersType getSsl2Ciphers(int index) {
		return (Ssl2CiphersType)this.getValue(SSL2_CIPHERS, index);
	}

	// Return the number of properties
	public int sizeSsl2Ciphers() {
		return this.size(SSL2_CIPHERS);
	}

	public void setSsl2Ciphers(Ssl2CiphersType[] value) {
		this.setValue(SSL2_CIPHERS, value);
	}

	public Ssl2CiphersType[] getSsl2Ciphers() {
		return (Ssl2CiphersType[])this.getValues(SSL2_CIPHERS);
	}

	// Add a new element returning its index in the list
	public int addSsl2Ciphers(Ssl2CiphersType value) {
		return this.addValue(SSL2_CIPHERS, value);
	}

	public int removeSsl2Ciphers(Ssl2CiphersType value) {
		return this.removeValue(SSL2_CIPHERS, value);
	}

	public void setSsl3TlsCiphers(int index, Ssl3TlsCiphersType value) {
		this.setValue(SSL3_TLS_CIPHERS, index, value);
	}

	public Ssl3TlsCiphersType getSsl3TlsCiphers(int index) {
		return (Ssl3TlsCiphersType)this.getValue(SSL3_TLS_CIPHERS, index);
	}

	// Return the number of properties
	public int sizeSsl3TlsCiphers() {
		return this.size(SSL3_TLS_CIPHERS);
	}

	public void setSsl3TlsCiphers(Ssl3TlsCiphersType[] value) {
		this.setValue(SSL3_TLS_CIPHERS, value);
	}

	public Ssl3TlsCiphersType[] getSsl3TlsCiphers() {
		return (Ssl3TlsCiphersType[])this.getValues(SSL3_TLS_CIPHERS);
	}

	// Add a new element returning its index in the list
	public int addSsl3TlsCiphers(Ssl3TlsCiphersType value) {
		return this.addValue(SSL3_TLS_CIPHERS, value);
	}

	public int removeSsl3TlsCiphers(Ssl3TlsCiphersType value) {
		return this.removeValue(SSL3_TLS_CIPHERS, value);
	}

	/**
	 * Any string can be stored here; only validate restricts values to required, optional or
	 * false.
	 */
	public void setClientAuth(int index, String value) {
		this.setValue(CLIENT_AUTH, index, value);
	}

	public String getClientAuth(int index) {
		return (String)this.getValue(CLIENT_AUTH, index);
	}

	// Return the number of properties
	public int sizeClientAuth() {
		return this.size(CLIENT_AUTH);
	}

	public void setClientAuth(String[] value) {
		this.setValue(CLIENT_AUTH, value);
	}

	public String[] getClientAuth() {
		return (String[])this.getValues(CLIENT_AUTH);
	}

	// Add a new element returning its index in the list
	public int addClientAuth(String value) {
		return this.addValue(CLIENT_AUTH, value);
	}

	public int removeClientAuth(String value) {
		return this.removeValue(CLIENT_AUTH, value);
	}

	/**
	 * BigDecimal keeps the written fraction digits, which validate counts to allow at most three
	 * decimal places.
	 */
	public void setClientAuthTimeout(int index, BigDecimal value) {
		this.setValue(CLIENT_AUTH_TIMEOUT, index, value);
	}

	public BigDecimal getClientAuthTimeout(int index) {
		return (BigDecimal)this.getValue(CLIENT_AUTH_TIMEOUT, index);
	}

	// Return the number of properties
	public int sizeClientAuthTimeout() {
		return this.size(CLIENT_AUTH_TIMEOUT);
	}

	public void setClientAuthTimeout(BigDecimal[] value) {
		this.setValue(CLIENT_AUTH_TIMEOUT, value);
	}

	public BigDecimal[] getClientAuthTimeout() {
		return (BigDecimal[])this.getValues(CLIENT_AUTH_TIMEOUT);
	}

	// Add a new element returning its index in the list
	public int addClientAuthTimeout(BigDecimal value) {
		return this.addValue(CLIENT_AUTH_TIMEOUT, value);
	}

	public int removeClientAuthTimeout(BigDecimal value) {
		return this.removeValue(CLIENT_AUTH_TIMEOUT, value);
	}

	/**
	 * As a BigInteger this can hold values beyond int range, but validate rejects anything below 0
	 * or above 2147483647.
	 */
	public void setMaxClientAuthData(int index, BigInteger value) {
		this.setValue(MAX_CLIENT_AUTH_DATA, index, value);
	}

	public BigInteger getMaxClientAuthData(int index) {
		return (BigInteger)this.getValue(MAX_CLIENT_AUTH_DATA, index);
	}

	// Return the number of properties
	public int sizeMaxClientAuthData() {
		return this.size(MAX_CLIENT_AUTH_DATA);
	}

	public void setMaxClientAuthData(BigInteger[] value) {
		this.setValue(MAX_CLIENT_AUTH_DATA, value);
	}

	public BigInteger[] getMaxClientAuthData() {
		return (BigInteger[])this.getValues(MAX_CLIENT_AUTH_DATA);
	}

	// Add a new element returning its index in the list
	public int addMaxClientAuthData(BigInteger value) {
		return this.addValue(MAX_CLIENT_AUTH_DATA, value);
	}

	public int removeMaxClientAuthData(BigInteger value) {
		return this.removeValue(MAX_CLIENT_AUTH_DATA, value);
	}

    // Create a new bean using it's default constructor
    // This does not add it to any bean graph.
	public Ssl2CiphersType newSsl2CiphersType() {
		return new Ssl2CiphersType();
	}
	
    // Create a new bean using it's default constructor
    // This does not add it to any bean graph.
	public Ssl3TlsCiphersType newSsl3TlsCiphersType() {
		return new Ssl3TlsCiphersType();
	}
	
	/**
	 * Static, so the comparator joins the list shared by every SslType.
	 */
	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}		

	// Return the default value of the property, or null if it has none
	@Override
	public Object getDefaultValue(String propertyName) {
		try {
		// Stays null and is returned when no name matches, for example server-cert-nickname, which
		// has no default.
		Object result = null;
		// Each test accepts both spellings, so "enabled" and "Enabled" give the same answer.
		if(propertyName.equals("enabled") || propertyName.equals(ENABLED))
			return new Boolean("true");
		if(propertyName.equals("ssl2") || propertyName.equals(SSL2))
			return new Boolean("false");
		if(propertyName.equals("ssl3") || propertyName.equals(SSL3))
			return new Boolean("true");
		if(propertyName.equals("tls") || propertyName.equals(TLS))
			return new Boolean("true");
		if(propertyName.equals("tls-rollback-detection") || propertyName.equals(TLS_ROLLBACK_DETECTION))
			return new Boolean("true");
		if(propertyName.equals("ssl2-ciphers") || propertyName.equals(SSL2_CIPHERS)) {
			// Unlike the plain defaults, this branch passes the new cipher bean to addValue under
			// the XML name before returning it. Asking for this default therefore changes the bean
			// as well as reporting a value.
			Ssl2CiphersType default_val = new Ssl2CiphersType();
			this.addValue("ssl2-ciphers", default_val);
			return default_val;
			}
		if(propertyName.equals("ssl3-tls-ciphers") || propertyName.equals(SSL3_TLS_CIPHERS)) {
			Ssl3TlsCiphersType default_val = new Ssl3TlsCiphersType();
			this.addValue("ssl3-tls-ciphers", default_val);
			return default_val;
			}
		if(propertyName.equals("client-auth") || propertyName.equals(CLIENT_AUTH))
			return new String("false");
		if(propertyName.equals("client-auth-timeout") || propertyName.equals(CLIENT_AUTH_TIMEOUT))
			return new BigDecimal("60");
		if(propertyName.equals("max-client-auth-data") || propertyName.equals(MAX_CLIENT_AUTH_DATA))
			return new BigInteger("1048576");
		return result;
		} catch (Throwable t) {}
		return null;
	}
	// This method returns true if the property is an array, possibly empty
	@Override
	public boolean isMultiple(String propertyName) {
		// Every other name, including unknown ones, gives false.
		if(propertyName.equals("server-cert-nickname") || propertyName.equals(SERVER_CERT_NICKNAME))
			return true;
		return false;
	}
	
	@Override
	public String getDocumentation(String propertyName) {
		// Returns a schema path for the three client-auth properties only; every other name gets
		// null.
		if(propertyName.equals("client-auth") || propertyName.equals(CLIENT_AUTH))
			return "/server/http-listener/ssl/client-auth";
		if(propertyName.equals("client-auth-timeout") || propertyName.equals(CLIENT_AUTH_TIMEOUT))
			return "/server/http-listener/ssl/client-auth-timeout";
		if(propertyName.equals("max-client-auth-data") || propertyName.equals(MAX_CLIENT_AUTH_DATA))
			return "/server/http-listener/ssl/max-client-auth-data";
		return null;
	}

	// Validate the nested beans and the schema restrictions of the properties
	public void validate() throws ValidateException {
		// One flag is reused by every check, and each check sets it immediately before testing it,
		// so a leftover value never causes a throw.
		boolean restrictionFailure = false;
		// Validating property ssl2-ciphers
		for (int _index = 0; _index < sizeSsl2Ciphers(); _index++) {
			Ssl2CiphersType element = getSsl2Ciphers(_index);
			if (element != null)
				element.validate();
		}
		// Validating property ssl3-tls-ciphers
		for (int _index = 0; _index < sizeSsl3TlsCiphers(); _index++) {
			Ssl3TlsCiphersType element = getSsl3TlsCiphers(_index);
			if (element != null)
				element.validate();
		}
		// Validating property client-auth
		for (int _index = 0; _index < sizeClientAuth(); _index++) {
			String element = getClientAuth(_index);
			// Null elements are skipped, so only values that are present must match the
			// enumeration.
			if (element == null) continue;
			final String[] enumRestrictionClientAuth = {"required", "optional", "false"};
			// Failure is assumed, then cleared on the first exact, case-sensitive match. For
			// example, "optional" passes but "Required" throws.
			restrictionFailure = true;
			for (int _index2 = 0; _index2 < enumRestrictionClientAuth.length; _index2++) {
				if (enumRestrictionClientAuth[_index2].equals(element)) {
					restrictionFailure = false;
					break;
				}
			}
			if(restrictionFailure)
				throw new ValidateException("element enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "clientAuth", this);
		}
	
		// Validating property client-auth-timeout
		int propClientAuthTimeoutIndex = 0;
		// Reads the whole array at once; the null test below lets the check pass when there is no
		// array at all.
		java.math.BigDecimal[] propClientAuthTimeout = getClientAuthTimeout();
		if (propClientAuthTimeout != null) {
			for (propClientAuthTimeoutIndex = 0; propClientAuthTimeoutIndex < propClientAuthTimeout.length; propClientAuthTimeoutIndex++) {
				if(propClientAuthTimeout[propClientAuthTimeoutIndex] == null) continue;
				// Both bounds are inclusive and compareTo ignores scale. So 0.001, 3600 and
				// 3600.000 pass, while 0.0009 and 3600.5 throw.
				restrictionFailure = propClientAuthTimeout[propClientAuthTimeoutIndex].compareTo(new BigDecimal("0.001")) < 0;
				if(restrictionFailure)
					throw new ValidateException("element minInclusive (0.001)", ValidateException.FailureType.DATA_RESTRICTION, "clientAuthTimeout", this);
				restrictionFailure = propClientAuthTimeout[propClientAuthTimeoutIndex].compareTo(new BigDecimal("3600")) > 0;
				if(restrictionFailure)
					throw new ValidateException("element maxInclusive (3600)", ValidateException.FailureType.DATA_RESTRICTION, "clientAuthTimeout", this);
				String strFraction = propClientAuthTimeout[propClientAuthTimeoutIndex].toString();
				// Keeps the text after the first dot, or an empty string when there is none. For
				// example, 60 yields "" and 1.2500 yields "2500".
				strFraction = strFraction.substring(strFraction.indexOf('.') >= 0 ? (strFraction.indexOf('.') + 1) : strFraction.length(), strFraction.length());
				int _nDigits = 0;
				// Counts digit characters and stops at the fourth, since more than three already
				// fails. So 12.3456 reaches 4 and throws, 12.345 gives 3 and passes, and 1.2500
				// also throws because its trailing zeros count.
				for(int _iIndex = 0; _iIndex < strFraction.length(); _iIndex++) {
					if(Character.isDigit(strFraction.charAt(_iIndex))) {
						_nDigits++;
						if(_nDigits > 3)
							break;
					}
				}
				restrictionFailure = _nDigits > 3;
				if(restrictionFailure)
					throw new ValidateException("element fractionDigits (3)", ValidateException.FailureType.DATA_RESTRICTION, "clientAuthTimeout", this);
				
			}
		}
		// Validating property max-client-auth-data
		int propMaxClientAuthDataIndex = 0;
		java.math.BigInteger[] propMaxClientAuthData = getMaxClientAuthData();
		if (propMaxClientAuthData != null) {
			for (propMaxClientAuthDataIndex = 0; propMaxClientAuthDataIndex < propMaxClientAuthData.length; propMaxClientAuthDataIndex++) {
				if(propMaxClientAuthData[propMaxClientAuthDataIndex] == null) continue;
				// Inclusive range of 0 to 2147483647, so 0 passes while -1 and 2147483648 throw;
				// null elements are skipped as above.
				restrictionFailure = propMaxClientAuthData[propMaxClientAuthDataIndex].compareTo(new BigInteger("0")) < 0;
				if(restrictionFailure)
					throw new ValidateException("element minInclusive (0)", ValidateException.FailureType.DATA_RESTRICTION, "maxClientAuthData", this);
				restrictionFailure = propMaxClientAuthData[propMaxClientAuthDataIndex].compareTo(new BigInteger("2147483647")) > 0;
				if(restrictionFailure)
					throw new ValidateException("element maxInclusive (2147483647)", ValidateException.FailureType.DATA_RESTRICTION, "maxClientAuthData", this);
				
			}
		}
	}

	// Dump the content of this bean into the given buffer
	@Override
	public void dump(StringBuffer str, String indent){
		// s and n are reused by every property section below.
		String s;
		BaseBean n;
		// Each section writes the indent, then the bean name with its element count in brackets,
		// then one entry per element. With the indent from dumpBeanNode, each section starts on a
		// new line.
		str.append(indent);
		str.append("Enabled["+this.sizeEnabled()+"]");
		for(int i=0; i<this.sizeEnabled(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			// A null element prints as "null"; any other element is printed with toString,
			// trimmed, wrapped in angle brackets and followed by a newline.
			s = this.getEnabled(i)==null? "null":this.getEnabled(i).toString().trim();
			str.append(s);
			str.append(">\n");
			// Each entry ends with a dumpAttributes call for the same property and index.
			this.dumpAttributes(ENABLED, i, str, indent);
		}
	
		str.append(indent);
		str.append("ServerCertNickname["+this.sizeServerCertNickname()+"]");
		for(int i=0; i<this.sizeServerCertNickname(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			s = this.getServerCertNickname(i)==null? "null":this.getServerCertNickname(i).toString().trim();
			str.append(s);
			str.append(">\n");
			this.dumpAttributes(SERVER_CERT_NICKNAME, i, str, indent);
		}
	
		str.append(indent);
		str.append("Ssl2["+this.sizeSsl2()+"]");
		for(int i=0; i<this.sizeSsl2(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			s = this.getSsl2(i)==null? "null":this.getSsl2(i).toString().trim();
			str.append(s);
			str.append(">\n");
			this.dumpAttributes(SSL2, i, str, indent);
		}
	
		str.append(indent);
		str.append("Ssl3["+this.sizeSsl3()+"]");
		for(int i=0; i<this.sizeSsl3(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			s = this.getSsl3(i)==null? "null":this.getSsl3(i).toString().trim();
			str.append(s);
			str.append(">\n");
			this.dumpAttributes(SSL3, i, str, indent);
		}
	
		str.append(indent);
		str.append("Tls["+this.sizeTls()+"]");
		for(int i=0; i<this.sizeTls(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			s = this.getTls(i)==null? "null":this.getTls(i).toString().trim();
			str.append(s);
			str.append(">\n");
			this.dumpAttributes(TLS, i, str, indent);
		}
	
		str.append(indent);
		str.append("TlsRollbackDetection["+this.sizeTlsRollbackDetection()+"]");
		for(int i=0; i<this.sizeTlsRollbackDetection(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			s = this.getTlsRollbackDetection(i)==null? "null":this.getTlsRollbackDetection(i).toString().trim();
			str.append(s);
			str.append(">\n");
			this.dumpAttributes(TLS_ROLLBACK_DETECTION, i, str, indent);
		}
	
		str.append(indent);
		str.append("Ssl2Ciphers["+this.sizeSsl2Ciphers()+"]");
		for(int i=0; i<this.sizeSsl2Ciphers(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			// Nested beans print their own tree, one tab deeper, instead of a bracketed value; a
			// null element prints a tab and "null".
			n = (BaseBean) this.getSsl2Ciphers(i);
			if(n!=null)
				n.dump(str, indent+"\t");
			else
				str.append(indent+"\tnull");
			this.dumpAttributes(SSL2_CIPHERS, i, str, indent);
		}
	
		str.append(indent);
		str.append("Ssl3TlsCiphers["+this.sizeSsl3TlsCiphers()+"]");
		for(int i=0; i<this.sizeSsl3TlsCiphers(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (BaseBean) this.getSsl3TlsCiphers(i);
			if(n!=null)
				n.dump(str, indent+"\t");
			else
				str.append(indent+"\tnull");
			this.dumpAttributes(SSL3_TLS_CIPHERS, i, str, indent);
		}
	
		str.append(indent);
		str.append("ClientAuth["+this.sizeClientAuth()+"]");
		for(int i=0; i<this.sizeClientAuth(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			s = this.getClientAuth(i)==null? "null":this.getClientAuth(i).toString().trim();
			str.append(s);
			str.append(">\n");
			this.dumpAttributes(CLIENT_AUTH, i, str, indent);
		}
	
		str.append(indent);
		str.append("ClientAuthTimeout["+this.sizeClientAuthTimeout()+"]");
		for(int i=0; i<this.sizeClientAuthTimeout(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			s = this.getClientAuthTimeout(i)==null? "null":this.getClientAuthTimeout(i).toString().trim();
			str.append(s);
			str.append(">\n");
			this.dumpAttributes(CLIENT_AUTH_TIMEOUT, i, str, indent);
		}
	
		// Last section; nothing follows it, so the output ends after the final element's entry or,
		// with no elements, after the count.
		str.append(indent);
		str.append("MaxClientAuthData["+this.sizeMaxClientAuthData()+"]");
		for(int i=0; i<this.sizeMaxClientAuthData(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			s = this.getMaxClientAuthData(i)==null? "null":this.getMaxClientAuthData(i).toString().trim();
			str.append(s);
			str.append(">\n");
			this.dumpAttributes(MAX_CLIENT_AUTH_DATA, i, str, indent);
		}
	
	}
	
	@Override
	public String dumpBeanNode(){
		// Writes a header naming the type, then dumps with an indent of a newline and two spaces.
		// A bean with one Enabled value of true therefore starts "SslType\n\n  Enabled[1]\n
		// \t#0:\n  \t<true>\n".
		StringBuffer str = new StringBuffer();
		str.append("SslType\n");
		this.dump(str, "\n  ");
		return str.toString();
	}

}
