/*
 * Checks form input in Android EditText fields. Each validator reads the field's text, works down
 * an if/else chain and stops at the first rule that fails. On failure it moves focus to the field,
 * shows an alert through Constant.Companion.showAlert and returns true; false means the input
 * passed. Length limits and localized messages come from ScmDBHelper, looked up by field type and
 * language. Fixed fallbacks apply when a stored length parses to 0.
 */
package com.pelnelio.enstar.application.Utility;

import android.content.Context;
import android.widget.EditText;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.Constant;
import com.pelnelio.enstar.utilities.SCMUtils;
import com.pelnelio.room.db.ScmDBHelper;

public class CommonValidation {
    /**
     * Returns true on failure. When the stored Phone lengths parse to 0, the limits fall back to
     * 10..10.
     */
    public static boolean SecondryPhoneValidation(Context mContext, String Lang, ScmDBHelper dbStatic, EditText addressLine2EditText) {
        int length = 10;
        int minLimit = SCMUtils.parseInt(dbStatic.getMinLength("Phone"));
        int maxLimit = SCMUtils.parseInt(dbStatic.getMaxLength("Phone"));
        if (minLimit == 0)
            minLimit = length;
        if (maxLimit == 0)
            maxLimit = length;
        String jo = dbStatic.getErrorMessage(mContext.getString(R.string.MyAccount_Profile_AlternateNo), Lang);
        String blankmessage = dbStatic.getControlText(mContext.getString(R.string.ML_SECNDRY_PHONE), Lang);
        // Dashes are removed before the length and digit checks, so "555-123-4567" becomes
        // "5551234567", which has 10 digits. The blank check uses the raw text, so a field of only
        // spaces passes it and then fails on length.
        String phone = addressLine2EditText.getText().toString().trim().replace("-", "");
        if (addressLine2EditText.getText().toString().isEmpty()) {
            addressLine2EditText.requestFocus();
            Constant.Companion.showAlert(mContext, blankmessage);
            return true;
        } else if (addressLine2EditText.getText().toString() != null && (phone.trim().length() < minLimit || phone.trim().length() > maxLimit)) {
            addressLine2EditText.requestFocus();
            Constant.Companion.showAlert(mContext, jo);

            return true;
        } else if (!phone.isEmpty() && Constant.Companion.isAllZero(phone)) {
            addressLine2EditText.requestFocus();
            Constant.Companion.showAlert(mContext, jo);

            return true;
        } else if (!phone.isEmpty() && !Constant.Companion.isdigit(phone)) {
            addressLine2EditText.requestFocus();
            Constant.Companion.showAlert(mContext, jo);

            return true;
        } else if (Integer.parseInt(phone.trim().substring(0, 3)) <= 100) {
            addressLine2EditText.requestFocus();
            Constant.Companion.showAlert(mContext, jo);

            return true;
        } else return false;
    }

    /**
     * Integer.parseInt is used with no zero fallback, so a stored Account length that is not a
     * number throws NumberFormatException.
     */
    public static boolean accountValidation(Context context, String lang, ScmDBHelper dbStatic, EditText et_account_number) {
        int minimum = Integer.parseInt(dbStatic.getMinLength("Account"));
        int maximum = Integer.parseInt(dbStatic.getMaxLength("Account"));
        String jo1 = dbStatic.getInvalidErrorMessage("Account", lang);
        String jo = dbStatic.getErrorMessage(context.getString(R.string.Reg_ValidAccNo), lang);
        if (et_account_number.getText().toString().isEmpty()) {
            et_account_number.requestFocus();
            Constant.Companion.showAlert(context, jo);
            return true;
        } else if (et_account_number.getText().toString().equalsIgnoreCase("null")) {
            Constant.Companion.showAlert(context, jo1);
            return true;
        } else if (et_account_number.getText().toString() != null && (et_account_number.getText().toString().trim().length() < minimum || et_account_number.getText().toString().trim().length() > maximum)) {
            et_account_number.requestFocus();
            Constant.Companion.showAlert(context, jo1);
            return true;
        } else if (!et_account_number.getText().toString().isEmpty() && Constant.Companion.isAllZero(et_account_number.getText().toString())) {
            et_account_number.requestFocus();
            Constant.Companion.showAlert(context, jo1);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks, in order, that the name is filled, that the routing number is exactly 9 characters,
     * and that the account number has at least 8 characters and is not all zeros. Every failing
     * branch falls through to the shared return true.
     */
    public static boolean isBankAccountValidationFail(Context mContext, String Lang, ScmDBHelper dbStatic, EditText et_name_on_card, EditText edt_routing_number, EditText edt_bank_account_no) {

        if (et_name_on_card.getText().toString().equalsIgnoreCase("")) {
            et_name_on_card.requestFocus();
            String bllank = dbStatic.getControlText(mContext.getString(R.string.OTP_RoutingValid), Lang);
            Constant.Companion.showAlert(mContext, bllank);
        } else if (edt_routing_number.getText().toString().length() != 9) {
            edt_routing_number.requestFocus();
            String bllank = dbStatic.getControlText(mContext.getString(R.string.OTP_RoutingBlank), Lang);
            Constant.Companion.showAlert(mContext, bllank);
        } else if (edt_bank_account_no.getText().toString().length() < 8) {
            edt_bank_account_no.requestFocus();
            String bllank = dbStatic.getControlText(mContext.getString(R.string.OTP_BankAccNoValid), Lang);
            Constant.Companion.showAlert(mContext, bllank);
        } else if (!edt_bank_account_no.getText().toString().equalsIgnoreCase("") && Constant.Companion.isAllZero(edt_bank_account_no.getText().toString())) {
            edt_bank_account_no.requestFocus();
            // An all-zero account number is also cleared, so the user types it again.
            edt_bank_account_no.setText("");
            String bllank = dbStatic.getControlText(mContext.getString(R.string.OTP_BankAccNoValid), Lang);
            Constant.Companion.showAlert(mContext, bllank);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Spaces are removed before the card length check, so "4111 1111 1111 1111" counts 16 and
     * passes the 8..19 range. A 4-character CVV is required only for card types "American Express"
     * or "Amex", compared ignoring case; other types skip the CVV check.
     */
    public static boolean isCreditCardvalidationFail(Context context, String lang, ScmDBHelper db, EditText et_creditcard, EditText et_cvv, boolean emptyTrigger, String cardType) {
        boolean returnFlag = false;
        int cardLength = et_creditcard.getText().toString().replaceAll("\\s+", "").length();
        String cvvCode = et_cvv.getText().toString();

        if (cardLength < 8 || cardLength > 19) {
            returnFlag = true;
            String bllank = db.getControlText(context.getString(R.string.OTP_CardNoBlank),
                    lang);
            Constant.Companion.showAlert(context, bllank);
        } else if (cardType.equalsIgnoreCase("American Express")) {
            if (cvvCode.trim().length() != 4) {
                et_cvv.requestFocus();
                returnFlag = true;
                String bllank = db.getControlText(context.getString(R.string.OTP_FourDigitSecurityCode_BLank), lang);
                Constant.Companion.showAlert(context, bllank);
            }
        } else if (cardType.equalsIgnoreCase("Amex")) {
            if (cvvCode.trim().length() != 4) {
                et_cvv.requestFocus();
                returnFlag = true;
                String bllank = db.getControlText(context.getString(R.string.OTP_FourDigitSecurityCode_BLank), lang);
                Constant.Companion.showAlert(context, bllank);
            }
        }
        // When emptyTrigger is false, the result is a failure whatever happened above, and this
        // alert can follow one already shown for the CVV or card length.
        if (!emptyTrigger) {
            returnFlag = true;
            et_creditcard.requestFocus();
            String bllank = db.getControlText(context.getString(R.string.OTP_CardNoBlank), lang);
            Constant.Companion.showAlert(context, bllank);
        }
        return returnFlag;
    }

    /**
     * Applies the same rules and order as SecondryPhoneValidation, with the 10..10 fallback. The
     * blank message comes from getErrorMessage and the invalid message from getControlText.
     */
    public static boolean primaryPhoneValidation(Context mContext, String Lang, ScmDBHelper dbStatic, EditText et_phonenumber) {
        int length = 10;
        int minLimit = SCMUtils.parseInt(dbStatic.getMinLength("Phone"));
        int maxLimit = SCMUtils.parseInt(dbStatic.getMaxLength("Phone"));
        if (minLimit == 0)
            minLimit = length;
        if (maxLimit == 0)
            maxLimit = length;
        String jo = dbStatic.getControlText(mContext.getString(R.string.ML_MyAccount_Msg_ValidPrimaryNo), Lang);
        String blankmessage = dbStatic.getErrorMessage(mContext.getString(R.string.My_Account_BlankMobNo), Lang);
        String phone = et_phonenumber.getText().toString().trim().replace("-", "");

        if (et_phonenumber.getText().toString().isEmpty()) {
            et_phonenumber.requestFocus();
            Constant.Companion.showAlert(mContext, blankmessage);
            return true;
        } else if (et_phonenumber.getText().toString() != null && (phone.trim().length() < minLimit || phone.trim().length() > maxLimit)) {
            et_phonenumber.requestFocus();
            Constant.Companion.showAlert(mContext, jo);

            return true;
        } else if (!phone.isEmpty() && Constant.Companion.isAllZero(phone)) {
            et_phonenumber.requestFocus();
            Constant.Companion.showAlert(mContext, jo);

            return true;
        } else if (!phone.isEmpty() && !Constant.Companion.isdigit(phone)) {
            et_phonenumber.requestFocus();
            Constant.Companion.showAlert(mContext, jo);

            return true;
        } else if (Integer.parseInt(phone.trim().substring(0, 3)) <= 100) {
            et_phonenumber.requestFocus();
            Constant.Companion.showAlert(mContext, jo);

            return true;
        } else return false;
    }

    /**
     * Removes every character that is not a letter, digit or underscore: "12-34 ab!" becomes
     * "1234ab". For a null input, the NullPointerException is caught and null is returned.
     */
    public static String removeSpecialCharacter(String str) {
        try {
            str = str.replaceAll("\\W", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Rejects text that is empty or all zeros, such as "000", and uses a different message for
     * each case.
     */
    public static boolean validateCity(Context mContext, String Lang, ScmDBHelper dbStatic,
                                       EditText city) {
        String blankmessage = dbStatic.getErrorMessage(mContext.getString(R.string.Enter_City), Lang);
        String jo = dbStatic.getErrorMessage(mContext.getString(R.string.Valid_City), Lang);
        if (city.getText().toString().isEmpty()) {
            city.requestFocus();
            Constant.Companion.showAlert(mContext, blankmessage);
            return true;
        } else if (city.getText().toString() != null && Constant.Companion.isAllZero(city.getText().toString())) {
            city.requestFocus();
            Constant.Companion.showAlert(mContext, jo);
            return true;
        } else return false;
    }

    /**
     * Length limits fall back to 2..50. A primary value of 0 chooses the primary-email blank
     * message, and any other value chooses the alternate one. The format check runs only after the
     * blank and length checks pass; emailBoolean is computed up front from the untrimmed text.
     */
    public static boolean validateEmailid(Context mContext, String Lang, ScmDBHelper dbStatic, EditText etGetRegemail, int primary) {
        int minLimit = SCMUtils.parseInt(dbStatic.getMinLength("Email"));
        int maxLimit = SCMUtils.parseInt(dbStatic.getMaxLength("Email"));
        if (minLimit == 0)
            minLimit = 2;
        if (maxLimit == 0)
            maxLimit = 50;
        String jo, blankmessage;
        if (primary == 0)
            blankmessage = dbStatic.getErrorMessage(mContext.getString(R.string.ML_EMAILID), Lang);
        else
            blankmessage = dbStatic.getErrorMessage(mContext.getString(R.string.Reg_AltEmail), Lang);
        jo = dbStatic.getControlText(mContext.getString(R.string.ML_Registration_Span_ErrMsg_ValidEmailID), Lang);
        Boolean emailBoolean = Utils.validateEmail(etGetRegemail.getText().toString());
        if (etGetRegemail.getText().toString().isEmpty()) {
            etGetRegemail.requestFocus();
            Constant.Companion.showAlert(mContext, blankmessage);
            return true;
        } else if (etGetRegemail.getText().toString() != null && (etGetRegemail.getText().toString().trim().length() < minLimit || etGetRegemail.getText().toString().trim().length() > maxLimit)) {
            etGetRegemail.requestFocus();
            Constant.Companion.showAlert(mContext, jo);
            return true;
        } else if (!etGetRegemail.getText().toString().trim().isEmpty() && !emailBoolean) {
            etGetRegemail.requestFocus();
            Constant.Companion.showAlert(mContext, jo);

            return true;
        } else return false;
    }

    /**
     * The caller supplies the message, which is shown for both the empty case and the all-zero
     * case.
     */
    public static boolean validateEmpty(Context context, EditText secondaryAddressEditText, String blankmessage) {
        if (secondaryAddressEditText.getText().toString().isEmpty()) {
            secondaryAddressEditText.requestFocus();
            Constant.Companion.showAlert(context, blankmessage);
            return true;
        } else if (secondaryAddressEditText.getText().toString() != null && Constant.Companion.isAllZero(secondaryAddressEditText.getText().toString())) {
            secondaryAddressEditText.requestFocus();
            Constant.Companion.showAlert(context, blankmessage);
            return true;
        } else return false;
    }

    /**
     * Uses one message for both an empty PO box and an all-zero one.
     */
    public static boolean validatePOBox(Context mContext, String Lang, ScmDBHelper dbStatic, EditText pobox) {
        String blankmessage = dbStatic.getErrorMessage(mContext.getString(R.string.MyAccount_Address_POBox), Lang);
        if (pobox.getText().toString().isEmpty()) {
            pobox.requestFocus();
            Constant.Companion.showAlert(mContext, blankmessage);
            return true;
        } else if (pobox.getText().toString() != null && Constant.Companion.isAllZero(pobox.getText().toString())) {
            pobox.requestFocus();
            Constant.Companion.showAlert(mContext, blankmessage);
            return true;
        } else return false;
    }

    /**
     * Applies the same rules as validateEmailid; only the primary blank-message key differs, as
     * suited to the login-support screen.
     */
    public static boolean validatePreLoginEmailid(Context mContext, String Lang, ScmDBHelper dbStatic, EditText etGetRegemail, int primary) {
        int minimumemailid = SCMUtils.parseInt(dbStatic.getMinLength("Email"));
        int mxemailid = SCMUtils.parseInt(dbStatic.getMaxLength("Email"));
        if (minimumemailid == 0)
            minimumemailid = 2;
        if (mxemailid == 0)
            mxemailid = 50;
        String jo, blankmessage;
        if (primary == 0)
            blankmessage = dbStatic.getErrorMessage(mContext.getString(R.string.ML_LoginSupport_txtbx_Email_ID), Lang);
        else
            blankmessage = dbStatic.getErrorMessage(mContext.getString(R.string.Reg_AltEmail), Lang);
        jo = dbStatic.getControlText(mContext.getString(R.string.ML_Registration_Span_ErrMsg_ValidEmailID), Lang);
        Boolean emailBoolean = Utils.validateEmail(etGetRegemail.getText().toString());
        if (etGetRegemail.getText().toString().isEmpty()) {
            etGetRegemail.requestFocus();
            Constant.Companion.showAlert(mContext, blankmessage);
            return true;
        } else if (etGetRegemail.getText().toString() != null && (etGetRegemail.getText().toString().trim().length() < minimumemailid || etGetRegemail.getText().toString().trim().length() > mxemailid)) {
            etGetRegemail.requestFocus();
            Constant.Companion.showAlert(mContext, jo);
            return true;
        } else if (!etGetRegemail.getText().toString().trim().isEmpty() && !emailBoolean) {
            etGetRegemail.requestFocus();
            Constant.Companion.showAlert(mContext, jo);

            return true;
        } else return false;
    }

    /**
     * Both messages use the same key: the empty case reads it through getErrorMessage, and the
     * all-zero case through getControlText.
     */
    public static boolean validateState(Context mContext, String Lang, ScmDBHelper dbStatic, EditText state) {
        String blankmessage = dbStatic.getErrorMessage(mContext.getString(R.string.Enter_STATE), Lang);
        String jo = dbStatic.getControlText(mContext.getString(R.string.Enter_STATE), Lang);
        if (state.getText().toString().isEmpty()) {
            state.requestFocus();
            Constant.Companion.showAlert(mContext, blankmessage);
            return true;
        } else if (state.getText().toString() != null && Constant.Companion.isAllZero(state.getText().toString())) {
            state.requestFocus();
            Constant.Companion.showAlert(mContext, jo);
            return true;
        } else return false;
    }

    /**
     * Limits fall back to 5..5. "1234" fails on length with a fixed English message not taken from
     * the database, while "00000" passes the length check and then fails as all zeros. An empty
     * field shows the control text, not the error message.
     */
    public static boolean validateZipcode(Context mContext, String Lang, ScmDBHelper dbStatic, EditText zipcode) {
        int minlength = SCMUtils.parseInt(dbStatic.getMinLength("ZipCode"));
        int maxLength = SCMUtils.parseInt(dbStatic.getMaxLength("ZipCode"));
        if (minlength == 0)
            minlength = 5;
        if (maxLength == 0)
            maxLength = 5;
        String jo = dbStatic.getControlText(mContext.getString(R.string.ML_ZIPCode), Lang);
        String blankMessage = dbStatic.getErrorMessage(mContext.getString(R.string.ML_ZIPCode), Lang);
        if (zipcode.getText().toString().isEmpty()) {
            zipcode.requestFocus();
            Constant.Companion.showAlert(mContext, jo);
            return true;
        } else if (zipcode.getText().toString() != null && (zipcode.getText().toString().trim().length() < minlength || zipcode.getText().toString().trim().length() > maxLength)) {
            zipcode.requestFocus();
            Constant.Companion.showAlert(mContext, "Please enter 5-digit Zip Code.");

            return true;
        } else if (zipcode.getText().toString() != null && Constant.Companion.isAllZero(zipcode.getText().toString())) {
            zipcode.requestFocus();
            Constant.Companion.showAlert(mContext, blankMessage);

            return true;
        } else return false;
    }
}
