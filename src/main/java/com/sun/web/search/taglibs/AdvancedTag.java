package com.sun.web.search.taglibs;

import com.sun.web.search.taglibs.util.Constants;
import com.sun.web.search.taglibs.util.ResourceUtil;
import com.sun.web.search.taglibs.util.Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Tag to link to the advanced form
 */
public class AdvancedTag extends SearchTagBase
{
     
    private Constants defValues = Constants.getInstance();
    // the advanced page
    protected String pageName;
    // the caption of the link
    private String caption;
    // the query element
    private String elemQuery;
    // the collection element
    private String elemColl;
    // the sort element
    private String elemSort;
    // the query value
    private String vQ;
    // the sort value
    private String vSort;
    // the collection values
    private String vC[];
  
   
   
    /**
    * Get the advanced link
    *
    * @param pc The javax.servlet.jsp.PageContext object
    * @param page The name of the advanced page
    * @param linkCaption The caption of the link
    * @param elems The names of the collection element and query element
    * @return An <code>HTML</code> string representation of the link
    *         to the advanced page
    *
    */
    public String getLink(PageContext pc, String page, String linkCaption, String elems) 
                                                                throws JspException {
        // advanced page to link to
        if(page != null) {
            // Fall back to the default advanced page when no page name is passed.
            pageName = page;
        } else {
            pageName = "advanced.jsp";
        }
        // link caption
        if(linkCaption != null) {
            caption = linkCaption;
        } else {
            // If the localized caption cannot be loaded for any reason, the fixed English caption
            // is used instead.
            try {
                caption = ResourceUtil.getLocalizedString("advanced", pc);
            } catch (Exception e) {
                caption = "Advanced";
            }
        }
   
        // get the names of the collection and query elements
        if (elems == null) {
            // Without element names, "c" is used as the collection element and no query element is
            // read.
            elems = "c";
        }
        // The first comma-separated name is the collection element and the optional second one is
        // the query element, e.g. "c,q".
        String s[] = Util.splitArray(elems, ",");
        elemColl = s[0];
        // collection value
        vC = pc.getRequest().getParameterValues(elemColl);
        // Only when a second name is given is the query value read from the request.
        if (s.length > 1) {
            // query element name
            elemQuery = s[1];
            // query value
            vQ = pc.getRequest().getParameter(elemQuery);
        }    
        return generateURL();
    }
    
   /**
    * Method representing the staring point of the tag
    * @return A constant indicating that the tag body is skipped.
    */
    public int doStartTag() throws JspException {
    
        // Defaults must be in place and form values initialized before getElys, which reads the
        // collection value from them.
        setAttributes();
        // initialize the <code>formValues</code> field
        initForm();    
        getElys();
        try {
            JspWriter out = pageContext.getOut();
            out.print(generateURL());
        }
        catch (IOException ioe) {
            throw new JspTagException(ioe.getMessage());
        }
        return SKIP_BODY;
    }
    
    /**
    * Method representing the end point of the tag
    * @return A constant indicating if rest of the JSP page be evaluated.
    */
    public int doEndTag() throws JspException {
        clearProperties();
        return EVAL_PAGE;
    }
    
    /**
    * Method to remoce any values present in the fields
    */
    protected void clearProperties() {
        pageName = null;
        caption = null;
        super.clearProperties();
    }
    
    private String generateURL() {
        StringBuffer sb = new StringBuffer(); 
        sb.append("<a href=\"" + pageName);
        try {
            // With a query, the link starts with wordsVal and every collection follows with '&',
            // e.g. q "a b", c={"x","y"} gives advanced.jsp?wordsVal=a+b&c=x&c=y.
            if(vQ != null && !vQ.equals(""))
            {
                sb.append("?wordsVal=" + URLEncoder.encode(vQ, "UTF-8"));
                if(vC != null) {
                    for (int i=0; i<vC.length; i++)
                        sb.append("&" + elemColl + "=" +URLEncoder.encode(vC[i], "UTF-8"));
                }
            } else if(vC != null) {
                for (int i=0; i<vC.length; i++) {
                    // Without a query, the first collection opens the query string, e.g.
                    // advanced.jsp?c=x&c=y.
                    sb.append((i==0)?"?":"&");
                    sb.append(elemColl + "=" + URLEncoder.encode(vC[i], "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException uee) {
        }
        sb.append("\">" + caption + "</a>");
        
        return sb.toString();
    }
  
   /**
    * Method to set the attributes for the tag
    * @throws JspException when attribute values are invalid
    */
    private void setAttributes() throws JspException {
       
        // An empty page name counts as unset.
        if(pageName == null || pageName.equals("")) {
            pageName = "advanced.jsp";
        }
        
        if(caption == null || caption.equals("")) {
            caption = ResourceUtil.getLocalizedString("advanced",pageContext);
        }
    }
    
    /**
     * Private method to get the name of the collection element and its
     * value from the form bean or URL parameter.
     * @throws JspException when collection name is null.
     */
    private void getElys() throws JspException {
       
        // A form bean takes precedence: both the collection element name and its values come from
        // the form values, not the URL.
        if (hasForm()) {
            // get the name and value of the collection elements 
            // from the form bean.
            elemColl = (String)formValues.get("com.sun.web.search.taglibs.collName");
            vC = (String [])formValues.get(elemColl);
        }
        else {
            // get the name of the collection element 
            // from the configuration file if the 
            // element is not specified
            if(null == elemColl)
                elemColl = defValues.getDefValue("com.sun.web.search.taglibs.collName");            
            // read the value of the collection element  from the URL parameters
            vC = ((HttpServletRequest)pageContext.getRequest()).getParameterValues(elemColl);
        }           
    }
    
    public void setPage(String page) {
       pageName = page;
    }
    
    public void setCaption(String s) {
        caption = s;
    }
}
