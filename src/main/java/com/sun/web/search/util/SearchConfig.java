/*
 * Holds the search settings for one virtual server: the maximum hit count, the URI, path and
 * enabled flag of the default search web application, and extra properties. Constructors set the
 * id and path and then call init(), which reads the search bean and copies its values over the
 * defaults only when a Server graph was loaded from a file. Getters expose the values, setters
 * overwrite them in memory, and getCollectionConfig() hands this object on together with the id
 * and the auto-commit flag.
 */
package com.sun.web.search.util;

import com.sun.webserver.config.ConfigException;
import com.sun.webserver.config.serverbeans.SearchAppType;
import com.sun.webserver.config.serverbeans.Server;
import com.sun.webserver.config.serverbeans.VirtualServerType;
import com.sun.webserver.init.J2EERunner;

import java.math.BigInteger;
import java.util.Properties;

/**
 * search system configuration
 */
public class SearchConfig {
    public static final String DEF_WEBAPP_SUBDIR = "/lib/webapps/search";
    public static final String DEF_WEBAPP_URI = "/search";
    public static final int DEF_MAXHITS = 5000;
    
    private String _vsId = null;
    /**
     * Used only when getCollectionConfig() builds its result, so changing it affects only configs
     * built afterwards.
     */
    private boolean _autoCommit = true;
    
    private Server _server = null;
    private VirtualServerType _vs = null;
    private SearchAppType _search = null;
    private int _maxhits = DEF_MAXHITS;
    private Properties _props = null;
    private String _uri = SearchConfig.DEF_WEBAPP_URI;
    private String _path = SearchConfig.DEF_WEBAPP_SUBDIR;
    private boolean _enabled = false;
    /**
     * True only when the virtual server already had a search bean; false when init() made a blank
     * one.
     */
    private boolean _srchExists = false;

    
    public SearchConfig(String vsId) throws ConfigException, VSNotFoundException {        
        this(vsId, false);
    }
    
    /**
     * _server is never set on this path, so init() returns at once and every value stays at its
     * default apart from the instance-root path.
     */
    public SearchConfig(String vsId, boolean autoCommit) throws ConfigException, VSNotFoundException {
        try {
            // The config bean is fetched but not kept; _server stays unset here.
            J2EERunner.getServerContext().getConfigBean();
        } catch (ConfigException ce) { 
            // Only the text of the original exception is carried over, not the exception as cause.
            throw new ConfigException(ce.toString());                
        }           
        _vsId = vsId;
        _autoCommit = autoCommit;
        // Prefixes the default subdirectory with the instance root, giving for example
        // "<instanceRoot>/lib/webapps/search".
        _path = Util.getInstanceRoot() + _path;
        init();
    }
   
    public SearchConfig(String serverConfigFile, String vsId) 
        throws ConfigException, VSNotFoundException {
        
        _server = Util.getServer(serverConfigFile);
        _vsId = vsId;
        _path = Util.getInstanceRoot() + _path;
        init();
    }
    
    public void setAutoCommit(boolean autoCommit) {
        _autoCommit = autoCommit;
    }
    
    /**
     * Must run after _server, _vsId and _path are set, because getDetails() overwrites _maxhits,
     * _uri and _enabled from the bean.
     */
    private void init() throws ConfigException, VSNotFoundException {
        if (_server != null) {
            _vs = Util.getVirtualServer(_server, _vsId);
            if (_vs == null) {
                throw new VSNotFoundException(
                    "Virtual server '" + _vsId + "' does not exist.");
            }            
            _search = _vs.getSearchApp(0);
            if (_search != null) {
                _srchExists = true;
            } else {            
                // A blank bean stands in, so getSearchBean() returns non-null and getDetails()
                // reads from it.
                _search = new SearchAppType();
                _srchExists = false;
            }
        }
        // Reached with a null bean only when no Server was loaded, leaving the defaults.
        if (_search == null) {
            return;
        }               
        getDetails();
    }

    public int getMaxhits() {
        return _maxhits;
    }
    
    public Properties getProperties() {
        return _props;
    }
    
    public String getDefWebAppUri() {
        return _uri;
    }
    
    public String getDefWebAppPath() {
        return _path;
    }
    
    public boolean isDefWebAppEnabled() {
        return _enabled;
    }
    
    public CollectionConfig getCollectionConfig() {
        return new CollectionConfig(this, _vsId, _autoCommit); 
    }
    
    public void setMaxhits(int maxhits) {
        _maxhits = maxhits;
    }
    
    public void setProperties(Properties props) {
        _props = props;
    }
        
    public Server getServer() {
        return _server;
    }
    
    /**
     * Replaces the path as given; unlike the constructors, no instance root is prefixed.
     */
    public void setDefWebAppDetails(String uri, String path, boolean enabled) {
        _uri = uri;
        _path = path;
        _enabled = enabled;
    }
    
    public SearchAppType getSearchBean() {
        return _search;
    }
    
    public VirtualServerType getVirtualServer() {
        return _vs;
    }
    
    private void getDetails() {
        BigInteger maxhits = _search.getMaxHits();
        if (maxhits != null) {
            // intValue() keeps only the low 32 bits, so very large values can come out negative.
            _maxhits = maxhits.intValue();
        }

        // A zero or negative value, such as 0 or -5, becomes 5000.
        if (_maxhits <= 0) {
            _maxhits = SearchConfig.DEF_MAXHITS;
        }
        
        _uri = _search.getUri();
        // Both null and "" fall back to "/search".
        if (_uri == null || _uri.equals("")) {
            _uri = SearchConfig.DEF_WEBAPP_URI;
        }
        _enabled = _search.isEnabled();
    }
}
