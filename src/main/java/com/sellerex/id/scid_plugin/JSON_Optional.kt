/*
 * Reads JSON values by key or index from org.json objects and arrays, turning a missing entry, an
 * out-of-range index, a JSON null or a value of the wrong type into Kotlin null. Each typed reader
 * first maps absence and JSONObject.NULL to null, then accepts only certain runtime types, with no
 * parsing of strings.
 */
package com.sellerex.id.scid_plugin

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.getBooleanOrNull(name: String): Boolean? {
    // The string "true" is not converted, so it yields null.
    val value = opt(name).takeUnless { it == null || it == JSONObject.NULL }
    return when (value) {
            is Boolean -> value
            else -> null
    }
}

fun JSONObject.getDoubleOrNull(name: String): Double? {
    val value = opt(name).takeUnless { it == null || it == JSONObject.NULL }
    // Int and Long widen to Double, so 3 becomes 3.0; Float, BigDecimal or a numeric string give
    // null.
    return when (value) {
            is Int -> value.toDouble()
            is Long -> value.toDouble()
            is Double -> value.toDouble()
            else -> null
    }
}

fun JSONObject.getIntOrNull(name: String): Int? {
    val value = opt(name).takeUnless { it == null || it == JSONObject.NULL }
    // A value stored as Long yields null here, even when it is small enough for Int.
    return when (value) {
            is Int -> value
            else -> null
    }
}

fun JSONObject.getJSONArrayOrNull(name: String): JSONArray? {
    // optJSONArray gives null both for a missing key and for a value that is not an array.
    return optJSONArray(name)
}

fun JSONObject.getJSONObjectOrNull(name: String): JSONObject? {
    return optJSONObject(name)
}

fun JSONObject.getLongOrNull(name: String): Long? {
    // Int widens to Long, so 7 becomes 7L; Double values such as 7.0 give null rather than being
    // truncated.
    val value = opt(name).takeUnless { it == null || it == JSONObject.NULL }
    return when (value) {
            is Int -> value.toLong()
            is Long -> value.toLong()
            else -> null
    }
}

fun JSONObject.getOrNull(name: String): Any? {
    // Returns the value untyped, mapping the JSONObject.NULL sentinel to Kotlin null so callers
    // need not check it.
    val value = opt(name)
    return when {
        value == JSONObject.NULL || value == null -> null
        else -> value
    }
}

fun JSONObject.getStringOrNull(name: String): String? {
    val value = opt(name).takeUnless { it == null || it == JSONObject.NULL }
    return when (value) {
            is String -> value
            else -> null
    }
}

fun JSONArray.getJSONArrayOrNull(index: Int): JSONArray? {
    return optJSONArray(index)
}

fun JSONArray.getJSONObjectOrNull(index: Int): JSONObject? {
    return optJSONObject(index)
}

fun JSONArray.getOrNull(index: Int): Any? {
    // opt returns null for an index outside the array, so no exception is thrown.
    val value = opt(index)
    return when {
        value == JSONObject.NULL || value == null -> null
        else -> value
    }
}

fun JSONArray.getBooleanOrNull(index: Int): Boolean? {
    val value = opt(index).takeUnless { it == null || it == JSONObject.NULL }
    return when (value) {
            is Boolean -> value
            else -> null
    }
}

fun JSONArray.getIntOrNull(index: Int): Int? {
    val value = opt(index).takeUnless { it == null || it == JSONObject.NULL }
    return when (value) {
            is Int -> value
            else -> null
    }
}

fun JSONArray.getStringOrNull(index: Int): String? {
    val value = opt(index).takeUnless { it == null || it == JSONObject.NULL }
    return when (value) {
            is String -> value
            else -> null
    }
}

fun JSONArray.getLongOrNull(index: Int): Long? {
    val value = opt(index).takeUnless { it == null || it == JSONObject.NULL }
    return when (value) {
            is Int -> value.toLong()
            is Long -> value.toLong()
            else -> null
    }
}

fun JSONArray.getDoubleOrNull(index: Int): Double? {
    // Same widening rules as the key-based getDoubleOrNull.
    val value = opt(index).takeUnless { it == null || it == JSONObject.NULL }
    return when (value) {
            is Int -> value.toDouble()
            is Long -> value.toDouble()
            is Double -> value.toDouble()
            else -> null
    }
}
