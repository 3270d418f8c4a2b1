package com.sun.webserver.config.webapp;

import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/** This class represents the attributes and content of a <code>servlet</code> element.
 */
public class ServletType extends BaseBean {
    
    // Comparators shared by all instances of this bean type
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);
  
    // Property names
    public static final String DESCRIPTION = "Description";	// NOI18N
    public static final String DISPLAY_NAME = "DisplayName";	// NOI18N
    public static final String ICON = "Icon";	// NOI18N
    public static final String SERVLET_NAME = "ServletName";	// NOI18N
    public static final String SERVLET_CLASS = "ServletClass";	// NOI18N
    public static final String JSP_FILE = "JspFile";	// NOI18N
    public static final String INIT_PARAM = "InitParam";	// NOI18N
    public static final String LOAD_ON_STARTUP = "LoadOnStartup";	// NOI18N
    public static final String RUN_AS = "RunAs";	// NOI18N
    public static final String SECURITY_ROLE_REF = "SecurityRoleRef";	// NOI18N
    
    /**
     * The no-argument form passes options 1, but initialize here ignores the options, so both
     * constructors build the same empty bean.
     */
    public ServletType() {
        this(1);
    }

    public ServletType(int options)
    {
        super(comparators, runtimeVersion);
        // Properties and attributes, with their schema2beans type flags
        this.initPropertyTables(10);
        // The table is sized for ten properties, matching the ten createProperty calls below; keep
        // the count in step when a property is added or removed.
        this.createProperty("description", 
                        DESCRIPTION, 
                        65840, 
                        String.class);
        // This attribute attaches to the Description property created just above, which is why
        // each createAttribute follows its own createProperty.
        this.createAttribute(DESCRIPTION, "id", "Id",
                        513, 
                        null, null);
        this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang",
                        513, 
                        null, null);
        this.createProperty("display-name", 
                        DISPLAY_NAME, 
                        65840, 
                        String.class);
        this.createAttribute(DISPLAY_NAME, "id", "Id",
                        513, 
                        null, null);
        this.createAttribute(DISPLAY_NAME, "xml:lang", "XmlLang",
                        513, 
                        null, null);
        this.createProperty("icon", 
                        ICON, 
                        66096, 
                        IconType.class);
        this.createAttribute(ICON, "xml:lang", "XmlLang",
                        513, 
                        null, null);
        this.createAttribute(ICON, "id", "Id",
                        513, 
                        null, null);
        // servlet-name, servlet-class and jsp-file are created without attributes, so
        // dumpAttributes has nothing to print for them.
        this.createProperty("servlet-name", 
                        SERVLET_NAME, 
                        65824, 
                        String.class);
        this.createProperty("servlet-class", 
                        SERVLET_CLASS, 
                        65826, 
                        String.class);
        this.createProperty("jsp-file", 
                        JSP_FILE, 
                        65826, 
                        String.class);
        this.createProperty("init-param", 
                        INIT_PARAM, 
                        66096, 
                        ParamValueType.class);
        this.createAttribute(INIT_PARAM, "id", "Id",
                        513, 
                        null, null);
        // load-on-startup is held as a BigInteger, so any integer size fits; validate puts no
        // bound or sign rule on it, and zero or negative values pass.
        this.createProperty("load-on-startup", 
                        LOAD_ON_STARTUP, 
                        65808, 
                        BigInteger.class);
        this.createAttribute(LOAD_ON_STARTUP, "id", "Id",
                        513, 
                        null, null);
        this.createProperty("run-as", 
                        RUN_AS, 
                        66064, 
                        RunAsType.class);
        this.createAttribute(RUN_AS, "id", "Id",
                        513, 
                        null, null);
        this.createProperty("security-role-ref", 
                        SECURITY_ROLE_REF, 
                        66096, 
                        SecurityRoleRefType.class);
        this.createAttribute(SECURITY_ROLE_REF, "id", "Id",
                        513, 
                        null, null);
        // initialize runs last so that any defaults it sets land on properties that already exist.
        this.initialize(options);
    }

    /**
     * Hook for option-driven defaults; ServletType sets none, so the options have no effect here.
     */
    void initialize(int options) {
    }

    //
    // This attribute is optional
    //
    // Sets the value of the specified description element.
    //
    // @param index Specifies the element to set.
    // @param value The value of the description element.
    //
    public void setDescription(int index, String value) {
        this.setValue(DESCRIPTION, index, value);
    }

    //
    // This attribute is optional
    //
    // Returns the value of the specified description element.
    //
    // @param index Specifies the element to return.
    // @return The value of the specified description element.
    public String getDescription(int index) {
        return (String)this.getValue(DESCRIPTION, index);
    }

    //
    // This attribute is optional
    //
    // Returns the number of description property elements.
    //
    // @return The number of description property elements.
    public int sizeDescription() {
        return this.size(DESCRIPTION);
    }

    //
    // This attribute is optional
    //
    // Sets the value of the description property.
    //
    // @param value The array of values for the property.
    // 
    public void setDescription(String[] value) {
        this.setValue(DESCRIPTION, value);
    }

    //
    // This attribute is optional
    //
    // Returns the value of the description property.
    //
    // @return The value of the property.
    //
    public String[] getDescription() {
        return (String[])this.getValues(DESCRIPTION);
    }

    //
    // This attribute is optional
    //
    // Add the specified value to the description property.
    //
    // @param value The value to add.
    //
    public int addDescription(String value) {
        return this.addValue(DESCRIPTION, value);
    }

    //
    // This attribute is optional
    //
    // Removes the specified value from the description property.
    //
    // @param value The value to remove.
    // @return The index of the value being removed.
    //
    public int removeDescription(String value) {
        return this.removeValue(DESCRIPTION, value);
    }

    // This attribute is optional
    //
    // Sets the value of the specified display-name element.
    //
    // @param index Specifies the element to set.
    // @param value The value of the display-name element.
    // 
    public void setDisplayName(int index, String value) {
        this.setValue(DISPLAY_NAME, index, value);
    }

    //
    // This attribute is optional
    //
    // Returns the value of the specified display-name element.
    //
    // @param index Specifies the element to return.
    // @return The value of the specified display-name element.
    //
    public String getDisplayName(int index) {
        return (String)this.getValue(DISPLAY_NAME, index);
    }

    // This attribute is optional
    //
    // Returns the number of display-name property elements.
    //
    // @return The number of display-name property elements.
    // 
    public int sizeDisplayName() {
        return this.size(DISPLAY_NAME);
    }

    //
    // This attribute is optional
    //
    // Sets the value of the display-name property.
    //
    // @param value The array of values for the property.
    // 
    public void setDisplayName(String[] value) {
        this.setValue(DISPLAY_NAME, value);
    }

    //
    // This attribute is optional
    //
    // Returns the value of the display-name property.
    //
    // @return The value of the property.
    //
    public String[] getDisplayName() {
        return (String[])this.getValues(DISPLAY_NAME);
    }

    //
    // This attribute is optional
    //
    // Add the specified value to the display-name property.
    //
    // @param value The value to add.
    //
    public int addDisplayName(String value) {
        return this.addValue(DISPLAY_NAME, value);
    }

    //
    // This attribute is optional
    //
    // Removes the specified value from the display-name property.
    //
    // @param value The value to remove.
    // @return The index of the value being removed
    //
    public int removeDisplayName(String value) {
        return this.removeValue(DISPLAY_NAME, value);
    }

    // This attribute is optional
    //
    // Sets the value of the specified icon element.
    //
    // @param index Specifies the element to set.
    // @param value The value of the icon element.
    // 
    public void setIcon(int index, IconType value) {
        this.setValue(ICON, index, value);
    }

    //
    // This attribute is optional
    //
    // Returns the value of the specified icon element.
    //
    // @param index Specifies the element to return.
    // @return The value of the specified icon element.
    //
    public IconType getIcon(int index) {
        return (IconType)this.getValue(ICON, index);
    }

    // This attribute is optional
    //
    // Returns the number of icon property elements.
    //
    // @return The number of icon property elements.
    // 
    public int sizeIcon() {
        return this.size(ICON);
    }

    //
    // This attribute is optional
    //
    // Sets the value of the icon property.
    //
    // @param value The array of values for the property.
    // 
    public void setIcon(IconType[] value) {
        this.setValue(ICON, value);
    }

    //
    // This attribute is optional
    //
    // Returns the value of the icon property.
    //
    // @return The value of the property.
    //
    public IconType[] getIcon() {
        return (IconType[])this.getValues(ICON);
    }

    //
    // This attribute is optional
    //
    // Add the specified value to the icon property.
    //
    // @param value The value to add.
    //
    public int addIcon(IconType value) {
        return this.addValue(ICON, value);
    }

    //
    // This attribute is optional
    //
    // Removes the specified value from the icon property.
    //
    // @param value The value to remove.
    // @return The index of the value being removed.
    //
    public int removeIcon(IconType value) {
        return this.removeValue(ICON, value);
    }

    //
    // This attribute is mandatory
    //
    // Sets the value of the servlet-name property.
    //
    // @param value Property value
    //
    public void setServletName(String value) {
        // validate rejects a null or empty name, but this setter accepts either; the rule is
        // enforced only when validate runs.
        this.setValue(SERVLET_NAME, value);
    }

    //
    // This attribute is mandatory
    //
    // Returns the value of the servlet-name property.
    //
    // @return Property value
    //
    public String getServletName() {
        return (String)this.getValue(SERVLET_NAME);
    }

    //
    // Either servlet-class or jsp-file must be set
    //
    // Sets the value of the servlet-class property; a non-null value
    // clears jsp-file.
    //
    // @param value Property value
    //
    public void setServletClass(String value) {
        // servlet-class and jsp-file exclude each other, so a non-null class clears jsp-file. The
        // nested call passes null, so setJspFile does not call back here and the chain stops after
        // one step. Setting null clears only servlet-class and leaves jsp-file as it was.
        this.setValue(SERVLET_CLASS, value);
        if (value != null) {
            setJspFile(null);
        }
    }

    //
    // Either servlet-class or jsp-file must be set
    //
    // Returns the value of the servlet-class property.
    //
    // @return Property value
    //
    public String getServletClass() {
        return (String)this.getValue(SERVLET_CLASS);
    }

    //
    // Either servlet-class or jsp-file must be set
    //
    // Sets the value of the jsp-file property; a non-null value
    // clears servlet-class.
    //
    // @param value Property value
    //
    public void setJspFile(String value) {
        // Mirror of setServletClass: a non-null file clears servlet-class through a call with
        // null. After either setter returns with a non-null value, at most one of the pair is set.
        this.setValue(JSP_FILE, value);
        if (value != null) {
            setServletClass(null);
        }
    }

    //
    // Either servlet-class or jsp-file must be set
    //
    // Returns the value of the jsp-file property.
    //
    // @return Property value
    //
    public String getJspFile() {
        return (String)this.getValue(JSP_FILE);
    }

    // This attribute is optional
    //
    // Sets the value of the specified init-param element.
    //
    // @param index Specifies the element to set.
    // @param value The value of the init-param element.
    // 
    public void setInitParam(int index, ParamValueType value) {
        this.setValue(INIT_PARAM, index, value);
    }

    //
    // This attribute is optional
    //
    // Returns the value of the specified init-param element.
    //
    // @param index Specifies the element to return.
    // @return The value of the specified init-param element.
    //
    public ParamValueType getInitParam(int index) {
        return (ParamValueType)this.getValue(INIT_PARAM, index);
    }

    // This attribute is optional
    //
    // Returns the number of init-param property elements.
    //
    // @return The number of init-param property elements.
    // 
    public int sizeInitParam() {
        return this.size(INIT_PARAM);
    }

    //
    // This attribute is optional
    //
    // Sets the value of the init-param property.
    //
    // @param value The array of values for the property.
    // 
    public void setInitParam(ParamValueType[] value) {
        this.setValue(INIT_PARAM, value);
    }

    //
    // This attribute is optional
    //
    // Returns the value of the init-param property.
    //
    // @return The value of the property.
    //
    public ParamValueType[] getInitParam() {
        return (ParamValueType[])this.getValues(INIT_PARAM);
    }

    //
    // This attribute is optional
    //
    // Add the specified value to the init-param property.
    //
    // @param value The value to add.
    //
    public int addInitParam(ParamValueType value) {
        return this.addValue(INIT_PARAM, value);
    }

    //
    // This attribute is optional
    //
    // Removes the specified value from the init-param property.
    //
    // @param value The value to remove.
    // @return The index of the value being removed.
    //
    public int removeInitParam(ParamValueType value) {
        return this.removeValue(INIT_PARAM, value);
    }

    //
    // This attribute is optional
    //
    // Sets the value of the load-on-startup property.
    //
    // @param value Property value
    //
    public void setLoadOnStartup(BigInteger value) {
        this.setValue(LOAD_ON_STARTUP, value);
    }

    //
    // This attribute is optional
    //
    // Returns the value of the load-on-startup property.
    //
    // @return Property value
    //
    public BigInteger getLoadOnStartup() {
        return (BigInteger)this.getValue(LOAD_ON_STARTUP);
    }

    // This attribute is optional
    //
    // Sets the value of the run-as property.
    //
    // @param value Property value
    //
    public void setRunAs(RunAsType value) {
        this.setValue(RUN_AS, value);
    }

    //
    // This attribute is optional
    //
    // Returns the value of the run-as property.
    //
    // @return Property value
    //
    public RunAsType getRunAs() {
        return (RunAsType)this.getValue(RUN_AS);
    }

    // This attribute is optional
    //
    // Sets the value of the specified security-role-ref element.
    //
    // @param index Specifies the element to set.
    // @param value The value of the security-role-ref element.
    // 
    public void setSecurityRoleRef(int index, SecurityRoleRefType value) {
        this.setValue(SECURITY_ROLE_REF, index, value);
    }

    //
    // This attribute is optional
    //
    // Returns the value of the specified security-role-ref element.
    //
    // @param index Specifies the element to return.
    // @return The value of the specified security-role-ref element.
    //
    public SecurityRoleRefType getSecurityRoleRef(int index) {
        return (SecurityRoleRefType)this.getValue(SECURITY_ROLE_REF, index);
    }

    // This attribute is optional
    //
    // Returns the number of security-role-ref property elements.
    //
    // @return The number of security-role-ref property elements.
    // 
    public int sizeSecurityRoleRef() {
        return this.size(SECURITY_ROLE_REF);
    }

    //
    // This attribute is optional
    //
    // Sets the value of the security-role-ref property.
    //
    // @param value The array of values for the property.
    // 
    public void setSecurityRoleRef(SecurityRoleRefType[] value) {
        this.setValue(SECURITY_ROLE_REF, value);
    }

    //
    // This attribute is optional
    //
    // Returns the value of the security-role-ref property.
    //
    // @return The value of the property.
    //
    public SecurityRoleRefType[] getSecurityRoleRef() {
        return (SecurityRoleRefType[])this.getValues(SECURITY_ROLE_REF);
    }

    //
    // This attribute is optional
    //
    // Add the specified value to the security-role-ref property.
    //
    // @param value The value to add.
    //
    public int addSecurityRoleRef(SecurityRoleRefType value) {
        return this.addValue(SECURITY_ROLE_REF, value);
    }

    //
    // This attribute is optional
    //
    // Removes the specified value from the security-role-ref property.
    //
    // @param value The value to remove.
    // @return The index of the value being removed.
    //
    public int removeSecurityRoleRef(SecurityRoleRefType value) {
        return this.removeValue(SECURITY_ROLE_REF, value);
    }

    //
    // Create a new bean of the correct class for the child element.
    //
    // @return {@link IconType}
    public IconType newIconType() {
        // Returns a new bean that is not yet part of this servlet; it joins only once passed to
        // addIcon or setIcon.
        return new IconType();
    }

    //
    // Create a new bean of the correct class for the child element.
    //
    // @return {@link ParamValueType}
    public ParamValueType newParamValueType() {
        return new ParamValueType();
    }

    //
    // Create a new bean of the correct class for the child element.
    //
    // @return {@link RunAsType}
    public RunAsType newRunAsType() {
        return new RunAsType();
    }

    //
    // Create a new bean of the correct class for the child element.
    //
    // @return {@link SecurityRoleRefType}
    public SecurityRoleRefType newSecurityRoleRefType() {
        return new SecurityRoleRefType();
    }

    //
    // Add a comparator shared by all beans of this type.
    //
    public static void addComparator(BeanComparator c) {
        // comparators is static and every constructor passes it to the base class, so a comparator
        // added here applies to all ServletType beans, not to one instance.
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
	// Validating property display-name
	boolean inDisplayName= false;
	for (int _index = 0; _index < this.sizeDisplayName(); ++_index) {
	    if (this.getDisplayName(_index) == null) {
		continue;
	    } else if (inDisplayName) {
		throw new ValidateException("element whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "displayName", this);	// NOI18N
	    }
	    
	}
	
	// Validating property icon
	for (int _index = 0; _index < this.sizeIcon(); ++_index) {
	    // Null list entries are skipped; a ValidateException from a child propagates and stops
	    // validation at that entry.
	    IconType element = this.getIcon(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	
	// Validating property servlet-name
	boolean inServletName= false;
	// Null is checked first because the length test below would otherwise throw a
	// NullPointerException.
	if ( this.getServletName() == null )
	    throw new ValidateException("getServletName() == null", ValidateException.FailureType.NULL_VALUE, "servletName", this);	// NOI18N
	// Only the length is tested, without trimming: "" has length 0 and fails, while " " has length
	// 1 and passes.
	if (this.getServletName().length() < 1) inServletName = true;
	
	if (inServletName) {
	    throw new ValidateException("getServletName() minLength (1)", ValidateException.FailureType.DATA_RESTRICTION, "servletName", this);	// NOI18N
	}
	
	// Validating properties servlet-class and jsp-file
	if (this.getServletClass() != null && this.getJspFile() != null) {
	    // Both can be non-null only if they were set without these two setters, since each setter
	    // clears the other.
	    throw new ValidateException("mutually exclusive properties: ServletClass and JspFile", ValidateException.FailureType.MUTUALLY_EXCLUSIVE,"JspFile",this);	// NOI18N
	}
	if (this.getJspFile() != null && this.getServletClass() != null) {
	    throw new ValidateException("mutually exclusive properties: JspFile and ServletClass", ValidateException.FailureType.MUTUALLY_EXCLUSIVE,"ServletClass",this);	// NOI18N
	}
	
	// Validating property init-param
	for (int _index = 0; _index < this.sizeInitParam(); ++_index) {
	    ParamValueType element = this.getInitParam(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	
	// Validating property run-as
	if ( this.getRunAs() != null )
	    this.getRunAs().validate();
	
	// Validating property security-role-ref
	for (int _index = 0; _index < this.sizeSecurityRoleRef(); ++_index) {
	    SecurityRoleRefType element = this.getSecurityRoleRef(_index);
	    if (element != null) {
		element.validate();
	    }
	}

	// Validate required properties.

	boolean hasServletClass = (getServletClass() != null);
	// This required check runs last, so a broken child bean or a mutually exclusive pair is
	// reported before a missing class or file.
	boolean hasJspFile = (getJspFile() != null);

	// With neither set, the failure is reported against JspFile, although setting servlet-class
	// alone would also satisfy it.
	if (!hasServletClass && !hasJspFile) {

	    // No servlet-class and no jsp-file. Not allowed.

	    throw new ValidateException("required properties: "
				+ "getJspFile() == null && getServletClass() == null",
				ValidateException.FailureType.NULL_VALUE,
				"JspFile", this);
	}
    }

    // Append the content of this bean to the buffer
    //
    @Override
    public void dump(StringBuffer str, String indent){
	// s holds string values, o holds the BigInteger of load-on-startup, and n holds child beans,
	// which dump themselves one tab deeper.
	String s;
	Object o;
	BaseBean n;
	str.append(indent);
	// Lists print their size first, e.g. Description[2], then one #i entry per element; null
	// elements print as null and strings are trimmed for display only.
	str.append(DESCRIPTION+"["+this.sizeDescription()+"]");	// NOI18N
	for(int i=0; i<this.sizeDescription(); i++)
	    {
	    str.append(indent+"\t");
	    str.append("#"+i+":");	// NOI18N
	    str.append(indent+"\t");
	    str.append("<"+((s = this.getDescription(i)) == null?"null":s.toString().trim())+">\n");	// NOI18N
	    // Attributes are looked up by the element's index i; single-valued properties further down
	    // use index 0.
	    this.dumpAttributes(DESCRIPTION, i, str, indent);
	    }
	str.append(indent);
	str.append(DISPLAY_NAME+"["+this.sizeDisplayName()+"]");	// NOI18N
	for(int i=0; i<this.sizeDisplayName(); i++)
	    {
	    str.append(indent+"\t");
	    str.append("#"+i+":");	// NOI18N
	    str.append(indent+"\t");
	    str.append("<"+((s = this.getDisplayName(i)) == null?"null":s.toString().trim())+">\n");	// NOI18N
	    this.dumpAttributes(DISPLAY_NAME, i, str, indent);
	    }
	str.append(indent);
	str.append(ICON+"["+this.sizeIcon()+"]");	// NOI18N
	for(int i=0; i<this.sizeIcon(); i++)
	    {
	    str.append(indent+"\t");
	    str.append("#"+i+":");	// NOI18N
	    n = (BaseBean)this.getIcon(i);
	    if (n != null)
		n.dump(str, indent+"\t");
	    else
		str.append(indent+"\tnull");	// NOI18N
	    this.dumpAttributes(ICON, i, str, indent);
	    }
	str.append(indent);
	str.append(SERVLET_NAME);
	str.append(indent+"\t");
	str.append("<"+((s = this.getServletName()) == null?"null":s.toString().trim())+">\n");	// NOI18N
	this.dumpAttributes(SERVLET_NAME, 0, str, indent);

	str.append(indent);
	str.append(SERVLET_CLASS);
	str.append(indent+"\t");
	str.append("<"+((s = this.getServletClass()) == null?"null":s.toString().trim())+">\n");	// NOI18N
	this.dumpAttributes(SERVLET_CLASS, 0, str, indent);

	str.append(indent);
	str.append(JSP_FILE);
	str.append(indent+"\t");
	str.append("<"+((s = this.getJspFile()) == null?"null":s.toString().trim())+">\n");	// NOI18N
	this.dumpAttributes(JSP_FILE, 0, str, indent);

	str.append(indent);
	str.append(INIT_PARAM+"["+this.sizeInitParam()+"]");	// NOI18N
	for(int i=0; i<this.sizeInitParam(); i++)
	    {
	    str.append(indent+"\t");
	    str.append("#"+i+":");	// NOI18N
	    n = (BaseBean)this.getInitParam(i);
	    if (n != null)
		n.dump(str, indent+"\t");
	    else
		str.append(indent+"\tnull");	// NOI18N
	    this.dumpAttributes(INIT_PARAM, i, str, indent);
	    }
	str.append(indent);
	str.append(LOAD_ON_STARTUP);
	str.append(indent+"\t");
	str.append("<"+((o = this.getLoadOnStartup()) == null?"null":o.toString().trim())+">\n");	// NOI18N
	this.dumpAttributes(LOAD_ON_STARTUP, 0, str, indent);

	str.append(indent);
	str.append(RUN_AS);
	// run-as is a single child bean, so it gets no size or #i prefix; an unset one prints as null.
	n = (BaseBean)this.getRunAs();
	if (n != null)
	    n.dump(str, indent+"\t");
	else
	    str.append(indent+"\tnull");	// NOI18N
	this.dumpAttributes(RUN_AS, 0, str, indent);
	str.append(indent);
	str.append(SECURITY_ROLE_REF+"["+this.sizeSecurityRoleRef()+"]");	// NOI18N
	for(int i=0; i<this.sizeSecurityRoleRef(); i++)
	    {
	    str.append(indent+"\t");
	    str.append("#"+i+":");	// NOI18N
	    n = (BaseBean)this.getSecurityRoleRef(i);
	    if (n != null)
		n.dump(str, indent+"\t");
	    else
		str.append(indent+"\tnull");	// NOI18N
	    this.dumpAttributes(SECURITY_ROLE_REF, i, str, indent);
	    }
	}
	@Override
	public String dumpBeanNode(){
	    StringBuffer str = new StringBuffer();
	    str.append("ServletType\n");	// NOI18N
	    // The indent begins with a newline, so every property written by dump starts on its own
	    // line, indented two spaces.
	    this.dump(str, "\n  ");	// NOI18N
	    return str.toString();
	}
}
