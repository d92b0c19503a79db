// Stand-in for the consent SDK's UsercentricsInternal: starts the SDK and answers isReady. Works
// locally: the settings are the services listed here (the real SDK downloads them) and the
// answers are kept in the app's private preferences; nothing is sent anywhere.
package com.usercentrics.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.usercentrics.sdk.errors.UsercentricsError

object UsercentricsInternal {
    /** The services of the loaded settings (templateId, version, essential). */
    @JvmField
    val services = java.util.concurrent.CopyOnWriteArrayList<UsercentricsServiceConsent>()

    @Volatile
    var isInitializing = false
        private set

    var onOngoingInitializationFinish: (() -> Unit)? = null

    @Volatile
    private var instance: UsercentricsSDKImpl? = null
    private val waiting = ArrayList<Pair<(UsercentricsReadyStatus) -> Unit, (UsercentricsError) -> Unit>>()

    fun doInitialize(context: Context, options: UsercentricsOptions) {
        synchronized(this) {
            isInitializing = true
            instance = null
        }
        val sdk = UsercentricsSDKImpl(context.applicationContext, options, services)
        val callbacks: List<Pair<(UsercentricsReadyStatus) -> Unit, (UsercentricsError) -> Unit>>
        val finish: (() -> Unit)?
        synchronized(this) {
            instance = sdk
            isInitializing = false
            callbacks = ArrayList(waiting)
            waiting.clear()
            finish = onOngoingInitializationFinish
            onOngoingInitializationFinish = null
        }
        callbacks.forEach { answer(sdk, it.first, it.second) }
        finish?.invoke()
    }

    /** Answers on the main thread once the SDK is initialized. */
    fun isReady(onSuccess: (UsercentricsReadyStatus) -> Unit, onFailure: (UsercentricsError) -> Unit) {
        val sdk = synchronized(this) {
            instance ?: run {
                waiting.add(onSuccess to onFailure)
                return
            }
        }
        answer(sdk, onSuccess, onFailure)
    }

    fun getInstance(): UsercentricsSDKImpl =
        instance ?: throw IllegalStateException("Usercentrics is not initialized")

    private fun answer(
        sdk: UsercentricsSDKImpl,
        onSuccess: (UsercentricsReadyStatus) -> Unit,
        onFailure: (UsercentricsError) -> Unit
    ) {
        Handler(Looper.getMainLooper()).post {
            val status = try {
                sdk.readyStatus()
            } catch (e: Exception) {
                onFailure(UsercentricsError(e.toString()))
                return@post
            }
            onSuccess(status)
        }
    }
}
