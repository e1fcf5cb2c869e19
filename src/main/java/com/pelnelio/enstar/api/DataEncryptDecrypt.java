/*
 * Provides symmetric encryption with javax.crypto; the algorithm and transformation names come
 * from SecureConstant. Encrypt and Decrypt each turn a key string into 16 bytes, use those bytes
 * as both the key and the IV, and exchange ciphertext as Base64 text. A string from Encrypt
 * therefore decrypts only with the same key string. generateKey and getCipher build a cipher
 * another way: from SecureConstant's key string and a zero-filled IV.
 */
package com.pelnelio.enstar.api;

import android.util.Base64;

import com.pelnelio.scm.gcm.SecureConstant;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DataEncryptDecrypt {

    /**
     * The ASCII bytes are used without truncation or padding, so cipher.init throws if their
     * length does not suit the algorithm.
     */
    private static SecretKeySpec generateKey() throws Exception {
        SecureConstant secureConstant = SecureConstant.INSTANCE;
        byte[] keyBytes = secureConstant.getEdk().getBytes("ASCII");
        return new SecretKeySpec(keyBytes, secureConstant.getENCAE());
    }

    /**
     * Shares generateKey's key with a 16-byte IV; the caller's mode decides between encryption and
     * decryption.
     */
    private static Cipher getCipher(int encrypMode) throws Exception {
        Cipher cipher = Cipher.getInstance(SecureConstant.INSTANCE.getENCPADD());

        // Define a byte array of 16 bytes (filled with zeros)
        byte[] iv = new byte[16];
        Arrays.fill(iv, (byte) 0x00);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        cipher.init(encrypMode, generateKey(), ivSpec);
        return cipher;
    }

    /**
     * Mirrors Encrypt step by step, so the key and IV derived from key match those used when the
     * text was encrypted.
     */
    public String Decrypt(String text, String key) throws Exception {
        SecureConstant secureConstant = SecureConstant.INSTANCE;
        Cipher cipher = Cipher.getInstance(secureConstant.getENCPADD());
        byte[] keyBytes = new byte[16];
        byte[] b = key.getBytes("UTF-8");
        int len = b.length;
        // Keys longer than 16 UTF-8 bytes are cut to the first 16; shorter ones keep their bytes
        // and leave the rest zero. For example, a 10-byte key becomes 10 bytes followed by 6
        // zeros.
        if (len > keyBytes.length) len = keyBytes.length;
        System.arraycopy(b, 0, keyBytes, 0, len);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, secureConstant.getENCAE());
        IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

        // Base64.DEFAULT decoding accepts the line breaks that Encrypt's Base64.DEFAULT output
        // contains.
        byte[] results = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
        return new String(results, "UTF-8");
    }

    /**
     * Uses the same 16-byte key and IV rule as Decrypt, then Base64-encodes the ciphertext.
     */
    public String Encrypt(String text, String key) throws Exception {
        SecureConstant secureConstant = SecureConstant.INSTANCE;
        Cipher cipher = Cipher.getInstance(secureConstant.getENCPADD());
        byte[] keyBytes = new byte[16];
        byte[] b = key.getBytes("UTF-8");
        int len = b.length;
        if (len > keyBytes.length) len = keyBytes.length;
        System.arraycopy(b, 0, keyBytes, 0, len);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, secureConstant.getENCAE());
        IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        byte[] results = cipher.doFinal(text.getBytes("UTF-8"));
        // Base64.DEFAULT breaks lines every 76 characters and ends with a newline, so the result
        // may contain '\n'.
        return Base64.encodeToString(results, Base64.DEFAULT); // it returns the result as a String
    }
}
