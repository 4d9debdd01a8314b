/*
 * Shows a paged, searchable list of e-voucher stock-out records for the period picked in a tab
 * row, and lets the user open a record's details and resend it after entering an MPIN. Every list
 * load goes through getStockOut to the "evgetStockOut" service, and onFinish routes each reply by
 * request code: 1008 replaces the list and 1009 appends the next page, which is asked for when the
 * user scrolls to the bottom. The fields pageNo, checkNext, pageStatus and searchName carry paging
 * and filter state from one load to the next, and callStockOut resets them. A row tap
 * (stockDetails) stores the row in jsonEVObject and fetches its details (1010). The details dialog
 * (125), the MPIN dialog (126) and resendHRN (1011) must then run in that order, because the
 * resend reads jsonEVObject and its reply dismisses the MPIN dialog.
 */
package com.pelnora.dealer.app.fragments.voucherInjection

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.selvifen.callbacks.IDialogCallbacks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.EVoucherStockOutAdapter
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.Constants
import com.pelnora.dealer.app.common.ODPRC4
import com.pelnora.dealer.app.controls.CustomPagerViewer2Adapter
import com.pelnora.dealer.app.databinding.FragmentEvoucherStockOutBinding
import com.pelnora.dealer.app.dialogfragments.EVoucherFilterDialog
import com.pelnora.dealer.app.dialogfragments.MPINValidationDialog
import com.pelnora.dealer.app.dialogfragments.StockInOutDetailsDialog
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.fragments.SampleFragment
import com.pelnora.dealer.app.fragments.inbox.NotificationDetails
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * onOK and onCancel receive results from the filter, details and MPIN dialogs, told apart by
 * request id, and stockDetails is the row callback from EVoucherStockOutAdapter.
 */
class EVoucherStockOut : Parent(), View.OnClickListener, IDialogCallbacks, EVoucherStockOutAdapter.EVoucherStockOutAdapterActionCallback,
	com.selvifen.dialogs.callbacks.IDialogCallbacks, com.pelnora.dealer.app.callbacks.IDialogCallbacks {

	private lateinit var stockOutAdapter : EVoucherStockOutAdapter
	/**
	 * Period value sent as "period" on every list request. It starts as "td" and is replaced on
	 * tab selection by the Constants.periodTabVal entry at the tab's position.
	 */
	private var selectedTabVal = "td"
	/**
	 * Assigned only in showMpinDialog. parseResendHRN dismisses it, so a 1011 reply must come
	 * after the MPIN dialog was shown.
	 */
	private lateinit var dialog : MPINValidationDialog
	/**
	 * True once a next-page request came back empty or failed; the scroll listener then stops
	 * asking for more pages until a fresh load resets it.
	 */
	private var checkNext = false
	/**
	 * Number of the last page asked for. A failed or empty next page steps it back, so the same
	 * page can be asked for again after a reset.
	 */
	private var pageNo = 1
	private lateinit var rBinding : FragmentEvoucherStockOutBinding
	private lateinit var customPV2Adapter : CustomPagerViewer2Adapter
	private lateinit var monthTabs : ArrayList<String>
	/**
	 * Status last chosen in the filter dialog. It is passed back into that dialog so the dialog
	 * can open with the current choice.
	 */
	private var statusCode = ""
	/**
	 * Status filter and search text of the current first-page load. Next-page requests reuse them
	 * so appended pages match the list already shown.
	 */
	private var pageStatus = ""
	private var searchName = ""
	/**
	 * Stock-out row the user last tapped. resendHRN later reads sno, dnmcode, msisdn, tid,
	 * useremail and notifytype from it.
	 */
	private var jsonEVObject = JSONObject()

	override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?): View
	{
		rBinding = FragmentEvoucherStockOutBinding.inflate(inflater, container, false)
		pelnora.onFragmentInteraction(2, getString(R.string.voucher_injection_capital), null, false, true)

		// The adapter is created before initUI, because initUI turns on its shimmer and showNoData
		// uses it.
		stockOutAdapter = EVoucherStockOutAdapter(pelnora, 0)
		rBinding.recyclerViewEVStockOut.adapter = stockOutAdapter

		initUI()
		// The first page loads as soon as the view is built, for the default "td" period.
		callStockOut()
		AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Voucher Injection E-Voucher Stock Out Page", "", "", "", "Stock Out", "",  "Voucher Injection E-Voucher Stock Out Page", "",  "",  "")

		return rBinding.root
	}

	// region []: initUI
	fun initUI()
	{
		rBinding.ivEVStockOutFilter.setOnClickListener(this)

		// The pager pages are plain SampleFragment instances. The records are shown in the
		// recycler view, so the tabs only pick the period.
		customPV2Adapter = CustomPagerViewer2Adapter(pelnora)
		val tabLayoutStockOut = rBinding.tabLayoutEVStockOut
		tabLayoutStockOut.setTabMode(TabLayout.MODE_SCROLLABLE)
		monthTabs = ArrayList(listOf(getString(R.string.td_capital), getString(R.string.yd_capital), getString(R.string.m_capital), getString(R.string.tr_capital), getString(R.string.l_capital)))


		for (i in monthTabs.indices)
		{
			customPV2Adapter.addFragment(SampleFragment(), monthTabs[i])
		}

		rBinding.viewPagerEVStockOut.adapter = customPV2Adapter
		customPV2Adapter.notifyDataSetChanged()

		stockOutAdapter.showShimmer(true)
		// An empty string sets only the default empty-state message. It does not clear the adapter
		// or stop the shimmer started just above.
		showNoData("")

		// Must run after the pager adapter is set, because the mediator reads its page titles for
		// the tab labels.
		setupWithViewPager()


		// Infinite scroll: the bottom is reached when scrollY is at least the content height minus
		// the viewport height. For example, content 2000 px tall in an 800 px view triggers at
		// scrollY 1200 or more. Only downward scrolls count.
		rBinding.nestedScrollEVStockOut.setOnScrollChangeListener { v : NestedScrollView, _ : Int, scrollY : Int, _ : Int, oldScrollY : Int ->
			if (v.getChildAt(v.childCount - 1) != null)
			{
				if ((scrollY > oldScrollY))
				{
					if (((scrollY >= (v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight)) && (pageNo != 0)))
					{
						TraceUtils.logE("nestedScrollView_ list ", " pageNo $pageNo checkNext $checkNext")
						// Each bottom hit while checkNext is false raises pageNo and sends a 1009
						// request that keeps the current status filter and search text.
						if (!checkNext) //checkNext is true if there is no more data to be displayed
						{
							pageNo++
							if (searchName != null)
							{
								getStockOut(1009, pageStatus, searchName, selectedTabVal, pageNo)
							} else
							{
								getStockOut(1009, pageStatus, "", selectedTabVal, pageNo)
							}
						}
					}
				}
			}
		}

		rBinding.etEVStockOutNameProduct.addTextChangedListener(object : TextWatcher
		{
			override fun afterTextChanged(editableText : Editable) {
				// An empty box clears the list and reloads page 1 with no search. Text of 4 or
				// more characters after trimming starts a new search from page 1. For 1 to 3
				// characters nothing is sent.
				if (editableText.toString().trim { it <= ' ' }.length == 0) {
					stockOutAdapter.clear()
					stockOutAdapter.notifyDataSetChanged()
					callStockOut()
				} else if (editableText.toString().trim { it <= ' ' }.length >= 4) {
					searchName = rBinding.etEVStockOutNameProduct.text.toString().trim()
					pageNo = 1
					// Request 1008 with the search text replaces the list. getStockOut also stores
					// this text in searchName, so later pages stay within the search.
					getStockOut(1008, "", searchName, selectedTabVal, 1)
					checkNext = false
					AppAnalytic.getInstance(pelnora).logEventSearch(pelnora, "e-voucher stock out", searchName)
				}
			}

			override fun beforeTextChanged(charSequences : CharSequence, i : Int, i1 : Int, i2 : Int) {}

			override fun onTextChanged(charSequences : CharSequence, i : Int, i1 : Int, i2 : Int) {}
		})
	}
	// endregion

	// region[]: callStockOut
	fun callStockOut()
	{
		// Resets paging so scrolling can fetch pages again. It then loads page 1 with no status
		// filter and no search text, for the current period.
		pageNo = 1
		checkNext = false
		getStockOut(1008, "", "", selectedTabVal, 1)
	}
	// endregion

	// region[]: getStockOut
	private fun getStockOut(requestCode : Int, statusCodesFilter : String, search : String, period : String, pageNumber : Int)
	{
		try
		{
			// Only a first-page load (1008) shows the shimmer and records the filter and search. A
			// 1009 call reads them back through the scroll listener.
			if (requestCode == 1008)
			{
				stockOutAdapter.showShimmer(true)
				pageStatus = statusCodesFilter
				searchName = search
			}

			val jsonObject = JSONObject()
			jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
			jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
			jsonObject.put("status", statusCodesFilter)
			jsonObject.put("search", search)
			jsonObject.put("period", period)
			jsonObject.put("page", pageNumber)
			// Page size travels as the string "10". A next page that comes back empty is what ends
			// paging (see parseStockOutV1).
			jsonObject.put("pagesize", "10")
			jsonObject.put("version", "v1")

			TraceUtils.logE("jsonObject list ", "getStockOut : $jsonObject")
			AppHandler.getInstance().getData(pelnora, this, requestCode, "evgetStockOut", jsonObject.toString(), false)
		} catch (e : Exception)
		{
			TraceUtils.logException(e)
		}
	}
	// endregion

	override fun onError(message : String?, requestType : Int, httpResponse : Int) {
		super.onError(message, requestType, httpResponse)
	}

	/**
	 * 1008 and 1009 replies both hold stock-out lists but use different parsers. 1008 replaces the
	 * rows from "list" and 1009 appends rows from "trans".
	 */
	override fun onFinish(results : Any?, requestTypes : Int) {
		super.onFinish(results, requestTypes)

		when (requestTypes)
		{
			1008 -> //EvStockOut
				parseStockOut(results)

			1009 -> //EvStockOut
				parseStockOutV1(results)

			1010 -> //EvStockOutDetails
				parseEvStockOutDetails(results)

			1011 -> //EvGroup Resend HRN
				parseResendHRN(results)

		}

	}

	// region []: parseStockOut
	@SuppressLint("NotifyDataSetChanged")
	private fun parseStockOut(results : Any?)
	{
		stockOutAdapter.showShimmer(false)
		// JSONObject throws JSONException when the reply text is not a valid JSON object.
		val jsonObject = JSONObject(results.toString())
		TraceUtils.logE("parseStockOut list ", "parseStockOut json $jsonObject")
		// Status code "0" means success. "904" sends the user to the login screen with the
		// server's message, and any other code shows status_desc as the empty-state text.
		if (jsonObject.optString("status_code").equals("0", ignoreCase = true))
		{
			val vasStockObtained = JSONArray()
			val vasStockList = ArrayList<JSONObject>()
			if (jsonObject.has("list"))
			{
				// scroll back to the top before the new list is shown
				rBinding.nestedScrollEVStockOut.scrollTo(0, 0)
				val list = jsonObject.optJSONArray("list")

				if (list != null && list.length() > 0)
				{
					//  Fill the data in list which will be populated in recyclerview
					for (i in 0 until list.length())
					{
						TraceUtils.logE("parseStockOut list ", "" + list.getJSONObject(i))
						vasStockList.add(list.getJSONObject(i))
					}

					// setItems replaces the adapter's rows, so the list holds only page 1. The row
					// callback is attached here, before any rows can be tapped.
					stockOutAdapter.setItems(vasStockList)
					stockOutAdapter.setEVoucherStockOutAdapterActionCallback(this)
					stockOutAdapter.notifyDataSetChanged()
				} else
				{
					// With an empty status_desc, showNoData leaves the current rows in place and
					// shows the default "no transactions" message instead.
					val statusCode = jsonObject.optString("status_desc")
					showNoData(statusCode)
				}
			}
		} else
		{
			if ("904".equals(jsonObject.optString("status_code"), ignoreCase = true))
			{
				pelnora.launchLoginActivity(jsonObject.optString("status_desc"))
			} else
			{
				val statusCode = jsonObject.optString("status_desc")
				showNoData(statusCode)
			}

		}
	}
	// endregion

	// region []: parseStockOutV1
	private fun parseStockOutV1(results : Any?)
	{
		// Parses a next-page reply. The shimmer is left alone because 1009 requests never turn it
		// on.
		val json = JSONObject(results.toString())

		if (json.optString("status_code").equals("0", ignoreCase = true))
		{
			val stockOutObtained = JSONArray()
			if (json.has("trans"))
			{
				val jsonArray = json.optJSONArray("trans")
				if (jsonArray != null && jsonArray.length() > 0)
				{
					//  Fill the data in list which will be populated in recyclerview
					for (i in 0 until jsonArray.length())
					{
						TraceUtils.logE("parseEVStockOut list ", "parseEVStockOut adding list " + jsonArray.getJSONObject(i))
						// Rows are appended to the adapter's own list, after the pages already
						// shown.
						stockOutAdapter.getItems().add(jsonArray.getJSONObject(i))
					}
					stockOutAdapter.notifyDataSetChanged()

				} else
				{
					/* if there is no more data then checkNext is true else false*/
					checkNext = true
					pageNo--
				}
			}
		} else
		{
			if ("904".equals(json.optString("status_code"), ignoreCase = true))
			{
				pelnora.launchLoginActivity(json.optString("status_desc"))
			} else
			{
				// A failed next page is handled like an empty one: pageNo steps back and paging
				// stops. For example, if page 3 fails, pageNo returns to 2 and checkNext is set to
				// true.
				checkNext = true
				pageNo--
			}
		}
	}
	// endregion


	// region []: onOK
	override fun onOK(aRequestId : Int, obj : Any?) {
		// 126 is the MPIN dialog's OK and carries the entered MPIN. 125 is the details dialog's
		// OK. 122 is the filter dialog's OK and carries the chosen statusCode as JSON.
		when (aRequestId) {
			126 -> {
				resendHRN(obj)
			}

			125 -> {
				// Opens the notification details screen for this e-voucher transaction, passing
				// the dialog's object as a string.
				val fragment = NotificationDetails.newInstance("", "EVTRXD", obj.toString(), AppPreferences.getInstance(pelnora).getFromStore("fname"), getString(R.string.evoucher_group))
				val content = "Notification"
				pelnora.swiftFragment(fragment, content)
			}

			122 -> {
				try {
					val json : JSONObject = JSONObject(obj.toString())
					statusCode = json.optString("statusCode")
					pageNo = 1
					checkNext = false
					// A new filter restarts paging at page 1 and clears the search text, because
					// getStockOut stores "" in searchName for 1008.
					getStockOut(1008, json.optString("statusCode"), "", selectedTabVal, 1)
				} catch (e : JSONException) {
					TraceUtils.logException(e)
				}
			}
		}
	}
	//endregion

	override fun onCancel(aRequestId : Int, obj : Any?) {
		when(aRequestId)
		{
			// Cancelling the details dialog (request id 125) opens the MPIN prompt that starts a
			// resend.
			125 -> showMpinDialog()
		}
	}

	private fun showMpinDialog() {
		try {
			val bundle = Bundle()
			bundle.putString("title", getString(R.string.authenticate))
			bundle.putString("desc", getString(R.string.enter_the_mpin))
			bundle.putString("positiveBut", getString(R.string.authenticate_ok))
			bundle.putInt("requestId", 126)
			// Kept in the dialog field so parseResendHRN can dismiss it after a successful resend.
			dialog = MPINValidationDialog.newInstance(bundle)
			dialog.setObject(null)
			dialog.setIDialogListener(this)
			dialog.show(pelnora.supportFragmentManager, "dialog")
		} catch (e : java.lang.Exception) {
			TraceUtils.logException(e)
		}
	}


	// region []: onClick
	override fun onClick(v: View?) {
		if (v!!.id == R.id.ivEVStockOutFilter) {
			val bundle = Bundle()
			// Passes the current status to the filter dialog. Its OK returns to onOK with request
			// id 122.
			bundle.putString("statusCode", statusCode)
			bundle.putInt("requestId", 122)
			val dialog = EVoucherFilterDialog.newInstance(bundle)
			dialog.setObject(null)
			dialog.setIDialogListener(this)
			dialog.show(pelnora.supportFragmentManager, "dialog")
		}
	}
	// endregion

	// region []: resendHRN
	private fun resendHRN(mpinObj : Any?) {
		try {
			val jsonObject_ = JSONObject()
			jsonObject_.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
			jsonObject_.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
			jsonObject_.put("sno", jsonEVObject.getString("sno"))
			jsonObject_.put("dnmcode", jsonEVObject.getString("dnmcode"))

			val enc = ODPRC4("RC4_KEY_PLACEHOLDER")
			// The MSISDN, tid, email and MPIN are passed through ODPRC4.encrypt before they are
			// put in the request. sno, dnmcode and notifytype are sent as they are.
			jsonObject_.put("usermsisdn", enc.encrypt(jsonEVObject.getString("msisdn")))
			jsonObject_.put("tid", enc.encrypt(jsonEVObject.getString("tid")))
			jsonObject_.put("useremail", enc.encrypt(jsonEVObject.getString("useremail")))
			jsonObject_.put("notifytype", jsonEVObject.getString("notifytype"))
			jsonObject_.put("mpin", enc.encrypt(JSONObject(mpinObj.toString()).getString("mpin")))

			// the MPIN is kept out of the log
			val logObject = JSONObject(jsonObject_.toString())
			logObject.remove("mpin")
			TraceUtils.logE("jsonObject list ", "ResendHRN : $logObject")
			AppHandler.getInstance()
					.getData(pelnora, this, 1011, "ResendHRN", jsonObject_.toString(), true)
		} catch (e : Exception) {
			TraceUtils.logException(e)
		}
	}
	// endregion


	// region []: parseEvStockOutDetails
	private fun parseEvStockOutDetails(results : Any?)
	{

		val jsonObject = JSONObject(results.toString())
		TraceUtils.logE("parseEVStockIn list ", "parseEvStockOutDetails : $jsonObject")

		val statusCode = jsonObject.optString("status_code")
		if (jsonObject.has("status_code") && "0".equals(statusCode, ignoreCase = true))
		{

			// Each field under "data" is an object with a title and a value. getJSONObject and
			// getString throw JSONException if any of them is absent, and this method has no
			// catch.
			val json = jsonObject.getJSONObject("data")

			val mainObj = JSONObject()
			val bundle = Bundle()
			bundle.putString("type", "voucher_details")
			val voucherDetails = JSONArray()
			var jObj = JSONObject()

			jObj.put("key", json.getJSONObject("productname").getString("title"))
				.put("val", json.getJSONObject("productname").getString("value"))
			voucherDetails.put(jObj)
			jObj = JSONObject()

			jObj.put("key", json.getJSONObject("sno").getString("title"))
				.put("val", json.getJSONObject("sno").getString("value"))
			voucherDetails.put(jObj)

			jObj = JSONObject()
			jObj.put("key", json.getJSONObject("selloutmsisdn").getString("title"))
				.put("val", json.getJSONObject("selloutmsisdn").getString("value"))
			voucherDetails.put(jObj)

			jObj = JSONObject()
			jObj.put("key", json.getJSONObject("tid").getString("title"))
				.put("val", json.getJSONObject("tid").getString("value"))
			voucherDetails.put(jObj)

			jObj = JSONObject()
			jObj.put("key", json.getJSONObject("price").getString("title"))
				.put("val", json.getJSONObject("price").getString("value"))
			voucherDetails.put(jObj)

			jObj = JSONObject()
			// Only the status row carries a "color" entry, copied from the reply.
			jObj.put("key", json.getJSONObject("status").getString("title"))
				.put("val", json.getJSONObject("status").getString("value"))
				.put("color", json.getJSONObject("status").getString("color"))
			voucherDetails.put(jObj)

			jObj = JSONObject()
			jObj.put("key", json.getJSONObject("stockindate").getString("title"))
				.put("val", json.getJSONObject("stockindate").getString("value"))
			voucherDetails.put(jObj)

			jObj = JSONObject()
			jObj.put("key", json.getJSONObject("stockoutdate").getString("title"))
				.put("val", json.getJSONObject("stockoutdate").getString("value"))
			voucherDetails.put(jObj)

			jObj = JSONObject()
			jObj.put("key", json.getJSONObject("expireddDate").getString("title"))
				.put("val", json.getJSONObject("expireddDate").getString("value"))
			voucherDetails.put(jObj)

			mainObj.put("data", voucherDetails)
			mainObj.put("status_code", jsonObject.getString("status_code"))
			mainObj.put("title", jsonObject.getString("title"))
			// resend_count is passed to the dialog together with the rows.
			mainObj.put("resend_count", jsonObject.getString("resend_count"))

			bundle.putString("voucher_details", mainObj.toString())
			bundle.putInt("requestId", 125)
			TraceUtils.logE("parseEVStockIn list ", "" + "voucher_details : $json")

			val stockInOutDetailsDialog = StockInOutDetailsDialog.newInstance(bundle)
			stockInOutDetailsDialog.setIDialogListener(this)
			// The full reply is attached as the dialog's object and given back through onOK and
			// onCancel.
			stockInOutDetailsDialog.setObject(jsonObject)
			stockInOutDetailsDialog.show(pelnora.supportFragmentManager, "dialog")
		} else
		{
			// A failed details request shows a failure dialog with status_desc and a downstream
			// error code taken from the reply.
			pelnora.showMessageSuccessORFailDialog(R.drawable.failure, R.color.error_color, getString(R.string.failure), jsonObject.optString("status_desc"), -1, getString(R.string.ok), null, R.color.error_color, 1,  null, null, false, Utils.getDownStreamErrorCode(jsonObject, "isdownstreamdesc"))
		}
	}
	// endregion




	// region []: parseResendHRN
	private fun parseResendHRN(results : Any?)
	{
		val jsonObject = JSONObject(results.toString())
		val statusCode = jsonObject.optString("status_code")
		TraceUtils.logE("jsonObject list ", "parseResendHRN : $jsonObject")
		if (jsonObject.has("status_code") && "0".equals(statusCode, ignoreCase = true))
		{
			// On success the MPIN dialog is closed before the success message appears. On failure
			// it stays open.
			dialog.dismiss()
			pelnora.showMessageSuccessORFailDialog(R.drawable.success, R.color.success_color, jsonObject.optString("title"), jsonObject.optString("desc"), -1, getString(R.string.ok), "", R.color.success_button_color, 1,  null, null, false, "")
		} else
		{
			pelnora.showMessageSuccessORFailDialog(R.drawable.failure, R.color.error_color, getString(R.string.failure), jsonObject.optString("status_desc"), -1, getString(R.string.ok), null, R.color.error_color, 1,  null, null, false, Utils.getDownStreamErrorCode(jsonObject, "isdownstreamdesc"))
		}
	}

	// region []: showNoData
	private fun showNoData(statusCode: String)
	{
		TraceUtils.logE("showNoData", "showNoData $statusCode")
		if (!TextUtils.isEmpty(statusCode))
		{
			stockOutAdapter.showShimmer(false)
			stockOutAdapter.clear()
			stockOutAdapter.notifyDataSetChanged()
		}
		rBinding.recyclerViewEVStockOut.setNoRecordImage(R.drawable.no_data)
		var statusCodeDesc = statusCode
		if (TextUtils.isEmpty(statusCode))
		{
			statusCodeDesc = pelnora.getString(R.string.no_transactions_found)
		}
		rBinding.recyclerViewEVStockOut.setNoRecordMessages(arrayOf(statusCodeDesc))

	}
	// endregion

	// region[]: setupWithViewPager
	fun setupWithViewPager()
	{
		val tabLayout = rBinding.tabLayoutEVStockOut
		val viewPager = rBinding.viewPagerEVStockOut
		// each tab gets an inflated TextView as its custom view
		val titleHeaderView = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
			val tabTextView = View.inflate(pelnora, R.layout.custom_tab_text, null) as TextView
			if (position == 0) {
				tabTextView.setTextColor(ContextCompat.getColor(pelnora, R.color.selected_text_color))
				tabTextView.setBackgroundResource(R.drawable.tab_select_leftcorner_red)
			} else {
				tabTextView.setTextColor(ContextCompat.getColor(pelnora, R.color.color_banner_text_navy_blue))
				tabTextView.setBackgroundResource(R.drawable.tab_select_leftcorner)
			}
			tabTextView.text = customPV2Adapter.getPageTitle(position)
			tab.customView = tabTextView
		}
		TabLayoutMediator(tabLayout, viewPager, titleHeaderView).attach()

		rBinding.tabLayoutEVStockOut.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener
		{
			override fun onTabSelected(transactionsTab : TabLayout.Tab) {
				try {
					val tabTextView = transactionsTab.customView as TextView
					tabTextView.setTextColor(ContextCompat.getColor(pelnora, R.color.selected_text_color))

					// Maps the tab position to a period value. This depends on
					// Constants.periodTabVal being in the same order as monthTabs.
					val selectedTabValue = ArrayList(Constants.periodTabVal.toList())
					selectedTabVal = selectedTabValue[transactionsTab.position].toString()
					// Switching tabs reloads page 1 for the new period and drops any status filter
					// or search text.
					callStockOut()
					if (transactionsTab.position == 0) {
						transactionsTab.customView!!.setBackgroundResource(R.drawable.tab_select_leftcorner_red)
					} else if (transactionsTab.position == rBinding.tabLayoutEVStockOut.tabCount - 1)
					{
						transactionsTab.customView!!.setBackgroundResource(R.drawable.tab_select_leftcorner_red)
					} else
					{
						transactionsTab.customView!!.setBackgroundResource(R.drawable.tab_select_leftcorner_red)
					}
				} catch (e : Exception)
				{
					TraceUtils.logException(e)
				}
			}

			override fun onTabUnselected(transactionsTab : TabLayout.Tab) {
				try {
					// The unselected tab goes back to the navy text and the plain background.
					val tabTV = transactionsTab.customView as TextView
					tabTV.setTextColor(ContextCompat.getColor(pelnora, R.color.color_banner_text_navy_blue))
					if (transactionsTab.position == 0)
					{
						transactionsTab.customView!!.setBackgroundResource(R.drawable.tab_select_leftcorner)
					} else if (transactionsTab.position == rBinding.tabLayoutEVStockOut.tabCount - 1)
					{
						transactionsTab.customView!!.setBackgroundResource(R.drawable.tab_select_leftcorner)
					} else
					{
						transactionsTab.customView!!.setBackgroundResource(R.drawable.tab_select_leftcorner)
					}
				} catch (e : Exception)
				{
					TraceUtils.logException(e)
				}
			}

			override fun onTabReselected(tab : TabLayout.Tab)
			{

			}
		})
	}
	// endregion

	// region []: onHiddenChanged
	override fun onHiddenChanged(hiddens: Boolean)
	{
		super.onHiddenChanged(hiddens)
		if (!hiddens)
		{
			// Sets the header again when the fragment comes back into view, using the same call as
			// onCreateView.
			pelnora.onFragmentInteraction(2, getString(R.string.voucher_injection_capital), null, false, true)
		}
	}
	// endregion

	// region []: onDestroyView
	override fun onDestroyView()
	{
		super.onDestroyView()
	}
	// endregion

	override fun stockDetails(data: Any?)
	{
		try {
			val jsonobj = JSONObject()
			// Stores the tapped row so that a later resend can use its identifiers, then asks for
			// the row's details under request code 1010.
			jsonEVObject = JSONObject(data.toString())
			jsonobj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
			jsonobj.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
			jsonobj.put("tid", jsonEVObject.getString("tid"))
			jsonobj.put("dnmcode", jsonEVObject.getString("dnmcode"))
			jsonobj.put("sno", jsonEVObject.getString("sno"))

			TraceUtils.logE("jsonObject list ", "evgetStockOutDetails : $jsonobj")
			AppHandler.getInstance().getData(pelnora, this, 1010, "evgetStockOutDetails", jsonobj.toString(), true)
		} catch (e : java.lang.Exception) {
			TraceUtils.logException(e)
		}

	}

}
