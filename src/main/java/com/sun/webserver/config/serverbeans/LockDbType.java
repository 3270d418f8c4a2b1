/*
 * A configuration bean holding two scalar values, a path string and a numeric update interval,
 * stored in the ConfigBean property tables under the PATH and UPDATE_INTERVAL keys. The
 * constructor registers both properties before any getter or setter can use those keys.
 * getDefaultValue works out fallbacks by evaluating XPath against the bean's document, and
 * validate checks the length, range and precision rules. dump and dumpBeanNode write the current
 * values as indented text.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigDecimal;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class LockDbType extends ConfigBean  {

	public static final String PATH = "Path";	// NOI18N

	public static final String UPDATE_INTERVAL = "UpdateInterval";	// NOI18N

	/**
	 * Shared by every LockDbType instance and handed to the superclass in the constructor, so
	 * addComparator and removeComparator affect all instances, including ones already built.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);	// NOI18N

    public LockDbType() {
	this(1);
    }

    public LockDbType(int options) {
	super(comparators, runtimeVersion);
	// The table is sized for exactly the two createProperty calls below. Each call links an XML
	// element name to the constant used as the lookup key and to the Java type stored.
	initPropertyTables(2);
	this.createProperty("path", 	// NOI18N
		PATH, 
		65808,
		java.lang.String.class);
	this.createProperty("update-interval", 	// NOI18N
		UPDATE_INTERVAL, 
		65808,
		java.math.BigDecimal.class);
	this.initialize(options);
    }

    void initialize(int options) {
    }

    // Setting the value for a scalar property
	public void setPath(String value) {
		setValue(PATH, value);
	}

	// Return the value of the path property
	public String getPath() {
		return (String)getValue(PATH);
	}

	public void setUpdateInterval(java.math.BigDecimal value) {
		setValue(UPDATE_INTERVAL, value);
	}

	// Return the value of the updateInterval property
	public java.math.BigDecimal getUpdateInterval() {
		return (java.math.BigDecimal)getValue(UPDATE_INTERVAL);
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	// Return a default value by it's virtual name
	public Object getDefaultValue(String propName) {
		try {
			Object localDefault = null;
			// Either the XML element name or the property constant selects the same default.
			if (propName.equals("path") ||		// NOI18N
				propName.equals(PATH)) {
				// A path set at /server/dav/lock-db wins. Otherwise, under a dav-collection
				// parent, the default is '../lock-db/' joined with ../../name; a name of "docs"
				// gives "../lock-db/docs". In any other case control falls through and the method
				// returns null.
				if (xpathEvaluateBoolean("/server/dav/lock-db/path", _getDocumentObj()))
					return xpathEvaluate("/server/dav/lock-db/path", _getDocumentObj());
				else if (xpathEvaluateBoolean("(parent::dav-collection)", this._getDocumentObj()))
					return xpathEvaluate("concat('../lock-db/',../../name)", this._getDocumentObj());
			}
			if (propName.equals("update-interval") ||		// NOI18N
				propName.equals(UPDATE_INTERVAL)) {
				if (xpathEvaluateBoolean("/server/dav/lock-db/update-interval", _getDocumentObj())) {
					Object o = xpathEvaluate("/server/dav/lock-db/update-interval", _getDocumentObj());
					// XPath can return a String, which is parsed here; a value that cannot be
					// parsed throws and is turned into null by the catch below.
					if (o instanceof String)
						localDefault = new java.math.BigDecimal((String)o);
					else
						localDefault = o;
					if (localDefault != null) {
						return localDefault;
					}
				}
				else
					return new BigDecimal("0");
			}
			return localDefault;
		}
		catch (Throwable e) {
			return null;
		}
	}

	// Return true if the property can be multi
	public boolean isMultiple(String propName) {
		return false;
	}

	// Return the documentation node
	public String getDocumentation(String propName) {
		if (propName.equals("path") ||		// NOI18N
			propName.equals(PATH))
			return "/server/virtual-server/dav-collection/lock-db/path";	// NOI18N
		if (propName.equals("update-interval") ||		// NOI18N
			propName.equals(UPDATE_INTERVAL))
			return "/server/virtual-server/dav-collection/lock-db/update-interval";	// NOI18N
		return null;
	}

	// Validate the entire bean graph
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		// Validating property path
		if (getPath() != null) {
			boolean result = false;
			if (getPath().length() < 1)
				result = true;
			if (result)
				throw new org.netbeans.modules.schema2beans.ValidateException("getPath() minLength (1)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "path", this);
		}

		// Validating property updateInterval
		if (getUpdateInterval() != null) {
			boolean result = false;
			// A null value skips all checks; otherwise it must lie in 0 to 3600 inclusive, so 3600
			// passes and 3600.001 fails.
			if (getUpdateInterval().compareTo(new BigDecimal("0")) < 0 ? true : false)
				result = true;
			if (result)
				throw new org.netbeans.modules.schema2beans.ValidateException("getUpdateInterval() minInclusive (0)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "updateInterval", this);
			if (getUpdateInterval().compareTo(new BigDecimal("3600")) > 0 ? true : false)
				result = true;
			if (result)
				throw new org.netbeans.modules.schema2beans.ValidateException("getUpdateInterval() maxInclusive (3600)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "updateInterval", this);
			{
				// Count the digits after the decimal point
				BigDecimal d = getUpdateInterval();
				String value = d.toString();
				// Precision is counted from the decimal text, and trailing zeros count: "12.5"
				// passes, "12.3450" has four digits after the point and fails as soon as the
				// fourth digit is seen.
				int i = value.indexOf('.');
				if (i >= 0) {
					String afterDecimal = value.substring(i + 1, value.length());

					int nb = 0;
					for (int n = 0; n < afterDecimal.length(); ++n) {
						if (Character.isDigit(afterDecimal.charAt(n))) ++nb;
						if (nb > 3) {
							result = true;
							break;
						}
					}
				}
			}
			if (result)
				throw new org.netbeans.modules.schema2beans.ValidateException("getUpdateInterval() fractionDigits (3)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "updateInterval", this);
		}
	}

	public void dump(StringBuffer str, String indent){
		// Scalar path
		String s = this.getPath();
		str.append(indent);
		str.append("Path");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		str.append((s == null?"null":s.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		// Index 0 is used because each property here holds a single value.
		this.dumpAttributes(PATH, 0, str, indent);

		// Scalar updateInterval
		java.math.BigDecimal x = this.getUpdateInterval();
		str.append(indent);
		str.append("UpdateInterval");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		str.append((x == null?"null":x.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(UPDATE_INTERVAL, 0, str, indent);

	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("LockDbType\n");	// NOI18N
		// Starting the indent with a newline makes every append(indent) above begin a new line.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
