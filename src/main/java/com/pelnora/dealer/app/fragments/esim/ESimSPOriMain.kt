/*
 * Loads the dealer's eSIM products and shows them as one tab per product category over a paged
 * view. The view is created with a shimmer placeholder list, and the products request goes out at
 * once; the reply comes back through onFinish to parseProducts. parseProducts either builds the
 * tabs and pages or turns the placeholder list into a message. Two tab listeners keep the tab
 * strip and the pager in step, and a third swaps the selected and unselected tab styling.
 */
package com.pelnora.dealer.app.fragments.esim

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.CommonShimmerEffectAdapter
import com.pelnora.dealer.app.adapters.PackagesViewPagerAdapter
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.databinding.FragmentEsimSporiMainBinding
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONArray
import org.json.JSONObject

class ESimSPOriMain : Parent() {

    private lateinit var rBinding: FragmentEsimSporiMainBinding
    private lateinit var dataPacksTabs: ArrayList<String>
    private lateinit var adapter: PackagesViewPagerAdapter
    /**
     * Every product object from the last reply, kept in reply order; each tab page gets the whole
     * array along with its own category name.
     */
    private var dataPacksJsonArray: JSONArray = JSONArray()
    /**
     * Trimmed title of the tab that is currently selected; it is set to the first category when
     * tabs are built.
     */
    private var selectedTabVal = ""

    /**
     * Request id that onFinish checks before routing a reply to parseProducts.
     */
    private val REQ_CODE_GET_PRODUCTS = 1008

    private lateinit var shimmerAdapter: CommonShimmerEffectAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        rBinding = FragmentEsimSporiMainBinding.inflate(inflater, container, false)

        // onHiddenChanged repeats the same call, so the host gets this again whenever the fragment
        // is shown after being hidden.
        hostActivity.onFragmentInteraction(2, getString(2131952089), null, false, true)
        rBinding.rvDummy.visibility = View.VISIBLE
        // The placeholder list stays visible, filled with shimmer items, until parseProducts hides
        // it or reuses it for a message.
        shimmerAdapter = CommonShimmerEffectAdapter(6, 2)
        rBinding.rvDummy.adapter = shimmerAdapter

        adapter = PackagesViewPagerAdapter(childFragmentManager)

        getProducts(REQ_CODE_GET_PRODUCTS, "1")

        AppAnalytic.getInstance(hostActivity).logScreenViewWithData(hostActivity, "E-Sim Page", "", "", "", "ESim SP Ori", "", "E-Sim Page", "", "", "")

        // Both start empty here; parseProducts replaces them before building tabs.
        dataPacksTabs = ArrayList()
        dataPacksJsonArray = JSONArray()
        return rBinding.root
    }

    override fun onHiddenChanged(hiddens: Boolean) {
        super.onHiddenChanged(hiddens)
        // Only acts when the fragment becomes visible, not when it is hidden.
        if (hiddens.not()) {
            hostActivity.onFragmentInteraction(2, getString(2131952089), null, false, true)
        }
    }


    override fun onError(message: String?, requestType: Int, httpResponse: Int) {
        super.onError(message, requestType, httpResponse)
    }

    /**
     * Only the products request is handled here; any other request id is left to the parent class.
     */
    override fun onFinish(results: Any?, requestTypes: Int) {
        super.onFinish(results, requestTypes)
        if (requestTypes == REQ_CODE_GET_PRODUCTS) {
            parseProducts(results)
        }
    }

    /**
     * The request body holds the stored userid and roleid plus the given type, and is sent to
     * "esim_products" with this fragment as the callback, so the reply arrives in onFinish or
     * onError under reqId. If building the body throws, the exception is logged and no request is
     * sent.
     */
    private fun getProducts(reqId: Int, type: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("userid", AppPreferences.getInstance(hostActivity).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(hostActivity).getFromStore("roleid"))
            jsonObject.put("type", type)
            TraceUtils.logE("jsonObject list ", "esim_products : $jsonObject")
            AppHandler.getInstance().getData(hostActivity, this, reqId, "esim_products", jsonObject.toString(), false)
        } catch (e: java.lang.Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Adds one page per category in order of first appearance. For products with categories A, B,
     * A, there are two pages, A then B, and each one receives all three products.
     */
    private fun initTransactionView() {
        adapter = PackagesViewPagerAdapter(childFragmentManager)
        for (i in dataPacksTabs.indices) {
            TraceUtils.logE("", "initTransactionView ${dataPacksTabs.indices} mTabName ${dataPacksTabs[i]}")
            adapter.addFrag(ESimSPOriTabPage.newInstance(dataPacksJsonArray, dataPacksTabs[i]), dataPacksTabs[i])
        }

        // The adapter must be on the pager before setupWithViewPager, which throws if the pager
        // has none.
        rBinding.viewPagerSPOri.adapter = adapter
        adapter.notifyDataSetChanged()
        setupWithViewPager(rBinding.viewPagerSPOri)
        // Index 0 always exists here, because this method is only reached after at least one
        // product has been read. It matches tab 0, which setTabsFromPagerAdapter styles as
        // selected.
        selectedTabVal = dataPacksTabs[0]
        rBinding.tabLayoutSPOri.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tabNewTransaction: TabLayout.Tab) {
                try {

                    val tvSelected = tabNewTransaction.customView!!.findViewById<TextView>(R.id.tabTitleTV)
                    tvSelected.setTextColor(resources.getColor(2131100578))
                    // The trim drops leading and trailing characters up to and including space, so
                    // the value matches the category as the tab shows it.
                    selectedTabVal = tabNewTransaction.customView!!.findViewById<TextView>(R.id.tabTitleTV).text.toString().trim { it <= ' ' }
                    tabNewTransaction.customView!!.setBackgroundResource(2131230870)
                    ESimSPOriTabPage.newInstance(dataPacksJsonArray, selectedTabVal)
                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }
            }

            override fun onTabUnselected(tabNewTransaction: TabLayout.Tab) {
                try {
                    val tvUnselected = tabNewTransaction.customView!!.findViewById<TextView>(R.id.tabTitleTV)
                    tvUnselected.setTextColor(resources.getColor(2131099844))
                    tabNewTransaction.customView!!.setBackgroundResource(2131230875)
                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * Hides the placeholder and shows the tabs first, then reverses that on an empty list or an
     * error status. A status_code of "0" (compared case-insensitively) with no "products" key
     * leaves the tab views shown but nothing added to them.
     */
    @SuppressLint("NewApi")
    private fun parseProducts(results: Any?) {
        showHideView(View.GONE, View.VISIBLE)
        shimmerAdapter.stopShimmerAndClear()
        shimmerAdapter.disableAdapter(rBinding.rvDummy)
        val jObject = JSONObject(results.toString())
        TraceUtils.logE("jsonObject list ", "parseEVStockIn : $jObject")
        if (jObject.optString("status_code").equals("0", true)) {
            if (jObject.has("products")) {
                val mDataArray = jObject.optJSONArray("products")

                dataPacksTabs = ArrayList()
                dataPacksJsonArray = JSONArray()
                if (mDataArray != null && mDataArray.length() > 0) {
                    for (i in 0 until mDataArray.length()) {
                        TraceUtils.logE("parseEVStockIn list ", "parseEVStockIn list ${mDataArray.getJSONObject(i)}")
                        val obj = mDataArray.getJSONObject(i)
                        val category = obj.getString("category")
                        // Duplicate categories add no new tab, but every product is still kept in
                        // dataPacksJsonArray.
                        if (!dataPacksTabs.contains(category))
                            dataPacksTabs.add(category)
                        dataPacksJsonArray.put(obj)
                    }

                    initTransactionView()

                } else {
                    showHideView(View.VISIBLE, View.GONE)
                    showNoData(hostActivity.getString(R.string.no_data_available))
                }
            }
        } else {
            // Status 904 sends the user to the login screen, passing status_desc along; any other
            // status shows its description in the placeholder list.
            if ("904".equals(jObject.optString("status_code"), true)) {
                hostActivity.launchLoginActivity(jObject.optString("status_desc"))
            } else {
                showHideView(View.VISIBLE, View.GONE)
                val statusDesc = Utils.getStatusDesc(jObject)
                showNoData(statusDesc)
            }
        }
    }

    /**
     * Clears the existing tabs and adds one custom text tab per page title. Only the first tab
     * added, when tabCount is still 0, gets the selected text color and background; all later tabs
     * get the unselected background.
     */
    private fun setTabsFromPagerAdapter(dataPackTAdapter: PagerAdapter) {
        rBinding.tabLayoutSPOri.removeAllTabs()

        for (i in 0 until dataPackTAdapter.count) {
            val mtabBinding = View.inflate(hostActivity, R.layout.tab_text_custom, null) as TextView
            mtabBinding.gravity = Gravity.CENTER
            mtabBinding.text = dataPackTAdapter.getPageTitle(i)
            if (rBinding.tabLayoutSPOri.tabCount == 0) {
                mtabBinding.setTextColor(ContextCompat.getColor(hostActivity, 2131100578))
                mtabBinding.setBackgroundResource(2131230870)
            } else
                mtabBinding.setBackgroundResource(2131230875)
            rBinding.tabLayoutSPOri.addTab(rBinding.tabLayoutSPOri.newTab().setCustomView(mtabBinding))
        }
    }

    /**
     * Links the pager to the tab layout using the custom tab views. The page-change listener moves
     * the tab selection when the user swipes, and the tab-selected listener moves the pager when
     * the user taps a tab.
     */
    private fun setupWithViewPager(dataPackTPager: ViewPager) {
        val adapter = dataPackTPager.adapter
                ?: throw IllegalArgumentException("ViewPager does not have a PagerAdapter set")

        setTabsFromPagerAdapter(adapter)

        dataPackTPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(rBinding.tabLayoutSPOri))
        rBinding.tabLayoutSPOri.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(dataPackTPager))
        val adapterCount = adapter.count
        if (adapterCount > 0) {
            dataPackTPager.currentItem
            rBinding.tabLayoutSPOri.selectedTabPosition
        }
    }

    /**
     * The first value applies to the placeholder list; the second applies to both the tab layout
     * and the pager, so those two always share visibility. Callers pass opposite values.
     */
    private fun showHideView(rvVisibility: Int, tabVisibility: Int) {
        rBinding.rvDummy.visibility = rvVisibility
        rBinding.tabLayoutSPOri.visibility = tabVisibility
        rBinding.viewPagerSPOri.visibility = tabVisibility
    }

    /**
     * Reuses the placeholder list to show a no-record image with msg as its only message line.
     */
    private fun showNoData(msg: String) {
        TraceUtils.logE("showNoData", "showNoData $msg")
        rBinding.rvDummy.setNoRecordImage(2131230993)
        rBinding.rvDummy.setNoRecordMessages(arrayOf(msg))
    }
}
