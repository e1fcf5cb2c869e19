/*
 * Holds one role as an id and a name. Both Strings stay null until set, and classes in this
 * package can also reach the package-private fields directly.
 */
package com.pelnelio.enstar.myaccount.model.data;

public class RoleData {
    String RoleID;
    String RoleName;

    public String getRoleID() {
        return RoleID;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleID(String roleID) {
        RoleID = roleID;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }
}
