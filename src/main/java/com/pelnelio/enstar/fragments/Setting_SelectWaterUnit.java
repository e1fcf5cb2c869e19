/*
 * Shows a two-row multiple-choice list of water units, pre-checks the rows from the "HCF" and
 * "GALLON" booleans in the fragment arguments, and reports the chosen pair to the container's
 * listener when the activity's edit-mode view is tapped. onCreate loads the shared preferences,
 * the database helper and the language code, and onCreateView then uses them to fetch localized
 * labels. The edit-mode view belongs to the activity, so it is looked up there and made visible by
 * this fragment. A tap on it first calls setlayoutEanbled on the fragment tagged
 * "Setting_Fragment" and then hands the two flags to the callback.
 */
package com.pelnelio.enstar.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.sidedrawer.setting.controller.Setting_fragment;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

public class Setting_SelectWaterUnit extends Fragment {
    private static final String TAG = "Setting_SelectWaterUnit";
    public TextView tv_editmode;
    ListView lv_common;
    TextView tv_title;
    Setting_selectwaterunit_fragment_Listener mCallback;
    SharedprefStorage sharedpref;
    ScmDBHelper DBNew = null;
    String languageCode = "";
    private String[] waterunit_array;
    /**
     * Both flags start false and are filled from the arguments. On save they are overwritten from
     * the list, with row 0 mapping to Hcf and row 1 to Gallon.
     */
    boolean Hcf;
    boolean Gallon;

    // Container Activity must implement this interface
    public interface Setting_selectwaterunit_fragment_Listener {
        /**
         * type1 carries the HCF flag and type2 carries the gallon flag.
         */
        void onsetting_waterunittype_selected(boolean type1, boolean type2);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // A container that does not implement the callback interface is ignored.
        try {
            mCallback = (Setting_selectwaterunit_fragment_Listener) activity;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedpref = SharedprefStorage.getInstance(getActivity());
        DBNew = ScmDBHelper.getInstance(getActivity());
        // The language code is read once here and passed to every getControlText lookup in this
        // fragment.
        languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_selectwaterunit,
                container, false);
        // This view is looked up in the activity's view tree, not in the layout inflated above.
        tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
        lv_common = (ListView) view.findViewById(R.id.lv_common);
        tv_editmode.setVisibility(View.VISIBLE);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(DBNew.getControlText("ML_Msg_SelectWaterUnit",
                languageCode));
        Bundle bundle = this.getArguments();
        // Without arguments the list gets no adapter and both flags stay false.
        if (null != bundle) {
            Hcf = bundle.getBoolean("HCF");
            Gallon = bundle.getBoolean("GALLON");
            waterunit_array = new String[2];
            // The first row uses the literal text "HCF", and only the gallon row is localized.
            waterunit_array[0] = "HCF";
            waterunit_array[1] = DBNew.getControlText("ML_MYACCOUNT_chkbx_WaterUnit_Gallon", languageCode);
            // Multiple-choice mode lets both units be checked at the same time.
            lv_common.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            ArrayAdapter<String> uidetailsforAreaAdapter = new ArrayAdapter<String>(
                    getActivity(),
                    android.R.layout.simple_list_item_multiple_choice,
                    waterunit_array);
            lv_common.setAdapter(uidetailsforAreaAdapter);
            // Both rows are set explicitly, true or false, so the list's checked-state array holds
            // an entry for position 0 and for position 1.
            if (Hcf) {
                lv_common.setItemChecked(0, true);
            } else {
                lv_common.setItemChecked(0, false);
            }
            if (Gallon) {
                lv_common.setItemChecked(1, true);
            } else {
                lv_common.setItemChecked(1, false);
            }

        }

        tv_editmode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((Setting_fragment) getFragmentManager().findFragmentByTag(
                        "Setting_Fragment")).setlayoutEanbled();
                // Both rows were set when the list was filled, so the sparse array holds keys 0
                // and 1 in that order, and index i matches row i.
                SparseBooleanArray checked = lv_common.getCheckedItemPositions();
                SLog.d(TAG, "checkd item size: " + checked.size());
                // Only entries at index 0 and 1 are copied, and any further entry is ignored.
                for (int i = 0; i < checked.size(); i++) {
                    if (i == 0) {
                        Hcf = checked.valueAt(i);
                    }
                    if (i == 1) {
                        Gallon = checked.valueAt(i);
                    }
                }
                // If the user changed nothing, the flags sent are the ones received in the
                // arguments. With both rows unchecked it sends false, false.
                mCallback.onsetting_waterunittype_selected(Hcf, Gallon);
            }
        });

        return view;
    }

}
