/*
 * Shows a monthly bill-budget screen. On creation it loads the account's budget and per-month
 * chart data through BillingManager, and both kinds of reply arrive at the budgetMyBillResponse
 * listener. That listener fills the budget field and notification switch, applies colours sent by
 * the service, builds a grouped three-series bar chart (usage, budget, zip average) with
 * generateBarData, and draws the legend with showrangelegend. Submitting an amount checks it
 * against the configured maximum and sends a SetBudgetBill request, and a successful reply reloads
 * the data. The colour fields are shared state, so setColorDataset must run before the chart and
 * legend read them.
 */
package com.pelnelio.enstar.Billing.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.model.Hyperlink;

import com.github.mikephil.charting.charts.CombinedChart;
import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.Handler.Budgetmybill_monthlygoal_Handler;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.budgetmybill_monthlygoal_dataset;
import com.pelnelio.enstar.switch_button_helper.CustomSwitchButton;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.InputFilterMinMax;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.VerticalTextView;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.github.mikephil.charting.animation.Easing;

import com.github.mikephil.charting.components.AxisBase;

import org.json.JSONException;
import org.json.JSONObject;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.XAxis;

public class Budgetmybill_MonthlyGoalFragment extends Fragment {

    /**
     * Built in onCreateView with budgetMyBillResponse as its listener, so replies to both
     * GetMyBudgetBillMob and SetBudgetBill are handled by that one listener.
     */
    BillingManager billingManager;
    private static final String TAG = Budgetmybill_MonthlyGoalFragment.class.getSimpleName();
    public TextView tv_modulename;
    public TextView tv_editmode;
    Button iv_information;
    boolean editmode = false;
    EditText et_totalsavinggoalvalue;
    Button bt_submit;
    GlobalAccess globalvariables;
    budgetmybill_monthlygoal_dataset budgetdata;
    public TextView tv_usage_value;
    public TextView tv_budget_value;
    public TextView tv_zip_average_value;
    ScmDBHelper DBNew = null;
    String languageCode;
    CustomSwitchButton sw_budgetnotification;
    LinearLayout usagelegendlayout;
    LinearLayout li_monthlychart;
    /**
     * Replaced as a whole by each GetMyBudgetBillMob reply. It holds one entry per month in chart
     * order, so index i is both bar group i and x-axis label i.
     */
    ArrayList<budgetmybill_monthlygoal_dataset> Arraybudgetchartdata = new ArrayList<budgetmybill_monthlygoal_dataset>();
    String tabskey = "";
    String MonthlyGoal = "";
    String AnnualGoal = "";
    String EfficiencyRank = "";
    /**
     * Set from the notification switch just before a SetBudgetBill request: 1 when checked,
     * otherwise 0.
     */
    int togglevalue = 0;
    private CombinedChart mChart;
    SharedprefStorage sharedpref;
    /**
     * Default colours, used until setColorDataset overwrites them from the service reply. Whatever
     * they hold must be a string that Color.parseColor accepts, because the chart and legend parse
     * them.
     */
    private String myBudgetColor = "#CD5C5C";
    private String myUsageColor = "#000080";
    private String zipAverageColor = "#008080";
    private RelativeLayout rl_parent;
    private TextView tv_dollervalue;
    VerticalTextView tv_yaxistitle;
    private ArrayList<Hyperlink> colorList;
    /**
     * Upper bound for the submit check, parsed in onCreateView. The submit handler sends only
     * amounts from 1 up to this value, inclusive.
     */
    private double MonthlyBudgetMaxLimit = 0.0;
    /**
     * When this preference is "2", the typing filter uses a separate configured maximum instead of
     * the monthly one.
     */
    private String CustomerType = "0";

    /**
     * Inflates the layout, looks up views, attaches listeners and starts the first data load. The
     * whole body sits in one try block, so an exception at any step skips the rest of the setup,
     * but the inflated view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_budgetmybill_monthly, container, false);
        try {
            // The manager must exist before callLoadBudgetData runs a few lines below, because
            // that method sends its request through it.
            billingManager = new BillingManager(new BillingParser(), budgetMyBillResponse);
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            // The host activity must be a BaseActivity. Its database helper supplies every
            // localized text on this screen.
            DBNew = ((BaseActivity) getActivity()).getDBNew();
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            mChart = contentView.findViewById(R.id.chart1);
            // The control text is read as a comma-separated list, and it needs at least three
            // parts. For example, "A,B,C" gives MonthlyGoal "A", AnnualGoal "B" and EfficiencyRank
            // "C".
            tabskey = DBNew.getControlText(this.getString(R.string.Efficiency_my_seg_central), languageCode);
            if (!tabskey.equalsIgnoreCase("") && tabskey.contains(",")) {
                String[] tab = tabskey.split(",");
                MonthlyGoal = tab[0];
                AnnualGoal = tab[1];
                EfficiencyRank = tab[2];
            }

            // These two views are looked up in the host activity's layout, not in this fragment's
            // view. The edit-mode label is hidden while this screen is shown.
            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
            tv_editmode =  getActivity().findViewById(R.id.tv_editmode);
            tv_editmode.setVisibility( View.GONE );
            tv_dollervalue = (TextView) contentView.findViewById(R.id.tv_dollervalue);
            tv_dollervalue.setText(Utils.getCurrencySymbol());
            tv_usage_value = (TextView) contentView.findViewById(R.id.tv_usage_value);
            tv_budget_value = (TextView) contentView.findViewById(R.id.tv_budget_value);
            tv_zip_average_value = (TextView) contentView.findViewById(R.id.tv_zip_average_value);
            bt_submit = (Button) contentView.findViewById(R.id.bt_submit);
            rl_parent = (RelativeLayout) contentView.findViewById(R.id.rl_parent);
            et_totalsavinggoalvalue = (EditText) contentView.findViewById(R.id.et_totalsavinggoalvalue);
            sw_budgetnotification = (CustomSwitchButton) contentView.findViewById(R.id.sw_budgetnotification);
            tv_yaxistitle = (VerticalTextView) contentView.findViewById(R.id.tv_yaxistitle);
            usagelegendlayout = (LinearLayout) contentView.findViewById(R.id.usagelegendlayout);
            li_monthlychart = (LinearLayout) contentView.findViewById(R.id.li_monthlychart);
            iv_information = (Button) contentView.findViewById(R.id.iv_information);
            tv_modulename.setText(DBNew.getControlText(getString(R.string.Billing_BudgetMyBill), languageCode));
            // Data loads only when the device is online. Otherwise the host shows its network
            // alert, and the chart stays empty until a later load.
            if (Utils.isNetworkConnected(getActivity()))
                callLoadBudgetData();
            else
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            // This is the only place these labels are coloured. It uses the colour fields as they
            // stand now, so later changes from setColorDataset reach the chart and legend but not
            // these labels.
            tv_usage_value.setTextColor(Color.parseColor(myUsageColor));
            tv_budget_value.setTextColor(Color.parseColor(myBudgetColor));
            tv_zip_average_value.setTextColor(Color.parseColor(zipAverageColor));


            // Parsed once here. A configured value that Double.parseDouble rejects throws, and the
            // remaining setup in this method is skipped.
            MonthlyBudgetMaxLimit = Double.parseDouble(GlobalAccess.getInstance().getDynamicUrl().getMonthlyBudgetMaxLimit());
            CustomerType = sharedpref.loadPreferences(Constant.Companion.getCustomerType());

            String maxLum = "";
            // The trimmed customer type is compared without regard to case. Type "2" gives the
            // typing filter its own maximum, while the submit button still checks
            // MonthlyBudgetMaxLimit.
            if (CustomerType.trim().equalsIgnoreCase("2")) {
                maxLum = GlobalAccess.getInstance().getDynamicUrl().getCustomerType2BudgetMaxLimit();
            } else {
                maxLum = GlobalAccess.getInstance().getDynamicUrl().getMonthlyBudgetMaxLimit();
            }
            //setFilters to  EditText Control
            et_totalsavinggoalvalue.setFilters(new InputFilter[]{new InputFilterMinMax("0.0", maxLum) {
                // This filter goes first in the array and DecimalDigitsInputFilter(2) second, so
                // the range check runs before the two-decimal check. When the parent returns an
                // empty string, the text formed by appending source to dest is parsed and checked
                // against 0 to the monthly maximum. A value outside that range shows the
                // maximum-budget alert and clears the field. A value inside it writes the parsed
                // float back as text.
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    try {
                        CharSequence data = super.filter(source, start, end, dest, dstart, dend);
                        if (data != null && data.toString().equals("")) {
                            try {
                                // The concatenation ignores dstart and dend, so it assumes the
                                // user is typing at the end. For example, dest "12" plus source
                                // "5" gives 125.0, which is written back as "125.0".
                                float temp = Float.parseFloat(dest.toString() + source.toString());
                                boolean isinbetween = getValueEvalutate(Float.parseFloat("0.0"), Float.parseFloat(GlobalAccess.getInstance().getDynamicUrl().getMonthlyBudgetMaxLimit()), temp);
                                if (!isinbetween) {
                                    String messageText = DBNew.getControlText(getString(R.string.Compare_Spending_Alert_Maximum_Budget), languageCode);
                                    // Every "XXXXX" in the localized alert is replaced by the
                                    // configured monthly maximum.
                                    messageText = messageText.replace("XXXXX", GlobalAccess.getInstance().getDynamicUrl().getMonthlyBudgetMaxLimit());
                                    Constant.Companion.showAlert(getActivity(), messageText);
                                    et_totalsavinggoalvalue.setText("");
                                } else {
                                    et_totalsavinggoalvalue.setText(String.valueOf(temp));
                                }
                            } catch (NumberFormatException ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Returns the parent's result. The fallback call at the end runs only when
                        // something in this block threw.
                        return data;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return super.filter(source, start, end, dest, dstart, dend);
                }
            }, new DecimalDigitsInputFilter(2)});

            // A click moves the cursor to the end of the text, which matches the append-at-end
            // assumption of the range filter.
            et_totalsavinggoalvalue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    et_totalsavinggoalvalue.setSelection(et_totalsavinggoalvalue.getText().length());
                }
            });

            // Shows the notify text from the last successful load. Before any load has succeeded,
            // budgetdata is null, the exception is caught here, and no dialog appears.
            iv_information.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String messageText = budgetdata.getNotifyText();
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        alertDialog.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                        alertDialog
                                .setMessage(messageText)
                                .setCancelable(false)
                                .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        })
                        ;

                        AlertDialog alert = alertDialog.create();
                        alert.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });


            // Checks the amount in this order. Empty text shows the minimum-budget alert. A value
            // from 1 to the maximum, with a network connection, sends SetBudgetBill. Any other
            // value gets an alert. For example, with a maximum of 500, 600 shows the maximum alert
            // and 0.5 shows the minimum alert.
            bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Text that is not a number, such as ".", makes parseDouble throw. The
                        // outer catch swallows that, so no alert is shown.
                        if (!et_totalsavinggoalvalue.getText().toString().equalsIgnoreCase("")) {
                            if (Double.parseDouble(et_totalsavinggoalvalue.getText().toString()) >= 1
                                    && Double.parseDouble(et_totalsavinggoalvalue.getText().toString()) <= MonthlyBudgetMaxLimit) {

                                try {
                                    if (Utils.isNetworkConnected(getActivity())) {
                                        if (sw_budgetnotification.isChecked()) {
                                            togglevalue = 1;
                                        } else {
                                            togglevalue = 0;
                                        }
                                        String accountnumber = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
                                        String userid = sharedpref.loadPreferences(Constant.Companion.getLoginToken());
                                        SCMProgressDialog.showProgressDialog(getActivity());
                                        // The amount is sent as the raw field text together with
                                        // the switch state. The progress dialog shown just before
                                        // is hidden in the response listener.
                                        billingManager.setBudgetDataTask("SetBudgetBill", accountnumber, togglevalue, et_totalsavinggoalvalue.getText().toString(), sharedpref.loadPreferences(Constant.Companion.getUSERID()));
                                    } else {
                                        ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                try {
                                    // Reached only when the value lies outside 1 to the maximum. A
                                    // value above the maximum gets the maximum alert with the
                                    // configured limit filled in.
                                    if (Double.parseDouble(et_totalsavinggoalvalue.getText().toString()) > MonthlyBudgetMaxLimit) {
                                        String messageText = DBNew.getControlText(getString(R.string.Compare_Spending_Alert_Maximum_Budget), languageCode);
                                        messageText = messageText.replace("XXXXX", GlobalAccess.getInstance().getDynamicUrl().getMonthlyBudgetMaxLimit());
                                        Constant.Companion.showAlert(getActivity(), messageText);
                                    } else if (Double.parseDouble(et_totalsavinggoalvalue.getText().toString()) <= 1.0) {
                                        Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Compare_Spending_Alert_Minimum_Budget), languageCode));
                                    }

                                } catch (NumberFormatException nfe) {
                                    nfe.printStackTrace();
                                }
                            }
                        } else {
                            Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Compare_Spending_Alert_Minimum_Budget), languageCode));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            globalvariables.findAlltexts((ViewGroup) contentView);
            // Runs last, so its read-only and visibility changes override the setup done above.
            setGuestUserAccessProperty();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned even when part of the setup threw, so the screen can appear with listeners
        // missing.
        return contentView;

    }


    /**
     * Limits how many digits can follow the first '.' or ',' already in the field. As InputFilter
     * requires, returning null accepts the edit unchanged and returning "" rejects it.
     */
    public class DecimalDigitsInputFilter implements InputFilter {
        private final int decimalDigits;

        public DecimalDigitsInputFilter(int decimalDigits) {
            this.decimalDigits = decimalDigits;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Scans the current text for the first separator. A dotPos of -1 means the text has no
            // separator yet.
            int dotPos = -1;
            int len = dest.length();

            for (int i = 0; i < len; i++) {
                char c = dest.charAt(i);
                if (c == '.' || c == ',') {
                    dotPos = i;
                    break;
                }
            }

            // Only edits whose source is exactly "." or "," count as a second separator. A plain
            // digit at the end is refused only when enough decimals are already present.
            if (dotPos >= 0) {

                // Only one decimal separator is allowed
                if (source.equals(".") || source.equals(","))
                    return "";

                // Edits that end at or before the separator change only the integer part, so they
                // are allowed whatever the decimal count.
                if (dend <= dotPos) {
                    return null;
                }

                // Example with decimalDigits 2: for dest "12.3", dotPos is 2 and len is 4, so 4 -
                // 2 = 2 and the edit is accepted. For dest "12.34", 5 - 2 = 3 is greater than 2,
                // so it is rejected.
                if (len - dotPos > decimalDigits) {
                    return "";
                }

            }

            // With no separator in the text, every edit is accepted here. The range filter ahead
            // of this one still applies.
            return null;
        }
    }


    /**
     * Handles replies for both request types. A reply counts as success only when the data and the
     * request type are both non-null and isSucceeded() is true. Every other case goes to the
     * failure branch at the end.
     */
    private OnAPIResponseListener budgetMyBillResponse = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData responseData, String apiRequestType) throws JSONException {
            if (responseData != null && apiRequestType != null && responseData.isSucceeded()) {

                if (apiRequestType.equals("GetMyBudgetBillMob")) {
                    try {
                        // For GetMyBudgetBillMob the payload must be this handler type. A
                        // different type throws ClassCastException, which is caught at the end of
                        // the block before the progress dialog is hidden.
                        Budgetmybill_monthlygoal_Handler handler = (Budgetmybill_monthlygoal_Handler) responseData.getData();
                        SCMProgressDialog.hideProgressDialog();
                        budgetdata = handler.fetchbudgetmybilldata();
                        Arraybudgetchartdata = handler.fetchbudgetmybillchartdata();
                        colorList = handler.getColorList();
                        String result = handler.fetchbudgetmybillStatus();
                        String resultText = handler.fetchbudgetmybillMessage();
                        // Runs before the status check, so service colours are in place before the
                        // chart and legend are built from them further down.
                        setColorDataset();
                        // Status "0" or "2" only shows the service message and leaves the field,
                        // switch and chart untouched. Pressing OK asks the host to make rl_parent
                        // readable.
                        if (result.equalsIgnoreCase("0") || result.equalsIgnoreCase("2")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setCustomTitle(Utils.customTitle(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode)));
                            builder.setMessage(resultText)
                                    .setCancelable(false)
                                    .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    ((BaseActivity) getActivity()).setReadable(rl_parent);
                                                    dialog.cancel();
                                                }
                                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                            // The message view exists only after show(), so its size and centring
                            // are adjusted at this point.
                            TextView messageText = alert.findViewById(android.R.id.message);
                            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.thermostat_text_size_regular));
                            messageText.setGravity(Gravity.CENTER_HORIZONTAL);
                        } else {
                            // A BudgetNotify value of "1" checks the switch. A non-empty
                            // current-month budget is shown with two decimals; for example, "75.5"
                            // becomes "75.50".
                            if (budgetdata != null) {
                                if (budgetdata.getBudgetNotify().equalsIgnoreCase("1")) {
                                    sw_budgetnotification.setChecked(true);
                                } else {
                                    sw_budgetnotification.setChecked(false);
                                }

                                if (!budgetdata.getCurrentMonthBudget().equalsIgnoreCase("")) {
                                    DecimalFormat df = new DecimalFormat("#0.00");
                                    String strIncentivesEarned = df.format(Double.parseDouble(budgetdata.getCurrentMonthBudget()));
                                    et_totalsavinggoalvalue.setText(strIncentivesEarned + "");

                                }
                            }

                            // The chart is built only when at least one month arrived. An empty or
                            // null list shows the "not available" alert instead.
                            if (Arraybudgetchartdata != null && Arraybudgetchartdata.size() > 0) {

                                // Three arrays indexed by month, with 0 left where a value is
                                // blank, serve the tap handler below. Inside this block the local
                                // budgetdata array shadows the field of the same name. The three
                                // lists keep only non-blank values and are used just for the axis
                                // maximum.
                                double[] budgetdata = new double[Arraybudgetchartdata.size()];
                                double[] y1 = new double[Arraybudgetchartdata.size()];
                                double[] y2 = new double[Arraybudgetchartdata.size()];

                                List<Float> budgetvalues = new ArrayList();
                                List<Float> zipvalues = new ArrayList();
                                List<Float> currentvalues = new ArrayList();

                                for (int i = 0; i < Arraybudgetchartdata.size(); i++) {
                                    if (!Arraybudgetchartdata.get(i).getMonthlybudget().equalsIgnoreCase("")) {
                                        budgetvalues.add(Float.parseFloat(Arraybudgetchartdata.get(i).getMonthlybudget()));
                                        budgetdata[i] = Double.parseDouble(Arraybudgetchartdata.get(i).getMonthlybudget());
                                        SLog.d(TAG, "current value : " + Arraybudgetchartdata.get(i).getMonthlybudget());
                                    }
                                }

                                for (int i = 0; i < Arraybudgetchartdata.size(); i++) {
                                    if (!Arraybudgetchartdata.get(i).getZipConsumed().equalsIgnoreCase("")) {
                                        zipvalues.add(Float.parseFloat(Arraybudgetchartdata.get(i).getZipConsumed()));
                                        y1[i] = Double.parseDouble(Arraybudgetchartdata.get(i).getZipConsumed());
                                        SLog.d(TAG, "previous value : " + Arraybudgetchartdata.get(i).getZipConsumed());
                                    }
                                }
                                for (int i = 0; i < Arraybudgetchartdata.size(); i++) {
                                    if (!Arraybudgetchartdata.get(i).getCurrentConsumed().equalsIgnoreCase("")) {
                                        currentvalues.add(Float.parseFloat(Arraybudgetchartdata.get(i).getCurrentConsumed()));
                                        y2[i] = Double.parseDouble(Arraybudgetchartdata.get(i).getCurrentConsumed());
                                        SLog.d(TAG, "previous value : " + Arraybudgetchartdata.get(i).getCurrentConsumed());
                                    }
                                }
                                // Collections.max throws NoSuchElementException when a series is
                                // blank for every month. The outer catch then ends the handler
                                // before the chart is configured.
                                float maxYvalue1 = Collections.max(currentvalues);
                                float maxYvalue2 = Collections.max(zipvalues);
                                float maxYvalue3 = Collections.max(budgetvalues);
                                // The axis top is 10% above the largest of the usage, zip-average
                                // and budget maxima. For example, a largest value of 200 gives an axis
                                // top of 220.
                                float maxValue = Math.max(maxYvalue1, maxYvalue2 < maxYvalue3 ? maxYvalue3 : maxYvalue2);

                                mChart.setDrawValueAboveBar(true);
                                mChart.getDescription().setEnabled(false);
                                mChart.setPinchZoom(false);
                                mChart.setDrawGridBackground(false);
                                mChart.setDoubleTapToZoomEnabled(false);
                                mChart.setDrawBarShadow(false);
                                SLog.d(TAG, "value of i" + (Arraybudgetchartdata.size() - 1));
                                // The labels start on the last month and show the raw strings
                                // behind the currency symbol. Tapping a bar later replaces them
                                // with values formatted to two decimals.
                                tv_usage_value.setText(Utils.getCurrencySymbol() + Arraybudgetchartdata.get(Arraybudgetchartdata.size() - 1).getCurrentConsumed());
                                tv_budget_value.setText(Utils.getCurrencySymbol() + Arraybudgetchartdata.get(Arraybudgetchartdata.size() - 1).getMonthlybudget());
                                tv_zip_average_value.setText(Utils.getCurrencySymbol() + Arraybudgetchartdata.get(Arraybudgetchartdata.size() - 1).getZipConsumed());
                                mChart.getLegend().setEnabled(false);
                                mChart.getAxisRight().setEnabled(false);
                                YAxis leftAxis = mChart.getAxisLeft();
                                leftAxis.setDrawGridLines(true);
                                leftAxis.setDrawAxisLine(false);
                                // Sets the axis top from the combined maximum. The minimum of 0
                                // keeps the -1 placeholder bars from generateBarData below the
                                // visible area.
                                leftAxis.setAxisMaximum((float) (maxValue * 1.1));
                                leftAxis.setAxisMinimum(0);
                                leftAxis.setTextSize(getResources().getInteger(R.integer.textsize_usage_axis));
                                final XAxis xAxis = mChart.getXAxis();
                                xAxis.setDrawAxisLine(false);
                                xAxis.setTextSize(getResources().getInteger(R.integer.textsize_usage_axis));
                                xAxis.setDrawGridLines(false);
                                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                                // Builds one x label per month from getMOD, at the same index as
                                // that month's bar group.
                                final ArrayList<String> xVals = new ArrayList<>();
                                for (int i = 0; i < Arraybudgetchartdata.size(); i++) {
                                    xVals.add(i, "" + Arraybudgetchartdata.get(i).getMOD().toString());
                                }

                                xAxis.setGranularity(1);
                                // Rounds the axis position to the nearest month index; for
                                // example, 2.4 gives xVals.get(2). Positions outside the list fall
                                // into the catch and get an empty label.
                                IAxisValueFormatter formatter = new IAxisValueFormatter() {

                                    @Override
                                    public String getFormattedValue(float value, AxisBase axis) {
                                        try {
                                            return xVals.get(Math.round(value));
                                        } catch (Exception e) {
                                            return "";
                                        }
                                    }
                                };
                                xAxis.setValueFormatter(formatter);
                                // Centred labels line up with the grouped bars, because each group
                                // spans exactly one x unit.
                                xAxis.setCenterAxisLabels(true);

                                CombinedData data = new CombinedData();

                                data.setData(generateBarData(Arraybudgetchartdata));
                                // The axis is extended one unit past the data's largest x so that
                                // the last group is not cut off.
                                xAxis.setAxisMaximum(data.getXMax() + 1);
                                mChart.setData(data);
                                mChart.invalidate();
                                // Called after setData, because the visible range is measured
                                // against the data already set. It shows between 2 and
                                // usagebarnumber groups at a time.
                                mChart.setVisibleXRange(2,
                                        getResources().getInteger(R.integer.usagebarnumber));
                                mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                                    @Override
                                    public void onValueSelected(Entry e, Highlight h) {
                                        // The selected entry's x position is floored to pick the
                                        // month. The value is then read from the parallel arrays
                                        // built above, which keep 0 for empty months.
                                        int dataSetIndex = (int) Math.floor(e.getX());
                                        tv_usage_value.setText(Utils.getCurrencySymbol() + Utils.localeNumberFormatting(y2[dataSetIndex] + "", 2));
                                        tv_budget_value.setText(Utils.getCurrencySymbol() + Utils.localeNumberFormatting(budgetdata[dataSetIndex] + "", 2));
                                        tv_zip_average_value.setText(Utils.getCurrencySymbol() + Utils.localeNumberFormatting(y1[dataSetIndex] + "", 2));
                                    }

                                    @Override
                                    public void onNothingSelected() {
                                    }
                                });
                                // Both animations run over 2500 ms, and the y animation uses the
                                // EaseInOutQuart easing curve.
                                mChart.animateX(2500);
                                mChart.animateY(2500, Easing.EasingOption.EaseInOutQuart);
                                // The legend is rebuilt only after setColorDataset has run, so its
                                // dots match the bar colours.
                                showrangelegend();
                            } else {
                                Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.SmartHome_Appliance_Detail_Not_Available), languageCode));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (apiRequestType.equals("SetBudgetBill")) {
                    // The payload here is a JSON string, read for its Status and Message.
                    // optString returns "" for a missing key, so a reply without Status takes the
                    // service-unavailable path.
                    String availmyMessage = (String) responseData.getData();
                    SCMProgressDialog.hideProgressDialog();
                    JSONObject availmyobject = new JSONObject(availmyMessage);
                    final String availabilitystr = availmyobject.optString("Status");
                    final String messageText = availmyobject.optString("Message");

                    // The field is checked again when the reply arrives. With text present, status
                    // "1" shows the service message, and pressing OK reloads the data when the
                    // device is online. Any other status shows the service-unavailable alert.
                    if (!et_totalsavinggoalvalue.getText().toString().equalsIgnoreCase("")) {
                        if (availabilitystr.equalsIgnoreCase("1")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setCustomTitle(Utils.customTitle(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode)));
                            builder.setMessage(messageText)
                                    .setCancelable(false)
                                    .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    if (Utils.isNetworkConnected(getActivity()))
                                                        callLoadBudgetData();
                                                    else
                                                        ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                                                    dialog.cancel();
                                                }
                                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                            TextView messageTextView = alert.findViewById(android.R.id.message);
                            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.thermostat_text_size_regular));
                            messageTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                        } else {
                            Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode), 1, DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                        }
                    } else {
                        Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText(getString(R.string.Billing_Msg_Valid_Amount), languageCode), 1, DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
                    }
                }
            } else {
                // The failure path hides the progress dialog and shows the reply's error message.
                // If there is no reply at all, it shows the localized service-unavailable text.
                SCMProgressDialog.hideProgressDialog();
                Utils.showAlert(getActivity(), responseData != null ? responseData.getErrorMessage() : DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode));
            }
        }

        @Override
        public void onInternalServerError(String internalServerErrorString, String apiRequestType) {
            SCMProgressDialog.hideProgressDialog();
            if (internalServerErrorString.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else {
                Utils.showAlert(getActivity(),internalServerErrorString);
            }
        }

        @Override
        public void onAPIParsingException(JSONException exception, String apiRequestType) {
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String requestException, String apiRequestType) {
            SCMProgressDialog.hideProgressDialog();
        }
    };

    /**
     * Turns the month list into three bar series: zip average, budget and usage. Blank strings
     * become 0 and non-positive values become -1 entries. The result is grouped so that month i
     * fills the x range from i to i+1. It returns null when a number or a resource cannot be read.
     */
    private BarData generateBarData(ArrayList<budgetmybill_monthlygoal_dataset> data) {
        try {
            ArrayList < BarEntry >

            yVals1 = new ArrayList <BarEntry> ();
            ArrayList < BarEntry >
            yVals2 = new ArrayList <BarEntry> ();
            ArrayList < BarEntry >
            yVals3 = new ArrayList <BarEntry> ();

            List<Float> zipvalues = new ArrayList();
            List<Float> currentvalues = new ArrayList();
            List<Float> budgetvalues = new ArrayList();
            float[] y_values1Array;
            float[] y_values2Array;
            float[] y_values3Array;

            DecimalFormat df = new DecimalFormat("#0.00");
            // Each series loop adds one value per month, so each array has data.size() entries and
            // index i always means month i.
            for (int i = 0; i < data.size(); i++) {
                if (!data.get(i).getZipConsumed().equalsIgnoreCase("")) {
                    zipvalues.add(Float.parseFloat(data.get(i).getZipConsumed()));
                } else {
                    zipvalues.add((float) 0.0);
                }
            }
             y_values1Array = new float[zipvalues.size()];

            for (int i = 0; i < data.size(); i++) {
                y_values1Array[i] = (float) zipvalues.get(i);
            }
            for (int i = 0; i < data.size(); i++) {
                if (!data.get(i).getMonthlybudget().equalsIgnoreCase("")) {
                    budgetvalues.add(Float.parseFloat(data.get(i).getMonthlybudget()));
                } else {
                    budgetvalues.add((float) 0.0);
                }
            }
            y_values2Array = new float[budgetvalues.size()];
            for (int i = 0; i < data.size(); i++) {
                y_values2Array[i] = (float) budgetvalues.get(i);
            }
            for (int i = 0; i < data.size(); i++) {
                if (!data.get(i).getCurrentConsumed().equalsIgnoreCase("")) {
                    // Usage is rounded to two decimals through DecimalFormat before it is stored
                    // as a float; for example, "45.678" becomes 45.68.
                    String strIncentivesEarned = df.format(Double.parseDouble(data.get(i).getCurrentConsumed()));
                    currentvalues.add(Float.parseFloat(strIncentivesEarned));
                } else {
                    currentvalues.add((float) 0.0);
                }
            }
            y_values3Array = new float[currentvalues.size()];
            for (int i = 0; i < data.size(); i++) {
                y_values3Array[i] = (float) currentvalues.get(i);
            }

            List <Integer> colorN = new ArrayList <Integer> ();
            // Every month adds one entry to each series, either its value or -1. The three series
            // therefore stay equal in length, which groupBars needs.
            int i = 0;
            // Non-positive values are plotted as -1, below the axis minimum
            for (i = 0; i < zipvalues.size(); i++) {
                try {
                    if (y_values1Array[i] > 0 && y_values1Array[i] > 0F) {
                        yVals1.add(new BarEntry(i, y_values1Array[i]));
                        colorN.add(Color.parseColor(zipAverageColor));
                    } else {
                        yVals1.add(new BarEntry(i, -1));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                    if (y_values2Array[i] > 0 && y_values2Array[i] > 0F) {
                        yVals2.add(new BarEntry(i, y_values2Array[i]));
                        colorN.add(Color.parseColor(myBudgetColor));

                    } else {
                        yVals2.add(new BarEntry(i, -1));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (y_values3Array[i] > 0 && y_values3Array[i] > 0F) {
                        yVals3.add(new BarEntry(i, y_values3Array[i]));
                        colorN.add(Color.parseColor(myUsageColor));

                    } else {
                        yVals3.add(new BarEntry(i, -1));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Replaces every "$" in the localized axis title with the currency symbol.
            // quoteReplacement keeps a symbol that is itself "$" or "\" literal in the
            // replacement.
            tv_yaxistitle.setText(DBNew.getControlText("ML_Graph_Lbl_Nrml_Dollar", languageCode).replaceAll("\\$", java.util.regex.Matcher.quoteReplacement(Utils.getCurrencySymbol())));
            BarDataSet ds1 = new BarDataSet(yVals1, "");

            try {
                ds1.setColor(Color.parseColor(zipAverageColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ds1.setDrawValues(true);
            // Value labels are turned on but drawn at text size 0, so no numbers appear above the
            // bars.
            ds1.setValueTextSize(0);
            ds1.setAxisDependency(YAxis.AxisDependency.LEFT);
            BarDataSet ds2 = new BarDataSet(yVals2, "");

            try {
                ds2.setColors(Color.parseColor(myBudgetColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ds2.setDrawValues(true);
            ds2.setValueTextSize(0);
            ds2.setAxisDependency(YAxis.AxisDependency.LEFT);
            BarDataSet ds3 = new BarDataSet(yVals3, "");
            ds3.setDrawValues(true);
            ds3.setValueTextSize(0);
            ds3.setAxisDependency(YAxis.AxisDependency.LEFT);
            try {
                ds3.setColor(Color.parseColor(myUsageColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            BarData d;
            // The order of the data sets sets the bar order inside each group: usage, then budget,
            // then zip average.
            d = new BarData(ds3, ds2, ds1);
            d.setValueTextSize(0);
            d.setBarWidth((float) 0.17);
            // Widths add up to one unit per group: 3 × (0.17 + 0.04) + 0.37 = 1.0. The index-based
            // labels and the floor in the tap handler both rely on each month filling exactly one
            // x unit from 0.
            d.groupBars(0, (float) 0.37, (float) 0.04);
            return d;
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        } catch (Resources.NotFoundException rnfe) {
            rnfe.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Constant.Companion.keyboardhide(getActivity());

    }

    /**
     * Shows the progress dialog and sends GetMyBudgetBillMob with the account, language, user id
     * and utility account number. The reply goes to budgetMyBillResponse, which hides the dialog.
     */
    private void callLoadBudgetData() {
        SCMProgressDialog.showProgressDialog(getActivity());
        String accountnumber = null;
        String userid = null;
        try {
            accountnumber = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
            userid = sharedpref.loadPreferences(Constant.Companion.getLoginToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SCMProgressDialog.showProgressDialog(getActivity());
        // Concatenating with "" turns a null account number into the text "null" instead of
        // passing null.
        billingManager.setGetMyBudgetBillMob("GetMyBudgetBillMob", "" + accountnumber, sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()),
                sharedpref.loadPreferences(Constant.Companion.getUSERID()), sharedpref.loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));


    }

    /**
     * Applies the chart colours received from the service.
     */
    private void setColorDataset() {

        // Matches each entry's option name without regard to case. An entry with an unknown option
        // is ignored, and when an option repeats, the last entry wins. Colours not sent keep their
        // current value.
        if (colorList != null && colorList.size() > 0) {
            for (int i = 0; i < colorList.size(); i++) {
                Hyperlink lib = colorList.get(i);
                if (lib.getConfigOption().equalsIgnoreCase("MyBudget")) {
                    myBudgetColor = lib.getConfigValue();
                }
                if (lib.getConfigOption().equalsIgnoreCase("MyUsage")) {
                    myUsageColor = lib.getConfigValue();
                }

                if (lib.getConfigOption().equalsIgnoreCase("ZipAverage")) {
                    zipAverageColor = lib.getConfigValue();
                }
            }
        }
    }

    /**
     * Each missing edit permission either makes a control read-only through the host or hides the
     * submit button. The host must be a Billing_Screen here. The notification switch is hidden
     * whatever the permissions allow.
     */
    private void setGuestUserAccessProperty() {

        if (!GlobalAccess.getInstance().checkAccess("Billing.BudgetMyBill.ManualSet.EditOnly")) {
            ((Billing_Screen) getActivity()).setReadable(et_totalsavinggoalvalue);
        }
        if (!GlobalAccess.getInstance().checkAccess("Billing.BudgetMyBill.SetBudgetButton.EditOnly")) {
            bt_submit.setVisibility(View.GONE);
        }
        if (!GlobalAccess.getInstance().checkAccess("Billing.BudgetMyBill.NotifyMeRadioButtonButton.EditOnly")) {
            ((Billing_Screen) getActivity()).setReadable(sw_budgetnotification);
        }
        sw_budgetnotification.setVisibility(View.GONE);
    }

    /**
     * Converts a size in the given TypedValue unit to whole pixels with the system display
     * metrics, dropping any fraction. For example, 10 dp at density 2.0 gives 20.
     */
    int getPixels(int unit, float size) {
        return (int) TypedValue.applyDimension(unit, size, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Clears and rebuilds the three legend rows. Labels and colours are added in the same order
     * (usage, budget, zip average), so index i pairs each label with its colour.
     */
    public void showrangelegend() {
        try {
            usagelegendlayout.removeAllViews();
            LinearLayout.LayoutParams params;
            ArrayList<String> legendlabel = new ArrayList<>();
            ArrayList<Integer> colorTitles = new ArrayList<Integer>();

            legendlabel.add(DBNew.getControlText("ML_Budget_My_Lbl_My_Usage", languageCode));
            legendlabel.add(DBNew.getControlText("ML_Budget_My_Lbl_My_Budget", languageCode));
            legendlabel.add(DBNew.getControlText("ML_Budget_My_Lbl_Zip_Avg", languageCode));

            colorTitles.add(Color.parseColor(myUsageColor));
            colorTitles.add(Color.parseColor(myBudgetColor));
            colorTitles.add(Color.parseColor(zipAverageColor));


            for (int i = 0; i < legendlabel.size(); i++) {
                LinearLayout layoutRow = new LinearLayout(getActivity());
                layoutRow.setOrientation(LinearLayout.HORIZONTAL);
                layoutRow.setGravity(Gravity.CENTER_VERTICAL);
                // Each row is 30 dp high, with a 10 dp coloured dot followed by the label text.
                LinearLayout.LayoutParams paramsRow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Constant.Companion.getPixels(TypedValue.COMPLEX_UNIT_DIP, 30f));
                paramsRow.gravity = Gravity.CENTER;
                layoutRow.setLayoutParams(paramsRow);

                params = new LinearLayout.LayoutParams(Constant.Companion.getPixels(TypedValue.COMPLEX_UNIT_DIP, 10f), Constant.Companion.getPixels(TypedValue.COMPLEX_UNIT_DIP, 10f));
                // mutate() gives this row its own copy of the circle drawable. Without it, setting
                // the colour would change the shared drawable, and every dot would end up with the
                // last colour.
                GradientDrawable gd = (GradientDrawable) getResources().getDrawable(R.drawable.circle).mutate();
                gd.setColor(colorTitles.get(i));
                params.leftMargin = Constant.Companion.getPixels(TypedValue.COMPLEX_UNIT_DIP, 8f);
                ImageView imgView = new ImageView(getActivity());
                imgView.setBackgroundDrawable(gd);
                imgView.setLayoutParams(params);
                layoutRow.addView(imgView);

                paramsRow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsRow.leftMargin = Constant.Companion.getPixels(TypedValue.COMPLEX_UNIT_DIP, 3f);
                TextView textView = new TextView(getActivity());
                textView.setLayoutParams(paramsRow);
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textView.setText(legendlabel.get(i));
                layoutRow.addView(textView);

                usagelegendlayout.addView(layoutRow);

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inclusive range check that accepts its two bounds in either order. For example, (0, 500,
     * 500) and (500, 0, 250) both return true, and (0, 500, 501) returns false.
     */
    private boolean getValueEvalutate(float value1, float value2, float evaluatevalue) {
        boolean flag = false;
        if (value2 > value1) {
            if (evaluatevalue >= value1 && evaluatevalue <= value2) {
                flag = true;
            }
        } else {
            if (evaluatevalue >= value2 && evaluatevalue <= value1) {
                flag = true;
            }
        }
        return flag;
    }

}
