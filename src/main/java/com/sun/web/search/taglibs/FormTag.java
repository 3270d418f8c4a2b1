package com.sun.web.search.taglibs;

import com.sun.web.search.taglibs.util.Constants;
import com.sun.web.search.taglibs.util.TagSupportExBean;
import com.sun.web.search.taglibs.util.Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Tag for an HTML form holding search elements.
 * <p>
 * The form carries a hidden field of its own name, so that a request holding that parameter
 * is a submission of the form. While the page runs, the page attribute of the form name holds
 * Boolean.TRUE once the form has been submitted, and the form's values (see getFormValues) are
 * kept under the page attribute VALUES for tags that follow the form.
 * The source attribute names a bean whose properties give the element values in place of the
 * request parameters.
 *
 * <blockquote><pre>
 * &lt;s1:Form name="frm" action="results.jsp"&gt;
 * ...
 * &lt;/s1:Form&gt;
 * </pre></blockquote>
 */
public class FormTag extends TagSupportExBean {

    /** Page attribute holding the values of the last form of the page. */
    public static final String VALUES = Constants.PACKAGE_ROOT + "formValues";

    private Constants defValues = Constants.getInstance();
    // the form name
    private String name;
    // the page the form is sent to
    private String action;
    // the HTTP method, get by default
    private String method;
    // the values of the form elements
    private Map values;
    // whether the request is a submission of this form
    private boolean submitted;

    public int doStartTag() throws JspException {
        if (name == null) {
            name = defValues.getDefValue(Constants.NAME_FORM);
        }
        ServletRequest request = pageContext.getRequest();
        // Only the presence of the hidden field counts; its value is ignored.
        submitted = request.getParameter(name) != null;

        // start from the request parameters; the elements put their own values
        values = new LinkedHashMap(request.getParameterMap());
        // The values start as a copy of the request parameters, since getParameterMap is
        // read-only; the form's own hidden field is not an element value.
        values.remove(name);
        // Overrides any request parameter of the same name.
        values.put(Constants.NAME_COLLECTION,
                   defValues.getDefValue(Constants.NAME_COLLECTION));

        // Set even when false, so tags that follow always find a Boolean under the form name.
        pageContext.setAttribute(name, Boolean.valueOf(submitted));
        // no element of this form is checked, so a submission is a success
        pageContext.setAttribute(Constants.FA_SUCCESS + name, Boolean.TRUE);
        pageContext.setAttribute(Constants.FA_ELEMS + name, new HashMap());
        // Each form replaces this, so tags outside any form see the last form started on the page.
        pageContext.setAttribute(VALUES, values);

        StringBuffer sb = new StringBuffer();
        sb.append("<form name=\"" + Util.escapeHTML(name) + "\"");
        if (action != null) {
            sb.append(" action=\"" + Util.escapeHTML(action) + "\"");
        }
        // The method defaults to get when none is given.
        sb.append(" method=\"" + (method == null ? "get" : Util.escapeHTML(method)) + "\">");
        sb.append("<input type=\"hidden\" name=\"" + Util.escapeHTML(name) +
                  "\" value=\"true\">");
        try {
            pageContext.getOut().println(sb.toString());
        } catch (IOException ioe) {
            throw new JspTagException(ioe.getMessage());
        }
        // The body is written straight out between the opening and closing form tags.
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        try {
            JspWriter out = pageContext.getOut();
            out.println("</form>");
        } catch (IOException ioe) {
            throw new JspTagException(ioe.getMessage());
        }
        return super.doEndTag();
    }

    /**
     * The form values: element name to String[] values, and Constants.NAME_COLLECTION to the
     * name of the collection element.
     */
    public Map getFormValues() {
        return values;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    /**
     * The id of the bean giving the element values, or null.
     */
    public String getSource() {
        return sourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * Per-request state; the tag attributes are reset in clearProperties.
     */
    protected void clearServiceState() {
        values = null;
        submitted = false;
        super.clearServiceState();
    }

    protected void clearProperties() {
        name = null;
        action = null;
        method = null;
        // Also resets a source bean id set through the superclass.
        sourceId = null;
        super.clearProperties();
    }
}
