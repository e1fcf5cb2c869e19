/*
 * Holder that pairs a fragment with a RuntimeSecurity permission request type; both are set once
 * in the constructor and read through getters.
 */
package com.pelnelio.enstar.utilities;

import androidx.fragment.app.Fragment;

public class PermissionBO {

    private Fragment currentFrag;
    private RuntimeSecurity.PERMISSION_REQ_TYPE type;

    public PermissionBO(Fragment currentFrag, RuntimeSecurity.PERMISSION_REQ_TYPE type) {
        this.currentFrag = currentFrag;
        this.type = type;
    }

    public Fragment getCurrentFrag() {
        return currentFrag;
    }

    public RuntimeSecurity.PERMISSION_REQ_TYPE getType() {
        return type;
    }
}
