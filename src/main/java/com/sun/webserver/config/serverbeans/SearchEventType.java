package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for one search-event element with six properties: enabled, time, interval, description,
 * add-documents and reindex. Each is held as an indexed list, so every property has indexed,
 * array, size, add and remove accessors.
 */
public class SearchEventType extends ConfigBean
{
	/**
	 * Shared by every instance of this class, so adding or removing a comparator affects all of
	 * them.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	public static final String ENABLED = "Enabled"; 
	public static final String TIME = "Time"; 
	public static final String INTERVAL = "Interval"; 
	public static final String DESCRIPTION = "Description"; 
	public static final String ADD_DOCUMENTS = "AddDocuments"; 
	public static final String REINDEX = "Reindex"; 

	public SearchEventType() {
		this(1);
	}

	public SearchEventType(int options)
	{
		super(comparators, runtimeVersion);
		// The table size 6 must match the number of createProperty calls below.
		initPropertyTables(6);
		// The third argument holds the schema2beans property type flags
		this.createProperty("enabled", 
			ENABLED, 
			65842, 
			Boolean.class);
		// This flag value differs from the one used by the scalar properties. Only time and
		// add-documents, the two bean-typed properties, use it, so keep each flag paired with its
		// class.
		this.createProperty("time", 
			TIME, 
			66098, 
			TimeType.class);
		this.createProperty("interval", 
			INTERVAL, 
			65842, 
			BigInteger.class);
		this.createProperty("description", 
			DESCRIPTION, 
			65842, 
			String.class);
		this.createProperty("add-documents", 
			ADD_DOCUMENTS, 
			66098, 
			AddDocumentsType.class);
		this.createProperty("reindex", 
			REINDEX, 
			65842, 
			Boolean.class);
		// Runs after every property is registered; here it ignores options.
		this.initialize(options);
	}

	public void setEnabled(int index, Boolean value)
	{
		this.setValue(ENABLED, index, value);
	}

	public Boolean getEnabled(int index)
	{
		return (Boolean)this.getValue(ENABLED, index);
	}

	// Return the number of properties
	public int sizeEnabled()
	{
		return this.size(ENABLED);
	}

	public void setEnabled(Boolean[] value)
	{
		this.setValue(ENABLED, value);
	}

	public Boolean[] getEnabled()
	{
		return (Boolean[])this.getValues(ENABLED);
	}

	// Add a new element returning its index in the list
	public int addEnabled(Boolean value)
	{
		return this.addValue(ENABLED, value);
	}

	//
	// Remove an element using its reference
	// Returns the index the element had in the list
	//
	public int removeEnabled(Boolean value)
	{
		return this.removeValue(ENABLED, value);
	}

	public void setTime(int index, TimeType value)
	{
		this.setValue(TIME, index, value);
	}

	public TimeType getTime(int index)
	{
		return (TimeType)this.getValue(TIME, index);
	}

	// Return the number of properties
	public int sizeTime()
	{
		return this.size(TIME);
	}

	public void setTime(TimeType[] value)
	{
		this.setValue(TIME, value);
	}

	public TimeType[] getTime()
	{
		return (TimeType[])this.getValues(TIME);
	}

	// Add a new element returning its index in the list
	public int addTime(com.sun.webserver.config.serverbeans.TimeType value)
	{
		return this.addValue(TIME, value);
	}

	//
	// Remove an element using its reference
	// Returns the index the element had in the list
	//
	public int removeTime(com.sun.webserver.config.serverbeans.TimeType value)
	{
		return this.removeValue(TIME, value);
	}

	public void setInterval(int index, BigInteger value)
	{
		this.setValue(INTERVAL, index, value);
	}

	public BigInteger getInterval(int index)
	{
		return (BigInteger)this.getValue(INTERVAL, index);
	}

	// Return the number of properties
	public int sizeInterval()
	{
		return this.size(INTERVAL);
	}

	public void setInterval(BigInteger[] value)
	{
		this.setValue(INTERVAL, value);
	}

	public BigInteger[] getInterval()
	{
		return (BigInteger[])this.getValues(INTERVAL);
	}

	// Add a new element returning its index in the list
	public int addInterval(BigInteger value)
	{
		return this.addValue(INTERVAL, value);
	}

	//
	// Remove an element using its reference
	// Returns the index the element had in the list
	//
	public int removeInterval(BigInteger value)
	{
		return this.removeValue(INTERVAL, value);
	}

	public void setDescription(int index, String value)
	{
		this.setValue(DESCRIPTION, index, value);
	}

	public String getDescription(int index)
	{
		return (String)this.getValue(DESCRIPTION, index);
	}

	// Return the number of properties
	public int sizeDescription()
	{
		return this.size(DESCRIPTION);
	}

	public void setDescription(String[] value)
	{
		this.setValue(DESCRIPTION, value);
	}

	public String[] getDescription()
	{
		return (String[])this.getValues(DESCRIPTION);
	}

	// Add a new element returning its index in the list
	public int addDescription(String value)
	{
		return this.addValue(DESCRIPTION, value);
	}

	//
	// Remove an element using its reference
	// Returns the index the element had in the list
	//
	public int removeDescription(String value)
	{
		return this.removeValue(DESCRIPTION, value);
	}

	public void setAddDocuments(int index, AddDocumentsType value)
	{
		this.setValue(ADD_DOCUMENTS, index, value);
	}

	public AddDocumentsType getAddDocuments(int index)
	{
		return (AddDocumentsType)this.getValue(ADD_DOCUMENTS, index);
	}

	// Return the number of properties
	public int sizeAddDocuments()
	{
		return this.size(ADD_DOCUMENTS);
	}

	public void setAddDocuments(AddDocumentsType[] value)
	{
		this.setValue(ADD_DOCUMENTS, value);
	}

	public AddDocumentsType[] getAddDocuments()
	{
		return (AddDocumentsType[])this.getValues(ADD_DOCUMENTS);
	}

	// Add a new element returning its index in the list
	public int addAddDocuments(com.sun.webserver.config.serverbeans.AddDocumentsType value)
	{
		return this.addValue(ADD_DOCUMENTS, value);
	}

	//
	// Remove an element using its reference
	// Returns the index the element had in the list
	//
	public int removeAddDocuments(com.sun.webserver.config.serverbeans.AddDocumentsType value)
	{
		return this.removeValue(ADD_DOCUMENTS, value);
	}

	public void setReindex(int index, Boolean value)
	{
		this.setValue(REINDEX, index, value);
	}

	public Boolean getReindex(int index)
	{
		return (Boolean)this.getValue(REINDEX, index);
	}

	// Return the number of properties
	public int sizeReindex()
	{
		return this.size(REINDEX);
	}

	public void setReindex(Boolean[] value)
	{
		this.setValue(REINDEX, value);
	}

	public Boolean[] getReindex()
	{
		return (Boolean[])this.getValues(REINDEX);
	}

	// Add a new element returning its index in the list
	public int addReindex(Boolean value)
	{
		return this.addValue(REINDEX, value);
	}

	//
	// Remove an element using its reference
	// Returns the index the element had in the list
	//
	public int removeReindex(Boolean value)
	{
		return this.removeValue(REINDEX, value);
	}

	//
	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	//
	public TimeType newTimeType()
	{
        return new TimeType();
	}

	public AddDocumentsType newAddDocumentsType()
	{
        return new AddDocumentsType();
	}

    void initialize(int options)
    {
    }

    //
    // Add a Comparator to the list of comparators for the current
    // bean type
    public static void addComparator(BeanComparator c)
    {
		// Static, so it applies to every instance of this bean type.
		comparators.add(c);
    }
    //
    // Remove a Comparator from the list of comparators for the current
    // bean type
    public static void removeComparator(BeanComparator c)
    {
		comparators.remove(c);
    }

	//
	// Return the default value of the specified property
	// Returns null if none is defined or
	// on error
	//
	@Override
	public Object getDefaultValue(String propertyName)
	{
		try {
			// Both the XML name and the bean name are accepted. Only enabled (true) and reindex
			// (false) have defaults. Any other name yields null, and so does a null name, because
			// its NullPointerException is caught below.
			if (propertyName.equals("enabled") || propertyName.equals(ENABLED)) {
				return new Boolean("true");
			}
			if (propertyName.equals("reindex") || propertyName.equals(REINDEX)) {
				return new Boolean("false");
			}
		} catch (Throwable e) {
			// any error yields no default value
		}
		return null;
	}

	//
	// Return true is the specified property is a class
	// and if its a multivalued property
	// False is returned on error
	//
	@Override
	public boolean isMultiple(String propertyName)
	{
		// Only time and add-documents are reported as multiple; any other name gives false. Unlike
		// getDefaultValue, a null name throws NullPointerException here.
		if (propertyName.equals("time") || propertyName.equals(TIME)) {
			return true;
		}
		if (propertyName.equals("add-documents") || propertyName.equals(ADD_DOCUMENTS)) {
			return true;
		}

		return false;
	}

	//
	// Return the documentation property of an element
	//
	@Override
	public String getDocumentation(String propertyName)
	{

		// Only interval has documentation, which is its schema path. Other names give null, and a
		// null name throws.
		if (propertyName.equals("interval") || propertyName.equals(INTERVAL)) {
			return "/server/virtual-server/search-collection/search-event/interval";
		}

		return null;
	}

	//
	// Validate the values
	//
	public void validate() throws ValidateException
	{
		// Deep validation
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Deep validation recurses into each time and add-documents child and skips null entries.
		// Of the scalar properties, only interval is checked.
		for (int _index = 0; _index < this.sizeTime(); ++_index)
		{
			TimeType element = this.getTime(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Each interval must lie in 60..86400 inclusive: 60 and 86400 pass, 59 fails the minimum
		// and 86401 fails the maximum. The first entry out of range throws, so later entries go
		// unchecked.
		for (int _index = 0; _index < this.sizeInterval(); ++_index)
		{
			BigInteger element = this.getInterval(_index);
			if (element != null) {
				restrictionPassed = false;
				restrictionFailure = false;
				// Validating property interval
				// minInclusive apply
				if (!restrictionFailure) {
					if (element.compareTo(new java.math.BigInteger("60")) < 0) 
						restrictionFailure = true;
					else
						restrictionPassed = true;
				}
				if (restrictionFailure) {
					throw new ValidateException("element minInclusive (60)", ValidateException.FailureType.DATA_RESTRICTION, "interval", this);
				}
				restrictionPassed = false;
				restrictionFailure = false;
				// Validating property interval
				// maxInclusive apply
				if (!restrictionFailure) {
					if (element.compareTo(new java.math.BigInteger("86400")) > 0) 
						restrictionFailure = true;
					else
						restrictionPassed = true;
				}
				if (restrictionFailure) {
					throw new ValidateException("element maxInclusive (86400)", ValidateException.FailureType.DATA_RESTRICTION, "interval", this);
				}
			}
		}
		for (int _index = 0; _index < this.sizeAddDocuments(); ++_index)
		{
			AddDocumentsType element = this.getAddDocuments(_index);
			if (element != null) {
				element.validate();
			}
		}
	}

	// Dump the content of this bean into the given buffer
	@Override
	public void dump(StringBuffer str, String indent){
		String s;
		str.append(indent);
		// Each property prints a header with its count, such as "Enabled[2]", then "#i:" and the
		// value in angle brackets for each entry. Values are trimmed, and null entries print
		// "null".
		str.append("Enabled["+this.sizeEnabled()+"]");	// NOI18N
		for(int i=0; i<this.sizeEnabled(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"); //NOI18N
			Boolean enabled = this.getEnabled(i);
			s = enabled == null? "null":enabled.toString().trim();
			str.append(s);
			str.append(">\n"); //NOI18N
			// Attributes of the entry at this index follow its value.
			this.dumpAttributes(ENABLED, i, str, indent);
		}

		str.append(indent);
		str.append("Time["+this.sizeTime()+"]");	// NOI18N
		for(int i=0; i<this.sizeTime(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			// Child beans dump themselves one tab deeper; a null child prints "null".
			BaseBean o1 = this.getTime(i);
			if (o1 != null) {
				o1.dump(str, indent + "\t");
			}
			else
				str.append(indent+"\tnull");

			this.dumpAttributes(TIME, i, str, indent);
		}

		str.append(indent);
		str.append("Interval["+this.sizeInterval()+"]");	// NOI18N
		for(int i=0; i<this.sizeInterval(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"); //NOI18N
			BigInteger interval = this.getInterval(i);
			s = interval == null? "null":interval.toString().trim();
			str.append(s);
			str.append(">\n"); //NOI18N
			this.dumpAttributes(INTERVAL, i, str, indent);
		}

		str.append(indent);
		str.append("Description["+this.sizeDescription()+"]");	// NOI18N
		for(int i=0; i<this.sizeDescription(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"); //NOI18N
			String description = this.getDescription(i);
			s = description == null? "null":description.toString().trim();
			str.append(s);
			str.append(">\n"); //NOI18N
			this.dumpAttributes(DESCRIPTION, i, str, indent);
		}

		str.append(indent);
		str.append("AddDocuments["+this.sizeAddDocuments()+"]");	// NOI18N
		for(int i=0; i<this.sizeAddDocuments(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			BaseBean o1 = this.getAddDocuments(i);
			if (o1 != null) {
				o1.dump(str, indent + "\t");
			}
			else
				str.append(indent+"\tnull");

			this.dumpAttributes(ADD_DOCUMENTS, i, str, indent);
		}

		str.append(indent);
		str.append("Reindex["+this.sizeReindex()+"]");	// NOI18N
		for(int i=0; i<this.sizeReindex(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"); //NOI18N
			Boolean reindex = this.getReindex(i);
			s = reindex == null? "null":reindex.toString().trim();
			str.append(s);
			str.append(">\n"); //NOI18N
			this.dumpAttributes(REINDEX, i, str, indent);
		}

	}

	@Override
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("SearchEventType\n");	// NOI18N
		// The indent begins with a newline, so every appended indent starts a new line under the
		// "SearchEventType" header.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
