package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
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
	public static final String RESPONSE_PROTECTION = "ResponseProtection";	// NOI18N

	public MessageSecurity() {
		this(1);
	}

	public MessageSecurity(int options) {
		super(comparators, runtimeVersion);
		// 3 properties
		this.initPropertyTables(3);
		// Declared before the two protection properties, in the element order of the class
		// comment; initPropertyTables(3) counts all three.
		this.createProperty("message", MESSAGE, 66112, Message.class);
		this.createProperty("request-protection", REQUEST_PROTECTION, 66320, Boolean.class);
			// Attributes declared right after a property belong to that property's element.
			this.createAttribute(REQUEST_PROTECTION, "auth-source", "AuthSource", 513, null, null);
			this.createAttribute(REQUEST_PROTECTION, "auth-recipient", "AuthRecipient", 513, null, null);
		// The same attribute names are declared again for response-protection; each pair is looked
		// up under its own property name.
		this.createProperty("response-protection", RESPONSE_PROTECTION, 66320, Boolean.class);
			this.createAttribute(RESPONSE_PROTECTION, "auth-source", "AuthSource", 513, null, null);
			this.createAttribute(RESPONSE_PROTECTION, "auth-recipient", "AuthRecipient", 513, null, null);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	public Message getMessage(int index) {
		return (Message) getValue(MESSAGE, index);
	}

	// Return the number of properties
	public int sizeMessage() {
		return size(MESSAGE);
	}

	public Message[] getMessage() {
		return (Message[]) getValues(MESSAGE);
	}

	public boolean isRequestProtection() {
		Boolean ret = (Boolean)this.getValue(REQUEST_PROTECTION);
		// An absent element gives a null value, so the library's default boolean is returned
		// instead.
		return ret == null? ((Boolean)org.netbeans.modules.schema2beans.Common.defaultScalarValue(org.netbeans.modules.schema2beans.Common.TYPE_BOOLEAN)).booleanValue():ret.booleanValue();
	}

	public String getRequestProtectionAuthSource() {
		// With no request-protection element, null is returned.
		if (this.size(REQUEST_PROTECTION) == 0)
			return null;
		return (String)this.getAttributeValue(REQUEST_PROTECTION, "AuthSource");
	}

	/**
	 * Same guard as for AuthSource: with no element, no attribute is read and null is returned.
	 */
	public String getRequestProtectionAuthRecipient() {
		if (this.size(REQUEST_PROTECTION) == 0)
			return null;
		return (String)this.getAttributeValue(REQUEST_PROTECTION, "AuthRecipient");
	}

	public boolean isResponseProtection() {
		Boolean ret = (Boolean)this.getValue(RESPONSE_PROTECTION);
		return ret == null? ((Boolean)org.netbeans.modules.schema2beans.Common.defaultScalarValue(org.netbeans.modules.schema2beans.Common.TYPE_BOOLEAN)).booleanValue():ret.booleanValue();
	}

	/**
	 * Mirrors the request accessors, keyed by RESPONSE_PROTECTION instead.
	 */
	public String getResponseProtectionAuthSource() {
		if (this.size(RESPONSE_PROTECTION) == 0)
			return null;
		return (String)this.getAttributeValue(RESPONSE_PROTECTION, "AuthSource");
	}

	public String getResponseProtectionAuthRecipient() {
		if (this.size(RESPONSE_PROTECTION) == 0)
			return null;
		return (String)this.getAttributeValue(RESPONSE_PROTECTION, "AuthRecipient");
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
		// sizeMessage is re-read on each pass; the first failing message ends the loop with its
		// exception.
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
		// The count comes first, for example "Message[2]", then "#0:" and "#1:" entries.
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
			// Index i ties each message's attributes to its own entry.
			this.dumpAttributes(MESSAGE, i, str, indent);
		}

		s = "RequestProtection";	// NOI18N
		str.append(indent);
		str.append(s);
		str.append(indent + "\t");
		// Prints isRequestProtection, so an absent element shows the library default rather than
		// "null".
		str.append((this.isRequestProtection() ? "true" : "false"));
		// Index 0 because the protection element holds a single value.
		this.dumpAttributes(REQUEST_PROTECTION, 0, str, indent);

		s = "ResponseProtection";	// NOI18N
		str.append(indent);
		str.append(s);
		str.append(indent + "\t");
		str.append((this.isResponseProtection() ? "true" : "false"));
		this.dumpAttributes(RESPONSE_PROTECTION, 0, str, indent);

  }

}
