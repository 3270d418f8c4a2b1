package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for one instance of a cluster: the required host it runs on and its own optional
 * session-replication settings. Neither property has a default: an instance without
 * session-replication takes the cluster's port and enabled flag from its caller.
 */
public class InstanceType extends ConfigBean {
	/**
	 * Shared by every InstanceType instance, so addComparator and removeComparator affect all
	 * beans of this type at once.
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
		initPropertyTables(2);
		// host is required, and validate throws NULL_VALUE while it is unset.
		createProperty("host", HOST, 65824, String.class);
		createProperty("session-replication", SESSION_REPLICATION, 66064, InstanceSessionReplicationType.class);
		this.initialize(options);
	}
	void initialize(int options) {
	}
	// This attribute is mandatory
	public void setHost(String value) {
		setValue(HOST, value);
	}
	public String getHost() {
		String ret = (String)getValue(HOST);
		return ret;
	}
	public void setSessionReplication(InstanceSessionReplicationType value) {
		setValue(SESSION_REPLICATION, value);
	}
	public InstanceSessionReplicationType getSessionReplication() {
		InstanceSessionReplicationType ret = (InstanceSessionReplicationType)getValue(SESSION_REPLICATION);
		return ret;
	}
	//
	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	//
	public InstanceSessionReplicationType newInstanceSessionReplicationType() {
		return new InstanceSessionReplicationType();
	}
	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}
	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}
	@Override
	public boolean isMultiple(String propertyName) {
		return false;
	}
	@Override
	public String getDocumentation(String propertyName) {
		if (propertyName.equals("host") || propertyName.equals("Host")) return "/server/cluster/instance/host";
		return null;
	}
	//
	// Validation methods
	//
	public void validate() throws ValidateException {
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
			getSessionReplication().validate();
		}
	}
	@Override
	public void dump(StringBuffer str, String indent){
		str.append(indent);
		str.append(HOST);
		str.append(indent + "\t");
		str.append("<");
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
			str.append(indent+"\tnull");
		}
		this.dumpAttributes("SessionReplication", 0, str, indent);
	}
	@Override
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("InstanceType\n");
		// The indent begins with a newline, so each entry in the dump starts on its own line.
		this.dump(str, "\n  ");
		return str.toString();
	}
}
