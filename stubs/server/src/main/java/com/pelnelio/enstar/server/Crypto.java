package com.pelnelio.enstar.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server's side of the app's ciphers, with the same values (the seed's "crypto" block holds
 * SecureConstant's): DataEncryptDecrypt (AES/CBC/PKCS5Padding, the key's first 16 UTF-8 bytes,
 * zero padded, as key and IV; Base64 in Android's DEFAULT form, lines of 76 and a closing line
 * break) and CryptLib (key of up to 32 bytes, IV of 16).
 */
public final class Crypto {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Crypto() {
    }

    /** DataEncryptDecrypt.Encrypt(text, key). */
    public static String encrypt(String text, String key) {
        byte[] k = pad(key, 16);
        return base64(aes(Cipher.ENCRYPT_MODE, k, k, text.getBytes(StandardCharsets.UTF_8)));
    }

    /** DataEncryptDecrypt.Decrypt(text, key). */
    public static String decrypt(String text, String key) {
        byte[] k = pad(key, 16);
        return new String(aes(Cipher.DECRYPT_MODE, k, k, unbase64(text)), StandardCharsets.UTF_8);
    }

    /** CryptLib.encrypt with the given key and IV. */
    public static String cryptLibEncrypt(String text, String key, String iv) {
        return base64(aes(Cipher.ENCRYPT_MODE, pad(key, 32), pad(iv, 16), text.getBytes(StandardCharsets.UTF_8)));
    }

    /** CryptLib.decrypt with the given key and IV. */
    public static String cryptLibDecrypt(String text, String key, String iv) {
        return new String(aes(Cipher.DECRYPT_MODE, pad(key, 32), pad(iv, 16), unbase64(text)), StandardCharsets.UTF_8);
    }

    public static String sha256Hex(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Random letters and digits, for tokens and ids. */
    public static String randomToken(int length) {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < length; k++) b.append(abc.charAt(RANDOM.nextInt(abc.length())));
        return b.toString();
    }

    /** Android's Base64.DEFAULT: lines of 76 characters, each ended by '\n'. */
    public static String base64(byte[] data) {
        String plain = Base64.getEncoder().encodeToString(data);
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < plain.length(); k += 76) b.append(plain, k, Math.min(plain.length(), k + 76)).append('\n');
        return b.toString();
    }

    public static byte[] unbase64(String text) {
        return Base64.getMimeDecoder().decode(text.replace('-', '+').replace('_', '/'));
    }

    private static byte[] pad(String key, int size) {
        byte[] out = new byte[size];
        byte[] b = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(b, 0, out, 0, Math.min(size, b.length));
        return out;
    }

    private static byte[] aes(int mode, byte[] key, byte[] iv, byte[] data) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return c.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException("cipher: " + e.getMessage(), e);
        }
    }
}
