/*
 * Models one servlet-to-URL mapping as a schema2beans bean with two single-valued string
 * properties, servlet-name and url-pattern. The constructor registers both properties with
 * BaseBean before any accessor runs, and the getters and setters read and write BaseBean's generic
 * store, keyed by the name constants. validate checks presence and length, and dump renders the
 * values as indented text.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class ServletMappingType extends BaseBean {
    /**
     * One Vector is handed to BaseBean by every constructor, so addComparator and removeComparator
     * change it for all instances.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);

    static public final String SERVLET_NAME = "ServletName";	// NOI18N
    static public final String URL_PATTERN = "UrlPattern";	// NOI18N

    /**
     * Delegates with options 1, which initialize below ignores.
     */
    public ServletMappingType() {
	this(1);
    }

    public ServletMappingType(int options) {
	super(comparators, runtimeVersion);
	// Sizes the property tables for the two properties created next; both must be registered
	// before setValue or getValue use their names.
	initPropertyTables(2);
	this.createProperty("servlet-name", 	// NOI18N
		SERVLET_NAME, 
		65824,
		java.lang.String.class);
	this.createProperty("url-pattern", 	// NOI18N
		URL_PATTERN, 
		65824,
		java.lang.String.class);
	this.initialize(options);
    }

    void initialize(int options) {

    }

    // Setting the value of a 'ServletName' property.
    public void setServletName(String value) {
	this.setValue(SERVLET_NAME, value);
    }

    public String getServletName() {
	return (String)this.getValue(SERVLET_NAME);
    }

    // Setting the value of a 'UrlPattern' property.
    public void setUrlPattern(String value) {
	this.setValue(URL_PATTERN, value);
    }

    public String getUrlPattern() {
	return (String)this.getValue(URL_PATTERN);
    }

    public static void addComparator(BeanComparator c) {
	comparators.add(c);
    }
    public static void removeComparator(BeanComparator c) {
	comparators.remove(c);
    }


    public void validate() throws ValidateException {
	boolean restrictionFailure = false;
	boolean restrictionPassed = false;
	// Validating property servletName
	if (getServletName() == null)
	    throw new ValidateException("getServletName() == null", ValidateException.FailureType.NULL_VALUE, "servletName", this);	// NOI18N
	// Reached only after the null check above, so length() never sees null; "" fails here as
	// DATA_RESTRICTION, while null fails above as NULL_VALUE.
	if (getServletName().length() < 1) {
	    restrictionFailure = true;
	}
	// url-pattern below gets only a null check, so an empty pattern passes.
	if (restrictionFailure)
 	    throw new ValidateException("getServletName() minLength (1)", ValidateException.FailureType.DATA_RESTRICTION, "servletName", this);	// NOI18N
	// Validating property urlPattern
	if (getUrlPattern() == null)
	    throw new ValidateException("getUrlPattern() == null", ValidateException.FailureType.NULL_VALUE, "urlPattern", this);	// NOI18N
    }

    // Dump the content of this bean into the given buffer
    @Override
    public void dump(StringBuffer str, String indent){
	str.append(indent);
	str.append("ServletName");	// NOI18N
	str.append(indent+"\t");
	String servletName = this.getServletName();
	// Trims only the printed text, not the stored value; a missing value prints as null.
	str.append("<").append(servletName==null?"null":servletName.toString().trim()).append(">\n");	// NOI18N
	this.dumpAttributes(SERVLET_NAME, 0, str, indent);

	str.append(indent);
	str.append("UrlPattern");	// NOI18N
	str.append(indent+"\t");
	String urlPattern = this.getUrlPattern();
	str.append("<").append(urlPattern==null?"null":urlPattern.toString().trim()).append(">\n");	// NOI18N
	this.dumpAttributes(URL_PATTERN, 0, str, indent);

    }
    @Override
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("ServletMappingType\n");	// NOI18N
	// The indent starts with a newline, so each dumped property begins on its own line.
	this.dump(str, "\n  ");	// NOI18N
        return str.toString();
    }
}
