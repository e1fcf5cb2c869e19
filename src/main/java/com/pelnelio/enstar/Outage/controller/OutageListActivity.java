/*
 * Hosts Outage_current_detail_fragment and routes its events. onCreate loads the preferences, the
 * database helper and the launch extras, then initalize sets up the top bar and commits the
 * fragment with isPrelogin and mapType as arguments. When the fragment reports a selected row, the
 * activity opens OutageDetailActivity with fromMap false, so that screen reads the fragment's
 * tempList. Voice results arrive in onActivityResult and are mapped to taps on the fragment's
 * tabs. onBackPressed always hands the caller the fragment's current-tab flag.
 */
package com.pelnelio.enstar.Outage.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.ArrayList;

public class OutageListActivity extends BaseActivity implements Outage_current_detail_fragment.OutageCurrent_detail_fragment_Listener {

    GlobalAccess globalvariables;
    public Outage_current_detail_fragment outageCurrentDetailFragment;
    TextView tv_back, tv_modulename;
    RelativeLayout rel_topbar, rel_bottombar;

    boolean isPreLogin;
    public TextView iv_searchicon, iv_listview;

    SharedprefStorage sharedpref;
    ScmDBHelper DBNew = null;
    String languageCode, mapType;

    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction;


    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };


    private void initalize() {

        tv_modulename = (TextView) findViewById(R.id.tv_modulename);

        tv_back = (TextView) findViewById(R.id.tv_back);

        rel_topbar = (RelativeLayout) findViewById(R.id.rel_topbar);
        rel_bottombar = (RelativeLayout) findViewById(R.id.rel_bottombar);
        rel_topbar.setVisibility(View.VISIBLE);
        tv_modulename.setText(getDBNew().getControlText(getString(R.string.Outage_List_Label), getLanguageCode()));

        // Pre-login users get no sliding menu and no bottom bar, matching the check in onCreate
        // that skips initBottomBar.
        if (isPreLogin) {
            slidingMenuSlidingDisabled();
            rel_bottombar.setVisibility(View.GONE);
        }

        tv_back.setOnClickListener(backClick);
        outageCurrentDetailFragment = new Outage_current_detail_fragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isPrelogin", isPreLogin);
        bundle.putString("mapType", mapType);
        outageCurrentDetailFragment.setArguments(bundle);

        // The transaction is added to the back stack under a tag, but onBackPressed below finishes
        // the activity without popping it.
        transaction = manager.beginTransaction();
        transaction.replace(R.id.li_fragmentlayout, outageCurrentDetailFragment, "Outage_current_detail_fragment");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.addToBackStack("Outage_current_detail_fragment");
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is treated as a speech result; other results are
        // ignored after the super call.
        if (requestCode == 100 && (resultCode == RESULT_OK)) {
            if (null != data) {
                ArrayList result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Uses only the first recognition candidate, lowercased so that keyword checks
                // like "current" match regardless of case.
                String speechResult = ((String) result.get(0)).toLowerCase();
                // Each command acts only when isFeatureShown is true for its field. The order
                // matters: a phrase that contains several keywords triggers only the first match.
                if (speechResult.contains("current") && getDBNew().isFeatureShown("Outages.Current")) {
                    outageCurrentDetailFragment.tv_currentoutage.performClick();
                } else if (speechResult.contains("planned") && getDBNew().isFeatureShown("Outages.Planed")) {
                    outageCurrentDetailFragment.tv_planned_outage.performClick();
                } else if (speechResult.contains("report") && getDBNew().isFeatureShown("Outages.ReportOutages")) {
                    outageCurrentDetailFragment.tv_reportoutage.performClick();
                } else if (speechResult.contains("search") && getDBNew().isFeatureShown("Outages.Search")) {
                    outageCurrentDetailFragment.laySearch.setVisibility(View.VISIBLE);
                } else if (speechResult.contains("back")) {
                    onBackPressed();
                } else {
                    // Phrases that match none of the outage keywords are passed to commonspeech.
                    commonspeech(speechResult);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // If reading the fragment's flag throws, no result is set, but finish still runs after the
        // catch.
        try {
            Intent intent = new Intent();
            intent.putExtra("currentSelected", outageCurrentDetailFragment.isCurrentSelected);
            setResult(Activity.RESULT_OK, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onPaybill_outage_current_detail_reportinfo_selected(int groupposition) {
        // groupposition becomes the "position" index into the list that OutageDetailActivity
        // loads.
        Intent intent = new Intent(OutageListActivity.this, OutageDetailActivity.class);
        intent.putExtra("isPrelogin", isPreLogin);
        intent.putExtra("position", groupposition);
        // The detail mapType follows the fragment's selected tab, not the mapType this activity
        // was started with.
        if (outageCurrentDetailFragment.isCurrentSelected) {
            intent.putExtra("mapType", "current");
        } else {
            intent.putExtra("mapType", "planned");
        }
        intent.putExtra("fromMap", false);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_outage_common);
        // A failure here is only printed; initalize still runs with isPreLogin false and mapType
        // possibly null.
        try {
            globalvariables = (GlobalAccess) getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(this);

            DBNew = ScmDBHelper.getInstance(this);
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            setComponent(this);
            setMicroPhone();

            Intent intent = getIntent();
            if (intent.hasExtra("isPrelogin")) {
                isPreLogin = intent.getBooleanExtra("isPrelogin", false);
            }
            mapType = intent.getStringExtra("mapType");
        } catch (Exception e) {
            e.printStackTrace();
        }

        initalize();
        // Logged-in users get the bottom bar initialized with 4.
        if (!isPreLogin) {
            initBottomBar(4);


        }
    }


}
