/*
 * Builds and caches the header map sent with network requests, kept in one shared instance from
 * getInstance. The first getHeaders call fills the map with fixed app and device values from
 * package info and Build fields, then adds token and language from AppPreference. Later calls
 * reuse the same map and only rewrite the values that can change. Callers get the live mutable
 * map, so a later call changes what an earlier caller holds.
 */
package com.selvifen.commonmodule

import android.content.Context
import android.os.Build
import com.selvifen.constants.Constants

class ProjectHeaders {

    /**
     * Shared across calls; its size tells getHeaders whether the full set was already built.
     */
    private var mMapHeaders: MutableMap<String, String>? = mutableMapOf()

    /**
     * Returns the version code as text, using the int field below API 28 and the long field from
     * API 28 on; returns an empty string when there is no package manager or package info.
     */
    private fun applicationVCode(aContext: Context): String {
        val packageManager = aContext.packageManager
        if (packageManager != null) {
            val packageInfo = packageManager.getPackageInfo(aContext.packageName, 0)
            packageInfo?.let {
                return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    it.versionCode.toString()
                } else {
                    it.longVersionCode.toString()
                }
            }
        }
        return ""
    }

    /**
     * May return null when the package declares no version name, which getHeaders checks before
     * writing X-IMI-VERSION.
     */
    private fun applicationVName(aContext: Context): String? {
        var strVersion: String? = ""
        val packageManager = aContext.packageManager
        if (packageManager != null) {
            val packageInfo = packageManager.getPackageInfo(aContext.packageName, 0)
            packageInfo?.let {
                strVersion = it.versionName
            }
        }
        return strVersion
    }

    private fun putLanguage(aContext: Context) {
        val language = AppPreference.getInstance(aContext).getFromStore(Constants.LANGUAGE)
        if (language != null && null != mMapHeaders) {
            // Example: a stored "id" becomes "ID" and an empty value becomes "EN"; a null value
            // writes nothing and leaves any earlier value in place.
            mMapHeaders?.put("X-IMI-LANGUAGE", if(language.isEmpty()) "EN" else language.uppercase())
        }
    }

    private fun putToken(aContext: Context) {
        val token = AppPreference.getInstance(aContext).getFromStore("tokenid")
        if (token != null && null != mMapHeaders) {
            // An empty stored token is replaced by the current time in milliseconds as text; a
            // null one leaves the header unchanged.
            mMapHeaders?.put(
                "X-IMI-TOKENID",
                if(token.isEmpty()) "" + System.currentTimeMillis() else token
            )
        }
    }

    /**
     * Writes X-LOW-QUOTA and X-SPTRAVEL as YES or NO from two stored booleans that default to
     * false.
     */
    private fun putUserSpecificHeaders(aContext: Context){
        mMapHeaders?.let {
            it.put("X-LOW-QUOTA",
                if(AppPreference.getInstance(aContext).
                    getBooleanFromStore("isLowQuotamyIM3", false)) "YES" else "NO")
        }
        mMapHeaders?.let {
            it.put("X-SPTRAVEL",
                if(AppPreference.getInstance(aContext).
                    getBooleanFromStore("isSpTravel", false)) "YES" else "NO")
        }
    }

    fun getHeaders(aContext: Context): Map<String, String> {
        mMapHeaders?.let {
            // More than one entry means the full set was built earlier, so only token, language
            // and the two flags are rewritten and the same map is returned.
            if (it.size > 1) {
                putToken(aContext)
                putLanguage(aContext)
                putUserSpecificHeaders(aContext)
                return it
            }
        }
        mMapHeaders?.let {

            it.put("Authorization", "YOUR_AUTHORIZATION_KEY")
            // Example: version name 2.1 and code 45 give SampleMobile/2.1/45/SampleCarrier; a null
            // name is joined in as the text null.
            it.put(
                "X-IMI-App-User-Agent",
                "SampleMobile" + "/" + applicationVName(aContext) + "/" + applicationVCode(
                    aContext
                ) + "/SampleCarrier"
            )
            val userAgent = AppPreference.getInstance(aContext).getFromStore("userAgent")
            // Requires a stored userAgent; if it is absent, the !! throws NullPointerException.
            it.put("User-Agent", userAgent!!)
            val deviceOEM = Build.MANUFACTURER
            it.put("X-IMI-App-OEM", deviceOEM)
            val deviceName = Build.MODEL
            it.put("X-IMI-App-Model", deviceName)
            val platform = "Android"
            it.put("X-IMI-App-OS", platform)
            it.put("X-IMI-CHANNEL", "V2MYIM3")
            val osRes = "480x800"
            it.put("X-IMI-App-Res", osRes)
            val osVersion = Build.VERSION.RELEASE
            it.put("X-IMI-App-OSVersion", osVersion)
            val versionName = applicationVName(aContext)
            if (versionName != null) {
                it.put("X-IMI-VERSION", versionName)
            }
            val versionNumber = applicationVCode(aContext)
            it.put("X-IMI-VERSIONCODE", versionNumber)
            it.put("Connection", "close")
            it.put("Content-Type", "application/json")

            // dynamic headers
            putToken(aContext)
            putLanguage(aContext)
        }
        return mMapHeaders!!
    }

    companion object {

        private var mProjectHeaders: ProjectHeaders? = null

        /**
         * Creates the instance on the first call and returns that same one afterwards, so every
         * caller shares one header map.
         */
        fun getInstance(): ProjectHeaders {
            return mProjectHeaders ?: let {
                mProjectHeaders = ProjectHeaders()
                mProjectHeaders as ProjectHeaders
            }
        }
    }
}
