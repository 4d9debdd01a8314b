/*
 * The result type that safeApiCall returns: a value, or a failure with a network flag, an optional
 * code and an optional body, or Empty.
 */
package com.pelnora.dealer.app.repositories

sealed class Resource<out T> {
    data class Success<out T>(val value: T) : Resource<T>()
    data class Failure(
            val isNetworkError: Boolean,
            val errorCode: Int?,
            val errorBody: String?
    ) : Resource<Nothing>()

    object Empty : Resource<Nothing>()
}
