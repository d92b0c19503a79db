// Stand-in for the billing library's BillingConfig (the store account's country). The client
// stand-in never makes one: there is no store account here.
package com.android.billingclient.api;

public final class BillingConfig {
    public String getCountryCode() {
        return null;
    }
}
