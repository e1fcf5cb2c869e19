/*
 * Wraps the platform FingerprintManager for one-shot fingerprint checks. The availability checks
 * chain: isFingerprintEnrolled needs isHardwareDetected, which needs the service and the
 * USE_FINGERPRINT permission. prepareAuthentication should run before startAuthentication so the
 * attempt is bound to a key-store cipher; if it was skipped or failed, the attempt runs without a
 * crypto object. Results arrive on this object as the callback and go on to the listener, while
 * stopAuthentication cancels the running attempt through the stored signal.
 */
package com.pelnelio.enstar.utilities.touchid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.core.content.ContextCompat;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Touch id (fingerprint) sign-in from the side menu: tells whether the device has a sensor and an
 * enrolled finger, prepares a key-store cipher and runs one authentication, reporting onAuth on
 * success and cancel on an error (the user gave up, too many tries, no sensor).
 */
public class TouchIdHelper extends FingerprintManager.AuthenticationCallback {
    /**
     * Alias of the AES key in the Android key store; it is created once and reused while it
     * exists.
     */
    private static final String KEY_NAME = "touch_id_key";

    private final Context context;
    private final SetOnAuthSuccessfullListener listener;
    private final FingerprintManager manager;
    private Cipher cipher;
    private CancellationSignal cancellationSignal;

    public TouchIdHelper(Context context, SetOnAuthSuccessfullListener listener) {
        this.context = context;
        this.listener = listener;
        // Null where the device offers no fingerprint service, which is why every check below
        // tests manager first.
        this.manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    private boolean permitted() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isHardwareDetected() {
        // Permission is checked before the manager is asked, since the platform fingerprint calls
        // need USE_FINGERPRINT.
        return manager != null && permitted() && manager.isHardwareDetected();
    }

    public boolean isFingerprintEnrolled() {
        return isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    /** Makes the key-store key and the cipher that the authentication unlocks. */
    public void prepareAuthentication() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // The key is generated only on first use; later calls load the stored key.
            if (!keyStore.containsAlias(KEY_NAME)) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                generator.init(new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build());
                generator.generateKey();
            }
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey(KEY_NAME, null));
        } catch (Exception e) {
            e.printStackTrace();
            // Any key-store or cipher failure leaves cipher null, and startAuthentication then
            // authenticates without a crypto object.
            cipher = null;
        }
    }

    public void startAuthentication() {
        // With no sensor, permission or enrolled finger, the listener gets cancel at once, the
        // same result callers see for a failed attempt.
        if (!isFingerprintEnrolled()) {
            listener.cancel();
            return;
        }
        // A fresh signal for each attempt, so stopAuthentication cancels only the latest one.
        cancellationSignal = new CancellationSignal();
        manager.authenticate(cipher == null ? null : new FingerprintManager.CryptoObject(cipher), cancellationSignal, 0, this, null);
    }

    public void stopAuthentication() {
        if (cancellationSignal != null) cancellationSignal.cancel();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        listener.onAuth();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Every error code maps to cancel. Reads of an unrecognised finger come through
        // onAuthenticationFailed, which is not overridden, so they do not end the attempt.
        listener.cancel();
    }
}
