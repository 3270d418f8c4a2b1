package com.sun.web.search.taglibs.util;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

/**
 * Body tag that repeats its body once per element of an IterationSupport. Subclasses supply
 * elementsList in fetchIterationSupport.
 */
public abstract class IterationTagSupport extends BodyTagSupportEx {

	// Localized strings handler
	static LocalStrings ls = LocalStrings.getSearchLogger();

	/**
	 * Defines an object that supports iteration over its elements and which
	 * offers the methods that defines how the iteration is performed. The
	 * childs of this tag can access to this object using the methods provided
	 * in the iteration support interface
	 */
	protected IterationSupport elementsList = null;

	protected Object current;

	/**
	 * Called on the start of the tag, before the body is evaluated. This methods
	 * makes a call to fetch the iterator object.
	 * 
	 * @exception JspException
	 *                if there is an error when requesting the elements iterator
	 *                from the ancestor.
	 */
	public int doStartTag() throws JspException {
		fetchIterationSupport();
		// When elementsList is null or empty the body is skipped, so doInitBody and doAfterBody
		// never see a null list.
		if (elementsList != null && elementsList.hasNext()) {
			return EVAL_BODY_BUFFERED;
		}

		return SKIP_BODY;
	}

	/**
	 * Called once, after the bodyContent property has been set. Then, the next
	 * item on the collection is exposed to the body.
	 * 
	 * @exception JspException
	 *                if there is an error when requesting the next element.
	 */
	public void doInitBody() throws JspException {
		setCurrentItem();
	}

	/**
	 * Called after the body has been evaluated.
	 * 
	 * @return SKIP_BODY if there are no more elements to iterate otherwise
	 *         return EVAL_BODY_BUFFERED and set the next item as current
	 * @exception JspException
	 *                if there is an error when accessing the next element
	 */
	public int doAfterBody() throws JspException {
		try {
			// The buffered output of each pass is flushed to the enclosing writer and cleared.
			// Without the clear, text from earlier passes would be written again.
			getBodyContent().writeOut(getPreviousOut());
			getBodyContent().clear();
		} catch (IOException ex) {
			// The IOException cause is not passed on; only the localized message survives.
			throw new JspTagException(ls.getStr(Constants.IO_ERROR));
		}

		if (elementsList.hasNext()) {
			setCurrentItem();
			return EVAL_BODY_BUFFERED;
		}

		return SKIP_BODY;
	}

	protected abstract void fetchIterationSupport() throws JspException;

	/**
	 * Sets the next element of the iteration as the current item
	 */
	protected void setCurrentItem() throws JspException {
		current = elementsList.getNext();
	}

	/**
	 * Returns the object of current iteration
	 */
	public Object getCurrentItem() throws JspException {
		return current;
	}

	/**
	 * Get the length of the iteration
	 */
	public int getLength() throws JspException {
		return elementsList.getLength();
	}

	/**
	 * Return whether there is another item in the iteration. This method is
	 * that any tag can access and iterate the parent iteration object without
	 * intervention from subclasses.
	 */
	public boolean hasNext() throws JspException {
		if (elementsList == null) {
			return false;
		}
		return elementsList.hasNext();
	}

	/**
	 * Return the next item in iteration. As for hasNext, this method is that any
	 * tag can access and iterate the parent iteration object without
	 * intervention from subclasses.
	 * 
	 * @return Object representing the next item to iterate, or null if the
	 *         parent iteration is done.
	 */
	public Object getNext() throws JspException {
		// Unlike hasNext this does not check for null, so it fails if called when no iteration
		// support was fetched.
		if (elementsList.hasNext()) {
			return elementsList.getNext();
		} else {
			return null;
		}
	}

	/**
	 * Return to initial iteration state (restart iteration).
	 */
	public void setFirst() {
		elementsList.setFirst();
	}

	/**
	 * Clear the properties of this tag
	 */
	@Override
	protected void clearProperties() {
		// id is an attribute set by the container, so it is cleared only on release and not after
		// each tag use.
		id = null;
		super.clearProperties();
	}

	/**
	 * Clear service state.
	 */
	@Override
	protected void clearServiceState() {
		elementsList = null;
		super.clearServiceState();
	}

}
