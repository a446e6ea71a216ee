/*
 * Stores string pairs in private SharedPreferences; values are always AES-CBC encrypted and Base64
 * encoded, and keys are also AES-ECB encrypted when the encrypted flag is set. All three ciphers
 * share one key, the SHA-256 hash of the password, and the CBC ciphers share a fixed IV. They are
 * set up once in the constructor, and put and get reuse them on every call. Key encryption uses no
 * IV and gives the same output each time, so a given plain key always maps to the same stored
 * name, which is what lets get find what put wrote.
 */
package com.wellano.videoplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecureStorage {
    private static final String ALGORITHM_CBC = "AES/CBC/PKCS5Padding";
    private static final String ALGORITHM_ECB = "AES/ECB/PKCS5Padding";

    private final SharedPreferences prefs;
    /**
     * These Cipher objects are reused across calls, so callers on several threads must serialize
     * access.
     */
    private final Cipher cbcEncryptCipher;
    private final Cipher cbcDecryptCipher;
    private final Cipher ecbCipher;
    private final boolean encrypted;

    public SecureStorage(
            final Context context,
            final String preferencesName,
            final String password,
            final boolean encrypted) {
        try {
            cbcEncryptCipher = Cipher.getInstance(ALGORITHM_CBC);
            cbcDecryptCipher = Cipher.getInstance(ALGORITHM_CBC);
            ecbCipher = Cipher.getInstance(ALGORITHM_ECB);
            initCiphers(password);
            prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            // The flag covers key names only; values are encrypted whether it is set or not.
            this.encrypted = encrypted;
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
    }

    private static byte[] runCipher(
            final Cipher cipher,
            final byte[] bytes) {
        try {
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    public void put(String key, String value) {
        if (value == null) {
            // A null value removes the entry instead of storing it; commit writes synchronously.
            prefs.edit().remove(encryptKey(key)).commit();
        } else {
            storeEncrypted(encryptKey(key), value);
        }
    }

    public String get(String key) {
        // A value stored under a different password makes decryption throw CryptoException instead
        // of returning null.
        return prefs.contains(encryptKey(key))
                ? decryptFromBase64(prefs.getString(encryptKey(key), ""))
                : null;
    }

    private void storeEncrypted(
            final String key,
            final String value) {
        final String enc = encryptToBase64(value, cbcEncryptCipher);
        prefs.edit().putString(key, enc).commit();
    }

    private String encryptKey(final String in) {
        // Example: a 3-byte key pads to one 16-byte AES block, which is 24 Base64 characters; a
        // 16-byte key gains a full padding block, giving 32 bytes and 44 characters.
        return encrypted ? encryptToBase64(in, ecbCipher) : in;
    }

    protected String encryptToBase64(
            final String valueToEnc,
            final Cipher cipher) {
        byte[] res = null;
        try {
            res = runCipher(cipher, valueToEnc.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
        return Base64.encodeToString(res, Base64.NO_WRAP);
    }

    protected IvParameterSpec createIv() {
        // AES has a 16-byte block, so the first 16 bytes of the fixed string fill the IV; a
        // shorter string would make arraycopy throw.
        final byte[] iv = new byte[cbcEncryptCipher.getBlockSize()];
        System.arraycopy(
                "fldsjfodasjifudslfjdsaofshaufihadsf".getBytes(),
                0, iv, 0, cbcEncryptCipher.getBlockSize());

        return new IvParameterSpec(iv);
    }

    protected SecretKeySpec createKey(String password) throws
            UnsupportedEncodingException,
            NoSuchAlgorithmException {
        // SHA-256 always gives 32 bytes, so a password of any length yields a 256-bit AES key.
        final byte[] hash = sha256(password);
        return new SecretKeySpec(hash, ALGORITHM_CBC);
    }

    protected byte[] sha256(
            final String s) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();
        return digest.digest(s.getBytes("UTF-8"));
    }

    protected void initCiphers(
            final String password) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException {
        final IvParameterSpec iv = createIv();
        final SecretKeySpec key = createKey(password);

        cbcEncryptCipher.init(Cipher.ENCRYPT_MODE, key, iv);
        cbcDecryptCipher.init(Cipher.DECRYPT_MODE, key, iv);
        ecbCipher.init(Cipher.ENCRYPT_MODE, key);
    }

    protected String decryptFromBase64(
            final String valueToDecrypt) {

        final byte[] bytes = Base64.decode(valueToDecrypt, Base64.NO_WRAP);
        final byte[] res = runCipher(cbcDecryptCipher, bytes);

        try {
            return new String(res, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(e);
        }
    }
}
