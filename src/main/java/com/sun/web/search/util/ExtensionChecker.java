package com.sun.web.search.util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * This class checks the file extension
 *
 */
public class ExtensionChecker {

    private HashSet extensions;

    /**
     * Constructor. Takes in a parameter of extensionList, which are a String
     * of extensions separated by ",". They are stored in upper case.
     *
     */
    public ExtensionChecker(String extensionList) {
        // A null or empty list gives a checker that matches nothing until addExtension is called.
        this.extensions = new HashSet();
        if (extensionList == null || extensionList.equals("")) {
            return;
        }
        // Stored in upper case so matching ignores case; tokens are not trimmed, so "htm, pdf"
        // stores " PDF".
        extensionList = extensionList.toUpperCase();
        StringTokenizer st = new StringTokenizer(extensionList, ",");
        while(st.hasMoreElements()) {
            this.extensions.add(st.nextElement());
        }
    }

    public void addExtension(String ext) {
        // Added as given, without upper-casing, so a lower-case extension here never matches.
        this.extensions.add(ext);
    }

    public boolean checkExtension(String name) {
        Iterator iter = extensions.iterator();
        while (iter.hasNext()) {
            String ext = (String) iter.next();
            // Requires a dot before the extension: "file.pdf" matches PDF, "filepdf" does not.
            if (name.toUpperCase().endsWith("." + ext)) {
                return true;
            }
        }
        return false;
    }
}
