package com.pelnelio.smarthome.nestlibrary.fragment

import android.content.DialogInterface
import com.pelnelio.smarthome.nestlibrary.activity.SmartHomeMediateThermostatActivityKotlin

/**
 * Shows the chosen hold option and applies its duration; selectedPosition indexes both timeOptions
 * and the activity's nestDevices.
 */
class SelectionClickListener(
    private val fragment: SmartHomeNestThermostatSystemDetailsFragmentKotlin
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.ecobeeStateText!!.text = fragment.timeOptions!![fragment.selectedPosition]

        // Requires the host activity to be SmartHomeMediateThermostatActivityKotlin, otherwise the
        // cast throws.
        fragment.holdDuration = (fragment.activity as SmartHomeMediateThermostatActivityKotlin).nestDevices[fragment.selectedPosition].durationValue()

        fragment.showDeviceDetails(fragment.selectedPosition)
    }
}
