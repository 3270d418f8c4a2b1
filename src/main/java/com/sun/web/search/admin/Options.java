/*
 * Holds one shared set of parsed command settings for the whole process. getInstance lazily
 * creates the single object, the parser fills it through the package-private setters, and
 * SearchAdmin reads it through the public getters. Because it is a singleton, a second parse in
 * the same process starts from whatever values the first one left behind.
 */
package com.sun.web.search.admin;

public class Options {
    /**
     * NONE, INVALID_TYPE and INVALID all equal -1, the same as the initial _action value; real
     * action codes are 1 to 3.
     */
    static int INVALID_TYPE = -1;
    static int NONE = INVALID_TYPE;
    static final int ADDDOCS = 1;
    static final int REMOVEDOCS = 2;
    static final int REINDEX = 3;
    static final int INVALID = -1;

    private static Options options = null;
    private int _action = -1;
    private String _instanceId = null;
    private String _vsId = null;
    private String _collectionName = null;
    private String _pattern = null;
    private String _encoding = null;
    /**
     * Starts as true, so adddocs passes true to addDirectory unless -recursive is given.
     */
    private boolean _recursive = true;
    private String _enabled = null;
    private String _uid = null;

    private Options() {}

    /**
     * Synchronized so that concurrent first calls still create only one instance; every later call
     * returns that same object.
     */
    public static synchronized Options getInstance() {
        if (options == null) {
            options = new Options();
        }
        return options;
    }

    void setAction(int action) {
        _action = action;
    }
    
    void setInstanceId(String value) {
        _instanceId = value;
    }

    void setVsId(String vsId) {
        _vsId = vsId;
    }

    void setCollectionName(String name) {
        _collectionName = name;
    }

    /**
     * Boolean.valueOf yields true only for "true" ignoring case; "yes", "1" or null all give
     * false.
     */
    void setRecursive(String value) {
        _recursive = Boolean.valueOf(value).booleanValue();
    }

    void setEnabled(String value) {
        _enabled = value;
    }

    void setPattern(String value) {
        _pattern = value;
    }

    void setEncoding(String value) {
        _encoding = value;
    }

    void setUserId(String value) {
        _uid = value;
    }

    public int getAction() {
        return _action;
    }
    
    public String getInstanceId() {
        return _instanceId;
    }

    public String getVsId() {
        return _vsId;
    }

    public String getCollectionName() {
        return _collectionName;
    }

    public boolean getRecursive() {
        return _recursive;
    }

    public String getEnabled() {
        return _enabled;
    }

    public String getPattern() {
        return _pattern;
    }

    public String getEncoding() {
        return _encoding;
    }

    public String getUserId() {
        return _uid;
    }
}
