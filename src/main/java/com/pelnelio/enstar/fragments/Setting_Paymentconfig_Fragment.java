/*
 * Offers two payment modes, prepayment and monthly payment, as a single-choice list whose labels
 * come from the database control texts for the saved language code. The row named by the
 * "PAYMENTPOSTION" argument starts checked. Each row click calls setlayoutEanbled on the fragment
 * tagged "Setting_Fragment" and then reports the clicked index to the host through
 * Setting_payment_fragment_Listener with module number 2.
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

public class Setting_Paymentconfig_Fragment extends Fragment {
	private static final String TAG = "Setting_Paymentconfig_Fragment";
	TextView tv_modulename, tv_headerdetail, tv_editmode;
	GlobalAccess globalvariables;
	Setting_payment_fragment_Listener mCallback;
	ListView lv_common;
	String languageCode;
	SharedprefStorage sharedpref;
	private String[] payment_array;
	/**
	 * Index of the checked option, 0 for prepayment and 1 for monthly; stays 0 without arguments,
	 * and Bundle.getInt also returns 0 for a missing key.
	 */
	int paymentpostion = 0;

	@Override
	public void onAttach(Context act) {
		super.onAttach(act);
		try {
			mCallback = (Setting_payment_fragment_Listener) act;
		} catch (ClassCastException e) {
		}
	}

	ScmDBHelper DBNew = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.setting_paymentconfig_fragment, container, false);
		try {
			globalvariables = (GlobalAccess) getActivity().getApplicationContext();
			sharedpref = SharedprefStorage.getInstance(getActivity());
			DBNew = ScmDBHelper.getInstance(getActivity());
			// This code selects which localized text getControlText returns for the two labels
			// below.
			languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			tv_headerdetail = v.findViewById(R.id.tv_headerdetail);
			tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
			tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
			lv_common = (ListView) v.findViewById(R.id.lv_common);

			tv_editmode.setVisibility(View.INVISIBLE);
			Bundle bundle = getArguments();
			if (bundle != null) {
				paymentpostion = bundle.getInt("PAYMENTPOSTION");
				SLog.d(TAG, "Current Payment Value :" + paymentpostion);

			}

			// The labels are built only when the activity holds settings data, though their
			// content does not come from that list.
			if (((Setting_Activity) getActivity()).settingDataSetArrayList.size() > 0) {
				//Prepayment
				payment_array = new String[2];
				payment_array[0] = DBNew.getControlText("ML_Settings_PrePayment", languageCode);
				//MonthlyPayment
				payment_array[1] = DBNew.getControlText("ML_Settings_MonthlyPayment", languageCode);
				lv_common.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, payment_array);
				lv_common.setAdapter(adapter);
				// paymentpostion is used directly as the row index, so only 0 or 1 marks an
				// option.
				lv_common.setItemChecked(paymentpostion, true);
				adapter.notifyDataSetChanged();
				AdapterView.OnItemClickListener mMessageClickedHandler = new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
						((Setting_fragment) getFragmentManager().findFragmentByTag("Setting_Fragment")).setlayoutEanbled();
						// No comparison is made, so tapping the already checked option reports it
						// again; the position equals the payment_array index.
						mCallback.onsetting_payment_selected(2, position);
					}
				};
				lv_common.setOnItemClickListener(mMessageClickedHandler);

			}


			globalvariables.findAlltexts((ViewGroup) v);

		} catch (Exception e) {
			e.printStackTrace();
		}


		return v;
	}


	// Container Activity must implement this interface
	public interface Setting_payment_fragment_Listener {
		/**
		 * Receives 2 and the chosen option's index.
		 */
		void onsetting_payment_selected(int modulenumber, int paymentTypePosition);
	}
}
