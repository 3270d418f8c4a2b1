/*
 * Accepts a file name when an ExtensionChecker built from the extension spec accepts it. The
 * no-argument constructor builds the checker from a null spec, and setExtensions replaces the
 * checker.
 */
package com.sun.web.search.index;

import com.sun.web.search.util.ExtensionChecker;

public class ExtensionFileFilter implements FileFilter {
    private ExtensionChecker _extensions = null;
    
    public ExtensionFileFilter() {
        setExtensions(null);
    }

    public ExtensionFileFilter(String extensionsSpec) {
        setExtensions(extensionsSpec);
    }

    public void setExtensions(String spec) {
        _extensions = new ExtensionChecker(spec);
    }

    public boolean accept(String filename) {
	return _extensions.checkExtension(filename);
    }
}
