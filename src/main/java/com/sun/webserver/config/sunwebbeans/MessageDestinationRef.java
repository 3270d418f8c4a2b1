package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for message-destination-ref: two mandatory strings, the message destination reference
 * name declared in web.xml and the global JNDI name it is mapped to.
 */
public class MessageDestinationRef extends BaseBean {

	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String MESSAGE_DESTINATION_REF_NAME = "MessageDestinationRefName";	// NOI18N

	/**
	 * Same string as the JNDI_NAME of EjbRef and MessageDestination; each is a property of its own
	 * bean.
	 */
	public static final String JNDI_NAME = "JndiName";	// NOI18N

	public MessageDestinationRef() {
		this(1);
	}

	public MessageDestinationRef(int options) {
		super(comparators, runtimeVersion);
		// 2 properties
		this.initPropertyTables(2);
		// Two properties, matching initPropertyTables(2); raise that count when declaring another.
		this.createProperty("message-destination-ref-name", MESSAGE_DESTINATION_REF_NAME, 65824, String.class);
		this.createProperty("jndi-name", JNDI_NAME, 65824, String.class);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	public String getMessageDestinationRefName() {
		return (String) getValue(MESSAGE_DESTINATION_REF_NAME);
	}

	public String getJndiName() {
		return (String) getValue(JNDI_NAME);
	}

	/**
	 * Only null fails; the name is checked before the JNDI name.
	 */
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property messageDestinationRefName
		if (getMessageDestinationRefName() == null) {
			throw new ValidateException("getMessageDestinationRefName() == null", ValidateException.FailureType.NULL_VALUE, "messageDestinationRefName", this);	// NOI18N
		}
		// Validating property jndiName
		if (getJndiName() == null) {
			throw new ValidateException("getJndiName() == null", ValidateException.FailureType.NULL_VALUE, "jndiName", this);	// NOI18N
		}
	}

	// Dump the content of this bean into the given buffer.
	@Override
	public void dump(StringBuffer str, String indent) {
		String s;
		Object o;
		s = "MessageDestinationRefName";	// NOI18N
		str.append(indent);
		str.append(s);
		str.append(indent + "\t");
		str.append("<");
		o = getMessageDestinationRefName();
		// Trimmed before printing: " jms/Orders " shows as "<jms/Orders>"; a missing value shows
		// "<null>".
		str.append(o == null ? "null" : o.toString().trim());	// NOI18N
		str.append(">\n");
		this.dumpAttributes(MESSAGE_DESTINATION_REF_NAME, 0, str, indent);

		s = "JndiName";	// NOI18N
		str.append(indent);
		str.append(s);
		str.append(indent + "\t");
		str.append("<");
		o = getJndiName();
		str.append(o == null ? "null" : o.toString().trim());	// NOI18N
		str.append(">\n");
		// Index 0 because this property holds a single value.
		this.dumpAttributes(JNDI_NAME, 0, str, indent);
	}

}
