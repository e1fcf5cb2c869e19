/*
 * Dialog button listener that dismisses the clicked dialog, whatever button index arrives.
 */
package com.pelnelio.enstar.utilities

import android.content.DialogInterface

class AlertDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        di?.dismiss()
    }

}
