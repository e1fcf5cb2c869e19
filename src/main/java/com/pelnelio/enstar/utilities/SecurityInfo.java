/*
 * Converts strings to and from a hidden form with a key rebuilt at call time from two Base64 parts
 * supplied by Constant.randomKey. useString and uxSu each decode both parts, XOR them byte by byte
 * into the key, and pass the data to RandomOperator.doHiding. They pass the flag false for the
 * forward direction and true for the reverse, where the input is Base64-decoded first.
 * generateParts produces such a pair of parts from a key string.
 */
package com.pelnelio.enstar.utilities;

import android.util.Base64;

import com.pelnelio.enstar.audit.RandomOperator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

public final class SecurityInfo {


    /**
     * Returns two Base64 parts that XOR back to the key bytes: the first is filled with zero bytes
     * and the second is the key's own bytes. The arrays are sized by character count, so the key
     * must be one byte per character in UTF-8. For example, a 3-character ASCII key gives 3 bytes
     * per part.
     */
    @NotNull
    public final String[] generateParts(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String[] parts = new String[2];
        byte[] zeroPart = new byte[key.length()];
        byte[] keyPart = new byte[key.length()];
        byte[] bytes = key.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        int length = key.length();
        for (int i = 0; i < length; i++) {
            zeroPart[i] = 0;
            keyPart[i] = (byte) (zeroPart[i] ^ bytes[i]);
        }
        // Flag 0 is Base64.DEFAULT, so the encoded text carries line terminators.
        parts[0] = Base64.encodeToString(zeroPart, 0);
        parts[1] = Base64.encodeToString(keyPart, 0);
        return parts;
    }


    @NotNull
    public final String useString(@NotNull String plainString) {
        Intrinsics.checkNotNullParameter(plainString, "plainString");
        Constant.Companion companion = Constant.Companion;
        // randomKey is called once for each part. Both calls must return the same pair, or the XOR
        // does not rebuild the key.
        String[] keyParts = companion.randomKey();
        byte[] firstPart = Base64.decode(keyParts != null ? keyParts[0] : null, 0);
        Intrinsics.checkNotNullExpressionValue(firstPart, "decode(Constant.randomKey()?.get(0), 0)");
        keyParts = companion.randomKey();

        byte[] secondPart = Base64.decode(keyParts != null ? keyParts[1] : null, 0);
        Intrinsics.checkNotNullExpressionValue(secondPart, "decode(Constant.randomKey()?.get(1), 0)");

        // The key is sized by the first part while the loop runs over the second, so the two parts
        // must be the same length. A longer second part runs past the end of both arrays.
        byte[] keyBytes = new byte[firstPart.length];
        int length = secondPart.length;
        for (int i = 0; i < length; i++) {
            keyBytes[i] = (byte) (firstPart[i] ^ secondPart[i]);
        }

        RandomOperator randomOperator = new RandomOperator();
        byte[] bytes = plainString.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        // Passes the plain text's UTF-8 bytes with the flag false; uxSu is the counterpart that
        // passes true.
        return randomOperator.doHiding(bytes, keyBytes, false);

    }


    @NotNull
    public final String uxSu(@NotNull String encryptedString) {
        Intrinsics.checkNotNullParameter(encryptedString, "encryptedString");
        Constant.Companion companion = Constant.Companion;
        String[] keyParts = companion.randomKey();


        byte[] firstPart = Base64.decode(keyParts != null ? keyParts[0] : null, 0);
        Intrinsics.checkNotNullExpressionValue(firstPart, "decode(Constant.randomKey()?.get(0), 0)");
        keyParts = companion.randomKey();

        byte[] secondPart = Base64.decode(keyParts != null ? keyParts[1] : null, 0);
        Intrinsics.checkNotNullExpressionValue(secondPart, "decode(Constant.randomKey()?.get(1), 0)");

        byte[] keyBytes = new byte[firstPart.length];
        int length = secondPart.length;
        for (int i = 0; i < length; i++) {
            keyBytes[i] = (byte) (firstPart[i] ^ secondPart[i]);
        }

        RandomOperator randomOperator = new RandomOperator();
        // The input must be valid Base64; Base64.decode throws IllegalArgumentException otherwise.
        byte[] decode = Base64.decode(encryptedString, 0);
        Intrinsics.checkNotNullExpressionValue(decode, "decode(encryptedString, 0)");
        return randomOperator.doHiding(decode, keyBytes, true);
    }


}
