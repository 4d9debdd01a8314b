/*
 * Shows a paged, searchable history of e-voucher transfers split into period tabs, with a
 * received/transferred summary above it. Each request goes through AppHandler.getData with a
 * request code, and onFinish uses that code to pick a parser: 1007 fills the summary, 1008
 * replaces the list with page 1, 1009 appends a later page, and 1010 opens a details dialog. The
 * search text, the selected period, pageNo and checkNext are shared by the search box, the filter
 * icon, the tab listener and the scroll listener. Together they decide which page is requested
 * next and whether paging has stopped.
 */
package com.pelnora.dealer.app.fragments.voucherInjection

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.selvifen.callbacks.IDialogCallbacks
import com.selvifen.dialogs.BaseDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.EVoucherStockOutAdapter
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.Constants
import com.pelnora.dealer.app.controls.CustomPagerViewer2Adapter
import com.pelnora.dealer.app.databinding.FragmentEvoucherTransferHistoryBinding
import com.pelnora.dealer.app.dialogfragments.StockInOutDetailsDialog
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.fragments.SampleFragment
import com.pelnora.dealer.app.utils.TraceUtils
import org.json.JSONObject

/**
 * Receives network results through onFinish and onError, and receives row taps from the adapter
 * through stockDetails.
 */
class EVoucherTransferHistory : Parent(), View.OnClickListener, IDialogCallbacks,
    EVoucherStockOutAdapter.EVoucherStockOutAdapterActionCallback {

    private lateinit var rBinding: FragmentEvoucherTransferHistoryBinding
    /**
     * Must be created before initUI runs, because initUI calls showNoData and its listeners use
     * the adapter directly.
     */
    private lateinit var stockOutAdapter: EVoucherStockOutAdapter
    private lateinit var customPV2Adapter: CustomPagerViewer2Adapter
    private lateinit var monthTabs : ArrayList<String>
    /**
     * Period value sent with every history request. It is replaced by the matching
     * Constants.periodTabVal entry when a tab is selected.
     */
    private var selectedTabVal="td"

    /**
     * Last page requested. It is reset to 1 on each new search or period and stepped back by one
     * when a 1009 page comes back empty or fails.
     */
    private var pageNo:Int=1
    /**
     * Search term used for every page of the current query. An empty value requests the list
     * without a filter.
     */
    private var searchName=""

    /**
     * When true, the scroll listener stops asking for further pages for the current query.
     */
    private var checkNext = false

    /**
     * Requests the received/transferred totals. The response comes back to onFinish as request
     * 1007.
     */
    fun getEvStockTransferSummary(){
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            TraceUtils.logE("jsonObject list ", "getEVStockSummary  $jsonObject")
            jsonObject.put("version", "v1")
            // The version field is added after the log call, so the logged body does not include
            // it.
            AppHandler.getInstance().getData(pelnora, this, 1007, "evStockTransferSummary", jsonObject.toString(), false)

        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Builds one history page request. Code 1008 means a fresh first page that replaces the list,
     * and 1009 means a following page that is appended. search_type is not placed in the body.
     */
    private fun getEvTransferHistory(api:Int, search_type:String, searchVal:String, period:String, page:Int){
        try {
            // The shimmer is shown only for a fresh load, so appending a page leaves the rows
            // already on screen untouched.
            if(api == 1008)
                stockOutAdapter.showShimmer(true)

            val jsonObject = JSONObject()
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("search", searchVal)
            jsonObject.put("period", period)
            jsonObject.put("page", page)
            // The page size is sent as the string "10", so each page holds at most ten rows on the
            // server side.
            jsonObject.put("pagesize", "10")
            jsonObject.put("version", "v1")
            TraceUtils.logE("jsonObject list ", "getEvTransferHistory : $jsonObject")
            AppHandler.getInstance().getData(pelnora, this, api, "evTransferHistory", jsonObject.toString(), false)

        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Fills the summary labels when status_code is "0", and sends the user to login on "904". The
     * empty finally block catches nothing, so a body that is not valid JSON throws out of this
     * method.
     */
    @SuppressLint("SetTextI18n")
    private fun parseEvStockTransferSummary(results: Any?) {
        try {
            val obj: JSONObject = JSONObject(results.toString())
            TraceUtils.logE("jsonObject list ", "parsEVStockSummary  $obj")
            if (obj.optString("status_code").equals("0", ignoreCase = true)) {
                val datas = obj.getJSONObject("data")
                // Both the "received" and "transfered" objects must exist under "data", since
                // getJSONObject throws when either is missing.
                rBinding.tvTransferHistoryReceivedtxt.text = datas.getJSONObject("received").optString("title")
                rBinding.tvTransferHistoryReceived.text = ": " + datas.getJSONObject("received").optString("value")
                rBinding.tvTransferHistoryTransferedtxt.text = datas.getJSONObject("transfered").optString("title")
                rBinding.tvTransferHistoryTransfered.text = ": " + datas.getJSONObject("transfered").optString("value")
                // The update date comes from the top-level response and not from "data".
                rBinding.tvTransferHistoryUpdated.text = String.format("%s : %s", pelnora.getString(R.string.updated_on), obj.optString("updateddate"))
            }else if ("904".equals(obj.optString("status_code"), ignoreCase = true)) { //session experied
                pelnora.launchLoginActivity(obj.optString("status_desc"))
            }
        }finally {}
    }

    /**
     * Handles request 1008 (first page). On success it replaces the whole adapter list. On any
     * status other than "0" or "904" it shows the server's status_desc as the empty-state message.
     */
    private fun parsEvTransferHistory(results: Any?) {
        try {
            val obj: JSONObject = JSONObject(results.toString())
            TraceUtils.logE("jsonObject list ", "parsEvTransferHistory : $obj")

            if (obj.optString("status_code").equals("0", ignoreCase = true)) {
                // A new list is built and handed to the adapter, so the rows of any previous query
                // are dropped rather than merged.
                val mStockOutlist1 = ArrayList<JSONObject>()
                if (obj.has("list")) {
                    // Jumps back to the top so the new first page is shown from its start.
                    rBinding.nestedScrollViewRedeemVoucherHistory.scrollTo(0, 0)
                    val mfileParams = obj.optJSONArray("list")
                    if (mfileParams != null && mfileParams.length() > 0) {

                        for (i in 0 until mfileParams.length()) {
                            TraceUtils.logE("parseStockOut list ", mfileParams.getJSONObject(i).toString())
                            mStockOutlist1.add(mfileParams.getJSONObject(i))
                        }
                        // The shimmer is turned off only on this non-empty path. For an empty
                        // array, showNoData turns it off only when status_desc is not empty.
                        stockOutAdapter.showShimmer(false)
                        stockOutAdapter.setItems(mStockOutlist1)
                        // The row callback is set again on every fresh load. This is how taps
                        // reach stockDetails.
                        stockOutAdapter.setEVoucherStockOutAdapterActionCallback(this)
                        stockOutAdapter.notifyDataSetChanged()
                    } else {
                        // Empty data
                        showNoData(obj.optString("status_desc"))
                    }
                }

            }else if ("904".equals(obj.optString("status_code"), ignoreCase = true)) { //session experied
                pelnora.launchLoginActivity(obj.optString("status_desc"))
            }else{
                showNoData(obj.optString("status_desc"))
            }
        }finally {}
    }

    /**
     * Handles request 1009 (later pages). Rows are appended to the adapter's current items in
     * place, so earlier pages stay visible above them.
     */
    private fun parsEvTransferHistoryV1(results: Any?) {
        try {
            val obj: JSONObject = JSONObject(results.toString())

            if (obj.optString("status_code").equals("0", ignoreCase = true)) {
                if (obj.has("trans")) {
                    val mfileParams = obj.optJSONArray("trans")
                    if (mfileParams != null && mfileParams.length() > 0) {

                        for (i in 0 until mfileParams.length()) {
                            TraceUtils.logE("RedeemHistory list ", mfileParams.getJSONObject(i).toString())
                            // Each row is added to the list returned by getItems, which changes
                            // the adapter's own list before notifyDataSetChanged is called.
                            stockOutAdapter.getItems().add(mfileParams.getJSONObject(i))
                        }
                        stockOutAdapter.notifyDataSetChanged()

                    } else {
                        // Empty data
                        checkNext = true
                        // The page failed or came back empty, so pageNo is stepped back to the
                        // last loaded page. checkNext then stops the scroll listener from asking
                        // again until a new search or period sets it back to false. For example, pages 1 and
                        // 2 are loaded and page 3 is empty: pageNo returns to 2 and paging stops.
                        pageNo--
                    }
                }

            }else if ("904".equals(obj.optString("status_code"), ignoreCase = true)) { //session experied
                // An expired session on a later page also leaves the screen for login, and pageNo
                // is not stepped back.
                pelnora.launchLoginActivity(obj.optString("status_desc"))
            }else{
                // Any other status stops paging and rolls pageNo back, the same way an empty page
                // does.
                checkNext = true
                pageNo--
            }
        }finally {}
    }

    /**
     * Handles request 1010. On status "0" it opens the details dialog. Any other status, including
     * "904", is ignored here.
     */
    private fun parseEvTransferDetails(results: Any?){
        try {
            val obj: JSONObject = JSONObject(results.toString())
            TraceUtils.logE("jsonObject list ", "parseStockExpiredDetails : $obj")
            if (obj.has("status_code") && "0".equals(obj.optString("status_code"), ignoreCase = true)) {
                val bundle = Bundle()
                // The screen title is put into the response itself, so the dialog receives it
                // together with the transfer details.
                obj.put("title", resources.getString(R.string.transfer_history))
                bundle.putString("type", "serial_number")
                // The whole response is passed as a JSON string under "serial_number", with type
                // "serial_number" telling the dialog how to read it.
                bundle.putString("serial_number", obj.toString())
                TraceUtils.logE("parseEvTransferDetails ", "parseEvTransferDetails serial_number : $obj")
                val dialog: BaseDialog = StockInOutDetailsDialog.newInstance(bundle)
                val fm = pelnora.supportFragmentManager
                dialog.show(fm, "dialog")
            }
        }finally {}
    }


    /**
     * Sets the empty-state image and text of the list. The list is cleared only when msg is not
     * empty. With an empty msg, as in initUI, only the placeholder text is prepared and the
     * fallback string is used.
     */
    private fun showNoData(msg: String) {
        TraceUtils.logE("showNoData", "showNoData $msg")
        if(!TextUtils.isEmpty(msg)) {
            stockOutAdapter.showShimmer(false)
            stockOutAdapter.clear()
            stockOutAdapter.notifyDataSetChanged()
        }
        // Image and message are set each time, so the last call decides what the empty view shows.
        rBinding.rvTransferHistoryStockStockOut.setNoRecordImage(R.drawable.no_data_icon)
        rBinding.rvTransferHistoryStockStockOut.setNoRecordMessages(arrayOf(if (TextUtils.isEmpty(msg)) {
                pelnora.getString(R.string.you_dont_have_any_tran_yet) } else {msg}))
    }


    /**
     * Loads the summary, builds five period tabs over placeholder pages, prepares the empty state,
     * and wires the tab, scroll and search listeners.
     */
    fun initUI(){
        getEvStockTransferSummary()
        rBinding.ivEVStockOutFilter.setOnClickListener(this)

        customPV2Adapter = CustomPagerViewer2Adapter(pelnora)
        rBinding.tabLayoutTransferHistoryStockStockOut.tabMode = TabLayout.MODE_SCROLLABLE
        // The order of these titles must match the order of Constants.periodTabVal, because a
        // tab's position indexes that list in onTabSelected.
        monthTabs = arrayListOf(getString(R.string.today), getString(R.string.yesterday), getString(R.string.last_week), getString(R.string.lastmonth), getString(R.string.THREE_MONTHS))

        // One placeholder fragment per period tab
        for (i in monthTabs.indices) {
            var sampleFragment: SampleFragment
            sampleFragment = SampleFragment()
            customPV2Adapter.addFragment(sampleFragment, monthTabs[i])
        }
        rBinding.viewPagerTransferHistoryStockStockOut.adapter = customPV2Adapter
        customPV2Adapter.notifyDataSetChanged()

        // Prepares the default empty message without clearing anything, before any history request
        // has run.
        showNoData("")
        setupWithViewPager()

        // Endless paging: reaching the bottom of the scroll view while moving down requests pageNo
        // + 1 as a 1009 append.
        rBinding.nestedScrollViewRedeemVoucherHistory.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            // on scroll change we are checking when users scroll as bottom.
            if (v.getChildAt(v.childCount - 1) != null) {
                // Bottom test example: with a content child 2000 px tall and a viewport 800 px
                // tall, a downward scroll fires once scrollY reaches 1200.
                if (scrollY > oldScrollY && scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight) {
                    // increment the page number and request the next page.

                    if (pageNo != 0) {
                        TraceUtils.logE("nestedScrollView_ list ", " pageNo $pageNo checkNext $checkNext")
                        // After an empty or failed page sets checkNext, further bottom scrolls
                        // send nothing until a new search or tab selection clears it.
                        if (!checkNext) {
                            // pageNo is raised before the request. An empty or failed reply then
                            // lowers it again in parsEvTransferHistoryV1.
                            pageNo += 1

                            if (searchName != null) {
                                getEvTransferHistory(1009, "",searchName, selectedTabVal, pageNo)
                            } else {
                                getEvTransferHistory(1009, "", "", selectedTabVal,pageNo)
                            }
                        }
                    }
                }
            }
        })

        // Live search on the name field. Clearing the field reloads the unfiltered list, and four
        // or more non-blank characters start a filtered search.
        rBinding.etTransferHistoryNameProduct.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // An empty or all-blank field resets the search, empties the list and reloads page
                // 1 for the current period.
                if (editable.toString().trim().length == 0) {
                    searchName = ""
                    stockOutAdapter.clear()
                    stockOutAdapter.notifyDataSetChanged()
                    pageNo=1
                    // This branch keeps the current checkNext value, unlike the search branch
                    // below.
                    getEvTransferHistory(1008, "", "", selectedTabVal, pageNo)
                } else {
                    // One to three characters send nothing. For example, "ab" waits, and "abcd"
                    // requests page 1 filtered by "abcd".
                    if (editable.toString().trim { it <= ' ' }.length >= 4) {
                        searchName = rBinding.etTransferHistoryNameProduct.text.toString().trim { it <= ' ' }
                        pageNo=1
                        getEvTransferHistory(1008, "", searchName, selectedTabVal, pageNo)
                        checkNext = false
                        AppAnalytic.getInstance(pelnora).logEventSearch(pelnora, "e-voucher transfer historoy", searchName)
                    }
                }
            }

        })



    }

    /**
     * Filter icon: searches with the current field text, even when it is shorter than the four
     * characters the live search needs.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ivEVStockOutFilter -> {
                searchName = rBinding.etTransferHistoryNameProduct.text.toString().trim { it <= ' ' }
                // An empty field shows an info popup instead of sending a request.
                if (searchName.length == 0)
                    pelnora.showokPopUp(getString(R.string.info), getString(R.string.enter_search_input), "")
                else {
                    pageNo = 1
                    getEvTransferHistory(1008, "", searchName, selectedTabVal, pageNo)

                }
            }
        }
    }

    /**
     * Inflates the binding, sets the toolbar title through the host, attaches the adapter, then
     * runs initUI.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rBinding = FragmentEvoucherTransferHistoryBinding.inflate(inflater, container, false)
        pelnora.onFragmentInteraction(2, getString(R.string.Transfer_History), null, false, true)

        stockOutAdapter = EVoucherStockOutAdapter(pelnora, 1)
        rBinding.rvTransferHistoryStockStockOut.setAdapter(stockOutAdapter)
        // initUI must run after the adapter is created, because it calls showNoData, which uses
        // stockOutAdapter.
        initUI()

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Voucher Injection E-Voucher Stock Transfer History page", "", "", "",  "Transfer History", "", "Voucher Injection E-Voucher Stock Transfer History page", "", "", "")
        return rBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Errors are only passed to Parent. No list or shimmer state is changed here.
     */
    override fun onError(message: String?, requestType: Int, httpResponse: Int) {
        super.onError(message, requestType, httpResponse)
    }

    /**
     * Parent handles the result first, then the request code passed to getData chooses the parser.
     * Unknown codes are ignored.
     */
    override fun onFinish(data: Any?, dataType: Int) {
        super.onFinish(data, dataType)
        when (dataType) {
            1007 -> {
                parseEvStockTransferSummary(data)
            }

            1008 -> {
                parsEvTransferHistory(data)
            }

            1009 -> {
                parsEvTransferHistoryV1(data)
            }

            1010 -> {
                parseEvTransferDetails(data)
            }
            else -> {

            }
        }
    }

    /**
     * Sets the toolbar title again whenever the fragment becomes visible after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.Transfer_History), null, false, true)
        }

    }


    override fun onCancel(aRequestId: Int, `object`: Any?) {
    }

    override fun onOK(aRequestId: Int, `object`: Any?) {
    }


    /**
     * Links the tab strip to the pager and gives each tab a custom text view. Position 0 starts
     * with the selected style and all others start with the unselected style.
     */
    fun setupWithViewPager() {
        TabLayoutMediator(rBinding.tabLayoutTransferHistoryStockStockOut,
            rBinding.viewPagerTransferHistoryStockStockOut) { tab, position ->
            val v = View.inflate(pelnora, R.layout.view_pelnora_primary_small, null) as TextView
            if (position == 0) {
                v.setTextColor(ContextCompat.getColor(pelnora, R.color.app_white_color))
                v.setBackgroundResource(R.drawable.shape_solid_less_round)
            }else {
                v.setTextColor(ContextCompat.getColor(pelnora, R.color.btn_blueish))
                v.setBackgroundResource(R.drawable.shape_trans_solid_blue_less_round)
            }
            // Tab text comes from the titles given to the pager adapter in initUI, so a tab shows
            // the same label as its page.
            v.text = customPV2Adapter.getPageTitle(position)
            tab.customView = v
        }.attach()

        // Listener for tab selection
        rBinding.tabLayoutTransferHistoryStockStockOut.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selecting a tab switches the period, resets paging and reloads page 1 with the
            // current search term, then gives the tab the selected style.
            override fun onTabSelected(transactionsTab: TabLayout.Tab) {
                try {
                    val transactionsTabTv = transactionsTab.customView as TextView?
                    transactionsTabTv!!.setTextColor(ContextCompat.getColor(pelnora, R.color.app_white_color))
                    // Maps the tab position to a period value. The list must have an entry for
                    // each tab, or the lookup throws and is logged by the catch.
                    selectedTabVal = Constants.periodTabVal.toList()[transactionsTab.position].toString()
                    pageNo=1
                    checkNext = false
                    // Changing the period always reloads from page 1 with the current search
                    // term, so later pages use the same query.
                    getEvTransferHistory(1008,"", searchName, selectedTabVal, pageNo)

                    // Every position ends up with the same selected background.
                    if (transactionsTab.position == 0) {
                        transactionsTab.customView!!.setBackgroundResource(R.drawable.shape_solid_less_round)
                    } else if (transactionsTab.position == rBinding.tabLayoutTransferHistoryStockStockOut.tabCount - 1) {
                        transactionsTab.customView!!.setBackgroundResource(R.drawable.shape_solid_less_round)
                    } else {
                        transactionsTab.customView!!.setBackgroundResource(R.drawable.shape_solid_less_round)
                    }
                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }
            }

            // Restores the unselected style, with blue text on a transparent rounded background,
            // for every position.
            override fun onTabUnselected(transactionsTab: TabLayout.Tab) {
                try {
                    val transactionsTabTv = transactionsTab.customView as TextView?
                    transactionsTabTv!!.setTextColor(ContextCompat.getColor(pelnora, R.color.btn_blueish))
                    if (transactionsTab.position == 0) {
                        transactionsTab.customView!!.setBackgroundResource(R.drawable.shape_trans_solid_blue_less_round)
                    } else if (transactionsTab.position == rBinding.tabLayoutTransferHistoryStockStockOut.tabCount - 1) {
                        transactionsTab.customView!!.setBackgroundResource(R.drawable.shape_trans_solid_blue_less_round)
                    } else {
                        transactionsTab.customView!!.setBackgroundResource(R.drawable.shape_trans_solid_blue_less_round)
                    }
                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }
            }

            override fun onTabReselected(transactionsTab: TabLayout.Tab) {

            }
        })
    }

    /**
     * Called by the adapter when a row is tapped. It asks for that transfer's details using the
     * row's dnmcode and tid, and the reply arrives as request 1010.
     */
    override fun stockDetails(`object`: Any?) {
        try {
            val jsonObject = JSONObject()
            val details = JSONObject(`object`.toString())

            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            // getString throws if the row lacks dnmcode or tid. The catch below then logs it, and
            // no request is sent.
            jsonObject.put("dnmcode", details.getString("dnmcode"))
            jsonObject.put("tid", details.getString("tid"))
            jsonObject.put("version", "v1")
            TraceUtils.logE("jsonObject list ", "evgetStockOutDetails : $jsonObject")
            // Unlike the list and summary requests, this call passes true as the last getData
            // argument.
            AppHandler.getInstance().getData(pelnora, this, 1010, "evTransferDetails", jsonObject.toString(), true)

        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }


}
