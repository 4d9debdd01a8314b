/*
 * Runs the e-voucher buy-stock screen. It loads voucher categories, then products, shows them as
 * tabs over a filtered list, and takes a purchase through two confirmation dialogs to a final
 * submit. Each server call goes through AppHandler with a request type, and onFinish sends each
 * reply to a parse method by that type: categories (1008) lead to products (1009), which build the
 * tabs and list. Dialog answers come back through onOK by the dialog's own request ID: the product
 * dialog (1008) starts a price check (1011), and its dialog (121) starts the submit (1012).
 * jsonBuyStockObj carries the chosen product from the price check to the submit, and jsonConfigObj
 * carries quantity limits from the product reply to the product dialog.
 */
package com.pelnora.dealer.app.fragments.voucherInjection

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2

import com.selvifen.dialogs.callbacks.IDialogCallbacks
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.EVoucherBuyStockAdapter
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.Constants
import com.pelnora.dealer.app.common.ODPRC4
import com.pelnora.dealer.app.common.UserLocation
import com.pelnora.dealer.app.controls.CustomPagerViewer2Adapter
import com.pelnora.dealer.app.databinding.FragmentEvoucherBuyStockBinding
import com.pelnora.dealer.app.dialogfragments.EVoucherConfirmationDialog
import com.pelnora.dealer.app.dialogfragments.StockInOutDetailsDialog
import com.pelnora.dealer.app.model.KeyValModel
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.fragments.SampleFragment
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the adapter's action callback (stockConfirmation) and as the listener for both
 * confirmation dialogs (onOK), so the whole purchase flow stays inside this fragment.
 */
class EVoucherBuyStock : Parent(), View.OnClickListener, EVoucherBuyStockAdapter.EVoucherStockInStockOutActionCallback,
    IDialogCallbacks {

    /**
     * Set only when newInstance gets a non-null parent, so readers must check isInitialized before
     * use, as parseEvBuyStockSubmit does.
     */
    private lateinit var parent: EVoucher
    private lateinit var rBinding: FragmentEvoucherBuyStockBinding
    private lateinit var customPV2Adapter: CustomPagerViewer2Adapter
    /**
     * Holds the object returned by the product dialog, set in evBuyStock. parseEVBuyStock and
     * evBuyStockSubmit read qty, name, dnmcode, amount, type, mpin and wtype from it, so the price
     * check must run before the submit.
     */
    private var jsonBuyStockObj = JSONObject()
    /**
     * Filled from the products reply's "config" object. stockConfirmation reads min_qty and
     * max_qty from it and uses 1 for either one if it is missing.
     */
    private var jsonConfigObj = JSONObject()
    /**
     * The subtype that the list is filtered by. It is set to the first category in
     * initTransactionView and to the trimmed tab text on each tab selection.
     */
    var selectedTabVal: String = ""
    /**
     * Only products whose typeid is "1" from the latest products reply. getProcessedJsonArray
     * filters this array for each tab.
     */
    var dataPacksJsonArray: JSONArray = JSONArray()
    /**
     * The distinct subtypes seen in the products reply, in the order they first appear. It is
     * rebuilt on each non-empty reply.
     */
    private lateinit var dataPacksTabs: ArrayList<String>
    /**
     * Category values from the categories reply, in server order. They become the tab titles, and
     * the first one seeds both the products request and the first list shown.
     */
    private val evCategories: ArrayList<String> = ArrayList()
    lateinit var eVoucherBuyStockAdapter: EVoucherBuyStockAdapter

    companion object {
        /**
         * The parent is optional, so a fragment built with null works but skips the parent stock
         * refresh after a successful submit.
         */
        fun newInstance(parent: EVoucher?): EVoucherBuyStock {
            val fragment = EVoucherBuyStock()
            if (parent != null) {
                fragment.setParentFragment(parent)
            }

            return fragment
        }
    }

    private fun setParentFragment(parent: EVoucher) {
        this.parent = parent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rBinding = FragmentEvoucherBuyStockBinding.inflate(inflater, container, false)
        // Asks for fine location when the check does not return 1, because the submit sends the
        // user's GPS position.
        if (pelnora.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, 6001) != 1) {
            pelnora.getMissingPermission(Constants.getInstance().ACCESS_FINE_LOCATION)
        }
        pelnora.onFragmentInteraction(2, getString(R.string.lbl_evoucher_title), null, false, true)

        customPV2Adapter = CustomPagerViewer2Adapter(pelnora)
        rBinding.viewPagerBuyStock.adapter = customPV2Adapter

        // Starts the chain of calls; the tabs and list appear only once the categories reply and
        // then the products reply have arrived.
        getEVCategories()

        eVoucherBuyStockAdapter = EVoucherBuyStockAdapter()
        rBinding.rvBuyStock.adapter = eVoucherBuyStockAdapter
        // The shimmer runs until initTransactionView or a showNoData call with a message turns it
        // off.
        eVoucherBuyStockAdapter.showShimmer(true)

        // An empty message only sets the default no-records image and text ahead of time. It
        // leaves the shimmer and the items as they are.
        showNoData("")

        // Loads more products when the scroll reaches the bottom
        rBinding.nestedScrollViewBuyStock.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
            if (v.getChildAt(v.childCount - 1) != null) {
                // Fires only when scrolling down and the bottom of the last child has come into
                // view. For example, a child 2000 tall in a view 800 tall triggers at scrollY 1200
                // or more.
                if ((scrollY > oldScrollY) && (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight)) {
                    eVProducts(1010, selectedTabVal, "")
                }
            }
        })


        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Voucher Injection E-Voucher Buy Stock page", "", "", "","", "","Voucher Injection E-Voucher Buy Stock page","","","");

        return rBinding.root
    }

    override fun onClick(v: View?) {
    }

    /**
     * Builds the product-list request with a fixed type "ORI" and the given search text. The reply
     * comes back to onFinish under requestId.
     */
    private fun eVProducts(requestId: Int, typeVal: String, searchVal: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("type", "ORI")
            jsonObject.put("search", searchVal)
            jsonObject.put("version", "v1")

            TraceUtils.logE("jsonObject list ", "evproducts : $jsonObject")

            AppHandler.getInstance().getData(
                pelnora,
                this,
                requestId,
                "evproducts",
                jsonObject.toString(),
                false
            )
        } catch (ex: Exception) {
            TraceUtils.logException(ex)
        }
    }

    /**
     * Stores the dialog's object as jsonBuyStockObj and sends its dnmcode, qty and type to
     * evbuystock (request 1011). A toString that is not valid JSON throws and is only logged, so
     * no request is sent.
     */
    private fun evBuyStock(sellOutObject: Any) {
        try {
            val jsonObject = JSONObject()
            jsonBuyStockObj = JSONObject(sellOutObject.toString())
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("dnmcode", Utils.getJSONString(jsonBuyStockObj, "dnmcode"))
            jsonObject.put("qty", Utils.getJSONString(jsonBuyStockObj, "qty"))
            jsonObject.put("type", Utils.getJSONString(jsonBuyStockObj, "type"))

            TraceUtils.logE("jsonObject list ", "evBuyStock : $jsonObject")

            AppHandler.getInstance().getData(
                pelnora,
                this,
                1011,
                "evbuystock",
                jsonObject.toString(),
                true
            )
        } catch (ex: Exception) {
            TraceUtils.logException(ex)
        }
    }

    /**
     * Final purchase request (1012). It is built from jsonBuyStockObj, so it relies on evBuyStock
     * having run for the same product.
     */
    private fun evBuyStockSubmit() {
        try {
            val rc4 = ODPRC4("RC4_KEY_PLACEHOLDER")
            val jsonObject = JSONObject()
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("dnmcode", Utils.getJSONString(jsonBuyStockObj, "dnmcode"))
            jsonObject.put("qty", Utils.getJSONString(jsonBuyStockObj, "qty"))
            jsonObject.put("amount", Utils.getJSONString(jsonBuyStockObj, "amount"))
            jsonObject.put("type", Utils.getJSONString(jsonBuyStockObj, "type"))
            // The LAC and cell ID from the host's lacCiCode pair, first and second, are sent
            // RC4-encrypted, like the mpin.
            jsonObject.put("lacid", rc4.encrypt(pelnora.lacCiCode.first))
            jsonObject.put("ciid", rc4.encrypt(pelnora.lacCiCode.second))
            // Sent as "latitude,longitude", for example "12.97,77.59", read from the UserLocation
            // singleton when the request is built.
            jsonObject.put(
                "gpsposition",
                "${UserLocation.getInstance().latitude},${UserLocation.getInstance().longitude}"
            )
            jsonObject.put("mpin", rc4.encrypt(Utils.getJSONString(jsonBuyStockObj, "mpin")))
            jsonObject.put("wtype", Utils.getJSONString(jsonBuyStockObj, "wtype"))
            jsonObject.put("version", "v1")

            // The mpin is kept out of the log
            val logObject = JSONObject(jsonObject.toString())
            logObject.remove("mpin")
            TraceUtils.logE("jsonObject list ", "evBuyStockSubmit : $logObject")

            AppHandler.getInstance().getData(
                pelnora,
                this,
                1012,
                "evbuystocksubmit",
                jsonObject.toString(),
                true
            )
        } catch (ex: Exception) {
            TraceUtils.logException(ex)
        }
    }

    /**
     * Asks for categories with transtype "buy". The reply arrives in onFinish as request type 1008
     * and goes to parseEVCategories.
     */
    private fun getEVCategories() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("transtype", "buy")

            TraceUtils.logE("jsonObject list ", "getEVCategories : $jsonObject")

            AppHandler.getInstance().getData(
                pelnora,
                this,
                1008,
                "evCategories",
                jsonObject.toString(),
                false
            )
        } catch (ex: Exception) {
            TraceUtils.logException(ex)
        }
    }

    /**
     * Builds one pager page and one tab per category, then shows the products of the first
     * category. It expects evCategories to be filled already.
     */
    private fun initTransactionView() {
        eVoucherBuyStockAdapter.setEVoucherStockInStockOutActionCallback(this)

        for (i in evCategories.indices) {
            customPV2Adapter.addFragment(SampleFragment(), evCategories[i])
            TraceUtils.logE("==Categories--1111--", "==Categories--1111--" + evCategories[i].toString())
        }
        // The pager must report its new item count before setupWithViewPager2 reads
        // adapter.itemCount to build the tabs.
        customPV2Adapter.notifyDataSetChanged()
        setupWithViewPager2(rBinding.viewPagerBuyStock)

        // Set by hand because the tab listener is attached only after the tabs are added, so
        // selecting the first tab does not run it.
        selectedTabVal = evCategories[0]

        val mRetailerList = getProcessedJsonArray(dataPacksJsonArray, selectedTabVal, false)
        eVoucherBuyStockAdapter.setItems(pelnora, mRetailerList, 0)
        eVoucherBuyStockAdapter.showShimmer(false)
        eVoucherBuyStockAdapter.notifyDataSetChanged()
    }

    /**
     * Handles the price-check reply (1011). On status_code "0" (any case) it shows a detail dialog
     * with quantity, total and product name; otherwise it shows an error dialog.
     */
    private fun parseEVBuyStock(results: Any?) {
        val jsonObject = JSONObject(results.toString())

        TraceUtils.logE("parseEVStockIn list ", "parseEVBuyStock : $jsonObject")

        if (jsonObject.has("status_code") && "0".equals(
                jsonObject.optString("status_code"),
                true
            )
        ) {
            val mBundle = Bundle()
            mBundle.putString("type", "evoucher_confirmation")

            val jsonArray = JSONArray()
            jsonArray.put(
                JSONObject()
                    .put("key", getString(R.string.lbl_qty_title))
                    .put("val", Utils.getJSONString(jsonBuyStockObj, "qty"))
            )
            jsonArray.put(
                JSONObject()
                    .put("key", getString(R.string.lbl_total_amount))
                    .put("val", Utils.getStringFromJSON(jsonObject, "amountcry", Utils.getStringFromJSON(jsonObject, "amount", "")))
            )
            jsonArray.put(
                JSONObject()
                    .put("key", getString(R.string.lbl_product_name))
                    .put("val", Utils.getJSONString(jsonBuyStockObj, "name"))
            )
            // The rows go into the reply object under "data", and that whole object is handed to
            // the detail dialog as a string.
            jsonObject.put("data", jsonArray)
            mBundle.putString("evoucher_confirmation", jsonObject.toString())
            // 121 is the ID that onOK uses to start evBuyStockSubmit when this dialog is
            // confirmed.
            mBundle.putInt("requestId", 121)

            TraceUtils.logE("parseEVStockIn list ", "evoucher_confirmation : $jsonObject")

            val stockInOutDetailsDialog = StockInOutDetailsDialog.newInstance(mBundle)
            stockInOutDetailsDialog.setIDialogListener(this)
            stockInOutDetailsDialog.show(pelnora.supportFragmentManager, "dialog")
        } else {
            pelnora.showMessageSuccessORFailDialog(
                R.drawable.ic_error,
                R.color.Rejected,
                getString(R.string.failed),
                jsonObject.optString("status_desc"),
                -1,
                getString(R.string.lbl_ok),
                null,
                R.color.Rejected,
                1,
                null,
                null,
                false,
                Utils.getDownStreamErrorCode(
                    jsonObject,
                    "isdownstreamdesc"
                )
            )
        }
    }

    /**
     * Handles the categories reply (1008) through Gson. It shows the main layout first and
     * switches to the error view only when the list is empty or null.
     */
    private fun parseEVCategories(results: Any?) {
        rBinding.clMainBusStock.visibility = View.VISIBLE
        rBinding.llError.visibility = View.GONE
        val keyValModel = Gson().fromJson(results.toString(), KeyValModel::class.java)
        TraceUtils.logE("jsonObject list ", "parseEVCategories : $keyValModel")

        if ("0".equals(keyValModel.status_code, true)) {
            if (keyValModel.list != null && keyValModel.list.size > 0) {
                evCategories.clear()
                for (i in keyValModel.list.indices) {
                    // Only each item's `val` is kept; it becomes both a tab title and the subtype
                    // filter value.
                    evCategories.add(keyValModel.list[i].`val`)
                }

                // Load the products for the first category
                eVProducts(1009, evCategories[0], "")

            } else {
                rBinding.clMainBusStock.visibility = View.GONE
                rBinding.llError.visibility = View.VISIBLE
                pelnora.showNoDataView(
                    R.drawable.ic_no_records_found,
                    pelnora.getString(R.string.not_records_found),
                    rBinding.llError
                )
            }
        } else {
            // A failed status shows only a toast; no products request is made.
            pelnora.showToast(keyValModel.status_desc)
        }
    }

    /**
     * Handles the products reply (1009). It accepts "products" as an array or as a single object;
     * for example, {"products":{...}} is wrapped into an array of length 1.
     */
    private fun parseEVProducts(results: Any?) {
        try {
            val jsonObject = JSONObject(results.toString())
            if (Utils.isStatusSuccess(jsonObject)) {
                if (jsonObject.has("products")) {
                    var jsonArray: JSONArray?
                    val jsonValue = jsonObject.get("products")
                    if (jsonValue is JSONArray) jsonArray = jsonValue
                    else {
                        jsonArray = JSONArray()
                        jsonArray.put(jsonValue)
                    }

                    // An empty array keeps the previous dataPacksJsonArray and dataPacksTabs and
                    // shows the no-records message instead.
                    if (jsonArray.length() > 0) {
                        dataPacksTabs = ArrayList<String>()
                        dataPacksJsonArray = JSONArray()

                        val mLength = jsonArray.length()
                        for (i in 0 until mLength) {
                            val mTabObj = jsonArray.optJSONObject(i)
                            val typeId = mTabObj.optString("typeid")
                            val subType = mTabObj.optString("subtype")

                            TraceUtils.logE("subtype", "typeid : $typeId subtype $subType")

                            // Only typeid "1" products are kept. For example, entries with typeid
                            // "1","2","1" and subtypes "A","B","A" keep two entries, and
                            // dataPacksTabs becomes ["A"].
                            if (typeId == "1") {
                                if (!dataPacksTabs.contains(subType)) dataPacksTabs.add(subType)
                                dataPacksJsonArray.put(mTabObj)
                            }
                        }
                    }
                    else
                        showNoData(getString(R.string.not_records_found))
                }
                if (jsonObject.has("config"))
                    // Replaced only when the reply has "config"; otherwise the limits from earlier
                    // replies stay.
                    jsonConfigObj = jsonObject.optJSONObject("config") as JSONObject
            } else
                showNoData(Utils.getStatusDesc(jsonObject))

            // Runs after both success and failed-status replies, but not after a JSONException.
            initTransactionView()
        } catch (e: JSONException) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Handles the submit reply (1012). On success it refreshes the parent's live stock if there is
     * a parent, asks the handler for the in-app rating prompt, and shows the server's title and
     * desc.
     */
    private fun parseEvBuyStockSubmit(results: Any?) {
        val reportsObj = JSONObject(results.toString())

        TraceUtils.logE("jsonObject list ", "parseEvBuyStockSubmit : $reportsObj")

        if (reportsObj.has("status_code") && "0".equals(
                reportsObj.optString("status_code"),
                true
            )
        ) {
            if (this::parent.isInitialized) parent.evGetLiveStockData()
            AppHandler.getInstance().getInAppRatingPopUp(pelnora)
            pelnora.showMessageSuccessORFailDialog(
                R.drawable.ic_success,
                R.color.Success,
                reportsObj.optString("title"),
                reportsObj.optString("desc"),
                -1,
                getString(R.string.lbl_ok),
                "",
                R.color.Pending,
                1,
                null,
                null,
                false,
                ""
            )
            // Passes key code 4 with a null event to the host right after showing the success
            // dialog.
            pelnora.onKeyDown(4, null)
        } else pelnora.showMessageSuccessORFailDialog(
            R.drawable.ic_error,
            R.color.Rejected,
            getString(R.string.failed),
            reportsObj.optString("status_desc"),
            -1,
            getString(R.string.lbl_ok),
            null,
            R.color.Rejected,
            1,
            null,
            null,
            false,
            Utils.getDownStreamErrorCode(
                reportsObj,
                "isdownstreamdesc"
            )
        )
    }

    /**
     * Dialog request IDs are separate from the network request types in onFinish, so 1008 here
     * means the product dialog, not the categories reply. 121 submits using the stored
     * jsonBuyStockObj, and 1008 starts the price check with the dialog's object, which must be
     * non-null.
     */
    override fun onOK(aRequestId: Int, sellOutObject: Any?) {
        when (aRequestId) {
            121 -> {
                evBuyStockSubmit()
            }

            1008 -> {
                evBuyStock(sellOutObject!!)
            }
        }
    }


    override fun onCancel(aRequestId: Int, obj: Any?) {

    }

    /**
     * Calls super first, then routes each reply by request type; types not listed are ignored
     * here.
     */
    override fun onFinish(results: Any?, requestTypes: Int) {
        super.onFinish(results, requestTypes)
        when (requestTypes) {
            1008 -> {
                parseEVCategories(results)
            }

            1009 -> {
                parseEVProducts(results)
            }

            1011 -> {
                parseEVBuyStock(results)
            }

            1012 -> {
                parseEvBuyStockSubmit(results)
            }
        }
    }

    override fun onError(message: String?, requestType: Int, httpResponse: Int) {
        super.onError(message, requestType, httpResponse)

    }

    override fun onHiddenChanged(hiddens: Boolean) {
        super.onHiddenChanged(hiddens)
        if (!hiddens) {
            // Restores this screen's title in the host when the fragment is shown again.
            pelnora.onFragmentInteraction(2, getString(R.string.lbl_evoucher_title), null, false, true)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Rebuilds the tab strip from the pager adapter and links the two both ways: selecting a tab
     * moves the pager and filters the list, and swiping the pager selects the matching tab.
     */
    private fun setupWithViewPager2(viewPager: ViewPager2) {
        val adapter = viewPager.adapter
        if (adapter != null) {
            rBinding.tabLayoutBuyStock.removeAllTabs()
            val count = adapter.itemCount
            for (i in 0 until count) {
                val tabTextView = View.inflate(pelnora, R.layout.layout_tab_text, null) as TextView
                tabTextView.gravity = Gravity.CENTER
                tabTextView.text = customPV2Adapter.getPageTitle(i)
                // After removeAllTabs, tabCount is 0 only for the first tab, so only it starts
                // white; every other tab gets the 70% transparent white, whichever branch it
                // takes.
                if (rBinding.tabLayoutBuyStock.tabCount == 0) {
                    tabTextView.setTextColor(ContextCompat.getColor(pelnora, R.color.white))
                    tabTextView.gravity = Gravity.CENTER
                } else if (i == adapter.itemCount - 1) {
                    tabTextView.setTextColor(ContextCompat.getColor(pelnora, R.color.white_transparent_70))
                } else {
                    tabTextView.setTextColor(ContextCompat.getColor(pelnora, R.color.white_transparent_70))
                }

                val tab = rBinding.tabLayoutBuyStock.newTab()
                tab.customView = tabTextView
                rBinding.tabLayoutBuyStock.addTab(tab)
            }
        }

        rBinding.tabLayoutBuyStock.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.setCurrentItem(tab.position)

                // Set text color for selected tab
                (tab.customView as TextView).setTextColor(ContextCompat.getColor(pelnora, R.color.white))

                // Characters up to and including space are trimmed, so the tab title must match a
                // product's subtype exactly for that product to be listed.
                selectedTabVal = (tab.customView as TextView).text.toString().trim { it <= ' ' }

                val mRetailerList = getProcessedJsonArray(dataPacksJsonArray, selectedTabVal, false)
                eVoucherBuyStockAdapter.setItems(pelnora, mRetailerList, 0)
                eVoucherBuyStockAdapter.notifyDataSetChanged()

                TraceUtils.logE("==selected Tab Val--1111--", "==selected Tab--1111-- $selectedTabVal")
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Reset text color for unselected tabs
                (tab.customView as TextView).setTextColor(
                    ContextCompat.getColor(
                        pelnora,
                        R.color.white_transparent_70
                    )
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab) {


            }
        })

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Selecting a tab that is already selected fires onTabReselected, which does
                // nothing, so this does not loop back into a list reload.
                rBinding.tabLayoutBuyStock.getTabAt(position)?.select()
            }
        })
    }


    /**
     * Returns a new array with only the objects whose subtype equals mTabName, keeping their
     * order, or the reverse order when sortReverse is true. For subtypes ["A","B","A"] and tab "A"
     * it returns entries 0 and 2, or 2 and 0 when reversed.
     */
    fun getProcessedJsonArray(
        mArray: JSONArray,
        mTabName: String,
        sortReverse: Boolean
    ): JSONArray {
        val orderdArray = JSONArray()
        TraceUtils.logE("subtype", "mTabName : $mTabName mArray : $mArray")
        if (!sortReverse) {
            val mLength = mArray.length()
            for (i in 0 until mLength) {
                val mTabObj = mArray.optJSONObject(i)
                if (mTabObj.optString("subtype") == mTabName)
                    orderdArray.put(mTabObj)
            }
        } else {
            for (i in mArray.length() - 1 downTo 0) {
                val mTabObj = mArray.optJSONObject(i)
                if (mTabObj.optString("subtype") == mTabName)
                    orderdArray.put(mTabObj)
            }
        }
        return orderdArray
    }

    /**
     * A non-empty message stops the shimmer and clears the list. Either way the no-records image
     * is set, and the message falls back to the default no-records text when empty.
     */
    private fun showNoData(msg: String) {
        TraceUtils.logE("showNoData", "showNoData $msg")
        if (!TextUtils.isEmpty(msg)) {
            eVoucherBuyStockAdapter.showShimmer(false)
            eVoucherBuyStockAdapter.clear()
            eVoucherBuyStockAdapter.notifyDataSetChanged()
        }
        rBinding.rvBuyStock.setNoRecordImage(R.drawable.ic_no_records_found)
        rBinding.rvBuyStock.setNoRecordMessages(arrayOf(if (TextUtils.isEmpty(msg)) pelnora.getString(R.string.not_records_found) else msg))
    }

    override fun showStockExpiredDetails(data: Any?) {
    }

    /**
     * Adapter callback for a chosen product. It opens the quantity and wallet dialog with that
     * product's name and discounted amount and the configured minimum and maximum quantity.
     */
    override fun stockConfirmation(data: Any?) {
        val mDataObj = JSONObject(data.toString())

        val argsBundle = Bundle()
        argsBundle.putString("title", getString(R.string.lbl_buy_ev_stock_title))
        argsBundle.putString("product_name_txt", getString(R.string.lbl_product_name_txt))
        argsBundle.putString("product_name_val", mDataObj.optString("name"))
        argsBundle.putString("denomination_name_txt", getString(R.string.lbl_denomination))
        // Prefers discntamountcry, falls back to discntamount, and uses an empty string if both
        // are missing.
        argsBundle.putString("denomination_name_val", Utils.getStringFromJSON(mDataObj, "discntamountcry", Utils.getStringFromJSON(mDataObj, "discntamount", "")))
        argsBundle.putInt("min_qty", Utils.getIntFromJSON(jsonConfigObj, "min_qty", 1))
        argsBundle.putInt("max_qty", Utils.getIntFromJSON(jsonConfigObj, "max_qty", 1))
        argsBundle.putString("amount", mDataObj.optString("amount"))
        argsBundle.putString("positiveBut", getString(R.string.btn_confirm))
        // 1008 makes the dialog's confirm come back to onOK as the branch that runs evBuyStock.
        argsBundle.putInt("requestId", 1008)
        argsBundle.putInt("show_radio_button", 0)
        argsBundle.putInt("show_wallet_selection", 1)

        TraceUtils.logE("stockConfirmation list ", "stockConfirmation : $argsBundle")

        val eVoucherConfirmationDialog = EVoucherConfirmationDialog.newInstance(argsBundle, pelnora)
        eVoucherConfirmationDialog.show(pelnora.supportFragmentManager, "dialog")
        eVoucherConfirmationDialog.setIDialogListener(this)
        // The product object is handed to the dialog; onOK later receives the dialog's object as
        // the input to evBuyStock.
        eVoucherConfirmationDialog.setObject(mDataObj)
    }
}
