/*
 * Shows a list of footprint topics with one switch each, so the user can choose which topics to
 * view. The topics arrive as a parcelable list under "arrayListName" in the fragment arguments,
 * and that same list object backs the adapter. The switch listeners change the isChecked flags on
 * it directly, and row 0 acts as a switch for every topic. The submit button hands the changed
 * list to the hosting Footprint_Screen activity through onlistview_selected. Each row's text is
 * built from a localized control text, looked up in the database helper with the stored language
 * code.
 */
package com.pelnelio.enstar.FootPrint.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.FootPrint.model.data.Dropdowntopic_dataset;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.switch_button_helper.CustomSwitchButton;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

public class FootprintFilterFragment extends Fragment {
    private static final String TAG = "FootprintFilterFragment";
    ScmDBHelper DBNew = null;
    Button bt_submit;
    String languageCode;
    SharedprefStorage sharedpref;
    /**
     * When true, turning row 0 off clears every topic; it becomes false after a single topic is
     * turned off, so that row 0 can go off without the other topics going off with it.
     */
    boolean switchOff = true;
    ArrayList<Dropdowntopic_dataset> NameArrayList;
    GlobalAccess globalvariables;
    TextView tv_modulename;
    TextView iv_searchicon;
    TextView iv_listview;
    ListView lv_footprint_dropdown_details;
    ArrayList<String> selectedarray = new ArrayList<String>();
    private AllFootprintdropdownAdapter allfootprintdropdownadapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_footprint_filter, container, false);
        // Setup failures are only printed; a field left null here fails later and is caught by the
        // second try block.
        try {
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no arguments, b is null and getParcelableArrayList throws, which the catch below
        // prints, so the view is returned with no adapter.
        Bundle b = getArguments();
        try {
            // The list is a field, so it is already set when the view is recreated. In that case
            // it is taken again from the arguments, which keep the topics and their states.
            if (NameArrayList != null) {
                NameArrayList = b.getParcelableArrayList("arrayListName");
            } else {
                NameArrayList = new ArrayList<Dropdowntopic_dataset>();
                NameArrayList = b.getParcelableArrayList("arrayListName");
            }
            // The search and list icons, like the module name, are looked up in the activity's
            // layout, not in this fragment's view, and are hidden while the filter is shown.
            iv_searchicon = (TextView) getActivity().findViewById(R.id.iv_searchicon);
            lv_footprint_dropdown_details = (ListView) view.findViewById(R.id.lv_footprint_dropdown_details);
            bt_submit = (Button) view.findViewById(R.id.bt_submit);
            iv_searchicon.setVisibility(View.GONE);
            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
            iv_listview = (TextView) getActivity().findViewById(R.id.iv_listview);
            iv_listview.setVisibility(View.GONE);
            allfootprintdropdownadapter = new AllFootprintdropdownAdapter(NameArrayList);
            lv_footprint_dropdown_details.setAdapter(allfootprintdropdownadapter);
            Utils.setListViewHeightBasedOnChildren(lv_footprint_dropdown_details);
            Constant.Companion.keyboardhide(getActivity());
            // The list passed on is the one the switches edited, so the checked flags carry the
            // user's choice; the cast requires the host activity to be Footprint_Screen.
            bt_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < selectedarray.size(); i++) {
                        SLog.d(TAG, "final array" + selectedarray.get(i));
                    }
                    ((Footprint_Screen) getActivity()).onlistview_selected(NameArrayList);
                }
            });
            globalvariables.findAlltexts((ViewGroup) view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * deviceList refers to the same list as NameArrayList, so flags changed through NameArrayList
     * in the listener are what getView shows after notifyDataSetChanged.
     */
    public class AllFootprintdropdownAdapter extends BaseAdapter {
        private ArrayList<Dropdowntopic_dataset> deviceList;
        ArrayList<CustomSwitchButton> customSwitchButtons;

        public AllFootprintdropdownAdapter(ArrayList<Dropdowntopic_dataset> deviceList) {
            this.deviceList = deviceList;
            customSwitchButtons = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return deviceList.size();
        }

        @Override
        public Object getItem(int i) {
            return deviceList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Runs on every row binding and keeps the soft keyboard hidden while the list is on
            // screen.
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            FootprintFilterFragment.ViewHolder holder;
            // New rows are inflated and their child views are cached in a ViewHolder stored as the
            // row's tag; recycled rows take the holder back from the tag.
            if (view == null) {
                holder = new FootprintFilterFragment.ViewHolder();
                try {
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.listview_footprint_dropdown_details, null);
                    holder.iv_icon = (TextView) view.findViewById(R.id.iv_icon);
                    holder.tv_footprint = (TextView) view.findViewById(R.id.tv_footprint);
                    holder.tv_footprint_details = (TextView) view.findViewById(R.id.tv_footprint_details);
                    holder.sw_footprint = (CustomSwitchButton) view.findViewById(R.id.sw_footprint);
                    view.setTag(holder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder = (FootprintFilterFragment.ViewHolder) view.getTag();
            }
            // The position is stored on the switch on every binding, because a recycled switch can
            // now stand for a different row; the listener reads it back to know which topic
            // changed.
            holder.sw_footprint.setTag(i);
            SLog.d(TAG, "ITEM POSITION::::::" + i);
            // The localized "want to view" text is lowercased and followed by the topic name, for
            // example "... dining" when the topic is named Dining.
            holder.tv_footprint_details.setText(DBNew.getControlText(getString(R.string.Footprint_WantToView), languageCode).toLowerCase() + " " + NameArrayList.get(i).getTopicName());
            holder.tv_footprint.setText(deviceList.get(i).getTopicName());
            // An empty type id shows the ring icon, and "1" to "7" each map to their own icon
            // string; any other value leaves the icon text as it was.
            if (!deviceList.get(i).getLocationTypeId().equals("")) {
                String id_icon = deviceList.get(i).getLocationTypeId();

                if (id_icon.equals("1")) {
                    holder.iv_icon.setText(getString(R.string.scm_footprint_dining));
                } else if (id_icon.equals("2")) {
                    holder.iv_icon.setText(getString(R.string.scm_footprint_entertainment));
                } else if (id_icon.equals("3")) {
                    holder.iv_icon.setText(getString(R.string.scm_footprint_charging_station));
                } else if (id_icon.equals("4")) {
                    holder.iv_icon.setText(getString(R.string.scm_footprint_retail));
                } else if (id_icon.equals("5")) {
                    holder.iv_icon.setText(getString(R.string.scm_footprint_shopping));
                } else if (id_icon.equals("6")) {
                    holder.iv_icon.setText(getString(R.string.scm_footprint_pindrop_location));
                } else if (id_icon.equals("7")) {
                    holder.iv_icon.setText(getString(R.string.scm_footprint_old_appliance));
                }

            } else {
                holder.iv_icon.setText(getString(R.string.scm_footprint_ring));
            }
            customSwitchButtons.add(i, holder.sw_footprint);
            // The switch state is restored from the model on every binding, because recycled rows
            // still hold the state of the row they last showed.
            if (deviceList.get(i).isChecked()) {
                holder.sw_footprint.setChecked(true);
            } else {
                holder.sw_footprint.setChecked(false);
            }


            holder.sw_footprint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compound, boolean b) {
                    int pos = (int) compound.getTag();
                    if (b) {
                        // Turning row 0 on checks every topic and sets switchOff again, so a later
                        // off on row 0 clears them all.
                        if (pos == 0) {
                            switchOff = true;
                            for (int i = 0; i < NameArrayList.size(); i++) {
                                NameArrayList.get(i).setChecked(true);
                            }
                        } else {
                            NameArrayList.get(pos).setChecked(true);
                            // Counts the checked topics from row 1 on, leaving out row 0; with 4
                            // rows, where rows 1 and 2 are on and row 3 is turned on, count is 3,
                            // which equals 4 - 1, so row 0 is checked too.
                            int count = 0;
                            for (int j = 1; j < NameArrayList.size(); j++) {
                                if (NameArrayList.get(j).isChecked())
                                    count++;
                            }
                            if (count == NameArrayList.size() - 1)
                                NameArrayList.get(0).setChecked(true);
                        }
                    } else {
                        if (pos == 0 && switchOff) {
                            for (int i = 0; i < NameArrayList.size(); i++) {
                                NameArrayList.get(i).setChecked(false);
                            }
                        } else {
                            // When pos is at least 1, that row has just been unchecked, so the
                            // loop always finds an unchecked topic and turns row 0 off; with 4
                            // rows all on, turning off row 2 leaves rows 1 and 3 on and sets
                            // switchOff to false.
                            NameArrayList.get(pos).setChecked(false);
                            for (int j = 1; j < NameArrayList.size(); j++) {
                                if (!NameArrayList.get(j).isChecked()) {
                                    NameArrayList.get(0).setChecked(false);
                                    switchOff = false;
                                }
                            }
                        }
                    }
                    // Redraws every row from the flags just changed, so row 0 and the other
                    // switches show the new state.
                    notifyDataSetChanged();
                }
            });
            if (view != null) {
                try {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return view;
        }
    }

    /**
     * Holds the child views of one row, so a recycled row does not need findViewById again.
     */
    public class ViewHolder {
        public CustomSwitchButton sw_footprint;
        public TextView tv_footprint;
        public TextView iv_icon;
        public TextView tv_footprint_details;
    }
}
