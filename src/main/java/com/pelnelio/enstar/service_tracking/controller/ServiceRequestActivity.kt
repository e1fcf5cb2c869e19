/*
 * Hosts the service-request screen. onCreate reads the launch extras, builds a code-to-icon map,
 * sets the header and widgets, then adds ServiceRequestFragment with the chosen mode in its
 * arguments. callFor and isPreLogin are read once from the intent. They decide the header text,
 * whether the chat button and footer appear, and they travel on to the fragment and the details
 * screen. All setup runs inside one try, so a failure in any step skips every later step. The
 * bottom-bar callback turns a sub-module id into either an in-app web page or the phone dialer.
 */
package com.pelnelio.enstar.service_tracking.controller

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pelnelio.enstar.R
import com.pelnelio.enstar.acquire.AcquireWidgets
import com.pelnelio.enstar.activity.WebView_Activity
import com.pelnelio.enstar.chat_view.ChatActivity
import com.pelnelio.enstar.service_tracking.model.data.SavedandSubmitRequestData
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.CustomTextViewForHeader
import com.pelnelio.enstar.utilities.GlobalAccess
import com.pelnelio.enstar.utilities.SCMUtils
import com.pelnelio.enstar.utilities.SharedprefStorage
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout
import com.pelnelio.fontawesome.TextAwesomeForHeader
import com.pelnelio.kotlin.BaseActivity
import com.pelnelio.room.db.ScmDBHelper

class ServiceRequestActivity : BaseActivity() {

    /**
     * Request type codes, as strings, mapped to icon strings; requestTypemappingwithIcons fills
     * it. Code "326" is written twice, so the later value, scm_demand_response, is what remains.
     */
    var mapping: HashMap<String?, String?>? = HashMap()
    var manager: FragmentManager = supportFragmentManager
    var globalvariables: GlobalAccess? = null
    private var fab: FloatingActionButton? = null
    var transaction: FragmentTransaction? = null
    /**
     * Holds FOR_SERVICE until getIntentValues replaces it with the launch extra.
     */
    var callFor: Int = FOR_SERVICE
    /**
     * Nullable, but getIntentValues always assigns a non-null value, and later code reads it with
     * !!.
     */
    var isPreLogin: Boolean? = true
    private var bottomFooterView: View? = null

    companion object {
        val FOR_SERVICE = 1
        val FOR_CONNECT_ME = 2

        /**
         * The same key is used for the incoming intent extra, the fragment arguments and the extra
         * sent to ServiceTrackingDetailsActivity.
         */
        val CALL_FOR_KEY = "ServiceRequestActivity.CALL_FOR_KEY"

        val IS_PRE_LOGIN = "IS_PRE_LOGIN"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_servicerequest)
        try {
            // Sets DBNew and languageCode, which setHeaderText reads with !!. Running it later
            // would throw, and the catch below would leave the screen half built.
            init()
            // Must run before setHeaderText, setWidgetsReferences and addInitialFragment, because
            // all three branch on callFor or isPreLogin.
            getIntentValues()

            requestTypemappingwithIcons()
            setMicroPhone()
            setHeaderText()
            setWidgetsReferences()
            setListenerOnWidgets()

            // Must follow setWidgetsReferences, which assigns tv_editmode; before that the !! in
            // setHideShow would throw.
            setHideShow()
            addInitialFragment()

            setComponent(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun addInitialFragment() {
        transaction = manager.beginTransaction()
        val commitFragment = ServiceRequestFragment()
        // Only the mode is passed in the arguments; isPreLogin does not reach the fragment.
        commitFragment.arguments = getArguments()
        transaction!!.add(
            R.id.li_fragmentlayout,
            commitFragment, ServiceRequestFragment.TAG_NAME
        )
        transaction!!.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        SCMUtils.addFragmentToTransaction(transaction, ServiceRequestFragment.TAG_NAME)
        transaction!!.commit()

    }

    private fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putInt(CALL_FOR_KEY, callFor)
        return bundle
    }

    private fun getIntentValues() {
        try {
            // A missing extra yields FOR_SERVICE. Any other value is handled unevenly. For
            // example, 3 gets the Connect Me header because setHeaderText only checks for
            // FOR_SERVICE, but it gets no chat button because setWidgetsReferences only checks for
            // FOR_CONNECT_ME.
            callFor = intent.getIntExtra(CALL_FOR_KEY, FOR_SERVICE)
            // A missing extra counts as pre-login, which hides both the footer and the chat
            // button.
            isPreLogin = intent.getBooleanExtra(IS_PRE_LOGIN, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun init() {
        // If the application object is not a GlobalAccess, this cast throws. The catch in onCreate
        // then skips every remaining setup step.
        globalvariables = applicationContext as GlobalAccess
        sharedpref = SharedprefStorage.getInstance(this)
        DBNew = ScmDBHelper.getInstance(this)
        // Relies on sharedpref having been set on the line above.
        languageCode = sharedpref!!.loadPreferences(Constant.LANGUAGE_CODE)
    }


    private fun requestTypemappingwithIcons() {

        mapping!!["314"] = resources.getString(R.string.scm_move_in)
        mapping!!["313"] = resources.getString(R.string.scm_move_out)
        mapping!!["315"] = resources.getString(R.string.scm_service_transfer)
        mapping!!["337"] = resources.getString(R.string.scm_usage_notification)
        mapping!!["328"] = resources.getString(R.string.Report_Missed_Collection)
        mapping!!["329"] = resources.getString(R.string.icon_Bin_size_Change_request)
        mapping!!["334"] = resources.getString(R.string.service_onhold)
        mapping!!["306"] = resources.getString(R.string.scm_contact_us)
        mapping!!["254"] = resources.getString(R.string.scm_rebates)
        mapping!!["255"] = resources.getString(R.string.scm_programs)
        mapping!!["326"] = resources.getString(R.string.scm_programs)
        mapping!!["302"] = resources.getString(R.string.scm_high_usage)
        mapping!!["305"] = resources.getString(R.string.scm_water)
        mapping!!["303"] = resources.getString(R.string.scm_water)
        mapping!!["333"] = resources.getString(R.string.scm_usage_meter)
        mapping!!["326"] = resources.getString(R.string.scm_demand_response)
        mapping!!["327"] = resources.getString(R.string.Report_Missed_Collection)
        mapping!!["335"] = resources.getString(R.string.Request_for_Final_Bill)
        mapping!!["331"] = resources.getString(R.string.scm_service_application_form)
        mapping!!["340"] = resources.getString(R.string.icon_cancellationform)
        mapping!!["341"] = resources.getString(R.string.icon_payment_arrangement)
        mapping!!["343"] = resources.getString(R.string.icon_budgetbillingenrollment)
    }

    private fun setHeaderText() {
        // The header label is a resource string used as a lookup key, translated through the
        // database for the stored language code.
        if (callFor == FOR_SERVICE) {
            val tvHeader = findViewById<CustomTextViewForHeader>(R.id.tv_modulename)
            tvHeader.text = DBNew!!.getControlText(
                getString(R.string.Service_Dashboard_Label), languageCode
            )
        } else {
            val tvHeader = findViewById<CustomTextViewForHeader>(R.id.tv_modulename)
            tvHeader.text = DBNew!!.getControlText(
                getString(R.string.ConnectMe_Dashbord_level), languageCode
            )
        }
    }

    private fun setWidgetsReferences() {
        tv_editmode = findViewById<View>(R.id.tv_editmode) as TextView
        fab = findViewById<View>(R.id.fab) as FloatingActionButton
        bottomFooterView = findViewById<View>(R.id.rl_bottom_ttb) as View

        // Connect Me has its own Chat Module
        // Chat is shown on Connect Me only after login
        if (callFor == FOR_CONNECT_ME) {
            if (!isPreLogin!!) {
                // The button is explicitly shown after chatVisibility, and the click listener is
                // attached only in this branch, so no other mode can open the chat.
                AcquireWidgets.chatVisibility(fab!!)
                fab!!.show()
                //add on click listner
                fab!!.setOnClickListener {

                    val i = Intent(this, ChatActivity::class.java)
                    startActivity(i)

                }

            } else {
                fab!!.hide()
            }
        } else {
            fab!!.hide()
        }

        // Footer part
        if (isPreLogin!!) {
            bottomFooterView?.visibility = View.GONE
        } else {
            bottomFooterView?.visibility = View.VISIBLE
        }
    }

    internal var callBackListener: ModernBottomLayout.OnSubModuleClick =
        ModernBottomLayout.OnSubModuleClick { subModule ->
            /**
             * callback of modern bottom model, we can put here anything from moduleList
             * in model , on basis of spiteID we are handling click*/
            val spliteId = subModule.badgeCount
            var linkUrl: String? = null
            var title: String? = null
            // Ids 21 to 24 set a title and URL for the web view, and 25 opens the dialer directly.
            // Any other id leaves linkUrl null, so nothing happens.
            when (spliteId) {

                21 -> {
                    title = ScmDBHelper.translate(
                        this,
                        getString(R.string.facebook_connect_me)
                    )
                    linkUrl = GlobalAccess.getInstance().dynamicUrl.facebookUrl
                }
                22 -> {
                    title = ScmDBHelper.translate(
                        this,
                        getString(R.string.twitter_connect_me)
                    )
                    linkUrl = GlobalAccess.getInstance().dynamicUrl.twitterUrl
                }
                23 -> {
                    title = ScmDBHelper.translate(
                        this,
                        getString(R.string.youtube_connect_me)
                    )
                    linkUrl = GlobalAccess.getInstance().dynamicUrl.youtubeUrl
                }
                24 -> {
                    title = ScmDBHelper.translate(
                        this,
                        getString(R.string.ML_ConnectMe_Instagram)
                    )
                    linkUrl = GlobalAccess.getInstance().dynamicUrl.instagramUrl
                }
                25 -> {
                    // The trim drops leading and trailing characters up to the space character, so
                    // stray whitespace or control characters around the stored number do not end
                    // up in the tel: URI.
                    val callUri = "tel:" + GlobalAccess.getInstance().dynamicUrl.customerServiceNumber.trim { it <= ' ' }
                    val intent =
                        Intent(Intent.ACTION_DIAL)
                    intent.data =
                        Uri.parse(callUri)
                    startActivity(intent)
                }
            }

            // Also skips the web view when an id 21 to 24 produced a null URL.
            if (linkUrl != null) {
                /**
                 * open inner web view activity, which will open any kind of link
                 */
                val intentWeb = Intent(this, WebView_Activity::class.java)
                intentWeb.putExtra(Constant.WEBURL_KEY, linkUrl)
                intentWeb.putExtra(Constant.TITLE_KEY, title)
                startActivity(intentWeb)
            }
        }


    /**
     * Opens the details screen. It forwards the current mode under CALL_FOR_KEY so the next screen
     * sees the same Service or Connect Me choice, and passes the request data under
     * "submitsavedata".
     */
    fun serviceRequestDetailsOpening(bundle: SavedandSubmitRequestData) {
        val intent = Intent(this, ServiceTrackingDetailsActivity::class.java)
        intent.putExtra(CALL_FOR_KEY, callFor)
        intent.putExtra("submitsavedata", bundle)

        startActivity(intent)
    }

    private fun setHideShow() {
        // The edit-mode label is never used on this screen, so it is always hidden.
        tv_editmode!!.visibility = View.GONE
    }

    private fun setListenerOnWidgets() {
        findViewById<TextAwesomeForHeader>(R.id.tv_back).setOnClickListener {
            // Routes through the overridden onBackPressed, so the header arrow and the system back
            // button behave the same.
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Finishes the activity at once instead of calling super. The fragment added in
        // addInitialFragment is not popped first, and the whole screen closes in one step.
        finish()
    }
}
