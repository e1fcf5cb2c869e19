/*
 * Reformats an EditText into up to three hyphen-separated groups as the user types or deletes one
 * character at a time. On each single-character change, onTextChanged removes all hyphens, splits
 * the remaining text at the two configured indexes and writes the rebuilt string back. While it
 * writes, it detaches itself so that its own setText does not call it again. It then moves the
 * cursor to allow for the hyphen it added or removed. When the field ends up empty, the optional
 * label is given its text again.
 */
package com.pelnelio.enstar.utilities;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnelio.enstar.application.Utility.SLog;

public class PhoneNumberAddHyphenFilter implements TextWatcher {
    private static final String TAG = "PhoneNumberAddHyphenFilter";

    /**
     * Optional label whose text is reset when the field's content becomes empty; null skips that
     * step.
     */
    private TextView textView;
    int count = -1;
    /**
     * Length of the first group; the first hyphen follows this many characters of hyphen-free
     * text.
     */
    int addFirstHypenAfterdigit;
    /**
     * End index of the second group in the hyphen-free text; the substring calls below need it to
     * be at least addFirstHypenAfterdigit.
     */
    int addSecondHypenAfterdigit;
    EditText et;
    Context activity;

    public PhoneNumberAddHyphenFilter(int addFirstHypenAfterdigit, int addSecondHypenAfterdigit, EditText et, Context activity, TextView textView) {
        this.addFirstHypenAfterdigit = addFirstHypenAfterdigit;
        this.addSecondHypenAfterdigit = addSecondHypenAfterdigit;
        this.et = et;
        this.textView = textView;
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Only a single inserted character is reformatted; pastes or replacements of several
        // characters skip this branch.
        if (before == 0 && count == 1) {
            try {
                String string = charSequence.toString();


                if (string != null && string.length() > 0) {
                    // Existing hyphens are stripped so the groups are always computed from the raw
                    // characters.
                    string = string.replace("-", "");
                    String first = "";
                    String second = "";
                    String third = "";
                    if (string.length() >= addFirstHypenAfterdigit) {
                        first = string.substring(0, addFirstHypenAfterdigit);

                    } else if (string.length() < addFirstHypenAfterdigit) {
                        first = string.substring(0, string.length());
                    }
                    // With groups at 3 and 6, "1234567" gives first "123", second "456" and third
                    // "7", which is rebuilt as "123-456-7".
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
                        sb.append("-");
                        sb.append(second);
                    }
                    if (third != null && third.length() > 0) {
                        sb.append("-");
                        sb.append(third);
                    }
                    // The watcher is removed around setText because setText would otherwise fire
                    // onTextChanged again on the rebuilt text.
                    et.removeTextChangedListener(this);
                    et.setText(sb.toString());
                    // Typing at a group boundary also inserts a hyphen, so the cursor skips two
                    // places. With 3 and 6, typing '4' after "123" gives "123-4" and the cursor
                    // goes from 3 to 5.
                    if (start == addFirstHypenAfterdigit || start == 6 || start == 7) {
                        start = start + 2;
                    } else {
                        start = start + 1;
                    }
                    // The cursor is clamped to the new length, because reformatting can make the
                    // text shorter than start.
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

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Handles deletion of exactly one character.
        if (before == 1 && count == 0) {
            try {
                String string = charSequence.toString();


                if (string != null && string.length() > 0) {
                    string = string.replace("-", "");
                    // Deleting the hyphen that follows the first group also deletes the digit
                    // before it. For "123-456", deleting index 3 leaves "123456", then
                    // removeCharAt(…, 2, 5) gives "12456", shown as "124-56".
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
                        sb.append("-");
                        sb.append(second);
                    }
                    if (third != null && third.length() > 0) {
                        sb.append("-");
                        sb.append(third);
                    }
                    et.removeTextChangedListener(this);
                    et.setText(sb.toString());
                    // After a hyphen is deleted, the cursor moves one place left, onto where the
                    // removed digit was.
                    if (start == addFirstHypenAfterdigit || start == 7) {
                        start = start - 1;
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

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SLog.e("PhoneNumberAddHyphenFilter", "phone text listener " + charSequence.length());
        // Runs after every change, whatever its size, so an emptied field always resets the
        // label's text.
        if (textView != null && charSequence.length() == 0) {
            textView.setText(GlobalAccess.getInstance().setMultilingualText(textView));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Returns s without the character at pos. When eLength is not greater than pos, everything
     * from pos onward is dropped. For example, ("12345", 2, 4) gives "1245", and ("12345", 2, 2)
     * gives "12".
     */
    public static String removeCharAt(String s, int pos, int eLength) {
        String remString = "";
        if (eLength > pos) {
            remString = s.substring(pos + 1);
        }
        return s.substring(0, pos) + remString;
    }
}
