/*
 * Hosts the charging-station list: it shows the shared top bar, adds a
 * ChargingStation_detail_Fragment to li_fragmentlayout once, and gives the bottom bar a callback
 * that may switch to the EV screen or the notification preferences. Views are looked up in
 * initalize, so setContentView has to run first, and each way out finishes this activity.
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

public class ChargingStationListActivity extends BaseActivity {
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction;
    TextView tv_modulename, tv_back;
    RelativeLayout rel_topbar, rel_bottombar;

    private void initalize() {
        tv_modulename = findViewById(R.id.tv_modulename);
        tv_back = findViewById(R.id.tv_back);
        rel_topbar = findViewById(R.id.rel_topbar);
        rel_bottombar = findViewById(R.id.rel_bottombar);

        tv_back.setOnClickListener(backClick);
        rel_topbar.setVisibility(View.VISIBLE);

        // A restored activity already has its fragment back in the container; returning here
        // prevents a duplicate, while the back listener above stays attached.
        if (manager.findFragmentById(R.id.li_fragmentlayout) != null) {
            return;
        }
        //transaction for adding the fragmentview
        transaction = manager.beginTransaction();
        // Add behaves like replace here only because the check above ensures the container is
        // empty; the class's simple name serves as both the fragment tag and the back-stack entry
        // name.
        transaction.add(R.id.li_fragmentlayout, new ChargingStation_detail_Fragment(), ChargingStation_detail_Fragment.class.getSimpleName());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(ChargingStation_detail_Fragment.class.getSimpleName());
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
        setComponent(ChargingStationListActivity.this);
        setMicroPhone();
        initalize();
        initBottomBar(14, true, callbackSubmoduleClick, 27);
    }


    @Override
    public void onBackPressed() {
        // The first back press pops the added fragment; finishing right after keeps the user from
        // seeing an empty container.
        super.onBackPressed();
        finish();
    }


    private void openEVScreen(int defaultSelectedSubModuleId) {
        Intent intent = new Intent(this, Electricvehicle_Screen.class);
        intent.putExtra("defaultSelectedSubModuleId", defaultSelectedSubModuleId);
        startActivity(intent);
        finish();
    }

    private ModernBottomLayout.OnSubModuleClick callbackSubmoduleClick = new ModernBottomLayout.OnSubModuleClick() {
        @Override
        public void onSubModuleClick(DashboardModule module) {
            // Id 26 is passed to openEVScreen as the default submodule, 48 opens the notification
            // preferences and closes this activity, and other ids do nothing.
            int subModuleId = module.getBadgeCount();
            switch (subModuleId) {
                case 26:
                    openEVScreen(module.getBadgeCount());
                    break;
                case 48:
                    Intent intent = new Intent(ChargingStationListActivity.this, Notification_Prefernce_Activity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };
}
