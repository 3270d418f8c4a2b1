/*
 * Holds one message-destination element as a schema2beans bean: a list of description strings, a
 * list of display-name strings, a list of nested IconType beans and one message-destination name.
 * The constructor registers each XML element and its attributes with BaseBean under a property-key
 * constant. The typed accessors then read and write through BaseBean's generic setValue, getValue,
 * addValue and removeValue calls, keyed by those same constants. validate() checks the nested
 * icons and the required name, and dump() and dumpBeanNode() render the content as indented text
 * for diagnostics.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class MessageDestinationType extends BaseBean {

        /**
         * One list for the whole class, handed to BaseBean by each constructor; addComparator and
         * removeComparator are the only code here that changes it.
         */
        static Vector comparators = new Vector();
        private static final Version runtimeVersion = new Version(5, 0, 0);

        /**
         * Property keys: each constant is the name under which createProperty registers an
         * element, and every accessor passes it back to BaseBean to reach that element's values.
         */
        public static final String DESCRIPTION = "Description";	// NOI18N

        public static final String DISPLAY_NAME = "DisplayName";	// NOI18N

        public static final String ICON = "Icon";	// NOI18N

        public static final String MESSAGE_DESTINATION_NAME = "MessageDestinationName";	// NOI18N


    /**
     * Delegates with options 1; the value reaches only initialize, which is empty in this class.
     */
    public MessageDestinationType() {
            this(1);
        }

        public MessageDestinationType(int options)
        {
                super(comparators, runtimeVersion);
		// Sized for the four properties created below (description, display-name, icon and
		// message-destination-name); keep this count in step with the createProperty calls.
		initPropertyTables(4);
		this.createProperty("description", 
			DESCRIPTION, 
			65840,
			java.lang.String.class);
		// Each createAttribute names the property just created, so description entries may carry
		// id and xml:lang attributes, which dump prints per index through dumpAttributes.
		this.createAttribute(DESCRIPTION, "id", "Id",
						513,
						null, null);
                this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang",
                                                513,
                                                null, null);
		this.createProperty("display-name", 
			DISPLAY_NAME, 
			65840,
			java.lang.String.class);
		this.createAttribute(DISPLAY_NAME, "id", "Id",
						513,
						null, null);
                this.createAttribute(DISPLAY_NAME, "xml:lang", "XmlLang",
                                                513,
                                                null, null);
		// Icon entries hold IconType beans rather than strings, which is why validate and dump
		// recurse into them.
		this.createProperty("icon", 
			ICON, 
			66096,
			IconType.class);
                this.createAttribute(ICON, "xml:lang", "XmlLang",
                                                513,
                                                null, null);
		this.createAttribute(ICON, "id", "Id",
						513,
						null, null);
		// The name is the one element here read with the single-value getValue, and validate
		// rejects it when null.
		this.createProperty("message-destination-name", 
			MESSAGE_DESTINATION_NAME, 
			65824,
			java.lang.String.class);
		this.createAttribute(MESSAGE_DESTINATION_NAME, "id", "Id",
						513,
						null, null);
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

        // This attribute is an array, possibly empty
        public void setDisplayName(int index, String value)
        {
                this.setValue(DISPLAY_NAME, index, value);
        }

        public String getDisplayName(int index)
        {
                return (String)this.getValue(DISPLAY_NAME, index);
        }

        // Return the number of properties
        public int sizeDisplayName()
        {
                return this.size(DISPLAY_NAME);
        }

        public void setDisplayName(String[] value)
        {
                this.setValue(DISPLAY_NAME, value);
        }

        public String[] getDisplayName()
        {
                return (String[])this.getValues(DISPLAY_NAME);
        }

        // Add a new element returning its index in the list
        public int addDisplayName(java.lang.String value)
        {
                 return this.addValue(DISPLAY_NAME, value);
        }

        //
        // Remove an element using its reference
        // Returns the index the element had in the list
        //
        public int removeDisplayName(java.lang.String value)
        {
                return this.removeValue(DISPLAY_NAME, value);
        }

        // This attribute is an array, possibly empty
        public void setIcon(int index, IconType value)
        {
                this.setValue(ICON, index, value);
        }

        public IconType getIcon(int index)
        {
                // Valid indexes run from 0 to sizeIcon() - 1, the same range that validate and
                // dump loop over.
                return (IconType)this.getValue(ICON, index);
        }

        // Return the number of properties
        public int sizeIcon()
        {
                return this.size(ICON);
        }

        public void setIcon(IconType[] value)
        {
                this.setValue(ICON, value);
        }

        public IconType[] getIcon()
        {
                return (IconType[])this.getValues(ICON);
        }

        // Add a new element returning its index in the list
        public int addIcon(com.sun.webserver.config.webapp.IconType value)
        {
                 return this.addValue(ICON, value);
        }

        //
        // Remove an element using its reference
        // Returns the index the element had in the list
        //
        public int removeIcon(com.sun.webserver.config.webapp.IconType value)
        {
                return this.removeValue(ICON, value);
        }

        public void setMessageDestinationName(String value)
        {
                this.setValue(MESSAGE_DESTINATION_NAME, value);
        }

        public String getMessageDestinationName()
        {
                return (String)this.getValue(MESSAGE_DESTINATION_NAME);
        }

        /**
         * Factory for a fresh IconType to pass to addIcon or setIcon; the new bean is not part of
         * this bean's icon list until one of those calls adds it.
         */
        public IconType newIconType() {
            return new IconType();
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
                boolean restrictionFailure = false;
                boolean restrictionPassed = false;
            for(int _index = 0; _index < this.sizeDisplayName(); ++_index) {
                if (this.getDisplayName(_index) != null) {
                    if (restrictionFailure) {
                        throw new ValidateException("element whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "displayName", this);	// NOI18N
                    }
                }
            }

            // Each non-null icon validates itself, so an invalid nested icon fails this bean
            // before the name check below runs; null slots are skipped.
            for(int _index = 0; _index < this.sizeIcon(); ++_index) {
                com.sun.webserver.config.webapp.IconType element = this.getIcon(_index);
                if (element != null) {
                    element.validate();
                }
            }
            // The message-destination name is required: a missing value throws NULL_VALUE naming
            // messageDestinationName, while descriptions and display names are never required
            // here.
            if (this.getMessageDestinationName() == null)
                throw new ValidateException("getMessageDestinationName() == null", ValidateException.FailureType.NULL_VALUE, "messageDestinationName", this);	// NOI18N
            if (restrictionFailure) {
                throw new ValidateException("getMessageDestinationName() whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "messageDestinationName", this);	// NOI18N
            }
        }

        /**
         * Writes the properties in declaration order: list properties print their count as
         * Name[n], then each entry as #i followed by its trimmed value in angle brackets, or null;
         * the trim affects only the output, not the stored value.
         */
        public void dump(StringBuffer str, String indent){
        org.netbeans.modules.schema2beans.BaseBean n;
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
        str.append("DisplayName["+this.sizeDisplayName()+"]");	// NOI18N
        for(int i=0; i<this.sizeDisplayName(); i++)
            {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<"+((this.getDisplayName(i)== null)?"null":this.getDisplayName(i).toString().trim())+">\n");	// NOI18N
            this.dumpAttributes(DISPLAY_NAME, i, str, indent);
            }
        str.append(indent);
        str.append("Icon["+this.sizeIcon()+"]");	// NOI18N
        for(int i=0; i<this.sizeIcon(); i++)
            {
            str.append(indent+"\t");
            str.append("#"+i+":");
            // Icons are beans, so each one dumps itself one tab deeper instead of printing as a
            // string.
            n = (org.netbeans.modules.schema2beans.BaseBean) this.getIcon(i);
            if (n != null)
                n.dump(str, indent + "\t");	// NOI18N
            else
                str.append(indent+"\tnull");	// NOI18N
            this.dumpAttributes(ICON, i, str, indent);
            }
        str.append(indent);
        str.append("MessageDestinationName");	// NOI18N
        str.append(indent+"\t");
        str.append("<"+((this.getMessageDestinationName()== null)?"null":this.getMessageDestinationName().toString().trim())+">\n");	// NOI18N
        // Index 0 because the name is a single value, not a list.
        this.dumpAttributes(MESSAGE_DESTINATION_NAME, 0, str, indent);
        }
        /**
         * Dump the content of this bean returning it as a String.
         * This is a convenience method for diagnostic purposes only.
         */
        public String dumpBeanNode(){
            // Example: a bean holding only the name "q" yields "MessageDestinationType\n" and
            // then, because every field line starts with indent, "\n  Description[0]\n
            // DisplayName[0]\n  Icon[0]\n  MessageDestinationName\n  \t<q>\n", plus whatever
            // dumpAttributes adds.
            StringBuffer str = new StringBuffer();
           str.append("MessageDestinationType\n");	// NOI18N
            this.dump(str, "\n  ");	// NOI18N
            return str.toString();
            }
}
