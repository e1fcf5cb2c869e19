/*
 * Shows a yearly savings-goal screen. On view creation it labels the screen with localized text
 * from the local database, shows a progress dialog, and requests the account's yearly goal through
 * an EfficiencyManager, which reports back to a single response listener. On success the listener
 * parses the payload into a list of goal items and a saved-amount record. It sums the items'
 * saving values into a total, shows the total, the current saving and the percentage reached, and
 * binds the list to an inner adapter. An empty list instead shows not-applicable text and a dialog
 * offering tips, and the host activity receives row clicks, goal-panel clicks and the tips choice
 * through the nested interface.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.Efficiency.model.manager.EfficiencyManager;
import com.pelnelio.enstar.Efficiency.model.parser.EfficiencyParser;
import com.pelnelio.enstar.Handler.Budgetmybill_annuallygoal_handler;
import com.pelnelio.enstar.HtmlTextViewHelper.HtmlTextView;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.Budgetmybill_annualygoal_dataset;
import com.pelnelio.enstar.dataset.Bugdetmybill_annualgoal_savingdataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

public class Budgetmybill_AnnualGoalFragment extends Fragment {

    private static final String TAG = Budgetmybill_AnnualGoalFragment.class.getSimpleName();
    TextView tv_editmode;
    EfficiencyManager efficiencyManager;
    ScmDBHelper DBNew = null;
    SharedprefStorage sharedpref;
    GlobalAccess globalvariables;
    String languageCode;
    LinearLayout ll_goal;
    /**
     * Saved-amount record from the last response; it is replaced by the parser's result each time
     * a yearly-goal response succeeds.
     */
    Bugdetmybill_annualgoal_savingdataset saveddata = new Bugdetmybill_annualgoal_savingdataset();
    /**
     * Static, so every instance of this fragment shares it; each successful response replaces the
     * list, and the adapter built afterwards holds this same list object.
     */
    public static ArrayList<Budgetmybill_annualygoal_dataset> Arraybudgetanuallydata = new ArrayList<Budgetmybill_annualygoal_dataset>();
    /**
     * Scratch field that getView overwrites with the item of whichever row it is binding.
     */
    Budgetmybill_annualygoal_dataset budgetanuallydata = new Budgetmybill_annualygoal_dataset();
    TextView tv_modulename, tv_annual, tv_rank, tv_notip;
    TextView tv_totalsavinggoalvalue;
    TextView tv_currentmonthlysavingvalue;
    TextView tv_percentsave;
    /**
     * Both totals are reset at the start of each successful response, so a repeated response does
     * not add onto earlier sums.
     */
    double totalsavingvalue = 0, savedvalue = 0;
    /**
     * The last three are filled by splitting the comma-separated segment title read in
     * onCreateView.
     */
    String tabskey = "", MonthlyGoal = "", AnnualGoal = "", EfficiencyRank = "";
    public BudgetannuallyAdapter budgetanuallydapter;
    ListView lv_annuallydetail;
    paybill_budgetmybillAnuallyfragment_Listener mCallback;

    /**
     * The host activity must implement this; onAttach casts to it, and rows, the goal panel and
     * the tips dialog call back through it.
     */
    public interface paybill_budgetmybillAnuallyfragment_Listener
    {
       void onPaybill_budgetmybill_listviewdetail_selected(int position);
       void onAnnualGoalDetail_selected();
       void onEnergyefficiencyprogram_tips_selected(int i);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails fast here, so a host without the interface stops at attach instead of
            // at the first click.
            mCallback = (paybill_budgetmybillAnuallyfragment_Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_budgetmybill_annual, container, false);
        try {

            // The listener field is set by its initializer when the fragment is constructed, so it
            // is already non-null when the manager is created here.
            efficiencyManager = new EfficiencyManager(new EfficiencyParser(), yearGoalListener);
            // Requires the application object to be a GlobalAccess; any other type throws and the
            // catch below skips the rest of this block.
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());


            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());

            tv_annual = (TextView) view.findViewById(R.id.tv_annual);
            tv_rank = (TextView) view.findViewById(R.id.tv_rank);
            tv_notip = (TextView) view.findViewById(R.id.tv_notip);

            // The control text must hold at least three comma-separated parts, e.g.
            // "Monthly,Annual,Rank" splits into three labels; with fewer parts the indexing throws
            // and the catch skips the remaining setup, including the request.
            tabskey = DBNew.getControlText("ML_Budget_My_SegCntrl_Title", languageCode);
            if (!tabskey.equalsIgnoreCase("") && tabskey.contains(",")) {
                String splitvalue[] = tabskey.split(",");
                MonthlyGoal = splitvalue[0];
                AnnualGoal = splitvalue[1];
                EfficiencyRank = splitvalue[2];
                tv_annual.setText(AnnualGoal);
                tv_rank.setText(EfficiencyRank);
            }

            lv_annuallydetail = (ListView) view.findViewById(R.id.lv_annuallydetail);
            ll_goal = (LinearLayout) view.findViewById(R.id.ll_goal);
            // These two views are looked up in the activity's layout, not in this fragment's, so
            // the activity's header is what gets retitled.
            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);


            tv_totalsavinggoalvalue = (TextView) view.findViewById(R.id.tv_totalsavinggoalvalue);


            tv_percentsave = (TextView) view.findViewById(R.id.tv_percentsave);

            tv_currentmonthlysavingvalue = (TextView) view.findViewById(R.id.tv_currentmonthlysavingvalue);


            tv_modulename.setText(DBNew.getControlText(getString(R.string.Efficiency_annual_title), languageCode));
            tv_editmode.setText("");

            // When the goal feature is shown, this label replaces the title set just above.
            if (DBNew.isFeatureShown("Efficiency.Goal")) {
                tv_modulename.setText(DBNew.getControlText("ML_EFFICIENCY_Lbl_Goal_Rank", languageCode));
            }


            // Stays hidden unless a response arrives with no goal items.
            tv_notip.setVisibility(View.GONE);


            String accountNumber = sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());

            // Shown before the request goes out; the listener callbacks hide it again on success,
            // failure, server error and parse errors.
            SCMProgressDialog.showProgressDialog(getActivity());

            // The method category passed here must equal the one the listener checks, or a
            // successful response is ignored and the dialog stays up.
            efficiencyManager.setGetMyYearlyGoal("GetMyYearlyGoal", accountNumber, sharedpref.loadPreferences(Constant.Companion.getUSERID()));


        } catch (Exception exe) {
            exe.printStackTrace();
        }
        // Runs even if the first block threw; a null panel then throws here and is caught, leaving
        // the goal panel without a click handler.
        try {

            ll_goal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onAnnualGoalDetail_selected();

                }
            });

            globalvariables.findAlltexts((ViewGroup)view);
        } catch (Exception exe) {
            exe.printStackTrace();
        }
        // Outside both try blocks, so this label is set whatever happened above.
        TextView tv_currentmonthlysaving = (TextView) view.findViewById(R.id.tv_currentmonthlysaving);
        tv_currentmonthlysaving.setText(DBNew.getControlText("ML_Budget_My_Lbl_Current_Monthly_Saving",languageCode));
        return view;
    }


    private OnAPIResponseListener yearGoalListener = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData data, String methodCategory) throws JSONException {

            // Anything else, meaning null data, a null category or an unsucceeded call, falls to
            // the error branch below.
            if (data != null && methodCategory != null && data.isSucceeded()) {
                if (methodCategory.equals("GetMyYearlyGoal")) {
                    try {
                        String strData = (String) data.getData();
                        Budgetmybill_annuallygoal_handler mAnnualyGoalPasreHandler = new Budgetmybill_annuallygoal_handler();
                        mAnnualyGoalPasreHandler.setParserObjIntoObj(strData);
                        Arraybudgetanuallydata = mAnnualyGoalPasreHandler.fetchbudgetmybillannualdata();
                        saveddata = mAnnualyGoalPasreHandler.fetchbudgetmybillannualchartdata();
                        // The dialog is hidden here after parsing succeeds; a parse exception
                        // before this line leaves it to the catch below.
                        SCMProgressDialog.hideProgressDialog();
                        totalsavingvalue = 0;
                        savedvalue = 0;

                        // An empty saving string leaves the value at 0; a non-numeric one throws
                        // and the catch hides the dialog, leaving the screen partly updated.
                        if (!saveddata.getSaving().equalsIgnoreCase("")) {
                            savedvalue = Double.parseDouble(saveddata.getSaving());
                        }

                        if (Arraybudgetanuallydata.size() > 0) {

                            for (int i = 0; i < Arraybudgetanuallydata.size(); i++) {

                                // Blank saving values are skipped; for example "120.50", "" and
                                // "79.5" sum to 200.0.
                                if (!Arraybudgetanuallydata.get(i).getSavingValue().equalsIgnoreCase("")) {
                                    totalsavingvalue = totalsavingvalue + Double.parseDouble(Arraybudgetanuallydata.get(i).getSavingValue());
                                }


                            }

                            // "#0.00" keeps two decimals with no grouping, so 1234.5 shows as
                            // "1234.50".
                            final DecimalFormat formatter_two_digit = new DecimalFormat("#0.00");

                            tv_totalsavinggoalvalue.setText(Utils.getCurrencySymbol() + formatter_two_digit.format(totalsavingvalue));

                            // The adapter is rebuilt around the new list on every response rather
                            // than notified of changes.
                            budgetanuallydapter = new BudgetannuallyAdapter(getActivity(), Arraybudgetanuallydata);
                            lv_annuallydetail.setAdapter(budgetanuallydapter);
                            lv_annuallydetail.invalidate();

                            tv_currentmonthlysavingvalue.setText(Utils.getCurrencySymbol() + formatter_two_digit.format(savedvalue));

                            // Worked case: saved 50 of a 200 total gives 25.00%; saved 0 gives 0,
                            // which is not above zero and so shows the not-applicable text, as
                            // does a negative saving or a zero total.
                            if ((savedvalue >= 0) && totalsavingvalue > 0) {

                                double percentsave;
                                percentsave = (savedvalue / totalsavingvalue) * 100;
                                final DecimalFormat formatter_two_digit1 = new DecimalFormat("#0.00");
                                if (percentsave > 0) {
                                    tv_percentsave.setText(DBNew.getControlText("ML_BILLING_Label_You_have_reached", languageCode) + " " + formatter_two_digit1.format(percentsave) + "% " + DBNew.getControlText("ML_BudgetBill_Lbl_Goal", languageCode));
                                } else {
                                    tv_percentsave.setText(DBNew.getControlText("ML_BILLING_Label_You_have_reached", languageCode) + " " + DBNew.getControlText(getString(R.string.Efficiency_not_applicable), languageCode) + " " + DBNew.getControlText("ML_BudgetBill_Lbl_Goal", languageCode));
                                }


                            } else {

                                tv_percentsave.setText(DBNew.getControlText("ML_BILLING_Label_You_have_reached", languageCode) + " " + DBNew.getControlText(getString(R.string.Efficiency_not_applicable), languageCode) + " " + DBNew.getControlText("ML_BudgetBill_Lbl_Goal", languageCode));
                            }


                        } else {
                            final DecimalFormat formatter_two_digit = new DecimalFormat("#0.00");
                            // No goal items: the tip notice appears and all three values read not
                            // applicable.
                            tv_notip.setVisibility(View.VISIBLE);
                            tv_totalsavinggoalvalue.setText(DBNew.getControlText(getString(R.string.Efficiency_not_applicable), languageCode));
                            tv_currentmonthlysavingvalue.setText(DBNew.getControlText(getString(R.string.Efficiency_not_applicable), languageCode));
                            tv_percentsave.setText(DBNew.getControlText("ML_BILLING_Label_You_have_reached", languageCode) + " " + DBNew.getControlText(getString(R.string.Efficiency_not_applicable), languageCode) + " " + DBNew.getControlText("ML_BudgetBill_Lbl_Goal", languageCode));

                            // An adapter is still bound over the empty list so rows from an
                            // earlier response are cleared.
                            budgetanuallydapter = new BudgetannuallyAdapter(getActivity(), Arraybudgetanuallydata);

                            lv_annuallydetail.setAdapter(budgetanuallydapter);
                            lv_annuallydetail.invalidate();

                            // The dialog cannot be dismissed by tapping outside it; OK hands -1 to
                            // the host's tips callback, while Cancel just closes it.
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                    getActivity());
                            // set title
                            alertDialogBuilder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                            // set dialog message
                            alertDialogBuilder
                                    .setMessage(DBNew.getControlText("ML_Efficiency_NoSavingTip", languageCode))
                                    .setCancelable(false)
                                    .setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            mCallback.onEnergyefficiencyprogram_tips_selected(-1);

                                        }
                                    })
                                    .setNegativeButton(DBNew.getControlText(getString(R.string.Common_Cancel), languageCode), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });


                            // create alert dialog
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            // show it
                            alertDialog.show();
                        }


                        // Reformats the period from "MM/dd/yyyy hh:mm:ss aa" to "MMM, yyyy",
                        // parses that back, then moves it one month back and one year forward, so
                        // month M of year Y becomes month M-1 of year Y+1; a date that fails to
                        // parse goes to the catch.
                        if (!saveddata.getSavingPeriod().equalsIgnoreCase("")) {
                            final String convertDate = Utils.userdateformattoshow(saveddata.getSavingPeriod(), "MM/dd/yyyy hh:mm:ss aa", "MMM, yyyy");
                            Calendar calnewdate = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("MMM, yyyy");
                            Date d = sdf.parse(convertDate);
                            calnewdate.setTime(d);
                            calnewdate.add(Calendar.MONTH, -1);
                            calnewdate.add(Calendar.YEAR, 1);
                        }

                    } catch (Exception ex) {
                        // Hides the dialog again in case the exception came before the hide in the
                        // try block; hiding twice is the normal path after a late failure.
                        SCMProgressDialog.hideProgressDialog();
                        ex.printStackTrace();
                    }
                }
            } else {
                // Failure path: the dialog is hidden and an alert shown only when data carries an
                // error message.
                SCMProgressDialog.hideProgressDialog();
                if (data != null) {
                    Utils.showAlert(getActivity(), data.getErrorMessage());
                }
            }

        }

        @Override
        public void onInternalServerError(String message, String request) {
            SCMProgressDialog.hideProgressDialog();
            // The no-network case needs the host to be a BaseActivity for its network alert; other
            // messages go to a plain alert.
            if (message.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else {
                Utils.showAlert(getActivity(), message);
            }
        }

        @Override
        public void onAPIParsingException(JSONException exception, String methodCategory) {
            // Parse failures only hide the dialog; no message is shown to the user.
            SCMProgressDialog.hideProgressDialog();


        }

        @Override
        public void onRequestFormatException(String exception, String methodCategory) {
            // Same as above: the dialog is hidden and the screen keeps its initial labels.
            SCMProgressDialog.hideProgressDialog();

        }
    };


    /**
     * Binds goal items into rows and forwards row taps to the host by position; it uses the
     * fragment's database helper, language code and activity.
     */
    public class BudgetannuallyAdapter extends BaseAdapter {
        public static final String LOG_TAG = "BI::CA";
        private ArrayList<Budgetmybill_annualygoal_dataset> deviceList = new ArrayList<Budgetmybill_annualygoal_dataset>();
        int arrayposition = 0;
        private Context context;


        /**
         * Stores the passed list itself, replacing the empty list from the field initializer.
         */
        public BudgetannuallyAdapter(Context context, ArrayList<Budgetmybill_annualygoal_dataset> deviceList) {
            this.context = context;
            this.deviceList = deviceList;
        }

        /**
         * A null or empty list both give zero rows.
         */
        public int getCount() {
            int size = 0;
            if (deviceList != null) {
                if (deviceList.size() > 0) {
                    size = deviceList.size();
                }
            }
            return size;
        }


        /**
         * Caches the row's child views in the row's tag so recycled rows skip the lookups.
         */
        public class ViewHolder {


            public HtmlTextView tv_incentiverate_details;
            public TextView tv_rebates_details;
            public TextView tv_added_details, tv_viewed_details, tv_like_details;
            public ImageView iv_eficon;

            public TextView tv_added;
            public TextView tv_viewed;
            public TextView tv_like;


        }

        /**
         * Out-of-range positions throw; the list view only asks for positions below getCount.
         */
        public Budgetmybill_annualygoal_dataset getItem(int i) {
            return deviceList.get(i);
        }

        /**
         * The row position doubles as the item id.
         */
        public long getItemId(int i) {
            return (long) i;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {


            // Reapplied on every row bind, so the keyboard stays hidden while the list is on
            // screen.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            Budgetmybill_AnnualGoalFragment.BudgetannuallyAdapter.ViewHolder holder = null;
            // Inflation and the fixed localized labels happen once per new row view; recycled
            // views reuse both through the holder.
            if (convertView == null) {
                holder = new Budgetmybill_AnnualGoalFragment.BudgetannuallyAdapter.ViewHolder();

                LayoutInflater inflater = (LayoutInflater)
                        getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent, so the row's root layout parameters from the XML are
                // not applied.
                convertView = inflater.inflate(R.layout.listview_energyefficiency_rebates_program, null);

                holder.iv_eficon = (ImageView) convertView.findViewById(R.id.iv_eficon);
                holder.tv_rebates_details = (TextView) convertView.findViewById(R.id.tv_rebates_details);
                holder.tv_added_details = (TextView) convertView.findViewById(R.id.tv_added_details);
                holder.tv_viewed_details = (TextView) convertView.findViewById(R.id.tv_viewed_details);
                holder.tv_like_details = (TextView) convertView.findViewById(R.id.tv_like_details);
                holder.tv_incentiverate_details = (HtmlTextView) convertView.findViewById(R.id.tv_incentiverate_details);

                holder.tv_added = (TextView) convertView.findViewById(R.id.tv_added);
                holder.tv_viewed = (TextView) convertView.findViewById(R.id.tv_viewed);
                holder.tv_like = (TextView) convertView.findViewById(R.id.tv_like);
                holder.tv_added.setText(DBNew.getControlText("ML_ENERGY_EFFICIENCY_Lbl_Added", languageCode) + " ");
                holder.tv_viewed.setText(DBNew.getControlText("ML_Budget_My_Lbl_Viewed", languageCode) + " ");
                holder.tv_like.setText(DBNew.getControlText("ML_Budget_My_Lbl_Likes", languageCode) + " ");


                convertView.setTag(holder);
            } else {
                holder = (Budgetmybill_AnnualGoalFragment.BudgetannuallyAdapter.ViewHolder) convertView.getTag();
            }
            try {
                // Writes the shared scratch field, so after scrolling it holds the last row bound,
                // not a particular item.
                budgetanuallydata = getItem(position);
                if (budgetanuallydata != null) {


                    holder.tv_rebates_details.setText(budgetanuallydata.getTitle());
                    // Counts get trailing ", " or " " separators so the labels and values read as
                    // one line of text.
                    holder.tv_added_details.setText(budgetanuallydata.getAddedCount() + ", ");
                    holder.tv_like_details.setText(budgetanuallydata.getLikeCount() + " ");
                    holder.tv_viewed_details.setText(budgetanuallydata.getViews() + ", ");


                    holder.tv_incentiverate_details.setHtmlFromString(budgetanuallydata.getDescription(), new HtmlTextView.LocalImageGetter());

                    // Any exception while binding, such as from a missing image URL, is caught
                    // here so the row still gets its click listener below.
                    SLog.e(TAG, "Image URL" + budgetanuallydata.getImageUrl().toString().trim());

                    // A blank URL shows the placeholder drawable; otherwise the path is turned
                    // into a full image URL under the "Efficiency" folder and loaded with Picasso.
                    if (!(budgetanuallydata.getImageUrl().toString().equalsIgnoreCase(""))) {
                        String imageUrl = Utils.createImageUrl(budgetanuallydata.getImageUrl().toString().trim(), "Efficiency");
                        Constant.Companion.loadImageWithPicasso(getActivity(), imageUrl, null, holder.iv_eficon);
                    } else {
                        holder.iv_eficon.setImageResource(R.drawable.no_image);
                    }
                }
            } catch (Exception exe) {
                exe.printStackTrace();
            }

            // Set on every bind, not only at inflation, so a recycled row reports its current
            // position rather than the one it was first built for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.onPaybill_budgetmybill_listviewdetail_selected(position);
                }
            });

            return convertView;


        }

    }


}
