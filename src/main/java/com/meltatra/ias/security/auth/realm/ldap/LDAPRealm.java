package com.meltatra.ias.security.auth.realm.ldap;

import com.sun.enterprise.security.auth.realm.BadRealmException;
import com.sun.enterprise.security.auth.realm.Realm;
import com.sun.webserver.logging.LogDomains;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Realm of type "ldap": users and groups live in an LDAP directory, reached through JNDI. The
 * auth-realm properties:
 * <pre>
 * directory            LDAP URL of the server (required), e.g. ldap://127.0.0.1:389
 * base-dn              where users are searched, the whole subtree (required)
 * search-filter        filter finding a user, %s the user name        (default uid=%s)
 * group-base-dn        where groups are searched                      (default base-dn)
 * group-search-filter  filter finding a user's groups, %d the user's DN, %s the user name
 *                                                                     (default uniquemember=%d)
 * group-target         attribute holding a group's name               (default cn)
 * search-bind-dn       identity the searches bind as                 (default anonymous)
 * search-bind-password its password
 * java.naming.*, com.sun.jndi.*  passed on to the JNDI environment
 * </pre>
 * A user is authenticated by finding exactly one entry with the search filter and binding as
 * that entry with the given password.
 */
public class LDAPRealm extends Realm {

    private static Logger _logger = LogDomains.getLogger("javax.enterprise.system.core.security");

    public static final String PARAM_DIRURL = "directory";
    public static final String PARAM_USERDN = "base-dn";
    public static final String PARAM_SEARCH_FILTER = "search-filter";
    public static final String PARAM_GRPDN = "group-base-dn";
    public static final String PARAM_GRP_SEARCH_FILTER = "group-search-filter";
    public static final String PARAM_GRP_TARGET = "group-target";
    public static final String PARAM_BINDDN = "search-bind-dn";
    public static final String PARAM_BINDPWD = "search-bind-password";

    private String directory;
    private String baseDn;
    private String searchFilter;
    private String groupBaseDn;
    private String groupSearchFilter;
    private String groupTarget;
    private String bindDn;
    private String bindPassword;
    /**
     * Copied into every environment. The fixed keys set in environment() override entries of the
     * same name.
     */
    private final Hashtable<String, String> extraEnv = new Hashtable<String, String>();

    protected void init(Properties props) throws BadRealmException {
        directory = props.getProperty(PARAM_DIRURL);
        baseDn = props.getProperty(PARAM_USERDN);
        if (directory == null || baseDn == null) {
            throw new BadRealmException("Realm " + getName() + " needs the properties "
                                        + PARAM_DIRURL + " and " + PARAM_USERDN);
        }
        searchFilter = props.getProperty(PARAM_SEARCH_FILTER, "uid=%s");
        groupBaseDn = props.getProperty(PARAM_GRPDN, baseDn);
        groupSearchFilter = props.getProperty(PARAM_GRP_SEARCH_FILTER, "uniquemember=%d");
        groupTarget = props.getProperty(PARAM_GRP_TARGET, "cn");
        bindDn = props.getProperty(PARAM_BINDDN);
        bindPassword = props.getProperty(PARAM_BINDPWD);
        // Only string-valued properties are taken.
        for (String name : props.stringPropertyNames()) {
            if (name.startsWith("java.naming.") || name.startsWith("com.sun.jndi.")) {
                extraEnv.put(name, props.getProperty(name));
            }
        }
    }

    public String getAuthType() {
        return "ldap";
    }

    public String[] authenticate(String user, char[] password) {
        // An empty password would make an unauthenticated bind, which succeeds.
        if (user == null || password == null || password.length == 0) {
            return null;
        }
        DirContext ctx = null;
        try {
            // The search connection binds as search-bind-dn, or anonymously when that is unset.
            ctx = new InitialDirContext(environment(bindDn, bindPassword));
            String userDn = findUser(ctx, user);
            if (userDn == null) {
                return null;
            }
            try {
                // A second connection binds as the user only to test the password and is closed at
                // once. Groups are then read over the search connection, with its rights.
                new InitialDirContext(environment(userDn, new String(password))).close();
            } catch (AuthenticationException e) {
                return null;
            }
            return findGroups(ctx, user, userDn);
        } catch (NamingException e) {
            _logger.log(Level.WARNING, "ldaprealm.error", new Object[] { getName(), e.toString() });
            return null;
        } finally {
            if (ctx != null) {
                try {
                    ctx.close();
                } catch (NamingException e) {
                    // nothing left to release
                }
            }
        }
    }

    private Hashtable<String, String> environment(String principal, String credentials) {
        // A fresh table on each call, so one user's credentials never stay in extraEnv or reach
        // another call.
        Hashtable<String, String> env = new Hashtable<String, String>(extraEnv);
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, directory);
        if (principal != null) {
            env.put(Context.SECURITY_AUTHENTICATION, "simple");
            env.put(Context.SECURITY_PRINCIPAL, principal);
            // A principal with null credentials is sent with "".
            env.put(Context.SECURITY_CREDENTIALS, credentials == null ? "" : credentials);
        } else {
            env.put(Context.SECURITY_AUTHENTICATION, "none");
        }
        return env;
    }

    /**
     * The DN of the only entry the search filter finds for the user, else null.
     */
    private String findUser(DirContext ctx, String user) throws NamingException {
        SearchControls controls = new SearchControls();
        controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
        // No attributes are needed: only the entry's DN.
        controls.setReturningAttributes(new String[0]);
        // Two results are enough to tell one match from several. Going past the limit throws
        // SizeLimitExceededException, which also means "not unique".
        controls.setCountLimit(2);
        String filter = fill(searchFilter, user, null);
        NamingEnumeration<SearchResult> results = ctx.search(baseDn, filter, controls);
        String dn = null;
        try {
            if (results.hasMore()) {
                // getNameInNamespace gives the full DN, not one relative to baseDn.
                dn = results.next().getNameInNamespace();
                if (results.hasMore()) {
                    dn = null;
                }
            }
        } catch (javax.naming.SizeLimitExceededException e) {
            dn = null;
        } finally {
            results.close();
        }
        return dn;
    }

    private String[] findGroups(DirContext ctx, String user, String userDn)
        throws NamingException
    {
        SearchControls controls = new SearchControls();
        controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
        controls.setReturningAttributes(new String[] { groupTarget });
        String filter = fill(groupSearchFilter, user, userDn);
        List<String> groups = new ArrayList<String>();
        NamingEnumeration<SearchResult> results = ctx.search(groupBaseDn, filter, controls);
        try {
            while (results.hasMore()) {
                Attribute attr = results.next().getAttributes().get(groupTarget);
                // Every value of a multi-valued attribute is a group. Entries without the
                // attribute add nothing, and the same name may be added twice.
                for (int i = 0; attr != null && i < attr.size(); i++) {
                    groups.add(String.valueOf(attr.get(i)));
                }
            }
        } finally {
            results.close();
        }
        return groups.toArray(new String[groups.size()]);
    }

    /**
     * The filter with %s replaced by the user name and %d by the user's DN, both escaped for a
     * search filter (RFC 4515).
     */
    private static String fill(String filter, String user, String userDn) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < filter.length(); i++) {
            char c = filter.charAt(i);
            // 0 stands for "no next character", so a trailing '%' is copied as it is.
            char next = i + 1 < filter.length() ? filter.charAt(i + 1) : 0;
            if (c == '%' && next == 's') {
                escape(user, sb);
                i++;
            } else if (c == '%' && next == 'd' && userDn != null) {
                escape(userDn, sb);
                i++;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Each special character becomes '\' plus two hex digits, e.g. "a*b" gives "a\2ab". All other
     * characters pass unchanged.
     */
    private static void escape(String value, StringBuilder sb) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '\\': sb.append("\\5c"); break;
            case '*': sb.append("\\2a"); break;
            case '(': sb.append("\\28"); break;
            case ')': sb.append("\\29"); break;
            case '\0': sb.append("\\00"); break;
            default: sb.append(c);
            }
        }
    }
}
