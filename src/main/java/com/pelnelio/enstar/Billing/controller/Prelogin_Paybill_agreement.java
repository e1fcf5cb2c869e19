/*
 * Shows a payment agreement text and passes the step data on when the user accepts it. onAttach
 * requires the host activity to implement Prelogin_Paybill_agreement_Listener and keeps it as the
 * callback. actionMakePayment, called from the button or a voice command, reads the "data"
 * argument and hands it to onPreLogin_PayBill2. actionCancel finishes the host activity.
 */
package com.pelnelio.enstar.Billing.controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.dataset.Dataset_prelogin_paybill_step1;

public class Prelogin_Paybill_agreement extends BaseFragment {
    private Prelogin_Paybill_agreement_Listener mCallback;
    private Button btn_make_payment;
    private TextView tv_welcome_details;

    public interface Prelogin_Paybill_agreement_Listener {
        void onPreLogin_PayBill2(Dataset_prelogin_paybill_step1 dataset_prelogin_paybill_step1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fView = inflater.inflate(R.layout.popup_prelogin_license_agreement, container, false);
        try {
            setDefaultVariables();
            hideSearchIcon();
            hideEditTextView();
            btn_make_payment = (Button) fView.findViewById(R.id.btn_make_payment);
            getGlobalvariables().findAlltexts((ViewGroup) fView);
            tv_welcome_details = (TextView) fView.findViewById(R.id.tv_welcome_details);
            // The agreement text comes from ScmDBHelper in the current language.
            String ts = getDBNew().getControlText(getString(R.string.prelogin_payment_aggrement), getLanguageCode()).toString();
            // The stored text holds the two characters backslash and n, not a newline. Each such
            // pair becomes a space plus a real line break. Example: "Terms\nAccept" shows "Terms "
            // with "Accept" on the next line.
            ts = ts.replace("\\n", " \n");
            tv_welcome_details.setText(ts);
            btn_make_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionMakePayment();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return fView;
    }


    public void actionMakePayment() {
        // Needs arguments with a "data" entry, which the host's onPreLogin_PayBillAgreement
        // supplies; the value is passed on as it is, null included.
        Dataset_prelogin_paybill_step1 dataset_prelogin_paybill_step1 = (Dataset_prelogin_paybill_step1) this.getArguments().getSerializable("data");
        mCallback.onPreLogin_PayBill2(dataset_prelogin_paybill_step1);

    }

    public void actionCancel() {
        try {
            // Cancel closes the whole activity rather than going back one step.
            getActivity().finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Kept for actionMakePayment, so that method needs the fragment to have been attached.
            mCallback = (Prelogin_Paybill_agreement_Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }
}
