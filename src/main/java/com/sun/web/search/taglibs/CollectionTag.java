package com.sun.web.search.taglibs;

import com.sun.web.search.retrieval.SearchBean;
import com.sun.web.search.retrieval.SearchException;
import com.sun.web.search.taglibs.util.ArrayIteration;
import com.sun.web.search.taglibs.util.IterationTagSupport;
import com.sun.web.search.taglibs.util.ResourceUtil;
import com.sun.web.search.util.CollectionInfo;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;

/**
 *
 * Collection tag allows the developer to iterate over all or a subset of
 * available Collections.
 * <p>
 *
 * Collection tag can be used with or without attributes.
 * While using it without an attribute, the <code>CollItem</code>
 * tag will display values of all collections present on the server.
 * <p>
 * If it uses values for the <code>group</code> attribute, the
 * Collection tag will display all Collections belonging to that
 * group.
 *
 *<blockquote><pre>
 * &lt;s1:Collection group="mygroup"&gt;
 * &lt;s1:CollItem property="name"/&gt;
 *
 * &lt;s1:CollItem property="display name"/&gt;
 *
 * Description: &lt;s1:CollItem property="description"/&gt;&lt;br&gt;
 *
 * &lt;/s1:Collection&gt;
 *</pre></blockquote>
 */
public class CollectionTag extends IterationTagSupport {
    // servlet context attribute holding the search IDs
    private static final String ATTR_VSID = "com.sun.web.vsid";
    // the group name to be displayed   
    private String group;
    // the collection items to be displayed
    private String items;
    // the Collection information
    private Map colls;
    // the current array of collection information
    private CollectionInfo[] collArray;
    //Search IDs
    private String vsid;

    /**
     * Method to retrieve collections
     * @throws JspException when collections are not present.
     */
    protected void fetchIterationSupport() throws JspException {
        // The search IDs come from a servlet context attribute and may be null.
        vsid = (String)pageContext.getServletContext().getAttribute(ATTR_VSID);
        //get collection info
        getCollInfo(vsid, group);
        
        // An iteration list is set only when collections exist and every requested item was found.
        if (colls != null && !colls.isEmpty()) {
            if(parseColl()) {
                elementsList = new ArrayIteration(collArray);
            }
        }
    }
        
    /**
     * Private method to parse collection information
     * @return value indicating if parsing of collection elements is successful
     * @throws JspException if elements are not parsed properly
     */
    private boolean parseColl() throws JspException {
        // The requested names are comma-separated and looked up exactly as written; the array is
        // sized by the token count.
        if (null != items) {
            StringBuffer sb = new StringBuffer();
            // get all the "items"
            // get the collection array
            StringTokenizer tokens = new StringTokenizer(items, ",");
            collArray = new CollectionInfo[tokens.countTokens()];
            int i = 0;
            while (tokens.hasMoreTokens()) {
                String elem = (tokens.nextToken());
                // Unknown names are gathered so that one message lists all of them.
                if (colls.containsKey(elem)) {
                    // get the CollectionInfo
                    collArray[i++] = (CollectionInfo)colls.get(elem);
                } else {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(elem);
                }
            }// eof while
            if (sb.length() > 0) {
                // write out not found collections
                try {
                    // E.g. items "a,x,y" with x and y unknown prints "Collection: x, y not found
                    // on the server." and yields no iteration.
                    pageContext.getOut().print("Collection: " +sb.toString() +
                                              " not found on the server.");
                    return  false;
                } catch (IOException ioe) {
                    throw new JspTagException(ioe.getMessage());
                }
            }                     
           
        } else {
            // get all collections from colls
            Iterator iter = colls.keySet().iterator();
            // There is one slot per map entry: a disabled collection leaves null at its position
            // because i advances regardless.
            collArray = new CollectionInfo[colls.size()];
            int i = 0;
            while(iter.hasNext()) {
                CollectionInfo cl = (CollectionInfo)colls.get(iter.next());
                if(cl.getEnabled()) {
                    collArray[i] = cl;
                }
                i++;
            }
        }  
        return true;
                
    }
    
    /**
     * Private method to get all colection information
     * @param vsid The ID used in the VS Data source for the search
     * @param group The group name to be displayed
     */
    private void getCollInfo(String vsid, String group) throws JspException {
        // check if collections has been cached
        String collKey = "com.sun.web.search.taglibs.coll_info";
        if (null != group) {
            collKey = collKey + "." + group;
        }
        colls = (Map)pageContext.getServletContext().getAttribute(collKey); 
         
        // The map is cached in the servlet context per group and shared by all requests.
        if(null == colls || colls.isEmpty()) {
            // get searchBean if it hasn't been cached yet.
            SearchBean searchBean = (SearchBean)pageContext.getServletContext()
                                                               .getAttribute("com.sun.web.search.taglibs.searchbean");
            // get all collections information if not cached yet.
            try {
                // One SearchBean is created with the current search IDs and then reused through
                // the servlet context.
                if (searchBean == null) {
                    // create a SearchBean and cache it in the servletContext 
                    searchBean = new SearchBean(vsid);
                    pageContext.getServletContext().setAttribute("com.sun.web.search.taglibs.searchbean", searchBean);
                }
            } catch (SearchException e) {
                throw new JspTagException("Failed to get collections. " + e.getMessage());
            }
            colls = searchBean.getCollections(group);
            // An empty result is stored as null, so the next request queries again after the
            // localized "not found" message is printed.
            if (null == colls || colls.isEmpty()) {
                colls = null;
                try {
                    pageContext.getOut().print(
                           ResourceUtil.getLocalizedString(
                                                  "noCollectionFoundOnTheServer", pageContext));
                } catch (IOException ioe) {
                    throw new JspTagException(ioe.getMessage());
                }
        
            }
            // store CollectionInfo into ServletContext
            pageContext.getServletContext().setAttribute(collKey, colls);
        }
    }
    
    /**
     * Method to get the count of teh collection elements
     * @return The size of the collection array
     */
    public int getLength() {
        // Returns 0 until collections have been parsed.
        int size = 0;
        if(collArray != null) {
            size = collArray.length;
        }
        return size;
    }
    
    /**
     * Method to store PageContext as a field value
     * @param pageContext The value of the PageContext to be set 
     */
    public void setPageContext(PageContext pageContext) {
        super.setPageContext(pageContext);
    }        
    
    /**
     * Method to sgtore the group value
     * @param group The value of the group to be set 
     */
    public void setGroup(String group) {
        this.group = group;
    }
    
    /**
     * Method to sgtore the items value
     * @param items The value of the items to be set 
     */
    public void setItems(String items) {
        this.items = items;
    }
    
    /**
     * Method to remoce any values present in the fields
     */
    protected void clearProperties() {    
        group = null;
        items = null;
        collArray = null;
        super.clearProperties();
    }

}
