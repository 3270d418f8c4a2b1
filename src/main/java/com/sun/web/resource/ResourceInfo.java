/*
 * Immutable pair of a JNDI name and a resource type. The resource manager stores one for each
 * installed resource, keyed by that JNDI name.
 */
package com.sun.web.resource;

public class ResourceInfo {

    private String _jndiName;
    private String _resType;
     
    public ResourceInfo(String jndiName, String resType) {
	_jndiName = jndiName;
	_resType = resType;
    }

    // do not allow zero constructor
    private ResourceInfo() {}

    public String getJndiName() {
        return _jndiName;
    }

    public String getResType() {
        return _resType;
    }

}
