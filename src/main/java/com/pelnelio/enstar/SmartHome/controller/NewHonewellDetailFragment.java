/*
 * Builds the thermostat detail view. It inflates the layout, reads the optional thermostat kind
 * from the fragment arguments, and puts the localized heading into one text view, with the kind's
 * enum name in front of it when a kind was passed.
 */
package com.pelnelio.enstar.SmartHome.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.utilities.ICommonData;

/**
 * The thermostat detail page of ActNewThermoStateDetail, for the thermostat kind passed under
 * ActNewThermoStateDetail.THERMOSTATE_TYPE_KEY (an ICommonData.Thermostate, possibly null). It
 * shows the kind with the localized thermostat heading.
 */
public class NewHonewellDetailFragment extends BaseFragment {

    public static final String TAG_NAME = "NewHonewellDetailFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_honeywell_detail, container, false);
        setDefaultVariables();
        ICommonData.Thermostate thermostate = null;
        if (getArguments() != null) {
            // The value under the key is cast to Thermostate. A missing key gives null, which the
            // text step below handles.
            thermostate = (ICommonData.Thermostate) getArguments().getSerializable(ActNewThermoStateDetail.Companion.getTHERMOSTATE_TYPE_KEY());
        }
        TextView tvThermostatType = view.findViewById(R.id.tv_thermostat_type);
        String heading = getDBNew().getControlText(getString(R.string.SmartHome_Thermosater_heading), getLanguageCode());
        // Without arguments or a kind, only the heading is shown. With a kind, its constant name,
        // a space and then the heading are shown.
        tvThermostatType.setText(thermostate == null ? heading : thermostate.name() + " " + heading);
        return view;
    }
}
