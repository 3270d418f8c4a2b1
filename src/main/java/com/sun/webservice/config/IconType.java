package com.sun.webservice.config;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for an icon pair; both the small and the large icon are optional strings.
 */
public class IconType extends BaseBean {

	/**
	 * Shared by every instance and passed to the base class, so comparators added here affect all
	 * IconType beans.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String SMALL_ICON = "SmallIcon";	// NOI18N

	public static final String LARGE_ICON = "LargeIcon";	// NOI18N



	public IconType() {
		this(1);
	}

	public IconType(int options)
	{
		super(comparators, runtimeVersion);
		// The table size matches the two createProperty calls below; change both together.
		initPropertyTables(2);
		this.createProperty("small-icon", 
						SMALL_ICON, 
						65808, 
						String.class);
		this.createProperty("large-icon", 
						LARGE_ICON, 
						65808, 
						String.class);
		this.initialize(options);
	}

	// Hook for setting default values of the properties
	void initialize(int options) {

	}

	// This attribute is optional
	public void setSmallIcon(String value) {
		this.setValue(SMALL_ICON, value);
	}

	public String getSmallIcon() {
		return (String)this.getValue(SMALL_ICON);
	}

	// This attribute is optional
	public void setLargeIcon(String value) {
		this.setValue(LARGE_ICON, value);
	}

	public String getLargeIcon() {
		return (String)this.getValue(LARGE_ICON);
	}

	public static void addComparator(BeanComparator bc) {
		comparators.add(bc);
	}

	public static void removeComparator(BeanComparator bc) {
		comparators.remove(bc);
	}

// Validation code
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property smallIcon
		// Validating property largeIcon
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		Object o;
		str.append(indent);
		str.append("SmallIcon");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getSmallIcon();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(SMALL_ICON, 0, str, indent);

		str.append(indent);
		str.append("LargeIcon");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getLargeIcon();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(LARGE_ICON, 0, str, indent);

	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("IconType\n");
		// The leading newline in the indent puts each property on its own line under the class
		// name.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
