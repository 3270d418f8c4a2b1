/*
 * Keeps an enabled flag, a BigInteger hit limit and a String URI in the inherited ConfigBean
 * property store under the Enabled, MaxHits and Uri keys. getDefaultValue supplies true, 1000 and
 * "/search". validate bounds the hit limit and checks the URI against a path pattern, and dump and
 * dumpBeanNode render the values as text.
 */
package com.sun.webserver.config.serverbeans;

import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class SearchAppType extends com.sun.webserver.config.ConfigBean {

	/**
	 * Static, so one list serves every instance; addComparator and removeComparator change it for
	 * all of them.
	 */
	static Vector comparators = new Vector();
	private final static Version runtimeVersion = new Version(5, 0, 0);
	// This attribute is optional
	public static final String ENABLED = "Enabled";	// NOI18N

	// This attribute is optional
	public static final String MAX_HITS = "MaxHits";	// NOI18N

	// This attribute is optional
	public static final String URI = "Uri";	// NOI18N

	public SearchAppType() {
		this(1);
	
	}

	public SearchAppType(int options) {
		super(comparators, runtimeVersion);
		this.initPropertyTables(3);
		// Properties
		this.createProperty("enabled", 
			ENABLED, 
			197392, 
			Boolean.class);
		this.createProperty("max-hits", 
			MAX_HITS, 
			65808, 
			java.math.BigInteger.class);
		this.createProperty("uri", 
			URI, 
			65808, 
			java.lang.String.class);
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
		// An unset flag falls back to Common.defaultScalarValue for the boolean type; it does not
		// use the true that getDefaultValue reports for enabled.
		Boolean ret = (Boolean)this.getValue(ENABLED);
		if (ret == null) ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret.booleanValue();
	}

	// This attribute is optional
	public void setMaxHits(java.math.BigInteger value) {
		this.setValue(MAX_HITS, value);
	}

	public java.math.BigInteger getMaxHits() {
		return (java.math.BigInteger)this.getValue(MAX_HITS);
	}

	// This attribute is optional
	public void setUri(String value) {
		this.setValue(URI, value);
	}

	public String getUri() {
		return (String)this.getValue(URI);
	}

	public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.remove(c);
	}
	/**
	 * Each property is matched by its XML or its Java name, and the defaults are true, 1000 and
	 * "/search". Unknown names give null, and any exception, such as from a null name, is caught
	 * and also gives null.
	 */
	public Object getDefaultValue(String propertyName) {
	Object obj = null;
	
		try {
		 if (propertyName.equals("enabled")  
			 || propertyName.equals("Enabled") ) { 
			obj = new Boolean("true");//default value
		 }else if (propertyName.equals("max-hits")  
			 || propertyName.equals("MaxHits") ) { 
			obj = new BigInteger("1000");//default value
		 }else if (propertyName.equals("uri")  
			 || propertyName.equals("Uri") ) { 
			obj = new String("/search");//default value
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
	 * Paths exist only for max hits and uri; enabled and any other name give null.
	 */
	@Override
	public String getDocumentation(String propertyName) {
		if (propertyName.equals("max-hits") || propertyName.equals("MaxHits")) {	// NOI18N 
			return "/server/virtual-server/search-app/max-hits";

		}else if (propertyName.equals("uri") || propertyName.equals("Uri")) {	// NOI18N 
			return "/server/virtual-server/search-app/uri";

		}else {
			return null;
		}
	}
	/**
	 * An unset maxHits skips its checks; otherwise it must lie in 1..10000 inclusive, and the
	 * first failure throws.
	 */
	public void validate() throws ValidateException {
		// validating property maxHits
		if (getMaxHits() != null) {	// NOI18N
			boolean restrictionFailure = false;
			// Restriction "TypeMinInclusiveRestriction" on maxHits
			if (getMaxHits().compareTo(new BigInteger("1")) < 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getMaxHits() minInclusive (1)", ValidateException.FailureType.DATA_RESTRICTION, "maxHits", this);
			}
			restrictionFailure = false;
			// Restriction "TypeMaxInclusiveRestriction" on maxHits
			if (getMaxHits().compareTo(new BigInteger("10000")) > 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getMaxHits() maxInclusive (10000)", ValidateException.FailureType.DATA_RESTRICTION, "maxHits", this);
			}
		}
		// validating property uri
		boolean restrictionFailure = false;
		// Restriction "TypeAttributePatternRestriction" on uri
		// match pattern "/([^/](/|))*"
		if (getUri() != null && !getUri().matches("/([^/](/|))*"))
			restrictionFailure = true;		if (restrictionFailure) {
			// Reached when a non-null URI fails the pattern. The pattern needs a leading slash
			// followed by single non-slash characters, each optionally followed by one slash, so
			// two slashes can never be adjacent. For example, "/", "/search" and "/a/b/" pass,
			// while "", "search" and "/a//b" fail.
			throw new ValidateException("getUri()", ValidateException.FailureType.DATA_RESTRICTION, "uri", this);
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		Object o;
		str.append(indent);
		str.append("Enabled");	// NOI18N
		str.append(indent + "\t");
		// Enabled is written from isEnabled, so an unset flag shows the Common fallback; it gets
		// no angle brackets and no newline, unlike the other two fields.
		o = this.isEnabled()?"true":"false";
		str.append((o==null?"null":o.toString().trim()));
		str.append("");
		this.dumpAttributes(ENABLED, 0, str, indent);
		str.append(indent);
		str.append("MaxHits");	// NOI18N
		str.append(indent + "\t");
		str.append("<");
		o = this.getMaxHits();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(MAX_HITS, 0, str, indent);
		str.append(indent);
		str.append("Uri");	// NOI18N
		str.append(indent + "\t");
		str.append("<");
		o = this.getUri();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(URI, 0, str, indent);
	}

	// Returns this bean's content as a readable string
	public String dumpBeanNode() {
		// The class name comes first; then dump, with indent "\n  ", starts each field on its own
		// line indented two spaces.
		StringBuffer str = new StringBuffer();
		str.append("SearchAppType\n");
		this.dump(str, "\n  ");

		return str.toString();
	}

}
