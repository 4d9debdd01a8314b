/*
 * Fetches user info through PpobApi synchronously: the request and the body decoding each block
 * the calling thread, then the HTTP status code and decoded result go to the callback.
 */
package com.dorvomex.sdk.shared.models

import co.touchlab.stately.ensureNeverFrozen
import com.dorvomex.sdk.shared.ktor.PpobApi
import com.dorvomex.sdk.shared.response.UserInfoResult
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class PpobRepository(private val ppobApi: PpobApi) {
    init {
        // Any later attempt to freeze this repository throws.
        ensureNeverFrozen()
    }

    fun fetchUserInfo(
        timeStamp: String,
        userToken: String,
        phoneNumber: String,
        xtrace: String,
        onResponse: (statusCode: Int, userInfo: UserInfoResult?) -> Unit
    ) {
        val response: HttpResponse =
            runBlocking { async { ppobApi.getUserInfo(timeStamp, userToken, phoneNumber, xtrace) }.await() }
        // The body is decoded whatever the status, so an undecodable body throws before onResponse
        // runs.
        val result: UserInfoResult =
            runBlocking { response.call.body<UserInfoResult>() }
        onResponse(response.status.value, result)
    }
}
