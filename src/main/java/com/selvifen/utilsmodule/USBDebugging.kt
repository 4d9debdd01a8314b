/*
 * Reports whether ADB debugging is on, reading the setting through Settings.Secure and, if that
 * throws, through Settings.Global; a missing value counts as off.
 */
package com.selvifen.utilsmodule

import android.content.Context
import android.provider.Settings

object USBDebugging {

    fun isUsbDebuggingEnabled(context: Context): Boolean {
        var result: Boolean = false
        try {
            result = Settings.Secure.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) != 0 // read the ADB_ENABLED value
        }catch (e: Exception) {
            TraceUtils.logException(e)
            result = Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
        }

        return result
    }
}
