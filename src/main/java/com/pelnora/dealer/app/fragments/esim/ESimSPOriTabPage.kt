/*
 * Shows one tab of eSIM products filtered by category, pages them ten at a time and takes the user
 * through selling one. onCreateView restores the product JSON and tab value from the arguments
 * that newInstance wrote, creates the adapter, then filters and loads page one. A sell-out click
 * opens an email dialog (request 121). Its OK opens a confirmation dialog (request 122), and that
 * OK sends the submission as request 1009. onFinish then shows success, sends the user to login on
 * session expiry, or shows the failure. rItem holds the filtered list that both the pager and the
 * count label read.
 */
package com.pelnora.dealer.app.fragments.esim

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.ESimProductsAdapter
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.ODPRC4
import com.pelnora.dealer.app.databinding.FragmentEsimSporiTabpageBinding
import com.pelnora.dealer.app.dialogfragments.ESimConfirmationDialog
import com.pelnora.dealer.app.dialogfragments.EmailValidationDialog
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.min

/**
 * Implements the dialog callbacks so that both dialogs report back to onOK, which tells them apart
 * by request id.
 */
class ESimSPOriTabPage : Parent(),
    ESimProductsAdapter.PackageActionCallback,
    View.OnClickListener, IDialogCallbacks {

    private lateinit var rBinding: FragmentEsimSporiTabpageBinding
    /**
     * Holds the full, unfiltered product array; onCreateView replaces it with the copy kept in the
     * arguments.
     */
    private var dataPacksJsonArray = JSONArray()
    private var selectedTabVal = ""
    private lateinit var dataPacksAdapter: ESimProductsAdapter
    /**
     * Holds the products matching the current tab. getProcessedJsonArray clears and refills it,
     * and loadPage slices pages from it.
     */
    private var rItem = ArrayList<JSONObject>()

    /**
     * Records the last page that was actually shown; a request past the end leaves it unchanged.
     */
    private var currentPage = 0
    private val itemsPerPage = 10

    companion object {
        @SuppressLint("SuspiciousIndentation")
        fun newInstance(
            datapacksJsonArray: JSONArray, selectedTabVal: String
        ): ESimSPOriTabPage {
            val args = ESimSPOriTabPage()
            // Writes both the fields and the arguments Bundle, so the data can be rebuilt when the
            // fragment is recreated.
            args.setParentFragment(datapacksJsonArray, selectedTabVal)
            return args
        }
    }

    /**
     * Keeps objects whose "category" equals the tab name exactly; an object without that key gives
     * an empty string, which only an empty tab name matches.
     */
    private fun getProcessedJsonArray(
        mArray: JSONArray, mTabName: String, sortReverse: Boolean
    ): ArrayList<JSONObject> {
        val rItemTemp = ArrayList<JSONObject>()
        rItem.clear()
        for (i in 0 until mArray.length()) {
            val jsonObject = mArray.optJSONObject(i)
            val subType = jsonObject.optString("category")

            if (subType == mTabName) {
                rItemTemp.add(jsonObject)
                TraceUtils.logE(
                    "",
                    "getProcessedJsonArray $rItemTemp subType $subType mTabName $mTabName"
                )
                // Both lists get the same objects, but only rItem drives the pager and the label.
                rItem.add(jsonObject)
            }
        }

        // With 23 matches the page count is (23 + 9) / 10 = 3; with 0 matches it is 0.
        rBinding.paginationControl.setup(
            (rItem.size + itemsPerPage - 1) / itemsPerPage // Total pages calculation
        ) { page ->
            loadPage(page)
        }

        // Needs the adapter that initTransactionView creates before calling here, since loadPage
        // pushes items into it.
        loadPage(1)
        // The pager is shown only when there are at least ten matches.
        if (rItem.size >= 10) {
            rBinding.paginationControl.visibility = View.VISIBLE
        } else {
            rBinding.paginationControl.visibility = View.GONE
        }

        // Shows the tab label followed by the match count, for example the label and then 23.
        rBinding.tvSocktTxt.text = String.format(
            "%s %s", pelnora.getResources().getString(R.string.e_sim_sp_orit),
            rItem.size
        )
        return rItemTemp
    }

    /**
     * Builds the sell request. The number, email, ICCID and MPIN go through crypt.encrypt, while
     * the product code, amount and wallet type are sent as they are.
     */
    private fun getSubmitDetails(
        esimmsisdn: String,
        useremail: String,
        iccid: String,
        productcode: String,
        amount: String,
        wtype: String,
        mpin: String,
    ) {
        try {
            val jsonObject = JSONObject()
            val crypt = ODPRC4("YOUR_ESIM_SECRET_KEY")
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("esimmsisdn", crypt.encrypt(esimmsisdn))
            jsonObject.put("useremail", crypt.encrypt(useremail))
            jsonObject.put("iccid", crypt.encrypt(iccid))
            jsonObject.put("productcode", productcode)
            // Passes the amount through the utility that strips commas, dots and extra spaces
            // before it is sent.
            jsonObject.put("amount", Utils.trimCommaDotExtraSpacesFromString(amount))
            jsonObject.put("wtype", wtype)
            jsonObject.put("mpin", crypt.encrypt(mpin))
            jsonObject.put("type", "send")
            // Request id 1009 is what routes the response to the matching branch in onFinish, with
            // this fragment as the receiver.
            AppHandler.getInstance().getData(
                pelnora, this,
                1009, "esim_sendqrinmail",  // API
                jsonObject.toString(),
                true
            )
        } catch (e: java.lang.Exception) {
            // Any exception is only logged, so nothing is sent and the user sees no message.
            TraceUtils.logException(e)
        }
    }

    private fun initTransactionView(
        datapacksJsonArray: JSONArray?,
        selectedTabVal: String
    ) {
        rBinding.rvSPOri.isNestedScrollingEnabled = false
        // The adapter must exist before getProcessedJsonArray runs, because loadPage calls
        // updateItems on it.
        dataPacksAdapter = ESimProductsAdapter()
        dataPacksAdapter.setOnClickListener(this)
        dataPacksAdapter.setPackageActionCallback(this)
        rBinding.rvSPOri.adapter = dataPacksAdapter
        TraceUtils.logE(
            "",
            "getProcessedJsonArray $datapacksJsonArray mTabName $selectedTabVal"
        )

        // A null array skips filtering, so the list stays empty and the pager is never set up.
        datapacksJsonArray?.let { getProcessedJsonArray(it, selectedTabVal, false) }
        dataPacksAdapter.notifyDataSetChanged()
    }

    private fun loadPage(page: Int) {
        // Pages are 1-based. For page 3 the start is 20, the end is min(30, 23) = 23 with 23
        // items, and items 20 to 22 are shown.
        val startIndex = (page - 1) * itemsPerPage

        // Take the smaller value between startIndex + itemsPerPage and rItem.size()
        val endIndex = min(startIndex + itemsPerPage, rItem.size)
        if (startIndex < rItem.size) {
            // Update the adapter with the new subset of items
            val itemList = ArrayList<JSONObject>()
            itemList.addAll(rItem.subList(startIndex, endIndex))
            dataPacksAdapter.updateItems(itemList)
            currentPage = page
        } else {
            // Also reached when nothing matches: page 1 starts at 0, which is not below a size of
            // 0.
            pelnora.showToast("No more data to load")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Values in the arguments win over any fields set before the view was created.
        arguments?.let {
            // A missing key defaults to "[]", which gives an empty array.
            dataPacksJsonArray = JSONArray(it.getString("datapacksJsonArray", "[]"))
            selectedTabVal = it.getString("selectedTabVal", "")
        }
        rBinding = FragmentEsimSporiTabpageBinding.inflate(inflater, container, false)
        pelnora.onFragmentInteraction(
            2,
            getString(R.string.app_name), null,
            false,
            true
        )
        rBinding.etMsisdnSPOri.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (dataPacksJsonArray != null) {
                    // Hands the typed text to the adapter's own search. The watcher fires only on
                    // input after this method returns, when the adapter is already set.
                    dataPacksAdapter.searchFromText(s.toString())
                    dataPacksAdapter.notifyDataSetChanged()
                    TraceUtils.logE("", "dataPacksAdapter searchFromText $s")

                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // Sets the empty-state image and the default message before any data is loaded.
        showNoData("")
        initTransactionView(dataPacksJsonArray, selectedTabVal)
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(
            pelnora,
            "E-Sim SP Ori Page",
            "",
            "",
            "",
            selectedTabVal,
            "",
            "E-Sim SP Ori Page",
            "",
            "",
            ""
        )
        return rBinding.root
    }


    private fun setParentFragment(
        datapacksJsonArray: JSONArray, selectedTabVal: String
    ) {
        this.dataPacksJsonArray = datapacksJsonArray
        this.selectedTabVal = selectedTabVal
        // The array is stored as a string, and onCreateView parses it back with JSONArray.
        arguments = Bundle().apply {
            putString("datapacksJsonArray", datapacksJsonArray.toString())
            putString("selectedTabVal", selectedTabVal)
        }
    }

    override fun getNoData(message: String?) {
    }

    private fun showNoData(msg: String) {
        TraceUtils.logE("showNoData", "showNoData $msg")
        rBinding.rvSPOri.setNoRecordImage(R.drawable.no_data_pack)
        var message = msg
        // A null or empty message falls back to the generic no-data text.
        if (TextUtils.isEmpty(message)) {
            message = pelnora.getString(R.string.no_data_available)
        }
        rBinding.rvSPOri.setNoRecordMessages(arrayOf(message))
    }

    override fun onError(message: String?, requestId: Int, errorCode: Int) {
        super.onError(message, requestId, errorCode)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnSellOut -> {
                // Expects the button's tag to be the product JSONObject; any other tag type throws
                // here.
                val jsonObject = v.tag as JSONObject
                val mobileNumber = Utils.getJSONString(jsonObject, "msisdn")
                TraceUtils.logE(
                    "Selected Object",
                    "Selected Object : $jsonObject mobileNumber $mobileNumber"
                )
                // With no msisdn on the product, the user is asked to select an agent and no
                // dialog opens.
                if (TextUtils.isEmpty(mobileNumber)) {
                    pelnora.showokPopUp(
                        getString(R.string.agent_selection),
                        getString(R.string.e_sim_select_agent),
                        ""
                    )
                } else {
                    val bundle = Bundle()
                    bundle.putString("esimmsisdn", mobileNumber)
                    // 121 is the id that brings the email dialog's result back to the first branch
                    // of onOK.
                    bundle.putInt(
                        "requestId",
                        121
                    )
                    val emailValidationDialog = EmailValidationDialog.newInstance(bundle)
                    emailValidationDialog.setObject(jsonObject)
                    emailValidationDialog.setActivity(pelnora)
                    emailValidationDialog.setIDialogListener(this)
                    emailValidationDialog.show(pelnora.supportFragmentManager, "dialog")
                }
            }

            else -> {

            }
        }
    }

    override fun onOK(aRequestId: Int, obj: Any?) {
        when (aRequestId) {
            // Email validated: ask for confirmation of the purchase
            121 -> {
                // The dialog result is read through its string form, so obj must print as a JSON
                // object.
                val jsonObj = JSONObject(obj.toString())
                val bundle = Bundle()
                bundle.putString("useremail", Utils.getJSONString(jsonObj, "useremail"))
                bundle.putString("esimmsisdn", Utils.getJSONString(jsonObj, "esimmsisdn"))
                bundle.putString("product_name", Utils.getJSONString(jsonObj, "productname"))
                bundle.putString("denomination", Utils.getJSONString(jsonObj, "pricetext"))
                bundle.putString("positiveBut", getString(R.string.confirm))
                // The confirmation dialog is told to show wallet selection; its OK returns with id
                // 122.
                bundle.putInt("show_wallet_selection", 2)
                bundle.putInt(
                    "requestId", 122
                )

                val eSimConfirmationDialog = ESimConfirmationDialog.newInstance(bundle)
                eSimConfirmationDialog.show(pelnora.supportFragmentManager, "dialog")
                eSimConfirmationDialog.setIDialogListener(this)
                eSimConfirmationDialog.setObject(jsonObj)

            }

            // Purchase confirmed: submit the request
            122 -> {
                val jsonObj = JSONObject(obj.toString())
                TraceUtils.logE("", "ESimConfirmationDialog confirmed")
                // Reads the values the confirmation dialog put into its result object, including
                // the wallet type and MPIN the user entered there.
                val esimMsisdn = Utils.getJSONString(jsonObj, "esimmsisdn")
                val email = Utils.getJSONString(jsonObj, "useremail")
                val iccId = Utils.getJSONString(jsonObj, "iccid")
                val code = Utils.getJSONString(jsonObj, "code")
                // The "price" field is what gets sent as the amount.
                val amount = Utils.getJSONString(jsonObj, "price")
                val wtype = Utils.getJSONString(jsonObj, "wtype")
                val mpin = Utils.getJSONString(jsonObj, "mpin")
                getSubmitDetails(esimMsisdn, email, iccId, code, amount, wtype, mpin)
            }
        }
    }

    override fun onCancel(aRequestId: Int, obj: Any?) {

    }

    override fun onFinish(result: Any?, reqId: Int) {
        // The parent's handling runs first, then only request 1009 is handled here.
        super.onFinish(result, reqId)
        when (reqId) {
            1009 -> {
                // The response is parsed from its string form; a success status shows the success
                // sheet with the server's description.
                val jsonObject = JSONObject(result.toString())
                if (Utils.isStatusSuccess(jsonObject)) {
                    pelnora.showBottomCommonMessageSuccessORFailDialog(
                        R.drawable.ic_dialog_successful,
                        R.color.positive_button_color,
                        getString(R.string.success),
                        Utils.getStatusDesc(jsonObject),
                        -1,
                        getString(R.string.REQ_ID_OK),
                        "",
                        R.color.duration_number, 1,
                        null, null, false, false, ""
                    )
                } else if (Utils.is904SessionExpire(jsonObject)) {
                    // On an expired session the server's description is passed to the login screen
                    // instead of showing a result dialog.
                    val errDesc = Utils.getStatusDesc(jsonObject)
                    pelnora.launchLoginActivity(errDesc)
                } else {
                    // Any other status shows the failure sheet, which adds the downstream error
                    // code read under "isdownstreamdesc".
                    pelnora.showBottomCommonMessageSuccessORFailDialog(
                        R.drawable.ic_dialog_failed,
                        R.color.positive_button_color,
                        getString(R.string.failed),
                        Utils.getStatusDesc(jsonObject),
                        -1,
                        getString(R.string.REQ_ID_OK),
                        null,
                        R.color.error_text_bg, 1,
                        null, null, false, false,
                        Utils.getDownStreamErrorCode(jsonObject, "isdownstreamdesc")
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Resets the host's header with the same arguments as onCreateView whenever this tab becomes
     * visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            pelnora.onFragmentInteraction(
                2,
                getString(R.string.app_name), null,
                false,
                true
            )
        }
    }
}
