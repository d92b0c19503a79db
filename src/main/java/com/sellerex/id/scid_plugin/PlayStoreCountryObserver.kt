/*
 * On construction, opens a billing connection and, once setup succeeds, asks for the billing
 * config, passing its country code or an error message to the callback. The connected flag is
 * shared by disconnect and both callbacks, so a result that arrives after disconnect is dropped.
 */
package com.sellerex.id.scid_plugin

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Asks the store for the country of its signed-in account and reports it once to [callback].
 * After [disconnect] nothing more is reported.
 */
class PlayStoreCountryObserver(context: Context, private val callback: PlayStoreCountryCallback) {
    @Volatile
    private var connected = true

    /**
     * Purchase updates go to handlePurchasesUpdated, which discards them.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(PurchasesUpdatedListener { billingResult, purchases -> handlePurchasesUpdated(billingResult, purchases) })
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A failed setup reports its debug message, or an empty string when that is null,
                // and no config request follows.
                if (billingResult.responseCode != BILLING_OK) {
                    if (connected) callback.onError(billingResult.debugMessage ?: "")
                    return
                }
                billingClient.getBillingConfigAsync(GetBillingConfigParams.newBuilder().build()) { result, config ->
                    if (!connected) return@getBillingConfigAsync
                    if (result.responseCode == BILLING_OK) {
                        // config may be null, so the country passed on can be null even on
                        // success.
                        callback.onCountryRetrieved(config?.countryCode)
                    } else {
                        callback.onError(result.debugMessage ?: "")
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                // The country is asked once; a dropped connection is not retried.
            }
        })
    }

    fun disconnect() {
        // The flag is cleared before the connection ends, so an answer still on its way is dropped
        // rather than reported.
        connected = false
        billingClient.endConnection()
    }

    companion object {
        /**
         * The same value as BillingClient.BillingResponseCode.OK.
         */
        private const val BILLING_OK = 0

        /** The observer buys nothing, so purchase updates are ignored. */
        @JvmStatic
        fun handlePurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        }
    }
}
