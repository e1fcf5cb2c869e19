/*
 * Gathers app-wide configuration and small helpers in one companion object. It holds endpoint
 * strings read from string resources, preference and intent keys, and permission lists. Its
 * functions cover dialogs, input filters, phone and number formatting, sharing, image loading,
 * chatbot cookies and API response parsing. Resource-backed values are read once, when the
 * companion is first initialized, so GlobalAccess.getInstance() must already return a usable
 * instance before any member of Constant is touched. Sharing by mail runs in two steps:
 * shareButtonSelected shows a progress dialog and starts UriLoaderTask, whose onPostExecute
 * dismisses that dialog and opens the chooser.
 */
package com.pelnelio.enstar.utilities

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Typeface
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.provider.MediaStore
import android.text.Html
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.pelnelio.enstar.R
import com.pelnelio.enstar.application.Utility.SLog
import com.pelnelio.enstar.network.NetworkConstants
import com.pelnelio.kotlin.BaseActivity
import com.pelnelio.room.db.ScmDBHelper
import com.pelnelio.scm.gcm.SecureConstant
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.IOException
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.NetworkInterface
import java.net.SocketException
import java.text.DecimalFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Enumeration
import javax.net.ssl.HttpsURLConnection
import org.json.JSONException
import org.json.JSONObject

/**
 * All members live in the companion, so callers reach them as Constant.NAME without creating an
 * instance.
 */
public class Constant {

    companion object {

        /**
         * Unlike most entries here, this is a var, so reassigning it changes what every later
         * reader in the process sees.
         */
        var Environment: String = "2"
        var Server_Environment: String = "DEV"
        /**
         * Read from SecureConstant once, during companion initialization; after that the var keeps
         * that value unless it is reassigned here.
         */
        var NestClientId: String = SecureConstant.nci
        var NestClientSecret: String = SecureConstant.ncs

        var CUSTID: String = "custid"
        val DB_NAME: String = "susscmdb.db"
        /**
         * Holds 10 * 1000 = 10000. It is a var, so any caller can change it at runtime.
         */
        var thermostatApiHitTimeIntervl: Int = 10 * 1000

        //Base url
        val REQUEST_CHECK_SETTINGS: Int = 1
        val API_REQUEST_TAG: String = "API_Request_Call"
        val CHANNEL_TYPE: String = "Android"
        /**
         * Each resource-backed val calls GlobalAccess.getInstance().resources during companion
         * initialization. The string is therefore fixed for the life of the process, even if the
         * configuration changes later.
         */
        val BASE_URLlocal: String =
            GlobalAccess.getInstance().resources.getString(R.string.base_url)

        val BASE_MARKETPLACE_API: String =
            GlobalAccess.getInstance().resources.getString(R.string.base_url_market_place_api)
        val PRE_CONTACT_US_URL: String =
            "https://www.gasutility.example/about-us/contact-us/"

        val Server: String =
            GlobalAccess.getInstance().resources.getString(R.string.server)
        val BASE_URLlocal_API: String =
            GlobalAccess.getInstance().resources.getString(R.string.base_url_api)
        val PDF_CCB_URL: String =
            GlobalAccess.getInstance().resources.getString(R.string.pdf_ccb_url)
        val BASE_CIS_API: String =
            GlobalAccess.getInstance().resources.getString(R.string.base_cis_api)
        val BASE_BILLING_API: String =
            GlobalAccess.getInstance().resources.getString(R.string.base_billing_api)
        val PAYMENT_AUTH_TOKEN_URL: String =
            GlobalAccess.getInstance().resources.getString(R.string.payment_auth_token_url)
        /**
         * BASE_PDF_API and BasePdfUrl read the same resource, R.string.base_pdf_url, so the two
         * always hold equal strings.
         */
        val BASE_PDF_API: String =
            GlobalAccess.getInstance().getResources().getString(R.string.base_pdf_url)
        val CHATBOT_URL: String =
            GlobalAccess.getInstance().getResources().getString(R.string.chatbot_url)
        val CHATBOT_API_URL: String =
            GlobalAccess.getInstance().getResources().getString(R.string.chatbot_api_url)
        /**
         * Appends a fixed path whose query value is the literal token "{UniqueId}". UNIQUE_ID
         * below holds exactly that token, so replace(UNIQUE_ID, id) on this string yields the
         * final request URL.
         */
        val chatbotendconversation =
            GlobalAccess.getInstance().getResources().getString(R.string.chatbot_end_conversation)+"api/1/ChatBot/EndUserSession?UniqueId={UniqueId}"
        const val UNIQUE_ID = "{UniqueId}"

        val BaseVersionCheckUrl: String =
            GlobalAccess.getInstance().resources.getString(R.string.baseurl_versioncheck)
        val Baseuserbehaviour: String =
        GlobalAccess.getInstance().resources.getString(R.string.base_url_user_behaviour_api)
        val BASE_URL_PAYMENT_API: String =
            GlobalAccess.getInstance().getResources().getString(R.string.base_url_payment_api)
        val BasePdfUrl: String =
            GlobalAccess.getInstance().getResources().getString(R.string.base_pdf_url)
        val _RELEASE_DATE: String = "28/Jan"
        val CURRENT_VERSION: String = "Version: 7.5"
        val UTILITY_NAME: String = "SCM"
        val FAQ_URL_TEMP: String = "http://q.faqhost.example/scp6.6.3.2/FAQ.aspx"
        val URL: String = "https://www.vendor.example/"

        //for Datepicker
        val DATE_PICKER_DOB: Int = 1
        val DATE_PICKER_GENERAL: Int = 2

        val TEARM_AND_CONDITION: String = "https://www.gasutility.example/terms-of-use/"
        val Privacy_Policy: String = "https://www.gasutility.example/privacy-policy/"
        val THERMOSTATE_VALUE: String = "ThermostateValue"
        /**
         * The backslash escapes Kotlin string templating, so the value is the three characters
         * "($)".
         */
        val CURRENT_CURRENCY: String = "(\$)"

        val DASHBOARD_VIEW: String = "dashboard_view"

        val PERMISSION_CAMERA: String = Manifest.permission.CAMERA
        val PERMISSION_FILE_WRITE: String = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val PERMISSION_FILE_READ: String = Manifest.permission.READ_EXTERNAL_STORAGE
        val PERMISSION_FILE_READ_MEDIA_IMAGES: String = Manifest.permission.READ_MEDIA_IMAGES
        val PERMISSION_READ_MEDIA_VIDEO: String = Manifest.permission.READ_MEDIA_VIDEO
        val PERMISSION_LOCATION: String = Manifest.permission.ACCESS_FINE_LOCATION
        val PERMISSION_CALL: String = Manifest.permission.CALL_PHONE
        /**
         * Lists six permissions together so that one array can be handed to a multi-permission
         * request. READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, declared above, are not in it.
         */
        val PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE
        )

        /**
         * Each entry is a "sha256/" prefix followed by a base64 hash, the form that certificate
         * pinning configurations take.
         */
        val SSlCERTIFICATE_PINS = arrayOf(
            "sha256/q3c4/CQ7FddauaB+UcK1Th42+zDBgd6gF+eKjtVC/Yo=",
            "sha256/Q+LPG/Wgy10B+Oib3QscrZ/5B1fSi9rJItqAX+eUj58=")
        val DEFAULT_LATITUDE: Double = 28.0259
        val DEFAULT_LONGITUDE: Double = -82.5126

        /**
         * Most strings from here on are lookup keys rather than display text. LANGUAGE_CODE, for
         * example, is passed to SharedprefStorage.loadPreferences in showAlert. Renaming such a
         * key makes any value stored under the old name unreachable.
         */
        val SCREENRESOLUTION: String = "ScreenResolution"
        val ISREMEMBERME: String = "isrememberme"
        val LOGINID: String = "loginid"
        val LOGINID_TWO: String = "loginid_two"
        val PASSWORD_TWO: String = "password_two"
        val TOUCHENABBLED: String = "TOUCHENABBLED"
        val SETTINGS_TOUCHENABBLED: String = "SETTINGS_TOUCHENABBLED"
        val PASSOWORD: String = "password"
        val WEBURL_KEY: String = "WEBURL"
        val buildInstalled: String = "buildInstalled"
        val TITLE_KEY: String = "TITLE"
        val KEY_FILE_NAME: String = "FILE_NAME"
        val LOCALADDRESS: String = "localaddress"
        val LOCALADDRESSID: String = "localaddressid"
        val BASE64STRING: String = "Base64string"
        val PAYMENT_STATUS_STRING: String = "PAYMENT_STATUS_STRING"

        val PAYMENT_MODE_HIGH_DUE_DATE: String = "PAYMENT_MODE_HIGH_DUE_DATE"
        val PAYMENT_MODE_LOW_DUE_DATE: String = "PAYMENT_MODE_LOW_DUE_DATE"
        val MAXFILESIZE: Double = 5.0

        val LoginToken: String = "logintoken"
        val SessionToken: String = "sessiontoken"
        val SessionCode: String = "sessioncode"
        val isHomeInfo: String = "isHomeInfo"
        val ENABLE_HIDE_SHOW: String = "enablehideshow"
        val SHOW_GALLON: String = "showgallon"
        val SHOW_HCF: String = "showhcf"
        val TIMEE_OFFSET: String = "offset"
        val ExternalFbID: String = "externalfbid"
        val SCM_MAINTAINANCE_UPDATED_DATE: String = "SCM_MAINTAINANCE_UPDATED_DATE"


        val IsExternalPowerRateLink: String = "IsExternalPowerRateLink"
        val ExternalPowerRateLink: String = "ExternalPowerRateLink"
        val IsExternalWaterRateLink: String = "IsExternalWaterRateLink"
        val ExternalWaterRateLink: String = "ExternalWaterRateLink"
        val IsExternalGasRateLink: String = "IsExternalGasRateLink"
        val ExternalGasRateLink: String = "ExternalGasRateLink"
        val IsExternalPaymentLink: String = "IsExternalPaymentLink"
        val ExternalPaymentLink: String = "ExternalPaymentLink"
        val AccountNumberIsNumeric: String = "AccountNumberIsNumeric"
        val RoleId: String = "RoleId"
        val CustomerType: String = "CustomerType"
        val COMMERCIAL_CUSTOMER_TYPE: String = "2"
        val MeterType: String = "MeterType"
        val EVPlanDetail: String = "evPlanDetail"
        val ABOUT_MY_HOME_TEMPLATE_ID_KEY: String = "ABOUT_MY_HOME_TEMPLATE_ID_KEY"
        val SCM_PRE_LOGIN_OUTAGE_COUNT: String = "SCM_PRE_LOGIN_OUTAGE_COUNT"
        val CUSTOMER_NO: String = "CUSTOMER_NO"
        val CUSTOMER_TYPE_DESC: String = "CUSTOMER_TYPE_DESC"
        val DECIMAL_PLACES: String = "UptoDecimalPlaces"
        val SCM_DASHBOARDLOADED: String = "SCM_dashboardloaded"
        val HelpUrl: String = ""
        val CustomerServiceNumber: String = ""
        val ACCOUNT_ID: String = "0"
        val CHAT_ID: String = "00fbd"


        val LANDSCAPE_GRAPH_KEY: String = "landscapegraph"
        val PAYMENT_DEFAULT_CONFIG: String = "PAYMENT_DEFAULT_CONFIG"
        val UTILITY_ACCOUNT_NUMBER: String = "UTILITY_ACCOUNT_NUMBER"
        val PRIMARY_EMAIL_ADDRESS: String = "PRIMARY_EMAIL_ADDRESS"


        /**
         * Starts empty and is a var, so its content is whatever the last writer stored.
         */
        var LOG_ACTIVITY_NAME: String = ""


        val LANGUAGE_CODE: String = "languagecode"
        val VERSION_STATUS: String = "version_status"
        val PLAY_STORE_URL: String = "play_store_url"
        /**
         * Ends with two spaces, so a search term appended directly after it follows a double
         * space.
         */
        val NO_MATCHES_FOUND: String = "No matches found for  "
        /**
         * Used as the log tag by the SLog calls in filter, IsMobileValid and convertNumberFormat.
         */
        val TAG: String = "sharedpreference"
        val APP_VERSION: String = ""
        val GOOGLE_PROJECT_ID: String = "YOUR_GOOGLE_PROJECT_ID"
        val REG_ID: String = "REG_ID"
        val MESSAGE_KEY: String = "message"
        val Zipcode: String = "zipcode"
        val CityName: String = "cityname"
        val StateName: String = "statename"
        val CountryName: String = "countryname"
        val Lattitude: String = "Lattitude"
        val Longitude: String = "Longitude"
        /**
         * A var, unlike SCM_DASHBOARDLOADED, so the key string itself can be swapped at runtime.
         */
        var DASHBOARDLOADED: String = "dashboardloaded"
        val DEFAULT_PACKAGE: String = "default_package"
        /**
         * DEFAULT_PACKAGE_VALUE, DEFAULT_ORDER_VALUE and DEFAULT_ACTIVE_VALUE each hold twelve
         * comma-separated entries. convertStringToArrayList turns such a string into a list, so
         * "1,2,...,12" becomes twelve elements.
         */
        val DEFAULT_PACKAGE_VALUE: String = "1,2,3,4,5,6,7,8,9,10,11,12"
        val DEFAULT_ORDER_KEY: String = "defaultorder"
        var DEFAULT_ORDER_VALUE: String = "1,2,3,4,5,6,7,8,9,10,11,12"
        val DEFAULT_ACTIVE_VALUE: String = "true,true,true,true,true,true,true,true,true,true,true,true"
        val DATE: String = "date"
        val TOKEN_KEY: String = "TOKEN_KEY"
        val SCM_HIDE_SHOW: String = "SCM_HIDE_SHOW"
        val VALIDATION_LAST_UPDATE: String = "lastupdate"
        val MULTILINGUAL_UPDATE: String = "multilingualupdate"
        val DEFAULT_SWIPE_PACKAGE: String = "default_swipe_package"
        /**
         * Four comma-separated entries, parsed the same way as the twelve-entry defaults above.
         */
        val DEFAULT_SWIPE_PACKAGE_VALUE: String = "1,2,3,4"
        var SOURCEMODULE: String = ""
        val ISALREADYLOGGED: String = "isalreadylogged"
        var DESTINATIONMODULE: String = ""
        val USERID: String = "UserId"
        val CUSTNAME: String = "custname"
        val CUSTOMER_EMAIL_ID: String = "EMAIL_ID"
        val DEFAULTACCOUNTNUMBER: String = "accountnumber"
        val PRELOGIN_TOKEN_ID: String = "PRELOGIN_TOKEN_ID"

        val PRELOGIN_TOKEN: String? = null
        val PRELOGIN_TOKEN_KEY: String = "PRELOGIN_TOKEN_KEY"

        val DEFAULTADDRESSID: String = "defaultaddressid"
        val DEFAULTADDRESS: String = "defaultaddress"
        val TOKENVALUE: String = "tokenvalue"
        val SHARED_PREF: String = "scm_shared_pref"
        val SHARED_PREF_SEC: String = "scm_shared_SEC_pref"
        val EncryptDecryptKey: String = SecureConstant.edk
        val LogoutConfirmation: String = "Are you sure you want to Log Out?"
        /**
         * ALERT and OK are the fallback title and button text that the first showAlert uses when
         * ScmDBHelper returns null or empty.
         */
        val ALERT: String = "Message"
        val MSG_DATE_SAT_SUN: String = "Please select a buisness working day"
        val OK: String = "OK"
        var PROMOTIONID: String = ""


        val TransactionDate: String = "TransactionDate"
        val TEARMS_AND_CONDITION_HTML: String = "terms and condition html"
        val PRIVACY_POLICIES_HTML: String = "privacy policy html"
        val CHAT_HTML: String = ""
        val selectedStorage: String = "external"
        val urlLink: String = ""
        var BILL_SAMPLE_TAG: String = ""
        var VIDEO_TUTORIAL_TAG: String = ""
        var Registration_FAQ_TAG: String = ""
        var BILL_SAMPLE_URL: String = ""
        var VIDEO_TUTORIAL_URL: String = ""
        var Registration_FAQ_URL: String = ""


        val DT_EXCEPTION = "dtException"
        val ChargingStation_No_Of_Roofs = "10"
        val ChargingStation_Radius = "50"
        val KWH_SIGN = " kWh"
        val HCF_SIGN = " HCF"
        val CCF_SIGN = " CCF"

        val IS_MODERN_STYLE_KEY = "IS_MODERN_STYLE"

        /**
         * DOLLAR_SIGN and CURRENCY_SIGN both evaluate to the single character "$", since the
         * backslash only escapes templating.
         */
        val DOLLAR_SIGN = "\$"
        val EFFICIENCY_LAST_API_UPDATED_TIME = "EFFICIENCY_LAST_API_UPDATED_TIME"
        val CURRENCY_SIGN = "\$"

        // Market Place

        val marketPlaceEMailID = "marketPlaceEMailID"
        val MARKET_PLACE_TOKEN_KEY = "MARKET_PLACE_TOKEN_KEY"
        val JSON_OBJECT_KEY = "JSONOBJECT_KEY"
        val UserName = "userName"

        val THEME_COLOR_KEY = "THEME_COLOR"
        val BUTTON_COLOR_KEY = "BUTTON_COLOR"
        val BUTTON_COLOR_CONFIG_OPTION_ID = "48"
        val THEME_COLOR_CONFIG_OPTION_ID = "50"
        val IS_PRE_LOGIN_KEY = "isPreLogin"

        /**
         * These vars start at 0 or null and nothing in this class assigns them, so readers must
         * handle those initial values.
         */
        var DASHBOARD_WIDTH: Int = 0
        var hanedittextID: Int = 0
        var MESSAGE: String? = null
        var ModuleId_HomeBusiness: String? = null
        var PAYMENT_MODE: String? = null
        var PLEASE_WAIT: String? = null

        /**
         * On API 24 and above it calls the overload that takes flags, with FROM_HTML_MODE_LEGACY,
         * which keeps the older parsing behaviour. Below that level only the deprecated
         * single-argument overload exists, which is why the warning is suppressed.
         */
        @Suppress("DEPRECATION")
        fun fromHtml(source: String): Spanned {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                source,
                Html.FROM_HTML_MODE_LEGACY
            )
            else Html.fromHtml(source)
        }


        /**
         * Reads the language code from shared preferences, then asks ScmDBHelper for the
         * translated button and title texts, each keyed by its resource string. Null or empty
         * results fall back to OK and ALERT. The message passes through toSpanned before display.
         * The dialog is cancelable, so back press or an outside tap also closes it.
         */
        fun showAlert(context: Context, message: String) {
            var dialogBuilder = AlertDialog.Builder(context)
            var buttonText: String? = null
            var strTitle: String? = null
            var languageCode: String =
                SharedprefStorage.getInstance(context).loadPreferences(LANGUAGE_CODE)
            buttonText =
                ScmDBHelper.getInstance(context).getControlText(context.getString(R.string.Common_OK),languageCode)
            if (buttonText.isNullOrEmpty()) {
                buttonText = Constant.OK
            }
            strTitle =
                ScmDBHelper.getInstance(context).getControlText(context.getString(R.string.Common_Message),languageCode)
            if (strTitle.isNullOrEmpty()) {
                strTitle = Constant.ALERT
            }

            dialogBuilder.setCustomTitle(customTitle(context, strTitle)).setMessage(toSpanned(message))
                .setCancelable(true)
                .setPositiveButton(buttonText, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                    }
                })
            // The lookup must come after show(). android.R.id.message belongs to the dialog's
            // content view, which is only built once the dialog is shown. Calling findViewById
            // earlier would return null, and the cast would then throw.
            val alertDialog = dialogBuilder.create()
            alertDialog.show()
            val textView = alertDialog.findViewById<View>(android.R.id.message) as TextView
            // Pixel units match getDimension's pixel result, so the size is not scaled twice.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.thermostat_text_size_regular))
            // Centring the message matches the centred title view that customTitle builds.
            textView.gravity = Gravity.CENTER_HORIZONTAL
        }


        /**
         * Lets only letters and spaces through and rejects a space typed into an empty field.
         */
        var filter: InputFilter = object : InputFilter {
            // One filter object lives in the companion, so every EditText given it shares this
            // field. The field is recomputed on each call and only reflects the latest keystroke,
            // not any lasting state.
            internal var canEnterSpace = false
            override fun filter(source: CharSequence, start: Int, end: Int,
                                dest: Spanned, dstart: Int, dend: Int): CharSequence? {
                SLog.d(TAG,"dest: $dest")
                SLog.d(TAG,"source: $source")
                // Typing " " into an empty field makes this false, so the call skips the regex
                // check and returns "", which blocks the space. A space typed after "abc" passes.
                canEnterSpace = !(source == " " && dest.toString().isEmpty())
                // An empty source comes from a deletion. Returning it unchanged lets backspace
                // work whatever the other rules say.
                if (source == "") {
                    return source
                }
                // The whole source must match the regex, so a paste such as "ab1" is rejected
                // entirely rather than trimmed to "ab". Returning "" drops the inserted text and
                // leaves dest as it was.
                if(canEnterSpace) if (source.toString().matches("[a-zA-Z ]+".toRegex())) {
                    return source
                } else {
                    return ""
                }
                return ""
            }
        }

        /**
         * Builds len characters, each picked uniformly from a 42-character pool. Because "112233"
         * is appended, the digits 1, 2 and 3 each fill three of the 42 slots and appear three
         * times as often as any other character. A len of 0 gives "".
         */
        fun getAlphaNumeric(len: Int): String {
            val text = ("0123456789"
                    + "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "112233")
            val result = StringBuffer(len)
            try {
                for (i in 0 until len) {
                    result.append(
                        text[(42 * Math.random()).toInt()]
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result.toString()
        }

        /**
         * Builds a new TextView for AlertDialog.Builder.setCustomTitle: 18 sp text in black with a
         * bold font from assets, centred horizontally. Typeface.createFromAsset throws when the
         * font file is absent from assets, so that file must ship with the app.
         */
        fun customTitle(context: Context, title: String?): TextView {
            val adTitle = TextView(context)
            adTitle.text = title
            adTitle.textSize = 18f
            adTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black
                )
            )
            // The padding is in raw pixels, not dp, so the 20-pixel top gap looks smaller on dense
            // screens.
            adTitle.setPadding(0, 20, 0, 0)
            adTitle.typeface = Typeface.createFromAsset(
                context.assets,
                "fonts/Myriad_Pro_Bold.ttf"
            )
            adTitle.gravity = Gravity.CENTER_HORIZONTAL
            return adTitle
        }


        /**
         * Returns true only when the trimmed number, with every '-' removed, has exactly
         * MobileLength characters, is all digits, and has a first three digits that read as a
         * number above 100. With MobileLength 10, "813-555-1234" becomes "8135551234" and 813 >
         * 100, so true. "0125551234" gives 12 and fails. "555" is too short to read a prefix,
         * keeps 0 and fails.
         */
        fun IsMobileValid(mobileNumber: String, MobileLength: Int): Boolean {
            if (!mobileNumber.equals("", true)) {
                var Mobile = mobileNumber.trim()
                var firstdigit = 0
                if (Mobile.contains("-")) {
                    Mobile = Mobile.replace("-", "")
                    if (!Mobile.equals("", true) && Mobile.length > 3) {
                        val frontMobileNumber_3digit = Mobile.substring(0, 3)
                        // toIntOrNull stops a non-numeric prefix such as "8a1" from throwing. It
                        // becomes 0, and the final check then rejects the number.
                        firstdigit = frontMobileNumber_3digit.toIntOrNull() ?: 0
                        SLog.d(TAG, "first3digit:$firstdigit")
                    }
                } else {
                    if (!Mobile.equals("", true) && Mobile.length > 3) {
                        val frontMobileNumber_3digit = Mobile.substring(0, 3)
                        val StrefrontMobileNumber_3digit = "" + frontMobileNumber_3digit
                        firstdigit = StrefrontMobileNumber_3digit.toIntOrNull() ?: 0
                        SLog.d(TAG, "first3digit:$firstdigit")
                    }
                }
                // isdigit covers every position, including characters after the first three that
                // the prefix check never reads.
                if (Mobile.length == MobileLength && isdigit(Mobile) && firstdigit > 100) {
                    return true
                }
            }
            return false
        }

        /**
         * this method is used to check if the input contains only digits or not.
         * @param input      - Input string
         * @return - true if the input is all digits otherwise false.
         */
        fun isdigit(input: String): Boolean {
            // An empty string has nothing to test and returns true, so callers must check length
            // themselves, as IsMobileValid does. Character.isDigit also accepts Unicode digits
            // from other scripts, not only 0 to 9.
            for (i in input.indices) {
                if (!Character.isDigit(input[i]))
                    return false
            }
            return true
        }


        /**
         * Uses the token of the activity window's decor view, so the keyboard is hidden whichever
         * view in that window holds focus.
         */
        fun keyboardhide(activity: Activity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        }

        /**
         * A dialog has its own window, so its token is needed to close a keyboard opened over the
         * dialog. If the dialog has no window, the ?. chain passes a null token.
         */
        fun keyboardhideonDialog(activity: Activity, d: Dialog) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(d.window?.decorView?.windowToken, 0)
        }

        /**
         * toggleSoftInput switches the current state: if the keyboard is already visible, this
         * call hides it rather than showing it.
         */
        fun keyboardshow(activity: Activity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }


        /**
         * From API 24 it uses Resources.getColor with the context's theme, so theme-dependent
         * colour lists resolve. Below that level it defers to ContextCompat.getColor.
         */
        fun getColor(context: Context, id: Int): Int {
            val version: Int = android.os.Build.VERSION.SDK_INT
            return if (version >= 24) {
                context.resources.getColor(id, context.theme)
            } else {
                ContextCompat.getColor(context, id)
            }
        }

        /**
         * Splits on single spaces and skips the empty pieces that repeated spaces produce. Each
         * word gets its first character upper-cased and the rest lower-cased, and the words are
         * joined by one space. "hELLO  wORLD" gives "Hello World"; "" or "   " gives "".
         */
        fun Labeluppercase(label: String): String {
            var Finalstring = ""
            if (!label.equals("", true)) {
                val split = label.split(" ")
                for (para in split) {
                    if (para.isEmpty()) continue
                    val capitalizeword = Character.toUpperCase(para[0])
                    val remainingstring = para.substring(1, para.length)
                    val restlowercase = remainingstring.lowercase()
                    // Each word is appended after a leading space, so the string starts with a
                    // space until the trim() below removes it.
                    Finalstring = "$Finalstring $capitalizeword$restlowercase"
                }
                Finalstring = Finalstring.trim()
            }
            return Finalstring
        }

        /**
         * Returns firstName when it is non-empty, otherwise lastname; it never joins the two. A
         * blank but non-empty firstName such as " " is still returned as is.
         */
        fun getFirstandLastName(firstName: String, lastname: String): String {
            return if (firstName.isEmpty()) {
                lastname
            } else {
                firstName
            }
        }

        /**
         * Returns true when the list is null or empty or when meterType is null. Otherwise it
         * returns true only when the list holds meterType exactly, with case counting.
         */
        fun getMeterTypeHideShow(
            scmMeterTypes: List<String>?,
            meterType: String?
        ): Boolean {
            if (scmMeterTypes != null && !scmMeterTypes.isEmpty() && meterType != null) {
                return scmMeterTypes.contains(meterType)
            }
            return true
        }

        /**
         * MANDATORY and OPTIONAL start as null and no code in this class assigns them.
         */
        var MANDATORY: String? = null


        var OPTIONAL: String? = null

        /**
         * Assigns a new filter array, which replaces every filter already on the EditText,
         * including any set by the other overload.
         */
        fun setMaxLength(et: EditText, maxlen: Int) {
            et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxlen))
        }

        /**
         * removeSpecialChar picks the rules: 1 keeps letters and digits, 2 applies the per-field
         * filter keyed by parameterType, and any other value only limits length. The length filter
         * runs first, so characters are stripped after trimming. For example, with maxlen 5 and
         * mode 1, pasting "ab-cdef" into an empty field keeps "ab-cd", then drops '-', leaving
         * "abcd".
         */
        fun setMaxLength(et: EditText, maxlen: Int, removeSpecialChar: Int, parameterType: String) {
            when (removeSpecialChar) {
                1 -> et.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(maxlen),
                    AlphaNumericInputFilter()
                )
                2 -> et.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(maxlen),
                    AlphaNumericWithSpecialCharacterInputFilter(parameterType)
                )
                else -> et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxlen))
            }
        }

        /**
         * Returns the translated text for multiLingualKey, then one space, then stringToAppend.
         */
        fun getDBTextWithAppendedString(context: Context,scmDbHelper: ScmDBHelper,languageCode:String,multiLingualKey:String,stringToAppend:String):String
        {
            return scmDbHelper.getControlText(multiLingualKey, languageCode) +" "+stringToAppend
        }

        /**
         * Keeps only letters and digits, in any script, from the inserted range; typing "a-b"
         * yields "ab".
         */
        class AlphaNumericInputFilter : InputFilter {
            /**
             * This method is used to filter the keypad key.
             */
            override fun filter(source: CharSequence, start: Int, end: Int,
                                dest: Spanned, dstart: Int, dend: Int): CharSequence? {
                val sb = StringBuilder()
                // Only indices start until end of source are new text. dest, dstart and dend
                // describe the existing content and the span being replaced, which this filter
                // does not alter.
                for (i in start until end) {
                    val type: Char = source.get(i)
                    if (Character.isLetterOrDigit(type)) {
                        sb.append(type)
                    }
                }
                // Nothing was removed: keep the original input.
                return if (sb.length == end - start) null else sb.toString()
            }

        }

        /**
         * ControlID chooses which punctuation is allowed on top of letters and digits. It is
         * compared case-insensitively, so "postalcode" behaves like "PostalCode", and any unlisted
         * ID lets every character through. With "PostalCode", "12 345-A" loses its space and
         * becomes "12345-A".
         */
        class AlphaNumericWithSpecialCharacterInputFilter(InputParameterType: String) : InputFilter {
            /**
             * Set from the constructor argument. As an internal var, code in the same module can
             * switch the rule set on an existing filter.
             */
            internal var ControlID: String
            init {
                this.ControlID = InputParameterType
            }

            /**
             * This method is used to filter the keypad key.
             */
            override fun filter(source: CharSequence, start: Int, end: Int,
                                dest: Spanned, dstart: Int, dend: Int): CharSequence? {
                //UserID: [A-Za-z0-9@#$%*!_-.&]
                //UtilityAccountNumber, MeterNumber, DrivingLicence, CustomerNumber: [A-Za-z0-9/-]
                //PostalCode: [A-Za-z0-9-]
                //StreetNumber: [A-Za-z0-9-#\/()&,.]
                //SecurityQuestionId, SecurityQuestionId2: [A-Za-z0-9!#$%&*.]
                val sb = StringBuilder()
                for (i in start until end) {
                    val type: Char = source.get(i)
                    if (ControlID.equals("UserID", true)) {
                        if (Character.isLetterOrDigit(type) || type == '@' || type == '#' || type == '$' || type == '%' || type == '*' || type == '!' || type == '_' || type == '-' || type == '.' || type == '&') {
                            sb.append(type)
                        }
                    } else if (ControlID.equals("UtilityAccountNumber", true) || ControlID.equals("MeterNumber", true) || ControlID.equals("DrivingLicence", true) || ControlID.equals("CustomerNumber", true)) {
                        if (Character.isLetterOrDigit(type) || type == '/' || type == '-') {
                            sb.append(type)
                        }
                    } else if (ControlID.equals("PostalCode", true)) {
                        if (Character.isLetterOrDigit(type) || type == '-') {
                            sb.append(type)
                        }
                    } else if (ControlID.equals("StreetNumber", true)) {
                        if (Character.isLetterOrDigit(type) || type == '-' || type == '#' || type == '/' || type == '(' || type == ')' || type == ',' || type == '&' || type == '.') {
                            sb.append(type)
                        }
                    } else if (ControlID.equals("SecurityQuestionId", true) || ControlID.equals("SecurityQuestionId2", true)) {
                        if (Character.isLetterOrDigit(type) || type == '!' || type == '#' || type == '$' || type == '%' || type == '&' || type == '*' || type == '&' || type == '.') {
                            sb.append(type)
                        }
                    } else {
                        sb.append(type)
                    }
                }
                // Nothing was removed: keep the original input.
                return if (sb.length == end - start) null else sb.toString()
            }

        }

        /**
         * Expects execute(imageUrl, title, description) in that order, with activity assigned
         * beforehand. doInBackground indexes params[1] and params[2] directly, so passing fewer
         * than three arguments throws on the background thread.
         */
        class UriLoaderTask : AsyncTask<String?, Void?, Uri?>() {

            var activity: Activity? = null
            var title: String? = ""
            var description: String? = ""

            /**
             * Runs off the main thread. Any exception from downloading, decoding or saving the
             * image, including an http link failing the HTTPS cast in getUriFor, is caught here
             * and leaves uri null, so the share goes out with text only.
             */
            override fun doInBackground(vararg params: String?): Uri? {
                title = params[1]
                description = params[2]
                var uri: Uri? = null
                try {
                    uri = getUriFor(params[0])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return uri
            }

            /**
             * Runs on the main thread after doInBackground. It dismisses the dialog that
             * shareButtonSelected showed before execute, then opens a chooser carrying the subject
             * and body. The image and its read and write grants are added only when a URI was
             * produced. Both casts require activity to be a BaseActivity.
             */
            override fun onPostExecute(uri: Uri?) {
                super.onPostExecute(uri)
                try {
                    (activity as BaseActivity).dismissDialog()
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "application/image"
                    intent.putExtra(Intent.EXTRA_SUBJECT, title)
                    intent.putExtra(Intent.EXTRA_TEXT, description)
                    if (uri != null) {
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    }
                    (activity as BaseActivity).startActivity(Intent.createChooser(intent, "Send Email"))
                } catch (e: Exception) {
                }
            }

        }

        /**
         * Returns at once for a null URL, before the progress bar is shown. Otherwise it shows the
         * bar, strips newlines from the URL and lets Picasso load it with no_image as the
         * placeholder. The success and error callbacks both hide the bar, so it is hidden
         * whichever way the load ends.
         */
        fun loadImageWithPicasso(
            context: Context, imgUrl: String?, progressBar: ProgressBar?,
            iconImage: ImageView?
        ) {
            if (imgUrl == null) {
                return
            }
            var URL = ""
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE)
            // Every newline is removed, not only trailing ones, so "a\nb.png" becomes "ab.png".
            if (imgUrl.contains("\n"))
                URL = imgUrl.replace("\n", "")
            else
                URL = imgUrl
            Picasso.get().load(URL).placeholder(R.drawable.no_image).into(iconImage, object : Callback {
                override fun onSuccess() {
                    if (progressBar != null) {
                        progressBar.visibility = View.GONE
                        progressBar.destroyDrawingCache()
                    }
                    iconImage?.destroyDrawingCache()
                }

                override fun onError(e: Exception?) {
                    if (progressBar != null) {
                        progressBar.visibility = View.GONE
                        progressBar.destroyDrawingCache()
                    }
                    iconImage?.destroyDrawingCache()
                }
            })
        }

        /**
         * The caller supplies title and button texts directly, with no database lookup. A
         * buttonCount of 2 adds a negative button labelled strCancel; any other count shows only
         * the positive button. Both buttons just dismiss, and text goes to setMessage as is,
         * without toSpanned.
         */
        fun showAlert(
            context: Context,
            strTitle: String?,
            text: String,
            buttonCount: Int,
            strOk: String?,
            strCancel: String?
        ) {
            val dialogBuilder = AlertDialog.Builder(context)
            dialogBuilder.setCustomTitle(customTitle(context, strTitle)).setMessage(text)
                .setCancelable(true)
                .setPositiveButton(strOk, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                    }
                })
            if (buttonCount == 2)
                dialogBuilder.setNegativeButton(strCancel, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                    }
                })
            val alertDialog = dialogBuilder.create()
            alertDialog.show()

            // As above, the message view can only be looked up after show().
            val textView = alertDialog.findViewById<View>(android.R.id.message) as TextView
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.thermostat_text_size_regular))
            textView.gravity = Gravity.CENTER_HORIZONTAL
        }

        /**
         * message selects the channel, ignoring case. "facebook" does nothing; "twitter" sends
         * plain text "title : description" to a matching app; "message" opens an SMS composer;
         * "mail" downloads the image and shares it through UriLoaderTask. A null or any other
         * value does nothing.
         */
        fun shareButtonSelected(
            mContext: Activity,
            mFaceBookTitle: String?,
            mFaceBookDescription: String?,
            mImgLink: String?,
            message: String?) {

            if (message != null) {
                if (message.equals("facebook", true)) {
                    // Facebook sharing is not handled.
                } else if (message.equals("twitter", true)) {
                    val share = Intent(Intent.ACTION_SEND)
                    share.putExtra(Intent.EXTRA_TEXT, "$mFaceBookTitle : $mFaceBookDescription")
                    share.setType("text/plain")
                    // Lists activities that accept a plain-text ACTION_SEND and pins the intent to
                    // the first whose package name contains the checked substring. If none
                    // matches, a toast appears instead of any chooser.
                    val resInfo = mContext.packageManager.queryIntentActivities(
                        share,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                    var isTwitterFound: Boolean = false
                    for (info in resInfo) {
                        if (info.activityInfo.packageName.contains("com.twitter.android")) {
                            share.setClassName(
                                info.activityInfo.packageName,
                                info.activityInfo.name
                            )
                            isTwitterFound = true
                            break
                        }
                    }
                    when {
                        isTwitterFound -> {
                            mContext.startActivity(share)
                        }
                        else -> {
                            Toast.makeText(
                                mContext,
                                "Twitter app isn't found",
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                } else if (message.equals("message", true)) {
                    try {
                        // Launch the Mobile Messaging client intent
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setType("vnd.android-dir/mms-sms")
                        // When both texts are non-empty, they pass through fromHtml and back to
                        // plain text, so tags are stripped. Otherwise they are joined raw, and a
                        // null one shows as "null": title null with description "x" gives "null :
                        // x".
                        if (mFaceBookTitle != null && !mFaceBookTitle.equals("") && mFaceBookDescription != null && !mFaceBookDescription.equals("")) {
                            val strDescription = fromHtml(mFaceBookTitle)
                                .toString() + " : " + fromHtml(mFaceBookDescription
                                ).toString()
                            intent.putExtra("sms_body", strDescription)
                        } else {
                            val strDescription = mFaceBookTitle + " : " + mFaceBookDescription
                            intent.putExtra("sms_body", strDescription)
                        }
                        // startActivity throws ActivityNotFoundException when nothing handles the
                        // SMS intent, and the catch below turns that into the toast.
                        mContext.startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(
                            mContext,
                            "No Message App installed on your device",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else if (message.equals("mail", true)) {
                    try {
                        (mContext as BaseActivity).showDialog()
                        val mLoadURL: UriLoaderTask = UriLoaderTask()
                        mLoadURL.activity = mContext
                        mLoadURL.execute(mImgLink, mFaceBookTitle, mFaceBookDescription)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Maps 1 to 4 to card brand names. Any other value, including 0 or a negative number,
         * returns "".
         */
        fun getAccountType(cardType: Int): String {
            var strCardType: String = ""
            when (cardType) {
                1 -> strCardType = "American Express"
                2 -> strCardType = "Discover"
                3 -> strCardType = "MasterCard"
                4 -> strCardType = "Visa"
            }
            return strCardType
        }

        /**
         * Reads the cookie header for the chatbot URL and splits it on ";". It returns the cleaned
         * text after the last "=" of the first part containing "uniqueId", with case counting; if
         * no part matches, it returns "". For example, "a=1; uniqueId=abc" yields clean("abc").
         */
        fun getConversationId(): String {
            val cookies =
                CookieManager.getInstance().getCookie(NetworkConstants.CONFIG_CHATBOT_URL)
            for (cookie: String in clean(cookies).split(";")) {
                if (cookie.contains("uniqueId")) {
                    return clean(cookie.split("=").last())
                }
            }
            return ""

        }

        /**
         * Logs the chatbot cookies, then removes every cookie in the WebView cookie store, not
         * only the chatbot's, and logs again. removeAllCookies completes asynchronously and no
         * callback is given, so the second log may still list cookies that are about to be
         * removed.
         */
        fun clearChatBotCookies() {
            val mCookieManager = CookieManager.getInstance()
            val cookies =
                mCookieManager.getCookie(NetworkConstants.CONFIG_CHATBOT_URL)
            SLog.i(
                "ChatActivity",
                "Before clean: ${clean(cookies)}"
            )
            CookieManager.getInstance()
                .removeAllCookies(null)
            val cookiesAfterClear =
                CookieManager.getInstance()
                    .getCookie(NetworkConstants.CONFIG_CHATBOT_URL)
            SLog.i(
                "ChatActivity",
                "After clean: ${clean(cookiesAfterClear)}"
            )
        }

        /**
         * Converts size in the given TypedValue unit to pixels using the system display metrics,
         * not those of a particular context, and truncates the result. For example, 10 dp at
         * density 2.625 is 26.25 and returns 26.
         */
        fun getPixels(unit: Int, size: Float): Int {
            val metrics = Resources.getSystem().displayMetrics
            return TypedValue.applyDimension(unit, size, metrics).toInt()
        }

        /**
         * Requests a ReviewInfo from the review manager and, on success, launches the review flow.
         * context must be an Activity, or the cast throws inside the listener. The flow's
         * completion listener fires whether or not a review was shown or submitted, so its log
         * line does not mean the user rated the app.
         */
        fun startInAppRating(context: Context) {
            val manager = ReviewManagerFactory.create(context)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We can get the ReviewInfo object
                    val reviewInfo: ReviewInfo = task.result!!
                    val flow = manager.launchReviewFlow(context as Activity, reviewInfo)
                    flow.addOnCompleteListener {
                        SLog.e("Utility","Done the rating pop up")
                    }
                } else {
                    // There was some problem, log or handle the error code.
                    SLog.e("Utility","Problem with rating")
                }
            }
        }

        /**
         * Builds "company text, current year, rights text" from two database lookups, joined by
         * single spaces, taking the year from the device calendar. It returns "" when context is
         * null or languageCode is null or empty.
         */
        fun getCopyRightText(context: Context?, languageCode: String?): String {
            var copyRightText: String =""
            if(context!=null && languageCode!=null && !languageCode.isEmpty()){
                val scmDbHelper: ScmDBHelper = ScmDBHelper.getInstance(context)
                val copyRightStaticTextValue = context.getString(R.string.Common_right_reserved_company_detail)
                val yearStatic = Calendar.getInstance().get(Calendar.YEAR)
                val allRightReservedStaticText = context.getString(R.string.Common_right_reserved)
                val copyRightDBText = scmDbHelper.getControlText(copyRightStaticTextValue, languageCode)
                val allRightResrvedDBText = scmDbHelper.getControlText(allRightReservedStaticText, languageCode)
                copyRightText = "$copyRightDBText $yearStatic $allRightResrvedDBText"
                return copyRightText
            }
             return copyRightText
        }


        /**
         * Splits at the first space only and always returns two elements. "alpha beta gamma" gives
         * ["alpha", "beta gamma"], " alpha" gives ["", "alpha"], and a string with no space gives
         * [s, ""].
         */
        fun getSplitName(s: String): Array<String> {
            var strName: Array<String> = arrayOf("", "")
            if (s.contains(" ")) {
                val strSplitName1 = s.split(" ".toRegex(), 2).toTypedArray()
                return strSplitName1
            } else {
                strName[0] = s
                strName[1] = ""
            }
            return strName
        }


        /**
         * checks whether the value holds only zeros, ignoring one '-' and one '/'.
         * @param fieldValue
         * @return
         */
        fun isAllZero(fieldValue: String): Boolean {
            try {
                // Every '0' is removed first, then at most one '-' and one '/'. So "00-00/0"
                // becomes "" and returns true, while "0--0" leaves "-" and returns false. Empty or
                // blank input also returns true.
                var strTrimString = fieldValue.trim().replace("0", "")
                if (strTrimString.contains("-")) {
                    strTrimString = strTrimString.replaceFirst("-", "", true)
                }
                if (strTrimString.contains("/")) {
                    strTrimString = strTrimString.replaceFirst("/", "", true)
                }
                return strTrimString.isEmpty()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return false
        }

        // Logs long responses in chunks of 5000 characters, at most 20 chunks.
        fun logResponse(title: String, response: Any) {
            val strData = response.toString()
            val strDataLength = strData.length

            val maxSize = 5000
            // Only responses of 5000 characters or more are chunked. A 12000-character response
            // prints as (1) characters 0 to 5000, (2) 5000 to 10000 and (3) 10000 to 12000, then
            // returns. Text beyond the twentieth chunk, past 100000 characters, is not logged.
            // Shorter responses take the single Log.d at the end.
            if (strDataLength >= maxSize) {
                var startStringBuffer = 0
                var endStringBuffer = maxSize
                var strIndex = 1
                while (true) {
                    val subStringBuffer = strData.substring(startStringBuffer, endStringBuffer)
                    val nextIndex = strIndex + 1
                    Log.d("SCM :", "$title($strIndex) $subStringBuffer")
                    var nextEnd = endStringBuffer + maxSize
                    // This check runs after logging, so the loop stops once the current chunk
                    // reaches the end or chunk 20 has been printed. The return also skips the
                    // final Log.d, so long responses are never logged whole.
                    if (nextIndex > 20 || endStringBuffer >= strData.length) {
                        return
                    }
                    if (nextEnd > strData.length) {
                        nextEnd = strData.length
                    }
                    strIndex = nextIndex
                    startStringBuffer = endStringBuffer
                    endStringBuffer = nextEnd
                }
            }
            Log.d("SCM :", title +" "+ response)
        }

        /**
         * Downloads imgLink and decodes it to a bitmap. It inserts a mutable ARGB_8888 copy into
         * the shared MediaStore image collection with the title "Null" and returns the resulting
         * path parsed as a Uri. The cast requires an https link; the ClassCastException from any
         * other scheme is not caught here but in doInBackground.
         */
        private fun getUriFor(imgLink: String?): Uri? {
            // The http.keepAlive system property is process-wide, so from here on it affects every
            // HttpURLConnection in the app, not only this download.
            System.setProperty("http.keepAlive", "false")
            var bmMap: Bitmap? = null
            var uri: Uri? = null
            val imageUrl = imgLink
            try {
                val url = java.net.URL(imageUrl)
                val urlConnection = url.openConnection() as HttpsURLConnection
                urlConnection.setRequestMethod("GET")
                urlConnection.doOutput = false
                urlConnection.connect()
                System.setProperty("http.keepAlive", "false")
                val inputStream = urlConnection.inputStream
                val bmp = BitmapFactory.decodeStream(inputStream)
                bmMap = bmp.copy(Bitmap.Config.ARGB_8888, true)
                val photoView = View(GlobalAccess.getInstance().applicationContext)
                val canvas = Canvas(bmMap)
                photoView.draw(canvas)
                val path = MediaStore.Images.Media.insertImage(
                    GlobalAccess.getInstance().applicationContext.contentResolver,
                    bmMap, "Null", null
                )
                uri = Uri.parse(path)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return uri
        }

        /**
         * Splits on commas and drops trailing empty pieces: "a,b,," gives [a, b], while ",a" keeps
         * its leading "". ",," gives an empty list, and null or "" gives null. Arrays.asList
         * returns a fixed-size list, so add or remove on it throws UnsupportedOperationException.
         */
        fun convertStringToArrayList(words: String?): List<String>? {
            if (words != null && !words.isEmpty()) {
                val aftercompareitems: Array<String> = words.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                return Arrays.asList(*aftercompareitems)
            }
            return null
        }

        /**
         * Looks only at the first interface that NetworkInterface returns and gives the first
         * non-loopback address on it, IPv4 or IPv6, in text form. It returns null when that
         * interface has only loopback addresses or the lookup throws SocketException.
         */
        fun getLocalIpAddress(): String? {
            try {
                val addresses: Enumeration<InetAddress> = NetworkInterface.getNetworkInterfaces().nextElement().inetAddresses
                while (addresses.hasMoreElements()) {
                    val inetAddress: InetAddress = addresses.nextElement()
                    if (!inetAddress.isLoopbackAddress) {
                        return inetAddress.hostAddress
                    }
                }
            } catch (ex: SocketException) {
                SLog.e("ipaddress", ex.toString())
            }
            return null
        }

        /**
         * Concatenates SecureDataK's a, b and c in that order and returns whatever
         * SecurityInfo.generateParts makes of the combined string.
         */
        fun randomKey(): Array<String> {
            val secureDataK = SecureDataK()
            val secure = SecurityInfo()
            val WEB_SERVICE_KEY = secureDataK.a + secureDataK.b + secureDataK.c
            return secure.generateParts(WEB_SERVICE_KEY)
        }

        /**
         * Parses Amount as a Float and formats it with exactly two decimals, so "3.5" gives "3.50"
         * and "10" gives "10.00". The decimal separator follows the default locale's DecimalFormat
         * symbols. Empty or non-numeric input throws NumberFormatException, which is not caught
         * here.
         */
        fun convertNumberFormat(Amount: String): String {
            val fValue = Amount.toFloat()
            val df = DecimalFormat("0.00")
            df.maximumFractionDigits = 2
            val strFinalValue = df.format(fValue)
            SLog.d(Constant.TAG, "Converted  value : $strFinalValue")
            return strFinalValue
        }

        /**
         * Turns an API response into a message or payload. An "error" object yields its Message,
         * else its StatusMessage, else "". For a "result" with responsestatus "1", it returns Data
         * as JSON text when Status is "1" and Data exists. Otherwise it returns a non-empty
         * Message other than "null", or else the fixed apology. A result without Status is
         * returned whole as JSON text. responsestatus "-1" yields result.Message or "", and any
         * other status yields "".
         */
        fun parseResponse(apiResponseString: String): String {
            val strCommonMessage = "We apologize for the inconvenience but the service is currently unavailable, please try again later."
            try {
                val jsonObj = JSONObject(apiResponseString)
                if (jsonObj.has("error")) {
                    val errObj = jsonObj.getJSONObject("error")
                    return if (errObj.has("Message")) {
                        errObj.getString("Message")
                    } else if (errObj.has("StatusMessage")) {
                        errObj.getString("StatusMessage")
                    } else ""
                } else if (jsonObj.has("result")) {
                    val aError = jsonObj.optString("responsestatus")
                    if (aError != null && aError.equals("1", ignoreCase = true)) {
                        val objError = jsonObj.getJSONObject("result")
                        if (objError.has("Status")) {
                            // {"responsestatus":"1","result":{"Status":"0","Message":""}} returns
                            // the fixed apology, because Message is present but empty.
                            return if (objError.getString("Status")
                                    .equals("1", ignoreCase = true) && objError.has("Data")
                            ) {
                                objError.getJSONObject("Data").toString()
                            } else if (objError.has("Message") && !objError.getString("Message")
                                    .equals(
                                        "null",
                                        ignoreCase = true
                                    )
                            ) {
                                val status_Message = objError.getString("Message")
                                if (status_Message.isNotEmpty()) status_Message else strCommonMessage
                            } else strCommonMessage
                        }
                        return jsonObj.getJSONObject("result").toString()

                    } else if (aError != null && aError.equals("-1", ignoreCase = true)) {
                        return jsonObj.getJSONObject("result").optString("Message")
                    }
                    return ""
                }
            } catch (e: JSONException) {
            }
            // Reached when the object has neither key, or when any JSON call throws. For example,
            // {"error":"x"} makes getJSONObject fail, and the raw text comes back unchanged.
            return apiResponseString
        }

        /**
         * Input containing '-' only has "(" removed and ") " turned into "-", so "(123) 456-7890"
         * gives "123-456-7890". Ten bare digits "1234567890" are split 3-3-rest into
         * "123-456-7890". Input shorter than six characters makes substring throw, so "12345" is
         * returned unchanged. Empty input or the text "null" returns "".
         */
        fun utilityFormatPhoneNumber(mobNumber: String): String {
            if (!TextUtils.isEmpty(mobNumber) && !mobNumber.equals("null", true)) {
                try {
                    if (mobNumber.contains("-")) {
                        return mobNumber.replace("(", "").replace(") ", "-")
                    }
                    val areaCode = mobNumber.substring(0, 3)
                    val prefix = mobNumber.substring(3, 6)
                    val lineNumber = mobNumber.substring(6)
                    return "$areaCode-$prefix-$lineNumber"
                } catch (e: Exception) {
                    e.printStackTrace()
                    return mobNumber
                }
            }
            return ""
        }

    }

}
