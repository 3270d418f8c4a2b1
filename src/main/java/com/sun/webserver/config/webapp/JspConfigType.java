/*
 * Models an XML element whose children are two repeating lists: taglib entries held as TaglibType
 * beans and jsp-property-group entries held as JspPropertyGroupType beans. Both lists live in the
 * schema2beans BaseBean property tables under the TAGLIB and JSP_PROPERTY_GROUP names. The
 * constructor registers both properties and an id attribute on each, and every accessor then
 * delegates to BaseBean by those names. validate hands each child to its own validate, while dump
 * and dumpBeanNode render the tree as indented text.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class JspConfigType extends org.netbeans.modules.schema2beans.BaseBean
{
	/**
	 * One Vector serves the whole class: each constructor hands it to BaseBean, and addComparator
	 * and removeComparator change this same list, so registrations are not per instance.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	public static final String TAGLIB = "Taglib";
	public static final String JSP_PROPERTY_GROUP = "JspPropertyGroup";
		
	public JspConfigType() {
		this(1);
	}

	public JspConfigType(int options)
	{
		super(comparators, JspConfigType.runtimeVersion);
		// Sized for the two properties registered next. Each createAttribute call names the
		// property created just before it, so the pairs stay together and in this order.
		initPropertyTables(2);
		// Binds element name taglib to TAGLIB. The flag word is passed to BaseBean unchanged and
		// is the same value used for jsp-property-group.
		this.createProperty("taglib", 
			JspConfigType.TAGLIB, 
			66096, 
			TaglibType.class);
		this.createAttribute(JspConfigType.TAGLIB, "id", "Id",
						513,
						null, null);
		this.createProperty("jsp-property-group", 
			JspConfigType.JSP_PROPERTY_GROUP, 
			66096, 
			JspPropertyGroupType.class);
		this.createAttribute(JspConfigType.JSP_PROPERTY_GROUP, "id", "Id",
						513,
						null, null);
		// Called last, so the hook runs after every property and attribute is registered; it
		// ignores options, including the 1 passed by the default constructor.
		this.initialize(options);
	}
	
	void initialize(int options)
	{
	}
		
	// This attribute is an array, possibly empty
	public void setTaglib(int index, TaglibType value) {
		this.setValue(JspConfigType.TAGLIB, index, value);
	}

	public TaglibType getTaglib(int index) {
		return (TaglibType)this.getValue(JspConfigType.TAGLIB, index);
	}

	// Return the number of properties
	public int sizeTaglib() {
		return this.size(JspConfigType.TAGLIB);
	}
		
	// This attribute is an array, possibly empty
	public void setTaglib(TaglibType[] value) {
		this.setValue(JspConfigType.TAGLIB, value);
	}

	public TaglibType[] getTaglib() {
		// The cast succeeds only when BaseBean returns an array whose runtime type is
		// TaglibType[], the class registered for this property.
		return (TaglibType[]) this.getValues(JspConfigType.TAGLIB);
	}

	// Add a new element returning its index in the list
	public int addTaglib(com.sun.webserver.config.webapp.TaglibType value) {
		return this.addValue(JspConfigType.TAGLIB, 
			value);
	}

	public int removeTaglib(com.sun.webserver.config.webapp.TaglibType value) {
		return this.removeValue(JspConfigType.TAGLIB, value);
	}

	// This attribute is an array, possibly empty
	public void setJspPropertyGroup(int index, JspPropertyGroupType value) {
		this.setValue(JspConfigType.JSP_PROPERTY_GROUP, index, value);
	}

	public JspPropertyGroupType getJspPropertyGroup(int index) {
		return (JspPropertyGroupType)this.getValue(JspConfigType.JSP_PROPERTY_GROUP, index);
	}

	// Return the number of properties
	public int sizeJspPropertyGroup() {
		return this.size(JspConfigType.JSP_PROPERTY_GROUP);
	}
		
	// This attribute is an array, possibly empty
	public void setJspPropertyGroup(JspPropertyGroupType[] value) {
		this.setValue(JspConfigType.JSP_PROPERTY_GROUP, value);
	}

	public JspPropertyGroupType[] getJspPropertyGroup() {
		return (JspPropertyGroupType[]) this.getValues(JspConfigType.JSP_PROPERTY_GROUP);
	}

	// Add a new element returning its index in the list
	public int addJspPropertyGroup(com.sun.webserver.config.webapp.JspPropertyGroupType value) {
		return this.addValue(JspConfigType.JSP_PROPERTY_GROUP, 
			value);
	}

	public int removeJspPropertyGroup(com.sun.webserver.config.webapp.JspPropertyGroupType value) {
		return this.removeValue(JspConfigType.JSP_PROPERTY_GROUP, value);
	}

	/**
	 * The new bean is not attached to this one; pass it to addTaglib or a setTaglib overload to
	 * put it in the list.
	 */
	public TaglibType newTaglibType() {
		return new TaglibType();
	}

	public JspPropertyGroupType newJspPropertyGroupType() {
		return new JspPropertyGroupType();
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	/**
	 * Checks each taglib, then each property group, by calling the child's own validate and
	 * skipping null slots. The first ValidateException stops the walk and propagates, so elements
	 * after it are not checked.
	 */
	public void validate() throws ValidateException
	{
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property taglib
		for (int _index = 0; _index < sizeTaglib(); ++_index)
		{
			com.sun.webserver.config.webapp.TaglibType element = getTaglib(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property jspPropertyGroup
		for (int _index = 0; _index < sizeJspPropertyGroup(); ++_index)
		{
			com.sun.webserver.config.webapp.JspPropertyGroupType element = getJspPropertyGroup(_index);
			if (element != null) {
				element.validate();
			}
		}
	}

	// Dump the content of this bean into the buffer
	@Override
	public void dump(StringBuffer str, String indent){
		BaseBean n;
		// Each list is written as a header with its count, then for every element a #i: marker,
		// then the child's own dump one tab deeper (or the word null), then that element's
		// attributes. With dumpBeanNode's indent and one taglib, the output shows Taglib[1] on a
		// new line, then a tab and #0:, then the taglib's dump indented one more tab.
		str.append(indent);
		str.append("Taglib["+this.sizeTaglib()+"]");	// NOI18N
		for(int i=0; i<this.sizeTaglib(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (BaseBean) getTaglib(i);
			if (n != null) {
				n.dump(str, indent + "\t");
			}
			else
				str.append(indent+"\tnull");
			this.dumpAttributes(JspConfigType.TAGLIB, i, str, indent);
		}

		str.append(indent);
		str.append("JspPropertyGroup["+this.sizeJspPropertyGroup()+"]");	// NOI18N
		for(int i=0; i<this.sizeJspPropertyGroup(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (BaseBean) getJspPropertyGroup(i);
			if (n != null) {
				n.dump(str, indent + "\t");
			}
			else
				str.append(indent+"\tnull");
			this.dumpAttributes(JspConfigType.JSP_PROPERTY_GROUP, i, str, indent);
		}

	}
	public String dumpBeanNode()
	{
		StringBuffer str = new StringBuffer();
		str.append("JspConfigType\n");
		// The indent begins with a newline, so every header and marker that dump writes starts on
		// its own line below the title.
		this.dump(str, "\n  ");
		return str.toString();
	}
}
