// Stand-in for the consent SDK's InitialValuesStrategyImpl: holds the legal variant once the
// settings are loaded (null before).
package com.usercentrics.sdk.services.initialValues

class InitialValuesStrategyImpl {
    @Volatile
    var variant: String? = null
}
