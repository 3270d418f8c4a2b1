package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for a virtual server's single-sign-on settings: an enabled flag and an idle timeout held as
 * a string so that both decimals and -1 can be stored.
 */
public class SingleSignOnType extends ConfigBean  {
	/**
	 * Shared by every instance of this class through addComparator and removeComparator.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5,0,0);



    /**
     * If SSO is enabled, and a user logs into one application
     * that is deployed on a VS, then the user will be
     * automatically logged into all the apps deployed on the VS.
     * This is turned off (false) by default.
     */
    public static final String ENABLED = "Enabled";	// NOI18N

    /**
     * The idle timeout is the time period in which if a
     * sso session is idle (no activity happening), it will be
     * subject to cleanup. The default value is 300 seconds.
     * If set to "-1", the timeout is disabled.
     */
    public static final String IDLE_TIMEOUT = "IdleTimeout";	// NOI18N





	public SingleSignOnType() {
		this(1);
	}

	public SingleSignOnType(int options)
	{
		super(comparators, runtimeVersion);
		// Sized for the two properties registered below; keep it in step with them.
		initPropertyTables(2);
		createProperty("enabled", 	// NOI18N
			ENABLED,
			197392,
			Boolean.class);
		createProperty("idle-timeout", 	// NOI18N
			IDLE_TIMEOUT,
			65808,
			String.class);
		this.initialize(options);
	}

	void initialize(int options)
	{
	}

	// Setting the Enabled property

	public void setEnabled(boolean value) {
		setValue(ENABLED, ((value)?Boolean.TRUE:Boolean.FALSE));
	}

	public boolean isEnabled() {
		Boolean ret = (Boolean)getValue(ENABLED);
		// An unset flag falls back to Common.defaultScalarValue, not to the "false" that
		// getDefaultValue reports.
		if (ret == null) ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		return ret.booleanValue();
	}

	// Setting the IdleTimeout property

	public void setIdleTimeout(String value) {
		setValue(IDLE_TIMEOUT, value);
	}

	public String getIdleTimeout() {
		return (String)getValue(IDLE_TIMEOUT);
	}



	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	/**
	 * Matches the XML or property name. The idle-timeout default is the string "300", in keeping
	 * with the String type. A null fieldName is caught below and gives null.
	 */
	public Object getDefaultValue(String fieldName)
	{
		try {
		
		Object result = null;
		if(fieldName.equals("enabled") || fieldName.equals("Enabled"))		// NOI18N
			return new Boolean("false");		// NOI18N
		
		
		else if(fieldName.equals("idle-timeout") || fieldName.equals("IdleTimeout"))		// NOI18N
			return new String("300");		// NOI18N
		

		return result;
		}
		catch (Throwable t) {
			return null;
		}
	}

	public boolean isMultiple(String fieldName)
	{
		return false;
	}

	public String getDocumentation(String fieldName)
	{
		
		// Only idle-timeout has a documented path; enabled and unknown names get null.
		if(fieldName.equals("idle-timeout") || fieldName.equals("IdleTimeout"))		// NOI18N
			return "/server/virtual-server/single-sign-on/idle-timeout"; //NOI18N//NOI18N
		

		return null;
	}

	public void validate() throws ValidateException {
		int errorSum = 0;		// NOI18N
		boolean error = false;		// NOI18N

		boolean doOrChoicePassed = false;		// NOI18N

		if(getIdleTimeout() != null)
		{
			// IdleTimeout passes if it is either a decimal in 0.001..3600 with at most three
			// fraction digits, or exactly the integer -1. "300" and "0.5" pass the first
			// alternative and "-1" passes the second. "-1.0" fails both: it is below 0.001, and
			// BigInteger cannot parse it.
			errorSum = 0;		// NOI18N
			error = false;		// NOI18N
			// Checking minInclusive(0.001)
			try {
				if(new BigDecimal(getIdleTimeout()).compareTo(new BigDecimal("0.001")) < 0)		// NOI18N
					error = true;		// NOI18N
			} catch (Exception e) { error = true; }
			errorSum += error?2:0;
			error = false;		// NOI18N
			// Checking maxInclusive(3600)
			try {
				if(new BigDecimal(getIdleTimeout()).compareTo(new BigDecimal("3600")) > 0)		// NOI18N
					error = true;		// NOI18N
			} catch (Exception e) { error = true; }
			errorSum += error?2:0;
			error = false;		// NOI18N
			// Checking fractionDigits(3)
			{
				// Fraction digits are counted on the BigDecimal text, which keeps trailing zeros,
				// so "1.2500" counts four digits and fails even though it equals 1.25. If parsing
				// fails, the raw string is scanned with the error already set.
				String tmpStr = getIdleTimeout();
				try {
					tmpStr = new BigDecimal(tmpStr).toString();
				} catch (Exception e) { error |= true; }
				int dotPosition = tmpStr.indexOf('.');
				if(dotPosition >= 0)
				{
					String fractions = tmpStr.substring(dotPosition + 1, tmpStr.length());
					int digitCount = 0;
				for(int i=0; i<fractions.length(); i++)
					if(Character.isDigit(fractions.charAt(i)) && ++digitCount > 3)
						error = true;		// NOI18N
				}
			}
			errorSum += error?2:0;
			error = false;		// NOI18N
			doOrChoicePassed = doOrChoicePassed 
				|| (errorSum == 0);
			// Reset so the -1 alternative is judged only on its own facets.
			errorSum = 0;		// NOI18N
			error = false;		// NOI18N
			// Checking minInclusive(-1)
			try {
				if(new BigInteger(getIdleTimeout()).compareTo(new BigInteger("-1")) < 0)		// NOI18N
					error = true;		// NOI18N
			} catch (Exception e) { error = true; }
			errorSum += error?2:0;
			error = false;		// NOI18N
			// Checking maxInclusive(-1)
			try {
				if(new BigInteger(getIdleTimeout()).compareTo(new BigInteger("-1")) > 0)		// NOI18N
					error = true;		// NOI18N
			} catch (Exception e) { error = true; }
			errorSum += error?2:0;
			error = false;		// NOI18N
			doOrChoicePassed = doOrChoicePassed 
				|| (errorSum == 0);

			// Thrown only when neither alternative ended with a zero error sum.
			if(!doOrChoicePassed)
				throw new ValidateException("getIdleTimeout()", ValidateException.FailureType.ALL_RESTRICTIONS, "idleTimeout", this);		// NOI18N
		}
	}

	public void dump(StringBuffer str, String indent){
		String s;
		String s1;

		str.append(indent);
		str.append("Enabled");		// NOI18N
		str.append(indent + "\t");		// NOI18N
			// Prints the getter result, so an unset flag shows its fallback rather than null.
			if (this.isEnabled())
				str.append("true");		// NOI18N
			else
				str.append("false");		// NOI18N
		this.dumpAttributes(ENABLED, 0, str, indent);

		str.append(indent);
		str.append("IdleTimeout");		// NOI18N
		str.append(indent + "\t");		// NOI18N
		str.append("<");		// NOI18N
		s = this.getIdleTimeout();
			if (s == null)
				str.append("null");		// NOI18N
			else
				{
				s1 = s.toString();
				s1 = s1.trim();
				str.append(s1);
				}
		str.append(">\n");		// NOI18N
		this.dumpAttributes(IDLE_TIMEOUT, 0, str, indent);
	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("SingleSignOnType\n");		// NOI18N
		this.dump(str, "\n  ");		// NOI18N
		return str.toString();
	}
}
