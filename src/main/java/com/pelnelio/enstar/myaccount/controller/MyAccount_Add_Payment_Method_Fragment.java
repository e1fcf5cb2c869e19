/*
 * Shows a choice between a card row and a bank account row for adding a payment method and reports
 * the pick to the host activity. Each row starts visible and is hidden when its "Card" or "Bank"
 * argument is false; outside Myaccount_Screen the bank row is also hidden unless the global
 * payment config is "1". A tap on either option calls the host through
 * Addpaymentmethod_fragment_Listener with "Card" or "Bank".
 */
package com.pelnelio.enstar.myaccount.controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SharedprefStorage;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.Objects;

public class MyAccount_Add_Payment_Method_Fragment extends Fragment {
    RelativeLayout cv_creditcard, cv_bankaccount;
    LinearLayout ll_credit, ll_bank_account;
    TextView tv_credit,tv_modulename;
    ScmDBHelper DBNew = null;
    GlobalAccess globalvariables;
    Addpaymentmethod_fragment_Listener mCallback;
    SharedprefStorage sharedpref;
    String languageCode;
    /**
     * Default true, so with no arguments both rows stay shown.
     */
    Boolean card = true, bank = true;

    /**
     * requireNonNull throws for a null activity before super runs; a host that does not implement
     * the listener leaves mCallback null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(Objects.requireNonNull(activity));
        try {
            mCallback = (Addpaymentmethod_fragment_Listener) activity;
        } catch (ClassCastException ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_payment_method, container, false);
        try {
            globalvariables = (GlobalAccess) getActivity().getApplicationContext();
            sharedpref = SharedprefStorage.getInstance(getActivity());
            DBNew = ScmDBHelper.getInstance(getActivity());
            languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());
            cv_creditcard = (RelativeLayout) view.findViewById(R.id.cv_creditcard);
            cv_bankaccount = (RelativeLayout) view.findViewById(R.id.cv_bankaccount);
            ll_credit = (LinearLayout) view.findViewById(R.id.ll_credit);
            ll_bank_account = (LinearLayout) view.findViewById(R.id.ll_bank_account);
            tv_credit = (TextView) view.findViewById(R.id.tv_credit);
            tv_modulename = (TextView) getActivity().findViewById(R.id.tv_modulename);

            // Missing keys also default to true, so arguments holding only Bank=false hide just
            // the bank row.
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                bank = bundle.getBoolean("Bank", true);
                card = bundle.getBoolean("Card", true);

            }
            if (!bank) {
                cv_bankaccount.setVisibility(View.GONE);
            }
            if (!card) {
                cv_creditcard.setVisibility(View.GONE);
            }
            // The handlers sit on the inner ll_credit and ll_bank_account layouts and send the
            // option name to the host listener.
            ll_credit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mCallback.onCreditDebit_Card_option_selected("Card");

                }
            });
            ll_bank_account.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mCallback.onCreditDebit_Card_option_selected("Bank");

                }
            });

            globalvariables.findAlltexts((ViewGroup) view);
            // outside the account screen, bank accounts are offered only when the payment config is "1"
            if (getActivity().getClass().getSimpleName().equalsIgnoreCase("Myaccount_Screen") ) {

            }else{
                // This check can only hide the row, so a false "Bank" argument hides it on any
                // screen.
                if(GlobalAccess.getInstance().getPAYMENTCONFIG().equalsIgnoreCase("1")){}
                else cv_bankaccount.setVisibility(View.GONE);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Implemented by the host activity; option is "Card" or "Bank".
     */
    public interface Addpaymentmethod_fragment_Listener {
        public void onCreditDebit_Card_option_selected(String option);
    }
}
