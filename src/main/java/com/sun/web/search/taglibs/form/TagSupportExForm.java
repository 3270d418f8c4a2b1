package com.sun.web.search.taglibs.form;

import com.sun.web.search.taglibs.FormTag;
import com.sun.web.search.taglibs.util.Constants;
import com.sun.web.search.taglibs.util.TagSupportExBean;

import java.util.Collection;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * Base of the form element tags. An element has a name, a CSS class and a value; the value
 * comes from the bean of the enclosing form when the form names one (property of the element's
 * name), else from the request parameter of the element's name, and is recorded in the form's
 * values.
 */
public abstract class TagSupportExForm extends TagSupportExBean {

    // the name of the HTML element
    protected String name;
    // the current value(s) of the element, null when it has none
    protected String[] value;
    // the CSS class of the HTML element
    protected String cssClass = Constants.getInstance().getDefValue(Constants.CSSCLASS);
    // the enclosing form
    protected FormTag form;
    // whether the element takes several values
    private boolean multivalue;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String[] value) {
        this.value = value;
    }

    public void setMultivalue(boolean multivalue) {
        this.multivalue = multivalue;
    }

    /**
     * Finds the form tag enclosing the given tag.
     * @return true if there is one
     */
    protected boolean findFormTag(Tag tag) {
        form = (FormTag)findAncestorWithClass(tag, FormTag.class);
        return form != null;
    }

    /**
     * Takes the source bean of the enclosing form unless this element names its own.
     */
    protected void getFormSource() {
        // An element's own source bean wins; without an enclosing form there is none to take.
        if (sourceId == null && form != null) {
            sourceId = form.getSource();
        }
    }

    /**
     * Reads the value of the element: from the property of the source bean (property, or the
     * element name when null) in the given scope (all scopes when null) if there is a source
     * bean, else from the request; only the first value unless the element is multivalued.
     */
    protected void getValueBySource(String scope, String property) throws JspException {
        Object v;
        if (sourceId != null) {
            // The property defaults to the element name.
            v = getBeanValue(scope, property != null ? property : name, null);
        } else {
            ServletRequest request = pageContext.getRequest();
            // Null when the request has no parameter of this name.
            v = request.getParameterValues(name);
        }
        if (v == null) {
            value = null;
        } else if (v instanceof String[]) {
            value = (String[])v;
        } else if (v instanceof Collection) {
            // Each collection element becomes text: a List of 1 and 2 gives {"1", "2"}, and a null
            // element gives "null".
            Object[] all = ((Collection)v).toArray();
            value = new String[all.length];
            for (int i = 0; i < all.length; i++) {
                value[i] = String.valueOf(all[i]);
            }
        } else {
            value = new String[] {String.valueOf(v)};
        }
        // A single-valued element keeps only the first value: {"a", "b"} becomes {"a"}.
        if (value != null && !multivalue && value.length > 1) {
            value = new String[] {value[0]};
        }
        // A null value is not recorded, so the form keeps any request parameter it copied for this
        // name.
        if (form != null && form.getFormValues() != null && value != null) {
            form.getFormValues().put(name, value);
        }
    }

    /**
     * Whether the request is a submission of the enclosing form.
     */
    protected boolean isFormSubmitted() {
        return form != null && form.isSubmitted();
    }

    protected void clearServiceState() {
        form = null;
        super.clearServiceState();
    }

    protected void clearProperties() {
        name = null;
        value = null;
        multivalue = false;
        // Also resets a source bean id taken from the form in getFormSource.
        sourceId = null;
        super.clearProperties();
    }
}
