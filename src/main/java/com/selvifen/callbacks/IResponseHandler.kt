/*
 * Receives request outcomes: success with results and cache flag, plain error, or expired session.
 */
package com.selvifen.callbacks

import com.selvifen.response.APIOnError

interface IResponseHandler {
    fun onSessionExpired(aOnError: APIOnError)
    fun onError(aOnError: APIOnError)
    fun onSuccess(aRequestId: Int,aResults: Any?, isCachedData: Boolean,aObject : Any?)
}
