package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for a cache element with three string attributes plus lists of cache helpers, web
 * properties and cache mappings, and at most one default helper.
 */
public class Cache extends BaseBean {
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);

    public static final String MAXENTRIES = "MaxEntries";	// NOI18N

    public static final String TIMEOUTINSECONDS = "TimeoutInSeconds";	// NOI18N

    public static final String ENABLED = "Enabled";	// NOI18N

    public static final String CACHE_HELPER = "CacheHelper";	// NOI18N

    public static final String DEFAULT_HELPER = "DefaultHelper";	// NOI18N

    public static final String PROPERTY = "WebProperty";	// NOI18N

    public static final String CACHE_MAPPING = "CacheMapping";	// NOI18N

    public Cache() {
	this(1);
    }

    public Cache(int options) {
	super(comparators, runtimeVersion);
	this.initPropertyTables(4);
	// The name and class-name attributes for each CacheHelper entry, and name and value for each
	// WebProperty entry, are registered against those properties here.
	this.createProperty("cache-helper", "CacheHelper", 
		66096, 
		CacheHelper.class);
		this.createAttribute("CacheHelper", "name", "Name", 
		257, 
		null, null);
	this.createAttribute("CacheHelper", "class-name", "ClassName", 
		257, 
		null, null);
	this.createProperty("default-helper", "DefaultHelper", 
		66064, 
		DefaultHelper.class);
	this.createProperty("property", "WebProperty", 
		66096, 
		WebProperty.class);
		this.createAttribute("WebProperty", "name", "Name", 
		257, 
		null, null);
	this.createAttribute("WebProperty", "value", "Value", 
		257, 
		null, null);
	this.createProperty("cache-mapping", "CacheMapping", 
		66096, 
		CacheMapping.class);
	// Must come after the properties are created, because the default options of 1 make initialize
	// set attributes.
	this.initialize(options);
    }

    // Applies the attribute defaults when bit 1 of the options is set
    void initialize(int options) {
	// Any odd options value applies the defaults. Cache(0) leaves all three attributes null, so
	// validate fails until they are set.
	if ((options & 1) == 1) {
	    // These literals must match fetchDefaultMaxEntries, fetchDefaultTimeoutInSeconds and
	    // fetchDefaultEnabled.
	    this.setMaxEntries("4096");
	    this.setTimeoutInSeconds("30");
	    this.setEnabled("true");
	}
    }

    // Setting the value of a child element

    public void setMaxEntries(String value) {
	// Stored as text with no numeric check. "abc" is accepted here, and validate only rejects
	// null.
	this.setAttributeValue("MaxEntries", value);
    }

    // Return the value of the child element, null if not set

    public String getMaxEntries() {
	return this.getAttributeValue("MaxEntries");
    }

    /**
     * Returns the constant default without reading the stored attribute.
     */
    public String fetchDefaultMaxEntries() {
	return "4096";
    }

    // Setting the value of a child element

    public void setTimeoutInSeconds(String value) {
	this.setAttributeValue("TimeoutInSeconds", value);
    }

    // Return the value of the child element, null if not set

    public String getTimeoutInSeconds() {
	return this.getAttributeValue("TimeoutInSeconds");
    }

    public String fetchDefaultTimeoutInSeconds() {
	return "30";
    }

    // Setting the value of a child element

    public void setEnabled(String value) {
	this.setAttributeValue("Enabled", value);
    }

    // Return the value of the child element, null if not set

    public String getEnabled() {
	return this.getAttributeValue("Enabled");
    }

    public String fetchDefaultEnabled() {
	return "true";
    }

    // Setting the value of a child element

    public void setCacheHelper(int index, CacheHelper value) {
	// Replaces the entry at index; use addCacheHelper to append.
	this.setValue("CacheHelper", index, value);
    }

    // Return the value of the child element, null if not set

    public CacheHelper getCacheHelper(int index) {
	return (CacheHelper)this.getValue("CacheHelper", index);
    }

    // Return the number of properties

    public int sizeCacheHelper() {
	return this.size("CacheHelper");
    }

	// This attribute is an array, possibly empty

    public void setCacheHelper(CacheHelper[] value) {
	this.setValue("CacheHelper", value);
    }

	// This attribute is an array, possibly empty

    public CacheHelper[] getCacheHelper() {
	return (CacheHelper[])this.getValues("CacheHelper");
    }

    // Add a new element returning its index in the list
    public int addCacheHelper(CacheHelper value) {
	// The returned index is the new entry's position in the list.
	return this.addValue("CacheHelper", value);
    }

    //  Remove an element using its reference
    // Returns the index the element had in the list
    public int removeCacheHelper(CacheHelper value) {
	return this.removeValue("CacheHelper", value);
    }
    // Setting the value of a child element

    public void setDefaultHelper(DefaultHelper value) {
	this.setValue("DefaultHelper", value);
    }

    // Return the value of the child element, null if not set

    public DefaultHelper getDefaultHelper() {
	return (DefaultHelper)this.getValue("DefaultHelper");
    }

    // Setting the value of a child element

    public void setWebProperty(int index, WebProperty value) {
	this.setValue("WebProperty", index, value);
    }

    // Return the value of the child element, null if not set

    public WebProperty getWebProperty(int index) {
	return (WebProperty)this.getValue("WebProperty", index);
    }

    // Return the number of properties

    public int sizeWebProperty() {
	return this.size("WebProperty");
    }

	// This attribute is an array, possibly empty

    public void setWebProperty(WebProperty[] value) {
	this.setValue("WebProperty", value);
    }

	// This attribute is an array, possibly empty

    public WebProperty[] getWebProperty() {
	return (WebProperty[])this.getValues("WebProperty");
    }

    // Add a new element returning its index in the list
    public int addWebProperty(WebProperty value) {
	return this.addValue("WebProperty", value);
    }

    //  Remove an element using its reference
    // Returns the index the element had in the list
    public int removeWebProperty(WebProperty value) {
	return this.removeValue("WebProperty", value);
    }
    // Setting the value of a child element

    public void setCacheMapping(int index, CacheMapping value) {
	this.setValue("CacheMapping", index, value);
    }

    // Return the value of the child element, null if not set

    public CacheMapping getCacheMapping(int index) {
	return (CacheMapping)this.getValue("CacheMapping", index);
    }

    // Return the number of properties

    public int sizeCacheMapping() {
	return this.size("CacheMapping");
    }

	// This attribute is an array, possibly empty

    public void setCacheMapping(CacheMapping[] value) {
	this.setValue("CacheMapping", value);
    }

	// This attribute is an array, possibly empty

    public CacheMapping[] getCacheMapping() {
	return (CacheMapping[])this.getValues("CacheMapping");
    }

    // Add a new element returning its index in the list
    public int addCacheMapping(CacheMapping value) {
	return this.addValue("CacheMapping", value);
    }

    //  Remove an element using its reference
    // Returns the index the element had in the list
    public int removeCacheMapping(CacheMapping value) {
	return this.removeValue("CacheMapping", value);
    }

    /**
     * Only creates the bean; it joins this cache only through addCacheHelper or a setter.
     */
    public CacheHelper newCacheHelper() {
	return new CacheHelper();
    }

    public DefaultHelper newDefaultHelper() {
	return new DefaultHelper();
    }

    public WebProperty newWebProperty() {
	return new WebProperty();
    }

    public CacheMapping newCacheMapping() {
	return new CacheMapping();
    }

    public static void addComparator(BeanComparator c) {
	comparators.add(c);
    }

    public static void removeComparator(BeanComparator c) {
	comparators.remove(c);
    }

    /**
     * The three attributes are checked for null first, in order. Then each child is validated
     * recursively, null list entries are skipped, and the first exception stops the walk.
     */
    public void validate() throws ValidateException {
	boolean restrictionFailure = false;
	boolean restrictionPassed;
	if (this.getMaxEntries() == null)
	    throw new ValidateException("getMaxEntries() == null", ValidateException.FailureType.NULL_VALUE, "maxEntries", this);	// NOI18N
	if (this.getTimeoutInSeconds() == null)
	    throw new ValidateException("getTimeoutInSeconds() == null", ValidateException.FailureType.NULL_VALUE, "timeoutInSeconds", this);	// NOI18N
	if (this.getEnabled() == null)
	    throw new ValidateException("getEnabled() == null", ValidateException.FailureType.NULL_VALUE, "enabled", this);	// NOI18N
	// The size is read on every pass, so the loop follows the list's current length.
	for (int _index = 0; _index < sizeCacheHelper(); ++_index) {
		CacheHelper element = getCacheHelper(_index);
		if (element != null) {
			element.validate();
		}
	}
	if (this.getDefaultHelper() != null) {
		getDefaultHelper().validate();
	}
	for (int _index = 0; _index < sizeWebProperty(); ++_index) {
		WebProperty element = getWebProperty(_index);
		if (element != null) {
			element.validate();
		}
	}
	for (int _index = 0; _index < sizeCacheMapping(); ++_index) {
		CacheMapping element = getCacheMapping(_index);
		if (element != null) {
			element.validate();
		}
	}
    }
    
    
    
    /**
     * Each list prints its count and then numbered entries, for example CacheHelper[2] followed by
     * #0: and #1:. A null entry prints as null, and each entry's attributes are dumped by index.
     */
    public void dump(StringBuffer str, String indent){
	org.netbeans.modules.schema2beans.BaseBean n;
	str.append(indent);
        str.append("CacheHelper["+this.sizeCacheHelper()+"]");	// NOI18N
	for(int i=0; i<this.sizeCacheHelper(); i++)
	{
		str.append(indent+"\t");
		str.append("#"+i+":");
		n = (org.netbeans.modules.schema2beans.BaseBean) this.getCacheHelper(i);
		if(n!=null) n.dump(str, indent + "\t");
		else str.append(indent+"\tnull");
	this.dumpAttributes("CacheHelper", i, str, indent);

	}

	str.append(indent);
        str.append("DefaultHelper");	// NOI18N
	// A missing default helper prints as null instead of being skipped.
	n = (org.netbeans.modules.schema2beans.BaseBean) this.getDefaultHelper();
	if(n!=null) n.dump(str, indent + "\t");
	else str.append(indent+"\tnull");
	this.dumpAttributes("DefaultHelper", 0, str, indent);

	str.append(indent);
        str.append("WebProperty["+this.sizeWebProperty()+"]");	// NOI18N
	for(int i=0; i<this.sizeWebProperty(); i++)
	{
		str.append(indent+"\t");
		str.append("#"+i+":");
		n = (org.netbeans.modules.schema2beans.BaseBean) this.getWebProperty(i);
		if(n!=null) n.dump(str, indent + "\t");
		else str.append(indent+"\tnull");
	this.dumpAttributes("WebProperty", i, str, indent);

	}

	str.append(indent);
        str.append("CacheMapping["+this.sizeCacheMapping()+"]");	// NOI18N
	for(int i=0; i<this.sizeCacheMapping(); i++)
	{
		str.append(indent+"\t");
		str.append("#"+i+":");
		n = (org.netbeans.modules.schema2beans.BaseBean) this.getCacheMapping(i);
		if(n!=null) n.dump(str, indent + "\t");
		else str.append(indent+"\tnull");
	this.dumpAttributes("CacheMapping", i, str, indent);

	}

    }
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("Cache\n");	// NOI18N
	this.dump(str, "\n  ");	// NOI18N
	return str.toString();
    }
}
