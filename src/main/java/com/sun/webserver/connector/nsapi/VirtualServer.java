/*
 * Builds the list of web module configurations for one virtual server from three sources, in this
 * order: the enabled web-app entries of the matching virtual server bean, the entries of an
 * auto-deploy directory beside the server root, and an optional search app under the install
 * root's lib/webapps. Each source produces a WebAppType that goes through loadWebModuleConfig,
 * which makes a relative path absolute against the server root and wraps the bean with this server
 * as parent. A separate method creates a root-context config when no root child exists and an app
 * base is set. The logger and resource bundle are static and are set by the first instance.
 */
package com.sun.webserver.connector.nsapi;

import com.sun.webserver.config.serverbeans.SearchAppType;
import com.sun.webserver.config.serverbeans.Server;
import com.sun.webserver.config.serverbeans.VirtualServerType;
import com.sun.webserver.config.serverbeans.WebAppType;
import com.sun.webserver.logging.LogDomains;

import java.io.File;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public final
class VirtualServer
    extends NSAPIVirtualServer
{
    //
    // Constructor
    //
    public VirtualServer() {
        setErrorReportValveClass(null);
        // The logger is created once for all instances, but each instance reads its own FINE-level
        // flag when it is constructed.
        if (_logger == null) {
            _logger = LogDomains.getLogger("javax.enterprise.system.container.web");
            _rb = _logger.getResourceBundle();
        }
        _debug = _logger.isLoggable(Level.FINE);
    }

    //
    // Configuration API - called from Catalina Connector framework
    //
    protected List getWebModules(Server server, String serverRoot) {

        List wmList = new Vector();
        WebAppType webApp = null;
        VirtualServerType vsBean = null;

        // Get list of virtual servers managed by this server
        VirtualServerType[] vsBeans = server.getVirtualServer();
        // Returns null rather than an empty list when there are no virtual server beans, so
        // callers must handle null.
        if (vsBeans == null) {
            return null;
        }

        // Know which virtual server bean it is
        for (int i=0; i<vsBeans.length; i++) {
            // Matches on the first name of each bean against this server's id, and the first match
            // wins.
            if (vsBeans[i].getName(0).equals(_id)) {
                vsBean = vsBeans[i];
                break;
            }
        }

        if (vsBean == null) {
            return null;
        }

        // Got the right VirtualServerType bean
        // Process the WebAppType beans
        WebAppType[] webApps = vsBean.getWebApp();
        if (webApps == null) {
            _logger.finer("No Web Apps Configured");
        }

        // The null check sits in the loop condition so that a missing web-app array still falls
        // through to the auto-deploy and search sources.
        for (int i=0; webApps != null && i<webApps.length; i++) {
            webApp = (WebAppType)webApps[i];
            if (webApp.isEnabled()) {
                WebModuleConfig wmConfig =
                    loadWebModuleConfig(webApp, serverRoot);
                if (wmConfig != null) {
                    // Add to the list of configurations
                    wmList.add(wmConfig);
                }
            } else {
                if (_debug) {
                    _logger.finer("Web Module [" +
                                       webApp.getUri() + "] " +
                                       "is not applicable for virtual " +
                                       " server [" + getID() + "]");
                }
            }
        }

        // auto-deployment feature
        String autoDeployPath = serverRoot + File.separator + ".." +
                                File.separator + "auto-deploy";

        File autoDeployDir = new File(autoDeployPath);

        // The auto-deploy directory is serverRoot/../auto-deploy. For example, serverRoot
        // /srv/https-a gives /srv/https-a/../auto-deploy.
        if (autoDeployDir.isDirectory() && autoDeployDir.canRead()) {
            String[] apps = autoDeployDir.list();
            WebModuleConfig wmc = null;

            for (int i = 0; i < apps.length; i++) {
                boolean isWar = false;
                File f = new File(autoDeployPath + File.separator + apps[i]);
                // Plain files are used only if they end in .war. Any other entry, such as a
                // directory, is taken as an unpacked application.
                if (f.isFile()) {
                    if (!apps[i].endsWith(".war"))
                        continue;
                    else
                        isWar = true;
                }
                WebAppType wmb = new WebAppType();
                String s = apps[i];
                if (isWar) {
                    // Strips the four-character extension, so shop.war becomes the URI /shop.
                    wmb.setUri("/" + s.substring(0,s.length()-4)); // remove .war
                } else {
                    wmb.setUri("/" + s);
                }
                wmb.setPath(autoDeployPath + File.separator + s);
                wmb.setEnabled(true);
                wmc = loadWebModuleConfig(wmb, serverRoot);
                if (wmc != null) {
                    // Only auto-deployed entries get the war flag. Configured web-apps keep the
                    // default of false.
                    wmc.setWar(isWar);
                    wmList.add(wmc);
                }
            }
        }

        // get the Stand-alone search web module, if any
        SearchAppType app = vsBean.getSearchApp(0);
        if (app != null) {
            if (app.isEnabled()) {
                String uri = app.getUri();
                WebAppType wmb = new WebAppType();
                String appHome = System.getProperty("com.sun.web.installRoot");
                String wappsPath =  appHome + "/" + "lib/webapps";
                // Example: uri search with install root /opt/ws gives /opt/ws/lib/webapps/search.
                String path = wappsPath + "/" + uri;
                wmb.setUri(uri);
                wmb.setPath(path);
                wmb.setEnabled(true);
                WebModuleConfig wmc =loadWebModuleConfig(wmb, serverRoot);
                if (wmc != null) {
                    wmList.add(wmc);
                }
            } else {
                _logger.finer("Search App is not enbled");
            }
        } else {
            _logger.finer("No Search App Configured");
        }

        return wmList;
    }

    //
    // system-default context configuration APIs
    //
    protected WebModuleConfig createSystemDefaultWebModuleIfNecessary() {
        WebModuleConfig result = null;

        String vsDocBase = getAppBase();

        // A root context ("") that is already registered suppresses the default module, and in
        // that case the method returns null.
        if ( (findChild("") == null) && (vsDocBase != null) ) {
            WebAppType wmBean= new WebAppType();
            wmBean.setUri("/");
            wmBean.setPath(vsDocBase);
            wmBean.setEnabled(true);

            result = new WebModuleConfig();
            result.setBean(wmBean);
            result.setParent(this);
            // This flag makes WebModuleConfig.getName report default-webapp instead of the URI.
            result.setSystemDefaultContext(true);
        }

        return result;
    }

    //
    // Utility methods
    //
    private WebModuleConfig loadWebModuleConfig(WebAppType webApp,
                                                String serverRoot) {


        /*
         * Make sure the path is an absolute path. If user has entered
         * some other path which is relative, then make it as relative
         * to the server root.
         */
        String path = webApp.getPath().trim();
        File file = new File(path);
        // A relative path such as docs with serverRoot /srv/a becomes /srv/a/docs. The bean itself
        // is updated, so later getPath calls see the absolute path.
        if (!file.isAbsolute()) {
            path = serverRoot + File.separator + path;
            webApp.setPath(path);
        }

        WebModuleConfig wmConfig =
        new WebModuleConfig();
        wmConfig.setBean(webApp);
        wmConfig.setParent(this);

        // Every call builds a new config, and no check is made on whether the path exists.
        return wmConfig;
    }

    // ----------------------------------------------------- Instance Variables
    private static Logger _logger = null;
    private static ResourceBundle _rb = null;
    private boolean _debug=false;
}
