/*
 * Maps response metadata (code, title, message) through kotlinx serialization; each field may hold
 * JSON null.
 */
package com.dorvomex.sdk.shared.response

import kotlinx.serialization.Serializable

@Serializable
data class Meta(
    val code : String?,
    val title: String?,
    val message: String?
)
