package com.sellerex.id.scid_plugin.platform_interface

import android.content.Context
import com.sellerex.id.scid_plugin.EncryptedStorage
import com.sellerex.id.scid_plugin.task
import com.sellerex.id.scid_plugin.then
import io.sentry.android.core.ContextUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

/**
 * The packages allowed to share account data with this app, each with the SHA-256 fingerprint of
 * its signing certificate. The list is kept across starts; until one is loaded or updated,
 * [whitelistPackages] stays pending.
 */
class SharedDataWhitelist private constructor(context: Context) {
    private val storage: EncryptedStorage? = try {
        EncryptedStorage(context, STORAGE_NAME)
    } catch (ex: Exception) {
        ContextUtils.e(TAG, "Failed to create encrypted storage $ex", ex)
        null
    }

    @Volatile
    private var whitelist = CompletableDeferred<Map<String, String>>()

    init {
        task { storage?.get(STORAGE_KEY) }.then { stored ->
            if (stored != null) {
                val json = JSONObject(stored)
                val persisted = json.keys().asSequence().associateWith { json.getString(it) }
                synchronized(this) {
                    // An update made while loading wins over the stored list.
                    whitelist.complete(persisted)
                }
            }
        }
    }

    val whitelistPackages: Deferred<List<String>>
        get() = whitelist.then { it.keys.toList() }

    /** Replaces the whitelist (package name to certificate fingerprint) and stores it. */
    fun update(packages: Map<String, String>) {
        val copy = HashMap(packages)
        synchronized(this) {
            if (!whitelist.complete(copy)) {
                whitelist = CompletableDeferred(copy)
            }
        }
        try {
            storage?.put(STORAGE_KEY, JSONObject(copy as Map<*, *>).toString())
        } catch (ex: Exception) {
            ContextUtils.e(TAG, "Failed to store whitelist $ex", ex)
        }
    }

    /** The whitelist, waiting up to [timeoutMillis] for it to load; null if none came. */
    fun awaitWhitelist(timeoutMillis: Long): Map<String, String>? = runBlocking {
        withTimeoutOrNull(timeoutMillis) { whitelist.await() }
    }

    companion object {
        private const val TAG = "SharedDataWhitelist"
        private const val STORAGE_NAME = "com.sellerex.id.scid_plugin.SharedDataWhitelist"
        private const val STORAGE_KEY = "whitelist"

        @Volatile
        private var instance: SharedDataWhitelist? = null

        fun getInstance(context: Context): SharedDataWhitelist = instance ?: synchronized(this) {
            instance ?: SharedDataWhitelist(context.applicationContext).also { instance = it }
        }
    }
}
