package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for the servlet-container settings, holding eleven single-valued properties; the numeric,
 * length and enumeration limits are checked in validate().
 */
public class ServletContainerType extends ConfigBean  {
	/**
	 * Shared by every instance of this class, so addComparator and removeComparator affect all
	 * ServletContainerType beans.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5,0,0);



    /**
     * How often files are checked for changes, in seconds.
     */
    public static final String DYNAMIC_RELOAD_INTERVAL = "DynamicReloadInterval";	// NOI18N

    /**
     * The loglevel to use.
     */
    public static final String LOG_LEVEL = "LogLevel";	// NOI18N

    /**
     * The role to use for anonymous users.
     */
    public static final String ANONYMOUS_ROLE = "AnonymousRole";	// NOI18N

    /**
     * The maximum pool size that is maintained for a single
     * threaded servlet.
     */
    public static final String SINGLE_THREADED_SERVLET_POOL_SIZE = "SingleThreadedServletPoolSize";	// NOI18N

    /**
     * True if access to ServletContext.getContext() is allowed by
     * this webcontainer.
     */
    public static final String CROSS_CONTEXT_ALLOWED = "CrossContextAllowed";	// NOI18N

    /**
     * True if the session id is to be reused.
     */
    public static final String REUSE_SESSION_ID = "ReuseSessionId";	// NOI18N

    /**
     * If true, all session id's handed out by this webcontainer
     * will be encoded with URLEncoder.encode().
     */
    public static final String ENCODE_COOKIES = "EncodeCookies";	// NOI18N

    /**
     * This property can be used to manage the session cookie's
     * SECURE bit.
     * If set to "true", all session id's handed out by this
     * webcontainer will have the SECURE bit set by default.
     * If "dynamic" is specified, the cookies SECURE bit will be set
     * dynamically depending if the connection is SSL or not.
     */
    public static final String SECURE_SESSION_COOKIE = "SecureSessionCookie";	// NOI18N

    /**
     * This property specifies the maximum depth of dispatcher
     * recursion.
     */
    public static final String DISPATCHER_MAX_DEPTH = "DispatcherMaxDepth";	// NOI18N

    /**
     * If true, detail error messages will be sent in response;
     * if false, no detail error messages will be sent in response.
     */
    public static final String DISPLAY_EXCEPTION = "DisplayException";	// NOI18N

    /**
     * This property specifies whether unencoded `+' characters
     * in cookie names/values should be interpreted as SPACE.
     * By default, an unencoded `+' character is taken by its
     * literal meaning, which is `+'.
     */
    public static final String DECODE_PLUS_IN_COOKIE = "DecodePlusInCookie";	// NOI18N





	/**
	 * Delegates with options set to 1.
	 */
	public ServletContainerType() {
		this(1);
	}

	public ServletContainerType(int options)
	{
		super(comparators, runtimeVersion);
		// Sized for the eleven properties registered below; keep the count in step when a property
		// is added or removed.
		initPropertyTables(11);
		createProperty("dynamic-reload-interval", 	// NOI18N
			DYNAMIC_RELOAD_INTERVAL,
			65808,
			String.class);
		createProperty("log-level", 	// NOI18N
			LOG_LEVEL,
			65808,
			String.class);
		createProperty("anonymous-role", 	// NOI18N
			ANONYMOUS_ROLE,
			65808,
			String.class);
		createProperty("single-threaded-servlet-pool-size", 	// NOI18N
			SINGLE_THREADED_SERVLET_POOL_SIZE,
			65808,
			BigInteger.class);
		createProperty("cross-context-allowed", 	// NOI18N
			CROSS_CONTEXT_ALLOWED,
			197392,
			Boolean.class);
		createProperty("reuse-session-id", 	// NOI18N
			REUSE_SESSION_ID,
			197392,
			Boolean.class);
		createProperty("encode-cookies", 	// NOI18N
			ENCODE_COOKIES,
			197392,
			Boolean.class);
		createProperty("secure-session-cookie", 	// NOI18N
			SECURE_SESSION_COOKIE,
			65808,
			String.class);
		createProperty("dispatcher-max-depth", 	// NOI18N
			DISPATCHER_MAX_DEPTH,
			65808,
			BigInteger.class);
		createProperty("display-exception", 	// NOI18N
			DISPLAY_EXCEPTION,
			197392,
			Boolean.class);
		createProperty("decode-plus-in-cookie", 	// NOI18N
			DECODE_PLUS_IN_COOKIE,
			197392,
			Boolean.class);
		// initialize has an empty body, so options has no effect in this class.
		this.initialize(options);
	}

	void initialize(int options)
	{
	}

	// Setting the DynamicReloadInterval property

	public void setDynamicReloadInterval(String value) {
		setValue(DYNAMIC_RELOAD_INTERVAL, value);
	}

	public String getDynamicReloadInterval() {
		return (String)getValue(DYNAMIC_RELOAD_INTERVAL);
	}

	// Setting the LogLevel property

	public void setLogLevel(String value) {
		setValue(LOG_LEVEL, value);
	}

	public String getLogLevel() {
		return (String)getValue(LOG_LEVEL);
	}

	// Setting the AnonymousRole property

	public void setAnonymousRole(String value) {
		setValue(ANONYMOUS_ROLE, value);
	}

	public String getAnonymousRole() {
		return (String)getValue(ANONYMOUS_ROLE);
	}

	// Setting the SingleThreadedServletPoolSize property

	public void setSingleThreadedServletPoolSize(BigInteger value) {
		setValue(SINGLE_THREADED_SERVLET_POOL_SIZE, value);
	}

	public BigInteger getSingleThreadedServletPoolSize() {
		return (BigInteger)getValue(SINGLE_THREADED_SERVLET_POOL_SIZE);
	}

	// Setting the CrossContextAllowed property

	public void setCrossContextAllowed(boolean value) {
		// Stores the shared Boolean.TRUE or Boolean.FALSE instance, never a new Boolean.
		setValue(CROSS_CONTEXT_ALLOWED, ((value)?Boolean.TRUE:Boolean.FALSE));
	}

	public boolean isCrossContextAllowed() {
		Boolean ret = (Boolean)getValue(CROSS_CONTEXT_ALLOWED);
		// An unset value falls back to Common.defaultScalarValue, not to the per-field default
		// that getDefaultValue reports.
		if (ret == null) ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret.booleanValue();
	}

	// Setting the ReuseSessionId property

	public void setReuseSessionId(boolean value) {
		setValue(REUSE_SESSION_ID, ((value)?Boolean.TRUE:Boolean.FALSE));
	}

	public boolean isReuseSessionId() {
		Boolean ret = (Boolean)getValue(REUSE_SESSION_ID);
		if (ret == null) ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret.booleanValue();
	}

	// Setting the EncodeCookies property

	public void setEncodeCookies(boolean value) {
		setValue(ENCODE_COOKIES, ((value)?Boolean.TRUE:Boolean.FALSE));
	}

	public boolean isEncodeCookies() {
		Boolean ret = (Boolean)getValue(ENCODE_COOKIES);
		if (ret == null) ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret.booleanValue();
	}

	// Setting the SecureSessionCookie property

	public void setSecureSessionCookie(String value) {
		setValue(SECURE_SESSION_COOKIE, value);
	}

	public String getSecureSessionCookie() {
		return (String)getValue(SECURE_SESSION_COOKIE);
	}

	// Setting the DispatcherMaxDepth property

	public void setDispatcherMaxDepth(BigInteger value) {
		setValue(DISPATCHER_MAX_DEPTH, value);
	}

	public BigInteger getDispatcherMaxDepth() {
		return (BigInteger)getValue(DISPATCHER_MAX_DEPTH);
	}

	// Setting the DisplayException property

	public void setDisplayException(boolean value) {
		setValue(DISPLAY_EXCEPTION, ((value)?Boolean.TRUE:Boolean.FALSE));
	}

	public boolean isDisplayException() {
		Boolean ret = (Boolean)getValue(DISPLAY_EXCEPTION);
		if (ret == null) ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret.booleanValue();
	}

	// Setting the DecodePlusInCookie property

	public void setDecodePlusInCookie(boolean value) {
		setValue(DECODE_PLUS_IN_COOKIE, ((value)?Boolean.TRUE:Boolean.FALSE));
	}

	public boolean isDecodePlusInCookie() {
		Boolean ret = (Boolean)getValue(DECODE_PLUS_IN_COOKIE);
		if (ret == null) ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret.booleanValue();
	}



	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	/**
	 * Schema default for a field, matched by either its XML element name or its property name:
	 * "dispatcher-max-depth" and "DispatcherMaxDepth" both give 20. Numbers come back as
	 * BigInteger and flags as Boolean, matching the property types.
	 */
	public Object getDefaultValue(String fieldName)
	{
		try {
		
		Object result = null;
		if(fieldName.equals("dynamic-reload-interval") || fieldName.equals("DynamicReloadInterval"))		// NOI18N
			return new String("-1");		// NOI18N
		
		
		else if(fieldName.equals("log-level") || fieldName.equals("LogLevel"))		// NOI18N
			if (xpathEvaluateBoolean("/server/log/log-level", this._getDocumentObj()))		// NOI18N
				{
					// The log level inherits the server-wide /server/log/log-level when the
					// document has that node, and is "info" otherwise.
					return xpathEvaluate("/server/log/log-level", this._getDocumentObj());		// NOI18N
				}
				else
					return new String("info");		// NOI18N
		
		
		else if(fieldName.equals("anonymous-role") || fieldName.equals("AnonymousRole"))		// NOI18N
			return new String("ANYONE");		// NOI18N
		
		
		else if(fieldName.equals("single-threaded-servlet-pool-size") || fieldName.equals("SingleThreadedServletPoolSize"))		// NOI18N
			return new BigInteger("5");		// NOI18N
		
		
		else if(fieldName.equals("cross-context-allowed") || fieldName.equals("CrossContextAllowed"))		// NOI18N
			return new Boolean("true");		// NOI18N
		
		
		else if(fieldName.equals("reuse-session-id") || fieldName.equals("ReuseSessionId"))		// NOI18N
			return new Boolean("false");		// NOI18N
		
		
		else if(fieldName.equals("encode-cookies") || fieldName.equals("EncodeCookies"))		// NOI18N
			return new Boolean("true");		// NOI18N
		
		
		else if(fieldName.equals("secure-session-cookie") || fieldName.equals("SecureSessionCookie"))		// NOI18N
			return new String("dynamic");		// NOI18N
		
		
		else if(fieldName.equals("dispatcher-max-depth") || fieldName.equals("DispatcherMaxDepth"))		// NOI18N
			return new BigInteger("20");		// NOI18N
		
		
		else if(fieldName.equals("display-exception") || fieldName.equals("DisplayException"))		// NOI18N
			return new Boolean("false");		// NOI18N
		
		
		else if(fieldName.equals("decode-plus-in-cookie") || fieldName.equals("DecodePlusInCookie"))		// NOI18N
			return new Boolean("false");		// NOI18N
		

		// Unknown field names reach here and get null.
		return result;
		}
		catch (Throwable t) {
			// Any failure yields null instead of propagating. This includes a null fieldName and
			// an error while evaluating the XPath.
			return null;
		}
	}

	/**
	 * Every property of this bean is single-valued.
	 */
	public boolean isMultiple(String fieldName)
	{
		return false;
	}

	/**
	 * Returns the configuration path of a field, looked up by XML or property name. The Boolean
	 * fields and unknown names get null.
	 */
	public String getDocumentation(String fieldName)
	{
		
		if(fieldName.equals("dynamic-reload-interval") || fieldName.equals("DynamicReloadInterval"))		// NOI18N
			return "/server/servlet-container/dynamic-reload-interval"; //NOI18N//NOI18N
		else if(fieldName.equals("log-level") || fieldName.equals("LogLevel"))		// NOI18N
			return "/server/servlet-container/log-level"; //NOI18N//NOI18N
		else if(fieldName.equals("anonymous-role") || fieldName.equals("AnonymousRole"))		// NOI18N
			return "/server/servlet-container/anonymous-role"; //NOI18N//NOI18N
		else if(fieldName.equals("single-threaded-servlet-pool-size") || fieldName.equals("SingleThreadedServletPoolSize"))		// NOI18N
			return "/server/servlet-container/single-threaded-servlet-pool-size"; //NOI18N//NOI18N
		else if(fieldName.equals("secure-session-cookie") || fieldName.equals("SecureSessionCookie"))		// NOI18N
			return "/server/servlet-container/secure-session-cookie"; //NOI18N//NOI18N
		else if(fieldName.equals("dispatcher-max-depth") || fieldName.equals("DispatcherMaxDepth"))		// NOI18N
			return "/server/servlet-container/dispatcher-max-depth"; //NOI18N//NOI18N
		

		return null;
	}

	/**
	 * Only fields that are set are checked, and a null field is skipped. Fields are checked in
	 * order, and the first violated restriction throws.
	 */
	public void validate() throws ValidateException {
		int errorSum = 0;		// NOI18N
		boolean error = false;		// NOI18N

		boolean doOrChoicePassed = false;		// NOI18N

		if(getDynamicReloadInterval() != null)
		{
			// DynamicReloadInterval must satisfy one of two alternatives: an integer in 1..60, or
			// exactly -1. "30" passes the first and "-1" the second. "0", "61" and "abc" fail
			// both, because a value that does not parse counts as an error in every facet.
			errorSum = 0;		// NOI18N
			error = false;		// NOI18N
			// Checking minInclusive(1)
			try {
				if(new BigInteger(getDynamicReloadInterval()).compareTo(new BigInteger("1")) < 0)		// NOI18N
					error = true;		// NOI18N
			} catch (Exception e) { error = true; }
			// Each failing facet adds 2; only whether the sum is zero matters.
			errorSum += error?2:0;
			error = false;		// NOI18N
			// Checking maxInclusive(60)
			try {
				if(new BigInteger(getDynamicReloadInterval()).compareTo(new BigInteger("60")) > 0)		// NOI18N
					error = true;		// NOI18N
			} catch (Exception e) { error = true; }
			errorSum += error?2:0;
			error = false;		// NOI18N
			// Once any alternative passes, the flag stays true for the remaining alternatives.
			doOrChoicePassed = doOrChoicePassed 
				|| (errorSum == 0);
			// The sum is reset so the -1 alternative is judged on its own facets alone.
			errorSum = 0;		// NOI18N
			error = false;		// NOI18N
			// Checking minInclusive(-1)
			try {
				if(new BigInteger(getDynamicReloadInterval()).compareTo(new BigInteger("-1")) < 0)		// NOI18N
					error = true;		// NOI18N
			} catch (Exception e) { error = true; }
			errorSum += error?2:0;
			error = false;		// NOI18N
			// Checking maxInclusive(-1)
			try {
				if(new BigInteger(getDynamicReloadInterval()).compareTo(new BigInteger("-1")) > 0)		// NOI18N
					error = true;		// NOI18N
			} catch (Exception e) { error = true; }
			errorSum += error?2:0;
			error = false;		// NOI18N
			doOrChoicePassed = doOrChoicePassed 
				|| (errorSum == 0);

			// Thrown only when neither alternative ended with a zero error sum.
			if(!doOrChoicePassed)
				throw new ValidateException("getDynamicReloadInterval()", ValidateException.FailureType.ALL_RESTRICTIONS, "dynamicReloadInterval", this);		// NOI18N
		}
		if(getLogLevel() != null)
		{
			// Checking enumeration ("catastrophe", "security", "config", "failure", "warning", "info", "fine", "finer", "finest")
			error = true;		// NOI18N
			// Match is exact and case-sensitive, so "INFO" or " info" is rejected.
			String [] letValues01 = new String[]{"catastrophe", "security", "config", "failure", "warning", "info", "fine", "finer", "finest"};		// NOI18N
			for(int i=0; i<letValues01.length; i++)
			{
				String item = letValues01[i];
				if(item.equals(getLogLevel()))
					error = false;		// NOI18N
			}

			if(error)
				throw new ValidateException("getLogLevel() " +		// NOI18N
					"enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "logLevel", this);		// NOI18N
		}
		if(getAnonymousRole() != null)
		{
			// Checking minLength (1)
			error = false;		// NOI18N
			// The empty string fails here; a null role never reaches this check.
			if(getAnonymousRole().length() < 1)
				error |= true;
			if(error)
				throw new ValidateException("getAnonymousRole() " +		// NOI18N
			"minLength (1)", ValidateException.FailureType.DATA_RESTRICTION, "anonymousRole", this);		// NOI18N
		}
		if(getSingleThreadedServletPoolSize() != null)
		{
			// Checking minInclusive(1)
			error = false;		// NOI18N
			// Pool size must lie within 1..4096. The lower bound is checked and reported first.
			if(getSingleThreadedServletPoolSize().compareTo(new BigInteger("1")) < 0)		// NOI18N
				error |= true;
			if(error)
				throw new ValidateException("getSingleThreadedServletPoolSize() " +		// NOI18N
			"minInclusive (1)", ValidateException.FailureType.DATA_RESTRICTION, "singleThreadedServletPoolSize", this);		// NOI18N
			// Checking maxInclusive(4096)
			error = false;		// NOI18N
			if(getSingleThreadedServletPoolSize().compareTo(new BigInteger("4096")) > 0)		// NOI18N
				error |= true;
			if(error)
				throw new ValidateException("getSingleThreadedServletPoolSize() " +		// NOI18N
			"maxInclusive (4096)", ValidateException.FailureType.DATA_RESTRICTION, "singleThreadedServletPoolSize", this);		// NOI18N
		}
		if(getSecureSessionCookie() != null)
		{
			// Checking enumeration ("dynamic", "true", "false")
			error = true;		// NOI18N
			String [] letValues02 = new String[]{"dynamic", "true", "false"};		// NOI18N
			for(int i=0; i<letValues02.length; i++)
			{
				String item = letValues02[i];
				if(item.equals(getSecureSessionCookie()))
					error = false;		// NOI18N
			}

			if(error)
				throw new ValidateException("getSecureSessionCookie() " +		// NOI18N
					"enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "secureSessionCookie", this);		// NOI18N
		}
		if(getDispatcherMaxDepth() != null)
		{
			// Checking minInclusive(0)
			error = false;		// NOI18N
			if(getDispatcherMaxDepth().compareTo(new BigInteger("0")) < 0)		// NOI18N
				error |= true;
			if(error)
				throw new ValidateException("getDispatcherMaxDepth() " +		// NOI18N
			"minInclusive (0)", ValidateException.FailureType.DATA_RESTRICTION, "dispatcherMaxDepth", this);		// NOI18N
			// Checking maxInclusive(2147483647)
			error = false;		// NOI18N
			// 2147483647 is Integer.MAX_VALUE, so a valid depth always fits in an int.
			if(getDispatcherMaxDepth().compareTo(new BigInteger("2147483647")) > 0)		// NOI18N
				error |= true;
			if(error)
				throw new ValidateException("getDispatcherMaxDepth() " +		// NOI18N
			"maxInclusive (2147483647)", ValidateException.FailureType.DATA_RESTRICTION, "dispatcherMaxDepth", this);		// NOI18N
		}
	}

	/**
	 * Writes each field as its name followed by its value. String and number values are trimmed
	 * and wrapped in angle brackets, and "null" is written for an unset value.
	 */
	public void dump(StringBuffer str, String indent){
		String s;
		Object o;
		String s1;

		str.append(indent);
		str.append("DynamicReloadInterval");		// NOI18N
		str.append(indent + "\t");		// NOI18N
		str.append("<");		// NOI18N
		s = this.getDynamicReloadInterval();
			if (s == null)
				str.append("null");		// NOI18N
			else
				{
				s1 = s.toString();
				s1 = s1.trim();
				str.append(s1);
				}
		str.append(">\n");		// NOI18N
		this.dumpAttributes(DYNAMIC_RELOAD_INTERVAL, 0, str, indent);

		str.append(indent);
		str.append("LogLevel");		// NOI18N
		str.append(indent + "\t");		// NOI18N
		str.append("<");		// NOI18N
		s = this.getLogLevel();
			if (s == null)
				str.append("null");		// NOI18N
			else
				{
				s1 = s.toString();
				s1 = s1.trim();
				str.append(s1);
				}
		str.append(">\n");		// NOI18N
		this.dumpAttributes(LOG_LEVEL, 0, str, indent);

		str.append(indent);
		str.append("AnonymousRole");		// NOI18N
		str.append(indent + "\t");		// NOI18N
		str.append("<");		// NOI18N
		s = this.getAnonymousRole();
			if (s == null)
				str.append("null");		// NOI18N
			else
				{
				s1 = s.toString();
				s1 = s1.trim();
				str.append(s1);
				}
		str.append(">\n");		// NOI18N
		this.dumpAttributes(ANONYMOUS_ROLE, 0, str, indent);

		str.append(indent);
		str.append("SingleThreadedServletPoolSize");		// NOI18N
		str.append(indent + "\t");		// NOI18N
		str.append("<");		// NOI18N
		o = this.getSingleThreadedServletPoolSize();
			if (o == null)
				str.append("null");		// NOI18N
			else
				{
				s1 = o.toString();
				s1 = s1.trim();
				str.append(s1);
				}
		str.append(">\n");		// NOI18N
		this.dumpAttributes(SINGLE_THREADED_SERVLET_POOL_SIZE, 0, str, indent);

		str.append(indent);
		str.append("CrossContextAllowed");		// NOI18N
		str.append(indent + "\t");		// NOI18N
			// Boolean fields print the getter result without brackets or a trailing newline, so an
			// unset flag shows its fallback rather than null.
			if (this.isCrossContextAllowed())
				str.append("true");		// NOI18N
			else
				str.append("false");		// NOI18N
		this.dumpAttributes(CROSS_CONTEXT_ALLOWED, 0, str, indent);

		str.append(indent);
		str.append("ReuseSessionId");		// NOI18N
		str.append(indent + "\t");		// NOI18N
			if (this.isReuseSessionId())
				str.append("true");		// NOI18N
			else
				str.append("false");		// NOI18N
		this.dumpAttributes(REUSE_SESSION_ID, 0, str, indent);

		str.append(indent);
		str.append("EncodeCookies");		// NOI18N
		str.append(indent + "\t");		// NOI18N
			if (this.isEncodeCookies())
				str.append("true");		// NOI18N
			else
				str.append("false");		// NOI18N
		this.dumpAttributes(ENCODE_COOKIES, 0, str, indent);

		str.append(indent);
		str.append("SecureSessionCookie");		// NOI18N
		str.append(indent + "\t");		// NOI18N
		str.append("<");		// NOI18N
		s = this.getSecureSessionCookie();
			if (s == null)
				str.append("null");		// NOI18N
			else
				{
				s1 = s.toString();
				s1 = s1.trim();
				str.append(s1);
				}
		str.append(">\n");		// NOI18N
		this.dumpAttributes(SECURE_SESSION_COOKIE, 0, str, indent);

		str.append(indent);
		str.append("DispatcherMaxDepth");		// NOI18N
		str.append(indent + "\t");		// NOI18N
		str.append("<");		// NOI18N
		o = this.getDispatcherMaxDepth();
			if (o == null)
				str.append("null");		// NOI18N
			else
				{
				s1 = o.toString();
				s1 = s1.trim();
				str.append(s1);
				}
		str.append(">\n");		// NOI18N
		this.dumpAttributes(DISPATCHER_MAX_DEPTH, 0, str, indent);

		str.append(indent);
		str.append("DisplayException");		// NOI18N
		str.append(indent + "\t");		// NOI18N
			if (this.isDisplayException())
				str.append("true");		// NOI18N
			else
				str.append("false");		// NOI18N
		this.dumpAttributes(DISPLAY_EXCEPTION, 0, str, indent);

		str.append(indent);
		str.append("DecodePlusInCookie");		// NOI18N
		str.append(indent + "\t");		// NOI18N
			if (this.isDecodePlusInCookie())
				str.append("true");		// NOI18N
			else
				str.append("false");		// NOI18N
		this.dumpAttributes(DECODE_PLUS_IN_COOKIE, 0, str, indent);
	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("ServletContainerType\n");		// NOI18N
		// The indent begins with a newline, so each field starts on its own line even after a
		// Boolean entry that ends without one.
		this.dump(str, "\n  ");		// NOI18N
		return str.toString();
	}
}
