/*
 * Search properties that start from the search.properties resource found beside this class, then
 * gain default field entries and values merged in from other Properties objects.
 */
package com.sun.web.search.util;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

public class SearchProperties extends Properties {
    // Default constructor.
    public SearchProperties() {
        try {
            load(getClass().getResourceAsStream("search.properties"));
        } catch (IOException ie) {
            System.err.println("Could not load search properties.");
        }
    }
    
    public void addMetatagFields(String[] fieldInfo) {
        for (String s: fieldInfo) {
            addFieldInfo(s);
        }
    }
    
    public void addFieldInfo(String fld) {        
        // Defaults are added only when none of the three keys exist; if "title.type" is already
        // set, "title.indexed" and "title.tokenized" stay absent.
        if ((getProperty(fld + ".type") == null && 
            (getProperty(fld + ".indexed") == null && 
            getProperty(fld + ".tokenized") == null))) {
            
            put(fld + ".type", "String");
            put(fld + ".indexed", "true");
            put(fld + ".tokenized", "true");
        }
    }
    
    public void merge(Properties p) {
        if (p != null) {
            Enumeration e = p.propertyNames();
            while (e.hasMoreElements()) {
                String key = (String)e.nextElement();
                // Later values overwrite existing keys, and propertyNames() also yields keys held
                // in p's defaults.
                setProperty(key, p.getProperty(key));
            }
        }
    }    
}
