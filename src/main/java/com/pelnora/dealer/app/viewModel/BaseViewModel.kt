/*
 * Gives view models a response handler whose success, error and session-expired callbacks all do
 * nothing, so a subclass overrides only the callbacks it needs.
 */
package com.pelnora.dealer.app.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.selvifen.callbacks.IResponseHandler
import com.selvifen.response.APIOnError

open class BaseViewModel(application: Application) : AndroidViewModel(application), IResponseHandler {

    override fun onSuccess(aRequestId: Int, aResults: Any?, isCachedData: Boolean, aObject: Any?) {

    }

    override fun onError(aOnError: APIOnError) {

    }

    override fun onSessionExpired(aOnError: APIOnError) {

    }

}
