/*
 * Shows the languages from the host settings activity as a single-choice list with a flag and a
 * radio button per row, starting from the code passed in the "LANGUAGECODE" argument. The
 * languagecode field is the shared state: AllTopicsAdapter reads it to decide which radio button
 * is checked, and both a row click and a radio-button click compare it with the tapped row's code.
 * When they differ, the field is updated and the host is told through
 * Setting_language_fragment_Listener with module number 4. setlayoutEanbled is then called on the
 * fragment tagged "Setting_Fragment".
 */
package com.pelnelio.enstar.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.dataset.Setting_Laguage_Dataset;
import com.pelnelio.enstar.sidedrawer.setting.controller.Setting_Activity;
import com.pelnelio.enstar.sidedrawer.setting.controller.Setting_fragment;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

public class Setting_LanguageList_Fragment extends Fragment {
	private static final String TAG = "Setting_LanguageList_Fragment";
	TextView tv_modulename, tv_headerdetail, tv_editmode;
	GlobalAccess globalvariables;
	Setting_language_fragment_Listener mCallback;
	ListView lv_common;
	String languageCode;
	SharedprefStorage sharedpref;
	/**
	 * Rebound in onCreateView to the activity's list and passed to the adapter, so the adapter's
	 * deviceList and this field are one object.
	 */
	ArrayList<Setting_Laguage_Dataset> languageList = new ArrayList<>();
	Setting_Laguage_Dataset Topicdatarow;
	/**
	 * Current language code; onCreateView seeds it from the arguments and the click handlers
	 * overwrite it on a new choice.
	 */
	String languagecode = "";
	private String[] languagelistarray;
	/**
	 * Index of the row matching languagecode, checked on the ListView at creation; stays 0 when no
	 * row matches.
	 */
	int languageposition = 0;
	AllTopicsAdapter topicListAdapter;

	@Override
	public void onAttach(Context act) {
		super.onAttach(act);
		try {
			mCallback = (Setting_language_fragment_Listener) act;
		} catch (ClassCastException e) {
		}
	}

	ScmDBHelper DBNew = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_setting_languagelist, container, false);
		try {

			globalvariables = (GlobalAccess) getActivity().getApplicationContext();
			sharedpref = SharedprefStorage.getInstance(getActivity());
			DBNew = ScmDBHelper.getInstance(getActivity());
			languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
			tv_headerdetail = v.findViewById(R.id.tv_headerdetail);
			tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);
			lv_common = (ListView) v.findViewById(R.id.lv_common);

			// The activity-level edit label is hidden here; the car list fragment shows it.
			tv_editmode.setVisibility(View.INVISIBLE);
			Bundle bundle = getArguments();
			if (bundle != null) {
				languagecode = bundle.getString("LANGUAGECODE");
				SLog.d(TAG, "language code: " + languagecode);
			}

			if (((Setting_Activity) getActivity()).settingDataSetArrayList.size() > 0) {
				for (int i = 0; i < ((Setting_Activity) getActivity()).settingDataSetArrayList.size(); i++) {
					languageList = ((Setting_Activity) getActivity()).settingDataSetArrayList.get(i).getLanguageList();
					if (languageList.size() > 0) {
						languagelistarray = new String[languageList.size()];
						for (int j = 0; j < languageList.size(); j++) {
							languagelistarray[j] = languageList.get(j).getLanguageDescription().toString();
							// Case-insensitive match, and if several rows match, the last one
							// wins. Example: codes en, fr, es with "FR" passed in gives
							// languageposition 1.
							if (languagecode.equalsIgnoreCase(languageList.get(j).getLanguageCode())) {
								languageposition = j;
							}
						}
						lv_common.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
						topicListAdapter = new AllTopicsAdapter(getActivity(), languageList);
						lv_common.setAdapter(topicListAdapter);
						// This sets the ListView's own check state; the radio buttons drawn by the
						// adapter follow languagecode instead.
						lv_common.setItemChecked(languageposition, true);
						topicListAdapter.notifyDataSetChanged();
						AdapterView.OnItemClickListener mMessageClickedHandler = new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
								// Only a different language triggers the update, so re-tapping the
								// current row sends nothing.
								if (!languagecode.equalsIgnoreCase(languageList.get(position).getLanguageCode())) {
									languagecode = languageList.get(position).getLanguageCode();
									mCallback.onsetting_language_selected(4, languagecode);
									((Setting_fragment) getFragmentManager().findFragmentByTag("Setting_Fragment")).setlayoutEanbled();
								}

							}
						};
						lv_common.setOnItemClickListener(mMessageClickedHandler);
					}

				}
			}


			globalvariables.findAlltexts((ViewGroup) v);

		} catch (Exception e) {
			e.printStackTrace();
		}


		return v;
	}

	public class AllTopicsAdapter extends BaseAdapter {

		public static final String LOG_TAG = "BI::CA";
		private Context context;
		/**
		 * Same list object as the fragment's languageList, which getView also reads directly by
		 * position.
		 */
		private ArrayList<Setting_Laguage_Dataset> deviceList = new ArrayList<>();

		public AllTopicsAdapter(Context context, ArrayList<Setting_Laguage_Dataset> _deviceList) {
			this.context = context;
			this.deviceList = _deviceList;
		}

		@Override
		public int getCount() {
			return deviceList.size();
		}

		@Override
		public Setting_Laguage_Dataset getItem(int position) {
			return deviceList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder = null;
			// Runs on every row bind, setting the activity window to keep the soft keyboard
			// hidden.
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			LayoutInflater vi = null;
			// A row view is inflated only when none is recycled; the holder is kept as the view's
			// tag, and the radio button is also stored under the key R.id.rb_topic.
			if (view == null) {
				holder = new ViewHolder();
				vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.topic_list_layout, null);
				holder.iv_topic_icon = (ImageView) view.findViewById(R.id.iv_topic_icon);
				holder.tv_topic_details = (TextView) view.findViewById(R.id.tv_topic_details);
				holder.rb_topic = (RadioButton) view.findViewById(R.id.rb_topic);
				view.setTag(holder);
				view.setTag(R.id.rb_topic, holder.rb_topic);

			} else
				holder = (ViewHolder) view.getTag();

			try {
				// Topicdatarow is a fragment field, overwritten by each row bind.
				Topicdatarow = getItem(position);
				holder.rb_topic.setTag(position);
				// The radio state is derived from languagecode on each bind, not from the
				// ListView's check state, so a redrawn row always shows the current choice.
				if (languagecode.equalsIgnoreCase(languageList.get(position).getLanguageCode())) {
					holder.rb_topic.setChecked(true);
				} else {
					holder.rb_topic.setChecked(false);
				}
				SLog.d(TAG, "ITEM POSTION ::" + position);
				SLog.d(TAG, "ITEM program POSTION >>>" + Topicdatarow);
				if (Topicdatarow != null) {
					holder.tv_topic_details.setText(Topicdatarow.getLanguageDescription());
					// Flags are picked from the language name: "French" or any name containing
					// "Fra" gives France, "Spanish" or containing "Esp" gives Spain, and "English"
					// in any case gives the USA flag.
					if (languageList.get(position).getLanguageName().equalsIgnoreCase("French") || languageList.get(position).getLanguageName().contains("Fra")) {
						holder.iv_topic_icon.setImageResource(R.drawable.flag_france);
					}
					if (languageList.get(position).getLanguageName().equalsIgnoreCase("Spanish") || languageList.get(position).getLanguageName().contains("Esp")) {
						holder.iv_topic_icon.setImageResource(R.drawable.flag_spain);
					}
					if (languageList.get(position).getLanguageName().equalsIgnoreCase("English")) {
						holder.iv_topic_icon.setImageResource(R.drawable.flag_usa);
					}

					// A fresh listener is attached on every bind, capturing this row's position;
					// it repeats the row-click logic so a tap on the radio button itself also
					// changes the language.
					holder.rb_topic.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								if (!languagecode.equalsIgnoreCase(languageList.get(position).getLanguageCode())) {
									languagecode = languageList.get(position).getLanguageCode();
									mCallback.onsetting_language_selected(4, languagecode);
									((Setting_fragment) getFragmentManager().findFragmentByTag("Setting_Fragment")).setlayoutEanbled();
								}
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}

						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}


		/**
		 * Caches a row's child views so recycled rows skip the findViewById lookups.
		 */
		public class ViewHolder {
			public ImageView iv_topic_icon;
			public TextView tv_topic_details;
			public RadioButton rb_topic;
		}
	}

	// Container Activity must implement this interface
	public interface Setting_language_fragment_Listener {
		/**
		 * Receives 4 and the newly chosen language code.
		 */
		void onsetting_language_selected(int modulenumber, String languageCode);
	}
}
