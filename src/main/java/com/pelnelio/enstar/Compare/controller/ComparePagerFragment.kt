/*
 * Draws, for one utility tab (power, water or gas), a line chart of the account's consumption
 * against a chosen comparison (previous period, zip, utility, or all of them), plus a horizontal
 * strip of summary values for one selected month. onCreateView loads localized labels and feature
 * flags and builds the compare-type and unit selectors. Data is requested only by the public
 * performOperationOnTabChange or by a unit-tab click, both going through getCompareData and
 * CompareManager. The answer returns through the OnAPIResponseListener callbacks to
 * compareDataResponse, which stores the series, colors and number format and then calls changeUnit
 * to rebuild the legend, a fresh CombinedChart and its line data, while a compare-type click
 * redraws from data already held without a new request. The chart, the month dialog and the
 * top-value strip share selectedmonth, chartMonthIndex and ChartSelection.selectedX, which keep
 * the highlighted point and the listed values on the same month.
 */
package com.pelnelio.enstar.Compare.controller

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.CombinedChart
import com.google.android.material.tabs.TabLayout
import com.pelnelio.enstar.Compare.model.data.CompareMainDataset
import com.pelnelio.enstar.Compare.model.data.CompareSpendingDataSet
import com.pelnelio.enstar.Compare.model.manager.CompareManager
import com.pelnelio.enstar.Compare.model.parser.CompareParser
import com.pelnelio.enstar.R
import com.pelnelio.enstar.application.Utility.SLog
import com.pelnelio.enstar.application.Utility.Utils
import com.pelnelio.enstar.application.constants.MessageConstants
import com.pelnelio.enstar.application.controller.BaseFragment
import com.pelnelio.enstar.application.controller.OnAPIResponseListener
import com.pelnelio.enstar.application.data.AppData
import com.pelnelio.enstar.dataset.UsageTopValueDataset
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.GlobalAccess
import com.pelnelio.enstar.utilities.NetworkProvider
import com.pelnelio.enstar.utilities.SCMProgressDialog
import com.pelnelio.enstar.utilities.SCMUtils
import com.pelnelio.kotlin.BaseActivity
import java.text.DecimalFormat
import java.util.Collections
import org.json.JSONException
import kotlin.jvm.internal.Ref
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.ChartSelection
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.animation.Easing

/**
 * CompareManager is constructed with this fragment as its listener, and the overrides at the end
 * of the class react only to the getCompareData API name.
 */
class ComparePagerFragment:BaseFragment(),OnAPIResponseListener {
    private val TAG="ComparePagerFragment"


    private var mInflator: LayoutInflater? = null

    /**
     * Built in initArguments from the "tag" and "tabName" arguments. Its tag selects the utility,
     * and with it the default unit, the feature keys, the unit tabs and the request's calling-for
     * letter. Every reader unwraps it with !!, so it has to be set before setWidgetsReferences
     * runs.
     */
    private var usageViewPagerItem: CompareViewPagerItem? = null
    private var tv_disclaimer_details: TextView? = null
    private var tv_disclaimer: TextView? = null
    private var rightArrow_iv: TextView? = null
    private var ll_unit_type: LinearLayout?=null

    /**
     * Unit tab codes held in selectedUnitTab. They are only compared, never shown: getTaskType
     * turns them into display letters and getTaskTypeForPram into request letters.
     */
    private val KWH_TAB = 1
    private val DOLLAR_TAB = 2
    private val HCF_TAB = 3
    private val GAL_TAB = 4
    private val CCF_TAB = 5
    /**
     * Starts at kWh. initializeDefaultSelectedUnitTab resets it per utility, unitType moves it
     * when the default unit's feature is off, and onUnitTabClick changes it. It is read when a
     * request is built, when the y-axis title is set and when decimal places are forced for
     * dollars.
     */
    private var selectedUnitTab = KWH_TAB
    private var isUnitTabSelectedInitially: Boolean? = false

    private var ll_compare_type:LinearLayout?=null

    private var rlMonthlyMaxDemandLayout: RelativeLayout?=null
    /**
     * The top-value strip below the chart. drawChart hides it first and createChart shows it only
     * after a chart has been built, so an empty or failed draw leaves it hidden.
     */
    private var rvMonthlyMaxDemand: RecyclerView?=null
    /**
     * Arrows beside the top-value strip; setLeftRightArrow toggles them by item count and scroll
     * position.
     */
    var leftArrow: TextView?=null
    var rightArrow: TextView?=null
    /**
     * The active comparison, as one of the COMPARE_ constants. The initial 2 does not last:
     * setWidgetsReferences selects the Me tab, and setSelectedTimerTab then sets COMPARE_ME before
     * any chart is drawn.
     */
    private var compareWith = 2
    private var tvCalenderIcon: TextView?=null
    /**
     * Shows the month and year whose top values are listed; clearDataOnTabChange empties it.
     */
    private var txtPeriodDetail: TextView?=null
    private var tv_YAxisTital:TextView?=null
    private var selectedDate = ""
    /**
     * "Month year" labels for the month dialog, one per entry of currentData, including months
     * without a consumption value. createChart rebuilds the list only when its size differs from
     * currentData's.
     */
    private val monthslist=ArrayList<String>()
    /**
     * Maps each chart x position to the index of its month in currentData. Months with an empty
     * consumed value get no point, so indexes can be skipped, for example [0, 1, 3] when month 2
     * is empty.
     */
    private val chartMonthIndex=ArrayList<Int>()
    private lateinit var ll_LegendLayout:LinearLayout
    private  var ll_drawChartlayout:LinearLayout?=null

    private var rlDisclaimerLayout: RelativeLayout?=null

    /**
     * currentData is the account's own series. previousData, zipListData and utilityData are the
     * comparison series from the response, each set to null when its compare feature is off.
     * CompareToData is only a reference: drawChart points it at whichever of them the active
     * comparison draws as the second line.
     */
    private var currentData: ArrayList<CompareSpendingDataSet>? = null
    private var previousData: ArrayList<CompareSpendingDataSet>? = null
    private var zipListData: ArrayList<CompareSpendingDataSet>? = null
    private var CompareToData: ArrayList<CompareSpendingDataSet>? = null
    private var utilityData: ArrayList<CompareSpendingDataSet>? = null


    /**
     * Feature flags from setHideShow. They decide which series compareDataResponse keeps and, in
     * COMPARE_ALL, which series are drawn and listed.
     */
    private var compareAll=false
    private var compareMe=false
    private var compareUtility=false
    private var compareZip=false

    /**
     * isWaterAllocationEnable feeds isShowAllocation for water requests, and isBioMonthly is
     * passed with water requests. summaryVisible, soFarVisible and projectUsageVisible gate the
     * summary entries in SetTopValues.
     */
    private var isWaterAllocationEnable=false
    private var summaryVisible=false
    private var soFarVisible=false
    private var projectUsageVisible=false


    /**
     * Default series colors as hex strings. compareDataResponse overwrites them with the colorCode
     * of the first entry of each list it receives. TempColor colors the second line and its top
     * value, and is copied from the series that drawChart picks.
     */
    var currentColor="#C56E64"
    var previousColor="#7CAB92"
    var utilityColor="#D39D76"
    var zipColor="#7A99BB"
    var waterAllocationColor="#229ED4"
    var TempColor="#7CAB92"

    var low_usage="#4ADEA0"
    var high_usage="#EB557B"
    var medium_usage="#E9CC57"

    /**
     * Summary figures and their colors from the last response. SetTopValues shows them as the
     * so-far and projected entries.
     */
    private var soFarValue: String?=null
    private var projectedUsage: String?=null
    var soFarColor = ""
    var projectedUsageColor = ""


    /**
     * Number formatting state for axis labels and top values. decimalPlaces comes from the
     * response, and setDecimalFormat turns it into isDecimal and the noFormat pattern.
     * topValueExtension is the unit text that selectDollerKwhGL sets before each request.
     */
    private var isDecimal = true
    private var noFormat:DecimalFormat= DecimalFormat("#0.00")
    private var noFormatDollar:DecimalFormat= DecimalFormat("#0.00")
    private var decimalPlaces =2
    private var topValueExtension = ""

    private var ll_periodDetail: LinearLayout?=null
    /**
     * Index into currentData (not a chart x position) of the month whose top values are shown.
     * createChart sets it to the last month when it rebuilds monthslist, and SetTopValues stores
     * each index it is given.
     */
    private var selectedmonth: Int=0

    private var isCalendarIconVisible=false
    /**
     * Controls whether the water allocation line, legend entry and top value appear.
     * getCompareData resets it to false on every request and sets it from isWaterAllocationEnable
     * only for water with the K or G request code.
     */
    private var isShowAllocation=false
    private var isBioMonthly=false

    /**
     * Comparison codes stored in compareWith. COMPARE_ALL draws the previous, utility and zip
     * series together, each subject to its feature flag.
     */
    private val COMPARE_ME=1
    private val COMPARE_ZIP=2
    private val COMPARE_UTILITY=3
    private val COMPARE_ALL=4

    /**
     * Localized captions of the four compare tabs, loaded in init.
     */
    var ME=""
    var ZIP=""
    var UTILITY=""
    var ALL=""

    private var selectedTabColor = 0
    private var unselectedTabColor = 0
    private var unitTabUnSelectedColor = 0

    /**
     * Localized unit captions. unitType blanks a caption whose feature is off, which hides its
     * tab. onUnitTabClick identifies the tapped unit by comparing the tab's text against these
     * values.
     */
    private var USAGE_KWH=""
    private var USAGE_DOLLAR=""
    private var USAGE_HCF=""
    private var USAGE_GAL=""
    private var USAGE_CCF=""

    /**
     * Created on first use by getBulletDrawable and reused for every point of the current series.
     */
    private var bulletDrawable: Drawable?=null
    /**
     * Created in onCreateView with this fragment as the response listener; getCompareData sends
     * every request through it.
     */
    private var compareManager: CompareManager?=null


    /**
     * Replaced by a new chart on every changeUnit. Each axis setup, data set and tap listener
     * applies to whichever instance is held at that moment.
     */
    private  var mChart:CombinedChart? = null


    /**
     * Runs first in onCreateView. The unit captions loaded here must exist before
     * setWidgetsReferences, because unitType there blanks the ones whose feature is off and hands
     * the rest to the unit tabs.
     */
    private fun init(){
        setDefaultVariables()
        selectedTabColor = Color.parseColor(sharedpref!!.loadThemeColor())
        unselectedTabColor = context?.let { ContextCompat.getColor(it, R.color.apptheme_color_subheading) }!!
        unitTabUnSelectedColor = ContextCompat.getColor(context!!, R.color.usage_unselected_unit_color)
        ME=DBNew!!.getControlText(getString(R.string.Compare_Me),languageCode)
        ZIP=DBNew!!.getControlText(getString(R.string.Compare_ZIP),languageCode)
        UTILITY=DBNew!!.getControlText(getString(R.string.Compare_Utility),languageCode)
        ALL=DBNew!!.getControlText(getString(R.string.Compare_All),languageCode)
        USAGE_KWH=DBNew!!.getControlText(resources.getString(R.string.ugase_kWh),languageCode)
        USAGE_DOLLAR=DBNew!!.getControlText(resources.getString(R.string.ugase_dollar),languageCode)
        USAGE_HCF=DBNew!!.getControlText(resources.getString(R.string.Usage_HCF),languageCode)
        USAGE_GAL=DBNew!!.getControlText(resources.getString(R.string.Usage_Gal),languageCode)
        USAGE_CCF=DBNew!!.getControlText(resources.getString(R.string.Usage_CCF),languageCode)

    }

    /**
     * This Method Is Used To Initialize The Default Parameters While Creating The View
     */
    private fun initArguments() {
        // Reads the two keys that newInstance writes. Any exception, whether from missing
        // arguments or from choosing the default unit, is printed and leaves usageViewPagerItem
        // and selectedUnitTab as they were.
        try {
            val arguments = arguments
            if (arguments != null) {
                val tag = arguments.getString("tag")
                val tabName = arguments.getString("tabName")
                usageViewPagerItem = CompareViewPagerItem(tag!!, tabName!!)
            }
            initializeDefaultSelectedUnitTab()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This Method ls Used To initialize the Default Selected Unit Tab
     */
    private fun initializeDefaultSelectedUnitTab() {
        // Each utility starts on its physical unit: power on kWh, water on HCF, gas on CCF. Any
        // other tag keeps the KWH_TAB default.
        val tag = usageViewPagerItem!!.tag
        if (tag == CompareViewPagerItem.USAGE_POWER) {
            selectedUnitTab = KWH_TAB
        } else if (tag == CompareViewPagerItem.USAGE_WATER) {
            selectedUnitTab = HCF_TAB
        } else if (tag == CompareViewPagerItem.USAGE_GAS) {
            selectedUnitTab = CCF_TAB
        }
    }

    /**
     * This Method Is Used To Initialize The Compare Type And Unit Type Selectors
     *
     * @param view
     */
    private fun initlizeComparetype(view: View) {
        // Selects the Me comparison first, which also sets compareWith and shows the period row,
        // then builds the unit tabs.
        ll_compare_type=view.findViewById(R.id.ll_compare_type)
        ll_unit_type=view.findViewById(R.id.ll_unit_type)
        compareTypeChildViewExtraction(ll_compare_type!!,true,false,false,false)
        unitType()
    }



    private fun onUnitTabSelected(selectedUnitTab: Int) {
        this.selectedUnitTab = selectedUnitTab
    }

    private fun onUnitTabSelectedUnSelected(tab: TabLayout.Tab, selectTab: Boolean) {
        val customView = tab.customView
        val tvUnitText = customView!!.findViewById<TextView>(R.id.tvUnitText)!!
        setSelectedUnSelectedUnitTabColorAndFont(selectTab, tvUnitText, customView)
    }

    /**
     * A selected tab gets white bold text and a visible indicator. An unselected tab gets
     * unitTabUnSelectedColor, regular text and an INVISIBLE indicator, which keeps its space so
     * the tabs do not shift. Both fonts are loaded from the assets on each call, so the activity
     * must be attached.
     */
    private fun setSelectedUnSelectedUnitTabColorAndFont(
        select: Boolean, tvUnitText: TextView, customView: View
    ) {
        val view = customView.findViewById<View>(R.id.indicatorView)!!
        if (select) {
            tvUnitText.setTextColor(Color.WHITE)
            tvUnitText.typeface = Typeface.createFromAsset(activity!!.assets, "fonts/Myriad_Pro_Bold.ttf")
            view.visibility = View.VISIBLE
        } else {
            tvUnitText.setTextColor(unitTabUnSelectedColor)
            tvUnitText.typeface = Typeface.createFromAsset(activity!!.assets, "fonts/Myriad_Pro_Regular.ttf")
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * Packs a compare tab's section constant, caption and selection state for setSelectedTimerTab.
     */
    private fun getTimeTabItem(section: Int, timeText: String, selected: Boolean): CompareTabItem {
        val item = CompareTabItem()
        item.section=section
        item.timeText=timeText
        item.isSelected=selected
        return item
    }


    /**
     * Needs usageViewPagerItem and the unit captions, so onCreateView calls it after init and
     * initArguments. The casts and !! here require every id to exist in fragment_pager_compare.
     */
    private fun setWidgetsReferences(view: View) {
        tvCalenderIcon=view.findViewById(R.id.tvCalenderIcon)
        txtPeriodDetail=view.findViewById(R.id.txtPeriodDetail)
        rightArrow_iv=view.findViewById(R.id.rightArrow_iv)
        tv_disclaimer=view.findViewById(R.id.tv_disclaimer)
        tv_disclaimer_details=view.findViewById(R.id.tv_disclaimer_details)
        rlDisclaimerLayout=view.findViewById(R.id.rlDisclaimerLayout)
        ll_drawChartlayout=view.findViewById<View>(R.id.ll_drawChartlayout) as LinearLayout
        rlMonthlyMaxDemandLayout=view.findViewById(R.id.rlMonthlyMaxDemandLayout)
        rvMonthlyMaxDemand=view.findViewById<View>(R.id.rvMonthlyMaxDemand) as RecyclerView
        leftArrow=view.findViewById(R.id.leftArrow)
        rightArrow=view.findViewById(R.id.rightArrow)
        ll_periodDetail=view.findViewById(R.id.ll_periodDetail)
        ll_LegendLayout=view.findViewById<LinearLayout>(R.id.ll_LegendLayout)!!
        tv_YAxisTital=view.findViewById(R.id.tv_YAxisTital)

        // Builds both selector rows last, after the period row and disclaimer views they update
        // have been found.
        initlizeComparetype(view)
    }

    /**
     * A true result from isFeatureShown is treated as the feature being on throughout this class.
     */
    private fun setHideShow() {

        // Read once per view creation. unitType runs before this, inside setWidgetsReferences, but
        // does not depend on these values because its feature getters query DBNew directly.
        compareAll=DBNew!!.isFeatureShown("Compare.All")
        compareMe=DBNew!!.isFeatureShown("Compare.Me")
        compareUtility=DBNew!!.isFeatureShown("Compare.Utility")
        compareZip=DBNew!!.isFeatureShown("Compare.Zip")
        summaryVisible=DBNew!!.isFeatureShown("Compare.Summary")

        isWaterAllocationEnable=DBNew!!.isFeatureShown("Water.WaterAllocation")
        isBioMonthly=DBNew!!.isFeatureShown("Water.BiMonthly")
        soFarVisible=DBNew!!.isFeatureShown("Usage.SoFar")
        projectUsageVisible=DBNew!!.isFeatureShown("ProjectUsage")


    }

    /**
     * When enabled, the disclaimer shows for 5000 ms and a delayed task posted on a Handler then
     * hides it; otherwise it stays hidden. This runs on every performOperationOnTabChange.
     */
    private fun setHideShowDisclaimer() {
        if (DBNew!!.isFeatureShown("Compare.Disclaimer")) {
            rlDisclaimerLayout!!.visibility = View.VISIBLE
            Handler().postDelayed({
                rlDisclaimerLayout!!.visibility = View.GONE
            }, 5000)
        } else {
            rlDisclaimerLayout!!.visibility = View.GONE
        }
    }

    /**
     * Decides which unit captions survive and which slot is highlighted. A caption set to "" hides
     * its slot in unitChildViewExtraction. The dollar caption is removed only when the utility's
     * dollar feature is off and the payment configuration also equals "0".
     */
    private fun unitType() {
        isUnitTabSelectedInitially = false

        val tag = usageViewPagerItem!!.tag
        if (tag == CompareViewPagerItem.USAGE_POWER) {
            if (!isKwhFeatureAvailable!!) {
                USAGE_KWH = ""
                // With kWh off, dollars become the selected unit, so the first request asks for
                // dollars.
                selectedUnitTab=DOLLAR_TAB
            }
            if (!isDollarFeatureAvailable!!) {
                if (GlobalAccess.getInstance().paymentconfig.equals("0", ignoreCase = true)) {
                    USAGE_DOLLAR = ""
                }
            }
            unitChildViewExtraction(ll_unit_type!!,USAGE_KWH,USAGE_DOLLAR,"",1)

        } else if (tag == CompareViewPagerItem.USAGE_WATER) {
            if (!isHCFFeatureAvailable!!) {
                USAGE_HCF = ""
                selectedUnitTab=GAL_TAB
            }
            // When gallons are unavailable, dollars are selected only if HCF was removed too.
            if (!isGallonFeatureAvailable!!) {
                if (selectedUnitTab==GAL_TAB) {
                    selectedUnitTab=DOLLAR_TAB
                }
                USAGE_GAL = ""
            }
            if (!isDollarFeatureAvailable!!) {
                if (GlobalAccess.getInstance().paymentconfig.equals("0", ignoreCase = true)) {
                    USAGE_DOLLAR = ""
                }
            }
            // Water puts HCF, gallons and dollars in slots 1 to 3 and highlights the slot of the
            // selected unit. For example, HCF off with gallons on gives GAL_TAB and slot 2; both
            // off gives DOLLAR_TAB and slot 3.
            unitChildViewExtraction(ll_unit_type!!,USAGE_HCF,USAGE_GAL,USAGE_DOLLAR,if (selectedUnitTab==HCF_TAB) 1 else if (selectedUnitTab==GAL_TAB) 2 else 3)
        } else if (tag == CompareViewPagerItem.USAGE_GAS) {
            if (!isCCFFeatureAvailable!!) {
                selectedUnitTab=DOLLAR_TAB
                USAGE_CCF = ""
            }
            if (!isDollarFeatureAvailable!!) {
                if (GlobalAccess.getInstance().paymentconfig.equals("0", ignoreCase = true)) {
                    USAGE_DOLLAR = ""
                }
            }
            // Gas uses two slots, CCF then dollars, and leaves the third hidden.
            unitChildViewExtraction(ll_unit_type!!,USAGE_CCF,USAGE_DOLLAR,"",1)
        }
    }

    /**
     * Each feature getter answers for the current utility only. The matching utility queries DBNew
     * with its feature key, while other utilities or an unknown tag give false. The nullable
     * Boolean is never null here, which is why callers unwrap it with !!.
     */
    private val isKwhFeatureAvailable: Boolean?
        get() {
            val tag = usageViewPagerItem!!.tag
            when (tag) {
                CompareViewPagerItem.USAGE_POWER -> return DBNew!!.isFeatureShown("Power.kWh")
                CompareViewPagerItem.USAGE_WATER -> return false
                CompareViewPagerItem.USAGE_GAS -> return false
            }
            return false
        }

    private val isDollarFeatureAvailable: Boolean?
        get() {
            val tag = usageViewPagerItem!!.tag
            when (tag) {
                CompareViewPagerItem.USAGE_POWER -> return DBNew!!.isFeatureShown("Power.$")
                CompareViewPagerItem.USAGE_WATER -> return DBNew!!.isFeatureShown("Water.$")
                CompareViewPagerItem.USAGE_GAS -> return DBNew!!.isFeatureShown("Gas.$")
            }
            return false
        }

    private val isHCFFeatureAvailable: Boolean?
        get() {
            val tag = usageViewPagerItem!!.tag
            when (tag) {
                CompareViewPagerItem.USAGE_POWER -> return false
                CompareViewPagerItem.USAGE_WATER -> return DBNew!!.isFeatureShown("Water.HCF")
                CompareViewPagerItem.USAGE_GAS -> return false
            }
            return false
        }

    private val isGallonFeatureAvailable: Boolean?
        get() {
            val tag = usageViewPagerItem!!.tag
            when (tag) {
                CompareViewPagerItem.USAGE_POWER -> return false
                CompareViewPagerItem.USAGE_WATER -> return DBNew!!.isFeatureShown("Water.GAL")
                CompareViewPagerItem.USAGE_GAS -> return false
            }
            return false
        }

    private val isCCFFeatureAvailable: Boolean?
        get() {
            val tag = usageViewPagerItem!!.tag
            when (tag) {
                CompareViewPagerItem.USAGE_POWER -> return false
                CompareViewPagerItem.USAGE_WATER -> return false
                CompareViewPagerItem.USAGE_GAS -> return DBNew!!.isFeatureShown("Gas.CCF")
            }
            return false
        }

    /**
     * Restyles the compare row so that the tab whose flag is true is marked as selected. Each
     * child must be a ViewGroup with a TextView at position 0 and an ImageView at position 1, and
     * its id picks the caption and section. Only the selected tab's setSelectedTimerTab call
     * changes compareWith and the disclaimer.
     */
    private fun compareTypeChildViewExtraction(
        viewGroup: ViewGroup,
        me: Boolean,
        zip: Boolean,
        utility: Boolean,
        all: Boolean
    ) {
        for (i in 0..viewGroup.childCount - 1) {
            val child = viewGroup.getChildAt(i)
            val llCompareType = child as ViewGroup
            val tvUnitText = llCompareType.getChildAt(0) as TextView
            val ic = llCompareType.getChildAt(1) as ImageView
            if (llCompareType.id == R.id.me) {
                tvUnitText.text = ME
                val item = getTimeTabItem(CompareTabItem.compareme, ME, me)
                setSelectedTimerTab(item, tvUnitText, ic,false)
            } else if (llCompareType.id == R.id.zip) {
                tvUnitText.text = ZIP
                val item = getTimeTabItem(CompareTabItem.comparezip, ZIP, zip)
                setSelectedTimerTab(item, tvUnitText, ic,false)
            } else if (llCompareType.id == R.id.utility) {
                tvUnitText.text = UTILITY
                val item = getTimeTabItem(CompareTabItem.compareutility, UTILITY, utility)
                setSelectedTimerTab(item, tvUnitText, ic,false)
            } else if (llCompareType.id == R.id.all) {
                tvUnitText.text = ALL
                val item = getTimeTabItem(CompareTabItem.compareall, ALL, all)
                setSelectedTimerTab(item, tvUnitText, ic,false)
            }

            // Every child gets a listener, including one whose id matches none of the four. A
            // click re-runs this method with the tapped tab selected, which sets compareWith.
            // changeUnit then redraws from the data already loaded, without a new request.
            child.setOnClickListener(null)
            child.setOnClickListener(View.OnClickListener {
                if (llCompareType.id == R.id.me) {
                    compareTypeChildViewExtraction(ll_compare_type!!, true, false, false, false)
                } else if (llCompareType.id == R.id.zip) {
                    compareTypeChildViewExtraction(ll_compare_type!!, false, true, false, false)
                } else if (llCompareType.id == R.id.utility) {
                    compareTypeChildViewExtraction(ll_compare_type!!, false, false, true, false)
                } else if (llCompareType.id == R.id.all) {
                    compareTypeChildViewExtraction(ll_compare_type!!, false, false, false, true)
                }
                changeUnit()

            })
        }
    }
    /**
     * Fills the three unit slots. index is the 1-based slot to highlight, and an empty caption
     * hides its slot with GONE. Nothing here makes a slot visible again, so a slot hidden once
     * stays hidden for the life of the view.
     */
    private fun unitChildViewExtraction(
        viewGroup: ViewGroup,
        unitValue1: String,
        unitValue2: String,
        unitValue3: String,
        index: Int
    ) {
        for (i in 0..viewGroup.childCount - 1) {
            val child = viewGroup.getChildAt(i)
            val llCompareType = child as ViewGroup
            if(llCompareType.id==R.id.unit1) {
                if (unitValue1.length == 0) {
                    llCompareType.visibility = View.GONE
                } else {
                    val tvUnitText = llCompareType.getChildAt(0) as TextView
                    tvUnitText.text=unitValue1
                    if(index==1){
                        setSelectedUnSelectedUnitTabColorAndFont(true,tvUnitText,child)
                    }else{
                        setSelectedUnSelectedUnitTabColorAndFont(false,tvUnitText,child)
                    }
                }
            }else if(llCompareType.id==R.id.unit2) {

                if (unitValue2.length == 0) {
                    llCompareType.visibility = View.GONE
                } else {
                    val tvUnitText = llCompareType.getChildAt(0) as TextView
                    tvUnitText.text=unitValue2
                    if(index==2){
                        setSelectedUnSelectedUnitTabColorAndFont(true,tvUnitText,child)
                    }else{
                        setSelectedUnSelectedUnitTabColorAndFont(false,tvUnitText,child)
                    }
                }
            }else if(llCompareType.id==R.id.unit3) {
                if (unitValue3.length == 0) {
                    llCompareType.visibility = View.GONE
                } else {
                    val tvUnitText = llCompareType.getChildAt(0) as TextView
                    tvUnitText.text=unitValue3
                    if(index==3){
                        setSelectedUnSelectedUnitTabColorAndFont(true,tvUnitText,child)
                    }else{
                        setSelectedUnSelectedUnitTabColorAndFont(false,tvUnitText,child)
                    }
                }}
            if(llCompareType.getVisibility()==View.VISIBLE){
                child.setOnClickListener(null)
                // Each visible slot gets a ComparePagerClickListener that holds the slot in a
                // Ref.ObjectRef, together with the row and the three captions. handleClick in the
                // companion reads the slot back from that holder.
                val holder = Ref.ObjectRef<ViewGroup>()
                holder.element = llCompareType
                child.setOnClickListener(ComparePagerClickListener(holder, this, viewGroup, unitValue1, unitValue2, unitValue3))
            }

        }
    }

    /**
     * A unit tab's click, through ComparePagerClickListener: selects that unit and fetches its data.
     */
    private fun onUnitTabClick(llCompareType: ViewGroup, viewGroup: ViewGroup, unitValue1: String, unitValue2: String, unitValue3: String) {
                    // Maps the tapped caption back to a unit code by comparing text. For example,
                    // on water, tapping the gallons slot sets GAL_TAB, which getCompareData sends
                    // as request code G.
                    val tvUnitText = llCompareType.getChildAt(0) as TextView
                    if (tvUnitText.text.equals(USAGE_KWH)){
                        selectedUnitTab=KWH_TAB
                    }
                    if (tvUnitText.text.equals(USAGE_DOLLAR)){
                        selectedUnitTab=DOLLAR_TAB
                    }
                    if (tvUnitText.text.equals(USAGE_HCF)){
                        selectedUnitTab=HCF_TAB
                    }
                    if (tvUnitText.text.equals(USAGE_CCF)){
                        selectedUnitTab=CCF_TAB
                    }
                    if (tvUnitText.text.equals(USAGE_GAL)){
                        selectedUnitTab=GAL_TAB
                    }

                    // Re-highlights by the slot's id with the same captions, so hidden slots stay
                    // hidden.
                    if(llCompareType.id==R.id.unit1) {
                        unitChildViewExtraction(viewGroup,unitValue1,unitValue2,unitValue3,1)
                    }
                    if(llCompareType.id==R.id.unit2) {
                        unitChildViewExtraction(viewGroup,unitValue1,unitValue2,unitValue3,2)
                    }
                    if(llCompareType.id==R.id.unit3) {
                        unitChildViewExtraction(viewGroup,unitValue1,unitValue2,unitValue3,3)
                    }

                    // Unlike a compare-tab click, a unit click always starts a new request. The
                    // chart is rebuilt when the response arrives, while the y-axis title changes
                    // at once.
                    getCompareData()
                    setYaxisTitle()
    }



    /**
     * Styles one compare tab. A selected tab shows white text and a visible white circle; an
     * unselected tab shows the unselected color and hides its grey circle with INVISIBLE.
     */
    private fun setSelectedTimerTab(
        timeTabItem: CompareTabItem,
        tvDuration: TextView,
        ic: ImageView,
        ischanged: Boolean
    ) {
        if (timeTabItem.isSelected) {
            context?.let { ContextCompat.getColor(it, R.color.white) }?.let { tvDuration.setTextColor(it) }
            ic.setBackgroundResource(R.drawable.whitecircle)
            ic.visibility= View.VISIBLE
        } else {
            context?.let {
                ContextCompat.getColor(
                    it,
                    R.color.usage_duration_un_selected_color
                )
            }?.let { tvDuration.setTextColor(it) }
            ic.setBackgroundResource(R.drawable.grey_cicrle)
            ic.visibility= View.INVISIBLE
        }
        var disclaimer: String? = null
        // Only a selected tab changes state: it sets compareWith, shows the period row and loads
        // the localized disclaimer for that comparison. Unselected tabs leave the disclaimer text
        // as it is.
        if (timeTabItem.isSelected) {
            if (timeTabItem.section ==
                CompareTabItem.compareme
            ) {

                compareWith=COMPARE_ME
                setDatePeriodVisibility(true)
                disclaimer = DBNew!!.getControlText(
                    getString(R.string.Compare_CompareMeenablesto),
                    languageCode
                )
            } else if (timeTabItem.section ==
                CompareTabItem.comparezip
            ) {
                compareWith=COMPARE_ZIP
                setDatePeriodVisibility(true)
                disclaimer =
                    DBNew!!.getControlText(getString(R.string.Compare_Disclaimer_Zip), languageCode)
            } else if (timeTabItem.section ==
                CompareTabItem.compareutility
            ) {
                compareWith=COMPARE_UTILITY
                setDatePeriodVisibility(true)
                disclaimer = DBNew!!.getControlText(
                    getString(R.string.Compare_Disclaimer_Utility),
                    languageCode
                )
            } else if (timeTabItem.section ==
                CompareTabItem.compareall
            ) {
                compareWith=COMPARE_ALL
                setDatePeriodVisibility(true)
                disclaimer =
                    DBNew!!.getControlText(getString(R.string.Compare_Disclaimer_All), languageCode)
            }


        }
        // Disclaimer texts are parsed as HTML. From Android N the two-argument fromHtml with
        // legacy mode is used; before that, the one-argument form.
        if (disclaimer != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_disclaimer_details!!.text =
                    Html.fromHtml(disclaimer, Html.FROM_HTML_MODE_LEGACY)
            } else {
                tv_disclaimer_details!!.text = Html.fromHtml(disclaimer)
            }
        }
    }

   /**
    * Hides the legend, rebuilds it for compareWith, swaps in a new chart and draws it. createChart
    * shows the legend again only when it finishes, so an early return or a failure leaves the
    * legend hidden and the new chart showing its no-data text.
    */
   private fun changeUnit(){
        setLagendLayoutVisibility(false)
       showRangeLegend(ll_LegendLayout)
       getCombinedChart(ll_drawChartlayout)
       drawChart()
    }

    private fun setDatePeriodVisibility(
        isDatePeriodVisible: Boolean
    ) {
        if (isDatePeriodVisible) {
            ll_periodDetail!!.visibility=View.VISIBLE
        } else {
            ll_periodDetail!!.visibility=View.GONE
        }
    }

    /**
     * Configures the new chart, then chooses the second series (previous, zip or utility), with
     * TempColor following that choice. Drawing needs a non-empty currentData; outside COMPARE_ALL,
     * the chosen comparison list must also be non-empty. Otherwise the method returns and the
     * strip stays hidden.
     */
    fun drawChart(){

        rvMonthlyMaxDemand!!.visibility=View.GONE
       mChart!!.setDrawBarShadow(true)
       mChart!!.setHighlightFullBarEnabled(false)
       mChart!!.getDescription().setEnabled(false)
        context?.let {
            ContextCompat.getColor(it, R.color.transparent)?.let { it1 ->
                mChart!!.setBackgroundColor(
                    it1
                )
            }
        }


        mChart!!.setDrawGridBackground(true)
        mChart!!.setDoubleTapToZoomEnabled(false)
       mChart!!.setPinchZoom(true)
       mChart!!.setDrawGridBackground(false)

        if (compareWith==COMPARE_ME){
                CompareToData=previousData
            TempColor=previousColor
        }else if (compareWith==COMPARE_ZIP){
                CompareToData=zipListData
            TempColor=zipColor
        }else if (compareWith==COMPARE_UTILITY){
                CompareToData=utilityData
            TempColor=utilityColor
        }
        // COMPARE_ALL uses the previous series as the second line and still draws when that series
        // is null or empty, because generateLineData can promote the utility or zip series into
        // its place.
        if (compareWith==COMPARE_ALL){
            if (checkArrayNotNull(currentData)){

                    CompareToData=previousData
                TempColor=previousColor
            }else{
                return
            }
        }else{

            if(checkArrayNotNull(currentData)){
                if (checkArrayNotNull(CompareToData)){

                }else{
                    return
                }
            }else{
                return
            }
        }

        createChart()
    }


    /**
     * Builds the point lists month by month, sets up the axes and hands the lists to
     * generateLineData. It then shows the top values for selectedmonth and wires up taps.
     * Comparison lists are read at the same index as currentData, so they must be at least as
     * long; a shorter one throws, and the outer catch leaves the chart without data.
     */
    private fun createChart(){
        try {
            val xValues=ArrayList<Float>()
            val secondDataSetValues=ArrayList<Float>()
            val UtilityValues=ArrayList<Float>()
            val ZipValues=ArrayList<Float>()
            val waterValues=ArrayList<Float>()
            val labels=ArrayList<String>()

            // monthslist is rebuilt only when its size differs from currentData, and only a
            // rebuild resets selectedmonth to the last month. Redrawing the same number of months,
            // as after a compare-tab click, keeps the month the user chose. Example: a first draw
            // of 12 months fills 12 labels and selects index 11.
            if (monthslist.size!=currentData!!.size){
                monthslist.clear()
            }
            chartMonthIndex.clear()
            for (i in 0..currentData!!.size - 1) {
                val dataset = currentData!!.get(i)
                var PreviousDataset:CompareSpendingDataSet?=null
                if (checkArrayNotNull(CompareToData)){
                    PreviousDataset=CompareToData!!.get(i)
                }
                if (monthslist.size!=currentData!!.size){
                    val mSubMonth: String = (activity as BaseActivity).setMonth(dataset.mod) + " " + dataset.yod
                    monthslist.add(mSubMonth)
                    if(i==currentData!!.size-1){
                        selectedmonth=i
                    }
                }
                var utilityConsumed:String?=null
                var zipConsumed:String?=null
                // In COMPARE_ALL, the utility and zip values for month i are taken only when their
                // feature is on and their list is non-empty. Other comparisons leave both values
                // null.
                if(compareWith==COMPARE_ALL) {
                    if (compareUtility) {
                        if (checkArrayNotNull(utilityData)) {
                            val Dataset2 = utilityData!!.get(i)
                            utilityConsumed = Dataset2!!.consumed
                        }
                    }
                    if (compareZip) {
                        if (checkArrayNotNull(zipListData)) {
                            val Dataset3 = zipListData!!.get(i)
                            zipConsumed = Dataset3!!.consumed
                        }
                    }
                }

                val consumed= dataset.consumed
                var secondConsumed:String?=null
                if(PreviousDataset!=null){
                    secondConsumed= PreviousDataset.consumed
                }
                val allocationValue=dataset.allocationValue

                // Months with an empty consumed value add no point and no label. Chart x positions
                // and labels therefore count only the months that have data; chartMonthIndex maps
                // each x position back to the month index used by the top values.
                if (!consumed.equals("",true)){
                    // The parsed value is unwrapped with !!, so a null from ConvertStringtoFloat
                    // aborts the whole chart through the outer catch.
                    xValues.add((activity as BaseActivity).ConvertStringtoFloat(consumed)!!)
                    // Example: five months with month 2 empty give four points at x 0 to 3, four
                    // labels, and chartMonthIndex [0, 1, 3, 4]. The comparison values of month 2
                    // are skipped as well, so every list stays aligned by chart position.
                    chartMonthIndex.add(i)
                    if (secondConsumed!=null) {
                        secondDataSetValues.add((activity as BaseActivity).ConvertStringtoFloat(secondConsumed)!!)
                    }
                    if (isShowAllocation) {
                        waterValues.add((activity as BaseActivity).ConvertStringtoFloat(allocationValue)!!)
                    }

                    // Axis labels show only the month, while monthslist entries add the year for
                    // the dialog.
                    labels.add((activity as BaseActivity).setMonth(dataset.mod.toString()))
                    if(compareWith==COMPARE_ALL) {
                        if (utilityConsumed!=null) {
                            UtilityValues.add((activity as BaseActivity).ConvertStringtoFloat(utilityConsumed)!!)
                        }
                        if (zipConsumed!=null) {
                            ZipValues.add((activity as BaseActivity).ConvertStringtoFloat(zipConsumed)!!)
                        }
                    }

                }
            }
            // The right axis is disabled; only the left axis carries values.
            val rightAxis = mChart!!.getAxisRight()
            rightAxis.setEnabled(false)
            rightAxis.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
            rightAxis.setTextSize(resources.getInteger(R.integer.textsize_usage_axis).toFloat())
            drawGridLinesYAxis(rightAxis)

            val xAxis = mChart!!.xAxis
            xAxis.setDrawAxisLine(true)
            drawGridLinesXAxis(xAxis)
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            xAxis.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
            xAxis.setTextSize(resources.getInteger(R.integer.textsize_usage_axis).toFloat())
            xAxis.setGranularity(1f)
            // Maps each x value to its label by rounding. A position without a label, such as in
            // the padding past the last point, prints the exception and shows an empty label.
            xAxis.setValueFormatter { value, _ ->
                try {
                    labels.get(Math.round(value))
                }catch (e:Exception){
                    e.printStackTrace()
                    ""
                }
            }

            val leftAxis = mChart!!.axisLeft

            // The axis top is 1.1 times the largest value across the current, second, utility and
            // zip lists; for example, a peak of 200 gives 220. If xValues is empty,
            // Collections.max throws, and the caught exception leaves the default 10, giving a top
            // of 11.
            var MaxValue=10f
            try {
                val areaMax = Collections.max(xValues)
                MaxValue = areaMax
                if (checkArrayNotNull(secondDataSetValues)) {
                    val areaMax1 = Collections.max(secondDataSetValues)
                    MaxValue = Math.max(MaxValue,areaMax1)
                }
                if (checkArrayNotNull(UtilityValues)) {
                    val areaMax2 = Collections.max(UtilityValues)
                    MaxValue = Math.max(MaxValue,areaMax2)
                }
                if (checkArrayNotNull(ZipValues)) {
                    val areaMax3 = Collections.max(ZipValues)
                    MaxValue = Math.max(MaxValue,areaMax3)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

            leftAxis.setDrawZeroLine(true)
            leftAxis.setGranularityEnabled(true)
            // Six labels starting from zero, formatted by the value formatter set further down.
            leftAxis.setLabelCount(6)
            leftAxis.setAxisMinimum(0f)
            leftAxis.setAxisMaximum((MaxValue * 1.1).toFloat())
            leftAxis.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
            leftAxis.setTextSize(resources.getInteger(R.integer.textsize_usage_axis).toFloat())
            drawGridLinesYAxis(leftAxis)

            // Both axes animate over 2500 ms, the y axis with an ease-in-out quartic curve. The
            // chart's built-in legend is off because showRangeLegend draws one in ll_LegendLayout.
            mChart!!.animateX(2500)
            mChart!!.animateY(2500, Easing.EasingOption.EaseInOutQuart)
            val l = mChart!!.getLegend()
            l.setEnabled(false)

            val data = CombinedData()

            xAxis.setCenterAxisLabels(false)


            // COMPARE_ALL passes the utility and zip lists as extra lines; other comparisons pass
            // null for both. The allocation list is passed only when allocation is on and the list
            // has values.
            if (compareWith==COMPARE_ALL) {
                if (isShowAllocation && checkArrayNotNull(waterValues)){
                    data.setData(generateLineData(xValues, secondDataSetValues, UtilityValues, ZipValues,waterValues))
                }else{
                    data.setData(generateLineData(xValues, secondDataSetValues, UtilityValues, ZipValues,null))
                }

                mChart!!.setData(data)

            }else{
                if (isShowAllocation && checkArrayNotNull(waterValues)){
                    data.setData(generateLineData(xValues, secondDataSetValues,null, null,waterValues))
                }else{
                    data.setData(generateLineData(xValues, secondDataSetValues,null, null,null))
                }

                mChart!!.setData(data)
            }

            // Six x units are visible at a time and the rest scroll. The x axis is padded 0.5
            // before the first point and 1.75 after the last; for example, points at 0 to 11 give
            // an axis from -0.5 to 12.75.
            mChart!!.setVisibleXRange(6f, 6f)
            xAxis.setAxisMaximum(data.getXMax() + 1.75f)
            xAxis.setAxisMinimum(data.getXMin() - 0.5f)
            mChart!!.setDrawBarShadow(true)
            mChart!!.setDrawValueAboveBar(false)
            mChart!!.invalidate()
            rvMonthlyMaxDemand!!.visibility=View.VISIBLE
            // The strip opens on selectedmonth. In COMPARE_ALL without previous data, utility data
            // and then zip data stand in as the comparison list that SetTopValues reads.
            if (checkArrayNotNull(CompareToData)){
                SetTopValues(selectedmonth,CompareToData)
            }else{
                if (compareWith==COMPARE_ALL){
                    if (checkArrayNotNull(utilityData)){
                        SetTopValues(selectedmonth,utilityData)
                    }else if (checkArrayNotNull(zipListData)){
                        SetTopValues(selectedmonth,zipListData)
                    }
                }
            }
            // Converts selectedmonth to its chart position; indexOf gives -1 when that month has
            // no point.
            ChartSelection.selectedX = chartMonthIndex.indexOf(selectedmonth).toFloat()
            // Left-axis labels go through isConvertTODecimal with the chart flag set, using the
            // decimal state from the last response.
            leftAxis.setValueFormatter { value, _ ->
                try {
                    isConvertTODecimal("" + value, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            mChart!!.setDrawBarShadow(true)


            // A tapped point refreshes only the strip, choosing the comparison list the same way
            // as the initial call above.
            mChart!!.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

                override fun onValueSelected(e: Entry, h: Highlight) {
                    // The selected x value is floored to a chart position and mapped to its month
                    // index, and SetTopValues reads every list at that index.
                    val chartIndex = Math.floor(e.getX().toDouble()).toInt()
                    val index = chartMonthIndex.get(chartIndex)
                    ChartSelection.selectedX = chartIndex.toFloat()
                    if (checkArrayNotNull(CompareToData)){
                        SetTopValues(index,CompareToData)
                    }else{
                        if (compareWith==COMPARE_ALL){
                            if (checkArrayNotNull(utilityData)){
                                SetTopValues(index,utilityData)
                            }else if (checkArrayNotNull(zipListData)){
                                SetTopValues(index,zipListData)
                            }
                        }
                    }
                }

                override fun onNothingSelected() {

                }
            })


            // Reached only when the whole build succeeds; the legend and the period row both
            // become visible.
            setLagendLayoutVisibility(true)
            ll_periodDetail!!.visibility=View.VISIBLE
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun setLagendLayoutVisibility(
        visibility: Boolean
    ) {
        if (visibility) {
            ll_LegendLayout!!.visibility=View.VISIBLE
        } else {
            ll_LegendLayout!!.visibility=View.GONE
        }
    }

    /**
     * Builds the custom legend from two parallel lists, captions and colors, kept at equal length
     * so that index i pairs them. Each single comparison shows Me plus its own series, and
     * COMPARE_ALL adds previous, zip and utility per feature flag. The allocation entry follows
     * when isShowAllocation is set from the last request. Errors are printed and leave whatever
     * entries were already added.
     */
    fun showRangeLegend(ll_LegendLayout: LinearLayout) {
        try {
            ll_LegendLayout.removeAllViews()
            val legends = ArrayList<String?>()
            val colorSet = ArrayList<Int>()
            // Captions are read from DBNew on each call, not from the fields set in init.
            val meText = DBNew!!.getControlText(getString(R.string.Compare_Me),languageCode)
            val zipText = DBNew!!.getControlText(getString(R.string.Compare_ZIP),languageCode)
            val utilityText = DBNew!!.getControlText(getString(R.string.Compare_Utility),languageCode)
            val previousText = DBNew!!.getControlText(getString(R.string.Compare_Previous),languageCode)
            if (compareWith==COMPARE_ME) {
                legends.add(meText)
                legends.add(previousText)
                colorSet.add(Color.parseColor(currentColor))
                colorSet.add(Color.parseColor(previousColor))
            }else if (compareWith==COMPARE_ZIP) {
                legends.add(meText)
                legends.add(zipText)
                colorSet.add(Color.parseColor(currentColor))
                colorSet.add(Color.parseColor(zipColor))
            }else if (compareWith==COMPARE_UTILITY) {
                legends.add(meText)
                legends.add(utilityText)
                colorSet.add(Color.parseColor(currentColor))
                colorSet.add(Color.parseColor(utilityColor))
            }else if (compareWith==COMPARE_ALL) {
                legends.add(meText)
                colorSet.add(Color.parseColor(currentColor))
                if (compareMe) {
                    legends.add(previousText)
                    colorSet.add(Color.parseColor(previousColor))
                }
                if (compareZip) {
                    legends.add(zipText)
                    colorSet.add(Color.parseColor(zipColor))
                }
                if (compareUtility) {
                    legends.add(utilityText)
                    colorSet.add(Color.parseColor(utilityColor))
                }
            }
            if (isShowAllocation) {
                var waterAllocation =DBNew!!.getControlText(getString(R.string.Usage_WaterAlloc),languageCode)
                legends.add(waterAllocation)
                colorSet.add(Color.parseColor(waterAllocationColor))

            }


            // Each entry is a centered horizontal row holding a colored circle (8 units square,
            // 3-unit left margin) and a white caption with a right margin from
            // usage_range_margin_right. Sizes go through Constant.getPixels.
            for (i in 0..legends.size - 1) {

                val llLegend = LinearLayout(activity)
                llLegend.orientation = LinearLayout.HORIZONTAL
                llLegend.gravity = Gravity.CENTER
                val llLegendParam = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                llLegendParam.gravity = Gravity.CENTER
                llLegend.layoutParams = llLegendParam

                //code block to add the colour and text to the ll_legend linear layout
                //create the shape for colour of the legend
                val lpImage = LinearLayout.LayoutParams(
                    Constant.getPixels(1, 8f),
                    Constant.getPixels(1, 8f)
                )
                // The circle is tinted with the entry's color through GradientDrawable.setColor,
                // so R.drawable.circle must be a shape drawable or the cast fails.
                val rectShape = ContextCompat.getDrawable(context!!, R.drawable.circle) as GradientDrawable
                rectShape.setColor(colorSet[i])
                lpImage.leftMargin=Constant.getPixels(1, 3f)
                val image = ImageView(activity)
                image.background = rectShape
                image.layoutParams = lpImage
                llLegend.addView(image)

                //Adding the text
                val lpText = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                lpText.leftMargin=Constant.getPixels(1, 3f)
                lpText.rightMargin= Constant.getPixels(1, resources.getDimension(R.dimen.usage_range_margin_right))

                val textViewForText = TextView(activity)
                textViewForText.layoutParams = lpText
                if (context != null) {
                    textViewForText.setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.white
                        )
                    )
                }
                textViewForText.setTextSize(TypedValue.COMPLEX_UNIT_SP, resources.getDimension(R.dimen.usage_range_text_size))
                textViewForText.text = legends[i]
                llLegend.addView(textViewForText)

                ll_LegendLayout.addView(llLegend)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns the parallel value lists into line data sets whose x is the list index. The current
     * series and a second line are always included, the second possibly empty; utility, zip and
     * allocation lines are added when they have points. An exception before the data is assembled
     * is printed and yields null.
     */
    private fun generateLineData(
        xValues: ArrayList<Float>,
        zoneSecondDataSetValues: ArrayList<Float>?,
        zoneUtilityValues: ArrayList<Float>?,
        zoneZipValues: ArrayList<Float>?,
        zoneAllocationValues: ArrayList<Float>?
    ): LineData? {

        var lineData:LineData?=null
        try {
            var dollarlineDataList:ArrayList<Entry>?=null
            var secondDatalineDataList:ArrayList<Entry>?=null
            var utilitylineDataList:ArrayList<Entry>?=null
            var ziplineDataList:ArrayList<Entry>?=null
            var allocationlineDataList:ArrayList<Entry>?=null

             dollarlineDataList = ArrayList()
             secondDatalineDataList = ArrayList()
             utilitylineDataList = ArrayList()
             ziplineDataList = ArrayList()
             allocationlineDataList = ArrayList()

            var secondDataSetValues: ArrayList<Float>? = zoneSecondDataSetValues
            var UtilityValues: ArrayList<Float>?
            var ZipValues: ArrayList<Float>?
            val allocationValues: ArrayList<Float>? = zoneAllocationValues

            // Without previous-period data, the utility (or else the zip) series takes the second line's place
            if (checkArrayNotNull(zoneSecondDataSetValues)){
                UtilityValues=zoneUtilityValues
                ZipValues=zoneZipValues
            }else{
                if (checkArrayNotNull(zoneUtilityValues)){
                    secondDataSetValues=zoneUtilityValues
                    ZipValues=zoneZipValues
                    UtilityValues=null
                }else if (zoneZipValues!=null){
                    UtilityValues=zoneUtilityValues
                    secondDataSetValues=zoneZipValues
                    ZipValues=null
                }else{
                    UtilityValues=zoneUtilityValues
                    ZipValues=zoneZipValues
                }
            }

            // Every list is read at the current series' index, so each list passed in must be at
            // least as long as xValues. Utility and zip points are added only when their compare
            // feature is on, even if values were passed.
            for (index in xValues.indices){
                val DollarValue=xValues.get(index)

                var secondValue:Float?=null
                if (secondDataSetValues!=null){
                    secondValue=secondDataSetValues.get(index)
                }
                if (checkArrayNotNull(UtilityValues)&& compareUtility){
                    val utilityValue=UtilityValues!!.get(index)
                    utilitylineDataList.add(Entry(index.toFloat(),utilityValue!!))
                }

                if (checkArrayNotNull(ZipValues)&& compareZip){
                    val zipValue=ZipValues!!.get(index)
                    ziplineDataList.add(Entry(index.toFloat(),zipValue!!))
                }
                // Only the current series' points carry the bullet icon.
                dollarlineDataList.add(Entry(index.toFloat(),DollarValue!!,getBulletDrawable()))

                if (secondValue!=null){
                    secondDatalineDataList.add(Entry(index.toFloat(),secondValue))
                }
                if (checkArrayNotNull(allocationValues)){
                    val allocationValue=allocationValues!!.get(index)
                    allocationlineDataList.add(Entry(index.toFloat(),allocationValue!!))
                }


            }
            // Both main lines are 3 wide on the left axis, with point values hidden. The current
            // line uses currentColor and the second line uses TempColor.
            val dsMe = LineDataSet(dollarlineDataList,"")


            try {
                dsMe.setColor(Color.parseColor(currentColor))
                setLineDataSetProperties(dsMe)
            }catch (e:Exception){
                e.printStackTrace()
            }
            dsMe.setLineWidth(3f)
            dsMe.setAxisDependency(YAxis.AxisDependency.LEFT)




            val dsPrevious=LineDataSet(secondDatalineDataList,"")
            try {
                dsPrevious.setColor(Color.parseColor(TempColor))
                dsPrevious.setDrawValues(false)
                dsMe.setDrawValues(false)
                setLineDataSetProperties(dsPrevious)
            }catch (e:Exception){
                e.printStackTrace()
            }
            dsPrevious.setLineWidth(3f)
            dsPrevious.setAxisDependency(YAxis.AxisDependency.LEFT)

            var dsUtility:LineDataSet?=null
            if (checkArrayNotNull(utilitylineDataList)) {

                dsUtility=LineDataSet(utilitylineDataList,"")
                try {
                    dsUtility.setColor(Color.parseColor(utilityColor))
                    dsUtility.setDrawValues(false)
                    dsUtility.setLineWidth(3f)
                    setLineDataSetProperties(dsUtility)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }


            var dsZipList:LineDataSet?=null
            if (checkArrayNotNull(ziplineDataList)) {

                dsZipList=LineDataSet(ziplineDataList,"")
                try {
                    dsZipList.setColor(Color.parseColor(zipColor))
                    dsZipList.setDrawValues(false)
                    setLineDataSetProperties(dsZipList)
                }catch (e:Exception){
                    e.printStackTrace()
                }
                dsZipList.setLineWidth(3f)
            }


            var dsAllocationList:LineDataSet?=null
            if (checkArrayNotNull(allocationlineDataList)){

                dsAllocationList=LineDataSet(allocationlineDataList,"")
                try {
                    dsAllocationList.setColor(Color.parseColor(waterAllocationColor))
                    dsAllocationList.setDrawValues(false)
                    setLineDataSetProperties(dsAllocationList)
                }catch (e:Exception){
                    e.printStackTrace()
                }
                dsAllocationList.setLineWidth(3f)
            }

            // Chooses the LineData constructor by which optional sets exist, keeping the order
            // current, second, utility, zip, allocation.
            if (dsUtility!=null&&dsZipList!=null) {
                if (dsAllocationList != null) {
                    lineData = LineData(dsMe, dsPrevious, dsUtility, dsZipList, dsAllocationList)

                } else {
                    lineData = LineData(dsMe, dsPrevious, dsUtility, dsZipList)
                }

            }else if (dsUtility!=null){
                if (dsAllocationList != null) {
                    lineData = LineData(dsMe, dsPrevious, dsUtility,dsAllocationList)

                } else {
                    lineData = LineData(dsMe, dsPrevious, dsUtility)
                }

            }else if (dsZipList!=null){
                if (dsAllocationList != null) {
                    lineData = LineData(dsMe, dsPrevious, dsZipList,dsAllocationList)

                } else {
                    lineData = LineData(dsMe, dsPrevious, dsZipList)
                }

            }else{
                if (dsAllocationList != null) {
                    lineData = LineData(dsMe, dsPrevious, dsAllocationList)

                } else {
                    lineData = LineData(dsMe, dsPrevious)
                }

            }

            lineData!!.setHighlightEnabled(true)
        }catch (e:Exception){
            e.printStackTrace()

        }
        return lineData
    }
    /**
     * Created once from the activity and cached, so the activity must be attached on the first
     * call.
     */
    private fun  getBulletDrawable():Drawable? {
        if (bulletDrawable==null) {
            bulletDrawable = SCMUtils.getBulletDrawable(activity!!)
        }
        return bulletDrawable
    }

    /**
     * True only for a non-null list with at least one element; used throughout so that null and
     * empty are treated alike.
     */
    fun checkArrayNotNull(keylist: ArrayList<*>?):Boolean{
        if (keylist!=null&&keylist.size>0){
            return true
        }
        return false
    }

    /**
     * Shared style for every line: cubic Bezier curves with the area under them filled.
     */
    private fun setLineDataSetProperties(
        dataset: LineDataSet
    ) {

        dataset.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        dataset.setValueTextSize(10f)
        dataset.setDrawFilled(true)
    }

    private fun drawGridLinesYAxis(rightAxis: YAxis) {
        rightAxis.setDrawGridLines(false)
    }

    private fun drawGridLinesXAxis(xAxis: XAxis) {
            xAxis.setDrawGridLines(false)
    }

    /**
     * Delegates to SCMUtils.convertToDecimal with the decimal places, decimal switch and pattern
     * from the last response.
     */
    private fun isConvertTODecimal(data: String, isfromChart: Boolean?): String {
        return SCMUtils.convertToDecimal(data, isfromChart, decimalPlaces, isDecimal, noFormat)
    }

    /**
     * Public entry for refreshing this page: clears the period text, shows the disclaimer if
     * enabled and starts a request for the current unit.
     */
    fun performOperationOnTabChange(){
        clearDataOnTabChange()
        setHideShowDisclaimer()
        SLog.e(TAG,"getting Compare data")
        getCompareData()
    }
    /**
     * Sets the axis title for the selected unit. Exactly one branch matches each unit code, and an
     * unknown code keeps the previous text. For dollars, regex matches in the localized title are
     * replaced by the currency symbol from Utils.
     */
    private fun setYaxisTitle(){
        tv_YAxisTital!!.visibility=View.VISIBLE
        if (selectedUnitTab==KWH_TAB){
            tv_YAxisTital!!.text=DBNew!!.getControlText(getString(R.string.Usage_NrmlKwh),languageCode)
        }
        if (selectedUnitTab==DOLLAR_TAB){
            var DollarVule=DBNew!!.getControlText(getString(R.string.Usage_Nrml_Dollar),languageCode)
            tv_YAxisTital!!.text=DollarVule.replace("\\\\$".toRegex(),Utils.getCurrencySymbol())
        }
        if (selectedUnitTab==HCF_TAB){
            tv_YAxisTital!!.text=DBNew!!.getControlText(getString(R.string.Usage_Nrml_HCF),languageCode)
        }
        if (selectedUnitTab==GAL_TAB){

            tv_YAxisTital!!.text=DBNew!!.getControlText(getString(R.string.Usage_Nrml_Galon),languageCode)
        }
        if (selectedUnitTab==CCF_TAB){
            tv_YAxisTital!!.text=DBNew!!.getControlText(getString(R.string.Usage_Nrml_Gas),languageCode)
        }
    }

    /**
     * Empties the container and adds a fresh chart, which also becomes mChart; the container must
     * not be null. The returned chart is that same instance.
     */
    fun getCombinedChart(linearLayout: LinearLayout?): CombinedChart? {
        linearLayout!!.removeAllViews()
        val combinedChart = addCombinedChart()
        linearLayout.addView(mChart)
        return combinedChart
    }

    /**
     * The new chart fills its parent and shows the localized no-data text, which is what stays
     * visible when drawChart returns without data.
     */
    private fun addCombinedChart(): CombinedChart? {
        mChart = CombinedChart(context)
        mChart!!.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        mChart!!.setNoDataText(DBNew!!.getControlText(getString(R.string.Common_NoDataDisplay),languageCode))
        mChart!!.setNoDataTextColor(ContextCompat.getColor(context!!, R.color.no_usage_data_text_color))
        return mChart
    }

    /**
     * value is a month index into currentData, not a chart x, and is stored as selectedmonth.
     * compareData is read at the same index, so it must be non-null and long enough; otherwise the
     * catch abandons the whole list and the strip keeps its previous adapter. The current month
     * always comes first, titled with its month and year.
     */
    private fun SetTopValues(value:Int,compareData:ArrayList<CompareSpendingDataSet>?){
        try {
            val topValueList = ArrayList<UsageTopValueDataset>()
            selectedmonth=value

            val currentDataset=currentData!!.get(selectedmonth)
            val yearOfCurrentData = currentDataset.mod + " " + currentDataset.yod
            val consumedOfCurrentData = currentDataset.consumed
            val allocationOfCurrentData = currentDataset.allocationValue

            val compareDataset=compareData!!.get(selectedmonth)
            val yearOfCompareData = compareDataset.mod + " " + compareDataset.yod
            val consumedOfCompareData= compareDataset.consumed
            try {
                txtPeriodDetail!!.text=yearOfCurrentData

            }catch (e:Exception){
                e.printStackTrace()
            }
            var _ucZIP = DBNew!!.getControlText(getString(R.string.Compare_ZIP),languageCode)
            var _ucUtility = DBNew!!.getControlText(getString(R.string.Compare_Utility),languageCode)
            topValueList.add(
                UsageTopValueDataset(
                    yearOfCurrentData,
                    consumedOfCurrentData,
                    "",
                    false,
                    currentColor,
                    topValueExtension
                )
            )
            // && binds tighter than ||, so this condition means COMPARE_ME, or COMPARE_ALL with
            // non-empty previous data. The entry is titled with the compared month's own month and
            // year.
            if(compareWith==COMPARE_ME||compareWith==COMPARE_ALL&& checkArrayNotNull(previousData)){

                topValueList.add(
                    UsageTopValueDataset(
                        yearOfCompareData,
                        consumedOfCompareData,
                        "",
                        false,
                        TempColor,
                        topValueExtension
                    )
                )
            }

            // In COMPARE_ALL, the zip entry reads zipListData at the same month and uses zipColor.
            // In COMPARE_ZIP, it shows the comparison list's value in TempColor. Both cases
            // require the zip feature.
            if(compareWith==COMPARE_ZIP||compareWith==COMPARE_ALL){
                if (compareZip) {
                    if (compareWith==COMPARE_ALL && checkArrayNotNull(zipListData)) {
                        val Dataset2=zipListData!![selectedmonth]
                        val zipConsumed=Dataset2.consumed
                        topValueList.add(
                            UsageTopValueDataset(
                                _ucZIP,
                                zipConsumed,
                                "",
                                false,
                                zipColor,
                                topValueExtension
                            )
                        )

                    }
                    if (compareWith==COMPARE_ZIP){
                        topValueList.add(
                            UsageTopValueDataset(
                                _ucZIP,
                                consumedOfCompareData,
                                "",
                                false,
                                TempColor,
                                topValueExtension
                            )
                        )
                    }
                }
            }

            // Follows the same pattern for the utility entry, with utilityData and utilityColor in
            // COMPARE_ALL.
            if(compareWith==COMPARE_UTILITY||compareWith==COMPARE_ALL){
                if (compareUtility) {
                    if (compareWith==COMPARE_ALL && checkArrayNotNull(utilityData)) {
                        val Dataset2=utilityData!![selectedmonth]
                        val utilityConsumed=Dataset2.consumed
                        topValueList.add(
                            UsageTopValueDataset(
                                _ucUtility,
                                utilityConsumed,
                                "",
                                false,
                                utilityColor,
                                topValueExtension
                            )
                        )
                    }
                    if (compareWith==COMPARE_UTILITY){

                        topValueList.add(
                            UsageTopValueDataset(
                                _ucUtility,
                                consumedOfCompareData,
                                "",
                                false,
                                TempColor,
                                topValueExtension
                            )
                        )
                    }
                }
            }

                // Summary entries are added only when the summary feature is on; each one carries
                // an info text and shows the info icon.
                var currentUsage = DBNew!!.getControlText(getString(R.string.CurrentUsage),languageCode)
                var soFar = DBNew!!.getControlText(getString(R.string.Usage_SoFarThisMonth),languageCode)
                var usageProjected = DBNew!!.getControlText(getString(R.string.Usage_ProjectedUsage),languageCode)
                var ProjectedUsage = DBNew!!.getControlText(getString(R.string.ProjectedUsage),languageCode)
                var WaterAlloc = DBNew!!.getControlText(getString(R.string.Usage_WaterAlloc),languageCode)
                if (summaryVisible) {



                    if (getCallFor().equals("W") && selectedUnitTab == GAL_TAB) {
                        // summary values are scaled by 748 (gallons per hundred cubic feet)
                        if (soFarVisible) {
                            // Example: a so-far value of "2.5" HCF shows as 1870.0 gallons. A null
                            // so-far or projected value makes !! throw here, which abandons the
                            // whole strip through the outer catch.
                            val currentUsageGal = "" + soFarValue!!.toFloat() * 748
                            topValueList.add(
                                UsageTopValueDataset(
                                    currentUsage, currentUsageGal,
                                     soFar,
                                    true,
                                    soFarColor,
                                    topValueExtension
                                )
                            )
                        }
                        if (projectUsageVisible) {
                            val projectUsage = "" + projectedUsage!!.toFloat() * 748
                            topValueList.add(
                                UsageTopValueDataset(
                                    ProjectedUsage,
                                    projectUsage,
                                     usageProjected,
                                    true,
                                    projectedUsageColor,
                                    topValueExtension
                                )
                            )
                        }


                    } else {
                        if (soFarVisible) {
                            topValueList.add(
                                UsageTopValueDataset(
                                    currentUsage, "" + soFarValue,
                                     soFar,
                                    true,
                                    soFarColor,
                                    topValueExtension
                                )
                            )
                        }

                        if (projectUsageVisible) {
                            topValueList.add(
                                UsageTopValueDataset(
                                    ProjectedUsage,
                                    "" + projectedUsage,
                                     usageProjected,
                                    true,
                                    projectedUsageColor,
                                    topValueExtension
                                )
                            )
                        }
                    }
                }




                // For water only, the allocation entry shows the current month's allocation value
                // in the allocation color.
                if (isShowAllocation && getCallFor().equals("W", true)) {
                    topValueList.add(
                        UsageTopValueDataset(
                            WaterAlloc, allocationOfCurrentData, "",
                            false,
                            waterAllocationColor,
                            topValueExtension
                        )
                    )
                }



            val naText = DBNew!!.getControlText(getString(R.string.Usage_Na),languageCode)
            val loadFactorText = DBNew!!.getControlText(getString(R.string.Usage_loadFactor),languageCode)
            // The strip's adapter is the TopValueAdapter from the Usage controller package, named
            // in full, and is given the entries and the current number format.
            val adapter = com.pelnelio.enstar.Usage.controller.TopValueAdapter(
                activity,
                topValueList,
                isDecimal,
                noFormat,
                decimalPlaces,
                naText,
                loadFactorText
            )
            rvMonthlyMaxDemand!!.adapter = adapter
            // Runs on every refresh of the strip.
            setLeftRightArrow(topValueList)




         }catch (e:Exception){
            e.printStackTrace()
         }
    }

    /**
     * Starts with both arrows hidden. With more than two entries the right arrow is shown, because
     * the strip starts at the first entry; for example, four entries show only the right arrow
     * until the user scrolls.
     */
    private fun setLeftRightArrow(topValueList: ArrayList<UsageTopValueDataset>?) {
        leftArrow!!.visibility = View.INVISIBLE
        rightArrow!!.visibility = View.INVISIBLE
        val itemCount = topValueList?.size ?: 0
        if (topValueList != null) {
            if (itemCount <= 2) {
                leftArrow!!.visibility = View.INVISIBLE
                rightArrow!!.visibility = View.INVISIBLE
            } else {
                leftArrow!!.visibility = View.INVISIBLE
                rightArrow!!.visibility = View.VISIBLE
            }
        }
        // show the arrows only while more top values remain off screen on that side
        rvMonthlyMaxDemand!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Recomputed on each scroll from fully visible positions. The left arrow shows when
            // the first fully visible entry is past index 0, and the right arrow shows while the
            // last fully visible entry is before the final one. Example: four entries with
            // positions 1 and 2 fully visible show both arrows.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (topValueList == null || itemCount <= 2) {
                    return
                }
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                    leftArrow!!.visibility = View.VISIBLE
                } else {
                    leftArrow!!.visibility = View.INVISIBLE
                }
                if (layoutManager.findLastCompletelyVisibleItemPosition() < itemCount - 1) {
                    rightArrow!!.visibility = View.VISIBLE
                } else {
                    rightArrow!!.visibility = View.INVISIBLE
                }
            }
        })
    }

   inner class TopValueAdapter(private val topValues: ArrayList<UsageTopValueDataset>) :
       RecyclerView.Adapter<TopValueAdapter.MyViewHolder>() {


        private var width=0
       init {
           setWidth()
       }
       fun setWidth(){
           val displayMetrics = DisplayMetrics()
           activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
           width = (displayMetrics.widthPixels / 2)
       }

       inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
            var txtTital: TextView
            internal var txtValue: TextView
           var txtInfo: TextView
           internal var ll_topLaout: LinearLayout

            init {
                txtTital = view.findViewById<TextView>(R.id.txtTital)!!
                txtValue = view.findViewById<TextView>(R.id.txtValue)!!
                txtInfo = view.findViewById<TextView>(R.id.txtInfo)!!
                ll_topLaout = view.findViewById<LinearLayout>(R.id.ll_topLaout)!!

                txtInfo.setOnClickListener(this);

            }

            override fun onClick(v: View) {
            (activity as BaseActivity).alertmessage(v.tag as String)
            }
        }




        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.usage_topvalue, parent, false)
            return MyViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val dataset = topValues[position]
            holder.txtTital.text = dataset.title
            if (dataset.value != null&&!dataset.value!!.equals("",true)) {
                val vluaeExtension=dataset.valueExtension
                val value=dataset.value
                if (vluaeExtension!!.contains(Utils.getCurrencySymbol())){
                    holder.txtValue.text = vluaeExtension + isConvertTODecimal(value!!,false)

                }else{
                    holder.txtValue.text = isConvertTODecimal(value!!,false) + vluaeExtension

                }
                try {
                    val colorCode=dataset.colorCode
                    if (colorCode == null||colorCode=="") {
                        holder.txtValue.setTextColor(Color.BLACK)

                    } else {
                        holder.txtValue.setTextColor(Color.parseColor(colorCode))

                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            } else {
                holder.txtValue.text = DBNew!!.getControlText(getString(R.string.Usage_Na),languageCode)
            }
           if (dataset.infoIconVisible!!){
               holder.txtInfo.visibility=View.VISIBLE
           }else{
               holder.txtInfo.visibility=View.GONE
           }
            holder.txtInfo.tag = dataset.informationIconTxt
            val layoutParams=LinearLayout.LayoutParams(width,LinearLayout.LayoutParams.WRAP_CONTENT)
            holder.ll_topLaout.layoutParams=(layoutParams)
        }

        override fun getItemCount(): Int {
            return topValues.size
        }
    }

    /**
     * Sets up the view in a fixed order: manager, localized texts, arguments, view references with
     * both selector rows, feature flags, strip layout, period-row click and axis title. No request
     * is sent here; data arrives only after performOperationOnTabChange or a unit-tab click.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view=inflater.inflate(R.layout.fragment_pager_compare, container, false)
        compareManager= CompareManager(CompareParser(),this)

        init()
        initArguments()
        setWidgetsReferences(view)
        setHideShow()
        setUpHorizontalRecycleView()
        setListeners()
        setYaxisTitle()
        return view
    }

    /**
     * The strip scrolls horizontally with fixed-size items.
     */
    private fun setUpHorizontalRecycleView() {
        rvMonthlyMaxDemand!!.setHasFixedSize(true)
        val verticalLayoutmanager = LinearLayoutManager(activity)
        verticalLayoutmanager.orientation = LinearLayoutManager.HORIZONTAL
        rvMonthlyMaxDemand!!.layoutManager = verticalLayoutmanager

    }

    /**
     * Tapping the period row opens the month dialog.
     */
    private fun setListeners() {
        ll_periodDetail!!.setOnClickListener {

        monthDailog()

        }
    }



    /**
     * Lists monthslist, so the dialog opens only after a chart has been built once, with
     * selectedmonth preselected. The chosen item is a month index into currentData, and its chart
     * x is looked up in chartMonthIndex. For example, with [0, 1, 3, 4], picking month 3
     * highlights x 2, while a month without a point gives -1.
     */
    fun monthDailog(){
        try {
            if (monthslist.size > 0) {

                val months = monthslist.toTypedArray<CharSequence>()
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(
                    (
                            DBNew!!.getControlText(
                                getString(R.string.Compare_Months),
                                languageCode
                            ))
                )
                builder.setSingleChoiceItems(
                    SCMUtils.getSingleChoiceAdapter(activity, months),
                    selectedmonth
                ) { dialog, item ->
                    var i = chartMonthIndex.indexOf(item).toFloat()
                        try {
                            ChartSelection.selectedX = i
                            // The chosen month refreshes only the top values, read from
                            // CompareToData, or in COMPARE_ALL from utility or zip data when
                            // that is empty. The chart itself is not redrawn.
                            val topData = if (checkArrayNotNull(CompareToData) || compareWith!=COMPARE_ALL) CompareToData else if (checkArrayNotNull(utilityData)) utilityData else zipListData
                            SetTopValues(item,topData)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    dialog.dismiss()
                }
                builder.create().show()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Builds a separate new fragment; the instance it is called on is not changed. The two values
     * are stored under the keys that initArguments reads back.
     */
    fun newInstance(usageViewPagerItem: CompareViewPagerItem): ComparePagerFragment {
        val bundle = Bundle()
        val fragment = ComparePagerFragment()
        bundle.putSerializable("tag", usageViewPagerItem.tag)
        bundle.putSerializable("tabName", usageViewPagerItem.tabName)
        fragment.arguments = bundle
        return fragment
    }






    /**
     * Only the period text is cleared; the loaded series stay until the next response.
     */
    private fun clearDataOnTabChange() {
        txtPeriodDetail!!.text=""
    }
    /**
     * The utility letter sent as the request's calling-for value and used to detect water: E, W or
     * G, or "" for an unknown tag.
     */
    private fun getCallFor(): String {
        val tag = usageViewPagerItem!!.tag
        return if (tag == CompareViewPagerItem.USAGE_POWER) {
            "E"
        } else if (tag == CompareViewPagerItem.USAGE_WATER) {
            "W"
        } else if (tag == CompareViewPagerItem.USAGE_GAS) {
            "G"
        } else {
            ""
        }
    }
    /**
     * Sets the value suffix before the request is sent, so the response is drawn with the matching
     * unit. The progress dialog is closed in onAPIResponse, onInternalServerError or the parsing
     * and request format error callbacks.
     */
    private fun getCompareData(){

        // The unit text is fixed before the request, so the response is formatted with it.
        selectDollerKwhGL()
        SCMProgressDialog.showProgressDialog(activity)
        // Example: water on the HCF tab sends request code K and shows allocation when it is
        // enabled; on the dollar tab it sends D and allocation stays off. Only water requests pass
        // isBioMonthly; others always pass false.
        val task= getTaskTypeForPram()
        val callingFor=getCallFor()
        isShowAllocation=false
        if (callingFor.equals("w",true)){
            if (task.equals("K",true)||task.equals("G",true)){
                isShowAllocation=isWaterAllocationEnable
            }

            compareManager!!.getCompareData(
                "getCompareData",
                sharedpref!!.loadPreferences(Constant.DEFAULTACCOUNTNUMBER),
                sharedpref!!.loadPreferences(Constant.USERID),
                task,
                callingFor,
                languageCode,
                isBioMonthly
            )
        }else{
            compareManager!!.getCompareData(
                "getCompareData",
                sharedpref!!.loadPreferences(Constant.DEFAULTACCOUNTNUMBER),
                sharedpref!!.loadPreferences(Constant.USERID),
                task,
                callingFor,
                languageCode,
                false
            )

        }

    }

    /**
     * Sets topValueExtension from the display code of getTaskType: a currency prefix with a
     * trailing space for dollars, or a unit suffix with a leading space otherwise. An unknown code
     * keeps the previous text.
     */
    internal fun selectDollerKwhGL() {
        if (getTaskType().equals("D")) {
            topValueExtension = Utils.getCurrencySymbol() + " "
        } else if (getTaskType().equals("K")) {
            topValueExtension = " kWh"
        } else if (getTaskType().equals("C")) {
            topValueExtension = " CCF"
        } else if (getTaskType().equals("W")) {
            topValueExtension = " HCF"
        } else if (getTaskType().equals("G")) {
            topValueExtension = " GAL"
        }
    }

    /**
     * Request code per unit: kWh, HCF and CCF all send K, gallons send G and dollars send D;
     * anything else sends "".
     */
    private fun getTaskTypeForPram(): String {
        if (selectedUnitTab==KWH_TAB) {
            return "K"
        } else if (selectedUnitTab== HCF_TAB) {


            return "K"

        } else if (selectedUnitTab== CCF_TAB) {

            return "K"

        }
        else if (selectedUnitTab==GAL_TAB) {
            return "G"
        }
        else if (selectedUnitTab== CCF_TAB) {

            return "C"

        }
        else if (selectedUnitTab==DOLLAR_TAB) {
            return "D"
        }
        return ""
    }

    /**
     * Display code per unit, used to pick the value text: K, W, C, G or D.
     */
    private fun getTaskType(): String {
        if (selectedUnitTab==KWH_TAB) {
            return "K"
        } else if (selectedUnitTab== HCF_TAB) {
            return "W"

        } else if (selectedUnitTab== CCF_TAB) {
            return "C"

        }
        else if (selectedUnitTab==GAL_TAB) {
            return "G"
        }
        else if (selectedUnitTab== CCF_TAB) {

            return "C"

        }
        else if (selectedUnitTab==DOLLAR_TAB) {
            return "D"
        }
        return ""
    }
    /**
     * Handles only getCompareData. For that name the progress dialog closes, and only a
     * CompareMainDataset payload is used; any other payload leaves the chart as it was.
     */
    override fun onAPIResponse(appData: AppData, apiName: String?) {
        if (apiName != null && apiName.equals("getCompareData",true)){
            SCMProgressDialog.hideProgressDialog()
            val dataObject =appData.data
            if(dataObject!=null&&dataObject is CompareMainDataset){
                compareDataResponse(dataObject)
            }
        }
    }

    /**
     * Stores the response and always ends in changeUnit. A null response clears all four series,
     * so the redraw shows the no-data text. Each comparison list is kept only when its compare
     * feature is on and is set to null otherwise.
     */
    fun compareDataResponse(data:CompareMainDataset?){
        if (data!=null) {
            try {
                val currentList = data.currentList
                currentData=currentList
                if (checkArrayNotNull(currentList)){
                    // A series' color comes from the colorCode of its first entry; an empty list
                    // keeps the previous color.
                    currentColor=currentList[0].colorCode
                }
                if (compareMe) {
                    val previousList = data.previousList
                    previousData=previousList
                    if (checkArrayNotNull(previousList)){
                        previousColor=previousList[0].colorCode
                    }
                } else {
                    previousData=null
                }

                if (compareUtility) {
                    val utilityList = data.utilityList
                    utilityData=utilityList
                    if (checkArrayNotNull(utilityList)){
                        utilityColor=utilityList[0].colorCode
                    }
                } else {
                    utilityData=null
                }

                if (compareZip) {
                    val zipList = data.zipList
                    zipListData=zipList
                    if (checkArrayNotNull(zipList)){
                        zipColor=zipList[0].colorCode
                    }
                } else {
                    zipListData=null
                }

                soFarValue= data.soFar
                projectedUsage=data.expectedUsage
                soFarColor=data.soFarColorCode
                projectedUsageColor=data.expectedUsageColorCode

                // Decimal places come from the response but are forced to 2 when dollars are
                // shown.
                decimalPlaces=data.upToDecimalPlaces
                if (selectedUnitTab == DOLLAR_TAB) {
                    decimalPlaces = 2
                }

                // Needs currentList to have an element. With an empty list this line throws, the
                // catch skips setDecimalFormat so the previous format stays, and changeUnit still
                // runs and finds nothing to draw.
                waterAllocationColor=currentList[0].allocationColorCode
                setDecimalFormat()

            }catch (e:Exception){
                e.printStackTrace()
            }
        }else{
            currentData=null
            previousData=null
            utilityData=null
            zipListData=null
        }
        changeUnit()
    }

    private fun setDecimalFormat() {
        // 0 turns decimals off and 1–4 turn them on. Values outside 0–4 keep the previous format.
        if (decimalPlaces in 1..4) isDecimal = true
        when (decimalPlaces) {
            // With 0, noFormat keeps its previous pattern and only isDecimal changes.
            0 -> isDecimal = false
            1 -> noFormat = DecimalFormat("#0.0")
            2 -> noFormat = DecimalFormat("#0.00")
            3 -> noFormat = DecimalFormat("#0.000")
            4 -> noFormat = DecimalFormat("#0.0000")
        }
    }

    /**
     * Request-format and parsing failures close the dialog and, for the compare request, clear the
     * data so the chart shows its no-data text.
     */
    override fun onRequestFormatException(message: String?, apiName: String?) {
        SCMProgressDialog.hideProgressDialog()
        if (apiName != null && apiName.equals("getCompareData",true)){
            compareDataResponse(null)
        }
    }

    override fun onAPIParsingException(e: JSONException?, apiName: String?) {
        SCMProgressDialog.hideProgressDialog()
        if (apiName != null && apiName.equals("getCompareData",true)){
            compareDataResponse(null)
        }
    }

    /**
     * A no-network message shows the network alert and clears the data regardless of the API name;
     * other errors clear the data only for the compare request.
     */
    override fun onInternalServerError(message: String?, apiName: String?) {
        SCMProgressDialog.hideProgressDialog()
        if (message.equals(MessageConstants.NO_NETWORK_MESSAGE,true)){
            NetworkProvider.networkAlertMessage(activity)
            compareDataResponse(null)
        }else{
            if (apiName != null && apiName.equals("getCompareData",true)){
                compareDataResponse(null)
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The body of ComparePagerClickListener: holder carries the clicked unit tab.
         */
        @JvmStatic
        fun handleClick(holder: Ref.ObjectRef<*>, fragment: ComparePagerFragment, container: ViewGroup, firstText: String, secondText: String, thirdText: String, view: View) {
            // As a companion member it can call the private onUnitTabClick. The holder's element
            // must be the unit slot's ViewGroup, or the cast throws.
            fragment.onUnitTabClick(holder.element as ViewGroup, container, firstText, secondText, thirdText)
        }
    }
}
