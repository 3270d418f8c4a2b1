package com.sun.web.search.util;

import com.sun.web.search.admin.Options;
import com.sun.webserver.config.serverbeans.SearchAppType;
import com.sun.webserver.config.serverbeans.SearchCollectionType;
import com.sun.webserver.init.J2EERunner;
import com.sun.webserver.init.ServerContextImpl;
import com.sun.webserver.util.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Class that takes configuration data from the server configuration and
 * exposes it so that it can be easily retrieved.  Collection information
 * is read from the virtual server configuration on each request.
 *
 */
public class CollectionConfig{

    /**
     * Stored but not read by any method shown; collections come from _config.getVirtualServer().
     */
    private String _vsId = null;

    /**
     * Stored by the constructors and setter but not read by any method shown.
     */
    private boolean _autoCommit = true;

    private SearchConfig _config = null;
    private SearchAppType _search = null;


    /**
     * Mode values for getCollections; ALL takes neither switch branch, so every collection is
     * added.
     */
    private static final int ENABLED = 0;
    private static final int DISABLED = 1;
    private static final int ALL = 2;

    /**
     * Constructor.  Stores the search configuration and the virtual
     * server id, with autocommit on.
     *
     **/
    public CollectionConfig(SearchConfig config,
        String vsId) {
        this(config, vsId, true);
    }

    /**
     * Constructor.  Stores the search configuration, its search bean and
     * the virtual server id.
     * @param autoCommit Decide whether to make change permanent or not.
     *
     **/
    public CollectionConfig(SearchConfig config,
            String vsId, boolean autoCommit) {
        _config = config;
        _search = config.getSearchBean();
        _vsId = vsId;
        _autoCommit = autoCommit;
    }

    /**
     * Method to set whether writes should be committed to disk.
     *
     * @param autoCommit True if autocommit on, false if not.
     *
     **/
    public void setAutoCommit(boolean autoCommit) {
        _autoCommit = autoCommit;
    }

    /**
     * Method to return a CollectionInfo object containing the information
     * of all the enabled collections.
     *
     * @return The CollectionInfo objects of all the enabled collections.
     *
     **/
    public Map getEnabledCollections() {
        return getCollections(ENABLED);
    }

    /**
     * Method to return a CollectionInfo object containing the information
     * of all the disabled collections.
     *
     * @return The CollectionInfo objects of all the disabled collections.
     *
     **/
    public Map getDisabledCollections() {
        return getCollections(DISABLED);
    }

    /**
     * Method to return a CollectionInfo object containing the information
     * of all the collections.
     *
     * @return The CollectionInfo objects of all the collections.
     *
     **/
    public Map getAllCollections() {
        return getCollections(ALL);
    }

    /**
     * Method to return the collection with the given name. 
     *
     * @param name The name of the collection.
     *
     * @return The CollectionInfo object for the given name.
     *         null if the collection cannot be found.
     */
     public CollectionInfo getCollection(String name) {
        // Looks up by name on the current virtual server each call; no result is cached.
        SearchCollectionType collection = Util.getSearchCollection(
            _config.getVirtualServer(), name);
        if (collection == null) {
           return null;
        }
        return (getDetails(collection));
     }


    /**
     * Method to return proper map of collections passed out in the form of
     * CollectionInfo objects.
     *
     * @param mode The kind of collection that is wanted
     * (enabled/disabled/both).
     *
     * @return The CollectionInfo objects of the requested collections
     *
     **/
    private Map getCollections(int mode) {
        // LinkedHashMap keeps the collections in configuration order.
        LinkedHashMap ret = new LinkedHashMap();
        boolean add = true;

        // if no search configuration, return empty map
        if (_search == null) {
            // A null search bean gives an empty map even if the virtual server lists collections.
            return ret;
        }

        // get a list of the collections
        SearchCollectionType[] searchCollections =
                    _config.getVirtualServer().getSearchCollection();

        // recore keys(colnames) with CollectionInfo objects
        for (int i = 0; searchCollections != null &&
                    i < searchCollections.length; i++) {

            add = true;
            switch(mode) {
            case DISABLED:
                if (searchCollections[i].getEnabled(0) == true) {
                    add = false;
                }
                break;
            case ENABLED:
                if (searchCollections[i].getEnabled(0) == false) {
                    add = false;
                }
                break;
            }

            if (add == true) {
                CollectionInfo tmp = getDetails(searchCollections[i]);
                // Keyed by collection name, so a later collection with a duplicate name replaces
                // the earlier one.
                ret.put(tmp.getName(), tmp);
            }
        }

        return ret;
    }

    /**
     * Helper method to convert the information into a CollectionInfo
     * structure for the calling programs to take the information.
     *
     * @param coll The collection configuration object that hold all the
     * information.
     *
     * @return The CollectionInfo object that holds all the information.
     *
     **/
    private CollectionInfo getDetails(SearchCollectionType coll) {
        String idxDir = null;
        String rootDir = null;

        // Without a running server context, the config directory is built from the instance root
        // and instance id.
        ServerContextImpl context = (ServerContextImpl)
                J2EERunner.getServerContext();

        // relative collection paths are resolved against the config directory
        String configDir;
        if (context != null) {
            configDir = context.getServerConfigPath();
        } else {
            Options options = Options.getInstance();
            String instanceId = options.getInstanceId();
            configDir = Util.getInstanceRoot() + "/" + instanceId + "/config";
        }

        idxDir = coll.getPath(0);
        rootDir = coll.getDocumentRoot(0);
        try {       
            // resolve relative collection path and document root
            File idxDirFileObj = new File(idxDir);
            if (idxDirFileObj.isAbsolute() == false) {
                // Relative paths are resolved against the config directory and made canonical, so
                // "../docs" is normalised.
                idxDir = new File(configDir + "/" + idxDir).getCanonicalPath();
            }
            File rootDirFileObj = new File(rootDir);
            if (rootDirFileObj.isAbsolute() == false) {
                rootDir = new File(configDir + "/" + rootDir).getCanonicalPath();
            }
        } catch(IOException ie) {
            // ignore
        }

        // normalize the path separators
        idxDir = FileUtils.normalizePath(idxDir);
        rootDir = FileUtils.normalizePath(rootDir);

        // Constructor order is root then index directory; the getDetails locals are passed in that
        // order.
        CollectionInfo ret = new CollectionInfo(
            coll.getName(0),
            coll.getDisplayName(0),
            coll.getDescription(0),
            rootDir,
            idxDir,
            coll.getUri(0),
            coll.getEnabled(0),
            coll.getIndex(0),
            coll.getConvert(0),
            coll.getInclude(0));

        return ret;
    }
}
