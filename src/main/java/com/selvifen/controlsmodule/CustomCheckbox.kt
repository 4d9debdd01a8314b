/*
 * Checkbox that reads a keyText attribute and applies an app font, which AppFonts looks up by the
 * fontId attribute of the CustomTextControl styleable.
 */
package com.selvifen.controlsmodule

import android.content.Context
import android.util.AttributeSet
import com.selvifen.commonmodule.AppFonts
import com.google.android.material.checkbox.MaterialCheckBox

class CustomCheckbox : MaterialCheckBox {

    private lateinit var mContext: Context

    constructor(ctx: Context) : super(ctx){
        init(ctx, null)
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs){
        init(ctx, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?){
        mContext = context
        // With the one-argument constructor attrs is null, so fontId falls back to -1 and keyText
        // to null.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextControl)
        val typeFace = typedArray.getInteger(R.styleable.CustomTextControl_fontId, -1)
        val keyText = typedArray.getString(R.styleable.CustomTextControl_keyText)
        setKeyText(keyText)
        // Recycled once both attributes are read; the font lookup below needs only the stored id.
        typedArray.recycle()
        typeface = AppFonts.getInstance(context).getTypeface(typeFace)
    }

    private fun setKeyText(keyText: String?) {

    }
}
