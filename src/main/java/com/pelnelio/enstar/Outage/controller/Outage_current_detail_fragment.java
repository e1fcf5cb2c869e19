/*
 * Shows outages as a list inside OutageListActivity, with a tab for current outages and a tab for
 * planned ones, a title sort that flips between A-Z and Z-A, a city or zip search sent through
 * OutageManager, and a button that opens the report-outage form. onAttach binds the host activity.
 * onCreateView wires the views, reads the "isPrelogin" and "mapType" arguments, and loads the
 * first tab from the GlobalAccess outage arrays. Search replies arrive in onAPIResponse. The
 * adapter is bound to the static tempList, so tab switches, sorts and search results all refill
 * that list in place and then rebind or notify the adapter.
 */
package com.pelnelio.enstar.Outage.controller;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.Outage.model.data.Zipcode_outage_dataset;
import com.pelnelio.enstar.Outage.model.data.Zipcodelatlong_dataset;
import com.pelnelio.enstar.Outage.model.manager.OutageManager;
import com.pelnelio.enstar.Outage.model.parser.OutageMapParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.SmartFormActivity;
import com.pelnelio.enstar.adapters.AllcurrentoutagedetailAdapter;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.fragments.smartforms.SmartFormFragment;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;

/**
 * The host activity must be an OutageListActivity that also implements
 * OutageCurrent_detail_fragment_Listener, because onAttach casts it to both types.
 */
public class Outage_current_detail_fragment extends Fragment implements OnAPIResponseListener {
    /**
     * The rows the adapter displays. This list is static and is replaced in each onCreateView, so
     * it must not be cleared while another fragment instance is still showing it.
     */
    public static ArrayList<Zipcode_outage_dataset> tempList;
    /**
     * Holds the source rows of the selected tab so filterClick can sort them; the sorted result is
     * then copied into tempList.
     */
    public static ArrayList<Zipcode_outage_dataset> dataList;
    private static final String TAG = "Outage_current_detail_fragment";
    private boolean isPrelogin;
    EditText edtSearch;
    TextView txtSearchDone;
    /**
     * Toggled only by searchClick; true while the search bar is shown.
     */
    boolean isSearchOpen;
    public LinearLayout laySearch;
    ListView lv_current_outage_detail;
    Button iv_filter;
    TextView tv_editmode;
    String languageCode;
    public TextView tv_currentoutage;
    public TextView tv_planned_outage;
    public TextView tv_reportoutage;
    LinearLayout li_tabbarlayout;
    /**
     * Overwritten from the "mapType" argument; any value other than "current" (ignoring case)
     * opens the planned tab.
     */
    public String mapType = "current";
    GlobalAccess globalvariables;
    OutageListActivity listActivity;
    ScmDBHelper DBNew = null;
    SharedprefStorage sharedpref;
    String tabskey = "";
    AllcurrentoutagedetailAdapter currentoutagedetailadapter;
    private OutageManager outageManager;
    /**
     * Sends the keyboard's Done or Search action to txtSearchDone, so a keyboard submit runs the
     * same checks and request as a tap; returning true consumes the action.
     */
    private TextView.OnEditorActionListener editorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                txtSearchDone.performClick();
                return true;
            }
            return false;
        }
    };
    /**
     * Hands the tap on the activity's list/map icon to the activity's back handling.
     */
    private View.OnClickListener mapIconClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            getActivity().onBackPressed();
        }
    };

    /**
     * Refuses empty input with a localized alert; otherwise hides the keyboard and requests outage
     * details for the typed text, the selected outage type and the device's UTC offset.
     */
    private View.OnClickListener seachDoneClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (edtSearch.getText()
                    .toString().length() < 1) {
                Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), DBNew.getControlText(getString(R.string.Outage_Valid_City_Zip), languageCode), 1, DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");

            } else {

                Constant.Companion.keyboardhide(getActivity());
                String strDetail = edtSearch.getText()
                        .toString();
                // local time zone offset in minutes; the sign is not used
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
                Date currentLocalTime = cal.getTime();
                // The SimpleDateFormat uses the JVM default zone, not the GMT zone on cal; cal
                // only supplies the current instant. Pattern "Z" yields text such as "+0530".
                DateFormat date = new SimpleDateFormat("Z");

                String localTime = date.format(currentLocalTime);
                localTime.substring(0, 1);
                // Characters 1-2 are the hours and 3-4 the minutes. For example "+0530" gives 5 *
                // 60 + 30 = 330, and "-0800" gives 480.
                String resultH = localTime.substring(1, 3);
                String resultM = localTime.substring(3, 5);
                int a = Integer.parseInt(resultH);
                int b = Integer.parseInt(resultM);
                a = (a * 60) + b;
                String strOffset = Integer.toString(a);
                // 0 when current outages are selected, 1 for planned
                int intType = isCurrentSelected ? 0 : 1;
                // The dialog is hidden in onAPIResponse on success or in onInternalServerError.
                SCMProgressDialog.showProgressDialog(getActivity());
                // A pre-login request passes "1" and no user id; a logged-in request passes "0"
                // plus the user id stored in shared preferences.
                if (isPrelogin) {
                    outageManager.getOutageDetail("OUTAGE_DETAIL_CURRENT", languageCode, "1", String.valueOf(intType), strOffset, "1", strDetail);
                } else {
                    outageManager.getOutageDetail("OUTAGE_DETAIL_CURRENT", languageCode, "1", String.valueOf(intType), strOffset, "0", strDetail, sharedpref.loadPreferences(Constant.Companion.getUSERID()));
                }
            }
        }
    };

    /**
     * Filled by the parser on each successful search; only its size and values are read here.
     */
    HashMap<String, ArrayList<Zipcodelatlong_dataset>> Areapoints = new HashMap<>();
    ArrayList<Zipcode_outage_dataset> outagedetailarray = new ArrayList<>();
    String outageError = "";
    /**
     * Expects the clicked view's tag to be an Integer row position. It hides the keyboard and
     * forwards the position to the host through mCallback.
     */
    View.OnClickListener itemClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int pos = (Integer) view.getTag();

            Constant.Companion.keyboardhide(getActivity());
            mCallback.onPaybill_outage_current_detail_reportinfo_selected(pos);

        }
    };
    OutageCurrent_detail_fragment_Listener mCallback;
    /**
     * Opens the smart form in the CONNECT_ME module with TopicType "2" and the translated
     * report-outage subject. Any exception is printed and the tap is ignored.
     */
    private View.OnClickListener reportClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            try {

                String strReportOutage = ScmDBHelper.translate(getContext(), getResources().getString(R.string.Outage_Report_Outage));
                String strTopic = "2";

                Bundle args = new Bundle();

                args.putString("TopicType", strTopic);
                args.putString("subject", strReportOutage);

                SmartFormActivity.startSmartFormActivity(getActivity(), SmartFormFragment.Module.CONNECT_ME, args, isPrelogin);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Opening only shows the search bar. Closing hides it and also fires filterClick, which
     * re-sorts the list and so reverses the current sort order.
     */
    private View.OnClickListener searchClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (isSearchOpen) {
                isSearchOpen = false;
                laySearch.setVisibility(View.GONE);
                iv_filter.performClick();
            } else {
                isSearchOpen = true;
                laySearch.setVisibility(View.VISIBLE);
            }

        }
    };
    /**
     * True means the next filter press sorts ascending; the button label always names the
     * direction the next press will apply.
     */
    boolean isAtoZ = true;
    /**
     * Sorts by title, comparing upper-cased text, alternating between ascending and descending.
     * When dataList is null or empty nothing happens, the sort flag is left as is, and the search
     * bar stays visible.
     */
    private View.OnClickListener filterClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // check whether list contains any data or not
            if (dataList != null && dataList.size() >= 1) {
                laySearch.setVisibility(View.GONE);
                if (isAtoZ) {
                    isAtoZ = false;
                    // sort list here in Ascending order.
                    Collections.sort(dataList, new Comparator<Zipcode_outage_dataset>() {
                        @Override
                        public int compare(Zipcode_outage_dataset lhs, Zipcode_outage_dataset rhs) {
                            return lhs.getTitle().toUpperCase().compareTo(rhs.getTitle().toUpperCase());
                        }
                    });
                    // The sorted copy goes into tempList in place because the adapter holds that
                    // list; notifyDataSetChanged then redraws the rows.
                    tempList.clear();
                    tempList.addAll(dataList);

                    currentoutagedetailadapter.notifyDataSetChanged();

                    iv_filter.setText(getResources().getString(R.string.scm_filter_z_a));
                } else {
                    isAtoZ = true;
                    // sort list here in Descending order.
                    Collections.sort(dataList, new Comparator<Zipcode_outage_dataset>() {
                        @Override
                        public int compare(Zipcode_outage_dataset lhs, Zipcode_outage_dataset rhs) {
                            return rhs.getTitle().toUpperCase().compareTo(lhs.getTitle().toUpperCase());
                        }
                    });
                    tempList.clear();
                    tempList.addAll(dataList);

                    currentoutagedetailadapter.notifyDataSetChanged();
                    iv_filter.setText(getResources().getString(R.string.scm_filter_a_z));
                }
            }
        }
    };

    /**
     * Selects intType in the search request (0 current, 1 planned). It changes only when the
     * chosen tab actually has data.
     */
    public boolean isCurrentSelected = true;
    private View.OnClickListener currentClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            setCurrentOutages(true);

        }
    };
    private View.OnClickListener plannedClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            setCurrentOutages(false);
        }
    };

    /**
     * Shows the given text in an alert with a localized title and OK button.
     */
    private void CurrentOutageError(String MsgOutageError) {

        Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), MsgOutageError, 1, DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");

    }

    /**
     * First resets both tab buttons to the outlined theme style, then fills the chosen tab with
     * the theme colour and white text. It loads that tab's rows from GlobalAccess and binds a new
     * adapter over tempList. When the source is null or empty, the list is unbound and a "no
     * outages" alert is shown, but isCurrentSelected keeps its old value, so a later search still
     * uses the previous type.
     */
    private void setCurrentOutages(boolean isCurrent) {
        String themeColor = sharedpref.loadThemeColor();
        int clr = Color.parseColor(themeColor);
        tv_currentoutage.setBackgroundResource(R.drawable.middleblankshape);
        tv_planned_outage.setBackgroundResource(R.drawable.middleblankshape);
        SCMUtils.changeViewBackgroundGradientStrokeColor(tv_currentoutage, themeColor, 1);
        SCMUtils.changeViewBackgroundGradientStrokeColor(tv_planned_outage, themeColor, 1);
        tv_currentoutage.setTextColor(clr);
        tv_planned_outage.setTextColor(clr);

        // Leftover search text is cleared only while the search bar is visible.
        if (laySearch.getVisibility() == View.VISIBLE) {
            edtSearch.setText("");
        }
        /** if current outages */
        if (isCurrent) {
            if (GlobalAccess.getInstance().getCurrentOutageDetailArray() != null && GlobalAccess.getInstance().getCurrentOutageDetailArray().size() > 0) {
                isCurrentSelected = true;

                tempList.clear();
                dataList.clear();
                dataList.addAll(GlobalAccess.getInstance().getCurrentOutageDetailArray());
                tempList.addAll(dataList);
                // A fresh adapter is bound on each switch because the empty-tab branch may have
                // set the list's adapter to null.
                currentoutagedetailadapter = new AllcurrentoutagedetailAdapter(getActivity(), tempList);
                currentoutagedetailadapter.setOnclick(itemClick);
                lv_current_outage_detail.setAdapter(currentoutagedetailadapter);

                tv_currentoutage.setBackgroundResource(R.drawable.leftfilledshape);
                SCMUtils.createNewGradientDrawableAndSetToView(tv_currentoutage, new int[]{clr, clr});
                tv_currentoutage.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

            } else {
                lv_current_outage_detail.setAdapter(null);
                tv_currentoutage.setBackgroundResource(R.drawable.leftfilledshape);
                SCMUtils.createNewGradientDrawableAndSetToView(tv_currentoutage, new int[]{clr, clr});
                tv_currentoutage.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.NO_CURRENT_OUTAGE), languageCode));


            }

        } else { /** if planned outages */
            if (GlobalAccess.getInstance().getPlannedOutageDetailArray() != null && GlobalAccess.getInstance().getPlannedOutageDetailArray().size() > 0) {
                isCurrentSelected = false;

                tempList.clear();
                dataList.clear();
                // Reads the planned rows through the globalvariables field, which holds the same
                // application instance that is cast in onCreateView.
                dataList.addAll(globalvariables.getPlannedOutageDetailArray());
                tempList.addAll(dataList);
                currentoutagedetailadapter = new AllcurrentoutagedetailAdapter(getActivity(), tempList);
                currentoutagedetailadapter.setOnclick(itemClick);
                lv_current_outage_detail.setAdapter(currentoutagedetailadapter);

                tv_planned_outage.setBackgroundResource(R.drawable.leftfilledshape);
                SCMUtils.createNewGradientDrawableAndSetToView(tv_planned_outage, new int[]{clr, clr});
                tv_planned_outage.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

            } else {
                lv_current_outage_detail.setAdapter(null);
                tv_planned_outage.setBackgroundResource(R.drawable.leftfilledshape);
                SCMUtils.createNewGradientDrawableAndSetToView(tv_planned_outage, new int[]{clr, clr});
                tv_planned_outage.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.NO_PLANNED_OUTAGE), languageCode));


            }
        }
    }

    /**
     * Applies the feature flags from ScmDBHelper. The search icon is shown or hidden. The three
     * tab buttons are only ever hidden here, never shown again. It must run after those views are
     * found, and any exception is printed and ignored.
     */
    public void SetHideShow() {
        try {
            if (DBNew.isFeatureShown("Outages.Search")) {
                listActivity.iv_searchicon.setVisibility(View.VISIBLE);
            } else {
                listActivity.iv_searchicon.setVisibility(View.GONE);
            }
            if (!DBNew.isFeatureShown("Outages.Current")) {
                tv_currentoutage.setVisibility(View.GONE);
            }
            if (!DBNew.isFeatureShown("Outages.Planed")) {
                tv_planned_outage.setVisibility(View.GONE);
            }
            if (!DBNew.isFeatureShown("Outages.ReportOutages")) {
                tv_reportoutage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the host's wait dialog before checking anything, but hides the progress dialog
     * only on success. Only the "OUTAGE_DETAIL_CURRENT" reply is handled.
     */
    @Override
    public void onAPIResponse(AppData responseData, String apiName) throws JSONException {
        ((BaseActivity) getActivity()).dismissWaitDialog();
        if (responseData != null && apiName != null) {
            if (responseData.isSucceeded()) {
                try {
                    SCMProgressDialog.hideProgressDialog();
                    switch (apiName) {
                        case "OUTAGE_DETAIL_CURRENT":
                            String response = (String) responseData.getData();
                            Constant.Companion.keyboardhide(getActivity());
                            OutageMapParser ompObj = new OutageMapParser();
                            // The parser must be given the raw reply before the fetch calls and
                            // getErrorMessage return its results.
                            ompObj.setParserObjIntoObj(response);
                            Areapoints = ompObj.fetchareapoints();
                            outagedetailarray = ompObj.fetchoutagedetails();
                            outageError = ompObj.getErrorMessage();
                            // The list is refreshed only when area points came back. If the points
                            // are present but the detail list is empty, the previous rows stay on
                            // screen.
                            if (Areapoints != null && Areapoints.size() > 0) {
                                SLog.d("Outage_current_detail_fragment", "Areapoints.size() : " + Areapoints.size());
                                ArrayList<Zipcodelatlong_dataset> latlongarray = new ArrayList<>();
                                // This loop only parses and logs each coordinate. A coordinate
                                // that is not a number throws NumberFormatException into the outer
                                // catch, which stops before the list is updated.
                                for (ArrayList<Zipcodelatlong_dataset> postValue : Areapoints.values()) {
                                    latlongarray.clear();
                                    latlongarray.addAll(postValue);
                                    SLog.d("Outage_current_detail_fragment", "size of latlongarray" + latlongarray.size());
                                    if (latlongarray.size() > 0) {
                                        SLog.d("Outage_current_detail_fragment", "latlongarray :" + latlongarray.size());
                                        for (int j = 0; j < latlongarray.size(); j++) {
                                            double p1x = Double.parseDouble(latlongarray.get(j).getArealongitude());
                                            double p1y = Double.parseDouble(latlongarray.get(j).getArealattitude());
                                            SLog.d("Outage_current_detail_fragment", "x: " + p1x + "!!!y:" + p1y);
                                        }
                                    }
                                }
                                if (outagedetailarray.size() > 0) {
                                    SLog.d("Outage_current_detail_fragment", "outagedetailarray :" + outagedetailarray.size());
                                    tempList.clear();
                                    tempList.addAll(outagedetailarray);
                                    // A new adapter is needed when none exists or when a tab
                                    // switch left the list unbound; otherwise the adapter already
                                    // wraps tempList and only needs a refresh.
                                    if (currentoutagedetailadapter == null || lv_current_outage_detail.getAdapter() == null) {
                                        currentoutagedetailadapter = new AllcurrentoutagedetailAdapter(getActivity(), tempList);
                                        currentoutagedetailadapter.setOnclick(itemClick);
                                        lv_current_outage_detail.setAdapter(currentoutagedetailadapter);
                                    } else {
                                        currentoutagedetailadapter.notifyDataSetChanged();
                                    }
                                }
                                Constant.Companion.keyboardhide(getActivity());
                            } else {
                                // With no area points and a null error message, nothing is shown
                                // to the user.
                                if (outageError != null) {
                                    Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode), outageError, 1, DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");

                                }
                            }
                            break;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAPIParsingException(JSONException responseData, String apiName) {
    }

    /**
     * Hides the progress dialog, then shows the network alert when the text matches the no-network
     * message, or otherwise shows the text itself.
     */
    @Override
    public void onInternalServerError(String responseData, String apiName) {
        SCMProgressDialog.hideProgressDialog();
        if (responseData.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else {
            Utils.showAlert(getActivity(), responseData);
        }
    }

    @Override
    public void onRequestFormatException(String responseData, String apiName) {
    }

    /**
     * Implemented by the host activity, which receives the row position of the tapped outage.
     */
    public interface OutageCurrent_detail_fragment_Listener {
        public void onPaybill_outage_current_detail_reportinfo_selected(int pos);
    }

    /**
     * The cast to OutageListActivity and the cast to the listener both run here, so a wrong host
     * fails on attach with a ClassCastException carrying the activity's name.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {

            listActivity = (OutageListActivity) activity;

            mCallback = (OutageCurrent_detail_fragment_Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    /**
     * Order matters here. The helpers and views must exist before SetHideShow and
     * setCurrentOutages use them, and the lists must be created before setCurrentOutages clears
     * and fills them. The first try block catches only Resources.NotFoundException; the second
     * re-applies the theme stroke colour to all three tab buttons.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_outagecurrent_detail, container, false);

        try {
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());

            laySearch = (LinearLayout) rootView.findViewById(R.id.laySearch);
            li_tabbarlayout = (LinearLayout) rootView.findViewById(R.id.li_tabbarlayout);
            // The search icon and the list/map icon belong to the activity's layout, so they are
            // looked up on the activity and stored on listActivity for SetHideShow and the click
            // wiring below.
            listActivity.iv_searchicon = (TextView) getActivity().findViewById(R.id.iv_searchicon);
            txtSearchDone = (TextView) rootView.findViewById(R.id.txtSearchDone);
            txtSearchDone.setVisibility(View.GONE);

            listActivity.iv_listview = (TextView) getActivity().findViewById(R.id.iv_listview);
            listActivity.iv_listview.setVisibility(View.VISIBLE);
            listActivity.iv_listview.setText(getResources().getString(R.string.scm_location_pin_dark));
            iv_filter = (Button) rootView.findViewById(R.id.iv_filter);
            lv_current_outage_detail = (ListView) rootView.findViewById(R.id.lv_current_outage_detail);
            edtSearch = (EditText) rootView.findViewById(R.id.edtSearch);
            edtSearch.setHint(DBNew.getControlText(getString(R.string.Outage_Search_City_Zip), languageCode));
            edtSearch.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            edtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            InputFilter[] FilterArray = new InputFilter[1];
            // Search input is capped at 34 characters.
            FilterArray[0] = new InputFilter.LengthFilter(34);
            edtSearch.setFilters(FilterArray);

            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
            tv_currentoutage = (TextView) rootView.findViewById(R.id.tv_currentoutage);
            tv_planned_outage = (TextView) rootView.findViewById(R.id.tv_planned_outage);
            tv_reportoutage = (TextView) rootView.findViewById(R.id.tv_reportoutage);

            outageManager = new OutageManager(new OutageMapParser(), this);

            SetHideShow();

            tv_editmode.setVisibility(View.GONE);

            tabskey = DBNew.getControlText(getString(R.string.Outage_Current_Planned), languageCode);

            tempList = new ArrayList<Zipcode_outage_dataset>();
            dataList = new ArrayList<Zipcode_outage_dataset>();
            Bundle arg = getArguments();
            // Without arguments, no tab is loaded and isPrelogin stays false.
            if (arg != null) {
                isPrelogin = arg.getBoolean("isPrelogin", false);
                mapType = arg.getString("mapType");
                if (mapType.equalsIgnoreCase("current")) {
                    setCurrentOutages(true);
                } else {
                    setCurrentOutages(false);
                }
            }
            // The localized control text lists the tab labels separated by commas: the first part
            // is current, the second planned, the third report.
            if (!tabskey.equalsIgnoreCase("") && tabskey.contains(",")) {

                String[] tabsplit_array = tabskey.split(",");
                tv_currentoutage.setText(tabsplit_array[0]);
                tv_planned_outage.setText(tabsplit_array[1]);
                tv_reportoutage.setText(tabsplit_array[2]);
            }
            iv_filter.setOnClickListener(filterClick);
            listActivity.iv_listview.setOnClickListener(mapIconClick);
            tv_reportoutage.setOnClickListener(reportClick);
            listActivity.iv_searchicon.setOnClickListener(searchClick);
            txtSearchDone.setOnClickListener(seachDoneClick);
            tv_currentoutage.setOnClickListener(currentClick);
            tv_planned_outage.setOnClickListener(plannedClick);
            edtSearch.setOnEditorActionListener(editorListener);

            globalvariables.findAlltexts((ViewGroup) rootView);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        try {
            // A local SharedprefStorage is fetched here, so this block also runs when the first
            // block ended early.
            SharedprefStorage sharedpref = SharedprefStorage.getInstance(getActivity());
            String themeColorKey = sharedpref.loadThemeColor();
            SCMUtils.changeViewBackgroundGradientStrokeColor(themeColorKey, 1, tv_reportoutage, tv_planned_outage, tv_currentoutage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Hides the soft keyboard whenever the fragment pauses; any failure is only printed.
     */
    @Override
    public void onPause() {
        super.onPause();

        try {
            Constant.Companion.keyboardhide(getActivity());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
