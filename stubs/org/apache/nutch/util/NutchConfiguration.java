/*
 * Stand-in for Nutch's NutchConfiguration: no served Nutch release has the API HTMLConverter
 * calls, so the parsing it stood for is done by Apache Tika (see ParseUtil).
 */
package org.apache.nutch.util;

import org.apache.hadoop.conf.Configuration;

public class NutchConfiguration {

    /**
     * Nutch's create() also loads nutch-default.xml and nutch-site.xml, but this one does not.
     */
    public static Configuration create() {
        return new Configuration();
    }
}
