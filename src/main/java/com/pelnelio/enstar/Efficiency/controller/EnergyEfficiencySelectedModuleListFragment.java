/*
 * Shows one energy-efficiency module's list of AccountProfile rows and loads it cache-first:
 * callApi reads the module's table through EfficiencyDbHelper, and only when that yields nothing
 * does it request the list from the server, whose response is then stored back into the table. Two
 * lists are kept. dataList holds the full loaded set, and the host activity's tempList is what the
 * adapter displays, so search and sort rebuild tempList from dataList and then notify the adapter.
 * Every successful load ends in setDataToAdapter, which clicks the sort control once to apply the
 * current order. The host must implement both EnergyEfficiencySelectedModuleListScreen and
 * EnergyEfficiencySelectedItem, and row taps are handed to it by position.
 */
package com.pelnelio.enstar.Efficiency.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelnelio.enstar.adapters.MyApplicationAdapter;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;

import efficiency.EfficiencyDbHelper;

public class EnergyEfficiencySelectedModuleListFragment extends BaseEfficiencyFragment {

    /**
     * Host activity seen as the list screen; its tempList is the list the adapter shows, shared by
     * loading, search and sort.
     */
    EnergyEfficiencySelectedModuleListScreen energyEfficiencySelectedModuleListScreenObject;
    /**
     * The same host activity, as the receiver of row taps.
     */
    EnergyEfficiencySelectedItem mCallback;
    MyApplicationAdapter adapter;
    EditText edtSearch;
    EfficiencyManager efficiencyManager;
    public TextView txtSearchDone, iv_filter, iv_searchicon, tv_modulename;
    public LinearLayout laySearch;
    RecyclerView recyMyApplication;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * True while the search bar is shown; only the search icon's click handler toggles it.
     */
    boolean isSearchOpen;
    LinearLayoutManager verticalLayoutManagaer;

    /**
     * Module index read from the arguments, handled for 0 to 4; it picks the category id, the
     * cache table, the title and the no-data message.
     */
    private int selectedModule = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Both casts must succeed, because the fragment later reads tempList from the host and
            // reports taps to it; a host missing either type fails here at attach time.
            energyEfficiencySelectedModuleListScreenObject = (EnergyEfficiencySelectedModuleListScreen) context;
            mCallback = (EnergyEfficiencySelectedItem) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement Energyefficiency_Rebatesfragment_Listener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be read before initalize, because initalize uses selectedModule for the
        // title and starts loading the list.
        setLayout(inflater, container, R.layout.fragment_efficiency_list_commmon);
        getBundleArguments();
        setDefaultVariables();
        initalize();
        SCMUtils.changeViewBackgroundGradientStrokeColor(SharedprefStorage.getInstance(getActivity()).loadThemeColor(), 1, iv_filter);
        return getMainView();
    }

    private View.OnClickListener clearClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Emptying the field fires the text watcher, which refills tempList with the whole
            // dataList.
            edtSearch.setText("");
        }
    };

    public void refreshUIOnBackPress() {
        boolean isFeatureEnabled = getDBNew().isFeatureShown("Efficiency.Search");
        if (isFeatureEnabled) {
            iv_searchicon.setVisibility(View.GONE);
        } else {
            iv_searchicon.setVisibility(View.GONE);
        }
        // Flipped here because setDataToAdapter ends by clicking the sort control, which flips it
        // again. Example: while A to Z is shown, isAtoZ is false; this makes it true, and the
        // click after reloading sorts A to Z and sets it back to false, so the user's order
        // survives the reload.
        isAtoZ = !isAtoZ;
        callApi();
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            swipeRefreshLayout.setRefreshing(true);
            // callApi reads the cache first, so a refresh with cached rows redraws them without
            // contacting the server.
            callApi();
        }
    };
    private OnAPIResponseListener selectionModuleListener = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData appData, String apiName) throws JSONException {
            // A missing or failed response ends loading here; the error text is shown only when a
            // response object exists, and the refresh spinner is left as it is.
            if (appData == null || apiName == null || !appData.isSucceeded()) {
                SCMProgressDialog.hideProgressDialog();
                if (appData != null) Utils.showAlert(getActivity(), appData.getErrorMessage());
                return;
            }

            // Only the GetEnergyEfficiency call is handled; any other successful response is
            // ignored.
            if (apiName.equals("GetEnergyEfficiency")) {
                SCMProgressDialog.hideProgressDialog();
                // The cast assumes the data is an ArrayList of AccountProfile; any other type
                // throws here, outside the try below.
                ArrayList<AccountProfile> jobsList = (ArrayList<AccountProfile>) appData.getData();
                swipeRefreshLayout.setRefreshing(false);
                // A null list leaves whatever was shown before.
                if (jobsList == null) return;
                try {
                    // Both lists are emptied before the new list replaces dataList, so tempList
                    // ends up holding only the fresh rows.
                    clearTempAndDataList();
                    dataList = jobsList;
                    energyEfficiencySelectedModuleListScreenObject.tempList.addAll(jobsList);
                    // Saving before display means the next callApi finds these rows in the cache
                    // and skips the server.
                    insertServerDataIntoDB(dataList);
                    setDataToAdapter();
                } catch (Exception e) {
                    // A failure while storing or showing only stops the spinner; the lists may be
                    // left partly updated.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }

        @Override
        public void onInternalServerError(String message, String apiName) {
            SCMProgressDialog.hideProgressDialog();
            if (message.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
                // Requires the host to be a BaseActivity, which shows the network alert.
                BaseActivity baseActivity = (BaseActivity) getActivity();
                baseActivity.networkAlertMessage(getActivity());
            } else {
                Utils.showAlert(getActivity(), message);
            }
        }

        @Override
        public void onAPIParsingException(JSONException ex, String strAPIName) {
            // Parse and request-format errors only dismiss the dialog; no message is shown and the
            // spinner is not reset.
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String ex, String strAPIName) {
            SCMProgressDialog.hideProgressDialog();
        }
    };

    /**
     * Full, unfiltered list in the current sort order; search and sort rebuild tempList from it.
     */
    ArrayList<AccountProfile> dataList = new ArrayList<AccountProfile>();
    SavingTipshandler jobsParser = new SavingTipshandler();

    View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position comes from the tapped view's tag, which must be an Integer; the
            // keyboard is hidden before the host handles the selection.
            int position = (int) v.getTag();
            Constant.Companion.keyboardhide(energyEfficiencySelectedModuleListScreenObject);
            mCallback.onItemSelected(position);
        }

    };

    private View.OnClickListener searchClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isSearchOpen) {
                isSearchOpen = false;
                laySearch.setVisibility(View.GONE);
                // Clearing the text fires the watcher, which restores the full list, so closing
                // search also undoes any filter.
                edtSearch.setText("");
            } else {
                isSearchOpen = true;
                laySearch.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * True means the next press of the sort control sorts A to Z; it starts true so the click made
     * after the first load gives A to Z.
     */
    boolean isAtoZ = true;
    private View.OnClickListener filterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Nothing is sorted before a list has loaded.
            if (dataList == null || dataList.size() < 1) {
                return;
            }
            // Hides the search bar without clearing its text or isSearchOpen; since tempList is
            // rebuilt from all of dataList, any filtered view is replaced by the full sorted list.
            laySearch.setVisibility(View.GONE);
            if (isAtoZ) {
                isAtoZ = false;
                // Sorting is done in place on dataList by title, upper-cased so case does
                // not affect the order. tempList is then rebuilt from it. Because the text filter
                // walks dataList in order, filtered results keep this sort.
                Collections.sort(dataList, new Comparator<AccountProfile>() {
                    @Override
                    public int compare(AccountProfile o1, AccountProfile o2) {
                        return (o1.getTitleText().toUpperCase()).compareTo(o2.getTitleText().toUpperCase());
                    }
                });

                energyEfficiencySelectedModuleListScreenObject.tempList.clear();
                energyEfficiencySelectedModuleListScreenObject.tempList.addAll(dataList);
                adapter.notifyDataSetChanged();
                // The label names the order now shown.
                iv_filter.setText(getResources().getString(R.string.scm_filter_a_z));
            } else {
                isAtoZ = true;
                // Same comparison with the operands swapped, giving Z to A.
                Collections.sort(dataList, new Comparator<AccountProfile>() {
                    @Override
                    public int compare(AccountProfile o1, AccountProfile o2) {
                        return (o2.getTitleText().toUpperCase()).compareTo(o1.getTitleText().toUpperCase());
                    }
                });
                energyEfficiencySelectedModuleListScreenObject.tempList.clear();
                energyEfficiencySelectedModuleListScreenObject.tempList.addAll(dataList);
                adapter.notifyDataSetChanged();
                iv_filter.setText(getResources().getString(R.string.scm_filter_z_a));
            }
        }
    };

    private TextWatcher textChanegListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // No filtering happens until a list has loaded.
            if (dataList == null || dataList.size() < 1) return;
            // An empty query shows the whole dataList again.
            if (s.toString().length() < 1) {
                energyEfficiencySelectedModuleListScreenObject.tempList.clear();
                energyEfficiencySelectedModuleListScreenObject.tempList.addAll(dataList);
            } else {
                energyEfficiencySelectedModuleListScreenObject.tempList.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    // A row matches when its title or its description contains the query as a
                    // substring, ignoring case.
                    if (dataList.get(i).getTitleText().toLowerCase().contains(s.toString().toLowerCase())
                            || dataList.get(i).getDescription().toLowerCase()
                            .contains(s.toString().toLowerCase())) {
                        energyEfficiencySelectedModuleListScreenObject.tempList.add(dataList.get(i));
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private boolean isPreLogin = false;

    /**
     * getInt gives 0 for a missing key; if there are no arguments at all, the exception is printed
     * and the defaults stay: module 0 and logged-in mode.
     */
    private void getBundleArguments() {
        try {
            selectedModule = getArguments().getInt("selectedModule");
            isPreLogin = getArguments().getBoolean(Constant.Companion.getIS_PRE_LOGIN_KEY(), false);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    private void initalize() {
        efficiencyManager = new EfficiencyManager(new EfficiencyParser(), selectionModuleListener);
        laySearch = (LinearLayout) getMainView().findViewById(R.id.laySearch);
        // The search icon and the title view belong to the host activity's layout, not this
        // fragment's; the search icon is hidden here.
        iv_searchicon = (TextView) getActivity().findViewById(R.id.iv_searchicon);
        iv_searchicon.setVisibility(View.GONE);
        iv_filter = (TextView) getMainView().findViewById(R.id.iv_filter);
        tv_modulename = (TextView) getActivity().findViewById(R.id.tv_title);
        tv_modulename.setText(getModuleName(selectedModule));
        txtSearchDone = (TextView) getMainView().findViewById(R.id.txtSearchDone);
        txtSearchDone.setVisibility(View.VISIBLE);
        txtSearchDone.setText(getString(R.string.scm_cross_icon_circle));
        edtSearch = (EditText) getMainView().findViewById(R.id.edtSearch);
        // The hint text is looked up in the database by the current language code.
        String language = getLanguageCode();
        edtSearch.setHint(getDBNew().getControlText(getString(R.string.Efficiency_search_text_hint), language));

        InputFilter[] filterArray = new InputFilter[1];
        // Caps the search query at 100 characters.
        filterArray[0] = new InputFilter.LengthFilter(100);
        edtSearch.setFilters(filterArray);
        recyMyApplication = (RecyclerView) getMainView().findViewById(R.id.recyMyApplication);
        swipeRefreshLayout = (SwipeRefreshLayout) getMainView().findViewById(R.id.swipe_refresh_layout);
        this.setNoDataAvailable();
        swipeRefreshLayout.setColorSchemeResources(R.color.Orange, R.color.green, R.color.cyan, R.color.red);
        // Pull-to-refresh is disabled, so while it stays disabled the refresh listener set below
        // does not fire from the gesture.
        swipeRefreshLayout.setEnabled(false);

        iv_filter.setText(getResources().getString(R.string.scm_filter_a_z));

        iv_searchicon.setOnClickListener(searchClick);
        iv_filter.setOnClickListener(filterClick);
        edtSearch.addTextChangedListener(textChanegListener);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        txtSearchDone.setOnClickListener(clearClick);

        getGlobalvariables().findAlltexts(getMainView());

        // Loading starts last, after every view and listener it touches has been set up.
        callApi();

    }

    // Maps the selected module to the category id sent to the service.
    private String getCategoryIdBySelectedModule() {
        // Example: module 2 sends "1"; any index outside 0 to 4 falls through to "0".
        switch (selectedModule) {
            case 0: {
                return "3";
            }
            case 1: {
                return "4";
            }
            case 2: {
                return "1";
            }
            case 3: {
                return "2";
            }
            case 4: {
                return "5";
            }
        }
        return "0";
    }

    private void callApi() {
        // Computed before the asynchronous fetch so the callback can pass it to the server
        // request.
        String categoryId = getCategoryIdBySelectedModule();
        fetchEfficiencyDataListFromDB(new EfficiencyDbHelper.FetchDataCallback() {
            @Override
            public void onFetchDataDone(ArrayList<AccountProfile> accountProfileArrayList) {
                // Cached rows are shown at once and the server is not contacted.
                if (accountProfileArrayList != null && accountProfileArrayList.size() > 0) {
                    clearTempAndDataList();
                    dataList = accountProfileArrayList;
                    energyEfficiencySelectedModuleListScreenObject.tempList.addAll(accountProfileArrayList);
                    setDataToAdapter();
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    // An empty or null cache clears the module table (in logged-in mode only) and
                    // then downloads the list from the server.
                    deleteLastLoginUserDataFromEfficiencyTable();
                    callApiToDownloadDataFromServer(categoryId);
                }
            }
        });
    }

    private void fetchEfficiencyDataListFromDB(EfficiencyDbHelper.FetchDataCallback fetchDataCallback) {
        String userId, accountNumber;

        // Logged-in rows are keyed by user id and default account, while pre-login rows share
        // fixed placeholder keys; these must match the keys in insertServerDataIntoDB for the
        // cache to be found.
        if (!isPreLogin) {
            userId = getSharedpref().loadPreferences(Constant.Companion.getUSERID());
            accountNumber = getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
        } else {
            userId = "TempUserId";
            accountNumber = "TempAccountNumber";
        }

        EfficiencyDbHelper.fetchEfficiencyData(getDBNew(), userId, accountNumber, EfficiencyDbHelper.getModuleTableName(selectedModule), fetchDataCallback);
    }

    private void deleteLastLoginUserDataFromEfficiencyTable() {
        // Pre-login mode leaves the table untouched.
        if (!isPreLogin) {
            EfficiencyDbHelper.deleteEfficiencyData(getDBNew(), EfficiencyDbHelper.getModuleTableName(selectedModule));
        }
    }

    private void clearTempAndDataList() {
        energyEfficiencySelectedModuleListScreenObject.tempList.clear();
        dataList.clear();
    }

    private void callApiToDownloadDataFromServer(String categoryId) {
        String customerType = "2";
        // Customer type is "2" only when the stored value equals "2" ignoring case; any other
        // stored value sends "1".
        if (!(getSharedpref().loadPreferences(Constant.Companion.getCustomerType()).equalsIgnoreCase("2"))) {
            customerType = "1";
        }

        // Pre-login requests carry no user or account and pass "1" where logged-in requests pass
        // "0"; here the progress dialog is shown before the call, but in the logged-in path it is
        // shown after it.
        if (isPreLogin) {
            SCMProgressDialog.showProgressDialog(getActivity());
            efficiencyManager.setGetEnergyEfficiency("GetEnergyEfficiency", null, null, categoryId, "1", getLanguageCode(), customerType);
        } else {
            if (selectedModule == 4) {
                if (getSharedpref().loadPreferences(Constant.Companion.getLoginToken()).isEmpty())
                    efficiencyManager.setGetEnergyEfficiency("GetEnergyEfficiency", getSharedpref().loadPreferences(Constant.Companion.getUSERID()), getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), categoryId, "0", getLanguageCode(), customerType);
                else
                    efficiencyManager.setGetEnergyEfficiency("GetEnergyEfficiency", getSharedpref().loadPreferences(Constant.Companion.getUSERID()), getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), categoryId, "0", getLanguageCode(), customerType);
            } else {
                if (getSharedpref().loadPreferences(Constant.Companion.getLoginToken()).isEmpty())
                    efficiencyManager.setGetEnergyEfficiency("GetEnergyEfficiency", getSharedpref().loadPreferences(Constant.Companion.getUSERID()), getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), categoryId, "0", getLanguageCode(), customerType);
                else
                    efficiencyManager.setGetEnergyEfficiency("GetEnergyEfficiency", getSharedpref().loadPreferences(Constant.Companion.getUSERID()), getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), categoryId, "0", getLanguageCode(), customerType);
            }
            SCMProgressDialog.showProgressDialog(getActivity());
        }
    }

    /**
     * Stores the server rows under the same user, account and table keys that
     * fetchEfficiencyDataListFromDB reads, tagged with the current language code.
     */
    private void insertServerDataIntoDB(ArrayList<AccountProfile> dataList) {

        String userId, accountNumber;

        if (!isPreLogin) {
            userId = getSharedpref().loadPreferences(Constant.Companion.getUSERID());
            accountNumber = getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER());
        } else {
            userId = "TempUserId";
            accountNumber = "TempAccountNumber";
        }

        EfficiencyDbHelper.insertEfficiencyData(getDBNew(), userId, accountNumber, EfficiencyDbHelper.getModuleTableName(selectedModule), dataList, getLanguageCode());
    }

    private void setDataToAdapter() {
        if (dataList.size() > 0) {
            // The adapter is given the host's tempList, which search and sort rewrite before
            // calling notifyDataSetChanged.
            adapter = new MyApplicationAdapter(getActivity(), energyEfficiencySelectedModuleListScreenObject.tempList, getGlobalvariables(), txtNoDataAvailable);
            verticalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyMyApplication.setLayoutManager(verticalLayoutManagaer);
            recyMyApplication.setItemAnimator(new DefaultItemAnimator());
            adapter.setOnclick(itemClick);
            recyMyApplication.setAdapter(adapter);
            // Runs the sort handler once, applying the order chosen by isAtoZ and updating the
            // label; each load therefore flips isAtoZ.
            iv_filter.performClick();
        } else {
            // Reached from the server path when the service returns an empty list, since the cache
            // path calls this only with rows.
            Constant.Companion.showAlert(getActivity(), getNoDataAvailableMessage(selectedModule));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Implemented by the host activity, which onAttach checks; it receives the tapped row's
     * position.
     */
    public interface EnergyEfficiencySelectedItem {
        public void onItemSelected(int pos);
    }
}
