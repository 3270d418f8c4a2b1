/*
 * Holds one filter-to-target mapping as a schema2beans bean: a required filter name, a target
 * given as either a URL pattern or a servlet name, and up to four dispatcher strings. The
 * constructor registers the four properties with BaseBean, and every accessor reads or writes
 * BaseBean's keyed store through the constants below. The two target setters clear each other, so
 * after a non-null set only one target is held. validate checks the rules in a fixed order and
 * throws on the first failure, and dump/dumpBeanNode render the current values as indented text.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class FilterMappingType extends BaseBean {

	/**
	 * All instances of this class share this list, which is handed to the BaseBean constructor;
	 * addComparator and removeComparator edit this one list, so any change reaches each bean built
	 * afterwards.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	/**
	 * Property keys that every getter and setter passes to BaseBean; the constructor registers
	 * them next to the XML element names.
	 */
	public static final String FILTER_NAME = "FilterName";	// NOI18N

	public static final String URL_PATTERN = "UrlPattern";	// NOI18N

	public static final String SERVLET_NAME = "ServletName";	// NOI18N

	public static final String DISPATCHER = "Dispatcher";	// NOI18N



	public FilterMappingType() {
		this(1);
	}

	public FilterMappingType(int options)
	{
		super(comparators, runtimeVersion);
		// The count matches the four createProperty calls that follow.
		initPropertyTables(4);
		this.createProperty("filter-name", 
						FILTER_NAME, 
						65824, 
						String.class);
		this.createProperty("url-pattern", 
						URL_PATTERN, 
						65826, 
						String.class);
		this.createProperty("servlet-name", 
						SERVLET_NAME, 
						65826, 
						String.class);
		this.createProperty("dispatcher", 
						DISPATCHER, 
						65840, 
						String.class);
		// Runs after every property exists; options reaches only initialize, whose body is empty.
		this.initialize(options);
	}

	// Hook for setting default values of the properties
	void initialize(int options) {

	}

	// This attribute is mandatory
	public void setFilterName(String value) {
		this.setValue(FILTER_NAME, value);
	}

	public String getFilterName() {
		return (String)this.getValue(FILTER_NAME);
	}

	// This attribute is optional; setting it clears ServletName
	public void setUrlPattern(String value) {
		// A non-null pattern clears ServletName, and the mutual call stops after one step because
		// setServletName(null) sees a null value and does not call back. E.g. servletName "S"
		// followed by setUrlPattern("/x") leaves urlPattern "/x" and servletName null. Passing
		// null clears only the pattern.
		this.setValue(URL_PATTERN, value);
		if (value != null) {
			this.setServletName(null);
		}
	}

	public String getUrlPattern() {
		return (String)this.getValue(URL_PATTERN);
	}

	// This attribute is optional; setting it clears UrlPattern
	public void setServletName(String value) {
		// Mirror of setUrlPattern: a non-null name drops any pattern, and a null name clears only
		// this field.
		this.setValue(SERVLET_NAME, value);
		if (value != null) {
			this.setUrlPattern(null);
		}
	}

	public String getServletName() {
		return (String)this.getValue(SERVLET_NAME);
	}

	// This attribute is an array, possibly empty
	public void setDispatcher(int index, String value) {
		this.setValue(DISPATCHER, index, value);
	}

	public String getDispatcher(int index) {
		return (String)this.getValue(DISPATCHER, index);
	}

	// Return the number of properties
	public int sizeDispatcher() {
		return this.size(DISPATCHER);
	}

	public void setDispatcher(String value[]) {
		setValue(DISPATCHER, value);
	}

	public String[] getDispatcher() {
		return (String[])getValues(DISPATCHER);
	}

	// Add a new element
	public int addDispatcher(String value) {
		// Appending is not limited here; validate is what rejects a fifth entry.
		return addValue(DISPATCHER,value);
	}

	// Remove an existing element
	public int removeDispatcher(String value) {
		return removeValue(DISPATCHER, value);
	}


	public static void addComparator(BeanComparator bc) {
		comparators.add(bc);
	}

	public static void removeComparator(BeanComparator bc) {
		comparators.remove(bc);
	}

// Validation code
	public void validate() throws ValidateException {
		// Set only just before a throw, so any check that is reached starts with the flag still
		// false.
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property filterName
		if ( getFilterName() == null ) {
			throw new ValidateException("getFilterName() == null", ValidateException.FailureType.NULL_VALUE, "filterName", this);	// NOI18N
		}
		if (getFilterName() != null) {
			if ( getFilterName().length() < 1)
				restrictionFailure = true;
			if (restrictionFailure)
				throw new ValidateException("getFilterName() minLength (1)", ValidateException.FailureType.DATA_RESTRICTION, "filterName", this);	// NOI18N
		}
		// Validating property urlPattern
		// Validating property servletName
		if ( (getUrlPattern() != null) && (getServletName() != null) ) {
			throw new ValidateException("mutually exclusive properties: UrlPattern and ServletName", ValidateException.FailureType.MUTUALLY_EXCLUSIVE, "ServletName", this);
		}
		// Only servletName gets a minimum length; an empty urlPattern passes here and also
		// satisfies the final group check.
		if (getServletName() != null) {
			if ( getServletName().length() < 1)
				restrictionFailure = true;
			if (restrictionFailure)
				throw new ValidateException("getServletName() minLength (1)", ValidateException.FailureType.DATA_RESTRICTION, "servletName", this);	// NOI18N
		}
		if ( (getServletName() != null) && (getUrlPattern() != null) ) {
			throw new ValidateException("mutually exclusive properties: ServletName and UrlPattern", ValidateException.FailureType.MUTUALLY_EXCLUSIVE, "UrlPattern", this);
		}
		// Validating property dispatcher
		if ( sizeDispatcher() > 4 )
			restrictionFailure = true;
		if (restrictionFailure)
			throw new ValidateException("getDispatcher() maxOccurs (4)", ValidateException.FailureType.DATA_RESTRICTION, "dispatcher", this);
		// Each non-null entry must equal one of the four listed words exactly, and the case must
		// match, so "forward" fails; null entries are skipped.
		for (int _index = 0; _index < sizeDispatcher(); ++_index) {
			String element = (String) getDispatcher(_index);
			// Enumerating (ok null is allowed)
			if ( element != null ) {
				String _tmpList[] = {"FORWARD", "INCLUDE", "REQUEST", "ERROR"};
				boolean _tmpBool = true;
				for (int _enum = 0; _enum < _tmpList.length; ++_enum) {
					if (_tmpList[_enum].equals(element)) {
						_tmpBool = false;
						break;
					}
				}
				if (_tmpBool)
					throw new ValidateException("element enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "dispatcher", this);
			}
		}
		// Checking group property servletName
		if( getServletName() == null && 
			getUrlPattern() == null  ) {
			throw new ValidateException("required properties: getServletName() == null && getUrlPattern() == null", ValidateException.FailureType.NULL_VALUE, "ServletName", this);	// NOI18N
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		// Writes one block per property, each starting with indent. With dumpBeanNode's "\n  ", a
		// filter name "f" yields the lines "  FilterName" and "  \t<f>". Values are trimmed, and
		// null prints as the word null.
		Object o;
		str.append(indent);
		str.append("FilterName");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getFilterName();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(FILTER_NAME, 0, str, indent);

		str.append(indent);
		str.append("UrlPattern");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getUrlPattern();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(URL_PATTERN, 0, str, indent);

		str.append(indent);
		str.append("ServletName");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getServletName();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(SERVLET_NAME, 0, str, indent);

		str.append(indent);
		// The header shows the count, e.g. Dispatcher[2], and each entry follows as #i: and its
		// value.
		str.append("Dispatcher["+this.sizeDispatcher()+"]");	// NOI18N
		for(int i=0; i<this.sizeDispatcher(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");	// NOI18N
			o = this.getDispatcher(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");
			this.dumpAttributes(DISPATCHER, i, str, indent);
		}
	}
	/**
	 * The class name goes on its own line, and "\n  " as indent starts every property on a fresh
	 * line indented two spaces.
	 */
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("FilterMappingType\n");
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
