package com.sun.appserv.security;

import java.security.BasicPermission;

/**
 * This class is used to define the permissions that a user with a particular
 * set of principals has for programmatic login.
 */ 

public class ProgrammaticLoginPermission extends BasicPermission {
    
    /** 
     * Creates a new ProgrammaticLoginPermission with the specified name.
     * The name is the name of the permission.
     *
     * @param name Permission name.
     */
    public ProgrammaticLoginPermission(String name) {
        // BasicPermission takes its behaviour from the name; a null name throws
        // NullPointerException and an empty one throws IllegalArgumentException.
        super(name);
    }

}
