/*
 * Builds the billing menu screen. It inflates a list of option rows and decides which ones are
 * visible from feature flags, the payment configuration, access rights and the user's role. Each
 * row tap is forwarded to the hosting Billing_Screen activity. Once the views are bound, it shows
 * a progress dialog and fetches billing account info. That reply fills the remaining-balance line,
 * sets level-payment visibility and its flag, and then triggers an auto-pay status request, whose
 * reply settles the recurring-bill row and closes the dialog. The click handlers read fields
 * written by these callbacks (isNoBillDue, autoPayInfoData, isLevelPayEnabled), so a tap before
 * the replies arrive sees the defaults.
 */
package com.pelnelio.enstar.Billing.controller;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnelio.enstar.Billing.model.data.Billing_dataset;
import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.Usage.model.data.AutoPayInfoData;
import com.pelnelio.enstar.Usage.model.data.BillingInfoData;
import com.pelnelio.enstar.application.Utility.DateUtils;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

public class Billing_Selection_Screen_Fragment extends BaseFragment {

    private TextView tv_editmode, tv_modulename, tv_payment_history_details, tv_due_date_label, tv_due_date_value;

    public RelativeLayout cv_utilitybill, cv_payment_history, cv_budgetmybill, cv_recurring_bill, cv_level_payment, cv_payment_location, cv_rate_analysis, cv_BillingQueries;
    private View recurringLineDivider, paymentHistoryLineDivider, budgetsLineDivider, levelPayDivider, paymentLocationDivider, rateAnalysisDivider;


    /**
     * Created in initVariable with selectionResponse as its callback, so it must exist before the
     * billing request in onCreateView is sent.
     */
    private BillingManager billingManager;
    private BillingInfoData billingInfoData;
    private AutoPayInfoData autoPayInfoData;
    /**
     * Starts false and becomes true when a reply is null or not succeeded. It goes back to false
     * when billing info reports a balance other than "0". The utility-bill row reads it to choose
     * between opening the bill and showing an alert.
     */
    private boolean isNoBillDue = false;
    /**
     * accountnumber is read from the default-account preference in onCreateView; duedate is
     * written by monthlyPayment from the dataset's due date value.
     */
    private String accountnumber = "", duedate = "";
    /**
     * True only when billing info marks the account both budget eligible and budget enrolled with
     * "Y". The level-payment row sends it to the activity as 1 or 0.
     */
    public boolean isLevelPayEnabled = false;

    /**
     * Returns the English ordinal suffix for a day of the month. 11, 12 and 13 take "th";
     * otherwise the last digit decides. For example, 1 and 21 give "st", 22 gives "nd", 3 gives
     * "rd", and 4 or 30 give "th".
     */
    private String getDayNumberSuffix(int i) {
        if (i >= 11 && i <= 13) {
            return "th";
        }
        try {
            switch (i % 10) {
                case 1:
                    return "st";
                case 2:
                    return "nd";
                case 3:
                    return "rd";
                default:
                    return "th";
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return "";
    }

    public Billing_Selection_Screen_Fragment() {

    }

    /**
     * Binds and configures the screen in a fixed order. Shared preferences are set before any
     * preference is read. initVariable must run before setHideShow and setGuestUserAccessProperty
     * because both touch the views it finds, and the access method runs second so its decisions
     * overwrite the feature-flag ones for the same rows. Any exception is printed and the inflated
     * view is still returned, possibly with rows unbound or without the request sent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_billing_selection_screen,container,false);
        setDefaultVariables();
        setSharedpref(SharedprefStorage.getInstance(getActivity()));
        accountnumber = getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
        getGlobalvariables().findAlltexts((ViewGroup)view);
        try {
            initVariable(view);
            setHideShow();
            setGuestUserAccessProperty();
            // Every row handler casts the host activity to Billing_Screen, so this fragment works
            // only inside that activity; any other host throws ClassCastException on the first
            // tap.
            cv_utilitybill.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramAnonymousView) {
                    // autoPayInfoData stays null until the auto-pay status reply is parsed, so an
                    // early tap passes null to the activity.
                    if (!isNoBillDue) {
                        ((Billing_Screen) getActivity()).onPaybill_utlitybill_selected(autoPayInfoData);
                    } else {
                        Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.No_bill_this_period), getLanguageCode()));
                    }

                }
            });

            cv_payment_history.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramAnonymousView) {
                    ((Billing_Screen) getActivity()).onPaybill_history_selected(0);
                }
            });

            cv_budgetmybill.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramAnonymousView) {
                    ((Billing_Screen) getActivity()).onPaybill_Budgetmybill_selected(0);
                }
            });

            // Forwards the same auto-pay data as the utility-bill row, which is also null until
            // the status reply arrives.
            cv_recurring_bill.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramAnonymousView) {
                    ((Billing_Screen) getActivity()).onRecurringbill_selected(autoPayInfoData);
                }
            });

            // Sends 1 when the account is both budget eligible and enrolled, otherwise 0,
            // including before billing info has loaded.
            cv_level_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Billing_Screen) getActivity()).onPaybill_levelPayment_selected(isLevelPayEnabled ? 1 : 0);
                }
            });
            cv_rate_analysis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Billing_Screen) getActivity()).onPaybill_rateAnalysis_selected(0);
                }
            });

            cv_payment_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Billing_Screen) getActivity()).onPaymeLocationSelected();
                }
            });
            cv_BillingQueries.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Billing_Screen) getActivity()).onBillingQueriesSelected();
                }
            });

            // The dialog stays open across both chained requests. It is hidden by the auto-pay
            // reply, by an unsuccessful reply, or by any of the error callbacks.
            SCMProgressDialog.showProgressDialog(getActivity());
            // Only the billing info request is sent here. Its success branch sends the auto-pay
            // status request for the same utility account number.
            billingManager.getCCBBillingAccountInfo("GetBillMob", getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Creates the manager and finds the views. tv_editmode and tv_modulename come from the host
     * activity's layout rather than the fragment's view, so the activity must be attached and must
     * contain them.
     */
    private void initVariable(View view) {
        billingManager = new BillingManager(new BillingParser(), selectionResponse);
        tv_due_date_label = view.findViewById(R.id.tv_due_date_label);
        tv_due_date_value = view.findViewById(R.id.tv_due_date_value);
        cv_utilitybill = view.findViewById(R.id.cv_utility);
        cv_payment_history = view.findViewById(R.id.cv_payment);
        cv_budgetmybill = view.findViewById(R.id.cv_budget);
        cv_recurring_bill = view.findViewById(R.id.cv_recurring_bill);
        cv_level_payment = view.findViewById(R.id.cv_level_payment);
        cv_rate_analysis = view.findViewById(R.id.cv_rate_analysis);

        tv_editmode = getActivity().findViewById(R.id.tv_editmode);
        tv_editmode.setVisibility(View.GONE);
        tv_modulename = getActivity().findViewById(R.id.tv_modulename);
        tv_modulename.setText(getDBNew().getControlText(getString(R.string.Billing), getLanguageCode()));
        tv_payment_history_details = view.findViewById(R.id.tv_payment_history_details);
        // A payment configuration of "1" labels the history row as billing history; any other
        // value uses the recharge-history text.
        if (GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("1"))
            tv_payment_history_details.setText(getDBNew().getControlText(getString(R.string.Billing_History_Detail), getLanguageCode()));
        else
            tv_payment_history_details.setText(getDBNew().getControlText(getString(R.string.Billing_Recharge_History_Detail), getLanguageCode()));

        recurringLineDivider = view.findViewById(R.id.recurringLineDivider);
        paymentHistoryLineDivider = view.findViewById(R.id.paymentHistoryLineDivider);
        budgetsLineDivider = view.findViewById(R.id.budgetsLineDivider);
        rateAnalysisDivider = view.findViewById(R.id.rateAnalysisDivider);
        levelPayDivider = view.findViewById(R.id.levelPayDivider);

        cv_payment_location = view.findViewById(R.id.cv_payment_location);
        cv_BillingQueries = view.findViewById(R.id.cv_BillingQueries);
        paymentLocationDivider = view.findViewById(R.id.paymentLocationDivider);
    }

    /**
     * Fills the due-date label and value from a Billing_dataset. It shows a no-dues text when the
     * payable amount is empty, a credit, negative or not above zero. It shows a no-due-date text
     * when the due date is missing or at most one character. Otherwise it shows a colored,
     * spelled-out due date.
     */
    private void monthlyPayment(Billing_dataset billingDsObj) {
        int year = 0, month = 0, day = 0;
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        month = month + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Builds today as M/d/yyyy without zero padding, for example 3/7/2024. Parsing it back
        // with MM/dd/yyyy gives midnight of today, so the comparison with the due date works by
        // whole days.
        String currentdate = Integer.toString(month) + "/" + Integer.toString(day) + "/" + Integer.toString(year);

        duedate = billingDsObj.getBillDueDateValue();
        String remaningbalanceText = billingDsObj.getTotalPayable();
        String remaningbalance = billingDsObj.getTotalPayableValue();

        // Both the text and the value are checked. A text such as "12.00 CR" or one starting with
        // "-" shows no dues even if the value is positive, and a value of 0.00 fails the
        // greater-than-zero test.
        if (remaningbalanceText.equalsIgnoreCase("") || remaningbalanceText.contains("CR") || remaningbalanceText.startsWith("-") || !(Double.parseDouble(Utils.getNumericalChar(remaningbalance)) > 0)) {
            tv_due_date_label.setText(getDBNew().getControlText(getString(R.string.Billing_No_Dues), getLanguageCode()));
        } else if (duedate == null || duedate.length() <= 1) {
            tv_due_date_label.setText(getDBNew().getControlText(getString(R.string.Billing_DueDate), getLanguageCode()) + " " + getDBNew().getControlText(getString(R.string.No_Due_Date), getLanguageCode()));
        } else {
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
            Date todayDate;
            try {
                todayDate = df.parse(currentdate);
                if (duedate.equalsIgnoreCase(""))
                    return;
                Date orderDate = df.parse(duedate);

                // A due date equal to today is not after today, so it is colored pink like past
                // dates; only future dates get the secondary theme color.
                if (orderDate.after(todayDate))
                    tv_due_date_value.setTextColor(getResources().getColor(R.color.apptheme_secondary_color));
                else
                    tv_due_date_value.setTextColor(ContextCompat.getColor(getActivity(), R.color.pink));

            String strDate = "";
            try {

                // due date is month/day/year
                String dueDateValue = billingDsObj.getBillDueDateValue();
                // Splits on the first and last slash: "12/22/2024" gives month 12, day 22 and year
                // 2024. If a part is not numeric, the exception is caught below and the value text
                // keeps its earlier content, although the color has already changed.
                int customizeMonth = Integer.parseInt(dueDateValue.substring(0, dueDateValue.indexOf('/')));

                int customizeDay = Integer.parseInt(dueDateValue.substring(dueDateValue.indexOf('/') + 1, dueDateValue.lastIndexOf('/')));
                int customizeYear = Integer.parseInt(dueDateValue.substring(dueDateValue.lastIndexOf('/') + 1));

                DateFormat format = new SimpleDateFormat("MM dd yyyy");

                // MMMM formats the full month name in the device's default locale; setMonth then
                // swaps it for the translated control text.
                DateFormat formatted = new SimpleDateFormat("MMMM");
                String date1 = customizeMonth + " " + customizeDay + " " + customizeYear;
                try {
                    String str;
                    str = formatted.format(format.parse(date1));

                    str = setMonth(str);

                    // Tracing 12/22/2024: "December" becomes the translated December text, then
                    // the day and suffix give "22nd", and the year follows, for example December
                    // 22nd, 2024. If parsing fails, strDate stays empty and the value is set to
                    // empty text.
                    strDate = str + " " + customizeDay + getDayNumberSuffix(customizeDay) + ", " + customizeYear;
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                tv_due_date_value.setText(strDate);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Shows the remaining balance under a remaining-balance label. An empty amount shows the
     * currency symbol and 0.00. A credit amount drops its minus sign, gains " CREDIT" and uses the
     * secondary color. A positive amount whose due date has passed turns red. Any other amount is
     * shown as its numeric characters with no color change.
     */
    private void prePayment(BillingInfoData billinInfoData) {
        String whichpaybilltext = getDBNew().getControlText(getString(R.string.Billing_Utility_RemainingBalance), getLanguageCode());
        tv_due_date_label.setText(whichpaybilltext);
        String remaningbalance = billinInfoData.getRemainingBalanceDueField();

        if (remaningbalance.equalsIgnoreCase("")) {
            tv_due_date_value.setText(Utils.getCurrencySymbol() + "0.00");
        } else if (Utils.isAmountInCreditMode(remaningbalance)) {
            tv_due_date_value.setText(Utils.getCurrencySymbol() + Utils.getNumericalChar(remaningbalance.replace("-", "")) + " CREDIT");
            tv_due_date_value.setTextColor(getResources().getColor(R.color.apptheme_secondary_color));
        } else {
            if (Double.parseDouble(Utils.getNumericalChar(remaningbalance)) > 0 && DateUtils.isGivenDatePassed(billinInfoData.getDueDateField(), Utils.getCurrentDateFormatBilling())) {
                tv_due_date_value.setTextColor(getResources().getColor(R.color.red));
                tv_due_date_value.setText(Utils.getCurrencySymbol() + Utils.getNumericalChar(remaningbalance));
            } else {
                tv_due_date_value.setText(Utils.getCurrencySymbol() + Utils.getNumericalChar(remaningbalance));
            }
        }
    }

    /**
     * Applies access rights after setHideShow. The blocks run top to bottom on shared rows, so the
     * AutoPay access block, which sets the recurring row and divider in both branches, replaces
     * the earlier role-based setting. The role check is applied again in the auto-pay reply.
     */
    private void setGuestUserAccessProperty() {
        if (SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getRoleId()).equalsIgnoreCase("3")) {
            cv_recurring_bill.setVisibility(View.GONE);
            recurringLineDivider.setVisibility(View.GONE);
        } else {
            cv_recurring_bill.setVisibility(View.VISIBLE);
            recurringLineDivider.setVisibility(View.VISIBLE);
        }

        if (GlobalAccess.getInstance().checkAccess("Billing.RAteAnalysis.Access") && GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("1")) {
            cv_rate_analysis.setVisibility(View.GONE);
            rateAnalysisDivider.setVisibility(View.GONE);
        } else {
            cv_rate_analysis.setVisibility(View.GONE);
            rateAnalysisDivider.setVisibility(View.GONE);
        }

        // Level payment needs both the access right and payment configuration "1"; the billing
        // info reply later sets this row again from budget eligibility.
        if (GlobalAccess.getInstance().checkAccess("Billing.LevelPay.Access") && GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("1")) {
            cv_level_payment.setVisibility(View.VISIBLE);
            levelPayDivider.setVisibility(View.VISIBLE);
        } else {
            cv_level_payment.setVisibility(View.GONE);
            levelPayDivider.setVisibility(View.GONE);
        }

        if (GlobalAccess.getInstance().checkAccess("Billing.BudgetMyBill.Access") && GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("1")) {
            cv_budgetmybill.setVisibility(View.GONE);
        } else {
            cv_budgetmybill.setVisibility(View.GONE);
        }

        if (GlobalAccess.getInstance().checkAccess("Billing.AutoPay.Access") && GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("1")) {
            cv_recurring_bill.setVisibility(View.VISIBLE);
            recurringLineDivider.setVisibility(View.VISIBLE);
        } else {
            cv_recurring_bill.setVisibility(View.GONE);
            recurringLineDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Feature flags can only make the utility and history rows visible, never hide them, so a row
     * whose flag is off keeps its layout visibility. With payment configuration "1", the recurring
     * and level-pay flags show their rows; with "0", all four optional rows and their dividers are
     * hidden. Any other value leaves those rows unchanged.
     */
    private void setHideShow() {
        try {
            if (getDBNew().isFeatureShown("Billing.UtilityBill"))
                cv_utilitybill.setVisibility(View.VISIBLE);

            if (getDBNew().isFeatureShown("Billing.History")) {
                cv_payment_history.setVisibility(View.VISIBLE);
                paymentHistoryLineDivider.setVisibility(View.VISIBLE);
            }

            if (GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("1")) {

                if (getDBNew().isFeatureShown("Billing.BudgetMyBill")) {
                    cv_budgetmybill.setVisibility(View.GONE);
                    budgetsLineDivider.setVisibility(View.GONE);
                }

                if (getDBNew().isFeatureShown("Billing.RecurringBill")) {
                    cv_recurring_bill.setVisibility(View.VISIBLE);
                    recurringLineDivider.setVisibility(View.VISIBLE);
                }

                if (getDBNew().isFeatureShown("Billing.RateAnalysis")) {
                    cv_rate_analysis.setVisibility(View.GONE);
                    rateAnalysisDivider.setVisibility(View.GONE);
                }

                if (getDBNew().isFeatureShown("Billing.LevelPay")) {
                    cv_level_payment.setVisibility(View.VISIBLE);
                    levelPayDivider.setVisibility(View.VISIBLE);
                }
            }

            if (GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("0")) {
                cv_level_payment.setVisibility(View.GONE);
                cv_rate_analysis.setVisibility(View.GONE);
                cv_budgetmybill.setVisibility(View.GONE);
                cv_recurring_bill.setVisibility(View.GONE);
                recurringLineDivider.setVisibility(View.GONE);
                budgetsLineDivider.setVisibility(View.GONE);
                rateAnalysisDivider.setVisibility(View.GONE);
                levelPayDivider.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a month name to its translated control text using the first English three-letter
     * abbreviation it contains, checked from January to December. A name containing "-" or
     * matching none is returned unchanged, and so is the input if the lookup throws.
     */
    private String setMonth(String Month) {
        String MonthText = Month;
        try {
            if (Month.contains("-"))
                return MonthText;

            if (Month.contains("Jan")) {
                MonthText = getDBNew().getControlText(getString(R.string.Compare_Jan), getLanguageCode());
            } else if (Month.contains("Feb")) {
                MonthText = getDBNew().getControlText(getString(R.string.Compare_Feb), getLanguageCode());
            } else if (Month.contains("Mar")) {
                MonthText = getDBNew().getControlText(getString(R.string.Compare_Mar), getLanguageCode());
            } else if (Month.contains("Apr")) {
                MonthText = getDBNew().getControlText(getString(R.string.Compare_Apr), getLanguageCode());
            } else if (Month.contains("May")) {
                MonthText = getDBNew().getControlText(getString(R.string.Compare_May), getLanguageCode());
            } else if (Month.contains("Jun")) {
                MonthText = getDBNew().getControlText(getString(R.string.Compare_Jun), getLanguageCode());
            } else if (Month.contains("Jul")) {
                MonthText = getDBNew().getControlText(getString(R.string.Compare_Jul), getLanguageCode());
            } else if (Month.contains("Aug")) {
                MonthText = getDBNew().getControlText(getString(R.string.Compare_Aug), getLanguageCode());
            } else if (Month.contains("Sep")) {
                MonthText = getDBNew().getControlText(getString(R.string.Compare_Sep), getLanguageCode());
            } else if (Month.contains("Oct")) {
                MonthText = getDBNew().getControlText(getString(R.string.Compare_Oct), getLanguageCode());
            } else if (Month.contains("Nov")) {
                MonthText = getDBNew().getControlText(getString(R.string.Compare_Nov), getLanguageCode());
            } else if (Month.contains("Dec")) {
                MonthText = getDBNew().getControlText(getString(R.string.Compare_Dec), getLanguageCode());
            }
            return MonthText;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Month;
    }

    /**
     * Shared callback for both billing requests; the request name passed back in response tells
     * them apart. It is created during field initialization, so it exists before initVariable
     * hands it to BillingManager.
     */
    private OnAPIResponseListener selectionResponse = new OnAPIResponseListener() {
        @Override
        public void onInternalServerError(String error, String requestName) {
            SCMProgressDialog.hideProgressDialog();
            // A no-network error shows the activity's network alert. Any other error hides the
            // recurring row and shows an alert unless the message contains "Client".
            if (error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else {
                cv_recurring_bill.setVisibility(View.GONE);
                recurringLineDivider.setVisibility(View.GONE);
                if (!error.contains("Client"))
                    Utils.showAlert(getActivity(), error);

            }
        }

        @Override
        public void onAPIResponse(AppData object, String response) throws JSONException {
            // A null or unsuccessful reply to either request ends the chain here: the dialog
            // closes, no auto-pay request follows, and isNoBillDue makes the utility-bill row show
            // the no-bill alert.
            if (null == object || null == response || !object.isSucceeded()) {
                SCMProgressDialog.hideProgressDialog();
                isNoBillDue = true;
            } else if (response.equals("GetBillMob")) {
                try {
                    if (null != object.getData() && null != getActivity()) {
                        billingInfoData = getBillingInfoModel(object.getData().toString());

                        // A balance of exactly "0" leaves the due-date line untouched and
                        // isNoBillDue at its current value; any other string, including "0.00",
                        // goes to prePayment.
                        if (null != billingInfoData && null != billingInfoData.getRemainingBalanceDueField() && !billingInfoData.getRemainingBalanceDueField().equalsIgnoreCase("0")) {
                            isNoBillDue = false;
                            prePayment(billingInfoData);
                        }

                        // Budget eligibility alone decides the level-payment row here, overwriting
                        // the visibility set earlier by the flag and access checks.
                        if (billingInfoData != null && billingInfoData.getBudgetEligibleField() != null && billingInfoData.getBudgetEligibleField().equalsIgnoreCase("Y")) {
                            cv_level_payment.setVisibility(View.VISIBLE);
                            levelPayDivider.setVisibility(View.VISIBLE);
                        } else {
                            cv_level_payment.setVisibility(View.GONE);
                            levelPayDivider.setVisibility(View.GONE);
                        }


                        // For example, eligible "Y" with enrolled "N" shows the row but makes a
                        // tap send 0.
                        if (billingInfoData != null && billingInfoData.getBudgetEligibleField() != null && billingInfoData.getBudgetEligibleField().equalsIgnoreCase("Y") && billingInfoData.getBudgetEnrolledField() != null && billingInfoData.getBudgetEnrolledField().equalsIgnoreCase("Y")) {
                            isLevelPayEnabled = true;
                        } else {
                            isLevelPayEnabled = false;
                        }

                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Sent after the try block, so the auto-pay status is requested even when billing
                // data was missing or failed to parse, and the dialog stays open until that reply.
                billingManager.getCCBAutoPayStatusInfo("GetAutoPayStatusInfo", getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));

            } else if (response.equals("GetAutoPayStatusInfo")) {
                // This reply ends the chain, so the dialog closes before its data is parsed.
                SCMProgressDialog.hideProgressDialog();
                try {
                    if (null != object.getData() && null != getActivity()) {
                        autoPayInfoData = getAutoPayInfoModel(object.getData().toString());

                        if (null != autoPayInfoData) {

                            // Only an account that is opay-ineligible and cash-only hides the row;
                            // every other branch shows it. If a compared field such as the
                            // cash-only flag is null, the exception is caught below, the row keeps
                            // its earlier visibility and the role check is skipped.
                            if (autoPayInfoData.getOpayEligibleField() != null && autoPayInfoData.getOpayEligibleField().equalsIgnoreCase("N") && autoPayInfoData.getCashOnlyField().equalsIgnoreCase("Y")) {
                                cv_recurring_bill.setVisibility(View.GONE);
                                recurringLineDivider.setVisibility(View.GONE);
                            } else if (autoPayInfoData.getOpayEligibleField() != null && autoPayInfoData.getOpayEligibleField().equalsIgnoreCase("Y")) {
                                cv_recurring_bill.setVisibility(View.VISIBLE);
                                recurringLineDivider.setVisibility(View.VISIBLE);
                            } else if (autoPayInfoData.getCashOnlyField().equalsIgnoreCase("N")) {
                                cv_recurring_bill.setVisibility(View.VISIBLE);
                                recurringLineDivider.setVisibility(View.VISIBLE);
                            } else if (autoPayInfoData.getAutopayMethodField().equalsIgnoreCase("ACH")) {
                                cv_recurring_bill.setVisibility(View.VISIBLE);
                                recurringLineDivider.setVisibility(View.VISIBLE);
                            } else if (autoPayInfoData.getAutopayMethodField().equalsIgnoreCase("CC")) {
                                cv_recurring_bill.setVisibility(View.VISIBLE);
                                recurringLineDivider.setVisibility(View.VISIBLE);
                            } else {
                                cv_recurring_bill.setVisibility(View.VISIBLE);
                                recurringLineDivider.setVisibility(View.VISIBLE);
                            }
                        } else {
                            cv_recurring_bill.setVisibility(View.GONE);
                            recurringLineDivider.setVisibility(View.GONE);
                        }

                        // guest users (role "3") never see recurring billing
                        if (SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getRoleId()).equalsIgnoreCase("3")) {
                            cv_recurring_bill.setVisibility(View.GONE);
                            recurringLineDivider.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Parsing and request-format failures only close the dialog; isNoBillDue and the row
        // visibility keep their current state.
        @Override
        public void onAPIParsingException(JSONException e, String response) {
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String error, String requestName) {
            SCMProgressDialog.hideProgressDialog();

        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
