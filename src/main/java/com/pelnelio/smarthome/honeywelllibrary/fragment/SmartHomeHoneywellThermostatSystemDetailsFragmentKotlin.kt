/*
 * Shows one thermostat's state, taken from the host activity's location data, and lets the user
 * change its system mode, fan mode and heat and cool set points. On view creation it asks for an
 * access token using the stored refresh token, then uses that token to fetch the location's device
 * report. applyDeviceDetails draws the report, and a one-shot alarm is then armed whose callback
 * reruns the same token-then-location chain, so the screen keeps polling until onDestroy or a
 * no-network error cancels the alarm. The mode and fan buttons only change shared fields and
 * button styling; nothing is sent until Submit reads systemMode, the fan tag on modeIcon and the
 * two set points and posts them in one request. Every result returns through apiListener,
 * dispatched on request code strings.
 */
package com.pelnelio.smarthome.honeywelllibrary.fragment

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView

import app.thermostat.model.DeviceInfo

import app.api.ApiRequestManager
import app.parser.ResponseParser
import thermostatservice.ThermostatAlarmService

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

import org.json.JSONException

/**
 * Screen state lives in fields as well as in views. systemMode, coolSetPoint, heatSetPoint and the
 * modeIcon tag are written both by user taps and by each device report, and submit reads whichever
 * value was written last. So a refresh that arrives after the user has changed a picker but before
 * Submit can overwrite those choices with the reported values.
 */
class SmartHomeHoneywellThermostatSystemDetailsFragmentKotlin : BaseFragment() {

    private lateinit var autoSystemButton: Button

    private lateinit var offSystemButton: Button

    private lateinit var fanOnButton: Button

    private lateinit var fanAutoButton: Button

    private lateinit var circulateButton: Button

    private lateinit var submitButton: Button

    /**
     * Besides showing the fan icon, its tag carries the chosen fan mode name (onName, autoFanName
     * or circulateName), and the submit handler reads the fan mode from that tag.
     */
    private lateinit var modeIcon: ImageView

    /**
     * Looked up in the host activity's view rather than this fragment's layout; it is only given
     * its localized label here.
     */
    private lateinit var editModeText: TextView

    /**
     * Holds the unit symbol chosen by applyDeviceDetails, whose text is also appended to the
     * indoor temperature reading.
     */
    private lateinit var tempUnitText: TextView

    /**
     * Integer picker whose range is minCoolingValue to maxCoolingValue; its value changes are
     * copied into coolSetPoint, which is what submit sends.
     */
    private lateinit var coolPicker: NumberPicker

    private lateinit var heatPicker: NumberPicker

    /**
     * Made visible only when a device report carries fan changeable values; otherwise it keeps the
     * visibility from the layout.
     */
    private lateinit var fanLayout: LinearLayout

    /**
     * Cool set point sent on submit after rounding; written by the cool picker listener and by
     * applyDeviceDetails when the report holds a value that does not truncate to 0.
     */
    private var coolSetPoint: Double = 0.toDouble()

    /**
     * Filled from the minimum cool set point, and used as the cool picker's lower bound.
     */
    private var minCoolingLimit: Double = 0.toDouble()

    /**
     * Upper cool limit from the report. Like the other three limits, it keeps its previous value
     * (initially 0.0) when the report's value is null or truncates to 0.
     */
    private var maxCoolingLimit: Double = 0.toDouble()

    private var minHeatingLimit: Double = 0.toDouble()

    private var maxHeatingLimit: Double = 0.toDouble()

    /**
     * Heat set point sent on submit after rounding; filled by the heat picker and by reports in
     * the same way as coolSetPoint.
     */
    private var heatSetPoint: Double = 0.toDouble()

    /**
     * System mode code: 0 Off, 1 Heat, 2 Cool, 3 Auto. Only these four values are ever assigned
     * here, by the mode listeners and by applyDeviceDetails.
     */
    private var systemMode: Int = 0

    var currentPlaceIndex: Int = 0

    /**
     * Integer form of minHeatingLimit, made by Math.abs and then truncation, and used as the heat
     * picker minimum; for example -4.7 becomes 4 and 40.9 becomes 40.
     */
    private var minHeatingValue: Int = 0

    private var maxHeatingValue: Int = 0

    /**
     * Device names for the place dialog. They are rebuilt on every tap from the host's device list
     * in the same order, so a dialog index equals a device index.
     */
    var placeNames: Array<String?>? = null

    private var minCoolingValue: Int = 0

    private var maxCoolingValue: Int = 0

    /**
     * Supplies the language code at creation and the stored "RefreshToken" before each refresh.
     */
    lateinit var sharedPrefs: SharedprefStorage

    lateinit var deviceNameText: TextView

    /**
     * Taken from the first device of the host's location result on every refresh and sent with the
     * set request; picking another place in the dialog does not change it.
     */
    var deviceId: String? = null

    /**
     * Rewritten in requestRefreshToken; the token response handler and the set request both read
     * the value stored there.
     */
    var locationId: String? = null
    var thermostatKey: String? = null
    /**
     * Shows the localized name of the current system mode.
     */
    private lateinit var tempTypeText: TextView

    private lateinit var coolMinText: TextView

    private lateinit var coolMaxText: TextView

    private lateinit var heatMinText: TextView

    private lateinit var heatMaxText: TextView

    /**
     * Indoor temperature followed by the unit symbol; left unchanged when the report's value is
     * null or truncates to zero.
     */
    private lateinit var currentTempText: TextView

    private lateinit var holdText: TextView

    private lateinit var systemSettingsText: TextView

    private lateinit var fanSettingsText: TextView

    private lateinit var runFanText: TextView

    private var tempUnitSymbol: String = ""

    /**
     * Heat picker row; hidden in Cool mode and shown in the other three.
     */
    private lateinit var heatLayout: RelativeLayout

    /**
     * Cool picker row; hidden in Heat mode and shown in the other three.
     */
    private lateinit var coolLayout: RelativeLayout

    /**
     * Hidden in onCreateView and never shown again by this fragment.
     */
    private lateinit var holdHoursLayout: RelativeLayout

    private lateinit var submitLayout: RelativeLayout

    private lateinit var heatSystemButton: Button

    private lateinit var coolSystemButton: Button

    /**
     * Item preselected in the place dialog. A tap updates it at once, so it stays changed even if
     * the dialog is then cancelled.
     */
    var selectedPlaceIndex: Int = 0

    /**
     * Null until the first scheduleAlarm; kept so that cancelAlarm can cancel the same
     * PendingIntent.
     */
    private var alarmIntent: PendingIntent? = null

    private var alarmManager: AlarmManager? = null
    /**
     * Created in onCreateView with apiListener before the first request; every request's result
     * comes back through that listener.
     */
    lateinit var apiManager: ApiRequestManager

    private val logTag = "SmartHomeHoneywellThermostatSystemDetailsFragmentKotlin"

    /**
     * Receives the callback from the alarm service and reloads the thermostat data
     */
    private val refreshHandler = object : Handler() {
        // The message content is only logged; any message restarts the refresh chain from the
        // token request.
        override fun handleMessage(message: Message) {
            SLog.e(logTag, "hadling Message on callback" + message)
            requestRefreshToken()
        }
    }


    /**
     * Lists the userDefinedDeviceName of every device in the host's location result in a
     * single-choice dialog, with title and buttons localized through DBNew. Done copies the chosen
     * name into deviceNameText, and Cancel only closes the dialog. Only the displayed name
     * changes, since requests still use the first device's id. If an exception is thrown while
     * building the dialog, it is printed and no dialog appears.
     */
    private val placeClickListener = View.OnClickListener {
        try {
            placeNames = arrayOfNulls<String>(((activity as SmartHomeMediateThermostatActivityKotlin).allLocationResult.devices.size))
            if ((activity as SmartHomeMediateThermostatActivityKotlin).allLocationResult.devices != null) {
                if ((activity as SmartHomeMediateThermostatActivityKotlin).allLocationResult.devices.isNotEmpty()) {
                    for (i in 0 until (activity as SmartHomeMediateThermostatActivityKotlin).allLocationResult.devices.size) {
                        placeNames!![i] = ((activity as SmartHomeMediateThermostatActivityKotlin).allLocationResult.devices.get(i)).userDefinedDeviceName
                    }
                    val builder = android.app.AlertDialog.Builder(activity)
                    builder.setTitle(DBNew!!.getControlText(getString(R.string.Common_Place_Select), languageCode))
                    // The cast hands the String array to the builder as CharSequence items, and
                    // the checked item starts at selectedPlaceIndex.
                    builder.setSingleChoiceItems(placeNames as Array<CharSequence?>?, selectedPlaceIndex) { dialog, item ->
                        try {
                            selectedPlaceIndex = item
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    builder.setPositiveButton(DBNew!!.getControlText(getString(R.string.Common_Done), languageCode), object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            // Example: with three devices, tapping the second sets
                            // selectedPlaceIndex to 1, and Done shows the second device's name.
                            deviceNameText.text = placeNames!![selectedPlaceIndex]
                            dialog.dismiss()
                        }
                    })
                    builder.setNegativeButton(DBNew!!.getControlText(getString(R.string.Common_Cancel), languageCode), object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.dismiss()
                        }
                    })

                    val alertDialog = builder.create()
                    alertDialog.show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each system mode listener stores its code and repaints through updateSystemModeUI; a missing
     * color or drawable resource is printed rather than thrown.
     */
    private val heatModeListener = View.OnClickListener {
        try {
            // 1 is Heat, which submit maps to heatName.
            systemMode = 1

            updateSystemModeUI()
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }
    private val coolModeListener = View.OnClickListener {
        try {
            // 2 is Cool, which submit maps to coolName.
            systemMode = 2

            updateSystemModeUI()

        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }
    private val autoModeListener = View.OnClickListener {
        try {
            // 3 is Auto, which also makes submit check the cool set point against the heat set
            // point.
            systemMode = 3

            updateSystemModeUI()

        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }
    private val offModeListener = View.OnClickListener {
        // 0 is Off, and updateSystemModeUI then disables both pickers.
        systemMode = 0
        updateSystemModeUI()
    }
    /**
     * Marks Auto as the fan choice: the tag set here is what submit sends, and the highlight moves
     * to the Auto button while the other two turn gray.
     */
    private val fanAutoListener = View.OnClickListener {
        try {
            modeIcon.setImageResource(R.drawable.auto)
            modeIcon.tag = autoFanName
            modeIcon.visibility = View.VISIBLE
            fanAutoButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.apptheme_secondary_color
                )
            )
            fanOnButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.gray_holo_dark
                )
            )
            circulateButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.gray_holo_dark
                )
            )
            fanAutoButton.setBackgroundResource(R.drawable.thermostatebutton_redshape)
            fanOnButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
            circulateButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }
    /**
     * Marks On as the fan choice, with the same highlight pattern as the Auto listener.
     */
    private val fanOnListener = View.OnClickListener {
        try {
            modeIcon.setImageResource(R.drawable.fan_on)
            modeIcon.tag = onName
            modeIcon.visibility = View.VISIBLE
            fanOnButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.apptheme_secondary_color
                )
            )
            fanAutoButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.gray_holo_dark
                )
            )
            circulateButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.gray_holo_dark
                )
            )
            fanOnButton.setBackgroundResource(R.drawable.thermostatebutton_redshape)
            fanAutoButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
            circulateButton.setBackgroundResource(R.drawable.thermostatebutton_shape)

        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Marks Circulate as the fan choice. It uses the same fan_on icon as On, so only the tag tells
     * the two modes apart at submit.
     */
    private val circulateListener = View.OnClickListener {
        try {
            modeIcon.setImageResource(R.drawable.fan_on)
            modeIcon.tag = circulateName
            modeIcon.visibility = View.VISIBLE

            circulateButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.apptheme_secondary_color
                )
            )
            fanOnButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.gray_holo_dark
                )
            )
            fanAutoButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.gray_holo_dark
                )
            )
            circulateButton.setBackgroundResource(R.drawable.thermostatebutton_redshape)
            fanOnButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
            fanAutoButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the pending refresh, so the alarm no longer calls back into this fragment's handler
     * once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelAlarm()
    }

    /**
     * Schedules a one-shot alarm that triggers the next data refresh
     */
    private fun scheduleAlarm() {
        // Cancelling first keeps at most one refresh pending, however often this runs.
        cancelAlarm()
        SLog.e(logTag, "alarm is getting set")

        // The Messenger wraps refreshHandler and travels to the service in the intent extra, which
        // is how the alarm's callback reaches handleMessage.
        val messenger = Messenger(refreshHandler)
        val intent = Intent(activity, ThermostatAlarmService::class.java)
        intent.putExtra(ThermostatAlarmService.EXTRA_MESSENGER, messenger)
        alarmIntent = PendingIntent.getService(activity, 0, intent, 0)
        alarmManager = activity?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // One-shot RTC_WAKEUP alarm at wall-clock now plus the interval, which is added to
        // milliseconds; an interval of 60000, for example, would fire one minute later. Repeats
        // happen only because the location handler calls this again after each report.
        alarmManager!!.set(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + Constant.thermostatApiHitTimeIntervl.toLong(),
            alarmIntent
        )

    }

    /**
     * Cancels the pending refresh alarm
     */
    private fun cancelAlarm() {
        SLog.e(logTag, "alarm manager is stoping")
        // Both fields are null until the first schedule, and these checks let onDestroy call this
        // before any alarm was set.
        if (alarmManager != null) {
            alarmManager!!.cancel(alarmIntent)
        }
        if (alarmIntent != null) {
            // Besides removing the alarm from AlarmManager, this also cancels the PendingIntent
            // itself so it can no longer be sent.
            alarmIntent!!.cancel()
        }
    }

    /**
     * First step of every load. It reads the stored refresh token, records locationId and the
     * first device's deviceId from the host activity, and asks for a new access token; the
     * response handler then chains the location request. It requires a
     * SmartHomeMediateThermostatActivityKotlin host with a non-empty devices list, and apiManager
     * already created.
     */
    fun requestRefreshToken() {
        val refreshToken = sharedPrefs.loadPreferences("RefreshToken")
        locationId = (activity as SmartHomeMediateThermostatActivityKotlin).allLocationResult.locationId.toString()
        deviceId =(activity as SmartHomeMediateThermostatActivityKotlin).allLocationResult.devices.get(0).deviceId
        apiManager.getHoneywellRefreshToken(
            "GET_HONEYWELL_REFRESH_TOKEN",
            refreshToken
        )
    }
    /**
     * Dispatches on request code. The token response starts the location request, the location
     * response draws the report and re-arms the alarm, and the set response confirms with an
     * alert. All four callbacks hide the progress dialog first.
     */
    private val apiListener = object : OnAPIResponseListener {
        override fun onAPIResponse(data: AppData?, reqCode: String?) {

            SCMProgressDialog.hideProgressDialog()
            // A result counts as a success only when data and a request code are present and
            // isSucceeded is set; any other result falls to the error alert.
            if (data != null && reqCode != null && data.isSucceeded) {
                when (reqCode) {
                    "GET_HONEYWELL_REFRESH_TOKEN" -> {
                        // The token payload is a String access token; it is passed straight on to
                        // the location request and is not stored.
                        val honeywellAccessToken = data.data as String
                        apiManager.getHoneywellForLocation(
                            "GET_HONEYWELL_FOR_LOCATION",
                            locationId,
                            honeywellAccessToken
                        )
                    }
                    "GET_HONEYWELL_FOR_LOCATION" -> {
                        // A second hide, guarded so that any exception it throws is printed rather
                        // than stopping the report from being applied.
                        try {
                            SCMProgressDialog.hideProgressDialog()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // The parser is expected to deliver a DeviceInfo for this request code;
                        // any other type makes the cast throw ClassCastException.
                        val honeywellDeviceDetails = data.data as DeviceInfo

                        // The report is drawn before the alarm is armed, so an exception thrown
                        // while applying it leaves no refresh scheduled.
                        applyDeviceDetails(honeywellDeviceDetails)
                        // Schedule the next refresh of the data
                        scheduleAlarm()
                    }
                    "SET_HONEYWELL_THERMOSTAT" -> {
                        SCMProgressDialog.hideProgressDialog()
                        if (data.isSucceeded) {
                            Utils.showAlert(
                                activity!!,
                                DBNew!!.getControlText(
                                    getString(R.string.SmartHome_Deviceadded),
                                    languageCode
                                )
                            )
                        }
                    }

                }
            } else {
                // Shows the error text carried by the response.
                Utils.showAlert(activity, data!!.errorMessage)
            }
        }

        // Only a location response that failed to parse is retried, by arming the alarm again; for
        // the token or set request this callback only hides the progress dialog.
        override fun onAPIParsingException(jsonException: JSONException?, reqCode: String?) {
            SCMProgressDialog.hideProgressDialog()

            if (reqCode == "GET_HONEYWELL_FOR_LOCATION") {
                // Retry later
                scheduleAlarm()

            }
        }


        // No network, matched case-insensitively against NO_NETWORK_MESSAGE, stops polling and
        // shows the host's network alert. A location failure is retried at the next interval. Any
        // other failure, including a failed token or set request, shows the error text and
        // schedules nothing.
        override fun onInternalServerError(error: String?, reqCode: String?) {
            SCMProgressDialog.hideProgressDialog()
            if (error.equals(MessageConstants.NO_NETWORK_MESSAGE, true)) {
                // Cancelling the Alarm
                cancelAlarm()
                (activity as BaseActivity).networkAlertMessage(activity!!)
            } else if (reqCode.equals("GET_HONEYWELL_FOR_LOCATION", true)) {
                // Retry later
                scheduleAlarm()
            } else {
                Utils.showAlert(activity!!, error)
            }

        }

        // Follows the same rule as parsing errors: only the location request is retried.
        override fun onRequestFormatException(error: String?, reqCode: String?) {
            SCMProgressDialog.hideProgressDialog()

            if (reqCode == "GET_HONEYWELL_FOR_LOCATION") {
                // Retry later
                scheduleAlarm()
            }
        }
    }

    /**
     * Setting click listeners
     */
    private fun setupClickListeners() {
        heatSystemButton.setOnClickListener(heatModeListener)
        coolSystemButton.setOnClickListener(coolModeListener)
        autoSystemButton.setOnClickListener(autoModeListener)
        offSystemButton.setOnClickListener(offModeListener)
        fanAutoButton.setOnClickListener(fanAutoListener)

        fanOnButton.setOnClickListener(fanOnListener)
        circulateButton.setOnClickListener(circulateListener)
        deviceNameText.setOnClickListener(placeClickListener)
        // Number pickers
        coolPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            try {
                coolSetPoint = newVal.toDouble()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        heatPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            try {
                heatSetPoint = newVal.toDouble()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Builds one set request from the current fields: the system mode code mapped to its name,
        // both set points rounded, and the fan mode taken from modeIcon's tag. Both set points are
        // sent whatever the mode, and any exception is printed with nothing sent.
        submitButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    // The tag holds the fan mode name set by a fan listener or by
                    // applyDeviceDetails; if no fan data arrived it is unset and Auto is sent.
                    val mode = modeIcon.tag as String? ?: autoFanName

                    // Math.round on a Double returns a Long, so the result is narrowed to Int; for
                    // example 71.5 gives 72 and 71.4 gives 71.
                    val roundedCool = Math.round(coolSetPoint).toInt()
                    val roundedHeat = Math.round(heatSetPoint).toInt()
                    var hvacMode = ""
                    if (systemMode == 0) {
                        hvacMode = offName
                    } else if (systemMode == 1) {
                        hvacMode = heatName
                    } else if (systemMode == 2) {
                        hvacMode = coolName
                    } else if (systemMode == 3) {
                        hvacMode = autoName
                        // In Auto the values are checked against each other before sending; when
                        // roundedCool is below roundedHeat an alert is shown and nothing is sent.
                        if (roundedCool < roundedHeat) {
                            // Example: cool 68 with heat 70 stops here with the alert, while equal
                            // values such as 70 and 70 go through.
                            Utils.showAlert(
                                activity,
                                "" + DBNew!!.getControlText(
                                    getString(R.string.SmartHome_Set_Points_Check),
                                    languageCode
                                )
                            )
                            return
                        }
                    }
                    // Matching ignores case, but the canonical constant is what gets sent; any tag
                    // other than On or Auto is sent as Circulate.
                    var fanModeToSend = ""
                    if (mode.equals(onName, true)) {
                        fanModeToSend = onName
                    } else if (mode.equals(autoFanName, true)) {
                        fanModeToSend = autoFanName
                    } else {
                        fanModeToSend = circulateName
                    }
                    // Without a connection, the host's network alert is shown and nothing is sent;
                    // this branch needs a BaseActivity host.
                    if (Utils.isNetworkConnected(activity)) {
                        SCMProgressDialog.showProgressDialog(activity!!)
                        // apiListener hides the progress dialog shown above when the response or
                        // an error arrives.
                        apiManager.setHoneywellThermostat(
                            "SET_HONEYWELL_THERMOSTAT",
                            locationId,
                            thermostatKey,
                            deviceId,
                            hvacMode, roundedHeat.toString(), roundedCool.toString(), "${fanModeToSend}"
                        )

                    } else {
                        (activity as BaseActivity).networkAlertMessage(activity!!)
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Repaints for systemMode. The chosen button gets the secondary color and the red shape, the
     * other three get gray with the plain shape, and tempTypeText shows the mode's localized name.
     * Off shows both rows but disables both pickers, Heat hides the cool row, Cool hides the heat
     * row, and Auto shows both. An unknown code changes nothing.
     */
    private fun updateSystemModeUI() {

        if (systemMode == 0) {
            heatLayout.visibility = View.VISIBLE
            coolLayout.visibility = View.VISIBLE
            offSystemButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.apptheme_secondary_color
                )
            )
            coolSystemButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.gray_holo_dark
                )
            )
            autoSystemButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.gray_holo_dark
                )
            )
            heatSystemButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.gray_holo_dark
                )
            )
            offSystemButton.setBackgroundResource(R.drawable.thermostatebutton_redshape)
            coolSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
            autoSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
            heatSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
            tempTypeText.text = DBNew!!.getControlText(
                getString(R.string.SmartHome_Thermostate_System_Button_Off),
                languageCode
            )
            // Off leaves both rows visible but read-only.
            coolPicker.isEnabled = false
            heatPicker.isEnabled = false

        } else if (systemMode == 1) {
            coolLayout.visibility = View.GONE
            heatLayout.visibility = View.VISIBLE
            heatSystemButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.apptheme_secondary_color
                )
            )
            coolSystemButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.gray_holo_dark
                )
            )
            autoSystemButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.gray_holo_dark
                )
            )
            offSystemButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.gray_holo_dark
                )
            )
            offSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
            coolSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
            autoSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
            heatSystemButton.setBackgroundResource(R.drawable.thermostatebutton_redshape)
            tempTypeText.text = DBNew!!.getControlText(
                getString(R.string.SmartHome_Thermostate_System_Details_Heat),
                languageCode

            )
            // In Heat both pickers stay enabled, although the cool row is hidden.
            coolPicker.isEnabled = true
            heatPicker.isEnabled = true
        } else if (systemMode == 2) {
            heatLayout.visibility = View.GONE
            coolLayout.visibility = View.VISIBLE
            coolSystemButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.apptheme_secondary_color
                )
            )
            heatSystemButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.gray_holo_dark
                )
            )
            autoSystemButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.gray_holo_dark
                )
            )
            offSystemButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.gray_holo_dark
                )
            )
            offSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
            coolSystemButton.setBackgroundResource(R.drawable.thermostatebutton_redshape)
            autoSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
            heatSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
            tempTypeText.text = DBNew!!.getControlText(
                getString(R.string.SmartHome_Thermostate_System_Details_Cool),
                languageCode
            )
            coolPicker.isEnabled = true
            heatPicker.isEnabled = true
        } else if (systemMode == 3) {
            heatLayout.visibility = View.VISIBLE
            coolLayout.visibility = View.VISIBLE
            autoSystemButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.apptheme_secondary_color
                )
            )
            coolSystemButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.gray_holo_dark
                )
            )
            heatSystemButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.gray_holo_dark
                )
            )
            offSystemButton.setTextColor(
                Constant.getColor(
                    activity!!.applicationContext,
                    R.color.gray_holo_dark
                )
            )
            offSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
            coolSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
            autoSystemButton.setBackgroundResource(R.drawable.thermostatebutton_redshape)
            heatSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
            tempTypeText.text = DBNew!!.getControlText(
                getString(R.string.SmartHome_Thermostate_System_Details_Auto),
                languageCode
            )
            coolPicker.isEnabled = true
            heatPicker.isEnabled = true
        }
    }

    /**
     * Applies one device report to the screen: unit, limits, picker ranges, indoor temperature,
     * system mode, set points and fan mode.
     */
    fun applyDeviceDetails(honeywellDeviceDetails: DeviceInfo) {
        if (honeywellDeviceDetails.units != null) {
            if (honeywellDeviceDetails.units.equals(fahrenheitName, true)) {
                tempUnitSymbol = "\u2109"
                tempUnitText.text = tempUnitSymbol
            } else {
                tempUnitSymbol = "\u2103"
                tempUnitText.text = tempUnitSymbol
            }
        } else {
            tempUnitSymbol = "\u2109"
            tempUnitText.text = tempUnitSymbol
        }


        // Each limit is replaced only when reported and non-zero after truncation, so a missing or
        // zero value keeps the previous report's limit; for example, a minimum of 0.6 truncates to
        // 0 and is ignored.
        if (honeywellDeviceDetails.getMinCoolSetpoint() != null) {
            if (honeywellDeviceDetails.getMinCoolSetpoint() != null && honeywellDeviceDetails.getMinCoolSetpoint().toInt() != 0)
                minCoolingLimit = honeywellDeviceDetails.getMinCoolSetpoint().toDouble()
        }
        if (honeywellDeviceDetails.getMaxCoolSetpoint() != null) {
            if (honeywellDeviceDetails.getMaxCoolSetpoint() != null && honeywellDeviceDetails.getMaxCoolSetpoint().toInt() != 0)
                maxCoolingLimit = honeywellDeviceDetails.getMaxCoolSetpoint().toDouble()
        }

        if (honeywellDeviceDetails.getMinHeatSetpoint() != null) {
            if (honeywellDeviceDetails.getMinHeatSetpoint() != null && honeywellDeviceDetails.getMinHeatSetpoint().toInt() != 0)
                minHeatingLimit = honeywellDeviceDetails.getMinHeatSetpoint().toDouble()
        }

        if (honeywellDeviceDetails.getMaxHeatSetpoint() != null) {
            if (honeywellDeviceDetails.getMaxHeatSetpoint() != null && honeywellDeviceDetails.getMaxHeatSetpoint().toInt() != 0)
                maxHeatingLimit = honeywellDeviceDetails.getMaxHeatSetpoint().toDouble()
        }

        // Pickers take whole numbers, so the absolute value is truncated: a 49.5 limit gives 49
        // and a -3.2 limit gives 3.
        minCoolingValue = Math.abs(minCoolingLimit).toInt()
        maxCoolingValue = Math.abs(maxCoolingLimit).toInt()
        minHeatingValue = Math.abs(minHeatingLimit).toInt()
        maxHeatingValue = Math.abs(maxHeatingLimit).toInt()
        minCoolingValue = Math.abs(minCoolingLimit).toInt()
        maxCoolingValue = Math.abs(maxCoolingLimit).toInt()
        minHeatingValue = Math.abs(minHeatingLimit).toInt()
        maxHeatingValue = Math.abs(maxHeatingLimit).toInt()
        // Both picker ranges are reset on every report, before the mode branches below assign
        // picker values.
        heatPicker.minValue = minHeatingValue
        heatPicker.maxValue = maxHeatingValue
        coolPicker.minValue = minCoolingValue
        coolPicker.maxValue = maxCoolingValue

        if (tempUnitSymbol.equals("\u2103", true)) {
            coolMinText.text = DBNew!!.getControlText(
                getString(R.string.SmartHome_Thermostate_System_Button_Min),
                languageCode
            ) + " " + minCoolingLimit.toString()
            coolMaxText.text = DBNew!!.getControlText(
                getString(R.string.SmartHome_Thermostate_System_Button_Max),
                languageCode
            ) + " " + maxCoolingLimit.toString()
            heatMinText.text = DBNew!!.getControlText(
                getString(R.string.SmartHome_Thermostate_System_Button_Min),
                languageCode
            ) + " " + minHeatingLimit.toString()
            heatMaxText.text = DBNew!!.getControlText(
                getString(R.string.SmartHome_Thermostate_System_Button_Max),
                languageCode
            ) + " " + maxHeatingLimit.toString()

        } else {
            coolMinText.text = DBNew!!.getControlText(
                getString(R.string.SmartHome_Thermostate_System_Button_Min),
                languageCode
            ) + " " + minCoolingValue
            coolMaxText.text = DBNew!!.getControlText(
                getString(R.string.SmartHome_Thermostate_System_Button_Max),
                languageCode
            ) + " " + maxCoolingValue
            heatMinText.text = DBNew!!.getControlText(
                getString(R.string.SmartHome_Thermostate_System_Button_Min),
                languageCode
            ) + " " + minHeatingValue
            heatMaxText.text = DBNew!!.getControlText(
                getString(R.string.SmartHome_Thermostate_System_Button_Max),
                languageCode
            ) + " " + maxHeatingValue
        }
        // A reading that truncates to 0 is treated as absent, and the old text stays.
        if (honeywellDeviceDetails.getIndoorTemperature() != null) {
            if (honeywellDeviceDetails.getIndoorTemperature() != null && honeywellDeviceDetails.getIndoorTemperature()
                    .toInt() != 0
            ) {
                val temperature = honeywellDeviceDetails.getIndoorTemperature()
                // The indoor temperature is shown with the temperature unit symbol appended.
                currentTempText.text = temperature.toString() + tempUnitText.text
            }
        }

        // The branches below set systemMode, styling, picker state and set points from the report.
        // A mode that matches none of them, including Auto without an active changeover, leaves
        // the screen and systemMode as they were.
        if (honeywellDeviceDetails.getChangeableValues() != null) {
            val changeableValues = honeywellDeviceDetails.getChangeableValues()
            // An active auto changeover takes precedence over the reported mode
            if (changeableValues.getAutoChangeoverActive() != null && changeableValues.getAutoChangeoverActive()!!) {
                systemMode = 3
                heatLayout.visibility = View.VISIBLE
                coolLayout.visibility = View.VISIBLE
                autoSystemButton.setTextColor(
                    Constant.getColor(
                        activity!!.applicationContext,
                        R.color.apptheme_secondary_color
                    )
                )
                coolSystemButton.setTextColor(
                    Constant.getColor(
                        activity!!.applicationContext,
                        R.color.gray_holo_dark
                    )
                )
                heatSystemButton.setTextColor(
                    Constant.getColor(
                        activity!!.applicationContext,
                        R.color.gray_holo_dark
                    )
                )
                offSystemButton.setTextColor(
                    Constant.getColor(
                        activity!!.applicationContext,
                        R.color.gray_holo_dark
                    )
                )
                offSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
                coolSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
                autoSystemButton.setBackgroundResource(R.drawable.thermostatebutton_redshape)
                heatSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
                // Auto re-applies the heat picker range with wrapping turned off; the cool picker
                // keeps the range set above.
                heatPicker.minValue = minHeatingValue
                heatPicker.maxValue = maxHeatingValue
                heatPicker.setWrapSelectorWheel(false)

                tempTypeText.text = DBNew!!.getControlText(
                    getString(R.string.SmartHome_Thermostate_System_Details_Auto),
                    languageCode
                )
                coolPicker.isEnabled = true
                heatPicker.isEnabled = true

                // Set points follow the same rule as limits: null, or a value that truncates to 0,
                // keeps the current field.
                if (changeableValues.getCoolSetpoint() != null && changeableValues.getCoolSetpoint().toInt() != 0) {
                    coolSetPoint = changeableValues.getCoolSetpoint().toDouble()
                }

                if (changeableValues.getHeatSetpoint() != null && changeableValues.getHeatSetpoint().toInt() != 0) {
                    heatSetPoint = changeableValues.getHeatSetpoint().toDouble()
                }


                // Picker values are truncated, so a set point of 71.5 shows as 71.
                heatPicker.value = heatSetPoint.toInt()
                coolPicker.value = coolSetPoint.toInt()


            } else if (changeableValues.getMode() != null && changeableValues.getMode().equals(offName, true)) {

                // Off still loads both set points and both picker values, although both pickers
                // are disabled.
                systemMode = 0
                heatLayout.visibility = View.VISIBLE
                coolLayout.visibility = View.VISIBLE
                offSystemButton.setTextColor(
                    Constant.getColor(
                        activity!!.applicationContext,
                        R.color.apptheme_secondary_color
                    )
                )
                heatSystemButton.setTextColor(
                    Constant.getColor(
                        activity!!.applicationContext,
                        R.color.gray_holo_dark
                    )
                )
                autoSystemButton.setTextColor(
                    Constant.getColor(
                        activity!!.applicationContext,
                        R.color.gray_holo_dark
                    )
                )
                coolSystemButton.setTextColor(
                    Constant.getColor(
                        activity!!.applicationContext,
                        R.color.gray_holo_dark
                    )
                )
                offSystemButton.setBackgroundResource(R.drawable.thermostatebutton_redshape)
                coolSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
                autoSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
                heatSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
                tempTypeText.text = DBNew!!.getControlText(
                    getString(R.string.SmartHome_Thermostate_System_Button_Off),
                    languageCode
                )
                coolPicker.isEnabled = false
                heatPicker.isEnabled = false


                if (changeableValues.getCoolSetpoint() != null && changeableValues.getCoolSetpoint().toInt() != 0) {
                    coolSetPoint = changeableValues.getCoolSetpoint().toDouble()
                }
                if (changeableValues.getHeatSetpoint() != null && changeableValues.getHeatSetpoint().toInt() != 0) {
                    heatSetPoint = changeableValues.getHeatSetpoint().toDouble()
                }
                heatPicker.value = heatSetPoint.toInt()
                coolPicker.value = coolSetPoint.toInt()
            } else if (changeableValues.getMode() != null && changeableValues.getMode().equals(heatName, true)) {
                // Heat updates both set point fields but moves only the heat picker; the cool
                // picker keeps its earlier value.
                systemMode = 1
                SLog.e(logTag, "ABSOLUTE VALUE::::::::::::::::::$minHeatingValue")
                coolLayout.visibility = View.GONE
                heatLayout.visibility = View.VISIBLE
                heatSystemButton.setTextColor(
                    Constant.getColor(
                        activity!!.applicationContext,
                        R.color.apptheme_secondary_color
                    )
                )
                coolSystemButton.setTextColor(
                    Constant.getColor(
                        activity!!.applicationContext,
                        R.color.gray_holo_dark
                    )
                )
                autoSystemButton.setTextColor(
                    Constant.getColor(
                        activity!!.applicationContext,
                        R.color.gray_holo_dark
                    )
                )
                offSystemButton.setTextColor(
                    Constant.getColor(
                        activity!!.applicationContext,
                        R.color.gray_holo_dark
                    )
                )
                offSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
                coolSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
                autoSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
                heatSystemButton.setBackgroundResource(R.drawable.thermostatebutton_redshape)
                heatPicker.minValue = minHeatingValue
                heatPicker.maxValue = maxHeatingValue
                heatPicker.setWrapSelectorWheel(false)
                tempTypeText.text = DBNew!!.getControlText(
                    getString(R.string.SmartHome_Thermostate_System_Details_Heat),
                    languageCode
                )
                coolPicker.isEnabled = true
                heatPicker.isEnabled = true


                if (changeableValues.getCoolSetpoint() != null && changeableValues.getCoolSetpoint().toInt() != 0) {
                    coolSetPoint = changeableValues.getCoolSetpoint().toDouble()
                }
                if (changeableValues.getHeatSetpoint() != null && changeableValues.getHeatSetpoint().toInt() != 0) {
                    heatSetPoint = changeableValues.getHeatSetpoint().toDouble()
                }
                heatPicker.value = heatSetPoint.toInt()

            } else if (changeableValues.getMode() != null && changeableValues.getMode().equals(coolName, true)) {
                // Cool mirrors Heat: both fields update, only the cool picker moves, and only the
                // cool range is re-applied with wrapping off.
                systemMode = 2
                SLog.e(logTag, "ABSOLUTE VALUE::::::::::::::::::$minCoolingValue")
                heatLayout.visibility = View.GONE
                coolLayout.visibility = View.VISIBLE
                coolSystemButton.setTextColor(
                    Constant.getColor(
                        activity!!.applicationContext,
                        R.color.apptheme_secondary_color
                    )
                )
                heatSystemButton.setTextColor(
                    Constant.getColor(
                        activity!!.applicationContext,
                        R.color.gray_holo_dark
                    )
                )
                autoSystemButton.setTextColor(
                    Constant.getColor(
                        activity!!.applicationContext,
                        R.color.gray_holo_dark
                    )
                )
                offSystemButton.setTextColor(
                    Constant.getColor(
                        activity!!.applicationContext,
                        R.color.gray_holo_dark
                    )
                )
                offSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
                coolSystemButton.setBackgroundResource(R.drawable.thermostatebutton_redshape)
                autoSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
                heatSystemButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
                coolPicker.minValue = minCoolingValue
                coolPicker.maxValue = maxCoolingValue
                coolPicker.setWrapSelectorWheel(false)
                tempTypeText.text = DBNew!!.getControlText(
                    getString(R.string.SmartHome_Thermostate_System_Details_Cool),
                    languageCode
                )
                coolPicker.isEnabled = true
                heatPicker.isEnabled = true
                if (changeableValues.getCoolSetpoint() != null && changeableValues.getCoolSetpoint().toInt() != 0) {
                    coolSetPoint = changeableValues.getCoolSetpoint().toDouble()
                }

                if (changeableValues.getHeatSetpoint() != null && changeableValues.getHeatSetpoint().toInt() != 0) {
                    heatSetPoint = changeableValues.getHeatSetpoint().toDouble()
                }
                coolPicker.value = coolSetPoint.toInt()
            }

        }


        // Fan state is read only when settings, fan and the fan's changeable values all exist, and
        // only then is the fan row made visible.
        if (honeywellDeviceDetails.settings != null) {
            if ((honeywellDeviceDetails.getSettings()).fan != null) {
                if (honeywellDeviceDetails.settings.fan.changeableValues != null) {
                    val fan = honeywellDeviceDetails.settings.fan.changeableValues
                    fanLayout.visibility = View.VISIBLE
                    // On and Circulate are matched ignoring case; any other value, null included,
                    // is drawn as Auto.
                    if (fan.mode != null && fan.mode.equals(onName, true)) {
                        modeIcon.setImageResource(R.drawable.fan_on)
                        modeIcon.tag = onName
                        modeIcon.visibility = View.VISIBLE

                        fanOnButton.setTextColor(
                            Constant.getColor(
                                activity!!.applicationContext,
                                R.color.apptheme_secondary_color
                            )
                        )
                        fanAutoButton.setTextColor(
                            Constant.getColor(
                                activity!!.applicationContext,
                                R.color.gray_holo_dark
                            )
                        )
                        circulateButton.setTextColor(
                            Constant.getColor(
                                activity!!.applicationContext,
                                R.color.gray_holo_dark
                            )
                        )
                        fanOnButton.setBackgroundResource(R.drawable.thermostatebutton_redshape)
                        fanAutoButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
                        circulateButton.setBackgroundResource(R.drawable.thermostatebutton_shape)


                    } else if (fan.mode != null && fan.mode.equals(circulateName, true)) {
                        modeIcon.setImageResource(R.drawable.fan_on)
                        modeIcon.tag = circulateName
                        modeIcon.visibility = View.VISIBLE

                        circulateButton.setTextColor(
                            Constant.getColor(
                                activity!!.applicationContext,
                                R.color.apptheme_secondary_color
                            )
                        )
                        fanAutoButton.setTextColor(
                            Constant.getColor(
                                activity!!.applicationContext,
                                R.color.gray_holo_dark
                            )
                        )
                        fanOnButton.setTextColor(
                            Constant.getColor(
                                activity!!.applicationContext,
                                R.color.gray_holo_dark
                            )
                        )
                        circulateButton.setBackgroundResource(R.drawable.thermostatebutton_redshape)
                        fanAutoButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
                        fanOnButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
                    } else {
                        modeIcon.setImageResource(R.drawable.auto)
                        // This tag equals the value the submit handler falls back to when no tag
                        // was set.
                        modeIcon.tag = autoFanName
                        modeIcon.visibility = View.VISIBLE
                        fanAutoButton.setTextColor(
                            Constant.getColor(
                                activity!!.applicationContext,
                                R.color.apptheme_secondary_color
                            )
                        )
                        fanOnButton.setTextColor(
                            Constant.getColor(
                                activity!!.applicationContext,
                                R.color.gray_holo_dark
                            )
                        )
                        circulateButton.setTextColor(
                            Constant.getColor(
                                activity!!.applicationContext,
                                R.color.gray_holo_dark
                            )
                        )
                        fanAutoButton.setBackgroundResource(R.drawable.thermostatebutton_redshape)
                        fanOnButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
                        circulateButton.setBackgroundResource(R.drawable.thermostatebutton_shape)
                    }
                }
            }
        }
    }

    /**
     * Binds the layout, localizes the static labels and shows the first device's name. It then
     * creates apiManager and starts the first load before wiring the listeners; apiManager must
     * exist before requestRefreshToken runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_honey_well_thermostate, container, false) as ViewGroup
        // DBNew and languageCode must be set before any getControlText call below.
        DBNew = ScmDBHelper.getInstance(activity)

        // The same storage is read again later for the refresh token.
        sharedPrefs = SharedprefStorage.getInstance(activity)
        languageCode = sharedPrefs.loadPreferences(Constant.LANGUAGE_CODE)

        heatLayout = rootView.findViewById<View>(R.id.rel_heat_temp) as RelativeLayout
        coolLayout = rootView.findViewById<View>(R.id.rel_cool_temp) as RelativeLayout
        holdHoursLayout = rootView.findViewById<View>(R.id.rel_holdhours) as RelativeLayout
        submitLayout = rootView.findViewById<View>(R.id.cv_submit) as RelativeLayout

        fanLayout = rootView.findViewById<View>(R.id.fan_layout) as LinearLayout

        heatSystemButton = rootView.findViewById<View>(R.id.btn_heat) as Button
        coolSystemButton = rootView.findViewById<View>(R.id.btn_cool) as Button
        autoSystemButton = rootView.findViewById<View>(R.id.btn_auto1) as Button
        offSystemButton = rootView.findViewById<View>(R.id.btn_off) as Button
        fanOnButton = rootView.findViewById<View>(R.id.btn_fanon) as Button
        fanAutoButton = rootView.findViewById<View>(R.id.btn_auto2) as Button
        circulateButton = rootView.findViewById<View>(R.id.btn_circulate) as Button
        submitButton = rootView.findViewById<View>(R.id.bt_submit) as Button

        holdText = rootView.findViewById<View>(R.id.tv_hold) as TextView
        currentTempText = rootView.findViewById<View>(R.id.tv_currenttmp_detail) as TextView
        coolMinText = rootView.findViewById<View>(R.id.tv_coolmin) as TextView
        coolMaxText = rootView.findViewById<View>(R.id.tv_coolmax) as TextView
        heatMinText = rootView.findViewById<View>(R.id.tv_heatmin) as TextView
        heatMaxText = rootView.findViewById<View>(R.id.tv_heatmax) as TextView
        tempTypeText = rootView.findViewById<View>(R.id.tv_temptype) as TextView
        tempUnitText = rootView.findViewById<View>(R.id.tv_tempunit) as TextView
        modeIcon = rootView.findViewById<View>(R.id.iv_modeicon) as ImageView

        deviceNameText = rootView.findViewById<View>(R.id.tv_ecobeethemostate) as TextView
        coolPicker = rootView.findViewById<View>(R.id.np_cool_temperature) as NumberPicker
        heatPicker = rootView.findViewById<View>(R.id.np_heat_temperature) as NumberPicker
        // Looked up in the host activity, so the host's layout must contain tv_editmode.
        editModeText = activity!!.findViewById<View>(R.id.tv_editmode) as TextView
        editModeText.text = DBNew!!.getControlText(
            getString(R.string.SmartHome_Thermostate_System_Done),
            languageCode
        )

        systemSettingsText = rootView.findViewById<View>(R.id.tv_system_settings) as TextView
        fanSettingsText = rootView.findViewById<View>(R.id.tv_fan_settings) as TextView
        runFanText = rootView.findViewById<View>(R.id.tv_run_fan_text) as TextView
        systemSettingsText.text = DBNew!!.getControlText(
            getString(R.string.SmartHome_Thermostate_Smart_Plugs_System),
            languageCode
        )
        fanSettingsText.text =
            DBNew!!.getControlText(getString(R.string.Fan_Settings), languageCode)
        runFanText.text =
            DBNew!!.getControlText(getString(R.string.Run_Fan_Text), languageCode)


        holdHoursLayout.visibility = View.GONE
        // Defaults the shown name to the first device, which is the device whose id the requests
        // use.
        if ((activity as SmartHomeMediateThermostatActivityKotlin).allLocationResult.devices != null &&
            (activity as SmartHomeMediateThermostatActivityKotlin).allLocationResult.devices.get(0) != null &&
            (activity as SmartHomeMediateThermostatActivityKotlin).allLocationResult.devices.get(0).userDefinedDeviceName != null
        ) {
            deviceNameText.text = (activity as SmartHomeMediateThermostatActivityKotlin).allLocationResult.devices.get(0).userDefinedDeviceName
        }

        // Created before requestRefreshToken so that the token response has a listener to return
        // to.
        apiManager = ApiRequestManager(ResponseParser(), apiListener)
        // Whichever apiListener callback answers the chain hides this dialog.
        SCMProgressDialog.showProgressDialog(activity!!)
        requestRefreshToken()


        setupClickListeners()
        GlobalAccess.getInstance()!!.findAlltexts(rootView)

        return rootView
    }

    /**
     * Mode names compared case-insensitively with report values and sent in the set request.
     * autoFanName and autoName hold the same text, but one is used for the fan mode and the other
     * for the system mode.
     */
    companion object {
        val autoFanName = "Auto"
        val onName = "On"
        val circulateName = "Circulate"
        val fahrenheitName = "Fahrenheit"
        val offName = "Off"
        val coolName = "Cool"
        val heatName = "Heat"
        val autoName = "Auto"
    }
}
