/*
 * Raised when a requested virtual server id has no match, as init() in SearchConfig does; each
 * constructor passes its arguments straight to the superclass.
 */
package com.sun.web.search.util;

import com.sun.web.search.admin.SearchAdminException;

/**
 * Thrown when a virtual server does not exist.
 */    
public class VSNotFoundException extends SearchAdminException {

    public VSNotFoundException(String message) {
        super(message);
    }

    public VSNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public VSNotFoundException(Throwable cause) {
        super(cause);
    }
    
}
