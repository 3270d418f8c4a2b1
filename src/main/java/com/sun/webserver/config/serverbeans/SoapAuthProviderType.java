package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for a SOAP auth provider entry: name, class, request and response policies, and a list of
 * property elements, each kept as an indexed property in the schema2beans base.
 */
public class SoapAuthProviderType extends ConfigBean {
    /**
     * Shared by every instance, since the constructor hands this same Vector to the base, so a
     * comparator added or removed through the static methods applies to all beans of this type at
     * once.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);

    public static final String NAME = "Name";	// NOI18N
    public static final String ELEMENTCLASS = "ElementClass";	// NOI18N
    public static final String REQUEST_POLICY = "RequestPolicy";	// NOI18N
    public static final String RESPONSE_POLICY = "ResponsePolicy";	// NOI18N
    public static final String ELEMENTPROPERTY = "ElementProperty";	// NOI18N

    public SoapAuthProviderType() {
	this(1);
    }

    public SoapAuthProviderType(int options) {
	super(comparators, runtimeVersion);
	// The table size must match the five createProperty calls below; adding a property means
	// raising this count too.
	initPropertyTables(5);
	this.createProperty("name", NAME, 
			65842, 
			String.class);
	this.createProperty("class", ELEMENTCLASS, 
			65842, 
			String.class);
	// The two policy properties use a different option word from name and class; the flag values
	// come from schema2beans and are passed through unchanged.
	this.createProperty("request-policy", REQUEST_POLICY, 
			66098, 
			MessagePolicyType.class);
	this.createProperty("response-policy", RESPONSE_POLICY, 
			66098, 
			MessagePolicyType.class);
	// The XML element is "property" while the Java name is ElementProperty, so lookups by either
	// name must use the matching string.
	this.createProperty("property", ELEMENTPROPERTY, 
			66098, 
			PropertyType.class);
	// Runs after every property is created, so anything initialize does may rely on the full table
	// being present.
	this.initialize(options);
    }

    void initialize(int options) {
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
	return (String[])this.getValues(NAME);
    }

    // Add a new element returning its index in the list
    public int addName(String value) {
	 return this.addValue(NAME, value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list 
    //
    public int removeName(String value) {
	return this.removeValue(NAME, value);
    }

    // This attribute is an array, possibly empty
    public void setElementClass(int index, String value) {
	this.setValue(ELEMENTCLASS, index, value);
    }

    public String getElementClass(int index) {
	return (String)this.getValue(ELEMENTCLASS, index);
    }

    // Return the number of properties
    public int sizeElementClass() {
	return this.size(ELEMENTCLASS);
    }

    // This attribute is an array, possibly empty
    public void setElementClass(String[] value) {
	this.setValue(ELEMENTCLASS, value);
    }

    public String[] getElementClass() {
	return (String[])this.getValues(ELEMENTCLASS);
    }

    // Add a new element returning its index in the list
    public int addElementClass(String value) {
	 return this.addValue(ELEMENTCLASS, value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list 
    //
    public int removeElementClass(String value) {
	return this.removeValue(ELEMENTCLASS, value);
    }

    // This attribute is an array, possibly empty
    public void setRequestPolicy(int index, MessagePolicyType value) {
	this.setValue(REQUEST_POLICY, index, value);
    }

    public MessagePolicyType getRequestPolicy(int index) {
	return (MessagePolicyType)this.getValue(REQUEST_POLICY, index);
    }

    // Return the number of properties
    public int sizeRequestPolicy() {
	return this.size(REQUEST_POLICY);
    }

    // This attribute is an array, possibly empty
    public void setRequestPolicy(MessagePolicyType[] value) {
	this.setValue(REQUEST_POLICY, value);
    }

    public MessagePolicyType[] getRequestPolicy() {
	return (MessagePolicyType[])this.getValues(REQUEST_POLICY);
    }

    // Add a new element returning its index in the list
    public int addRequestPolicy(MessagePolicyType value) {
	 return this.addValue(REQUEST_POLICY, value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list 
    //
    public int removeRequestPolicy(MessagePolicyType value) {
	return this.removeValue(REQUEST_POLICY, value);
    }

    // This attribute is an array, possibly empty
    public void setResponsePolicy(int index, MessagePolicyType value) {
	this.setValue(RESPONSE_POLICY, index, value);
    }

    public MessagePolicyType getResponsePolicy(int index) {
	return (MessagePolicyType)this.getValue(RESPONSE_POLICY, index);
    }

    // Return the number of properties
    public int sizeResponsePolicy() {
	return this.size(RESPONSE_POLICY);
    }

    // This attribute is an array, possibly empty
    public void setResponsePolicy(MessagePolicyType[] value) {
	this.setValue(RESPONSE_POLICY, value);
    }

    public MessagePolicyType[] getResponsePolicy() {
	return (MessagePolicyType[])this.getValues(RESPONSE_POLICY);
    }

    // Add a new element returning its index in the list
    public int addResponsePolicy(MessagePolicyType value) {
	 return this.addValue(RESPONSE_POLICY, value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list 
    //
    public int removeResponsePolicy(MessagePolicyType value) {
	return this.removeValue(RESPONSE_POLICY, value);
    }

    // This attribute is an array, possibly empty
    public void setElementProperty(int index, PropertyType value) {
	this.setValue(ELEMENTPROPERTY, index, value);
    }

    public PropertyType getElementProperty(int index) {
	return (PropertyType)this.getValue(ELEMENTPROPERTY, index);
    }

    // Return the number of properties
    public int sizeElementProperty() {
	return this.size(ELEMENTPROPERTY);
    }

    // This attribute is an array, possibly empty
    public void setElementProperty(PropertyType[] value) {
	this.setValue(ELEMENTPROPERTY, value);
    }

    public PropertyType[] getElementProperty() {
	return (PropertyType[])this.getValues(ELEMENTPROPERTY);
    }

    // Add a new element returning its index in the list
    public int addElementProperty(PropertyType value) {
	 return this.addValue(ELEMENTPROPERTY, value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list 
    //
    public int removeElementProperty(PropertyType value) {
	return this.removeValue(ELEMENTPROPERTY, value);
    }

    public MessagePolicyType newMessagePolicyType() {
	return new MessagePolicyType();
    }

    public PropertyType newPropertyType() {
	return new PropertyType();
    }

    public static void addComparator(BeanComparator bc) {
	comparators.add(bc);
    }

    public static void removeComparator(BeanComparator bc) {
	comparators.remove(bc);
    }

    //
    // Returns the default value of a property; for the request and
    // response policies a new policy is created and added to the bean
    //
    public Object getDefaultValue(String name) {
	try {
	    Object v = null;
	    // Both the XML name and the Java name are accepted, so callers may pass either form.
	    if (name.equals("request-policy") || name.equals(REQUEST_POLICY)) {
		v = new MessagePolicyType();
		this.addValue("request-policy", v);
		return v;
	    }
	    if (name.equals("response-policy") || name.equals(RESPONSE_POLICY)) {
		v = new MessagePolicyType();
		this.addValue("response-policy", v);
		return v;
	    }
	    // Name, class and property have no default, so any other name yields null.
	    return v;
	} catch (Throwable e) {
	    // any failure yields no default value
	}
	return null;
    }

    // 
    // This method returns true if the property is multiple
    //
    public boolean isMultiple(String name) {
	// Only the property list reports multiple here, although name, class and the policies also use
	// the indexed accessors above.
	if (name.equals("elementProperty") || name.equals(ELEMENTPROPERTY))
	    return true;
	return false;
    }

    // 
    // Return the documentation associated with the given property
    //
    public String getDocumentation(String name) {
	// Both naming forms are matched; every property other than name and class has no documentation
	// and yields null.
	if (name.equals("name") || name.equals(NAME))
	    return "/server/soap-auth-provider/name";
	if (name.equals("elementClass") || name.equals(ELEMENTCLASS))
	    return "/server/soap-auth-provider/elementClass";
	return null;
    }

    //
    // Validate the bean and its subtree
    //
    public void validate() throws ValidateException {
	boolean restrictionFailure = false;
	boolean restrictionPassed = false;
	for (int _index = 0; _index < this.sizeName(); ++_index) {
	    String value = this.getName(_index);
	    // A null entry is skipped, so only present values are held to the pattern.
	    if (value != null) {
		restrictionPassed = false;
		// restriction
		if (value.matches("\\S+"))	// NOI18N
		    restrictionPassed = true;
		if (!restrictionPassed)
		    restrictionFailure = true;
		if (restrictionFailure)
		    throw new ValidateException("element", 
			ValidateException.FailureType.DATA_RESTRICTION, 
			"name", this);
	    }
	}
	for (int _index = 0; _index < this.sizeElementClass(); ++_index) {
	    String value = this.getElementClass(_index);
	    if (value != null) {
		restrictionPassed = false;
		// restriction
		if (value.matches("[^\\s\\./]+(\\.[^\\s\\./]+)+"))	// NOI18N
		    restrictionPassed = true;
		if (!restrictionPassed)
		    restrictionFailure = true;
		if (restrictionFailure)
		    throw new ValidateException("element", 
			ValidateException.FailureType.DATA_RESTRICTION, 
			"elementClass", this);
		// The flags are reset before the second check so the result of the first pattern does not
		// carry over.
		restrictionFailure = false;
		restrictionPassed = false;
		// restriction
		if (value.matches("\\S+"))	// NOI18N
		    restrictionPassed = true;
		if (!restrictionPassed)
		    restrictionFailure = true;
		if (restrictionFailure)
		    throw new ValidateException("element", 
			ValidateException.FailureType.DATA_RESTRICTION, 
			"elementClass", this);
	    }
	}
	for (int _index = 0; _index < this.sizeRequestPolicy(); ++_index) {
	    MessagePolicyType value = this.getRequestPolicy(_index);
	    if (value != null) {
		// Each child bean checks its own subtree, so a failure deep inside a policy or property
		// escapes from this method.
		value.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeResponsePolicy(); ++_index) {
	    MessagePolicyType value = this.getResponsePolicy(_index);
	    if (value != null) {
		value.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeElementProperty(); ++_index) {
	    PropertyType value = this.getElementProperty(_index);
	    if (value != null) {
		value.validate();
	    }
	}
    }
    
    /**
     * Appends to str in place; every section is written even when it is empty, as in "Name[0]".
     */
    public void dump(StringBuffer str, String indent){
	BaseBean n;
	str.append(indent);
	str.append("Name["+this.sizeName()+"]");	// NOI18N
	for(int i=0; i<this.sizeName(); i++)
	{
	   str.append(indent+"\t");
	   str.append("#"+i+":");
	   str.append(indent+"\t");
	   // A string value is trimmed for display and a null is shown as the text null.
	   str.append("<").append(getName(i)==null?"null":getName(i).toString().trim()).append(">\n");
	   this.dumpAttributes(NAME, i, str, indent);
	}
	str.append(indent);
	str.append("ElementClass["+this.sizeElementClass()+"]");	// NOI18N
	for(int i=0; i<this.sizeElementClass(); i++)
	{
	   str.append(indent+"\t");
	   str.append("#"+i+":");
	   str.append(indent+"\t");
	   str.append("<").append(getElementClass(i)==null?"null":getElementClass(i).toString().trim()).append(">\n");
	   this.dumpAttributes(ELEMENTCLASS, i, str, indent);
	}
	str.append(indent);
	str.append("RequestPolicy["+this.sizeRequestPolicy()+"]");	// NOI18N
	for(int i=0; i<this.sizeRequestPolicy(); i++)
	{
	   str.append(indent+"\t");
	   str.append("#"+i+":");
	   n = (BaseBean)this.getRequestPolicy(i);
	   if (n != null)
	      n.dump(str, indent + "\t");
	   else
	      str.append(indent+"\tnull");
	   this.dumpAttributes(REQUEST_POLICY, i, str, indent);
	}
	str.append(indent);
	str.append("ResponsePolicy["+this.sizeResponsePolicy()+"]");	// NOI18N
	for(int i=0; i<this.sizeResponsePolicy(); i++)
	{
	   str.append(indent+"\t");
	   str.append("#"+i+":");
	   n = (BaseBean)this.getResponsePolicy(i);
	   if (n != null)
	      n.dump(str, indent + "\t");
	   else
	      str.append(indent+"\tnull");
	   this.dumpAttributes(RESPONSE_POLICY, i, str, indent);
	}
	str.append(indent);
	str.append("ElementProperty["+this.sizeElementProperty()+"]");	// NOI18N
	for(int i=0; i<this.sizeElementProperty(); i++)
	{
	   str.append(indent+"\t");
	   str.append("#"+i+":");
	   n = (BaseBean)this.getElementProperty(i);
	   if (n != null)
	      n.dump(str, indent + "\t");
	   else
	      str.append(indent+"\tnull");
	   this.dumpAttributes(ELEMENTPROPERTY, i, str, indent);
	}
    }

    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("SoapAuthProviderType\n");
	// The indent begins with a newline, so every appended section starts on a new line.
	this.dump(str, "\n  ");
	return str.toString();
    }

}
