/*
 * Draws the usage-rate records passed in the fragment arguments as a chart inside the graph_popup
 * layout. onCreateView finds the views, loads the database helper and language code, then reads
 * the "rateData" list; the first record's plan type picks the chart for the whole list. Hourly
 * plans are split into parallel AM and PM lists and drawn as bars by barGraph and generateBarData,
 * and the AM/PM buttons redraw from those same lists later. Any other plan draws each tier as a
 * candle on the CandleStickChart, with a marker popup. DBNew and languageCode must be set before
 * any chart, setTier or marker text is built.
 */
package com.pelnelio.enstar.sidedrawer.rate.controller;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.pelnelio.enstar.Handler.ColorHandler;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.DateUtils;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.sidedrawer.rate.model.data.UsageRateDataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.VerticalTextView;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.animation.Easing;

public class UsageRate_Graph_Fragment extends Fragment {


    /**
     * li_graphlayout is the container that barGraph empties and refills with a new BarChart on
     * every draw; rel_ampm holds the AM/PM buttons and is visible only for hourly plans shown in
     * 12-hour format.
     */
    LinearLayout li_graphlayout, rel_ampm;
    GlobalAccess globalvariables;
    SharedprefStorage sharedpref;
    TextView tv_modulename;
    /**
     * Gives localized text by control key and languageCode; it stays null until onCreateView sets
     * it, so text lookups made before then fail.
     */
    ScmDBHelper DBNew = null;
    String languageCode;


    /**
     * Stays -1 until onCreateView reads the size of RatepopupdataList; the hourly and tier loops
     * use it as their bound.
     */
    int datasetSize = -1;
    /**
     * type comes from the "icon value" argument, and the rate list is read only when type is
     * non-empty; ylabel is the candle dataset label and the unit in the tier y-axis title.
     */
    String type = "", ylabel = "";
    /**
     * barGraph writes the largest (max) and smallest (max1) value of the list it draws; the left
     * axis runs from 0 to twice max, so a top rate of 0.25 gives an axis of 0 to 0.5.
     */
    double max = 0, max1 = 0;


    /**
     * Records from the "rateData" argument; in the tier chart, candle x value i and the marker
     * both refer to record i of this list.
     */
    public ArrayList<UsageRateDataset> RatepopupdataList = new ArrayList<>();
    VerticalTextView tv_yaxistitle;
    Button bt_pm, bt_am;
    /**
     * The three AM lists are parallel, so index i in amRateList, am_x_lables and amColorCode
     * describes one AM record; the PM lists follow the same rule. They are filled only in the
     * hourly branch of onCreateView.
     */
    public ArrayList<Float> amRateList, pmRateList;
    public ArrayList<String> am_x_lables, pm_x_lables;
    public ArrayList<Integer> amColorCode, pmColorCode;

    /**
     * Records the chart currently shown: "am", "pm" or "tier".
     */
    String chartType = "am";
    private ColorHandler commonSingleton;
    private CandleStickChart usage_rate_cschart;


    /**
     * Rebuilds the bar chart from scratch on each call. data, data2 and barColors must be
     * parallel: bar i takes data[i] as its height, data2[i] as its x label and barColors[i] as its
     * colour.
     */
    private void barGraph(final ArrayList<Float> data, final ArrayList<String> data2, ArrayList<Integer> barColors) {
        try {
            li_graphlayout.removeAllViews();
            BarChart mBarChart = new BarChart(getActivity());
            mBarChart.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            li_graphlayout.addView(mBarChart);
            try {
                // An empty list makes Collections.max throw; the catch then leaves max and max1
                // holding the values from the previous draw.
                max = Collections.max(data);
                max1 = Collections.min(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mBarChart.setDrawValueAboveBar(true);
            mBarChart.getDescription().setEnabled(false);
            mBarChart.setPinchZoom(false);
            mBarChart.setDoubleTapToZoomEnabled(false);
            mBarChart.setDrawGridBackground(false);
            mBarChart.setDrawBarShadow(false);
            mBarChart.setVisibleXRange(7f, 10f);
            mBarChart.getLegend().setEnabled(false);
            YAxis rightAxis = mBarChart.getAxisRight();
            rightAxis.setEnabled(false);
            AxisBase xl = mBarChart.getAxisLeft();
            xl.setDrawGridLines(false);
            // The top of the axis is twice the largest rate, which leaves room for the value text
            // drawn above the tallest bar.
            xl.setAxisMaximum((float) (max * 2));
            xl.setAxisMinimum(0f);

            XAxis xAxis = mBarChart.getXAxis();
            xAxis.setDrawGridLines(false);


            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1f);
            // xVals maps each bar index to its label, so the axis formatter can turn an x position
            // back into the time text.
            final ArrayList xVals = new ArrayList();
            for (int i = 0; i < data2.size(); i++) {
                xVals.add(i, "" + data2.get(i));
            }

            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        // Each x value is rounded to the nearest index; a position with no label
                        // makes get throw, and the catch shows an empty label.
                        return (String) xVals.get(Math.round(value));
                    } catch (Exception e) {
                        return "";
                    }

                }
            });

            mBarChart.setData(generateBarData(data, max1, max, barColors));
            mBarChart.invalidate();
            // The visible range is set again after setData because the library computes the zoom
            // limits from the x-axis range, and that range is only known once data is set; with
            // this call, six bars are in view and the rest scroll.
            mBarChart.setVisibleXRange(6f, 6f);
            mBarChart.animateX(2500);
            mBarChart.animateY(2500, Easing.EasingOption.EaseInOutQuart);
            tv_yaxistitle.setText(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_Rate), languageCode) + "(" + Utils.getCurrencySymbol() + ")");

        } catch (Exception e) {
            Log.e("exectiop", e.getMessage().toString());
        }
    }

    /**
     * Turns the rate list into one BarDataSet with two-decimal value labels. The result is null if
     * an exception is thrown before the BarData is built. minRange and maxRange are not read here.
     */
    private BarData generateBarData(List<Float> data1, double minRange, double maxRange, ArrayList<Integer> barColors) {
        BarData d = null;

        ArrayList<BarEntry> entries1;

        DecimalFormat df;
        DataSet set1;


        try {
            List<Float> floats = new ArrayList<>();

            df = new DecimalFormat("#0.00");


            for (int j = 0; j < data1.size(); j++) {
                if (!data1.get(j).toString().equalsIgnoreCase("")) {

                    try {

                        floats.add(data1.get(j));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

            }


            entries1 = new ArrayList<BarEntry>();


            // non-positive rates are drawn as -1 bars
            for (int i = 0; i < data1.size(); i++) {
                if (data1.get(i) > 0) {
                    float value1 = data1.get(i);
                    // The rate is rounded to two decimals by formatting and then parsing with the
                    // same DecimalFormat, so the locale's decimal separator matches both ways; for
                    // example, 0.1234 becomes "0.12" and then 0.12.
                    float finalval = df.parse(df.format(Double.parseDouble(value1 + ""))).floatValue();
                    // A positive rate below 0.005 rounds to 0.00 and gets no entry, so that index
                    // has no bar at all, unlike a non-positive rate.
                    if (finalval > 0) {
                        entries1.add(new BarEntry(i, finalval));
                    }
                } else {
                    entries1.add(new BarEntry(i, (float) -1));
                }

            }

            // The label is not shown, because barGraph turns the legend off.
            set1 = new BarDataSet(entries1, "Cost of Units Consumed" + " (" + Utils.getCurrencySymbol() + ")");


            try {
                // Colours are applied by entry order, so barColors must line up with the data
                // indices.
                set1.setColors(barColors);
            } catch (Exception e) {
                e.printStackTrace();
             }


            set1.setValueTextColor(Color.rgb(0, 0, 0));


            final DecimalFormat finalDf = df;
            // Every value label uses the same two-decimal pattern, so a -1 bar shows "-1.00".
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {


                    try {
                        return finalDf.format(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }


                }
            });
            set1.setValueTextSize(10);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            ArrayList dataSets = new ArrayList();
            dataSets.add(set1);

            d = new BarData(dataSets);
            d.setValueTextSize(10);

            // Each bar is 0.3 of an x unit wide, which leaves gaps between neighbouring times.
            d.setBarWidth(0.3f);
            d.setDrawValues(true);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Converts a size in the given TypedValue unit to whole pixels using the system display
     * metrics, truncating the result; for example, 10 dp at density 2.0 gives 20.
     */
    int getPixels(int unit, float size) {
        return (int) TypedValue.applyDimension(unit, size, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.graph_popup, container, false);
        try {
            li_graphlayout = (LinearLayout) rootView.findViewById(R.id.li_graphlayout);
            rel_ampm = (LinearLayout) rootView.findViewById(R.id.rel_ampm);
            bt_am = (Button) rootView.findViewById(R.id.bt_am);
            bt_pm = (Button) rootView.findViewById(R.id.bt_pm);
            tv_yaxistitle = (VerticalTextView) rootView.findViewById(R.id.tv_yaxistitle);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            // This language code is passed to every getControlText call in the fragment, including
            // those in setTier and the marker.
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The title TextView belongs to the host activity's toolbar, not to rootView.
            tv_modulename = getActivity().findViewById(R.id.toolbar_text);
            tv_modulename.setText(DBNew.getControlText("ML_Settings_Usagerate", languageCode));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The lists are created before the click listeners and the hourly loop, which both
            // read and fill them.
            amRateList = new ArrayList<Float>();
            pmRateList = new ArrayList<Float>();
            am_x_lables = new ArrayList<String>();
            pm_x_lables = new ArrayList<String>();
            amColorCode = new ArrayList<Integer>();
            pmColorCode = new ArrayList<Integer>();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            usage_rate_cschart = (CandleStickChart) rootView.findViewById(R.id.usage_rate_cschart);
            usage_rate_cschart.getDescription().setEnabled(false);
            usage_rate_cschart.getAxisRight().setEnabled(false);
            usage_rate_cschart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            // The library draws value text only while fewer than 60 entries are visible.
            usage_rate_cschart.setMaxVisibleValueCount(60);
            usage_rate_cschart.setPinchZoom(false);
            usage_rate_cschart.setDrawGridBackground(false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            Bundle arguments = getArguments();
            if (arguments != null) {
                // If the "icon value" key is missing, type is null and the next call throws; the
                // catch then leaves RatepopupdataList as the empty list from its initializer.
                type = arguments.getString("icon value");
                ylabel = arguments.getString("ylabel");
                if (!type.equalsIgnoreCase("")) {
                    RatepopupdataList = (ArrayList<UsageRateDataset>) arguments.getSerializable("rateData");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // If the "rateData" argument was missing, the list is null, size() throws, and
            // datasetSize stays -1.
            datasetSize = RatepopupdataList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Both listeners redraw from the lists filled once in onCreateView; no data is read again
        // on a click.
        bt_pm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    bt_pm.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.apptheme_primary_color));
                    bt_am.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                    bt_pm.setTextColor(ContextCompat.getColor(getActivity(), R.color.usagebutton_selected_textcolor));
                    bt_am.setTextColor(ContextCompat.getColor(getActivity(), R.color.apptheme_primary_color));
                    barGraph(pmRateList, pm_x_lables, pmColorCode);
                    chartType = "pm";
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        bt_am.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Clears the chart before the redraw; barGraph also does this.
                    li_graphlayout.removeAllViews();
                    bt_pm.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                    bt_am.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.apptheme_primary_color));
                    bt_pm.setTextColor(ContextCompat.getColor(getActivity(), R.color.apptheme_primary_color));
                    bt_am.setTextColor(ContextCompat.getColor(getActivity(), R.color.usagebutton_selected_textcolor));
                    chartType = "am";

                    barGraph(amRateList, am_x_lables, amColorCode);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        if (((BaseActivity) getActivity()).checkArrayNotNull(RatepopupdataList)) {
            // The plan type of the first record decides the chart for every record in the list.
            if (RatepopupdataList.get(0).getPlanType().equalsIgnoreCase("Hourly")) {
                rel_ampm.setVisibility(View.VISIBLE);
                chartType = "am";
                for (int i = 0; i < datasetSize; i++) {
                    try {
                        // Float.parseFloat runs first in each block, so a rate that fails to parse
                        // throws before the label and colour are added and the three lists stay
                        // aligned. A record whose meridian is neither AM nor PM is dropped.
                        if (RatepopupdataList.get(i).getTimeMeridian().equalsIgnoreCase("AM")) {
                            amRateList.add(Float.parseFloat(RatepopupdataList.get(i).getRate()));
                            am_x_lables.add(RatepopupdataList.get(i).getCurrentTime());
                            amColorCode.add(RatepopupdataList.get(i).getColour());
                        }
                        if (RatepopupdataList.get(i).getTimeMeridian().equalsIgnoreCase("PM")) {
                            pmRateList.add(Float.parseFloat(RatepopupdataList.get(i).getRate()));
                            pm_x_lables.add(RatepopupdataList.get(i).getCurrentTime());
                            pmColorCode.add(RatepopupdataList.get(i).getColour());
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The initial colours show AM as selected, which matches the AM chart drawn
                    // below.
                    bt_pm.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.usagebutton_unselected_color));
                    bt_am.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.apptheme_primary_color));
                    bt_pm.setTextColor(ContextCompat.getColor(getActivity(), R.color.apptheme_primary_color));
                    bt_am.setTextColor(ContextCompat.getColor(getActivity(), R.color.usagebutton_selected_textcolor));
                    // In 24-hour mode the buttons are hidden and one chart shows the whole day.
                    // The rates, labels and colours are each joined AM first and then PM, so every
                    // index still refers to the same record.
                    if (SCMUtils.is24HourTimeFormat(getActivity())) {
                        rel_ampm.setVisibility(View.GONE);


                        ArrayList<Float> amRateList24hr = new ArrayList<>();
                        amRateList24hr.addAll(amRateList);
                        amRateList24hr.addAll(pmRateList);


                        ArrayList<String> am_x_lables24hr = new ArrayList<>();


                        for (int i = 0; i < am_x_lables.size(); i++) {
                            // Labels are rewritten from 12-hour to 24-hour text, so "01:30 PM"
                            // becomes "13:30".
                            am_x_lables24hr.add(DateUtils.convertIntoSpecificDateFormat(am_x_lables.get(i), "hh:mm a", "HH:mm"));
                        }


                        for (int i = 0; i < pm_x_lables.size(); i++) {
                            am_x_lables24hr.add(DateUtils.convertIntoSpecificDateFormat(pm_x_lables.get(i), "hh:mm a", "HH:mm"));
                        }


                        ArrayList<Integer> amColorCode24hr = new ArrayList<>();
                        amColorCode24hr.addAll(amColorCode);
                        amColorCode24hr.addAll(pmColorCode);


                        barGraph(amRateList24hr, am_x_lables24hr, amColorCode24hr);
                    } else {
                        // In 12-hour mode the AM half is shown first, and the buttons switch
                        // between the halves.
                        barGraph(amRateList, am_x_lables, amColorCode);
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Tiered plans use the candle chart and never show the AM/PM buttons.
                    chartType = "tier";
                    rel_ampm.setVisibility(View.GONE);
                    usage_rate_cschart.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no records, the candle chart is made visible but gets no data.
                if (datasetSize != 0) {
                    try {


                        List<Float> rate1 = new ArrayList<>();
                        List<Float> rate2 = new ArrayList<>();

                        for (int j = 0; j < datasetSize; j++) {
                            // An empty tier bound takes the other bound of the same tier rather
                            // than being parsed, because parseFloat("") would throw.
                            if (!RatepopupdataList.get(j).getTierFrom().equalsIgnoreCase("")) {
                                // If both bounds of a tier are empty, parseFloat throws, and the
                                // NumberFormatException catch at the end of this branch stops the
                                // chart from being drawn.
                                rate1.add(Float.parseFloat(RatepopupdataList.get(j).getTierFrom()));
                            } else {
                                rate1.add(Float.parseFloat(RatepopupdataList.get(j).getTierTo()));
                            }
                            if (!RatepopupdataList.get(j).getTierTo().equalsIgnoreCase("")) {
                                rate2.add(Float.parseFloat(RatepopupdataList.get(j).getTierTo()));
                            } else {
                                rate2.add(Float.parseFloat(RatepopupdataList.get(j).getTierFrom()));
                            }

                        }


                        ArrayList<CandleEntry> yVals1 = new ArrayList<CandleEntry>();
                        final ArrayList xVals = new ArrayList();
                        ArrayList<Integer> colors = new ArrayList<>();


                        String[] values = new String[datasetSize];
                        final DecimalFormat df = new DecimalFormat("#0.00");


                        try {
                            // each tier is drawn as a candle spanning its from/to range
                            for (int i = 0; i < datasetSize; i++) {
                                // The CandleEntry arguments are x, high, low, open and close, so a
                                // tier from 0 to 500 is a candle whose body and shadow both span 0
                                // to 500, with open at the lower bound.
                                yVals1.add(new CandleEntry(i, rate2.get(i), rate1.get(i), rate1.get(i), rate2.get(i)));
                                // The axis label for index i is the localized name of tier i.
                                xVals.add(i, "" + setTier(RatepopupdataList.get(i).getTierName()));
                                try {
                                    values[i] = df.format(Double.parseDouble(RatepopupdataList.get(i).getRate()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    colors.add(RatepopupdataList.get(i).getColour());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }


                            }


                            XAxis xAxis = usage_rate_cschart.getXAxis();
                            // The marker gets the same list, so the rounded x of a highlighted
                            // candle indexes the record it belongs to.
                            usage_rate_cschart.setMarker(new marker(getActivity(), R.layout.layout_markerview, RatepopupdataList));
                            xAxis.setGranularity(1f);
                            xAxis.setValueFormatter(new IAxisValueFormatter() {
                                @Override
                                public String getFormattedValue(float value, AxisBase axis) {
                                    try {
                                        return (String) xVals.get(Math.round(value));
                                    } catch (Exception e) {
                                        return "";
                                    }

                                }
                            });


                            CandleDataSet set1 = new CandleDataSet(yVals1, ylabel);
                            set1.setAxisDependency(YAxis.AxisDependency.LEFT);


                            set1.setShadowWidth(0.7f);
                            try {

                                // Every candle uses the first tier's colour. An empty colour list
                                // throws here, and the catch leaves the library's default colours.
                                set1.setIncreasingColor(colors.get(0));
                                set1.setDecreasingColor(colors.get(0));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            set1.e1(Paint.Style.FILL);

                            set1.setValueTextSize(10);

                            set1.setValueFormatter(new IValueFormatter() {
                                @Override
                                public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {

                                    try {
                                        return df.format(value);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return "";
                                    }


                                }
                            });


                            usage_rate_cschart.getLegend().setEnabled(false);

                            CandleData data = new CandleData(set1);
                            // The y-axis title names the range and its unit taken from the ylabel
                            // argument.
                            tv_yaxistitle.setText(DBNew.getControlText("ML_Billing_Header_Range", languageCode) + " (" + ylabel + ")");
                            usage_rate_cschart.setData(data);
                            usage_rate_cschart.setDoubleTapToZoomEnabled(false);
                            usage_rate_cschart.setPinchZoom(false);
                            usage_rate_cschart.invalidate();
                            usage_rate_cschart.animateX(2500);
                            usage_rate_cschart.animateY(2500, Easing.EasingOption.EaseInOutQuart);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }


                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        globalvariables.findAlltexts((ViewGroup) rootView);
        return rootView;
    }

    /**
     * Returns the localized label for the first of "Tier1" to "Tier5" that tierName contains,
     * checked in that order, and returns any other name unchanged. Because the check is a contains
     * test, "Tier10" also matches "Tier1". If the lookup throws, the name is returned as it came
     * in.
     */
    public String setTier(String tierName) {


        try {
            if (tierName.contains("Tier1")) {
                tierName = DBNew.getControlText("ML_Rate_Tier1", languageCode);
            } else if (tierName.contains("Tier2")) {
                tierName = DBNew.getControlText("ML_Rate_Tier2", languageCode);
            } else if (tierName.contains("Tier3")) {
                tierName = DBNew.getControlText("ML_Rate_Tier3", languageCode);
            } else if (tierName.contains("Tier4")) {
                tierName = DBNew.getControlText("ML_Rate_Tier4", languageCode);
            } else if (tierName.contains("Tier5")) {
                tierName = DBNew.getControlText("ML_Rate_Tier5", languageCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tierName;
    }

    /**
     * Popup drawn above a highlighted candle, showing the rate and the from-to range of that
     * tier's record.
     */
    public class marker extends MarkerView {
        private TextView tvContent, tvGenerationBar, tvDemandOrAllocation;

        private MPPointF mOffset;
        ArrayList<UsageRateDataset> data;


        /**
         * data must be the same list, in the same order, that built the candle entries.
         */
        public marker(Context context, int layoutResource, ArrayList<UsageRateDataset> ratepopupdataList) {
            super(context, layoutResource);
            tvContent = (TextView) findViewById(R.id.tvContent);
            tvGenerationBar = (TextView) findViewById(R.id.tvGenerationBar);
            tvDemandOrAllocation = (TextView) findViewById(R.id.tvDemandOrAllocation);
            data = ratepopupdataList;

        }

        @Override
        public MPPointF getOffset() {
            // The offset is computed once, from the marker's size at the first call, and then
            // reused; a 200 by 80 marker gives (-100, -140).
            if (mOffset == null) {
                // center the marker horizontally and place it above the entry
                mOffset = new MPPointF(-(getWidth() / 2), -getHeight() - 60);
            }

            return mOffset;
        }


        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            try {
                // Candle x values are record indices, so rounding x gives the index of the record;
                // an index outside the list throws, and the catch keeps the previous text.
                int indexPosition = Math.round(e.getX());
                tvContent.setText(DBNew.getControlText("ML_Billing_Header_Rate", languageCode) + " " + Utils.getCurrencySymbol() + data.get(indexPosition).getRate());
                tvContent.setVisibility(View.VISIBLE);

                // The "Tier Range" prefix is fixed text and is not looked up by language.
                tvGenerationBar.setText("Tier Range " + data.get(indexPosition).getTierFrom() + "-" + data.get(indexPosition).getTierTo());
                tvGenerationBar.setVisibility(View.VISIBLE);


            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // The superclass call comes after the text is set, so the marker is measured and laid
            // out with the new content.
            super.refreshContent(e, highlight);
        }
    }
}
