/*
 * Moves every entry of the old preference store into AppPreferences and then empties the old
 * store. Long, Int and Boolean values are copied from the map as read, String values are read
 * again through getFromStore, and values of any other type are skipped. Any exception is logged
 * and ends the migration before clearAll runs, so the old entries remain and a later call copies
 * them again.
 */
package com.pelnora.dealer.app.common

import android.content.Context
import com.pelnora.dealer.app.utils.TraceUtils

object AppPreferenceUtils {

    @JvmStatic



    fun migrateDataIfRequired(context: Context?) {
        val appPreferencesOld: AppPreferencesOld = AppPreferencesOld.getInstance(context)
        try {
            val prefs = appPreferencesOld.sharedPreferences
            // Without an old store nothing is migrated or logged.
            if (prefs != null) {
                val allEntries = prefs.all
                if (allEntries.isNotEmpty()) {
                    TraceUtils.logE(
                        "SHARED PREF",
                        "SHARED PREF:TYPE MIGRATION OLD STARTED: SIZE: " + allEntries.size
                    )
                    val pref = AppPreferences.getInstance(context)
                    for (entry in allEntries.entries) {
                        val key = entry.key
                        val value = entry.value!!
                        if (value is Long) {
                            pref.addLongToStore(key, value as Long, false)
                        } else if (value is Int) {
                            pref.addToStoreinteger(key, value as Int)
                        } else if (value is Boolean) {
                            pref.addBoolenToStore(key, value as Boolean)
                        } else if (value is String) {
                            pref.addToStore(key, appPreferencesOld.getFromStore(key))
                        }
                    }
                    TraceUtils.logE("SHARED PREF", "SHARED PREF:TYPE MIGRATION COMPLETED")
                    // The old store is cleared only after the loop finishes, so a later call finds
                    // it empty and copies nothing.
                    appPreferencesOld.clearAll()
                } else {
                    TraceUtils.logE("SHARED PREF", "SHARED PREF:TYPE MIGRATION OLD STARTED: SIZE: 0")
                }
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }
}
