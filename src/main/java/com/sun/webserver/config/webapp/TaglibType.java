package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/** This class represents the attributes and content of a <code>taglib</code> element.
 */
public class TaglibType extends BaseBean {
    
    // Comparators shared by all instances of this bean type
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);
  
    // Property names
    public static final String TAGLIB_URI = "TaglibUri";	// NOI18N
    public static final String TAGLIB_LOCATION = "TaglibLocation";	// NOI18N
    
    public TaglibType() {
        this(1);
    }

    public TaglibType(int options)
    {
        super(comparators, runtimeVersion);
        // Properties and attributes, with their schema2beans type flags
        this.initPropertyTables(2);
        // Only taglib-uri gets an id attribute; taglib-location is created without one, so its
        // dumpAttributes call prints none.
        this.createProperty("taglib-uri", 
                        TAGLIB_URI, 
                        65824, 
                        String.class);
        this.createAttribute(TAGLIB_URI, "id", "Id",
                        513, 
                        null, null);
        this.createProperty("taglib-location", 
                        TAGLIB_LOCATION, 
                        65824, 
                        String.class);
        // initialize ignores the options, so a new TaglibType has neither value set and fails
        // validate until both are given.
        this.initialize(options);
    }

    void initialize(int options) {
    }

    //
    // This attribute is mandatory
    //
    // Sets the value of the taglib-uri property.
    //
    // @param value Property value
    //
    public void setTaglibUri(String value) {
        // Null is accepted here; the mandatory rule is enforced only when validate runs.
        this.setValue(TAGLIB_URI, value);
    }

    //
    // This attribute is mandatory
    //
    // Returns the value of the taglib-uri property.
    //
    // @return Property value
    //
    public String getTaglibUri() {
        return (String)this.getValue(TAGLIB_URI);
    }

    //
    // This attribute is mandatory
    //
    // Sets the value of the taglib-location property.
    //
    // @param value Property value
    //
    public void setTaglibLocation(String value) {
        this.setValue(TAGLIB_LOCATION, value);
    }

    //
    // This attribute is mandatory
    //
    // Returns the value of the taglib-location property.
    //
    // @return Property value
    //
    public String getTaglibLocation() {
        return (String)this.getValue(TAGLIB_LOCATION);
    }

    //
    // Add a comparator shared by all beans of this type.
    //
    public static void addComparator(BeanComparator c) {
        // comparators is static, so a comparator added here applies to all TaglibType beans.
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
	// Validating property taglib-uri
	boolean inTaglibUri= false;
	// Only null is rejected for both properties; an empty or blank string passes.
	if ( this.getTaglibUri() == null )
	    throw new ValidateException("getTaglibUri() == null", ValidateException.FailureType.NULL_VALUE, "taglibUri", this);	// NOI18N
	if (inTaglibUri) {
	    throw new ValidateException("getTaglibUri() whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "taglibUri", this);	// NOI18N
	}
	
	// Validating property taglib-location
	if ( this.getTaglibLocation() == null )
	    throw new ValidateException("getTaglibLocation() == null", ValidateException.FailureType.NULL_VALUE, "taglibLocation", this);	// NOI18N
    }

    // Append the content of this bean to the buffer
    //
    @Override
    public void dump(StringBuffer str, String indent){
	String s;
	str.append(indent);
	str.append(TAGLIB_URI);
	str.append(indent+"\t");
	// Values are trimmed for display only; the stored strings keep their whitespace.
	str.append("<"+((s = this.getTaglibUri()) == null?"null":s.toString().trim())+">\n");	// NOI18N
	this.dumpAttributes(TAGLIB_URI, 0, str, indent);
	str.append(indent);
	str.append(TAGLIB_LOCATION);
	str.append(indent+"\t");
	str.append("<"+((s = this.getTaglibLocation()) == null?"null":s.toString().trim())+">\n");	// NOI18N
	this.dumpAttributes(TAGLIB_LOCATION, 0, str, indent);
	}
	@Override
	public String dumpBeanNode(){
	    StringBuffer str = new StringBuffer();
	    str.append("TaglibType\n");	// NOI18N
	    this.dump(str, "\n  ");	// NOI18N
	    return str.toString();
	}
}
