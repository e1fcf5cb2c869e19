/*
 * Shows and edits one Nest thermostat from the host activity's nestDevices list: the system mode,
 * the heat and cool setpoints, and the fan mode with a hold time. onCreateView binds the views and
 * sends a fan-duration request. When that request succeeds, the response listener stores the
 * durations and calls showDeviceDetails(0), which copies the device's unit, setpoints, mode and
 * fan state into the shared fields and widgets. The button and picker listeners then change
 * modeIndex, coolSetpoint, heatSetpoint and the fan icon's tag. The submit handler writes these
 * values back into nestDeviceDetail and sends the device, and both requests answer to one listener
 * that branches on the request-type string.
 */
package com.pelnelio.smarthome.nestlibrary.fragment

import android.app.AlertDialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import app.api.ApiRequestManager
import app.parser.ResponseParser
import com.pelnelio.enstar.R
import com.pelnelio.enstar.application.Utility.SLog
import com.pelnelio.enstar.application.Utility.Utils
import com.pelnelio.enstar.application.constants.MessageConstants
import com.pelnelio.enstar.application.controller.BaseFragment
import com.pelnelio.enstar.application.controller.OnAPIResponseListener
import com.pelnelio.enstar.application.data.AppData
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.GlobalAccess
import com.pelnelio.enstar.utilities.SCMProgressDialog
import com.pelnelio.enstar.utilities.SharedprefStorage
import com.pelnelio.kotlin.BaseActivity
import com.pelnelio.room.db.ScmDBHelper
import com.pelnelio.smarthome.nestlibrary.activity.SmartHomeMediateThermostatActivityKotlin
import app.nest.model.NestDevice
import app.thermostat.data.FanDurationItem as NestFanDurationDetails
import org.json.JSONException

/**
 * The host activity must be a SmartHomeMediateThermostatActivityKotlin with at least one entry in
 * nestDevices. It must also implement FanSettingInterface, because the listeners cast activity to
 * these types without checking.
 */
class SmartHomeNestThermostatSystemDetailsFragmentKotlin : BaseFragment() {

    private var coolButton: Button? = null
    private var autoButton: Button? = null
    private var offButton: Button? = null
    private var fanOnButton: Button? = null
    private var fanAutoButton: Button? = null
    private var submitButton: Button? = null
    /**
     * The tag on this icon, not its image, carries the fan choice that submit reads. It holds
     * fanOnLabel or fanOffLabel, or null while no fan state has been set.
     */
    private var fanModeIcon: ImageView? = null
    private var editModeText: TextView? = null
    private var tempUnitText: TextView? = null
    /**
     * Both pickers get their ranges in showDeviceDetails. Their value-change listeners copy the
     * new whole number into coolSetpoint or heatSetpoint.
     */
    private var coolPicker: NumberPicker? = null
    private var heatPicker: NumberPicker? = null
    private var fanLayout: LinearLayout? = null

    /**
     * showDeviceDetails sets this to fahrenheitSymbol or to the Celsius symbol, then compares it
     * with the Celsius symbol to choose which device fields to read. Submit instead compares the
     * text of tempUnitText with fahrenheitSymbol.
     */
    private var temperatureUnit = ""
    /**
     * These four bounds hold 9..32 when the device uses Celsius and 50..90 when it uses
     * Fahrenheit. The Int copies below are what the pickers and the Fahrenheit labels use.
     */
    private var coolMinCelsius = 0.0
    private var coolMaxCelsius = 0.0
    private var heatMinCelsius = 0.0
    private var heatMaxCelsius = 0.0
    /**
     * These setpoints are shared by the loader, the pickers and submit. A picker change stores a
     * whole number, but a Celsius value loaded from the device can keep a fraction. For example,
     * 21.5 shows on the picker as 21, while submit still sends 21.5 until the wheel moves.
     */
    private var coolSetpoint = 0.0
    private var heatSetpoint = 0.0
    /**
     * 0 is off, 1 is heat, 2 is cool and 3 is heat-cool (the auto button). The mode buttons and
     * showDeviceDetails set it, and refreshModeState and submit read it.
     */
    private var modeIndex = 0

    private var heatMinInt = 0
    private var heatMaxInt = 0
    /**
     * Rebuilt from nestDevices on every tap of the device name, so it follows the list's current
     * size and order.
     */
    var deviceNames: Array<String?>? = null
    private var coolMinInt = 0
    private var coolMaxInt = 0
    private var prefStorage: SharedprefStorage? = null
    var deviceNameText: TextView? = null
    /**
     * The device currently shown, taken from nestDevices in showDeviceDetails. Submit edits this
     * object in place and then sends it. It stays null until the first showDeviceDetails call.
     */
    private var nestDeviceDetail: NestDevice? = null
    /**
     * Filled from the GET_NEST_FAN_DURATION response and passed unchanged to the host through
     * FanSettingInterface.
     */
    private var fanDurations: ArrayList<NestFanDurationDetails>? = null
    /**
     * Read from the first device when the fan durations arrive. When it is non-empty, submit
     * copies it into whichever device is being sent.
     */
    var holdDuration: String? = null
    /**
     * True while fan auto is chosen. In that state, taps on the hold row are ignored.
     */
    private var fanAutoActive = false
    private val logTag = SmartHomeNestThermostatSystemDetailsFragmentKotlin::class.java.simpleName

    private lateinit var tvSystemSettings: TextView
    private lateinit var tvFanSettings: TextView
    private lateinit var tvRunFanText: TextView
    var holdText: TextView? = null
    private var currentTempText: TextView? = null
    private var coolMinText: TextView? = null
    private var coolMaxText: TextView? = null
    private var heatMinText: TextView? = null
    private var heatMaxText: TextView? = null
    private var modeText: TextView? = null
    /**
     * Index into nestDevices for the dialog's checked row. It starts at 0 to match the device
     * shown first.
     */
    var selectedDeviceIndex = 0
    private var heatTempLayout: RelativeLayout? = null
    private var coolTempLayout: RelativeLayout? = null
    private var holdHoursLayout: RelativeLayout? = null
    private var submitLayout: RelativeLayout? = null
    private var globalAccess: GlobalAccess? = null
    private var heatButton: Button? = null
    /**
     * Created in onCreateView with apiResponseListener, so both requests this class makes answer
     * there.
     */
    private var apiController: ApiRequestManager? = null

    /**
     * Builds the device-name list and a single-choice dialog. With an empty device list no dialog
     * is shown. Only Done applies the choice, by setting the name label and reloading every widget
     * through showDeviceDetails.
     */
    private val devicePickerListener = View.OnClickListener {
        try {
            deviceNames = arrayOfNulls((activity as SmartHomeMediateThermostatActivityKotlin).nestDevices.size)
            if ((activity as SmartHomeMediateThermostatActivityKotlin).nestDevices.size > 0) {
                for (i in 0 until (activity as SmartHomeMediateThermostatActivityKotlin).nestDevices.size) {
                    deviceNames!![i] = (activity as SmartHomeMediateThermostatActivityKotlin).nestDevices[i].name
                }
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(DBNew!!.getControlText(getString(R.string.Common_Place_Select), languageCode))
                // selectedDeviceIndex changes on every tap. A cancelled dialog therefore still leaves
                // the tapped row as the preselected choice next time, without showing that device.
                builder.setSingleChoiceItems(deviceNames, selectedDeviceIndex) { _, which ->
                    try {
                        selectedDeviceIndex = which
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                builder.setPositiveButton(DBNew!!.getControlText(getString(R.string.Common_Done), languageCode)) { _, _ ->
                    deviceNameText!!.text = deviceNames!![selectedDeviceIndex]
                    showDeviceDetails(selectedDeviceIndex)
                }
                // Cancel only closes the dialog. The label, the shown device and nestDeviceDetail
                // stay as they were.
                builder.setNegativeButton(DBNew!!.getControlText(getString(R.string.Common_Cancel), languageCode)) { dialog, _ ->
                    dialog.dismiss()
                }
                builder.create().show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The mode buttons only change modeIndex and repaint through refreshModeState, and nothing is
     * sent until submit. Here, 1 selects heat.
     */
    private val heatClickListener = View.OnClickListener {
        try {
            modeIndex = 1
            refreshModeState()
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * 2 selects cool: refreshModeState hides the heat row and shows the cool row.
     */
    private val coolClickListener = View.OnClickListener {
        try {
            modeIndex = 2
            refreshModeState()
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * 3 selects heat-cool, labelled auto. Submit then checks that the heat setpoint is not above
     * the cool setpoint.
     */
    private val autoClickListener = View.OnClickListener {
        try {
            modeIndex = 3
            refreshModeState()
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * 0 selects off, and refreshModeState disables both pickers. Unlike the other three mode
     * listeners, this one has no catch.
     */
    private val offClickListener = View.OnClickListener {
        modeIndex = 0
        refreshModeState()
    }

    /**
     * Marks the fan as auto: the tag becomes fanOffLabel, which submit turns into fanTimerActive
     * false, and the icon is hidden. It also sets fanAutoActive, so the hold row no longer opens
     * the fan setting.
     */
    private val fanAutoClickListener = View.OnClickListener {
        try {
            fanModeIcon!!.setImageResource(R.drawable.auto)
            fanModeIcon!!.tag = fanOffLabel
            fanModeIcon!!.visibility = View.INVISIBLE
            fanAutoButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.apptheme_secondary_color))
            fanOnButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
            fanAutoButton!!.setBackgroundResource(R.drawable.thermostatebutton_redshape)
            fanOnButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
            fanAutoActive = true
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the fan as on with the tag fanOnLabel, which submit turns into fanTimerActive true
     * with the hold minutes read from holdText. It clears fanAutoActive so the hold row responds
     * again.
     */
    private val fanOnClickListener = View.OnClickListener {
        try {
            fanModeIcon!!.setImageResource(R.drawable.fan_on)
            fanModeIcon!!.tag = fanOnLabel
            fanModeIcon!!.visibility = View.VISIBLE
            fanOnButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.apptheme_secondary_color))
            fanAutoButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
            fanAutoButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
            fanOnButton!!.setBackgroundResource(R.drawable.thermostatebutton_redshape)
            fanAutoActive = false
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the current hold label, converted by holdLabelToCode, and the fetched durations to
     * the host activity. For example, a hold text of "2 hr" is passed as "4". The cast throws
     * unless the activity implements FanSettingInterface.
     */
    private val fanSettingsClickListener = View.OnClickListener {
        if (!fanAutoActive) {
            val fanSettingHost = activity as FanSettingInterface
            fanSettingHost.onFanSettingSelected(
                holdLabelToCode(holdText!!.text.toString()),
                fanDurations
            )
        }
    }

    /**
     * Each callback first hides the progress dialog shown before its request, then reports to the
     * user with an alert or fills the screen.
     */
    private val apiResponseListener = object : OnAPIResponseListener {
        override fun onAPIResponse(data: AppData?, requestType: String?) {
            SCMProgressDialog.hideProgressDialog()
            if (data != null && requestType != null && data.isSucceeded) {
                // GET_NEST_FAN_DURATION is the request sent from onCreateView. On first load, this
                // success path is the only caller of showDeviceDetails, so the screen stays
                // unfilled until the durations arrive.
                if (requestType == "GET_NEST_FAN_DURATION") {
                    val durations = data.data as ArrayList<NestFanDurationDetails>
                    try {
                        // The durations are kept even when nestDevices is empty, in which case no
                        // device is shown.
                        fanDurations = durations
                        if ((activity as SmartHomeMediateThermostatActivityKotlin).nestDevices.size > 0) {
                            holdDuration = (activity as SmartHomeMediateThermostatActivityKotlin).nestDevices[0].holdDuration
                            showDeviceDetails(0)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (requestType == "UPDATE_NEST_DEVICE_DETAILS") {
                    var msg: String? = null
                    if (data.isSucceeded) DBNew?.let { msg = it.getControlText(getString(R.string.SmartHome_Deviceadded), languageCode) } else DBNew?.let { msg = it.getControlText(getString(R.string.SmartHome_Devicefailed), languageCode) }
                    Utils.showAlert(activity!!, msg)
                }
            } else {
                Utils.showAlert(activity!!, data!!.errorMessage)
            }
        }

        // A message equal to NO_NETWORK_MESSAGE, ignoring case, goes to the host's network alert,
        // which needs the host to be a BaseActivity. Any other server message goes to a plain
        // alert.
        override fun onInternalServerError(message: String?, requestType: String?) {
            SCMProgressDialog.hideProgressDialog()
            if (message.equals(MessageConstants.NO_NETWORK_MESSAGE, ignoreCase = true)) {
                (activity as BaseActivity).networkAlertMessage(activity!!)
            } else Utils.showAlert(activity!!, message)
        }

        // Format and parse failures only show their message and leave the screen and
        // nestDeviceDetail as they were.
        override fun onRequestFormatException(message: String?, requestType: String?) {
            SCMProgressDialog.hideProgressDialog()
            Utils.showAlert(activity!!, message)
        }
        override fun onAPIParsingException(e: JSONException?, requestType: String?) {
            SCMProgressDialog.hideProgressDialog()
            Utils.showAlert(activity!!, e?.message)
        }
    }

    /**
     * Turns minutes into the label shown in holdText. For example, 45 gives "45 min" and 120 gives
     * "2 hr", while 90 gives "1 hr" because hours use integer division. Zero or a negative number
     * gives an empty string.
     */
    private fun formatMinutes(holdMinutes: Int): String {
        return if (holdMinutes > 0) if (holdMinutes < 60) holdMinutes.toString() + " min" else (holdMinutes / 60).toString() + " hr" else ""
    }

    /**
     * Maps a hold label back to minutes as a string, ignoring case, so "45 min" from formatMinutes
     * matches "45 Min". Submit calls toInt on the result. Any label outside the ten listed, for
     * example "3 hr", gives "0".
     */
    private fun holdLabelToMinutes(holdLabel: String): String {
        return if (holdLabel.equals("15 Min", ignoreCase = true)) "15" else if (holdLabel.equals("30 Min", ignoreCase = true)) "30" else if (holdLabel.equals("45 Min", ignoreCase = true)) "45" else if (holdLabel.equals("1 hr", ignoreCase = true)) "60" else if (holdLabel.equals("2 hr", ignoreCase = true)) "120" else if (holdLabel.equals("4 hr", ignoreCase = true)) "240" else if (holdLabel.equals("8 hr", ignoreCase = true)) "480" else if (holdLabel.equals("12 hr", ignoreCase = true)) "720" else if (holdLabel.equals("24 hr", ignoreCase = true)) "1440" else if (holdLabel.equals("48 hr", ignoreCase = true)) "2880" else "0"
    }

    /**
     * Maps the same ten labels, in the same order, to the codes "0" through "9". For example, "1
     * hr" gives "3". An unknown label gives an empty string.
     */
    private fun holdLabelToCode(holdLabel: String): String {
        return if (holdLabel.equals("15 Min", ignoreCase = true)) "0" else if (holdLabel.equals("30 Min", ignoreCase = true)) "1" else if (holdLabel.equals("45 Min", ignoreCase = true)) "2" else if (holdLabel.equals("1 hr", ignoreCase = true)) "3" else if (holdLabel.equals("2 hr", ignoreCase = true)) "4" else if (holdLabel.equals("4 hr", ignoreCase = true)) "5" else if (holdLabel.equals("8 hr", ignoreCase = true)) "6" else if (holdLabel.equals("12 hr", ignoreCase = true)) "7" else if (holdLabel.equals("24 hr", ignoreCase = true)) "8" else if (holdLabel.equals("48 hr", ignoreCase = true)) "9" else ""
    }

    /**
     * All view fields are bound before the fan-duration request is sent, because the response path
     * calls showDeviceDetails, which uses them through non-null assertions.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_nest_thermostate, container, false)
        // The application object must be a GlobalAccess. findAlltexts is called on it with the
        // inflated tree just before returning.
        globalAccess = activity!!.applicationContext as GlobalAccess
        DBNew = ScmDBHelper.getInstance(activity)
        prefStorage = SharedprefStorage.getInstance(activity)
        // The language code chooses the localized text that DBNew returns for each control.
        languageCode = SharedprefStorage.getInstance(activity).loadPreferences(Constant.LANGUAGE_CODE)
        heatTempLayout = v.findViewById<View>(R.id.rel_heat_temp) as RelativeLayout
        coolTempLayout = v.findViewById<View>(R.id.rel_cool_temp) as RelativeLayout
        holdHoursLayout = v.findViewById<View>(R.id.rel_holdhours) as RelativeLayout
        submitLayout = v.findViewById<View>(R.id.cv_submit) as RelativeLayout
        fanLayout = v.findViewById<View>(R.id.fan_layout) as LinearLayout
        heatButton = v.findViewById<View>(R.id.btn_heat) as Button
        coolButton = v.findViewById<View>(R.id.btn_cool) as Button
        autoButton = v.findViewById<View>(R.id.btn_auto1) as Button
        offButton = v.findViewById<View>(R.id.btn_off) as Button
        fanOnButton = v.findViewById<View>(R.id.btn_fanon) as Button
        fanAutoButton = v.findViewById<View>(R.id.btn_auto2) as Button
        submitButton = v.findViewById<View>(R.id.bt_submit) as Button
        holdText = v.findViewById<View>(R.id.tv_hold) as TextView
        currentTempText = v.findViewById<View>(R.id.tv_currenttmp_detail) as TextView
        coolMinText = v.findViewById<View>(R.id.tv_coolmin) as TextView
        coolMaxText = v.findViewById<View>(R.id.tv_coolmax) as TextView
        heatMinText = v.findViewById<View>(R.id.tv_heatmin) as TextView
        heatMaxText = v.findViewById<View>(R.id.tv_heatmax) as TextView
        modeText = v.findViewById<View>(R.id.tv_temptype) as TextView
        tempUnitText = v.findViewById<View>(R.id.tv_tempunit) as TextView
        fanModeIcon = v.findViewById<View>(R.id.iv_modeicon) as ImageView
        deviceNameText = v.findViewById<View>(R.id.tv_ecobeethemostate) as TextView
        coolPicker = v.findViewById<View>(R.id.np_cool_temperature) as NumberPicker
        heatPicker = v.findViewById<View>(R.id.np_heat_temperature) as NumberPicker
        // This label belongs to the activity's layout, not to v, so it is looked up through
        // activity.
        editModeText = activity!!.findViewById<View>(R.id.tv_editmode) as TextView
        editModeText!!.text = DBNew!!.getControlText(getString(R.string.SmartHome_Thermostate_System_Done), languageCode)
        tvSystemSettings = v.findViewById<View>(R.id.tv_system_settings) as TextView
        tvFanSettings = v.findViewById<View>(R.id.tv_fan_settings) as TextView
        tvRunFanText = v.findViewById<View>(R.id.tv_run_fan_text) as TextView
        tvSystemSettings.text = DBNew!!.getControlText(getString(R.string.SmartHome_Thermostate_Smart_Plugs_System), languageCode)
        tvFanSettings.text = DBNew!!.getControlText(getString(R.string.Fan_Settings), languageCode)
        tvRunFanText.text = DBNew!!.getControlText(getString(R.string.Run_Fan_Text), languageCode)
        // Reading nestDevices[0] needs at least one device. The label starts on the first device
        // to match the showDeviceDetails(0) call made when the durations arrive.
        if ((activity as SmartHomeMediateThermostatActivityKotlin).nestDevices[0].name != null) deviceNameText!!.text = (activity as SmartHomeMediateThermostatActivityKotlin).nestDevices[0].name
        apiController = ApiRequestManager(ResponseParser(), apiResponseListener)
        SLog.e(logTag, "first time loading data")
        // The dialog shown here is hidden by whichever apiResponseListener callback answers the
        // request.
        SCMProgressDialog.showProgressDialog(activity)
        apiController?.getNestFanDuration("GET_NEST_FAN_DURATION")
        // Until the response calls showDeviceDetails, nestDeviceDetail stays null, so a submit tap
        // in that window ends in its catch without sending.
        bindListeners()
        globalAccess!!.findAlltexts(v as ViewGroup?)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Wires every control each time the view is created. Only the submit button sends a request;
     * the other controls change local state.
     */
    private fun bindListeners() {
        heatButton!!.setOnClickListener(heatClickListener)
        coolButton!!.setOnClickListener(coolClickListener)
        autoButton!!.setOnClickListener(autoClickListener)
        offButton!!.setOnClickListener(offClickListener)
        fanAutoButton!!.setOnClickListener(fanAutoClickListener)
        fanOnButton!!.setOnClickListener(fanOnClickListener)
        holdHoursLayout!!.setOnClickListener(fanSettingsClickListener)
        deviceNameText!!.setOnClickListener(devicePickerListener)
        // NumberPicker reports whole numbers, so a move to 72 stores 72.0. The old value and the
        // picker argument are not used.
        coolPicker!!.setOnValueChangedListener { numberPicker, oldVal, newVal ->
            try {
                coolSetpoint = newVal.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        heatPicker!!.setOnValueChangedListener { numberPicker, oldVal, newVal ->
            try {
                heatSetpoint = newVal.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Copies the mode and setpoints into nestDeviceDetail by modeIndex, using the unit shown
        // in tempUnitText to choose between the F and C fields. It then copies the fan state and
        // hold time, and sends the device.
        submitButton!!.setOnClickListener {
            try {
                // The rounded copies fill the Fahrenheit fields, which take Ints; for example,
                // 71.5 becomes 72. The Celsius fields receive the unrounded setpoints.
                val coolTemp = Math.round(coolSetpoint).toInt()
                val heatTemp = Math.round(heatSetpoint).toInt()
                var mode = ""
                // Off stores both the high (cool) and the low (heat) targets, keeping the range
                // that showDeviceDetails loaded in off mode.
                if (modeIndex == 0) {
                    mode = offMode
                    // The unit comes from the label that showDeviceDetails set, so submit follows
                    // the unit of the device last shown.
                    if (tempUnitText!!.text.toString().equals(fahrenheitSymbol, ignoreCase = true)) {
                        nestDeviceDetail!!.targetTemperatureHighF = coolTemp
                        nestDeviceDetail!!.targetTemperatureLowF = heatTemp
                    } else {
                        nestDeviceDetail!!.targetTemperatureHighC = coolSetpoint
                        nestDeviceDetail!!.targetTemperatureLowC = heatSetpoint
                    }
                } else if (modeIndex == 1) {
                    mode = heatMode
                    // This value is overwritten after the mode branches with the same mode, so every branch
                    // ends with hvacMode set there.
                    nestDeviceDetail!!.hvacMode = mode
                    if (tempUnitText!!.text.toString().equals(fahrenheitSymbol, ignoreCase = true)) {
                        nestDeviceDetail!!.targetTempF = heatTemp
                    } else {
                        nestDeviceDetail!!.targetTempC = heatSetpoint
                    }
                } else if (modeIndex == 2) {
                    mode = coolMode
                    if (tempUnitText!!.text.toString().equals(fahrenheitSymbol, ignoreCase = true)) {
                        nestDeviceDetail!!.targetTempF = coolTemp
                    } else {
                        nestDeviceDetail!!.targetTempC = coolSetpoint
                    }
                } else if (modeIndex == 3) {
                    mode = heatCoolMode
                    if (tempUnitText!!.text.toString().equals(fahrenheitSymbol, ignoreCase = true)) {
                        nestDeviceDetail!!.targetTemperatureHighF = coolTemp
                        nestDeviceDetail!!.targetTemperatureLowF = heatTemp
                        // Heat-cool needs the low target to be at most the high target. For
                        // example, heat 75 with cool 70 shows the set-points alert and returns
                        // without sending. The targets written just above remain in
                        // nestDeviceDetail.
                        if (nestDeviceDetail!!.targetTemperatureLowF!! > nestDeviceDetail!!.targetTemperatureHighF!!) {

                            Utils.showAlert(activity, "" + DBNew!!.getControlText(getString(R.string.SmartHome_Set_Points_Check), languageCode))

                            return@setOnClickListener
                        }
                    } else {
                        nestDeviceDetail!!.targetTemperatureHighC = coolSetpoint
                        nestDeviceDetail!!.targetTemperatureLowC = heatSetpoint
                        if (nestDeviceDetail!!.targetTemperatureLowC!! > nestDeviceDetail!!.targetTemperatureHighC!!) {

                            Utils.showAlert(activity, "" + DBNew!!.getControlText(getString(R.string.SmartHome_Set_Points_Check), languageCode))

                            return@setOnClickListener
                        }
                    }
                }
                nestDeviceDetail!!.hvacMode = mode
                // The tag is set only by the two fan listeners or by the fanTimerActive branch of
                // showDeviceDetails. When none of them ran, the tag is null and fanMode is empty,
                // so neither fan branch below runs.
                val fanMode = (fanModeIcon!!.tag as? String) ?: ""
                // Both fan branches need a non-empty holdText. The hold label is converted to
                // minutes, for example "4 hr" to 240.
                if (fanMode.equals(fanOnLabel, ignoreCase = true) && holdText!!.text.toString() != "") {
                    val holdMinutes = holdLabelToMinutes(holdText!!.text.toString()).toInt()
                    nestDeviceDetail!!.holdMinutes = holdMinutes
                    nestDeviceDetail!!.fanTimerActive = true
                    // This fixed timeout does not start with the prefix showDeviceDetails checks, so a
                    // reload shows this device as FAN ON.
                    nestDeviceDetail!!.fanTimerTimeout = "2018-04-18T09:49:57.000Z"
                } else if (fanMode.equals(fanOffLabel, ignoreCase = true) && holdText!!.text.toString() != "") {
                    val holdMinutes = holdLabelToMinutes(holdText!!.text.toString()).toInt()
                    nestDeviceDetail!!.holdMinutes = holdMinutes
                    nestDeviceDetail!!.fanTimerActive = false
                    // showDeviceDetails reads this prefix as "fan not running", so this value must
                    // keep the prefix that showDeviceDetails checks.
                    nestDeviceDetail!!.fanTimerTimeout = "1970-01-01T00:00:00.000Z"
                }
                // holdDuration was read from the first device, but it is applied to whichever
                // device is being submitted.
                if (holdDuration != null && holdDuration != "") {
                    nestDeviceDetail!!.holdDuration = holdDuration
                }
                // The device is sent with the account number stored under DEFAULTACCOUNTNUMBER.
                // The answer arrives in apiResponseListener as UPDATE_NEST_DEVICE_DETAILS.
                if (nestDeviceDetail != null) {
                    SCMProgressDialog.showProgressDialog(activity!!)
                    val prefStorage = SharedprefStorage.getInstance(activity?.applicationContext!!)
                    val accountNumber = prefStorage.loadPreferences(Constant.DEFAULTACCOUNTNUMBER)
                    apiController?.updateNestDeviceDetails("UPDATE_NEST_DEVICE_DETAILS", accountNumber, nestDeviceDetail)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Repaints the four mode buttons and the setpoint rows after a mode tap. The chosen button
     * gets the secondary color and the red shape, and the others turn gray. Heat hides the cool
     * row, cool hides the heat row, and off and heat-cool show both. Off disables both pickers,
     * and the setpoints are not touched.
     */
    private fun refreshModeState() {
        if (modeIndex == 0) {
            coolTempLayout!!.visibility = View.VISIBLE
            heatTempLayout!!.visibility = View.VISIBLE
            offButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.apptheme_secondary_color))
            coolButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
            autoButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
            heatButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
            offButton!!.setBackgroundResource(R.drawable.thermostatebutton_redshape)
            coolButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
            autoButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
            heatButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
            modeText!!.text = DBNew!!.getControlText(getString(R.string.SmartHome_Thermostate_System_Button_Off), languageCode)
            coolPicker!!.isEnabled = false
            heatPicker!!.isEnabled = false
        } else if (modeIndex == 1) {
            coolTempLayout!!.visibility = View.GONE
            heatTempLayout!!.visibility = View.VISIBLE
            heatButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.apptheme_secondary_color))
            coolButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
            autoButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
            offButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
            offButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
            coolButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
            autoButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
            heatButton!!.setBackgroundResource(R.drawable.thermostatebutton_redshape)
            modeText!!.text = DBNew!!.getControlText(getString(R.string.SmartHome_Thermostate_System_Details_Heat), languageCode)
            coolPicker!!.isEnabled = true
            heatPicker!!.isEnabled = true
        } else if (modeIndex == 2) {
            coolTempLayout!!.visibility = View.VISIBLE
            heatTempLayout!!.visibility = View.GONE
            coolButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.apptheme_secondary_color))
            heatButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
            autoButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
            offButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
            offButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
            coolButton!!.setBackgroundResource(R.drawable.thermostatebutton_redshape)
            autoButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
            heatButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
            modeText!!.text = DBNew!!.getControlText(getString(R.string.SmartHome_Thermostate_System_Details_Cool), languageCode)
            coolPicker!!.isEnabled = true
            heatPicker!!.isEnabled = true
        } else if (modeIndex == 3) {
            coolTempLayout!!.visibility = View.VISIBLE
            heatTempLayout!!.visibility = View.VISIBLE
            autoButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.apptheme_secondary_color))
            coolButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
            heatButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
            offButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
            offButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
            coolButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
            autoButton!!.setBackgroundResource(R.drawable.thermostatebutton_redshape)
            heatButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
            modeText!!.text = DBNew!!.getControlText(getString(R.string.SmartHome_Thermostate_System_Details_Auto), languageCode)
            coolPicker!!.isEnabled = true
            heatPicker!!.isEnabled = true
        }
    }

    /**
     * Loads the device at index from nestDevices into every field and widget: the unit, current
     * temperature, picker ranges and labels, mode, fan state and hold text. It runs on the first
     * fan-duration response and after each Done in the device dialog. Any exception stops the
     * update at the point where it occurs and is only printed.
     */
    fun showDeviceDetails(index: Int) {
        try {
            nestDeviceDetail = (activity as SmartHomeMediateThermostatActivityKotlin).nestDevices[index]
            if (nestDeviceDetail != null) {
                // A null scale counts as Fahrenheit; only a scale other than "F" selects Celsius.
                if (nestDeviceDetail!!.temperatureScale == null || nestDeviceDetail!!.temperatureScale.equals("F", ignoreCase = true)) {
                    temperatureUnit = "\u2109"
                    tempUnitText!!.text = temperatureUnit
                } else {
                    temperatureUnit = "\u2103"
                    tempUnitText!!.text = temperatureUnit
                }
                if (temperatureUnit.equals("\u2103", ignoreCase = true)) {
                    // A current temperature that is null or zero leaves the display and both
                    // setpoints as they were. Otherwise both setpoints start at the single target
                    // temperature, and the mode branches below may replace them.
                    if (nestDeviceDetail!!.currentTempC != null && nestDeviceDetail!!.currentTempC != 0.0) {
                        currentTempText!!.text = nestDeviceDetail!!.currentTempC!!.toString() + temperatureUnit
                        coolSetpoint = nestDeviceDetail!!.targetTempC!!
                        heatSetpoint = nestDeviceDetail!!.targetTempC!!
                    }
                    // Both pickers use Nest's Celsius bounds, 9..32.
                    coolMinCelsius = 9.0
                    coolMaxCelsius = 32.0
                    heatMinCelsius = 9.0
                    heatMaxCelsius = 32.0
                } else {
                    // Fahrenheit temperatures are Ints on the device and are widened to Double for
                    // the shared setpoints.
                    if (nestDeviceDetail!!.currentTempF != null && nestDeviceDetail!!.currentTempF != 0) {
                        currentTempText!!.text = nestDeviceDetail!!.currentTempF!!.toString() + temperatureUnit
                        coolSetpoint = nestDeviceDetail!!.targetTempF!!.toDouble()
                        heatSetpoint = nestDeviceDetail!!.targetTempF!!.toDouble()
                    }
                    // The Fahrenheit bounds, 50..90, are kept in the same four fields.
                    coolMinCelsius = 50.0
                    coolMaxCelsius = 90.0
                    heatMinCelsius = 50.0
                    heatMaxCelsius = 90.0
                }
                coolMinInt = Math.abs(coolMinCelsius).toInt()
                coolMaxInt = Math.abs(coolMaxCelsius).toInt()
                heatMinInt = Math.abs(heatMinCelsius).toInt()
                heatMaxInt = Math.abs(heatMaxCelsius).toInt()
                coolMinInt = Math.abs(coolMinCelsius).toInt()
                coolMaxInt = Math.abs(coolMaxCelsius).toInt()
                heatMinInt = Math.abs(heatMinCelsius).toInt()
                heatMaxInt = Math.abs(heatMaxCelsius).toInt()
                // For a given unit both pickers share one range: 9..32 in Celsius and 50..90 in
                // Fahrenheit.
                heatPicker!!.minValue = heatMinInt
                heatPicker!!.maxValue = heatMaxInt
                coolPicker!!.minValue = coolMinInt
                coolPicker!!.maxValue = coolMaxInt
                // The Celsius labels print the Double bounds, for example "9.0", while the
                // Fahrenheit labels print the Int copies, for example "50".
                if (temperatureUnit.equals("\u2103", ignoreCase = true)) {
                    coolMinText!!.text = (DBNew!!.getControlText(getString(R.string.SmartHome_Thermostate_System_Button_Min), languageCode) + " "
                            + coolMinCelsius.toString())
                    coolMaxText!!.text = (DBNew!!.getControlText(getString(R.string.SmartHome_Thermostate_System_Button_Max), languageCode) + " "
                            + coolMaxCelsius.toString())
                    heatMinText!!.text = (DBNew!!.getControlText(getString(R.string.SmartHome_Thermostate_System_Button_Min), languageCode) + " "
                            + heatMinCelsius.toString())
                    heatMaxText!!.text = (DBNew!!.getControlText(getString(R.string.SmartHome_Thermostate_System_Button_Max), languageCode) + " "
                            + heatMaxCelsius.toString())
                } else {
                    coolMinText!!.text = (DBNew!!.getControlText(getString(R.string.SmartHome_Thermostate_System_Button_Min), languageCode) + " "
                            + coolMinInt)
                    coolMaxText!!.text = (DBNew!!.getControlText(getString(R.string.SmartHome_Thermostate_System_Button_Max), languageCode) + " "
                            + coolMaxInt)
                    heatMinText!!.text = (DBNew!!.getControlText(getString(R.string.SmartHome_Thermostate_System_Button_Min), languageCode) + " "
                            + heatMinInt)
                    heatMaxText!!.text = (DBNew!!.getControlText(getString(R.string.SmartHome_Thermostate_System_Button_Max), languageCode) + " "
                            + heatMaxInt)
                }
                // The device's mode is matched against the companion strings, ignoring case. A
                // value that matches none of them leaves modeIndex and the buttons as the previous
                // device or tap left them. Here each loaded mode uses its own color (orange,
                // secondary, blue or green), unlike refreshModeState.
                if (nestDeviceDetail!!.hvacMode.equals(offMode, ignoreCase = true)) {
                    modeIndex = 0
                    coolTempLayout!!.visibility = View.VISIBLE
                    heatTempLayout!!.visibility = View.VISIBLE
                    offButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.Orange))
                    coolButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
                    autoButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
                    heatButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
                    offButton!!.setBackgroundResource(R.drawable.thermostatebutton_orangeshape)
                    coolButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
                    autoButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
                    heatButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
                    modeText!!.text = DBNew!!.getControlText(getString(R.string.SmartHome_Thermostate_System_Button_Off), languageCode)
                    coolPicker!!.isEnabled = false
                    heatPicker!!.isEnabled = false
                    // In off mode the high target is read into coolSetpoint and the low target
                    // into heatSetpoint. A zero or null value keeps the previous setpoint.
                    if (temperatureUnit.equals("\u2103", ignoreCase = true)) {
                        if (nestDeviceDetail!!.targetTemperatureLowC != null && nestDeviceDetail!!.targetTemperatureLowC != 0.0) {
                            heatSetpoint = nestDeviceDetail!!.targetTemperatureLowC!!
                        }
                        if (nestDeviceDetail!!.targetTemperatureHighC != null
                            && nestDeviceDetail!!.targetTemperatureHighC != 0.0
                        ) {
                            coolSetpoint = nestDeviceDetail!!.targetTemperatureHighC!!
                        }
                    } else {
                        if (nestDeviceDetail!!.targetTemperatureLowF != null && nestDeviceDetail!!.targetTemperatureLowF != 0) {
                            heatSetpoint = nestDeviceDetail!!.targetTemperatureLowF!!.toDouble()
                        }
                        if (nestDeviceDetail!!.targetTemperatureHighF != null && nestDeviceDetail!!.targetTemperatureHighF != 0) {
                            coolSetpoint = nestDeviceDetail!!.targetTemperatureHighF!!.toDouble()
                        }
                    }
                    // The pickers in off mode are disabled but still show the stored range. The
                    // Int conversion truncates, so 21.5 shows as 21.
                    heatPicker!!.value = heatSetpoint.toInt()
                    coolPicker!!.value = coolSetpoint.toInt()
                } else if (nestDeviceDetail!!.hvacMode.equals(heatMode, ignoreCase = true)) {
                    modeIndex = 1
                    SLog.e(logTag, "ABSOLUTE VALUE::::::::::::::::::$heatMinInt")
                    coolTempLayout!!.visibility = View.GONE
                    heatTempLayout!!.visibility = View.VISIBLE
                    heatButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.apptheme_secondary_color))
                    coolButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
                    autoButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
                    offButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
                    offButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
                    coolButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
                    autoButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
                    heatButton!!.setBackgroundResource(R.drawable.thermostatebutton_redshape)
                    heatPicker!!.minValue = heatMinInt
                    heatPicker!!.maxValue = heatMaxInt
                    // Turning off wrapSelectorWheel stops the wheel from rolling from the maximum
                    // round to the minimum.
                    heatPicker!!.wrapSelectorWheel = false
                    modeText!!.text = DBNew!!.getControlText(getString(R.string.SmartHome_Thermostate_System_Details_Heat), languageCode)
                    coolPicker!!.isEnabled = true
                    heatPicker!!.isEnabled = true
                    if (temperatureUnit.equals("\u2103", ignoreCase = true)) {
                        if (nestDeviceDetail!!.targetTemperatureHighC != null
                            && nestDeviceDetail!!.targetTemperatureHighC != 0.0
                        ) {
                            heatSetpoint = nestDeviceDetail!!.targetTempC!!
                        }
                    } else {
                        if (nestDeviceDetail!!.targetTemperatureHighF != null && nestDeviceDetail!!.targetTemperatureHighF != 0) {
                            heatSetpoint = nestDeviceDetail!!.targetTempF!!.toDouble()
                        }
                    }
                    heatPicker!!.value = heatSetpoint.toInt()
                } else if (nestDeviceDetail!!.hvacMode.equals(coolMode, ignoreCase = true)) {
                    modeIndex = 2
                    SLog.e(logTag, "ABSOLUTE VALUE::::::::::::::::::$coolMinInt")
                    coolTempLayout!!.visibility = View.VISIBLE
                    heatTempLayout!!.visibility = View.GONE
                    coolButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.blue))
                    heatButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
                    autoButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
                    offButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
                    offButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
                    coolButton!!.setBackgroundResource(R.drawable.thermostatebutton_blueshape)
                    autoButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
                    heatButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
                    coolPicker!!.minValue = coolMinInt
                    coolPicker!!.maxValue = coolMaxInt
                    coolPicker!!.wrapSelectorWheel = false
                    modeText!!.text = DBNew!!.getControlText(getString(R.string.SmartHome_Thermostate_System_Details_Cool), languageCode)
                    coolPicker!!.isEnabled = true
                    heatPicker!!.isEnabled = true
                    if (temperatureUnit.equals("\u2103", ignoreCase = true)) {
                        if (nestDeviceDetail!!.targetTemperatureLowC != null && nestDeviceDetail!!.targetTemperatureLowC != 0.0) {
                            coolSetpoint = nestDeviceDetail!!.targetTempC!!
                        }
                    } else {
                        if (nestDeviceDetail!!.targetTemperatureLowF != null && nestDeviceDetail!!.targetTemperatureLowF != 0) {
                            coolSetpoint = nestDeviceDetail!!.targetTempF!!.toDouble()
                        }
                    }
                    coolPicker!!.value = coolSetpoint.toInt()
                } else if (nestDeviceDetail!!.hvacMode.equals(heatCoolMode, ignoreCase = true)) {
                    modeIndex = 3
                    coolTempLayout!!.visibility = View.VISIBLE
                    heatTempLayout!!.visibility = View.VISIBLE
                    autoButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.green_lite))
                    coolButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
                    heatButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
                    offButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
                    offButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
                    coolButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
                    autoButton!!.setBackgroundResource(R.drawable.thermostatebutton_greenshape)
                    heatButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
                    heatPicker!!.minValue = heatMinInt
                    heatPicker!!.maxValue = heatMaxInt
                    heatPicker!!.wrapSelectorWheel = false
                    modeText!!.text = DBNew!!.getControlText(getString(R.string.SmartHome_Thermostate_System_Details_Auto), languageCode)
                    coolPicker!!.isEnabled = true
                    heatPicker!!.isEnabled = true
                    // In heat-cool mode low maps to heat and high maps to cool, as in the off
                    // branch.
                    if (temperatureUnit.equals("\u2103", ignoreCase = true)) {
                        if (nestDeviceDetail!!.targetTemperatureLowC != null && nestDeviceDetail!!.targetTemperatureLowC != 0.0) {
                            heatSetpoint = nestDeviceDetail!!.targetTemperatureLowC!!
                        }
                        if (nestDeviceDetail!!.targetTemperatureHighC != null
                            && nestDeviceDetail!!.targetTemperatureHighC != 0.0
                        ) {
                            coolSetpoint = nestDeviceDetail!!.targetTemperatureHighC!!
                        }
                    } else {
                        if (nestDeviceDetail!!.targetTemperatureLowF != null && nestDeviceDetail!!.targetTemperatureLowF != 0) {
                            heatSetpoint = nestDeviceDetail!!.targetTemperatureLowF!!.toDouble()
                        }
                        if (nestDeviceDetail!!.targetTemperatureHighF != null && nestDeviceDetail!!.targetTemperatureHighF != 0) {
                            coolSetpoint = nestDeviceDetail!!.targetTemperatureHighF!!.toDouble()
                        }
                    }
                    heatPicker!!.value = heatSetpoint.toInt()
                    coolPicker!!.value = coolSetpoint.toInt()
                }
                // fanTimerActive decides whether the fan row is shown at all. When it is false,
                // the row is hidden and the icon's tag keeps its previous value, which submit
                // still reads.
                if (nestDeviceDetail!!.fanTimerActive!!) {
                    fanLayout!!.visibility = View.VISIBLE
                    // A null timeout, or one starting with the same prefix that submit writes in
                    // its fan-off branch, is shown as fan auto (tag fanOffLabel). Any other timeout is shown
                    // as FAN ON.
                    if (nestDeviceDetail!!.fanTimerTimeout == null || nestDeviceDetail!!.fanTimerTimeout!!.startsWith("1970-01-01")) {
                        fanModeIcon!!.setImageResource(R.drawable.auto)
                        fanModeIcon!!.tag = fanOffLabel
                        fanModeIcon!!.visibility = View.INVISIBLE
                        fanAutoButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.apptheme_secondary_color))
                        fanOnButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
                        fanAutoButton!!.setBackgroundResource(R.drawable.thermostatebutton_redshape)
                        fanOnButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
                        fanAutoActive = true
                    } else {
                        fanModeIcon!!.setImageResource(R.drawable.fan_on)
                        fanModeIcon!!.tag = fanOnLabel
                        fanModeIcon!!.visibility = View.VISIBLE
                        fanOnButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.blue))
                        fanAutoButton!!.setTextColor(Constant.getColor(activity?.applicationContext!!, R.color.gray_holo_dark))
                        fanAutoButton!!.setBackgroundResource(R.drawable.thermostatebutton_shape)
                        fanOnButton!!.setBackgroundResource(R.drawable.thermostatebutton_blueshape)
                        fanAutoActive = false
                    }
                } else {
                    fanLayout!!.visibility = View.GONE
                }
                // holdText shows formatMinutes of the device's holdMinutes. For example, 240 gives
                // "4 hr", which holdLabelToMinutes later maps back to "240".
                if (nestDeviceDetail!!.holdMinutes.toString() != "") {
                    holdText!!.text = formatMinutes(nestDeviceDetail!!.holdMinutes!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Implemented by the host activity to open the fan hold choice. fanOnHold is a code from
     * holdLabelToCode: "0" to "9", or empty for an unknown label.
     */
    interface FanSettingInterface {
        fun onFanSettingSelected(fanOnHold: String?, fanDurations: ArrayList<NestFanDurationDetails>?)
    }

    /**
     * Fixed strings shared by loading and submit. The mode values are matched against the device's
     * hvacMode and written back into it. The fan labels are the tag values on fanModeIcon, with
     * fanOffLabel marking fan auto.
     */
    companion object {
        val fahrenheitSymbol: String
            get() = "\u2109"

        val offMode: String
            get() = "off"

        val heatMode: String
            get() = "heat"

        val coolMode: String
            get() = "cool"

        val heatCoolMode: String
            get() = "heat-cool"

        val fanOnLabel: String
            get() = "FAN ON"

        val fanOffLabel: String
            get() = "FAN OFF"
    }
}
