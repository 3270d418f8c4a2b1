/*
 * Holds one mime-mapping element as a schema2beans bean with two required strings, an extension
 * and a MIME type, each stored in BaseBean under its property-key constant. validate() checks that
 * both are present and that the type has a type/subtype shape, and dump() and dumpBeanNode() print
 * both values for diagnostics.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class MimeMappingType extends BaseBean {

        /**
         * One comparator list for the whole class, passed to BaseBean by every constructor and
         * changed only through addComparator and removeComparator.
         */
        static Vector comparators = new Vector();
        private static final Version runtimeVersion = new Version(5, 0, 0);

        public static final String EXTENSION = "Extension";	// NOI18N

        public static final String MIME_TYPE = "MimeType";	// NOI18N


    public MimeMappingType() {
            this(1);
        }

        public MimeMappingType(int options)
        {
                super(comparators, runtimeVersion);
		// Sized for the two properties created below.
		initPropertyTables(2);
		this.createProperty("extension", 
			EXTENSION, 
			65824,
			java.lang.String.class);
		// Only the extension gets an id attribute; mime-type is registered without any.
		this.createAttribute(EXTENSION, "id", "Id",
						513,
						null, null);
		this.createProperty("mime-type", 
			MIME_TYPE, 
			65824,
			java.lang.String.class);
		this.initialize(options);
        }

        void initialize(int options) {
        }

        public void setExtension(String value)
        {
                this.setValue(EXTENSION, value);
        }

        public String getExtension()
        {
                return (String)this.getValue(EXTENSION);
        }

        public void setMimeType(String value)
        {
                this.setValue(MIME_TYPE, value);
        }

        public String getMimeType()
        {
                return (String)this.getValue(MIME_TYPE);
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
            // The null checks run in field order, so a bean missing both values reports the
            // extension first.
            if (this.getExtension() == null)
                throw new ValidateException("getExtension() == null", ValidateException.FailureType.NULL_VALUE, "extension", this);	// NOI18N

            boolean restrictionFailure = false;
            boolean restrictionPassed = false;
            if (restrictionFailure) {
                throw new ValidateException("getExtension() whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "extension", this);	// NOI18N
            }
            if (this.getMimeType() == null)
                throw new ValidateException("getMimeType() == null", ValidateException.FailureType.NULL_VALUE, "mimeType", this);	// NOI18N

            restrictionFailure = false;
            restrictionPassed = false;
            if (!restrictionPassed) {
                restrictionPassed = true;
                // matches() needs the whole string to fit this pattern: a run of characters that
                // are not control characters, whitespace or a caret, then a slash, then another
                // such run. "text/html" passes, "text / html" fails on the spaces, "texthtml"
                // fails with no slash, and "a/b/c" passes because the second run may itself
                // contain a slash.
                restrictionFailure = this.getMimeType().matches("[^\\p{Cc}^\\s]+/[^\\p{Cc}^\\s]+") ? false:true;	// NOI18N
            }
            if (restrictionFailure) {
                throw new ValidateException("getMimeType()", ValidateException.FailureType.DATA_RESTRICTION, "mimeType", this);	// NOI18N
            }
        }

        /**
         * Each value is printed under its name, trimmed inside angle brackets or shown as null,
         * followed by that property's attributes at index 0.
         */
        public void dump(StringBuffer str, String indent){
        str.append(indent);
        str.append("Extension");	// NOI18N
        str.append(indent+"\t");
        str.append("<"+((this.getExtension()== null)?"null":this.getExtension().toString().trim())+">\n");	// NOI18N
        this.dumpAttributes(EXTENSION, 0, str, indent);
        str.append(indent);
        str.append("MimeType");	// NOI18N
        str.append(indent+"\t");
        str.append("<"+((this.getMimeType()== null)?"null":this.getMimeType().toString().trim())+">\n");	// NOI18N
        this.dumpAttributes(MIME_TYPE, 0, str, indent);
        }
        /**
         * Dump the content of this bean returning it as a String.
         * This is a convenience method for diagnostic purposes only.
         */
        public String dumpBeanNode(){
            StringBuffer str = new StringBuffer();
           str.append("MimeMappingType\n");	// NOI18N
            this.dump(str, "\n  ");	// NOI18N
            return str.toString();
            }
}
