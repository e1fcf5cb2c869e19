/*
 * Lists the customer's cars from the host settings activity as a multiple-choice list,
 * pre-checking those already in the activity's ArrayEV selection. When the shared edit-mode label
 * is tapped, it collects the checked rows and passes them to the host. onAttach binds the activity
 * as the listener. onCreateView builds the list and registers this fragment as the label's click
 * handler. onClick reads the checked positions back against CarList, whose order matches the
 * adapter's rows; selectedcarlist ends up as the activity's ArrayEV object, so onClick rebuilds
 * that list in place.
 */
package com.pelnelio.enstar.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseBooleanArray;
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
import com.pelnelio.enstar.dataset.Seeting_Cardetail_list_Dataset;
import com.pelnelio.enstar.dataset.Setting_Customer_Carlist_Dataset;
import com.pelnelio.enstar.sidedrawer.setting.controller.Setting_Activity;
import com.pelnelio.enstar.sidedrawer.setting.controller.Setting_fragment;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;
import java.util.List;

public class Setting_Carlist_Fragment extends Fragment implements View.OnClickListener {
	private static final String TAG = "Setting_Carlist_Fragment";
	public TextView tv_editmode;
	TextView tv_modulename, tv_headerdetail;
	GlobalAccess globalvariables;
	Setting_carlist_fragment_Listener mCallback;
	ListView lv_common;
	String languageCode;
	SharedprefStorage sharedpref;
	/**
	 * Holds the cars backing the list rows; row position i shows CarList.get(i), which is what
	 * lets onClick map checked positions back to car ids.
	 */
	List<Seeting_Cardetail_list_Dataset> CarList = new ArrayList<>();
	ArrayList<Setting_Customer_Carlist_Dataset> selectedcarlist = new ArrayList<>();
	private String[] Carlistarray;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_editmode:
				try {
					// Clearing first means the result holds only the rows checked now; because
					// this list is the activity's ArrayEV object, the activity's list is emptied
					// and refilled too.
					selectedcarlist.clear();
					((Setting_fragment) getFragmentManager().findFragmentByTag("Setting_Fragment")).setlayoutEanbled();
					SparseBooleanArray sparseBooleanArray = lv_common.getCheckedItemPositions();
					for (int i = 0; i < CarList.size(); i++) {
						// Positions never checked read as false. Example: with three cars and rows
						// 0 and 2 checked, two records are built with the ids and names of cars 0
						// and 2.
						if (sparseBooleanArray.get(i)) {
							Setting_Customer_Carlist_Dataset carlistdataset = new Setting_Customer_Carlist_Dataset();
							SLog.d(TAG, "checked car id :" + CarList.get(i).getCarId());
							carlistdataset.setCustomerCarId(CarList.get(i).getCarId());
							carlistdataset.setCustomerCarName(CarList.get(i).getCarName());
							selectedcarlist.add(carlistdataset);
						}
					}
					SLog.d(TAG, "selected car list: " + selectedcarlist.size());
					// Module number 3 tells the listener the payload is the car selection.
					mCallback.onsetting_carlist_selected(3, selectedcarlist);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}

	}

	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		try {
			// If the activity does not implement the listener, the cast fails silently and
			// mCallback stays null.
			mCallback = (Setting_carlist_fragment_Listener) act;
		} catch (ClassCastException e) {
		}
	}

	ScmDBHelper DBNew = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_seeting_carlistdetails, container, false);
		try {

			globalvariables = (GlobalAccess) getActivity().getApplicationContext();
			sharedpref = SharedprefStorage.getInstance(getActivity());
			DBNew = ScmDBHelper.getInstance(getActivity());
			languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// tv_editmode and tv_modulename belong to the activity's layout, not this fragment's
			// view, so their state is shared; this fragment shows the edit label while the
			// language and payment fragments hide it.
			tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
			tv_headerdetail = v.findViewById(R.id.tv_headerdetail);
			tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
			lv_common = (ListView) v.findViewById(R.id.lv_common);

			tv_editmode.setVisibility(View.VISIBLE);
			if (((Setting_Activity) getActivity()).settingDataSetArrayList.size() > 0) {
				for (int i = 0; i < ((Setting_Activity) getActivity()).settingDataSetArrayList.size(); i++) {
					// Each pass replaces CarList and the selection reference, so after the loop
					// both come from the last settings entry, and the adapter comes from the last
					// entry that has cars.
					CarList = ((Setting_Activity) getActivity()).settingDataSetArrayList.get(i).getCarDetailsList();
					selectedcarlist = ((Setting_Activity) getActivity()).ArrayEV;
					SLog.d(TAG, "CAR LIST ARRAY : :" + CarList.size());
					if (CarList.size() > 0) {
						Carlistarray = new String[CarList.size()];
						for (int j = 0; j < CarList.size(); j++) {
							Carlistarray[j] = CarList.get(j).getCarName().toString();
						}
						lv_common.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
						ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_multiple_choice, Carlistarray) {
							@Override
							public View getView(int position, View convertView, ViewGroup parent) {
								View view = super.getView(position, convertView, parent);
								TextView tv = (TextView) view;
								tv.setTextColor(getResources().getColor(R.color.apptheme_color_subtitle));
								return tv;
							}
						};
						lv_common.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						// Pre-check the cars that are already selected
						for (int j = 0; j < CarList.size(); j++) {
							for (int k = 0; k < selectedcarlist.size(); k++) {
								// Matching is by car id, ignoring case, and a car selected twice
								// just rechecks the same row. Example: ids A, B, C with a saved
								// selection of b checks row 1 only.
								if (selectedcarlist.get(k).getCustomerCarId().equalsIgnoreCase(CarList.get(j).getCarId())) {
									lv_common.setItemChecked(j, true);
								}
							}
						}

						// Row taps need no handling: CHOICE_MODE_MULTIPLE toggles the checked
						// state itself, and the selection is reported only when the edit label is
						// tapped.
						AdapterView.OnItemClickListener mMessageClickedHandler = new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
							}
						};
						lv_common.setOnItemClickListener(mMessageClickedHandler);
					}

				}
			}

			tv_editmode.setOnClickListener(this);
			globalvariables.findAlltexts((ViewGroup) v);

		} catch (Exception e) {
			e.printStackTrace();
		}


		return v;
	}

	// Container Activity must implement this interface
	public interface Setting_carlist_fragment_Listener {
		/**
		 * Receives 3 and the checked cars each time the edit label is tapped.
		 */
		void onsetting_carlist_selected(int modulenumber, ArrayList<Setting_Customer_Carlist_Dataset> selectedcarlist);
	}
}
