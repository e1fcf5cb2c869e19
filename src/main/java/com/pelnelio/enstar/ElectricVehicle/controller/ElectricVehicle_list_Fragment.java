/*
 * Shows the electric-vehicle landing screen with two tiles, one for vehicles and one for charging
 * stations. onCreateView caches the preference store, database helper and language code, hides the
 * host activity's search, list and plus buttons, and sets the shared title from the localized
 * control text. SetHideShow then reveals each tile whose feature flag is on, and each tile's click
 * hides the keyboard before asking Electricvehicle_Screen to navigate. onResume hides the search
 * and list buttons again each time the screen returns.
 */
package com.pelnelio.enstar.ElectricVehicle.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

public class ElectricVehicle_list_Fragment extends Fragment {


    GlobalAccess globalvariables;
    SharedprefStorage sharedpref;
    String languageCode;
    ScmDBHelper DBNew = null;
    int modulecount = 0;
    String tabskey = "";
    String Electric_Vehicle = "";
    TextView tv_modulename;
    TextView iv_searchicon;
    RelativeLayout cv_electric_vehicle, cv_charge_station;
    TextView btn_Plus;
    TextView iv_list_display;

    public void keyboardhide() {
        // Uses the decor view's window token, so the keyboard closes whichever field in the window
        // has focus.
        InputMethodManager inputmanager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_electric_vehicle_list, container, false);
        try {
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            globalvariables = ((GlobalAccess) getActivity().getApplicationContext());
            cv_electric_vehicle = v.findViewById(R.id.cv_electric_vehicle);
            cv_charge_station = v.findViewById(R.id.cv_charging);
            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
            iv_searchicon = (TextView) getActivity().findViewById(R.id.iv_searchicon);
            iv_list_display = (TextView) getActivity().findViewById(R.id.iv_listview);
            btn_Plus = (TextView) getActivity().findViewById(R.id.btn_Plus);
            iv_searchicon.setVisibility(View.GONE);
            iv_list_display.setVisibility(View.GONE);
            btn_Plus.setVisibility(View.GONE);
            // The control text holds comma-separated segment titles; for "Electric
            // Vehicle,Charging" the title becomes "Electric Vehicle". Text without a comma leaves
            // the title unchanged.
            tabskey = DBNew.getControlText("ML_ELECTRIC_VEHICLE_SegCntrl_Title", languageCode);
            if (!tabskey.equalsIgnoreCase("")) {

                if (tabskey.contains(",")) {
                    String elec[] = tabskey.split(",");
                    Electric_Vehicle = elec[0];
                    tv_modulename.setText(Electric_Vehicle);

                }
            }

            // Runs after the tile views are found, because it sets their visibility.
            SetHideShow();


        } catch (Exception e) {
            e.printStackTrace();
        }
        cv_electric_vehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the keyboard before the host swaps screens so it does not stay open over
                // the next screen.
                keyboardhide();
                ((Electricvehicle_Screen) getActivity()).goTo_ElectricVicle();
            }
        });
        cv_charge_station.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardhide();
                ((Electricvehicle_Screen) getActivity()).goTo_ChargingStation();
            }
        });


        // Runs on the inflated root after the listeners are attached, with the same global helper
        // the other screens use.
        globalvariables.findAlltexts((ViewGroup) v);
        return v;
    }

    private void SetHideShow() {
        modulecount = 0;
        try {
            // A tile is made visible when isFeatureShown returns true for its key, and there is no
            // branch that hides it, so its starting visibility comes from the layout.
            if (DBNew.isFeatureShown("EV.ChargingStations")) {
                cv_charge_station.setVisibility(View.VISIBLE);
            }
            if (DBNew.isFeatureShown("EV.Vehicle")) {
                cv_electric_vehicle.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Hides these two buttons on every resume, not only when the view is created.
            iv_searchicon.setVisibility(View.GONE);
            iv_list_display.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
