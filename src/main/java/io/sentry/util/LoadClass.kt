/*
 * Gathers several unrelated library interfaces into one class whose integer classId changes
 * behaviour only in getInstance. The companion looks up classes by name, returning null and
 * logging instead of throwing, and joins header values. The instance methods re-wrap Firebase
 * components, download an HTTPS resource to a file with gzip handling, create KeyAgreement or Mac
 * objects, and provide no-op client-report, analytics and cache-eviction methods. downloadResource
 * depends on generateHeaderValue to flatten each header into one JSON string.
 */
package io.sentry.util

import com.google.android.gms.internal.measurement.zzqx
import com.google.android.gms.measurement.internal.zzbn
import com.google.crypto.tink.subtle.EngineWrapper
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import com.helpshift.cache.ResourceCacheEvictStrategy
import com.helpshift.network.HSDownloaderResponse
import com.helpshift.network.URLConnectionProvider
import com.helpshift.util.Utils
import com.usercentrics.sdk.UsercentricsAnalyticsEventType
import com.usercentrics.sdk.analytics.UsercentricsAnalyticsManager
import io.sentry.DataCategory
import io.sentry.DateUtils
import io.sentry.ILogger
import io.sentry.RequestDetails
import io.sentry.SentryEnvelopeItem
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.SentryUUID
import io.sentry.clientreport.DiscardReason
import io.sentry.clientreport.IClientReportRecorder
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.zip.GZIPInputStream
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

class LoadClass:zzbn,EngineWrapper<Any>,ResourceCacheEvictStrategy, UsercentricsAnalyticsManager,IClientReportRecorder {
    @JvmField
    val classId:Int

    /**
     * defaultInstance uses id 1 and the URLConnectionProvider constructor uses id 8, so both take
     * the Mac branch of getInstance.
     */
    constructor(classId:Int) {
        this.classId = classId
    }

    companion object{
        @JvmStatic
        fun isClassAvailable(className: String?, logger: ILogger?): Boolean {
            return loadClass(className, logger) != null
        }
        @JvmStatic
        fun loadClass(className: String?, logger: ILogger?): Class<*>? {
            try {
                return Class.forName(className)
            } catch (e: ClassNotFoundException) {
                if (logger != null) {
                    logger.log(SentryLevel.INFO, "Class not available: $className")
                }
            } catch (e: UnsatisfiedLinkError) {
                if (logger != null) {
                    logger.log(SentryLevel.ERROR, "Failed to load (UnsatisfiedLinkError) $className", e)
                }
            } catch (t: Throwable) {
                if (logger != null) {
                    logger.log(SentryLevel.ERROR, "Failed to initialize $className", t)
                }
            }
            return null
        }

        @JvmStatic
        fun isClassAvailable(options: SentryOptions?, className: String?): Boolean {
            val logger = options?.logger
            return isClassAvailable(className, logger)
        }

        @JvmStatic
        fun generateHeaderValue(values: List<String>?): String {
            if ((values ?: return "").isEmpty()) return ""

            val valueString = StringBuilder(values[0])
            for (i in 1 until values.size) {
                valueString.append(";").append(values[i])
            }
            return valueString.toString()
        }
        @JvmField
        val defaultInstance = LoadClass(1)
    }

    constructor(provider: URLConnectionProvider):this(8)

    /**
     * Named components are rebuilt with the same metadata and a factory that delegates to the
     * original one. Unnamed components pass through unchanged, and the output keeps the
     * registrar's order.
     */
    fun processRegistrar(registrar:ComponentRegistrar):List<Component<*>> {
        val components = ArrayList<Component<*>>()
        for (component in registrar.components) {
            var finalComponent:Component<*> = component
            val name = component.name
            if (name != null) {
                val factory = ComponentFactory { container -> component.factory.create(container) }
                finalComponent = com.google.firebase.components.Component(
                        name,
                        component.providedInterfaces,
                        component.dependencies,
                        component.instantiation,
                        component.type,
                        factory, component.publishedEvents)
            }
            components.add(finalComponent)
        }

        return components
    }

    /**
     * The recorder methods drop every report; this one returns the same RequestDetails it
     * receives.
     */
    override fun attachReportToEnvelope(reponse:RequestDetails):RequestDetails {
        // No-op
        return reponse
    }

    override fun recordLostEnvelope(response:DiscardReason, responsei:RequestDetails) {
// No-op
    }

    override fun recordLostEnvelopeItem(response:DiscardReason,responsei:SentryEnvelopeItem) {
// No-op
    }

    override fun recordLostEvent(reason:DiscardReason,category:DataCategory) {
// No-op
    }

    override fun recordLostEvent(reason:DiscardReason,category:DataCategory,count:Long) {
        // No-op
    }
    fun downloadResource(
        urlString:String,
        headers:MutableMap<String,String>,
        file:File
    ):HSDownloaderResponse {
        val headerList:JSONObject = JSONObject()
        var etag = ""
        var response = 404
        var isSuccess = false
        var contentType: String? = ""
        var outputStream: FileOutputStream? = null
        var inputStream: InputStream? = null
        var connection: HttpsURLConnection? = null

        try {
            connection = URL(urlString).openConnection(  )as HttpsURLConnection
            // Writes into the caller's map, overwriting any Accept-Encoding the caller had set.
            headers["Accept-Encoding"] = "gzip"
            for ((key, value) in headers) {
                connection.setRequestProperty(key, value)
            }
            // If opening the connection or reading the code throws, response keeps 404. An unknown
            // host, for example, returns 404 with isSuccess false.
            response = connection.responseCode
            val contentEncoding = connection.contentEncoding
            contentType = connection.contentType
            val headerFields = connection.headerFields
            for ((key, value) in headerFields) {
                // A null key, which HttpURLConnection uses for the status line, is stored under
                // "". Any Access-Control-Allow-Origin value is replaced by "*".
                if (key == null && value == null) continue
                if (key == null) headerList.put("",generateHeaderValue(value))
                else {
                    headerList.put(key, generateHeaderValue(value))
                    if (key.equals("Access-Control-Allow-Origin", ignoreCase = true))
                        headerList.put(key, "*")
                }
            }
            val etagList = headerFields["etag"]
            if (etagList?.isNotEmpty() == true) {
                etag = etagList[0]
            }
            // The range includes both 200 and 300. The body is streamed in 8 KB chunks and is
            // decompressed only when Content-Encoding contains "gzip".
            if (response in 200..300) {
                inputStream = connection.inputStream
                if (Utils.isNotEmpty(contentEncoding) && contentEncoding.contains("gzip")) {
                    inputStream = GZIPInputStream(inputStream)
                }
                outputStream = DateUtils.create(FileOutputStream(file), file)
                val buffer = ByteArray(1024 * 8)
                var count: Int
                while (inputStream.read(buffer).also { count = it } != -1) {
                    outputStream.write(buffer, 0, count)
                }
            }
            // A 304 also counts as success, but no body is written, so the file keeps what it
            // already held.
            if (response in 200..300 || response == HttpURLConnection.HTTP_NOT_MODIFIED) {
                SentryUUID.d(
                    "dwnldrNet",
                    "Successfully downloaded the resource with Url: " + urlString
                            + " headers: " + headers, null
                )
                isSuccess = true
            }
        } catch (e: UnknownHostException) {
            SentryUUID.`e$1`("dwnldrNet",
                "Error downloading resource: " + urlString + " \n " + e.message, null)
        } catch (e: Exception) {
            SentryUUID.`e$1`("dwnldrNet",
                "Error downloading resource: $urlString", e)
        } finally {
            // The streams and the connection are closed on success and on every exception path.
            Utils.closeQuietly(outputStream)
            Utils.closeQuietly(inputStream)
            connection?.disconnect()
        }
        // A response is returned on every path, carrying whatever status, headers, etag and
        // content type were gathered before any failure.
        return HSDownloaderResponse(response,headerList,etag,contentType,isSuccess)
    }
    /**
     * Analytics events are dropped, and shouldEvictCache below always answers false.
     */
    override fun track(event:UsercentricsAnalyticsEventType) {}

    override fun shouldEvictCache(assetPackageName:String,assetName:String):Boolean {
        return false
    }

    // Class id 4 creates KeyAgreement instances, every other id creates Mac instances.
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm:String,provider:Provider?):Any {
        // A null provider leaves the choice of provider to the JCA lookup. An unknown algorithm
        // throws NoSuchAlgorithmException to the caller.
        return when (classId) {
            4 -> {
                if (provider == null) KeyAgreement.getInstance(algorithm)
                else KeyAgreement.getInstance(algorithm,provider)
            }
            else -> {
                if (provider == null) Mac.getInstance(algorithm)
                else Mac.getInstance(algorithm,provider)
            }
        }
    }

    override fun zza(): Any {
        return zzqx.zza()
    }
}
