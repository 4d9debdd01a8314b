/*
 * Starts tagging, stock-in and summary requests, each through a new APIService built from the
 * caller's context and IResponseHandler. Each request uses a fixed operation name, sent in the url
 * slot, and a JSONObject response type. The three DSF methods let the caller decide whether
 * progress is shown, while the two summary methods always suppress it. No method records its
 * service, so this class offers no way to cancel these requests. The class is open for
 * subclassing, but its methods are final by Kotlin's default.
 */
package com.pelnora.dealer.app.repositories

import android.content.Context
import com.selvifen.callbacks.IResponseHandler
import com.pelnora.dealer.app.tasks.APIService
import org.json.JSONObject

open class FWATaggingRepository : BaseRepository() {

    private var mPendingRequests: ArrayList<APIService>? = ArrayList()

    fun getDSFDoStockIn(
        aContext: Context,
        aResponseCallback: IResponseHandler,
        aRequestID: Int,
        request: String,
        showProgress: Boolean
    ) {
        val apiService = APIService(aContext, aResponseCallback)
        // Progress is left enabled only when the caller passes showProgress true.
        if (!showProgress) {
            apiService.disableProgress()
        }
        // The response reaches the caller only through aResponseCallback. The request ID lets one
        // handler tell this reply apart from the others.
        apiService.initRequest(
            aRequestID,
            "dostockinV1",
            request,
            JSONObject::class.java
        )
    }

    fun getDSFTaggingTrans(
        aContext: Context,
        aResponseCallback: IResponseHandler,
        aRequestID: Int,
        request: String,
        showProgress: Boolean
    ) {
        val apiService = APIService(aContext, aResponseCallback)
        if (!showProgress) {
            apiService.disableProgress()
        }
        apiService.initRequest(
            aRequestID,
            "taggingtransv1",
            request,
            JSONObject::class.java
        )
    }

    fun getDSFValidateFWATagging(
        aContext: Context,
        aResponseCallback: IResponseHandler,
        aRequestID: Int,
        request: String,
        showProgress: Boolean
    ) {
        val apiService = APIService(aContext, aResponseCallback)
        if (!showProgress) {
            apiService.disableProgress()
        }
        apiService.initRequest(
            aRequestID,
            "dsfValidateFWATagging",
            request,
            JSONObject::class.java
        )
    }

    fun getIncentiveSummary(
        aContext: Context,
        aResponseCallback: IResponseHandler,
        aRequestID: Int,
        request: String
    ) {
        val apiService = APIService(aContext, aResponseCallback)
        apiService.disableProgress()
        // Unlike the DSF methods, this method gives no choice and always runs without progress
        // display.
        apiService.initRequest(
            aRequestID,
            "incetivessummary",
            request,
            JSONObject::class.java
        )
    }

    fun getTaggingSummary(
        aContext: Context,
        aResponseCallback: IResponseHandler,
        aRequestID: Int,
        request: String
    ) {
        val apiService = APIService(aContext, aResponseCallback)
        apiService.disableProgress()
        apiService.initRequest(
            aRequestID,
            "taggingsummaryv1",
            request,
            JSONObject::class.java
        )
    }
}
