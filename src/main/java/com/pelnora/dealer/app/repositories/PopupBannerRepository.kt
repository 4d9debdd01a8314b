/*
 * Requests popup banner data through one untracked APIService with progress turned off. The
 * JSONObject reply reaches the caller only through IResponseHandler, and the class keeps no state,
 * so there is nothing to cancel.
 */
package com.pelnora.dealer.app.repositories

import android.content.Context
import com.selvifen.callbacks.IResponseHandler
import com.pelnora.dealer.app.tasks.APIService
import org.json.JSONObject

class PopupBannerRepository : BaseRepository() {

    fun getPopupBanner(
        aContext: Context,
        aResponseCallback: IResponseHandler,
        aRequestID: Int,
        request: String
    ) {
        val apiService = APIService(aContext, aResponseCallback)
        apiService.disableProgress()
        apiService.initRequest(
            aRequestID,
            "getpopupbannerbypage",
            request,
            JSONObject::class.java
        )
    }
}
