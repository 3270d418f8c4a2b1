package com.sun.web.search.index;

import com.sun.web.search.util.ShexpUtil;

/**
 * Filters to include files simply on the basis of name. Can be used
 * to specify the specific set of files for indexing or the indexed set
 * to be modified in some way.
 */
public class ShellExpressionFileFilter implements FileFilter {
    private String pattern;

    /**
     * Construct a new ShellExpressionFileFilter.
     *
     * @param filePattern pattern used to filter a filepath. Metacharacters can
     * be used.
     * @param docroot root of the directory tree to search
     */
    public ShellExpressionFileFilter(String filePattern, String docroot) {
	// The prefix check ignores case; otherwise the pattern is made relative to docroot with a
	// slash.
	if (filePattern.toLowerCase().startsWith(docroot.toLowerCase())) {
	    // assume fully qualified path
	    pattern = filePattern;
        } else {
	    pattern = docroot + "/" + filePattern;
        }
    }

    /**
     * Returns true if filename is accepted by the filter.
    */
    public boolean accept(String name) {
	if (name == null) {
	     return false;
	} else if (pattern == null) {
	    // Unreachable after construction, since the pattern is always assigned.
	    return true;
        } else {
  	    // shell expression match
	    return ShexpUtil.match(name, pattern); 
	}
    }
}
