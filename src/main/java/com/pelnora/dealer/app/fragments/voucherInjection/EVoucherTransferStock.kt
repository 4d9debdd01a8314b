/*
 * Runs a screen where a dealer checks a recipient's transfer eligibility by phone number, then
 * browses e-voucher stock by category and transfers a chosen item. Typing at least 9 characters
 * enables the check button, which sends CheckTransferEligibility (1013). A positive answer fills
 * the outlet rows and loads categories (1008), which become tabs, and the first page of stock is
 * loaded (1009). Scrolling appends further pages (1010). An item's confirmation dialog leads
 * through onOK to evTransferStock (1011), and its success dialog triggers a live-stock refresh
 * (1007). Every server reply arrives in onFinish keyed by request id, and the pagination and
 * search fields are shared between the request builders and the parsers.
 */
package com.pelnora.dealer.app.fragments.voucherInjection

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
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
import com.pelnora.dealer.app.common.Constants
import com.pelnora.dealer.app.common.ODPRC4
import com.pelnora.dealer.app.common.UserLocation
import com.pelnora.dealer.app.controls.CustomPagerViewer2Adapter
import com.pelnora.dealer.app.databinding.FragmentEvoucherTransferStockBinding
import com.pelnora.dealer.app.dialogfragments.EVoucherConfirmationDialog
import com.pelnora.dealer.app.dialogfragments.StockInOutDetailsDialog
import com.pelnora.dealer.app.model.KeyValModel
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.fragments.SampleFragment
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import filepicker.callback.FilePickerCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EVoucherTransferStock : Parent(), View.OnClickListener,
    EVoucherStockInStockOutAdapter.EVoucherStockInStockOutActionCallback, IDialogCallbacks,
    FilePickerCallback, com.pelnora.dealer.app.callbacks.IDialogCallbacks {
    private lateinit var rBinding: FragmentEvoucherTransferStockBinding
    /**
     * Category value sent as "type" in every stock request; it is set from the first category in
     * initTransactionView and from the trimmed tab text whenever a tab is selected.
     */
    var selectedTabVal: String = ""
    private lateinit var customPV2Adapter: CustomPagerViewer2Adapter
    /**
     * Replaced by a fresh list on every page-one response in parseEVStockIn, then handed to the
     * adapter with setItems; appended pages go straight to the adapter instead.
     */
    private var rItem: ArrayList<JSONObject> = ArrayList()
    /**
     * Page last requested: reset to 1 by every fresh load, raised by the scroll listener before a
     * request, and lowered again by parseEVStockInV1 when that page comes back empty or failed.
     */
    var pageNo = 1
    private lateinit var eVoucherAdapter: EVoucherStockInStockOutAdapter
    /**
     * Set once an appended page returns nothing or fails, so further scrolling stops requesting
     * pages until a fresh load sets it back to false.
     */
    private var checkNext = false
    /**
     * Search text of the last page-one request, kept so that scroll-triggered pages repeat the
     * same filter.
     */
    private var searchName: String = ""
    /**
     * Price sort ("1" or "2") of the last page-one request; scroll loads resend it.
     */
    private var priceSortVal: String = ""
    /**
     * Number captured when the check button is pressed; it must be kept here because the input
     * field is cleared once the eligibility reply arrives, yet evTransferStock needs the number
     * later.
     */
    private var mobileNumber: String = ""
    /**
     * "config" object from the last page-one stock response; optInt returns 0 for a missing min or
     * max transfer quantity.
     */
    private var jsonConfigObj = JSONObject()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rBinding = FragmentEvoucherTransferStockBinding.inflate(inflater, container, false)
        // Asks for location permission unless checkPermission reports 1; the location is sent
        // later as "gpsposition" in evTransferStock.
        if (pelnora.checkPermission(
                Manifest.permission.ACCESS_FINE_LOCATION, 6001
            ) != 1
        ) pelnora.getMissingPermission(Constants.getInstance().ACCESS_FINE_LOCATION)

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(
            pelnora,
            "Voucher Injection E-Voucher Stock Transfer page",
            "", "", "", "Transfer Stock",
            "", "Voucher Injection E-Voucher Stock Transfer page",
            "", "", ""
        )

        // Sets the host's title bar for this screen; onHiddenChanged repeats the call when the
        // fragment is shown again.
        pelnora.onFragmentInteraction(2, getString(R.string.ev_transfer_stock), null, false, true)

        // An empty message skips the adapter branch of showNoData, which matters because
        // eVoucherAdapter is only assigned further down; it just sets the default no-record image
        // and text.
        showNoData("")

        // Load the next page once the list is scrolled down to its bottom
        rBinding.nsvTransferStock.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY > oldScrollY) {
                if (v.getChildAt(v.childCount - 1) != null) {
                    // Bottom test: with content 2000 px tall and a viewport of 800 px, loading
                    // starts once scrollY reaches 1200.
                    if (scrollY > oldScrollY && scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight) {
                        if (pageNo != 0) {
                            TraceUtils.logE(
                                "nestedScrollView_ list ",
                                "nestedScrollView_ pageNo $pageNo checkNext $checkNext"
                            )
                            // Once checkNext is set, the end of the list has been reached and no
                            // further page is requested.
                            if (!checkNext) {
                                // The page number is raised before the request; parseEVStockInV1
                                // undoes this if the page turns out empty.
                                pageNo += 1
                                // Request id 1010 sends the result to parseEVStockInV1, which
                                // appends rows instead of replacing them.
                                if (searchName != null) getEVStockIn(
                                    1010,
                                    selectedTabVal,
                                    searchName,
                                    priceSortVal, "", pageNo
                                ) else getEVStockIn(
                                    1010,
                                    selectedTabVal,
                                    "", priceSortVal, "", pageNo
                                )
                            }
                        }
                    }
                }

            }
        }

        rBinding.rgSorting.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            try {
                // Sorting sends "2" for highest and "1" for lowest as price_sort, with an empty
                // search; as a 1009 request this also clears the remembered searchName, so a sort
                // replaces any active name search.
                when (checkedId) {
                    R.id.cbhighestPrice -> {
                        pageNo = 1
                        checkNext = false
                        getEVStockIn(
                            1009,
                            selectedTabVal,
                            "",
                            "2",
                            "", 1
                        )
                        // Closes the sort panel once a choice is made; ivEVStockOutFilter reopens
                        // it.
                        pelnora.collapseLayout(rBinding.sortingCardView)
                    }
                    R.id.cblowestPrice -> {
                        pageNo = 1
                        checkNext = false
                        getEVStockIn(
                            1009,
                            selectedTabVal,
                            "",
                            "1",
                            "", 1
                        )
                        pelnora.collapseLayout(rBinding.sortingCardView)
                    }
                }
            } catch (e: JSONException) {
                TraceUtils.logException(e)
            }
        }
        rBinding.ivEVStockOutFilter.setOnClickListener(this)
        rBinding.ivTransferStockContact.setOnClickListener(this)
        // Enables the check button only when the trimmed input is at least 9 characters; for
        // example, 8 characters leave it grey with no click listener, and a ninth turns it red and
        // attaches this fragment as listener.
        rBinding.etTransferStockSerialNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequences: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequences: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editableText: Editable) {
                val `val` = editableText.toString().trim().length
                if (`val` < 9) {
                    rBinding.tvTransferStockCheckBtn.background =
                        ContextCompat.getDrawable(pelnora, R.drawable.btn_next_grey)
                    rBinding.tvTransferStockCheckBtn.setOnClickListener(null)
                } else {
                    rBinding.tvTransferStockCheckBtn.background =
                        ContextCompat.getDrawable(pelnora, R.drawable.btn_red_bg_radius)
                    rBinding.tvTransferStockCheckBtn.setOnClickListener(this@EVoucherTransferStock)
                }
            }
        })
        rBinding.etTransferStockNameProduct.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequences: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequences: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Clearing the field empties the list and reloads page one without a filter; 1 to 3
            // characters change nothing, and 4 or more start a new page-one search.
            override fun afterTextChanged(editableText: Editable) {
                val `val` = editableText.toString().trim().length
                if (`val` == 0) {
                    eVoucherAdapter.clear()
                    eVoucherAdapter.notifyDataSetChanged()
                    pageNo = 1
                    getEVStockIn(
                        1009,
                        selectedTabVal,
                        "",
                        "",
                        "", 1
                    )
                } else if (editableText.toString().trim().length >= 4) {
                    TraceUtils.logE("jsonObject list ", "editableText >3 : $editableText.toString()")
                    // The search text is read again from the field, trimmed, so it is stored and
                    // sent without surrounding spaces.
                    searchName = rBinding.etTransferStockNameProduct.getText().toString().trim()
                    pageNo = 1
                    getEVStockIn(
                        1009,
                        selectedTabVal,
                        searchName,
                        "",
                        "", 1
                    )
                    // Reset after the search request so scrolling through the filtered results can
                    // load more pages.
                    checkNext = false
                    AppAnalytic.getInstance(pelnora).logEventSearch(
                        pelnora,
                        "e-voucher Transfer stock", searchName
                    )
                }
            }
        })
        customPV2Adapter = CustomPagerViewer2Adapter(pelnora)
        // The adapter is built with mode 1 and shows a shimmer placeholder until the first stock
        // page arrives.
        eVoucherAdapter = EVoucherStockInStockOutAdapter(
            pelnora, 1
        )
        rBinding.rvTransferStock.adapter = eVoucherAdapter
        eVoucherAdapter.showShimmer(true)
        return rBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("Recycle")
    override fun onResult(requestId: Int, status: Int, response: Intent?, returnObject: Any?) {
        // Handles the contact picker result: it queries the returned contact URI, reads the phone
        // number from the first row, and removes spaces and the country code.
        val contactData =
            response?.data
        val cursor = if (contactData != null) {
            pelnora.contentResolver.query(contactData, null, null, null, null)
        } else {
            null
        }
        cursor!!.moveToFirst()
        @SuppressLint("Range") val number =
            cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
        val usermsisdnNo = number.replace(" ".toRegex(), "")
        // Setting the text fires the number field's watcher, so a picked number of 9 or more
        // characters enables the check button immediately.
        rBinding.etTransferStockSerialNumber.setText(Utils.phoneNumberWithoutCountryCode(usermsisdnNo))
    }

    override fun onOK(aRequestId: Int, obj: Any?) {
        // 734 is the id given to the transfer success dialog in parseEvTransferStock; 1008 is the
        // requestId of the confirmation dialog built in stockConfirmation, whose returned object
        // carries amount, dnmcode, type, mpin, wtype and qty. This 1008 is separate from the 1008
        // that onFinish routes to categories.
        when (aRequestId) {
            734 -> evGetLiveStockData()
            1008 -> if (obj != null) {
                evTransferStock(obj)
            }
        }
    }

    override fun onFinish(results: Any?, requestTypes: Int) {
        super.onFinish(results, requestTypes)
        // Each request id chosen by the request builders selects the matching parser for the
        // reply.
        when (requestTypes) {
            1007 -> parseEVGetLiveStockData(results)
            1008 -> parseEVCategories(results)
            1009 -> parseEVStockIn(results)
            1010 -> parseEVStockInV1(results)
            1011 -> parseEvTransferStock(results)
            1012 -> parseStockExpiredDetails(
                results
            )
            1013 -> parseCheckTransferEligibility(
                results
            )
        }
    }

    override fun onError(message: String?, requestType: Int, httpResponse: Int) {
        super.onError(message, requestType, httpResponse)
    }

    /**
     * Refresh request sent after the user acknowledges a successful transfer; its reply reloads
     * the categories.
     */
    private fun evGetLiveStockData() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            TraceUtils.logE("jsonObject list ", "evGetLiveStockData  $jsonObject")
            AppHandler.getInstance().getData(
                pelnora, this,
                1007,
                "evGetLiveStockData", jsonObject.toString(), false
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun parseEVGetLiveStockData(results: Any?) {
        val jsonObject = JSONObject(results.toString())
        TraceUtils.logE("jsonObject list ", "parsEVStockSummary  $jsonObject")
        // Categories are reloaded before the status is checked, so the tabs and list refresh
        // whatever the status; any status other than 904 then only shows its description as a
        // toast.
        getEVCategories()
        if ("904".equals(jsonObject.optString("status_code"), ignoreCase = true)) {
            pelnora.launchLoginActivity(jsonObject.optString("status_desc"))
            return
        }
        pelnora.showToast(Utils.getStatusDesc(jsonObject))
    }

    private fun evTransferStock(sellOutObject: Any?) {
        try {
            // Several fields below pass through rc4.encrypt before sending: the PIN, the number,
            // the outlet id and both cell codes.
            val rc4 = ODPRC4("RC4_KEY_PLACEHOLDER")
            val jsonObject = JSONObject()
            // getString throws if the dialog object lacks any of its keys; the catch then logs the
            // exception, and no request is sent.
            val jsonObject1 = JSONObject(sellOutObject.toString())
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("amount", jsonObject1.getString("amount"))
            jsonObject.put("dnmcode", jsonObject1.getString("dnmcode"))
            jsonObject.put("type", jsonObject1.getString("type"))
            jsonObject.put(
                "gpsposition",
                "" + UserLocation.getInstance().latitude + "," + UserLocation.getInstance().longitude
            )
            jsonObject.put("mpin", rc4.encrypt(jsonObject1.getString("mpin")))
            jsonObject.put("wtype", jsonObject1.getString("wtype"))
            // The number is the one saved by getCheckTransferEligibility, with the same prefix
            // that check sent, because the input field has since been cleared.
            jsonObject.put("usermsisdn", rc4.encrypt("62" + mobileNumber))
            jsonObject.put("qty", jsonObject1.getString("qty"))
            jsonObject.put(
                "userorgid",
                rc4.encrypt(rBinding.tvTransferStockOutletId.getText().toString())
            )
            jsonObject.put("lacid", rc4.encrypt(pelnora.getLacCiCode().first))
            jsonObject.put("ciid", rc4.encrypt(pelnora.getLacCiCode().second))
            jsonObject.put("version", "v1")
            TraceUtils.logE("jsonObject list ", "evTransferStock : $jsonObject")
            AppHandler.getInstance().getData(
                pelnora,
                this,
                1011,
                "evTransferStock",
                jsonObject.toString(),
                true
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun parseEvTransferStock(results: Any?) {
        val jsonObject = JSONObject(results.toString())
        TraceUtils.logE("jsonObject list ", "parseEvTransferStock : $jsonObject")
        if (jsonObject.has("status_code") && "0".equals(
                jsonObject.optString(
                    "status_code"
                ), ignoreCase = true
            )
        ) {
            // On status "0" the success dialog uses id 734 and this fragment as listener, so
            // pressing OK runs evGetLiveStockData through onOK.
            AppHandler.getInstance().getInAppRatingPopUp(pelnora)
            pelnora.showMessageSuccessORFailDialog(
                R.drawable.ic_success_24,
                R.color.black,
                jsonObject.optString("title"),
                jsonObject.optString("desc"),
                734,
                getString(R.string.ok),
                "",
                R.color.colorGray,
                1,
                this,
                null,
                false,
                ""
            )
            // Clearing the product search fires its watcher's empty branch, which empties the list
            // and reloads page one without a filter.
            rBinding.etTransferStockNameProduct.setText("")
        } else {
            // On failure the alert has no listener, so OK triggers no refresh; it also shows any
            // downstream error code taken from the "isdownstreamdesc" data.
            pelnora.showMessageSuccessORFailDialog(
                R.drawable.ic_dialog_alert_3x,
                R.color.red_new,
                getString(R.string.alert),
                jsonObject.optString("status_desc"),
                -1, getString(R.string.ok), null,
                R.color.red_new, 1, null, null, false,
                Utils.getDownStreamErrorCode(jsonObject, "isdownstreamdesc")
            )
            rBinding.etTransferStockNameProduct.setText("")
        }
    }

    override fun onHiddenChanged(hiddens: Boolean) {
        super.onHiddenChanged(hiddens)
        if (!hiddens) pelnora.onFragmentInteraction(
            2,
            getString(R.string.ev_transfer_stock), null, false, true
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The contact icon opens the contact picker when READ_CONTACTS is granted (result in
            // onResult), and otherwise asks for the permission.
            R.id.ivTransferStockContact -> if (pelnora
                    .checkPermission(
                        Manifest.permission.READ_CONTACTS,
                        420
                    ) == 1
            ) pelnora.pickContact(420, this) else pelnora
                .getMissingPermission(Constants.getInstance().READ_CONTACTS)
            R.id.tv_transfer_stock_check_btn -> {
                getCheckTransferEligibility()
                // The outlet block, the stock block and the error text are hidden until the
                // eligibility reply decides which of them to show.
                rBinding.llTransferStock1.visibility = View.GONE
                rBinding.llTransferStockMain111.visibility = View.GONE
                rBinding.tvErrorMessage.visibility = View.GONE
            }
            // The filter icon toggles the sort panel open or closed.
            R.id.ivEVStockOutFilter -> if (rBinding.sortingCardView.visibility == View.VISIBLE) pelnora.collapseLayout(
                rBinding.sortingCardView
            ) else pelnora.expand(rBinding.sortingCardView)
        }
    }

    private fun getCheckTransferEligibility() {
        try {
            val rc4 = ODPRC4("RC4_KEY_PLACEHOLDER")
            val jsonObject = JSONObject()
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            // The trimmed number is saved here before encryption so the later transfer can reuse
            // it.
            mobileNumber = rBinding.etTransferStockSerialNumber.text.toString().trim()
            jsonObject.put("usermsisdn", rc4.encrypt("62" + mobileNumber))
            TraceUtils.logE("jsonObject list ", "getCheckTransferEligibility :  $jsonObject")
            AppHandler.getInstance().getData(
                pelnora, this,
                1013,
                "CheckTransferEligibility", jsonObject.toString(), true
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun parseCheckTransferEligibility(results: Any?) {
        val jsonObject = JSONObject(results.toString())
        TraceUtils.logE("jsonObject list ", "parseCheckTransferEligibility : $jsonObject")
        if (jsonObject.has("status_code") && "0".equals(
                jsonObject.optString(
                    "status_code"
                ), ignoreCase = true
            )
        ) {
            // The "data" array is read by position: entry 0 is the outlet id, entry 1 the outlet
            // name, entry 2 the same-cluster flag, whose "extval" gives the text colour.
            if (jsonObject.has("data")) {
                val jsonArray = jsonObject.optJSONArray("data")
                if (jsonArray != null) {
                    rBinding.tvTransferStockOutletIdtxt.text =
                        jsonArray.getJSONObject(0).optString("key")
                    rBinding.tvTransferStockOutletId.text =
                        jsonArray.getJSONObject(0).optString("val")
                    rBinding.tvTransferStockOutletNametxt.text =
                        jsonArray.getJSONObject(1).optString("key")
                    rBinding.tvTransferStockOutletName.text =
                        jsonArray.getJSONObject(1).optString("val")
                    rBinding.tvTransferStockSameClustertxt.text =
                        jsonArray.getJSONObject(2).optString("key")
                    rBinding.tvTransferStockSameCluster
                        .setTextColor(Color.parseColor(jsonArray.getJSONObject(2).optString("extval")))
                    // For "No", only the outlet rows are shown and no categories are requested, so
                    // the stock list stays hidden; any other value shows the stock block and loads
                    // categories.
                    if ("No" == jsonArray.getJSONObject(2).optString("val")) {
                        rBinding.tvTransferStockSameCluster.text = getString(R.string.no)
                        rBinding.llTransferStock1.visibility = View.VISIBLE
                    } else {
                        rBinding.tvTransferStockSameCluster.text =
                            jsonArray.getJSONObject(2).optString("val")
                        rBinding.llTransferStock1.visibility = View.VISIBLE
                        rBinding.llTransferStockMain111.visibility = View.VISIBLE
                        rBinding.tvErrorMessage.visibility = View.GONE
                        getEVCategories()
                    }
                }
            }
            // The number is cleared on success, on 2329 and on 2330; for any other status it is
            // kept so the user can press check again.
            rBinding.etTransferStockSerialNumber.setText(null)
        } else if (jsonObject.has("status_code") && "2329".equals(
                jsonObject.optString(
                    "status_code"
                ), ignoreCase = true
            )
        ) {
            // Status 2329 shows its description inline below the field, while 2330 and any other
            // failure show a popup.
            rBinding.tvErrorMessage.visibility = View.VISIBLE
            rBinding.tvErrorMessage.text = jsonObject.optString("status_desc")
            rBinding.etTransferStockSerialNumber.setText(null)
        } else if (jsonObject.has("status_code") && "2330".equals(
                jsonObject.optString(
                    "status_code"
                ), ignoreCase = true
            )
        ) {
            pelnora.showokPopUp(getString(R.string.alert_title), jsonObject.optString("status_desc"), "")
            rBinding.etTransferStockSerialNumber.setText(null)

        } else {
            pelnora.showokPopUp(getString(R.string.alert_title), jsonObject.optString("status_desc"), "")
        }
    }

    /**
     * Requests all categories (empty search); the reply goes to parseEVCategories through id 1008.
     */
    private fun getEVCategories() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("search", "")
            TraceUtils.logE("jsonObject list ", "getEVCategories : $jsonObject")
            AppHandler.getInstance().getData(
                pelnora, this,
                1008,
                "evCategories", jsonObject.toString(), false
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Category values in response order; index 0 becomes the default tab and the first stock
     * request.
     */
    private val evCategories = ArrayList<String>()
    private fun parseEVCategories(results: Any?) {
        // The stock block is shown before the status check; only an empty list hides it again in
        // favour of the no-data view.
        rBinding.llTransferStockMain111.visibility = View.VISIBLE
        rBinding.llError.visibility = View.GONE
        val data = Gson().fromJson(
            results.toString(),
            KeyValModel::class.java
        )
        TraceUtils.logE("jsonObject list ", "parseEVCategories : $data")
        if (data.status_code.equals("0", ignoreCase = true)) {

            if (data.list != null && data.list.size > 0) {
                evCategories.clear()
                for (i in data.list.indices) {
                    // Each list element is cast to KeyValueListData, and its `val` serves as both
                    // the tab title and the "type" sent with stock requests.
                    evCategories.add((data.list[i] as KeyValModel.KeyValueListData).`val`)
                }
                // Tabs are rebuilt before the first category is loaded, so selectedTabVal already
                // holds that category when scrolling starts.
                initTransactionView()
                pageNo = 1
                getEVStockIn(
                    1009,
                    evCategories[0],
                    "", "", "", 1
                )
            } else {
                rBinding.llTransferStockMain111.visibility = View.GONE
                rBinding.llError.visibility = View.VISIBLE
                val message =pelnora.getString(R.string.no_data_available11)
                pelnora.showNoDataView(R.drawable.ic_no_data, message, rBinding.llError)
            }
        } else {
            pelnora.showToast(data.status_desc)
        }
    }

    /**
     * Builds a fresh pager adapter with one SampleFragment per category; the stock itself is
     * loaded into rvTransferStock, not into these pages.
     */
    private fun initTransactionView() {
        customPV2Adapter = CustomPagerViewer2Adapter(pelnora)
        for (i in evCategories.indices) {
            customPV2Adapter.addFragment(SampleFragment(), evCategories[i])
            TraceUtils.logE("==Categories--1111--",
                "==Categories--1111--" + evCategories[i].toString())
        }
        rBinding.viewPagerEVoucherStockStockOut.adapter = customPV2Adapter
        customPV2Adapter.notifyDataSetChanged()
        setupWithViewPager2(rBinding.viewPagerEVoucherStockStockOut)
        selectedTabVal = evCategories[0]
    }

    private fun setupWithViewPager2(viewPager: ViewPager2) {
        val adapter = viewPager.adapter
        if (adapter != null) {
            rBinding.tabLayoutEVoucherStockStockOut.removeAllTabs()
            for (i in 0 until adapter.itemCount) {
                val view = View.inflate(pelnora, R.layout.tab_category, null) as TextView
                view.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                view.text = customPV2Adapter.getPageTitle(i)
                // tabCount is 0 only before the first addTab of this loop, so only the first tab
                // is drawn in white as the selected one; every other tab is drawn in black, since
                // both inner branches set the same colour.
                if (rBinding.tabLayoutEVoucherStockStockOut.tabCount == 0) {
                    view.setTextColor(ContextCompat.getColor(pelnora, R.color.white))
                    view.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                } else {
                    if (i == adapter.itemCount - 1) {
                        view.setTextColor(ContextCompat.getColor(pelnora, R.color.common_black))
                    } else {
                        view.setTextColor(ContextCompat.getColor(pelnora, R.color.common_black))
                    }
                }
                val tab = rBinding.tabLayoutEVoucherStockStockOut.newTab()
                tab.customView = view
                rBinding.tabLayoutEVoucherStockStockOut.addTab(tab)
            }
        }
        rBinding.tabLayoutEVoucherStockStockOut.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Each selection reloads page one for the tab's trimmed text with no search or sort,
            // and resets paging so scrolling works again.
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
                val view = tab.customView as TextView
                view.setTextColor(ContextCompat.getColor(pelnora, R.color.white))
                selectedTabVal = (tab.customView as TextView).text.toString().trim()
                pageNo = 1
                checkNext = false
                getEVStockIn(
                    1009,
                    selectedTabVal,
                    "", "", "", 1
                )
                TraceUtils.logE("==selected Tab Val--1111--",
                    "==selected Tab--1111-- $selectedTabVal")
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view = tab.customView as TextView
                view.setTextColor(ContextCompat.getColor(pelnora, R.color.common_black))
            }

            // Reselecting the current tab does nothing, so the pager callback selecting an
            // already-selected tab causes no extra reload.
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Swiping the pager selects the matching tab, which then triggers the reload in
                // onTabSelected.
                rBinding.tabLayoutEVoucherStockStockOut.getTabAt(position)?.select()
            }
        })
    }

    fun getEVStockIn(
        reqId: Int,
        type: String?,
        search: String?,
        priceSort: String?,
        packSort: String?,
        page: Int
    ) {
        try {
            // Only page-one requests (1009) show the shimmer and remember search and sort, with
            // null stored as ""; scroll requests (1010) resend the stored values unchanged.
            if (reqId == 1009) {
                eVoucherAdapter.showShimmer(true)
                searchName = search ?: ""
                priceSortVal = priceSort ?: ""
            }
            val jsonObject = JSONObject()
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("type", type)
            jsonObject.put("search", search)
            jsonObject.put("price_sort", priceSort)
            jsonObject.put("pack_sort", packSort)
            jsonObject.put("page", page)
            // Pages are requested ten rows at a time; the callers in this class pass an empty
            // pack_sort.
            jsonObject.put("pagesize", "10")
            jsonObject.put("version", "v1")

            TraceUtils.logE("jsonObject list ", "getEVStockIn : $jsonObject")
            AppHandler.getInstance().getData(
                pelnora, this, reqId,
                "evgetStockIn", jsonObject.toString(), false
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun parseEVStockIn(results: Any?) {
        val jsonObjectl = JSONObject(results.toString())
        TraceUtils.logE("jsonObject list ", "parseEVStockIn : $jsonObjectl")
        if (jsonObjectl.optString("status_code").equals("0", ignoreCase = true)) {
            // A page-one reply replaces the whole list: a new rItem is filled, the config is
            // refreshed and the view scrolls back to the top.
            rItem = ArrayList()
            if (jsonObjectl.has("config")) jsonConfigObj = jsonObjectl.optJSONObject("config") as JSONObject
            if (jsonObjectl.has("list")) {
                rBinding.nsvTransferStock.scrollTo(0, 0)
                val jsonArray = jsonObjectl.optJSONArray("list") as JSONArray
                if (jsonArray.length() > 0) {
                    for (i in 0 until jsonArray.length()) {
                        TraceUtils.logE(
                            "parseEVStockIn list ",
                            "parseEVStockIn list " + jsonArray.getJSONObject(i)
                        )
                        rItem.add(jsonArray.getJSONObject(i))
                    }
                    eVoucherAdapter.showShimmer(false)
                    eVoucherAdapter.setItems(rItem)
                    eVoucherAdapter
                        .setEVoucherStockInStockOutActionCallback(this)
                    eVoucherAdapter.notifyDataSetChanged()
                } else {
                    // An empty page one clears the list and shows the default no-data message; if
                    // the "list" key is missing entirely, the adapter is left as it was.
                    showNoData(getString(R.string.no_data_available11))
                }
            }
        } else {
            // Status 904 sends the user to the login screen with the server's message; any other
            // failure clears the list and shows the status description.
            if ("904".equals(jsonObjectl.optString("status_code"), ignoreCase = true)) {
                pelnora.launchLoginActivity(jsonObjectl.optString("status_desc"))
                return
            }
            showNoData(jsonObjectl.optString("status_desc"))
        }
    }

    private fun parseEVStockInV1(results: Any?) {
        val jsonObjectl = JSONObject(results.toString())
        TraceUtils.logE("jsonObject list ", "jsonObjectl list $jsonObjectl")
        if (jsonObjectl.optString("status_code").equals("0", ignoreCase = true)) {
            if (jsonObjectl.has("list")) {
                val jsonArray = jsonObjectl.optJSONArray("list")
                // Rows are appended one by one with addItem, after the rows already shown.
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (i in 0 until jsonArray.length()) {
                        TraceUtils.logE(
                            "parseEVStockIn list ",
                            "parseEVStockIn adding list " + jsonArray.getJSONObject(i)
                        )
                        eVoucherAdapter.addItem(jsonArray.getJSONObject(i))
                    }
                } else {
                    // An empty page ends paging: for example, if page 3 is empty, pageNo drops
                    // back to 2 and checkNext blocks further scroll loads until a fresh load
                    // resets it.
                    checkNext = true
                    pageNo--
                }
            }
        } else {
            if ("904".equals(jsonObjectl.optString("status_code"), ignoreCase = true)) {
                pelnora.launchLoginActivity(jsonObjectl.optString("status_desc"))
                return
            }
            // A failed appended page is handled the same way as an empty one, except for 904,
            // which leaves for login without touching the paging state.
            checkNext = true
            pageNo--
        }
    }

    private fun showNoData(msg: String) {
        TraceUtils.logE("showNoData", "showNoData $msg")
        // A non-empty message stops the shimmer and clears the list; an empty message only sets
        // the no-record image and the default text.
        if (!TextUtils.isEmpty(msg)) {
            eVoucherAdapter.showShimmer(false)
            eVoucherAdapter.clear()
            eVoucherAdapter.notifyDataSetChanged()
        }
        rBinding.rvTransferStock.setNoRecordImage(R.drawable.ic_no_data)
        rBinding.rvTransferStock.setNoRecordMessages(arrayOf(if (TextUtils.isEmpty(msg)) pelnora.getString(R.string.no_data_available11) else msg))
    }

    /**
     * Adapter callback for an item: the item's dnmcode is sent to evExpiredDetails, and the reply
     * goes to parseStockExpiredDetails through id 1012.
     */
    override fun showStockExpiredDetails(data: Any?) {
        try {
            val jsonObject = JSONObject()
            val jsonObject1 = JSONObject(data.toString())
            TraceUtils.logE("showStockExpiredDetails", "showStockExpiredDetails $data")
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("dnmcode", jsonObject1.getString("dnmcode"))
            jsonObject.put("version", "v1")
            TraceUtils.logE("jsonObject list ", "showStockExpiredDetails2 :  $jsonObject")
            AppHandler.getInstance().getData(
                pelnora, this,
                1012,
                "evExpiredDetails", jsonObject.toString(), true
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun parseStockExpiredDetails(results: Any?) {
        val jsonObject = JSONObject(results.toString())
        TraceUtils.logE("jsonObject list ", "parseStockExpiredDetails : $jsonObject")
        if (jsonObject.has("status_code") && "0".equals(
                jsonObject.optString(
                    "status_code"
                ), ignoreCase = true
            )
        ) {
            val args = Bundle()
            args.putString("type", "expired_details")
            // The raw reply string is passed whole to StockInOutDetailsDialog, with the type
            // "expired_details" telling it how to read it.
            args.putString("expired_details", results.toString())
            val stockExpiredDetailsFragment = StockInOutDetailsDialog.newInstance(args)
            stockExpiredDetailsFragment.show(pelnora.supportFragmentManager, "dialog")
        } else {
            pelnora.showToast(Utils.getStatusDesc(jsonObject))
        }
    }

    /**
     * Adapter callback that opens the transfer confirmation for an item, showing its name, price
     * and amount, with quantity limits from the config of the last page-one reply.
     */
    override fun stockConfirmation(data: Any?) {
        val jsonObjectData = JSONObject(data.toString())
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.evoucher_stock_transfer))
        bundle.putString("product_name_txt", getString(R.string.product))
        bundle.putString("product_name_val", jsonObjectData.optString("name"))
        bundle.putString("denomination_name_txt", getString(R.string.denomination))
        bundle.putString("denomination_name_val", jsonObjectData.optString("price"))
        bundle.putInt("min_qty", jsonConfigObj.optInt("min_transfer_qty"))
        bundle.putInt("max_qty", jsonConfigObj.optInt("max_transfer_qty"))
        bundle.putString("amount", jsonObjectData.optString("amount"))
        bundle.putString("positiveBut", getString(R.string.transfer))
        // requestId 1008 makes the dialog's OK arrive in onOK's 1008 branch, which calls
        // evTransferStock with the object the dialog returns.
        bundle.putInt("requestId", 1008)
        bundle.putInt("show_radio_button", 0)
        val rEVoucherConfirmationDialog = EVoucherConfirmationDialog.newInstance(
            bundle, pelnora
        )
        rEVoucherConfirmationDialog.show(pelnora.supportFragmentManager, "dialog")
        rEVoucherConfirmationDialog.setIDialogListener(this)
        // The item's JSON is attached to the dialog, which supplies fields such as dnmcode, type
        // and amount for the transfer request.
        rEVoucherConfirmationDialog.setObject(jsonObjectData)
    }

    /**
     * Dismissing a dialog needs no action here: no request is sent and nothing on screen changes.
     */
    override fun onCancel(aRequestId: Int, obj: Any?) {}
}
