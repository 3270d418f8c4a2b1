/*
 * Models a security constraint as a schema2beans bean whose children include other generated
 * beans. It holds one or more web resource collections and an optional auth constraint and user
 * data constraint, next to a list of display names. The constructor registers the four properties
 * with their id attributes. The new*Type methods create child beans that the caller then attaches
 * with the add or set methods. validate checks the collection count and calls validate on each
 * child present, so a failure deep in the tree surfaces here, and dump recurses into the children
 * with a deeper indent.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class SecurityConstraintType extends BaseBean 
{

	/**
	 * Shared by every instance: the same Vector object goes to each superclass constructor, and
	 * addComparator and removeComparator edit it in place.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5,0,0);
	static public final String DISPLAY_NAME = "DisplayName";	// NOI18N
	static public final String WEB_RESOURCE_COLLECTION = "WebResourceCollection";	// NOI18N
	static public final String AUTH_CONSTRAINT = "AuthConstraint";	// NOI18N
	static public final String USER_DATA_CONSTRAINT = "UserDataConstraint";	// NOI18N

	public SecurityConstraintType() {
		// initialize does nothing here, so option 1 has no effect and every property starts empty.
		this(1);
	}

	public SecurityConstraintType(int options)
	{
		super(comparators, runtimeVersion);
		// Sized for the four properties created below.
		initPropertyTables(4);

		this.createProperty("display-name", 
			DISPLAY_NAME, 
			65840,
			java.lang.String.class);
		this.createAttribute(DISPLAY_NAME, "id",
						"Id",
						513,
						null, null);
		this.createAttribute(DISPLAY_NAME, "xml:lang",
						"XmlLang",
						513,
						null, null);
		// Unlike the string display names, this property and the two below hold bean instances of
		// the class given.
		this.createProperty("web-resource-collection", 
			WEB_RESOURCE_COLLECTION, 
			66112,
			WebResourceCollectionType.class);
		this.createAttribute(WEB_RESOURCE_COLLECTION, "id",
						"Id",
						513,
						null, null);
		this.createProperty("auth-constraint", 
			AUTH_CONSTRAINT, 
			66064,
			AuthConstraintType.class);
		this.createAttribute(AUTH_CONSTRAINT, "id",
						"Id",
						513,
						null, null);
		this.createProperty("user-data-constraint", 
			USER_DATA_CONSTRAINT, 
			66064,
			UserDataConstraintType.class);
		this.createAttribute(USER_DATA_CONSTRAINT, "id",
						"Id",
						513,
						null, null);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	// This attribute is an array, possibly empty
        public void setDisplayName(int index, String value) {
		this.setValue(DISPLAY_NAME, index, value);
	}

	public String getDisplayName(int index) {
		return (String)this.getValue(DISPLAY_NAME, index);
	}

	// Return the number of properties
	public int sizeDisplayName() {
		return this.size(DISPLAY_NAME);
	}

	// This attribute is an array, possibly empty
	public void setDisplayName(String[] value) {
		this.setValue(DISPLAY_NAME, value);
	}

	public String[] getDisplayName() {
		return (String[])this.getValues(DISPLAY_NAME);
	}

	// Add a new element returning its index in the list
	public int addDisplayName(String value) {
		return this.addValue(DISPLAY_NAME, value);
	}

	//
	// Remove an element using its reference
	// Returns the index the element had in the list
	//
	public int removeDisplayName(String value) {
		return this.removeValue(DISPLAY_NAME, value);
	}

	// This attribute is an array containing at least one element
        public void setWebResourceCollection(int index, WebResourceCollectionType value) {
		this.setValue(WEB_RESOURCE_COLLECTION, index, value);
	}

	public WebResourceCollectionType getWebResourceCollection(int index) {
		return (WebResourceCollectionType)this.getValue(WEB_RESOURCE_COLLECTION, index);
	}

	// Return the number of properties
	public int sizeWebResourceCollection() {
		return this.size(WEB_RESOURCE_COLLECTION);
	}

	// This attribute is an array containing at least one element
	public void setWebResourceCollection(WebResourceCollectionType[] value) {
		this.setValue(WEB_RESOURCE_COLLECTION, value);
	}

	public WebResourceCollectionType[] getWebResourceCollection() {
		return (WebResourceCollectionType[])this.getValues(WEB_RESOURCE_COLLECTION);
	}

	// Add a new element returning its index in the list
	public int addWebResourceCollection(WebResourceCollectionType value) {
		return this.addValue(WEB_RESOURCE_COLLECTION, value);
	}

	//
	// Remove an element using its reference
	// Returns the index the element had in the list
	//
	public int removeWebResourceCollection(WebResourceCollectionType value) {
		return this.removeValue(WEB_RESOURCE_COLLECTION, value);
	}

	// This attribute is optional
        public void setAuthConstraint(AuthConstraintType value) {
		this.setValue(AUTH_CONSTRAINT, value);
	}

	public AuthConstraintType getAuthConstraint() {
		return (AuthConstraintType)this.getValue(AUTH_CONSTRAINT);
	}

	// This attribute is optional
        public void setUserDataConstraint(UserDataConstraintType value) {
		this.setValue(USER_DATA_CONSTRAINT, value);
	}

	public UserDataConstraintType getUserDataConstraint() {
		return (UserDataConstraintType)this.getValue(USER_DATA_CONSTRAINT);
	}

	public WebResourceCollectionType newWebResourceCollectionType() {
		// Returns a fresh bean that is not yet part of this constraint; it joins only through
		// addWebResourceCollection or setWebResourceCollection.
		return new WebResourceCollectionType();
	}

	public AuthConstraintType newAuthConstraintType() {
		return new AuthConstraintType();
	}

	public UserDataConstraintType newUserDataConstraintType() {
		return new UserDataConstraintType();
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
	// Validating property displayName
	for (int _index = 0; _index < sizeDisplayName(); ++_index) {
		// If we have a value, it must pass the restrictions
		if ( getDisplayName(_index)!= null  && restrictionFailure)
			throw new ValidateException("element whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "displayName", this);	// NOI18N
	}
	// Validating property webResourceCollection
	if (sizeWebResourceCollection() == 0) {
		// At least one collection is required; an empty list fails as NULL_VALUE before any child
		// is checked.
		throw new ValidateException("sizeWebResourceCollection() == 0", ValidateException.FailureType.NULL_VALUE, "webResourceCollection", this);		// NOI18N
	}
	for (int _index = 0; _index < sizeWebResourceCollection(); ++_index) {
		WebResourceCollectionType element = getWebResourceCollection(_index);
		// Null slots are skipped; each non-null collection runs its own validate, and any
		// ValidateException it throws ends this method too.
		if (element != null) {
			element.validate();
		}
	}
	// Validating property authConstraint
	if (getAuthConstraint() != null) {
		// Optional children are validated only when set, and the first failing child stops the
		// rest, so userDataConstraint is not checked if authConstraint fails.
		getAuthConstraint().validate();
	}
	// Validating property userDataConstraint
	if (getUserDataConstraint() != null) {
		getUserDataConstraint().validate();
	}
} //validate()

        public void dump(StringBuffer str, String indent){
		org.netbeans.modules.schema2beans.BaseBean n;
		str.append(indent);
		str.append(DISPLAY_NAME+"[" + sizeDisplayName() + "]");	// NOI18N
		for (int i = 0; i < sizeDisplayName(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<").append(getDisplayName(i)==null?"null":getDisplayName(i).toString().trim()).append(">\n");	// NOI18N
			this.dumpAttributes(DISPLAY_NAME, i, str, indent);
		}

		str.append(indent);
		str.append(WEB_RESOURCE_COLLECTION+"[" + sizeWebResourceCollection() + "]");	// NOI18N
		for (int i = 0; i < sizeWebResourceCollection(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			// Each child bean dumps itself one tab deeper, giving a nested listing; a null slot
			// prints "null" instead.
			n = getWebResourceCollection(i);
			if (n != null)
				n.dump(str, indent + "\t");	// NOI18N
			else
				str.append(indent+"\tnull");	// NOI18N
			this.dumpAttributes(WEB_RESOURCE_COLLECTION, i, str, indent);
		}

		str.append(indent);
		str.append(AUTH_CONSTRAINT);
		// Reuses n for the single-valued children, whose attributes are dumped with index 0.
		n = getAuthConstraint();
		if (n != null)
			n.dump(str, indent + "\t");	// NOI18N
		else
			str.append(indent+"\tnull");	// NOI18N
		this.dumpAttributes(AUTH_CONSTRAINT, 0, str, indent);

		str.append(indent);
		str.append(USER_DATA_CONSTRAINT);
		n = getUserDataConstraint();
		if (n != null)
			n.dump(str, indent + "\t");	// NOI18N
		else
			str.append(indent+"\tnull");	// NOI18N
		this.dumpAttributes(USER_DATA_CONSTRAINT, 0, str, indent);

	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("SecurityConstraintType\n");	// NOI18N
		// The newline-leading indent puts each property heading on its own line, two spaces in.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
