package com.sun.web.search.taglibs.form;

import com.sun.web.search.taglibs.util.Util;

import java.util.Iterator;
import java.util.Map;

/**
 * An HTML select box. The options are selected by the element's current values, or, when it
 * has none, by the comma separated defaults.
 */
public class SelectTag extends TagSupportExForm {

    // the number of visible rows, 0 for the browser's choice
    private int size;
    // the options selected when there is no value
    private String defaults;
    // option value to option label, in display order
    private Map options;

    public void setSize(int size) {
        this.size = size;
    }

    public void setDefault(String defaults) {
        this.defaults = defaults;
    }

    public void setOptions(Map options) {
        this.options = options;
    }

    /**
     * @return the HTML select element
     */
    public String getSelectBox() {
        String[] selected = value;
        // The defaults apply only when there is no value at all; an empty array selects nothing.
        if (selected == null && defaults != null) {
            // For "a, b", each entry is trimmed when compared, so " b" selects the option "b".
            selected = Util.splitArray(defaults, ",");
        }
        StringBuffer sb = new StringBuffer();
        sb.append("<select name=\"" + Util.escapeHTML(name) + "\"");
        if (size > 0) {
            sb.append(" size=\"" + size + "\"");
        }
        sb.append(" class=\"" + cssClass + "\">");
        // Null options give an empty select element.
        Iterator it = options == null ? null : options.entrySet().iterator();
        while (it != null && it.hasNext()) {
            Map.Entry option = (Map.Entry)it.next();
            // Keys are compared as text, so an Integer key 5 matches the value "5".
            String v = String.valueOf(option.getKey());
            boolean isSelected = false;
            for (int i = 0; selected != null && i < selected.length; i++) {
                // The trim applies to request values as well as to defaults.
                if (selected[i].trim().equals(v)) {
                    isSelected = true;
                }
            }
            sb.append("<option value=\"" + Util.escapeHTML(v) + "\"" +
                      (isSelected ? " selected" : "") + ">");
            sb.append(Util.escapeHTML(String.valueOf(option.getValue())) + "</option>");
        }
        sb.append("</select>");
        return sb.toString();
    }
}
