/*
 * Holds the endpoint's implementation link as a choice between an EJB link and a servlet link,
 * both plain strings carrying an "id" attribute. validate() enforces that choice, and dump()
 * prints both links whether or not they are set.
 */
package com.sun.webservice.config;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for the service-impl-bean of a port component: exactly one of an EJB link or a servlet
 * link naming the component that implements the endpoint.
 */
public class ServiceImplBeanType extends BaseBean {

    /**
     * Shared by all instances and passed to BaseBean together with the runtime version.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);

    public static final String EJB_LINK = "EjbLink";	// NOI18N
    public static final String SERVLET_LINK = "ServletLink";	// NOI18N

    /**
     * Delegates with options 1 to the full constructor.
     */
    public ServiceImplBeanType() {
        this(1);
    }

    public ServiceImplBeanType(int options) {
        super(comparators, runtimeVersion);
        initPropertyTables(2);
        // The two links form a choice, so both are flagged as alternatives of one another.
        this.createProperty("ejb-link", 
                EJB_LINK, 
                65826, 
                String.class);
        this.createAttribute(EJB_LINK, "id", "Id",
                513, 
                null, null);
        this.createProperty("servlet-link", 
                SERVLET_LINK, 
                65826, 
                String.class);
        this.createAttribute(SERVLET_LINK, "id", "Id",
                513, 
                null, null);
        this.initialize(options);
    }

    void initialize(int options) {
    }

    public String getEjbLink() {
        return (String)this.getValue(EJB_LINK);
    }

    public String getServletLink() {
        return (String)this.getValue(SERVLET_LINK);
    }

    public void validate() throws ValidateException {
        // Both-set is tested first, so a bean with both links reports MUTUALLY_EXCLUSIVE and one
        // with neither reports NULL_VALUE. Both failures name ServletLink as the property, so only
        // the failure type tells the two cases apart.
        if (getEjbLink() != null && getServletLink() != null) {
            throw new ValidateException("mutually exclusive properties: EjbLink and ServletLink", ValidateException.FailureType.MUTUALLY_EXCLUSIVE, "ServletLink", this);	// NOI18N
        }
        if (getEjbLink() == null && getServletLink() == null) {
            throw new ValidateException("required properties: getEjbLink() == null && getServletLink() == null", ValidateException.FailureType.NULL_VALUE, "ServletLink", this);	// NOI18N
        }
    }

    @Override
    public void dump(StringBuffer str, String indent) {
        // Both links are printed every time, and an unset one shows as <null>: a bean linked to
        // servlet "Hello" dumps EjbLink <null> and ServletLink <Hello>.
        String s;
        str.append(indent);
        str.append("EjbLink");	// NOI18N
        str.append(indent+"\t");
        s = getEjbLink();
        str.append("<" + (s == null ? "null" : s.trim()) + ">\n");	// NOI18N
        this.dumpAttributes(EJB_LINK, 0, str, indent);
        str.append(indent);
        str.append("ServletLink");	// NOI18N
        str.append(indent+"\t");
        s = getServletLink();
        str.append("<" + (s == null ? "null" : s.trim()) + ">\n");	// NOI18N
        this.dumpAttributes(SERVLET_LINK, 0, str, indent);
    }

}
