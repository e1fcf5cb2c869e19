/*
 * Collects an account number and a phone number for paying a bill before sign-in, requires an
 * agreement checkbox, and runs two chained service calls through BillingManager: a validation call
 * and, if it succeeds, an account-information lookup whose Result goes to the host activity's
 * listener. Both calls report to the single payBillStepOneResponse listener, which tells them
 * apart by the tag string sent with each request. The progress dialog shown at submit stays up
 * through both calls and is hidden on the final result or on an error. Card brand icons in the
 * theme color are rebuilt on every resume.
 */
package com.pelnelio.enstar.Billing.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnelio.enstar.Billing.model.data.Result;
import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.CommonValidation;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.Dataset_prelogin_paybill_step1;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.PhoneNumberAddHyphenFilter;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.fontawesome.TextAwesome;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;

public class Prelogin_paybill_step1_new extends BaseFragment {
    private static final String TAG = "Prelogin_paybill_step1_new";
    private TextView iv_listview;
    private TextView iv_searchicon;
    private Button btn_submit;

    private EditText et_account_number;

    private EditText et_phone_number;
    private TextView tv_editmode;
    private TextView tv_agreement, tv_agreement_detail;
    private CheckBox cb_agreement;
    LinearLayout ll_card_images;
    /**
     * Filled by addAllValidCards on resume and cleared in onPause. Without the clear, each resume
     * would append three more entries and draw duplicate icons.
     */
    ArrayList<String> allValidCards = new ArrayList<>();

    /**
     * Set in onAttach and used only when the account lookup succeeds.
     */
    private Fragment_prelogin_step1_new_Listener mCallback;


    public interface Fragment_prelogin_step1_new_Listener {

        void onPreLogin_PayBill_step1_new(Result objDataStep1);

    }


    public Prelogin_paybill_step1_new() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement the listener fails here, when the fragment is
            // attached.
            mCallback = (Fragment_prelogin_step1_new_Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement Fragment_prelogin_step1_Listener");
        }

    }

    /**
     * Created in onCreateView. If setup throws before that point, it stays null and the call in
     * actionSubmit throws into that method's catch.
     */
    BillingManager billingManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_prelogin_paybill_step1_new, container, false);
        try {
            setDefaultVariables();
            // payBillStepOneResponse is a field initializer, so it is already non-null when this
            // runs in onCreateView.
            billingManager = new BillingManager(new BillingParser(), payBillStepOneResponse);

            this.et_account_number = (EditText) rootView.findViewById(R.id.et_account_number);
            this.et_phone_number = (EditText) rootView.findViewById(R.id.et_phone_number);

            iv_listview = getActivity().findViewById(R.id.iv_listview);
            iv_searchicon = getActivity().findViewById(R.id.iv_searchicon);
            ll_card_images = (LinearLayout) rootView.findViewById(R.id.ll_card_images);

            cb_agreement = (CheckBox) rootView.findViewById(R.id.cb_agreement);
            tv_agreement = (TextView) rootView.findViewById(R.id.tv_agreement);
            btn_submit = (Button) rootView.findViewById(R.id.bt_submit);
            tv_agreement_detail = (TextView) rootView.findViewById(R.id.tv_agreement_detail);
            tv_editmode = (TextView) getActivity().findViewById(R.id.tv_editmode);
            getGlobalvariables().findAlltexts((ViewGroup) rootView);
            String data = getDBNew().getControlText(getString(R.string.prelogin_payment_aggrement), getLanguageCode()).toString();
            data = data.replace("\\n", " \n");
            iv_listview.setVisibility(View.GONE);
            iv_searchicon.setVisibility(View.GONE);
            tv_editmode.setVisibility(View.GONE);
            try {
                // The account field's length limits come from the local database. A parse failure
                // skips only the limits.
                Constant.Companion.setMaxLength(et_account_number, Integer.parseInt(getDBNew().getMaxLength("Account")), Integer.parseInt(getDBNew().getMinLength("Account")), "UtilityAccountNumber");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Tapping the agreement text goes through performClick, so the checkbox changes state
            // exactly as if it had been tapped.
            tv_agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cb_agreement.performClick();
                }
            });
            // The filter formats the phone text as the user types. Each request strips spaces,
            // hyphens and brackets before sending.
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
        // This sits outside the try, so the card is tinted with the stored theme color even if the
        // setup above failed.
        SCMUtils.setViewBackgroundByGivenColor(rootView.findViewById(R.id.cv_paybill), getSharedpref().loadThemeColor());
        return rootView;
    }


    /**
     * Order of checks: both fields blank shows one combined alert; otherwise both CommonValidation
     * checks must return false to continue; then the agreement box must be ticked. Only after all
     * three pass does the validation request start, with the progress dialog showing.
     */
    public void actionSubmit() {
        try {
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

            } else if (!CommonValidation.accountValidation(getActivity(), getLanguageCode(), getDBNew(), et_account_number) && !CommonValidation.primaryPhoneValidation(getActivity(), getLanguageCode(), getDBNew(), et_phone_number)) {
                if (!cb_agreement.isChecked()) {
                    Constant.Companion.showAlert(getActivity(), getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()), getDBNew().getControlText(getString(R.string.ML_Agreee), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");
                } else {

                    // Shown here and hidden only inside the response listener, after the second
                    // call's result or any error.
                    SCMProgressDialog.showProgressDialog(getActivity());
                    Dataset_prelogin_paybill_step1 dataset_prelogin_paybill_step1 = new Dataset_prelogin_paybill_step1();
                    dataset_prelogin_paybill_step1.setAccountNumber(et_account_number.getText().toString().trim());
                    dataset_prelogin_paybill_step1.setPhoneNumber(et_phone_number.getText().toString().trim().replaceAll("[\\s\\-()]", ""));
                    // This tag string must match the one onAPIResponse compares against to start
                    // the second call.
                    billingManager.getValidateOnetimepaymentMob("ValidateOnetimepaymentMob", dataset_prelogin_paybill_step1, getLanguageCode());
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private OnAPIResponseListener payBillStepOneResponse = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData data, String TAG) throws JSONException {
            // A response counts as success only when data and TAG are non-null and data reports
            // success. Any other response hides the dialog and shows data's error message when
            // data exists.
            if (data != null && TAG != null && data.isSucceeded()) {
                if (TAG.equals("ValidateOnetimepaymentMob")) {
                    // validation passed, now load the account information
                    Dataset_prelogin_paybill_step1 dataset_prelogin_paybill_step1 = new Dataset_prelogin_paybill_step1();
                    // The request is rebuilt from the fields' current text when the response
                    // arrives, not from the values that were submitted. It uses
                    // setUtilityAccNumber rather than setAccountNumber.
                    dataset_prelogin_paybill_step1.setUtilityAccNumber(et_account_number.getText().toString().trim());
                    dataset_prelogin_paybill_step1.setPhoneNumber(et_phone_number.getText().toString().trim().replaceAll("[\\s\\-()]", ""));
                    // This tag marks the second call. The next response carrying it ends the flow.
                    billingManager.GetCustomerAccountInfoAccountId("GetCustomerAccountInfoAccountId", dataset_prelogin_paybill_step1, getLanguageCode());
                } else if (TAG.equals("GetCustomerAccountInfoAccountId")) {
                    SCMProgressDialog.hideProgressDialog();
                    // For this tag, data must hold a Result. It is passed to the host without
                    // further checks.
                    Result result = (Result) data.getData();
                    mCallback.onPreLogin_PayBill_step1_new(result);
                }
            } else {
                SCMProgressDialog.hideProgressDialog();
                if (data != null) {
                    Utils.showAlert(getActivity(), data.getErrorMessage());
                }
            }
        }

        @Override
        public void onInternalServerError(String errorMessage, String TAG) {
            SCMProgressDialog.hideProgressDialog();
            // A server error on the validation call only hides the dialog and shows no message.
            // For the lookup call, the no-network text triggers the network alert, and any other
            // text is shown as it is.
            if (TAG.equalsIgnoreCase("ValidateOnetimepaymentMob")) {
                // errors of the validation call are not shown
            } else if (errorMessage.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)) {

                ((BaseActivity) Objects.requireNonNull(getActivity())).networkAlertMessage(getActivity());
            } else {
                Utils.showAlert(getActivity(), errorMessage);
            }
        }

        @Override
        public void onAPIParsingException(JSONException e, String TAG) {
            // Parsing and request-format errors only hide the progress dialog, so the user sees no
            // message.
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String TAG, String errorMessage) {
            SCMProgressDialog.hideProgressDialog();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with addAllValidCards in onResume so that the list holds exactly three entries
        // after each resume.
        allValidCards.clear();
    }

    /**
     * Clears the container, appends the three card strings from resources, and adds one
     * TextAwesome per entry. Each icon uses the stored theme color, a size taken from a dimension
     * resource, and 20 px of right padding.
     */
    private void addAllValidCards() {
        ll_card_images.removeAllViews();
        allValidCards.add(getResources().getString(R.string.scm_cc_visa));
        allValidCards.add(getResources().getString(R.string.scm_cc_discover));
        allValidCards.add(getResources().getString(R.string.scm_cc_mastercard));
        for (int i = 0; i < allValidCards.size(); i++) {
            TextAwesome textAwesome = new TextAwesome(getContext());
            textAwesome.setTextColor(Color.parseColor(getSharedpref().loadThemeColor()));
            textAwesome.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontawesome_button_text_size_Footprint));
            textAwesome.setText(allValidCards.get(i));
            textAwesome.setPadding(0, 0, 20, 0);
            ll_card_images.addView(textAwesome);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        addAllValidCards();
    }


    /**
     * Looks up str as a text key through getControlText and shows it in a dialog with a single OK
     * button that cannot be cancelled. It returns "" in every case.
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

}
