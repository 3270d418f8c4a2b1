/*
 * Stand-in for the application server's JDBC connection pool descriptor
 * (com.sun.enterprise.repository.JdbcConnectionPool), which cannot be had. It holds the settings
 * of one jdbc-resource as strings, as the server configuration gives them, and builds the
 * driver's DataSource from the data source class and the resource's properties.
 */
package com.sun.enterprise.repository;

import com.sun.enterprise.util.Utility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.sql.DataSource;

public class JdbcConnectionPool {

    private final String name;
    /**
     * The loader current when the pool was declared (the server's common loader during
     * initialization); the data source class is loaded through it.
     */
    private final ClassLoader loader;

    private String datasourceClassname;
    private String maxPoolSize;
    private String steadyPoolSize;
    private String maxWaitTimeInMillis;
    private String idleTimeoutInSeconds;
    private String poolResizeQuantity;
    private boolean isConnectionValidationRequired;
    private String connectionValidationMethod;
    private String validationTableName;
    private boolean failAllConnections;
    private String transactionIsolationLevel;
    private boolean isIsolationLevelGuaranteed;
    // Nothing in the server configuration turns the periodic statistics dump on.
    private boolean perfMonitor = false;
    private int perfMonitorInterval = 0;
    private final List properties = new ArrayList();
    private final Set connectionProperties = new LinkedHashSet();

    public JdbcConnectionPool(String name) {
        this.name = name;
        this.loader = Thread.currentThread().getContextClassLoader();
    }

    public String getName() {
        return name;
    }

    public String getDatasourceClassname() {
        return datasourceClassname;
    }

    public void setDatasourceClassname(String className) {
        this.datasourceClassname = className;
    }

    public String getMaxPoolSize() {
        return maxPoolSize;
    }

    public void setMaxPoolSize(String size) {
        this.maxPoolSize = size;
    }

    public String getSteadyPoolSize() {
        return steadyPoolSize;
    }

    public void setSteadyPoolSize(String size) {
        this.steadyPoolSize = size;
    }

    public String getMaxWaitTimeInMillis() {
        return maxWaitTimeInMillis;
    }

    public void setMaxWaitTimeInMillis(String wait) {
        this.maxWaitTimeInMillis = wait;
    }

    public String getIdleTimeoutInSeconds() {
        return idleTimeoutInSeconds;
    }

    public void setIdleTimeoutInSeconds(String timeout) {
        this.idleTimeoutInSeconds = timeout;
    }

    public void setPoolResizeQuantity(String quantity) {
        this.poolResizeQuantity = quantity;
    }

    public boolean isIsConnectionValidationRequired() {
        return isConnectionValidationRequired;
    }

    public void setIsConnectionValidationRequired(boolean required) {
        this.isConnectionValidationRequired = required;
    }

    public String getConnectionValidationMethod() {
        return connectionValidationMethod;
    }

    public void setConnectionValidationMethod(String method) {
        this.connectionValidationMethod = method;
    }

    public String getValidationTableName() {
        return validationTableName;
    }

    public void setValidationTableName(String table) {
        this.validationTableName = table;
    }

    public boolean isFailAllConnections() {
        return failAllConnections;
    }

    public void setFailAllConnections(boolean failAll) {
        this.failAllConnections = failAll;
    }

    public String getTransactionIsolationLevel() {
        return transactionIsolationLevel;
    }

    public void setTransactionIsolationLevel(String level) {
        this.transactionIsolationLevel = level;
    }

    public boolean isIsolationLevelGuaranteed() {
        return isIsolationLevelGuaranteed;
    }

    public void setIsIsolationLevelGuaranteed(boolean guaranteed) {
        this.isIsolationLevelGuaranteed = guaranteed;
    }

    public boolean isPerfMonitor() {
        return perfMonitor;
    }

    public int getPerfMonitorInterval() {
        return perfMonitorInterval;
    }

    /**
     * A property of the data source; each is set on it through its setter.
     */
    public void addProperty(ResourcePropertyImpl property) {
        properties.add(property);
    }

    public void addConnectionProperty(ConnectionProperty property) {
        connectionProperties.add(property);
    }

    /**
     * The connection properties in the order they were added.
     */
    public Set getConnectionProperties() {
        return connectionProperties;
    }

    /**
     * The data source property "user", compared without case; null if none.
     */
    public String getUserName() {
        return getPropertyValue("user");
    }

    /**
     * The data source property "password", compared without case; null if none.
     */
    public String getPassword() {
        return getPropertyValue("password");
    }

    /**
     * Makes a new instance of the data source class and sets every property on it. A class that
     * cannot be loaded or made, that is not a DataSource, or that has no setter for a property
     * fails with J2EEResourceException.
     */
    public Object createDataSource() throws J2EEResourceException {
        Object ds;
        try {
            Class cls = (loader != null)
                ? Class.forName(datasourceClassname, true, loader)
                : Class.forName(datasourceClassname);
            ds = cls.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new J2EEResourceException("Cannot create data source class "
                + datasourceClassname + " of pool " + name + ": " + e, e);
        }
        if (!(ds instanceof DataSource)) {
            throw new J2EEResourceException("Class " + datasourceClassname + " of pool "
                + name + " is not a javax.sql.DataSource");
        }
        for (Iterator iter = properties.iterator(); iter.hasNext(); ) {
            ResourcePropertyImpl prop = (ResourcePropertyImpl) iter.next();
            Object value = prop.getValue();
            try {
                Utility.invokeSetMethodCaseInsensitive(ds, prop.getName(),
                    value == null ? null : value.toString());
            } catch (Exception e) {
                throw new J2EEResourceException("Cannot set property " + prop.getName()
                    + " on data source class " + datasourceClassname + " of pool " + name
                    + ": " + e, e);
            }
        }
        return ds;
    }

    private String getPropertyValue(String propName) {
        for (Iterator iter = properties.iterator(); iter.hasNext(); ) {
            ResourcePropertyImpl prop = (ResourcePropertyImpl) iter.next();
            if (propName.equalsIgnoreCase(prop.getName())) {
                Object value = prop.getValue();
                return value == null ? null : value.toString();
            }
        }
        return null;
    }
}
