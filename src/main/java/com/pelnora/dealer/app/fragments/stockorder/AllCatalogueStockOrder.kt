/*
 * Fragment that requests stock categories when its view is inflated and shows one tab per
 * category. onCreateView binds the layout and sends request 1010; onFinish routes that code to
 * parseCategories, which on a success status copies each entry's key into categoriesTabs and adds
 * the tabs to tlCategories. A session-expired status opens the login screen instead.
 */
package com.pelnora.dealer.app.fragments.stockorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.ViewPagerAdapter
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.databinding.FragmentAllCatalogueStockOrderBinding
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.fragments.mobo.TopUpHistory
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AllCatalogueStockOrder : Parent() {
    /**
     * Assigned in onCreateView before the categories request is sent, so parseCategories can reach
     * tlCategories when the reply arrives.
     */
    private lateinit var rBinding: FragmentAllCatalogueStockOrderBinding
    /**
     * Set only when the reply holds a non-empty array: one key string per category, in server
     * order.
     */
    private lateinit var categoriesTabs: Array<String>

    private var vpTopUpBalance: ViewPagerAdapter? = null
    private var selectedTabPosition = 0
    private var categories: JSONArray?=null
   private var currentPosition : Int ?=0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rBinding = FragmentAllCatalogueStockOrderBinding.inflate(inflater,container,false)
        getStockCategories()
        return rBinding.root
    }

    private fun findIndex(): Int {

        try {
            for (i in 0 until categories!!.length()) {
                var data= categories!!.get(i) as JSONObject
                if(data.optString("key").equals("",true))
                    return i
            }
        }catch (e:JSONException){
            TraceUtils.logException(e)
        }
        return 0
    }

    private fun getStockCategories() {
        try {
            val jsObject = JSONObject()
            // If reading preferences or sending the request throws, the error is only logged and
            // no tabs appear.
            jsObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))

            AppHandler.getInstance().getData(pelnora, this, 1010, "GetStockCategories", jsObject.toString(), true)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }


    private fun initShowAllFilesTabs() {
        for (tab in categoriesTabs) {
            // Tabs are appended in array order, so tab i shows the key of categories[i].
            rBinding.tlCategories.addTab(rBinding.tlCategories.newTab().setText(tab))
        }
    }



    private fun initViews() {
        initShowAllFilesTabs()
    }


    override fun onError(message: String?, requestType: Int, httpResponse: Int) {
        super.onError(message, requestType, httpResponse)
    }


    override fun onFinish(results: Any?, requestTypes: Int) {
        super.onFinish(results, requestTypes)

        if (requestTypes == 1010) {
            parseCategories(results)
        }

    }

    private fun parseCategories(results: Any?) {
        // The result is parsed from its string form; a non-JSON reply throws JSONException out of
        // onFinish, since nothing here catches it.
        val jsonObj = JSONObject(results.toString())

        if (Utils.isStatusSuccess(jsonObj)) {
            // optString returns "null" for an explicit JSON null, so this skips replies where data
            // is null as well as ones where it is absent.
            if (jsonObj.has("data") && jsonObj.optString("data") != "null") {
                categories = jsonObj.optJSONArray("data")
                // optJSONArray gives null when data is not an array, and an empty array adds no
                // tabs. Example: data [{"key":"A"},{"key":"B"}] yields categoriesTabs ["A","B"]
                // and two tabs.
                if (categories != null && categories!!.length() > 0) {
                    categoriesTabs = Array(categories!!.length()) { "" }
                    for (idx in 0 until categories!!.length()){
                        categoriesTabs[idx]= (categories!!.get(idx) as JSONObject).optString("key")
                    }
                    initViews()

                }
            }
        } else if (Utils.is904SessionExpire(jsonObj)) {
            // An expired session passes the server's status description to the login screen
            // instead of showing tabs.
            pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObj))
        } else {
            pelnora.showToast("")
        }
    }
    override fun onHiddenChanged(hiddens: Boolean) {
            super.onHiddenChanged(hiddens)

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter gets this fragment's childFragmentManager, and vpTopUpBalance stays null
        // until this runs.
        vpTopUpBalance = ViewPagerAdapter(childFragmentManager)
    }
    private fun setupViewPager(topUpBalanceViewPager: ViewPager){
        vpTopUpBalance!!.addFrag(TopUpHistory(), pelnora.getString(R.string.top_up_history));
        vpTopUpBalance!!.addFrag(TopUpHistory(), pelnora.getString(R.string.top_up_history));
        topUpBalanceViewPager.adapter = vpTopUpBalance
        vpTopUpBalance!!.notifyDataSetChanged()
    }
    private fun setInitialTab() {

        selectedTabPosition = findIndex()
        TraceUtils.logE("INDEX",selectedTabPosition.toString())
        TraceUtils.logE("History",categoriesTabs[selectedTabPosition])
        if (selectedTabPosition >= 0) {
            rBinding.vpCategories.currentItem = selectedTabPosition
        }
    }
    fun setupWithViewPager(claimViewPager: ViewPager) {
        // Throws when the pager has no adapter; otherwise, selecting a tab in tlCategories sets
        // the pager's current item, and each call registers one more listener.
        val adapter = claimViewPager.adapter ?: throw IllegalArgumentException("ViewPager does not have a PagerAdapter set")
        rBinding.tlCategories.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(claimViewPager))
        val adapterCount = adapter.count
        if (adapterCount > 0) {
            val curItem = claimViewPager.currentItem
            val currentIndex = rBinding.tlCategories.selectedTabPosition
        }
    }


}
