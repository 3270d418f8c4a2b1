/*
 * Holds one keep-alive configuration block as a schema2beans-style bean with five properties: an
 * enabled flag, a thread count, a connection limit, a timeout string and a poll interval. The
 * constructor declares every property on the ConfigBean base through createProperty, and the typed
 * setters and getters read and write through setValue/getValue keyed by the name constants.
 * getDefaultValue and getDocumentation answer per property name, validate checks each non-null
 * value against inclusive bounds and throws ValidateException on the first failure, and dump
 * renders the current values as indented text.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.ValidateException.FailureType;
import org.netbeans.modules.schema2beans.Version;

public class KeepAliveType extends ConfigBean  {
	/**
	 * The same static Vector is handed to the superclass by every instance, so addComparator and
	 * removeComparator change the list shared by the whole class rather than by one bean.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5,0,0);
	/**
	 * These constants are the keys passed to setValue/getValue; the dashed strings given to
	 * createProperty are the element-style names, and getDefaultValue and getDocumentation accept
	 * either form.
	 */
	public static final String ENABLED = "Enabled";	// NOI18N
	public static final String THREADS = "Threads";	// NOI18N
	public static final String MAX_CONNECTIONS = "MaxConnections";	// NOI18N
	public static final String TIMEOUT = "Timeout";	// NOI18N
	public static final String POLL_INTERVAL = "PollInterval";	// NOI18N

	public KeepAliveType() {
		// Delegates with options set to 1.
		this(1);
	}

	public KeepAliveType(int options) {
		super(comparators, runtimeVersion);
		// The table size of 5 matches the five createProperty calls below; the numeric flag
		// arguments are passed through unchanged.
		this.initPropertyTables(5);
		this.createProperty("enabled", 	// NOI18N
			ENABLED, 
			197392,
			Boolean.class);
		this.createProperty("threads", 	// NOI18N
			THREADS, 
			65808,
			BigInteger.class);
		this.createProperty("max-connections", 	// NOI18N
			MAX_CONNECTIONS, 
			65808,
			BigInteger.class);
		this.createProperty("timeout", 	// NOI18N
			TIMEOUT, 
			65808,
			String.class);
		this.createProperty("poll-interval", 	// NOI18N
			POLL_INTERVAL, 
			65808,
			BigDecimal.class);
		// Runs only after all five properties exist; initialize is empty in this class, so options
		// has no further effect here.
		this.initialize(options);
	}

	public void setEnabled(boolean value) {
		// The primitive is boxed into the shared Boolean constants before being stored.
		this.setValue(ENABLED, value ? Boolean.TRUE : Boolean.FALSE);
	}

	public boolean isEnabled() {
		Boolean ret = (Boolean)this.getValue(ENABLED);
		// When nothing is stored, the result comes from Common's default scalar for booleans, not
		// from getDefaultValue, and the fallback also keeps the unboxing on return from hitting
		// null.
		if (ret == null)
			ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret;
	}

	public void setThreads(BigInteger value) {
		this.setValue(THREADS, value);
	}

	public BigInteger getThreads() {
		// Returns null while unset; validate treats null as an absent optional value and skips its
		// checks.
		return (BigInteger)this.getValue(THREADS);
	}

	public void setMaxConnections(BigInteger value) {
		this.setValue(MAX_CONNECTIONS, value);
	}

	public BigInteger getMaxConnections() {
		return (BigInteger)this.getValue(MAX_CONNECTIONS);
	}

	public void setTimeout(String value) {
		this.setValue(TIMEOUT, value);
	}

	public String getTimeout() {
		return (String)this.getValue(TIMEOUT);
	}

	public void setPollInterval(BigDecimal value) {
		this.setValue(POLL_INTERVAL, value);
	}

	public BigDecimal getPollInterval() {
		return (BigDecimal)this.getValue(POLL_INTERVAL);
	}

	public static void addComparator(BeanComparator bc) {
		comparators.add(bc);
	}

	public static void removeComparator(BeanComparator bc) {
		comparators.remove(bc);
	}

	// This method returns the bean's default value corresponding
	// to the property name.
	// The property name can be a simple property or an indexed property.
	@Override
	public Object getDefaultValue(String propertyName) {
// Any Throwable, including the NullPointerException from a null propertyName, makes the method
// return null.
try {
		Object o = null;
		// Threads and MaxConnections have no branch, so they fall through to the final else and
		// get null.
		if ( propertyName.equals("enabled") ||
		     propertyName.equals("Enabled") ) {
			o = new Boolean("true");
		}
		else if ( propertyName.equals("timeout") ||
		     propertyName.equals("Timeout") ) {
			// The timeout default is kept as a String because that property was declared with
			// String.class.
			o = new String("30");
		}
		else if ( propertyName.equals("poll-interval") ||
		     propertyName.equals("PollInterval") ) {
			o = new BigDecimal("0.001");
		}
		else {
			o = null;
		}
		return o;
} catch (Throwable t) {
	return null;
}
	}

	@Override
	public boolean isMultiple(String propertyName) {
		// All five properties are single-valued, so no name is reported as indexed.
		return false;
	}

	@Override
	public String getDocumentation(String propertyName) {
		// Unlike getDefaultValue, a null propertyName here is not caught; Enabled and unknown
		// names return null.
		if (propertyName.equals("threads") || propertyName.equals("Threads"))
			return "/server/keep-alive/threads";
		if (propertyName.equals("max-connections") || propertyName.equals("MaxConnections"))
			return "/server/keep-alive/max-connections";
		if (propertyName.equals("timeout") || propertyName.equals("Timeout"))
			return "/server/keep-alive/timeout";
		if (propertyName.equals("poll-interval") || propertyName.equals("PollInterval"))
			return "/server/keep-alive/poll-interval";
		return null;
	}

	void initialize(int options) {
	}
	/**
	 * Checks run in the order threads, maxConnections, timeout, pollInterval, and the first failed
	 * restriction throws, so later properties are not examined.
	 */
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		if (this.getThreads() != null) {	// optional property
			restrictionFailure = false;
			// Validating property threads
			// -- minInclusive (getThreads())  --
			if (restrictionFailure == false) {
				// Threads must lie in 1..256 inclusive: 0 fails the minimum check, 300 fails the
				// maximum check.
				if (this.getThreads().compareTo(new BigInteger("1")) < 0)
					restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getThreads() minInclusive (1)", FailureType.DATA_RESTRICTION,
						"threads", this); // NOI18N
			}
			// -- maxInclusive (getThreads())  --
			if (restrictionFailure == false) {
				if (this.getThreads().compareTo(new BigInteger("256")) > 0)
					restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getThreads() maxInclusive (256)", FailureType.DATA_RESTRICTION,
						"threads", this); // NOI18N
			}
		}	// end of - optional property
		if (this.getMaxConnections() != null) {	// optional property
			restrictionFailure = false;
			// Validating property maxConnections
			// -- minInclusive (getMaxConnections())  --
			if (restrictionFailure == false) {
				// MaxConnections must lie in 1..1048576 inclusive.
				if (this.getMaxConnections().compareTo(new BigInteger("1")) < 0)
					restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getMaxConnections() minInclusive (1)", FailureType.DATA_RESTRICTION,
						"maxConnections", this); // NOI18N
			}
			// -- maxInclusive (getMaxConnections())  --
			if (restrictionFailure == false) {
				if (this.getMaxConnections().compareTo(new BigInteger("1048576")) > 0)
					restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getMaxConnections() maxInclusive (1048576)", FailureType.DATA_RESTRICTION,
						"maxConnections", this); // NOI18N
			}
		}	// end of - optional property
		// The timeout passes if either alternative holds: a decimal in 0.001..3600 with at most
		// three fraction digits, or the integer -1; _ok collects the alternatives with OR.
		// restrictionFailure is not reset here, which works because earlier blocks only leave it
		// true by throwing.
		if (this.getTimeout() != null) {	// optional property
			boolean _ok = false;
			// Validating property timeout
			// _ok indicates if alternatives have passed or not.
			// -- minInclusive (getTimeout())  --
			if (restrictionFailure == false) {
				try {
					// A non-numeric string such as "abc" makes the BigDecimal constructor throw,
					// which is caught and counted as a failure of this alternative.
					if (new BigDecimal(this.getTimeout()).compareTo(new BigDecimal("0.001")) < 0)
						restrictionFailure = true;
				} catch(Exception e){
					restrictionFailure = true;
				}
			}
			// -- maxInclusive (getTimeout())  --
			if (restrictionFailure == false) {
				try {
					if (new BigDecimal(this.getTimeout()).compareTo(new BigDecimal("3600")) > 0)
						restrictionFailure = true;
				} catch(Exception e){
					restrictionFailure = true;
				}
			}
			// number of digits after decimal place counter
			int dpcounter;
			// -- fractionDigits (getTimeout())  --
			if (restrictionFailure == false) {
				try {
					// Verify precision
					String bnum = new BigDecimal(this.getTimeout()).toString();
					int decpt = bnum.indexOf('.');
					if (decpt >= 0) {
						String decsub = bnum.substring(decpt+1, bnum.length());
						dpcounter = 0;
						for(int i = 0; i < decsub.length(); i++ ) {
							if (Character.isDigit(decsub.charAt(i))) {
								dpcounter++;
								if (dpcounter > 3) {
									restrictionFailure = true;
									break;
								}
							}
						}
					}
				} catch(Exception e){
					restrictionFailure = true;
				}
			}
			// The first alternative's result is saved before the flag is cleared for the second
			// one.
			_ok |= (restrictionFailure == false);
			restrictionFailure = false;
			// Validating property timeout
			// -- minInclusive (getTimeout())  --
			if (restrictionFailure == false) {
				try {
					// Minimum and maximum are both -1, so only a string parsing to exactly -1
					// passes; "-1.0" fails because BigInteger rejects the decimal point.
					if (new BigInteger(this.getTimeout()).compareTo(new BigInteger("-1")) < 0)
						restrictionFailure = true;
				} catch(Exception e){
					restrictionFailure = true;
				}
			}
			// -- maxInclusive (getTimeout())  --
			if (restrictionFailure == false) {
				try {
					if (new BigInteger(this.getTimeout()).compareTo(new BigInteger("-1")) > 0)
						restrictionFailure = true;
				} catch(Exception e){
					restrictionFailure = true;
				}
			}
			_ok |= (restrictionFailure == false);
			// The exception is raised only when neither alternative passed: "30" passes the first,
			// "-1" the second, "abc" neither.
			restrictionFailure = !_ok;
			if (restrictionFailure) {
				throw new ValidateException("getTimeout()", FailureType.ALL_RESTRICTIONS,
						"timeout", this); // NOI18N
			}
		}	// end of - optional property
		if (this.getPollInterval() != null) {	// optional property
			restrictionFailure = false;
			// Validating property pollInterval
			// -- minInclusive (getPollInterval())  --
			if (restrictionFailure == false) {
				// The poll interval must lie in 0.001..1 inclusive; 0.0005 fails the minimum
				// before the digit count is reached.
				if (this.getPollInterval().compareTo(new BigDecimal("0.001")) < 0)
					restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getPollInterval() minInclusive (0.001)", FailureType.DATA_RESTRICTION,
						"pollInterval", this); // NOI18N
			}
			// -- maxInclusive (getPollInterval())  --
			if (restrictionFailure == false) {
				if (this.getPollInterval().compareTo(new BigDecimal("1")) > 0)
					restrictionFailure = true;
			}
			if (restrictionFailure) {
				throw new ValidateException("getPollInterval() maxInclusive (1)", FailureType.DATA_RESTRICTION,
						"pollInterval", this); // NOI18N
			}
			// number of digits after decimal place counter
			int dpcounter;
			// -- fractionDigits (getPollInterval())  --
			if (restrictionFailure == false) {
				// Verify precision
				String bnum = this.getPollInterval().toString();
				// BigDecimal keeps trailing zeros in its scale, so 0.5000 prints as "0.5000",
				// counts four fraction digits and fails although its value is in range.
				int decpt = bnum.indexOf('.');
				if (decpt >= 0) {
					String decsub = bnum.substring(decpt+1, bnum.length());
					dpcounter = 0;
					for(int i = 0; i < decsub.length(); i++ ) {
						if (Character.isDigit(decsub.charAt(i))) {
							dpcounter++;
							if (dpcounter > 3) {
								restrictionFailure = true;
								break;
							}
						}
					}
				}
			}
			if (restrictionFailure) {
				throw new ValidateException("getPollInterval() fractionDigits (3)", FailureType.DATA_RESTRICTION,
						"pollInterval", this); // NOI18N
			}
		}	// end of - optional property
	}


	@Override
	public void dump(StringBuffer str, String indent){
		// Each property is appended as indent, name, indent plus tab, then value; Enabled has no
		// angle brackets or trailing newline, and isEnabled keeps it from printing null.
		String propName = "Enabled";
		str.append(indent);
		str.append(propName);
		str.append(indent + "\t");
		str.append(this.isEnabled()?"true":"false");
		// Index 0 is used because every property holds a single value.
		this.dumpAttributes(ENABLED, 0, str, indent);

		propName = "Threads";
		str.append(indent);
		str.append(propName);
		str.append(indent + "\t");
		str.append("<");
		BigInteger propValue = this.getThreads();
		// Unset properties print the literal text null inside the brackets.
		str.append((propValue==null?"null":propValue.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(THREADS, 0, str, indent);

		propName = "MaxConnections";
		str.append(indent);
		str.append(propName);
		str.append(indent + "\t");
		str.append("<");
		propValue = this.getMaxConnections();
		str.append((propValue==null?"null":propValue.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(MAX_CONNECTIONS, 0, str, indent);

		propName = "Timeout";
		str.append(indent);
		str.append(propName);
		str.append(indent + "\t");
		str.append("<");
		String propValue1 = this.getTimeout();
		str.append((propValue1==null?"null":propValue1.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(TIMEOUT, 0, str, indent);

		propName = "PollInterval";
		str.append(indent);
		str.append(propName);
		str.append(indent + "\t");
		str.append("<");
		BigDecimal propValue2 = this.getPollInterval();
		str.append((propValue2==null?"null":propValue2.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(POLL_INTERVAL, 0, str, indent);

	}
	@Override
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("KeepAliveType\n");
		// The indent string begins with a newline, so each property starts on its own line
		// indented by two spaces.
		this.dump(str, "\n  ");
		return str.toString();
	}
}
