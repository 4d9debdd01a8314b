/*
 * Runs the SP Perdana screen, where a dealer enters or picks a customer number, browses products
 * in one tab per product type, and confirms a data or reload activation. Every server call goes
 * through DataPackViewModel. observeViewModel routes each LiveData result to a parse method, and
 * that method opens a confirmation, success, pending or failure dialog. Dialog buttons come back
 * through onOK, keyed by request id, where they start activation, reopen the scanner or open
 * transaction details. Typing nine or more characters arms a debounce timer that fetches hot
 * promos. A pending activation is polled on the main-thread handler until a final status arrives
 * or stopCheckReloadStatusMultipleTimes clears it.
 */
package com.pelnora.dealer.app.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.callbacks.IResponseHandler
import com.pelnora.dealer.app.callbacks.LoadMoreCallback
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.Constants
import com.pelnora.dealer.app.common.ODPRC4
import com.pelnora.dealer.app.common.UserLocation
import com.pelnora.dealer.app.controls.CustomPagerViewer2Adapter
import com.pelnora.dealer.app.databinding.FragmentSpPerdanaBinding
import com.pelnora.dealer.app.dialogfragments.BottomMessageSuccessOrFailDialog
import com.pelnora.dealer.app.dialogfragments.HotPromoActivateDialog
import com.pelnora.dealer.app.fragments.inbox.NotificationDetails
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import com.pelnora.dealer.app.viewModel.DataPackViewModel
import filepicker.callback.FilePickerCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own click listener, picker result callback (the contact pick lands in onResult),
 * product-selection callback for the tab fragments and dialog callback for every popup it opens.
 * Because of this, all user decisions on this screen return to this one object and are told apart
 * only by request id.
 */
class SPPerdana : Parent(), IResponseHandler, View.OnClickListener, FilePickerCallback,
    ShowGetProductsV2ByCategory.OnSelectedProductCallBack, IDialogCallbacks {

    /**
     * Assigned in onCreateView. Timer callbacks, observers and handler runnables all read it, so
     * none of them may run before the view exists.
     */
    private lateinit var mBinding: FragmentSpPerdanaBinding
    /**
     * Built once in initBindingViews and replaced in initTransactionView. The scroll listener
     * reads whichever adapter is current at scroll time, so load-more always targets a page of the
     * latest adapter.
     */
    private lateinit var adapter: CustomPagerViewer2Adapter
    /**
     * Shared by getSelectedProducts and selectedCVMProducts. It is overwritten on every selection
     * and, when the selection carries a usermsisdn, narrowed to its inner product object.
     */
    private var selectedJSONObject: JSONObject = JSONObject()
    /**
     * Filled from the product types response. Each entry needs a key and a val, and val becomes
     * both the tab title and the category passed to the tab fragment.
     */
    private var rReloadTypes = JSONArray()
    /**
     * Debounce timer for hot promo lookups. Each keystroke cancels the previous one and builds a
     * new one, so only a pause of the full interval leads to a request.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds milliseconds despite its name. The default of 3000 means a three second pause, and
     * initBindingViews replaces it with the stored interval times 1000.
     */
    private var timeSeconds = 3000
    /**
     * Bound to the main looper. Only status polling runnables are posted to it, so
     * removeCallbacksAndMessages(null) in stopCheckReloadStatusMultipleTimes clears just the
     * polling.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set only by the local showSuccessPendingFailDialog, so only pending dialogs opened through
     * that method can be closed by stopCheckReloadStatusMultipleTimes.
     */
    private lateinit var dialog: BottomMessageSuccessOrFailDialog
    /**
     * Holds milliseconds. The default is 5000, and parseCVMReload replaces it with the response's
     * callinterval times 1000, so a callinterval of 10 gives 10000 ms between status checks.
     */
    private var delayTimeInSeconds: Long = 5 * 1000
    /**
     * Transaction id of the pending activation. The polling runnable reads this field when it
     * runs, not when it is posted, so a newer pending activation redirects any queued check.
     */
    private var transactionId = ""
    /**
     * Passed as the request id of activation confirmation dialogs. Both this id and REQUEST_ID732
     * lead onOK to activateDataPack, while the values one and two above this id reopen the older
     * confirmation dialog.
     */
    private val REQUEST_ID4785 = 4785
    private val REQUEST_ID732 = 732
    private val REQUEST_ID1010 = 1010
    /**
     * Request ids of pending dialogs. onOK treats each value plus one as a request to open the
     * transaction details for the transactionid in the dialog's data object.
     */
    private val REQUEST_ID1008 = 1008

    private val REQUEST_ID_CONFIRMATION_POPUP_HOTPROMO = 1009
    /**
     * Used by the invalid QR dialog, so confirming it in onOK opens the scanner again.
     */
    private val REQUEST_ID_RESCAN_QR18113 = 18113
    /**
     * Passed by the hot promo observer to parseHotPromoCarousel, where the value 2 allows the
     * failure toast.
     */
    private val REQ_CODE_CVM_PACKAGES = 2
    /**
     * Tells parseCheckReloadStatus which caller it serves. Only REQ_CODE_PWA_OFFER_PACKS makes a
     * still-pending status reopen the pending dialog.
     */
    private val REQ_CODE_CHECK_RELOAD_STATUS = 109
    private val REQ_CODE_PWA_OFFER_PACKS = 110
    /**
     * Counts status checks for logging. mLastApiCalledTime marks when the latest one was sent, in
     * elapsedRealtime milliseconds, and parseCheckReloadStatus uses it to space the next check.
     */
    private var apiCounter = 0
    private var mLastApiCalledTime = 0L
    private val rDataPackViewModel: DataPackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs a screen view each time the fragment is created, with every extra field left empty.
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(
            pelnora,
            "SP Perdana", "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before inflation so whatever language setting it applies is already in place when
        // the layout and its strings are built.
        Utils.changeLanguage(pelnora)
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_sp_perdana, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears queued status checks and closes the pending dialog, so no runnable reaches
        // mBinding or the view model after the fragment is gone.
        stopCheckReloadStatusMultipleTimes()
        // Without this cancel, a running debounce timer could still fire onFinish and read the
        // destroyed binding.
        countDownTimer?.cancel()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Repeats the onFragmentInteraction call made in initBindingViews whenever the fragment
        // becomes visible again, so the host is brought back to this screen's settings after
        // another fragment hid it.
        if (!hidden) {
            pelnora.onFragmentInteraction(
                2,
                getString(R.string.ha_upgrade_package),
                "", false, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // name is set through newInstance before the fragment is attached, so it is already filled
        // when the view is created.
        mBinding.pageTitle1.text = name
        initBindingViews()
        // Must follow view creation because the observers are tied to viewLifecycleOwner.
        observeViewModel()
    }

    /**
     * Initialize Binding Views
     * */
    private fun initBindingViews() {
        try {
            // Shows a single DATA PACKAGE page with the tab bar hidden until the product types
            // response arrives. initTransactionView then replaces this adapter with one page per
            // type.
            adapter = CustomPagerViewer2Adapter(pelnora)
            mBinding.tabLayout.visibility = View.GONE
            val selectedFragment =
                ShowGetProductsV2ByCategory.newInstance(
                    this,
                    "",
                    "DATA PACKAGE",
                    0,
                    getString(R.string.ha_upgrade_package),
                    true,
                    false
                )
            adapter.addFragment(selectedFragment, "")

            mBinding.vpDatapacks.adapter = adapter
            adapter.notifyDataSetChanged()
            pelnora.onFragmentInteraction(
                2,
                getString(R.string.ha_upgrade_package),
                null,
                false,
                true
            )
            // Asks for fine location when it is not yet granted. activateDataPack later sends the
            // coordinates from UserLocation as gpsposition.
            if (pelnora.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, 6001) != 1) {
                pelnora.getMissingPermission(Constants.getInstance().ACCESS_FINE_LOCATION)
            }

            TraceUtils.logE(
                "HOT_PROMO_TIME_INTERVAL",
                "HOT_PROMO_TIME_INTERVAL " + AppPreferences.getInstance(pelnora)
                    .getFromStore("hotpromotimeinterval")
            )
            // A stored value of "0" keeps the 3000 ms default. Any other value is read as seconds,
            // so a stored "5" becomes 5000 ms.
            if (!"0".equals(
                    AppPreferences.getInstance(pelnora)
                        .getFromStore("hotpromotimeinterval"), ignoreCase = true
                )
            ) {
                // The trimmed store value is assigned straight to the Int field, then scaled from
                // seconds to milliseconds.
                timeSeconds = Utils.trimCommaExtraSpaces(
                    AppPreferences.getInstance(pelnora)
                        .getFromStore("hotpromotimeinterval")
                )
                timeSeconds *= 1000
            }

            var mLayoutManager = LinearLayoutManager(pelnora)
            mBinding.rvHotPromoCarousel.layoutManager = mLayoutManager
            mLayoutManager = LinearLayoutManager(pelnora, LinearLayoutManager.HORIZONTAL, false)
            mBinding.rvHotPromoCarousel.layoutManager = mLayoutManager

            // Listeners are attached only after the pager adapter exists, because the scroll
            // listener reads adapter on every scroll.
            setListeners()
            setupScrollListener()

            // Starts the product types request for SP PERDANA. The reply reaches parseProductTypes
            // through the observer registered in observeViewModel.
            rDataPackViewModel.callProductTypes(
                pelnora,
                AppPreferences.getInstance(pelnora).getFromStore("userid"),
                "", "SP PERDANA", "")
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }


    /**
     * Initialize the product type tabs
     * */
    @SuppressLint("NotifyDataSetChanged")
    private fun initTransactionView() {
        try {
            // Builds a fresh adapter for each product types response rather than adding to the
            // previous one, so repeated responses do not duplicate tabs.
            adapter = CustomPagerViewer2Adapter(pelnora)
            mBinding.tabLayout.visibility = View.VISIBLE
            // One tab per reload type, in response order. For example, entries with val "A" and
            // "B" give the tabs A and B, each with its own ShowGetProductsV2ByCategory page.
            for (i in 0 until rReloadTypes.length()) {
                // getString throws when an entry lacks key or val. The catch below then abandons
                // the whole setup, leaving the previous adapter on the pager.
                TraceUtils.logE(
                    "",
                    "initTransactionView key " + rReloadTypes.getJSONObject(i).getString("key")
                        .toString() + " mTabName " + rReloadTypes.getJSONObject(i)
                        .getString("val").toString()
                )
                val selectedFragment = ShowGetProductsV2ByCategory.newInstance(
                    this,
                    Utils.getJSONString(rReloadTypes.getJSONObject(i),"val"),
                    "SP PERDANA",
                    0,
                    getString(R.string.ha_upgrade_package),
                    false,
                    true
                )

                adapter.addFragment(selectedFragment, Utils.getJSONString(rReloadTypes.getJSONObject(i),"val"))
                // Routes a product picked in any tab to getSelectedProducts on this fragment.
                selectedFragment.setSelectedProductCallBack(this)

            }
            mBinding.vpDatapacks.adapter = adapter
            // State saving is turned off because the adapter is rebuilt from the response each
            // time. The empty page transformer applies no animation when pages switch.
            mBinding.vpDatapacks.offscreenPageLimit =  ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            mBinding.vpDatapacks.isSaveEnabled = false
            mBinding.vpDatapacks.setPageTransformer { _, _ -> }
            adapter.notifyDataSetChanged()
            // Must run after the adapter is set, because the mediator reads the page titles from
            // the adapter.
            setupWithViewPager()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun setArg(itemName: String) {
        // The name set here is shown in onViewCreated as the page title.
        name = itemName
    }
    private var name = ""
    companion object {
        fun newInstance(name: String) = SPPerdana().apply {
            setArg(name)
        }
    }

    private fun setListeners() {
        // Drives the hot promo search. Every change restarts the debounce, and only input of nine
        // characters or more arms it and enables the search icon.
        mBinding.etMobileNumber.addTextChangedListener(object : TextWatcher {
            @SuppressLint("UseCompatLoadingForDrawables")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {

                    // A new keystroke abandons the previous lookup, and also any hot promo request
                    // still in flight, so a stale number never opens a promo dialog.
                    if (countDownTimer != null) {
                        countDownTimer?.cancel()
                        if (rDataPackViewModel != null) {
                            rDataPackViewModel.cancelPendingRequest()
                            mBinding.progressBarHotPromo.visibility = View.GONE
                        }
                    }
                    /**
                     * Initialize the search count down timer
                     * */
                    countDownTimer = object : CountDownTimer(timeSeconds.toLong(), 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                        }

                        override fun onFinish() {
                            getHotPromoCarousel()
                            val analytics = AppAnalytic.getInstance(pelnora)
                            analytics.logEvenHotPromoClick(
                                pelnora, "package data", "", "", "",
                                "", "", "impression"
                            )
                        }
                    }
                    // With nine or more characters the timer starts and the search icon becomes
                    // clickable for an immediate lookup. For example, "081234567" arms it but
                    // "08123456" does not.
                    if (s.length >= 9) {
                        countDownTimer?.start()
                        mBinding.ivSearchHotPromo.background =
                            ContextCompat.getDrawable(pelnora, R.drawable.hot_promo_selector)
                        mBinding.ivSearchHotPromo.setOnClickListener(this@SPPerdana)
                    } else {
                        // Below nine characters the pending lookup is cancelled and the icon goes
                        // back to plain search with no click handler.
                        if (countDownTimer != null) {
                            countDownTimer?.cancel()
                            if (s.length >= 0) {
                                mBinding.ivSearchHotPromo.background =
                                    ContextCompat.getDrawable(
                                        pelnora,
                                        R.drawable.ic_search_normal
                                    )
                                mBinding.ivSearchHotPromo.setOnClickListener(null)
                            }
                        }
                    }
                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // Contact pick and QR scan are both handled in onClick.
        mBinding.ivContact.setOnClickListener(this)
        mBinding.tvScanQRCode.setOnClickListener(this)

    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View) {
        when (v.id) {
            // The clicked view's tag must hold the product JSONObject, otherwise the cast throws.
            // These clicks always go down the hot promo path of selectedCVMProducts.
            R.id.btnSelectProduct, R.id.cardSelectProduct -> {
                Utils.preventTwoClick(v)
                selectedCVMProducts(v.tag as JSONObject, true, "")
            }
            // Skips the remaining debounce and fetches hot promos at once for the typed number,
            // then logs the input and the click.
            R.id.iv_search_hot_promo -> {
                countDownTimer?.cancel()
                getHotPromoCarousel()
                mBinding.progressBarHotPromo.visibility = View.VISIBLE
                pelnora.rLogEventAnalytics(
                    "Input Customer Number",
                    "{'page':'Transaction','inputType':'" + mBinding.etMobileNumber.text.toString()
                        .trim() + "','action':'Input'}"
                )
                pelnora.rLogEventAnalytics(
                    "Hot Promo Checking",
                    "{'page':'Transaction','inputType':'" + mBinding.etMobileNumber.text.toString()
                        .trim() + "','button':'Hot Promo','action':'Click'}"
                )
                val analytics = AppAnalytic.getInstance(pelnora)
                analytics.logEvenHotPromoClick(
                    pelnora,
                    "package data",
                    mBinding.etMobileNumber.text.toString().trim(),
                    "",
                    "",
                    "",
                    "",
                    "click"
                )
            }

            R.id.ivContact -> {
                // A checkPermission result of 1 means contacts can be read. The picked contact
                // then comes back through onResult.
                if (pelnora.checkPermission(Manifest.permission.READ_CONTACTS, 420) == 1) {
                    pelnora.pickContact(420, this)
                } else pelnora.getMissingPermission(Constants.getInstance().READ_CONTACTS)
            }

            R.id.tvScanQRCode -> {
                openScanner()
            }

        }
    }

    /**
     * Method to setup View Pager with Tab Layout
     * */
    fun setupWithViewPager() {
        // Builds a custom text view for each tab. The first tab starts in the selected colour
        // because the pager opens on position 0.
        TabLayoutMediator(mBinding.tlDatapacks, mBinding.vpDatapacks) { tab, position ->
            val textView = View.inflate(pelnora, R.layout.custom_tab_text, null) as TextView
            if (position == 0) {
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.denomination_selected_color))
            } else {
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.color_lyca_blue))
            }
            textView.text = adapter.getPageTitle(position).toString()
            tab.customView = textView
        }.attach()
        // Swiping is off, so only tab taps change pages. This keeps currentItem in step with the
        // tab the dealer chose, which the scroll listener relies on.
        mBinding.vpDatapacks.isUserInputEnabled = false
        mBinding.tlDatapacks.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(transactionsTab: TabLayout.Tab) {
                try {
                    val customTextView = transactionsTab.customView as TextView
                    customTextView.setTextColor(
                        ContextCompat.getColor(
                            pelnora,
                            R.color.denomination_selected_color
                        )
                    )
                    // Switches page without smooth scrolling, so intermediate pages are not passed
                    // through.
                    mBinding.vpDatapacks.setCurrentItem(transactionsTab.position, false)
                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }
            }

            override fun onTabUnselected(transactionsTab: TabLayout.Tab) {
                val s = transactionsTab.customView as TextView
                s.setTextColor(ContextCompat.getColor(pelnora, R.color.color_lyca_blue))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

    }

    /**
     * Hides the number input, scan link and bottom area so nothing can be submitted, then shows
     * the empty view. An empty message falls back to no_data_available.
     */
    private fun showNoData(_msg: String) {
        try {
            var msg = _msg
            TraceUtils.logE("showNoData", "showNoData " + msg)

            mBinding.tvScanQRCode.visibility = View.GONE
            mBinding.llMobileNumberDealer.visibility = View.GONE
            mBinding.llTransactionBottomView.visibility = View.GONE
            if (TextUtils.isEmpty(msg)) msg = pelnora.getString(R.string.no_data_available)
            pelnora.showNoDataView(R.drawable.nodata, msg, mBinding.llError)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }


    /**
     * Receives the picked contact. The first row's phone number has its spaces removed and its
     * country code stripped by Utils before it fills the number field. That change in turn
     * triggers the hot promo text watcher.
     */
    override fun onResult(requestId: Int, statusCode: Int, response: Intent, anyObject: Any?) {
        try {
            val contactData: Uri? = response.data
            val cr: ContentResolver = pelnora.contentResolver
            // A result without data fails the non-null assertion and is only logged. An empty
            // cursor leaves the field unchanged.
            val cur: Cursor? = cr.query(contactData!!, null, null, null, null)
            if (cur?.count ?: 0 > 0) {
                cur?.moveToFirst()
                val index: Int = cur!!.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                var no = cur.getString(index)
                no = no.replace(" ".toRegex(), "")
                mBinding.etMobileNumber.setText(Utils.phoneNumberWithoutCountryCode(no))
                cur.close()
            }
        } catch (e: java.lang.Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Central dialog result handler. The request id picks the action: rescan, open transaction
     * details, activate a pack, reopen the older confirmation dialog, stop polling, or show the
     * rating popup.
     */
    override fun onOK(requestId: Int, anuObject: Any) {
        try {
            // Every branch parses the payload first, so a payload that is not JSON throws here and
            // no branch runs, including the rescan and rating branches.
            val jsonObject = JSONObject(anuObject.toString())
            if (requestId == REQUEST_ID_RESCAN_QR18113) {
                openScanner()
            } else if (requestId == REQUEST_ID1008 + 1 || requestId == REQUEST_ID1010 + 1) {
                try {
                    stopCheckReloadStatusMultipleTimes()
                    val jsonObject1 = JSONObject(anuObject.toString())
                    pelnora.swiftFragment(
                        NotificationDetails.newInstance(
                            jsonObject1.getJSONObject("data").getString("transactionid"),
                            "PDTRXD", if (requestId == REQUEST_ID1010 + 1)
                                "cvm"
                            else "",
                            AppPreferences.getInstance(pelnora).getFromStore("fname"),
                            getString(R.string.transaction)
                        ), "TransactionDetails"
                    )
                } catch (e: JSONException) {
                    TraceUtils.logException(e)
                }
            } else if (requestId == REQUEST_ID732 || requestId == REQUEST_ID4785) {
                activateDataPack(jsonObject)
                TraceUtils.logE("mPinValidation", " jsonObject :$jsonObject")
            } else if (requestId == REQUEST_ID4785 + 1) {
                val jsonObject1 = JSONObject(jsonObject.getString("jsonobject"))
                val mCommonObject = JSONObject(jsonObject.getString("jObjHotPromo"))
                TraceUtils.logE(
                    "mPinValidation",
                    " jsonObject :$jsonObject1 jObjHotPromo :$mCommonObject"
                )
                pelnora.showSalesPackActivationOldDialog(
                    getString(R.string.confirmation_header),
                    getString(R.string.data_message),
                    Utils.getStringFromJSON(
                        mCommonObject,
                        "mobileNumber",
                        "0"
                    ),
                    Utils.getStringFromJSON(
                        mCommonObject,
                        "name",
                        ""
                    ),
                    Utils.getStringFromJSON(
                        mCommonObject,
                        "amount",
                        "0"
                    ),
                    Utils.getStringFromJSON(
                        mCommonObject,
                        "commision",
                        "0"
                    ),
                    jsonObject1,
                    this,
                    mCommonObject,
                    REQUEST_ID4785,
                    2,
                    Utils.getStringFromJSON(
                        mCommonObject,
                        "commision",
                        "0"
                    ),
                    Utils.getStringFromJSON(
                        mCommonObject,
                        "name",
                        ""
                    ),
                    Utils.getStringFromJSON(
                        mCommonObject,
                        "amount",
                        "0"
                    ),
                    Utils.getStringFromJSON(
                        jsonObject1,
                        "productname",
                        "0"
                    ),
                    Utils.getStringFromJSON(
                        jsonObject1,
                        "discntamount",
                        "0"
                    )
                )
            } else if (requestId == REQUEST_ID4785 + 2) {
                // Same as the branch above, except the displayed name and prices come from the
                // product object, and the dialog uses REQUEST_ID732 and mode 1.
                val jsonObject1 = JSONObject(jsonObject.getString("jsonobject"))
                val mCommonObject = JSONObject(jsonObject.getString("jObjHotPromo"))
                TraceUtils.logE(
                    "mPinValidation",
                    " jsonObject :$jsonObject1 jObjHotPromo :$mCommonObject"
                )
                pelnora.showSalesPackActivationOldDialog(
                    getString(R.string.confirmation_header),
                    getString(R.string.data_message),
                    Utils.getStringFromJSON(
                        mCommonObject,
                        "mobileNumber",
                        "0"
                    ),
                    Utils.getStringFromJSON(
                        jsonObject1,
                        "productname",
                        "0"
                    ),
                    Utils.getStringFromJSON(
                        jsonObject1,
                        "discntamountnew",
                        "0"
                    ),
                    Utils.getStringFromJSON(
                        jsonObject1,
                        "discntamount",
                        "0"
                    ),
                    jsonObject1,
                    this,
                    mCommonObject,
                    REQUEST_ID732,
                    1,
                    Utils.getStringFromJSON(
                        mCommonObject,
                        "commision",
                        "0"
                    ),
                    Utils.getStringFromJSON(
                        mCommonObject,
                        "name",
                        ""
                    ),
                    Utils.getStringFromJSON(
                        mCommonObject,
                        "amount",
                        "0"
                    ),
                    Utils.getStringFromJSON(
                        jsonObject1,
                        "productname",
                        "0"
                    ),
                    Utils.getStringFromJSON(
                        jsonObject1,
                        "discntamount",
                        "0"
                    )
                )
            } else if (requestId == REQUEST_ID_CONFIRMATION_POPUP_HOTPROMO) {
                activateDataPack(jsonObject)
                TraceUtils.logE(
                    "mPinValidation",
                    " mPinValidation jsonObject :$jsonObject"
                )
            } else if (requestId == REQUEST_ID1010) {
                // Pressing the pending dialog's own button stops the status polling.
                stopCheckReloadStatusMultipleTimes()
            } else if (requestId == 8418113) {
                // Reached from the success dialogs opened with id 8418113.
                AppHandler.getInstance().getInAppRatingPopUp(pelnora)
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    override fun onCancel(aRequestId: Int, anuObject: Any?) {
    }

    private fun getUCGPacks() {
        // Fallback lookup used when the hot promo response returns status 2431. The reply arrives
        // in parseUCGPacks.
        rDataPackViewModel.callUCGPacks(
            pelnora, AppPreferences.getInstance(pelnora).getFromStore("userid"),
            AppPreferences.getInstance(pelnora).getFromStore("roleid"))
    }

    private fun parseUCGPacks(objectResults: Any) {
        try {
            // The progress bar is hidden first, so it clears whatever the outcome.
            mBinding.progressBarHotPromo.visibility = View.GONE
            val jsonObject = JSONObject(objectResults.toString())
            if (Utils.isStatusSuccess(jsonObject)) {
                val mBundle = Bundle()
                mBundle.putString("usermsisdn", mBinding.etMobileNumber.text.toString().trim())
                mBundle.putString("results", objectResults.toString())
                mBundle.putString("pageTitle", getString(R.string.best_of_ucg_pack) )
                try {
                    // On success the whole response goes to the same activate dialog as hot
                    // promos, under a different page title. The dialog reports back to onOK.
                    val hotPromoActivateDialog = HotPromoActivateDialog.newInstance(mBundle)
                    hotPromoActivateDialog.setObject("")
                    hotPromoActivateDialog.setActivity(pelnora)
                    hotPromoActivateDialog.setIDialogListener(this)
                    hotPromoActivateDialog.show(
                        pelnora.getSupportFragmentManager(),
                        "dialog"
                    )
                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }
            }else if ("2431".equals(
                    Utils.getStatusCode(jsonObject),
                    ignoreCase = true)){
                pelnora.showToast(
                    if (!TextUtils.isEmpty(jsonObject.optString("status_desc"))) jsonObject.optString(
                        "status_desc"
                    )
                    else pelnora.getString(R.string.no_data_available))
            }
        } catch (e: JSONException) {
            TraceUtils.logException(e)
        }
    }

    private fun getHotPromoCarousel() {
        // The trimmed number is passed through ODPRC4.encrypt with the key given here before it is
        // sent. The reply reaches parseHotPromoCarousel through hotPromoApiResponse.
        val mobileNumber = mBinding.etMobileNumber.text.toString().trim()
        rDataPackViewModel.callHotPromoCarouselPopup(
            pelnora,
            AppPreferences.getInstance(pelnora).getFromStore("userid"),
            AppPreferences.getInstance(pelnora).getFromStore("roleid"),
            "dealerapp",
            pelnora.lCode,
            ODPRC4("RC4_KEY_PLACEHOLDER").encrypt(mobileNumber))
    }

    private fun getCheckReloadStatus(_transactionId: String, nRequestId: Int) {
        try {
            val jsonObject = JSONObject()
            // The request carries userid, roleid, the transaction id and transfrom set to cvm.
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("transid", _transactionId)
            if (!TextUtils.isEmpty("cvm")) jsonObject.put("transfrom", "cvm")
            // Records the send time before the call. parseCheckReloadStatus subtracts it from the
            // reply time to decide how long to wait before the next check.
            apiCounter++
            mLastApiCalledTime = SystemClock.elapsedRealtime()
            val startTime = mLastApiCalledTime
            TraceUtils.logE(
                "getCheckReloadStatus",
                "getCheckReloadStatus : " + apiCounter.toString() + " StartTime : " + startTime + " currentTime : " + Utils.getCurrentDate()
            )
            rDataPackViewModel.callCheckReloadStatus(
                pelnora,  jsonObject.toString(), nRequestId)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun getCheckReloadStatusMultipleTimes(delayMillis: Long) {
        try {
            TraceUtils.logE(
                "getpaymentStatusMultipelTimes",
                " delayMillis : $delayMillis currentTime :${Utils.getCurrentDate()}"
            )
            // Queues the next status check on the main looper. transactionId is read when the
            // runnable runs, and stopCheckReloadStatusMultipleTimes can remove the runnable before
            // then.
            handler.postDelayed(
                { getCheckReloadStatus(transactionId, REQ_CODE_CHECK_RELOAD_STATUS) },
                delayMillis
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }


    private fun parseCheckReloadStatus(results: Any, nRequestId: Int) {
        try {
            val jsonObject = JSONObject(results.toString())
            // Keeps checks at least delayTimeInSeconds apart, measured from when each request was
            // sent. With a 5000 ms delay and a reply after 1200 ms, the next check waits 3800 ms.
            // A reply after 6000 ms triggers the next check at once.
            val timeExceed = SystemClock.elapsedRealtime() - mLastApiCalledTime
            val remainingTime = delayTimeInSeconds - timeExceed
            // Success or any final failure stops polling and closes the pending dialog before the
            // result dialog opens. The success dialog's id leads onOK to the rating popup.
            if (Utils.isStatusSuccess(jsonObject)) {
                stopCheckReloadStatusMultipleTimes()
                pelnora.showBottomCommonMessageSuccessORFailDialog(
                    R.drawable.ic_success_icon,
                    R.color.color_black,
                    getString(R.string.success),
                    Utils.getStatusDesc(jsonObject),
                    8418113,
                    getString(R.string.g_ok), "",
                    R.color.success_green, 1, this, JSONObject(), false, false, "")
            } else if (Utils.is904SessionExpire(jsonObject)) {
                pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
            } else if ("2406".equals(jsonObject.optString("status_code"), ignoreCase = true)) {
                if (timeExceed < delayTimeInSeconds) getCheckReloadStatusMultipleTimes(
                    remainingTime
                ) else getCheckReloadStatusMultipleTimes(0)
                // Only the PWA offer caller reopens the pending dialog on each pending reply. The
                // plain reload check keeps the dialog that is already open.
                if (nRequestId == REQ_CODE_PWA_OFFER_PACKS)
                    showSuccessPendingFailDialog(
                        R.drawable.ic_pending_icon,
                        R.color.color_black,
                        getString(R.string.pending_caps),
                        jsonObject.optString("status_desc"),
                        REQUEST_ID1010,
                        getString(R.string.check_status),
                        getString(R.string.later),
                        "",
                        R.color.amber,
                        1,
                        this@SPPerdana,
                        jsonObject,
                        false)
            } else {
                // The failure dialog gets the downstream error code taken from isdownstreamdesc,
                // and no callback.
                stopCheckReloadStatusMultipleTimes()
                pelnora.showBottomCommonMessageSuccessORFailDialog(
                    R.drawable.ic_failed_cross_icon,
                    R.color.color_black,
                    getString(R.string.failed),
                    Utils.getStatusDesc(jsonObject),
                    -1,
                    getString(R.string.g_ok), null,
                    R.color.failed_red, 1, null, JSONObject(), false, false,
                    Utils.getDownStreamErrorCode(jsonObject, "isdownstreamdesc"))
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun parseHotPromoCarousel(objectResults: Any, requestId: Int) {
        try {
            mBinding.progressBarHotPromo.visibility = View.GONE
            val jsonObject = JSONObject(objectResults.toString())
            if (Utils.isStatusSuccess(jsonObject)) {
                val mBundle = Bundle()
                mBundle.putString("usermsisdn", mBinding.etMobileNumber.text.toString().trim())
                mBundle.putString("results", objectResults.toString())
                try {
                    val hotPromoActivateDialog = HotPromoActivateDialog.newInstance(mBundle)
                    hotPromoActivateDialog.setObject("")
                    hotPromoActivateDialog.setActivity(pelnora)
                    hotPromoActivateDialog.setIDialogListener(this)
                    hotPromoActivateDialog.show(
                        pelnora.getSupportFragmentManager(),
                        "dialog"
                    )
                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }
            }else{
                // On 2431 the progress bar is already hidden, and the UCG request then runs
                // without it.
                if ("2431".equals(
                        Utils.getStatusCode(jsonObject),
                        ignoreCase = true)) {
                    getUCGPacks()
                } else if(!"2487".equals(
                        Utils.getStatusCode(jsonObject),
                        ignoreCase = true)) {
                    // requestId is always 2 from the observer, so every failure other than 2431
                    // and 2487 shows a toast.
                    if (requestId == 2)
                        pelnora.showToast(
                            if (!TextUtils.isEmpty(jsonObject.optString("status_desc")))
                                jsonObject.optString("status_desc")
                            else pelnora.getString(R.string.no_data_available))
                }
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }

    }


    @SuppressLint("SetTextI18n")
    private fun parseProcessPWAOfferPack(response: Any?) {
        try {
            val jsonObject = JSONObject(response.toString())
            if (Utils.isStatusSuccess(jsonObject)) {
                if (jsonObject.has("product"))
                    selectedCVMProducts(jsonObject, false, "PWA Offer")
                else pelnora.showToast(pelnora.getString(R.string.no_data_available))
            } else if (Utils.is904SessionExpire(jsonObject)) {
                pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
            } else {
                // status_desc is split on the pipe into title and message. For example "Failed|Try
                // later" gives the title "Failed" and the message "Try later". An empty title
                // falls back to the failed string.
                val title = Utils.getArrayIndexValue(
                    Utils.getStatusDesc(jsonObject).split("\\|".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray(), 0
                )
                pelnora.showBottomCommonMessageSuccessORFailDialog(
                    R.drawable.ic_failed_cross_icon,
                    R.color.color_black,
                    if (TextUtils.isEmpty(title)) getString(R.string.failed) else title,
                    Utils.getArrayIndexValue(
                        Utils.getStatusDesc(jsonObject).split("\\|".toRegex())
                            .dropLastWhile { it.isEmpty() }.toTypedArray(), 1), 108,
                    getString(R.string.try_again), null, R.color.failed_red, 1,
                    null, JSONObject(),
                    false, false, "")
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Product Types API Response
     * */
    private fun parseProductTypes(response: Any?) {
        // Success with a non-empty data array builds the tabs. A missing or empty array, or a
        // failed status, hides the input area through showNoData with the default message.
        val jsonObject = JSONObject(response.toString())
        if (Utils.isStatusSuccess(jsonObject)) {
            if (jsonObject.has("data") && jsonObject.optJSONArray("data")!!.length() > 0) {
                rReloadTypes = JSONArray()
                rReloadTypes = jsonObject.optJSONArray("data")
                initTransactionView()
            } else showNoData("")
        } else showNoData("")
    }


    /**
     * Handles the activation reply. Success shows a dialog leading to the rating popup. 2406
     * starts polling, 2333 shows the host's pending dialog, and session expiry sends the dealer to
     * login.
     */
    private fun parseCVMReload(results: Any) {
        try {
            val jsonObject = JSONObject(results.toString())
            if (Utils.isStatusSuccess(jsonObject)) {
                pelnora.showBottomCommonMessageSuccessORFailDialog(
                    R.drawable.ic_success_icon,
                    R.color.color_black,
                    getString(R.string.success),
                    Utils.getStatusDesc(jsonObject),
                    8418113,
                    getString(R.string.g_ok), "",
                    R.color.success_green, 1, this, JSONObject(), false, false, "")
                pelnora.rLogEventAnalytics(
                    "Successfull Transaction",
                    "{'page':'Transaction','popupPage':'Successfull','button':'Done','action':'PopUp Displayed','notificationType':'Successfull Transaction'}"
                )
            } else if (Utils.is904SessionExpire(jsonObject)) {
                pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
            } else if ("2406".equals(jsonObject.optString("status_code"), ignoreCase = true)) {
                // The transaction id is stored in the field that the polling runnable reads. The
                // first check is sent at once, before the interval is known.
                transactionId = Utils.getStringFromJSON(
                    jsonObject.getJSONObject("data"),
                    "transactionid",
                    ""
                )
                getCheckReloadStatus(transactionId, REQ_CODE_CHECK_RELOAD_STATUS)
                var callInterval = Utils.getStringFromJSON(
                    jsonObject.getJSONObject("data"),
                    "callinterval",
                    ""
                )
                // An empty or non-numeric callinterval throws here. The catch then skips the
                // pending dialog, although the first status check has already been sent.
                delayTimeInSeconds = callInterval.toLong() * 1000

                // Uses the local dialog helper so stopCheckReloadStatusMultipleTimes can close
                // this dialog when polling ends.
                showSuccessPendingFailDialog(R.drawable.ic_pending_icon,
                    R.color.color_black,
                    getString(R.string.pending_caps),
                    Utils.getStringFromJSON(
                        jsonObject.getJSONObject("data"),
                        "resultdesc",
                        ""
                    ),
                    REQUEST_ID1010,
                    getString(R.string.check_status),
                    getString(R.string.later),
                    "",
                    R.color.amber,
                    1,
                    this@SPPerdana,
                    jsonObject, false)
            } else if ("2333".equals(
                    jsonObject.optString("status_code"), ignoreCase = true
                )
            ) {
                // The host's own dialog is used here. It is not kept in dialog, so
                // stopCheckReloadStatusMultipleTimes cannot close it, and its id plus one opens
                // details without the cvm mark.
                pelnora.showSuccessPendingFailDialog(
                    R.drawable.ic_pending_icon,
                    R.color.color_black,
                    getString(R.string.pending_caps),
                    Utils.getStatusDesc(jsonObject),
                    REQUEST_ID1008,
                    getString(R.string.check_status),
                    getString(R.string.later), "", R.color.amber, 1, this,
                    jsonObject,false)
                pelnora.rLogEventAnalytics(
                    "Pending Transaction",
                    "{'page':'Transaction','popupPage':'Pending','button':'Done','action':'PopUp Displayed','notificationType':'Pending Transaction'}"
                )
            } else {
                // On failure the dialog carries the downstream error code, and the failure is
                // logged with status_desc.
                pelnora.showBottomCommonMessageSuccessORFailDialog(
                    R.drawable.ic_failed_cross_icon, R.color.color_black, getString(R.string.failed),
                    Utils.getStatusDesc(jsonObject),
                    -1,
                    getString(R.string.check_status), null, R.color.failed_red, 1, null, JSONObject(), false, false,
                    Utils.getDownStreamErrorCode(jsonObject, "isdownstreamdesc")
                )
                pelnora.rLogEventAnalytics(
                    "Failed Transaction",
                    "{'page':'Transaction','popupPage':'Failed','button':'Try Again','action':'PopUp Displayed','notificationType':'Failed Transaction','errormassage':'" + jsonObject.optString(
                        "status_desc"
                    ) + "'}"
                )
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Activate Package
     **/
    private fun activateDataPack(jsonObject: JSONObject) {
        try {
            // Adds the current coordinates as "latitude,longitude", and the lac and ci codes
            // passed through ODPRC4.encrypt.
            jsonObject.put(
                "gpsposition",
                UserLocation.getInstance().latitude.toString() + "," + UserLocation.getInstance().longitude)
            val odprc = ODPRC4("RC4_KEY_PLACEHOLDER")
            jsonObject.put(
                "act_type",
                Utils.getJSONString(jsonObject, "act_type")
            )
            jsonObject.put(
                "transid",
                Utils.getJSONString(jsonObject, "transid")
            )
            jsonObject.put("lacid", odprc.encrypt(pelnora.lacCiCode.first))
            jsonObject.put("ciid", odprc.encrypt(pelnora.lacCiCode.second))

            // Picks the endpoint from the payload's keys. With trx_type, CVM gives cvmtopupreload
            // or CVMDataReloadV1 depending on type, ATL gives datareload and RELOAD gives
            // topupreload. Without trx_type, the type_UCG, type and neither cases are handled
            // below.
            val act = if (jsonObject.has("trx_type")) {
                if (Utils.isJSONObjectContainsString(
                        jsonObject,
                        "trx_type",
                        "CVM"
                    )
                ) {
                    if (Utils.isJSONObjectContainsString(
                            jsonObject,
                            "type",
                            "RELOAD"
                        )
                    ) "cvmtopupreload" else "CVMDataReloadV1"
                } else if (Utils.isJSONObjectContainsString(
                        jsonObject,
                        "trx_type",
                        "ATL"
                    )
                ) "datareload" else if (Utils.isJSONObjectContainsString(
                        jsonObject,
                        "trx_type",
                        "RELOAD"
                    )
                ) "topupreload" else null
            } else {
                // A UCG pack is topupreload only when type_UCG matches RELOAD and not DATA
                // PACKAGE, and datareload otherwise. Its value is then moved to type so the
                // request carries type instead of type_UCG.
                if (jsonObject.has("type_UCG")) {
                    val ucgAct = if (Utils.isJSONObjectContainsString(
                            jsonObject, "type_UCG", "DATA PACKAGE") ||
                        !Utils.isJSONObjectContainsString(
                            jsonObject, "type_UCG", "RELOAD"))
                        "datareload" else "topupreload"
                    jsonObject.put("type", Utils.getJSONString(jsonObject, "type_UCG"))
                    jsonObject.remove("type_UCG")
                    ucgAct
                } else if (jsonObject.has("type")) {
                    if (Utils.isJSONObjectContainsString(
                            jsonObject,
                            "type",
                            "RELOAD"
                        )
                    ) "cvmtopupreload" else "CVMDataReloadV1"
                } else "datareload"
            }

            TraceUtils.logE(
                "activateTopUpReload",
                "api request $act \nactivateTopUpReload : $jsonObject"
            )
            // The reply reaches parseCVMReload through activateDataPackApiResponse.
            rDataPackViewModel.callActivateDataPack(
                pelnora, jsonObject.toString(), act.toString(), true)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun showSuccessPendingFailDialog(
        drawableId: Int,
        messageColorId: Int,
        aTitle: String?,
        aMessage: String?,
        aRequestId: Int,
        aPositiveBut: String?,
        checkStatusBut: String?,
        aNegativeBut: String?,
        titleColor: Int,
        buttonOrientationType: Int,
        aCallbacks: IDialogCallbacks,
        anuObject: Any,
        showClose: Boolean
    ) {
        // Keeps the dialog in a field so polling can close it later. The dialog reports button
        // presses to aCallbacks with aRequestId, or with that id plus one for the check-status
        // path handled in onOK.
        try {
            val bundle = Bundle()
            bundle.putInt("drawableId", drawableId)
            bundle.putString("title", aTitle)
            bundle.putInt("type", 1)
            bundle.putInt("messageColorId", messageColorId)
            bundle.putString("message", aMessage)
            bundle.putInt("requestId", aRequestId)
            bundle.putString("positiveBut", aPositiveBut)
            bundle.putString("checkStatusBut", checkStatusBut)
            bundle.putString("negativeBut", aNegativeBut)
            bundle.putBoolean("showclose", showClose)
            bundle.putInt("titleColor", titleColor)
            bundle.putInt("buttonOrientationType", buttonOrientationType)
            dialog = BottomMessageSuccessOrFailDialog.newInstance(bundle)
            dialog.setIDialogListener(aCallbacks)
            dialog.setObject(anuObject)
            dialog.show(pelnora.supportFragmentManager, dialog.javaClass.name)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun stopCheckReloadStatusMultipleTimes() {
        try {
            TraceUtils.logE(
                "getpaymentStatusMultipelTimes",
                " currentTime :" + Utils.getCurrentDate()
            )
            // The dialog field is lateinit, so it is checked before closing, for the case where no
            // pending dialog was ever shown.
            if (::dialog.isInitialized) {
                dialog.closeDialog()
            }
            handler.removeCallbacksAndMessages(null)
        } catch (e: java.lang.Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun scannedData(intent: Intent) {
        // A missing content extra becomes the text "null" through toString, which is why that text
        // is rejected along with an empty string.
        try {
            val mScanResult = intent.getStringExtra("content").toString()
            if (TextUtils.isEmpty(mScanResult) || "null".equals(mScanResult, ignoreCase = true)) {
                // An invalid scan shows a dialog whose confirmation reopens the scanner through
                // onOK.
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_failed_cross_icon,
                        R.color.color_black, getString(R.string.invalid_qr_code),
                    getString(R.string.invalid_qr_code_desc),
                    REQUEST_ID_RESCAN_QR18113,
                    getString(R.string.scan_qr_code), null,
                    R.color.failed_red, 1, this, JSONObject(), false, true, "")
            } else {
                val jsonObject = JSONObject()
                jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
                jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
                jsonObject.put("data", mScanResult)
                // The raw scan content is sent as data. The reply reaches
                // parseProcessPWAOfferPack.
                rDataPackViewModel.callProcessPWAOfferPack(pelnora, jsonObject.toString())
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }


    private fun openScanner() {
        try {
            // The scanner opens only when checkPermission returns 1 for the camera. Otherwise
            // nothing more happens here.
            if (pelnora.checkPermission(
                    Manifest.permission.CAMERA, 2022) == 1) {
                val intent = pelnora.getFullScannerIntent(false)
                pelnora.activityLauncher.launch(intent) { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        // A RESULT_OK without data throws here and is only logged, so the scan is
                        // dropped.
                        checkNotNull(result.data)
                        TraceUtils.logE(
                            "SCAN RESULTS",
                            ("Datapack SCAN RESULT: " + result.data!!.getStringExtra("content"))
                        )
                        scannedData(result.data!!)
                    }
                }
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they stop with the view and must be registered
     * after onCreateView. Except for product types and PWA processing, the handlers assert a
     * non-null response.
     */
    private fun observeViewModel() {
        rDataPackViewModel.productTypesApiResponse.observe(viewLifecycleOwner,
            { response ->
                parseProductTypes(response)
            })
        rDataPackViewModel.hotPromoApiResponse.observe(viewLifecycleOwner,
            { response ->
                parseHotPromoCarousel(response!!, REQ_CODE_CVM_PACKAGES)
            })

        rDataPackViewModel.rUGCPacksApiResponse.observe(viewLifecycleOwner,
            { response ->
                parseUCGPacks(response!!)
            })

        rDataPackViewModel.activateDataPackApiResponse.observe(viewLifecycleOwner,
            { response ->
                parseCVMReload(response!!)
            })


        // Both status streams go to the same parser. The request code only decides whether a
        // pending reply reopens the pending dialog.
        rDataPackViewModel.rCheckReloadStatusApiResponse.observe(viewLifecycleOwner,
            { response ->
                parseCheckReloadStatus(response!!, REQ_CODE_CHECK_RELOAD_STATUS)
            })

        rDataPackViewModel.rCheckPWAOffersApiResponse.observe(viewLifecycleOwner,
            { response ->
                parseCheckReloadStatus(response!!, REQ_CODE_PWA_OFFER_PACKS)
            })

        rDataPackViewModel.processPWAOffersApiResponse.observe(viewLifecycleOwner,
            { response ->
                parseProcessPWAOfferPack(response)
            })


        // -2000 shows a timeout toast and -1000 sends the dealer to login. Any other error id is
        // ignored here.
        rDataPackViewModel.error.observe(viewLifecycleOwner,
            { result ->
                if (result.aRequestId == -2000) {
                    pelnora.showToast(R.string.timeout_message)
                } else if (result.aRequestId == -1000) {
                    try {
                       pelnora.launchLoginActivity(result.statusDesc)
                    } catch (e1: Exception) {
                        TraceUtils.logException(e1)
                    }
                }
            })
    }

    private fun setupScrollListener() {
        try {
            mBinding.nestedScrollViewDataPackages.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                // Load the next page of the current tab when scrolled to the bottom
                if (scrollY > oldScrollY) {
                    // The bottom is reached when scrollY covers the child's height minus the
                    // viewport. For example, a 2400 px child in an 800 px view triggers at 1600
                    // px. Only downward scrolls count, so scrolling back up never requests more.
                    if (scrollY >= v.getChildAt(0).measuredHeight - v.measuredHeight) {
                        val currentPosition = mBinding.vpDatapacks.currentItem
                        val fragment = adapter.getItem(currentPosition)
                        // Only pages that implement LoadMoreCallback are asked to load more.
                        if (fragment is LoadMoreCallback) {
                            fragment.onLoadMore()
                            TraceUtils.logE("", "currentPosition $currentPosition")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }


    /**
     * Logs the data pack activation event
     * */
    private fun logEventDataPackActivationPack(
        dataPackMobileNumber: String,
        dataPackProductName: String,
        dataPackDenomination: String
    ) {
        try {
            val mAnalyticsData = JSONObject()
            mAnalyticsData.put("mobileNumbers", dataPackMobileNumber)
            mAnalyticsData.put("productName", dataPackProductName)
            mAnalyticsData.put("denomination", dataPackDenomination)
            mAnalyticsData.put("action", "Data pack search offers")
            mAnalyticsData.put(
                "dealertype",
                AppPreferences.getInstance(activity).getFromStore("dealertype")
            )
            // The event is logged as DataPack Pack Activation with the three given values, the
            // dealer type and a fixed action text.
            AppAnalytic.getInstance(pelnora)
                .logEventView(pelnora, "DataPack Pack Activation", mAnalyticsData)
        } catch (e: Exception) {
            TraceUtils.logException(e)

        }
    }



    fun newInstance(mBundle: Bundle?): SPPerdana? {
        return null

    }


    override fun getSelectedProducts(anuObject: Any?, mFragmentTabName: String) {
        // Handles a product picked in a tab. A selection carrying usermsisdn brings its own number
        // and transaction fields and is narrowed to its product object. Otherwise the number typed
        // on this screen is used.
        selectedJSONObject = JSONObject(anuObject.toString())
        val jsonObjectHotPromo = JSONObject()
        TraceUtils.logE(
            "Selected Object",
            "Selected Object : " + selectedJSONObject
        )
        var mobileNumber = Utils.getJSONString(selectedJSONObject, "usermsisdn")
        if (!TextUtils.isEmpty(mobileNumber)) {
            // trx_type is copied under type here. activateDataPack therefore routes these
            // selections by type to the CVM endpoints, not through the trx_type branch.
            jsonObjectHotPromo.put(
                "act_type",
                Utils.getJSONString(selectedJSONObject, "act_type")
            )
            jsonObjectHotPromo.put(
                "transid",
                Utils.getJSONString(selectedJSONObject, "transid")
            )
            jsonObjectHotPromo.put(
                "type",
                Utils.getJSONString(selectedJSONObject, "trx_type")
            )
            jsonObjectHotPromo.put("mobobalcheck", Utils.getJSONObject(selectedJSONObject, "mobobalcheck"))
            jsonObjectHotPromo.put("commissionbalcheck", Utils.getJSONObject(selectedJSONObject, "commissionbalcheck"))
            selectedJSONObject = selectedJSONObject.getJSONObject("product")
        } else {
            // The typed number gets the 62 prefix, so the length check passes once seven
            // characters are typed. For example, "8123456" becomes "628123456".
            mobileNumber = "62" + mBinding.etMobileNumber.text.toString().trim()
            if (TextUtils.isEmpty(mobileNumber)) {
                pelnora.showokPopUp(getString(R.string.dialog_title),
                    getString(R.string.mobile_number_not_empty), "")
                return
            } else if (mobileNumber.length < 9) {
                pelnora.showokPopUp(getString(R.string.dialog_title),
                    getString(R.string.enter_valid_customer_number), "")
                return
            }
        }
        try {
            val odPrc = ODPRC4("RC4_KEY_PLACEHOLDER")
            jsonObjectHotPromo.put(
                "userid",
                AppPreferences.getInstance(pelnora).getFromStore("userid")
            )
            // Only the number passed through ODPRC4.encrypt enters the request. The plain number
            // is used only for the dialog and analytics.
            jsonObjectHotPromo.put(
                "usermsisdn",
                odPrc.encrypt(mobileNumber)
            )
            jsonObjectHotPromo.put(
                "roleid",
                AppPreferences.getInstance(pelnora).getFromStore("roleid")
            )
            jsonObjectHotPromo.put("productname", selectedJSONObject.optString("name"))
            jsonObjectHotPromo.put("dnmcode", selectedJSONObject.optString("dnmcode"))
            jsonObjectHotPromo.put(
                "amount",
                Utils.removeCommaDecimal(
                    Utils.getJSONString(
                        selectedJSONObject,
                        "amount"
                    )
                )
            )
            jsonObjectHotPromo.put("discntamount", selectedJSONObject.optString("discntamount"))
            jsonObjectHotPromo.put("discntamountnew", selectedJSONObject.optString("discntamountnew"))
            jsonObjectHotPromo.put("statusPackage", getString(R.string.key_online))

            // Confirmation comes back to onOK with REQUEST_ID732, which hands this payload to
            // activateDataPack.
            pelnora.showSalesPackActivationDialog(
                getString(R.string.confirmation_header),
                getString(R.string.data_message), mobileNumber,
                selectedJSONObject.optString("name"),
                selectedJSONObject.optString("discntamount"),
                selectedJSONObject.optString(
                    "discntamountnew"
                ),
                selectedJSONObject.optString(
                    Utils.getJSONString1ElseString2(
                        selectedJSONObject,
                        "amountcry",
                        "amount"
                    )
                ),
                jsonObjectHotPromo,
                selectedJSONObject, this, REQUEST_ID732
            )
            pelnora.rLogEventAnalytics(
                "Package Selection",
                "{'page':'Transaction','packageType':'" + selectedJSONObject.optString(
                    "name"
                ) + "','typePackage':'Data package','button':'Activate','action':'Click'}"
            )
            val analytics = AppAnalytic.getInstance(pelnora)
            analytics.logEvenActivateProductClick(
                pelnora,
                "Package Data",
                mobileNumber,
                Utils.getJSONString(
                    selectedJSONObject,
                    "dnmcode"
                ),
                Utils.getJSONString(
                    selectedJSONObject,
                    "name"
                ),
                Utils.getJSONString(
                    selectedJSONObject,
                    "amount"
                ),
                mFragmentTabName,
                "activate"
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun selectedCVMProducts(anuObject: Any, isHotPromo: Boolean, mFragmentTabName: String) {
        // Shared path for hot promo cards and scanned offers. It builds the same activation
        // payload as getSelectedProducts, but keeps trx_type under its own key so activateDataPack
        // uses the trx_type branch.
        selectedJSONObject = JSONObject(anuObject.toString())
        val jsonObjectHotPromo = JSONObject()
        TraceUtils.logE(
            "Selected Object",
            "Selected Object : " + selectedJSONObject
        )
        var mobileNumber = Utils.getJSONString(
            selectedJSONObject,
            "usermsisdn"
        )
        if (!TextUtils.isEmpty(mobileNumber)) {
            jsonObjectHotPromo.put(
                "act_type",
                Utils.getJSONString(
                    selectedJSONObject,
                    "act_type"
                )
            )
            jsonObjectHotPromo.put(
                "transid",
                Utils.getJSONString(selectedJSONObject, "transid")
            )
            jsonObjectHotPromo.put(
                "trx_type",
                Utils.getJSONString(
                    selectedJSONObject,
                    "trx_type"
                )
            )
            jsonObjectHotPromo.put(
                "mobobalcheck",
                Utils.getJSONObject(
                    selectedJSONObject,
                    "mobobalcheck"
                )
            )
            jsonObjectHotPromo.put(
                "commissionbalcheck",
                Utils.getJSONObject(
                    selectedJSONObject,
                    "commissionbalcheck"
                )
            )
            selectedJSONObject = selectedJSONObject.getJSONObject("product")
        } else {
            mobileNumber = "62" + mBinding.etMobileNumber.text.toString().trim()
            if (TextUtils.isEmpty(mobileNumber)) {
                pelnora.showokPopUp(getString(R.string.dialog_title),
                    getString(R.string.mobile_number_not_empty), "")
                return
            } else if (mobileNumber.length < 9) {
                pelnora.showokPopUp(getString(R.string.dialog_title),
                    getString(R.string.enter_valid_customer_number), "")
                return
            }
        }
        try {
            val odPrc = ODPRC4("RC4_KEY_PLACEHOLDER")
            jsonObjectHotPromo.put(
                "userid",
                AppPreferences.getInstance(pelnora).getFromStore("userid")
            )
            jsonObjectHotPromo.put(
                "roleid",
                AppPreferences.getInstance(pelnora).getFromStore("roleid")
            )
            jsonObjectHotPromo.put(
                "usermsisdn",
                odPrc.encrypt(mobileNumber)
            )
            jsonObjectHotPromo.put(
                "dnmcode",
                selectedJSONObject.optString("dnmcode")
            )
            jsonObjectHotPromo.put(
                "productname",
                selectedJSONObject.optString("name")
            )
            jsonObjectHotPromo.put(
                "amount",
                Utils.removeCommaDecimal(
                    Utils.getJSONString(
                        selectedJSONObject,
                        "amount"
                    )
                )
            )
            // Hot promo payloads carry pkgname, commision and either type_UCG or type, which
            // choose the endpoint in activateDataPack. Other payloads carry the discount amounts
            // instead.
            if (isHotPromo) {
                jsonObjectHotPromo.put(
                    "pkgname",
                    selectedJSONObject.optString("name")
                )
                jsonObjectHotPromo.put("commision", selectedJSONObject.optString("commision"))
                if (selectedJSONObject.has("type_UCG"))
                    jsonObjectHotPromo.put("type_UCG", selectedJSONObject.optString("type_UCG"))
                else
                    jsonObjectHotPromo.put("type", selectedJSONObject.optString("type"))
            } else {
                jsonObjectHotPromo.put(
                    "discntamount", Utils.removeCommaDecimal(
                        Utils.getJSONString(
                            selectedJSONObject, "discntamount")))
                jsonObjectHotPromo.put("discntamountnew", Utils.removeCommaDecimal(
                    Utils.getJSONString(
                        selectedJSONObject,
                        "discntamountnew"
                    )
                )
                )
            }
            jsonObjectHotPromo.put("statusPackage", getString(R.string.key_online))
            // The shown price is amount when discntamount is "0" or missing, and discntamount
            // otherwise. For example, amount 50000 with discntamount 0 shows 50000.
            pelnora.showSalesPackActivationDialog(
                getString(R.string.confirmation_header), getString(R.string.data_message),
                mobileNumber, selectedJSONObject.optString("name"),
                if ("0".equals(Utils.getStringFromJSON(
                    selectedJSONObject,
                    "discntamount",
                    "0"), ignoreCase = true)
                )
                    Utils.getStringFromJSON(
                        selectedJSONObject,
                        "amount",
                        "0"
                    )
                else Utils.getStringFromJSON(
                    selectedJSONObject,
                    "discntamount",
                    "0"
                ),
                selectedJSONObject.optString("discntamountnew"),
                selectedJSONObject.optString("amount"),
                jsonObjectHotPromo, selectedJSONObject, this, REQUEST_ID732
            )
            pelnora.rLogEventAnalytics(
                "Hot Promo Checkout",
                "{'page':'Transaction','subPage':'Hot Promo','button':'" + selectedJSONObject.optString(
                    "name"
                ) + "','action':'Click'}"
            )
            val analytics = AppAnalytic.getInstance(pelnora)
            analytics.logEvenActivateProductClick(pelnora, "Package Data", mobileNumber,
                Utils.getJSONString(
                    selectedJSONObject,
                    "dnmcode"
                ),
                Utils.getJSONString(
                    selectedJSONObject,
                    "name"
                ),
                Utils.getJSONString(
                    selectedJSONObject,
                    "amount"
                ),
                if (isHotPromo) "Hot promo" else mFragmentTabName, "activate"
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
        // Runs after the try block, so this event is logged even when building the dialog failed.
        logEventDataPackActivationPack(
            getString(R.string.data_message),
            selectedJSONObject.optString("name").toString(),
            selectedJSONObject.optString(
                "amount"
            ).toString()
        )
    }
}
