package com.sun.web.search.taglibs.util;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

/**
 * This class extends the TagSupportEx class and adds the functionality for
 * getting bean values form Reflective Objects.
 *
 */
public abstract class TagSupportExBean extends TagSupportEx {

    /** The source of the event */
    protected String sourceId;


    /**
     * Set the name of the source bean id.
     *
     * @param sourceId The source bean name.
     */
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * This field hides the inherited static ls of the same type; both come from the same
     * getSearchLogger call.
     */
    static LocalStrings ls = LocalStrings.getSearchLogger();


    /**
     * Helper method to resolve a bean.  For the scope as string constants,
     * it uses static constants.
     *
     * @param id Name of the bean to look up in scope.
     * @param scope The scope of the bean
     * @return Object reference to a specified bean.
     * @exception JspException If unable to find the bean.
     */
    protected Object getBean(String id, String scope) throws JspException {
        Object bean = null;

        if (null != scope) {
            // With an explicit scope only that scope is checked; an unknown scope name is treated
            // as page scope by translateScope.
            bean = pageContext.getAttribute(id, translateScope(scope));
        } else {
            // Without a scope, findAttribute searches page, request, session and application in
            // that order and returns the first match.
            bean = pageContext.findAttribute(id);
        }

        if (null == bean) {
            // A missing bean is both logged and thrown, so the failure appears in the server log
            // even if the page handles the exception.
            log(ls.getFormated("search.taglibs.NO_SUCH_OBJECT", id));
            throw new JspTagException(ls.getFormated("search.taglibs.NO_SUCH_OBJECT", id));
        }
        return bean;
    }


    /**
     * Generic method to get a bean value.  The bean itself is found from the
     * source id and scope.  Without a scope, all scopes are searched.
     *
     * @param scope The scope of the source bean.
     * @param property The property on the bean to query.
     * @param index The string representing the array index to use, null or
     *              "#" for not array index.  Skip the # for the actual
     *              index.
     * @return Object of value of the bean property.
     * @exception JspException If unable to find the value.
     */
    protected Object getBeanValue(String scope, String property, String index)
    throws JspException{

        // The bean is always looked up by sourceId, so setSourceId must be called before this; a
        // missing bean fails here before any property access.
        Object bean = getBean(sourceId, scope);
        try {
            Object idx = null;
            if (null != index) {
                if (index.startsWith("#")) {
                    // "#3" becomes Integer 3 for an array index; "#abc" throws
                    // NumberFormatException, which is not caught here.
                    idx = new Integer(index.substring(1));
                } else {
                    // A value without a leading "#" is passed on as a String key rather than a
                    // numeric index.
                    idx = index;
                }
            }
            return BeanUtil.getObjectPropertyValue(bean, property, idx);
        } catch (InvocationTargetException itx) {
            // The wrapped target exception is logged, since it carries the real cause; only a
            // generic message reaches the page.
            log(ls.getStr("search.taglibs.REFL_OBJECT_EXCEPTION"), itx.getTargetException());
            throw new JspTagException(ls.getStr("search.taglibs.REFL_OBJECT_EXCEPTION"));
        } catch (IllegalAccessException iax) {
            log(ls.getFormated("search.taglibs.REFL_ILLEGAL_METHOD_ACCESS", property), iax);
            throw new JspTagException(ls.getFormated("search.taglibs.REFL_ILLEGAL_METHOD_ACCESS", property));
        } catch (IntrospectionException iex) {
            log(ls.getFormated("search.taglibs.REFL_INTEROSPECTION_FAILED", property), iex);
            throw new JspTagException(ls.getFormated("search.taglibs.REFL_INTEROSPECTION_FAILED", property));
        } catch (NoSuchMethodException nsx) {
            log(ls.getFormated("search.taglibs.REFL_NO_METHOD_FOR_PROPERTY", property), nsx);
            throw new JspTagException(ls.getFormated("search.taglibs.REFL_NO_METHOD_FOR_PROPERTY", property));
        }
    }
}
