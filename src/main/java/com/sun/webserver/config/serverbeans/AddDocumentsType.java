/*
 * Describes a document-adding rule as three schema2beans properties: a required file pattern, an
 * optional default encoding and a flag for including subdirectories. Values live in the inherited
 * property table under the constants registered in the constructor, and typed accessors read and
 * write them. validate requires a pattern and accepts an encoding only if it appears verbatim in
 * one of two fixed name lists. getDefaultValue answers only for the flag, and getDocumentation
 * only for the encoding. dump and dumpBeanNode render the current values as indented text.
 */
package com.sun.webserver.config.serverbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.Common;

public class AddDocumentsType extends com.sun.webserver.config.ConfigBean {

	// This attribute is mandatory, has no default and not be a vector
static public final String PATTERN = "Pattern";	// NOI18N

	// This attribute is optional
static public final String DEFAULT_ENCODING = "DefaultEncoding";	// NOI18N

	// This attribute is boolean (scalar), has default, vector or optional
static public final String INCLUDE_SUBDIRECTORIES = "IncludeSubdirectories";	// NOI18N

	/**
	 * Static comparator list passed to the superclass by each constructor; addComparator and
	 * removeComparator change it for the whole class.
	 */
	static Vector comparators = new Vector();
	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);
	/**
	 * Constructor
	 */
	public AddDocumentsType() {
		this(1);
	}

	/**
	 * Constructor
	 */
	public AddDocumentsType(int options)
	{
		super(comparators, runtimeVersion);
		this.initPropertyTables(3);
		// Pattern and encoding are both Strings; only the pattern is checked for presence, and
		// that check happens in validate.
		this.createProperty("pattern", PATTERN, 			// NOI18N
			65824, String.class);
		this.createProperty("default-encoding", DEFAULT_ENCODING, 			// NOI18N
			65808, String.class);
		// The flag is stored as a Boolean object, which the boolean accessors wrap and unwrap.
		this.createProperty("include-subdirectories", INCLUDE_SUBDIRECTORIES, 			// NOI18N
			197392, Boolean.class);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	// This attribute is mandatory, has no default and not be a vector
	public void setPattern(String value) {
		this.setValue(PATTERN, value);
	}

	public String getPattern() {
		return (String)this.getValue(PATTERN);
	}

	// This attribute is optional
	public void setDefaultEncoding(String value) {
		this.setValue(DEFAULT_ENCODING, value);
	}

	public String getDefaultEncoding() {
		return (String)this.getValue(DEFAULT_ENCODING);
	}

	// This attribute is boolean (scalar), has default, vector or optional
	public void setIncludeSubdirectories(boolean value) {
		this.setValue(INCLUDE_SUBDIRECTORIES, value ? Boolean.TRUE : Boolean.FALSE);
	}

	public boolean isIncludeSubdirectories() {
		Boolean ret = (Boolean) this.getValue(INCLUDE_SUBDIRECTORIES);
		// An unset flag falls back to the library's scalar boolean default; getDefaultValue is not
		// consulted here, and dump prints this same value.
		if (ret == null) ret = (java.lang.Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret;
	}

	public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.remove(c);
	}

	/**
	 * Returns the default value of the property with the supplied name.
	 */
	public Object getDefaultValue(String prop) {
		try {
			Object defaultValue = null;
			// Only the flag has a default, true; both name forms match it, and any other name,
			// pattern and encoding included, gives null.
			if (prop.equals("include-subdirectories") || prop.equals(INCLUDE_SUBDIRECTORIES)) { // NOI18N
				defaultValue = new Boolean("true");
			}
			return defaultValue;
		} catch (Throwable e) {
			// Reached, for example, when prop is null, since equals is then called on null.
			return null;
		}
	}

	/**
	 * Returns true if the property is allowed to have multiple
	 * entries, false otherwise.
	 */
	public boolean isMultiple(String prop) {
		return false;

	}

	/**
	 * Returns the documentation path of the property with the supplied name, or null.
	 */
	public String getDocumentation(String prop) {
		// The encoding is the only property with a documentation path.
		if (prop.equals("default-encoding") || prop.equals(DEFAULT_ENCODING)) { // NOI18N
			return "/server/virtual-server/search-collection/search-event/add-documents/default-encoding";
		}
		return null;
	}

	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property pattern
		if (getPattern() == null) {
			// A missing pattern fails first, with a null-value error, before the encoding is
			// examined.
			throw new org.netbeans.modules.schema2beans.ValidateException("getPattern() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "pattern", this);	// NOI18N
		}
		// Validating property defaultEncoding: it must appear in one of the two enumerations
		if (getDefaultEncoding() != null) {
			// The flag starts as failed and is cleared only by an exact, case-sensitive match, so
			// UTF-8 passes while utf-8 in lower case fails.
			restrictionFailure = true;
			restrictionPassed = false;
			String[] enumeration_0 = {
			"US-ASCII",
			"Cp500",
			"Cp420",
			"Cp1046",
			"Cp273",
			"Cp855",
			"Cp277",
			"Cp922",
			"Cp1122",
			"Cp278",
			"Cp297",
			"Cp875",
			"Cp424",
			"Cp856",
			"Cp871",
			"Cp1097",
			"Cp1098",
			"Cp280",
			"Cp1026",
			"Cp921",
			"Cp1112",
			"Cp869",
			"Cp1025",
			"Cp870",
			"Cp918",
			"Cp1006",
			"Cp284",
			"Cp874",
			"Cp838",
			"Cp857",
			"Cp285",
			"Cp1123",
			"Cp1124",
			"Cp858",
			"Cp1140",
			"Cp1141",
			"Cp1142",
			"Cp1143",
			"Cp1144",
			"Cp1145",
			"Cp1146",
			"Cp1147",
			"Cp1148",
			"Cp1149",
			"Cp1047",
			"ISCII91",
			"ISO-8859-1",
			"ISO-8859-2",
			"ISO-8859-3",
			"ISO-8859-4",
			"ISO-8859-9",
			"ISO-8859-11",
			"ISO-8859-13",
			"ISO-8859-15",
			"ISO8859_15",
			"ISO-8859-5",
			"ISO-8859-6",
			"ISO-8859-7",
			"ISO-8859-8",
			"MacArabic",
			"MacCroatian",
			"MacCyrillic",
			"MacDingbat",
			"MacGreek",
			"MacHebrew",
			"MacIceland",
			"MacCentralEurope",
			"MacRoman",
			"MacRomania",
			"MacSymbol",
			"MacThai",
			"MacTurkish",
			"MacUkraine",
			"Cp437",
			"Cp863",
			"Cp861",
			"Cp850",
			"Cp852",
			"Cp865",
			"Cp868",
			"Cp860",
			"Cp866",
			"Cp864",
			"Cp775",
			"Cp737",
			"Cp862",
			"KOI8-R",
			"TIS-620",
			"UTF-8",
			"UTF-16",
			"UTF-16BE",
			"UTF-16LE",
			"UnicodeBig",
			"UnicodeLittle",
			"Cp037",
			"windows-1256",
			"windows-1257",
			"windows-1250",
			"windows-1251",
			"windows-1253",
			"windows-1255",
			"windows-1252",
			"MS874",
			"windows-1254",
			"windows-1258",
			};
			for (int i_0 = 0; i_0 < enumeration_0.length; ++i_0) {
				if (enumeration_0[i_0].equals(getDefaultEncoding())) {
					restrictionFailure = false;
					break;
				}
			}
			if (restrictionFailure == false) {
				// A match in the first list is recorded in restrictionPassed, which the search of
				// the second list cannot undo.
				restrictionPassed = true;
			}
			// CJK (Chinese, Japanese, Korean) encodings
			restrictionFailure = true;
			// After the flag is reset, this second list is searched the same way, so a name found
			// only here, such as Shift_JIS, still passes.
			String[] enumeration_0_0 = {
			"Cp933",
			"Cp970",
			"EUC-KR",
			"ISO-2022-KR",
			"Cp950",
			"Cp949",
			"Cp935",
			"EUC-CN",
			"GB18030",
			"GBK",
			"ISO-2022-CN-GB",
			"Cp937",
			"EUC-TW",
			"ISO-2022-CN-CNS",
			"Big5",
			"Big5-HKSCS",
			"Big5_Solaris",
			"windows-31j",
			"windows-949",
			"windows-936",
			"windows-950",
			"ISO-2022-CN",
			"ISO-2022-JP",
			"Shift_JIS",
			"Cp1381",
			"Cp1383",
			"Cp33722",
			"Cp33722",
			"Cp930",
			"Cp939",
			"Cp942",
			"Cp942C",
			"Cp943",
			"Cp943C",
			"Cp948",
			"Cp949C",
			"Cp964",
			"Cp970",
			"JISAutoDetect",
			"Johab",
			"EUC-JP",
			"EUC-JP-LINUX",
			"EUC-JP-SOLARIS",
			};
			for (int i_0_0 = 0; i_0_0 < enumeration_0_0.length; ++i_0_0) {
				if (enumeration_0_0[i_0_0].equals(getDefaultEncoding())) {
					restrictionFailure = false;
					break;
				}
			}
			if (restrictionFailure == false) {
				restrictionPassed = true;
			}
			// The encoding is rejected only when neither list matched, and this is reported as a
			// failure of all restrictions.
			if (restrictionPassed == false) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getDefaultEncoding()", org.netbeans.modules.schema2beans.ValidateException.FailureType.ALL_RESTRICTIONS, "defaultEncoding", this);	// NOI18N
			}
		}
	}

	/**
	 * Dumps the contents of this bean into the supplied buffer.
	 */
	public void dump(StringBuffer str, String indent){
		String s;
		// The two string properties use the same layout as the other beans, with angle brackets
		// and the text null when unset.
		str.append(indent);
		str.append(PATTERN);
		str.append(indent+"\t");
		str.append("<");
		s = (getPattern() == null) ? "null" : getPattern().toString();
		str.append(s==null?s:s.trim());
		str.append(">\n");
		this.dumpAttributes(PATTERN, 0, str, indent);

		str.append(indent);
		str.append(DEFAULT_ENCODING);
		str.append(indent+"\t");
		str.append("<");
		s = (getDefaultEncoding() == null) ? "null" : getDefaultEncoding().toString();
		str.append(s==null?s:s.trim());
		str.append(">\n");
		this.dumpAttributes(DEFAULT_ENCODING, 0, str, indent);

		str.append(indent);
		str.append(INCLUDE_SUBDIRECTORIES);
		str.append(indent+"\t");
		// Written bare through isIncludeSubdirectories, without angle brackets or a trailing
		// newline, so an unset flag shows its fallback value rather than null.
		str.append(isIncludeSubdirectories()?"true":"false");
		this.dumpAttributes(INCLUDE_SUBDIRECTORIES, 0, str, indent);

	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("AddDocumentsType\n");
		// The newline-led indent puts each property on its own line, two spaces in, below the
		// header.
		this.dump(str, "\n  ");
		return str.toString();
	}
}
