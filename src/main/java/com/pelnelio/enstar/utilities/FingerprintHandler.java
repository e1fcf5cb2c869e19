/*
 * Starts fingerprint authentication and forwards success and non-matching attempts to the Context,
 * which must implement FingerPrint_Listener. The constructor casts the context to that listener,
 * startAuth checks the USE_FINGERPRINT permission and starts FingerprintManager authentication
 * with this object as the callback. Error and help events are received but not acted on.
 */
package com.pelnelio.enstar.utilities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.core.content.ContextCompat;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    private static final String TAG_TASK_FRAGMENT = "loginaysnc_fragment";
    Boolean success = false;
    String redirect = "";
    String topic = "";
    String subject = "";
    private Context appContext;
    private CancellationSignal cancellationSignal;
    FingerPrint_Listener mCallback;

    public FingerprintHandler(Context context) {
        try {
            // If the context does not implement FingerPrint_Listener, the cast exception is
            // printed and mCallback stays null.
            mCallback = (FingerPrint_Listener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
        appContext = context;

    }

    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {

        // A new signal is created on each call, so an earlier authentication's signal is not
        // reused.
        cancellationSignal = new CancellationSignal();

        // Without the permission, authentication never starts and neither listener method is
        // called.
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Flags are 0, and with a null Handler the framework delivers callbacks on the main
        // looper.
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    @Override
    public void onAuthenticationError(int errMsgId, final CharSequence errString) {
    }

    @Override
    public void onAuthenticationFailed() {
        // Fires for a finger that is not recognised, while the sensor keeps listening for another
        // attempt.
        mCallback.OnAuthFailed();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, final CharSequence helpString) {
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        mCallback.onauth();
    }

    public interface FingerPrint_Listener {
        void onauth();

        void OnAuthFailed();
    }

}
