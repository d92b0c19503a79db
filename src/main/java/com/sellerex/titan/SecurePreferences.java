/*
 * Wraps an Android SharedPreferences file so that stored values, and optionally their keys, are
 * AES-encrypted and then Base64-encoded. The constructor builds four ciphers, and initCiphers keys
 * all of them from a digest of the caller's secret. put, getString and removeValue then share
 * those cipher objects, which is why each of them is synchronized. Keys pass through base64Key
 * before every lookup, values pass through aesEncrypt on write and aesDecrypt on read. Failures on
 * writes throw SecurePreferencesException, while aesDecrypt logs a read failure and returns a
 * fallback.
 */
package com.sellerex.titan;

import protection.StringTable;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Applies a layer of protection over SharedPreferences storage.
 */
@SuppressWarnings("WeakerAccess")
public class SecurePreferences {

    /**
     * The CBC pair handles values and the ECB pair handles keys; ECB takes no IV, so a given key
     * always encrypts to the same bytes and contains() can find it again.
     */
    public final Cipher writer, reader, keyWriter, keyReader;
    public final SharedPreferences preferences;
    public final boolean encryptKeys;

    /**
     * Creates a new instance of SecurePreferences
     *
     * @param context       The Android application context
     * @param preferenceName A string used to store the preferences
     * @param secureKey     The secret used for encrypting all the preferences
     * @param encryptKeys T - keys are encrypted, F - nope
     * @throws SecurePreferencesException all around wrapper
     */
    public SecurePreferences(Context context, String preferenceName, String secureKey, boolean encryptKeys) throws SecurePreferencesException {
        try {
            this.writer = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.reader = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.keyWriter = Cipher.getInstance("AES/ECB/PKCS5Padding");
            this.keyReader = Cipher.getInstance("AES/ECB/PKCS5Padding");

            // The cipher fields are final and only keyed here, so this must succeed before any put
            // or getString can work.
            initCiphers(secureKey);

            preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            this.encryptKeys = encryptKeys;
        } catch (GeneralSecurityException e) {
            GameApp.debuggerException(e);
            throw new SecurePreferencesException(e);
        } catch (UnsupportedEncodingException e) {
            GameApp.debuggerException(e);
            throw new SecurePreferencesException(e);
        }
    }

    public final void initCiphers(String secureKey) throws GeneralSecurityException, UnsupportedEncodingException {
        // The IV is the first block-size bytes (16 for AES) of a table string, whose bytes must be
        // at least that long or arraycopy throws IndexOutOfBoundsException, which escapes the
        // constructor unwrapped.
        byte[] iv = new byte[writer.getBlockSize()];
        System.arraycopy(StringTable.get(166).getBytes(), 0, iv, 0, writer.getBlockSize());
        IvParameterSpec ivParamsSpec = new IvParameterSpec(iv);

        MessageDigest sha256 = MessageDigest.getInstance(StringTable.get(167));
        sha256.reset();
        // The digest output becomes the raw key, so the key length is the digest length whatever
        // the length of the secret.
        byte[] keyBytes = sha256.digest(secureKey.getBytes(StringTable.get(168)));

        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, StringTable.get(169));

        writer.init(Cipher.ENCRYPT_MODE, secretKey, ivParamsSpec);
        reader.init(Cipher.DECRYPT_MODE, secretKey, ivParamsSpec);
        keyWriter.init(Cipher.ENCRYPT_MODE, secretKey);
        keyReader.init(Cipher.DECRYPT_MODE, secretKey);
    }


    public synchronized String getString(String key) {
        String enKey = key;

        // Because key encryption is deterministic, re-encrypting the plain key reproduces the
        // stored entry name.
        if (encryptKeys) {
            enKey = base64Key(enKey, StringTable.get(157));
        }

        if (preferences.contains(enKey)) {
            String securedEncodedValue = preferences.getString(enKey, StringTable.get(158));
            String value = aesDecrypt(reader, securedEncodedValue);
            // An empty decrypted value deletes the stored entry, and the empty string is still
            // returned to the caller.
            if (value.isEmpty()) {
                preferences.edit().remove(enKey).apply();
            }
            return value;
        }
        // A missing key returns a table default rather than null.
        return StringTable.get(165);
    }

    private String base64Key(String key, String charsetName) {
        try {
            byte[] keyBytes = key.getBytes(charsetName);
            // NO_WRAP keeps the encoded key on a single line with no line breaks.
            keyBytes = aesEncrypt(keyWriter, keyBytes);
            key = Base64.encodeToString(keyBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            GameApp.debuggerException(e);
            throw new SecurePreferencesException(e);
        }
        return key;
    }

    public synchronized void put(String key, String value) {
        String enKey = key;
        if (encryptKeys) {
            enKey = base64Key(enKey, StringTable.get(170));
        }

        // Null or empty values are never stored: they delete any existing entry, so put(k, "")
        // works like a removal.
        if (value == null || value.isEmpty()) {
            if (preferences.contains(enKey)) {
                preferences.edit().remove(enKey).apply();
            }
        } else {
            try {
                byte[] secureValueEncrypted = aesEncrypt(writer, value.getBytes(StringTable.get(171)));
                String secureValueEncoded = Base64.encodeToString(secureValueEncrypted, Base64.NO_WRAP);
                preferences.edit().putString(enKey, secureValueEncoded).apply();

            } catch (Exception e) {
                GameApp.debuggerException(e);
                throw new SecurePreferencesException(e);
            }
        }
    }

    /**
     * Removes a particular key
     *
     * @param key The key to remove, stored either as is or encrypted
     */
    public synchronized void removeValue(String key) {
        // Both the key as given and its encrypted form are removed, which covers entries written
        // with either setting of encryptKeys.
        if (preferences.contains(key)) {
            preferences.edit().remove(key).apply();
        }

        String enKey = key;
        if (encryptKeys) {
            enKey = base64Key(enKey, StringTable.get(172));
            if (preferences.contains(enKey)) {
                preferences.edit().remove(enKey).apply();
            }
        }
    }


    public static class SecurePreferencesException extends RuntimeException {
        public SecurePreferencesException(Throwable e) {
            super(e);
        }
    }

    // Any failure is logged and yields the default value instead of throwing
    private String aesDecrypt(Cipher reader, String securedEncodedValue) {
        // value holds the fallback that every failed step below returns.
        String value = StringTable.get(159);
        String tag = StringTable.get(160);
        byte[] securedEncodedBytes;
        try {
            securedEncodedBytes = Base64.decode(securedEncodedValue, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(tag, StringTable.get(164));
            return value;
        }
        byte[] securedValue;
        try {
            // doFinal resets the shared reader to its initialized state, so the next call can
            // reuse it.
            securedValue = reader.doFinal(securedEncodedBytes);
        } catch (Exception e) {
            Log.e(tag, StringTable.get(163), new SecurePreferencesException(e));
            return value;
        }
        try {
            value = new String(securedValue, StringTable.get(161));
        } catch (Exception e) {
            // A charset failure is logged, and the method still returns the fallback.
            Log.e(tag, StringTable.get(162), e);
        }
        return value;
    }

    private byte[] aesEncrypt(Cipher cipher, byte[] input) {
        byte[] keyBytes;
        try {
            // Any cipher failure is rethrown as the unchecked SecurePreferencesException.
            keyBytes = cipher.doFinal(input);
        } catch (Exception e) {
            throw new SecurePreferencesException(e);
        }
        return keyBytes;
    }
}
