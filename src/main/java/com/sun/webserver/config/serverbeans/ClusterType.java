package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for the cluster element: the cluster-wide session-replication settings, the name of the
 * local host and the instances of the cluster. As in Server, every property is held as a list, so
 * each one has index, array and size accessors; only instance may really repeat.
 * None of the properties has a default: a cluster without session-replication has replication
 * turned off, and reading it gives a one-element array holding null.
 */
public class ClusterType extends ConfigBean {
	/**
	 * Shared by every ClusterType instance, so a comparator added here applies to all beans of
	 * this type.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String SESSION_REPLICATION = "SessionReplication";	// NOI18N
	public static final String LOCAL_HOST = "LocalHost";	// NOI18N
	public static final String INSTANCE = "Instance";	// NOI18N

	public ClusterType() {
		this(1);
	}

	/**
	 * The options value is passed to initialize, which ignores it. The no-argument constructor
	 * passes 1.
	 */
	public ClusterType(int options) {
		super(comparators, runtimeVersion);
		// Three, one for each createProperty call below. Adding a property means raising this
		// count.
		initPropertyTables(3);
		// Register each property: XML name, bean name, schema2beans type flags, value class
		this.createProperty("session-replication", SESSION_REPLICATION, 	// NOI18N
			66098
			, ClusterSessionReplicationType.class);
		this.createProperty("local-host", LOCAL_HOST, 	// NOI18N
			65842
			, String.class);
		this.createProperty("instance", INSTANCE, 	// NOI18N
			66098
			, InstanceType.class);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	public ClusterSessionReplicationType getSessionReplication(int index) {
		return (ClusterSessionReplicationType)this.getValue(SESSION_REPLICATION, index);
	}

	// Return the number of properties
	public int sizeSessionReplication() {
		return this.size(SESSION_REPLICATION);
	}

	public ClusterSessionReplicationType[] getSessionReplication() {
		return (ClusterSessionReplicationType[])this.getValues(SESSION_REPLICATION);
	}

	public String getLocalHost(int index) {
		return (String)this.getValue(LOCAL_HOST, index);
	}

	// Return the number of properties
	public int sizeLocalHost() {
		return this.size(LOCAL_HOST);
	}

	public String[] getLocalHost() {
		return (String[])this.getValues(LOCAL_HOST);
	}

	public InstanceType getInstance(int index) {
		return (InstanceType)this.getValue(INSTANCE, index);
	}

	// Return the number of properties
	public int sizeInstance() {
		return this.size(INSTANCE);
	}

	public InstanceType[] getInstance() {
		return (InstanceType[])this.getValues(INSTANCE);
	}

	// This method returns true if the property is an array, possibly empty
	@Override
	public boolean isMultiple(String propertyName) {
		// Only instance repeats, under either its XML or its bean name. session-replication and
		// local-host report single even though they are stored as lists.
		if(propertyName.equals("instance") || propertyName.equals(INSTANCE))
			return true;
		return false;
	}

	// Validate the nested beans and the schema restrictions of the properties
	public void validate() throws ValidateException {
		// Validating property session-replication
		for (int _index = 0; _index < sizeSessionReplication(); _index++) {
			// Absent entries are skipped, so a cluster without session-replication still
			// validates.
			ClusterSessionReplicationType element = getSessionReplication(_index);
			if (element != null)
				element.validate();
		}
		// Validating property local-host
		for (int _index = 0; _index < sizeLocalHost(); _index++) {
			String element = getLocalHost(_index);
			// A missing local-host passes. Only a present value is held to the pattern.
			if (element == null) continue;
			// One or more characters with no whitespace, so "" and "my host" fail.
			if (!element.matches("\\S+"))
				throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "localHost", this);
		}
		// Validating property instance
		for (int _index = 0; _index < sizeInstance(); _index++) {
			// Each instance checks its own host, so one bad instance fails the whole cluster.
			InstanceType element = getInstance(_index);
			if (element != null)
				element.validate();
		}
	}

	// Dump the content of this bean into the given buffer
	@Override
	public void dump(StringBuffer str, String indent){
		String s;
		BaseBean n;
		str.append(indent);
		// Each list is dumped as its bean name and size, followed by its entries numbered from 0.
		str.append("SessionReplication["+this.sizeSessionReplication()+"]");
		for(int i=0; i<this.sizeSessionReplication(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (BaseBean) this.getSessionReplication(i);
			// A null entry is printed as null rather than skipped, so the numbers keep the list
			// positions.
			if(n!=null)
				n.dump(str, indent+"\t");
			else
				str.append(indent+"\tnull");
			// Attributes are dumped for entry i, not for entry 0.
			this.dumpAttributes(SESSION_REPLICATION, i, str, indent);
		}

		str.append(indent);
		str.append("LocalHost["+this.sizeLocalHost()+"]");
		for(int i=0; i<this.sizeLocalHost(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			// Trimmed only for display. The stored value keeps its whitespace.
			s = this.getLocalHost(i)==null? "null":this.getLocalHost(i).toString().trim();
			str.append(s);
			str.append(">\n");
			this.dumpAttributes(LOCAL_HOST, i, str, indent);
		}

		str.append(indent);
		str.append("Instance["+this.sizeInstance()+"]");
		for(int i=0; i<this.sizeInstance(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (BaseBean) this.getInstance(i);
			if(n!=null)
				n.dump(str, indent+"\t");
			else
				str.append(indent+"\tnull");
			this.dumpAttributes(INSTANCE, i, str, indent);
		}
	}

}
