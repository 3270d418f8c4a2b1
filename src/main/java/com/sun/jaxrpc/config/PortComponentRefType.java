package com.sun.jaxrpc.config;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean pairing a required service endpoint interface with an optional port component link.
 */
public class PortComponentRefType extends BaseBean {

        static Vector comparators = new Vector();
        private static final Version runtimeVersion = new Version(5, 0, 0);

        public static final String SERVICE_ENDPOINT_INTERFACE = "ServiceEndpointInterface";	// NOI18N

        public static final String PORT_COMPONENT_LINK = "PortComponentLink";	// NOI18N


    public PortComponentRefType() {
            this(1);
        }

        public PortComponentRefType(int options)
        {
                super(comparators, runtimeVersion);
		// Two tables for the two properties below; keep the count in step with them.
		initPropertyTables(2);
		this.createProperty("service-endpoint-interface", 
			SERVICE_ENDPOINT_INTERFACE, 
			65824,
			java.lang.String.class);
		// Only this property carries an id attribute; service-endpoint-interface has none.
		this.createProperty("port-component-link", 
			PORT_COMPONENT_LINK, 
			65808,
			java.lang.String.class);
		this.createAttribute(PORT_COMPONENT_LINK, "id", "Id",
						513,
						null, null);
		this.initialize(options);
        }

        void initialize(int options) {
        }

        public void setServiceEndpointInterface(String value)
        {
                this.setValue(SERVICE_ENDPOINT_INTERFACE, value);
        }

        public String getServiceEndpointInterface()
        {
                return (String)this.getValue(SERVICE_ENDPOINT_INTERFACE);
        }

        public void setPortComponentLink(String value)
        {
                this.setValue(PORT_COMPONENT_LINK, value);
        }

        public String getPortComponentLink()
        {
                return (String)this.getValue(PORT_COMPONENT_LINK);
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
            // Only the interface is required; a null port component link passes validation.
            if (this.getServiceEndpointInterface() == null)
                throw new ValidateException("getServiceEndpointInterface() == null", ValidateException.FailureType.NULL_VALUE, "serviceEndpointInterface", this);	// NOI18N

            boolean restrictionFailure = false;
            boolean restrictionPassed = false;
            if (this.getPortComponentLink() != null) {
                if (restrictionFailure) {
                    throw new ValidateException("getPortComponentLink() whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "portComponentLink", this);	// NOI18N
                }
            }
        }

        public void dump(StringBuffer str, String indent){
        str.append(indent);
        str.append("ServiceEndpointInterface");	// NOI18N
        str.append(indent+"\t");
        str.append("<"+((this.getServiceEndpointInterface()== null)?"null":this.getServiceEndpointInterface().toString().trim())+">\n");	// NOI18N
        this.dumpAttributes(SERVICE_ENDPOINT_INTERFACE, 0, str, indent);
        str.append(indent);
        str.append("PortComponentLink");	// NOI18N
        str.append(indent+"\t");
        // A missing link prints as "null", and a present one is trimmed before it is printed.
        str.append("<"+((this.getPortComponentLink()== null)?"null":this.getPortComponentLink().toString().trim())+">\n");	// NOI18N
        this.dumpAttributes(PORT_COMPONENT_LINK, 0, str, indent);
        }
        /**
         * Dump the content of this bean returning it as a String.
         * This is a convenience method for diagnostic purposes only.
         */
        public String dumpBeanNode(){
            StringBuffer str = new StringBuffer();
           str.append("PortComponentRefType\n");	// NOI18N
            // The indent starts with a newline, so every label appended by dump begins on its own
            // line.
            this.dump(str, "\n  ");	// NOI18N
            return str.toString();
            }
}
