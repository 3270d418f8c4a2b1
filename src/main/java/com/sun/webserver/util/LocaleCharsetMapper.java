package com.sun.webserver.util;

import com.sun.webserver.config.sunwebbeans.LocaleCharsetMap;

import org.apache.catalina.util.CharsetMapper;

/**
 * Tomcat's locale to charset mapper with the locale-charset-map entries of a module's
 * sun-web.xml added on top of the default mappings. An entry's locale is "language" or
 * "language_country" ("en", "ja_JP"); "-" is accepted in place of "_". Entries without a locale
 * or a charset are skipped, and a later entry for the same locale wins.
 */
public class LocaleCharsetMapper extends CharsetMapper {

    /**
     * @param maps the module's entries; null or empty keeps the default mappings only
     */
    public LocaleCharsetMapper(LocaleCharsetMap[] maps) {
        // The default mappings are loaded first, so these entries are added on top of them.
        super();
        if (maps == null) {
            return;
        }
        for (int i = 0; i < maps.length; i++) {
            if (maps[i] == null) {
                continue;
            }
            String locale = maps[i].getLocale();
            String charset = maps[i].getCharset();
            if (locale == null || charset == null) {
                continue;
            }
            // "ja-JP" and "ja_JP" give the same key. Blanks around a value are dropped.
            locale = locale.trim().replace('-', '_');
            charset = charset.trim();
            // A locale or charset made only of blanks is empty after trimming and is skipped.
            if (locale.length() > 0 && charset.length() > 0) {
                addCharsetMappingFromDeploymentDescriptor(locale, charset);
            }
        }
    }
}
