/*
 * Wraps a NameNotFoundException in a new one that keeps its message and records it as the root
 * cause.
 */
package com.sun.enterprise.resource;

import javax.naming.NameNotFoundException;

public class ExternalNameNotFoundException
    extends NameNotFoundException {
    private Exception ex;

    public ExternalNameNotFoundException(NameNotFoundException nnfe) {
	super(nnfe.getMessage());
	setRootCause(nnfe);
    }
}
