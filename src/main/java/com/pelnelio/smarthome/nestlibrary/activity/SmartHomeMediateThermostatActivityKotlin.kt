/*
 * Hosts a thermostat screen that shows either Nest or Honeywell device details, chosen by the
 * "HoneywellDevice" intent extra. For Nest it requests the device list, then arms a one-shot alarm
 * that starts ThermostatAlarmService and shows or refreshes the Nest details fragment; parsing,
 * format and non-network server failures for that request still arm the alarm. For Honeywell it
 * chains three requests (existing token, refresh token, all locations) through apiListener, saving
 * tokens to shared preferences and showing the Honeywell fragment once locations include devices.
 * Fragments reach the loaded data through nestDevices and allLocationResult, and the fan-duration
 * list passes its choice back through this activity into the Nest fragment.
 */
package com.pelnelio.smarthome.nestlibrary.activity

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.api.ApiRequestManager
import app.parser.ResponseParser
import app.thermostat.model.Location2
import app.thermostat.model.LoginSession
import app.nest.model.NestDevice
import app.thermostat.data.FanDurationItem
import thermostatservice.ThermostatAlarmService
import com.google.gson.JsonSyntaxException
import com.pelnelio.enstar.Efficiency.controller.EnergyEfficiencyActivity
import com.pelnelio.enstar.R
import com.pelnelio.enstar.application.Utility.SLog
import com.pelnelio.enstar.application.Utility.Utils
import com.pelnelio.enstar.application.constants.MessageConstants
import com.pelnelio.enstar.application.controller.OnAPIResponseListener
import com.pelnelio.enstar.application.data.AppData
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.GlobalAccess
import com.pelnelio.enstar.utilities.SCMProgressDialog
import com.pelnelio.enstar.utilities.SharedprefStorage
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout
import com.pelnelio.enstar.utilities.dashboard.DashBoardUtils
import com.pelnelio.kotlin.BaseActivity
import com.pelnelio.room.db.ScmDBHelper
import com.pelnelio.smarthome.honeywelllibrary.fragment.SmartHomeHoneywellThermostatSystemDetailsFragmentKotlin
import com.pelnelio.smarthome.nestlibrary.fragment.SmartHomeNestThermostatSystemDetailsFragmentKotlin
import org.json.JSONException

/**
 * Acts as the fan-setting and fan-value callback target for the Nest details and fan-duration
 * fragments, so those fragments communicate only through this activity.
 */
class SmartHomeMediateThermostatActivityKotlin : BaseActivity(),SmartHomeNestThermostatSystemDetailsFragmentKotlin.FanSettingInterface,SmartHomeNestFanDurationListFragment.FanValueInterface {
    companion object{
        /**
         * Compared with the resultCode argument, not the request code, in onActivityResult.
         */
        private var requestCode: Int = 201
        private val logTag = SmartHomeMediateThermostatActivityKotlin::class.java.simpleName
    }
    // alarm that periodically starts the thermostat service
    private var alarmManager:AlarmManager? = null
    /**
     * Kept so cancelAlarm can cancel both the scheduled alarm and the PendingIntent itself.
     */
    private var alarmIntent:PendingIntent? =null
    private lateinit var addButton: TextView
    private lateinit var backButton:TextView
    private lateinit var headerText:TextView
    private lateinit var addDeviceLayout:RelativeLayout
    /**
     * Assigned only when scheduleAlarm finds an existing Nest details fragment in the container.
     */
    private var nestDetailsFragment:SmartHomeNestThermostatSystemDetailsFragmentKotlin? = null

    private lateinit var globalAccess: GlobalAccess
    private var apiManager:ApiRequestManager? = null
    private lateinit var fragmentManager:FragmentManager
    private lateinit var fragmentTransaction:FragmentTransaction

    private var customerName:String?=null
    private var userId:String?= null
    private var accountNumber:String?=null
    @JvmField var nestDevices = ArrayList<NestDevice>()
    /**
     * Starts as an empty Location2 and is replaced when the Honeywell locations response arrives.
     */
    @JvmField var allLocationResult =  Location2()
    /**
     * Stays empty until init reads the extra; a missing extra becomes the text "null" through
     * toString, which matches neither branch, so no request is made but the header still shows it.
     */
    private var deviceType = ""

    /**
     * sharedpref, DBNew and languageCode must be set before init, because setupViews reads DBNew
     * and languageCode and the token responses write through sharedpref.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nest_thermostat_screen)
        globalAccess = applicationContext as GlobalAccess
         sharedpref = SharedprefStorage.getInstance(this)
         DBNew = ScmDBHelper.getInstance(this)
         languageCode = SharedprefStorage.getInstance(applicationContext).loadPreferences(Constant.LANGUAGE_CODE)
         fragmentManager = supportFragmentManager
        init()
        setMicroPhone()
        setComponent(this)
        initBottomBar(ModernBottomLayout.BOTTOM_BAR_FOR_SMART_HOME, true, subModuleClickListener)

    }



    private fun init()
    {
      // Any exception from view lookup or the first request is printed and swallowed, so the
      // activity stays open.
      try {
          deviceType = intent.getStringExtra("HoneywellDevice").toString()
          headerText = findViewById(R.id.txt_left)
          addDeviceLayout = findViewById(R.id.rel_add_device)
          addButton = findViewById(R.id.btn_Plus)
          backButton = findViewById(R.id.btn_Back)
          apiManager = ApiRequestManager(ResponseParser(), apiListener)

          accountNumber = SharedprefStorage.getInstance(applicationContext).loadPreferences(Constant.DEFAULTACCOUNTNUMBER)
          userId = SharedprefStorage.getInstance(applicationContext).loadPreferences(Constant.USERID)
          customerName = SharedprefStorage.getInstance(applicationContext).loadPreferences(Constant.CUSTNAME)

          // Matching ignores case, so "nest" and "NEST" both start the Nest flow.
          if (deviceType.equals("Nest",true))
          {
              SCMProgressDialog.showProgressDialog(this)
              requestNestDevices()

          }else
          if (deviceType.equals("Honeywell",true)){
              SCMProgressDialog.showProgressDialog(this)
                // Starts the Honeywell token chain; the next steps run in apiListener under the
                // tags that follow.
                apiManager?.requestExistingToken("GET_HONEYWELL_EXISTING_TOKEN",userId,accountNumber)
          }

          setupViews()
      }catch (ex:Exception)
      {
          ex.printStackTrace()
      }
    }

    /**
     * Reacts only when the tapped item's badge count equals SMARTHOME_SAVING_PROGRAM, opening
     * EnergyEfficiencyActivity on sub-module 1; other items do nothing here.
     */
    private val subModuleClickListener = ModernBottomLayout.OnSubModuleClick {

        if (it.getBadgeCount() == DashBoardUtils.SMARTHOME_SAVING_PROGRAM) {
            val intent = Intent(this, EnergyEfficiencyActivity::class.java)
            intent.putExtra("defaultSubModuleSelected",
                1
            )
            startActivity(intent)
        }

    }

    /**
     * Can be called before any alarm exists, since both the manager and the intent are
     * null-checked.
     */
    private fun cancelAlarm()
    {
        SLog.e(logTag,"alarm manager is stoping")
        if (alarmManager != null)
            alarmManager!!.cancel(alarmIntent)
        alarmIntent?.cancel()
    }

    private fun scheduleAlarm(devices:ArrayList<NestDevice>?)
    {
        try {
            // Clearing the previous alarm first leaves at most one pending alarm from this
            // activity.
            cancelAlarm()
            SLog.e(logTag,"alarm is getting set")
            // The Messenger lets the service post messages back to messageHandler, which only logs
            // them.
            var messenger:Messenger? = Messenger(messageHandler)
            var intent = Intent(this, ThermostatAlarmService::class.java)
            intent.putExtra(ThermostatAlarmService.EXTRA_MESSENGER,messenger)
            alarmIntent = PendingIntent.getService(this, 0, intent, 0)
            alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // set schedules a single firing thermostatApiHitTimeIntervl milliseconds from now,
            // waking the device; it does not repeat by itself.
            alarmManager!!.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis() + Constant.thermostatApiHitTimeIntervl,alarmIntent)
            // A null or empty list, as passed on failures, only re-arms the alarm and leaves the
            // fragments untouched.
            if (devices != null && devices.size>0)
            {

                // Clearing empties the old list object before the field is pointed at the new one,
                // so anyone still holding the old reference sees it empty.
                nestDevices.clear()
                nestDevices = devices
                // An existing details fragment is refreshed to the first device; otherwise a new
                // one is added under tag "nest_fragment", which onFanValueSelected and
                // onActivityResult look up.
                val fragment =  supportFragmentManager.findFragmentById(R.id.li_fragmentlayout)
                if (fragment != null && fragment is SmartHomeNestThermostatSystemDetailsFragmentKotlin)
                {
                    nestDetailsFragment = fragment
                    nestDetailsFragment!!.showDeviceDetails(0)
                }else
                {
                    fragmentTransaction = fragmentManager.beginTransaction()
                    fragmentTransaction.replace(R.id.li_fragmentlayout, SmartHomeNestThermostatSystemDetailsFragmentKotlin(), "nest_fragment")
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    fragmentTransaction.addToBackStack("nest_fragment")
                    fragmentTransaction.commit()
                }
            }
        }catch (e:JsonSyntaxException)
        {
            e.printStackTrace()

        }catch (e:JSONException)
        {
            e.printStackTrace()
        }
    }

    private fun setupViews()
    {
        backButton.setOnClickListener { onBackPressed() }
        // Header reads as the device type followed by the thermostat label looked up in the
        // database for the saved language code.
        headerText.text = deviceType + " " + DBNew!!.getControlText(getString(R.string.SmartHome_Thermostat), languageCode)
        addButton.visibility = View.GONE
    }

   /**
    * Routes every API result by its request tag; each Nest failure path re-arms the alarm, and
    * each Honeywell success starts the next request in the chain.
    */
   private val apiListener = object : OnAPIResponseListener
   {
       override fun onAPIParsingException(jsonException: JSONException?, tag: String?) {
           SCMProgressDialog.hideProgressDialog()
           // String?.equals is the Kotlin extension, so a null tag simply fails the match.
           if (tag.equals("GET_NEST_ALL_DEVICE"))
           {
               scheduleAlarm(null)
           }
       }

       override fun onAPIResponse(appData: AppData?, tag: String?) {
           // A null result or tag hides the dialog and shows an alert only when appData itself is
           // present.
           if (appData != null && tag != null)
           {
               if (appData.isSucceeded)
               {
                   when(tag) {
                       "GET_NEST_ALL_DEVICE" ->{
                           try {
                               SCMProgressDialog.hideProgressDialog()
                           }catch (ex:Exception)
                           {
                               ex.printStackTrace()
                           }


                           // The Nest device response carries the device list as its data.
                           val devices = appData.data  as ArrayList<NestDevice>
                           scheduleAlarm(devices)
                       }
                       "GET_HONEYWELL_EXISTING_TOKEN"->{

                           // Both tokens are stored before the refresh call, so shared preferences
                           // hold the latest pair even if that call fails.
                           val session = appData.data as LoginSession
                           val refreshToken = session.refreshToken
                           val accessToken = session.accessToken
                           sharedpref?.savePreferences("AccessToken",accessToken)
                           sharedpref?.savePreferences("RefreshToken",refreshToken)
                           SCMProgressDialog.showProgressDialog(this@SmartHomeMediateThermostatActivityKotlin)
                           apiManager?.requestRefreshToken("GET_HONEYWELL_REFRESH_TOKEN",refreshToken)
                       }

                       "GET_HONEYWELL_REFRESH_TOKEN"->{
                           // The refresh response carries only a new access token, which
                           // overwrites the saved one and is used straight away for the locations
                           // request.
                           val accessToken = appData.data as String
                           sharedpref?.savePreferences("AccessToken",accessToken)
                           SCMProgressDialog.showProgressDialog(this@SmartHomeMediateThermostatActivityKotlin)
                           apiManager?.requestAllLocations("GET_HONEYWELL_ALL_LOCATION",accessToken)
                       }
                       "GET_HONEYWELL_ALL_LOCATION"->{
                           SCMProgressDialog.hideProgressDialog()
                           val location = appData.data as Location2
                           try
                           {
                                 allLocationResult = location
                                // The Honeywell fragment is shown only when the result has a
                                // non-empty device list; otherwise the screen stays without a
                                // detail fragment.
                                if (allLocationResult.devices !=null)
                                {
                                    if (allLocationResult.devices!!.size>0)
                                    {
                                        fragmentTransaction = fragmentManager.beginTransaction()
                                        // The Honeywell fragment is tagged "nest_fragment" too,
                                        // though its back-stack entry is named
                                        // "honeywell_fragment".
                                        fragmentTransaction.replace(R.id.li_fragmentlayout, SmartHomeHoneywellThermostatSystemDetailsFragmentKotlin(), "nest_fragment")
                                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                        fragmentTransaction.addToBackStack("honeywell_fragment")
                                        fragmentTransaction.commit()
                                    }
                                }

                           }catch (ex:java.lang.Exception)
                           {
                               ex.printStackTrace()
                               SCMProgressDialog.hideProgressDialog()
                           }

                       }
                   }
               }else
               {
                   // A response that did not succeed hides the dialog and shows its error message.
                   SCMProgressDialog.hideProgressDialog()
                   Utils.showAlert(this@SmartHomeMediateThermostatActivityKotlin, appData.getErrorMessage())
               }
           }else
           {
               SCMProgressDialog.hideProgressDialog()
               if (appData != null)
                 Utils.showAlert(this@SmartHomeMediateThermostatActivityKotlin, appData.getErrorMessage())
           }
       }

       override fun onInternalServerError(error: String?, tag: String?) {
           SCMProgressDialog.hideProgressDialog()
           // With no network the alarm is stopped rather than re-armed, and a network alert is
           // shown instead of the raw error.
           if (error.equals(MessageConstants.NO_NETWORK_MESSAGE, ignoreCase = true))
           {
               cancelAlarm()
               networkAlertMessage(this@SmartHomeMediateThermostatActivityKotlin)
           }else
           if (tag.equals("GET_NEST_ALL_DEVICE", true))
           {
               scheduleAlarm(null)
           }else
           {
               Utils.showAlert(this@SmartHomeMediateThermostatActivityKotlin,error)
           }
       }

       override fun onRequestFormatException(error: String?, tag: String?) {
           SCMProgressDialog.hideProgressDialog()
           // Format errors are handled silently except for the Nest list, which re-arms the alarm.
           if (tag.equals("GET_NEST_ALL_DEVICE"))
           {
               scheduleAlarm(null)
           }
       }

   }

    private fun requestNestDevices()
    {
       // Uses the account number, customer name and user ID loaded in init; the result returns
       // under "GET_NEST_ALL_DEVICE".
       apiManager?.requestNestDevices("GET_NEST_ALL_DEVICE",accountNumber,customerName,userId,"","false")
    }

    /**
     * Cancelling here keeps the service from being started by this activity's alarm after it is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelAlarm()
    }

    private val messageHandler = MessageHandler()
    /**
     * Declared as a nested class, not inner, so the handler holds no reference to the activity.
     */
    private class MessageHandler :Handler(){
        override fun handleMessage(msg: Message) {
            SLog.e(logTag,"hadling Message on callback$msg")
        }
    }

    override fun onResume() {
        super.onResume()
        setComponent(this)
    }

    /**
     * The list is added on top, not replacing, so the Nest details fragment stays underneath and
     * its hold text can still be updated.
     */
    override fun onFanSettingSelected(fanOnHold: String?, fanDurations: ArrayList<FanDurationItem>?) {

        val bundle = Bundle()
        bundle.putString("TYPE",fanOnHold)
        bundle.putSerializable("OBJECT",fanDurations)
        val fragment : Fragment = SmartHomeNestFanDurationListFragment()
        fragment.arguments = bundle
        fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.li_fragmentlayout,fragment,"list_fragment")
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        fragmentTransaction.addToBackStack("nest_fragment")
        fragmentTransaction.commit()
    }

    /**
     * Writes the chosen value into the Nest fragment's hold text, then pops the list if it is the
     * fragment currently shown in the container.
     */
    override fun onFanValueSelected(value: String) {
        val nestFragment = supportFragmentManager.findFragmentByTag("nest_fragment") as SmartHomeNestThermostatSystemDetailsFragmentKotlin
        val hold = nestFragment.holdText!!
        hold.text = value
        val fragment =  supportFragmentManager.findFragmentById(R.id.li_fragmentlayout)
        if (fragment != null && fragment is SmartHomeNestFanDurationListFragment)
        {
            popBackStack()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only acts when the result code equals 201 and at least one fragment is on the back
        // stack.
        if ((resultCode == Companion.requestCode) && supportFragmentManager.backStackEntryCount>0)
        {


            val nestFragment = supportFragmentManager.findFragmentByTag("nest_fragment") as SmartHomeNestThermostatSystemDetailsFragmentKotlin
            if (data!!.hasExtra(SmartHomeNestFanDurationListFragment.valueKey))
            {
                val hold = nestFragment.holdText!!
                hold.text = data.getStringExtra(SmartHomeNestFanDurationListFragment.valueKey)
            }

        }
    }

    /**
     * Back closes the fan-duration list if it is showing; from any other fragment it finishes the
     * whole activity instead of popping fragments.
     */
    override fun onBackPressed() {
        try {
        val fragment =  supportFragmentManager.findFragmentById(R.id.li_fragmentlayout)
        if (fragment != null && fragment is SmartHomeNestFanDurationListFragment)
        {
            popBackStack()
        }else
        {
            finish()
        }
        }catch (ex:Exception)
        {
            ex.printStackTrace()
        }
    }

    fun popBackStack() {
       // FragmentManager.popBackStack is asynchronous, so the top entry is removed after this call
       // returns.
       supportFragmentManager.popBackStack()
    }

    /**
     * Returns the live list the activity holds, not a copy.
     */
    fun getNestDevices(): ArrayList<NestDevice> {
        return nestDevices
    }

    /**
     * Replaces the Honeywell location result that getAllLocationResult hands out.
     */
    fun setAllLocationResult(allLocationResult: Location2) {
        this.allLocationResult = allLocationResult
    }

    fun getAllLocationResult(): Location2 {
        return allLocationResult
    }
}
