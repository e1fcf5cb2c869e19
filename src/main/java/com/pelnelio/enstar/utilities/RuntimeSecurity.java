/*
 * Activity base class that requests Android runtime permissions and reports the outcome through a
 * RuntimeSecurityComplete callback. checkRuntimePermissions stores the callback and PermissionBO,
 * collects the permissions not yet granted and requests them under SECURITY_RESULT; it returns
 * true only when none are missing. The result arrives in onRequestPermissionsResult. That method
 * calls _allow or _deny, or, for a permanent denial, shows a dialog that offers the settings page.
 * Both dialog buttons call _cancel. The ctx field is set in onCreate, and the permission checks
 * use it, so they must run after onCreate.
 */
package com.pelnelio.enstar.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelnelio.enstar.application.Utility.SLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RuntimeSecurity extends AppCompatActivity {

    public static final int Multiple_REQUEST = 103;
    /**
     * Request code used when the app's system settings page is opened.
     */
    public static final int REQUEST_APP_SETTINGS = 1005;
    public String sec_msg = "You need to allow this permissions.";
    RuntimeSecurityComplete _callback;

    /**
     * Request code for permission requests; it is also the only code onRequestPermissionsResult
     * acts on.
     */
    public static final int SECURITY_RESULT = 101;
    /**
     * Set to this activity in onCreate and used for permission checks and the settings dialog.
     */
    Activity ctx;


    private static final String TAG = "RuntimeSecurity";

    /**
     * Passed back unchanged to each callback method so the caller can tell which request finished.
     */
    PermissionBO permissionBO;

    public enum PERMISSION_REQ_TYPE {
        MAP_TYPE
        , IMAGE_TYPE
        , SPLASH_TYPE
        , CALL_TYPE
        , PIC_IMAGE
        , VIDEO_GALLERY
        , IAMGE_GALLERY
        , VIDEO_CAMERA
        , Current_LoCATION
        , EV_CURRENT
        , Footprint
        , PAYMENT
        , OUTAGE_CURRENT
        , OUTAGE_PLANNED
        , CURRENT_OUTAGE_ERROR
        , PLANNED_OUTAGE_ERROR
        , USAGE_GREEN_BUTTON
        , LOCATION_PERMISSION
        , FILE_STORE_PERMISSION
    }


    /**
     * Adds permission to the list when it is not granted. Returns false only when it is missing
     * and no rationale should be shown; otherwise it returns true.
     */
    private boolean addPermission(List<String> permissions, String permission) {
        if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(permission);
            // Check for Rationale Option
            if (!ActivityCompat.shouldShowRequestPermissionRationale(RuntimeSecurity.this, permission))
                return false;
        }
        return true;
    }

    /**
     * True only when there is at least one result and every result is PERMISSION_GRANTED; an empty
     * array gives false.
     */
    private boolean verifyPermissions(int[] grantResults) {
        SLog.d(TAG, "verify mermissions" + grantResults);
        // At least one result must be checked.
        if (grantResults.length < 1) {
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the current grant state of the map's keys and ignores the map's values. An empty map
     * returns true.
     */
    public boolean checkGrantedPermission(Map<String, Integer> perms, PERMISSION_REQ_TYPE type) {
        // On the splash screen only ACCESS_FINE_LOCATION and WRITE_EXTERNAL_STORAGE are checked,
        // and only if they appear as keys; all other keys are skipped.
        if (type == PERMISSION_REQ_TYPE.SPLASH_TYPE) {
            // On the splash screen only location and storage are required
            for (Map.Entry<String, Integer> entry : perms.entrySet()) {
                if (entry.getKey().equals(android.Manifest.permission.ACCESS_FINE_LOCATION) || entry.getKey().equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {


                    // Results other than granted or denied fall through and are treated as
                    // granted.
                    switch (ContextCompat.checkSelfPermission(ctx, entry.getKey())) {
                        case PackageManager.PERMISSION_GRANTED:
                            break;
                        case PackageManager.PERMISSION_DENIED:
                            return false;
                    }

                }
            }



        } else {
            // For every other type, any key that is not granted gives false.
            for (Map.Entry<String, Integer> entry : perms.entrySet()) {
                if (ContextCompat.checkSelfPermission(ctx, entry.getKey()) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * True as soon as any permission in the map should show a rationale, meaning it was denied
     * earlier but can still be requested.
     */
    public boolean checkRationablePermission(Map<String, Integer> perms) {
        for (Map.Entry<String, Integer> entry : perms.entrySet()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(RuntimeSecurity.this, entry.getKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Results are delivered to the activity passed as ctx, so the callback only fires when that
     * activity is this one.
     */
    public boolean checkRuntimePermissions
            (
                    Activity ctx
                    , String[] permission
                    , RuntimeSecurityComplete _callback
                    , String msg, PermissionBO permissionBO
            ) {
        this.permissionBO = permissionBO;
        this._callback = _callback;

        List<String> permissionsNeeded = new ArrayList<String>();

        for (String pemission : permission) {
            // Already granted permissions are left out, so only missing ones are requested.
            addPermission(permissionsNeeded, pemission);
        }

        // False means a request is pending; the final answer comes later through _callback.
        if (permissionsNeeded.size() > 0) {
            ActivityCompat.requestPermissions(ctx, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), SECURITY_RESULT);
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case SECURITY_RESULT: {
                //allowed=1, denied =2,set to never ask again =3
                int flag = permissions.length > 0 ? 1 : 2;
                // The loop stops at the first permission that is not granted, so one refusal
                // decides the whole outcome.
                for (String permission : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(RuntimeSecurity.this, permission)) {
                        SLog.e("denied", permission);

                        flag = 2;
                        break;
                    } else if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        // user has selected never ask again
                        // open setting page
                        SLog.e("set to never ask again", permission);
                        flag = 3;
                        break;
                    } else {
                        SLog.e("allowed", permission);
                    }
                }

                if (flag == 1) {
                    _callback._allow(permissionBO);
                } else if (flag == 2) {

                    _callback._deny(permissionBO);
                } else if (flag == 3) {


                    // A permanent denial can only be undone from system settings, so the user is
                    // offered that page.
                    showSecurityDialog("You need to allow permission. Open Setting Page", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        _callback._cancel(permissionBO);
                                        // Opens this app's details page in system settings.
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivityForResult(intent, REQUEST_APP_SETTINGS);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(ctx, "Activity Not Found Exception", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                            , new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    _callback._cancel(permissionBO);
                                }
                            }
                            , ctx
                            , "Open Settings"
                            , "Close"
                            , true
                    );

                }

            }
            // Sits inside the SECURITY_RESULT case, so it is reached only for that request code;
            // other codes skip the super call.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * The dialog cannot be dismissed by back or an outside tap, so one of its buttons must be
     * pressed. The negative button is added only when isSecond is true.
     */
    public void showSecurityDialog(String msg, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener
            , Context ctx, String positiveMsg, String negativeMsg, boolean isSecond) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage(msg);
        builder.setPositiveButton(positiveMsg, okListener);
        builder.setCancelable(false);
        if (isSecond)
            builder.setNegativeButton(negativeMsg, cancelListener);
        builder.show();
    }
}
