package com.selvifen.utilsmodule

import android.content.Context
import android.os.Build
import java.io.File

object RootUtils {

    private val SU_PATHS = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
        "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su", "/system/app/Superuser.apk"
    )

    /**
     * A build signed with test keys, or an su binary or Superuser app in one of the usual places, marks the device
     * as rooted.
     */
    fun isDeviceRooted(context: Context): Boolean {
        // Either sign alone is enough. A null Build.TAGS counts as not test-keys, and the context
        // is not used.
        return Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() }
    }
}
