package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for a message-security element: a list of one or more messages, then optional
 * request-protection and response-protection elements. Those two are empty elements, kept as
 * boolean properties that are true when present; their auth-source and auth-recipient attributes
 * are declared on the properties here and read through the accessors below.
 */
public class MessageSecurity extends BaseBean {

	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String MESSAGE = "Message";	// NOI18N
	public static final String REQUEST_PROTECTION = "RequestProtection";	// NOI18N
		public static final String REQUESTPROTECTIONAUTHSOURCE = "RequestProtectionAuthSource";	// NOI18N
		public static final String REQUESTPROTECTIONAUTHRECIPIENT = "RequestProtectionAuthRecipient";	// NOI18N
	public static final String RESPONSE_PROTECTION = "ResponseProtection";	// NOI18N
		public static final String RESPONSEPROTECTIONAUTHSOURCE = "ResponseProtectionAuthSource";	// NOI18N
		public static final String RESPONSEPROTECTIONAUTHRECIPIENT = "ResponseProtectionAuthRecipient";	// NOI18N

	public MessageSecurity() {
		this(1);
	}

	public MessageSecurity(int options) {
		super(comparators, runtimeVersion);
		// 3 properties
		this.initPropertyTables(3);
		this.createProperty("message", MESSAGE, 66112, Message.class);
		this.createProperty("request-protection", REQUEST_PROTECTION, 66320, Boolean.class);
			// Attributes declared right after a property belong to that property's element.
			this.createAttribute(REQUEST_PROTECTION, "auth-source", "AuthSource", 513, null, null);
			this.createAttribute(REQUEST_PROTECTION, "auth-recipient", "AuthRecipient", 513, null, null);
		this.createProperty("response-protection", RESPONSE_PROTECTION, 66320, Boolean.class);
			this.createAttribute(RESPONSE_PROTECTION, "auth-source", "AuthSource", 513, null, null);
			this.createAttribute(RESPONSE_PROTECTION, "auth-recipient", "AuthRecipient", 513, null, null);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	// This attribute is an array containing at least one element
	public void setMessage(int index, Message value) {
		setValue(MESSAGE, index, value);
	}

	public Message getMessage(int index) {
		return (Message) getValue(MESSAGE, index);
	}

	// Return the number of properties
	public int sizeMessage() {
		return size(MESSAGE);
	}

	// This attribute is an array containing at least one element
	public void setMessage(Message[] value) {
		setValue(MESSAGE, value);
	}

	public Message[] getMessage() {
		return (Message[]) getValues(MESSAGE);
	}

	// Add the element, returns its position.
	public int addMessage(Message value) {
		return addValue(MESSAGE, value);
	}

	// Remove the element from the list
	public int removeMessage(Message value) {
		return removeValue(MESSAGE, value);
	}

	// This attribute is optional
	public void setRequestProtection(boolean value) {
		this.setValue(REQUEST_PROTECTION, value?Boolean.TRUE:Boolean.FALSE);
	}

	public boolean isRequestProtection() {
		Boolean ret = (Boolean)this.getValue(REQUEST_PROTECTION);
		return ret == null? ((Boolean)org.netbeans.modules.schema2beans.Common.defaultScalarValue(768)).booleanValue():ret.booleanValue();
	}

	// Setting the attribute AuthSource of request-protection
	public void setRequestProtectionAuthSource(String value) {
// The element is created as true before the attribute is stored, because attributes can't exist
// without their element.
if (this.size(REQUEST_PROTECTION) == 0) {
	this.setValue(REQUEST_PROTECTION, Boolean.TRUE);
}
		this.setAttributeValue(REQUEST_PROTECTION, "AuthSource", value);
	}

	public String getRequestProtectionAuthSource() {
		// With no request-protection element, null is returned.
		if (this.size(REQUEST_PROTECTION) == 0)
			return null;
		return (String)this.getAttributeValue(REQUEST_PROTECTION, "AuthSource");
	}

	// Setting the attribute AuthRecipient of request-protection
	public void setRequestProtectionAuthRecipient(String value) {
if (this.size(REQUEST_PROTECTION) == 0) {
	this.setValue(REQUEST_PROTECTION, Boolean.TRUE);
}
		this.setAttributeValue(REQUEST_PROTECTION, "AuthRecipient", value);
	}

	public String getRequestProtectionAuthRecipient() {
		if (this.size(REQUEST_PROTECTION) == 0)
			return null;
		return (String)this.getAttributeValue(REQUEST_PROTECTION, "AuthRecipient");
	}

	// This attribute is optional
	public void setResponseProtection(boolean value) {
		this.setValue(RESPONSE_PROTECTION, value?Boolean.TRUE:Boolean.FALSE);
	}

	public boolean isResponseProtection() {
		Boolean ret = (Boolean)this.getValue(RESPONSE_PROTECTION);
		return ret == null? ((Boolean)org.netbeans.modules.schema2beans.Common.defaultScalarValue(768)).booleanValue():ret.booleanValue();
	}

	// Setting the attribute AuthSource of response-protection
	public void setResponseProtectionAuthSource(String value) {
if (this.size(RESPONSE_PROTECTION) == 0) {
	this.setValue(RESPONSE_PROTECTION, Boolean.TRUE);
}
		this.setAttributeValue(RESPONSE_PROTECTION, "AuthSource", value);
	}

	public String getResponseProtectionAuthSource() {
		if (this.size(RESPONSE_PROTECTION) == 0)
			return null;
		return (String)this.getAttributeValue(RESPONSE_PROTECTION, "AuthSource");
	}

	// Setting the attribute AuthRecipient of response-protection
	public void setResponseProtectionAuthRecipient(String value) {
if (this.size(RESPONSE_PROTECTION) == 0) {
	this.setValue(RESPONSE_PROTECTION, Boolean.TRUE);
}
		this.setAttributeValue(RESPONSE_PROTECTION, "AuthRecipient", value);
	}

	public String getResponseProtectionAuthRecipient() {
		if (this.size(RESPONSE_PROTECTION) == 0)
			return null;
		return (String)this.getAttributeValue(RESPONSE_PROTECTION, "AuthRecipient");
	}

	//
	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public Message newMessage() {
		return new Message();
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	/**
	 * At least one message is required; each one is validated in turn and null entries are
	 * skipped. The two protection elements carry only optional attributes and have no check.
	 */
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property message
		if (sizeMessage() == 0) {
			throw new ValidateException("sizeMessage() == 0", ValidateException.FailureType.NULL_VALUE, "message", this);	// NOI18N
		}
		for (int _index = 0; _index < sizeMessage(); ++_index) {
			Message element = getMessage(_index);
			if (element != null) {
				element.validate();
			}
		}
	}

	// Dump the content of this bean into the given buffer.
	@Override
	public void dump(StringBuffer str, String indent) {
		String s;
		BaseBean n;
		s = "Message";	// NOI18N
		str.append(indent);
		str.append(s + "[" + sizeMessage() + "]");	// NOI18N
		for (int i = 0; i < sizeMessage(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			n = (BaseBean) getMessage(i);
			if (n != null) {
				n.dump(str, indent + "\t");
			} else {
				str.append(indent + "\tnull");
			}
			this.dumpAttributes(MESSAGE, i, str, indent);
		}

		s = "RequestProtection";	// NOI18N
		str.append(indent);
		str.append(s);
		str.append(indent + "\t");
		str.append((this.isRequestProtection() ? "true" : "false"));
		this.dumpAttributes(REQUEST_PROTECTION, 0, str, indent);

		s = "ResponseProtection";	// NOI18N
		str.append(indent);
		str.append(s);
		str.append(indent + "\t");
		str.append((this.isResponseProtection() ? "true" : "false"));
		this.dumpAttributes(RESPONSE_PROTECTION, 0, str, indent);

  }

  @Override
  public String dumpBeanNode() {
		StringBuffer str = new StringBuffer();
		str.append("MessageSecurity\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
