package com.sun.jaxrpc.config;

import java.util.Vector;

/**
 * Generated schema2beans bean with two optional string properties for the small and large icon.
 */
public class IconType extends org.netbeans.modules.schema2beans.BaseBean
{
	/**
	 * Static, so comparators registered here are shared by every IconType instance.
	 */
	static Vector comparators = new Vector();
	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);
	static public final String SMALL_ICON = "SmallIcon";	// NOI18N
	static public final String LARGE_ICON = "LargeIcon";	// NOI18N

	public IconType() {
		this(1);
	}

	public IconType(int options)
	{
		super(comparators, runtimeVersion);
		// Properties
		initPropertyTables(2);
		this.createProperty("small-icon", SMALL_ICON, 
						65808,
						java.lang.String.class);
		this.createProperty("large-icon", LARGE_ICON, 
						65808,
						java.lang.String.class);
		// Called after both properties exist, so initialize code can rely on them.
		this.initialize(options);
	}

    void initialize(int options) {
        // Please put code which needs to run on bean initialization
        // in the initialize method.  That method is called immediately
        // after the bean finishes initializing.
        // 
        // This method should only be called by bean implementors.
    }

	// Setting the small icon value
    public void setSmallIcon(String value) {
        setValue(SMALL_ICON, value);
    }

    public String getSmallIcon() {
        return (String)getValue(SMALL_ICON);
    }

	// Setting the large icon value
    public void setLargeIcon(String value) {
        setValue(LARGE_ICON, value);
    }

    public String getLargeIcon() {
        return (String)getValue(LARGE_ICON);
    }

    public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator bc) {
    	comparators.add(bc);
    }

    public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator bc) {
    	comparators.remove(bc);
    }

    /**
     * Neither icon is required, so this never throws, even when both are null.
     */
    public void validate() throws org.netbeans.modules.schema2beans.ValidateException {

		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
	}

	// Dump the content of this bean into the given buffer.
	public void dump(StringBuffer str, String indent){
		Object o;
		str.append(indent);
		str.append("SmallIcon");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getSmallIcon();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(SMALL_ICON, 0, str, indent);
	
		str.append(indent);
		str.append("LargeIcon");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getLargeIcon();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(LARGE_ICON, 0, str, indent);
	    
	}
	public String dumpBeanNode() {
		StringBuffer str = new StringBuffer();
		str.append("IconType\n");
		// The leading newline in the indent puts each icon entry on its own line.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
    }

}
