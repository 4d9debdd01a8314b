/*
 * Shows a data-package sales screen: the user types or picks a customer number, browses product
 * tabs, checks hot promos for that number, and activates a chosen pack. The flow starts in
 * onViewCreated. initBindingViews shows a single placeholder tab and sends the product-type,
 * popup-banner and hot-promo requests, then observeViewModel routes each response to a parse
 * method. The product-type response rebuilds the tabs. A hot-promo response swaps the first two
 * tabs. A product selection opens a confirmation dialog whose request id decides, in onOK, whether
 * activateDataPack runs. A pending activation starts a status poll loop on the main-thread
 * handler, driven by transactionId, delayTimeInSeconds and mLastApiCalledTime, and
 * stopCheckReloadStatusMultipleTimes ends it.
 */
package com.pelnora.dealer.app.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.callbacks.IResponseHandler
import com.pelnora.dealer.app.callbacks.LoadMoreCallback
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.Constants
import com.pelnora.dealer.app.common.ODPRC4
import com.pelnora.dealer.app.common.UserLocation
import com.pelnora.dealer.app.controls.CustomPagerViewer2Adapter
import com.pelnora.dealer.app.databinding.FragmentDatapacksV1Binding
import com.pelnora.dealer.app.dialogfragments.BottomMessageSuccessOrFailDialog
import com.pelnora.dealer.app.dialogfragments.HomeBannerDialog
import com.pelnora.dealer.app.dialogfragments.HotPromoActivateDialog
import com.pelnora.dealer.app.fragments.inbox.NotificationDetails
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import com.pelnora.dealer.app.utils.Utils.changeLanguage
import com.pelnora.dealer.app.utils.Utils.getCurrentDate
import com.pelnora.dealer.app.utils.Utils.getJSONObject
import com.pelnora.dealer.app.utils.Utils.getJSONString
import com.pelnora.dealer.app.utils.Utils.getJSONString1ElseString2
import com.pelnora.dealer.app.utils.Utils.getStatusCode
import com.pelnora.dealer.app.utils.Utils.getStringFromJSON
import com.pelnora.dealer.app.utils.Utils.is904SessionExpire
import com.pelnora.dealer.app.utils.Utils.isJSONObjectContainsString
import com.pelnora.dealer.app.utils.Utils.isStatusSuccess
import com.pelnora.dealer.app.utils.Utils.phoneNumberWithoutCountryCode
import com.pelnora.dealer.app.utils.Utils.removeCommaDecimal
import com.pelnora.dealer.app.utils.Utils.trimCommaExtraSpaces
import com.pelnora.dealer.app.viewModel.DataPackViewModel
import com.pelnora.dealer.app.viewModel.PopupBannerViewModel

import filepicker.callback.FilePickerCallback

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The fragment is its own listener for clicks, dialog buttons, contact-picker results and product
 * selections from its tab pages. Those callbacks come back into onClick, onOK, onResult,
 * getSelectedProducts and getSelectedHotPromo, which share the mutable fields below.
 */
class DataPacksV1 : Parent(), IResponseHandler, View.OnClickListener, FilePickerCallback, ShowGetProductsV2ByCategory.OnSelectedProductCallBack, IDialogCallbacks, ShowGetAllProductsByCategory.OnSelectedProductCallBack {
    /**
     * Set in onCreateView. Any method that touches a view before that point throws, because the
     * property is lateinit.
     */
    private lateinit var mBinding: FragmentDatapacksV1Binding
    /**
     * A new adapter replaces this one in initBindingViews and again in initTransactionView.
     * safeReplaceFragment checks isInitialized before using it, since a delayed callback can
     * arrive first.
     */
    private lateinit var adapter: CustomPagerViewer2Adapter
    /**
     * Filled from the "transactionid" of a 2406 activation response. Every delayed poll scheduled
     * by getCheckReloadStatusMultipleTimes reads this field, so a newer pending activation
     * redirects any poll that is still queued.
     */
    private var transactionId: String = ""
    /**
     * Holds the first argument given to the companion newInstance, which calls it templateId.
     */
    private var scannedUrl: String = ""
    /**
     * Holds the second argument given to the companion newInstance, which calls it templateCode.
     */
    private var rCode: String = ""
    /**
     * These ids are given to confirmation and result dialogs. onOK compares the id that comes back
     * against them, sometimes with +1 or +2 added, to pick its branch.
     */
    private val REQUEST_ID4785 = 4785
    private val REQUEST_ID732 = 732
    private val REQUEST_ID1010 = 1010
    private val REQUEST_ID1008 = 1008
    private val REQUEST_ID_CONFIRMATION_POPUP_HOTPROMO = 1009
    private val REQUEST_ID_RESCAN_QR18113 = 18113
    /**
     * Request codes for the IResponseHandler path. onFinish and onError branch on these values,
     * and REQ_CODE_CHECK_RELOAD_STATUS and REQ_CODE_PWA_OFFER_PACKS also choose how
     * parseCheckReloadStatus behaves.
     */
    private val REQ_CODE_PRODUCT_TYPES = 1
    private val REQ_CODE_CVM_PACKAGES= 2
    private val REQ_CODE_ACTIVATE_DATA_PACK= 3
    private val REQ_CODE_POPUP_BANNER= 5
    private val REQ_CODE_CVM_PACKAGES6= 6
    private val REQ_CODE_UCG_PACKS= 7
    private val REQ_CODE_CHECK_RELOAD_STATUS= 109
    private val REQ_CODE_PWA_OFFER_PACKS= 110
    /**
     * Goes up once for every status poll sent, and is only read by the log line in
     * getCheckReloadStatus.
     */
    private var apiCounter: Int = 0
    /**
     * Holds milliseconds despite its name. It is the typing pause before an automatic hot-promo
     * lookup: 3000 by default, or the stored "hotpromotimeinterval" times 1000 when that value is
     * not "0".
     */
    private var timeSeconds = 3000
    /**
     * The debounce timer. setListeners cancels and rebuilds it on every text change, and it is
     * cancelled again by onClick and onDestroy.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * The tab pages that hold promo results. replaceFragment and the TextWatcher replace them at
     * positions 0 and 1, and onDestroy calls onDestroy on both.
     */
    private var hotPromoTab : ShowGetAllProductsByCategory? = null
    private var allTab : ShowGetAllProductsByCategory? = null
    /**
     * Only set by the local showSuccessPendingFailDialog, so that ending a poll loop can close the
     * pending dialog it opened.
     */
    private var dialog: BottomMessageSuccessOrFailDialog? = null
    private val rDataPackViewModel: DataPackViewModel by viewModels()
    private val rPopupBannerViewModel: PopupBannerViewModel by viewModels()
    /**
     * Set together with previousNo once hot-promo results fill the tabs. The TextWatcher uses the
     * pair to notice a single-character deletion and restore the default hot-promo tab, and then
     * clears the flag.
     */
    private var previousNoCheck : Boolean = false
    private var previousNo: Int? = 0
    /**
     * The product most recently chosen. selectedCVMProducts and getSelectedProducts overwrite it,
     * and may narrow it to its nested "product" object.
     */
    private var selectedJSONObject = JSONObject()
    /**
     * Tab definitions from the product-type response, each with "key", "val" and possibly
     * "extval". replaceFragment and the TextWatcher read entries 0 and 1 directly, so they expect
     * at least two entries.
     */
    private var rProductTypes = JSONArray()
    /**
     * All status polls are posted here. removeCallbacksAndMessages(null) in
     * stopCheckReloadStatusMultipleTimes clears every pending post on this handler. The banner
     * auto-dismiss uses its own handler and is not affected.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The elapsedRealtime value at the moment the last poll was sent. parseCheckReloadStatus
     * measures elapsed time from it, so a slow response shortens the next wait.
     */
    private var mLastApiCalledTime: Long = 0
    /**
     * Holds milliseconds: 5000 by default, replaced by "callinterval" times 1000 from a 2406
     * activation response. For example, a callinterval of "10" gives 10000.
     */
    private var delayTimeInSeconds: Long = 5000

    /**
     * Takes the confirmed activation request and adds location and cell data. It picks an endpoint
     * from the keys present and sends everything to callActivateDataPack, whose response reaches
     * parseCVMReload through activateDataPackApiResponse.
     */
    private fun activateDataPack(jsonObject: JSONObject) {
        try {
            // Written as "latitude,longitude" using whatever UserLocation currently holds.
            jsonObject.put("gpsposition", UserLocation.getInstance().latitude.toString() + "," + UserLocation.getInstance().longitude)
            val rc4 = ODPRC4("RC4_KEY_PLACEHOLDER")
            jsonObject.put("act_type", getJSONString(jsonObject, "act_type"))
            jsonObject.put("transid", getJSONString(jsonObject, "transid"))
            // getLacCiCode returns a pair; its first and second values are encrypted separately
            // into "lacid" and "ciid".
            jsonObject.put("lacid", rc4.encrypt(pelnora.getLacCiCode().first))
            jsonObject.put("ciid", rc4.encrypt(pelnora.getLacCiCode().second))
            // Identify the url to trigger
            var url: String? = null
            // Endpoint choice. If trx_type matches CVM, type RELOAD gives cvmtopupreload and
            // anything else gives CVMDataReloadV1. If trx_type matches ATL, the result is
            // datareload, and RELOAD gives topupreload. A trx_type matching none of these leaves
            // url unset.
            if (jsonObject.has("trx_type")) {
                if (isJSONObjectContainsString(jsonObject, "trx_type", "CVM")
                ) {
                    url = if (isJSONObjectContainsString(
                            jsonObject,
                            "type",
                            "RELOAD"
                        )
                    ) {
                        "cvmtopupreload"
                    } else "CVMDataReloadV1"
                } else if (isJSONObjectContainsString(
                        jsonObject,
                        "trx_type",
                        "ATL"
                    )
                ) {
                    url = "datareload"
                } else if (isJSONObjectContainsString(
                        jsonObject,
                        "trx_type",
                        "RELOAD"
                    )
                ) {
                    url = "topupreload"
                }
            } else if (jsonObject.has("type_UCG")) {
                url = if (isJSONObjectContainsString(
                        jsonObject,
                        "type_UCG",
                        "DATA PACKAGE"
                    )
                ) {
                    "datareload"
                } else {
                    if (isJSONObjectContainsString(
                            jsonObject,
                            "type_UCG",
                            "RELOAD"
                        )
                    ) {
                        "topupreload"
                    } else {
                        "datareload"
                    }
                }
                // The key is renamed, so the request body carries "type" and never "type_UCG",
                // whichever branch built it.
                jsonObject.put("type", getJSONString(jsonObject, "type_UCG"))
                jsonObject.remove("type_UCG")
            } else if (jsonObject.has("type")) {
                if (isJSONObjectContainsString(
                        jsonObject,
                        "type",
                        "RELOAD"
                    )
                ) {
                    url = "cvmtopupreload"
                } else {
                    url = "CVMDataReloadV1"
                }
            } else {
                // Used when none of the keys is present, for example when getSelectedProducts took
                // the typed-number path and added no "type".
                url = "datareload"
            }

            TraceUtils.logE(
                "activateTopUpReload", "api request $url" +
                        " \nactivateTopUpReload : $jsonObject"
            )
            rDataPackViewModel.callActivateDataPack(
                this.pelnora,
                jsonObject.toString(),
                url.toString(),
                true
            )
        } catch (e: java.lang.Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Sends one status query for a transaction. Results come back through
     * rCheckReloadStatusApiResponse or onFinish into parseCheckReloadStatus, which may schedule
     * the next query.
     */
    private fun getCheckReloadStatus(transid: String?, nRequestId: Int) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("transid", transid)
            if (!TextUtils.isEmpty("cvm")) jsonObject.put("transfrom", "cvm")

            // The timestamp is taken just before the request goes out. parseCheckReloadStatus
            // subtracts it from the response time so that queries stay about delayTimeInSeconds
            // apart from one start to the next.
            apiCounter++
            mLastApiCalledTime = SystemClock.elapsedRealtime()
            TraceUtils.logE("getCheckReloadStatus", "getCheckReloadStatus : $apiCounter StartTime : $mLastApiCalledTime currentTime : ${getCurrentDate()}")
            rDataPackViewModel.callCheckReloadStatus(this.pelnora, jsonObject.toString(), nRequestId)
        } catch (e: java.lang.Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Schedules exactly one later poll for the current transactionId. There is no loop here: each
     * 2406 response calls this again, and stopCheckReloadStatusMultipleTimes breaks the chain by
     * clearing the handler.
     */
    private fun getCheckReloadStatusMultipleTimes(delayMillis: Long) {
        try {
            TraceUtils.logE("getpaymentStatusMultipelTimes", " delayMillis : $delayMillis currentTime :" + getCurrentDate())
            handler.postDelayed({ getCheckReloadStatus(transactionId, REQ_CODE_CHECK_RELOAD_STATUS) }, delayMillis)
        } catch (e: java.lang.Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Looks up hot promos for the number in the text field, sending the number encrypted with the
     * same ODPRC4 key used elsewhere in this class. The answer arrives through
     * hotPromoApiResponse, which always parses it as request 2. An empty field sends the
     * encryption of an empty string.
     */
    private fun getHotPromoCarousel(reqId: Int) {
        val mobileNumber = mBinding.etMobileNumber.text.toString().trim()
        val userId = AppPreferences.getInstance(pelnora).getFromStore("userid")
        val roleId = AppPreferences.getInstance(pelnora).getFromStore("roleid")
        val lCode = pelnora.getLCode()
        val rc4 = ODPRC4("RC4_KEY_PLACEHOLDER")
        val uniqueKey = rc4.encrypt(mobileNumber)
        rDataPackViewModel.callHotPromoCarouselPopup(this.pelnora, userId, roleId, "dealerapp", lCode, uniqueKey)
    }

    /**
     * Asks for the "DATA PACKAGE" product types. A non-empty "data" array in the answer rebuilds
     * every tab through initTransactionView, and anything else switches the screen to the no-data
     * view.
     */
    private fun getProductTypes() {
        val userId = AppPreferences.getInstance(pelnora).getFromStore("userid")
        rDataPackViewModel.callProductTypes(this.pelnora, userId, "", "DATA PACKAGE", "")
    }

    /**
     * Only called when a hot-promo lookup returns status 2431. The response is shown by
     * parseUCGPacks in the same promo dialog, with a UCG page title.
     */
    private fun getUCGPacks() {
        val userId = AppPreferences.getInstance(pelnora).getFromStore("userid")
        val roleId = AppPreferences.getInstance(pelnora).getFromStore("roleid")
        rDataPackViewModel.callUCGPacks(this.pelnora, userId, roleId)
    }

    /**
     * Runs once from onViewCreated. It shows a single untitled category tab with the tab strip
     * hidden, stores default promo texts, reads the debounce interval, wires listeners, and fires
     * the product-type, popup-banner and initial hot-promo requests. The product-type response
     * later replaces this adapter entirely.
     */
    private fun initBindingViews() {
        try {
            adapter = CustomPagerViewer2Adapter(pelnora)
            val showGetProductsByCategory = ShowGetProductsV2ByCategory.newInstance(
                this,
                "",
                "DATA PACKAGE",
                0,
                getString(R.string.welcome),
                true,
                false
            )
            adapter.addFragment(showGetProductsByCategory, "")
            mBinding.tabLayout.visibility = View.GONE
            mBinding.vpDatapacks.adapter = adapter
            adapter.notifyDataSetChanged()
            setupWithViewPager()

            // These defaults are read under the same keys elsewhere. A 2487 hot-promo status
            // overwrites them, and onDestroy removes them.
            AppPreferences.getInstance(pelnora).addToStore("hotPromoTitle", getString(R.string.select_promo))
            AppPreferences.getInstance(pelnora).addToStore("hotPromoDescription", getString(R.string.promo_desc)
            )
            pelnora.onFragmentInteraction(2, getString(R.string.welcome), null, false, true)
            // checkPermission returning anything other than 1 leads to getMissingPermission. The
            // same convention gates the camera and contacts actions further down.
            if (pelnora.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, 6001) != 1)
                pelnora.getMissingPermission(Constants.getInstance().ACCESS_FINE_LOCATION)
            TraceUtils.logE(
                "HOT_PROMO_TIME_INTERVAL",
                "HOT_PROMO_TIME_INTERVAL ${AppPreferences.getInstance(pelnora).getFromStore("hotpromotimeinterval")}"
            )
            // Any value other than "0" is multiplied by 1000; for example "5" sets a 5000 ms
            // typing pause. "0" keeps the 3000 ms default.
            if (!"0".equals(
                    AppPreferences.getInstance(pelnora).getFromStore("hotpromotimeinterval"), true)
            ) {
                timeSeconds = trimCommaExtraSpaces(
                    AppPreferences.getInstance(pelnora).getFromStore("hotpromotimeinterval")
                ) * 1000
            }
            val verticalLayoutManager =
                LinearLayoutManager(pelnora)
            mBinding.rvHotPromoCarousel.layoutManager = verticalLayoutManager
            val horizontalLayoutManager =
                LinearLayoutManager(pelnora, LinearLayoutManager.HORIZONTAL, false)
            // This horizontal manager replaces the one set two lines above, so the carousel
            // scrolls sideways.
            mBinding.rvHotPromoCarousel.layoutManager = horizontalLayoutManager
            setListeners()
            // These three requests all go out before observeViewModel registers its observers. The
            // observers still receive the latest response when they attach, so no answer is lost.
            getProductTypes()
            val userId = AppPreferences.getInstance(context).getFromStore("userid")
            val roleId = AppPreferences.getInstance(context).getFromStore("roleid")
            rPopupBannerViewModel.callPopupBanner(pelnora, userId, roleId, "datapackage")
            getHotPromoCarousel(REQ_CODE_CVM_PACKAGES6)
            setupScrollListener()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Rebuilds the tabs from rProductTypes on a new adapter. An extval of "all" becomes allTab,
     * "hotpromo" becomes hotPromoTab, and every other entry becomes a category page. Each page
     * gets this fragment as its selection callback. Existing pages are discarded, including any
     * promo data shown before.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initTransactionView() {
        try {
            adapter = CustomPagerViewer2Adapter(pelnora)
            mBinding.tabLayout.visibility = View.VISIBLE
            for (i in 0 until rProductTypes.length()) {
                TraceUtils.logE("", "initTransactionView key ${rProductTypes.getJSONObject(i).getString("key")} mTabName ${rProductTypes.getJSONObject(i).getString("val")}")
                // The integer passed to newInstance is 0 for allTab and 13 for hotPromoTab here.
                // replaceFragment passes 11 and 12 when promo results exist.
                if (isJSONObjectContainsString(rProductTypes.getJSONObject(i),"extval", "all")) {
                    allTab = ShowGetAllProductsByCategory.newInstance(getJSONString(rProductTypes.getJSONObject(i), "val"), "DATA PACKAGE", 0, getString(R.string.welcome), false, JSONObject(), 0)
                    adapter.addFragment(allTab!!, getJSONString(rProductTypes.getJSONObject(i), "val"))
                    allTab!!.setSelectedProductCallBack(this)
                } else if (isJSONObjectContainsString(rProductTypes.getJSONObject(i),"extval", "hotpromo")) {
                    hotPromoTab = ShowGetAllProductsByCategory.newInstance(getJSONString(rProductTypes.getJSONObject(i), "val"), "DATA PACKAGE", 13, getString(R.string.welcome), false, JSONObject(), 0)
                    adapter.addFragment(hotPromoTab!!, getJSONString(rProductTypes.getJSONObject(i), "val"))
                    hotPromoTab!!.setSelectedProductCallBack(this)
                } else {
                    val showGetProductsByCategory = ShowGetProductsV2ByCategory.newInstance(
                        this,
                        getJSONString(rProductTypes.getJSONObject(i), "val"),
                        "DATA PACKAGE",
                        0,
                        getString(R.string.welcome),
                        false,
                        true
                    )
                    adapter.addFragment(
                        showGetProductsByCategory,
                        getJSONString(rProductTypes.getJSONObject(i), "val")
                    )
                    showGetProductsByCategory.setSelectedProductCallBack(this)
                }
            }

            mBinding.vpDatapacks.adapter = adapter
            mBinding.vpDatapacks.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            // With saving disabled, ViewPager2 does not restore its adapter state after
            // recreation, so the pages are always the ones built here.
            mBinding.vpDatapacks.isSaveEnabled = false
            mBinding.vpDatapacks.setPageTransformer { page, position -> }
            adapter.notifyDataSetChanged()
            // Attaches a new TabLayoutMediator to the new adapter so that tab titles match the
            // rebuilt pages.
            setupWithViewPager()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Sends a "DataPack Pack Activation" analytics event. The three arguments are stored exactly
     * as given, together with the stored dealertype.
     */
    private fun logEventDataPackActivationPack(dataPackMobileNumber: String, dataPackProductName: String, dataPackDenomination: String): Unit {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("mobileNumbers", dataPackMobileNumber)
            jsonObject.put("productName", dataPackProductName)
            jsonObject.put("denomination", dataPackDenomination)
            jsonObject.put("action", "Data pack search offers")
            jsonObject.put("dealertype", AppPreferences.getInstance(activity).getFromStore("dealertype"))
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "DataPack Pack Activation", jsonObject )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }

    }

    /**
     * Connects every view-model stream to its parser. Observers are tied to viewLifecycleOwner, so
     * responses that arrive after the view is destroyed are not delivered here.
     */
    private fun observeViewModel() {
        rDataPackViewModel.productTypesApiResponse.observe(viewLifecycleOwner, Observer { response: JSONObject ->
            TraceUtils.logE("", "parseProductTypes $response")

            if (isStatusSuccess(response)) {
                if (response.has("data")) {
                    val outerArray: JSONArray = response.optJSONArray("data")
                    // An empty "data" array, a missing "data" key and a failed status all end in
                    // showNoData, which hides the number input and the bottom bar.
                    if (!(outerArray.length() > 0)) {
                        showNoData("")
                    } else {
                        rProductTypes = JSONArray()
                        rProductTypes = response.optJSONArray("data")
                        initTransactionView()
                    }
                } else {
                    showNoData("")
                }
            } else {
                showNoData("")
            }
        })

        // The request id is fixed at 2 on this path, so any unhandled failure status shows a toast
        // in parseHotPromoCarousel.
        rDataPackViewModel.hotPromoApiResponse.observe(viewLifecycleOwner, Observer { response ->
            parseHotPromoCarousel(response, 2)
        })

        rDataPackViewModel.rUGCPacksApiResponse.observe(viewLifecycleOwner, Observer { response ->
            parseUCGPacks(response)
        })

        rDataPackViewModel.activateDataPackApiResponse.observe(viewLifecycleOwner, Observer { response ->
            parseCVMReload(response)
        })

        // Both status streams share one parser. The id only decides whether a 2406 answer opens
        // the pending dialog again, which happens only for PWA offers.
        rDataPackViewModel.rCheckReloadStatusApiResponse.observe(viewLifecycleOwner, Observer { response ->
            parseCheckReloadStatus(response, REQ_CODE_CHECK_RELOAD_STATUS)
        })

        rDataPackViewModel.rCheckPWAOffersApiResponse.observe(viewLifecycleOwner, Observer { response ->
            parseCheckReloadStatus(response, REQ_CODE_PWA_OFFER_PACKS)
        })

        rDataPackViewModel.processPWAOffersApiResponse.observe(viewLifecycleOwner, Observer { response ->
            parseProcessPWAOfferPack(response)
        })

        // Only the two listed error ids get a reaction: -2000 shows the slow-network toast and
        // -1000 sends the user to login with the error's status description. Other error ids are
        // ignored.
        rDataPackViewModel.error.observe(viewLifecycleOwner, Observer { error ->
            when (error.aRequestId) {
                -2000 -> {
                    pelnora.showToast(R.string.internet_is_slow_message)
                }
                -1000 -> {
                    try {
                        pelnora.launchLoginActivity(error.statusDesc)
                    } catch (e: Exception) {
                        TraceUtils.logException(e)
                    }
                }
            }
        })

        rPopupBannerViewModel.rPopupBannerApiResponse.observe(viewLifecycleOwner, Observer { response ->
            parsePopupBanner(response)
        })

        rPopupBannerViewModel.error.observe(viewLifecycleOwner, Observer { error ->
            when (error.aRequestId) {
                -2000 -> {
                    pelnora.showToast(R.string.internet_is_slow_message)
                }
                -1000 -> {
                    try {
                        pelnora.launchLoginActivity(error.statusDesc)
                    } catch (e: Exception) {
                        TraceUtils.logException(e)
                    }
                }
            }
        })
    }

    /**
     * Opens the full-screen scanner only when camera permission check 2022 returns 1. A successful
     * result's "content" extra is handed to scannedData.
     */
    private fun openScanner() {
        try {
            if (pelnora.checkPermission(Manifest.permission.CAMERA, 2022) == 1) {
                val intent = pelnora.getFullScannerIntent(false)
                pelnora.activityLauncher.launch(intent) { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        // checkNotNull throws IllegalStateException when the result carries no
                        // Intent; the outer catch only logs it.
                        checkNotNull(result.data)
                        TraceUtils.logE("SCAN RESULTS", "Datapack SCAN RESULT: " + result.data!!.getStringExtra("content"))
                        scannedData(result.data!!)
                    }
                }
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }


    /**
     * Interprets an activation response. Success shows a thank-you dialog, 904 sends the user to
     * login, 2406 starts polling, 2333 shows a pending dialog, and every other status shows a
     * failure dialog with its downstream code.
     */
    private fun parseCVMReload(results: Any) {
        try {
            val jsonObject = JSONObject(results.toString())
            if (isStatusSuccess(jsonObject)) {
                // Request id 8418113 comes back to onOK, which opens the in-app rating popup.
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_bottom_celebrating, R.color.darkslateblue,
                    getString(R.string.thanks) , Utils.getStatusDesc(jsonObject), 8418113 , getString(R.string.done), "", R.color.black_90, 1, this , JSONObject(), false, false, "")
                pelnora.rLogEventAnalytics("Successfull Transaction", "{'page':'Transaction','popupPage':'Successfull','button':'Done','action':'PopUp Displayed','notificationType':'Successfull Transaction'}")
            } else if (is904SessionExpire(jsonObject)) {
                pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
            } else if ("2406".equals(jsonObject.optString("status_code"), true)) {
                transactionId = getStringFromJSON(jsonObject.getJSONObject("data"), "transactionid", "")
                getCheckReloadStatus(transactionId, REQ_CODE_CHECK_RELOAD_STATUS)
                val callingInterval = getStringFromJSON(jsonObject.getJSONObject("data"), "callinterval", "")
                // A "callinterval" that is empty or not a number makes toLong throw. The catch
                // below then logs it, and the pending dialog never appears, though the first poll
                // is already on its way.
                delayTimeInSeconds = callingInterval.toLong() * 1000
                // This goes through the local dialog method, so the dialog is stored in
                // this.dialog and closed automatically when polling ends with success or failure.
                showSuccessPendingFailDialog(R.drawable.ic_bottom_pending, R.color.darkslateblue, getString(R.string.pending), getStringFromJSON(jsonObject.getJSONObject("data"),"resultdesc", ""), REQUEST_ID1010,  getString(R.string.ok), getString(R.string.checkstatus), "", R.color.white_90, 1, this, jsonObject, false)
            } else if ("2333".equals(jsonObject.optString("status_code"), true)) {
                // This pending dialog is shown by pelnora, not the local method, so
                // stopCheckReloadStatusMultipleTimes cannot close it. onOK handles its id plus one
                // by opening the transaction details.
                pelnora.showSuccessPendingFailDialog(R.drawable.ic_bottom_pending, R.color.darkslateblue, getString(R.string.pending), Utils.getStatusDesc(jsonObject), REQUEST_ID1008, getString(R.string.ok), getString(R.string.checkstatus), "", R.color.white_90, 1, this, jsonObject, false)
                pelnora.rLogEventAnalytics("Pending Transaction", "{'page':'Transaction','popupPage':'Pending','button':'Done','action':'PopUp Displayed','notificationType':'Pending Transaction'}")
            } else {
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_bottom_failed, R.color.darkslateblue, getString(R.string.failed), Utils.getStatusDesc(jsonObject), -1, getString(R.string.ok), null, R.color.white_70, 1, null, JSONObject(), false, false, Utils.getDownStreamErrorCode(jsonObject, "isdownstreamdesc"))
                pelnora.rLogEventAnalytics("Failed Transaction", "{'page':'Transaction','popupPage':'Failed','button':'Try Again','action':'PopUp Displayed','notificationType':'Failed Transaction','errormassage':'${jsonObject.optString("status_desc")}'}")
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Handles one status-poll answer. Success and any non-pending status end the loop and show a
     * result dialog. 2406 schedules the next poll, keeping the delay from one query start to the
     * next.
     */
    private fun parseCheckReloadStatus(results: Any, nRequestId: Int) {
        try {
            val jsonObject = JSONObject(results.toString())
            val elapsedTime = SystemClock.elapsedRealtime() - mLastApiCalledTime
            // Worked example: with delayTimeInSeconds 10000 and a response 3000 ms after the
            // query, remainingTime is 7000. The next poll then goes out 10 s after the previous
            // one started.
            val remainingTime = delayTimeInSeconds - (elapsedTime)
            if (isStatusSuccess(jsonObject)) {
                stopCheckReloadStatusMultipleTimes()
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_bottom_celebrating, R.color.darkslateblue,
                    getString(R.string.thanks) , Utils.getStatusDesc(jsonObject), 8418113 , getString(R.string.done), "", R.color.black_90, 1, this , JSONObject(), false, false, "")
            } else if (is904SessionExpire(jsonObject)) {
                pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
            } else if ("2406".equals(jsonObject.optString("status_code"), true)) {
                // If the response took longer than the interval, the next poll is posted with no
                // delay, and remainingTime, which would be negative, is not used.
                if ((elapsedTime) < delayTimeInSeconds) {
                    getCheckReloadStatusMultipleTimes(remainingTime)
                } else {
                    getCheckReloadStatusMultipleTimes(0)
                }

                // For PWA offers every pending answer opens another stored pending dialog. Status
                // polls from activation only schedule the next query.
                if(nRequestId == REQ_CODE_PWA_OFFER_PACKS) {
                    showSuccessPendingFailDialog(
                        R.drawable.ic_bottom_pending,
                        R.color.darkslateblue,
                        getString(R.string.pending),
                        jsonObject.optString("status_desc"),
                        REQUEST_ID1010,
                        getString(R.string.ok),
                        getString(R.string.checkstatus),
                        "",
                        R.color.white_90,
                        1,
                        this,
                        jsonObject,
                        false
                    )
                }
            } else {
                stopCheckReloadStatusMultipleTimes()
                pelnora.showBottomCommonMessageSuccessORFailDialog(
                    R.drawable.ic_bottom_failed,
                    R.color.darkslateblue,
                    getString(R.string.failed),
                    Utils.getStatusDesc(jsonObject),
                    -1,
                    getString(R.string.done),
                    null,
                    R.color.white_70,
                    1,
                    null,
                    JSONObject(),
                    false,
                    false,
                    Utils.getDownStreamErrorCode(jsonObject, "isdownstreamdesc")
                )
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Handles a hot-promo lookup. Success shows the promo dialog and loads the promo data into the
     * first two tabs. 2431 falls back to UCG packs, 2487 stores custom promo texts, and other
     * failures show a toast only when requestId is 2.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun parseHotPromoCarousel(objectResults: Any, requestId: Int) {
        try {
            // The spinner is hidden first, so it disappears even when the response fails to parse.
            mBinding.progressBarHotPromo.visibility = View.GONE
            val jsonObject = JSONObject(objectResults.toString())
            if (isStatusSuccess(jsonObject)) {
                val bundle = Bundle()
                bundle.putString("usermsisdn", mBinding.etMobileNumber.text.toString().trim())
                bundle.putString("results", objectResults.toString())
                try {
                    val dialog = HotPromoActivateDialog.newInstance(bundle)
                    dialog.setObject("")
                    dialog.setActivity(pelnora)
                    dialog.setIDialogListener(this)
                    val fm = pelnora.supportFragmentManager
                    dialog.show(fm, "dialog")
                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }
                val jObjHotPromo = JSONObject(objectResults.toString())
                // Remembers the number length at the moment promos loaded. The TextWatcher
                // compares later lengths against it to undo the promo tab after one deletion.
                previousNo = mBinding.etMobileNumber.text!!.length
                previousNoCheck = true
                replaceFragment(jObjHotPromo)
            } else if ("2431".equals(getStatusCode(jsonObject), true)) {
                getUCGPacks()
            } else if ("2487".equals(getStatusCode(jsonObject), true)) {
                AppPreferences.getInstance(pelnora).addToStore("hotPromoTitle", getJSONString(jsonObject, "title"))
                AppPreferences.getInstance(pelnora).addToStore("hotPromoDescription", getJSONString(jsonObject, "desc"))
            } else if (requestId == 2) {
                pelnora.showToast(
                    if (!TextUtils.isEmpty(jsonObject.optString("status_desc")))
                        jsonObject.optString("status_desc")
                    else
                        pelnora.getString(R.string.no_data)
                )
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Shows the popup banner only when status_code is "0" and data.showhomepopup is "T" in either
     * case, then dismisses it after "interval" seconds.
     */
    private fun parsePopupBanner(response: Any) {
        try {
            val jsonObject = JSONObject(response.toString())
            if ("0".equals(jsonObject.optString("status_code"), true)) {
                val data = jsonObject.getJSONObject("data")
                val dialog = HomeBannerDialog()
                val bundle = Bundle()
                bundle.putString("fileName", data.optString("filename"))
                bundle.putString("imageUrl", data.optString("imageurl"))
                bundle.putString("data", data.toString())
                bundle.putString("screen_name", "DataPacks")
                dialog.arguments = bundle
                if ("T".equals(data.optString("showhomepopup"), true)) {
                    dialog.show(parentFragmentManager, "Home Banner")
                    val handler = Handler(Looper.getMainLooper())
                    val interval = data.optInt("interval")
                    // Worked example: an interval of 5 dismisses after 5000 ms. A missing interval
                    // gives optInt 0, so the dismissal is posted with no delay.
                    // dismissAllowingStateLoss avoids a state-loss exception if the screen has
                    // already been saved.
                    handler.postDelayed({ dialog.dismissAllowingStateLoss() }, (interval * 1000).toLong())
                }
            }
        } catch (e: JSONException) {
            TraceUtils.logException(e)
        }
    }


    /**
     * Handles the answer to a scanned PWA offer. A success that carries "product" feeds the same
     * confirmation flow as a tapped hot promo, with the tab name "PWA Offer". Other failures split
     * status_desc into a dialog title and message.
     */
    @SuppressLint("SetTextI18n")
    private fun parseProcessPWAOfferPack(response: Any?) {
        try {
            val jsonObject = JSONObject(response.toString())
            if (isStatusSuccess(jsonObject)) {
                if (jsonObject.has("product")) {
                    // The whole response, not only "product", is passed on, so selectedCVMProducts
                    // can read usermsisdn, act_type and trx_type from the top level before
                    // narrowing to "product".
                    val cvmObj = JSONObject(response.toString())
                    selectedCVMProducts(cvmObj, false , "PWA Offer")
                } else {
                    pelnora.showToast(pelnora.getString(R.string.no_data))
                }
            } else if (is904SessionExpire(jsonObject)) {
                pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
            } else {
                // The status description is split on "|", and trailing empty parts are dropped.
                // For example, "Failed|Code invalid||" becomes ["Failed", "Code invalid"], giving
                // the title "Failed" and the message "Code invalid".
                var arrayStatusDesc =
                    Utils.getStatusDesc(jsonObject).split("\\|".toRegex()).toTypedArray()
                arrayStatusDesc = arrayStatusDesc.toList()
                    .subList(0, arrayStatusDesc.indexOfLast { !it.isNullOrEmpty() } + 1)
                    .toTypedArray()
                var title = Utils.getArrayIndexValue(arrayStatusDesc, 0)
                // An empty first part falls back to the generic failed title.
                title = if (TextUtils.isEmpty(title)) {
                    getString(R.string.failed)
                } else title
                // No callback is passed, so request id 108 never reaches onOK.
                pelnora.showBottomCommonMessageSuccessORFailDialog(
                    R.drawable.ic_bottom_failed,
                    R.color.darkslateblue,
                    title,
                    Utils.getArrayIndexValue(arrayStatusDesc, 1),
                    108,
                    getString(2131952529),
                    null,
                    R.color.white_70,
                    1,
                    null,
                    JSONObject(),
                    false,
                    false,
                    ""
                )

            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Shows UCG packs in the same HotPromoActivateDialog as hot promos, adding a pageTitle. Status
     * 2431 shows a toast, and any other failure status shows nothing.
     */
    private fun parseUCGPacks(objectResults: Any) {
        try {
            mBinding.progressBarHotPromo.visibility = View.GONE
            val jsonObject = JSONObject(objectResults.toString())
            if(isStatusSuccess(jsonObject)) {
                val bundle = Bundle()
                bundle.putString("usermsisdn", mBinding.etMobileNumber.text.toString().trim())
                bundle.putString("results", objectResults.toString())
                bundle.putString("pageTitle", getString(R.string.ugc_packs))
                try {
                    val dialog = HotPromoActivateDialog.newInstance(bundle)
                    dialog.setObject("")
                    dialog.setActivity(pelnora)
                    dialog.setIDialogListener(this)
                    val fm = pelnora.supportFragmentManager
                    dialog.show(fm, "dialog")
                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }
            } else
                if ("2431".equals(getStatusCode(jsonObject), true)) {
                    pelnora.showToast(
                        if (!TextUtils.isEmpty(jsonObject.optString("status_desc")))
                            jsonObject.optString("status_desc")
                        else
                            pelnora.getString(R.string.no_data)
                    )
                }
        } catch (e: JSONException) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Replaces the first two tabs with promo-backed pages built from the lookup result, using the
     * titles from rProductTypes entries 0 and 1. Each page is appended when the adapter has too
     * few items and replaced in place otherwise.
     */
    private fun replaceFragment(jObjHotPromo: JSONObject) {
        try {
            // Tab 0 is selected first so that the user lands on the page being refilled.
            mBinding.tlDatapacks.getTabAt(0)?.select()
            val mProductPromoCategory = getJSONString(rProductTypes.getJSONObject(0), "val")
            allTab = ShowGetAllProductsByCategory.newInstance(mProductPromoCategory, "DATA PACKAGE", 11, getString(R.string.welcome), false, jObjHotPromo, 0)
            if (allTab != null) {
                if (adapter.itemCount <= 0) {
                    adapter.addFragment(allTab!!, getJSONString(rProductTypes.getJSONObject(0), "val"))
                } else {
                    safeReplaceFragment(0, allTab!!, getJSONString(rProductTypes.getJSONObject(0), "val"))
                }

                allTab!!.setSelectedProductCallBack(this)
            }

            // If rProductTypes has fewer than two entries, getJSONObject(1) throws JSONException
            // after tab 0 has already been replaced. The catch then logs it and leaves tab 1
            // unchanged.
            val promoDealer = getJSONString(rProductTypes.getJSONObject(1), "val")
            hotPromoTab = ShowGetAllProductsByCategory.newInstance(promoDealer, "DATA PACKAGE", 12, getString(R.string.welcome), false, jObjHotPromo, 0)
            if (hotPromoTab != null) {
                if (adapter.itemCount <= 1) {
                    adapter.addFragment(hotPromoTab!!, getJSONString(rProductTypes.getJSONObject(1), "val"))
                } else {
                    safeReplaceFragment(1, hotPromoTab!!, getJSONString(rProductTypes.getJSONObject(1), "val"))
                }
                hotPromoTab!!.setSelectedProductCallBack(this)
            }

            if(mBinding.vpDatapacks.adapter == null)
                mBinding.vpDatapacks.adapter = adapter

            // When the adapter is large enough, safeReplaceFragment does the actual replacement,
            // and this refresh runs after it.
            adapter.notifyDataSetChanged()

        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Clears the promo title and description stored by initBindingViews or a 2487 response, so
     * they do not outlive this screen.
     */
    private fun resetHotPromoTitles() {
        try {
            AppPreferences.getInstance(pelnora).removeFromStore("hotPromoTitle")
            AppPreferences.getInstance(pelnora).removeFromStore("hotPromoDescription")
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }

    }

    /**
     * Sends scanned QR content to the PWA offer endpoint. Empty content or the literal "null" in
     * any case shows an invalid-code dialog instead, whose resubmit button reaches onOK with
     * REQUEST_ID_RESCAN_QR18113 and reopens the scanner.
     */
    private fun scannedData(intent: Intent) {
        try {
            val scannedResult = intent.getStringExtra("content")
            if(TextUtils.isEmpty(scannedResult) || "null".equals(scannedResult, true)) {
                pelnora.showBottomCommonMessageSuccessORFailDialog(
                    R.drawable.ic_bottom_failed,
                    R.color.darkslateblue,
                    getString(2131952155), getString(R.string.invalid_code),
                    REQUEST_ID_RESCAN_QR18113,
                    getString(R.string.resubmit),
                    null,
                    R.color.white_70,
                    1,
                    this,
                    JSONObject(),
                    false,
                    true,
                    "")
                return
            }

            val jsonObject = JSONObject()
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            // The scanned text is sent as is under "data", with no parsing or encryption here.
            jsonObject.put("data", scannedResult)
            rDataPackViewModel.callProcessPWAOfferPack(pelnora, jsonObject.toString())
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * This member always returns null; instances are built by the companion newInstance below.
     */
    fun newInstance(bundle: Bundle?): DataPacksV1? {
        return null
    }

    companion object {
        @SuppressLint("SuspiciousIndentation")
        fun newInstance(templateId: String, templateCode: String): DataPacksV1 {
            val fragment = DataPacksV1()
            fragment.setArg(templateId, templateCode)
            return fragment
        }
    }

    /**
     * Builds the activation request for a hot-promo, UCG or PWA product and opens the confirmation
     * dialog with REQUEST_ID732. onOK turns that id into activateDataPack. If the object carries
     * usermsisdn, it is a wrapped result holding the number, transaction fields and a nested
     * "product". Otherwise the number comes from the text field.
     */
    private fun selectedCVMProducts(`object`: Any?, isHotPromo: Boolean, selectedTabName: String) {
        selectedJSONObject = JSONObject(`object`.toString())
        val jsonObject = JSONObject()
        TraceUtils.logE("Selected Object", "Selected Object : $selectedJSONObject")
        var mobileNumber = getJSONString(selectedJSONObject, "usermsisdn")
        if (!TextUtils.isEmpty(mobileNumber)) {
            jsonObject.put("act_type", getJSONString(selectedJSONObject,"act_type"))
            jsonObject.put("transid", getJSONString(selectedJSONObject, "transid"))
            jsonObject.put("trx_type", getJSONString(selectedJSONObject, "trx_type"))
            jsonObject.put("mobobalcheck", getJSONObject(selectedJSONObject, "mobobalcheck"))
            jsonObject.put("commissionbalcheck", getJSONObject(selectedJSONObject, "commissionbalcheck"))
            // From here on selectedJSONObject is the nested product, so every later optString
            // reads product fields such as name, amount and dnmcode.
            selectedJSONObject = selectedJSONObject.getJSONObject("product")
        } else {
            // "62" is prefixed to the typed number. The length check then needs at least 7 typed
            // characters: "8123456" becomes "628123456", which has 9 characters and passes.
            mobileNumber = "62" + mBinding.etMobileNumber.text.toString().trim()
            if (TextUtils.isEmpty(mobileNumber)) {
                pelnora.showokPopUp(getString(R.string.notice), getString(R.string.enter_the_number), "")
                return
            } else if (mobileNumber.length < 9) {
                pelnora.showokPopUp(getString(R.string.notice), getString(R.string.minlength_mobilenumber), "")
                return
            }
        }

        try {
            var rc4 = ODPRC4("RC4_KEY_PLACEHOLDER");
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("usermsisdn", rc4.encrypt(mobileNumber))
            jsonObject.put("dnmcode", selectedJSONObject.optString("dnmcode"))
            jsonObject.put("productname", selectedJSONObject.optString("name"))
            jsonObject.put("amount", removeCommaDecimal(getJSONString(selectedJSONObject, "amount")))
            // For hot promos, the request carries type_UCG or type. activateDataPack uses these
            // keys, together with any trx_type, to choose its endpoint. Regular products carry
            // discount amounts instead.
            if (isHotPromo) {
                jsonObject.put("pkgname", selectedJSONObject.optString("name"))
                jsonObject.put("commision", selectedJSONObject.optString("commision"))
                if (selectedJSONObject.has("type_UCG"))
                    jsonObject.put("type_UCG", selectedJSONObject.optString("type_UCG"))
                else
                    jsonObject.put("type", selectedJSONObject.optString("type"))
            } else {
                jsonObject.put("discntamount", removeCommaDecimal(getJSONString(selectedJSONObject, "discntamount")))
                jsonObject.put("discntamountnew", removeCommaDecimal(getJSONString(selectedJSONObject, "discntamountnew")))
            }
            jsonObject.put("statusPackage", getString(R.string.not_a_free_package))
            // The price passed for display is "amount" when discntamount is "0", and discntamount
            // otherwise. For example, amount "25,000" with discntamount "0" shows "25,000".
            pelnora.showSalesPackActivationDialog(getString(R.string.selected_package), getString(R.string.number_to_activate_same_offer), mobileNumber,
                selectedJSONObject.optString("name"),
                if ("0".equals(getStringFromJSON(selectedJSONObject, "discntamount", "0"), true)) getStringFromJSON(selectedJSONObject, "amount", "0") else getStringFromJSON(selectedJSONObject, "discntamount", "0"),
                selectedJSONObject.optString("discntamountnew"), selectedJSONObject.optString("amount"), jsonObject, selectedJSONObject, this, REQUEST_ID732)
            pelnora.rLogEventAnalytics("Hot Promo Checkout", "{'page':'Transaction','subPage':'Hot Promo','button':'${selectedJSONObject.optString("name")}','action':'Click'}")
            AppAnalytic.getInstance(pelnora).logEvenActivateProductClick(pelnora, "Package Data", mobileNumber, getJSONString(selectedJSONObject,"dnmcode"), getJSONString(selectedJSONObject,"name"), getJSONString(selectedJSONObject,"amount"), if (isHotPromo) "Hot promo" else selectedTabName, "activate")
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
        // This runs outside the try, so it also runs when the block above threw. Only the early
        // returns for a bad number skip it.
        logEventDataPackActivationPack(getString(R.string.number_to_activate_same_offer),selectedJSONObject.optString("name").toString(),selectedJSONObject.optString("amount").toString())
    }

    private fun setArg(scannedUrl: String, rCode: String) {
        this.scannedUrl = scannedUrl
        this.rCode = rCode
    }

    /**
     * Wires the number field, the contact button and the scan link. The TextWatcher debounces
     * hot-promo lookups, enables the search icon only for 9 or more characters, and undoes
     * promo-loaded tabs after a single-character deletion.
     */
    private fun setListeners() {
        mBinding.etMobileNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            @SuppressLint("UseCompatLoadingForDrawables")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    // Every keystroke cancels the previous timer and any request the view model
                    // still has pending, so only the lookup for the latest number can finish.
                    if (countDownTimer != null) {
                        countDownTimer?.cancel()
                        if (rDataPackViewModel != null) {
                            rDataPackViewModel.cancelPendingRequest()
                            mBinding.progressBarHotPromo.visibility = View.GONE
                        }
                    }
                    // Starts the hot promo lookup once the typing pause has elapsed
                    countDownTimer = object : CountDownTimer(timeSeconds.toLong(), 1000) {
                        override fun onTick(millisUntilFinished: Long) {}

                        override fun onFinish() {
                            getHotPromoCarousel(REQ_CODE_CVM_PACKAGES)
                            mBinding.progressBarHotPromo.visibility = View.VISIBLE
                        }
                    }
                    // Worked example with the 3000 ms default: typing the 9th character starts the
                    // timer, and if nothing changes for 3 s, onFinish looks up promos and shows
                    // the spinner. Any later keystroke restarts the wait.
                    if (s.length >= 9) {
                        countDownTimer?.start()
                        mBinding.ivSearchHotPromo.background =
                            ContextCompat.getDrawable(pelnora, R.drawable.ic_search_red)
                        mBinding.ivSearchHotPromo.setOnClickListener(this@DataPacksV1)
                    } else if (countDownTimer != null) {
                        countDownTimer?.cancel()
                        if (s.length >= 0) {
                            mBinding.ivSearchHotPromo.background =
                                ContextCompat.getDrawable(pelnora, R.drawable.ic_search_grey)
                            mBinding.ivSearchHotPromo.setOnClickListener(null)
                        }
                    }

                    if (previousNoCheck) {
                        // Only a length exactly one below previousNo matches. For example, promos
                        // loaded at 11 characters and a deletion to 10 resets the promo tab, while
                        // selecting and deleting two characters at once does not.
                        if (s.length == previousNo!! - 1) {
                            // Requires allTab to be set. replaceFragment sets it before
                            // previousNoCheck becomes true.
                            allTab!!.hideHotPromo()
                            val promoDealer =
                                getJSONString(rProductTypes.getJSONObject(1), "val")
                            // Rebuilds tab 1 with an empty object, using the same integer 13 as
                            // initTransactionView passes for the hotpromo tab.
                            hotPromoTab = ShowGetAllProductsByCategory.newInstance(
                                promoDealer, "DATA PACKAGE", 13, getString(R.string.welcome), false,
                                JSONObject(), 0)
                            if (hotPromoTab != null) {
                                if (adapter.itemCount <= 1) {
                                    adapter.addFragment(
                                        hotPromoTab!!, getJSONString(rProductTypes.getJSONObject(1), "val")
                                    )
                                } else {
                                    safeReplaceFragment(
                                        1, hotPromoTab!!, getJSONString(rProductTypes.getJSONObject(1), "val")
                                    )
                                }
                                // Inside the TextWatcher, a plain this would refer to the watcher
                                // object, so the fragment is named explicitly.
                                hotPromoTab!!.setSelectedProductCallBack(this@DataPacksV1)
                            }

                            if (mBinding.vpDatapacks.adapter == null) {
                                mBinding.vpDatapacks.adapter = adapter
                            }

                            adapter.notifyDataSetChanged()
                            previousNoCheck = false
                        }
                    }
                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        mBinding.ivContact.setOnClickListener(this)
        mBinding.tvScanQRCode.setOnClickListener(this)
    }

    /**
     * Triggers paging on the visible tab page. When the scroll view moves down and reaches the
     * bottom, the current page gets onLoadMore if it implements LoadMoreCallback.
     */
    private fun setupScrollListener() {
        try {
            mBinding.nestedScrollViewDataPackages.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, _, scrollY, _, oldScrollY ->
                if (scrollY > oldScrollY) {
                    // The bottom is reached when scrollY is at least the content height minus the
                    // viewport height. For example, content of 2400 px in a 1600 px view triggers
                    // at scrollY 800.
                    if (scrollY >= (v.getChildAt(0).measuredHeight - v.measuredHeight)) {
                        val currentPosition = mBinding.vpDatapacks.currentItem
                        val fragment = adapter.getItem(currentPosition)
                        if (fragment is LoadMoreCallback) {
                            fragment.onLoadMore()
                            TraceUtils.logE(
                                "",
                                "currentPosition ${currentPosition}"
                            )
                        }

                    }
                }
            })
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Replaces the input area with the no-data view. An empty or null msg shows the generic
     * no-data text. Nothing in this class makes the hidden views visible again.
     */
    private fun showNoData(msg: String?) {
        try {
            TraceUtils.logE("showNoData", "showNoData $msg")
            mBinding.tvScanQRCode.visibility = View.GONE
            mBinding.llMobileNumberDealer.visibility = View.GONE
            mBinding.llTransactionBottomView.visibility = View.GONE
            pelnora.showNoDataView(R.drawable.ic_no_data_found, if (TextUtils.isEmpty(msg)) (pelnora.getString(R.string.no_data)) else msg, mBinding.llError)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Opens a BottomMessageSuccessOrFailDialog with a check-status button and keeps a reference in
     * this.dialog, which stopCheckReloadStatusMultipleTimes closes. Every argument goes into the
     * dialog's Bundle, and the button results come back to aCallbacks.
     */
    private fun showSuccessPendingFailDialog(drawableId: Int, messageColorId: Int, aTitle: String?, aMessage: String?, aRequestId: Int, aPositiveBut: String, checkStatusBut: String, aNegativeBut: String?, titleColor: Int, buttonOrientationType: Int, aCallbacks: IDialogCallbacks?, anuObject : Any?, showClose: Boolean): Unit {
        try {
            val bundle = Bundle()
            bundle.putInt("drawableId", drawableId)
            bundle.putString("title", aTitle)
            bundle.putInt("type", 1)
            bundle.putInt("messageColorId", messageColorId)
            bundle.putString("message", aMessage)
            bundle.putInt("requestId", aRequestId)
            bundle.putString("positiveBut", aPositiveBut)
            bundle.putString("checkStatusBut", checkStatusBut)
            bundle.putString("negativeBut", aNegativeBut)
            bundle.putBoolean("showclose", showClose)
            bundle.putInt("titleColor", titleColor)
            bundle.putInt("buttonOrientationType", buttonOrientationType)
            val dialog = BottomMessageSuccessOrFailDialog.newInstance(bundle)
            this.dialog = dialog
            dialog.setIDialogListener(aCallbacks)
            dialog.setObject(anuObject)
            val ft = pelnora.supportFragmentManager
            dialog.show(ft, dialog::class.java.getName())
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Ends a status poll loop by closing the stored pending dialog and clearing every queued post
     * on handler. It is called on poll success or failure, on dialog requests, and in onDestroy.
     */
    private fun stopCheckReloadStatusMultipleTimes() {
        try {
            TraceUtils.logE(
                "getpaymentStatusMultipelTimes",
                " currentTime :" + getCurrentDate()
            )
            if (dialog != null) dialog!!.closeDialog()
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Tab pages and promo dialogs call this for promo products. It follows the hot-promo path with
     * isHotPromo set to true.
     */
    override fun getSelectedHotPromo(`object`: Any?, selectedTabName: String) {
        try {
            selectedCVMProducts(`object`, true , selectedTabName)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Handles a regular category selection. It works like selectedCVMProducts, except that
     * trx_type is stored under "type", discount values go in unchanged, and the original price
     * shown comes from "amountcry" or "amount" as picked by getJSONString1ElseString2.
     */
    override fun getSelectedProducts(`object`: Any?, selectedTabName: String) {
        selectedJSONObject = JSONObject(`object`.toString())
        val jsonObject = JSONObject()
        TraceUtils.logE("Selected Object", "Selected Object : $selectedJSONObject")
        var mobileNumber = getJSONString(selectedJSONObject, "usermsisdn")
        if (!TextUtils.isEmpty(mobileNumber)) {
            jsonObject.put("act_type", getJSONString(selectedJSONObject,"act_type"))
            jsonObject.put("transid", getJSONString(selectedJSONObject,"transid"))
            // Because the key is "type" and not "trx_type", activateDataPack routes these requests
            // to cvmtopupreload or CVMDataReloadV1. Requests built from the typed number carry no
            // type and fall to datareload.
            jsonObject.put("type", getJSONString(selectedJSONObject,"trx_type"))
            jsonObject.put("mobobalcheck", getJSONObject(selectedJSONObject, "mobobalcheck"))
            jsonObject.put("commissionbalcheck", getJSONObject(selectedJSONObject, "commissionbalcheck"))
            selectedJSONObject = selectedJSONObject.getJSONObject("product")
        } else {
            // "62" is prefixed here as well, so at least 7 typed characters are needed to reach
            // the 9-character minimum.
            mobileNumber = "62" + mBinding.etMobileNumber.text.toString().trim()
            if (TextUtils.isEmpty(mobileNumber)) {
                pelnora.showokPopUp(getString(R.string.notice), getString(R.string.enter_the_number), "")
                return
            } else if (mobileNumber.length < 9) {
                pelnora.showokPopUp(getString(R.string.notice), getString(R.string.minlength_mobilenumber), "")
                return
            }
        }

        try {
            var rc4 = ODPRC4("RC4_KEY_PLACEHOLDER")
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("usermsisdn", rc4.encrypt(mobileNumber))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("productname", selectedJSONObject.optString("name"))
            jsonObject.put("dnmcode", selectedJSONObject.optString("dnmcode"))
            jsonObject.put("amount", removeCommaDecimal(getJSONString(selectedJSONObject, "amount")))
            jsonObject.put("discntamount", selectedJSONObject.optString("discntamount"))
            jsonObject.put("discntamountnew", selectedJSONObject.optString("discntamountnew"))
            jsonObject.put("statusPackage", getString(R.string.not_a_free_package))
            pelnora.showSalesPackActivationDialog(getString(R.string.selected_package), getString(R.string.number_to_activate_same_offer), mobileNumber,
                selectedJSONObject.optString("name"),
                selectedJSONObject.optString("discntamount"), selectedJSONObject.optString("discntamountnew"), selectedJSONObject.optString(getJSONString1ElseString2(selectedJSONObject, "amountcry", "amount")), jsonObject, selectedJSONObject, this, REQUEST_ID732)
            pelnora.rLogEventAnalytics("Package Selection", "{'page':'Transaction','packageType':'${selectedJSONObject.optString("name")}','typePackage':'Data package','button':'Activate','action':'Click'}")
            AppAnalytic.getInstance(pelnora).logEvenActivateProductClick(pelnora, "Package Data", mobileNumber, getJSONString(selectedJSONObject,"dnmcode"), getJSONString(selectedJSONObject,"name"), getJSONString(selectedJSONObject,"amount"), selectedTabName , "activate")
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(dataPackView: View) {
        when (dataPackView.id) {
            // A manual search skips the typing pause: it cancels the pending timer and looks up
            // promos right away. The icon only has this listener while the number has 9 or more
            // characters.
            R.id.iv_search_hot_promo -> {
                countDownTimer?.cancel()
                getHotPromoCarousel(REQ_CODE_CVM_PACKAGES)
                mBinding.progressBarHotPromo.visibility = View.VISIBLE
                pelnora.rLogEventAnalytics("Input Customer Number", "{'page':'Transaction','inputType':'${mBinding.etMobileNumber.text.toString().trim()}','action':'Input'}")
                pelnora.rLogEventAnalytics("Hot Promo Checking", "{'page':'Transaction','inputType':'${mBinding.etMobileNumber.text.toString().trim()}','button':'Hot Promo','action':'Click'}")
                AppAnalytic.getInstance(pelnora).logEvenHotPromoClick(pelnora, "package data", mBinding.etMobileNumber.text.toString().trim { it <= ' ' },"","","","","click")
            }

            // The tapped view carries its product JSONObject as its tag. preventTwoClick is
            // applied before the confirmation dialog opens.
            R.id.btnPackActivation, R.id.tv_activate_hotprmo -> {
                Utils.preventTwoClick(dataPackView)
                val jObjHotPromo = (dataPackView.tag as JSONObject)
                selectedCVMProducts(jObjHotPromo, true , "")
            }

            R.id.ivContact -> {
                // Contact permission check 420 opens the picker, and the chosen contact comes back
                // through onResult.
                if (pelnora.checkPermission(Manifest.permission.READ_CONTACTS, 420) == 1) {
                    pelnora.pickContact(420, this)
                } else {
                    pelnora.getMissingPermission(Constants.getInstance().READ_CONTACTS)
                }
            }

            R.id.tvScanQRCode -> openScanner()
        }
    }

    /**
     * Attaches the tab strip to the pager with custom TextView tabs, the first one white and the
     * others grey. Swiping is disabled, so pages change only through tab selection. It runs after
     * each adapter rebuild.
     */
    fun setupWithViewPager() {
        TabLayoutMediator(mBinding.tlDatapacks, mBinding.vpDatapacks) { tab, position ->
            val tabView = View.inflate(pelnora, R.layout.layout_custom_viewpager_tablayout, null) as TextView
            if (position == 0) {
                tabView.setTextColor(ContextCompat.getColor(pelnora, R.color.white_100))
            } else {
                tabView.setTextColor(ContextCompat.getColor(pelnora, R.color.black_70))
            }

            tabView.text = adapter.getPageTitle(position).toString()
            tab.customView = tabView
        }.attach()

        // With swiping off, onTabSelected is the only place that changes the page. It moves
        // without animation.
        mBinding.vpDatapacks.isUserInputEnabled = false

        mBinding.tlDatapacks.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(transactionsTab: TabLayout.Tab) {
                try {
                    // Update tab appearance
                    val tabView = transactionsTab.customView as TextView
                    tabView.setTextColor(ContextCompat.getColor(pelnora, R.color.white_100))
                    // Sync ViewPager2
                    mBinding.vpDatapacks.setCurrentItem(transactionsTab.position, false)
                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }
            }

            // An unselected tab turns grey again, mirroring the white colour set when a tab is
            // selected.
            override fun onTabUnselected(transactionsTab: TabLayout.Tab) {
                val tabView = transactionsTab.customView as TextView
                tabView.setTextColor(ContextCompat.getColor(pelnora, R.color.black_70))
            }

            override fun onTabReselected(transactionsTab: TabLayout.Tab) {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs a screen view once per fragment instance, not on each return to the screen.
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Package Data Page", "", "", "", "", "", "", "", "", "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        changeLanguage(pelnora)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_datapacks_v1, container, false)
        return mBinding.root
    }

    /**
     * Tears down everything that can outlive the screen: queued status polls, the pending dialog,
     * the debounce timer, the stored promo texts and the two promo tab pages.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopCheckReloadStatusMultipleTimes()
        countDownTimer?.cancel()
        resetHotPromoTitles()
        allTab?.onDestroy()
        hotPromoTab?.onDestroy()
    }

    /**
     * After the base handling, a failed hot-promo lookup only hides its spinner, and a failed
     * activation shows the error message as a toast.
     */
    override fun onError(message: String, requestType: Int, httpResponseCode: Int) {
        super.onError(message, requestType, httpResponseCode)
        if(requestType == REQ_CODE_CVM_PACKAGES) {
            mBinding.progressBarHotPromo.visibility = View.GONE
        } else if(requestType == REQ_CODE_ACTIVATE_DATA_PACK){
            pelnora.showToast(message)
        }
    }

    override fun onFinish(results: Any?, requestId: Int, isCachedData: Boolean) {
        super.onFinish(results, requestId, isCachedData)
    }

    /**
     * Routes responses from the IResponseHandler path by request code. Status 904 sends the user
     * to login before any parser runs. Unknown codes are ignored.
     */
    override fun onFinish(results: Any, requestType: Int) {
        super.onFinish(results, requestType)
        try {
            val jsonObject = JSONObject(results.toString())
            if (is904SessionExpire(jsonObject)) {
                pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
                return
            }
            // The initial lookup code 6 and the typed lookup code 2 share one parser. Only 2 shows
            // failure toasts there.
            if (requestType == REQ_CODE_CVM_PACKAGES || requestType == REQ_CODE_CVM_PACKAGES6) {
                parseHotPromoCarousel(results, requestType)
            } else if (requestType == REQ_CODE_UCG_PACKS) {
                parseUCGPacks(results)
            } else if (requestType == REQ_CODE_ACTIVATE_DATA_PACK) {
                parseCVMReload(results)
            } else if (requestType == REQ_CODE_POPUP_BANNER) {
                parsePopupBanner(results)
            } else if (requestType == REQ_CODE_CHECK_RELOAD_STATUS) {
                parseCheckReloadStatus(results, requestType)
            } else if (requestType == REQ_CODE_PWA_OFFER_PACKS) {
                parseProcessPWAOfferPack(results)
            }
        } catch (e: JSONException) {
            TraceUtils.logException(e)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Each time the screen becomes visible again, the header is refreshed and the product types
     * are fetched again. Their response rebuilds every tab and drops any promo-loaded pages.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.welcome), "", false, true)
            getProductTypes()
        }

    }

    /**
     * Dispatches dialog button results by request id. 18113 reopens the scanner, and 1009 or 1011
     * stop polling and open the transaction details. 4786 and 4787 rebuild the older activation
     * dialog, while 732, 4785 and 1009 activate. 1010 stops polling, and 8418113 opens the rating
     * popup.
     */
    override fun onOK(aRequestId: Int, `object`: Any) {
        try {
            // The object is parsed before the id is checked, so an object that is not JSON throws
            // here and is logged for every id.
            val jObjHotPromo = JSONObject(`object`.toString())
            if(aRequestId == REQUEST_ID_RESCAN_QR18113){
                openScanner()
            } else if(aRequestId == REQUEST_ID1008+1
                || (aRequestId == REQUEST_ID1010+1)) {
                try {
                    stopCheckReloadStatusMultipleTimes()
                    val jsonObject = JSONObject(`object`.toString())
                    // The details screen is opened with the polled transaction id. The third
                    // argument is "cvm" only for the 1011 result, which comes from a pending
                    // dialog opened with REQUEST_ID1010.
                    pelnora.swiftFragment(NotificationDetails.newInstance(jsonObject.getJSONObject("data").getString("transactionid"), "PDTRXD", if(aRequestId == REQUEST_ID1010+1) "cvm" else "", AppPreferences.getInstance(pelnora).getFromStore("fname"), getString(R.string.transaction_details)), "TransactionDetails")
                } catch (e: JSONException) {
                    TraceUtils.logException(e)
                }
            } else  if (aRequestId == REQUEST_ID4785+1) {
                val jsonObject = JSONObject(jObjHotPromo.getString("jsonobject"))
                val jObjHotPromo = JSONObject(jObjHotPromo.getString("jObjHotPromo"))
                TraceUtils.logE("mPinValidation", " jsonObject :$jsonObject jObjHotPromo :$jObjHotPromo")
                pelnora.showSalesPackActivationOldDialog(getString(R.string.selected_package), getString(R.string.number_to_activate_same_offer), getStringFromJSON(jObjHotPromo, "mobileNumber", "0")
                    , getStringFromJSON(jObjHotPromo, "name", "")
                    , getStringFromJSON(jObjHotPromo, "amount", "0")
                    , getStringFromJSON(jObjHotPromo, "commision", "0")
                    , jsonObject, this, jObjHotPromo, REQUEST_ID4785 , 2
                    , getStringFromJSON(jObjHotPromo, "commision", "0"), getStringFromJSON(jObjHotPromo, "name", "")
                    , getStringFromJSON(jObjHotPromo, "amount", "0")
                    , getStringFromJSON(jsonObject, "productname", "0")
                    , getStringFromJSON(jsonObject, "discntamount", "0"))
            } else if (aRequestId == REQUEST_ID4785+2) {
                val jsonObject = JSONObject(jObjHotPromo.getString("jsonobject"))
                val jObjHotPromo = JSONObject(jObjHotPromo.getString("jObjHotPromo"))
                TraceUtils.logE("mPinValidation", " jsonObject :$jsonObject jObjHotPromo :$jObjHotPromo")
                pelnora.showSalesPackActivationOldDialog(getString(R.string.selected_package), getString(R.string.number_to_activate_same_offer)
                    , getStringFromJSON(jObjHotPromo, "mobileNumber", "0")
                    , getStringFromJSON(jsonObject, "productname", "0")
                    , getStringFromJSON(jsonObject, "discntamountnew", "0")
                    , getStringFromJSON(jsonObject, "discntamount", "0")
                    , jsonObject, this, jObjHotPromo, REQUEST_ID732 , 1
                    , getStringFromJSON(jObjHotPromo, "commision", "0")
                    , getStringFromJSON(jObjHotPromo, "name", "")
                    , getStringFromJSON(jObjHotPromo, "amount", "0")
                    , getStringFromJSON(jsonObject, "productname", "0")
                    , getStringFromJSON(jsonObject, "discntamount", "0"))
            } else if (aRequestId == REQUEST_ID732 || aRequestId == REQUEST_ID4785) {
                // Both confirmation ids lead to activation. The object is the request built by
                // selectedCVMProducts or getSelectedProducts.
                activateDataPack(jObjHotPromo)
                TraceUtils.logE("mPinValidation", " jsonObject :$jObjHotPromo")
            } else if (aRequestId == REQUEST_ID_CONFIRMATION_POPUP_HOTPROMO) {
                activateDataPack(jObjHotPromo)
                TraceUtils.logE("mPinValidation", " mPinValidation jsonObject :$jObjHotPromo")
            } else if (aRequestId == REQUEST_ID1010) {
                // The OK button on the stored pending dialog stops polling; the check-status
                // button arrives as 1011 and is handled above.
                stopCheckReloadStatusMultipleTimes()
            }else if(aRequestId == 8418113) {
                AppHandler.getInstance().getInAppRatingPopUp(pelnora)
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Cancelling any dialog has no effect on this screen; polls keep running until a result or
     * onDestroy.
     */
    override fun onCancel(aRequestId: Int, `object`: Any?) {

    }

    /**
     * Receives the picked contact. It reads the phone number from the first row, strips spaces and
     * passes it through phoneNumberWithoutCountryCode. Writing it into the field runs the
     * TextWatcher, which can start the hot-promo lookup.
     */
    override fun onResult(requestId: Int, status: Int, response: Intent, returnObject: Any?) {
        try {
            val contactData = response.data
            val cursor = pelnora.contentResolver.query(contactData!!, null, null, null, null)
            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()
                val contactNumber =
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                val cMobileNumber = contactNumber.replace(" ".toRegex(), "")
                mBinding.etMobileNumber.setText(phoneNumberWithoutCountryCode(cMobileNumber))
                cursor.close()
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view-dependent setup runs first, and its requests are answered once the observers
        // below register.
        initBindingViews()
        observeViewModel()
    }

    /**
     * Replaces one adapter page without crashing during teardown. It does nothing once pelnora is
     * finishing or destroyed. The replacement runs on the UI thread and is skipped when the
     * adapter is uninitialised or the position is outside 0 to itemCount - 1.
     */
    fun safeReplaceFragment(
        position: Int,
        fragment: Parent,
        title: String? = null
    ) {
        try {
            if (!pelnora.isFinishing && !pelnora.isDestroyed) {
                // runOnUiThread runs the block at once when called from the main thread. The
                // notifyDataSetChanged that follows in replaceFragment therefore sees the new
                // page.
                pelnora.runOnUiThread {
                    if (this::adapter.isInitialized && position >= 0 && position < adapter.itemCount) {
                        adapter.replaceFragment(position, fragment, title)
                    }
                }
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

}
