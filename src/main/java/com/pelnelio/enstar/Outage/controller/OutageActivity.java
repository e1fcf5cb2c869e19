/*
 * Screen hosting the outage map fragment, with a top bar for back, search and list view, plus a
 * bottom bar shown only after login. onCreate reads the isPrelogin extra and passes it to the
 * fragment's arguments. The listeners then act on the fragment's public views and its
 * outageSelected value. The list button opens OutageListActivity for a result, and the returned
 * choice is replayed by clicking the fragment's current or planned tab. Voice results under
 * request code 100 are matched to the same views by keyword.
 */
package com.pelnelio.enstar.Outage.controller;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;

public class OutageActivity extends BaseActivity {

	OutageMainFagment outageCurrentDetailFragment;
	FragmentManager manager;
	FragmentTransaction transaction;
	/**
	 * Request code for OutageListActivity, checked in onActivityResult to tell its result apart
	 * from the voice result.
	 */
	public final int LIST_SCREEN_REQUEST_CODE = 1001;
	public TextView iv_listview;
	public TextView iv_searchicon, tv_back;
	public int status;
	public TextView tv_modulename;
	/**
	 * Tracks whether the search toggle last showed the fragment's search layout; only searchClick
	 * changes it.
	 */
	boolean isSearchOpen;
	public boolean isprelogin;
	RelativeLayout rel_topbar,bottombarinclude;

	public OutageActivity() {

		manager = getSupportFragmentManager();

	}

	/**
	 * Must run after setContentView and after isprelogin is read. The fragment's IsPreLogin
	 * argument and the bottom-bar visibility both depend on that flag.
	 */
	private void initalize() {
		tv_modulename = (TextView) findViewById(R.id.tv_modulename);
		tv_modulename.setText(getDBNew().getControlText(getString(R.string.Outage_Label), getLanguageCode()));
		iv_searchicon = (TextView) findViewById(R.id.iv_searchicon);
		tv_back = (TextView)findViewById(R.id.tv_back);
		iv_listview = (TextView) findViewById(R.id.iv_listview);
		iv_listview.setText(getResources().getString(R.string.scm_list_icon_dark));
		iv_listview.setVisibility(View.VISIBLE);

		outageCurrentDetailFragment = new OutageMainFagment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("IsPreLogin", isprelogin);
		outageCurrentDetailFragment.setArguments(bundle);


		// The fragment is added to the back stack under OutageMainFagment, but onBackPressed
		// finishes the activity after the default back handling.
		transaction = manager.beginTransaction();
		transaction.replace(R.id.li_fragmentlayout, outageCurrentDetailFragment, "OutageMainFagment");
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.addToBackStack("OutageMainFagment");
		transaction.commit();

		rel_topbar = (RelativeLayout)findViewById(R.id.rel_topbar);
		bottombarinclude = (RelativeLayout)findViewById(R.id.bottombarinclude);
		// Before login, the sliding menu is disabled and the bottom bar is hidden. onCreate also
		// skips initBottomBar in that case.
		if (isprelogin){
			slidingMenuSlidingDisabled();
			bottombarinclude.setVisibility(View.GONE);

		}
		tv_back.setOnClickListener(backClick);
		rel_topbar.setVisibility(View.VISIBLE);
		iv_listview.setOnClickListener(listClick);
		iv_searchicon.setOnClickListener(searchClick);
	}

	/**
	 * Flips the fragment's search layout between visible and gone on each tap.
	 */
	private View.OnClickListener searchClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (isSearchOpen) {
				isSearchOpen = false;
				outageCurrentDetailFragment.laySearch.setVisibility(View.GONE);
			} else {
				isSearchOpen = true;
				outageCurrentDetailFragment.laySearch.setVisibility(View.VISIBLE);
			}
		}
	};
	/**
	 * An alert is shown instead of the list when the selected tab has no outages in GlobalAccess.
	 * For example, CURRENT with a null or empty current array shows the NO_CURRENT_OUTAGE text.
	 */
	private View.OnClickListener listClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Constant.Companion.keyboardhide(OutageActivity.this);
			if (outageCurrentDetailFragment.outageSelected==OutageMainFagment.OutageSelected.CURRENT&&
					(GlobalAccess.getInstance().getCurrentOutageDetailArray()==null||
							GlobalAccess.getInstance().getCurrentOutageDetailArray().size()==0)){

				Utils.showAlert(OutageActivity.this,getDBNew().getControlText(getString(R.string.NO_CURRENT_OUTAGE), getLanguageCode()));

			}else if (outageCurrentDetailFragment.outageSelected==OutageMainFagment.OutageSelected.PLANNED&&
					(GlobalAccess.getInstance().getPlannedOutageDetailArray()==null||
							GlobalAccess.getInstance().getPlannedOutageDetailArray().size()==0)){

			 Utils.showAlert(OutageActivity.this,getDBNew().getControlText(getString(R.string.NO_PLANNED_OUTAGE), getLanguageCode()));

		 }
			else if (outageCurrentDetailFragment.outageSelected!=null) {

				Intent intent = new Intent(OutageActivity.this, OutageListActivity.class);
				intent.putExtra("isPrelogin", isprelogin);
				if (outageCurrentDetailFragment.outageSelected == OutageMainFagment.OutageSelected.CURRENT) {
					intent.putExtra("mapType", "current");
				} else if (outageCurrentDetailFragment.outageSelected == OutageMainFagment.OutageSelected.PLANNED) {
					intent.putExtra("mapType", "planned");
				}
				startActivityForResult(intent, LIST_SCREEN_REQUEST_CODE);
			} else {
				// Reached only when the fragment has no tab selected yet.
				Utils.showAlert(OutageActivity.this, getDBNew().getControlText(getString(R.string.Common_Message),getLanguageCode()), getDBNew().getControlText(getString(R.string.Outage_No_Search_CurrentOutage),getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK),getLanguageCode()), "");

			}
		}
	};

	private View.OnClickListener backClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Looks the Google Maps package up by name; a missing package raises NameNotFoundException,
	 * which becomes false.
	 */
	public boolean isGoogleMapsInstalled() {
		try {
			getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100: result of the voice command recognizer
		if (requestCode==100){
			if (resultCode==RESULT_OK&&null!=data){
				ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				// Only the first, most likely recognition result is used, lowercased so the
				// keyword tests below do not depend on case.
				String command=result.get(0).toLowerCase();
				// The keywords are tested in this order and the first match wins. A command like
				// report current opens the current tab, not the report view. Several keywords also
				// require the feature flag to be shown.
				if(command.contains("current")&&getDBNew().isFeatureShown("Outages.Current")){
					outageCurrentDetailFragment.tv_current.performClick();
				}else if(command.contains("planned")&&getDBNew().isFeatureShown("Outages.Planed")){
					outageCurrentDetailFragment.tv_planned.performClick();
				}else if(command.contains("report")&&getDBNew().isFeatureShown("Outages.ReportOutages")){
					outageCurrentDetailFragment.tv_report.performClick();
				}else if(command.contains("map type")){
					outageCurrentDetailFragment.iv_map_type.performClick();
				}else if(command.contains("refresh")){
					outageCurrentDetailFragment.iv_refresh.performClick();
				}else if(command.contains("listview")){
					iv_listview.performClick();
				}
				else if(command.contains("search")&&getDBNew().isFeatureShown("Outages.Search")){
					outageCurrentDetailFragment.laySearch.setVisibility(View.VISIBLE);
				}else if(command.contains("back")){
					onBackPressed();
				}else{
					// Commands matching no keyword here are handed to commonspeech.
					commonspeech(command);
				}
			}
		}else	if (requestCode == LIST_SCREEN_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					try {
						// A missing extra defaults to true, so the current tab is selected unless
						// the list explicitly returns false.
						boolean isCurrentOutage = data.getBooleanExtra("currentSelected", true);
						if (isCurrentOutage) {
							outageCurrentDetailFragment.tv_current.performClick();
						} else {
							outageCurrentDetailFragment.tv_planned.performClick();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		}
	}

	/**
	 * Runs the default back handling, then always closes the activity, even if fragments remain on
	 * the back stack.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outage);

		// The extra defaults to false, so an intent without it is treated as logged in.
		try {
			Intent I = getIntent();
			isprelogin = I.getBooleanExtra("isPrelogin", false);
			setComponent(this);
			setMicroPhone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even if setComponent or setMicroPhone threw, since isprelogin is already read by
		// then.
		initalize();
		if (!isprelogin) {
			// Builds the bottom bar only for logged-in use.
			initBottomBar(4);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}
}
