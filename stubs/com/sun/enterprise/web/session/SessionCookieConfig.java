/*
 * Stand-in for the application server's session cookie settings: the sun-web.xml
 * cookie-properties of a web module.
 */
package com.sun.enterprise.web.session;

public class SessionCookieConfig {

    /** Values of cookieSecure: always secure, never, or as secure as the request. */
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    public static final String DYNAMIC = "dynamic";

    private String _name = null;
    private String _path = null;
    private int _maxAge = -1;
    private String _domain = null;
    private String _comment = null;
    private String _secure = DYNAMIC;

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getPath() {
        return _path;
    }

    public void setPath(String path) {
        _path = path;
    }

    public int getMaxAge() {
        return _maxAge;
    }

    public void setMaxAge(int maxAge) {
        _maxAge = maxAge;
    }

    public String getDomain() {
        return _domain;
    }

    public void setDomain(String domain) {
        _domain = domain;
    }

    public String getComment() {
        return _comment;
    }

    public void setComment(String comment) {
        _comment = comment;
    }

    public String getSecure() {
        return _secure;
    }

    /**
     * @throws IllegalArgumentException unless the value is true, false or dynamic
     */
    public void setSecure(String secure) {
        if (secure == null) {
            secure = DYNAMIC;
        }
        String s = secure.trim().toLowerCase();
        if (!s.equals(TRUE) && !s.equals(FALSE) && !s.equals(DYNAMIC)) {
            throw new IllegalArgumentException(secure);
        }
        _secure = s;
    }

    public String toString() {
        return "SessionCookieConfig[name=" + _name + ", path=" + _path + ", maxAge=" + _maxAge
            + ", domain=" + _domain + ", comment=" + _comment + ", secure=" + _secure + "]";
    }
}
