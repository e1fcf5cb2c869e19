/*
 * Shows an account's demand-response events in one RecyclerView under three tabs (upcoming, active
 * and past). The data is loaded through DemandResponseManager, with this fragment as its response
 * listener. onCreateView starts a chain in which the upcoming response triggers the active
 * request, and the active response triggers the past request. Each request shows a progress
 * dialog, which onAPIResponse or an error callback hides. The three tabs and the savings texts are
 * set only when the past response arrives while selectedTab is still 0. After that, tabs 0 and 1
 * rebuild the list from cached data, while tab 2 sends the past request again.
 */
package com.pelnelio.enstar.demandResponse.controller

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.pelnelio.enstar.R
import com.pelnelio.enstar.application.Utility.Utils
import com.pelnelio.enstar.application.constants.MessageConstants
import com.pelnelio.enstar.application.controller.BaseFragment
import com.pelnelio.enstar.application.controller.OnAPIResponseListener
import com.pelnelio.enstar.application.data.AppData
import com.pelnelio.enstar.demandResponse.model.constant.DemandResponseConstant
import com.pelnelio.enstar.demandResponse.model.data.DemandResponseDataSet
import com.pelnelio.enstar.demandResponse.model.data.DemandResponseDataSetPost
import com.pelnelio.enstar.demandResponse.model.data.DemandResponseSubDataSetPost
import com.pelnelio.enstar.demandResponse.model.manager.DemandResponseManager
import com.pelnelio.enstar.demandResponse.model.parser.DemandResponseParser
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.SCMProgressDialog
import com.pelnelio.enstar.utilities.SCMUtils
import com.pelnelio.kotlin.BaseActivity

import org.json.JSONException

class DemandResponseFragmentPost :  BaseFragment(), OnAPIResponseListener, ItemClickListener, ChartViewListener {

	private var demandresponsemanager: DemandResponseManager? = null
	private var tab_layout: TabLayout? = null
	/**
	 * Set by the active-event response and never left null after it, because a missing list is
	 * stored as an empty one.
	 */
	private var dataListActive: ArrayList<DemandResponseDataSetPost>? = null
	private var dataListPast: ArrayList<DemandResponseDataSetPost>? = null
	private var dataListupcomming: ArrayList<DemandResponseDataSetPost>? = null
	private var fab_button: FloatingActionButton? = null

	/**
	 * Holds the whole past-event response; setValueOfView reads its yearly savings and chartView
	 * passes it to the host activity.
	 */
	var demandresponsesubdatasetpost: DemandResponseSubDataSetPost = DemandResponseSubDataSetPost()
	private var demandAdapter: DemandResponseAdapterPost? = null
	/**
	 * Index of the tab last chosen; it stays 0 until a tab is selected, and the past response
	 * calls setValueOfView only while it is 0.
	 */
	private var selectedTab = 0
	private var txt_congrat: TextView? = null
	private var txt_emission: TextView? = null
	/**
	 * Share panel; the share icon shows it and the Facebook and Twitter buttons hide it again.
	 */
	var ll_share: LinearLayout? = null
	private var iv_shareicon: TextView? = null
	private var iv_twittericon: Button? = null
	private var iv_facebookicon: Button? = null
	private var iv_mail_icon: Button? = null
	private var iv_message_icon: Button? = null
	private var txt_share: TextView? = null


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The layout is inflated only when a container is given.
		if (container != null) {
			setLayout(inflater, container, R.layout.fragment_demandresponse_post)
		}
		setDefaultVariables()
		selectedTab = 0
		initView(mainView)
		// The manager has to exist before the first request, because the request methods
		// dereference it with !!.
		initAPIManager()
		GetDRGridDataUpcommingEvt()
		setUpTabLayout()
		globalvariables!!.findAlltexts(mainView)

		return mainView
	}

	/**
	 * Colours the indicator and the selected tab text with the saved theme colour, while
	 * unselected tab text stays gray; Color.parseColor throws if the saved value is not a parsable
	 * colour.
	 */
	private fun setUpTabLayout() {
		if (tab_layout != null)
			tab_layout!!.setSelectedTabIndicatorColor(Color.parseColor(sharedpref!!.loadThemeColor()))
		if (tab_layout != null)
			tab_layout!!.setTabTextColors(
				Color.GRAY, Color.parseColor(
					sharedpref!!.loadThemeColor()
				)
			)
	}

	@SuppressLint("RestrictedApi")
	private fun initView(view: View?) {
		tab_layout = view?.findViewById<View>(R.id.tab_layout) as TabLayout?
		txt_congrat = view?.findViewById<View>(R.id.txt_congrat) as TextView?
		txt_emission = view?.findViewById<View>(R.id.txt_emission) as TextView?
		txt_share = view?.findViewById<View>(R.id.txt_share) as TextView?
		iv_shareicon = view?.findViewById<View>(R.id.iv_shareicon) as TextView?
		ll_share = view?.findViewById<View>(R.id.ll_share) as LinearLayout?
		iv_facebookicon = view?.findViewById<View>(R.id.iv_facebookicon) as Button?
		iv_twittericon = view?.findViewById<View>(R.id.iv_twittericon) as Button?
		iv_message_icon = view?.findViewById<View>(R.id.iv_message_icon) as Button?
		iv_mail_icon = view?.findViewById<View>(R.id.iv_mail_icon) as Button?
		iv_message_icon?.visibility = View.GONE
		iv_mail_icon?.visibility = View.GONE

		val llHeader = view?.findViewById<View>(R.id.ll_header)
		// The header background takes the saved theme colour.
		SCMUtils.setViewBackgroundByGivenColor(llHeader, sharedpref!!.loadThemeColor())
		fab_button = view?.findViewById<FloatingActionButton>(R.id.fab)
		// The floating button is hidden here and again in every tab branch, and its click handler
		// does nothing.
		fab_button?.visibility = View.GONE
		//All Click Listner
		iv_shareicon?.setOnClickListener(View.OnClickListener {
			ll_share?.visibility = View.VISIBLE
		})

		// The Facebook call is wrapped so that any exception is only printed; the Twitter handler
		// below has no such catch.
		iv_facebookicon?.setOnClickListener(View.OnClickListener {
			try {
				ll_share?.visibility = View.GONE
				Constant.shareButtonSelected(
					requireActivity(),
					"Title", "discription", "", "facebook")
			} catch (e: Exception) {
				e.printStackTrace()
			}
		})

		iv_twittericon?.setOnClickListener(View.OnClickListener {
			ll_share?.visibility = View.GONE
			Constant.shareButtonSelected(
				requireActivity(),
				"Title", "discription", "", "twitter")
		})

		fab_button?.setOnClickListener(View.OnClickListener {
		})

		// Each branch hides the floating button, records selectedTab and passes the position to
		// callEventOnTab; any position other than 0 or 1 falls into the third branch.
		tab_layout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			@SuppressLint("RestrictedApi")
			override fun onTabSelected(tab: TabLayout.Tab) {
				// called when tab selected
				if( tab_layout!!.selectedTabPosition == 0){
					fab_button?.visibility = View.GONE
					callEventOnTab(tab_layout!!.selectedTabPosition)
					selectedTab = 0
				}else if( tab_layout!!.selectedTabPosition == 1){
					selectedTab = 1
					fab_button?.visibility = View.GONE
					callEventOnTab(tab_layout!!.selectedTabPosition)
				}else{
					selectedTab = 2
					fab_button?.visibility = View.GONE
					callEventOnTab(tab_layout!!.selectedTabPosition)
				}

			}

			override fun onTabUnselected(tab: TabLayout.Tab) {
				// called when tab unselected
			}

			override fun onTabReselected(tab: TabLayout.Tab) {
				// called when a tab is reselected
			}
		})
	}

	/**
	 * Positions 0 and 1 rebuild the RecyclerView from the cached upcoming or active list, using a
	 * fresh adapter whose mode argument matches the position. Any other position sends the past
	 * request again, and that response installs the adapter. An empty list shows an alert, but the
	 * empty adapter is still set. A null list skips the alert, and the !! then requires the list
	 * to have been stored by onAPIResponse.
	 */
	fun callEventOnTab(position: Int) {
		when(position){
			0 -> {
				if (dataListupcomming != null && dataListupcomming!!.isEmpty()) {
					Utils.showAlert(activity, DBNew!!.getControlText(
						getString(R.string.ML_DR_EVENT_SCHEDULED), languageCode));
				}
				val manager = LinearLayoutManager(activity)
				(requireView().findViewById<View>(R.id.recyclerView) as RecyclerView).setLayoutManager(
					manager
				)
				(requireView().findViewById<View>(R.id.recyclerView) as RecyclerView).itemAnimator =
					DefaultItemAnimator()
				val adapter = DemandResponseAdapterPost(
					requireActivity(),
					dataListupcomming!!,
					this, this, 0, languageCode)
				(requireView().findViewById<View>(R.id.recyclerView) as RecyclerView).adapter = adapter
			}

			1 -> {
				if (dataListActive != null && dataListActive!!.isEmpty()) {
					Utils.showAlert(activity, DBNew!!.getControlText(
						getString(R.string.ML_DR_EVENT_SCHEDULED), languageCode));
				}
				val manager = LinearLayoutManager(activity)
				(requireView().findViewById<View>(R.id.recyclerView) as RecyclerView).setLayoutManager(
					manager
				)
				(requireView().findViewById<View>(R.id.recyclerView) as RecyclerView).itemAnimator =
					DefaultItemAnimator()
				val adapter = DemandResponseAdapterPost(
					requireActivity(),
					dataListActive!!,
					this, this, 1, languageCode
				)
				(requireView().findViewById<View>(R.id.recyclerView) as RecyclerView).adapter = adapter
			}

			else -> {
				GetDRGridDataPostEvt();
			}
		}
	}

	/**
	 * The three request methods differ only in their response tag and the fourth argument ("1",
	 * "2" or "3"); onAPIResponse uses the tag to tell the responses apart.
	 */
	private fun GetDRGridDataUpcommingEvt() {
		SCMProgressDialog.showProgressDialog(activity)
		demandresponsemanager!!.GetDRGridData(
			DemandResponseConstant.DEMAND_RESPONSE_DRGRIDDATA_TAG,
			sharedpref!!.loadPreferences(Constant.DEFAULTACCOUNTNUMBER),
			sharedpref!!.loadPreferences(Constant.USERID), "1", "330", "0"
		)
	}

	private fun GetDRGridDataActiveEvt() {
		SCMProgressDialog.showProgressDialog(activity)
		demandresponsemanager!!.GetDRGridData(
			DemandResponseConstant.DEMAND_RESPONSE_DRGRIDDATA_ACTIVE_TAG,
			sharedpref!!.loadPreferences(Constant.DEFAULTACCOUNTNUMBER),
			sharedpref!!.loadPreferences(Constant.USERID), "2", "330", "0"
		)
	}

	private fun GetDRGridDataPostEvt() {
		SCMProgressDialog.showProgressDialog(activity)
		demandresponsemanager!!.GetDRGridData(
			DemandResponseConstant.DEMAND_RESPONSE_DRGRIDDATA_PAST_TAG,
			sharedpref!!.loadPreferences(Constant.DEFAULTACCOUNTNUMBER),
			sharedpref!!.loadPreferences(Constant.USERID), "3", "330", "0"
		)
	}

	/**
	 * Hides the dialog for every tag, including the opt-in/out tag, which matches none of the
	 * branches below. The upcoming and active branches only cache their list and send the next
	 * request, so the initial requests run one after another.
	 */
	override fun onAPIResponse(data: AppData?, tag: String?) {
		SCMProgressDialog.hideProgressDialog()
		if (tag == DemandResponseConstant.DEMAND_RESPONSE_DRGRIDDATA_TAG) {
			// A missing upcoming list is stored as an empty list, so tab 0 can build its adapter.
			dataListupcomming = (data?.data as ArrayList<DemandResponseDataSetPost>?) ?: ArrayList()
			GetDRGridDataActiveEvt()
		} else if (tag == DemandResponseConstant.DEMAND_RESPONSE_DRGRIDDATA_ACTIVE_TAG) {
			// A missing active list is stored as an empty list, and the past request is still sent.
			dataListActive = (data?.data as ArrayList<DemandResponseDataSetPost>?) ?: ArrayList()
			GetDRGridDataPostEvt()
		} else if (tag == DemandResponseConstant.DEMAND_RESPONSE_DRGRIDDATA_PAST_TAG) {
			// The past response carries a whole data set rather than a bare list; its arrList
			// feeds the past tab, and the object is kept for setValueOfView and chartView.
			demandresponsesubdatasetpost = data?.data as DemandResponseSubDataSetPost
			dataListPast = demandresponsesubdatasetpost.arrList
			// The data is stored before this check, so it is kept even when the view is gone, but
			// the UI is then left untouched.
			if (view == null) return

			if (dataListPast != null && dataListPast!!.size == 0) {
				Utils.showAlert(
					activity, DBNew!!.getControlText(
						getString(R.string.ML_DR_EVENT_SCHEDULED), languageCode
					)
				);
			}
			val manager = LinearLayoutManager(activity)
			(requireView().findViewById<View>(R.id.recyclerView) as RecyclerView).setLayoutManager(
				manager
			)
			(requireView().findViewById<View>(R.id.recyclerView) as RecyclerView).itemAnimator =
				DefaultItemAnimator()
			val adapter = DemandResponseAdapterPost(
				requireActivity(),
				dataListPast!!, this, this, 2, languageCode
			)
			(requireView().findViewById<View>(R.id.recyclerView) as RecyclerView).adapter = adapter
			// In the initial chain selectedTab is still 0 here, while tab 2 sets it to 2 before
			// resending the request. Adding the first tab to the empty TabLayout selects it, which
			// fires onTabSelected for position 0, so the upcoming list replaces the past adapter
			// just set.
			if (selectedTab == 0)
				setValueOfView()
		}
	}

	@SuppressLint("WrongConstant")
	fun setValueOfView() {
		// The order in which tabs are added fixes the positions that callEventOnTab relies on: 0
		// upcoming, 1 active, 2 past.
		tab_layout!!.addTab(tab_layout!!.newTab().setText(
			DBNew!!.getControlText(
				getString(R.string.ML_DR_UPCOMING_EVENTS), languageCode)));
		tab_layout!!.addTab(tab_layout!!.newTab().setText(
			DBNew!!.getControlText(
				getString(R.string.ML_DR_ACTIVE_EVENTS), languageCode)));
		tab_layout!!.addTab(tab_layout!!.newTab().setText(
			DBNew!!.getControlText(
				getString(R.string.ML_DR_PAST_EVENTS), languageCode)));
		tab_layout!!.setTabGravity(TabLayout.GRAVITY_FILL)
		tab_layout!!.setTabMode(16777216)

		val accountYearlySaving =  demandresponsesubdatasetpost.accountYearlySaving
		var congratulatulationstr = "";
		var emissionsstr = "";
		var sharestr = "";
		try {
			// A positive saved amount picks the congratulation texts; zero or a negative amount
			// picks the invitation texts. A null yearly saving or saved amount makes !! throw, the
			// catch swallows it, and all three texts stay empty.
			if (accountYearlySaving?.savedAmount?.toFloat()!! > 0) {
				congratulatulationstr = DBNew!!.getControlText(
					getString(R.string.Efficiency_congratulation),
					languageCode
				)
				// The "[X]" marker is replaced with the saved amount as text, so an amount of 12.5
				// turns "saved [X]" into "saved 12.5".
				emissionsstr =
					DBNew!!.getControlText(getString(R.string.ML_DR_CO2_EMISSION), languageCode)
						.replace("[X]", accountYearlySaving?.savedAmount.toString())
				sharestr = DBNew!!.getControlText(
					getString(R.string.ML_DR_FRIENDS_FAMILY),
					languageCode
				)

			} else {
				congratulatulationstr =
					DBNew!!.getControlText(getString(R.string.ML_DR_Do_you_Know), languageCode)
				emissionsstr =
					DBNew!!.getControlText(getString(R.string.ML_DR_By_participating), languageCode)
				sharestr =
					DBNew!!.getControlText(getString(R.string.ML_DR_Spread_word), languageCode)

			}
		} catch (e: Exception) {
			e.printStackTrace()
		}

		// The texts are set after the try, so a failure above still writes the empty strings to
		// the views.
		txt_congrat?.text =congratulatulationstr
		txt_emission?.text = emissionsstr
		txt_share?.text = sharestr

	}


	/**
	 * Builds a plain-text ACTION_SEND intent with fixed text and starts it directly, without a
	 * chooser.
	 */
	fun shareIntent(){
		val sendIntent = Intent()

		sendIntent.action = Intent.ACTION_SEND

		sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
		sendIntent.type = "text/plain";

		startActivity(sendIntent);

}

	/**
	 * Only hides the dialog; the request chain stops here, because the next request is sent only
	 * from onAPIResponse.
	 */
	override fun onAPIParsingException(exception: JSONException, tag: String?) {
		SCMProgressDialog.hideProgressDialog()

	}

	/**
	 * A no-network message, matched without regard to case, opens the network alert, which
	 * requires the host to be a BaseActivity; any other message is shown as a plain alert. Either
	 * way the chain stops.
	 */
	override fun onInternalServerError(message: String?, detail: String?) {
		SCMProgressDialog.hideProgressDialog()

		if (message.equals(
				MessageConstants.NO_NETWORK_MESSAGE,
				ignoreCase = true
			)
		) {
			(activity as BaseActivity).networkAlertMessage(
				requireActivity()
			)
		} else {
			Utils.showAlert(activity, message)
		}
	}

	override fun onRequestFormatException(tag: String?, detail: String?) {
	}

	/**
	 * The fragment is passed as the listener, so every response and error from this manager comes
	 * back to the callbacks in this class.
	 */
	private fun initAPIManager() {
		demandresponsemanager = DemandResponseManager(
			DemandResponseParser(),
			this@DemandResponseFragmentPost
		)
	}

	override fun itemClick(demandResponseDataSet: DemandResponseDataSet) {

	}

	/**
	 * The host must be a DemandResponseActivityPost, or the cast throws.
	 */
	override fun chartView(position:Int) {
		(activity as DemandResponseActivityPost).callPichartFragment( demandresponsesubdatasetpost, position)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

	}

	override fun onDestroyView() {
		super.onDestroyView()

	}

	/**
	 * Maps the switch state to "1" for true or "0" for false and sends it with the row's
	 * campaignusereventid. The reply arrives under the unenroll tag, which onAPIResponse does not
	 * match, so no list is reloaded.
	 */
	private fun dreventoptinoptout(demandresponsesubdatasetpost: DemandResponseDataSetPost, optvalue: Boolean) {
		SCMProgressDialog.showProgressDialog(activity)

		var optvaluestr="0"
		if (optvalue)
			optvaluestr="1"

		demandresponsemanager!!.dreventoptinoptout(
			DemandResponseConstant.DEMAND_RESPONSE_UNENROLLPROGRAM_TAG,
			sharedpref!!.loadPreferences(Constant.DEFAULTACCOUNTNUMBER),
			sharedpref!!.loadPreferences(Constant.USERID), demandresponsesubdatasetpost.campaignusereventid, optvaluestr
		)
	}

	// Replaces every occurrence of oldChar with newChar
	fun String.replace(oldChar: Char, newChar: Char, ignoreCase: Boolean = false): String {
		// Builds a new array of the same length, copying each character unless it matches oldChar,
		// and Char.equals applies ignoreCase to that match. For example, "a-b-c".replace('-', '_')
		// gives "a_b_c". The "[X]" replacement in setValueOfView passes strings, so it uses the
		// library version instead.
		return String(CharArray(length) { i -> if (this[i].equals(oldChar, ignoreCase)) newChar else this[i] })
	}

	/**
	 * Called by the adapter when a row's switch changes; it forwards that row and its new state to
	 * the opt-in/out request.
	 */
	override fun switchClick(demandresponsesubdatasetpost: DemandResponseDataSetPost,optvalue: Boolean) {
		dreventoptinoptout(demandresponsesubdatasetpost, optvalue)
	}


}
