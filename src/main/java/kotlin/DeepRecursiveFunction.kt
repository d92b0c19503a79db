/*
 * Holds a class whose integer classId picks how getInstance behaves, plus static helpers for
 * streams, consent cards, locales and tab indicators. getInstance returns a java.security
 * KeyFactory or MessageDigest for the requested algorithm. map turns card data into UCCardPM
 * models and uses mapSimpleCardContent for simple text content. updateIndicatorForOffset takes
 * bounds from calculateIndicatorWidthForTab for two tabs and blends them to move a drawable.
 * onApplyWindowInsets adds system window insets to a padding record it changes in place, then
 * applies that padding to the view.
 */
package kotlin

import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.internal.measurement.zzpz
import com.google.android.gms.measurement.internal.zzbn
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.internal.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.crypto.tink.subtle.EngineWrapper
import com.helpshift.core.HSJSGenerator
import com.helpshift.util.Utils
import com.usercentrics.sdk.platformLanguageIsoSeparator
import com.usercentrics.sdk.models.settings.PredefinedUICardUI
import com.usercentrics.sdk.models.settings.PredefinedUIPurposeCardContent
import com.usercentrics.sdk.models.settings.PredefinedUIServicesCardContent
import com.usercentrics.sdk.models.settings.PredefinedUISimpleCardContent
import com.usercentrics.sdk.ui.components.UCTogglePM
import com.usercentrics.sdk.ui.components.cards.UCCardPM
import com.usercentrics.sdk.ui.components.cards.UCContentTextSectionPM
import com.usercentrics.sdk.ui.components.cards.UContentToggleEntryPM
import com.usercentrics.sdk.ui.toggle.PredefinedUIToggleGroup
import io.sentry.hints.SessionEnd
import kotlinx.serialization.json.internal.`JsonTreeReader$readDeepRecursive$1`
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Locale

/**
 * Several merged implementations share this class; [classId] selects which behaviour applies.
 */
open class DeepRecursiveFunction(@JvmField val classId: Int) :
    zzbn,
    ViewUtils.OnApplyWindowInsetsListener,
    EngineWrapper<Any>,
    SessionEnd {

    /**
     * Sets classId to 0, which takes the MessageDigest branch in getInstance, because only 5
     * differs.
     */
    constructor(block: `JsonTreeReader$readDeepRecursive$1`) : this(0)

    /**
     * Sets classId to 12, which also takes the MessageDigest branch in getInstance.
     */
    constructor(acceptAll: String, denyAll: String, more: String, save: String) : this(12)

    override fun zza(): Any {
        // Hands the call to zzpz.zza and returns its result unchanged, whatever classId is.
        return zzpz.zza()
    }

    /** Returns a [KeyFactory] for class id 5, otherwise a [MessageDigest]. */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String?, provider: Provider?): Any {
        // Only classId 5 gives a KeyFactory, so INSTANCE (id 1) hands out MessageDigest objects.
        return when (classId) {
            // A null provider uses the platform's normal provider lookup; a non-null provider must
            // itself supply the algorithm, or NoSuchAlgorithmException is thrown.
            5 -> if (provider == null) {
                java.security.KeyFactory.getInstance(algorithm)
            } else {
                java.security.KeyFactory.getInstance(algorithm, provider)
            }
            else -> if (provider == null) {
                java.security.MessageDigest.getInstance(algorithm)
            } else {
                java.security.MessageDigest.getInstance(algorithm, provider)
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = DeepRecursiveFunction(1)

        /** Reads the whole stream line by line, dropping the line breaks. */
        @JvmStatic
        @Throws(IOException::class)
        fun readStream(inputStream: InputStream?): String? {
            // A null stream gives null, not an empty string, so callers must check for both.
            if (inputStream == null) {
                return null
            }
            val sb = StringBuilder()
            val streamReader = InputStreamReader(inputStream)
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(streamReader)
                // readLine strips line terminators, so input "a\nb" becomes "ab".
                while (true) {
                    val line = reader.readLine() ?: break
                    sb.append(line)
                }
            } finally {
                // Closing runs in finally so it happens even when reading throws; reader is still
                // null here if the BufferedReader could not be built.
                Utils.closeQuietly(reader)
                Utils.closeQuietly(streamReader)
            }
            return sb.toString()
        }

        @JvmStatic
        fun map(
            category: PredefinedUICardUI,
            group: PredefinedUIToggleGroup?,
            toggleMediator: HSJSGenerator
        ): UCCardPM {
            // With no mainSwitchSettings the card has a null main toggle; when it exists, it uses
            // the caller's group instead of one from toggleMediator.
            val mainSwitch = category.mainSwitchSettings?.let { UCTogglePM(it, group) }

            // Each sub-switch gets its group from toggleMediator, keyed by the category id and
            // that switch's data; null switchSettings stays null rather than becoming an empty
            // list.
            val subSwitches = category.switchSettings?.map { data ->
                UCTogglePM(data, toggleMediator.getServiceGroupLegacy(category.id, data))
            }

            // The content's runtime type decides the sections; any type not matched below gives an
            // empty list.
            val sections = when (val content = category.content) {
                is PredefinedUISimpleCardContent -> mapSimpleCardContent(content)

                is PredefinedUIPurposeCardContent -> {
                    val sectionPMs = mapSimpleCardContent(content.examples).toMutableList()
                    val vendors = content.vendors
                    // The vendor line goes after the example sections, e.g. title "Vendors" and
                    // value "12" give "Vendors: 12".
                    sectionPMs.add(UCContentTextSectionPM("${vendors.title}: ${vendors.value}"))
                    sectionPMs
                }

                is PredefinedUIServicesCardContent -> {
                    val sectionPMs = ArrayList<UContentToggleEntryPM>()
                    // Adds one toggle entry per service group, in list order; a group without
                    // mainSwitchSettings gets a null toggle.
                    content.services.forEach { serviceGroup ->
                        sectionPMs.add(UContentToggleEntryPM(
                            serviceGroup.id,
                            serviceGroup.name,
                            serviceGroup.mainSwitchSettings?.let {
                                UCTogglePM(
                                    it,
                                    toggleMediator.getServiceGroupLegacy(serviceGroup.id, it)
                                )
                            }
                        ))
                    }
                    sectionPMs
                }

                else -> emptyList()
            }

            return UCCardPM(
                category.id,
                category.title,
                category.shortDescription,
                mainSwitch,
                sections,
                subSwitches
            )
        }

        @JvmStatic
        fun mapSimpleCardContent(content: PredefinedUISimpleCardContent): ArrayList<UCContentTextSectionPM> {
            val result = ArrayList<UCContentTextSectionPM>()
            // The description section always comes first, even when the description is empty.
            result.add(UCContentTextSectionPM(description = content.description))
            // The title/value section is added only when value has non-whitespace text, so a value
            // of "  " gives a one-element list.
            if (content.value.isNotBlank()) {
                result.add(UCContentTextSectionPM(content.title, content.value))
            }
            return result
        }

        @JvmStatic
        fun getLanguageLocale(languageIsoCode: String): Locale {
            // Missing parts become empty strings, so a code with no separator gives a
            // language-only Locale, and parts after the second are ignored.
            val result = platformLanguageIsoSeparator.split(languageIsoCode)
            return Locale(
                result.getOrElse(0) { "" },
                result.getOrElse(1) { "" }
            )
        }

        /**
         * Calculates the bounds of the tab's content for the indicator,
         * or the whole view's bounds when the indicator spans the full tab width.
         */
        @JvmStatic
        fun calculateIndicatorWidthForTab(tabLayout: TabLayout?, view: View?): RectF {
            if (view == null) {
                // With no view there is nothing to measure, so an all-zero RectF comes back.
                return RectF()
            }

            // When view is non-null, tabLayout must be non-null or this throws
            // NullPointerException. Only a TabView with full-width indicators turned off is sized
            // to its content.
            if (!tabLayout!!.tabIndicatorFullWidth && view is TabLayout.TabView) {
                var contentWidth = view.contentWidth
                val contentHeight = view.contentHeight
                // Content narrower than 24dp is widened to 24dp so the indicator never collapses
                // to a sliver.
                val minContentWidth = ViewUtils.dpToPx(view.context, 24).toInt()
                if (contentWidth < minContentWidth) {
                    contentWidth = minContentWidth
                }

                // Centres the content box on the view using integer maths. For example, left 100,
                // right 300 and width 50 give xMiddle 200, left 175 and right 225. An odd width
                // such as 51 loses a pixel, because 51/2 is 25.
                val xMiddle = (view.left + view.right) / 2
                val yMiddle = (view.top + view.bottom) / 2

                val left = xMiddle - contentWidth / 2
                val top = yMiddle - contentHeight / 2
                val right = contentWidth / 2 + xMiddle
                val bottom = contentHeight / 2 + yMiddle

                return RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
            }

            // Full-width mode, or a view that is not a TabView, uses the view's own layout bounds.
            return RectF(
                view.left.toFloat(),
                view.top.toFloat(),
                view.right.toFloat(),
                view.bottom.toFloat()
            )
        }
    }

    /** Updates the bounds of the [Drawable] used to indicate the selected tab in the given offset. */
    fun updateIndicatorForOffset(
        tabLayout: TabLayout?,
        startTitle: View?,
        endTitle: View?,
        offset: Float,
        drawable: Drawable
    ) {
        // Both ends use the same sizing rule, so the indicator changes smoothly between content
        // width and full width.
        val startIndicatorWidthForTab = calculateIndicatorWidthForTab(tabLayout, startTitle)
        val endIndicatorWidthForTab = calculateIndicatorWidthForTab(tabLayout, endTitle)

        // Only left and right are blended by offset between the two tabs; top and bottom are kept
        // from the drawable's current bounds.
        drawable.setBounds(
            AnimationUtils.lerp(
                startIndicatorWidthForTab.left.toInt(),
                offset,
                endIndicatorWidthForTab.left.toInt()
            ),
            drawable.bounds.top,
            AnimationUtils.lerp(
                startIndicatorWidthForTab.right.toInt(),
                offset,
                endIndicatorWidthForTab.right.toInt()
            ),
            drawable.bounds.bottom
        )
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        // The passed padding record is changed in place, so the insets are added to whatever
        // values it already holds.
        initialPadding.bottom += windowInsets.systemWindowInsetBottom

        // In right-to-left layouts start is the right edge. For example, a right inset of 24 and a
        // left inset of 0 add 24 to start and 0 to end. Top padding is not changed.
        val isLayoutRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
        val startPadding =
            if (isLayoutRtl) windowInsets.systemWindowInsetRight else windowInsets.systemWindowInsetLeft
        val endPadding =
            if (isLayoutRtl) windowInsets.systemWindowInsetLeft else windowInsets.systemWindowInsetRight
        initialPadding.start += startPadding
        initialPadding.end += endPadding
        view.setPaddingRelative(
            initialPadding.start,
            initialPadding.top,
            initialPadding.end,
            initialPadding.bottom
        )

        // Returns the insets unchanged, without consuming them.
        return windowInsets
    }
}
