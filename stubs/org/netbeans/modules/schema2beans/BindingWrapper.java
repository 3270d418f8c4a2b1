/*
 * Stand-in for the schema2beans helper of the same name, which the served schema2beans release
 * lacks. It sits in the schema2beans package so that it can reach the bean's DOM binding.
 */
package org.netbeans.modules.schema2beans;

import org.w3c.dom.Node;

public class BindingWrapper {

    /**
     * Returns the element node the bean is bound to, or null when the bean is not attached to a
     * document.
     */
    public static Node getNode(BaseBean bean) {
        DOMBinding binding = bean.domBinding();
        return binding == null ? null : binding.getNode();
    }
}
