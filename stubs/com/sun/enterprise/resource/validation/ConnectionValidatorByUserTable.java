/*
 * Stand-in for the application server's "table" connection validator
 * (com.sun.enterprise.resource.validation.ConnectionValidatorByUserTable), which cannot be had:
 * the connection is valid when a query on the configured table runs.
 */
package com.sun.enterprise.resource.validation;

import com.sun.enterprise.resource.ResourceHandle;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class ConnectionValidatorByUserTable implements ConnectionValidator {

    private final String query;

    public ConnectionValidatorByUserTable(String tableName) {
        query = "SELECT COUNT(*) FROM " + tableName;
    }

    public boolean isValid(ResourceHandle handle) {
        Statement stmt = null;
        try {
            Connection con = (Connection) handle.getResource();
            stmt = con.createStatement();
            ResultSet rs = stmt.executeQuery(query);
            rs.close();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    // the answer is already known
                }
            }
        }
    }
}
