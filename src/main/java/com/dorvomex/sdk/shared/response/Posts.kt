/*
 * Maps JSON userId, id, title and body through kotlinx serialization; each field may hold JSON
 * null.
 */
package com.dorvomex.sdk.shared.response

import kotlinx.serialization.Serializable

@Serializable
data class Posts(
    val userId : Int?,
    val id : Int?,
    val title: String?,
    val body: String?
)
