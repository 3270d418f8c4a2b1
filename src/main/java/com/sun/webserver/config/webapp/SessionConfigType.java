package com.sun.webserver.config.webapp;

import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/** This class represents the attributes and content of a <code>session-config</code> element.
 */
public class SessionConfigType extends BaseBean {
    
    // Comparators shared by all instances of this bean type
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);
  
    // Property names
    public static final String SESSION_TIMEOUT = "SessionTimeout";	// NOI18N
    
    /**
     * Options 1 is passed, but initialize sets no defaults, so session-timeout starts unset.
     */
    public SessionConfigType() {
        this(1);
    }

    public SessionConfigType(int options)
    {
        super(comparators, runtimeVersion);
        // Properties and attributes, with their schema2beans type flags
        this.initPropertyTables(1);
        // Stored as a BigInteger, so no value overflows; validate checks nothing, so null, zero
        // and negative values are all accepted.
        this.createProperty("session-timeout", 
                        SESSION_TIMEOUT, 
                        65808, 
                        BigInteger.class);
        this.createAttribute(SESSION_TIMEOUT, "id", "Id",
                        513, 
                        null, null);
        this.initialize(options);
    }

    void initialize(int options) {
    }

    //
    // This attribute is optional
    //
    // Sets the value of the session-timeout property.
    //
    // @param value Property value
    //
    public void setSessionTimeout(BigInteger value) {
        this.setValue(SESSION_TIMEOUT, value);
    }

    //
    // This attribute is optional
    //
    // Returns the value of the session-timeout property.
    //
    // @return Property value
    //
    public BigInteger getSessionTimeout() {
        return (BigInteger)this.getValue(SESSION_TIMEOUT);
    }

    //
    // Add a comparator shared by all beans of this type.
    //
    public static void addComparator(BeanComparator c) {
        // comparators is static, so a comparator added here applies to all SessionConfigType
        // beans.
        comparators.add(c);
    }

    //
    // Remove a comparator shared by all beans of this type.
    //
    public static void removeComparator(BeanComparator c) {
        comparators.remove(c);
    }

    /**
    Check all the properties, and throw an exception if some "business rules" are broken.
    This action is not done automatically when the bean properties change.

    @exception ValidateException if a property is missing or violates a restriction
    */
    public void validate() throws ValidateException {
	// session-timeout has no restrictions to check
    }

    // Append the content of this bean to the buffer
    //
    @Override
    public void dump(StringBuffer str, String indent){
	Object o;
	str.append(indent);
	str.append(SESSION_TIMEOUT);
	str.append(indent+"\t");
	// An unset timeout prints as <null>; otherwise the number's decimal text is shown.
	str.append("<"+((o = this.getSessionTimeout()) == null?"null":o.toString().trim())+">\n");	// NOI18N
	this.dumpAttributes(SESSION_TIMEOUT, 0, str, indent);
	}
	@Override
	public String dumpBeanNode(){
	    StringBuffer str = new StringBuffer();
	    str.append("SessionConfigType\n");	// NOI18N
	    this.dump(str, "\n  ");	// NOI18N
	    return str.toString();
	}
}
