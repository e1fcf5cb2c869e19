/*
 * Hosts a three-tab service-request screen (new request, track, saved forms) that shares one
 * RecyclerView and one search box. A tab click restyles the tab strip and sets the
 * isPreLoginsavedorTrack and POST_LOGIN_TRACK flags. It then either issues a
 * ServiceTrackingManager request or launches an activity. Results come back through onAPIResponse,
 * which picks an adapter or a follow-up screen by API tag. Throughout, an empty stored USERID
 * counts as pre-login, which shows the submit button and sends saved-form lookups through a
 * typed-in ID. The manager must exist before the first tab click, because every fetch dereferences
 * it with !!.
 */
package com.pelnelio.enstar.service_tracking.controller

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.enstar.Notification.controller.Notification_Screen
import com.pelnelio.enstar.R
import com.pelnelio.enstar.activity.SmartFormActivity
import com.pelnelio.enstar.application.Utility.SLog
import com.pelnelio.enstar.application.Utility.Utils
import com.pelnelio.enstar.application.constants.MessageConstants
import com.pelnelio.enstar.application.controller.BaseFragment
import com.pelnelio.enstar.application.controller.OnAPIResponseListener
import com.pelnelio.enstar.application.data.AppData
import com.pelnelio.enstar.fragments.smartforms.SmartFormFragment
import com.pelnelio.enstar.service_tracking.controller.ServiceRequestActivity.Companion.FOR_SERVICE
import com.pelnelio.enstar.service_tracking.model.constant.ServiceTrackingConstant.Companion.ALL_CONNECT_ME_TOPICS_TAG
import com.pelnelio.enstar.service_tracking.model.constant.ServiceTrackingConstant.Companion.DELETE_SAVED_FORMS_TAG
import com.pelnelio.enstar.service_tracking.model.constant.ServiceTrackingConstant.Companion.PRELOGIN_SERVICE_SAVED_FORMS
import com.pelnelio.enstar.service_tracking.model.constant.ServiceTrackingConstant.Companion.SERVICE_GET_SAVED_FORM_TAG
import com.pelnelio.enstar.service_tracking.model.constant.ServiceTrackingConstant.Companion.SERVICE_TOPIC_TAG
import com.pelnelio.enstar.service_tracking.model.constant.ServiceTrackingConstant.Companion.SERVICE_TRACKING_DETAILS_TAG
import com.pelnelio.enstar.service_tracking.model.constant.ServiceTrackingConstant.Companion.SERVICE_TRCKING_TAG
import com.pelnelio.enstar.service_tracking.model.data.SavedandSubmitRequestData
import com.pelnelio.enstar.service_tracking.model.data.ServiceRequestTopics
import com.pelnelio.enstar.service_tracking.model.manager.ServiceTrackingManager
import com.pelnelio.enstar.service_tracking.model.parser.ServiceTrackingParser
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.CustomTextView
import com.pelnelio.enstar.utilities.GlobalAccess
import com.pelnelio.enstar.utilities.SCMProgressDialog
import com.pelnelio.enstar.utilities.SCMUtils
import com.pelnelio.enstar.utilities.SharedprefStorage
import com.pelnelio.enstar.utilities.toSpanned
import com.pelnelio.kotlin.BaseActivity
import com.pelnelio.room.db.ScmDBHelper
import org.json.JSONException

/**
 * Passes itself as `this` to ServiceTrackingManager, CustomerAdapter and SavedFormAdapter, so both
 * API results and list callbacks come back to this fragment.
 */
class ServiceRequestFragment : BaseFragment(), OnAPIResponseListener, OnItemClickListener,
    SetOnDataChangeListener{

    var selectedTab:Int = NEW_REQUEST
    /**
     * Chooses the topic source on the new-request tab and is passed along with tracking,
     * saved-form and activity-launch calls. getIntentValue overwrites it from the fragment
     * arguments.
     */
    var callFor = FOR_SERVICE

    /**
     * Created in initAPIManager with this fragment as the response listener. Every fetch uses it
     * with !!, so it must be set before any tab is selected.
     */
    var serviceManager:ServiceTrackingManager? = null

    private var mapping: HashMap<String, String>? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters here: callFor is read before anything fetches, the manager exists before
        // the simulated click below, and click listeners are attached before performClick so that
        // the click really runs setSelectedRequestTab(NEW_REQUEST).
        init()
        getIntentValue()
        initAPIManager()
        setDefaultVariables()
        setUpMultilingual(view)
        setUpRecycleView()

        setListenerOnWidgets()
        // Selects the new-request tab at start-up, which styles the tab and loads its topic list.
        requireView().findViewById<LinearLayout>(R.id.ll_newrequest).performClick()

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_servicerequest,container,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun init() {}

    private fun setUpRecycleView() {
        requireView().findViewById<RecyclerView>(R.id.rv_requests).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_requests).itemAnimator = DefaultItemAnimator()
    }

    private fun setUpMultilingual(view: View) {
        try {
            // Any exception here, including one from a null globalvariables, is printed and view
            // setup carries on.
            globalvariables!!.findAlltexts(view as ViewGroup)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun getIntentValue() {
        try {
            // With no arguments the !! throws and the catch swallows it, so callFor keeps its
            // default of FOR_SERVICE.
            val bundle = arguments!!
            callFor = bundle.getInt(ServiceRequestActivity.CALL_FOR_KEY, ServiceRequestActivity.FOR_SERVICE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setListenerOnWidgets() {
        // The new and track tabs are always shown. The saved-form tab is hidden, though its click
        // handler is still wired below.
        requireView().findViewById<LinearLayout>(R.id.ll_newrequest).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_newrequest).setOnClickListener {
            setSelectedRequestTab(
                NEW_REQUEST
            )
        }
        requireView().findViewById<LinearLayout>(R.id.ll_trackrequest).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_trackrequest).setOnClickListener {
            setSelectedRequestTab(
                TRACK_REQUEST
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llSavedForm).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llSavedForm).setOnClickListener {
            setSelectedRequestTab(
                SAVED_FORM
            )
        }
    }

    /**
     * These flags set the submit mode and are written by the tab-styling method.
     * isPreLoginsavedorTrack is 2 for a pre-login saved-form lookup and POST_LOGIN_TRACK is 2 for
     * a logged-in one. Both are reset to 0 on the new-request tab. The submit handler also treats
     * the value 1 as a tracking-details lookup.
     */
    private var isPreLoginsavedorTrack = 0
    private var POST_LOGIN_TRACK = 0

    /**
     * Empties whichever of the three known adapters is attached to the request list. Any other
     * adapter, or no adapter, is left as it is.
     */
    private fun clearData(){
        val recyclerView:RecyclerView = requireView().findViewById(R.id.rv_requests)
        if (recyclerView != null && recyclerView.adapter!=null) {
            if (recyclerView.adapter is RequestTrackingAapter) {
                (recyclerView.adapter as RequestTrackingAapter).cleardata()
            } else if (recyclerView.adapter is SavedFormAdapter) {
                (recyclerView.adapter as SavedFormAdapter).cleardata()
            }else if (recyclerView.adapter is NewRequestAdapter) {
                (recyclerView.adapter as NewRequestAdapter).cleardata()
            }
        }
    }

    /**
     * Styling runs first because it sets the flags that getSavedForm and the submit handler read.
     * After that, the tab's data is fetched and the submit listener is replaced.
     */
    private fun setSelectedRequestTab(tab: Int) {


        changeViewTextAndBackgroundBasedOnSelectedTab(tab)
        if (tab == NEW_REQUEST) {
            // A callFor of 1 loads service topics; any other value loads connect-me topics.
            if (callFor == 1)
                getTopice() else
                getAllConnectMeTopic()
        } else if (tab == TRACK_REQUEST) {
            getServiceTracking()
        } else if (tab == SAVED_FORM) {
            getSavedForm()
        }

        // The submit button is shown only to pre-login users, whose USERID preference is empty.
        if (SCMUtils.isEmptyString(sharedpref!!.loadPreferences(Constant.USERID))) {
            requireView().findViewById<CustomTextView>(R.id.submitbtn).visibility = View.VISIBLE
        }else{
            requireView().findViewById<CustomTextView>(R.id.submitbtn).visibility = View.GONE
        }
        // A new listener is set on every tab change and replaces the previous one. It reads the
        // flags when clicked, not when registered.
        requireView().findViewById<CustomTextView>(R.id.submitbtn).setOnClickListener(View.OnClickListener {
            // A blank or whitespace-only ID shows an alert and sends no request.
            if(SCMUtils.isEmptyString(requireView().findViewById<AutoCompleteTextView>(R.id.ed_serchBox).text.toString().trim())){
                Utils.showAlert(activity,"Please enter valid Request ID.")
            }else{
                SCMProgressDialog.showProgressDialog(activity)
                // Pre-login flags are checked before post-login ones. Example: a pre-login user on
                // the saved-form tab has isPreLoginsavedorTrack 2, so the typed ID goes to
                // getPreLoginSavedForms. A logged-in user there has 0 and POST_LOGIN_TRACK 2,
                // which reaches the same call.
                if(isPreLoginsavedorTrack==2){
                    serviceManager!!.getPreLoginSavedForms(PRELOGIN_SERVICE_SAVED_FORMS,requireView().findViewById<AutoCompleteTextView>(R.id.ed_serchBox).text.toString(),callFor,languageCode!!)
                }else if(isPreLoginsavedorTrack==1){
                    serviceManager!!.getTrackingDetails(SERVICE_TRACKING_DETAILS_TAG,"0","0",languageCode!!, requireView().findViewById<AutoCompleteTextView>(R.id.ed_serchBox).text.toString(), callFor)
                } else
                    if(POST_LOGIN_TRACK==2){
                        serviceManager!!.getPreLoginSavedForms(PRELOGIN_SERVICE_SAVED_FORMS,requireView().findViewById<AutoCompleteTextView>(R.id.ed_serchBox).text.toString(),callFor,languageCode!!)
                    }else if(POST_LOGIN_TRACK==1){
                        serviceManager!!.getTrackingDetails(SERVICE_TRACKING_DETAILS_TAG,"0","0",languageCode!!, requireView().findViewById<AutoCompleteTextView>(R.id.ed_serchBox).text.toString(), callFor)
                    }
            }
        })
    }

    /**
     * Each tab LinearLayout holds a label TextView at child 0 and a second TextView at child 1.
     * The chosen tab gets the theme text color, with the stored theme color on child 1. The other
     * tabs get the dark text color and the unselected color.
     */
    private fun changeViewTextAndBackgroundBasedOnSelectedTab(tab: Int) {
        if (tab == NEW_REQUEST) {
            SCMUtils.setTextViewTextColor(activity!!,(requireView().findViewById<LinearLayout>(R.id.ll_newrequest).getChildAt(0)) as TextView)
            SCMUtils.setViewBackgroundByGivenColor((requireView().findViewById<LinearLayout>(R.id.ll_newrequest).getChildAt(1)) as TextView, sharedpref!!.loadThemeColor())

            (requireView().findViewById<LinearLayout>(R.id.ll_trackrequest).getChildAt(0) as TextView)
                .setTextColor(ContextCompat.getColor(context!!, R.color.text_color_dark))
            (requireView().findViewById<LinearLayout>(R.id.ll_trackrequest).getChildAt(1) as TextView)
                .setBackgroundColor(
                    ContextCompat.getColor(context!!,
                        R.color.usagebutton_unselected_color
                    )
                )

            (requireView().findViewById<LinearLayout>(R.id.llSavedForm).getChildAt(0) as TextView)
                .setTextColor(ContextCompat.getColor(context!!, R.color.text_color_dark))
            (requireView().findViewById<LinearLayout>(R.id.llSavedForm).getChildAt(1) as TextView)
                .setBackgroundColor(
                    ContextCompat.getColor(context!!,
                        R.color.usagebutton_unselected_color
                    )
                )
            // Choosing the new-request tab clears both submit modes and the typed ID, and shows
            // the list instead of the search box.
            isPreLoginsavedorTrack = 0
            POST_LOGIN_TRACK=0
            requireView().findViewById<AutoCompleteTextView>(R.id.ed_serchBox).text.clear()
            requireView().findViewById<RecyclerView>(R.id.rv_requests).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.SearchBox).visibility = View.GONE

        } else if (tab == TRACK_REQUEST) {
            // The track tab keeps the current tab styling
        } else if (tab == SAVED_FORM) {
            SCMUtils.setTextViewTextColor(activity!!,(requireView().findViewById<LinearLayout>(R.id.llSavedForm).getChildAt(0)) as TextView)
            SCMUtils.setViewBackgroundByGivenColor((requireView().findViewById<LinearLayout>(R.id.llSavedForm).getChildAt(1)) as TextView, sharedpref!!.loadThemeColor())

            (requireView().findViewById<LinearLayout>(R.id.ll_newrequest).getChildAt(0) as TextView)
                .setTextColor(ContextCompat.getColor(context!!, R.color.text_color_dark))
            (requireView().findViewById<LinearLayout>(R.id.ll_newrequest).getChildAt(1) as TextView)
                .setBackgroundColor(
                    ContextCompat.getColor(context!!,
                        R.color.usagebutton_unselected_color
                    )
                )

            (requireView().findViewById<LinearLayout>(R.id.ll_trackrequest).getChildAt(0) as TextView)
                .setTextColor(ContextCompat.getColor(context!!, R.color.text_color_dark))
            (requireView().findViewById<LinearLayout>(R.id.ll_trackrequest).getChildAt(1) as TextView)
                .setBackgroundColor(
                    ContextCompat.getColor(context!!,
                        R.color.usagebutton_unselected_color
                    )
                )

            // Clears the typed ID so that an earlier search is not resubmitted from this tab.
            requireView().findViewById<AutoCompleteTextView>(R.id.ed_serchBox).text.clear()
            // Pre-login, only the search box shows, and the flag of 2 stops getSavedForm from
            // calling the server. Logged in, both the list and the search box show, and the 0 flag
            // lets getSavedForm fetch the list.
            if (SCMUtils.isEmptyString(sharedpref!!.loadPreferences(Constant.USERID))) {
                requireView().findViewById<RecyclerView>(R.id.rv_requests).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.SearchBox).visibility = View.VISIBLE
                isPreLoginsavedorTrack = 2
            } else {
                requireView().findViewById<RecyclerView>(R.id.rv_requests).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.SearchBox).visibility = View.VISIBLE
                isPreLoginsavedorTrack = 0
                POST_LOGIN_TRACK = 2
            }
        }
    }

    private fun initAPIManager() {
        serviceManager = ServiceTrackingManager(ServiceTrackingParser(), this)
    }

    private fun getServiceTracking() {
        // The track tab makes no API call here. It opens Notification_Screen and passes callFor
        // on.
        val intent = Intent(activity, Notification_Screen::class.java)
        intent.putExtra(ServiceRequestActivity.CALL_FOR_KEY, callFor)
        activity!!.startActivity(intent)
    }

    private fun getTopice() {
        SCMProgressDialog.showProgressDialog(activity!!)
        // The pre-login state is sent to the server as the string "true" or "false", alongside the
        // stored account number and USERID.
        var isPreLogin = SCMUtils.isEmptyString(sharedpref!!.loadPreferences(Constant.USERID))
        val preLoginFlag = if (isPreLogin) "true" else "false"
        serviceManager!!.getTopics(
            SERVICE_TOPIC_TAG,
            sharedpref!!.loadPreferences(Constant.DEFAULTACCOUNTNUMBER),
            sharedpref!!.loadPreferences(Constant.USERID),languageCode!!,preLoginFlag
        )
    }

    private fun getAllConnectMeTopic() {
        SCMProgressDialog.showProgressDialog(activity!!)
        // Reads the language code from preferences, not from the languageCode field that the other
        // calls use.
        serviceManager!!.getConnectMeTopics(
            ALL_CONNECT_ME_TOPICS_TAG,sharedpref!!.loadPreferences(Constant.LANGUAGE_CODE)
        )
    }

    private fun getSavedForm() {
        // Fetches only when the flag is 0, which is the logged-in case. Pre-login users must type
        // an ID and submit instead.
        if(isPreLoginsavedorTrack==0) {
            SCMProgressDialog.showProgressDialog(activity!!)
            serviceManager!!.getSavedForm(
                SERVICE_GET_SAVED_FORM_TAG,
                sharedpref!!.loadPreferences(Constant.UTILITY_ACCOUNT_NUMBER),
                sharedpref!!.loadPreferences(Constant.USERID),
                callFor.toString()
            )
        }
        // The hint is set whatever the flag, using the localized control text stored for
        // ML_Request_Id in the current languageCode.
        requireView().findViewById<AutoCompleteTextView>(R.id.ed_serchBox).hint = ScmDBHelper.getInstance(
            GlobalAccess.getInstance().getApplicationContext()).getControlText(context?.resources?.getString(R.string.ML_Request_Id), languageCode)
    }

    /**
     * Receives a transaction ID from an adapter callback, fills the search box with it and puts
     * the cursor at the end, ready for submit.
     */
    override fun onItemClick(transictionId: String) {
        SLog.d("Serice Item Click","")
        requireView().findViewById<AutoCompleteTextView>(R.id.ed_serchBox).setText(transictionId)
        requireView().findViewById<AutoCompleteTextView>(R.id.ed_serchBox).setSelection(transictionId.length)
    }

    override fun onAPIResponse(data: AppData?, apiTag: String?) {
        // The dialog is hidden first so that it closes on every outcome, failures included.
        SCMProgressDialog.hideProgressDialog()
        // Results are routed by tag using string equality. A successful response with an unlisted
        // tag does nothing beyond closing the dialog.
        if (data != null && apiTag != null && data.isSucceeded) {
            if (apiTag.equals(SERVICE_TOPIC_TAG)) {
                setNewRequestAdapter(data)
            } else if (apiTag.equals(SERVICE_TRCKING_TAG)) {
                setServiceTrackAdapter(data)
            } else if (apiTag.equals(SERVICE_GET_SAVED_FORM_TAG)) {
                setSavedServiceFormAdapter(data)
            }
            else if (apiTag.equals(DELETE_SAVED_FORMS_TAG)) {
                // A successful delete response is bound as the saved-form list, so the screen
                // shows whatever rows that response carries.
                setSavedServiceFormAdapter(data)
            }
            else if (apiTag.equals(ALL_CONNECT_ME_TOPICS_TAG)) {
                setNewRequestAdapter(data)
            } else if (apiTag.equals(PRELOGIN_SERVICE_SAVED_FORMS)) {
                SCMProgressDialog.hideProgressDialog()
                // For a pre-login saved-form lookup, the smart form opens with the typed ID as
                // EncSaveID, the template type from the response and the save option enabled.
                var data=data.data as SavedandSubmitRequestData
                val bundle = Bundle()
                bundle.putString("EncSaveID",requireView().findViewById<AutoCompleteTextView>(R.id.ed_serchBox).text.toString().trim())
                bundle.putString("templateTypeId",data.templateTypeID)
                bundle.putString("templateName","")
                bundle.putBoolean("saveoptionshow",true)
                // The module is chosen from the host activity's callFor, not this fragment's
                // field. This branch requires the host to be ServiceRequestActivity.
                if((context as ServiceRequestActivity).callFor == ServiceRequestActivity.FOR_SERVICE){
                    SmartFormActivity.startSmartFormActivity(context, SmartFormFragment.Module.SERVICE,bundle,false)
                }else{
                    SmartFormActivity.startSmartFormActivity(context, SmartFormFragment.Module.CONNECT_ME,bundle,false)
                }
            }else if (apiTag.equals(SERVICE_TRACKING_DETAILS_TAG)) {
                // Only the transaction ID is filled in before the host activity opens the details
                // screen.
                var servicedata = SavedandSubmitRequestData()
                servicedata.trasactionID = requireView().findViewById<AutoCompleteTextView>(R.id.ed_serchBox).text.toString()
                (activity as ServiceRequestActivity).serviceRequestDetailsOpening(servicedata)
            }
        } else {
            // This branch covers a failed call as well as a null tag. The message is read from
            // data with a safe call, so a null data passes a null message.
            Utils.showAlert(activity, data?.errorMessage)
        }
    }


    /**
     * The cast checks only the outer ArrayList type. A payload that is not a list throws, gets
     * printed, and leaves the previous adapter in place.
     */
    private fun setNewRequestAdapter(appData: AppData) {
        try {
            val newRequestAdapter: NewRequestAdapter = NewRequestAdapter(activity!!,
                appData.data as ArrayList<ServiceRequestTopics?>)
            requireView().findViewById<RecyclerView>(R.id.rv_requests).adapter = newRequestAdapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setServiceTrackAdapter(appData: AppData) {
        try {
            // The same list feeds both the autocomplete suggestions and the RecyclerView. A
            // threshold of 1 shows suggestions after the first typed character.
            val item = CustomerAdapter(activity, R.layout.servicerequest_autocomplete, appData.data as ArrayList<SavedandSubmitRequestData>, this, this)
            requireView().findViewById<AutoCompleteTextView>(R.id.ed_serchBox).setAdapter(item)
            requireView().findViewById<AutoCompleteTextView>(R.id.ed_serchBox).setThreshold(1)
            val adapter: RequestTrackingAapter = RequestTrackingAapter(activity!!,appData.data as ArrayList<SavedandSubmitRequestData>)
            requireView().findViewById<RecyclerView>(R.id.rv_requests).adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setSavedServiceFormAdapter(appData: AppData){
        try {
            // Uses the same pairing as the tracking adapter, except that SavedFormAdapter is also
            // given this fragment.
            val item = CustomerAdapter(activity, R.layout.servicerequest_autocomplete, appData.data as ArrayList<SavedandSubmitRequestData>, this, this)
            requireView().findViewById<AutoCompleteTextView>(R.id.ed_serchBox).setAdapter(item)
            requireView().findViewById<AutoCompleteTextView>(R.id.ed_serchBox).setThreshold(1)
            val savedFormAdapter : SavedFormAdapter = SavedFormAdapter(activity!!,appData.data as ArrayList<SavedandSubmitRequestData>,this)
            requireView().findViewById<RecyclerView>(R.id.rv_requests).adapter = savedFormAdapter
        }catch(e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * The result arrives in onAPIResponse under DELETE_SAVED_FORMS_TAG. A server error for this
     * tag goes to showAlert, whose OK button reloads the saved forms.
     */
    fun deleteSavedForm(savesubmitData: SavedandSubmitRequestData) {
        SCMProgressDialog.showProgressDialog(activity!!)
        serviceManager!!.deteletSavedForms(DELETE_SAVED_FORMS_TAG,sharedpref!!.loadPreferences(Constant.DEFAULTACCOUNTNUMBER),sharedpref!!.loadPreferences(Constant.USERID),savesubmitData.savedId)
    }

    override fun onDataChange(data: SavedandSubmitRequestData?) {

        // A null item gives an empty list, so the attached tracking or saved-form adapter receives
        // no rows. A new-request adapter is left unchanged.
        val list = ArrayList<SavedandSubmitRequestData>()
        if(data!=null)list.add(data)

        val recyclerView:RecyclerView = requireView().findViewById(R.id.rv_requests)
        if (recyclerView != null && recyclerView.adapter!=null) {
            if (recyclerView.adapter is RequestTrackingAapter) {
                (recyclerView.adapter as RequestTrackingAapter).setData(list)
            } else if (recyclerView.adapter is SavedFormAdapter) {
                (recyclerView.adapter as SavedFormAdapter).setData(list)
            }
        }


    }

    /**
     * Parsing and request-format failures only close the progress dialog and show no message.
     */
    override fun onAPIParsingException(e: JSONException?, serviceType: String?) {
        SCMProgressDialog.hideProgressDialog()
    }

    override fun onRequestFormatException(e: String?, serviceType: String?) {
        SCMProgressDialog.hideProgressDialog()
    }

    override fun onInternalServerError(e: String?, serviceType: String?) {
        SCMProgressDialog.hideProgressDialog()
        // The no-network message is matched ignoring case, and it shows the activity's network
        // alert instead of the raw text.
        if (e.equals(MessageConstants.NO_NETWORK_MESSAGE, true)) {
            (activity as BaseActivity).networkAlertMessage(activity!!)
        }else if (serviceType != null && serviceType.equals(DELETE_SAVED_FORMS_TAG, true)) {
            showAlert(activity!!, e)
        } else {
            Utils.showAlert(activity, e)
        }
    }

    /**
     * Tab identifiers compared in setSelectedRequestTab and in the tab-styling method.
     */
    companion object {
        val TAG_NAME = "ServiceRequestFragment"
        val NEW_REQUEST = 1
        val TRACK_REQUEST = 2
        val SAVED_FORM = 3
    }
    /**
     * Takes the title and button text from the in-memory control text map when it exists,
     * otherwise from the database for the stored language code. Empty results fall back to
     * "Message" and "Ok".
     */
    public fun showAlert(context: Context, message: String?) {
        try {
            val alertDialogBuilder = AlertDialog.Builder(context)
            var strOk: String = ""
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                strOk = (GlobalAccess.getInstance().getControlTextMap()
                    .get(GlobalAccess.getInstance().getApplicationContext()
                        .getString(R.string.Common_OK))) ?: ""
            } else {
                strOk = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext())
                    .getControlText(GlobalAccess.getInstance().getApplicationContext()
                        .getString(R.string.Common_OK),
                        SharedprefStorage.getInstance(GlobalAccess.getInstance()
                            .getApplicationContext()).loadPreferences(Constant.LANGUAGE_CODE)) ?: ""

            }
            if (strOk.isEmpty()) strOk = "Ok"
            var strMessage: String? = null
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                strMessage = GlobalAccess.getInstance().getControlTextMap()
                    .get(GlobalAccess.getInstance().getApplicationContext()
                        .getString(R.string.Common_Message))
            } else {
                strMessage = ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext())
                    .getControlText(GlobalAccess.getInstance().getApplicationContext()
                        .getString(R.string.Common_Message),
                        SharedprefStorage.getInstance(GlobalAccess.getInstance()
                            .getApplicationContext()).loadPreferences(Constant.LANGUAGE_CODE))
            }
            if (strMessage == null || strMessage.isEmpty()) strMessage = "Message"
            alertDialogBuilder.setTitle(strMessage)
            // The message, cancel flag and button are set only for a non-null message. With null,
            // the dialog shows just a title and nothing is reloaded. Pressing OK reruns
            // getSavedForm before dismissing, so the saved list is fetched again whenever the flag
            // is 0.
            if (message != null) alertDialogBuilder.setMessage(message.toSpanned()).setCancelable(true)
                .setPositiveButton(
                    strOk
                ) { dialog, id ->
                    getSavedForm()
                    dialog.dismiss()
                }

            // create alert dialog
            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
