package com.sun.web.search.index;

import java.util.Map;

public interface AttributeMapper {
    
    /**
     * map a filename to a set of attributes needed for indexing
     */
    public Map getAttributeMap(String filename, String encoding);    
}
