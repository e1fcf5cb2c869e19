/*
 * Shows demand-response savings for one account, either as a three-bar chart or, on a fourth tab,
 * as an opt-in versus opt-out pie chart. onCreateView reads the serialized data set and item index
 * from the arguments, binds the views, draws the tab-0 bar chart and then adds the four tabs. Each
 * tab switch clears the chart container and adds a newly built chart, stored in mChart or
 * mPiChart. For tabs 0 to 2, getdataList pulls three strings from the data set, writes them to the
 * summary text views and passes them as floats to createBarChart.
 */
package com.pelnelio.enstar.demandResponse.controller

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.tabs.TabLayout
import com.pelnelio.enstar.R
import com.pelnelio.enstar.application.controller.BaseFragment
import com.pelnelio.enstar.demandResponse.model.data.DemandResponseDataSetPost
import com.pelnelio.enstar.demandResponse.model.data.DemandResponseSubDataSetPost
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlin.math.ceil
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.animation.Easing

/**
 * Registers itself as the pie chart's selection listener, but both callbacks are empty, so a slice
 * selection triggers nothing else here.
 */
class DemandResponsePichartFragment : BaseFragment(), OnChartValueSelectedListener {
    /**
     * Replaced by addCombinedChart on every bar tab, so createBarChart must run after
     * getCombinedChart. Reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mChart: CombinedChart
    /**
     * Replaced by addPiChart on each pie tab, so drawChartPiChart must run after getPiChart.
     */
    internal lateinit var mPiChart: PieChart
    /**
     * Summary values for incentive, dollar saving and kWh saving. getdataList fills them with two
     * decimals on every bar draw.
     */
    private var tv_incentive: TextView?=null
    private var tv_saving_values: TextView?=null
    private var tv_saving_kwh_values: TextView?=null
    private var txt_level:TextView?=null
    private var txt_total_value:TextView?=null
    private var txt_saving_lever_kwh:TextView?=null
    private var txt_saving_level_doller:TextView?=null
    private var txt_insentive_earned:TextView?=null
    /**
     * Holds only the current chart, because getCombinedChart and getPiChart empty it before adding
     * one.
     */
    private var ll_drawChartlayout:LinearLayout?=null
    /**
     * Shown only on the pie tab, while ll_top is shown only on the bar tabs.
     */
    private var ll_pichartvalue:LinearLayout?=null
    private var ll_top:LinearLayout?=null
    private var tab_layout: TabLayout?=null
    /**
     * Set from the arguments in onCreateView before initView, which reads it. Every chart and
     * summary text is drawn from it.
     */
    private lateinit var chartdata: DemandResponseSubDataSetPost
    /**
     * Index into chartdata.getArrList() of the event whose savings tab 0 shows.
     */
    private  var itemPossition:Int=0
    /**
     * Builds a new chart that fills its parent. Its no-data text is what stays visible when
     * createBarChart skips an all-zero series.
     */
    private fun addCombinedChart(): CombinedChart {
        mChart = CombinedChart(context)
        mChart.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        mChart.setNoDataText(
            DBNew!!.getControlText(
                getString(R.string.ML_NoDataFound),languageCode
            )
        )
        mChart.setNoDataTextColor(Color.WHITE)
        return mChart
    }

    private fun addPiChart(): PieChart {
        mPiChart = PieChart(context)
        val linearLayout =LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // Margins are in pixels and keep 200 px clear above and below the pie inside the
        // container.
        linearLayout.setMargins(0,200,0,200)
        mPiChart.layoutParams = linearLayout
        mPiChart.setNoDataText(
            DBNew!!.getControlText(
                getString(R.string.ML_NoDataFound),languageCode
            )
        )
        mPiChart.setNoDataTextColor(Color.WHITE)
        return mPiChart
    }


    /**
     * Places value i at x = i, so three values give bars at x 0, 1 and 2, which line up with the
     * label list in createBarChart. Any exception is printed, and the BarData is returned as built
     * so far, possibly without a data set.
     */
    private fun generateBarData(barValues: ArrayList<Float>): BarData {
        val barData = BarData()
        val entries = ArrayList<BarEntry>()
        try {
            for (index in 0 until barValues.size) {
                entries.add(BarEntry(index.toFloat(), barValues[index]))
            }
            val set = BarDataSet(entries, "")
            set.setDrawValues(true)
            set.setValueTextColor(ContextCompat.getColor(requireContext(), R.color.usage_dark_gray))
            set.setValueTextSize(8F) // font size of value of bar


            // This later call wins over setDrawValues(true) above, so bar values stay hidden.
            set.setDrawValues(false)
            set.setColors(Color.parseColor("#0BCECF"))
            barData.setDrawValues(false)
            // A width of 0.9 on the x scale leaves a 0.1 gap between neighbouring bars, which are
            // one unit apart.
            barData.setBarWidth(0.9f)
            barData.addDataSet(set)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return barData
    }


    /**
     * Binds the views and registers the tab listener. It must run after chartdata is set, because
     * it writes chartdata.getCurrentyearpassed() into txt_total_value right away.
     */
    private fun initView(view: View) {
        tab_layout=view.findViewById(R.id.tab_layout)
        ll_drawChartlayout=view.findViewById(R.id.ll_drawChartlayout)
        ll_pichartvalue=view.findViewById(R.id.ll_pichartvalue)
        ll_top=view.findViewById(R.id.ll_top)
        tv_incentive=view.findViewById(R.id.tv_incentive)
        tv_saving_values=view.findViewById(R.id.tv_saving_values)
        tv_saving_kwh_values=view.findViewById(R.id.tv_saving_kwh_values)
        txt_saving_lever_kwh=view.findViewById(R.id.txt_saving_lever_kwh)
        txt_saving_level_doller=view.findViewById(R.id.txt_saving_level_doller)
        txt_insentive_earned=view.findViewById(R.id.txt_insentive_earned)
        txt_total_value=view.findViewById(R.id.txt_total_value)
        if(txt_total_value!=null){
            txt_total_value?.setText(chartdata.getCurrentyearpassed().toString())
        }
        tab_layout.let {
            tab_layout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Cases 0 to 2 run the same steps and differ only in the position passed to
                    // getdataList, which picks event, monthly or yearly saving.
                    when (tab_layout!!.selectedTabPosition) {
                        0 -> {
                            ll_top?.visibility=View.VISIBLE
                            ll_pichartvalue?.visibility=View.GONE
                            getCombinedChart(ll_drawChartlayout!!)
                           createBarChart(getdataList(chartdata,tab_layout!!.selectedTabPosition,itemPossition))
                        }
                        1 -> {
                            ll_top?.visibility=View.VISIBLE
                            ll_pichartvalue?.visibility=View.GONE
                            getCombinedChart(ll_drawChartlayout!!)
                           createBarChart(getdataList(chartdata,tab_layout!!.selectedTabPosition,itemPossition))
                        }
                        2 -> {
                            ll_top?.visibility=View.VISIBLE
                            ll_pichartvalue?.visibility=View.GONE
                            getCombinedChart(ll_drawChartlayout!!)
                            createBarChart(getdataList(chartdata,tab_layout!!.selectedTabPosition,itemPossition))
                        }
                        3 -> {
                            // The pie chart is built and attached first, because drawChartPiChart
                            // styles and fills mPiChart.
                            getPiChart(ll_drawChartlayout!!)
                            ll_top?.visibility=View.GONE
                            ll_pichartvalue?.visibility=View.VISIBLE
                            drawChartPiChart()
                        }
                        else -> {
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
    }
    /**
     * Both the indicator and the selected text color come from the saved theme color string, while
     * unselected text stays gray. Color.parseColor throws IllegalArgumentException if the string
     * is not a valid color.
     */
    private fun setUpTabLayout() {
        if(tab_layout!=null){
            tab_layout?.setSelectedTabIndicatorColor(Color.parseColor(sharedpref!!.loadThemeColor()))
        }
        if(tab_layout!=null){
            tab_layout?.setTabTextColors(
                Color.GRAY,Color.parseColor(sharedpref!!.loadThemeColor())
            )
        }
    }

    /**
     * Adds the four tabs in the order the listener's positions expect: event, monthly, yearly,
     * participation. Per TabLayout, the first tab added becomes selected, which fires
     * onTabSelected and redraws the tab-0 bar chart once more.
     */
    private  fun setValueForView() {
        tab_layout!!.addTab(tab_layout?.newTab()!!.setText(DBNew!!.getControlText(
            getString(R.string.ML_DR_Event_Savings),languageCode
        )))
        tab_layout!!.addTab(tab_layout?.newTab()!!.setText(DBNew!!.getControlText(
            getString(R.string.Electric_Vehicle_Monthly_Savings),languageCode
        )))
        tab_layout!!.addTab(tab_layout?.newTab()!!.setText(DBNew!!.getControlText(
            getString(R.string.ML_DR_Yearly_Savings),languageCode
        )))
        tab_layout!!.addTab(tab_layout?.newTab()!!.setText(DBNew!!.getControlText(
            getString(R.string.ML_DR_Participation),languageCode
        )))
        tab_layout!!.setTabGravity(0)
        // Uses the same control texts and unit suffixes as the x-axis labels in createBarChart, so
        // the summary and the bars read alike.
        txt_saving_lever_kwh!!.setText(DBNew!!.getControlText(
            getString(R.string.ML_BudgetBill_Saving),languageCode
        )+"(kwh)")
        txt_saving_level_doller!!.setText(DBNew!!.getControlText(
            getString(R.string.ML_BudgetBill_Saving),languageCode
        )+"($)")
        txt_insentive_earned!!.setText(DBNew!!.getControlText(
            getString(R.string.ML_DR_Incentive_Earned),languageCode
        )+"($)")
    }

    /**
     * Does nothing when the largest value is exactly 0, leaving the new chart without data so it
     * shows its no-data text. Otherwise it styles the axes and sets the data.
     */
    @SuppressLint("ResourceAsColor")
    fun createBarChart(barValues: ArrayList<Float>) {
        val max=barValues.maxOrNull()
        if(max!=0f){
            mChart.setDrawBarShadow(false)
            mChart.isHighlightFullBarEnabled = false
            mChart.description.setEnabled(false) // to hide text from right side corner of screen
            mChart.setDrawGridBackground(true)
            mChart.setDoubleTapToZoomEnabled(false)
            mChart.setPinchZoom(false)
            mChart.setDrawGridBackground(false)
            val barData = CombinedData()
            val leftAxis = mChart.axisLeft
            leftAxis.setDrawZeroLine(true)
            leftAxis.setGranularityEnabled(true)
            // Adds headroom above the tallest bar. For example, a largest value of 12.3 gives 12.3
            // * 1.1 = 13.53, rounded up to 14.
            leftAxis.setAxisMaximum(ceil(max!! * 1.1).toFloat())
            leftAxis.setAxisMinimum(0f)
            leftAxis.setSpaceTop(20f)
            leftAxis.setDrawGridLines(true)
            leftAxis.setTextColor(Color.WHITE)
            leftAxis.setEnabled(true)
            leftAxis.setGranularityEnabled(true)
            val xAxis = mChart.xAxis
            val rightAxis = mChart.axisRight
            rightAxis.setEnabled(false)
            rightAxis.setGranularityEnabled(false)
            rightAxis.setSpaceTop(8f)
            xAxis.setTextColor(ContextCompat.getColor(requireActivity(), R.color.usage_dark_gray)) // color of x axis values
            xAxis.setTextSize(resources.getInteger(R.integer.textsize_usage_axis).toFloat())// it is used change x axis running text size
            xAxis.setDrawAxisLine(true)
            xAxis.setDrawGridLines(false)
            // Labels for x = 0, 1 and 2, in the order getdataList returns the values: kWh saving,
            // dollar saving, incentive.
            val list = ArrayList<String>()
            list.add(DBNew!!.getControlText(
                getString(R.string.ML_BudgetBill_Saving),languageCode
            )+"(kwh)")
            list.add(DBNew!!.getControlText(
                getString(R.string.ML_BudgetBill_Saving),languageCode
            )+"($)")
            list.add(DBNew!!.getControlText(
                getString(R.string.ML_DR_Incentive_Earned),languageCode
            )+"($)")
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM) // x axis position
            xAxis.setCenterAxisLabels(false)
            xAxis.setGranularity(1f)
            // These replace the gray color and resource text size set above, because the later
            // setters win.
            xAxis.setTextColor(Color.WHITE)
            xAxis.setTextSize(12f) // xaxis value font size
            xAxis.setSpaceMin(20f)
            xAxis.setDrawAxisLine(true)
            xAxis.setDrawGridLines(false)
            // Replaced further down by getXMin() - 0.5 once the data exists.
            xAxis.setAxisMinimum(-1f)
            xAxis.setCenterAxisLabels(false)
            xAxis.setGranularity(1f)
            // Maps each bar index to its label; the catch returns an empty label for any index
            // outside the three labels, such as the -1 and getXMax()+1.75 edges of the axis range.
            xAxis.setValueFormatter { value, axis ->
                try {
                    return@setValueFormatter list[value.toInt()]
                } catch (e: Exception) {
                    return@setValueFormatter  ""
                }
            }
            // The CombinedData holds only the bar data here.
            barData.setData(generateBarData(barValues))
            mChart.animateX(2500)
            mChart.animateY(2500, Easing.EasingOption.EaseInOutQuart)
            mChart.legend.setEnabled(false)
            mChart.data = barData
            // Read after the bar data is added, so the bounds come from it. With three bars, x
            // runs from 0 - 0.5 = -0.5 to 2 + 1.75 = 3.75.
            xAxis.setAxisMaximum(barData.getXMax() + 1.75f)
            xAxis.setAxisMinimum(barData.getXMin() - 0.5f)
            mChart.setDrawBarShadow(false)
            mChart.setDrawValueAboveBar(false)
            // Fixes the visible width at 3 x units, which is narrower than the 4.25-unit axis
            // range.
            mChart.setVisibleXRange(3f, 3f)
            mChart.extraBottomOffset = 40f
            mChart.invalidate()
        }
    }

      /**
       * Builds two slices from the opt-in and opt-out totals, with localized labels shown in the
       * legend. Slice values are hidden, and the hole shows chartdata.getCurrentyearpassed(). It
       * must run after getPiChart.
       */
      fun drawChartPiChart() {
        val pieValues = java.util.ArrayList<PieEntry>()
        pieValues.add(PieEntry(chartdata.getTotaloptin().toFloat(), DBNew!!.getControlText(
            getString(R.string.ML_DR_OptIn),languageCode
        )))
        pieValues.add(PieEntry(chartdata.getTotaloptout().toFloat(), DBNew!!.getControlText(
            getString(R.string.ML_DR_OptOut),languageCode
        )))
        val dataSet = PieDataSet(pieValues, "")
        val data = PieData(dataSet)
        data.setDrawValues(false)
        val legend = mPiChart.getLegend()
        legend?.setEnabled(true)
        legend?.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER)
        legend?.setForm(Legend.LegendForm.CIRCLE)
        legend?.setTextColor(Color.WHITE)
        mPiChart.setData(data)
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
        dataSet.setValueLinePart1OffsetPercentage(80f)
        dataSet.setValueLinePart1Length(.2f)
        dataSet.setValueLinePart2Length(.4f)
        mPiChart.setDrawHoleEnabled(true)
        mPiChart.setHoleColor(android.graphics.Color.TRANSPARENT)
        mPiChart.setTransparentCircleRadius(35f)
        mPiChart.setCenterText(chartdata.getCurrentyearpassed().toString())
        mPiChart.setCenterTextSize(45f)
        mPiChart.setCenterTextColor(Color.WHITE)
        mPiChart.setHoleRadius(60f)
        val colors = java.util.ArrayList<Int>()
        // Colors apply in entry order, so the first is opt-in and the second is opt-out.
        colors.add(ContextCompat.getColor(requireContext(),R.color.colorPichartOptIn))
        colors.add(ContextCompat.getColor(requireContext(),R.color.colorPichartOptOut))
        dataSet.setColors(colors)
        data.setValueTextSize(13f)
        data.setValueTextColor(Color.WHITE)
        mPiChart.setOnChartValueSelectedListener(this)
        mPiChart.description =null
        mPiChart.description = null
        mPiChart.animateXY(1400, 1400)

    }

    override fun onNothingSelected() {
    }
    override fun onValueSelected(entry: Entry?, h: Highlight?) {
    }

    /**
     * Every call discards the old chart and builds a new one, so settings from an earlier draw
     * never carry over.
     */
    fun getCombinedChart(view: LinearLayout): CombinedChart {
        view.removeAllViews()
        addCombinedChart()
        view.addView(mChart)
        return mChart
    }

    fun getPiChart(view: LinearLayout): PieChart {
        view.removeAllViews()
        addPiChart()
        view.addView(mPiChart)
        return mPiChart
    }

    /**
     * Tab 0 takes the event saving of the item at position, tab 1 the monthly account saving and
     * tab 2 the yearly one; this file passes no other tab. Each !! throws if that saving is
     * missing, and toFloat throws NumberFormatException on a non-numeric string.
     */
    fun getdataList(demandResponseSubDataSetPost: DemandResponseSubDataSetPost, tabpossition: Int,position:Int): ArrayList<Float> {
        val data= ArrayList<Float>()
        data.clear()
        var saving_kwh:String=""
        var saving_level_doller:String=""
        var incentive_earned:String=""
        when (tabpossition) {
            0 -> {
                incentive_earned=(demandResponseSubDataSetPost.getArrList().get(position) as DemandResponseDataSetPost).getEventSaving()!!.getIncentiveEarned()
                saving_kwh=(demandResponseSubDataSetPost.getArrList().get(position) as DemandResponseDataSetPost).getEventSaving()!!.getSavedUnits()
                saving_level_doller=(demandResponseSubDataSetPost.getArrList().get(position) as DemandResponseDataSetPost).getEventSaving()!!.getSavedAmount()
            }
            1 -> {
                incentive_earned=demandResponseSubDataSetPost.getAccountMonthlySaving()!!.getIncentiveEarned()
                saving_kwh=demandResponseSubDataSetPost.getAccountMonthlySaving()!!.getSavedUnits()
                saving_level_doller=demandResponseSubDataSetPost.getAccountMonthlySaving()!!.getSavedAmount()
            }
            2 -> {
                incentive_earned=demandResponseSubDataSetPost.getAccountYearlySaving()!!.getIncentiveEarned()
                saving_kwh=demandResponseSubDataSetPost.getAccountYearlySaving()!!.getSavedUnits()
                saving_level_doller=demandResponseSubDataSetPost.getAccountYearlySaving()!!.getSavedAmount()
            }
            else -> {
            }
        }
        // Shows two decimals, so a saved amount of "3.456" appears as 3.46.
        tv_incentive?.let { tv_incentive?.setText(String.format("%.2f", incentive_earned.toFloat())) }
        tv_saving_values?.let { tv_saving_values?.setText( String.format("%.2f", saving_level_doller.toFloat())) }
        tv_saving_kwh_values?.let { tv_saving_kwh_values?.setText( String.format("%.2f", saving_kwh.toFloat())) }
        // The order kWh, dollars, incentive matches x = 0, 1, 2 and the axis labels.
        data.add(saving_kwh.toFloat())
        data.add(saving_level_doller.toFloat())
        data.add(incentive_earned.toFloat())
        return data
    }
    /**
     * onViewCreated, onAttach, onDestroyView and onCreate only call super; all setup happens in
     * onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Requires the serialized data set under DEMANDRESPONSEDATASETPOST and the index under
        // ITEM_POSSITION. A missing bundle makes this cast or the !! below throw.
        chartdata= arguments?.getSerializable("DEMANDRESPONSEDATASETPOST") as DemandResponseSubDataSetPost
        itemPossition= arguments?.getInt("ITEM_POSSITION")!!
        if (container != null) {
            setLayout(inflater, container, R.layout.demandresponse_pichart_fragment)
        }
        setDefaultVariables()

        // initView registers the tab listener before setValueForView adds the tabs, so the
        // automatic selection of the first tab reaches it.
        initView(mainView!!)
        getCombinedChart(ll_drawChartlayout!!)
        // The first draw shows tab 0, the savings of the event that was tapped.
        createBarChart(getdataList(chartdata,0,itemPossition))
        setValueForView()

        globalvariables!!.findAlltexts(mainView)
        setUpTabLayout()
        return mainView
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}
