package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for one web application: uri and path are required, description is optional, and enabled
 * falls back to a default when unset.
 */
public class WebAppType extends ConfigBean {
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);

    public static final String ENABLED = "Enabled";	// NOI18N

    public static final String URI = "Uri";	// NOI18N

    public static final String PATH = "Path";	// NOI18N

    public static final String DESCRIPTION = "Description";	// NOI18N

    public WebAppType() {
	this(1);
    }

    public WebAppType(int options) {
	super(comparators, runtimeVersion);
	// The table size matches the four createProperty calls below; only enabled is a Boolean.
	this.initPropertyTables(4);
	this.createProperty("enabled", "Enabled", 
		197392, 
		Boolean.class);
	this.createProperty("uri", "Uri", 
		65824, 
		String.class);
	this.createProperty("path", "Path", 
		65824, 
		String.class);
	this.createProperty("description", "Description", 
		65808, 
		String.class);
	this.initialize(options);
    }

    void initialize(int options) {
    }

    // Setting the value of a child element

    public void setEnabled(boolean value) {
	this.setValue("Enabled", (value ? Boolean.TRUE : Boolean.FALSE));		// NOI18N
    }

    // Return the value of the child element, or the default when not set

    public boolean isEnabled() {
Boolean oo = (Boolean)this.getValue("Enabled");		// NOI18N
// An unset Enabled would make the unboxing below throw NullPointerException, so a library default
// is used instead.
if (oo == null) oo = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
boolean ret = oo;
return ret;
    }

    // Setting the value of a child element

    public void setUri(String value) {
	this.setValue("Uri", value);		// NOI18N
    }

    // Return the value of the child element, null if not set

    public String getUri() {
	return (String)this.getValue("Uri");		// NOI18N
    }

    // Setting the value of a child element

    public void setPath(String value) {
	this.setValue("Path", value);		// NOI18N
    }

    // Return the value of the child element, null if not set

    public String getPath() {
	return (String)this.getValue("Path");		// NOI18N
    }

    // Setting the value of a child element

    public void setDescription(String value) {
	this.setValue("Description", value);		// NOI18N
    }

    // Return the value of the child element, null if not set

    public String getDescription() {
	return (String)this.getValue("Description");		// NOI18N
    }

    public static void addComparator(BeanComparator c) {
	comparators.add(c);
    }

    public static void removeComparator(BeanComparator c) {
	comparators.remove(c);
    }

    /**
     * Only enabled has a default, Boolean true; other names give null. Any Throwable, including
     * one from a null propertyName, also gives null.
     */
    public Object getDefaultValue(String propertyName) {
	try {
	Object o = null;
	    if (propertyName.equals("enabled") || propertyName.equals("Enabled")) {
		o = new Boolean("true");		// NOI18N
	    }
	return o;
	} catch (Throwable e) {
		return null;
	}
    }

    public boolean isMultiple(String propertyName) {
		return false;
    }

    /**
     * Only uri and path have documentation paths; other names give null.
     */
    public String getDocumentation(String propertyName) {
	String o = null;
	    if (propertyName.equals("uri") || propertyName.equals("Uri")) {
	o = "/server/virtual-server/web-app/uri";
	    }
	    else
	    if (propertyName.equals("path") || propertyName.equals("Path")) {
	o = "/server/virtual-server/web-app/path";
	    }
	return o;
    }

	/**
	 * Checks uri for null, then its pattern, then path for null, then its length, and stops at the
	 * first failure. Enabled and description are never checked.
	 */
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed;
		// Validating property uri
		if (getUri() == null) {
			throw new ValidateException("getUri() == null", ValidateException.FailureType.NULL_VALUE, "uri", this);		// NOI18N
		}
		restrictionPassed = true;
		// restriction getUri() match /([^/](/|))*
		if (!getUri().matches("/([^/](/|))*")) {		// NOI18N
			restrictionPassed = false;
		}
		if (!restrictionPassed) {
			throw new ValidateException("getUri()", ValidateException.FailureType.DATA_RESTRICTION, "uri", this);		// NOI18N
		}
		// Validating property path
		if (getPath() == null) {
			throw new ValidateException("getPath() == null", ValidateException.FailureType.NULL_VALUE, "path", this);		// NOI18N
		}
		restrictionPassed = true;
		// restriction getPath() minLength (1)
		if (getPath().length() < 1) {		// NOI18N
			restrictionPassed = false;
		}
		if (!restrictionPassed) {
			throw new ValidateException("getPath() minLength (1)", ValidateException.FailureType.DATA_RESTRICTION, "path", this);		// NOI18N
		}
	}
    
    
    
    public void dump(StringBuffer str, String indent){
        String s;
	str.append(indent);
        str.append("Enabled");	// NOI18N
        str.append(indent+"\t");	// NOI18N
        // Goes through isEnabled, so an unset value prints its default. It is printed without
        // angle brackets.
        str.append(this.isEnabled() ? "true" : "false");
	this.dumpAttributes("Enabled", 0, str, indent);

        str.append(indent);
        str.append("Uri");	// NOI18N
        str.append(indent+"\t");	// NOI18N
        str.append("<");	// NOI18N
        s = getUri();
        str.append((s == null ? "null" : s.toString().trim()));	// NOI18N
        str.append(">\n");	// NOI18N
	this.dumpAttributes("Uri", 0, str, indent);

        str.append(indent);
        str.append("Path");	// NOI18N
        str.append(indent+"\t");	// NOI18N
        str.append("<");	// NOI18N
        s = getPath();
        str.append((s == null ? "null" : s.toString().trim()));	// NOI18N
        str.append(">\n");	// NOI18N
	this.dumpAttributes("Path", 0, str, indent);

        str.append(indent);
        str.append("Description");	// NOI18N
        str.append(indent+"\t");	// NOI18N
        str.append("<");	// NOI18N
        s = getDescription();
        str.append((s == null ? "null" : s.toString().trim()));	// NOI18N
        str.append(">\n");	// NOI18N
	this.dumpAttributes("Description", 0, str, indent);

    }
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("WebAppType\n");	// NOI18N
	this.dump(str, "\n  ");	// NOI18N
	return str.toString();
    }
}
