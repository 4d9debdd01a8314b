/*
 * Lets a dealer reload a customer number with a dynamic amount, picked either from a grid of
 * denomination tiles or typed in steps of 1000. The denomination list and its min/max limits come
 * from the JSON handed to newInstance or fetched again through TopUpReloadViewModel. A tile tap or
 * a valid typed amount requests denomination details, and their "data" fills the payment panel.
 * Pay Now builds a confirmation payload from that "data" and the parent's number, and onOK sends
 * the reload with location fields added. Every server reply arrives through LiveData observed in
 * observeViewModel and ends in a success, pending or failure dialog.
 */
package com.pelnora.dealer.app.fragments.reload

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.DynamicReloadDenominationsAdapter
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.Constants
import com.pelnora.dealer.app.common.ODPRC4
import com.pelnora.dealer.app.common.UserLocation
import com.pelnora.dealer.app.databinding.FragmentDynamicReloadBinding
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.fragments.inbox.NotificationDetails
import com.pelnora.dealer.app.utils.MinMaxFilterUtils
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import com.pelnora.dealer.app.viewModel.TopUpReloadViewModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as click listener for its own buttons, dialog callback for the confirmation and pending
 * dialogs, and denomination callback for the adapter, so every user action comes back into this
 * fragment. Create it through newInstance: parent is lateinit and is set only there, so reading it
 * on an instance built any other way throws UninitializedPropertyAccessException.
 */
class DynamicReload : Parent(), View.OnClickListener, IDialogCallbacks, DynamicReloadDenominationsAdapter.DynamicReloadDenominationActionCallback {
    /**
     * Supplies the B-party mobile number read on Pay Now, and is told to clear it after a success
     * or failure result.
     */
    private lateinit var parent: TopUpReloadV1
    private val rTopUpReloadViewModel: TopUpReloadViewModel by viewModels()
    private lateinit var mBinding: FragmentDynamicReloadBinding
    /**
     * Despite its name, this holds the currency amount last parsed by the plus and minus buttons,
     * which step it by 1000.
     */
    private var count = 1
    private var isManualInputSelected = false
    private var isDisplayToast = false

    /**
     * Request ids handed to dialogs and matched in onOK: 1008 for the confirmation dialog and 1009
     * for the pending dialog.
     */
    private val REQ_ID_CONFIRMATION: Int = 1000 + 8
    private val REQ_ID_TRANSACTION_PENDING: Int = 1000 + 9
    /**
     * Initial denominations response from newInstance. The default empty object has no
     * "status_code", so optString returns "" and parseDynamicDenominations takes the failure
     * branch, showing the generic no-data message.
     */
    private var jsonObjectDynamicDenom: JSONObject = JSONObject()
    /**
     * Holds the last parsed reply from either the details call or the reload call, since both
     * parsers overwrite it. Pay Now reads its "data", so it works only while the newest stored
     * reply carries that key.
     */
    private var jsonObjDynamicDenomDetails: JSONObject = JSONObject()
    private lateinit var dynamicReloadDenominationsAdapter: DynamicReloadDenominationsAdapter
    /**
     * Amount limits, replaced by config "min_entry" and "max_entry" when a status-0 denominations
     * response is parsed. Until then they are 1 and 10.
     */
    private var minimumCount = 1
    private var maximumCount = 10

    @SuppressLint("NotifyDataSetChanged")
    private fun enableRecyclerViewClickEvents() {
        dynamicReloadDenominationsAdapter.setOnClickListener(true)
        dynamicReloadDenominationsAdapter.notifyDataSetChanged()

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun disableRecyclerViewClickEvents() {
        dynamicReloadDenominationsAdapter.setOnClickListener(true)
        dynamicReloadDenominationsAdapter.notifyDataSetChanged()
        mBinding.clProcessToPayment.visibility = View.GONE
    }

    /**
     * Called from onViewCreated before observers are attached. It wires the four buttons, sets a
     * two-column grid and watches the amount field.
     */
    fun initTransactionView() {

        mBinding.ivAddReloadAmount.setOnClickListener(this)
        mBinding.ivRemoveReloadAmount.setOnClickListener(this)
        mBinding.tvPayNow.setOnClickListener(this)
        mBinding.tvReset.setOnClickListener(this)
        mBinding.rvDynamicReloadDenominations.layoutManager = GridLayoutManager(pelnora, 2)


        mBinding.etReloadAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Worked cases: "5000" leaves remainder 0, is at least minimumCount and has four
            // characters, so details are requested with entry 1 and an empty dnmcode. "2500" only
            // turns the text red. "0" passes the remainder test but is below the minimum, so the
            // minimum error shows. Valid amounts shorter than four characters send nothing.
            override fun afterTextChanged(s: Editable) {
                // Clearing the field, including through Reset, puts the tiles back in
                // tile-selection mode.
                if (s.isEmpty()) {
                    handleUserSelection(false)
                    return
                }
                handleUserSelection(true)

                val value = s.toString().toLong()
                val modValue = Utils.getModulus(value, 1000)
                if (modValue == 0L) {
                    //valid value
                    mBinding.etReloadAmount.setTextColor(ContextCompat.getColor(pelnora, R.color.black))
                    if (value >= minimumCount) {
                        if (s.length >= 4) {
                            // Cancels through the view model before the details request for the
                            // newest text is issued.
                            rTopUpReloadViewModel?.cancelPendingRequest()
                            getDynamicDenomDetails(s.toString(), "", 1)
                            clearError()
                        }
                    } else {
                        showError(pelnora.getString(R.string.min_reload_amount_dynamic, Utils.getDecimalFormatReplaceWithDot(minimumCount.toString())))
                    }
                } else {
                    //not valid value
                    mBinding.etReloadAmount.setTextColor(ContextCompat.getColor(pelnora, R.color.red))
                }
            }
        })
    }

    private fun clearError() {
        mBinding.tvErrorMessage.text = null
        mBinding.tvErrorMessage.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(view: View) {
        try {
            when (view.id) {

                // Plus step: text "4000" with maximumCount 10000 becomes 5000. setText fires the
                // text watcher, which then requests details for the new amount. At or above the
                // maximum, only the maximum error shows.
                R.id.ivAddReloadAmount -> {
                    var reloadAmount = mBinding.etReloadAmount.text.toString()
                    count = reloadAmount.toInt()
                    // The error does not stop the step, so "2500" still becomes 3500.
                    if (count % 1000 != 0) {
                        showError(getString(R.string.invalid_amount_dynamic_multi_1000))
                    }
                    if (count < maximumCount) {
                        count += 1000
                        mBinding.etReloadAmount.setText(count.toString() + "")
                        isDisplayToast = true
                    } else {
                        showError(pelnora.getString(R.string.max_reload_amount_dynamic, Utils.getDecimalFormatReplaceWithDot(maximumCount.toString())))
                    }
                }

                // Minus step mirrors plus: "3000" with minimumCount 1000 becomes 2000. At or below
                // the minimum, only the minimum error shows.
                R.id.ivRemoveReloadAmount -> {
                    var reloadAmount = mBinding.etReloadAmount.text.toString()
                    count = reloadAmount.toInt()
                    if (count % 1000 != 0) {
                        showError(getString(R.string.invalid_amount_dynamic_multi_1000))
                    }
                    if (count > minimumCount) {
                        count -= 1000
                        mBinding.etReloadAmount.setText(count.toString() + "")
                        isDisplayToast = true
                    } else {
                        showError(pelnora.getString(R.string.min_reload_amount_dynamic, Utils.getDecimalFormatReplaceWithDot(minimumCount.toString())))
                    }
                }

                // Requires a number of at least nine characters from parent. A fixed "62" prefix
                // is prepended, and that prefixed form is shown in the dialog and encrypted for
                // the payload.
                R.id.tvPayNow -> {
                    val purchasefor = parent.getBPartMobile()
                    val maskedNumber = "62" + purchasefor
                    if (TextUtils.isEmpty(purchasefor)) {
                        pelnora.showokPopUp(this.getString(R.string.alert), this.getString(R.string.msisdn_validation), "")
                        return
                    }
                    if (purchasefor.length < 9) {
                        pelnora.showokPopUp(this.getString(R.string.alert), this.getString(R.string.invalid_msisdn_length_range2), "")
                        return
                    }
                    val encryter = ODPRC4("PelnoraMM!123$")
                    val jsonObject1 = JSONObject()
                    // getJSONObject throws JSONException when the stored reply has no "data", for
                    // example right after a failed reload. This line sits outside the inner try,
                    // so the outer catch logs it and no dialog opens.
                    val jsonObject = jsonObjDynamicDenomDetails.getJSONObject("data")
                    try {
                        jsonObject1.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
                        jsonObject1.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
                        jsonObject1.put("usermsisdn", encryter.encrypt(maskedNumber))
                        jsonObject1.put("amount", Utils.getStringFromJSON(jsonObject, "amount", ""))
                        jsonObject1.put("discamount", Utils.getStringFromJSON(jsonObject, "discountamount", ""))
                        jsonObject1.put("dnmcode", Utils.getStringFromJSON(jsonObject, "dnmcode", ""))
                        jsonObject1.put("productname", Utils.getStringFromJSON(jsonObject, "productname", ""))
                        val productName = Utils.getStringFromJSON(jsonObject, "productname", "")
                        val valDiscount = Utils.getStringFromJSON(jsonObject, "amounttxt", "")
                        // The dialog carries jsonObject1 with REQ_ID_CONFIRMATION. onOK with that
                        // id passes the payload to getDynamicReload.
                        pelnora.showConfirmationDialog(this.getString(R.string.confirmation), this.getString(R.string.willactivate_dynamic_Reload), maskedNumber, productName, "", "", valDiscount, jsonObject1, this, REQ_ID_CONFIRMATION)
                        AppAnalytic.getInstance(pelnora).logEvenActivateProductClick(pelnora, "Dynamic Reload", purchasefor, Utils.getJSONString(jsonObject, "dnmcode"), Utils.getJSONString(jsonObject, "productname"), Utils.getJSONString(jsonObject, "amount"), "Dynamic Reload", "activate")
                    } catch (e: Throwable) {
                        TraceUtils.logThrowable(e)
                    }
                }

                // Hides the panel and clears the text, which through the watcher re-enables tile
                // clicks. It then fetches the denominations again, and the reply is handled by
                // parseDynamicDenominations.
                R.id.tvReset -> {
                    mBinding.clProcessToPayment.visibility = View.GONE
                    mBinding.etReloadAmount.setText(null)
                    getDynamicDenominations()

                }
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    companion object {
        /**
         * The only place that sets parent and the initial denominations, before the fragment is
         * attached.
         */
        fun newInstance(jsonObjectDynamicDenom: JSONObject, parent: TopUpReloadV1): DynamicReload {
            val dynamicReload = DynamicReload()
            dynamicReload.setObjectDynamicDenom(jsonObjectDynamicDenom, parent)
            return dynamicReload
        }
    }

    /**
     * The adapter starts with its shimmer on, so the grid shows placeholders until
     * parseDynamicDenominations or showNoData turns it off. Location permission is requested
     * whenever checkPermission does not return 1.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dynamic_reload, container, false)
        pelnora.onFragmentInteraction(2, this.getString(R.string.topup), null, false, true)
        if (pelnora.checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, 6001) != 1) {
            pelnora.getMissingPermission(Constants.getInstance().ACCESS_FINE_LOCATION)
        }
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Dynamic Reload Page", "", "", "", "", "", "Dynamic Reload Page", "", "", "")
        dynamicReloadDenominationsAdapter = DynamicReloadDenominationsAdapter(pelnora, true)
        dynamicReloadDenominationsAdapter.showShimmer(true)
        mBinding.rvDynamicReloadDenominations.adapter = dynamicReloadDenominationsAdapter
        return mBinding.root
    }

    /**
     * Adds "gpsposition" as "latitude,longitude" and the two encrypted values from getLacCiCode to
     * the confirmed payload. It then posts the payload as a string, and the reply arrives on
     * rDynamicReloadApiResponse.
     */
    private fun getDynamicReload(topUpObject: JSONObject) {
        try {
            topUpObject.put("gpsposition", UserLocation.getInstance().getLatitude().toString() + "," + UserLocation.getInstance().getLongitude().toString())
            val encryter = ODPRC4("PelnoraMM!123$")
            topUpObject.put("lacid", encryter.encrypt(pelnora.getLacCiCode().first))
            topUpObject.put("ciid", encryter.encrypt(pelnora.getLacCiCode().second))
            rTopUpReloadViewModel.callDynamicReload(pelnora, topUpObject.toString())
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Sends userid and roleid from AppPreferences, and the reply returns through
     * rDynamicDenominationsApiResponse.
     */
    private fun getDynamicDenominations() {
        val userId = AppPreferences.getInstance(pelnora).getFromStore("userid")
        val roleid = AppPreferences.getInstance(pelnora).getFromStore("roleid")
        rTopUpReloadViewModel.callDynamicDenominations(pelnora, userId, roleid)
    }

    /**
     * Entry 1 marks a typed amount with an empty dnmcode; entry 0 marks a tile pick with the
     * tile's dnmcode. The reply is handled by parseDynamicDenomDetails.
     */
    private fun getDynamicDenomDetails(amount: String, dnmcode: String, entry: Int) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("amount", amount)
            jsonObject.put("dnmcode", dnmcode)
            jsonObject.put("entry", entry)
            rTopUpReloadViewModel.callDynamicDenomDetails(pelnora, jsonObject.toString())
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Listeners and observers are set before the initial denominations are parsed, so the input
     * filter and adapter callback set in parsing apply to a fully wired view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTransactionView()
        observeViewModel()
        if (jsonObjectDynamicDenom != null) {
            parseDynamicDenominations(jsonObjectDynamicDenom)
        } else {
            getDynamicDenominations()
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view and are attached again
     * when onViewCreated runs for a new view.
     */
    private fun observeViewModel() {
        rTopUpReloadViewModel.rDynamicDenominationsApiResponse.observe(viewLifecycleOwner, { response: Any ->
            parseDynamicDenominations(response)
        })
        rTopUpReloadViewModel.rDynamicReloadApiResponse.observe(viewLifecycleOwner, { response: Any ->
            parseDynamicReload(response)
        })
        rTopUpReloadViewModel.dynamicDenomDetailsApiResponse.observe(viewLifecycleOwner, { response: Any ->
            parseDynamicDenomDetails(response)
        })

        // Error request ids other than -1000 and -2000 are ignored.
        rTopUpReloadViewModel.error.observe(viewLifecycleOwner, { rtError ->
            when (rtError.aRequestId) {
                // -1000 sends the user back to the login screen, -2000 shows a generic error toast
                -1000 -> {
                    try {
                        pelnora.launchLoginActivity(rtError.statusDesc)
                    } catch (e: Exception) {
                        TraceUtils.logException(e)
                    }
                }

                -2000 -> {
                    pelnora.showToast(R.string.something_wrong)
                }
            }
        })

    }

    @SuppressLint("SetTextI18n")
    private fun parseDynamicDenomDetails(response: Any) {
        try {
            jsonObjDynamicDenomDetails = JSONObject(response.toString())
            TraceUtils.logE("parseDynamicDenomDetails", " dynamic reload parseDynamicDenomDetails : $jsonObjDynamicDenomDetails")
            if (jsonObjDynamicDenomDetails.optString("status_code").equals("0", ignoreCase = true)) {

                if (jsonObjDynamicDenomDetails.has("data")) {
                    mBinding.clProcessToPayment.visibility = View.VISIBLE
                    var jsonObject = jsonObjDynamicDenomDetails.getJSONObject("data")
                    mBinding.tvPurchaseDetails.text = Utils.getStringFromJSON(jsonObjDynamicDenomDetails, "title", getString(R.string.denom_details))
                    mBinding.tvDenomVal.text = Utils.getStringFromJSON(jsonObject, "amounttxt", "")
                    mBinding.tvActivePeriodVal.text = Utils.getStringFromJSON(jsonObject, "validity", "") + " " + getString(R.string.days)
                    mBinding.tvDiscountVal.text = Utils.getStringFromJSON(jsonObject, "discount", "") + "%"
                    mBinding.tvPriceVal.text = Utils.getStringFromJSON(jsonObject, "discountamounttxt", "")
                    mBinding.tvPayNow.isEnabled = true
                } else {
                    pelnora.showokPopUp(this.getString(R.string.alert), Utils.getStatusDesc(jsonObjDynamicDenomDetails), "")
                }
            } else {
                pelnora.showokPopUp(this.getString(R.string.alert), Utils.getStatusDesc(jsonObjDynamicDenomDetails), "")
            }
        } catch (e: JSONException) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Restores the grid and header first, undoing an earlier showNoData. A missing "config" makes
     * getJSONObject throw, which is logged. optInt returns 0 for a missing key, so a missing
     * "max_entry" sets the maximum to 0.
     */
    private fun parseDynamicDenominations(response: Any) {
        try {
            mBinding.llError.visibility = View.GONE
            mBinding.rvDynamicReloadDenominations.visibility = View.VISIBLE
            mBinding.rlHeader.visibility = View.VISIBLE
            val listDynamicReloadDenominations: ArrayList<JSONObject> = ArrayList()
            val jsonObjDynamicDenom = JSONObject(response.toString())
            TraceUtils.logE("parseDynamicDenominations", " dynamic reload parseDynamicDenominations : $jsonObjDynamicDenom")
            val jsonArray = JSONArray()
            if (jsonObjDynamicDenom.optString("status_code").equals("0", ignoreCase = true)) {
                val jsonObjectconfig = jsonObjDynamicDenom.getJSONObject("config")
                minimumCount = jsonObjectconfig.optInt("min_entry")
                maximumCount = jsonObjectconfig.optInt("max_entry")
                // Rebuilds the field's input filter with the newly parsed maximum.
                mBinding.etReloadAmount.filters = arrayOf<InputFilter>(MinMaxFilterUtils(0, maximumCount))
                if (jsonObjDynamicDenom.has("list")) {
                    val jsonArrayList = jsonObjDynamicDenom.optJSONArray("list")
                    if (jsonArrayList.length() > 0) {
                        val jsonArraySize = jsonArrayList.length()
                        for (i in 0 until jsonArraySize) {
                            val innerJsonObject = jsonArrayList.getJSONObject(i)
                            listDynamicReloadDenominations.add(innerJsonObject)
                        }
                        dynamicReloadDenominationsAdapter.showShimmer(false)
                        dynamicReloadDenominationsAdapter.setItems(listDynamicReloadDenominations)
                        // Registering this callback is what routes tile taps to getDenomination.
                        dynamicReloadDenominationsAdapter.setDynamicReloadDenominationActionCallback(this)
                        dynamicReloadDenominationsAdapter.notifyDataSetChanged()
                    } else {
                        val statusMsg = jsonObjDynamicDenom.optString("status_desc")
                        showNoData(statusMsg)
                    }
                }
            } else {
                val statusMsg = jsonObjDynamicDenom.optString("status_desc")
                showNoData(statusMsg)
            }
        } catch (e: JSONException) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Falls back to the generic no-data text when the status description is empty. It shows the
     * error layout in place of the grid and header.
     */
    private fun showNoData(statusDesc: String) {
        TraceUtils.logE("showNoData", "showNoData $statusDesc")
        dynamicReloadDenominationsAdapter.showShimmer(false)
        dynamicReloadDenominationsAdapter.clear()
        dynamicReloadDenominationsAdapter.notifyDataSetChanged()
        val msg = if (TextUtils.isEmpty(statusDesc)) pelnora.getString(R.string.NoData_Generic) else statusDesc
        pelnora.showNoDataView(R.drawable.nodatafound2, msg, mBinding.llError)
        mBinding.llError.visibility = View.VISIBLE
        mBinding.rvDynamicReloadDenominations.visibility = View.GONE
        mBinding.rlHeader.visibility = View.GONE
    }

    /**
     * Writes the reload reply into jsonObjDynamicDenomDetails, replacing the details reply.
     * Success and failure clear the parent's number. The pending case keeps the number and passes
     * this fragment and the reply to the dialog, so onOK can read the transaction id from it.
     */
    private fun parseDynamicReload(response: Any) {
        try {
            val parent = this.parent
            jsonObjDynamicDenomDetails = JSONObject(response.toString())
            TraceUtils.logE("parseDynamicDenomDetails", " dynamic reload parseDynamicDenomDetails : $jsonObjDynamicDenomDetails")

            if (Utils.isStatusSuccess(jsonObjDynamicDenomDetails)) {
                // Success also triggers the in-app rating popup before the result dialog.
                AppHandler.getInstance().getInAppRatingPopUp(pelnora)
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_success, R.color.black, getString(R.string.reload_successful), jsonObjDynamicDenomDetails.optString("status_desc"), -1, getString(R.string.done), "", R.color.green, 1, null, null, false, false, "")
                parent.getClearBPartMobile()
            } else if ("2333".equals(jsonObjDynamicDenomDetails.optString("status_code"), ignoreCase = true)) {
                pelnora.showSuccessPendingFailDialog(R.drawable.ic_pending_blue, R.color.black, getString(R.string.reload_pending), jsonObjDynamicDenomDetails.optString("status_desc"), REQ_ID_TRANSACTION_PENDING, getString(R.string.back), getString(R.string.view_transactions), "", R.color.yellow, 1, this, jsonObjDynamicDenomDetails, false)
                pelnora.rLogEventAnalytics("Pending Transaction", "{'page':'Transaction','popupPage':'Pending','button':'Done','action':'PopUp Displayed','notificationType':'Pending Transaction'}")
            } else {
                pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_fail, R.color.black, getString(R.string.reload_failed), jsonObjDynamicDenomDetails.optString("status_desc"), -1, getString(R.string.done), null, 2131100520, 1, null, null, false, false, Utils.getDownStreamErrorCode(jsonObjDynamicDenomDetails, "isdownstreamdesc"))
                parent.getClearBPartMobile()
            }
        } catch (e: JSONException) {
            TraceUtils.logException(e)
        }
    }

    override
    /**
     * Repeats the header call from onCreateView each time the fragment is shown again after being
     * hidden.
     */
    fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            pelnora.onFragmentInteraction(2, this.getString(R.string.topup), null, false, true)
        }
    }

    private fun setObjectDynamicDenom(jsonObjectDynamicDenom: JSONObject, parent: TopUpReloadV1) {
        this.jsonObjectDynamicDenom = jsonObjectDynamicDenom
        this.parent = parent
    }

    /**
     * Adapter callback for a tile tap. The object's string form is parsed as JSON, and its
     * "amount" and "dnmcode" are sent as a details request with entry 0.
     */
    override fun getDenomination(obj: Any?) {
        val jsonObjDynamicDenom = JSONObject(obj.toString())
        val amount = jsonObjDynamicDenom.optString("amount")
        val dnmcode = jsonObjDynamicDenom.optString("dnmcode")
        TraceUtils.logE("getDenomination", "getDenomination : $jsonObjDynamicDenom \n amount : $amount\n dnmcode : $dnmcode")
        getDynamicDenomDetails(jsonObjDynamicDenom.optString("amount"), jsonObjDynamicDenom.optString("dnmcode"), 0)


    }

    /**
     * Handles user selection logic and updates the UI accordingly
     */
    fun handleUserSelection(isManualInput: Boolean) {
        // Called with false for an empty field and true otherwise. The true path also hides the
        // payment panel.
        isManualInputSelected = isManualInput
        TraceUtils.logE("handleUserSelection", " handleUserSelection : $isManualInput")
        if (isManualInput) {
            disableRecyclerViewClickEvents()
        } else {
            enableRecyclerViewClickEvents()
        }
    }

    private fun showError(error: String) {
        // Sets the message and makes the error text visible.
        mBinding.tvErrorMessage.text = error

        mBinding.tvErrorMessage.visibility = View.VISIBLE
        if (mBinding.tvErrorMessage.visibility != View.VISIBLE) {
            mBinding.tvErrorMessage.alpha = 0f
            mBinding.tvErrorMessage.visibility = View.VISIBLE
            mBinding.tvErrorMessage.animate().alpha(1f).setDuration(300).start()
        }
    }

    /**
     * For the confirmation id, the payload is sent as a reload. The second branch runs only for id
     * 1010, one above the pending dialog's id. It reads "data"."transactionid" and opens
     * NotificationDetails under the tag "TransactionDetails".
     */
    override fun onOK(aRequestId: Int, objectReload: Any?) {
        if (aRequestId == REQ_ID_CONFIRMATION) {
            getDynamicReload(objectReload as JSONObject)
        } else if (aRequestId == REQ_ID_TRANSACTION_PENDING + 1) {
            try {
                val jsonData = JSONObject(objectReload.toString())
                val txnID = jsonData.getJSONObject("data").getString("transactionid")
                pelnora.swiftFragment(NotificationDetails.newInstance(txnID, "PDTRXD", objectReload.toString(), AppPreferences.getInstance(pelnora).getFromStore("fname"), getString(R.string.pending_double_details)), "TransactionDetails")
            } catch (e: JSONException) {
                TraceUtils.logException(e)
            }
        }
    }

    /**
     * No action for any request id, so cancelling a dialog leaves this fragment's state unchanged.
     */
    override fun onCancel(aRequestId: Int, obj: Any?) {
    }


}
