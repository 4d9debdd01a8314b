/*
 * Shows a confirmation dialog for an eSIM activation: the email, number, product and denomination
 * come from the fragment arguments, and any that are empty are hidden. The caller builds the
 * dialog with newInstance, then passes in a listener and a JSON payload object. When
 * show_wallet_selection is 1, onCreateView fills an account spinner from a wallet-types request;
 * onFinish or onError adds the response entries or two fallback entries. On OK, the payload is
 * copied, the MPIN and the wallet key are added unless the mode is 2, and the result goes to onOK;
 * Cancel returns the payload unchanged through onCancel.
 */
package com.pelnora.dealer.app.dialogfragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selvifen.dialogs.BaseDialog
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.CustomSpinnerAdapter
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.callbacks.IResponseHandler
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.databinding.DialogEsimConfiramtionBinding
import com.pelnora.dealer.app.utils.TraceUtils
import org.json.JSONArray
import org.json.JSONObject

class ESimConfirmationDialog : BaseDialog(), IResponseHandler {
    /**
     * Read from the arguments and passed back in both onOK and onCancel, so one listener can tell
     * several dialogs apart.
     */
    private var requestId = 0
    private var mArgs: Bundle? = null
    private var mCallbacks: IDialogCallbacks? = null
    /**
     * Set through setObject. Its toString must be JSON object text, because OK parses it; if it is
     * null or not JSON, the parse throws, the error is logged and the dialog stays open.
     */
    private var mObject: Any? = null
    private lateinit var rBinding: DialogEsimConfiramtionBinding
    /**
     * Created only by setAccounts, so it stays null unless show_wallet_selection is 1. In that
     * case OK sends wtype "1".
     */
    private var accountSpinnerAdapter: CustomSpinnerAdapter? = null
    private val negativeClickListener = View.OnClickListener {
        mCallbacks?.onCancel(requestId, mObject)
        closeDialog()
    }

    // Requests the wallet types; the response arrives in onFinish / onError
    private val walletTypes: Unit
        get() {
            // Every read of this property sends a new request with request type 1.
            try {
                val jsonObject = JSONObject()
                jsonObject.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"))
                jsonObject.put("channel", "dealerapp")
                jsonObject.put("lang", (activity as Pelnora).lCode)
                jsonObject.put("roleid", "")
                TraceUtils.logE("jsonObject list ", "getwallettypes : $jsonObject")
                AppHandler.getInstance().getData(activity, this, 1, "getwallettypes", jsonObject.toString(), true)
            } catch (e: Exception) {
                TraceUtils.logException(e)
            }
        }

    private fun setAccounts() {
        try {
            rBinding.mSpinnerAccount.visibility = View.VISIBLE
            // The request goes out before the adapter exists. The response handlers dereference
            // accountSpinnerAdapter with !!, so they need the assignment a few lines below to have
            // run first; otherwise they throw and only log the error.
            walletTypes
            // Position 0 is always this placeholder with key "0". Fetched or default wallets are
            // appended after it, so leaving it selected sends wtype "0".
            val dataBody = JSONArray()
            val jsonObject = JSONObject()
            jsonObject.put("val", (activity as Pelnora).getString(R.string.select_account))
            jsonObject.put("key", "0")
            dataBody.put(jsonObject)
            accountSpinnerAdapter = CustomSpinnerAdapter((activity as Pelnora?)!!, "val")
            accountSpinnerAdapter!!.items = dataBody
            rBinding.mSpinnerAccount.adapter = accountSpinnerAdapter
            accountSpinnerAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Appends, not replaces, so each call adds the two entries again after whatever the spinner
     * already holds.
     */
    private fun showDefaultValues() {
        try {
            var jsonObject = JSONObject()
            jsonObject.put("val", "MOBO Wallet")
            jsonObject.put("key", "1")
            accountSpinnerAdapter!!.items.put(jsonObject)
            jsonObject = JSONObject()
            jsonObject.put("val", "Commission Wallet")
            jsonObject.put("key", "2")
            accountSpinnerAdapter!!.items.put(jsonObject)
            accountSpinnerAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    @SuppressLint("StringFormatMatches")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialogSettings()
        mArgs = arguments
        rBinding = DialogEsimConfiramtionBinding.inflate(inflater, container, false)
        requestId = mArgs!!.getInt("requestId", 0)
        // A missing key yields -1 and falls into the last branch: the spinner is hidden, but the
        // MPIN field stays visible and wtype defaults to "1".
        if (mArgs!!.getInt("show_wallet_selection", -1) == 2) {
            rBinding.mSpinnerAccount.visibility = View.GONE
            rBinding.etMpin.visibility = View.GONE
        } else {
            if (mArgs!!.getInt("show_wallet_selection", -1) == 1) {
                rBinding.mSpinnerAccount.visibility = View.VISIBLE
                setAccounts()
            } else {
                rBinding.mSpinnerAccount.visibility = View.GONE
            }
        }
        // Each of the four optional rows below hides both its label and its value when the
        // argument is empty.
        val useremail = getString("useremail", mArgs!!)
        if (!TextUtils.isEmpty(useremail)) {
            rBinding.tvEmailVal.text = useremail
        } else {
            rBinding.tvEmailTxt.visibility = View.GONE
            rBinding.tvEmailVal.visibility = View.GONE
        }
        val mSimNo = getString("esimmsisdn", mArgs!!)
        if (!TextUtils.isEmpty(mSimNo)) {
            rBinding.tvIndosatNumberVal.text = mSimNo
        } else {
            rBinding.tvIndosatNumberTxt.visibility = View.GONE
            rBinding.tvIndosatNumberVal.visibility = View.GONE
        }
        val mProductName = getString("product_name", mArgs!!)
        if (!TextUtils.isEmpty(mProductName)) {
            rBinding.tvProductNameVal.text = mProductName
        } else {
            rBinding.tvProductNameTxt.visibility = View.GONE
            rBinding.tvProductNameVal.visibility = View.GONE
        }
        val mDenomination = getString("denomination", mArgs!!)
        if (!TextUtils.isEmpty(mDenomination)) {
            rBinding.tvDenominationVal.text = mDenomination
        } else {
            rBinding.tvDenominationTxt.visibility = View.GONE
            rBinding.tvDenominationVal.visibility = View.GONE
        }
        rBinding.tvCancel.setOnClickListener(negativeClickListener)
        // OK works on a fresh JSONObject parsed from mObject, so the caller's object is not
        // changed in place.
        rBinding.tvOk.setOnClickListener {
            try {
                val data = JSONObject(mObject.toString())
                // In mode 2 the MPIN field is hidden and neither mpin nor wtype is added.
                if (mArgs!!.getInt("show_wallet_selection", -1) != 2) {
                    val mPin = rBinding.etMpin.text.toString().trim()
                    if (TextUtils.isEmpty(mPin)) {
                        (activity as Pelnora?)!!.showokPopUp(
                            getString(R.string.title_alert),
                            getString(R.string.please_enter_mobo_mpin),
                            ""
                        )
                        return@setOnClickListener
                    }
                    // The length is checked after trimming, so "12345" is rejected and any entry
                    // of six or more characters passes.
                    if (mPin.length < 6) {
                        (activity as Pelnora?)!!.showokPopUp(
                            getString(R.string.title_alert),
                            getString(R.string.mpin_validation),
                            ""
                        )
                        return@setOnClickListener
                    }
                    data.put("mpin", mPin)
                    var type = "1"
                    if (accountSpinnerAdapter != null) {
                        // selectedItemPosition indexes straight into the adapter's items array, so
                        // the spinner rows and the array must stay in the same order.
                        type = accountSpinnerAdapter!!.items.getJSONObject(rBinding.mSpinnerAccount.selectedItemPosition)
                            .optString("key")
                    }
                    data.put("wtype", type)
                }
                // Without a listener the dialog still closes and the built data is dropped.
                if (mCallbacks != null) {
                    mCallbacks!!.onOK(requestId, data)
                }
                closeDialog()
            } catch (e: Exception) {
                TraceUtils.logException(e)
            }
        }
        // Logged each time the view is created. The denomination fills two of the data slots.
        AppAnalytic.getInstance(activity).logScreenViewWithData(
            activity, "Activate Confirmation Dialog", "",
            mSimNo, "", "",
            mProductName, "", mDenomination, mDenomination, ""
        )
        return rBinding.root
    }

    fun setIDialogListener(aCallbacks: IDialogCallbacks?) {
        mCallbacks = aCallbacks
    }

    fun setObject(aObject: Any?) {
        this.mObject = aObject
    }

    /**
     * Any failed wallet request falls back to the default wallet entries.
     */
    override fun onError(message: String?, requestType: Int, httpResponseCode: Int) {
        showDefaultValues()
    }

    /**
     * Does nothing; only the three-argument overload below fills the spinner.
     */
    override fun onFinish(results: Any?, requestType: Int) {}
    /**
     * A null result changes nothing, so the spinner keeps only its placeholder. Example:
     * status_code "0" with a list of three wallets adds them at positions 1 to 3. A non-zero
     * status, a missing list or an empty list falls through to the defaults. Every list item
     * should carry a "key", since OK reads it for wtype.
     */
    override fun onFinish(results: Any?, requestId: Int, isCachedData: Boolean) {
        if (results != null) {
            try {
                val resultSet = JSONObject(results.toString())
                TraceUtils.logE("jsonObject list ", "onFinish : $resultSet")
                if (resultSet.optString("status_code").equals("0", ignoreCase = true) && resultSet.has("list")) {
                    val dataArray = resultSet.getJSONArray("list")
                    if (dataArray.length() > 0) {
                        val size = dataArray.length()
                        for (i in 0 until size) {
                            accountSpinnerAdapter!!.items.put(dataArray.getJSONObject(i))
                        }
                        accountSpinnerAdapter!!.notifyDataSetChanged()
                        return
                    }
                }
                showDefaultValues()
            } catch (e: Exception) {
                TraceUtils.logException(e)
            }
        }
    }

    companion object {
        /**
         * Only stores the bundle. onCreateView later reads it with !!, so a null bundle makes view
         * creation throw.
         */
        fun newInstance(bundle: Bundle?): ESimConfirmationDialog {
            val rDialogFragment = ESimConfirmationDialog()
            rDialogFragment.arguments = bundle
            return rDialogFragment
        }
    }
}
