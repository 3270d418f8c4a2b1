package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for a message-security-binding element. AuthLayer (mandatory) and ProviderId (optional) are
 * attributes of the element itself, declared by the parent that holds it; the message-security list
 * is its only child property.
 */
public class MessageSecurityBinding extends BaseBean {

	/**
	 * Shared by every instance of the class, since it is static.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String AUTHLAYER = "AuthLayer";	// NOI18N
	public static final String PROVIDERID = "ProviderId";	// NOI18N
	public static final String MESSAGE_SECURITY = "MessageSecurity";	// NOI18N

	public MessageSecurityBinding() {
		// Passes options 1; initialize ignores options here.
		this(1);
	}

	public MessageSecurityBinding(int options) {
		super(comparators, runtimeVersion);
		// 1 property; the attributes of this element need no entry here.
		this.initPropertyTables(1);
		// The only child property, indexed from 0 by the getters below.
		this.createProperty("message-security", MESSAGE_SECURITY, 66096, MessageSecurity.class);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	public String getAuthLayer() {
		// validate treats null as the required auth-layer being absent.
		return this.getAttributeValue(AUTHLAYER);
	}

	public String getProviderId() {
		return this.getAttributeValue(PROVIDERID);
	}

	public MessageSecurity getMessageSecurity(int index) {
		return (MessageSecurity) getValue(MESSAGE_SECURITY, index);
	}

	// Return the number of properties
	public int sizeMessageSecurity() {
		return size(MESSAGE_SECURITY);
	}

	public MessageSecurity[] getMessageSecurity() {
		return (MessageSecurity[]) getValues(MESSAGE_SECURITY);
	}

	/**
	 * The auth-layer attribute is required; each message-security entry is validated in turn and
	 * null entries are skipped.
	 */
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating attribute authLayer
		if (getAuthLayer() == null) {
			throw new ValidateException("getAuthLayer() == null", ValidateException.FailureType.NULL_VALUE, "authLayer", this);	// NOI18N
		}
		// Validating property messageSecurity
		for (int _index = 0; _index < sizeMessageSecurity(); ++_index) {
			MessageSecurity element = getMessageSecurity(_index);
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
		s = "MessageSecurity";	// NOI18N
		str.append(indent);
		// Prints the count first, then each entry as "#i:"; a null entry prints "null".
		str.append(s + "[" + sizeMessageSecurity() + "]");	// NOI18N
		for (int i = 0; i < sizeMessageSecurity(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			n = (BaseBean) getMessageSecurity(i);
			if (n != null) {
				n.dump(str, indent + "\t");
			} else {
				str.append(indent + "\tnull");
			}
			// The attributes of entry i follow the entry itself.
			this.dumpAttributes(MESSAGE_SECURITY, i, str, indent);
		}

  }

}
