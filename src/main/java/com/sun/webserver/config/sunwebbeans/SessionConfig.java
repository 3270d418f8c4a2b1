package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for session-config: three optional single child beans, each validated only when present, so
 * an empty SessionConfig passes validate().
 */
public class SessionConfig extends BaseBean
{
	/**
	 * Shared by every SessionConfig and given to the base class, so comparator changes apply to
	 * all instances.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	static public final String SESSION_MANAGER = "SessionManager";	// NOT LOCALIZE
	static public final String SESSION_PROPERTIES = "SessionProperties";	// NOT LOCALIZE
	static public final String COOKIE_PROPERTIES = "CookieProperties";	// NOT LOCALIZE

	/**
	 * Options 1 is forwarded, but initialize is empty here, so the value only matters to the base
	 * class.
	 */
	public SessionConfig() {
		this(1);
	}

	public SessionConfig(int options)
	{
		super(comparators, runtimeVersion);
		// Register the child elements and attributes together with their schema2beans flags
		initPropertyTables(3);
		this.createProperty("session-manager", SESSION_MANAGER, 
			66064, SessionManager.class);
		// Declares persistence-type on the session-manager element with "memory" as its default.
		// SessionManager's default constructor sets the same value itself.
		this.createAttribute(SESSION_MANAGER, "persistence-type", "PersistenceType", 
			1, 
			null, "memory");
		this.createProperty("session-properties", SESSION_PROPERTIES, 
			66064, SessionProperties.class);
		this.createProperty("cookie-properties", COOKIE_PROPERTIES, 
			66064, CookieProperties.class);
		this.initialize(options);
	}

	void initialize(int options)
	{
	}

	// This attribute is optional
	public void setSessionManager(SessionManager value)
	{
		this.setValue(SESSION_MANAGER, value);
	}

	public SessionManager getSessionManager()
	{
		SessionManager ret = (SessionManager) this.getValue(SESSION_MANAGER);
		return ret;
	}

	// This attribute is optional
	public void setSessionProperties(SessionProperties value)
	{
		this.setValue(SESSION_PROPERTIES, value);
	}

	public SessionProperties getSessionProperties()
	{
		SessionProperties ret = (SessionProperties) this.getValue(SESSION_PROPERTIES);
		return ret;
	}

	// This attribute is optional
	public void setCookieProperties(CookieProperties value)
	{
		this.setValue(COOKIE_PROPERTIES, value);
	}

	public CookieProperties getCookieProperties()
	{
		CookieProperties ret = (CookieProperties) this.getValue(COOKIE_PROPERTIES);
		return ret;
	}

	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public SessionManager newSessionManager()
	{
		return new SessionManager();
	}

	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public SessionProperties newSessionProperties()
	{
		return new SessionProperties();
	}

	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public CookieProperties newCookieProperties()
	{
		return new CookieProperties();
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
		// Validating property sessionManager
		if (getSessionManager() != null) {
			getSessionManager().validate();
		}
		// Validating property sessionProperties
		if (getSessionProperties() != null) {
			getSessionProperties().validate();
		}
		// Validating property cookieProperties
		if (getCookieProperties() != null) {
			getCookieProperties().validate();
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		// Each child prints its name and then either its own dump one tab deeper or null. Order
		// follows the property registration.
		BaseBean n;
		str.append(indent);
		str.append(SESSION_MANAGER);
		n = (BaseBean) this.getSessionManager();
		if (n != null)
			((BaseBean) n).dump(str, indent+"\t");
		else
			str.append(indent+"\tnull");
		this.dumpAttributes(SESSION_MANAGER, 0, str, indent);
		str.append(indent);
		str.append(SESSION_PROPERTIES);
		n = (BaseBean) this.getSessionProperties();
		if (n != null)
			((BaseBean) n).dump(str, indent+"\t");
		else
			str.append(indent+"\tnull");
		this.dumpAttributes(SESSION_PROPERTIES, 0, str, indent);
		str.append(indent);
		str.append(COOKIE_PROPERTIES);
		n = (BaseBean) this.getCookieProperties();
		if (n != null)
			((BaseBean) n).dump(str, indent+"\t");
		else
			str.append(indent+"\tnull");
		this.dumpAttributes(COOKIE_PROPERTIES, 0, str, indent);
	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("SessionConfig\n");
		this.dump(str, "\n  ");
		return str.toString();
	}
}
