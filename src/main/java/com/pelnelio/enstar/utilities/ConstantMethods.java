/*
 * Holds one shared input filter for name fields that accepts only letters and spaces and rejects a
 * space typed into an empty field.
 */
package com.pelnelio.enstar.utilities;

import android.text.InputFilter;
import android.text.Spanned;

import com.pelnelio.enstar.application.Utility.SLog;

public class ConstantMethods {

    private static final String TAG = "ConstantMethods";

    public static InputFilter namefilter =new InputFilter() {
        boolean canEnterSpace = false;

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            SLog.d(TAG,"dest: "+dest.toString());
            SLog.d(TAG,"source: "+source);
            // Recomputed on every call, so it carries no state between edits; it is false only
            // when a lone space enters an empty field.
            canEnterSpace = !(source.equals(" ") && dest.toString().length()== 0);

            // An empty source means a deletion, which is always allowed.
            if (source.equals("")) {
                return source;
            }

            else if(!canEnterSpace || !(source.toString().matches( "[a-zA-Z ]+" )))
            {
                // Returning "" drops the whole inserted chunk. Example: pasting "Ann 2" fails the
                // pattern, so none of it is inserted.
                return "";
            }

            return source;
        }
    };

}
