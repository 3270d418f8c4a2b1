/*
 * Describes when a server event fires: a mandatory hour:minute time of day plus an optional day of
 * week, day of month and month. The constructor registers these four properties in the inherited
 * table. The getters and setters read and write them directly with no defaults, since
 * getDefaultValue always returns null. validate enforces the format and allowed values of each set
 * field and throws a ValidateException on the first violation. dump and dumpBeanNode produce an
 * indented text listing.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class TimeType extends ConfigBean {
	/**
	 * A list shared by every TimeType instance and passed to each superclass constructor;
	 * addComparator and removeComparator modify it in place.
	 */
	static Vector comparators = new Vector();
	private final static Version runtimeVersion = new Version(5, 0, 0);

	public final static String TIME_OF_DAY = "TimeOfDay";	// NOI18N
	public final static String DAY_OF_WEEK = "DayOfWeek";	// NOI18N
	public final static String DAY_OF_MONTH = "DayOfMonth";	// NOI18N
	public final static String MONTH = "Month";	// NOI18N

	public TimeType() {
		this(1);
	}

	public TimeType(int options) {
		super(comparators, runtimeVersion);
		// Properties
		this.initPropertyTables(4);

		// The time of day is the only property that validate rejects when null.
		this.createProperty("time-of-day", 	// NOI18N
			TIME_OF_DAY, 
			65824,
			String.class);
		this.createProperty("day-of-week", 	// NOI18N
			DAY_OF_WEEK, 
			65808,
			String.class);
		// The day of month is numeric and range-checked, while the day of week and the month are
		// strings checked against fixed name lists.
		this.createProperty("day-of-month", 	// NOI18N
			DAY_OF_MONTH, 
			65808,
			java.math.BigInteger.class);
		this.createProperty("month", 	// NOI18N
			MONTH, 
			65808,
			String.class);
		this.initialize(options);
	}

	// Setting the default values of the properties
	void initialize(int options) {

	}

	// This attribute is mandatory
	public void setTimeOfDay(String value) {
		setValue(TIME_OF_DAY, value);
	}

	// This attribute is mandatory
	public String getTimeOfDay() {
		return (String)getValue(TIME_OF_DAY);
	}

	// This attribute is optional
	public void setDayOfWeek(String value) {
		setValue(DAY_OF_WEEK, value);
	}

	public String getDayOfWeek() {
		return (String)getValue(DAY_OF_WEEK);
	}

	// This attribute is optional
	public void setDayOfMonth(java.math.BigInteger value) {
		setValue(DAY_OF_MONTH, value);
	}

	public java.math.BigInteger getDayOfMonth() {
		return (java.math.BigInteger)getValue(DAY_OF_MONTH);
	}

	// This attribute is optional
	public void setMonth(String value) {
		setValue(MONTH, value);
	}

	public String getMonth() {
		return (String)getValue(MONTH);
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	@Override
	public Object getDefaultValue(String propName) {
		// No property here has a default, so unset values stay null.
		return null;
	}

	@Override
	public boolean isMultiple(String propName) {
		return false;
	}

	@Override
	public String getDocumentation(String propName) {
		if (propName.equals("time-of-day") || propName.equals(TIME_OF_DAY)) return "/server/event/time/time-of-day"; // NOI18N
		if (propName.equals("day-of-week") || propName.equals(DAY_OF_WEEK)) return "/server/event/time/day-of-week"; // NOI18N
		if (propName.equals("day-of-month") || propName.equals(DAY_OF_MONTH)) return "/server/event/time/day-of-month"; // NOI18N
		if (propName.equals("month") || propName.equals(MONTH)) return "/server/event/time/month"; // NOI18N
		return null;
	}

	// Throws ValidateException if invalid
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		
		restrictionPassed = false;
		// A null time of day fails first with NULL_VALUE, before the format check could
		// dereference it.
		if (getTimeOfDay() == null)
			throw new ValidateException("getTimeOfDay() == null", ValidateException.FailureType.NULL_VALUE,"timeOfDay", this);	// NOI18N
		// matches requires the whole string to fit: hours 0 to 23 with an optional leading zero, a
		// colon, then two minute digits. 7:05, 07:05 and 23:59 pass, while 24:00, 7:5 and 07:05:00
		// fail.
		if (!getTimeOfDay().matches("(0?[0-9]|1[0-9]|2[0-3]):[0-5][0-9]")) // NOI18N
			throw new ValidateException("getTimeOfDay()", ValidateException.FailureType.DATA_RESTRICTION,"timeOfDay", this);	// NOI18N
		if (getDayOfWeek() != null) {
			String[] values = {	// NOI18N
				"Sun",	// NOI18N
				"Mon",	// NOI18N
				"Tue",	// NOI18N
				"Wed",	// NOI18N
				"Thu",	// NOI18N
				"Fri",	// NOI18N
				"Sat",	// NOI18N
			};
			// The flag starts as failed and is cleared only by an exact, case-sensitive match, so
			// mon or Monday is rejected.
			restrictionFailure = true;
			for (int _i = 0; _i < values.length; _i++) {
				if (values[_i].equals(getDayOfWeek())) {
					restrictionFailure = false;
					break;
				}
			}
			if (restrictionFailure) {
				throw new ValidateException("getDayOfWeek() enumeration test", ValidateException.FailureType.ENUM_RESTRICTION,"dayOfWeek", this); // NOI18N
			}
		}
		
		// restrictionFailure is false by this point, because the day-of-week check either cleared
		// it or threw. The range checks below therefore always run when a day of month is set.
		if (getDayOfMonth() != null) {
		if (!restrictionFailure) {
		// The bounds are inclusive: 1 and 31 pass, while 0 and 32 throw.
		restrictionPassed = false;
		// minInclusive
		restrictionFailure = !(getDayOfMonth().compareTo(new java.math.BigInteger("1")) >= 0);
		if (restrictionFailure) {
			throw new ValidateException("getDayOfMonth() minInclusive (1)", ValidateException.FailureType.DATA_RESTRICTION,"dayOfMonth", this); // NOI18N
			}
		}
		
		if (!restrictionFailure) {
		restrictionPassed = false;
		// maxInclusive
		restrictionFailure = !(getDayOfMonth().compareTo(new java.math.BigInteger("31")) <= 0);
		if (restrictionFailure) {
			throw new ValidateException("getDayOfMonth() maxInclusive (31)", ValidateException.FailureType.DATA_RESTRICTION,"dayOfMonth", this); // NOI18N
			}
		}
		
		}
		
		restrictionPassed = false;
		if (getMonth() != null) {
			String[] values = {	// NOI18N
				"Jan",	// NOI18N
				"Feb",	// NOI18N
				"Mar",	// NOI18N
				"Apr",	// NOI18N
				"May",	// NOI18N
				"Jun",	// NOI18N
				"Jul",	// NOI18N
				"Aug",	// NOI18N
				"Sep",	// NOI18N
				"Oct",	// NOI18N
				"Nov",	// NOI18N
				"Dec",	// NOI18N
			};
			// The month uses the same exact-match scheme as the day of week, over three-letter
			// English month names.
			restrictionFailure = true;
			for (int _i = 0; _i < values.length; _i++) {
				if (values[_i].equals(getMonth())) {
					restrictionFailure = false;
					break;
				}
			}
			if (restrictionFailure) {
				throw new ValidateException("getMonth() enumeration test", ValidateException.FailureType.ENUM_RESTRICTION,"month", this); // NOI18N
			}
		}
		
	}

	// Dump the content of this bean into the buffer
	@Override
	public void dump(StringBuffer str, String indent){
		// Every property, including the required time of day, is written in angle brackets. An
		// unset property prints as null rather than being skipped.
		Object o;
		str.append(indent);
		str.append("TimeOfDay"); // NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getTimeOfDay();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(TIME_OF_DAY, 0, str, indent);
		str.append(indent);
		str.append("DayOfWeek"); // NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getDayOfWeek();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(DAY_OF_WEEK, 0, str, indent);
		str.append(indent);
		str.append("DayOfMonth"); // NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getDayOfMonth();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(DAY_OF_MONTH, 0, str, indent);
		str.append(indent);
		str.append("Month"); // NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getMonth();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(MONTH, 0, str, indent);
	}
	@Override
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("TimeType\n");
		// The indent starts with a newline, so each property after the TimeType header begins on
		// its own line, two spaces in.
		this.dump(str, "\n  ");
		return str.toString();
	}
}
