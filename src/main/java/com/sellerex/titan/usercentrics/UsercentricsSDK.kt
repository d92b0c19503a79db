/*
 * Connects the Usercentrics consent SDK to native callers, which receive every result through the
 * external methods gotConsent, gotFailure, popupShowing and popupClosed. getConsentOrShowDialog
 * waits for the SDK to be ready, then either shows the banner or reports the stored consents at
 * once. showDialog takes a TCF snapshot and shows the first banner layer on the UI thread. When
 * the banner closes, it takes a second snapshot so applyConsent can compare the two. applyConsent
 * turns the consent list into one string plus two flags: whether anything newly became granted,
 * and whether any non-essential service or TCF vendor is accepted.
 */
package com.sellerex.titan.usercentrics

import protection.ClassInit
import amyspkup.ad
import android.app.Activity
import androidx.datastore.core.`SimpleActor$1`
import com.helpshift.util.Utils
import com.usercentrics.sdk.BannerSettings
import com.usercentrics.sdk.ButtonLayout
import com.usercentrics.sdk.FirstLayerStyleSettings
import com.usercentrics.sdk.GeneralStyleSettings
import com.usercentrics.sdk.SecondLayerStyleSettings
import com.usercentrics.sdk.UsercentricsAnalyticsEventType
import com.usercentrics.sdk.`UsercentricsBanner$doShowFirstLayer$1`
import com.usercentrics.sdk.UsercentricsConsentUserResponse
import com.usercentrics.sdk.UsercentricsReadyStatus
import com.usercentrics.sdk.UsercentricsSDKImpl
import com.usercentrics.sdk.`UsercentricsSDKImpl$getTCFData$1`
import com.usercentrics.sdk.UsercentricsServiceConsent
import com.usercentrics.sdk.acm.service.AdditionalConsentModeServiceImpl
import com.usercentrics.sdk.errors.UsercentricsError
import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.sdk.services.initialValues.InitialValuesStrategyImpl
import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor
import com.usercentrics.sdk.v2.banner.service.BannerViewDataServiceImpl
import io.sentry.SentryExecutorService
import io.sentry.TracesSamplingDecision
import io.sentry.android.core.ContextUtils
import java.lang.ref.WeakReference
import kotlin.text.trimIndent

// Runs while this file's class is being initialized.
private val classInit = ClassInit.init(Class.forName("com.sellerex.titan.usercentrics.UsercentricsSDKKt"), 10)

/**
 * The button styles that buttonLayout maps: the default leaves the SDK's own layout.
 */
const val BUTTON_LAYOUT_DEFAULT = 0
/**
 * buttonLayout matches only 1, 2 and 3; every other int, 0 included, maps to null.
 */
const val BUTTON_LAYOUT_GRID = 3
const val BUTTON_LAYOUT_ROW = 2
internal const val BUTTON_LAYOUT_COLUMN = 1

/**
 * Holds no fields of its own; every call reaches the SDK through Utils.getInstance or
 * Utils.isReady.
 */
class UsercentricsSDK {
    /**
     * When stored consents are reported directly, previous consents and both TCF snapshots are
     * null. As a result, applyConsent computes both "changed" flags as false. On a readiness
     * failure gotFailure is called first, and the error is then logged.
     */
    fun getConsentOrShowDialog(activity: Activity, buttonStyle: Int) =
        Utils.isReady({
            if (it.shouldCollectConsent) {
                showDialog(activity, buttonStyle)
            } else {
                applyConsent(null, it.consents, null, null)
            }},
            {
                gotFailure()
                ContextUtils.e(ad.a(96), ad.a(95) + it)
            }
        )
    
    /**
     * Dispatches one task on the SDK's dispatcher. A successful result is ignored and a failure is
     * only logged. The instance must be a UsercentricsSDKImpl, or the cast throws.
     */
    fun reset() {
        val instance = Utils.getInstance()
        val onSuccess: (UsercentricsReadyStatus) -> Unit = {}
        val onFailure: (UsercentricsError) -> Unit = { ContextUtils.e(ad.a(100), ad.a(99) + it) }
        val impl = instance as UsercentricsSDKImpl
        val task = impl.application.dispatcher.dispatch(`UsercentricsSDKImpl$getTCFData$1`(impl, null, 1))
        task.onSuccess(`SimpleActor$1`(7, impl, onSuccess))
        task.onFailure(`SimpleActor$1`(8, impl, onFailure))
    }

    /**
     * These external methods are implemented in native code; they are the only way results leave
     * this class.
     */
    external fun gotConsent(consents: String, hasChanged: Boolean, hasAccepted: Boolean)

    external fun gotFailure()

    external fun popupShowing()

    external fun popupClosed()

    /**
     * Steps run in order: readiness check, first TCF snapshot, then UI-thread work that builds the
     * style settings, the banner, the close callback and the view-data loader, and finally the
     * CMP_SHOWN event. A readiness failure is only logged, and no native callback fires for it.
     */
    fun showDialog(activity: Activity, buttonStyle: Int) {
        Utils.isReady({ status ->
            Utils.getInstance().getTCFData { tcfDataBefore ->
                activity.runOnUiThread {
                    // popupShowing fires before the banner is built. The matching popupClosed
                    // fires only inside the close callback, after the second TCF snapshot.
                    popupShowing()
                    val secondLayerStyle = SecondLayerStyleSettings(buttonLayout(buttonStyle))
                    val firstLayerStyle = FirstLayerStyleSettings(buttonLayout(buttonStyle))
                    val bannerSettings = BannerSettings(GeneralStyleSettings(), firstLayerStyle, secondLayerStyle)
                    // This object receives the banner settings, the activity wrapped in a
                    // WeakReference, and the close callback assigned below.
                    val banner = SentryExecutorService()
                    banner.executorService = bannerSettings
                    banner.options = WeakReference(activity)
                    banner.dummyRunnable = { response: UsercentricsConsentUserResponse? ->
                        Utils.getInstance().getTCFData { tcfDataAfter ->
                            popupClosed()
                            // A null response is reported as a fixed string with both flags false.
                            // applyConsent is skipped in that case.
                            if (response == null) {
                                gotConsent(ad.a(107), false, false)
                            } else {
                                applyConsent(status.consents, response.consents, tcfDataBefore, tcfDataAfter)
                            }
                        }
                    }
                    val instance = Utils.getInstance()
                    val showFirstLayer = `UsercentricsBanner$doShowFirstLayer$1`(null, banner, instance, 0)
                    val impl = instance as UsercentricsSDKImpl
                    val application = impl.application
                    // If no variant is set, a UsercentricsException is thrown on the UI thread,
                    // and the banner is not shown.
                    val variant = (application.initialValuesStrategy.value as InitialValuesStrategyImpl).variant
                        ?: throw UsercentricsException(ad.a(105), null)
                    val activeControllerId = impl.activeControllerId
                    // A blank active id falls back to the controller id from the settings; for
                    // example, "" or "  " both use the settings value.
                    val controllerId = if (activeControllerId.isBlank()) {
                        impl.application.settingsInstance.value.settings.controllerId
                    } else {
                        activeControllerId
                    }
                    val settingsService = application.settingsService
                    val translationService = application.translationService
                    val ccpa = application.ccpaInstance.value
                    val settingsLegacy = application.settingsInstance.value
                    val tcfInstance = impl.tcfInstance
                    val additionalConsentModeService =
                        application.additionalConsentModeService.value as AdditionalConsentModeServiceImpl
                    val dispatcher = application.dispatcher
                    val logger = application.logger
                    // Gathers the services needed to build banner view data; its profileSampleRate
                    // field is then used as the BannerViewDataServiceImpl.
                    val viewDataLoader = TracesSamplingDecision(
                        impl, variant, controllerId, logger, settingsService, translationService,
                        ccpa, settingsLegacy, tcfInstance, additionalConsentModeService, dispatcher
                    )
                    val onViewDataReady = `UsercentricsBanner$doShowFirstLayer$1`(impl, null, showFirstLayer, 1)
                    (viewDataLoader.profileSampleRate as BannerViewDataServiceImpl)
                        .buildViewData(`SimpleActor$1`(10, onViewDataReady, viewDataLoader))
                    // The event is tracked right after the view-data build is requested.
                    impl.track(UsercentricsAnalyticsEventType.CMP_SHOWN)
                }
            }
        }) { error ->
            ContextUtils.e(ad.a(110), ad.a(109) + error)
        }
    }

    /**
     * The previous values are null when no banner was shown. In that case, only the two "accepted"
     * flags can come out true.
     */
    private fun applyConsent(
        previousConsents: List<UsercentricsServiceConsent>?,
        consents: List<UsercentricsServiceConsent>,
        previousTcfData: TCFData?,
        tcfData: TCFData?
    ) {
        // This flag is true only if some service present in both lists went from false to true.
        // For example, a previous A:false with a current A:true gives true, while A:true to
        // A:false gives false. Services missing from the previous list never count.
        val hasChangedUC = consents.any { consent ->
            (previousConsents?.firstOrNull { it.templateId == consent.templateId }
                ?.let { it.status != consent.status && consent.status } ?: false)
        }
        // A vendor counts as consented in a snapshot only if all its purposes are consented there
        // and its own consent is true. Only a change into consented counts, and if either snapshot
        // is null the result is false.
        val hasChangedTCF =
            tcfData?.let { tcfData1 ->
                previousTcfData?.let { previousTcfData1 ->
                    tcfData1.vendors
                        .any { vendor ->
                            val vendorBefore = previousTcfData1.vendors
                                .firstOrNull { it.id == vendor.id }
                            val allVendorsPurposesWereConsented = areAllTCFVendorPurposesConsented(vendorBefore, previousTcfData1)
                            val wasConsentedBefore = allVendorsPurposesWereConsented && (vendorBefore?.consent ?: false)
                            val allVendorsPurposesAreConsented = areAllTCFVendorPurposesConsented(vendor, tcfData1)
                            val isConsentedNow = allVendorsPurposesAreConsented && (vendor.consent ?: false)
                            isConsentedNow != wasConsentedBefore && isConsentedNow
                        }
                }
            } ?: false
        // Essential services are ignored here, so a list where only essential services are true
        // gives false.
        val hasAcceptedUC = consents.filter { !it.isEssential }.any { it.status }
        val hasAcceptedTCF = tcfData?.vendors?.any { it.consent == true } ?: false
        // Each entry is built from a template, has its indentation stripped, is joined by a
        // separator between a prefix and a closing "]", and is then sent together with both OR-ed
        // flags.
        gotConsent(
            ad.a(86) + consents.joinToString(ad.a(85)) {
                (ad.a(88) + it.templateId + ad.a(89) + it.status + ad.a(90) + it.isEssential +
                    ad.a(91) + it.version + ad.a(92)).trimIndent()
            } + "]", hasChangedUC || hasChangedTCF, hasAcceptedUC || hasAcceptedTCF
       )
    }

    /**
     * A null vendor gives false. A vendor with no purposes gives true, because the empty list
     * becomes null and then true. A purpose id missing from tcfData, or one with null consent,
     * makes the result false.
     */
    private fun areAllTCFVendorPurposesConsented(vendor: TCFVendor?, tcfData: TCFData): Boolean {
        val purposeIds = vendor?.purposes?.map { it.id } ?: return false
        return purposeIds.ifEmpty { null }?.all { purposeId ->
            tcfData.purposes.firstOrNull { purpose ->
                purpose.id == purposeId
            }?.consent ?: false
        } ?: true
    }

    private fun buttonLayout(buttonStyle: Int): ButtonLayout? =
        when (buttonStyle) {
            BUTTON_LAYOUT_COLUMN -> ButtonLayout.Column()
            BUTTON_LAYOUT_ROW -> ButtonLayout.Row()
            BUTTON_LAYOUT_GRID -> ButtonLayout.Grid()
            else -> null
        }

    companion object
    {
        init {
            ClassInit.register(UsercentricsSDK::class.java, 21)
        }
    }
}
