/*
 * Lists the thermostats found both in the smart-home device list and in the stored records for the
 * default account. initialize binds the views, applies access rights and builds a SmartHomeManager
 * that reports to the response listener; callApi then starts the GET_SMART_HOME request. The
 * handler for that reply issues the GET_THERMOSTATE_IN_DB request, so the second request is only
 * made after the first reply. The raw device table is kept in array for the add-device taps, which
 * the host passes on through the AddDevice interface. The host is also cast to
 * AddThermosatetActivity for the language code and the error dialogs.
 */
package com.pelnelio.enstar.SmartHome.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.enstar.R
import com.pelnelio.enstar.SmartHome.model.data.ThermostateType
import com.pelnelio.enstar.SmartHome.model.manager.SmartHomeManager
import com.pelnelio.enstar.SmartHome.model.parser.SmartHomeParser
import com.pelnelio.enstar.adapters.ProductsListAdapter
import com.pelnelio.enstar.application.Utility.Utils
import com.pelnelio.enstar.application.constants.MessageConstants
import com.pelnelio.enstar.application.controller.BaseFragment
import com.pelnelio.enstar.application.controller.OnAPIResponseListener
import com.pelnelio.enstar.application.data.AppData
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.GlobalAccess
import com.pelnelio.enstar.utilities.SCMProgressDialog
import com.pelnelio.enstar.utilities.SharedprefStorage
import com.pelnelio.room.db.ScmDBHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ThermostatListFragment : BaseFragment() {
    private var SmartHomeManager: SmartHomeManager? = null
    lateinit var productsListAdapter: ProductsListAdapter
    lateinit var recy_find_products: RecyclerView
    lateinit var layAddThermostate: LinearLayout
    lateinit var tv_modulename: TextView
    lateinit var tv_back: TextView
    lateinit var txtAdd: TextView
    lateinit var txtAddThermo: TextView
    /**
     * array holds the fetched Table. Because JSONObject.put returns the same object, finalArray
     * holds the very same JSONObject instances rather than copies.
     */
    lateinit var array: JSONArray
    lateinit var finalArray: JSONArray
    /**
     * Devices that matched a stored DeviceID; this list feeds the adapter.
     */
    lateinit var thermostateTypes: ArrayList<ThermostateType>
    internal var arrayTemp: JSONArray? = null
    var REQUEST_CODE_SYS_DETAIL = 201

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_add_thermostat, null)
        initialize(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * @param currentView view.
     */
    private fun initialize(currentView: View) {
        DBNew = ScmDBHelper.getInstance(activity)
        sharedpref = SharedprefStorage.getInstance(activity)
        // The host must be an AddThermosatetActivity, otherwise this cast throws
        // ClassCastException.
        languageCode = (activity as AddThermosatetActivity).languageCode
        layAddThermostate = currentView.findViewById(R.id.layAddThermostate)
        txtAddThermo = currentView.findViewById(R.id.txtAddThermo)
        val txtAddDescription: TextView = currentView.findViewById(R.id.text_add_description)
        recy_find_products = currentView.findViewById(R.id.recy_find_products)
        txtAdd = currentView.findViewById(R.id.txtAdd)
        txtAdd.visibility = View.GONE
        layAddThermostate.setOnClickListener(addThermostate)
        txtAdd.setOnClickListener(plusIconClick)
        // Joins two localized texts with a space to build the add-thermostat label.
        txtAddThermo.text = DBNew!!.getControlText(getString(R.string.SmartHome_Add), languageCode) + " " +
                DBNew!!.getControlText(getString(R.string.SmartHome_Thermosater_heading), languageCode)
        txtAddDescription.text = DBNew!!.getControlText("ML_SelectYourDevice", languageCode)
        // The add button is shown only when the user holds this access right.
        if (GlobalAccess.getInstance().checkAccess("Smarthome.AddDeviceButton.EditOnly")) {
            layAddThermostate.visibility = View.VISIBLE
        } else {
            layAddThermostate.visibility = View.GONE
        }
        // Must be created before callApi, because every reply is routed back to response.
        SmartHomeManager = SmartHomeManager(
            SmartHomeParser(),
            response
        )
        callApi()
    }

    private fun callApi() {
        // Each request opens the progress dialog; the listener callbacks are what close it.
        SCMProgressDialog.showProgressDialog(activity)
        SmartHomeManager?.getSmartDevices("GET_SMART_HOME")
    }

    private val plusIconClick = View.OnClickListener {
        (activity as AddDevice).openAddDeviceScreen(array)
    }

    /**
     * @Desc Add Device
     */
    interface AddDevice {
        /**
         * Receives the whole fetched device table, not only the matched thermostats.
         */
        fun openAddDeviceScreen(deviceType: JSONArray)
    }

    /*this is a listner, we are getting click event for add device button click*/
    private val addThermostate = View.OnClickListener {
        // A tap that arrives before the first reply has set array does nothing.
        if (::array.isInitialized) {
            (activity as AddDevice).openAddDeviceScreen(array)
        }
    }

    //this is api resp
    private val response = object : OnAPIResponseListener {

        override fun onAPIResponse(data: AppData?, requestTag: String?) {
            // Any unsuccessful reply, or a null tag or data, goes to the else branch, which closes
            // the dialog and shows the error message.
            if (data != null && requestTag != null && data.isSucceeded) {
                if (requestTag == "GET_SMART_HOME") {
                    val response = data.data as String
                    // Closed here and reopened below for the follow-up request.
                    SCMProgressDialog.hideProgressDialog()
                    try {
                        val jsonObject = JSONObject(response)
                        array = jsonObject.optJSONArray("Table")
                        finalArray = JSONArray()
                        // The size given here only reserves capacity; the list starts empty.
                        thermostateTypes = ArrayList(array.length())
                        for (p in 0 until array.length()) {
                            val jsonObject1: JSONObject = array.optJSONObject(p)
                            // Every fetched device starts as IsActive "false"; only a match later
                            // sets it to "true".
                            finalArray.put(jsonObject1.put("IsActive", "false"))
                        }
                    } catch (e: Exception) {
                        (activity as AddThermosatetActivity).showError()
                    }
                    // Runs even when parsing above threw, because the catch only shows an error
                    // and then falls through.
                    SCMProgressDialog.showProgressDialog(activity)
                    SmartHomeManager?.CheckThermoStateInDB(
                        "GET_THERMOSTATE_IN_DB",
                        sharedpref!!.loadPreferences(Constant.DEFAULTACCOUNTNUMBER), 1
                    )
                } else if (requestTag == "GET_THERMOSTATE_IN_DB") {
                    try {
                        val response = data.data as String
                        SCMProgressDialog.hideProgressDialog()
                        try {
                            val jsonObject = JSONObject(response)
                            // A reply without Table is treated as an empty list, so nothing
                            // matches.
                            var arrayInDB = jsonObject.optJSONArray("Table")
                            if (arrayInDB == null) {
                                arrayInDB = JSONArray()
                            }
                            // Compares each stored device with each fetched device by DeviceID
                            // string. For example, stored [A] against fetched [A, B] yields one
                            // item, A. If a stored DeviceID appears twice, that device is added
                            // twice.
                            for (i in 0 until arrayInDB.length()) {
                                val jsonObject1: JSONObject = arrayInDB.optJSONObject(i)
                                for (p in 0 until finalArray.length()) {
                                    val jsonObject2: JSONObject = finalArray.optJSONObject(p)
                                    if (jsonObject1.optString("DeviceID") ==
                                        jsonObject2.optString("DeviceID")
                                    ) {
                                        var jsonObject3: JSONObject
                                        // array and finalArray share objects, so jsonObject3 and
                                        // jsonObject2 are the same instance at index p.
                                        jsonObject3 = array.optJSONObject(p)
                                        jsonObject3.put("IsActive", "true")
                                        jsonObject2.put("IsActive", "true")
                                        thermostateTypes.add((ThermostateType(jsonObject2)))
                                    }
                                }
                            }
                            // With no matches and edit access, the plus icon replaces the list;
                            // with no matches and no access, the else branch shows an empty list.
                            if (thermostateTypes.size < 1 && GlobalAccess.getInstance()
                                    .checkAccess("Smarthome.AddDeviceButton.EditOnly")
                            ) {
                                txtAdd.visibility = View.VISIBLE
                                recy_find_products.visibility = View.GONE
                            } else {
                                productsListAdapter = ProductsListAdapter(activity, thermostateTypes)
                                recy_find_products.layoutManager =
                                    LinearLayoutManager(context)
                                recy_find_products.itemAnimator = DefaultItemAnimator()
                                recy_find_products.adapter = productsListAdapter
                            }
                        } catch (e: Exception) {
                            (activity as AddThermosatetActivity).showError()
                        }
                    } catch (ignored: Exception) {
                    }
                }
            } else {
                SCMProgressDialog.hideProgressDialog()
                Utils.showAlert(activity, data!!.errorMessage)
            }
        }

        // Only the no-network message brings up an alert; any other server error just closes the
        // dialog.
        override fun onInternalServerError(message: String, requestTag: String) {
            SCMProgressDialog.hideProgressDialog()
            if (message.equals(MessageConstants.NO_NETWORK_MESSAGE, true)) {
                (activity as AddThermosatetActivity).networkAlertMessage(activity!!)
            }

        }

        // A parsing failure only closes the dialog; the list stays as it was.
        override fun onAPIParsingException(e: JSONException?, requestTag: String) {
            SCMProgressDialog.hideProgressDialog()
        }

        // As with parsing failures, only the dialog is closed.
        override fun onRequestFormatException(str: String, requestTag: String) {
            SCMProgressDialog.hideProgressDialog()
        }

    }


}
