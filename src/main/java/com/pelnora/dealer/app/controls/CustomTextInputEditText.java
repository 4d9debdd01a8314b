/*
 * Text input field whose typeface comes from the attribute at index 2 of the CustomTextView
 * styleable. init maps that integer to a font from the AppFonts singleton, some with bold style.
 * The field also reports no autofill type. Both constructors run init after the base setup.
 */
package com.pelnora.dealer.app.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.RequiresApi;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppFonts;

public class CustomTextInputEditText extends TextInputEditText {

    public CustomTextInputEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public CustomTextInputEditText(final Context context, AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * The TypedArray is recycled before the switch because only the integer is needed.
     */
    public void init(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);

        // A missing attribute gives -1, which, like any value not listed in the switch, keeps the
        // inherited typeface.
        final int fontType = a.getInteger(2, -1);
        a.recycle();
        switch (fontType) {
            case 3:
                setTypeface(AppFonts.getInstance(context).getOpificioBoldWebfont());
                break;
            case 4:
                setTypeface(AppFonts.getInstance(context).getFutureStdBookFont());
                break;
            case 5:
                setTypeface(AppFonts.getInstance(context).getFutureStdBookFont(), Typeface.BOLD);
                break;
            case 10:
                setTypeface(AppFonts.getInstance(context).getPelnoraHeavy(), Typeface.BOLD);
                break;
            case 11:
                setTypeface(AppFonts.getInstance(context).getTestOldZawgyiFont(), Typeface.BOLD);
                break;
            case 8:
                setTypeface(AppFonts.getInstance(context).getDefaultFutureStdBookFont());
                break;
            case 9:
                setTypeface(AppFonts.getInstance(context).getDefaultFutureStdBookFont(), Typeface.BOLD);
                break;
        }
    }

    /**
     * Returning AUTOFILL_TYPE_NONE on API 26 and above tells the autofill framework this field
     * offers nothing to fill.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int getAutofillType() {
        return AUTOFILL_TYPE_NONE;
    }


}
