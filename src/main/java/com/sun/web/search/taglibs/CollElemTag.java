package com.sun.web.search.taglibs;

import com.sun.web.search.taglibs.form.CheckboxTag;
import com.sun.web.search.taglibs.form.SelectTag;
import com.sun.web.search.taglibs.form.TagSupportExForm;
import com.sun.web.search.taglibs.util.Constants;
import com.sun.web.search.taglibs.util.Util;
import com.sun.web.search.util.CollectionInfo;

import java.io.IOException;
import java.util.LinkedHashMap;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 *
 * Tag to generate HTML form element for collection selection. 
 * This tag should be used inside the <code>FormTag</code>.
 * <p>
 *
 * Example of using this tag:
 * <blockquote><pre>
 * &lt;FORM METHOD=GET ACTION="javascript: goToUrl('results.jsp')" NAME="SearchForm"&gt;
 * &lt;INPUT TYPE=TEXT VALUE="" NAME="q" SIZE=40&gt;&nbsp;
 * &lt;s1:Collection form="false" name="sc" type="select" cols="0" rows="0" /&gt;
 * &lt;s1:FormSubmit value="submit"/&gt;
 * &lt;/FORM&gt;
 * 
 * <b>Attributes<b>
 * <ul>
 *
 * <li> name
 * <br>Specifies the name for the HTML element. Default value will be obtained 
 * from resource file. </li>
 *
 * <li> type
 * <br> Specifies the HTML element type to be used for Collection Selection.
 * This attribute value can be <code>checkbox</code>, <code>hidden</code>, 
 * or <code>select</code> </li>
 *
 * <li> cols
 * <br> Applicable only if the type is "checkbox". 
 * Specifies the number of columns in the
 * grid for checbox Collection Selection. If its value is set 0 or not set, the
 * columns are based on the <code>rows</code> </li>
 *
 * <li> rows
 * <br> Applicable only if the type is "Checkbox" or "select". 
 * Specifies the number of rows in the
 * grid for checbox Collection selection or the size for select box. 
 * If its value is set 0 or not set, it will be based on the <code>cols</code>. 
 * If <code>cols</code> is also set to 0 or not set, all available collections
 * are shown in one row for checkbox. </li>
 *
 * <li> defaults
 * <br>Identifies those Collections which needs to appear selected initially.
 * For checkbox, it is a comma separated value of 0 or 1, or "all". For select,
 * it is the first element of the elements which give the default values. 
 * If the <code>items</code> is specified, the number of elements in the default 
 * value should match the number of collections in the <code>items</code>. </li>
 *
 * <li> group 
 * <br> Defines the group name used to retrieve the collections.</li>
 *
 * <li> items 
 * <br> Specifies the collection items to be used. This can be a comma separated
 * list of collection names. If it is not set, the <code>Collection</code> tag
 * will return all collections for the specified <code>group</code>.</li>
 *
 * <li> value
 * <br> Actual value for the collection. This is a comma separated list of
 * collection names. </li>
 *
 * </ul>
 * 
 * <p>
 * Example of using this tag with vsearch code executed in JSP file:
 *
 * <blockquote><pre>
 * &lt;jsp:useBean id="vsearch" class="com.sun.web.search.retrieval.SearchBean" scope="page" &gt;
 * &lt;/jsp:useBean&gt;
 *
 * &lt;%
 *       vsearch.setQuery(q);
 *       vsearch.setSearchIDs(vsid);
 *       vsearch.setCollection(c);
 *       vsearch.callSearch();
 *       SearchResult r = vsearch.getSearchResult();
 * %&gt;
 * &lt;s1:Collection group="vspage" type="checkbox" cols="2" defaults="all"/&gt;
 * </pre></blockquote>
 * <p>
 * In this case, all collections of the group will be selected by default,
 * shown in two columns.
 * 
 * <p>
 * Example of using this tag to display selected collections in a select box.
 * In this example there is no specific group defined.
 * The same example could be used to generate two hidden boxes or checkboxes.
 * <blockquote><pre>
 * &lt;s1:Collection type="select" items="c2"/&gt;
 * </pre></blockquote>
 * 
 * @see    CollectionTag
 *
 *
 */
public class CollElemTag extends TagSupportExForm {
    
    private Constants defValues = Constants.getInstance();
    private static final String TYPE_CHECKBOX = "checkbox";
    private static final String TYPE_HIDDEN = "hidden";
    private static final String TYPE_SELECT = "select";
    // the group used in Collection tag
    private String group;
    // the items used in Collection tag
    private String items;
    // the HTML element type to be used
    private String type;
    // indicates if the type has been set
    private boolean typeSet;
    // the numbers of rows per grid used in Collection tag 
    // for the checkbox and select box
    private int rows;
    // the number of columns per grid used in Collection tag
    // for the checkbox
    private int cols;
    // the collection elements which needed to be displayed selected by default
    private String defaults;
     
    
    /**
     * Default constructor.
     */       
    public CollElemTag() {
        Init();
    }
    
    /**
     * Initialize member attribute values
     */
    private void Init() {
        // do nothing now
    }
    
   /**
    * Method representing some spcific operations for start tag 
    * for the Collection Eleme tag. This tag can be used only 
    * inside a Form tag.
    * 
    * @throws JspException when the tag cannot detect a Form tag in ancestors
    */ 
    public void otherDoStartTagOperations() throws JspException {
       
        // Name and type must be set first, since type is compared right below; checkbox mode must
        // enable multiple values before the form value is read.
        setAttributes();
        if(type.equalsIgnoreCase(TYPE_CHECKBOX))
            setMultivalue(true);
        // Form lookup and value reading depend on an enclosing form tag.
        if(!findFormTag(this))
            throw new JspTagException(
                    "Collection element must be used inside a form tag.");
        getFormSource();
        getValueBySource(null, null);     
        
        // get the collection information
        CollectionTag parent = new CollectionTag();
        // A CollectionTag is driven by hand here rather than as an enclosing tag, so its page
        // context must be set before doStartTag fetches collections.
        parent.setPageContext(pageContext);
        parent.setGroup(group);
        parent.setItems(items);
        parent.doStartTag();
        CollectionInfo col;
        int cnt=0;
        StringBuffer sb=new StringBuffer();
        int numColl = parent.getLength();
        
        // With no collections nothing at all is printed. A single collection renders as hidden
        // unless a type was set explicitly.
        if (numColl > 0)
        {
            // if there is only one coll element present and no type has been
            // set, set it to hidden mode. 
            if (!typeSet && numColl == 1)
                type = TYPE_HIDDEN;
            if(type.equalsIgnoreCase(TYPE_CHECKBOX)) {
                // checkbox 
                CheckboxTag cbt = new CheckboxTag();
                // set values if they are present
                if(value != null) {
                    // A submitted or bound value wins; defaults apply only before the form has
                    // been submitted.
                    cbt.setValue(value);            
                } else if(!isFormSubmitted() && defaults != null) {
                    // initialize the default value
                    int counter = 0;
                    String vCur[];
                    // "all" preselects every collection; the counter check keeps the loop within
                    // the array sized from getLength.
                    if (defaults.equalsIgnoreCase("all")) {
                        // select all the collections as default
                        vCur = new String[parent.getLength()];
                        // loop through all the collections
                        CollectionInfo elem;
                        while (parent.hasNext()) {
                            // get the collection value
                            elem = (CollectionInfo)parent.getNext(); 
                            if (counter < vCur.length) {
                                vCur[counter] = elem.getName();
                                counter ++;
                            }
                            else {
                                break;
                            }
                        }
                    }
                    else {                
                        // initialize the checkbox group set
                        // first split the default values to get the positions
                        vCur = Util.splitArray(defaults, ",");
                        // loop through all the collections
                        CollectionInfo elem;
                        // Defaults are positional flags: "1" selects the collection at that
                        // position, anything else becomes "". E.g. "1,0,1" with a,b,c gives
                        // {"a","","c"}. With fewer collections than flags, the extra entries keep
                        // their flag text; collections beyond the flags are left unselected.
                        while (parent.hasNext()) {
                            // get the collection value
                            elem = (CollectionInfo)parent.getNext();
                            if(elem == null)
                                break;
                            if (counter >= vCur.length)
                                break;
                            if (vCur[counter].equalsIgnoreCase("1")) {
                                // selected
                                vCur[counter] = elem.getName();
                            }
                            else
                            {
                                // not selected, set value to empty
                                vCur[counter] = "";
                            }
                            counter ++;
                        }
                    }
                    // set group value
                    cbt.setValue(vCur);     
                    // Set parent tag back to first position
                    parent.setFirst();
                }
         
                // Generate HTML elements of a table for multiple checkboxes
                
                sb.append("<table border=0>");
                // The defaults loop above rewinds the collection iterator with setFirst, so this
                // loop starts from the first collection.
                while (parent.hasNext()) {
                    try {
                        col = (CollectionInfo)parent.getNext();
                    }
                    catch (JspException je) {
                        throw new JspTagException("No current collection item found");
                    }
            
                    // All checkboxes share one name; each box's own value is its collection name.
                    cbt.setName(name);
                    cbt.setDefault(col.getName());
                    // Column layout applies when cols is positive or both cols and rows are 0.
                    // With both 0 only the first cell opens a row, so everything sits on one line.
                    // E.g. cols=2 with 5 collections opens rows at 0, 2 and 4.
                    if (cols > 0 || (cols == 0 && rows == 0)) {
                        // number of columns is assigned
                        if (cnt ==0) {
                            // first checkbox
                            sb.append("<tr class=\"" + cssClass + "\">");
                        }
                        else if (cols > 0 && cnt%cols == 0) {
                            // end one line of checkboxes
                            sb.append("<tr class=\"" + cssClass + "\">");
                        }                        
                    }
                    else {
                        // number of rows is assigned, might be one line
                        int colCnt = (numColl + rows - 1) / rows;
                        // Row layout puts numColl/rows cells, rounded up, on each line, e.g. 7
                        // collections with rows=3 gives 3 per line and 3 lines. When rows exceeds
                        // numColl every cell gets its own row.
                        if (cnt == 0 || colCnt <= 0 || cnt%colCnt == 0)
                            sb.append("<tr class=\"" + cssClass + "\">");                         
                    }
            
                    // Fall back to the collection name when the display name is missing or blank.
                    String dispValue = col.getDisplayName();
                    if(dispValue == null || dispValue.trim().equals("")) {
                        dispValue = col.getName();
                    }
                    sb.append("<td class=\"" + cssClass + "\">");
                    sb.append(cbt.getCheckbox());
                    sb.append(Util.escapeHTML(dispValue));
                    sb.append("</td>");
                    
                    // A row is closed after the last cell or after every cols-th cell, matching
                    // the openings above. E.g. cols=2 with 5 collections closes after 1, 3 and 4.
                    if (cols > 0 || (cols == 0 && rows == 0)) {
                        // number of columns is assigned
                        if (cnt+1 == numColl) {
                            // end one line of checkboxes for the last one
                            sb.append("</tr>");                        
                        }
                        else if (cnt > 0 && cols > 0 && (cnt+1)%cols == 0) {
                            // end one line of checkboxes 
                            sb.append("</tr>");
                        }
                    }
                    else {
                        // number of rows is assigned, might be one line
                        int colCnt = (numColl + rows - 1) / rows;
                        // Same rule as the opening check, so every opened row is closed.
                        if (cnt+1 == numColl || colCnt <= 0 || (cnt+1)%colCnt == 0)
                            sb.append("</tr>");                              
                    }
                    cnt++;
                }           
                sb.append("</table>");
            }
            else if(type.equalsIgnoreCase(TYPE_HIDDEN)) {
                // hidden
         
                while (parent.hasNext()) {
                    try {
                        col = (CollectionInfo)parent.getNext();
                    }
                    catch (JspException je) {
                        throw new JspTagException("No current collection item found");
                    }
          
                    // Generate HTML elements for hidden boxes
                    sb.append("<input type=\"" + TYPE_HIDDEN + "\"");
                    // One hidden input per collection, all with the same name, so the request
                    // carries every collection as a multi-valued parameter.
                    sb.append(" name=\"" + name + "\"");
                    sb.append(" value=\"" + Util.escapeHTML(col.getName()) + "\">");
                }
            }
            else if(type.equalsIgnoreCase(TYPE_SELECT)) {
                // select box
             
                // get the SelectTag
                SelectTag st = new SelectTag();
                st.setName(name);
                // The rows attribute doubles as the select box size.
                st.setSize(rows);
                st.setDefault(defaults);
                st.setValue(value);
             
                // construct the options
                LinkedHashMap lhm = new LinkedHashMap();           
                while (parent.hasNext()) {
                    try {
                        col = (CollectionInfo)parent.getNext();
                    }
                    catch (JspException je) {
                        throw new JspTagException("No current collection item found");
                    }
                    // The LinkedHashMap keeps options in the order the collections are iterated;
                    // keys are names and labels are display names.
                    lhm.put(col.getName(), col.getDisplayName());
                }
                st.setOptions(lhm);
                sb.append(st.getSelectBox());
            }        
            try{            
                JspWriter out = pageContext.getOut();
                out.println(sb.toString());
            }
            catch (IOException je) {
            }        
        }
    }    
       
    /**
     * Method to set the attribute values
     * @throws JspException when values of the attributes is invalid
     */
    private void setAttributes() throws JspException {
        
        // Unset name and type come from the configured defaults.
        if(name == null)            
            name = defValues.getDefValue("com.sun.web.search.taglibs.collName");
        if(type == null)            
            type = defValues.getDefValue("com.sun.web.search.taglibs.collType");               
    }    
    
   /**
    * Checks if tag has body or not
    * return true if the tag has a body.
    * false if it doesn't have body. It will be overriden by the subclasses.
    */
    public boolean theBodyShouldBeEvaluated() {
        return false;
    }
    
   /**
    * Method representing some spcific operations for end tag. 
    * It can be overriden by the subclasses.
    */ 
    public void otherDoEndTagOperations() {
        clearProperties();
    }    
    
     /**
     * Method to remoce any values present in the fields
     */
    protected void clearProperties() {       
        group = null;
        items = null;
        type = null;   
        super.clearProperties();
    }
   /**
    * return true if the rest of the JSP page should be evaluated
    *        false if the rest of the JSP page should be ignored.
    * It will be overriden by the subclasses.
    */
    public boolean shouldEvaluateRestOfPageAfterEndTag() {
        return true;
    }
    
   /**
    * Method representing the starting point of the tag
    * @return A constant indicating if tha tag body needs to be evaluated.
    */
    public int doStartTag() throws JspException
    {
        // Output is produced entirely at start; the tag body is never evaluated.
        otherDoStartTagOperations();
        if (this.theBodyShouldBeEvaluated())
            return EVAL_BODY_INCLUDE;
        else
            return SKIP_BODY;
    }
    
    /**
    * Method representing the end point of the tag
    * @return A constant indicating if rest of the JSP page be evaluated.
    */
    public int doEndTag() throws JspException {
        otherDoEndTagOperations();
        if (this.shouldEvaluateRestOfPageAfterEndTag())
            return EVAL_PAGE;
        else 
            return SKIP_PAGE;
    }
    
    /**
     * Method to set the value for the "group" attribute
     * @param g The group name to be set
     */    
    public void setGroup(String g) {
        group = g;
    }
    
    /**
     * Method to set the value for the "items" attribute
     * @param i The collection items to be set
     */    
    public void setItems(String i) {
        items = i;
    }
    
    /**
     * Method to set the value for the "type" attribute
     * @param t The HTML element type to be set
     */    
    public void setType(String t) {
        // Records an explicit type so a single collection is not switched to hidden.
        typeSet = true;
        type = t;
    }
    
    /**
     * Method to set the value for the "rows" attribute
     * @param r The number of the rows to be set
     */    
    public void setRows(int r) {
        rows = r;
    }
     
    /**
     * Method to set the value for the "cols" attribute
     * @param c The number of the columns to be set
     */    
    public void setCols(int c) {
        cols = c;
    }   
    
    /**
     * Method to set the value for the "defaults" attribute
     * @param def The default value to be set
     */  
    public void setDefaults(String def) {
        defaults = def;
    }
}
