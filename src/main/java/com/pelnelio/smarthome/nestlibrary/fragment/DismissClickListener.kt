/*
 * Closes the dialog on any button press, whatever button index arrives.
 */
package com.pelnelio.smarthome.nestlibrary.fragment

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
