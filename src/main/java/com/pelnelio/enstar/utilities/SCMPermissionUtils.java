/*
 * Groups runtime permission checks and requests around the Dexter library and supplies fixed lists
 * of permission names for location, storage and notification posting. All behaviour sits on the
 * static Companion instance. checkSelfPermission answers at once from ContextCompat.
 * requestPermission wraps a single name and hands it to requestPermissions, which passes the list
 * to Dexter and reports the outcome through OnPermissionResult after the user answers. The getters
 * return the shared static lists themselves, so a change one caller makes to a list is seen by
 * every later caller.
 */
package com.pelnelio.enstar.utilities;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SCMPermissionUtils {
    /**
     * Sole instance of Companion, whose constructor is private; every helper is reached through
     * this field.
     */
    public static final Companion Companion = new Companion();

    private static final ArrayList<String> PERMISSION_LOCATION =
            CollectionsKt.arrayListOf("android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION");

    private static final ArrayList<String> PERMISSION_STORAGE =
            CollectionsKt.arrayListOf("android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE");

    private static final ArrayList<String> PERMISSION_PUSH_NOTIFICATION =
            CollectionsKt.arrayListOf("android.permission.POST_NOTIFICATIONS");

    public final static class Companion {

        public final ArrayList<String> getPERMISSION_STORAGE() {
            return PERMISSION_STORAGE;
        }

        public final ArrayList<String> getPERMISSION_PUSH_NOTIFICATION() {
            return PERMISSION_PUSH_NOTIFICATION;
        }

        public final ArrayList<String> getPERMISSION_LOCATION() {
            return PERMISSION_LOCATION;
        }

        /**
         * Callback for requestPermissions. onPermissionGranted runs when every requested
         * permission is granted; otherwise onPermissionDenied receives the denied entries.
         */
        public interface OnPermissionResult {
            void onPermissionGranted();

            void onPermissionDenied(List<PermissionDeniedResponse> deniedPermissionResponses);
        }

        private Companion() {
        }

        /**
         * Returns true only when every name in the list is already granted and stops at the first
         * one that is not; an empty list yields true. For example, with fine location granted and
         * coarse location denied, the second item returns false.
         */
        public final boolean checkSelfPermission(Activity activity, ArrayList<String> permissionList) {
            Iterator<String> it = permissionList.iterator();
            while (it.hasNext()) {
                if (ContextCompat.checkSelfPermission(activity, it.next())
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Wraps the single name in a new list so that one-permission requests follow the same
         * multi-permission path and callback rules.
         */
        public final void requestPermission(Activity activity, String permission,
                                      OnPermissionResult onPermissionResult) {
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(permission);
            requestPermissions(activity, permissionList, onPermissionResult);
        }

        public final void requestPermissions(Activity activity, ArrayList<String> permissionList,
                                       OnPermissionResult onPermissionResult) {
            // An empty list is reported to the callback as granted.
            if (permissionList.isEmpty()) {
                onPermissionResult.onPermissionGranted();
            }
            // Dexter checks the listed permissions for this activity and calls the listener below
            // with the combined outcome.
            Dexter.withActivity(activity)
                    .withPermissions(permissionList)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // A null report counts as a denial, and the denied list passed on is
                            // then null, so OnPermissionResult implementations must accept null.
                            boolean permissionGranted = report != null && report.areAllPermissionsGranted();
                            if (permissionGranted) {
                                onPermissionResult.onPermissionGranted();
                            } else {
                                onPermissionResult.onPermissionDenied(
                                        report != null ? report.getDeniedPermissionResponses() : null);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                       PermissionToken token) {
                            // Continues the request without showing a rationale of its own, so the
                            // system prompt appears directly.
                            if (token != null) {
                                token.continuePermissionRequest();
                            }
                        }
                    }).check();
        }
    }
}
