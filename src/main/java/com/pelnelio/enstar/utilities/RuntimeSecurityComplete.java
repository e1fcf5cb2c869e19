/*
 * Callback contract through which RuntimeSecurity reports allowed, denied or cancelled requests.
 */
package com.pelnelio.enstar.utilities;

public interface RuntimeSecurityComplete {
    void _allow(PermissionBO permissionBO);
    void _deny(PermissionBO permissionBO);
    void _cancel(PermissionBO permissionBO);
}
