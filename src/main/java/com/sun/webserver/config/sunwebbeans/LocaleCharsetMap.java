package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * One locale to charset mapping. Locale (for example "en_US" or "fr") and Charset are attributes
 * of the element, declared by LocaleCharsetInfo; the element has no children.
 */
public class LocaleCharsetMap extends BaseBean
{
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	/**
	 * Must stay equal to the name LocaleCharsetInfo passes to createAttribute; getLocale looks the
	 * attribute up by this string.
	 */
	public static final String LOCALE = "Locale";	// NOI18N
	public static final String CHARSET = "Charset";	// NOI18N

	public LocaleCharsetMap() {
		this(1);
	}

	public LocaleCharsetMap(int options) {
		super(comparators, runtimeVersion);
		// No child elements: both values live in attributes.
		this.initPropertyTables(0);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	/**
	 * A null result is rejected by validate.
	 */
	public String getLocale() {
		return this.getAttributeValue(LOCALE);
	}

	public String getCharset() {
		return this.getAttributeValue(CHARSET);
	}

	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating attribute locale
		if (getLocale() == null) {
			throw new ValidateException("getLocale() == null", ValidateException.FailureType.NULL_VALUE, "locale", this);	// NOI18N
		}
		// Validating attribute charset
		if (getCharset() == null) {
			throw new ValidateException("getCharset() == null", ValidateException.FailureType.NULL_VALUE, "charset", this);	// NOI18N
		}
	}

	// Dump the content of this bean into the given buffer; the attributes are written by the parent.
	public void dump(StringBuffer str, String indent){
	}

}
