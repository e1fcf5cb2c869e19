/*
 * Builds and shows the demand response overview screen. onCreateView inflates the layout, calls
 * setDefaultVariables and fills the program summary text from DBNew. onViewCreated then fills list
 * through createList and hands it to a DemandResponseAdapter in a RecyclerView with a vertical
 * LinearLayoutManager, with this fragment as the click listener. Tapped entries come back through
 * itemClick and go to the host activity, which has to be a DemandResponseActivity. Among the API
 * callbacks, onInternalServerError is the one that acts: it hides the progress dialog and shows an
 * alert.
 */
package com.pelnelio.enstar.demandResponse.controller

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelnelio.enstar.R
import com.pelnelio.enstar.application.Utility.Utils
import com.pelnelio.enstar.application.constants.MessageConstants
import com.pelnelio.enstar.application.controller.BaseFragment
import com.pelnelio.enstar.application.controller.OnAPIResponseListener
import com.pelnelio.enstar.application.data.AppData
import com.pelnelio.enstar.demandResponse.model.data.DemandResponseDataSet
import com.pelnelio.enstar.demandResponse.model.data.DemandResponseDataSetPost
import com.pelnelio.enstar.demandResponse.model.data.SupportedProductsDataSet
import com.pelnelio.enstar.utilities.SCMProgressDialog
import com.pelnelio.kotlin.BaseActivity
import org.json.JSONException

class DemandResponseFragment : BaseFragment(), OnAPIResponseListener, ItemClickListener {

    /**
     * Filled by createList and passed to the adapter as the same ArrayList instance, so the
     * adapter sees the entries in this order.
     */
    var list= ArrayList<DemandResponseDataSet>()
    private var tv_prg_summary: TextView? = null

    // Rebuilds the fixed set of sections and items shown on the demand response screen
    fun createList(){
        // Clearing first means a second onViewCreated, as when the view is recreated, rebuilds the
        // ten entries instead of appending another ten.
        list.clear()
        // Takes the three product names first, then their three drawables in the same order
        // (Google Nest, Honeywell Lyric, Ecobee), so a swap in one group must be matched in the
        // other.
        val supportedProducts=SupportedProductsDataSet(
                DBNew!!.getControlText(getString(R.string.ML_DR_Google_Nest), languageCode),
                DBNew!!.getControlText(getString(R.string.ML_DR_Honeywell_Lyric), languageCode),
                DBNew!!.getControlText(getString(R.string.ML_DR_Ecobee), languageCode),
                R.drawable.google_nest,
                R.drawable.honeywell,
                R.drawable.ecobee)

        // The first constructor argument is 1 for the three heading entries, 2 for the six detail
        // entries and 3 for the one product entry. Headings pass an empty subtitle and image 0,
        // except the contribution heading, which carries a literal subtitle.
        val howToGetStartedItem=DemandResponseDataSet(1,DBNew!!.getControlText(getString(R.string.DR_HOW_TO_GET_STRTD), languageCode),"",0)
        // Each text is looked up through DBNew.getControlText using a string resource as key
        // together with languageCode, and the !! throws if DBNew is still null here.
        val loginItem=DemandResponseDataSet(2,DBNew!!.getControlText(getString(R.string.DR_LOGIN), languageCode),
                DBNew!!.getControlText(getString(R.string.DR_LOGIN_SCM_DETAILS), languageCode),R.drawable.image_login)
        val configureSmartItem=DemandResponseDataSet(2,DBNew!!.getControlText(getString(R.string.DR_CONF_SMRT_THERMO), languageCode),
                DBNew!!.getControlText(getString(R.string.DR_CONF_SMRT_THERMO_DETAILS), languageCode),R.drawable.image_configure)
        val enjoySavingItem=DemandResponseDataSet(2,DBNew!!.getControlText(getString(R.string.DR_ENJY_SAVING), languageCode),
                DBNew!!.getControlText(getString(R.string.DR_ENJY_SAVING_DETAILS), languageCode),R.drawable.image_saving)
        val contributionItem=DemandResponseDataSet(1,DBNew!!.getControlText(getString(R.string.DR_CONTRIBUTION), languageCode),
                "Some utility companies can charge you up to 7x the typical rate during peak demand. When you enroll in a utility",0)
        val contributionSubSaveMoneyItem=DemandResponseDataSet(2,DBNew!!.getControlText(getString(R.string.DR_CONTRIBUTION_SAV_MONY), languageCode),
                DBNew!!.getControlText(getString(R.string.DR_CONTRIBUTION_SAV_MONY_DETAILS), languageCode),R.drawable.saving_money)
        val contributionSubSavePowerItem=DemandResponseDataSet(2,DBNew!!.getControlText(getString(R.string.DR_CONTRIBUTION_SAV_PWR), languageCode),
                DBNew!!.getControlText(getString(R.string.DR_CONTRIBUTION_SAV_PWR_DETAILS), languageCode),R.drawable.saving_power)
        val contributionSubHelpEnvItem=DemandResponseDataSet(2,DBNew!!.getControlText(getString(R.string.DR_CONTRIBUTION_HLP_ENV), languageCode),
                DBNew!!.getControlText(getString(R.string.DR_CONTRIBUTION_HLP_ENV_DETAILS), languageCode),R.drawable.helping_the_enviornment)
        val supportedProductsItem=DemandResponseDataSet(1,DBNew!!.getControlText(getString(R.string.DR_SUPPORTED_PRDT), languageCode),"",0)
        // The one type 3 entry has a literal title and the Ecobee drawable, and the product names
        // and images attached on the next line go with it.
        val supportedProductsSubItem=DemandResponseDataSet(3,"Ecobee 3 and SI","",R.drawable.ecobee)
        supportedProductsSubItem.setSupportedproductsdataset(supportedProducts)

        // The add order sets the screen order: the get started heading with its three steps, the
        // contribution heading with its three benefits, then the supported products heading with
        // its product entry.
        list.add(howToGetStartedItem)
        list.add(loginItem)
        list.add(configureSmartItem)
        list.add(enjoySavingItem)
        list.add(contributionItem)
        list.add(contributionSubSaveMoneyItem)
        list.add(contributionSubSavePowerItem)
        list.add(contributionSubHelpEnvItem)
        list.add(supportedProductsItem)
        list.add(supportedProductsSubItem)

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createList()

        val recyclerView = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
        // Passing this as the listener sends taps back to itemClick, and activity!! requires the
        // fragment to be attached at this point.
        val mAdapter = DemandResponseAdapter(activity!!,list, this)
        recyclerView.adapter = mAdapter
    }

    /**
     * The cast needs the host to be a DemandResponseActivity, which receives the tapped entry
     * through callFragment.
     */
    override fun itemClick(demandResponseDataSet: DemandResponseDataSet) {
        (activity as DemandResponseActivity).callFragment(demandResponseDataSet)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_demandresponse, container, false)
        // Runs before the DBNew lookup below and before onViewCreated calls createList, which
        // dereferences DBNew with !!.
        setDefaultVariables()
        tv_prg_summary= view.findViewById(R.id.tv_prg_summary)
        // Uses a safe call, unlike createList, so a null DBNew leaves the summary text null here
        // instead of throwing.
        tv_prg_summary?.text=DBNew?.getControlText(getString(R.string.DR_SCM_PROGRAM_SUMMARY), languageCode)

        return view
    }

    override fun onAPIResponse(appData: AppData?, task: String?) {
    }

    override fun onAPIParsingException(e: JSONException?, task: String?) {
        TODO("not implemented")
    }

    override fun onRequestFormatException(exception: String?, errorCode: String?) {
        TODO("not implemented")
    }

    override fun switchClick(demandresponsesubdatasetpost: DemandResponseDataSetPost, checked: Boolean) {
        TODO("not implemented")
    }

    override fun onInternalServerError(error: String?, ErrorCode: String?) {
        SCMProgressDialog.hideProgressDialog()
        // The match ignores case. An error equal to the no network message brings up the
        // BaseActivity network alert, and any other text, null included, is shown in a generic
        // alert.
        if(error.equals(MessageConstants.NO_NETWORK_MESSAGE, true)){
            (activity as BaseActivity).networkAlertMessage(activity!!)
        }else
            Utils.showAlert(activity, error)
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
