/*
 * Shows the details of one tracked request: it reads the request kind and a saved request record
 * from the launching intent, asks ServiceTrackingManager for the detail, and fills the screen when
 * the answer comes back through the OnAPIResponseListener callbacks. onCreate fixes the order,
 * because getTrackingDetails reads callFor, savedData and serviceManager, so all three must be set
 * before it runs. A successful response copies the topic name and template id into savedData, and
 * only then does setUpData render the record. Tapping the first attachment opens a full-screen
 * dialog that shows it in a WebView or, for video, a VideoView. The two progress-bar fields are
 * shared between that dialog and CustomWebChromeClient.
 */
package com.pelnelio.enstar.service_tracking.controller

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.VideoView
import androidx.core.content.ContextCompat
import com.pelnelio.enstar.Notification.model.data.Inboxdetaildataset
import com.pelnelio.enstar.Notification.model.parser.InboxdetailHandler
import com.pelnelio.enstar.R
import com.pelnelio.enstar.application.Utility.DateUtils
import com.pelnelio.enstar.application.Utility.SLog
import com.pelnelio.enstar.application.Utility.Utils
import com.pelnelio.enstar.application.constants.MessageConstants
import com.pelnelio.enstar.application.controller.OnAPIResponseListener
import com.pelnelio.enstar.application.data.AppData
import com.pelnelio.enstar.service_tracking.model.constant.ServiceTrackingConstant
import com.pelnelio.enstar.service_tracking.model.data.SavedandSubmitRequestData
import com.pelnelio.enstar.service_tracking.model.manager.ServiceTrackingManager
import com.pelnelio.enstar.service_tracking.model.parser.ServiceTrackingParser
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.CustomButton
import com.pelnelio.enstar.utilities.GlobalAccess
import com.pelnelio.enstar.utilities.SCMProgressDialog
import com.pelnelio.enstar.utilities.SCMUtils
import com.pelnelio.fontawesome.TextAwesomeForHeader
import com.pelnelio.kotlin.BaseActivity
import org.json.JSONException
import java.net.URLDecoder
import java.util.ArrayList
import java.util.HashMap

class ServiceTrackingDetailsActivity : BaseActivity(), OnAPIResponseListener {

    /**
     * Request kind read from the intent; setHeaderText compares it with
     * ServiceRequestActivity.FOR_SERVICE, and it is also passed to the tracking call.
     */
    private var callFor = 1
    private var serviceManager: ServiceTrackingManager? = null
    /**
     * Both progress bars are lateinit and are assigned only inside showAttachementDialog, so
     * anything that touches them must run after a dialog has been built.
     */
    private lateinit var mProgressBarRate: ProgressBar
    private lateinit var mProgressBarHorizontal: ProgressBar
    /**
     * Maps a template type id to the icon-font text shown in tv_request_image;
     * requestTypemappingwithIcons fills it and setUpData reads it.
     */
    private val mapping: HashMap<String, String> = HashMap()
    /**
     * Set by getArgument from the "submitsavedata" extra and updated by onAPIResponse before
     * setUpData renders it.
     */
    private lateinit var savedData: SavedandSubmitRequestData
    private fun getIntentValues() {
        try {
            val intent = intent
            // When the extra is absent, callFor falls back to FOR_SERVICE, so the screen then uses
            // the service-request header.
            callFor = intent.getIntExtra(ServiceRequestActivity.CALL_FOR_KEY, ServiceRequestActivity.FOR_SERVICE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun getTrackingDetails() {
        SCMProgressDialog.showProgressDialog(this)
        val phone = "0"
        val accountNumber = "0"
        // When no default account number is stored, the literal "0" is sent in its place.
        val accountNum: String = if (SCMUtils.isEmptyString(sharedpref!!.loadPreferences(Constant.DEFAULTACCOUNTNUMBER))) accountNumber else sharedpref!!.loadPreferences(Constant.DEFAULTACCOUNTNUMBER)
        var userId: String = phone
        // The user id likewise falls back to "0" when none is stored.
        if (!SCMUtils.isEmptyString(sharedpref!!.loadPreferences(Constant.USERID))) {
            userId = sharedpref!!.loadPreferences(Constant.USERID)
        }
        // The result arrives asynchronously in onAPIResponse or one of the error callbacks, and
        // each of them hides the progress dialog shown above.
        serviceManager!!.getTrackingDetails(ServiceTrackingConstant.SERVICE_TRACKING_DETAILS_TAG, accountNum, userId, languageCode!!, savedData.trasactionID, callFor)
    }

    /**
     * Must run before any response reaches setUpData, because setUpData only looks up keys that
     * are already in the map.
     */
    private fun requestTypemappingwithIcons() {
        mapping.put("314", this.resources.getString(R.string.scm_move_in))
        mapping.put("313", this.resources.getString(R.string.scm_move_out))
        mapping.put("315", this.resources.getString(R.string.scm_service_transfer))
        mapping.put("337", this.resources.getString(R.string.scm_usage_notification))
        mapping.put("328", this.resources.getString(R.string.Report_Missed_Collection))
        mapping.put("329", this.resources.getString(R.string.icon_Bin_size_Change_request))
        mapping.put("334", this.resources.getString(R.string.service_onhold))
        mapping.put("306", this.resources.getString(R.string.scm_contact_us))
        mapping.put("254", this.resources.getString(R.string.scm_rebates))
        mapping.put("255", this.resources.getString(R.string.scm_programs))
        // HashMap.put replaces the value under an existing key, so the later put of "326" below is
        // the one that stays in the map.
        mapping.put("326", this.resources.getString(R.string.scm_programs))
        mapping.put("302", this.resources.getString(R.string.scm_high_usage))
        mapping.put("305", this.resources.getString(R.string.scm_water))
        mapping.put("303", this.resources.getString(R.string.scm_water))
        mapping.put("333", this.getResources().getString(R.string.scm_usage_meter))
        mapping.put("326", this.resources.getString(R.string.scm_demand_response))
        mapping.put("327", this.resources.getString(R.string.Report_Missed_Collection))
        mapping.put("335", this.resources.getString(R.string.Request_for_Final_Bill))
        mapping.put("331", this.resources.getString(R.string.scm_service_application_form))

    }

    private fun setHeaderText() {
        val tvModulename = findViewById<TextView>(R.id.tv_modulename)
        // Any callFor value other than FOR_SERVICE takes the connect-me header.
        if (callFor == ServiceRequestActivity.FOR_SERVICE)
            tvModulename.text = DBNew!!.getControlText(getString(R.string.ML_Track_Service_request), languageCode)
        else
            tvModulename.text = DBNew!!.getControlText(getString(R.string.ML_Track_Connect_Me_Request), languageCode)
    }

    /**
     * The dataset is unwrapped with !! on its first use, so a null argument throws here. The
     * request number and type come from savedData, not from the dataset.
     */
    private fun setUpData(inboxdetaildataset: Inboxdetaildataset?) {
        val tvRequestNumber = findViewById<TextView>(R.id.tv_request_number)
        tvRequestNumber.text = savedData.trasactionID
        val tvRequesttype = findViewById<TextView>(R.id.tv_request_type)

        tvRequesttype.text = savedData.reasonName
        val tvDateUpdated = findViewById<TextView>(R.id.tv_request_updated)
        // Reformats the server timestamp from the ISO-like "yyyy-MM-dd'T'HH:mm:ss.SSS" pattern to
        // a 12-hour "MM/dd/yyyy h:mm a" display.
        tvDateUpdated.text = DateUtils.convertIntoSpecificDateFormat(inboxdetaildataset!!.createdDateValue, "yyyy-MM-dd'T'HH:mm:ss.SSS", "MM/dd/yyyy h:mm a")

        // Subject and sender are blanked explicitly when empty, so placeholder text from the
        // layout never stays on screen.
        if (SCMUtils.isEmptyString(inboxdetaildataset.subject))
            this.findViewById<TextView>(R.id.tv_subject).text = ""
        else
            this.findViewById<TextView>(R.id.tv_subject).text = inboxdetaildataset.subject
        if (SCMUtils.isEmptyString(inboxdetaildataset.mailFrom))
            this.findViewById<TextView>(R.id.tv_from).text = ""
        else
            this.findViewById<TextView>(R.id.tv_from).text = inboxdetaildataset.mailFrom
        if (SCMUtils.isEmptyString(inboxdetaildataset.MessageBody)) {
            this.findViewById<TextView>(R.id.tv_action_description).text = ""
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The body is URL-decoded before it is parsed as HTML, so "%3Cb%3E" becomes "<b>"
                // and a '+' becomes a space. The two-argument fromHtml exists only from Android N;
                // older versions use the deprecated one-argument form.
                this.findViewById<TextView>(R.id.tv_action_description).text = Html.fromHtml(URLDecoder.decode(inboxdetaildataset.MessageBody, "UTF-8"), Html.FROM_HTML_MODE_LEGACY)
            } else {
                this.findViewById<TextView>(R.id.tv_action_description).text = Html.fromHtml(URLDecoder.decode(inboxdetaildataset.MessageBody, "UTF-8"))
            }
        }
        // Unknown or missing template ids fall back to the generic scm_icon_mp glyph.
        if (mapping.containsKey(savedData.templateTypeID)) {
            val image = findViewById<TextView>(R.id.tv_request_image)
            image.text = mapping[savedData.templateTypeID]
        } else
            findViewById<TextView>(R.id.tv_request_image).setText(this.resources.getString(R.string.scm_icon_mp))
        val attachmentList = inboxdetaildataset.attachmentLists
        // Only the first attachment is shown and made clickable. An empty or null list leaves
        // tv_attachment with its layout defaults and no click handler.
        if (attachmentList != null) {
            if (attachmentList.size > 0) {
                findViewById<TextView>(R.id.tv_attachment).setTextColor(ContextCompat.getColor(applicationContext, R.color.apptheme_primary_color))
                // Long names are cut to 27 characters; the extension, if any, is appended again
                if (inboxdetaildataset.attachmentLists.get(0).attachmentName != null && inboxdetaildataset.attachmentLists.get(0).attachmentName.length >= 27) {
                    // indexOf returns -1 when there is no dot and 0 when the name starts with one;
                    // both cases cut the name to 27 characters with no suffix.
                    if (inboxdetaildataset.attachmentLists.get(0).attachmentName.indexOf(".", 0, false) <= 0) {
                        findViewById<TextView>(R.id.tv_attachment).setText(inboxdetaildataset.attachmentLists.get(0).attachmentName.substring(0, 27))
                    } else {
                        // The suffix starts at the first dot. For a 40-character name whose only
                        // dot is at index 36, the result is the first 27 characters plus ".pdf",
                        // 31 characters in all.
                        val start = inboxdetaildataset.attachmentLists.get(0).attachmentName.indexOf(".", 0, false)
                        val end = inboxdetaildataset.attachmentLists.get(0).attachmentName.length
                        findViewById<TextView>(R.id.tv_attachment).setText(inboxdetaildataset.attachmentLists.get(0).attachmentName.substring(0, 27) + inboxdetaildataset.attachmentLists.get(0).attachmentName.substring(start, end))
                    }
                } else
                    findViewById<TextView>(R.id.tv_attachment).setText(inboxdetaildataset.attachmentLists.get(0).attachmentName)
                // The listener captures the dataset, so the dialog always opens the same first
                // attachment, even if the screen is later refilled.
                findViewById<TextView>(R.id.tv_attachment).setOnClickListener { view ->
                    val aldContent = inboxdetaildataset.attachmentLists.get(0)
                    showAttachementDialog(aldContent)
                }
            }
        }
    }

    private fun setUpMultilingual() {
        try {
            var localInstance = GlobalAccess.getInstance()
            // Lets GlobalAccess translate every text under the scroll view. The three labels below
            // are then set explicitly with a trailing ": ".
            localInstance!!.findAlltexts(findViewById<ScrollView>(R.id.maillayout))
            findViewById<TextView>(R.id.tv_request_type_placeholder).setText(DBNew!!.getControlText(getString(R.string.ML_Service_Request_Type), languageCode) + ": ")
            findViewById<TextView>(R.id.tv_request_id_label).setText(DBNew!!.getControlText(getString(R.string.ML_Request_Id), languageCode) + ": ")
            findViewById<TextView>(R.id.tv_request_updated_date_label).setText(DBNew!!.getControlText(getString(R.string.ML_Service_Request_raised_on), languageCode) + ": ")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds a new full-screen dialog on each call and picks its content from the attachment
     * flags: image, then video, then anything else, which goes to the WebView. Only
     * Resources.NotFoundException is caught here, so other exceptions reach the caller.
     */
    private fun showAttachementDialog(ald: InboxdetailHandler.AttachmentList?) {
        try {
            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val screenwidth = windowManager.defaultDisplay.width
            val screenheight = windowManager.defaultDisplay.height

            val mDialog = Dialog(this@ServiceTrackingDetailsActivity)
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mDialog.setCancelable(true)
            mDialog.setContentView(R.layout.inbox_attachmentshow_dialog)
            mDialog.setCanceledOnTouchOutside(true)

            // Reassigns the shared progress-bar fields to this dialog's bars, so
            // CustomWebChromeClient and the video listeners update the dialog currently being
            // built.
            mProgressBarRate = mDialog.findViewById<View>(R.id.progressBar) as ProgressBar
            mProgressBarHorizontal = mDialog.findViewById<View>(R.id.progressBarHorizontal) as ProgressBar

            // Copies the existing window attributes and overrides only the size, so the dialog
            // fills the whole display that was measured above.
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(mDialog.window!!.attributes)
            lp.width = screenwidth
            lp.height = screenheight

            mDialog.window!!.attributes = lp
            mDialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            (mDialog.findViewById<View>(R.id.closebutton) as TextView).setOnClickListener { mDialog.dismiss() }

            val llLayout = mDialog.findViewById<View>(R.id.selectedattachmentlayout) as LinearLayout

            val mWebView = mDialog.findViewById<View>(R.id.viewbillwebview) as WebView
            mWebView.setBackgroundColor(Color.WHITE)
            // JavaScript, zoom and wide-viewport settings let the WebView scale the loaded image
            // or document to fit the dialog.
            mWebView.settings.javaScriptEnabled = true
            mWebView.settings.builtInZoomControls = true
            mWebView.settings.setSupportZoom(true)
            mWebView.settings.allowFileAccess = true
            mWebView.settings.loadWithOverviewMode = true
            mWebView.settings.useWideViewPort = true
            mWebView.webChromeClient = CustomWebChromeClient()
            mWebView.webViewClient = WebViewClient()
            mWebView.webViewClient = Callback()

            // The image branch passes the configured efficiency_image_size integer to
            // Utils.createImageUrl. The other branches use the shorter overload.
            if (ald!!.isImage) {
                mWebView.visibility = View.VISIBLE
                llLayout.visibility = View.GONE
                mProgressBarRate.visibility = View.VISIBLE
                mProgressBarHorizontal.visibility = View.VISIBLE
                if (ald!!.attachmentName.contains("&Path=Notification"))
                    mWebView.loadUrl(Utils.createImageUrl(ald!!.attachmentName, "Notification", resources.getInteger(R.integer.efficiency_image_size), ""))
                else
                    mWebView.loadUrl(Utils.createImageUrl(ald!!.attachmentName, "Notification", resources.getInteger(R.integer.efficiency_image_size), ""))

            } else if (ald!!.isVideo) {
                mWebView.visibility = View.GONE
                llLayout.visibility = View.VISIBLE

                // The video view, a 200x200 play button and a loading-percentage label are stacked
                // in one RelativeLayout, each centered. CENTER_IN_PARENT takes -1, which is
                // RelativeLayout.TRUE.
                val rllayout = RelativeLayout(this@ServiceTrackingDetailsActivity)
                rllayout.setBackgroundColor(Color.WHITE)
                val mVideoView = VideoView(this@ServiceTrackingDetailsActivity)
                val playButton = ImageView(this@ServiceTrackingDetailsActivity)
                val mTxtload = TextView(this@ServiceTrackingDetailsActivity)
                mTxtload.setTextColor(Color.WHITE)
                mTxtload.textSize = 50f
                playButton.visibility = View.GONE
                mTxtload.visibility = View.GONE
                val rllayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                rllayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
                rllayoutParams.setMargins(2, 2, 2, 2)
                rllayout.addView(mVideoView, rllayoutParams)
                val playButtonlayout = RelativeLayout.LayoutParams(200, 200)
                playButtonlayout.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
                rllayout.addView(playButton, playButtonlayout)

                val mTxtloadlayout = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                mTxtloadlayout.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
                rllayout.addView(mTxtload, mTxtloadlayout)

                // Anchoring the MediaController to the VideoView places its playback controls over
                // the video.
                val mediaController = MediaController(this)
                mediaController.setAnchorView(mVideoView)
                val videoURL = Utils.createImageUrl(ald!!.attachmentName, "Notification")
                val video = Uri.parse(videoURL)
                SLog.d(javaClass.simpleName, "Video url $videoURL")
                mVideoView.setMediaController(mediaController)
                mVideoView.setVideoURI(video)
                mVideoView.isClickable = true
                mVideoView.isSoundEffectsEnabled = true
                mProgressBarRate.visibility = View.VISIBLE
                mTxtload.visibility = View.VISIBLE
                // Playback starts as soon as the media is prepared. Buffering updates then drive
                // both the label and the horizontal bar.
                mVideoView.setOnPreparedListener { mediaPlayer ->
                    mediaPlayer.start()
                    mProgressBarRate.visibility = View.VISIBLE
                    mediaPlayer.setOnBufferingUpdateListener { mplayer, percent ->
                        mProgressBarRate.visibility = View.GONE
                        // For example, percent 45 shows "45%" and sets the bar to 45. At 100, both
                        // the label and the bar are hidden.
                        if (percent == 100)
                            mTxtload.visibility = View.GONE
                        else {
                            mTxtload.visibility = View.VISIBLE
                            mTxtload.text = "" + percent + "%"
                        }
                        mProgressBarHorizontal.progress = percent
                        if (percent == 100)
                            mProgressBarHorizontal.visibility = View.GONE
                        else
                            mProgressBarHorizontal.visibility = View.VISIBLE
                    }
                    // When playback ends, the play button appears. Tapping it restarts the same
                    // MediaPlayer and hides the button again.
                    mediaPlayer.setOnCompletionListener {
                        playButton.visibility = View.VISIBLE
                        playButton.setOnClickListener {
                            mediaPlayer.start()
                            playButton.visibility = View.GONE
                        }
                    }
                }
                // The video container is added only in this branch. The LinearLayout stays hidden
                // in the other two.
                llLayout.addView(rllayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))


            } else {
                mWebView.visibility = View.VISIBLE
                llLayout.visibility = View.GONE
                mProgressBarRate.visibility = View.VISIBLE
                mProgressBarHorizontal.visibility = View.VISIBLE
                // Attachments that are neither image nor video are loaded straight into the
                // WebView.
                mWebView.loadUrl(Utils.createImageUrl(ald!!.attachmentName, "Notification"))
            }

            mDialog.show()

        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * Only the details tag is handled. A successful response with another tag just hides the
     * progress dialog.
     */
    override fun onAPIResponse(serviceAppData: AppData?, tag: String?) {
        SCMProgressDialog.hideProgressDialog()
        if (serviceAppData != null && tag != null && serviceAppData.isSucceeded) {
            if (tag.equals(ServiceTrackingConstant.SERVICE_TRACKING_DETAILS_TAG)) {
                // The manager returns the parsed data as a list, and only its first element is
                // used.
                val trackingDetailsData = serviceAppData.data as ArrayList<Inboxdetaildataset>
                if (trackingDetailsData.size > 0) {
                    // When a pdfList entry exists, its topic name and template id overwrite those
                    // in the intent record, so both the type label and the icon reflect the
                    // server's values.
                    if (trackingDetailsData.get(0).pdfList != null && trackingDetailsData.get(0).pdfList.size > 0) {
                        val requestcc = trackingDetailsData.get(0).pdfList.get(0).topicName
                        savedData.reasonName = requestcc

                        val requestyy = trackingDetailsData.get(0).pdfList.get(0).templateTypeId
                        savedData.templateTypeID = requestyy
                    }
                    setUpData(trackingDetailsData.get(0))
                }

            }
        } else {
            // Any failed or incomplete response ends in an alert that shows the response's error
            // message.
            Utils.showAlert(this, serviceAppData!!.getErrorMessage())
        }
    }

    /**
     * The JSON parse failure is reported with the exception's message, or with null when no
     * exception is given.
     */
    override fun onAPIParsingException(e: JSONException?, tag: String?) {
        SCMProgressDialog.hideProgressDialog()
        Utils.showAlert(this, e?.message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each call below depends on the ones before it. getArgument must run before
        // getTrackingDetails reads savedData, and initAPIManager before it uses serviceManager.
        // setHeaderText reads callFor from getIntentValues.
        setContentView(R.layout.activity_tracking_details)
        getIntentValues()
        requestTypemappingwithIcons()
        getArgument()
        setHeaderText()
        setListenerOnWidgets()
        initAPIManager()
        getTrackingDetails()
        setUpMultilingual()
        serListener()
    }


    override fun onInternalServerError(error: String?, tag: String?) {
        SCMProgressDialog.hideProgressDialog()
        // The no-network message, compared without regard to case, gets the dedicated network
        // alert. Every other server error text is shown as is.
        if (error != null && error.equals(MessageConstants.NO_NETWORK_MESSAGE, true)) {
            networkAlertMessage(this@ServiceTrackingDetailsActivity)
        } else
            Utils.showAlert(this, error)
    }

    /**
     * A request-format error only ends up here, so the progress dialog shown by getTrackingDetails
     * is not hidden by this method.
     */
    override fun onRequestFormatException(error: String?, tag: String?) {

    }


    private fun getArgument() {
        var intent = intent
        // The cast is not null-safe. Without the "submitsavedata" extra, onCreate throws here.
        savedData = intent.getSerializableExtra("submitsavedata") as SavedandSubmitRequestData
    }

    private fun initAPIManager() {
        // The activity registers itself as the listener, so the manager's results come back
        // through onAPIResponse and the error callbacks.
        serviceManager = ServiceTrackingManager(ServiceTrackingParser(), this)
    }


    private fun serListener() {
        // The close button finishes the activity directly, whereas the header back arrow goes
        // through onBackPressed.
        findViewById<CustomButton>(R.id.btn_closebutton).setOnClickListener { finish() }
    }

    private fun setListenerOnWidgets() {
        val tvBack = findViewById<TextAwesomeForHeader>(R.id.tv_back)
        tvBack.setOnClickListener { onBackPressed() }
    }

    /**
     * Shares the progress-bar fields with showAttachementDialog, so it reports on whichever dialog
     * set them last. At 100% both bars hide, and below that the horizontal bar shows the
     * percentage.
     */
    private inner class CustomWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, progress: Int) {
            try {
                if (progress == 100)
                    mProgressBarRate.visibility = View.GONE
                mProgressBarHorizontal.progress = progress
                if (progress == 100)
                    mProgressBarHorizontal.visibility = View.GONE
                else
                    mProgressBarHorizontal.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }

            super.onProgressChanged(view, progress)
        }
    }

    /**
     * Returning false lets the WebView load each navigated URL itself instead of handing it to
     * another app.
     */
    private inner class Callback : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return false
        }
    }
}
