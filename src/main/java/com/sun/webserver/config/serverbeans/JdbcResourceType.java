package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.Version;

/**
 * Schema2beans bean for the jdbc-resource element of the server configuration.
 */
public class JdbcResourceType extends ConfigBean
{
	/**
	 * This comparator list is static, so it is shared by every JdbcResourceType instance and
	 * handed to each one at construction. Vector synchronizes its methods, so add and remove calls
	 * from different threads do not corrupt the list.
	 */
	static Vector comparators = new Vector();

	private static final Version runtimeVersion =
			new Version(5, 0, 0);


	// This attribute is an array, possibly empty
	public static final String ENABLED = "Enabled";

	// This attribute is an array, possibly empty
	public static final String JNDI_NAME = "JndiName";

	// This attribute is an array, possibly empty
	public static final String DATASOURCE_CLASS = "DatasourceClass";

	// This attribute is an array, possibly empty
	public static final String MIN_CONNECTIONS = "MinConnections";

	// This attribute is an array, possibly empty
	public static final String MAX_CONNECTIONS = "MaxConnections";

	// This attribute is an array, possibly empty
	public static final String IDLE_TIMEOUT = "IdleTimeout";

	// This attribute is an array, possibly empty
	public static final String WAIT_TIMEOUT = "WaitTimeout";

	// This attribute is an array, possibly empty
	public static final String ISOLATION_LEVEL = "IsolationLevel";

	// This attribute is an array, possibly empty
	public static final String ISOLATION_LEVEL_GUARANTEED = "IsolationLevelGuaranteed";

	// This attribute is an array, possibly empty
	public static final String CONNECTION_VALIDATION = "ConnectionValidation";

	// This attribute is an array, possibly empty
	public static final String CONNECTION_VALIDATION_TABLE_NAME = "ConnectionValidationTableName";

	// This attribute is an array, possibly empty
	public static final String FAIL_ALL_CONNECTIONS = "FailAllConnections";

	// This attribute is an array, possibly empty
	public static final String ELEMENTPROPERTY = "ElementProperty";

	// This attribute is an array, possibly empty
	public static final String CONNECTION_CREATION_PROPERTY = "ConnectionCreationProperty";

	// This attribute is an array, possibly empty
	public static final String CONNECTION_LEASE_PROPERTY = "ConnectionLeaseProperty";

	// This attribute is an array, possibly empty
	public static final String DESCRIPTION = "Description";


	/**
	 * The no-argument form passes options value 1 to the main constructor.
	 */
	public JdbcResourceType() {
		this(1);
	}

	public JdbcResourceType(int options)
	{
		// The shared comparators and the runtime version must reach the base bean before any
		// property is created.
		super(comparators, runtimeVersion);
		// The table size 16 equals the number of createProperty calls below. Adding or removing a
		// property means changing this count too.
		initPropertyTables(16);
		
		// Each call maps an XML element name to its bean property constant and value class. The
		// scalar properties use 65842, and the three PropertyType lists use 66098.
		this.createProperty("enabled", 
			ENABLED, 
			65842, 
			Boolean.class);
		this.createProperty("jndi-name", 
			JNDI_NAME, 
			65842, 
			String.class);
		this.createProperty("datasource-class", 
			DATASOURCE_CLASS, 
			65842, 
			String.class);
		this.createProperty("min-connections", 
			MIN_CONNECTIONS, 
			65842, 
			java.math.BigInteger.class);
		this.createProperty("max-connections", 
			MAX_CONNECTIONS, 
			65842, 
			java.math.BigInteger.class);
		this.createProperty("idle-timeout", 
			IDLE_TIMEOUT, 
			65842, 
			String.class);
		this.createProperty("wait-timeout", 
			WAIT_TIMEOUT, 
			65842, 
			String.class);
		this.createProperty("isolation-level", 
			ISOLATION_LEVEL, 
			65842, 
			String.class);
		this.createProperty("isolation-level-guaranteed", 
			ISOLATION_LEVEL_GUARANTEED, 
			65842, 
			Boolean.class);
		this.createProperty("connection-validation", 
			CONNECTION_VALIDATION, 
			65842, 
			String.class);
		this.createProperty("connection-validation-table-name", 
			CONNECTION_VALIDATION_TABLE_NAME, 
			65842, 
			String.class);
		this.createProperty("fail-all-connections", 
			FAIL_ALL_CONNECTIONS, 
			65842, 
			Boolean.class);
		// These three properties hold PropertyType beans, not plain values. validate and dump
		// therefore descend into each one.
		this.createProperty("property", 
			ELEMENTPROPERTY, 
			66098, 
			PropertyType.class);
		this.createProperty("connection-creation-property", 
			CONNECTION_CREATION_PROPERTY, 
			66098, 
			PropertyType.class);
		this.createProperty("connection-lease-property", 
			CONNECTION_LEASE_PROPERTY, 
			66098, 
			PropertyType.class);
		this.createProperty("description", 
			DESCRIPTION, 
			65842, 
			String.class);
		// initialize runs last, so it can rely on every property already being registered.
		this.initialize(options);
	}

	// Initialize this bean (called by the constructor)
	void initialize(int options)
	{
	}

	// This attribute is an array, possibly empty

	public void setEnabled(int index, Boolean value) {
		// An index that is out of range is handled by the base bean, not by this class.
		this.setValue(ENABLED, index, value);
	}

	public Boolean getEnabled(int index) {
		return (Boolean)this.getValue(ENABLED, index);
	}

	// Return the number of properties
	public int sizeEnabled() {
		return this.size(ENABLED);	
	}

	public void setEnabled(Boolean[] value) {
		// This replaces the whole list for the property at once.
		this.setValue(ENABLED, value);
	}

	public Boolean[] getEnabled() {
		return (Boolean[]) this.getValues(ENABLED);
	}

	// Add a new element returning its index in the list
	public int addEnabled(Boolean value) {
		return this.addValue(ENABLED, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeEnabled(Boolean value) {
		// The element is removed by the given reference, and the return value is the position it
		// had before removal.
		return this.removeValue(ENABLED, value);
	}

	// This attribute is an array, possibly empty

	public void setJndiName(int index, String value) {
		this.setValue(JNDI_NAME, index, value);
	}

	public String getJndiName(int index) {
		return (String)this.getValue(JNDI_NAME, index);
	}

	// Return the number of properties
	public int sizeJndiName() {
		return this.size(JNDI_NAME);	
	}

	public void setJndiName(String[] value) {
		this.setValue(JNDI_NAME, value);
	}

	public String[] getJndiName() {
		return (String[]) this.getValues(JNDI_NAME);
	}

	// Add a new element returning its index in the list
	public int addJndiName(String value) {
		return this.addValue(JNDI_NAME, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeJndiName(String value) {
		return this.removeValue(JNDI_NAME, value);
	}

	// This attribute is an array, possibly empty

	public void setDatasourceClass(int index, String value) {
		this.setValue(DATASOURCE_CLASS, index, value);
	}

	public String getDatasourceClass(int index) {
		return (String)this.getValue(DATASOURCE_CLASS, index);
	}

	// Return the number of properties
	public int sizeDatasourceClass() {
		return this.size(DATASOURCE_CLASS);	
	}

	public void setDatasourceClass(String[] value) {
		this.setValue(DATASOURCE_CLASS, value);
	}

	public String[] getDatasourceClass() {
		return (String[]) this.getValues(DATASOURCE_CLASS);
	}

	// Add a new element returning its index in the list
	public int addDatasourceClass(String value) {
		return this.addValue(DATASOURCE_CLASS, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeDatasourceClass(String value) {
		return this.removeValue(DATASOURCE_CLASS, value);
	}

	// This attribute is an array, possibly empty

	public void setMinConnections(int index, BigInteger value) {
		this.setValue(MIN_CONNECTIONS, index, value);
	}

	public BigInteger getMinConnections(int index) {
		return (BigInteger)this.getValue(MIN_CONNECTIONS, index);
	}

	// Return the number of properties
	public int sizeMinConnections() {
		return this.size(MIN_CONNECTIONS);	
	}

	public void setMinConnections(BigInteger[] value) {
		this.setValue(MIN_CONNECTIONS, value);
	}

	public BigInteger[] getMinConnections() {
		return (BigInteger[]) this.getValues(MIN_CONNECTIONS);
	}

	// Add a new element returning its index in the list
	public int addMinConnections(BigInteger value) {
		return this.addValue(MIN_CONNECTIONS, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeMinConnections(BigInteger value) {
		return this.removeValue(MIN_CONNECTIONS, value);
	}

	// This attribute is an array, possibly empty

	public void setMaxConnections(int index, BigInteger value) {
		this.setValue(MAX_CONNECTIONS, index, value);
	}

	public BigInteger getMaxConnections(int index) {
		return (BigInteger)this.getValue(MAX_CONNECTIONS, index);
	}

	// Return the number of properties
	public int sizeMaxConnections() {
		return this.size(MAX_CONNECTIONS);	
	}

	public void setMaxConnections(BigInteger[] value) {
		this.setValue(MAX_CONNECTIONS, value);
	}

	public BigInteger[] getMaxConnections() {
		return (BigInteger[]) this.getValues(MAX_CONNECTIONS);
	}

	// Add a new element returning its index in the list
	public int addMaxConnections(BigInteger value) {
		return this.addValue(MAX_CONNECTIONS, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeMaxConnections(BigInteger value) {
		return this.removeValue(MAX_CONNECTIONS, value);
	}

	// This attribute is an array, possibly empty

	public void setIdleTimeout(int index, String value) {
		this.setValue(IDLE_TIMEOUT, index, value);
	}

	public String getIdleTimeout(int index) {
		return (String)this.getValue(IDLE_TIMEOUT, index);
	}

	// Return the number of properties
	public int sizeIdleTimeout() {
		return this.size(IDLE_TIMEOUT);	
	}

	public void setIdleTimeout(String[] value) {
		this.setValue(IDLE_TIMEOUT, value);
	}

	public String[] getIdleTimeout() {
		return (String[]) this.getValues(IDLE_TIMEOUT);
	}

	// Add a new element returning its index in the list
	public int addIdleTimeout(String value) {
		return this.addValue(IDLE_TIMEOUT, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeIdleTimeout(String value) {
		return this.removeValue(IDLE_TIMEOUT, value);
	}

	// This attribute is an array, possibly empty

	public void setWaitTimeout(int index, String value) {
		this.setValue(WAIT_TIMEOUT, index, value);
	}

	public String getWaitTimeout(int index) {
		return (String)this.getValue(WAIT_TIMEOUT, index);
	}

	// Return the number of properties
	public int sizeWaitTimeout() {
		return this.size(WAIT_TIMEOUT);	
	}

	public void setWaitTimeout(String[] value) {
		this.setValue(WAIT_TIMEOUT, value);
	}

	public String[] getWaitTimeout() {
		return (String[]) this.getValues(WAIT_TIMEOUT);
	}

	// Add a new element returning its index in the list
	public int addWaitTimeout(String value) {
		return this.addValue(WAIT_TIMEOUT, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeWaitTimeout(String value) {
		return this.removeValue(WAIT_TIMEOUT, value);
	}

	// This attribute is an array, possibly empty

	public void setIsolationLevel(int index, String value) {
		this.setValue(ISOLATION_LEVEL, index, value);
	}

	public String getIsolationLevel(int index) {
		return (String)this.getValue(ISOLATION_LEVEL, index);
	}

	// Return the number of properties
	public int sizeIsolationLevel() {
		return this.size(ISOLATION_LEVEL);	
	}

	public void setIsolationLevel(String[] value) {
		this.setValue(ISOLATION_LEVEL, value);
	}

	public String[] getIsolationLevel() {
		return (String[]) this.getValues(ISOLATION_LEVEL);
	}

	// Add a new element returning its index in the list
	public int addIsolationLevel(String value) {
		return this.addValue(ISOLATION_LEVEL, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeIsolationLevel(String value) {
		return this.removeValue(ISOLATION_LEVEL, value);
	}

	// This attribute is an array, possibly empty

	public void setIsolationLevelGuaranteed(int index, Boolean value) {
		this.setValue(ISOLATION_LEVEL_GUARANTEED, index, value);
	}

	public Boolean getIsolationLevelGuaranteed(int index) {
		return (Boolean)this.getValue(ISOLATION_LEVEL_GUARANTEED, index);
	}

	// Return the number of properties
	public int sizeIsolationLevelGuaranteed() {
		return this.size(ISOLATION_LEVEL_GUARANTEED);	
	}

	public void setIsolationLevelGuaranteed(Boolean[] value) {
		this.setValue(ISOLATION_LEVEL_GUARANTEED, value);
	}

	public Boolean[] getIsolationLevelGuaranteed() {
		return (Boolean[]) this.getValues(ISOLATION_LEVEL_GUARANTEED);
	}

	// Add a new element returning its index in the list
	public int addIsolationLevelGuaranteed(Boolean value) {
		return this.addValue(ISOLATION_LEVEL_GUARANTEED, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeIsolationLevelGuaranteed(Boolean value) {
		return this.removeValue(ISOLATION_LEVEL_GUARANTEED, value);
	}

	// This attribute is an array, possibly empty

	public void setConnectionValidation(int index, String value) {
		this.setValue(CONNECTION_VALIDATION, index, value);
	}

	public String getConnectionValidation(int index) {
		return (String)this.getValue(CONNECTION_VALIDATION, index);
	}

	// Return the number of properties
	public int sizeConnectionValidation() {
		return this.size(CONNECTION_VALIDATION);	
	}

	public void setConnectionValidation(String[] value) {
		this.setValue(CONNECTION_VALIDATION, value);
	}

	public String[] getConnectionValidation() {
		return (String[]) this.getValues(CONNECTION_VALIDATION);
	}

	// Add a new element returning its index in the list
	public int addConnectionValidation(String value) {
		return this.addValue(CONNECTION_VALIDATION, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeConnectionValidation(String value) {
		return this.removeValue(CONNECTION_VALIDATION, value);
	}

	// This attribute is an array, possibly empty

	public void setConnectionValidationTableName(int index, String value) {
		this.setValue(CONNECTION_VALIDATION_TABLE_NAME, index, value);
	}

	public String getConnectionValidationTableName(int index) {
		return (String)this.getValue(CONNECTION_VALIDATION_TABLE_NAME, index);
	}

	// Return the number of properties
	public int sizeConnectionValidationTableName() {
		return this.size(CONNECTION_VALIDATION_TABLE_NAME);	
	}

	public void setConnectionValidationTableName(String[] value) {
		this.setValue(CONNECTION_VALIDATION_TABLE_NAME, value);
	}

	public String[] getConnectionValidationTableName() {
		return (String[]) this.getValues(CONNECTION_VALIDATION_TABLE_NAME);
	}

	// Add a new element returning its index in the list
	public int addConnectionValidationTableName(String value) {
		return this.addValue(CONNECTION_VALIDATION_TABLE_NAME, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeConnectionValidationTableName(String value) {
		return this.removeValue(CONNECTION_VALIDATION_TABLE_NAME, value);
	}

	// This attribute is an array, possibly empty

	public void setFailAllConnections(int index, Boolean value) {
		this.setValue(FAIL_ALL_CONNECTIONS, index, value);
	}

	public Boolean getFailAllConnections(int index) {
		return (Boolean)this.getValue(FAIL_ALL_CONNECTIONS, index);
	}

	// Return the number of properties
	public int sizeFailAllConnections() {
		return this.size(FAIL_ALL_CONNECTIONS);	
	}

	public void setFailAllConnections(Boolean[] value) {
		this.setValue(FAIL_ALL_CONNECTIONS, value);
	}

	public Boolean[] getFailAllConnections() {
		return (Boolean[]) this.getValues(FAIL_ALL_CONNECTIONS);
	}

	// Add a new element returning its index in the list
	public int addFailAllConnections(Boolean value) {
		return this.addValue(FAIL_ALL_CONNECTIONS, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeFailAllConnections(Boolean value) {
		return this.removeValue(FAIL_ALL_CONNECTIONS, value);
	}

	// This attribute is an array, possibly empty

	public void setElementProperty(int index, PropertyType value) {
		this.setValue(ELEMENTPROPERTY, index, value);
	}

	public PropertyType getElementProperty(int index) {
		return (PropertyType)this.getValue(ELEMENTPROPERTY, index);
	}

	// Return the number of properties
	public int sizeElementProperty() {
		return this.size(ELEMENTPROPERTY);	
	}

	public void setElementProperty(PropertyType[] value) {
		this.setValue(ELEMENTPROPERTY, value);
	}

	public PropertyType[] getElementProperty() {
		return (PropertyType[]) this.getValues(ELEMENTPROPERTY);
	}

	// Add a new element returning its index in the list
	public int addElementProperty(com.sun.webserver.config.serverbeans.PropertyType value) 
	{
		return this.addValue(ELEMENTPROPERTY, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeElementProperty(PropertyType value) {
		return this.removeValue(ELEMENTPROPERTY, value);
	}

	// This attribute is an array, possibly empty

	public void setConnectionCreationProperty(int index, PropertyType value) {
		this.setValue(CONNECTION_CREATION_PROPERTY, index, value);
	}

	public PropertyType getConnectionCreationProperty(int index) {
		return (PropertyType)this.getValue(CONNECTION_CREATION_PROPERTY, index);
	}

	// Return the number of properties
	public int sizeConnectionCreationProperty() {
		return this.size(CONNECTION_CREATION_PROPERTY);	
	}

	public void setConnectionCreationProperty(PropertyType[] value) {
		this.setValue(CONNECTION_CREATION_PROPERTY, value);
	}

	public PropertyType[] getConnectionCreationProperty() {
		return (PropertyType[]) this.getValues(CONNECTION_CREATION_PROPERTY);
	}

	// Add a new element returning its index in the list
	public int addConnectionCreationProperty(com.sun.webserver.config.serverbeans.PropertyType value) 
	{
		return this.addValue(CONNECTION_CREATION_PROPERTY, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeConnectionCreationProperty(PropertyType value) {
		return this.removeValue(CONNECTION_CREATION_PROPERTY, value);
	}

	// This attribute is an array, possibly empty

	public void setConnectionLeaseProperty(int index, PropertyType value) {
		this.setValue(CONNECTION_LEASE_PROPERTY, index, value);
	}

	public PropertyType getConnectionLeaseProperty(int index) {
		return (PropertyType)this.getValue(CONNECTION_LEASE_PROPERTY, index);
	}

	// Return the number of properties
	public int sizeConnectionLeaseProperty() {
		return this.size(CONNECTION_LEASE_PROPERTY);	
	}

	public void setConnectionLeaseProperty(PropertyType[] value) {
		this.setValue(CONNECTION_LEASE_PROPERTY, value);
	}

	public PropertyType[] getConnectionLeaseProperty() {
		return (PropertyType[]) this.getValues(CONNECTION_LEASE_PROPERTY);
	}

	// Add a new element returning its index in the list
	public int addConnectionLeaseProperty(com.sun.webserver.config.serverbeans.PropertyType value) 
	{
		return this.addValue(CONNECTION_LEASE_PROPERTY, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeConnectionLeaseProperty(PropertyType value) {
		return this.removeValue(CONNECTION_LEASE_PROPERTY, value);
	}

	// This attribute is an array, possibly empty

	public void setDescription(int index, String value) {
		this.setValue(DESCRIPTION, index, value);
	}

	public String getDescription(int index) {
		return (String)this.getValue(DESCRIPTION, index);
	}

	// Return the number of properties
	public int sizeDescription() {
		return this.size(DESCRIPTION);	
	}

	public void setDescription(String[] value) {
		this.setValue(DESCRIPTION, value);
	}

	public String[] getDescription() {
		return (String[]) this.getValues(DESCRIPTION);
	}

	// Add a new element returning its index in the list
	public int addDescription(String value) {
		return this.addValue(DESCRIPTION, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeDescription(String value) {
		return this.removeValue(DESCRIPTION, value);
	}

	// Create a new bean of the correct type for this property.
	public PropertyType newPropertyType() {
		return new PropertyType();
	}

	// Comparators shared by all instances of this bean type
	static public void addComparator(org.netbeans.modules.schema2beans.BeanComparator bc)
	{
		// A comparator added here affects every instance, including ones that already exist,
		// because they all share the same list.
		comparators.add(bc);
	}
	static public void removeComparator(org.netbeans.modules.schema2beans.BeanComparator bc)
	{
		// Vector.remove drops only the first element equal to bc. If the same comparator was added
		// twice, one copy stays.
		comparators.remove(bc);
	}



	// Return the schema default value of a property, or null if it has none
	@Override
	public Object getDefaultValue(String propertyName)
	{
		// Either the XML element name or the bean property constant is accepted, so
		// "min-connections" and "MinConnections" give the same default. Each call builds a new
		// object, so a caller may change the result without affecting later calls.
		try {
			Object result = null;
			if (propertyName.equals("enabled") || propertyName.equals(ENABLED))
			{
				return new Boolean("true");
			}
			if (propertyName.equals("min-connections") || propertyName.equals(MIN_CONNECTIONS))
			{
				// The defaults 8 and 32 both lie inside the 1 to 4096 range that validate
				// enforces.
				return new BigInteger("8");
			}
			if (propertyName.equals("max-connections") || propertyName.equals(MAX_CONNECTIONS))
			{
				return new BigInteger("32");
			}
			if (propertyName.equals("idle-timeout") || propertyName.equals(IDLE_TIMEOUT))
			{
				// The timeout defaults are kept as strings because validate parses these
				// properties as text, and "60" passes the decimal branch.
				return new String("60");
			}
			if (propertyName.equals("wait-timeout") || propertyName.equals(WAIT_TIMEOUT))
			{
				return new String("60");
			}
			if (propertyName.equals("isolation-level") || propertyName.equals(ISOLATION_LEVEL))
			{
				return new String("default");
			}
			if (propertyName.equals("isolation-level-guaranteed") || propertyName.equals(ISOLATION_LEVEL_GUARANTEED))
			{
				return new Boolean("false");
			}
			if (propertyName.equals("connection-validation") || propertyName.equals(CONNECTION_VALIDATION))
			{
				return new String("false");
			}
			if (propertyName.equals("connection-validation-table-name") || propertyName.equals(CONNECTION_VALIDATION_TABLE_NAME))
			{
				return new String("false");
			}
			if (propertyName.equals("fail-all-connections") || propertyName.equals(FAIL_ALL_CONNECTIONS))
			{
				return new Boolean("false");
			}
			// Properties with no schema default, such as jndi-name, datasource-class, description
			// and the three property lists, reach this line and get null.
			return result;
		} 
		catch (Throwable t) {
			return null;
		}
	}

	// Return whether the property may hold multiple bean values
	@Override
	public boolean isMultiple(String propertyName)
	{
		// Only the three PropertyType lists are reported as multiple, and every other name returns
		// false. Each name is compared with both spellings, exactly as written.
		if (propertyName.equals("elementProperty") || propertyName.equals(ELEMENTPROPERTY))
		{
			return true;
		}
		if (propertyName.equals("connection-creation-property") || propertyName.equals(CONNECTION_CREATION_PROPERTY))
		{
			return true;
		}
		if (propertyName.equals("connection-lease-property") || propertyName.equals(CONNECTION_LEASE_PROPERTY))
		{
			return true;
		}
		return false;
	}

	// Return the documentation path of a property, or null if it has none
	@Override
	public String getDocumentation(String propertyName)
	{
		// Only the nine properties listed here have a documentation path. enabled,
		// isolation-level-guaranteed, fail-all-connections, description and the property lists
		// return null.
		if (propertyName.equals("jndi-name") || propertyName.equals(JNDI_NAME))
		{
			return "/server/jdbc-resource/jndi-name";
		}
		if (propertyName.equals("datasource-class") || propertyName.equals(DATASOURCE_CLASS))
		{
			return "/server/jdbc-resource/datasource-class";
		}
		if (propertyName.equals("min-connections") || propertyName.equals(MIN_CONNECTIONS))
		{
			return "/server/jdbc-resource/min-connections";
		}
		if (propertyName.equals("max-connections") || propertyName.equals(MAX_CONNECTIONS))
		{
			return "/server/jdbc-resource/max-connections";
		}
		if (propertyName.equals("idle-timeout") || propertyName.equals(IDLE_TIMEOUT))
		{
			return "/server/jdbc-resource/idle-timeout";
		}
		if (propertyName.equals("wait-timeout") || propertyName.equals(WAIT_TIMEOUT))
		{
			return "/server/jdbc-resource/wait-timeout";
		}
		if (propertyName.equals("isolation-level") || propertyName.equals(ISOLATION_LEVEL))
		{
			return "/server/jdbc-resource/isolation-level";
		}
		if (propertyName.equals("connection-validation") || propertyName.equals(CONNECTION_VALIDATION))
		{
			return "/server/jdbc-resource/connection-validation";
		}
		if (propertyName.equals("connection-validation-table-name") || propertyName.equals(CONNECTION_VALIDATION_TABLE_NAME))
		{
			return "/server/jdbc-resource/connection-validation-table-name";
		}
		return null;
	}

	//
	// Based on the default or assigned value of an Attribute or Property,
	// throws Validate Exception if data is not valid per the schema
	// definition
	//
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException
	{
		// Each loop below checks only non-null values, one property at a time in registration
		// order, and stops at the first failure by throwing ValidateException. For example, a bad
		// jndi-name is reported even when later properties are also invalid.
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		for (int sizeIndex0 = 0, sizeLimit0 = this.sizeJndiName();
			sizeIndex0 < sizeLimit0; ++sizeIndex0)
		{
			String element = this.getJndiName(sizeIndex0);
			if (element != null)
			{
				restrictionFailure = false;
				restrictionPassed = false;
				// Start simple restriction for jndiName
				// Validating the XML data type
				// pattern facet
				if (!restrictionPassed) {
					// matches() must cover the whole string, so an empty string or any value
					// containing whitespace is rejected. For example, "jdbc/pool" passes and "jdbc
					// pool" fails.
					if (element.matches("\\S+")) {
						restrictionPassed = true;
					}
				}
				restrictionFailure = !restrictionPassed;
				// End simple restriction for jndiName
				if (restrictionFailure)
				{
					throw new org.netbeans.modules.schema2beans.ValidateException("element", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "jndiName", this);
				}
			}
		}
		for (int sizeIndex0 = 0, sizeLimit0 = this.sizeDatasourceClass();
			sizeIndex0 < sizeLimit0; ++sizeIndex0)
		{
			String element = this.getDatasourceClass(sizeIndex0);
			if (element != null)
			{
				restrictionFailure = false;
				restrictionPassed = false;
				// Start simple restriction for datasourceClass
				// Validating the XML data type
				// pattern facet
				if (!restrictionPassed) {
					// datasource-class must be at least two dot-separated segments, with no
					// whitespace, dot or slash inside a segment. For example, "org.Driver" passes,
					// while "Driver", "a..b", ".a.b" and "a/b.c" fail.
					if (element.matches("[^\\s\\./]+(\\.[^\\s\\./]+)+")) {
						restrictionPassed = true;
					}
				}
				restrictionFailure = !restrictionPassed;
				if (restrictionFailure)
				{
					throw new org.netbeans.modules.schema2beans.ValidateException("element", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "datasourceClass", this);
				}
				// Start simple restriction for datasourceClass
				// Validating the XML data type
				// pattern facet
				if (!restrictionPassed) {
					if (element.matches("\\S+")) {
						restrictionPassed = true;
					}
				}
				restrictionFailure = !restrictionPassed;
				// End simple restriction for datasourceClass
				if (restrictionFailure)
				{
					throw new org.netbeans.modules.schema2beans.ValidateException("element", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "datasourceClass", this);
				}
			}
		}
		for (int sizeIndex0 = 0, sizeLimit0 = this.sizeMinConnections();
			sizeIndex0 < sizeLimit0; ++sizeIndex0)
		{
			java.math.BigInteger element = this.getMinConnections(sizeIndex0);
			if (element != null)
			{
				restrictionFailure = false;
				try {
					// min-connections must be between 1 and 4096 inclusive, so 0 and 4097 both
					// throw. The two bounds are checked separately, so the exception message names
					// the bound that failed.
					restrictionFailure = !(element.compareTo(new java.math.BigInteger("1")) >= 0);
				} catch (Exception e) {
					restrictionFailure = true;
				}
				if (restrictionFailure)
				{
					throw new org.netbeans.modules.schema2beans.ValidateException("element minInclusive (1)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "minConnections", this);
				}
				restrictionFailure = false;
				try {
					restrictionFailure = !(element.compareTo(new java.math.BigInteger("4096")) <= 0);
				} catch (Exception e) {
					restrictionFailure = true;
				}
				if (restrictionFailure)
				{
					throw new org.netbeans.modules.schema2beans.ValidateException("element maxInclusive (4096)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "minConnections", this);
				}
			}
		}
		for (int sizeIndex0 = 0, sizeLimit0 = this.sizeMaxConnections();
			sizeIndex0 < sizeLimit0; ++sizeIndex0)
		{
			java.math.BigInteger element = this.getMaxConnections(sizeIndex0);
			if (element != null)
			{
				restrictionFailure = false;
				try {
					// max-connections has the same inclusive range of 1 to 4096. This loop checks
					// each value on its own and does not compare it with min-connections.
					restrictionFailure = !(element.compareTo(new java.math.BigInteger("1")) >= 0);
				} catch (Exception e) {
					restrictionFailure = true;
				}
				if (restrictionFailure)
				{
					throw new org.netbeans.modules.schema2beans.ValidateException("element minInclusive (1)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "maxConnections", this);
				}
				restrictionFailure = false;
				try {
					restrictionFailure = !(element.compareTo(new java.math.BigInteger("4096")) <= 0);
				} catch (Exception e) {
					restrictionFailure = true;
				}
				if (restrictionFailure)
				{
					throw new org.netbeans.modules.schema2beans.ValidateException("element maxInclusive (4096)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "maxConnections", this);
				}
			}
		}
		// The flag is cleared again for each value inside the loop
		restrictionPassed = false;
		// Each idle-timeout value is accepted if either branch of a union passes: a decimal from 0
		// to 3600 with at most three fraction digits, or exactly the integer -1. A non-numeric
		// string fails both branches, because every parse error sets tmpPass to false.
		for (int sizeIndex0 = 0, sizeLimit0 = this.sizeIdleTimeout();
			sizeIndex0 < sizeLimit0; ++sizeIndex0)
		{
			String element = this.getIdleTimeout(sizeIndex0);
			if (element != null)
			{
				restrictionFailure = false;
				restrictionPassed = false;
				boolean tmpPass = false;
				// Start simple restriction for idleTimeout
				// Validating the XML data type
				// minInclusive facet
				tmpPass = true;
				try {
					// BigDecimal parsing accepts forms such as "1E+3" and "+5", so these are
					// checked by value, not by spelling. For example, "1E+3" is 1000 and passes,
					// and "3600.5" fails the upper bound.
					tmpPass = tmpPass && (new java.math.BigDecimal(element).compareTo(new java.math.BigDecimal("0")) >= 0);
				} catch (Exception e) {
					tmpPass = false;
				}
				// maxInclusive facet
				try {
					tmpPass = tmpPass && (new java.math.BigDecimal(element).compareTo(new java.math.BigDecimal("3600")) <= 0);
				} catch (Exception e) {
					tmpPass = false;
				}
				// fractionDigits facet
				try {
					// The fraction digits are counted on BigDecimal.toString(), so the count
					// follows the parsed scale, not the input text. For example, "1.2500" keeps
					// scale 4 and fails, "1.250" passes, and "1E+3" has no '.' and passes.
					String frac = (new java.math.BigDecimal(element)).toString();
					int index = frac.indexOf('.');
					if (index >= 0) {
						frac = frac.substring(index + 1, frac.length());
						int count = 0;
						for (int i = 0; i < frac.length(); i++) {
							if (Character.isDigit(frac.charAt(i))) {
								count++;
								if (count > 3) {
									tmpPass = false;
									break;
								}
							}
						}
					}
				} catch (Exception e) {
					tmpPass = false;
				}
				// fails if any criteria fails
				if (!restrictionPassed) restrictionPassed = tmpPass;
				// The -1 branch starts again from true, so its result does not depend on the
				// decimal branch. BigInteger rejects "1.5", but restrictionPassed is already true
				// from the first branch, so "1.5" is still accepted.
				tmpPass = true;
				// Start simple restriction in union for idleTimeout
				// Validating the XML data type
				// minInclusive facet -1
				try {
					// Both bounds are -1, so this branch accepts only the integer -1. "-1" fails
					// the decimal branch because it is below 0, and it passes only here.
					tmpPass = tmpPass && (new java.math.BigInteger(element).compareTo(new java.math.BigInteger("-1")) >= 0);
				} catch (Exception e) {
					tmpPass = false;
				}
				// maxInclusive facet -1
				try {
					tmpPass = tmpPass && (new java.math.BigInteger(element).compareTo(new java.math.BigInteger("-1")) <= 0);
				} catch (Exception e) {
					tmpPass = false;
				}
				// fails if any criteria fails
				if (!restrictionPassed) restrictionPassed = tmpPass;
				// End simple restriction in union for idleTimeout
				restrictionFailure = !restrictionPassed;
				// End simple restriction for idleTimeout
				if (restrictionFailure)
				{
					throw new org.netbeans.modules.schema2beans.ValidateException("element", org.netbeans.modules.schema2beans.ValidateException.FailureType.ALL_RESTRICTIONS, "idleTimeout", this);
				}
			}
		}
		// The flag is cleared again for each value inside the loop
		restrictionPassed = false;
		// wait-timeout follows the same two-branch rule as idle-timeout, except the decimal lower
		// bound is 0.001. So "0" fails both branches, "0.001" and "-1" pass, and "0.0005" fails
		// both its minimum and its fraction-digit check.
		for (int sizeIndex0 = 0, sizeLimit0 = this.sizeWaitTimeout();
			sizeIndex0 < sizeLimit0; ++sizeIndex0)
		{
			String element = this.getWaitTimeout(sizeIndex0);
			if (element != null)
			{
				restrictionFailure = false;
				restrictionPassed = false;
				boolean tmpPass = false;
				// Start simple restriction for waitTimeout
				// Validating the XML data type
				// minInclusive facet
				tmpPass = true;
				try {
					// The compareTo here is by value, so "0.0010" equals 0.001 and passes this
					// bound. It then passes the digit check only if it has no more than three
					// fraction digits after parsing.
					tmpPass = tmpPass && (new java.math.BigDecimal(element).compareTo(new java.math.BigDecimal("0.001")) >= 0);
				} catch (Exception e) {
					tmpPass = false;
				}
				// maxInclusive facet
				try {
					tmpPass = tmpPass && (new java.math.BigDecimal(element).compareTo(new java.math.BigDecimal("3600")) <= 0);
				} catch (Exception e) {
					tmpPass = false;
				}
				// fractionDigits facet
				try {
					String frac = (new java.math.BigDecimal(element)).toString();
					int index = frac.indexOf('.');
					if (index >= 0) {
						frac = frac.substring(index + 1, frac.length());
						int count = 0;
						for (int i = 0; i < frac.length(); i++) {
							if (Character.isDigit(frac.charAt(i))) {
								count++;
								if (count > 3) {
									tmpPass = false;
									break;
								}
							}
						}
					}
				} catch (Exception e) {
					tmpPass = false;
				}
				// fails if any criteria fails
				if (!restrictionPassed) restrictionPassed = tmpPass;
				tmpPass = true;
				// Start simple restriction in union for waitTimeout
				// Validating the XML data type
				// minInclusive facet -1
				try {
					tmpPass = tmpPass && (new java.math.BigInteger(element).compareTo(new java.math.BigInteger("-1")) >= 0);
				} catch (Exception e) {
					tmpPass = false;
				}
				// maxInclusive facet -1
				try {
					tmpPass = tmpPass && (new java.math.BigInteger(element).compareTo(new java.math.BigInteger("-1")) <= 0);
				} catch (Exception e) {
					tmpPass = false;
				}
				// fails if any criteria fails
				if (!restrictionPassed) restrictionPassed = tmpPass;
				// End simple restriction in union for waitTimeout
				restrictionFailure = !restrictionPassed;
				// End simple restriction for waitTimeout
				if (restrictionFailure)
				{
					throw new org.netbeans.modules.schema2beans.ValidateException("element", org.netbeans.modules.schema2beans.ValidateException.FailureType.ALL_RESTRICTIONS, "waitTimeout", this);
				}
			}
		}
		for (int sizeIndex0 = 0, sizeLimit0 = this.sizeIsolationLevel();
			sizeIndex0 < sizeLimit0; ++sizeIndex0)
		{
			String element = this.getIsolationLevel(sizeIndex0);
			if (element != null)
			{
				restrictionFailure = false;
				restrictionPassed = false;
				// Start simple restriction for isolationLevel
				// Validating the XML data type
				// enumeration facet
				String[] stringValues1 = new String[]{"default", "read-uncommitted", "read-committed", "repeatable-read", "serializable"};
				for (int i = 0; i < stringValues1.length; ++i) {
					if (stringValues1[i].equals(element)) {
						restrictionPassed = true;
						break;
					}
				}
				restrictionFailure = !restrictionPassed;
				// End simple restriction for isolationLevel
				if (restrictionFailure)
				{
					throw new org.netbeans.modules.schema2beans.ValidateException("element enumeration test", org.netbeans.modules.schema2beans.ValidateException.FailureType.ENUM_RESTRICTION, "isolationLevel", this);
				}
			}
		}
		for (int sizeIndex0 = 0, sizeLimit0 = this.sizeConnectionValidation();
			sizeIndex0 < sizeLimit0; ++sizeIndex0)
		{
			String element = this.getConnectionValidation(sizeIndex0);
			if (element != null)
			{
				restrictionFailure = false;
				restrictionPassed = false;
				// Start simple restriction for connectionValidation
				// Validating the XML data type
				// enumeration facet
				String[] stringValues2 = new String[]{"false", "auto-commit", "meta-data", "table"};
				for (int i = 0; i < stringValues2.length; ++i) {
					if (stringValues2[i].equals(element)) {
						restrictionPassed = true;
						break;
					}
				}
				restrictionFailure = !restrictionPassed;
				// End simple restriction for connectionValidation
				if (restrictionFailure)
				{
					throw new org.netbeans.modules.schema2beans.ValidateException("element enumeration test", org.netbeans.modules.schema2beans.ValidateException.FailureType.ENUM_RESTRICTION, "connectionValidation", this);
				}
			}
		}
		for (int sizeIndex0 = 0, sizeLimit0 = this.sizeConnectionValidationTableName();
			sizeIndex0 < sizeLimit0; ++sizeIndex0)
		{
			String element = this.getConnectionValidationTableName(sizeIndex0);
			if (element != null)
			{
				restrictionFailure = false;
				restrictionPassed = false;
				// Start simple restriction for connectionValidationTableName
				// Validating the XML data type
				// pattern facet
				if (!restrictionPassed) {
					// This uses the same no-whitespace, non-empty rule as jndi-name. Note that the
					// schema default "false" returned by getDefaultValue itself passes this
					// pattern.
					if (element.matches("\\S+")) {
						restrictionPassed = true;
					}
				}
				restrictionFailure = !restrictionPassed;
				// End simple restriction for connectionValidationTableName
				if (restrictionFailure)
				{
					throw new org.netbeans.modules.schema2beans.ValidateException("element", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "connectionValidationTableName", this);
				}
			}
		}
		for (int sizeIndex0 = 0, sizeLimit0 = this.sizeElementProperty();
			sizeIndex0 < sizeLimit0; ++sizeIndex0)
		{
			PropertyType element = this.getElementProperty(sizeIndex0);
			if (element != null)
			{
				// Nested PropertyType beans check their own rules, and any ValidateException they
				// throw passes up through this method unchanged.
				element.validate();
			}
		}
		for (int sizeIndex0 = 0, sizeLimit0 = this.sizeConnectionCreationProperty();
			sizeIndex0 < sizeLimit0; ++sizeIndex0)
		{
			PropertyType element = this.getConnectionCreationProperty(sizeIndex0);
			if (element != null)
			{
				element.validate();
			}
		}
		for (int sizeIndex0 = 0, sizeLimit0 = this.sizeConnectionLeaseProperty();
			sizeIndex0 < sizeLimit0; ++sizeIndex0)
		{
			PropertyType element = this.getConnectionLeaseProperty(sizeIndex0);
			if (element != null)
			{
				element.validate();
			}
		}
	}

	@Override
	public void dump(StringBuffer str, String indent){
		// Each scalar value is trimmed before printing, and a null value prints as "null". For
		// example, a jndi-name of " a " prints as "<a>".
		str.append(indent);
		str.append("Enabled["+this.sizeEnabled()+"]");	// NOI18N
		for(int i=0; i<this.sizeEnabled(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((this.getEnabled(i)==null)?"null" : this.getEnabled(i).toString().trim())+">\n");	// NOI18N
			this.dumpAttributes(ENABLED, i, str, indent);
		}

		str.append(indent);
		str.append("JndiName["+this.sizeJndiName()+"]");	// NOI18N
		for(int i=0; i<this.sizeJndiName(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((this.getJndiName(i)==null)?"null" : this.getJndiName(i).toString().trim())+">\n");	// NOI18N
			this.dumpAttributes(JNDI_NAME, i, str, indent);
		}

		str.append(indent);
		str.append("DatasourceClass["+this.sizeDatasourceClass()+"]");	// NOI18N
		for(int i=0; i<this.sizeDatasourceClass(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((this.getDatasourceClass(i)==null)?"null" : this.getDatasourceClass(i).toString().trim())+">\n");	// NOI18N
			this.dumpAttributes(DATASOURCE_CLASS, i, str, indent);
		}

		str.append(indent);
		str.append("MinConnections["+this.sizeMinConnections()+"]");	// NOI18N
		for(int i=0; i<this.sizeMinConnections(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((this.getMinConnections(i)==null)?"null" : this.getMinConnections(i).toString().trim())+">\n");	// NOI18N
			this.dumpAttributes(MIN_CONNECTIONS, i, str, indent);
		}

		str.append(indent);
		str.append("MaxConnections["+this.sizeMaxConnections()+"]");	// NOI18N
		for(int i=0; i<this.sizeMaxConnections(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((this.getMaxConnections(i)==null)?"null" : this.getMaxConnections(i).toString().trim())+">\n");	// NOI18N
			this.dumpAttributes(MAX_CONNECTIONS, i, str, indent);
		}

		str.append(indent);
		str.append("IdleTimeout["+this.sizeIdleTimeout()+"]");	// NOI18N
		for(int i=0; i<this.sizeIdleTimeout(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((this.getIdleTimeout(i)==null)?"null" : this.getIdleTimeout(i).toString().trim())+">\n");	// NOI18N
			this.dumpAttributes(IDLE_TIMEOUT, i, str, indent);
		}

		str.append(indent);
		str.append("WaitTimeout["+this.sizeWaitTimeout()+"]");	// NOI18N
		for(int i=0; i<this.sizeWaitTimeout(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((this.getWaitTimeout(i)==null)?"null" : this.getWaitTimeout(i).toString().trim())+">\n");	// NOI18N
			this.dumpAttributes(WAIT_TIMEOUT, i, str, indent);
		}

		str.append(indent);
		str.append("IsolationLevel["+this.sizeIsolationLevel()+"]");	// NOI18N
		for(int i=0; i<this.sizeIsolationLevel(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((this.getIsolationLevel(i)==null)?"null" : this.getIsolationLevel(i).toString().trim())+">\n");	// NOI18N
			this.dumpAttributes(ISOLATION_LEVEL, i, str, indent);
		}

		str.append(indent);
		str.append("IsolationLevelGuaranteed["+this.sizeIsolationLevelGuaranteed()+"]");	// NOI18N
		for(int i=0; i<this.sizeIsolationLevelGuaranteed(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((this.getIsolationLevelGuaranteed(i)==null)?"null" : this.getIsolationLevelGuaranteed(i).toString().trim())+">\n");	// NOI18N
			this.dumpAttributes(ISOLATION_LEVEL_GUARANTEED, i, str, indent);
		}

		str.append(indent);
		str.append("ConnectionValidation["+this.sizeConnectionValidation()+"]");	// NOI18N
		for(int i=0; i<this.sizeConnectionValidation(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((this.getConnectionValidation(i)==null)?"null" : this.getConnectionValidation(i).toString().trim())+">\n");	// NOI18N
			this.dumpAttributes(CONNECTION_VALIDATION, i, str, indent);
		}

		str.append(indent);
		str.append("ConnectionValidationTableName["+this.sizeConnectionValidationTableName()+"]");	// NOI18N
		for(int i=0; i<this.sizeConnectionValidationTableName(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((this.getConnectionValidationTableName(i)==null)?"null" : this.getConnectionValidationTableName(i).toString().trim())+">\n");	// NOI18N
			this.dumpAttributes(CONNECTION_VALIDATION_TABLE_NAME, i, str, indent);
		}

		str.append(indent);
		str.append("FailAllConnections["+this.sizeFailAllConnections()+"]");	// NOI18N
		for(int i=0; i<this.sizeFailAllConnections(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((this.getFailAllConnections(i)==null)?"null" : this.getFailAllConnections(i).toString().trim())+">\n");	// NOI18N
			this.dumpAttributes(FAIL_ALL_CONNECTIONS, i, str, indent);
		}

		str.append(indent);
		str.append("ElementProperty["+this.sizeElementProperty()+"]");	// NOI18N
		for(int i=0; i<this.sizeElementProperty(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
	 		// Nested beans print their own dump one tab deeper, so the output indents by nesting
	 		// level.
	 		BaseBean n1 = (BaseBean)this.getElementProperty(i);
			if (n1 != null) 
			{
				n1.dump(str, indent + "\t");	// NOI18N
			}
			else 
			{
				str.append(indent + "\t" + "null");	// NOI18N
			}
			this.dumpAttributes(ELEMENTPROPERTY, i, str, indent);
		}

		str.append(indent);
		str.append("ConnectionCreationProperty["+this.sizeConnectionCreationProperty()+"]");	// NOI18N
		for(int i=0; i<this.sizeConnectionCreationProperty(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
	 		BaseBean n2 = (BaseBean)this.getConnectionCreationProperty(i);
			if (n2 != null) 
			{
				n2.dump(str, indent + "\t");	// NOI18N
			}
			else 
			{
				str.append(indent + "\t" + "null");	// NOI18N
			}
			this.dumpAttributes(CONNECTION_CREATION_PROPERTY, i, str, indent);
		}

		str.append(indent);
		str.append("ConnectionLeaseProperty["+this.sizeConnectionLeaseProperty()+"]");	// NOI18N
		for(int i=0; i<this.sizeConnectionLeaseProperty(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
	 		BaseBean n3 = (BaseBean)this.getConnectionLeaseProperty(i);
			if (n3 != null) 
			{
				n3.dump(str, indent + "\t");	// NOI18N
			}
			else 
			{
				str.append(indent + "\t" + "null");	// NOI18N
			}
			this.dumpAttributes(CONNECTION_LEASE_PROPERTY, i, str, indent);
		}

		str.append(indent);
		str.append("Description["+this.sizeDescription()+"]");	// NOI18N
		for(int i=0; i<this.sizeDescription(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((this.getDescription(i)==null)?"null" : this.getDescription(i).toString().trim())+">\n");	// NOI18N
			this.dumpAttributes(DESCRIPTION, i, str, indent);
		}

	}
	@Override
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("JdbcResourceType\n");	// NOI18N
		// The indent starts with a newline, so every heading in the dump begins on a new line, two
		// spaces in.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
