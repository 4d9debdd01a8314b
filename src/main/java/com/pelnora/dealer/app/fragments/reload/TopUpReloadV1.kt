/*
 * Runs the reload sales screen. It loads dynamic denominations and then the product types, and
 * turns them into tabs of product lists. The dealer enters a customer number and picks a product
 * from a tab, a hot-promo carousel or a scanned QR offer. Each pick becomes an encrypted request
 * shown in an activation dialog, and onOK sends it through activateTopUpReload. A pending reply
 * with status 2406 starts a polling loop on a main-looper Handler that calls the reload-status API
 * until it gets a final result; stopCheckReloadStatusMultipleTimes ends the loop. Results arrive
 * through LiveData observers and through the onFinish callback, routed by request id.
 */
package com.pelnora.dealer.app.fragments.reload

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvifen.response.APIOnError
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.GroupingHotPromo
import com.pelnora.dealer.app.adapters.HotPromoCarouselAdapter
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.callbacks.IResponseHandler
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.Constants
import com.pelnora.dealer.app.common.ODPRC4
import com.pelnora.dealer.app.common.UserLocation
import com.pelnora.dealer.app.controls.CustomPagerViewer2Adapter
import com.pelnora.dealer.app.databinding.TopupReloadBinding
import com.pelnora.dealer.app.dialogfragments.BottomMessageSuccessOrFailDialog
import com.pelnora.dealer.app.dialogfragments.HotPromoActivateDialog
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.fragments.ShowGetProductsV2ByCategory
import com.pelnora.dealer.app.fragments.inbox.NotificationDetails
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import com.pelnora.dealer.app.viewModel.DataPackViewModel
import com.pelnora.dealer.app.viewModel.TopUpReloadViewModel
import filepicker.callback.FilePickerCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import androidx.fragment.app.viewModels

/**
 * Serves as the host's callback target for several flows. onClick handles view taps, onOK and
 * onCancel handle dialog buttons, onResult handles the picked contact, and getSelectedProducts
 * handles product lists. Responses from pelnora-driven calls come back through IResponseHandler.
 */
class TopUpReloadV1 : Parent(), IResponseHandler, View.OnClickListener, FilePickerCallback, IDialogCallbacks, ShowGetProductsV2ByCategory.OnSelectedProductCallBack, GroupingHotPromo.OnCallBack {
    /**
     * Holds the last pending dialog built by showSuccessPendingFailDialog, so that stopping the
     * poll can close it; the isInitialized check guards the case where none was ever shown.
     */
    private lateinit var dialog: BottomMessageSuccessOrFailDialog
    /**
     * Counts reload-status requests sent; the count is only written to the log.
     */
    private var apiCounter=0
    /**
     * Holds the elapsedRealtime stamp of the latest status request; parseCheckReloadStatus
     * subtracts it from the current time to measure the round trip.
     */
    private var mLastApiCalledTime:Long= 0L
    /**
     * Holds the elapsedRealtime of the last accepted activate tap, for the 1000 ms double-tap
     * window in onClick.
     */
    private var firstClickTime:Long=0

    lateinit var mBinding: TopupReloadBinding
    private lateinit var adapter: CustomPagerViewer2Adapter
    /**
     * Holds the list from the latest hot-promo or UCG response; each parse resets it before
     * refilling.
     */
    private var jsonArray = JSONArray()
    /**
     * Holds the product-type rows, each read by its key, val and extval fields;
     * initTransactionView builds one tab per usable row, and tab selection matches tab titles
     * against val.
     */
    private var rReloadTypes = JSONArray()
    /**
     * Defaults to 3000; onCreateView replaces it with hotpromotimeinterval × 1000 unless the
     * stored value is "0", so "5" gives 5000.
     */
    private var timeSeconds = 3000
    /**
     * Holds a copy of the last successful dynamic-denominations response; a Dynamic tab is added
     * only when its list has data.
     */
    private var jsonObjectDynamicDenom = JSONObject()
    private val rTopUpReloadViewModel: TopUpReloadViewModel by viewModels()
    private val rDataPackViewModel: DataPackViewModel by viewModels()
    /**
     * Bound to the main looper, so poll callbacks run on the UI thread and can touch views and
     * dialogs.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds milliseconds, not seconds: the default is 5000, and each 2406 reply sets it to
     * callinterval × 1000. It is the target gap between two status polls.
     */
    private var delayTimeInSeconds: Long = 5000
    /**
     * Set from data.transactionid of a 2406 activation reply; every scheduled poll asks about this
     * id.
     */
    private var transactionId = ""
    /**
     * Created in onCreateView; the carousel parsers and the contact click use it, so they depend
     * on the view having been created.
     */
    private lateinit var hotPromoCarouselAdapter: HotPromoCarouselAdapter

    /**
     * Sends a confirmed activation. The method adds the GPS position and the encrypted lac/ci
     * codes, then picks the API request type from the request fields. With trx_type present: CVM
     * gives cvmtopupreload when type is RELOAD, else CVMDataReloadV1; ATL gives datareload; RELOAD
     * gives topupreload; any other value gives null. With type_UCG present: RELOAD gives
     * topupreload, anything else gives datareload. With only type present: RELOAD gives
     * cvmtopupreload, else the default CVMDataReloadV1 stays. With none of these keys, the type is
     * topupreload. The reply reaches parseCVMReload through activateDataPackApiResponse.
     */
    private fun activateTopUpReload(jsonObject: JSONObject) {
        try {
            // Writes the position as "latitude,longitude", for example "1.5,103.8".
            jsonObject.put("gpsposition", UserLocation.getInstance().latitude.toString() + "," + UserLocation.getInstance().longitude.toString())
            val odprc4 = ODPRC4("RC4_KEY_PLACEHOLDER")
            jsonObject.put("act_type", Utils.getJSONString(jsonObject, "act_type"))
            jsonObject.put("transid", Utils.getJSONString(jsonObject, "transid"))
            // getLacCiCode returns a pair; first goes to lacid and second to ciid, and each is
            // encrypted separately.
            jsonObject.put("lacid", odprc4.encrypt(pelnora.getLacCiCode().first))
            jsonObject.put("ciid", odprc4.encrypt(pelnora.getLacCiCode().second))
            var aRequestType: String? = "CVMDataReloadV1"
            if (jsonObject.has("trx_type")) {
                if (Utils.isJSONObjectContainsString(jsonObject, "trx_type", "CVM")) {
                    aRequestType = if (Utils.isJSONObjectContainsString(
                            jsonObject,
                            "type",
                            "RELOAD"
                        )
                    ) "cvmtopupreload" else "CVMDataReloadV1"
                } else if (Utils.isJSONObjectContainsString(
                        jsonObject,
                        "trx_type",
                        "ATL"
                    )
                ) {
                    aRequestType = "datareload"
                } else if (Utils.isJSONObjectContainsString(
                        jsonObject,
                        "trx_type",
                        "RELOAD"
                    )
                ) {
                    aRequestType = "topupreload"
                } else {
                    aRequestType = null
                }
            } else if (jsonObject.has("type_UCG")) {
                // Any type_UCG other than RELOAD, not only DATA PACKAGE, ends up as datareload.
                aRequestType = if (Utils.isJSONObjectContainsString(jsonObject, "type_UCG", "DATA PACKAGE")) "datareload" else {
                    if (Utils.isJSONObjectContainsString(jsonObject, "type_UCG", "RELOAD")) "topupreload" else "datareload"
                }
                // Renames type_UCG to type and drops group_name, so the server gets a plain type
                // field and not the carousel-only keys that the hot-promo parser added.
                jsonObject.put("type", Utils.getJSONString(jsonObject, "type_UCG"))
                if (jsonObject.has("type_UCG")) jsonObject.remove("type_UCG")
                if (jsonObject.has("group_name")) jsonObject.remove("group_name")
            } else if (jsonObject.has("type")) {
                if (Utils.isJSONObjectContainsString(jsonObject, "type", "RELOAD")) {
                    aRequestType = "cvmtopupreload"
                }
            } else {
                aRequestType = "topupreload"
            }
            TraceUtils.logE("activateTopUpReload", "api request $aRequestType \nactivateTopUpReload : $jsonObject")
            rDataPackViewModel.callActivateDataPack(pelnora, jsonObject.toString(), aRequestType.toString(), true)
        } catch (exception: Exception) {
            TraceUtils.logException(exception)
        }
    }

    /**
     * Attaches a TopUpReloadV1AddTextChangeListener that is given both the field and this
     * fragment.
     */
    private fun addTextChangeListener(ediText: EditText) {
        ediText.addTextChangedListener(TopUpReloadV1AddTextChangeListener(ediText,this))
    }

    /**
     * Sends one reload-status request. transfrom is added only when it is non-empty. The
     * elapsedRealtime stamp is taken right before the call, so the next parse can work out how
     * much of delayTimeInSeconds the round trip used up. nRequestId is passed through to the view
     * model unchanged.
     */
    private fun getCheckReloadStatus(transid: String?, transfrom: String?, nRequestId: Int) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("transid", transid)
            if (!TextUtils.isEmpty(transfrom)) jsonObject.put("transfrom", transfrom)
            apiCounter++
            mLastApiCalledTime= SystemClock.elapsedRealtime()
            TraceUtils.logE("getCheckReloadStatus", "getCheckReloadStatus : $apiCounter StartTime : $mLastApiCalledTime currentTime : ${Utils.getCurrentDate()}", )
            rDataPackViewModel.callCheckReloadStatus(pelnora, jsonObject.toString(), nRequestId)
        } catch (exception: Exception) {
            TraceUtils.logException(exception)
        }
    }

    /**
     * Schedules one more status poll for transactionId with source "cvm" and id 109. Polls are not
     * deduplicated: every call posts another callback, and only removeCallbacksAndMessages(null)
     * clears them all at once.
     */
    private fun getCheckReloadStatusMultipleTimes(delayMillis: Long) {
        TraceUtils.logE("getCheckReloadStatusMultipleTimes", " delayMillis : ${delayMillis} currentTime :${Utils.getCurrentDate()}",)
        handler.postDelayed({
            getCheckReloadStatus(transactionId, "cvm",109)
        }, delayMillis)
    }

    /**
     * Requests dynamic denominations through AppHandler with request id 108. The reply reaches the
     * 108 branch of onFinish, which stores it and then loads the product types.
     */
    private fun getDynamicDenominations() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            AppHandler.getInstance().getData(pelnora, this, 108, "GetDynamicDenominations", jsonObject.toString(), false)
        } catch (exception: Exception) {
            TraceUtils.logException(exception)
        }
    }

    /**
     * Sends the trimmed number as typed, with no prefix, encrypted with ODPRC4. The reply arrives
     * on hotPromoApiResponse and is parsed with request id 2, so a failure shows a toast.
     */
    private fun getHotPromoCarousel(reqId: Int) {
        val msisdn = mBinding.etMobileNumber.text.toString().trim()
        val userId = AppPreferences.getInstance(pelnora).getFromStore("userid")
        val roleId = AppPreferences.getInstance(pelnora).getFromStore("roleid")
        val lCode = pelnora.getLCode()
        val odprc4 = ODPRC4("RC4_KEY_PLACEHOLDER")
        val encryptedMsisdn = odprc4.encrypt(msisdn)
        rDataPackViewModel.callHotPromoCarouselPopup(pelnora,userId,roleId,"dealerapp",lCode,encryptedMsisdn)
    }

    /**
     * Asks for product types in the RELOAD category; the reply flows through parseProductTypes
     * into initTransactionView.
     */
    private fun getProductTypes() {
        val userId = AppPreferences.getInstance(pelnora).getFromStore("userid")
        rTopUpReloadViewModel.callProductTypes(pelnora, userId, "", "RELOAD", "")
    }

    /**
     * Fallback source for the carousel, used when the hot-promo reply has status 2431; the reply
     * is handled by parseUCGPacks.
     */
    private fun getUCGPacks() {
        val userId = AppPreferences.getInstance(pelnora).getFromStore("userid")
        val roleId = AppPreferences.getInstance(pelnora).getFromStore("roleid")
        rDataPackViewModel.callUCGPacks(pelnora, userId, roleId)
    }

    /**
     * Replaces the pager adapter with one tab per product-type row. A Dynamic row adds a
     * DynamicReload tab only when the stored dynamic list has data. A Regular row adds a product
     * list filtered by its val. Rows with any other extval are skipped. For example, rows A
     * (Regular) and B (Dynamic) with an empty dynamic list give a single tab A. Runs each time
     * product types arrive, including after onHiddenChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initTransactionView() {
        try {
            mBinding.vpTopupreload.setOffscreenPageLimit(1)
            adapter = CustomPagerViewer2Adapter(pelnora!!)
            mBinding.tabLayout.visibility = View.VISIBLE
            for (i in 0 until rReloadTypes.length()) {
                // getString throws when a row lacks key or val; the catch then ends the loop
                // before the new adapter is set.
                TraceUtils.logE("", "initTransactionView key " + rReloadTypes.getJSONObject(i).getString("key") + " mTabName " + rReloadTypes.getJSONObject(i).getString("val"))
                if (Utils.isJSONObjectContainsString(rReloadTypes.getJSONObject(i), "extval", "Dynamic")) {
                    if (Utils.isJSONArrayHasData(jsonObjectDynamicDenom, "list")) {
                        adapter.addFragment(DynamicReload.newInstance(jsonObjectDynamicDenom, this), Utils.getJSONString(rReloadTypes.getJSONObject(i), "val"))
                    }
                } else if (Utils.isJSONObjectContainsString(rReloadTypes.getJSONObject(i), "extval", "Regular")) {
                    val category = ShowGetProductsV2ByCategory.newInstance(this, Utils.getJSONString(rReloadTypes.getJSONObject(i), "val"), "RELOAD", 0, getString(R.string.reload_Denominations),false,false)
                    adapter.addFragment(category, Utils.getJSONString(rReloadTypes.getJSONObject(i), "val"))
                    category.setSelectedProductCallBack(this)
                }
            }
            // Setting the adapter and attaching the tab mediator are posted, so they run after the
            // pending layout pass and not in the middle of the current one.
            mBinding.vpTopupreload.post {
                mBinding.vpTopupreload.setAdapter(adapter)
                setupWithViewPager()
            }
            adapter.notifyDataSetChanged()
        } catch (exception: Exception) {
            TraceUtils.logException(exception)
        }
    }

    /**
     * Builds a JSONObject of analytics fields and logs it under "Top Up Reload Pack Activation";
     * failures are only logged.
     */
    private fun logEventTopUpReloadActivationPack(reloadMobileNumber:String,reloadProductName:String,reloadDenomination:String ) {
        try{
            val bundle=JSONObject()
            bundle.put("mobileNumber",reloadMobileNumber)
            bundle.put("productName",reloadProductName)
            bundle.put("denomination",reloadDenomination)
            bundle.put("action","Top up reload search offers")
            bundle.put("dealertype",AppPreferences.getInstance(pelnora).getFromStore("dealertype"))
            AppAnalytic.getInstance(pelnora).logEventView(pelnora,"Top Up Reload Pack Activation",bundle)
        }catch (exception:Exception){
            TraceUtils.logException(exception)
        }
    }

    /**
     * Binds every LiveData stream to viewLifecycleOwner, so updates stop when the view is
     * destroyed. The dynamic-denominations reply always triggers getProductTypes, even on failure,
     * which keeps the tabs from depending on it. The reply is stored before the product-types
     * reply can come back, so initTransactionView sees it. Both error streams react only to -2000
     * with a toast and -1000 with a return to login; other ids are ignored.
     */
    private fun observeViewModel() {
        rTopUpReloadViewModel.rDynamicDenominationsApiResponse.observe(viewLifecycleOwner) { jsonObject ->
            getProductTypes()
            if (Utils.isStatusSuccess(jsonObject)) {
                jsonObjectDynamicDenom = JSONObject(jsonObject.toString())
            }
        }
        rTopUpReloadViewModel.productTypesApiResponse.observe(viewLifecycleOwner) { jsonObject ->
            parseProductTypes(
                jsonObject
            )
        }
        rTopUpReloadViewModel.error.observe(viewLifecycleOwner) { errorVM: APIOnError ->
            when (errorVM.aRequestId) {
                -2000 -> pelnora.showToast(R.string.no_data_found)
                -1000 -> try {
                    pelnora.launchLoginActivity(errorVM.statusDesc)
                } catch (exception: Exception) {
                    TraceUtils.logException(exception)
                }
            }
        }
        // Hot-promo replies are parsed with request id 2, which lets failures show a toast.
        rDataPackViewModel.hotPromoApiResponse.observe(viewLifecycleOwner) { jsonObject ->
            parseHotPromoCarousel(
                jsonObject!!,
                2
            )
        }
        rDataPackViewModel.rUGCPacksApiResponse.observe(viewLifecycleOwner) { jsonObject ->
            parseUCGPacks(
                jsonObject!!
            )
        }
        rDataPackViewModel.activateDataPackApiResponse.observe(viewLifecycleOwner) { jsonObject ->
            parseCVMReload(
                jsonObject!!
            )
        }
        rDataPackViewModel.rCheckReloadStatusApiResponse.observe(viewLifecycleOwner) { jsonObject ->
            parseCheckReloadStatus(
                jsonObject!!,
                109
            )
        }
        // A PWA offer check reply is parsed as a status check with id 110, which also shows the
        // pending dialog on 2406.
        rDataPackViewModel.rCheckPWAOffersApiResponse.observe(viewLifecycleOwner) { jsonObject ->
            parseCheckReloadStatus(
                jsonObject!!,
                110
            )
        }
        rDataPackViewModel.processPWAOffersApiResponse.observe(viewLifecycleOwner) { jsonObject ->
            parseProcessPWAOfferPack(
                jsonObject
            )
        }
        rDataPackViewModel.error.observe(viewLifecycleOwner) { errorVM: APIOnError ->
            when (errorVM.aRequestId) {
                -2000 -> pelnora.showToast(R.string.no_data_found)
                -1000 -> try {
                    pelnora.launchLoginActivity(errorVM.statusDesc)
                } catch (exception: Exception) {
                    TraceUtils.logException(exception)
                }
            }
        }
    }

    /**
     * Handles the reply to a scanned QR code. On success with a product, it reuses
     * getSelectedProducts with the tab name "PWAOffer", so the same activation dialog follows. On
     * failure, status_desc is split on "|" into a title and a message: "Title|Details" gives both
     * parts, while "Title|" keeps only the title because trailing empty pieces are dropped. An
     * empty title falls back to status_failure.
     */
    @SuppressLint("SetTextI18n")
    private fun parseProcessPWAOfferPack(response: Any?) {
        try{
            val jsonObject=JSONObject(response.toString())
            TraceUtils.logE("parseProcessPWAOfferPack", "parseProcessPWAOfferPack $jsonObject" )
            if (Utils.isStatusSuccess(jsonObject)){
                if (jsonObject.has("product")){
                    getSelectedProducts(jsonObject,"PWAOffer")
                }else{
                    pelnora.showToast(pelnora.getString(R.string.no_data_available))
                }
            }else if (Utils.is904SessionExpire(jsonObject)){
                pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
            }else{
                val statusDecArray=Utils.getStatusDesc(jsonObject).split("\\|".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                val title = Utils.getArrayIndexValue(statusDecArray,0)
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_network_error,R.color.vj_main_color,
                    if (TextUtils.isEmpty(title)) getString(R.string.status_failure) else title,
                    Utils.getArrayIndexValue(statusDecArray,1),
                    108,
                    getString(R.string.tryagain),null,R.color.all_white,
                    1,null,JSONObject(),false,false,
                    Utils.getDownStreamErrorCode(jsonObject,"isdownstreamdesc"))

            }
        }catch (exception:Exception){
            TraceUtils.logException(exception)
        }
    }

    /**
     * Handles each status-poll reply. It measures the time since the request and schedules the
     * next poll for whatever remains of delayTimeInSeconds. With a delay of 5000 and a reply after
     * 1200 ms, the next poll comes in 3800 ms; a reply after 6000 ms polls again right away with
     * 0. Success stops the loop, closes the pending dialog and shows the success dialog, whose id
     * 8418113 leads onOK to the rating prompt. Any other non-2406 status also stops the loop and
     * shows a failure.
     */
    private fun parseCheckReloadStatus(results: Any, nRequestId: Int) {
        try {
            val jsonObject = JSONObject(results.toString())
            val timeTake=SystemClock.elapsedRealtime()-mLastApiCalledTime
            val taketimePercentage=delayTimeInSeconds-timeTake

            if (Utils.isStatusSuccess(jsonObject)) {
                stopCheckReloadStatusMultipleTimes()
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_invoice_success, R.color.vj_main_color,
                    getString(R.string.invoice_succefully), Utils.getStatusDesc(jsonObject), 8418113, getString(R.string.input_rating),
                    "", R.color.success_title_color, 1, this,
                    JSONObject(),false,false,"")

            } else if (Utils.is904SessionExpire(jsonObject)) {
                pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
            } else if ("2406".equals(jsonObject.optString("status_code", ""), true)) {
                // Only the 110 path opens the pending dialog here; plain 109 polls keep the dialog
                // that parseCVMReload already opened.
                if(timeTake<delayTimeInSeconds){
                    getCheckReloadStatusMultipleTimes(taketimePercentage)
                }else{
                    getCheckReloadStatusMultipleTimes(0L)
                }

                if (nRequestId==110) {
                    showSuccessPendingFailDialog(R.drawable.ic_pending_transaction, R.color.vj_main_color,
                        getString(R.string.transaction_under_progress), jsonObject.optString("status_desc", ""), 1010, getString(R.string.move_to_history),
                        getString(R.string.check_status),"", R.color.vj_highlight_color_color, 1, this, jsonObject,false)
                }

            } else {
                stopCheckReloadStatusMultipleTimes()

                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_network_error, R.color.vj_main_color, getString(R.string.status_failure),
                    Utils.getStatusDesc(jsonObject), -1, getString(R.string.input_rating), null, R.color.all_white,
                    1, null, JSONObject(),false,false, Utils.getDownStreamErrorCode(jsonObject, "isdownstreamdesc"))

            }
        } catch (exception: Exception) {
            TraceUtils.logException(exception)
        }
    }

    /**
     * Handles the activation reply. Success and final failure both clear the number field. A 2406
     * reply starts polling: it saves data.transactionid, sends the first status check at once and
     * sets the gap from data.callinterval, so "3" gives 3000 ms. If callinterval is not a number,
     * toLong throws and the catch skips the pending dialog. Status 2333 shows a pending dialog
     * with id 1008, whose confirm in onOK runs activateTopUpReload again with the reply object.
     */
    private fun parseCVMReload(results: Any) {
        try {
            val jsonObject = JSONObject(results.toString())
            if (Utils.isStatusSuccess(jsonObject)) {
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_invoice_success, R.color.vj_main_color,
                    getString(R.string.invoice_succefully), Utils.getStatusDesc(jsonObject), 8418113, getString(R.string.input_rating),
                    "", R.color.success_title_color, 1, this,
                    JSONObject(),false,false,"")
                pelnora.rLogEventAnalytics("Successfull Transaction", "{'page':'Transaction','popupPage':'Successfull','button':'Done','action':'PopUp Displayed','notificationType':'Successfull Transaction'}" )
                mBinding.etMobileNumber.setText("")
            } else if (Utils.is904SessionExpire(jsonObject)) {
                pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
            } else if ("2406".equals(jsonObject.optString("status_code", ""), true)) {
                transactionId = Utils.getStringFromJSON(jsonObject.getJSONObject("data"),"transactionid","")
                getCheckReloadStatus(transactionId,"cvm",109)
                var delayTime=Utils.getStringFromJSON(jsonObject.getJSONObject("data"),"callinterval","")
                delayTimeInSeconds=delayTime.toLong() * 1000
                TraceUtils.logE("delayTimeInSeconds", "delayTimeInSeconds ${delayTimeInSeconds.also { delayTimeInSeconds = it }}", )

                // The pending dialog uses id 1010, so its positive button in onOK only stops
                // polling; it goes through the local helper so the field keeps a handle that the
                // stop routine can close.
                showSuccessPendingFailDialog(R.drawable.ic_pending_transaction, R.color.vj_main_color,
                    getString(R.string.transaction_under_progress), Utils.getStringFromJSON(jsonObject.getJSONObject("data"),"resultdesc",""), 1010, getString(R.string.move_to_history),
                    getString(R.string.check_status),"", R.color.vj_highlight_color_color, 1, this, jsonObject,false)

            } else if ("2333".equals(jsonObject.optString("status_code", ""), true)) {
                pelnora.showSuccessPendingFailDialog(R.drawable.ic_pending_transaction, R.color.vj_main_color,
                    getString(R.string.transaction_under_progress), Utils.getStatusDesc(jsonObject), 1008, getString(R.string.move_to_history),
                    getString(R.string.check_status),"", R.color.vj_highlight_color_color, 1, this, jsonObject,false)
                pelnora.rLogEventAnalytics("Pending Transaction","{'page':'Transaction','popupPage':'Pending','button':'Done','action':'PopUp Displayed','notificationType':'Pending Transaction'}" )

            } else {
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_network_error, R.color.vj_main_color, getString(R.string.status_failure),
                    Utils.getStatusDesc(jsonObject), -1,
                    getString(R.string.move_to_history), null, R.color.all_white,
                    1, null, JSONObject(), false, false, Utils.getDownStreamErrorCode(jsonObject, "isdownstreamdesc"))
                pelnora.rLogEventAnalytics("Failed Transaction","{'page':'Transaction','popupPage':'Failed','button':'Try Again','action':'PopUp Displayed','notificationType':'Failed Transaction','errormassage':'${jsonObject.optString("status_desc")}'}" )

                mBinding.etMobileNumber.setText("")
            }
        } catch (exception: Exception) {
            TraceUtils.logException(exception)
        }
    }

    /**
     * Rebuilds the tabs only when the reply succeeds and data holds at least one row. Every other
     * case hides the input area through showNoData. If data is not an array, optJSONArray returns
     * null and the !! throws into the catch.
     */
    private fun parseProductTypes(response: Any?) {
        try {
            val jsonObject = JSONObject(response.toString())
            if (Utils.isStatusSuccess(jsonObject)) {
                if (jsonObject.has("data")) {
                    if (jsonObject.optJSONArray("data")!!.length() > 0) {
                        rReloadTypes = JSONArray()
                        rReloadTypes = jsonObject.optJSONArray("data") as JSONArray
                        initTransactionView()
                    } else {
                        showNoData("")
                    }
                } else {
                    showNoData("")
                }
            } else {
                showNoData("")
            }
        } catch (exception: Exception) {
            TraceUtils.logException(exception)
        }
    }

    /**
     * Launches the full-screen scanner only when checkPermission returns 1 for CAMERA with request
     * code 2022. An OK result passes the intent to scannedData; other result codes are ignored.
     */
    private fun openScanner() {
        try {
            val permissionCode = pelnora.checkPermission(Manifest.permission.CAMERA,
                2022)

            if (permissionCode == 1) {
                val fullScannerIntent = pelnora.getFullScannerIntent(false)
                pelnora.activityLauncher.launch(fullScannerIntent){result: ActivityResult ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        checkNotNull(result.data)
                        TraceUtils.logE("SCAN RESULTS", "Reload SCAN RESULT: " + result.data!!.getStringExtra("content"))
                        scannedData(result.data!!)
                    }
                }
            }
        } catch (exception: Exception) {
            TraceUtils.logException(exception)
        }
    }

    /**
     * Handles the UCG packs reply, which counts as successful only when status_code is "0". It
     * opens the activation dialog with its own page title and fills the carousel in offers mode
     * (setOffersType true, where hot promos use false). When the reply has no list key, the
     * carousel stays visible with its previous items. Only JSONException is caught here.
     */
    private fun parseUCGPacks(objectResults: Any) {
        try {
            mBinding.progressBarHotPromo.visibility = View.GONE
            val jsonObjectOuter = JSONObject(objectResults.toString())
            if (jsonObjectOuter.has("status_code") && "0".equals(jsonObjectOuter.optString("status_code", ""), true)) {
                val resultBundle = Bundle()
                resultBundle.putString("usermsisdn", mBinding.etMobileNumber.text.toString().trim { it <= ' ' })
                resultBundle.putString("results", objectResults.toString())
                resultBundle.putString("pageTitle", getString(R.string.today_popular_for_you))
                try {
                    val dialog = HotPromoActivateDialog.newInstance(resultBundle)
                    dialog.setObject("")
                    dialog.setActivity(pelnora)
                    dialog.setIDialogListener(this)
                    dialog.show(pelnora!!.supportFragmentManager, "dialog")
                } catch (exception: Exception) {
                    TraceUtils.logException(exception)
                }
                mBinding.hotPromoCarouselFL.visibility = View.VISIBLE
                jsonArray = JSONArray()
                val jsonObject = jsonObjectOuter.getJSONObject("data")
                if (jsonObject.has("list")) {
                    if (jsonObject.optJSONArray("list").length() > 0) {
                        jsonArray = jsonObject.optJSONArray("list")
                        hotPromoCarouselAdapter.setOnClickListener(this)
                        hotPromoCarouselAdapter.setItems(jsonArray)
                        hotPromoCarouselAdapter.setOffersType(true)
                        hotPromoCarouselAdapter.notifyDataSetChanged()
                        mBinding.rvHotPromoCarousel.adapter = hotPromoCarouselAdapter
                    } else {
                        if (Utils.is904SessionExpire(jsonObjectOuter)) {
                            pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObjectOuter))
                        } else {
                            mBinding.hotPromoCarouselFL.visibility = View.GONE
                        }
                    }
                }
            }
        } catch (exception: JSONException) {
            TraceUtils.logException(exception)
        }
    }

    /**
     * Reads the scan text from the "content" extra. Empty text or the literal "null" shows the
     * invalid-QR dialog with id 18113, whose OK in onOK reopens the scanner. Any other text goes
     * to processPWAOfferPack, and the reply comes back to parseProcessPWAOfferPack.
     */
    private fun scannedData(intent: Intent) {
        try {
            val barcode = intent.getStringExtra("content")
            if (!(TextUtils.isEmpty(barcode) || "null".equals(barcode, ignoreCase = true))) {
                val jsonObject = JSONObject()
                jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
                jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
                jsonObject.put("data", barcode)
                rDataPackViewModel.callProcessPWAOfferPack(pelnora,jsonObject.toString())
            } else {
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_network_error,R.color.vj_main_color,getString(R.string.invalid_qr_code),
                    getString(R.string.invalid_qr_fixed_barcode_data),18113,getString(R.string.ok),null,
                    R.color.all_white,1,this,JSONObject(),false,true,"")
            }
        } catch (exception: Exception) {
            TraceUtils.logException(exception)
        }
    }

    /**
     * Builds the activation request for a hot-promo carousel pick. When the tag carries
     * usermsisdn, the wrapper fields are copied and the inner product object is used. Here
     * trx_type is stored under "type", so activateTopUpReload takes its type-only branch.
     * Otherwise the number is the literal "62" plus the typed digits, and it must reach 9
     * characters. For example, typing "812345" gives "62812345", 8 characters, which is rejected.
     */
    private fun selectedCVMProducts(
        obj: Any?,
        isHotPromo: Boolean
    ) {
        var productIdsObjects = JSONObject(obj.toString())
        val requestObject = JSONObject()
        TraceUtils.logE("Selected Object", "Selected Object : $productIdsObjects")
        var msisdn = Utils.getJSONString(productIdsObjects, "usermsisdn")
        if (!TextUtils.isEmpty(msisdn)) {
            requestObject.put("act_type", Utils.getJSONString(productIdsObjects, "act_type"))
            requestObject.put("transid", Utils.getJSONString(productIdsObjects, "transid"))
            requestObject.put("type", Utils.getJSONString(productIdsObjects, "trx_type"))
            requestObject.put("mobobalcheck", Utils.getJSONObject(productIdsObjects, "mobobalcheck"))
            requestObject.put("commissionbalcheck", Utils.getJSONObject(productIdsObjects, "commissionbalcheck"))
            productIdsObjects = productIdsObjects.getJSONObject("product")
        } else {
            msisdn = "62" + mBinding.etMobileNumber.text.toString().trim()
            if (TextUtils.isEmpty(msisdn)) {
                pelnora!!.showokPopUp(getString(R.string.error), getString(R.string.pleaseentermsisdn), "")
                return
            } else if (msisdn.length < 9) {
                pelnora.showokPopUp(getString(R.string.error), getString(R.string.enter_10_digit_mobil_no_by_removing_country_code), "")
                return
            }
        }
        val odprc = ODPRC4("RC4_KEY_PLACEHOLDER")
        try {
            requestObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            requestObject.put("usermsisdn", odprc.encrypt(msisdn))
            requestObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            requestObject.put("dnmcode", productIdsObjects.optString("dnmcode"))
            requestObject.put("productname", productIdsObjects.optString("name"))
            requestObject.put("amount", Utils.removeCommaDecimal(Utils.getJSONString(productIdsObjects, "amount")))

            // Hot-promo picks carry pkgname, commision and type_UCG when present, else type;
            // regular picks carry the two discount amounts instead.
            if (isHotPromo) {
                requestObject.put("pkgname", productIdsObjects.optString("name"))
                if (productIdsObjects.has("type_UCG")) {
                    requestObject.put("type_UCG", productIdsObjects.optString("type_UCG"))
                }else{
                    requestObject.put("type", productIdsObjects.optString("type"))
                }
                requestObject.put("commision", productIdsObjects.optString("commision"))
            }else{
                requestObject.put("discntamount", Utils.removeCommaDecimal(Utils.getJSONString(productIdsObjects, "discntamount")))
                requestObject.put("discntamountnew", Utils.removeCommaDecimal(Utils.getJSONString(productIdsObjects, "discntamountnew")))
            }
            requestObject.put("statusPackage",getString(R.string.statuspackage))
            // The dialog shows amount as the price when discntamount is "0" or missing, and
            // discntamount otherwise. It is given requestObject and id 732, which onOK routes to
            // activateTopUpReload.
            pelnora!!.showSalesPackActivationDialog(getString(R.string.sales), getString(R.string.msisdn), msisdn, productIdsObjects.optString("name"),
                if ("0".equals(Utils.getStringFromJSON(productIdsObjects, "discntamount", "0"), true)) Utils.getStringFromJSON(productIdsObjects, "amount", "0")
                else Utils.getStringFromJSON(productIdsObjects, "discntamount", "0"), productIdsObjects.optString("discntamountnew"), productIdsObjects.optString("amount"),
                requestObject, productIdsObjects, this, 732)

            pelnora.rLogEventAnalytics("Hot Promo Checkout","{'page':'Transaction','subPage':'Hot Promo','button':'${productIdsObjects.optString("name")}','action':'Click'}" )
            AppAnalytic.getInstance(pelnora).logEvenActivateProductClick(pelnora,"Reload",msisdn,Utils.getJSONString(productIdsObjects, "dnmcode"),Utils.getJSONString(
                productIdsObjects,
                "name"),
                Utils.getJSONString(productIdsObjects, "amount"),
                "Hot promo","activate")

        } catch (exception: Throwable) {
            TraceUtils.logThrowable(exception)
        }
        logEventTopUpReloadActivationPack(getString(R.string.msisdn),productIdsObjects.optString("name"),productIdsObjects.optString("amount"))
    }

    /**
     * Hides the scan button, the number input and the tabs, then shows the empty view inside
     * llError; an empty msg uses the no_data_available text.
     */
    private fun showNoData(msg: String) {
        TraceUtils.logE("showNoData", "showNoData $msg")
        mBinding.tvScanQRCode.visibility = View.GONE
        mBinding.llMobileNumberDealer.visibility = View.GONE
        mBinding.llTabLayout.visibility = View.GONE
        pelnora.showNoDataView(
            R.drawable.ic_no_orders, if (TextUtils.isEmpty(msg)) pelnora.getString(
                R.string.no_data_available
            ) else msg, mBinding.llError
        )
    }

    /**
     * Builds the pending dialog locally instead of through pelnora, keeping the instance in the
     * dialog field so that stopCheckReloadStatusMultipleTimes can close it later. The type key is
     * always 1.
     */
    private fun showSuccessPendingFailDialog(drawableId: Int, messageColorId: Int, aTitle: String, aMessage: String, aRequestId: Int,  aPositiveBut: String,  checkStatusBut:String, aNegativeBut: String, titleColor: Int, buttonOrientationType: Int,
                             aCallbacks: IDialogCallbacks?,obj: Any,showClose:Boolean) {
        try{
            val data = Bundle()
            data.putInt("drawableId", drawableId)
            data.putString("title", aTitle)
            data.putInt("type", 1)
            data.putInt("messageColorId", messageColorId)
            data.putString("message", aMessage)
            data.putInt("requestId", aRequestId)
            data.putString("positiveBut", aPositiveBut)
            data.putString("checkStatusBut", checkStatusBut)
            data.putString("negativeBut", aNegativeBut)
            data.putBoolean("showclose", showClose)
            data.putInt("titleColor", titleColor)
            data.putInt("buttonOrientationType", buttonOrientationType)
            dialog = BottomMessageSuccessOrFailDialog.newInstance(data)
            dialog.setIDialogListener(aCallbacks)
            dialog.setObject(obj)
            dialog.show(pelnora.supportFragmentManager, dialog::class.java.name)
        }catch (exception:Exception){
            TraceUtils.logException(exception)
        }
    }

    /**
     * Closes the last pending dialog, if one was ever created, and removes every callback and
     * message on the handler; the null token matches all of them, so all scheduled polls are
     * dropped.
     */
    private fun stopCheckReloadStatusMultipleTimes() {
        TraceUtils.logE("getpaymentStatusMultipelTimes", " currentTime timersto:${Utils.getCurrentDate()}",)
        if (::dialog.isInitialized) dialog.closeDialog()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Returns the number field's text with whitespace and control characters trimmed, and without
     * the prefix that the selection methods add.
     */
    fun getBPartMobile(): String {
        return mBinding.etMobileNumber.text.toString().trim { it <= ' ' }
    }

    fun getClearBPartMobile() {
        mBinding.etMobileNumber.setText("")
    }

    /**
     * Builds the activation request for a product picked from a tab or from a scanned offer. When
     * the object carries usermsisdn, trx_type is kept under its own key and type is read from the
     * inner product, so activateTopUpReload uses its trx_type table. Otherwise the typed number
     * gets the same "62" prefix and 9-character minimum as the hot-promo path. Unlike that path,
     * the discount fields are passed as sent, without removeCommaDecimal. The shown price is read
     * by the key that Utils.getJSONString1ElseString2 picks from amountcry and amount.
     */
    override fun getSelectedProducts(obj: Any?, selectedTabName: String) {
        var productIdsObjects = JSONObject(obj.toString())
        val requestObject = JSONObject()
        TraceUtils.logE("Selected Object", "Selected Object : $productIdsObjects")
        var msisdn = Utils.getJSONString(productIdsObjects, "usermsisdn")
        if (!TextUtils.isEmpty(msisdn)) {
            requestObject.put("act_type", Utils.getJSONString(productIdsObjects, "act_type"))
            requestObject.put("transid", Utils.getJSONString(productIdsObjects, "transid"))
            requestObject.put("trx_type", Utils.getJSONString(productIdsObjects, "trx_type"))
            requestObject.put("mobobalcheck", Utils.getJSONObject(productIdsObjects, "mobobalcheck"))
            requestObject.put("commissionbalcheck", Utils.getJSONObject(productIdsObjects, "commissionbalcheck"))
            productIdsObjects = productIdsObjects.getJSONObject("product")
            requestObject.put("type", Utils.getJSONString(productIdsObjects, "type"))
        } else {
            msisdn = "62" + mBinding.etMobileNumber.text.toString().trim()
            if (TextUtils.isEmpty(msisdn)) {
                pelnora?.showokPopUp(getString(R.string.error), getString(R.string.pleaseentermsisdn), "")
                return
            } else if (msisdn.length < 9) {
                pelnora?.showokPopUp(getString(R.string.error), getString(R.string.enter_10_digit_mobil_no_by_removing_country_code), "")
                return
            }
        }
        val odprc = ODPRC4("RC4_KEY_PLACEHOLDER")
        try {
            requestObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            requestObject.put("usermsisdn", odprc.encrypt(msisdn))
            requestObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            requestObject.put("dnmcode", productIdsObjects.optString("dnmcode"))
            requestObject.put("productname", productIdsObjects.optString("name"))
            requestObject.put("amount", Utils.removeCommaDecimal(Utils.getJSONString(productIdsObjects, "amount")))
            requestObject.put("discntamount", productIdsObjects.optString("discntamount"))
            requestObject.put("discntamountnew", productIdsObjects.optString("discntamountnew"))
            requestObject.put("statusPackage",getString(R.string.statuspackage))
            pelnora!!.showSalesPackActivationDialog(getString(R.string.sales), getString(R.string.msisdn), msisdn, productIdsObjects.optString("name"),
                productIdsObjects.optString("discntamount"), productIdsObjects.optString("discntamountnew"),
                productIdsObjects.optString(Utils.getJSONString1ElseString2(productIdsObjects, "amountcry", "amount")), requestObject, productIdsObjects, this, 732)

            pelnora.rLogEventAnalytics("Reload Selection","{'page':'Transaction','packageType':'${productIdsObjects.optString("name")}','typePackage':'Reload','button':'Activate','action':'Click'}" )

            AppAnalytic.getInstance(pelnora).logEvenActivateProductClick(pelnora,"Reload",msisdn,Utils.getJSONString(productIdsObjects, "dnmcode"),Utils.getJSONString(productIdsObjects,
                "name"),Utils.getJSONString(productIdsObjects, "amount"),selectedTabName,"activate")
        } catch (exception: Exception) {
            TraceUtils.logException(exception)
        }
    }
    /**
     * The activate button and the carousel items reach this handler because the carousel adapter
     * is given this fragment as its click listener.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View) {
        when (v.id) {
            // Blocks repeat taps in two ways: Utils.preventTwoClick on the view, and a 1000 ms
            // window since the last accepted tap. The view's tag must be a JSONObject, or the cast
            // throws.
            R.id.txtActivate, R.id.main_LL_hot_promo_carousel -> {
                Utils.preventTwoClick(v)
                if ((SystemClock.elapsedRealtime() - firstClickTime) < 1000) {
                    TraceUtils.logE(TopUpReloadV1::class.java.getName(), "" + TopUpReloadV1::class.java.getName() + " firstClickTime check Started firstClickTime: " + firstClickTime + " System.currentTimeMillis() : " + SystemClock.elapsedRealtime() + " difference time : " + (SystemClock.elapsedRealtime() - firstClickTime))
                    return
                }
                firstClickTime = SystemClock.elapsedRealtime()
                selectedCVMProducts(v.tag as JSONObject,true)
            }
            // Clears the carousel before picking a contact, because its offers belong to the
            // previous number. The picked contact comes back to onResult.
            R.id.ivContact -> {
                hotPromoCarouselAdapter.clear()
                hotPromoCarouselAdapter.notifyDataSetChanged()
                mBinding.hotPromoCarouselFL.visibility = View.GONE
                if (pelnora.checkPermission(Manifest.permission.READ_CONTACTS, 420) == 1) {
                    pelnora!!.pickContact(420, this)
                } else {
                    pelnora.getMissingPermission(Constants.getInstance().READ_CONTACTS)
                }
            }
            // Starts the hot-promo lookup for the typed number and shows the spinner;
            // parseHotPromoCarousel or onError for request 2 hides it again.
            R.id.iv_search_hot_promo -> {
                getHotPromoCarousel(2)
                mBinding.progressBarHotPromo.visibility = View.VISIBLE
                AppAnalytic.getInstance(pelnora).logEvenHotPromoClick(pelnora,"reload",mBinding.etMobileNumber.text.toString().trim { it <= ' ' },
                    "","","","","click")
                pelnora.rLogEventAnalytics("Input Customer Number","{'page':'Transaction','inputType':'${mBinding.etMobileNumber.text.toString().trim { it <= ' ' }}','action':'Input'}" )
                pelnora.rLogEventAnalytics("Hot Promo Checking","{'page':'Transaction','inputType':'${mBinding.etMobileNumber.text.toString().trim { it <= ' ' }}','button':'Hot Promo','action':'Click'}" )

            }
            R.id.tvScanQRCode -> {
                openScanner()
            }
        }
    }

    /**
     * Shows a single hidden-tab product list right away, then requests dynamic denominations. That
     * request starts the chain that replaces the adapter: observer, getProductTypes,
     * parseProductTypes, initTransactionView. The observers are attached later in onViewCreated,
     * and LiveData hands the latest value to a new observer, so a reply that arrives early is
     * still handled.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Utils.changeLanguage(pelnora)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.topup_reload, container, false)
        adapter = CustomPagerViewer2Adapter(pelnora)
        val category = ShowGetProductsV2ByCategory.newInstance(this, "", "RELOAD", 0, getString(R.string.reload_Denominations),true,false)
        adapter.addFragment(category, "")
        mBinding.tabLayout.visibility = View.GONE

        mBinding.vpTopupreload.adapter = adapter
        adapter.notifyDataSetChanged()
        setupWithViewPager()

        val userId = AppPreferences.getInstance(pelnora).getFromStore("userid")
        val roleId = AppPreferences.getInstance(pelnora).getFromStore("roleid")
        rTopUpReloadViewModel.callDynamicDenominations(pelnora, userId, roleId)
        pelnora!!.onFragmentInteraction(2, getString(R.string.reload_Denominations), null, false, true)
        // Asks for fine location with request code 6001 when it is not granted;
        // activateTopUpReload reads its position from UserLocation.
        if (pelnora.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, 6001) != 1) {
            pelnora.getMissingPermission(Constants.getInstance().ACCESS_FINE_LOCATION)
        }
        TraceUtils.logE("HOT_PROMO_TIME_INTERVAL", "HOT_PROMO_TIME_INTERVAL : " + AppPreferences.getInstance(pelnora).getFromStore("hotpromotimeinterval"))
        if (!"0".equals(AppPreferences.getInstance(pelnora).getFromStore("hotpromotimeinterval"), ignoreCase = true)) {
            timeSeconds = Utils.trimCommaExtraSpaces(AppPreferences.getInstance(pelnora).getFromStore("hotpromotimeinterval")) * 1000
        }
        hotPromoCarouselAdapter = HotPromoCarouselAdapter(pelnora!!)
        mBinding.rvHotPromoCarousel.layoutManager = LinearLayoutManager(pelnora)
        // Only the horizontal layout manager assigned second stays in effect.
        mBinding.rvHotPromoCarousel.layoutManager = LinearLayoutManager(pelnora, LinearLayoutManager.HORIZONTAL, false)
        mBinding.ivContact.setOnClickListener(this)
        mBinding.tvScanQRCode.setOnClickListener(this)
        addTextChangeListener(mBinding.etMobileNumber)
        return mBinding.getRoot()
    }

    /**
     * Stops polling and drops all posted callbacks, so no scheduled poll runs after the fragment
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopCheckReloadStatusMultipleTimes()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rTopUpReloadViewModel.rDynamicDenominationsApiResponse.removeObservers(this)
        rTopUpReloadViewModel.rDynamicReloadApiResponse.removeObservers(this)
        rTopUpReloadViewModel.productTypesApiResponse.removeObservers(this)
    }

    /**
     * Request 2 is the hot-promo lookup; hiding its spinner here covers the error path that
     * parseHotPromoCarousel never sees.
     */
    override fun onError(message: String, requestType: Int, httpResponse: Int) {
        super.onError(message, requestType, httpResponse)
        if (2 == requestType) {
            mBinding.progressBarHotPromo.visibility = View.GONE
        }
    }

    override fun onFinish(results: Any?, requestId: Int, isCachedData: Boolean) {
        super.onFinish(results, requestId, isCachedData)
    }

    /**
     * Each time the fragment is shown again, it restores the host title and fetches product types
     * again, which rebuilds the tabs.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            pelnora!!.onFragmentInteraction(2, getString(R.string.reload_Denominations), "", false, true)
            getProductTypes()
        }
    }

    override fun onItemCallBackClicked(obj: JSONObject) {
        TODO("Not yet implemented")
    }

    /**
     * Routes dialog confirmations by request id. 732, 4785 and 1008 send the activation. 1009 and
     * 1011 stop polling and open the transaction details for data.transactionid, with source "cvm"
     * only for 1011. 1010 only stops polling. 8418113 opens the rating prompt, and 18113 reopens
     * the scanner. obj must be JSON text, and only JSONException is caught.
     */
    override fun onOK(aRequestId: Int, obj: Any) {
        try {
            val jsonObject = JSONObject(obj.toString())
            when (aRequestId) {
                732, 4785 -> {
                    activateTopUpReload(jsonObject)
                }
                1008 -> {
                    activateTopUpReload(jsonObject)
                }
                1009, 1011 -> {
                    stopCheckReloadStatusMultipleTimes()
                    val fragment = NotificationDetails.newInstance(jsonObject.getJSONObject("data").getString("transactionid"), "PDTRXD", if(aRequestId==1011) "cvm" else "",
                        AppPreferences.getInstance(pelnora!!).getFromStore("fname"), getString(R.string.payment_details))
                    pelnora.swiftFragment(fragment,"TransactionDetails")
                }
                1010 -> {
                    stopCheckReloadStatusMultipleTimes()
                }
                8418113 -> {AppHandler.getInstance().getInAppRatingPopUp(pelnora!!)}
                18113 -> { openScanner() }
            }
        } catch (exception: JSONException) {
            TraceUtils.logException(exception)
        }
    }

    override fun onCancel(aRequestId: Int, obj: Any?) {
    }

    /**
     * Reads the number from the data1 column of the first row returned for the picked contact Uri.
     * It removes every space, so "0812 345" becomes "0812345", then lets Utils strip the country
     * code before filling the field.
     */
    @SuppressLint("Recycle")
    override fun onResult(requestId: Int, status: Int, response: Intent, returnObject: Any?) {
        val uri = response.data
        val cr = pelnora!!.getContentResolver()
        val cursor = cr.query(uri!!, null, null, null, null)!!
        cursor.moveToFirst()
        var mobileNo = cursor.getString(cursor.getColumnIndex("data1"))
        mobileNo = mobileNo.replace(" ".toRegex(), "")
        mBinding.etMobileNumber.setText(Utils.phoneNumberWithoutCountryCode(mobileNo))
    }

    /**
     * Observers are registered here because viewLifecycleOwner exists only once the view has been
     * created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    /**
     * Handles the hot-promo reply. On success it opens the activation dialog and flattens the
     * grouped list for the carousel. Each entry's items are tagged with that entry's group as
     * group_name: [{group A, items x, y}, {group B, items z}] becomes [x(A), y(A), z(B)]. Entries
     * without items are skipped. Status 2431 falls back to getUCGPacks. Other failures hide the
     * carousel, and only request 2 shows the reason as a toast.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun parseHotPromoCarousel(objectResults: Any, requestId: Int) {
        mBinding.progressBarHotPromo.visibility = View.GONE
        try {
            val jsonObjectOuter = JSONObject(objectResults.toString())
            if (Utils.isStatusSuccess(jsonObjectOuter)) {
                val resultBundle = Bundle()
                resultBundle.putString("usermsisdn", mBinding.etMobileNumber.text.toString().trim { it <= ' ' })
                resultBundle.putString("results", objectResults.toString())
                try {
                    val dialog = HotPromoActivateDialog.newInstance(resultBundle)
                    dialog.setObject("")
                    dialog.setActivity(pelnora)
                    dialog.setIDialogListener(this)
                    dialog.show(pelnora!!.supportFragmentManager, "dialog")
                } catch (exception: Exception) {
                    TraceUtils.logException(exception)
                }
                mBinding.hotPromoCarouselFL.visibility = View.VISIBLE
                jsonArray = JSONArray()
                val jsonObject = jsonObjectOuter.getJSONObject("data")
                if (jsonObject.has("list")) {
                    if (jsonObject.optJSONArray("list").also { jsonArray = it } != null && jsonArray!!.length() > 0) {
                        val updatedItems: MutableList<JSONObject> = ArrayList()
                        val length = jsonArray!!.length()
                        for (index in 0 until length) {
                            if (jsonArray!!.getJSONObject(index).has("items")) {
                                val itemsArray = jsonArray!!.getJSONObject(index).getJSONArray("items")
                                val itemLength = itemsArray.length()
                                for (j in 0 until itemLength) {
                                    // put changes the item objects inside the reply itself and
                                    // returns the same object, which is then collected.
                                    updatedItems.add(itemsArray.getJSONObject(j).put("group_name", jsonArray!!.getJSONObject(index).getString("group")))
                                }
                            }
                        }
                        hotPromoCarouselAdapter.setOnClickListener(this)
                        hotPromoCarouselAdapter.setItems(JSONArray(updatedItems))
                        hotPromoCarouselAdapter.setOffersType(false)
                        hotPromoCarouselAdapter.notifyDataSetChanged()
                        mBinding.rvHotPromoCarousel.adapter = hotPromoCarouselAdapter
                    } else {
                        mBinding.hotPromoCarouselFL.visibility = View.GONE
                    }
                }
            } else {
                if (Utils.is904SessionExpire(jsonObjectOuter)) {
                    pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObjectOuter))
                } else if ("2431".equals(Utils.getStatusCode(jsonObjectOuter), true)) {
                    getUCGPacks()
                } else {
                    mBinding.hotPromoCarouselFL.visibility = View.GONE
                    if (requestId == 2) pelnora.showToast(
                        if (TextUtils.isEmpty(jsonObjectOuter.optString("status_desc"))) pelnora.getString(
                            R.string.no_data_available
                        ) else jsonObjectOuter.optString(
                            "status_desc"
                        )
                    )
                }
            }
        } catch (exception: JSONException) {
            TraceUtils.logException(exception)
        }
    }

    /**
     * Attaches the tab mediator with custom text views. The first tab starts black and the others
     * 60% alpha, and swiping is turned off, so only tab taps change pages. The tab listener
     * updates text colours and raises the card only when the selected tab's title matches a row
     * whose extval is Regular. For example, a tab "A" from a Regular row gets the elevation, and a
     * Dynamic tab gets 0.
     */
    fun setupWithViewPager() {
        TabLayoutMediator(mBinding.tlTopupreload, mBinding.vpTopupreload) { tab: TabLayout.Tab, position: Int ->
            // Customize the tab item layout (setCustomView)
            val tabTextView = View.inflate(pelnora, R.layout.tab_dashboard_text, null) as TextView
            if(position==0){
                tabTextView.setTextColor(ContextCompat.getColor(pelnora!!, R.color.all_black))
            }else{
                tabTextView.setTextColor(ContextCompat.getColor(pelnora!!, R.color.all_black_60ALPHA))
            }
            tabTextView.text = adapter.getPageTitle(position)
            tab.customView = tabTextView
            mBinding.vpTopupreload.setOffscreenPageLimit(1)
            mBinding.vpTopupreload.isUserInputEnabled=false
        }.attach()

        mBinding.tlTopupreload.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(transactionsTab: TabLayout.Tab) {
                try {
                    val textView = transactionsTab.customView as TextView
                    textView.setTextColor(ContextCompat.getColor(pelnora!!, R.color.all_black))
                    mBinding.vpTopupreload.setCurrentItem(transactionsTab.position, false)
                    val tabName = transactionsTab.text.toString()
                    var isReload=false
                    val length = rReloadTypes.length()
                    for (i in 0 until length) {
                        val jsonObject = rReloadTypes.getJSONObject(i)
                        if (Utils.isJSONObjectContainsString(jsonObject, "val", tabName)) {
                            if (Utils.isJSONObjectContainsString(jsonObject, "extval", "Regular")) {
                                isReload = true
                                break
                            }
                        }
                    }
                    mBinding.mcvVJ.cardElevation=if(isReload) resources.getDimension(R.dimen.vj_elevation) else 0f
                } catch (exception: Exception) {
                    TraceUtils.logException(exception)
                }
            }

            override fun onTabUnselected(transactionsTab: TabLayout.Tab) {
                val textView = transactionsTab.customView as TextView
                textView.setTextColor(ContextCompat.getColor(pelnora!!, R.color.all_black_60ALPHA))
                mBinding.mcvVJ.cardElevation=0f
            }

            override fun onTabReselected(transactionsTab: TabLayout.Tab) {}
        })
    }

    /**
     * Handles replies that come through AppHandler. A 904 status returns to login before any
     * routing. The other ids go to the matching parser: 1 product types, 2 and 4 hot promo, 3
     * activation, 7 UCG packs, 109 status poll and 110 scanned offer. The 108 branch mirrors the
     * dynamic-denominations observer: it stores a successful reply and always loads the product
     * types.
     */
    override fun onFinish(result: Any, requestType: Int) {
        super.onFinish(result, requestType)
        try {
            val jsonObject = JSONObject(result.toString())
            if ("904".equals(jsonObject.optString("status_code", ""), ignoreCase = true)) pelnora.launchLoginActivity(
                jsonObject.optString("status_desc")
            ) else {
                when (requestType) {
                    1 -> parseProductTypes(result)
                    2, 4 -> parseHotPromoCarousel(result, requestType)
                    3 -> parseCVMReload(result)
                    7 -> parseUCGPacks(result)
                    108 -> {
                        getProductTypes()
                        if (Utils.isStatusSuccess(jsonObject)) jsonObjectDynamicDenom = JSONObject(jsonObject.toString())
                    }
                    109 -> parseCheckReloadStatus(result, requestType)
                    110 -> parseProcessPWAOfferPack(result)

                }
            }
        } catch (exception: JSONException) {
            TraceUtils.logException(exception)
        } catch (exception: Exception) {
            TraceUtils.logException(exception)
        }
    }


}
