/*
 * Shows a dialog that checks a user's email for an eSIM number by one-time code, then returns the
 * host's object to the caller with the number and email added. Arguments are read in
 * onViewCreated. Send OTP validates the email and posts request 1008. A success reply reveals the
 * code field. Submit posts request 1009, and success calls onOK and closes. setActivity and
 * setObject must be called before the view is created, because onViewCreated uses both the host
 * activity and mObject.
 */
package com.pelnora.dealer.app.dialogfragments

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selvifen.dialogs.BaseDialog
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.callbacks.IResponseHandler
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.ODPRC4
import com.pelnora.dealer.app.databinding.DialogEmailValidationBinding
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONObject

/**
 * Sends its requests with itself as the response handler, so both network replies arrive in
 * onFinish.
 */
class EmailValidationDialog : BaseDialog(), IResponseHandler {

    /**
     * Told onOK after a validated or resend submit and onCancel after Back; a null listener just
     * lets the dialog close.
     */
    private var mCallbacks: IDialogCallbacks? = null
    private var mArgs: Bundle? = null
    /**
     * Host-supplied value whose toString() is parsed as JSON on open and on success; the copy sent
     * to onOK gains esimmsisdn and useremail keys.
     */
    private var mObject: Any? = null
    private var requestId = 0
    private var eSimMsisdn: String = ""
    private var useremail: String = ""
    private lateinit var activity: Pelnora
    private lateinit var rBinding: DialogEmailValidationBinding
    /**
     * A non-empty value puts the dialog in resend mode, where Submit returns at once with no code
     * check, and also becomes the Submit button's label.
     */
    private var resend: String = ""
    /**
     * Text captured in beforeTextChanged so afterTextChanged can tell whether the edit shortened
     * the email.
     */
    private var previousText: String = ""


    companion object {
        /**
         * Only stores the bundle; every field is read from it later in onViewCreated.
         */
        fun newInstance(bnd: Bundle?): EmailValidationDialog {
            return EmailValidationDialog().also {
                it.arguments = bnd
            }
        }
    }

    /**
     * submit OTP click listener
     */
    private val submitOtpClickListener = View.OnClickListener {
        // Resend mode bypasses OTP entry and answers the caller straight away with the same
        // payload a validated code would produce.
        if (!TextUtils.isEmpty(resend)) {
            val jsonObj = JSONObject(mObject.toString())
            jsonObj.put("esimmsisdn", eSimMsisdn)
            jsonObj.put("useremail", rBinding.etEmailValidationEmail.text.toString())
            mCallbacks?.onOK(requestId, jsonObj)
            closeDialog()
        } else {
            val otp = rBinding.etOTPValidation.text.toString()
            if (TextUtils.isEmpty(otp)) {
                activity.showokPopUp(getString(R.string.alert), getString(R.string.str_otp_field_is_mandatory), "")
            } else if (otp.length < 4) {
                activity.showokPopUp(getString(R.string.alert), getString(R.string.otp_must_4_digit), "")
            } else {
                val rc4 = ODPRC4("ENCRYPTION_KEY_PLACEHOLDER")
                // The number, email and code each go through ODPRC4's encrypt before sending; id
                // 1009 routes the reply to parsValidateOTP.
                validateOTP(1009, rc4.encrypt(eSimMsisdn), rc4.encrypt(rBinding.etEmailValidationEmail.text.toString()), rc4.encrypt(otp))
            }
        }
    }

    /**
     * Send OTP click listener
     */
    private val sendOtpClickListener = View.OnClickListener {
        val emailId = rBinding.etEmailValidationEmail.text.toString()
        if (TextUtils.isEmpty(emailId)) {
            activity.showokPopUp(getString(R.string.alert), getString(R.string.str_email_id_is_mandatory), "")
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
            activity.showokPopUp(getString(R.string.alert), getString(R.string.str_enter_valid_email_id), "")
        } else {
            val rc4 = ODPRC4("ENCRYPTION_KEY_PLACEHOLDER")
            // Id 1008 routes the reply to parsSendOTP; the email sent is exactly what the pattern
            // check accepted.
            sendOTP(1008, rc4.encrypt(eSimMsisdn), rc4.encrypt(emailId))
        }
    }

    /**
     * Negative click listener
     */
    private val negetiveClickListener = View.OnClickListener {
        // Hands back the untouched mObject, without the number or email added.
        mCallbacks?.onCancel(requestId, mObject)
        closeDialog()
    }


    override fun onViewCreated(mView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(mView, savedInstanceState)

        mArgs = arguments
        // A missing requestId becomes 0, and that value is echoed to onOK or onCancel.
        requestId = getInt("requestId", mArgs, 0)
        val aTitle = getString("title", mArgs)
        val aDesc = getString("desc", mArgs)
        eSimMsisdn = getString("esimmsisdn", mArgs)
        useremail = getString("useremail", mArgs)
        resend = getString("resend", mArgs)
        // Parsed here only to feed the denomination field to the analytics call below.
        val jObj = JSONObject(mObject.toString())
        if (!TextUtils.isEmpty(aTitle)) {
            rBinding.tvEmailValidationTitle.text = aTitle
        }
        if (!TextUtils.isEmpty(aDesc)) {
            rBinding.tvEmailValidationDesc.text = aDesc
        } else {
            rBinding.tvEmailValidationDesc.text = getString(R.string.str_plz_enter_details)
        }

        // Resend mode shows only the notice and the Submit button, hiding the code field so
        // nothing is typed.
        if (!TextUtils.isEmpty(resend)) {
            rBinding.tvEmailValidationSendOtpBtn.visibility = View.GONE
            rBinding.tvEmailValidationOTPMessage.visibility = View.VISIBLE
            rBinding.etOTPValidation.visibility = View.GONE
            rBinding.tvOTPValidationSubmitBtn.visibility = View.VISIBLE

            rBinding.tvEmailValidationOTPMessage.text = getString(R.string.str_allready_email_is_beeng_validated)
            rBinding.tvOTPValidationSubmitBtn.text = resend

        }
        rBinding.tvEmailValidationSendOtpBtn.setOnClickListener(sendOtpClickListener)
        rBinding.tvOTPValidationSubmitBtn.setOnClickListener(submitOtpClickListener)
        rBinding.tvOTPValidationBackBtn.setOnClickListener(negetiveClickListener)
        // Any shortening of the email hides the code controls again, so a code sent for the old
        // address cannot be submitted without another Send OTP.
        rBinding.etEmailValidationEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                previousText = charSequence.toString()
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                val currentText = editable.toString()
                // Editing the e-mail after an OTP was sent restarts the flow
                if (previousText.length > currentText.length) {
                    rBinding.tvEmailValidationSendOtpBtn.visibility = View.VISIBLE
                    rBinding.tvEmailValidationOTPMessage.visibility = View.GONE
                    rBinding.etOTPValidation.visibility = View.GONE
                    rBinding.tvOTPValidationSubmitBtn.visibility = View.GONE
                }
            }
        })
        // An email passed in is set and locked, so the watcher cannot fire from user edits and the
        // reset never happens.
        if (!TextUtils.isEmpty(useremail)) {
            rBinding.etEmailValidationEmail.setText(useremail)
            rBinding.etEmailValidationEmail.isEnabled = false
        }

        // Screen view analytics
        AppAnalytic.getInstance(activity).logScreenViewWithData(activity, "Email Validation Popup", resend, eSimMsisdn, "", "", aTitle,
                "Email Validation Popup", Utils.getJSONString(jObj, "denomination"), Utils.getJSONString(jObj, "denomination"), "")

    }


    fun setActivity(activity: Pelnora) {
        this.activity = activity
    }


    /**
     * Replies come back through the two-argument onFinish below; this cached-data variant does
     * nothing.
     */
    override fun onFinish(results: Any?, requestId: Int, isCachedData: Boolean) {

    }

    override fun onError(message: String?, requestType: Int, httpResponse: Int) {

    }


    /**
     * Routes by the id given to getData; any other id is ignored.
     */
    override fun onFinish(results: Any?, requestTypes: Int) {
        when (requestTypes) {
            1008 -> {
                parsSendOTP(results)
            }
            1009 -> {
                parsValidateOTP(results)
            }
        }
    }


    /**
     * Parses the send OTP response
     */
    private fun parsSendOTP(results: Any?) {
        val jsonObject = JSONObject(results.toString())
        TraceUtils.logE("EmailValidationDialog  ", "EmailValidationDialog: $jsonObject")
        // Status "0" means the code went out; the send button is swapped for the message, code
        // field and Validate button.
        if (jsonObject.optString("status_code").equals("0", true)) {
            rBinding.tvEmailValidationSendOtpBtn.visibility = View.GONE
            rBinding.tvEmailValidationOTPMessage.visibility = View.VISIBLE
            rBinding.etOTPValidation.visibility = View.VISIBLE
            rBinding.tvOTPValidationSubmitBtn.visibility = View.VISIBLE

            rBinding.tvEmailValidationOTPMessage.text = getString(R.string.str_otp_sent_to_your_encrypt_email)
            rBinding.tvOTPValidationSubmitBtn.text = getString(R.string.str_validate_otp)
        } else {
            // Status 904 passes status_desc to launchLoginActivity; any other failure leaves the
            // dialog unchanged with no message.
            if ("904".equals(jsonObject.optString("status_code"), true)) {
                activity.launchLoginActivity(jsonObject.optString("status_desc"))
            }
        }
    }

    /**
     * Parses the validate OTP response
     */
    private fun parsValidateOTP(results: Any?) {
        val jsonObject = JSONObject(results.toString())
        TraceUtils.logE("EmailValidationDialog  ", "EmailValidationDialog: $jsonObject")
        // On success, builds the same payload as resend mode from a fresh parse of mObject, so
        // earlier results are never reused.
        if (jsonObject.optString("status_code").equals("0", true)) {
            val jsonObj = JSONObject(mObject.toString())
            jsonObj.put("esimmsisdn", eSimMsisdn)
            jsonObj.put("useremail", rBinding.etEmailValidationEmail.text.toString())
            mCallbacks?.onOK(requestId, jsonObj)
            closeDialog()
        } else {
            if ("904".equals(jsonObject.optString("status_code"), true)) {
                activity.launchLoginActivity(jsonObject.optString("status_desc"))
            } else {
                // Failures other than 904 keep the dialog open with the server's description, so
                // the user can fix the code and submit again.
                activity.showokPopUp(getString(R.string.alert), Utils.getStatusDesc(jsonObject), "")

            }
        }
    }

    /**
     * Request for send OTP API call
     */
    private fun sendOTP(aReqId: Int, esimmsisdn: String, emailId: String) {
        try {
            val jsonObject = JSONObject().apply {
                // userid and roleid come from stored preferences, not from the dialog's arguments.
                put("userid", AppPreferences.getInstance(activity).getFromStore("userid"))
                put("roleid", AppPreferences.getInstance(activity).getFromStore("roleid"))
                put("esimmsisdn", esimmsisdn)
                put("useremail", emailId)
                put("type", "esim")
            }
            val handler = AppHandler.getInstance()
            val mIdentifier: String = "esim_sendotp"
            // The final true flag is passed through as given; the reply comes back to onFinish
            // with aReqId as its requestTypes.
            handler.getData(activity, this, aReqId, mIdentifier, jsonObject.toString(), true)
        } catch (e: Exception) {
            // Failures while building or sending the request are only logged, and the dialog stays
            // as it was with no message.
            TraceUtils.logException(e)
        }
    }

    /**
     * Request for Validate OTP API call to server
     */
    private fun validateOTP(aReqId: Int, esimmsisdn: String, email: String, otp: String) {
        try {
            val jsonObject = JSONObject().apply {
                put("userid", AppPreferences.getInstance(activity).getFromStore("userid"))
                put("roleid", AppPreferences.getInstance(activity).getFromStore("roleid"))
                put("esimmsisdn", esimmsisdn)
                put("useremail", email)
                put("otp", otp)
                put("type", "esim")
            }
            val handler = AppHandler.getInstance()
            val mIdentifier: String = "esim_validateotp"
            handler.getData(activity, this, aReqId, mIdentifier, jsonObject.toString(), true)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Dialog settings are applied before inflation; rBinding is assigned here and used by all
        // later methods.
        dialogSettings()
        rBinding = DialogEmailValidationBinding.inflate(inflater, container, false)
        return rBinding.root
    }


    /**
     * Must be set before a button is pressed for the result to reach anyone.
     */
    fun setIDialogListener(aCallbacks: IDialogCallbacks?) {
        this.mCallbacks = aCallbacks
    }

    /**
     * Must be set before the view is created, since onViewCreated parses it at once.
     */
    fun setObject(aObject: Any?) {
        this.mObject = aObject
    }

}
