package com.sun.web.search.taglibs.util;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This class is used extend the Tag Support and add functionality such as
 * validating enumerated attributes.
 *
 */
public abstract class TagSupportEx extends TagSupport {


    /** Symbolic constant for page bean/attr. */
    public static final String PAGE_ID          = "page";

    /** Symbolic constant for request bean/attr. */
    public static final String REQUEST_ID       = "request";

    /** Symbolic constant for session bean/attr. */
    public static final String SESSION_ID       = "session";

    /** Symbolic constant for application bean/attr. */
    public static final String APPLICATION_ID   = "application";

    static LocalStrings ls = LocalStrings.getSearchLogger();

    /**
     * Called when the tag's body is completed.  Can be overriden by
     * subclasses.
     *
     * @return  function return value
     * @exception        javax.servlet.jsp.JspException if error occurs
     */
    public int doEndTag() throws javax.servlet.jsp.JspException {
        // Service state is cleared at the end of every tag use, while properties survive so a
        // pooled handler can be reused with the same attribute values.
        clearServiceState();
        // Returns whatever TagSupport decides (EVAL_PAGE by default), so subclasses overriding
        // this should still call it after their own cleanup.
        return super.doEndTag();
    }

    /**
     * Release all allocated resources.  Can be overriden by subclasses.
     */
    public void release() {
        // Release is the final cleanup before the handler is discarded, so both service state and
        // properties are reset here, unlike doEndTag.
        clearServiceState();
        clearProperties();
        super.release();
    }

    /**
     * Reset all custom (i.e., tag specific) properties.  Subclasses should
     * override this method and reset their properties to default values.
     */
    public void resetCustomProperties() {
        // Defaults to clearing all properties; subclasses that keep some properties across resets
        // must override this rather than clearProperties.
        clearProperties();
    }

    /**
     * Clear all properties.  Subclasses should override this method.
     */
    protected void clearProperties() {
    }

    /**
     * Clear service state.  Subclasses should override to clear their
     * service state.
     */
    protected void clearServiceState() {
    }

    /**
     * Helper method for logging to the log file.  Calls
     * javax.servlet.ServletContext.log() method.
     *
     * @param s A String representing the text to be logged to the log file.
     */
    protected void log(String s) {
        // Relies on pageContext being set, so logging is only usable while the tag is attached to
        // a page.
        getServletContext().log(s);
    }

    /**
     * Helper method for logging to the log file.  Calls
     * javax.servlet.ServletContext.log() method.
     *
     * @param s A String representing the text to be logged to the log file.
     * @param ex Exception whose stack trace is written to the log file.
     */
    protected void log(String s, Throwable ex) {
        getServletContext().log(s, ex);
    }

    /**
     * Helper method to find a context-wide init parameter.  First looks
     * for a ServletConfig init parameter of the specified name; if none
     * found, looks for a ServletContext init parameter.
     *
     * @param name The name of the init parameter.
     * @return The value of the init parameter.  <code>Null</code> if not found.
     */
    protected String findInitParameter(String name) {
        // Page scope here means the servlet config of the generated JSP servlet; its value wins
        // over a context-wide parameter of the same name.
        String ret = getInitParameter(name, PageContext.PAGE_SCOPE);
        if (null != ret) {
            return ret;
        }
        // Falls back to the context init parameters; null when neither source defines the name.
        return getInitParameter(name, PageContext.APPLICATION_SCOPE);
    }

    /**
     * Helper method to get a context init parameter.  Gets a ServletContext
     * init parameter.
     *
     * @param name The name of the init parameter.
     * @return The value of the init parameter.  <code>Null</code> if not found.
     */
    protected String getInitParameter(String name) {
        return getInitParameter(name, PageContext.APPLICATION_SCOPE);
    }

    /**
     * Helper method to get a context init parameter names.  Gets a
     * ServletContext init parameter names.
     *
     * @return The iteration of init parameter names.
     */
    protected Enumeration getInitParameterNames() {
        // Only context-wide names are listed; names defined solely in the servlet config are not
        // included.
        return getInitParameterNamesForScope(PageContext.APPLICATION_SCOPE);
    }

    /**
     * Helper method to find a context-wide init parameter.  Gets the
     * ServletConfig (page scope) or ServletContext (application scope)
     * init parameter.
     *
     * @param name The name of the init parameter.
     * @param scope The scope constant.
     * @return The value of the init parameter.  <code>Null</code> if not found.
     */
    protected String getInitParameter(String name, int scope) {
        String ret;
        if (PageContext.PAGE_SCOPE == scope) {
            // Any scope other than page or application is rejected, because request and session
            // have no init parameters.
            ret = getServletConfig().getInitParameter(name);
        } else if (PageContext.APPLICATION_SCOPE == scope) {
            ret = getServletContext().getInitParameter(name);
        } else {
            // Thrown as an unchecked exception, so callers passing REQUEST_SCOPE or SESSION_SCOPE
            // fail at run time rather than getting null.
            throw new IllegalArgumentException(ls.getStr("search.taglibs.illegalScope"));
        }
        return ret;
    }

    /**
     * Helper method to get an init parameter names for a given scope.
     * Only can use servlet config and servlet context scope for this.
     *
     * @param scope The scope constant.
     * @return The iteration of init parameter names.
     */
    protected Enumeration getInitParameterNamesForScope(int scope) {
        Enumeration ret;
        if (PageContext.PAGE_SCOPE == scope) {
            ret = getServletConfig().getInitParameterNames();
        } else if (PageContext.APPLICATION_SCOPE == scope) {
            ret = getServletContext().getInitParameterNames();
        } else {
            // Same scope rule as getInitParameter: only page and application are accepted.
            throw new IllegalArgumentException(ls.getStr("search.taglibs.illegalScope"));
        }
        return ret;
    }

    /**
     * Helper method to make it easier to fetch serlvet context regardless of
     * the servlet container version.
     *
     * @return ServletContext
     */
    protected ServletContext getServletContext() {
        // Both accessors go through pageContext, so they return null-valued results or fail if
        // called before setPageContext.
        return pageContext.getServletContext();
    }

    /**
     * Helper method to make it easier to fetch serlvet config regardless of
     * the servlet container version.
     *
     * @return ServletConfig
     */
    protected ServletConfig getServletConfig() {
        return pageContext.getServletConfig();
    }

    /**
     * Helper method to write out some embeded data on the jsp writer.
     * Escape the characters so that they can be correctly handled by the
     * resulting HTML.
     *
     * @param out JspWriter to write to.
     * @param s String to convert and write.
     * @exception java.io.IOException if there is an error writing the string.
     */
    protected void writeHtml(JspWriter out, String s) throws IOException {
        // Escapes &, ", <, > and + before writing; s must not be null because escapeHTML calls
        // indexOf on it.
        out.print(Util.escapeHTML(s));
    }

    /**
     * Helper method to translate the scope constants.  Defaults to page.
     *
     * @param scope a string that determines the scope.
     * @return scope constant
     * @exception JspException declared for subclasses.
     */
    protected int translateScope(String scope) throws JspException {

        // default is page
        if (scope == null)
            return PageContext.PAGE_SCOPE;

        // Matching ignores case, so "Session" and "SESSION" both map to session scope.
        if (scope.equalsIgnoreCase(PAGE_ID))
            return PageContext.PAGE_SCOPE;

        if (scope.equalsIgnoreCase(REQUEST_ID))
            return PageContext.REQUEST_SCOPE;

        if (scope.equalsIgnoreCase(SESSION_ID))
            return PageContext.SESSION_SCOPE;

        // Any unrecognised scope name falls through to page scope instead of raising the declared
        // JspException.
        if ((scope.equalsIgnoreCase(APPLICATION_ID)))
            return PageContext.APPLICATION_SCOPE;

        // we shouldn't really be here
        return PageContext.PAGE_SCOPE;
    }
}
