/*
 * Base activity for the smart-home screens. It forwards lifecycle events and activity results to
 * the ActivitySmartManager singleton, wires a shared header's left button to back navigation, and
 * offers alert and toast helpers. Subclasses such as AddThermosatetActivity call super in their
 * overrides, so the forwarding still happens. The alert helpers differ only in what OK does:
 * finish the given activity, just dismiss, or clear the manager's stack and open
 * AddThermosatetActivity.
 */
package com.pelnelio.enstar.SmartHome.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnelio.enstar.R;
import com.pelnelio.enstar.utilities.ActivitySmartManager;
import com.pelnelio.enstar.utilities.ICommonData;
import com.pelnelio.kotlin.BaseActivity;

public class BaseSmartActivity extends BaseActivity implements ICommonData {
    TextView txtHeaderText;
    TextView imgHeaderRightOption;
    TextView imgHeaderLeftOption;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The manager sees the result before the BaseActivity handling in super runs.
        ActivitySmartManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the manager only after BaseActivity's own setup in super.onCreate has
        // run.
        ActivitySmartManager.getInstance().onCreate(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ActivitySmartManager.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivitySmartManager.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivitySmartManager.getInstance().onResume(this);
    }

    /**
     * Sets header
     */
    public void setHeader() {
        // Call only after setting a layout that contains these three ids. Otherwise findViewById
        // returns null and setting the listener below throws NullPointerException.
        txtHeaderText = (TextView) findViewById(R.id.txtHeaderText);
        imgHeaderLeftOption = (TextView) findViewById(R.id.imgHeaderLeftOption);
        imgHeaderRightOption = (TextView) findViewById(R.id.imgHeaderRightOption);


        imgHeaderLeftOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The OK button finishes the given activity before dismissing the dialog. Because the dialog
     * is cancelable, pressing back closes it without finishing the activity.
     */
    public static void showAlert(final Activity context, String title, String message, int errorNo, String okBtnString) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle(title);

        builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton(okBtnString, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        context.finish();
                        dialog.dismiss();
                    }
                });


        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same dialog without the finish call, so the activity stays open after OK.
     */
    public static void showAlertNoFinish(final Activity context, String title, String message, String okBtnString) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle(title);

        builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton(okBtnString, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });


        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    public static Toast toas;

    /**
     * Posts to the UI thread, so it may be called from background threads. Each call shows a new
     * short Toast from makeText. The static toas is only created on the first call and is never
     * the one shown.
     */
    public void showToast(final String toast) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (toas != null) {
                    Toast.makeText(getApplicationContext(), toast, Toast.LENGTH_SHORT).show();
                } else {
                    toas = new Toast(getApplicationContext());
                    Toast.makeText(getApplicationContext(), toast, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Shows the service unavailable alert and finishes the activity
     */
    public void showError() {
        // Calls dismissDialog first, then shows the localized service-unavailable message through
        // showAlert, so OK ends this activity.
        dismissDialog();
        BaseSmartActivity.showAlert(BaseSmartActivity.this,
                getDBNew().getControlText(getString(R.string.Common_Message), getLanguageCode()),
                getDBNew().getControlText(getString(R.string.Common_Service_Unavailable), getLanguageCode()),
                1, getDBNew().getControlText(getString(R.string.Common_OK), getLanguageCode())
        );
    }

    /**
     * The dialog is built on context, but the follow-up intent starts from this activity. OK
     * clears the manager's activity stack and opens AddThermosatetActivity.
     */
    public void showSuccessAlert(final Activity context, String title, String message, String okBtnString) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle(title);

        builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton(okBtnString, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        ActivitySmartManager.getInstance().clearStack();
                        Intent intent = new Intent(BaseSmartActivity.this, AddThermosatetActivity.class);
                        startActivity(intent);
                        dialog.dismiss();

                    }
                });


        android.app.AlertDialog alert = builder.create();
        alert.show();

    }

}
