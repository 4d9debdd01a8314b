/*
 * A bottom-sheet filter dialog that lets the user toggle four status buttons, coded 0 to 3, and
 * passes the chosen codes back as one comma-separated string. Each toggle appends or removes a
 * "code," token in statusCode. Whether a button counts as selected is read from its current
 * background drawable. On open, the codes passed in the arguments are replayed as clicks to
 * restore the selection. Tapping apply trims the trailing comma and hands the string to the
 * registered callback.
 */
package com.pelnora.dealer.app.dialogfragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.selvifen.callbacks.IDialogCallbacks
import com.selvifen.dialogs.utils.BottomBaseDialog
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.utils.TraceUtils

import org.json.JSONException
import org.json.JSONObject

class EVoucherFilterDialog : BottomBaseDialog(), View.OnClickListener {
    private lateinit var tvApply: TextView
    /**
     * Receives the result on apply. If it is still null when apply is tapped, nothing is delivered
     * but the dialog still closes.
     */
    private var mCallbacks: IDialogCallbacks? = null
    private var requestId = 0
    /**
     * Holds a "code," token for each selected button, in click order, for example "1,3," after
     * tapping complete and then in-queue.
     */
    private var statusCode = ""
    private var mObject: Any? = null
    private lateinit var selectAllBut: TextView
    private lateinit var completeBut: TextView
    private lateinit var onProcessBut: TextView
    private lateinit var inQueueBut: TextView
    private lateinit var inFailedBut: TextView

    companion object {
        /**
         * The bundle becomes the fragment arguments. onViewCreated reads "requestId" and
         * "statusCode" from it.
         */
        fun newInstance(bundle: Bundle?): EVoucherFilterDialog {
            val fragment = EVoucherFilterDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val positiveClickListener = View.OnClickListener {
        // Drops the trailing comma so "1,3," is sent as "1,3". An empty selection is sent as "".
        if (statusCode.endsWith(","))
            statusCode = statusCode.substring(0, statusCode.length - 1)

        try {
            if (mCallbacks != null) {
                val jsonObject = JSONObject()
                jsonObject.put("statusCode",statusCode)
                // The result is a JSON object with the single key "statusCode", tagged with the
                // requestId from the arguments.
                mCallbacks!!.onOK(requestId, jsonObject)
            }
        } catch (e: JSONException) {
            TraceUtils.logException(e)
        }
        TraceUtils.logE("ClickListener", "ClickListener : $statusCode : ")

        // Runs whether or not a callback was set or the JSON put failed.
        closeDialog()
    }

    private fun addRemoveString(amount: String, oldValue: String, value: String): String {
        // Removes every occurrence of oldValue. Because each code is a single digit, "1," only
        // ever matches the complete token.
        return amount.replace(oldValue, value)
    }

    override fun onClick(view: View) {
        // Selection state is decided by comparing a button's background constant state with the
        // unselected drawable's. Drawables loaded from the same resource share that state, so a
        // match means the button is currently off.
        val icon = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_off_filled)

        val constantState: Drawable.ConstantState? = icon?.constantState
        when (view.id) {
            R.id.completeBut -> {
                // Off turns on: it gets the blue stroke and its code is appended. Anything else is
                // treated as on, so it goes back to the off drawable and its code is stripped.
                if (completeBut.background.constantState == constantState) {
                    completeBut.setBackgroundResource(R.drawable.select_rectangle_blue_stroke)
                    statusCode += "1,"
                } else {
                    completeBut.setBackgroundResource(R.drawable.bg_off_filled)
                    statusCode = addRemoveString(statusCode, "1,", "")
                }
                TraceUtils.logE("ClickListener", "ClickListener : $statusCode")
            }
            R.id.onProcessBut -> {
                if (onProcessBut.background.constantState == constantState) {
                    onProcessBut.setBackgroundResource(R.drawable.select_rectangle_blue_stroke)
                    statusCode += "2,"
                } else {
                    onProcessBut.setBackgroundResource(R.drawable.bg_off_filled)
                    statusCode = addRemoveString(statusCode, "2,", "")
                }
                TraceUtils.logE("ClickListener", "ClickListener : $statusCode")
            }
            R.id.inQueueBut -> {
                if (inQueueBut.background.constantState == constantState) {
                    inQueueBut.setBackgroundResource(R.drawable.select_rectangle_blue_stroke)
                    statusCode += "3,"
                } else {
                    inQueueBut.setBackgroundResource(R.drawable.bg_off_filled)
                    statusCode = addRemoveString(statusCode, "3,", "")
                }
                TraceUtils.logE("ClickListener", "ClickListener : $statusCode")
            }
            R.id.inFailedBut -> {
                if (inFailedBut.background.constantState == constantState) {
                    inFailedBut.setBackgroundResource(R.drawable.select_rectangle_blue_stroke)
                    statusCode += "0,"
                } else{
                    inFailedBut.setBackgroundResource(R.drawable.bg_off_filled)
                    statusCode = addRemoveString(statusCode, "0,", "")
                }
                TraceUtils.logE("ClickListener", "ClickListener : $statusCode")
            }

            R.id.selectAllBut -> {
                completeBut.setBackgroundResource(R.drawable.select_rectangle_blue_stroke)
                onProcessBut.setBackgroundResource(R.drawable.select_rectangle_blue_stroke)
                inQueueBut.setBackgroundResource(R.drawable.select_rectangle_blue_stroke)
                inFailedBut.setBackgroundResource(R.drawable.select_rectangle_blue_stroke)
                // Select-all writes the list with a trailing comma, like the toggles, so
                // deselecting one button afterwards removes its code. It also selects every button
                // without a toggle, so clicking any of them next deselects it.
                statusCode = "0,1,2,3,"

                TraceUtils.logE("ClickListener", "ClickListener : $statusCode")

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogSettings()
        return inflater.inflate(R.layout.e_voucher_dialog_filter, container, false)
    }

    override fun onViewCreated(mView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(mView, savedInstanceState)
        // requestId defaults to 0 when the arguments lack it.
        requestId = getInt("requestId", arguments, 0)
        statusCode = getString("statusCode", arguments)

        requireView().findViewById<ConstraintLayout>(R.id.customerMsisdn).visibility = View.GONE

        selectAllBut = requireView().findViewById(R.id.selectAllBut)
        // Every button needs its listener attached and its field assigned before the replay below.
        // performClick only reaches onClick through the listener, and onClick reads these lateinit
        // fields.
        selectAllBut.setOnClickListener(this)

        completeBut = requireView().findViewById(R.id.completeBut)
        completeBut.text = getString(R.string.complete)
        completeBut.setOnClickListener(this)

        onProcessBut = requireView().findViewById(R.id.onProcessBut)
        onProcessBut.text = getString(R.string.on_process)
        onProcessBut.setOnClickListener(this)

        inQueueBut = requireView().findViewById(R.id.inQueueBut)
        inQueueBut.text = getString(R.string.in_queue)
        inQueueBut.setOnClickListener(this)

        inFailedBut = requireView().findViewById(R.id.inFailedBut)
        inFailedBut.visibility = View.VISIBLE
        inFailedBut.setOnClickListener(this)

        tvApply = requireView().findViewById(R.id.tvApply)
        tvApply.setOnClickListener(positiveClickListener)

        // Restore the previous selection by replaying clicks on the matching buttons
        val statusCodes = statusCode.split(",", " ")
        // Cleared before replaying, so each simulated click appends its code to an empty string
        // instead of duplicating the restored list.
        statusCode = ""
        // A code that appears twice is clicked twice and so toggles off again. Tokens other than 0
        // to 3 are ignored.
        statusCodes.forEach {
            TraceUtils.logE("statusCode","statusCode222 : $it ")
            when (it) {
                "0" -> inFailedBut.performClick()
                "1" -> completeBut.performClick()
                "2" -> onProcessBut.performClick()
                "3" -> inQueueBut.performClick()
            }
        }

    }


    /**
     * Must be called before the user taps apply for the selection to be delivered.
     */
    fun setIDialogListener(aCallbacks: IDialogCallbacks?) {
        mCallbacks = aCallbacks
    }

    fun setObject(aObject: Any?) {
        mObject = aObject
    }
}
