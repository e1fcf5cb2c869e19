/*
 * Payment fragment that reuses the parent's card layout and fields but shows only the bank account
 * section, and clears only the bank inputs.
 */
package com.pelnelio.enstar.myaccount.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BankAccountFragment extends CreditCardFragment {

    public BankAccountFragment() {
    }

    @Override
    public void clearTextFields() {
        // Blanks the four bank inputs and hides the bank name row and its divider.
        et_actholdername.setText("");
        et_routingnumber.setText("");
        et_bankactnumber.setText("");
        et_bankname.setText("");
        ll_bankname.setVisibility(View.GONE);
        view_bankname.setVisibility(View.GONE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's onCreateView runs first; its return value is not used, and the inherited
        // view field is returned instead.
        super.onCreateView(inflater,container,savedInstanceState);
        // Reuse the card payment layout but show only the bank account section
        ll_bankdetails.setVisibility(View.VISIBLE);
        ll_card_details.setVisibility(View.GONE);

        return view;
    }
}
