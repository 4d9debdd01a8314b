package com.pelnora.dealer.app.repositories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface SafeApiCall {
    suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T> {
        return withContext(Dispatchers.IO) {
            try {
                // Runs on Dispatchers.IO, so callers may call this from the main thread.
                Resource.Success(apiCall.invoke())
            } catch (throwable: Throwable) {
                when (throwable) {
                    is Exception -> {
                        // errorCode is the throwable's hash code, not an HTTP status.
                        Resource.Failure(false, throwable.hashCode(), throwable.message)
                    }
                    else -> {
                        // Non-Exception throwables such as Errors are reported as network errors
                        // with no code or body.
                        Resource.Failure(true, null, null)
                    }
                }
            }
        }
    }
}
