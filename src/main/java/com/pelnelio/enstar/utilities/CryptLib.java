/*
 * Encrypts and decrypts strings with a symmetric cipher whose transformation, algorithm name, key
 * and IV all come from SecureConstant, and offers helpers for hex digests and random hex strings.
 * encrypt and decrypt both go through encryptDecrypt. That method copies the key and IV into fixed
 * 32- and 16-byte buffers, initialises the one shared Cipher, and converts between Base64 text and
 * cipher bytes. Every call reuses the Cipher and both buffers, so one instance should not be used
 * by several threads at once.
 */
package com.pelnelio.enstar.utilities;

import android.util.Base64;

import com.pelnelio.scm.gcm.SecureConstant;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptLib {

    private static final String TAG = "CryptLib";

    Cipher _cx;

    public final String password;

    public final String iv;

    public final String key;

    byte[]  _key ;

    byte[]   _iv;

    public CryptLib() throws NoSuchAlgorithmException, NoSuchPaddingException {
        password = SecureConstant.INSTANCE.getEdk();
        key = SecureConstant.INSTANCE.getENKE();
        iv = SecureConstant.INSTANCE.getENIV();
        _cx = Cipher.getInstance(SecureConstant.INSTANCE.getENCPADD());
        // The buffer sizes cap how much of the key and IV are used: 32 bytes of key and 16 of IV.
        _key  = new byte[32];	// clear the memory space for the key
        _iv   = new byte[16];
    }





    public static String SHA256 (String text, int length) throws NoSuchAlgorithmException, UnsupportedEncodingException {

        String resultString;
        // The digest algorithm name comes from SecureConstant, so the output length depends on it.
        MessageDigest md = MessageDigest.getInstance(SecureConstant.INSTANCE.getENCSH25());
        md.update(text.getBytes("UTF-8"));
        byte[] digest = md.digest();

        StringBuffer result = new StringBuffer();
        for (byte b : digest) {
            // %02x on a Byte prints its unsigned value, so -1 becomes "ff" and every byte gives
            // exactly two characters.
            result.append(String.format("%02x", b)); //convert to hex
        }
        // A length at or above the hex length returns the whole string; otherwise the string is
        // cut. Example: if the digest is 32 bytes, the hex has 64 characters and a length of 16
        // keeps the first 16.
        if (length > result.toString().length()) {
            resultString = result.toString();
        }else {
            resultString = result.toString().substring(0, length);
        }
        return resultString;

    }

    private enum EncryptMode {
        ENCRYPT, DECRYPT;
    }

    private String encryptDecrypt(String textToEncrypt, String key,
                                  EncryptMode mode, String initVector) throws UnsupportedEncodingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        // Keys and IVs longer than the buffers are cut to 32 and 16 bytes. Shorter ones fill only
        // the front of the buffer, and the rest keeps whatever it held before.
        int len = key.getBytes( "UTF-8" ).length; // length of the key	provided
        int ivLen = initVector.getBytes( "UTF-8" ).length; // length of the IV provided

        if (key.getBytes( "UTF-8" ).length > _key.length)
            len = _key.length;

        if (initVector.getBytes( "UTF-8" ).length > _iv.length )
            ivLen = _iv.length;

        System.arraycopy(key.getBytes( "UTF-8" ), 0, _key, 0, len);
        System.arraycopy(initVector.getBytes( "UTF-8" ), 0, _iv, 0, ivLen);

        SecretKeySpec keySpec = new SecretKeySpec(_key, SecureConstant.INSTANCE.getENCAE());
        IvParameterSpec ivSpec = new IvParameterSpec(_iv);
        String result  ="";


        // Only one of the two branches runs per call, since mode is one of the two enum values.
        if (mode.equals(EncryptMode.ENCRYPT)) {
            // Encryption
            _cx.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] results = _cx.doFinal(textToEncrypt.getBytes("UTF-8"));

            // Base64.DEFAULT wraps lines and ends with a newline, so the ciphertext string
            // contains line breaks.
            result = Base64.encodeToString(results, Base64.DEFAULT);

        }
        if (mode.equals(EncryptMode.DECRYPT)) {
            // Decryption
            _cx.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            // The input must be the Base64 form produced by encrypt; a wrong key or damaged data
            // surfaces as an exception from doFinal.
            byte[] decordedValue = Base64.decode(textToEncrypt.getBytes(), Base64.DEFAULT);
            byte[] decryptedValue = _cx.doFinal(decordedValue);

            result = new String(decryptedValue);
        }
        return result;
    }

    public static String generateRandomIV(int length) {
        String resultString;
        SecureRandom ranGen = new SecureRandom();
        // 16 random bytes give a 32-character hex string. A length above 32 returns all of it, and
        // a length of 16 returns the first 16 characters, drawn from 8 random bytes.
        byte[] aesKey = new byte[16];  // 16 bytes = 128 bit
        ranGen.nextBytes(aesKey);
        StringBuffer result = new StringBuffer();
        for (byte b : aesKey) {
            result.append(String.format("%02x", b)); //convert to hex
        }
        if (length > result.toString().length()) {
            resultString = result.toString();
        }
        else {
            resultString = result.toString().substring(0, length);
        }
        return resultString;

    }

    public String decrypt(String textToDecrypt)
            throws InvalidKeyException, UnsupportedEncodingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        // decrypt and encrypt always use the key and IV read in the constructor.
        return encryptDecrypt(textToDecrypt, key, EncryptMode.DECRYPT, iv);
    }

    public String encrypt(String textToEncrypt)
            throws InvalidKeyException, UnsupportedEncodingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return encryptDecrypt(textToEncrypt, key, EncryptMode.ENCRYPT, iv);
    }
}
