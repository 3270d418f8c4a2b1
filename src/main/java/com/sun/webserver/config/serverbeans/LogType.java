package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Configuration bean for logging settings, made up of six boolean flags and five string values,
 * all single-valued.
 */
public class LogType extends ConfigBean  {

	public static final String LOG_STDOUT = "LogStdout";	// NOI18N

	public static final String LOG_STDERR = "LogStderr";	// NOI18N

	public static final String LOG_VIRTUAL_SERVER_NAME = "LogVirtualServerName";	// NOI18N

	public static final String CREATE_CONSOLE = "CreateConsole";	// NOI18N

	public static final String LOG_TO_CONSOLE = "LogToConsole";	// NOI18N

	public static final String LOG_TO_SYSLOG = "LogToSyslog";	// NOI18N

	public static final String DATE_FORMAT = "DateFormat";	// NOI18N

	public static final String ARCHIVE_SUFFIX = "ArchiveSuffix";	// NOI18N

	public static final String ARCHIVE_COMMAND = "ArchiveCommand";	// NOI18N

	public static final String LOG_LEVEL = "LogLevel";	// NOI18N

	public static final String LOG_FILE = "LogFile";	// NOI18N

	/**
	 * This static list is shared by all LogType instances, so addComparator and removeComparator
	 * change it for the whole class.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);	// NOI18N

    public LogType() {
	// The no-argument form passes 1 as options, and initialize does nothing with them in this
	// class.
	this(1);
    }

    public LogType(int options) {
	super(comparators, runtimeVersion);
	// Sized for the eleven properties registered below, so keep the count in step when adding one.
	initPropertyTables(11);
	this.createProperty("log-stdout", 	// NOI18N
		LOG_STDOUT, 
		197392,
		Boolean.class);
	this.createProperty("log-stderr", 	// NOI18N
		LOG_STDERR, 
		197392,
		Boolean.class);
	this.createProperty("log-virtual-server-name", 	// NOI18N
		LOG_VIRTUAL_SERVER_NAME, 
		197392,
		Boolean.class);
	this.createProperty("create-console", 	// NOI18N
		CREATE_CONSOLE, 
		197392,
		Boolean.class);
	this.createProperty("log-to-console", 	// NOI18N
		LOG_TO_CONSOLE, 
		197392,
		Boolean.class);
	this.createProperty("log-to-syslog", 	// NOI18N
		LOG_TO_SYSLOG, 
		197392,
		Boolean.class);
	this.createProperty("date-format", 	// NOI18N
		DATE_FORMAT, 
		65808,
		String.class);
	this.createProperty("archive-suffix", 	// NOI18N
		ARCHIVE_SUFFIX, 
		65808,
		String.class);
	this.createProperty("archive-command", 	// NOI18N
		ARCHIVE_COMMAND, 
		65808,
		String.class);
	this.createProperty("log-level", 	// NOI18N
		LOG_LEVEL, 
		65808,
		String.class);
	this.createProperty("log-file", 	// NOI18N
		LOG_FILE, 
		65808,
		String.class);
	this.initialize(options);
    }

    void initialize(int options) {
    }

    // Setting the value for a scalar property
	public void setLogStdout(boolean value) {
		setValue(LOG_STDOUT, value?Boolean.TRUE:Boolean.FALSE);
	}

	// Return the value of the logStdout property
	public boolean isLogStdout() {
		Object ret = getValue(LOG_STDOUT);
		if (ret == null) {
			// An unset flag takes its value from Common.defaultScalarValue, not from
			// getDefaultValue below, so the per-property defaults listed there are not consulted
			// here. A flag getter never returns null.
			ret = Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		}
		return ((Boolean)ret).booleanValue();
	}

	public void setLogStderr(boolean value) {
		setValue(LOG_STDERR, value?Boolean.TRUE:Boolean.FALSE);
	}

	// Return the value of the logStderr property
	public boolean isLogStderr() {
		Object ret = getValue(LOG_STDERR);
		if (ret == null) {
			ret = Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		}
		return ((Boolean)ret).booleanValue();
	}

	public void setLogVirtualServerName(boolean value) {
		setValue(LOG_VIRTUAL_SERVER_NAME, value?Boolean.TRUE:Boolean.FALSE);
	}

	// Return the value of the logVirtualServerName property
	public boolean isLogVirtualServerName() {
		Object ret = getValue(LOG_VIRTUAL_SERVER_NAME);
		if (ret == null) {
			ret = Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		}
		return ((Boolean)ret).booleanValue();
	}

	public void setCreateConsole(boolean value) {
		setValue(CREATE_CONSOLE, value?Boolean.TRUE:Boolean.FALSE);
	}

	// Return the value of the createConsole property
	public boolean isCreateConsole() {
		Object ret = getValue(CREATE_CONSOLE);
		if (ret == null) {
			ret = Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		}
		return ((Boolean)ret).booleanValue();
	}

	public void setLogToConsole(boolean value) {
		setValue(LOG_TO_CONSOLE, value?Boolean.TRUE:Boolean.FALSE);
	}

	// Return the value of the logToConsole property
	public boolean isLogToConsole() {
		Object ret = getValue(LOG_TO_CONSOLE);
		if (ret == null) {
			ret = Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		}
		return ((Boolean)ret).booleanValue();
	}

	public void setLogToSyslog(boolean value) {
		setValue(LOG_TO_SYSLOG, value?Boolean.TRUE:Boolean.FALSE);
	}

	// Return the value of the logToSyslog property
	public boolean isLogToSyslog() {
		Object ret = getValue(LOG_TO_SYSLOG);
		if (ret == null) {
			ret = Common.defaultScalarValue(Common.TYPE_BOOLEAN);
		}
		return ((Boolean)ret).booleanValue();
	}

	public void setDateFormat(String value) {
		setValue(DATE_FORMAT, value);
	}

	// Return the value of the dateFormat property
	public String getDateFormat() {
		return (String)getValue(DATE_FORMAT);
	}

	public void setArchiveSuffix(String value) {
		setValue(ARCHIVE_SUFFIX, value);
	}

	// Return the value of the archiveSuffix property
	public String getArchiveSuffix() {
		return (String)getValue(ARCHIVE_SUFFIX);
	}

	public void setArchiveCommand(String value) {
		setValue(ARCHIVE_COMMAND, value);
	}

	// Return the value of the archiveCommand property
	public String getArchiveCommand() {
		return (String)getValue(ARCHIVE_COMMAND);
	}

	public void setLogLevel(String value) {
		setValue(LOG_LEVEL, value);
	}

	// Return the value of the logLevel property
	public String getLogLevel() {
		return (String)getValue(LOG_LEVEL);
	}

	public void setLogFile(String value) {
		setValue(LOG_FILE, value);
	}

	// Return the value of the logFile property
	public String getLogFile() {
		return (String)getValue(LOG_FILE);
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	// Return a default value by it's virtual name
	public Object getDefaultValue(String propName) {
		try {
			Object localDefault = null;
			// Defaults are fixed constants, not read from the document. archive-command has no
			// default, and any name not listed returns null.
			if (propName.equals("log-stdout") ||		// NOI18N
				propName.equals(LOG_STDOUT)) {
				return new Boolean("true");
			}
			if (propName.equals("log-stderr") ||		// NOI18N
				propName.equals(LOG_STDERR)) {
				return new Boolean("true");
			}
			if (propName.equals("log-virtual-server-name") ||		// NOI18N
				propName.equals(LOG_VIRTUAL_SERVER_NAME)) {
				return new Boolean("false");
			}
			if (propName.equals("create-console") ||		// NOI18N
				propName.equals(CREATE_CONSOLE)) {
				return new Boolean("false");
			}
			if (propName.equals("log-to-console") ||		// NOI18N
				propName.equals(LOG_TO_CONSOLE)) {
				return new Boolean("true");
			}
			if (propName.equals("log-to-syslog") ||		// NOI18N
				propName.equals(LOG_TO_SYSLOG)) {
				return new Boolean("false");
			}
			if (propName.equals("date-format") ||		// NOI18N
				propName.equals(DATE_FORMAT)) {
				// The date-format and archive-suffix defaults are percent-style patterns returned
				// as literal strings, and validate does not check either of them.
				return new String("[%d/%b/%Y:%H:%M:%S]");
			}
			if (propName.equals("archive-suffix") ||		// NOI18N
				propName.equals(ARCHIVE_SUFFIX)) {
				return new String(".%Y%m%d%H%M");
			}
			if (propName.equals("log-level") ||		// NOI18N
				propName.equals(LOG_LEVEL)) {
				return new String("info");
			}
			if (propName.equals("log-file") ||		// NOI18N
				propName.equals(LOG_FILE)) {
				return new String("../logs/errors");
			}
			return localDefault;
		}
		catch (Throwable e) {
			return null;
		}
	}

	// Return true if the property can be multi
	public boolean isMultiple(String propName) {
		return false;
	}

	// Return the documentation node
	public String getDocumentation(String propName) {
		// Only log-level and log-file have documentation nodes, and every other name returns null.
		if (propName.equals("log-level") ||		// NOI18N
			propName.equals(LOG_LEVEL))
			return "/server/log/log-level";	// NOI18N
		if (propName.equals("log-file") ||		// NOI18N
			propName.equals(LOG_FILE))
			return "/server/log/log-file";	// NOI18N
		return null;
	}

	// Validate the entire bean graph
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		// Validating property logLevel
		if (getLogLevel() != null) {
			boolean result = false;
			String[] valList =
				{
					"catastrophe",	// NOI18N
					"security",	// NOI18N
					"config",	// NOI18N
					"failure",	// NOI18N
					"warning",	// NOI18N
					"info",	// NOI18N
					"fine",	// NOI18N
					"finer",	// NOI18N
					"finest",	// NOI18N
				};
			// Starts as failing and is cleared only by an exact, case-sensitive match against one
			// of the nine names. "info" passes, while "INFO" or " info" is rejected.
			result = true;
			for (int i = 0; i < valList.length; ++i) {
			if (valList[i].equals(getLogLevel())) {result = false; break;}
			}
			if (result)
				throw new org.netbeans.modules.schema2beans.ValidateException("getLogLevel() enumeration test", org.netbeans.modules.schema2beans.ValidateException.FailureType.ENUM_RESTRICTION, "logLevel", this);
		}

		// Validating property logFile
		if (getLogFile() != null) {
			boolean result = false;
			// An empty log-file is rejected. date-format, archive-suffix and archive-command have
			// no length check.
			if (getLogFile().length() < 1)
				result = true;
			if (result)
				throw new org.netbeans.modules.schema2beans.ValidateException("getLogFile() minLength (1)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "logFile", this);
		}
	}

	public void dump(StringBuffer str, String indent){
		String s;
		// Scalar logStdout
		boolean b = this.isLogStdout();
		str.append(indent);
		str.append("LogStdout");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		// Flags print as bare true or false, with no angle brackets and no trailing newline,
		// unlike the string values below. They go through the is getters, so an unset flag prints
		// its fallback and never null.
		str.append(b ? "true" : "false");	// NOI18N
		this.dumpAttributes(LOG_STDOUT, 0, str, indent);

		// Scalar logStderr
		b = this.isLogStderr();
		str.append(indent);
		str.append("LogStderr");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append(b ? "true" : "false");	// NOI18N
		this.dumpAttributes(LOG_STDERR, 0, str, indent);

		// Scalar logVirtualServerName
		b = this.isLogVirtualServerName();
		str.append(indent);
		str.append("LogVirtualServerName");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append(b ? "true" : "false");	// NOI18N
		this.dumpAttributes(LOG_VIRTUAL_SERVER_NAME, 0, str, indent);

		// Scalar createConsole
		b = this.isCreateConsole();
		str.append(indent);
		str.append("CreateConsole");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append(b ? "true" : "false");	// NOI18N
		this.dumpAttributes(CREATE_CONSOLE, 0, str, indent);

		// Scalar logToConsole
		b = this.isLogToConsole();
		str.append(indent);
		str.append("LogToConsole");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append(b ? "true" : "false");	// NOI18N
		this.dumpAttributes(LOG_TO_CONSOLE, 0, str, indent);

		// Scalar logToSyslog
		b = this.isLogToSyslog();
		str.append(indent);
		str.append("LogToSyslog");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append(b ? "true" : "false");	// NOI18N
		this.dumpAttributes(LOG_TO_SYSLOG, 0, str, indent);

		// Scalar dateFormat
		s = this.getDateFormat();
		str.append(indent);
		str.append("DateFormat");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		// Null prints as the word null, and other values are trimmed first, so leading or trailing
		// spaces do not show.
		str.append((s == null?"null":s.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(DATE_FORMAT, 0, str, indent);

		// Scalar archiveSuffix
		s = this.getArchiveSuffix();
		str.append(indent);
		str.append("ArchiveSuffix");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		str.append((s == null?"null":s.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(ARCHIVE_SUFFIX, 0, str, indent);

		// Scalar archiveCommand
		s = this.getArchiveCommand();
		str.append(indent);
		str.append("ArchiveCommand");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		str.append((s == null?"null":s.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(ARCHIVE_COMMAND, 0, str, indent);

		// Scalar logLevel
		s = this.getLogLevel();
		str.append(indent);
		str.append("LogLevel");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		str.append((s == null?"null":s.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(LOG_LEVEL, 0, str, indent);

		// Scalar logFile
		s = this.getLogFile();
		str.append(indent);
		str.append("LogFile");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		str.append((s == null?"null":s.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(LOG_FILE, 0, str, indent);

	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("LogType\n");	// NOI18N
		// The indent starts with a newline, so every appended indent begins a new output line.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
