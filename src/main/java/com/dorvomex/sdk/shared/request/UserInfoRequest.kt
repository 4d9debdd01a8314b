/*
 * Pairs an app with a phone number; unlike the token bodies, it is not marked Serializable.
 */
package com.dorvomex.sdk.shared.request

internal data class UserInfoRequest(
    val app: String,
    val phoneNumber: String
)
