package com.sellerex.id.scid_plugin

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * A key-value store in private preferences named [name]. Values are kept AES-GCM encrypted under
 * a key made on first use and kept in the private preferences "[name].key".
 */
class EncryptedStorage(context: Context, name: String) {
    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    private val secretKey: SecretKey

    init {
        val keyPreferences = context.getSharedPreferences("$name.key", Context.MODE_PRIVATE)
        val storedKey = keyPreferences.getString(KEY_ENTRY, null)
        secretKey = if (storedKey != null) {
            SecretKeySpec(Base64.decode(storedKey, Base64.NO_WRAP), "AES")
        } else {
            KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().also {
                keyPreferences.edit().putString(KEY_ENTRY, Base64.encodeToString(it.encoded, Base64.NO_WRAP)).commit()
            }
        }
    }

    /** A null value removes the key. */
    @Synchronized
    fun put(key: String, value: String?) {
        if (value == null) {
            preferences.edit().remove(key).commit()
            return
        }
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(TAG_BITS, iv))
        val sealed = iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        preferences.edit().putString(key, Base64.encodeToString(sealed, Base64.NO_WRAP)).commit()
    }

    /** Null when nothing is stored under the key; a value that fails to decrypt throws. */
    @Synchronized
    fun get(key: String): String? {
        val stored = preferences.getString(key, null) ?: return null
        val sealed = Base64.decode(stored, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(TAG_BITS, sealed, 0, IV_SIZE))
        return String(cipher.doFinal(sealed, IV_SIZE, sealed.size - IV_SIZE), Charsets.UTF_8)
    }

    private companion object {
        const val KEY_ENTRY = "key"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
        const val TAG_BITS = 128
    }
}
