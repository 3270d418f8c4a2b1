package com.sun.web.search.taglibs.util;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Manage a set of Strings for international messages.
 * 
 */

public class LocalStrings {
	private static final String LSTRING_FILE_NAME = "LogStrings";

	private static Hashtable sPackage2Strings = new Hashtable();

	protected ResourceBundle mRb;

	public static LocalStrings getSearchLogger() {
		// This resolves to the package "com.sun.webserver.logging.enterprise.system.core.search".
		return getLocalStringsForPackage("javax.enterprise.system.core.search".replaceFirst("javax.", "com.sun.webserver.logging."));
	}

	public static LocalStrings getSearchLogger(Enumeration pCLocales) {
		return getLocalStringsForPackage("javax.enterprise.system.core.search".replaceFirst("javax.", "com.sun.webserver.logging."),
				pCLocales);
	}

	public static LocalStrings getLocalStringsForPackage(String pkg) {
		return getLocalStringsForPackage(pkg, null);
	}

	/**
	 * The cache is keyed by package alone. Whichever locale set loads first is reused for all
	 * later calls, and pcLocales is ignored once an entry exists.
	 */
	public static LocalStrings getLocalStringsForPackage(String pkg, Enumeration pcLocales) {
		LocalStrings strings = (LocalStrings) sPackage2Strings.get(pkg);

		String stringsPackage = pkg + "." + LSTRING_FILE_NAME;

		if (null == strings) {
			ResourceBundle rb = null;

			if (pcLocales == null) {
				// Use the default locale
				rb = ResourceBundle.getBundle(stringsPackage);
			} else {
				// Use the ProtectionContext locales in 'pcLocales'
				rb = getPCResourceBundle(stringsPackage, pcLocales);
			}

			if (null != rb) {
				strings = new LocalStrings(rb);
				sPackage2Strings.put(pkg, strings);
			}
		}

		return strings;
	}

	public static LocalStrings getLocalStrings(Class ref) {
		return getLocalStrings(ref, null);
	}

	public static LocalStrings getLocalStrings(Class ref, Enumeration pCLocales) {
		String pkg = "";
		String className = ref.getName();
		int lastDot = className.lastIndexOf('.');
		// For a class in the default package, pkg stays "", and the bundle name becomes
		// ".LogStrings".
		if (lastDot > 0) {
			pkg = className.substring(0, lastDot);
		}
		return getLocalStringsForPackage(pkg, pCLocales);
	}

	public LocalStrings(ResourceBundle rb) {
		mRb = rb;
	}

	public String getStr(String key) {
		String s = null;
		if (null != mRb) {
			try {
				s = mRb.getString(key);
			} catch (MissingResourceException ex) {
			}
		}
		// A missing bundle or key gives back the key itself, so callers always get a non-null
		// string.
		return (null == s) ? key : s;
	}

	public String getFormated(String key, Object[] args) {
		return MessageFormat.format(getStr(key), args);
	}

	public String getFormated(String key, Object p0) {
		return getFormated(key, new Object[] { p0 });
	}

	public String getFormated(String key, Object p0, Object p1) {
		return getFormated(key, new Object[] { p0, p1 });
	}

	public String getFormated(String key, Object p0, Object p1, Object p2) {
		return getFormated(key, new Object[] { p0, p1, p2 });
	}

	public String getFormated(String key, Object p0, Object p1, Object p2, Object p3) {
		return getFormated(key, new Object[] { p0, p1, p2, p3 });
	}

	/**
	 * Get a resource bundle based on the ProtectionContext's Locale list. The
	 * passed locale list in the pcLocales parameter are matched (on a best match
	 * basis) against the available locales in the resource bundle.
	 * 
	 * @param pcLocales
	 *            Enumeration of java.util.Locale objects
	 * @return ResourceBundle best match resource bundle
	 */
	public static ResourceBundle getPCResourceBundle(String stringsPackage, Enumeration pcLocales) {
		ResourceBundle bundle = null;

		if (null != pcLocales) {
			// No default locale. Use the ProtectionContext locales in 'pcLocales'
			bundle = getBundle(stringsPackage, pcLocales);
		}

		if (null == bundle) {
			try {
				// An empty Locale asks for the base bundle, but getBundle may still fall back to
				// the JVM default locale's bundle.
				bundle = ResourceBundle.getBundle(stringsPackage, new Locale("", ""));
			} catch (MissingResourceException ex) {
			}
		}

		return bundle;
	}

	/**
	 * Get a resource bundle based on the Locale list. The passed locale list
	 * in the cLocales parameter are matched (on a best match basis) against the
	 * available locales in the resource bundle.
	 * 
	 * @param cLocales
	 *            Enumeration of java.util.Locale objects
	 * @return ResourceBundle best match resource bundle
	 */
	private static ResourceBundle getBundle(String stringsPackage, Enumeration cLocales) {
		ResourceBundle bundle = null;

		// For each servlet-locale find a match if possible
		for (; cLocales.hasMoreElements();) {
			Locale locale = (Locale) cLocales.nextElement();
			bundle = findMatch(stringsPackage, locale);
			if (bundle != null)
				break;
		}

		return bundle;
	}

	/**
	 * Attempt to find a match for the 'locale' param from among the list of all
	 * available locales in the bundle resource.
	 * 
	 * @param locale
	 *            java.util.Locale object
	 * @return ResourceBundle best match resource bundle
	 */
	private static ResourceBundle findMatch(String stringsPackage, Locale locale) {
		ResourceBundle match = null;

		try {
			ResourceBundle rb = ResourceBundle.getBundle(stringsPackage, locale, Thread.currentThread().getContextClassLoader());
			Locale bundleLocale = rb.getLocale();

			// Test 1: Locale match check
			if (locale.equals(bundleLocale))
				match = rb;
			// Test 2: Language match check
			else if (locale.getLanguage().equals(bundleLocale.getLanguage())
					&& ("".equals(bundleLocale.getCountry()) || locale.getCountry().equals(bundleLocale.getCountry())))
				match = rb;
		} catch (MissingResourceException mre) {
		}

		return match;
	}

}
