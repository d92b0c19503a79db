/*
 * Reads and writes a shared-accounts JSON value through SharedDataContentProvider instances. Reads
 * target another package's authority, while inserts and corruption cleanup go to this app's own
 * provider. getAccountsFromGame wraps the work in task and returns a Deferred. It checks that the
 * package is installed, queries that package's provider for the env-specific key, and parses the
 * JSON array into IdAccount objects. Failures at each stage end in an empty list instead of
 * propagating. If this app's own stored value cannot be parsed, it is deleted through its own
 * provider.
 */
package com.sellerex.id.scid_plugin.platform_interface

import android.content.Context
import android.net.Uri
import com.sellerex.id.scid_plugin.IdAccount
import com.sellerex.id.scid_plugin.SharedDataStorage
import com.sellerex.id.scid_plugin.task
import io.sentry.android.core.ContextUtils
import kotlinx.coroutines.Deferred
import org.json.JSONArray

class SharedDataManager(context: Context) {

    companion object {
        private const val TAG = "SharedDataManager"
    }

    private val context = context

    private fun buildURI(context: Context, key: String, env: String, packageName: String? = null): Uri {
        return Uri.Builder()
            .scheme(SharedDataContentProvider.SCHEME)
            .authority(SharedDataContentProvider.getAuthority(context, packageName))
            .appendPath(SharedDataContentProvider.BASE_PATH)
            .appendPath(key)
            .appendQueryParameter(SharedDataContentProvider.QUERY_PARAM_ENV, env)
            .build()
    }

    /**
     * Deletes this app's entry for the env-specific key through its own provider. Failures are
     * only logged, so a failed cleanup never breaks the read.
     */
    private fun clearCorruptedData(env: String) {
        try {
            val keySharedAccounts = SharedDataStorage.getKeySharedAccounts(env)
            val selfAuthorityURI = buildURI(context, keySharedAccounts, env)
            context.contentResolver.delete(selfAuthorityURI, null, null)
        } catch (e: Exception) {
            ContextUtils.e(TAG, "Failed to clear corrupted data $e")
        }
    }

    fun getAccountsFromGame(gamePackage: String, scidEnvironment: String): Deferred<List<IdAccount>> = task {
        if (isGameInstalled(gamePackage)) {
            collectAccountsFromGame(gamePackage, scidEnvironment)
        } else {
            emptyList()
        }
    }

    /**
     * getPackageInfo throws when the package is absent, and any exception here is treated as not
     * installed.
     */
    private fun isGameInstalled(packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun collectAccountsFromGame(packageName: String, env: String): List<IdAccount> {
        val allAccounts = mutableListOf<IdAccount>()

        // distinct is applied to whichever list the try or catch branch returns, dropping
        // IdAccount entries that compare equal.
        return try {
            val jsonString = queryGameProvider(packageName, SharedDataStorage.getKeySharedAccounts(env), env)
            // A null or empty string covers a missing value, an error cursor and a refused query
            // alike, and all of them give an empty list.
            if (jsonString.isNullOrEmpty()) {
                allAccounts
            } else {
                try {
                    allAccounts.addAll(IdAccount.parse(JSONArray(jsonString)))
                } catch (e: Exception) {
                    // Stored data of this app can't be parsed, so drop it
                    if (packageName == context.packageName) {
                        // Only this app's own data is cleared; parse failures on another package's
                        // data leave the list empty.
                        clearCorruptedData(env)
                    }
                }
                allAccounts
            }
        } catch (e: Exception) {
            ContextUtils.e(TAG, "Error collecting data from $packageName", e)
            allAccounts
        }.distinct()
    }

    private fun queryGameProvider(packageName: String, key: String, env: String): String? {
        return try {
            val contentUri = buildURI(context, key, env, packageName)
            // use closes the cursor, and only the first row is read.
            context.contentResolver.query(contentUri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val successIndex = cursor.getColumnIndex(SharedDataContentProvider.COLUMN_SUCCESS)
                    val valueIndex = cursor.getColumnIndex(SharedDataContentProvider.SHARED_ACCOUNTS_COLUMN_VALUE)
                    val errorIndex = cursor.getColumnIndex(SharedDataContentProvider.COLUMN_ERROR)

                    when {
                        successIndex >= 0 && cursor.getInt(successIndex) == 1 -> {
                            if (valueIndex >= 0) {
                                // A null value in a success row becomes "", which the caller
                                // treats the same as no data.
                                cursor.getString(valueIndex) ?: ""
                            } else null
                        }
                        // An error-shaped cursor from the provider, with success=0, is logged with
                        // its message.
                        errorIndex >= 0 -> {
                            ContextUtils.w(TAG, "Error from $packageName: ${cursor.getString(errorIndex)}")
                            null
                        }
                        else -> {
                            ContextUtils.w(TAG, "Unexpected cursor structure from $packageName")
                            null
                        }
                    }
                } else null
            }
        } catch (e: SecurityException) {
            // A SecurityException gives null without logging, unlike other exceptions.
            null
        } catch (e: Exception) {
            ContextUtils.e(TAG, "Failed to query $packageName for key $key", e)
            null
        }
    }

    /**
     * Inserts the value for [key] into this app's own provider.
     */
    fun insertAccountsToGame(key: String, scidEnvironment: String, value: String?) {
        // The key also goes into the URI path, but the provider reads it from the ContentValues
        // and reads only env from the URI.
        val contentUri = buildURI(context, key, scidEnvironment)
        context.contentResolver.insert(contentUri, SharedDataContentProvider.getContentValuesForKeyValue(key, value))
    }
}
