package com.sun.webserver.connector.nsapi;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.catalina.Container;
import org.apache.catalina.Context;
import org.apache.catalina.core.StandardHost;

/**
 * A virtual server of the native web server, as a Catalina host. It knows the native virtual
 * server it stands for and the core mappings of its URIs to files: each web module's context
 * path maps to the module's doc base, and every other URI to the document root.
 */
public class NSAPIVirtualServer extends StandardHost {

    protected String _id = null;

    /**
     * The native virtual server recorded by setJNIVirtualServer; 0 until it is called.
     */
    private long _jniVirtualServer = 0;

    /** {context path, doc base} pairs, longest path first; null until handleCoreMappings. */
    private List<String[]> _coreMappings = null;

    public void setID(String id) {
        _id = id;
    }

    public String getID() {
        return _id;
    }

    /**
     * Records the native virtual server this host stands for.
     */
    public void setJNIVirtualServer(long vs) {
        _jniVirtualServer = vs;
    }

    /**
     * Records the URI space of the web modules now under this host.
     */
    public void handleCoreMappings() {
        List<String[]> mappings = new ArrayList<String[]>();
        Container[] children = findChildren();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof Context) {
                Context ctx = (Context) children[i];
                String docBase = ctx.getDocBase();
                // A relative doc base is taken under the app base, e.g. app base /srv/vs1 with doc
                // base "shop" gives /srv/vs1/shop.
                if (docBase != null && !new File(docBase).isAbsolute() && getAppBase() != null) {
                    docBase = new File(getAppBase(), docBase).getPath();
                }
                mappings.add(new String[] { ctx.getPath(), docBase });
            }
        }
        // Longest context path first, so "/shop/admin" is tried before "/shop", and the root
        // context "" is tried last.
        Collections.sort(mappings, new Comparator<String[]>() {
            public int compare(String[] a, String[] b) {
                return b[0].length() - a[0].length();
            }
        });
        // The whole list is replaced. Modules added or removed later are not seen until this runs
        // again.
        _coreMappings = mappings;
    }

    /**
     * The file a URI of this virtual server maps to, or null when it maps to none.
     */
    public String getRealPath(String uri) {
        if (uri == null) {
            return null;
        }
        if (_coreMappings != null) {
            for (String[] mapping : _coreMappings) {
                String path = mapping[0];
                // A path matches only at a segment boundary: "/shop" matches "/shop" and "/shop/a"
                // but not "/shopping". The empty path matches every URI. Modules without a doc
                // base are skipped.
                if (mapping[1] != null && uri.startsWith(path)
                        && (uri.length() == path.length() || path.length() == 0
                            || uri.charAt(path.length()) == '/')) {
                    // The part after the context path is taken under the doc base, e.g.
                    // "/shop/a.html" with doc base /srv/shop gives /srv/shop/a.html.
                    return new File(mapping[1], uri.substring(path.length())).getPath();
                }
            }
        }
        // URIs outside every module map under the app base, which acts as the document root.
        String docRoot = getAppBase();
        return (docRoot == null) ? null : new File(docRoot, uri).getPath();
    }
}
