/*
 * Switches a thermostat details fragment to the place picked in a dialog, reading the index from
 * the fragment's selectedPlaceIndex rather than which. Online, it writes deviceId, locationId and
 * thermostatKey into the fragment, then requests that location's data; offline, it only relabels
 * the name and shows a network alert.
 */
package com.pelnelio.smarthome.honeywelllibrary.fragment

import android.content.DialogInterface

import com.pelnelio.enstar.application.Utility.Utils
import com.pelnelio.enstar.utilities.SCMProgressDialog
import com.pelnelio.kotlin.BaseActivity
import com.pelnelio.smarthome.nestlibrary.activity.SmartHomeMediateThermostatActivityKotlin

class ThermostatItemClickListener internal constructor(val fragment: SmartHomeHoneywellThermostatSystemDetailsFragmentKotlin) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Nothing to do when the chosen place is already the current one
        if (fragment.currentPlaceIndex == fragment.selectedPlaceIndex) {
            return
        }
        // The label changes even offline, while currentPlaceIndex keeps the place whose data is
        // shown.
        fragment.deviceNameText!!.setText(fragment.placeNames!![fragment.selectedPlaceIndex])
        if (Utils.isNetworkConnected(fragment.activity)) {
            // Recorded only once the place's data is requested, so a retry after an offline pick
            // loads it.
            fragment.currentPlaceIndex = fragment.selectedPlaceIndex
            // The same index addresses placeNames and devices, so both lists must keep one order.
            fragment.deviceId = (fragment.activity as SmartHomeMediateThermostatActivityKotlin).getAllLocationResult().devices[fragment.selectedPlaceIndex].deviceId
            fragment.locationId = (fragment.activity as SmartHomeMediateThermostatActivityKotlin).getAllLocationResult().locationId.toString()
            fragment.thermostatKey = fragment.sharedPrefs!!.loadPreferences("AccessToken")
            SCMProgressDialog.showProgressDialog(fragment.activity!!)
            // Uses the fields just assigned, so they must be set before this call.
            fragment.apiManager.getHoneywellForLocation("GET_HONEYWELL_FOR_LOCATION", fragment.locationId, fragment.thermostatKey)
        } else {
            (fragment.activity as BaseActivity).networkAlertMessage(fragment.activity!!)
        }
    }
}
