/*
 * Shows the order confirmation that ends the marketplace checkout. It reads the order id and the
 * chosen card from the arguments the payment step puts there, marks the stepper at its last step,
 * sets the activity's cart count to zero, and fills in the order number, today's date and the
 * billing email. Its back-to-shop button clears the whole fragment back stack.
 */
package com.pelnelio.enstar.marketplace.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.anton46.stepsview.StepsView
import com.pelnelio.enstar.R
import com.pelnelio.enstar.application.Utility.DateUtils
import com.pelnelio.enstar.application.controller.OnAPIResponseListener
import com.pelnelio.enstar.application.data.AppData
import com.pelnelio.enstar.myaccount.model.data.Payment_detail_Dataset
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.CustomButton
import com.pelnelio.enstar.utilities.CustomTextView
import org.json.JSONException
import java.util.Date

class MarketPlace_bill_step3Fragment : MarketPlaceBaseFragment(), OnAPIResponseListener {
    var orderId: String? = null
    var selectedPaymentdetails: Payment_detail_Dataset? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setDefaultVariables()
        val bundleObj = arguments
        if (bundleObj != null) {
            // A missing selected_payment_method key makes this cast of null throw; a missing
            // orderId just leaves the field null.
            selectedPaymentdetails = bundleObj.getSerializable("selected_payment_method") as Payment_detail_Dataset
            orderId = bundleObj.getString("orderId")
        }
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_marketplace_bill_step3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var step = arrayOf("Delivery", "Payment", "Finish")
        super.onViewCreated(view, savedInstanceState)

        // The stepper's setCompletedPosition(2) sets step 2, "Finish", of the three labels.
        requireView().findViewById<StepsView>(R.id.stepsView).setLabels(step).setBarColorIndicator(ContextCompat.getColor(context!!, R.color.gray_holo_light))
            .setProgressColorIndicator(ContextCompat.getColor(context!!, R.color.primary)).setLabelColorIndicator(ContextCompat.getColor(context!!, R.color.apptheme_color_subheading)).setCompletedPosition(2)
            .drawView()
        initDataandListenerSetup()


    }

    /**
     * Runs from onViewCreated once the stepper is drawn; the cast needs a MarketPlaceActivity
     * host.
     */
    fun initDataandListenerSetup() {

        (activity as MarketPlaceActivity).setCartProductCount(0)

        // String concatenation prints a null orderId as "Order number : null".
        requireView().findViewById<CustomTextView>(R.id.tv_orderNumber).setText("Order number : " + orderId)
        // The date is the device's current time when the view is built, in the pattern MMM dd,
        // yyyy: abbreviated month, two-digit day and four-digit year, formatted by DateUtils.
        requireView().findViewById<CustomTextView>(R.id.tv_purchaseDate).setText("Purchase Date : " + DateUtils.convertDateToString(Date(), "MMM dd, yyyy"))
        // The email comes from the same preference key the payment step sends with its requests.
        requireView().findViewById<CustomTextView>(R.id.tv_billingemail).setText("Billing Email : " + sharedpref!!.loadPreferences(Constant.marketPlaceEMailID))
        requireView().findViewById<CustomButton>(R.id.backtoshop).setOnClickListener {

            // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack
            // entry, so the user returns to what the activity shows beneath the checkout
            // fragments.
            activity!!.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

    }


    override fun onAPIParsingException(e: JSONException?, requestTag: String?) {
        TODO("not implemented")
    }


    override fun onAPIResponse(mAppData: AppData?, requestTag: String?) {
        TODO("not implemented")
    }


    override fun onInternalServerError(message: String, requestTag: String) {
        TODO("not implemented")
    }


    override fun onRequestFormatException(message: String?, requestTag: String?) {
        TODO("not implemented")
    }


}
