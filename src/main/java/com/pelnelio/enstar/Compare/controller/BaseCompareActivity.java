/*
 * Draws a chart comparing monthly consumption and keeps a row of value cards in step with the
 * month the user picks. The current-period list is plotted against a comparison series chosen by
 * isMe_Zip_Utility_All: previous data, ZIP data, utility data, or in mode 4 several at once. It is
 * drawn as grouped bars or lines in an MPAndroidChart CombinedChart, with an optional allocation
 * line. getCombinedChart must create mChart before drawChart runs; drawChart picks CompareToData
 * and TempColor and hands off to createChart, which builds the datasets and then calls
 * SetTopValues to fill rvTopValues through TopValueAdapter and set the scroll arrows. Chart x
 * positions and list positions differ when months lack current data, so chartMonthIndex maps one
 * to the other, and selectedmonth holds the chosen list position shared by the chart, the cards
 * and the month dialog.
 */
package com.pelnelio.enstar.Compare.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.pelnelio.enstar.Compare.model.data.CompareSpendingDataSet;
import com.pelnelio.enstar.Compare.model.manager.CompareManager;
import com.pelnelio.enstar.Compare.model.parser.CompareParser;
import com.pelnelio.enstar.Handler.ColorHandler;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.dataset.UsageTopValueDataset;
import com.pelnelio.enstar.dataset.UsagesDashboardDetailDataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.kotlin.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.github.mikephil.charting.animation.Easing;

import com.github.mikephil.charting.utils.ChartSelection;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Holds all chart, card and legend state as fields. The views, data lists and Boolean flags used
 * below must be assigned before drawChart, SetTopValues or showRangeLegend run.
 */
public abstract class BaseCompareActivity extends BaseActivity implements OnAPIResponseListener {
    private Context mContext;
    private ColorHandler commonSingleton;
    public String accountNo = "";
    public String userId = "";
    public GlobalAccess globalvariables;
    public String soFarValue = "", projectedUsage = "",
    loginToken = "", SessionCode = "", CustomerType="0";
    public String progressDailogMesssage = "";
    public String topValueExtension = "";
    String ChartType = "Column";
    Boolean isDecimal = true; //false --> not show decimal values, true --> show decimal values
    /**
     * Monthly records for the account, where each position is a data index shared with monthslist,
     * the comparison lists and selectedmonth. Every comparison list that is read must be at least
     * as long, since each is read with get(i) at the same position.
     */
    ArrayList<CompareSpendingDataSet> currentData = null;
    ArrayList<CompareSpendingDataSet> previousData = null;
    ArrayList<CompareSpendingDataSet> utilityData = null;
    ArrayList<CompareSpendingDataSet> zipListData = null;
    /**
     * Comparison list picked by drawChart from isMe_Zip_Utility_All. It refers to the same list
     * object as previousData, zipListData or utilityData rather than holding a copy.
     */
    ArrayList<CompareSpendingDataSet> CompareToData = null;
    TextView tv_YAxisTital, tvCalenderIcon;
    TextView txtPeriodDetail;
    TextView leftArrow;
    TextView rightArrow;
    LinearLayout ll_periodDetail;
    LinearLayout ll_LegendLayout;
    /**
     * isMe_Zip_Utility_All selects what the current data is compared with: 1 uses previousData, 2
     * zipListData, 3 utilityData, and 4 shows previous, ZIP and utility together as the compare
     * flags allow. isPower_Water_Gas is only tested against 2, which together with
     * isShowAllocation adds the allocation card.
     */
    int isKwh_Doller_GL = 2, isPower_Water_Gas = 2, isMe_Zip_Utility_All = 2;
    /**
     * compareMe, compareZip and compareUtility start as null and are unboxed wherever they are
     * tested, so each must be assigned before the chart, cards or legend are built. A null throws
     * NullPointerException, which the surrounding catch blocks swallow, leaving that step
     * unfinished.
     */
    Boolean compareMe, compareZip, compareUtility, isShowAllocation = false, isDisclaimerShow = true;
    public String currentColor = "#C56E64";
    public String previousColor = "#7CAB92";
    public String utilityColor = "#D39D76";
    public String zipColor = "#7A99BB";
    public String waterAllocationColor = "#229ED4";
    /**
     * Colour of the second series and its card. drawChart resets it for each mode, and
     * generateBarData may overwrite it with utilityColor or zipColor when it promotes one of those
     * lists into the comparison slot.
     */
    public String TempColor = previousColor;
    public String low_usage = "#4ADEA0", high_usage = "#EB557B", medium_usage = "#E9CC57", soFarColor = "", projectedUsageColor = "";
    /**
     * Both patterns give two decimals. isConvertTODecimal uses noFormat for non-currency card
     * values and noFormatDollar for currency values and axis labels.
     */
    DecimalFormat noFormat = new DecimalFormat("#0.00"), noFormatDollar = new DecimalFormat("#0.00");
    RecyclerView rvTopValues = null;
    public ArrayList<UsagesDashboardDetailDataset> tentativeData = null;
    /**
     * Month labels for the month dialog, one per currentData entry, including months with no
     * consumption. createChart rebuilds it only when its size no longer matches currentData.
     */
    private ArrayList<String> monthslist = new ArrayList<String>();
    /**
     * Maps a chart x index to a currentData index and holds only months whose consumption is
     * non-empty. Example: consumption "5", "", "7" gives [0, 2], so chart position 1 is data month
     * 2, and indexOf(1) is -1.
     */
    private ArrayList<Integer> chartMonthIndex = new ArrayList<Integer>();
    /**
     * Selected currentData index. createChart sets it to the last month when monthslist is
     * rebuilt, and SetTopValues overwrites it on every call.
     */
    int selectedmonth = 0;
    /**
     * Like the compare flags, these start null and are unboxed in SetTopValues. summaryVisible
     * must always be set, and soFarVisible and projectUsageVisible must be set whenever
     * summaryVisible is true.
     */
    Boolean summaryVisible, soFarVisible, projectUsageVisible, isWaterAllocationEnable, isBioMonthly;
    CombinedChart mChart;
    /**
     * Passed to Utils.localeNumberFormatting for every value that isConvertTODecimal formats.
     */
    int decimalPlaces = 1;
    CompareManager compareManager;
    /**
     * Last position chosen in showDailog, set both when the dialog opens and when an item is
     * picked.
     */
    int selectedItem = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = BaseCompareActivity.this;
        // Account, user and token are read from shared preferences once per creation, so later
        // changes to those preferences do not reach these fields until onCreate runs again.
        accountNo = getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
        userId = getSharedpref().loadPreferences(Constant.Companion.getUSERID());
        loginToken = getSharedpref().loadPreferences(Constant.Companion.getLoginToken());
        globalvariables = ((GlobalAccess) getApplicationContext());
        SessionCode = getSharedpref().loadPreferences(SessionCode);
        CustomerType = getSharedpref().loadPreferences(Constant.Companion.getCustomerType());

        // Localised wait text, looked up through getDBNew by resource key and language code.
        progressDailogMesssage = getDBNew().getControlText(getString(R.string.Common_Please_Wait), getLanguageCode());
        // The manager is given a new parser and this activity, which implements
        // OnAPIResponseListener.
        compareManager = new CompareManager(new CompareParser(), this);
    }

    /**
     * sets the height of the chart
     *
     * @param chartContainer
     */
    public void setChartLayoutParams(LinearLayout chartContainer) {
        // Only the height is changed; the width in the existing layout params is kept. Example: a
        // display 1920 pixels tall gives 1920 / 2.2, truncated to 872 pixels.
        ViewGroup.LayoutParams params = chartContainer.getLayoutParams();
        int height = getHeight();
        params.height = height;
        chartContainer.setLayoutParams(params);
    }


    /**
     * generate the graph data
     */
    public void drawChart() {
        // Cards are hidden first and shown again only near the end of a successful createChart, so
        // a skipped or failed draw leaves them hidden.
        rvTopValues.setVisibility(View.GONE);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.getDescription().setEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDrawGridBackground(true);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setPinchZoom(true);
        // This later call wins, so the grid background is not drawn.
        mChart.setDrawGridBackground(false);
        //Based on selection decide which data is to be show on graph AND TOP 2 VALUES
        if (isMe_Zip_Utility_All == 1) {
            CompareToData = previousData;
            TempColor = previousColor;
        } else if (isMe_Zip_Utility_All == 2) {
            CompareToData = zipListData;
            TempColor = zipColor;
        } else if (isMe_Zip_Utility_All == 3) {
            CompareToData = utilityData;
            TempColor = utilityColor;
        }
        // Mode 4 always compares with previousData and needs only currentData to pass
        // checkArrayNotNull, because the ZIP and utility series are added inside createChart.
        // Other modes also need the comparison list to pass, otherwise nothing is drawn.
        if (isMe_Zip_Utility_All == 4) {
            if (checkArrayNotNull(currentData)) {
                CompareToData = previousData;
                TempColor = previousColor;
                createChart();
            }
        } else {
            if (checkArrayNotNull(currentData) && checkArrayNotNull(CompareToData)) {
                createChart();
            }
        }

    }

    /**
     * Create Graph chart
     */
    private void createChart() {
        try {
            // Builds parallel float lists indexed by chart x, one entry per month that has current
            // consumption. It then chooses bar or line data and wires up axis formatting,
            // selection and cards.
            ArrayList<Float> currentUsage = new ArrayList<>();
            ArrayList<Float> previousUsage = new ArrayList<>();
            ArrayList<Float> utilityUsage = new ArrayList<>();
            ArrayList<Float> zipUsage = new ArrayList<>();
            ArrayList<Float> waterAllocation = new ArrayList<Float>();
            ArrayList<String> xVals = new ArrayList<String>();
            // monthslist is rebuilt only when its size differs from currentData, so a month the
            // user picked survives redraws that have the same number of months. chartMonthIndex is
            // rebuilt on every call.
            if (monthslist.size() != currentData.size())
                monthslist.clear();
            chartMonthIndex.clear();

            for (int i = 0; i < currentData.size(); i++) {
                CompareSpendingDataSet currentData = this.currentData.get(i);
                CompareSpendingDataSet CompareData = null;
                // CompareToData is read at the same position, so it must be at least as long as
                // currentData. A shorter list throws IndexOutOfBoundsException, and the outer
                // catch abandons the whole draw.
                if (checkArrayNotNull(CompareToData))
                    CompareData = CompareToData.get(i);

                // During a rebuild, the size reaches currentData's size only after the last add,
                // so selectedmonth is set to the last month exactly once.
                if (monthslist.size() != this.currentData.size()) {
                    monthslist.add(setMonth(currentData.getMOD()) + " " + currentData.getYOD());
                    if (i == this.currentData.size() - 1) {
                        selectedmonth = i;
                    }
                }
                String utilityConsumed = null;
                String zipConsumed = null;
                // Extra series are read only in mode 4, and only when their compare flag is true.
                if (isMe_Zip_Utility_All == 4) {
                    if (compareUtility && checkArrayNotNull(utilityData))
                        utilityConsumed = utilityData.get(i).getConsumed();
                    if (compareZip && checkArrayNotNull(zipListData))
                        zipConsumed = zipListData.get(i).getConsumed();
                }
                String current = currentData.getConsumed();
                String compare = null;
                if (CompareData != null)
                    compare = CompareData.getConsumed();
                String allocation = currentData.getAllocationValue();
                // A month with empty consumption is skipped entirely: no bar, no comparison value
                // and no label. Each float list therefore stays either empty or aligned with
                // chartMonthIndex.
                if (!current.equalsIgnoreCase("")) {
                    currentUsage.add(ConvertStringtoFloat(current));
                    chartMonthIndex.add(i);
                    if (compare != null)
                        previousUsage.add(ConvertStringtoFloat(compare));
                    if (isShowAllocation == true)
                        waterAllocation.add(ConvertStringtoFloat(allocation));
                    xVals.add(setMonth(currentData.getMOD().toString()));
                    if (isMe_Zip_Utility_All == 4) {
                        if (utilityConsumed != null)
                            utilityUsage.add(ConvertStringtoFloat(utilityConsumed));
                        if (zipConsumed != null)
                            zipUsage.add(ConvertStringtoFloat(zipConsumed));
                    }
                }
            }

            // Floor for the axis maximum when no usage list yields a maximum.
            Float maxChartValue = 10.0f;
            XAxis xAxis = mChart.getXAxis();
            //For Right Y-axis hide
            mChart.getAxisRight().setEnabled(false);
            xAxis.setTextColor(getResources().getColor(R.color.usage_dark_gray));
            xAxis.setTextSize(getResources().getInteger(R.integer.textsize_usage_axis));
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1f);

            // Labels come from xVals by rounding the axis value. A value outside xVals hits the
            // catch and shows a blank label.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        return xVals.get(Math.round(value));
                    } catch (Exception e) {
                        return "";
                    }
                }
            });
            YAxis leftAxis = mChart.getAxisLeft();

            // Collections.max throws NoSuchElementException on an empty list, and it is caught
            // here. With no current values the maximum stays at 10 and the other lists are not
            // examined.
            try {
                Float CurrentChartMax = Collections.max(currentUsage);
                maxChartValue = Math.max(maxChartValue, CurrentChartMax);
                if (checkArrayNotNull(previousUsage)) {
                    Float pUsage = Collections.max(previousUsage);
                    maxChartValue = Math.max(CurrentChartMax, pUsage);
                }
                if (checkArrayNotNull(utilityUsage)) {
                    Float utilityValue = Collections.max(utilityUsage);
                    maxChartValue = Math.max(maxChartValue, utilityValue);
                }
                if (checkArrayNotNull(zipUsage)) {
                    Float zipValue = Collections.max(zipUsage);
                    maxChartValue = Math.max(maxChartValue, zipValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            leftAxis.setDrawZeroLine(true);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setLabelCount(6);
            leftAxis.setAxisMinimum(0f);
            // Leaves 30 percent headroom above the largest value. Example: with no previous
            // values, a current maximum of 40 and a utility maximum of 50 give an axis top of 50 *
            // 1.3 = 65.
            leftAxis.setAxisMaximum((float) (maxChartValue * 1.3));
            leftAxis.setDrawGridLines(false);

            // Both axes animate for 2.5 seconds, and the Y animation eases in and out.
            mChart.animateX(2500);
            mChart.animateY(2500, Easing.EasingOption.EaseInOutQuart);
            mChart.getLegend().setEnabled(false);
            CombinedData data = new CombinedData();

            // Bar groups each span one x unit, so labels are centred on each group. Line points
            // sit on whole x values, where labels are not shifted.
            if (ChartType.equalsIgnoreCase("line")) {
                xAxis.setCenterAxisLabels(false);
            } else {
                xAxis.setCenterAxisLabels(true);
            }
            // In the bar layout with allocation, the allocation line and the bars are set as
            // separate parts of the CombinedData. In the line layout the allocation becomes one
            // more line in the same LineData.
            if (isMe_Zip_Utility_All == 4) {
                if (isShowAllocation && checkArrayNotNull(waterAllocation)) {
                    if (ChartType.equalsIgnoreCase("line")) {
                        data.setData(generateLineData(currentUsage, previousUsage, utilityUsage, zipUsage, waterAllocation));
                    } else {
                        data.setData(AllocationLineData(waterAllocation));
                        data.setData(generateBarData(currentUsage, previousUsage, utilityUsage, zipUsage));
                    }
                } else {
                    if (ChartType.equalsIgnoreCase("line"))
                        data.setData(generateLineData(currentUsage, previousUsage, utilityUsage, zipUsage, null));
                    else
                        data.setData(generateBarData(currentUsage, previousUsage, utilityUsage, zipUsage));
                }
                mChart.setData(data);
                // Set after setData. Mode 4 groups hold up to four bars, so one to two months are
                // visible at a time; other modes show three to four.
                mChart.setVisibleXRange(1,2);
            } else {
                if (isShowAllocation && checkArrayNotNull(waterAllocation)) {
                    if (ChartType.equalsIgnoreCase("line"))
                        data.setData(generateLineData(currentUsage, previousUsage, null, null, waterAllocation));
                    else {
                        data.setData(AllocationLineData(waterAllocation));
                        data.setData(generateBarData(currentUsage, previousUsage, null, null));
                    }
                } else {
                    if (ChartType.equalsIgnoreCase("line"))
                        data.setData(generateLineData(currentUsage, previousUsage, null, null, null));
                    else
                        data.setData(generateBarData(currentUsage, previousUsage, null, null));
                }
                mChart.setData(data);
                mChart.setVisibleXRange(3,4);
            }
            // Extends the x axis one unit past the largest entry x so the last month is drawn
            // inside the axis.
            xAxis.setAxisMaximum((data.getXMax()) + 1);
            mChart.setDrawBarShadow(false);
            mChart.setDrawValueAboveBar(false);
            mChart.invalidate();
            rvTopValues.setVisibility(View.VISIBLE);

            // Cards follow CompareToData when it passes the check. In mode 4 with no previous data
            // they fall back to utility data, then ZIP data.
            if (checkArrayNotNull(CompareToData)) {
                SetTopValues(selectedmonth, CompareToData);
            } else {
                if (isMe_Zip_Utility_All == 4) {
                    if (checkArrayNotNull(utilityData)) {
                        SetTopValues(selectedmonth, utilityData);
                    } else if (checkArrayNotNull(zipListData)) {
                        SetTopValues(selectedmonth, zipListData);
                    }
                }
            }
            // selectedmonth is a data index, and indexOf turns it into a chart x. It gives -1 when
            // that month has no current value.
            mChart.moveViewToX(chartMonthIndex.indexOf(selectedmonth));
            ChartSelection.selectedX = chartMonthIndex.indexOf(selectedmonth);

            // Axis labels pass Ychange as true, so they use the two-decimal pattern whatever
            // isDecimal holds.
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        return isConvertTODecimal(value + "", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
            //Value show as side highlight highlight chat bar as hover
            mChart.setDrawBarShadow(true);
            mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight highlight) {
                    // groupBars has shifted each bar entry inside its group, so flooring x
                    // recovers the group's chart index. Example: in the two-series layout the
                    // first bar of group 2 sits at 2 + 0.13 + 0.01 + 0.175 = 2.315, which floors
                    // to 2, and chartMonthIndex then gives the data index.
                    int chartIndex = (int) Math.floor(e.getX());
                    int index = chartMonthIndex.get(chartIndex);
                    ChartSelection.selectedX = chartIndex;
                    if (checkArrayNotNull(CompareToData)) {
                        SetTopValues(index, CompareToData);
                    } else {
                        if (isMe_Zip_Utility_All == 4) {
                            if (checkArrayNotNull(utilityData)) {
                                SetTopValues(index, utilityData);
                            } else if (checkArrayNotNull(zipListData)) {
                                SetTopValues(index, zipListData);
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });

            // The legend, axis title and period row are shown only after the whole draw has
            // succeeded.
            ll_LegendLayout.setVisibility(View.VISIBLE);
            tv_YAxisTital.setVisibility(View.VISIBLE);
            ll_periodDetail.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the card row for one currentData index and makes it the selected month.
     * PreviousData supplies the comparison title and value at the same index, so it must have at
     * least position + 1 entries; otherwise the catch leaves the old cards in place.
     */
    private void SetTopValues(int position, ArrayList<CompareSpendingDataSet> PreviousData) {
        try {
            ArrayList<UsageTopValueDataset> dataset = new ArrayList<UsageTopValueDataset>();
            // Stored before anything can fail, so the month dialog reopens on this month even if
            // the cards cannot be built.
            selectedmonth = position;

            String cTitle = currentData.get(position).getYOD();
            String cValue = currentData.get(position).getConsumed();

            String pTitle = PreviousData.get(position).getYOD();
            String pValue = PreviousData.get(position).getConsumed();
            String allocationValue = currentData.get(position).getAllocationValue();

            try {
                txtPeriodDetail.setText(currentData.get(position).getMOD() + " " + cTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String zipTxt = getDBNew().getControlText(getString(R.string.Compare_ZIP), getLanguageCode());
            String utilityTxt = getDBNew().getControlText(getString(R.string.Compare_Utility), getLanguageCode());
            // The current value is always the first card, and each card's title is the getYOD
            // value of its record.
            dataset.add(new UsageTopValueDataset(cTitle, cValue, "", false, currentColor, topValueExtension));
            // In mode 1 the comparison card always follows. In mode 4 it appears only when
            // previousData passes the check, and its value then comes from PreviousData, the list
            // passed in.
            if (isMe_Zip_Utility_All == 1 || (isMe_Zip_Utility_All == 4 && checkArrayNotNull(previousData)))
                dataset.add(new UsageTopValueDataset(pTitle, pValue, "", false, TempColor, topValueExtension));
            // In mode 2, PreviousData is the ZIP list, so its value is shown under the ZIP title.
            // In mode 4 the ZIP value is read from zipListData directly. Either way, compareZip
            // must be true.
            if (isMe_Zip_Utility_All == 2 || isMe_Zip_Utility_All == 4) {
                if (compareZip) {
                    if (isMe_Zip_Utility_All == 4 && checkArrayNotNull(zipListData))
                        dataset.add(new UsageTopValueDataset(zipTxt, zipListData.get(position).getConsumed(), "", false, zipColor, topValueExtension));
                    if (isMe_Zip_Utility_All == 2)
                        dataset.add(new UsageTopValueDataset(zipTxt, pValue, "", false, TempColor, topValueExtension));
                }
            }
            // The utility card follows the same rules, using compareUtility, utilityData and the
            // utility title.
            if (isMe_Zip_Utility_All == 3 || isMe_Zip_Utility_All == 4) {
                if (compareUtility) {
                    if (isMe_Zip_Utility_All == 4 && checkArrayNotNull(utilityData))
                        dataset.add(new UsageTopValueDataset(utilityTxt, utilityData.get(position).getConsumed(), "", false, utilityColor, topValueExtension));
                    if (isMe_Zip_Utility_All == 3)
                        dataset.add(new UsageTopValueDataset(utilityTxt, pValue, "", false, TempColor, topValueExtension));
                }
            }

            String currentUsage=getDBNew().getControlText(getString(R.string.CurrentUsage), getLanguageCode());
            String soFarUsage=getDBNew().getControlText(getString(R.string.Usage_SoFarThisMonth), getLanguageCode());
            String projectedUsageTI=getDBNew().getControlText(getString(R.string.Usage_ProjectedUsage), getLanguageCode());
            String projectedUsageTxt = getDBNew().getControlText(getString(R.string.ProjectedUsage), getLanguageCode());
            String allocTxt = getDBNew().getControlText(getString(R.string.Usage_WaterAlloc), getLanguageCode());
            // The so-far and projected cards show the preset strings soFarValue and projectedUsage
            // and are marked to show the info icon with their explanatory text.
            if (summaryVisible) {
                if (soFarVisible) {
                    dataset.add(new UsageTopValueDataset(currentUsage, ""+soFarValue, soFarUsage, true, soFarColor, topValueExtension));
                }
                if (projectUsageVisible) {
                    dataset.add(new UsageTopValueDataset(projectedUsageTxt, ""+projectedUsage, projectedUsageTI, true, projectedUsageColor, topValueExtension));
                }
            }
            // The allocation card shows the allocation value of the selected month.
            if (isShowAllocation == true && isPower_Water_Gas == 2) {
                dataset.add(new UsageTopValueDataset(allocTxt, allocationValue
                        , "", false, waterAllocationColor, topValueExtension));
            }
            TopValueAdapter adapter = new TopValueAdapter(dataset);
            rvTopValues.setAdapter(adapter);
            // Arrow visibility is reset for the new number of cards.
            setLeftRightArrow(dataset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Generate Current Previous and ZIP Bar Data
     *
     * @param currentUsage
     * @param previousUsage
     * @param zipUsage
     * @return bar data, or null on error
     */
    private BarData generateBarData(ArrayList<Float> currentUsage, ArrayList<Float> previousUsage, ArrayList<Float> utilityUsage, ArrayList<Float> zipUsage) {
        try {
            ArrayList<BarEntry> _currentUsage = new ArrayList<BarEntry>();
            ArrayList<BarEntry> _previousUsage = new ArrayList<BarEntry>();
            ArrayList<BarEntry> _utilityUsage = new ArrayList<BarEntry>();
            ArrayList<BarEntry> _zipUsage = new ArrayList<BarEntry>();

            // When there is no previous series, the utility list is promoted into the second slot,
            // or failing that the ZIP list. The promoted list is nulled so it is not drawn twice,
            // and TempColor follows it so the bar colour matches. ZIP is tested only for null
            // here, so an empty ZIP list is still promoted as an empty series.
            ArrayList<Float> Previous = previousUsage;
            if (!checkArrayNotNull(previousUsage)) {
                if (checkArrayNotNull(utilityUsage)) {
                    TempColor = utilityColor;
                    Previous = utilityUsage;
                    utilityUsage = null;
                } else if (zipUsage != null) {
                    TempColor = zipColor;
                    Previous = zipUsage;
                    zipUsage = null;
                }
            }

            for (int i = 0; i < currentUsage.size(); i++) {
                Float current = currentUsage.get(i);
                // A non-empty comparison list must have an entry for every current value; an empty
                // one adds no comparison bars. If it is shorter, the exception is caught and this
                // method returns null.
                Float previous = checkArrayNotNull(Previous) ? Previous.get(i) : null;
                // An extra series gets entries only when its flag is true and its list was not
                // promoted.
                if (compareUtility && checkArrayNotNull(utilityUsage)) {
                    Float utility = utilityUsage.get(i);
                    _utilityUsage.add(new BarEntry(i, utility));
                }
                if (compareZip && checkArrayNotNull(zipUsage)) {
                    Float zip = zipUsage.get(i);
                    _zipUsage.add(new BarEntry(i, zip));
                }
                _currentUsage.add(new BarEntry(i, current));
                if (previous != null)
                    _previousUsage.add(new BarEntry(i, previous));
            }

            // Each dataset's colour is parsed from a hex string. A malformed string is caught, and
            // the dataset keeps its default colour.
            BarDataSet crrsetAccountUsage = new BarDataSet(_currentUsage, "");
            try {
                crrsetAccountUsage.setColor(Color.parseColor(currentColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            crrsetAccountUsage.setAxisDependency(YAxis.AxisDependency.LEFT);
            // The second dataset is always created, even with no entries, so the bar data always
            // holds at least two sets.
            BarDataSet preusetAccountUsage = new BarDataSet(_previousUsage, "");
            try {
                preusetAccountUsage.setColor(Color.parseColor(TempColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            preusetAccountUsage.setAxisDependency(YAxis.AxisDependency.LEFT);
            BarDataSet preusetUtilityUsage = null;
            if (compareUtility && checkArrayNotNull(_utilityUsage)) {
                preusetUtilityUsage = new BarDataSet(_utilityUsage, "");
                try {
                    preusetUtilityUsage.setColor(Color.parseColor(utilityColor));
                    preusetUtilityUsage.setDrawValues(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            BarDataSet preusetZipUsage = null;
            if (compareZip && checkArrayNotNull(_zipUsage)) {
                preusetZipUsage = new BarDataSet(_zipUsage, "");
                try {
                    preusetZipUsage.setColor(Color.parseColor(zipColor));
                    preusetZipUsage.setDrawValues(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            crrsetAccountUsage.setDrawValues(false);
            preusetAccountUsage.setDrawValues(false);
            BarData d = null;
            // Bar width, group space and bar space make each month's group span exactly one x
            // unit. Four sets give 0.28 + 4 * (0.15 + 0.03) = 1.0, two give 0.26 + 2 * (0.35 +
            // 0.02) = 1.0, and three give 0.37 + 3 * (0.17 + 0.04) = 1.0. Grouping starts at x 0,
            // so month i occupies [i, i+1].
            if (preusetUtilityUsage != null && preusetZipUsage != null) {
                d = new BarData(crrsetAccountUsage, preusetAccountUsage, preusetUtilityUsage, preusetZipUsage);
                d.setBarWidth(0.15f);
                d.groupBars(0f, 0.28f, 0.03f);
            } else if (preusetUtilityUsage == null && preusetZipUsage == null) {
                d = new BarData(crrsetAccountUsage, preusetAccountUsage);
                d.setBarWidth(0.35f);
                d.groupBars(0f, 0.26f, 0.02f);
            } else {
                if (preusetUtilityUsage != null)
                    d = new BarData(crrsetAccountUsage, preusetAccountUsage, preusetUtilityUsage);
                else if (preusetZipUsage != null)
                    d = new BarData(crrsetAccountUsage, preusetAccountUsage, preusetZipUsage);
                d.setBarWidth(0.17f);
                d.groupBars(0f, 0.37f, 0.04f);

            }
            // Highlighting is enabled so taps on bars reach the value-selected listener set up in
            // createChart.
            d.setHighlightEnabled(true);
            return d;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Generate Current Previous and ZIP Line data
     *
     * @param currentUsage   List of current month usage
     * @param previousUsage  List of Previous mont usage
     * @param zipUsage       List of Previous month Zip values
     * @param utilityUsage
     * @param WaterAllocation
     * @return LineData Data
     */
    private LineData generateLineData(ArrayList<Float> currentUsage, ArrayList<Float> previousUsage, ArrayList<Float> utilityUsage, ArrayList<Float> zipUsage, ArrayList<Float> WaterAllocation) {
        LineData d = null;
        try {
            ArrayList<Entry> _currentUsage = new ArrayList<Entry>();
            ArrayList<Entry> _previousUsage = new ArrayList<Entry>();
            ArrayList<Entry> _utilityUsage = new ArrayList<Entry>();
            ArrayList<Entry> _zipUsage = new ArrayList<Entry>();
            ArrayList<Entry> _allocation = new ArrayList<Entry>();

            // Uses the same promotion as generateBarData: utility data, or else a non-null ZIP
            // list, replaces a missing previous series. TempColor is not changed here, so the
            // promoted line takes whatever colour TempColor already holds.
            ArrayList<Float> compareMonthsUsage = previousUsage;
            if (!checkArrayNotNull(previousUsage)) {
                if (checkArrayNotNull(utilityUsage)) {
                    compareMonthsUsage = utilityUsage;
                    utilityUsage = null;
                } else if (zipUsage != null) {
                    compareMonthsUsage = zipUsage;
                    zipUsage = null;
                }
            }

            for (int i = 0; i < currentUsage.size(); i++) {
                Float current = currentUsage.get(i);
                Float compare = null;
                if (checkArrayNotNull(compareMonthsUsage))
                    compare = compareMonthsUsage.get(i);
                // Utility and ZIP lines get points only when their compare flag is true. An empty
                // point list then produces no dataset below.
                if (checkArrayNotNull(utilityUsage) && compareUtility) {
                    Float utility = utilityUsage.get(i);
                    _utilityUsage.add(new Entry(i, utility));
                }
                if (checkArrayNotNull(zipUsage) && compareZip) {
                    Float zip = zipUsage.get(i);
                    _zipUsage.add(new Entry(i, zip));
                }

                // Line points sit on whole x values, one per month with current data, matching the
                // x-axis labels without centring.
                _currentUsage.add(new Entry(i, current));
                if (compare != null)
                    _previousUsage.add(new Entry(i, compare));
                // Here allocation points share the month's x, whereas AllocationLineData offsets
                // them by 0.5 to sit over bar groups.
                if (checkArrayNotNull(WaterAllocation)) {
                    Float allocation = WaterAllocation.get(i);
                    _allocation.add(new Entry(i, allocation));
                }
            }
            LineDataSet crrsetAccountUsage = new LineDataSet(_currentUsage, "");
            try {
                crrsetAccountUsage.setColor(Color.parseColor(currentColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            crrsetAccountUsage.setLineWidth(3f);
            crrsetAccountUsage.setAxisDependency(YAxis.AxisDependency.LEFT);

            // The comparison line is always included, even when it has no points.
            LineDataSet preusetAccountUsage = new LineDataSet(_previousUsage, "");
            try {
                preusetAccountUsage.setColor(Color.parseColor(TempColor));
                preusetAccountUsage.setDrawValues(false);
                crrsetAccountUsage.setDrawValues(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            preusetAccountUsage.setLineWidth(3f);
            preusetAccountUsage.setAxisDependency(YAxis.AxisDependency.LEFT);

            LineDataSet preusetUtilityUsage = null;
            if (checkArrayNotNull(_utilityUsage)) {
                preusetUtilityUsage = new LineDataSet(_utilityUsage, "");
                try {
                    preusetUtilityUsage.setColor(Color.parseColor(utilityColor));
                    preusetUtilityUsage.setDrawValues(false);
                    preusetUtilityUsage.setLineWidth(3f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LineDataSet preusetZipUsage = null;
            if (checkArrayNotNull(_zipUsage)) {
                preusetZipUsage = new LineDataSet(_zipUsage, "");
                try {
                    preusetZipUsage.setColor(Color.parseColor(zipColor));
                    preusetZipUsage.setDrawValues(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                preusetZipUsage.setLineWidth(3f);
            }
            LineDataSet preWaterUsage = null;
            if (checkArrayNotNull(_allocation)) {
                preWaterUsage = new LineDataSet(_allocation, "");
                try {
                    preWaterUsage.setColor(Color.parseColor(waterAllocationColor));
                    preWaterUsage.setDrawValues(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                preWaterUsage.setLineWidth(3f);
            }

            // Datasets are always listed as current, comparison, utility, ZIP, then allocation,
            // leaving out any that are absent, and are drawn in that order.
            if (preusetUtilityUsage != null && preusetZipUsage != null) {
                if (preWaterUsage != null)
                    d = new LineData(crrsetAccountUsage, preusetAccountUsage, preusetUtilityUsage, preusetZipUsage, preWaterUsage);
                else
                    d = new LineData(crrsetAccountUsage, preusetAccountUsage, preusetUtilityUsage, preusetZipUsage);
            } else if (preusetUtilityUsage != null) {
                if (preWaterUsage != null)
                    d = new LineData(crrsetAccountUsage, preusetAccountUsage, preusetUtilityUsage, preWaterUsage);
                else
                    d = new LineData(crrsetAccountUsage, preusetAccountUsage, preusetUtilityUsage);
            } else if (preusetZipUsage != null) {
                if (preWaterUsage != null)
                    d = new LineData(crrsetAccountUsage, preusetAccountUsage, preusetZipUsage, preWaterUsage);
                else
                    d = new LineData(crrsetAccountUsage, preusetAccountUsage, preusetZipUsage);
            } else {
                if (preWaterUsage != null)
                    d = new LineData(crrsetAccountUsage, preusetAccountUsage, preWaterUsage);
                else
                    d = new LineData(crrsetAccountUsage, preusetAccountUsage);
            }
            d.setHighlightEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null is returned if an exception occurred before the LineData was built.
        return d;
    }

    /**
     * Convert String to Decimal
     *
     * @param usage   Value to convert
     * @param Ychange If want to display in Y value (chart)
     * @return Upto 2 decimal value
     */
    private String isConvertTODecimal(String usage, Boolean Ychange) {
        // Turns a numeric string into display text. An empty string or "null" gives an empty
        // string, and a parse failure returns the input unchanged. A null input throws inside the
        // try and is returned as null.
        try {
            // Resets noFormat to the two-decimal pattern whenever decimals are turned off.
            if (!isDecimal)
                noFormat = new DecimalFormat("#0.00");
            if (usage.equals("") || usage.equalsIgnoreCase("null"))
                return "";
            double amount = Double.parseDouble(usage);
            // A card value is rounded to a whole number when isDecimal is false and the amount is
            // at least 1. Otherwise non-currency card values use noFormat, and currency values and
            // axis labels use noFormatDollar. Example: with isDecimal false, a card value "12.6"
            // gives "13" but "0.4" gives "0.40", and an axis value 52.0 always gives "52.00".
            String text = !isDecimal && !(amount < 1) && !Ychange ? String.valueOf(Math.round(amount)) : (!topValueExtension.contains(Utils.getCurrencySymbol()) && !Ychange ? noFormat.format(amount) : noFormatDollar.format(amount));
            // The chosen text is then localised with decimalPlaces, which starts at 1.
            return Utils.localeNumberFormatting(text, decimalPlaces);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usage;
    }

    /**
     * bind the graphic view in layout
     *
     * @param chartContainer
     * @return graphical view of Combined Chart
     */
    public CombinedChart getCombinedChart(LinearLayout chartContainer) {
        // Any earlier chart view is removed, so each call replaces mChart with a fresh, empty
        // chart that drawChart must fill again.
        chartContainer.removeAllViews();
        mChart = addCombinedChart();
        chartContainer.addView(mChart);
        return mChart;
    }

    /**
     * create chart view
     *
     * @return view of combined chart
     */
    private CombinedChart addCombinedChart() {
        // Built with the application context and sized to fill its container. The no-data text
        // shows until data is set.
        mChart = new CombinedChart(getApplicationContext());

        mChart.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mChart.setNoDataText(getDBNew().getControlText(getString(R.string.Common_NoDataDisplay), getLanguageCode()));
        mChart.setNoDataTextColor(Color.RED);
        return mChart;
    }

    /**
     * get height for graphical view
     *
     * @return height for the bar Graph(chart)
     */
    public int getHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        BaseCompareActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Screen height divided by 2.2 and truncated. Example: 2000 pixels gives 909.
        int height1 = (int) (displaymetrics.heightPixels / 2.2);
        return height1;
    }

    /**
     * Based on range get Value colour
     * Low < = green, between medium yellow and heigh >
     *
     * @param usage
     * @param CPPConsLo
     * @param CPPConsHi
     * @return Green/yellow/red depending on param
     */
    public String getTextColor(String usage, Double CPPConsLo, Double CPPConsHi, Boolean isTwoTiredRate) {

        // Parsing stops at the first failure, leaving that value and any later ones at 0. A null
        // threshold becomes the text "null" and fails to parse.
        float currentUsage = 0, cpp_lo = 0, cpp_hi = 0;
        try {
            currentUsage = Float.parseFloat(usage);
            cpp_lo = Float.parseFloat(CPPConsLo + "");
            cpp_hi = Float.parseFloat(CPPConsHi + "");

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Two-tier rates compare only with the high threshold, while three-tier rates split at
        // both thresholds. Example: with lo 100 and hi 200, a usage of 150 gives medium_usage, or
        // low_usage with two tiers.
        if (isTwoTiredRate) {
            if (currentUsage <= cpp_hi)
                return low_usage;
            else if (currentUsage > cpp_hi)
                return high_usage;
        } else {
            if (currentUsage <= cpp_lo)
                return low_usage;
            else if (currentUsage > cpp_lo && currentUsage <= cpp_hi)
                return medium_usage;
            else if (currentUsage > cpp_hi)
                return high_usage;
        }
        // Reached only when a NaN value makes every comparison false.
        return "#000000";
    }


    //region Recycler adapter
    public class TopValueAdapter extends RecyclerView.Adapter<TopValueAdapter.MyViewHolder> {

        /**
         * Keeps a reference to the list passed in, not a copy.
         */
        private List<UsageTopValueDataset> topValues;
        private int width = 0;

        public TopValueAdapter(ArrayList<UsageTopValueDataset> dataset) {
            this.topValues = dataset;
            setWidth();
        }

        public void setWidth() {
            DisplayMetrics dm = new DisplayMetrics();
            BaseCompareActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Each card is sized to half the screen width, so two cards together span the screen's
            // width.
            width = dm.widthPixels / 2;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView txtTital;
            TextView txtValue;
            public TextView txtInfo;

            LinearLayout ll_topLaout;

            public MyViewHolder(View view) {
                super(view);
                txtTital = (TextView) view.findViewById(R.id.txtTital);
                txtValue = (TextView) view.findViewById(R.id.txtValue);
                txtInfo = (TextView) view.findViewById(R.id.txtInfo);
                ll_topLaout = (LinearLayout) view.findViewById(R.id.ll_topLaout);
                // The info text arrives through the view tag set in onBindViewHolder, so one
                // listener serves whatever item is bound.
                txtInfo.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Passes the tagged information text to alertmessage.
                alertmessage((String) v.getTag());
            }
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            UsageTopValueDataset dt = topValues.get(position);
            holder.txtTital.setText(dt.getTitle());
            String value = dt.getValue();
            // An empty or null value shows the localised not-available text instead of a number,
            // and the colour code is not applied in that case.
            if (value == null || value.equalsIgnoreCase("")) {
                holder.txtValue.setText(getDBNew().getControlText(getString(R.string.Usage_Na), getLanguageCode()));
            } else {
                String extension = dt.getValueExtension();
                // An extension containing the currency symbol is placed before the formatted
                // number; any other extension is appended after it.
                if (extension.contains(Utils.getCurrencySymbol())) {
                    String cost = isConvertTODecimal(value, false);
                    holder.txtValue.setText(extension + cost);
                } else
                    holder.txtValue.setText(isConvertTODecimal(value, false) + extension);
                try {
                    String colorcode = dt.getColorCode();
                    // An empty or missing colour code gives black. A malformed one throws inside
                    // parseColor and is caught, leaving the current colour.
                    if (colorcode != null && !colorcode.equals("")) {
                        holder.txtValue.setTextColor(Color.parseColor(colorcode));
                    } else
                        holder.txtValue.setTextColor(Color.BLACK);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (dt.getInfoIconVisible())
                holder.txtInfo.setVisibility(View.VISIBLE);
            else
                holder.txtInfo.setVisibility(View.GONE);
            // The tag is set on every bind, so a recycled holder never carries an earlier card's
            // text.
            holder.txtInfo.setTag(dt.getInformationIconTxt());

            // Applies the half-screen width computed in setWidth to the card's root layout.
            LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.ll_topLaout.setLayoutParams(params);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.usage_topvalue, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return topValues.size();
        }
    }

    //endregion

    /**
     * Left and right arrow visibility change based on topvalue view count
     *
     * @param dataset
     */
    private void setLeftRightArrow(final ArrayList<UsageTopValueDataset> dataset) {
        // Initial state: more than two cards shows only the right arrow, and two or fewer show
        // neither.
        leftArrow.setVisibility(View.INVISIBLE);
        rightArrow.setVisibility(View.INVISIBLE);
        int size = 0;
        if (dataset != null) {
            size = dataset.size();
            if (size <= 2) {
                leftArrow.setVisibility(View.INVISIBLE);
                rightArrow.setVisibility(View.INVISIBLE);
            } else {
                leftArrow.setVisibility(View.INVISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            }
        }
        final int finalSize = size;
        rvTopValues.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The arrows are updated only after scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (dataset != null) {
                        // Once scrolling stops, three or fewer cards hide both arrows. With more,
                        // the arrows depend on the last fully visible card.
                        if (finalSize <= 3) {
                            leftArrow.setVisibility(View.INVISIBLE);
                            rightArrow.setVisibility(View.INVISIBLE);
                        } else {
                            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            // Adding 1 turns the position into a count of cards up to the last
                            // fully visible one; with none fully visible, it is -1 + 1 = 0.
                            // Example: with five cards, last visible position 1 gives 2, so both
                            // arrows show; position 4 gives 5, so only the left arrow shows; 0
                            // shows only the right arrow.
                            int lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition() + 1;
                            int itemCount = finalSize;
                            if (itemCount == lastVisibleItem) {
                                leftArrow.setVisibility(View.VISIBLE);
                                rightArrow.setVisibility(View.INVISIBLE);
                            } else if (itemCount > lastVisibleItem && lastVisibleItem > 1) {
                                leftArrow.setVisibility(View.VISIBLE);
                                rightArrow.setVisibility(View.VISIBLE);
                            } else if (itemCount > lastVisibleItem) {
                                leftArrow.setVisibility(View.INVISIBLE);
                                rightArrow.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * select month in chart click on month label
     */
    //Months DailogMethod
    public void monthDailog() {
        try {
            // Does nothing until createChart has filled monthslist.
            if (monthslist.size() > 0) {
                // monthslist has one entry per currentData record, so dialog positions equal data
                // indexes and the picked item can go straight to SetTopValues.
                final CharSequence[] items = monthslist.toArray(new CharSequence[monthslist.size()]);
                AlertDialog.Builder builder = new AlertDialog.Builder(BaseCompareActivity.this);
                builder.setTitle(getDBNew().getControlText(getString(R.string.Compare_Months), getLanguageCode()));
                // selectedmonth decides which month is checked when the dialog opens.
                builder.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(BaseCompareActivity.this, items), selectedmonth, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // A picked month updates the cards from CompareToData (in mode 4 falling back
                        // to utility, then ZIP data) and moves the chart highlight and
                        // ChartSelection to the same month.
                        if (checkArrayNotNull(CompareToData)) {
                            SetTopValues(item, CompareToData);
                        } else if (isMe_Zip_Utility_All == 4) {
                            if (checkArrayNotNull(utilityData)) {
                                SetTopValues(item, utilityData);
                            } else if (checkArrayNotNull(zipListData)) {
                                SetTopValues(item, zipListData);
                            }
                        }
                        mChart.moveViewToX(chartMonthIndex.indexOf(item));
                        ChartSelection.selectedX = chartMonthIndex.indexOf(item);
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        } catch (Exception aE) {
            aE.printStackTrace();
        }
    }

    /**
     * Add line chat for Water Allocation
     *
     * @param waterAllocation
     * @return LineData Line Data
     */
    private LineData AllocationLineData(ArrayList<Float> waterAllocation) {
        // Builds a single allocation line for the bar layout, separate from the bar data.
        LineData d = null;
        try {
            ArrayList<Entry> AllocationData = new ArrayList<Entry>();
            if (checkArrayNotNull(waterAllocation)) {
                for (int i = 0; i < waterAllocation.size(); i++) {
                    Float Allocation = waterAllocation.get(i);
                    // Offset by half a unit so each point sits over the centre of its month's bar
                    // group, which spans [i, i+1]. Example: month 3 is drawn at x 3.5.
                    AllocationData.add(new Entry(i + 0.5f, Allocation));
                }
            }
            // An empty or rejected list still yields a LineData holding one empty dataset.
            LineDataSet allocationDataSet = new LineDataSet(AllocationData, "");
            try {
                allocationDataSet.setColor(Color.parseColor(waterAllocationColor));
                allocationDataSet.setDrawValues(false);
                allocationDataSet.setCircleRadius(5f);
            } catch (Exception e) {
                e.printStackTrace();
            }
            allocationDataSet.setLineWidth(3f);
            allocationDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            d = new LineData(allocationDataSet);
            d.setHighlightEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Show/info dialog
     *
     * @param listener
     * @param items
     */
    public void showDailog(final DialogInterface.OnClickListener listener, List<String> items, String title, final int selectedPosition) {
        // selectedItem records the position both when the dialog opens and on each pick, so
        // callers can read the last choice.
        selectedItem = selectedPosition;
        final CharSequence[] cs = items.toArray(new CharSequence[items.size()]);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        builder.setTitle(title);
        // Not cancelable, so back presses and outside touches do not close it; only picking an
        // item does.
        builder.setCancelable(false);
        builder.setSingleChoiceItems(SCMUtils.getSingleChoiceAdapter(BaseCompareActivity.this, cs), selectedPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedItem = which;
                // The caller's listener runs before the dialog is dismissed.
                listener.onClick(dialog, which);
                dialog.dismiss();
            }
        });
        final Dialog dialog = builder.create();
        // Window gravity and animation are set after create and before show, so the dialog sits at
        // the bottom of the screen.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.DialogAnimation_usage;
        dialog.show();
    }

    /**
     * Set legend of gravh
     *
     * @param ll_layout
     */
    public void showRangeLegend(LinearLayout ll_layout) {
        try {
            // Clears earlier entries, so calling again after a mode change replaces the legend.
            ll_layout.removeAllViews();
            //region Legend
            ArrayList<String> Titles = new ArrayList();
            ArrayList<Integer> rangeColor = new ArrayList();
            String meText = getDBNew().getControlText(getString(R.string.Compare_Me), getLanguageCode());
            String zipText = getDBNew().getControlText(getString(R.string.Compare_ZIP), getLanguageCode());
            String utilityText = getDBNew().getControlText(getString(R.string.Compare_Utility), getLanguageCode());
            String previousText = getDBNew().getControlText(getString(R.string.Compare_Previous), getLanguageCode());

            // Titles and rangeColor are filled in step, so index i of one always matches index i
            // of the other.
            if (isMe_Zip_Utility_All == 1) {
                Titles.add(meText);
                Titles.add(previousText);
                rangeColor.add(Color.parseColor(currentColor));
                rangeColor.add(Color.parseColor(previousColor));
            } else if (isMe_Zip_Utility_All == 2) {
                Titles.add(meText);
                Titles.add(zipText);
                rangeColor.add(Color.parseColor(currentColor));
                rangeColor.add(Color.parseColor(zipColor));
            } else if (isMe_Zip_Utility_All == 3) {
                Titles.add(meText);
                Titles.add(utilityText);
                rangeColor.add(Color.parseColor(currentColor));
                rangeColor.add(Color.parseColor(utilityColor));
            } else if (isMe_Zip_Utility_All == 4) {
                Titles.add(meText);
                rangeColor.add(Color.parseColor(currentColor));
                if (compareMe) {
                    Titles.add(previousText);
                    rangeColor.add(Color.parseColor(previousColor));
                }
                if (compareZip) {
                    Titles.add(zipText);
                    rangeColor.add(Color.parseColor(zipColor));
                }
                if (compareUtility) {
                    Titles.add(utilityText);
                    rangeColor.add(Color.parseColor(utilityColor));
                }
            }
            // The allocation entry is appended in every mode when isShowAllocation is true.
            if (isShowAllocation) {
                Titles.add(getDBNew().getControlText(getString(R.string.Usage_WaterAlloc), getLanguageCode()));
                rangeColor.add(Color.parseColor(waterAllocationColor));
            }
            for (int i = 0; i < Titles.size(); i++) {
                LinearLayout ll_container = new LinearLayout(mContext);
                ll_container.setOrientation(LinearLayout.HORIZONTAL);
                ll_container.setGravity(Gravity.CENTER);
                // Each legend entry is its own centred horizontal row holding a coloured dot and
                // then its title.
                LinearLayout.LayoutParams params_container = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Constant.Companion.getPixels(1, 30));
                params_container.gravity = Gravity.CENTER;
                ll_container.setLayoutParams(params_container);

                LinearLayout.LayoutParams params_img = new LinearLayout.LayoutParams(Constant.Companion.getPixels(1, 8), Constant.Companion.getPixels(1, 8));
                // mutate() gives this drawable its own state, so setting its colour does not
                // change other users of the circle drawable.
                GradientDrawable bgShape = (GradientDrawable) getResources().getDrawable(R.drawable.circle).mutate();
                bgShape.setColor(rangeColor.get(i));
                params_img.leftMargin = Constant.Companion.getPixels(1, 3);
                ImageView img_legend = new ImageView(mContext);
                img_legend.setBackgroundDrawable(bgShape);
                img_legend.setLayoutParams(params_img);
                ll_container.addView(img_legend);

                LinearLayout.LayoutParams params_titleLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params_titleLayout.leftMargin = Constant.Companion.getPixels(1, 3);
                params_titleLayout.rightMargin = Constant.Companion.getPixels(1, getResources().getDimension(R.dimen.usage_range_margin_right));

                TextView txt_title = new TextView(mContext);
                txt_title.setLayoutParams(params_titleLayout);
                txt_title.setTextColor(ContextCompat.getColor(mContext, R.color.usage_dark_gray));
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.usage_range_text_size));
                txt_title.setText(Titles.get(i));

                ll_container.addView(txt_title);
                ll_layout.addView(ll_container);
            }
            //endregion
        } catch (Exception aE) {
            aE.printStackTrace();
        }
    }
}
