package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class EventType extends ConfigBean {
    /**
     * This list is static, so adding or removing a comparator affects every EventType instance,
     * not just one.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);

    public static final String ENABLED = "Enabled";
    public static final String TIME = "Time";
    public static final String INTERVAL = "Interval";
    public static final String ROTATE_ACCESS_LOG = "RotateAccessLog";
    public static final String ROTATE_LOG = "RotateLog";
    public static final String COMMAND = "Command";
    public static final String UPDATE_CRL = "UpdateCrl";
    public static final String RECONFIG = "Reconfig";
    public static final String RESTART = "Restart";
    public static final String DESCRIPTION = "Description";

    public EventType() {
        // Options default to 1. initialize receives the value but does nothing with it.
        this(1);
    }

    public EventType(int options) {
        super(comparators, runtimeVersion);
        // The table size matches the ten createProperty calls below, so a new property needs this
        // count raised too.
        initPropertyTables(10);
        // Properties are registered in this order, and dump walks them in the same order.
        this.createProperty("enabled", "Enabled", 
            65842, 
            Boolean.class);
        this.createProperty("time", "Time", 
            66098, 
            TimeType.class);
        this.createProperty("interval", "Interval", 
            65842, 
            BigInteger.class);
        this.createProperty("rotate-access-log", "RotateAccessLog", 
            65842, 
            Boolean.class);
        this.createProperty("rotate-log", "RotateLog", 
            65842, 
            Boolean.class);
        this.createProperty("command", "Command", 
            65842, 
            String.class);
        this.createProperty("update-crl", "UpdateCrl", 
            65842, 
            Boolean.class);
        this.createProperty("reconfig", "Reconfig", 
            65842, 
            Boolean.class);
        this.createProperty("restart", "Restart", 
            65842, 
            Boolean.class);
        this.createProperty("description", "Description", 
            65842, 
            String.class);
        // This runs after all properties exist, so an override may touch any of them.
        initialize(options);
    }

    // Initialization hook; nothing is set here
    void initialize(int options) {

    }

    // This attribute is an array, possibly empty
    public void setEnabled(int index, Boolean value) {
        // The index addresses one slot in the property's list of values.
        setValue("Enabled", index, value);
    }

    public Boolean getEnabled(int index) {
        return (Boolean) getValue("Enabled", index);
    }

    // Return the number of properties
    public int sizeEnabled() {
        return size("Enabled");
    }

    // This attribute is an array, possibly empty
    public void setEnabled(Boolean[] value) {
        // Replaces every stored value for the property with the given array.
        setValue("Enabled", value);
    }

    public Boolean[] getEnabled() {
        // The cast holds only because the property was registered with Boolean.class.
        return (Boolean[]) getValues("Enabled");
    }

    // Add a new element returning its index in the list
    public int addEnabled(Boolean value) {
        // The value is appended, and the returned number is its position in the list.
        return addValue("Enabled", value);
    }

    // Remove an element using its reference
    public int removeEnabled(Boolean value) {
        // The element is matched by the given reference. The return value is whatever removeValue
        // reports.
        return removeValue("Enabled", value);
    }

    // This attribute is an array, possibly empty
    public void setTime(int index, TimeType value) {
        setValue("Time", index, value);
    }

    public TimeType getTime(int index) {
        return (TimeType) getValue("Time", index);
    }

    // Return the number of properties
    public int sizeTime() {
        return size("Time");
    }

    // This attribute is an array, possibly empty
    public void setTime(TimeType[] value) {
        setValue("Time", value);
    }

    public TimeType[] getTime() {
        // The cast depends on the TimeType.class registration in the constructor.
        return (TimeType[]) getValues("Time");
    }

    // Add a new element returning its index in the list
    public int addTime(TimeType value) {
        return addValue("Time", value);
    }

    // Remove an element using its reference
    public int removeTime(TimeType value) {
        return removeValue("Time", value);
    }

    // This attribute is an array, possibly empty
    public void setInterval(int index, BigInteger value) {
        setValue("Interval", index, value);
    }

    public BigInteger getInterval(int index) {
        return (BigInteger) getValue("Interval", index);
    }

    // Return the number of properties
    public int sizeInterval() {
        return size("Interval");
    }

    // This attribute is an array, possibly empty
    public void setInterval(BigInteger[] value) {
        setValue("Interval", value);
    }

    public BigInteger[] getInterval() {
        // Interval values are BigInteger, so callers compare them with compareTo rather than ==.
        return (BigInteger[]) getValues("Interval");
    }

    // Add a new element returning its index in the list
    public int addInterval(BigInteger value) {
        return addValue("Interval", value);
    }

    // Remove an element using its reference
    public int removeInterval(BigInteger value) {
        return removeValue("Interval", value);
    }

    // This attribute is an array, possibly empty
    public void setRotateAccessLog(int index, Boolean value) {
        setValue("RotateAccessLog", index, value);
    }

    public Boolean getRotateAccessLog(int index) {
        return (Boolean) getValue("RotateAccessLog", index);
    }

    // Return the number of properties
    public int sizeRotateAccessLog() {
        return size("RotateAccessLog");
    }

    // This attribute is an array, possibly empty
    public void setRotateAccessLog(Boolean[] value) {
        setValue("RotateAccessLog", value);
    }

    public Boolean[] getRotateAccessLog() {
        return (Boolean[]) getValues("RotateAccessLog");
    }

    // Add a new element returning its index in the list
    public int addRotateAccessLog(Boolean value) {
        return addValue("RotateAccessLog", value);
    }

    // Remove an element using its reference
    public int removeRotateAccessLog(Boolean value) {
        return removeValue("RotateAccessLog", value);
    }

    // This attribute is an array, possibly empty
    public void setRotateLog(int index, Boolean value) {
        setValue("RotateLog", index, value);
    }

    public Boolean getRotateLog(int index) {
        return (Boolean) getValue("RotateLog", index);
    }

    // Return the number of properties
    public int sizeRotateLog() {
        return size("RotateLog");
    }

    // This attribute is an array, possibly empty
    public void setRotateLog(Boolean[] value) {
        setValue("RotateLog", value);
    }

    public Boolean[] getRotateLog() {
        return (Boolean[]) getValues("RotateLog");
    }

    // Add a new element returning its index in the list
    public int addRotateLog(Boolean value) {
        return addValue("RotateLog", value);
    }

    // Remove an element using its reference
    public int removeRotateLog(Boolean value) {
        return removeValue("RotateLog", value);
    }

    // This attribute is an array, possibly empty
    public void setCommand(int index, String value) {
        setValue("Command", index, value);
    }

    public String getCommand(int index) {
        return (String) getValue("Command", index);
    }

    // Return the number of properties
    public int sizeCommand() {
        return size("Command");
    }

    // This attribute is an array, possibly empty
    public void setCommand(String[] value) {
        setValue("Command", value);
    }

    public String[] getCommand() {
        return (String[]) getValues("Command");
    }

    // Add a new element returning its index in the list
    public int addCommand(String value) {
        return addValue("Command", value);
    }

    // Remove an element using its reference
    public int removeCommand(String value) {
        return removeValue("Command", value);
    }

    // This attribute is an array, possibly empty
    public void setUpdateCrl(int index, Boolean value) {
        setValue("UpdateCrl", index, value);
    }

    public Boolean getUpdateCrl(int index) {
        return (Boolean) getValue("UpdateCrl", index);
    }

    // Return the number of properties
    public int sizeUpdateCrl() {
        return size("UpdateCrl");
    }

    // This attribute is an array, possibly empty
    public void setUpdateCrl(Boolean[] value) {
        setValue("UpdateCrl", value);
    }

    public Boolean[] getUpdateCrl() {
        return (Boolean[]) getValues("UpdateCrl");
    }

    // Add a new element returning its index in the list
    public int addUpdateCrl(Boolean value) {
        return addValue("UpdateCrl", value);
    }

    // Remove an element using its reference
    public int removeUpdateCrl(Boolean value) {
        return removeValue("UpdateCrl", value);
    }

    // This attribute is an array, possibly empty
    public void setReconfig(int index, Boolean value) {
        setValue("Reconfig", index, value);
    }

    public Boolean getReconfig(int index) {
        return (Boolean) getValue("Reconfig", index);
    }

    // Return the number of properties
    public int sizeReconfig() {
        return size("Reconfig");
    }

    // This attribute is an array, possibly empty
    public void setReconfig(Boolean[] value) {
        setValue("Reconfig", value);
    }

    public Boolean[] getReconfig() {
        return (Boolean[]) getValues("Reconfig");
    }

    // Add a new element returning its index in the list
    public int addReconfig(Boolean value) {
        return addValue("Reconfig", value);
    }

    // Remove an element using its reference
    public int removeReconfig(Boolean value) {
        return removeValue("Reconfig", value);
    }

    // This attribute is an array, possibly empty
    public void setRestart(int index, Boolean value) {
        setValue("Restart", index, value);
    }

    public Boolean getRestart(int index) {
        return (Boolean) getValue("Restart", index);
    }

    // Return the number of properties
    public int sizeRestart() {
        return size("Restart");
    }

    // This attribute is an array, possibly empty
    public void setRestart(Boolean[] value) {
        setValue("Restart", value);
    }

    public Boolean[] getRestart() {
        return (Boolean[]) getValues("Restart");
    }

    // Add a new element returning its index in the list
    public int addRestart(Boolean value) {
        return addValue("Restart", value);
    }

    // Remove an element using its reference
    public int removeRestart(Boolean value) {
        return removeValue("Restart", value);
    }

    // This attribute is an array, possibly empty
    public void setDescription(int index, String value) {
        setValue("Description", index, value);
    }

    public String getDescription(int index) {
        return (String) getValue("Description", index);
    }

    // Return the number of properties
    public int sizeDescription() {
        return size("Description");
    }

    // This attribute is an array, possibly empty
    public void setDescription(String[] value) {
        setValue("Description", value);
    }

    public String[] getDescription() {
        return (String[]) getValues("Description");
    }

    // Add a new element returning its index in the list
    public int addDescription(String value) {
        return addValue("Description", value);
    }

    // Remove an element using its reference
    public int removeDescription(String value) {
        return removeValue("Description", value);
    }

    /**
     * Builds a detached TimeType; it is not part of this bean until it is passed to addTime or
     * setTime.
     */
    public TimeType newTimeType() {
        return new TimeType();
    }

    /**
     * Registers a comparator for all EventType beans, because the list is shared across the class.
     */
    public static void addComparator(BeanComparator c) {
        comparators.add(c);
    }

    public static void removeComparator(BeanComparator c) {
        comparators.remove(c);
    }

    /**
     * Return the default value defined for this property in the scheme.
     */
    @Override
    public Object getDefaultValue(String propertyName) {
        Object result = null;
        try {
            // Both the XML element name and the bean property name are accepted, so "rotate-log"
            // and "RotateLog" give the same default.
            if (propertyName.equals("enabled") || propertyName.equals("Enabled")) {
                // Enabled is the only property that defaults to true. The other five flags listed
                // below default to false.
                return new Boolean("true");
            }
            else if (propertyName.equals("rotate-access-log") || propertyName.equals("RotateAccessLog")) {
                return new Boolean("false");
            }
            else if (propertyName.equals("rotate-log") || propertyName.equals("RotateLog")) {
                return new Boolean("false");
            }
            else if (propertyName.equals("update-crl") || propertyName.equals("UpdateCrl")) {
                return new Boolean("false");
            }
            else if (propertyName.equals("reconfig") || propertyName.equals("Reconfig")) {
                return new Boolean("false");
            }
            else if (propertyName.equals("restart") || propertyName.equals("Restart")) {
                return new Boolean("false");
            }
        } catch (Throwable ex) {
        }
        // Time, Interval, Command and Description have no default, and any Throwable above is
        // swallowed, so both cases return null.
        return result;
    }

    /**
     * Return true if this property is a multiple.
     */
    @Override
    public boolean isMultiple(String propertyName) {
        // Only Time and Command are reported as multiple, even though every property has
        // array-style accessors.
        if (propertyName.equals("time") || propertyName.equals("Time")) {
            return true;
        }
        else if (propertyName.equals("command") || propertyName.equals("Command")) {
            return true;
        }
        return false;
    }

    /**
     * Returns the documentation path for this property in the scheme.
     */
    @Override
    public String getDocumentation(String propertyName) {
        // Interval is the only property with a documentation path. Every other name returns null.
        if (propertyName.equals("interval") || propertyName.equals("Interval")) {
            return "/server/event/interval";
        }
        return null;
    }

    /**
     * Check all the properties values (ranges, length, possible values, ...)
     */
    public void validate() throws ValidateException {
        // restrictionPassed is never read in this method.
        boolean restrictionFailure = false;
        boolean restrictionPassed = false;
        // Nested Time elements are validated before any interval, so a bad Time is reported ahead
        // of a bad interval.
        for (int _index = 0; _index < sizeTime(); ++_index) {
            TimeType element = getTime(_index);
            if (element != null) {
                element.validate();
            }
        }
        for (int _index = 0; _index < sizeInterval(); ++_index) {
            BigInteger element = getInterval(_index);
            if (element != null) {
                // Each interval must lie in 60 to 86400 inclusive, so 60 and 86400 both pass while
                // 59 or 86401 throw. Null entries are skipped and are never range-checked.
                if (element.compareTo(new BigInteger("60")) < 0) {
                    restrictionFailure = true;
                }
                // Once the flag is set the method throws at once, so the flag cannot carry over to
                // a later element.
                if (restrictionFailure)
                    throw new ValidateException("element minInclusive (60)", ValidateException.FailureType.DATA_RESTRICTION, "interval", this);
                if (element.compareTo(new BigInteger("86400")) > 0) {
                    restrictionFailure = true;
                }
                if (restrictionFailure)
                    throw new ValidateException("element maxInclusive (86400)", ValidateException.FailureType.DATA_RESTRICTION, "interval", this);
            }
        }
    }

    /**
     * Append the content of this bean to the given buffer.
     */
    @Override
    public void dump(StringBuffer str, String indent){
        // These locals are reused by each property block below.
        String s;
        Object o;
        BaseBean n;
        str.append(indent);
        // Each property is written as its name and count, then one entry per element. With indent
        // "\n  " and one Enabled value of true, the output is "\n  Enabled[1]\n  \t#0:\n
        // \t<true>\n".
        str.append("Enabled["+this.sizeEnabled()+"]");
        for(int i=0; i<this.sizeEnabled(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<");
            o = this.getEnabled(i);
            if (o != null) {
                s = o.toString();
                // Scalar values are trimmed, and a null toString result prints as "null".
                str.append((s==null?"null":s.trim()));
            } else {
                str.append("null");
            }
            str.append(">\n");
            // Any XML attributes of the element are appended right after its value.
            this.dumpAttributes("Enabled", i, str, indent);
        }
        str.append(indent);
        str.append("Time["+this.sizeTime()+"]");
        for(int i=0; i<this.sizeTime(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            // Time entries are nested beans, so they dump themselves with one more tab of indent
            // instead of using angle brackets.
            n = (BaseBean) this.getTime(i);
            if (n != null) {
                n.dump(str, indent + "\t");
            } else {
                // A missing Time entry prints as a tab-indented null with no closing newline.
                str.append(indent+"\tnull");
            }
            this.dumpAttributes("Time", i, str, indent);
        }
        str.append(indent);
        str.append("Interval["+this.sizeInterval()+"]");
        for(int i=0; i<this.sizeInterval(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<");
            o = this.getInterval(i);
            if (o != null) {
                s = o.toString();
                str.append((s==null?"null":s.trim()));
            } else {
                str.append("null");
            }
            str.append(">\n");
            this.dumpAttributes("Interval", i, str, indent);
        }
        str.append(indent);
        str.append("RotateAccessLog["+this.sizeRotateAccessLog()+"]");
        for(int i=0; i<this.sizeRotateAccessLog(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<");
            o = this.getRotateAccessLog(i);
            if (o != null) {
                s = o.toString();
                str.append((s==null?"null":s.trim()));
            } else {
                str.append("null");
            }
            str.append(">\n");
            this.dumpAttributes("RotateAccessLog", i, str, indent);
        }
        str.append(indent);
        str.append("RotateLog["+this.sizeRotateLog()+"]");
        for(int i=0; i<this.sizeRotateLog(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<");
            o = this.getRotateLog(i);
            if (o != null) {
                s = o.toString();
                str.append((s==null?"null":s.trim()));
            } else {
                str.append("null");
            }
            str.append(">\n");
            this.dumpAttributes("RotateLog", i, str, indent);
        }
        str.append(indent);
        str.append("Command["+this.sizeCommand()+"]");
        for(int i=0; i<this.sizeCommand(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<");
            o = this.getCommand(i);
            if (o != null) {
                s = o.toString();
                str.append((s==null?"null":s.trim()));
            } else {
                str.append("null");
            }
            str.append(">\n");
            this.dumpAttributes("Command", i, str, indent);
        }
        str.append(indent);
        str.append("UpdateCrl["+this.sizeUpdateCrl()+"]");
        for(int i=0; i<this.sizeUpdateCrl(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<");
            o = this.getUpdateCrl(i);
            if (o != null) {
                s = o.toString();
                str.append((s==null?"null":s.trim()));
            } else {
                str.append("null");
            }
            str.append(">\n");
            this.dumpAttributes("UpdateCrl", i, str, indent);
        }
        str.append(indent);
        str.append("Reconfig["+this.sizeReconfig()+"]");
        for(int i=0; i<this.sizeReconfig(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<");
            o = this.getReconfig(i);
            if (o != null) {
                s = o.toString();
                str.append((s==null?"null":s.trim()));
            } else {
                str.append("null");
            }
            str.append(">\n");
            this.dumpAttributes("Reconfig", i, str, indent);
        }
        str.append(indent);
        str.append("Restart["+this.sizeRestart()+"]");
        for(int i=0; i<this.sizeRestart(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<");
            o = this.getRestart(i);
            if (o != null) {
                s = o.toString();
                str.append((s==null?"null":s.trim()));
            } else {
                str.append("null");
            }
            str.append(">\n");
            this.dumpAttributes("Restart", i, str, indent);
        }
        str.append(indent);
        str.append("Description["+this.sizeDescription()+"]");
        for(int i=0; i<this.sizeDescription(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<");
            o = this.getDescription(i);
            if (o != null) {
                s = o.toString();
                str.append((s==null?"null":s.trim()));
            } else {
                str.append("null");
            }
            str.append(">\n");
            this.dumpAttributes("Description", i, str, indent);
        }
    }
    @Override
    public String dumpBeanNode(){
        StringBuffer str = new StringBuffer();
        str.append("EventType\n");
        // The indent begins with a newline, so every property header starts on its own line under
        // the "EventType" title.
        this.dump(str, "\n  ");
        return str.toString();
    }
}
