package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for session-manager: a persistence type held as an attribute, plus two optional child
 * beans.
 */
public class SessionManager extends BaseBean
{
	/**
	 * Shared by all SessionManager instances, so comparator changes are class-wide.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	static public final String PERSISTENCETYPE = "PersistenceType";	// NOT LOCALIZE
	static public final String MANAGER_PROPERTIES = "ManagerProperties";	// NOT LOCALIZE
	static public final String STORE_PROPERTIES = "StoreProperties";	// NOT LOCALIZE

	public SessionManager() {
		this(1);
	}

	public SessionManager(int options)
	{
		super(comparators, runtimeVersion);
		// Register the child elements together with their schema2beans property flags
		initPropertyTables(2);
		this.createProperty("manager-properties", MANAGER_PROPERTIES, 
			66064, ManagerProperties.class);
		this.createProperty("store-properties", STORE_PROPERTIES, 
			66064, StoreProperties.class);
		this.initialize(options);
	}

	void initialize(int options)
	{
		// Bit 1 requests the default attribute values
		if ((options & 1) == 1)
		{
			// Only an options value with bit 1 set fills in "memory", as the default constructor
			// does. Otherwise the type stays null until set, and validate() throws NULL_VALUE.
			this.setPersistenceType("memory");
		}
	}

	public void setPersistenceType(String value)
	{
		this.setAttributeValue(PERSISTENCETYPE, value);
	}

	public String getPersistenceType()
	{
		String ret = this.getAttributeValue(PERSISTENCETYPE);
		return ret;
	}

	/**
	 * Returns the constant "memory" without reading the attribute, so it can differ from
	 * getPersistenceType.
	 */
	public String fetchDefaultPersistenceType()
	{
		String ret = (String) "memory";
		return ret;
	}

	// This attribute is optional
	public void setManagerProperties(ManagerProperties value)
	{
		this.setValue(MANAGER_PROPERTIES, value);
	}

	public ManagerProperties getManagerProperties()
	{
		ManagerProperties ret = (ManagerProperties) this.getValue(MANAGER_PROPERTIES);
		return ret;
	}

	// This attribute is optional
	public void setStoreProperties(StoreProperties value)
	{
		this.setValue(STORE_PROPERTIES, value);
	}

	public StoreProperties getStoreProperties()
	{
		StoreProperties ret = (StoreProperties) this.getValue(STORE_PROPERTIES);
		return ret;
	}

	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public ManagerProperties newManagerProperties()
	{
		return new ManagerProperties();
	}

	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public StoreProperties newStoreProperties()
	{
		return new StoreProperties();
	}

	static public void addComparator(BeanComparator c)
	{
		comparators.add(c);
	}

	static public void removeComparator(BeanComparator c)
	{
		comparators.remove(c);
	}

// Check that the required relationnships are present
	public void validate() throws ValidateException
	{
		// Validating property persistenceType
		if (getPersistenceType() == null)
			throw new ValidateException("getPersistenceType() == null", ValidateException.FailureType.NULL_VALUE, "persistenceType", this);	// NOI18N
		// Validating property managerProperties
		if (getManagerProperties() != null) {
			getManagerProperties().validate();
		}
		// Validating property storeProperties
		if (getStoreProperties() != null) {
			getStoreProperties().validate();
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		// Only the two child beans are written here. The persistence type does not appear in this
		// output.
		BaseBean n;
		str.append(indent);
		str.append(MANAGER_PROPERTIES);
		n = (BaseBean) this.getManagerProperties();
		if (n != null)
			((BaseBean) n).dump(str, indent+"\t");
		else
			str.append(indent+"\tnull");
		this.dumpAttributes(MANAGER_PROPERTIES, 0, str, indent);
		str.append(indent);
		str.append(STORE_PROPERTIES);
		n = (BaseBean) this.getStoreProperties();
		if (n != null)
			((BaseBean) n).dump(str, indent+"\t");
		else
			str.append(indent+"\tnull");
		this.dumpAttributes(STORE_PROPERTIES, 0, str, indent);
	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("SessionManager\n");
		this.dump(str, "\n  ");
		return str.toString();
	}
}
