/*
 * Shows a choice between a residential and a commercial new-service application; tapping either
 * opens, through a VIEW intent, a URL made of the base address from Constant plus a fixed query,
 * and the back label closes the screen. onCreate inflates the layout first, then binds the views,
 * then sets the header text and click handlers, which need the bound fields.
 */
package com.pelnelio.enstar.service_tracking.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.kotlin.BaseActivity;

public class PreloginServiceRequestActivity extends BaseActivity {

    public TextView tv_modulename;

    public TextView tv_back;

    public RelativeLayout main_layout_residential;

    public RelativeLayout main_layout_commercial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_service_request);
        init();
        setMicroPhone();
        setHeaderText();
        setListenerOnWidgets();
        setComponent(PreloginServiceRequestActivity.this);
    }

    /**
     * Each id has to exist in activity_new_service_request, or the field stays null and the later
     * setText or setOnClickListener call on it throws.
     */
    private void init(){
        tv_modulename = findViewById(R.id.tv_modulename);
        tv_back = findViewById(R.id.tv_back);
        main_layout_residential = findViewById(R.id.main_layout_residential);
        main_layout_commercial = findViewById(R.id.main_layout_commercial);
    }

    private void setHeaderText() {

        tv_modulename.setText("Application for New Service");
    }


    private void setListenerOnWidgets() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes only this screen and returns to the one that started it.
                finish();
            }
        });
        main_layout_residential.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action string is the value of Intent.ACTION_VIEW, so the system picks an app
                // that can show the URL; with no such app startActivity throws
                // ActivityNotFoundException.
                Intent intent =new Intent("android.intent.action.VIEW", Uri.parse(Constant.Companion.getBASE_PDF_API()+"Upload.ashx?q=Z2L6KIEDAbLfL21emNyblTJpwGTlCkfqpzTKnqAX7i0W/TLqhC+20SqW5CsWJw1IlSIUUzk3xN4053mRw0HWw3VJJI+ZHjrf2zmkjofiebzkdvrh8azBapdjKPhuti2uhqUcUAfPpz8m3TZGpoOHWjvFr6QRwF/d47Lfd/uplYVGsS5J6XA42ak7hr24SeXz&EncType=I"));
                startActivity(intent);
            }
        });
        main_layout_commercial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same request as the residential one apart from the tail of the q value; EncType
                // stays I.
                Intent intent =new Intent("android.intent.action.VIEW", Uri.parse(Constant.Companion.getBASE_PDF_API()+"Upload.ashx?q=Z2L6KIEDAbLfL21emNyblTJpwGTlCkfqpzTKnqAX7i0W/TLqhC+20SqW5CsWJw1IlSIUUzk3xN4053mRw0HWw3VJJI+ZHjrf2zmkjofiebzkdvrh8azBapdjKPhuti2uK0WvoVZ8DTJSpa61yrZlyBRPRZB6JkLTANbiy7pFl9In5kOSV29w94tjx+QJES3Y&EncType=I"));
                startActivity(intent);
            }
        });
    }
}
