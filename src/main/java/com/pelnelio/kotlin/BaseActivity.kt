/*
 * Base screen for the app's activities. onCreate loads preferences, the localized-text database,
 * the language code and the meter flags, runs the remote update check, builds the login manager
 * and may install a crash handler, and most helpers depend on that having run. onPause and
 * onResume pass the current activity's class name through Constant.SOURCEMODULE and
 * Constant.DESTINATIONMODULE, which decides when an audit record is sent, and they start and stop
 * the session timer. setComponent, initBottomBar and setMicroPhone wire the slide menu, header
 * buttons, bottom bar and voice input once a layout is set, and commonspeech routes spoken text to
 * other screens. The remaining members show localized dialogs, sign the user out, and turn JSON
 * text into AutoPayInfoData and BillingInfoData.
 */
package com.pelnelio.kotlin

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.text.Html
import android.text.Layout
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.webkit.CookieManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import analytics.AnalyticsHelper

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import com.pelnelio.enstar.Billing.controller.Billing_Screen
import com.pelnelio.enstar.Efficiency.controller.EnergyEfficiencyActivity
import com.pelnelio.enstar.ElectricVehicle.controller.Electricvehicle_Screen
import com.pelnelio.enstar.FootPrint.controller.Footprint_Screen
import com.pelnelio.enstar.Login.controller.Login_ScreenNew
import com.pelnelio.enstar.Login.controller.RemoteConfigHelper
import com.pelnelio.enstar.Login.model.manager.LoginAccountManager
import com.pelnelio.enstar.Login.model.parser.LoginParser
import com.pelnelio.enstar.Notification.controller.Notification_Screen
import com.pelnelio.enstar.Outage.controller.OutageActivity
import com.pelnelio.enstar.R
import com.pelnelio.enstar.SmartHome.controller.AddThermosatetActivity
import com.pelnelio.enstar.Usage.controller.ActModernUsage
import com.pelnelio.enstar.Usage.controller.UsageMainScreenActivity
import com.pelnelio.enstar.Usage.model.data.AutoPayInfoData
import com.pelnelio.enstar.Usage.model.data.BillingInfoData
import com.pelnelio.enstar.activity.SmartFormActivity
import com.pelnelio.enstar.application.Utility.SLog
import com.pelnelio.enstar.application.Utility.Utils
import com.pelnelio.enstar.application.controller.OnAPIResponseListener
import com.pelnelio.enstar.application.data.AppData
import com.pelnelio.enstar.dashboard.controller.ActModernDashboard
import com.pelnelio.enstar.dashboard.controller.Dashboard_Screen
import com.pelnelio.enstar.dashboard.controller.SlideMenuHelper
import com.pelnelio.enstar.fragments.smartforms.SmartFormFragment
import com.pelnelio.enstar.imageedit.CameraOperationActivity
import com.pelnelio.enstar.myaccount.controller.Myaccount_Screen
import com.pelnelio.enstar.network.NetworkConstants
import com.pelnelio.enstar.switch_button_helper.CustomSwitchButton
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.GlobalAccess
import com.pelnelio.enstar.utilities.OnFragmentDetailsResultListener
import com.pelnelio.enstar.utilities.OnGpsPopupEnableorDisableListener
import com.pelnelio.enstar.utilities.RuntimeSecurity
import com.pelnelio.enstar.utilities.SCMProgressDialog
import com.pelnelio.enstar.utilities.SCMUtils
import com.pelnelio.enstar.utilities.SharedprefStorage
import com.pelnelio.enstar.utilities.clean
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout
import com.pelnelio.enstar.utilities.isNonEmptyString
import com.pelnelio.enstar.webservices.WebServicesPost
import com.pelnelio.room.db.ScmDBHelper

import crash.CrashHandler

import java.util.Locale
import java.util.Vector

import org.json.JSONException
import org.json.JSONObject

/**
 * onCreate must run before most helpers, because it fills sharedpref, DBNew, languageCode, the
 * meter flags, the login manager and the progress vector, and many methods read these with !!. The
 * layout-dependent wiring is not done here. The slide menu, header buttons, bottom bar and
 * microphone are set up in setComponent, initBottomBar and setMicroPhone, which look up views and
 * so work only after a content view is set.
 */
@Suppress("DEPRECATION", "KotlinConstantConditions")
open class BaseActivity : RuntimeSecurity(), OnFragmentDetailsResultListener {

    /**
     * Header buttons are looked up in setComponent. They stay null on layouts without those ids,
     * which is why every call through them uses ?.
     */
    var iv_home: TextView? = null
    private var iv_microphone: TextView? = null
    var iv_setting: TextView? = null
    /**
     * Set in onCreate and again in setComponent. It is null before onCreate, and several methods
     * dereference it with !!, so they throw if called that early.
     */
    protected var sharedpref: SharedprefStorage? = null
    /**
     * The screen passed to setComponent. commonspeech compares it with each target class, so while
     * it is still null every "not already on that screen" test passes.
     */
    var mactivity: FragmentActivity? = null
    var slideMenuHelper: SlideMenuHelper? = null
    var global_access: GlobalAccess? = null
    var DBNew: ScmDBHelper? = null
    /**
     * Holds every dialog opened by showDialog(message), so that dismissDialog can close them all.
     * It is created at the end of onCreate, and entries are not removed after they are dismissed.
     */
    var progress: Vector<Dialog>? = null
    /**
     * titleDisclaimer and commonOk are localized in onCreate and used as the title and button of
     * the read-more alert in checkTextviewEllipsized.
     */
    var titleDisclaimer: String? = ""
    var commonOk: String? = null
    var tv_editmode: TextView? = null
    /**
     * Parsed from the MeterType preference in onCreate. The three availability flags below and
     * isEvAvailable are all derived from this list.
     */
    var meterTypeHideShow: List<String>? = null
    var languageCode: String? = ""


    /**
     * All three flags default to true, so every meter type counts as available until
     * setMultiMeterHideShow runs in onCreate.
     */
    var isPowerAvailableInMultimeter: Boolean = true
    var isWaterAvailableInMultimeter: Boolean = true
    var isGasAvailableInMultimeter: Boolean = true
    /**
     * While this is true, onPause does not start the session timer. onResume always resets it to
     * false, so one setting covers only a single pause and resume.
     */
    var isChatStarted = false
    private val REQUEST_CHECK_SETTINGS = 1

    /**
     * Set through setGpspopUpListener. onActivityResult sends it onAllow or onCancelled, and
     * onStop sends it onPause.
     */
    var onGpsPopupEnableorDisableListener: OnGpsPopupEnableorDisableListener? = null
    var meterTypeHideShowString: String = ""
    /**
     * Passed to the LoginAccountManager built in onCreate, so it receives the replies to the
     * end-chat and audit calls. Of its callbacks, only onInternalServerError does anything, and it
     * logs both messages.
     */
    var apiResponseListener: OnAPIResponseListener = object : OnAPIResponseListener {
        override fun onAPIResponse(data: AppData?, message: String?) {
        }

        override fun onAPIParsingException(exception: JSONException?, message: String?) {
        }

        override fun onRequestFormatException(message: String?, failureMessage: String?) {
        }

        override fun onInternalServerError(message: String?, failureMessage: String?) {
            SLog.e(TAG, "Internal server error" + failureMessage + " message" + message)
        }

    }

    /**
     * Created in onCreate. While it is null, checkAndEndChatConversation and the audit call in
     * onResume skip the server request.
     */
    private var loginAccountManager: LoginAccountManager? = null

    /**
     * Update prompt shown by forceUpdate. The later setCancelable(false) on the dialog overrides
     * the builder's true, so Back and outside taps do not close it. The Update button, which opens
     * the store listing, is the only way out, and forceUpdate's callback is not run.
     */
    internal fun appUpdateAlert() {
        val dialog: AlertDialog.Builder = AlertDialog.Builder(this)
        dialog.setTitle(resources.getString(R.string.app_name))
        dialog.setMessage("A newer version of this app is now available.")
            .setCancelable(true)
            .setPositiveButton(
                "Update"
            ) { _, _ -> launchPlayStore() }
        val alert: AlertDialog = dialog.create()
        alert.setCancelable(false)
        alert.setCanceledOnTouchOutside(false)
        alert.show()
    }

    /**
     * Maps the runtime class to an analytics screen name. The checks are separate ifs rather than
     * else-if, so every matching check logs. Both dashboard classes log "Dashboard", both usage
     * classes log "Usage", and any other screen logs nothing.
     */
    private fun getGoogleAnalyticsScreenName() {
        if (this is Login_ScreenNew) {
            AnalyticsHelper.logScreen(null, "Pre_login")
        }
        if (this is ActModernDashboard) {
            AnalyticsHelper.logScreen(null, "Dashboard")
        }
        if (this is Dashboard_Screen) {
            AnalyticsHelper.logScreen(null, "Dashboard")
        }
        if (this is Myaccount_Screen) {
            AnalyticsHelper.logScreen(null, "MyAccount")
        }
        if (this is Billing_Screen) {
            AnalyticsHelper.logScreen(null, "Billing")
        }
        if (this is UsageMainScreenActivity) {
            AnalyticsHelper.logScreen(null, "Usage")
        }
        if (this is ActModernUsage) {
            AnalyticsHelper.logScreen(null, "Usage")
        }

    }

    private fun launchPlayStore() {
        val appPackageName = packageName // getPackageName() from Context or Activity object
        // The market: URI is tried first, which a store app handles. If no app handles it,
        // ActivityNotFoundException leads to the https listing instead. The fallback startActivity
        // is not wrapped, so it throws on a device with no handler for either URI.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }

    }

    /**
     * Only the modern theme changes anything: the module footer is shown and the component footer
     * is hidden. Both ids must exist and be RelativeLayouts; otherwise the cast throws and the
     * catch only prints the stack trace, leaving both footers as they were.
     */
    private fun setFooterLayoutBasedOnTheme() {
        try {
            val bottomComponentLayout =
                findViewById<View>(R.id.bottomComponentLayout) as RelativeLayout
            val bottomModuleLayout =
                findViewById<View>(R.id.bottomModuleLayout) as RelativeLayout
            if (SCMUtils.isModernThemeEnable()) {
                bottomModuleLayout.visibility = View.VISIBLE
                bottomComponentLayout.visibility = View.GONE
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Parses the stored meter-type string and sets one flag per type code: E for power, W for
     * water and G for gas. It must run before isEvAvailable, which reads the same list.
     */
    private fun setMultiMeterHideShow(meterHideShows: String) {
        meterTypeHideShow = Constant.convertStringToArrayList(meterHideShows)
        isPowerAvailableInMultimeter = Constant.getMeterTypeHideShow(meterTypeHideShow, "E")
        isWaterAvailableInMultimeter = Constant.getMeterTypeHideShow(meterTypeHideShow, "W")
        isGasAvailableInMultimeter = Constant.getMeterTypeHideShow(meterTypeHideShow, "G")
    }

    fun ConvertStringtoFloat(value: String): Float {
        // toFloatOrNull returns null for empty or non-numeric text. So "3.5" gives 3.5f, while ""
        // and "abc" give 0.0f.
        val parsed = value.toFloatOrNull()
        return if (parsed != null && !parsed.equals("null")) {
            parsed
        } else {
            0.00F
        }
    }

    fun alertmessage(msg: String) {
        val alertDialogBuilder = AlertDialog.Builder(this@BaseActivity)
        // The title and OK label are localized texts read through DBNew!!, so this throws if
        // onCreate has not run yet.
        alertDialogBuilder.setCustomTitle(Constant.customTitle(this@BaseActivity,DBNew!!.getControlText(getString(R.string.Common_Message),languageCode)))
        alertDialogBuilder
            .setMessage("" + msg)
            .setCancelable(false).setPositiveButton(DBNew!!.getControlText(getString(R.string.Common_OK),languageCode)
            ) { dialog, _ -> dialog.dismiss() }

        // Create the alert dialog
        val alertDialog = alertDialogBuilder.create()

        // Show the alert dialog
        alertDialog.show()

        // The message view is looked up only after show(), when the dialog content exists. It is
        // resized to the regular thermostat text size and centered, the same way as in
        // networkMain, showCameraOptions and showGalleryOptions.
        val textView = alertDialog.findViewById<View>(android.R.id.message) as TextView
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.thermostat_text_size_regular)
        )
        textView.gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Replaces whatever fragment is in li_fragmentlayout and records the transaction on the back
     * stack. The fragment's class name serves as both tag and back-stack name, so Back restores
     * the previous fragment. commit() throws IllegalStateException if it is called after the
     * activity state was saved.
     */
    fun backStack(fragment: Fragment) {
        val backStateName = fragment.javaClass.name
        val manager = supportFragmentManager
        manager.beginTransaction()
            .replace(
                R.id.li_fragmentlayout,
                fragment,
                backStateName
            ).addToBackStack(backStateName).commit()
    }

    protected fun changeHeaderColorFromPreff() {
        // The stored theme colour must be a string Color.parseColor accepts, such as "#RRGGBB";
        // otherwise parseColor throws. The !! also throws if sharedpref is still null.
        val colorcode = sharedpref?.loadThemeColor()!!
        setStatusBarColor(colorcode)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The first view found is coloured: the toolbar, else rel_topbar, then topbarlayout, then
        // addpaymentrel. If none of them exists, only the status bar is recoloured.
        if (toolbar != null) {
            toolbar.setBackgroundColor(Color.parseColor(colorcode))
        } else {
            var topbar = findViewById<RelativeLayout>(R.id.rel_topbar)
            if (topbar == null) {
                topbar = findViewById(R.id.topbarlayout)
            }
            if (topbar == null) {
                topbar = findViewById(R.id.addpaymentrel)
            }
            if (topbar != null) {
                topbar.setBackgroundColor(Color.parseColor(colorcode))
            }
        }
    }

    fun checkAndEndChatConversation() {
        val conversationId = Constant.getConversationId()
        SLog.i(
            "ChatActivity",
            "Conversation Id: $conversationId"
        )
        // The server request needs both a non-empty conversation id and a login manager. Chat
        // cookies are cleared through Constant in every case, even when no conversation was
        // running.
        if (conversationId.isNonEmptyString() && loginAccountManager != null) {
            loginAccountManager!!.endChatBotConversation("ChatActivity", conversationId)
        }
        Constant.clearChatBotCookies()
    }

    /**
     * Fills the disclaimer from HTML and shows readMore only while the disclaimer's last line is
     * ellipsized. That can only happen when the view has maxLines and ellipsize set. Tapping
     * readMore opens the full text in an alert that uses titleDisclaimer and commonOk.
     */
    fun checkTextviewEllipsized(disclaimer: TextView, readMore: TextView, disclaimerHtml: String) {
        readMore.paintFlags = readMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        readMore.text = DBNew?.getControlText("ML_Efficiency_lnk_ReadMore", languageCode)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            disclaimer.text = Html.fromHtml("</font>"+disclaimerHtml, Html.FROM_HTML_MODE_LEGACY)
        }else{
            disclaimer.text = Html.fromHtml("</font>"+disclaimerHtml)
        }
        // The layout does not exist until the view is measured, so the check runs in a global
        // layout listener. The listener is never removed, so it runs again on every layout pass
        // and follows later changes to the text or size.
        disclaimer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val layout: Layout? = disclaimer.layout
                if (layout != null) {
                    val lines: Int = layout.lineCount
                    if (lines > 0)
                        if (layout.getEllipsisCount(lines - 1) > 0) {
                            readMore.visibility = View.VISIBLE
                        } else {
                            readMore.visibility = View.GONE
                        }
                }
            }
        })
        readMore.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                Constant.showAlert(
                    this@BaseActivity,
                    titleDisclaimer,
                    "" + Html.fromHtml(disclaimerHtml), 1,
                    commonOk,
                    ""
                )
            }

        })


    }

    fun clearChatBotCookies() {
        val cookieManager: CookieManager = CookieManager.getInstance()
        SLog.i("ChatActivity", "Before clean: ${CookieManager.getInstance().getCookie(NetworkConstants.CONFIG_CHATBOT_URL).clean()}")
        // removeAllCookies clears every cookie in the WebView cookie store, not only those for the
        // chat-bot URL. The two log lines show only that URL's cookies, before and after the call.
        cookieManager.removeAllCookies(null)
        SLog.i(
            "ChatActivity",
            "After clean: ${CookieManager.getInstance().getCookie(NetworkConstants.CONFIG_CHATBOT_URL).clean()}"
        )
    }

    /**
     * Logs the user out locally. It removes the session code, login token, user id and default
     * account number, resets GlobalAccess and its control texts, and clears the cookies. It then
     * starts the login screen with NEW_TASK and CLEAR_TASK, so every activity in the task is
     * dropped and Back cannot return to a signed-in screen.
     */
    fun clearLoginDetails() {
        sharedpref?.removePrefrence("sessioncode")
        sharedpref?.removePrefrence(Constant.LoginToken)
        sharedpref?.removePrefrence(Constant.USERID)
        sharedpref?.removePrefrence(Constant.DEFAULTACCOUNTNUMBER)
        GlobalAccess.getInstance().setNulltoAccessSet()
        GlobalAccess.getInstance().controlTextMap.clear()
        clearChatBotCookies()
        startActivity(
            Intent(applicationContext, SCMUtils.getLoginScreenClass(applicationContext))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        )
        finish()
    }

    /**
     * Voice command router. Branches are tested in order and the first match wins, so the more
     * specific phrases have to stay ahead of the general ones. "smart home" is checked before
     * "home", and "logout" before "home", so "smart home" never opens the dashboard. Each branch
     * fires only when DBNew.isFeatureShown returns true for its key and the current screen is not
     * already the target. Most branches also need a GlobalAccess access key. Anything unmatched
     * shows a toast with NO_MATCHES_FOUND followed by the spoken text.
     */
    fun commonspeech(resultlowercase: String) {
        // Matching uses contains, so any phrase holding a keyword counts. "show my billing and
        // usage" opens billing, because the billing test comes first. The keywords are lowercase
        // and contains is case-sensitive, so "Billing" matches nothing unless the text was
        // lowercased first.
        if (resultlowercase.contains("billing") && DBNew!!.isFeatureShown("Billing") && mactivity !is Billing_Screen) {
            val i = Intent(this, Billing_Screen::class.java)
            startActivity(i)
        } else if (resultlowercase.contains("notification") && DBNew!!.isFeatureShown("Notification") && mactivity !is Notification_Screen) {
            val i = Intent(this, Notification_Screen::class.java)
            startActivity(i)
        } else if (resultlowercase.contains("connect me") && DBNew!!.isFeatureShown("ConnectMe") && !SmartFormActivity.isCurrentModule(
                mactivity,
                SmartFormFragment.Module.CONNECT_ME
            ) && GlobalAccess.getInstance().checkAccess("ConnectMe.Access")
        ) {
            SmartFormActivity.startSmartFormActivity(this, SmartFormFragment.Module.CONNECT_ME)
        } else if (resultlowercase.contains("my account") && DBNew!!.isFeatureShown("MyAccount") && mactivity !is Myaccount_Screen) {
            val i = Intent(this, Myaccount_Screen::class.java)
            startActivity(i)
        } else if (resultlowercase.contains("service") && DBNew!!.isFeatureShown("Services") && !SmartFormActivity.isCurrentModule(
                mactivity,
                SmartFormFragment.Module.SERVICE
            )
        ) {
           SmartFormActivity.startSmartFormActivity(this,SmartFormFragment.Module.SERVICE)
        } else if (resultlowercase.contains("usage") && DBNew!!.isFeatureShown("Usage") && mactivity !is UsageMainScreenActivity && GlobalAccess.getInstance().checkAccess(
                "Usage.Access"
            )
        ) {
            val i = Intent(this, UsageMainScreenActivity::class.java)
            startActivity(i)
        } else if (resultlowercase.contains("outage") && DBNew!!.isFeatureShown("Outages") && mactivity !is OutageActivity && GlobalAccess.getInstance().checkAccess(
                "Outage.Access"
            )
        ) {
            val i = Intent(this, OutageActivity::class.java)
            startActivity(i)
        } else if (resultlowercase.contains("efficiency") && DBNew!!.isFeatureShown("Efficiency") && mactivity !is EnergyEfficiencyActivity && GlobalAccess.getInstance().checkAccess(
                "Efficiency.Access"
            )
        ) {
            val i = Intent(this, EnergyEfficiencyActivity::class.java)
            startActivity(i)
        } else if (resultlowercase.contains("smart home") && DBNew!!.isFeatureShown("Smart Home") && mactivity !is AddThermosatetActivity && GlobalAccess.getInstance().checkAccess(
                "SmartHome.Access"
            )
        ) {
            val i = Intent(this, AddThermosatetActivity::class.java)
            startActivity(i)
        } else if ((resultlowercase.contains("electric vehicle") || resultlowercase.contains("charging station")) && DBNew!!.isFeatureShown(
                "EV"
            ) && mactivity !is Electricvehicle_Screen && GlobalAccess.getInstance().checkAccess("EV.Access")
        ) {
            val i = Intent(this, Electricvehicle_Screen::class.java)
            startActivity(i)
        } else if (resultlowercase.contains("footprint") && DBNew!!.isFeatureShown("FootPrint") && mactivity !is Footprint_Screen && GlobalAccess.getInstance().checkAccess(
                "FootPrint.Access"
            )
        ) {
            val i = Intent(this, Footprint_Screen::class.java)
            startActivity(i)
        } else if (resultlowercase.contains("logout")) {
            slidingMenuToggleBase()
            logoff()
        } else if (resultlowercase.contains("home") && mactivity !is Dashboard_Screen) {
            val i = Intent(this, Dashboard_Screen::class.java)
            startActivity(i)
        } else {
            Toast.makeText(
                applicationContext,
                Constant.NO_MATCHES_FOUND + resultlowercase,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Dismisses every dialog created by showDialog(message). Dialogs opened by showLoader,
     * waitProgressDialog and DashboardOrderTask go through SCMProgressDialog's static methods and
     * are closed by hideLoader or dismissWaitDialog instead.
     */
    fun  dismissDialog() {
        if (progress != null) {
            for (mProgress in progress!!) {
                mProgress.dismiss()
            }
        }
    }

    /**
     * While disableUpgrade is false, onLoaded runs at once. Otherwise remote config is fetched,
     * and appUpdateAlert replaces onLoaded when isUpgradeReguired is true and versioncode differs
     * from 35, the value logged as the current version. An exception thrown inside this try also
     * leads to onLoaded.
     */
    fun forceUpdate(onLoaded: () -> Unit) {
        try {
            if (disableUpgrade) {
                val mRemoteConfigHelper = RemoteConfigHelper()
                mRemoteConfigHelper.fetch {
                    val versionCode = mRemoteConfigHelper.getLong("versioncode")
                    val isUpgradeRequired = mRemoteConfigHelper.getBoolean("isUpgradeReguired")
                    Log.e(
                        "remote config  " + this.javaClass.simpleName,
                        "Current APP Version " + 35
                    )
                    Log.e(
                        " remote config " + this.javaClass.simpleName,
                        "Settled Version $versionCode"
                    )
                    Log.e(
                        "remote config " + this.javaClass.simpleName,
                        "Version Upgrade Required$isUpgradeRequired"
                    )
                    // Example: if isUpgradeReguired is true and versioncode is 35, onLoaded runs.
                    // If versioncode is 36, the update alert is shown and onLoaded is never
                    // called.
                    if (isUpgradeRequired && versionCode != 35L && disableUpgrade) {
                        appUpdateAlert()
                    } else {
                        onLoaded()
                    }
                }
            } else {
                onLoaded()
            }
        } catch (e: Exception) {
            onLoaded()
        }


    }

    /**
     * Keys missing from data become empty strings through optString. On Android, optString returns
     * the text "null" for a JSON null, which is why autopayDetailsField is also compared with
     * "null" before its nested object is read.
     */
    fun getAutoPayInfoModel(data: String): AutoPayInfoData {
        val autoPayInfoData = AutoPayInfoData()
        try {
            val jsonOBJ = JSONObject(data.toString())
            autoPayInfoData.accountIdField = jsonOBJ.optString("accountIdField")
            autoPayInfoData.customerTypeField = jsonOBJ.optString("customerTypeField")
            autoPayInfoData.cashOnlyField = jsonOBJ.optString("cashOnlyField")
            autoPayInfoData.opayEligibleField = jsonOBJ.optString("opayEligibleField")
            autoPayInfoData.consumerProfileIdField = jsonOBJ.optString("consumerProfileIdField")
            autoPayInfoData.autopayDetailsField = jsonOBJ.optString("autopayDetailsField")
            autoPayInfoData.successFlagField = jsonOBJ.optString("successFlagField")
            autoPayInfoData.remarksField = jsonOBJ.optString("remarksField")
            autoPayInfoData.propertyChanged = jsonOBJ.optString("PropertyChanged")
            if (autoPayInfoData.autopayDetailsField != null && autoPayInfoData.autopayDetailsField != ""
                && !autoPayInfoData.autopayDetailsField.equals(
                    "null",
                    true
                )
            ) {
                // autopayDetailsField holds the object's JSON text, and getJSONObject reads the
                // object itself. If the value is not an object, getJSONObject throws, and the
                // catch returns the model with only the top-level fields set. Data that is not
                // valid JSON gives a model with no fields set.
                val jsonObj = jsonOBJ.getJSONObject("autopayDetailsField")
                autoPayInfoData.autopayMethodField = jsonObj.optString("autopayMethodField")
                autoPayInfoData.achStartDateField = jsonObj.optString("achStartDateField")
                autoPayInfoData.achEndDateField = jsonObj.optString("achEndDateField")
                autoPayInfoData.achSourceField = jsonObj.optString("achSourceField")
                autoPayInfoData.achAccountNumberField = jsonObj.optString("achAccountNumberField")
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return autoPayInfoData
    }

    /**
     * optJSONObject returns null when either key is missing or not an object, so a response
     * without latestBillSummaryField or budgetDetailsField still fills the fields of the other
     * one.
     */
    fun getBillingInfoModel(data: String): BillingInfoData {
        // Data that is not valid JSON is caught and gives a model with no fields set.
        val billingInfoData = BillingInfoData()
        try {
            val jsonOBJ = JSONObject(data)
            val latestBillSummaryField =
                jsonOBJ.optJSONObject(("latestBillSummaryField"))
            val budgetDetailsField =
                jsonOBJ.optJSONObject(("budgetDetailsField"))
            if (latestBillSummaryField != null) {
                billingInfoData.billIdField = latestBillSummaryField.optString("billIdField")
                billingInfoData.remainingBalanceDueField =
                    latestBillSummaryField.optString("remainingBalanceDueField")
                billingInfoData.totalBillThisPeriodField =
                    latestBillSummaryField.optString("totalBillThisPeriodField")
                billingInfoData.dueDateField = latestBillSummaryField.optString("dueDateField")
                billingInfoData.totalUsageField = latestBillSummaryField.optString("totalUsageField")
                billingInfoData.totalChargesField =
                    latestBillSummaryField.optString("totalChargesField")
                billingInfoData.billDateField = latestBillSummaryField.optString("billDateField")
                billingInfoData.propertyChanged = latestBillSummaryField.optString("PropertyChanged")
            }
            if (budgetDetailsField != null) {
                billingInfoData.budgetEligibleField =
                    budgetDetailsField.optString("budgetEligibleField")
                billingInfoData.budgetEnrolledField =
                    budgetDetailsField.optString("budgetEnrolledField")
                billingInfoData.propertyChangedBudgetBill =
                    budgetDetailsField.optString("PropertyChanged")
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return billingInfoData
    }

    /**
     * Builds the modern bottom bar with no expanded module, no sub-module callback and -1 as the
     * sub-module, through the overloads below.
     */
    fun initBottomBar(currentModule: Int) {
        initBottomBar(currentModule, false, null)
    }

    /**
     * Confirmation dialog anchored at the bottom, with width and height taken from dimens through
     * Constant.getPixels. Yes dismisses it and calls clearLoginDetails. No cancels it, and Back
     * also closes it because the dialog is cancelable. commonspeech's logout branch calls this
     * method.
     */
    open fun logoff() {
        val dialog = Dialog(this, R.style.DialogSlideAnim)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_logout)
        val tv_are_you_sure = dialog.findViewById<TextView>(R.id.tv_are_you_sure)
        val tv_yes = dialog.findViewById<TextView>(R.id.tv_yes)
        val tv_no = dialog.findViewById<TextView>(R.id.tv_no)

        tv_are_you_sure?.text =
            DBNew?.getControlText(getString(R.string.Common_Confirm_Logout), languageCode)
        tv_yes?.text = DBNew?.getControlText(getString(R.string.Efficiency_yes), languageCode)
        tv_no?.text =
            DBNew?.getControlText(getString(R.string.Efficiency_registration_rdb_pool), languageCode)

        val lp = WindowManager.LayoutParams()
        // Starts from the window's current attributes, so only gravity, width and height change.
        lp.copyFrom(dialog.window?.attributes)
        lp.gravity = Gravity.BOTTOM


        lp.width = Constant.getPixels(TypedValue.COMPLEX_UNIT_DIP, resources.getDimension(R.dimen.dialog_logout_width))
        lp.height = Constant.getPixels(TypedValue.COMPLEX_UNIT_DIP, resources.getDimension(R.dimen.dialog_logout_height))

        dialog.window?.attributes = lp
        dialog.setCancelable(true)
        dialog.show()

        tv_yes?.setOnClickListener {
            dialog.dismiss()
            clearLoginDetails()
        }
        tv_no?.setOnClickListener {
            dialog.cancel()
        }


    }

    /**
     * Looks up localized texts, and any that come back null or empty fall back to built-in English
     * text. The dialog is built on the given context, not on this activity, so it appears wherever
     * that context belongs. It must run on the main thread, which networkAlertMessage arranges.
     */
    fun networkMain(context: Context) {
        var ok = DBNew?.getControlText(context.getString(R.string.Common_OK), languageCode)
        var error = DBNew?.getControlText(
            context.getString(R.string.Common_No_Network_Error),
            languageCode
        )
        var detail = DBNew?.getControlText(
            context.getString(R.string.Common_No_InternetConnection),
            languageCode
        )
        ok = if (ok.isNullOrEmpty()) {
            "Ok"
        } else {
            ok
        }
        error = if (error.isNullOrEmpty()) {
            "Network Error"
        } else {
            error
        }
        detail = if (detail.isNullOrEmpty()) {
            "You‘re not connected to the Internet. Connect to mobile data or Wi-Fi network and try again."
        } else {
            detail
        }
        val builder = AlertDialog.Builder(context)
        // Set the alert dialog title
        builder.setTitle(error)

        // Display a message on alert dialog
        builder.setMessage(detail)
            .setCancelable(false)
            .setPositiveButton(ok) { dialog, _ ->
                try {
                    dialog.cancel()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        // Create the alert dialog
        val alertDialog = builder.create()
        // Show the alert dialog
        if (!alertDialog.isShowing) {
            alertDialog.show()
            val textView = alertDialog.findViewById<View>(android.R.id.message) as TextView
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.thermostat_text_size_regular)
            )
            textView.gravity = Gravity.CENTER_HORIZONTAL
        }


    }

    /**
     * super is called first, so results of requests that fragments started reach them. Of the
     * rest, only REQUEST_CHECK_SETTINGS results are forwarded: RESULT_OK calls onAllow and
     * RESULT_CANCELED calls onCancelled on the GPS listener, if one is set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SLog.i(TAG, "On ACtivity called")
        when (requestCode) {
            // This matches Constant.REQUEST_CHECK_SETTINGS, not this class's private
            // REQUEST_CHECK_SETTINGS. Results for REQ_CODE_SPEECH_INPUT and for the camera and
            // gallery codes 11, 22, 33 and 44 are not handled here.
            Constant.REQUEST_CHECK_SETTINGS -> when (resultCode) {
                RESULT_OK -> {
                    SLog.e(TAG, "User chose not to make give location settings changes.")
                    if (onGpsPopupEnableorDisableListener != null) {
                        onGpsPopupEnableorDisableListener!!.onAllow()

                    }

                }
                Activity.RESULT_CANCELED -> {
                    SLog.e(TAG, "User chose not to make required location settings changes.")
                    if (onGpsPopupEnableorDisableListener != null) {
                        onGpsPopupEnableorDisableListener!!.onCancelled()
                    }
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // FLAG_SECURE is set right after super.onCreate, before a subclass sets its content view.
        if (!isScreenCaptureAllowed) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        global_access = GlobalAccess.getInstance()
        sharedpref = SharedprefStorage.getInstance(this)
        DBNew = ScmDBHelper.getInstance(this)
        // An empty stored language code saves "EN" for later loads, but this instance keeps the
        // empty value it read here.
        languageCode = sharedpref!!.loadPreferences(Constant.LANGUAGE_CODE)
        if (languageCode!!.isEmpty()) sharedpref?.savePreferences(
            Constant.LANGUAGE_CODE, "EN"
        )

        SLog.e(TAG, "SCreen Activity $this")
        // These texts are cached now for the read-more alert in checkTextviewEllipsized.
        titleDisclaimer = DBNew?.getControlText(getString(R.string.Common_Disclaimer), languageCode)

        commonOk = DBNew?.getControlText(getString(R.string.Common_OK), languageCode)

        // This must come before isEvAvailable, which reads the list that setMultiMeterHideShow
        // builds.
        meterTypeHideShowString = sharedpref!!.loadPreferences(Constant.MeterType)
        setMultiMeterHideShow(meterTypeHideShowString)
        isEvAvailable()
        getEVPlanDetail()
        // The update check runs with an empty callback, so the only visible effect here is the
        // update alert.
        forceUpdate { }

        val responseParser = LoginParser()
        // Built as an anonymous subclass that reports to apiResponseListener. The end-chat and
        // audit calls depend on it existing.
        loginAccountManager =
            object : LoginAccountManager(responseParser, apiResponseListener) {

            }
        // Thread.setDefaultUncaughtExceptionHandler sets the handler for the whole process and
        // replaces the previous one. Each screen that runs onCreate installs a new handler bound
        // to itself. This happens only when a dynamic URL config exists and crashHandlerDisabled
        // does not read as true.
        if (GlobalAccess.getInstance().dynamicUrl != null && !GlobalAccess.getInstance()
                .dynamicUrl.crashHandlerDisabled().toBoolean()
        ) {
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
        }
        // progress is created last, so showDialog calls made earlier, for example during
        // super.onCreate, create no dialog.
        progress = Vector()
    }

    override fun onDestroy() {
        super.onDestroy()
        SLog.e(TAG, "onDestroyed called")
        DBNew!!.close()
    }

    /**
     * Forwards a non-null result bundle to the fragment currently in li_fragmentlayout.
     * executePendingTransactions runs first, so a fragment that was just committed is the one
     * found. That fragment must exist and implement OnFragmentDetailsResultListener, or the cast
     * throws.
     */
    override fun onFragmentDetailsResult(resultBundle: Bundle?) {
        if (resultBundle == null) {
            return
        }
        supportFragmentManager.executePendingTransactions()
        val currentFragment = this.currentFragment
        (currentFragment as OnFragmentDetailsResultListener).onFragmentDetailsResult(resultBundle)
    }

    override fun onPause() {
        super.onPause()
        SLog.e(TAG, "onPause called " + isChatStarted)
        // The session timer starts only when a user id is stored and no chat was started.
        // SOURCEMODULE records this activity's class name, so the next onResume can tell whether
        // the user moved to another screen.
        val userId = sharedpref?.loadPreferences(Constant.USERID)
        if (userId.toString().isNotEmpty() && !isChatStarted) {
            global_access?.startTimer()
        }
        val info =
            packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
        Constant.SOURCEMODULE = info.name
    }

    override fun onResume() {
        super.onResume()
        SLog.e("Current_Activity:", "(" + javaClass.simpleName + ".java:0)")
        SLog.e(TAG, "onResume called " + isChatStarted)
        if (isChatStarted) {
            isChatStarted = false
        }
        // startTimer runs when a user id is stored, and stopTimer(this) follows on every resume.
        val userId = sharedpref?.loadPreferences(Constant.USERID)
        if (userId.toString().isNotEmpty()) {
            global_access?.startTimer()
        }
        global_access?.stopTimer(this)
        val info =
            packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
        Constant.DESTINATIONMODULE = info.name
        // An audit record is sent only when the screen changes. Pausing screen A sets SOURCEMODULE
        // to A; resuming B sets DESTINATIONMODULE to B, and since they differ, B's module id is
        // sent. Returning to A from the background leaves both equal to A, so nothing is sent. The
        // call also needs a login token, a pre-login token and the manager.
        if (!Constant.DESTINATIONMODULE.equals("", ignoreCase = true) &&
            !Constant.DESTINATIONMODULE.equals(Constant.SOURCEMODULE, ignoreCase = true)
        ) {
            val loginTokenString = sharedpref!!.loadPreferences(Constant.LoginToken)
            if (loginTokenString.isNotEmpty()) {
                val preLoginTokenString = sharedpref!!.loadPreferences(Constant.PRELOGIN_TOKEN)

                if (preLoginTokenString.isNotEmpty()) {
                    if (loginAccountManager != null) {
                        val userId = sharedpref!!.loadPreferences(Constant.USERID)
                        val screenResolution =
                            sharedpref!!.loadPreferences("ScreenResolution")
                        val accountNumber =
                            sharedpref!!.loadPreferences(Constant.DEFAULTACCOUNTNUMBER)
                        loginAccountManager!!.setAuditInformatiom(
                            "SET_AUDIT_TAG", userId, screenResolution,
                            accountNumber, "" + Utils.getidfrommodulename(
                                Constant.DESTINATIONMODULE
                            ), Constant.DESTINATIONMODULE,
                            resources.configuration.locale.country,
                            resources.configuration.locale.displayCountry
                        )
                    }
                }
            }

        }
        // The header is recoloured on every resume, so a theme colour changed on another screen
        // shows up on return.
        changeHeaderColorFromPreff()

    }

    override fun onStop() {
        super.onStop()
        // Stopping the screen is passed on to the GPS listener as onPause.
        onGpsPopupEnableorDisableListener?.onPause()

    }

    /**
     * Needs the content view set first, because it looks up header views. It reloads sharedpref,
     * DBNew and languageCode. Sliding starts disabled, and the opened and closed listeners both
     * enable it, so once the menu has been opened or closed through a button, swiping stays
     * enabled.
     */
    fun setComponent(activity: FragmentActivity) {
        this.mactivity = activity
        sharedpref = SharedprefStorage.getInstance(this)
        DBNew = ScmDBHelper.getInstance(this)
        languageCode = sharedpref!!.loadPreferences(Constant.LANGUAGE_CODE)
        slideMenuHelper = SlideMenuHelper(this.mactivity, DBNew)
        slideMenuHelper?.slidingMenu?.apply {
            setSlidingEnabled(false)
        }
        slideMenuHelper?.slidingMenu?.setOnOpenedListener(object :
            SlidingMenu.OnOpenedListener {
            override fun onOpened() {
                slideMenuHelper?.slidingMenu?.apply {
                    setSlidingEnabled(true)
                }
            }

        })
        slideMenuHelper?.slidingMenu?.setOnClosedListener(object :
            SlidingMenu.OnClosedListener {
            override fun onClosed() {
                slideMenuHelper?.slidingMenu?.apply {
                    setSlidingEnabled(true)
                }
            }

        })
        iv_home = findViewById(R.id.iv_home)
        iv_home?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(
                    mactivity,
                    SCMUtils.getDashboardScreenClass(mactivity)
                )
                startActivity(intent)
            }

        })
        iv_setting = findViewById(R.id.iv_setting)
        iv_setting?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                slideMenuHelper?.slidingMenuToggle()
            }

        })

        // setPropertyHideShow works through slideMenuHelper, so this has to come after the helper
        // is created above.
        if (global_access != null) {
            if (global_access?.arrayuserproperty != null) {
                setPropertyHideShow(global_access!!.arrayuserproperty.size)
            }
        }
        // The modern-theme menu button appears only when a user id is stored and the modern theme
        // is on.
        if (!SCMUtils.isEmptyString(sharedpref!!.loadPreferences(Constant.USERID))) {
            if (SCMUtils.isModernThemeEnable()) {
                val btnShowMenu = findViewById<TextView>(R.id.btnModernThemePopMenu)
                if (btnShowMenu != null) {
                    btnShowMenu.visibility = View.VISIBLE
                    btnShowMenu.setOnClickListener {
                        slideMenuHelper?.slidingMenuToggle()
                    }
                }
            }
        }
    }

	
    open fun setMicroPhone() {
        // Needs an iv_microphone TextView in the layout, or the cast throws. microClick is a
        // property set during construction, so it is ready by the time this runs even though it is
        // declared below.
        iv_microphone = findViewById<View>(R.id.iv_microphone) as TextView
        iv_microphone!!.visibility = View.VISIBLE
        iv_microphone!!.setOnClickListener(microClick)
    }
    /**
     * Starts free-form speech recognition in the device's default locale, and the text returns to
     * onActivityResult under REQ_CODE_SPEECH_INPUT. Any failure, such as no recognizer being
     * installed, is swallowed, so the tap does nothing.
     */
    private val microClick = View.OnClickListener {
        try {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT)
        } catch (ignored: Exception) {

        }
    }


    /**
     * Input containing "-" is returned unchanged. Otherwise, the first month abbreviation found
     * decides the localized name; abbreviations are tested in calendar order and case-sensitively.
     * "March" contains "Mar" and gives the Compare_Mar text, while "jan" matches nothing and is
     * returned as it is.
     */
    fun setMonth(inputMonth: String): String {
        var nameDisplayed: String = inputMonth
        if (inputMonth.contains("-")) {
            return nameDisplayed
        } else {
            if (inputMonth.contains("Jan")) {
                nameDisplayed =
                    DBNew!!.getControlText(getString(R.string.Compare_Jan), languageCode)

            } else if (inputMonth.contains("Feb")) {
                nameDisplayed = DBNew!!.getControlText(getString(R.string.Compare_Feb), languageCode)

            } else if (inputMonth.contains("Mar")) {
                nameDisplayed = DBNew!!.getControlText(getString(R.string.Compare_Mar), languageCode)

            } else if (inputMonth.contains("Apr")) {
                nameDisplayed = DBNew!!.getControlText(getString(R.string.Compare_Apr), languageCode)

            } else if (inputMonth.contains("May")) {
                nameDisplayed = DBNew!!.getControlText(getString(R.string.Compare_May), languageCode)

            } else if (inputMonth.contains("Jun")) {
                nameDisplayed = DBNew!!.getControlText(getString(R.string.Compare_Jun), languageCode)

            } else if (inputMonth.contains("Jul")) {
                nameDisplayed = DBNew!!.getControlText(getString(R.string.Compare_Jul), languageCode)

            } else if (inputMonth.contains("Aug")) {
                nameDisplayed = DBNew!!.getControlText(getString(R.string.Compare_Aug), languageCode)

            } else if (inputMonth.contains("Sep")) {
                nameDisplayed = DBNew!!.getControlText(getString(R.string.Compare_Sep), languageCode)

            } else if (inputMonth.contains("Oct")) {
                nameDisplayed = DBNew!!.getControlText(getString(R.string.Compare_Oct), languageCode)
            } else if (inputMonth.contains("Nov")) {
                nameDisplayed = DBNew!!.getControlText(getString(R.string.Compare_Nov), languageCode)
            } else if (inputMonth.contains("Dec")) {
                nameDisplayed = DBNew!!.getControlText(getString(R.string.Compare_Dec), languageCode)
            }
        }
        return nameDisplayed
    }

    /**
     * removes onclick and makes the view un clickable
     *
     * @param view
     */
    fun setReadable(view: View) {
        // ViewGroups are walked recursively, and the group's own listener is cleared inside the
        // child loop, so a group with no children keeps its listener. TextViews are disabled and
        // lose their listener, and one whose text equals scm_arrow_right is hidden. A
        // CustomSwitchButton is made non-clickable and disabled but keeps its listener.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                view.setOnClickListener(null)
                setReadable(view.getChildAt(i))
            }
        } else {
            if (view is TextView) {
                view.isEnabled = false
                view.setOnClickListener(null)
                if (view.text.toString().equals(resources.getString(R.string.scm_arrow_right), ignoreCase = true)) {
                    view.visibility = View.GONE
                }
            } else if (view is CustomSwitchButton) {
                view.isClickable = false
                view.isEnabled = false
            } else {
                view.setOnClickListener(null)
            }
        }
    }

    /**
     * Video starts CameraOperationActivity with request code 22 and image with code 11, passing
     * the action, Constant.selectedStorage and an empty file name as extras. Results return to
     * onActivityResult under those codes, which the base method does not process. The dialog is
     * built on this activity; context is used only for the intent.
     */
    open fun showCameraOptions(context: Context) {
        val builder = AlertDialog.Builder(this@BaseActivity)
        builder.setCustomTitle(Constant.customTitle(this@BaseActivity,DBNew!!.getControlText(getString(R.string.Common_Capture),languageCode)))
        builder.setMessage(DBNew?.getControlText(getString(R.string.Common_what_To_Capture),languageCode))
            .setCancelable(true)
            .setPositiveButton(
                DBNew?.getControlText(getString(R.string.Common_Video),languageCode)
            ) { dialog, _ ->
                dialog?.cancel()
                val bundle = Bundle()
                bundle.putString("action", "video")
                bundle.putString("storage", Constant.selectedStorage)
                bundle.putString("videoname", "")
                val intent = Intent()
                intent.setClass(context, CameraOperationActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, 22)

            }
        builder.setNeutralButton(
            DBNew?.getControlText(getString(R.string.Common_Image),languageCode)
        ) { dialog, i ->
            dialog?.cancel()
            val bundle = Bundle()
            bundle.putString("action", "camera")
            bundle.putString("storage", Constant.selectedStorage)
            bundle.putString("imagename", "")
            val intent = Intent()
            intent.setClass(context, CameraOperationActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, 11)
        }
        val alertDialog = builder.create()
        alertDialog.setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.show()
        val textView = alertDialog.findViewById<View>(android.R.id.message) as TextView
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.thermostat_text_size_regular)
        )
        textView.gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Opens a wait dialog with the localized "please wait" text. It is tracked in progress, so
     * dismissDialog closes it.
     */
    fun showDialog() {
        showDialog(DBNew?.getControlText(getString(R.string.Common_Please_Wait), languageCode))
    }

    /**
     * Works like showCameraOptions, but with the gallery actions: image uses request code 33 and
     * video uses 44. Here the dialog is built on the given context.
     */
    open fun showGalleryOptions(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setCustomTitle(Constant.customTitle(this@BaseActivity,DBNew!!.getControlText(getString(R.string.Common_Gallery),languageCode)))
        builder.setMessage(DBNew?.getControlText(getString(R.string.Common_what_To_Choose),languageCode))
            .setCancelable(true)
            .setNeutralButton(
                DBNew?.getControlText(getString(R.string.Common_Image),languageCode)
            ) { dialog, _ ->
                dialog?.cancel()
                val bundle = Bundle()
                bundle.putString("action", "gallery_photo")
                bundle.putString("storage", Constant.selectedStorage)
                bundle.putString("imagename", "")
                val intent = Intent()
                intent.setClass(context, CameraOperationActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, 33)
            }
            .setPositiveButton(
                DBNew?.getControlText(getString(R.string.Common_Video),languageCode)
            ) { dialog, _ ->
                dialog?.cancel()
                val bundle = Bundle()
                bundle.putString("action", "gallery_video")
                bundle.putString("storage", Constant.selectedStorage)
                bundle.putString("videoname", "")
                val intent = Intent()
                intent.setClass(context, CameraOperationActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, 44)
            }
        val alertDialog = builder.create()
        alertDialog.setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.show()
        val textView = alertDialog.findViewById<View>(android.R.id.message) as TextView
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.thermostat_text_size_regular)
        )
        textView.gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Starts the upload only when a network is available; offline, the session code, login token
     * and user id are cleared at once. The chat conversation is ended, then
     * both mactivity and this activity are finished. The login screen opens with CLEAR_TOP.
     */
    fun signOut() {

        if (Utils.isNetworkConnected(applicationContext)) {
            DashboardOrderTask().execute()
        } else {
            sharedpref?.savePreferences("sessioncode", "")
            sharedpref?.savePreferences(Constant.LoginToken, "")
            sharedpref?.savePreferences(Constant.USERID, "")
            GlobalAccess.getInstance().controlTextMap.clear()
        }
        // With a network, the stored values are cleared in onPostExecute, so they are still stored
        // right after this call returns. The default account number is kept in both paths, unlike
        // in clearLoginDetails.
        checkAndEndChatConversation()
        // mactivity is finished before this activity. With CLEAR_TOP, a login screen already in
        // the task is reused, and the screens above it are closed.
        this.mactivity?.finish()
        val intent = Intent(
            this.mactivity, Login_ScreenNew::class.java
        )
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }
    /**
     * Sends the stored dashboard module order before sign-out, with SCMProgressDialog shown from
     * onPreExecute until onPostExecute.
     */
    inner class DashboardOrderTask : AsyncTask<Void?, Void?, String>() {
        private var result = ""

        protected override fun onPreExecute() {
            SCMProgressDialog.showProgressDialog(
                applicationContext
            )
        }

        protected override fun doInBackground(vararg params: Void?): String {
            var module = ""
            val orderupdate = StringBuffer()
            module = sharedpref!!.loadPreferences(Constant.SCM_DASHBOARDLOADED)
            // Example: a stored "3,1,2" becomes "Module3,Module1,Module2" once the trailing comma
            // is cut off below. An empty stored value still gives "Module".
            val modulevalue = module.split(",").toTypedArray()
            for (m in modulevalue) {
                orderupdate.append("Module$m,")
            }
            module = orderupdate.toString()
            module = module.substring(0, module.length - 1)
            val accountNumber = sharedpref!!.loadPreferences(Constant.DEFAULTACCOUNTNUMBER)
            val userID = sharedpref!!.loadPreferences(Constant.USERID)
            val token = sharedpref!!.loadPreferences(Constant.LoginToken)
            val type = "1"
            WebServicesPost.CustomerDashBoardorderDetail(
                userID,
                type,
                module,
                token,
                accountNumber,
                sharedpref!!.loadPreferences(Constant.Zipcode)
            )
            return result
        }

        /**
         * Clears the session code, login token and user id after the order request. It runs only
         * when the network check in signOut passed; an offline sign-out clears these values in
         * signOut.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            SCMProgressDialog.hideProgressDialog()
            sharedpref?.savePreferences("sessioncode", "")
            sharedpref?.savePreferences(Constant.LoginToken, "")

            sharedpref?.savePreferences(Constant.USERID, "")
            GlobalAccess.getInstance().controlTextMap.clear()
        }
    }

    /**
     * Returns true only after the bytes are written and the stream is closed. A null stream from
     * the resolver, or any exception, gives false.
     */
    protected fun writeInFile(contentUri: Uri, data: ByteArray): Boolean {
        try {
            val outputStream = this.contentResolver.openOutputStream(contentUri)
            if (outputStream != null) {
                outputStream.write(data)
                outputStream.close()
                return true
            }
        } catch (e: Exception) {
            SLog.e(TAG, "Error while writing file.")
        }
        return false
    }
    fun initBottomBar(
        currentModule: Int,
        isModuleExpand: Boolean,
        onSubModuleClick: ModernBottomLayout.OnSubModuleClick?
    ) {
        initBottomBar(currentModule, isModuleExpand, onSubModuleClick, -1)
    }

    fun showDialog(message: String?) {
        // The dialog is created inside the add call, so while progress is null no dialog is
        // created at all.
        if (progress != null) progress!!.add(
            SCMProgressDialog().createDialogAndShow(
                this,
                message
            )
        )
    }

    fun initBottomBar(
        currentModule: Int,
        isModuleExpand: Boolean,
        onSubModuleClick: ModernBottomLayout.OnSubModuleClick?,
        currentSubModule: Int
    ) {
        try {
            // Does nothing outside the modern theme. The footer swap runs before
            // ModernBottomLayout is built on llBottomLayout. Exceptions, for example from a layout
            // without these views, are printed and ignored.
            if (!SCMUtils.isModernThemeEnable()) return
            setFooterLayoutBasedOnTheme()
            ModernBottomLayout(
                this, findViewById(R.id.llBottomLayout),
                currentModule, languageCode,
                DBNew, sharedpref, isModuleExpand, onSubModuleClick, currentSubModule
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }


    private fun setStatusBarColor(colorcode: String) {
        SCMUtils.setStatusBarColor(this, colorcode)
    }



    fun ConvertStringtoDouble(value: String): String {
        var value1 = value
        if (SCMUtils.isEmptyString(value1)) {
            value1 = "0.0"
        } else {
            if (!(value1.toDouble() >= 0)) {
                value1 = "0.0"
            }
        }
        return value1
    }


    fun checkArrayNotNull(intArray: ArrayList<*>?): Boolean {
        // True only for a list that is not null and has at least one element.
        return intArray != null && intArray.size > 0
    }

    fun checkStringNotNull(value: String?): String {
        var value1 = value
        // null and "null" in any case map to "". Every other value, including "", is returned
        // unchanged.
        if (value1 == null || value1.equals("null", ignoreCase = true)) {
            value1 = ""
        }
        return value1
    }


    /**
     * Hides the loader when load completed
     */
    fun dismissWaitDialog() {
        SCMProgressDialog.hideProgressDialog()
    }


    open fun enableSessionTimeOut(): Boolean {
        return true
    }


    val currentFragment: Fragment?
        /**
         * Use this method to get the current displayed fragment
         */
        get() {
            val fragment = supportFragmentManager.findFragmentById(R.id.li_fragmentlayout)
            return if (fragment != null) fragment else null
        }

        /**
         * Returns EV plan detail
         */
        fun getEVPlanDetail(): String {
            return sharedpref!!.loadPreferences(Constant.EVPlanDetail)
        }

    /**
     * These getters return the flags set by setMultiMeterHideShow, which are all true until
     * onCreate has run.
     */
    fun getIsGasAvailableInMultimeter(): Boolean {
        return isGasAvailableInMultimeter
    }

    fun getIsPowerAvailableInMultimeter(): Boolean {
        return isPowerAvailableInMultimeter
    }

    fun getIsWaterAvailableInMultimeter(): Boolean {
        return isWaterAvailableInMultimeter
    }

    /**
     * Hides the loader when load completed
     */
    open fun hideLoader() {
        SCMProgressDialog.hideProgressDialog()
    }

    fun isEvAvailable(): Boolean {
        // Reads meterTypeHideShow, so the answer reflects the stored list only after onCreate.
        return Constant.getMeterTypeHideShow(meterTypeHideShow, "PV")
    }

    protected open fun needToShowChatOption(): Boolean {
        return false
    }

    open fun networkAlertMessage(context: Context) {
        // Posting to the main looper lets this be called from any thread. The dialog appears on a
        // later pass of the loop, not during this call.
        Handler(Looper.getMainLooper()).post { networkMain(context) }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()

    }

    fun setGpspopUpListener(gpspopuplistener: OnGpsPopupEnableorDisableListener) {
        this.onGpsPopupEnableorDisableListener = gpspopuplistener
    }

    fun setPropertyHideShow(propertyCount: Int) {
        // Has no effect until setComponent has created slideMenuHelper.
        if (slideMenuHelper != null) {
            slideMenuHelper!!.setPropertHideShow(propertyCount)
        }
    }

    fun slidingMenuSlidingDisabled() {
        slideMenuHelper?.slidingMenu?.setSlidingEnabled(
            false
        )
    }

    fun slidingMenuSlidingEnabled() {
        slideMenuHelper?.slidingMenu?.setSlidingEnabled(
            true
        )
    }

    fun slidingMenuToggleBase() {
        if (slideMenuHelper != null) {
            slideMenuHelper!!.slidingMenuToggle()
        }
    }

    fun waitProgressDialog() {
        // waitProgressDialog and showLoader open the static SCMProgressDialog loader, which
        // hideLoader or dismissWaitDialog close; dismissDialog does not close it.
        SCMProgressDialog.showProgressDialog(this)
    }

    open fun showLoader() {
        SCMProgressDialog.showProgressDialog(this)
    }

    companion object {
        val TAG: String = "BaseActivity"
        /**
         * When true, forceUpdate consults remote config; when false, it runs its callback
         * directly. The flag is shared by all screens.
         */
        var disableUpgrade: Boolean = false
        /**
         * Request code used by microClick when it starts speech recognition.
         */
        const val REQ_CODE_SPEECH_INPUT = 100
        var isConnected = false

        /**
         * While false, screens are created with FLAG_SECURE (no screenshots or recordings). The
         * login screen sets it to true before its onCreate.
         */
        var isScreenCaptureAllowed: Boolean = false

        /**
         * Whether the server certificates are to be pinned; the splash screen turns it on before
         * its first request.
         */
        var isPinningEnabled: Boolean = false
            /**
             * The setter is private, so other classes change the flag through doPinning.
             */
            private set

        fun doPinning(enable: Boolean) {
            isPinningEnabled = enable
        }

    }


}
