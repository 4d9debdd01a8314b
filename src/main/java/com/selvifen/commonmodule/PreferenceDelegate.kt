/*
 * Property delegate that reads and writes one key in the iSimpelPref SharedPreferences file,
 * opened lazily on first access. The getter picks the typed accessor from defaultValue's runtime
 * type and the setter from the assigned value's type, so var count by PreferenceDelegate(ctx,
 * "count", 0) uses getInt and putInt.
 */
package com.selvifen.commonmodule

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

class PreferenceDelegate<T>(
    private val context: Context,
    private val key: String,
    private val defaultValue: T
) {

    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("iSimpelPref", Context.MODE_PRIVATE)
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // A null default matches no branch and throws, as does a Double or any type outside the
        // five listed.
        return when (defaultValue) {
            is String -> sharedPreferences.getString(key, defaultValue) as T
            is Int -> sharedPreferences.getInt(key, defaultValue) as T
            is Boolean -> sharedPreferences.getBoolean(key, defaultValue) as T
            is Float -> sharedPreferences.getFloat(key, defaultValue) as T
            is Long -> sharedPreferences.getLong(key, defaultValue) as T
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        sharedPreferences.edit().apply {
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                else -> throw IllegalArgumentException("Unsupported type")
            }
            apply()
        }
    }
}
