/*
 * Hosts the billing section in one activity that swaps fragments in and out of a single container,
 * li_fragmentlayout, starting from a selection screen. Hosted fragments call the public methods
 * here to move to the next screen. Each such method builds an argument bundle, replaces the
 * container's content and usually records the step on the back stack, either directly or through
 * SCMUtils.addFragmentToTransaction. The same routes are also reached from the bottom bar callback
 * and from speech results in onActivityResult, which map recognised words onto whichever tagged
 * fragment is visible. onBackPressed checks the same tags to decide whether to pop, reopen
 * history, restart the activity or finish. Shared lists and the selected payment record are kept
 * here for hosted fragments to read and replace.
 */
package com.pelnelio.enstar.Billing.controller;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dashboard.DashboardModule;

import com.pelnelio.enstar.Billing.model.data.Billing_dataset;
import com.pelnelio.enstar.Login.controller.PaymentLocationActivity;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.Usage.model.data.AutoPayInfoData;
import com.pelnelio.enstar.activity.SmartFormActivity;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.dataset.BillHistoryAll_Dataset;
import com.pelnelio.enstar.dataset.Billing_ratepopup_detail_dataset;
import com.pelnelio.enstar.dataset.Recurring_detail_dataset;
import com.pelnelio.enstar.fragments.PdfRendererBasicFragment;
import com.pelnelio.enstar.fragments.smartforms.SmartFormFragment;
import com.pelnelio.enstar.myaccount.controller.MyAccount_Add_Payment_Method_Fragment_New;
import com.pelnelio.enstar.myaccount.controller.MyAccount_PaymentInfo_Update_CardorBank_Fragment;
import com.pelnelio.enstar.myaccount.controller.MyAccount_Payment_creditandcard_details_Fragment;
import com.pelnelio.enstar.myaccount.model.data.Payment_detail_Dataset;
import com.pelnelio.enstar.sidedrawer.notificationpreference.controller.Notification_Prefernce_Activity;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.DownloadPdfUtility;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class Billing_Screen extends BaseActivity implements View.OnClickListener, DownloadPdfUtility.PreLolloyPopListener {
    /**
     * Payment settings held as strings with starting defaults; they are public so other classes
     * holding this activity can read or overwrite them.
     */
    public String paymentDeferredDaysIsActive = "";
    public String payment_Deferred_Days = "0";
    public String paymentExtensionDays = "";
    public String maximumPaymentAmount = "50.00";
    public String processingFee = "1.00";
    TextView tv_history, tv_back, tv_budgetmybill;
    LinearLayout li_middlelayout, li_fragmentlayout;
    SharedprefStorage sharedpref;
    String languageCode;
    ScmDBHelper DBNew = null;
    GlobalAccess globalvariables;
    /**
     * Obtained while the activity is being constructed and reused by every navigation method. The
     * transaction field below is overwritten with a fresh transaction in each method, so it
     * carries nothing from one call to the next.
     */
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction;
    public TextView tv_editmode, tv_modulename;
    /**
     * Selected payment record, null until settingPaymentInfo stores one.
     */
    private Payment_detail_Dataset paymentDataSet;
    /**
     * These lists start empty and are replaced wholesale by their setters, so a fragment that kept
     * the old reference keeps seeing the old list.
     */
    private ArrayList<Billing_dataset> billingdatarray = new ArrayList<>();
    private ArrayList<Billing_ratepopup_detail_dataset> RatepopupElectricdataList = new ArrayList<>();
    private ArrayList<Billing_ratepopup_detail_dataset> RatepopupWaterdataList = new ArrayList<>();
    private ArrayList<Billing_ratepopup_detail_dataset> RatepopupGaschargesList = new ArrayList<>();
    private static final String TAG = "Billing_Screen";
    /**
     * Assigned in the instance initializer below, so it already exists when onCreate passes it to
     * initBottomBar.
     */
    private ModernBottomLayout.OnSubModuleClick subModuleClickCallback;

    {
        // Routes a bottom bar tap by the module's badge count, and counts with no case do nothing.
        // Each branch calls the same method a fragment or a voice command would, passing null or 0
        // to get the default screen.
        subModuleClickCallback = new ModernBottomLayout.OnSubModuleClick() {
            @Override
            public void onSubModuleClick(DashboardModule moduleList) {
                switch (moduleList.getBadgeCount()) {
                    case 28: //Utility
                        onPaybill_utlitybill_selected(null);
                        break;

                    case 29: //AutoPay
                        onRecurringbill_selected(null);
                        break;

                    case 30: //History
                        onPaybill_history_selected(0);
                        break;

                    case 31: //Budget
                        onPaybill_Budgetmybill_selected(0);
                        break;

                    case 32: //Rate analysis
                        onPaybill_rateAnalysis_selected(0);
                        break;

                    case 33: //Level
                        onPaybill_levelPayment_selected(0);
                        break;

                    // Unlike the other entries, this one leaves billing: it opens notification
                    // preferences and finishes this activity, so back from there does not return
                    // here.
                    case 50: //Notifications
                        Intent intent = new Intent(Billing_Screen.this, Notification_Prefernce_Activity.class);
                        startActivity(intent);
                        finish();
                        break;

                    case 53: //Payment Location
                        onPaymeLocationSelected();
                        break;

                    case 54: //Queries
                        onBillingQueriesSelected();
                        break;
                }
            }
        };
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout supplies the header views and the li_fragmentlayout container that every
        // transaction in this class targets.
        setContentView(R.layout.activity_postlogin);
        // Only Resources.NotFoundException is caught; any other exception thrown during this setup
        // escapes onCreate.
        try {
            globalvariables = ((GlobalAccess) getApplicationContext());
            sharedpref = SharedprefStorage.getInstance(this);

            DBNew = ScmDBHelper.getInstance(this);

            // Read once; every DBNew.getControlText call in this class uses this code to pick the
            // localized header text.
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            setMicroPhone();
            tv_modulename = findViewById(R.id.tv_modulename);
            tv_editmode = findViewById(R.id.tv_editmode);
            tv_back = findViewById(R.id.tv_back);
            li_fragmentlayout = findViewById(R.id.li_fragmentlayout);
            li_middlelayout = findViewById(R.id.li_middlelayout);
            tv_modulename.setText(DBNew.getControlText(getString(R.string.Billing), languageCode));
            tv_editmode.setVisibility(View.GONE);


            // The selection fragment is the first content of the container, and every other screen
            // replaces it. Its tag is the one that onActivityResult and onBackPressed look up, so
            // the string must stay the same in all three places.
            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, new Billing_Selection_Screen_Fragment(), "Billing_Selection_Screen_Fragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            SCMUtils.addFragmentToTransaction(transaction,"Billing_Selection_Screen_Fragment");
            transaction.commit();
            setComponent(this);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // Runs outside the try, so the bottom bar is set up even when the view setup above threw
        // NotFoundException.
        initBottomBar(9, true, subModuleClickCallback);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with an OK result and non-null data is handled as a speech result;
        // any other result ends after the super call.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // Each lookup gives null when no fragment with that tag is known to the manager. A
            // fragment that was replaced but is still on the back stack may still be returned,
            // which is why every branch below also tests isVisible().
            Billing_Selection_Screen_Fragment hld_fragment = (Billing_Selection_Screen_Fragment) getSupportFragmentManager().findFragmentByTag("Billing_Selection_Screen_Fragment");
            Billing_UtilityBillFragment addAlertFragment = (Billing_UtilityBillFragment) getSupportFragmentManager().findFragmentByTag("Billing_UtilityBillFragment");
            BillingHistory_All_Fragment mybillHistory_Fragment = (BillingHistory_All_Fragment) getSupportFragmentManager().findFragmentByTag("billingHistory_All_Fragment");
            Budgetmybill_MonthlyGoalFragment budgetmybill_monthlygoal_ = (Budgetmybill_MonthlyGoalFragment) getSupportFragmentManager().findFragmentByTag("Budgetmybill_MonthlyGoalFragment");
            Billing_RecurringBill_Fragment mybillrecurring_fragment = (Billing_RecurringBill_Fragment) getSupportFragmentManager().findFragmentByTag("Billing_RecurringBill_Fragment");
            Billing_RecurringBill_Payment_details_Fragment recurringpayment_fragment = (Billing_RecurringBill_Payment_details_Fragment) getSupportFragmentManager().findFragmentByTag("Billing_RecurringBill_Payment_details_Fragment");

            MyAccount_Add_Payment_Method_Fragment_New myAccount_Add_Payment_Method_Fragment_new = (MyAccount_Add_Payment_Method_Fragment_New) getSupportFragmentManager().findFragmentByTag("MyAccount_Add_Payment_Method_Fragment_New");
            Billing_UtilityBillPayBillFragment_step1 hldFragment_s1 = (Billing_UtilityBillPayBillFragment_step1) getSupportFragmentManager().findFragmentByTag("Billing_UtilityBillPayBillFragment_step1");
            Billing_UtilityBillPayBillFragment_step2  hldFragment_s2 = (Billing_UtilityBillPayBillFragment_step2) getSupportFragmentManager().findFragmentByTag("Billing_UtilityBillPayBillFragment_step2");

            Billing_Level_Payment_Fragment levelPayfragment=(Billing_Level_Payment_Fragment)getSupportFragmentManager().findFragmentByTag("Billing_Level_Payment_Fragment");


            // Only the first recognition result is used, lowercased so the contains tests below
            // ignore case; for example "Show History" becomes "show history" and matches the
            // history test.
            String text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0).toLowerCase();
            try {
                // Fragments are tested in a fixed order and only the first visible one acts, so a
                // word that means something on several screens affects just the screen in front.
                if (myAccount_Add_Payment_Method_Fragment_new != null && myAccount_Add_Payment_Method_Fragment_new.isVisible()) {
                    if (text.contains("add")) {
                        myAccount_Add_Payment_Method_Fragment_new.button_addCard.performClick();
                    }
                } else if (recurringpayment_fragment != null && recurringpayment_fragment.isVisible()) {
                    if (text.contains("add payment method")) {
                        recurringpayment_fragment.ll_paymentmethod.performClick();
                    }
                } else if (hldFragment_s1 != null && hldFragment_s1.isVisible()) {
                    // next is tested before cancel, so an utterance holding both, such as "cancel
                    // next", presses btn_next.
                    if (text.contains("next")) {
                        hldFragment_s1.btn_next.performClick();
                    } else if (text.contains("cancel")) {
                        hldFragment_s1.btn_cancel.performClick();
                    }
                } else if (hldFragment_s2 != null && hldFragment_s2.isVisible()) {
                    // Matching is by substring and in this order: "look" contains "ok" and presses
                    // btn_ok when neither "submit" nor "cancel" is present.
                    if (text.contains("submit")) {
                        hldFragment_s2.btn_next.performClick();
                    } else if (text.contains("cancel")) {
                        hldFragment_s2.btn_cancel.performClick();
                    } else if (text.contains("ok")) {
                        hldFragment_s2.btn_ok.performClick();
                    }
                } else if (hld_fragment != null && hld_fragment.isVisible()) {
                    // On the selection screen each option also needs its DBNew feature flag, and
                    // the payment options need PAYMENTCONFIG equal to "1", ignoring case. If a
                    // word matches but a condition fails, testing moves on to the next option,
                    // ending at back or commonspeech.
                    if (text.contains("utility") && DBNew.isFeatureShown("Billing.UtilityBill")) {
                        onPaybill_utlitybill_selected(null);
                    } else if (text.contains("history") && DBNew.isFeatureShown("Billing.History")) {
                        onPaybill_history_selected(0);
                    } else if (text.contains("budget") && DBNew.isFeatureShown("Billing.BudgetMyBill") && GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("1")) {
                        onPaybill_Budgetmybill_selected(0);
                    } else if (text.contains("auto pay") || (text.contains("autopay") && DBNew.isFeatureShown("Billing.Billing_RecurringBill_Fragment") && GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("1"))) {
                        onRecurringbill_selected(null);
                    }else if (text.contains("level pay") && GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("1")) {
                        onPaybill_levelPayment_selected(0);
                    }
                    else if (text.contains("rate analysis")  && GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("1")) {
                        // Rate analysis is reached by clicking the selection fragment's card, so
                        // the card's own click handling runs instead of
                        // onPaybill_rateAnalysis_selected being called here.
                        hld_fragment.cv_rate_analysis.performClick();
                    } else if (text.contains("back")) {
                        onBackPressed();
                    } else {
                        commonspeech(text);
                    }
                }
                else if(levelPayfragment!=null&& levelPayfragment.isVisible()){
                    // Either word presses the same bt_enroll button.
                    if(text.contains("enroll")||text.contains("unenroll")){
                        levelPayfragment.bt_enroll.performClick();
                    }
                }
                else if (addAlertFragment != null && addAlertFragment.isVisible()) {
                    if (text.contains("pay now") && DBNew.isFeatureShown("Billing.UtilityBill")) {
                        addAlertFragment.bt_paybill.performClick();
                    } else if (text.contains("back")) {
                        onBackPressed();
                    } else {
                        commonspeech(text);
                    }
                }
                else if (mybillHistory_Fragment != null && mybillHistory_Fragment.isVisible()) {
                    // bill statement is tested before payment, so "payment bill statement" opens
                    // statements.
                    if (text.contains("bill statement")) {
                        mybillHistory_Fragment.ll_billing.performClick();
                    } else if (text.contains("payment")) {
                        mybillHistory_Fragment.ll_payment.performClick();
                    } else if (text.contains("filter")) {
                        mybillHistory_Fragment.tv_editmode.performClick();
                    } else if (text.contains("back")) {
                        onBackPressed();
                    } else {
                        commonspeech(text);
                    }
                } else if (budgetmybill_monthlygoal_ != null && budgetmybill_monthlygoal_.isVisible()) {
                    // Only the phrase "set budget" submits; "budget" alone goes to commonspeech.
                    if (text.contains("set budget")) {
                        budgetmybill_monthlygoal_.bt_submit.performClick();
                    } else if (text.contains("back")) {
                        onBackPressed();
                    } else {
                        commonspeech(text);
                    }
                } else if ((mybillrecurring_fragment != null && mybillrecurring_fragment.isVisible()) || (hld_fragment != null)) {
                    if (text.contains("enroll") || text.contains("unenroll")) {
                        mybillrecurring_fragment.bt_enroll.performClick();
                    } else if (text.contains("card")) {
                        mybillrecurring_fragment.li_recurringcredit.performClick();
                    } else if (text.contains("bank")) {
                        mybillrecurring_fragment.li_recurringbank.performClick();
                    } else if (text.contains("back")) {
                        onBackPressed();
                    } else {
                        commonspeech(text);
                    }
                }

                else if (text.contains("back")) {
                    onBackPressed();
                } else {
                    commonspeech(text);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the header back view is handled; any other view routed here does nothing.
        if (v == tv_back) {
            onBackPressed();
        }

    }

    /**
     * Called by hosted fragments to set the header title and show or hide the edit button for
     * their screen.
     */
    public void setHeaderValues(boolean EditButtonVisibility, String modulename) {
        if (EditButtonVisibility) {
            tv_editmode.setVisibility(View.VISIBLE);
        } else {
            tv_editmode.setVisibility(View.GONE);
        }
        tv_modulename.setText(modulename);
    }

    public void onPaybill_Budgetmybill_selected(int index) {
        try {

            // Replaces the container, tags the fragment so later lookups can find it, and passes
            // the transaction to SCMUtils.addFragmentToTransaction before committing. The history,
            // rate analysis and AutoPay methods below follow the same steps.
            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, new Budgetmybill_MonthlyGoalFragment(), "Budgetmybill_MonthlyGoalFragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            SCMUtils.addFragmentToTransaction(transaction,"Budgetmybill_MonthlyGoalFragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-null promptDialog is passed to the fragment's getFragment factory; null gives a
     * fragment with no arguments.
     */
    public void onPaybill_utlitybill_selected(AutoPayInfoData promptDialog) {
        try {

            Billing_UtilityBillFragment utilityBillFragment;
            Billing_UtilityBillPayBillFragment_step2 hldFragment_s2 = (Billing_UtilityBillPayBillFragment_step2) getSupportFragmentManager().findFragmentByTag("Billing_UtilityBillPayBillFragment_step2");
            // When pay-bill step 2 is attached, two back-stack entries are popped, step 2 and step
            // 1 as pushed by onUtility_step2 and onPaybill_Utility_Button_selected, instead of
            // pushing another utility screen on top of the payment flow.
            if (hldFragment_s2 != null) {
                getSupportFragmentManager().popBackStack();
                getSupportFragmentManager().popBackStack();
            } else {
                if (promptDialog != null) {
                    utilityBillFragment= (Billing_UtilityBillFragment) Billing_UtilityBillFragment.getFragment(promptDialog);
                } else {
                    utilityBillFragment = new Billing_UtilityBillFragment();
                }
                transaction = manager.beginTransaction();
                transaction.replace(R.id.li_fragmentlayout, utilityBillFragment, "Billing_UtilityBillFragment");
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                SCMUtils.addFragmentToTransaction(transaction,"Billing_UtilityBillFragment");
                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPaybill_history_selected(int index) {
        try {

            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, new BillingHistory_All_Fragment(), "billingHistory_All_Fragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            SCMUtils.addFragmentToTransaction(transaction, "billingHistory_All_Fragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * args must not be null: it is changed in place to carry the dataset under billhistorydataset,
     * so the caller's bundle gains that key too.
     */
    public void onBillinghistoryFilter_selected(Bundle args, BillHistoryAll_Dataset billHistoryDataset) {
        try {
            transaction = manager.beginTransaction();
            Fragment filterFragment = new BillingHistory_Filter_Fragment();
            args.putSerializable("billhistorydataset", billHistoryDataset);
            filterFragment.setArguments(args);
            transaction.replace(R.id.li_fragmentlayout, filterFragment, "billingHistory_Filter_Fragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Recorded directly on the back stack; onBackPressed answers back from this fragment
            // by building a new history screen rather than popping.
            transaction.addToBackStack("billingHistory_Filter_Fragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from the bottom bar; the voice path clicks the selection card instead.
     */
    public void onPaybill_rateAnalysis_selected(int index) {
        try {
            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, new Billing_Rate_Analysis_Fragment(), "Billing_Rate_Analysis_Fragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            SCMUtils.addFragmentToTransaction(transaction,"Billing_Rate_Analysis_Fragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPaybill_levelPayment_selected(int index) {
        try {
          // Index 0 opens the enrollment smart form and any other value opens the cancellation
          // form; every call in this class passes 0. Both open in a separate SmartFormActivity
          // with the save option shown, so this activity's fragments stay as they are.
          if (index==0) {
                Bundle bundle = new Bundle();
                bundle.putString("templateTypeId", "343");
              bundle.putString("templateName","Budget Billing Enrollment");
              bundle.putBoolean("saveoptionshow",true);

              SmartFormActivity.Companion.startSmartFormActivity(this,  SmartFormFragment.Module.CONNECT_ME,bundle,false);



            }
            else {
                Bundle bundle = new Bundle();
                bundle.putString("templateTypeId", "340");
              bundle.putString("templateName","Cancellation Form for Budget Billing");
              bundle.putBoolean("saveoptionshow",true);
              SmartFormActivity.Companion.startSmartFormActivity(this, SmartFormFragment.Module.CONNECT_ME,bundle,false);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    ///AutoPay click handler
    public void onRecurringbill_selected(AutoPayInfoData promptDialog) {
        try {
            Billing_RecurringBill_Fragment myRecurringFragment;
            // Non-null AutoPay data goes through the fragment's getFragment factory; null gives a
            // default fragment. The overload that takes card details builds its own bundle
            // instead.
            if (promptDialog != null)
                myRecurringFragment = (Billing_RecurringBill_Fragment) Billing_RecurringBill_Fragment.getFragment(promptDialog);
            else
                myRecurringFragment = new Billing_RecurringBill_Fragment();


            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, myRecurringFragment, "Billing_RecurringBill_Fragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            SCMUtils.addFragmentToTransaction(transaction,"Billing_RecurringBill_Fragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a new AutoPay fragment with no arguments and records it directly on the back stack,
     * not through the SCMUtils helper.
     */
    public void onUneroll() {
        try {
            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, new Billing_RecurringBill_Fragment(), "Billing_RecurringBill_Fragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("Billing_RecurringBill_Fragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPaybill_Payment_credit_selected(int index) {
        try {
            transaction = manager.beginTransaction();
            // Added without a tag, so no lookup in this class finds it; back reaches the final
            // branch of onBackPressed and pops it.
            transaction.replace(R.id.li_fragmentlayout, new Billing_Paybill_payments_credits_Fragment());
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("Billing_Paybill_payments_credits_Fragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parameters map onto the keys the details fragment reads: isExpiredCard goes under
     * authorizestate and expiryDate under recurringdate.
     */
    public void onCard_selected(Boolean showCard, Boolean isBankAccount, String expiryDate, Boolean isExpiredCard) {
        try {
            Bundle args = new Bundle();
            args.putBoolean("card", showCard);
            args.putBoolean("bank", isBankAccount);
            args.putBoolean("authorizestate", isExpiredCard);
            args.putString("recurringdate", expiryDate);
            transaction = manager.beginTransaction();
            Billing_RecurringBill_Payment_details_Fragment payments_details_fragment = new Billing_RecurringBill_Payment_details_Fragment();
            payments_details_fragment.setArguments(args);
            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, payments_details_fragment, "Billing_RecurringBill_Payment_details_Fragment");
            transaction.addToBackStack("Billing_RecurringBill_Payment_details_Fragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the Billing title, which onnewpmentmethod replaces, and then runs the same back
     * logic as the system back key.
     */
    public void billing_onpaymengt_creditandbank_radiobutton_selected(int index) {
        try {

            tv_modulename.setText(DBNew.getControlText(getString(R.string.Billing), languageCode));
            onBackPressed();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Chooses where back goes from the visible tagged fragment, tested in this order: history,
     * history filter, AutoPay, selection screen, AutoPay enrolled, and otherwise the back stack.
     * For history, AutoPay and enrolled screens, the modern theme simply finishes the activity.
     * The older theme starts a new Billing_Screen, which opens on the selection fragment, and then
     * finishes this one.
     */
    @Override
    public void onBackPressed() {
        try {
            SLog.d(TAG, "back fragment count :" + getSupportFragmentManager().getBackStackEntryCount());
            Billing_Selection_Screen_Fragment hld_fragment = (Billing_Selection_Screen_Fragment) getSupportFragmentManager().findFragmentByTag("Billing_Selection_Screen_Fragment");
            BillingHistory_All_Fragment billhistoryfragment = (BillingHistory_All_Fragment) getSupportFragmentManager().findFragmentByTag("billingHistory_All_Fragment");
            BillingHistory_Filter_Fragment billhistoryfilterfragment = (BillingHistory_Filter_Fragment) getSupportFragmentManager().findFragmentByTag("billingHistory_Filter_Fragment");
            Billing_RecurringBill_Fragment mybillrecurring_fragment = (Billing_RecurringBill_Fragment) getSupportFragmentManager().findFragmentByTag("Billing_RecurringBill_Fragment");
            BillingRecurringBillEnrolledFragment enrolledFragment = (BillingRecurringBillEnrolledFragment) getSupportFragmentManager().findFragmentByTag("BillingRecurringBillEnrolledFragment");

            if (billhistoryfragment != null && billhistoryfragment.isVisible()) {
                if (SCMUtils.isModernThemeEnable()) {
                    finish();
                } else {
                    startActivity(new Intent(Billing_Screen.this, Billing_Screen.class));
                    finish();
                }
            } else if (billhistoryfilterfragment != null && billhistoryfilterfragment.isVisible()) {
                // The filter screen goes back by building a fresh history screen, not by popping
                // its own entry.
                onPaybill_history_selected(0);
            } else if (mybillrecurring_fragment != null && mybillrecurring_fragment.isVisible()) {
                if (SCMUtils.isModernThemeEnable()) {
                    finish();
                } else {
                    startActivity(new Intent(Billing_Screen.this, Billing_Screen.class));
                    finish();
                }
            } else if (hld_fragment != null && hld_fragment.isVisible()) {
                // On the selection screen back leaves billing, whatever the back stack holds.
                finish();
            }
            else if (enrolledFragment != null && enrolledFragment.isVisible()) {
                if (SCMUtils.isModernThemeEnable()) {
                    finish();
                } else {
                    startActivity(new Intent(Billing_Screen.this, Billing_Screen.class));
                    finish();
                }
            }
            else {
                // With an empty back stack there is no earlier fragment to show, so the activity
                // finishes.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Pops one entry, taking the user back from the current scheduling screen.
     */
    public void onPaybill_schedulepayment_cancel_selected(int index) {
        try {
            getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Needs a non-empty list: only entry 0 is read, and because there is no try block an empty
     * list throws IndexOutOfBoundsException to the caller. The keys match those of the
     * onRecurringbill_selected overload that takes card details.
     */
    public void onEditAutoPay(boolean showCard, boolean isBankAccount, ArrayList<Recurring_detail_dataset> recurringdetaildataset) {
        Bundle args = new Bundle();
        args.putString("cardnumber", recurringdetaildataset.get(0).getCardNumber());
        args.putString("payid", recurringdetaildataset.get(0).getCardId());
        args.putBoolean("bank", isBankAccount);
        args.putBoolean("card", showCard);
        args.putBoolean("authorizestate", false);
        args.putString("recurringdate", recurringdetaildataset.get(0).getRecPaymentDate());
        args.putString("USERPROFILEID", recurringdetaildataset.get(0).getRecurringId());
        // The subtype returned for the card type is turned into a String by concatenation before
        // it is stored.
        args.putString("PAYMENTSUBTYPE", "" + Utils.getPaymentSubtype(recurringdetaildataset.get(0).getCardType()));

        Fragment fragment = new Billing_RecurringBill_Fragment();
        fragment.setArguments(args);
        transaction = manager.beginTransaction();
        transaction.replace(R.id.li_fragmentlayout, fragment, "Billing_RecurringBill_Fragment");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack("Billing_RecurringBill_Fragment");
        transaction.commit();
    }

    /**
     * The bundle keys are what step 2 reads: totalAmountDue under Amount_Authorised, paymentType
     * under totalPayable and the chosen payment record under payment_dataset.
     */
    public void onUtility_step2(String totalAmountDue, String paymentType, Payment_detail_Dataset selectedPaymentDataSet) {
        try {
            SLog.d(TAG, "On miidle Layout Fragment>>>>>>>");
            transaction = manager.beginTransaction();
            Bundle args = new Bundle();
            args.putString("Amount_Authorised", totalAmountDue);
            args.putString("totalPayable", paymentType);
            args.putSerializable("payment_dataset", selectedPaymentDataSet);
            Billing_UtilityBillPayBillFragment_step2 billing_utilityBillPayBillFragment_step2 = new Billing_UtilityBillPayBillFragment_step2();
            SLog.d(TAG, "Bundle for step 2 payment : " + args);
            billing_utilityBillPayBillFragment_step2.setArguments(args);

            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, billing_utilityBillPayBillFragment_step2, "Billing_UtilityBillPayBillFragment_step2");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // The back-stack name differs from the fragment's tag, so a pop by name would need
            // UtilityBillScheduleFragment1, not the tag.
            transaction.addToBackStack("UtilityBillScheduleFragment1");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCompareClick(JSONObject electricCompareMonthObject) {
        try {

            Fragment billing_compare = new Billing_Rate_Compare_Fragment();
            Bundle args = new Bundle();
            // A Bundle cannot hold a JSONObject, so the object travels as its string form and the
            // compare fragment has to parse compareObject back.
            args.putString("compareObject", electricCompareMonthObject.toString());
            billing_compare.setArguments(args);
            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, billing_compare, "Billing_Rate_Compare_Fragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("Billing_Rate_Compare_Fragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the shared payment-method details fragment in billing mode. GlobalAccess.isBilling is
     * set before the fragment starts, and the bundle carries Billing and showPasswordDialog as
     * true. onBilling_payment_selected differs only in hiding the keyboard and adding
     * isHideAddPaymentOption.
     */
    public void onBillingPrePaymentSelected(int payment_amount, String DEFAULT_PAY_ID, String DEFAULT_PAY_TYPE, Boolean Bank, Boolean Card) {
        try {

            transaction = manager.beginTransaction();
            Bundle args = new Bundle();
            args.putString("DEFAULT_PAY_ID", DEFAULT_PAY_ID);
            args.putString("DEFAULT_PAY_TYPE", DEFAULT_PAY_TYPE);
            args.putBoolean("Bank", Bank);
            args.putBoolean("Card", Card);
            // The flag lives on the application singleton, so it stays true after this screen
            // closes unless other code clears it.
            GlobalAccess.getInstance().isBilling = true;
            args.putBoolean("Billing", true);
            args.putBoolean("showPasswordDialog",true);
            SLog.d(TAG, "DEFAULT_PAY_ID>>>>>>" + DEFAULT_PAY_ID);
            SLog.d(TAG, "DEFAULT_PAY_TYPE::::::>>>>>>" + DEFAULT_PAY_TYPE);
            Fragment myaccount_radio = new MyAccount_Payment_creditandcard_details_Fragment();
            myaccount_radio.setArguments(args);
            // No tag is given, so onSuccess_cardorbank and the voice handler cannot find this
            // instance by tag.
            transaction.replace(R.id.li_fragmentlayout, myaccount_radio);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("MyAccount_Payment_creditandcard_details_Fragment");
            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onBilling_payment_selected(int amt, String DEFAULT_PAY_ID, String DEFAULT_PAY_TYPE, Boolean Bank, Boolean Card) {
        try {
            Constant.Companion.keyboardhide(this);
            transaction = manager.beginTransaction();
            Bundle args = new Bundle();
            args.putString("DEFAULT_PAY_ID", DEFAULT_PAY_ID);
            args.putString("DEFAULT_PAY_TYPE", DEFAULT_PAY_TYPE);
            args.putBoolean("Bank", Bank);
            args.putBoolean("Card", Card);
            GlobalAccess.getInstance().isBilling = true;
            args.putBoolean("Billing", true);
            args.putBoolean("showPasswordDialog",true);
            args.putBoolean("isHideAddPaymentOption",true);
            SLog.d(TAG, "DEFAULT_PAY_ID>>>>>>" + DEFAULT_PAY_ID);
            SLog.d(TAG, "DEFAULT_PAY_TYPE::::::>>>>>>" + DEFAULT_PAY_TYPE);
            Fragment myaccount_radio = new MyAccount_Payment_creditandcard_details_Fragment();
            myaccount_radio.setArguments(args);
            transaction.replace(R.id.li_fragmentlayout, myaccount_radio);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("MyAccount_Payment_creditandcard_details_Fragment");
            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the container without a back-stack entry; back from the enrolled screen is handled
     * by its own branch in onBackPressed. The list is stored with putParcelableArrayList, so
     * Recurring_detail_dataset has to be Parcelable.
     */
    public void enrolledInAutoPay(boolean isCard, boolean isBankAccount, ArrayList<Recurring_detail_dataset> recurringdetaildataset) {
        Fragment fragment = new BillingRecurringBillEnrolledFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("recurringlist", recurringdetaildataset);
        args.putBoolean("card", isCard);
        args.putBoolean("bank", isBankAccount);
        fragment.setArguments(args);
        transaction = manager.beginTransaction();
        transaction.replace(R.id.li_fragmentlayout, fragment, "BillingRecurringBillEnrolledFragment");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    // Opens the AutoPay screen prefilled with the given payment details
    public void onRecurringbill_selected(String cardNumber, String payId, Boolean isBankAccount, Boolean showCard, String recurringDate, Boolean authorizeState, String paymentSubType, String userProfileId) {
        // Same keys as onEditAutoPay, but every value comes from the caller instead of the first
        // recurring record.
        try {
            Bundle args = new Bundle();
            args.putString("cardnumber", cardNumber);
            args.putString("payid", payId);
            args.putBoolean("bank", isBankAccount);
            args.putBoolean("card", showCard);
            args.putBoolean("authorizestate", authorizeState);
            args.putString("recurringdate", recurringDate);
            args.putString("PAYMENTSUBTYPE", paymentSubType);
            args.putString("USERPROFILEID", userProfileId);
            Fragment fragment = new Billing_RecurringBill_Fragment();
            fragment.setArguments(args);
            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, fragment, "Billing_RecurringBill_Fragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("Billing_RecurringBill_Fragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After a card or bank is saved, two entries are popped when an update or add-payment fragment
     * is attached, and a new details fragment with no arguments is then pushed. popBackStack and
     * commit are both queued on the same manager, so they run in the order called.
     */
    public void onSuccess_cardorbank() {
        try {
            Constant.Companion.keyboardhide(this);
            MyAccount_PaymentInfo_Update_CardorBank_Fragment paymentinfo_update_card = (MyAccount_PaymentInfo_Update_CardorBank_Fragment) getSupportFragmentManager().findFragmentByTag("paymentinfo_update_fragment");
            MyAccount_Add_Payment_Method_Fragment_New myAccount_Add_Payment_Method_Fragment_new = (MyAccount_Add_Payment_Method_Fragment_New) getSupportFragmentManager().findFragmentByTag("MyAccount_Add_Payment_Method_Fragment_New");
            if (paymentinfo_update_card != null || myAccount_Add_Payment_Method_Fragment_new != null) {
                getSupportFragmentManager().popBackStack();
                getSupportFragmentManager().popBackStack();
            }
            transaction = manager.beginTransaction();
            MyAccount_Payment_creditandcard_details_Fragment myAccount_payment_creditandcard_details_fragment = new MyAccount_Payment_creditandcard_details_Fragment();
            transaction.replace(R.id.li_fragmentlayout, myAccount_payment_creditandcard_details_fragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("MyAccount_Payment_creditandcard_details_Fragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the localized add-payment title in the header before the form is shown;
     * billing_onpaymengt_creditandbank_radiobutton_selected puts the Billing title back.
     */
    public void onnewpmentmethod(int amt, Boolean Bank, Boolean Card) {
        try {
            tv_modulename.setText(DBNew.getControlText("ML_Payment_add_payment_method", languageCode));
            Constant.Companion.keyboardhide(this);
            Fragment myaccount_new_addpayment = new MyAccount_Add_Payment_Method_Fragment_New();
            Bundle args = new Bundle();
            args.putBoolean("Bank", Bank);
            args.putBoolean("Card", Card);
            myaccount_new_addpayment.setArguments(args);
            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, myaccount_new_addpayment, "MyAccount_Add_Payment_Method_Fragment_New");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("MyAccount_Add_Payment_Method_Fragment_New");
            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a separate activity without finishing this one, so back returns to the current billing
     * fragment.
     */
    public void onBillingQueriesSelected() {
        startActivity(new Intent(this, BillingQueriesActivity.class));
    }

    public void onPaymeLocationSelected() {
        Intent iPayLoc = new Intent(Billing_Screen.this, PaymentLocationActivity.class);
        // Passes prelogin as false to the payment location screen.
        iPayLoc.putExtra("prelogin", false);
        startActivity(iPayLoc);
    }

    public void onUtilityPrePayment(int amt) {
        try {

            // If the prepayment fragment is attached, the step is undone with one pop; otherwise a
            // utility bill screen is pushed with its own back-stack entry.
            BillingUtilityPrePaymentFragment billingUtilityPrePaymentFragment = (BillingUtilityPrePaymentFragment) getSupportFragmentManager().findFragmentByTag("BillingUtilityPrePaymentFragment");
            if (billingUtilityPrePaymentFragment != null) {
                getSupportFragmentManager().popBackStack();
            } else {
                transaction = manager.beginTransaction();
                transaction.replace(R.id.li_fragmentlayout, new Billing_UtilityBillFragment(), "Billing_UtilityBillFragment");
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack("Billing_UtilityBillFragment");
                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * show(transaction, tag) adds the dialog and commits the transaction itself, so the container
     * keeps its current fragment. The key "icon value" contains a space and must be read with
     * exactly that spelling.
     */
    public void onRateInfoClick(String iconvlaue) {
        try {
            transaction = manager.beginTransaction();
            Billing_Popup_Fragment myDialogFragment = new Billing_Popup_Fragment();
            Bundle args = new Bundle();
            args.putString("icon value", iconvlaue);
            myDialogFragment.setArguments(args);
            myDialogFragment.show(transaction, "popup_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts the pay-bill flow at step 1, storing totalAmountDue under totalPayable and
     * paymentType under totalPayableValue; onUtility_step2 then moves on to step 2.
     */
    public void onPaybill_Utility_Button_selected(String totalAmountDue, String paymentType) {
        try {

            transaction = manager.beginTransaction();
            Billing_UtilityBillPayBillFragment_step1 billing_paybill_utilitybill_ = new Billing_UtilityBillPayBillFragment_step1();
            transaction = manager.beginTransaction();
            Bundle args = new Bundle();
            args.putString("totalPayable", totalAmountDue);
            args.putString("totalPayableValue", paymentType);
            billing_paybill_utilitybill_.setArguments(args);
            transaction.replace(R.id.li_fragmentlayout, billing_paybill_utilitybill_, "Billing_UtilityBillPayBillFragment_step1");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("Billing_UtilityBillPayBillFragment_step1");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All settings travel as one Serializable object under the key arguments.
     */
    public void openChooseNewPaymentMethodFragment(ChooseNewPaymentMethodFragmentArguments chooseNewPaymentMethodFragmentArguments) {
        try {
            transaction = manager.beginTransaction();
            Fragment fragment = new ChooseNewPaymentMethodFragment();
            transaction = manager.beginTransaction();
            Bundle args = new Bundle();
            args.putSerializable("arguments", chooseNewPaymentMethodFragmentArguments);
            fragment.setArguments(args);
            transaction.replace(R.id.li_fragmentlayout, fragment, "chooseNewPaymentMethodFragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("chooseNewPaymentMethodFragment");
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called back through DownloadPdfUtility.PreLolloyPopListener; shows the PDF fragment in the
     * container with the flag under PDFutility.
     */
    @Override
    public void openpdf(boolean visible) {
        try {
            Fragment fragment = new PdfRendererBasicFragment();
            Bundle args = new Bundle();
            args.putBoolean("PDFutility", visible);
            fragment.setArguments(args);
            transaction = manager.beginTransaction();
            transaction.replace(R.id.li_fragmentlayout, fragment, "PdfRendererBasicFragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack("PdfRendererBasicFragment");
            transaction.commit();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * These accessors let hosted fragments share data through the activity. Getters return the
     * live objects, so changes made through them are seen by every other caller.
     */
    public Payment_detail_Dataset getPaymentInfo() {
        return paymentDataSet;
    }

    public ArrayList<Billing_dataset> getBillingdatarray() {
        return billingdatarray;
    }

    /**
     * Stores the reference given instead of copying it, so later getters return the caller's own
     * list.
     */
    public void setBillingdatarray(ArrayList<Billing_dataset> billingdatarray) {
        this.billingdatarray = billingdatarray;
    }

    public ArrayList<Billing_ratepopup_detail_dataset> getRatepopupWaterdataList() {
        return RatepopupWaterdataList;
    }

    public void setRatepopupWaterdataList(ArrayList<Billing_ratepopup_detail_dataset> ratepopupWaterdataList) {
        RatepopupWaterdataList = ratepopupWaterdataList;
    }

    public ArrayList<Billing_ratepopup_detail_dataset> getRatepopupElectricdataList() {
        return RatepopupElectricdataList;
    }

    public void setRatepopupElectricdataList(ArrayList<Billing_ratepopup_detail_dataset> ratepopupElectricdataList) {
        RatepopupElectricdataList = ratepopupElectricdataList;
    }

    public ArrayList<Billing_ratepopup_detail_dataset> getRatepopupGaschargesList() {
        return RatepopupGaschargesList;
    }

    public void setRatepopupGaschargesList(ArrayList<Billing_ratepopup_detail_dataset> ratepopupGaschargesList) {
        RatepopupGaschargesList = ratepopupGaschargesList;
    }

    /**
     * Keeps the record that getPaymentInfo will return to hosted fragments.
     */
    public void settingPaymentInfo(Payment_detail_Dataset paymentDataSet) {
        this.paymentDataSet = paymentDataSet;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every resume, so the shared Constant value names whichever activity resumed
            // last; here that is Billing_Screen.
            Constant.Companion.setLOG_ACTIVITY_NAME(getClass().getSimpleName());
            SLog.d(TAG, "Activity Name :" + Constant.Companion.getLOG_ACTIVITY_NAME());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
