/*
 * Fetches favourite packs through one APIService with progress turned off, and delivers the
 * JSONObject result to the caller's IResponseHandler. Each started service is recorded in
 * mPendingRequests, so cancelPendingRequest can cancel every fetch still held there and then empty
 * the list.
 */
package com.pelnora.dealer.app.repositories

import android.content.Context
import com.selvifen.callbacks.IResponseHandler
import com.pelnora.dealer.app.tasks.APIService
import org.json.JSONObject

class MostFavouritePacksRepository : BaseRepository() {

    /**
     * Grows by one per getFavouritePacks call and is emptied only by cancelPendingRequest.
     */
    private var mPendingRequests: ArrayList<APIService>? = ArrayList()

    fun cancelPendingRequest() {
        mPendingRequests?.let {
            for (service in it) {
                service.cancel()
            }
            it.clear()
        }
    }

    fun getFavouritePacks(
        aContext: Context,
        aResponseCallback: IResponseHandler,
        aRequestID: Int,
        request: String
    ) {
        val apiService = APIService(aContext, aResponseCallback)
        apiService.disableProgress()
        apiService.initRequest(
            aRequestID,
            "getFavouritePacks",
            request,
            JSONObject::class.java
        )
        // The service is recorded after the request starts, so a cancel issued later can reach it.
        mPendingRequests?.add(apiService)
    }

}
