/*
 * Holds five indexed properties in the superclass's property tables: a name, an enabled flag, a
 * class path, a native library path and JVM options. Each is reached through per-index,
 * whole-array, add and remove accessors. The constructor registers all five before initialize
 * runs. getDefaultValue supplies a value only for the enabled flag, isMultiple reports only the
 * JVM options as multiple, and getDocumentation maps three of the properties to keys. validate
 * checks only the name entries, and dump prints every property in registration order.
 */
package com.sun.webserver.config.serverbeans;

import java.util.Vector;

public class ProfilerType extends com.sun.webserver.config.ConfigBean {
	/**
	 * Shared by every instance and passed to the superclass in each constructor, so adding or
	 * removing a comparator changes it for beans built afterwards.
	 */
	static Vector comparators = new Vector();

	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(
			5, 0, 0);

	public static final String NAME = "Name";

	public static final String ENABLED = "Enabled";

	public static final String CLASS_PATH = "ClassPath";

	public static final String NATIVE_LIBRARY_PATH = "NativeLibraryPath";

	public static final String JVM_OPTIONS = "JvmOptions";

	public ProfilerType() {
		this(1);
	}

	public ProfilerType(int options) {
		super(comparators, runtimeVersion);
		// The table size 5 equals the number of createProperty calls that follow.
		initPropertyTables(5);
		this.createProperty("name", NAME, 65842,
				java.lang.String.class);
		this.createProperty("enabled", ENABLED, 65842,
				java.lang.Boolean.class);
		this.createProperty("class-path", CLASS_PATH, 65842,
				java.lang.String.class);
		this.createProperty("native-library-path", NATIVE_LIBRARY_PATH,
				65842,
				java.lang.String.class);
		this.createProperty("jvm-options", JVM_OPTIONS, 65842,
				java.lang.String.class);
		// initialize has an empty body, so options is accepted but unused.
		this.initialize(options);
	}

	void initialize(int options) {
	}

	public void setName(int index, String value) {
		setValue(NAME, index, value);
	}

	public String getName(int index) {
		return (String) getValue(NAME, index);
	}

	public int sizeName() {
		return size(NAME);
	}

	/**
	 * Replaces the whole name list, while setName(int, String) changes one existing entry.
	 */
	public void setName(String[] value) {
		setValue(NAME, value);
	}

	public String[] getName() {
		return (String[]) getValues(NAME);
	}

	public int addName(String value) {
		return addValue(NAME, value);
	}

	public int removeName(String value) {
		return removeValue(NAME, value);
	}

	public void setEnabled(int index, Boolean value) {
		setValue(ENABLED, index, value);
	}

	public Boolean getEnabled(int index) {
		return (Boolean) getValue(ENABLED, index);
	}

	public int sizeEnabled() {
		return size(ENABLED);
	}

	public void setEnabled(Boolean[] value) {
		setValue(ENABLED, value);
	}

	public Boolean[] getEnabled() {
		return (Boolean[]) getValues(ENABLED);
	}

	public int addEnabled(Boolean value) {
		return addValue(ENABLED, value);
	}

	public int removeEnabled(Boolean value) {
		return removeValue(ENABLED, value);
	}

	public void setClassPath(int index, String value) {
		setValue(CLASS_PATH, index, value);
	}

	public String getClassPath(int index) {
		return (String) getValue(CLASS_PATH, index);
	}

	public int sizeClassPath() {
		return size(CLASS_PATH);
	}

	public void setClassPath(String[] value) {
		setValue(CLASS_PATH, value);
	}

	public String[] getClassPath() {
		return (String[]) getValues(CLASS_PATH);
	}

	public int addClassPath(String value) {
		return addValue(CLASS_PATH, value);
	}

	public int removeClassPath(String value) {
		return removeValue(CLASS_PATH, value);
	}

	public void setNativeLibraryPath(int index, String value) {
		setValue(NATIVE_LIBRARY_PATH, index, value);
	}

	public String getNativeLibraryPath(int index) {
		return (String) getValue(NATIVE_LIBRARY_PATH, index);
	}

	public int sizeNativeLibraryPath() {
		return size(NATIVE_LIBRARY_PATH);
	}

	public void setNativeLibraryPath(String[] value) {
		setValue(NATIVE_LIBRARY_PATH, value);
	}

	public String[] getNativeLibraryPath() {
		return (String[]) getValues(NATIVE_LIBRARY_PATH);
	}

	public int addNativeLibraryPath(String value) {
		return addValue(NATIVE_LIBRARY_PATH, value);
	}

	public int removeNativeLibraryPath(String value) {
		return removeValue(NATIVE_LIBRARY_PATH, value);
	}

	public void setJvmOptions(int index, String value) {
		setValue(JVM_OPTIONS, index, value);
	}

	public String getJvmOptions(int index) {
		return (String) getValue(JVM_OPTIONS, index);
	}

	public int sizeJvmOptions() {
		return size(JVM_OPTIONS);
	}

	public void setJvmOptions(String[] value) {
		setValue(JVM_OPTIONS, value);
	}

	public String[] getJvmOptions() {
		return (String[]) getValues(JVM_OPTIONS);
	}

	public int addJvmOptions(String value) {
		return addValue(JVM_OPTIONS, value);
	}

	public int removeJvmOptions(String value) {
		return removeValue(JVM_OPTIONS, value);
	}

	public static void addComparator(
			org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(
			org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.remove(c);
	}

	/**
	 * The class-path and native-library-path branches assign nothing, so they return null, as
	 * unknown names do. Only enabled gets a default, Boolean true. The catch turns any Throwable,
	 * such as a NullPointerException from a null name, into null.
	 */
	public Object getDefaultValue(String propertyName) {
		try {
			Object result = null;
			if (propertyName.equals("enabled") || propertyName.equals("Enabled")) {
				result = new java.lang.Boolean("true");
			} else if (propertyName.equals("class-path")
					|| propertyName.equals("ClassPath")) {
			} else if (propertyName.equals("native-library-path")
					|| propertyName.equals("NativeLibraryPath")) {
			}
			return result;
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * Only "jvm-options" or "JvmOptions" returns true; every other name returns false.
	 */
	public boolean isMultiple(String propertyName) {
		boolean result = false;
		if (propertyName.equals("jvm-options") || propertyName.equals("JvmOptions")) {
			result = true;
		}
		return result;
	}

	/**
	 * Enabled, JVM options and unknown names fall through and return null.
	 */
	public String getDocumentation(String propertyName) {
		String key = null;
		if (propertyName.equals("name") || propertyName.equals("Name")) {
			key = "/server/jvm/profiler/name";
		} else if (propertyName.equals("class-path")
				|| propertyName.equals("ClassPath")) {
			key = "/server/jvm/profiler/class-path";
		} else if (propertyName.equals("native-library-path")
				|| propertyName.equals("NativeLibraryPath")) {
			key = "/server/jvm/profiler/native-library-path";
		}
		return key;
	}

	/**
	 * String.matches needs the whole string to be one or more non-whitespace characters. So
	 * "prof1" passes, while "my prof" and "" throw DATA_RESTRICTION for name. Null entries are
	 * skipped, and the other four properties are not checked at all.
	 */
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		for (int i = 0; i < this.sizeName(); i++) {
			String str = this.getName(i);
			if (str != null) {
				restrictionPassed = false;
				restrictionPassed = str.matches("\\S+");
				if (!restrictionPassed)
					restrictionFailure = true;
				if (restrictionFailure)
					throw new org.netbeans.modules.schema2beans.ValidateException(
							"element",
							org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION,
							"name", this);
			}
		}
	}

	/**
	 * Each list prints its count, then one "#i:" entry per value. For example, options {"-server",
	 * "-Xmx1g"} print "JvmOptions[2]", then "#0:" with "<-server>" and "#1:" with "<-Xmx1g>", each
	 * on indented lines.
	 */
	public void dump(StringBuffer str, String indent) {
		String s;
		Object o;
		str.append(indent);
		str.append("Name[" + this.sizeName() + "]");
		for (int i = 0; i < this.sizeName(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getName(i);
			// Values are trimmed, so leading or trailing spaces in a stored entry do not show, and
			// a missing entry prints as <null>.
			s = (o == null) ? "null" : o.toString().trim();
			str.append(s);
			str.append(">\n");
			// The entry index is passed so that the attributes dumped belong to this particular
			// entry.
			this.dumpAttributes(NAME, i, str, indent);
		}
		str.append(indent);
		str.append("Enabled[" + this.sizeEnabled() + "]");
		for (int i = 0; i < this.sizeEnabled(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getEnabled(i);
			s = (o == null) ? "null" : o.toString().trim();
			str.append(s);
			str.append(">\n");
			this.dumpAttributes(ENABLED, i, str, indent);
		}
		str.append(indent);
		str.append("ClassPath[" + this.sizeClassPath() + "]");
		for (int i = 0; i < this.sizeClassPath(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getClassPath(i);
			s = (o == null) ? "null" : o.toString().trim();
			str.append(s);
			str.append(">\n");
			this.dumpAttributes(CLASS_PATH, i, str, indent);
		}
		str.append(indent);
		str.append("NativeLibraryPath[" + this.sizeNativeLibraryPath() + "]");
		for (int i = 0; i < this.sizeNativeLibraryPath(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getNativeLibraryPath(i);
			s = (o == null) ? "null" : o.toString().trim();
			str.append(s);
			str.append(">\n");
			this.dumpAttributes(NATIVE_LIBRARY_PATH, i, str, indent);
		}
		str.append(indent);
		str.append("JvmOptions[" + this.sizeJvmOptions() + "]");
		for (int i = 0; i < this.sizeJvmOptions(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getJvmOptions(i);
			s = (o == null) ? "null" : o.toString().trim();
			str.append(s);
			str.append(">\n");
			this.dumpAttributes(JVM_OPTIONS, i, str, indent);
		}
	}

	/**
	 * Starts with the class name line and uses "\n  " as the indent, so each property list begins
	 * on a fresh indented line.
	 */
	public String dumpBeanNode() {
		StringBuffer str = new StringBuffer();
		str.append("ProfilerType\n");
		this.dump(str, "\n  ");
		return str.toString();
	}

}
