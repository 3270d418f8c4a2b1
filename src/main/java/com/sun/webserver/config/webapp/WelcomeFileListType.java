/*
 * A schema2beans bean holding a list of welcome-file strings. The constructor binds the
 * "welcome-file" element to the WELCOME_FILE key, and every accessor passes that key to BaseBean's
 * generic value methods. validate requires at least one entry, while dump and dumpBeanNode render
 * the entries as indented text. Comparators live in a static Vector shared by all instances.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class WelcomeFileListType extends BaseBean
{

	/**
	 * Shared by every instance and handed to the BaseBean constructor, so addComparator and
	 * removeComparator affect all beans of this type, including ones already built.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	public static final String WELCOME_FILE = "WelcomeFile";	// NOI18N

	public WelcomeFileListType() {
		// Option 1 is passed through to initialize, which does nothing with it.
		this(1);
	}

	public WelcomeFileListType(int options)
	{
		super(comparators, runtimeVersion);
		// Properties
		initPropertyTables(1);
		// Binds the XML element name to the WELCOME_FILE key that every accessor below uses.
		this.createProperty("welcome-file", 	// NOI18N
				WELCOME_FILE, 
				65856, 
				java.lang.String.class);
		this.initialize(options);
	}

	void initialize(int options)
	{
	}

	// This attribute is an array (1,n)
	public void setWelcomeFile(int index, String value) {
		setValue(WELCOME_FILE, index, value);
	}

	public String getWelcomeFile(int index) {
		return (String)getValue(WELCOME_FILE, index);
	}

	// Return the number of properties
	public int sizeWelcomeFile() {
		// Both validate and dump use this count; a count of zero makes validate throw.
		return size(WELCOME_FILE);
	}

	// This attribute is an array (1,n)
	public void setWelcomeFile(String[] value) {
		setValue(WELCOME_FILE, value);
	}

	public String[] getWelcomeFile() {
		return (String[])getValues(WELCOME_FILE);
	}

	// Add a new element returning its index in the list
	public int addWelcomeFile(String value) {
		return addValue(WELCOME_FILE, value);
	}

	public int removeWelcomeFile(String value) {
		return removeValue(WELCOME_FILE, value);
	}

	public static void addComparator(BeanComparator c)
	{
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c)
	{
		comparators.remove(c);
	}

	/**
	* @exception ValidateException thrown when the implementation finds a validation error
	*/
	public void validate() throws ValidateException
	{
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// validating property welcomeFile
		if (sizeWelcomeFile() == 0)
			throw new ValidateException("sizeWelcomeFile() == 0", ValidateException.FailureType.NULL_VALUE, "welcomeFile", this);	// NOI18N
	}

	public void dump(StringBuffer str, String indent)
	{
		Object o;
		str.append(indent);
		str.append("WelcomeFile["+this.sizeWelcomeFile()+"]");	// NOI18N
		for(int i=0; i<this.sizeWelcomeFile(); i++)
		{
			str.append(indent+"\t");	// NOI18N
			str.append("#"+i+":");
			str.append(indent+"\t");	// NOI18N
			str.append("<");	// NOI18N
			o = this.getWelcomeFile(i);
			// A null entry prints as the word null, and any other entry is trimmed, so surrounding
			// whitespace does not show in the dump.
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");	// NOI18N
			this.dumpAttributes(WELCOME_FILE, i, str, indent);
		}
	}

	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("WelcomeFileListType\n");	// NOI18N
		// Example: one entry " index.html " yields "WelcomeFileListType\n\n  WelcomeFile[1]\n
		// \t#0:\n  \t<index.html>\n", followed by whatever dumpAttributes appends.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
