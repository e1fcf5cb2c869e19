/*
 * Hosts the chatbot web app in a WebView and connects it to native screens. onCreate binds the
 * views and configures the WebView with a shared page client and a popup-aware chrome client, then
 * loads the chat URL. When the first chatbot page finishes loading, account and device data are
 * pushed into the page by calling its updateActivityData function. Tapped links go to dynamic-link
 * resolution, external apps or the dialer. Popups become child WebViews stacked in newTabs, and
 * the page calls back through a JavaScript interface when a conversation ends or a redirect is
 * requested.
 */
package com.pelnelio.enstar.chat_view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.pelnelio.enstar.R
import com.pelnelio.enstar.application.Utility.SLog
import com.pelnelio.enstar.application.interfaces.SessionTimeOutListener
import com.pelnelio.enstar.deeplink.DeeplinkActivity
import com.pelnelio.enstar.network.NetworkConstants
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.GlobalAccess
import com.pelnelio.enstar.utilities.NavigationUtils
import com.pelnelio.enstar.utilities.SCMAlertDialog
import com.pelnelio.enstar.utilities.SCMProgressDialog
import com.pelnelio.enstar.utilities.clean
import com.pelnelio.enstar.utilities.isEmptyString
import com.pelnelio.enstar.utilities.isNonEmptyString
import com.pelnelio.enstar.utilities.makeGone
import com.pelnelio.enstar.utilities.makeVisible
import com.pelnelio.enstar.utilities.toJSONObject
import com.pelnelio.fontawesome.TextAwesome
import com.pelnelio.kotlin.BaseActivity
import com.pelnelio.room.db.ScmDBHelper
import java.util.Calendar
import org.json.JSONObject

class ChatActivity : BaseActivity(), SessionTimeOutListener {

    private var pbChat: ProgressBar? = null
    private var wvChat: WebView? = null
    private var tvLeftIcon: TextView? = null
    private var tvCenterHeaderText: TextView? = null
    /**
     * Guards checkAndUpdateActivityData so the page receives account data at most once per
     * activity instance, even when later pages finish loading.
     */
    internal var isChatDataLoaded = false
    /**
     * Set by onSessionTimedOut. It tells onConversationEnd to keep the activity open instead of
     * finishing it.
     */
    private var isSessionTimedOut = false
    /**
     * Popup WebViews opened by the page, in creation order; the last element is the one the back
     * button closes first.
     */
    val newTabs = arrayListOf<WebView>()

    @SuppressLint("SetTextI18n")
    private fun initView() {
        tvCenterHeaderText = findViewById(R.id.tvCenterHeaderText)
        tvCenterHeaderText?.text = "Chat with us"

        findViewById<TextAwesome>(R.id.tvSearchCancelIcon)
            ?.setOnClickListener {
                finish()
            }

        findViewById<TextAwesome>(R.id.tvSearchClearIcon)
            ?.setOnClickListener {
                showClearChatConfirmationPopup()
            }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Only log whether a session cookie exists, never its value
        val chatbotCookie = CookieManager.getInstance().getCookie(NetworkConstants.CONFIG_CHATBOT_URL)
        SLog.i(TAG_NAME, "Chatbot cookie present: ${!chatbotCookie.isNullOrEmpty()}")

        //Setting required settings into WebView
        wvChat?.run {
            CookieManager.getInstance().setAcceptCookie(true)
            // Third-party cookie acceptance is set per WebView, so this call applies to wvChat
            // only; popups created in onCreateWindow get no such call.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

            settings.run {
                this.javaScriptEnabled = true
                this.domStorageEnabled = true
                this.loadsImagesAutomatically = true
                this.loadWithOverviewMode = true
                this.javaScriptCanOpenWindowsAutomatically = true

                this.setSupportMultipleWindows(true)
                this.setBuiltInZoomControls(true)
                this.setSupportZoom(true)
                this.allowFileAccess = true
                this.useWideViewPort = true
                this.mediaPlaybackRequiresUserGesture = true
            }

            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            webViewClient = scmWebViewClient

            // wvChat is passed as the container, so popup windows are added as children of the
            // chat WebView itself; this is why onBackPressed removes them from wvChat.
            webChromeClient = CustomChromeClient(this@ChatActivity, scmWebViewClient, this)

            // Exposes NiSChatBotInterface to page scripts under the global name in
            // JS_INTERFACE_ALIAS. Its methods run on a WebView background thread, not the UI
            // thread.
            addJavascriptInterface(NiSChatBotInterface(), JS_INTERFACE_ALIAS)
        }
    }

    /**
     * Created lazily on first access in setupWebView; the same instance is then handed to the
     * chrome client.
     */
    private val scmWebViewClient: WebViewClient by lazy {
        object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                SLog.e(TAG_NAME, "Page Finished: $url")
                hideLoader()

                // A page counts as the chatbot when its scheme, host and port match CHATBOT_URL,
                // so the data push also fires if the first finished page is another path on that
                // origin.
                if (!isChatDataLoaded && isChatbotPage(url)) {
                    checkAndUpdateActivityData(view)
                    isChatDataLoaded = true
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                SLog.e(TAG_NAME, "Page Started: $url")
                showLoader()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)
                SLog.e(TAG_NAME, "Error")
                hideLoader()
            }

            /**
             * Older WebView callback that takes a plain string; the request-based overload below
             * is used on newer platforms, and both go through urlCanLoad.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                SLog.e(TAG_NAME, "Override URL OLD: ${url.clean()}")
                // Returning true means the app handled the link and the WebView stays on its
                // current page; false lets the WebView navigate.
                return urlCanLoad(url.clean())
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                val url = request?.url.toString().clean()
                SLog.e(TAG_NAME, "Override URL: $url")
                return urlCanLoad(url)
            }
        }
    }

    override fun showLoader() {
        pbChat?.makeVisible()
    }

    override fun hideLoader() {
        pbChat?.makeGone()
    }

    inner class CustomChromeClient(
        val activity: Activity,
        private val webViewClient: WebViewClient,
        private val parent: ViewGroup?,
    ) : WebChromeClient() {

        /**
         * Removal is posted to the container 100 ms later rather than done inside the callback.
         * The window is also dropped from newTabs so back handling stays in step.
         */
        override fun onCloseWindow(window: WebView?) {
            SLog.d(TAG_NAME, "On Close Window")
            parent?.postDelayed({
                parent.removeView(window)
                newTabs.remove(window)
            }, 100)
        }

        @SuppressLint("ResourceAsColor")
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?,
        ): Boolean {
            SLog.i(TAG_NAME, "Create new Window")

            // The popup gets a fresh WebView with its own settings; it is not given the JavaScript
            // interface or the shared page client.
            val newWebView = WebView(activity).apply {
                setBackgroundColor(R.color.app_background_color)

                settings.javaScriptEnabled = true
                settings.setSupportZoom(true)
                settings.builtInZoomControls = true
                settings.mediaPlaybackRequiresUserGesture = true
                settings.domStorageEnabled = true

                setLayerType(View.LAYER_TYPE_SOFTWARE, null)

                settings.loadsImagesAutomatically = true
                settings.loadWithOverviewMode = true

                settings.setSupportMultipleWindows(true)
                settings.allowFileAccess = true
                settings.useWideViewPort = true
                settings.mediaPlaybackRequiresUserGesture = true

                // Every navigation in a popup is intercepted. Dynamic links, web links and tel:
                // links go through handleDeeplinkURL, anything it declines is opened externally,
                // and returning true keeps the popup from loading any URL itself.
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?,
                    ): Boolean {
                        if (!handleDeeplinkURL(request?.url.toString().clean())) {
                            NavigationUtils.openLinkExternally(activity, request?.url?.toString().clean())
                        }
                        return true
                    }
                }
            }

            //Adding new WebView to current WebView container
            parent?.addView(newWebView)
            // Tracked so that onBackPressed and onCloseWindow can find and remove it.
            newTabs.add(newWebView)

            //Setting newly created chrome client to new WebView
            newWebView.webChromeClient =
                CustomChromeClient(
                    activity,
                    webViewClient,
                    parent,
                )

            // WebView passes a WebViewTransport in resultMsg.obj; setting its webView and then
            // sending the message binds the page's new window to newWebView. If the cast yields
            // null, the message is still sent with no WebView attached.
            val transport = resultMsg?.obj as? WebView.WebViewTransport

            transport?.webView = newWebView

            //Lastly sending signal to linked WebView
            resultMsg?.sendToTarget()

            // True tells WebView that a window was created, so the page's window.open gets a
            // handle to the popup.
            return true
        }
    }

    internal fun checkAndUpdateActivityData(view: WebView?) {
        val mScmDBHelper: ScmDBHelper =
            ScmDBHelper.getInstance(GlobalAccess.getInstance().applicationContext)
        // sharedpref is dereferenced with !!, so a null preferences object throws before any data
        // is sent.
        val loadPreferences = sharedpref!!.loadPreferences(Constant.UTILITY_ACCOUNT_NUMBER)
        // The user record is looked up by the stored utility account number, and that same number
        // is sent again below as serviceaccountnumber.
        val accountDetail = mScmDBHelper.getUserRecord(loadPreferences)


        val json = JSONObject()
        json.put("osType", "Android")
        json.put("browser", "Android")
        json.put("browserVersion", "")
        json.put("sourceurl", "")
        // rawOffset is the zone's standard offset in milliseconds and ignores daylight saving; for
        // UTC-5 it is -18000000.
        json.put("timeOffset", Calendar.getInstance().timeZone.rawOffset)
        json.put("division", "STR")
        // The user counts as signed in only when the stored record has a non-empty login token;
        // the same test gates the identity fields below.
        json.put("isAuthenticated", accountDetail.loginToken.isNonEmptyString())
        json.put("multipleAccounts", "")
        json.put("captchaToken", "")
        json.put("utilityId", 1)


        if (accountDetail.loginToken.isNonEmptyString()) {
        
            json.put("serviceaccountnumber", sharedpref!!.loadPreferences(Constant.UTILITY_ACCOUNT_NUMBER)) //accountNumber
            json.put("firstname", accountDetail.firstName.clean())
            json.put("lastname", accountDetail.lastName.clean())
            json.put("vlgSession", "")
            json.put("xsrfToken", "")
            json.put("ldcOfDomain", "")
            json.put("multipleAccounts", "")
            json.put("premiseId", "")
            json.put("friendlyName", "")
            json.put("uuId", accountDetail.userId)
            json.put("accessToken", accountDetail.loginToken)
        }


        // Log a copy without the access token
        val loggedJson = JSONObject(json.toString()).apply { remove("accessToken") }
        SLog.i(TAG_NAME, "$loggedJson")

        // JSONObject.toString yields a valid JavaScript object literal, so the page receives
        // updateActivityData({...}) with the access token included, unlike the logged copy.
        view?.loadUrl("javascript:updateActivityData($json)")
    }

    private fun showClearChatConfirmationPopup() {
        SCMAlertDialog.showDialog(
            message = "Would you like to end this conversation?",
            activity = this,
            title = "End Chat?",
            positiveButtonTitle = "Confirm End Chat",
            positiveButtonOnClick = { endConversation() },
            negativeButtonTitle = "Go Back",
        )
    }

    private fun endConversation() {
        // Asks the page to end the chat. The loader stays visible until the page answers through
        // onConversationEnd, which hides it.
        wvChat?.loadUrl("javascript:endConversation()")
        pbChat?.makeVisible()
    }

    private fun handleRedirectionRequest(request: RedirectionRequest) {
        // Known workflows currently trigger no navigation
        when (request.workflow) {
            "I want to Start, Stop or Transfer Service" -> {
            }

            "Get a copy of my bill" -> {
            }

            "Paperless Billing Enrollment" -> {
            }

            "AutoPay" -> {
            }

            "Report A Payment" -> {
            }

            "Electric Outage (only for NIPSCO)/Electric Emergency (only for NIPSCO)/Gas Outage NIPSCO (only for NIPSCO)" -> {
            }

            "Payment Plan" -> {
            }

            "Update Password" -> {
            }

            "Update Login Email Address" -> {
            }

            "Usage" -> {
            }
        }
    }

    private fun loadChatWebApp() {
        wvChat?.loadUrl(Constant.CHATBOT_URL)
    }

    override fun onBackPressed() {

        // Back closes popups one at a time, newest first; only when none are left does it leave
        // the chat.
        if (newTabs.isEmpty()) {
            finish()
        } else {
            val lastTab = newTabs.last()
            wvChat?.removeView(lastTab)
            newTabs.remove(lastTab)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_chat)
        wvChat = findViewById(R.id.wvChat)
        pbChat = findViewById(R.id.pbChat)

        initView()
        setupWebView()
        // The load must follow setupWebView so that the client, the chrome client and the
        // JavaScript interface are attached before the first page starts.
        loadChatWebApp()
    }

    override fun onSessionTimedOut() {
        // The flag is set before ending the conversation so that the page's onConversationEnd
        // callback does not finish the activity.
        isSessionTimedOut = true
        endConversation()
    }

    override fun enableSessionTimeOut(): Boolean {
        return true
    }

    override fun needToShowChatOption(): Boolean {
        return false
    }

    /**
     * Returns whether the URL was handled natively. Anything that is not a dynamic link, web link
     * or tel: link, such as a custom scheme, returns false and is left to the WebView.
     */
    private fun handleDeeplinkURL(url: String): Boolean {
        SLog.i(TAG_NAME, url)
        // Checked before the generic http branch because dynamic links also start with http. The
        // method returns true at once, and resolution continues asynchronously behind a progress
        // dialog.
        return if (url.startsWith("https://links.example")) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)

            SCMProgressDialog.showProgressDialog(this)
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener { pendingDynamicLinkData: PendingDynamicLinkData? ->
                    SCMProgressDialog.hideProgressDialog()
                    // A successful lookup can carry no data or no link; in that case the dialog is
                    // hidden and nothing else happens.
                    pendingDynamicLinkData?.let {
                        it.link?.let { deepLink ->
                            val deeplinkIntent =
                                DeeplinkActivity.createIntent(this, url)
                                    .apply { data = deepLink }

                            startActivity(deeplinkIntent)
                        }
                    }
                }
                .addOnFailureListener { e ->
                    SCMProgressDialog.hideProgressDialog()

                    // On failure the original URL is offered to any app that can view it; if none
                    // resolves, nothing opens.
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    }
                }

            true
        } else if (url.startsWith("http")) {
            SLog.e("mythistag", url)
            // A link containing this exact literal, placeholder included, opens the in-app
            // PAY_BILL module; any other web link goes to an external viewer.
            if (url.contains("make-payment-check.action?CSRF_TOKEN=<CSRF_TOKEN>")) {
                NavigationUtils.openSelectedModule(this@ChatActivity, "PAY_BILL")
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            true
        } else if (url.contains("tel:")) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(url)
            startActivity(intent)
            true
        } else false
    }

    internal fun urlCanLoad(url: String): Boolean {
        return handleDeeplinkURL(url)
    }

    private fun isChatbotPage(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val page = Uri.parse(url)
        val chatbot = Uri.parse(Constant.CHATBOT_URL)
        return page.scheme.equals(chatbot.scheme, ignoreCase = true) &&
            page.host.equals(chatbot.host, ignoreCase = true) &&
            page.port == chatbot.port
    }

    inner class NiSChatBotInterface {

        @JavascriptInterface
        fun onConversationEnd() {
            SLog.i(TAG_NAME, "onConversationEnd() called")
            // JavaScript interface calls arrive off the main thread, so the view change and finish
            // are posted to the UI thread.
            runOnUiThread {
                pbChat?.makeGone()
                //if this is not called when session timed out than finish activity
                if (!isSessionTimedOut)
                    finish()
            }
        }

        @JavascriptInterface
        fun onRedirectRequestReceived(data: String) {
            SLog.i(TAG_NAME, "onRedirectRequestReceived() called, $data")
            // Parsing runs on the bridge thread, and only the dispatch is posted to the UI thread.
            val redirectionRequest = RedirectionRequest.mapWithJSONObject(data.toJSONObject())

            runOnUiThread {
                handleRedirectionRequest(redirectionRequest)
            }
        }
    }

    companion object {
        const val TAG_NAME = "ChatActivity"
        /**
         * Global name under which page scripts reach NiSChatBotInterface, for example
         * NiSChatBot.onConversationEnd().
         */
        private const val JS_INTERFACE_ALIAS = "NiSChatBot"
    }
}
