/*
 * Holds the settings of one web module: its WebAppType bean, parent virtual server, work-directory
 * base, parent class loader and flags. The name, context path, location and work directory are all
 * derived from the bean when asked for. Only the name is cached. getWorkDir joins the base, the
 * parent's id and the name, so setParent and setWorkDirBase must come before it.
 */
package com.sun.webserver.connector.nsapi;

import com.sun.webserver.config.serverbeans.WebAppType;
import com.sun.webserver.util.io.FileUtils;

import java.io.File;
import java.io.IOException;

final
class WebModuleConfig { // Configuration for a web module
    //
    // Configuration Properties
    //
    public void setBean(WebAppType wmBean) {
        _wmBean = wmBean;
    }

    public WebAppType getBean() {
        return _wmBean;
    }

    public String getName() {
        // The name is computed on the first call and kept. Later changes to the bean or the
        // default flag do not change it unless setName is called.
        if (_name == null) {
            if (isSystemDefaultContext()) {
                _name = "default-webapp";
            } else if (_wmBean != null) {
                _name = _wmBean.getUri();
            }
        }
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public void setParent(VirtualServer vs) {
        _parent = vs;
    }

    public VirtualServer getParent() {
        return _parent;
    }

    public void setSystemDefaultContext(boolean flag) {
        _isSystemDefaultContext = flag;
    }

    public boolean isSystemDefaultContext() {
        return _isSystemDefaultContext;
    }

    public String getContextPath() {
        String result = null;
        if (_wmBean != null) {
            result = _wmBean.getUri().trim();
            // Example: app becomes /app, / becomes the empty root path, and /app and the empty
            // string are returned unchanged.
            if ( (result.length() > 0) && !result.startsWith("/")) {
                result = "/" + result;
            } else if (result.equals("/")) {
                result = "";
            }
        }
        return result;
    }

    public String getLocation() {
        String result = null;
        if (_wmBean != null) {
            result = _wmBean.getPath().trim();
            /*
             * Convert the pathname to canonical representation so
             * the c:\iws7\docs == c:\iws7\Docs on Windows.
             */

            try {
                // Resolving to the canonical path folds . and .. segments and matches case on file
                // systems that ignore case. On IOException the trimmed path is kept.
                result = (new File(result)).getCanonicalPath();
            } catch(IOException ignore) {
                // ignore
            }

            /*
             * Get rid of any trailing '/'
             */
            result = FileUtils.normalizePath(result);
            // Drops one trailing slash, so /srv/docs/ becomes /srv/docs.
            if (result.endsWith("/")) {
                result = result.substring(0,result.length()-1);
            }
        }
        return result;
    }

    public void setParentLoader(ClassLoader cl) {
        _parentLoader = cl;
    }
	
    public ClassLoader getParentLoader() {
        return _parentLoader;
    }

    public String getWorkDir() {
        String result = null;
        // No work directory exists until setWorkDirBase has been called.
        if (_baseDir == null) {
            return result;
        }
        StringBuffer sb = new StringBuffer();	
        sb.append(_baseDir);
        String fileSep = (String)File.separator;
        String name = null;
        // setParent must already have been called, because the parent is dereferenced here without
        // a null check.
        String vsID = _parent.getID();

        if (vsID != null) {
            sb.append(fileSep);
            sb.append(vsID);
        }
        // Example on Unix: base /tmp/work, id vs1 and name default-webapp give
        // /tmp/work/vs1/default-webapp.
        name = getName();
        if (name != null) {
            sb.append(fileSep);
            sb.append(name);
        }
        result = sb.toString();
        result = FileUtils.normalizePath(result);

        return result;
    }

    public void setWorkDirBase(String workDirBase) {
        _baseDir = workDirBase;
    }

    // set/get the WAR flag
    protected void setWar(boolean flag) {
        _isWar = flag;
    }

    protected boolean isWar() {
        return _isWar;
    }

    //
    // Instance fields for configuration properties
    //
    private WebAppType _wmBean = null;
    private String _name = null;
    private String _baseDir = null;	
    private ClassLoader _parentLoader = null;
    private VirtualServer _parent = null;
    private boolean _isSystemDefaultContext = false;

    /**
     * True, if this module is a .war file
     */
    private boolean _isWar = false;

}
