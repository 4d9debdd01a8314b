/*
 * Sends data-pack and product requests, each through a fresh APIService built from the caller's
 * context and IResponseHandler, so results arrive through that callback rather than as return
 * values. Every request names a server operation, fixed per method except activateDataPack, and
 * expects a JSONObject. Progress display is turned off before the request starts; activateDataPack
 * does this only when showProgress is false. Only getAllProduct, getHotPromoCVMPackages and
 * getProduct add their service to mPendingRequests, so cancelPendingRequest stops just those and
 * the other requests run to completion.
 */
package com.pelnora.dealer.app.repositories

import android.content.Context
import com.selvifen.callbacks.IResponseHandler
import com.pelnora.dealer.app.tasks.APIService
import org.json.JSONObject

class DataPackRepository : BaseRepository() {

    /**
     * Holds services from the three tracked getters. It grows by one per such call and is emptied
     * only by cancelPendingRequest.
     */
    private var mPendingRequests: ArrayList<APIService>? = ArrayList()

    fun activateDataPack(
        aContext: Context,
        aResponseCallback: IResponseHandler,
        aRequestID: Int,
        request: String,
        url: String,
        showProgress: Boolean
    ) {
        val apiService = APIService(aContext, aResponseCallback)
        // Progress stays as APIService sets it only when showProgress is true.
        if (!showProgress) {
            apiService.disableProgress()
        }
        // The caller's url goes in the slot where the other methods pass a fixed operation name.
        // This service is not tracked, so cancelPendingRequest cannot stop it.
        apiService.initRequest(aRequestID, url, request, JSONObject::class.java)
    }

    fun cancelPendingRequest() {
        // Every tracked service is cancelled before the list is cleared, so a later call does not
        // cancel the same services again.
        mPendingRequests?.let {
            for (service in it) {
                service.cancel()
            }
            it.clear()
        }
    }

    fun checkReloadStatus(
        aContext: Context,
        aResponseCallback: IResponseHandler,
        aRequestID: Int,
        request: String
    ) {
        val apiService = APIService(aContext, aResponseCallback)
        apiService.disableProgress()
        // The second argument is the url slot, as activateDataPack shows, so "CheckReloadStatus"
        // is the operation name sent to the server.
        apiService.initRequest(
            aRequestID,
            "CheckReloadStatus",
            request,
            JSONObject::class.java
        )
    }

    fun getAllProduct(
        aContext: Context,
        aResponseCallback: IResponseHandler,
        aRequestID: Int,
        request: String
    ) {
        val apiService = APIService(aContext, aResponseCallback)
        apiService.disableProgress()
        apiService.initRequest(
            aRequestID,
            "productGetAllProductsByCategory",
            request,
            JSONObject::class.java
        )
        // Tracking this service lets cancelPendingRequest abort the product-list fetch.
        // getHotPromoCVMPackages and getProduct track theirs the same way.
        mPendingRequests?.add(apiService)
    }

    fun getHotPromoCVMPackages(
        aContext: Context,
        aResponseCallback: IResponseHandler,
        aRequestID: Int,
        request: String
    ) {
        val apiService = APIService(aContext, aResponseCallback)
        apiService.disableProgress()
        apiService.initRequest(
            aRequestID,
            "GetCVMPackagesv1",
            request,
            JSONObject::class.java
        )
        mPendingRequests?.add(apiService)
    }

    fun getProduct(
        aContext: Context,
        aResponseCallback: IResponseHandler,
        aRequestID: Int,
        request: String
    ) {
        val apiService = APIService(aContext, aResponseCallback)
        apiService.disableProgress()
        apiService.initRequest(
            aRequestID,
            "GetProductsV2",
            request,
            JSONObject::class.java
        )
        mPendingRequests?.add(apiService)
    }

    fun getProductTypes(
        aContext: Context,
        aResponseCallback: IResponseHandler,
        aRequestID: Int,
        request: String
    ) {
        val apiService = APIService(aContext, aResponseCallback)
        apiService.disableProgress()
        // Uses the same operation name as TopUpReloadRepository.getProductTypes, and is untracked
        // here.
        apiService.initRequest(
            aRequestID,
            "getProductTypes",
            request,
            JSONObject::class.java
        )
    }

    fun getUCGPacks(
        aContext: Context,
        aResponseCallback: IResponseHandler,
        aRequestID: Int,
        request: String
    ) {
        val apiService = APIService(aContext, aResponseCallback)
        apiService.disableProgress()
        apiService.initRequest(
            aRequestID,
            "GetUCGPacks",
            request,
            JSONObject::class.java
        )
    }

    fun processPWAOfferPack(
        aContext: Context,
        aResponseCallback: IResponseHandler,
        aRequestID: Int,
        request: String
    ) {
        val apiService = APIService(aContext, aResponseCallback)
        apiService.disableProgress()
        apiService.initRequest(
            aRequestID,
            "ProcessPWAOfferPack",
            request,
            JSONObject::class.java
        )
    }
}
