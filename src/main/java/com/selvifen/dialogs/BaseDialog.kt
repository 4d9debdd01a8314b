/*
 * Shared behaviour for dialog fragments: showing and closing commit while tolerating saved state,
 * a window setup that subclasses can call or override, and null-tolerant Bundle readers. Every
 * step that can throw is caught and passed to TraceUtils.logException instead of propagating.
 */
package com.selvifen.dialogs

import android.graphics.Color.TRANSPARENT
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.selvifen.dialogs.utils.TraceUtils

/**
 * Base of the centred dialogs: the DialogFragment twin of utils.BottomBaseDialog, with MessageDialog's window
 * (no title, transparent background, DialogAnimation).
 */
open class BaseDialog : DialogFragment() {

    open fun closeDialog() {
        try {
            // Unlike dismiss(), this does not throw once the host's state has been saved.
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    open fun dialogSettings() {
        try {
            dialog?.apply {
                window?.apply {
                    // requestFeature works only before the window's content is set; if it throws,
                    // the catch skips all the remaining settings.
                    requestFeature(STYLE_NO_TITLE)
                    setBackgroundDrawable(ColorDrawable(TRANSPARENT))
                    attributes.windowAnimations = R.style.DialogAnimation
                }
                setCanceledOnTouchOutside(true)
                setCancelable(true)
                // Returning true consumes the back key, so back presses never cancel the dialog,
                // though taps outside still do.
                setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * A null bundle or a missing key gives an empty string.
     */
    fun getString(key: String?, bundle: Bundle?) = bundle?.getString(key) ?: ""
    fun getInt(key: String?, bundle: Bundle?, aDefaultValue: Int) = bundle?.getInt(key, aDefaultValue) ?: 0
    fun getBoolean(key: String?, bundle: Bundle?, aDefaultValue: Boolean) = bundle?.getBoolean(key, aDefaultValue) ?: aDefaultValue

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // The inherited show() commits with commit(), which throws after onSaveInstanceState;
            // this commit does not.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }
}
