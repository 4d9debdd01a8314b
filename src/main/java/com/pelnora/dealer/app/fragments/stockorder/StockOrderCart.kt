/*
 * Shows the dealer's stock-order cart and drives its server calls: loading the cart list, changing
 * a line's quantity, deleting a line after a confirm dialog, and placing the order. Each call
 * builds a JSON body from the stored userid and roleid and sends it through AppHandler with a
 * request id from 1008 to 1011. onFinish routes each reply by that id to a parse method, which
 * updates the adapter, the total price and the order button, or shows a dialog. The products field
 * keeps the last loaded cart, and the search box filters it. deletedPosition and productJSONObject
 * carry the row being changed from the user's action to the reply that confirms it.
 */
package com.pelnora.dealer.app.fragments.stockorder

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.stockorder.StockOrderCartAdapter
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.databinding.FragmentStockOrderCartBinding
import com.pelnora.dealer.app.dialogfragments.SelectAllNotificationDialog
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONArray
import org.json.JSONObject

/**
 * Screen fragment that acts as click listener, dialog callback and quantity-change callback for
 * its own adapter, so every user action on a row comes back through one of these overrides.
 */
class StockOrderCart : Parent(), View.OnClickListener, IDialogCallbacks,
    StockOrderCartAdapter.QuantityChangeCallBack {
    private lateinit var binding: FragmentStockOrderCartBinding
    private lateinit var adapter: StockOrderCartAdapter
    private lateinit var products: JSONArray
    /**
     * Adapter position of the row last acted on. onQuantityChange and the delete branch of onOK
     * both set it, and parseIncreaseDecreaseQty reads it to update that row; it starts at 0.
     */
    private var deletedPosition: Int = 0
    /**
     * Row object from the last quantity change; its qty is what the adapter row is set to once the
     * server accepts the change.
     */
    private lateinit var productJSONObject: JSONObject

    /**
     * Gives the lateinit fields empty values at construction, so searching or ordering before the
     * cart loads works on an empty array instead of throwing.
     */
    init {
        products = JSONArray()
        productJSONObject = JSONObject()
    }


    companion object {
        @JvmStatic
        fun newInstance(): StockOrderCart {
            val fragment = StockOrderCart()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Deleting item from the cart
     */
    private fun deleteItemFromCart(cartId: String) {
        // Sends request 1009, whose reply goes to parseDeleteCartItem; that reloads the whole cart
        // rather than removing one row. An exception while building the body is logged and no
        // request goes out.
        try {
            val jsonBody = JSONObject()
            jsonBody.put(
                "userid",
                AppPreferences.getInstance(pelnora).getFromStore("userid")
            )

            jsonBody.put(
                "roleid",
                AppPreferences.getInstance(pelnora).getFromStore("roleid")
            )
            jsonBody.put("cartid", cartId)
            AppHandler.getInstance()
                .getData(
                    pelnora,
                    this,
                    1009,
                    "DeleteInCart",
                    jsonBody.toString(),
                    true
                )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }

    }

    /**
     * get Cart Products
     */
    private fun getCartProducts() {
        // Request 1008 carries only the user and role, and parseCartProducts handles the reply. It
        // is sent on view creation and again after a successful delete or order.
        try {
            val jsonBody = JSONObject()
            jsonBody.put(
                "userid",
                AppPreferences.getInstance(pelnora).getFromStore("userid")
            )
            jsonBody.put(
                "roleid",
                AppPreferences.getInstance(pelnora).getFromStore("roleid")
            )
            AppHandler.getInstance()
                .getData(
                    pelnora,
                    this,
                    1008,
                    "GetCartList",
                    jsonBody.toString(),
                    false
                )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }

    }


    /**
     * Sends request 1011 for one cart line, and parseIncreaseDecreaseQty handles the reply. Only
     * the "update" action carries the row's qty; every other action sends an empty qty.
     */
    private fun increaseDecreaseQty(cartId: String, action: String, qty: String) {
        try {
            val jsonBody = JSONObject()
            jsonBody.put(
                "userid",
                AppPreferences.getInstance(pelnora).getFromStore("userid")
            )
            jsonBody.put(
                "roleid",
                AppPreferences.getInstance(pelnora).getFromStore("roleid")
            )
            jsonBody.put("cartid", cartId)
            jsonBody.put("action", action)
            if ("update" == action) {
                jsonBody.put("qty", qty)
            } else {
                jsonBody.put("qty", "")
            }
            AppHandler.getInstance()
                .getData(
                    pelnora,
                    this,
                    1011,
                    "IncreaseDecreaseQty",
                    jsonBody.toString(),
                    true
                )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }


    /**
     * init Listeners
     */
    private fun initListeners() {
        // On each edit, the last loaded products are filtered by prd_name or price, or the full
        // list comes back when the box is empty. The search text is logged every time, even when
        // it is empty.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence?, start: Int, before: Int, count: Int
            ) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Apply the filter here
                if (!TextUtils.isEmpty(editable.toString())) {
                    val filterArray = filterJsonArrayExclusive(
                        products, editable.toString(),
                        "prd_name", "price"
                    )
                    adapter.setData(filterArray)
                } else {
                    adapter.setData(products)
                }

                AppAnalytic.getInstance(pelnora).logEventSearch(
                    pelnora,
                    "Stock Order Cart",
                    editable.toString()
                )
            }
        })

        // The full cart array is what gets ordered, so rows hidden by an active search are still
        // sent.
        binding.tvOrder.setOnClickListener {
            placeOrder(adapter.getProducts(products))
        }

        // The adapter is created here, after onViewCreated has already sent getCartProducts, so
        // parseCartProducts relies on this having run before the 1008 reply arrives.
        adapter = StockOrderCartAdapter(pelnora)
        binding.rvStockOrderCart.adapter = adapter
        // The shimmer runs until parseCartProducts or a non-empty showNoData turns it off.
        // showNoData with an empty message only hides the search bar and price card until a reply
        // shows them again.
        adapter.showShimmer(true)
        showNoData("")

    }

    /**
     *  Place Order
     */
    private fun placeOrder(products: JSONArray) {
        try {
            val jsonBody = JSONObject()
            jsonBody.put(
                "userid",
                AppPreferences.getInstance(pelnora).getFromStore("userid")
            )
            jsonBody.put(
                "roleid",
                AppPreferences.getInstance(pelnora).getFromStore("roleid")
            )
            // The array is put as a nested JSON array, so it is serialised inside the body, not as
            // a quoted string.
            jsonBody.put("products", products)
            AppHandler.getInstance()
                .getData(
                    pelnora,
                    this,
                    1010,
                    "PlaceOrder",
                    jsonBody.toString(),
                    true
                )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }

    }


    /**
     * Only the delete button is handled. Its tag must be the row's JSONObject, which is handed to
     * the confirm dialog and comes back in onOK with request id 121. A null view throws at v!!.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.imgBtnDeleteSO -> {
                val jsonObj = v.tag as JSONObject
                val message = getString(R.string.m_stock_cart_delete_prompt)
                val bnd = Bundle().apply {
                    putString("message", message)
                    putString("title", getString(R.string.m_auto_refill_title))
                    putString(
                        "positiveBut", pelnora.getResources()
                            .getString(R.string.m_no_trans_ok)
                    )
                    putString(
                        "negativeBut", pelnora.getResources()
                            .getString(R.string.m_profile_logout_cancel)
                    )

                    putInt("drawableId", 0)
                    putInt("titleColor", R.color.common_black)
                    // 121 ties this dialog to the delete branch in onOK.
                    putInt("requestId", 121)
                    putInt("layoutId", R.layout.select_all_notification_dialog)
                }
                val frag = SelectAllNotificationDialog.newInstance(bnd)
                frag.setObject(jsonObj)
                frag.setIDialogListener(this)
                frag.show(pelnora.supportFragmentManager, "dialog")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStockOrderCartBinding.inflate(inflater, container, false)
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(
            pelnora,
            "Stock Order Cart page",
            "",
            "",
            "",
            "",
            "",
            "Stock Order Cart page",
            "",
            "",
            ""
        )
        return binding.root
    }

    override fun onError(
        aErrorMessage: String?, aRequestId: Int,
        errorCode: Int
    ) {
        super.onError(aErrorMessage, aRequestId, errorCode)
    }

    /**
     * The parent handles the result first; request ids other than 1008 to 1011 are ignored here.
     */
    override fun onFinish(aResult: Any?, aRequestId: Int) {
        super.onFinish(aResult, aRequestId)
        when (aRequestId) {
            1008 -> {
                parseCartProducts(aResult)
            }

            1009 -> {
                parseDeleteCartItem(aResult)
            }

            1010 -> {
                parsePlaceOrder(aResult)
            }

            1011 -> {
                parseIncreaseDecreaseQty(aResult)
            }
        }

    }

    /**
     * Parsing response of the cart after updating the quantity
     */

    private fun parseIncreaseDecreaseQty(aResult: Any?) {
        // A reply that is not valid JSON makes the JSONObject constructor throw, and nothing in
        // this method catches it; the other parse methods behave the same way.
        val jsonObj = JSONObject(aResult.toString())
        if (Utils.isStatusSuccess(jsonObj)) {
            // The new quantity comes from productJSONObject, the object the adapter passed in, not
            // from the reply. For example, a change at position 2 with qty "4" calls
            // updateQuantity(2, 4); 0 is the default when qty is absent.
            adapter.updateQuantity(
                deletedPosition, Utils.getIntFromJSON(
                    JSONObject(productJSONObject.toString()),
                    "qty",
                    0
                )
            )
            binding.tvTotalPrice.text = Utils.getJSONString(jsonObj, "totalpricecry")
            // The order button is only ever enabled here, never disabled, and only when totalprice
            // is non-empty.
            if (!TextUtils.isEmpty(jsonObj.optString("totalprice"))) {
                binding.tvOrder.isEnabled = true
            }
        } else {
            // A 904 session-expired status sends the user to login with the server's description;
            // any other failure shows a notice dialog with the downstream error code.
            if (Utils.is904SessionExpire(jsonObj)) {
                val message = Utils.getStatusDesc(jsonObj)
                pelnora.launchLoginActivity(message)
            } else {
                pelnora.showBottomCommonMessageSuccessORFailDialog(
                    R.drawable.bg_notice,
                    R.color.black,
                    getString(R.string.m_stock_cart_qty_failed_title),
                    Utils.getStatusDesc(jsonObj),
                    -1,
                    getString(R.string.m_old_pri_ok),
                    null,
                    R.color.common_black,
                    1,
                    null,
                    null,
                    false,
                    false,
                    Utils.getDownStreamErrorCode(jsonObj, "isdownstreamdesc")
                )
            }
        }
    }

    /**
     * Parsing response of the place order
     */

    private fun parsePlaceOrder(aResult: Any?) {
        val jsonObj = JSONObject(aResult.toString())
        if (Utils.isStatusSuccess(jsonObj)) {
            // The adapter is emptied and the cart reloaded before the success dialog opens, so the
            // placed items leave the list.
            adapter.clear()
            getCartProducts()
            // This fragment is passed as the listener. onOK and onCancel answer request id 10, the
            // same number given here, with a back key press.
            pelnora.showBottomCommonMessageSuccessORFailDialog(
                R.drawable.bg_groen_check_icon,
                R.color.black,
                getString(R.string.m_my_orders_order_placed),
                Utils.getStatusDesc(jsonObj),
                10,
                getString(R.string.m_pref_ok),
                "",
                R.color.black,
                1,
                this,
                null,
                false,
                true,
                ""
            )
        } else {
            if (Utils.is904SessionExpire(jsonObj)) {
                val message = Utils.getStatusDesc(jsonObj)
                pelnora.launchLoginActivity(message)
            } else {
                pelnora.showBottomCommonMessageSuccessORFailDialog(
                    R.drawable.bg_notice,
                    R.color.black,
                    getString(R.string.m_stock_cart_qty_failed_title),
                    Utils.getStatusDesc(jsonObj),
                    10,
                    getString(R.string.m_old_pri_ok),
                    null,
                    R.color.common_black,
                    1,
                    this,
                    null,
                    false,
                    false,
                    Utils.getDownStreamErrorCode(jsonObj, "isdownstreamdesc")
                )
            }

        }
    }

    /**
     * parsing the response of the delete Cart Item
     */
    private fun parseDeleteCartItem(aResult: Any?) {
        val jsonObj = JSONObject(aResult.toString())
        // deletedPosition is not used on this path. A successful delete clears the adapter and
        // reloads the full cart instead.
        if (Utils.isStatusSuccess(jsonObj)) {
            adapter.clear()
            getCartProducts()
            // This dialog passes 100 with this fragment as listener. onOK and onCancel act only on
            // 10 and 121, so closing it does not press back.
            pelnora.showBottomCommonMessageSuccessORFailDialog(
                R.drawable.bg_groen_check_icon,
                R.color.black,
                getString(R.string.m_my_orders_order_placed),
                Utils.getStatusDesc(jsonObj),
                100,
                getString(R.string.m_pref_ok),
                "",
                R.color.black,
                1,
                this,
                null,
                false,
                true,
                ""
            )
        } else {
            if (Utils.is904SessionExpire(jsonObj)) {
                val message = Utils.getStatusDesc(jsonObj)
                pelnora.launchLoginActivity(message)
            } else {
                pelnora.showBottomCommonMessageSuccessORFailDialog(
                    R.drawable.bg_notice,
                    R.color.black,
                    getString(R.string.m_topup_wallet_user_bar_unable_to_load_title),
                    Utils.getStatusDesc(jsonObj),
                    -1,
                    getString(R.string.m_old_pri_ok),
                    null,
                    R.color.common_black,
                    1,
                    null,
                    null,
                    false,
                    false,
                    Utils.getDownStreamErrorCode(jsonObj, "isdownstreamdesc")
                )
            }
        }
    }

    /**
     * parsing Cart Products
     */

    private fun parseCartProducts(aResult: Any?) {
        // The search bar and price card are made visible for every reply, before the status is
        // checked. showNoData hides them again for error replies.
        binding.searchOrderStockOrderCart.visibility = View.VISIBLE
        binding.cvPriceStockOrderCart.visibility = View.VISIBLE
        val jsonObj = JSONObject(aResult.toString())
        if (Utils.isStatusSuccess(jsonObj)) {
            binding.tvTotalPrice.text = Utils.getJSONString(jsonObj, "totalpricecry")
            if (!TextUtils.isEmpty(jsonObj.optString("totalprice"))) {
                binding.tvOrder.isEnabled = true
            }
            // products is replaced as a whole, so later searches and the order button work on this
            // latest list.
            products = jsonObj.getJSONArray("product")
            adapter.showShimmer(false)
            // maxcartqty defaults to 0 when the reply lacks it.
            adapter.setMaxQuantity(Utils.getIntFromJSON(jsonObj, "maxcartqty", 0))
            adapter.setQuantityChangeCallBack(this)
            adapter.setData(products)
            adapter.setListener(this)

        } else if (Utils.isStatusNoData(jsonObj)) {
            // On a no-data status, the list is reset only when product is not an array. When it is
            // an array, even an empty one, the previous list and shimmer stay as they were. If
            // product is missing, get throws.
            if (jsonObj.get("product") !is JSONArray) {
                val message = Utils.getStatusDesc(jsonObj)
                resetRecyclerView(message)
            }
        } else {
            if (Utils.is904SessionExpire(jsonObj)) {
                val message = Utils.getStatusDesc(jsonObj)
                pelnora.launchLoginActivity(message)
            } else {
                val message = Utils.getStatusDesc(jsonObj)
                showNoData(message)
            }
        }
    }

    /**
     * Empties the adapter and the list view, then shows msg as the no-record message.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun resetRecyclerView(msg: String) {
        val array = JSONArray()
        adapter.clear()
        adapter.setData(array)
        adapter.notifyDataSetChanged()
        binding.rvStockOrderCart.resetNRefreshList()
        showNoData(msg)
    }

    /**
     * A non-empty msg stops the shimmer, empties the adapter, and sets the no-record image and
     * text. An empty msg skips all of that. Either way, the search bar and price card end up
     * hidden.
     */
    private fun showNoData(msg: String) {
        TraceUtils.logE("showNoData", "showNoData $msg")
        if (!TextUtils.isEmpty(msg)) {
            adapter.showShimmer(false)
            adapter.clear()
            adapter.notifyDataSetChanged()
            binding.rvStockOrderCart.apply {
                setNoRecordImage(com.pelnora.dealer.app.R.drawable.bg_transfer)
                setNoRecordMessages(
                    arrayOf(
                        msg.ifEmpty { pelnora.getString(R.string.m_pref_no_data_found) }
                    )
                )
            }
        }
        binding.searchOrderStockOrderCart.visibility = View.GONE
        binding.cvPriceStockOrderCart.visibility = View.GONE
    }

    /**
     * getCartProducts is sent before initListeners creates the adapter and the search watcher.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pelnora.onFragmentInteraction(2, getString(R.string.m_stock_my_cart_title), null, false, true)
        getCartProducts()
        initListeners()
    }

    /**
     * For 121, the delete confirm, the row's cartid and position come from the object set on the
     * dialog, with position defaulting to 0. For 10, the order result dialog, a back key press
     * closes the screen.
     */
    override fun onOK(aRequestId: Int, itemObject: Any?) {
        if (121 == aRequestId) {
            val obj = itemObject as JSONObject
            val cartId = obj.optString("cartid")
            deletedPosition = obj.optInt("position")
            deleteItemFromCart(cartId)
        } else if (10 == aRequestId) {
            pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        }
    }

    /**
     * Cancelling the order result dialog also closes the screen; cancelling the delete confirm
     * does nothing.
     */
    override fun onCancel(aRequestId: Int, itemObject: Any?) {
        if (10 == aRequestId) {
            pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        }
    }

    /**
     * Update the quantity
     */
    override fun onQuantityChange(position: Int, jsonObject: Any?, action: String) {
        // Stores the row position and object so that parseIncreaseDecreaseQty can update that row
        // once the server replies.
        deletedPosition = position
        productJSONObject = jsonObject as JSONObject
        TraceUtils.logE("", "onQuantityChange $jsonObject")
        // cartid and qty are read from a copy made through toString. A missing key gives an empty
        // string, which is sent unchanged.
        val cartId = JSONObject(productJSONObject.toString()).optString("cartid")
        val quantity = JSONObject(productJSONObject.toString()).optString("qty")
        increaseDecreaseQty(cartId, action, quantity)
    }


    /**
     * Keeps the objects whose key1 or key2 value contains searchText, ignoring case; a missing key
     * counts as empty text. For example, "12" keeps a row with price "120", and "cab" keeps a
     * prd_name of "Cable Pack". The result is a new array holding the same JSONObject instances in
     * their original order. An element that is not an object makes getJSONObject throw.
     */
    fun filterJsonArrayExclusive(
        jsonArray: JSONArray,
        searchText: String,
        key1: String,
        key2: String
    ): JSONArray {
        // Convert JSONArray to List of JSONObjects for filtering
        val jsonObjects = (0 until jsonArray.length()).map { jsonArray.getJSONObject(it) }

        // Filter objects based on a condition using key1 or key2
        val filteredObjects = jsonObjects.filter {
            val field1Contains = it.optString(key1, "").contains(searchText, ignoreCase = true)
            val field2Contains = it.optString(key2, "").contains(searchText, ignoreCase = true)

            // Return true if either of the fields contains the search text
            field1Contains || field2Contains
        }

        // Convert the filtered list back to a JSONArray
        val result = JSONArray()
        for (obj in filteredObjects) {
            result.put(obj)
        }
        return result
    }

}
