/*
 * Holds one resource reference entry as a schema2beans bean: a list of descriptions plus name,
 * type, auth and sharing-scope strings. The values live in the BaseBean property tables, not in
 * fields of this class. The constructor registers each property and its attributes and then
 * applies defaults. Every typed getter and setter reaches that storage through the same
 * property-name constants. validate checks the required strings and the two closed value sets, and
 * dump with dumpBeanNode render the current values as indented text.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class ResourceRefType extends BaseBean 
{

	/**
	 * Shared by every instance: the same Vector object is passed to each superclass constructor,
	 * and addComparator and removeComparator edit it in place.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5,0,0);
	static public final String DESCRIPTION = "Description";	// NOI18N
	static public final String RES_REF_NAME = "ResRefName";	// NOI18N
	static public final String RES_TYPE = "ResType";	// NOI18N
	static public final String RES_AUTH = "ResAuth";	// NOI18N
	static public final String RES_SHARING_SCOPE = "ResSharingScope";	// NOI18N

	public ResourceRefType() {
		// Passes option 1, so a bean built this way starts with ResAuth set to "Application".
		this(1);
	}

	public ResourceRefType(int options)
	{
		super(comparators, runtimeVersion);
		// Sized for the five properties created below; adding a property means raising this count.
		initPropertyTables(5);

		this.createProperty("description", 
			DESCRIPTION, 
			65840,
			java.lang.String.class);
		// Attributes are attached to a property by its name, so each createAttribute has to come
		// after the createProperty it names.
		this.createAttribute(DESCRIPTION, "id",
						"Id",
						513,
						null, null);
		this.createAttribute(DESCRIPTION, "xml:lang",
						"XmlLang",
						513,
						null, null);
		this.createProperty("res-ref-name", 
			RES_REF_NAME, 
			65824,
			java.lang.String.class);
		this.createProperty("res-type", 
			RES_TYPE, 
			65824,
			java.lang.String.class);
		this.createProperty("res-auth", 
			RES_AUTH, 
			65824,
			java.lang.String.class);
		this.createProperty("res-sharing-scope", 
			RES_SHARING_SCOPE, 
			65808,
			java.lang.String.class);
		// Runs last because setting a default needs the RES_AUTH property to exist already.
		this.initialize(options);
	}

	void initialize(int options) {
		// Bit 1 requests the default values
		if( (options&1)==1 ) {
			// Any odd options value sets the default: 3 & 1 == 1 applies it, while 2 & 1 == 0
			// leaves ResAuth null, which validate rejects unless it is set later.
			setResAuth( "Application");	// NOI18N
		}
	}

	// This attribute is an array, possibly empty
        public void setDescription(int index, String value) {
		this.setValue(DESCRIPTION, index, value);
	}

	public String getDescription(int index) {
		return (String)this.getValue(DESCRIPTION, index);
	}

	// Return the number of properties
	public int sizeDescription() {
		return this.size(DESCRIPTION);
	}

	// This attribute is an array, possibly empty
	public void setDescription(String[] value) {
		this.setValue(DESCRIPTION, value);
	}

	public String[] getDescription() {
		return (String[])this.getValues(DESCRIPTION);
	}

	// Add a new element returning its index in the list
	public int addDescription(String value) {
		return this.addValue(DESCRIPTION, value);
	}

	//
	// Remove an element using its reference
	// Returns the index the element had in the list
	//
	public int removeDescription(String value) {
		return this.removeValue(DESCRIPTION, value);
	}

	// This attribute is mandatory
        public void setResRefName(String value) {
		this.setValue(RES_REF_NAME, value);
	}

	public String getResRefName() {
		return (String)this.getValue(RES_REF_NAME);
	}

	// This attribute is mandatory
        public void setResType(String value) {
		this.setValue(RES_TYPE, value);
	}

	public String getResType() {
		return (String)this.getValue(RES_TYPE);
	}

	// This attribute is mandatory
        public void setResAuth(String value) {
		this.setValue(RES_AUTH, value);
	}

	public String getResAuth() {
		return (String)this.getValue(RES_AUTH);
	}

	// This attribute is optional
        public void setResSharingScope(String value) {
		this.setValue(RES_SHARING_SCOPE, value);
	}

	public String getResSharingScope() {
		return (String)this.getValue(RES_SHARING_SCOPE);
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}
public void validate() throws ValidateException 
{
	boolean restrictionFailure = false;
	boolean restrictionPassed = false;
	// Validating property resRefName
	if (getResRefName() == null) {
		// Checks run in order and stop at the first failure, so a bean missing both name and type
		// reports only resRefName.
		throw new ValidateException("getResRefName() == null", ValidateException.FailureType.NULL_VALUE, "resRefName", this);		// NOI18N
	}
	// Validating property resType
	if (getResType() == null) {
		throw new ValidateException("getResType() == null", ValidateException.FailureType.NULL_VALUE, "resType", this);		// NOI18N
	}
	// Validating property resAuth
	if (getResAuth() == null) {
		throw new ValidateException("getResAuth() == null", ValidateException.FailureType.NULL_VALUE, "resAuth", this);		// NOI18N
	}
	// Validating property resAuth
	if (getResAuth() != null) {
		// Starts true and is cleared only on an exact, case-sensitive match, so "Container" passes
		// but "container" or " Container" with a leading space throws ENUM_RESTRICTION.
		boolean enumeration = true;
		do {
                        boolean values[] = {
				(getResAuth().equals("Application")),
				(getResAuth().equals("Container")),
			};
			for (int i=0; i<values.length; i++) {
				if (values[i] == true) {
					enumeration = false;
					break;
				}
			}
		} while (false);
		if (enumeration)
			throw new ValidateException("getResAuth() enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "resAuth", this);	// NOI18N
	}
	// Validating property resSharingScope
	if (getResSharingScope() != null) {
		// An absent sharing scope is allowed; a present one must equal "Shareable" or
		// "Unshareable" exactly.
		boolean enumeration = true;
		do {
                        boolean values[] = {
				(getResSharingScope().equals("Shareable")),
				(getResSharingScope().equals("Unshareable")),
			};
			for (int i=0; i<values.length; i++) {
				if (values[i] == true) {
					enumeration = false;
					break;
				}
			}
		} while (false);
		if (enumeration)
			throw new ValidateException("getResSharingScope() enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "resSharingScope", this);	// NOI18N
	}
} //validate()

        public void dump(StringBuffer str, String indent){
		str.append(indent);
		// Prints the list size first, e.g. "Description[2]", then each entry as "#i:" followed by
		// its trimmed value in angle brackets, or "<null>" when the entry is null.
		str.append(DESCRIPTION+"[" + sizeDescription() + "]");	// NOI18N
		for (int i = 0; i < sizeDescription(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<").append(getDescription(i)==null?"null":getDescription(i).toString().trim()).append(">\n");	// NOI18N
			this.dumpAttributes(DESCRIPTION, i, str, indent);
		}

		str.append(indent);
		str.append("ResRefName");	// NOI18N
		str.append(indent+"\t");
		// Single-valued properties use index 0 for their attributes; surrounding whitespace is
		// trimmed only in the output, not in the stored value.
		str.append("<").append(getResRefName()==null?"null":getResRefName().toString().trim()).append(">\n");	// NOI18N
		this.dumpAttributes(RES_REF_NAME, 0, str, indent);

		str.append(indent);
		str.append("ResType");	// NOI18N
		str.append(indent+"\t");
		str.append("<").append(getResType()==null?"null":getResType().toString().trim()).append(">\n");	// NOI18N
		this.dumpAttributes(RES_TYPE, 0, str, indent);

		str.append(indent);
		str.append("ResAuth");	// NOI18N
		str.append(indent+"\t");
		str.append("<").append(getResAuth()==null?"null":getResAuth().toString().trim()).append(">\n");	// NOI18N
		this.dumpAttributes(RES_AUTH, 0, str, indent);

		str.append(indent);
		str.append("ResSharingScope");	// NOI18N
		str.append(indent+"\t");
		str.append("<").append(getResSharingScope()==null?"null":getResSharingScope().toString().trim()).append(">\n");	// NOI18N
		this.dumpAttributes(RES_SHARING_SCOPE, 0, str, indent);

	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("ResourceRefType\n");	// NOI18N
		// The indent begins with a newline, so each property heading starts on its own line, two
		// spaces in, below the class name.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
