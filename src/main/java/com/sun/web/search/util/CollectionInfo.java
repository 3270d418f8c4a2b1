package com.sun.web.search.util;

import com.sun.webserver.config.serverbeans.SearchCollectionConvertType;
import com.sun.webserver.config.serverbeans.SearchCollectionIncludeType;
import com.sun.webserver.config.serverbeans.SearchCollectionIndexType;

import java.util.Properties;

/**
 * Class to be used to pass information about the search collections
 * out of the CollectionConfig class.  It is just to gather the information
 * from CollectionConfig and pass it to the correct program.
 *
 */
public class CollectionInfo {

    private String name;
    private String dispname;
    private String description;
    private String directory;
    private String root;
    private String uri;
    private boolean enabled;
    private Properties props;

    public CollectionInfo(String name, String dispName, String desc, String root, String dir,
            String uri, boolean enabled, SearchCollectionIndexType idx,
            SearchCollectionConvertType conv, SearchCollectionIncludeType include) {

        this.name = name;
        this.dispname = dispName;
        this.description = desc;
        this.directory = dir;
        this.root = root;
        this.uri = uri;
        this.enabled = enabled;
        // Only non-empty lists are stored, so a missing key means the list was absent or empty.
        this.props = new Properties();

        String temp = "";

        // set the index properties for this collection
        if (idx != null) {
            // Meta tags are joined with commas, e.g. ["author","title"] gives "author,title".
            temp = Util.buildStrFromArray(idx.getMetaTag(), ",");
            if (!temp.equals("")) {
                props.setProperty("indexMetatags", temp);
            }
        }

        // set the conversion extensions properties for this collection
        if (conv != null) {
            temp = Util.buildStrFromArray(conv.getExtension(), ",");
            if (!temp.equals("")) {
                props.setProperty("conversionExtensions", temp);
            }
        }

        // set the inclusion extensions properties for this collection
        if (include != null) {
            temp = Util.buildStrFromArray(include.getExtension(), ",");
            if (!temp.equals("")) {
                props.setProperty("includeExtensions", temp);
            }
        }
    }

    /**
     * Method to return the name of the collection.
     *
     * @return The name of the collection.
     *
     **/
    public String getName() {
        return name;
    }

    /**
     * Method to return the display name of the collection, or its name
     * if no display name is set.
     *
     * @return The display name of the collection.
     *
     **/
    public String getDisplayName() {
        // An unset or empty display name falls back to the collection name.
        if (dispname == null || dispname.equals("")) {
            return name;
        }

        return dispname;
    }

    /**
     * Method to return the description of the collection.
     *
     * @return The description of the collection.
     *
     **/
    public String getDescription() {
        return description;
    }

    /**
     * Method to return the directory where the index information is
     * stored for the collection.
     *
     * @return The directory where the index information is stored.
     *
     **/
    public String getIndexDirectory() {
        return directory;
    }

    /**
     * Method to return the root directory for the index information
     * for the collection.
     *
     * @return The root directory for the index information.
     *
     **/
    public String getRootDirectory() {
        return root;
    }

    /**
     * Method to return the URI where the index can be searched
     *
     * @return The URI where the Index can be searched.
     *
     **/
    public String getUri() {
        return uri;
    }

    /**
     * Method to return the status (enabled = true) of the collection.
     *
     * @return The status fo the collection.
     *
     **/
    public boolean getEnabled() {
        return enabled;
    }

    /**
     * The method to return all the properties of this collection.
     *
     * @return properties of this collection.
     *
     **/
    public Properties getProperties() {
        return props;
    }

    /**
     * Never assigned or read in this class.
     */
    private static String configName = null;
    private static String instanceRoot = null;
}
