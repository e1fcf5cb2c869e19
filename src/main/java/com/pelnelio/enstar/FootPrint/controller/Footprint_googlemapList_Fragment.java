/*
 * Lists footprint locations, with filtering and search, in the screen's list mode. The fragment
 * shares four lists with its host, Footprint_Screen. These are all footprints, the shown subset,
 * all topics and the topics with their checked state. Filter, refresh and search each replace
 * filteredFootprintData and call showList. The adapter reads that field on every call, so a new
 * list shows at once. The header toggle hands all four lists back so the map view resumes the same
 * state.
 */
package com.pelnelio.enstar.FootPrint.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.FootPrint.model.data.Dropdowntopic_dataset;
import com.pelnelio.enstar.FootPrint.model.data.Footprintdataset;
import com.pelnelio.enstar.FootPrint.model.manager.FootPrintManager;
import com.pelnelio.enstar.FootPrint.model.parser.FootPrintParserWEB;
import com.pelnelio.enstar.FootPrint.model.parser.Footprint_Search_Parser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The footprint locations as a list, the counterpart of Footprint_googlemap_Fragment: the same
 * bundle keys (allFootprintData, allDataFilteredList, filteredFootprintData,
 * filteredSelectedList), the same filter (checked topics by location type id) and search. A row
 * opens the location's details; the header toggle goes back to the map with the current lists.
 */
public class Footprint_googlemapList_Fragment extends Fragment implements OnAPIResponseListener, SearchView.OnQueryTextListener {
    private static final String TAG = "Footprint_googlemapList_Fragment";

    public LinearLayout ll_search;
    public SearchView sv_search_cityZip;
    public TextView iv_filter, iv_refresh;
    private ListView lv_footprint;
    private TextView tv_nodatafound;
    private FootprintListAdapter adapter;
    private FootPrintManager FpManager;
    private SharedprefStorage sharedpref;
    private ScmDBHelper DBNew;
    private String languageCode;

    /**
     * allFootprintData is the full set and is never replaced after getBundle.
     * filteredFootprintData is what the list shows. allDataFilteredList holds every topic, and
     * filteredSelectedList holds those topics with their checked state.
     */
    ArrayList<Footprintdataset> allFootprintData = new ArrayList<>();
    ArrayList<Footprintdataset> filteredFootprintData = new ArrayList<>();
    ArrayList<Dropdowntopic_dataset> allDataFilteredList = new ArrayList<>();
    ArrayList<Dropdowntopic_dataset> filteredSelectedList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_footprint_list, container, false);
        sharedpref = SharedprefStorage.getInstance(getActivity());
        DBNew = ScmDBHelper.getInstance(getActivity());
        // The saved language code selects the localized control texts used throughout.
        languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        FpManager = new FootPrintManager(new FootPrintParserWEB(), this);

        ll_search = view.findViewById(R.id.ll_search);
        sv_search_cityZip = view.findViewById(R.id.sv_search_cityZip);
        iv_filter = view.findViewById(R.id.iv_filter);
        iv_refresh = view.findViewById(R.id.iv_refresh);
        lv_footprint = view.findViewById(R.id.lv_footprint);
        tv_nodatafound = view.findViewById(R.id.tv_nodatafound);

        // The lists are loaded before the adapter is attached so the first showList sees them.
        getBundle();
        adapter = new FootprintListAdapter(getActivity());
        lv_footprint.setAdapter(adapter);
        showList();

        // The host activity must be a Footprint_Screen; the header toggle and search icon belong
        // to it and are rebound here for list mode.
        final Footprint_Screen screen = (Footprint_Screen) getActivity();
        screen.moveToListOrMap.setText(getResources().getString(R.string.scm_location_pin_dark));
        screen.moveToListOrMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Footprint_Screen) getActivity()).onFootprint_moveToListOrMap(allFootprintData, filteredFootprintData,
                        allDataFilteredList, filteredSelectedList);
            }
        });
        // Feature flags decide whether the search, filter and refresh controls appear.
        screen.iv_searchicon.setVisibility(DBNew.isFeatureShown("FootPrint.Search") ? View.VISIBLE : View.GONE);
        screen.iv_searchicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the search bar also clears its query without submitting, so the shown
                // list stays as it is.
                if (ll_search.isShown()) {
                    ll_search.setVisibility(View.GONE);
                    sv_search_cityZip.setQuery("", false);
                    Constant.Companion.keyboardhide(getActivity());
                } else {
                    ll_search.setVisibility(View.VISIBLE);
                    sv_search_cityZip.requestFocus();
                }
            }
        });
        iv_filter.setVisibility(DBNew.isFeatureShown("FootPrint.Type") ? View.VISIBLE : View.GONE);
        iv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Footprint_Screen) getActivity()).onfootprint_filter_selected(filteredSelectedList, "footprintListview");
            }
        });
        iv_refresh.setVisibility(DBNew.isFeatureShown("FootPrint.Refresh") ? View.VISIBLE : View.GONE);
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh restores the full state: every topic with its initial checked state, all
                // footprints shown, and the search closed.
                filteredSelectedList.clear();
                for (Dropdowntopic_dataset topic : allDataFilteredList) {
                    // Copies are made so that checking topics in the working list never changes
                    // the master topics.
                    filteredSelectedList.add(new Dropdowntopic_dataset(topic));
                }
                filteredFootprintData = new ArrayList<>(allFootprintData);
                showList();
                ll_search.setVisibility(View.GONE);
                sv_search_cityZip.setQuery("", false);
                sv_search_cityZip.clearFocus();
            }
        });
        lv_footprint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ((Footprint_Screen) getActivity()).onFootprint_listview_selected(filteredFootprintData.get(position), position, false);
            }
        });

        // The search field is always expanded and has a submit button; only a submit starts a
        // search.
        sv_search_cityZip.setIconifiedByDefault(false);
        sv_search_cityZip.setSubmitButtonEnabled(true);
        sv_search_cityZip.setOnQueryTextListener(this);
        sv_search_cityZip.setQueryHint(DBNew.getControlText(getString(R.string.Footprint_SearchZipCity), languageCode));
        sv_search_cityZip.clearFocus();

        ((GlobalAccess) getActivity().getApplicationContext()).findAlltexts((ViewGroup) view);
        return view;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Each list is replaced only when its key is present and non-null. Otherwise the field
        // keeps its empty default.
        if (bundle.containsKey("allFootprintData") && bundle.getParcelableArrayList("allFootprintData") != null) {
            allFootprintData = bundle.getParcelableArrayList("allFootprintData");
        }
        if (bundle.containsKey("allDataFilteredList") && bundle.getParcelableArrayList("allDataFilteredList") != null) {
            allDataFilteredList = bundle.getParcelableArrayList("allDataFilteredList");
        }
        // Without a filtered list, every footprint is shown.
        if (bundle.containsKey("filteredFootprintData") && bundle.getParcelableArrayList("filteredFootprintData") != null) {
            filteredFootprintData = bundle.getParcelableArrayList("filteredFootprintData");
        } else {
            filteredFootprintData = new ArrayList<>(allFootprintData);
        }
        if (bundle.containsKey("filteredSelectedList") && bundle.getParcelableArrayList("filteredSelectedList") != null) {
            filteredSelectedList = bundle.getParcelableArrayList("filteredSelectedList");
        } else {
            // Without a selection, the selection is built from copies of all topics, so it starts
            // with their checked state.
            for (Dropdowntopic_dataset topic : allDataFilteredList) {
                filteredSelectedList.add(new Dropdowntopic_dataset(topic));
            }
        }
    }

    /**
     * Called by Footprint_Screen when the filter closes: keeps the footprints whose location type
     * id matches a checked topic.
     */
    public void setUIArguments(Bundle bundle) {
        // A missing list leaves everything as it was. Otherwise the shown list is rebuilt from
        // allFootprintData, which also drops any search results.
        if (bundle == null || bundle.getParcelableArrayList("filteredSelectedList") == null) {
            return;
        }
        filteredSelectedList = bundle.getParcelableArrayList("filteredSelectedList");
        filteredFootprintData = new ArrayList<>();
        // Matches are added in topic order. If topic A is checked with type id 3 and B is
        // unchecked, only footprints whose type id is 3, ignoring case, are kept.
        for (Dropdowntopic_dataset topic : filteredSelectedList) {
            if (topic.isChecked()) {
                for (Footprintdataset footprint : allFootprintData) {
                    if (footprint.getLocationTypeId().equalsIgnoreCase(topic.getLocationTypeId())) {
                        filteredFootprintData.add(footprint);
                    }
                }
            }
        }
        showList();
    }

    /**
     * The adapter reads filteredFootprintData directly, so notifying is enough. The no-data label
     * shows when the list is empty.
     */
    private void showList() {
        adapter.notifyDataSetChanged();
        tv_nodatafound.setVisibility(filteredFootprintData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A blank or whitespace-only query shows an alert instead of searching. A real query is
        // trimmed and sent with the ids of the checked topics.
        if (query != null && !query.trim().isEmpty()) {
            SCMProgressDialog.showProgressDialog(getActivity());
            ArrayList<Integer> filternums = ((Footprint_Screen) getActivity()).getFilteredListSelectedId(filteredSelectedList);
            FpManager.searchMyFootPrint("FOOTPRINT_SEARCHRESULT", sharedpref.loadPreferences(Constant.Companion.getUSERID()),
                    sharedpref.loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), 50, 50,
                    languageCode, filternums, query.trim());
        } else {
            Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode),
                    DBNew.getControlText(getString(R.string.Footprint_ValidCityNameZip), languageCode), 1,
                    DBNew.getControlText(getString(R.string.Common_OK), languageCode), "");
        }
        Constant.Companion.keyboardhide(getActivity());
        // Returning false leaves SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing changes nothing: the list filters only on submit.
        return true;
    }

    @Override
    public void onAPIResponse(AppData data, String tag) throws JSONException {
        SCMProgressDialog.hideProgressDialog();
        // A failed reply shows its error; a null reply or null tag shows nothing.
        if (data == null || tag == null || !data.isSucceeded()) {
            if (data != null) {
                Utils.showAlert(getActivity(), data.getErrorMessage());
            }
            return;
        }
        if (!tag.equals("FOOTPRINT_SEARCHRESULT")) {
            return;
        }
        String str = (String) data.getData();
        // An empty body, or the text "null", means no footprints matched.
        if (str == null || str.isEmpty() || str.equalsIgnoreCase("null")) {
            Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Message), languageCode),
                    DBNew.getControlText(getString(R.string.Footprint_NoFootprintMapFound), languageCode), 1,
                    DBNew.getControlText(getString(R.string.Common_Close), languageCode), "");
            return;
        }
        JSONObject json = new JSONObject(str);
        // A reply with a Status key is a message rather than results. Only Status "0" shows it,
        // and any other status changes nothing.
        if (json.has("Status")) {
            if (json.optString("Status").equalsIgnoreCase("0")) {
                Utils.showAlert(getActivity(), json.optString("Message"));
            }
        } else {
            // The parsed results replace only the shown list. allFootprintData is kept, so refresh
            // can bring everything back.
            Footprint_Search_Parser parser = new Footprint_Search_Parser(getActivity());
            parser.setParserObjIntoObj(str);
            filteredFootprintData = parser.fetchfootprintdetailList();
            sv_search_cityZip.clearFocus();
            showList();
        }
        Constant.Companion.keyboardhide(getActivity());
    }

    @Override
    public void onInternalServerError(String error, String tag) {
        SCMProgressDialog.hideProgressDialog();
        if (error != null && error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
        } else {
            Utils.showAlert(getActivity(), error);
        }
    }

    /**
     * Parsing and request-format failures only close the progress dialog; no message is shown.
     */
    @Override
    public void onAPIParsingException(JSONException e, String tag) {
        SCMProgressDialog.hideProgressDialog();
    }

    @Override
    public void onRequestFormatException(String e, String tag) {
        SCMProgressDialog.hideProgressDialog();
    }

    /** One row a location: its type icon, name, address and distance. */
    private class FootprintListAdapter extends BaseAdapter {
        private final Context context;

        FootprintListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // The count is read from the outer field on each call, so a reassigned list is picked
            // up on the next notify.
            return filteredFootprintData == null ? 0 : filteredFootprintData.size();
        }

        @Override
        public Footprintdataset getItem(int position) {
            return filteredFootprintData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is and only its contents are rewritten below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listview_footprint_list_item, parent, false);
            }
            Footprintdataset item = getItem(position);
            ((ImageView) convertView.findViewById(R.id.iv_locationtype)).setImageResource(item.getImage());
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getName());
            String title = item.getFpTitle() == null ? "" : item.getFpTitle().trim();
            String subTitle = item.getFpSubTitle() == null ? "" : item.getFpSubTitle().trim();
            ((TextView) convertView.findViewById(R.id.tv_address1)).setText(subTitle.isEmpty() ? title : title + ", " + subTitle);
            TextView tv_distance = convertView.findViewById(R.id.tv_distance);
            // A non-empty distance is shown followed by the localized miles text. Otherwise the
            // distance view is hidden, so recycled rows never keep an old value.
            if (item.getDistance() != null && !item.getDistance().isEmpty()) {
                tv_distance.setText(item.getDistance() + " " + DBNew.getControlText(getString(R.string.Footprint_MilesAway), languageCode));
                tv_distance.setVisibility(View.VISIBLE);
            } else {
                tv_distance.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
