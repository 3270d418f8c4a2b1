/*
 * Stand-in for the application server's "meta-data" connection validator
 * (com.sun.enterprise.resource.validation.ConnectionValidatorByMetaData), which cannot be had:
 * the connection is valid when the database's meta data can be read through it.
 */
package com.sun.enterprise.resource.validation;

import com.sun.enterprise.resource.ResourceHandle;

import java.sql.Connection;
import java.sql.ResultSet;

public class ConnectionValidatorByMetaData implements ConnectionValidator {

    public boolean isValid(ResourceHandle handle) {
        try {
            Connection con = (Connection) handle.getResource();
            // The catalog list is read from the database by most drivers (the table types, for
            // one, are often answered from the driver's own list).
            ResultSet rs = con.getMetaData().getCatalogs();
            rs.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
