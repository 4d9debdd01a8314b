/*
 * Shows the stock-order catalogue for one category in one of two modes: a paged, searchable,
 * sortable product list, or an amount-entry panel with a denomination grid when the category is
 * "Saldo" or "E-Voucher". refresh sends the category request through AppHandler, and onFinish
 * routes each reply by request code to parseProducts or parseAddToCart. parseProducts picks the
 * mode and stores the product array, the min/max amount limits and the single product object that
 * the amount controls edit. Search, sort and paging all rebuild rItem from the stored products and
 * show one slice at a time through loadPage. Typed amounts, step buttons and denomination taps
 * write the amount into jsonObjProduct, the add-to-cart button posts it, and a successful reply
 * asks the parent fragment to recount the cart.
 */
package com.pelnora.dealer.app.fragments.stockorder

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.DynamicReloadDenominationsAdapter
import com.pelnora.dealer.app.adapters.stockorder.BundlingStockAdapter
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.databinding.FragmentBundlingStockOrderBinding
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.min

/**
 * Listens for clicks on the step buttons and the add-to-cart button, receives dialog results
 * (request 11 from the order confirmation, 10 from the success dialog) and gets denomination taps
 * from the grid adapter.
 */
class AllCatalogueListFragment : Parent(), View.OnClickListener, IDialogCallbacks,
    DynamicReloadDenominationsAdapter.DynamicReloadDenominationActionCallback {
    private lateinit var rBinding: FragmentBundlingStockOrderBinding
    private lateinit var parentFrag: AllCatalogueStockOrderFragment
    private lateinit var adapter: BundlingStockAdapter
    private lateinit var dynamicReloadDenominationsAdapter: DynamicReloadDenominationsAdapter
    /**
     * Full list behind the current pages, already filtered or sorted; loadPage takes slices of it
     * and never changes it.
     */
    private val rItem = ArrayList<JSONObject>()
    /**
     * Page size. For 23 items the page count is (23 + 9) / 10 = 3.
     */
    private val itemsPerPage = 10
    /**
     * Last unfiltered product array from the server. Search and sort always start from this array,
     * so one filter never narrows another.
     */
    private var products = JSONArray()
    /**
     * Amount limits default to 1 and 10 and are replaced by min_entry and max_entry from the Saldo
     * config. The step buttons, the text watcher and the error messages all read them.
     */
    private var minimumCount = 1
    private var maximumCount = 10
    /**
     * Product from the Saldo/E-Voucher reply. addQtyToProduct changes it in place, and tvAddToCart
     * sends this same object.
     */
    private var jsonObjProduct = JSONObject()

    /**
     * Last value the step buttons read from the amount field.
     */
    private var count: Int = 1
    private var isDisplayToast = false
    /**
     * Request codes that onFinish matches to choose a parser.
     */
    private val REQ_CODE_PRRODUCTS_BY_CATEGORY = 1008
    private val REQ_CODE_ADD_STOCK_TO_CART = 1009


    companion object {
        /**
         * Use this factory so that parentFrag is set. parseAddToCart reads that lateinit field,
         * and Kotlin throws an UninitializedPropertyAccessException if it was never assigned.
         */
        fun newInstance(parentFragment: AllCatalogueStockOrderFragment): AllCatalogueListFragment {
            val fragment = AllCatalogueListFragment()
            fragment.setParentFragment(parentFragment)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to the container. initTransactionView has to
        // run here because it creates both adapters, and showNoData and the parsers use them.
        rBinding = FragmentBundlingStockOrderBinding.inflate(inflater, container, false)
        rBinding.llSorting.setOnClickListener(this)
        initTransactionView()
        return rBinding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        when (v?.id) {
            // Sends jsonObjProduct as last updated by the amount field or by a denomination tap.
            R.id.tvAddToCart -> {
                addToCart(jsonObjProduct)
            }

            // The tag carries the product JSON. The dialog is opened with requestId 11, so
            // confirming it reaches onOK, which adds that product to the cart.
            R.id.btn_add -> {
                val jsonObject = v.tag as JSONObject
                val bundle = Bundle()
                bundle.putInt("requestId", 11)
                bundle.putString("title", jsonObject.optString("prd_name"))
                bundle.putString("message", jsonObject.optString("price"))
                bundle.putString("description", jsonObject.optString("prd_desc"))
                activity.showOrderConfirmationDialog(this, jsonObject, bundle)
            }

            // Plus step. A value that is not a multiple of 1000 shows the error but is still
            // stepped. Example with max 10000: a field holding 9000 becomes 10000; pressing again
            // finds 10000 not below max, so the button is disabled and the maximum message
            // appears. setText runs the text watcher again, which re-checks the value and updates
            // the product.
            R.id.ivAddReloadAmount -> {
                if (rBinding.etReloadAmount.text!!.isNotEmpty()) {
                    count = rBinding.etReloadAmount.text.toString().toInt()
                    if (count % 1000 != 0) {
                        showError(getString(R.string.error_reload_must_be_in_1000))
                    }

                    if (count < maximumCount) {
                        count += 1000
                        rBinding.etReloadAmount.setText("$count")
                        isDisplayToast = true
                    } else {
                        rBinding.tvAddToCart.isEnabled = false
                        val minText = activity.getString(
                            R.string.maximum_input_cannot_exceed_amount_label, Utils.getDecimalFormatReplaceWithDot(maximumCount.toString())
                        )
                        showError(minText)
                    }
                } else {
                    activity.showokPopUp(getString(R.string.error), getString(R.string.enter_amount_label), "")
                }
            }

            // Minus step, mirroring the plus step: 2000 with min 1000 becomes 1000. At or below
            // the minimum the button is disabled and the minimum message is shown.
            R.id.ivRemoveReloadAmount -> {
                if (rBinding.etReloadAmount.text?.isNotEmpty() == true) {
                    count = rBinding.etReloadAmount.text.toString().toInt()
                    if (count % 1000 != 0) {
                        showError(getString(R.string.error_reload_must_be_in_1000))
                    }

                    if (count > minimumCount) {
                        count -= 1000
                        rBinding.etReloadAmount.setText("$count")
                        isDisplayToast = true
                    } else {
                        rBinding.tvAddToCart.isEnabled = false
                        val minText = activity.getString(
                            R.string.reload_amount_can_not_be_less_than_amount_label, Utils.getDecimalFormatReplaceWithDot(minimumCount.toString())
                        )
                        showError(minText)
                    }
                } else {
                    activity.showokPopUp(getString(R.string.error), getString(R.string.enter_amount_label), "")
                }
            }
        }
    }

    override fun onError(message: String?, aRequestType: Int, aErrorType: Int) {
        super.onError(message, aRequestType, aErrorType)
    }

    /**
     * super runs first, then the request code chooses the parser. Codes not listed here get no
     * handling in this class.
     */
    override fun onFinish(aResult: Any?, aRequestType: Int) {
        super.onFinish(aResult, aRequestType)
        when (aRequestType) {
            REQ_CODE_PRRODUCTS_BY_CATEGORY -> {
                parseProducts(aResult)
            }

            REQ_CODE_ADD_STOCK_TO_CART -> {
                parseAddToCart(aResult)
            }

        }
    }

    /**
     * 11 comes from the confirmation dialog, with the product JSON as extra info. 10 comes from
     * the success dialog shown by parseAddToCart and opens the cart screen.
     */
    override fun onOK(aRequestId: Int, aExtraInfo: Any?) {
        when (aRequestId) {
            11 -> {
                addToCart(aExtraInfo as JSONObject)
            }

            10 -> {
                activity.swiftFragment(
                    StockOrderCart.newInstance(), "StockOrderCart"
                )
            }
        }
    }

    /**
     * Wires every listener and creates both adapters. It must run before any reply is parsed,
     * because the parsers and showNoData use the adapters.
     */
    fun initTransactionView() {
        rBinding.ivAddReloadAmount.setOnClickListener(this)
        rBinding.ivRemoveReloadAmount.setOnClickListener(this)
        rBinding.tvAddToCart.setOnClickListener(this)
        // The denomination grid has two columns.
        rBinding.rvSaldo.layoutManager = GridLayoutManager(activity, 2)
        rBinding.etReloadAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // An empty field calls handleUserSelection(false) and stops there. Otherwise a
            // multiple of 1000 turns the text green; if the value is also at least minimumCount
            // and at least four characters long, the button is enabled and the amount is written
            // into jsonObjProduct. Example with min 1000: "5000" is enabled and sets qty "5000".
            // "500" has modulus 500, so the button is disabled.
            override fun afterTextChanged(p0: Editable) {
                if (p0.isEmpty()) {
                    handleUserSelection(false)
                    return
                } else {
                    handleUserSelection(true)
                }

                // Parsed as a Long, so a long digit string does not overflow here.
                val userInput = p0.toString().toLong()
                val modulus = Utils.getModulus(userInput, 1000)
                if (0L == modulus) {
                    rBinding.etReloadAmount.setTextColor(ContextCompat.getColor(activity, R.color.green_color))
                    if (userInput >= minimumCount) {
                        // Requiring four characters keeps short values, even ones that pass the
                        // modulus and minimum checks, from enabling the cart button.
                        if (p0.length >= 4) {
                            rBinding.tvAddToCart.isEnabled = true
                            addQtyToProduct(p0.toString())
                            clearError()
                        } else {
                            rBinding.tvAddToCart.isEnabled = false
                        }
                    } else {
                        // Below the minimum, the error is shown but the button state is left as it
                        // was.
                        val minText = activity.getString(
                            R.string.reload_amount_can_not_be_less_than_amount_label, Utils.getDecimalFormatReplaceWithDot(minimumCount.toString())
                        )
                        showError(minText)
                    }
                } else {
                    rBinding.tvAddToCart.isEnabled = false
                    rBinding.etReloadAmount.setTextColor(
                        ContextCompat.getColor(
                            activity, 2131100538
                        )
                    )
                }

                // Logs the typed amount as a search event under the same label the search box
                // uses.
                AppAnalytic.getInstance(activity).logEventSearch(
                    activity, "StockOrder All Catalogue", p0.toString()
                )
            }
        })
        // The sort icon toggles the sorting panel open or closed.
        rBinding.ivSort.setOnClickListener {
            if (rBinding.rlSorting.isVisible) {
                activity.collapseLayout(rBinding.rlSorting)
            } else {
                activity.expand(rBinding.rlSorting)
            }
        }
        // Each choice sorts the full products array rather than the current search result, then
        // pages through the sorted copy from page 1.
        rBinding.rgSorting.setOnCheckedChangeListener { _, checkedId ->
            activity.collapseLayout(rBinding.rlSorting)
            when (checkedId) {
                R.id.cbhighestPrice -> {
                    // getInt("price") needs every product to have a price that org.json can read
                    // as an int, numeric strings included. Otherwise it throws a JSONException
                    // inside this listener.
                    getProcessedJsonArray(sortJsonArrayByPriceDescending(products))
                    activity.collapseLayout(rBinding.rlSorting)
                }

                R.id.cblowestPrice -> {
                    getProcessedJsonArray(sortJsonArrayByPriceAscending(products))
                    activity.collapseLayout(rBinding.rlSorting)
                }

            }
        }
        rBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Non-empty text filters products by a case-insensitive substring in prd_name or
            // price. Empty text restores the full list.
            override fun afterTextChanged(p0: Editable?) {
                if (!TextUtils.isEmpty(p0.toString())) {
                    val mArray = filterJsonArrayExclusive(
                        products, p0.toString(), "prd_name", "price"
                    )

                    getProcessedJsonArray(mArray)
                } else {
                    if (products != null) {
                        getProcessedJsonArray(products)
                    }
                }
                AppAnalytic.getInstance(activity).logEventSearch(
                    activity, "StockOrder All Catalogue", p0.toString()
                )
            }
        })
        // Both adapters start with shimmer on, and parseProducts turns it off once data arrives.
        // showNoData then hides search and pagination until a successful product reply.
        dynamicReloadDenominationsAdapter = DynamicReloadDenominationsAdapter(activity, false)

        dynamicReloadDenominationsAdapter.showShimmer(true)
        rBinding.rvSaldo.adapter = dynamicReloadDenominationsAdapter
        adapter = BundlingStockAdapter()
        adapter.showShimmer(true)
        rBinding.rvBundling.adapter = adapter
        showNoData(activity.getString(R.string.no_record_found_label))
    }

    /**
     * Public entry that starts the category request. Results come back in onFinish.
     */
    fun refresh(category: String) {
        getProductsByCategory(category)
    }

    override fun onCancel(aRequestId: Int, aExtraInfo: Any?) {

    }

    private fun setParentFragment(aParent: AllCatalogueStockOrderFragment) {
        parentFrag = aParent
    }

    /**
     * true when the amount field has text, false when it is empty.
     */
    private fun handleUserSelection(disableRecycler: Boolean) {
        if (disableRecycler) {
            disableRecyclerViewClickEvents()
        } else {
            enableRecyclerViewClickEvents()
        }
    }

    private fun disableRecyclerViewClickEvents() {
        dynamicReloadDenominationsAdapter.setOnClickListener(true)
        dynamicReloadDenominationsAdapter.notifyDataSetChanged()
    }

    private fun enableRecyclerViewClickEvents() {
        dynamicReloadDenominationsAdapter.setOnClickListener(true)
        dynamicReloadDenominationsAdapter.notifyDataSetChanged()
    }

    /**
     * Builds a new array and leaves the input unchanged. Example: "50" matches prices "5000" and
     * "15000" and any name containing "50", in any letter case.
     */
    private fun filterJsonArrayExclusive(
        jsonArray: JSONArray,
        filterValue: String, jsonKey1: String, jsonKey2: String
    ): JSONArray {
        val size = jsonArray.length()
        val list = mutableListOf<JSONObject>()

        // Convert JSONArray to List of JSONObjects
        for (i in 0 until size) {
            list.add(jsonArray.getJSONObject(i))
        }

        val filteredList = list.filter { item ->
            val matchesKey1 = item.optString(jsonKey1, "").contains(filterValue, ignoreCase = true)
            val matchesKey2 = item.optString(jsonKey2, "").contains(filterValue, ignoreCase = true)

            // True if either condition is true
            matchesKey1 || matchesKey2
        }

        return JSONArray().apply {
            filteredList.forEach { put(it) }
        }
    }

    /**
     * Kotlin's sortedBy is stable, so products with equal prices keep their server order. The
     * result is a new array.
     */
    private fun sortJsonArrayByPriceAscending(jsonArray: JSONArray): JSONArray {
        val list = mutableListOf<JSONObject>()

        for (i in 0 until jsonArray.length()) {
            list.add(jsonArray.getJSONObject(i))
        }

        val sortedList = list.sortedBy { it.getInt("price") }

        return JSONArray().apply {
            sortedList.forEach { put(it) }
        }
    }

    /**
     * Same as the ascending sort, but highest price first; equal prices still keep their server
     * order.
     */
    private fun sortJsonArrayByPriceDescending(jsonArray: JSONArray): JSONArray {
        val list = mutableListOf<JSONObject>()

        for (i in 0 until jsonArray.length()) {
            list.add(jsonArray.getJSONObject(i))
        }

        val sortedList = list.sortedByDescending { it.getInt("price") }

        return JSONArray().apply {
            sortedList.forEach { put(it) }
        }
    }

    /**
     * Replaces rItem, sets the page count by ceiling division, and shows page 1. The pagination
     * control stays visible only when there are at least 10 items.
     */
    private fun getProcessedJsonArray(jsonArray: JSONArray) {
        rItem.clear()
        val length = jsonArray.length()
        for (i in 0 until length) {
            val jsonObject = jsonArray.optJSONObject(i)
            rItem.add(jsonObject)
        }
        rBinding.paginationControl.setup(((rItem.size + itemsPerPage - 1) / itemsPerPage)) { page ->
            loadPage(page)
        }
        rBinding.paginationControl.visibility = View.VISIBLE
        loadPage(1)
        if (rItem.size >= 10) {
            rBinding.paginationControl.visibility = View.VISIBLE
        } else {
            rBinding.paginationControl.visibility = View.GONE
        }
    }

    /**
     * Page numbers start at 1. Example: page 3 of 23 items gives start 20 and end min(30, 23) =
     * 23, so items 20 to 22. The start1 == 0 case lets an empty list show an empty first page; a
     * start past the end shows a toast instead.
     */
    private fun loadPage(page: Int) {
        val start1 = (page - 1) * itemsPerPage
        val end1 = min(start1 + itemsPerPage, rItem.size)
        if (start1 < rItem.size || start1 == 0) {
            val pageItems = ArrayList<JSONObject>()
            pageItems.addAll(rItem.subList(start1, end1))
            adapter.updateItems(pageItems)
            rBinding.rvBundling.smoothScrollToPosition(0)
        } else {
            activity.showToast(getString(R.string.no_more_items_label))
        }
    }

    /**
     * Writes the same amount string into both price and qty, replacing the earlier values on the
     * shared product object.
     */
    private fun addQtyToProduct(qty: String) {
        jsonObjProduct.put("price", qty)
        jsonObjProduct.put("qty", qty)
        TraceUtils.logE("jsonObjProduct", "jsonObjProduct " + jsonObjProduct)
    }

    /**
     * The payload carries the stored userid and roleid, catalogue_type "bundle" and the product.
     * Any exception while building or sending it is only logged.
     */
    private fun addToCart(item: JSONObject?) {
        try {
            val rData = JSONObject().apply {
                put("userid", AppPreferences.getInstance(activity).getFromStore("userid"))
                put("roleid", AppPreferences.getInstance(activity).getFromStore("roleid"))
                put("catalogue_type", "bundle")
                put("product", item)
            }
            AppHandler.getInstance().getData(
                activity, this, REQ_CODE_ADD_STOCK_TO_CART, "AddStockToCart", rData.toString(), true
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * The JSONObject constructor throws on a reply that is not JSON, and nothing here catches it.
     * On success, the dialog's request id 10 with this as callback leads to onOK opening the cart.
     * A 904 status goes to login. Other failures show a dialog with id -1 and no callback.
     */
    private fun parseAddToCart(aResult: Any?) {
        val rObject = JSONObject(aResult.toString())
        if (Utils.isStatusSuccess(rObject)) {
            TraceUtils.logE("", "getGetCartCount AllCatalogueListFragment")
            parentFrag.getGetCartCount()
            activity.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_success,
                R.color.green_color,
                getString(R.string.order_placed_success_label),
                rObject.optString("status_desc"),
                10,
                getString(R.string.ok),
                "",
                R.color.green_color,
                1,
                this,
                null,
                false,
                true,
                "")
        } else if (Utils.is904SessionExpire(rObject)) {
            activity.launchLoginActivity(Utils.getStatusDesc(rObject))
        } else {
            activity.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_error,
                R.color.green_color,
                getString(R.string.order_placed_failed_label),
                rObject.optString("status_desc"),
                -1,
                getString(R.string.cancel),
                null,
                R.color.orangeReqInvoice_dark,
                1,
                null,
                null,
                false,
                false,
                Utils.getDownStreamErrorCode(rObject, "isdownstreamdesc"))
        }
    }

    /**
     * The reply arrives in onFinish under REQ_CODE_PRRODUCTS_BY_CATEGORY. A failure while building
     * the request is only logged.
     */
    private fun getProductsByCategory(category: String) {
        try {
            val rData = JSONObject()
            rData.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"))
            rData.put("roleid", AppPreferences.getInstance(activity).getFromStore("roleid"))
            rData.put("category", category)
            AppHandler.getInstance().getData(
                activity, this, REQ_CODE_PRRODUCTS_BY_CATEGORY, "GetStockByCategory", rData.toString(), false
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Makes the search bar visible before parsing. showNoData hides it again when there is no
     * data.
     */
    private fun parseProducts(aResult: Any?) {
        rBinding.llSearch.visibility = View.VISIBLE
        val rObject = JSONObject(aResult.toString())
        TraceUtils.logE("categories", " parseProducts:$rObject")
        if (Utils.isStatusSuccess(rObject)) {

            val jsonData = rObject.optJSONObject("data")
            // A missing "data" object shows the no-data view instead.
            if (jsonData != null) {
                // Saldo and E-Voucher use the amount panel instead of the product list.
                if ("Saldo" == Utils.getJSONString(jsonData, "prd_ctgr") || "E-Voucher" == Utils.getJSONString(
                        jsonData, "prd_ctgr"
                    )
                ) {
                    rBinding.llSaldo.visibility = View.VISIBLE
                    rBinding.allCatalogueConstranintLayout.visibility = View.GONE
                    // getJSONArray throws if "product" is missing, and getJSONObject(0) throws if
                    // it is empty. Only the first product is kept.
                    jsonObjProduct = jsonData?.getJSONArray("product")?.getJSONObject(0)!!
                    val rDataJsonObject = jsonData?.optJSONObject("saldo_denom_data")
                    val configJsonObject = rDataJsonObject?.getJSONObject("config")
                    // Missing config keys fall back to 1 and 10. The max also becomes the upper
                    // bound of the input filter.
                    minimumCount = Utils.getIntFromJSON(configJsonObject,"min_entry",1)
                    maximumCount = Utils.getIntFromJSON(configJsonObject,"max_entry",10)

                    TraceUtils.logE("categories", "parseProducts min_entry :${minimumCount} max_entry :${maximumCount}")
                    setMaxLengthToEditText(maximumCount)

                    val jsonRecordArray = rDataJsonObject?.getJSONArray("list")

                    val list = ArrayList<JSONObject>()

                    // A non-empty list fills the grid and registers this fragment to receive taps
                    // through getDenomination.
                    if (!"null".equals(jsonRecordArray) && jsonRecordArray!!.length() > 0) {
                        for (i in 0 until jsonRecordArray.length()) {
                            list += jsonRecordArray.getJSONObject(i)
                        }
                        dynamicReloadDenominationsAdapter.showShimmer(false)
                        dynamicReloadDenominationsAdapter.setItems(list)
                        dynamicReloadDenominationsAdapter.setDynamicReloadDenominationActionCallback(
                            this@AllCatalogueListFragment
                        )
                        dynamicReloadDenominationsAdapter.notifyDataSetChanged()
                    } else {
                        showNoData(Utils.getStatusDesc(rObject))
                    }

                } else {
                    // Every other category shows the paged product list. An empty array shows the
                    // status text as a toast and keeps the old list.
                    products = jsonData?.getJSONArray("product")!!
                    if (!"null".equals(products) && products.length() > 0) {
                        adapter.showShimmer(false)
                        adapter.setListener(this)
                        getProcessedJsonArray(products)
                    } else {
                        activity.showToast(rObject.optString("status_desc"))
                    }
                }
            } else {
                showNoData(Utils.getStatusDesc(rObject))
            }
        } else if (Utils.is904SessionExpire(rObject)) {
            activity.launchLoginActivity(Utils.getStatusDesc(rObject))
        } else {
            activity.showToast(Utils.getStatusDesc(rObject))
        }
    }

    /**
     * Clears the denomination grid, sets the empty-list image and message, and hides pagination
     * and search. An empty description falls back to the default no-record text.
     */
    private fun showNoData(aDescription: String) {
        TraceUtils.logE("showNoData", "showNoData $aDescription")
        dynamicReloadDenominationsAdapter.showShimmer(false)
        dynamicReloadDenominationsAdapter.clear()
        dynamicReloadDenominationsAdapter.notifyDataSetChanged()
        rBinding.rvBundling.setNoRecordImage(R.drawable.ic_no_list)
        rBinding.rvBundling.setNoRecordMessages(
            arrayOf(if (TextUtils.isEmpty(aDescription)) activity.getString(R.string.no_record_found_label)
            else aDescription)
        )
        rBinding.paginationControl.visibility = View.GONE
        rBinding.llSearch.visibility = View.GONE
    }

    /**
     * Shows the message under the amount field. clearError hides it once the input is valid.
     */
    private fun showError(msg: String?) {
        rBinding.tvErrorMessage.text = msg
        rBinding.tvErrorMessage.visibility = View.VISIBLE
        if (rBinding.tvErrorMessage.visibility != View.VISIBLE) {
            rBinding.tvErrorMessage.alpha = 0f
            rBinding.tvErrorMessage.visibility = View.VISIBLE
            rBinding.tvErrorMessage.animate().alpha(1f).setDuration(300).start()
        }
    }

    private fun clearError() {
        rBinding.tvErrorMessage.text = null
        rBinding.tvErrorMessage.visibility = View.GONE
    }

    /**
     * A tapped denomination enables the button and sets the product's amount directly, without
     * changing the amount field.
     */
    override fun getDenomination(aObject: Any?) {
        rBinding.tvAddToCart.isEnabled = true
        val jsonObject = JSONObject(aObject.toString())
        val amount = Utils.getJSONString(jsonObject, "amount")
        addQtyToProduct(amount)
    }

    /**
     * Replaces every existing filter on the field with one range filter from 0 to maxValue.
     */
    private fun setMaxLengthToEditText(maxValue: Int) {
        rBinding.etReloadAmount.filters = arrayOf<InputFilter>(MinMaxFilter(0, maxValue))
    }

    /**
     * Rejects any edit whose result would fall outside the range, and shows why.
     */
    inner class MinMaxFilter() : InputFilter {
        private var intMin = 0
        private var intMax = 0

        constructor(minValue: Int, maxValue: Int) : this() {
            this.intMin = minValue
            this.intMax = maxValue
        }

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dStart: Int,
            dEnd: Int,
        ): CharSequence? {
            try {
                // Builds the text as it would be after the edit: the part before dStart, the
                // inserted source, then the part after dEnd. Example with max 10000: dest "1000"
                // plus a typed "0" gives 10000, which is accepted; one more "0" gives 100000,
                // which is rejected and shows the maximum message.
                val input = Integer.parseInt(dest.toString().substring(0, dStart) + source + dest.toString().substring(dEnd))
                // Returning null keeps the edit as typed.
                if (isInRange(intMin, intMax, input)) return null
                // The messages quote minimumCount and maximumCount, not intMin and intMax.
                if (input < intMin) {
                    val minText = activity.getString(R.string.reload_amount_can_not_be_less_than_amount_label,
                                            Utils.getDecimalFormatReplaceWithDot(minimumCount.toString()))
                    showError(minText)
                } else {
                    val minText = activity.getString(R.string.maximum_input_cannot_exceed_amount_label,
                                            Utils.getDecimalFormatReplaceWithDot(maximumCount.toString()))
                    showError(minText)
                }
            } catch (nfe: NumberFormatException) {
                TraceUtils.logException(nfe)
            }
            // Returning "" drops the inserted text. For a deletion the source is already empty, so
            // the deletion still happens even when the result fails to parse.
            return ""
        }

        // Check if input c is in between min a and max b and
        // returns corresponding boolean
        private fun isInRange(a: Int, b: Int, c: Int): Boolean {
            // Accepts the bounds in either order, both ends included.
            return if (b > a) c in a..b else c in b..a
        }
    }
}
