/*
 * A confirmation dialog for buying e-vouchers. It reads the title, product, unit price, quantity
 * limits and display switches from its argument bundle, and lets the user set a quantity with
 * up/down controls or by typing, while it shows the running total. It then collects a mobile
 * number or email, an MPIN and, when enabled, a wallet, and hands everything to
 * IDialogCallbacks.onOK as JSON. The callbacks and the request object are lateinit, so
 * setIDialogListener and setObject must be called before either button is pressed. The wallet list
 * starts with a placeholder; getWalletTypes fetches the real list, and onFinish or onError appends
 * either the server entries or two fixed defaults.
 */
package com.pelnora.dealer.app.dialogfragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import com.selvifen.dialogs.BaseDialog
import com.selvifen.dialogs.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.CustomSpinnerAdapter
import com.pelnora.dealer.app.callbacks.IResponseHandler
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONArray
import org.json.JSONObject

class EVoucherConfirmationDialog : BaseDialog(), IResponseHandler {
    /**
     * The current quantity, shared by the up/down listeners, the text watcher and the OK handler.
     * It starts at min_qty, and only values that passed the range checks are stored here.
     */
    private var count: Int = 1
    /**
     * The unit price parsed from the "amount" argument. It is sent back unchanged as "amount" in
     * the result.
     */
    private var bAmount: Int = 0
    /**
     * The displayed total, always recomputed as count * bAmount. It is shown to the user but not
     * put into the result.
     */
    private var amount: Int = 0
    private lateinit var activity: Pelnora
    private var mArgs: Bundle? = null
    private lateinit var et_mpin: EditText
    private lateinit var mCallbacks: IDialogCallbacks
    private lateinit var mObject: Any
    private lateinit var mSpinnerAccount: Spinner
    /**
     * Read from the arguments and echoed to both onOK and onCancel so the caller can tell requests
     * apart.
     */
    private var requestId = 0
    /**
     * Set after a successful step and cleared once a limit toast is shown. Repeated presses at a
     * limit therefore toast once, and a press at a limit before any step shows no toast.
     */
    private var isDisplayToast = false
    private lateinit var etEmailId: EditText
    private lateinit var etMsisdn: EditText
    private lateinit var rgSelect: RadioGroup
    private lateinit var etQuantityVal: EditText
    private lateinit var ivDown: ImageView
    private lateinit var ivUp: ImageView
    private lateinit var tvOk: TextView
    /**
     * Selects the contact check on OK and is sent as notifytype: 2 for mobile, 1 for email, 0 when
     * the contact inputs are hidden and neither is checked.
     */
    private var msisdnOrEmail: Int = 2
    private lateinit var accountSpinnerAdapter: CustomSpinnerAdapter


    companion object {
        /**
         * Stores the activity directly on the instance, because the dialog uses it for strings,
         * toasts, pop-ups and requests, and no other code here sets it.
         */
        fun newInstance(bundle: Bundle?, activity: Pelnora): EVoucherConfirmationDialog {
            val dialog = EVoucherConfirmationDialog()
            dialog.arguments = bundle
            dialog.setActivity(activity)
            return dialog
        }

    }

    /**
     * Rejects any edit to the quantity field that would push its number above the allowed range.
     */
    inner class MinMaxFilter : InputFilter {
        private var intMin: Int = 0
        private var intMax: Int = 0

        constructor(minValue: Int, maxValue: Int) {
            this.intMin = minValue
            this.intMax = maxValue
        }

        constructor() {

        }

        override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
        ): CharSequence? {
            // Returning null keeps the edit and "" drops it. A non-numeric or too-long result
            // throws NumberFormatException and is dropped, so the field never holds a value above
            // the range.
            return try {
                var newVal = dest.toString()
                // Builds the text as it will read after the edit, so a replace or mid-text insert
                // is checked as typed. A value below the minimum is let through so longer values
                // can be typed; OK refuses it if it is left that way.
                newVal = newVal.substring(0, dstart) + source.subSequence(start, end) + newVal.substring(dend)
                // With bounds 1..10 and the field showing "1", typing "5" gives "15", which is
                // dropped, while typing "0" gives "10", which is kept. A deletion that empties the
                // field throws here and returns "", which leaves the deletion in place, so the
                // field can end up empty.
                val input = newVal.toInt()
                // Using minOf keeps the "below minimum is allowed" rule correct even if the bounds
                // are passed in reverse order.
                if (isInRange(intMin, intMax, input) || input < minOf(intMin, intMax)) {
                    null
                } else {
                    ""
                }
            } catch (nfe: NumberFormatException) {
                TraceUtils.logException(nfe)
                ""
            }
        }

        // Checks whether value lies between min and max, in either order
        private fun isInRange(min: Int, max: Int, value: Int): Boolean {
            return if (max > min) value in min..max else value in max..min

        }

    }

    /**
     * Reports a cancel with the stored request object and closes the dialog.
     */
    private val negativeClickListener = View.OnClickListener {
        mCallbacks.onCancel(requestId, mObject)
        closeDialog()
    }

    /**
     * Sends the wallet-type request with this dialog as the response handler and request type 1.
     * The reply lands in onFinish or onError, which both append to accountSpinnerAdapter.
     */
    private fun getWalletTypes() {
        try {
            val jObj = JSONObject()
            jObj.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"))
            jObj.put("channel", "dealerapp")
            jObj.put("lang", activity.getLCode())
            jObj.put("roleid", "")
            TraceUtils.logE("jsonObject list ", "getwallettypes : $jObj")
            AppHandler.getInstance().getData(activity, this, 1, "getwallettypes", jObj.toString(), true)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }

    }

    /**
     * Seeds the spinner with a single "select wallet" placeholder whose key is "0" at position 0.
     * Server or default entries are appended after it, so list positions match spinner positions.
     */
    private fun setAccounts(view: View) {
        try {
            mSpinnerAccount.visibility = View.VISIBLE
            getWalletTypes()
            val list = JSONArray()
            val jObj = JSONObject()
            jObj.put("val", activity.getString(R.string.select_wallet))
            jObj.put("key", "0")
            list.put(jObj)
            accountSpinnerAdapter = CustomSpinnerAdapter(activity, "val")
            accountSpinnerAdapter.items = list
            mSpinnerAccount.adapter = accountSpinnerAdapter
            accountSpinnerAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }

    }

    /**
     * Fallback list appended after the placeholder when the wallet request fails or returns
     * nothing usable, giving keys "1" and "2".
     */
    private fun showDefaultvalues() {
        try {
            var jObj = JSONObject()
            jObj.put("val", "MOBO Wallet")
            jObj.put("key", "1")
            accountSpinnerAdapter.items.put(jObj)
            jObj = JSONObject()
            jObj.put("val", "Commision Wallet")
            jObj.put("key", "2")
            accountSpinnerAdapter.items.put(jObj)
            accountSpinnerAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }

    }

    @SuppressLint("StringFormatMatches")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialogSettings()
        mArgs = arguments
        val v = inflater.inflate(R.layout.e_voucher_payment_dialogue, container, false)
        var tempTv = v.findViewById<TextView>(R.id.tv_title)
        tempTv.text = mArgs?.getString("title")
        // The !! throws if the dialog was created without arguments.
        requestId = mArgs!!.getInt("requestId", 0)
        // The starting quantity is min_qty, with 1 passed as the fallback.
        count = getInt("min_qty", mArgs, 1)
        mSpinnerAccount = v.findViewById(R.id.spinner_account)
        // Only the value 1 shows the wallet spinner. Otherwise accountSpinnerAdapter is never
        // initialised, and OK falls back to wallet key "1".
        val showWalletSelection = mArgs?.getInt("show_wallet_selection", -1)
        if (showWalletSelection == 1) {
            mSpinnerAccount.visibility = View.VISIBLE
            setAccounts(v)
        }
        bAmount = Utils.trimCommaExtraSpaces(mArgs?.getString("amount"))
        tempTv = v.findViewById(R.id.product_name_txt)
        tempTv.text = mArgs?.getString("product_name_txt")
        tempTv = v.findViewById(R.id.product_name_val)
        tempTv.text = mArgs?.getString("product_name_val")

        tempTv = v.findViewById(R.id.denomination_name_txt)
        tempTv.text = mArgs?.getString("denomination_name_txt")
        tempTv = v.findViewById(R.id.denomination_name_val)
        tempTv.text = mArgs?.getString("denomination_name_val")
        // For example, a min_qty of 2 and a unit price of 500 show an initial total of 1000.
        amount = count * bAmount
        val quantityAmount =
                activity!!.getResources().getString(R.string.quantity_amount) + " : " + activity!!.getResources().getString(R.string.currency)
        tempTv =
                v.findViewById(R.id.tv_amount_value) as TextView
        tempTv.text = String.format(
                "%s%s",
                quantityAmount,
                Utils.getDecimalFormatReplaceWithDot(amount.toString())
        )

        rgSelect = v.findViewById(R.id.rg_select)

        et_mpin = v.findViewById(R.id.et_mpin)

        etMsisdn = v.findViewById(R.id.et_msisdn)
        etEmailId = v.findViewById(R.id.et_emailid)

        etQuantityVal = v.findViewById(R.id.quantity_val)
        etQuantityVal.setText(count.toString() + "")

        ivUp = v.findViewById(R.id.iv_up)
        ivDown = v.findViewById(R.id.iv_down)

        tvOk = v.findViewById(R.id.positive_but)


        // Overrides the OK label only when a non-empty text is supplied.
        val positiveBut = getString("positiveBut", mArgs)
        if (positiveBut.isNotEmpty()) {
            tvOk.text = positiveBut
        }

        // With 0, both contact inputs are hidden and msisdnOrEmail becomes 0, so OK skips contact
        // validation. With 1, only the mobile option remains and the default of 2 applies. With 2,
        // the whole group is shown. Any other value leaves the layout as inflated.
        if (mArgs?.getInt("show_radio_button", 0) == 0) {
            val rlMsisdnLayout: RelativeLayout = v.findViewById(R.id.rl_msisdn_layout)
            rlMsisdnLayout.visibility = View.GONE
            msisdnOrEmail = 0
            val rgSelect: RadioGroup = v.findViewById(R.id.rg_select)
            rgSelect.visibility = View.GONE
        } else if (mArgs?.getInt("show_radio_button", 0) == 1) {
            // hide the email option
            v.findViewById<View>(R.id.rb_email).visibility = View.GONE
        } else if (mArgs?.getInt("show_radio_button", 0) == 2) {
            rgSelect.visibility = View.VISIBLE
            val llradioGroup: LinearLayout = v.findViewById(R.id.layout)
            llradioGroup.visibility = View.VISIBLE
        }

        // Switches which contact input is visible and records the choice in msisdnOrEmail, which
        // decides the check made on OK.
        rgSelect.setOnCheckedChangeListener { rg, i ->
            run {

                when (i) {

                    R.id.rb_email -> {
                        etEmailId.visibility = View.VISIBLE
                        val rlMsisdnLayout: RelativeLayout = v.findViewById(R.id.rl_msisdn_layout)
                        rlMsisdnLayout.visibility = View.GONE
                        msisdnOrEmail = 1
                    }
                    R.id.rb_mobile -> {
                        val rlMsisdnLayout: RelativeLayout = v.findViewById(R.id.rl_msisdn_layout)
                        rlMsisdnLayout.visibility = View.VISIBLE
                        etEmailId.visibility = View.GONE
                        msisdnOrEmail = 2
                        //msisdn
                    }
                }


            }
        }

        // The field is re-read first because typing may have changed it since count was last set.
        // An empty field counts as 0, which falls into the minimum branch.
        v.findViewById<LinearLayout>(R.id.ll_down).setOnClickListener {


            if (etQuantityVal?.text?.length!! == 0) {
                count = 0
            } else {
                count = etQuantityVal.text.toString().toInt()
            }
            if (count > getInt("min_qty", mArgs, 1)) {
                count--
                etQuantityVal.setText("" +count)
                isDisplayToast = true
            }
            else {
                if (isDisplayToast) {
                    isDisplayToast = false
                    activity.showToast(activity.getString(R.string.quantity_should_be_minimum, getInt("min_qty", mArgs, 1)))
                }
            }
        }

        // Mirrors the down control against max_qty, with 1 passed as its fallback here.
        v.findViewById<LinearLayout>(R.id.ll_up).setOnClickListener {


            if (etQuantityVal?.text?.length!! == 0) {
                count = 0
            } else {
                count = etQuantityVal.text.toString().toInt()
            }

            if (count < getInt("max_qty", mArgs, 1)) {
                count++
                etQuantityVal.setText("" +count)
                isDisplayToast = true
            }
            else {
                if (isDisplayToast) {
                    isDisplayToast=false
                    activity.showToast(activity.getString(R.string.quantity_should_be_maximum, getInt("max_qty", mArgs, 1)))
                }
            }
        }


        // The filter bounds come from the same min_qty and max_qty arguments as the buttons, with
        // 2 passed as the max fallback.
        etQuantityVal.filters =
                arrayOf<InputFilter>(MinMaxFilter(getInt("min_qty", mArgs, 1), getInt("max_qty", mArgs, 2)))

        etQuantityVal.addTextChangedListener(object : TextWatcher {


            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Apply required changes on text
            // changed
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                       count: Int) {
                TraceUtils.logE(
                        "parseEvTransferDetails ",
                        "onTextChanged serial_number : $s")
                // An empty or below-minimum entry shows the unformatted single price. count and
                // amount keep their last valid values, and OK refuses such an entry.
                if (s!!.isEmpty() || s.toString().toInt() < this@EVoucherConfirmationDialog.getInt("min_qty", mArgs, 1)) {
                    TraceUtils.logE(
                            "parseEvTransferDetails ",
                            "onTextChanged serial_number : $s")
                    val amount = activity.getResources().getString(R.string.quantity_amount) + " : " + activity.getResources().getString(R.string.currency)
                    val tempTv: TextView =
                            v.findViewById(R.id.tv_amount_value) as TextView

                    tempTv.text = String.format(
                            "%s%s",
                            amount,
                            this@EVoucherConfirmationDialog.bAmount
                    )

                } else {
                    // A value above max_qty gets the same unformatted unit-price display as one
                    // below the minimum, and count and amount are left as they were.
                    if (s.isNotEmpty() && s.toString().toInt() > this@EVoucherConfirmationDialog.getInt("max_qty", mArgs, 2)) {
                        val amount = activity.getResources().getString(R.string.quantity_amount) + " : " + activity.getResources().getString(R.string.currency)
                        val tempTv: TextView =
                                v.findViewById(R.id.tv_amount_value) as TextView

                        tempTv.text = String.format(
                                "%s%s",
                                amount,
                                this@EVoucherConfirmationDialog.bAmount
                        )

                    } else {
                        // For example, typing "3" with a unit price of 500 sets count to 3 and
                        // amount to 1500, and shows the formatted total.
                        this@EVoucherConfirmationDialog.count = s.toString().toInt()
                        this@EVoucherConfirmationDialog.amount = s.toString().toInt() * this@EVoucherConfirmationDialog.bAmount

                        val amount = activity.getResources().getString(R.string.quantity_amount) + " : " + activity.getResources().getString(R.string.currency)
                        val tempTv: TextView =
                                v.findViewById(R.id.tv_amount_value) as TextView

                        tempTv.text = String.format(
                                "%s%s",
                                amount,
                                Utils.getDecimalFormatReplaceWithDot(this@EVoucherConfirmationDialog.amount.toString())
                        )
                    }
                }

            }


        })


        v.findViewById<View>(R.id.negative_but).setOnClickListener(negativeClickListener)

        // Checks run in a fixed order: quantity, contact, then MPIN. The first failure shows a
        // message and returns, leaving the dialog open.
        v.findViewById<View>(R.id.positive_but).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {


                    // The raw field is checked rather than count, because count keeps the last
                    // valid value even when the field is empty or below the minimum.
                    val qtyText = etQuantityVal.text.toString()
                    val minQty = this@EVoucherConfirmationDialog.getInt("min_qty", mArgs, 1)
                    if (qtyText.isEmpty() || qtyText.toInt() < minQty) {
                        activity.showToast(activity.getString(R.string.quantity_should_be_minimum, minQty))
                        return
                    }

                    val msisdn = etMsisdn.text.toString().trim()
                    val emailAddress = etEmailId.text.toString().trim()

                    // A mobile number must be non-empty and at least 8 characters after trimming.
                    // An email must match the platform email pattern.
                    if (msisdnOrEmail == 2) {
                        if (TextUtils.isEmpty(msisdn)) {
                            activity.showokPopUp(getString(R.string.error), getString(R.string.mobile_number_validation), "")
                            return
                        }

                        if (msisdn.length < 8) {
                            activity.showokPopUp(getString(R.string.error), getString(R.string.mobile_number_validation), "")
                            return
                        }
                    } else if (msisdnOrEmail == 1) {
                        if (TextUtils.isEmpty(emailAddress)) {
                            activity.showokPopUp(getString(R.string.error), getString(R.string.email_address_validation), "")
                            return
                        }
                        if (!Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
                            activity.showokPopUp(getString(R.string.error), getString(R.string.valid_email_address_validation), "")
                            return
                        }
                    }

                    val mpin = et_mpin.text.toString().trim()
                    if (TextUtils.isEmpty(mpin)) {
                        activity.showokPopUp(getString(R.string.error), getString(R.string.mpin_validation), "")
                        return
                    }

                    // The MPIN must be at least 6 characters after trimming.
                    if (mpin.length < 6) {
                        activity.showokPopUp(getString(R.string.error), getString(R.string.mpin_length_validation), "")
                        return
                    }

                    // When the wallet spinner was set up, the key at the selected position is
                    // used. Leaving the placeholder selected yields "0", which is not rejected
                    // here.
                    var selectedWalletKey = "1"
                    if (this@EVoucherConfirmationDialog::accountSpinnerAdapter.isInitialized) {
                        selectedWalletKey=accountSpinnerAdapter.items.getJSONObject(mSpinnerAccount.selectedItemPosition).optString("key")
                    }

                    // mObject's string form is parsed as JSON, so it must be a JSONObject or a
                    // JSON string. A parse failure is only logged, and the dialog stays open.
                    val anObj = JSONObject(mObject.toString())
                    // qty is the last valid count, and "amount" carries the unit price bAmount,
                    // not the total.
                    anObj.put("qty", this@EVoucherConfirmationDialog.count)
                    anObj.put("amount", bAmount)
                    anObj.put("mpin", mpin)
                    anObj.put("msisdn", msisdn)
                    anObj.put("uemailid", emailAddress)
                    anObj.put("wtype", selectedWalletKey)
                    anObj.put("notifytype", msisdnOrEmail)
                    mCallbacks.onOK(requestId, anObj)
                    closeDialog()

                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }


            }

        })

        // Logs the screen view with the product name and passes the raw amount argument in two
        // positions.
        AppAnalytic.getInstance(activity).logScreenViewWithData(activity, "E-Voucher Confirmation Dialog",
                "",
                "",
                "",
                "",
                mArgs?.getString("product_name_val"),
                "",
                mArgs?.getString("amount"),
                mArgs?.getString("amount"),
                "")

        return v
    }

    fun setActivity(activity: Pelnora) {
        this.activity = activity
    }

    fun setIDialogListener(aCallbacks: IDialogCallbacks) {
        mCallbacks = aCallbacks
    }

    fun setObject(aObject: Any) {
        mObject = aObject
    }

    /**
     * Any failed request falls back to the two default wallets, whatever its request type.
     */
    override fun onError(message: String?, requestType: Int, httpResponseCode: Int) {
        showDefaultvalues()
    }

    /**
     * Left empty; the three-argument overload below handles responses.
     */
    override fun onFinish(results: Any?, requestType: Int) {

    }

    /**
     * The requestId parameter shadows the field and is not checked. Any successful response is
     * treated as the wallet list.
     */
    override fun onFinish(results: Any?, requestId: Int, isCachedData: Boolean) {

        // A null result adds nothing, leaving only the placeholder in the spinner.
        if (results != null) {
            try {
                val jObj = JSONObject(results.toString())
                TraceUtils.logE("jsonObject list ", "onFinish : $jObj")
                // Only status_code "0" together with a list appends the server entries after the
                // placeholder. Every other reply falls back to the defaults.
                if (jObj.optString("status_code").equals("0", true) && jObj.has("list")) {
                    val list: JSONArray = jObj.getJSONArray("list")
                    if (list.length() > 0) {
                        for (i in 0 until list.length()) {
                            accountSpinnerAdapter.items.put(list.getJSONObject(i))
                        }
                        accountSpinnerAdapter.notifyDataSetChanged()
                    } else {
                        showDefaultvalues()
                    }
                } else {
                    showDefaultvalues()
                }

            } catch (e: Exception) {
                // A malformed reply is logged, and the spinner keeps whatever entries it already
                // has.
                TraceUtils.logException(e)
            }

        }
    }

}
