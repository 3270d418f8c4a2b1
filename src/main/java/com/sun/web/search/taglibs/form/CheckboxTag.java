package com.sun.web.search.taglibs.form;

import com.sun.web.search.taglibs.util.Util;

/**
 * An HTML check box. Its own value is set with setDefault; it is checked when that value is
 * among the element's current values.
 */
public class CheckboxTag extends TagSupportExForm {

    // the value the check box sends
    private String defaultValue;

    public void setDefault(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * @return the HTML input element
     */
    public String getCheckbox() {
        boolean checked = false;
        // A null value array or null entries leave the box unchecked; the match is exact and
        // case-sensitive.
        for (int i = 0; value != null && i < value.length; i++) {
            if (value[i] != null && value[i].equals(defaultValue)) {
                checked = true;
            }
        }
        return "<input type=\"checkbox\" name=\"" + Util.escapeHTML(name) + "\" value=\"" +
            Util.escapeHTML(defaultValue) + "\"" + (checked ? " checked" : "") + ">";
    }
}
