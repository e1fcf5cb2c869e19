/*
 * Groups an EditText's text into up to three parts joined by a configurable separator,
 * reformatting after each single-character insert or delete. The grouping and cursor logic match
 * the hyphen filter: strip the separator, split at the two indexes, rebuild, then write back with
 * the watcher detached. It is also coupled to the hosting activity. When that activity is a
 * PreBillingActivity with a non-null prelogin_paybill_step3, typing centres the field and hides
 * txtDoller. When the text again equals the currency symbol, afterTextChanged aligns it left and
 * shows txtDoller again.
 */
package com.pelnelio.enstar.utilities;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.pelnelio.enstar.Billing.controller.PreBillingActivity;
import com.pelnelio.enstar.application.Utility.SLog;
import com.pelnelio.enstar.application.Utility.Utils;

public class PhoneNumberAddHyphenWithCharacter implements TextWatcher {
    private static final String TAG = "PhoneNumberAddHyphenWithCharacter";

    int count = -1;
    int addFirstHypenAfterdigit;
    int addSecondHypenAfterdigit;
    /**
     * Separator placed between groups and stripped from the text before each regrouping.
     */
    String strCharacter;
    EditText et;
    Activity activity;

    public PhoneNumberAddHyphenWithCharacter(String character, int addFirstHypenAfterdigit, int addSecondHypenAfterdigit, EditText et, Activity activity) {
        this.addFirstHypenAfterdigit = addFirstHypenAfterdigit;
        this.addSecondHypenAfterdigit = addSecondHypenAfterdigit;
        this.strCharacter = character;
        this.et = et;
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Only logs the text as it was before the change.
        SLog.d(TAG, "s" + charSequence);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Handles exactly one inserted character.
        if (before == 0 && count == 1) {
            try {
                // When the activity is not a PreBillingActivity, the cast throws
                // ClassCastException, which is ignored, and the gravity is left unchanged.
                if (((PreBillingActivity) activity).prelogin_paybill_step3 != null) {
                    et.setGravity(Gravity.CENTER);
                } else {
                    et.setGravity(Gravity.LEFT);
                }

            } catch (ClassCastException e) {

            }

            String string = charSequence.toString();

            try {
                // Hides txtDoller on the payment step as soon as a character is typed.
                if (((PreBillingActivity) activity).prelogin_paybill_step3 != null) {
                    ((PreBillingActivity) activity).prelogin_paybill_step3.txtDoller.setVisibility(View.GONE);
                }
            } catch (ClassCastException e) {

            }
            if (string != null && string.length() > 0) {
                // With separator "-" and groups at 3 and 6, "123-4567" becomes "1234567" and is
                // rebuilt as "123-456-7".
                string = string.replace(strCharacter, "");
                String first = "";
                String second = "";
                String third = "";
                if (string.length() >= addFirstHypenAfterdigit) {
                    first = string.substring(0, addFirstHypenAfterdigit);

                } else if (string.length() < addFirstHypenAfterdigit) {
                    first = string.substring(0, string.length());
                }
                if (string.length() >= addSecondHypenAfterdigit) {
                    second = string.substring(addFirstHypenAfterdigit, addSecondHypenAfterdigit);
                    third = string.substring(addSecondHypenAfterdigit, string.length());
                } else if (string.length() > addFirstHypenAfterdigit && string.length() < addSecondHypenAfterdigit) {
                    second = string.substring(addFirstHypenAfterdigit, string.length());
                }

                StringBuffer sb = new StringBuffer();
                if (first != null && first.length() > 0) {
                    sb.append(first);
                }
                if (second != null && second.length() > 0) {
                    sb.append(strCharacter);
                    sb.append(second);
                }
                if (third != null && third.length() > 0) {
                    sb.append(strCharacter);
                    sb.append(third);
                }
                // The watcher is detached so the setText below does not trigger this method again.
                et.removeTextChangedListener(this);
                et.setText(sb.toString());
                // Unlike the hyphen filter, only index addFirstHypenAfterdigit and index 7 make
                // the cursor jump two places; every other insert moves it one place.
                if (start == addFirstHypenAfterdigit || start == 7) {
                    start = start + 2;
                } else {
                    start = start + 1;
                }
                if (start <= et.getText().toString().length()) {
                    et.setSelection(start);
                } else {
                    et.setSelection(et.getText().toString().length());
                }
                et.addTextChangedListener(this);
            } else {
                et.removeTextChangedListener(this);
                et.setText("");
                et.addTextChangedListener(this);
            }
        }
        // Handles exactly one deleted character. Apart from cursor placement, no try block wraps
        // this branch, so a substring exception propagates to the caller.
        if (before == 1 && count == 0) {
            String string = charSequence.toString();


            if (string != null && string.length() > 0) {
                string = string.replace(strCharacter, "");
                // Deleting the first separator also removes the digit before it. At index 7, which
                // is the second separator when the groups are 3 and 6, the digit is two places
                // left in separator-free text.
                if (start == addFirstHypenAfterdigit)
                    string = removeCharAt(string, start - 1, charSequence.toString().length() - 1);
                else if (start == 7) {
                    string = removeCharAt(string, start - 2, charSequence.toString().length() - 2);

                }
                String first = "";
                String second = "";
                String third = "";
                if (string.length() >= addFirstHypenAfterdigit) {
                    first = string.substring(0, addFirstHypenAfterdigit);

                } else if (string.length() < addFirstHypenAfterdigit) {
                    first = string.substring(0, string.length());
                }
                if (string.length() >= addSecondHypenAfterdigit) {
                    second = string.substring(addFirstHypenAfterdigit, addSecondHypenAfterdigit);
                    third = string.substring(addSecondHypenAfterdigit, string.length());
                } else if (string.length() > addFirstHypenAfterdigit && string.length() < addSecondHypenAfterdigit) {
                    second = string.substring(addFirstHypenAfterdigit, string.length());
                }

                StringBuffer sb = new StringBuffer();
                if (first != null && first.length() > 0) {
                    sb.append(first);
                }
                if (second != null && second.length() > 0) {
                    sb.append(strCharacter);
                    sb.append(second);
                }
                if (third != null && third.length() > 0) {
                    sb.append(strCharacter);
                    sb.append(third);
                }
                et.removeTextChangedListener(this);
                et.setText(sb.toString());
                // Cursor placement is guarded; a failing setSelection is ignored and the watcher
                // is still reattached below.
                try {
                    if (start == addFirstHypenAfterdigit || start == 7) {
                        start = start - 1;
                    }
                    if (start <= et.getText().toString().length()) {
                        et.setSelection(start);
                    } else {
                        et.setSelection(et.getText().toString().length());
                    }
                } catch (Exception e) {

                }
                et.addTextChangedListener(this);
            } else {
                et.removeTextChangedListener(this);
                et.setText("");
                et.addTextChangedListener(this);
            }


        }
    }

    /**
     * Only an exact case-insensitive match with the currency symbol restores the left-aligned
     * layout and txtDoller.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        SLog.d(TAG, "s" + editable);
        if (editable.toString().equalsIgnoreCase(Utils.getCurrencySymbol())) {
            try {
                if (((PreBillingActivity) activity).prelogin_paybill_step3 != null) {
                    et.setGravity(Gravity.LEFT);
                    ((PreBillingActivity) activity).prelogin_paybill_step3.txtDoller.setVisibility(View.VISIBLE);
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns s unchanged when pos is negative. Otherwise it drops the character at pos, or
     * everything from pos onward when eLength is not greater than pos.
     */
    public static String removeCharAt(String s, int pos, int eLength) {
        String remString = "";
        if (pos >= 0) {
            if (eLength > pos) {
                remString = s.substring(pos + 1);
            }

            return s.substring(0, pos) + remString;
        } else
            return s;
    }
}
