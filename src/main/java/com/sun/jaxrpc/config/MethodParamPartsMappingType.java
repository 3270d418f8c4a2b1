/*
 * Schema2beans bean for one method-param-parts-mapping element with three single-valued
 * properties, each of which can also carry an id attribute. The constructor registers the
 * properties with the BaseBean machinery, which stores the values that the getters read back and
 * cast. validate() checks the required values in a fixed order and then validates the nested
 * WsdlMessageMappingType. dump() writes a readable tree of the values.
 */
package com.sun.jaxrpc.config;

import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for one method parameter mapping: the parameter's position (non-negative) and Java type,
 * and the WSDL message part it maps to. All three are required.
 */
public class MethodParamPartsMappingType extends BaseBean {
    /**
     * Shared by every instance, since it is handed to the BaseBean constructor.
     */
    static Vector comparators = new Vector();

    private static final Version runtimeVersion = new Version(5, 0, 0);
    public static final String PARAM_POSITION = "ParamPosition"; // NOI18N
    public static final String PARAM_TYPE = "ParamType"; // NOI18N
    public static final String WSDL_MESSAGE_MAPPING = "WsdlMessageMapping"; // NOI18N

    public MethodParamPartsMappingType() {
        // The no-argument form passes options 1 to the full constructor.
        this(1);
    }

    public MethodParamPartsMappingType(int options) {
        super(comparators, runtimeVersion);
        // Properties
        this.initPropertyTables(3);
        this.createProperty("param-position", PARAM_POSITION, 
            65824, 
            BigInteger.class);
        this.createAttribute(PARAM_POSITION, "id", "Id", 
            513, 
            null, null);
        this.createProperty("param-type", PARAM_TYPE, 
            65824, 
            String.class);
        this.createAttribute(PARAM_TYPE, "id", "Id", 
            513, 
            null, null);
        this.createProperty("wsdl-message-mapping", WSDL_MESSAGE_MAPPING, 
            66080, 
            WsdlMessageMappingType.class);
        this.createAttribute(WSDL_MESSAGE_MAPPING, "id", "Id", 
            513, 
            null, null);
        // Called last, after every property exists; here it does nothing.
        this.initialize(options);
    }

    void initialize(int options) {
    }

    public BigInteger getParamPosition() {
        // Returns null when no value has been set, which validate() rejects.
        return (BigInteger)this.getValue(PARAM_POSITION);
    }

    public String getParamType() {
        return (String)this.getValue(PARAM_TYPE);
    }

    public WsdlMessageMappingType getWsdlMessageMapping() {
        return (WsdlMessageMappingType)this.getValue(WSDL_MESSAGE_MAPPING);
    }

    // Validating properties
    public void validate() throws ValidateException {
        // Validating property paramPosition
        if (this.getParamPosition() == null) {
            // Checks stop at the first failure, so a bean missing both its position and its type
            // reports only the position.
            throw new ValidateException("getParamPosition() == null", ValidateException.FailureType.NULL_VALUE, "paramPosition", this);	// NOI18N
        }
        // Zero is accepted and any negative position fails: -1 gives signum -1 and a
        // DATA_RESTRICTION failure.
        if (this.getParamPosition().signum() < 0) {
            throw new ValidateException("getParamPosition() minInclusive (0)", ValidateException.FailureType.DATA_RESTRICTION, "paramPosition", this);	// NOI18N
        }
        // Validating property paramType
        if (this.getParamType() == null) {
            throw new ValidateException("getParamType() == null", ValidateException.FailureType.NULL_VALUE, "paramType", this);	// NOI18N
        }
        // Validating property wsdlMessageMapping
        if (this.getWsdlMessageMapping() == null) {
            throw new ValidateException("getWsdlMessageMapping() == null", ValidateException.FailureType.NULL_VALUE, "wsdlMessageMapping", this);	// NOI18N
        }
        // Reached only once all three values are present, so the nested bean is never null here.
        this.getWsdlMessageMapping().validate();
    }

    // Dump the content of this bean into the given buffer
    public void dump(StringBuffer str, String indent){
        Object o;
        BaseBean n;
        // Each simple value is written as the indent, the property name, the indent plus a tab,
        // and the trimmed value in angle brackets. With an empty indent and position 2 this gives
        // "ParamPosition\t<2>" and a newline.
        str.append(indent);
        str.append(PARAM_POSITION);
        str.append(indent+"\t");
        str.append("<");
        o = this.getParamPosition();
        str.append((o==null?"null":o.toString().trim()));
        str.append(">\n");
        this.dumpAttributes(PARAM_POSITION, 0, str, indent);

        str.append(indent);
        str.append(PARAM_TYPE);
        str.append(indent+"\t");
        str.append("<");
        o = this.getParamType();
        str.append((o==null?"null":o.toString().trim()));
        str.append(">\n");
        this.dumpAttributes(PARAM_TYPE, 0, str, indent);

        str.append(indent);
        str.append(WSDL_MESSAGE_MAPPING);
        n = this.getWsdlMessageMapping();
        // The nested bean dumps itself one tab deeper; when it is missing, null is printed
        // instead.
        if (n != null)
            n.dump(str, indent + "\t");
        else
            str.append(indent+"\tnull");
        this.dumpAttributes(WSDL_MESSAGE_MAPPING, 0, str, indent);
    }

}
