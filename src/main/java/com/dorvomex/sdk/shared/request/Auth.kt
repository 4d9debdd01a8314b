/*
 * Groups a name, secret key and device id into one serializable request body.
 */
package com.dorvomex.sdk.shared.request

import kotlinx.serialization.Serializable

object Auth {
    @Serializable
    data class Request(
        val name: String,
        val secret_key: String,
        val device_id: String
    )
}
