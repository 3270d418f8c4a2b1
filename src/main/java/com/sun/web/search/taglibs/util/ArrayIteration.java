package com.sun.web.search.taglibs.util;

import java.lang.reflect.Array;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

/**
 * Iterates any Java array, primitive or object, through reflection; elements of primitive arrays
 * come back wrapped. The length is read once at construction.
 */
public class ArrayIteration implements IterationSupport {
	/** The Array to iterate */
	protected Object array = null;
	/** Current position */
	protected int pos = 0;
	/** Number of objects in the Array */
	protected int count = 0;

	/**
	 * ArrayIteration Constructor
	 * 
	 * @param a
	 *            array to be iterated
	 */
	public ArrayIteration(Object a) {
		array = a;
		pos = 0;
		// Throws if a is null or not an array, so the null check in hasNext can only matter for a
		// subclass that clears the field.
		count = Array.getLength(a);
	}

	/**
	 * Return true, if there is another element to iterate.
	 * 
	 * @return true if there is something to iterate.
	 * @throws JspException
	 *             if something bad happen
	 */
	public boolean hasNext() throws javax.servlet.jsp.JspException {
		if (array == null) {
			return false;
		}

		return pos < count;
	}

	/**
	 * Return the next element.
	 * 
	 * @return the next element in the iteration.
	 * @throws JspException
	 *             if there is no next element
	 */
	public Object getNext() throws javax.servlet.jsp.JspException {
		if (hasNext()) {
			Object o = null;

			o = Array.get(array, pos);

			// Advances only after a successful read, so a failed Array.get leaves the position
			// where it was.
			pos++;
			return o;
		} else {
			// Thrown with no message once pos reaches count; callers should test hasNext first.
			throw new javax.servlet.jsp.JspTagException();
		}
	}

	/**
	 * Set the iterator back to first position. This is used to restart
	 * iteration
	 */
	public void setFirst() {
		pos = 0;
	}

	/**
	 * Return number of items to show.
	 */
	public int getLength() {
		return count;
	}

}
