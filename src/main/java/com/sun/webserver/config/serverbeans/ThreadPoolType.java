/*
 * Models a server's thread-pool settings: an optional enabled flag, a queue size and minimum and
 * maximum thread counts as BigIntegers, and a stack size kept as a String. Values live in the
 * inherited property table that the constructor registers. The getters return null when a value is
 * unset, except isEnabled, which falls back to a library boolean default. getDefaultValue computes
 * the stack-size default from the surrounding document. validate range-checks each numeric setting
 * and throws a ValidateException on the first one out of range. dump and dumpBeanNode write the
 * values as indented text.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class ThreadPoolType extends ConfigBean {
	/**
	 * One list shared by all ThreadPoolType instances and passed to each superclass constructor;
	 * addComparator and removeComparator edit it in place.
	 */
	static Vector comparators = new Vector();
	private final static Version runtimeVersion = new Version(5, 0, 0);

	public final static String ENABLED = "Enabled";	// NOI18N
	public final static String QUEUE_SIZE = "QueueSize";	// NOI18N
	public final static String MIN_THREADS = "MinThreads";	// NOI18N
	public final static String MAX_THREADS = "MaxThreads";	// NOI18N
	public final static String STACK_SIZE = "StackSize";	// NOI18N

	public ThreadPoolType() {
		this(1);
	}

	public ThreadPoolType(int options) {
		super(comparators, runtimeVersion);
		// Properties
		this.initPropertyTables(5);

		// Five tables are requested for the five registrations below, so keep the count in step
		// when adding a property.
		this.createProperty("enabled", 	// NOI18N
			ENABLED, 
			197392,
			Boolean.class);
		this.createProperty("queue-size", 	// NOI18N
			QUEUE_SIZE, 
			65808,
			java.math.BigInteger.class);
		this.createProperty("min-threads", 	// NOI18N
			MIN_THREADS, 
			65808,
			java.math.BigInteger.class);
		this.createProperty("max-threads", 	// NOI18N
			MAX_THREADS, 
			65808,
			java.math.BigInteger.class);
		// The stack size is registered as a String rather than a BigInteger, so validate must
		// parse it before comparing.
		this.createProperty("stack-size", 	// NOI18N
			STACK_SIZE, 
			65808,
			String.class);
		this.initialize(options);
	}

	// Setting the default values of the properties
	void initialize(int options) {

	}

	// This attribute is optional
	public void setEnabled(boolean value) {
		setValue(ENABLED, value?Boolean.TRUE:Boolean.FALSE);
	}

	// This attribute is optional
	public boolean isEnabled() {
		// An unset flag falls back to the library's scalar boolean default, not to the true that
		// getDefaultValue reports.
		Boolean ret = (Boolean)getValue(ENABLED);
		if (ret == null) ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret.booleanValue();
	}

	// This attribute is optional
	public void setQueueSize(java.math.BigInteger value) {
		setValue(QUEUE_SIZE, value);
	}

	public java.math.BigInteger getQueueSize() {
		return (java.math.BigInteger)getValue(QUEUE_SIZE);
	}

	// This attribute is optional
	public void setMinThreads(java.math.BigInteger value) {
		setValue(MIN_THREADS, value);
	}

	public java.math.BigInteger getMinThreads() {
		return (java.math.BigInteger)getValue(MIN_THREADS);
	}

	// This attribute is optional
	public void setMaxThreads(java.math.BigInteger value) {
		setValue(MAX_THREADS, value);
	}

	public java.math.BigInteger getMaxThreads() {
		return (java.math.BigInteger)getValue(MAX_THREADS);
	}

	// This attribute is optional
	public void setStackSize(String value) {
		setValue(STACK_SIZE, value);
	}

	public String getStackSize() {
		return (String)getValue(STACK_SIZE);
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	@Override
	public Object getDefaultValue(String propName) {
		// Any exception inside is swallowed and reported as no default, including one from a null
		// propName or from the XPath evaluation.
		try {
			if (propName.equals("enabled") || propName.equals(ENABLED)) return new Boolean("true");	// NOI18N
			if (propName.equals("stack-size") || propName.equals(STACK_SIZE)) {	// NOI18N
				// The stack-size default depends on the whole configuration document. When the
				// XPath finds a server root whose platform is '64', the default is 262144, twice
				// the 131072 used otherwise.
				if (xpathEvaluateBoolean("/server[platform = '64']", _getDocumentObj())) return new String("262144");	// NOI18N
				return new String("131072");	// NOI18N
			}
		} catch (Throwable t) {
			return null;
		}
		return null;
	}

	@Override
	public boolean isMultiple(String propName) {
		return false;
	}

	@Override
	public String getDocumentation(String propName) {
		// Only the four sized settings map to a documentation path; enabled returns null.
		if (propName.equals("queue-size") || propName.equals(QUEUE_SIZE)) return "/server/thread-pool/queue-size"; // NOI18N
		if (propName.equals("min-threads") || propName.equals(MIN_THREADS)) return "/server/thread-pool/min-threads"; // NOI18N
		if (propName.equals("max-threads") || propName.equals(MAX_THREADS)) return "/server/thread-pool/max-threads"; // NOI18N
		if (propName.equals("stack-size") || propName.equals(STACK_SIZE)) return "/server/thread-pool/stack-size"; // NOI18N
		return null;
	}

	// Throws ValidateException if invalid
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		
		// Each numeric setting is optional and is checked only when set. The bounds are inclusive,
		// so a queue size of 1 or 1048576 passes and 0 fails.
		if (getQueueSize() != null) {
		// Every failing check throws at once, so restrictionFailure is always false when these
		// guards are reached and each check runs.
		if (!restrictionFailure) {
		restrictionPassed = false;
		// minInclusive
		restrictionFailure = !(getQueueSize().compareTo(new java.math.BigInteger("1")) >= 0);
		if (restrictionFailure) {
			throw new ValidateException("getQueueSize() minInclusive (1)", ValidateException.FailureType.DATA_RESTRICTION,"queueSize", this); // NOI18N
			}
		}
		
		if (!restrictionFailure) {
		restrictionPassed = false;
		// maxInclusive
		restrictionFailure = !(getQueueSize().compareTo(new java.math.BigInteger("1048576")) <= 0);
		if (restrictionFailure) {
			throw new ValidateException("getQueueSize() maxInclusive (1048576)", ValidateException.FailureType.DATA_RESTRICTION,"queueSize", this); // NOI18N
			}
		}
		
		}
		
		if (getMinThreads() != null) {
		if (!restrictionFailure) {
		restrictionPassed = false;
		// minInclusive
		restrictionFailure = !(getMinThreads().compareTo(new java.math.BigInteger("1")) >= 0);
		if (restrictionFailure) {
			throw new ValidateException("getMinThreads() minInclusive (1)", ValidateException.FailureType.DATA_RESTRICTION,"minThreads", this); // NOI18N
			}
		}
		
		// The minimum and maximum thread counts share the bounds 1 to 4096, and each is checked on
		// its own.
		if (!restrictionFailure) {
		restrictionPassed = false;
		// maxInclusive
		restrictionFailure = !(getMinThreads().compareTo(new java.math.BigInteger("4096")) <= 0);
		if (restrictionFailure) {
			throw new ValidateException("getMinThreads() maxInclusive (4096)", ValidateException.FailureType.DATA_RESTRICTION,"minThreads", this); // NOI18N
			}
		}
		
		}
		
		if (getMaxThreads() != null) {
		if (!restrictionFailure) {
		restrictionPassed = false;
		// minInclusive
		restrictionFailure = !(getMaxThreads().compareTo(new java.math.BigInteger("1")) >= 0);
		if (restrictionFailure) {
			throw new ValidateException("getMaxThreads() minInclusive (1)", ValidateException.FailureType.DATA_RESTRICTION,"maxThreads", this); // NOI18N
			}
		}
		
		if (!restrictionFailure) {
		restrictionPassed = false;
		// maxInclusive
		restrictionFailure = !(getMaxThreads().compareTo(new java.math.BigInteger("4096")) <= 0);
		if (restrictionFailure) {
			throw new ValidateException("getMaxThreads() maxInclusive (4096)", ValidateException.FailureType.DATA_RESTRICTION,"maxThreads", this); // NOI18N
			}
		}
		
		}
		
		// Stack size must be either within [8192, 268435456] or exactly 0
		restrictionPassed = false;
		// The stack size passes when either branch passes. The first accepts 8192 through
		// 268435456. The second accepts only zero, because it fails for any value below or above
		// zero. For example, 65536 passes the first branch, 0 passes the second, and 4096 fails
		// both and throws.
		if (getStackSize() != null) {
		try {
		// new BigInteger throws NumberFormatException for text such as 128k or a number with
		// surrounding spaces. The catch counts that as a failure in every branch, so such text is
		// always rejected.
		if (new java.math.BigInteger(getStackSize()).compareTo(new java.math.BigInteger("8192")) < 0) restrictionFailure = true; // NOI18N
		} catch (Exception e) {
		restrictionFailure = true;
		}
		try {
		if (new java.math.BigInteger(getStackSize()).compareTo(new java.math.BigInteger("268435456")) > 0) restrictionFailure = true; // NOI18N
		} catch (Exception e) {
		restrictionFailure = true;
		}
		// restrictionPassed was false before this branch, so it now records whether the range
		// branch alone passed.
		restrictionPassed = (restrictionPassed || !restrictionFailure);
		// The reset keeps a range failure from leaking into the zero test. Without it, a value of
		// 0 fails the range, would then count as failing here as well, and would be rejected.
		restrictionFailure = false;
		try {
		if (new java.math.BigInteger(getStackSize()).compareTo(new java.math.BigInteger("0")) < 0) restrictionFailure = true; // NOI18N
		} catch (Exception e) {
		restrictionFailure = true;
		}
		try {
		if (new java.math.BigInteger(getStackSize()).compareTo(new java.math.BigInteger("0")) > 0) restrictionFailure = true; // NOI18N
		} catch (Exception e) {
		restrictionFailure = true;
		}
		restrictionPassed = (restrictionPassed || !restrictionFailure);
		// Thrown only when neither branch passed, and with ALL_RESTRICTIONS rather than
		// DATA_RESTRICTION.
		if (!restrictionPassed)
			throw new ValidateException("getStackSize()", ValidateException.FailureType.ALL_RESTRICTIONS,"stackSize", this); // NOI18N
		}
		
	}

	// Dump the content of this bean into the buffer
	@Override
	public void dump(StringBuffer str, String indent){
		// Uses the same layout as the other beans: indent, name, indent plus tab, then value.
		// Non-boolean values go in angle brackets with null printed as null, and the stack size
		// prints as its raw string.
		Object o;
		str.append(indent);
		str.append("Enabled"); // NOI18N
		str.append(indent+"\t");
		str.append(this.isEnabled()?"true":"false"); // NOI18N
		this.dumpAttributes(ENABLED, 0, str, indent);
		str.append(indent);
		str.append("QueueSize"); // NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getQueueSize();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(QUEUE_SIZE, 0, str, indent);
		str.append(indent);
		str.append("MinThreads"); // NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getMinThreads();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(MIN_THREADS, 0, str, indent);
		str.append(indent);
		str.append("MaxThreads"); // NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getMaxThreads();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(MAX_THREADS, 0, str, indent);
		str.append(indent);
		str.append("StackSize"); // NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getStackSize();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(STACK_SIZE, 0, str, indent);
	}
	@Override
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("ThreadPoolType\n");
		// The class-name header comes first. Every property then starts on a new line indented two
		// spaces, because the indent passed begins with a newline.
		this.dump(str, "\n  ");
		return str.toString();
	}
}
