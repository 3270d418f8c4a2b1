package com.sun.webserver.config;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Vector;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanProp;
import org.netbeans.modules.schema2beans.BindingWrapper;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.Version;
import org.w3c.dom.Node;

/**
 * Base for the config beans. A property that was never set reads as its default. Setting a
 * property to its default drops the stored value instead of writing it. Subclasses supply defaults
 * and multiplicity by overriding getDefaultValue and isMultiple.
 */
public abstract class ConfigBean extends BaseBean implements Serializable {

    /** 
     * Creates the bean on top of the schema2beans base object.
     * @param v array that will hold the list of bean properties
     * @param runtimeVersion version of runtime
     */
    public ConfigBean(Vector v, Version runtimeVersion) {
	super(v, runtimeVersion);
    }
    
    /** Return a reference to the instance of the DOM tree.
     * @return the instance of the DOM tree
     */
    public Node _getDocumentObj() {
	Node n = BindingWrapper.getNode(this);
	return n;
    }
    
    // Shared XPath instances.
    static final XPathFactory  xpathFactory = XPathFactory.newInstance();
    /**
     * One XPath instance, built once, is shared by all beans.
     */
    static final XPath         xpath = xpathFactory.newXPath();
    
    /**
     * A malformed expression yields false instead of an exception, so a false result cannot tell a
     * failed test from a bad expression.
     */
    public boolean xpathEvaluateBoolean(String xpathExpression, 
                 Object xpathContextNode) {
	try {
	    Boolean b = 
	      (Boolean) xpath.evaluate(xpathExpression, xpathContextNode, 
				       XPathConstants.BOOLEAN);
	    if (b.booleanValue() == true)
		return true;
	} catch (XPathExpressionException xpee) {
	}
	return false;
    }
    
    /**
     * Returns null when the expression cannot be evaluated.
     */
    public Object xpathEvaluate(String xpathExpression, 
				Object xpathContextNode) {

        Object value = null;
        try {
	    value = xpath.evaluate(xpathExpression, xpathContextNode);
	} catch (XPathExpressionException xpee) {
	}
        return value;
    }
    
    /**
     * return the build platform string used by XPath expressions.
     */
    public String getBuildPlatform() {
	// A backslash separator means Windows; every other platform reports "UNIX".
	if (File.separatorChar == '\\')
	    return "WINNT";
	return "UNIX";
    }
    
    /**
     * Returns the property within a ConfigBean for a scalar value
     * @param propName name of property
     * @return value of property or default value
     */
    public Object getValue(String propName) {
	Object o = super.getValue(propName);
	// An absent value falls back to the subclass default, which may itself be null.
	if (o == null)
	    o = getDefaultValue(propName);
	return o;
    }

    /**
     * Returns the property within a ConfigBean for an indexed scalar value
     * @param propName name of property
     * @param index into array of properties
     * @return value of property or default value
     */
    public Object getValue(String propName, int index) {
	Object o = super.getValue(propName, index);
	// Multi-valued properties have no per-entry default, so a missing entry stays null.
	if (o ==null && !isMultiple(propName))
	    o = getDefaultValue(propName);
	return o;
    }

    /**
     * Returns the indexed property within a ConfigBean as objects
     * @param propName name of property
     */
    public Object[] getValues(String propName) {
	Object[] o = super.getValues(propName);
	// A single-valued property with no stored entries reads as a one-element array of the
	// property's class holding the default. Any exception while building it is dropped, and o is
	// returned as it stands at that point.
	if ((o == null || o.length==0) && !isMultiple(propName)) {
	    try {
		o = (Object[]) Array.newInstance(
		    beanProp(propName).getPropClass(), 1);
		o[0] = getDefaultValue(propName);
	    } catch (Throwable t) {
	    }
	}
	return o;
    }

    /**
     * Sets the property within a ConfigBean as a scalar value
     * @param propName name of property
     * @param value of property to set
     */
    public void setValue(String propName, Object value) {
	// Setting the default clears a stored non-default value, so the property reads back through
	// getValue's fallback. A stored value already equal to the default is left in place.
	if (value != null && value.equals(getDefaultValue(propName))) {
	    // If value == default, and the current value is null
	    // then don't set it.  If the current value != default value
	    // then remove it.
	    if (super.getValue(propName) == null)
		return;
	    if (!super.getValue(propName).equals(value)) {
		super.removeValue(propName, 0);
	    }
	} else {
	    super.setValue(propName, value);
	}
    }

    /**
     * Sets the property within a ConfigBean as an indexed scalar value
     * @param propName name of property
     * @param index into array of property
     * @param value of property to set
     */
    public void setValue(String propName, int index, Object value) {
	// Same rule as the scalar form, applied only to single-valued properties. The value checked
	// and removed is always entry 0, whatever index is given.
	if (value != null && value.equals(getDefaultValue(propName)) &&
		    !isMultiple(propName)) {
	    // If value == default, and the current value is null
	    // then don't set it.  If the current value != default value
	    // then remove it.
	    if (super.getValue(propName) == null)
		return;
	    if (!super.getValue(propName).equals(value)) {
		super.removeValue(propName, 0);
	    }
	} else {
	    super.setValue(propName, index, value);
	}
    }

    /**
     * Returns if the ConfigBean's indexed property supports sets and gets
     * of multiple entries, or just one.
     * @param propName name of property
     * @return true if property is multiple, otherwise false
     */ 
    public boolean isMultiple(String propName) {
	return false;
    }
    
    /**
     * Returns the default value of the property
     * @param propName name of property
     * @return default value of property or null
     */
    public Object getDefaultValue(String propName) {
	return null;
    }
    
    /** 
     * Obtains the documentation for the 
     * corresponding property referenced through the fully qualified
     * property name.
     * @param propName property name
     * @return The documentation for the property, or null if there is no
     * documentation provided.
     */
    public String getDocumentation(String propName) {
	return null;
    }

    /** 
     * Handles the case where there is an indexed element which is meant to
     * be a sub-element but it's a singleton: entries after the first one
     * are removed, as is any entry equal to the default value.
     */
    public void removeDefaultSubElement(String propName) {
	// Only single-valued bean properties with a non-null default are pruned.
	BeanProp prop = beanProp(propName);
	if (prop.isBean() && !isMultiple(propName)) {
	    ConfigBean o = (ConfigBean) getDefaultValue(propName);
	    if (o == null)
		return;
	    
	    int n = size(propName);
	    // Walks from the last entry down so a removal does not shift entries still to be visited.
	    for (int i=n-1; i>=0; i--) {
		// Remove every non-array entry after the first one, and
		// any entry that equals the default (or is empty).
		if ((!Common.isArray(prop.type) && i > 0) ||
			compareConfigBeans((ConfigBean) super.getValue(propName, i), o)) {
		    removeValue(propName, i);
		}
	    }
	}
    }

    /**
     * A null first bean never matches. Two beans with nothing set count as equal without
     * consulting isEqualTo.
     */
    public boolean compareConfigBeans(ConfigBean v1, ConfigBean v2) {
	if (v1 != null) {
	    // Two beans without any settings are treated as equal.
	    if (isEmpty(v1) && isEmpty(v2))
		return true;
	    
	    return v1.isEqualTo(v2);
	}
	return false;
    }

    /**
     * Empty means no indexed property has entries and no scalar property holds a value.
     */
    public static boolean isEmpty(ConfigBean n) {
	BeanProp[] p = n.beanProps();
	for (BeanProp bp : p) {
	    if (bp.isIndexed()) {
		int size = bp.size();
		if (size > 0)
		    return false;
	    } else {
		Object o = bp.getValue(0);
		if (o != null)
		    return false;
	    }
	}
	return true;
    }
}
