/*
 * Keeps two optional settings, a BigInteger maximum size and a BigDecimal update interval, in the
 * inherited ConfigBean property store under the MaxSize and UpdateInterval keys. The constructor
 * registers both properties, and the typed getters and setters cast around those keys.
 * getDefaultValue gives a fallback for each property, taken first from the bean's document by
 * XPath and otherwise from a literal. validate enforces numeric ranges and a fraction-digit limit,
 * and dump and dumpBeanNode render the current values as indented text.
 */
package com.sun.webserver.config.serverbeans;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class PropertyDbType extends com.sun.webserver.config.ConfigBean {

	/**
	 * Static, so each constructor hands the same Vector to the superclass and one list serves
	 * every instance; addComparator and removeComparator change it for all of them.
	 */
	static Vector comparators = new Vector();
	private final static Version runtimeVersion = new Version(5, 0, 0);
	// This attribute is optional
	public static final String MAX_SIZE = "MaxSize";	// NOI18N

	// This attribute is optional
	public static final String UPDATE_INTERVAL = "UpdateInterval";	// NOI18N

	public PropertyDbType() {
		this(1);
	
	}

	public PropertyDbType(int options) {
		super(comparators, runtimeVersion);
		// The count matches the two createProperty calls that follow, the same way each sibling
		// bean sizes its tables.
		this.initPropertyTables(2);
		// Properties
		this.createProperty("max-size", 
			MAX_SIZE, 
			65808, 
			java.math.BigInteger.class);
		this.createProperty("update-interval", 
			UPDATE_INTERVAL, 
			65808, 
			java.math.BigDecimal.class);
		// Runs last, so both properties are already registered; initialize itself does nothing
		// here.
		this.initialize(options);
	}

	// No additional setup is needed
	void initialize(int options) {
	}

	// This attribute is optional
	public void setMaxSize(java.math.BigInteger value) {
		this.setValue(MAX_SIZE, value);
	}

	public java.math.BigInteger getMaxSize() {
		return (java.math.BigInteger)this.getValue(MAX_SIZE);
	}

	// This attribute is optional
	public void setUpdateInterval(java.math.BigDecimal value) {
		this.setValue(UPDATE_INTERVAL, value);
	}

	public java.math.BigDecimal getUpdateInterval() {
		return (java.math.BigDecimal)this.getValue(UPDATE_INTERVAL);
	}

	public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.remove(c);
	}
	/**
	 * Accepts either the XML name or the Java property name for a property and returns null for
	 * any other name. When xpathEvaluateBoolean on the element's path in the document object
	 * returns true, the XPath result is used and is parsed to a number if it comes back as a
	 * String. Otherwise the literal applies: 8192 for max size and 0 for the update interval.
	 */
	public Object getDefaultValue(String propertyName) {
	Object obj = null;
	try {
		 if (propertyName.equals("max-size")  
			 || propertyName.equals("MaxSize") ) { 
			if(xpathEvaluateBoolean("/server/dav/property-db/max-size", this._getDocumentObj())){
				obj = xpathEvaluate("/server/dav/property-db/max-size",this._getDocumentObj());
				if(obj instanceof String)
					obj = new BigInteger((String)obj);
			}else{
				//default value
				obj = new BigInteger("8192");
			}
		 }else if (propertyName.equals("update-interval")  
			 || propertyName.equals("UpdateInterval") ) { 
			if(xpathEvaluateBoolean("/server/dav/property-db/update-interval", this._getDocumentObj())){
				obj = xpathEvaluate("/server/dav/property-db/update-interval",this._getDocumentObj());
				if(obj instanceof String)
					obj = new BigDecimal((String)obj);
			}else{
				//default value				
				obj = new BigDecimal("0");
			}
		 }
		} catch (Throwable t) {
			// Any failure gives null instead of an exception, for example a String result such as
			// "abc" that BigInteger cannot parse, or a null name.
			obj = null;
		}
	
	return obj;
	}

	/**
	 * Each property of this bean holds a single value, so the answer is false whatever name is
	 * passed.
	 */
	public boolean isMultiple(String propertyName) {
		return false;	
	}

	/**
	 * Returns a fixed path string for the two known properties and null for any other name.
	 */
	@Override
	public String getDocumentation(String propertyName) {
		if (propertyName.equals("max-size") || propertyName.equals("MaxSize")) {	// NOI18N 
			return "/server/virtual-server/dav-collection/property-db/max-size";

		}else if (propertyName.equals("update-interval") || propertyName.equals("UpdateInterval")) {	// NOI18N 
			return "/server/virtual-server/dav-collection/property-db/update-interval";

		}else {
			return null;
		}
	}
	/**
	 * An unset value skips all of its checks. maxSize must lie in -1..2147483647 and
	 * updateInterval in 0..3600, with both bounds inclusive. The first check that fails throws a
	 * ValidateException naming the property.
	 */
	public void validate() throws ValidateException {
		// validating property maxSize
		if (getMaxSize() != null) {	// NOI18N
			boolean restrictionFailure = false;
			// Restriction "TypeMinInclusiveRestriction" on maxSize
			if (getMaxSize().compareTo(new BigInteger("-1")) < 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getMaxSize() minInclusive (-1)", ValidateException.FailureType.DATA_RESTRICTION, "maxSize", this);
			}
			restrictionFailure = false;
			// Restriction "TypeMaxInclusiveRestriction" on maxSize
			if (getMaxSize().compareTo(new BigInteger("2147483647")) > 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getMaxSize() maxInclusive (2147483647)", ValidateException.FailureType.DATA_RESTRICTION, "maxSize", this);
			}
		}
		// validating property updateInterval
		if (getUpdateInterval() != null) {	// NOI18N
			boolean restrictionFailure = false;
			// Restriction "TypeMinInclusiveRestriction" on updateInterval
			if (getUpdateInterval().compareTo(new BigDecimal("0")) < 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getUpdateInterval() minInclusive (0)", ValidateException.FailureType.DATA_RESTRICTION, "updateInterval", this);
			}
			restrictionFailure = false;
			// Restriction "TypeMaxInclusiveRestriction" on updateInterval
			if (getUpdateInterval().compareTo(new BigDecimal("3600")) > 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getUpdateInterval() maxInclusive (3600)", ValidateException.FailureType.DATA_RESTRICTION, "updateInterval", this);
			}
			restrictionFailure = false;
			// Restriction "TypeFractionDigitsRestriction" on updateInterval
			String tmpStr= new String(getUpdateInterval().toString());
			int idxDecimal = tmpStr.indexOf('.');
			if (idxDecimal >= 0) {
				String afterDecimal = tmpStr.substring(idxDecimal+1,tmpStr.length());
				int cntDecimal = 0;
				for(int i = 0; i<afterDecimal.length();i++){
					if (Character.isDigit(afterDecimal.charAt(i)))
						cntDecimal++;
					if (cntDecimal > 3) {
						restrictionFailure = true;
						break;
					}
				}
			}
			if (restrictionFailure) {
				throw new ValidateException("getUpdateInterval() fractionDigits (3)", ValidateException.FailureType.DATA_RESTRICTION, "updateInterval", this);
			}
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		Object o;
		str.append(indent);
		str.append("MaxSize");	// NOI18N
		str.append(indent + "\t");
		str.append("<");
		o = this.getMaxSize();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		// Index 0 is used because each property here is single-valued, as isMultiple reports.
		this.dumpAttributes(MAX_SIZE, 0, str, indent);
		str.append(indent);
		str.append("UpdateInterval");	// NOI18N
		str.append(indent + "\t");
		str.append("<");
		o = this.getUpdateInterval();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(UPDATE_INTERVAL, 0, str, indent);
	}

	// Returns this bean's content as a readable string
	public String dumpBeanNode() {
		// Because the indent is "\n  ", each field starts on a new line indented two spaces; a
		// null max size prints as "\n  MaxSize\n  \t<null>\n".
		StringBuffer str = new StringBuffer();
		str.append("PropertyDbType\n");
		this.dump(str, "\n  ");

		return str.toString();
	}

}
