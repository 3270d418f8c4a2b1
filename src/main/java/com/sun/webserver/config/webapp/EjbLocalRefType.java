package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Holds one local EJB reference (web.xml ejb-local-ref): any number of descriptions plus ref name,
 * ref type, local home, local and link, all strings. validate() requires name, type, local home
 * and local, while descriptions and link may be absent.
 */
public class EjbLocalRefType extends BaseBean {

	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	// property names
	public static final String DESCRIPTION = "Description";

	public static final String EJB_REF_NAME = "EjbRefName";

	public static final String EJB_REF_TYPE = "EjbRefType";

	public static final String LOCAL_HOME = "LocalHome";

	public static final String LOCAL = "Local";

	public static final String EJB_LINK = "EjbLink";



	public EjbLocalRefType() {
		// Passes option bit 1, so a new bean already has EjbRefType "Entity"; use
		// EjbLocalRefType(0) to start with it unset.
		this(1);
	}

	public EjbLocalRefType(int options) {
		// Every instance gets the same static comparators Vector.
		super(comparators, runtimeVersion);
		// The table size matches the six createProperty calls below.
		initPropertyTables(6);
		// Only description repeats; the five properties after it hold one value each.
		this.createProperty("description", DESCRIPTION, 65840, String.class);
		// id and xml:lang belong to each description element, not to the bean.
		this.createAttribute(DESCRIPTION, "id", "Id", 513, null, null);
		this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang", 513, null, null);
		this.createProperty("ejb-ref-name", EJB_REF_NAME, 65824, String.class);
		this.createProperty("ejb-ref-type", EJB_REF_TYPE, 65824, String.class);
		this.createProperty("local-home", LOCAL_HOME, 65824, String.class);
		this.createProperty("local", LOCAL, 65824, String.class);
		// ejb-link is optional; validate never checks it.
		this.createProperty("ejb-link", EJB_LINK, 65808, String.class);
		// Runs last because initialize sets a property that must already be created.
		initialize(options);
	}

	void initialize(int options) {

		// the DTD specifies some default values.
		if ((options & 1) == 1) {
			// "Entity" is one of the two values validate accepts.
			setEjbRefType("Entity");
		}
	}

	public String getDescription(int index) {
		return (String)this.getValue(DESCRIPTION, index);
	}

	// Return the number of properties
	public int sizeDescription() {
		return this.size(DESCRIPTION);
	}

	public String[] getDescription() {
		return (String[])this.getValues(DESCRIPTION);
	}

	public String getEjbRefName() {
		return (String)this.getValue(EJB_REF_NAME);
	}

	/**
	 * Any string or null is stored here; only validate enforces "Entity" or "Session".
	 */
	public void setEjbRefType(String value) {
		this.setValue(EJB_REF_TYPE, value);
	}

	public String getEjbRefType() {
		return (String)this.getValue(EJB_REF_TYPE);
	}

	public String getLocalHome() {
		return (String)this.getValue(LOCAL_HOME);
	}

	public String getLocal() {
		return (String)this.getValue(LOCAL);
	}

	public String getEjbLink() {
		return (String)this.getValue(EJB_LINK);
	}

	/**
	 * Checks run in order (name, type, type enumeration, local home, local) and the first failure
	 * throws, so later fields go unchecked.
	 */
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		if (this.getEjbRefName() == null) {
			throw new ValidateException("getEjbRefName() == null", ValidateException.FailureType.NULL_VALUE, "ejbRefName", this);	// NOI18N
		}
		if (this.getEjbRefType() == null) {
			throw new ValidateException("getEjbRefType() == null", ValidateException.FailureType.NULL_VALUE, "ejbRefType", this);	// NOI18N
		}
		// Enumeration restrictions
		{
			// The match is exact and case-sensitive, so "entity" or " Session" fails.
			String enumVal[] = new String[] {	// NOI18N
			"Entity",	// NOI18N
			"Session",	// NOI18N
			};
			// Assumes failure until a value in the list matches.
			restrictionFailure = true;
			for (int _i = 0; _i < enumVal.length; ++_i) {
				if (enumVal[_i].equals(getEjbRefType())) {
					restrictionFailure = false;
					break;
				}
			}
			if (restrictionFailure) {
				throw new ValidateException("getEjbRefType() enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "ejbRefType", this);	// NOI18N
			}
		}
		if (this.getLocalHome() == null) {
			throw new ValidateException("getLocalHome() == null", ValidateException.FailureType.NULL_VALUE, "localHome", this);	// NOI18N
		}
		if (this.getLocal() == null) {
			throw new ValidateException("getLocal() == null", ValidateException.FailureType.NULL_VALUE, "local", this);	// NOI18N
		}
	}

	/**
	 * Everything is built in a local buffer and reaches str in one append at the end.
	 */
	@Override
	public void dump(StringBuffer str, String indent){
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
		s.append(EJB_REF_NAME);
		s.append(indent+"\t");
		s.append("<");
		o = this.getEjbRefName();
		s.append((o==null?"null":o.toString().trim()));
		s.append(">\n");
		// Single-valued properties dump their attributes at index 0.
		this.dumpAttributes(EJB_REF_NAME, 0, s, indent);
		s.append(indent);
		s.append(EJB_REF_TYPE);
		s.append(indent+"\t");
		s.append("<");
		o = this.getEjbRefType();
		s.append((o==null?"null":o.toString().trim()));
		s.append(">\n");
		this.dumpAttributes(EJB_REF_TYPE, 0, s, indent);
		s.append(indent);
		s.append(LOCAL_HOME);
		s.append(indent+"\t");
		s.append("<");
		o = this.getLocalHome();
		s.append((o==null?"null":o.toString().trim()));
		s.append(">\n");
		this.dumpAttributes(LOCAL_HOME, 0, s, indent);
		s.append(indent);
		s.append(LOCAL);
		s.append(indent+"\t");
		s.append("<");
		o = this.getLocal();
		s.append((o==null?"null":o.toString().trim()));
		s.append(">\n");
		this.dumpAttributes(LOCAL, 0, s, indent);
		s.append(indent);
		s.append(EJB_LINK);
		s.append(indent+"\t");
		s.append("<");
		o = this.getEjbLink();
		s.append((o==null?"null":o.toString().trim()));
		s.append(">\n");
		this.dumpAttributes(EJB_LINK, 0, s, indent);
		str.append(s.toString());
	}

}
