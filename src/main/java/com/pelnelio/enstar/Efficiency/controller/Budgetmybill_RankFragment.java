/*
 * Shows how the user's energy efficiency ranks against similar homes as a bar chart for the last
 * month and a line chart of monthly ranks. onCreateView binds the views, reads localized labels
 * from the local database and, when a network is available, shows a progress dialog and sends a
 * GetEfficiencyRank request. The answer comes back through budgetMyBillListener. On success it
 * parses the response into the shared fields rankmonthdata and array_yearrank, fills the summary
 * texts, then calls lastyearrankchart and lastmonthrankchart in that order. Both chart methods
 * read those fields, so they must run only after the fields are set.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.pelnelio.enstar.Efficiency.model.manager.EfficiencyManager;
import com.pelnelio.enstar.Efficiency.model.parser.EfficiencyParser;
import com.pelnelio.enstar.Handler.budgetmybill_rank_Handler;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.Budgetmybill_rank_lastmonth_dataset;
import com.pelnelio.enstar.dataset.Budgetmybill_rank_lastyear_dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import org.json.JSONException;

import com.github.mikephil.charting.animation.Easing;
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
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Fragment holding the rank screen; most fields are view references bound once in onCreateView and
 * written later by the response listener.
 */
public class Budgetmybill_RankFragment extends Fragment {

    private static final String TAG = "Budgetmybill_RankFragment";
    EfficiencyManager efficiencyManager;
    ScmDBHelper DBNew = null;
    SharedprefStorage sharedpref;
    GlobalAccess globalvariables;
    private BarChart montlhyneighbor_rank_barchart;
    /**
     * Starts as an empty dataset and is replaced by the parsed month figures when a successful
     * response arrives; lastmonthrankchart reads it.
     */
    Budgetmybill_rank_lastmonth_dataset rankmonthdata = new Budgetmybill_rank_lastmonth_dataset();
    /**
     * Monthly rank rows, oldest first as used by lastyearrankchart, which treats the last element
     * as the current month; replaced on each successful response.
     */
    ArrayList<Budgetmybill_rank_lastyear_dataset> array_yearrank = new ArrayList<Budgetmybill_rank_lastyear_dataset>();
    TextView tv_similarhomes, tv_ranklastmonth, tv_rankstatus,
            tv_rankdetails, tv_area, tv_rank, tv_annual, tv_piechart_value,
            tv_month;
    private TextView tv_monthlysavings;
    LinearLayout li_rank, li_monthlychartlegend;
    private CombinedChart yearlyrank_linechart;
    private TextView nodata_display;
    private ScrollView sv_outerView;
    /**
     * languageCode is passed to every database text lookup; the three goal labels default to empty
     * and are filled only when the tab title text splits on commas.
     */
    String languageCode, tabskey = "", MonthlyGoal = "", AnnualGoal = "", EfficiencyRank = "";
    LinearLayout relneighbor_efficiecy_rankchart;
    TextView tv_editmode, tv_modulename;


    /**
     * Builds the screen and fires the rank request; chart drawing happens later in the listener,
     * not here.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_budgetmybill_rank, container, false);
        // Any exception inside this block is printed and ends the remaining steps, but the
        // inflated view is still returned, so later views may stay unbound and the request may not
        // be sent.
        try {
            // The listener field is initialized with the fragment instance, so it is already set
            // when passed here as the manager's callback.
            efficiencyManager = new EfficiencyManager(new EfficiencyParser(), budgetMyBillListener);
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            // Language code stored in preferences, used for every localized text lookup below.
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());

            montlhyneighbor_rank_barchart = (BarChart) rootView.findViewById(R.id.montlhyneighbor_rank_barchart);

            yearlyrank_linechart = (CombinedChart) rootView.findViewById(R.id.yearlyrank_linechart);

            tv_annual = (TextView) rootView.findViewById(R.id.tv_annual);
            tv_rank = (TextView) rootView.findViewById(R.id.tv_rank);

            // Comma-separated tab titles; the code reads indexes 0 to 2, e.g.
            // "Monthly,Annual,Rank" gives "Annual" on tv_annual and "Rank" on tv_rank, and fewer
            // than three parts throws into the outer catch.
            tabskey = DBNew.getControlText("ML_Budget_My_SegCntrl_Title", languageCode);
            if (!tabskey.equalsIgnoreCase("")) {
                if (tabskey.contains(",")) {
                    String[] tabItems = tabskey.split(",");
                    MonthlyGoal = tabItems[0];
                    AnnualGoal = tabItems[1];
                    EfficiencyRank = tabItems[2];
                    tv_annual.setText(AnnualGoal);
                    tv_rank.setText(EfficiencyRank);
                }
            }
            li_rank = (LinearLayout) rootView.findViewById(R.id.li_rank);
            relneighbor_efficiecy_rankchart = (LinearLayout) rootView.findViewById(R.id.relneighbor_efficiecy_rankchart);
            li_monthlychartlegend = (LinearLayout) rootView.findViewById(R.id.li_monthlychartlegend);

            // These two views are looked up in the host activity's layout, not in this fragment's
            // view, so this screen changes the shared header.
            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);


            tv_similarhomes = (TextView) rootView.findViewById(R.id.tv_similarhomes);
            tv_month = (TextView) rootView.findViewById(R.id.tv_month);
            tv_area = (TextView) rootView.findViewById(R.id.tv_area);

            tv_ranklastmonth = (TextView) rootView.findViewById(R.id.tv_ranklastmonth);
            tv_rankstatus = (TextView) rootView.findViewById(R.id.tv_rankstatus);
            tv_rankdetails = (TextView) rootView.findViewById(R.id.tv_rankdetails);

            tv_piechart_value = (TextView) rootView.findViewById(R.id.tv_piechart_value);
            tv_monthlysavings = (TextView) rootView.findViewById(R.id.tv_monthlysavings);
            nodata_display = (TextView) rootView.findViewById(R.id.nodata_display);
            sv_outerView = (ScrollView) rootView.findViewById(R.id.sv_outerView);
            // Edit mode is hidden for this screen; the module title defaults to the rank label and
            // is replaced by the goal-and-rank label when the Efficiency.Goal feature is shown.
            tv_editmode.setVisibility(View.GONE);
            tv_modulename.setText(DBNew.getControlText("ML_Budget_My_Lbl_Rank", languageCode));
            if (DBNew.isFeatureShown("Efficiency.Goal")) {
                tv_modulename.setText(DBNew.getControlText("ML_EFFICIENCY_Lbl_Goal_Rank", languageCode));
            }


            // Without a connection no request is made and only the activity's network alert is
            // shown, so the charts stay empty.
            if (Utils.isNetworkConnected(getActivity())) {
                String enterAcc = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
                // The dialog is shown before the request; the listener hides it when the
                // GetEfficiencyRank result or an error arrives.
                SCMProgressDialog.showProgressDialog(getActivity());
                // The action id string here must match the one the listener checks, or the result
                // is ignored and the dialog stays up.
                efficiencyManager.setGetEfficiencyRank("GetEfficiencyRank", enterAcc, sharedpref.loadPreferences(Constant.Companion.getUSERID()), languageCode);
            } else {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            }

            globalvariables.findAlltexts(rootView);
            // Every "$" in the label becomes the currency symbol; the pattern escapes "$" because
            // it is a regex anchor, and quoteReplacement stops a symbol containing "$" or "\" from
            // being read as a group reference.
            tv_monthlysavings.setText(DBNew.getControlText("ML_Budget_My_Lbl_Monthly_Saving_Comparison", languageCode).replaceAll("\\$", Matcher.quoteReplacement(Utils.getCurrencySymbol())));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    //TODO:Barchart Creation code Starts here..

    private static float parseOrZero(String s) {
        // A blank string counts as 0; any other text goes to Float.parseFloat, so non-numeric text
        // throws NumberFormatException, and the string must not be null.
        return s.equalsIgnoreCase("") ? 0f : Float.parseFloat(s);
    }

    /**
     * Builds three bars at x = 0, 1 and 2 for the above, own and below differences and puts them
     * straight on the month bar chart; the return value is always null.
     */
    private BarData generateBarData(Budgetmybill_rank_lastmonth_dataset obj, ArrayList<String> xVals) {
        BarData barData = null;

        ArrayList<BarEntry> entries1 = new ArrayList<>();
        Float f1 = 0f, f2 = 0f, f3 = 0f;

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Bar heights use the absolute value, so the left axis can start at 0; e.g. an above value
        // of "-12.5" draws a bar of height 12.5.
        if (parseOrZero(obj.getAboveMe()) < 0)
            f1 = -1 * parseOrZero(obj.getAboveMe());
        else
            f1 = parseOrZero(obj.getAboveMe());


        if (parseOrZero(obj.getMyDifference()) < 0)
            f2 = -1 * parseOrZero(obj.getMyDifference());
        else
            f2 = parseOrZero(obj.getMyDifference());


        if (parseOrZero(obj.getBelowMe()) < 0)
            f3 = -1 * parseOrZero(obj.getBelowMe());
        else
            f3 = parseOrZero(obj.getBelowMe());

        // Colour follows the sign of the raw value: negative gives high_usage, zero or positive
        // gives low_usage; colours are added in the same order as the entries so colour i paints
        // bar i.
        if (parseOrZero(obj.getAboveMe()) < 0) {
            colors.add(getResources().getColor(R.color.high_usage));
        } else {
            colors.add(getResources().getColor(R.color.low_usage));

        }
        // Each entry is added after its colour so that the two lists keep the same order.
        entries1.add(new BarEntry(0, f1));

        if (parseOrZero(obj.getMyDifference()) < 0) {
            colors.add(getResources().getColor(R.color.high_usage));
        } else {
            colors.add(getResources().getColor(R.color.low_usage));
        }


        entries1.add(new BarEntry(1, f2));

        if (parseOrZero(obj.getBelowMe()) < 0) {
            colors.add(getResources().getColor(R.color.high_usage));
        } else {
            colors.add(getResources().getColor(R.color.low_usage));
        }

        entries1.add(new BarEntry(2, f3));


        // A null label is allowed because the chart legend is turned off below and custom legend
        // rows are built in lastmonthrankchart instead.
        BarDataSet ds1 = new BarDataSet(entries1, null);

        ds1.setColors(colors);
        // Values above bars are shown with the currency symbol and two decimals.
        ds1.setValueFormatter(new MyValueFormatter());
        ds1.setValueTextSize(6f);

        barData = new BarData(ds1);
        // BarData.setValueTextSize sets the size on every contained dataset, so labels end up at
        // 12 rather than the 6 set on ds1.
        barData.setValueTextSize(12f);

        // Setting the data here means the caller must have configured the axes before this call;
        // highlightValues(null) clears any previous selection before redraw.
        montlhyneighbor_rank_barchart.getLegend().setEnabled(false);
        montlhyneighbor_rank_barchart.setData(barData);
        montlhyneighbor_rank_barchart.highlightValues(null);
        montlhyneighbor_rank_barchart.invalidate();


        return null;
    }

    /**
     * NumberFormat of bar chart value to show in string format.
     */
    public class MyValueFormatter implements IValueFormatter {

        /**
         * Pattern "#0.00" always gives at least one integer digit and exactly two decimals, using
         * the default locale's separators.
         */
        private DecimalFormat mFormat;

        public MyValueFormatter() {
            mFormat = new DecimalFormat("#0.00");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int
                dataSetIndex, ViewPortHandler viewPortHandler) {
            // E.g. 12.5 formats as the currency symbol followed by "12.50"; bars are absolute
            // values, so no minus sign appears.
            return Utils.getCurrencySymbol() + mFormat.format(value);
        }
    }

    //TODO:Barchart Creation code Ends here..


    //TODO: Linechart Creation code stars here...

    private LineData generateLineData(float[] values) {
        // The values are boxed into a list and unboxed back into floatArray; the null check cannot
        // trigger for boxed primitives, so floatArray equals the input.
        List<Float> floatList = new ArrayList<Float>();
        DecimalFormat mFormat;
        mFormat = new DecimalFormat("#0.00");

        for (int i = 0; i < values.length; i++) {
            floatList.add(values[i]);
        }

        Float[] Array = floatList.toArray(new Float[0]);


        int size = Array.length;
        float[] floatArray = new float[size];
        for (int i = 0; i < values.length; i++) {
            Float tmpObj = Array[i];
            floatArray[i] = (tmpObj == null) ? Float.NaN : tmpObj;
        }

        LineData d = new LineData();
        ArrayList<Entry> entries = new ArrayList<Entry>();

        for (int index = 0; index < size; index++) {
            // Only positive ranks are drawn at their value; 0, which lastyearrankchart leaves for
            // blank months, is drawn at -1, below the axis minimum of 0. E.g. [3, 0, 5] gives
            // (0,3), (1,-1), (2,5).
            if (floatArray[index] > 0.0) {
                entries.add(new Entry(index, floatArray[index]));
            } else {

                entries.add(new Entry(index, -1));

            }
        }

        // One line dataset bound to the left axis, coloured low_usage, with each point's value
        // drawn in black.
        LineDataSet set = new LineDataSet(entries, "");
        set.setColor(getResources().getColor(R.color.low_usage));
        set.setLineWidth(2.5f);

        set.setCircleColor(getResources().getColor(R.color.low_usage));
        set.setCircleHoleRadius(5f);
        set.setFillColor(getResources().getColor(R.color.low_usage));
        set.setDrawValues(true);
        set.setValueTextSize(10f);
        set.setValueTextColor(Color.rgb(0, 0, 0));

        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        d.addDataSet(set);
        return d;
    }


    /**
     * Splits a value into evenly spaced axis labels: the value is scaled to hundredths, cut into
     * five steps, and each step point is rounded before the next step is added. A negative input
     * gives an empty list because the first step is already past it, and 0 also returns an empty
     * list.
     */
    public static ArrayList<String> getDoublePoints(double number, int multiplyBy) {
        int count = 0;
        ArrayList<String> datapoints = new ArrayList<String>();
        if (!datapoints.isEmpty())
            datapoints.clear();
        DecimalFormat mFormat;
        mFormat = new DecimalFormat("#0.00");
        double[] plotpoints = new double[6];
        if (number != 0) {
            // Worked example: 1.23 becomes 123, step 24.6; points round to 25, 50, 75, 100 (124.6
            // exceeds 123), giving 0.25, 0.5, 0.75, 1.0.
            number = Math.round(100 * number);
            int rem = (int) (number % 5);
            SLog.d("Budgetmybill_RankFragment", "rem is " + rem);
            double roundNumber = 0.0;
            double step = number / 5;
            SLog.d("Budgetmybill_RankFragment", "fraction is " + step);
            double value = 5 * step;
            SLog.d("Budgetmybill_RankFragment", "fraction is " + value);

            double current = step;
            // Each next point is built from the rounded previous one, so rounding drift carries
            // forward and the last point can fall short of the input, as in the 1.23 example.
            while (compare(current, number)) {
                roundNumber = Math.round(current);
                plotpoints[count] = roundNumber / 100;

                current = roundNumber + step;
                count++;
            }
            // multiplyBy 2 formats with two decimals in the default locale, e.g. "0.50"; any other
            // value uses Double.toString, e.g. "0.5".
            if (multiplyBy == 2) {
                for (int i = 0; i < count; i++) {
                    SLog.d("Budgetmybill_RankFragment", "number " + i + " " + plotpoints[i]);

                    datapoints.add(String.format("%.2f", plotpoints[i]));
                    SLog.d("Budgetmybill_RankFragment", "format number " + i + " " + mFormat.format(plotpoints[i]));
                }
            } else {
                for (int i = 0; i < count; i++) {
                    datapoints.add("" + plotpoints[i]);

                }
            }
        }
        return datapoints;
    }


    /**
     * Acts as the loop condition of getDoublePoints, so a point exactly equal to the top value is
     * still included.
     */
    public static boolean compare(double x, double y) {
        if (x <= y) // evaluates to a boolean (can be assigned to a boolean variable or used inside an if statement
            return true;
        else
            return false;
    }

    //TODO:Month Rank Chart ...................................................
    public void lastmonthrankchart() {
        // Only NumberFormatException and Resources.NotFoundException are caught here; any other
        // exception goes back to the listener that called this method.
        try {
            // The Locale.US symbols make the formatted text always use a dot, which
            // Float.parseFloat requires.
            final DecimalFormat mFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
            float maxRank = 0;
            float aboveme, mydifference, belowme;
            montlhyneighbor_rank_barchart.removeAllViews();
            // Rounds each value to two decimals, and a blank string counts as 0. The format always
            // uses a dot as the decimal separator, so the parse accepts the formatted text.
            aboveme = (!rankmonthdata.getAboveMe().equalsIgnoreCase("") ? Float.parseFloat(mFormat.format(Float.parseFloat(rankmonthdata.getAboveMe()))) : 0);
            belowme = (!rankmonthdata.getBelowMe().equalsIgnoreCase("") ? Float.parseFloat(mFormat.format(Float.parseFloat(rankmonthdata.getBelowMe()))) : 0);
            mydifference = (!rankmonthdata.getMyDifference().equalsIgnoreCase("") ? Float.parseFloat(mFormat.format(Float.parseFloat(rankmonthdata.getMyDifference()))) : 0);

            // Largest bar height, e.g. above 10, mine -20, below 5 gives 20, and the axis maximum
            // becomes 26 so value labels fit above the tallest bar.
            maxRank = Math.max(Math.max(Math.abs(aboveme), Math.abs(mydifference)), Math.abs(belowme));

            // Labels for bar indexes 0, 1 and 2 in the same order as the entries built in
            // generateBarData.
            final ArrayList<String> xVals = new ArrayList<String>();
            xVals.add(0, "" + DBNew.getControlText("ML_Budget_My_Lbl_Effecient_Neighbor", languageCode));
            xVals.add(1, "" + DBNew.getControlText("ML_Budget_My_Lbl_You", languageCode));
            xVals.add(2, "" + DBNew.getControlText("ML_Billing_Span_Inefficient", languageCode));

            montlhyneighbor_rank_barchart.setDrawValueAboveBar(true);

            montlhyneighbor_rank_barchart.getDescription().setEnabled(false);
            montlhyneighbor_rank_barchart.setPinchZoom(false);
            montlhyneighbor_rank_barchart.setDrawGridBackground(false);
            montlhyneighbor_rank_barchart.setDrawBarShadow(false);
            montlhyneighbor_rank_barchart.getAxisRight().setEnabled(false);

            YAxis y_axis_left = montlhyneighbor_rank_barchart.getAxisLeft();
            y_axis_left.setDrawGridLines(false);
            y_axis_left.setAxisMaximum((float) (maxRank * 1.3));
            y_axis_left.setAxisMinimum(0f);

            XAxis xAxis = montlhyneighbor_rank_barchart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1f);
            // The axis value is rounded to the nearest bar index; an index outside the list is
            // caught and gives an empty label.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {

                    String val = "";
                    try {
                        val = xVals.get(Math.round(value));

                    } catch (Exception e) {

                    }
                    return val;

                }
            });
            // Axes and the formatter are set before this call, because generateBarData puts the
            // data on the chart and redraws it.
            generateBarData(rankmonthdata, xVals);


            montlhyneighbor_rank_barchart.animateX(2500);
            montlhyneighbor_rank_barchart.animateY(2500, Easing.EasingOption.EaseInOutQuart);

            // Index 0 builds the efficient legend row and index 1 the inefficient one; rows are
            // added to li_monthlychartlegend without clearing it, so each call appends two more.
            for (int i = 0; i < 2; i++) {

                if (i == 0) {
                    LinearLayout li = new LinearLayout(getActivity());
                    li.setOrientation(LinearLayout.HORIZONTAL);

                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lparams.rightMargin = 5;
                    li.setLayoutParams(lparams);

                    LinearLayout.LayoutParams ihparams = new LinearLayout.LayoutParams(30, 30);
                    ihparams.topMargin = 5;

                    LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    tvparams.setMargins(10, 0, 0, 0);

                    TextView tv = new TextView(getActivity());

                    tv.setLayoutParams(tvparams);
                    tv.setTextColor(getResources().getColor(R.color.low_usage));
                    tv.setCompoundDrawablePadding(15);
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                    tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.legend_efficient, 0, 0, 0);
                    tv.setTextSize(getResources().getDimensionPixelSize(R.dimen.chart_legend_text));
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    // Blank home counts leave the row without text.
                    if (!rankmonthdata.getAboveMeHomes().equalsIgnoreCase("")) {
                        // The user is counted on the efficient side when their difference is zero
                        // or positive, else on the inefficient side. E.g. above "4", below "7":
                        // difference 3 shows 5 and 7, difference -2 shows 4 and 8.
                        if (mydifference >= 0)
                            tv.setText((Integer.parseInt(rankmonthdata.getAboveMeHomes()) + 1) + " " + DBNew.getControlText("ML_Budget_My_Lbl_Neighbour_Including_You", languageCode));
                        else
                            tv.setText((rankmonthdata.getAboveMeHomes()) + " " + DBNew.getControlText("ML_Budget_My_Lbl_Neighbour_Including_You", languageCode));

                    }
                    li.addView(tv);
                    li_monthlychartlegend.addView(li);

                } else {
                    LinearLayout li = new LinearLayout(getActivity());
                    li.setOrientation(LinearLayout.HORIZONTAL);

                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    li.setLayoutParams(lparams);

                    LinearLayout.LayoutParams ihparams = new LinearLayout.LayoutParams(30, 30);
                    ihparams.topMargin = 3;

                    LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    tvparams.setMargins(10, 0, 0, 0);

                    TextView tv = new TextView(getActivity());
                    tv.setLayoutParams(tvparams);
                    tv.setCompoundDrawablePadding(15);
                    tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.legend_inefficient, 0, 0, 0);

                    tv.setTextColor(getResources().getColor(R.color.high_usage));
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                    tv.setTextSize(getResources().getDimensionPixelSize(R.dimen.chart_legend_text));
                    tv.setGravity(Gravity.CENTER);
                    // Mirrors the count rule of the efficient row; Integer.parseInt throws
                    // NumberFormatException on non-integer text, which the outer catch prints.
                    if (!rankmonthdata.getBelowMeHomes().equalsIgnoreCase("")) {
                        if (mydifference >= 0)
                            tv.setText((rankmonthdata.getBelowMeHomes()) + " " + DBNew.getControlText("ML_Budget_My_Lbl_Neighbour", languageCode));

                        else
                            tv.setText((Integer.parseInt(rankmonthdata.getBelowMeHomes()) + 1) + " " + DBNew.getControlText("ML_Budget_My_Lbl_Neighbour", languageCode));
                    }
                    li.addView(tv);
                    li_monthlychartlegend.addView(li);
                }
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    //TODO:.....YearRank Chart....................
    public void lastyearrankchart(ArrayList<Budgetmybill_rank_lastyear_dataset> array_yearrank) {
        // An empty list skips all chart work and shows the not-applicable text instead.
        if (array_yearrank.size() > 0) {
            // The last element is taken as the current month, and its rank is shown with a leading
            // "#".
            tv_ranklastmonth.setText("#" + array_yearrank.get(array_yearrank.size() - 1).getRankNo());

            yearlyrank_linechart.removeAllViews();

            // The trend needs two months with non-blank ranks; a lower number is a better rank,
            // e.g. current 3 and previous 5 gives the improve text, equal gives the constant text.
            if (array_yearrank.size() >= 2 && !array_yearrank.get(array_yearrank.size() - 1).getRankNo().equalsIgnoreCase("") && !array_yearrank.get(array_yearrank.size() - 2).getRankNo().equalsIgnoreCase("")) {
                int current_monthrank = Integer.parseInt(array_yearrank.get(array_yearrank.size() - 1).getRankNo());
                int previousmonth_rank = Integer.parseInt(array_yearrank.get(array_yearrank.size() - 2).getRankNo());
                if (current_monthrank < previousmonth_rank)
                    tv_rankstatus.setText(DBNew.getControlText("ML_Budget_My_Lbl_Rank_Improve", languageCode));
                else if (current_monthrank == previousmonth_rank)
                    tv_rankstatus.setText(DBNew.getControlText("ML_EfficiencyRank_Lbl_ConstRank", languageCode));
                else if (current_monthrank > previousmonth_rank)
                    tv_rankstatus.setText(DBNew.getControlText("ML_Budget_My_Lbl_Rank_Decline", languageCode));

            }

            List<float[]> valueSet = new ArrayList<float[]>();
            // One slot per month, indexed like xVals, so point i lines up with month label i.
            float data[] = new float[array_yearrank.size()];

            List<Double> largestList = new ArrayList<Double>();
            for (int i = 0; i < array_yearrank.size(); i++) {
                // Blank ranks are skipped for the min/max but leave 0 in data at that index.
                // With no non-blank rank the axis bounds fall back to 0.
                if (!array_yearrank.get(i).getRankNo().equalsIgnoreCase("")) {
                    largestList.add(Double.parseDouble(array_yearrank.get(i).getRankNo()));
                    data[i] = Float.parseFloat(array_yearrank.get(i).getRankNo());
                    SLog.d("Budgetmybill_RankFragment", "current value : " + array_yearrank.get(i).getRankNo());
                }
            }
            valueSet.add(data);

            // Collections.max and min throw on an empty list, hence the fallback to 0.
            Double Max_value = largestList.isEmpty() ? 0.0 : Collections.max(largestList);
            Double Min_value = largestList.isEmpty() ? 0.0 : Collections.min(largestList);

            final ArrayList<String> xVals = new ArrayList<String>();


            // Month labels are localized by setMonth in list order, e.g. "Jan" becomes the stored
            // January text.
            for (int z = 0; z < array_yearrank.size(); z++) {
                xVals.add(z, "" + setMonth(array_yearrank.get(z).getMonth()));

            }


            yearlyrank_linechart.setDrawValueAboveBar(true);

            yearlyrank_linechart.getDescription().setEnabled(false);
            yearlyrank_linechart.setPinchZoom(false);
            yearlyrank_linechart.setDragEnabled(true);
            yearlyrank_linechart.fitScreen();
            yearlyrank_linechart.canScrollHorizontally(2);
            yearlyrank_linechart.setDrawGridBackground(false);
            yearlyrank_linechart.setDrawBarShadow(false);
            yearlyrank_linechart.getLegend().setEnabled(false);
            yearlyrank_linechart.getAxisRight().setEnabled(false);

            YAxis y_axis_left = yearlyrank_linechart.getAxisLeft();
            y_axis_left.setDrawGridLines(false);
            // Headroom of 20% above the worst rank, e.g. ranks 3, 5 and 10 give a maximum of 12.
            y_axis_left.setAxisMaximum((float) (Max_value * 1.2));
            y_axis_left.setAxisMinimum((float) (Min_value * 1.0));
            // This second call replaces the minimum set just above, so the axis always starts at
            // 0.
            y_axis_left.setAxisMinimum(0f);

            XAxis xAxis = yearlyrank_linechart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f);
            // Half a unit of space before the first point keeps its dot and value label off the
            // left edge.
            xAxis.setSpaceMin(0.5f);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {

                    String val = "";
                    try {
                        val = xVals.get(Math.round(value));

                    } catch (Exception e) {

                    }
                    return val;

                }
            });
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            CombinedData combinedData = new CombinedData();
            // Only line data is added to the combined chart; no bar data is set.
            combinedData.setData(generateLineData(data));
            combinedData.setValueTextSize(10f);

            yearlyrank_linechart.setData(combinedData);
            yearlyrank_linechart.invalidate();

            yearlyrank_linechart.animateX(2500);
            yearlyrank_linechart.animateY(2500, Easing.EasingOption.EaseInOutQuart);
            // About five months are visible at once; the rest are reached by horizontal drag,
            // enabled above. This runs after setData so it applies to the data just set.
            yearlyrank_linechart.setVisibleXRange(0f, 5f);
            yearlyrank_linechart.setDoubleTapToZoomEnabled(false);


        } else {
            // The resource string is used as the lookup key for the localized not-applicable text.
            tv_ranklastmonth.setText(DBNew.getControlText(getString(R.string.Efficiency_not_applicable), languageCode));
        }

    }

    /**
     * Converts a three-letter English month name, compared without case, into localized text; any
     * other input comes back unchanged.
     */
    public String setMonth(String s) {
        String month = s;
        try {

            if (s.equalsIgnoreCase("Jan"))
                month = DBNew.getControlText("ML_SvngLdr_LstItem_1", languageCode);
            else if (s.equalsIgnoreCase("Feb"))
                month = DBNew.getControlText("ML_SvngLdr_LstItem_2", languageCode);
            else if (s.equalsIgnoreCase("Mar"))
                month = DBNew.getControlText("ML_SvngLdr_LstItem_3", languageCode);
            else if (s.equalsIgnoreCase("Apr"))
                month = DBNew.getControlText("ML_CompareSpending_ListItem_Apr", languageCode);
            else if (s.equalsIgnoreCase("May"))
                month = DBNew.getControlText("ML_Month_May", languageCode);
            else if (s.equalsIgnoreCase("Jun"))
                month = DBNew.getControlText("ML_SvngLdr_LstItem_6", languageCode);
            else if (s.equalsIgnoreCase("Jul"))
                month = DBNew.getControlText("ML_SvngLdr_LstItem_7", languageCode);
            else if (s.equalsIgnoreCase("Aug"))
                month = DBNew.getControlText("ML_SvngLdr_LstItem_8", languageCode);
            else if (s.equalsIgnoreCase("Sep"))
                month = DBNew.getControlText("ML_SvngLdr_LstItem_9", languageCode);
            else if (s.equalsIgnoreCase("Oct"))
                month = DBNew.getControlText("ML_SvngLdr_LstItem_10", languageCode);
            else if (s.equalsIgnoreCase("Nov"))
                month = DBNew.getControlText("ML_SvngLdr_LstItem_11", languageCode);
            else if (s.equalsIgnoreCase("Dec"))
                month = DBNew.getControlText("ML_SvngLdr_LstItem_12", languageCode);


        } catch (Exception e) {
            // A null input throws inside the lookup, is printed here and is returned as null.
            e.printStackTrace();
        }
        return month;
    }


    /**
     * Callback for efficiency requests; onAPIResponse handles only the GetEfficiencyRank action
     * and ignores any other successful action.
     */
    private OnAPIResponseListener budgetMyBillListener = new OnAPIResponseListener() {

        @Override
        public void onAPIResponse(AppData data, String actionId) throws JSONException {


            // Any failed, null or unlabeled response goes to the else branch below, which hides
            // the dialog and shows an alert.
            if (data != null && actionId != null && data.isSucceeded()) {
                if (actionId.equals("GetEfficiencyRank")) {
                    SCMProgressDialog.hideProgressDialog();

                    // The payload is cast to String, so the manager is expected to deliver raw
                    // response text for this action.
                    String response = (String) data.getData();
                    // A literal "null" body counts as no data and switches the screen to the
                    // no-data view.
                    if (response != null && !response.equalsIgnoreCase("null")) {
                        nodata_display.setVisibility(View.GONE);
                        sv_outerView.setVisibility(View.VISIBLE);
                        budgetmybill_rank_Handler parser_obj = new budgetmybill_rank_Handler();

                        parser_obj.setParserObjIntoObj(response);

                        // Both shared fields are replaced before any text or chart is updated,
                        // because the chart methods read them.
                        array_yearrank = parser_obj.fetchbudgetmybill_yeardata();
                        rankmonthdata = parser_obj.fetchbudgetmybill_monthdata();
                        tv_month.setText(rankmonthdata.getMonthYear());
                        // The month text is filled but then hidden.
                        tv_month.setVisibility(View.GONE);
                        tv_area.setText(rankmonthdata.getAreaDefined() + " " + DBNew.getControlText("ML_Budget_My_Lbl_Sq_Ft_Home", languageCode));
                        tv_similarhomes.setText(rankmonthdata.getTotalHomes() + " " + DBNew.getControlText("ML_Budget_My_Lbl_Similar_home_in_Zip", languageCode));

                        // An empty or "null" total shows the not-applicable text in place of the
                        // count of homes.
                        if (rankmonthdata.getTotalHomes().isEmpty() || rankmonthdata.getTotalHomes().equalsIgnoreCase("null"))
                            tv_rankdetails.setText(" " + DBNew.getControlText("ML_Budget_My_Lbl_Out_of", languageCode) + " " + DBNew.getControlText(getString(R.string.Efficiency_not_applicable), languageCode) + " " + DBNew.getControlText("ML_Budget_My_Lbl_Neighbour", languageCode));
                        else
                            tv_rankdetails.setText(" " + DBNew.getControlText("ML_Budget_My_Lbl_Out_of", languageCode) + " " + rankmonthdata.getTotalHomes() + " " + DBNew.getControlText("ML_Budget_My_Lbl_Neighbour", languageCode));

                        // With no yearly rows the line chart is not drawn and a no-data alert is
                        // shown, but the month chart below still runs.
                        if (array_yearrank.size() > 0)
                            lastyearrankchart(array_yearrank);
                        else
                            Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Efficiency_rank_no_data_available), languageCode));


                        // Runs after the yearly chart, so an uncaught exception there would stop
                        // the month chart as well.
                        lastmonthrankchart();
                    } else {
                        // The scroll content is hidden and the no-data view shown so an empty
                        // screen is not left visible.
                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode));
                        nodata_display.setVisibility(View.VISIBLE);
                        sv_outerView.setVisibility(View.GONE);
                    }
                }
            } else {
                SCMProgressDialog.hideProgressDialog();
                // Uses the server's error message when data exists, otherwise the localized
                // service-unavailable text.
                Utils.showAlert(getActivity(), data != null ? data.getErrorMessage() : DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode));
            }

        }

        @Override
        public void onInternalServerError(String errorMessage, String actionId) {

            SCMProgressDialog.hideProgressDialog();
            // The network message gets the activity's network alert; any other message is shown in
            // the no-data view in place of the content.
            if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE))
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            else {
                nodata_display.setVisibility(View.VISIBLE);
                sv_outerView.setVisibility(View.GONE);
                nodata_display.setText(errorMessage);
            }
        }

        @Override
        public void onAPIParsingException(JSONException actionId, String errorMessage) {

            // Parsing and request-format errors only hide the dialog, leaving the screen as it
            // was.
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String actionId, String errorMessage) {

            SCMProgressDialog.hideProgressDialog();

        }
    };

}
