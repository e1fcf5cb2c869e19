/*
 * Reuses the whole map screen setup from PaymentLocationMapActivity and changes only the fragment
 * that initalize places in the container, through the screenFragment hook.
 */
package com.pelnelio.enstar.activity.PaymentLocation;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.Login.controller.Prelogin_ContactUs_Payment_ListDetails;

/**
 * Shows one payment location in detail (address, hours, contact, map, directions, website): the
 * map screen's frame around the detail fragment. The location comes in the "paymentlocation"
 * extra, which the detail fragment reads from this activity's intent.
 */
public class PaymentDetailActivity extends PaymentLocationMapActivity {

    @Override
    protected Fragment screenFragment() {
        return new Prelogin_ContactUs_Payment_ListDetails();
    }
}
