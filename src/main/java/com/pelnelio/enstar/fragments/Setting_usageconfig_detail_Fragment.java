/*
 * Shows a single-choice list of two usage modes, pre-selects the row given by the "USAGESPOSTION"
 * argument, and reports a tapped row to the container's listener with a fixed type of 1. The list
 * is built only when the hosting activity, cast to Setting_Activity, has a non-empty
 * settingDataSetArrayList. Preferences, the database helper and the language code are loaded in
 * one try block, and view setup runs in a second one, so a failure in the first does not stop the
 * view from being returned. After setup, the root view is passed to findAlltexts on the
 * application object.
 */
package com.pelnelio.enstar.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.sidedrawer.setting.controller.Setting_Activity;
import com.pelnelio.enstar.sidedrawer.setting.controller.Setting_fragment;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

public class Setting_usageconfig_detail_Fragment extends Fragment {
    private static final String TAG = "Setting_usageconfig_detail_Fragment";
    GlobalAccess globalvariables;
    TextView tv_editmode;
    TextView tv_headerdetail, tv_modulename;
    ListView lv_common;
    /**
     * The default of 0 checks the first row when no arguments are given.
     */
    int usagespostion = 0;
    private String[] usage_array;
    String languageCode;
    SharedprefStorage sharedpref;
    Setting_usages_fragment_Listener mCallback;
    ScmDBHelper DBNew = null;

    // Container Activity must implement this interface
    public interface Setting_usages_fragment_Listener {
        /**
         * type is always 1 from this fragment. position is the tapped row: 0 for the usage label
         * and 1 for the net-usage label.
         */
        void onsetting_usages_selected(int type, int position);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // A container that does not implement the callback interface is ignored.
        try {
            mCallback = (Setting_usages_fragment_Listener) activity;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_usageconfig_details,
                container, false);
        try {
            globalvariables = (GlobalAccess) getActivity()
                    .getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tv_headerdetail = (TextView) view.findViewById(R.id.tv_headerdetail);
            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
            lv_common = (ListView) view.findViewById(R.id.lv_common);
            // The edit-mode view is hidden because a row tap is reported at once, with no separate
            // save step.
            tv_editmode.setVisibility(View.INVISIBLE);
            Bundle bundle = this.getArguments();
            if (null != bundle) {
                usagespostion = bundle.getInt("USAGESPOSTION");
                SLog.d(TAG, "USGAES VALUE" + usagespostion);
            }

            // The cast requires the host to be Setting_Activity. A ClassCastException, or an empty
            // list, leaves the ListView with no adapter, and the outer catch only logs the
            // exception.
            if(((Setting_Activity)getActivity()).settingDataSetArrayList.size()>0) {
                usage_array = new String[2];
                usage_array[0] = DBNew.getControlText("ML_USAGE", languageCode);
                usage_array[1] = DBNew.getControlText("ML_Settings_NetUsage", languageCode);
                // Single-choice mode keeps at most one row checked, so the preset row is replaced
                // when another row is tapped.
                lv_common.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                ArrayAdapter<String> uidetailsforAreaAdapter = new ArrayAdapter<String>(
                        getActivity(),
                        android.R.layout.simple_list_item_single_choice,
                        usage_array);


                lv_common.setAdapter(uidetailsforAreaAdapter);
                // The preset is applied after the adapter is attached, using the position from the
                // arguments.
                lv_common.setItemChecked(usagespostion, true);

                uidetailsforAreaAdapter.notifyDataSetChanged();
                lv_common.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            final int position, long id) {
                        ((Setting_fragment) getFragmentManager().findFragmentByTag(
                                "Setting_Fragment")).setlayoutEanbled();

                        // The settings layout is re-enabled first, then the tapped position is
                        // reported.
                        mCallback.onsetting_usages_selected( 1, position);

                    }
                });
            }

            // Runs after all text has been set, and is given the fragment's root view as a
            // ViewGroup.
            globalvariables.findAlltexts((ViewGroup) view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

}
