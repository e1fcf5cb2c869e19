/*
 * Scrambles a byte message by XOR with a repeating key, then returns it as UTF-8 text or Base64.
 */
package com.pelnelio.enstar.audit;

import android.util.Base64;

import kotlin.text.Charsets;

public final class RandomOperator {

    /**
     * Overwrites msg in place, cycling the key; a 5-byte message with a 2-byte key uses key bytes
     * 0,1,0,1,0. Returns the message length.
     */
    private final int xorValues(byte[] msg, byte[] pwd) {
        int index = 0;

        for (byte element : msg) {
            int newIndex = index % pwd.length;
            msg[index++] = (byte) (element ^ pwd[newIndex]);
        }

        return index;
    }

    public final String doHiding(byte[] msg,
                                 byte[] pwd,
                                 boolean watermark) {
        xorValues(msg, pwd);

        return watermark ? new String(msg, Charsets.UTF_8) : Base64.encodeToString(msg, 0 /* flags */);
    }

}
