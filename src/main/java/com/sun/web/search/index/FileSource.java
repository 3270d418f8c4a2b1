package com.sun.web.search.index;

import java.util.Map;

public class FileSource {
    protected FileFilter filter;
    protected AttributeMapper attributeMapper;
    
    protected FileSource() {}
    
    /**
     * Set the attribute mapper to use
     */
    public void setAttributeMapper(AttributeMapper mapper) {
            this.attributeMapper = mapper;
    }

    
    /**
     * get the next entry
     *
     */ 
    public Map getNextEntry() {
            return null;
    }
    
    /**
     * set the file filter for this source
     */
    public void setFilter(FileFilter filter) {
            this.filter = filter;
    }
    
    protected boolean checkFilter(String filename) {
            if (filter == null) {
                    return true;
            } else {
                return filter.accept(filename);
            }
    }
        
    /**
     * get the meta tag keys of the files; none by default
     */
    public String[] getMetaTagKeys() {
            return null;
    }
}
