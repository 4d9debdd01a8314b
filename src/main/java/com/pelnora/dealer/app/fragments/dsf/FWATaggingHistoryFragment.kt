/*
 * Shows a paged history list of tagging transactions for the signed-in user, fetched through
 * FWATaggingViewModel for a date range and an optional mobile-number filter. onCreateView wires
 * the views, fills a default seven-day range, requests page 1 and then observes two response
 * streams. The first replaces the list and the count; the second appends a further page as the
 * list scrolls. The filter panel, the date pickers, swipe-to-refresh and a shared-preference flag
 * all rebuild the request from the current text of the date and mobile fields and restart paging
 * at page 1.
 */
package com.pelnora.dealer.app.fragments.dsf

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvifen.response.APIOnError
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.SellOutHistoryAdapter
import com.pelnora.dealer.app.callbacks.IResponseHandler
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.Constants
import com.pelnora.dealer.app.common.ODPRC4
import com.pelnora.dealer.app.databinding.FragmentDsftagingHistoryBinding
import com.pelnora.dealer.app.databinding.LayoutDsftaggingfilterBinding
import com.pelnora.dealer.app.helper.RecyclerOnScrollListener
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.viewModel.FWATaggingViewModel
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Handles its own clicks, date-picker results and IResponseHandler errors, so `this` is passed
 * directly as the listener to the views and to each DatePickerDialog.
 */
class FWATaggingHistoryFragment : Parent(), View.OnClickListener, DatePickerDialog.OnDateSetListener,
    IResponseHandler {

    // View Binding
    private lateinit var binding: FragmentDsftagingHistoryBinding
    /**
     * Points at the filter layout included inside the main binding; it is assigned right after
     * inflation, before any setup step reads the date or mobile fields.
     */
    private lateinit var filterBinding: LayoutDsftaggingfilterBinding

    // Adapters and Managers
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Nullable, but used with !! everywhere after setupRecyclerView, so any adapter call made
     * before onCreateView would throw.
     */
    private var sellOutHistoryAdapter: SellOutHistoryAdapter? = null
    /**
     * Holds the paging position; resetValue() is called on it whenever a new first-page query
     * starts, so later load-more requests count from page 1 again.
     */
    private lateinit var mHistoryRecycScrollListener: RecyclerOnScrollListener

    // Date Format
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Default range captured once in setupDates; resetData writes these back into the date fields.
     */
    private var mDefaultFromTime: String? = null
    private var mDefaultEndTime: String? = null

    // Data
    private var sellOutCount: Long = 0

    // ViewModel
    private val viewModel: FWATaggingViewModel by viewModels()

    // Type tracking
    private var mTypes = -1
    /**
     * Records which date field opened the picker, because onDateSet receives only the chosen date
     * and setDateToTarget uses this to pick the field to fill.
     */
    private var currentDatePickerTarget = DatePickerTarget.FROM

    private val TAG = "FWATaggingHistoryFragment"

    enum class DatePickerTarget {
        FROM, TO
    }

    companion object {
        private const val ARG_TYPE = "type"
        /**
         * Stores the type under ARG_TYPE; extractArguments reads it back, and createRequestObject
         * turns it into the request's status value.
         */
        fun newInstance(aType: Int): FWATaggingHistoryFragment {
            return FWATaggingHistoryFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TYPE, aType)
                }
            }
        }

        /**
         * Request ids passed to the ViewModel and compared in onError: only REQUEST_INITIAL
         * failures clear the list.
         */
        private const val REQUEST_INITIAL = 100
        private const val REQUEST_LOAD_MORE = 101
        /**
         * Upper bound on the whole-day count computed in validateDateRange; a search above it is
         * rejected with a toast.
         */
        private const val MAX_DATE_RANGE_DAYS = 7
        private const val MIN_MOBILE_LENGTH = 9
    }

    // =====================================
    // LIFECYCLE METHODS
    // =====================================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The order of the calls below matters: the bindings must exist before setup, mTypes must
        // be read before any request, and setupDates must fill the date fields before
        // loadInitialData reads them.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dsftaging_history, container, false)
        filterBinding = binding.includeFilterLayout
        extractArguments()
        setupViews()
        setupRecyclerView()
        setupSwipeRefresh()
        setupDates()
        loadInitialData()
        logAnalytics()
        observeViewModel()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hiddenChange: Boolean) {
        super.onHiddenChanged(hiddenChange)
        if (!hiddenChange) {
            // The preference flag lets another screen ask for a reload; it is only checked when
            // the fragment becomes visible again.
            if (pelnora != null && AppPreferences.getInstance(pelnora)
                    .getBooleanFromStore("refreshtagginghistory")
            ) {
                // The flag is cleared before refreshing, so one flag set causes exactly one
                // reload.
                AppPreferences.getInstance(pelnora)
                    .addBooleanToStore("refreshtagginghistory", false)
                refreshData()
            }
        }
    }

    // =====================================
    // INITIALIZATION METHODS
    // =====================================

    private fun extractArguments() {
        // With a bundle but no ARG_TYPE key, mTypes becomes 1; with no bundle it stays -1, which
        // createRequestObject sends as status "3".
        arguments?.let { bundle ->
            mTypes = bundle.getInt(ARG_TYPE, 1)
        }
    }

    private fun setupViews() {
        binding.countTV.text = pelnora.getString(R.string.sellin_s_count, "0")
        filterBinding.apply {
            ivSearch.setOnClickListener(this@FWATaggingHistoryFragment)
            // The filter toggle lives in the main binding, while the search and date views live in
            // the included filter layout; both routes reach onClick.
            binding.ivContentFilter.setOnClickListener(this@FWATaggingHistoryFragment)
            binding.filterLayout.visibility = View.GONE
            // Tags are set here but the date fields are told apart by view id in onClick.
            periodFromDateET.tag = "from"
            periodToDateET.tag = "to"
            periodFromDateET.setOnClickListener(this@FWATaggingHistoryFragment)
            periodToDateET.setOnClickListener(this@FWATaggingHistoryFragment)
        }
    }

    private fun setupRecyclerView() {
        binding.rvTaggingHistory.apply {
            isNestedScrollingEnabled = false
            linearLayoutManager = LinearLayoutManager(pelnora, RecyclerView.VERTICAL, false)
            layoutManager = linearLayoutManager
        }
        sellOutHistoryAdapter = SellOutHistoryAdapter(pelnora, "bparty")
        binding.rvTaggingHistory.adapter = sellOutHistoryAdapter
        // Shows 7 placeholder rows until the first response turns the shimmer off.
        sellOutHistoryAdapter!!.setShowShimmer(true, 7)
        setupScrollListener()
    }

    private fun setupScrollListener() {
        mHistoryRecycScrollListener = object : RecyclerOnScrollListener(linearLayoutManager) {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            @SuppressLint("RestrictedApi")
            override fun onScrolled() = Unit

            override fun onLoadMoreData(currentPage: Int) {
                // Asks for the next page only while currentPage * 10 is below the server count;
                // with sellOutCount 25 and currentPage 2, 20 < 25, so page 3 is requested, while
                // at currentPage 3, 30 is not below 25 and nothing is sent.
                if (currentPage * 10 < sellOutCount) {
                    val pageNumber = currentPage + 1
                    // Reads the date fields at scroll time, so a page always uses whatever range
                    // is currently shown.
                    getData(
                        pageNumber,
                        filterBinding.periodFromDateET.text.toString(),
                        filterBinding.periodToDateET.text.toString(),
                        REQUEST_LOAD_MORE
                    )
                }
            }
        }
        binding.rvTaggingHistory.addOnScrollListener(mHistoryRecycScrollListener)
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.colorPrimaryDark,
            R.color.colorPrimaryDark,
            R.color.colorPrimaryDark,
            R.color.colorPrimaryDark,
            R.color.colorPrimaryDark
        )
        // A pull-to-refresh drops any filter the user typed: resetData restores the default dates
        // and clears the mobile field before page 1 is requested.
        binding.swipeRefreshLayout.setOnRefreshListener {
            hideFilter()
            resetData()
            sellOutHistoryAdapter!!.setShowShimmer(true, 7)
            getData(
                1,
                filterBinding.periodFromDateET.text.toString(),
                filterBinding.periodToDateET.text.toString(),
                REQUEST_INITIAL
            )
        }
    }

    private fun setupDates() {
        try {
            val calendar = Calendar.getInstance()
            val todayCalendar = calendar.clone() as Calendar
            // Going back 6 days makes the range 7 calendar days counting today; with today on the
            // 15th the start is the 9th.
            todayCalendar.add(Calendar.DATE, -6) // Last 7 days (6 + today = 7 days)

            mDefaultFromTime = dateFormat.format(todayCalendar.time)
            mDefaultEndTime = dateFormat.format(calendar.time)

            filterBinding.periodFromDateET.setText(mDefaultFromTime)
            filterBinding.periodToDateET.setText(mDefaultEndTime)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun loadInitialData() {
        // Uses the default dates that setupDates just placed in the fields.
        getData(
            1,
            filterBinding.periodFromDateET.text.toString(),
            filterBinding.periodToDateET.text.toString(),
            REQUEST_INITIAL
        )
    }

    private fun logAnalytics() {
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(
            pelnora,
            "SP Tagging SP Sell IN / Out History Page",
            "",
            "",
            "",
            "",
            "",
            "SP Tagging SP Sell IN / Out History Page",
            "", "", ""
        )
    }

    // =====================================
    // VIEWMODEL OBSERVATIONS
    // =====================================

    private fun observeViewModel() {
        // Full first-page responses arrive here and replace the list; either stream also ends the
        // refresh spinner.
        viewModel.rDSFTaggingTransApiResponse.observe(viewLifecycleOwner) { result ->
            handleInitialResponse(result!!)
            isRefreshing()
        }

        // Further pages arrive on this separate stream and are appended rather than replacing the
        // list.
        viewModel.rDSFTaggingTransApiResponseV1.observe(viewLifecycleOwner) { result ->
            handleLoadMoreResponse(result!!)
            isRefreshing()
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            val apiError = error as APIOnError
            isRefreshing()

            // Only the -2000 and -1000 request ids are acted on; any other id just stops the
            // spinner.
            when (apiError.aRequestId) {
                -2000 -> pelnora.showToast(R.string.error_msg)
                -1000 -> try {
                    pelnora.launchLoginActivity(apiError.statusDesc)
                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }
            }
        }
    }

    // =====================================
    // DATA LOADING METHODS
    // =====================================

    private fun getData(aPage: Int, aFromDate: String, aToDate: String, aRequestID: Int) {
        try {
            val requestParams = createRequestObject(aPage, aFromDate, aToDate)
            // The JSON is sent as a string; the false argument is passed through unchanged.
            viewModel.callDSFTaggingTrans(pelnora, requestParams.toString(), aRequestID, false)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    @Throws(JSONException::class)
    private fun createRequestObject(aPage: Int, aFromDate: String, aToDate: String): JSONObject {
        val odprc4 = ODPRC4("<RC4_KEY>")
        val params = JSONObject()

        params.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
        params.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
        params.put("sdate", aFromDate)
        params.put("edate", aToDate)
        params.put("page", aPage.toString())
        // The status sent is "1" when mTypes is 1 and "3" for every other value, including the
        // default -1.
        params.put("status", if (mTypes == 1) mTypes.toString() else "3")
        params.put("pagesize", "20")

        // The mobile filter is read straight from the text field, so a number typed but not yet
        // searched still applies to load-more and refresh requests.
        val mobileNumber = filterBinding.customerMobileFilterET.text.toString().trim()
        if (mobileNumber.isNotEmpty()) {
            // The trimmed number goes through ODPRC4.encrypt and is sent as "bparty"; with an
            // empty field the key is left out entirely.
            params.put("bparty", odprc4.encrypt(mobileNumber))
        }

        return params
    }

    // =====================================
    // RESPONSE HANDLING
    // =====================================

    private fun handleInitialResponse(results: Any) {
        val historyObject = JSONObject(results.toString())
        // The count is taken before the status is checked, so even a failed response updates the
        // count label, and a missing count shows 0.
        sellOutCount = historyObject.optLong("count", 0)

        updateCountText()

        // A list is shown only when status_code is "0" (ignoring case) and "trans" is a non-empty
        // array; every other shape falls through to showNoDataState.
        if (historyObject.optString("status_code").equals("0", true)) {
            if (historyObject.has("trans")) {
                val transactions = historyObject.getJSONArray("trans")
                if (transactions.length() > 0) {
                    sellOutHistoryAdapter!!.setShowShimmer(false, 7)
                    // setSellOutItems replaces the adapter's array, so page 1 never mixes with
                    // rows from an earlier query.
                    sellOutHistoryAdapter!!.setSellOutItems(transactions)
                    sellOutHistoryAdapter!!.notifyDataSetChanged()
                    // Returning here skips the no-data view, which is why showNoDataState is
                    // reached only on failure or an empty result.
                    return
                }
            }
        }

        showNoDataState(historyObject)
    }

    private fun handleLoadMoreResponse(results: Any) {
        val historyObject = JSONObject(results.toString())

        // Pages with a non-zero status, no "trans" key or an empty array are ignored silently, and
        // sellOutCount is not changed by load-more responses.
        if (historyObject.optString("status_code").equals("0", true)) {
            if (historyObject.has("trans")) {
                val transactions = historyObject.getJSONArray("trans")
                if (transactions.length() > 0) {
                    for (i in 0 until transactions.length()) {
                        // Each row is appended to the adapter's existing array, so this relies on
                        // page 1 having set that array first.
                        sellOutHistoryAdapter!!.sellOutItems.put(transactions.getJSONObject(i))
                    }
                    sellOutHistoryAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    private fun updateCountText() {
        binding.countTV.text = pelnora.getString(R.string.sellin_s_count, sellOutCount.toString())
    }

    private fun showNoDataState(historyObject: JSONObject) {
        var errorMessage = historyObject.optString("status_desc")

        // A success description on an empty result is replaced by the no-data text; both spellings
        // of the word are matched.
        if (errorMessage.equals("success", true) || errorMessage.equals("sucess", true)) {
            errorMessage = pelnora.getString(R.string.no_data_found)
        }

        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = pelnora.getString(R.string.no_data_found)
        }

        pelnora.showNoDataView(R.drawable.ic_nodata, errorMessage, binding.noDataLyt)
        sellOutHistoryAdapter!!.setShowShimmer(false, 7)
        // The adapter is cleared so that rows from an earlier query do not stay under the no-data
        // view.
        sellOutHistoryAdapter!!.clear()
        sellOutHistoryAdapter!!.notifyDataSetChanged()
    }

    // =====================================
    // UI EVENT HANDLERS
    // =====================================

    override fun onClick(v: View?) {
        // v is forced non-null; the listener is only registered on the four views handled below.
        when (v!!.id) {
            R.id.ivContentFilter -> {
                // Keeps the search icon drawn above the other views in the filter panel when it is
                // toggled.
                filterBinding.ivSearch.bringToFront()
                if (binding.filterLayout.visibility == View.VISIBLE) {
                    hideFilter()
                } else {
                    binding.filterLayout.visibility = View.VISIBLE
                }
            }

            R.id.ivSearch -> onSearchClick()
            R.id.periodFromDateET -> onFromDateClick()
            R.id.periodToDateET -> onToDateClick()
        }
    }

    private fun hideFilter() {
        binding.filterLayout.visibility = View.GONE
    }

    private fun onSearchClick() {
        pelnora.hideSoftKeyboard()
        performSearch()
    }

    private fun onFromDateClick() {
        currentDatePickerTarget = DatePickerTarget.FROM
        showDatePicker()
    }

    private fun onToDateClick() {
        currentDatePickerTarget = DatePickerTarget.TO
        showDatePicker()
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // The picker always opens on today's date, not on the date already in the field.
        DatePickerDialog(
            pelnora,
            R.style.my_dialog_them,
            this,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    // =====================================
    // SEARCH AND FILTER LOGIC
    // =====================================

    private fun performSearch() {
        try {
            val mobileNumber = filterBinding.customerMobileFilterET.text.toString().trim()
            // The mobile check runs before the date check, and each failure stops the search with
            // a popup or a toast respectively.
            val validationResult = validateSearchInput(mobileNumber)

            if (!validationResult.isValid) {
                pelnora.showokPopUp(getString(R.string.alert), validationResult.errorMessage, "")
                return
            }

            val dateValidationResult = validateDateRange()
            if (!dateValidationResult.isValid) {
                pelnora.showToast(dateValidationResult.errorMessage)
                return
            }

            // The panel is hidden only after both checks pass, so the user can correct the input
            // in place.
            hideFilter()
            performSearchRequest(mobileNumber)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Carries a pass or fail flag with the message to display; the message is empty on success.
     */
    private data class ValidationResult(val isValid: Boolean, val errorMessage: String)

    private fun validateSearchInput(mobileNumber: String): ValidationResult {
        /**
         * An empty number is valid and means no mobile filter.
         */
        if (mobileNumber.isNotEmpty()) {
            if (mobileNumber.length < MIN_MOBILE_LENGTH) {
                return ValidationResult(false, getString(R.string.valid_mobile))
            }

            val validPrefixes = Constants.mobileNomatch
            // The number must start with at least one of the prefixes listed in
            // Constants.mobileNomatch, besides having at least MIN_MOBILE_LENGTH characters.
            val isValidPrefix = validPrefixes.any { mobileNumber.startsWith(it) }

            if (!isValidPrefix) {
                return ValidationResult(false, getString(R.string.valid_mobile))
            }
        }
        return ValidationResult(true, "")
    }

    private fun validateDateRange(): ValidationResult {
        try {
            val fromDateString = filterBinding.periodFromDateET.text.toString()
            val toDateString = filterBinding.periodToDateET.text.toString()

            val fromDate = dateFormat.parse(fromDateString)
            val toDate = dateFormat.parse(toDateString)

            // The start is kept at the beginning of its day and the end is pushed to 23:59:59, so
            // a range on a single day has a positive span and passes the ordering check.
            val fromCalendar = Calendar.getInstance().apply {
                time = fromDate!!
                set(Calendar.HOUR, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }

            val toCalendar = Calendar.getInstance().apply {
                time = toDate!!
                set(Calendar.HOUR, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
            }

            // Whole days are found by integer division; from the 1st to the 8th gives 7 days plus
            // 86399 seconds, which is 7 and allowed, while the 1st to the 9th gives 8 and is
            // rejected.
            val numberOfDays = (toCalendar.time.time - fromCalendar.time.time) / (1000 * 60 * 60 * 24)

            return when {
                numberOfDays > MAX_DATE_RANGE_DAYS -> ValidationResult(
                    false,
                    pelnora.getString(R.string.maxseven)
                )
                // Reached only when the span is not too long; an end date before the start gives a
                // negative span, fails this check and shows the from-exceed message.
                fromCalendar.timeInMillis >= toCalendar.timeInMillis -> ValidationResult(
                    false,
                    pelnora.getString(R.string.from_exceed_msg)
                )
                else -> ValidationResult(true, "")
            }

        } catch (e: Exception) {
            // An unparsable date field, or a null from parse, ends here and blocks the search with
            // a fixed message.
            TraceUtils.logException(e)
            return ValidationResult(false, "Invalid date format")
        }
    }

    private fun performSearchRequest(mobileNumber: String) {
        val fromDate = filterBinding.periodFromDateET.text.toString()
        val toDate = filterBinding.periodToDateET.text.toString()

        TraceUtils.logE("Search Filter", "Search Filter with $mobileNumber from: $fromDate to $toDate")

        // Paging restarts before the new page 1 is requested, so later scrolling asks for page 2
        // of the new query.
        mHistoryRecycScrollListener.resetValue()
        sellOutHistoryAdapter!!.setShowShimmer(true, 7)
        getData(1, fromDate, toDate, REQUEST_INITIAL)
        // The mobile number is logged under the "ICICD" key together with both dates and the
        // dealer type.
        logEventSPTaggingSPSellINHistory(fromDate, toDate, mobileNumber)
    }

    private fun logEventSPTaggingSPSellINHistory(startDate: String, endDate: String, iccid: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("action", "4G Sim Tagging Stock In History Filter")
            jsonObject.put("fromDate", startDate)
            jsonObject.put("toDate", endDate)
            jsonObject.put("ICICD", iccid)
            jsonObject.put("dealertype", AppPreferences.getInstance(pelnora).getFromStore("dealertype"))
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "SP Tagging SP Sell IN History", jsonObject)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    // =====================================
    // DATE MANAGEMENT
    // =====================================

    override fun onDateSet(datePicker: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val selectedDate = formatDate(year, monthOfYear, dayOfMonth)
        // Today is formatted and parsed again so both dates sit at midnight, and their difference
        // counts whole days.
        val todayDate = dateFormat.format(Date())

        try {
            val todayDateObj = dateFormat.parse(todayDate)
            val selectedDateObj = dateFormat.parse(selectedDate)

            validateAndSetDate(selectedDateObj!!, todayDateObj!!, selectedDate)
        } catch (e: ParseException) {
            TraceUtils.logException(e)
        }
    }

    private fun formatDate(year: Int, monthOfYear: Int, dayOfMonth: Int): String {
        // DatePicker months are zero-based, so 1 is added and single digits are padded:
        // monthOfYear 8 gives "09", monthOfYear 9 gives "10".
        val month = if (monthOfYear < 9) "0${monthOfYear + 1}" else "${monthOfYear + 1}"
        // Day values below 10 get a leading zero, so 5 becomes "05", which keeps the yyyy-MM-dd
        // shape that dateFormat parses.
        val day = if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"
        return "$year-$month-$day"
    }

    private fun validateAndSetDate(selectedDateObj: Date, todayDateObj: Date, selectedDate: String) {
        // A negative difference means the chosen day is after today; choosing tomorrow gives -1
        // and shows the period_1 toast.
        val daysDifference = (todayDateObj.time - selectedDateObj.time) / (1000 * 60 * 60 * 24)

        if (daysDifference >= 0) {
            validateMinimumDate(selectedDate)
        } else {
            pelnora.showToast(pelnora.getString(R.string.period_1))
        }
    }

    private fun validateMinimumDate(selectedDate: String) {
        try {
            // A chosen date earlier than this fixed lower bound is refused with the min_date toast
            // and the field keeps its old value.
            val minDate = dateFormat.parse("2017-10-01")
            val selectedDateObj = dateFormat.parse(selectedDate)

            val minCalendar = Calendar.getInstance().apply { time = minDate!! }
            val selectedCalendar = Calendar.getInstance().apply { time = selectedDateObj!! }

            if (selectedCalendar.timeInMillis >= minCalendar.timeInMillis) {
                // Only a date that passed both the no-future and the lower-bound checks reaches
                // the field; the picker itself does not restrict dates.
                setDateToTarget(selectedDate)
            } else {
                pelnora.showToast(R.string.min_date)
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun setDateToTarget(selectedDate: String) {
        when (currentDatePickerTarget) {
            DatePickerTarget.FROM -> filterBinding.periodFromDateET.setText(selectedDate)
            DatePickerTarget.TO -> filterBinding.periodToDateET.setText(selectedDate)
        }
    }

    // =====================================
    // DATA MANAGEMENT
    // =====================================

    private fun resetData() {
        try {
            filterBinding.apply {
                // Restores the defaults captured when the view was created, so after midnight the
                // range still ends on the day the screen was built.
                periodFromDateET.setText(mDefaultFromTime)
                periodToDateET.setText(mDefaultEndTime)
                customerMobileFilterET.setText("")
            }
            // Resets the scroll listener's page position along with the fields, so the next
            // load-more follows the fresh page 1.
            mHistoryRecycScrollListener.resetValue()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun refreshData() {
        resetData()
        // Same sequence as pull-to-refresh, minus hiding the filter; used when the preference flag
        // requests a reload.
        sellOutHistoryAdapter!!.setShowShimmer(true, 7)
        getData(
            1,
            filterBinding.periodFromDateET.text.toString(),
            filterBinding.periodToDateET.text.toString(),
            REQUEST_INITIAL
        )
    }

    private fun isRefreshing() {
        // Both stops the spinner and re-enables the swipe layout, and runs after every response or
        // error from the ViewModel.
        binding.swipeRefreshLayout.isRefreshing = false
        binding.swipeRefreshLayout.isEnabled = true
    }

    // =====================================
    // ERROR HANDLING
    // =====================================

    override fun onError(message: String, requestType: Int, httpResponseCode: Int) {
        super.onError(message, requestType, httpResponseCode)
        try {
            binding.swipeRefreshLayout.isRefreshing = false
            binding.swipeRefreshLayout.isEnabled = true

            TraceUtils.logE("Response", "Response: $message")

            // Only a failed first page clears the list and shows the no-data view; a failed
            // load-more leaves the rows already shown and only shows the toast.
            if (requestType == REQUEST_INITIAL) {
                sellOutHistoryAdapter!!.setShowShimmer(false, 7)
                // Passing null to setSellOutItems empties the list rather than appending to it.
                sellOutHistoryAdapter!!.setSellOutItems(null)
                sellOutHistoryAdapter!!.notifyDataSetChanged()

                val noDataMessage = pelnora.getString(R.string.no_data_found)
                pelnora.showNoDataView(R.drawable.ic_nodata, noDataMessage, binding.noDataLyt)
            }

            pelnora.showToast(message)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }
}
