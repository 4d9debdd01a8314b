/*
 * Sends top-up and reload requests, each through a fresh APIService built from the caller's
 * context and IResponseHandler, with progress display turned off. Each request has a fixed
 * operation name and a JSONObject response type. Only getDynamicDenomDetails records its service
 * in mPendingRequests, so cancelPendingRequest can stop just that request, while denomination
 * lists, reloads and product types run to completion. The results come back through the callback,
 * tagged with the caller's request ID.
 */
package com.pelnora.dealer.app.repositories

import android.content.Context
import com.selvifen.callbacks.IResponseHandler
import com.pelnora.dealer.app.tasks.APIService
import org.json.JSONObject

class TopUpReloadRepository : BaseRepository() {

    /**
     * Holds getDynamicDenomDetails services until cancelPendingRequest cancels and clears them.
     */
    private var mPendingRequests: ArrayList<APIService>? = ArrayList()

    fun cancelPendingRequest() {
        // Cancelling before clearing means each tracked service receives cancel at most once from
        // this class.
        mPendingRequests?.let {
            for (service in it) {
                service.cancel()
            }
            it.clear()
        }
    }

    fun getDynamicDenomDetails(
        aContext: Context,
        aResponseCallback: IResponseHandler,
        aRequestID: Int,
        request: String
    ) {
        val apiService = APIService(aContext, aResponseCallback)
        apiService.disableProgress()
        apiService.initRequest(
            aRequestID,
            "GetDynamicDenomDetails",
            request,
            JSONObject::class.java
        )
        // This is the only tracked request in this repository.
        mPendingRequests?.add(apiService)
    }

    fun getDynamicDenominations(
        aContext: Context,
        aResponseCallback: IResponseHandler,
        aRequestID: Int,
        request: String
    ) {
        val apiService = APIService(aContext, aResponseCallback)
        apiService.disableProgress()
        // Untracked, so calling cancelPendingRequest does not affect this request.
        apiService.initRequest(
            aRequestID,
            "GetDynamicDenominations",
            request,
            JSONObject::class.java
        )
    }

    fun getDynamicReload(
        aContext: Context,
        aResponseCallback: IResponseHandler,
        aRequestID: Int,
        request: String
    ) {
        val apiService = APIService(aContext, aResponseCallback)
        apiService.disableProgress()
        apiService.initRequest(
            aRequestID,
            "DynamicReload",
            request,
            JSONObject::class.java
        )
    }

    fun getProductTypes(
        aContext: Context,
        aResponseCallback: IResponseHandler,
        aRequestID: Int,
        request: String
    ) {
        val apiService = APIService(aContext, aResponseCallback)
        apiService.disableProgress()
        apiService.initRequest(
            aRequestID,
            "getProductTypes",
            request,
            JSONObject::class.java
        )
    }

}
