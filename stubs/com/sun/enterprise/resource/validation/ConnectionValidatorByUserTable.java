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

    /**
     * The table name can only be an SQL name (letters, digits, _, $, and . between parts); any
     * other name makes every connection invalid rather than reach the database.
     */
    public ConnectionValidatorByUserTable(String tableName) {
        String t = tableName.trim();
        query = t.matches("[A-Za-z_][A-Za-z0-9_$]*(\\.[A-Za-z_][A-Za-z0-9_$]*)*")
            ? "SELECT COUNT(*) FROM " + t : null;
    }

    public boolean isValid(ResourceHandle handle) {
        if (query == null) {
            return false;
        }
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
