/*
 * Describes one page of a payment-type pager: a numeric type code, a title, and the fragment shown
 * for that page. The fragment starts null and is filled in later, not at construction.
 */
package com.pelnelio.enstar.Billing.controller.paymenttype;

import androidx.fragment.app.Fragment;

public class PaymentFragmentType {
    /**
     * CREDIT_CARD and BANK_DETAIL are the codes PaymentTypePagerAdapter.getItem switches on. A
     * page built with any other code gets no fragment created for it there.
     */
    public static final int CREDIT_CARD = 1;
    public static final int BANK_DETAIL = 2;
    private int paymentType;
    private String pageTitle;
    private Fragment fragment;

    public PaymentFragmentType(int paymentType, String pageTitle) {
        this.paymentType = paymentType;
        this.pageTitle = pageTitle;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }
}
