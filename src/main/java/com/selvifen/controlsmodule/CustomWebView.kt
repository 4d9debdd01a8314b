/*
 * Wraps a WebView that configures itself when constructed, loads a remembered link and connects
 * page geolocation requests to Android runtime location permissions. When a page asks for
 * location, the chrome client stores the origin and callback and launches a permission request
 * through the injected ActivityResultHandler. If every permission is granted, it answers the page
 * and checks whether any location provider is on, offering the system location settings if none
 * is. Progress updates show or hide an optional external ProgressBar. setActivityResultRHandler
 * must be called before a page asks for location; otherwise the null-safe launch is skipped and
 * nothing answers the page's callback.
 */
package com.selvifen.controlsmodule

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.http.SslError
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.selvifen.commonmodule.ActivityResultHandler
import com.selvifen.commonmodule.ProjectHeaders
import com.selvifen.utilsmodule.TraceUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.Throws

@SuppressLint("CustomViewStyleable")
class CustomWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    private val mContext = context
    private var mPBBrowser: ProgressBar? = null
    private var geoOrigin: String = ""
    private var calledHeaders = false
    @Transient
    private var geoCallback: GeolocationPermissions.Callback? = null
    private var mLink: String? = null
    private var permissionLauncher: ActivityResultHandler<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>? =
        null

    /**
     * Runs at construction, so an instance inflated from XML is already configured and has both
     * clients installed.
     */
    init {
        initView()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    inner class MyWebViewClient : WebViewClient() {
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
        }

        /**
         * Every navigation is loaded in this same view, and returning true tells WebView that the
         * host has handled it.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            view?.loadUrl(request?.url.toString())
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if ((mLink.equals(url)) && !calledHeaders) {
                calledHeaders = true
            }
        }
    }

    private fun getLocationPermission() {
        try {
            val permissionMap = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            // The callback has only one branch, all granted, so a denial of either permission
            // leaves the stored geolocation callback unanswered.
            permissionLauncher?.launch(permissionMap) { aResult: Map<String, Boolean> ->
                when {
                    allPermissionGranted(aResult) -> {
                        onRequestPermissionsResult(1111, true)
                    }
                }
            }
        } catch (aE: Exception) {
            TraceUtils.logException(aE)
        }
    }

    /**
     * Returns false at the first denied entry and true for an empty map; for example, {fine=true,
     * coarse=false} gives false.
     */
    fun allPermissionGranted(result: Map<String, @JvmSuppressWildcards Boolean>): Boolean {
        for (entry in result.entries) if (!entry.value) return false
        return true
    }

    /**
     * 1111 is the only request code acted on, and it is passed in only from getLocationPermission.
     */
    private fun onRequestPermissionsResult(requestCode: Int, aPermissionGranted: Boolean) {
        if (aPermissionGranted && requestCode == 1111) {
            // Uses the origin and callback stored by the most recent prompt; a later prompt
            // overwrites both before this runs. Allow is true and retain is false, so the grant is
            // not remembered for later requests.
            geoCallback!!.invoke(geoOrigin, true, false)
            showSettingsAlert()
        }
    }

    /**
     * Reads both providers and shows the dialog only when GPS and network are both disabled; if
     * either is enabled, nothing is shown.
     */
    private fun showSettingsAlert() {
        try {
            val locationManager =
                mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // getting GPS status
            val gpsAvaialble = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            // getting network status
            val nwAvaialble = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            TraceUtils.logE(
                "Location provider",
                "Location provider gpsAvaialble: $gpsAvaialble, n/w available: $nwAvaialble"
            )
            if (!gpsAvaialble && !nwAvaialble) {
                val builder = AlertDialog.Builder(mContext)
                builder.setTitle(R.string.gine)
                builder.setMessage(R.string.ptog)
                builder.setPositiveButton(R.string.yes) { dialog: DialogInterface?, which: Int ->
                    if (dialog != null && !(mContext as AppCompatActivity).isFinishing) {
                        dialog.dismiss()
                    }
                    // Opens the system location source settings after dismissing the dialog, using
                    // the view's context to start the activity.
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    mContext.startActivity(intent)
                }
                builder.setNegativeButton(R.string.no) { dialog: DialogInterface?, which: Int ->
                    if (dialog != null && !(mContext as AppCompatActivity).isFinishing) {
                        dialog.dismiss()
                    }
                }

                // Requires the view's context to be an AppCompatActivity; here a failed cast is
                // caught and logged by the surrounding catch.
                if (!(mContext as AppCompatActivity).isFinishing) {
                    builder.show()
                }
            }
        } catch (aE: Exception) {
            TraceUtils.logException(aE)
        }
    }

    /**
     * Turns the project header map into an array of {"name", "value"} objects in the map's
     * iteration order; for example, {"X-A"="1"} becomes [{"name":"X-A","value":"1"}].
     */
    @Throws(PackageManager.NameNotFoundException::class, JSONException::class)
    fun getAllHeaders(): JSONArray {
        val headersArray = JSONArray()
        val headers = ProjectHeaders.getInstance().getHeaders(context)

        for ((key, value) in headers) {
            val headerObject = JSONObject()
            headerObject.put("name", key)
            headerObject.put("value", value)
            headersArray.put(headerObject)
        }

        return headersArray
    }

    @Suppress("OVERRIDE_DEPRECATION")
    @SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
    inner class MyChromeClient : WebChromeClient() {

        override fun getDefaultVideoPoster(): Bitmap? {
            return super.getDefaultVideoPoster()
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            // Origin and callback are stored before the launch because the permission result
            // arrives asynchronously and needs both.
            geoOrigin = origin!!
            geoCallback = callback
            getLocationPermission()
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onPermissionRequest(request: PermissionRequest?) {
            super.onPermissionRequest(request)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Progress of 96 to 100 hides the bar and 95 or below shows it; with no bar set, the
            // safe call does nothing.
            getMPBBrowser()?.visibility = if (newProgress > 95) GONE else VISIBLE
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)
        }
    }

    /**
     * Enables JavaScript, zoom, wide viewport, DOM and database storage, content and file access,
     * and geolocation, and disables the user-gesture requirement for media. Any exception stops
     * the remaining steps and is only logged.
     */
    fun initView() {
        try {
            this.scrollBarStyle = SCROLLBARS_OUTSIDE_OVERLAY
            val mWebSetting = settings
            mWebSetting.setSupportZoom(true)
            mWebSetting.builtInZoomControls = true
            mWebSetting.displayZoomControls = true
            mWebSetting.javaScriptEnabled = true
            mWebSetting.javaScriptCanOpenWindowsAutomatically = true
            mWebSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            mWebSetting.setLoadWithOverviewMode(true)
            mWebSetting.useWideViewPort = true
            mWebSetting.allowContentAccess = true
            mWebSetting.allowFileAccess = true
            mWebSetting.loadsImagesAutomatically = true
            mWebSetting.domStorageEnabled = true
            mWebSetting.databaseEnabled = true
            mWebSetting.domStorageEnabled = true
            mWebSetting.mediaPlaybackRequiresUserGesture = false
            this.isVerticalScrollBarEnabled = true
            // Cached resources are used whenever they exist, even expired ones, and the network is
            // used only on a cache miss.
            mWebSetting.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            mWebSetting.setGeolocationEnabled(true)
            mWebSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            this.setLayerType(LAYER_TYPE_HARDWARE, null)

            // Set through reflection; a failure is only logged
            try {
                // Looks the setter up on the runtime settings class, so a missing method throws
                // here and is logged without stopping the rest of setup.
                settings::class.java.getMethod(
                    "setAllowUniversalAccessFromFileURLs", Boolean::class.javaPrimitiveType
                ).invoke(settings, false)
            } catch (aE: Exception) {
                TraceUtils.logException(aE)
            }
            // The clients are installed last, after all settings are applied.
            this.webChromeClient = MyChromeClient()
            webViewClient = MyWebViewClient()
        } catch (aE: Exception) {
            TraceUtils.logException(aE)
        }
    }

    /**
     * Records the link before loading so onPageFinished can match it and sessionExpired can reload
     * it.
     */
    fun loadPage(aLink: String) {
        mLink = aLink
        loadUrl(aLink)
    }

    /**
     * Clears back history, resets the header flag and reloads the last link; if loadPage was never
     * called, only the first two steps happen.
     */
    fun sessionExpired() {
        clearHistory()
        calledHeaders = false
        mLink?.let { loadUrl(it) }
    }

    fun getMPBBrowser(): ProgressBar? {
        return mPBBrowser
    }

    /**
     * Writes the same field as setProgressBar, but also accepts null to detach the bar.
     */
    fun setMPBBrowser(mPBBrowser: ProgressBar?) {
        this.mPBBrowser = mPBBrowser
    }

    fun setProgressBar(aProgressBar: ProgressBar) {
        mPBBrowser = aProgressBar
    }

    /**
     * Stores the launcher that getLocationPermission uses; a later call replaces it for future
     * prompts.
     */
    fun setActivityResultRHandler(aPermissionLauncher: ActivityResultHandler<Array<String>, Map<String, Boolean>>) {
        permissionLauncher = aPermissionLauncher
    }
}
