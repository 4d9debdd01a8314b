/*
 * Shows the products of one category in three lists: hot promos read from a JSONObject supplied at
 * creation, a "FAVOURITE" list, and a "DATA PACKAGE" list, the last two fetched page by page with
 * server cursors. onViewCreated builds the views, parses the hot promos for flows 11 and 12, and
 * sends the first favourites request. Responses come back either through DataPackViewModel
 * LiveData or through an HTTPPostTask's onFinish/onError. The loading flags decide which parser a
 * shared response reaches. When favourites run out (empty page, empty cursor, failure or
 * exception), loadDataPacksAfterFavourites starts the data-pack list. Debounced search text and
 * the sort radio group reset cursors, flags and adapters, then restart from the favourites list,
 * and onLoadMore pages both lists in that order.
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
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.HotPromGroupingAdapter
import com.pelnora.dealer.app.adapters.HotPromoSubAdapter
import com.pelnora.dealer.app.callbacks.LoadMoreCallback
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.databinding.FragmentShowAllProductByCategoryBinding
import com.pelnora.dealer.app.model.product.MostFavouritePacks
import com.pelnora.dealer.app.tasks.HTTPPostTask
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import com.pelnora.dealer.app.viewModel.DataPackViewModel
import org.json.JSONException
import org.json.JSONObject
import com.pelnora.dealer.app.adapters.DataPackageAdapter

/**
 * Plays several listener roles. As a click listener it toggles the sort panel and handles order
 * buttons, it receives hot-promo clicks from both promo adapters, and it receives paging requests
 * through LoadMoreCallback. It also overrides Parent's onFinish/onError to receive HTTPPostTask
 * results.
 */
class ShowGetAllProductsByCategory : Parent(), View.OnClickListener, HotPromGroupingAdapter.OnCallBack, HotPromoSubAdapter.HotPromoCallBack,
    LoadMoreCallback {
    /**
     * Scoped to this fragment by viewModels(). Its three LiveData are observed in observeViewModel
     * and carry both favourite and data-pack responses.
     */
    private val rDataPackViewModel: DataPackViewModel by viewModels()
    /**
     * Holds the latest task made by callMostFavouritePacks, kept so that a new search or sort can
     * cancel a request still in flight.
     */
    private var hotPromoPost: HTTPPostTask? = null
    /**
     * Both adapters are created on the first successful parse of their list, or up front by
     * setShimmer. Until then they are null and every call on them is skipped.
     */
    var dataPacksAdapter: DataPackageAdapter? = null
    var mostFavouritePacksAdapter: DataPackageAdapter? = null
    /**
     * Chooses which sections are shown and which requests are sent; the code checks for 11, 12 and
     * 13 and treats every other value alike.
     */
    var newFlow: Int = 0
    /**
     * Set true when a list returns an empty page or fails. onLoadMore then stops asking for that
     * list until a search, sort or refresh resets the flag to false.
     */
    var checkNextMostFavourite: Boolean = false
    var checkNextDataPacks: Boolean = false
    /**
     * Besides blocking duplicate requests, isMostFavouriteLoading routes each LiveData response:
     * true sends it to the favourites parser and false to the data-pack parser.
     */
    private var isMostFavouriteLoading: Boolean = false
    private var isDataPacksLoading: Boolean = false
    lateinit var hotPromoGroupingAdapter: HotPromGroupingAdapter
    lateinit var rBinding: FragmentShowAllProductByCategoryBinding
    /**
     * When true, onViewCreated only lays out placeholder adapters and sends no request.
     */
    private var showShimmer: Boolean = false
    private var tabPosition: Int = 0
    /**
     * Sent back to the host with every selection and logged as screen-view data.
     */
    private var selectedTabVal: String = ""
    var type: String = ""
    private var pageTitle: String = ""
    /**
     * Set once favourites have shown rows. An empty or failed data-pack response then leaves the
     * screen alone instead of showing the no-data view.
     */
    var hasMostFavouriteData: Boolean = false

    companion object {
        @SuppressLint("SuspiciousIndentation")
        fun newInstance(
            selectedTabVal: String, type: String,
            newFlow: Int,
            pageTitle: String,
            showShimmer: Boolean,
            hotPromo: JSONObject,
            tabPosition: Int,
        ): ShowGetAllProductsByCategory {
            // Arguments are kept in fields, not a Bundle. After the system recreates the screen,
            // DataPacksV1 builds new pages with this method and never shows the restored instances.
            val fragment = ShowGetAllProductsByCategory()
            fragment.setParentFragment(
                selectedTabVal, type, newFlow, pageTitle, showShimmer, hotPromo, tabPosition
            )
            return fragment
        }
    }

    /**
     * Implemented by the host screen. getSelectedProducts receives the tapped order button's tag
     * as a string, and getSelectedHotPromo receives the tapped promo's JSONObject.
     */
    interface OnSelectedProductCallBack {
        fun getSelectedProducts(obj: Any?, selectedTabName: String)
        fun getSelectedHotPromo(obj: Any?, selectedTabName: String)
    }

    /**
     * Set only by the sort radio group ("amount" with "asc" or "desc") and cleared when the search
     * box is emptied. Every use falls back to "" when null.
     */
    var sortBy: String? = ""
    var priceOrder: String? = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        rBinding =
            FragmentShowAllProductByCategoryBinding.inflate(inflater, container, false)
        return rBinding.root
    }

    /**
     * Plain field copy with no view access, so it is safe to run before onCreateView.
     */
    private fun setParentFragment(
        selectedTabVal: String, type: String,
        newFlow: Int,
        pageTitle: String,
        showShimmer: Boolean,
        hotPromo: JSONObject,
        tabPosition: Int,
    ) {
        this.selectedTabVal = selectedTabVal
        this.type = type
        this.newFlow = newFlow
        this.pageTitle = pageTitle
        this.showShimmer = showShimmer
        this.hotPromo = hotPromo
        this.tabPosition = tabPosition
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Tells the host to show this page's title each time the view is built;
            // onHiddenChanged repeats this when the page is shown again.
            pelnora.onFragmentInteraction(2, pageTitle, null, false, true)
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
            // setupRecyclerView must run first because hotPromoGroupingAdapter is lateinit.
            // parseHotPromo, the search timer and the sort listener all use it for flows 11 and
            // 12.
            setupRecyclerView()
            setListeners()
            TraceUtils.logE("","oncreate newflow $newFlow")


            if (showShimmer) {
                setShimmer()
            } else {
                // The hot-promo title is shown for every flow except 13; hideHotPromo applies the
                // same rule later.
                if(13!=newFlow) {
                    rBinding.tvHotPromoTitle.visibility = View.VISIBLE
                }
                // Flows 11 and 12 parse the promo list and hide the error panel. Only flow 11
                // loads favourites here; getMostFavouritePacks would also skip the request for 12.
                if(11==newFlow || 12==newFlow){
                    rBinding.llHotPromoError.visibility = View.GONE
                    parseHotPromo(hotPromo)
                    if(12!=newFlow) {
                        loadInitialData()
                    }
                    showHideView(View.VISIBLE)
                }else {
                    rBinding.llHotPromoError.visibility = View.VISIBLE
                    if(13==newFlow){
                        rBinding.llSearch.visibility=View.GONE
                    }else if(13!=newFlow) {
                        loadInitialData()
                        rBinding.llSearch.visibility=View.VISIBLE
                        TraceUtils.logE("","oncreate newflow loadInitialData $newFlow")
                    }
                }
            }

            // Runs on every branch, so the error panel always carries the latest stored title and
            // description even when it is hidden.
            setTextHotPromo()


            // The observers are added after the first request is sent. LiveData hands any value
            // set in between to them once the view's lifecycle is started.
            observeViewModel()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun observeViewModel() {
        // Both request kinds share this LiveData. The flag set by the request method decides the
        // parser: getMostFavouritePacks sets isMostFavouriteLoading, so its reply reaches
        // mostFavouritePacks, while a data-pack reply arrives with the flag already false.
        rDataPackViewModel.allProductApiResponse.observe(viewLifecycleOwner) { response ->
            if (isMostFavouriteLoading) {
                mostFavouritePacks(response)
            } else {
                dataPacks(response)
            }
        }
        // Same routing as above for the paging (V1) calls. getMostFavouritePacksV1 sets the
        // favourite flag, while getDataPacksV1 leaves it false.
        rDataPackViewModel.allProductV1ApiResponse.observe(viewLifecycleOwner) { response ->
            if (isMostFavouriteLoading) {
                mostFavouritePacksV1(response)
            } else {
                dataPacksV1(response)
            }
        }
        // Every error clears both loading flags first, so later searches, sorts and load-more
        // calls are not skipped. Codes other than those listed do nothing more.
        rDataPackViewModel.error.observe(viewLifecycleOwner) { error ->
            isMostFavouriteLoading = false
            isDataPacksLoading = false
            when (error.aRequestId) {
                -2000 -> {
                    pelnora.showToast(R.string.check_connection)
                }

                -1000 -> {
                    try {
                        pelnora.launchLoginActivity(error.statusDesc)
                    } catch (e: Exception) {
                        TraceUtils.logException(e)
                    }
                }

                // For 1017 and 1018 the spinner is hidden and the no-data view shown, using the
                // app's default message rather than the server text.
                1017, 1018 -> {
                    rBinding.progressBarSearch.visibility = View.GONE
                    isMostFavouriteLoading = false
                    isDataPacksLoading = false
                    showNoData(getString(R.string.no_product_available))
                }
            }
        }
    }

    /**
     * Parses the first data-pack page. The reply is turned to text with toString() and mapped by
     * Gson onto MostFavouritePacks, the same model used for favourites. An empty page or a failure
     * shows the no-data view only when favourites have not filled the screen.
     */
    private fun dataPacks(objectResults: Any?) {
        rBinding.progressBarSearch!!.visibility = View.GONE
        isDataPacksLoading = false
        try {
            val response = objectResults.toString()
            val allProduct = Gson().fromJson(response, MostFavouritePacks::class.java)
            if (Utils.isSuccessResponse(allProduct.status_code)) {
                if (allProduct.Items.isEmpty()) {
                    if (!hasMostFavouriteData) {
                        showNoData(allProduct.status_desc)
                        rBinding.rvDatapackContentList!!.visibility = View.GONE
                    }
                } else {
                    rBinding.llSearch!!.visibility = View.VISIBLE
                    rBinding.rvDatapackContentList!!.visibility = View.VISIBLE
                    rBinding.llSPZeroError.visibility = View.GONE
                    // The stored cursor is what onLoadMore sends next; an empty cursor ends paging
                    // for this list.
                    dataPacksPageNo = allProduct.NextCursor
                    // Created once, then reused. Later pages and sorts append to or clear this
                    // same adapter.
                    if (dataPacksAdapter == null) {
                        dataPacksAdapter = DataPackageAdapter(pelnora)
                        rBinding.rvDatapackContentList!!.layoutManager =
                            LinearLayoutManager(context)
                        rBinding.rvDatapackContentList!!.adapter = dataPacksAdapter
                        dataPacksAdapter?.setOnClickListener(this)
                    }
                    // Appends rather than replaces, which is why search and sort call clearData
                    // before re-requesting.
                    dataPacksAdapter?.addData(allProduct)
                    if (dataPacksAdapter != null) {
                        dataPacksAdapter!!.notifyDataSetChanged()
                    }
                }
            } else if (!hasMostFavouriteData) {
                showNoData(allProduct.status_desc)
                rBinding.rvDatapackContentList!!.visibility = View.GONE
            }

        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Parses a load-more data-pack page from either the V1 LiveData or onFinish 1009. It appends
     * to the adapter only if one already exists and never creates it. An empty page or a failure
     * sets checkNextDataPacks, so onLoadMore asks no more.
     */
    private fun dataPacksV1(objectResults: Any?) {
        rBinding.progressBarSearch!!.visibility = View.GONE
        isDataPacksLoading = false
        try {
            val response = objectResults.toString()
            val allProduct = Gson().fromJson(response, MostFavouritePacks::class.java)
            if (Utils.isSuccessResponse(allProduct.status_code)) {
                if (allProduct.Items.isEmpty()) {
                    checkNextDataPacks = true
                } else {
                    dataPacksPageNo = allProduct.NextCursor
                    rBinding.llSearch!!.visibility = View.VISIBLE
                    dataPacksAdapter?.addData(allProduct)
                    if (dataPacksAdapter != null) {
                        dataPacksAdapter!!.notifyDataSetChanged()
                    }
                }
            } else {
                // A session-expired status code sends the user to login with the server's
                // description instead of marking the list finished.
                if (Utils.is904SessionExpireResponse(allProduct.status_code)) {
                    pelnora.launchLoginActivity(allProduct.status_desc)
                } else {
                    checkNextDataPacks = true
                    if (!hasMostFavouriteData) {
                        showNoData(allProduct.status_desc)
                        rBinding.rvDatapackContentList!!.visibility = View.GONE
                    }
                }
            }

        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    override fun onClick(v: View?) {
        // Only two view ids are handled; clicks from any other view this fragment listens to do
        // nothing.
        when (v?.id) {
            R.id.ll_sorting -> {
                // Cancels any pending debounced search so it cannot fire while the user is
                // choosing a sort order.
                countDownTimer?.cancel()
                if (rBinding.rlSorting!!.visibility == View.VISIBLE) {
                    pelnora.collapseLayout(rBinding.rlSorting)
                } else {
                    pelnora.expand(rBinding.rlSorting)
                }
            }

            R.id.btnOnlineOrder -> {
                Utils.preventTwoClick(v)
                // The adapter stores the product reference in the button's tag; it is passed to
                // the host as a string together with the current tab.
                mOnSelectedProductCallBack?.getSelectedProducts(v!!.tag.toString(), selectedTabVal)

            }
        }
    }

    /**
     * Recreated on every keystroke and cancelled on the next one, on sort-panel clicks and in
     * onDestroy.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Holds the full text of the search box; it is sent with sort and load-more requests.
     */
    var searchName = ""
    /**
     * Both cursors start at, and are reset to, "0:0". Each successful page replaces them with the
     * response's NextCursor, and an empty value means the list has no further pages.
     */
    var mostFavouritePageNo = "0:0"
    var dataPacksPageNo = "0:0"

    /**
     * Filled by setParentFragment and emptied by hideHotPromo; parseHotPromo reads it once in
     * onViewCreated.
     */
    private var hotPromo: JSONObject = JSONObject()
    /**
     * Passed to CountDownTimer as milliseconds, so a search runs 1000 ms after the last keystroke;
     * the 200 ms tick interval is unused.
     */
    private val timeSeconds = 1000

    private fun loadInitialData() {
        // Starts only the favourites list. Data packs follow from the parser once favourites are
        // exhausted or fail.
        getMostFavouritePacks(1008, searchName, sortBy ?: "", priceOrder ?: "", mostFavouritePageNo)
    }

    /**
     * Called from every favourites exit path, sometimes more than once per load. It sends a
     * request only while the data-pack cursor is still "0:0" and none is pending, so each reset
     * yields at most one first-page request. The parsers clear isMostFavouriteLoading before
     * calling here, so the reply routes to the data-pack parser.
     */
    private fun loadDataPacksAfterFavourites() {
        if (!isDataPacksLoading && dataPacksPageNo == "0:0") {
            getDataPacks(1008, searchName, sortBy ?: "", priceOrder ?: "", dataPacksPageNo)
        }
    }

    /**
     * Same request body as getMostFavouritePacks, but sent through HTTPPostTask with this fragment
     * as listener. The result returns to onFinish with the given requestId (callers pass 1008) and
     * from there reaches the favourites parser. Search and sort use this path because the task can
     * be cancelled.
     */
    internal fun callMostFavouritePacks(requestId: Int, searchName: String, sortyBy: String, priceOrder: String, pageNo: String) {
        try {
            if (!isMostFavouriteLoading) {
                isMostFavouriteLoading = true
                val bodyObj = JSONObject()
                bodyObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
                bodyObj.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
                bodyObj.put("type", "FAVOURITE")
                bodyObj.put("search", searchName)
                bodyObj.put("cursor", pageNo)
                bodyObj.put("sortby", sortyBy)
                bodyObj.put("sortorder", priceOrder)
                hotPromoPost = HTTPPostTask(pelnora, this)
                hotPromoPost?.setContentType("application/json")
                hotPromoPost?.disableProgress()

                // The headers are built from the finished body string, so every field must be put
                // into bodyObj before this line.
                hotPromoPost?.setHeaders(pelnora.getHeadersHTTPPostTask(pelnora, bodyObj.toString()))
                // For flow 12 nothing is sent, although the loading flag has already been set.
                if(12!=newFlow) {
                    mostFavouritePacksAdapter?.showShimmer()
                    hotPromoPost!!.userRequest(
                        getString(R.string.get_all_most_favourite_packs),
                        requestId, "productGetAllProductsByCategory", bodyObj.toString()
                    )
                    TraceUtils.logE("", "callMostFavouritePacks  $bodyObj")
                }
            }
        } catch (e: Exception) {
            // Clearing the flag here keeps a failed attempt from blocking every later favourites
            // request.
            isMostFavouriteLoading = false
            TraceUtils.logException(e)
        }
    }

    /**
     * View-model variant used for the initial load. Its reply arrives through
     * allProductApiResponse while isMostFavouriteLoading is true, so it reaches
     * mostFavouritePacks.
     */
    private fun getMostFavouritePacks(requestId: Int, searchName: String, sortyBy: String, priceOrder: String, pageNo: String) {
        try {
            if (!isMostFavouriteLoading) {
                isMostFavouriteLoading = true
                val bodyObj = JSONObject()
                bodyObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
                bodyObj.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
                bodyObj.put("type", "FAVOURITE")
                bodyObj.put("search", searchName)
                bodyObj.put("cursor", pageNo)
                bodyObj.put("sortby", sortyBy)
                bodyObj.put("sortorder", priceOrder)
                if(12!=newFlow) {
                    // Placeholder rows are shown in the favourites list while the request is
                    // pending; parseMostFavouritePacks hides them first thing.
                    mostFavouritePacksAdapter?.showShimmer()
                    rDataPackViewModel.callAllProduct(pelnora, bodyObj.toString())
                    TraceUtils.logE("", "getMostFavouritePacks getMostFavouritePacks $bodyObj")
                }
            }
        } catch (e: Exception) {
            isMostFavouriteLoading = false
            TraceUtils.logException(e)
        }
    }

    // ==================== DATA PACKS API ====================
    private fun getDataPacks(requestId: Int, searchName: String, sortyBy: String, priceOrder: String, pageNo: String) {
        try {
            if (!isDataPacksLoading) {
                isDataPacksLoading = true
                val bodyObj = JSONObject()
                bodyObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
                bodyObj.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
                bodyObj.put("type", "DATA PACKAGE")
                bodyObj.put("search", searchName)
                bodyObj.put("cursor", pageNo)
                bodyObj.put("sortby", sortyBy)
                bodyObj.put("sortorder", priceOrder)
                if(12!=newFlow || 13!=newFlow) {
                    rDataPackViewModel.callAllProduct(pelnora, bodyObj.toString())
                }
            }
        } catch (e: Exception) {
            isDataPacksLoading = false
            TraceUtils.logException(e)
        }
    }

    /**
     * Load-more request for data packs. It goes through callAllProductV1, so the reply lands in
     * dataPacksV1 and appends to the existing list.
     */
    private fun getDataPacksV1(requestId: Int, searchName: String, sortyBy: String, priceOrder: String, pageNo: String) {
        try {
            if (!isDataPacksLoading) {
                isDataPacksLoading = true
                val bodyObj = JSONObject()
                bodyObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
                bodyObj.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
                bodyObj.put("type", "DATA PACKAGE")
                bodyObj.put("search", searchName)
                bodyObj.put("cursor", pageNo)
                bodyObj.put("sortby", sortyBy)
                bodyObj.put("sortorder", priceOrder)
                if(12!=newFlow) {
                    rDataPackViewModel.callAllProductV1(pelnora, bodyObj.toString())
                }
            }
        } catch (e: Exception) {
            isDataPacksLoading = false
            TraceUtils.logException(e)
        }
    }


    /**
     * Load-more request for favourites. Setting isMostFavouriteLoading makes the V1 reply route to
     * parseMostFavouritePacksV1.
     */
    private fun getMostFavouritePacksV1(requestId: Int, searchName: String, sortyBy: String, priceOrder: String, pageNo: String) {
        try {
            if (!isMostFavouriteLoading) {
                isMostFavouriteLoading = true
                val bodyObj = JSONObject()
                bodyObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
                bodyObj.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
                bodyObj.put("type", "FAVOURITE")
                bodyObj.put("search", searchName)
                bodyObj.put("cursor", pageNo)
                bodyObj.put("sortby", sortyBy)
                bodyObj.put("sortorder", priceOrder)
                if(12!=newFlow) {
                    rDataPackViewModel.callAllProductV1(pelnora, bodyObj.toString())
                }
            }
        } catch (e: Exception) {
            isMostFavouriteLoading = false
            TraceUtils.logException(e)
        }
    }

    // ==================== DATA PACKS PARSER ====================
    private fun parsePacks(objectResults: Any?) {
        dataPacks(objectResults)
    }

    private fun parsePacksV1(objectResults: Any?) {
        dataPacksV1(objectResults)
    }

    private fun mostFavouritePacks(objectResults: Any?) {
        parseMostFavouritePacks(objectResults)
    }

    private fun mostFavouritePacksV1(objectResults: Any?) {
        parseMostFavouritePacksV1(objectResults)
    }

    /**
     * Parses a favourites load-more page. An empty page, a non-session failure, an empty
     * NextCursor after rows, or a parse exception all hand over to the data-pack list. For
     * example, a page of 10 rows with NextCursor "" shows the rows and then requests data page
     * "0:0".
     */
    private fun parseMostFavouritePacksV1(objectResults: Any?) {
        rBinding.progressBarSearch!!.visibility = View.GONE
        isMostFavouriteLoading = false
        try {
            val response = objectResults.toString()
            val allProduct = Gson().fromJson(response, MostFavouritePacks::class.java)
            if (Utils.isSuccessResponse(allProduct.status_code)) {
                if (allProduct.Items.isEmpty()) {
                    // Marking favourites finished makes onLoadMore move on to data packs from now
                    // on.
                    checkNextMostFavourite = true
                    loadDataPacksAfterFavourites()
                } else {
                    mostFavouritePageNo = allProduct.NextCursor
                    mostFavouritePacksAdapter?.addData(allProduct)
                    mostFavouritePacksAdapter?.notifyDataSetChanged()
                    if (TextUtils.isEmpty(mostFavouritePageNo)) {
                        loadDataPacksAfterFavourites()
                    }
                }
            } else {
                if (Utils.is904SessionExpireResponse(allProduct.status_code)) {
                    pelnora.launchLoginActivity(allProduct.status_desc)
                } else {
                    checkNextMostFavourite = true
                    loadDataPacksAfterFavourites()
                }
            }

        } catch (e: Exception) {
            TraceUtils.logException(e)
            loadDataPacksAfterFavourites()
        }
    }

    /**
     * Parses the first favourites page from either the view model or onFinish 1008. The
     * placeholders are hidden before parsing, so they go away even when the reply fails.
     */
    private fun parseMostFavouritePacks(objectResults: Any?) {
        rBinding.progressBarSearch!!.visibility = View.GONE
        isMostFavouriteLoading = false
        mostFavouritePacksAdapter?.hideShimmer()
        mostFavouritePacksAdapter?.notifyDataSetChanged()
        try {
            val response = objectResults.toString()
            val allProduct = Gson().fromJson(response, MostFavouritePacks::class.java)
            if (Utils.isSuccessResponse(allProduct.status_code)) {
                if (allProduct.Items.isEmpty()) {
                    // With no favourites the whole section is hidden and data packs are requested
                    // at once.
                    rBinding.llMostFavouritesPacks!!.visibility = View.GONE
                    rBinding.rvMostFavouritesPacks!!.visibility = View.GONE
                    loadDataPacksAfterFavourites()
                } else {
                    // Recorded before the rows are added, so later empty data-pack replies keep
                    // the favourites on screen.
                    hasMostFavouriteData = true
                    rBinding.llSearch!!.visibility = View.VISIBLE
                    rBinding.rvMostFavouritesPacks!!.visibility = View.VISIBLE
                    rBinding.llMostFavouritesPacks!!.visibility = View.VISIBLE
                    rBinding.tvMostFavouritesTitle!!.visibility = View.VISIBLE
                    // The section heading comes from the response's title field, not from a string
                    // resource.
                    rBinding.tvMostFavouritesTitle.text = allProduct.title
                    mostFavouritePageNo = allProduct.NextCursor
                    if (mostFavouritePacksAdapter == null) {
                        mostFavouritePacksAdapter = DataPackageAdapter(pelnora)
                        rBinding.rvMostFavouritesPacks!!.layoutManager =
                            LinearLayoutManager(context)
                        rBinding.rvMostFavouritesPacks!!.adapter = mostFavouritePacksAdapter
                        mostFavouritePacksAdapter!!.setOnClickListener(this)
                    }
                    mostFavouritePacksAdapter!!.addData(allProduct)
                    mostFavouritePacksAdapter!!.notifyDataSetChanged()
                    // An empty cursor on the first page means favourites fit on one page, so data
                    // packs start immediately instead of waiting for a scroll.
                    if (TextUtils.isEmpty(mostFavouritePageNo)) {
                        loadDataPacksAfterFavourites()
                    }
                }
            } else {
                // On a failed status the favourites section is hidden and the data-pack list is
                // tried; a session-expired code is not treated specially on this path.
                rBinding.llMostFavouritesPacks!!.visibility = View.GONE
                rBinding.rvMostFavouritesPacks!!.visibility = View.GONE
                loadDataPacksAfterFavourites()
            }

        } catch (e: Exception) {
            TraceUtils.logException(e)
            loadDataPacksAfterFavourites()
        }
    }


    /**
     * Attaches the sort-panel toggle, the debounced search and the sort radio group. All three
     * reset paging state before re-requesting.
     */
    private fun setListeners() {
        rBinding.llSorting!!.setOnClickListener(this)
        rBinding.etPrductNamePricePack.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Every keystroke cancels the pending timer and any in-flight HTTPPostTask, and clears
            // its loading flag, so only the last text typed reaches the server.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                searchName = rBinding.etPrductNamePricePack.text.toString()

                // The previous timer is cancelled only if one exists. The in-flight HTTP request
                // is cancelled only if a task was ever created.
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                    if (hotPromoPost != null) {
                        hotPromoPost!!.cancelRequest()
                        isMostFavouriteLoading = false
                        rBinding.progressBarSearch!!.visibility = View.GONE

                    }
                }
                // Debounced search, started once at least three characters are typed
                countDownTimer = object : CountDownTimer(timeSeconds.toLong(), 200) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    // Runs on the main thread after the quiet period. It resets cursors, end flags
                    // and both adapters so the new search starts from page one, then requests
                    // favourites with the text captured at that keystroke.
                    override fun onFinish() {
                        mostFavouritePageNo = "0:0"
                        dataPacksPageNo = "0:0"
                        checkNextMostFavourite = false
                        checkNextDataPacks = false
                        hasMostFavouriteData = false
                        mostFavouritePacksAdapter?.clearData()
                        dataPacksAdapter?.clearData()
                        if(12!=newFlow) {
                            rBinding.progressBarSearch!!.visibility = View.VISIBLE
                        }
                        // Flow 13 never requests favourites from search; flows 11 and 12 also
                        // filter the hot-promo groups locally.
                        if(13!=newFlow) {
                            callMostFavouritePacks(
                                1008, s.toString(), sortBy ?: "", priceOrder ?: "", mostFavouritePageNo
                            )
                        }
                        if(11==newFlow || 12==newFlow) {
                            hotPromoGroupingAdapter.searchItems(s.toString())
                        }
                    }
                }
                // Only three or more characters start the timer. One or two characters leave the
                // current lists as they are, since the previous timer was already cancelled.
                // Typing "ab" sends nothing, while "abc" sends a search 1000 ms later.
                if (s.length >= 3) {
                    countDownTimer!!.start()


                } else if (s.length == 0) {
                    sortBy = ""
                    priceOrder = ""
                    mostFavouritePageNo = "0:0"
                    dataPacksPageNo = "0:0"
                    checkNextMostFavourite = false
                    checkNextDataPacks = false
                    hasMostFavouriteData = false
                    countDownTimer!!.cancel()
                    if(12!=newFlow) {
                        rBinding.progressBarSearch!!.visibility = View.VISIBLE
                    }
                    mostFavouritePacksAdapter?.clearData()
                    dataPacksAdapter?.clearData()
                    if(13!=newFlow) {

                        TraceUtils.logE("", "etSearcgMsisdnESimHistory etSearcgMsisdnESimHistory length == 0 $s")
                        callMostFavouritePacks(
                            1008, searchName, sortBy ?: "", priceOrder ?: "", mostFavouritePageNo
                        )
                    }
                    if(11==newFlow || 12==newFlow) {
                        hotPromoGroupingAdapter.searchItems(searchName)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
        // Any check change resets cursors and end flags, because the sorted list must be fetched
        // again from page one.
        rBinding.rgSorting!!.setOnCheckedChangeListener { group, checkedId ->
            pelnora.collapseLayout(rBinding.rlSorting)
            mostFavouritePageNo = "0:0"
            dataPacksPageNo = "0:0"
            checkNextMostFavourite = false
            checkNextDataPacks = false
            hasMostFavouriteData = false


            when (checkedId) {
                R.id.cbhighestPrice -> {
                    try {
                        // Cancelling the pending task means its reply never arrives, so the flag
                        // is cleared here to let the new request through.
                        hotPromoPost?.cancelRequest()
                        if (hotPromoPost != null) isMostFavouriteLoading = false
                        if(12!=newFlow) {
                            rBinding.progressBarSearch!!.visibility = View.VISIBLE

                        }
                        if(11==newFlow || 12==newFlow) {
                            hotPromoGroupingAdapter.sortByPrice(HotPromGroupingAdapter.SortOrder.PRICE_HIGH_TO_LOW)
                        }
                        mostFavouritePacksAdapter?.clearData()
                        dataPacksAdapter?.clearData()
                        // Sorting keeps the current search text and sends the price order to the
                        // server. Flows 11 and 12 also sort the local promo groups.
                        sortBy = "amount"
                        priceOrder = "desc"
                        callMostFavouritePacks(1008, searchName, sortBy!!, priceOrder!!, mostFavouritePageNo)
                        pelnora.collapseLayout(rBinding.rlSorting)
                    } catch (e: JSONException) {
                        TraceUtils.logException(e)
                    }
                }

                R.id.cblowestPrice -> {
                    try {
                        hotPromoPost?.cancelRequest()
                        if (hotPromoPost != null) isMostFavouriteLoading = false
                        if(12!=newFlow) {
                            rBinding.progressBarSearch!!.visibility = View.VISIBLE
                        }
                        if(11==newFlow || 12==newFlow) {
                            hotPromoGroupingAdapter.sortByPrice(HotPromGroupingAdapter.SortOrder.PRICE_LOW_TO_HIGH)
                        }
                        mostFavouritePacksAdapter?.clearData()
                        dataPacksAdapter?.clearData()

                        sortBy = "amount"
                        priceOrder = "asc"
                        callMostFavouritePacks(1008, searchName, sortBy!!, priceOrder!!, mostFavouritePageNo)
                        pelnora.collapseLayout(rBinding.rlSorting)

                    } catch (e: JSONException) {
                        TraceUtils.logException(e)
                    }
                }

                else -> {}
            }
        }
    }


    /**
     * Creates both list adapters up front and hides the search box while placeholders show. Later
     * parses reuse these adapters because they are no longer null.
     */
    private fun setShimmer() {
        try {
            mostFavouritePacksAdapter = DataPackageAdapter(pelnora)
            rBinding.rvMostFavouritesPacks!!.layoutManager = LinearLayoutManager(context)
            rBinding.rvMostFavouritesPacks!!.adapter = mostFavouritePacksAdapter
            dataPacksAdapter = DataPackageAdapter(pelnora)
            rBinding.rvDatapackContentList!!.layoutManager = LinearLayoutManager(context)
            rBinding.rvDatapackContentList!!.adapter = dataPacksAdapter
            rBinding.llSearch!!.visibility = View.GONE
            showShimmer()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }


    /**
     * Only the favourites adapter gets the null entry after clearing; the data-pack list stays
     * empty.
     */
    private fun showShimmer() {
        mostFavouritePacksAdapter?.clearData()
        mostFavouritePacksAdapter?.addData(null)
        mostFavouritePacksAdapter?.notifyDataSetChanged()
    }

    /**
     * Cancelling the timer keeps a pending search from touching the views after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        isMostFavouriteLoading = false
        isDataPacksLoading = false
    }

    /**
     * A failed favourites request of the HTTP task clears isMostFavouriteLoading, so later
     * searches, sorts and load-more calls are not skipped. Only request 1008 (the first favourites
     * page) shows the no-data view on failure.
     */
    override fun onError(message: String?, requestType: Int, response: Int) {
        super.onError(message, requestType, response)
        isMostFavouriteLoading = false
        if (requestType == 1008) {
            rBinding.progressBarSearch!!.visibility = View.GONE
            showNoData(getString(R.string.no_product_available))
        }
    }

    /**
     * HTTPPostTask results are dispatched by request id: 1008 goes to the favourites first-page
     * parser and 1009 to the data-pack load-more parser.
     */
    override fun onFinish(optJSONObject: Any?, requestType: Int) {
        super.onFinish(optJSONObject, requestType)
        when (requestType) {
            1008 -> {
                mostFavouritePacks(optJSONObject)
            }
            1009 -> {
                parsePacksV1(optJSONObject)
            }
        }
    }

    /**
     * Empties the promo data and shows the error panel in its place. It relies on
     * setupRecyclerView having run, otherwise the lateinit access fails and is only logged.
     */
    fun hideHotPromo() {
        try {
            if(13!=newFlow) {
                rBinding.tvHotPromoTitle.visibility = View.VISIBLE
            }else{
                rBinding.tvHotPromoTitle.visibility = View.GONE
            }
            rBinding.llHotPromoError.visibility = View.VISIBLE
            rBinding.rvHotPromo.visibility = View.GONE
            hotPromo = JSONObject()

            hotPromoGroupingAdapter.clear()
            hotPromoGroupingAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }

    }

    /**
     * Sub-adapter callbacks are only logged; selections reach the host through
     * onItemCallBackClicked.
     */
    override fun onHotPromoCallBack(item: JSONObject) {
        TraceUtils.logE("", "onHotPromoCallBack $item")
    }

    /**
     * Forwards the tapped promo to the host with the current tab. It does nothing if no callback
     * has been set.
     */
    override fun onItemCallBackClicked(item: JSONObject) {
        TraceUtils.logE("", "onItemCallBackClicked $item")
        mOnSelectedProductCallBack?.getSelectedHotPromo(item, selectedTabVal)
    }

    /**
     * When the page becomes visible again, the stored promo texts are re-read and the host title
     * is restored, since another page may have changed them.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setTextHotPromo()
            pelnora.onFragmentInteraction(2, pageTitle, null, false, true)
        }
        TraceUtils.logE("","oncreate newflow onHiddenChanged $newFlow")

    }

    /**
     * Texts come from stored preferences under "hotPromoTitle" and "hotPromoDescription" and fill
     * the error panel whether or not it is visible.
     */
    private fun setTextHotPromo() {
        try {
            val title = AppPreferences.getInstance(pelnora).getFromStore("hotPromoTitle")
            val desc = AppPreferences.getInstance(pelnora).getFromStore("hotPromoDescription")
            rBinding.tvHotPromoErrorTitle.text = title
            rBinding.tvHotPromoErrorDesc.text = desc
            TraceUtils.logE("", "setTextHotPromo title: $title, desc: $desc")
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Public reload. State is cleared first so loadInitialData's guard is not blocked by an
     * earlier pending request.
     */
    fun refreshData() {
        clearAllData()
        loadInitialData()
    }

    /**
     * Resets everything that paging and routing depend on: adapters, both cursors, both end flags,
     * the favourites marker and both loading flags.
     */
    private fun clearAllData() {
        mostFavouritePacksAdapter?.clearData()
        dataPacksAdapter?.clearData()
        mostFavouritePageNo = "0:0"
        dataPacksPageNo = "0:0"
        checkNextMostFavourite = false
        checkNextDataPacks = false
        hasMostFavouriteData = false
        isMostFavouriteLoading = false
        isDataPacksLoading = false
    }

    private fun showHideView(view: Int) {
        rBinding.rvHotPromo.visibility = view
    }

    /**
     * Must be called before the user taps anything; until then, selections are ignored.
     */
    fun setSelectedProductCallBack(mOnSelectedProductCallBack: OnSelectedProductCallBack) {
        this.mOnSelectedProductCallBack = mOnSelectedProductCallBack
    }

    /**
     * A null or empty message falls back to the default no-product string. The favourites title is
     * hidden so the empty-state view stands alone.
     */
    private fun showNoData(msg: String?) {
        TraceUtils.logE("showNoData", "showNoData $msg")
        dataPacksAdapter?.hideShimmer()
        dataPacksAdapter?.notifyDataSetChanged()
        rBinding.tvMostFavouritesTitle.visibility = View.GONE
        val message = if (TextUtils.isEmpty(msg)) pelnora.getString(R.string.no_product_available) else msg
        pelnora.showNoDataView(R.drawable.ic_nodata, message, rBinding.llSPZeroError)
    }

    private var mOnSelectedProductCallBack: OnSelectedProductCallBack? = null

    /**
     * Pages favourites first and switches to data packs only once the favourites cursor is empty
     * or checkNextMostFavourite is set. Sort fields are sent only when priceOrder is set. With
     * priceOrder "asc" and search "abc" both are sent, and with only "abc" typed the sort fields
     * go as empty strings.
     */
    override fun onLoadMore() {
        try {
            // Hides the keyboard and clears search focus so scrolling to the end does not leave
            // the keyboard over the list.
            Utils.hideKeyboardAndClearFocus(pelnora, rBinding.etPrductNamePricePack)
            if (!TextUtils.isEmpty(mostFavouritePageNo) && !checkNextMostFavourite) {
                TraceUtils.logE("onLoadMore", "Loading more most favourite packs, pageNo: $mostFavouritePageNo")
                if (!TextUtils.isEmpty(priceOrder)) {
                    getMostFavouritePacksV1(1009, searchName, sortBy ?: "", priceOrder ?: "", mostFavouritePageNo)
                } else if (!TextUtils.isEmpty(searchName)) {
                    getMostFavouritePacksV1(1009, searchName, "", "", mostFavouritePageNo)
                } else {
                    getMostFavouritePacksV1(1009, "", "", "", mostFavouritePageNo)
                }
            } else if (!TextUtils.isEmpty(dataPacksPageNo) && !checkNextDataPacks) {
                TraceUtils.logE("onLoadMore", "Loading more data packs, pageNo: $dataPacksPageNo")
                if (!TextUtils.isEmpty(priceOrder)) {
                    getDataPacksV1(1009, searchName, sortBy ?: "", priceOrder ?: "", dataPacksPageNo)
                } else if (!TextUtils.isEmpty(searchName)) {
                    getDataPacksV1(1009, searchName, "", "", dataPacksPageNo)
                } else {
                    getDataPacksV1(1009, "", "", "", dataPacksPageNo)
                }
            } else {
                TraceUtils.logE("onLoadMore", "No more data to load")
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Only the promo grouping adapter is made here; the favourite and data-pack adapters are made
     * by the parsers or setShimmer.
     */
    private fun setupRecyclerView() {
        try {
            hotPromoGroupingAdapter = HotPromGroupingAdapter(pelnora)
            rBinding.rvHotPromo.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = hotPromoGroupingAdapter
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Reads data.list from the supplied promo response and does nothing when the list is missing
     * or empty. A failed status either leads to login, on a session-expired code, or shows the
     * error panel.
     */
    private fun parseHotPromo(optJSONObject: JSONObject) {

        try {
            TraceUtils.logE("HotPromoActivateDialog  ", "HotPromoActivateDialog: $optJSONObject")

            val isSuccess = Utils.isStatusSuccess(optJSONObject)
            if (isSuccess) {
                if (optJSONObject.has("data")) {
                    val data = optJSONObject.optJSONObject("data")
                    val items = data?.optJSONArray("list")

                    if (items != null && items.length() > 0) {
                        when(newFlow){
                            // Flows 11 and 12 keep only entries that have an "items" key, as
                            // groups. For example, a list of 3 entries of which 2 have "items"
                            // gives 2 groups.
                            11, 12 -> {
                                val mainItems = ArrayList<JSONObject>()
                                for (i in 0 until items.length()) {
                                    TraceUtils.logE("main list ", "main list " + items.getJSONObject(i))
                                    if (items.getJSONObject(i).has("items")) {
                                        mainItems.add(items.getJSONObject(i))
                                    }
                                }
                                hotPromoGroupingAdapter.setData(mainItems)
                                hotPromoGroupingAdapter.setOnCallBackListener(this)

                                hotPromoGroupingAdapter.notifyDataSetChanged()
                            }

                            else -> {

                                val mainItems = ArrayList<JSONObject>()
                                for (index in 0 until items.length()) {
                                    TraceUtils.logE("main list ", "main list " + items.getJSONObject(index))
                                    mainItems.add(items.getJSONObject(index))
                                }
                                val adapter = HotPromoSubAdapter(pelnora, mainItems,false)
                                adapter.setHotPromoListener(this)
                                rBinding.rvHotPromo.apply {
                                    layoutManager = LinearLayoutManager(context)
                                    this.adapter = adapter
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            } else {
                // A session-expired status sends the user to login with the response's
                // description; any other failure only shows the promo error panel.
                if (Utils.is904SessionExpire(optJSONObject)) {
                    pelnora?.launchLoginActivity(Utils.getStatusDesc(optJSONObject))
                } else {
                    rBinding.llHotPromoError.visibility = View.VISIBLE
                }
            }

        } catch (e: Exception) {
            TraceUtils.logException(e)
        }

    }


}
