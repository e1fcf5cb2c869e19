/*
 * Runs the payment step of the marketplace checkout. It takes the cart, billing address, delivery
 * mode and total from its arguments, loads the user's saved cards and shows the first one, and on
 * Pay checks the form and sends two chained requests. All requests go through one
 * MarketPlaceManager, whose answers come back to onAPIResponse and are told apart by tag: the card
 * list (MARKET_PLACE_GETMODE), the cart update (MARKET_UPDATE_CART_INFO_TAG) and the order itself
 * (MARKET_PROCESS_ORDER_TAG). The manager is made in callService, so the Pay handler relies on
 * that call having run. A placed order opens the step-three fragment with the order id and the
 * chosen card.
 */
package com.pelnelio.enstar.marketplace.controller

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.anton46.stepsview.StepsView
import com.pelnelio.enstar.R
import com.pelnelio.enstar.application.Utility.Utils
import com.pelnelio.enstar.application.constants.MessageConstants
import com.pelnelio.enstar.application.controller.OnAPIResponseListener
import com.pelnelio.enstar.application.data.AppData
import com.pelnelio.enstar.marketplace.model.AddressBillingData
import com.pelnelio.enstar.marketplace.model.cartdata.ResponseCartData
import com.pelnelio.enstar.marketplace.model.manager.MarketPlaceManager
import com.pelnelio.enstar.marketplace.model.parser.MarketParser
import com.pelnelio.enstar.myaccount.model.data.Payment_detail_Dataset
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.CustomButton
import com.pelnelio.enstar.utilities.CustomEditText
import com.pelnelio.enstar.utilities.CustomRadioButton
import com.pelnelio.enstar.utilities.CustomTextView
import com.pelnelio.enstar.utilities.SCMProgressDialog
import com.pelnelio.enstar.utilities.SCMUtils
import com.pelnelio.kotlin.BaseActivity
import org.json.JSONException

class MarketPlace_bill_step2Fragment : MarketPlaceBaseFragment(), OnAPIResponseListener {

    /**
     * Kept in a field so the Cancel handler of cardSelectionDialog can clear it; every call to
     * that method builds a new one.
     */
    private var builder: AlertDialog.Builder? = null
    /**
     * Delivery mode from the arguments, sent unchanged in the cart update.
     */
    private var selectedMode: String = ""
    private var marketPlaceManager: MarketPlaceManager? = null
    private var responseCartData: ResponseCartData? = null
    private var addressbilldata: AddressBillingData? = null
    /**
     * Order total from the arguments; it stays 0 when the key is absent, and then the pay labels
     * keep the layout's text.
     */
    private var totalamount: Float = 0f
    var cardresult: ArrayList<Payment_detail_Dataset>? = null
    /**
     * Read by cardSelectionDialog: cardLists gives the choice labels and allCardIDs is indexed by
     * the same tapped position, so the two must line up.
     */
    var cardLists: Array<String>? = null
    var allCardIDs: Array<String>? = null
    /**
     * Set to the first saved card when the card list arrives and passed to the step-three fragment
     * once the order is placed; null when the user has no cards.
     */
    var selectedPaymentdetails: Payment_detail_Dataset? = null
    private val TAG = "MarketPlace_bill_step2Fragment"
    /**
     * The saved cards, as the card list answer (MARKET_PLACE_GETMODE) gives them.
     */
    var filteredCardResult: ArrayList<Payment_detail_Dataset>? = ArrayList();

    /**
     * Binds the view's click handlers and fills the pay labels; onViewCreated calls it before
     * callService, so the handlers exist before any card is loaded.
     */
    private fun setUpDataAndListener() {
        requireView().findViewById<CustomRadioButton>(R.id.rb_creditcard).setOnCheckedChangeListener { _, _ -> }
        requireView().findViewById<RelativeLayout>(R.id.ll_defaultcard).setOnClickListener {
            // filteredCardResult starts as an empty list, so a tap before the card list arrives,
            // or with no saved cards, shows the no-card row instead of the chooser.
            if ((filteredCardResult != null && (filteredCardResult!!.size > 0))) {
                cardSelectionDialog()
                requireView().findViewById<RelativeLayout>(R.id.rl_nocard_added).visibility =
                    View.GONE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rl_nocard_added).visibility =
                    View.VISIBLE
            }
        }



        // The no-card row hands control to the host activity to add a payment method; the cast
        // throws if the host is not a MarketPlaceActivity.
        requireView().findViewById<RelativeLayout>(R.id.rl_nocard_added).setOnClickListener {

            (activity as MarketPlaceActivity).onnewpmentmethod(0, true, true)

        }

        requireView().findViewById<CustomButton>(R.id.btnPay).setOnClickListener {
            // The add-card message appears only when both the name and the number are empty, as
            // after a card list with no cards; if either is filled the check moves on to the
            // security code.
            if (SCMUtils.isEmpty(requireView().findViewById<CustomTextView>(R.id.et_name_on_card).text.toString()) && SCMUtils.isEmpty(requireView().findViewById<CustomTextView>(R.id.et_cardnumber).text.toString())) {
                showPaymentStauusDialog("Please add or update a credit card from My Account")
            } else if (SCMUtils.isEmpty(requireView().findViewById<CustomEditText>(R.id.et_cvv_code).text.toString())) {

                showPaymentStauusDialog("Please Enter security code ")

            } else {

                // The cart update sends the email, the cart code, the billing address id, an empty
                // string and the delivery mode; its success answer triggers processOrder, which
                // reads the security code from the field again at that moment.
                val billData = addressbilldata
                val mode = selectedMode
                // The progress dialog is shown here and is hidden when the order is placed, or in
                // the failure or network-error callbacks below.
                SCMProgressDialog.showProgressDialog(activity)
                // marketPlaceManager is set only in callService, and responseCartData and
                // addressbilldata only from the arguments; any of them null makes these assertions
                // throw.
                marketPlaceManager!!.updateCardInfo(
                    "MARKET_UPDATE_CART_INFO_TAG",
                    sharedpref!!.loadPreferences(Constant.marketPlaceEMailID),
                    responseCartData!!.code,
                    billData!!.addressID,
                    "",
                    mode,
                    (activity as MarketPlaceActivity).tokenData.access_token
                )
            }
        }

        // Example: a total of 12.5 gives "pay " plus the currency symbol plus "12.5 with credit
        // card" on both labels; a total of 10 prints as "10.0".
        if (totalamount != 0f) {
            requireView().findViewById<CustomTextView>(R.id.tv_creditcardValue).setText("pay ${Utils.getCurrencySymbol()}$totalamount with credit card")
            requireView().findViewById<CustomTextView>(R.id.tv_paypal).setText("pay ${Utils.getCurrencySymbol()}$totalamount with credit card")
        }
    }

    /**
     * Shows a modal message that only its OK button closes, with title and button text looked up
     * in DBNew for languageCode; used by the Pay checks.
     */
    private fun showPaymentStauusDialog(message: String) {

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(
            DBNew!!.getControlText(
                getString(R.string.Common_Message),
                languageCode
            )
        )
        val alertDialog = builder.setMessage(message).setCancelable(false)
        alertDialog.setPositiveButton(
            DBNew!!.getControlText(
                getString(R.string.Common_OK),
                languageCode
            )
        ) { dialog, id -> dialog.dismiss() }
        builder.create().show()

    }

    /**
     * Same modal message as showPaymentStauusDialog, but OK also hides the soft keyboard before
     * dismissing.
     */
    fun alertmessage(msg: String) {

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(
            DBNew!!.getControlText(
                getString(R.string.Common_Message),
                languageCode
            )
        )
        val alertDialog = builder.setMessage("" + msg).setCancelable(false)

        alertDialog.setPositiveButton(
            DBNew!!.getControlText(
                getString(R.string.Common_OK),
                languageCode
            )
        ) { dialog, id ->

            Constant.keyboardhide(activity!!)
            dialog.dismiss()
        }

        builder.create().show()
    }

    /**
     * Shows the progress dialog and asks for the user's saved payment methods under
     * MARKET_PLACE_GETMODE; the answer or a failure callback hides the dialog.
     */
    private fun callService() {

        SCMProgressDialog.showProgressDialog(activity)
        // Made with this fragment as listener, so every answer of this manager, including the
        // later Pay requests, arrives in onAPIResponse.
        marketPlaceManager = MarketPlaceManager(MarketParser(), this)

        var eid = sharedpref!!.loadPreferences(Constant.marketPlaceEMailID)
        marketPlaceManager!!.getPaymentMethodList(
            "MARKET_PLACE_GETMODE",
            eid,
            (activity as MarketPlaceActivity).tokenData.access_token
        )


    }

    /**
     * Routes each answer by its tag; a successful answer with a tag not matched here does nothing
     * and leaves any progress dialog showing.
     */
    override fun onAPIResponse(mAppData: AppData?, requestTag: String?) {

        // When mAppData is null this branch is taken and the service-unavailable text is shown.
        if ((mAppData == null) || (requestTag == null) || (!mAppData.isSucceeded)) {
            SCMProgressDialog.hideProgressDialog()
            Utils.showAlert(activity, mAppData?.errorMessage ?: DBNew!!.getControlText(getString(R.string.Common_Service_Unavailable), languageCode))
        } else if (requestTag == "MARKET_PLACE_GETMODE") {
            // The first saved card is the one shown and paid with.
            SCMProgressDialog.hideProgressDialog()
            // The unchecked cast relies on the parser returning a list of Payment_detail_Dataset
            // for this tag; an empty list makes firstOrNull give null, both fields show empty
            // text, and Pay then shows the add-card message.
            filteredCardResult = mAppData.data as ArrayList<Payment_detail_Dataset>
            selectedPaymentdetails = filteredCardResult!!.firstOrNull()
            requireView().findViewById<CustomTextView>(R.id.et_name_on_card).text = selectedPaymentdetails?.customerName
            requireView().findViewById<CustomTextView>(R.id.et_cardnumber).text = selectedPaymentdetails?.ccAccountNumber
        } else if (requestTag == "MARKET_UPDATE_CART_INFO_TAG") {
            // The cart now holds its address and delivery mode: the order is placed from it.
            marketPlaceManager!!.processOrder("MARKET_PROCESS_ORDER_TAG", sharedpref!!.loadPreferences(Constant.marketPlaceEMailID),
                responseCartData!!.code, requireView().findViewById<CustomEditText>(R.id.et_cvv_code).text.toString(), "", "",
                (activity as MarketPlaceActivity).tokenData.access_token)
        } else if (requestTag == "MARKET_PROCESS_ORDER_TAG") {
            SCMProgressDialog.hideProgressDialog()
            val fragment = MarketPlace_bill_step3Fragment()
            val args = Bundle()
            // The order answer's data is cast to String and becomes the order id that the next
            // screen prints.
            args.putString("orderId", mAppData.data as String)
            args.putSerializable("selected_payment_method", selectedPaymentdetails)
            fragment.arguments = args
            (activity as MarketPlaceActivity).openNewFragment(fragment, true)
        }
    }


    /**
     * A parse failure on any tag hides the progress dialog and shows the service-unavailable text
     * from DBNew.
     */
    override fun onAPIParsingException(e: JSONException?, requestTag: String?) {
        SCMProgressDialog.hideProgressDialog()
        Utils.showAlert(activity, DBNew!!.getControlText(getString(R.string.Common_Service_Unavailable), languageCode))
    }

    override fun onRequestFormatException(message: String?, requestTag: String?) {
    }

    /**
     * A no-network message is handed to the host's BaseActivity alert instead of being shown as
     * plain text.
     */
    override fun onInternalServerError(message: String, requestTag: String) {

        SCMProgressDialog.hideProgressDialog()
        // The match ignores case; other server errors hide the progress dialog and show the
        // server message.
        if (message.equals(MessageConstants.NO_NETWORK_MESSAGE, true)) {

            (activity as BaseActivity).networkAlertMessage(activity!!)
        } else {
            Utils.showAlert(activity, message)
        }

    }


    /**
     * Reads the checkout state passed by the previous step; with no arguments every field keeps
     * its default.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setDefaultVariables()

        val bundleObj = arguments
        if (bundleObj != null) {
            // A missing CART_DATA or addressBillData key makes these casts of null to a non-null
            // type throw.
            responseCartData = bundleObj.getSerializable("CART_DATA") as ResponseCartData
            addressbilldata = bundleObj.getSerializable("addressBillData") as AddressBillingData


            // The template turns a missing selectedmode into the text "null" rather than an empty
            // string.
            selectedMode = "${bundleObj.getString("selectedmode")}"
            totalamount=bundleObj.getFloat("totalAmount")
        }



        return inflater.inflate(R.layout.fragment_marketplace_bill_step2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var step = arrayOf("Delivery", "Payment", "Finish")
        super.onViewCreated(view, savedInstanceState)

        // The stepper's setCompletedPosition(1) sets step 1, "Payment", of the three labels.
        requireView().findViewById<StepsView>(R.id.stepsView).setLabels(step).setBarColorIndicator(ContextCompat.getColor(context!!, R.color.gray_holo_light))
            .setProgressColorIndicator(ContextCompat.getColor(context!!, R.color.primary)).setLabelColorIndicator(ContextCompat.getColor(context!!, R.color.apptheme_color_subheading)).setCompletedPosition(1)
            .drawView()
        // The Pay handler's assertion on marketPlaceManager holds only after callService has run,
        // which follows right after this call.
        setUpDataAndListener()


        callService()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Opens a single-choice list of cardLists with the first entry checked; tapping an entry looks
     * up the id at the same position in allCardIDs, Done closes the dialog, and Cancel closes it
     * and drops the builder.
     */
    fun cardSelectionDialog() {
        // Any exception while building or showing the dialog is printed and swallowed, so no
        // dialog appears and the caller goes on.
        try {
            builder = AlertDialog.Builder(activity)
            builder!!.setTitle(
                DBNew!!.getControlText(
                    activity!!.resources
                        .getString(R.string.MyAccount_Address_State),
                    languageCode
                )
            )


            builder!!.setSingleChoiceItems(
                SCMUtils.getSingleChoiceAdapter(
                    activity,
                    cardLists as Array<CharSequence>?
                ),
                0
            ) { dialog, which ->
                try {

                    // An out-of-range position or a null array throws here and is printed by the
                    // inner catch, leaving the dialog open.
                    val selectedCardID = allCardIDs!![which]

                    for (index in 0 until filteredCardResult!!.size) {
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            builder!!.setPositiveButton("Done") { dialog, id -> }

            builder!!.setNegativeButton(
                DBNew!!.getControlText(
                    getString(R.string.Common_Cancel),
                    languageCode
                )
            ) { dialog, which ->
                try {

                    dialog.dismiss()
                    if (builder != null) {
                        builder = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val alert: AlertDialog = builder!!.create()
            alert.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
