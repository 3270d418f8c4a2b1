/*
 * Stand-in for the application server's "auto-commit" connection validator
 * (com.sun.enterprise.resource.validation.ConnectionValidatorByAutoCommit), which cannot be had:
 * the connection is valid when it is open and its auto-commit mode can be read and set back.
 */
package com.sun.enterprise.resource.validation;

import com.sun.enterprise.resource.ResourceHandle;

import java.sql.Connection;

public class ConnectionValidatorByAutoCommit implements ConnectionValidator {

    public boolean isValid(ResourceHandle handle) {
        try {
            Connection con = (Connection) handle.getResource();
            if (con.isClosed()) {
                return false;
            }
            con.setAutoCommit(con.getAutoCommit());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
