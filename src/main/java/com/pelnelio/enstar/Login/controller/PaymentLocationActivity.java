/*
 * Hosts the payment-location list fragment and turns its two selection callbacks into launches of
 * a map screen or a detail screen. The "prelogin" flag is read from the launching intent in
 * onCreate before initialize runs, because initialize uses it to hide the bottom bar. The same
 * flag is forwarded to both follow-up screens. When it is set, the bottom bar is also never
 * initialized.
 */
package com.pelnelio.enstar.Login.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.activity.PaymentLocation.PaymentDetailActivity;
import com.pelnelio.enstar.activity.PaymentLocation.PaymentLocationMapActivity;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;

import app.model.LocationInfo;

public class PaymentLocationActivity extends BaseActivity implements PaymentLocation__List.OnFragmentPaymentListInteractionListener {


    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction;
    PaymentLocation__List paymentLocationList;
    RelativeLayout rel_bottombar, rel_topbar;
    boolean prelogin;

    TextView tv_modulename, tv_back;


    private void initalize() {

        tv_modulename = (TextView) findViewById(R.id.tv_modulename);
        tv_back = (TextView) findViewById(R.id.tv_back);
        rel_topbar = findViewById(R.id.rel_topbar);
        rel_bottombar = findViewById(R.id.rel_bottombar);
        // Looking the fragment up by tag first means that after the activity is recreated, the
        // restored fragment is reused instead of a second copy being added.
        paymentLocationList = (PaymentLocation__List) manager.findFragmentByTag("PaymentLocation__List");
        tv_modulename.setText(getDBNew().getControlText("ML_PayLocation_PayLocation", getLanguageCode()));
        if (paymentLocationList == null) {
            paymentLocationList = new PaymentLocation__List();
            transaction = manager.beginTransaction();
            transaction.add(R.id.li_fragmentlayout, paymentLocationList, "PaymentLocation__List");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // With this back-stack entry, super.onBackPressed may only pop the fragment, which is
            // why onBackPressed also calls finish.
            transaction.addToBackStack("PaymentLocation__List");
            transaction.commit();
        }
        rel_topbar.setVisibility(View.VISIBLE);
        if (prelogin) {
            rel_bottombar.setVisibility(View.GONE);
        }

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishing after super makes a single back press close the whole screen, even when super
        // only popped the fragment.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_efficiency_common);
        try {
            setComponent(this);
            setMicroPhone();
            // Defaults to false when the extra is absent, so the normal logged-in layout applies.
            prelogin = getIntent().getBooleanExtra("prelogin", false);
            initalize();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Sits outside the try, so the bottom bar is still set up even if initialization threw;
        // prelogin keeps its false default if the failure came before it was read.
        if (!prelogin) {
            initBottomBar(20);
        }
    }

    @Override
    public void paylocation_map_selected(ArrayList<LocationInfo> paylocationsInfo) {
        try {
            Intent paymentlocationmap = new Intent(PaymentLocationActivity.this, PaymentLocationMapActivity.class);
            paymentlocationmap.putExtra("prelogin",prelogin);
            // The ArrayList goes through the Serializable putExtra overload, so its LocationInfo
            // elements must serialize for the launch to succeed.
            paymentlocationmap.putExtra("paymentlocationList", paylocationsInfo);
            startActivity(paymentlocationmap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void paymentlocation_listitem_selected(LocationInfo paymentlocationInfo) {
        try {
            Intent paymentlocationmap = new Intent(PaymentLocationActivity.this, PaymentDetailActivity.class);
            paymentlocationmap.putExtra("prelogin",prelogin);
            paymentlocationmap.putExtra("paymentlocation", paymentlocationInfo);
            startActivity(paymentlocationmap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
