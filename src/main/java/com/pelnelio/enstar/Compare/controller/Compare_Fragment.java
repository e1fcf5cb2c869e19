/*
 * Shows the Compare menu cards for Water, Power and Gas, keeps the solar card hidden, and reports
 * taps to the host activity through Compare_Fragment_Listener, which onAttach requires the host to
 * implement. A card is made visible and given localized text only when its feature is shown in the
 * database and its meter code passes the preference check. When exactly one utility is enabled,
 * onCreateView opens it at once and finishes the host activity.
 */
package com.pelnelio.enstar.Compare.controller;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.List;

public class Compare_Fragment  extends Fragment {

	String languageCode;
	SharedprefStorage sharedpref;
	RelativeLayout cv_water,cv_power,cv_gas,cv_solar;
	List<String> meterTypeHideShow = null;
	GlobalAccess globalvariables;
	Compare_Fragment_Listener mCallback;
	ScmDBHelper DBNew = null;
	TextView tv_power_details,tv_water_details,tv_gas_details;
	/**
	 * These flags start false, and SetHideShow only ever sets them to true, one for each enabled
	 * utility.
	 */
	boolean hideshowsolarusage = false,hideshowelectricusage = false,hideshowwaterusage = false,hideshowgasusage = false;
	int modulecount = 0;
	TextView tv_editmode,tv_modulename;

	/**
	 * Implemented by the hosting activity; each method opens the comparison for one utility.
	 */
	public interface Compare_Fragment_Listener {
		public void onCompare_Water();
		public void onCompare_Power();
		public void onCompare_Gas();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// attachToRoot is false because the framework attaches the returned view to the container
		// itself.
		View rootView = inflater.inflate(R.layout.fragment_usage_screen, container,false);
		try {
			sharedpref = SharedprefStorage.getInstance(getActivity());
			DBNew = ScmDBHelper.getInstance(getActivity());
			languageCode=sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
			 globalvariables = (GlobalAccess) getActivity().getApplicationContext();
			meterTypeHideShow = Constant.Companion.convertStringToArrayList(sharedpref.loadPreferences(Constant.Companion.getMeterType()));

		} catch (Exception e) {
			e.printStackTrace();
		}
		//Fields
		try{
			cv_water = (RelativeLayout)rootView.findViewById(R.id.cv_water);
			cv_power = (RelativeLayout)rootView.findViewById(R.id.cv_power);
			cv_gas = (RelativeLayout)rootView.findViewById(R.id.cv_gas);
			cv_solar = (RelativeLayout)rootView.findViewById(R.id.cv_solar);
			tv_power_details = (TextView) rootView.findViewById(R.id.tv_power_details);
			tv_water_details = (TextView) rootView.findViewById(R.id.tv_water_details);
			tv_gas_details = (TextView)rootView.findViewById(R.id.tv_gas_details);
			cv_solar.setVisibility(View.GONE);
		}catch(Exception e){
			e.printStackTrace();
		}

		// Must run after the view lookups above, since it sets visibility and text on those views.
		SetHideShow();

		try{
			// Single-utility shortcut: with only Gas enabled, modulecount is 1 and
			// hideshowgasusage is true, so the host opens the Gas comparison and is then finished,
			// which leaves the new activity without this menu beneath it.
			if(modulecount == 1){
				if(hideshowelectricusage){
					mCallback.onCompare_Power();
				}
				if(hideshowwaterusage){
					mCallback.onCompare_Water();
				}
				if(hideshowgasusage){
					mCallback.onCompare_Gas();
				}
				getActivity().finish();
			}

			// Each card hides the soft keyboard before asking the host to open its utility.
			cv_water.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											keyboardhide();
											mCallback.onCompare_Water();
										}
									}
			);
			cv_power.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											keyboardhide();
											mCallback.onCompare_Power();
										}
									}
			);
			cv_gas.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											keyboardhide();
											mCallback.onCompare_Gas();
										}
									}
			);
			globalvariables.findAlltexts((ViewGroup) rootView);
		}catch(Exception e){e.printStackTrace();}


		return rootView;
	}

	public void keyboardhide() {
		// Uses the decor view's window token, so no reference to the focused view is needed.
		InputMethodManager imm2 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm2.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
	}


	private void SetHideShow() {
		// modulecount is reset and rebuilt by checking Water, Power and Gas in that order; with
		// Water and Power enabled it ends at 2 and both cards show.
		modulecount = 0 ;
		try {
			if(DBNew.isFeatureShown("Water")&& Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "W")){ // Water
				cv_water.setVisibility(View.VISIBLE);
				modulecount = modulecount+1;
				hideshowwaterusage  = true;
				tv_water_details.setText(DBNew.getControlText(getString(R.string.Compare_ViewWaterConsumption), languageCode));
			}
			if(DBNew.isFeatureShown("Power")&&Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "E")){ // Power
				cv_power.setVisibility(View.VISIBLE);
				modulecount = modulecount+1;
				hideshowelectricusage  = true;
				tv_power_details.setText(DBNew.getControlText(getString(R.string.Compare_ViewPowerConsumption), languageCode));
			}
			if(DBNew.isFeatureShown("Gas")&&Constant.Companion.getMeterTypeHideShow(meterTypeHideShow, "G")){ // Gas
				cv_gas.setVisibility(View.VISIBLE);
				modulecount = modulecount+1;
				hideshowgasusage  = true;
				tv_gas_details.setText(DBNew.getControlText(getString(R.string.Compare_ViewGasConsumption), languageCode));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try {
			// mCallback must be set here, before onCreateView, which uses it for the
			// single-utility shortcut and for the card taps.
			mCallback = (Compare_Fragment_Listener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}

}
