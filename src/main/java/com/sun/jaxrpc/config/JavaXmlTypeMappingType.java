package com.sun.jaxrpc.config;

import java.util.Vector;

import javax.xml.namespace.QName;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;

/**
 * Bean for a Java-to-XML type mapping. A mapping names exactly one of RootTypeQname or
 * AnonymousTypeQname; the two setters clear each other, and validate() rejects both set and
 * neither set.
 */
public class JavaXmlTypeMappingType extends org.netbeans.modules.schema2beans.BaseBean
{

	/**
	 * Shared by every instance of this class, so a comparator added through addComparator applies
	 * to all of them from then on.
	 */
	static Vector comparators = new Vector();
	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);
    
	public static final String JAVA_TYPE = "JavaType";	// NOI18N
	public static final String ROOT_TYPE_QNAME = "RootTypeQname";	// NOI18N
	public static final String ANONYMOUS_TYPE_QNAME = "AnonymousTypeQname";	// NOI18N
	public static final String QNAME_SCOPE = "QnameScope";	// NOI18N
	public static final String VARIABLE_MAPPING = "VariableMapping";	// NOI18N

	public JavaXmlTypeMappingType() { this(1);	}

	/**
	 * Builds the five property slots in a fixed order before initialize runs, because initialize
	 * may set a value and a property must exist before setValue can use it.
	 */
	public JavaXmlTypeMappingType(int options)
	{
		super(comparators, runtimeVersion);
		// Sized for the five createProperty calls below; add a property and this count has to grow
		// with it.
		initPropertyTables(5);
		this.createProperty("java-type", 
			JAVA_TYPE, 
			65824, 
			String.class);
		this.createProperty("root-type-qname", 
			ROOT_TYPE_QNAME, 
			65826, 
			QName.class);
		// The id attribute belongs to the RootTypeQname property and has to be created after that
		// property.
		this.createAttribute(ROOT_TYPE_QNAME, "id", "Id", 
						513, null, null);
		this.createProperty("anonymous-type-qname", 
			ANONYMOUS_TYPE_QNAME, 
			65826, 
			String.class);
		this.createAttribute(ANONYMOUS_TYPE_QNAME, "id", "Id", 
						513, null, null);
		this.createProperty("qname-scope", 
			QNAME_SCOPE, 
			65824, 
			String.class);
		this.createProperty("variable-mapping", 
			VARIABLE_MAPPING, 
			66096, 
			VariableMappingType.class);
		this.createAttribute(VARIABLE_MAPPING, "id", "Id", 
						513, null, null);
		// Runs last, so any default set here lands on properties that are already defined.
		this.initialize(options);
	}

	// Bit 1 of options requests the default values
	void initialize(int options)
	{ 
		// Only bit 1 is checked; the no-argument constructor passes 1, so a new instance gets
		// QnameScope "simpleType" unless it is built with an even options value.
		if ((options & 1) == 1) 
		{
			setQnameScope("simpleType");  // NOI18N
		}
	}

	public void setJavaType(String value)
	{
		setValue(JAVA_TYPE,value);
	}

	/**
	 * This element is a string representing a standard Java type.
	 * Its value must be that of a primitive type or the qual- ified name of a Java class.
	 *
	 * @return value of the JavaType property
	 */
	public String getJavaType() { return (String)getValue(JAVA_TYPE); }

	/**
	 * This element is a qualified name that maps to a complex type
	 * that has been defined in a schema.
	 * Content of this element is a QName.
	 *
	 * @param value new value of the RootTypeQname property
	 */
	public void setRootTypeQname(QName value)
	{
		// The value is stored before the other name is cleared. Passing null only clears this
		// property and leaves AnonymousTypeQname as it is.
		setValue(ROOT_TYPE_QNAME,value);
		if(value!=null)
		{
			// Clearing through the public setter cannot loop, because a null value never calls
			// back into this setter.
			setAnonymousTypeQname(null);
		}
	}
	public QName getRootTypeQname() { return (QName)getValue(ROOT_TYPE_QNAME); }

	/**
	 * This element specifies the anonymous type name. The name is only
	 * guaranteed to be unique inside the WSDL file.
	 *
	 * The AnonymousTypeQname is considered to be in the same namespace
	 * as the JavaType. It is used by the SOAP message handlers and by
	 * deployment tools to refer to anonymous types in the WSDL file.
	 *
	 * Content must be a string and is not required to be a valid
	 * XML NCName.
	 *
	 * @param value new value of the AnonymousTypeQname property
	 */
	public void setAnonymousTypeQname(String value)
	{
		// Same as setRootTypeQname: a non-null value clears RootTypeQname, and null only clears
		// this property.
		setValue(ANONYMOUS_TYPE_QNAME,value);
		if(value!=null)
		{
			setRootTypeQname(null);
		}
	}
	public String getAnonymousTypeQname() { return (String)getValue(ANONYMOUS_TYPE_QNAME); }

	/**
	 * This element specifies the scope of the QNAME specified by
	 * root-type-qname or anonymous-type-qname.
	 *
	 * Valid values are "simpleType" "complexType" or "element".
	 *
	 * Note: to do specify an element qname, the content must specify the
	 * correct namespace in the Qname. A Java type can only
	 * map to a single complex type.
	 *
	 * @param value new value of the QnameScope property
	 */
	public void setQnameScope(String value)
	{
		setValue(QNAME_SCOPE,value);
	}
	public String getQnameScope() { return (String)getValue(QNAME_SCOPE); }

	/**
	 * This element is optional. It contains mapping of variable names used in the 
	 * Java bean representation of the complex type to the element names in the
	 * XML representation of that complex type.
	 *
	 * @param index index of the object in the property array
	 * @param value the new value of the property
	 * @throws IndexOutOfBoundsException if index is outside the array limits
	 */
	public void setVariableMapping(int index, VariableMappingType value)
	{
		setValue(VARIABLE_MAPPING, index, value);
	}

	/**
	 * This element is optional. It contains mapping of variable names used in the 
	 * Java bean representation of the complex type to the element names in the
	 * XML representation of that complex type.
	 *
	 * @param index index of the object in the property array
	 * @return the value of the property
	 * @throws IndexOutOfBoundsException if index is outside the array limits
	 */
	public VariableMappingType getVariableMapping(int index)
	{
		return (VariableMappingType)getValue(VARIABLE_MAPPING, index);
	}

	/**
	 * Return the number of properties
	 * @return the number of properties
	 */
	public int sizeVariableMapping()
	{
		return size(VARIABLE_MAPPING);
	}

	/**
	 * This element is optional. It contains mapping of variable names used in the 
	 * Java bean representation of the complex type to the element names in the
	 * XML representation of that complex type.
	 *
	 * @param value the new values of the property
	 */
	public void setVariableMapping(VariableMappingType[] value)
	{
		setValue(VARIABLE_MAPPING, value);
	}

	/**
	 * This element is optional. It contains mapping of variable names used in the 
	 * Java bean representation of the complex type to the element names in the
	 * XML representation of that complex type.
	 *
	 * @return the values of the property
	 */
	public VariableMappingType[] getVariableMapping()
	{
		return (VariableMappingType[])getValues(VARIABLE_MAPPING);
	}

	/**
	 * Add a new element returning its index in the list
	 * @param value is the new value to add.
	 * @return the element index.
	 */
	public int addVariableMapping(VariableMappingType value)
	{
		return addValue(VARIABLE_MAPPING,value);
	}

	/**
	 * Remove an element using its reference
	 * @param value is the reference of the element to remove.
	 * @return the element index.
	 */
	public int removeVariableMapping(VariableMappingType value)
	{
		return removeValue(VARIABLE_MAPPING, value);
	}

	public VariableMappingType newVariableMappingType()
	{
		return new VariableMappingType();
	}

	public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c)
	{
		comparators.add(c);
	}

	public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c)
	{
		comparators.remove(c);
	}
	/**
	 * Checks run in field order and stop at the first failure with a ValidateException. Null
	 * JavaType and null QnameScope fail early; the "neither name set" check comes last, after the
	 * nested mappings have been validated.
	 */
	public void validate() throws ValidateException
	{
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property javaType
		if (getJavaType() == null) {
			throw new ValidateException("getJavaType() == null", ValidateException.FailureType.NULL_VALUE, "javaType", this);	// NOI18N
		}
		restrictionFailure = false;
		{
			// restriction pattern
			restrictionPassed = false;
			// The whole string may contain no Unicode separator characters, so "java.lang.String"
			// passes and "java.lang. String" fails. An empty string also passes.
			if (getJavaType().matches("[^\\p{Z}]*")) {	// [^\p{Z}]*
				restrictionPassed = true;
			}
			restrictionFailure = !restrictionPassed;
		}
		if (restrictionFailure) {
			throw new ValidateException("getJavaType()", ValidateException.FailureType.DATA_RESTRICTION, "javaType", this);	// NOI18N
		}
		// Validating property rootTypeQname
		// MutuallyExclusive anonymousTypeQname
		boolean memberOfMutuallyExclusive_anonymousTypeQname = false;
		if (getRootTypeQname() != null) {
			memberOfMutuallyExclusive_anonymousTypeQname = true;
		}
		// This check and the one that follows test the same pair from each side. When both names
		// are set, this first test throws, so only its message is ever reported.
		if (memberOfMutuallyExclusive_anonymousTypeQname && getAnonymousTypeQname() != null) {
			throw new ValidateException("mutually exclusive properties: " + "RootTypeQname" + " and " + "AnonymousTypeQname",ValidateException.FailureType.MUTUALLY_EXCLUSIVE,"AnonymousTypeQname", this);	// NOI18N
		}
		// Validating property anonymousTypeQname
		restrictionFailure = false;
		// restrictionFailure was just set to false, so this branch cannot throw.
		if (restrictionFailure) {
			throw new ValidateException("getAnonymousTypeQname() whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "anonymousTypeQname", this);	// NOI18N
		}
		// MutuallyExclusive rootTypeQname
		boolean memberOfMutuallyExclusive_rootTypeQname = false;
		if (getAnonymousTypeQname() != null) {
			memberOfMutuallyExclusive_rootTypeQname = true;
		}
		if (memberOfMutuallyExclusive_rootTypeQname && getRootTypeQname() != null) {
			throw new ValidateException("mutually exclusive properties: " + "AnonymousTypeQname" + " and " + "RootTypeQname",ValidateException.FailureType.MUTUALLY_EXCLUSIVE,"RootTypeQname", this);	// NOI18N
		}
		// Validating property qnameScope
		if (getQnameScope() == null) {
			throw new ValidateException("getQnameScope() == null", ValidateException.FailureType.NULL_VALUE, "qnameScope", this);	// NOI18N
		}
		restrictionFailure = false;
		{
			// Enumeration test
			restrictionPassed = false;
			{
				String tmpStrs[] = {"simpleType", "complexType", "element"};
				for (int _i_tmpStrs = 0; _i_tmpStrs < tmpStrs.length; _i_tmpStrs++) {
					// Comparison is exact and case-sensitive, so "SimpleType" fails with
					// ENUM_RESTRICTION.
					if (tmpStrs[_i_tmpStrs].equals(getQnameScope())) {
						restrictionPassed = true;
						break;
					}
				}
			}
			restrictionFailure = !restrictionPassed;
		}
		if (restrictionFailure) {
			throw new ValidateException("getQnameScope() enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "qnameScope", this);	// NOI18N
		}
		// Validating property variableMapping
		for (int _index = 0; _index < sizeVariableMapping(); ++_index) {
			VariableMappingType element = (VariableMappingType) getVariableMapping(_index);
			// Null entries in the list are skipped rather than reported.
			if (element != null) {
				element.validate();
			}
		}
		// The failure is reported under "AnonymousTypeQname" even though either name would satisfy
		// it.
		if (getAnonymousTypeQname() == null && getRootTypeQname() == null) {
			throw new ValidateException("required properties: " + "getAnonymousTypeQname() == null && getRootTypeQname() == null", ValidateException.FailureType.NULL_VALUE, "AnonymousTypeQname", this);	// NOI18N
		}
	}

	/**
	 * Text for debugging, not XML. Null values print as "null" and strings are trimmed. Each label
	 * is followed by indent plus a tab, and the indent that dumpBeanNode passes starts with a
	 * newline.
	 */
	public void dump(StringBuffer str, String indent){
		String s;
		Object o;
		BaseBean n;
		str.append(indent);
		str.append("JavaType");	// NOI18N
		str.append(indent + "\t");	// NOI18N
		str.append("<");	// NOI18N
		s = getJavaType();
		str.append((s == null)?"null":s.toString().trim());	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(JAVA_TYPE, 0, str, indent);
		str.append(indent);
		str.append("RootTypeQname");	// NOI18N
		str.append(indent + "\t");	// NOI18N
		str.append("<");	// NOI18N
		o = getRootTypeQname();
		str.append((o == null)?"null":o.toString().trim());	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(ROOT_TYPE_QNAME, 0, str, indent);
		str.append(indent);
		str.append("AnonymousTypeQname");	// NOI18N
		str.append(indent + "\t");	// NOI18N
		str.append("<");	// NOI18N
		s = getAnonymousTypeQname();
		str.append((s == null)?"null":s.toString().trim());	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(ANONYMOUS_TYPE_QNAME, 0, str, indent);
		str.append(indent);
		str.append("QnameScope");	// NOI18N
		str.append(indent + "\t");	// NOI18N
		str.append("<");	// NOI18N
		s = getQnameScope();
		str.append((s == null)?"null":s.toString().trim());	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(QNAME_SCOPE, 0, str, indent);
		str.append(indent);
		str.append("VariableMapping["+this.sizeVariableMapping()+"]");	// NOI18N
		for(int i=0; i<this.sizeVariableMapping(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (BaseBean) getVariableMapping(i);
			if (n != null)
				n.dump(str, indent + "\t");
			else
				str.append(indent+"\tnull");
			this.dumpAttributes(VARIABLE_MAPPING, i, str, indent);
		}
	}
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("JavaXmlTypeMappingType\n");	// NOI18N
	// The indent begins with "\n", so every appended indent also starts a new line.
	this.dump(str, "\n  ");	// NOI18N
	return str.toString();
    }
}
