/*
 * Holds the serializable request bodies for three token calls: a client token with an optional
 * scope, a user token from an auth code and phone number, and a refresh.
 */
package com.dorvomex.sdk.shared.request

import kotlinx.serialization.Serializable

internal object TokenRequest {
    @Serializable
    internal data class getClient(
        val grantType: String,
        val scope: String?
    )

    /**
     * grantType is a free string, so the caller must send the value that matches this body.
     */
    @Serializable
    internal data class generateUserAccess(
        val grantType: String,
        val authCode: String,
        val phoneNumber: String
    )

    @Serializable
    internal data class refreshUserAccess(
        val grantType: String,
        val refreshToken: String
    )
}
