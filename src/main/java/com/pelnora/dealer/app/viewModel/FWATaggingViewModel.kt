/*
 * Drives the tagging-summary, incentive-summary, DSF stock-in, validation and tagging-transaction
 * requests. Each call method hands the repository a request id, a JSON string body and this view
 * model as the callback. Replies come back through onSuccess, which matches the id and publishes
 * the result into the one LiveData tied to it. Failures from every request share the single error
 * LiveData.
 */
package com.pelnora.dealer.app.viewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.selvifen.response.APIOnError
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.repositories.FWATaggingRepository

import org.json.JSONObject

class FWATaggingViewModel(application: Application) : BaseViewModel(application) {

    private val repository = FWATaggingRepository()
    val error = MutableLiveData<APIOnError>()
    val rTaggingSummaryApiResponse = MutableLiveData<JSONObject>()
    val rDSFDoStockInApiResponse = MutableLiveData<JSONObject>()
    val rDSFValidateFWATaggingApiResponse = MutableLiveData<JSONObject>()
    val rDSFTaggingTransApiResponse = MutableLiveData<JSONObject>()
    val rDSFTaggingTransApiResponseV1 = MutableLiveData<JSONObject>()
    val incentiveSummaryApiResponse = MutableLiveData<JSONObject>()
    /**
     * Ids 1008 to 1013 are distinct within this class, so onSuccess routes each reply to exactly
     * one LiveData; reusing an id would send a reply to the wrong field.
     */
    private var REQUEST_TOGGING_SUMMAYTV = 1008
    private var REQUEST_INCENTIVES_SUMMAY = 1009
    private var REQUEST_DSF_DO_STOCKIN = 1010
    private var REQUEST_DSF_VALIDATION = 1011
    private var REQUEST_DSF_TAGGING_TRANS = 1012
    private var REQUEST_DSF_TAGGING_TRANSV1 = 1013


    /**
     * The body takes userid and roleid from AppPreferences, so both must be stored before this
     * runs; the reply lands in rTaggingSummaryApiResponse.
     */
    fun callTaggingSummary(context: Context) {
        var jsonObj = JSONObject()
        jsonObj.put("userid", AppPreferences.getInstance(context).getFromStore("userid"))
        jsonObj.put("roleid", AppPreferences.getInstance(context).getFromStore("roleid"))
        repository.getTaggingSummary(context, this,
            REQUEST_TOGGING_SUMMAYTV, jsonObj.toString()
        )
    }

    /**
     * Builds the same body as callTaggingSummary, but its reply is routed to
     * incentiveSummaryApiResponse.
     */
    fun callIncentiveSummary(context: Context) {
        var jsonObj = JSONObject()
        jsonObj.put("userid", AppPreferences.getInstance(context).getFromStore("userid"))
        jsonObj.put("roleid", AppPreferences.getInstance(context).getFromStore("roleid"))
        repository.getIncentiveSummary(context, this,
            REQUEST_INCENTIVES_SUMMAY, jsonObj.toString()
        )
    }

    /**
     * The caller supplies the whole JSON body as a string and decides whether the repository shows
     * progress.
     */
    fun callDSFDoStockIn(context: Context,requestObject : String,showProgress :Boolean) {
        repository.getDSFDoStockIn(context, this,
            REQUEST_DSF_DO_STOCKIN, requestObject,showProgress
        )
    }

    fun callDSFValidateFWATagging(context: Context,requestObject : String,showProgress :Boolean) {
        repository.getDSFValidateFWATagging(context, this,
            REQUEST_DSF_VALIDATION, requestObject,showProgress
        )
    }

    /**
     * requestId only picks where the reply goes: 101 sends it through id 1013 to
     * rDSFTaggingTransApiResponseV1, while any other value, such as 0, sends it through 1012 to
     * rDSFTaggingTransApiResponse.
     */
    fun callDSFTaggingTrans(context: Context,requestObject : String,requestId :Int,showProgress :Boolean) {
        repository.getDSFTaggingTrans(context, this,
            if (requestId == 101) REQUEST_DSF_TAGGING_TRANSV1 else REQUEST_DSF_TAGGING_TRANS, requestObject,showProgress
        )
    }

    override fun onError(aOnError: APIOnError) {
        // Errors with these special request ids are set synchronously, all others are posted
        if (aOnError.aRequestId == -2000 ||
            aOnError.aRequestId == -1000
        ) {
            error.setValue(aOnError)
        } else
            error.postValue(aOnError)
    }

    /**
     * Runs the base handling first, then publishes with setValue, which LiveData allows only on
     * the main thread. The result must be a non-null JSONObject or the cast throws, and an id that
     * matches no branch is ignored.
     */
    override fun onSuccess(aRequestId: Int, aResults: Any?, isCachedData: Boolean, aObject: Any?) {
        super.onSuccess(aRequestId, aResults, isCachedData, aObject)
        if (aRequestId == REQUEST_TOGGING_SUMMAYTV) {
            rTaggingSummaryApiResponse.setValue(aResults as JSONObject)
        } else if (aRequestId == REQUEST_INCENTIVES_SUMMAY) {
            incentiveSummaryApiResponse.setValue(aResults as JSONObject)
        } else if (aRequestId == REQUEST_DSF_DO_STOCKIN) {
            rDSFDoStockInApiResponse.setValue(aResults as JSONObject)
        } else if (aRequestId == REQUEST_DSF_VALIDATION) {
            rDSFValidateFWATaggingApiResponse.setValue(aResults as JSONObject)
        } else if (aRequestId == REQUEST_DSF_TAGGING_TRANS) {
            rDSFTaggingTransApiResponse.setValue(aResults as JSONObject)
        }else if (aRequestId == REQUEST_DSF_TAGGING_TRANSV1) {
            rDSFTaggingTransApiResponseV1.setValue(aResults as JSONObject)
        }
    }
}
