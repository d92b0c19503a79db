// Stand-in for the consent SDK's UsercentricsError: the failure handed to isReady's callback.
package com.usercentrics.sdk.errors

class UsercentricsError(private val message: String) {
    override fun toString(): String = message
}
