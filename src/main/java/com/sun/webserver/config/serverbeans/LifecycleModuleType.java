package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for one lifecycle-module element. Every property is stored as an indexed list, so each has
 * array, indexed, size, add and remove accessors, and a single value lives at index 0.
 */
public class LifecycleModuleType extends ConfigBean {
    
    /**
     * Shared by every instance and handed to the base class on construction, so adding or removing
     * a comparator affects all LifecycleModuleType beans, including those already built.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);
    /** 
     * Property enabled
     */
    public static final String ENABLED = "Enabled";	// NOI18N
    /** 
     * Property name
     */
    public static final String NAME = "Name";	// NOI18N
    /** 
     * Property elementClass
     */
    public static final String ELEMENTCLASS = "ElementClass";	// NOI18N
    /** 
     * Property loadOrder
     */
    public static final String LOAD_ORDER = "LoadOrder";	// NOI18N
    /** 
     * Property isFailureFatal
     */
    public static final String IS_FAILURE_FATAL = "IsFailureFatal";	// NOI18N
    /** 
     * Property ClassPath
     */
    public static final String CLASS_PATH = "ClassPath";	// NOI18N
    /** 
     * Property elementProperty
     */
    public static final String ELEMENTPROPERTY = "ElementProperty";	// NOI18N
    /** 
     * Property description
     */
    public static final String DESCRIPTION = "Description";	// NOI18N
    
    public LifecycleModuleType() {
        this(1);
    }

    /**
     * The options argument is only forwarded to initialize, which does nothing here. The
     * no-argument constructor passes 1.
     */
    public LifecycleModuleType(int options) {
        super(comparators, runtimeVersion);
        // The table is sized for the eight createProperty calls below. If a property is added or
        // removed, this count must change with it.
        initPropertyTables(8);

        // The first argument is the element name as it appears in the document and the second is
        // the bean property name. The getters and setters use the second, so both must stay paired
        // with the constants above.
        this.createProperty("enabled", ENABLED,
                65842, Boolean.class);
        this.createProperty("name", NAME,
                65842, String.class);
        this.createProperty("class", ELEMENTCLASS,
                65842, String.class);
        this.createProperty("load-order", LOAD_ORDER,
                65842, BigInteger.class);
        this.createProperty("is-failure-fatal", IS_FAILURE_FATAL,
                65842, Boolean.class);
        this.createProperty("class-path", CLASS_PATH,
                65842, String.class);
        // This is the only property with a different flag value (66098 instead of 65842). It
        // matches isMultiple, which reports only ElementProperty as multiple.
        this.createProperty("property", ELEMENTPROPERTY,
                66098, PropertyType.class);
        this.createProperty("description", DESCRIPTION,
                65842, String.class);
        this.initialize(options);
    }

    void initialize(int options) {

    }

    /**
     * Set ENABLED property
     * 
     * @param index  The index in the list
     * @param value  Property value
     */
    public void setEnabled(int index, Boolean value) {
        this.setValue(ENABLED, index, value);
    }

    /**
     * Get ENABLED property
     * 
     * @param index  The index in the list
     * @return property value
     */
    public Boolean getEnabled(int index) {
        return (Boolean)this.getValue(ENABLED, index);
    }

    /**
     * Return the size of the ENABLED property
     * 
     * @return the size
     */
    public int sizeEnabled() {
        return this.size(ENABLED);
    }

    /**
     * Set ENABLED property
     * 
     * @param value  Property value
     */
    public void setEnabled(Boolean[] value) {
        this.setValue(ENABLED, value);
    }

    /**
     * Get ENABLED property
     * 
     * @return property value
     */
    public Boolean[] getEnabled() {
        return (Boolean[])this.getValues(ENABLED);
    }

    /**
     * Add a ENABLED property
     * 
     * @param value  Property value
     * @return the index of the new value
     */
    public int addEnabled(Boolean value) {
        return this.addValue(ENABLED, value);
    }

    /**
     * Remove an instance of the ENABLED property
     * 
     * @param value  Property value
     * @return the index that was removed
     */
    public int removeEnabled(Boolean value) {
        return this.removeValue(ENABLED, value);
    }

    /**
     * Set NAME property
     * 
     * @param index  The index in the list
     * @param value  Property value
     */
    public void setName(int index, String value) {
        this.setValue(NAME, index, value);
    }

    /**
     * Get NAME property
     * 
     * @param index  The index in the list
     * @return property value
     */
    public String getName(int index) {
        return (String)this.getValue(NAME, index);
    }

    /**
     * Return the size of the NAME property
     * 
     * @return the size
     */
    public int sizeName() {
        return this.size(NAME);
    }

    /**
     * Set NAME property
     * 
     * @param value  Property value
     */
    public void setName(String[] value) {
        this.setValue(NAME, value);
    }

    /**
     * Get NAME property
     * 
     * @return property value
     */
    public String[] getName() {
        return (String[])this.getValues(NAME);
    }

    /**
     * Add a NAME property
     * 
     * @param value  Property value
     * @return the index of the new value
     */
    public int addName(String value) {
        return this.addValue(NAME, value);
    }

    /**
     * Remove an instance of the NAME property
     * 
     * @param value  Property value
     * @return the index that was removed
     */
    public int removeName(String value) {
        return this.removeValue(NAME, value);
    }

    /**
     * Set ELEMENTCLASS property
     * 
     * @param index  The index in the list
     * @param value  Property value
     */
    public void setElementClass(int index, String value) {
        this.setValue(ELEMENTCLASS, index, value);
    }

    /**
     * Get ELEMENTCLASS property
     * 
     * @param index  The index in the list
     * @return property value
     */
    public String getElementClass(int index) {
        return (String)this.getValue(ELEMENTCLASS, index);
    }

    /**
     * Return the size of the ELEMENTCLASS property
     * 
     * @return the size
     */
    public int sizeElementClass() {
        return this.size(ELEMENTCLASS);
    }

    /**
     * Set ELEMENTCLASS property
     * 
     * @param value  Property value
     */
    public void setElementClass(String[] value) {
        this.setValue(ELEMENTCLASS, value);
    }

    /**
     * Get ELEMENTCLASS property
     * 
     * @return property value
     */
    public String[] getElementClass() {
        return (String[])this.getValues(ELEMENTCLASS);
    }

    /**
     * Add a ELEMENTCLASS property
     * 
     * @param value  Property value
     * @return the index of the new value
     */
    public int addElementClass(String value) {
        return this.addValue(ELEMENTCLASS, value);
    }

    /**
     * Remove an instance of the ELEMENTCLASS property
     * 
     * @param value  Property value
     * @return the index that was removed
     */
    public int removeElementClass(String value) {
        return this.removeValue(ELEMENTCLASS, value);
    }

    /**
     * Set LOAD_ORDER property
     * 
     * @param index  The index in the list
     * @param value  Property value
     */
    public void setLoadOrder(int index, BigInteger value) {
        this.setValue(LOAD_ORDER, index, value);
    }

    /**
     * Get LOAD_ORDER property
     * 
     * @param index  The index in the list
     * @return property value
     */
    public BigInteger getLoadOrder(int index) {
        return (BigInteger)this.getValue(LOAD_ORDER, index);
    }

    /**
     * Return the size of the LOAD_ORDER property
     * 
     * @return the size
     */
    public int sizeLoadOrder() {
        return this.size(LOAD_ORDER);
    }

    /**
     * Set LOAD_ORDER property
     * 
     * @param value  Property value
     */
    public void setLoadOrder(BigInteger[] value) {
        this.setValue(LOAD_ORDER, value);
    }

    /**
     * Get LOAD_ORDER property
     * 
     * @return property value
     */
    public BigInteger[] getLoadOrder() {
        return (BigInteger[])this.getValues(LOAD_ORDER);
    }

    /**
     * Add a LOAD_ORDER property
     * 
     * @param value  Property value
     * @return the index of the new value
     */
    public int addLoadOrder(BigInteger value) {
        return this.addValue(LOAD_ORDER, value);
    }

    /**
     * Remove an instance of the LOAD_ORDER property
     * 
     * @param value  Property value
     * @return the index that was removed
     */
    public int removeLoadOrder(BigInteger value) {
        return this.removeValue(LOAD_ORDER, value);
    }

    /**
     * Set IS_FAILURE_FATAL property
     * 
     * @param index  The index in the list
     * @param value  Property value
     */
    public void setIsFailureFatal(int index, Boolean value) {
        this.setValue(IS_FAILURE_FATAL, index, value);
    }

    /**
     * Get IS_FAILURE_FATAL property
     * 
     * @param index  The index in the list
     * @return property value
     */
    public Boolean getIsFailureFatal(int index) {
        return (Boolean)this.getValue(IS_FAILURE_FATAL, index);
    }

    /**
     * Return the size of the IS_FAILURE_FATAL property
     * 
     * @return the size
     */
    public int sizeIsFailureFatal() {
        return this.size(IS_FAILURE_FATAL);
    }

    /**
     * Set IS_FAILURE_FATAL property
     * 
     * @param value  Property value
     */
    public void setIsFailureFatal(Boolean[] value) {
        this.setValue(IS_FAILURE_FATAL, value);
    }

    /**
     * Get IS_FAILURE_FATAL property
     * 
     * @return property value
     */
    public Boolean[] getIsFailureFatal() {
        return (Boolean[])this.getValues(IS_FAILURE_FATAL);
    }

    /**
     * Add a IS_FAILURE_FATAL property
     * 
     * @param value  Property value
     * @return the index of the new value
     */
    public int addIsFailureFatal(Boolean value) {
        return this.addValue(IS_FAILURE_FATAL, value);
    }

    /**
     * Remove an instance of the IS_FAILURE_FATAL property
     * 
     * @param value  Property value
     * @return the index that was removed
     */
    public int removeIsFailureFatal(Boolean value) {
        return this.removeValue(IS_FAILURE_FATAL, value);
    }

    /**
     * Set CLASS_PATH property
     * 
     * @param index  The index in the list
     * @param value  Property value
     */
    public void setClassPath(int index, String value) {
        this.setValue(CLASS_PATH, index, value);
    }

    /**
     * Get CLASS_PATH property
     * 
     * @param index  The index in the list
     * @return property value
     */
    public String getClassPath(int index) {
        return (String)this.getValue(CLASS_PATH, index);
    }

    /**
     * Return the size of the CLASS_PATH property
     * 
     * @return the size
     */
    public int sizeClassPath() {
        return this.size(CLASS_PATH);
    }

    /**
     * Set CLASS_PATH property
     * 
     * @param value  Property value
     */
    public void setClassPath(String[] value) {
        this.setValue(CLASS_PATH, value);
    }

    /**
     * Get CLASS_PATH property
     * 
     * @return property value
     */
    public String[] getClassPath() {
        return (String[])this.getValues(CLASS_PATH);
    }

    /**
     * Add a CLASS_PATH property
     * 
     * @param value  Property value
     * @return the index of the new value
     */
    public int addClassPath(String value) {
        return this.addValue(CLASS_PATH, value);
    }

    /**
     * Remove an instance of the CLASS_PATH property
     * 
     * @param value  Property value
     * @return the index that was removed
     */
    public int removeClassPath(String value) {
        return this.removeValue(CLASS_PATH, value);
    }

    /**
     * Set ELEMENTPROPERTY property
     * 
     * @param index  The index in the list
     * @param value  Property value
     */
    public void setElementProperty(int index, PropertyType value) {
        this.setValue(ELEMENTPROPERTY, index, value);
    }

    /**
     * Get ELEMENTPROPERTY property
     * 
     * @param index  The index in the list
     * @return property value
     */
    public PropertyType getElementProperty(int index) {
        return (PropertyType)this.getValue(ELEMENTPROPERTY, index);
    }

    /**
     * Return the size of the ELEMENTPROPERTY property
     * 
     * @return the size
     */
    public int sizeElementProperty() {
        return this.size(ELEMENTPROPERTY);
    }

    /**
     * Set ELEMENTPROPERTY property
     * 
     * @param value  Property value
     */
    public void setElementProperty(PropertyType[] value) {
        this.setValue(ELEMENTPROPERTY, value);
    }

    /**
     * Get ELEMENTPROPERTY property
     * 
     * @return property value
     */
    public PropertyType[] getElementProperty() {
        return (PropertyType[])this.getValues(ELEMENTPROPERTY);
    }

    /**
     * Add a ELEMENTPROPERTY property
     * 
     * @param value  Property value
     * @return the index of the new value
     */
    public int addElementProperty(PropertyType value) {
        return this.addValue(ELEMENTPROPERTY, value);
    }

    /**
     * Remove an instance of the ELEMENTPROPERTY property
     * 
     * @param value  Property value
     * @return the index that was removed
     */
    public int removeElementProperty(PropertyType value) {
        return this.removeValue(ELEMENTPROPERTY, value);
    }

    /**
     * Set DESCRIPTION property
     * 
     * @param index  The index in the list
     * @param value  Property value
     */
    public void setDescription(int index, String value) {
        this.setValue(DESCRIPTION, index, value);
    }

    /**
     * Get DESCRIPTION property
     * 
     * @param index  The index in the list
     * @return property value
     */
    public String getDescription(int index) {
        return (String)this.getValue(DESCRIPTION, index);
    }

    /**
     * Return the size of the DESCRIPTION property
     * 
     * @return the size
     */
    public int sizeDescription() {
        return this.size(DESCRIPTION);
    }

    /**
     * Set DESCRIPTION property
     * 
     * @param value  Property value
     */
    public void setDescription(String[] value) {
        this.setValue(DESCRIPTION, value);
    }

    /**
     * Get DESCRIPTION property
     * 
     * @return property value
     */
    public String[] getDescription() {
        return (String[])this.getValues(DESCRIPTION);
    }

    /**
     * Add a DESCRIPTION property
     * 
     * @param value  Property value
     * @return the index of the new value
     */
    public int addDescription(String value) {
        return this.addValue(DESCRIPTION, value);
    }

    /**
     * Remove an instance of the DESCRIPTION property
     * 
     * @param value  Property value
     * @return the index that was removed
     */
    public int removeDescription(String value) {
        return this.removeValue(DESCRIPTION, value);
    }

    //
    // Return a new PropertyType bean.
    //
    public PropertyType newPropertyType() {
        return new PropertyType();
    }

    /**
     * Adds a comparator for memory model interface
     * 
     * @param c A BeanComparator
     */
    public static void addComparator(BeanComparator c) {
        comparators.add(c);
    }

    /**
     * Removes a comparator for memory model interface
     * 
     * @param c A BeanComparator
     */
    public static void removeComparator(BeanComparator c) {
        comparators.remove(c);
    }

    /**
     * Get the default value of a property
     * 
     * @param name the property name
     * @return property value, null if property not found
     */
    public Object getDefaultValue(String name) {
        // The name is matched in both element form and bean form, e.g. "is-failure-fatal" or
        // "IsFailureFatal". Any name not listed, including loadOrder and name, yields null.
        Object o = null;
        // A null name throws on equals, and the catch turns that into null instead of an
        // exception.
        try {
    
            // Enabled and IsFailureFatal both default to TRUE. The fresh Boolean built from "true"
            // equals Boolean.TRUE but is a new object, so callers must compare with equals, not
            // ==.
            if (name.equals("enabled") || name.equals("Enabled")) {
                Boolean defaultValue = new Boolean("true");
                return defaultValue;
            }
            else if (name.equals("is-failure-fatal") || name.equals("IsFailureFatal")) {
                Boolean defaultValue = new Boolean("true");
                return defaultValue;
            }
            else if (name.equals("class-path") || name.equals("ClassPath")) {
                o = null;
                return o;
            }
            else {
                o = null;
                return o;
            }
        }
        catch (Throwable e) {
            return null;
        }
    }

    /**
     * Return TRUE if a property can have multiple values. FALSE
     * otherwise. If the property name is not found FALSE is also
     * returned.
     * 
     * @param name the property name
     * @return TRUE if a property can have multiple values. FALSE
     *		otherwise. If the property name is not found FALSE is also
     *		returned.
     */
    public boolean isMultiple(String name) {
    
        // Only the bean form "ElementProperty" or the camel form "elementProperty" match. The
        // element name "property" returns false.
        if (name.equals("elementProperty") || name.equals("ElementProperty"))
            return true;
        return false;
    }

    /**
     * Return any documentation that has been assigned to a property
     * 
     * @param name the property name
     * @return The documentation String, null if the name is not found
     */
    public String getDocumentation(String name) {
        // Here the class property is matched as "elementClass" or "ElementClass", not by its
        // element name "class". Enabled, IsFailureFatal, ElementProperty and Description have no
        // documentation and return null.
        if (name.equals("name") || name.equals("Name"))
            return "/server/lifecycle-module/name";
        else if (name.equals("elementClass") || name.equals("ElementClass"))
            return "/server/lifecycle-module/elementClass";
        else if (name.equals("load-order") || name.equals("LoadOrder"))
            return "/server/lifecycle-module/load-order";
        else if (name.equals("class-path") || name.equals("ClassPath"))
            return "/server/lifecycle-module/class-path";
        else
            return null;
    }

    /**
     * Perform validate on this bean
     */
    public void validate() throws ValidateException {
        // Checks stop at the first failure, so one exception reports only one bad value. Null
        // entries are skipped in every loop, so a missing value never fails validation.
        boolean restrictionFailure = false;
        for (int _index = 0, _len = sizeName(); _index < _len; ++_index) {
            String strVal = getName(_index);
            if (strVal != null) {
                // A name must be one or more non-whitespace characters. An empty string or "my
                // module" fails.
                restrictionFailure = !strVal.matches("\\S+");
                if (restrictionFailure) {
                    throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "name", this);
                }
            }
        }
        for (int _index = 0, _len = sizeElementClass(); _index < _len; ++_index) {
            String strVal = getElementClass(_index);
            if (strVal != null) {
                // The value needs at least two dot-separated segments, and no segment may be empty
                // or contain whitespace, '.' or '/'. For example, "com.x.Start" passes, while
                // "Start", "com..x" and "com/x.Start" fail.
                restrictionFailure = !strVal.matches("[^\\s\\./]+(\\.[^\\s\\./]+)+");
                if (restrictionFailure) {
                    throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "elementClass", this);
                }
                // The first pattern already excludes whitespace and empty strings, so this check
                // cannot fail once that one passes. The two checks give the same exception.
                restrictionFailure = !strVal.matches("\\S+");
                if (restrictionFailure) {
                    throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "elementClass", this);
                }
            }
        }
        for (int _index = 0, _len = sizeLoadOrder(); _index < _len; ++_index) {
            BigInteger strVal = getLoadOrder(_index);
            if (strVal != null) {
                // The range is 0 to 2147483647 inclusive, which is the int range from zero to its
                // maximum. For example, -1 fails on the lower bound and 2147483648 fails on the
                // upper bound.
                restrictionFailure = strVal.compareTo(new BigInteger("0")) < 0;
                if (restrictionFailure) {
                    throw new ValidateException("element minInclusive (0)", ValidateException.FailureType.DATA_RESTRICTION, "loadOrder", this);
                }
                restrictionFailure = strVal.compareTo(new BigInteger("2147483647")) > 0;
                if (restrictionFailure) {
                    throw new ValidateException("element maxInclusive (2147483647)", ValidateException.FailureType.DATA_RESTRICTION, "loadOrder", this);
                }
            }
        }
        // Each nested property bean validates itself, so its ValidateException propagates out of
        // this method.
        for (int _index = 0, _len = sizeElementProperty(); _index < _len; ++_index) {
            PropertyType element = getElementProperty(_index);
            if (element != null) {
                element.validate();
            }
        }
    }

    /**
     * Prints each property as "Name[count]" followed by one line per entry. String and Boolean
     * values are trimmed, and a null entry is shown as "<null>".
     */
    public void dump(StringBuffer str, String indent){
        BaseBean n;
        str.append(indent);
        str.append("Enabled["+this.sizeEnabled()+"]");	// NOI18N
        for(int i=0; i<this.sizeEnabled(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<"+((this.getEnabled(i)==null)?"null":this.getEnabled(i).toString().trim())+">\n");	// NOI18N
            this.dumpAttributes(LifecycleModuleType.ENABLED, i, str, indent);
        }
    
        str.append(indent);
        str.append("Name["+this.sizeName()+"]");	// NOI18N
        for(int i=0; i<this.sizeName(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<"+((this.getName(i)==null)?"null":this.getName(i).toString().trim())+">\n");	// NOI18N
            this.dumpAttributes(LifecycleModuleType.NAME, i, str, indent);
        }
    
        str.append(indent);
        str.append("ElementClass["+this.sizeElementClass()+"]");	// NOI18N
        for(int i=0; i<this.sizeElementClass(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<"+((this.getElementClass(i)==null)?"null":this.getElementClass(i).toString().trim())+">\n");	// NOI18N
            this.dumpAttributes(LifecycleModuleType.ELEMENTCLASS, i, str, indent);
        }
    
        str.append(indent);
        str.append("LoadOrder["+this.sizeLoadOrder()+"]");	// NOI18N
        for(int i=0; i<this.sizeLoadOrder(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<"+((this.getLoadOrder(i)==null)?"null":this.getLoadOrder(i).toString().trim())+">\n");	// NOI18N
            this.dumpAttributes(LifecycleModuleType.LOAD_ORDER, i, str, indent);
        }
    
        str.append(indent);
        str.append("IsFailureFatal["+this.sizeIsFailureFatal()+"]");	// NOI18N
        for(int i=0; i<this.sizeIsFailureFatal(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<"+((this.getIsFailureFatal(i)==null)?"null":this.getIsFailureFatal(i).toString().trim())+">\n");	// NOI18N
            this.dumpAttributes(LifecycleModuleType.IS_FAILURE_FATAL, i, str, indent);
        }
    
        str.append(indent);
        str.append("ClassPath["+this.sizeClassPath()+"]");	// NOI18N
        for(int i=0; i<this.sizeClassPath(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<"+((this.getClassPath(i)==null)?"null":this.getClassPath(i).toString().trim())+">\n");	// NOI18N
            this.dumpAttributes(LifecycleModuleType.CLASS_PATH, i, str, indent);
        }
    
        str.append(indent);
        str.append("ElementProperty["+this.sizeElementProperty()+"]");	// NOI18N
        for(int i=0; i<this.sizeElementProperty(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            // Nested beans dump themselves one tab deeper. A null entry prints "null" without a
            // trailing newline.
            n = (BaseBean) this.getElementProperty(i);
            if (n != null) 
                n.dump(str, indent + "\t");	// NOI18N
            else
                str.append(indent+"\tnull");
            this.dumpAttributes(LifecycleModuleType.ELEMENTPROPERTY, i, str, indent);
        }
    
        str.append(indent);
        str.append("Description["+this.sizeDescription()+"]");	// NOI18N
        for(int i=0; i<this.sizeDescription(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<"+((this.getDescription(i)==null)?"null":this.getDescription(i).toString().trim())+">\n");	// NOI18N
            this.dumpAttributes(LifecycleModuleType.DESCRIPTION, i, str, indent);
        }
    
    }
    public String dumpBeanNode(){
        StringBuffer str = new StringBuffer();
        str.append("LifecycleModuleType\n");	// NOI18N
        // The indent starts with a newline, so every property heading begins on a new line under
        // the class name.
        this.dump(str, "\n  ");	// NOI18N
        return str.toString();
    }
}
