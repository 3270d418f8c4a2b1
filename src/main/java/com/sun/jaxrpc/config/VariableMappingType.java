/*
 * Holds one variable mapping as a schema2beans bean: a required Java variable name, an optional
 * data-member marker, and at most one of an XML attribute name, an XML element name or an XML
 * wildcard. The constructor registers the five properties and their "id" attributes with BaseBean,
 * and the accessors read and write those properties through BaseBean storage keyed by the string
 * constants. The three XML setters keep the choice exclusive by clearing the other two whenever a
 * non-null value is stored. validate() enforces the required name and the exactly-one-of-three
 * rule, and dump() and dumpBeanNode() render the bean as indented text.
 */
package com.sun.jaxrpc.config;

import java.util.Vector;

	/**
	 * Class VariableMappingType
	 *
	 */

	public class VariableMappingType extends org.netbeans.modules.schema2beans.BaseBean
	{

		/**
		 * Every instance shares this Vector, because each constructor hands this same object to
		 * BaseBean; addComparator and removeComparator change it statically.
		 */
		static Vector comparators = new Vector();
		private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);

		/**
		 * These names are the keys for setValue, getValue and dumpAttributes, so each must match
		 * the second argument of its createProperty call.
		 */
		static public final String JAVA_VARIABLE_NAME = "JavaVariableName";	// NOI18N
		static public final String DATA_MEMBER = "DataMember";	// NOI18N
		static public final String XML_ATTRIBUTE_NAME = "XmlAttributeName";	// NOI18N
		static public final String XML_ELEMENT_NAME = "XmlElementName";	// NOI18N
		static public final String XML_WILDCARD = "XmlWildcard";	// NOI18N

		/**
		 * Passes 1 as options; initialize ignores its argument here, so both constructors build
		 * the same bean.
		 */
		public VariableMappingType() {
			this(1);
		}

		public VariableMappingType(int options)
		{
			super(comparators, runtimeVersion);
			// The numeric arguments are schema2beans property and attribute type flags
			initPropertyTables(5);
			createProperty("java-variable-name", 
				JAVA_VARIABLE_NAME, 
				65824,
				String.class);
			createAttribute(JAVA_VARIABLE_NAME, "id", "Id", 
							513, null, null);
			// Data-member and xml-wildcard are EmptyType beans, so their meaning comes from being
			// present or null rather than from any text value.
			createProperty("data-member", 
				DATA_MEMBER, 
				66064,
				EmptyType.class);
			createAttribute(DATA_MEMBER, "id", "Id", 
							513, null, null);
			createProperty("xml-attribute-name", 
				XML_ATTRIBUTE_NAME, 
				65826,
				String.class);
			createAttribute(XML_ATTRIBUTE_NAME, "id", "Id", 
							513, null, null);
			createProperty("xml-element-name", 
				XML_ELEMENT_NAME, 
				65826,
				String.class);
			createAttribute(XML_ELEMENT_NAME, "id", "Id", 
							513, null, null);
			createProperty("xml-wildcard", 
				XML_WILDCARD, 
				66082,
				EmptyType.class);
			createAttribute(XML_WILDCARD, "id", "Id", 
							513, null, null);
			// Runs only after every property and attribute is registered.
			this.initialize(options);
		}

		void initialize(int options)
		{
		}

		// This attribute is mandatory
		public void setJavaVariableName(String value)
		{
			this.setValue(JAVA_VARIABLE_NAME, value);
		}

		public String getJavaVariableName()
		{
			return (String)this.getValue(JAVA_VARIABLE_NAME);
		}

		// This attribute is optional
		public void setDataMember(EmptyType value)
		{
			this.setValue(DATA_MEMBER, value);
		}

		public EmptyType getDataMember()
		{
			return (EmptyType)this.getValue(DATA_MEMBER);
		}

		// This attribute is optional
		public void setXmlAttributeName(String value)
		{
			// Storing a non-null value clears the other two choices. For example,
			// setXmlAttributeName("a") stores "a", then calls setXmlElementName(null) and
			// setXmlWildcard(null); those calls pass null, so they store null without clearing
			// anything further, and the recursion stops after one level.
			this.setValue(XML_ATTRIBUTE_NAME, value);
			// Passing null clears only this property and leaves the other two as they are, so a
			// bean can end up with none set, which validate() rejects.
			if (value != null) {
				setXmlElementName(null);
				setXmlWildcard(null);
			}
		}

		public String getXmlAttributeName()
		{
			return (String)this.getValue(XML_ATTRIBUTE_NAME);
		}

		// This attribute is optional
		public void setXmlElementName(String value)
		{
			// Same clearing rule as setXmlAttributeName, here removing the attribute name and the
			// wildcard.
			this.setValue(XML_ELEMENT_NAME, value);
			if (value != null) {
				setXmlAttributeName(null);
				setXmlWildcard(null);
			}
		}

		public String getXmlElementName()
		{
			return (String)this.getValue(XML_ELEMENT_NAME);
		}

		// This attribute is optional
		public void setXmlWildcard(EmptyType value)
		{
			// A non-null EmptyType selects the wildcard and clears both names; null clears only
			// the wildcard.
			this.setValue(XML_WILDCARD, value);
			if (value != null) {
				setXmlAttributeName(null);
				setXmlElementName(null);
			}
		}

		public EmptyType getXmlWildcard()
		{
			return (EmptyType)this.getValue(XML_WILDCARD);
		}

		public EmptyType newEmptyType()
		{
			return new EmptyType();
		}

		public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c)
		{
			comparators.add(c);
		}
		public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c)
		{
			comparators.remove(c);
		}

		// Override this method if you want to customize the check
		public void validate() throws org.netbeans.modules.schema2beans.ValidateException
		{
			boolean restrictionFailure = false;
			boolean restrictionPassed = false;
			// Validating property javaVariableName
			if (this.getJavaVariableName() == null) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getJavaVariableName() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "javaVariableName", this);	// NOI18N
			}
			if (restrictionFailure) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getJavaVariableName() whiteSpace (collapse)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "javaVariableName", this);	// NOI18N
			}
			// Validating property dataMember
			if (this.getDataMember() != null) {
				// Nested beans validate themselves, and their ValidateException propagates
				// unchanged out of this method.
				this.getDataMember().validate();
			}
			// Validating property xmlAttributeName
			if (this.getXmlAttributeName() != null && restrictionFailure) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getXmlAttributeName() whiteSpace (collapse)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "xmlAttributeName", this);	// NOI18N
			}
			// Although the setters clear the other choices, each pair is still checked here. The
			// first conflict found decides the report: with an attribute name and a wildcard both
			// set, the exception comes from the check below and names XmlWildcard.
			if (this.getXmlAttributeName() != null) {
				if (this.getXmlElementName() != null) {
					throw new org.netbeans.modules.schema2beans.ValidateException("mutually exclusive properties: XmlAttributeName and XmlElementName", org.netbeans.modules.schema2beans.ValidateException.FailureType.MUTUALLY_EXCLUSIVE, "XmlElementName", this);	// NOI18N
				}
				if (this.getXmlWildcard() != null) {
					throw new org.netbeans.modules.schema2beans.ValidateException("mutually exclusive properties: XmlAttributeName and XmlWildcard", org.netbeans.modules.schema2beans.ValidateException.FailureType.MUTUALLY_EXCLUSIVE, "XmlWildcard", this);	// NOI18N
				}
			}
			// Validating property xmlElementName
			if (this.getXmlElementName() != null && restrictionFailure) {
				throw new org.netbeans.modules.schema2beans.ValidateException("getXmlElementName() whiteSpace (collapse)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "xmlElementName", this);	// NOI18N
			}
			if (this.getXmlElementName() != null) {
				if (this.getXmlAttributeName() != null) {
					throw new org.netbeans.modules.schema2beans.ValidateException("mutually exclusive properties: XmlElementName and XmlAttributeName", org.netbeans.modules.schema2beans.ValidateException.FailureType.MUTUALLY_EXCLUSIVE, "XmlAttributeName", this);	// NOI18N
				}
				if (this.getXmlWildcard() != null) {
					throw new org.netbeans.modules.schema2beans.ValidateException("mutually exclusive properties: XmlElementName and XmlWildcard", org.netbeans.modules.schema2beans.ValidateException.FailureType.MUTUALLY_EXCLUSIVE, "XmlWildcard", this);	// NOI18N
				}
			}
			// Validating property xmlWildcard
			if (this.getXmlWildcard() != null) {
				// The wildcard bean is validated before the exclusivity checks, so its own failure
				// is reported first.
				this.getXmlWildcard().validate();
			}
			if (this.getXmlWildcard() != null) {
				if (this.getXmlAttributeName() != null) {
					throw new org.netbeans.modules.schema2beans.ValidateException("mutually exclusive properties: XmlWildcard and XmlAttributeName", org.netbeans.modules.schema2beans.ValidateException.FailureType.MUTUALLY_EXCLUSIVE, "XmlAttributeName", this);	// NOI18N
				}
				if (this.getXmlElementName() != null) {
					throw new org.netbeans.modules.schema2beans.ValidateException("mutually exclusive properties: XmlWildcard and XmlElementName", org.netbeans.modules.schema2beans.ValidateException.FailureType.MUTUALLY_EXCLUSIVE, "XmlElementName", this);	// NOI18N
				}
			}
			// This check runs last, so a bean with none of the three choices set passes every
			// earlier check and fails here with NULL_VALUE against XmlWildcard.
			if (this.getXmlAttributeName() == null && this.getXmlElementName() == null && this.getXmlWildcard() == null) {
				throw new org.netbeans.modules.schema2beans.ValidateException("required properties: getXmlAttributeName() == null && getXmlElementName() == null && getXmlWildcard() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "XmlWildcard", this);	// NOI18N
			}
		}

		// Dump the content of this bean into the given buffer
		public void dump(StringBuffer str, String indent){
			// Each property is written as indent, name, then indent plus tab and the trimmed value
			// in angle brackets, with "null" for an absent value. Bean-valued properties delegate
			// to their own dump with one more tab of indent.
			String s;
			org.netbeans.modules.schema2beans.BaseBean n;
			str.append(indent);
			str.append("JavaVariableName");
			str.append(indent+"\t");
			str.append("<");
			s = this.getJavaVariableName();
			str.append((s==null?"null":s.toString().trim()));
			str.append(">\n");
			// Index 0 is passed because each property of this bean holds a single value.
			this.dumpAttributes(JAVA_VARIABLE_NAME, 0, str, indent);

			str.append(indent);
			str.append("DataMember");
			// A null EmptyType prints a tab-indented "null" instead of recursing.
			n = this.getDataMember();
			if (n != null)
				(n).dump(str, indent + "\t");
			else
				str.append(indent+"\tnull");
			this.dumpAttributes(DATA_MEMBER, 0, str, indent);

			str.append(indent);
			str.append("XmlAttributeName");
			str.append(indent+"\t");
			str.append("<");
			s = this.getXmlAttributeName();
			str.append((s==null?"null":s.toString().trim()));
			str.append(">\n");
			this.dumpAttributes(XML_ATTRIBUTE_NAME, 0, str, indent);

			str.append(indent);
			str.append("XmlElementName");
			str.append(indent+"\t");
			str.append("<");
			s = this.getXmlElementName();
			str.append((s==null?"null":s.toString().trim()));
			str.append(">\n");
			this.dumpAttributes(XML_ELEMENT_NAME, 0, str, indent);

			str.append(indent);
			str.append("XmlWildcard");
			n = this.getXmlWildcard();
			if (n != null)
				(n).dump(str, indent + "\t");
			else
				str.append(indent+"\tnull");
			this.dumpAttributes(XML_WILDCARD, 0, str, indent);

		}
		/**
		 * Writes the class name as a header, then uses "\n  " as the indent so that every property
		 * starts on a new line indented by two spaces.
		 */
		public String dumpBeanNode(){
			StringBuffer str = new StringBuffer();
			str.append("VariableMappingType\n");
			this.dump(str, "\n  ");
			return str.toString();
		}

	}
