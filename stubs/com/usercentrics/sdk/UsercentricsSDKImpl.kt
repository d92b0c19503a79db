// Stand-in for the consent SDK's UsercentricsSDKImpl: one started SDK. The consent answer is stored
// in the app's private preferences; TCF is not in use (the local settings are GDPR-only), so TCF
// data is empty.
package com.usercentrics.sdk

import android.content.Context
import com.usercentrics.sdk.acm.service.AdditionalConsentModeServiceImpl
import com.usercentrics.sdk.services.initialValues.InitialValuesStrategyImpl
import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

class UsercentricsSDKImpl(context: Context, options: UsercentricsOptions, services: List<UsercentricsServiceConsent>) {
    val application = Application(context, options, services)
    val tcfInstance: Any? = null

    /** The controller id of the stored answer, blank before any answer. */
    val activeControllerId: String
        get() = application.preferences.getString(KEY_CONTROLLER_ID, "") ?: ""

    fun getTCFData(callback: (TCFData) -> Unit) {
        callback(TCFData(emptyList(), emptyList()))
    }

    fun track(event: UsercentricsAnalyticsEventType) {
        // analytics are not sent anywhere
    }

    /** Before any answer: collect consent, with only essential services granted. */
    fun readyStatus(): UsercentricsReadyStatus {
        val stored = application.preferences.getString(KEY_CONSENTS, null)
            ?: return UsercentricsReadyStatus(true, application.settingsInstance.value.settings.services.map {
                UsercentricsServiceConsent(it.templateId, it.isEssential, it.isEssential, it.version)
            })
        val array = JSONArray(stored)
        return UsercentricsReadyStatus(false, (0 until array.length()).map {
            val o = array.getJSONObject(it)
            UsercentricsServiceConsent(o.getString("templateId"), o.getBoolean("status"),
                o.getBoolean("isEssential"), o.getString("version"))
        })
    }

    /** Stores the banner's answer: accept-all grants every service, deny-all only essential ones. */
    fun saveDecision(acceptAll: Boolean): UsercentricsConsentUserResponse {
        val consents = application.settingsInstance.value.settings.services.map {
            UsercentricsServiceConsent(it.templateId, acceptAll || it.isEssential, it.isEssential, it.version)
        }
        val array = JSONArray()
        consents.forEach {
            array.put(JSONObject().put("templateId", it.templateId).put("status", it.status)
                .put("isEssential", it.isEssential).put("version", it.version))
        }
        val controllerId = activeControllerId.ifBlank { application.settingsInstance.value.settings.controllerId }
        application.preferences.edit().putString(KEY_CONSENTS, array.toString())
            .putString(KEY_CONTROLLER_ID, controllerId).commit()
        return UsercentricsConsentUserResponse(consents)
    }

    /** Clears the stored answer and returns the fresh ready status. */
    fun reset(): UsercentricsReadyStatus {
        application.preferences.edit().clear().commit()
        return readyStatus()
    }

    class Application(context: Context, options: UsercentricsOptions, services: List<UsercentricsServiceConsent>) {
        val preferences = context.getSharedPreferences("usercentrics_consent", Context.MODE_PRIVATE)
        val dispatcher = Dispatcher()
        val logger = options.loggerLevel
        val settingsService: Any? = null
        val translationService: Any? = null
        val ccpaInstance: Lazy<Any?> = lazyOf(null)
        val settingsInstance: Lazy<SettingsLegacy> = lazyOf(SettingsLegacy(Settings(UUID.randomUUID().toString(), services)))
        val additionalConsentModeService: Lazy<Any> = lazyOf(AdditionalConsentModeServiceImpl())
        val initialValuesStrategy: Lazy<Any> = lazyOf(InitialValuesStrategyImpl().also { it.variant = "GDPR" })
    }

    class SettingsLegacy(val settings: Settings)

    class Settings(val controllerId: String, val services: List<UsercentricsServiceConsent>)

    /** Runs a task at once and hands its result or failure to the callbacks. */
    class Dispatcher {
        fun dispatch(block: () -> Any?): Task = try {
            Task(block(), null)
        } catch (e: Throwable) {
            Task(null, e)
        }
    }

    class Task(private val result: Any?, private val error: Throwable?) {
        fun onSuccess(callback: (Any?) -> Unit): Task {
            if (error == null) callback(result)
            return this
        }

        fun onFailure(callback: (Throwable) -> Unit): Task {
            if (error != null) callback(error)
            return this
        }
    }

    private companion object {
        const val KEY_CONSENTS = "consents"
        const val KEY_CONTROLLER_ID = "controllerId"
    }
}
