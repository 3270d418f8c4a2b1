/*
 * Maps a method's return value to a WSDL message and an optional part name as a schema2beans bean,
 * keeping three properties in BaseBean's table under string keys and reading them back through
 * casting accessors. validate enforces the required values, and dump with dumpBeanNode renders all
 * three as indented text.
 */
package com.sun.jaxrpc.config;

import java.util.Vector;

import javax.xml.namespace.QName;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class WsdlReturnValueMappingType extends BaseBean {
   /**
    * One static Vector that each constructor hands to BaseBean; the add and remove helpers below
    * edit this single object.
    */
   static Vector comparators = new Vector();
   private static final Version runtimeVersion = new Version(5, 0, 0);
   public static final String METHOD_RETURN_VALUE = "MethodReturnValue";
   public static final String WSDL_MESSAGE = "WsdlMessage";
   public static final String WSDL_MESSAGE_PART_NAME = "WsdlMessagePartName";

   public WsdlReturnValueMappingType() {
      // Passes 1, but initialize here ignores its options, so both constructors build identical
      // beans.
      this(1);
   }

   public WsdlReturnValueMappingType(int options) {
      super(comparators, runtimeVersion);
      this.initPropertyTables(3);
      this.createProperty("method-return-value", "MethodReturnValue", 65824, String.class);
      this.createProperty("wsdl-message", "WsdlMessage", 65824, QName.class);
      // Registered with a different flag value from the other two properties, and validate below
      // never requires it.
      this.createProperty("wsdl-message-part-name", "WsdlMessagePartName", 65808, String.class);
      this.initialize(options);
   }

   void initialize(int options) {
   }

   public void setMethodReturnValue(String value) {
      this.setValue("MethodReturnValue", value);
   }

   public String getMethodReturnValue() {
      return (String)this.getValue("MethodReturnValue");
   }

   public void setWsdlMessage(QName value) {
      this.setValue("WsdlMessage", value);
   }

   public QName getWsdlMessage() {
      return (QName)this.getValue("WsdlMessage");
   }

   public void setWsdlMessagePartName(String value) {
      this.setValue("WsdlMessagePartName", value);
   }

   public String getWsdlMessagePartName() {
      return (String)this.getValue("WsdlMessagePartName");
   }

   public static void addComparator(BeanComparator bc) {
      comparators.add(bc);
   }

   public static void removeComparator(BeanComparator bc) {
      comparators.remove(bc);
   }

   /**
    * MethodReturnValue is checked before WsdlMessage and the first null throws, so a bean missing
    * both reports only the return value; the part name may stay null and no value is tested
    * against a fixed set.
    */
   public void validate() throws ValidateException {
      String[] combinedRestrictions = null;
      if (this.getMethodReturnValue() == null) {
         throw new ValidateException("getMethodReturnValue() == null", ValidateException.FailureType.NULL_VALUE, "methodReturnValue", this);
      } else if (this.getWsdlMessage() == null) {
         throw new ValidateException("getWsdlMessage() == null", ValidateException.FailureType.NULL_VALUE, "wsdlMessage", this);
      }
   }

   /**
    * Each property is written as indent, name, indent plus a tab, the trimmed value in angle
    * brackets or null, then its attributes.
    */
   public void dump(StringBuffer str, String indent) {
      Object o = this.getValue("MethodReturnValue");
      str.append(indent);
      str.append("MethodReturnValue");
      str.append(indent + "\t");
      str.append("<");
      str.append(o == null ? "null" : o.toString().trim());
      str.append(">\n");
      this.dumpAttributes("MethodReturnValue", 0, str, indent);
      o = this.getValue("WsdlMessage");
      str.append(indent);
      str.append("WsdlMessage");
      str.append(indent + "\t");
      str.append("<");
      str.append(o == null ? "null" : o.toString().trim());
      str.append(">\n");
      this.dumpAttributes("WsdlMessage", 0, str, indent);
      o = this.getValue("WsdlMessagePartName");
      str.append(indent);
      str.append("WsdlMessagePartName");
      str.append(indent + "\t");
      str.append("<");
      str.append(o == null ? "null" : o.toString().trim());
      str.append(">\n");
      this.dumpAttributes("WsdlMessagePartName", 0, str, indent);
   }

   public String dumpBeanNode() {
      StringBuffer str = new StringBuffer();
      str.append("WsdlReturnValueMappingType\n");
      // The newline-and-two-spaces indent starts each property on its own line below the
      // class-name header.
      this.dump(str, "\n  ");
      return str.toString();
   }
}
