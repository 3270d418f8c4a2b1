/*
 * Holds a web service description entry as a schema2beans bean with two String properties: a
 * required description name and an optional WSDL publish location. The constructor registers both
 * properties with BaseBean, validate insists only on the name, and dump writes both values as
 * text.
 */
package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class WebserviceDescription extends BaseBean
{
	/**
	 * One comparator list shared by all instances and passed to BaseBean on construction, so
	 * adding or removing a comparator affects every instance.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	public static final String WEBSERVICE_DESCRIPTION_NAME = "WebserviceDescriptionName";	// NOI18N
	public static final String WSDL_PUBLISH_LOCATION = "WsdlPublishLocation";	// NOI18N

	public WebserviceDescription() {
		this(1);
	}

	public WebserviceDescription(int options) {
		super(comparators, runtimeVersion);
		
		// Sized for the two properties registered below.
		this.initPropertyTables(2);
		this.createProperty("webservice-description-name", 
			WEBSERVICE_DESCRIPTION_NAME, 
			65824, 
			String.class);
		this.createProperty("wsdl-publish-location", 
			WSDL_PUBLISH_LOCATION, 
			65808, 
			String.class);
		// initialize is empty in this class, so the options value has no further effect once the
		// properties are registered.
		this.initialize(options);
	}

	// This attribute is mandatory
	public void setWebserviceDescriptionName(String value) {
		this.setValue(WEBSERVICE_DESCRIPTION_NAME, value);
	}

	public String getWebserviceDescriptionName() {
		return (String)this.getValue(WEBSERVICE_DESCRIPTION_NAME);
	}
	public String fetchDefaultWebserviceDescriptionName(){
		return "";	// NOI18N
	}
	
	// This attribute is an optional element
	public void setWsdlPublishLocation(String value) {
		this.setValue(WSDL_PUBLISH_LOCATION, value);
	}

	public String getWsdlPublishLocation() {
		return (String)this.getValue(WSDL_PUBLISH_LOCATION);
	}

	public static void addComparator(BeanComparator bc) {
		comparators.add(bc);
	}

	public static void removeComparator(BeanComparator bc) {
		comparators.remove(bc);
	}

	/**
	 * Only the name is checked, so a bean with no WsdlPublishLocation still passes.
	 */
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property webserviceDescriptionName
		if (getWebserviceDescriptionName() == null) {
			throw new ValidateException("getWebserviceDescriptionName() == null", ValidateException.FailureType.NULL_VALUE, "webserviceDescriptionName", this);	// NOI18N
		}
	}

/**
 * Dump the content of this bean into a StringBuffer
 * @param str The buffer to dump the bean to
 * @param indent A String to use for indentation
 */
	public void dump(StringBuffer str, String indent){
		String WEBSERVICEDESCRIPTIONNAME_TAG = "WebserviceDescriptionName";
		// With indent "\n  " and name "svc", this writes "\n  WebserviceDescriptionName\n
		// \t<svc>\n"; a null value is written as the text null rather than being skipped.
		str.append(indent);
		str.append(WEBSERVICEDESCRIPTIONNAME_TAG);
		str.append(indent + "\t");
		str.append("<");
		String s = getWebserviceDescriptionName();
		str.append((s == null ? "null" : s.toString().trim()));
		str.append(">\n");

		// Attributes
		this.dumpAttributes(WEBSERVICE_DESCRIPTION_NAME, 0, str, indent);

		String WSDLPUBLISHLOCATION_TAG = "WsdlPublishLocation";
		// The location is written the same way even when it is absent, so the dump always shows
		// both tags.
		str.append(indent);
		str.append(WSDLPUBLISHLOCATION_TAG);
		str.append(indent + "\t");
		str.append("<");
		s = getWsdlPublishLocation();
		str.append((s == null ? "null" : s.toString().trim()));
		str.append(">\n");

		// Attributes
		this.dumpAttributes(WSDL_PUBLISH_LOCATION, 0, str, indent);
	}

	/**
	 * Returns the class name on its own line, followed by the dump at a newline-plus-two-spaces
	 * indent.
	 */
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("WebserviceDescription\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}

	void initialize(int options) {
	}

}
