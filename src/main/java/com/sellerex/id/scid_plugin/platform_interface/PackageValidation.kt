package com.sellerex.id.scid_plugin.platform_interface

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.security.MessageDigest

/**
 * Decides whether [callingPackage] may use this app's shared data: it must be on the whitelist and
 * be signed with the certificate the whitelist names for it. [env] is the account environment
 * asked for; the check is the same for every environment.
 */
class PackageValidation(private val context: Context, private val callingPackage: String, env: String?) {

    fun isValid(): Boolean {
        val whitelist = SharedDataWhitelist.getInstance(context).awaitWhitelist(WHITELIST_TIMEOUT_MS) ?: return false
        val expected = whitelist[callingPackage] ?: return false
        return try {
            signingCertificates().any { fingerprint(it).equals(expected, ignoreCase = true) }
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @SuppressLint("PackageManagerGetSignatures")
    private fun signingCertificates(): List<Signature> {
        val packageManager = context.packageManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val signingInfo = packageManager.getPackageInfo(callingPackage, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
            signingInfo?.apkContentsSigners?.toList() ?: emptyList()
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(callingPackage, PackageManager.GET_SIGNATURES).signatures?.toList() ?: emptyList()
        }
    }

    /** Upper-case hex bytes joined by colons, e.g. "AB:01:...". */
    private fun fingerprint(signature: Signature): String =
        MessageDigest.getInstance("SHA-256").digest(signature.toByteArray()).joinToString(":") { "%02X".format(it) }

    private companion object {
        const val WHITELIST_TIMEOUT_MS = 3000L
    }
}
