/*
 * A full-screen message popup that cannot be cancelled. Its title, message, icon, button labels
 * and close-button visibility all come from the argument Bundle passed to newInstance.
 * onCreateView reads those keys, sets up the window, and wires the confirm and cancel buttons to
 * the IDialogCallbacks given to setIDialogListener. Each button passes the "requestId" argument
 * and the object from setObject, then dismisses. The listener and object are plain fields, not
 * stored in the arguments, so they must be set on the live instance.
 */
package com.selvifen.dialogs

import android.graphics.Color.TRANSPARENT
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.selvifen.dialogs.callbacks.IDialogCallbacks
import com.selvifen.dialogs.utils.TraceUtils

class MessageDialog: DialogFragment() {

    companion object {

        fun newInstance(bundle: Bundle?): MessageDialog {
            val messageDialog = MessageDialog()
            messageDialog.arguments = bundle
            return messageDialog
        }
    }

    private var mCallbacks: IDialogCallbacks? = null
    private var mObject: Any? = null

    /**
     * Returns aDefaultValue when the key is absent but 0 when the bundle itself is null, so a null
     * bundle does not yield the default.
     */
    private fun getInt(key: String, bundle: Bundle?, aDefaultValue: Int) = bundle?.getInt(key, aDefaultValue) ?: 0

    /**
     * Returns "" for a null bundle or a missing key, so callers test emptiness rather than null.
     */
    private fun getString(key: String, bundle: Bundle?) = bundle?.getString(key) ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val arguments = arguments
        val view = inflater.inflate(R.layout.popup_message_new_ok, container, false)

        // The window feature is requested here, before the dialog's content is shown. Together
        // with the non-cancelable flags below, only the buttons or ivClose can close the dialog.
        dialog?.apply {
            window?.apply {
                requestFeature(STYLE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(TRANSPARENT))
                attributes.windowAnimations = R.style.DialogAnimation
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Returning true for KEYCODE_BACK consumes it, so Back never dismisses; other keys are
            // not consumed.
            setOnKeyListener { _, keyCode, _ ->
                return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
            }
        }

        // Only makes the title visible; the empty check further down hides it, so both checks
        // together decide its final state.
        if (!getString("title", arguments).equals("",true)){
            view.findViewById<View>(R.id.tv_title_msg).visibility = View.VISIBLE
        }

        (view.findViewById<TextView>(R.id.tv_title_msg)).text = Html.fromHtml(getString("title", arguments))
        // Html.fromHtml lets title and message carry inline markup.
        val message = getString("message", arguments)
        (view.findViewById<TextView>(R.id.tv_message)).text = Html.fromHtml(message)

        if (message.isEmpty()) {
            view.findViewById<View>(R.id.tv_message).visibility = View.GONE
        }

        if (getString("title", arguments).isEmpty()) {
            view.findViewById<View>(R.id.tv_title_msg).visibility = View.GONE
        }

        val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)

        val drawableId = R.drawable.iv_msg_confirmation_icon
        // A "drawableId" argument replaces the default icon; the default also serves as the
        // placeholder and error image.
        val resId = getInt("drawableId", arguments, drawableId)
        Glide.with(requireActivity())
                .load(resId)
                .placeholder(drawableId)
                .error(drawableId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivIcon)

        val positiveButtonLabel = getString("positiveBut", arguments)
        // An empty label leaves the layout's own confirm text in place.
        if (positiveButtonLabel.isNotEmpty()) {
            view.findViewById<TextView>(R.id.tvConfirm).text = positiveButtonLabel
        }


        val negativeButtonLabel = getString("negativeBut", arguments)
        if (negativeButtonLabel.isNotEmpty()) {
            view.findViewById<TextView>(R.id.tv_cancel).text = negativeButtonLabel
            view.findViewById<View>(R.id.tv_cancel).visibility = View.VISIBLE
        } else {
            view.findViewById<View>(R.id.tv_cancel).visibility = View.GONE
            // Without a negative label, "showcancel" sets ivClose's visibility here.
            arguments?.apply {
                if (getBoolean("showcancel", false)) {
                    view.findViewById<View>(R.id.ivClose).visibility = View.VISIBLE
                } else {
                    view.findViewById<View>(R.id.ivClose).visibility = View.GONE
                }
            }

        }

        // The "showclose" argument decides whether the close button is shown.
        if (arguments != null){
            // This runs after the showcancel branch, so whenever arguments exist "showclose"
            // decides ivClose alone. For example, showcancel=true with showclose absent ends GONE.
            if(arguments!!.getBoolean("showclose", false)){
                view.findViewById<View>(R.id.ivClose).visibility = View.VISIBLE
            }else{
                view.findViewById<View>(R.id.ivClose).visibility = View.GONE
            }
        }
        // Closing via ivClose dismisses without calling either callback.
        view.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        view.findViewById<View>(R.id.tvConfirm).setOnClickListener {
            // The callback runs before dismiss, with requestId defaulting to 0; with no listener
            // set, the tap only dismisses.
            mCallbacks?.onOK(getInt("requestId", arguments, 0), mObject)
            dismiss()

        }

        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            mCallbacks?.onCancel(getInt("requestId", arguments, 0), mObject)
            dismiss()

        }

        return view
    }

    override fun onResume() {
        super.onResume()
        // Width and height are set in onResume and written back to the window so the dialog fills
        // the screen.
        if (dialog != null && dialog!!.window != null) {
            val params = dialog!!.window!!.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height =ViewGroup.LayoutParams.MATCH_PARENT
            dialog!!.window!!.attributes = params
        }
    }

    fun setIDialogListener(aCallbacks: IDialogCallbacks?) {

        mCallbacks = aCallbacks
    }

    fun setObject(aObject: Any?) {
        mObject = aObject
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft?.add(this, tag)
            // Committing with state loss allowed avoids the exception a normal commit throws after
            // state is saved; any failure is logged and the dialog is simply not shown.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }
}
