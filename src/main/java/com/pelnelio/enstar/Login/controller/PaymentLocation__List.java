/*
 * Shows a searchable list of payment locations in a host activity that must implement
 * OnFragmentPaymentListInteractionListener to receive row taps and the map request. On view
 * creation it first reads locations stored in the local database. If none are usable, a logged-in
 * user's locations are requested from the server by user id. Before login, it asks for location
 * permission, reads the device position, turns it into a zip code through a background geocoding
 * task, and requests locations near that zip code. Replies arrive in onAPIResponse, which installs
 * a PayLocationAdapter whose Filter narrows the rows as the user types.
 */
package com.pelnelio.enstar.Login.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.model.LocationInfo;

import com.pelnelio.enstar.Login.model.manager.LoginAccountManager;
import com.pelnelio.enstar.Login.model.parser.LoginParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.application.interfaces.LocationUpdateListener;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GPSTracker;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.PermissionBO;
import com.pelnelio.enstar.utilities.RuntimeSecurity;
import com.pelnelio.enstar.utilities.RuntimeSecurityComplete;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.enstar.webservices.WebServicesPost;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Serves as the SearchView text listener, the runtime-permission result listener and the API
 * response listener, so all three flows report back to this one object.
 */
public class PaymentLocation__List extends Fragment implements android.widget.SearchView.OnQueryTextListener, RuntimeSecurityComplete, OnAPIResponseListener {
    GlobalAccess globalvariables;
    ListView lv_paylocation_detail;
    SharedprefStorage sharedpref;
    String languageCode;
    /**
     * Local database helper used both for localized control texts and for stored payment
     * locations; assigned in onCreate and read throughout the view setup.
     */
    ScmDBHelper DBNew = null;
    /**
     * Taken from the host activity's intent extra "prelogin" (false when absent); selects the
     * zip-code based pre-login flow or the user-id based post-login flow.
     */
    boolean prelogin;
    public TextView tv_listview, tv_mapview;
    public TextView iv_listview, iv_searchicon;
    LinearLayout li_listview, li_mapview;
    SearchView sv_message;
    LinearLayout searchlayout;
    /**
     * Zip code found by geocoding; when the lookup yields nothing, requests send an empty zip code
     * instead.
     */
    String zipcode = "";
    /**
     * Host activity cast in onAttach and cleared in onDetach; receives row selections and the map
     * request.
     */
    OnFragmentPaymentListInteractionListener mCallback;
    /**
     * tabskey holds comma-separated localized text whose first and second parts become the list
     * and map segment labels.
     */
    String tabskey = "", Listview = "", Mapview = "";
    double latitude;
    double longitude;
    GPSTracker gps;
    /**
     * Current full location list, replaced either by the database read or by a server reply; also
     * handed to the host when the map icon is tapped.
     */
    private ArrayList<LocationInfo> paylocationDataSet;
    private ProgressBar progressBar;
    private PayLocationAdapter paylocationdetailadapter;
    private static final String TAG = "PaymentLocation__List";
    /**
     * Counts server requests started from a geocoding result; onInternalServerError retries once
     * only when it equals 1 in pre-login mode.
     */
    private int reAttempt = 0;
    int retryCount = 0;
    private LoginAccountManager loginmanager;

    public PaymentLocation__List() {
        // Required empty public constructor
    }

    /**
     * Casts the activity to the listener interface, so a host that does not implement it fails
     * here with a ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mCallback = (OnFragmentPaymentListInteractionListener) activity;

    }

    public interface OnFragmentPaymentListInteractionListener {
        void paymentlocation_listitem_selected(LocationInfo uri);

        void paylocation_map_selected(ArrayList<LocationInfo> paylocationDataSet);
    }

    /**
     * Resolves the application object, preferences, database helper, language code and login
     * manager before onCreateView reads them; any failure is only printed and leaves those fields
     * null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            // Registers this fragment as the manager's response listener, so server results come
            // back through onAPIResponse and the error callbacks.
            loginmanager = new LoginAccountManager(new LoginParser(), this);
            prelogin = getActivity().getIntent().getBooleanExtra("prelogin", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_paylocation_list, container, false);
        try {
            li_mapview = (LinearLayout) view.findViewById(R.id.li_mapview);
            li_listview = (LinearLayout) view.findViewById(R.id.li_listview);
            searchlayout = view.findViewById(R.id.searchlayout);
            progressBar = view.findViewById(R.id.ProgressBar);
            lv_paylocation_detail = view.findViewById(R.id.lv_paylocation_detail);
            tv_listview = (TextView) view.findViewById(R.id.tv_listview);
            tv_mapview = (TextView) view.findViewById(R.id.tv_mapview);
            sv_message = (SearchView) view.findViewById(R.id.sv_message);
            // The search and map icons belong to the host activity's layout rather than this
            // fragment's view, so they are looked up through getActivity().
            iv_searchicon = (TextView) getActivity().findViewById(R.id.iv_searchicon);
            iv_listview = (TextView) getActivity().findViewById(R.id.iv_listview);
            iv_searchicon.setVisibility(View.VISIBLE);
            iv_listview.setVisibility(View.VISIBLE);
            iv_listview.setText(getResources().getString(R.string.scm_location_pin_dark_old));

            // Example: a control text of "List,Map" sets the labels to "List" and "Map"; text
            // without a comma leaves the layout's own labels.
            tabskey = DBNew.getControlText("ML_Setting_Seg_List_Map", languageCode);
            if (!tabskey.equalsIgnoreCase("") && tabskey.contains(",")) {


                Listview = (tabskey.split(","))[0];
                Mapview = (tabskey.split(","))[1];


                tv_listview.setText(Listview);
                tv_mapview.setText(Mapview);

            }
            // Search is configured before data loads because fetchLocationsFromDb may install an
            // adapter at once when stored rows exist.
            setupSearchView();
            fetchLocationsFromDb();

            // Passes whatever data set is loaded at tap time to the host for the map display.
            iv_listview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.paylocation_map_selected(paylocationDataSet);
                }
            });
            // Toggles the search bar: opening clears the query and shows the keyboard, closing
            // submits an empty query, hides the keyboard and drops focus.
            iv_searchicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!searchlayout.isShown()) {
                        searchlayout.setVisibility(View.VISIBLE);
                        Constant.Companion.keyboardshow(getActivity());
                        sv_message.setQuery("", false);
                        sv_message.setIconified(true);
                        sv_message.setFocusable(true);
                        sv_message.requestFocusFromTouch();
                    } else {
                        searchlayout.setVisibility(View.GONE);
                        Constant.Companion.keyboardhide(getActivity());
                        sv_message.setQuery("", true);
                        sv_message.setIconified(false);
                        sv_message.setFocusable(false);
                        sv_message.clearFocus();
                    }

                }
            });
            globalvariables.findAlltexts((ViewGroup) view);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Keeps the search field expanded, routes text and submit events to this fragment, enables the
     * submit button and sets a localized hint, leaving the field unfocused.
     */
    private void setupSearchView() {
        // SearchView
        try {
            sv_message.setIconifiedByDefault(false);
            sv_message.setOnQueryTextListener(this);
            sv_message.setSubmitButtonEnabled(true);
            sv_message.setQueryHint(DBNew.getControlText(getString(R.string.Payment_location_search), languageCode));
            sv_message.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    /**
     * Filters only once an adapter with at least one location exists; the Filter does its matching
     * asynchronously. Returning true marks the change as handled.
     */
    @Override
    public boolean onQueryTextChange(String newText) {

        try {
            if (paylocationdetailadapter != null && paylocationDataSet != null && paylocationDataSet.size() > 0) {
                paylocationdetailadapter.getFilter().filter(newText);
                SLog.d(TAG, "character search : " + newText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * On submit, hides the keyboard and, if the adapter currently shows no rows, shows a localized
     * not-found alert. Returns false so the SearchView keeps its default submit handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {


        try {
            if (sv_message != null && !sv_message.toString().equalsIgnoreCase("")) {
                Constant.Companion.keyboardhide(getActivity());
                // BaseAdapter.isEmpty checks getCount(), which here counts the filtered rows, so
                // an alert appears only when the last filter matched nothing.
                if (paylocationdetailadapter != null && paylocationdetailadapter.isEmpty()) {
                    String title = DBNew.getControlText(getString(R.string.Common_Message), languageCode);
                    String message = DBNew.getControlText(getString(R.string.Common_Key_Not_Found), languageCode);
                    // The message template's %@ marker is replaced by the query; for query 12345,
                    // every %@ in the text becomes 12345.
                    message = message.replace("%@", query);
                    String alert_title = DBNew.getControlText(getString(R.string.Common_OK), languageCode);
                    Utils.showAlert(PaymentLocation__List.this.getActivity(), title, message, 1, alert_title, "");

                }
            } else {
                String title = DBNew.getControlText(getString(R.string.Common_Message), languageCode);
                String message = DBNew.getControlText("ML_Outages_ErrMsg_EnterCityZip", languageCode);
                String alert_title = "";
                alert_title = DBNew.getControlText("ML_Others_Span_OK", languageCode);
                Utils.showAlert(getActivity(), title, message, 1, alert_title, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Only logs the result code; no result is acted on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SLog.e(TAG, "activity results" + resultCode);
    }

    /**
     * This method implements user permission request callback
     *
     * @param permissionBO provides permission model object with request type
     */
    @Override
    public void _allow(PermissionBO permissionBO) {
        if (permissionBO.getType() == RuntimeSecurity.PERMISSION_REQ_TYPE.Current_LoCATION) {
            // The listener handles later position updates; each update starts a new zip-code
            // lookup and so a new server request.
            gps = GPSTracker.getGoogleApiClientInstance(getActivity(), new LocationUpdateListener() {
                @Override
                public void updateLocation(Double lat, Double lng) {
                    latitude = lat;
                    longitude = lng;

                    SLog.d(TAG, "payment location lat long : " + latitude + " " + longitude);
                    new GetZipCodeFromLatLong(latitude, longitude).execute();
                }
            });
            gps.connect();
            // When a position is already available, the lookup also starts right away, in addition
            // to any later updates.
            if (gps.canGetLocation()) {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();

                SLog.d(TAG, "payment location lat long : " + latitude + " " + longitude);
                new GetZipCodeFromLatLong(latitude, longitude).execute();
            } else {
                ((BaseActivity) getActivity()).waitProgressDialog();
                loginmanager.getPreLoginPayLocation("PAYMENT_LOCATION_TAG", languageCode, "");
            }
        }
    }

    /**
     * This method implements user permission request callback
     *
     * @param permissionBO provides permission model object with request type
     */
    @Override
    public void _cancel(PermissionBO permissionBO) {
        ((BaseActivity) getActivity()).waitProgressDialog();
        // Without location access the request goes out with an empty zip code, so results are not
        // narrowed by position.
        loginmanager.getPreLoginPayLocation("PAYMENT_LOCATION_TAG", languageCode, "");
    }

    /**
     * This method implements user permission request callback
     *
     * @param permissionBO provides permission model object with request type
     */
    @Override
    public void _deny(PermissionBO permissionBO) {
        ((BaseActivity) getActivity()).waitProgressDialog();
        // Same fallback as _cancel: an empty zip code request behind a wait dialog.
        loginmanager.getPreLoginPayLocation("PAYMENT_LOCATION_TAG", languageCode, "");
    }


    @Override
    public void onAPIResponse(AppData appData, String tag) throws JSONException {
        // Replies that arrive after the fragment left its activity are ignored.
        if (getActivity() == null) return;
        ((BaseActivity) getActivity()).dismissWaitDialog();
        if (appData != null && tag != null) {
            // Only a successful reply tagged PAYMENT_LOCATION_TAG is used; other tags and failures
            // only dismiss the wait dialog.
            if (appData.isSucceeded() && tag.equals("PAYMENT_LOCATION_TAG")) {

                // The data set is replaced before the size check; a non-empty list gets a new
                // adapter, while an empty or null list shows the no-data alert and the list view
                // keeps its previous adapter.
                paylocationDataSet = (ArrayList<LocationInfo>) appData.getData();
                if (paylocationDataSet != null && paylocationDataSet.size() > 0) {
                    paylocationdetailadapter = new PayLocationAdapter(getActivity(), paylocationDataSet);
                    lv_paylocation_detail.setAdapter(paylocationdetailadapter);
                    lv_paylocation_detail.invalidate();
                } else {
                    String error = DBNew.getControlText(getString(R.string.Billing_PaymentLocation_NoData), languageCode);
                    Utils.showAlert(getActivity(), error);
                }
            }
        }
    }

    @Override
    public void onAPIParsingException(JSONException jae, String tag) {
        // Parsing failures only close the wait dialog; no alert is shown.
        if (getActivity() != null) ((BaseActivity) getActivity()).dismissWaitDialog();
    }

    @Override
    public void onRequestFormatException(String errMsg, String tag) {
        // Request format failures are handled the same way, by closing the wait dialog only.
        if (getActivity() != null) ((BaseActivity) getActivity()).dismissWaitDialog();
    }

    /**
     * This method implements the API server error callback
     *
     * @param errMsg provides API call related error
     * @param tag    provides API call related tag information
     */
    @Override
    public void onInternalServerError(String errMsg, String tag) {
        SCMProgressDialog.hideProgressDialog();

        // The no-network message gets the activity's network alert rather than a generic error.
        if (errMsg.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else {
            // Example: a geocoding result sets reAttempt to 1, the server fails, this retries with
            // an empty zip code and sets reAttempt to 2, and a further failure shows errMsg.
            // Post-login failures always show errMsg.
            if (prelogin && reAttempt == 1) {
                reAttempt++;
                SCMProgressDialog.showProgressDialog(getActivity());
                loginmanager.getPreLoginPayLocation("PAYMENT_LOCATION_TAG", languageCode, "");
            } else {
                Utils.showAlert(getActivity(),errMsg);
            }
        }
    }


    /**
     * Builds a geocoding request from latitude x and longitude y, fetches candidate zip codes off
     * the main thread, then on the main thread requests payment locations using the first
     * candidate.
     */
    private class GetZipCodeFromLatLong extends AsyncTask<Void, Void, String> {

        /**
         * Starts empty, so a fetch that throws leaves zero results and onPostExecute takes the
         * empty-zip branch.
         */
        ArrayList<String> address_Result = new ArrayList<String>();
        StringBuffer url_for_zipcode = new StringBuffer();
        double x, y;

        public GetZipCodeFromLatLong(double x, double y) {
            this.x = x;
            this.y = y;
        }


        @Override
        protected void onPreExecute() {
            try {
                SCMProgressDialog.showProgressDialog(getActivity());
                // Example: x = 12.5 and y = -7.25 give a query ending in latlng=12.5,-7.25.
                url_for_zipcode.append("https://maps.googleapis.com/maps/api/geocode/json?latlng=");
                url_for_zipcode.append(x + ",");
                url_for_zipcode.append(y);
                SLog.d(TAG, "url in async : " + url_for_zipcode.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Runs on a background thread; the fetched list is read back in onPostExecute on
                // the main thread.
                address_Result = WebServicesPost.GetZipCodeFromLatLong(url_for_zipcode.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The returned string is not used; results travel through address_Result.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                url_for_zipcode.setLength(0);

                // Only the first candidate is used as the zip code; each branch increments
                // reAttempt before sending the request.
                if (address_Result.size() > 0) {
                    try {
                        zipcode = address_Result.get(0);
                        SLog.d(TAG, "zipcode in async :" + zipcode);
                        reAttempt++;
                        loginmanager.getPreLoginPayLocation("PAYMENT_LOCATION_TAG", languageCode, zipcode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    reAttempt++;
                    loginmanager.getPreLoginPayLocation("PAYMENT_LOCATION_TAG", languageCode, "");
                }
            } catch (Exception e) {
                reAttempt++;
                loginmanager.getPreLoginPayLocation("PAYMENT_LOCATION_TAG", languageCode, "");
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Replaces the fragment's default extras with an empty set, so ViewModels made through the
     * default factory receive none of the entries the fragment would otherwise supply.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Fetching payment location from scmdb, otherwise requesting it from the server
     */
    private void fetchLocationsFromDb() {

        // Stored rows are keyed by "0" before login and by the saved user id after login.
        paylocationDataSet = DBNew.getPaymentLocations((prelogin == true) ? "0" : sharedpref.loadPreferences(Constant.Companion.getUSERID()));
        // Stored rows are shown only when they exist and the local-data check for module "9" also
        // passes; otherwise the network path is taken.
        if (paylocationDataSet != null && paylocationDataSet.size() > 0 && Utils.isModuleDataLocallyExist("9")) {
            paylocationdetailadapter = new PayLocationAdapter(getActivity(), paylocationDataSet);
            lv_paylocation_detail.setAdapter(paylocationdetailadapter);
            lv_paylocation_detail.invalidate();
        } else {
            if (prelogin) {
                try {
                    // This fragment is passed as the permission listener, so when permission is
                    // not yet held, the flow continues later in _allow, _cancel or _deny.
                    boolean permissionGranted=((BaseActivity) getActivity()).checkRuntimePermissions(getActivity(), new String[]{Constant.Companion.getPERMISSION_LOCATION()}, this, "", new PermissionBO(null, RuntimeSecurity.PERMISSION_REQ_TYPE.Current_LoCATION));
                    if(permissionGranted) {
                        gps = GPSTracker.getGoogleApiClientInstance(getActivity(), new LocationUpdateListener() {
                            @Override
                            public void updateLocation(Double lat, Double lng) {
                                latitude = lat;
                                longitude = lng;

                                SLog.d(TAG, "payment location lat long : " + latitude + " " + longitude);
                                new GetZipCodeFromLatLong(latitude, longitude).execute();
                            }
                        });
                        gps.connect();
                        if (gps.canGetLocation()) {
                            latitude = gps.getLatitude();
                            longitude = gps.getLongitude();

                            SLog.d(TAG, "payment location lat long : " + latitude + " " + longitude);
                            new GetZipCodeFromLatLong(latitude, longitude).execute();
                        } else {
                            SCMProgressDialog.showProgressDialog(getActivity());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                if (!prelogin) {
                    SCMProgressDialog.showProgressDialog(getActivity());
                    // Post-login request keyed by the stored user id, with no position involved.
                    loginmanager.getPostLoginPayLocation("PAYMENT_LOCATION_TAG", languageCode, sharedpref.loadPreferences(Constant.Companion.getUSERID()));

                }
            }
        }
    }


    /**
     * Holds the full list in Paylocationarray and the visible subset in filteredpaylocationarray;
     * both start as the same list object, and filtering swaps only the visible reference.
     */
    public class PayLocationAdapter extends BaseAdapter implements Filterable {
        ArrayList<LocationInfo> Paylocationarray = new ArrayList<>();
        ArrayList<LocationInfo> filteredpaylocationarray = new ArrayList<>();
        private ItemFilter mFilter = new ItemFilter();

        private Context context;

        public PayLocationAdapter(Context context, ArrayList<LocationInfo> listpaymentlocation) {
            this.context = context;
            this.Paylocationarray = listpaymentlocation;
            filteredpaylocationarray = Paylocationarray;


        }

        /**
         * Resets both lists to the given one, which drops any active filter; the caller has to
         * trigger a redraw.
         */
        public void setPaymentLocationDataSet(ArrayList<LocationInfo> Paylocationarray) {
            this.Paylocationarray = Paylocationarray;
            this.filteredpaylocationarray = Paylocationarray;
        }

        /**
         * Counts visible rows, returning zero when the filtered list is null or empty.
         */
        @Override
        public int getCount() {
            if (filteredpaylocationarray != null && filteredpaylocationarray.size() > 0) {
                SLog.d(TAG, filteredpaylocationarray.size() + "");
                return filteredpaylocationarray.size();
            } else {
                return 0;
            }
        }

        @Override
        public LocationInfo getItem(int position) {
            return filteredpaylocationarray.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder;
            try {
                // Hides the soft keyboard's default state every time a row is drawn.
                getActivity().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                // Reuses recycled row views through the ViewHolder stored as the view's tag, so
                // lookups happen once per inflated row.
                if (view == null) {
                    holder = new ViewHolder();
                    view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listview_paylocation_detail, null);
                    holder.tv_locationtitle = (TextView) view.findViewById(R.id.tv_locationtitle);
                    holder.tv_addressdetails = (TextView) view.findViewById(R.id.tv_addressdetails);
                    holder.tv_city_name = (TextView) view.findViewById(R.id.tv_city_name);
                    holder.tv_zipcode = (TextView) view.findViewById(R.id.tv_zipcode);
                    holder.tv_email = (TextView) view.findViewById(R.id.tv_email);
                    holder.tv_contact = view.findViewById(R.id.tv_contact);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }

                LocationInfo dataObj = getItem(position);
                if (dataObj != null) {
                    holder.tv_locationtitle.setText(dataObj.getLocationName());

                    // A blank second address line gives a single line; "12 Main St" and "Suite 4"
                    // otherwise render as two lines.
                    if (!dataObj.getAddress2().trim().equalsIgnoreCase(""))
                        holder.tv_addressdetails.setText(dataObj.getAddress1().trim() + "\n" + dataObj.getAddress2());
                    else
                        holder.tv_addressdetails.setText(dataObj.getAddress1().trim());

                    // City and zip share one line, such as "Springfield, 12345", which is why the
                    // separate zip view is hidden below.
                    holder.tv_city_name.setText(dataObj.getCityname() + ", " + dataObj.getZipCode());
                    holder.tv_zipcode.setText(dataObj.getZipCode());

                } else {
                    holder.tv_locationtitle.setText("");
                    holder.tv_addressdetails.setText("");
                    holder.tv_city_name.setText("");
                    holder.tv_zipcode.setText("");
                }
                holder.tv_zipcode.setVisibility(View.GONE);


                // Stores the location id on the row under a keyed tag, separate from the
                // ViewHolder tag.
                view.setTag(R.integer.constant1, dataObj.getPaylocationId());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // The position captured when the row was bound indexes the filtered
                            // list as it stands at tap time.
                            mCallback.paymentlocation_listitem_selected(filteredpaylocationarray.get(position));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        @Override
        public Filter getFilter() {
            return mFilter;
        }


        /**
         * Matches case-insensitively by substring against location name, city name or zip code,
         * always scanning the full list so a wider query brings rows back. An empty query keeps
         * every row, and "spr" keeps a row whose city is Springfield.
         */
        private class ItemFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {


                String filterString = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();
                final ArrayList<LocationInfo> list = Paylocationarray;
                int count = list.size();
                final ArrayList<LocationInfo> nlist = new ArrayList<>(count);
                try {
                    for (int i = 0; i < count; i++) {

                        LocationInfo filterableString1 = list.get(i);
                        if (filterableString1.getLocationName().toLowerCase().contains(filterString.toLowerCase()) || filterableString1.getCityname().toLowerCase().contains(filterString.toLowerCase()) || filterableString1.getZipCode().toLowerCase().contains(filterString.toLowerCase())) {
                            nlist.add(filterableString1);
                        }
                    }
                    results.values = nlist;
                    results.count = nlist.size();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                return results;
            }

            /**
             * Runs on the main thread; swaps in the matched rows and asks the list to redraw.
             */
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                try {


                    filteredpaylocationarray = (ArrayList<LocationInfo>) results.values;
                    notifyDataSetChanged();
                    paylocationdetailadapter.notifyDataSetChanged();
                    lv_paylocation_detail.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Holds the row's text views so recycled rows skip the findViewById lookups.
         */
        public class ViewHolder {
            public TextView tv_locationtitle, tv_city_name, tv_addressdetails, tv_zipcode, tv_email, tv_contact;
        }
    }
}
