/*
 * Holds four indexed properties in the superclass's property tables: two Boolean flags, a CRL path
 * string, and a list of nested TokenType beans. Each is reached through per-index, whole-array,
 * add and remove accessors. getDefaultValue supplies true for both flags and "crl" for the path,
 * and isMultiple reports only the token property as multiple. validate rejects empty CRL paths and
 * then validates each token in turn, so a token's own failures surface through this bean. dump
 * walks the four properties in registration order and hands each token to its own dump.
 */
package com.sun.webserver.config.serverbeans;

import java.util.Vector;

public class Pkcs11Type extends com.sun.webserver.config.ConfigBean {
	/**
	 * Shared by every instance and passed to the superclass in each constructor, so changes apply
	 * to beans built afterwards.
	 */
	static Vector comparators = new Vector();

	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(
			5, 0, 0);

	public static final String ENABLED = "Enabled";

	public static final String ALLOW_BYPASS = "AllowBypass";

	public static final String CRL_PATH = "CrlPath";

	public static final String TOKEN = "Token";

	public Pkcs11Type() {
		this(1);
	}

	public Pkcs11Type(int options) {
		super(comparators, runtimeVersion);
		// The table size 4 equals the number of createProperty calls below. The token property is
		// declared with TokenType, so its values are nested beans rather than strings.
		initPropertyTables(4);
		this.createProperty("enabled", ENABLED, 65842,
				java.lang.Boolean.class);
		this.createProperty("allow-bypass", ALLOW_BYPASS, 65842,
				java.lang.Boolean.class);
		this.createProperty("crl-path", CRL_PATH, 65842,
				java.lang.String.class);
		this.createProperty("token", TOKEN,
				66098, TokenType.class);
		// initialize has an empty body, so options is accepted but unused.
		this.initialize(options);
	}

	void initialize(int options) {
	}

	public void setEnabled(int index, Boolean value) {
		setValue(ENABLED, index, value);
	}

	public Boolean getEnabled(int index) {
		return (Boolean) getValue(ENABLED, index);
	}

	public int sizeEnabled() {
		return size(ENABLED);
	}

	/**
	 * Replaces the whole list at once, while setEnabled(int, Boolean) changes a single existing
	 * entry.
	 */
	public void setEnabled(Boolean[] value) {
		setValue(ENABLED, value);
	}

	public Boolean[] getEnabled() {
		return (Boolean[]) getValues(ENABLED);
	}

	public int addEnabled(Boolean value) {
		return addValue(ENABLED, value);
	}

	public int removeEnabled(Boolean value) {
		return removeValue(ENABLED, value);
	}

	public void setAllowBypass(int index, Boolean value) {
		setValue(ALLOW_BYPASS, index, value);
	}

	public Boolean getAllowBypass(int index) {
		return (Boolean) getValue(ALLOW_BYPASS, index);
	}

	public int sizeAllowBypass() {
		return size(ALLOW_BYPASS);
	}

	public void setAllowBypass(Boolean[] value) {
		setValue(ALLOW_BYPASS, value);
	}

	public Boolean[] getAllowBypass() {
		return (Boolean[]) getValues(ALLOW_BYPASS);
	}

	public int addAllowBypass(Boolean value) {
		return addValue(ALLOW_BYPASS, value);
	}

	public int removeAllowBypass(Boolean value) {
		return removeValue(ALLOW_BYPASS, value);
	}

	public void setCrlPath(int index, String value) {
		setValue(CRL_PATH, index, value);
	}

	public String getCrlPath(int index) {
		return (String) getValue(CRL_PATH, index);
	}

	public int sizeCrlPath() {
		return size(CRL_PATH);
	}

	public void setCrlPath(String[] value) {
		setValue(CRL_PATH, value);
	}

	public String[] getCrlPath() {
		return (String[]) getValues(CRL_PATH);
	}

	public int addCrlPath(String value) {
		return addValue(CRL_PATH, value);
	}

	public int removeCrlPath(String value) {
		return removeValue(CRL_PATH, value);
	}

	public void setToken(int index, TokenType value) {
		setValue(TOKEN, index, value);
	}

	public TokenType getToken(int index) {
		return (TokenType) getValue(TOKEN, index);
	}

	public int sizeToken() {
		return size(TOKEN);
	}

	public void setToken(TokenType[] value) {
		setValue(TOKEN, value);
	}

	public TokenType[] getToken() {
		return (TokenType[]) getValues(TOKEN);
	}

	public int addToken(TokenType value) {
		return addValue(TOKEN, value);
	}

	public int removeToken(TokenType value) {
		return removeValue(TOKEN, value);
	}

	/**
	 * Returns a new TokenType that this bean does not yet hold; it must be passed to addToken or
	 * setToken to be stored.
	 */
	public TokenType newTokenType() {
		return new TokenType();
	}

	public static void addComparator(
			org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(
			org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.remove(c);
	}

	/**
	 * The Boolean defaults are built from the string "true". The token property and any unknown
	 * name yield null. The catch turns any Throwable, such as a NullPointerException from a null
	 * name, into null.
	 */
	public Object getDefaultValue(String propertyName) {
		try {
			Object result = null;
			if (propertyName.equals("enabled") || propertyName.equals("Enabled")) {
				result = new java.lang.Boolean("true");
			} else if (propertyName.equals("allow-bypass")
					|| propertyName.equals("AllowBypass")) {
				result = new java.lang.Boolean("true");
			} else if (propertyName.equals("crl-path")
					|| propertyName.equals("CrlPath")) {
				result = new java.lang.String("crl");
			}
			return result;
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * Only "token" or "Token" returns true; every other name, known or unknown, returns false.
	 */
	public boolean isMultiple(String propertyName) {
		boolean result = false;
		if (propertyName.equals("token") || propertyName.equals("Token")) {
			result = true;
		}
		return result;
	}

	/**
	 * Only the CRL path has a documentation key; every other name returns null.
	 */
	public String getDocumentation(String propertyName) {
		String key = null;
		if (propertyName.equals("crl-path") || propertyName.equals("CrlPath")) {
			key = "/server/pkcs11/crl-path";
		}
		return key;
	}

	/**
	 * Null entries are skipped. The throw follows right after restrictionFailure is set, so the
	 * first empty path ends the check. Example: paths {"crl", ""} pass index 0 and throw
	 * DATA_RESTRICTION for crlPath at index 1.
	 */
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		for (int i = 0; i < this.sizeCrlPath(); i++) {
			String str = this.getCrlPath(i);
			if (str != null) {
				restrictionPassed = true;
				if (str.length() < 1)
					restrictionPassed = false;
				if (!restrictionPassed)
					restrictionFailure = true;
				if (restrictionFailure)
					throw new org.netbeans.modules.schema2beans.ValidateException(
							"element minLength (1)",
							org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION,
							"crlPath", this);
			}
		}
		// Runs only after every CRL path has passed. A ValidateException from a token propagates
		// unchanged and skips the remaining tokens.
		for (int i = 0; i < this.sizeToken(); i++) {
			TokenType element = this.getToken(i);
			if (element != null) {
				element.validate();
			}
		}
	}

	/**
	 * Each list prints its count, then one "#i:" entry per value. For example, one enabled value
	 * true with indent "\n  " gives "\n  Enabled[1]\n  \t#0:\n  \t<true>\n".
	 */
	public void dump(StringBuffer str, String indent) {
		String s;
		Object o;
		str.append(indent);
		str.append("Enabled[" + this.sizeEnabled() + "]");
		for (int i = 0; i < this.sizeEnabled(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getEnabled(i);
			s = (o == null) ? "null" : o.toString().trim();
			str.append(s);
			str.append(">\n");
			this.dumpAttributes(ENABLED, i, str, indent);
		}
		str.append(indent);
		str.append("AllowBypass[" + this.sizeAllowBypass() + "]");
		for (int i = 0; i < this.sizeAllowBypass(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getAllowBypass(i);
			s = (o == null) ? "null" : o.toString().trim();
			str.append(s);
			str.append(">\n");
			this.dumpAttributes(ALLOW_BYPASS, i, str, indent);
		}
		str.append(indent);
		str.append("CrlPath[" + this.sizeCrlPath() + "]");
		for (int i = 0; i < this.sizeCrlPath(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getCrlPath(i);
			s = (o == null) ? "null" : o.toString().trim();
			str.append(s);
			str.append(">\n");
			this.dumpAttributes(CRL_PATH, i, str, indent);
		}
		str.append(indent);
		str.append("Token[" + this.sizeToken() + "]");
		for (int i = 0; i < this.sizeToken(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			// Tokens are dumped by their own dump at one extra tab of indent, and a null token
			// prints "null" instead.
			org.netbeans.modules.schema2beans.BaseBean s1 = (org.netbeans.modules.schema2beans.BaseBean) this
					.getToken(i);
			if (s1 != null) {
				s1.dump(str, indent + "\t");
			} else {
				str.append(indent + "\tnull");
			}
			this.dumpAttributes(TOKEN, i, str, indent);
		}
	}

	/**
	 * Starts with the class name line and uses "\n  " as the indent, so each property begins on a
	 * fresh indented line.
	 */
	public String dumpBeanNode() {
		StringBuffer str = new StringBuffer();
		str.append("Pkcs11Type\n");
		this.dump(str, "\n  ");
		return str.toString();
	}

}
