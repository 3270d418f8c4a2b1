package com.sun.web.search.taglibs.util;

import java.text.DateFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.jsp.PageContext;

/**
 * This class implements methods for accessing the Locale and
 * Resource Bundle objects that match the locales of the request.
 * The bundle and the date format are cached in the page context.
 **/

public class ResourceUtil {

    // Name of resource bundle prefix.
    private static String basename = "com.sun.web.search.taglibs.resources.messages";

    // Names of the attributes stored in the page context.
    private static String L10NBUNDLE   = "com.sun.web.search.taglibs.l10nBundle";
    private static String L10NDATEFORMAT = "com.sun.web.search.taglibs.l10nDateFormat";

// --------------------------------------------------
// ----- PUBLIC FUNCTIONS --- //
// ---------------------------//


    public static DateFormat getLocalizedDateFormat(PageContext pc) {

        // The cache sits in page scope, so the format is built at most once per page and rebuilt
        // on every request.
        DateFormat df = (DateFormat) pc.getAttribute(L10NDATEFORMAT);

        if (null == df) {
            // Get localized bundle for the request locales
            ResourceBundle rb = ResourceUtil.getPCResourceBundle(pc);
            if (null != rb) {
                // Uses a medium date and a long time style in the locale of the bundle that was
                // chosen, so dates follow the language used for the messages.
                df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                        DateFormat.LONG, rb.getLocale() );
            } else {
                // Default to English
                df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                        DateFormat.LONG, Locale.ENGLISH );
            }
            pc.setAttribute(L10NDATEFORMAT, df);
        }

        return df;
    }

    /**
     * Simple Localization convenience method.  Returns a string that is
     * a localized representation of the key.  If no localized string can
     * be found, the unlocalized 'key' is returned.
     **/
    public static String getLocalizedString(String key, PageContext pc)
    {
        String str = null;
        ResourceBundle rb = ResourceUtil.getPCResourceBundle(pc);

        if (null != rb) {
            try {
                str = rb.getString(key);
            } catch ( MissingResourceException ex ) {}
        }

        return (null == str) ? key : str;
    }

    /**
     * Get a resource bundle based on the request's Locale list.
     * A ResourceBundle previously stored in the page context is returned
     * first. Otherwise the ResourceBundle of the best Locale match from the
     * request list is returned, if found, or else a ResourceBundle in the
     * default locale.
     * If no ResourceBundle is found a null is returned.
     * @return ResourceBundle for the matched locale found in the request,
     *         or one of the defaults.
     **/
    public static ResourceBundle getPCResourceBundle(PageContext pc)
    {
        ResourceBundle bundle = null;

        // Is there a ResourceBundle previously set in the page context.. use that one.
        bundle = (ResourceBundle) pc.getAttribute(L10NBUNDLE);
        // A cached value is reused only when it is non-null; a null result is stored but looked up
        // again on the next call.
        if (null != bundle) {
            return bundle;
        }

        // We did not find a bundle... search the request locale information
        java.util.Enumeration pcLocales = pc.getRequest().getLocales();
        // Locales are tried in the request's order, the client's preferred one first.
        if (null != pcLocales) {
            bundle = getBundle(pcLocales);
        }

        // Still nothing, okay go for default.
        if (null == bundle) {
            try {
                bundle = ResourceBundle.getBundle(ResourceUtil.basename, new Locale("", ""));
            } catch ( MissingResourceException ex ) {}
        }

        // Set the bundle in the page context
        pc.setAttribute(L10NBUNDLE, bundle);
        return bundle;
    }

// --------------------------------------------------
// ------- PRIVATE FUNCTIONS     //
// --------------------------------------------------


  /**
   * Get a resource bundle based on the Locale list. The passed locale list
   * in the pcLocales parameter are matched (on a best match basis) against
   * the available locales in the resource bundle.
   *
   * @param pcLocales Enumeration of java.util.Locale objects
   * @return ResourceBundle best match resource bundle
   */
  private static ResourceBundle getBundle(Enumeration pcLocales)
  {
    ResourceBundle bundle=null;
    // For each servlet-locale find a match if possible
    for(; pcLocales.hasMoreElements();) {
      Locale locale = (Locale) pcLocales.nextElement();
      bundle = findMatch(locale);
      if (bundle != null)
        break;
    }

    return bundle;
  }


  /**
   * Attempt to find a match for the 'locale' param from among the list
   * of all available locales in the bundle resource.
   *
   * @param locale java.util.Locale object
   * @return ResourceBundle best match resource bundle
   */
  private static ResourceBundle findMatch(Locale locale)
  {
    ResourceBundle match = null;

    try {
      // Uses the context class loader so the bundles are found in the web application's classpath.
      ResourceBundle rb = ResourceBundle.getBundle(ResourceUtil.basename, locale,
                Thread.currentThread().getContextClassLoader());
      Locale bundleLocale = rb.getLocale();

      // Test 1: Locale match check
      if (locale.equals(bundleLocale))
        match = rb;
      else
        // Test 2: Language match check
        if (locale.getLanguage().equals(bundleLocale.getLanguage()) &&
            (("".equals(bundleLocale.getCountry()) ||
             (locale.getCountry().equals(bundleLocale.getCountry()))))) {
          match = rb;
        }
    } catch (MissingResourceException mre ) {}

    return match;
  }

}
