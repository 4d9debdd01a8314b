/*
 * Collects small helpers: a permission-result check and a byte-size formatter on instances, and
 * HTML colour wrapping and an activity-validity check on the companion, which ImageUtils calls
 * before each load.
 */
package com.selvifen.utilsmodule

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

open class Utils {
    /**
     * An empty map has no denied entry and so returns true.
     */
    fun allPermissionGranted(result: MutableMap<String, Boolean>): Boolean {
        //If every permission in the result (Map) is granted then return true otherwise false
        for (entry in result) {
            if (!entry.value) return false
        }
        return true
    }

    /**
     * Climbs one unit per 1024 up to TB at most: 3221225472 bytes gives 3145728 KB, then 3072 MB,
     * then 3 GB. The bytes step tests the raw quota and later steps test the running value; a unit
     * other than bytes, b, KB, MB or GB is never scaled.
     */
    open fun convertBytesToReadableFormat(quota: Long, aQuotaType: String?): String {
        var unit = quota.toDouble()
        val kilobyte = 1024
        var quotaType = aQuotaType
        if (quotaType.equals("bytes", true) || quotaType.equals(
                "b",
                true
            )
        ) {
            if (quota >= kilobyte) {
                quotaType = "KB"
                unit /= kilobyte.toDouble()
            }
        }
        if (quotaType.equals("KB", true) && unit >= kilobyte) {
            quotaType = "MB"
            unit /= kilobyte.toDouble()
        }
        if (quotaType.equals(
                "MB",
                true
            ) && unit >= kilobyte
        ) {
            quotaType = "GB"
            unit /= kilobyte.toDouble()
        }
        if (quotaType.equals(
                "GB",
                true
            ) && unit >= kilobyte
        ) {
            quotaType = "TB"
            unit /= kilobyte.toDouble()
        }
        // The English locale fixes the decimal point, and "#.#" keeps at most one decimal, so 1536
        // bytes gives "1.5KB" and 2048 gives "2KB".
        val numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat
        numberFormat.applyPattern("#.#")

        val roundedWithScale = numberFormat.format(unit)
        return "$roundedWithScale$quotaType"
    }

    companion object {
        fun getColoredSpanned(text: String, color: String): String? {
            return "<font color=$color>$text</font>"
        }

        /**
         * Null is invalid, and an activity counts as invalid once destroyed or finishing; any
         * other context, such as an application context, is valid.
         */
        fun isInValidContext(context: Context?): Boolean {
            if (context == null) return true
            if (context is AppCompatActivity) {
                return context.isDestroyed || context.isFinishing
            } else if (context is FragmentActivity) {
                return context.isDestroyed || context.isFinishing
            }
            return false
        }
    }
}
