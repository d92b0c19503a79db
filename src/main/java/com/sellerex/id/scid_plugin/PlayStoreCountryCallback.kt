/*
 * Takes the observer's single answer: a country code, possibly null, or an error message.
 */
package com.sellerex.id.scid_plugin

interface PlayStoreCountryCallback {
    fun onCountryRetrieved(country: String?)
    fun onError(errorMessage: String)
}
