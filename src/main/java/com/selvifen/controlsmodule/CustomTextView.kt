/*
 * MaterialTextView whose typeface comes from AppFonts, using a font id read from the
 * CustomTextControl styleable attributes. The context-only and attribute constructors run init.
 * The style constructor only stores the context and logs, so its view keeps the default typeface
 * until setCustomTypeFace is called.
 */
package com.selvifen.controlsmodule

import android.content.Context
import android.util.AttributeSet
import com.selvifen.commonmodule.AppFonts
import com.selvifen.utilsmodule.TraceUtils
import com.google.android.material.textview.MaterialTextView

class CustomTextView : MaterialTextView {
    private var mContext: Context? = null

    /**
     * Passing null attrs means every attribute reads its default, so the font id is -1.
     */
    constructor(ctx: Context) : super(ctx) {
        init(ctx, null)
        TraceUtils.logE("CustomTextView", "CustomTextView constructor(ctx: Context)")
    }

    constructor(ctx: Context, attrs: AttributeSet) :
            super(ctx, attrs) {
        init(ctx, attrs)
        TraceUtils.logE("CustomTextView", "CustomTextView constructor(ctx: Context, attrs: AttributeSet)")
    }

    constructor(ctx: Context, styleAttribute: Int) : super(ctx, null as AttributeSet?, styleAttribute) {
        mContext = ctx
        TraceUtils.logE("CustomTextView", "CustomTextView constructor(ctx: Context,styleAttribute: Int $styleAttribute")
    }

    /**
     * The keyText attribute is only logged, never shown or stored.
     */
    private fun setKeyText(keyText: String?) {
        TraceUtils.logE("CustomTextView", "CustomTextView setKeyText() keyText $keyText")
    }

    fun init(context: Context, attrs: AttributeSet?) {
        TraceUtils.logE("CustomTextView", "CustomTextView init()")
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextControl)
        // -1 is the value when the attribute is absent, and it goes to getTypeface unchanged.
        val fontId = typedArray.getInteger(R.styleable.CustomTextControl_fontId, -1)
        val keyText = typedArray.getString(R.styleable.CustomTextControl_keyText)
        setKeyText(keyText)
        // Both values are read before recycle, since the array must not be used afterwards.
        typedArray.recycle()
        this.mContext = context
        typeface = AppFonts.getInstance(context).getTypeface(fontId)
        TraceUtils.logE("CustomTextView", "CustomTextView init() typeface : $typeface")
    }

    fun setCustomTypeFace(aFontId: Int) {
        typeface = AppFonts.getInstance(context).getTypeface(aFontId)
    }
}
