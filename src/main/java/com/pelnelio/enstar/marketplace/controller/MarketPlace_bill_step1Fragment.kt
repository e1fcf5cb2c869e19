/*
 * Runs the first, delivery step of a three-step marketplace checkout. It collects a billing
 * address, lets the user pick a shipping speed, and posts the address before moving to the payment
 * step. Loading is a chain of requests through the single onAPIResponse callback: the zip response
 * handler asks for states, the state handler asks for saved addresses, and the address handler
 * fills in the default address and hides the progress dialog. The state and zip arrays built along
 * the way back the state dialog and the zip autocomplete. Pressing pay validates the fields, sends
 * the address, and on success opens MarketPlace_bill_step2Fragment with the saved address, total,
 * cart and shipping mode.
 */
package com.pelnelio.enstar.marketplace.controller

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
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
import com.pelnelio.enstar.myaccount.model.data.State_PropertyAddress_dataset
import com.pelnelio.enstar.myaccount.model.data.ZipCode_propertyaddrs_dataset
import com.pelnelio.enstar.myaccount.model.manager.MyAccountmanager
import com.pelnelio.enstar.myaccount.model.parser.MyAccountParser
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.CustomButton
import com.pelnelio.enstar.utilities.CustomEditText
import com.pelnelio.enstar.utilities.CustomRadioButton
import com.pelnelio.enstar.utilities.CustomTextView
import com.pelnelio.enstar.utilities.SCMProgressDialog
import com.pelnelio.enstar.utilities.SCMUtils
import com.pelnelio.kotlin.BaseActivity
import org.json.JSONException
import java.util.Arrays

/**
 * Acts as its own OnAPIResponseListener, so every manager it creates reports back to
 * onAPIResponse, where the request tag passed at call time picks the branch.
 */
class MarketPlace_bill_step1Fragment : MarketPlaceBaseFragment(), OnAPIResponseListener{
    /**
     * Cart passed in under CART_DATA; it feeds the subtotal and total labels and is forwarded to
     * the next step. While it is null no totals are computed or shown.
     */
    private var responseCartData: ResponseCartData? =null
    /**
     * Held in a field so the Done and Cancel handlers can clear it; StateDialog builds a new one
     * on every opening.
     */
    private var builder: AlertDialog.Builder? = null

    private var marketPlaceManager : MarketPlaceManager? = null

    private var finalPaidAmount = "0"
    /**
     * Shipping mode sent to the next step; its default matches the standard fee that initlistener
     * applies before any radio button is touched.
     */
    private var selectedMode = "standard-gross"

    var ZipArray: ArrayList<ZipCode_propertyaddrs_dataset>? = null
    var myAccountManager: MyAccountmanager? = null
    /**
     * Raw state ids as returned by the server; each is split on | or , when a state is chosen.
     */
    var stateIdList: Array<String?>? = null
    /**
     * Second part of each raw state id, filled in the state response branch.
     */
    var stateIdListAlpha: Array<String?>? = null
    var statelist_items: Array<String?>? = null
    /**
     * Order total with shipping, recomputed whenever a shipping radio button is checked and passed
     * to the next step as a Float.
     */
    var totalamount = 0.0f
    var ziplist_items: Array<String?>? = null
    var selectedState = ""
    /**
     * Position preselected in the state dialog; -1 leaves nothing selected, and the value carries
     * over between openings when the current text matches no state.
     */
    var checkeditem = -1
    var SelectedStateId = ""
    var SelectedStateIdforvalidation = ""
    var StateArray: ArrayList<State_PropertyAddress_dataset>? = ArrayList()
    var zip_list_datasets: ArrayList<ZipCode_propertyaddrs_dataset>? = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        setDefaultVariables()

        arguments?.let {
            responseCartData = it.getSerializable("CART_DATA") as ResponseCartData
        }
        return inflater.inflate(R.layout.fragment_marketplace_bill_step1, container, false)

    }

    override fun onInternalServerError(message: String, requestTag: String) {
        SCMProgressDialog.hideProgressDialog()
        // Only the no-network message gets an alert; any other server error just hides the
        // progress dialog.
        if (message.equals(MessageConstants.NO_NETWORK_MESSAGE, ignoreCase = true)) {
            (activity as BaseActivity).networkAlertMessage(activity!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val labels = arrayOf("Delivery", "Payment", "Finish")
        super.onViewCreated(view, savedInstanceState)
        Utils.hideKeyboardOnLoadingScreen(activity)

        // Completed position 0 marks the first label as the current step of the indicator.
        requireView().findViewById<StepsView>(R.id.stepsView).setLabels(labels)
            .setBarColorIndicator(ContextCompat.getColor(context!!, R.color.gray_holo_light))
            .setProgressColorIndicator(ContextCompat.getColor(context!!, R.color.primary))
            .setLabelColorIndicator(ContextCompat.getColor(context!!, R.color.apptheme_color_subheading))
            .setCompletedPosition(0)
            .drawView()

        // Order matters: the zip length limit is set first, getStateandZip starts the request
        // chain, and initlistener computes the initial total from the cart.
        settingDataandValidations()
        getStateandZip()
        initlistener()
    }

    /**
     * Limits the zip field using the length and type stored under ZipCode in DBNew; if either
     * value does not parse as an integer, it falls back to a length of 9 and type 2.
     */
    fun settingDataandValidations() {

        try {
            Constant.setMaxLength(
                requireView().findViewById<AutoCompleteTextView>(R.id.et_zipcode),
                DBNew!!.getMaxLength("ZipCode").toInt(),
                DBNew!!.getType("ZipCode").toInt(), "PostalCode"
            )
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            Constant.setMaxLength(
                requireView().findViewById<AutoCompleteTextView>(R.id.et_zipcode),
                9, 2, "PostalCode"
            )
        }
    }

    /**
     * Starts the load chain with the zip request; the progress dialog shown here stays up through
     * the state and address requests and is hidden when the address list arrives or any response
     * fails.
     */
    fun getStateandZip(){
        SCMProgressDialog.showProgressDialog(activity)
        myAccountManager = MyAccountmanager(MyAccountParser(), this)
        val sessionToken = sharedpref!!.loadPreferences(Constant.LoginToken)
        myAccountManager!!.getZipCode("GET_PROPERTIES_ZIP", sessionToken, sharedpref!!.loadPreferences(
            Constant.USERID))
    }

    /**
     * Asks for the saved addresses of the marketplace e-mail kept in preferences, using the access
     * token held by MarketPlaceActivity, so the hosting activity must be that class.
     */
    private fun callService() {
        marketPlaceManager = MarketPlaceManager(MarketParser(), this)
        marketPlaceManager!!.getAddressList(
            "ADDRESS_LIST_TAG",
            sharedpref!!.loadPreferences(Constant.marketPlaceEMailID),
            "",
            (activity as MarketPlaceActivity).tokenData.access_token
        )
    }

    /**
     * Posts the validated address under ADDRESS_ADD_TAG; the matching branch in onAPIResponse
     * moves on to the payment step.
     */
    private fun addAddress(addressBillingData: AddressBillingData) {
        SCMProgressDialog.showProgressDialog(activity)
        if (marketPlaceManager == null) marketPlaceManager = MarketPlaceManager(MarketParser(), this)
        marketPlaceManager!!.addAddress(
            "ADDRESS_ADD_TAG",
            addressBillingData,
            sharedpref!!.loadPreferences(Constant.marketPlaceEMailID),
            (activity as MarketPlaceActivity).tokenData.access_token
        )
    }

    override fun onAPIResponse(data: AppData?, strTag: String?) {

        // Null data, a null tag or an unsuccessful result only hides the progress dialog, which
        // also ends the load chain because each next request is sent only from a success branch.
        if (data != null && strTag != null && data.isSucceeded() == true) {
            when (strTag) {
                "ADDRESS_LIST_TAG" -> {
                    var addressdataset =  data.getData() as ArrayList<AddressBillingData>
                    SCMProgressDialog.hideProgressDialog()

                    // Fills the form from the first address flagged as default and stops there;
                    // with no default address the fields keep what the user typed.
                    if (addressdataset.size > 0) {
                        for (i in 0 until addressdataset.size) {
                            if (addressdataset[i].dafaultAddress) {
                                requireView().findViewById<CustomEditText>(R.id.et_firstname).setText(addressdataset[i].firstName)
                                requireView().findViewById<CustomEditText>(R.id.et_lastname).setText(addressdataset[i].lastName)
                                requireView().findViewById<CustomEditText>(R.id.et_account_address).setText(addressdataset[i].streetAddress)
                                // adddressLine2 is shown in the state field, and checkValidation
                                // writes that field back into adddressLine2, so the value
                                // round-trips through the same view.
                                requireView().findViewById<CustomTextView>(R.id.et_state).setText(addressdataset[i].adddressLine2)
                                requireView().findViewById<AutoCompleteTextView>(R.id.et_zipcode).setText(addressdataset[i].zip)
                                requireView().findViewById<CustomEditText>(R.id.et_city).setText(addressdataset[i].city)
                                break
                            }
                        }
                    }
                }
                "ADDRESS_ADD_TAG" -> {
                    SCMProgressDialog.hideProgressDialog()
                    var addressdataset =  data.getData() as ArrayList<AddressBillingData>
                    // Only the first returned address is forwarded; an empty result leaves the
                    // user on this step with the dialog hidden and no message.
                    if (addressdataset.size > 0) {
                        val addressBillingData = addressdataset[0]
                        // Passes the saved address, the current total, the cart and the shipping
                        // mode to the payment step, adding it to the back stack.
                        val fragment: Fragment = MarketPlace_bill_step2Fragment()
                        val args = Bundle()
                        args.putSerializable("addressBillData", addressBillingData)
                        args.putFloat("totalAmount", totalamount)
                        args.putSerializable("CART_DATA", responseCartData)
                        args.putString("selectedmode", selectedMode)
                        fragment.arguments = args
                        (activity as MarketPlaceActivity).openNewFragment(fragment, true)
                    }
                }
                "GET_PROPERTIES_STATE" -> {
                    StateArray = data.getData() as ArrayList<State_PropertyAddress_dataset>

                    // An empty state list leaves the three arrays as they were, but the address
                    // request below is still sent.
                    if (StateArray!!.size > 0) {
                        statelist_items = arrayOfNulls(StateArray!!.size)
                        stateIdList = arrayOfNulls(StateArray!!.size)
                        stateIdListAlpha = arrayOfNulls(StateArray!!.size)

                        for (i in StateArray!!.indices) {
                            statelist_items!![i] = StateArray!![i].stateName.toString()
                            stateIdList!![i] = StateArray!![i].stateId.toString()
                            // Each raw id has | turned into , and is then split; for example X|Y
                            // becomes X,Y and the second part Y is kept. An id with fewer than two
                            // parts throws here.
                            val stateid = stateIdList!![i]!!.replace("|", ",")
                            stateIdListAlpha!![i] = stateid.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                        }
                        Arrays.sort(statelist_items)
                    }
                    // callService is only reached from here. If paying happens before this
                    // point, addAddress creates marketPlaceManager itself.
                    callService()
                }
                "GET_PROPERTIES_ZIP" -> {
                    ZipArray = data.getData() as ArrayList<ZipCode_propertyaddrs_dataset>
                    // With an empty zip list on first load, ziplist_items stays null, so no
                    // adapter is attached, yet the state request below is still sent.
                    if (ZipArray!!.size > 0) {
                        zip_list_datasets = ZipArray
                        ziplist_items = arrayOfNulls(zip_list_datasets!!.size)
                        for (i in ZipArray!!.indices) {
                            ziplist_items!![i] = ZipArray!![i].zipcode
                        }
                    }

                    if (ziplist_items != null) {
                        val adapter: ArrayAdapter<*> = ArrayAdapter(
                            activity!!, android.R.layout.simple_list_item_1,
                            ziplist_items!!
                        )
                        requireView().findViewById<AutoCompleteTextView>(R.id.et_zipcode).setAdapter(adapter)
                        adapter.setNotifyOnChange(true) // Update the Adapter
                    }
                    // The state request goes out only after the zip response, reusing the manager
                    // created in getStateandZip.
                    myAccountManager!!.getStateCode("GET_PROPERTIES_STATE", sharedpref!!.loadPreferences(Constant.USERID))
                }

            }
        } else {
            SCMProgressDialog.hideProgressDialog()
        }
    }

    override fun onAPIParsingException(e: JSONException?, strTag: String?) {

    }

    override fun onRequestFormatException(errMessage: String?, strTag: String?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    fun initlistener(){

        // Pay runs validation, which sends the address only when every check passes.
        requireView().findViewById<CustomButton>(R.id.btnPay_step1).setOnClickListener {
            checkValidation()
        }
        requireView().findViewById<CustomTextView>(R.id.et_state).setOnClickListener {
            StateDialog(requireView().findViewById(R.id.et_state))
        }
        // The two shipping buttons are kept mutually exclusive by hand: checking one unchecks the
        // other, sets the mode and recomputes both labels.
        requireView().findViewById<CustomRadioButton>(R.id.rb_standard_shiping).setOnCheckedChangeListener { compoundButton, b ->
            if (b){
                selectedMode = "standard-gross"
                requireView().findViewById<CustomRadioButton>(R.id.rb_overnight_shiping).setChecked(false)
                if (responseCartData != null){
                    requireView().findViewById<CustomTextView>(R.id.tv_subtotal).setText(Utils.getCurrencySymbol() + responseCartData!!.totalPriceWithTax.value)
                    // The order total is the cart total with tax plus a flat shipping fee: 11.99
                    // for standard and 19.99 for overnight. For example, a 20.00 cart gives 31.99.
                    // Rounded to cents, so Float arithmetic adds no stray digits.
                    totalamount = Math.round((responseCartData!!.totalPriceWithTax.value + 11.99f) * 100) / 100f
                    requireView().findViewById<CustomTextView>(R.id.tv_ordertotal).setText(Utils.getCurrencySymbol() + totalamount)
                }
            }
        }

        requireView().findViewById<CustomRadioButton>(R.id.rb_overnight_shiping).setOnCheckedChangeListener { compoundButton, b ->
            if (b){
                selectedMode = "premium-gross"
                requireView().findViewById<CustomRadioButton>(R.id.rb_standard_shiping).setChecked(false)
                if (responseCartData != null){
                    requireView().findViewById<CustomTextView>(R.id.tv_subtotal).setText(Utils.getCurrencySymbol() + responseCartData!!.totalPriceWithTax.value)
                    // Overnight uses the 19.99 fee; for a 20.00 cart the total becomes 39.99.
                    totalamount = Math.round((responseCartData!!.totalPriceWithTax.value + 19.99f) * 100) / 100f
                    requireView().findViewById<CustomTextView>(R.id.tv_ordertotal).setText(Utils.getCurrencySymbol() + totalamount)
                }
            }
        }

        // Sets the initial labels with the standard fee, matching the default selectedMode.
        if (responseCartData != null){
            requireView().findViewById<CustomTextView>(R.id.tv_subtotal).setText(Utils.getCurrencySymbol() + responseCartData!!.totalPriceWithTax.value)
            totalamount = Math.round((responseCartData!!.totalPriceWithTax.value + 11.99f) * 100) / 100f
            requireView().findViewById<CustomTextView>(R.id.tv_ordertotal).setText(Utils.getCurrencySymbol() + totalamount)
        }
    }

    /**
     * Checks that all six address fields are non-empty. Each empty field bumps counter and
     * overwrites errormessage, so with one empty field the user sees that field's message, and
     * with two or more a single general message replaces them.
     */
    fun checkValidation() {

        var errormessage = ""
        var counter = 0
        val addressBillingData = AddressBillingData()
        if (SCMUtils.isEmpty(requireView().findViewById<CustomEditText>(R.id.et_firstname).text.toString())) {
            counter++
            errormessage =
                DBNew!!.getControlText(getString(R.string.Effciency_regsi_span_error), languageCode)
        }
        if (SCMUtils.isEmpty(requireView().findViewById<CustomEditText>(R.id.et_lastname).text.toString())) {
            counter++
            errormessage = DBNew!!.getControlText(
                getString(R.string.Efficiency_regi_txt_last_name),
                languageCode
            )
        }
        if (SCMUtils.isEmpty(requireView().findViewById<CustomEditText>(R.id.et_account_address).text.toString())) {
            counter++
            errormessage = DBNew!!.getErrorMessage(
                getString(R.string.MyAccount_Address_StreetAddr),
                languageCode
            )
        }

        if (SCMUtils.isEmpty(requireView().findViewById<CustomEditText>(R.id.et_city).text.toString())) {
            counter++
            errormessage =
                DBNew!!.getControlText(getString(R.string.MyAccount_ML_Msg_City), languageCode)
        }
        if (SCMUtils.isEmpty(requireView().findViewById<CustomTextView>(R.id.et_state).text.toString())) {
            counter++
            errormessage = DBNew!!.getControlText(
                getString(R.string.MyAccount_ML_ServiceRequest_Alert_State),
                languageCode
            )
        }

        if (SCMUtils.isEmpty(requireView().findViewById<AutoCompleteTextView>(R.id.et_zipcode).text.toString())) {
            counter++
            errormessage = DBNew!!.getControlText(getString(R.string.ML_ZIPCode), languageCode)
        }
        if (counter > 1) {
            errormessage = DBNew!!.getControlText(
                getString(R.string.Efficiency_payment_span_msg),
                languageCode
            )
        }else if (Constant.isAllZero(requireView().findViewById<AutoCompleteTextView>(R.id.et_zipcode).text.toString())) {
            errormessage = DBNew!!.getErrorMessage(getString(R.string.ML_ZIPCode), languageCode)
        }
        // Any message stops here with an alert; only an empty message builds the address from the
        // fields and posts it.
        if (!SCMUtils.isEmpty(errormessage)) {
            alertmessage(msg = errormessage)
        } else {
            addressBillingData.firstName =
                requireView().findViewById<CustomEditText>(R.id.et_firstname).text.toString()
            addressBillingData.lastName =
                requireView().findViewById<CustomEditText>(R.id.et_lastname).text.toString()
            addressBillingData.streetAddress =
                requireView().findViewById<CustomEditText>(R.id.et_account_address).text.toString()
            addressBillingData.adddressLine2 =
                requireView().findViewById<CustomTextView>(R.id.et_state).text.toString()
            addressBillingData.city =
                requireView().findViewById<CustomEditText>(R.id.et_city).text.toString()
            addressBillingData.zip = requireView().findViewById<AutoCompleteTextView>(R.id.et_zipcode).text.toString()
            addressBillingData.phone = "9999999999"   // fixed placeholder phone number
            addAddress(addressBillingData)
        }
    }



    /**
     * Shows the state names as a single-choice list, preselecting the one equal to the field text,
     * ignoring case. If the state list has not arrived, statelist_items!! throws and the outer
     * catch swallows it, so no dialog opens.
     */
    fun StateDialog(view : View) {
        try {
            builder = AlertDialog.Builder(activity)
            builder!!.setTitle(DBNew!!.getControlText(activity!!.resources.getString(R.string.MyAccount_Address_State), languageCode))
            for (i in statelist_items!!.indices) {
                if (statelist_items!![i].equals(requireView().findViewById<CustomTextView>(R.id.et_state).text.toString(), ignoreCase = true)) {
                    checkeditem = i
                }
            }
            builder!!.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(activity, statelist_items), checkeditem) { di, item ->
                try {
                    // Picking a row only records the choice; the field changes on Done. The raw id
                    // at the same position is split as in the state response, keeping both the
                    // first and second parts.
                    selectedState = statelist_items!![item].toString()
                    var assetType = stateIdList!![item].toString()
                    assetType = assetType.replace("|", ",")
                    SelectedStateId = assetType.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                    SelectedStateIdforvalidation = assetType.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                } catch (exce: Exception) {
                    exce.printStackTrace()
                }
            }
            builder!!.setPositiveButton("Done") { dialog, which ->
                try {
                    if (builder != null) {
                        builder = null
                    }
                    // Writes the picked name only when the dialog was opened for et_state, as its
                    // click listener does, and only once some row has been picked; selectedState
                    // is never reset, so Done without a new pick reapplies the last one.
                    if (view === requireView().findViewById<CustomTextView>(R.id.et_state) && !selectedState.equals("", ignoreCase = true)) {
                        requireView().findViewById<CustomTextView>(R.id.et_state).setText(selectedState)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            builder!!.setNegativeButton(DBNew!!.getControlText(getString(R.string.Common_Cancel), languageCode)) { dialog, which ->
                try {
                    // Cancel leaves the field unchanged, but selectedState and the state ids keep
                    // any row picked before cancelling.
                    dialog.dismiss()
                    if (builder != null) {
                        builder = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            builder!!.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a modal message with a localized title and OK label; it cannot be cancelled by back or
     * outside taps, and OK hides the keyboard before closing.
     */
    fun alertmessage(msg: String) {

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(DBNew!!.getControlText(getString(R.string.Common_Message), languageCode))
        builder.setMessage("" + msg)
            .setCancelable(false)
            .setPositiveButton(DBNew!!.getControlText(getString(R.string.Common_OK), languageCode)) { dialog, id ->
                Constant.keyboardhide(activity!!)
                dialog.dismiss()
            }
        builder.create().show()

    }
}
