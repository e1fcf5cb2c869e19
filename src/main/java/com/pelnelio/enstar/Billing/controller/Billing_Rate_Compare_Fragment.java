/*
 * Draws a bar chart that compares consumption under the user's current plan with consumption under
 * a plan picked for comparison. On creation the fragment reads the chosen plan from the
 * "compareObject" argument, shows a progress dialog and asks BillingManager for the rate analysis.
 * Replies come back through the response listener. It stores two reading lists and a list of
 * colour settings in fields, then calls setChart. setChart turns the readings into two bar series
 * through compareMeBarChartData and labels the x axis with month names from setMonth.
 */
package com.pelnelio.enstar.Billing.controller;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.pelnelio.enstar.Billing.model.data.RateChartData;
import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.CompareList;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMProgressDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.github.mikephil.charting.components.AxisBase;

import org.json.JSONException;
import org.json.JSONObject;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

import app.model.Hyperlink;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.animation.Easing;

/**
 * Fragment whose view state is filled in initalize and later read by the listener and the chart
 * code, so onCreateView must run before any reply arrives.
 */
public class Billing_Rate_Compare_Fragment extends BaseFragment {
    private static final String TAG = "Billing_Rate_Compare_Fragment";
    LinearLayout li_chartlayout;
    CombinedChart rate_analysis_mpchart;
    private TextView tv_modulename, rate_analysis_vertical;
    TextView txtSelectedPlan;
    CompareList compare;
    BillingManager billingManager;
    View view_legend1, view_legend2;
    private String otherPlanColor;
    private String currentPlanColor;
    /**
     * Readings for the series drawn in the CurrentPlan colour; secondList holds the series drawn
     * in the OtherPlan colour. Both are filled only by the listener, just before setChart reads
     * them.
     */
    ArrayList<RateChartData> firstList;
    ArrayList<RateChartData> secondList;
    private ArrayList<Hyperlink> thirtList;

    /**
     * Callback given to BillingManager in initalize. A null data set or null API name is ignored,
     * and only the "RateAnalysisByComapre" name leads to drawing.
     */
    private OnAPIResponseListener response = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData dataSet, String apiName) throws JSONException {
            if (dataSet != null && apiName != null) {
                // A failed result hides the progress dialog and returns. The success path for this
                // API hides it below.
                if (!dataSet.isSucceeded()) {
                    SCMProgressDialog.hideProgressDialog();
                    return;
                }
                if (apiName.equals("RateAnalysisByComapre")) {
                    // The data is expected to be a list of three lists in a fixed order: the first
                    // series, the second series, then colour settings. A wrong shape throws a cast
                    // or index exception, which the catch below logs.
                    ArrayList<Object> chartDataList = (ArrayList<Object>) dataSet.getData();
                    SCMProgressDialog.hideProgressDialog();
                    try {
                        firstList = (ArrayList<RateChartData>) chartDataList.get(0);
                        secondList = (ArrayList<RateChartData>) chartDataList.get(1);
                        thirtList = (ArrayList<Hyperlink>) chartDataList.get(2);

                        // Colours are found by config option, ignoring case. If one appears twice, the
                        // last match wins. If one is absent, its colour stays null,
                        // Color.parseColor fails and compareMeBarChartData returns null.
                        for (Hyperlink link : thirtList) {
                            if (link.getConfigOption().equalsIgnoreCase("OtherPlan")) {
                                otherPlanColor = link.getConfigValue();
                            }
                            if (link.getConfigOption().equalsIgnoreCase("CurrentPlan")) {
                                currentPlanColor = link.getConfigValue();
                            }
                        }
                        setChart();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        SLog.d(TAG, "" + ex.getCause());
                    }
                }
            }
        }

        @Override
        public void onAPIParsingException(JSONException jsonexception, String apiName) {
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onInternalServerError(String error, String apiName) {
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String error, String apiName) {
            SCMProgressDialog.hideProgressDialog();
        }
    };

    /**
     * Binds views, parses the selected plan, sets the no-data text and then starts the request.
     * The module title view comes from the activity's layout rather than this fragment's, because
     * onResume writes to it.
     */
    private void initalize() {
        try {
            txtSelectedPlan = (TextView) getMainView().findViewById(R.id.txtSelectedPlan);
            li_chartlayout = getMainView().findViewById(R.id.li_chartlayout);
            rate_analysis_mpchart = getMainView().findViewById(R.id.rate_analysis_mpchart);
            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
            view_legend1 = getMainView().findViewById(R.id.view_legend1);
            rate_analysis_vertical = (TextView) getMainView().findViewById(R.id.rate_analysis_vertical);
            view_legend2 = getMainView().findViewById(R.id.view_legend2);
            // The plan JSON comes from the fragment arguments under "compareObject", and its plan
            // name and plan id feed the label and the request below.
            compare = new CompareList(new JSONObject(String.valueOf(getArguments().getString("compareObject"))));
            txtSelectedPlan.setText(compare.getPlanName());
            setNoDataText();

        } catch (JSONException e) {
            e.printStackTrace();
        }


        billingManager = new BillingManager(new BillingParser(), response);

        // The dialog is shown before the request is sent. The listener hides it on failure and on
        // a successful reply to this API.
        SCMProgressDialog.showProgressDialog(getActivity());
        // The fifth argument is passed as the fixed string "1", and the plan id selects which plan
        // is compared.
        billingManager.getRateAnalysisByCompare("RateAnalysisByComapre",
                getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),
                getSharedpref().loadPreferences(Constant.Companion.getUSERID()),
                getLanguageCode(),
                "1", compare.getPlanId());
        // Fills the layout's static texts first, so the axis title set on the next line is not
        // overwritten.
        getGlobalvariables().findAlltexts(getMainView());
        rate_analysis_vertical.setText(getDBNew().getControlText(getResources().getString(R.string.Billing_RateAnalysis_CostConsumed), getLanguageCode()).replaceAll("\\\\$", Utils.getCurrencySymbol()));

    }

    /**
     * Builds the whole chart from firstList and secondList. It must run after both lists and both
     * colour fields are set, which only the listener does.
     */
    private void setChart() {
        try {
            double[] values1 = new double[firstList.size()];
            double[] values2 = new double[secondList.size()];
            List<Float> consumed1 = new ArrayList<>();
            List<Float> consumed2 = new ArrayList<>();
            // Blank readings are added as 0, so consumed1 keeps the original positions and each
            // blank is plotted below the axis. values1 keeps the original positions and
            // leaves 0.0 at blanks.
            for (int i = 0; i < firstList.size(); i++) {
                if (!firstList.get(i).getConsumed().equalsIgnoreCase("")) {
                    consumed1.add(Float.parseFloat(firstList.get(i).getConsumed()));
                    values1[i] = Double.parseDouble(firstList.get(i).getConsumed());
                    SLog.d(TAG, "current value : " + firstList.get(i).getConsumed());
                } else {
                    consumed1.add(0f);
                }
            }
            for (int i = 0; i < secondList.size(); i++) {
                if (!secondList.get(i).getConsumed().equalsIgnoreCase("")) {
                    consumed2.add(Float.parseFloat(secondList.get(i).getConsumed()));
                    values2[i] = Double.parseDouble(secondList.get(i).getConsumed());
                    SLog.d(TAG, "previous value : " + secondList.get(i).getConsumed());
                } else {
                    consumed2.add(0f);
                }
            }
            float maxOfBoth, max1, max2;
            // Collections.max throws NoSuchElementException when a list is empty.
            // The catches here do not take that exception, so it reaches the catch in
            // onAPIResponse and no chart is set.
            max1 = Collections.max(consumed1);
            max2 = Collections.max(consumed2);
            Collections.min(consumed1);
            Collections.min(consumed2);

            // The taller of the two series sets the axis top. For example, maxima of 180 and 200
            // give an axis maximum of 220.
            maxOfBoth = Math.max(max1, max2);
            rate_analysis_mpchart.setDrawValueAboveBar(false);
            rate_analysis_mpchart.setPinchZoom(true);
            rate_analysis_mpchart.setDrawGridBackground(false);
            rate_analysis_mpchart.getLegend().setEnabled(false);
            rate_analysis_mpchart.getDescription().setEnabled(false);
            rate_analysis_mpchart.getAxisRight().setEnabled(false);
            AxisBase YAxis = rate_analysis_mpchart.getAxisLeft();
            YAxis.setDrawGridLines(true);
            YAxis.setDrawAxisLine(true);
            // leave 10% headroom above the highest bar
            YAxis.setAxisMaximum((float) (maxOfBoth * 1.1));
            YAxis.setAxisMinimum(0);
            XAxis xAxisBottom = rate_analysis_mpchart.getXAxis();
            xAxisBottom.setDrawAxisLine(false);
            xAxisBottom.setTextSize(getResources().getInteger(R.integer.textsize_usage_axis));
            xAxisBottom.setDrawGridLines(false);
            xAxisBottom.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxisBottom.setDrawAxisLine(true);
            // A granularity of 1 stops labels from repeating between whole x positions, so each
            // month group gets one label.
            xAxisBottom.setGranularity(1f);
            final ArrayList<String> xVals = new ArrayList<>();
            // Labels come only from firstList, so the label count matches the first series even if
            // the second is longer.
            for (int i = 0; i < firstList.size(); i++) {
                xVals.add(i,
                        "" + setMonth(firstList.get(i).getMOD()));
            }

            xAxisBottom.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int i;
                    try {
                        // The axis value is rounded to the nearest group index. A position past
                        // the label list throws, and the catch turns that into an empty label.
                        i = Math.round(value);
                        return xVals.get(i);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return "";
                    }

                }

            });
            // With centred labels each month name sits in the middle of its one-unit group instead
            // of at the group's left edge.
            xAxisBottom.setCenterAxisLabels(true);
            CombinedData combinedData = new CombinedData();
            // The first list is paired with the CurrentPlan colour and the second with the
            // OtherPlan colour. The empty string becomes the second data set's label, which is
            // never shown because the legend is disabled.
            BarData barData = compareMeBarChartData(consumed1, consumed2, xVals, "", currentPlanColor, otherPlanColor);

            combinedData.setData(barData);

            // Both axes animate over 2500 ms, and the vertical rise uses quartic easing.
            rate_analysis_mpchart.animateX(2500);
            rate_analysis_mpchart.animateY(2500, Easing.EasingOption.EaseInOutQuart);
            rate_analysis_mpchart.setData(combinedData);
            // Minimum and maximum are both 3, so exactly three month groups fit the width and the
            // rest are reached by scrolling.
            rate_analysis_mpchart.setVisibleXRange((float) 3.0, (float) 3.0);
            rate_analysis_mpchart.invalidate();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the localised "no data" text. Any failure is only logged, leaving the library's
     * default text.
     */
    private void setNoDataText() {
        try {
            rate_analysis_mpchart.setNoDataText(getDBNew().getControlText(getResources().getString(R.string.Common_No_Data_Avail), getLanguageCode()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Formats bar values with at least one integer digit and exactly two decimals. For example,
     * 12.5 shows as "12.50" and 0.333 as "0.33".
     */
    public class MyValueFormatter implements IValueFormatter {

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            try {
                // The float goes through its string form before widening, so the double holds the
                // printed value, such as 0.1, rather than the float's binary expansion.
                return new DecimalFormat("#0.00").format(Double.parseDouble(String.valueOf(value)));
            } catch (Exception ex) {
                ex.printStackTrace();
                return "";
            }
        }

    }

    /**
     * Turns the two lists into one grouped BarData and colours the two legend views to match. On
     * any exception, including an unparsable or missing colour, it logs the error and returns
     * null.
     */
    public BarData compareMeBarChartData(List<Float> consumed1, List<Float> consumed2, ArrayList<String> xValues, String posNeg, String consumedColor, String comparisionColor) {

        try {

            int count1 = consumed1.size();
            float[] yValue1 = new float[count1];

            for (int i = 0; i < consumed1.size(); i++) {
                Float val = consumed1.get(i);
                // A null reading becomes NaN. NaN fails the greater-than-zero test below, so it is
                // drawn like a blank.
                yValue1[i] = val != null ? val.floatValue() : Float.NaN;
            }
            ArrayList<BarEntry> cashChart1 = new ArrayList<>();
            for (int i = 0; i < count1; i++) {
                // Only strictly positive readings keep their value. Zero, negative and NaN
                // readings become an entry of -1, which falls below the axis minimum of 0 and
                // draws no visible bar.
                if (yValue1[i] > 0 && yValue1[i] > 0) {
                    float v = yValue1[i];

                    cashChart1.add(new BarEntry(i, v));
                } else {
                    cashChart1.add(new BarEntry(i, -1));
                }
            }

            BarDataSet consumedBarDataSet1 = new BarDataSet(cashChart1, "");


            consumedBarDataSet1.setDrawValues(true);

            consumedBarDataSet1.setValueTextSize(10f);
            consumedBarDataSet1.setValueFormatter(new MyValueFormatter());

            consumedBarDataSet1.setColor(Color.parseColor(consumedColor));

            int count2 = consumed2.size();
            float[] yValue2 = new float[count2];
            for (int i = 0; i < consumed2.size(); i++) {
                Float val2 = consumed2.get(i);
                yValue2[i] = val2 != null ? val2.floatValue() : Float.NaN;
            }

            // second series is shifted one slot to the right
            ArrayList<BarEntry> cashChart2 = new ArrayList<>();
            for (int i = 0; i < count2; i++) {
                if (yValue2[i] > 0 && yValue2[i] > 0) {
                    float v = yValue2[i];
                    int index = i + 1;
                    cashChart2.add(new BarEntry(index, v));

                } else {
                    int index = i + 1;
                    cashChart2.add(new BarEntry(index, -1));
                }
            }


            // The posNeg argument becomes the second data set's label.
            BarDataSet consumedBarDataSet2 = new BarDataSet(cashChart2, posNeg);
            consumedBarDataSet2.setColor(Color.parseColor(comparisionColor));


            consumedBarDataSet2.setDrawValues(true);

            consumedBarDataSet2.setValueFormatter(new MyValueFormatter());
            int colorRed = Color.rgb(244, 117, 117);
            // Only the second series gets a custom highlight colour, a light red given as RGB 244,
            // 117, 117.
            consumedBarDataSet2.setHighLightColor(colorRed);


            consumedBarDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
            consumedBarDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);


            // The chart's own legend is disabled, so these two views act as the legend, painted
            // with the same colours as the bars.
            view_legend1.setBackgroundColor(Color.parseColor(consumedColor));
            view_legend2.setBackgroundColor(Color.parseColor(comparisionColor));

            BarData chartBarData = new BarData(consumedBarDataSet1, consumedBarDataSet2);
            float barWidth = (float) .35;
            chartBarData.setBarWidth(barWidth);


            // Group width is groupSpace plus two times the sum of bar width and bar space: 0.26 +
            // 2 × (0.35 + 0.02) = 1.0. Each month's pair of bars therefore fills exactly one x
            // unit, starting from x = 0.
            chartBarData.groupBars(0f, 0.26f, 0.02f);

            chartBarData.setDrawValues(true);
            chartBarData.setBarWidth(barWidth);
            chartBarData.setValueTextSize(10f);

            return chartBarData;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * The layout must be inflated and the defaults set before initalize, because initalize looks
     * up every view through getMainView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayout(inflater, container, R.layout.fragment_rate_compare);
        setDefaultVariables();
        initalize();
        return getMainView();


    }

    /**
     * Sets the activity's module title each time the fragment resumes. This depends on
     * tv_modulename having been bound in initalize.
     */
    @Override
    public void onResume() {
        super.onResume();
        tv_modulename.setText(getDBNew().getControlText("ML_Billing_lbl_RateComparison", getLanguageCode()));

    }

    /*METHOD TO SET THE MONTH VALUE*/
    public String setMonth(String mod) {
        // Maps a month value to localised text. The value matches when it contains a capitalised
        // three-letter abbreviation or equals a month number as a whole string. Checks run from
        // January to December and the first match wins. For example, "10" maps to October, because
        // the "1" test needs an exact match, while "March" matches "Mar". The "contains" check is
        // case-sensitive, so "mar" is not matched.
        try {
            if (mod.contains("Jan") || mod.equalsIgnoreCase("1")) {
                mod = getDBNew().getControlText("ML_SvngLdr_LstItem_1", getLanguageCode());
            } else if (mod.contains("Feb") || mod.equalsIgnoreCase("2")) {
                mod = getDBNew().getControlText("ML_SvngLdr_LstItem_2", getLanguageCode());
            } else if (mod.contains("Mar") || mod.equalsIgnoreCase("3")) {
                mod = getDBNew().getControlText("ML_SvngLdr_LstItem_3", getLanguageCode());
            } else if (mod.contains("Apr") || mod.equalsIgnoreCase("4")) {
                mod = getDBNew().getControlText("ML_CompareSpending_ListItem_Apr", getLanguageCode());
            } else if (mod.contains("May") || mod.equalsIgnoreCase("5")) {
                mod = getDBNew().getControlText("ML_Month_May", getLanguageCode());
            } else if (mod.contains("Jun") || mod.equalsIgnoreCase("6")) {
                mod = getDBNew().getControlText("ML_SvngLdr_LstItem_6", getLanguageCode());
            } else if (mod.contains("Jul") || mod.equalsIgnoreCase("7")) {
                mod = getDBNew().getControlText("ML_SvngLdr_LstItem_7", getLanguageCode());
            } else if (mod.contains("Aug") || mod.equalsIgnoreCase("8")) {
                mod = getDBNew().getControlText("ML_SvngLdr_LstItem_8", getLanguageCode());
            } else if (mod.contains("Sep") || mod.equalsIgnoreCase("9")) {
                mod = getDBNew().getControlText("ML_SvngLdr_LstItem_9", getLanguageCode());
            } else if (mod.contains("Oct") || mod.equalsIgnoreCase("10")) {
                mod = getDBNew().getControlText("ML_SvngLdr_LstItem_10", getLanguageCode());
            } else if (mod.contains("Nov") || mod.equalsIgnoreCase("11")) {
                mod = getDBNew().getControlText("ML_SvngLdr_LstItem_11", getLanguageCode());
            } else if (mod.contains("Dec") || mod.equalsIgnoreCase("12")) {
                mod = getDBNew().getControlText("ML_SvngLdr_LstItem_12", getLanguageCode());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Values that match no month, and values whose lookup threw, come back unchanged and
        // appear on the axis as they are.
        return mod;
    }

}
