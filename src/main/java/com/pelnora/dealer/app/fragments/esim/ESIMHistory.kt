/*
 * Shows a dealer's eSIM transaction history as a searchable list that loads more pages as the user
 * scrolls. onCreateView sets up the adapter, the search box and the scroll listener, then asks for
 * the first page. getTransactions builds every request. onFinish sends code 1008 responses to
 * parseTransactions, which replaces the list and resets paging, and code 1009 responses to
 * parseNextPage, which appends to it. pageNo, searchName, checkNext and loadedRows carry the
 * paging state between the listeners and the parsers. Tapping a row opens a transaction detail
 * screen.
 */
package com.pelnora.dealer.app.fragments.esim

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.ESIMHistoryAdapter
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.databinding.FragmentEsimSpHistoryBinding
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONArray
import org.json.JSONObject

class ESIMHistory : Parent(), View.OnClickListener ,ESIMHistoryAdapter.ESIMHistoryAdapterActionCallback{
    /**
     * Search term sent with each request. The text watcher stores it untrimmed, while the fab
     * click stores it trimmed.
     */
    private var searchName: String="";
    private lateinit var rBinding: FragmentEsimSpHistoryBinding
    private lateinit var rESIMHistoryAdapter: ESIMHistoryAdapter
    /**
     * Last page requested. It is set back to 1 for each fresh 1008 list and raised by one before
     * each 1009 request, so the first scroll to the bottom asks for page 2.
     */
    private var pageNo =1;
    /**
     * Set true by parseNextPage when a page comes back empty or fails. Cleared by
     * parseTransactions.
     */
    private var checkNext =false
    /**
     * Every row shown so far, across all pages. parseNextPage hands the adapter a copy of this
     * list.
     */
    private val loadedRows = ArrayList<JSONObject>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        rBinding = FragmentEsimSpHistoryBinding.inflate(inflater, container, false)
        pelnora.onFragmentInteraction(2, getString(R.string.esim), null, false, true)


        rESIMHistoryAdapter =  ESIMHistoryAdapter()
        rBinding.rvESimHistory.setAdapter(rESIMHistoryAdapter)
        // The shimmer stays on until a non-empty first page arrives or showNoData runs.
        rESIMHistoryAdapter.showShimmer(true)
        rBinding.etSearcgMsisdnESimHistory.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Search starts only at 3 characters, so "98" sends nothing and "987" sends a
                // search. Lengths 1 and 2 are ignored, and clearing the box reloads the unfiltered
                // list without resetting searchName.
                if (s.length >= 3) {
                    searchName = rBinding.etSearcgMsisdnESimHistory.text.toString()
                    pageNo = 1
                    getTransactions(1008, "", "", "", "", "", 1, searchName)
                    TraceUtils.logE("", "etSearcgMsisdnESimHistory etSearcgMsisdnESimHistory " + s)
                } else if (s.length == 0) {
                    pageNo = 1
                    getTransactions(1008, "", "", "", "", "", 1, "")
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })


        rBinding.nestedScrollViewEsimHistory.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (v.getChildAt(v.childCount - 1) != null) {
                if (scrollY > oldScrollY) {
                    // Child height minus view height is the largest scroll offset. For a 3000 px
                    // child in a 1000 px view, this fires once scrollY reaches 2000 while
                    // scrolling down.
                    if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight) {
                        // pageNo never becomes 0 in this class. checkNext becomes true once a later
                        // page comes back empty, which stops requests until a fresh list loads.
                        if(pageNo!=0) {
                            TraceUtils.logE(
                                "nestedScrollView_ list ",
                                " pageNo ${pageNo.toString()} checkNext $checkNext"
                            )
                            if (!checkNext) {
                                ++pageNo
                                // Uses request type 1009, which onFinish appends to the list.
                                getTransactions(1009, "", "", "", "", "", pageNo, searchName)
                            }
                        }
                    }
                }
            }
        })


        // First load uses pageNo, which is still 1 here, with no search term.
        getTransactions(1008, "", "", "", "", "", pageNo, "");
        AppAnalytic.getInstance(pelnora)
            .logScreenViewWithData(
            pelnora,
                "E-Sim History Page",
                "",
                "",
                "",
                "",
                "",
                "E-Sim History Page",
                "",
                "",
                ""
            )
        return rBinding.root
    }

    /**
     * Builds the JSON body and sends it to "esim_transactions" with WhichUrl as the request code,
     * the same code onFinish switches on. Filter fields are sent empty by every caller here. If
     * building the body throws, the exception is logged and no request is sent.
     */
    private fun getTransactions(
        WhichUrl: Int,
        esimmsisdn: String?,
        productname: String?,
        status: String?,
        start: String?,
        end: String?,
        pageno: Int,
        search: String?
    ) {
        try {
            val jsonObject = JSONObject()

            // userid and roleid come from stored preferences on every request.
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("esimmsisdn", esimmsisdn)
            jsonObject.put("productname", productname)
            jsonObject.put("status", status)
            jsonObject.put("start", start)
            jsonObject.put("end", end)
            jsonObject.put("pageno", pageno)
            // The page size is fixed at 10 and is sent as a string, while pageno is sent as a
            // number.
            jsonObject.put("pagesize", "10")
            jsonObject.put("search", search)

            AppHandler.getInstance().getData(pelnora, this, WhichUrl, "esim_transactions", jsonObject.toString(), false)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    override fun onError(message: String?, requestTypes: Int, httpResponseCode: Int) {
        super.onError(message, requestTypes, httpResponseCode)
    }

    /**
     * 1008 results replace the list and 1009 results are appended to it. Other codes fall through
     * and get only the parent handling.
     */
    override fun onFinish(results: Any?, requestTypes: Int) {
        super.onFinish(results, requestTypes)
        when (requestTypes) {
            1008 -> parseTransactions(results)
            1009 -> parseNextPage(results)
            else -> {}
        }
    }

    /**
     * Appends a later page to the rows already shown. An empty or failed page stops paging until
     * a fresh list loads.
     */
    private fun parseNextPage(results: Any?) {
        val jsonObject = JSONObject(results.toString())
        val trans = jsonObject.optJSONArray("trans")
        if (Utils.isStatusSuccess(jsonObject) && trans != null && trans.length() > 0) {
            for (i in 0 until trans.length()) {
                loadedRows.add(trans.getJSONObject(i))
            }
            // ArrayList(loadedRows) gives the adapter its own list, so later appends to loadedRows
            // don't change the adapter's data directly.
            rESIMHistoryAdapter.setData(ArrayList(loadedRows))
            rESIMHistoryAdapter.notifyDataSetChanged()
        } else if (Utils.is904SessionExpire(jsonObject)) {
            pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
        } else {
            // Reached for an empty or missing "trans" array and for any failed status other than
            // 904. After this, scrolling sends no more requests.
            checkNext = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Puts the eSIM title back whenever the fragment is shown again.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.esim), null, false, true)
        }
    }

    /**
     * v!! throws if the view is null. An empty trimmed search shows a popup and sends nothing.
     * Otherwise the list reloads from page 1 filtered by the term.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.fabEsimHistory -> {
                searchName = rBinding.etSearcgMsisdnESimHistory.getText().toString().trim()
                if (searchName.isEmpty()) {
                    pelnora.showokPopUp(
                        getString(R.string.app_name),
                        getString(R.string.pleaseentercustomernumber),
                        ""
                    )
                    return
                }
                pageNo = 1;
                getTransactions(1008, "", "", "", "", "", 1, searchName);
            }

        }
    }
    /**
     * checkNext and loadedRows are reset before the status is checked, so any 1008 response clears
     * the paging state, even a failed one. A success without a "trans" key leaves the adapter as
     * it was.
     */
    private fun parseTransactions(results: Any?) {
        val jsonObject = JSONObject(results.toString())
        checkNext = false
        loadedRows.clear()
        if (Utils.isStatusSuccess(jsonObject)) {
            val jsonArray = JSONArray()
            val mPostpaid = ArrayList<JSONObject>()

            if (jsonObject.has("trans")) {
                val trans = jsonObject.optJSONArray("trans")
                if (trans != null && trans.length() > 0) {
                    for (i in 0 until trans.length()) {
                        TraceUtils.logE("parseTransactions list ","parseTransactions list "+trans.getJSONObject(i))
                        mPostpaid.add(trans.getJSONObject(i))
                    }
                    rESIMHistoryAdapter.showShimmer(false)
                    loadedRows.addAll(mPostpaid)
                    // The adapter gets mPostpaid, while loadedRows holds the same row objects in a
                    // separate list.
                    rESIMHistoryAdapter.setData(mPostpaid);
                    // The row callback is registered only when a non-empty first page loads.
                    rESIMHistoryAdapter.setESIMHistoryAdapterActionCallback(this)
                    rESIMHistoryAdapter.notifyDataSetChanged();
                } else {
                    showNoData(jsonObject.optString("status_desc"))
                }
            }
        } else if (Utils.is904SessionExpire(jsonObject)) {
            // A 904 response sends the user to login with the server's status description.
            pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
        } else {
            showNoData(jsonObject.optString("status_desc"))
        }
    }

    /**
     * The adapter is cleared only when msg is non-empty. With an empty msg the current rows stay,
     * and the default no_datafound text becomes the no-record message.
     */
    private fun showNoData(msg: String) {
        TraceUtils.logE("showNoData", "showNoData $msg")

        if (!TextUtils.isEmpty(msg)) {
            // Guards against being called before onCreateView has created the adapter.
            if (::rESIMHistoryAdapter.isInitialized) {
                rESIMHistoryAdapter.showShimmer(false)
                rESIMHistoryAdapter.clear()
                rESIMHistoryAdapter.notifyDataSetChanged()
            }
        }
        rBinding.rvESimHistory.setNoRecordImage(R.drawable.nodata_found)
        rBinding.rvESimHistory.setNoRecordMessages(
            arrayOf(
                if (!TextUtils.isEmpty(msg)) {
                    msg
                } else {
                    pelnora.getString(R.string.no_datafound)
                }
            )
        )
    }

    /**
     * data is parsed as JSON only to read "transid". The raw string, the "esim_gettransdetails"
     * endpoint and the stored fname are passed on to the detail screen, under the "Notification"
     * tag.
     */
    override fun selectedTransactions(data: Any?) {
        pelnora.swiftFragment(
            DetailTransactionV1.newInstance(
                JSONObject(data.toString()).optString("transid"),"esim_gettransdetails",data.toString(),AppPreferences.getInstance(pelnora).getFromStore("fname"),
                getString(R.string.product)
            ),
            "Notification"
        )

    }
}
