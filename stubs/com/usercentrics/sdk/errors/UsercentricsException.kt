// Stand-in for the consent SDK's UsercentricsException.
package com.usercentrics.sdk.errors

class UsercentricsException(message: String, cause: Throwable?) : Exception(message, cause)
