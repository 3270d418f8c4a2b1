/*
 * Holds a server configuration's JVM settings as a schema2beans bean with thirteen properties, all
 * registered in the constructor. Each property is reached through the same set of indexed,
 * whole-array, size, add and remove accessors, and each accessor hands off to the inherited
 * property store keyed by the property's constant name. getDefaultValue, isMultiple and
 * getDocumentation answer per-property questions and accept either the constant name or the
 * hyphenated element name. validate checks javaHome length and bytecodePreprocessorClass format,
 * then recurses into every ProfilerType. dump and dumpBeanNode render all properties as indented
 * text.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class JvmType extends ConfigBean
{
	/**
	 * The same static Vector is passed to the base constructor of every JvmType, so addComparator
	 * and removeComparator change what later instances receive; Vector's methods are synchronized,
	 * so concurrent add and remove calls do not corrupt it.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);


	/**
	 * These constants are the keys for every accessor call below; the lookup methods near the end
	 * also accept the hyphenated element names given to createProperty.
	 */
	public static final String ENABLED = "Enabled";	// NOI18N
	public static final String JAVA_HOME = "JavaHome";	// NOI18N
	public static final String CLASS_PATH_PREFIX = "ClassPathPrefix";	// NOI18N
	public static final String SERVER_CLASS_PATH = "ServerClassPath";	// NOI18N
	public static final String CLASS_PATH_SUFFIX = "ClassPathSuffix";	// NOI18N
	public static final String ENV_CLASS_PATH_IGNORED = "EnvClassPathIgnored";	// NOI18N
	public static final String NATIVE_LIBRARY_PATH_PREFIX = "NativeLibraryPathPrefix";	// NOI18N
	public static final String STICKY_ATTACH = "StickyAttach";	// NOI18N
	public static final String DEBUG = "Debug";	// NOI18N
	public static final String DEBUG_JVM_OPTIONS = "DebugJvmOptions";	// NOI18N
	public static final String JVM_OPTIONS = "JvmOptions";	// NOI18N
	public static final String BYTECODE_PREPROCESSOR_CLASS = "BytecodePreprocessorClass";	// NOI18N
	public static final String PROFILER = "Profiler";	// NOI18N
	
	/**
	 * Passes options 1 on; because initialize has an empty body, the options value currently
	 * changes nothing after construction.
	 */
	public JvmType() {
		this(1);
	}
	
	public JvmType(int options)
	{
		// The base constructor must run first, and initPropertyTables(13) sizes the tables for
		// exactly the thirteen createProperty calls that follow; adding a property means raising
		// this count too.
		super(comparators, runtimeVersion);
		// Property flags are schema2beans type bitmasks
		initPropertyTables(13);
		// Each call binds an element name, a constant key, a flag value and the Java type that the
		// getters later cast to.
		this.createProperty("enabled", ENABLED, 
			65842,
			Boolean.class);
		this.createProperty("java-home", JAVA_HOME, 
			65842,
			String.class);
		this.createProperty("class-path-prefix", CLASS_PATH_PREFIX, 
			65842,
			String.class);
		this.createProperty("server-class-path", SERVER_CLASS_PATH, 
			65842,
			String.class);
		this.createProperty("class-path-suffix", CLASS_PATH_SUFFIX, 
			65842,
			String.class);
		this.createProperty("env-class-path-ignored", ENV_CLASS_PATH_IGNORED, 
			65842,
			Boolean.class);
		this.createProperty("native-library-path-prefix", NATIVE_LIBRARY_PATH_PREFIX, 
			65842,
			String.class);
		this.createProperty("sticky-attach", STICKY_ATTACH, 
			65842,
			Boolean.class);
		this.createProperty("debug", DEBUG, 
			65842,
			Boolean.class);
		this.createProperty("debug-jvm-options", DEBUG_JVM_OPTIONS, 
			65842,
			String.class);
		this.createProperty("jvm-options", JVM_OPTIONS, 
			65842,
			String.class);
		this.createProperty("bytecode-preprocessor-class", BYTECODE_PREPROCESSOR_CLASS, 
			65842,
			String.class);
		// Profiler is the only property whose values are nested beans (ProfilerType) rather than
		// Boolean or String, and its flag value differs from the other twelve.
		this.createProperty("profiler", PROFILER, 
			66098,
			ProfilerType.class);
		// Runs only after all thirteen properties exist, so any code placed in initialize can rely
		// on the property tables being complete.
		this.initialize(options);
	}

void initialize(int options)
	{
	}

	// This attribute is an array, possibly empty
	public void setEnabled(int index, Boolean value) {
		// Replaces the entry at the given position; all thirteen properties repeat this same set
		// of seven or eight accessors around their own constant.
		this.setValue(ENABLED, index, value);
	}

	public Boolean getEnabled(int index) {
		// The cast succeeds only if the stored object is a Boolean, as declared to createProperty;
		// anything else put in through the base class's generic methods would throw
		// ClassCastException here.
		return (Boolean)this.getValue(ENABLED, index);
	}

	// This attribute is an array, possibly empty
	public int sizeEnabled() {
		return this.size(ENABLED);
	}

	// This attribute is an array, possibly empty
	public void setEnabled(Boolean[] value) {
		this.setValue(ENABLED, value);
	}

	public Boolean[] getEnabled() {
		// The array cast relies on getValues producing an array of the type declared for the
		// property.
		return (Boolean[])this.getValues(ENABLED);
	}

	// Return the index where the new value was added.
	public int addEnabled(Boolean value) {
		return this.addValue(ENABLED, value);
	}

	public int removeEnabled(Boolean value) {
		// Returns the int that removeValue reports for this property.
		return this.removeValue(ENABLED, value);
	}

	public void setJavaHome(int index, String value) {
		// Each non-null JavaHome entry must be at least one character long, or validate throws.
		this.setValue(JAVA_HOME, index, value);
	}

	public String getJavaHome(int index) {
		return (String)this.getValue(JAVA_HOME, index);
	}

	// This attribute is an array, possibly empty
	public int sizeJavaHome() {
		return this.size(JAVA_HOME);
	}

	// This attribute is an array, possibly empty
	public void setJavaHome(String[] value) {
		this.setValue(JAVA_HOME, value);
	}

	public String[] getJavaHome() {
		return (String[])this.getValues(JAVA_HOME);
	}

	// Return the index where the new value was added.
	public int addJavaHome(String value) {
		return this.addValue(JAVA_HOME, value);
	}

	public int removeJavaHome(String value) {
		return this.removeValue(JAVA_HOME, value);
	}

	public void setClassPathPrefix(int index, String value) {
		this.setValue(CLASS_PATH_PREFIX, index, value);
	}

	public String getClassPathPrefix(int index) {
		return (String)this.getValue(CLASS_PATH_PREFIX, index);
	}

	// This attribute is an array, possibly empty
	public int sizeClassPathPrefix() {
		return this.size(CLASS_PATH_PREFIX);
	}

	// This attribute is an array, possibly empty
	public void setClassPathPrefix(String[] value) {
		this.setValue(CLASS_PATH_PREFIX, value);
	}

	public String[] getClassPathPrefix() {
		return (String[])this.getValues(CLASS_PATH_PREFIX);
	}

	// Return the index where the new value was added.
	public int addClassPathPrefix(String value) {
		return this.addValue(CLASS_PATH_PREFIX, value);
	}

	public int removeClassPathPrefix(String value) {
		return this.removeValue(CLASS_PATH_PREFIX, value);
	}

	public void setServerClassPath(int index, String value) {
		// Works the same way as the JavaHome setter; no restriction is checked for this property
		// in validate.
		this.setValue(SERVER_CLASS_PATH, index, value);
	}

	public String getServerClassPath(int index) {
		return (String)this.getValue(SERVER_CLASS_PATH, index);
	}

	// This attribute is an array, possibly empty
	public int sizeServerClassPath() {
		return this.size(SERVER_CLASS_PATH);
	}

	// This attribute is an array, possibly empty
	public void setServerClassPath(String[] value) {
		this.setValue(SERVER_CLASS_PATH, value);
	}

	public String[] getServerClassPath() {
		return (String[])this.getValues(SERVER_CLASS_PATH);
	}

	// Return the index where the new value was added.
	public int addServerClassPath(String value) {
		return this.addValue(SERVER_CLASS_PATH, value);
	}

	public int removeServerClassPath(String value) {
		return this.removeValue(SERVER_CLASS_PATH, value);
	}

	public void setClassPathSuffix(int index, String value) {
		this.setValue(CLASS_PATH_SUFFIX, index, value);
	}

	public String getClassPathSuffix(int index) {
		return (String)this.getValue(CLASS_PATH_SUFFIX, index);
	}

	// This attribute is an array, possibly empty
	public int sizeClassPathSuffix() {
		return this.size(CLASS_PATH_SUFFIX);
	}

	// This attribute is an array, possibly empty
	public void setClassPathSuffix(String[] value) {
		this.setValue(CLASS_PATH_SUFFIX, value);
	}

	public String[] getClassPathSuffix() {
		return (String[])this.getValues(CLASS_PATH_SUFFIX);
	}

	// Return the index where the new value was added.
	public int addClassPathSuffix(String value) {
		return this.addValue(CLASS_PATH_SUFFIX, value);
	}

	public int removeClassPathSuffix(String value) {
		return this.removeValue(CLASS_PATH_SUFFIX, value);
	}

	public void setEnvClassPathIgnored(int index, Boolean value) {
		// If no entry is stored, getDefaultValue supplies Boolean true for this property.
		this.setValue(ENV_CLASS_PATH_IGNORED, index, value);
	}

	public Boolean getEnvClassPathIgnored(int index) {
		return (Boolean)this.getValue(ENV_CLASS_PATH_IGNORED, index);
	}

	// This attribute is an array, possibly empty
	public int sizeEnvClassPathIgnored() {
		return this.size(ENV_CLASS_PATH_IGNORED);
	}

	// This attribute is an array, possibly empty
	public void setEnvClassPathIgnored(Boolean[] value) {
		this.setValue(ENV_CLASS_PATH_IGNORED, value);
	}

	public Boolean[] getEnvClassPathIgnored() {
		return (Boolean[])this.getValues(ENV_CLASS_PATH_IGNORED);
	}

	// Return the index where the new value was added.
	public int addEnvClassPathIgnored(Boolean value) {
		return this.addValue(ENV_CLASS_PATH_IGNORED, value);
	}

	public int removeEnvClassPathIgnored(Boolean value) {
		return this.removeValue(ENV_CLASS_PATH_IGNORED, value);
	}

	public void setNativeLibraryPathPrefix(int index, String value) {
		this.setValue(NATIVE_LIBRARY_PATH_PREFIX, index, value);
	}

	public String getNativeLibraryPathPrefix(int index) {
		return (String)this.getValue(NATIVE_LIBRARY_PATH_PREFIX, index);
	}

	// This attribute is an array, possibly empty
	public int sizeNativeLibraryPathPrefix() {
		return this.size(NATIVE_LIBRARY_PATH_PREFIX);
	}

	// This attribute is an array, possibly empty
	public void setNativeLibraryPathPrefix(String[] value) {
		this.setValue(NATIVE_LIBRARY_PATH_PREFIX, value);
	}

	public String[] getNativeLibraryPathPrefix() {
		return (String[])this.getValues(NATIVE_LIBRARY_PATH_PREFIX);
	}

	// Return the index where the new value was added.
	public int addNativeLibraryPathPrefix(String value) {
		return this.addValue(NATIVE_LIBRARY_PATH_PREFIX, value);
	}

	public int removeNativeLibraryPathPrefix(String value) {
		return this.removeValue(NATIVE_LIBRARY_PATH_PREFIX, value);
	}

	public void setStickyAttach(int index, Boolean value) {
		// getDefaultValue gives Boolean true for StickyAttach, the same as for Enabled and
		// EnvClassPathIgnored.
		this.setValue(STICKY_ATTACH, index, value);
	}

	public Boolean getStickyAttach(int index) {
		return (Boolean)this.getValue(STICKY_ATTACH, index);
	}

	// This attribute is an array, possibly empty
	public int sizeStickyAttach() {
		return this.size(STICKY_ATTACH);
	}

	// This attribute is an array, possibly empty
	public void setStickyAttach(Boolean[] value) {
		this.setValue(STICKY_ATTACH, value);
	}

	public Boolean[] getStickyAttach() {
		return (Boolean[])this.getValues(STICKY_ATTACH);
	}

	// Return the index where the new value was added.
	public int addStickyAttach(Boolean value) {
		return this.addValue(STICKY_ATTACH, value);
	}

	public int removeStickyAttach(Boolean value) {
		return this.removeValue(STICKY_ATTACH, value);
	}

	public void setDebug(int index, Boolean value) {
		// Debug is the only property whose default from getDefaultValue is Boolean false.
		this.setValue(DEBUG, index, value);
	}

	public Boolean getDebug(int index) {
		return (Boolean)this.getValue(DEBUG, index);
	}

	// This attribute is an array, possibly empty
	public int sizeDebug() {
		return this.size(DEBUG);
	}

	// This attribute is an array, possibly empty
	public void setDebug(Boolean[] value) {
		this.setValue(DEBUG, value);
	}

	public Boolean[] getDebug() {
		return (Boolean[])this.getValues(DEBUG);
	}

	// Return the index where the new value was added.
	public int addDebug(Boolean value) {
		return this.addValue(DEBUG, value);
	}

	public int removeDebug(Boolean value) {
		return this.removeValue(DEBUG, value);
	}

	public void setDebugJvmOptions(int index, String value) {
		// DebugJvmOptions is one of the four properties that isMultiple reports as true.
		this.setValue(DEBUG_JVM_OPTIONS, index, value);
	}

	public String getDebugJvmOptions(int index) {
		return (String)this.getValue(DEBUG_JVM_OPTIONS, index);
	}

	// This attribute is an array, possibly empty
	public int sizeDebugJvmOptions() {
		return this.size(DEBUG_JVM_OPTIONS);
	}

	// This attribute is an array, possibly empty
	public void setDebugJvmOptions(String[] value) {
		this.setValue(DEBUG_JVM_OPTIONS, value);
	}

	public String[] getDebugJvmOptions() {
		return (String[])this.getValues(DEBUG_JVM_OPTIONS);
	}

	// Return the index where the new value was added.
	public int addDebugJvmOptions(String value) {
		return this.addValue(DEBUG_JVM_OPTIONS, value);
	}

	public int removeDebugJvmOptions(String value) {
		return this.removeValue(DEBUG_JVM_OPTIONS, value);
	}

	public void setJvmOptions(int index, String value) {
		this.setValue(JVM_OPTIONS, index, value);
	}

	public String getJvmOptions(int index) {
		return (String)this.getValue(JVM_OPTIONS, index);
	}

	// This attribute is an array, possibly empty
	public int sizeJvmOptions() {
		return this.size(JVM_OPTIONS);
	}

	// This attribute is an array, possibly empty
	public void setJvmOptions(String[] value) {
		this.setValue(JVM_OPTIONS, value);
	}

	public String[] getJvmOptions() {
		return (String[])this.getValues(JVM_OPTIONS);
	}

	// Return the index where the new value was added.
	public int addJvmOptions(String value) {
		return this.addValue(JVM_OPTIONS, value);
	}

	public int removeJvmOptions(String value) {
		return this.removeValue(JVM_OPTIONS, value);
	}

	public void setBytecodePreprocessorClass(int index, String value) {
		// Each non-null entry set here must pass both patterns in validate, so a dotted name like
		// "com.example.Pre" is accepted and a bare "Pre" is rejected.
		this.setValue(BYTECODE_PREPROCESSOR_CLASS, index, value);
	}

	public String getBytecodePreprocessorClass(int index) {
		return (String)this.getValue(BYTECODE_PREPROCESSOR_CLASS, index);
	}

	// This attribute is an array, possibly empty
	public int sizeBytecodePreprocessorClass() {
		return this.size(BYTECODE_PREPROCESSOR_CLASS);
	}

	// This attribute is an array, possibly empty
	public void setBytecodePreprocessorClass(String[] value) {
		this.setValue(BYTECODE_PREPROCESSOR_CLASS, value);
	}

	public String[] getBytecodePreprocessorClass() {
		return (String[])this.getValues(BYTECODE_PREPROCESSOR_CLASS);
	}

	// Return the index where the new value was added.
	public int addBytecodePreprocessorClass(String value) {
		return this.addValue(BYTECODE_PREPROCESSOR_CLASS, value);
	}

	public int removeBytecodePreprocessorClass(String value) {
		return this.removeValue(BYTECODE_PREPROCESSOR_CLASS, value);
	}

	public void setProfiler(int index, ProfilerType value) {
		// Stores a nested bean; validate calls its validate method and dump delegates to its dump
		// method.
		this.setValue(PROFILER, index, value);
	}

	public ProfilerType getProfiler(int index) {
		return (ProfilerType)this.getValue(PROFILER, index);
	}

	// This attribute is an array, possibly empty
	public int sizeProfiler() {
		return this.size(PROFILER);
	}

	// This attribute is an array, possibly empty
	public void setProfiler(ProfilerType[] value) {
		this.setValue(PROFILER, value);
	}

	public ProfilerType[] getProfiler() {
		return (ProfilerType[])this.getValues(PROFILER);
	}

	// Return the index where the new value was added.
	public int addProfiler(ProfilerType value) {
		return this.addValue(PROFILER, value);
	}

	public int removeProfiler(ProfilerType value) {
		return this.removeValue(PROFILER, value);
	}

	public ProfilerType newProfilerType() {
		// The new bean is not attached to this JvmType; the caller must pass it to addProfiler or
		// setProfiler.
		return new ProfilerType();
	}

	public static void addComparator(BeanComparator c) {
		// Vector.add does not check for duplicates, so adding the same comparator twice stores it
		// twice; removeComparator then removes only the first occurrence.
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	@Override
	public Object getDefaultValue(String propertyName)
	{
		// The try also covers a null propertyName: equals on null throws NullPointerException, the
		// catch swallows it, and the method returns null.
		try {
Object o = null;
// new Boolean parses the string and gives a fresh object on every call; only a case-insensitive
// "true" yields true, so "false" gives false.
if (propertyName.equals(ENABLED) || propertyName.equals("enabled")) return new Boolean("true");
// Because o stays null, these four class-path and library-path names return null, the same result
// as falling through, but they stop the remaining checks early.
if (propertyName.equals(CLASS_PATH_PREFIX) || propertyName.equals("class-path-prefix")) return o;
if (propertyName.equals(SERVER_CLASS_PATH) || propertyName.equals("server-class-path")) return o;
if (propertyName.equals(CLASS_PATH_SUFFIX) || propertyName.equals("class-path-suffix")) return o;
if (propertyName.equals(ENV_CLASS_PATH_IGNORED) || propertyName.equals("env-class-path-ignored")) return new Boolean("true");
if (propertyName.equals(NATIVE_LIBRARY_PATH_PREFIX) || propertyName.equals("native-library-path-prefix")) return o;
if (propertyName.equals(STICKY_ATTACH) || propertyName.equals("sticky-attach")) return new Boolean("true");
// Example: "debug" or "Debug" yields Boolean false; "java-home" and every other unlisted name fall
// through to the final null.
if (propertyName.equals(DEBUG) || propertyName.equals("debug")) return new Boolean("false");

		} catch (Throwable t) {
		}
// Reached for names not listed above and after any Throwable is caught.
return null;
	}

	@Override
	public boolean isMultiple(String propertyName)
	{
// Unlike getDefaultValue there is no try here, so a null propertyName throws NullPointerException
// to the caller.
if (propertyName.equals(DEBUG_JVM_OPTIONS) || propertyName.equals("debug-jvm-options")) return true;
if (propertyName.equals(JVM_OPTIONS) || propertyName.equals("jvm-options")) return true;
if (propertyName.equals(BYTECODE_PREPROCESSOR_CLASS) || propertyName.equals("bytecode-preprocessor-class")) return true;
if (propertyName.equals(PROFILER) || propertyName.equals("profiler")) return true;

		// The other nine properties, such as JavaHome or Enabled, report false.
		return false;
	}

	@Override
	public String getDocumentation(String property)
	{
// Returns a path-like string for six of the thirteen properties and null for the rest; a null
// property name throws NullPointerException.
if (property.equals(JAVA_HOME) || property.equals("java-home")) return "/server/jvm/java-home";
if (property.equals(CLASS_PATH_PREFIX) || property.equals("class-path-prefix")) return "/server/jvm/class-path-prefix";
if (property.equals(SERVER_CLASS_PATH) || property.equals("server-class-path")) return "/server/jvm/server-class-path";
if (property.equals(CLASS_PATH_SUFFIX) || property.equals("class-path-suffix")) return "/server/jvm/class-path-suffix";
if (property.equals(NATIVE_LIBRARY_PATH_PREFIX) || property.equals("native-library-path-prefix")) return "/server/jvm/native-library-path-prefix";
if (property.equals(BYTECODE_PREPROCESSOR_CLASS) || property.equals("bytecode-preprocessor-class")) return "/server/jvm/bytecode-preprocessor-class";
		return null;
	}

	public void validate() throws ValidateException
	{
// This flag is shared by every check below, but each check throws as soon as it is set, so a stale
// true never carries into the next loop.
boolean restrictionFailure = false;
// Validating property javaHome
for (int _index = 0; _index < sizeJavaHome(); ++_index)		{
	String element = getJavaHome(_index);
	if (element != null) {
	// Null entries are skipped by the check above, so only empty strings fail this rule; a
	// one-character string such as "x" passes.
	if (element.length() < 1)
	{
		restrictionFailure = true;
	}
	// If it doesn't match the restriction, throw an exception
	if (restrictionFailure) {
		throw new ValidateException("element minLength (1)", ValidateException.FailureType.DATA_RESTRICTION, "javaHome", this);
	}
	}
} // for _index
// Validating property bytecodePreprocessorClass
for (int _index = 0; _index < sizeBytecodePreprocessorClass(); ++_index)		{
	String element = getBytecodePreprocessorClass(_index);
	if (element != null) {
	// The pattern needs one or more characters that are not whitespace, a dot or a slash, followed
	// by at least one more such run after a dot: "a.b" and "com.example.Pre" match, while "Pre",
	// "a..b", ".a.b", "a.b." and "com/x.Y" fail.
	restrictionFailure = !element.matches("[^\\s\\./]+(\\.[^\\s\\./]+)+");
	if (restrictionFailure) {
		throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "bytecodePreprocessorClass", this);
	}
	// This second pattern allows only non-whitespace characters and needs at least one of them.
	restrictionFailure = !element.matches("\\S+");
	if (restrictionFailure) {
		throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "bytecodePreprocessorClass", this);
	}
	}
} // for _index
// Validating property profiler
for (int _index = 0; _index < sizeProfiler(); ++_index)		{
	ProfilerType element = getProfiler(_index);
	if (element != null) {
		// Any ValidateException from a nested profiler propagates straight out, so no later
		// profiler entries are checked.
		element.validate();
	}
} // for _index
	}

	@Override
	public void dump(StringBuffer str, String indent){
		// Typed as BaseBean so that each Profiler entry is dumped through its own dump method.
		BaseBean n;
		// The indent string is appended before each section header; when it begins with a newline,
		// as it does from dumpBeanNode, each section starts on a new line.
		str.append(indent);
		str.append("Enabled[" + this.sizeEnabled() + "]");	// NOI18N
		for(int i=0; i<this.sizeEnabled(); i++)
		{
			str.append(indent+"\t");
			str.append("#" + i + ":");
			str.append(indent+"\t");
			// The getter is called twice, once for the null test and once for the text; trim
			// affects only the printed form, not the stored value.
			str.append("<").append(this.getEnabled(i)==null?"null":this.getEnabled(i).toString().trim()).append(">\n");
			// Per-entry attribute output comes after the value line and is left to the base class.
			this.dumpAttributes(ENABLED, i, str, indent);
		}

		str.append(indent);
		str.append("JavaHome[" + this.sizeJavaHome() + "]");	// NOI18N
		for(int i=0; i<this.sizeJavaHome(); i++)
		{
			str.append(indent+"\t");
			str.append("#" + i + ":");
			str.append(indent+"\t");
			str.append("<").append(this.getJavaHome(i)==null?"null":this.getJavaHome(i).toString().trim()).append(">\n");
			this.dumpAttributes(JAVA_HOME, i, str, indent);
		}

		str.append(indent);
		str.append("ClassPathPrefix[" + this.sizeClassPathPrefix() + "]");	// NOI18N
		for(int i=0; i<this.sizeClassPathPrefix(); i++)
		{
			str.append(indent+"\t");
			str.append("#" + i + ":");
			str.append(indent+"\t");
			str.append("<").append(this.getClassPathPrefix(i)==null?"null":this.getClassPathPrefix(i).toString().trim()).append(">\n");
			this.dumpAttributes(CLASS_PATH_PREFIX, i, str, indent);
		}

		str.append(indent);
		str.append("ServerClassPath[" + this.sizeServerClassPath() + "]");	// NOI18N
		for(int i=0; i<this.sizeServerClassPath(); i++)
		{
			str.append(indent+"\t");
			str.append("#" + i + ":");
			str.append(indent+"\t");
			str.append("<").append(this.getServerClassPath(i)==null?"null":this.getServerClassPath(i).toString().trim()).append(">\n");
			this.dumpAttributes(SERVER_CLASS_PATH, i, str, indent);
		}

		str.append(indent);
		str.append("ClassPathSuffix[" + this.sizeClassPathSuffix() + "]");	// NOI18N
		for(int i=0; i<this.sizeClassPathSuffix(); i++)
		{
			str.append(indent+"\t");
			str.append("#" + i + ":");
			str.append(indent+"\t");
			str.append("<").append(this.getClassPathSuffix(i)==null?"null":this.getClassPathSuffix(i).toString().trim()).append(">\n");
			this.dumpAttributes(CLASS_PATH_SUFFIX, i, str, indent);
		}

		str.append(indent);
		str.append("EnvClassPathIgnored[" + this.sizeEnvClassPathIgnored() + "]");	// NOI18N
		for(int i=0; i<this.sizeEnvClassPathIgnored(); i++)
		{
			str.append(indent+"\t");
			str.append("#" + i + ":");
			str.append(indent+"\t");
			str.append("<").append(this.getEnvClassPathIgnored(i)==null?"null":this.getEnvClassPathIgnored(i).toString().trim()).append(">\n");
			this.dumpAttributes(ENV_CLASS_PATH_IGNORED, i, str, indent);
		}

		str.append(indent);
		str.append("NativeLibraryPathPrefix[" + this.sizeNativeLibraryPathPrefix() + "]");	// NOI18N
		for(int i=0; i<this.sizeNativeLibraryPathPrefix(); i++)
		{
			str.append(indent+"\t");
			str.append("#" + i + ":");
			str.append(indent+"\t");
			str.append("<").append(this.getNativeLibraryPathPrefix(i)==null?"null":this.getNativeLibraryPathPrefix(i).toString().trim()).append(">\n");
			this.dumpAttributes(NATIVE_LIBRARY_PATH_PREFIX, i, str, indent);
		}

		str.append(indent);
		str.append("StickyAttach[" + this.sizeStickyAttach() + "]");	// NOI18N
		for(int i=0; i<this.sizeStickyAttach(); i++)
		{
			str.append(indent+"\t");
			str.append("#" + i + ":");
			str.append(indent+"\t");
			str.append("<").append(this.getStickyAttach(i)==null?"null":this.getStickyAttach(i).toString().trim()).append(">\n");
			this.dumpAttributes(STICKY_ATTACH, i, str, indent);
		}

		str.append(indent);
		str.append("Debug[" + this.sizeDebug() + "]");	// NOI18N
		for(int i=0; i<this.sizeDebug(); i++)
		{
			str.append(indent+"\t");
			str.append("#" + i + ":");
			str.append(indent+"\t");
			str.append("<").append(this.getDebug(i)==null?"null":this.getDebug(i).toString().trim()).append(">\n");
			this.dumpAttributes(DEBUG, i, str, indent);
		}

		str.append(indent);
		str.append("DebugJvmOptions[" + this.sizeDebugJvmOptions() + "]");	// NOI18N
		for(int i=0; i<this.sizeDebugJvmOptions(); i++)
		{
			str.append(indent+"\t");
			str.append("#" + i + ":");
			str.append(indent+"\t");
			str.append("<").append(this.getDebugJvmOptions(i)==null?"null":this.getDebugJvmOptions(i).toString().trim()).append(">\n");
			this.dumpAttributes(DEBUG_JVM_OPTIONS, i, str, indent);
		}

		str.append(indent);
		str.append("JvmOptions[" + this.sizeJvmOptions() + "]");	// NOI18N
		for(int i=0; i<this.sizeJvmOptions(); i++)
		{
			str.append(indent+"\t");
			str.append("#" + i + ":");
			str.append(indent+"\t");
			str.append("<").append(this.getJvmOptions(i)==null?"null":this.getJvmOptions(i).toString().trim()).append(">\n");
			this.dumpAttributes(JVM_OPTIONS, i, str, indent);
		}

		str.append(indent);
		str.append("BytecodePreprocessorClass[" + this.sizeBytecodePreprocessorClass() + "]");	// NOI18N
		for(int i=0; i<this.sizeBytecodePreprocessorClass(); i++)
		{
			str.append(indent+"\t");
			str.append("#" + i + ":");
			str.append(indent+"\t");
			str.append("<").append(this.getBytecodePreprocessorClass(i)==null?"null":this.getBytecodePreprocessorClass(i).toString().trim()).append(">\n");
			this.dumpAttributes(BYTECODE_PREPROCESSOR_CLASS, i, str, indent);
		}

		str.append(indent);
		str.append("Profiler[" + this.sizeProfiler() + "]");	// NOI18N
		for(int i=0; i<this.sizeProfiler(); i++)
		{
			str.append(indent+"\t");
			str.append("#" + i + ":");
		// A nested profiler dumps itself one tab deeper, while a null entry prints only "null"
		// after the tab.
		n = this.getProfiler(i);
		if (n != null) n.dump(str, indent + "\t");	// NOI18N
		else str.append(indent+"\tnull");
			this.dumpAttributes(PROFILER, i, str, indent);
		}

	}
	@Override
	public String dumpBeanNode(){
		// Example: a bean holding one Enabled entry of true begins "JvmType\n\n  Enabled[1]\n
		// \t#0:\n  \t<true>\n", before any attribute text, because dump is given the indent "\n
		// ".
		StringBuffer str = new StringBuffer();
		str.append("JvmType\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
