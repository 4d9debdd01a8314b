/*
 * A base bottom sheet that applies a custom theme in onCreate and gives subclasses Bundle readers
 * that tolerate null. It also offers closeDialog and dialogSettings helpers. show and closeDialog
 * use state-loss-tolerant fragment calls and send any exception to TraceUtils instead of throwing.
 * dialogSettings runs only when a subclass calls it.
 */
package com.selvifen.dialogs.utils

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentManager
import com.selvifen.dialogs.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BottomBaseDialog: BottomSheetDialogFragment() {

    open fun closeDialog() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    open fun dialogSettings() {
        try {
            if (dialog != null) {
                dialog?.apply {
                    window?.apply { requestFeature(STYLE_NO_TITLE) }
                setCanceledOnTouchOutside(true)
                setCancelable(true)
                // Back is consumed, so only a touch outside dismisses the sheet even though it is
                // cancelable.
                setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
                }
        }

        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    fun getString(key: String?, bundle: Bundle?) = bundle?.getString(key) ?: ""
    /**
     * With a null bundle this returns 0, unlike getBoolean, which falls back to aDefaultValue.
     */
    fun getInt(key: String?, bundle: Bundle?, aDefaultValue: Int) = bundle?.getInt(key, aDefaultValue) ?: 0
    fun getBoolean(key: String?, bundle: Bundle?, aDefaultValue: Boolean) = bundle?.getBoolean(key, aDefaultValue) ?: aDefaultValue

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // The style is set in onCreate, before the dialog is built, so the theme takes effect.
            setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }

    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft?.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }
}
