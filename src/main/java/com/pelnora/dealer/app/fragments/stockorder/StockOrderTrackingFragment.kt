/*
 * Loads the dealer's stock orders with request 1008, shows them ten per page, and lets the user
 * filter them by order id or status text. onViewCreated sends the request, attaches the search
 * watcher, creates the adapter in shimmer state and hides the search and pagination controls.
 * onFinish sends the response to parseStockOrder, which keeps the full array in orders and passes
 * it to getProcessedJsonArray. That method fills rItems and starts pagination, and loadPage gives
 * the adapter one slice of rItems at a time. Every search filters the full orders array again and
 * replaces rItems, so the pages always reflect the latest filter.
 */
package com.pelnora.dealer.app.fragments.stockorder

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.stockorder.StockOrderTrackingAdapter
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.databinding.FragmentStockOrderTrackingBinding
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.min

class StockOrderTrackingFragment : Parent(), View.OnClickListener {

    /**
     * Assigned in onCreateView; every other method reads it after that.
     */
    private lateinit var binding: FragmentStockOrderTrackingBinding
    /**
     * Assigned in onViewCreated, after the list request has been sent.
     */
    private lateinit var adapter: StockOrderTrackingAdapter
    /**
     * The list being paged right now: either every order or the current search result.
     */
    private var rItems: ArrayList<JSONObject> = ArrayList()
    private val itemsPerPage = 10
    /**
     * The full array from the last successful response; searches filter this array, so clearing
     * the search brings back every order.
     */
    private var orders: JSONArray = JSONArray()

    /**
     * Replaces rItems with the given array, rebuilds the pagination control for the new page count
     * and shows page 1.
     */
    private fun getProcessedJsonArray(mArray: JSONArray) {
        rItems.clear()
        for (i in 0 until mArray.length()) {
            rItems.add(mArray.optJSONObject(i))
        }

        // Ceiling division: 23 items give (23 + 9) / 10 = 3 pages, and 0 items give 0 pages.
        val totalPages = (rItems.size + itemsPerPage - 1) / itemsPerPage
        binding.paginationControl.setup(totalPages) { pageNumber ->
            loadPage(pageNumber) // Load the data for the selected page
        }

        binding.paginationControl.visibility = View.VISIBLE
        loadPage(1)
        // The control is shown from 10 items upward, so exactly 10 items show it with a single
        // page.
        if (rItems.size >= 10) {
            binding.paginationControl.visibility = View.VISIBLE
        } else {
            binding.paginationControl.visibility = View.GONE
        }
    }

    /**
     * Page numbers start at 1. For page 3 of 23 items, start is 20 and end is min(30, 23) = 23,
     * which gives three rows.
     */
    private fun loadPage(pageNumber: Int) {
        val startIndex = (pageNumber - 1) * itemsPerPage
        val endIndex = min(startIndex + itemsPerPage, rItems.size)

        // An empty list makes page 1 start at 0, which is not below size 0, so the adapter is
        // emptied in its own branch.
        if (startIndex < rItems.size) {
            val pageItems = ArrayList<JSONObject>()
            pageItems.addAll(rItems.subList(startIndex, endIndex))
            adapter.updateItems(pageItems)
            binding.rvStockOrder.smoothScrollToPosition(0)
        } else if (rItems.isEmpty()) {
            adapter.updateItems(ArrayList())
        } else {
            // Reached only for a page past the end of a non-empty list.
            pelnora.showToast("No more data to load")
        }
    }


    /**
     * Turns the response into JSON through its string form. The search bar is shown before the
     * status check; the failure path hides it again through showNoData.
     */
    private fun parseStockOrder(results: Any?) {
        binding.rlSearch.visibility = View.VISIBLE
        val jo = JSONObject(results.toString())
        TraceUtils.logE("Orders", "Orders : $jo")
        if (Utils.isStatusSuccess(jo)) {
            // getJSONArray throws JSONException if "orders" is missing or is not an array.
            orders = jo.getJSONArray("orders")
            adapter.showShimmer(false)
            adapter.setListener(this)
            getProcessedJsonArray(orders)
        } else {
            // A session-expired status sends the user to login with the server's message; any
            // other failure shows that message as the empty state.
            if (Utils.is904SessionExpire(jo)) {
                pelnora.launchLoginActivity(Utils.getStatusDesc(jo))
            } else {
                showNoData(Utils.getStatusDesc(jo))
            }
        }
    }

    /**
     * With an empty message the adapter is left alone, and only the pagination and search controls
     * are hidden.
     */
    private fun showNoData(msg: String) {
        TraceUtils.logE("showNoData", "showNoData $msg")
        if (!TextUtils.isEmpty(msg)) {
            adapter.showShimmer(false)
            adapter.clear()
            adapter.notifyDataSetChanged()
            binding.rvStockOrder.setNoRecordImage(R.drawable.no_data_img_1)
            binding.rvStockOrder.setNoRecordMessages(
                arrayOf(
                    if (TextUtils.isEmpty(msg)) pelnora.getString(
                        R.string.something_went_wrong
                    ) else msg
                )
            )
        }
        binding.paginationControl.visibility = View.GONE
        binding.rlSearch.visibility = View.GONE
    }

    /**
     * Keeps the original order and matches a case-insensitive substring in either field. A missing
     * key reads as "", which contains only an empty search text.
     */
    fun filterJsonArrayExclusive(
        jsonArray: JSONArray,
        searchText: String,
        key1: String,
        key2: String
    ): JSONArray {
        val filteredList = (0 until jsonArray.length()).map { jsonArray.getJSONObject(it) }.filter {
            val value1 = it.optString(key1, "")
            val matches1 = value1.contains(searchText, ignoreCase = true)
            val value2 = it.optString(key2, "")
            val matches2 = value2.contains(searchText, ignoreCase = true)
            // A row matches when either of the two fields contains the text.
            matches1 || matches2
        }
        val filteredJsonArray = JSONArray()
        for (jsonObject in filteredList) {
            filteredJsonArray.put(jsonObject)
        }
        return filteredJsonArray
    }


    /**
     * The request code 1008 sent here is the one onFinish matches on. Errors while building the
     * request are logged and not rethrown.
     */
    fun getStockOrdersList() {
        try {
            val json = JSONObject()
            json.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            json.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            AppHandler.getInstance().getData(
                pelnora,
                this,
                1008,
                "GetOrderStockTracking",
                json.toString(),
                false
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * The tapped view's tag must be a String, or the cast throws.
     */
    override fun onClick(view: View?) {
        // The row's tag carries the order id, which is passed unchanged to the detail screen.
        val json = view!!.tag as String
        when (view.id) {
            R.id.root -> pelnora.swiftFragment(
                DetailOrderTracking.newInstance(this, json),
                "DetailOrderTracking"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStockOrderTrackingBinding.inflate(inflater, container, false)
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(
            pelnora,
            "Stock Order Tracking page",
            "",
            "",
            "",
            "",
            "",
            "Stock Order Tracking page",
            "",
            "",
            ""
        )
        return binding.root
    }

    /**
     * Only responses for request 1008 are handled here; other codes go to the parent only.
     */
    override fun onFinish(results: Any?, requestType: Int) {
        super.onFinish(results, requestType)
        when (requestType) {
            1008 -> parseStockOrder(results)
        }
    }

    /**
     * Sets the toolbar title again when the fragment is shown after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            pelnora.onFragmentInteraction(
                2,
                getString(R.string.stock_order_tracking),
                null,
                false,
                true
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pelnora.onFragmentInteraction(
            2,
            getString(R.string.stock_order_tracking),
            null,
            false,
            true
        )
        getStockOrdersList()
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each change filters the full order list, not the previous result, and goes back to
            // page 1. Every change is logged as a search event, including clearing the text.
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    val filterJArr: JSONArray = filterJsonArrayExclusive(
                        orders,
                        s.toString(),
                        "orderid",
                        "statustxt"
                    )
                    getProcessedJsonArray(filterJArr)
                } else {
                    getProcessedJsonArray(orders)
                }
                AppAnalytic.getInstance(pelnora).logEventSearch(
                    pelnora,
                    "Stock Order Tracking", s.toString()
                )
            }
        })
        adapter = StockOrderTrackingAdapter()
        adapter.showShimmer(true)
        binding.rvStockOrder.setAdapter(adapter)
        // Hides the search and pagination controls while the shimmer shows, until a successful
        // response makes the search bar visible again.
        showNoData("")
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        @JvmStatic
        fun newInstance() = StockOrderTrackingFragment().apply {
            arguments = Bundle()
        }
    }
}
