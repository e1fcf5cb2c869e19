/*
 * Opens a smart-home screen whose bottom bar can lead on to the energy-efficiency screen. onCreate
 * sets the layout and lets the base class register the activity and its microphone. It then reads
 * the device name from the intent in init, and finally builds the bottom bar with callBackListener
 * as its submodule click handler.
 */
package com.pelnelio.enstar.SmartHome.controller;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dashboard.DashboardModule;

import com.pelnelio.enstar.Efficiency.controller.EnergyEfficiencyActivity;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.customviews.ModernBottomLayout;
import com.pelnelio.kotlin.BaseActivity;

public class SmartHomeMediateActivity extends BaseActivity {
    /**
     * Replaced in init by the Current_Device extra, which is null when the intent does not carry
     * it.
     */
    private String currentDevice = "";    //contain current device name
    private FragmentManager manager;
    private FragmentTransaction transaction;

    /* init all component and variable */
    public void init() {
        currentDevice = getIntent().getStringExtra("Current_Device");
        manager = getSupportFragmentManager();
        // no device-specific setup is done for "nest"
        "nest".equalsIgnoreCase(currentDevice);
    }

    ModernBottomLayout.OnSubModuleClick callBackListener = new ModernBottomLayout.OnSubModuleClick() {
        @Override
        public void onSubModuleClick(DashboardModule dashboardModule) {
            // Only a module whose badge count equals 52 starts EnergyEfficiencyActivity, passing 1
            // as the submodule to preselect; every other click does nothing here.
            if (dashboardModule.getBadgeCount() == 52) {
                Intent intent = new Intent(SmartHomeMediateActivity.this, EnergyEfficiencyActivity.class);
                intent.putExtra("defaultSubModuleSelected", 1);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_home_mediate);
        setComponent(this);
        setMicroPhone();
        init();
        initBottomBar(7,true,callBackListener);
    }
}
