/*
 * Holds one name/value parameter element as a schema2beans bean: a list of description strings
 * plus a param-name and a param-value, both required. The constructor registers the three elements
 * and their id and xml:lang attributes with BaseBean, and every accessor reads or writes through
 * those registrations by property-key constant. validate() checks only that the name and value are
 * present, and dump() and dumpBeanNode() render everything as indented text.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class ParamValueType extends BaseBean {

        /**
         * One list for the whole class, handed to BaseBean by each constructor and changed only by
         * addComparator and removeComparator.
         */
        static Vector comparators = new Vector();
        private static final Version runtimeVersion = new Version(5, 0, 0);

        public static final String DESCRIPTION = "Description";	// NOI18N

        public static final String PARAM_NAME = "ParamName";	// NOI18N

        public static final String PARAM_VALUE = "ParamValue";	// NOI18N


    /**
     * Passes options 1; the value reaches only initialize, which does nothing in this class.
     */
    public ParamValueType() {
            this(1);
        }

        public ParamValueType(int options)
        {
                super(comparators, runtimeVersion);
		// Three properties are created below, matching this size; keep the two in step when adding
		// one.
		initPropertyTables(3);
		this.createProperty("description", 
			DESCRIPTION, 
			65840,
			java.lang.String.class);
		// Descriptions accept both id and xml:lang attributes, while param-name and param-value
		// take only id.
		this.createAttribute(DESCRIPTION, "id", "Id",
						513,
						null, null);
                this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang",
                                                513,
                                                null, null);
		this.createProperty("param-name", 
			PARAM_NAME, 
			65824,
			java.lang.String.class);
		this.createAttribute(PARAM_NAME, "id", "Id",
						513,
						null, null);
		this.createProperty("param-value", 
			PARAM_VALUE, 
			65824,
			java.lang.String.class);
		this.createAttribute(PARAM_VALUE, "id", "Id",
						513,
						null, null);
		this.initialize(options);
        }

        void initialize(int options) {
        }

        // This attribute is an array, possibly empty
        public void setDescription(int index, String value)
        {
                // Indexes address entries from 0 to sizeDescription() - 1; addDescription is the
                // call that appends a new entry.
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

        /**
         * Single-valued, unlike description: setting replaces the one stored name.
         */
        public void setParamName(String value)
        {
                this.setValue(PARAM_NAME, value);
        }

        public String getParamName()
        {
                return (String)this.getValue(PARAM_NAME);
        }

        public void setParamValue(String value)
        {
                this.setValue(PARAM_VALUE, value);
        }

        public String getParamValue()
        {
                return (String)this.getValue(PARAM_VALUE);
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
            // The name is checked before the value, so a bean missing both reports paramName;
            // descriptions are optional and not inspected.
            if (this.getParamName() == null)
                throw new ValidateException("getParamName() == null", ValidateException.FailureType.NULL_VALUE, "paramName", this);	// NOI18N

            boolean restrictionFailure = false;
            boolean restrictionPassed = false;
            if (restrictionFailure) {
                throw new ValidateException("getParamName() whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "paramName", this);	// NOI18N
            }
            // An empty string passes, since only null is rejected.
            if (this.getParamValue() == null)
                throw new ValidateException("getParamValue() == null", ValidateException.FailureType.NULL_VALUE, "paramValue", this);	// NOI18N
        }

        /**
         * Descriptions print as Description[n] with one #i line per entry, followed by the two
         * single values, each trimmed inside angle brackets or shown as null.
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
        str.append("ParamName");	// NOI18N
        str.append(indent+"\t");
        str.append("<"+((this.getParamName()== null)?"null":this.getParamName().toString().trim())+">\n");	// NOI18N
        this.dumpAttributes(PARAM_NAME, 0, str, indent);
        str.append(indent);
        str.append("ParamValue");	// NOI18N
        str.append(indent+"\t");
        str.append("<"+((this.getParamValue()== null)?"null":this.getParamValue().toString().trim())+">\n");	// NOI18N
        this.dumpAttributes(PARAM_VALUE, 0, str, indent);
        }
        /**
         * Dump the content of this bean returning it as a String.
         * This is a convenience method for diagnostic purposes only.
         */
        public String dumpBeanNode(){
            // With name "a", value " b " and no descriptions, the result is "ParamValueType\n\n
            // Description[0]\n  ParamName\n  \t<a>\n\n  ParamValue\n  \t<b>\n", ignoring whatever
            // dumpAttributes adds; the trim drops the spaces around b.
            StringBuffer str = new StringBuffer();
           str.append("ParamValueType\n");	// NOI18N
            this.dump(str, "\n  ");	// NOI18N
            return str.toString();
            }
}
