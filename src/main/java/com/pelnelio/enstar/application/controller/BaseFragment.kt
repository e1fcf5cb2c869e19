/*
 * Turns autopay and billing JSON text into AutoPayInfoData and BillingInfoData objects, and gives
 * subclasses shared state: the app's GlobalAccess, preferences, local database, language code and
 * meter-type list, plus the inflated root view and any progress dialogs shown. setDefaultVariables
 * must run before isModuleShowInDB and isModuleAvailableInMeterType, since they read what it
 * loads. setLayout must run before showDialog, because it creates the dialog list. The companion
 * object holds one date format shared by all instances.
 */
package com.pelnelio.enstar.application.controller

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelnelio.enstar.R
import com.pelnelio.enstar.Usage.model.data.AutoPayInfoData
import com.pelnelio.enstar.Usage.model.data.BillingInfoData
import com.pelnelio.enstar.application.Utility.SLog
import com.pelnelio.enstar.application.Utility.Utils
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.GlobalAccess
import com.pelnelio.enstar.utilities.SCMProgressDialog
import com.pelnelio.enstar.utilities.SharedprefStorage
import com.pelnelio.room.db.ScmDBHelper
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Vector

open class BaseFragment : Fragment() {
    var mainView: ViewGroup? = null
    /**
     * Holds every dialog that showDialog opens since the last setLayout. It stays null until
     * setLayout creates it, so showDialog does nothing before then.
     */
    var progress: Vector<Dialog?>? = null
    var globalvariables: GlobalAccess? = null
    var sharedpref: SharedprefStorage? = null
    var languageCode: String? = null
    var tv_editmode: TextView? = null
    var iv_searchicon: TextView? = null

    var meterTypeHideShow: List<String>? = null

    var DBNew: ScmDBHelper? =
        null //  Here, DB instance is taken to get access of the get data from local DB

    /**
     * Flat fields are read with optString, which gives "" for a missing key, so an absent field
     * becomes an empty string and never null.
     */
    fun getAutoPayInfoModel(data: String): AutoPayInfoData {
        var objAutoPayInfoData = AutoPayInfoData()
        try {
            val jsonObject = JSONObject(data.toString())
            var autopayDetailsobj: JSONObject? = null
            objAutoPayInfoData.setAccountIdField(jsonObject.optString("accountIdField"))
            objAutoPayInfoData.setCustomerTypeField(jsonObject.optString("customerTypeField"))
            objAutoPayInfoData.setCashOnlyField(jsonObject.optString("cashOnlyField"))
            objAutoPayInfoData.setOpayEligibleField(jsonObject.optString("opayEligibleField"))
            objAutoPayInfoData.setConsumerProfileIdField(jsonObject.optString("consumerProfileIdField"))
            objAutoPayInfoData.setAutopayDetailsField(jsonObject.optString("autopayDetailsField"))
            objAutoPayInfoData.setSuccessFlagField(jsonObject.optString("successFlagField"))
            objAutoPayInfoData.setRemarksField(jsonObject.optString("remarksField"))
            objAutoPayInfoData.setPropertyChanged(jsonObject.optString("PropertyChanged"))

            // The nested read is skipped when autopayDetailsField is missing ("") or holds JSON
            // null, which optString returns as the text "null".
            if (objAutoPayInfoData.getAutopayDetailsField() != null && !objAutoPayInfoData.getAutopayDetailsField().equals("") && !objAutoPayInfoData.getAutopayDetailsField().equals("null", ignoreCase = true)) {
                // getJSONObject throws if the value is not an object. The catch below then returns
                // the object with its top-level fields already set and the ACH fields left unset.
                autopayDetailsobj = jsonObject.getJSONObject("autopayDetailsField")
                if (autopayDetailsobj != null) {
                    objAutoPayInfoData.setAutopayMethodField(autopayDetailsobj.optString("autopayMethodField"))
                    objAutoPayInfoData.setAchStartDateField(autopayDetailsobj.optString("achStartDateField"))
                    objAutoPayInfoData.setAchEndDateField(autopayDetailsobj.optString("achEndDateField"))
                    objAutoPayInfoData.setAchSourceField(autopayDetailsobj.optString("achSourceField"))
                    objAutoPayInfoData.setAchAccountNumberField(autopayDetailsobj.optString("achAccountNumberField"))
                }
            }
        } catch (e: JSONException) {
            // On any parse error, including text that is not JSON, a partly filled or empty object
            // is returned, never null.
            e.printStackTrace()
        }
        return objAutoPayInfoData
    }

    /**
     * Both nested objects are fetched before any setter runs. If either latestBillSummaryField or
     * budgetDetailsField is missing, the JSONException leaves every field at its default.
     */
    fun getBillingInfoModel(data: String): BillingInfoData {
        var objbillingInfoData = BillingInfoData()
        try {
            val jsonObject = JSONObject(data)
            val latestBillSummaryobj =
                jsonObject.getJSONObject("latestBillSummaryField")
            val budgetDetailsobj = jsonObject.getJSONObject("budgetDetailsField")

            objbillingInfoData.setBillIdField(latestBillSummaryobj.optString("billIdField"))
            objbillingInfoData.setRemainingBalanceDueField(latestBillSummaryobj.optString("remainingBalanceDueField"))
            objbillingInfoData.setTotalBillThisPeriodField(latestBillSummaryobj.optString("totalBillThisPeriodField"))
            objbillingInfoData.setDueDateField(latestBillSummaryobj.optString("dueDateField"))
            objbillingInfoData.setTotalUsageField(latestBillSummaryobj.optString("totalUsageField"))
            objbillingInfoData.setTotalChargesField(latestBillSummaryobj.optString("totalChargesField"))
            objbillingInfoData.setBillDateField(latestBillSummaryobj.optString("billDateField"))
            objbillingInfoData.setPropertyChanged(latestBillSummaryobj.optString("PropertyChanged"))

            objbillingInfoData.setBudgetEligibleField(budgetDetailsobj.optString("budgetEligibleField"))
            objbillingInfoData.setBudgetEnrolledField(budgetDetailsobj.optString("budgetEnrolledField"))
            objbillingInfoData.setPropertyChangedBudgetBill(budgetDetailsobj.optString("PropertyChanged"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return objbillingInfoData
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setDefaultVariables() {
        try {
            // If this cast fails, or activity is null, the catch stops every later assignment, so
            // sharedpref, DBNew, languageCode and meterTypeHideShow stay null.
            globalvariables = activity?.applicationContext as GlobalAccess
            sharedpref = SharedprefStorage.getInstance(activity)
            DBNew = ScmDBHelper.getInstance(activity)
            languageCode =
                sharedpref!!.loadPreferences(Constant.LANGUAGE_CODE)
            // Rebuilds the meter-type list from the string saved under Constant.MeterType.
            // isModuleAvailableInMeterType checks against this list.
            meterTypeHideShow = Constant.convertStringToArrayList(sharedpref!!.loadPreferences(Constant.MeterType))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setLayout(inflater: LayoutInflater, container: ViewGroup, layout: Int) {
        // attachToRoot is false, so the fragment returns mainView itself. Calling this again
        // replaces progress with an empty vector without dismissing dialogs already shown.
        mainView = inflater.inflate(layout, container, false) as ViewGroup
        progress = Vector()
    }

    fun showDialog(message: String) {
        try {
            progress?.addElement(
                SCMProgressDialog().createDialogAndShow(
                    activity,
                    message
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The vector is not cleared, so each call dismisses every dialog added since setLayout,
     * including ones already dismissed.
     */
    fun dismissDialog() {
        if (progress != null) {
            for (i in progress!!.indices) {
                progress!![i]!!.dismiss()
            }
        }
    }

    fun isModuleAccess(checkAccess: String): Boolean {
        // Goes through the GlobalAccess singleton, not the globalvariables field, so it works even
        // before setDefaultVariables.
        return GlobalAccess.getInstance().checkAccess(checkAccess)
    }

    fun isModuleAvailableInMeterType(moduleCode: String): Boolean {
        // Passes the list loaded by setDefaultVariables, which is null if that call has not run or
        // failed.
        return Constant.getMeterTypeHideShow(meterTypeHideShow, moduleCode)
    }

    // edit mode hepler
    fun hideEditTextView() {
        // The view is looked up in the host activity's layout only until it is found; later calls
        // reuse the cached reference. With no activity or no such view, nothing is hidden.
        if (tv_editmode == null) {
            tv_editmode = activity?.findViewById<View>(R.id.tv_editmode) as TextView?
        }
        if (tv_editmode != null) {
            tv_editmode!!.visibility = View.GONE
        }
    }

    fun hideSearchIcon() {
        if (iv_searchicon == null) {
            // Found the same way as tv_editmode, and cast to TextView, so the view with this id
            // must be a TextView.
            iv_searchicon =
                activity?.findViewById<View>(R.id.iv_search_icon) as TextView?
        }
        if (iv_searchicon != null) {
            iv_searchicon!!.visibility = View.GONE
        }
    }

    // Show/hide checking from local DB data
    fun isModuleShowInDB(ModuleName: String): Boolean {
        // Needs DBNew from setDefaultVariables; if it is still null, this throws.
        return DBNew!!.isFeatureShown(ModuleName)
    }

    override fun onResume() {
        super.onResume()
        // Logs the concrete subclass name as "(Name.java:0)" on every resume.
        SLog.e("Current_Fragment: ","("+this.javaClass.simpleName+".java:0)")
    }

    companion object {
        /**
         * Shared by all fragments and built once, so the pattern from Utils is read only on the
         * first call. Later changes to it are not picked up.
         */
        var dateFormater: SimpleDateFormat? = null

        fun getDateFormateer(): SimpleDateFormat? {
            if (dateFormater == null) {
                // Locale.US keeps month and day names in English whatever the device locale is.
                dateFormater = SimpleDateFormat(
                    Utils.getCurrentDateFormatBilling(),
                    Locale.US
                )
            }
            return dateFormater
        }
    }
}
