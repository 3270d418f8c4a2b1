/*
 * Builds a configuration bean with no child properties: the constructor sizes the property table
 * to zero, so validate checks nothing, dump writes nothing, and dumpBeanNode returns just the type
 * name and a newline.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class VirtualServerExtensionElement extends ConfigBean {
    /**
     * One Vector for the whole class, passed to every instance's base constructor and changed only
     * through addComparator and removeComparator.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);

    public VirtualServerExtensionElement() {
	// The default constructor passes 1; initialize ignores its options.
	this(1);
    }

    public VirtualServerExtensionElement(int options) {
	super(comparators, runtimeVersion);
	this.initPropertyTables(0);
	this.initialize(options);
    }

    void initialize(int options) {
    }

    public static void addComparator(BeanComparator c) {
	comparators.add(c);
    }

    public static void removeComparator(BeanComparator c) {
	comparators.remove(c);
    }

	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed;
	}
    
    
    
    public void dump(StringBuffer str, String indent){
    }
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("VirtualServerExtensionElement\n");	// NOI18N
	this.dump(str, "\n  ");	// NOI18N
	return str.toString();
    }
}
