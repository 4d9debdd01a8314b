/*
 * Backs the top-up reload flow with four requests: product types, dynamic denominations, dynamic
 * reload and denomination details. Each call method passes its own request id and a JSON string to
 * the repository, with this view model as the callback. onSuccess maps each id back to the
 * matching LiveData. Failures from all four share the error LiveData, and cancelPendingRequest
 * lets the screen abandon a request in flight.
 */
package com.pelnora.dealer.app.viewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.selvifen.response.APIOnError
import com.pelnora.dealer.app.repositories.TopUpReloadRepository

import org.json.JSONObject

class TopUpReloadViewModel(application: Application) : BaseViewModel(application) {

    private val repository = TopUpReloadRepository()
    val error = MutableLiveData<APIOnError>()
    val productTypesApiResponse = MutableLiveData<JSONObject>()
    val rDynamicDenominationsApiResponse = MutableLiveData<JSONObject>()
    val rDynamicReloadApiResponse = MutableLiveData<JSONObject>()
    val dynamicDenomDetailsApiResponse = MutableLiveData<JSONObject>()
    /**
     * Ids 108, 1008, 1009 and 1010 all differ, which keeps each reply in its own LiveData.
     */
    private val REQUEST_GET_DYNAMIC_DENOMINATIONS = 108
    private val REQUEST_GET_PRODUCTS_TYPE = 1008
    private val REQUEST_GET_DYNAMIC_RELOAD = 1009
    private val REQUEST_GET_DYNAMIC_DENOMINATION_DETAILS = 1010


    /**
     * The body carries the given userid, roleid, type and search text, plus a version that is
     * always v1; the reply goes to productTypesApiResponse.
     */
    fun callProductTypes(
        context: Context, userid: String, roleid: String, type: String,
        search: String
    ) {
        var jsonObj = JSONObject()
        jsonObj.put("userid", userid)
        jsonObj.put("roleid", roleid)
        jsonObj.put("type", type)
        jsonObj.put("search", search)
        jsonObj.put("version", "v1")
        repository.getProductTypes(
            context, this,
            REQUEST_GET_PRODUCTS_TYPE, jsonObj.toString()
        )
    }

    fun cancelPendingRequest() {
        repository.cancelPendingRequest()
    }


    fun callDynamicDenominations(context: Context, userid: String, roleid: String) {
        var jsonObj = JSONObject()
        jsonObj.put("userid", userid)
        jsonObj.put("roleid", roleid)
        repository.getDynamicDenominations(
            context, this,
            REQUEST_GET_DYNAMIC_DENOMINATIONS, jsonObj.toString()
        )
    }

    /**
     * jsonObject is already a String, so toString passes it through unchanged; the caller builds
     * the whole body.
     */
    fun callDynamicReload(context: Context, jsonObject: String) {
        repository.getDynamicReload(
            context, this,
            REQUEST_GET_DYNAMIC_RELOAD, jsonObject.toString()
        )
    }

    fun callDynamicDenomDetails(context: Context, jsonObject: String) {
        repository.getDynamicDenomDetails(
            context, this,
            REQUEST_GET_DYNAMIC_DENOMINATION_DETAILS, jsonObject.toString()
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
     * Branches are checked by id, and an unmatched id leaves every LiveData untouched. A result
     * that is null or not a JSONObject makes the cast throw.
     */
    override fun onSuccess(aRequestId: Int, aResults: Any?, isCachedData: Boolean, aObject: Any?) {
        super.onSuccess(aRequestId, aResults, isCachedData, aObject)
        if (aRequestId == REQUEST_GET_DYNAMIC_DENOMINATIONS) {
            rDynamicDenominationsApiResponse.setValue(aResults as JSONObject)
        } else if (aRequestId == REQUEST_GET_PRODUCTS_TYPE) {
            productTypesApiResponse.setValue(aResults as JSONObject)
        } else if (aRequestId == REQUEST_GET_DYNAMIC_RELOAD) {
            rDynamicReloadApiResponse.setValue(aResults as JSONObject)
        } else if (aRequestId == REQUEST_GET_DYNAMIC_DENOMINATION_DETAILS) {
            dynamicDenomDetailsApiResponse.setValue(aResults as JSONObject)
        }
    }
}
