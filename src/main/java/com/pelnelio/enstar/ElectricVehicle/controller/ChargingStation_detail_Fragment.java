/*
 * Shows a list of charging stations passed in the hosting activity's intent and lets the user
 * reorder it by distance, by rate or by name, or replace it with server search results.
 * onCreateView copies the "vectSorted" extra into sorted_shargingstation_data, binds it to a
 * ChargingstationdetailAdapter and applies the sort of whichever tab TAB_SELECTED names. A
 * submitted search goes through ElectricVehicleManager, whose reply comes back in onAPIResponse,
 * which installs a new adapter and, on a good reply, a new working list. Each reorder and each
 * search result installs a new adapter on the ListView instead of changing rows in place, and
 * onResume reapplies the tab and feature-flag styling through SetHideShow.
 */
package com.pelnelio.enstar.ElectricVehicle.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.ElectricVehicle.model.data.PevChargeStationdataset;
import com.pelnelio.enstar.ElectricVehicle.model.manager.ElectricVehicleManager;
import com.pelnelio.enstar.ElectricVehicle.model.parser.ElectricVehicleParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.DataFiltering;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;

/**
 * Acts both as the SearchView's query listener and as the response listener passed to
 * ElectricVehicleManager, so sending a search and handling its result both happen in this one
 * object.
 */
public class ChargingStation_detail_Fragment extends Fragment implements SearchView.OnQueryTextListener, OnAPIResponseListener {
    private static final String TAG = "ChargingStation_detail_Fragment";
    /**
     * Static, so the last tab picked outlives this fragment instance and decides which sort
     * onCreateView applies to the next one; any value other than "Distance" (ignoring case) leads
     * to the rate sort.
     */
    public static String TAB_SELECTED = "Distance";
    ListView lv_chargingstationdetail;
    LinearLayout tabbarlayout;
    TextView tv_editmode;
    TextView iv_searchicon;
    TextView iv_listview;
    public LinearLayout li_distance, li_rate, ll_search;
    TextView tv_distance, tv_rate;
    /**
     * Read once in onCreateView and used for every localized text lookup on this screen.
     */
    String languageCode;
    GlobalAccess globalvariables;
    /**
     * Replaced by a fresh adapter on name sorts and search results; the tab sorts set up their own
     * local adapter and leave this field pointing at the earlier one.
     */
    private ChargingstationdetailAdapter chargingstationdetaildapter;
    /**
     * Overwritten with the current row's station each time getView runs, so it only holds the last
     * row drawn.
     */
    PevChargeStationdataset pevdata;
    SharedprefStorage sharedpref;
    ScmDBHelper DBNew = null;
    TextView tv_modulename;
    int position = 0;
    SearchView sv_search_cityZip;
    /**
     * Counts taps on the name-sort button; its parity picks the direction, and it starts from zero
     * again whenever a new fragment instance is made.
     */
    int count = 0;
    Button iv_filter;
    /**
     * Holds the latest search reply and is replaced by each successful search response.
     */
    public ArrayList<PevChargeStationdataset> listview_searchchargestationdata;
    ElectricVehicleManager electricVehicleManager;
    /**
     * The list the name sort and the tab sorts work on; a successful search or the
     * no-result fallback replaces it, so later sorts apply to that new list.
     */
    ArrayList<PevChargeStationdataset> sorted_shargingstation_data = new ArrayList<>();
    /**
     * Fallback list reloaded from the "chargestationdata" intent extra when a search returns
     * nothing, and shown once the user dismisses that alert.
     */
    ArrayList<PevChargeStationdataset> chargestationdata = new ArrayList<>();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chargingstation_details, container, false);
        try {
            // The application object is cast to GlobalAccess; if any step here throws, the
            // exception is only printed and the fields after it stay unset.
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            chargestationdata.clear();
            // Passing this fragment as the listener is what routes the search reply into
            // onAPIResponse.
            electricVehicleManager = new ElectricVehicleManager(new ElectricVehicleParser(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tabbarlayout = (LinearLayout) view.findViewById(R.id.tabbarlayout);
            li_distance = (LinearLayout) view.findViewById(R.id.li_distance);
            li_rate = (LinearLayout) view.findViewById(R.id.li_rate);
            ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
            // The search icon, the list/map toggle, the edit label and the module title are looked
            // up in the hosting activity, not in this fragment's layout, so these calls change the
            // activity's toolbar views.
            iv_searchicon = getActivity().findViewById(R.id.iv_searchicon);
            iv_listview = getActivity().findViewById(R.id.iv_listview);
            iv_filter = view.findViewById(R.id.iv_filter);
            iv_listview.setVisibility(View.GONE);
            lv_chargingstationdetail = (ListView) view.findViewById(R.id.lv_chargingstationdetail);
            tv_editmode = getActivity().findViewById(R.id.tv_editmode);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            tv_rate = (TextView) view.findViewById(R.id.tv_rate);
            tv_modulename = getActivity().findViewById(R.id.tv_modulename);
            sv_search_cityZip = (SearchView) view.findViewById(R.id.sv_search_cityZip);
            tv_editmode.setVisibility(View.GONE);
            iv_searchicon.setVisibility(View.VISIBLE);
            // The toggle shows the location-pin glyph text; tapping it, as wired further down,
            // closes this list screen.
            iv_listview.setText(getResources().getString(R.string.scm_location_pin_dark));
            iv_listview.setVisibility(View.VISIBLE);
            // The title text is looked up in the local database by resource key and language code,
            // the same pattern used for every label on this screen.
            tv_modulename.setText(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_List), languageCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
        li_distance.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sortdistancewise();
            }
        });
        li_rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sortratewise();
            }
        });
        iv_searchicon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Toggles the search bar; hiding it also dismisses the keyboard so the
                    // keyboard does not stay open over the list.
                    if (!ll_search.isShown()) {
                        ll_search.setVisibility(View.VISIBLE);
                    } else {
                        ll_search.setVisibility(View.GONE);
                        Constant.Companion.keyboardhide(getActivity());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        sorted_shargingstation_data.clear();
        // Only a non-null, non-empty extra is copied; otherwise the working list stays empty and
        // the list shows no rows.
        if (getActivity().getIntent().getSerializableExtra("vectSorted") != null && ((ArrayList<PevChargeStationdataset>) getActivity().getIntent().getSerializableExtra("vectSorted")).size() > 0) {
            sorted_shargingstation_data.addAll((ArrayList<PevChargeStationdataset>) getActivity().getIntent().getSerializableExtra("vectSorted"));
        }
        // The adapter keeps the list reference it is given, so sorting sorted_shargingstation_data
        // in place changes what this adapter shows.
        chargingstationdetaildapter = new ChargingstationdetailAdapter(getActivity(), sorted_shargingstation_data);
        lv_chargingstationdetail.setAdapter(chargingstationdetaildapter);
        lv_chargingstationdetail.invalidate();
        // Restores the tab that was last chosen, which also styles the two tab buttons.
        if (TAB_SELECTED.equalsIgnoreCase("Distance")) {
            sortdistancewise();
        } else {
            sortratewise();
        }
        iv_filter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Odd tap counts sort ascending and even ones descending: the first tap makes
                    // count 1, sorts A to Z and switches the label to offer Z to A; the second
                    // makes count 2, sorts Z to A and the label offers A to Z again.
                    count++;
                    if (count % 2 != 0) {
                        // Sorts the working list in place and rebinds it, so any distance or rate
                        // order on screen is replaced by name order. Names are compared in upper
                        // case, so "apex" comes before "Bolt"; a plain compareTo would put "Bolt"
                        // first because 'B' (66) sorts below 'a' (97).
                        Collections.sort(sorted_shargingstation_data, new Comparator<PevChargeStationdataset>() {
                            public int compare(PevChargeStationdataset lhs, PevChargeStationdataset rhs) {
                                return lhs.getLocationName().toUpperCase().compareTo(rhs.getLocationName().toUpperCase());
                            }
                        });
                        chargingstationdetaildapter = new ChargingstationdetailAdapter(getActivity(), sorted_shargingstation_data);
                        lv_chargingstationdetail.setAdapter(chargingstationdetaildapter);
                        chargingstationdetaildapter.notifyDataSetChanged();
                        lv_chargingstationdetail.invalidate();
                        iv_filter.setText(getResources().getString(R.string.scm_filter_z_a));

                    } else {
                        Collections.sort(sorted_shargingstation_data, new Comparator<PevChargeStationdataset>() {
                            public int compare(PevChargeStationdataset lhs, PevChargeStationdataset rhs) {
                                return rhs.getLocationName().toUpperCase().compareTo(lhs.getLocationName().toUpperCase());
                            }
                        });
                        chargingstationdetaildapter = new ChargingstationdetailAdapter(getActivity(), sorted_shargingstation_data);
                        lv_chargingstationdetail.setAdapter(chargingstationdetaildapter);
                        chargingstationdetaildapter.notifyDataSetChanged();
                        lv_chargingstationdetail.invalidate();
                        iv_filter.setText(getResources().getString(R.string.scm_filter_a_z));
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        iv_listview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Finishing the hosting activity is how the toggle leaves this list.
                getActivity().finish();
            }
        });
        try {
            globalvariables.findAlltexts((ViewGroup) view);
            // Search setup runs after the text pass over the layout, and a failure in either one
            // is only printed.
            setupSearchView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outlines the name-sort button with the stored theme colour, matching the tab styling.
        SCMUtils.changeViewBackgroundGradientStrokeColor(SharedprefStorage.getInstance(getActivity()).loadThemeColor(), 1, (View) iv_filter);
        return view;
    }

    private void setupSearchView() {
        try {
            // Keeps the field expanded instead of collapsed to an icon, with a submit button that
            // triggers onQueryTextSubmit; clearFocus stops the keyboard from opening as soon as
            // the screen appears.
            sv_search_cityZip.setIconifiedByDefault(false);
            sv_search_cityZip.setOnQueryTextListener(this);
            sv_search_cityZip.setSubmitButtonEnabled(true);
            sv_search_cityZip.setQueryHint(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_SearchBy), languageCode));
            sv_search_cityZip.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        super.onResume();
        try {
            // Reapplied on every resume, not only at creation, so the activity's toggle shows the
            // pin again each time this list comes back to the front.
            iv_listview.setText(getResources().getString(R.string.scm_location_pin_dark));
            iv_listview.setVisibility(View.VISIBLE);
            // Feature flags run after onCreateView's sort, so the tab backgrounds they set
            // override the ones that sort set.
            SetHideShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds PevChargeStationdataset rows to the rate-detail row layout and opens
     * ChargingStationDetailActivity for a tapped row.
     */
    public class ChargingstationdetailAdapter extends BaseAdapter {
        public static final String LOG_TAG = "BI::CA";
        /**
         * The constructor replaces this with the caller's list itself, not a copy, so changes to
         * that list show up after the next redraw.
         */
        private ArrayList<PevChargeStationdataset> deviceList = new ArrayList();
        private Context context;
        int arrayposition = 0;
        public class ViewHolder {
            public TextView tv_chargingstation_details, tv_ratedetail;
            public TextView tv_distance_detail;
            public TextView tv_address_detail;
            public ImageView iv_ef_arrow;
        }

        public ChargingstationdetailAdapter(Context context, ArrayList<PevChargeStationdataset> warpList) {
            this.context = context;
            this.deviceList = warpList;
        }

        public int getCount() {
            // A null or empty list reports zero rows instead of throwing; the size is logged on
            // every call.
            if (deviceList != null && deviceList.size() > 0) {
                SLog.e("@@@@@@!!!!!", deviceList.size() + "");
                return deviceList.size();
            }
            return 0;
        }

        public PevChargeStationdataset getItem(int position) {
            return deviceList.get(position);
        }

        public long getItemId(int position) {
            // Rows have no stable ids; the id is just the position.
            return (long) position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Called for every row drawn, keeping the soft keyboard hidden while the list is built
            // or scrolled.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // Standard view-holder reuse: a new row is inflated and its views are cached in the
            // tag once, and recycled rows read the cached holder instead of searching again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = ((LayoutInflater) getActivity().getSystemService("layout_inflater")).inflate(R.layout.listview_chargingstation_ratesdetail, null);
                holder.iv_ef_arrow = (ImageView) convertView.findViewById(R.id.iv_ef_arrow);
                holder.tv_chargingstation_details = (TextView) convertView.findViewById(R.id.tv_chargingstation_details);
                holder.tv_ratedetail = (TextView) convertView.findViewById(R.id.tv_ratedetail);
                holder.tv_distance_detail = (TextView) convertView.findViewById(R.id.tv_distance_detail);
                holder.tv_address_detail = (TextView) convertView.findViewById(R.id.tv_address_detail);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                pevdata = getItem(position);
                if (pevdata != null) {
                    holder.tv_chargingstation_details.setText(pevdata.getLocationName());
                    holder.tv_address_detail.setText(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_Address), languageCode) + ": " + pevdata.getAddress1() + ", " + pevdata.getAddress2());
                    // A missing rate (null, empty, or the literal text "null") shows the localized
                    // placeholder string instead of a number.
                    if (pevdata.getRate() == null || pevdata.getRate().equalsIgnoreCase("") || pevdata.getRate().equalsIgnoreCase("null")) {
                        holder.tv_ratedetail.setText(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_Rate), languageCode) + ": " + DBNew.getControlText(getString(R.string.No_Due_Date), languageCode));
                    } else {
                        // Parsed and printed again as a double, so "5" displays as 5.0 and "0.25"
                        // as 0.25, followed directly by the unit text; a value that does not parse
                        // throws, and the catch below skips the rest of this row's text.
                        double rate = Double.parseDouble(pevdata.getRate());
                        holder.tv_ratedetail.setText(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_Rate), languageCode) + ": " + Utils.getCurrencySymbol() + rate + pevdata.getUOM());
                    }
                    // Distance uses the same three empty checks but is shown as the raw string
                    // with the distance suffix, without parsing.
                    if (pevdata.getDistance() == null || pevdata.getDistance().equalsIgnoreCase("") || pevdata.getDistance().equalsIgnoreCase("null")) {
                        holder.tv_distance_detail.setText(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_Distance), languageCode) + ": " + DBNew.getControlText(getString(R.string.No_Due_Date), languageCode));
                    } else {
                        holder.tv_distance_detail.setText(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_Distance), languageCode) + ": " + pevdata.getDistance() + Utils.getDistanceFormat());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // The detail screen receives the whole list through the global holder plus
                        // a row index, so that index has to match the position of the station in
                        // this adapter's list at the time of the click.
                        GlobalAccess.getInstance().setArraychargingstations(deviceList);
                        Intent intent = new Intent(getActivity(), ChargingStationDetailActivity.class);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Hides the parts of the screen that feature flags turn off. When only one of rate and
     * distance stays, its tab is drawn fully filled and made unclickable, since there is nothing
     * to switch to; when both are off the whole tab bar goes. Only resource lookup failures are
     * caught here.
     */
    public void SetHideShow() {
        try {
            if (!DBNew.isFeatureShown("EV.ChargingStations.Search"))
                iv_searchicon.setVisibility(View.GONE);
            if (!DBNew.isFeatureShown("EV.ChargingStations.Rate")) {
                li_rate.setVisibility(View.GONE);
                li_distance.setBackgroundResource(R.drawable.roundfilledshape);
                tv_distance.setTextColor(getResources().getColor(R.color.white));
                li_distance.setClickable(false);
            }
            if (!DBNew.isFeatureShown("EV.ChargingStations.Distance")) {
                li_distance.setVisibility(View.GONE);
                li_rate.setBackgroundResource(R.drawable.roundfilledshape);
                tv_rate.setTextColor(getResources().getColor(R.color.white));
                li_rate.setClickable(false);
            }
            if (!DBNew.isFeatureShown("EV.ChargingStations.Rate") && !DBNew.isFeatureShown("EV.ChargingStations.Distance")) {
                tabbarlayout.setVisibility(View.GONE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The query is read again from the SearchView instead of from this parameter; returning
        // false leaves the SearchView's own submit handling in place.
        searchziporaddress();
        Constant.Companion.keyboardhide(getActivity());
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Returning true consumes each keystroke without filtering; the list changes only on
        // submit.
        return true;
    }

    public void searchziporaddress() {
        try {
            // An empty query only shows the validation alert and sends nothing.
            if (sv_search_cityZip.getQuery() == null || sv_search_cityZip.getQuery().toString().equalsIgnoreCase("")) {
                Constant.Companion.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_ValidZip), languageCode));
            } else {
                ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                // The query is trimmed before sending, so "  94107 " goes out as "94107".
                String searchCity = sv_search_cityZip.getQuery().toString().trim();
                if (Utils.isNetworkConnected(getActivity())) {
                    ((BaseActivity) getActivity()).waitProgressDialog();
                    // This request-type text must equal the one onAPIResponse compares against, or
                    // the reply is ignored; the account number and language come from stored
                    // preferences.
                    electricVehicleManager.getAllSearchChargingStation("GET_ELECTRIC_VEHICLE_SEARCH_CHARGING_STATION", sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()), searchCity);
                } else {
                    ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                }
            }
            ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(sv_search_cityZip.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAPIResponse(AppData apiData, String apiType) throws JSONException {
        // A failed or incomplete reply only hides the progress dialog, and the list stays as it
        // was.
        if (apiData != null && apiType != null && apiData.isSucceeded()) {
            if (apiType.equals("GET_ELECTRIC_VEHICLE_SEARCH_CHARGING_STATION")) {
                // The previous result list is cleared before the new one replaces the reference,
                // so no other holder of that list can keep stale rows, unless it is still in use.
                if (listview_searchchargestationdata != null && listview_searchchargestationdata != sorted_shargingstation_data) {
                    listview_searchchargestationdata.clear();
                }
                listview_searchchargestationdata = (ArrayList<PevChargeStationdataset>) apiData.getData();
                ((BaseActivity) getActivity()).dismissWaitDialog();
                try {
                    SCMProgressDialog.hideProgressDialog();
                    // The query is cleared and the hint restored whatever the result, so the next
                    // search starts from an empty field.
                    sv_search_cityZip.setQuery("", false);
                    sv_search_cityZip.setQueryHint(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_SearchBy), languageCode));
                    if (listview_searchchargestationdata != null && listview_searchchargestationdata.size() > 0) {
                        // The first row's status carries the outcome for the whole reply: "0"
                        // means the search was rejected, so only an alert shows and the displayed
                        // list stays unchanged.
                        if (listview_searchchargestationdata.get(0).getStatus().equalsIgnoreCase("0")) {
                            try {
                                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                                builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                                builder.setMessage(DBNew.getControlText(getString(R.string.Electric_Vehicle_ChargingStation_ValidZip), languageCode));
                                builder.setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A good reply becomes both the displayed list and the working list,
                            // so later name and tab sorts reorder the search results; it is shown
                            // in the order received until a tab or the name button is pressed.
                            chargingstationdetaildapter = new ChargingstationdetailAdapter(getActivity(), listview_searchchargestationdata);
                            lv_chargingstationdetail.setAdapter(chargingstationdetaildapter);
                            lv_chargingstationdetail.invalidate();
                            sorted_shargingstation_data = listview_searchchargestationdata;
                            position = 1;
                        }
                    } else if (listview_searchchargestationdata != null && listview_searchchargestationdata.size() > 0 && listview_searchchargestationdata.get(0).getStatus().equalsIgnoreCase("0")) {
                        try {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                            builder.setTitle(DBNew.getControlText(getString(R.string.Common_Message), languageCode));
                            builder.setMessage(listview_searchchargestationdata.get(0).getMessage());
                            builder.setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // A null or empty reply falls back to the stations the activity passed
                            // in; the list is refilled now but only displayed when the alert below
                            // is dismissed.
                            chargestationdata.clear();
                            if (getActivity() != null
                                    && getActivity().getIntent() != null
                                    && getActivity().getIntent().getSerializableExtra("chargestationdata") != null
                                    && ((List<PevChargeStationdataset>) getActivity().getIntent().getSerializableExtra("chargestationdata")).size() > 0) {
                                chargestationdata.addAll((List<PevChargeStationdataset>) getActivity().getIntent().getSerializableExtra("chargestationdata"));
                            }


                            SLog.d(TAG, "Data not found: previous arraysize " + chargestationdata);
                            SLog.d(TAG, "Data not found: previous arraysize1 " + sorted_shargingstation_data.size());
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                            // The title is wrapped in HTML to force black text in the dialog.
                            builder.setTitle(Html.fromHtml("<font color='#000000'>" + DBNew.getControlText(getString(R.string.Common_Message), languageCode) + "</font>"));
                            builder.setMessage(DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode));
                            builder.setPositiveButton(DBNew.getControlText(getString(R.string.Common_OK), languageCode), new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Done inside the OK handler, so the previous list stays on
                                    // screen until the user taps OK.
                                    chargingstationdetaildapter = new ChargingstationdetailAdapter(getActivity(), chargestationdata);
                                    lv_chargingstationdetail.setAdapter(chargingstationdetaildapter);
                                    lv_chargingstationdetail.invalidate();

                                    // From here on the sorts act on the fallback list, not on the
                                    // earlier search results.
                                    sorted_shargingstation_data = chargestationdata;

                                }
                            });
                            builder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                }
            }
        } else {
            // Also reached when a reply for another request type fails; this path shows no
            // message.
            SCMProgressDialog.hideProgressDialog();
        }
    }

    @Override
    public void onRequestFormatException(String exception, String requestType) {

    }

    @Override
    public void onInternalServerError(String errorMessage, String requestType) {
        SCMProgressDialog.hideProgressDialog();
        // The network message is recognized by its exact text (ignoring case) and gets the
        // activity's network alert; any other text is shown as it is.
        if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {

            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else {
            Utils.showAlert(getActivity(), errorMessage);
        }
    }

    @Override
    public void onAPIParsingException(JSONException error, String requestType) {

    }

    /**
     * Marks distance as the chosen tab, fills the distance tab with the theme colour and outlines
     * the rate tab, then shows the working list sorted with DataFiltering in its "distance" mode.
     */
    public void sortdistancewise() {
        try {
            TAB_SELECTED = "Distance";
            li_rate.setBackgroundResource(R.drawable.rightblankshape);
            li_distance.setBackgroundResource(R.drawable.leftfilledshape);
            String color = sharedpref.loadThemeColor();
            // The stored theme colour is a colour string parsed once and reused for the selected
            // tab's fill and the unselected tab's text.
            int color1 = Color.parseColor(color);
            SCMUtils.changeViewBackgroundGradientStrokeColor(li_rate, color, 1);
            SCMUtils.createNewGradientDrawableAndSetToView(li_distance, new int[]{color1, color1});
            tv_distance.setTextColor(getResources().getColor(R.color.white));
            tv_rate.setTextColor(color1);
            DataFiltering datafiltering = new DataFiltering("distance");
            // With an empty working list only the tab styling changes, and the current adapter
            // stays.
            if (sorted_shargingstation_data != null && sorted_shargingstation_data.size() > 0) {
                // The sorted result goes only to a new adapter; the name sort keeps using
                // sorted_shargingstation_data.
                ArrayList<PevChargeStationdataset> distancearraysorted = datafiltering.mergesort(sorted_shargingstation_data, 0, sorted_shargingstation_data.size());
                ChargingstationdetailAdapter adapter = new ChargingstationdetailAdapter(getActivity(), distancearraysorted);
                lv_chargingstationdetail.setAdapter(adapter);
                lv_chargingstationdetail.invalidate();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of sortdistancewise: the rate tab is filled, the distance tab is outlined, and the
     * working list is sorted with DataFiltering in its "rate" mode into a new adapter, leaving the
     * adapter field unchanged.
     */
    public void sortratewise() {
        try {
            TAB_SELECTED = "Rate";
            li_rate.setBackgroundResource(R.drawable.rightfilledshape);
            li_distance.setBackgroundResource(R.drawable.leftblankshape);
            String color = sharedpref.loadThemeColor();
            int color1 = Color.parseColor(color);
            SCMUtils.changeViewBackgroundGradientStrokeColor(li_distance, color, 1);
            SCMUtils.createNewGradientDrawableAndSetToView(li_rate, new int[]{color1, color1});
            tv_distance.setTextColor(color1);
            tv_rate.setTextColor(getResources().getColor(R.color.white));
            DataFiltering datafiltering = new DataFiltering("rate");
            // Same empty-list rule as the distance sort: nothing is rebound when there are no
            // stations.
            if (sorted_shargingstation_data != null && sorted_shargingstation_data.size() > 0) {
                ArrayList<PevChargeStationdataset> arraysorted = datafiltering.mergesort(sorted_shargingstation_data, 0, sorted_shargingstation_data.size());
                ChargingstationdetailAdapter adapter = new ChargingstationdetailAdapter(getActivity(), arraysorted);
                lv_chargingstationdetail.setAdapter(adapter);
                lv_chargingstationdetail.invalidate();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
