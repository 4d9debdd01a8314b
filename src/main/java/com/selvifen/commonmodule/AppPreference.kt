/*
 * Wraps one private SharedPreferences file, opened in init, behind a getInstance singleton. clear
 * wipes it but writes the Authorization and X-IMI-OAUTH entries back.
 */
package com.selvifen.commonmodule

import android.content.Context
import android.content.SharedPreferences

class AppPreference(mContext: Context) {

    private var mPref: SharedPreferences? = null

    fun addBooleanToStore(aKey: String, aValue: Boolean) {
        mPref?.edit()?.let {
            it.putBoolean(aKey, aValue)
            it.apply()
        }
    }

    fun getBooleanFromStore(aKey: String?, aDefaultValue: Boolean): Boolean {
        return mPref?.getBoolean(aKey, aDefaultValue) ?: aDefaultValue
    }

    fun addToStore(aKey: String, aValue: String) {
        mPref?.edit()?.let {
            it.putString(aKey, aValue)
            it.apply()
        }
    }

    fun getFromStore(aKey: String): String? {
        return mPref?.getString(aKey, "")
    }

    fun clear() {
        // getFromStore returns "" for an absent key, so both values are non-null here and an
        // absent key comes back after clear as an empty string.
        var mAuthKey: String? = getFromStore("Authorization")
        var mTokenID: String? = getFromStore("X-IMI-OAUTH")
        // commit finishes synchronously, so the wipe is done before the two values are put back.
        mPref?.edit()?.clear()?.commit();
        if (mTokenID != null)
            addToStore("X-IMI-OAUTH", mTokenID)
        if (mAuthKey != null)
            addToStore("Authorization", mAuthKey)
    }

    init {
        mPref = mContext.getSharedPreferences("ooredooisimpel", Context.MODE_PRIVATE)
    }

    companion object {
        private var mAppPreferences: AppPreference? = null

        /**
         * The first context wins; later calls return the stored instance whatever context they
         * pass.
         */
        fun getInstance(mContext: Context): AppPreference {
            if (mAppPreferences != null)
                return mAppPreferences!!
            mAppPreferences = AppPreference(mContext)
            return mAppPreferences!!
        }
    }
}
