/*
 * Closes the dialog on any button press, ignoring which button was chosen.
 */
package com.pelnelio.smarthome.honeywelllibrary.fragment

import android.content.DialogInterface

class DismissClickListener internal constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
