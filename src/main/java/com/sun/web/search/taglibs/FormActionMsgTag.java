package com.sun.web.search.taglibs;

import com.sun.web.search.taglibs.util.BodyTagSupportEx;
import com.sun.web.search.taglibs.util.Constants;
import com.sun.web.search.taglibs.util.LocalStrings;

import java.io.IOException;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * This tag checks the status of the form after its submission.
 * If the <code>elem</code> attribute is set, and if it is 
 * invalid, this tag evaluates its body and display the message 
 * set by the <code>MessageTag</code> of this element.
 * Otherwise it is a no-op.
 * <p>
 * <code>FormActionMsgTag</code> is a block tag that can exist in the body
 * of a <code>MessageTag</code>. The body content is shown only when associated
 * element is invalid and only when the form composed of the elements
 * has been submitted. This can be used to show error strings to the user.
 * <p>
 * In some cases, such as when checking the required elements, the 
 * <code>elem</code> can be left as <code>null</code> so that the
 * JSP developer can handle the error logic.
 *
 * <blockquote><pre>
 * &lt;s1:Form name="frm" action="results.jsp"&gt;
 * &lt;s1:Message name="Name" elem="name" required="true"&gt;Name_
 * &lt;s1:FormActionMessage elem="name"&gt;
 * &lt;b&gt;Enter a name&lt;/b&gt;
 * &lt;/s1:FormActionMessage&gt;
 * &lt;s1:Message name="Organization" elem="org" minlength=3&gt;Organization_
 * &lt;s1:FormActionMessage elem="org"&gt;
 * &lt;b&gt;Invalid organization name&lt;/b&gt;
 * &lt;/s1:FormActionMessage&gt;
 * &lt;s1:FormSubmission&gt;
 * </pre></blockquote>
 */
public class FormActionMsgTag extends BodyTagSupportEx {

    // localized strings
    static LocalStrings ls = LocalStrings.getSearchLogger();

    /* Internal values */
    private Constants defValues = Constants.getInstance();

    /* Internal elem variables */
    private String formId;
    private String elem;
    private String success;

    /**
     * Resolves the form name if it has not been set
     */
    private void init() {

        /*
        * Form name is not set: take it from the enclosing FormTag,
        * otherwise fall back to the default in Constants.
        */
        if (formId == null) {
            // The form name comes from the enclosing FormTag, then from the configured default.
            FormTag parentForm = (FormTag)findAncestorWithClass(this,
                            com.sun.web.search.taglibs.FormTag.class);

            if (parentForm != null)
                formId = parentForm.getName();
                
            if (formId == null)
                    formId = defValues.getDefValue(
                                                "com.sun.web.search.taglibs.formName");
        }
    }

    /**
     * Method used to custom start the Tag. The method checks MessageTag
     * of the specified element and retrieves the message attribute from it.
     * When the element is invalid, the body is evaluated(and further processed
     * by doAfterBody()); else the body is skipped.
     * @return the indicator for both evaluation of body and end of tag.
     * @throws JspException if there is problem with evaluation
     */
    public int doStartTag() throws JspException {

        /* the elem must be set */
        if (elem == null) {
            // Without an element there is nothing to check, so the body is never shown.
            return SKIP_BODY;
        }

        // The form name must be resolved first, because every attribute key below includes it.
        init();
        // The submitted flag is an attribute named by the form name and may be found in any scope.
        Boolean bFormSubmitted = (Boolean)pageContext.findAttribute(formId);

        /* go no further if form isn't submitted */
        if (bFormSubmitted == null || !bFormSubmitted.booleanValue()) {
            return SKIP_BODY;
        }

        /* check if form is invalid */
        Boolean bFormSuccess = (Boolean)pageContext.findAttribute("com.sun.web.search.taglibs.success_" + formId);
        
        /* form is OK */
        if (bFormSuccess.booleanValue()) {
            // Once the form is submitted, its success flag is expected to be present too.
            return SKIP_BODY;
        }
        
        /* check if element is invalid */
        Map elems = (Map)pageContext.getAttribute(
                                                 "com.sun.web.search.taglibs.elems_" + formId);
        // The element map is read from page scope only. The key is form_elem_msg, e.g.
        // "frm_name_msg"; a non-empty value marks the element invalid.
        String isInvalid = (String)elems.get(
                            formId + "_" + elem + "_" + "msg");
           
        // if element is valid, we can go no further
        if(isInvalid == null || isInvalid.equalsIgnoreCase("")) {
            return SKIP_BODY;
        }
        
        // EVAL_BODY_AGAIN has the same value as EVAL_BODY_BUFFERED, so the body is buffered into a
        // BodyContent for doAfterBody.
        return EVAL_BODY_AGAIN;
    }

    /**
     * Method that is called in case the <code>doStartTag</code> returns
     * EVAL_BODY_AGAIN. This presence of this output in the <code>BodyContent</code>
     * object is an indicator of the element is invalid, and the message
     * if any, needs to be displayed.
     * @throws JspException if there was a problem
     * @throws JspTagException if there was a problem
     */
    public int doAfterBody() throws JspException {

        BodyContent bodyContent = getBodyContent();
        
        try {
            // The buffered body is copied once to the enclosing writer and then cleared.
            JspWriter writer = bodyContent.getEnclosingWriter();
            writer.println(bodyContent.getString());
            bodyContent.clearBody();
        } catch (IOException ex) {
            throw new JspTagException(ls.getStr("search.taglibs.IOError"));
        }
        
        // Stops after one evaluation, so the message appears only once.
        return SKIP_BODY;
    }

    /**
     * Method used to assign the form name to this tag
     * @param formId value to be assigned to form name
     */
    public void setFormId(String formId) {
        this.formId = formId;
    }

    /**
     * Method used to assign the element to this tag
     * @param elem value to be assigned to element
     */
    public void setElem(String elem) {
        this.elem = elem;
    }

}
