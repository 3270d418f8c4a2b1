/*
 * A bean bound to one virtual server id. The public constructor reads the search and collection
 * configuration for that id from the server's XML file and builds a KtSearchEngine. search fills
 * in all enabled collections when none are given, passes on a bean-level hit cap, and logs the
 * collections, query, sort and timing at FINE. main builds the bean through the private
 * constructor from a SearchConfig given on the command line.
 */
package com.sun.web.search.retrieval;

import com.sun.web.search.index.IndexException;
import com.sun.web.search.util.CollectionConfig;
import com.sun.web.search.util.SearchConfig;
import com.sun.web.search.util.VSNotFoundException;
import com.sun.webserver.config.ConfigException;
import com.sun.webserver.init.J2EERunner;
import com.sun.webserver.logging.LogDomains;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A Java Bean for performing searches.
 */
public class SearchBean {

    /**
     * These are set once, on the first public construction. _debugLog keeps the level seen at that
     * moment, so later changes to the logger level do not turn timing logs on or off.
     */
    private static Logger _logger = null;
    private static ResourceBundle _rb = null;
    private static boolean _debugLog = false;

    /**
     * A null id is rejected before any logger or configuration work. Configuration failures from
     * init also surface as SearchException.
     */
    public SearchBean(String vsid) throws SearchException {
        if (vsid == null) { 
            throw new SearchException
                ("Virtual server id should not be null.");
        }
        if (_logger == null) {
            _logger = LogDomains.getLogger("javax.enterprise.system.core.search");
            _rb = _logger.getResourceBundle();
            if (_logger.isLoggable(Level.FINE)) {
                _debugLog = true;
            }
        }
        this.vsid = vsid;
        init();
    }

    /**
     * This constructor skips the server-context lookup and the logger setup, so _debugLog stays
     * false unless a public construction happened first.
     */
    private SearchBean(SearchConfig config) {
        this.config = config;
        this.collectionconfig = config.getCollectionConfig();
        this._engine = new KtSearchEngine(config);
    }

    /**
     * @param query the search query.
     * @param sort the sort order
     * @param collectionIDs the list of collection ids to be searched in;
     *        all enabled collections are searched if this is null.
     */
    public ResultSet search(String query, 
		String sort, 
		String[] collectionIDs) 
                    throws SearchException, IndexException {

        ResultSet rs = null;

        // -1 means the bean never set a cap, so the engine keeps the value it read from the
        // configuration. Once set, the cap stays on the engine for later searches.
        if (maxHits != -1) {
            _engine.setMaxHits(maxHits);
        }

        // With no enabled collections the array is empty, no engine is opened, and the engine's
        // search ends in a SearchException.
        if (collectionIDs == null) {
            // no particular collection given, so use
            // all the enabled collections
            String[] cstr = getCollectionNames(null);
            collectionIDs = cstr; 
        }
        // This builds, for example, "Executing search in collection(s) a, b." with commas only
        // between ids.
        if (_debugLog) {
            String s = "Executing search in collection(s) ";
            int length = collectionIDs.length;
            for (int i = 0; i < length; i++) {
                s = s + collectionIDs[i];
                if (i != length - 1) {
                    s = s + ", ";
                }
            }                 
            s = s + ".";
            _logger.log(Level.FINE, s);
            s = "query = " + query + " sort = " + sort + ".";
            _logger.log(Level.FINE, s);
        }

        // now to do the search
        long start = 0;
        if(_debugLog) {
            start = System.currentTimeMillis();
        }
        // The result is also kept in the resultSet field.
        resultSet = _engine.search(query, sort, collectionIDs); 
        if(_debugLog) {
            long end = System.currentTimeMillis() - start;
            String s = "Search took ";
            s = s + end + "ms and returned ";
            s = s + ((resultSet != null)? (resultSet.size()):0) + " results.";
            _logger.log(Level.FINE, s);
        }
        return resultSet;
    }

    public int getMaxHits() {
        return maxHits;
    }

    public void setMaxHits(int maxHits) {
        this.maxHits = maxHits;
    }

    /**
     * The server.xml path comes from the running server's context. Both configuration errors are
     * turned into a SearchException that carries only their message. A new KtSearchEngine replaces
     * any previous one.
     */
    public void init() throws SearchException {
        String serverXMLPath = 
                J2EERunner.getServerContext().getServerXMLPath();
        try {
            this.config = new SearchConfig(serverXMLPath, vsid);
            this.collectionconfig = new CollectionConfig(config, vsid);
        } catch (ConfigException e) {
            throw new SearchException(e.getMessage());
        } catch (VSNotFoundException e) {
            throw new SearchException(e.getMessage());
        }

        this._engine = new KtSearchEngine(config);
    }


    /**
     * Copies the ids of the enabled collections into an array in the map's iteration order. It
     * relies on collectionconfig having been set by init or the private constructor.
     */
    public String[] getCollectionNames(String hostName) 
                throws SearchException {

        Map collections = getCollections(null);
        String[] cstr = new String[collections.size()];
        Iterator itr = collections.keySet().iterator();
        int size = cstr.length;
        for (int i =0; i < size; i++) {
            String id = (String)itr.next();
            cstr[i] = id;
        }
        return cstr;
    }

    public Map getCollections(String hostName) {
        return collectionconfig.getEnabledCollections();
    }


    ////////////////////////////////////////////////////////////////////
    /////////// member variables ///////////////////////////////////////


    private SearchConfig config = null;
    private CollectionConfig collectionconfig = null;
    private String vsid = null;
    private KtSearchEngine _engine = null; 
    /**
     * -1 marks the cap as unset. search checks for it before overriding the engine's cap.
     */
    private int maxHits = -1;
    private ResultSet resultSet = null;


    private void setSearchConfig(SearchConfig config) {
        this.config = config;
    }

    public static void main (String args[]) 
                            throws SearchException, IndexException,
                            ConfigException, VSNotFoundException {

        // Exactly four arguments are required; otherwise only the usage line is printed.
        if (args.length != 4) {
            System.out.println
            ("java com.sun.web.search.SearchBean" +
                " <server_xml_path> <vsid> <collection> <query>");
            return;
        } 

        SearchConfig config = new SearchConfig(args[0], args[1]);
        SearchBean bean = new SearchBean(config);
        char[] array = { 0x4f4e, 0x6d88, 0x8cbb, 0x96fb};
        String in = new String(array);
        ResultSet set  = bean.search(in, "-score", new String[]{"oneword"});
        if (set == null) {
            System.out.println("no hits");
            return;
        }
        // This requests every hit the result set reports, which is at most the configured hit cap.
        List hits = set.getHits(0, set.size());
        int size = hits.size();
        System.out.println("There are " + size +  " hits.");

        for (int i = 0; i < size; i++) {
            Result hit = (Result)hits.get(i);
            // getFieldValue throws a SearchException when the collection field is not a string,
            // and main passes it on to the caller.
            System.out.println(hit.getScore() + "  " + hit.getPath()
                + "   " + hit.getFieldValue("collection") + 
                    "  " + hit.getDate() + " " + hit.getSize()); 
        }
    }

}
