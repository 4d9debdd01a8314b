/*
 * Groups integer status codes for success, failure, authentication and session outcomes.
 */
package com.dorvomex.sdk.shared

object ApiConstant {
    const val OK = 200
    const val FAIL = 400
    const val INVALID_AUTH = 401
    const val EXPIRED_SESSION = 402
    const val INVALID_SESSION = 407

}
