/*
 * Loads the signed-in user's marketing preferences, shows each as a row with a switch, and sends
 * the chosen set back to the server when Submit is tapped. onCreateView issues a GET request
 * through MyAccountmanager with this fragment as listener, and the reply comes back to
 * onAPIResponse under its request tag. The GET reply seeds preferenceList with the ids the server
 * marks enabled and builds the adapter, whose switches then add or remove ids through
 * savePrefString. Submit joins preferenceList with setPreverence and sends it under the SET tag.
 * Each request opens a wait dialog first, and the reply and error callbacks close it.
 */
package com.pelnelio.enstar.myaccount.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.myaccount.model.data.MarketPref_dataset;
import com.pelnelio.enstar.myaccount.model.manager.MyAccountmanager;
import com.pelnelio.enstar.myaccount.model.parser.MyAccountParser;
import com.pelnelio.enstar.switch_button_helper.CustomSwitchButton;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAccount_MarketingPref_fragment extends Fragment implements  OnAPIResponseListener {
    private static final String TAG = "MyAccount_MarketingPref_fragment";
    GlobalAccess globalvariables;
    String languageCode;
    RecyclerView lv_marketprefdetail;
    MarketPref_dataset prefrencedata;
    LinearLayout preflayout;
    public Button bt_submit;
    ArrayList<MarketPref_dataset> marketprefrence;
    TextView tv_editmode;
    TextView tv_modulename;
    TextView empty;
    ScmDBHelper DBNew = null;
    private Marketing_Pref_list_Adapter marketing_pref_list_adapter;
    private MyAccountmanager myAccountManager;
    SharedprefStorage sharedpref;
    /**
     * Ids of the preferences currently switched on, shared by the GET reply, the row switches and
     * the save request; savePrefString keeps each id in it at most once.
     */
    List<String> preferenceList = new ArrayList<String>();

    /**
     * Adds the id only when checked and absent, and removes it only when unchecked and present, so
     * repeated events for one switch leave a single entry or none.
     */
    private void savePrefString(boolean isChecked, String PrefId) {
        try {
            if (isChecked) {
                if (!preferenceList.contains(PrefId)) {
                    preferenceList.add(PrefId);
                }
                SLog.d(TAG, "###################CHECKED " + preferenceList);
            } else {
                if (preferenceList.contains(PrefId)) {
                    preferenceList.remove(PrefId);
                }
                SLog.d(TAG, "###################UNCHECKED " + preferenceList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Joins the selected preference ids into a comma-separated string.
    private String setPreverence() {
        // For ids "3" and "7" the loop builds "3,7," and the substring drops the last comma,
        // giving "3,7"; an empty list returns "" without the substring call.
        String preference = "";
        for (String val : preferenceList) {
            preference +=val+",";
        }
        if (!preference.isEmpty())
            return preference.trim().substring(0, preference.length() - 1);
        else
            return preference;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marketingpref, container, false);
        try {
            // The application object is cast to GlobalAccess; its findAlltexts is run over the
            // inflated view at the end of setup.
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            empty = (TextView) view.findViewById(R.id.empty);
            // Passing this fragment as the listener routes every reply and error for both request
            // tags back to the callbacks below.
            myAccountManager = new MyAccountmanager(new MyAccountParser(), MyAccount_MarketingPref_fragment.this);
            preflayout = (LinearLayout) view.findViewById(R.id.preflayout);
            lv_marketprefdetail = (RecyclerView) view.findViewById(R.id.lv_marketprefdetail);
            lv_marketprefdetail.setLayoutManager(new LinearLayoutManager(getActivity()));
            lv_marketprefdetail.setItemAnimator(new DefaultItemAnimator());
            // These two views are looked up on the host activity, not on the fragment's view, so
            // they must exist in the activity layout; the header text comes from the localized
            // control text for the current language.
            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
            bt_submit = (Button) view.findViewById(R.id.bt_submit);
            tv_editmode.setVisibility(View.GONE);
            tv_modulename.setText(DBNew.getControlText("ML_MyAccount_span_MktPref", languageCode));
            bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity)getActivity()).waitProgressDialog();
                    // The manager receives the user id, the comma-joined ids from setPreverence
                    // and the language code; the dialog opened just before is closed in
                    // onAPIResponse or an error callback.
                    myAccountManager.saveMarketingPreference("MYACCOUNT_SET_PREFERENCE", sharedpref.loadPreferences(Constant.Companion.getUSERID()),  setPreverence(), sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()));

                }
            });
            ((BaseActivity)getActivity()).waitProgressDialog();
            // Starts the initial load; note the GET call takes the language code before the user
            // id, the reverse of the save call.
            myAccountManager.getMarketingPreference("MYACCOUNT_GET_PREFERENCE",sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE()), sharedpref.loadPreferences(Constant.Companion.getUSERID()));
            globalvariables.findAlltexts((ViewGroup) view);
        } catch (Exception e) {
            // Any setup failure is only printed, and the view is still returned in whatever state
            // it reached.
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onAPIResponse(AppData appData, String requestTag) {
        // Any reply that is null, untagged or not succeeded goes to the else branch, which
        // dismisses the dialog and shows the reply's error message when there is a reply.
        if (appData != null && requestTag != null && appData.isSucceeded()) {
            // The GET reply's data is cast straight to a list of MarketPref_dataset.
            if (requestTag.equals("MYACCOUNT_GET_PREFERENCE")) {
                marketprefrence = (ArrayList<MarketPref_dataset>)appData.getData();
                try {
                    for (MarketPref_dataset pref : marketprefrence) {
                        // Only rows whose enabled flag is "1" (case-insensitive) are seeded as
                        // selected; the adapter later reads preferenceList to set each switch.
                        if (pref.getIsEnabled().equalsIgnoreCase("1")) {
                            savePrefString(true, pref.getPreferenceId());
                        }
                    }
                    // An empty list hides the RecyclerView and shows the empty-state text instead.
                    if (marketprefrence.isEmpty()) {
                        lv_marketprefdetail.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        lv_marketprefdetail.setVisibility(View.VISIBLE);
                        empty.setVisibility(View.GONE);
                    }
                    // A new adapter is built over the same list object on each GET reply, so its
                    // rows and the switches reflect the seeded preferenceList.
                    marketing_pref_list_adapter = new Marketing_Pref_list_Adapter(getActivity(),marketprefrence);
                    lv_marketprefdetail.setAdapter(marketing_pref_list_adapter);
                    marketing_pref_list_adapter.notifyDataSetChanged();
                    lv_marketprefdetail.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((BaseActivity)getActivity()).dismissWaitDialog();
            } else if (requestTag.equals("MYACCOUNT_SET_PREFERENCE")) {
                // The SET reply carries a JSONArray; only its first object's Status and Message
                // are read.
                try {
                    JSONArray jsonArray = (JSONArray) appData.getData();
                    // A null or empty array shows no alert, and the dialog is still dismissed
                    // below.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        // optString returns "" for a missing key, so the equalsIgnoreCase check
                        // below cannot hit null.
                        String status = jsonObject.optString("Status");
                        String message = jsonObject.optString("Message");
                        // Both branches show the server's message in the same alert, whether
                        // Status is "1" or not.
                        if (status.equalsIgnoreCase("1")) {
                            Constant.Companion.showAlert(getActivity(), message);
                        } else {
                            Constant.Companion.showAlert(getActivity(), message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((BaseActivity) getActivity()).dismissWaitDialog();
            }
        } else {
            ((BaseActivity)getActivity()).dismissWaitDialog();
            if (appData != null) {
                Utils.showAlert(getActivity(), appData.getErrorMessage());
            }
        }
    }

    @Override
    public void onAPIParsingException(JSONException e, String requestTag) {
        // Closes the dialog and shows the service-unavailable text; e can be null (RequestHandler
        // passes null).
        ((BaseActivity)getActivity()).dismissWaitDialog();
        // The alert text is the localized control text looked up by the service-unavailable key.
        Utils.showAlert(getActivity(), DBNew.getControlText(getString(R.string.Common_Service_Unavailable), languageCode));
    }

    @Override
    public void onRequestFormatException(String requestType, String message) {

    }

    @Override
    public void onInternalServerError(String requestType, String message) {
        ((BaseActivity)getActivity()).dismissWaitDialog();
        // The incoming requestType string is compared with the no-network message; a match opens
        // the network alert, and any other value is itself shown as the alert text.
        if (requestType.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {
            ((BaseActivity)getActivity()).networkAlertMessage(getActivity());
        }else {
            Utils.showAlert(getActivity(), requestType);
        }
    }

    /**
     * Non-static inner adapter, so it reads the fragment's preferenceList, DBNew, languageCode and
     * bt_submit directly.
     */
    public class Marketing_Pref_list_Adapter extends RecyclerView.Adapter<Marketing_Pref_list_Adapter.MarketingPrefHolder> {
        ArrayList<MarketPref_dataset> marketPref_list;
        private Context context;
        public Marketing_Pref_list_Adapter(Context context, ArrayList<MarketPref_dataset> marketPref_list) {
            this.marketPref_list = marketPref_list;
            this.context = context;
        }

        @Override
        public MarketingPrefHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_marketing_preferences, parent, false);
            MarketingPrefHolder rcv = new MarketingPrefHolder(v);
            return rcv;
        }
        @Override
        public void onBindViewHolder(final MarketingPrefHolder holder, int position) {
            try {
                final MarketPref_dataset marketPref_dataset = marketPref_list.get(position);
                if (marketPref_list != null && marketPref_list.size() > 0) {
                    holder.tv_marketing_list.setText(marketPref_dataset.getPreferenceName() );
                    // Detail line is the localized prefix, a space, then the lowercased preference
                    // name, so a name "SMS" ends in " sms".
                    holder.tv_marketing_details.setText(DBNew.getControlText(MyAccount_MarketingPref_fragment.this.getString(R.string.MyAccount_MarketingPref_IWantToReceive), languageCode) + " " + marketPref_dataset.getPreferenceName().toLowerCase());
                    // A recycled row's old listener is removed before the switch is set from the
                    // current selection (seeded with the server's enabled preferences on load), so
                    // rebinding neither fires with another row's id nor undoes the user's switch.
                    holder.customSwitchButton.setOnCheckedChangeListener(null);
                    holder.customSwitchButton.setChecked(preferenceList.contains(marketPref_dataset.getPreferenceId()));
                    holder.customSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // A switch change only updates preferenceList; nothing reaches the
                            // server until Submit is tapped.
                            savePrefString(isChecked, marketPref_dataset.getPreferenceId());
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Row count is the size of the list given to the constructor.
            return marketPref_list.size();
        }

        @Override
        public long getItemId(int position) {
            // Each row's id is simply its position.
            return position;
        }

        public class MarketingPrefHolder extends RecyclerView.ViewHolder {
            TextView tv_marketing_list, tv_marketing_details;
            CustomSwitchButton customSwitchButton;
            MarketingPrefHolder(View itemView) {
                super(itemView);
                tv_marketing_list = (TextView) itemView.findViewById(R.id.tv_marketing_list);
                tv_marketing_details = (TextView) itemView.findViewById(R.id.tv_marketing_details);
                customSwitchButton = (CustomSwitchButton) itemView.findViewById(R.id.sw_marketing_list);
                // The access check runs in each holder's constructor, so it repeats once per
                // inflated row and never runs when the list is empty; without the right, bt_submit
                // is passed to setReadable.
                if(!GlobalAccess.getInstance().checkAccess("MyAccount.MarketingPrefrence.SaveButton.EditOnly")) {
                    ((BaseActivity)getActivity()).setReadable(bt_submit);
                }

            }
        }
    }

}
