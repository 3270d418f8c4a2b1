package com.sun.web.search.taglibs;

import com.sun.web.search.taglibs.util.TagSupportEx;

import java.util.Map;

/**
 * Base of the search tags that read the values of the page's search form.
 */
public abstract class SearchTagBase extends TagSupportEx {

    /**
     * The values of the enclosing FormTag, or of the last one on the page before this tag:
     * element name to String[] values, and Constants.NAME_COLLECTION to the name of the
     * collection element. Null when there is no form.
     */
    protected Map formValues;

    /**
     * Sets formValues from the form.
     */
    protected void initForm() {
        // The enclosing form wins; outside any form, the page attribute gives the last form
        // started before this tag.
        FormTag form = (FormTag)findAncestorWithClass(this, FormTag.class);
        if (form != null) {
            formValues = form.getFormValues();
        } else {
            formValues = (Map)pageContext.getAttribute(FormTag.VALUES);
        }
    }

    protected boolean hasForm() {
        return formValues != null;
    }

    protected void clearProperties() {
        formValues = null;
        super.clearProperties();
    }
}
