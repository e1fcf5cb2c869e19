/*
 * Collects an account number and a phone number for paying a bill before sign-in, checks them on
 * the device, and sends them to a web service on a background task. The host activity is stored as
 * the listener in onAttach. actionSubmit validates the fields and starts paybillwebservicetask,
 * whose onPostExecute either shows an alert or passes the returned dataset to the listener's
 * agreement step. The list, search and edit-mode views in the activity's header are hidden while
 * this screen is built. Both the success path and actionCancel go through the stored listener, so
 * onAttach must have run before either is used.
 */
package com.pelnelio.enstar.Billing.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.dataset.Dataset_prelogin_paybill_step1;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.PhoneNumberAddHyphenFilter;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.webservices.WebServicesPost;
import com.pelnelio.kotlin.BaseActivity;

public class Prelogin_paybill_step1 extends BaseFragment {
    /**
     * Header views are looked up in the host activity rather than in this fragment's layout, and
     * onCreateView hides them.
     */
    private TextView iv_listview;
    private TextView iv_searchicon;
    private Button btn_submit;

    private EditText et_account_number;

    private EditText et_phone_number;
    private TextView tv_editmode;
    /**
     * Set in onAttach. It is the only route to the next screen (onPostExecute on success) and to
     * cancelling (actionCancel).
     */
    private Fragment_prelogin_step1_Listener mCallback;


    /**
     * The host activity must implement this, or onAttach throws as soon as the fragment is
     * attached.
     */
    public interface Fragment_prelogin_step1_Listener {
        void onPreLogin_PayBillCancel();

        void onPreLogin_PayBillAgreement(Dataset_prelogin_paybill_step1 objDataStep1);

    }


    public Prelogin_paybill_step1() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement the listener fails here with a message naming the
            // interface, instead of failing later when a callback runs.
            mCallback = (Fragment_prelogin_step1_Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement Fragment_prelogin_step1_Listener");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_prelogin_paybill_screen1, container, false);
        try {
            setDefaultVariables();
            this.et_account_number = (EditText) rootView.findViewById(R.id.et_account_number);
            this.et_phone_number = (EditText) rootView.findViewById(R.id.et_phone_number);

            // These lookups go through getActivity(), so the ids must exist in the host layout. If
            // one is missing, the setVisibility call below throws, and the outer catch skips the
            // rest of setup, including the submit listener.
            iv_listview = getActivity().findViewById(R.id.iv_listview);
            iv_searchicon = getActivity().findViewById(R.id.iv_searchicon);
            btn_submit = (Button) rootView.findViewById(R.id.bt_submit);
            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
            getGlobalvariables().findAlltexts((ViewGroup) rootView);
            iv_listview.setVisibility(View.GONE);
            iv_searchicon.setVisibility(View.GONE);
            tv_editmode.setVisibility(View.GONE);
            try {
                // Length limits for the account field come from the "Account" entries in the local
                // database. If either value cannot be parsed, this inner catch skips only the
                // limits so that setup continues.
                Constant.Companion.setMaxLength(et_account_number, Integer.parseInt(getDBNew().getMaxLength("Account")), Integer.parseInt(getDBNew().getMinLength("Account")), "UtilityAccountNumber");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The filter reformats the phone text as the user types. The length check in
            // actionSubmit counts this displayed text, and the task strips spaces, hyphens and
            // brackets before sending.
            this.et_phone_number.addTextChangedListener(new PhoneNumberAddHyphenFilter(3, 6, this.et_phone_number, getActivity(), null));
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionSubmit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }


    /**
     * Runs the checks in order and stops at the first failure, which focuses the field and shows
     * an alert: both fields blank, account blank, phone blank, account longer than 16, phone
     * shorter than 12. For example, account "123" with phone "555-12" passes the first four checks
     * and fails the fifth. When every check passes and a network is available, the web service
     * task starts.
     */
    public void actionSubmit() {
        try {
            // A combined message is used only when both fields are blank after trimming. With one
            // field blank, the field-specific checks below apply.
            if (et_account_number.getText().toString().trim().equalsIgnoreCase("") && et_phone_number.getText().toString().trim().equalsIgnoreCase("")) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
                    builder.setMessage("" + getDBNew().getControlText(getString(R.string.Common_All_Blank_Message), getLanguageCode())).setCancelable(false).setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {

                            arg0.dismiss();

                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();
                } catch (Exception ie) {
                    ie.printStackTrace();
                }

            } else {
                if (et_account_number.getText().toString().trim().equalsIgnoreCase("")) {
                    et_account_number.requestFocus();
                    showerrormessage(getString(R.string.Error_OTP_AccountNumber));
                } else if (et_phone_number.getText().toString().trim().equalsIgnoreCase("")) {
                    et_phone_number.requestFocus();
                    showerrormessage(getString(R.string.Error_OTP_PhoneNumber));
                } else if (et_account_number.getText().toString().trim().length() > 16) {
                    et_account_number.requestFocus();
                    showerrormessage(getString(R.string.Error_OTP_AccountNumber));
                } else if (et_phone_number.getText().toString().trim().length() < 12) {
                    et_phone_number.requestFocus();
                    showerrormessage(getString(R.string.Error_OTP_PhoneNumber));
                } else {
                    // When offline, no task starts. The alert needs the host to be a BaseActivity,
                    // and if the cast fails the outer catch swallows it.
                    if (Utils.isNetworkConnected(getActivity())) {
                        paybillwebservicetask obj = new paybillwebservicetask();
                        // This must be set before execute, because onPreExecute uses it to show
                        // the progress dialog.
                        obj.applicationContext = getActivity();
                        // Argument order matters: doInBackground reads params[0] as the account
                        // and params[1] as the phone.
                        obj.execute(et_account_number.getText().toString().trim(), et_phone_number.getText().toString().trim());
                    } else {
                        ((BaseActivity) getActivity()).networkAlertMessage(getActivity());


                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Treats str as a text key, looks up its localized text through getControlText, and shows it
     * in a dialog with a single OK button that cannot be cancelled. It returns "" in every case,
     * including when building the dialog throws.
     */
    public String showerrormessage(String str) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
            builder.setMessage("" + getDBNew().getControlText(str, getLanguageCode())).setCancelable(false).setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {

                    arg0.dismiss();

                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception ie) {
            ie.printStackTrace();
        }
        return "";
    }

    private class paybillwebservicetask extends AsyncTask<String, Void, Dataset_prelogin_paybill_step1> {
        protected Context applicationContext;
        Boolean current = true;

        @Override
        protected void onPreExecute() {
            SCMProgressDialog.showProgressDialog(applicationContext);
        }

        @Override
        protected Dataset_prelogin_paybill_step1 doInBackground(String... params) {
            // Stays null if building the request or the service call throws. onPostExecute then
            // hides the progress dialog and fails on the null, which its catch swallows, so no
            // message appears.
            Dataset_prelogin_paybill_step1 mDataset_webservice = null;
            try {


                Dataset_prelogin_paybill_step1 objStep1 = new Dataset_prelogin_paybill_step1();
                objStep1.setAccountNumber(params[0]);
                // strip spaces, hyphens and brackets from the formatted phone number
                objStep1.setPhoneNumber(params[1].replaceAll("[\\s\\-()]", ""));
                mDataset_webservice = WebServicesPost.loadpreloginpaybill(objStep1, getLanguageCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mDataset_webservice;
        }

        @Override
        protected void onPostExecute(Dataset_prelogin_paybill_step1 objDatasetOTP) {
            super.onPostExecute(objDatasetOTP);
            // The keyboard is hidden before any result dialog appears, whatever the outcome.
            Constant.Companion.keyboardhide(getActivity());
            try {
                SCMProgressDialog.hideProgressDialog();
                // Outcome rules: a failed parse shows "try again"; a non-empty status of "0" shows
                // the server's message; any other non-empty status, such as "1", shows "try
                // again"; an empty status counts as success and goes to the listener.
                if (!objDatasetOTP.isParsingSuccess()) {
                    showerrormessage(getString(R.string.Common_Try_Again));
                } else if (!objDatasetOTP.getStatus().equalsIgnoreCase("")) {
                    if (objDatasetOTP.getStatus().equalsIgnoreCase("0")) {
                        String message = objDatasetOTP.getMessage();
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle(getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()));
                            // The server message is shown as it arrives, not looked up through
                            // getControlText like the other alerts. A null message displays as
                            // "null" because of the string concatenation.
                            builder.setMessage("" + message).setCancelable(false).setPositiveButton(getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {

                                    arg0.dismiss();

                                }
                            });

                            AlertDialog alert = builder.create();
                            alert.show();
                        } catch (Exception ie) {
                            ie.printStackTrace();
                        }


                    } else {
                        showerrormessage(getString(R.string.Common_Try_Again));
                    }
                } else {
                    // This is the only call that moves the flow on to the agreement step.
                    mCallback.onPreLogin_PayBillAgreement(objDatasetOTP);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void actionCancel() {
        mCallback.onPreLogin_PayBillCancel();
    }
}
