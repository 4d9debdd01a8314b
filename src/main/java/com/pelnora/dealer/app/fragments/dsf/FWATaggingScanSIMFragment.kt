/*
 * Lets a user enter or scan a mobile number (optionally with an ICCID) and submits it in two
 * server steps: a validation call, then a stock-in tagging call. A typed or scanned number is
 * checked locally, given a "62" prefix if it lacks one, encrypted with ODPRC4 and sent with the
 * stored userid and roleid. The view model's LiveData results drive the rest: a clean validation
 * response triggers the stock-in request, and its response shows a success or error bottom dialog.
 * Dialog button presses return through onOK with a request code that decides whether to submit
 * again or clear the form.
 */
package com.pelnora.dealer.app.fragments.dsf

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.callbacks.IResponseHandler
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.Constants
import com.pelnora.dealer.app.common.ODPRC4
import com.pelnora.dealer.app.databinding.FragmentDsfSimtaggingBinding
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import com.pelnora.dealer.app.viewModel.FWATaggingViewModel
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own click listener, network response handler and dialog callback target, so button
 * presses, results and dialog presses are all routed by view id or request code.
 */
class FWATaggingScanSIMFragment : Parent(), View.OnClickListener, IResponseHandler,
    IDialogCallbacks {

    private lateinit var binding: FragmentDsfSimtaggingBinding
    private val viewModel: FWATaggingViewModel by viewModels()
    private var mType: Int = 1

    private val TAG: String = "FWATaggingScanSIMFragment"


    companion object {
        private const val ARG_TYPE = "type"
        /**
         * Request code that onFinish routes to handleTagResponse.
         */
        private const val REQUEST_TAG = 100
        private const val CAMERA_PERMISSION_REQUEST = 2022
        /**
         * Shortest number accepted, used both to enable the submit button while typing and in
         * validateInput.
         */
        private const val MIN_NUMBER_LENGTH = 9

        /**
         * Request codes handed to the bottom dialogs and matched again in onOK to pick the
         * follow-up action.
         */
        const val REQ_CODE_VALIDATION = 1008
        const val REQ_CODE_DOTAG = 1009
        const val REQ_CODE_VALIDATION_ERROR = 1010


        /**
         * Stores the type in the arguments so it survives recreation; extractArguments reads it
         * back in onCreate.
         */
        fun newInstance(aType: Int): FWATaggingScanSIMFragment {
            val fragment = FWATaggingScanSIMFragment()
            val args = Bundle()
            args.putInt(ARG_TYPE, aType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extractArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dsf_simtagging,
            container,
            false
        )
        // setupViews and observeViewModel both need the binding, so they run only after inflation.
        setupViews()
        logAnalytics()
        observeViewModel()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Keeps the default of 1 when no arguments or no "type" key are present.
     */
    private fun extractArguments() {
        arguments?.let {
            mType = it.getInt(ARG_TYPE, 1)
        }
    }

    private fun setupViews() {
        setupTextWatcher()
        binding.apply {
            ivScan.setOnClickListener(this@FWATaggingScanSIMFragment)
            tvSubmitReg.setOnClickListener(this@FWATaggingScanSIMFragment)
        }
    }

    private fun logAnalytics() {
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(
            pelnora, "SP Tagging SP Sell IN Scan Sim Page",
            "", "", "", "", "",
            "SP Tagging SP Sell IN Scan Sim Page",
            "", "", ""
        )
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_scan -> {
                // The scanner opens only when checkPermission returns 1; for any other result
                // nothing happens here.
                if (pelnora.checkPermission(Manifest.permission.CAMERA, CAMERA_PERMISSION_REQUEST)
                    == 1
                ) {
                    launchScanner()
                }
            }

            R.id.tv_submit_reg -> {
                doTag()
            }
        }
    }

    private fun observeViewModel() {
        // Both observers force-unwrap the result, so a null value posted to either LiveData throws
        // inside the observer.
        viewModel.rDSFDoStockInApiResponse.observe(viewLifecycleOwner) { result ->
            handleTagResponse(result!!)
        }
        viewModel.rDSFValidateFWATaggingApiResponse.observe(viewLifecycleOwner) { result ->
            parseValidation(result!!)
        }
        // Only request ids -2000 (generic toast) and -1000 (login screen with the status
        // description) are handled; other error ids are ignored.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            when (error.aRequestId) {
                -2000 -> pelnora.showToast(R.string.something_went_wrong)
                -1000 -> {
                    try {
                        pelnora.launchLoginActivity(error.statusDesc)
                    } catch (e: Exception) {
                        TraceUtils.logException(e)
                    }
                }
            }
        }
    }

    private fun launchScanner() {
        // The scan result is processed only on RESULT_OK; a cancelled scan leaves the fields as
        // they were.
        pelnora.activityLauncher.launch(pelnora.getFullScannerIntent(false)) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                handleScanResult(result)
            }
        }
    }

    /**
     * Result of validateInput; errorMessage is empty when isValid is true.
     */
    private data class ValidationResult(
        val isValid: Boolean,
        val errorMessage: String
    )

    /**
     * Records the search as an analytics event with the formatted number and the stored dealer
     * type; any failure is logged and does not stop the tagging flow.
     */
    private fun logEventSPTaggingSPSellINScanSim(iccid: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("action", "SP Tagging SP Sell IN Scan Sim Search")
            jsonObject.put("ICICD", iccid)
            jsonObject.put(
                "dealertype", AppPreferences.getInstance(pelnora)
                    .getFromStore("dealertype")
            )
            AppAnalytic.getInstance(pelnora).logEventView(
                pelnora,
                "SP Tagging SP Sell IN Scan Sim", jsonObject
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }

    }

    /**
     * First server step: its response arrives through rDSFValidateFWATaggingApiResponse and is
     * handled by parseValidation.
     */
    private fun validateFWATagging(indosatNumber: String) {
        val odpRC4 = ODPRC4("RC4_KEY_PLACEHOLDER")
        val map = JSONObject()
        map.put(
            "userid",
            AppPreferences.getInstance(pelnora).getFromStore("userid")
        )
        map.put(
            "roleid",
            AppPreferences.getInstance(pelnora).getFromStore("roleid")
        )
        // Only the number is encrypted; userid and roleid go as read from preferences.
        map.put("usermsisdn", odpRC4.encrypt(indosatNumber))
        viewModel.callDSFValidateFWATagging(pelnora, map.toString(), true)
    }

    private fun setupTextWatcher() {
        binding.etIndosatNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Re-evaluated on every edit, so deleting characters below 9 disables the submit
                // button again.
                val isEnabled = s.length >= MIN_NUMBER_LENGTH
                binding.tvSubmitReg.isEnabled = isEnabled
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Called from the submit button; a failed local check shows an OK popup and sends nothing.
     */
    private fun doTag() {
        try {
            val mobileNumber = binding.etIndosatNumber.text.toString().trim()
            val validationResult = validateInput(mobileNumber)

            if (!validationResult.isValid) {
                pelnora.showokPopUp(
                    getString(R.string.validation),
                    validationResult.errorMessage,
                    ""
                )
                return
            }

            // Adds the country prefix only when missing, for example "812345678" becomes
            // "62812345678" while "62812345678" is left unchanged.
            val formattedNumber =
                if (mobileNumber.startsWith("62")) mobileNumber else "62$mobileNumber"
            validateFWATagging(formattedNumber)
            logEventSPTaggingSPSellINScanSim(formattedNumber)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Checks run in order, so an empty field gets its own message before the length check applies.
     */
    private fun validateInput(indosatNumber: String): ValidationResult {
        return when {
            indosatNumber.isEmpty() -> ValidationResult(
                false,
                getString(R.string.mobno_validn_msg)
            )

            indosatNumber.length < MIN_NUMBER_LENGTH -> ValidationResult(
                false,
                getString(R.string.mobno_length_validn_msg)
            )

            // A too-short number and one with an unmatched prefix show the same message.
            !isValidMobileNumber(indosatNumber) -> ValidationResult(
                false,
                getString(R.string.mobno_length_validn_msg)
            )

            else -> ValidationResult(true, "")
        }
    }

    /**
     * True when the number begins with any entry in Constants.mobileNomatch; the check runs before
     * the "62" prefix is added.
     */
    private fun isValidMobileNumber(number: String): Boolean {
        return Constants.mobileNomatch.any { number.startsWith(it) }
    }

    /**
     * Handles the stock-in response: status_code "0" (compared ignoring case) means success,
     * anything else shows the server status description.
     */
    private fun handleTagResponse(result: Any) {
        val jsonObject = JSONObject(result.toString())
        // The dialog reads the number from the field before clearFieldsAfterSubmission runs, so it
        // still shows what was submitted.
        if (jsonObject.optString("status_code").equals("0", ignoreCase = true)) {
            showSuccessDialog(
                binding.etIndosatNumber.text.toString(),
                getString(R.string.indosat_number_label),
                "",
                getString(R.string.scan_done_successfully),
                REQ_CODE_DOTAG
            )
        } else {
            showErrorDialog(
                binding.etIndosatNumber.text.toString(),
                getString(R.string.indosat_number_label),
                Utils.getStatusDesc(jsonObject),
                getString(R.string.sp_dotag_error),
                REQ_CODE_VALIDATION_ERROR
            )
        }
        // Runs for both outcomes, so the form is emptied and the ICCID line hidden whatever the
        // server answered.
        clearFieldsAfterSubmission()
    }

    private fun clearFieldsAfterSubmission() {
        clearFields()
        hideIccid()
    }

    /**
     * requestId is passed into the dialog so the button press returns to onOK with it.
     */
    private fun showSuccessDialog(
        indosatNumber: String, indosatNumberLabel: String,
        remarks: String, message: String, requestId: Int
    ) {
        pelnora.showBottomValidationDialog(
            R.drawable.icon_success,
            R.color.cart_bg_status,
            message,
            remarks,
            indosatNumber,
            indosatNumberLabel,
            requestId,
            getString(R.string.close), "",
            0, 1, this, JSONObject(), false
        )
        // After a successful tag, a true flag is stored under "refreshtagginghistory" in
        // preferences.
        AppPreferences.getInstance(pelnora)
            .addBooleanToStore("refreshtagginghistory", true)
    }

    private fun showErrorDialog(
        indosatNumber: String, indosatNumberLabel: String,
        remarks: String, message: String, requestId: Int
    ) {
        pelnora.showBottomValidationDialog(
            R.drawable.icon_error,
            R.color.red_color,
            message,
            remarks,
            indosatNumber,
            indosatNumberLabel,
            requestId,
            getString(R.string.close), "",
            0, 1, this, JSONObject(), false
        )
    }

    /**
     * Second server step: rebuilds the formatted number from the field and takes the ICCID from
     * tvIccid's tag, which holds the bare value without the label text.
     */
    private fun submitTagRequest() {
        val indosatNumber = binding.etIndosatNumber.text.toString().trim()
        val formattedNumber =
            if (indosatNumber.startsWith("62")) indosatNumber else "62$indosatNumber"

        val odpRC4 = ODPRC4("RC4_KEY_PLACEHOLDER")
        val map = JSONObject()
        map.put(
            "userid",
            AppPreferences.getInstance(pelnora).getFromStore("userid")
        )
        map.put("usermsisdn", odpRC4.encrypt(formattedNumber))
        // The tag is "" when no ICCID was scanned, so an encrypted empty string is sent in that
        // case.
        map.put("iccid", odpRC4.encrypt(binding.tvIccid.tag.toString().trim()))
        map.put(
            "roleid",
            AppPreferences.getInstance(pelnora).getFromStore("roleid")
        )

        // Its response arrives through rDSFDoStockInApiResponse and is handled by
        // handleTagResponse.
        viewModel.callDSFDoStockIn(pelnora, map.toString(), true)
    }

    /**
     * Runs the parent's handling first, then shows the message as a toast.
     */
    override fun onError(message: String, requestType: Int, httpResponseCode: Int) {
        super.onError(message, requestType, httpResponseCode)
        try {
            pelnora.showToast(message)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Only REQUEST_TAG results are handled; JSON parse failures are logged rather than thrown.
     */
    override fun onFinish(result: Any, requestId: Int, cachedData: Boolean) {
        when (requestId) {
            REQUEST_TAG -> {
                try {
                    handleTagResponse(result)
                } catch (e: JSONException) {
                    TraceUtils.logException(e)
                }
            }
        }
    }

    /**
     * Routes a dialog's OK press by its request code: validation leads to submission, while the
     * success and error dialogs only reset the form.
     */
    override fun onOK(aRequestId: Int, aExtraInput: Any) {
        TraceUtils.logE(TAG, "$TAG $aRequestId")
        when (aRequestId) {
            REQ_CODE_VALIDATION -> submitTagRequest()
            REQ_CODE_DOTAG -> clearFieldsAfterSubmission()
            REQ_CODE_VALIDATION_ERROR -> clearFieldsAfterSubmission()
        }
    }

    override fun onCancel(aRequestId: Int, aExtraInput: Any) {}

    /**
     * Shows the labelled ICCID and keeps the raw value in the tag for submitTagRequest.
     */
    @SuppressLint("SetTextI18n")
    private fun showIccid(iccid: String) {
        binding.tvIccid.apply {
            visibility = View.VISIBLE
            text = "${getString(R.string.iccid)} $iccid"
            tag = iccid
        }
    }

    private fun hideIccid() {
        binding.tvIccid.visibility = View.GONE
    }

    /**
     * Sets the submit button's background after a successful scan fills the form.
     */
    private fun updateSubmitButtonAppearance() {
        binding.tvSubmitReg.background = ContextCompat.getDrawable(pelnora, R.drawable.blue_cr0)
    }

    private fun showScanError() {
        pelnora.showokPopUp(getString(R.string.validation), getString(R.string.invalid_qr_code), null)
    }

    /**
     * Reads the "content" extra from the scanner and strips a leading "0" before validating it.
     */
    private fun handleScanResult(result: ActivityResult) {
        result.data?.let { intent ->
            TraceUtils.logE("SCAN RESULTS", "SCAN RESULT: ${intent.getStringExtra("content")}")
            try {
                var scanData = intent.getStringExtra("content")

                // replaceFirst removes only the first "0", which here is the leading one, for
                // example "0812345678|ABC" becomes "812345678|ABC".
                if (scanData != null && scanData.startsWith("0")) {
                    scanData = "0".toRegex().replaceFirst(scanData, "")
                }

                // Empty, null or literal "null" content clears the form and shows an invalid QR
                // popup.
                if (isValidScanData(scanData)) {
                    processScanData(scanData!!)
                } else {
                    clearFields()
                    showScanError()
                }
            } catch (e: Exception) {
                TraceUtils.logException(e)
            }
        }
    }

    /**
     * Treats the text "null", in any case, as missing data.
     */
    private fun isValidScanData(scanData: String?): Boolean {
        return scanData != null && !TextUtils.isEmpty(scanData) &&
                !scanData.equals("null", ignoreCase = true)
    }

    /**
     * Expects "number|iccid": the first part fills the number field and a second part, if present,
     * becomes the ICCID.
     */
    private fun processScanData(scanData: String) {
        val parts = scanData.split("\\|".toRegex())
        // Trailing empty parts are dropped, so "812345678|" yields one part and the ICCID line is
        // hidden.
        val msgDetails = parts.dropLastWhile { it.isEmpty() }.toTypedArray()

        if (msgDetails.isNotEmpty() && msgDetails[0].length > 0) {
            binding.etIndosatNumber.setText(msgDetails[0])
            // Resets the stored ICCID so one from an earlier scan is not submitted with the new
            // number.
            binding.tvIccid.tag = ""

            // Only exactly two parts count as number plus ICCID; three or more parts also hide the
            // ICCID.
            if (msgDetails.size == 2) {
                showIccid(msgDetails[1])
            } else {
                hideIccid()
            }
            // Keeps the whole scanned string on the number field's tag.
            binding.etIndosatNumber.tag = scanData
            updateSubmitButtonAppearance()
        }
    }

    /**
     * Empties the number and ICCID text and tag but leaves the ICCID line visible;
     * clearFieldsAfterSubmission also hides it.
     */
    private fun clearFields() {
        binding.apply {
            etIndosatNumber.setText("")
            tvIccid.apply {
                text = ""
                tag = ""
            }
        }
    }

    /**
     * Handles the validation response: a success status with empty remarks goes straight on to
     * submitTagRequest without asking the user.
     */
    private fun parseValidation(result: Any) {
        val jsonObject = JSONObject(result.toString())
        if (jsonObject.optString("status_code").equals("0", ignoreCase = true)) {
            val errorMessage = Utils.getJSONString(jsonObject, "remarks")
            // A success status that still carries remarks is shown as an error, using the number
            // and label the server returned.
            if (errorMessage == "") {
                submitTagRequest()
            } else {
                showErrorDialog(
                    Utils.getJSONString(jsonObject, "indosat_number"),
                    Utils.getJSONString(jsonObject, "indosat_number_label"),
                    Utils.getJSONString(jsonObject, "remarks"),
                    Utils.getStatusDesc(jsonObject),
                    REQ_CODE_VALIDATION_ERROR
                )
            }
        } else {
            // Same error dialog for a failed status, but here the form is also cleared at once.
            showErrorDialog(
                Utils.getJSONString(jsonObject, "indosat_number"),
                Utils.getJSONString(jsonObject, "indosat_number_label"),
                Utils.getJSONString(jsonObject, "remarks"),
                Utils.getStatusDesc(jsonObject),
                REQ_CODE_VALIDATION_ERROR
            )
            // Clears and hides immediately; the dialog's OK press later clears again through onOK.
            clearFieldsAfterSubmission()
        }
    }
}
