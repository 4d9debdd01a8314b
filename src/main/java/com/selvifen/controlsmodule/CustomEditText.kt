/*
 * Edit field that reads keyText and keyTextHint attributes and applies an app font, which AppFonts
 * looks up by the fontId attribute of the CustomTextControl styleable.
 */
package com.selvifen.controlsmodule

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.selvifen.commonmodule.AppFonts

class CustomEditText : AppCompatEditText {

    private lateinit var  mContext: Context

    constructor(ctx: Context) : super(ctx){
        init(ctx, null)
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs){
        init(ctx, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?){
        mContext = context
        // With the one-argument constructor attrs is null, so fontId falls back to -1 and both
        // text keys to null.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextControl)
        val typeFace = typedArray.getInteger(R.styleable.CustomTextControl_fontId, -1)
        val keyText = typedArray.getString(R.styleable.CustomTextControl_keyText)
        val keyTextHint = typedArray.getString(R.styleable.CustomTextControl_keyTextHint)
        setKeyText(keyText)
        setHintKeyText(keyTextHint)
        // Recycled once all three attributes are read; the font lookup below needs only the stored
        // id.
        typedArray.recycle()
        typeface = AppFonts.getInstance(context).getTypeface(typeFace)
    }

    private fun setKeyText(keyText: String?) {

    }

    private fun setHintKeyText(keyTextHint: String?) {

    }

}
