/*
 * Shows rate cards for water, power and gas and hands the chosen one to the hosting activity.
 * onAttach binds the activity as the UsageRate_Fragment_Listener. onCreateView then loads the
 * language code, database helper and stored meter types. Next, SetHideShow makes visible only the
 * cards whose features and meter type are enabled, and each card's click calls the matching
 * listener method. When exactly one card ends up visible, its listener method is called right away
 * during onCreateView instead of waiting for a click.
 */
package com.pelnelio.enstar.sidedrawer.rate.controller;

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

import java.util.List;

public class UsageRate_Fragment extends Fragment {

    UsageRate_Fragment_Listener mCallback;
    RelativeLayout cv_power, cv_water, cv_gas, cv_solar;
    TextView tv_power_details, tv_water_details, tv_gas_details, tv_editmode;
    /**
     * Meter type codes from preferences; SetHideShow checks them for "W", "E" and "G".
     */
    List<String> meterTypeHideShow = null;

    /**
     * Host activities must implement this; each card forwards its click to one of these methods.
     */
    public interface UsageRate_Fragment_Listener {
        public void onUsage_Power();

        public void onUsage_Water();

        public void onUsage_Gas();
    }

    TextView tv_modulename;
    String languageCode;
    SharedprefStorage sharedpref;
    GlobalAccess globalvariables;

    ScmDBHelper DBNew = null;
    boolean hideshowelectricusage = false, hideshowsolarusage = false,
            hideshowwaterusage = false, hideshowgasusage = false;

    /**
     * Number of cards SetHideShow made visible; only a count of exactly 1 triggers automatic
     * navigation.
     */
    int modulecount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_usage_screen, container, false);
        try {
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            meterTypeHideShow = Constant.Companion.convertStringToArrayList(sharedpref.loadPreferences(Constant.Companion.getMeterType()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            cv_water = rootView.findViewById(R.id.cv_water);
            cv_power = rootView.findViewById(R.id.cv_power);
            cv_gas = rootView.findViewById(R.id.cv_gas);
            tv_water_details = rootView.findViewById(R.id.tv_water_details);
            tv_power_details = rootView.findViewById(R.id.tv_power_details);
            tv_gas_details = rootView.findViewById(R.id.tv_gas_details);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            SetHideShow();
            // With one visible card, say only power enabled, modulecount is 1 and onUsage_Power
            // fires at once; with two or three cards the user picks. The flags set in SetHideShow
            // decide which method runs.
            if (modulecount == 1) {
                if (hideshowelectricusage)
                    mCallback.onUsage_Power();
                if (hideshowwaterusage)
                    mCallback.onUsage_Water();
                if (hideshowgasusage)
                    mCallback.onUsage_Gas();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {


            // Each click hides the keyboard first, then forwards to the host; errors are printed,
            // not rethrown.
            cv_water.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        keyboardhide();
                        mCallback.onUsage_Water();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });


            cv_power.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        keyboardhide();
                        mCallback.onUsage_Power();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });


            cv_gas.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        keyboardhide();
                        mCallback.onUsage_Gas();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        globalvariables.findAlltexts((ViewGroup) rootView);

        return rootView;
    }

    /**
     * Resets the count, then shows a card only if its utility feature flag, its ".Rate" feature
     * flag and its meter type code are all enabled. Each shown card is counted, flagged and given
     * its translated detail text. An exception part way through is caught, leaving the count and
     * flags covering only the cards handled so far.
     */
    private void SetHideShow() {
        modulecount = 0;
        try {
            /*Usage Energy*/
            if (DBNew.isFeatureShown("Water") && DBNew.isFeatureShown("Water.Rate") && Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "W")) {
                cv_water.setVisibility(View.VISIBLE);
                modulecount = modulecount + 1;
                hideshowwaterusage = true;
                tv_water_details.setText(DBNew.getControlText(getString(R.string.Rates_ViewWaterConsumption), languageCode));
            }
            if (DBNew.isFeatureShown("Power") && DBNew.isFeatureShown("Power.Rate") && Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "E")) {
                cv_power.setVisibility(View.VISIBLE);
                modulecount = modulecount + 1;
                hideshowelectricusage = true;
                tv_power_details.setText(DBNew.getControlText(getString(R.string.Rates_ViewPowerConsumption), languageCode));
            }
            if (DBNew.isFeatureShown("Gas") && DBNew.isFeatureShown("Gas.Rate") && Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "G")) {
                cv_gas.setVisibility(View.VISIBLE);
                modulecount = modulecount + 1;
                hideshowgasusage = true;
                tv_gas_details.setText(DBNew.getControlText(getString(R.string.Rates_ViewGasConsumption), languageCode));
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard using the window token of the activity's decor view.
     */
    public void keyboardhide() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);

    }

    /**
     * Runs before onCreateView, so mCallback is set by the time the automatic navigation and the
     * click handlers use it. A host that does not implement the listener fails here with a
     * ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallback = (UsageRate_Fragment_Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }
}
