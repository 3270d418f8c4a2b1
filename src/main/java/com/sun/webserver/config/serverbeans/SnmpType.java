package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for the snmp element. Nothing in the program reads its settings, so it declares no
 * properties: the property table is sized 0 and no createProperty calls are made.
 */
public class SnmpType extends ConfigBean
{
	/**
	 * Shared by every instance of this class; each bean class keeps its own list.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public SnmpType() {
		this(1);
	}

	public SnmpType(int options)
	{
		super(comparators, runtimeVersion);
		// Zero matches the absence of createProperty calls.
		initPropertyTables(0);
		this.initialize(options);
	}

    /**
     * Empty, so the options passed to the constructor have no effect.
     */
    void initialize(int options)
    {
    }

	//
	// Validate the values
	//
	public void validate() throws ValidateException
	{
		// With no properties there is nothing to check, so this never throws.
	}

	// This bean has no properties, so nothing is dumped
	@Override
	public void dump(StringBuffer str, String indent){
	}

}
