/*
 * Holds one resource-env-ref element as a schema2beans bean: a list of description strings and two
 * required strings, the reference name and the reference type. The constructor registers the three
 * elements with BaseBean, and every typed accessor goes through BaseBean's generic value calls,
 * keyed by the property constants. validate() requires the name and the type, and dump() and
 * dumpBeanNode() render all three properties as indented text.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class ResourceEnvRefType extends BaseBean {

        /**
         * One list for the whole class, handed to BaseBean by each constructor and changed only by
         * addComparator and removeComparator.
         */
        static Vector comparators = new Vector();
        private static final Version runtimeVersion = new Version(5, 0, 0);

        public static final String DESCRIPTION = "Description";	// NOI18N

        public static final String RESOURCE_ENV_REF_NAME = "ResourceEnvRefName";	// NOI18N

        /**
         * Shares its text with the class name, but it is only the key of the resource-env-ref-type
         * element; getResourceEnvRefType returns that element's string, not a bean.
         */
        public static final String RESOURCE_ENV_REF_TYPE = "ResourceEnvRefType";	// NOI18N


    /**
     * Delegates with options 1; the value reaches only initialize, which is empty here.
     */
    public ResourceEnvRefType() {
            this(1);
        }

        public ResourceEnvRefType(int options)
        {
                super(comparators, runtimeVersion);
		// Sized for the three properties created below; keep this in step with the createProperty
		// calls.
		initPropertyTables(3);
		this.createProperty("description", 
			DESCRIPTION, 
			65840,
			java.lang.String.class);
		// Only descriptions take attributes here, id and xml:lang; the name and type are
		// registered without any.
		this.createAttribute(DESCRIPTION, "id", "Id",
						513,
						null, null);
                this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang",
                                                513,
                                                null, null);
		this.createProperty("resource-env-ref-name", 
			RESOURCE_ENV_REF_NAME, 
			65824,
			java.lang.String.class);
		this.createProperty("resource-env-ref-type", 
			RESOURCE_ENV_REF_TYPE, 
			65824,
			java.lang.String.class);
		this.initialize(options);
        }

        void initialize(int options) {
        }

        // This attribute is an array, possibly empty
        public void setDescription(int index, String value)
        {
                this.setValue(DESCRIPTION, index, value);
        }

        public String getDescription(int index)
        {
                return (String)this.getValue(DESCRIPTION, index);
        }

        // Return the number of properties
        public int sizeDescription()
        {
                return this.size(DESCRIPTION);
        }

        public void setDescription(String[] value)
        {
                this.setValue(DESCRIPTION, value);
        }

        public String[] getDescription()
        {
                return (String[])this.getValues(DESCRIPTION);
        }

        // Add a new element returning its index in the list
        public int addDescription(java.lang.String value)
        {
                 // The returned index can be passed to getDescription(int) or setDescription(int,
                 // String) to reach the same entry.
                 return this.addValue(DESCRIPTION, value);
        }

        //
        // Remove an element using its reference
        // Returns the index the element had in the list
        //
        public int removeDescription(java.lang.String value)
        {
                return this.removeValue(DESCRIPTION, value);
        }

        public void setResourceEnvRefName(String value)
        {
                this.setValue(RESOURCE_ENV_REF_NAME, value);
        }

        public String getResourceEnvRefName()
        {
                return (String)this.getValue(RESOURCE_ENV_REF_NAME);
        }

        public void setResourceEnvRefType(String value)
        {
                this.setValue(RESOURCE_ENV_REF_TYPE, value);
        }

        public String getResourceEnvRefType()
        {
                return (String)this.getValue(RESOURCE_ENV_REF_TYPE);
        }

        public static void addComparator(BeanComparator c)
        {
                comparators.add(c);
        }

        public static void removeComparator(BeanComparator c)
        {
                comparators.remove(c);
        }
        // Validation method for partial validation
        public void validate() throws ValidateException {
            // The name is checked before the type, so a bean missing both reports
            // resourceEnvRefName; empty strings pass because only null is rejected, and
            // descriptions are not checked.
            if (this.getResourceEnvRefName() == null)
                throw new ValidateException("getResourceEnvRefName() == null", ValidateException.FailureType.NULL_VALUE, "resourceEnvRefName", this);	// NOI18N
            if (this.getResourceEnvRefType() == null)
                throw new ValidateException("getResourceEnvRefType() == null", ValidateException.FailureType.NULL_VALUE, "resourceEnvRefType", this);	// NOI18N
        }

        /**
         * Lists the descriptions with their count and per-index attributes, then the name and the
         * type, each trimmed inside angle brackets or shown as null.
         */
        public void dump(StringBuffer str, String indent){
        str.append(indent);
        str.append("Description["+this.sizeDescription()+"]");	// NOI18N
        for(int i=0; i<this.sizeDescription(); i++)
            {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<"+((this.getDescription(i)== null)?"null":this.getDescription(i).toString().trim())+">\n");	// NOI18N
            this.dumpAttributes(DESCRIPTION, i, str, indent);
            }
        str.append(indent);
        str.append("ResourceEnvRefName");	// NOI18N
        str.append(indent+"\t");
        str.append("<"+((this.getResourceEnvRefName()== null)?"null":this.getResourceEnvRefName().toString().trim())+">\n");	// NOI18N
        this.dumpAttributes(RESOURCE_ENV_REF_NAME, 0, str, indent);
        str.append(indent);
        str.append("ResourceEnvRefType");	// NOI18N
        str.append(indent+"\t");
        str.append("<"+((this.getResourceEnvRefType()== null)?"null":this.getResourceEnvRefType().toString().trim())+">\n");	// NOI18N
        this.dumpAttributes(RESOURCE_ENV_REF_TYPE, 0, str, indent);
        }
        /**
         * Dump the content of this bean returning it as a String.
         * This is a convenience method for diagnostic purposes only.
         */
        public String dumpBeanNode(){
            // For name "r", type "t" and one description "d", the text begins
            // "ResourceEnvRefType\n\n  Description[1]\n  \t#0:\n  \t<d>\n" and continues with the
            // name and type lines, ignoring what dumpAttributes adds.
            StringBuffer str = new StringBuffer();
           str.append("ResourceEnvRefType\n");	// NOI18N
            this.dump(str, "\n  ");	// NOI18N
            return str.toString();
            }
}
