package com.sun.webservice.config;

import com.sun.webserver.config.webapp.IconType;

import java.util.Vector;

import javax.xml.namespace.QName;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class PortComponentHandlerType extends BaseBean
{
    static Vector comparators = new Vector();
    private final static Version runtimeVersion = new Version(5, 0, 0);

    static public final String DESCRIPTION = "Description";	
    static public final String DISPLAY_NAME = "DisplayName";	
    static public final String ICON = "Icon";	
    static public final String HANDLER_NAME = "HandlerName";	
    static public final String HANDLER_CLASS = "HandlerClass";	
    static public final String INIT_PARAM = "InitParam";	
    static public final String SOAP_HEADER = "SoapHeader";	
    static public final String SOAP_ROLE = "SoapRole";	


    public PortComponentHandlerType() {
	// The no-argument form always passes 1 as the options value.
	this(1);
    }

    public PortComponentHandlerType(int options)
    {
	super(comparators, runtimeVersion);
	// Properties
	initPropertyTables(8);
	this.createProperty("description", 
		DESCRIPTION, 
		65840,
		String.class);
	// An attribute is attached to a property by its constant name, so it must be created after
	// that property's createProperty call.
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
	this.createProperty("handler-name", 
		HANDLER_NAME, 
		65824,
		String.class);
	this.createAttribute(HANDLER_NAME, "id", "Id",
						513,
						null, null);
	this.createProperty("handler-class", 
		HANDLER_CLASS, 
		65824,
		String.class);
	this.createProperty("init-param", 
		INIT_PARAM, 
		66096,
		ParamValueType.class);
	this.createAttribute(INIT_PARAM, "id", "Id",
						513,
						null, null);
	this.createProperty("soap-header", 
		SOAP_HEADER, 
		65840,
		QName.class);
	this.createAttribute(SOAP_HEADER, "id", "Id",
						513,
						null, null);
	this.createProperty("soap-role", 
		SOAP_ROLE, 
		65840,
		String.class);
	this.createAttribute(SOAP_ROLE, "id", "Id",
						513,
						null, null);
	// Runs last so that any option-dependent setup sees the full property and attribute tables.
	this.initialize(options);
    }

    // Option-dependent setup; this bean needs none
    void initialize(int options) {
    }

    // This attribute is an array, possibly empty
    public void setDescription(int index, String value) {
		// Replaces the entry at an existing index. It is not a way to append.
		this.setValue(DESCRIPTION, index, value);
	}

    public String getDescription(int index) {
		return (String)this.getValue(DESCRIPTION, index);
	}

    // Return the number of properties
    public int sizeDescription() {
		return this.size(DESCRIPTION);
	}

    // This attribute is an array, possibly empty
    public void setDescription(String[] value) {
		// Replaces the whole description list with the given array.
		this.setValue(DESCRIPTION, value);
	}

    public String[] getDescription() {
		return (String[])this.getValues(DESCRIPTION);
	}

    // Add a new element returning its index in the list
    public int addDescription(String value) {
		 // The value is appended, so the returned index equals the list size before the call. For
		 // example, the third description added returns 2.
		 return this.addValue(DESCRIPTION, value);
	}

    // Remove an element using its reference
    // Returns the index the element had in the list
    public int removeDescription(String value) {
		 // Matches by reference, so an equal but distinct String may not be found.
		 return this.removeValue(DESCRIPTION, value);
	}

    // This attribute is an array, possibly empty
    public void setDisplayName(int index, String value) {
		this.setValue(DISPLAY_NAME, index, value);
	}

    public String getDisplayName(int index) {
		return (String)this.getValue(DISPLAY_NAME, index);
	}

    // Return the number of properties
    public int sizeDisplayName() {
		return this.size(DISPLAY_NAME);
	}

    // This attribute is an array, possibly empty
    public void setDisplayName(String[] value) {
		this.setValue(DISPLAY_NAME, value);
	}

    public String[] getDisplayName() {
		return (String[])this.getValues(DISPLAY_NAME);
	}

    // Add a new element returning its index in the list
    public int addDisplayName(String value) {
		 return this.addValue(DISPLAY_NAME, value);
	}

    // Remove an element using its reference
    // Returns the index the element had in the list
    public int removeDisplayName(String value) {
		 return this.removeValue(DISPLAY_NAME, value);
	}

    // This attribute is an array, possibly empty
    public void setIcon(int index, IconType value) {
		this.setValue(ICON, index, value);
	}

    public IconType getIcon(int index) {
		return (IconType)this.getValue(ICON, index);
	}

    // Return the number of properties
    public int sizeIcon() {
		return this.size(ICON);
	}

    // This attribute is an array, possibly empty
    public void setIcon(IconType[] value) {
		this.setValue(ICON, value);
	}

    public IconType[] getIcon() {
		return (IconType[])this.getValues(ICON);
	}

    // Add a new element returning its index in the list
    public int addIcon(IconType value) {
		 return this.addValue(ICON, value);
	}

    // Remove an element using its reference
    // Returns the index the element had in the list
    public int removeIcon(IconType value) {
		 return this.removeValue(ICON, value);
	}

    // Setting the value of a property
    public void setHandlerName(String value) {
		// handlerName is a single value, unlike the list properties, and validate rejects it when
		// null.
		this.setValue(HANDLER_NAME, value);
	}

    // Return the value of the property
    public String getHandlerName() {
		return (String)this.getValue(HANDLER_NAME);
	}

    // Setting the value of a property
    public void setHandlerClass(String value) {
		// handlerClass is single-valued and required by validate.
		this.setValue(HANDLER_CLASS, value);
	}

    // Return the value of the property
    public String getHandlerClass() {
		return (String)this.getValue(HANDLER_CLASS);
	}

    // This attribute is an array, possibly empty
    public void setInitParam(int index, ParamValueType value) {
		this.setValue(INIT_PARAM, index, value);
	}

    public ParamValueType getInitParam(int index) {
		return (ParamValueType)this.getValue(INIT_PARAM, index);
	}

    // Return the number of properties
    public int sizeInitParam() {
		return this.size(INIT_PARAM);
	}

    // This attribute is an array, possibly empty
    public void setInitParam(ParamValueType[] value) {
		this.setValue(INIT_PARAM, value);
	}

    public ParamValueType[] getInitParam() {
		return (ParamValueType[])this.getValues(INIT_PARAM);
	}

    // Add a new element returning its index in the list
    public int addInitParam(ParamValueType value) {
		 return this.addValue(INIT_PARAM, value);
	}

    // Remove an element using its reference
    // Returns the index the element had in the list
    public int removeInitParam(ParamValueType value) {
		 // Matches the exact ParamValueType instance that was added.
		 return this.removeValue(INIT_PARAM, value);
	}

    // This attribute is an array, possibly empty
    public void setSoapHeader(int index, QName value) {
		this.setValue(SOAP_HEADER, index, value);
	}

    public QName getSoapHeader(int index) {
		return (QName)this.getValue(SOAP_HEADER, index);
	}

    // Return the number of properties
    public int sizeSoapHeader() {
		return this.size(SOAP_HEADER);
	}

    // This attribute is an array, possibly empty
    public void setSoapHeader(QName[] value) {
		this.setValue(SOAP_HEADER, value);
	}

    public QName[] getSoapHeader() {
		return (QName[])this.getValues(SOAP_HEADER);
	}

    // Add a new element returning its index in the list
    public int addSoapHeader(QName value) {
		 return this.addValue(SOAP_HEADER, value);
	}

    // Remove an element using its reference
    // Returns the index the element had in the list
    public int removeSoapHeader(QName value) {
		 // Removes by reference. Use the index returned by the add call to track position.
		 return this.removeValue(SOAP_HEADER, value);
	}

    // This attribute is an array, possibly empty
    public void setSoapRole(int index, String value) {
		this.setValue(SOAP_ROLE, index, value);
	}

    public String getSoapRole(int index) {
		return (String)this.getValue(SOAP_ROLE, index);
	}

    // Return the number of properties
    public int sizeSoapRole() {
		return this.size(SOAP_ROLE);
	}

    // This attribute is an array, possibly empty
    public void setSoapRole(String[] value) {
		this.setValue(SOAP_ROLE, value);
	}

    public String[] getSoapRole() {
		return (String[])this.getValues(SOAP_ROLE);
	}

    // Add a new element returning its index in the list
    public int addSoapRole(String value) {
		 return this.addValue(SOAP_ROLE, value);
	}

    // Remove an element using its reference
    // Returns the index the element had in the list
    public int removeSoapRole(String value) {
		 return this.removeValue(SOAP_ROLE, value);
	}

    /**
     * Returns a detached bean. It joins this bean only once passed to addIcon or setIcon.
     */
    public IconType newIconType() {
	return new IconType();
    }

    /**
     * Returns a detached bean. It joins this bean only after addInitParam or setInitParam.
     */
    public ParamValueType newParamValueType() {
	return new ParamValueType();
    }

    /**
     * The comparator list is static, so a comparator added here applies to every instance of this
     * class, including ones already built, since each passes the same list to its superclass.
     */
    public static void addComparator(BeanComparator bc) {
	comparators.add(bc);
    }

    public static void removeComparator(BeanComparator bc) {
	// Removal also affects all instances sharing the static comparator list.
	comparators.remove(bc);
    }

// Validation of required properties and nested beans
    public void validate() throws ValidateException
    {
	boolean restrictionFailure = false;
	boolean restrictionPassed = false;
        // Validating property displayName
        for (int _index = 0; _index < sizeDisplayName(); ++_index) {
            if (getDisplayName(_index)!= null) {
                // whiteSpace
                if (restrictionFailure) {
                    throw new ValidateException("element whiteSpace (collapse)",
                        ValidateException.FailureType.DATA_RESTRICTION, "displayName", this);
                }
            }
        }

        // Validating property icon
        for (int _index = 0; _index < sizeIcon(); ++_index) {
            // Nested beans validate themselves, and the first failure inside an icon ends
            // validation of this bean.
            IconType element = getIcon(_index);
            if (element != null) {
                element.validate();
            }
        }

        // Validating property handlerName
        if (getHandlerName() == null) {
            throw new ValidateException("getHandlerName() == null", ValidateException.FailureType.NULL_VALUE, "handlerName", this);
        }
        // whiteSpace
        if (restrictionFailure) {
            throw new ValidateException("getHandlerName() whiteSpace (collapse)",
                ValidateException.FailureType.DATA_RESTRICTION, "handlerName", this);
        }

        // Validating property handlerClass
        if (getHandlerClass() == null) {
            throw new ValidateException("getHandlerClass() == null", ValidateException.FailureType.NULL_VALUE, "handlerClass", this);
        }

        // Validating property initParam
        for (int _index = 0; _index < sizeInitParam(); ++_index) {
            // Init params are validated one by one in list order, and the first invalid one stops
            // the check.
            ParamValueType element = getInitParam(_index);
            if (element != null) {
                element.validate();
            }
        }

        // Validating property soapRole
        for (int _index = 0; _index < sizeSoapRole(); ++_index) {
            if (getSoapRole(_index)!= null) {
                // whiteSpace
                if (restrictionFailure) {
                    throw new ValidateException("element whiteSpace (collapse)",
                        ValidateException.FailureType.DATA_RESTRICTION, "soapRole", this);
                }
            }
        }
    }

    /**
     * Dump the content of this bean into the given buffer
     * @param str A prefix for line tabulation
     */
    public void dump(StringBuffer strbuf, String str) {

	strbuf.append(str);
	strbuf.append("Description["+this.sizeDescription()+"]");	// NOI18N
	for(int i=0; i<this.sizeDescription(); i++)
	{
	strbuf.append(str+"\t");
	strbuf.append("#"+i+":");
	strbuf.append(str+"\t");
	strbuf.append("<");
	String tmp = getDescription(i);
	// Values are trimmed for display only, and the stored string is unchanged. Null entries print
	// as "null".
	strbuf.append((tmp == null?"null":tmp.toString().trim()));
	strbuf.append(">\n");
	dumpAttributes(DESCRIPTION, i, strbuf, str);
	}
	strbuf.append(str);
	strbuf.append("DisplayName["+this.sizeDisplayName()+"]");	// NOI18N
	for(int i=0; i<this.sizeDisplayName(); i++)
	{
	strbuf.append(str+"\t");
	strbuf.append("#"+i+":");
	strbuf.append(str+"\t");
	strbuf.append("<");
	String tmp = getDisplayName(i);
	strbuf.append((tmp == null?"null":tmp.toString().trim()));
	strbuf.append(">\n");
	dumpAttributes(DISPLAY_NAME, i, strbuf, str);
	}
	strbuf.append(str);
	strbuf.append("Icon["+this.sizeIcon()+"]");	// NOI18N
	for(int i=0; i<this.sizeIcon(); i++)
	{
	strbuf.append(str+"\t");
	strbuf.append("#"+i+":");
	IconType o = (IconType)this.getIcon(i);
	// Nested beans dump with one extra tab of indentation, so their lines sit under this entry.
	if (o != null) o.dump(strbuf, str+"\t");
	else strbuf.append(str+"\tnull");
	dumpAttributes(ICON, i, strbuf, str);
	}
	strbuf.append(str);
	strbuf.append("HandlerName");
	strbuf.append(str+"\t");
	strbuf.append("<");
	String handlerName = getHandlerName();
	strbuf.append((handlerName == null?"null":handlerName.toString().trim()));
	strbuf.append(">\n");
	// Single-valued properties store their attributes at index 0.
	dumpAttributes(HANDLER_NAME, 0, strbuf, str);
	strbuf.append(str);
	strbuf.append("HandlerClass");
	strbuf.append(str+"\t");
	strbuf.append("<");
	String handlerClass = getHandlerClass();
	strbuf.append((handlerClass == null?"null":handlerClass.toString().trim()));
	strbuf.append(">\n");
	// handlerClass has no attributes, but the call is kept uniform with the other properties.
	dumpAttributes(HANDLER_CLASS, 0, strbuf, str);
	strbuf.append(str);
	strbuf.append("InitParam["+this.sizeInitParam()+"]");	// NOI18N
	for(int i=0; i<this.sizeInitParam(); i++)
	{
	strbuf.append(str+"\t");
	strbuf.append("#"+i+":");
	ParamValueType o = (ParamValueType)this.getInitParam(i);
	if (o != null) o.dump(strbuf, str+"\t");
	else strbuf.append(str+"\tnull");
	dumpAttributes(INIT_PARAM, i, strbuf, str);
	}
	strbuf.append(str);
	strbuf.append("SoapHeader["+this.sizeSoapHeader()+"]");	// NOI18N
	for(int i=0; i<this.sizeSoapHeader(); i++)
	{
	strbuf.append(str+"\t");
	strbuf.append("#"+i+":");
	strbuf.append(str+"\t");
	strbuf.append("<");
	QName tmp = getSoapHeader(i);
	// Prints the QName's string form, trimmed.
	strbuf.append((tmp == null?"null":tmp.toString().trim()));
	strbuf.append(">\n");
	dumpAttributes(SOAP_HEADER, i, strbuf, str);
	}
	strbuf.append(str);
	strbuf.append("SoapRole["+this.sizeSoapRole()+"]");	// NOI18N
	for(int i=0; i<this.sizeSoapRole(); i++)
	{
	strbuf.append(str+"\t");
	strbuf.append("#"+i+":");
	strbuf.append(str+"\t");
	strbuf.append("<");
	String tmp = getSoapRole(i);
	strbuf.append((tmp == null?"null":tmp.toString().trim()));
	strbuf.append(">\n");
	dumpAttributes(SOAP_ROLE, i, strbuf, str);
	}
    }

    /**
     * Dump the content of this bean returning it as a String
     */
    public String dumpBeanNode(){
	StringBuffer strbuf = new StringBuffer();
	strbuf.append("PortComponentHandlerType\n");
	// The prefix begins with a newline, so every property header starts on a fresh line indented
	// two spaces. For example, "\n  HandlerName\n  \t<...>".
	dump(strbuf, "\n  ");
	return strbuf.toString();
    }
}
