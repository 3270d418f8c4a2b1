package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for cache-mapping: what is cached (servlet-name or url-pattern) and how, either through a
 * named cache helper (cache-helper-ref) or through the dispatcher, timeout, refresh-field,
 * http-method, key-field and constraint-field children. timeout, refresh-field and each key-field
 * carry Name and Scope attributes; each ConstraintField carries Name, Scope, CacheOnMatch and
 * CacheOnMatchFailure.
 */
public class CacheMapping extends BaseBean
{
	/**
	 * Shared by every CacheMapping and passed to the base class.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	public static final String SERVLET_NAME = "ServletName";	// NOI18N
	public static final String URL_PATTERN = "UrlPattern";	// NOI18N
	public static final String CACHE_HELPER_REF = "CacheHelperRef";	// NOI18N
	public static final String DISPATCHER = "Dispatcher";	// NOI18N
	public static final String TIMEOUT = "Timeout";	// NOI18N
	public static final String REFRESH_FIELD = "RefreshField";	// NOI18N
	public static final String HTTP_METHOD = "HttpMethod";	// NOI18N
	public static final String KEY_FIELD = "KeyField";	// NOI18N
	public static final String CONSTRAINT_FIELD = "ConstraintField";	// NOI18N

	public CacheMapping() {
		this(1);
	}

	public CacheMapping(int options) {
		super(comparators, runtimeVersion);
		// Nine, one for each createProperty call below. Attributes are not counted.
		this.initPropertyTables(9);
		this.createProperty("servlet-name", SERVLET_NAME, 
			65808, 
			String.class);
		this.createProperty("url-pattern", URL_PATTERN, 
			65808, 
			String.class);
		this.createProperty("cache-helper-ref", CACHE_HELPER_REF, 
			65808, 
			String.class);
		this.createProperty("dispatcher", DISPATCHER, 
			65840, 
			String.class);
		this.createProperty("timeout", TIMEOUT, 
			65808, 
			String.class);
		this.createAttribute(TIMEOUT, "name", "Name", 
						257, null, null);
		// timeout's Scope is given "request.attribute", while refresh-field, key-field and
		// constraint-field are given "request.parameter".
		this.createAttribute(TIMEOUT, "scope", "Scope", 
						1, null, "request.attribute");
		// refresh-field and key-field have no content, so they are held as Booleans telling
		// whether they are present; their settings are attributes.
		this.createProperty("refresh-field", REFRESH_FIELD, 
			66320, 
			Boolean.class);
		this.createAttribute(REFRESH_FIELD, "name", "Name", 
						257, null, null);
		this.createAttribute(REFRESH_FIELD, "scope", "Scope", 
						1, null, "request.parameter");
		this.createProperty("http-method", HTTP_METHOD, 
			65840, 
			String.class);
		this.createProperty("key-field", KEY_FIELD, 
			66352, 
			Boolean.class);
		this.createAttribute(KEY_FIELD, "name", "Name", 
						257, null, null);
		this.createAttribute(KEY_FIELD, "scope", "Scope", 
						1, null, "request.parameter");
		this.createProperty("constraint-field", CONSTRAINT_FIELD, 
			66096, 
			ConstraintField.class);
		// The attributes ConstraintField reads and writes on itself.
		this.createAttribute(CONSTRAINT_FIELD, "name", "Name", 
						257, null, null);
		this.createAttribute(CONSTRAINT_FIELD, "scope", "Scope", 
						1, null, "request.parameter");
		// CacheOnMatch is given "true" and CacheOnMatchFailure "false".
		this.createAttribute(CONSTRAINT_FIELD, "cache-on-match", "CacheOnMatch", 
						1, null, "true");
		this.createAttribute(CONSTRAINT_FIELD, "cache-on-match-failure", "CacheOnMatchFailure", 
						1, null, "false");
		this.initialize(options);
	}

	void initialize(int options) {
	}

	public String getServletName() {
		return (String)this.getValue(SERVLET_NAME);
	}

	public String getUrlPattern() {
		return (String)this.getValue(URL_PATTERN);
	}

	public String getCacheHelperRef() {
		return (String)this.getValue(CACHE_HELPER_REF);
	}

	/**
	 * dispatcher repeats, so it has index, array and size accessors.
	 */
	public String getDispatcher(int index) {
		return (String)this.getValue(DISPATCHER, index);
	}

	// Return the number of properties
	public int sizeDispatcher() {
		return this.size(DISPATCHER);
	}

	public String[] getDispatcher() {
		return (String[])this.getValues(DISPATCHER);
	}

	public String getTimeout() {
		return (String)this.getValue(TIMEOUT);
	}

	public boolean isRefreshField() {
		Boolean ret = (Boolean)this.getValue(REFRESH_FIELD);
		// An absent refresh-field reads as the schema2beans default boolean, never as null.
		return ret == null? ((Boolean)org.netbeans.modules.schema2beans.Common.defaultScalarValue(org.netbeans.modules.schema2beans.Common.TYPE_BOOLEAN)).booleanValue():ret.booleanValue();
	}

	public String getHttpMethod(int index) {
		return (String)this.getValue(HTTP_METHOD, index);
	}

	// Return the number of properties
	public int sizeHttpMethod() {
		return this.size(HTTP_METHOD);
	}

	public String[] getHttpMethod() {
		return (String[])this.getValues(HTTP_METHOD);
	}

	public boolean isKeyField(int index) {
		Boolean ret = (Boolean)this.getValue(KEY_FIELD, index);
		// key-field has no array getter. Walk it by index up to sizeKeyField.
		return ret == null? ((Boolean)org.netbeans.modules.schema2beans.Common.defaultScalarValue(org.netbeans.modules.schema2beans.Common.TYPE_BOOLEAN)).booleanValue():ret.booleanValue();
	}

	// Return the number of properties
	public int sizeKeyField() {
		return this.size(KEY_FIELD);
	}

	public ConstraintField getConstraintField(int index) {
		return (ConstraintField)this.getValue(CONSTRAINT_FIELD, index);
	}

	// Return the number of properties
	public int sizeConstraintField() {
		return this.size(CONSTRAINT_FIELD);
	}

	public ConstraintField[] getConstraintField() {
		return (ConstraintField[])this.getValues(CONSTRAINT_FIELD);
	}

	/**
	 * Exactly one of ServletName and UrlPattern must be set, and CacheHelperRef may not be mixed
	 * with the other ways of describing the cache.
	 */
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property servletName / urlPattern
		if (getServletName() == null && getUrlPattern() == null) {
			// Neither one set fails with NULL_VALUE, reported against servletName.
			throw new ValidateException("getServletName() == null && getUrlPattern() == null", ValidateException.FailureType.NULL_VALUE, "servletName", this);	// NOI18N
		}
		// A mapping with only url-pattern passes. One with both servlet-name and url-pattern
		// fails.
		if (getServletName() != null && getUrlPattern() != null) {
			throw new ValidateException("mutually exclusive properties: ServletName and UrlPattern", ValidateException.FailureType.MUTUALLY_EXCLUSIVE, "UrlPattern", this);	// NOI18N
		}
		// Validating property cacheHelperRef
		if (getCacheHelperRef() != null && (sizeDispatcher() > 0 || getTimeout() != null
				|| size(REFRESH_FIELD) > 0 || sizeHttpMethod() > 0 || sizeKeyField() > 0
				|| sizeConstraintField() > 0)) {
			// A single child next to a cache-helper-ref is enough to fail, such as one
			// http-method. refresh-field has no size accessor, so its count comes from
			// size(REFRESH_FIELD).
			throw new ValidateException("mutually exclusive properties: CacheHelperRef and the cache settings", ValidateException.FailureType.MUTUALLY_EXCLUSIVE, "CacheHelperRef", this);	// NOI18N
		}
		// Validating property constraintField
		for (int _index = 0; _index < sizeConstraintField(); ++_index) {
			// constraint-field is the only child validated in turn. An absent entry is skipped.
			ConstraintField _element = getConstraintField(_index);
			if (_element != null)
				_element.validate();
		}
	}

/**
 * Dump the content of this bean into a StringBuffer
 * @param str The buffer to dump the bean to
 * @param indent A String to use for indentation
 */
	public void dump(StringBuffer str, String indent){
		BaseBean n;
		// Properties are dumped in the order they were registered.
		dumpString(str, indent, SERVLET_NAME, getServletName());
		dumpString(str, indent, URL_PATTERN, getUrlPattern());
		dumpString(str, indent, CACHE_HELPER_REF, getCacheHelperRef());
		dumpStrings(str, indent, DISPATCHER, getDispatcher());
		dumpString(str, indent, TIMEOUT, getTimeout());

		str.append(indent);
		str.append(REFRESH_FIELD);
		str.append(indent+"\t");	// NOI18N
		// refresh-field is dumped as its boolean followed by its attributes, not as text in
		// brackets.
		str.append(this.isRefreshField()?"true":"false");	// NOI18N
		this.dumpAttributes(REFRESH_FIELD, 0, str, indent);

		dumpStrings(str, indent, HTTP_METHOD, getHttpMethod());

		str.append(indent);
		// key-fields carry their own Name and Scope, so each is dumped by index.
		str.append(KEY_FIELD+"["+this.sizeKeyField()+"]");	// NOI18N
		for(int i=0; i<this.sizeKeyField(); i++)
		{
			str.append(indent+"\t");	// NOI18N
			str.append("#"+i+":");	// NOI18N
			str.append(indent+"\t");	// NOI18N
			str.append(this.isKeyField(i)?"true":"false");	// NOI18N
			// Attributes are looked up at the entry's index, since each key-field has its own.
			this.dumpAttributes(KEY_FIELD, i, str, indent);
		}

		str.append(indent);
		str.append(CONSTRAINT_FIELD+"["+this.sizeConstraintField()+"]");	// NOI18N
		for(int i=0; i<this.sizeConstraintField(); i++)
		{
			str.append(indent+"\t");	// NOI18N
			str.append("#"+i+":");	// NOI18N
			n = (BaseBean)this.getConstraintField(i);
			// A null entry is printed as null, so the numbers keep the list positions.
			if (n != null) n.dump(str, indent + "\t");	// NOI18N
			else str.append(indent+"\tnull");	// NOI18N
			this.dumpAttributes(CONSTRAINT_FIELD, i, str, indent);
		}
	}

	// One text element: its name, then the trimmed value (or null) in angle brackets
	private void dumpString(StringBuffer str, String indent, String name, String value) {
		str.append(indent);
		str.append(name);
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		str.append(value == null ? "null" : value.trim());	// NOI18N
		str.append(">\n");	// NOI18N
		// Attributes are dumped at index 0, the only entry of a single property.
		this.dumpAttributes(name, 0, str, indent);
	}

	// A list of text elements: its name and size, then each numbered value
	private void dumpStrings(StringBuffer str, String indent, String name, String[] values) {
		str.append(indent);
		// values must not be null, because its length is read without a check.
		str.append(name+"["+values.length+"]");	// NOI18N
		for(int i=0; i<values.length; i++)
		{
			str.append(indent+"\t");	// NOI18N
			str.append("#"+i+":");	// NOI18N
			str.append(indent+"\t");	// NOI18N
			str.append("<");	// NOI18N
			// Trimmed only for display.
			str.append(values[i] == null ? "null" : values[i].trim());	// NOI18N
			str.append(">\n");	// NOI18N
			// Attributes are dumped for entry i of the named list.
			this.dumpAttributes(name, i, str, indent);
		}
	}

}
