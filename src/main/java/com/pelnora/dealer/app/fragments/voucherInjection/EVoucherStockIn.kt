/*
 * Shows a dealer's e-voucher stock as tabs, one per category, over a paged list that can be
 * searched, sorted by price, sold out and checked for expired details. Every server call goes
 * through AppHandler.getData with a numeric request id, and onFinish routes each reply back by
 * that id: 1008 loads the categories, 1009 loads the first page, 1010 appends a further page, 1011
 * sells out, and 1012 fetches expired details. The flow starts with getEVCategories. Its reply
 * builds the tabs and asks for page one of the first category. After that, tab changes, search
 * typing, sort picks and scrolling reissue getEVStockIn. The fields pageNo, checkNext, searchName
 * and priceSortVal carry the paging state across these calls.
 */
package com.pelnora.dealer.app.fragments.voucherInjection

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.selvifen.dialogs.callbacks.IDialogCallbacks
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.EVoucherStockInStockOutAdapter
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.ODPRC4
import com.pelnora.dealer.app.controls.CustomPagerViewer2Adapter
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped
import com.pelnora.dealer.app.databinding.FragmentEvoucherStockInBinding
import com.pelnora.dealer.app.dialogfragments.EVoucherConfirmationDialog
import com.pelnora.dealer.app.dialogfragments.StockInOutDetailsDialog
import com.pelnora.dealer.app.model.KeyValModel
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.fragments.SampleFragment
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the list adapter's action callback, through stockConfirmation and
 * showStockExpiredDetails. It also acts as the dialog callback, through onOK, which receives the
 * confirmed sell-out.
 */
class EVoucherStockIn : Parent(), View.OnClickListener, EVoucherStockInStockOutAdapter.EVoucherStockInStockOutActionCallback, IDialogCallbacks {
    private lateinit var rBinding: FragmentEvoucherStockInBinding
    private lateinit var customPV2Adapter: CustomPagerViewer2Adapter
    private lateinit var eVoucherAdapter: EVoucherStockInStockOutAdapter
    /**
     * The category text of the selected tab, sent as "type" on every stock request. It is set from
     * evCategories[0] when the tabs are built, and afterwards from the tapped tab's text.
     */
    var selectedTabVal = ""
    /**
     * The page most recently requested. It is reset to 1 on every fresh load, incremented before
     * each scroll-triggered request, and decremented again when that page comes back empty or
     * failed.
     */
    var pageNo = 1
    /**
     * When true, scrolling to the bottom requests nothing more. It is set once a 1010 page returns
     * no rows or an error, and cleared only by a 1009 load or a search.
     */
    private var checkNext = false
    /**
     * Holds the rows of the latest first-page load. It is rebuilt from scratch in parseEVStockIn
     * and handed to the adapter, so later pages added with addItem are not tracked here.
     */
    private lateinit var rItem: ArrayList<JSONObject>
    private var parent: EVoucher? = null
    /**
     * The "config" block of the last first-page reply. stockConfirmation reads min_sellout_qty and
     * max_sellout_qty from it, and optInt gives 0 when no config has arrived.
     */
    private var jsonConfigObj = JSONObject()
    /**
     * The search text and price sort of the last 1009 load. They are reused for every following
     * 1010 page so that appended rows match the same filter.
     */
    private var searchName= ""
    private var priceSortVal = ""
    /**
     * Category values in server order. Tab position i shows evCategories[i].
     */
    private val evCategories = ArrayList<String>()

    companion object {
        // Builds the fragment and, when given an EVoucher, links it as the parent ahead of
        // onAttach. That parent is what parseSellOut asks to refresh after a sale.
        fun newInstance(parent: EVoucher?): EVoucherStockIn {
            val args = EVoucherStockIn()
            if (parent != null) {
                args.setParentFragment(parent)
            }
            return args
        }

    }

    /**
     * Sends sell-out request 1011 built from the object the confirmation dialog returns. Any
     * missing key (amount, dnmcode, type, mpin, wtype, msisdn, uemailid, qty, notifytype) throws
     * JSONException. The exception is only logged, so no request goes out.
     */
    private fun evSellOut(sellOutObject: Any) {
        try {
            // ODPRC4 encrypts the location cell ids, the PIN, the MSISDN and the email before they
            // are put in the request. The remaining fields go out as plain text.
            val odprc = ODPRC4("RC4_KEY_PLACEHOLDER")
            val request = JSONObject()
            val data = JSONObject(sellOutObject.toString())
            request.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            request.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            request.put("amount", data.getString("amount"))
            request.put("dnmcode", data.getString("dnmcode"))
            request.put("type", data.getString("type"))
            request.put(
                    "gpsposition", pelnora.currentLatitude.toString() + "," + pelnora.currentLongitude
            )
            request.put("lacid", odprc.encrypt(pelnora.lacCiCode.first))
            request.put("ciid", odprc.encrypt(pelnora.lacCiCode.second))
            request.put("mpin", odprc.encrypt(data.getString("mpin")))
            request.put("wtype", data.getString("wtype"))
            request.put("usermsisdn", odprc.encrypt(data.getString("msisdn")))
            request.put("uemailid", odprc.encrypt(data.getString("uemailid")))
            request.put("qty", data.getString("qty"))
            request.put("version", "v1")
            request.put("notifytype", data.getString("notifytype"))
            // The PIN is left out of the logged copy
            TraceUtils.logE("jsonObject list ", "evSellOut : " + JSONObject(request.toString()).apply { remove("mpin") })
            AppHandler.getInstance().getData(pelnora, this, 1011, "evSellOut", request.toString(), true)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }

    }

    /**
     * reqId selects the mode. 1009 is a fresh first page: it remembers the sort and search for
     * paging, re-enables paging and hides the list and tabs until parseEVStockIn shows them again.
     * 1010 only sends the next page. The server returns 10 rows per page.
     */
    fun getEVStockIn(
        reqId: Int,
        type: String,
        search: String,
        priceSort: String,
        packSort: String,
        page: Int
    ) {
        try {
            if (reqId == 1009) {
                eVoucherAdapter.showShimmer(true)
                priceSortVal = priceSort
                searchName = search
                // A new filter or tab may have more pages, so an earlier end-of-list stop must not
                // carry over.
                checkNext = false
                rBinding.apply {
                    clMainStockIn.visibility = GONE
                    tabLayoutEVStock.visibility = GONE
                }
            }
            val request = JSONObject()
            request.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            request.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            request.put("type", type)
            request.put("search", search)
            request.put("price_sort", priceSort)
            request.put("pack_sort", packSort)
            request.put("page", page)
            request.put("pagesize", "10")
            request.put("version", "v1")
            TraceUtils.logE("jsonObject list ", "getEVStockIn : $request")
            AppHandler.getInstance()
                .getData(pelnora, this, reqId, "evgetStockIn", request.toString(), false)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initTransactionView() {
        customPV2Adapter = CustomPagerViewer2Adapter(pelnora)
        for (i in 0 until evCategories.size) {
            customPV2Adapter.addFragment(SampleFragment(), evCategories[i])
            TraceUtils.logE("==Categories--1111--", "==Categories--1111--" + evCategories[i])
        }
        val viewPager = rBinding.viewPagerEVStock
        viewPager.adapter = customPV2Adapter
        customPV2Adapter.notifyDataSetChanged()
        //Bind the tab layout with the view pager
        setupWithViewPager2(viewPager)
        // Set directly, because the first tab is selected while it is being added and no tab
        // listener exists yet. For the same reason parseEVCategories requests the first page
        // itself.
        selectedTabVal = evCategories[0]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Covers the case where the fragment was created without newInstance but is hosted inside
        // an EVoucher.
        parent = parentFragment as? EVoucher
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // The filter icon toggles the sorting card open or closed, depending on whether it is
            // visible now.
            R.id.ivEVStockOutFilter -> {
                if (rBinding.sortingCardView.visibility == View.VISIBLE) {
                    pelnora.collapseLayout(
                        rBinding.sortingCardView
                    )
                } else {
                    pelnora.expand(rBinding.sortingCardView)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rBinding = FragmentEvoucherStockInBinding.inflate(inflater, container, false)
        // Sets the screen title. The same call is repeated in onHiddenChanged whenever the
        // fragment is shown again.
        pelnora.onFragmentInteraction(
            2,
            getString(R.string.eVoucherInjectionTitle),
            null,
            false,
            true
        )
        // Only sets the default empty-list message. An empty message never touches the adapter,
        // which is needed here because eVoucherAdapter is created further down.
        showNoData("")

        rBinding.nestedScrollEVStock.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
                val view: View? = v.getChildAt(v.childCount - 1)
                if (view != null) {
                    if (scrollY > oldScrollY) {
                        // Loads more only while scrolling downward and at the bottom. For example,
                        // with 2400 px of content in a 1600 px viewport, this fires once scrollY
                        // reaches 800.
                        if (scrollY >= (view.measuredHeight - v.measuredHeight) && pageNo != 0) {
                            TraceUtils.logE("nestedScrollView_ list ", "nestedScrollView_ pageNo $pageNo checkNext $checkNext")
                            if (!checkNext) {
                                // The page number is advanced before the request. parseEVStockInV1
                                // steps it back if the page yields nothing.
                                pageNo += 1
                                if (this@EVoucherStockIn.searchName != null) {
                                    getEVStockIn(
                                        1010,
                                        selectedTabVal,
                                        this@EVoucherStockIn.searchName,
                                        priceSortVal,
                                        "",
                                        pageNo
                                    )
                                } else {
                                    getEVStockIn(
                                        1010,
                                        selectedTabVal,
                                        "",
                                        priceSortVal,
                                        "",
                                        pageNo
                                    )
                                }
                            }
                        }
                    }
                }
            })


        // Price sort "2" is highest first and "1" is lowest first. The request sends an empty
        // search, and getEVStockIn stores that empty search for the pages that follow. The card
        // closes once a choice is made.
        rBinding.rgSorting.setOnCheckedChangeListener { _, id ->
            try {
                when (id) {
                    R.id.cbhighestPrice -> {
                        pageNo = 1
                        getEVStockIn(1009, selectedTabVal, "", "2", "", 1)
                        pelnora.collapseLayout(rBinding.sortingCardView)
                    }
                    R.id.cblowestPrice -> {
                        pageNo = 1
                        getEVStockIn(1009, selectedTabVal, "", "1", "", 1)
                        pelnora.collapseLayout(rBinding.sortingCardView)
                    }
                }
            } catch (ex: JSONException) {
                TraceUtils.logException(ex)
            }
        }


        rBinding.ivEVStockOutFilter.setOnClickListener(this)

        rBinding.etEVStockNameProduct.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Whitespace-only text reloads the tab unfiltered. Text of 4 or more trimmed
            // characters runs a search. For example, "abc" sends nothing, and "abcd" sends a 1009
            // request with search "abcd". The lengths from 1 to 3 leave the list unchanged.
            override fun afterTextChanged(s: Editable) {

                if (s.toString().trim { it <= ' ' }.isEmpty()) {
                    // The old rows are dropped straight away, so the list does not show stale
                    // search results while page one reloads.
                    eVoucherAdapter.clear()
                    eVoucherAdapter.notifyDataSetChanged()
                    pageNo = 1
                    getEVStockIn(1009, selectedTabVal, "", "", "", 1)
                } else if (s.toString().trim { it <= ' ' }.length >= 4) {
                    searchName = rBinding.etEVStockNameProduct.text.toString().trim()
                    pageNo = 1
                    getEVStockIn(
                        1009,
                        selectedTabVal,
                        searchName,
                        "",
                        "",
                        1
                    )
                    checkNext = false
                    AppAnalytic.getInstance(pelnora).logEventSearch(pelnora, "e-voucher stock", searchName)
                }
            }
        })

        customPV2Adapter = CustomPagerViewer2Adapter(pelnora)
        // The second argument is passed unchanged to the adapter. The shimmer placeholder runs
        // until a parse method turns it off.
        eVoucherAdapter = EVoucherStockInStockOutAdapter(pelnora, 1)
        rBinding.recyclerViewEVStock.setAdapter(eVoucherAdapter)
        eVoucherAdapter.showShimmer(true)

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(
            pelnora,
            "Voucher Injection E-Voucher Stock Page",
            "",
            "",
            "",
            "Stock",
            "",
            "Voucher Injection E-Voucher Stock Page",
            "",
            "",
            ""
        )
        return rBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        parent = null
    }

    override fun onError(message: String?, requestType: Int, httpResponse: Int) {
        // Every failed request, whatever its id, ends only in a toast. Paging state and the
        // shimmer are left as they were.
        super.onError(message, requestType, httpResponse)
        pelnora.showToast(message)
    }

    /**
     * Routes each reply by the request id it was sent with. These ids must match the ones passed
     * to AppHandler.getData in this class.
     */
    override fun onFinish(results: Any?, requestTypes: Int) {
        super.onFinish(results, requestTypes)
        when (requestTypes) {
            1008 -> parseEVCategories(results)
            1009 -> parseEVStockIn(results)
            1010 -> parseEVStockInV1(results)
            1011 -> parseSellOut(results)
            1012 -> parseStockExpiredDetails(results)
        }
    }


    private fun parseEVCategories(results: Any?) {
        // The list and tabs are shown first. They are hidden again below if the category list is
        // empty.
        rBinding.apply {
            clMainStockIn.visibility = VISIBLE
            tabLayoutEVStock.visibility = VISIBLE
        }
        eVoucherAdapter.showShimmer(false)
        // The reply is parsed with Gson into KeyValModel. Each list entry is cast to
        // KeyValueListData, and its val becomes a category.
        var model = Gson().fromJson(results.toString(), KeyValModel::class.java)
        TraceUtils.logE("jsonObject list ", "parseEVCategories : $model")
        if (model.status_code.equals("0", ignoreCase = true)) {
            if (model.list != null && model.list.size > 0) {
                evCategories.clear()
                val total = model.list.size
                for (i in 0 until total) {
                    evCategories.add((model.list[i] as KeyValModel.KeyValueListData).`val`)
                }
                initTransactionView()
                pageNo = 1
                // The first tab was selected while it was being added, before its listener
                // existed, so page one is requested here explicitly.
                getEVStockIn(1009, evCategories[0], "", "", "", 1)
            }else{
                rBinding.apply {
                    clMainStockIn.visibility = GONE
                    tabLayoutEVStock.visibility = GONE
                    showNoData(getString(R.string.no_data_found))
                }

            }
        } else {
            // A non-zero status only shows status_desc. The containers stay visible and no stock
            // request is made.
            pelnora.showToast(model.status_desc)
        }
    }

    /**
     * Handles a fresh first page. It stores the config, scrolls back to the top and replaces the
     * adapter's items with this page. Status 904 sends the user to login. Any other failure, or an
     * empty list, clears the list and shows the message.
     */
    private fun parseEVStockIn(results: Any?) {
        val topObj = JSONObject(results.toString())
        TraceUtils.logE("jsonObject list ", "parseEVStockIn : $topObj")
        rBinding.apply {
            clMainStockIn.visibility = VISIBLE
            tabLayoutEVStock.visibility = VISIBLE
        }
        if (topObj.optString("status_code").equals("0", ignoreCase = true)) {
            val jsonObject = JSONArray()
            rItem = ArrayList<JSONObject>()
            if (topObj.has("config")) {
                jsonConfigObj = topObj.optJSONObject("config") as JSONObject
            }
            if (topObj.has("list")) {
                rBinding.nestedScrollEVStock.scrollTo(0, 0)

                val jsonOrderObj = topObj.optJSONArray("list")
                if (jsonOrderObj != null && jsonOrderObj.length() > 0) {
                    for (i in 0 until jsonOrderObj.length()) {
                        TraceUtils.logE("parseEVStockIn list ", "parseEVStockIn list " + jsonOrderObj.getJSONObject(i))
                        rItem.add(jsonOrderObj.getJSONObject(i))
                    }
                    eVoucherAdapter.showShimmer(false)
                    eVoucherAdapter.setItems(rItem)
                    // The callback is registered here because the adapter's row actions are only
                    // wired up once it has rows.
                    eVoucherAdapter.setEVoucherStockInStockOutActionCallback(this)
                    eVoucherAdapter.notifyDataSetChanged()
                } else {
                    showNoData(getString(R.string.no_data_available11))
                }
            }
        } else {
            if ("904".equals(topObj.optString("status_code"), ignoreCase = true)) {
                pelnora.launchLoginActivity(topObj.optString("status_desc"))
            } else {
                showNoData(topObj.optString("status_desc"))
            }
        }
    }

    /**
     * Handles a follow-on page by appending each row. An empty page or a non-904 failure sets
     * checkNext and steps pageNo back. For example, if page 3 comes back empty, pageNo returns to
     * 2 and scrolling stops loading until a fresh 1009 load.
     */
    private fun parseEVStockInV1(results: Any?) {
        val topObj = JSONObject(results.toString())
        TraceUtils.logE("jsonObject list ", "jsonObjectl list $topObj")
        if (topObj.optString("status_code").equals("0", ignoreCase = true)) {
            val jsonObject = JSONArray()

            if (topObj.has("list")) {
                val jsonOrderObj = topObj.optJSONArray("list")
                if (jsonOrderObj != null && jsonOrderObj.length() > 0) {
                    for (i in 0 until jsonOrderObj.length()) {
                        TraceUtils.logE(
                            "parseEVStockIn list ",
                            "parseEVStockIn adding list " + jsonOrderObj.getJSONObject(i)
                        )
                        eVoucherAdapter.addItem(jsonOrderObj.getJSONObject(i))
                    }
                } else {
                    checkNext = true
                    pageNo -= 1
                }
            }
        } else {
            if ("904".equals(topObj.optString("status_code"), ignoreCase = true)) {
                pelnora.launchLoginActivity(topObj.optString("status_desc"))
            } else {
                checkNext = true
                pageNo -= 1
            }
        }
    }

    private fun parseSellOut(results: Any?) {
        val response = JSONObject(results.toString())
        TraceUtils.logE("jsonObject list ", "parseSellOut : $response")
        // Success needs status_code to be present and equal to "0". A missing code counts as
        // failure.
        if (response.has("status_code") && "0".equals(
                response.optString("status_code"),
                ignoreCase = true
            )
        ) {
            // The parent reloads the live stock. The categories are reloaded here instead when
            // parent is null, or when that call yields null.
            parent?.evGetLiveStockData() ?: run {
                getEVCategories()
            }
            AppHandler.getInstance().getInAppRatingPopUp(pelnora)
            pelnora.showMessageSuccessORFailDialog(R.drawable.ic_rounded_accept,
                R.color.app_green,
                response.optString("title"),
                response.optString("desc"),
                -1,
                getString(R.string.ok_txt),
                "",
                2131100532,
                1,
                null,
                null,
                false,
                ""
            )
            // Clearing the field fires the text watcher's empty branch, which reloads page one of
            // the current tab without a filter.
            rBinding.etEVStockNameProduct.setText("")

        } else {
            pelnora.showMessageSuccessORFailDialog(R.drawable.ic_close_icon,
                R.color.red_bg,
                getString(R.string.failure_title),
                response.optString("status_desc"),
                -1,
                getString(R.string.ok_txt),
                null,
                R.color.red_bg,
                1,
                null,
                null,
                false,
                Utils.getDownStreamErrorCode(
                    response,
                    "isdownstreamdesc"
                )
            )
            rBinding.etEVStockNameProduct.setText("")
        }
    }

    override fun onHiddenChanged(hiddens: Boolean) {
        super.onHiddenChanged(hiddens)
        if (!hiddens) {
            pelnora.onFragmentInteraction(
                2, getString(R.string.eVoucherInjectionTitle), null,
                false,
                true
            )
        }
    }

    /**
     * On success, the whole reply is handed as a JSON string to the details dialog under the
     * "expired_details" key. Status 904 sends the user to login, and any other failure shows a
     * toast.
     */
    private fun parseStockExpiredDetails(results: Any?) {
        val response = JSONObject(results.toString())
        TraceUtils.logE("jsonObject list ", "parseStockExpiredDetails : $response")
        if (response.has("status_code") && "0".equals(
                response.optString("status_code"),
                ignoreCase = true
            )
        ) {
            val bundle = Bundle()
            bundle.putString("type", "expired_details")
            bundle.putString("expired_details",response.toString())
            val dialog = StockInOutDetailsDialog.newInstance(bundle)
            val ft= pelnora.supportFragmentManager
            dialog.show(ft, "dialog")
        }else{
            if ("904".equals(response.optString("status_code"), ignoreCase = true)) {
                pelnora.launchLoginActivity(response.optString("status_desc"))
            } else {
                pelnora.showToast(response.optString("status_desc"))
            }

        }
    }

    /**
     * The confirmation dialog is opened with request id 1008, which is also the category request
     * id, so a 1008 here means a confirmed sell-out. The object is whatever the dialog hands back.
     * It is not null-checked beyond the !! on the argument.
     */
    override fun onOK(aRequestId: Int, sellOutObject: Any?) {
        when (aRequestId) {
            1008 -> evSellOut(sellOutObject!!)

        }

    }

    override fun onCancel(aRequestId: Int, data: Any?) {

    }

    /**
     * Opens the quantity confirmation for one stock row. The quantity limits come from the config
     * saved by the last first-page load. The row is attached to the dialog and this fragment is
     * set as its listener, so confirming leads to onOK and then to evSellOut.
     */
    override fun stockConfirmation(data: Any?) {
        val item = JSONObject(data.toString())
        val bundleQtyConfirmation = Bundle()
        bundleQtyConfirmation.putString("title", getString(R.string.transaction_receipt_title))
        bundleQtyConfirmation.putString("product_name_txt", getString(R.string.product))
        bundleQtyConfirmation.putString("product_name_val", item.optString("name"))
        bundleQtyConfirmation.putString("denomination_name_txt", getString(R.string.denomination))
        bundleQtyConfirmation.putString("denomination_name_val", item.optString("price"))
        bundleQtyConfirmation.putInt("min_qty", jsonConfigObj.optInt("min_sellout_qty"))
        bundleQtyConfirmation.putInt("max_qty", jsonConfigObj.optInt("max_sellout_qty"))
        bundleQtyConfirmation.putString("amount", item.optString("amount"))
        bundleQtyConfirmation.putString("positiveBut", getString(R.string.evoucher_confirm))
        bundleQtyConfirmation.putInt("requestId", 1008)
        bundleQtyConfirmation.putInt("show_radio_button", 2)
        val dialog = EVoucherConfirmationDialog.newInstance(bundleQtyConfirmation, pelnora)
        val ft= pelnora.supportFragmentManager
        dialog.show(ft, "dialog")
        dialog.setIDialogListener(this)
        dialog.setObject(item)
    }

    /**
     * Requests the expired details of one row by its dnmcode. If the row has no dnmcode, the
     * exception is only logged and no request is sent.
     */
    override fun showStockExpiredDetails(data: Any?) {
        try {
            val request = JSONObject()
            val stockItem = JSONObject(data.toString())
            TraceUtils.logE("showStockExpiredDetails", "showStockExpiredDetails1 : $data")
            request.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            request.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            request.put("dnmcode", stockItem.getString("dnmcode"))
            request.put("version", "v1")
            TraceUtils.logE("jsonObject list ", "showStockExpiredDetails2 :  $request")
            AppHandler.getInstance().getData(pelnora, this, 1012, "evExpiredDetails", request.toString(), true)
        } catch (ex: Exception) {
            TraceUtils.logException(ex)
        }

    }

    private fun setParentFragment(parent: EVoucher) {
        this.parent = parent
    }

    /**
     * Builds one custom text tab per pager page. The first tab added is white as the selected one,
     * and the rest use tab_select_color.
     */
    private fun setupWithViewPager2(viewPager: ViewPager2) {
        val adapter = viewPager.adapter
        if (adapter != null) {
            rBinding.tabLayoutEVStock.removeAllTabs()
            // Add tabs dynamically
            for (i in 0 until adapter.itemCount) {
                val tabLytView = View.inflate(pelnora, R.layout.tabview_order_lyt, null) as TextView
                tabLytView.gravity = Gravity.CENTER
                tabLytView.text = customPV2Adapter.getPageTitle(i)
                // The tab layout is emptied just above, so a tabCount of 0 means this is the first
                // tab being added.
                if (rBinding.tabLayoutEVStock.tabCount == 0) {
                    tabLytView.setTextColor(
                        ContextCompat.getColor(
                            pelnora,
                            R.color.white
                        )
                    )
                    tabLytView.gravity = Gravity.CENTER
                } else if (i == adapter.itemCount - 1) {
                    tabLytView.setTextColor(
                        ContextCompat.getColor(
                            pelnora,
                            R.color.tab_select_color
                        )
                    )
                } else {
                    tabLytView.setTextColor(
                        ContextCompat.getColor(
                            pelnora,
                            R.color.tab_select_color
                        )
                    )
                }
                val tab = rBinding.tabLayoutEVStock.newTab()
                tab.customView = tabLytView
                rBinding.tabLayoutEVStock.addTab(tab)
            }
        }
        rBinding.tabLayoutEVStock.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
                val textView = tab.customView as TextView
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.white))
                // The tab text, trimmed, becomes the category sent to the server. A tap always
                // reloads page one without the search or sort.
                selectedTabVal = textView.text.toString().trim { it <= ' ' }
                pageNo = 1
                getEVStockIn(1009, selectedTabVal, "", "", "", pageNo)
                TraceUtils.logE(
                    "==selected Tab Val--1111--",
                    "==selected Tab--1111-- " + selectedTabVal
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val textView = tab.customView as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        pelnora,
                        R.color.tab_select_color
                    )
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // A swipe on the pager selects the matching tab. The tab's listener then fires, so
            // swipes and taps load data the same way.
            override fun onPageSelected(position: Int) {
                val tab = rBinding.tabLayoutEVStock.getTabAt(position)
                tab?.select()
            }
        })
    }

    /**
     * A non-empty message also stops the shimmer and empties the list. An empty message only
     * resets the no-record text to the default "no data found" string.
     */
    private fun showNoData(message: String) {
        TraceUtils.logE("showNoData", "showNoData $message")
        var data = message
        val isEmpty = TextUtils.isEmpty(data)
        if (!isEmpty) {
            eVoucherAdapter.showShimmer(false)
            eVoucherAdapter.clear()
            eVoucherAdapter.notifyDataSetChanged()
        }
        val recyclerView: CustomRecyclerview_Revamped = rBinding.recyclerViewEVStock
        recyclerView.setNoRecordImage(R.drawable.record_not_found)
        if (TextUtils.isEmpty(data)) {
            data = pelnora.getString(R.string.no_data_found)
        }
        recyclerView.setNoRecordMessages(arrayOf<String>(data))
    }

    /**
     * Starts the whole load chain. It hides the list and tabs, shows the shimmer and asks for the
     * categories. parseEVCategories then builds the tabs and asks for the first page.
     */
    fun getEVCategories() {
        rBinding.apply {
            clMainStockIn.visibility = GONE
            tabLayoutEVStock.visibility = GONE
        }
        eVoucherAdapter.showShimmer(true)
        try {
            val request = JSONObject()
            request.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            request.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            request.put("search", "")
            TraceUtils.logE("jsonObject list ", "getEVCategories : $request")
            AppHandler.getInstance().getData(pelnora, this, 1008, "evCategories", request.toString(), false)
        } catch (ex: Exception) {
            TraceUtils.logException(ex)
        }
    }
}
