/*
 * Holds the session-replication settings of a cluster instance (an enabled flag, a port and an
 * instance id) as a config bean whose values live in property tables set up by the constructor.
 * The accessors read and write these properties by their bean names. getDefaultValue supplies
 * fallbacks: it takes the port from the backing document when an XPath test on it succeeds, and it
 * treats enabled as true. validate checks the port range and the instance id's form, and dump and
 * dumpBeanNode render all three values as indented text.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Session replication settings of a cluster instance.
 */

public class InstanceSessionReplicationType extends ConfigBean {

    /**
     * Shared by every instance and handed to the superclass in each constructor, so addComparator
     * and removeComparator affect all beans of this type at once.
     */
    static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

    public static final String ENABLED = "Enabled";	// NOI18N
    public static final String PORT = "Port";	// NOI18N
    public static final String INSTANCE_ID = "InstanceId";	// NOI18N

    public InstanceSessionReplicationType() {
	this(Common.USE_DEFAULT_VALUES);
    }
    
    public InstanceSessionReplicationType(int options) {
	super(comparators, runtimeVersion);
	// Properties definition
	this.initPropertyTables(3);
	// Each property is registered with its XML name, the bean name the accessors use, an option
	// value and its Java type. The count passed to initPropertyTables matches these three calls.
	this.createProperty("enabled", "Enabled", 197392, Boolean.class);
	this.createProperty("port", "Port", 65808, BigInteger.class);
	this.createProperty("instance-id", "InstanceId", 65808, String.class);
	this.initialize(options);
    }
    void initialize(int options) {
    }
    
    // Setting the value of the boolean "Enabled" property  
    public void setEnabled(boolean enabled) {
        this.setValue(ENABLED, enabled ? Boolean.TRUE : Boolean.FALSE);
    }
  
    // Geting the boolean "Enabled" property
    public boolean isEnabled() {
        // An unset property comes back as null, so the library's default boolean is used instead
        // of failing on unboxing.
        Boolean v = (Boolean)getValue(ENABLED);
	if (v == null) {
		v = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
	}
	return v.booleanValue();
    }

    // Setting the value of the "Port" property  
    public void setPort(BigInteger port) {
        this.setValue(PORT, port);
    }
  
    // Geting the "Port" property
    public BigInteger getPort() {
        return (BigInteger)this.getValue(PORT);
    }
    
    // Setting the value of the "InstanceId" property  
    public void setInstanceId(String instance) {
        this.setValue(INSTANCE_ID, instance);
    }
  
    // Geting the "InstanceId" property
    public String getInstanceId() {
        return (String) this.getValue(INSTANCE_ID);
    }
    
    // Registering a BeanComparator
    public static void addComparator(BeanComparator bc) {
		comparators.add(bc);
    }
    
    // Unregistering a BeanComparator 
    public static void removeComparator(BeanComparator bc) {
		comparators.remove(bc);
    }

    @Override
    public Object getDefaultValue(String propertyName) {
    	try {
	    	Object result = null;
            // Both the XML name and the bean name are accepted. A String result is parsed, so
            // "12345" becomes BigInteger 12345. A non-numeric string throws, and the catch below
            // turns that into null.
            if (propertyName.equals("port") || propertyName.equals("Port")) {              
	    	    if (xpathEvaluateBoolean("/server/cluster/session-replication/port", this._getDocumentObj())) {
		   	    	result = (Object)xpathEvaluate("/server/cluster/session-replication/port", this._getDocumentObj());
                        if (result instanceof String) {
                            return new BigInteger((String)result);
                        } else {
                            return result;
                        }
		    }
            } 
            // Any other property name, or a port whose XPath test fails, falls through and returns
            // null.
            if (propertyName.equals("enabled") || propertyName.equals("Enabled")) {
                return new Boolean("true");
            } 
	    	return result;
		} catch (Throwable t) {
    	    // Any failure, including an XPath error or an unparsable port, yields null instead of
    	    // propagating to the caller.
    	    return null;
		}
    }

    @Override
    public boolean isMultiple(String propertyName) {
		return false;
    }

	@Override
	public String getDocumentation(String propertyName) {
		// Returns the element path as documentation. Enabled and unknown names get null.
		if (propertyName.equals("port") || propertyName.equals("Port")) {
			return "/server/cluster/instance/session-replication/port";
		}
		if (propertyName.equals("instance-id") || propertyName.equals("InstanceId")) {
			return "/server/cluster/instance/session-replication/instance-id";
		}
    	return null;
    }

    public void validate() throws ValidateException {
	boolean restrictionFailure = false;
	boolean restrictionPassed = false;
	// Validating property port
	if (getPort() != null) {
		// minInclusive
		restrictionPassed = false;
		// The bounds are inclusive. A port of 0 fails here, 65536 fails the maximum check below,
		// and a null port skips both checks.
		if (getPort().compareTo(new BigInteger("1")) < 0)
			restrictionPassed = true;
		if (restrictionPassed) {
			throw new ValidateException("getPort() minInclusive (1)", ValidateException.FailureType.DATA_RESTRICTION, "port", this);
		}
		// maxInclusive
		restrictionPassed = false;
		if (getPort().compareTo(new BigInteger("65535")) > 0)
			restrictionPassed = true;
		if (restrictionPassed) {
			throw new ValidateException("getPort() maxInclusive (65535)", ValidateException.FailureType.DATA_RESTRICTION, "port", this);
		}
	}
	if (getInstanceId() != null) {
		// pattern
		restrictionPassed = false;
		// The id must be one or more non-whitespace characters, so "node 1" or an empty id throws.
		if (getInstanceId().matches("\\S+"))
			restrictionPassed = true;
		if (!restrictionPassed) {
			throw new ValidateException("getInstanceId()", ValidateException.FailureType.DATA_RESTRICTION, "instanceId", this);
		}
	}

    }

    // Dump the content of this bean into the given buffer
    @Override
    public void dump(StringBuffer str, String indent){
        Object o;

		str.append(indent);
		str.append("Enabled");
		str.append(indent+"\t");
		// isEnabled is used here, so an unset flag prints the default value rather than null.
		str.append((isEnabled()?"true":"false"));
		dumpAttributes(ENABLED, 0, str, indent);

		str.append(indent);
		str.append("Port");
		str.append(indent+"\t");
		str.append("<");
		o = this.getPort();
		// A missing value prints as "null". Other values are trimmed and wrapped in angle
		// brackets.
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		dumpAttributes(PORT, 0, str, indent);

		str.append(indent);
		str.append("InstanceId");
		str.append(indent+"\t");
		str.append("<");
		o = this.getInstanceId();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		dumpAttributes(INSTANCE_ID, 0, str, indent);
    }

    @Override
    public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("InstanceSessionReplicationType\n");
		// The indent begins with a newline, so each label starts on its own line. The value then
		// follows on the next line with an added tab.
		this.dump(str, "\n  ");
		return str.toString();
    }

}
