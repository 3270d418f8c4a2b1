package com.sun.webserver.connector.nsapi;

import com.sun.webserver.logging.LogDomains;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import org.apache.catalina.core.ApplicationContext;
import org.apache.catalina.core.StandardContext;

/**
 * Servlet context that falls back to the virtual server's file mapping when the base class cannot
 * find a resource.
 */
public final class NSAPIApplicationContext extends ApplicationContext {

    private NSAPIWebModule _wm;

    public NSAPIApplicationContext(StandardContext context) {
        super(context.getDocBase(), context);
	// _wm stays null for other context types, and getRealPath would then throw.
	if (context instanceof NSAPIWebModule)
	    _wm = (NSAPIWebModule) context;
	_docBase = context.getDocBase();

	// The logger is static, so only the first instance looks it up.
	if (_logger == null) { 
            _logger = LogDomains.getLogger("javax.enterprise.system.container.web");
            _rb = _logger.getResourceBundle();
        }
    }

    private static Logger _logger = null;
    private static ResourceBundle _rb = null;

    private static boolean _isWindows =
      "\\".equals(System.getProperty("file.separator"));
    private String _docBase = null;

    /**
     * Returns the real path for a given virtual path, if possible.
     * @param path The path to be translated.
     * @return String The real path.
     */
    public String getRealPath(String path) {

        return _wm.getVirtualServer().getRealPath(_wm.getPath() + path);

    }

    /**
     * Gets a URL for the specified path.
     * @param path The path for which a URL is being requested.
     * @return URL The URL.
     */
    public URL getResource(String path) throws MalformedURLException {

	// Paths must start with '/'; an empty or relative path is rejected with a message from the
	// bundle.
	if ((path == null) || (path.length() == 0) || (path.charAt(0) != '/')) {
	    String msg = MessageFormat.format(_rb.getString(
                    "nsapiapplicationcontext.iae"), path);
            throw new MalformedURLException(msg);
	}

        URL fr = super.getResource(path);
	if (fr != null)
	    return (fr);

	String realPath = getRealPath(path);

	if (realPath == null)
	    return null;

	try {
	    if (_isWindows) {
		File file = new File(realPath);

		// test absolute vs. canonic path (c:\CLASSES vs. c:\temp)
		String absolutePath = file.getAbsolutePath();
		String canonicalPath = file.getCanonicalPath();

		if (absolutePath == null || canonicalPath == null)
		    return null;

		// Compares only the part after the document base; for example, with a 10-character base,
		// characters from index 10 onward must match exactly.
		int pos = _docBase.length();

		if (pos < absolutePath.length() && pos < canonicalPath.length ()) {

		    String absolutePart = absolutePath.substring(pos);
		    String canonicalPart = canonicalPath.substring(pos);
		    // On Windows a short 8.3 name or different case canonicalizes to another name; such
		    // aliases are refused so the resource is looked up only by its real name.
		    if (!canonicalPart.equals(absolutePart)) {
			// named differently: must be 8.3
			return null;
		    }
		}
	    }

	    // test that file can exist
	    {
		// Opening and closing the file makes sure it exists and can be read; otherwise the
		// exception path returns null.
		FileInputStream f = new FileInputStream(realPath);
		f.close();
	    }

	    // Under a security manager the URL is built with the container's own privileges.
	    if (System.getSecurityManager() != null) {
		final String rPath = realPath;
		try {
	            fr = (URL) AccessController.doPrivileged
			(new PrivilegedExceptionAction() {
			    public Object run() throws Exception {
				return new URL("file", null, rPath);
			    }
			});
		} catch (PrivilegedActionException e) {
		    throw e.getException();
		}
	    } else {
		fr = new URL("file", null, realPath);
	    }

	} catch (Exception e) {
	    return null;
	}

        return fr;
    }

    /**
     * Returns the resource located at the named path as
     * an InputStream object.
     * @param path The path to the resource.
     * @return InputStream The InputStream returned to the
     * servlet.
     */
    public InputStream getResourceAsStream(String path) {

	// Unlike getResource, a bad path returns null here and does not throw.
	if ((path == null) || (path.length() == 0) || (path.charAt(0) != '/')) { 
            return null;
        }

	InputStream res = super.getResourceAsStream(path);
	if (res != null)
	    return res;

        String realPath = getRealPath(path);

        if (realPath == null) {
            return null;
        }

        try {
	    res =  new FileInputStream(realPath);
        } catch (Exception e) {
	    // file cannot be opened: return null
        }
        return res;
    }

}
