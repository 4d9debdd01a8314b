/*
 * Lists bundle products for a stock order, pages them ten at a time, and lets the user sort,
 * search and add a bundle to the cart. onCreateView sends the GetBundles request, and onFinish
 * routes each reply by request code to parseBundles or parseAddToCart. The fetched array is kept
 * in products, and every sort or search rebuilds rItems from it through getProcessedJsonArray,
 * which sets up paging and shows page one through loadPage. Adding goes through two dialogs:
 * onClick opens a confirmation tagged 11, whose OK calls addToCart, and the success dialog tagged
 * 10 leads to the cart page on OK.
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
import com.pelnora.dealer.app.adapters.stockorder.BundlingStockAdapter
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.callbacks.IResponseHandler
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.databinding.FragmentBundlingStockOrderBinding
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils

import org.json.JSONArray
import org.json.JSONObject

/**
 * Serves as its own click listener, dialog callback and network response handler, so every request
 * and dialog it opens reports back here, told apart by request codes and dialog ids.
 */
class BundlingStockOrder : Parent(), View.OnClickListener, IDialogCallbacks, IResponseHandler {

    /**
     * Set in onCreateView; any view access before that throws because the property is lateinit.
     */
    private lateinit var rBinding: FragmentBundlingStockOrderBinding
    private lateinit var adapter: BundlingStockAdapter
    /**
     * The list as currently shown after any sort or search; loadPage slices each page from it.
     */
    private var rItems = ArrayList<JSONObject>()
    private lateinit var parentFragment: StockOrderMain
    /**
     * The full bundle array from the last successful GetBundles reply. Sorting and search both
     * start from it, so choosing a sort drops an active search filter, and typing a search drops
     * the sort order.
     */
    private var products = JSONArray()

    private val itemsPerPage = 10

    /**
     * Request codes handed to AppHandler and matched in onFinish; they must differ so the two
     * replies can be told apart.
     */
    private val REQ_CODE_BUNDLES = 1008
    private val REQ_CODE_ADD_TO_CART = 1009

    companion object {
        /**
         * parentFragment is set through this factory; a page the system rebuilt (a rotation) takes
         * the host's StockOrderMain in onCreateView. Without one the parent's cart refresh is skipped.
         */
        fun newInstance(parentFragment: StockOrderMain) = BundlingStockOrder().apply {
            this.parentFragment = parentFragment
        }
    }

    /**
     * Sends AddStockToCart with the stored user and role ids and the chosen bundle nested as
     * product; the reply arrives in onFinish under REQ_CODE_ADD_TO_CART. If building the JSON
     * fails, the error is only logged, so no request is sent and no dialog appears.
     */
    private fun addToCart(product: JSONObject) {
        try {
            val jsonObject = JSONObject().apply {
                put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
                put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
                put("catalogue_type", "bundle")
                put("product", product)
            }
            AppHandler.getInstance().getData(pelnora, this, REQ_CODE_ADD_TO_CART, "AddStockToCart", jsonObject.toString(), true)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Requests the bundle list, once, from onCreateView. parseBundles uses the adapter, which
     * initListeners creates only in onViewCreated, so the reply must be handled after that.
     */
    private fun getBundles() {
        try {
            val jsonObject = JSONObject().apply {
                put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
                put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            }
            AppHandler.getInstance().getData(pelnora, this, REQ_CODE_BUNDLES, "GetBundles", jsonObject.toString(), false)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Copies the given array into rItems, sets the page count, shows page one and then decides
     * whether the pager stays visible. The page count is a ceiling division: 23 items give (23 +
     * 9) / 10 = 3 pages, the last holding items 20 to 22. An empty array gives 0 pages, and
     * loadPage(1) then clears the list and shows the no-more-data toast.
     */
    private fun getProcessedJsonArray(mArray: JSONArray) {
        // Clear previous items
        rItems.clear()

        // Collect the given products
        for (i in 0 until mArray.length()) {
            val jsonObject = mArray.optJSONObject(i)
            rItems.add(jsonObject)
        }
        rBinding.paginationControl.setup(
            (rItems.size + itemsPerPage - 1) / itemsPerPage,
            ::loadPage
        )

        rBinding.paginationControl.visibility = View.VISIBLE
        loadPage(1)

        // The pager stays visible only from 10 items up; with fewer, the single page is shown
        // without it.
        if (rItems.size >= 10) {
            rBinding.paginationControl.visibility = View.VISIBLE
        } else {
            rBinding.paginationControl.visibility = View.GONE
        }
    }

    private fun initListeners() {

        // The sort icon toggles the sorting panel open or closed.
        rBinding.ivSort.setOnClickListener {
            if (rBinding.rlSorting.visibility == View.VISIBLE) {
                pelnora.collapseLayout(rBinding.rlSorting)
            } else {
                pelnora.expand(rBinding.rlSorting)
            }
        }
        // A sort choice re-sorts the full products and reloads from page one; any other checked id
        // changes nothing but closing the panel.
        rBinding.rgSorting.setOnCheckedChangeListener { _, checkedId ->
            pelnora.collapseLayout(rBinding.rlSorting)
            when (checkedId) {
                R.id.cbhighestPrice -> {
                    getProcessedJsonArray(sortJsonArrayByPriceDescending(products))
                    pelnora.collapseLayout(rBinding.rlSorting)
                }

                R.id.cblowestPrice -> {
                    getProcessedJsonArray(sortJsonArrayByPriceAscending(products))
                    pelnora.collapseLayout(rBinding.rlSorting)
                }
            }
        }

        rBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit re-filters the full products by name or price text, and clearing the box
            // restores the unfiltered list. The search term goes to analytics on every change,
            // empty ones included.
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    getProcessedJsonArray(
                        filterJsonArrayExclusive(
                            products,
                            s.toString(),
                            "prd_name",
                            "price"
                        )
                    )

                } else {
                    if (products != null) {
                        getProcessedJsonArray(products)
                    }
                }

                AppAnalytic.getInstance(pelnora).logEventSearch(pelnora, "Bundling StockOrder", s.toString())


            }
        })
        // The adapter starts with a shimmer placeholder until parseBundles or a non-empty
        // showNoData turns it off; the empty-message call below only hides the pager and search
        // bar.
        adapter = BundlingStockAdapter()
        rBinding.rvBundling.adapter = adapter
        adapter.showShimmer(true)
        showNoData("")
    }

    /**
     * Shows one page of rItems and scrolls back to the top; it is also the callback the pager
     * invokes. Pages count from 1: page 2 covers indexes 10 to 19, with end capped at the list
     * size.
     */
    private fun loadPage(page: Int) {
        val start = (page - 1) * itemsPerPage
        val end = (start + itemsPerPage).coerceAtMost(rItems.size)
        // An empty list clears the adapter; asking for a page past the end raises a toast.
        if (start < rItems.size) {
            val newItems = ArrayList<JSONObject>()
            newItems.addAll(rItems.subList(start, end))
            adapter.updateItems(newItems)
            rBinding.rvBundling.smoothScrollToPosition(0)
        } else {
            if (rItems.isEmpty()) adapter.updateItems(ArrayList())
            pelnora.showToast(getString(R.string.no_more_data_to_load))
        }
    }

    /**
     * Handles the AddStockToCart reply. On success it refreshes the host's cart, then opens a
     * success dialog whose id 10 and this fragment as callback lead onOK to the cart page. A 904
     * session-expiry reply sends the user to login; any other failure shows an error dialog with
     * no callback.
     */
    private fun parseAddToCart(results: Any?) {
        val jsonObject = JSONObject(results.toString())
        if (Utils.isStatusSuccess(jsonObject)) {

            if (::parentFragment.isInitialized) parentFragment.getGetCartDetails()

            pelnora.showBottomCommonMessageSuccessORFailDialog(
                R.drawable.money_icon,
                R.color.shade_grey,
                getString(R.string.product_added_title),
                Utils.getStatusDesc(jsonObject),
                10,
                getString(R.string.view_cart),
                "",
                R.color.shade_grey,
                1,
                this,
                null,
                false, true, ""
            )
        } else if (Utils.is904SessionExpire(jsonObject)) {
            pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
        } else {
            pelnora.showBottomCommonMessageSuccessORFailDialog(
                R.drawable.close_failure_icon,
                R.color.shade_grey,
                getString(R.string.operation_failed),
                Utils.getStatusDesc(jsonObject),
                -1,
                getString(R.string.ok),
                null,
                R.color.red,
                1,
                null,
                null,
                false, false, Utils.getDownStreamErrorCode(jsonObject, "isdownstreamdesc")
            )
        }
    }

    /**
     * The search bar is shown before the status check, and showNoData hides it again on every
     * failure path. Only a non-empty product array stops the shimmer, attaches this fragment as
     * the adapter's listener and fills the list.
     */
    private fun parseBundles(results: Any?) {
        rBinding.llSearch.visibility = View.VISIBLE
        val jsonObject = JSONObject(results.toString())
        if (Utils.isStatusSuccess(jsonObject)) {

            val data = jsonObject.optJSONObject("data")
            // A missing "data" object or a missing product array falls through to showNoData.
            if (data?.optJSONArray("product") != null) {
                products = data?.optJSONArray("product")!!
                if (products.length() > 0) {
                    adapter.showShimmer(false)
                    adapter.setListener(this)
                    getProcessedJsonArray(products)
                } else {
                    showNoData(Utils.getStatusDesc(jsonObject))
                }
            } else {
                showNoData(Utils.getStatusDesc(jsonObject))
            }

        } else if (Utils.is904SessionExpire(jsonObject)) {
            pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
        } else {
            showNoData(Utils.getStatusDesc(jsonObject))
        }

    }

    /**
     * With a non-empty message, stops the shimmer, empties the adapter and sets the empty image
     * and message on the list. The pager and search bar are hidden in every case.
     */
    private fun showNoData(msg: String) {
        TraceUtils.logE("showNoData", "showNoData $msg")
        if (!TextUtils.isEmpty(msg)) {
            adapter.showShimmer(false)
            adapter.clear()
            adapter.notifyDataSetChanged()

            rBinding.rvBundling.setNoRecordImage(R.drawable.empty_folder_lottie)
            rBinding.rvBundling.setNoRecordMessages(
                arrayOf(
                    if (TextUtils.isEmpty(msg))
                        pelnora.getString(R.string.no_products)
                    else
                        msg
                )
            )

        }

        rBinding.paginationControl.visibility = View.GONE
        rBinding.llSearch.visibility = View.GONE

    }

    /**
     * Acts only on views with id btn_add, whose tag must hold the bundle's JSONObject or the cast
     * throws. A bundle with at least one entry in childs opens the confirmation dialog with id 11
     * and the bundle as payload, which onOK later hands to addToCart; an empty or missing childs
     * array just shows a toast.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == R.id.btn_add) {
                val jsonObject = v.tag as JSONObject
                val childs = jsonObject.optJSONArray("childs")
                if (childs != null && childs.length() > 0) {
                    val extras = Bundle()
                    extras.putInt("requestId", 11)
                    extras.putString("title", jsonObject.optString("prd_name"))
                    extras.putString(
                        "message",
                        pelnora.getString(
                            R.string.order_confirmation,
                            pelnora.getString(R.string.bundle),
                            Utils.getStringFromJSON(jsonObject, "pricetxt", "")
                        )
                    )
                    extras.putString("description", jsonObject.optString("prd_desc"))

                    pelnora.showOrderConfirmationDialog(this, jsonObject, extras)
                } else {
                    pelnora.showToast(getString(R.string.no_products))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rBinding = FragmentBundlingStockOrderBinding.inflate(inflater, container, false)
        rBinding.llSorting.setOnClickListener(this)
        // A page built without newInstance looks up the host by its fragment tag; if none is
        // found, parentFragment stays unset and every cart refresh is skipped.
        if (!::parentFragment.isInitialized)
            (pelnora.supportFragmentManager.findFragmentByTag("StockOrderMain") as? StockOrderMain)?.let { parentFragment = it }

        // The request goes out before onViewCreated has created the adapter that its reply needs.
        getBundles()

        AppAnalytic.getInstance(pelnora)
            .logScreenViewWithData(
                pelnora,
                "Stock Order page",
                "",
                "",
                "",
                "bundling",
                "",
                "Stock Order page",
                "",
                "",
                ""
            )
        return rBinding.root
    }

    override fun onError(message: String?, requestType: Int, httpResponse: Int) {
        super.onError(message, requestType, httpResponse)
    }

    /**
     * Routes each reply by its request code; codes this fragment did not send are ignored after
     * the parent's handling.
     */
    override fun onFinish(results: Any?, requestTypes: Int) {
        super.onFinish(results, requestTypes)
        if (requestTypes == REQ_CODE_BUNDLES) {
            parseBundles(results)
        } else if (requestTypes == REQ_CODE_ADD_TO_CART) {
            parseAddToCart(results)
        }
    }

    /**
     * Coming back into view refreshes the host's cart, so changes made on the cart page show up
     * here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && ::parentFragment.isInitialized) parentFragment.getGetCartDetails()
    }

    /**
     * Cancelling either dialog needs no action.
     */
    override fun onCancel(aRequestId: Int, obj: Any?) {

    }

    /**
     * Ids match the dialogs this fragment opens: 10 from the add-to-cart success dialog, 11 from
     * the order confirmation, whose payload is the bundle object.
     */
    override fun onOK(aRequestId: Int, productObject: Any?) {
        when (aRequestId) {
            10 -> {
                pelnora.swiftFragment(StockOrderCart.newInstance(), "StockOrderCart")
            }

            11 -> {
                addToCart(productObject as JSONObject)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here, after onCreateView has set rBinding, because every listener is attached to
        // bound views.
        initListeners()
    }

    /**
     * getInt reads price as an integer, so a price of 99.5 is ordered as 99, and an entry without
     * a numeric price throws. sortedBy is stable, so equal prices keep their server order.
     */
    private fun sortJsonArrayByPriceAscending(jsonArray: JSONArray): JSONArray {
        val jsonObjects = (0 until jsonArray.length()).map { jsonArray.getJSONObject(it) }
        val sortedObjects = jsonObjects.sortedBy { it.getInt("price") }
        val sortedJsonArray = JSONArray()
        for (obj in sortedObjects) {
            sortedJsonArray.put(obj)
        }
        return sortedJsonArray
    }

    /**
     * Same integer reading and stability as the ascending sort, with the highest price first.
     */
    private fun sortJsonArrayByPriceDescending(jsonArray: JSONArray): JSONArray {
        val jsonObjects = (0 until jsonArray.length()).map { jsonArray.getJSONObject(it) }
        val sortedObjects = jsonObjects.sortedByDescending { it.getInt("price") }
        val sortedJsonArray = JSONArray()
        for (obj in sortedObjects) {
            sortedJsonArray.put(obj)
        }
        return sortedJsonArray
    }

    /**
     * Both fields are read as strings, so a numeric price of 100 is matched as the text "100", and
     * a missing field reads as empty. getJSONObject throws if any entry is not an object. An empty
     * search text would match every row, but the search listener only calls this with non-empty
     * text.
     */
    fun filterJsonArrayExclusive(
        jsonArray: JSONArray,
        searchText: String,
        key1: String,
        key2: String
    ): JSONArray {
        val jsonObjects = (0 until jsonArray.length()).map { jsonArray.getJSONObject(it) }
        // A row is kept when the text matches either of the two fields, so "10" finds a product
        // named "Pack 10" priced 100.
        val filteredObjects = jsonObjects.filter {
            val value1 = it.optString(key1, "").contains(searchText, ignoreCase = true)
            val value2 = it.optString(key2, "").contains(searchText, ignoreCase = true)
            (value1 || value2) // true if either one is true
        }
        val result = JSONArray()
        for (obj in filteredObjects) {
            result.put(obj)
        }
        return result
    }

}
