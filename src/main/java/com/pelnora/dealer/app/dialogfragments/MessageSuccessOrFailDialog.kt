/*
 * Shows a configurable result popup built entirely from its arguments bundle: title, message,
 * error code, icon, up to two buttons and an optional close icon. onCreateView only inflates the
 * layout. onViewCreated reads the bundle, sizes the icon, fills each part in turn and attaches the
 * shared click listeners. Both button rows carry the same listeners, and buttonOrientationType
 * decides which row is visible. A click reports requestId and the object from setObject to the
 * listener from setIDialogListener, then closes the dialog.
 */
package com.pelnora.dealer.app.dialogfragments

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.selvifen.dialogs.BaseDialog
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.customview.CustomTextView
import com.pelnora.dealer.app.utils.ImageUtils
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils

class MessageSuccessOrFailDialog : BaseDialog() {
    var tvTitle: CustomTextView? = null

    var ivIcon: ImageView? = null
    var mArgs: Bundle? = null
    var mCallbacks: IDialogCallbacks? = null
    /**
     * Passed back with every callback so the caller can tell which request a click answers. It is
     * read from the requestId argument, with 0 given as the default.
     */
    var requestId = 0
    var mObject: Any? = null
    private var view: View? = null
    private var tvMessage: TextView? = null
    /**
     * Colour resource for the message text. Both 0 and -1 mean the layout's own colour is kept.
     */
    var messageColorId = 0
    /**
     * The error-code view is made visible only for a non-empty value. Otherwise it keeps the
     * visibility the layout gives it.
     */
    private fun setErrorCode() {
        val message = getString("errorCode", mArgs)
        if (message?.isNotEmpty() == true) {
            requireView().findViewById<View>(R.id.ok_errorCode).visibility = View.VISIBLE
        }
        setHTMLText(requireView().findViewById<View>(R.id.ok_errorCode) as TextView, message!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialogSettings()
        view = inflater.inflate(R.layout.layout_popup_success_general, container, false)

        return view
    }

    override fun onViewCreated(rView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rView, savedInstanceState)
        // Every setter below reads mArgs, so it must be assigned before any of them runs.
        mArgs = arguments
        requestId = getInt(
            "requestId",
            mArgs,
            0
        )
        val type =
            getInt("type", mArgs, 0)
        val buttonOrientationType = getInt("buttonOrientationType", mArgs, 0)
        val tCol =
            getInt("titleColor", mArgs, 0)
        messageColorId =
            getInt("messageColorId", mArgs, 0)
        ivIcon = getView()?.findViewById(R.id.ivIcon)
        tvTitle = getView()?.findViewById(R.id.tvTitle)
        tvMessage = getView()?.findViewById(R.id.ok_message)
        // Type 1 gets a small 68 by 76 icon, and any other value gets a 240 by 156 banner. Both
        // sizes are scaled by Utils.getSizeByViewport against the activity.
        if (type == 1) {
            ivIcon!!.layoutParams.width =
                Utils.getSizeByViewport(68, activity)
            ivIcon!!.layoutParams.height =
                Utils.getSizeByViewport(76, activity)
        } else {
            ivIcon!!.layoutParams.width =
                Utils.getSizeByViewport(240, activity)
            ivIcon!!.layoutParams.height = Utils.getSizeByViewport(156, activity)
        }
        val drawableRawId =
            getInt("drawableId", mArgs, R.drawable.cir_imageplaceholder)
        // The postpaid banner forces a black title. setTitle runs afterwards and replaces that
        // colour whenever titleColor is neither 0 nor -1.
        if (drawableRawId == R.drawable.banner_postpaid) {
            tvTitle!!.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.text_black
                )
            )
        }

        // These setters look views up through requireView. That is valid here because
        // onViewCreated runs after onCreateView has returned the inflated layout.
        setTitle(tCol)
        setErrorCode()
        setMessage()
        setDrawable()
        setNegativeAndPositiveButton(buttonOrientationType)

        setCloseIcon()
        // Both button rows get the listeners, whichever one is visible. The listener properties
        // are initialised when the instance is constructed, so they already exist here even though
        // they are declared further down.
        val include = requireView().findViewById<View>(R.id.included2)
        include.findViewById<View>(R.id.vertcl_ok).setOnClickListener(positiveClickListener)
        include.findViewById<View>(R.id.vertical_cancel).setOnClickListener(negetiveClickListener)
        val includeok = requireView().findViewById<View>(R.id.included)
        includeok.findViewById<View>(R.id.vertcl_ok).setOnClickListener(positiveClickListener)
        includeok.findViewById<View>(R.id.vertical_cancel).setOnClickListener(negetiveClickListener)

    }

    fun setCloseIcon() {
        // Bundle.getBoolean yields false for a missing key, so the close icon stays hidden unless
        // showclose is true.
        val show = mArgs!!.getBoolean("showclose")
        val cancelButton = requireView().findViewById<ImageView>(R.id.cancelButton)
        cancelButton.visibility = if (show) View.VISIBLE else View.GONE
        cancelButton.setOnClickListener { closeDialog() }
    }

    fun setDrawable() {
        val url = getString("imageurl", mArgs)
        // Kotlin's nullable equals treats null as unequal to the empty string, so a null url takes
        // the loading branch. Only an empty url uses the drawableId resource.
        if (url.equals("", ignoreCase = true)) {
            val drawableRawId =
                getInt("drawableId", mArgs, R.drawable.cir_imageplaceholder)
            try {
                val imageView = requireView().findViewById<ImageView>(R.id.ivIcon)
                imageView.setImageResource(drawableRawId)
            } catch (e: Exception) {
                // An id that does not resolve falls back to the placeholder. Any other failure is
                // only logged, and the icon keeps what it already showed.
                if (e is Resources.NotFoundException) {
                    val imageView = requireView().findViewById<ImageView>(R.id.ivIcon)
                    imageView.setImageResource(R.drawable.cir_imageplaceholder)
                } else {
                    TraceUtils.logException(e)
                }
            }
        } else {
            val activityContext = context
            val imageView = requireView().findViewById<ImageView>(R.id.ivIcon)
            ImageUtils.loadImage(
                activityContext,
                url,
                imageView,
                R.drawable.cir_imageplaceholder
            )
        }
    }

    fun setHTMLText(aTextView: TextView, aText: String) {
        try {
            // FROM_HTML_MODE_LEGACY separates block elements with blank lines. A parse failure is
            // logged and leaves the previous text in place.
            aTextView.text =
                HtmlCompat.fromHtml(aText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    fun setIDialogListener(aCallbacks: IDialogCallbacks?) {
        mCallbacks = aCallbacks
    }

    fun setMessage() {
        val message = getString("message", mArgs)
        if (message?.isEmpty() == true) {
            requireView().findViewById<View>(R.id.ok_message).visibility = View.GONE
        }
        setHTMLText(requireView().findViewById<View>(R.id.ok_message) as TextView, message!!)
        // Uses the same rule as the title: 0 and -1 are both treated as no colour.
        if (messageColorId != 0 && messageColorId != -1) {
            if (tvMessage != null) {
                tvMessage!!.setTextColor(ContextCompat.getColor(requireContext(), messageColorId))
            }
        }
    }

    fun setNegativeAndPositiveButton(buttonOrientationType: Int) {
        //buttonOrientationType is value=1 for horiontal otherwise vertical
        if (buttonOrientationType == 1) {
            requireView().findViewById<View>(R.id.included).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.included2).visibility = View.GONE
            setPositiveButton(requireView().findViewById(R.id.included))
            setNegativeButton(requireView().findViewById(R.id.included))
        } else {
            requireView().findViewById<View>(R.id.included).visibility = View.GONE
            requireView().findViewById<View>(R.id.included2).visibility = View.VISIBLE
            setPositiveButton(requireView().findViewById(R.id.included2))
            setNegativeButton(requireView().findViewById(R.id.included2))
        }
    }

    val positiveClickListener =
        View.OnClickListener {
            // The callback fires before the dialog closes. With no listener set, the click only
            // closes the dialog.
            if (mCallbacks != null) {
                mCallbacks!!.onOK(requestId, mObject)
            }
            closeDialog()
        }
    val negetiveClickListener =
        View.OnClickListener {
            if (mCallbacks != null) {
                mCallbacks!!.onCancel(requestId, mObject)
            }
            closeDialog()
        }

   fun setNegativeButton(view: View) {
       var in1 =  view
        val negativeBut = getString("negativeBut", mArgs)
        // An empty label hides the cancel button in the given row. A non-empty label is applied
        // and the button is forced visible.
        if (negativeBut!!.isNotEmpty()) {
            val tvButton = in1.findViewById<TextView>(R.id.vertical_cancel)
            tvButton.text = negativeBut
            val tvButton2 = in1.findViewById<TextView>(R.id.vertical_cancel)
            tvButton2.visibility = View.VISIBLE

        } else {
            in1.findViewById<View>(R.id.vertical_cancel).visibility = View.GONE
        }
    }

    fun setObject(aObject: Any?) {
        mObject = aObject
    }

    fun setPositiveButton(view: View) {
        val positiveBut = getString("positiveBut", mArgs)
        // Unlike the cancel button, a non-empty label does not touch visibility. The OK button
        // then shows only if the layout already shows it.
        if (positiveBut!!.isNotEmpty()) {
            (view.findViewById<View>(R.id.vertcl_ok) as TextView).text = positiveBut
        } else {
            view.findViewById<View>(R.id.vertcl_ok).visibility = View.GONE
        }
    }

    fun setTitle(titleColor: Int) {
        val title = getString("title", mArgs)
        if (title?.isEmpty() == true) {
            requireView().findViewById<View>(R.id.tvTitle).visibility = View.GONE
        }
        setHTMLText(requireView().findViewById<View>(R.id.tvTitle) as TextView, title!!)
        if (titleColor != 0 && titleColor != -1) {
            tvTitle!!.setTextColor(ContextCompat.getColor(requireContext(), titleColor))
        }
    }

    companion object {
        /**
         * Only the bundle is stored as arguments. The listener and the object must be set on the
         * returned instance through setIDialogListener and setObject.
         */
        fun newInstance(bundle: Bundle?): MessageSuccessOrFailDialog? {
            val dialog = MessageSuccessOrFailDialog()
            dialog.setArguments(bundle)
            return dialog
        }
    }
}
