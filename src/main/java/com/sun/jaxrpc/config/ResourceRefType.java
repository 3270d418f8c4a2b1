/*
 * Describes a resource reference as five string properties stored through BaseBean under the key
 * constants below: a repeatable description, plus single-valued res-ref-name, res-type, res-auth
 * and res-sharing-scope. Constructing a bean registers the properties and then lets initialize
 * apply defaults from the options bits, so the no-arg form starts with resAuth set to
 * "Application". validate checks the three required names for null, then restricts resAuth and,
 * when present, resSharingScope to fixed value lists. dump and dumpBeanNode render every property
 * as indented text, including each description with its attributes.
 */
package com.sun.jaxrpc.config;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class ResourceRefType extends BaseBean
{
	/**
	 * The same static list is handed to every instance's BaseBean constructor; addComparator and
	 * removeComparator alter it class-wide.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String DESCRIPTION = "Description";	// NOI18N
	public static final String RES_REF_NAME = "ResRefName";	// NOI18N
	public static final String RES_TYPE = "ResType";	// NOI18N
	public static final String RES_AUTH = "ResAuth";	// NOI18N
	public static final String RES_SHARING_SCOPE = "ResSharingScope";	// NOI18N

	public ResourceRefType() {
		this(1);	// use default values
	}

	public ResourceRefType(int options)
	{
		super(comparators, runtimeVersion);
		// Five tables for the five createProperty calls below.
		this.initPropertyTables(5);
		this.createProperty("description", 
			DESCRIPTION, 
			65840, 
			java.lang.String.class);
		// Description is the only property given id and xml:lang attributes, which dump prints per
		// entry by index.
		this.createAttribute(DESCRIPTION, "id", "Id", 
						513,
						null, null);
		this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang", 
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
		// Called after every createProperty so that setResAuth in initialize targets a property
		// already registered.
		this.initialize(options);
	}

	void initialize(int options)
	{
		// Only bit 1 of options is tested: options 1 or 3 set resAuth to "Application", while 0 or
		// 2 leave it null, and validate then fails with NULL_VALUE until setResAuth is called.
		if ((options & 1) == 1) {
			setResAuth("Application");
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

	/**
	 * Replaces the whole description list at once, unlike the indexed setter, which changes one
	 * entry.
	 */
	public void setDescription(String[] value) {
		this.setValue(DESCRIPTION, value);
	}

	public String[] getDescription() {
		return (String[])this.getValues(DESCRIPTION);
	}

	// Add a new element returning its index in the list
	public int addDescription(java.lang.String value) {
		return this.addValue(DESCRIPTION, value);
	}

	//	Remove an element using its reference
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

	// Register a BeanComparator
	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	// Remove a registered BeanComparator
	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	// Check all required properties
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		// Validating property resRefName
		if (getResRefName() == null) {
			// The null checks run before the enumeration tests, so a missing resAuth is reported
			// as NULL_VALUE, not ENUM_RESTRICTION.
			throw new ValidateException("getResRefName() == null", ValidateException.FailureType.NULL_VALUE, "resRefName", this);	// NOI18N
		}
		// Validating property resType
		if (getResType() == null) {
			throw new ValidateException("getResType() == null", ValidateException.FailureType.NULL_VALUE, "resType", this);	// NOI18N
		}
		// Validating property resAuth
		if (getResAuth() == null) {
			throw new ValidateException("getResAuth() == null", ValidateException.FailureType.NULL_VALUE, "resAuth", this);	// NOI18N
		}
		// Validating enumeration or union property resAuth
		{
		boolean memberFound = false;
		String[] e0 = {
			"Application",	// NOI18N
			"Container",	// NOI18N
		};
		for (int _i = 0; _i < e0.length; ++_i) {
			// Matching uses equals, so it is exact and case-sensitive: "Container" passes, while
			// "container" throws ENUM_RESTRICTION.
			if (e0[_i].equals(getResAuth())) {
				memberFound = true;
				break;
			}
		}
		if (!memberFound)
			throw new ValidateException("getResAuth() enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "resAuth", this);	// NOI18N
		}
		// Validating enumeration or union property resSharingScope
		if (getResSharingScope() != null) {
		{
		// Reached only when resSharingScope is set, so leaving it null passes; "Shareable" passes
		// and "shareable" fails.
		boolean memberFound = false;
		String[] e0 = {
			"Shareable",	// NOI18N
			"Unshareable",	// NOI18N
		};
		for (int _i = 0; _i < e0.length; ++_i) {
			if (e0[_i].equals(getResSharingScope())) {
				memberFound = true;
				break;
			}
		}
		if (!memberFound)
			throw new ValidateException("getResSharingScope() enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "resSharingScope", this);	// NOI18N
		}
		}
	}

	// Dump the content of this bean into the given buffer
	@Override
	public void dump(StringBuffer str, String indent){
		String s;
		str.append(indent);
		// The header shows the entry count, for example Description[2], followed by one #i block
		// per entry.
		str.append(DESCRIPTION+"["+this.sizeDescription()+"]");	// NOI18N
		// dump the 0_N property Description
		for (int i = 0; i < this.sizeDescription(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			s = this.getDescription(i);
			str.append((s == null)?"null":s.toString().trim()); // NOI18N
			str.append(">\n");
			// Passes the entry index so each description's own id and xml:lang attributes are
			// printed; the single-valued properties below use index 0.
			this.dumpAttributes(DESCRIPTION, i, str, indent);
		}

		str.append(indent);
		str.append(RES_REF_NAME);
		str.append(indent+"\t");
		str.append("<");
		s = this.getResRefName();
		str.append((s == null)?"null":s.toString().trim()); // NOI18N
		str.append(">\n");
		this.dumpAttributes(RES_REF_NAME, 0, str, indent);

		str.append(indent);
		str.append(RES_TYPE);
		str.append(indent+"\t");
		str.append("<");
		s = this.getResType();
		str.append((s == null)?"null":s.toString().trim()); // NOI18N
		str.append(">\n");
		this.dumpAttributes(RES_TYPE, 0, str, indent);

		str.append(indent);
		str.append(RES_AUTH);
		str.append(indent+"\t");
		str.append("<");
		s = this.getResAuth();
		str.append((s == null)?"null":s.toString().trim()); // NOI18N
		str.append(">\n");
		this.dumpAttributes(RES_AUTH, 0, str, indent);

		str.append(indent);
		str.append(RES_SHARING_SCOPE);
		str.append(indent+"\t");
		str.append("<");
		s = this.getResSharingScope();
		// Unset optional values, such as resSharingScope, print as the word null rather than being
		// skipped.
		str.append((s == null)?"null":s.toString().trim()); // NOI18N
		str.append(">\n");
		this.dumpAttributes(RES_SHARING_SCOPE, 0, str, indent);

	}
	@Override
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("ResourceRefType\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
