/*
 * Shows the enrolled recurring (auto-pay) payment method for an account, card or bank, and lets
 * the user edit it or delete the enrolment. onCreateView reads the "card", "bank" and
 * "recurringlist" arguments into CARD, BANK and recurringdata, fills the views from the first list
 * entry, and wires the click handlers, which read that same shared state. Edit actions hand CARD,
 * BANK and recurringdata to the hosting Billing_Screen's onEditAutoPay. Delete actions confirm
 * first, then call BillingManager.deleteRecurringPayment tagged "DELETE_RECURING_PAYMENT"; the
 * billEnrollResponse listener hides the progress dialog and, on a non-empty reply, tells
 * Billing_Screen onUneroll.
 */
package com.pelnelio.enstar.Billing.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnelio.enstar.Billing.model.manager.BillingManager;
import com.pelnelio.enstar.Billing.model.parser.BillingParser;
import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.Utils;
import com.pelnelio.enstar.application.constants.MessageConstants;
import com.pelnelio.enstar.application.controller.BaseFragment;
import com.pelnelio.enstar.application.controller.OnAPIResponseListener;
import com.pelnelio.enstar.application.data.AppData;
import com.pelnelio.enstar.dataset.Recurring_detail_dataset;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.GlobalAccess;
import com.pelnelio.enstar.utilities.SCMProgressDialog;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.fontawesome.TextAwesome;
import com.pelnelio.kotlin.BaseActivity;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Recurring Bill Edit detail Screen
 */
public class BillingRecurringBillEnrolledFragment extends BaseFragment {
    /**
     * Log tag constant; the listener methods below take their own TAG parameter, which shadows
     * this field, so the request tag is what gets compared there.
     */
    private final static String TAG = "BillingRecurringBillEnrolledFragment";
    // init Manager
    BillingManager billingManager;
    /**
     * Bound in initViews; tv_expiry_date and its label tv_card_expiry_date show the card expiry
     * for a card, but are reused for the routing number when the method is a bank account.
     */
    TextView tv_card_type, tv_card_number, tv_expiry_date, tv_payment_date, tv_msg_enroll, tv_card_expiry_date, tv_cardtype;
    LinearLayout ll_dissenroll, tv_type_img;
    Button bt_saveall;
    /**
     * Read from the fragment arguments; CARD alone picks the card layout, and any other case, BANK
     * included, takes the bank branch. Both are passed unchanged to onEditAutoPay.
     */
    boolean CARD, BANK;
    /**
     * Stays null unless the arguments carry "recurringlist"; only its first entry is ever read,
     * for display and for the recurring id sent on delete.
     */
    ArrayList<Recurring_detail_dataset> recurringdata = null;
    String status = "", msg = "";
    /**
     * Text views used as edit and delete icons; their clicks are set in setListenerOnWidgets,
     * which must run after initViews has bound them.
     */
    private TextView ivEditIcon, ivDeleteIcon;
    /**
     * Holds the card-type row, shown only for cards and hidden for bank accounts.
     */
    RelativeLayout cardtype_details;

    /**
     * Android recreates fragments through a public no-argument constructor, so all input arrives
     * through getArguments instead.
     */
    public BillingRecurringBillEnrolledFragment() {
    }

    /*Get Card type*/
    private String getCardType(String type) {
        // Matches the brand name case-insensitively against four names, so "VISA" and "visa" both
        // give the scm_cc_visa resource; the result becomes the text of a TextAwesome icon in
        // onCreateView. Any other brand yields "", leaving the icon blank.
        if (type.equalsIgnoreCase("mastercard")) {
            return getResources().getString(R.string.scm_cc_mastercard);
        } else if (type.equalsIgnoreCase("visa")) {
            return getResources().getString(R.string.scm_cc_visa);
        } else if (type.equalsIgnoreCase("discover")) {
            return getResources().getString(R.string.scm_cc_discover);
        } else if (type.equalsIgnoreCase("amex")) {
            return getResources().getString(R.string.scm_cc_amex);
        }

        return "";
    }

    /**
     * Must run before setListenerOnWidgets and before onCreateView fills the fields, since both
     * use the views bound here.
     */
    private void initViews(View view) {
        tv_card_type = (TextView) view.findViewById(R.id.tv_card_type);
        tv_card_number = (TextView) view.findViewById(R.id.tv_card_number);
        tv_expiry_date = (TextView) view.findViewById(R.id.tv_expiry_date);
        tv_payment_date = (TextView) view.findViewById(R.id.tv_payment_date);
        tv_msg_enroll = (TextView) view.findViewById(R.id.tv_msg_enroll);
        ll_dissenroll = (LinearLayout) view.findViewById(R.id.ll_dissenroll);
        bt_saveall = (Button) view.findViewById(R.id.bt_saveall);
        tv_card_expiry_date = (TextView) view.findViewById(R.id.tv_card_expiry_date);
        tv_type_img = (LinearLayout) view.findViewById(R.id.tv_type_img);
        ivEditIcon = (TextView) view.findViewById(R.id.ivEditIcon);
        ivDeleteIcon = (TextView) view.findViewById(R.id.ivDeleteIcon);
        tv_cardtype = (TextView) view.findViewById(R.id.tv_cardtype);
        cardtype_details = (RelativeLayout) view.findViewById(R.id.cardtype_details);
        // The save button starts grey and disabled; the catch in onCreateView also sets it
        // disabled, and no line here enables it.
        bt_saveall.setBackgroundColor(getResources().getColor(R.color.grey));
        bt_saveall.setEnabled(false);
    }

    /**
     * Masks a number to twelve asterisks plus its last four characters, left-padding shorter input
     * with zeros. For example "1234567890123456" gives "************3456", "56" gives
     * "************0056" and "" gives "************0000"; any exception, such as a null input,
     * gives "".
     */
    private String hidebankcardnumber(String cardnumber) {
        String lastnumber = "";
        try {
            // Math.max keeps the start index at zero or above, so input shorter than four
            // characters returns whole instead of throwing.
            lastnumber = cardnumber.toString().substring(Math.max(0, cardnumber.length() - 4));

            if (lastnumber.length() == 4) {
                cardnumber = lastnumber;
                cardnumber = "************" + cardnumber;
            } else {
                StringBuilder strbilder = new StringBuilder();

                // Adds 4 minus length zeros, so a two-character tail gets two zeros in front of
                // it.
                for (int i = lastnumber.length(); i < 4; i++) {
                    strbilder.append("0");
                }

                strbilder.append(lastnumber);
                cardnumber = "************" + strbilder;
            }
        } catch (Exception e) {
            e.printStackTrace();
            cardnumber = "";
        }

        return cardnumber;
    }

    /**
     * The edit icon goes straight to onEditAutoPay with no dialog, while the delete icon always
     * asks for confirmation, unlike deletePayMode, which first checks an access right.
     */
    private void setListenerOnWidgets() {
        ivEditIcon.setOnClickListener((View.OnClickListener) view -> {
            ((Billing_Screen) getActivity()).onEditAutoPay(CARD, BANK, recurringdata);
        });
        ivDeleteIcon.setOnClickListener((View.OnClickListener) view -> {
            try {
                SCMUtils.showAlertDialog(getActivity(), getDBNew()
                                .getControlText(getString(R.string.Setting_TCPA_Confirmation), getLanguageCode()),
                        getDBNew().getControlText(getString(R.string.ML_Billing_Recurring_Msg_CnfrmDel), getLanguageCode()),
                        getDBNew().getControlText(getString(R.string.Common_Yes), getLanguageCode()),
                        getDBNew().getControlText(getString(R.string.Common_No), getLanguageCode()), which -> {
                            // The Yes button only reports 0 to this callback; No or cancelling
                            // does nothing.
                            if (which == 0) {//Yes
                                // The network check runs before the progress dialog, so no spinner
                                // is left showing when offline; the offline alert goes through the
                                // host cast to BaseActivity.
                                if (Utils.isNetworkConnected(getActivity())) {
                                    SCMProgressDialog.showProgressDialog(getActivity());
                                    // The tag passed first comes back to billEnrollResponse, which
                                    // acts only on this exact string. The recurring id comes from
                                    // the first list entry, and the account, language, user and
                                    // utility account values come from shared preferences.
                                    billingManager.deleteRecurringPayment("DELETE_RECURING_PAYMENT", getSharedpref()
                                                    .loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), "1",
                                            recurringdata.get(0).getRecurringId().toString(),
                                            getSharedpref().loadPreferences(Constant.Companion.getLANGUAGE_CODE()),
                                            getSharedpref().loadPreferences(Constant.Companion.getUSERID()),
                                            getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
                                } else {
                                    ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                                }
                            }
                        }, true);
            } catch (Exception ex) {
                // Any failure while building the dialog, such as missing control text, is only
                // printed, and no dialog appears.
                ex.printStackTrace();
            }
        });
    }

    /*Delete Payment Mode*/
    public void deletePayMode() {
        // With the "Billing.AutoPay.DeleteButton.EditOnly" access granted, the dialog offers Edit
        // and Delete; without it, only Edit.
        if (GlobalAccess.getInstance().checkAccess("Billing.AutoPay.DeleteButton.EditOnly"))
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // The title is wrapped in a black font tag and parsed by Html.fromHtml, so it
                // shows black whatever the dialog theme.
                builder.setTitle(Html.fromHtml("<font color='#000000'>" + getDBNew()
                        .getControlText(getString(R.string.Common_Message), getLanguageCode()) + "</font>"));
                builder.setMessage(getDBNew()
                                .getControlText(getString(R.string.Billing_Recurring_Msg_CnfrmDel), getLanguageCode()))
                        .setCancelable(true)
                        .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_Edit), getLanguageCode()), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Dismisses before switching to the edit screen so the dialog does
                                // not stay over it.
                                dialog.dismiss();
                                ((Billing_Screen) getActivity()).onEditAutoPay(CARD, BANK, recurringdata);
                            }
                        })
                        .setNegativeButton(getDBNew().getControlText(getString(R.string.Common_Delete), getLanguageCode()), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    if (Utils.isNetworkConnected(getActivity())) {
                                        SCMProgressDialog.showProgressDialog(getActivity());
                                        // Same request as the delete icon path in
                                        // setListenerOnWidgets; keep both in step, since the
                                        // listener handles both alike.
                                        billingManager.deleteRecurringPayment("DELETE_RECURING_PAYMENT", getSharedpref().loadPreferences(Constant.Companion.getDEFAULTACCOUNTNUMBER()), "1", recurringdata.get(0).getRecurringId().toString(), getSharedpref().loadPreferences(Constant.Companion.getLANGUAGE_CODE()),
                                                getSharedpref().loadPreferences(Constant.Companion.getUSERID()), getSharedpref().loadPreferences(Constant.Companion.getUTILITY_ACCOUNT_NUMBER()));
                                    } else {
                                        ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                AlertDialog alert = builder.create();
                // Both the back key and an outside touch close the dialog without editing or
                // deleting.
                alert.setCancelable(true);  //for cancel on back press
                alert.setCanceledOnTouchOutside(true);  //for cancel on outside touch
                alert.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        else {
            // In this branch the user can only go to the edit screen; no delete request can start
            // from here.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(Html.fromHtml("<font color='#000000'>" + getDBNew()
                        .getControlText(getString(R.string.Common_Message), getLanguageCode()) + "</font>"));
                builder.setMessage(getDBNew()
                                .getControlText(getString(R.string.Billing_Recurring_Msg_CnfrmDel),
                                        getLanguageCode())).setCancelable(true)
                        .setPositiveButton(getDBNew().getControlText(getString(R.string.Common_Edit),
                                getLanguageCode()), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.dismiss();
                                ((Billing_Screen) getActivity()).onEditAutoPay(CARD, BANK, recurringdata);

                            }
                        });
                AlertDialog alert = builder.create();
                alert.setCancelable(true);  //for cancel on back press
                alert.setCanceledOnTouchOutside(true);  //for cancel on outside touch
                alert.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives every reply from billingManager; each callback hides the progress dialog shown
     * before the request, so a reply must always end the spinner.
     */
    private OnAPIResponseListener billEnrollResponse = new OnAPIResponseListener() {
        @Override
        public void onAPIResponse(AppData result, String TAG) throws JSONException {
            // Success needs a non-null result and tag plus isSucceeded; anything else takes the
            // error branch.
            if (result != null && TAG != null && result.isSucceeded()) {
                SCMProgressDialog.hideProgressDialog();
                // Only the delete tag is handled; a successful reply with any other tag just hides
                // the spinner.
                if (TAG.equals("DELETE_RECURING_PAYMENT")) {
                    String deletereply = (String) result.getData();

                    // A non-empty reply text is the message shown to the user; an empty or null
                    // one shows the localized service-unavailable alert.
                    if (deletereply != null && !deletereply.isEmpty()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(getDBNew().getControlText(getString(R.string
                                        .Common_Message),
                                getLanguageCode()));

                        // Not cancelable, so the user must press OK, which is the only path to
                        // onUneroll and the host's unenrolled screen.
                        builder.setMessage(deletereply).setCancelable(false)
                                .setPositiveButton(getDBNew().getControlText(getString(R
                                                .string.Common_OK),
                                        getLanguageCode()), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        ((Billing_Screen) getActivity()).onUneroll();
                                    }
                                });

                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        Utils.showAlert(getActivity(), getDBNew()
                                        .getControlText(getString(R.string.Common_Message),
                                                getLanguageCode()),
                                getDBNew().getControlText(getString(R.string.Common_Service_Unavailable), getLanguageCode()), 1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode()), "");

                    }
                }
            } else {
                // On a failed call the server's error message is shown as is.
                SCMProgressDialog.hideProgressDialog();
                Utils.showAlert(getActivity(), result.getErrorMessage());
            }
        }

        @Override
        public void onInternalServerError(String error, String TAG) {
            SCMProgressDialog.hideProgressDialog();
            // The case-insensitive match against NO_NETWORK_MESSAGE shows the standard network
            // alert instead of the raw error text.
            if(error.equalsIgnoreCase(MessageConstants.NO_NETWORK_MESSAGE)){
                ((BaseActivity) getActivity()).networkAlertMessage(getActivity());
            } else {
                Utils.showAlert(getActivity(), error);

            }
        }

        @Override
        public void onAPIParsingException(JSONException error, String TAG) {
            // Parsing and request-format failures only hide the spinner and show no message.
            SCMProgressDialog.hideProgressDialog();
        }

        @Override
        public void onRequestFormatException(String error, String TAG) {
            SCMProgressDialog.hideProgressDialog();
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure in setDefaultVariables is printed, and creation carries on.
        try {
            setDefaultVariables();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recurringbill_enrolled, container, false);

        ((Billing_Screen) getActivity()).setHeaderValues(false,
                getDBNew().getControlText(getString(R.string.Billing_AutoPay_header), getLanguageCode()));
        // Built here with billEnrollResponse so every delete request made later from this view
        // reports back to that listener.
        billingManager = new BillingManager(new BillingParser(), billEnrollResponse);
        initViews(rootView);
        //get values from fragment arguments
        Bundle bundle = getArguments();
        // Without arguments, CARD and BANK stay false and recurringdata stays null, so the fill-in
        // below throws and lands in the catch.
        if (bundle != null) {
            CARD = bundle.getBoolean("card");
            BANK = bundle.getBoolean("bank");
            recurringdata = bundle.getParcelableArrayList("recurringlist");

        }

        try {
            // Only the masked number is shown, for card and bank alike.
            tv_card_number.setText(hidebankcardnumber(recurringdata.get(0).getCardNumber().toString()));
            // This line is fixed English text, not looked up through getControlText like the other
            // labels.
            tv_payment_date.setText("On bill due date");
            // Clears the container so it holds just the one brand icon added below.
            tv_type_img.removeAllViews();

            // Card layout: number, expiry and type rows; the else branch relabels the same views
            // for a bank number and routing number and hides the type row.
            if (CARD) {
                cardtype_details.setVisibility(View.VISIBLE);
                tv_card_type.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_CardNum),
                        getLanguageCode()) + " : ");
                tv_card_expiry_date.setText(getDBNew()
                        .getControlText(getString(R.string.Billing_Utility_Expiry), getLanguageCode()) + " : ");
                tv_expiry_date.setText(recurringdata.get(0).getExpirationDate().toString());
                tv_cardtype.setText(getDBNew().getControlText(getString(R.string.Billing_Utility_CardType),
                        getLanguageCode()) + " : ");
                String cardtype = getCardType(recurringdata.get(0).getCardType().toString());
                TextAwesome icon = new TextAwesome(getContext());
                // The icon colour is the theme colour string from shared preferences, parsed with
                // Color.parseColor.
                icon.setTextColor(Color.parseColor(getSharedpref().loadThemeColor()));
                icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen
                        .fontawesome_button_text_size_Footprint));
                icon.setText(cardtype);
                // 20 px of right padding separates the icon from what follows.
                icon.setPadding(0, 0, 20, 0);
                tv_type_img.addView(icon);
            } else {
                tv_card_type.setText(getDBNew().getControlText(getString(R.string.Billing_BankNum),
                        getLanguageCode()) + " : ");
                tv_card_expiry_date.setText(getDBNew().getControlText(getString(R.string
                                .Common_RoutingNumber),
                        getLanguageCode()) + " : ");
                // The routing number goes into the view used for the expiry date in card mode.
                tv_expiry_date.setText(recurringdata.get(0).getBankRoutingNumber().toString());
                cardtype_details.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while filling the views, including a null or empty list, leaves the save
            // button disabled and the remaining fields unfilled.
            bt_saveall.setEnabled(false);
        }

        ll_dissenroll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                deletePayMode();
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
        bt_saveall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same dialog as the long press on ll_dissenroll.
                deletePayMode();
            }
        });

        getGlobalvariables().findAlltexts((ViewGroup) rootView);
        // Called last, after initViews has bound ivEditIcon and ivDeleteIcon.
        setListenerOnWidgets();
        return rootView;
    }

}
