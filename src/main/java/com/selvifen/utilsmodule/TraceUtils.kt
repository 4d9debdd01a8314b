/*
 * Routes diagnostics: the four log functions discard their input, while the Crashlytics functions
 * tag the current user and record non-fatal exceptions with API timing details.
 */
package com.selvifen.utilsmodule

import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.google.firebase.Firebase

open class TraceUtils {

    init {
        // Any instantiation throws, so members are reached only through the companion object.
        throw IllegalStateException("TraceUtils")
    }

    companion object {

        // No-op: local logging is disabled.
        @JvmStatic
        fun logEr(key: String, value: String) {
        }

        // No-op: local logging is disabled.
        fun logE(key: String?, value: String?) {
        }

        // No-op: local logging is disabled.
        @JvmStatic
        fun logThrowable(t: Throwable?) {
        }

        // No-op: local logging is disabled.
        @JvmStatic
        fun logException(e: Exception?) {
        }

        fun logCrashlyticsUser(aUserId: String) {
            Firebase.crashlytics.setUserId(aUserId)
        }

        fun logCrashlytics(
            e: Exception,
            urlKey: String,
            timeTaken: Long,
            statusCode: Int
        ) {
            val crashlytics = Firebase.crashlytics
            // Keys are set before recordException so the recorded report carries the API name,
            // duration and status code.
            crashlytics.setCustomKeys {
                key("API_Time", timeTaken)
                key("API_Name", urlKey)
                key("API_StatusCode", statusCode)
            }
            crashlytics.recordException(e)
        }
    }
}
