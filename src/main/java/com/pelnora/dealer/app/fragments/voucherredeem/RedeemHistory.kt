/*
 * Shows a voucher redeem history list that is filtered by period tabs and an optional search, and
 * loads it twenty rows per page through the "GetRedeemHistory" request. onCreateView builds the
 * tab labels, the pager and the list adapter, then sends request 1008 for the first page. Replies
 * come back through onFinish. Id 1008 replaces the list in parsRedeemHistory, and id 1009, sent by
 * the scroll listener, appends the next page in parsRedeemHistoryV1. pageNo, checkNext, searchName
 * and selectedTabVal are shared by these paths, and a tab selection or a search resets them before
 * a fresh 1008 request.
 */
package com.pelnora.dealer.app.fragments.voucherredeem

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.RedeemVoucherHistoryAdapter
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.Constants
import com.pelnora.dealer.app.controls.CustomPagerViewer2Adapter
import com.pelnora.dealer.app.databinding.FragmentReddemHistoryBinding
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.fragments.SampleFragment
import com.pelnora.dealer.app.utils.TraceUtils
import org.json.JSONObject

class RedeemHistory: Parent(), View.OnClickListener {

    private lateinit var rBinding: FragmentReddemHistoryBinding
    /**
     * Period code sent as "period". It starts as "td" and is replaced on tab selection by the
     * Constants.periodTabVal entry at the tab's position, so that array must follow the tab order.
     */
    private var selectedTabVal: String = "td"
    private var monthTabs = ArrayList<String>()
    /**
     * Tab titles, set in onCreateView before initUI copies them into monthTabs, so initUI must not
     * run before they are assigned.
     */
    private lateinit var periodTabValue : Array<out String>
    /**
     * Holds one placeholder page per tab, and the tab labels are read back from its getPageTitle.
     */
    lateinit var customPV2Adapter: CustomPagerViewer2Adapter
    private lateinit var rRedeemVoucherHistoryAdapter: RedeemVoucherHistoryAdapter
    /**
     * Last page requested. The scroll listener increments it before a 1009 request, and an empty
     * or failed 1009 reply decrements it again.
     */
    private var pageNo=1
    /**
     * Becomes true once a next-page request returns nothing or fails. While it is true, scrolling
     * requests no more pages until a tab change or a search sets it back to false.
     */
    private var checkNext=false
    /**
     * Search text that next-page requests reuse, so later pages match the same filter as page 1.
     */
    private var searchName=""

    /**
     * Wires the search button, one pager page per tab, and the load-more scroll listener. It reads
     * rBinding and periodTabValue, so it must run after both are set.
     */
    private fun initUI() {

        rBinding.tvSubmitVoucher.setOnClickListener(this)
        customPV2Adapter = CustomPagerViewer2Adapter(pelnora)

        val tabLayoutRedeemHistory: TabLayout = rBinding.tabLayoutRedeemHistory
        tabLayoutRedeemHistory.setTabMode(TabLayout.MODE_SCROLLABLE)

        monthTabs = ArrayList(periodTabValue.toList())

        for (i in monthTabs.indices) {
            val pricingMonthFragment = SampleFragment()
            customPV2Adapter .addFragment(pricingMonthFragment, monthTabs[i])
        }

        rBinding.viewPagerRedeemHistory.adapter = customPV2Adapter
        customPV2Adapter .notifyDataSetChanged()
        // Sets the list's no-record image and the default message before any reply arrives.
        showNoData("")
        setupWithViewPager()

        // The condition fires only while scrolling down at the bottom. For example, with a child
        // 2000 px tall in an 800 px viewport, it fires once scrollY reaches 1200.
        rBinding.nestedScrollViewRedeemVoucherHistory.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->

                // load the next page once scrolled down to the end of the content
                if (v.getChildAt(v.childCount - 1) != null && scrollY > oldScrollY
                    && scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight) {
                    if(pageNo!=0) {
                        TraceUtils.logE(
                            "nestedScrollView_ list ",
                            " pageNo $pageNo checkNext $checkNext"
                        )
                        if (!checkNext) {
                            // Incremented before the request so that parsRedeemHistoryV1 can undo
                            // it when no page comes back.
                            pageNo++
                            getRedeemHistory(1009, "",searchName, selectedTabVal,pageNo)
                        }
                    }
                }

            })
    }

    /**
     * Builds the JSON body from the stored userid and roleid, the filters, the page and a fixed
     * pagesize of "20", then sends it through AppHandler. The reply reaches onFinish with the same
     * requestId. Exceptions are only logged.
     */
    private fun getRedeemHistory(requestId: Int, status: String, search: String, period: String, page:Int) {
        try {
            // Only the replacing request 1008 shows the shimmer, because 1009 adds rows below the
            // ones already shown.
            if (requestId == 1008) {
                rRedeemVoucherHistoryAdapter.showShimmer(true, 2)
            }
            var jsonObject = JSONObject()
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("status", status)
            jsonObject.put("search", search)
            jsonObject.put("period", period)
            jsonObject.put("page", page)
            jsonObject.put("pagesize", "20")
            AppHandler.getInstance().getData(pelnora,this, requestId, "GetRedeemHistory",jsonObject.toString(),false)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun parsRedeemHistory(results: Any?) {
        // The shimmer is hidden before checking the status, so it ends on every reply that reaches
        // this method.
        rRedeemVoucherHistoryAdapter.showShimmer(false,2)
        var jsonResults = JSONObject(results.toString())
        if (jsonResults.optString("status_code").equals("0", true)) {
            val circleArray =  ArrayList<JSONObject>()
            if (jsonResults.has("trans")) {

                // scroll back to the top
                rBinding.nestedScrollViewRedeemVoucherHistory.scrollTo(0, 0)

                val jsonArray = jsonResults.optJSONArray("trans")
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (i in 0 until jsonArray.length()) {
                        TraceUtils.logE("RedeemHistory list ", jsonArray.getJSONObject(i).toString())
                        circleArray.add(jsonArray.getJSONObject(i))
                    }
                    // setItems swaps in the new list, so rows from an earlier period or search do
                    // not remain.
                    rRedeemVoucherHistoryAdapter.setItems(circleArray)
                } else {
                    rRedeemVoucherHistoryAdapter.clear()
                    rRedeemVoucherHistoryAdapter.notifyDataSetChanged()
                    showNoData(jsonResults.optString("status_desc"))
                }
            }
        } else if("904".equals(jsonResults.optString("status_code"), true)) {
            pelnora.launchLoginActivity(jsonResults.optString("status_desc"))
        } else {
            rRedeemVoucherHistoryAdapter.clear()
            rRedeemVoucherHistoryAdapter.notifyDataSetChanged()
            showNoData(jsonResults.optString("status_desc"))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun parsRedeemHistoryV1(results: Any?) {
        var jsonResults = JSONObject(results.toString())
        if (jsonResults.optString("status_code").equals("0", true)) {
            if (jsonResults.has("trans")) {
                val jsonArray = jsonResults.optJSONArray("trans")
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (i in 0 until jsonArray.length()) {
                        TraceUtils.logE("RedeemHistory list ", jsonArray.getJSONObject(i).toString())
                        rRedeemVoucherHistoryAdapter.getItems().add(jsonArray.getJSONObject(i))
                    }
                    rRedeemVoucherHistoryAdapter.notifyDataSetChanged()
                } else {
                    checkNext=true
                    pageNo--
                }
            }
        } else if("904".equals(jsonResults.optString("status_code"), true)) {
            pelnora.launchLoginActivity(jsonResults.optString("status_desc"))
        } else {
            checkNext=true
            pageNo--
        }
    }
    /**
     * Shows status_desc under the no-records image. An empty msg, as sent at start-up, falls back
     * to the no_data_found string.
     */
    private fun showNoData(msg: String) {
        TraceUtils.logE("showNoData", "showNoData $msg")
            rBinding.rvRedeemVoucherHistory.setNoRecordImage(R.drawable.ic_no_records)
            rBinding.rvRedeemVoucherHistory.setNoRecordMessages(
                arrayOf(if (TextUtils.isEmpty(msg)) pelnora.getString(R.string.no_data_found) else msg)
            )

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tvSubmitVoucher -> {
                // A search resets paging and stays in searchName. Later scroll pages reuse it,
                // while a tab change sends an empty search and clears searchName.
                searchName=rBinding.etSNoBmsisdn.text.toString().trim()

                // An empty search only shows the error pop-up, and pageNo and checkNext keep their
                // values.
                if(searchName.isNotEmpty()){
                    pageNo=1
                    checkNext=false
                    // Page 1 is passed directly to match the pageNo that was just reset.
                    getRedeemHistory(1008, "",searchName, selectedTabVal,1)
                } else{
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.search_by_serial_number_and_customer_mobile_number), "")
                }
            }
        }
    }

    /**
     * The order matters here. The binding must exist before initUI, and the labels must be set
     * before initUI copies them. The adapter is created before the first request, whose reply uses
     * it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rBinding= FragmentReddemHistoryBinding.inflate(inflater,container,false)
        // Updates the host screen's header for the history type. onHiddenChanged repeats the same
        // call.
        pelnora.onFragmentInteraction(2, getString(R.string.common_type_history), null, false, true)
        periodTabValue = arrayOf(
            getString(R.string.common_oneweek),
            getString(R.string.common_twoweek),
            getString(R.string.common_onemonth),
            getString(R.string.common_threemonth),
            getString(R.string.common_sixmonth)
        )
        initUI()
        rRedeemVoucherHistoryAdapter = RedeemVoucherHistoryAdapter(pelnora)
        rBinding.rvRedeemVoucherHistory.adapter=rRedeemVoucherHistoryAdapter
        // pageNo is still 1 here, so this asks for the first page of the default "td" period.
        getRedeemHistory(1008, "", "",selectedTabVal,pageNo)
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(
            pelnora,"Redeem History","","", "", getString(R.string.common_type_history),"", "", "", "",""
        )
        return rBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onError(message: String?, requestType: Int, httpResponse: Int) {
        super.onError(message, requestType, httpResponse)

    }

    /**
     * Sends each reply to the handler for its request id. Other ids are ignored here apart from
     * the parent call.
     */
    override fun onFinish(results: Any?, requestTypes: Int) {
        super.onFinish(results, requestTypes)
        when (requestTypes) {
            1008 -> {
                parsRedeemHistory(results)
            }
            1009 -> {
                parsRedeemHistoryV1(results)
            }
        }
    }

    override fun onHiddenChanged(hiddens: Boolean) {
        super.onHiddenChanged(hiddens)
        if(!hiddens)
            // Restores the header whenever the fragment is shown again after being hidden.
            pelnora.onFragmentInteraction(2, getString(R.string.common_type_history), null, false, true)
    }

    /**
     * The mediator inflates a TextView for each tab. Position 0 starts white on blue_button and
     * the others start darkBlue on border_rounded, which assumes tab 0 begins selected. The
     * selection listener is added after attach.
     */
    fun setupWithViewPager() {
        val tabLayoutRedeemHistory = rBinding.tabLayoutRedeemHistory
        val viewPagerRedeemHistory = rBinding.viewPagerRedeemHistory
        // attach the tabs to the view pager with custom tab views
        TabLayoutMediator(
            tabLayoutRedeemHistory, viewPagerRedeemHistory
        ) { tab, position ->

            val customTabView: TextView = View.inflate(pelnora,R.layout.voucher_redeem_tabbar_custom,null) as TextView

            if (position == 0) {
                customTabView.setTextColor(ContextCompat.getColor(pelnora, R.color.white))
                customTabView.setBackgroundResource(R.drawable.blue_button)
            } else {
                customTabView.setTextColor(ContextCompat.getColor(pelnora, R.color.darkBlue))
                customTabView.setBackgroundResource(R.drawable.border_rounded)
            }

            customTabView.text = customPV2Adapter .getPageTitle(position)
            tab.customView = customTabView

        }.attach()

        // handling tab selection events
        rBinding.tabLayoutRedeemHistory.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {

            // Turns the tab text white, switches the period, resets paging and search, and reloads
            // page 1 with 1008. All three position branches set the same drawable.
            override fun onTabSelected(transactionsTab: TabLayout.Tab) {
                try {
                    // applying selected tab events
                    val tabTextView: TextView = transactionsTab.customView as TextView
                    tabTextView.setTextColor(
                        ContextCompat.getColor(
                            pelnora,
                            R.color.white
                        )
                    )

                    val strings = Constants.periodTabVal.toList()
                    // A tab position beyond Constants.periodTabVal throws here. The catch logs it,
                    // and the reload and the background change are then skipped.
                    selectedTabVal = strings[transactionsTab.position].toString()
                    pageNo = 1
                    checkNext = false
                    searchName = ""
                    getRedeemHistory(1008, "", "", selectedTabVal,1)

                    if (transactionsTab.position == 0) {
                        transactionsTab.customView!!.setBackgroundResource(R.drawable.blue_half_left_round_edged)
                    } else if (transactionsTab.position == rBinding.tabLayoutRedeemHistory.tabCount - 1) {
                        transactionsTab.customView!!.setBackgroundResource(R.drawable.blue_half_left_round_edged)
                    } else {
                        transactionsTab.customView!!.setBackgroundResource(R.drawable.blue_half_left_round_edged)
                    }
                } catch (e: java.lang.Exception) {
                    TraceUtils.logException(e)
                }
            }

            // Returns the tab to darkBlue text on blue_half_left_round_corner. Every position gets
            // the same drawable.
            override fun onTabUnselected(transactionsTab: TabLayout.Tab) {
                try {
                    // applying unselected tab events
                    val tabTextView: TextView = transactionsTab.customView as TextView
                    tabTextView.setTextColor(
                        ContextCompat.getColor(
                            pelnora,
                            R.color.darkBlue
                        )
                    )
                    if (transactionsTab.position == 0) {
                        transactionsTab.customView!!.setBackgroundResource(R.drawable.blue_half_left_round_corner)
                    } else if (transactionsTab.position == rBinding.tabLayoutRedeemHistory.tabCount - 1) {
                        transactionsTab.customView!!.setBackgroundResource(R.drawable.blue_half_left_round_corner)
                    } else {
                        transactionsTab.customView!!.setBackgroundResource(R.drawable.blue_half_left_round_corner)
                    }
                } catch (e: java.lang.Exception) {
                    TraceUtils.logException(e)
                }
            }

            // Reselecting the current tab does nothing, so tapping it again does not reload the
            // list.
            override fun onTabReselected(transactionsTab: TabLayout.Tab) {
            }
        })
    }

}
