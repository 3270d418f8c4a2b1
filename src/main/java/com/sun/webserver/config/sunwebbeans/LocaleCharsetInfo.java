package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for locale-charset-info: one or more locale-charset-map entries and an optional empty
 * parameter-encoding element whose form-hint-field and default-charset are attributes. The
 * default-locale attribute of the element itself is declared by SunWebApp.
 */
public class LocaleCharsetInfo extends BaseBean
{
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	public static final String LOCALE_CHARSET_MAP = "LocaleCharsetMap";	// NOI18N
	public static final String PARAMETER_ENCODING = "ParameterEncoding";	// NOI18N

	public LocaleCharsetInfo() {
		this(1);
	}

	public LocaleCharsetInfo(int options) {
		super(comparators, runtimeVersion);
		this.initPropertyTables(2);
		// At least one map entry is required; validate rejects an empty list.
		this.createProperty("locale-charset-map", LOCALE_CHARSET_MAP, 
			66112, 
			LocaleCharsetMap.class);
		// Locale and Charset belong to each locale-charset-map element.
		this.createAttribute(LOCALE_CHARSET_MAP, "locale", "Locale", 
						257, null, null);
		// The names "Locale" and "Charset" are the ones LocaleCharsetMap reads back by string;
		// renaming one side breaks that lookup.
		this.createAttribute(LOCALE_CHARSET_MAP, "charset", "Charset", 
						257, null, null);
		// parameter-encoding has no content, so it is held as a Boolean telling whether it is
		// present; its settings are attributes.
		this.createProperty("parameter-encoding", PARAMETER_ENCODING, 
			66320, 
			Boolean.class);
		this.createAttribute(PARAMETER_ENCODING, "form-hint-field", "FormHintField", 
						513, null, null);
		this.createAttribute(PARAMETER_ENCODING, "default-charset", "DefaultCharset", 
						513, null, null);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	public LocaleCharsetMap getLocaleCharsetMap(int index) {
		return (LocaleCharsetMap)this.getValue(LOCALE_CHARSET_MAP, index);
	}

	// Return the number of properties
	public int sizeLocaleCharsetMap() {
		return this.size(LOCALE_CHARSET_MAP);
	}

	public LocaleCharsetMap[] getLocaleCharsetMap() {
		return (LocaleCharsetMap[])this.getValues(LOCALE_CHARSET_MAP);
	}

	public boolean isParameterEncoding() {
		Boolean ret = (Boolean)this.getValue(PARAMETER_ENCODING);
		// An absent element gives a null value, so the library's default boolean is returned
		// instead.
		return ret == null? ((Boolean)org.netbeans.modules.schema2beans.Common.defaultScalarValue(org.netbeans.modules.schema2beans.Common.TYPE_BOOLEAN)).booleanValue():ret.booleanValue();
	}

	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property localeCharsetMap
		if (sizeLocaleCharsetMap() == 0) {
			throw new ValidateException("sizeLocaleCharsetMap() == 0", ValidateException.FailureType.NULL_VALUE, "localeCharsetMap", this);	// NOI18N
		}
		// Null entries are skipped; the first invalid map stops validation with its exception.
		for (int _index = 0; _index < sizeLocaleCharsetMap(); ++_index) {
			LocaleCharsetMap _element = getLocaleCharsetMap(_index);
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
		str.append(indent);
		// The count comes first, for example "LocaleCharsetMap[3]", followed by "#0:" through
		// "#2:".
		str.append("LocaleCharsetMap["+this.sizeLocaleCharsetMap()+"]");	// NOI18N
		for(int i=0; i<this.sizeLocaleCharsetMap(); i++)
		{
			str.append(indent+"\t");	// NOI18N
			str.append("#"+i+":");	// NOI18N
			n = (BaseBean)this.getLocaleCharsetMap(i);
			if (n != null) n.dump(str, indent + "\t");	// NOI18N
			else str.append(indent+"\tnull");	// NOI18N
			this.dumpAttributes(LOCALE_CHARSET_MAP, i, str, indent);
		}

		str.append(indent);
		str.append("ParameterEncoding");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		// Prints the result of isParameterEncoding, so an absent element shows the library default
		// rather than "null".
		str.append(this.isParameterEncoding()?"true":"false");	// NOI18N
		this.dumpAttributes(PARAMETER_ENCODING, 0, str, indent);
	}

}
