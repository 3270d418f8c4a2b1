package com.sun.web.search.taglibs.util;

import javax.servlet.jsp.JspException;

/**
 * Forward-only cursor with a reset; hasNext must be checked before getNext.
 */
public interface IterationSupport {

	/**
	 * Set the iteration runner back to first position.
	 */
	public void setFirst();

	/**
	 * Is there anything else to iterate?
	 */
	public boolean hasNext() throws JspException;

	/**
	 * Get the next Object.
	 */
	public Object getNext() throws JspException;

	/**
	 * How many items we have iterating?
	 */
	public int getLength() throws JspException;

}
