/*
 * Stand-in for the principal-to-role mapper of the application server's security layer
 * (com.sun.enterprise.security.acl), which cannot be had. One mapper per module name holds the
 * roles assigned to user names and to group names (from sun-web.xml security-role-mapping).
 */
package com.sun.enterprise.security.acl;

import java.security.Principal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RoleMapper {

    private static final Map<String, RoleMapper> mappers = new HashMap<String, RoleMapper>();

    /** User name or group name -> role names. */
    private final Map<String, Set<String>> userRoles = new HashMap<String, Set<String>>();
    private final Map<String, Set<String>> groupRoles = new HashMap<String, Set<String>>();

    private RoleMapper() {
    }

    /**
     * @return the module's mapper, created on first use
     */
    public static RoleMapper getRoleMapper(String moduleName) {
        synchronized (mappers) {
            RoleMapper mapper = mappers.get(moduleName);
            if (mapper == null) {
                mapper = new RoleMapper();
                mappers.put(moduleName, mapper);
            }
            return mapper;
        }
    }

    /**
     * Gives the role to a group when the principal is a Group, else to the user of that name.
     */
    public synchronized void assignRole(Principal principal, Role role) {
        Map<String, Set<String>> map = (principal instanceof Group) ? groupRoles : userRoles;
        Set<String> roles = map.get(principal.getName());
        if (roles == null) {
            roles = new HashSet<String>();
            map.put(principal.getName(), roles);
        }
        roles.add(role.getName());
    }

    /**
     * Whether the role was assigned to the principal itself: the group for a Group, else the
     * user of that name.
     */
    public synchronized boolean hasRole(Principal principal, Role role) {
        Map<String, Set<String>> map = (principal instanceof Group) ? groupRoles : userRoles;
        Set<String> roles = map.get(principal.getName());
        return roles != null && roles.contains(role.getName());
    }

    /**
     * Whether the role was assigned to the user or to one of the named groups it belongs to.
     */
    public synchronized boolean hasRole(Principal user, String[] groupNames, Role role) {
        if (user != null && hasRole(user, role)) {
            return true;
        }
        if (groupNames != null) {
            for (int i = 0; i < groupNames.length; i++) {
                Set<String> roles = groupRoles.get(groupNames[i]);
                if (roles != null && roles.contains(role.getName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
