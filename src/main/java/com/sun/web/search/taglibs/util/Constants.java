package com.sun.web.search.taglibs.util;

import java.util.HashMap;

/**
 * A Singlenton holding the constants.
 */
public class Constants {

	/**
	 * Lazily created without synchronization, so concurrent first calls may each build an
	 * instance; every instance holds the same defaults.
	 */
	private static Constants instance;

	private HashMap defValues = new HashMap();

	public static Constants getInstance() {
		if (instance == null) {
			instance = new Constants();
		}
		return instance;
	}

	private Constants() {
		defValues.put(CSSCLASS, "body");
		defValues.put(NAME_FORM, "searchForm");
		defValues.put(NAME_STARTINDEX, "si");
		defValues.put(VALUE_STARTINDEX, "1");
		defValues.put(NAME_NUMBERSHOWN, "ns");
		defValues.put(VALUE_NUMBERSHOWN, "10");
		defValues.put(NAME_SORT, "st");
		defValues.put(VALUE_SORT, "relevance");
		defValues.put(NAME_COLLECTION, "c");
		defValues.put(TYPE_COLLECTION, ELEMTYPE_CHECKBOX);
		defValues.put(NAME_QUERYTEXT, "qt");
		defValues.put(NAME_SUBMITBUTTON, "sb");
	}

	public String getDefValue(String attr) {
		// With no registered default the key itself comes back, for example getDefValue("x")
		// returns "x" and never null.
		return (defValues.get(attr) != null ? (String) defValues.get(attr) : attr);
	}

	// Tag attribute constants
	/**
	 * The package name in which default taglibs resources are contained.
	 */
	public static final String PACKAGE_ROOT = "com.sun.web.search.taglibs.";

	/**
	 * Keys for property names and default values
	 */
	public static final String CSSCLASS = PACKAGE_ROOT + "cssclass";
	public static final String NAME_FORM = PACKAGE_ROOT + "formName";
	public static final String NAME_STARTINDEX = PACKAGE_ROOT + "siName";
	public static final String VALUE_STARTINDEX = PACKAGE_ROOT + "siValue";
	public static final String NAME_NUMBERSHOWN = PACKAGE_ROOT + "nsName";
	public static final String VALUE_NUMBERSHOWN = PACKAGE_ROOT + "nsValue";
	public static final String NAME_SORT = PACKAGE_ROOT + "stName";
	public static final String VALUE_SORT = PACKAGE_ROOT + "stValue";
	public static final String NAME_COLLECTION = PACKAGE_ROOT + "collName";
	public static final String TYPE_COLLECTION = PACKAGE_ROOT + "collType";
	public static final String NAME_QUERYTEXT = PACKAGE_ROOT + "qtName";
	/**
	 * Key for the submit button name default, distinct from NAME_SORT.
	 */
	public static final String NAME_SUBMITBUTTON = PACKAGE_ROOT + "sbName";
	/**
	 * Constants beginning with "ELEMTYPE" are form element types
	 */
	public static final String ELEMTYPE_TEXT = "text";
	public static final String ELEMTYPE_SELECT = "select";
	public static final String ELEMTYPE_CHECKBOX = "checkbox";
	public static final String ELEMTYPE_RADIO = "radio";
	public static final String ELEMTYPE_TEXTAREA = "textarea";
	/**
	 * Constants beginning with "FA" are util stuff for form validation...
	 */
	public static final String FA_SUCCESS = PACKAGE_ROOT + "success_";
	public static final String FA_ELEMS = PACKAGE_ROOT + "elems_";
	/**
	 * This has no PACKAGE_ROOT prefix.
	 */
	public static final String FA_REQUIRED = "_required";

	// Region identifiers
	public final static String COLL_INFO = PACKAGE_ROOT + "coll_info";

	// Util constans
	public final static String SEARCHBEAN = PACKAGE_ROOT + "searchbean";
	public final static String SEARCH_RESULT = PACKAGE_ROOT + "results_";
	public final static String SEARCH_RESULTCOUNT = PACKAGE_ROOT + "count_";

	/**
	 * Those strings are keys for both Web Container default logger and the
	 * localizable Search tag library strings. Make sure that LogStings file
	 * contains localized strings and Keys for everyone of them (en locale is
	 * the default one).
	 */

	// Query argument text predicate.
	public final static String ERR_ARGU_QUERY = "search.taglibs.ARGU_QUERY";

	// Some common Exceptions.
	public static final String IO_ERROR = "search.taglibs.IOError";

	// Error strings for reflection mechanism
	public final static String NO_GET_PROPERTY_METHOD = "search.taglibs.NO_GET_PROPERTY_METHOD";
	public final static String NO_SET_PROPERTY_METHOD = "search.taglibs.NO_SET_PROPERTY_METHOD";
	public final static String CANNOT_ACCESS_FIELD = "search.taglibs.CANNOT_ACCESS_FIELD";

	// Error string in case of illegal value specified for initialization
	public final static String SCOPE_ILLEGAL = "search.taglibs.illegalScope";

	// Reflection error strings
	public final static String REFL_OBJECT_EXCEPTION = "search.taglibs.REFL_OBJECT_EXCEPTION";
	public final static String REFL_ILLEGAL_METHOD_ACCESS = "search.taglibs.REFL_ILLEGAL_METHOD_ACCESS";
	public final static String REFL_INTEROSPECTION_FAILED = "search.taglibs.REFL_INTEROSPECTION_FAILED";
	public final static String REFL_NO_METHOD_FOR_PROPERTY = "search.taglibs.REFL_NO_METHOD_FOR_PROPERTY";

	public final static String NO_SUCH_OBJECT = "search.taglibs.NO_SUCH_OBJECT";
	public final static String NO_SUCH_SCOPE = "search.taglibs.NO_SUCH_SCOPE";
	public final static String NO_SUCH_PROPERTY = "search.taglibs.NO_SUCH_PROPERTY";

}
