package com.sun.web.search.taglibs.util;

import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Base for the body tags of this library. Containers may pool and reuse tag instances, so
 * per-request state is cleared at doEndTag and injected attributes are cleared only at release.
 */
public abstract class BodyTagSupportEx extends BodyTagSupport {

	// Scope strings known to this package
	public static final String PAGE_ID = "page";
	public static final String REQUEST_ID = "request";
	public static final String SESSION_ID = "session";
	public static final String APPLICATION_ID = "application";

	// Localized strings handler
	static LocalStrings ls = LocalStrings.getSearchLogger();

	/**
	 * Process the end tag. Clears the service state before delegating to the
	 * superclass.
	 * 
	 * @return javax.servlet.jsp.tagext.Tag.EVAL_PAGE
	 */
	@Override
	public int doEndTag() throws JspException {
		// Service state is dropped before the superclass ends the tag, so a reused instance never
		// sees the previous request's iterator or other temporal data.
		clearServiceState();
		return super.doEndTag();
	}

	@Override
	public void release() {
		// Both kinds of state are cleared here, and the superclass release runs last.
		clearServiceState();
		clearProperties();
		super.release();
	}

	/**
	 * Resets the tag custom behavior properties by clearing all properties
	 * that were specified as a custom behavior.
	 */
	public void resetCustomProperties() {
		clearProperties();
	}

	/**
	 * Clear the properties that are injectable by the web container.
	 * Subclasses should override it to clear their own properties. The base
	 * class implementation does nothing.
	 */
	protected void clearProperties() {
	}

	/**
	 * Clear the temporal service state information of this tag. Subclases
	 * should override this method. The base class implementation in
	 * BodyTagSupportEx does nothing.
	 */
	protected void clearServiceState() {
	}

	/**
	 * Wrapper for the logging method
	 * 
	 * @param msg
	 *            The message to log.
	 */
	protected void log(String msg) {
		// Needs pageContext to be set; calling this before the container assigns a page context
		// throws a NullPointerException.
		getServletContext().log(msg);
	}

	/**
	 * Wrapper for the logging method
	 * 
	 * @param msg
	 *            The message to log.
	 * @param th
	 *            the throwable to log.
	 */
	protected void log(String msg, Throwable th) {
		getServletContext().log(msg, th);
	}

	/**
	 * Return an application initialization parameter with the specified name
	 * from the application context.
	 * 
	 * @param name
	 *            the name of the Application parameter.
	 * @return string with parameter value, or null if the parameter does not
	 *         exist.
	 */
	protected String getInitParameter(String name) {
		// Looks only in the web application context and ignores the servlet config.
		return getInitParameter(name, PageContext.APPLICATION_SCOPE);
	}

	/**
	 * Return an initialization parameter with the specified name. Check the
	 * servlet config first. If not there, check the webapp context.
	 * 
	 * @param name:
	 *            name of the Application parameter.
	 * @return a string with the parameter or null if no found.
	 */
	protected String findInitParameter(String name) {
		// Page scope maps to the servlet config, so a servlet-level value overrides a
		// context-level one with the same name.
		String value = getInitParameter(name, PageContext.PAGE_SCOPE);
		return (null != value) ? value : getInitParameter(name, PageContext.APPLICATION_SCOPE);
	}

	/**
	 * Return an Enumerator of the ServletContext initialization parameter names
	 * for this web application.
	 * 
	 * @return an Enumeration of context initialization parameter names
	 */
	protected Enumeration getInitParameterNames() {
		return getInitParameterNamesForScope(PageContext.APPLICATION_SCOPE);
	}

	/**
	 * Return an initialization parameter with the specified name and scope.
	 * Currently we support ServletConfig and ServletContext (Page and
	 * Application scope).
	 * 
	 * @param name
	 *            the name of the parameter searched.
	 * @param scope
	 *            the scope where search the parameter (PageContext.
	 * @return a String with the parameter value or null if no found.
	 */
	protected String getInitParameter(String name, int scope) {
		// Only page and application scopes are accepted; request or session scope reaches the
		// default branch and throws.
		switch (scope) {
		case PageContext.PAGE_SCOPE:
			return getServletConfig().getInitParameter(name);
		case PageContext.APPLICATION_SCOPE:
			return getServletContext().getInitParameter(name);
		default:
			// The message is the localized text for SCOPE_ILLEGAL, or the key itself when no
			// translation exists.
			throw new IllegalArgumentException(ls.getStr(Constants.SCOPE_ILLEGAL));
		}
	}

	/**
	 * Return the initialization parameter names at an specific scope.
	 * 
	 * @param scope
	 *            the scope where search the parameter (PageContext.
	 * @return an Enumeration of context initialization parameter names
	 */
	protected Enumeration getInitParameterNamesForScope(int scope) {
		switch (scope) {
		case PageContext.PAGE_SCOPE:
			return getServletConfig().getInitParameterNames();
		case PageContext.APPLICATION_SCOPE:
			return getServletContext().getInitParameterNames();
		default:
			throw new IllegalArgumentException(ls.getStr(Constants.SCOPE_ILLEGAL));
		}
	}

	/**
	 * Return the ServletContext where this tag is injecting.
	 * 
	 * @return the ServletContext.
	 */
	protected ServletContext getServletContext() {
		return pageContext.getServletContext();
	}

	/**
	 * Return the ServletConfig where this tag is injecting.
	 * 
	 * @return the ServletConfig.
	 */
	protected ServletConfig getServletConfig() {
		return pageContext.getServletConfig();
	}

	// Maps a scope name to its PageContext scope; unknown or null names
	// fall back to page scope
	protected int translateScope(String stringScope) throws JspException {
		// Matching ignores case, so "Session" and "SESSION" both give session scope. Any
		// unrecognized name, including the empty string, gives page scope and never throws.
		if (stringScope == null)
			return PageContext.PAGE_SCOPE;
		if (stringScope.equalsIgnoreCase(PAGE_ID))
			return PageContext.PAGE_SCOPE;
		if (stringScope.equalsIgnoreCase(REQUEST_ID))
			return PageContext.REQUEST_SCOPE;
		if (stringScope.equalsIgnoreCase(SESSION_ID))
			return PageContext.SESSION_SCOPE;
		if (stringScope.equalsIgnoreCase(APPLICATION_ID))
			return PageContext.APPLICATION_SCOPE;
		return PageContext.PAGE_SCOPE;
	}

}
