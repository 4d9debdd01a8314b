/*
 * Shows a dialog with three HTML-formatted lines taken from its argument bundle under the keys
 * "totalScore", "quizRank" and "correctAnswerCount", plus a cancel button. Callers create it
 * through newInstance with a bundle, which onViewCreated reads after onCreateView inflates the
 * layout. Pressing cancel calls onCancel on the listener from setIDialogListener, passing the
 * bundle's "requestId" and the object from setObject, and then closes the dialog.
 * setIDialogListener and setObject must be called before the button is pressed for their values to
 * reach onCancel.
 */
package com.pelnora.dealer.app.dialogfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.selvifen.dialogs.BaseDialog
import com.selvifen.dialogs.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.utils.TraceUtils

class QuizScoreAndRankDialog : BaseDialog() {
    private var mArgs: Bundle? = null
    private var mCallbacks: IDialogCallbacks? = null
    private var view: View? = null
    private var requestId = 0
    private var mObject: Any? = null
    private var backButton: TextView? = null

    /**
     * A parsing error is logged and leaves the view's text unchanged, so the remaining lines are
     * still filled.
     */
    private fun setHTMLText(aTextView: TextView, aText: String) {
        try {
            aTextView.text = HtmlCompat.fromHtml(aText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } catch (e:Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * An empty value hides its view, but the text is still set on it. The "correctAnswerCount"
     * value goes into the view with id rank.
     */
    private fun setMessage() {
        var lMessage: String = getString("totalScore", mArgs)
        if (lMessage.isEmpty()) {
            requireView().findViewById<View>(R.id.tv_title).visibility = View.GONE
        }
        setHTMLText(requireView().findViewById<View>(R.id.tv_title) as TextView, lMessage)

        lMessage = getString("quizRank", mArgs)
        if (lMessage.isEmpty()) {
            requireView().findViewById<View>(R.id.rank_title).visibility = View.GONE
        }

        setHTMLText(requireView().findViewById<View>(R.id.rank_title) as TextView, lMessage)

        lMessage = getString("correctAnswerCount", mArgs)
        if (lMessage.isEmpty()) {
            requireView().findViewById<View>(R.id.rank).visibility = View.GONE
        }
        setHTMLText(requireView().findViewById<View>(R.id.rank) as TextView, lMessage)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogSettings()
        return inflater.inflate(R.layout.dialog_quiz_score_and_rank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view = view
        mArgs = arguments

        // The value is read with 0 as the default and is passed back unchanged in onCancel.
        requestId = getInt("requestId", mArgs, 0)
        backButton = view.findViewById(R.id.cancelBtn)
        backButton!!.setOnClickListener(negetiveClickListener)
        setMessage()
    }

    private val negetiveClickListener = View.OnClickListener {
        if (mCallbacks != null) {
            mCallbacks!!.onCancel(requestId, mObject)
        }
        closeDialog()
    }

    fun setIDialogListener(aCallbacks: IDialogCallbacks?) {
        mCallbacks = aCallbacks
    }

    fun setObject(aObject: Any?) {
        this.mObject = aObject
    }

    companion object {
        fun newInstance(bundle: Bundle?): QuizScoreAndRankDialog {
            val lType = QuizScoreAndRankDialog()
            lType.arguments = bundle
            return lType
        }
    }
}
