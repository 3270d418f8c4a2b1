package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for the access-log buffer settings. Wherever a property name is looked up, both the XML
 * element name and the bean property constant are accepted.
 */
public class AccessLogBufferType extends ConfigBean {
    /**
     * Shared by every instance of this class; addComparator and removeComparator change it for all
     * of them.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);
    
    public static final String ENABLED = "Enabled";	// NOI18N
    public static final String BUFFER_SIZE = "BufferSize";	// NOI18N
    public static final String DIRECT_IO = "DirectIo";	// NOI18N
    public static final String MAX_BUFFERS = "MaxBuffers";	// NOI18N
    public static final String MAX_BUFFERS_PER_FILE = "MaxBuffersPerFile";	// NOI18N
    public static final String MAX_AGE = "MaxAge";	// NOI18N
    
    public AccessLogBufferType() {
	this(1);
    }

    public AccessLogBufferType(int options) {
	super(comparators, runtimeVersion);
	// The table size matches the six properties created below and must grow if one is added.
	this.initPropertyTables(6);
	// Properties
	this.createProperty("enabled", 
		ENABLED, 
		197392,
		Boolean.class);
	this.createProperty("buffer-size", 
		BUFFER_SIZE, 
		65808,
		BigInteger.class);
	this.createProperty("direct-io", 
		DIRECT_IO, 
		197392,
		Boolean.class);
	this.createProperty("max-buffers", 
		MAX_BUFFERS, 
		65808,
		BigInteger.class);
	this.createProperty("max-buffers-per-file", 
		MAX_BUFFERS_PER_FILE, 
		65808,
		BigInteger.class);
	this.createProperty("max-age", 
		MAX_AGE, 
		65808,
		BigDecimal.class);
	// Runs after all properties exist; it does nothing in this class.
	this.initialize(options);
    }
    
    void initialize(int options) {
    }

    public void setEnabled(boolean value) {
	this.setValue(ENABLED, (value ? Boolean.TRUE : Boolean.FALSE));
    }
    
    public boolean isEnabled() {
	// getValue already falls back to the default true, so the branch below is reached only if that
	// default is unavailable.
	Boolean ret = (Boolean) this.getValue(ENABLED	);
	if (ret == null)
	    ret = (Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
	return ret.booleanValue();
    }
    
    public void setBufferSize(BigInteger value) {
	this.setValue(BUFFER_SIZE, value);
    }
    
    public BigInteger getBufferSize() {
	return (BigInteger) this.getValue(BUFFER_SIZE);
    }
    
    public void setDirectIo(boolean value) {
	this.setValue(DIRECT_IO, (value ? Boolean.TRUE : Boolean.FALSE));
    }
    
    public boolean isDirectIo() {
	Boolean ret = (Boolean) this.getValue(DIRECT_IO	);
	if (ret == null)
	    ret = (Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
	return ret.booleanValue();
    }
    
    public void setMaxBuffers(BigInteger value) {
	this.setValue(MAX_BUFFERS, value);
    }
    
    public BigInteger getMaxBuffers() {
	return (BigInteger) this.getValue(MAX_BUFFERS);
    }
    
    public void setMaxBuffersPerFile(BigInteger value) {
	this.setValue(MAX_BUFFERS_PER_FILE, value);
    }
    
    public BigInteger getMaxBuffersPerFile() {
	// max-buffers-per-file has no default, so this is the only getter here that returns null when
	// unset.
	return (BigInteger) this.getValue(MAX_BUFFERS_PER_FILE);
    }
    
    public void setMaxAge(BigDecimal value) {
	this.setValue(MAX_AGE, value);
    }
    
    public BigDecimal getMaxAge() {
	return (BigDecimal) this.getValue(MAX_AGE);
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
	// An unknown name yields null, and so does any exception while building a default.
	try {
	    Object result = null;
	    
	    if (propName.equals("enabled") || propName.equals(ENABLED))
		return new Boolean("true"); //NOI18N
	    
	    if (propName.equals("buffer-size") || propName.equals(BUFFER_SIZE))
		return new BigInteger("8192"); //NOI18N
	    
	    if (propName.equals("direct-io") || propName.equals(DIRECT_IO))
		return new Boolean("false"); //NOI18N
	    
	    if (propName.equals("max-buffers") || propName.equals(MAX_BUFFERS))
		return new BigInteger("1000"); //NOI18N
	    
	    if (propName.equals("max-age") || propName.equals(MAX_AGE))
		return new BigDecimal("1"); //NOI18N
	    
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
	
	if (propName.equals("buffer-size") || propName.equals(BUFFER_SIZE))
	    return "/server/access-log-buffer/buffer-size";	// NOI18N
	
	if (propName.equals("max-buffers") || propName.equals(MAX_BUFFERS))
	    return "/server/access-log-buffer/max-buffers";	// NOI18N
	
	if (propName.equals("max-buffers-per-file") || propName.equals(MAX_BUFFERS_PER_FILE))
	    return "/server/access-log-buffer/max-buffers-per-file";	// NOI18N
	
	if (propName.equals("max-age") || propName.equals(MAX_AGE))
	    return "/server/access-log-buffer/max-age";	// NOI18N
	
	return null;
    }
    
    public void validate() throws ValidateException {
	// Getters return defaults for unset values, so an unset buffer size, max buffers or max age is
	// checked as 8192, 1000 or 1, all in range. Only an unset max-buffers-per-file skips its
	// checks. The flag is never reset, but every time it is set the next check throws.
	boolean restrictionFailure = false;
	// Validating property bufferSize
	if (getBufferSize() != null) {
	    // minInclusive value=4096
	    if (getBufferSize().compareTo(new BigInteger("4096")) < 0)	// NOI18N
		restrictionFailure = true;
	    // Make sure that DTD restriction minInclusive (4096) is satisfied
	    if (restrictionFailure)
		throw new ValidateException("getBufferSize() minInclusive (4096)", ValidateException.FailureType.DATA_RESTRICTION, "bufferSize", this);	// NOI18N
	    // maxInclusive value=1048576
	    if (getBufferSize().compareTo(new BigInteger("1048576")) > 0)	// NOI18N
		restrictionFailure = true;
	    // Make sure that DTD restriction maxInclusive (1048576) is satisfied
	    if (restrictionFailure)
		throw new ValidateException("getBufferSize() maxInclusive (1048576)", ValidateException.FailureType.DATA_RESTRICTION, "bufferSize", this);	// NOI18N
	}
	// Validating property maxBuffers
	if (getMaxBuffers() != null) {
	    // minInclusive value=1
	    if (getMaxBuffers().compareTo(new BigInteger("1")) < 0)	// NOI18N
		restrictionFailure = true;
	    // Make sure that DTD restriction minInclusive (1) is satisfied
	    if (restrictionFailure)
		throw new ValidateException("getMaxBuffers() minInclusive (1)", ValidateException.FailureType.DATA_RESTRICTION, "maxBuffers", this);	// NOI18N
	    // maxInclusive value=65536
	    if (getMaxBuffers().compareTo(new BigInteger("65536")) > 0)	// NOI18N
		restrictionFailure = true;
	    // Make sure that DTD restriction maxInclusive (65536) is satisfied
	    if (restrictionFailure)
		throw new ValidateException("getMaxBuffers() maxInclusive (65536)", ValidateException.FailureType.DATA_RESTRICTION, "maxBuffers", this);	// NOI18N
	}
	// Validating property maxBuffersPerFile
	if (getMaxBuffersPerFile() != null) {
	    // minInclusive value=1
	    if (getMaxBuffersPerFile().compareTo(new BigInteger("1")) < 0)	// NOI18N
		restrictionFailure = true;
	    // Make sure that DTD restriction minInclusive (1) is satisfied
	    if (restrictionFailure)
		throw new ValidateException("getMaxBuffersPerFile() minInclusive (1)", ValidateException.FailureType.DATA_RESTRICTION, "maxBuffersPerFile", this);	// NOI18N
	    // maxInclusive value=128
	    if (getMaxBuffersPerFile().compareTo(new BigInteger("128")) > 0)	// NOI18N
		restrictionFailure = true;
	    // Make sure that DTD restriction maxInclusive (128) is satisfied
	    if (restrictionFailure)
		throw new ValidateException("getMaxBuffersPerFile() maxInclusive (128)", ValidateException.FailureType.DATA_RESTRICTION, "maxBuffersPerFile", this);	// NOI18N
	}
	// Validating property maxAge
	if (getMaxAge() != null) {
	    // minInclusive value=0.001
	    if (getMaxAge().compareTo(new BigDecimal("0.001")) < 0)	// NOI18N
		restrictionFailure = true;
	    // Make sure that DTD restriction minInclusive (0.001) is satisfied
	    if (restrictionFailure)
		throw new ValidateException("getMaxAge() minInclusive (0.001)", ValidateException.FailureType.DATA_RESTRICTION, "maxAge", this);	// NOI18N
	    // maxInclusive value=3600
	    if (getMaxAge().compareTo(new BigDecimal("3600")) > 0)	// NOI18N
		restrictionFailure = true;
	    // Make sure that DTD restriction maxInclusive (3600) is satisfied
	    if (restrictionFailure)
		throw new ValidateException("getMaxAge() maxInclusive (3600)", ValidateException.FailureType.DATA_RESTRICTION, "maxAge", this);	// NOI18N
	    // Counts the digits printed after the decimal point, so trailing zeros count. "0.0015" and
	    // "1.5000" both exceed three digits, while "1.500" passes.
	    String strValue = getMaxAge().toString();
	    int pos = strValue.indexOf('.');
	    // A value printed without a point has no fractional digits and passes.
	    if (pos >= 0) {
		strValue = strValue.substring(pos + 1, strValue.length());
		int precision = 0;
		for (int i = 0; i < strValue.length(); ++i) {
		    if (Character.isDigit(strValue.charAt(i)))
			precision++;
		    if (precision > 3) {
			restrictionFailure = true;
			break;
		    }
		}
	    }
	    // Make sure that DTD restriction fractionDigits (3) is satisfied
	    if (restrictionFailure)
		throw new ValidateException("getMaxAge() fractionDigits (3)", ValidateException.FailureType.DATA_RESTRICTION, "maxAge", this);	// NOI18N
	}
    }
    
    // Dump the content of this bean returning it as a String
    public void dump(StringBuffer str, String indent){
	// Enabled and DirectIo are printed bare; the other values go in angle brackets. Unset values
	// show their defaults, except max-buffers-per-file, which prints "null".
	Object o;
	str.append(indent);
	str.append("Enabled");	// NOI18N
	str.append(indent+"\t");	// NOI18N
	str.append((this.isEnabled() ? "true" : "false"));
	this.dumpAttributes(ENABLED, 0, str, indent);
	
	str.append(indent);
	str.append("BufferSize");	// NOI18N
	str.append(indent+"\t");	// NOI18N
	str.append("<");
	o = this.getBufferSize();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(BUFFER_SIZE, 0, str, indent);
	
	str.append(indent);
	str.append("DirectIo");	// NOI18N
	str.append(indent+"\t");	// NOI18N
	str.append((this.isDirectIo() ? "true" : "false"));
	this.dumpAttributes(DIRECT_IO, 0, str, indent);
	
	str.append(indent);
	str.append("MaxBuffers");	// NOI18N
	str.append(indent+"\t");	// NOI18N
	str.append("<");
	o = this.getMaxBuffers();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(MAX_BUFFERS, 0, str, indent);
	
	str.append(indent);
	str.append("MaxBuffersPerFile");	// NOI18N
	str.append(indent+"\t");	// NOI18N
	str.append("<");
	o = this.getMaxBuffersPerFile();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(MAX_BUFFERS_PER_FILE, 0, str, indent);
	
	str.append(indent);
	str.append("MaxAge");	// NOI18N
	str.append(indent+"\t");	// NOI18N
	str.append("<");
	o = this.getMaxAge();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(MAX_AGE, 0, str, indent);
    }
    
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("AccessLogBufferType\n");	// NOI18N
	// The indent starts with a newline, so each property lands on its own line, indented two
	// spaces.
	this.dump(str, "\n  ");	// NOI18N
	return str.toString();
    }
    
    
}
