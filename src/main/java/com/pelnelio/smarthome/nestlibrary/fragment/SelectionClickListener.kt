package com.pelnelio.smarthome.nestlibrary.fragment

import android.content.DialogInterface
import com.pelnelio.smarthome.nestlibrary.activity.SmartHomeMediateThermostatActivityKotlin

/**
 * Shows the chosen device's name and applies its hold duration; selectedDeviceIndex indexes both
 * deviceNames and the activity's nestDevices.
 */
class SelectionClickListener(
    private val fragment: SmartHomeNestThermostatSystemDetailsFragmentKotlin
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.deviceNameText!!.text = fragment.deviceNames!![fragment.selectedDeviceIndex]

        // Requires the host activity to be SmartHomeMediateThermostatActivityKotlin, otherwise the
        // cast throws.
        fragment.holdDuration = (fragment.activity as SmartHomeMediateThermostatActivityKotlin).nestDevices[fragment.selectedDeviceIndex].durationValue()

        fragment.showDeviceDetails(fragment.selectedDeviceIndex)
    }
}
