package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for one access-log entry. Property lookups accept both the XML element name and the bean
 * constant.
 */
public class AccessLogType extends ConfigBean {
    /**
     * Shared by every instance of this class; addComparator and removeComparator affect all of
     * them.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);
    
    public static final String ENABLED = "Enabled";	// NOI18N
    public static final String NAME = "Name";	// NOI18N
    public static final String MODE = "Mode";	// NOI18N
    public static final String FILE = "File";	// NOI18N
    public static final String FORMAT = "Format";	// NOI18N
    
    public AccessLogType() {
	this(1);
    }

    public AccessLogType(int options){
	super(comparators, runtimeVersion);
	// Five slots for the five properties created below.
	this.initPropertyTables(5);
	// Properties
	this.createProperty("enabled", 
		ENABLED, 
		197392,
		Boolean.class);
	this.createProperty("name", 
		NAME, 
		65808,
		String.class);
	this.createProperty("mode", 
		MODE, 
		65808,
		String.class);
	// file is the only property here with no default, and validate rejects it when it is unset or
	// empty.
	this.createProperty("file", 
		FILE, 
		65824,
		String.class);
	this.createProperty("format", 
		FORMAT, 
		65808,
		String.class);
	this.initialize(options);
    }
    
    void initialize(int options) {
    }

    public void setEnabled(boolean value) {
	this.setValue(ENABLED, (value ? Boolean.TRUE : Boolean.FALSE));
    }
    
    public boolean isEnabled() {
	Boolean ret = (Boolean) this.getValue(ENABLED	);
	if (ret == null)
	    ret = (Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
	return ret.booleanValue();
    }
    
    public void setName(String value) {
	this.setValue(NAME, value);
    }
    
    public String getName() {
	return (String) this.getValue(NAME);
    }
    
    public void setMode(String value) {
	this.setValue(MODE, value);
    }
    
    public String getMode() {
	return (String) this.getValue(MODE);
    }
    
    public void setFile(String value) {
	this.setValue(FILE, value);
    }
    
    /**
     * Returns null when unset, unlike the other getters, which fall back to defaults.
     */
    public String getFile() {
	return (String) this.getValue(FILE);
    }
    
    public void setFormat(String value) {
	this.setValue(FORMAT, value);
    }
    
    public String getFormat() {
	return (String) this.getValue(FORMAT);
    }
    
    /**
    Comparators used when comparing beans of this type.
     */
    public static void addComparator(BeanComparator c) {
	comparators.add(c);
    }
    
    public static void removeComparator(BeanComparator c) {
	comparators.remove(c);
    }
    
    
    /**
     * Get the default value of the propety <i>propName</i>.
     * @param propName the name of the property.
     * @return the default value of the property <i>propName</i>.
     */
    public Object getDefaultValue(String propName) {
	try {
	    Object result = null;
	    
	    if (propName.equals("enabled") || propName.equals(ENABLED))
		return new Boolean("true"); //NOI18N
	    
	    if (propName.equals("name") || propName.equals(NAME))
		return new String("default"); //NOI18N
	    
	    if (propName.equals("mode") || propName.equals(MODE))
		return new String("text"); //NOI18N
	    
	    if (propName.equals("format") || propName.equals(FORMAT))
		return new String(
		    "%Ses->client.ip% - %Req->vars.auth-user% [%SYSDATE%] "+
		    "\"%Req->reqpb.clf-request%\" %Req->srvhdrs.clf-status% "+
		    "%Req->srvhdrs.content-length%"); //NOI18N
	    
	    return result;
	} catch (Throwable t) {
	    return null;
	}
    }
    /**
    Whether the property propName can hold multiple entries.
     */
    public boolean isMultiple(String propName) {
	
	return false;
    }
    
    /** Obtains the documentation for the 
     * corresponding property referenced through the fully qualified
     * property name.
     *
     * @param propName property name
     * @return The documentation for the property, or null if there is no
     * documentation provided.
     */
    public String getDocumentation(String propName) {
	
	// enabled and format have no documentation path and return null.
	if (propName.equals("name") || propName.equals(NAME))
	    return "/server/virtual-server/access-log/name";	// NOI18N
	
	if (propName.equals("mode") || propName.equals(MODE))
	    return "/server/virtual-server/access-log/mode";	// NOI18N
	
	if (propName.equals("file") || propName.equals(FILE))
	    return "/server/virtual-server/access-log/file";	// NOI18N
	
	return null;
    }
    
    /**
     * name must be one or more non-whitespace characters, so "access log" fails. Because name and
     * mode fall back to "default" and "text", their checks pass when unset; only file can fail for
     * being absent.
     */
    public void validate() throws ValidateException {
	boolean restrictionFailure = false;
	// Validating property name
	if (getName() != null) {
	    // pattern \S+
	    restrictionFailure = !getName().matches("\\S+");	// NOI18N
	    // Make sure that DTD restriction \S+ is satisfied
	    if (restrictionFailure)
		throw new ValidateException("getName()", ValidateException.FailureType.DATA_RESTRICTION, "name", this);	// NOI18N
	}
	// Validating property mode
	if (getMode() != null) {
	    // Starts as a failure and is cleared only on an exact, case-sensitive match with "text" or
	    // "binary".
	    restrictionFailure = true;
	    String[] enumVals = new String[]{
		"text",	// NOI18N
		"binary",	// NOI18N
	    };
	    for (int i = 0; i < enumVals.length; ++i) {
		if (enumVals[i].equals(this.getMode())) {
		    restrictionFailure = false;
		    break;
		}
	    }
	    if (restrictionFailure)
		throw new ValidateException("getMode() enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "mode", this);	// NOI18N
	}
	// Validating property file
	if (getFile() == null) {
	    // An unset file is reported as NULL_VALUE. An empty one is reported separately below as a
	    // length restriction.
	    throw new ValidateException("getFile() == null", ValidateException.FailureType.NULL_VALUE, "file", this);	// NOI18N
	}
	
	// minLength value=1
	if (getFile().length() < 1)
	    restrictionFailure = true;
	// Make sure that DTD restriction minLength (1) is satisfied
	if (restrictionFailure)
	    throw new ValidateException("getFile() minLength (1)", ValidateException.FailureType.DATA_RESTRICTION, "file", this);	// NOI18N
    }
    
    // Dump the content of this bean returning it as a String
    public void dump(StringBuffer str, String indent){
	// Only file can print "null" here; the other strings show their defaults when unset.
	Object o;
	str.append(indent);
	str.append("Enabled");	// NOI18N
	str.append(indent+"\t");	// NOI18N
	str.append((this.isEnabled() ? "true" : "false"));
	this.dumpAttributes(ENABLED, 0, str, indent);
	
	str.append(indent);
	str.append("Name");	// NOI18N
	str.append(indent+"\t");	// NOI18N
	str.append("<");
	o = this.getName();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(NAME, 0, str, indent);
	
	str.append(indent);
	str.append("Mode");	// NOI18N
	str.append(indent+"\t");	// NOI18N
	str.append("<");
	o = this.getMode();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(MODE, 0, str, indent);
	
	str.append(indent);
	str.append("File");	// NOI18N
	str.append(indent+"\t");	// NOI18N
	str.append("<");
	o = this.getFile();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(FILE, 0, str, indent);
	
	str.append(indent);
	str.append("Format");	// NOI18N
	str.append(indent+"\t");	// NOI18N
	str.append("<");
	o = this.getFormat();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(FORMAT, 0, str, indent);
    }
    
    /**
     * The header sits on its own line, and each property follows on a new line indented two
     * spaces.
     */
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("AccessLogType\n");	// NOI18N
	this.dump(str, "\n  ");	// NOI18N
	return str.toString();
    }
    
    
}
