/*
 * Shows the saving tips for the signed-in user and default account, reading them from a local
 * efficiency table first and asking the server only when that table is empty. callApi reads the
 * local rows through a callback. setListDataToAdapter then copies them into dataList and into the
 * host activity's tempListList, counts rows with program status "1", writes the rows back to the
 * table and builds the adapter. Search and sort rebuild tempListList from dataList, which stays
 * the unfiltered source. A long press toggles edit mode, and the add button sends the active tip
 * ids to the server; a successful reply clears the table and downloads the list again through
 * savingTipsListener. onAttach must run before the view is built, because its casts supply the
 * shared list and the item callback.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.AccountProfile;
import com.pelnelio.enstar.Efficiency.model.manager.EfficiencyManager;
import com.pelnelio.enstar.Efficiency.model.parser.EfficiencyParser;
import com.pelnelio.enstar.Handler.SavingTipshandler;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.adapters.SavingTipAdapter;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;

import efficiency.EfficiencyDbHelper;

public class EnergyEfficiencySavingTipsFragment extends BaseEfficiencyFragment {
    /**
     * Host activity seen through the listener interface, set in onAttach; itemClick passes the
     * tapped position and previoussavedtips to it.
     */
    EnergySavingtipsListener mCallback;
    private static final String TAG = "EnergyEfficiencySavingTipsFragment";
    RecyclerView recyMyApplication;
    LinearLayoutManager verticalLayoutManagaer;
    Button bt_addtips;
    /**
     * Edit-mode flag shared by the long-press toggle, the add reply and the alert's OK button;
     * each change is pushed to the adapter with setEditMode and then notifyDataSetChanged.
     */
    boolean Iseditmode = false;

    SavingTipAdapter adapter;
    /**
     * Number of rows in dataList with program status "1", recomputed on each list load and passed
     * to the activity on item click.
     */
    public int previoussavedtips = 0;
    /**
     * Comma-separated promotion ids of the active rows, built in addTipClick; two active rows with
     * ids 12 and 15 give "12,15".
     */
    String selectedtips;
    EfficiencyManager efficiencyManager;
    /**
     * Host activity whose tempListList is the list the adapter shows; this fragment clears and
     * refills it on load, search and sort.
     */
    EnergyEfficiencySavingTipsActivity savingTipObject;
    public LinearLayout laySearch;
    private LinearLayout ll_toplayout;
    EditText edtSearch;
    public TextView iv_filter, iv_searchicon, tv_modulename, txtSearchDone;
    boolean isSearchOpen;
    SwipeRefreshLayout swipeRefreshLayout;
    private View.OnClickListener clearClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Emptying the text makes the text watcher take its empty-text branch, which restores
            // the full list.
            edtSearch.setText("");
        }
    };
    /**
     * Handles the replies to both requests sent through efficiencyManager and tells them apart by
     * apiName.
     */
    private OnAPIResponseListener savingTipsListener = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData data, String apiName) throws JSONException {
            if ((data != null) && (apiName != null) && data.isSucceeded()) {
                if (apiName.equals("GetEnergyEfficiency")) {
                    SCMProgressDialog.hideProgressDialog();
                    swipeRefreshLayout.setRefreshing(false);
                    // The cast expects the parser to return an ArrayList of AccountProfile for
                    // this request; a null list leaves the current list as it is.
                    ArrayList<AccountProfile> dataList = (ArrayList<AccountProfile>) data.getData();
                    if (dataList == null)
                        return;
                    setListDataToAdapter(dataList);
                } else if (apiName.equals("AddDeleteSavingTips")) {
                    SCMProgressDialog.hideProgressDialog();
                    // After a successful add, edit mode ends and the add button is hidden before
                    // the list reloads.
                    Iseditmode = false;
                    bt_addtips.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.setEditMode(Iseditmode);
                        adapter.notifyDataSetChanged();
                    }
                    // Removes the local rows so the list is rebuilt from the fresh server reply,
                    // which setListDataToAdapter writes back into the table.
                    deleteLastLoginUserDataFromEfficiencyTable();
                    callToDownloadDataFromServer();
                }
            } else {
                // A failed reply only hides the progress dialog, and an alert shows only when data
                // itself is non-null, using its error message.
                SCMProgressDialog.hideProgressDialog();
                if (data != null) {
                    Utils.showAlert(getActivity(), data.getErrorMessage());
                }
            }
        }

        @Override
        public void onInternalServerError(String errorMessage, String apiName) {
            SCMProgressDialog.hideProgressDialog();
            // A no-network message opens the host's network alert, and the cast needs the host to
            // extend BaseActivity. Add failures use this fragment's showAlert, whose OK button
            // also ends edit mode and reloads.
            if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else if (apiName.equalsIgnoreCase("AddDeleteSavingTips")) {
                showAlert(getActivity(), errorMessage);
            } else {
                Utils.showAlert(getActivity(), errorMessage);
            }
        }

        @Override
        public void onAPIParsingException(JSONException jsonException, String apiName) {
            // Parsing and request-format errors only close the progress dialog; the list and edit
            // mode stay unchanged.
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String exception, String apiName) {
            SCMProgressDialog.hideProgressDialog();
        }
    };
    /**
     * Sends the active tips when the total stays at five or fewer. With active ids 4, 7 and 9 the
     * builder holds "4,7,9,", the trailing comma is cut to give "4,7,9" and count is 3. With
     * currentsavedtips 2 the total 2+3=5 passes and the request goes out; with 3 the total is 6
     * and the max-limit alert shows instead.
     */
    private View.OnClickListener addTipClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                int count = 0;
                selectedtips = "";
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < savingTipObject.tempListList.size(); i++) {
                    if (savingTipObject.tempListList.get(i).isActive()) {
                        sb.append(savingTipObject.tempListList.get(i).getPromotionId()).append(",");
                        selectedtips = sb.toString();
                        count += 1;
                    }
                }
                // selectedtips is set only inside the loop, so it stays empty exactly when no row
                // is active.
                if (selectedtips.equals("")) {
                    Utils.showAlert(getActivity(), getDBNew().getControlText("ML_savingtips_ErrMsg_SelectTip", getLanguageCode()));
                    return;
                }
                selectedtips = sb.toString().substring(0, sb.toString().length() - 1);
                if ((currentsavedtips + count) <= 5) {
                    SCMProgressDialog.showProgressDialog(getActivity());
                    String Meterno = getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
                    // The reply arrives in savingTipsListener under the name
                    // "AddDeleteSavingTips".
                    efficiencyManager.setAddDeleteSavingTips("AddDeleteSavingTips", Meterno, selectedtips, getLanguageCode(), "false");
                } else {
                    Utils.showAlert(getActivity(), getDBNew().getControlText("ML_savingtips_ErrMsg_MaxLimit", getLanguageCode()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Goes through callApi, so a refresh reads the local table first and reaches the
            // server only when the table is empty.
            swipeRefreshLayout.setRefreshing(true);
            callApi();
        }
    };
    /**
     * Unfiltered list from the last load; search and sort read from it and write their results
     * into tempListList.
     */
    ArrayList<AccountProfile> dataList = new ArrayList<>();
    SavingTipshandler jobsParser = new SavingTipshandler();
    /**
     * Entering edit mode shows the add button only while fewer than five tips are saved; leaving
     * it always hides the button. The handler returns false, so the long press is not reported as
     * consumed.
     */
    View.OnLongClickListener listLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            try {
                if (!Iseditmode) {
                    Iseditmode = true;
                    if (currentsavedtips < 5) {
                        bt_addtips.setVisibility(View.VISIBLE);
                    }
                } else {
                    Iseditmode = false;
                    bt_addtips.setVisibility(View.GONE);
                }
                adapter.setEditMode(Iseditmode);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    };
    View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The cast needs the row view's tag to be an Integer; any other tag type throws
            // ClassCastException here.
            int position = (int) view.getTag();
            Constant.Companion.keyboardhide(savingTipObject);
            mCallback.onItemClick(position, previoussavedtips);
        }
    };
    /**
     * Saved-tip count checked against the limit of five in addTipClick and listLongClick.
     */
    int currentsavedtips = 0;
    private View.OnClickListener searchClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closing the panel also clears the text, and through the text watcher that restores
            // the full list.
            if (isSearchOpen) {
                isSearchOpen = false;
                laySearch.setVisibility(View.GONE);
                edtSearch.setText("");

            } else {
                isSearchOpen = true;
                laySearch.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * True means the next filter click sorts ascending. Each filter click flips it, and so does
     * refreshUIOnBackPress.
     */
    boolean isAtoZ = true;
    private View.OnClickListener filterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty dataList makes the click do nothing, so isAtoZ is not flipped. Otherwise
            // dataList is sorted in place and copied whole into tempListList, which replaces any
            // search result with the full sorted list.
            if (dataList != null && dataList.size() >= 1) {
                laySearch.setVisibility(View.GONE);
                if (isAtoZ) {
                    isAtoZ = false;
                    Collections.sort(dataList, new Comparator<AccountProfile>() {
                        @Override
                        public int compare(final AccountProfile object1, final AccountProfile object2) {
                            // Compares upper-cased getTitleText() values. A null title would
                            // throw here.
                            return object1.getTitleText().toUpperCase().compareTo(object2.getTitleText().toUpperCase());
                        }
                    });
                    savingTipObject.tempListList.clear();
                    savingTipObject.tempListList.addAll(dataList);
                    adapter.notifyDataSetChanged();
                    // The label names the order that the next click will apply.
                    iv_filter.setText(getResources().getString(R.string.scm_filter_z_a));
                } else {
                    isAtoZ = true;
                    Collections.sort(dataList, new Comparator<AccountProfile>() {
                        @Override
                        public int compare(final AccountProfile object1, final AccountProfile object2) {
                            // Swapping the arguments gives descending Z to A order.
                            return object2.getTitleText().toUpperCase().compareTo(object1.getTitleText().toUpperCase());
                        }
                    });
                    savingTipObject.tempListList.clear();
                    savingTipObject.tempListList.addAll(dataList);
                    adapter.notifyDataSetChanged();
                    iv_filter.setText(getResources().getString(R.string.scm_filter_a_z));
                }
            }
        }
    };
    private TextWatcher textChanegListener = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filters are always rebuilt from dataList. A row matches when either getTitleText() or
            // getDescription() contains the text, compared in lower case. Empty text restores the
            // full list.
            if (dataList != null && dataList.size() >= 1) {
                if (s.toString().length() < 1) {
                    savingTipObject.tempListList.clear();
                    savingTipObject.tempListList.addAll(dataList);
                } else {
                    savingTipObject.tempListList.clear();
                    for (int i = 0; i < dataList.size(); i++) {
                        // Both sides are lower-cased, so typing "led" matches a title such as "LED
                        // bulbs".
                        if (dataList.get(i).getTitleText().toLowerCase().contains(s.toString().toLowerCase()) || dataList.get(i).getDescription().toLowerCase().contains(s.toString().toLowerCase())) {
                            savingTipObject.tempListList.add(dataList.get(i));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        // If either cast fails, the failure surfaces as the rethrown ClassCastException with the
        // activity's name.
        super.onAttach(activity);
        try {
            //** Get Parent of this fragment to get listener
            savingTipObject = (EnergyEfficiencySavingTipsActivity) activity;
            // This makes sure that the container activity has implemented
            // the callback interface. If not, it throws an exception
            mCallback = (EnergySavingtipsListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstance) {
        // setLayout must come first, because initalize finds every view through getMainView.
        setLayout(layoutInflater, parent, R.layout.fragment_efficiency_list_commmon);
        setDefaultVariables();
        initalize();
        // Needs iv_filter, which initalize assigns.
        SCMUtils.changeViewBackgroundGradientStrokeColor(SharedprefStorage.getInstance(getActivity()).loadThemeColor(),1, iv_filter);
        return getMainView();
    }

    private void initalize() {
        efficiencyManager = new EfficiencyManager(new EfficiencyParser(),savingTipsListener);
        laySearch = (LinearLayout) getMainView().findViewById(R.id.laySearch);
        // The search icon and module title are looked up in the activity's layout, not the
        // fragment's view, so the host layout must contain them.
        iv_searchicon = getActivity().findViewById(R.id.iv_searchicon);
        iv_filter = getMainView().findViewById(R.id.iv_filter);
        tv_modulename = getActivity().findViewById(R.id.tv_modulename);
        tv_modulename.setText(getDBNew().getControlText(getString(R.string.Efficiency_lbl_saving_tips), getLanguageCode()));
        txtSearchDone = getMainView().findViewById(R.id.txtSearchDone);
        txtSearchDone.setVisibility(View.VISIBLE);
        txtSearchDone.setText(getString(R.string.scm_cross_icon_circle));
        edtSearch = (EditText) getMainView().findViewById(R.id.edtSearch);
        edtSearch.setHint(getDBNew().getControlText(getString(R.string.Efficiency_search_text_hint), getLanguageCode()));
        ll_toplayout = (LinearLayout) getMainView().findViewById(R.id.ll_toplayout);
        InputFilter[] FilterArray = new InputFilter[1];
        // Search input is capped at 100 characters.
        FilterArray[0] = new InputFilter.LengthFilter(100);
        edtSearch.setFilters(FilterArray);
        recyMyApplication = (RecyclerView) getMainView().findViewById(R.id.recyMyApplication);
        bt_addtips = (Button) getMainView().findViewById(R.id.bt_addtips);
        swipeRefreshLayout = (SwipeRefreshLayout) getMainView().findViewById(R.id.swipe_refresh_layout);
        setNoDataAvailable();
        // Scheme colors for animation
        swipeRefreshLayout.setColorSchemeResources(R.color.Orange, R.color.green, R.color.cyan, R.color.red);
        // Pull-to-refresh stays disabled here, so refreshListener runs only if the layout is
        // enabled again.
        swipeRefreshLayout.setEnabled(false);
        iv_filter.setText(getResources().getString(R.string.scm_filter_a_z));
        iv_searchicon.setOnClickListener(searchClick);
        iv_filter.setOnClickListener(filterClick);
        edtSearch.addTextChangedListener(textChanegListener);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        bt_addtips.setOnClickListener(addTipClick);
        txtSearchDone.setOnClickListener(clearClick);
        // Listeners are attached before this load, so the performClick after the list is set
        // reaches filterClick.
        callApi();
        getGlobalvariables().findAlltexts(getMainView());
    }

    /**
     * Uses local rows when there are any. A null or empty result clears the table and requests the
     * server, and that reply comes back through savingTipsListener.
     */
    private void callApi() {
        fetchEfficiencyDataListFromDB(new EfficiencyDbHelper.FetchDataCallback() {
            @Override
            public void onFetchDataDone(ArrayList<AccountProfile> accountProfiles) {
                if ((accountProfiles != null) && (accountProfiles.size() > 0)) {
                    setListDataToAdapter(accountProfiles);
                }
                else{
                    deleteLastLoginUserDataFromEfficiencyTable();
                    callToDownloadDataFromServer();
                }
            }
        });
    }

    public void refreshUIOnBackPress() {
        if(getDBNew().isFeatureShown("Efficiency.Search")){
            iv_searchicon.setVisibility(View.GONE);
        }else{
            iv_searchicon.setVisibility(View.GONE);
        }
        // Flipping before the reload cancels the flip made by the performClick after loading, so
        // the last shown order comes back. For example, after a Z-A click isAtoZ is true; the flip
        // makes it false, and the reload sorts Z-A again.
        isAtoZ =! isAtoZ;
        callApi();
    }

    //**Sets data and updates the lists
    private void setListDataToAdapter(ArrayList<AccountProfile> dataResult) {
        try {
            savingTipObject.tempListList.clear();
            dataList.clear();
            dataList = dataResult;
            savingTipObject.tempListList.addAll(dataResult);
            previoussavedtips = 0;
            currentsavedtips = 0;
            for (int i = 0; i < savingTipObject.tempListList.size(); i++) {
                // Counts only rows with a non-empty account number and program status "1".
                // previoussavedtips, counted below, skips the account number check, so the two
                // counters can differ when a row with program status "1" has an empty account number.
                if (!savingTipObject.tempListList.get(i).getAccountNumber().isEmpty()) {
                    if (savingTipObject.tempListList.get(i).getProgramStatus().equalsIgnoreCase("1")) {
                        currentsavedtips++;
                    }
                }
            }
            // An empty result shows the no-saving alert, and the adapter and layout manager are
            // not rebuilt.
            if (dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getProgramStatus().equalsIgnoreCase("1")) {
                        previoussavedtips++;
                    }
                }
                // Rows are written to the local table on every load with data, including rows that
                // were just read from it.
                insertServerDataIntoDB(dataList);
                // A new adapter is built over tempListList on each load, and the current edit mode
                // carries over.
                adapter = new SavingTipAdapter(getActivity(), savingTipObject.tempListList, getGlobalvariables(), txtNoDataAvailable);
                adapter.setEditMode(Iseditmode);
                verticalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                recyMyApplication.setLayoutManager(verticalLayoutManagaer);
                recyMyApplication.setItemAnimator(new DefaultItemAnimator());

                adapter.setOnclick(itemClick, listLongClick);
                recyMyApplication.setAdapter(adapter);
                // Runs the filter handler once after every list load. Because that handler flips
                // isAtoZ on each call, which sort order appears after a load depends on isAtoZ
                // beforehand. A fresh fragment starts with isAtoZ true, so the first load shows an
                // ascending sort by getTitleText() and the button then reads Z-A.
                iv_filter.performClick();
            } else {
                Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Efficiency_no_saving), getLanguageCode()));
            }
        } catch (Exception e) {
            // Any exception during loading only stops the refresh indicator; the lists may be left
            // partly filled.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void fetchEfficiencyDataListFromDB(EfficiencyDbHelper.FetchDataCallback callback){
        // Local rows are keyed by the stored user id, the default account number and the module
        // type from getModuleType(2).
        EfficiencyDbHelper.fetchData(getDBNew(),
                getSharedpref().loadPreferences(Constant.Companion.getUSERID()),
                getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), EfficiencyDbHelper.getModuleType(2),callback);
    }

    private void insertServerDataIntoDB(ArrayList<AccountProfile> accountProfiles){
        EfficiencyDbHelper.insertData(getDBNew(),
                getSharedpref().loadPreferences(Constant.Companion.getUSERID()),
                getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()),EfficiencyDbHelper.getModuleType(2),accountProfiles,getLanguageCode());
    }

    private void deleteCurrentUserSavingTipsDataAndGetItFromServer(){
        // A stored customer type of "2" is sent as "2", and any other value is sent as "1".
        String cusType = getSharedpref().loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("2") ? "2" : "1";
        SCMProgressDialog.showProgressDialog(getActivity());
        String appName = "1";
        // Sends the same request as callToDownloadDataFromServer and leaves the local table as it
        // is; the reply is handled by savingTipsListener.
        efficiencyManager.setGetEnergyEfficiency("GetEnergyEfficiency",getSharedpref().loadPreferences(Constant.Companion.getUSERID()),
                getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), appName, "0", getLanguageCode(),cusType);

    }

    private void deleteLastLoginUserDataFromEfficiencyTable(){
        // Deletes by module type alone, so rows are removed whatever the user or account.
        EfficiencyDbHelper.deleteData(getDBNew(),
                EfficiencyDbHelper.getModuleType(2));
    }

    private void callToDownloadDataFromServer() {
        String cusType = getSharedpref().loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("2") ? "2" : "1";
        SCMProgressDialog.showProgressDialog(getActivity());
        String appName = "1";
        efficiencyManager.setGetEnergyEfficiency("GetEnergyEfficiency",getSharedpref().loadPreferences(Constant.Companion.getUSERID()),
                getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), appName, "0", getLanguageCode(),cusType);
    }

    /**
     * Builds a dialog with a title and button text taken from the control-text map when it exists,
     * or else from the database in the stored language. Empty titles fall back to "Message" and
     * empty button text to "Ok". A null, "null" or empty message is replaced by a fixed apology
     * text, and the message is rendered as HTML.
     */
    public void showAlert(Context context, String message) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            String mOKText = "", mMessage = "", alertMessage;
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                mOKText = GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK));
            } else {
                ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
                mOKText = getDBNew().getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_OK), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
            }
            mOKText = mOKText == null ? "" : mOKText;
            mOKText = mOKText.isEmpty() ? "Ok" : mOKText;
            if (GlobalAccess.getInstance().getControlTextMap() != null) {
                mMessage = GlobalAccess.getInstance().getControlTextMap().get(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message));
            } else {
                ScmDBHelper.getInstance(GlobalAccess.getInstance().getApplicationContext());
                mMessage = getDBNew().getControlText(GlobalAccess.getInstance().getApplicationContext().getString(R.string.Common_Message), SharedprefStorage.getInstance(GlobalAccess.getInstance().getApplicationContext()).loadPreferences(Constant.Companion.getLANGUAGE_CODE()));
            }
            mMessage = mMessage == null ? "" : mMessage;
            mMessage = mMessage.isEmpty() ? "Message" : mMessage;

            alertMessage = message == null ? "" : message;
            alertMessage = (alertMessage.equalsIgnoreCase("null") || alertMessage.isEmpty()) ? "We apologize for the inconvenience but the service is currently unavailable, please try again later." : alertMessage;
            alertDialogBuilder.setTitle(mMessage);
            alertDialogBuilder
                    .setMessage(Html.fromHtml(alertMessage))
                    .setCancelable(true)
                    .setPositiveButton(mOKText, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Leave edit mode and reload the tips from the server
                            Iseditmode = false;
                            bt_addtips.setVisibility(View.GONE);
                            if(adapter != null){
                                adapter.setEditMode(Iseditmode);
                                adapter.notifyDataSetChanged();
                            }
                            deleteCurrentUserSavingTipsDataAndGetItFromServer();
                            dialog.dismiss();
                        }
                    });
            android.app.AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both branches hide the search icon, so it is hidden on every resume whatever the feature
        // check returns.
        if (getDBNew().isFeatureShown("Efficiency.Search")) {
            iv_searchicon.setVisibility(View.GONE);
        } else {
            iv_searchicon.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by the host activity, which receives the tapped row position and the count of
     * saved tips.
     */
    public interface EnergySavingtipsListener {
        public void onItemClick(int position, int previoussavedtips);
    }
}
