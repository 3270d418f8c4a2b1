/*
 * Static helpers for the search code: install and instance roots read lazily from system
 * properties, conversion between arrays and delimited strings, JavaScript escaping, path
 * normalization and identifier checks. It also loads the list of encodings once from a file under
 * the install root, and parses a server.xml file into a Server graph whose virtual servers and
 * search collections are then found by name. getIndexDirectoryPath chains these: it builds the
 * server.xml path, parses it, looks up the virtual server and collection, and resolves the
 * collection path.
 */
package com.sun.web.search.util;

import com.sun.webserver.config.ConfigException;
import com.sun.webserver.config.serverbeans.SearchCollectionType;
import com.sun.webserver.config.serverbeans.Server;
import com.sun.webserver.config.serverbeans.VirtualServerType;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Generic Utility Class
 */
public class Util {
    // Instance Root
    private static String _instanceRoot = null;
    // Install Root
    private static String _installRoot = null;
    
    // encodings properties
    private static ArrayList _encodings = null;

    // Returns the instance root.
    public synchronized static String getInstanceRoot() {
	// Cached only once non-null; while the property is unset, each call reads it again.
	if (_instanceRoot == null) {
	    _instanceRoot = System.getProperty("com.sun.web.instanceRoot");
	}
	return _instanceRoot;
    }

    // Returns the install root.
    public synchronized static String getInstallRoot() {
        if (_installRoot == null) {
            _installRoot = System.getProperty("com.sun.web.installRoot");
        }
        return _installRoot;
    }

    /**
     * The delimiter goes only between elements: ["a","b","c"] with "," gives "a,b,c", and an empty
     * array gives "".
     */
    public static String buildStrFromArray(String[] arr, String delim) {
        StringBuffer sb = new StringBuffer();
        String tmp = "";
        for (int i=0; i<arr.length; i++) {
            sb.append(tmp).append(arr[i]);
            tmp = delim;
        }
        return sb.toString();
    }    

    public static String buildStrFromArray(ArrayList arr, String delim) {
        StringBuffer sb = new StringBuffer();
        String tmp = "";
        for (int i=0, I=arr.size(); i<I; i++) {
            sb.append(tmp).append((String)arr.get(i));
            tmp = delim;
        }
        return sb.toString();
    }

    public static String[] buildArrayFromStr(String s, String delim) {
        // Each character of delim is a separator and empty tokens are dropped, so "a,,b" with ","
        // gives ["a","b"].
        StringTokenizer st = new StringTokenizer(s, delim);
        String[] arr = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens()) {
            arr[i++] = st.nextToken();
        }
        return arr;
    }

    public static boolean isValidEncoding(String encoding) {
        try {
            byte enc[] = new byte[1];
            enc[0] = 'a';
            // Decoding a single byte is enough to make an unknown charset name throw, which is
            // turned into false.
            new String(enc, encoding);
            return true;
        } catch (UnsupportedEncodingException ue) {
            return false;
        }
    }

    /**
     * Escapes newline, carriage return, backslash and single quote for a single-quoted JavaScript
     * string. Double quotes pass through unchanged.
     */
    public static String jsEscape(String html) {
        // Null passes through as null instead of becoming the text "null".
        if (html == null) {
            return null;
        }
        char c[] = new char[html.length()];
        html.getChars(0, html.length(), c, 0);

        StringBuffer sb = new StringBuffer();

        for (int i=0; i<c.length; i++) {
            switch (c[i]) {
                case '\n' :
                    sb.append("\\" + "n");
                    break;
                case '\r' :
                    sb.append("\\" + "r");
                    break;
                case '\'' :
                    sb.append("\\" + "'");
                    break;
                case '\\' :
                    sb.append("\\" + "\\");
                    break;
                default :
                    sb.append(c[i]);
                    break;            
            }
        }
        return sb.toString();
    }

    public static String normalizePath(String str) {
	StringBuffer sb = new StringBuffer(str.length());
	boolean previousSlash = false;
	for (int i = 0; i < str.length(); i++) {
	    // Runs of forward or back slashes collapse to one forward slash: "C:\\a\\\\b//c" becomes
	    // "C:/a/b/c".
	    if ((str.charAt(i) == '/') || (str.charAt(i) == '\\')) {
		if (!previousSlash) {
		    previousSlash = true;
		    sb.append('/');
		}
	    } else {
		previousSlash = false;
		sb.append(str.charAt(i));
	    }
	}
	return sb.toString();
    }
    
    public static boolean isValidId(String id) {
        // The id must start with a letter or underscore and may go on with letters, digits, dots,
        // hyphens and underscores; "vs-1.a" passes, while "1vs" and "" fail.
        return id.matches("^[A-Za-z_][A-Za-z0-9\\.\\-_]*$");
    }
    
    public static String getCanonicalPath(String path) throws IOException {
	File file = new File(path);
	String canonicalPath = file.getCanonicalPath();
	// Normalizing after canonicalization turns any backslashes into forward slashes.
	canonicalPath = normalizePath(canonicalPath);
	return canonicalPath;
    }
    
    
    public static synchronized ArrayList getEncodings() {
        // After the first call the same list is returned, including the fallback list, so the file
        // is never read again.
        if (_encodings != null) {
            return _encodings;
        }
    
        BufferedReader reader = null;
        try {
            File file = new File(getInstallRoot()
                          + "/bin/https/httpadmin/html/encodings.properties");
            FileInputStream in = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(in));
            String line = null;
            _encodings = new ArrayList();

            while ((line=reader.readLine()) != null) {   
                // Each line is parsed as its own Properties object, so the list has one entry per
                // line; blank and comment lines give empty entries.
                byte[] tmp = line.getBytes();
                ByteArrayInputStream byteArrIO = 
                                    new ByteArrayInputStream(tmp);
                Properties p  = new Properties();
                p.load(byteArrIO);
                _encodings.add(p);
            }
            
            if (_encodings.size() == 0) {
                // empty file: fall back to ISO-8859-1
                Hashtable p = new Hashtable();
                p.put("ISO-8859-1", "ISO-8859-1");
                _encodings.add(p);
            }            
        } catch (IOException ioe) {
            // unreadable file: offer only ISO-8859-1
            _encodings = new ArrayList(1);
            Hashtable p = new Hashtable();
            p.put("ISO-8859-1", "ISO-8859-1");
            _encodings.add(p);
        } finally {    
            try {   
                if (reader != null) {
                    // Errors while closing are ignored so that they never hide the list already
                    // built.
                    reader.close();
                }
            } catch (IOException ie) {
            }  
        }      
        return _encodings;
    }

    public static VirtualServerType getVirtualServer(Server server, String id) {
        if (server != null) {
            VirtualServerType[] vs = server.getVirtualServer();
            for (int i=0; i<vs.length; i++) {
                // Compares only the first name of each virtual server, exactly and
                // case-sensitively; the first match wins.
                if (vs[i].getName(0).equals(id)) {
                    return vs[i];
                }
            }
        }
        return null;
    }
    
    public static SearchCollectionType getSearchCollection(VirtualServerType vs, String name) {
        if (vs != null) {
            SearchCollectionType[] sc = vs.getSearchCollection();
            for (int i = 0; i < sc.length; i++) {
                // Same lookup rule as for virtual servers: the first name, matched exactly.
                if (sc[i].getName(0).equals(name)) {
                    return sc[i];
                }
            }
        }
        return null;
    }
    
    public static Server getServer(String file) throws ConfigException {
        FileInputStream fis = null;
        try {            
            fis = new FileInputStream(file);
            Server server = Server.createGraph(fis); 
            if (server != null) {
                return server;
            } else {
                // This exception is caught by the handler below and rethrown with the "Unable to
                // create the Server" message.
                throw new ConfigException("Check the input : " + file);
            }            
        } catch (Exception ex) {
            throw new ConfigException("Unable to create the Server : " + ex.toString());
        }
    }
    
    public static String getServerXML(String serverName){
        // For serverName "https-a" this gives "<instanceRoot>/https-a/config/server.xml".
        return  getInstanceRoot()+"/" +serverName + "/config/server.xml";
    }
    
    public static String getIndexDirectoryPath(String serverName, String vsName, 
                        String collectionName) throws ConfigException {
        String tmp = null;
        String serverRoot =  getInstanceRoot() + "/" + serverName;        
        Server server = getServer(getServerXML(serverName));
        
        if (server != null) {
            VirtualServerType vs = getVirtualServer(server, vsName);
            if (vs != null) {
                SearchCollectionType sc = 
                    getSearchCollection(vs, collectionName); 
                if (sc != null) {
                    tmp = sc.getPath(0);
                }
            }
        }
        // Covers a missing virtual server, a missing collection and a collection without a path
        // alike.
        if (tmp == null) {
            throw new ConfigException("Collection '" + collectionName + "' does not exist");
        }
        if (!new File(tmp).isAbsolute()) {
            // A relative collection path such as "idx/c1" becomes
            // "<instanceRoot>/<serverName>/config/idx/c1".
            tmp =  serverRoot + "/config/" + tmp;
        }
        return tmp;        
    }
}
