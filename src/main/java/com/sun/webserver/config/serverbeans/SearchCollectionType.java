package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

// BEGIN_NOI18N
public class SearchCollectionType extends ConfigBean {

	/**
	 * Static, so adding or removing a comparator applies to every SearchCollectionType, not to one
	 * instance.
	 */
	static Vector comparators = new Vector();
	private final static Version runtimeVersion =
		new Version(5, 0, 0);
    // DTD elements

    public final static String ENABLED = "Enabled";	// NOI18N
    public final static String NAME = "Name";	// NOI18N
    public final static String DISPLAY_NAME = "DisplayName";	// NOI18N
    public final static String URI = "Uri";	// NOI18N
    public final static String DOCUMENT_ROOT = "DocumentRoot";	// NOI18N
    public final static String PATH = "Path";	// NOI18N
    public final static String SEARCH_EVENT = "SearchEvent";	// NOI18N
    public final static String INDEX = "Index";	// NOI18N
    public final static String INCLUDE = "Include";	// NOI18N
    public final static String CONVERT = "Convert";	// NOI18N
    public final static String DESCRIPTION = "Description";	// NOI18N
	
    /**
     * Defaults options to 1.
     */
    public SearchCollectionType() {
		this(1);
	}

	/**
	 * Every property is registered in the order its schema lists it. The shared static comparators
	 * list is handed to each instance.
	 */
	public SearchCollectionType(int options)
	{
	super(comparators, runtimeVersion);
		// For this bean
		initPropertyTables(11);
		createProperty("enabled", 	// NOI18N
			ENABLED,
			65842,
			Boolean.class);
		createProperty("name", 	// NOI18N
			NAME,
			65842,
			String.class);
		createProperty("display-name", 	// NOI18N
			DISPLAY_NAME,
			65842,
			String.class);
		createProperty("uri", 	// NOI18N
			URI,
			65842,
			String.class);
		createProperty("document-root", 	// NOI18N
			DOCUMENT_ROOT,
			65842,
			String.class);
		createProperty("path", 	// NOI18N
			PATH,
			65842,
			String.class);
		// Bean-typed properties use a different flag value from the Boolean and String ones above
		// and below.
		createProperty("search-event", 	// NOI18N
			SEARCH_EVENT,
			66098,
			SearchEventType.class);
		createProperty("index", 	// NOI18N
			INDEX,
			66098,
			SearchCollectionIndexType.class);
		createProperty("include", 	// NOI18N
			INCLUDE,
			66098,
			SearchCollectionIncludeType.class);
		createProperty("convert", 	// NOI18N
			CONVERT,
			66098,
			SearchCollectionConvertType.class);
		createProperty("description", 	// NOI18N
			DESCRIPTION,
			65842,
			String.class);
		
		// initialize is empty in this class, so options currently has no effect here.
		this.initialize(options);
	}

    // This attribute is an array, possibly empty
    public void setEnabled(int index, Boolean value) {
		// Each property is an indexed list. The index-based get and set address one slot, while
		// the array forms read or replace the whole list.
		this.setValue(ENABLED, index, value);
    }

    public Boolean getEnabled(int index) {
	return (Boolean)this.getValue(ENABLED, index);
    }

    // Return the number of properties
    public int sizeEnabled() {
	return this.size(ENABLED);
    }

    public void setEnabled(Boolean[] value) {
	this.setValue(ENABLED, value);
    }

    public Boolean[] getEnabled() {
	return (Boolean[]) this.getValues(ENABLED);
    }

    // Add a new element returning its index in the list
    public int addEnabled(Boolean value) {
	return this.addValue(ENABLED, value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeEnabled(Boolean value) {
	return this.removeValue(ENABLED, value);
    }

    // This attribute is an array, possibly empty
    public void setName(int index, String value) {
		this.setValue(NAME, index, value);
    }

    public String getName(int index) {
	return (String)this.getValue(NAME, index);
    }

    // Return the number of properties
    public int sizeName() {
	return this.size(NAME);
    }

    public void setName(String[] value) {
	this.setValue(NAME, value);
    }

    public String[] getName() {
	return (String[]) this.getValues(NAME);
    }

    // Add a new element returning its index in the list
    public int addName(String value) {
	return this.addValue(NAME, value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeName(String value) {
	return this.removeValue(NAME, value);
    }

    // This attribute is an array, possibly empty
    public void setDisplayName(int index, String value) {
		this.setValue(DISPLAY_NAME, index, value);
    }

    public String getDisplayName(int index) {
	return (String)this.getValue(DISPLAY_NAME, index);
    }

    // Return the number of properties
    public int sizeDisplayName() {
	return this.size(DISPLAY_NAME);
    }

    public void setDisplayName(String[] value) {
	this.setValue(DISPLAY_NAME, value);
    }

    public String[] getDisplayName() {
	return (String[]) this.getValues(DISPLAY_NAME);
    }

    // Add a new element returning its index in the list
    public int addDisplayName(String value) {
	return this.addValue(DISPLAY_NAME, value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeDisplayName(String value) {
	return this.removeValue(DISPLAY_NAME, value);
    }

    // This attribute is an array, possibly empty
    public void setUri(int index, String value) {
		this.setValue(URI, index, value);
    }

    public String getUri(int index) {
	return (String)this.getValue(URI, index);
    }

    // Return the number of properties
    public int sizeUri() {
	return this.size(URI);
    }

    public void setUri(String[] value) {
	this.setValue(URI, value);
    }

    public String[] getUri() {
	return (String[]) this.getValues(URI);
    }

    // Add a new element returning its index in the list
    public int addUri(String value) {
	return this.addValue(URI, value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeUri(String value) {
	return this.removeValue(URI, value);
    }

    // This attribute is an array, possibly empty
    public void setDocumentRoot(int index, String value) {
		this.setValue(DOCUMENT_ROOT, index, value);
    }

    public String getDocumentRoot(int index) {
	return (String)this.getValue(DOCUMENT_ROOT, index);
    }

    // Return the number of properties
    public int sizeDocumentRoot() {
	return this.size(DOCUMENT_ROOT);
    }

    public void setDocumentRoot(String[] value) {
	this.setValue(DOCUMENT_ROOT, value);
    }

    public String[] getDocumentRoot() {
	return (String[]) this.getValues(DOCUMENT_ROOT);
    }

    // Add a new element returning its index in the list
    public int addDocumentRoot(String value) {
	return this.addValue(DOCUMENT_ROOT, value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeDocumentRoot(String value) {
	return this.removeValue(DOCUMENT_ROOT, value);
    }

    // This attribute is an array, possibly empty
    public void setPath(int index, String value) {
		this.setValue(PATH, index, value);
    }

    public String getPath(int index) {
	return (String)this.getValue(PATH, index);
    }

    // Return the number of properties
    public int sizePath() {
	return this.size(PATH);
    }

    public void setPath(String[] value) {
	this.setValue(PATH, value);
    }

    public String[] getPath() {
	return (String[]) this.getValues(PATH);
    }

    // Add a new element returning its index in the list
    public int addPath(String value) {
	return this.addValue(PATH, value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removePath(String value) {
	return this.removeValue(PATH, value);
    }

    // This attribute is an array, possibly empty
    public void setSearchEvent(int index, SearchEventType value) {
		// Nested bean properties use the same list accessors as the plain values above.
		this.setValue(SEARCH_EVENT, index, value);
    }

    public SearchEventType getSearchEvent(int index) {
	return (SearchEventType)this.getValue(SEARCH_EVENT, index);
    }

    // Return the number of properties
    public int sizeSearchEvent() {
	return this.size(SEARCH_EVENT);
    }

    public void setSearchEvent(SearchEventType[] value) {
	this.setValue(SEARCH_EVENT, value);
    }

    public SearchEventType[] getSearchEvent() {
	return (SearchEventType[]) this.getValues(SEARCH_EVENT);
    }

    // Add a new element returning its index in the list
    public int addSearchEvent(SearchEventType value) {
	return this.addValue(SEARCH_EVENT, value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeSearchEvent(SearchEventType value) {
	return this.removeValue(SEARCH_EVENT, value);
    }

    // This attribute is an array, possibly empty
    public void setIndex(int index, SearchCollectionIndexType value) {
		this.setValue(INDEX, index, value);
    }

    public SearchCollectionIndexType getIndex(int index) {
	return (SearchCollectionIndexType)this.getValue(INDEX, index);
    }

    // Return the number of properties
    public int sizeIndex() {
	return this.size(INDEX);
    }

    public void setIndex(SearchCollectionIndexType[] value) {
	this.setValue(INDEX, value);
    }

    public SearchCollectionIndexType[] getIndex() {
	return (SearchCollectionIndexType[]) this.getValues(INDEX);
    }

    // Add a new element returning its index in the list
    public int addIndex(SearchCollectionIndexType value) {
	return this.addValue(INDEX, value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeIndex(SearchCollectionIndexType value) {
	return this.removeValue(INDEX, value);
    }

    // This attribute is an array, possibly empty
    public void setInclude(int index, SearchCollectionIncludeType value) {
		this.setValue(INCLUDE, index, value);
    }

    public SearchCollectionIncludeType getInclude(int index) {
	return (SearchCollectionIncludeType)this.getValue(INCLUDE, index);
    }

    // Return the number of properties
    public int sizeInclude() {
	return this.size(INCLUDE);
    }

    public void setInclude(SearchCollectionIncludeType[] value) {
	this.setValue(INCLUDE, value);
    }

    public SearchCollectionIncludeType[] getInclude() {
	return (SearchCollectionIncludeType[]) this.getValues(INCLUDE);
    }

    // Add a new element returning its index in the list
    public int addInclude(SearchCollectionIncludeType value) {
	return this.addValue(INCLUDE, value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeInclude(SearchCollectionIncludeType value) {
	return this.removeValue(INCLUDE, value);
    }

    // This attribute is an array, possibly empty
    public void setConvert(int index, SearchCollectionConvertType value) {
		this.setValue(CONVERT, index, value);
    }

    public SearchCollectionConvertType getConvert(int index) {
	return (SearchCollectionConvertType)this.getValue(CONVERT, index);
    }

    // Return the number of properties
    public int sizeConvert() {
	return this.size(CONVERT);
    }

    public void setConvert(SearchCollectionConvertType[] value) {
	this.setValue(CONVERT, value);
    }

    public SearchCollectionConvertType[] getConvert() {
	return (SearchCollectionConvertType[]) this.getValues(CONVERT);
    }

    // Add a new element returning its index in the list
    public int addConvert(SearchCollectionConvertType value) {
	return this.addValue(CONVERT, value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeConvert(SearchCollectionConvertType value) {
	return this.removeValue(CONVERT, value);
    }

    // This attribute is an array, possibly empty
    public void setDescription(int index, String value) {
		this.setValue(DESCRIPTION, index, value);
    }

    public String getDescription(int index) {
	return (String)this.getValue(DESCRIPTION, index);
    }

    // Return the number of properties
    public int sizeDescription() {
	return this.size(DESCRIPTION);
    }

    public void setDescription(String[] value) {
	this.setValue(DESCRIPTION, value);
    }

    public String[] getDescription() {
	return (String[]) this.getValues(DESCRIPTION);
    }

    // Add a new element returning its index in the list
    public int addDescription(String value) {
	return this.addValue(DESCRIPTION, value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeDescription(String value) {
	return this.removeValue(DESCRIPTION, value);
    }

    /**
     * Returns a fresh bean that is not attached; pass it to addSearchEvent or setSearchEvent to
     * store it.
     */
    public SearchEventType newSearchEventType() {
	return new SearchEventType();
    }

    /**
     * Returns an empty bean, without the default meta tags that getDefaultValue adds.
     */
    public SearchCollectionIndexType newSearchCollectionIndexType() {
	return new SearchCollectionIndexType();
    }

    /**
     * Returns an empty bean, without the default extensions that getDefaultValue adds.
     */
    public SearchCollectionIncludeType newSearchCollectionIncludeType() {
	return new SearchCollectionIncludeType();
    }

    /**
     * Returns an empty bean, without the default pdf extension.
     */
    public SearchCollectionConvertType newSearchCollectionConvertType() {
	return new SearchCollectionConvertType();
	}
	
    void initialize(int options) {
    }

    // Add a comparator
    public static void addComparator(BeanComparator c)
	{
	    // Comparators added here reach every instance, since they all hold this same static list.
	    comparators.add(c);
	}

    // Remove a comparator
    public static void removeComparator(BeanComparator c)
	{
	    comparators.remove(c);
	}

    /**
     * Looks up a default by either the XML element name or the bean property name, e.g. "index" or
     * "Index". For index, include and convert this is not a pure lookup: each call builds a new
     * nested bean, appends it to this bean with addValue, and then returns it. Calling it twice
     * therefore adds two entries. Any Throwable on the way turns into a null result. Unknown names
     * also give null.
     */
    public Object getDefaultValue(String propertyName) {
        try
        {
            Object result = null;
            if (propertyName.equals("enabled") || propertyName.equals("Enabled"))  //  NOI18N
            {
                // Enabled defaults to Boolean true; no bean is added for this property.
                return(new Boolean( "true" ));
            }
	      if (propertyName.equals("index") || propertyName.equals("Index"))  //  NOI18N
            {
		SearchCollectionIndexType newBean = new SearchCollectionIndexType();
                // The new bean is attached before it is filled, so the stored entry and the
                // returned one are the same object.
                this.addValue("index", newBean);
                // Default meta tags, in order: author, subject, keywords.
                String nb0 = new String( "author" );
                newBean.addValue("meta-tag", nb0);
                String nb1 = new String( "subject" );
                newBean.addValue("meta-tag", nb1);
                String nb2 = new String( "keywords" );
                newBean.addValue("meta-tag", nb2);
                result=newBean;
            }
	      if (propertyName.equals("include") || propertyName.equals("Include"))  //  NOI18N
            {
		SearchCollectionIncludeType newBean = new SearchCollectionIncludeType();
                this.addValue("include", newBean);
                // Default included extensions, in order: html, htm, txt, pdf.
                String nb0 = new String( "html" );
                newBean.addValue("extension", nb0);
                String nb1 = new String( "htm" );
                newBean.addValue("extension", nb1);
                String nb2 = new String( "txt" );
                newBean.addValue("extension", nb2);
                String nb3 = new String( "pdf" );
                newBean.addValue("extension", nb3);
                result=newBean;
            }
	      if (propertyName.equals("convert") || propertyName.equals("Convert"))  //  NOI18N
            {
		SearchCollectionConvertType newBean = new SearchCollectionConvertType();
                this.addValue("convert", newBean);
                // The only default convert extension is pdf.
                String nb0 = new String( "pdf" );
                newBean.addValue("extension", nb0);
                result=newBean;
            }
            // Only one name can match, so result holds the single bean built above, or null.
            return(result);
        } catch (Throwable t)
        {
          // Errors are swallowed here, but an addValue that already ran is not undone.
          return(null);
        }
    }

    /** Return true if the property may occur more than once.
      */
    public boolean isMultiple(String propertyName) {
        if (propertyName.equals("search-event") || propertyName.equals("SearchEvent"))  //  NOI18N
        {
            return true;
        }
        return false;
    }

    /** Return the schema path documenting the property, or null.
      */
    public String getDocumentation(String propertyName)
    {
        if (propertyName.equals("name") || propertyName.equals("Name"))  //  NOI18N
        {
            return("/server/virtual-server/search-collection/name");  //  NOI18N
        }
        if (propertyName.equals("uri") || propertyName.equals("Uri"))  //  NOI18N
        {
            return("/server/virtual-server/search-collection/uri");  //  NOI18N
        }
        if (propertyName.equals("document-root") || propertyName.equals("DocumentRoot"))  //  NOI18N
        {
            return("/server/virtual-server/search-collection/document-root");  //  NOI18N
        }
        if (propertyName.equals("path") || propertyName.equals("Path"))  //  NOI18N
        {
            return("/server/virtual-server/search-collection/path");  //  NOI18N
        }
        return(null);
    }

	/**
	 * Checks run property by property and stop at the first bad element by throwing, so later
	 * properties are not checked once one fails. Null elements are skipped in every loop, and
	 * nested beans enforce their own rules through their own validate().
	 */
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property Name
		for (int _index = 0; _index < sizeName(); ++_index) {
			java.lang.String element = getName(_index);
			if (element != null) {
				restrictionPassed = false;
				// has whitespace restriction
				if (!restrictionPassed) {
					// A name must be one or more characters with no whitespace anywhere. "idx1"
					// passes, while "" and "my idx" fail.
					restrictionPassed = element.matches("\\S+");// NOI18N
				}
				// restrictionPassed is reset for every element, so one good value cannot hide a
				// bad one later in the list.
				restrictionFailure = !restrictionPassed;
				if (restrictionFailure) {
					throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "name", this);
				}
			}
		}
		// Validating property Uri
		for (int _index = 0; _index < sizeUri(); ++_index) {
			java.lang.String element = getUri(_index);
			if (element != null) {
				restrictionPassed = false;
				// has pattern restriction
				if (!restrictionPassed) {
					// A uri must start with "/" and is then read as single non-slash characters,
					// each optionally followed by one "/". So "/", "/a/b" and "/docs/" pass; ""
					// and "a/b" fail, and so does "//", because two slashes in a row never match.
					restrictionPassed = element.matches("/([^/](/|))*");// NOI18N
				}
				restrictionFailure = !restrictionPassed;
				if (restrictionFailure) {
					throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "uri", this);
				}
			}
		}
		// Validating property DocumentRoot
		for (int _index = 0; _index < sizeDocumentRoot(); ++_index) {
			java.lang.String element = getDocumentRoot(_index);
			if (element != null) {
				restrictionPassed = false;
				// has minLength restriction
				if (!restrictionPassed) {
					// Only the empty string fails here; a single space passes.
					restrictionPassed = element.length() >= 1;
				}
				restrictionFailure = !restrictionPassed;
				if (restrictionFailure) {
					throw new ValidateException("element minLength (1)", ValidateException.FailureType.DATA_RESTRICTION, "documentRoot", this);
				}
			}
		}
		// Validating property Path
		for (int _index = 0; _index < sizePath(); ++_index) {
			java.lang.String element = getPath(_index);
			if (element != null) {
				restrictionPassed = false;
				// has minLength restriction
				if (!restrictionPassed) {
					// Same rule as document-root: the empty string is the only value rejected.
					restrictionPassed = element.length() >= 1;
				}
				restrictionFailure = !restrictionPassed;
				if (restrictionFailure) {
					throw new ValidateException("element minLength (1)", ValidateException.FailureType.DATA_RESTRICTION, "path", this);
				}
			}
		}
		// Validating property SearchEvent
		for (int _index = 0; _index < sizeSearchEvent(); ++_index) {
			SearchEventType element =  getSearchEvent(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property Index
		for (int _index = 0; _index < sizeIndex(); ++_index) {
			SearchCollectionIndexType element =  getIndex(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property Include
		for (int _index = 0; _index < sizeInclude(); ++_index) {
			SearchCollectionIncludeType element =  getInclude(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property Convert
		for (int _index = 0; _index < sizeConvert(); ++_index) {
			SearchCollectionConvertType element =  getConvert(_index);
			if (element != null) {
				element.validate();
			}
		}
	}

    // Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
	Object o;
	BaseBean n;
	str.append(indent);
	str.append("Enabled["+this.sizeEnabled()+"]");	// NOI18N
	for(int i=0; i<this.sizeEnabled(); i++)
	{
		str.append(indent+"\t");
		str.append("#"+i+":");
		str.append(indent+"\t");
		str.append("<");
		o = this.getEnabled(i);
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(ENABLED, i, str, indent);
	}
	str.append(indent);
	str.append("Name["+this.sizeName()+"]");	// NOI18N
	for(int i=0; i<this.sizeName(); i++)
	{
		str.append(indent+"\t");
		str.append("#"+i+":");
		str.append(indent+"\t");
		str.append("<");
		o = this.getName(i);
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(NAME, i, str, indent);
	}
	str.append(indent);
	str.append("DisplayName["+this.sizeDisplayName()+"]");	// NOI18N
	for(int i=0; i<this.sizeDisplayName(); i++)
	{
		str.append(indent+"\t");
		str.append("#"+i+":");
		str.append(indent+"\t");
		str.append("<");
		o = this.getDisplayName(i);
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(DISPLAY_NAME, i, str, indent);
	}
	str.append(indent);
	str.append("Uri["+this.sizeUri()+"]");	// NOI18N
	for(int i=0; i<this.sizeUri(); i++)
	{
		str.append(indent+"\t");
		str.append("#"+i+":");
		str.append(indent+"\t");
		str.append("<");
		o = this.getUri(i);
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(URI, i, str, indent);
	}
	str.append(indent);
	str.append("DocumentRoot["+this.sizeDocumentRoot()+"]");	// NOI18N
	for(int i=0; i<this.sizeDocumentRoot(); i++)
	{
		str.append(indent+"\t");
		str.append("#"+i+":");
		str.append(indent+"\t");
		str.append("<");
		o = this.getDocumentRoot(i);
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(DOCUMENT_ROOT, i, str, indent);
	}
	str.append(indent);
	str.append("Path["+this.sizePath()+"]");	// NOI18N
	for(int i=0; i<this.sizePath(); i++)
	{
		str.append(indent+"\t");
		str.append("#"+i+":");
		str.append(indent+"\t");
		str.append("<");
		o = this.getPath(i);
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(PATH, i, str, indent);
	}
	str.append(indent);
	str.append("SearchEvent["+this.sizeSearchEvent()+"]");	// NOI18N
	for(int i=0; i<this.sizeSearchEvent(); i++)
	{
		str.append(indent+"\t");
		str.append("#"+i+":");
		// Bean entries may be null; in that case the word null is printed instead of recursing.
		n = (BaseBean) this.getSearchEvent(i);
		if (n != null)
			n.dump(str, indent + "\t");	// NOI18N
		else {
			str.append(indent+"\tnull");	// NOI18N
		}
		this.dumpAttributes(SEARCH_EVENT, i, str, indent);
	}
	str.append(indent);
	str.append("Index["+this.sizeIndex()+"]");	// NOI18N
	for(int i=0; i<this.sizeIndex(); i++)
	{
		str.append(indent+"\t");
		str.append("#"+i+":");
		n = (BaseBean) this.getIndex(i);
		if (n != null)
			n.dump(str, indent + "\t");	// NOI18N
		else {
			str.append(indent+"\tnull");	// NOI18N
		}
		this.dumpAttributes(INDEX, i, str, indent);
	}
	str.append(indent);
	str.append("Include["+this.sizeInclude()+"]");	// NOI18N
	for(int i=0; i<this.sizeInclude(); i++)
	{
		str.append(indent+"\t");
		str.append("#"+i+":");
		n = (BaseBean) this.getInclude(i);
		if (n != null)
			n.dump(str, indent + "\t");	// NOI18N
		else {
			str.append(indent+"\tnull");	// NOI18N
		}
		this.dumpAttributes(INCLUDE, i, str, indent);
	}
	str.append(indent);
	str.append("Convert["+this.sizeConvert()+"]");	// NOI18N
	for(int i=0; i<this.sizeConvert(); i++)
	{
		str.append(indent+"\t");
		str.append("#"+i+":");
		n = (BaseBean) this.getConvert(i);
		if (n != null)
			n.dump(str, indent + "\t");	// NOI18N
		else {
			str.append(indent+"\tnull");	// NOI18N
		}
		this.dumpAttributes(CONVERT, i, str, indent);
	}
	str.append(indent);
	str.append("Description["+this.sizeDescription()+"]");	// NOI18N
	for(int i=0; i<this.sizeDescription(); i++)
	{
		str.append(indent+"\t");
		str.append("#"+i+":");
		str.append(indent+"\t");
		str.append("<");
		o = this.getDescription(i);
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(DESCRIPTION, i, str, indent);
	}
	}

    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("SearchCollectionType\n");	// NOI18N
	// The indent starts with a newline, so each property header lands on its own line under the
	// class name.
	this.dump(str, "\n  ");	// NOI18N
	return str.toString();
    }

}
// END_NOI18N
