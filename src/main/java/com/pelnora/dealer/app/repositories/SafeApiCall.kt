/*
 * Runs a suspend call on Dispatchers.IO and wraps its outcome in a Resource, so exceptions from
 * the call do not reach the caller. The one exception that still escapes is coroutine
 * cancellation.
 */
package com.pelnora.dealer.app.repositories

import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface SafeApiCall {
    suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T> {
        return withContext(Dispatchers.IO) {
            try {
                Resource.Success(apiCall.invoke())
            } catch (throwable: Throwable) {
                // Cancellation is rethrown so it still stops the coroutine. IOException becomes a
                // network failure carrying its message, and any other Exception becomes a
                // non-network failure. A Throwable that is not an Exception, such as an Error,
                // lands in the last branch.
                when (throwable) {
                    is CancellationException -> throw throwable
                    is IOException -> {
                        Resource.Failure(true, null, throwable.message)
                    }
                    is Exception -> {
                        // No HTTP status is known here, so errorCode is null.
                        Resource.Failure(false, null, throwable.message)
                    }
                    else -> {
                        // This branch keeps no message, so errorBody is null.
                        Resource.Failure(true, null, null)
                    }
                }
            }
        }
    }
}
