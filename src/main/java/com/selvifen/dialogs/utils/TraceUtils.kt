/*
 * Logging entry points that the dialog classes send caught exceptions to.
 */
package com.selvifen.dialogs.utils

object TraceUtils {

    fun logE(key: String?, value: String?) {

    }

    fun logException(exception: Exception?) {
    }

    fun logThrowable(throwable: Throwable?) {
    }
}
