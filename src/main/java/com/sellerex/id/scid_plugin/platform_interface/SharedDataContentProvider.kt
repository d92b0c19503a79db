/*
 * Exposes key/value strings held in SharedDataStorage through a content provider whose authority
 * is a package name plus a fixed suffix, so other apps can read and write them by URI. onCreate
 * sets up the storage, the URI matcher and the whitelist. Every query, insert, update and delete
 * first resolves the calling package and the env query parameter, then passes both to
 * validateCaller before it touches storage. Reads answer with a one-row MatrixCursor carrying a
 * success flag: either key, value and success=1, or success=0 with an error message.
 */
package com.sellerex.id.scid_plugin.platform_interface

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.sellerex.id.scid_plugin.SharedDataStorage
import io.sentry.android.core.ContextUtils
import io.sentry.android.core.performance.AppStartMetrics

class SharedDataContentProvider : ContentProvider() {

    companion object {
        private const val TAG = "SharedDataContentProvider"
        private const val AUTHORITY_SUFFIX = ".id.shareddata"
        const val SCHEME = "content"
        const val BASE_PATH = "data"
        const val QUERY_PARAM_ENV = "env"
        const val SHARED_DATA_KEY = 2
        const val SHARED_ACCOUNTS_COLUMN_KEY = "shared_accounts_key"
        const val SHARED_ACCOUNTS_COLUMN_VALUE = "shared_accounts_value"
        const val COLUMN_SUCCESS = "success"
        const val COLUMN_ERROR = "error"

        /**
         * When packageName is null the context's own package is used, so "com.example.app" yields
         * the authority "com.example.app.id.shareddata".
         */
        fun getAuthority(context: Context, packageName: String? = null): String {
            return (packageName ?: context.packageName) + AUTHORITY_SUFFIX
        }

        fun getContentUri(context: Context): Uri {
            return Uri.parse("$SCHEME://${getAuthority(context)}/$BASE_PATH")
        }

        fun getContentValuesForKeyValue(key: String, value: String?) : ContentValues = ContentValues().apply {
            put(SHARED_ACCOUNTS_COLUMN_KEY, key)
            put(SHARED_ACCOUNTS_COLUMN_VALUE, value)
        }

        /**
         * The "*" matches exactly one segment, so data/abc matches while bare data or data/a/b
         * give NO_MATCH. The matcher is built per context because the authority depends on the
         * package.
         */
        private fun createUriMatcher(context: Context): UriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(getAuthority(context), "$BASE_PATH/*", SHARED_DATA_KEY)
        }
    }

    private lateinit var sharedDataStorage: SharedDataStorage
    private lateinit var uriMatcher: UriMatcher

    override fun onCreate(): Boolean {
        // Each onContentProviderCreate call is paired with onContentProviderPostCreate, including
        // on the early return when no context is available.
        AppStartMetrics.onContentProviderCreate(this)
        val context = context ?: run {
            AppStartMetrics.onContentProviderPostCreate(this)
            return false
        }
        
        sharedDataStorage = SharedDataStorage.getInstance(context)
        uriMatcher = createUriMatcher(context)
        // This will create and init whitelist
        SharedDataWhitelist.getInstance(context)
        AppStartMetrics.onContentProviderPostCreate(this)
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        // When no calling package is reported, the provider's own package is used instead, and
        // validateCaller accepts that without PackageValidation.
        val callingPackage = callingPackage ?: context?.packageName
        if (callingPackage == null) {
            return createErrorCursor("Unknown calling package")
        }

        // env may be null and is passed on unchanged to the caller check.
        val env = uri.getQueryParameter(QUERY_PARAM_ENV)

        // Any exception becomes an error cursor with its message, so the client gets success=0
        // instead of an exception.
        return try {
            when (uriMatcher.match(uri)) {
                SHARED_DATA_KEY -> queryByKey(uri, callingPackage, env)
                else -> createErrorCursor("Invalid URI")
            }
        } catch (e: Exception) {
            createErrorCursor("Internal error: ${e.message}")
        }
    }

    private fun queryByKey(uri: Uri, callingPackage: String, env: String?): Cursor? {
        val key = uri.lastPathSegment?.takeIf { it.isNotEmpty() }
            ?: return createErrorCursor("Invalid key")

        // The key is checked before the caller, so a missing key reports "Invalid key" whatever
        // the caller's package.
        if (!validateCaller(callingPackage, env)) {
            return createErrorCursor("Package validation failed")
        }

        val value = sharedDataStorage.getString(key)
        // A missing value and an empty string are both reported as "Empty Value".
        return if (value != null && value.isNotEmpty()) {
            createDataCursor(key, value)
        } else {
            createErrorCursor("Empty Value")
        }
    }

    private fun createDataCursor(key: String, value: String): Cursor {
        // success is stored as the integer 1, which SharedDataManager reads with getInt.
        return MatrixCursor(arrayOf(SHARED_ACCOUNTS_COLUMN_KEY, SHARED_ACCOUNTS_COLUMN_VALUE, COLUMN_SUCCESS)).apply {
            addRow(arrayOf(key, value, 1))
        }
    }

    private fun createErrorCursor(errorMessage: String): Cursor {
        // This cursor has no key or value columns, so a reader's getColumnIndex returns -1 for
        // them.
        return MatrixCursor(arrayOf(COLUMN_SUCCESS, COLUMN_ERROR)).apply {
            addRow(arrayOf(0, errorMessage))
        }
    }

    /**
     * The key is taken from values rather than from the URI path; only env is read from the URI.
     * Rejections return null, while exceptions are logged and rethrown.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val callingPackage = callingPackage ?: context?.packageName
        if (callingPackage == null || values == null) {
            return null
        }

        val env = uri.getQueryParameter(QUERY_PARAM_ENV)
        return try {
            val key = values.getAsString(SHARED_ACCOUNTS_COLUMN_KEY)
            val value = values.getAsString(SHARED_ACCOUNTS_COLUMN_VALUE)

            // Only the key must be non-empty; a null value is passed to putString as is.
            if (key.isNullOrEmpty()) {
                return null
            }

            if (!validateCaller(callingPackage, env)) {
                return null
            }

            sharedDataStorage.putString(key, value)
            Uri.withAppendedPath(getContentUri(context!!), key)
        } catch (e: Exception) {
            ContextUtils.e(TAG, "Error in insert", e)
            throw e
        }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        // Selection arguments are ignored; the result is 1 when insert returned a URI and 0
        // otherwise.
        return if (insert(uri, values) != null) 1 else 0
    }

    /**
     * Removal is done by writing null for the key. Of the write paths, only this one calls
     * notifyChange.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val callingPackage = callingPackage ?: context?.packageName
        if (callingPackage == null) {
            return 0
        }

        val env = uri.getQueryParameter(QUERY_PARAM_ENV)
        return try {
            if (uriMatcher.match(uri) != SHARED_DATA_KEY) return 0

            val key = uri.lastPathSegment?.takeIf { it.isNotEmpty() } ?: return 0

            if (!validateCaller(callingPackage, env)) {
                return 0
            }

            // Writing null for the key is how the entry is removed; the storage has no separate
            // delete call here.
            sharedDataStorage.putString(key, null)
            context?.contentResolver?.notifyChange(uri, null)
            1
        } catch (e: Exception) {
            ContextUtils.e(TAG, "Error in delete", e)
            throw e
        }
    }

    override fun getType(uri: Uri): String? = when (uriMatcher.match(uri)) {
        // For package com.example.app this gives
        // "vnd.android.cursor.item/vnd.com.example.app.id.shareddata".
        SHARED_DATA_KEY -> "vnd.android.cursor.item/vnd.${context?.packageName}$AUTHORITY_SUFFIX"
        else -> null
    }

    /**
     * Requests from this app's own package are accepted directly; any other package is checked by
     * PackageValidation together with env.
     */
    private fun validateCaller(
        callingPackage: String,
        env: String?
    ): Boolean {
        val ctx = context ?: return false
        return if (callingPackage == ctx.packageName) {
            // Same app - always allow
            true
        } else {
            PackageValidation(ctx, callingPackage, env).isValid()
        }
    }
}
