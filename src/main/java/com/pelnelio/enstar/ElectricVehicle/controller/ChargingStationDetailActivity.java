/*
 * Shows one charging station in detail: the station index arrives as the intent extra position, is
 * passed on as the position argument of a Chargingstation_listdetail_googlemapFragment, and that
 * fragment is placed in li_fragmentlayout. The extra must be read before initalize, since the
 * argument bundle is built from the field there. No bottom bar is set up on this screen.
 */
package com.pelnelio.enstar.ElectricVehicle.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnelio.enstar.R;
import com.pelnelio.kotlin.BaseActivity;

public class ChargingStationDetailActivity extends BaseActivity {
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction;
    TextView tv_modulename, tv_back;
    RelativeLayout rel_topbar, rel_bottombar;
    /**
     * Index into the shared charging-station list; stays 0 when the caller sends no extra.
     */
    int position = 0;

    private void initalize() {
        tv_modulename = findViewById(R.id.tv_modulename);
        tv_back = findViewById(R.id.tv_back);
        rel_topbar = findViewById(R.id.rel_topbar);
        rel_bottombar = findViewById(R.id.rel_bottombar);

        tv_back.setOnClickListener(backClick);
        rel_topbar.setVisibility(View.VISIBLE);

        // On recreation the restored fragment keeps the arguments it was first given, so nothing
        // is rebuilt here and a new position would not reach it.
        if (manager.findFragmentById(R.id.li_fragmentlayout) != null) {
            return;
        }
        //transaction for replace the fragmentview
        transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        Chargingstation_listdetail_googlemapFragment fragobj = new Chargingstation_listdetail_googlemapFragment();
        fragobj.setArguments(bundle);
        transaction.replace(R.id.li_fragmentlayout, fragobj);
        transaction.addToBackStack("ChargingStation_listDetail_googlemapfragment");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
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
        position = getIntent().getIntExtra("position", 0);
        setComponent(ChargingStationDetailActivity.this);
        setMicroPhone();
        initalize();
    }


    @Override
    public void onBackPressed() {
        // Popping the only back-stack entry would leave the container empty, so the activity is
        // finished right after.
        super.onBackPressed();
        finish();

    }
}
