/*
 * Stand-in for the application server's JDBC connection validation interface
 * (com.sun.enterprise.resource.validation.ConnectionValidator), which cannot be had. A validator
 * checks the physical connection of a pooled handle before the pool hands it out.
 */
package com.sun.enterprise.resource.validation;

import com.sun.enterprise.resource.ResourceHandle;

public interface ConnectionValidator {

    /**
     * True when the physical connection of the handle still works; any failure makes it false.
     */
    boolean isValid(ResourceHandle handle);
}
