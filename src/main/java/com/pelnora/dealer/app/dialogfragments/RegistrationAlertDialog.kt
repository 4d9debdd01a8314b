/*
 * Shows an alert dialog whose title, message, buttons and close icon are all driven by an
 * arguments Bundle. newInstance attaches the bundle. After onCreateView inflates the binding,
 * onViewCreated copies the bundle into mArgs and requestId, then each set helper shows or hides
 * one view depending on whether its string key is empty. Button clicks report through mCallbacks
 * with requestId and mObject, which callers supply via setIDialogListener and setObject, and then
 * dismiss the dialog.
 */
package com.pelnora.dealer.app.dialogfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.selvifen.dialogs.BaseDialog
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.databinding.PopupRegisterionAlertBinding
import com.pelnora.dealer.app.utils.TraceUtils

class RegistrationAlertDialog : BaseDialog() {
    private lateinit var rBinding: PopupRegisterionAlertBinding

    var mCallbacks: IDialogCallbacks? = null
    var mObject: Any? = null
    var mArgs: Bundle? = null

    /**
     * Passed back unchanged in every callback so one IDialogCallbacks can tell dialogs apart;
     * stays 0 when the bundle has no "requestId".
     */
    var requestId = 0

    /**
     * A color resource id; 0 and -1 both keep the layout's default message color.
     */
    var messageColorId = 0

    private fun setCloseButton() {
        val buttonText = getString("closeBut", mArgs)
        if (buttonText.isNotEmpty()) {
            rBinding.closeBut.text = buttonText
            rBinding.closeBut.visibility = View.VISIBLE
        } else {
            rBinding.closeBut.visibility = View.GONE
        }
    }

    private fun setCloseIcon() {
        // This reads mArgs directly, so the dialog needs a non-null arguments bundle; a missing
        // "showclose" key reads as false and hides the icon.
        val showIcon = mArgs!!.getBoolean("showclose")

        rBinding.ivClose.apply {
            visibility = if (showIcon) View.VISIBLE else View.GONE
            // Unlike closeBut, the icon only dismisses and never notifies mCallbacks.
            setOnClickListener { closeDialog() }
        }
    }

    private fun setHTMLText(aTextView: TextView, aText: String) {
        // If HTML parsing throws, the exception is logged and the view keeps its previous text
        // instead of crashing the dialog.
        try {
            aTextView.text = HtmlCompat.fromHtml(aText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun setMessage() {
        val buttonText = getString("message", mArgs)
        // The view is hidden, but the empty text is still applied below.
        if (buttonText.isEmpty()) {
            rBinding.tvMessage.visibility = View.GONE
        }
        setHTMLText(rBinding.tvMessage, buttonText)
        if (messageColorId != 0 && messageColorId != -1) {
            rBinding.tvMessage.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    messageColorId
                )
            )
        }
    }

    private fun setNegativeButton() {
        val buttonText = getString("negativeBut", mArgs)
        if (buttonText.isNotEmpty()) {
            rBinding.negativeBut.text = buttonText
            rBinding.negativeBut.visibility = View.VISIBLE
        } else {
            rBinding.negativeBut.visibility = View.GONE
        }
    }

    private fun setPositiveButton() {
        val buttonText = getString("positiveBut", mArgs)
        if (buttonText.isNotEmpty()) {
            rBinding.btnOk.text = buttonText
            rBinding.btnOk.visibility = View.VISIBLE
        } else {
            rBinding.btnOk.visibility = View.GONE
        }
    }

    private fun setResendMPinButton() {
        val buttonText = getString("resendMPinBtn", mArgs)
        if (buttonText.isNotEmpty()) {
            // The bundle value is a countdown inserted into the resend_m_pin_in_secs format, e.g.
            // "30" fills its placeholder.
            rBinding.resendMPinBut.text =
                requireContext().getString(R.string.resend_m_pin_in_secs, buttonText)

            rBinding.resendMPinBut.visibility = View.VISIBLE
            // A countdown of "0" leaves the button visible but not clickable
            if ("0" == buttonText) {
                rBinding.resendMPinBut.setOnClickListener(null)
                rBinding.resendMPinBut.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.font_maroon
                    )
                )
            } else {
                // Only a nonzero countdown makes the button clickable.
                rBinding.resendMPinBut.setOnClickListener(resendMPinClickListener)
            }
        } else {
            rBinding.resendMPinBut.visibility = View.GONE
        }
    }

    private fun setTitle(titleColor: Int) {
        val buttonText = getString("title", mArgs)
        if (buttonText.isEmpty()) {
            // The whole title container is hidden, not just tvTitle; requireView is safe here
            // because this runs from onViewCreated.
            requireView().findViewById<View>(R.id.rvTitle).visibility = View.GONE
        }
        setHTMLText(rBinding.tvTitle, buttonText)
        // Same rule as messageColorId: 0 or -1 leaves the layout color.
        if (titleColor != 0 && titleColor != -1) {
            rBinding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    titleColor
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialogSettings()
        rBinding = PopupRegisterionAlertBinding.inflate(inflater, container, false)
        return rBinding.root
    }

    override fun onViewCreated(rView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rView, savedInstanceState)
        // The set helpers below all read mArgs, so they must run after this assignment.
        mArgs = arguments
        requestId = getInt("requestId", mArgs, 0)
        val titleColorId = getInt("titleColor", mArgs, 0)
        messageColorId = getInt("messageColorId", mArgs, 0)
        setTitle(titleColorId)
        setMessage()
        setCloseButton()
        setResendMPinButton()
        setPositiveButton()
        setNegativeButton()
        setCloseIcon()
        // Listeners are attached after visibility is decided, and they are attached even to
        // buttons that were hidden.
        rBinding.btnOk.setOnClickListener(positiveClickListener)
        rBinding.negativeBut.setOnClickListener(negetiveClickListener)
        rBinding.closeBut.setOnClickListener(closeClickListener)
    }


    val positiveClickListener =
        View.OnClickListener { //handle positive button click
            mCallbacks?.onOK(requestId, mObject)
            closeDialog()
        }

    /**
     * Reports onOK exactly like the positive button, so a callback cannot tell a resend tap from
     * OK by requestId alone.
     */
    val resendMPinClickListener =
        View.OnClickListener { //handle resend mPin button click
            mCallbacks?.onOK(requestId, mObject)
            closeDialog()
        }

    val negetiveClickListener =
        View.OnClickListener { //handle negative button click
            // The negative button and closeBut both map to onCancel.
            mCallbacks?.onCancel(requestId, mObject)
            closeDialog()
        }

    val closeClickListener =
        View.OnClickListener { //handle close button click
            mCallbacks?.onCancel(requestId, mObject)
            closeDialog()
        }

    fun setIDialogListener(aCallbacks: IDialogCallbacks?) {
        mCallbacks = aCallbacks
    }


    fun setObject(aObject: Any?) {
        mObject = aObject
    }

    companion object {

        /**
         * The bundle goes into fragment arguments and is read in onViewCreated; callbacks and the
         * object are plain fields and must be set on the returned instance.
         */
        fun newInstance(bundle: Bundle?): RegistrationAlertDialog? {
            val alertDialog = RegistrationAlertDialog()
            alertDialog.arguments = bundle
            return alertDialog
        }
    }
}
