/*
 * Loads the yearly saving goal for the default account and shows how much of it has been saved.
 * onCreateView binds the views, shows a progress dialog and sends the "GetMyYearlyGoal" request
 * through EfficiencyManager. The result comes back to yearGoalListener. That listener sums the
 * goal items and reads the saved amount. It then fills the summary texts, builds two chart entries
 * (saved and remaining) and hands them to savingtipspiechart for the legend and to the BarChart as
 * two bars. The totals live in the fields totalsavingvalue and savedvalue, and savingtipspiechart
 * reads them, so they must be set before it runs.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.pelnelio.enstar.Efficiency.model.manager.EfficiencyManager;
import com.pelnelio.enstar.Efficiency.model.parser.EfficiencyParser;
import com.pelnelio.enstar.Handler.Budgetmybill_annuallygoal_handler;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.Budgetmybill_annualygoal_dataset;
import com.pelnelio.enstar.dataset.Bugdetmybill_annualgoal_savingdataset;
import com.pelnelio.enstar.dataset.budgetmybill_annualgoal_chartdataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import com.github.mikephil.charting.animation.Easing;

import com.github.mikephil.charting.components.AxisBase;

import org.json.JSONException;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.components.XAxis;

public class Budgetmybill_Annualchart_Fragment extends Fragment implements android.view.View.OnClickListener {
    private static final String TAG = "Budgetmybill_Annualchart_Fragment";
    private Typeface tf;
    String languageCode;
    SharedprefStorage sharedpref;
    GlobalAccess globalvariables;
    TextView  tv_modulename,tv_editmode,tv_back;

    Budgetmybill_AnnualGoalFragment.BudgetannuallyAdapter budgetannuallyAdapter;


    TextView tv_totalsavinggoalvalue,tv_percentachievevalue,tv_periodvalue,tv_currentmonthlysavingvalue;

    /**
     * Replaced by the parsed goal items on every successful response. Each item's saving value is
     * added into totalsavingvalue.
     */
    public ArrayList<Budgetmybill_annualygoal_dataset> Arraybudgetanuallydata = new ArrayList<>();
    /**
     * Cleared and refilled on each response that has goal items, always with exactly two entries:
     * saved first, remaining second. The legend rows and the x-axis labels are both built from it
     * in that order.
     */
    public ArrayList<budgetmybill_annualgoal_chartdataset> Arraybudgetanuallychartdata = new ArrayList<>();
    LinearLayout lisavingtipsmepiechartlegends;

    /**
     * Starts empty and is replaced by the parsed saving record. Its saving amount and saving
     * period drive the saved total and the period text.
     */
    Bugdetmybill_annualgoal_savingdataset saveddata = new Bugdetmybill_annualgoal_savingdataset();
    Budgetmybill_annualygoal_dataset budgetanuallydata = new Budgetmybill_annualygoal_dataset();
    /**
     * Both are reset to zero at the start of each response, so a repeated response does not add
     * onto the previous totals.
     */
    double totalsavingvalue = 0.00,savedvalue = 0.00;
    ScmDBHelper DBNew=null;

    private EfficiencyManager efficiencyManager;



    private BarChart mChart;
    protected String[] mChartContents;
    private RelativeLayout.LayoutParams layoutparams;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager attaches the returned view. The
        // root is returned even if the setup below throws.
        final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_budgetmybill_annualchart, container, false);
        try {
            // The cast requires the application object to be a GlobalAccess. If any step here
            // throws, the catch skips the rest, including the request.
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());

            // yearGoalListener is a field initializer, so it is already assigned when this runs.
            // Field initializers run before any method is called.
            efficiencyManager = new EfficiencyManager(new EfficiencyParser(), yearGoalListener);


            // These three views are looked up in the host activity's layout, not in the
            // fragment's. If the host lacks them, the setText call below throws and the request is
            // never sent.
            tv_modulename = (TextView) getActivity().findViewById(R.id.Shared_tv_modulename);
            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
            tv_back = (TextView) getActivity().findViewById(R.id.Shared_tv_back);

            tv_totalsavinggoalvalue = (TextView) root.findViewById(R.id.tv_totalsavinggoalvalue);
            tv_percentachievevalue = (TextView) root.findViewById(R.id.tv_percentachievevalue);
            tv_periodvalue = (TextView) root.findViewById(R.id.tv_periodvalue);
            tv_currentmonthlysavingvalue = (TextView) root.findViewById(R.id.tv_currentmonthlysavingvalue);
            lisavingtipsmepiechartlegends=(LinearLayout)root.findViewById(R.id.lisavingtipsmepiechartlegends);


            tv_modulename.setText(DBNew.getControlText(getString(R.string.Efficiency_lbl_Annual_Goal), languageCode));
            tv_editmode.setVisibility(View.GONE);

            mChart = (BarChart) root.findViewById(R.id.chart1);

            String accountnumber = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());

            // The dialog is shown before the request. Each listener callback hides it, apart from
            // a successful response whose key differs from "GetMyYearlyGoal".
            SCMProgressDialog.showProgressDialog(getActivity());
            // The listener only acts on this exact key string, so the two must stay equal.
            efficiencyManager.setGetMyYearlyGoal("GetMyYearlyGoal", accountnumber, sharedpref.loadPreferences(Constant.Companion.getUSERID()));


            globalvariables.findAlltexts(root);
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return root;
    }


    private OnAPIResponseListener yearGoalListener = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(final AppData appData,final String apiKey) throws JSONException {

            // Rendering happens only when both arguments are non-null and the call succeeded.
            // Every other case falls to the else branch.
            if (appData != null && apiKey != null && appData.isSucceeded()) {
                if (apiKey.equals("GetMyYearlyGoal")) {
                    try {
                        // The raw response string is parsed once by the handler. The goal list and
                        // the saving record are then read from it.
                        String result = (String) appData.getData();
                        Budgetmybill_annuallygoal_handler budgetmybill_annuallygoal_handler = new Budgetmybill_annuallygoal_handler();
                        budgetmybill_annuallygoal_handler.setParserObjIntoObj(result);
                        Arraybudgetanuallydata = budgetmybill_annuallygoal_handler.fetchbudgetmybillannualdata() ;
                        saveddata = budgetmybill_annuallygoal_handler.fetchbudgetmybillannualchartdata() ;
                        // The dialog is hidden before rendering. The catch below also hides it,
                        // which is harmless if it is already gone.
                        SCMProgressDialog.hideProgressDialog();

                        totalsavingvalue = 0.00;
                        savedvalue = 0.00;
                        // An empty saving string leaves savedvalue at 0. A non-numeric one throws,
                        // and the outer catch then skips the rest, including the period text.
                        if(!saveddata.getSaving().equalsIgnoreCase(""))
                        savedvalue = Double.parseDouble(saveddata.getSaving());
                        if(Arraybudgetanuallydata.size()>0)
                        {
                            // Empty saving values are skipped. For example "100.00", "" and "50.5"
                            // give a total of 150.5.
                            for(int i=0;i<Arraybudgetanuallydata.size();i++)
                            {
                                if(!Arraybudgetanuallydata.get(i).getSavingValue().equalsIgnoreCase(""))
                                totalsavingvalue+=Double.parseDouble(Arraybudgetanuallydata.get(i).getSavingValue());
                            }
                            // "#0.00" always prints two decimals, so 150.5 shows as "150.50" and 0
                            // shows as "0.00".
                            DecimalFormat df2 = new DecimalFormat("#0.00");
                            tv_totalsavinggoalvalue.setText(Utils.getCurrencySymbol() + df2.format(totalsavingvalue));
                            tv_currentmonthlysavingvalue.setText(Utils.getCurrencySymbol()+df2.format(savedvalue));
                            // A percentage is computed only when the goal total is positive. For
                            // example saved 30 of 150 gives 20.0, shown as "20.0%". Saved 0 of 150
                            // gives 0, which shows the not-applicable text instead.
                            if(savedvalue>=0.00 && totalsavingvalue>0.00)
                            {
                                double percentachievedgoal = (savedvalue / totalsavingvalue)*100;
                                DecimalFormat pdf2 = new DecimalFormat("#0.0");
                                if(percentachievedgoal>0.00)
                                tv_percentachievevalue.setText(DBNew.getControlText("ML_BILLING_Label_You_have_reached",languageCode)+" "+pdf2.format(percentachievedgoal)+"% "+DBNew.getControlText("ML_BudgetBill_Lbl_Goal",languageCode));
                                else
                                tv_percentachievevalue.setText(DBNew.getControlText("ML_BILLING_Label_You_have_reached",languageCode)+" "+DBNew.getControlText(getString(R.string.Efficiency_not_applicable),languageCode)+" "+DBNew.getControlText("ML_BudgetBill_Lbl_Goal",languageCode));
                            }else
                                tv_percentachievevalue.setText(DBNew.getControlText("ML_BILLING_Label_You_have_reached",languageCode)+" 0% "+DBNew.getControlText("ML_BudgetBill_Lbl_Goal",languageCode));



                            if(!Arraybudgetanuallychartdata.isEmpty())
                                Arraybudgetanuallychartdata.clear();
                            // With saved 30 and total 150, remaining is 120 and its percentage is
                            // 80.
                            double remainingval = totalsavingvalue - savedvalue;
                            double percentremainig = (remainingval/totalsavingvalue )*100;
                            DecimalFormat pdf = new DecimalFormat("#0.00");
                            budgetmybill_annualgoal_chartdataset budgetmybill_annualgoal_chartdataset = new budgetmybill_annualgoal_chartdataset();
                            budgetmybill_annualgoal_chartdataset.setChartvalue(savedvalue);
                            budgetmybill_annualgoal_chartdataset.setColorvalue( Color.parseColor("#006500"));
                            budgetmybill_annualgoal_chartdataset.setChartdescription(DBNew.getControlText("ML_DREvent_Lbl_Savings",languageCode));
                            // The savings label uses two decimals, e.g. "20.00%". The remaining
                            // label below is wrapped in parentheses, e.g. "(80.00%)".
                            budgetmybill_annualgoal_chartdataset.setPercentvalue( pdf.format((savedvalue/totalsavingvalue)*100)+"%" );
                            Arraybudgetanuallychartdata.add(budgetmybill_annualgoal_chartdataset);

                            budgetmybill_annualgoal_chartdataset= new budgetmybill_annualgoal_chartdataset();
                            // The remaining bar value is clamped at 0 when the saved amount
                            // exceeds the goal.
                            if(totalsavingvalue-savedvalue>=0.00)
                            budgetmybill_annualgoal_chartdataset.setChartvalue(totalsavingvalue-savedvalue);
                            else
                                budgetmybill_annualgoal_chartdataset.setChartvalue(0.00);

                            budgetmybill_annualgoal_chartdataset.setColorvalue( Color.parseColor("#E34C4D"));
                            budgetmybill_annualgoal_chartdataset.setChartdescription(DBNew.getControlText("ML_BILLING_Label_Target",languageCode));
                            budgetmybill_annualgoal_chartdataset.setPercentvalue( "("+pdf.format(percentremainig)+"%"+")" );
                            Arraybudgetanuallychartdata.add(budgetmybill_annualgoal_chartdataset);

                            // Builds the legend rows from the two entries. It relies on
                            // totalsavingvalue already holding this response's total.
                            savingtipspiechart(Arraybudgetanuallychartdata);
                            // The label at index k is the description of entry k. This matches the
                            // bar placed at x = k below.
                            final ArrayList xVals = new ArrayList();


                            for(int k=0;k<Arraybudgetanuallychartdata.size();k++)
                                xVals.add(Arraybudgetanuallychartdata.get(k).getChartdescription());



                            mChart.getDescription().setEnabled(false);

                            // Both y-axes are hidden, so the bars carry their values only through
                            // the value labels set further down.
                            mChart.getAxisLeft().setEnabled(false);
                            mChart.getAxisLeft().setSpaceTop(20f);

                            mChart.getAxisRight().setEnabled(false);

                            mChart.setDrawBorders(false);
                            mChart.setBorderColor(Color.WHITE);
                            mChart.setGridBackgroundColor(Color.WHITE);
                            mChart.getAxisRight().setGranularityEnabled(false);
                            mChart.setDrawGridBackground(false);
                            mChart.getAxisLeft().setDrawGridLines(true);
                            mChart.getAxisLeft().setStartAtZero(true);
                            // Double-tap and pinch zoom are disabled, which keeps the two bars in
                            // a fixed layout.
                            mChart.setDoubleTapToZoomEnabled(false);
                            mChart.setPinchZoom(false);


                            XAxis xAxis = mChart.getXAxis();
                            xAxis.setDrawGridLines(false);
                            // A granularity of 1 keeps axis labels on whole x positions, so only
                            // indexes 0 and 1 get text.
                            xAxis.setGranularity(1f);

                            xAxis.setValueFormatter(new IAxisValueFormatter() {
                                @Override
                                public String getFormattedValue(float value, AxisBase axis) {

                                    try {
                                        // The x value is rounded to a label index. Any index
                                        // outside the list throws inside the try and yields an
                                        // empty label.
                                        String values =  (String) xVals.get(Math.round(value));
                                        return values;
                                    } catch (Exception e){ }
                                    return "";

                                }
                            });

                            mChart.setBackgroundColor(Color.WHITE);
                            mChart.getLegend().setEnabled(false);
                            mChart.animateX(2500);
                            mChart.animateY(2500, Easing.EasingOption.EaseInOutQuart);


                                ArrayList<BarEntry> values = new ArrayList<>();

                                 // Bar 0 is the saved amount and bar 1 the remaining amount, in
                                 // the same order as xVals. Both are narrowed to float for the
                                 // chart.
                                 values.add(new BarEntry( 0,(float) savedvalue));

                                // Uses the same clamp as the legend entry, so the bar never goes
                                // below zero.
                                if(totalsavingvalue-savedvalue>=0.00)
                                values.add(new BarEntry( 1,(float) (totalsavingvalue-savedvalue)));
                                else
                                    values.add(new BarEntry( 1,(float) (0.00)));
                            for(int b=0;b<values.size();b++)
                                SLog.d(TAG,"----chart values :"+(b+1)+" "+values.get(b).toString());
                                BarDataSet set1;


                                // The empty label is not shown, because the chart legend is
                                // disabled above.
                                set1 = new BarDataSet(values, "");

                                // The colors are applied to the bars by index: the first to the
                                // saved bar, the second to the remaining bar.
                                ArrayList<Integer> colors = new ArrayList<>();
                            colors.add(Color.rgb(89, 141, 104));
                            colors.add(Color.rgb(227, 76, 77));

                            set1.setColors(colors);
                                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                                dataSets.add(set1);


                                BarData data = null;
                                    data = new BarData(dataSets);

                            // Every bar value label goes through MyValueFormatter, so it carries
                            // the currency symbol.
                            data.setValueFormatter(new MyValueFormatter());
                                data.setValueTextSize(11.f);

                                mChart.setData(data);
                                // Passing null clears any highlighted bar left over from earlier
                                // data.
                                mChart.highlightValues(null);

                                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                                // Redraws the chart with the new data and axis position.
                                mChart.invalidate();

                        }else{
                            // Reached when the response has no goal items. The summary shows
                            // zeros, the legend is emptied and a no-information alert is shown.
                            // The chart is left as it was.
                            DecimalFormat df = new DecimalFormat("#0.00");
                            tv_periodvalue.setText("");
                            tv_totalsavinggoalvalue.setText(Utils.getCurrencySymbol()+"0");
                            tv_currentmonthlysavingvalue.setText(Utils.getCurrencySymbol()+df.format(savedvalue));
                            tv_percentachievevalue.setText(DBNew.getControlText("ML_BILLING_Label_You_have_reached",languageCode)+" 0% "+DBNew.getControlText("ML_BudgetBill_Lbl_Goal",languageCode));
                            lisavingtipsmepiechartlegends.removeAllViews();
                            Utils.showAlert(getActivity(),DBNew.getControlText(getString(R.string.Common_Message),languageCode),DBNew.getControlText("ML_MY Account_Span_ErrMsg_No_Informtion",languageCode),1,DBNew.getControlText(getString(R.string.Common_OK),languageCode),"");

                        }
                        //set period value: from the saving start month to the month before it one year later
                        String format = "MM/dd/yyyy hh:mm:ss aa";
                        // An empty saving period leaves the period text unchanged.
                        if (!saveddata.getSavingPeriod().equalsIgnoreCase("")) {
                            // The server date is reformatted to a month abbreviation followed by
                            // the year before it is parsed back.
                            String nw = Utils.userdateformattoshow(saveddata.getSavingPeriod(), format, "MMM yyyy");
                            final Calendar c = Calendar.getInstance();
                            SimpleDateFormat formatter = new SimpleDateFormat("MMM yyyy");
                            Date strDate = null;
                            try {
                                // If parsing fails, strDate stays null. setTime then throws, and
                                // the outer catch ends the rendering.
                                strDate = formatter.parse(nw);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            c.setTime(strDate);
                            // The end is the start month minus one month, plus one year. For
                            // example, a start of Mar in year N gives an end of Feb in year N+1,
                            // which covers twelve months.
                            c.add(Calendar.MONTH,-1);
                            c.add(Calendar.YEAR,+1);
                            String tommorrow=formatter.format(c.getTime());
                            // The first three characters hold the month abbreviation, which
                            // setMonth localizes. The rest keeps the space and the year.
                            // SimpleDateFormat uses the default locale, so a non-English
                            // abbreviation matches nothing in setMonth and is shown unchanged.
                            tv_periodvalue.setText(setMonth(nw.substring(0,3))+nw.substring(3)+" - "+setMonth(tommorrow.substring(0,3))+tommorrow.substring(3));

                        }
                    } catch (Exception e) {
                        // Any failure during rendering lands here and only hides the dialog. Views
                        // that were already updated keep their new text.
                        SCMProgressDialog.hideProgressDialog();
                        e.printStackTrace();
                    }


                }
            } else {

                // Also reached when appData or apiKey is null; a null appData shows no alert.
                SCMProgressDialog.hideProgressDialog();
                if (appData != null) {
                    Utils.showAlert(getActivity(),appData.getErrorMessage());
                }

            }
        }

        @Override
        public void onInternalServerError(String message, String className) {
            SCMProgressDialog.hideProgressDialog();
            // A no-network message needs the host to be a BaseActivity for its network alert. Any
            // other message is shown as a plain alert.
            if (message.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity)getActivity()).networkAlertMessage(getActivity());
            } else {
                Utils.showAlert(getActivity(), message);
            }
        }

        @Override
        public void onAPIParsingException(JSONException exception,String className) {
            // The dialog is hidden and no message is shown. The same holds for a request format
            // error below.
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(final String message,String className) {
            SCMProgressDialog.hideProgressDialog();
        }
    };


    @Override
    public void onClick(View v) {
    }

    /**
     * Rebuilds the legend under the chart. Each entry becomes a row with a 40×40 pixel swatch in
     * the entry's color and a text such as "Savings  $30.00". Rows are added only when
     * totalsavingvalue is positive, so a zero goal leaves the legend empty.
     */
    public void savingtipspiechart(ArrayList<budgetmybill_annualgoal_chartdataset> chart) {
        try {
            // Old rows are removed first, so each response shows only its own two entries.
            lisavingtipsmepiechartlegends.removeAllViews();
             for(int j=0;j<chart.size();j++)
             {
                 if(totalsavingvalue>0.00) {
                     LinearLayout ll = new LinearLayout(getActivity());
                     ll.setOrientation(LinearLayout.VERTICAL);
                     LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                     // Layout params take raw pixels, so this margin, the swatch size and the text
                     // margin below do not scale with screen density.
                     layoutparams.topMargin = 15;
                     ll.setLayoutParams(layoutparams);

                     LinearLayout ll1 = new LinearLayout(getActivity());
                     ll1.setOrientation(LinearLayout.HORIZONTAL);
                     ll1.setGravity(Gravity.CENTER_VERTICAL);
                     ll1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                     LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(40, 40);
                     ImageView img = new ImageView(getActivity());
                     img.setBackgroundColor(chart.get(j).getColorvalue());
                     img.setLayoutParams(ll_params);
                     ll1.addView(img);

                     LinearLayout.LayoutParams ll_params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                     ll_params1.leftMargin = 10;
                     TextView txt = new TextView(getActivity());
                     txt.setLayoutParams(ll_params1);
                     txt.setTextColor(Color.parseColor("#000000"));
                     txt.setTextSize(12);
                     DecimalFormat df = new DecimalFormat("#0.00");
                     // The amount uses "#0.00", so a remaining value of 120 reads "120.00" after
                     // the currency symbol.
                     txt.setText(chart.get(j).getChartdescription() + "  " + Utils.getCurrencySymbol()+ df.format(chart.get(j).getChartvalue()));
                     txt.setTypeface(null, Typeface.NORMAL);

                     ll1.addView(txt);

                     ll.addView(ll1);


                     lisavingtipsmepiechartlegends.addView(ll);
                 }

             }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps an English month abbreviation to its localized label from the database. The checks run
     * in order and the first match wins. A name that matches none of them, or a lookup that
     * throws, returns the input unchanged.
     */
    public String setMonth(String monthname)
    {
        try {
            if(monthname.contains("Jan"))
                monthname = DBNew.getControlText("ML_SvngLdr_LstItem_1",languageCode);
            else if(monthname.contains("Feb"))
                monthname = DBNew.getControlText("ML_SvngLdr_LstItem_2",languageCode);
            else if(monthname.contains("Mar"))
                monthname = DBNew.getControlText("ML_SvngLdr_LstItem_3",languageCode);
            else if(monthname.contains("Apr"))
                monthname = DBNew.getControlText("ML_CompareSpending_ListItem_Apr", languageCode);
            else if(monthname.contains("May"))
                monthname = DBNew.getControlText("ML_Month_May", languageCode);
            else if(monthname.contains("Jun"))
                monthname = DBNew.getControlText("ML_SvngLdr_LstItem_6",languageCode);
            else if(monthname.contains("Jul"))
                monthname = DBNew.getControlText("ML_SvngLdr_LstItem_7",languageCode);
            else if(monthname.contains("Aug"))
                monthname = DBNew.getControlText("ML_SvngLdr_LstItem_8",languageCode);
            else if(monthname.contains("Sep"))
                monthname = DBNew.getControlText("ML_SvngLdr_LstItem_9",languageCode);
            else if(monthname.contains("Oct"))
                monthname = DBNew.getControlText("ML_SvngLdr_LstItem_10",languageCode);
            else if(monthname.contains("Nov"))
                monthname = DBNew.getControlText("ML_SvngLdr_LstItem_11",languageCode);
            else if(monthname.contains("Dec"))
                monthname = DBNew.getControlText("ML_SvngLdr_LstItem_12",languageCode);


        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return monthname;
    }


    /**
     * Formats each bar's value label as the currency symbol, a space and the float's default
     * string form. For example 30 shows after the symbol as "30.0".
     */
    public class MyValueFormatter implements IValueFormatter {


        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

            return String.valueOf(Utils.getCurrencySymbol()+" "+value*100/100);
        }
    }
}
