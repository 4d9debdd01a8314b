/*
 * Lets a user enter or scan a voucher serial number, pick a product from category tabs, confirm it
 * in an activation dialog and send the reload request. When the view is created, and again
 * whenever the fragment is shown, getProductTypes asks for the category list as request 4.
 * onFinish passes that list to parseProductTypes, which fills productTypesList and builds one
 * ShowGetProductsV2ByCategory page per category behind a TabLayout. A product picked on a page
 * (getSelectedProducts) or through bt_handle_voucher (onClick) becomes a request with the serial
 * number encrypted by ODPRC4, and that request goes to showSalesPackActivationDialog under id 732.
 * Confirming the dialog calls onOK, which runs activatePackWithVoucher to send the call, and case
 * 2 of onFinish then shows the result. The text in etSerialNumber is the shared input that every
 * request and analytics record reads when it is built.
 */
package com.pelnora.dealer.app.fragments.voucherInjection

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.VoucherInjectionAdapter
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.Constants
import com.pelnora.dealer.app.common.ODPRC4
import com.pelnora.dealer.app.common.UserLocation
import com.pelnora.dealer.app.controls.CustomPagerViewer2Adapter
import com.pelnora.dealer.app.databinding.NewVoucherInjectionPromotorNewBinding
import com.pelnora.dealer.app.model.KeyValModel
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.fragments.ShowGetProductsV2ByCategory
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements OnClickListener for bt_handle_voucher, OnSelectedProductCallBack for products picked
 * on the category pages, and IDialogCallbacks for the activation dialog's result.
 */
class VoucherInjectionPromoterNew : Parent(), View.OnClickListener, ShowGetProductsV2ByCategory.OnSelectedProductCallBack, IDialogCallbacks {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * every other method relies on onCreateView having run.
     */
    private lateinit var mBinding: NewVoucherInjectionPromotorNewBinding
    /**
     * Rebuilt by initTransactionView after each successful category response; the tab mediator
     * reads getPageTitle from it for the tab labels.
     */
    private var adapter: CustomPagerViewer2Adapter? = null
    /**
     * onClick reads its items with getJSONObject(index), where the index comes from the clicked
     * button's tag.
     */
    private var voucherAdapter: VoucherInjectionAdapter? = null
    /**
     * Category names in response order, one per tab; cleared before each refill so that a repeated
     * fetch does not add duplicate tabs.
     */
    private val productTypesList = ArrayList<String>()
    /**
     * Text placed in the category-selection analytics event; it starts out empty.
     */
    private var selectedTabVal: String = ""

    companion object {
        /**
         * Takes no arguments bundle, because all data is fetched after the view is created.
         */
        fun newInstance(): VoucherInjectionPromoterNew {
            val fragment = VoucherInjectionPromoterNew()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Utils.changeLanguage(pelnora)
        mBinding = DataBindingUtil.inflate<NewVoucherInjectionPromotorNewBinding>(inflater, R.layout.new_voucher_injection_promotor_new, container, false)
        // Sets the host's title to voucher_injection; onHiddenChanged repeats the same call when
        // the fragment is shown again.
        pelnora.onFragmentInteraction(2, getString(R.string.voucher_injection), null, false, true)
        // Any result of checkPermission other than 1 leads to getMissingPermission for fine
        // location; the flow continues either way.
        if (pelnora.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, 6001) != 1) {
            pelnora.getMissingPermission(Constants.getInstance().ACCESS_FINE_LOCATION)
        }

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Voucher Injection page", "", "", "", "Transactions", "", "Voucher Injection page", "", "", "")
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only id 732 is handled, which is the id passed to showSalesPackActivationDialog; the cast
     * requires the payload to be a JSONObject, and that object is what gets sent.
     */
    override fun onOK(requestId: Int, jsonObject: Any?) {
        when (requestId) {
            732 -> {
                activatePackWithVoucher(jsonObject as JSONObject)
                TraceUtils.logE("mPinValidation", " jsonObject :$jsonObject")
            }
        }
    }

    /**
     * Cancelling the dialog sends nothing and leaves the screen as it is.
     */
    override fun onCancel(requestId: Int, jsonObject: Any?) {
    }

    /**
     * Adds location and cell fields to the confirmed request and sends it. A payload with a "type"
     * key goes out as request 3, and one without it goes out as request 2 to "voucherreload". Any
     * exception, including JSONException from put, is logged and nothing is sent.
     */
    private fun activatePackWithVoucher(jsonObject: JSONObject) {
        try {
            // Concatenation gives "lat,long"; for example, latitude 6.9 and longitude 79.8 become
            // "6.9,79.8".
            jsonObject.put("gpsposition", "" + UserLocation.getInstance().latitude + "," + UserLocation.getInstance().longitude)
            // A new ODPRC4 with the same key string is built for each use here, in onClick and in
            // getSelectedProducts.
            val odprc = ODPRC4("RC4_KEY_PLACEHOLDER")
            jsonObject.put("lacid", odprc.encrypt(pelnora.lacCiCode.first))
            jsonObject.put("ciid", odprc.encrypt(pelnora.lacCiCode.second))
            if (jsonObject.has("type")) {
                // The type is compared ignoring case: "reload" or "RELOAD" selects
                // "cvmtopupreload", and any other value, such as "DATA", selects
                // "CVMDataReloadV1".
                AppHandler.getInstance().getData(pelnora, this, 3, if (jsonObject.optString("type").equals("RELOAD", true)) "cvmtopupreload" else "CVMDataReloadV1", jsonObject.toString(), true)
            } else {
                AppHandler.getInstance().getData(pelnora, this, 2, "voucherreload", jsonObject.toString(), true)
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The card stays hidden until onFinish handles request 4 (or 1) and makes it visible.
        mBinding.clMaterialCard.visibility = View.GONE
        // Starts the category fetch; its response arrives in onFinish as request type 4.
        getProductTypes()
        // A tap on the right-hand drawable of the serial number field opens the scanner
        mBinding.etSerialNumber.setOnTouchListener { v, event ->
            val DRAWABLE_RIGHT = 2

            // Only ACTION_UP is checked, so one tap launches the scanner once, not once per down
            // or move event.
            if (event.action == MotionEvent.ACTION_UP)
                // Index 2 of compoundDrawables is the right-hand drawable (left, top, right,
                // bottom). A touch counts when rawX is at least right minus the drawable's width;
                // for example, with right 1000 and width 60, any rawX of 940 or more.
                if (event.rawX >= (mBinding.etSerialNumber.right - mBinding.etSerialNumber.compoundDrawables[DRAWABLE_RIGHT].bounds.width())) {
                    val permission =
                        pelnora.checkPermission(Manifest.permission.CAMERA, 2022)
                    // The scanner is launched only when checkPermission returns 1; any other
                    // result ends the tap without further action.
                    if (permission == 1) {
                        val intent = pelnora.getFullScannerIntent(true)
                        // The lambda runs when the scanner returns; a result code other than
                        // RESULT_OK is ignored.
                        pelnora.activityLauncher.launch(intent) { result ->
                            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                                // checkNotNull throws IllegalStateException if the OK result
                                // carries no Intent.
                                val data = checkNotNull(result.data)
                                TraceUtils.logE(
                                    "SCAN RESULTS",
                                    "VJ SCAN RESULT: " + data.getStringExtra("content")
                                )
                                val content =
                                    data.getStringExtra("content")
                                // Unregisters broadcastReceiver so that a scan result coming
                                // through the broadcast path is not applied on top of this one;
                                // any exception is logged.
                                clearBroadcast()
                                // An empty or missing content, or the literal text "null" in any
                                // case (such as "NULL"), shows no_barcode_found; any other value
                                // replaces the serial number text.
                                if (TextUtils.isEmpty(content)
                                    || content.equals("null", true)
                                ) {
                                    pelnora.showokPopUp(
                                        getString(R.string.strNoData),
                                        getString(R.string.no_barcode_found),
                                        null
                                    )
                                } else {
                                    mBinding.etSerialNumber.setText(content)
                                }
                            }
                        }
                    }
                }
            // Returning false leaves the event unconsumed, so the EditText still handles the touch
            // for focus and cursor placement.
            false
        }
    }

    override fun onError(message: String?, requestType: Int, httpResponse: Int) {
        super.onError(message, requestType, httpResponse)
    }

    /**
     * Dispatches on the request type given to getData. Types 1 and 4 reveal the content; 4 also
     * parses the categories, and 2 handles the voucherreload result. Any other type, including 3,
     * gets no handling here.
     */
    override fun onFinish(response: Any, requestType: Int) {
        when (requestType) {
            1 -> {
                mBinding.pbContentBar.visibility = View.GONE
                mBinding.clProgress.visibility = View.VISIBLE
                mBinding.clMaterialCard.visibility = View.VISIBLE
            }
            // The card and progress area are shown before parsing; parseProductTypes may then hide
            // the bottom view and show the no-data view.
            4 -> {
                mBinding.pbContentBar.visibility = View.GONE
                mBinding.clProgress.visibility = View.VISIBLE
                mBinding.clMaterialCard.visibility = View.VISIBLE
                parseProductTypes(response)
            }
            2 -> {
                try {
                    val root = JSONObject(response.toString())
                    // Status code "904" opens the login screen with status_desc and returns before
                    // any dialog. "0" counts as success only when the key is present, and every
                    // other value shows the failure dialog.
                    if ("904".equals(root.optString("status_code"), ignoreCase = true)) {
                        pelnora.launchLoginActivity(root.optString("status_desc"))
                        return
                    } else if (root.has("status_code") && "0".equals(root.optString("status_code"), ignoreCase = true)) {
                        // On success the in-app rating popup is requested before the success
                        // dialog is shown.
                        AppHandler.getInstance().getInAppRatingPopUp(pelnora)
                        pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_green_gometry, R.color.dark_green, getString(R.string.success), root.optString("status_desc"), -1, getString(R.string.ok), "", R.color.colorWhite, 1, null, null, false, false, "")
                    } else {
                        // The failure dialog also carries the downstream error code that
                        // Utils.getDownStreamErrorCode reads with the "isdownstreamdesc" key.
                        pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_cancel, R.color.dark_green, getString(R.string.failed), root.optString("status_desc"), -1, getString(R.string.ok), null, R.color.colorGreen, 1, null, null, false, false, Utils.getDownStreamErrorCode(root, "isdownstreamdesc"))
                    }
                } catch (e: JSONException) {
                    // A response that is not valid JSON is logged, and no dialog appears.
                    TraceUtils.logException(e)
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.voucher_injection), null, false, true)
            // Each time the fragment is shown again, the categories are fetched again and a
            // successful response rebuilds the tabs.
            getProductTypes()
        }
    }

    private fun getProductTypes() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("type", "VOUCHER INJECTION")
            jsonObject.put("roleid", "")
            jsonObject.put("search", "")
            // Request type 4 to "getProductTypes", with the stored userid, type "VOUCHER
            // INJECTION", and empty roleid and search values.
            AppHandler.getInstance().getData(pelnora, this, 4, "getProductTypes", jsonObject.toString(), false)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun parseProductTypes(response: Any) {
        // Hidden first, so that the bottom view is visible only after a successful, non-empty
        // list.
        mBinding.llTransactionBottomView.visibility = View.GONE
        val keyValModel = Gson().fromJson(response.toString(), KeyValModel::class.java)
        // Status "0" (compared ignoring case) with a non-null, non-empty list builds tabs; a null
        // or empty list, or any other status, calls showNoData with "", which falls back to
        // no_offers_found.
        if (keyValModel.status_code.equals("0", true)) {
            if (keyValModel.list != null && keyValModel.list.size > 0) {
                productTypesList.clear()
                for (i in 0 until keyValModel.list.size) {
                    // `val` is written in backticks because val is a Kotlin keyword; each entry's
                    // val becomes a tab name.
                    productTypesList.add(keyValModel.list[i].`val`)
                }
                initTransactionView()
                mBinding.llTransactionBottomView.visibility = View.VISIBLE
            } else {
                showNoData("")
            }
        } else {
            showNoData("")
        }
    }

    override fun onClick(view: View) {
        try {
            when (view.id) {
                R.id.bt_handle_voucher -> {
                    // Guards against repeated taps before the dialog opens.
                    Utils.preventTwoClick(view);
                    // A null voucherAdapter throws here, and the outer catch logs the exception
                    // without showing anything.
                    val voucherAdapter = voucherAdapter!!.items
                    // The button's tag must hold an Int index into the adapter items; any other
                    // tag throws ClassCastException, which the outer catch logs.
                    val index = view.tag as Int
                    val jsonObject = voucherAdapter.getJSONObject(index)

                    // An empty serial number stops the flow with msg_blank_user_num, and no dialog
                    // or analytics event follows.
                    if (TextUtils.isEmpty(mBinding.etSerialNumber.text.toString())) {
                        pelnora.showokPopUp(
                            getString(R.string.strNoData),
                            getString(R.string.msg_blank_user_num),
                            ""
                        )
                        return
                    } else {
                        val odprc = ODPRC4("RC4_KEY_PLACEHOLDER")
                        val voucherInjectionRequest = JSONObject()
                        try {
                            // Builds the same request as getSelectedProducts; if a put fails, the
                            // exception is logged and the partially filled request is still passed
                            // on.
                            voucherInjectionRequest.put(
                                "userid",
                                AppPreferences.getInstance(pelnora).getFromStore("userid")
                            )
                            // Only the serial number is encrypted; the product fields below are
                            // copied as plain strings, and optString gives "" for a missing key.
                            voucherInjectionRequest.put(
                                "usermsisdn",
                                odprc.encrypt(mBinding.etSerialNumber.text.toString())
                            )
                            voucherInjectionRequest.put(
                                "roleid",
                                ""
                            )
                            voucherInjectionRequest.put("productname", jsonObject.optString("name"))
                            voucherInjectionRequest.put("amount", jsonObject.optString("amount"))
                            voucherInjectionRequest.put("dnmcode", jsonObject.optString("dnmcode"))
                            voucherInjectionRequest.put(
                                "discntamount",
                                jsonObject.optString("discntamount")
                            )
                            voucherInjectionRequest.put(
                                "discntamountnew",
                                jsonObject.optString("discntamountnew")
                            )
                            voucherInjectionRequest.put(
                                "statusPackage",
                                getString(R.string.get_product_status)
                            )
                        } catch (t: Throwable) {
                            TraceUtils.logThrowable(t)
                        }
                        pelnora.rLogEventAnalytics(
                            "Voucher Injection Button",
                            "{'page':'Transaction','inputType':'${mBinding.etSerialNumber.text.toString()
                                .trim()}'," +
                                    "'button':'Voucher Injection','action':'Click'}"
                        )
                        // Opens the confirmation dialog with this fragment as callback and id 732,
                        // so confirming it reaches onOK.
                        pelnora.showSalesPackActivationDialog(
                            getString(R.string.activation),
                            getString(R.string.strOffer_code),
                            mBinding.etSerialNumber.text.toString(),
                            jsonObject.optString("name"),
                            jsonObject.optString("discntamount"),
                            jsonObject.optString("discntamountnew"),
                            jsonObject.optString("amount"),
                            voucherInjectionRequest,
                            jsonObject,
                            this,
                            732
                        )

                        // The second argument, which logEvent puts under mobileNumbers, receives
                        // the strOffer_code text, and the transaction type is empty.
                        logEventNewVoucherInjectionActivationPack(
                            "",
                            getString(R.string.strOffer_code),
                            jsonObject.optString("name"), jsonObject.optString("amount")
                        )
                    }

                }
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Handles the "com.pelnora.selfcare.selfscan" action, compared ignoring case. It unregisters
     * itself first and then applies the same empty/"null" checks as the scanner launcher path.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.action != null && intent.action.equals("com.pelnora.selfcare.selfscan", ignoreCase = true)) {

                    val content =
                        intent.getStringExtra("content")
                    clearBroadcast()
                    if (TextUtils.isEmpty(content)
                        || content.equals("null", true)
                    ) {
                        pelnora.showokPopUp(
                            getString(R.string.strNoData),
                            getString(R.string.no_barcode_found),
                            null
                        )
                    } else {
                        mBinding.etSerialNumber.setText(content)
                    }
                }
            } catch (e: Exception) {
                TraceUtils.logException(e)
            }
        }
    }

    /**
     * Both scan paths call this before using a result; any exception from unregisterReceiver is
     * logged and ignored.
     */
    private fun clearBroadcast() {
        try {
            LocalBroadcastManager.getInstance(pelnora).unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Builds one page per entry in productTypesList; for example, three categories give three
     * pages and three tabs.
     */
    private fun initTransactionView() {
        // Keeps one page on each side of the current page alive.
        mBinding.vpVoucher.offscreenPageLimit = 1
        adapter = CustomPagerViewer2Adapter(pelnora)
        for (i in 0 until productTypesList.size) {
            TraceUtils.logE("", "initTransactionView mTabName " + productTypesList[i].toString())
            // Each page receives its category name, "VOUCHER INJECTION", 2, the voucher_injection
            // title and two false flags; setting this fragment as the page's callback sends picks
            // to getSelectedProducts.
            val showProducts = ShowGetProductsV2ByCategory.newInstance(this, productTypesList[i], "VOUCHER INJECTION", 2, getString(R.string.voucher_injection), false, false)
            adapter?.addFragment(showProducts, productTypesList[i])
            showProducts.setSelectedProductCallBack(this)
        }
        mBinding.vpVoucher.adapter = adapter
        adapter?.notifyDataSetChanged()
        // The mediator is attached after the adapter is set, so it creates one tab per adapter
        // page.
        setupWithViewPager()
    }

    /**
     * For each page, the strategy inflates custom_transactions as a TextView and labels it with
     * the adapter's page title. The tab configured while tabCount is 0, which is the first tab,
     * gets orange styling, and later tabs get gray. With three pages, tab 0 is orange and tabs 1
     * and 2 are gray.
     */
    fun setupWithViewPager() {
        val tabLayoutMediator =
            TabLayoutMediator(mBinding.tlVoucher, mBinding.vpVoucher, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                val rl = View.inflate(pelnora, R.layout.custom_transactions, null) as TextView
                if (mBinding.tlVoucher.tabCount == 0) {
                    rl.setTextColor(ContextCompat.getColor(pelnora, R.color.white))
                    rl.setBackgroundResource(R.drawable.rounded_orange_all_sides)
                } else {
                    rl.setBackgroundResource(R.drawable.rounded_gray_all_sides)
                }
                rl.text = adapter?.getPageTitle(position)
                tab.customView = rl
                // Disables swiping, so pages change only through tab taps; the same value is set
                // again for every tab.
                mBinding.vpVoucher.isUserInputEnabled = false
            })
        tabLayoutMediator.attach()
        mBinding.tlVoucher.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Changes the selected tab to white text on orange and logs the category-selection
            // event with selectedTabVal; exceptions are logged.
            override fun onTabSelected(tab: TabLayout.Tab) {
                try {
                    tab.customView!!.findViewById<View>(R.id.tv_update).apply {
                        (this as TextView).setTextColor(ContextCompat.getColor(pelnora, R.color.white))
                    }
                    tab.customView!!.setBackgroundResource(R.drawable.rounded_orange_all_sides)
                    pelnora.rLogEventAnalytics(
                        "Product Category Selection",
                        "{'page':'Voucher Injection Page','button':'$selectedTabVal','action':'Click'}"
                    )
                } catch (e: java.lang.Exception) {
                    TraceUtils.logException(e)
                }
            }

            // Changes the tab back to colorPrimary_425 text on gray. customView is non-null
            // because the strategy sets it on every tab.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<View>(R.id.tv_update).apply {
                    (this as TextView).setTextColor(
                        ContextCompat.getColor(
                            pelnora,
                            R.color.colorPrimary_425
                        )
                    )
                }
                tab.customView!!.setBackgroundResource(R.drawable.rounded_gray_all_sides)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Called when a product is picked on a category page. It follows the same steps as the
     * bt_handle_voucher branch of onClick: serial number check, building the request, analytics,
     * then the dialog with id 732.
     */
    override fun getSelectedProducts(selectedProduct: Any?, selectedTabName: String) {
        // The string form of selectedProduct must be a JSON object; this parse sits outside any
        // try block.
        val jsonObject = JSONObject(selectedProduct.toString())
        if (TextUtils.isEmpty(mBinding.etSerialNumber.text.toString())) {
            pelnora.showokPopUp(
                getString(R.string.strNoData),
                getString(R.string.msg_blank_user_num), ""
            )
            return
        } else {
            val odprc = ODPRC4("RC4_KEY_PLACEHOLDER")
            val voucherInjectionRequest = JSONObject()
            try {
                voucherInjectionRequest.put(
                    "userid",
                    AppPreferences.getInstance(pelnora).getFromStore("userid")
                )
                voucherInjectionRequest.put(
                    "usermsisdn",
                    odprc.encrypt(mBinding.etSerialNumber.text.toString())
                )
                voucherInjectionRequest.put("roleid", "")
                voucherInjectionRequest.put("productname", jsonObject.optString("name"))
                voucherInjectionRequest.put("amount", jsonObject.optString("amount"))
                voucherInjectionRequest.put("dnmcode", jsonObject.optString("dnmcode"))
                voucherInjectionRequest.put("discntamount", jsonObject.optString("discntamount"))
                voucherInjectionRequest.put(
                    "discntamountnew",
                    jsonObject.optString("discntamountnew")
                )
                voucherInjectionRequest.put(
                    "statusPackage",
                    getString(R.string.get_product_status)
                )
            } catch (t: Throwable) {
                TraceUtils.logThrowable(t)
            }
            pelnora.rLogEventAnalytics(
                "Voucher Injection Button",
                "{'page':'Transaction','inputType':'${mBinding.etSerialNumber.text.toString().trim()}',"
                        + "'button':'Voucher Injection','action':'Click'}"
            )
            // Confirming this dialog reaches onOK with id 732, which sends the request through
            // activatePackWithVoucher.
            pelnora.showSalesPackActivationDialog(
                getString(R.string.activation),
                getString(R.string.strOffer_code),
                mBinding.etSerialNumber.text.toString(),
                jsonObject.optString("name"),
                jsonObject.optString("discntamount"),
                jsonObject.optString("discntamountnew"),
                jsonObject.optString("amount"),
                voucherInjectionRequest,
                jsonObject,
                this,
                732
            )
            logEventNewVoucherInjectionActivationPack(
                "",
                getString(R.string.strOffer_code),
                jsonObject.optString("name"),
                jsonObject.optString("amount")
            )
        }

    }

    /**
     * Sends an analytics record under "Voucher Injection Pack Activation " that holds the current
     * serial number text and the given values; any exception is logged.
     */
    private fun logEventNewVoucherInjectionActivationPack(
        type: String,
        newTransactionMobileNumber: String,
        newTransactionProductName: String,
        newTransactionDenomination: String
    ) {
        try {
            // Analytics
            val requestAnalytics = JSONObject()
            requestAnalytics.put("voucherSerialNumber", mBinding.etSerialNumber.text.toString())
            requestAnalytics.put("transactionType", type)
            requestAnalytics.put("mobileNumbers", newTransactionMobileNumber)
            requestAnalytics.put("productName", newTransactionProductName)
            requestAnalytics.put("denomination", newTransactionDenomination)
            requestAnalytics.put("action", "Voucher Injection search offers")
            requestAnalytics.put(
                "dealertype",
                AppPreferences.getInstance(activity).getFromStore("dealertype")
            )

            AppAnalytic.getInstance(pelnora).logEventView(
                pelnora,
                "Voucher Injection Pack Activation ",
                requestAnalytics
            )

        } catch (e: Exception) {
            TraceUtils.logException(e)
        }

    }

    /**
     * Hides the bottom view and the card, then shows the no-data view inside llError; an empty msg
     * is replaced by no_offers_found.
     */
    private fun showNoData(msg: String) {
        TraceUtils.logE("showNoData", "showNoData $msg")
        mBinding.llTransactionBottomView.visibility = View.GONE
        mBinding.clCard.visibility = View.GONE
        var message = msg
        if (TextUtils.isEmpty(message)) {
            message = pelnora.getString(R.string.no_offers_found)
        }
        pelnora.showNoDataView(R.drawable.ic_undraw_no_data, message, mBinding.llError)
    }
}
