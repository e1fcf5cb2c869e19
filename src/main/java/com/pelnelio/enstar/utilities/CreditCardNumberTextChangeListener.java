/*
 * Watches a card-number field as the user types, inserting a space after every four digits and
 * keeping the cursor in place. From the leading digits it picks a brand, shows its label, and sets
 * length limits on the number and CVV fields. At certain digit positions it asks
 * CreditCardValidation for a card id, name and validity, then reports results through the two
 * abstract callbacks. Failures open a modal dialog whose OK button empties the field. Build the
 * object, then call startCardNumberTextChangeListener once; countLength and StartValue carry state
 * between the watcher's onTextChanged and afterTextChanged.
 */
package com.pelnelio.enstar.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.room.db.ScmDBHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses supply onValidCardChange and onCardTypeChange, which the text watcher calls as the
 * user types. Everything runs on the thread that delivers text-change events to the field.
 */
public abstract class CreditCardNumberTextChangeListener {

    private static final String TAG = "CreditCardNumberTextChangeListener";
    private static final String AMEX_PATTERN = "^3[47][0-9]{5,}$";
    private static final String DISCOVER_PATTERN = "^6(?:011|5[0-9]{2})[0-9]{3,}$";
    private static final String MASTER_PATTERN = "^(5[1-5]|2[2-7])[0-9]{5,}$";
    private static final String VISA_PATTERN = "^4[0-9]{6,}$";
    private static final String JACOB = "^(?:2131|1800|35[0-9]{3})[0-9]{3,}$";
    private static final String DIN_CLUB = "^3(?:0[0-5]|[68][0-9])[0-9]{4,}$";

    /**
     * SupportCard walks these lists: mode 1 uses the credit list and mode 2 the debit list. An
     * entry is honoured only if its name matches one of the brand checks below, compared ignoring
     * case.
     */
    private static final String[] supportedcreditcard = {"VISA", "MASTER", "DISCOVER", "AMEX"};
    private static final String[] supporteddebitcard = {"VISA", "MASTER"};

    /**
     * Last name returned by CreditCardValidation.getCardName, which is also sent to
     * onCardTypeChange.
     */
    private String CardType = "";

    /**
     * Mirrors the last value sent to onValidCardChange.
     */
    private boolean Isvalidcard = false;
    private EditText etCardNumber;
    private TextView ivCardName;
    private EditText etCvvCode;
    private Context mContext;
    private Pattern pattern;
    private Matcher matcher;
    /**
     * Scratch slot reused for each InputFilter built in SupportCard. Every setFilters call
     * replaces the field's whole filter array, so any other filter on these fields is dropped.
     */
    InputFilter maxLengthFilter = null;
    ScmDBHelper DBNew = null;
    GlobalAccess globalvariables;
    SharedprefStorage sharedpref;


    /**
     * Text length seen at the end of the previous afterTextChanged. Comparing it with the current
     * length tells whether the edit added or removed characters.
     */
    int countLength = 0;


    public CreditCardNumberTextChangeListener(Context context, EditText etCardNumber, TextView ivCardName, EditText etCvvCode) {
        this.etCardNumber = etCardNumber;
        this.ivCardName = ivCardName;
        this.etCvvCode = etCvvCode;
        this.mContext = context;
        // The cast throws ClassCastException unless the application object is a GlobalAccess.
        globalvariables = (GlobalAccess) mContext.getApplicationContext();
        sharedpref = SharedprefStorage.getInstance(context);
        DBNew = ScmDBHelper.getInstance(mContext);
        // The language code read from preferences is passed with each resource string to
        // DBNew.getControlText, which supplies the dialog title, message and button texts.
        languageCode = sharedpref.loadPreferences(Constant.Companion.getLANGUAGE_CODE());


    }

    /**
     * Cursor index of the last edit that replaced at most one character. afterTextChanged uses it
     * to put the cursor back after it trims a space.
     */
    int StartValue = 0;

    // CalloutType 1 checks against the supported credit cards, 2 against the supported debit cards
    private boolean SupportCard(int CalloutType) {
        // Returns true only when a listed brand matches the prefix of the typed number. On a match
        // it also sets the length filters, sets the label text and makes it visible. If nothing
        // matches it returns false and leaves the filters and label as they were.
        boolean bPropertyType = false;
        // Removes the grouping spaces so the prefixes are read from digits only. For "5412 3" this
        // gives "54123".
        String strCardNumber = etCardNumber.getText().toString().replaceAll("\\s+", "");
        // Needs at least four characters after the spaces are removed; with fewer, substring
        // throws StringIndexOutOfBoundsException. The call sites sit inside onTextChanged's try
        // block, which catches and prints that exception.
        String cardvalue = strCardNumber.substring(0, 1);
        String cardvalue1 = strCardNumber.substring(0, 2);
        String cardvalue4 = strCardNumber.substring(0, 4);

        switch (CalloutType) {

            case 1:
                // A break inside a match leaves the loop, so the first brand in list order that
                // matches wins. An entry whose prefix does not match simply moves on to the next
                // entry.
                for (int i = 0; i < supportedcreditcard.length; i++) {
                    if (supportedcreditcard[i].equalsIgnoreCase("VISA")) {
                        if (cardvalue.equals("4")) {
                            SLog.d(TAG, "card type : visa so 16 digits");
                            // Number limits count the grouping spaces. 23 fits 19 digits with four
                            // spaces, "1234 5678 9012 3456 789". The CVV limit here is three
                            // characters.
                            maxLengthFilter = new InputFilter.LengthFilter(23);
                            etCardNumber.setFilters(new InputFilter[]{maxLengthFilter});
                            maxLengthFilter = new InputFilter.LengthFilter(3);
                            etCvvCode.setFilters(new InputFilter[]{maxLengthFilter});
                            bPropertyType = true;
                            ivCardName.setVisibility(View.VISIBLE);
                            ivCardName.setText(mContext.getResources().getString(R.string.scm_cc_visa));
                            break;
                        }
                    } else if (supportedcreditcard[i].equalsIgnoreCase("MASTER")) {
                        // These prefixes are fixed-width strings of digits, so string compareTo
                        // matches numeric order. For example, "2345" falls between "2221" and
                        // "2720", and "56" is above "55". Because && binds tighter than ||, this
                        // reads as (51..55) or (2221..2720).
                        if (cardvalue1.compareTo("51") >= 0 && cardvalue1.compareTo("55") <= 0 || (cardvalue4.compareTo("2221") >= 0 && cardvalue4.compareTo("2720") <= 0)) {
                            SLog.d(TAG, "card type : mastercard so 16 digits");
                            // 20 covers 16 digits, their three spaces, and the space
                            // afterTextChanged appends when the length reaches 19.
                            maxLengthFilter = new InputFilter.LengthFilter(20);
                            etCardNumber.setFilters(new InputFilter[]{maxLengthFilter});
                            maxLengthFilter = new InputFilter.LengthFilter(3);
                            etCvvCode.setFilters(new InputFilter[]{maxLengthFilter});
                            bPropertyType = true;
                            ivCardName.setVisibility(View.VISIBLE);
                            ivCardName.setText(mContext.getResources().getString(R.string.scm_cc_mastercard));
                            break;
                        }
                    } else if (supportedcreditcard[i].equalsIgnoreCase("DISCOVER")) {
                        // Matches a "65" two-digit prefix or a "6011" four-digit prefix. Other
                        // 6-prefixes are rejected.
                        if (cardvalue1.equals("65") || cardvalue4.equals("6011")) {
                            SLog.d(TAG, "card type : Discover, so 16 digits");
                            maxLengthFilter = new InputFilter.LengthFilter(20);
                            etCardNumber.setFilters(new InputFilter[]{maxLengthFilter});
                            maxLengthFilter = new InputFilter.LengthFilter(3);
                            etCvvCode.setFilters(new InputFilter[]{maxLengthFilter});
                            bPropertyType = true;
                            ivCardName.setVisibility(View.VISIBLE);
                            ivCardName.setText(mContext.getResources().getString(R.string.scm_cc_discover));
                            break;
                        }
                    } else if (supportedcreditcard[i].equalsIgnoreCase("AMEX")) {
                        if (cardvalue1.equals("34") || cardvalue1.equals("37")) {
                            SLog.d(TAG, "card type : American express, so 15 digits");
                            // 18 fits 15 digits in four-digit groups, "1234 5678 9012 345", which
                            // is three spaces. The CVV field is allowed four characters for this
                            // brand.
                            maxLengthFilter = new InputFilter.LengthFilter(18);
                            etCardNumber.setFilters(new InputFilter[]{maxLengthFilter});
                            maxLengthFilter = new InputFilter.LengthFilter(4);
                            etCvvCode.setFilters(new InputFilter[]{maxLengthFilter});
                            bPropertyType = true;
                            ivCardName.setVisibility(View.VISIBLE);
                            ivCardName.setText(mContext.getResources().getString(R.string.scm_cc_amex));
                            break;
                        }
                    } else {
                        maxLengthFilter = new InputFilter.LengthFilter(19);
                        etCardNumber.setFilters(new InputFilter[]{maxLengthFilter});
                        maxLengthFilter = new InputFilter.LengthFilter(3);
                        etCvvCode.setFilters(new InputFilter[]{maxLengthFilter});
                    }
                }
                break;
            case 2:

                // Debit mode checks only the entries in supporteddebitcard, in order, and uses
                // tighter number limits than credit mode.
                for (int i = 0; i < supporteddebitcard.length; i++) {
                    if (supporteddebitcard[i].equalsIgnoreCase("VISA")) {
                        if (cardvalue.equals("4")) {
                            SLog.d(TAG, "card type : visa so 16 digits");
                            // A limit of 19 fits 16 digits and three spaces, but not the extra
                            // space afterTextChanged adds at length 19.
                            maxLengthFilter = new InputFilter.LengthFilter(19);
                            etCardNumber.setFilters(new InputFilter[]{maxLengthFilter});
                            maxLengthFilter = new InputFilter.LengthFilter(3);
                            etCvvCode.setFilters(new InputFilter[]{maxLengthFilter});
                            bPropertyType = true;
                            ivCardName.setVisibility(View.VISIBLE);
                            ivCardName.setText(mContext.getResources().getString(R.string.scm_cc_visa));
                            break;
                        }
                    } else if (supporteddebitcard[i].equalsIgnoreCase("MASTER")) {
                        if (cardvalue1.compareTo("51") >= 0 && cardvalue1.compareTo("55") <= 0 || (cardvalue4.compareTo("2221") >= 0 && cardvalue4.compareTo("2720") <= 0)) {
                            SLog.d(TAG, "card type : mastercard so 16 digits");
                            // Limit 16 counts spaces too, so a grouped number here holds at most
                            // 13 digits ("1234 5678 9012 3").
                            maxLengthFilter = new InputFilter.LengthFilter(16);
                            etCardNumber.setFilters(new InputFilter[]{maxLengthFilter});
                            maxLengthFilter = new InputFilter.LengthFilter(3);
                            etCvvCode.setFilters(new InputFilter[]{maxLengthFilter});
                            bPropertyType = true;
                            ivCardName.setVisibility(View.VISIBLE);
                            ivCardName.setText(mContext.getResources().getString(R.string.scm_cc_mastercard));
                            break;
                        }
                    } else if (supporteddebitcard[i].equalsIgnoreCase("DISCOVER")) {
                        if (cardvalue1.equals("65") || cardvalue4.equals("6011")) {
                            SLog.d(TAG, "card type : Discover, so 16 digits");
                            maxLengthFilter = new InputFilter.LengthFilter(16);
                            etCardNumber.setFilters(new InputFilter[]{maxLengthFilter});
                            maxLengthFilter = new InputFilter.LengthFilter(3);
                            etCvvCode.setFilters(new InputFilter[]{maxLengthFilter});
                            bPropertyType = true;
                            ivCardName.setVisibility(View.VISIBLE);
                            ivCardName.setText(mContext.getResources().getString(R.string.scm_cc_discover));
                            break;
                        }
                    } else if (supporteddebitcard[i].equalsIgnoreCase("AMEX")) {
                        if (cardvalue1.equals("34") || cardvalue1.equals("37")) {
                            SLog.d(TAG, "card type : American express, so 15 digits");
                            maxLengthFilter = new InputFilter.LengthFilter(15);
                            etCardNumber.setFilters(new InputFilter[]{maxLengthFilter});
                            maxLengthFilter = new InputFilter.LengthFilter(4);
                            etCvvCode.setFilters(new InputFilter[]{maxLengthFilter});
                            bPropertyType = true;
                            ivCardName.setVisibility(View.VISIBLE);
                            ivCardName.setText(mContext.getResources().getString(R.string.scm_cc_amex));
                            break;
                        }
                    } else {
                        maxLengthFilter = new InputFilter.LengthFilter(16);
                        etCardNumber.setFilters(new InputFilter[]{maxLengthFilter});
                        maxLengthFilter = new InputFilter.LengthFilter(3);
                        etCvvCode.setFilters(new InputFilter[]{maxLengthFilter});
                    }
                }
                break;
        }
        SLog.d(TAG, "card is supported: " + bPropertyType);
        return bPropertyType;
    }


    /**
     * Loaded in the constructor and used for every dialog text lookup.
     */
    String languageCode;

    /**
     * Adds a TextWatcher to etCardNumber. Each call adds another watcher to the same field, so
     * calling it twice would format and check every edit twice.
     */
    public void startCardNumberTextChangeListener() {

        if (ivCardName == null) {
            ivCardName = new TextView(mContext);
        }
        if (etCvvCode == null) {
            etCvvCode = new EditText(mContext);
        }

        etCardNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int start, int before,
                                      int count) {
                try {
                    SLog.d(TAG, "start : " + start);
                    SLog.d(TAG, "before : " + before);
                    SLog.d(TAG, "count : " + count);

                    // A setText call on the field reports start 0 with before equal to the old
                    // length. This guard keeps those whole-text replacements, made by
                    // afterTextChanged and the dialogs, from overwriting the user's own cursor
                    // index. A single typed or deleted character passes the guard.
                    if (before <= 1) {
                        StartValue = start;
                    }


                    // Runs when the field is cleared, including the setText("") from a dialog
                    // button. It also runs when the first character is deleted while other text
                    // remains.
                    if (count == 0 && start == 0) {

                        ivCardName.setVisibility(View.GONE);
                        ivCardName.setText(mContext.getResources().getString(R.string.scm_credit_card));
                    } else

                    {
                        // A single character at index 3 completes the first four digits, so the
                        // prefix can be checked against the credit list here.
                        if (count == 1 && start == 3) {

                            boolean bcmpOrSchedu = SupportCard(1);
                            if (!bcmpOrSchedu && start == 3) {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                                alertDialog.setTitle(DBNew.getControlText(mContext.getString(R.string.Common_Message), languageCode));
                                alertDialog
                                        .setMessage(DBNew.getControlText(mContext.getString(R.string.MyAccount_CreditCard_Mismatch), languageCode))
                                        .setCancelable(false)
                                        .setPositiveButton(DBNew.getControlText(mContext.getString(R.string.Common_OK), languageCode),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int id) {
                                                        dialog.dismiss();
                                                        // Clearing the field fires onTextChanged with start
                                                        // 0 and count 0, which hides the label again.
                                                        etCardNumber.setText("");
                                                    }
                                                });
                                alertDialog.create().show();
                            }
                        }

                        // With four-digit grouping, index 17 holds the 15th digit, 18 the 16th, 20
                        // the 17th and 22 the 19th. Index 19 normally holds a group space. Only
                        // single-character inserts count, so pastes skip this block.
                        if (count == 1 && (start == 17 || start == 18 || start == 19 || start == 20 || start == 22)) {
                            // The flag is reported true first. It is withdrawn with a second
                            // callback only when a branch below finds the number invalid, so the
                            // host may see true then false during one keystroke.
                            Isvalidcard = true;
                            onValidCardChange(Isvalidcard);


                            String cardNumber = "";
                            if (!etCardNumber.getText().toString().isEmpty()) {
                                cardNumber = cardNumber + etCardNumber.getText().toString();
                            }

                            // Only ids above -2 go on to the name lookup and number validation.
                            // The result of validCCNumber is logged below and then evaluated again
                            // inside whichever branch applies.
                            int cardid = CreditCardValidation.getCardID(cardNumber.replaceAll("\\s+", ""));
                            if (cardid > -2) {

                                CardType = CreditCardValidation.getCardName(CreditCardValidation.getCardID(cardNumber.replaceAll("\\s+", "")));
                                onCardTypeChange(CardType);
                                SLog.d(TAG, "and the Card Type is " + CreditCardValidation.getCardName(CreditCardValidation.getCardID(cardNumber.replaceAll("\\s+", ""))));

                                String message = "The card number is ",
                                        validText = CreditCardValidation.validCCNumber(cardNumber.replaceAll("\\s+", "")) ? " good." : " bad.";

                                SLog.d(TAG, message + validText);

                                // The id-specific branches differ only in their positions and log
                                // text. An id from 0 to 3 at any other listed position falls
                                // through to the last branch, which runs the same check. For
                                // example, id 0 at index 17 fails this chain's first two tests and
                                // is validated by the final branch.
                                if (cardid == 2 && (start == 17 || start == 18)) {
                                    boolean isValidCard = CreditCardValidation.validCCNumber(cardNumber.replaceAll("\\s+", ""));

                                    if (!isValidCard) {
                                        SLog.d(TAG, "Amex card is invalid");

                                        Isvalidcard = false;
                                        onValidCardChange(Isvalidcard);
                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                                        alertDialog.setTitle(DBNew.getControlText(mContext.getString(R.string.Common_Message), languageCode));
                                        alertDialog
                                                .setMessage(DBNew.getControlText(mContext.getString(R.string.Common_ErrMsg_Invalid_CardNumber), languageCode))
                                                .setCancelable(false)
                                                .setPositiveButton(DBNew.getControlText(mContext.getString(R.string.Common_OK), languageCode),
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog,
                                                                                int id) {
                                                                dialog.dismiss();
                                                                etCardNumber.setText("");
                                                            }
                                                        });
                                        alertDialog.create().show();
                                    }
                                } else if (cardid == 0 && (start == 18 || start == 19 || start == 22)) {
                                    boolean isValidCard = CreditCardValidation.validCCNumber(cardNumber.replaceAll("\\s+", ""));

                                    if (!isValidCard) {
                                        SLog.d(TAG, "Visa card is invalid");

                                        Isvalidcard = false;
                                        onValidCardChange(Isvalidcard);
                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                                        alertDialog.setTitle(DBNew.getControlText(mContext.getString(R.string.Common_Message), languageCode));
                                        alertDialog
                                                .setMessage(DBNew.getControlText(mContext.getString(R.string.Common_ErrMsg_Invalid_CardNumber), languageCode))
                                                .setCancelable(false)
                                                .setPositiveButton(DBNew.getControlText(mContext.getString(R.string.Common_OK), languageCode),
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog,
                                                                                int id) {
                                                                dialog.dismiss();
                                                                etCardNumber.setText("");
                                                            }
                                                        });
                                        alertDialog.create().show();
                                    }
                                } else if (cardid == 1 && (start == 18 || start == 19)) {
                                    boolean isValidCard = CreditCardValidation.validCCNumber(cardNumber.replaceAll("\\s+", ""));

                                    if (!isValidCard) {
                                        SLog.d(TAG, "master card is invalid");

                                        Isvalidcard = false;
                                        onValidCardChange(Isvalidcard);
                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                                        alertDialog.setTitle(DBNew.getControlText(mContext.getString(R.string.Common_Message), languageCode));
                                        alertDialog
                                                .setMessage(DBNew.getControlText(mContext.getString(R.string.Common_ErrMsg_Invalid_CardNumber), languageCode))
                                                .setCancelable(false)
                                                .setPositiveButton(DBNew.getControlText(mContext.getString(R.string.Common_OK), languageCode),
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog,
                                                                                int id) {
                                                                dialog.dismiss();
                                                                etCardNumber.setText("");
                                                            }
                                                        });
                                        alertDialog.create().show();
                                    }
                                } else if (cardid > -1 && cardid < 4) {
                                    boolean isValidCard = CreditCardValidation.validCCNumber(cardNumber.replaceAll("\\s+", ""));

                                    if (!isValidCard) {
                                        SLog.d(TAG, "Visa/master/discover card is invalid");

                                        Isvalidcard = false;
                                        onValidCardChange(Isvalidcard);
                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                                        alertDialog.setTitle(DBNew.getControlText(mContext.getString(R.string.Common_Message), languageCode));
                                        alertDialog
                                                .setMessage(DBNew.getControlText(mContext.getString(R.string.Common_ErrMsg_Invalid_CardNumber), languageCode))
                                                .setCancelable(false)
                                                .setPositiveButton(DBNew.getControlText(mContext.getString(R.string.Common_OK), languageCode),
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog,
                                                                                int id) {
                                                                dialog.dismiss();
                                                                etCardNumber.setText("");
                                                            }
                                                        });
                                        alertDialog.create().show();
                                    }
                                }
                            }
                        }

                        // More than 14 characters arriving in one edit comes from a paste or a
                        // setText. That includes afterTextChanged's own reformatting: at length
                        // 14, setText(text + " ") reports count 15, and this block re-runs the
                        // type and support check.
                        if (count > 14) {
                            String cardNumber = "";
                            if (!etCardNumber.getText().toString().isEmpty()) {
                                cardNumber = cardNumber + etCardNumber.getText().toString();
                            }
                            CardType = CreditCardValidation.getCardName(CreditCardValidation.getCardID(cardNumber.replaceAll("\\s+", "")));
                            onCardTypeChange(CardType);
                            boolean bcmpOrSchedu = SupportCard(1);

                            if (bcmpOrSchedu == false) {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                                alertDialog.setTitle(DBNew.getControlText(mContext.getString(R.string.Common_Message), languageCode));
                                alertDialog
                                        .setMessage(DBNew.getControlText(mContext.getString(R.string.Common_ErrMsg_Invalid_CardNumber), languageCode))
                                        .setCancelable(false)
                                        .setPositiveButton(DBNew.getControlText(mContext.getString(R.string.Common_OK), languageCode),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int id) {
                                                        dialog.dismiss();
                                                        etCardNumber.setText("");
                                                    }
                                                });
                                alertDialog.create().show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The length has grown or stayed the same since the last call. After 4, 9, 14 or
                // 19 characters, a space is appended to start the next group.
                if (countLength <= etCardNumber.getText().toString().length()) {
                    if (etCardNumber.getText().toString().length() == 4
                            || etCardNumber.getText().toString().length() == 9
                            || etCardNumber.getText().toString().length() == 14
                            || etCardNumber.getText().toString().length() == 19) {


                        // setText fires this watcher again, nested, before returning. At the new
                        // length (5, 10, 15 or 20) the nested call appends nothing.
                        etCardNumber.setText(etCardNumber.getText().toString() + " ");

                        // cursor goes behind the first incomplete group, otherwise to the end
                        int lastWordPos = -1;
                        try {
                            // split drops trailing empty strings, so "1234 5678 " gives two full
                            // groups. In that case no short group is found and the cursor goes to
                            // the end. For "123 45678 " group 0 has three digits, so the cursor
                            // goes to 0 * 5 + 3 = 3.
                            String[] items = etCardNumber.getText().toString().split("\\s+");
                            for (int index = 0; index < items.length; index++) {
                                String item = items[index];
                                if (item.length() < 4) {
                                    // each complete group takes four digits and a space
                                    lastWordPos = index * 5 + item.length();
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            lastWordPos = -1;
                        }

                        // A negative result means every group is complete or the split failed; the
                        // cursor then goes to the end of the text.
                        if (lastWordPos >= 0) {
                            etCardNumber.setSelection(lastWordPos);
                        } else {
                            int pos2 = etCardNumber.getText().length();
                            etCardNumber.setSelection(pos2);
                        }

                    }
                } else if (countLength >= etCardNumber.getText().toString().length()) {
                    // The text shrank to 4, 9, 14 or 19 characters. Backspacing over the space in
                    // "1234 " leaves "1234", and the line below then trims it to "123", so the
                    // space and the digit before it go together.
                    if (etCardNumber.getText().toString().length() == 4
                            || etCardNumber.getText().toString().length() == 9
                            || etCardNumber.getText().toString().length() == 14
                            || etCardNumber.getText().toString().length() == 19) {


                        // This nested setText reports before greater than 1, so StartValue still
                        // holds the index of the user's deletion.
                        etCardNumber.setText(etCardNumber.getText().toString().substring(0, (etCardNumber.getText().toString().length() - 1)));

                        SLog.d(TAG, "Start value is ===" + StartValue);

                        // When the deletion removed a group space (start 4, 9, 14 or 19), the
                        // cursor goes to the end. Otherwise it returns to the deletion point, for
                        // example index 2 after deleting inside the first group.
                        if (StartValue == 4 || StartValue == 9 || StartValue == 14 || StartValue == 19) {

                            int position = etCardNumber.getText().length();

                            etCardNumber.setSelection(position);
                        } else {
                            etCardNumber.setSelection(StartValue);
                        }
                    }
                }
                // Stored after any nested setText calls, so the next event is compared against the
                // final formatted length.
                countLength = etCardNumber.getText().toString().length();
            }
        });
    }

    /**
     * Called with true when a single character lands at one of the checked positions, and with
     * false when CreditCardValidation rejects the number.
     */
    public abstract void onValidCardChange(boolean Isvalidcard);

    /**
     * Receives whatever getCardName returns for the current id, including for ids this class does
     * not treat as supported.
     */
    public abstract void onCardTypeChange(String CardType);

}
