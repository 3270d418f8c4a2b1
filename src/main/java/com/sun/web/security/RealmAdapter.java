package com.sun.web.security;

import com.meltatra.ias.security.Audit;
import com.meltatra.ias.security.RealmConfig;
import com.meltatra.ias.security.auth.realm.certificate.CertificateRealm;
import com.sun.enterprise.security.acl.Role;
import com.sun.enterprise.security.acl.RoleMapper;
import com.sun.enterprise.security.auth.realm.Realm;
import com.sun.webserver.connector.nsapi.NSAPIWebModule;
import com.sun.webserver.connector.nsapi.NSAPIWebPrincipal;

import java.io.IOException;
import java.security.Principal;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.catalina.Context;
import org.apache.catalina.HttpRequest;
import org.apache.catalina.HttpResponse;
import org.apache.catalina.deploy.LoginConfig;
import org.apache.catalina.deploy.SecurityConstraint;
import org.apache.catalina.realm.GenericPrincipal;
import org.apache.catalina.realm.RealmBase;

/**
 * The Catalina realm of a web module. Users are authenticated by the server's realm that the
 * module's login-config names, or the default realm (the built-in certificate realm for client
 * certificates); a module naming a realm that does not exist refuses every login. A user has a
 * role when the module's security-role-mapping gives it to the user or to one of the user's
 * groups. Authentications and access decisions go to the module's auditors.
 */
public class RealmAdapter extends RealmBase {

    private RoleMapper _roleMapper;

    public RealmAdapter(RoleMapper roleMapper) {
        _roleMapper = roleMapper;
    }

    protected String getName() {
        return "RealmAdapter";
    }

    /**
     * No password is ever served from here. Credentials are checked by the server realm in
     * authenticate.
     */
    protected String getPassword(String username) {
        return null;
    }

    protected Principal getPrincipal(String username) {
        // This principal is built with a null roles argument and no password.
        return new GenericPrincipal(this, username, null);
    }

    /**
     * The server realm this module authenticates against: the one its login-config names, or
     * the given one when it names none.
     */
    private Realm getServerRealm(String defaultName) {
        String name = null;
        // Only a Context has a login-config. Any other container falls back to the default name.
        if (container instanceof Context) {
            LoginConfig lc = ((Context) container).getLoginConfig();
            name = (lc != null) ? lc.getRealmName() : null;
        }
        // A realm name with no realm behind it can yield null here. Both authenticate methods then
        // refuse the login.
        return Realm.getInstance((name != null) ? name : defaultName);
    }

    private Audit[] getAuditors() {
        Audit[] auditors = null;
        if (container instanceof NSAPIWebModule) {
            auditors = ((NSAPIWebModule) container).getAuditors();
        }
        // An empty array lets callers loop without a null check.
        return (auditors != null) ? auditors : new Audit[0];
    }

    private Principal authenticated(String user, String password, String[] groups, Realm realm) {
        Audit[] auditors = getAuditors();
        for (int i = 0; i < auditors.length; i++) {
            // Failed attempts are audited too. A null group list means the realm refused the user.
            auditors[i].authentication(user, realm.getName(), groups != null);
        }
        // On success the realm's groups become the principal's roles, which hasRole hands back to
        // the role mapper as groups.
        return (groups == null) ? null
            : new GenericPrincipal(this, user, password, Arrays.asList(groups));
    }

    public Principal authenticate(String username, String credentials) {
        Realm realm = getServerRealm(Realm.getDefaultRealm());
        // Missing input fails without auditing, since no realm was asked.
        if (realm == null || username == null || credentials == null) {
            return null;
        }
        return authenticated(username, credentials,
                             realm.authenticate(username, credentials.toCharArray()), realm);
    }

    public Principal authenticate(X509Certificate[] certs) {
        Realm realm = getServerRealm(RealmConfig.INTERNAL_CERTREALM);
        // Any realm other than a CertificateRealm refuses certificate logins, and so does no realm
        // at all.
        if (!(realm instanceof CertificateRealm)) {
            return null;
        }
        CertificateRealm certRealm = (CertificateRealm) realm;
        String user = certRealm.authenticate(certs);
        // A failed certificate login returns before authenticated, so unlike a failed password
        // login it is not audited.
        return (user == null) ? null
            : authenticated(user, null, certRealm.getGroupNames(), realm);
    }

    /**
     * A role belongs to the user, or to one of the groups the realm found for the user.
     */
    public boolean hasRole(Principal principal, String role) {
        if (principal == null || role == null) {
            return false;
        }
        // Roles stored on a GenericPrincipal at login are passed as the user's groups. Other
        // principals are mapped by name alone.
        String[] groups = (principal instanceof GenericPrincipal)
            ? ((GenericPrincipal) principal).getRoles() : new String[0];
        return _roleMapper.hasRole(new NSAPIWebPrincipal(principal.getName()), groups,
                                   new Role(role));
    }

    public boolean hasResourcePermission(HttpRequest request, HttpResponse response,
            SecurityConstraint[] constraints, Context context) throws IOException {
        // The decision comes from the Catalina base class. Auditors only hear of it and cannot
        // change the result.
        boolean ok = super.hasResourcePermission(request, response, constraints, context);
        Audit[] auditors = getAuditors();
        for (int i = 0; i < auditors.length; i++) {
            auditors[i].webInvocation((HttpServletRequest) request.getRequest(), ok);
        }
        return ok;
    }
}
