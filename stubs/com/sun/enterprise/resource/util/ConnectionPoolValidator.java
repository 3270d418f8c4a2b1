/*
 * Stand-in for the application server's check of a JDBC connection pool declaration
 * (com.sun.enterprise.resource.util.ConnectionPoolValidator), which cannot be had. It rejects a
 * declaration the pool could not be built from.
 */
package com.sun.enterprise.resource.util;

import com.sun.enterprise.repository.JdbcConnectionPool;

public class ConnectionPoolValidator {

    /**
     * True when the pool has a name and a data source class, its sizes and times are whole
     * numbers, the maximum size is at least 1 and the steady size lies between 0 and the maximum.
     * A wrong validation setting is left to the pool, which turns validation off with a warning.
     */
    public static boolean validate(JdbcConnectionPool pool) {
        if (isEmpty(pool.getName()) || isEmpty(pool.getDatasourceClassname())) {
            return false;
        }
        int max;
        int steady;
        try {
            max = Integer.parseInt(pool.getMaxPoolSize());
            steady = Integer.parseInt(pool.getSteadyPoolSize());
            Integer.parseInt(pool.getMaxWaitTimeInMillis());
            Integer.parseInt(pool.getIdleTimeoutInSeconds());
        } catch (NumberFormatException e) {
            return false;
        }
        if (max < 1 || steady < 0 || steady > max) {
            return false;
        }
        return true;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
