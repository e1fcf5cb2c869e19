/*
 * Shows and hides one app-wide loading dialog that has a rounded background in the theme colour
 * and a message. A lazily created singleton keeps the current Dialog in pd. showDialog builds a
 * dialog only when pd is null, and hideDialog dismisses it and clears pd, so the next show builds
 * a fresh dialog for the new context. The static helpers print any exception instead of throwing
 * it. showProgressDialog first loads the database helper and the language code into static fields,
 * then uses them to look up the localised loading label.
 */
package com.pelnelio.enstar.utilities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnelio.enstar.R;
import com.pelnelio.room.db.ScmDBHelper;

public class SCMProgressDialog {

    private static ScmDBHelper DBNeworDialog;

    private static String languageCodeForDialo;

    private static SCMProgressDialog scmProgressDialog;
    private static final String TAG = "SCMProgressDialog";
    private Dialog pd = null;

    /**
     * Builds the dialog without showing it. Stroke and fill use the same theme colour, so the
     * border blends into the fill. Color.parseColor throws IllegalArgumentException on a stored
     * colour string it cannot parse.
     */
    private Dialog createProgressDialog(Context mContext, String loadingmsg) {
        Dialog d = new Dialog(mContext, R.style.progress_dialog);
        d.setContentView(R.layout.customprogressdialog);

        int strokeWidth = 1;
        int roundRadius = 8;
        int strokeColor = Color.parseColor(SharedprefStorage.getInstance(mContext).loadThemeColor());
        int fillColor = strokeColor;
        GradientDrawable gD = SCMUtils.createNewGradientDrawable(strokeWidth, fillColor, strokeColor, roundRadius);

        LinearLayout llMainLayout = d.findViewById(R.id.llMainLayout);
        llMainLayout.setBackground(gD);

        TextView tv_loadingmsg = (TextView) d.findViewById(R.id.id_tv_loadingmsg);
        tv_loadingmsg.setText(loadingmsg);
        // Not cancellable, so neither the back key nor a tap outside closes it; it stays until
        // code dismisses it.
        d.setCancelable(false);
        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return d;
    }

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static SCMProgressDialog getInstance() {
        if (scmProgressDialog == null) {
            scmProgressDialog = new SCMProgressDialog();
        }
        return scmProgressDialog;
    }

    public static void hideProgressDialog() {
        try {
            SCMProgressDialog dialog = SCMProgressDialog.getInstance();
            dialog.hideDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initValues(Context mContext) {
        DBNeworDialog = ScmDBHelper.getInstance(mContext);
        languageCodeForDialo = SharedprefStorage.getInstance(mContext).loadPreferences(Constant.Companion.getLANGUAGE_CODE());
    }

    public static void showProgressDialog(Context mContext) {
        try {
            initValues(mContext);
            SCMProgressDialog dialog = SCMProgressDialog.getInstance();
            // The localised label gets "..." appended, so the shown text is the label followed by
            // three dots.
            dialog.showDialog(mContext, DBNeworDialog.getControlText("ML_Common_Lbl_Loading", languageCodeForDialo) + "...");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new dialog that is not stored in pd, so hideDialog never dismisses it; the caller
     * owns its dismissal.
     */
    public Dialog createDialogAndShow(Context mContext, String loadingmsg) {
        Dialog d = createProgressDialog(mContext, loadingmsg);
        d.show();
        return d;
    }

    public void hideDialog() {
        try {
            if (pd != null) {
                if (pd.isShowing()) pd.dismiss();
            }
            // Cleared even when the dialog was not showing, so the next show builds a new dialog
            // with the context and message current at that time.
            pd = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog(Context mContext) {
        if (pd == null) {
            pd = createProgressDialog(mContext, "");

        }
        if (!pd.isShowing()) {
            pd.show();
        }
    }

    /**
     * When a dialog already exists, the new message is ignored and the old dialog is reused; a
     * second call with different text still shows the first text.
     */
    public void showDialog(Context mContext, String loadingmsg) {
        try {
            if (pd == null) {
                pd = createProgressDialog(mContext, loadingmsg);
            }
            if (!pd.isShowing()) pd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
