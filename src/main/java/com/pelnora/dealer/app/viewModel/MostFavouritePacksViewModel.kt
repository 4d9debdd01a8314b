/*
 * Fetches a user's most favourite packs. callMostFavouritePacks sends userid and roleid under
 * request id 1008, with this view model as the callback. onSuccess publishes the reply to
 * rMostFavouritePacks, and onError feeds failures to the error LiveData.
 */
package com.pelnora.dealer.app.viewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.selvifen.response.APIOnError
import com.pelnora.dealer.app.model.product.MostFavouritePacks
import com.pelnora.dealer.app.repositories.MostFavouritePacksRepository

import org.json.JSONException
import org.json.JSONObject

class MostFavouritePacksViewModel(application: Application) : BaseViewModel(application) {

    private val repository = MostFavouritePacksRepository()
    val error = MutableLiveData<APIOnError>()
    val rMostFavouritePacks = MutableLiveData<MostFavouritePacks>()
    private val REQUEST_MOST_FAVOURITE_PACKS = 1008


    @Throws(JSONException::class)
    fun callMostFavouritePacks(context: Context, userid: String, roleid: String) {
        var jsonObj = JSONObject()
        jsonObj.put("userid", userid)
        jsonObj.put("roleid", roleid)
        repository.getFavouritePacks(
            context, this,
            REQUEST_MOST_FAVOURITE_PACKS, jsonObj.toString()
        )
    }

    /**
     * Passes cancellation straight to the repository; this view model keeps no request state of
     * its own.
     */
    fun cancelPendingRequest() {
        repository.cancelPendingRequest()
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
        if (aRequestId == REQUEST_MOST_FAVOURITE_PACKS) {
            // Unlike the JSON-based view models, this reply must already be a MostFavouritePacks
            // object; any other type, or null, makes the cast throw. setValue also requires the
            // main thread.
            rMostFavouritePacks.setValue(aResults as com.pelnora.dealer.app.model.product.MostFavouritePacks)
        }
    }
}
