/*
 * Gives every activity that extends it toast, browser and bottom-sheet helpers whose bodies run
 * inside try/catch, so a failure goes to TraceUtils.logException instead of escaping to the
 * caller. The sheet helpers pack their arguments into a Bundle under fixed keys, create the dialog
 * through its newInstance factory, attach the listener and the caller's object, then show it on
 * supportFragmentManager tagged with the dialog's class name. showBottomMessageDialog and
 * showBottomCommonMessageSuccessORFailDialog only forward to the fuller helpers with some fields
 * fixed. The keys written here must stay in step with the keys each dialog reads from its
 * arguments.
 */
package com.pelnora.dealer.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.dialogfragments.BottomMessageDialog
import com.pelnora.dealer.app.dialogfragments.BottomMessageSuccessOrFailDialog
import com.pelnora.dealer.app.dialogfragments.CommonWhatsappDialog
import com.pelnora.dealer.app.dialogfragments.RegistrationAlertDialog
import com.pelnora.dealer.app.utils.TraceUtils

/**
 * Base of the app's activities: toasts, the external browser and the message sheets that the
 * activities show. Each sheet reads its arguments bundle; the callbacks and the object given here
 * come back through IDialogCallbacks with the request id.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Nothing is shown once the activity is finishing; any exception from Toast is logged and
     * swallowed.
     */
    open fun showToast(message: String?) {
        try {
            if (!isFinishing) Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW; when none does, startActivity throws
     * ActivityNotFoundException, which is logged here instead of ending the activity.
     */
    open fun lauchExternalBrowser(url: String?) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Plain message sheet: forwards with message colour 0, title colour 0, button orientation 0
     * and an empty errorCode, so the message colour key is left out of the bundle.
     */
    fun showBottomMessageDialog(
        drawableId: Int, title: String?, message: String?, requestId: Int, positiveBut: String?,
        negativeBut: String?, callbacks: IDialogCallbacks?, obj: Any?, showClose: Boolean
    ) {
        showBottomCommonMessageDialog(drawableId, 0, title, message, requestId, positiveBut, negativeBut,
            0, 0, callbacks, obj, showClose, "")
    }

    /** BottomMessageDialog takes the message colour as a colour value, so the resource is resolved here. */
    @JvmOverloads
    fun showBottomCommonMessageDialog(
        drawableId: Int, messageColorId: Int, title: String?, message: String?, requestId: Int,
        positiveBut: String?, negativeBut: String?, titleColor: Int, buttonOrientationType: Int,
        callbacks: IDialogCallbacks?, obj: Any?, showClose: Boolean, mdownStream_sId: String? = ""
    ) {
        try {
            val bundle = Bundle()
            bundle.putInt("drawableId", drawableId)
            bundle.putInt("type", 1)
            bundle.putString("title", title)
            bundle.putInt("titleColor", titleColor)
            bundle.putString("message", message)
            // 0 and -1 both mean no colour, and the key is then left out; any other value is
            // treated as a colour resource and stored as the ARGB int it names.
            if (messageColorId != 0 && messageColorId != -1)
                bundle.putInt("messageColorId", ContextCompat.getColor(this, messageColorId))
            bundle.putInt("requestId", requestId)
            bundle.putString("positiveBut", positiveBut)
            bundle.putString("negativeBut", negativeBut)
            bundle.putInt("buttonOrientationType", buttonOrientationType)
            bundle.putBoolean("showclose", showClose)
            // The optional id, defaulting to "" (also for Java callers through @JvmOverloads),
            // travels under the errorCode key.
            bundle.putString("errorCode", mdownStream_sId)
            val dialog = BottomMessageDialog.newInstance(bundle)
            // The listener and the object are set on the instance after newInstance, not put in
            // the bundle.
            dialog.setIDialogListener(callbacks)
            dialog.setObject(obj)
            // show commits a fragment transaction; if the activity has already saved its state it
            // throws IllegalStateException, which the catch logs, and the sheet is then not shown.
            dialog.show(supportFragmentManager, dialog.javaClass.name)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Forwards with an empty status-button label; isCancelable is passed on as showClose,
     * isCrossVisible as showNewClose, and mdownStream_sId becomes errorCode.
     */
    fun showBottomCommonMessageSuccessORFailDialog(
        drawableId: Int, messageColorId: Int, title: String?, message: String?, requestId: Int,
        positiveBut: String?, negativeBut: String?, titleColor: Int, buttonOrientationType: Int,
        callbacks: IDialogCallbacks?, obj: Any?, isCancelable: Boolean, isCrossVisible: Boolean,
        mdownStream_sId: String?
    ) {
        showSuccessOrFailDialog(drawableId, messageColorId, title, message, requestId, positiveBut, "",
            negativeBut, titleColor, buttonOrientationType, callbacks, obj, isCancelable, isCrossVisible, mdownStream_sId)
    }

    /** BottomMessageSuccessOrFailDialog; a status button label adds the third button, reported as requestId + 1. */
    protected fun showSuccessOrFailDialog(
        drawableId: Int, messageColorId: Int, title: String?, message: String?, requestId: Int,
        positiveBut: String?, checkStatusBut: String?, negativeBut: String?, titleColor: Int,
        buttonOrientationType: Int, callbacks: IDialogCallbacks?, obj: Any?, showClose: Boolean,
        showNewClose: Boolean, errorCode: String?
    ) {
        try {
            val bundle = Bundle()
            bundle.putInt("drawableId", drawableId)
            bundle.putInt("type", 1)
            bundle.putString("title", title)
            bundle.putInt("titleColor", titleColor)
            bundle.putString("message", message)
            // Unlike showBottomCommonMessageDialog, the value is stored as given, 0 included, with
            // no colour resource lookup.
            bundle.putInt("messageColorId", messageColorId)
            bundle.putInt("requestId", requestId)
            bundle.putString("positiveBut", positiveBut)
            bundle.putString("checkStatusBut", checkStatusBut)
            bundle.putString("negativeBut", negativeBut)
            bundle.putInt("buttonOrientationType", buttonOrientationType)
            bundle.putBoolean("showclose", showClose)
            bundle.putBoolean("shownewclose", showNewClose)
            bundle.putString("errorCode", errorCode)
            val dialog = BottomMessageSuccessOrFailDialog.newInstance(bundle)
            dialog.setIDialogListener(callbacks)
            dialog.setObject(obj)
            dialog.show(supportFragmentManager, dialog.javaClass.name)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /** CommonWhatsappDialog; the callbacks may come as any object that implements IDialogCallbacks. */
    fun showWhatsappDailog(
        title: String?, titleColor: Int, message: String?, messageColor: Int, positiveBut: String?,
        positiveButColor: Int, whatsappButTxt: String?, closeButTxt: String?, negativeBut: String?,
        negativeButColor: Int, drawableId: Int, callbacks: Any?, obj: Any?, requestId: Int
    ) {
        try {
            val bundle = Bundle()
            bundle.putInt("requestId", requestId)
            bundle.putInt("drawableId", drawableId)
            bundle.putString("title", title ?: "")
            bundle.putInt("titleColor", titleColor)
            bundle.putString("message", message ?: "")
            bundle.putInt("messageColor", messageColor)
            bundle.putString("positiveBut", positiveBut ?: "")
            bundle.putInt("positiveButColor", positiveButColor)
            bundle.putString("whatsappButTxt", whatsappButTxt ?: "")
            bundle.putString("CloseButTxt", closeButTxt ?: "")
            bundle.putString("negativeBut", negativeBut ?: "")
            bundle.putInt("negativeButColor", negativeButColor)
            val dialog = CommonWhatsappDialog.newInstance(bundle)
            // Any other callbacks object, null included, leaves the dialog without a listener; the
            // object is still attached.
            if (callbacks is IDialogCallbacks) dialog.setIDialogListener(callbacks)
            dialog.setObject(obj)
            dialog.show(supportFragmentManager, dialog.javaClass.name)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * The message colour here is stored as given, with no resource lookup.
     */
    fun showRegistrationAlertDialog(
        titleColor: Int, title: String?, message: String?, requestId: Int, positiveBut: String?,
        negativeBut: String?, closeBut: String?, resendMPinBtn: String?, messageColorId: Int,
        callbacks: IDialogCallbacks?, obj: Any?, showClose: Boolean
    ) {
        try {
            val bundle = Bundle()
            bundle.putInt("requestId", requestId)
            bundle.putInt("titleColor", titleColor)
            bundle.putString("title", title)
            bundle.putString("message", message)
            bundle.putInt("messageColorId", messageColorId)
            bundle.putString("positiveBut", positiveBut)
            bundle.putString("negativeBut", negativeBut)
            bundle.putString("closeBut", closeBut)
            bundle.putString("resendMPinBtn", resendMPinBtn)
            bundle.putBoolean("showclose", showClose)
            // newInstance may yield null, in which case the method returns without attaching
            // anything or showing a dialog.
            val dialog = RegistrationAlertDialog.newInstance(bundle) ?: return
            dialog.setIDialogListener(callbacks)
            dialog.setObject(obj)
            dialog.show(supportFragmentManager, dialog.javaClass.name)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }
}
