package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * A config bean for one auth-db element; enabled, name, url and auth-expiring-url are each held as
 * a list, and so is the list of encodable property children.
 */
public class AuthDbType extends ConfigBean {
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String ENABLED = "Enabled";	// NOI18N
	public static final String NAME = "Name";	// NOI18N
	public static final String URL = "Url";	// NOI18N
	public static final String AUTH_EXPIRING_URL = "AuthExpiringUrl";	// NOI18N
	public static final String ELEMENTPROPERTY = "ElementProperty";	// NOI18N

	public AuthDbType() {
		this(1);
	}

	public AuthDbType(int options) {
		// The comparators vector is static, so every comparator added through addComparator is
		// seen by every instance of this class, including ones already built.
		super(comparators, runtimeVersion);
		// The table size must equal the number of createProperty calls below, which is five here;
		// a new property needs both changes together.
		initPropertyTables(5);
		this.createProperty("enabled", 	// NOI18N
			"Enabled", 	// NOI18N
			65842, 
			Boolean.class);
		this.createProperty("name", 	// NOI18N
			"Name", 	// NOI18N
			65842, 
			String.class);
		this.createProperty("url", 	// NOI18N
			"Url", 	// NOI18N
			65842, 
			String.class);
		this.createProperty("auth-expiring-url", 	// NOI18N
			"AuthExpiringUrl", 	// NOI18N
			65842, 
			String.class);
		// This one uses 66098 where the four scalar-like properties use 65842, and isMultiple
		// reports only ElementProperty as multiple, so the two flag values must stay in step with
		// that method.
		this.createProperty("property", 	// NOI18N
			"ElementProperty", 	// NOI18N
			66098, 
			EncodablePropertyType.class);
		// Runs after every property exists, because initialize may touch any of them; here it does
		// nothing.
		this.initialize(options);
	}

	// No default values are set here
	void initialize(int options) {

	}

	// This attribute is an array, possibly empty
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

	// This attribute is an array, possibly empty
	public void setEnabled(Boolean[] value) {
		this.setValue(ENABLED, value);
	}

	public Boolean[] getEnabled() {
		return (Boolean[]) this.getValues(ENABLED);
	}

	// Add a new element returning its index in the list
	public int addEnabled(Boolean value) {
		return this.addValue(ENABLED, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeEnabled(Boolean value) {
		return this.removeValue(ENABLED, value);
	}

	// This attribute is an array, possibly empty
	public void setName(int index, String value) {
			
		this.setValue(NAME, index, value);
	}

	public String getName(int index) {
		return (String)this.getValue(NAME, index);
	}

	// Return the number of properties
	public int sizeName() {
		return this.size(NAME);
	}

	// This attribute is an array, possibly empty
	public void setName(String[] value) {
		this.setValue(NAME, value);
	}

	public String[] getName() {
		return (String[]) this.getValues(NAME);
	}

	// Add a new element returning its index in the list
	public int addName(String value) {
		return this.addValue(NAME, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeName(String value) {
		return this.removeValue(NAME, value);
	}

	// This attribute is an array, possibly empty
	public void setUrl(int index, String value) {
			
		this.setValue(URL, index, value);
	}

	public String getUrl(int index) {
		return (String)this.getValue(URL, index);
	}

	// Return the number of properties
	public int sizeUrl() {
		return this.size(URL);
	}

	// This attribute is an array, possibly empty
	public void setUrl(String[] value) {
		this.setValue(URL, value);
	}

	public String[] getUrl() {
		return (String[]) this.getValues(URL);
	}

	// Add a new element returning its index in the list
	public int addUrl(String value) {
		return this.addValue(URL, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeUrl(String value) {
		return this.removeValue(URL, value);
	}

	// This attribute is an array, possibly empty
	public void setAuthExpiringUrl(int index, String value) {
			
		this.setValue(AUTH_EXPIRING_URL, index, value);
	}

	public String getAuthExpiringUrl(int index) {
		return (String)this.getValue(AUTH_EXPIRING_URL, index);
	}

	// Return the number of properties
	public int sizeAuthExpiringUrl() {
		return this.size(AUTH_EXPIRING_URL);
	}

	// This attribute is an array, possibly empty
	public void setAuthExpiringUrl(String[] value) {
		this.setValue(AUTH_EXPIRING_URL, value);
	}

	public String[] getAuthExpiringUrl() {
		return (String[]) this.getValues(AUTH_EXPIRING_URL);
	}

	// Add a new element returning its index in the list
	public int addAuthExpiringUrl(String value) {
		return this.addValue(AUTH_EXPIRING_URL, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeAuthExpiringUrl(String value) {
		return this.removeValue(AUTH_EXPIRING_URL, value);
	}

	// This attribute is an array, possibly empty
	public void setElementProperty(int index, EncodablePropertyType value) {
			
		this.setValue(ELEMENTPROPERTY, index, value);
	}

	public EncodablePropertyType getElementProperty(int index) {
		return (EncodablePropertyType)this.getValue(ELEMENTPROPERTY, index);
	}

	// Return the number of properties
	public int sizeElementProperty() {
		return this.size(ELEMENTPROPERTY);
	}

	// This attribute is an array, possibly empty
	public void setElementProperty(EncodablePropertyType[] value) {
		this.setValue(ELEMENTPROPERTY, value);
	}

	public EncodablePropertyType[] getElementProperty() {
		return (EncodablePropertyType[]) this.getValues(ELEMENTPROPERTY);
	}

	// Add a new element returning its index in the list
	public int addElementProperty(EncodablePropertyType value) {
		return this.addValue(ELEMENTPROPERTY, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeElementProperty(EncodablePropertyType value) {
		return this.removeValue(ELEMENTPROPERTY, value);
	}

	public EncodablePropertyType newEncodablePropertyType() {
		return new EncodablePropertyType();
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}
	/**
	 * Only enabled has a default, a Boolean true; every other name gives null. Any Throwable,
	 * including a NullPointerException from a null name, also turns into null.
	 */
	public Object getDefaultValue( String propertyName ){
		try {
			Object retVal = null;
			if (propertyName.equals("enabled") || propertyName.equals("Enabled")) { // NOI18N
	retVal = new Boolean("true"); // NOI18N
			} 
			return retVal;
		} catch(Throwable ex) { 
			return null;
		}

	}

	/**
	 * Matches both the lower-camel and the upper-camel spelling; any other name, including an XML
	 * name such as "property", gives false.
	 */
	public boolean isMultiple(String propertyName) {
		if (propertyName.equals("elementProperty") || propertyName.equals("ElementProperty")) { // NOI18N
		    return true;
		}
		return false;
	}

	/**
	 * Enabled and the property list have no entry, so they give null. Note that these paths lie
	 * under virtual-server.
	 */
	public String getDocumentation(String propertyName) {
		if (propertyName.equals("name") || propertyName.equals("Name")) { // NOI18N
	return "/server/virtual-server/auth-db/name"; // NOI18N
		}
		if (propertyName.equals("url") || propertyName.equals("Url")) { // NOI18N
	return "/server/virtual-server/auth-db/url"; // NOI18N
		}
		if (propertyName.equals("auth-expiring-url") || propertyName.equals("AuthExpiringUrl")) { // NOI18N
	return "/server/virtual-server/auth-db/auth-expiring-url"; // NOI18N
		}
		return null;
	}

	/**
	 * Stops at the first bad value and throws; null entries in any list are skipped. Enabled is
	 * not checked at all.
	 */
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		String curVal = null;

		for (int i0 = 0; i0 < sizeName(); i0++) {
			curVal = this.getName(i0);
			if (curVal != null){
				restrictionPassed = false;
				// Validating property name
				if (curVal.matches("\\S+")) {
					restrictionPassed = true;	// at least one pattern succeeded
				}
				restrictionFailure = !restrictionPassed;
				if (restrictionFailure) {
					throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "name", this);
				}
			}

		}
		for (int i0 = 0; i0 < sizeUrl(); i0++) {
			curVal = this.getUrl(i0);
			if (curVal != null){
				restrictionPassed = false;
				// Validating property url
				if (curVal.matches("[a-zA-Z][\\-a-zA-Z0-9]*(|:(|//.*))")) {
					restrictionPassed = true;	// at least one pattern succeeded
				}
				restrictionFailure = !restrictionPassed;
				if (restrictionFailure) {
					throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "url", this);
				}
			}

		}
		for (int i0 = 0; i0 < sizeAuthExpiringUrl(); i0++) {
			curVal = this.getAuthExpiringUrl(i0);
			if (curVal != null){
				restrictionPassed = false;
				// Validating property authExpiringUrl
				if (curVal.matches("[a-zA-Z][\\-a-zA-Z0-9]*(|:(|//.*))")) {
					restrictionPassed = true;	// at least one pattern succeeded
				}
				restrictionFailure = !restrictionPassed;
				if (restrictionFailure) {
					throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "authExpiringUrl", this);
				}
			}

		}
		for (int i0 = 0; i0 < sizeElementProperty(); i0++) {
			EncodablePropertyType inst = this.getElementProperty(i0);
			if (inst != null) {
				// Child failures come out as the child's own ValidateException, and they are
				// reached only after all the string lists have passed.
				inst.validate();
			}
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		Object o;
		BaseBean n;
		str.append(indent);
		str.append("Enabled[" + this.sizeEnabled() + "]");	// NOI18N
		for(int i = 0; i<this.sizeEnabled(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((o=this.getEnabled(i))==null?"null":o.toString().trim())+">\n");
			this.dumpAttributes(ENABLED, i, str, indent);
		}
		str.append(indent);
		str.append("Name[" + this.sizeName() + "]");	// NOI18N
		for(int i = 0; i<this.sizeName(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((o=this.getName(i))==null?"null":o.toString().trim())+">\n");
			this.dumpAttributes(NAME, i, str, indent);
		}
		str.append(indent);
		str.append("Url[" + this.sizeUrl() + "]");	// NOI18N
		for(int i = 0; i<this.sizeUrl(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((o=this.getUrl(i))==null?"null":o.toString().trim())+">\n");
			this.dumpAttributes(URL, i, str, indent);
		}
		str.append(indent);
		str.append("AuthExpiringUrl[" + this.sizeAuthExpiringUrl() + "]");	// NOI18N
		for(int i = 0; i<this.sizeAuthExpiringUrl(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((o=this.getAuthExpiringUrl(i))==null?"null":o.toString().trim())+">\n");
			this.dumpAttributes(AUTH_EXPIRING_URL, i, str, indent);
		}
		str.append(indent);
		str.append("ElementProperty[" + this.sizeElementProperty() + "]");	// NOI18N
		for(int i = 0; i<this.sizeElementProperty(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = this.getElementProperty(i);
			if (n != null)
				n.dump(str, indent + "\t");
			else
				str.append(indent+"\tnull");
			this.dumpAttributes(ELEMENTPROPERTY, i, str, indent);
		}
	}
	/**
	 * The node is labelled with its class name, and the label is followed by a dump of its
	 * contents.
	 */
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("AuthDbType\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
