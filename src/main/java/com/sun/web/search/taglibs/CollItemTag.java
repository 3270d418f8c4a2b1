package com.sun.web.search.taglibs;

import com.sun.web.search.taglibs.util.TagSupportEx;
import com.sun.web.search.taglibs.util.Util;
import com.sun.web.search.util.CollectionInfo;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Tag to display individual collection element
 */
public class CollItemTag extends TagSupportEx {
  
   private static final String COLL_NAME = "name";
   private static final String COLL_DISP = "display name";
   private static final String COLL_DESCRIPTION = "description";
   // the name of the attribute
   private String property;
   // current collection being iterated upon
   private CollectionInfo coll;
   // enclosing Collection tag
   private CollectionTag parent;
   
  
   /**
    * Private method to get the property of the collection.
    * @return The value name of the collection 
    *
    * @throws JspException if the invalid property name is used.
    */
    private String getPropertyValue() throws JspException {
       
       String rst = null;
       // Matched ignoring case; property must be non-null. The display name key contains a space:
       // "display name".
       if (property.equalsIgnoreCase(COLL_NAME)) {
          rst = coll.getName();
       }
       else if (property.equalsIgnoreCase(COLL_DISP)) {
          rst = coll.getDisplayName(); 
       }
       else if (property.equalsIgnoreCase(COLL_DESCRIPTION)) {
          rst = coll.getDescription();
       }
       else {
          // Any other property name is an error rather than empty output.
          throw new JspTagException("invalid property: "+property);
       }
       return rst;
  
    }
   /**
    * Method representing some spcific operations for start tag. 
    * It can be overriden by the subclasses.
    */ 
    public void otherDoStartTagOperations() throws JspException {
      
       // Values come from the nearest enclosing Collection tag, so this writes a field of that
       // tag's current iteration item.
       parent = (CollectionTag)findAncestorWithClass(
                                   this, com.sun.web.search.taglibs.CollectionTag.class);
       if (parent == null)
          throw new JspTagException("CollItemTag must be inside Collection tag.");
      
        // evaluate the element
       try {
          coll = (CollectionInfo)parent.getCurrentItem(); 
       }
       catch (JspException je) {
          throw new JspTagException("No current item found");
       }
       // With no current item, nothing is written.
       if (coll == null)
           return;
       String value = getPropertyValue();
    
       // write out value
       try{
          JspWriter out = pageContext.getOut();
          // Collection fields are HTML-escaped before output.
          out.print(Util.escapeHTML(value));
       }
       catch (IOException je) {
           throw new JspTagException("Error in CollItemTag: " + je.getMessage());
       }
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
        // do nothing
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
    public int doStartTag() throws JspException, JspException
    {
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
    public int doEndTag() throws JspException, JspException {
        otherDoEndTagOperations();
        if (this.shouldEvaluateRestOfPageAfterEndTag())
            return EVAL_PAGE;
        else 
            return SKIP_PAGE;
    }
  
   /**
    * Method to set the name of the property
    * @param propName The name of the property
    */
    public void setProperty(String propName) {
       property = propName;
    }
    
   /**
    * Method to retrieve the name of the property
    * @return The name of the property
    */   
    public String getProperty() {
       return property;
    }
}
