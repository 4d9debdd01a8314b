/*
 * Shows a paged history of bulk voucher injections. Pages come from the "BulkVoucherHistoryv1"
 * request, 10 rows each, over a date range that starts as the last seven days. Request id 7
 * replaces the whole list and updates the count header. Request id 8 appends the next page when
 * the nested scroll view reaches its bottom. onFinish sends each response to a parser chosen by
 * its request id. The fields startDate, endDate, statusCode, searchText, pageNo and checkNext are
 * shared by the scroll listener, refresh, search, filter and stop flows. Stopping a batch runs in
 * order: getStopBulkRequest (popup details, id 110), the confirmation dialog, onOK 110
 * (StopBulkVoucherProcess, id 111), and on success a reload of page 1.
 */
package com.pelnora.dealer.app.fragments.voucherInjection

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.VJHistoryAdapter
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.databinding.VoucherInjectionHistoryBinding
import com.pelnora.dealer.app.dialogfragments.BulkVoucherConfirmationDialog
import com.pelnora.dealer.app.dialogfragments.TransactionVoucherFilterDialog
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Receives network results through onFinish and onError, dialog results through onOK and onCancel,
 * and row actions from VJHistoryAdapter through getStopBulkRequest.
 */
class VJHistory : Parent(), View.OnClickListener, IDialogCallbacks,
    VJHistoryAdapter.VJActionCallback {

    companion object {

        fun newInstance(): VJHistory {
            return VJHistory()
        }
    }

    private lateinit var mBinding: VoucherInjectionHistoryBinding
    private lateinit var injectionHistoryAdapter: VJHistoryAdapter
    /**
     * Kept as yyyy-MM-dd text; onCreateView sets it, and a filter result from onOK 122 replaces
     * it.
     */
    private var startDate: String = ""
    private var endDate: String = ""
    /**
     * Set to true after an append page comes back empty or with a status other than "0" or "904";
     * the scroll listener requests no more pages while it is true.
     */
    private var checkNext = false
    /**
     * Locale.US keeps the digits and separators ASCII whatever the device locale, so the server
     * always receives the same date shape.
     */
    private var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Rebuilt as a fresh list on every parse, so rows from a previous full load are never merged
     * into a new one.
     */
    private var itemsTransaction = ArrayList<JSONObject>()
    /**
     * A value of "4" is sent as an empty status on append and filter loads, but it is kept here so
     * the filter dialog can show it again.
     */
    private var statusCode = ""
    private var searchText = ""
    /**
     * Starts at 1 and is raised before each append request; parseBulkVoucherHistoryV1 lowers it
     * again when that page yields nothing.
     */
    private var pageNo = 1
    /**
     * Holds the row passed to getStopBulkRequest until the user confirms, because onOK 110 reads
     * its "bulkid" from here rather than from the dialog's object.
     */
    private var jsonBulkObject = JSONObject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.voucher_injection_history, container, false)
        pelnora.onFragmentInteraction(2, getString(R.string.voucher_injection_dashboard), null, false, true)
        // The header shows a count of "0" until the first successful full load writes the server's
        // "count".
        mBinding.tvVIHistoryCount.text = String.format("%s : %s",getString(R.string.header_title_trans_list),"0")
        // The same pelnora instance is used for preferences, dialogs and requests throughout this
        // fragment.
        injectionHistoryAdapter = VJHistoryAdapter(pelnora)
        mBinding.rvVoucherInjectionList.adapter = injectionHistoryAdapter
        mBinding.swipeRefreshLayout.setColorSchemeResources(
            R.color.primary_blue_dark, R.color.primary_blue_dark, R.color.primary_blue_dark,
            R.color.primary_blue_dark, R.color.primary_blue_dark
        )
        mBinding.swipeRefreshLayout.setOnRefreshListener {
            statusCode = ""
            searchText = ""
            checkNext = false
            // A refresh resets the page to 1 and clears the status filter, the search text and
            // checkNext.
            getBulkVoucherHistory(7,statusCode, startDate, endDate, "",
                1.also { pageNo = it })
        }
        try {
            // The clone is moved back six days while cal stays on today. For example, a device on
            // the 10th gives startDate on the 4th and endDate on the 10th, seven days counted
            // inclusively.
            val cal = Calendar.getInstance()
            (cal.clone() as Calendar).apply {
                add(Calendar.DATE, -6)
                startDate = simpleDateFormat.format(time)
                endDate = simpleDateFormat.format(cal.time)
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora,
            "Voucher Injection History page", "", "", "", "", "",
            "Voucher Injection History page","","",""
        )
        mBinding.ivFilter.setOnClickListener(this)
        mBinding.ivSearchName.setOnClickListener(this)
        // The first load uses request id 7 with pageNo 1, no status and no search, so the shimmer
        // shows until the response arrives.
        getBulkVoucherHistory(7,statusCode, startDate, endDate, "", pageNo)

        mBinding.nsvVoucerInjection.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Paging runs only while the history container is visible.
                if (mBinding.llInjectionHistory.visibility == View.VISIBLE) {
                    if (v.getChildAt(v.childCount - 1) != null) {
                        if (scrollY > oldScrollY) {

                            // Fires once the scroll reaches the bottom. With a 3000 px child in a
                            // 1000 px view, any scrollY of 2000 or more asks for the next page.
                            if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight) {
                                // checkNext blocks further paging after an empty or failed page;
                                // only a search, a refresh or a filter resets it. A pageNo of 0 also stops paging.
                                if (pageNo != 0 && !checkNext) {
                                    // The page number is raised before the request is sent, so a
                                    // failed or empty page must undo it.
                                    pageNo++
                                    if (searchText != null) {
                                        getBulkVoucherHistory(
                                            8,
                                            if (statusCode != "4") statusCode
                                            else "", startDate,
                                            endDate, searchText, pageNo
                                        )

                                    } else {
                                        getBulkVoucherHistory(
                                            8,
                                            if (statusCode != "4") statusCode
                                            else "", startDate,
                                            endDate, "", pageNo
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })

        return mBinding.root
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivFilter -> {
                val bundle = Bundle()
                // The dialog receives the current status and request id 122, so its result arrives
                // in onOK under 122.
                bundle.putString("statusCode", statusCode)
                bundle.putInt("requestId", 122)
                val filter = TransactionVoucherFilterDialog.newInstance(bundle)
                filter.setObject(null)
                filter.setIDialogListener(this@VJHistory)
                filter.show(pelnora.supportFragmentManager, "dialog")
            }

            R.id.iv_search_name -> {
                // A search restarts from page 1 with no status filter but keeps the current date
                // range.
                searchText = mBinding.etPrductNamePricePack1.text.toString()
                statusCode = ""
                getBulkVoucherHistory(7,statusCode, startDate, endDate, searchText, 1.also { pageNo = it })
                checkNext = false
                pelnora.rLogEventAnalytics("Input Users Number", "{'page':'Transaction','inputType':'${mBinding.etPrductNamePricePack1.text.toString().trim()}','action':'Input'}")
            }
        }
    }

    private fun getBulkVoucherHistory(
        request: Int,
        status: String,
        startDate: String,
        endDate: String,
        search: String,
        pageNo: Int
    ) {
        try {
            // first page load shows the shimmer placeholder
            if (request == 7) {
                injectionHistoryAdapter.showShimmer(true)
            }
            val jsonObject = JSONObject()
            jsonObject.put(
                "userid",
                AppPreferences.getInstance(pelnora).getFromStore("userid")
            )
            jsonObject.put(
                "roleid",
                AppPreferences.getInstance(pelnora).getFromStore("roleid")
            )
            jsonObject.put("status", status)
            jsonObject.put("sdate", startDate)
            jsonObject.put("edate", endDate)
            jsonObject.put("search", search)
            jsonObject.put("page", pageNo)
            // Each page holds at most 10 rows, so an append adds up to 10 items to the adapter.
            jsonObject.put("pagesize", 10)
            AppHandler.getInstance().getData(
                pelnora,
                this,
                request,
                "BulkVoucherHistoryv1",
                jsonObject.toString(),
                false
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    override fun onFinish(results: Any, requestType: Int, isCachedData: Boolean) {
        super.onFinish(results, requestType, isCachedData)
        // The refresh indicator is stopped for every request type before parsing, so a parse
        // failure cannot leave it spinning.
        mBinding.swipeRefreshLayout.isRefreshing = false
        mBinding.swipeRefreshLayout.isEnabled = true
        try {
            when (requestType) {
                7 -> {
                    parseBulkVoucherHistory(results)
                }

                8 -> {
                    parseBulkVoucherHistoryV1(results)
                }

                // The request id is passed on to the confirmation dialog as "requestId", so onOK
                // is called back with the same value.
                109, 110 -> {
                    parseBulkVoucherDetailsPopup(results, requestType)
                }

                111 -> {
                    parseStopBulkVoucherProcess(results)
                }

            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun parseBulkVoucherDetailsPopup(response: Any, requestType: Int) {
        // On status_code "0", fills the confirmation dialog from the "val" fields of start_sn,
        // end_sn, bulkcount, package and est_finish under "data"; any other status shows
        // status_desc as a toast.
        try {
            val jsonObject = JSONObject(response.toString())
            if (jsonObject.optString("status_code").equals("0", true)) {
                // getJSONObject throws when "data" or one of its entries is missing; the catch
                // below logs it and no dialog appears.
                val array = jsonObject.getJSONObject("data")
                val bundle = Bundle()
                bundle.putString("title", jsonObject.optString("title"))
                bundle.putString("subTitle", jsonObject.optString("desc"))
                bundle.putString("positiveBut", jsonObject.optString("button1_txt"))
                bundle.putString(
                    "negativeBut",
                    if ("" != jsonObject.optString("button2_txt")) {
                        jsonObject.optString("button2_txt")
                    } else pelnora.getString(
                        R.string.dialog_cancel
                    )
                )
                bundle.putString(
                    "textStartSN",
                    array.getJSONObject("start_sn").optString("val")
                )
                bundle.putString("textEndSN", array.getJSONObject("end_sn").optString("val"))
                bundle.putString(
                    "textBulkCount",
                    array.getJSONObject("bulkcount").optString("val")
                )
                bundle.putString("textPackage", array.getJSONObject("package").optString("val"))
                bundle.putString(
                    "textEstfinish",
                    array.getJSONObject("est_finish").optString("val")
                )
                bundle.putInt("requestId", requestType)
                val textDialogFragment = BulkVoucherConfirmationDialog.newInstance(bundle)
                textDialogFragment.setObject(jsonObject)
                textDialogFragment.setIDialogListener(this)
                textDialogFragment.show(pelnora.supportFragmentManager, "dialog")

                pelnora.rLogEventAnalytics("Input Users Number","{'page':'Bulk Voucher Injection','inputType':'Start sno${
                array.getJSONObject("start_sn").optString("val")
            }End sno${array.getJSONObject("end_sn").optString("val")}','action':'Input'}")
            } else {
                pelnora.showToast(jsonObject.optString("status_desc"))
            }
        } catch (e: JSONException) {
            TraceUtils.logException(e)
        }
    }

    private fun parseBulkVoucherHistory(voucherResponse: Any) {
        // Handles full loads (id 7). It replaces the adapter's rows and writes the server "count"
        // into the header. Status "904" sends the user to the login screen. Any other non-zero
        // status shows its status_desc as the empty-list message.
        try {
            var transArray: JSONArray? = JSONArray()
            itemsTransaction = java.util.ArrayList()
            val jObj = JSONObject(voucherResponse.toString())
            if (jObj.optString("status_code").equals("0", ignoreCase = true)) {
                mBinding.tvVIHistoryCount.text = String.format("%s : %s",getString(R.string.header_title_trans_list),jObj.optString("count"))
                // When "trans" is missing, optJSONArray gives null and the no-data branch runs.
                transArray = jObj.optJSONArray("trans")
                if (transArray != null && transArray!!.length() > 0) {
                    for (intCounter in 0 until transArray!!.length()) {
                        val `object` = transArray!!.getJSONObject(intCounter)
                        itemsTransaction.add(`object`)
                    }
                    setVoucherInjectionHistoryAdapter(itemsTransaction)
                } else {
                    // A "success" description with no rows is shown as the no_data_found text
                    // instead of the raw word.
                    val statusDesc = if (jObj.optString("status_desc").equals("success", true)) {
                        pelnora.getString(R.string.no_data_found)
                    } else {
                        jObj.optString("status_desc")
                    }
                    showNoData(statusDesc)
                }
            } else if("904".equals(jObj.optString("status_code"),true)) {
                pelnora.launchLoginActivity(jObj.optString("status_desc"))
            } else {
                showNoData(jObj.optString("status_desc"))
            }
        } catch (e: JSONException) {
            TraceUtils.logException(e)
        }
    }

    private fun parseBulkVoucherHistoryV1(voucherResponse: Any) {
        // Handles append pages (id 8). Each row is added through addItem and the count header is
        // not touched. A "904" status opens the login screen and leaves pageNo and checkNext
        // unchanged.
        try {
            itemsTransaction = java.util.ArrayList()
            val jObj = JSONObject(voucherResponse.toString())
            if (jObj.optString("status_code").equals("0", ignoreCase = true)) {
                val transArray: JSONArray? = jObj.optJSONArray("trans")
                if (transArray != null && transArray.length() > 0) {
                    for (intCounter in 0 until transArray.length()) {
                        val `object` = transArray.getJSONObject(intCounter)
                        injectionHistoryAdapter.addItem(`object`)
                    }

                } else {
                    // no more pages: stop paging and undo the page increment
                    checkNext = true
                    pageNo--
                }
            } else {
                if("904".equals(jObj.optString("status_code"),true)) {
                    pelnora.launchLoginActivity(jObj.optString("status_desc"))
                } else{
                    checkNext = true
                    pageNo--
                }
            }
        } catch (e: JSONException) {
            TraceUtils.logException(e)
        }
    }

    /**
     * The adapter is cleared and the shimmer hidden only when msg is non-empty. With an empty msg
     * the current rows stay, but the no-record image and message are still set.
     */
    private fun showNoData(msg: String) {
        TraceUtils.logE("showNoData", "showNoData $msg")
        if (!TextUtils.isEmpty(msg)) {
            injectionHistoryAdapter.showShimmer(false)
            injectionHistoryAdapter.clear()
            injectionHistoryAdapter.notifyDataSetChanged()
        }
        mBinding.rvVoucherInjectionList.setNoRecordImage(R.drawable.low_resource_found_)
        mBinding.rvVoucherInjectionList.setNoRecordMessages(arrayOf(msg))
    }

    private fun setVoucherInjectionHistoryAdapter(items_transaction: ArrayList<JSONObject>) {
        // The action callback is registered again on every full load, so row actions keep reaching
        // getStopBulkRequest.
        injectionHistoryAdapter.showShimmer(false)
        injectionHistoryAdapter.setItems(items_transaction)
        injectionHistoryAdapter.setVJActionCallback(this)
        if (items_transaction.isEmpty()) {
            showNoData(getString(R.string.no_data_found))
        }
    }

    override fun onError(errorCodeDesc: String?, requestType: Int, httpResponseCode: Int) {
        // Only the refresh indicator is reset here; pageNo, checkNext and the shimmer keep their
        // current state.
        super.onError(errorCodeDesc, requestType, httpResponseCode)
        mBinding.swipeRefreshLayout.isRefreshing = false
        mBinding.swipeRefreshLayout.isEnabled = true
    }

    /**
     * When the fragment becomes visible again it repeats the onFragmentInteraction call made in
     * onCreateView.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.voucher_injection_dashboard), null, false, true)
        }
    }

    /**
     * Dismissing the filter or confirmation dialog changes nothing; no state is reset and no
     * request is sent.
     */
    override fun onCancel(requestId: Int, `object`: Any?) {

    }

    override fun onOK(requestId: Int, `object`: Any) {
        when(requestId) {
            110 -> {
                try {
                    // The batch id comes from the row stored by getStopBulkRequest, not from the
                    // object the dialog returns.
                    val batchid = jsonBulkObject.optString("bulkid")
                    getStopBulkVoucherProcess(batchid)
                } catch (e: JSONException) {
                    TraceUtils.logException(e)
                }
            }

            122 -> {
                // statusCd is the value actually sent, with "4" mapped to "", while statusCode
                // keeps the raw choice for the next filter dialog.
                var statusCd = ""
                var sDate = ""
                var eDate = ""
                try {
                    val jsonObject = JSONObject(`object`.toString())
                    statusCode = jsonObject.optString("statusCode")
                    statusCd = if("4" == statusCode) "" else statusCode
                    sDate = jsonObject.optString("start_date")
                    eDate = jsonObject.optString("end_date")
                    startDate = sDate
                    endDate = eDate
                    searchText = ""
                    // The filter's dates are kept in startDate and endDate, so scrolling and
                    // refresh use the same range.
                    pageNo = 1
                    checkNext = false
                } catch (e: JSONException) {
                    TraceUtils.logException(e)
                    // If the dialog's result does not parse, no reload happens; any fields already
                    // set before the failing line keep their new values.
                    return
                }
                try {
                    // The search text is not sent with a filtered load, and searchText has been
                    // cleared above.
                    getBulkVoucherHistory(7,statusCd,sDate,eDate,"",pageNo)
                } catch (e: JSONException) {
                    TraceUtils.logException(e)
                }
            }
        }
    }

    /**
     * Requests the details shown in the confirmation dialog; the given requestType (110 for a
     * stop) returns through onFinish to parseBulkVoucherDetailsPopup.
     */
    private fun getBulkVoucherDetailsPopup(start_sn: String, end_sn: String, package1: String, type: String, requestType: Int) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("start_sn", start_sn)
            jsonObject.put("end_sn", end_sn)
            jsonObject.put("package", package1)
            jsonObject.put("type", type)
            AppHandler.getInstance().getData(pelnora, this, requestType, "GetBulkVoucherDetailsPopup", jsonObject.toString(), true)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Sends the stop for one batch with request id 111, so parseStopBulkVoucherProcess handles the
     * answer.
     */
    private fun getStopBulkVoucherProcess(batchid: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put(
                "userid",
                AppPreferences.getInstance(pelnora).getFromStore("userid")
            )
            jsonObject.put(
                "roleid",
                AppPreferences.getInstance(pelnora).getFromStore("roleid")
            )
            jsonObject.put("batchid", batchid)
            AppHandler.getInstance().getData(pelnora, this@VJHistory, 111, "StopBulkVoucherProcess", jsonObject.toString(), false)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun parseStopBulkVoucherProcess(response: Any) {
        try {
            val jsonObject = JSONObject(response.toString())
            // On success the status filter is cleared and page 1 is reloaded with the current
            // dates; searchText and checkNext are left unchanged.
            if (jsonObject.optString("status_code").equals("0", true)) {
                pelnora.showBottomCommonMessageDialog(R.drawable.icon_otp_success, 0, getString(
                    R.string.stoped), jsonObject.optString("status_desc"), 1,
                    getString(R.string.ok), "", R.color.green, 1, null, null, false, "")

                statusCode = ""
                getBulkVoucherHistory(7,statusCode, startDate, endDate, "", 1.also { pageNo = it })
            } else {
                // The failure dialog also receives a downstream error code taken from the response
                // by Utils.getDownStreamErrorCode.
                pelnora.showBottomCommonMessageDialog(R.drawable.icon_otp_failure, R.color.red, getString(R.string.oops), jsonObject.optString("status_desc"), 2,
                    getString(R.string.ok), "", R.color.red, 1, null, null, false, Utils.getDownStreamErrorCode(jsonObject, "isdownstreamdesc"))
            }
        } catch (e: JSONException) {
            TraceUtils.logException(e)
        }
    }

    override fun getStopBulkRequest(jsonObject: Any) {
        // Uses the first and last "vno" in "list" as the serial range. A list of three rows, for
        // example, yields index 0 as start_sn and index 2 as end_sn. An empty list makes
        // getJSONObject(0) throw, which is logged, and no popup is requested.
        try {
            jsonBulkObject = JSONObject(jsonObject.toString())
            val start_sn = jsonBulkObject.getJSONArray("list").getJSONObject(0).optString("vno")
            val end_sn = jsonBulkObject.getJSONArray("list").getJSONObject(jsonBulkObject.getJSONArray("list").length() - 1).optString("vno")
            val productName = jsonBulkObject.optString("name")
            getBulkVoucherDetailsPopup(start_sn, end_sn, productName, "stop", 110)
        }catch (e : JSONException){
            TraceUtils.logException(e)
        }
    }
}
