/*
 * Supplies pager pages from a list of PaymentFragmentType entries. Page count and titles come
 * straight from the list. getItem creates each page's fragment on first request and stores it back
 * on the entry, so later requests for that position reuse the same instance.
 */
package com.pelnelio.enstar.Billing.controller.paymenttype;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelnelio.enstar.myaccount.controller.BankAccountFragment;
import com.pelnelio.enstar.myaccount.controller.CreditCardFragment;

import java.util.ArrayList;

public class PaymentTypePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<PaymentFragmentType> fragmentTypes;

    public PaymentTypePagerAdapter(@NonNull ArrayList<PaymentFragmentType> fragmentTypes, @NonNull FragmentManager fm) {
        super(fm);
        // The list is kept by reference, so entries added or removed later change what getCount
        // and getPageTitle report.
        this.fragmentTypes = fragmentTypes;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Credit-card pages get a CreditCardFragment and then skip the block below, because a
        // fragment now exists. Bank pages fall through to that block and get a
        // BankAccountFragment. Any other code returns whatever fragment was already set on the
        // entry, which this method never creates.
        switch (fragmentTypes.get(position).getPaymentType()) {
            case PaymentFragmentType.CREDIT_CARD:
                if (fragmentTypes.get(position).getFragment() == null) {
                    fragmentTypes.get(position).setFragment(new CreditCardFragment());
                }
                break;
            case PaymentFragmentType.BANK_DETAIL:
                break;
            default:
                return fragmentTypes.get(position).getFragment();
        }
        if (fragmentTypes.get(position).getFragment() == null) {
            fragmentTypes.get(position).setFragment(new BankAccountFragment());
        }
        return fragmentTypes.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return fragmentTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentTypes.get(position).getPageTitle();
    }
}
