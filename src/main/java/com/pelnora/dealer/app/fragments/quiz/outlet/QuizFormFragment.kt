/*
 * Shows the quiz form screen, sets the host's header to the quiz title and wires the submit button
 * to this fragment's click handler. The header is set again each time the fragment is shown after
 * being hidden. Network replies reach onFinish, and only request type 1008 is handled here. Its
 * JSON reply opens a success dialog, goes to the login screen, or opens a failure dialog,
 * depending on its status_code.
 */
package com.pelnora.dealer.app.fragments.quiz.outlet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.databinding.FragmentQuizFormBinding
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONObject

class QuizFormFragment : Parent(), View.OnClickListener {
    private lateinit var rBinding: FragmentQuizFormBinding



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rBinding = FragmentQuizFormBinding.inflate(inflater, container, false)
        // Sets the header while the view is built. onHiddenChanged repeats this call because a
        // fragment that is hidden and then shown is not built again.
        pelnora.onFragmentInteraction(
            2,
            getString(R.string.quiz),
            null,
            false,
            true
        )
        rBinding.tvSubmit.setOnClickListener(this)
        return rBinding.root
    }

    override fun onClick(v: View?) {
    }

    override fun onFinish(results: Any?, requestTypes: Int) {
        super.onFinish(results, requestTypes)
        // Request types other than 1008 get only the base class handling.
        when(requestTypes) {
            1008 -> {
                parsRedeemVoucher(results)
            }
        }
    }

    private fun parsRedeemVoucher(results: Any?){
        // The reply is read through toString() and parsed as JSON. Text that is not JSON makes the
        // constructor throw, and nothing here catches it.
        val jObjData = JSONObject(results.toString())
        // The code is compared as a string, so "0" means success. A missing status_code matches
        // neither "0" nor "904" and ends in the failure dialog.
        if (jObjData.optString("status_code").equals("0", ignoreCase = true)) {
            pelnora.showBottomCommonMessageSuccessORFailDialog(
                R.drawable.ic_check_circle, R
                    .color
                    .white, getString(R
                    .string
                    .congratulations), jObjData.optString("status_desc"),
                -1, getString(R.string.Continue),
                "", R.color.green, 1, null, null,
                isCancelable = false, isCrossVisible = false, mdownStream_sId = "")

        } else if ("904".equals(jObjData.optString("status_code"), ignoreCase = true)) {
            // Code 904 opens no dialog. Instead status_desc is passed to the login screen.
            pelnora.launchLoginActivity(jObjData.optString("status_desc"))
        } else {
            // Unlike the success dialog, the failure dialog passes a downstream error code that
            // Utils reads from the reply under the key "isdownstreamdesc".
            pelnora.showBottomCommonMessageSuccessORFailDialog(
                R.drawable.error, R.color
                    .white, getString(R.string.transfer),
                jObjData.optString("status_desc"), -1,
                getString(R.string.Continue), null,
                R.color.orange, 1, null, null, isCancelable = false,
                isCrossVisible = false,
                mdownStream_sId = Utils.getDownStreamErrorCode(
                    jObjData,
                    "isdownstreamdesc"
                )
            )
        }
    }

    override fun onError(message: String?, requestType: Int, httpResponse: Int) {
        super.onError(message, requestType, httpResponse)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
                pelnora.onFragmentInteraction(
                    2,
                    getString(R.string.quiz),
                    null,
                    false,
                    true
                )

        }
    }

}
