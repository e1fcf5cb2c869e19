/*
 * Lets the user choose a full view or a graph view for the landscape graph, using two radio
 * buttons each inside a tappable row, and reports the choice to the container's listener as a
 * localized label string. The value stored under the landscape graph preference key is compared,
 * ignoring case, against the same localized labels to pick the button that starts checked. An
 * empty stored value defaults to full view. A tap on either row reports at once. The activity's
 * edit-mode view is hidden here, but it still gets a listener that calls setlayoutEanbled on the
 * "Setting_Fragment" fragment and reports the current selection. All setup runs in one try block,
 * so an exception leaves the later widgets unwired, but the inflated view is still returned.
 */
package com.pelnelio.enstar.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.sidedrawer.setting.controller.Setting_fragment;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

public class Setting_landscapegraph_fragment extends Fragment {

    public TextView tv_editmode;
    RelativeLayout rel_graphview, rel_fullview;
    RadioButton rb_graphview, rb_fullview;
    GlobalAccess globalvariables;
    SharedprefStorage sharedpref;
    ScmDBHelper DBNew = null;
    String languageCode;
    public TextView tv_full_view, tv_graph_view, tv_landscape_title;
    Setting_landscapegraph_fragment_Listener mCallback;

    // Container Activity must implement this interface
    public interface Setting_landscapegraph_fragment_Listener {
        /**
         * position is the localized label text, not an index.
         */
        void onsetting_landscapegraph_selected(String position);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A container that does not implement the callback interface is ignored.
        try {
            mCallback = (Setting_landscapegraph_fragment_Listener) activity;
        } catch (ClassCastException e) {
        }
    }

    public Setting_landscapegraph_fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_landscapegraph,
                container, false);
        try {
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
            rb_fullview = (RadioButton) view.findViewById(R.id.rb_fullview);
            rb_graphview = (RadioButton) view.findViewById(R.id.rb_graphview);
            rel_graphview = (RelativeLayout) view.findViewById(R.id.rel_graphview);
            rel_fullview = (RelativeLayout) view.findViewById(R.id.rel_fullview);
            tv_full_view = (TextView) view.findViewById(R.id.tv_full_view);
            tv_graph_view = (TextView) view.findViewById(R.id.tv_graph_view);
            tv_landscape_title = (TextView) view.findViewById(R.id.tv_landscape_title);

            tv_full_view.setText(DBNew.getControlText("ML_Settings_FullView", languageCode));
            tv_graph_view.setText(DBNew.getControlText("ML_Settings_GraphView", languageCode));
            tv_landscape_title.setText(DBNew.getControlText("ML_Settings_SelectLandscapeGraph", languageCode));
            // The edit-mode view is hidden on this screen, and selection is reported directly by
            // the row listeners below.
            tv_editmode.setVisibility(View.INVISIBLE);
            // The stored value is a localized label. A value saved while another language code was
            // active matches neither label, and then neither button is checked.
            String Stored_Landscape_graph_type = sharedpref.loadPreferences(Constant.Companion.getLANDSCAPE_GRAPH_KEY());
            // An empty value means nothing has been stored yet, so full view is checked by
            // default.
            if(Stored_Landscape_graph_type.equalsIgnoreCase("")){
                rb_fullview.setChecked(true);
            }
            else if(Stored_Landscape_graph_type.equalsIgnoreCase(DBNew.getControlText("ML_Settings_FullView", languageCode))){
                rb_fullview.setChecked(true);
            }
            else if(Stored_Landscape_graph_type.equalsIgnoreCase(DBNew.getControlText("ML_Settings_GraphView", languageCode))){
                rb_graphview.setChecked(true);
            }

            tv_editmode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    ((Setting_fragment) getFragmentManager().findFragmentByTag("Setting_Fragment")).setlayoutEanbled();

                    // If neither button is checked, an empty string is reported. If both are
                    // checked, the graph view wins because its check runs second.
                    String selected_landscape="";
                    if (rb_fullview.isChecked()) {

                        selected_landscape= DBNew.getControlText("ML_Settings_FullView", languageCode);
                    }
                    if (rb_graphview.isChecked()) {
                        selected_landscape= DBNew.getControlText("ML_Settings_GraphView", languageCode);
                    }
                    mCallback.onsetting_landscapegraph_selected(selected_landscape);

    }
            });

            rel_fullview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The other button is cleared here by hand, so only one of the two stays
                    // checked.
                    rb_fullview.setChecked(true);
                    if (rb_graphview.isChecked()) {
                        rb_graphview.setChecked(false);
                    }
                    // The label is fetched with the same key and language code that onCreateView
                    // compares against, so a stored value matches on the next visit.
                    String selected_landscape = DBNew.getControlText("ML_Settings_FullView", languageCode);
                    mCallback.onsetting_landscapegraph_selected(selected_landscape);
                }
            });

            rel_graphview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Mirrors the full-view row: check this button, clear the other one, and
                    // report the graph-view label.
                    rb_graphview.setChecked(true);
                    if (rb_fullview.isChecked()) {
                        rb_fullview.setChecked(false);
                    }
                    String selected_landscape = DBNew.getControlText("ML_Settings_GraphView", languageCode);
                    mCallback.onsetting_landscapegraph_selected(selected_landscape);
                }
            });

        } catch (Exception e) {
            // A failure anywhere in setup is only logged, and the view is returned as far as it
            // was built.
            e.printStackTrace();
        }
        return view;
    }

}
