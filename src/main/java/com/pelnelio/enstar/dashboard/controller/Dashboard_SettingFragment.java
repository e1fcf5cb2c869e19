/*
 * Shows a fixed settings page: it inflates its layout and applies the base defaults, and it holds
 * no data of its own. DashboardViewPagerAdapter creates it for pages of type 2.
 */
package com.pelnelio.enstar.dashboard.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.controller.BaseFragment;

public class Dashboard_SettingFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLayout(inflater, container, R.layout.layout_dashboard_setting_fragment);
        // This runs after setLayout, the same order the my-account fragment uses.
        setDefaultVariables();
        return getMainView();
    }
}
