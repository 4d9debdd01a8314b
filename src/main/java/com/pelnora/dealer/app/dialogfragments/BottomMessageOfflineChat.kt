/*
 * A bottom-sheet dialog showing an icon, an optional HTML message and one positive button, all
 * driven by keys in its arguments bundle. onViewCreated reads requestId and messageColorId, sizes
 * the icon, and then fills the message, the image and the button label in that order. Tapping the
 * button passes requestId and the object given to setObject to the registered
 * IDialogCallbacks.onOK, then closes the dialog. The listener and the object must be set before
 * the tap for them to be reported.
 */
package com.pelnora.dealer.app.dialogfragments

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.selvifen.callbacks.IDialogCallbacks
import com.selvifen.dialogs.utils.BottomBaseDialog
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.utils.ImageUtils
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils

class BottomMessageOfflineChat : BottomBaseDialog() {

    private var tvTitle: TextView? = null
    private var ivIcon: ImageView? = null
    private var tvMessage: TextView? = null
    private var messageColorId = 0
    private var requestId = 0

    private var mCallbacks: IDialogCallbacks? = null

    private var mObject: Any? = null

    private var mArgs: Bundle? = null

    companion object {
        /**
         * The bundle becomes the fragment's arguments and is read only once the view is created.
         */
        fun newInstance(bundle: Bundle?, activity: Pelnora): BottomMessageOfflineChat {
            val selvifenDialogFragment = BottomMessageOfflineChat()
            selvifenDialogFragment.arguments = bundle
            selvifenDialogFragment.setActivity(activity)
            return selvifenDialogFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialogSettings()
        return inflater.inflate(R.layout.dialog_message_with_title_chat, container, false)
    }

    override fun onViewCreated(mView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(mView, savedInstanceState)
        mArgs = arguments
        // Defaults to 0 and is passed back unchanged in onOK so the caller can tell dialogs apart.
        requestId = getInt("requestId", mArgs, 0)
        ivIcon = requireView().findViewById(R.id.ivIcon)
        tvMessage = requireView().findViewById(R.id.tvMessage)
        messageColorId = getInt("messageColorId", mArgs, 0)
        // The icon's base size of 78 by 96 is scaled by the viewport helper. The cast throws
        // ClassCastException if the host activity is not a Pelnora.
        ivIcon!!.layoutParams.width = Utils.getSizeByViewport(78, activity as Pelnora)
        ivIcon!!.layoutParams.height = Utils.getSizeByViewport(96, activity as Pelnora)

        var drawableId: Int =
            getInt("drawableId", mArgs, R.mipmap.ic_launcher)

        // tvTitle is never assigned in this class, so this line runs only for the expired-link
        // icon and skips the tint while the view is null.
        if(drawableId == R.drawable.ic_link_expired){
            tvTitle?.setTextColor(ContextCompat.getColor(activity as Pelnora, R.color.gray_tint));
        }

        // setMessage uses messageColorId, so that field must already be read above.
        setMessage()
        setDrawable()
        var view: View = requireView()
        setPositiveButton(view)
        requireView().findViewById<TextView>(R.id.btnPositive)
            .setOnClickListener(positiveClickListener)
    }


    private fun setDrawable() {
        var imageUrl = getString("imageurl", mArgs)
        // With no image URL the icon comes from the drawableId resource. Otherwise it loads from
        // the URL, with the launcher icon as placeholder.
        if (imageUrl.equals("", true)) {
            var drawableId: Int =
                getInt("drawableId", mArgs, R.mipmap.ic_launcher)
            try {
                requireView().findViewById<ImageView>(R.id.ivIcon).setImageResource(drawableId)
            } catch (e: Exception) {
                // An unknown resource id falls back to the launcher icon. Any other failure is
                // only logged, and the icon keeps its layout image.
                if (e is Resources.NotFoundException) {
                    requireView().findViewById<ImageView>(R.id.ivIcon)
                        .setImageResource(R.mipmap.ic_launcher)
                } else {
                    TraceUtils.logException(e)
                }
            }

        } else {
            ImageUtils.loadImage(
                activity as Pelnora,
                imageUrl,
                requireView().findViewById<ImageView>(R.id.ivIcon),
                R.mipmap.ic_launcher
            )
        }
    }

    private fun setMessage() {
        var message = getString("message", mArgs)
        // An empty message hides the view, but the text is still assigned below.
        when (message.isEmpty()) {
            true -> requireView().findViewById<TextView>(R.id.tvMessage).visibility = View.GONE
            else -> {}
        }
        requireView().findViewById<TextView>(R.id.tvMessage).also {
            setHTMLText(it, message)
        }
        // 0 and -1 both mean "keep the layout colour". Any other value is used as a colour
        // resource id, and getColor throws if that id does not exist.
        when (messageColorId == 0 || messageColorId == -1) {
            false -> tvMessage!!.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    messageColorId
                )
            )
            else -> {}
        }
    }

    /**
     * Text is parsed as legacy-mode HTML. On a parse failure the exception is logged and the view
     * keeps its previous text.
     */
    private fun setHTMLText(aTextView: TextView, aText: String) {
        try {
            aTextView.text = HtmlCompat.fromHtml(aText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } catch (e: java.lang.Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun setPositiveButton(view: View) {
        var positiveButton = getString("positiveBut", mArgs)

        // Without a "positiveBut" label the button is hidden, which leaves the dialog with no
        // control of its own to close it.
        when (positiveButton.isNotEmpty()) {
            true ->
                view.findViewById<TextView>(R.id.btnPositive)
                    .apply {
                        text = positiveButton
                    }
            else ->
                view.findViewById<TextView>(R.id.btnPositive)
                    .apply { visibility = View.GONE }
        }
    }

    @SuppressLint("NonConstantResourceId")
    val positiveClickListener =
        View.OnClickListener { mCallbacks?.onOK(requestId,mObject )
            closeDialog()
        }

    fun setIDialogListener(aCallbacks: IDialogCallbacks?) {
        mCallbacks = aCallbacks
    }

    /**
     * Holds any value unchanged until it is handed back as the second argument of onOK.
     */
    fun setObject(aObject: Any?) {
        this.mObject = aObject
    }

    fun setActivity(activity: Pelnora) {

    }


}
