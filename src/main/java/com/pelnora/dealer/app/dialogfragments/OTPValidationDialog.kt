/*
 * Asks for an OTP and hands it back to the caller merged into a JSON object. onCreateView reads
 * requestId, title, desc and the optional showCancel label from the arguments, then wires the
 * cancel and submit buttons. Submit rejects blank or short input with a MessageDialog popup. Valid
 * input is put under mpin in a JSONObject parsed from the setObject value and passed to onOK with
 * requestId. The dialog does not close itself on submit.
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
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils

import org.json.JSONObject

class OTPValidationDialog : BaseDialog() {
    private var mCallbacks: IDialogCallbacks? = null
    private var requestId: Int = 0
    private var mObject: Any? = null
    private var view: View? = null
    var etOTPValidation: EditText? = null
    var tvOTPValidationSubmitBtn: TextView? = null
    private var mArgs: Bundle? = null
    var cancelBtn : TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialogSettings()
        mArgs = arguments
        val view = inflater.inflate(R.layout.dialog_layout_otpvaidation, container, false)
        requestId = mArgs!!.getInt("requestId", 0)
        val title = view.findViewById<TextView>(R.id.alert_OTP_title)
        title.text = mArgs!!.getString("title")
        val description = view.findViewById<TextView>(R.id.alert_OTP_description)
        description.text = mArgs!!.getString("desc")
        etOTPValidation = view.findViewById(R.id.et_otpvalidation)
        tvOTPValidationSubmitBtn = view.findViewById(R.id.tv_OTPvalidateSubmit)
        cancelBtn = view.findViewById(R.id.cancel_OTP)
        cancelBtn!!.setOnClickListener { closeDialog() }
        tvOTPValidationSubmitBtn!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                try {
                    // Trimming with it <= ' ' strips spaces and control characters from both ends
                    // before the checks.
                    var otpValidate: String = etOTPValidation!!.text.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(otpValidate)) {
                        showokPopUp(getString(R.string.alert_dialog_error), getString(R.string.otp_cannot_blank),null, null)
                        return
                    }
                    // Only a minimum of six characters is enforced, so 123456 and 1234567 both
                    // pass.
                    if (otpValidate.length < 6) {
                        showokPopUp(getString(R.string.alert_dialog_error), getString(R.string.otp_min_blank),null, null)
                        return
                    }
                    // The string form of mObject must be a JSON object. Otherwise, including a
                    // null mObject printing as null, JSONObject throws, the catch only logs it,
                    // and no callback fires.
                    val jsonObject = JSONObject(mObject.toString())
                    jsonObject.put("mpin", otpValidate)
                    if (mCallbacks != null) {
                        mCallbacks?.onOK(requestId, jsonObject)
                    }

                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }

            }
        })

        setCloseBtn()

        return view
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The OTP field is handed to Utils.clearTextView as the view is torn down.
        Utils.clearTextView(etOTPValidation!!)
        TraceUtils.logE("onDestroyView","otp validation onDestroyView called clear textview")

    }

    fun setCloseBtn() {
        val closeBtnTitle = getString("showCancel", mArgs)
        // The label is applied and shown only when showCancel is non-empty. Otherwise the button
        // keeps the layout's visibility.
        if (closeBtnTitle!!.isNotEmpty()) {
            cancelBtn!!.text = closeBtnTitle
            cancelBtn!!.visibility = View.VISIBLE
        }
    }


    fun setIDialogListener(aCallbacks: IDialogCallbacks?) {
        mCallbacks = aCallbacks
    }

    fun setObject(aObject: Any?) {
        mObject = aObject
    }

    fun showokPopUp(title: String?, message: String?,tag: String?, closetag: String?) {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("message", message)
        bundle.putString("tag", tag)
        bundle.putString("closetag", closetag)
        // The error popup is shown on parentFragmentManager with the tag dialog. This dialog stays
        // open behind it.
        MessageDialog.newInstance(bundle).show(parentFragmentManager, "dialog")
    }

    fun OTPValidationDialog() {}


    companion object {
        fun newInstance(bundle: Bundle?): OTPValidationDialog {
            val dialog = OTPValidationDialog()
            dialog.setArguments(bundle)
            return dialog
        }
    }
}
