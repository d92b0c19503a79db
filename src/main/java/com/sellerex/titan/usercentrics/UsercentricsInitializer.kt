/*
 * Registers an androidx.startup step that builds Usercentrics options, reads a rule-set id from
 * the app's manifest meta-data and starts SDK initialization on a new thread, then returns a fresh
 * UsercentricsSDK. create fills the options, sets ruleSetId through getMetaData and passes both to
 * initializeOnStartup on that thread. If an initialization is already running, that helper defers
 * its own call to the SDK's finish callback. create returns without waiting for initialization to
 * end, and it declares no other initializers that must run first.
 */
package com.sellerex.titan.usercentrics

import protection.ClassInit
import protection.StringTable
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.startup.Initializer
import com.usercentrics.sdk.UsercentricsInternal
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel
import io.sentry.android.core.ContextUtils

class UsercentricsInitializer : Initializer<UsercentricsSDK> {

    companion object {
        private val TAG: String? = null

        init {
            ClassInit.init(UsercentricsInitializer::class.java, 33)
        }

        /**
         * Runs on the thread started by create. It passes the application context, not the context
         * it was given, to the SDK.
         */
        private fun initializeOnStartup(context: Context, options: UsercentricsOptions) {
            val applicationContext = context.applicationContext
            if (!UsercentricsInternal.isInitializing) {
                UsercentricsInternal.doInitialize(applicationContext, options)
            } else {
                // An initialization is already running; continue once it has finished.
                UsercentricsInternal.onOngoingInitializationFinish = {
                    UsercentricsInternal.doInitialize(applicationContext, options)
                }
            }
        }

    /**
     * Reads one string entry from the app's own manifest meta-data. On a NameNotFoundException it
     * logs the exception's message, appended to a fixed prefix, and then returns null.
     */
    private fun getMetaData(context: Context, name: String): String? {
            return try {
                // The GET_META_DATA flag is what makes ApplicationInfo.metaData filled in; without
                // it the bundle is null and every lookup returns null.
                @Suppress("DEPRECATION") val ai: ApplicationInfo = context.packageManager.getApplicationInfo(context.packageName,
                    PackageManager.GET_META_DATA)
                val bundle = ai.metaData
                // Returns null if the key or the whole meta-data bundle is absent; a failed package
                // lookup also yields null.
                bundle?.getString(name)
            } catch (e: PackageManager.NameNotFoundException) {
                val message = StringBuilder(StringTable.get(918)).append(e.localizedMessage).toString()
                ContextUtils.e(StringTable.get(919), message)
                null
            }
        }
    }

    override fun create(context: Context): UsercentricsSDK {
        val optionsId = StringTable.get(921)
        // The same id string is passed as both the first and the sixth argument. The two timeout
        // fields assigned next overwrite whatever the constructor put in them.
        val options = UsercentricsOptions(optionsId,
            StringTable.get(922),
            StringTable.get(923),
            10000L,
            UsercentricsLoggerLevel.NONE,
            optionsId,
            false,
            null,
            10000L
        )
        options.initTimeoutMillis = 30000L
        options.timeoutMillis = 30000L
        val ruleSetId = getMetaData(context, StringTable.get(924))
        // When the meta-data entry is missing, ruleSetId keeps the value the constructor gave it,
        // and an error is logged instead.
        if (ruleSetId != null) {
            options.ruleSetId = ruleSetId
        } else {
            ContextUtils.e(StringTable.get(926), StringTable.get(927))
        }
        options.consentMediation = true
        // Initialization starts on its own thread, so the returned object exists before the SDK is
        // ready.
        Thread(Runnable { initializeOnStartup(context, options) }).start()
    return UsercentricsSDK()
}

/**
 * An empty list means this initializer does not wait for any other androidx.startup initializer.
 */
override fun dependencies(): List<Class<out Initializer<*>?>> {
    return emptyList()
}
}
