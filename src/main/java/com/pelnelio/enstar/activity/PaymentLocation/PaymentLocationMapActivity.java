/*
 * Frames a payment location fragment in a shared layout that has a top bar, a back button and,
 * when the prelogin flag is false, a bottom bar. onCreate reads that flag and then calls
 * initalize, which wires the bars and adds the fragment from screenFragment once into
 * li_fragmentlayout, on the back stack. A subclass overrides screenFragment to show another
 * fragment in the same frame. Marker taps arrive at Map_Paymentlocation_listitem_selected, which
 * starts the detail screen with the location and the same flag.
 */
package com.pelnelio.enstar.activity.PaymentLocation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnelio.enstar.Login.controller.Prelogin_ContactUs_Paylocation_Map;
import com.pelnelio.enstar.R;
import com.pelnelio.kotlin.BaseActivity;

import app.model.LocationInfo;

/**
 * Shows the payment locations on a map. The list comes in the "paymentlocationList" extra, which
 * the map fragment reads from this activity's intent; a tapped marker opens the detail screen,
 * passing the prelogin flag on.
 */
public class PaymentLocationMapActivity extends BaseActivity {
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction;
    TextView tv_modulename, tv_back;
    RelativeLayout rel_topbar, rel_bottombar;
    /**
     * Set in onCreate before initalize runs, because initalize uses it to hide the bottom bar; it
     * is passed on to the detail screen as well.
     */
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
                onBackPressed();
            }
        });

        // After recreation the fragment manager has already restored the fragment, so this returns
        // early and no second copy is stacked in the container.
        if (manager.findFragmentById(R.id.li_fragmentlayout) != null) {
            return;
        }
        Fragment shown = screenFragment();
        transaction = manager.beginTransaction();
        // The tag and back stack name come from the fragment's own class, so a subclass's fragment
        // is tagged with its own name, not the map's.
        transaction.add(R.id.li_fragmentlayout, shown, shown.getClass().getSimpleName());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(shown.getClass().getSimpleName());
        transaction.commit();
    }

    /** The fragment this screen shows: the map. */
    protected Fragment screenFragment() {
        return new Prelogin_ContactUs_Paylocation_Map();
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
        // This is outside the try, so a logged-in user still gets the bottom bar even if the setup
        // above threw.
        if (!prelogin) {
            initBottomBar(20);
        }
    }

    /**
     * Called by the map fragment when a marker is tapped.
     */
    public void Map_Paymentlocation_listitem_selected(LocationInfo paymentlocationInfo) {
        try {
            Intent paymentdetail = new Intent(PaymentLocationMapActivity.this, PaymentDetailActivity.class);
            // The detail screen runs this same onCreate, so passing the flag on keeps its bottom
            // bar hidden before login too.
            paymentdetail.putExtra("prelogin", prelogin);
            paymentdetail.putExtra("paymentlocation", paymentlocationInfo);
            startActivity(paymentdetail);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment is on the back stack; finishing right after keeps the screen from being
        // left empty.
        super.onBackPressed();
        finish();
    }
}
