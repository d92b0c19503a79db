package com.sellerex.id.scid_plugin.platform_interface

import android.content.Context
import com.sellerex.id.scid_plugin.IdAccount
import com.sellerex.id.scid_plugin.SharedDataStorage
import kotlinx.coroutines.Deferred
import org.json.JSONArray
import org.json.JSONObject

/**
 * The accounts of one environment: read from a game's provider, written to this app's own one.
 */
class SharedAccountStorage(context: Context, environment: String, private val scidEnvironment: String) {
    private val sharedDataManager = SharedDataManager(context)

    /** The accounts that the game [packageName] shares; empty when it is not installed or has none. */
    fun loadSharedAccounts(packageName: String): Deferred<List<IdAccount>> =
        sharedDataManager.getAccountsFromGame(packageName, scidEnvironment)

    fun saveAccounts(accounts: List<IdAccount>) {
        val json = JSONArray(accounts.map { JSONObject(it.jsonMap()) })
        sharedDataManager.insertAccountsToGame(SharedDataStorage.getKeySharedAccounts(scidEnvironment), scidEnvironment, json.toString())
    }
}
