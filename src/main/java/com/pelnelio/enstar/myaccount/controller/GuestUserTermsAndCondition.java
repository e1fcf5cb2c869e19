/*
 * Shows the guest-user terms and conditions screen. It sets its layout, fills the header title
 * with the database text for the current language, and hands the container layout to
 * GlobalAccess.findAlltexts. Both the back label and the system back button finish the activity.
 */
package com.pelnelio.enstar.myaccount.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.kotlin.BaseActivity;

public class GuestUserTermsAndCondition extends BaseActivity {
    private LinearLayout llContainerLayout;
    private TextView tv_back, tv_modulename;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guest_termscondition);
        llContainerLayout = findViewById(R.id.llContainerLayout);
        GlobalAccess globalvariables = GlobalAccess.getInstance();
        tv_back = findViewById(R.id.tv_back);
        setIv_home(findViewById(R.id.iv_home));
        tv_modulename = findViewById(R.id.tv_modulename);
        tv_modulename.setText(getDBNew().getControlText(getResources().getString(R.string.ConnectMe_Term_Condition), this.getLanguageCode()));
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuestUserTermsAndCondition.this.finish();
            }
        });

        // Runs after setContentView so the container's child views already exist when they are
        // processed.
        globalvariables.findAlltexts(llContainerLayout);
    }
}
