/*
 * Base for command-line parsers. It maps the first argument to an Options action code held in
 * _action, writes switch values into the shared _options through setValue, keyed by the int
 * constants below, and checks the required fields with isInputComplete. A subclass's parse must
 * call getAction first, then assign _options, then call setValue for each switch, and only then
 * call isInputComplete, because both later steps depend on _action and _options being set.
 */
package com.sun.web.search.admin;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

abstract class CommandParser {
    /**
     * Keys passed to setValue to choose which Options field a switch value fills; subclasses map
     * switch names to these numbers.
     */
    protected static final int INSTANCEID   = 0;
    protected static final int VSID         = 1;
    protected static final int COLLNAME     = 2;    
    protected static final int RECURSIVE    = 8;
    protected static final int PATTERN      = 9;
    protected static final int ENCODING     = 10;
    protected static final int ENABLED      = 12;
    protected static final int UID          = 13;

    class CannotHandleException extends Exception {
        CannotHandleException(String message) {
            super(message);
        }
        CannotHandleException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    class ParserErrorException extends Exception {
        ParserErrorException(String message) {
            super(message);
        }
        ParserErrorException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Action names accepted as the first argument, each paired with the Options action code it
     * selects. Matching is exact and case-sensitive, so "AddDocs" is rejected.
     */
    private static final Object[][] _action_map = {
        { "adddocs", new Integer(Options.ADDDOCS)},
        { "reindexcoll", new Integer(Options.REINDEX)},
        { "removedocs", new Integer(Options.REMOVEDOCS)},
    };

    /**
     * Starts as Options.NONE (-1). It is read by isInputComplete and by subclasses when they pick
     * the action-specific switches.
     */
    protected int _action = Options.NONE;
    /**
     * Subclasses must assign this before calling setValue, which dereferences it. isInputComplete
     * returns false while it is null.
     */
    protected Options _options = null;

    public abstract Options parse(String[] args) 
                                    throws CannotHandleException, 
                                           ParserErrorException;

    /**
     * The code is stored in _action before it is tested, so an unknown name leaves _action at -1
     * when the exception is thrown.
     */
    protected void getAction(String actionName) throws ParserErrorException {
        if ((_action = checkAction(actionName)) == -1) {
            System.err.println("Invalid action.");
            throw new ParserErrorException("Invalid action.");
        } 
    }

    /**
     * Linear scan of the action map that returns the paired code, or -1 when no name matches; a
     * null name throws NullPointerException from equals.
     */
    private int checkAction(String actionName) {
        for (int i = 0; i < _action_map.length; i++) {
            if (actionName.equals((String)_action_map[i][0])) {
               return ((Integer)_action_map[i][1]).intValue();
            }
        }
        return -1;
    }

    /**
     * Unknown keys fall to the default branch and are ignored. The RECURSIVE value is converted by
     * Options, so anything other than "true" in any letter case becomes false.
     */
    protected void setValue(int key, String value) {

        switch(key) {
            case INSTANCEID:
                _options.setInstanceId(value);
                break;
            case UID:
                _options.setUserId(value);
                break;
            case VSID:
                _options.setVsId(value);
                break;
            case COLLNAME:
                _options.setCollectionName(value);
                break;
            case RECURSIVE:
                _options.setRecursive(value);
                break;
            case PATTERN:
                _options.setPattern(value);
                break;
            case ENCODING:
                _options.setEncoding(value);
                break;
            case ENABLED:
                _options.setEnabled(value);
                break;
            default:
                break;
        }
    }

    /**
     * Instance id, virtual-server id and collection name are required for every action; adddocs
     * and removedocs also need a pattern, and reindexcoll needs nothing more. For example,
     * "removedocs -instance a -vs b -collection c" fails here because the pattern is still null.
     */
    protected boolean isInputComplete() {
        if (_options == null) return false;
        if ((_options.getInstanceId() == null) || 
            (_options.getVsId() == null)) {
                return false;
            }
        if (_options.getCollectionName() == null) return false;
        switch (_action) {
            case Options.ADDDOCS:
                if (_options.getPattern() == null) return false;
                break;
            case Options.REMOVEDOCS:
                if (_options.getPattern() == null) return false;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Decodes with UTF-8; if that charset is reported unsupported, the input is returned
     * unchanged.
     */
    private String URLDecode(String valueString) {
        String value = null;

        try {
            value = URLDecoder.decode(valueString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            value = valueString;
        }
        return value;
    }
}
