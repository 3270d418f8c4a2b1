package com.meltatra.server.http.util;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the plain files whose names read prefix, anything, suffix, ext. A null part is not
 * checked. FileStore uses (null, "-timeout", ".iws"), which accepts "abc-timeout.iws" but not
 * "abc.iws".
 */
public class FileFilterImpl implements FileFilter {

    private String _prefix;
    private String _end;

    public FileFilterImpl(String prefix, String suffix, String ext) {
        _prefix = (prefix == null) ? "" : prefix;
        // Suffix and ext are joined, so the name must end with both together.
        _end = ((suffix == null) ? "" : suffix) + ((ext == null) ? "" : ext);
    }

    public boolean accept(File f) {
        String name = f.getName();
        // The length check keeps prefix and end from overlapping: with prefix "ab" and end "bc",
        // "abc" is rejected. isFile goes last so the disk is read only for names that match.
        return name.length() >= _prefix.length() + _end.length()
            && name.startsWith(_prefix) && name.endsWith(_end) && f.isFile();
    }
}
