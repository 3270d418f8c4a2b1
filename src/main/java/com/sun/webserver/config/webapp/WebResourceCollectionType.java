package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for one web-resource-collection entry: a required name, any number of descriptions, one or
 * more URL patterns and any number of HTTP methods.
 */
public class WebResourceCollectionType extends BaseBean
{

	/**
	 * Shared by every instance and handed to the base class; addComparator and removeComparator
	 * change it for all beans of this type.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	public static final String WEB_RESOURCE_NAME = "WebResourceName";	// NOI18N
	public static final String DESCRIPTION = "Description";	// NOI18N
	public static final String URL_PATTERN = "UrlPattern";	// NOI18N
	public static final String HTTP_METHOD = "HttpMethod";	// NOI18N

	public WebResourceCollectionType() {
		// Delegates with options 1; initialize ignores the options, so both constructors build the
		// same bean.
		this(1);
	}

	public WebResourceCollectionType(int options)
	{
		super(comparators, runtimeVersion);
		// Properties
		initPropertyTables(4);
		// The numeric flags are the schema2beans property descriptors; URL_PATTERN uses a
		// different value from DESCRIPTION and HTTP_METHOD, which matches its one-or-more rule
		// rather than zero-or-more.
		this.createProperty("web-resource-name", 	// NOI18N
				WEB_RESOURCE_NAME, 
				65824, 
				java.lang.String.class);
		this.createAttribute(WEB_RESOURCE_NAME, "id", "Id", 
						513, 
						null, null);
		this.createProperty("description", 	// NOI18N
				DESCRIPTION, 
				65840, 
				java.lang.String.class);
		this.createAttribute(DESCRIPTION, "id", "Id", 
						513, 
						null, null);
		// Description carries both id and xml:lang, while the name carries only id and the URL
		// patterns and methods carry none.
		this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang", 
						513, 
						null, null);
		this.createProperty("url-pattern", 	// NOI18N
				URL_PATTERN, 
				65856, 
				java.lang.String.class);
		this.createProperty("http-method", 	// NOI18N
				HTTP_METHOD, 
				65840, 
				java.lang.String.class);
		this.initialize(options);
	}

	void initialize(int options)
	{
	}

	// This attribute is mandatory
	public void setWebResourceName(String value) {
		setValue(WEB_RESOURCE_NAME, value);
	}

	public String getWebResourceName() {
		return (String)getValue(WEB_RESOURCE_NAME);
	}

	// This attribute is an array, possibly empty
	public void setDescription(int index, String value) {
		setValue(DESCRIPTION, index, value);
	}

	public String getDescription(int index) {
		return (String)getValue(DESCRIPTION, index);
	}

	// Return the number of properties
	public int sizeDescription() {
		return size(DESCRIPTION);
	}

	// This attribute is an array, possibly empty
	public void setDescription(String[] value) {
		setValue(DESCRIPTION, value);
	}

	public String[] getDescription() {
		return (String[])getValues(DESCRIPTION);
	}

	// Add a new element returning its index in the list
	public int addDescription(String value) {
		return addValue(DESCRIPTION, value);
	}

	/**
	 * Returns whatever removeValue returns for the removed value.
	 */
	public int removeDescription(String value) {
		return removeValue(DESCRIPTION, value);
	}

	// This attribute is an array (1,n)
	public void setUrlPattern(int index, String value) {
		setValue(URL_PATTERN, index, value);
	}

	public String getUrlPattern(int index) {
		return (String)getValue(URL_PATTERN, index);
	}

	// Return the number of properties
	public int sizeUrlPattern() {
		return size(URL_PATTERN);
	}

	// This attribute is an array (1,n)
	public void setUrlPattern(String[] value) {
		setValue(URL_PATTERN, value);
	}

	public String[] getUrlPattern() {
		return (String[])getValues(URL_PATTERN);
	}

	// Add a new element returning its index in the list
	public int addUrlPattern(String value) {
		return addValue(URL_PATTERN, value);
	}

	public int removeUrlPattern(String value) {
		return removeValue(URL_PATTERN, value);
	}

	// This attribute is an array, possibly empty
	public void setHttpMethod(int index, String value) {
		setValue(HTTP_METHOD, index, value);
	}

	public String getHttpMethod(int index) {
		return (String)getValue(HTTP_METHOD, index);
	}

	// Return the number of properties
	public int sizeHttpMethod() {
		return size(HTTP_METHOD);
	}

	// This attribute is an array, possibly empty
	public void setHttpMethod(String[] value) {
		setValue(HTTP_METHOD, value);
	}

	public String[] getHttpMethod() {
		return (String[])getValues(HTTP_METHOD);
	}

	// Add a new element returning its index in the list
	public int addHttpMethod(String value) {
		return addValue(HTTP_METHOD, value);
	}

	public int removeHttpMethod(String value) {
		return removeValue(HTTP_METHOD, value);
	}

	public static void addComparator(BeanComparator c)
	{
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c)
	{
		comparators.remove(c);
	}

	/**
	* @exception ValidateException thrown when the implementation finds a validation error
	*/
	public void validate() throws ValidateException
	{
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// validating property webResourceName
		if (getWebResourceName() == null)
			throw new ValidateException("getWebResourceName() == null", ValidateException.FailureType.NULL_VALUE, "webResourceName", this);	// NOI18N
		// restriction test of type xsd:token
		if (restrictionFailure)
			throw new ValidateException("getWebResourceName() whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "webResourceName", this);	// NOI18N
		// validating property urlPattern
		if (sizeUrlPattern() == 0)
			throw new ValidateException("sizeUrlPattern() == 0", ValidateException.FailureType.NULL_VALUE, "urlPattern", this);	// NOI18N
		// validating property httpMethod
		for (int _index = 0; _index < sizeHttpMethod(); ++_index) {
			String element = getHttpMethod(_index);
			if (element != null) {
				// restriction test of type xsd:string
				// has enumerations
				boolean found = false;
				String[] temp = new String[7];
				temp[0] = "GET";
				temp[1] = "POST";
				temp[2] = "PUT";
				temp[3] = "DELETE";
				temp[4] = "HEAD";
				temp[5] = "OPTIONS";
				temp[6] = "TRACE";
				for (int i = 0; i < temp.length; i++) {
					if (temp[i].equals(element)) {
						found = true;
						break;
					}
				}
				if (!found) {
					throw new ValidateException("element enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "httpMethod", this);
				}
			}
		}
	}

	/**
	 * Each value is trimmed and shown inside angle brackets, with null printed as the word "null";
	 * list sections start with their size, e.g. "UrlPattern[2]".
	 */
	public void dump(StringBuffer str, String indent)
	{
		Object o;
		str.append(indent);
		str.append("WebResourceName");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getWebResourceName();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(WEB_RESOURCE_NAME, 0, str, indent);
		str.append(indent);
		str.append("Description["+this.sizeDescription()+"]");	// NOI18N
		for(int i=0; i<this.sizeDescription(); i++)
		{
			str.append(indent+"\t");	// NOI18N
			str.append("#"+i+":");
			str.append(indent+"\t");	// NOI18N
			str.append("<");	// NOI18N
			o = this.getDescription(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");	// NOI18N
			this.dumpAttributes(DESCRIPTION, i, str, indent);
		}
		str.append(indent);
		str.append("UrlPattern["+this.sizeUrlPattern()+"]");	// NOI18N
		for(int i=0; i<this.sizeUrlPattern(); i++)
		{
			str.append(indent+"\t");	// NOI18N
			str.append("#"+i+":");
			str.append(indent+"\t");	// NOI18N
			str.append("<");	// NOI18N
			o = this.getUrlPattern(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");	// NOI18N
			this.dumpAttributes(URL_PATTERN, i, str, indent);
		}
		str.append(indent);
		str.append("HttpMethod["+this.sizeHttpMethod()+"]");	// NOI18N
		for(int i=0; i<this.sizeHttpMethod(); i++)
		{
			str.append(indent+"\t");	// NOI18N
			str.append("#"+i+":");
			str.append(indent+"\t");	// NOI18N
			str.append("<");	// NOI18N
			o = this.getHttpMethod(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");	// NOI18N
			this.dumpAttributes(HTTP_METHOD, i, str, indent);
		}
	}

	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("WebResourceCollectionType\n");	// NOI18N
		// The indent begins with a newline, so every appended indent also starts a new line.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
