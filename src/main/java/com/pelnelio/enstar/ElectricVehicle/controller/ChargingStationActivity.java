/*
 * Hosts the charging-station map screen: it shows the shared top bar, places a
 * ChargingStation_googlemap_Fragment into li_fragmentlayout once, and hands the bottom bar a
 * callback that can switch to the EV screen or the notification preferences. onCreate has to set
 * the layout before initalize looks up views, and each way out (back arrow, back key, bottom-bar
 * switch) finishes this activity.
 */
package com.pelnelio.enstar.ElectricVehicle.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dashboard.DashboardModule;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.sidedrawer.notificationpreference.controller.Notification_Prefernce_Activity;
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout;
import com.pelnelio.kotlin.BaseActivity;

public class ChargingStationActivity extends BaseActivity {
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction;
    TextView tv_modulename, tv_back;
    RelativeLayout rel_topbar, rel_bottombar;

    /**
     * The back listener is attached before the fragment check, so a recreated activity still gets
     * a working back arrow. On recreation the fragment manager has already restored the earlier
     * fragment into the container, and the early return keeps a second copy from being stacked on
     * it.
     */
    private void initalize() {
        tv_modulename = findViewById(R.id.tv_modulename);
        tv_back = findViewById(R.id.tv_back);
        rel_topbar = findViewById(R.id.rel_topbar);
        rel_bottombar = findViewById(R.id.rel_bottombar);
        tv_back.setOnClickListener(backClick);
        rel_topbar.setVisibility(View.VISIBLE);

        if (manager.findFragmentById(R.id.li_fragmentlayout) != null) {
            return;
        }
        //transaction for replace the fragmentview
        transaction = manager.beginTransaction();
        transaction.replace(R.id.li_fragmentlayout, new ChargingStation_googlemap_Fragment(), "ChargingStation_googleMap_Fragment");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack("ChargingStation_googleMap_Fragment");
        transaction.commit();
    }

    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_efficiency_common);
        setComponent(ChargingStationActivity.this);
        setMicroPhone();
        initalize();
        initBottomBar(14, true, callbackSubmoduleClick, 27);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed first pops the fragment that initalize put on the back stack, which
        // would leave the container empty, so the activity is finished straight after.
        finish();
    }

    /**
     * Finishing after the start replaces this screen with the EV screen rather than leaving it
     * underneath.
     */
    private void openEVScreen(int defaultSelectedSubModuleId) {
        Intent intent = new Intent(this, Electricvehicle_Screen.class);
        intent.putExtra("defaultSelectedSubModuleId", defaultSelectedSubModuleId);
        startActivity(intent);
        finish();
    }

    private ModernBottomLayout.OnSubModuleClick callbackSubmoduleClick = new ModernBottomLayout.OnSubModuleClick() {
        @Override
        public void onSubModuleClick(DashboardModule module) {
            // The id is read from getBadgeCount: 26 opens Electricvehicle_Screen with 26 as its
            // default submodule, 48 opens the notification preferences and closes this screen, and
            // any other value is ignored.
            int subModuleId = module.getBadgeCount();
            switch (subModuleId) {
                case 26:
                    openEVScreen(module.getBadgeCount());
                    break;
                case 48:
                    Intent intent = new Intent(ChargingStationActivity.this, Notification_Prefernce_Activity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };
}
