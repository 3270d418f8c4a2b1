/*
 * Holds one environment entry as a schema2beans bean. The constructor registers a repeated
 * description property with id and xml:lang attributes, plus name, type and value string
 * properties, the value carrying its own id attribute. Accessors read and write through BaseBean
 * by property name. The no-arg constructor passes option 1, seeding the type with
 * "java.lang.Boolean". validate requires name and type and checks the type against nine wrapper
 * class names, and dump and dumpBeanNode print every property as indented text.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class EnvEntryType extends BaseBean {

	/**
	 * One static list shared by every EnvEntryType, handed to BaseBean in each constructor;
	 * addComparator and removeComparator change it for all instances.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	// property names
	public static final String DESCRIPTION = "Description";

	public static final String ENV_ENTRY_NAME = "EnvEntryName";

	public static final String ENV_ENTRY_TYPE = "EnvEntryType";

	public static final String ENV_ENTRY_VALUE = "EnvEntryValue";



	public EnvEntryType() {
		this(1);
	}

	public EnvEntryType(int options) {
		super(comparators, runtimeVersion);
		// Four properties are created below; initialize runs after them, so the type property is
		// registered before the default is written.
		initPropertyTables(4);
		this.createProperty("description", DESCRIPTION, 65840, String.class);
		this.createAttribute(DESCRIPTION, "id", "Id", 513, null, null);
		this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang", 513, null, null);
		this.createProperty("env-entry-name", ENV_ENTRY_NAME, 65824, String.class);
		this.createProperty("env-entry-type", ENV_ENTRY_TYPE, 65824, String.class);
		this.createProperty("env-entry-value", ENV_ENTRY_VALUE, 65808, String.class);
		// Unlike name and type, the value property carries an id attribute, which dump later
		// prints through dumpAttributes.
		this.createAttribute(ENV_ENTRY_VALUE, "id", "Id", 513, null, null);
		initialize(options);
	}

	void initialize(int options) {

		// the DTD specifies some default values.
		if ((options & 1) == 1) {
			setEnvEntryType("java.lang.Boolean");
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
		int position = this.addValue(DESCRIPTION, value);
		return position;
	}

	//Remove an element using its reference
	//Returns the index the element had in the list
	public int removeDescription(String value) {
		return this.removeValue(DESCRIPTION, value);
	}

	public void setEnvEntryName(String value) {
		this.setValue(ENV_ENTRY_NAME, value);
	}

	public String getEnvEntryName() {
		return (String)this.getValue(ENV_ENTRY_NAME);
	}

	public void setEnvEntryType(String value) {
		this.setValue(ENV_ENTRY_TYPE, value);
	}

	public String getEnvEntryType() {
		return (String)this.getValue(ENV_ENTRY_TYPE);
	}

	/**
	 * Stored as text with no check against the declared type, so "abc" with type java.lang.Integer
	 * still passes validate; the value may also stay null.
	 */
	public void setEnvEntryValue(String value) {
		this.setValue(ENV_ENTRY_VALUE, value);
	}

	public String getEnvEntryValue() {
		return (String)this.getValue(ENV_ENTRY_VALUE);
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}
	/**
	 * Only name and type are required; the value and the descriptions are not checked, and
	 * checking stops at the first failure.
	 */
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		if (this.getEnvEntryName() == null) {
			throw new ValidateException("getEnvEntryName() == null", ValidateException.FailureType.NULL_VALUE, "envEntryName", this);	// NOI18N
		}
		if (this.getEnvEntryType() == null) {
			throw new ValidateException("getEnvEntryType() == null", ValidateException.FailureType.NULL_VALUE, "envEntryType", this);	// NOI18N
		}
		// Enumeration restrictions
		{
			String enumVal[] = new String[] {	// NOI18N
			"java.lang.Boolean",	// NOI18N
			"java.lang.Byte",	// NOI18N
			"java.lang.Character",	// NOI18N
			"java.lang.String",	// NOI18N
			"java.lang.Short",	// NOI18N
			"java.lang.Integer",	// NOI18N
			"java.lang.Long",	// NOI18N
			"java.lang.Float",	// NOI18N
			"java.lang.Double",	// NOI18N
			};
			// Exact, case-sensitive comparison with the full class name: "java.lang.Integer"
			// passes, while "Integer", "int" or "java.lang.Object" throw ENUM_RESTRICTION.
			restrictionFailure = true;
			for (int _i = 0; _i < enumVal.length; ++_i) {
				if (enumVal[_i].equals(getEnvEntryType())) {
					restrictionFailure = false;
					break;
				}
			}
			if (restrictionFailure) {
				throw new ValidateException("getEnvEntryType() enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "envEntryType", this);	// NOI18N
			}
		}
	}

	@Override
	public void dump(StringBuffer str, String indent){
		// Builds the text in a local buffer and appends it to str once. Descriptions come first
		// with their count and index, then name, type and value, each shown as the trimmed value
		// in angle brackets or null.
		StringBuffer s = new StringBuffer();
		Object o = null;
		s.append(indent);
		s.append("Description[" + this.sizeDescription() + "]");
		for (int i = 0; i < this.sizeDescription(); ++i) {
			s.append(indent+"\t");
			s.append("#" + i + ":");
			s.append(indent+"\t");
			s.append("<");
			o = this.getDescription(i);
			s.append((o==null?"null":o.toString().trim()));
			s.append(">\n");
			this.dumpAttributes(DESCRIPTION, i, s, indent);
		}
		s.append(indent);
		s.append(ENV_ENTRY_NAME);
		s.append(indent+"\t");
		s.append("<");
		o = this.getEnvEntryName();
		s.append((o==null?"null":o.toString().trim()));
		s.append(">\n");
		this.dumpAttributes(ENV_ENTRY_NAME, 0, s, indent);
		s.append(indent);
		s.append(ENV_ENTRY_TYPE);
		s.append(indent+"\t");
		s.append("<");
		o = this.getEnvEntryType();
		s.append((o==null?"null":o.toString().trim()));
		s.append(">\n");
		this.dumpAttributes(ENV_ENTRY_TYPE, 0, s, indent);
		s.append(indent);
		s.append(ENV_ENTRY_VALUE);
		s.append(indent+"\t");
		s.append("<");
		o = this.getEnvEntryValue();
		s.append((o==null?"null":o.toString().trim()));
		s.append(">\n");
		// Index 0 because the value is single; this prints the id attribute registered for it in
		// the constructor.
		this.dumpAttributes(ENV_ENTRY_VALUE, 0, s, indent);
		str.append(s.toString());
	}

	@Override
	public String dumpBeanNode(){
		StringBuffer sb = new StringBuffer();
		sb.append("EnvEntryType\n");
		// The leading newline in the indent puts each dumped property on its own line.
		this.dump(sb, "\n  ");
		return sb.toString();
	}

}
