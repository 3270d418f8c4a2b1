/*
 * Holds the settings of one 'http' configuration element as a schema2beans bean. The constructor
 * registers fourteen typed properties, each under a dashed element name and a constant name, and
 * the paired getters and setters read and write them through the inherited setValue and getValue.
 * getDefaultValue and getDocumentation map either form of a name to a fixed default or a
 * documentation path. validate checks each non-null value against numeric ranges, a whitespace
 * pattern or a choice of two timeout forms, and throws on the first failure. dump and dumpBeanNode
 * render every property as text, and all instances share one static comparator list.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

//
// Bean class HttpType for the schema element 'http'.

public class HttpType extends ConfigBean {

	/**
	 * Shared by every instance: each constructor call hands this one list to the superclass, and
	 * addComparator and removeComparator change it for all beans. Vector is synchronized, so
	 * concurrent adds and removes do not corrupt it.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	/**
	 * Property constants are the keys for setValue, getValue and dumpAttributes. getDefaultValue
	 * and getDocumentation also accept the dashed element name given to createProperty, so either
	 * form finds the same entry.
	 */
	public static final String VERSION = "Version";	// NOI18N

	public static final String SERVER_HEADER = "ServerHeader";	// NOI18N

	public static final String ETAG = "Etag";	// NOI18N

	public static final String REQUEST_HEADER_BUFFER_SIZE = "RequestHeaderBufferSize";	// NOI18N

	public static final String STRICT_REQUEST_HEADERS = "StrictRequestHeaders";	// NOI18N

	public static final String DISCARD_MISQUOTED_COOKIES = "DiscardMisquotedCookies";	// NOI18N

	public static final String MAX_REQUEST_HEADERS = "MaxRequestHeaders";	// NOI18N

	public static final String OUTPUT_BUFFER_SIZE = "OutputBufferSize";	// NOI18N

	public static final String MAX_UNCHUNK_SIZE = "MaxUnchunkSize";	// NOI18N

	public static final String UNCHUNK_TIMEOUT = "UnchunkTimeout";	// NOI18N

	public static final String IO_TIMEOUT = "IoTimeout";	// NOI18N

	public static final String REQUEST_BODY_TIMEOUT = "RequestBodyTimeout";	// NOI18N

	public static final String REQUEST_HEADER_TIMEOUT = "RequestHeaderTimeout";	// NOI18N

	public static final String FAVICON = "Favicon";	// NOI18N

	/**
	 * Passes options 1, but initialize has an empty body, so the value has no effect on the bean.
	 */
	public HttpType() {
		this(1);
	}

	public HttpType(int options) {
		// The superclass call must come first and receives the shared comparator list together
		// with the runtime version.
		super(comparators, runtimeVersion);
		// The fourteen createProperty calls that follow match this count, so adding or removing a
		// property means changing both.
		initPropertyTables(14);
		// Each call pairs the dashed element name with the constant used by the accessors, a flag
		// value and the Java type that getValue results are cast to. The four Boolean properties
		// pass a different flag value from the rest.
		this.createProperty("version", 	// NOI18N
			VERSION, 
			65808,
			String.class);
		this.createProperty("server-header", 	// NOI18N
			SERVER_HEADER, 
			65808,
			String.class);
		this.createProperty("etag", 	// NOI18N
			ETAG, 
			197392,
			Boolean.class);
		this.createProperty("request-header-buffer-size", 	// NOI18N
			REQUEST_HEADER_BUFFER_SIZE, 
			65808,
			java.math.BigInteger.class);
		this.createProperty("strict-request-headers", 	// NOI18N
			STRICT_REQUEST_HEADERS, 
			197392,
			Boolean.class);
		this.createProperty("discard-misquoted-cookies", 	// NOI18N
			DISCARD_MISQUOTED_COOKIES, 
			197392,
			Boolean.class);
		this.createProperty("max-request-headers", 	// NOI18N
			MAX_REQUEST_HEADERS, 
			65808,
			java.math.BigInteger.class);
		this.createProperty("output-buffer-size", 	// NOI18N
			OUTPUT_BUFFER_SIZE, 
			65808,
			java.math.BigInteger.class);
		this.createProperty("max-unchunk-size", 	// NOI18N
			MAX_UNCHUNK_SIZE, 
			65808,
			java.math.BigInteger.class);
		// Stored as a String rather than a number because validate accepts two forms for it: a
		// bounded decimal or exactly -1. The same holds for the request body and request header
		// timeouts.
		this.createProperty("unchunk-timeout", 	// NOI18N
			UNCHUNK_TIMEOUT, 
			65808,
			String.class);
		// Unlike the three String timeouts, this one is a BigDecimal, so validate compares it
		// directly without parsing and never accepts -1.
		this.createProperty("io-timeout", 	// NOI18N
			IO_TIMEOUT, 
			65808,
			java.math.BigDecimal.class);
		this.createProperty("request-body-timeout", 	// NOI18N
			REQUEST_BODY_TIMEOUT, 
			65808,
			String.class);
		this.createProperty("request-header-timeout", 	// NOI18N
			REQUEST_HEADER_TIMEOUT, 
			65808,
			String.class);
		this.createProperty("favicon", 	// NOI18N
			FAVICON, 
			197392,
			Boolean.class);
		// Called only after every property is registered; its body is empty, so options changes
		// nothing here.
		this.initialize(options);
	}

	void initialize(int options) {

	}

	public void setVersion(String value) {
		this.setValue(VERSION, value);
	}

	public String getVersion() {
		return (String)this.getValue(VERSION);
	}

	public void setServerHeader(String value) {
		this.setValue(SERVER_HEADER, value);
	}

	public String getServerHeader() {
		return (String)this.getValue(SERVER_HEADER);
	}

	/**
	 * Stores the shared Boolean constants rather than new objects, so the stored value is always
	 * Boolean.TRUE or Boolean.FALSE.
	 */
	public void setEtag(boolean value) {
		this.setValue(ETAG, (value ? Boolean.TRUE : Boolean.FALSE));
	}

	/**
	 * getValue yields null for an unset property. The fallback to Common's boolean scalar default
	 * keeps the unboxing on return from throwing a NullPointerException.
	 */
	public boolean isEtag() {
		Boolean ret =  (Boolean) this.getValue(ETAG);
		if (ret == null) ret =  (Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret;
	}

	public void setRequestHeaderBufferSize(java.math.BigInteger value) {
		this.setValue(REQUEST_HEADER_BUFFER_SIZE, value);
	}

	/**
	 * Returns null when unset, with no fallback unlike the Boolean getters, so callers must handle
	 * null or ask getDefaultValue, which gives 8192 for this property.
	 */
	public java.math.BigInteger getRequestHeaderBufferSize() {
		return (java.math.BigInteger)this.getValue(REQUEST_HEADER_BUFFER_SIZE);
	}

	public void setStrictRequestHeaders(boolean value) {
		this.setValue(STRICT_REQUEST_HEADERS, (value ? Boolean.TRUE : Boolean.FALSE));
	}

	/**
	 * Same null fallback as isEtag, so an unset value never reaches the unboxing as null.
	 */
	public boolean isStrictRequestHeaders() {
		Boolean ret =  (Boolean) this.getValue(STRICT_REQUEST_HEADERS);
		if (ret == null) ret =  (Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret;
	}

	public void setDiscardMisquotedCookies(boolean value) {
		this.setValue(DISCARD_MISQUOTED_COOKIES, (value ? Boolean.TRUE : Boolean.FALSE));
	}

	public boolean isDiscardMisquotedCookies() {
		Boolean ret =  (Boolean) this.getValue(DISCARD_MISQUOTED_COOKIES);
		if (ret == null) ret =  (Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret;
	}

	public void setMaxRequestHeaders(java.math.BigInteger value) {
		this.setValue(MAX_REQUEST_HEADERS, value);
	}

	public java.math.BigInteger getMaxRequestHeaders() {
		return (java.math.BigInteger)this.getValue(MAX_REQUEST_HEADERS);
	}

	public void setOutputBufferSize(java.math.BigInteger value) {
		this.setValue(OUTPUT_BUFFER_SIZE, value);
	}

	public java.math.BigInteger getOutputBufferSize() {
		return (java.math.BigInteger)this.getValue(OUTPUT_BUFFER_SIZE);
	}

	public void setMaxUnchunkSize(java.math.BigInteger value) {
		this.setValue(MAX_UNCHUNK_SIZE, value);
	}

	public java.math.BigInteger getMaxUnchunkSize() {
		return (java.math.BigInteger)this.getValue(MAX_UNCHUNK_SIZE);
	}

	public void setUnchunkTimeout(String value) {
		this.setValue(UNCHUNK_TIMEOUT, value);
	}

	public String getUnchunkTimeout() {
		return (String)this.getValue(UNCHUNK_TIMEOUT);
	}

	public void setIoTimeout(java.math.BigDecimal value) {
		this.setValue(IO_TIMEOUT, value);
	}

	public java.math.BigDecimal getIoTimeout() {
		return (java.math.BigDecimal)this.getValue(IO_TIMEOUT);
	}

	public void setRequestBodyTimeout(String value) {
		this.setValue(REQUEST_BODY_TIMEOUT, value);
	}

	public String getRequestBodyTimeout() {
		return (String)this.getValue(REQUEST_BODY_TIMEOUT);
	}

	public void setRequestHeaderTimeout(String value) {
		this.setValue(REQUEST_HEADER_TIMEOUT, value);
	}

	public String getRequestHeaderTimeout() {
		return (String)this.getValue(REQUEST_HEADER_TIMEOUT);
	}

	public void setFavicon(boolean value) {
		this.setValue(FAVICON, (value ? Boolean.TRUE : Boolean.FALSE));
	}

	public boolean isFavicon() {
		Boolean ret =  (Boolean) this.getValue(FAVICON);
		if (ret == null) ret =  (Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret;
	}

	/**
	 * Static, so the comparator joins the list used by every HttpType constructed afterwards, not
	 * by one bean only.
	 */
	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	/**
	 * Vector.remove takes out the first element equal to c and does nothing if none is present.
	 */
	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

        /******************************************************************
         * Default Values
         *****************************************************************/

	public Object getDefaultValue(String propertyName)
	{
		// Each name is compared in both forms, so "io-timeout" and "IoTimeout" both yield
		// BigDecimal 30. A null propertyName throws inside the try, and the catch turns that into
		// null.
		try {
			Object target =  null;
			if (propertyName.equals("version") ||
			    propertyName.equals(HttpType.VERSION)) {
				return new String("HTTP/1.1");
			}
			if (propertyName.equals("server-header") ||
			    propertyName.equals(HttpType.SERVER_HEADER)) {
				return new String("Sun-Java-System-Web-Server/7.0");
			}
			if (propertyName.equals("etag") ||
			    propertyName.equals(HttpType.ETAG)) {
				return new Boolean("true");
			}
			if (propertyName.equals("request-header-buffer-size") ||
			    propertyName.equals(HttpType.REQUEST_HEADER_BUFFER_SIZE)) {
				return new java.math.BigInteger("8192");
			}
			if (propertyName.equals("strict-request-headers") ||
			    propertyName.equals(HttpType.STRICT_REQUEST_HEADERS)) {
				return new Boolean("false");
			}
			if (propertyName.equals("discard-misquoted-cookies") ||
			    propertyName.equals(HttpType.DISCARD_MISQUOTED_COOKIES)) {
				return new Boolean("true");
			}
			if (propertyName.equals("max-request-headers") ||
			    propertyName.equals(HttpType.MAX_REQUEST_HEADERS)) {
				return new java.math.BigInteger("64");
			}
			if (propertyName.equals("output-buffer-size") ||
			    propertyName.equals(HttpType.OUTPUT_BUFFER_SIZE)) {
				return new java.math.BigInteger("8192");
			}
			if (propertyName.equals("max-unchunk-size") ||
			    propertyName.equals(HttpType.MAX_UNCHUNK_SIZE)) {
				return new java.math.BigInteger("8192");
			}
			if (propertyName.equals("unchunk-timeout") ||
			    propertyName.equals(HttpType.UNCHUNK_TIMEOUT)) {
				return new String("60");
			}
			if (propertyName.equals("io-timeout") ||
			    propertyName.equals(HttpType.IO_TIMEOUT)) {
				return new java.math.BigDecimal("30");
			}
			if (propertyName.equals("request-body-timeout") ||
			    propertyName.equals(HttpType.REQUEST_BODY_TIMEOUT)) {
				// As a stored value "-1" lies below the 0 lower bound of the decimal alternative
				// in validate, so it passes only through the second alternative, which accepts
				// exactly the integer -1.
				return new String("-1");
			}
			if (propertyName.equals("request-header-timeout") ||
			    propertyName.equals(HttpType.REQUEST_HEADER_TIMEOUT)) {
				return new String("30");
			}
			if (propertyName.equals("favicon") ||
			    propertyName.equals(HttpType.FAVICON)) {
				return new Boolean("true");
			}
			// target is never assigned, so a name not listed above returns null.
			return target;
		} catch (Throwable t) {
			return null;
		}
	}

	public boolean isMultiple(String propertyName)
	{

		// Every property is single-valued, so this returns false for any name, including unknown
		// ones.
		return false;
	}

    // Documentation info methods

	public String getDocumentation(String property) {

	    // Only nine properties have a path here. server-header, etag, strict-request-headers,
	    // discard-misquoted-cookies and favicon fall through to null, as does any unknown name. A
	    // null property throws NullPointerException because nothing catches it.
	    if (property.equals("version")|| //NOI18N
	    property.equals(HttpType.VERSION))
		return "/server/http/version"; //NOI18N
	    if (property.equals("request-header-buffer-size")|| //NOI18N
	    property.equals(HttpType.REQUEST_HEADER_BUFFER_SIZE))
		return "/server/http/request-header-buffer-size"; //NOI18N
	    if (property.equals("max-request-headers")|| //NOI18N
	    property.equals(HttpType.MAX_REQUEST_HEADERS))
		return "/server/http/max-request-headers"; //NOI18N
	    if (property.equals("output-buffer-size")|| //NOI18N
	    property.equals(HttpType.OUTPUT_BUFFER_SIZE))
		return "/server/http/output-buffer-size"; //NOI18N
	    if (property.equals("max-unchunk-size")|| //NOI18N
	    property.equals(HttpType.MAX_UNCHUNK_SIZE))
		return "/server/http/max-unchunk-size"; //NOI18N
	    if (property.equals("unchunk-timeout")|| //NOI18N
	    property.equals(HttpType.UNCHUNK_TIMEOUT))
		return "/server/http/unchunk-timeout"; //NOI18N
	    if (property.equals("io-timeout")|| //NOI18N
	    property.equals(HttpType.IO_TIMEOUT))
		return "/server/http/io-timeout"; //NOI18N
	    if (property.equals("request-body-timeout")|| //NOI18N
	    property.equals(HttpType.REQUEST_BODY_TIMEOUT))
		return "/server/http/request-body-timeout"; //NOI18N
	    if (property.equals("request-header-timeout")|| //NOI18N
	    property.equals(HttpType.REQUEST_HEADER_TIMEOUT))
		return "/server/http/request-header-timeout"; //NOI18N
	return null;
	}

// Validation methods

	public void validate() throws ValidateException {
		// One flag serves all checks below. Each range block throws as soon as the flag is set, so
		// it is false again on entry to the next block. The timeout blocks reset it explicitly
		// between their alternatives.
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Null means unset and is skipped here and in every block below. The server header and the
		// Boolean properties are never checked.
		if (this.getVersion() != null) {
			boolean patternPass = false;
			// must match value
			if (this.getVersion().matches("\\S+"))
				patternPass = true;
			// String.matches requires the whole value to fit, so "HTTP/1.1" passes, while "" fails
			// and so does "HTTP 1.1", on its space.
			if (!patternPass)
				restrictionFailure = true;
			if (restrictionFailure)
				throw new ValidateException("getVersion()", ValidateException.FailureType.DATA_RESTRICTION, "version", this);
		}
		if (this.getRequestHeaderBufferSize() != null) {
			// compareTo gives only the sign, so both bounds are inclusive: 0 and 2147483647, the
			// largest int, pass. -1 or 2147483648 throws, with the violated bound named in the
			// message.
			if (this.getRequestHeaderBufferSize().compareTo(new java.math.BigInteger("0")) < 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure)
				throw new ValidateException("getRequestHeaderBufferSize() minInclusive (0)", ValidateException.FailureType.DATA_RESTRICTION, "requestHeaderBufferSize", this);
			if (this.getRequestHeaderBufferSize().compareTo(new java.math.BigInteger("2147483647")) > 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure)
				throw new ValidateException("getRequestHeaderBufferSize() maxInclusive (2147483647)", ValidateException.FailureType.DATA_RESTRICTION, "requestHeaderBufferSize", this);
		}
		if (this.getMaxRequestHeaders() != null) {
			// Inclusive range 1 to 512: the default 64 passes, while 0 or 513 throws.
			if (this.getMaxRequestHeaders().compareTo(new java.math.BigInteger("1")) < 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure)
				throw new ValidateException("getMaxRequestHeaders() minInclusive (1)", ValidateException.FailureType.DATA_RESTRICTION, "maxRequestHeaders", this);
			if (this.getMaxRequestHeaders().compareTo(new java.math.BigInteger("512")) > 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure)
				throw new ValidateException("getMaxRequestHeaders() maxInclusive (512)", ValidateException.FailureType.DATA_RESTRICTION, "maxRequestHeaders", this);
		}
		// Same inclusive range of 0 to the largest int as the request header buffer size. The max
		// unchunk size below uses it too.
		if (this.getOutputBufferSize() != null) {
			if (this.getOutputBufferSize().compareTo(new java.math.BigInteger("0")) < 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure)
				throw new ValidateException("getOutputBufferSize() minInclusive (0)", ValidateException.FailureType.DATA_RESTRICTION, "outputBufferSize", this);
			if (this.getOutputBufferSize().compareTo(new java.math.BigInteger("2147483647")) > 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure)
				throw new ValidateException("getOutputBufferSize() maxInclusive (2147483647)", ValidateException.FailureType.DATA_RESTRICTION, "outputBufferSize", this);
		}
		if (this.getMaxUnchunkSize() != null) {
			if (this.getMaxUnchunkSize().compareTo(new java.math.BigInteger("0")) < 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure)
				throw new ValidateException("getMaxUnchunkSize() minInclusive (0)", ValidateException.FailureType.DATA_RESTRICTION, "maxUnchunkSize", this);
			if (this.getMaxUnchunkSize().compareTo(new java.math.BigInteger("2147483647")) > 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure)
				throw new ValidateException("getMaxUnchunkSize() maxInclusive (2147483647)", ValidateException.FailureType.DATA_RESTRICTION, "maxUnchunkSize", this);
		}
		// Timeouts accept either a decimal in range with at most 3 fraction digits or exactly -1
		if (this.getUnchunkTimeout() != null) {
			// Alternative one: the text must parse as a decimal from 0 to 3600 with at most three
			// fraction digits. Each parse has its own try, so non-numeric text such as "abc" sets
			// the flag through the catch instead of escaping validate.
			boolean patternPass_1 = false;
			try {
			if (new java.math.BigDecimal(this.getUnchunkTimeout()).compareTo(new java.math.BigDecimal("0")) < 0) {
				restrictionFailure = true;
			}
			} catch (Exception be) {
				restrictionFailure = true;
			}
			try {
			// Parses the text again. A failure here is caught separately and sets the same flag,
			// so one bad string fails both bound checks and the digit count.
			if (new java.math.BigDecimal(this.getUnchunkTimeout()).compareTo(new java.math.BigDecimal("3600")) > 0) {
				restrictionFailure = true;
			}
			} catch (Exception be) {
				restrictionFailure = true;
			}
			try {
			// The count runs on BigDecimal.toString, so the scale of the parsed value decides.
			// "1.500" gives fraction "500", three digits, and passes. "1.2345" reaches a fourth
			// digit and fails.
			String value = (new java.math.BigDecimal(this.getUnchunkTimeout())).toString();
			int dotIndex = value.indexOf('.');
			if (dotIndex >= 0) {
				String fraction = value.substring(dotIndex + 1, value.length());
				int fractionDigits = 0;
				for (int i=0; i<fraction.length(); i++) {
					// The pre-increment counts only digit characters, and the loop stops at the
					// fourth one.
					if (Character.isDigit(fraction.charAt(i)) && ++fractionDigits > 3) {
						restrictionFailure = true;
						break;
					}
				}
			}
			} catch (Exception be) {
				restrictionFailure = true;
			}
			// patternPass_1 starts false, so this only records whether alternative one passed.
			if (!patternPass_1)
				patternPass_1 = !restrictionFailure;
			// The reset is needed because the flag is shared: left set, a failed first alternative
			// would make the second look failed too.
			restrictionFailure = false;

			// must match value
			boolean patternPass_2 = false;
			// Alternative two: the text must parse as a BigInteger that is neither below nor above
			// -1, so only -1 itself passes. "-1.0" fails to parse, and "60" is above -1.
			try {
			if (new java.math.BigInteger(this.getUnchunkTimeout()).compareTo(new java.math.BigInteger("-1")) < 0) {
				restrictionFailure = true;
			}
			} catch (Exception be) {
				restrictionFailure = true;
			}
			try {
			if (new java.math.BigInteger(this.getUnchunkTimeout()).compareTo(new java.math.BigInteger("-1")) > 0) {
				restrictionFailure = true;
			}
			} catch (Exception be) {
				restrictionFailure = true;
			}
			if (!patternPass_2)
				patternPass_2 = !restrictionFailure;
			restrictionFailure = false;
			// The value is rejected only when both alternatives failed. "60" passes one and fails
			// two, "-1" fails one on the lower bound and passes two, and "7200" fails both and
			// throws with ALL_RESTRICTIONS.
			if (!patternPass_1 && !patternPass_2)
				restrictionFailure = true;
			if (restrictionFailure)
				throw new ValidateException("getUnchunkTimeout()", ValidateException.FailureType.ALL_RESTRICTIONS, "unchunkTimeout", this);
		}
		if (this.getIoTimeout() != null) {
			// The inclusive range here is 0.001 to 3600, so 0 throws and 0.001 passes.
			if (this.getIoTimeout().compareTo(new java.math.BigDecimal("0.001")) < 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure)
				throw new ValidateException("getIoTimeout() minInclusive (0.001)", ValidateException.FailureType.DATA_RESTRICTION, "ioTimeout", this);
			if (this.getIoTimeout().compareTo(new java.math.BigDecimal("3600")) > 0) {
				restrictionFailure = true;
			}
			if (restrictionFailure)
				throw new ValidateException("getIoTimeout() maxInclusive (3600)", ValidateException.FailureType.DATA_RESTRICTION, "ioTimeout", this);
			// Same three-fraction-digit count as for the String timeouts, applied to the stored
			// BigDecimal: 30.25 passes, while 1.2345 is within range but throws with the
			// fractionDigits message.
			String value_1 = (this.getIoTimeout()).toString();
			int dotIndex_1 = value_1.indexOf('.');
			if (dotIndex_1 >= 0) {
				String fraction_1 = value_1.substring(dotIndex_1 + 1, value_1.length());
				int fractionDigits_1 = 0;
				for (int i=0; i<fraction_1.length(); i++) {
					if (Character.isDigit(fraction_1.charAt(i)) && ++fractionDigits_1 > 3) {
						restrictionFailure = true;
						break;
					}
				}
			}
			if (restrictionFailure)
				throw new ValidateException("getIoTimeout() fractionDigits (3)", ValidateException.FailureType.DATA_RESTRICTION, "ioTimeout", this);
		}
		// Same two-alternative check as for unchunk-timeout, with the decimal range widened to 0
		// through 604800. The default "-1" passes through the second alternative.
		if (this.getRequestBodyTimeout() != null) {
			boolean patternPass_3 = false;
			try {
			if (new java.math.BigDecimal(this.getRequestBodyTimeout()).compareTo(new java.math.BigDecimal("0")) < 0) {
				restrictionFailure = true;
			}
			} catch (Exception be) {
				restrictionFailure = true;
			}
			try {
			if (new java.math.BigDecimal(this.getRequestBodyTimeout()).compareTo(new java.math.BigDecimal("604800")) > 0) {
				restrictionFailure = true;
			}
			} catch (Exception be) {
				restrictionFailure = true;
			}
			try {
			String value_2 = (new java.math.BigDecimal(this.getRequestBodyTimeout())).toString();
			int dotIndex_2 = value_2.indexOf('.');
			if (dotIndex_2 >= 0) {
				String fraction_2 = value_2.substring(dotIndex_2 + 1, value_2.length());
				int fractionDigits_2 = 0;
				for (int i=0; i<fraction_2.length(); i++) {
					if (Character.isDigit(fraction_2.charAt(i)) && ++fractionDigits_2 > 3) {
						restrictionFailure = true;
						break;
					}
				}
			}
			} catch (Exception be) {
				restrictionFailure = true;
			}
			if (!patternPass_3)
				patternPass_3 = !restrictionFailure;
			restrictionFailure = false;

			// must match value
			boolean patternPass_4 = false;
			try {
			if (new java.math.BigInteger(this.getRequestBodyTimeout()).compareTo(new java.math.BigInteger("-1")) < 0) {
				restrictionFailure = true;
			}
			} catch (Exception be) {
				restrictionFailure = true;
			}
			try {
			if (new java.math.BigInteger(this.getRequestBodyTimeout()).compareTo(new java.math.BigInteger("-1")) > 0) {
				restrictionFailure = true;
			}
			} catch (Exception be) {
				restrictionFailure = true;
			}
			if (!patternPass_4)
				patternPass_4 = !restrictionFailure;
			restrictionFailure = false;
			if (!patternPass_3 && !patternPass_4)
				restrictionFailure = true;
			if (restrictionFailure)
				throw new ValidateException("getRequestBodyTimeout()", ValidateException.FailureType.ALL_RESTRICTIONS, "requestBodyTimeout", this);
		}
		// Same two-alternative check again, with the decimal range 0 through 3600. The default
		// "30" passes the first alternative.
		if (this.getRequestHeaderTimeout() != null) {
			boolean patternPass_5 = false;
			try {
			if (new java.math.BigDecimal(this.getRequestHeaderTimeout()).compareTo(new java.math.BigDecimal("0")) < 0) {
				restrictionFailure = true;
			}
			} catch (Exception be) {
				restrictionFailure = true;
			}
			try {
			if (new java.math.BigDecimal(this.getRequestHeaderTimeout()).compareTo(new java.math.BigDecimal("3600")) > 0) {
				restrictionFailure = true;
			}
			} catch (Exception be) {
				restrictionFailure = true;
			}
			try {
			String value_3 = (new java.math.BigDecimal(this.getRequestHeaderTimeout())).toString();
			int dotIndex_3 = value_3.indexOf('.');
			if (dotIndex_3 >= 0) {
				String fraction_3 = value_3.substring(dotIndex_3 + 1, value_3.length());
				int fractionDigits_3 = 0;
				for (int i=0; i<fraction_3.length(); i++) {
					if (Character.isDigit(fraction_3.charAt(i)) && ++fractionDigits_3 > 3) {
						restrictionFailure = true;
						break;
					}
				}
			}
			} catch (Exception be) {
				restrictionFailure = true;
			}
			if (!patternPass_5)
				patternPass_5 = !restrictionFailure;
			restrictionFailure = false;

			// must match value
			boolean patternPass_6 = false;
			try {
			if (new java.math.BigInteger(this.getRequestHeaderTimeout()).compareTo(new java.math.BigInteger("-1")) < 0) {
				restrictionFailure = true;
			}
			} catch (Exception be) {
				restrictionFailure = true;
			}
			try {
			if (new java.math.BigInteger(this.getRequestHeaderTimeout()).compareTo(new java.math.BigInteger("-1")) > 0) {
				restrictionFailure = true;
			}
			} catch (Exception be) {
				restrictionFailure = true;
			}
			if (!patternPass_6)
				patternPass_6 = !restrictionFailure;
			restrictionFailure = false;
			if (!patternPass_5 && !patternPass_6)
				restrictionFailure = true;
			if (restrictionFailure)
				throw new ValidateException("getRequestHeaderTimeout()", ValidateException.FailureType.ALL_RESTRICTIONS, "requestHeaderTimeout", this);
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		// Each scalar is written as the indent, its name, the indent plus a tab, and its trimmed
		// value in angle brackets with a newline. An unset value prints "null", and then comes
		// whatever dumpAttributes adds for that property.
		Object o;
		str.append(indent);
		str.append("Version");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getVersion();
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(VERSION, 0, str, indent);

		str.append(indent);
		str.append("ServerHeader");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getServerHeader();
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(SERVER_HEADER, 0, str, indent);

		str.append(indent);
		str.append("Etag");	// NOI18N
		str.append(indent + "\t");	// NOI18N
		// Boolean properties go through the is-getters, so an unset one prints the fallback value
		// rather than null. They get neither angle brackets nor a trailing newline.
		str.append(this.isEtag()?"true":"false");	// NOI18N
		this.dumpAttributes(ETAG, 0, str, indent);

		str.append(indent);
		str.append("RequestHeaderBufferSize");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getRequestHeaderBufferSize();
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(REQUEST_HEADER_BUFFER_SIZE, 0, str, indent);

		str.append(indent);
		str.append("StrictRequestHeaders");	// NOI18N
		str.append(indent + "\t");	// NOI18N
		str.append(this.isStrictRequestHeaders()?"true":"false");	// NOI18N
		this.dumpAttributes(STRICT_REQUEST_HEADERS, 0, str, indent);

		str.append(indent);
		str.append("DiscardMisquotedCookies");	// NOI18N
		str.append(indent + "\t");	// NOI18N
		str.append(this.isDiscardMisquotedCookies()?"true":"false");	// NOI18N
		this.dumpAttributes(DISCARD_MISQUOTED_COOKIES, 0, str, indent);

		str.append(indent);
		str.append("MaxRequestHeaders");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getMaxRequestHeaders();
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(MAX_REQUEST_HEADERS, 0, str, indent);

		str.append(indent);
		str.append("OutputBufferSize");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getOutputBufferSize();
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(OUTPUT_BUFFER_SIZE, 0, str, indent);

		str.append(indent);
		str.append("MaxUnchunkSize");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getMaxUnchunkSize();
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(MAX_UNCHUNK_SIZE, 0, str, indent);

		str.append(indent);
		str.append("UnchunkTimeout");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getUnchunkTimeout();
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(UNCHUNK_TIMEOUT, 0, str, indent);

		str.append(indent);
		str.append("IoTimeout");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getIoTimeout();
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(IO_TIMEOUT, 0, str, indent);

		str.append(indent);
		str.append("RequestBodyTimeout");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getRequestBodyTimeout();
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(REQUEST_BODY_TIMEOUT, 0, str, indent);

		str.append(indent);
		str.append("RequestHeaderTimeout");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getRequestHeaderTimeout();
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(REQUEST_HEADER_TIMEOUT, 0, str, indent);

		str.append(indent);
		str.append("Favicon");	// NOI18N
		str.append(indent + "\t");	// NOI18N
		str.append(this.isFavicon()?"true":"false");	// NOI18N
		this.dumpAttributes(FAVICON, 0, str, indent);

	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("HttpType\n");	// NOI18N
		// The indent begins with a newline, so each property name written by dump starts a new
		// line indented by two spaces, below the class name line.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
