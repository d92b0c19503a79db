package com.sellerex.id.scid_plugin

import android.content.Context

/**
 * The values this app shares through its SharedDataContentProvider, kept in an EncryptedStorage.
 */
class SharedDataStorage private constructor(context: Context) {
    private val storage = EncryptedStorage(context, STORAGE_NAME)

    fun getString(key: String): String? = storage.get(key)

    /** A null value clears the key. */
    fun putString(key: String, value: String?) = storage.put(key, value)

    companion object {
        private const val STORAGE_NAME = "com.sellerex.id.scid_plugin.SharedDataStorage"

        @Volatile
        private var instance: SharedDataStorage? = null

        fun getInstance(context: Context): SharedDataStorage = instance ?: synchronized(this) {
            instance ?: SharedDataStorage(context.applicationContext).also { instance = it }
        }

        /** The key under which an environment's shared account list is kept. */
        fun getKeySharedAccounts(env: String): String = "shared_accounts_$env"
    }
}
