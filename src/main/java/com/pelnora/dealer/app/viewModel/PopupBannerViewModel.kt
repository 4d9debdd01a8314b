/*
 * Requests a popup banner for a user and a banner type. callPopupBanner sends the body under
 * request id 1008, with this view model as the callback. onSuccess publishes the raw JSONObject
 * reply to rPopupBannerApiResponse, and onError routes failures to error.
 */
package com.pelnora.dealer.app.viewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.selvifen.response.APIOnError
import com.pelnora.dealer.app.repositories.PopupBannerRepository

import org.json.JSONException
import org.json.JSONObject

class PopupBannerViewModel(application: Application) : BaseViewModel(application) {

    private val repository = PopupBannerRepository()
    val error = MutableLiveData<APIOnError>()
    val rPopupBannerApiResponse = MutableLiveData<JSONObject>()
    private val REQUEST_GET_POPUP_BANNER = 1008


    @Throws(JSONException::class)
    fun callPopupBanner(context: Context, userid: String, roleid: String, type: String) {
        var jsonObj = JSONObject()
        jsonObj.put("userid", userid)
        jsonObj.put("roleid", roleid)
        jsonObj.put("type", type)
        jsonObj.put("version", "v3")
        repository.getPopupBanner(
            context, this,
            REQUEST_GET_POPUP_BANNER, jsonObj.toString()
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

    override fun onSuccess(aRequestId: Int, aResults: Any?, isCachedData: Boolean, aObject: Any?) {
        super.onSuccess(aRequestId, aResults, isCachedData, aObject)
        // Only id 1008 is handled, and the reply must be a non-null JSONObject or the cast throws.
        if (aRequestId == REQUEST_GET_POPUP_BANNER) {
            rPopupBannerApiResponse.setValue(aResults as JSONObject)
        }
    }
}
