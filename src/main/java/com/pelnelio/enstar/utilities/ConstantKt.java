/*
 * Converts an HTML string to styled text, using the flagged Html.fromHtml overload on Android N
 * and later and the older one-argument form below it.
 */
package com.pelnelio.enstar.utilities;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public final class ConstantKt {

    public static final Spanned toSpanned(String str) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spanned fromHtml = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
            return fromHtml;
        }
        Spanned fromHtml2 = Html.fromHtml(str);
        return fromHtml2;
    }
}
