/*
 * Collects a household's income range, household size, typical monthly energy bill and zip code,
 * then asks the server whether the household qualifies for energy assistance. When the view is
 * created it requests the master option lists (GetAllMastersMob) through an EfficiencyManager and
 * preselects household size and bill from values the parser reports. Tapping a field hands the
 * current lists and position to the host activity, which sends the choice back through
 * setUIArguments. Submit turns the displayed texts back into IDs and calls ValidateEligibilityMob,
 * and lowIncomeListener handles both responses by the method name passed with each request.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnelio.enstar.Efficiency.model.manager.EfficiencyManager;
import com.pelnelio.enstar.Efficiency.model.parser.EfficiencyParser;
import com.pelnelio.enstar.Handler.LowIncomeMasterListParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.LowIncome_HouseHoldSize_Dataset;
import com.pelnelio.enstar.dataset.LowIncome_IncomeRange_Dataset;
import com.pelnelio.enstar.dataset.LowIncome_MonthlyBills_Dataset;
import com.pelnelio.enstar.dataset.LowIncome_OccupancyType_Dataset;
import com.pelnelio.enstar.dataset.LowIncome_ProgramsList_Dataset;
import com.pelnelio.enstar.dataset.LowIncome_UtilityProvider_Dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnergyLowIncomeFragment extends BaseFragment {

    public Button bt_submit;
    /**
     * IDs resolved from the displayed texts on submit. They are never reset, so if a text matches
     * no list entry, the ID from an earlier submit (or the initial empty string) is sent.
     */
    String billId = "";
    String houseId = "";
    String IncomeiD = "";

    TextView tv_typical_bill_details, tv_household_size_details, tv_income_range_details, tv_zip_code_details;
    /**
     * Last chosen index for each picker, passed to the host when a field is tapped. Income starts
     * at -1 and the other two at 0; the master response overwrites the household and bill indexes
     * when it finds a preselected value.
     */
    int positionSelected = -1;
    int positionHouseSelect = 0;
    int positionBillsSelected = 0;
    EfficiencyManager efficiencyManager;
    LowIncome_ProgramsList_Dataset  lowIncome_programsList_dataset;
    /**
     * These lists stay null until a GetAllMastersMob response succeeds. The static ones are shared
     * by every instance and are replaced on each response.
     */
    public static ArrayList<LowIncome_UtilityProvider_Dataset> UtilityProvidersList;
    public ArrayList<LowIncome_HouseHoldSize_Dataset> HouseHoldSizeList;
    public static ArrayList<LowIncome_OccupancyType_Dataset> OccupancyList;
    public ArrayList<LowIncome_IncomeRange_Dataset> IncomeRangeList;
    public ArrayList<LowIncome_MonthlyBills_Dataset> BillsList;
    public static   ArrayList<LowIncome_ProgramsList_Dataset>ProgramsList;

    /**
     * Host activity, assigned in onAttach; every field click and the status "1" result go through
     * it.
     */
    EnergyEfficiency_LowIncome_Fragment_Listener mCallback;
    RelativeLayout cv_bills, cv_household, cv_income, cv_zipcode;

    /**
     * Casts the attaching context to the listener interface. A context that does not implement it
     * fails here with a ClassCastException instead of failing later on a click.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            mCallback = (EnergyEfficiency_LowIncome_Fragment_Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    public EnergyLowIncomeFragment() {
        // Required empty public constructor
    }


    /**
     * Each option callback gets a type tag ("bills", "household" or "income"), the three current
     * lists and the last selected index, so the host can show the matching picker.
     */
    public interface EnergyEfficiency_LowIncome_Fragment_Listener {

        void LowIncome_Estimated_Saving_Selected(String message);
        void low_income_option_selected(String Value, ArrayList<LowIncome_HouseHoldSize_Dataset>HouseHoldSizeList,ArrayList<LowIncome_MonthlyBills_Dataset>BillsList, ArrayList<LowIncome_IncomeRange_Dataset>IncomeRangeList, int position);
        void house_hold_option_selected(String Value, ArrayList<LowIncome_HouseHoldSize_Dataset>HouseHoldSizeList,ArrayList<LowIncome_MonthlyBills_Dataset>BillsList, ArrayList<LowIncome_IncomeRange_Dataset>IncomeRangeList,int position);
        void bills_typical_option_selected(String Value, ArrayList<LowIncome_HouseHoldSize_Dataset>HouseHoldSizeList,ArrayList<LowIncome_MonthlyBills_Dataset>BillsList, ArrayList<LowIncome_IncomeRange_Dataset>IncomeRangeList,int position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setLayout must run before any getMainView() lookup below, because every view is found
        // from that inflated layout.
        setLayout(inflater, container, R.layout.fragment_low_income);
        setDefaultVariables();
        try {
            // The manager is built with lowIncomeListener, so both requests made later in this
            // fragment report back to that one listener.
            efficiencyManager = new EfficiencyManager(new EfficiencyParser(), lowIncomeListener);
            bt_submit = (Button) getMainView().findViewById(R.id.bt_submit);
            tv_typical_bill_details = (TextView) getMainView().findViewById(R.id.tv_typical_bill_details);
            tv_household_size_details = (TextView) getMainView().findViewById(R.id.tv_household_size_details);
            tv_income_range_details = (TextView) getMainView().findViewById(R.id.tv_income_range_details);
            tv_zip_code_details = (TextView) getMainView().findViewById(R.id.tv_zip_code_details);
            /*
                Relative Layout(s)
            * */
            cv_bills = (RelativeLayout) getMainView().findViewById(R.id.cv_bills);
            cv_income = (RelativeLayout) getMainView().findViewById(R.id.cv_income);
            cv_household = (RelativeLayout) getMainView().findViewById(R.id.cv_household);
            cv_zipcode = (RelativeLayout) getMainView().findViewById(R.id.cv_zipcode);
            /*
                Setting Zip code and toolbar title
            * */
            tv_zip_code_details.setText(getSharedpref().loadPreferences(Constant.Companion.getZipcode()));
            ((TextView) getActivity().findViewById(R.id.toolbar_titletext)).setText(getDBNew().getControlText(getString(R.string.Efficiency_energy_assistance), getLanguageCode()));
            // The zip code row gets no click listener here; its value comes from shared
            // preferences or from a "zipcode" type in setUIArguments.
            cv_bills.setOnClickListener(billClick);
            cv_household.setOnClickListener(houseClick);
            cv_income.setOnClickListener(incomeClick);
            bt_submit.setOnClickListener(submitClick);
            // With no network the master lists are not requested and stay null.
            if(Utils.isNetworkConnected(getActivity())){
                callApi();
            }
            else {
                ((BaseActivity)getActivity()).networkAlertMessage(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside the try block, so the view's texts are still filled and the view is
        // returned even if a lookup or call above throws.
        getGlobalvariables().findAlltexts(getMainView());
        return getMainView();
    }

    private View.OnClickListener billClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Before the master lists load, all three lists passed here are null.
            mCallback.bills_typical_option_selected("bills", HouseHoldSizeList, BillsList, IncomeRangeList, positionBillsSelected);
        }
    };

    private View.OnClickListener houseClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mCallback.house_hold_option_selected("household", HouseHoldSizeList, BillsList, IncomeRangeList, positionHouseSelect);
        }
    };

    private View.OnClickListener incomeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mCallback.low_income_option_selected("income", HouseHoldSizeList, BillsList, IncomeRangeList, positionSelected);
        }
    };
    private View.OnClickListener submitClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Income range is checked before zip code, so an empty income shows its own error
            // message even when the zip code is also empty.
            try {
                if (!(tv_income_range_details.getText().toString().trim().equalsIgnoreCase(""))) {
                    if (!(tv_zip_code_details.getText().toString().trim().equalsIgnoreCase(""))) {
                        // Each loop compares the trimmed displayed text, ignoring case, with every
                        // entry and does not stop at a match, so a later duplicate wins. For
                        // example, a household text "3" matching an entry whose size is "3" sets
                        // houseId to that entry's ID. If the lists are still null, the exception
                        // is caught below and no request is sent.
                        for (int i = 0; i < HouseHoldSizeList.size(); i++) {
                            if (tv_household_size_details.getText().toString().trim().equalsIgnoreCase(HouseHoldSizeList.get(i).getHouseholdSize())) {
                                houseId = HouseHoldSizeList.get(i).getID();
                            }
                        }
                        for (int i = 0; i < IncomeRangeList.size(); i++) {
                            if (tv_income_range_details.getText().toString().trim().equalsIgnoreCase(IncomeRangeList.get(i).getIncomeRange())) {
                                IncomeiD = IncomeRangeList.get(i).getID();
                            }
                        }
                        for (int i = 0; i < BillsList.size(); i++) {
                            if (tv_typical_bill_details.getText().toString().trim().equalsIgnoreCase(BillsList.get(i).getTypicalMonthlyEnergyBills())) {
                                billId = BillsList.get(i).getID();
                            }
                        }
                        // The request reads the three IDs just resolved, so it must come after the
                        // loops.
                        callValidateApi();
                    } else {
                        Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()),getDBNew().getControlText(getString(R.string.Efficiency_make_otp_txt), getLanguageCode()) , 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                    }
                } else {
                    Utils.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()),getDBNew().getErrorMessage(getString(R.string.Efficiency_low_income_house_hold_inc), getLanguageCode()) , 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Applies a selection returned by the host. At most one index is stored, checked in the order
     * position, housePosition, billsPosition. "Type" then decides which text view gets
     * "selecteditemvalue". For example, Type "household" with housePosition 2 and value "4" sets
     * positionHouseSelect to 2 and shows "4".
     */
    public void setUIArguments(final Bundle arguments) {
        // The update is posted with runOnUiThread, so the text views are always changed on the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (arguments != null) {
                        if (arguments.containsKey("position")) {
                            positionSelected = arguments.getInt("position");
                        } else if (arguments.containsKey("housePosition")) {
                            positionHouseSelect = arguments.getInt("housePosition");
                        } else if (arguments.containsKey("billsPosition")) {
                            positionBillsSelected = arguments.getInt("billsPosition");
                        }
                        // The zip code set here replaces the stored one and is the zip used by the
                        // eligibility request.
                        if (arguments.getString("Type").equalsIgnoreCase("zipcode")) {
                            tv_zip_code_details.setText(arguments.getString("selecteditemvalue"));
                        }
                        if (arguments.getString("Type").equalsIgnoreCase("income")) {
                            tv_income_range_details.setText(arguments.getString("selecteditemvalue"));
                        }
                        if (arguments.getString("Type").equalsIgnoreCase("bills")) {
                            tv_typical_bill_details.setText(arguments.getString("selecteditemvalue"));

                        }
                        if (arguments.getString("Type").equalsIgnoreCase("household")) {
                            tv_household_size_details.setText(arguments.getString("selecteditemvalue"));
                        }
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void callApi() {
        // The progress dialog stays up until one of the listener callbacks hides it.
        SCMProgressDialog.showProgressDialog(getActivity());
        // The master lists are requested with the stored zip code, the same one first shown in
        // tv_zip_code_details.
        efficiencyManager.setGetAllMastersMob("GetAllMastersMob", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), getSharedpref().loadPreferences(Constant.Companion.getZipcode()), getSharedpref().loadPreferences(Constant.Companion.getSessionCode()), getSharedpref().loadPreferences(Constant.Companion.getUSERID()), getSharedpref().loadPreferences(Constant.Companion.getLoginToken()));
    }

    private void callValidateApi() {
        SCMProgressDialog.showProgressDialog(getActivity());
        // Unlike callApi, this sends the zip code shown on screen, together with the three
        // resolved IDs and two empty strings.
        efficiencyManager.setValidateEligibilityMob("ValidateEligibilityMob", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), tv_zip_code_details.getText().toString(), getSharedpref().loadPreferences(Constant.Companion.getSessionCode()), "", "", houseId, IncomeiD, billId,getSharedpref().loadPreferences(Constant.Companion.getLoginToken()), getSharedpref().loadPreferences(Constant.Companion.getUSERID()));
    }
    /**
     *	Handles the master list and eligibility validation responses.
     * */
    private OnAPIResponseListener lowIncomeListener = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData response, String method) throws JSONException {
            // Only a non-null, successful response with a known method name is parsed. Otherwise
            // the dialog is hidden and the server's error message is shown if a response object
            // exists.
            if (response != null && method != null && response.isSucceeded()) {

                    if (method.equals("GetAllMastersMob")) {

                        // The dialog is hidden before parsing, so a parse failure caught below
                        // does not leave it on screen.
                        SCMProgressDialog.hideProgressDialog();
                        try {
                            LowIncomeMasterListParser lowIncomeMasterListParser;
                            lowIncomeMasterListParser = new LowIncomeMasterListParser();
                            // The response data is expected to be a JSON string, which the parser
                            // splits into the separate option lists read next.
                            lowIncomeMasterListParser.setParserObjIntoObj((String) response.getData());

                            HouseHoldSizeList = new ArrayList<>();
                            IncomeRangeList = new ArrayList<>();
                            BillsList = new ArrayList<>();

                            UtilityProvidersList = lowIncomeMasterListParser.getUtilityList();
                            HouseHoldSizeList = lowIncomeMasterListParser.getHouseList();
                            OccupancyList = lowIncomeMasterListParser.getOccupancyList();
                            IncomeRangeList = lowIncomeMasterListParser.getIncomelist();
                            BillsList = lowIncomeMasterListParser.getBillslist();

                            // Preselects the first household size equal to the parser's selected
                            // value. This match is exact and case-sensitive, unlike the
                            // case-insensitive matching done on submit. If nothing matches, the
                            // text and index stay as they were.
                            for (int i = 0; i < HouseHoldSizeList.size(); i++) {
                                if (HouseHoldSizeList.get(i).getHouseholdSize().equals(lowIncomeMasterListParser.getSelectedHouseHoldSize())) {
                                    positionHouseSelect = i;
                                    tv_household_size_details.setText(HouseHoldSizeList.get(i).getHouseholdSize());
                                    break;
                                }
                            }

                            // Same preselection for the typical monthly bill; its index and text
                            // are updated together so later clicks pass a matching position.
                            for (int i = 0; i < BillsList.size(); i++) {
                                if (BillsList.get(i).getTypicalMonthlyEnergyBills().equals(lowIncomeMasterListParser.getSelectedEnergyBill())) {
                                    positionBillsSelected = i;
                                    tv_typical_bill_details.setText(BillsList.get(i).getTypicalMonthlyEnergyBills());
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (method.equals("ValidateEligibilityMob")) {
                        SCMProgressDialog.hideProgressDialog();
                        try {

                            // The result field holds JSON encoded as a string, so it is parsed a
                            // second time to reach the message and program arrays.
                            String strJsonResponse = new JSONObject((String) response.getData())
                                    .optString("ValidateEligibilityMobResult");

                            JSONObject jsonobject = new JSONObject(strJsonResponse);

                            /*
                                List of messages to show
                            * */
                            JSONArray objListLIHEAPMessage = jsonobject.optJSONArray("objListLIHEAPMessage");
                            // Only the first message is read. If the array is missing or empty,
                            // the exception is caught below and the program list is not rebuilt.
                            String strMessageStatus = objListLIHEAPMessage.getJSONObject(0).optString("Status");
                            String strMessage = objListLIHEAPMessage.getJSONObject(0).optString("Message");
                            JSONArray RebateProgramList = jsonobject.optJSONArray("RebateProgram");

                            // Status "1" hands the message to the host. Status "0" shows a
                            // non-cancelable dialog that closes only on OK. Any other status shows
                            // nothing, but programs are still parsed.
                            if (strMessageStatus.equalsIgnoreCase("1")) {
                                mCallback.LowIncome_Estimated_Saving_Selected(strMessage);
                            } else if (strMessageStatus.equalsIgnoreCase("0")) {
                                AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(getActivity());
                                alertDialogBuilder1.setTitle( getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
                                alertDialogBuilder1
                                        .setMessage(strMessage)
                                        .setCancelable(false)
                                        .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });

                                AlertDialog alertDialog1 = alertDialogBuilder1.create();
                                alertDialog1.show();
                            }
                            // Rebuilt on every validation response, so programs from an earlier
                            // submit are dropped even when the new response has none.
                            ProgramsList = new ArrayList<>();

                            if (RebateProgramList != null && RebateProgramList.length() > 0) {
                                    for (int i = 0; i < RebateProgramList.length(); i++) {
                                        // A new dataset object per array entry keeps the list
                                        // items separate. optString gives an empty string for a
                                        // missing key.
                                        lowIncome_programsList_dataset = new LowIncome_ProgramsList_Dataset();
                                        if (!RebateProgramList.getJSONObject(i).optString("Id").toString().equals(null)) {
                                            lowIncome_programsList_dataset.setId(RebateProgramList.getJSONObject(i).optString("Id"));
                                        }
                                        if (!RebateProgramList.getJSONObject(i).optString("ProgramName").toString().equals(null)) {
                                            lowIncome_programsList_dataset.setProgramName(RebateProgramList.getJSONObject(i).optString("ProgramName"));
                                        }
                                        if (!RebateProgramList.getJSONObject(i).optString("RebateAmount").toString().equals(null)) {
                                            lowIncome_programsList_dataset.setRebateAmount(RebateProgramList.getJSONObject(i).optString("RebateAmount"));
                                        }
                                        ProgramsList.add(lowIncome_programsList_dataset);
                                    }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
            } else {
                SCMProgressDialog.hideProgressDialog();
                if (response != null) {
                    Utils.showAlert(getActivity(), response.getErrorMessage());
                }
            }
        }

        @Override
        public void onAPIParsingException(JSONException e, String method) {
            // Parsing and request format failures only hide the dialog; the user sees no message.
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String s, String method) {
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onInternalServerError(String response, String method) {
            SCMProgressDialog.hideProgressDialog();
            // The network-loss message gets the activity's network alert; any other server text is
            // shown in a plain alert.
            if (response.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity)getActivity()).networkAlertMessage(getActivity());
            } else {
                Utils.showAlert(getActivity(), response);
            }
        }
    };


}
