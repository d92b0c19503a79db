/*
 * Moves an account between processes as a Parcel and to and from JSON or the Dart side as a map
 * keyed by the companion's names. The private constructor and writeToParcel mirror each other
 * field by field, and fromMap and parse rebuild an account from a map or a JSON array, rejecting
 * any without scid or scidToken.
 */
package com.sellerex.id.scid_plugin

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONArray
import org.json.JSONObject

/**
 * One account signed in on this device, as shared between games. scid and scidToken are required;
 * the rest may be absent.
 */
data class IdAccount(
    val scid: String,
    val email: String?,
    val appAccount: String?,
    val scidToken: String,
    val error: String?,
    val rememberMe: Boolean
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them; the !! on the first and
     * fourth reads throws if a null sits there, and any nonzero int gives rememberMe true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0
    )

    /**
     * The keys are the ones fromMap reads, so fromMap(jsonMap()) gives back an equal account;
     * absent fields go in as null values rather than being left out.
     */
    fun jsonMap(): Map<String, Any?> = mapOf(
        KEY_SCID to scid,
        KEY_EMAIL to email,
        KEY_APP_ACCOUNT to appAccount,
        KEY_SCID_TOKEN to scidToken,
        KEY_ERROR to error,
        KEY_REMEMBER_ME to rememberMe
    )

    override fun describeContents(): Int = 0

    /**
     * The order here must match the private constructor; moving one write shifts every later
     * field. rememberMe goes out as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scid)
        dest.writeString(email)
        dest.writeString(appAccount)
        dest.writeString(scidToken)
        dest.writeString(error)
        dest.writeInt(if (rememberMe) 1 else 0)
    }

    companion object {
        private const val KEY_SCID = "scid"
        private const val KEY_EMAIL = "email"
        private const val KEY_APP_ACCOUNT = "appAccount"
        private const val KEY_SCID_TOKEN = "scidToken"
        private const val KEY_ERROR = "error"
        private const val KEY_REMEMBER_ME = "rememberMe"

        @JvmField
        val CREATOR: Parcelable.Creator<IdAccount> = IdAccountParcelableCreator { IdAccount(it) }

        /** A missing scid or scidToken throws IllegalArgumentException. */
        fun fromMap(map: Map<String, Any?>): IdAccount = IdAccount(
            requireNotNull(map[KEY_SCID] as? String) { "Missing $KEY_SCID" },
            map[KEY_EMAIL] as? String,
            map[KEY_APP_ACCOUNT] as? String,
            requireNotNull(map[KEY_SCID_TOKEN] as? String) { "Missing $KEY_SCID_TOKEN" },
            map[KEY_ERROR] as? String,
            map[KEY_REMEMBER_ME] as? Boolean ?: false
        )

        /** Every element must be an account object; anything else throws. */
        fun parse(array: JSONArray): List<IdAccount> = (0 until array.length()).map { index ->
            val json: JSONObject = array.getJSONObjectOrNull(index)
                ?: throw IllegalArgumentException("Account $index is not an object")
            // The map goes through fromMap, so a null scid or scidToken throws
            // IllegalArgumentException and a null rememberMe becomes false. For example,
            // {"scid":"a","scidToken":"t"} gives IdAccount("a", null, null, "t", null, false).
            fromMap(mapOf(
                KEY_SCID to json.getStringOrNull(KEY_SCID),
                KEY_EMAIL to json.getStringOrNull(KEY_EMAIL),
                KEY_APP_ACCOUNT to json.getStringOrNull(KEY_APP_ACCOUNT),
                KEY_SCID_TOKEN to json.getStringOrNull(KEY_SCID_TOKEN),
                KEY_ERROR to json.getStringOrNull(KEY_ERROR),
                KEY_REMEMBER_ME to json.getBooleanOrNull(KEY_REMEMBER_ME)
            ))
        }
    }
}
