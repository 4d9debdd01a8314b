/*
 * Wraps the Firebase Analytics handle in one shared instance that getAnalyticsInstance creates on
 * first use. setUserId forwards to Firebase, while serUserLoginId only stores the id in a field.
 * logScreenView builds a payload string and hands it, with the screen-view event name, to
 * logToServer, but only when a context is given.
 */
package com.selvifen.commonmodule

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import org.json.JSONObject

class AppAnalytics {
    private var mUserLoginId: String? = null
    private val mRegex: String
    private var mFirebaseAnalytics: FirebaseAnalytics?

    constructor() {
        // Inside the brackets ')-.' is a range, so the class matches '(', space, and each of ) * +
        // , - .
        mRegex = "[()-. ]+"

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = Firebase.analytics
    }

    fun setUserProperty(aKey: String, aValue: String) {
    }

    fun serUserLoginId(aUserId: String) {
        mUserLoginId = aUserId
    }

    fun logEventView(aContext: Context?, aEventName: String, aAttributes: JSONObject?) {
        aEventName.replace(mRegex.toRegex(), "_")
    }

    fun logScreenView(aContext: Context?, aScreenName: String) {
        aScreenName.replace(mRegex.toRegex(), "_")
        // For "Home" the text is {\"name\":\"Home\"}, with the backslashes kept as characters.
        val mData = "{\\\"name\\\":\\\"$aScreenName\\\"}"
        if (aContext != null)
            logToServer(aContext, FirebaseAnalytics.Event.SCREEN_VIEW, mData)
    }

    private fun logToServer(aContext: Context, aEventName: String, aAttributes: String) {
    }

    fun setUserId(aId: String?) {
        mFirebaseAnalytics?.setUserId(aId)
    }

    companion object {
        var instance: AppAnalytics? = null

        fun getAnalyticsInstance(): AppAnalytics {
            if (instance == null) instance = AppAnalytics()
            return instance as AppAnalytics
        }
    }
}
