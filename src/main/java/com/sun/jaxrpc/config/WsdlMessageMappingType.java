/*
 * Holds one mapping entry as a schema2beans bean: a WSDL message QName, a part name, a parameter
 * mode and an optional SOAP-header marker. Each value lives in BaseBean's property table under a
 * string key and is read back through typed accessors that cast. The constructor registers all
 * four properties before initialize applies defaults. validate checks required values and the mode
 * enumeration, and dump with dumpBeanNode renders everything as indented text.
 */
package com.sun.jaxrpc.config;

import java.util.Vector;

import javax.xml.namespace.QName;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class WsdlMessageMappingType extends BaseBean {
   /**
    * One static Vector handed to each instance's BaseBean constructor; addComparator and
    * removeComparator edit this single object.
    */
   static Vector comparators = new Vector();
   private static final Version runtimeVersion = new Version(5, 0, 0);
   public static final String WSDL_MESSAGE = "WsdlMessage";
   public static final String WSDL_MESSAGE_PART_NAME = "WsdlMessagePartName";
   public static final String PARAMETER_MODE = "ParameterMode";
   public static final String SOAP_HEADER = "SoapHeader";

   public WsdlMessageMappingType() {
      // Passes 1, so a bean built with no arguments starts with parameter mode IN.
      this(1);
   }

   public WsdlMessageMappingType(int options) {
      super(comparators, runtimeVersion);
      // Sized for the four properties registered below; each createProperty pairs a dashed name
      // with the key that setValue and getValue use.
      this.initPropertyTables(4);
      this.createProperty("wsdl-message", "WsdlMessage", 65824, QName.class);
      this.createProperty("wsdl-message-part-name", "WsdlMessagePartName", 65824, String.class);
      this.createProperty("parameter-mode", "ParameterMode", 65824, String.class);
      this.createProperty("soap-header", "SoapHeader", 66064, EmptyType.class);
      // Attaches an id attribute, named Id on the bean side, to the SoapHeader property registered
      // just above.
      this.createAttribute("SoapHeader", "id", "Id", 513, null, null);
      this.initialize(options);
   }

   void initialize(int options) {
      // Only bit 1 is tested: options 3 still sets IN, while 0 or 2 leave the mode null until set.
      if ((options & 1) == 1) {
         this.setParameterMode("IN");
      }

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

   public void setParameterMode(String value) {
      this.setValue("ParameterMode", value);
   }

   public String getParameterMode() {
      return (String)this.getValue("ParameterMode");
   }

   public void setSoapHeader(EmptyType value) {
      this.setValue("SoapHeader", value);
   }

   public EmptyType getSoapHeader() {
      return (EmptyType)this.getValue("SoapHeader");
   }

   /**
    * Returns a fresh, unattached EmptyType; it becomes part of this bean only once passed to
    * setSoapHeader.
    */
   public EmptyType newEmptyType() {
      return new EmptyType();
   }

   /**
    * Vector.add appends even if bc is already present and remove drops only the first match, so a
    * comparator added twice must be removed twice.
    */
   public static void addComparator(BeanComparator bc) {
      comparators.add(bc);
   }

   public static void removeComparator(BeanComparator bc) {
      comparators.remove(bc);
   }

   /**
    * The first failing check throws, so a bean missing both message and mode reports only the
    * message; the mode must then equal IN, OUT or INOUT exactly, so lowercase in fails, and a
    * present SoapHeader is validated in turn.
    */
   public void validate() throws ValidateException {
      String[] combinedRestrictions = null;
      if (this.getWsdlMessage() == null) {
         throw new ValidateException("getWsdlMessage() == null", ValidateException.FailureType.NULL_VALUE, "wsdlMessage", this);
      } else if (this.getWsdlMessagePartName() == null) {
         throw new ValidateException("getWsdlMessagePartName() == null", ValidateException.FailureType.NULL_VALUE, "wsdlMessagePartName", this);
      } else if (this.getParameterMode() == null) {
         throw new ValidateException("getParameterMode() == null", ValidateException.FailureType.NULL_VALUE, "parameterMode", this);
      } else {
         boolean restrictionFailure = true;
         String[] enums = new String[]{"IN", "OUT", "INOUT"};
         boolean restrictionPassed = false;

         for(int i = 0; i < enums.length; ++i) {
            if (enums[i].equals(this.getParameterMode())) {
               restrictionFailure = false;
               break;
            }
         }

         if (restrictionFailure) {
            throw new ValidateException("getParameterMode() enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "parameterMode", this);
         } else {
            if (this.getSoapHeader() != null) {
               this.getSoapHeader().validate();
            }

         }
      }
   }

   /**
    * Each scalar property is written as indent, name, indent plus a tab, then the trimmed value in
    * angle brackets or null, then its attributes; SoapHeader delegates to the nested bean's dump
    * one tab deeper.
    */
   public void dump(StringBuffer str, String indent) {
      Object o = this.getValue("WsdlMessage");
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
      o = this.getValue("ParameterMode");
      str.append(indent);
      str.append("ParameterMode");
      str.append(indent + "\t");
      str.append("<");
      str.append(o == null ? "null" : o.toString().trim());
      str.append(">\n");
      this.dumpAttributes("ParameterMode", 0, str, indent);
      str.append(indent);
      str.append("SoapHeader");
      o = this.getValue("SoapHeader");
      if (o != null) {
         ((BaseBean)o).dump(str, indent + "\t");
      } else {
         str.append(indent + "\t" + "null");
      }

      this.dumpAttributes("SoapHeader", 0, str, indent);
   }

   public String dumpBeanNode() {
      StringBuffer str = new StringBuffer();
      str.append("WsdlMessageMappingType\n");
      // A newline plus two spaces as indent puts each property on its own line under the
      // class-name header.
      this.dump(str, "\n  ");
      return str.toString();
   }
}
