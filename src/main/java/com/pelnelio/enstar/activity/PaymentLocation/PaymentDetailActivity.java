package com.pelnelio.enstar.activity.PaymentLocation;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnelio.enstar.Login.controller.Prelogin_ContactUs_Payment_ListDetails;
import com.pelnelio.enstar.R;
import com.pelnelio.kotlin.BaseActivity;

/**
 * Shows one payment location in detail (address, hours, contact, map, directions, website). The
 * location comes in the "paymentlocation" extra, which the detail fragment reads from this
 * activity's intent.
 */
public class PaymentDetailActivity extends BaseActivity {
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction;
    TextView tv_modulename, tv_back;
    RelativeLayout rel_topbar, rel_bottombar;
    boolean prelogin;

    private void initalize() {
        tv_modulename = findViewById(R.id.tv_modulename);
        tv_back = findViewById(R.id.tv_back);
        rel_topbar = findViewById(R.id.rel_topbar);
        rel_bottombar = findViewById(R.id.rel_bottombar);
        rel_topbar.setVisibility(View.VISIBLE);
        if (prelogin) {
            rel_bottombar.setVisibility(View.GONE);
        }
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        transaction = manager.beginTransaction();
        transaction.replace(R.id.li_fragmentlayout, new Prelogin_ContactUs_Payment_ListDetails(), "Prelogin_ContactUs_Payment_ListDetails");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack("Prelogin_ContactUs_Payment_ListDetails");
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_efficiency_common);
        try {
            setComponent(this);
            setMicroPhone();
            prelogin = getIntent().getBooleanExtra("prelogin", false);
            initalize();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (!prelogin) {
            initBottomBar(20);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
