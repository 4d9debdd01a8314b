/*
 * Lets a user redeem a voucher for a target number: two text watchers gate the submit button,
 * onClick checks the fields and builds a request, and a confirmation dialog carries that request.
 * When the user confirms, onOK sends it through AppHandler, and the reply comes back to onFinish,
 * which hands it to parsRedeemVoucher to show the outcome. Request type 1008 ties these steps
 * together and must be the same in the dialog, the network call and both callbacks. rBinding is
 * shared by all of these and is only valid after onCreateView.
 */
package com.pelnora.dealer.app.fragments.voucherredeem

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selvifen.dialogs.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.ODPRC4
import com.pelnora.dealer.app.databinding.FragmentReddemVoucherBinding
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONObject

/**
 * Acts as its own click listener for the submit button and as the dialog callback, so onOK and
 * onCancel receive the confirmation dialog's result.
 */
class RedeemVoucher : Parent(), View.OnClickListener, IDialogCallbacks {

    /**
     * Set in onCreateView. Any use before that throws, because the property is lateinit.
     */
    lateinit var rBinding: FragmentReddemVoucherBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        rBinding = FragmentReddemVoucherBinding.inflate(inflater, container, false)
        // The same toolbar call is repeated in onHiddenChanged, so the title comes back when the
        // fragment is shown again.
        hostActivity.onFragmentInteraction(2, getString(R.string.res_0x7f1303dd_my_reload), null, false, true)

        rBinding.tvSubmitVoucher.setOnClickListener(this)

        // These locals are captured by both watchers, so each watcher can see the other field's
        // last result without reading its text.
        var isVoucherValid = false
        var isMSISDNValid = false

        // Submit is enabled only once both fields hold more than 9 characters.
        rBinding.etVoucherCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // The trim drops leading and trailing characters up to space. A 10-character code
                // such as 1234567890 passes, while 123456789 (length 9) turns submit off.
                if (s.toString().trim { it <= ' ' }.length > 9) {
                    isVoucherValid = true
                    if (isMSISDNValid) {
                        rBinding.tvSubmitVoucher.isEnabled = true
                    }
                } else {
                    rBinding.tvSubmitVoucher.isEnabled = false
                    isVoucherValid = false
                }
            }
        })


        rBinding.etTargetMSISDN.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                isMSISDNValid = true
                if (s.toString().trim{it <= ' '}.length > 9) {
                    if (isVoucherValid && isMSISDNValid) {
                        rBinding.tvSubmitVoucher.isEnabled = true
                    }
                } else {
                    rBinding.tvSubmitVoucher.isEnabled = false
                    isMSISDNValid = false
                }
            }
        })

        // Logs the screen view once per view creation, with only the screen name and the title
        // filled in.
        AppAnalytic.getInstance(hostActivity).logScreenViewWithData(
            hostActivity,
            "Redeem Voucher",
            "",
            "",
            "",
            getString(R.string.res_0x7f1303dd_my_reload),
            "",
            "",
            "",
            "",
            ""
        )
        return rBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onFinish(results: Any?, requestType: Int) {
        super.onFinish(results, requestType)
        // Parent's onFinish runs first. Only request type 1008 is parsed here, and other types are
        // ignored.
        when (requestType) {
            1008 -> {
                parsRedeemVoucher(results)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tvSubmitVoucher -> {

                // Both fields are checked for emptiness again at click time, whatever the button
                // state. Each empty field stops the click with a popup.
                var targetMSISDN = rBinding.etTargetMSISDN.text.toString().trim()
                if (targetMSISDN.isEmpty()) {
                    hostActivity.showokPopUp(
                        getString(R.string.res_0x7f13022d_empty_title_text),
                        getString(R.string.res_0x7f1303e9_recharge_error_msisdn),
                        ""
                    )
                    return
                }
                var voucherCode = rBinding.etVoucherCode.text.toString().trim()
                if (voucherCode.isEmpty()) {
                    hostActivity.showokPopUp(
                        getString(R.string.res_0x7f13022d_empty_title_text),
                        getString(R.string.res_0x7f1303e9_recharge_error_msisdn),
                        ""
                    )
                    return
                } else {
                    // If any put throws, the exception is only logged, and the partly filled
                    // params still go on to the dialog.
                    val params = JSONObject()
                    try {
                        params.put("userid", AppPreferences.getInstance(hostActivity).getFromStore("userid"))
                        params.put("roleid", AppPreferences.getInstance(hostActivity).getFromStore("roleid"))
                        params.put("vcode", ODPRC4("RC4_KEY_PLACEHOLDER").encrypt(voucherCode))
                        // The number is prefixed with 62 before it goes through ODPRC4.encrypt.
                        // The dialog below shows the same prefixed form, for example 62 followed
                        // by 8123456789.
                        params.put("umsisdn", ODPRC4("RC4_KEY_PLACEHOLDER").encrypt("62$targetMSISDN"))
                    } catch (e: Exception) {
                        TraceUtils.logException(e)
                    }

                    // The params object is handed to the dialog with id 1008. It comes back as
                    // data in onOK, and nothing is sent until the user confirms.
                    hostActivity.showRedeemVoucherConfirmationDialog(
                        getString(R.string.res_0x7f130002_app_recharge_ooredoo_title),
                        getString(R.string.voucherredeem),
                        "62$targetMSISDN",getString(R.string.age_amount),
                        voucherCode,getString(R.string.res_0x7f1303dd_my_reload),
                        getString(R.string.res_0x7f130678_commontext_yes),
                        1008,
                        this,
                        params
                    )
                }
            }

        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            hostActivity.onFragmentInteraction(2, getString(R.string.res_0x7f1303dd_my_reload), null, false, true)
        }
    }

    /**
     * Sends the confirmed params as a string to the RedeemVoucher endpoint with request type 1008.
     * AppHandler then calls back onFinish or onError on this fragment.
     */
    private fun getRedeemVoucher(jsonObject: Any?) {
        try {
            val handler = AppHandler.getInstance()
            handler.getData(
                hostActivity,
                this,
                1008,
                "RedeemVoucher",
                jsonObject.toString(),
                true
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun parsRedeemVoucher(results: Any?) {
        // Throws if results is not JSON text, because nothing here catches it.
        val jsonObject = JSONObject(results.toString())
        // Status 0 counts as success, and status_desc from the reply is shown in a success dialog.
        if (jsonObject.optString("status_code").equals("0", ignoreCase = true)) {
            hostActivity.showBottomCommonMessageSuccessORFailDialog(
                R.drawable.success,
                R.color.green,

                getString(R.string.res_0x7f131251_success_dialog_title_succ),
                jsonObject.optString("status_desc"),
                -1,
                getString(R.string.ok),
                "",
                R.color.black,
                1,
                null,
                null,
                false,
                false,""
            )

            // Both fields are cleared only after a success or a general failure, not on status
            // 904.
            rBinding.etTargetMSISDN.setText("")
            rBinding.etVoucherCode.setText("")
        } else if ("904".equals(
                jsonObject.optString("status_code"),
                ignoreCase = true
            )
        ) {
            // Status 904 sends the user to the login screen with the server's description instead
            // of showing a dialog.
            hostActivity.launchLoginActivity(jsonObject.optString("status_desc"))
        } else {
            // On any other status the fields are cleared first, then an error dialog shows
            // status_desc and the downstream error code taken from the reply.
            rBinding.etTargetMSISDN.setText("")
            rBinding.etVoucherCode.setText("")

            hostActivity.showBottomCommonMessageSuccessORFailDialog(
                R.drawable.warning,
                R.color.green,
                getString(R.string.res_0x7f0800d2_dialogbtntext_error),
                jsonObject.optString("status_desc"),
                -1,
                getString(R.string.ok),
                null,
                R.color.red,
                1,
                null,
                null,
                false,
                false,
                Utils.getDownStreamErrorCode(jsonObject, "isdownstreamdesc")
            )
        }
    }

    override fun onError(message: String?, requestType: Int, httpResponse: Int) {
        super.onError(message, requestType, httpResponse)
    }


    /**
     * Only the confirmation for 1008 starts the network call, and data is the params object built
     * in onClick.
     */
    override fun onOK(aRequestId: Int, data: Any?) {
        when (aRequestId) {
            1008 -> getRedeemVoucher(data)

        }

    }

    /**
     * Cancelling the dialog does nothing, so the fields keep their text.
     */
    override fun onCancel(aRequestId: Int, data: Any?) {
    }


}
