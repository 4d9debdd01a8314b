/*
 * Holds an API failure's request id, status description and code.
 */
package com.selvifen.response

data class APIOnError(
    var aRequestId: Int = -1,
    val statusDesc: String = "",
    val statusCode: Int = -1
)
