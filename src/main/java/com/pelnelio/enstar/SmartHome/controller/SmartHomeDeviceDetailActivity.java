/*
 * Hosts SmartHomeDetail_Fragment inside the li_fragmentlayout container. onCreate reads the
 * app-wide helpers, the language code and the "position" intent extra. initalize then shows the
 * top bar, wires the back label and commits a transaction that places the fragment, with that
 * position as its argument. Back presses and onCreateDialog both look up whatever fragment fills
 * the container. While it is the detail fragment, back closes the activity and dialog requests are
 * forwarded to it.
 */
package com.pelnelio.enstar.SmartHome.controller;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.kotlin.BaseActivity;
import com.pelnelio.room.db.ScmDBHelper;

public class SmartHomeDeviceDetailActivity extends BaseActivity {

    GlobalAccess globalvariables;
    SharedprefStorage sharedpref;
    FragmentTransaction transaction;
    ScmDBHelper DBNew = null;

    /**
     * Read from the "position" intent extra. It is 0 when the extra is absent or when onCreate's
     * setup fails before reading it, and it is handed to the fragment unchanged.
     */
    int position;
    String languageCode;

    RelativeLayout rel_bottombar, rel_topbar;
    TextView tv_modulename;
    TextView tv_back;
    TextView tv_editmode;
    /**
     * A field initializer, so the manager is obtained when the activity object is constructed,
     * before onCreate runs.
     */
    FragmentManager manager = getSupportFragmentManager();

    /*
     * Function on code initialize ui component first time
     */
    private void initalize() {

        tv_modulename = (TextView) findViewById(R.id.tv_header_title);
        tv_back = (TextView) findViewById(R.id.tv_back);
        rel_topbar = (RelativeLayout) findViewById(R.id.rel_topbar);
        rel_bottombar = (RelativeLayout) findViewById(R.id.rel_bottombar);
        setMicroPhone();

        tv_back.setOnClickListener(backClick);
        rel_topbar.setVisibility(View.VISIBLE);

        transaction = manager.beginTransaction();
        Fragment fragment = new SmartHomeDetail_Fragment();

        Bundle bundle = new Bundle();
        // The fragment receives the position under the key "hanpageno", not "position".
        bundle.putInt("hanpageno", position);
        fragment.setArguments(bundle);

        transaction.replace(R.id.li_fragmentlayout, fragment, "Energyefficiency_rebates_Fragment");

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Because the transaction goes on the back stack, a default back press would pop it and
        // leave the container empty. onBackPressed finishes the activity instead while this
        // fragment is shown.
        transaction.addToBackStack("Energyefficiency_rebates_Fragment");

        transaction.commit();

    }
    // -----------------Back Button Clicked Listener-----------------//

    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    @Override
    public void onBackPressed() {
        try {

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.li_fragmentlayout);

            // Any other fragment in the container, or none, falls back to the normal back
            // handling, which pops the fragment back stack first.
            if (fragment instanceof SmartHomeDetail_Fragment) {
                finish();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * set content view
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_efficiency_common);
        // A failure in any of these steps is only printed, and initalize still runs afterwards
        // with whatever was set. For example, position stays 0 if the intent could not be read.
        try {
            globalvariables = (GlobalAccess) getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(SmartHomeDeviceDetailActivity.this);
            DBNew = ScmDBHelper.getInstance(this);
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            position = getIntent().getIntExtra("position",0);
            setMicroPhone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initalize();
    }


    /*
     * Delegates dialog creation to the detail fragment when it is shown
     */

    @Override
    protected Dialog onCreateDialog(int id) {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.li_fragmentlayout);

        // Only the detail fragment can supply dialogs; with any other content in the container,
        // the id gets null.
        if (fragment instanceof SmartHomeDetail_Fragment) {
            return ((SmartHomeDetail_Fragment) fragment).onCreateDialog(id);
        }
        return null;
    }

}
