/*
 * Fragment that shows the user's current utility plans and a list of other plans to compare them
 * with. onCreateView inflates the layout, binds the views, shows a progress dialog and requests
 * "RateAnalysis" data using the account number, user id and language code from shared preferences,
 * then shows or hides the service sections. The response listener fills the current-plan labels
 * and inflates one clickable cell per comparison plan. A click passes that plan's JSON to the
 * hosting Billing_Screen. Failed or empty results show a dialog whose OK button navigates back.
 */
package com.pelnelio.enstar.Billing.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnelio.enstar.Billing.model.data.RateAnalysisData;
import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.CompareList;
import com.pelnelio.enstar.dataset.CurrentPlan;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.kotlin.BaseActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Billing_Rate_Analysis_Fragment extends BaseFragment {

    private static final String TAG = "Billing_Rate_Analysis_Fragment";

    BillingManager billingManager;
    CurrentPlan currentPlan;
    TextView txt_PowerPlan, txt_WaterPlan, txt_GasPlan, txt_ElectricPlan;
    LinearLayout layCompareItems, ll_power, ll_water, ll_gas;
    private LinearLayout llMainContentLayout = null;

    /**
     * Meter type codes loaded from preferences in initalize; setHideShow reads them, so it must
     * run after initalize.
     */
    List<String> meterTypeHideShow = null;
    private TextView tv_modulename;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayout(inflater, container, R.layout.fragment_rate_analysis);
        // setLayout must come first because every later step reads getMainView(). setHideShow
        // depends on meterTypeHideShow being loaded inside initalize.
        setDefaultVariables();
        initalize();
        setHideShow();
        return getMainView();
    }

    private void initalize() {
        // The response field is set when the fragment is constructed, so the listener passed here
        // is already non-null.
        billingManager = new BillingManager(new BillingParser(), response);

        txt_PowerPlan = getMainView().findViewById(R.id.txt_PowerPlan);
        txt_WaterPlan = getMainView().findViewById(R.id.txt_WaterPlan);
        txt_GasPlan = getMainView().findViewById(R.id.txt_GasPlan);
        // The title view belongs to the activity's layout, not this fragment's, so it is looked up
        // through getActivity().
        tv_modulename = getActivity().findViewById(R.id.tv_modulename);
        txt_ElectricPlan = getMainView().findViewById(R.id.txt_ElectricPlan);

        layCompareItems = getMainView().findViewById(R.id.layCompareItems);
        ll_power = getMainView().findViewById(R.id.ll_power);
        ll_water = getMainView().findViewById(R.id.ll_water);
        ll_gas = getMainView().findViewById(R.id.ll_gas);
        llMainContentLayout = getMainView().findViewById(R.id.llMainContentLayout);
        meterTypeHideShow = Constant.Companion.convertStringToArrayList(getSharedpref().loadPreferences(Constant.Companion.getMeterType()));
        // The dialog shown here is dismissed only by the listener's callbacks.
        SCMProgressDialog.showProgressDialog(getActivity());
        // "RateAnalysis" comes back as flagForAPI, and the listener matches on it exactly.
        billingManager.getRateAnalysis("RateAnalysis", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), getSharedpref().loadPreferences(Constant.Companion.getUSERID()), getLanguageCode(), "0");
        getGlobalvariables().findAlltexts(getMainView());
    }

    private OnAPIResponseListener response = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData responseData, String flagForAPI) throws JSONException {
            // Only a non-null, succeeded response with a flag reaches the data branch. Anything
            // else falls to the else branch and shows the no-data dialog.
            if (responseData != null && flagForAPI != null && responseData.isSucceeded()) {
                if (flagForAPI.equals("RateAnalysis")) {

                    // The cast relies on the parser producing RateAnalysisData for this flag. A
                    // different type would throw outside the try below.
                    RateAnalysisData rateAnalysisData = (RateAnalysisData) responseData.getData();
                    try {
                        // The content stays hidden until data arrives, so error paths never reveal
                        // empty fields.
                        llMainContentLayout.setVisibility(View.VISIBLE);

                        currentPlan = rateAnalysisData.getCurrentPlan();
                        // Current plans are filled before the compare list is checked, so they are
                        // set even when no comparisons follow.
                        setCurrentItems();

                        List<CompareList> compareList = rateAnalysisData.getCompareLists();
                        // A null or empty compare list is treated like a failed call: the no-data
                        // dialog appears and OK navigates back.
                        if (compareList != null && compareList.size() > 0) {
                            for (CompareList compare : compareList) {
                                setCompareItem(compare);
                            }

                            SCMProgressDialog.hideProgressDialog();
                        } else {
                            SCMProgressDialog.hideProgressDialog();
                            SCMUtils.showAlertDialog(getActivity(),
                                    getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()),
                                    getDBNew().getControlText(getString(R.string.Billing_RateAnalysis_NoData), getLanguageCode()),
                                    getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "",
                                    new SCMUtils.AlertDialogClickListener() {
                                        @Override
                                        public void onClick(int which_item) {
                                            getActivity().onBackPressed();
                                        }
                                    }, false);
                        }

                    } catch (Exception e) {
                        // Only the cause is logged, and it shows as "null" when the exception has
                        // none. Views filled before the failure stay as they are.
                        SLog.d(TAG, "" + e.getCause());
                        SCMProgressDialog.hideProgressDialog();
                    }
                }
            } else {
                SCMProgressDialog.hideProgressDialog();
                SCMUtils.showAlertDialog(getActivity(),
                        getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()),
                        getDBNew().getControlText(getString(R.string.Billing_RateAnalysis_NoData), getLanguageCode()),
                        getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "",
                        new SCMUtils.AlertDialogClickListener() {
                            @Override
                            public void onClick(int which_item) {
                                getActivity().onBackPressed();
                            }
                        }, false);
            }
        }

        @Override
        public void onInternalServerError(String errorMessage, String flagForAPI) {
            SCMProgressDialog.hideProgressDialog();
            // The network check comes before the flag check, so a connectivity failure always
            // shows the network alert, whatever the request was.
            if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else if (flagForAPI.equalsIgnoreCase("RateAnalysis")) {

                SCMUtils.showAlertDialog(getActivity(),
                        getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()),
                        getDBNew().getControlText(getString(R.string.Billing_RateAnalysis_NoData), getLanguageCode()),
                        getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "",
                        new SCMUtils.AlertDialogClickListener() {
                            @Override
                            public void onClick(int which_item) {
                                getActivity().onBackPressed();
                            }
                        }, false);
            } else {
                // Errors for other flags show the server's message text directly.
                Utils.showAlert(getActivity(), errorMessage);
            }
        }

        @Override
        public void onAPIParsingException(JSONException ex, String flagForAPI) {
            // Parsing and request-format failures only dismiss the dialog. The content layout
            // stays hidden and no message is shown.
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String errorMessage, String flagForAPI) {
            SCMProgressDialog.hideProgressDialog();
        }
    };


    private void setCompareItem(CompareList list) {
        // Inflating with a null parent means layout parameters declared on the cell's root are not
        // applied when it is added to layCompareItems.
        View root = getActivity().getLayoutInflater().inflate(R.layout.cell_rate_analysis, null);
        TextView txt_heading = root.findViewById(R.id.txt_Heading);
        TextView txt_description = root.findViewById(R.id.txt_Description);
        txt_heading.setText(list.getPlanName());
        txt_description.setText(Html.fromHtml(list.getDescription().toString()));
        // The plan's JSON is stored as the view's tag, so the click handler reads it from the
        // clicked view.
        root.setTag(list.getJsonObject());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject obj = (JSONObject) v.getTag();
                ((Billing_Screen) getActivity()).onCompareClick(obj);
            }
        });
        // Cells are appended in list order and nothing clears the container first.
        layCompareItems.addView(root);
    }

    private void setCurrentItems() {
        // Names of one character or fewer count as absent. For example, "A" or "" shows the
        // localized No_Due_Date text instead. A null name throws, and the listener's catch logs
        // it.
        if (currentPlan.getPowerPlanName().length() > 1) {
            txt_PowerPlan.setText(currentPlan.getPowerPlanName());
        } else {
            txt_PowerPlan.setText(getDBNew().getControlText(getString(R.string.No_Due_Date), getLanguageCode()));
        }
        if (currentPlan.getGasPlanName().length() > 1) {
            txt_GasPlan.setText(currentPlan.getGasPlanName());
        } else {
            txt_GasPlan.setText(getDBNew().getControlText(getString(R.string.No_Due_Date), getLanguageCode()));
        }
        if (currentPlan.getWaterPlanName().length() > 1) {
            txt_WaterPlan.setText(currentPlan.getWaterPlanName());
        } else {
            txt_WaterPlan.setText(getDBNew().getControlText(getString(R.string.No_Due_Date), getLanguageCode()));
        }
        // The electric-vehicle label follows the same rule, though setHideShow never toggles its
        // section.
        if (currentPlan.getElectricVehiclePlanName().length() > 1) {
            txt_ElectricPlan.setText(currentPlan.getElectricVehiclePlanName());
        } else {
            txt_ElectricPlan.setText(getDBNew().getControlText(getString(R.string.No_Due_Date), getLanguageCode()));
        }
    }

    /**
     * A section is visible only when its feature is enabled and the matching meter code is
     * present: "Water" with "W", "Power" with "E", "Gas" with "G". For example, with Water enabled
     * but no "W" code, ll_water is hidden.
     */
    private void setHideShow() {
        if (getDBNew().isFeatureShown("Water") && Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "W")) {
            ll_water.setVisibility(View.VISIBLE);
        } else {
            ll_water.setVisibility(View.GONE);
        }
        if (getDBNew().isFeatureShown("Power") && Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "E")) {
            ll_power.setVisibility(View.VISIBLE);
        } else {
            ll_power.setVisibility(View.GONE);
        }
        if (getDBNew().isFeatureShown("Gas") && Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "G")) {
            ll_gas.setVisibility(View.VISIBLE);
        } else {
            ll_gas.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Only delegates to the superclass; it does nothing else here.
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is rewritten on every resume and localized through getDBNew for the current
        // language code.
        tv_modulename.setText(getDBNew().getControlText(getString(R.string.Billing_RateAnalysis), getLanguageCode()));
    }



}
