package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for one instance of a cluster: the required host it runs on and its own optional
 * session-replication settings. Neither property has a default: an instance without
 * session-replication takes the cluster's port and enabled flag from its caller.
 */
public class InstanceType extends ConfigBean {
	/**
	 * Shared by every InstanceType instance and passed to the base class.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	public static final String HOST = "Host";	// NOI18N
	public static final String SESSION_REPLICATION = "SessionReplication";	// NOI18N
	public InstanceType() {
		this(1);
	}
	public InstanceType(int options) {
		super(comparators, runtimeVersion);
		// Two, one for each createProperty call below.
		initPropertyTables(2);
		// host is required, and validate throws NULL_VALUE while it is unset.
		createProperty("host", HOST, 65824, String.class);
		// session-replication is optional. validate checks it only when present.
		createProperty("session-replication", SESSION_REPLICATION, 66064, InstanceSessionReplicationType.class);
		this.initialize(options);
	}
	void initialize(int options) {
	}
	public String getHost() {
		String ret = (String)getValue(HOST);
		return ret;
	}
	public InstanceSessionReplicationType getSessionReplication() {
		InstanceSessionReplicationType ret = (InstanceSessionReplicationType)getValue(SESSION_REPLICATION);
		return ret;
	}
	@Override
	public boolean isMultiple(String propertyName) {
		// Neither property repeats.
		return false;
	}
	//
	// Validation methods
	//
	public void validate() throws ValidateException {
		// host is checked for null before its pattern, because matches on null would throw.
		boolean restrictionFailure = false;
		// Validating property host
		if (getHost() == null) {
			throw new ValidateException("getHost() == null", ValidateException.FailureType.NULL_VALUE, "host", this);	// NOI18N
		}
		// One or more characters with no whitespace, so "" and "my host" fail.
		restrictionFailure = !getHost().matches("\\S+");
		if (restrictionFailure)
			throw new ValidateException("getHost()" , ValidateException.FailureType.DATA_RESTRICTION, "host", this);
		// Validating property sessionReplication
		if (getSessionReplication() != null) {
			// A failure in the nested settings fails the instance as well.
			getSessionReplication().validate();
		}
	}
	@Override
	public void dump(StringBuffer str, String indent){
		str.append(indent);
		str.append(HOST);
		str.append(indent + "\t");
		str.append("<");
		// Trimmed only for display.
		str.append((this.getHost()==null ? "null" : this.getHost().toString().trim()));
		str.append(">\n");
		this.dumpAttributes(HOST, 0, str, indent);
		str.append(indent);
		str.append("SessionReplication");
		BaseBean child = (BaseBean)getSessionReplication();
		if (child != null) {
			child.dump(str, indent + "\t");
		}
		else {
			// An instance without its own session-replication prints null here.
			str.append(indent+"\tnull");
		}
		this.dumpAttributes("SessionReplication", 0, str, indent);
	}
}
