/*
 * Shows one category's products as a list that pages, searches and sorts by price, all inside a
 * fragment. newInstance stores the settings through setParentFragment before the view exists.
 * onCreateView then builds the adapter in setShimmer and asks for page 1 with request id 1008.
 * Results arrive through the view model's LiveData, observed from onViewCreated, or through
 * onFinish. Id 1008 and productApiResponse replace the list in parsePacks, while 1009 and
 * productV1ApiResponse append a page in parsePacksV1. pageNo, checkNext, searchName and priceOrder
 * are shared: scrolling and onLoadMore read them to fetch the next page, and every new search,
 * sort or clear resets them to page 1.
 */
package com.pelnora.dealer.app.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.PackagesAdapterV2
import com.pelnora.dealer.app.callbacks.LoadMoreCallback
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.databinding.FragmentEsimSpzeroShowProductBinding
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import com.pelnora.dealer.app.viewModel.DataPackViewModel
import org.json.JSONException
import org.json.JSONObject

class ShowGetProductsV2ByCategory : Parent(), View.OnClickListener, LoadMoreCallback {
    /**
     * Assigned in onCreateView, so every method that touches views must run after that point.
     */
    internal lateinit var rBinding: FragmentEsimSpzeroShowProductBinding

    private var mOnSelectedProductCallBack: OnSelectedProductCallBack? = null

    /**
     * Created only in setShimmer, which both branches at the end of onCreateView call before any
     * request, so the parse and show methods can use it without a check.
     */
    private lateinit var dataPacksAdapter: PackagesAdapterV2

    /**
     * selectedTabVal, type, newFlow, pageTitle, showShimmer and isFullPageScroll are set only
     * through setParentFragment. They are plain fields, not fragment arguments.
     */
    internal var selectedTabVal = ""
    internal var type = ""
    private var parent: Any? = null
    private var newFlow = 0
    private var pageTitle = ""
    private var isFullPageScroll = false
    private var showShimmer = false
    private val timeSeconds: Int = 1000

    /**
     * Holds the last page asked for. Load-more raises it before the request, and parsePacksV1
     * lowers it again when a page comes back empty or fails. For example, from page 3 a scroll
     * asks for page 4; an empty answer sets checkNext and returns pageNo to 3.
     */
    internal var pageNo = 1
    /**
     * Debounce timer for the search box. It is rebuilt on each text change, and each rebuild
     * cancels the one before it.
     */
    internal var countDownTimer: CountDownTimer? = null
    /**
     * Holds "" for no sort, or "asc" or "desc". It is forwarded on every later page request so
     * that pages keep the same order.
     */
    private var priceOrder: String? = ""
    /**
     * Holds the items of the latest non-empty first page. It is filled by parsePacks and handed to
     * the adapter by initTransactionView.
     */
    private var dataPacksJsonArray: ArrayList<JSONObject>? = null
    private val rDataPackViewModel: DataPackViewModel by viewModels()
    /**
     * When true, the scroll listener and onLoadMore stop asking for pages. Only a new search, a
     * sort or clearing the search box sets it back to false.
     */
    internal var checkNext = false
    internal var searchName = ""

    /**
     * Request id 1008 first turns the list into shimmer placeholders. Other ids leave the current
     * items in place so the next page can be appended. The user id is read from preferences on
     * every call.
     */
    internal fun getPacks(requestId: Int, category: String, type: String, search: String, priceOrder: String, page: Int) {
        if (requestId == 1008) {
            showShimmer()
        }

        val userId = AppPreferences.getInstance(pelnora).getFromStore("userid")
        rDataPackViewModel.callProduct(
            pelnora,
            userId,
            "",
            type,
            category,
            search,
            priceOrder,
            page,
            requestId
        )
    }

    /**
     * Replaces the adapter's items with dataPacksJsonArray. The non-null assertion holds because
     * only parsePacks calls this, right after filling that list.
     */
    private fun initTransactionView() {
        rBinding.rvDatapackContentList.isNestedScrollingEnabled = false
        dataPacksAdapter.showShimmer(false)
        dataPacksAdapter.setItems(dataPacksJsonArray!!)
        dataPacksAdapter.setOnClickListener(this)
        dataPacksAdapter.notifyDataSetChanged()
    }

    /**
     * Handles a first-page response. A success with items rebuilds the list and scrolls to the
     * top. A success with an empty array clears the list and shows the no-records state. A
     * non-success shows the server's status description. A success with no "products" key only
     * reveals the search bar. A JSON error is logged and the list is left as it was.
     */
    private fun parsePacks(objectResults: Any?) {
        // Hidden before parsing so the search spinner goes away on every path, including the error
        // path.
        rBinding.progressBarSearch.visibility = View.GONE
        try {
            val jsonObject = JSONObject(objectResults.toString())
            if (Utils.isStatusSuccess(jsonObject)) {
                rBinding.llSearch.visibility = View.VISIBLE
                if (jsonObject.has("products")) {
                    rBinding.nestedScrollViewDataPackages.scrollTo(0, 0);
                    val jsonArray = jsonObject.optJSONArray("products")
                    if (jsonArray != null && jsonArray.length() > 0) {
                        dataPacksJsonArray = ArrayList()
                        val itemCount = jsonArray.length()
                        for (i in 0 until itemCount) {
                            // optJSONObject gives null for an element that is not an object, and
                            // that null is still added to the list.
                            val objApps = jsonArray.optJSONObject(i)
                            dataPacksJsonArray!!.add(objApps)
                        }
                        initTransactionView()
                    } else {
                        dataPacksAdapter.clear()
                        dataPacksAdapter.notifyDataSetChanged()
                        showNoData(getString(R.string.no_records))
                    }
                }
            } else {
                val errorMessage: String = Utils.getStatusDesc(jsonObject)
                showNoData(errorMessage)
            }
        } catch (e: JSONException) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Handles a next-page response by appending to the adapter's own item list. An empty page, or
     * a failure that is not a session expiry, sets checkNext and undoes the pageNo increment. A
     * session expiry opens login with the status description instead.
     */
    private fun parsePacksV1(objectResults: Any?) {
        rBinding.progressBarSearch.visibility = View.GONE
        try {
            val jsonObject = JSONObject(objectResults.toString())
            if (Utils.isStatusSuccess(jsonObject)) {
                rBinding.llSearch.visibility = View.VISIBLE
                if (jsonObject.has("products")) {
                    val jsonArray = jsonObject.optJSONArray("products")
                    if (jsonArray != null && jsonArray.length() > 0) {
                        val itemCount = jsonArray.length()
                        for (i in 0 until itemCount) {
                            val objApps = jsonArray.optJSONObject(i)
                            dataPacksAdapter.getItems().add(objApps)
                        }
                        dataPacksAdapter.notifyDataSetChanged()
                    } else {
                        checkNext = true
                        --pageNo
                    }
                }
            } else {
                if (Utils.is904SessionExpire(jsonObject)) {
                    val errorMessage = Utils.getStatusDesc(jsonObject)
                    pelnora.launchLoginActivity(errorMessage)
                } else {
                    checkNext = true
                    --pageNo
                }
            }
        } catch (e: JSONException) {
            TraceUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The order matters here: inflate, log the screen, wire the listeners, then create the adapter
     * and make the first request. getPacks and the parse methods need rBinding and
     * dataPacksAdapter to exist.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rBinding = FragmentEsimSpzeroShowProductBinding.inflate(inflater, container, false)

        // The screen name is built from type, so newInstance must already have set it or the name
        // starts with a blank.
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(
            pelnora,
            "$type page",
            "",
            "",
            "",
            selectedTabVal,
            "",
            "$type page",
            "",
            "",
            ""
        )
        pelnora.onFragmentInteraction(2, pageTitle, null, false, true)

        rBinding.llSorting.setOnClickListener(this)

        // Search is debounced: a query runs once the timer ends, after at least 3 characters are typed
        rBinding.etPrductNamePricePack.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Each keystroke cancels the running timer and any pending request. Text of 3 or more
            // characters starts a new 1000 ms timer, so the search runs about one second after the
            // last keystroke. Text of 1 or 2 characters starts nothing and leaves the earlier
            // results on screen.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                    if (rDataPackViewModel != null) {
                        rDataPackViewModel?.cancelPendingRequest()
                        rBinding.progressBarSearch.visibility = View.GONE
                    }
                }
                countDownTimer = object : CountDownTimer(
                    timeSeconds.toLong(),
                    1000
                ) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        rBinding.progressBarSearch.visibility = View.VISIBLE
                        if (countDownTimer != null) countDownTimer!!.cancel()
                        // Reads the field when the timer finishes rather than using s, so the
                        // search uses the latest text.
                        searchName = rBinding.etPrductNamePricePack.text.toString()
                        // A new search always drops any chosen price order and asks for unsorted
                        // page 1, even if a sort option is still checked.
                        priceOrder = ""
                        pageNo = 1
                        getPacks(1008, selectedTabVal, type, searchName, "", 1)
                        checkNext = false
                        val analytic = AppAnalytic.getInstance(pelnora)
                        analytic.logEventSearch(pelnora, type, searchName)
                    }
                }

                if (s.length >= 3) {
                    countDownTimer!!.start()
                } else if (s.length == 0) {
                    priceOrder = ""
                    searchName = ""
                    checkNext = false
                    if (countDownTimer != null) countDownTimer!!.cancel()
                    rBinding.progressBarSearch.visibility = View.VISIBLE
                    pageNo = 1
                    getPacks(
                        1008,
                        selectedTabVal,
                        type,
                        "",
                        "",
                        1
                    )
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // A RadioGroup reports only a change of selection, so tapping the option that is already
        // checked triggers no request. Each sort cancels any pending request, restarts at page 1
        // and keeps the current search text.
        rBinding.rgSorting.setOnCheckedChangeListener { group: RadioGroup?,
                                                        i: Int ->
            pelnora.collapseLayout(rBinding.rlSorting)
            when (i) {
                R.id.cblowestPrice -> {
                    try {

                        rDataPackViewModel?.cancelPendingRequest()
                        rBinding.progressBarSearch.visibility = View.VISIBLE
                        priceOrder = "asc"
                        pageNo = 1
                        getPacks(1008, selectedTabVal, type, searchName, "asc", 1)
                        checkNext = false
                        pelnora.collapseLayout(rBinding.rlSorting)
                    } catch (e: JSONException) {
                        TraceUtils.logException(e)
                    }
                }
                R.id.cbhighestPrice -> {
                    try {
                        rDataPackViewModel?.cancelPendingRequest()
                        rBinding.progressBarSearch.visibility = View.VISIBLE
                        priceOrder = "desc"
                        pageNo = 1
                        getPacks(1008, selectedTabVal, type, searchName, "desc", 1)
                        checkNext = false
                        pelnora.collapseLayout(rBinding.rlSorting)
                    } catch (e: JSONException) {
                        TraceUtils.logException(e)
                    }
                }
            }
        }

        if (isFullPageScroll) rBinding.nestedScrollViewDataPackages.isNestedScrollingEnabled =
            false

        // Fires only while scrolling down once the bottom is reached, meaning scrollY is at least
        // the last child's height minus the view's height. For example, a 3000 px child in a 1000
        // px view triggers at scrollY 2000.
        rBinding.nestedScrollViewDataPackages
            .setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
                if (v.getChildAt(v.childCount - 1) != null) {
                    if (scrollY > oldScrollY && scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight) {
                        if (pageNo != 0) {
                            TraceUtils.logE(
                                "nestedScrollView_ list ",
                                " pageNo $pageNo checkNext $checkNext"
                            )
                            if (!checkNext) {
                                pageNo++
                                if (priceOrder != null)
                                    // priceOrder is passed as it is, so it is "" when no sort was
                                    // chosen.
                                    getPacks(1009, selectedTabVal, type, searchName, priceOrder!!, pageNo)
                                else if (searchName != null)
                                    getPacks(1009, selectedTabVal, type, searchName, "", pageNo)
                                else getPacks(1009, selectedTabVal, type, "", "", pageNo)
                            }
                        }
                    }
                }
            }

        // Both branches create the adapter through setShimmer. Page 1 is fetched here only when
        // showShimmer is false; otherwise the list stays in its shimmer state.
        if (showShimmer) setShimmer()
        else {
            setShimmer()
            getPacks(1008, selectedTabVal, type, "", "", pageNo)
        }

        return rBinding.root
    }

    /**
     * Copies the settings used by later methods. It is called by newInstance on a fresh fragment
     * before that fragment is attached.
     */
    private fun setParentFragment(
        parent: Any,
        selectedTabVal: String,
        type: String,
        newFlow: Int,
        pageTitle: String,
        showShimmer: Boolean,
        isFullPageScroll: Boolean
    ) {
        this.parent = parent
        this.selectedTabVal = selectedTabVal
        this.type = type
        this.newFlow = newFlow
        this.pageTitle = pageTitle
        this.showShimmer = showShimmer
        this.isFullPageScroll = isFullPageScroll
    }

    /**
     * Builds a new adapter with newFlow each time it runs. The search bar stays hidden until a
     * successful response shows it again.
     */
    private fun setShimmer() {
        dataPacksAdapter = PackagesAdapterV2(pelnora, newFlow)
        rBinding.rvDatapackContentList.adapter = dataPacksAdapter
        rBinding.llSearch.visibility = View.GONE
        showShimmer()
    }

    /**
     * Empties the list and shows the no-data image with msg, falling back to the no-records text
     * when msg is empty. Any exception is logged rather than thrown.
     */
    private fun showNoData(msg: String) {
        try {
            TraceUtils.logE("showNoData", "showNoData $msg")
            dataPacksAdapter.showShimmer(false)
            dataPacksAdapter.setItems(null)
            dataPacksAdapter.notifyDataSetChanged()
            rBinding.rvDatapackContentList.setNoRecordImage(R.drawable.ic_no_data)
            var message = msg
            if (TextUtils.isEmpty(message)) message =
                pelnora.getString(R.string.no_records)
            rBinding.rvDatapackContentList.setNoRecordMessages(arrayOf(message))
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }


    /**
     * Clears the real items before switching the adapter to placeholders, so no old rows mix with
     * the shimmer.
     */
    private fun showShimmer() {
        dataPacksAdapter.clear()
        dataPacksAdapter.showShimmer(true)
        dataPacksAdapter.setItems(null)
        dataPacksAdapter.notifyDataSetChanged()
    }

    /**
     * tvActivate clicks come from list rows, since initTransactionView registers this fragment
     * with the adapter. The row's tag text and selectedTabVal go to the callback, which must be
     * set through setSelectedProductCallBack beforehand or the non-null assertion throws.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvActivate -> {
                Utils.preventTwoClick(v)
                mOnSelectedProductCallBack!!.getSelectedProducts(v.tag.toString(), selectedTabVal)
            }
            R.id.llSorting -> {
                // Opening or closing the sort panel cancels a search timer that has not yet fired.
                if (countDownTimer != null) countDownTimer!!.cancel()
                if (rBinding.rlSorting.visibility == View.VISIBLE)
                    pelnora.collapseLayout(rBinding.rlSorting)
                else
                    pelnora.expand(rBinding.rlSorting)
            }
        }
    }

    /**
     * Bound to viewLifecycleOwner, so it is called from onViewCreated and the observers end with
     * the view. Error ids other than -2000 and -1000 are ignored here.
     */
    fun observeViewModel() {
        rDataPackViewModel.productApiResponse.observe(viewLifecycleOwner) { result ->
            parsePacks(result)
        }
        rDataPackViewModel.productV1ApiResponse.observe(viewLifecycleOwner) { result ->
            parsePacksV1(result)
        }

        rDataPackViewModel.error.observe(viewLifecycleOwner) { error ->
            when (error.aRequestId) {
                -2000 -> pelnora.showToast(R.string.please_try_again)
                -1000 -> {
                    try {
                        pelnora.launchLoginActivity(error.statusDesc)
                    } catch (e: Exception) {
                        TraceUtils.logException(e)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    /**
     * Re-sends the title interaction each time the fragment becomes visible again.
     */
    override fun onHiddenChanged(hiddens: Boolean) {
        super.onHiddenChanged(hiddens)
        if (!hiddens) pelnora.onFragmentInteraction(2, pageTitle, null, false, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending search from firing after destruction, when its onFinish would still use
        // rBinding and start a request.
        if (countDownTimer != null) countDownTimer!!.cancel()
    }

    /**
     * Only a failed first-page request switches the list to the no-records state. For other ids
     * only the parent's handling runs.
     */
    override fun onError(message: String?, requestType: Int, httpResponse: Int) {
        super.onError(message, requestType, httpResponse)
        if (requestType == 1008){
            rBinding.progressBarSearch.visibility = View.GONE
            showNoData(getString(R.string.no_records))
        }
    }

    /**
     * Sends 1008 results to parsePacks, which replaces the list, and 1009 results to parsePacksV1,
     * which appends. Other ids are ignored.
     */
    override fun onFinish(results: Any?, requestTypes: Int) {
        super.onFinish(results, requestTypes)
        when (requestTypes) {
            1008 -> parsePacks(results)
            1009 -> parsePacksV1(results)
        }
    }

    /**
     * Follows the same paging rule as the scroll listener, but hides the keyboard and clears focus
     * from the search box first.
     */
    override fun onLoadMore() {
        Utils.hideKeyboardAndClearFocus(pelnora, rBinding.etPrductNamePricePack)
        if (pageNo != 0) {
            TraceUtils.logE("onLoadMore list ", "onLoadMore  pageNo $pageNo checkNext $checkNext")
            if (!checkNext) {
                pageNo++
                if (priceOrder != null)
                    getPacks(1009, selectedTabVal, type, searchName, priceOrder!!, pageNo)
                else if (searchName != null)
                    getPacks(1009, selectedTabVal, type, searchName, "", pageNo)
                else getPacks(1009, selectedTabVal, type, "", "", pageNo)
            }
        }
    }

    fun setSelectedProductCallBack(mOnSelectedProductCallBack: OnSelectedProductCallBack) {
        this.mOnSelectedProductCallBack = mOnSelectedProductCallBack
    }

    /**
     * Called with a row's tag text and the tab value when a row's tvActivate is tapped.
     */
    interface OnSelectedProductCallBack {
        fun getSelectedProducts(obj: Any?, selectedTabName: String)
    }


    /**
     * This is the way the fragment is meant to be built, because setParentFragment is private and
     * the settings exist only on this path.
     */
    companion object {
        @SuppressLint("SuspiciousIndentation")
        fun newInstance(
            parent: Any,
            selectedTabVal: String,
            type: String,
            newFlow: Int,
            pageTitle: String,
            showShimmer: Boolean,
            isFullPageScroll: Boolean
        ): ShowGetProductsV2ByCategory {
            val fragment = ShowGetProductsV2ByCategory()
            fragment.setParentFragment(
                parent,
                selectedTabVal,
                type,
                newFlow,
                pageTitle,
                showShimmer,
                isFullPageScroll
            )
            return fragment
        }
    }
}
