/*
 * Shows a voucher redemption confirmation popup that is filled from its argument bundle and asks
 * for an mpin before passing the request on. newInstance attaches the bundle. Before OK is tapped,
 * the caller must also supply the request object through setObject and may supply a listener
 * through setIDialogListener. On OK the mpin is checked, encrypted with ODPRC4, added to a JSON
 * copy of the request and handed to onOK. Cancel hands the unchanged object to onCancel, and both
 * paths close the dialog.
 */
package com.pelnora.dealer.app.dialogfragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.selvifen.dialogs.BaseDialog
import com.selvifen.dialogs.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.ODPRC4
import com.pelnora.dealer.app.utils.TraceUtils
import org.json.JSONObject

class RedeemVoucherConfirmationDialog : BaseDialog() {
    private lateinit var mArgs: Bundle
    private var mCallbacks: IDialogCallbacks? = null
    private lateinit var tvOk: TextView
    private lateinit var tvCancel: TextView
    /**
     * Echoed back to both callbacks so the caller can tell requests apart; it stays 0 when the
     * bundle has no "requestId".
     */
    private var requestId = 0
    /**
     * The request payload, whose toString() must be JSON object text because the OK path parses
     * it.
     */
    private var mObject: Any? = null
    /**
     * Cancel skips all validation and returns mObject exactly as it was set.
     */
    private val negativeClickListener = View.OnClickListener {
        if (mCallbacks != null) {
            mCallbacks!!.onCancel(requestId, mObject)
        }
        closeDialog()
    }
    private lateinit var etMpin: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogSettings()
        return inflater.inflate(R.layout.dialog_yes_no_2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title: TextView
        val txtIndosatNumberTitle: TextView
        val txtIndosatNumber: TextView
        val txtProductName: TextView
        val txtProductTitle: TextView

        // requireArguments throws if newInstance was given a null bundle.
        mArgs = requireArguments()

        requestId = mArgs.getInt("requestId", 0)
        etMpin = view.findViewById(R.id.etMpin)
        tvOk = view.findViewById(R.id.tvOk)
        // Both listeners are properties initialised during construction, so positiveClickListener
        // is already set here even though it is declared further down.
        tvOk.setOnClickListener(positiveClickListener)

        tvCancel = view.findViewById(R.id.tvCancel)
        tvCancel.setOnClickListener(negativeClickListener)
        title = view.findViewById(R.id.tvTitle)
        title.text = mArgs.getString("title")

        txtIndosatNumberTitle = view.findViewById(R.id.txtIndosatNumberTitle)
        txtIndosatNumberTitle.text = mArgs.getString("indosat_number_title")

        txtIndosatNumber = view.findViewById(R.id.txtIndosatNumber)
        txtIndosatNumber.text = mArgs.getString("indosat_number")

        txtProductTitle = view.findViewById(R.id.txtProductTitle)
        txtProductTitle.text = mArgs.getString("product_title")

        txtProductName = view.findViewById(R.id.txtProductName)
        txtProductName.text = mArgs.getString("product_name")

        tvOk.text = mArgs.getString("positive_button_txt")

        tvCancel.text = mArgs.getString("negative_button_txt")
    }

    private val positiveClickListener = View.OnClickListener {
        // Trimming turns input made only of spaces into an empty string, so the empty check below
        // rejects it.
        val mpin = etMpin.text.toString().trim()
        if (TextUtils.isEmpty(mpin)) {
            (activity as Pelnora).showokPopUp(
                getString(R.string.error),
                getString(R.string.mpin_empty),
                ""
            )
            return@OnClickListener

        }

        // This runs after the empty check, so "12345" passes the first check but is rejected here,
        // while a six-character "123456" goes on.
        if (mpin.length < 6) {
            (activity as Pelnora).showokPopUp(
                getString(R.string.error),
                getString(R.string.msg_invalid_mpin),
                ""
            )
            return@OnClickListener
        }
        val requestData = mObject.toString()
        // Parsing makes a new object, so putting "mpin" into it leaves requestData and mObject
        // unchanged.
        val requestObject = JSONObject(requestData)
        val odprc4 = ODPRC4("YOUR_RC4_KEY")

        val encryptedMPin = odprc4.encrypt(mpin)
        requestObject.put("mpin", encryptedMPin)

        // The request is logged without the encrypted MPIN
        TraceUtils.logE("Redeem voucher", requestData)

        if (mCallbacks != null) {
            // The listener receives the parsed copy that includes the encrypted mpin, not mObject.
            mCallbacks!!.onOK(requestId, requestObject)
        }

        // Analytics
        AppAnalytic.getInstance(activity)
            .logScreenViewWithData(
                activity,
                "Redeem Voucher Confirmation Popup",
                "",
                mArgs.getString("indosat_number"),
                "",
                "",
                mArgs.getString("product_name"),
                "Redeem Voucher Confirmation Popup",
                "",
                "",
                ""
            )

        // The dialog closes only after the callback and the analytics call have run, and only when
        // both checks pass.
        closeDialog()
    }

    fun setIDialogListener(aCallbacks: IDialogCallbacks?) {
        mCallbacks = aCallbacks
    }

    fun setObject(aObject: Any?) {
        this.mObject = aObject
    }

    companion object {
        /**
         * The bundle should carry the keys that onViewCreated reads: "requestId", "title", the
         * number and product titles and values, and both button texts.
         */
        fun newInstance(bundle: Bundle?): RedeemVoucherConfirmationDialog {
            val lConfirmationDialog = RedeemVoucherConfirmationDialog()
            lConfirmationDialog.arguments = bundle
            return lConfirmationDialog
        }
    }
}
