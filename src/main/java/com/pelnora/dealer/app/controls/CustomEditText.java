/*
 * Sets up an edit field from layout attributes. init reads a font index and two string keys from
 * the CustomTextView styleable and resolves each key to display text through APIStrings. Only the
 * font values 3, 4, 5 and 8 change the typeface. The field also reports that it takes no autofill.
 */
package com.pelnora.dealer.app.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatEditText;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.APIStrings;
import com.pelnora.dealer.app.common.AppFonts;

public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        // This switch uses a different mapping from CustomCheckBox's. For example, a value of 3
        // gives the Opificio face here but getNotosanItalic in the checkbox.
        int viewtype = ta.getInteger(2, -1);
        // Index 4 is a key, not display text. It is resolved with getStrFrmJson, and the hint is
        // set only if both the raw key and the resolved text are non-empty. Otherwise the hint
        // stays as the superclass left it.
        String hint = ta.getString(4);
        if(!TextUtils.isEmpty(hint)) {
            hint = APIStrings.getInstance().getStrFrmJson(context, hint);
            if(!TextUtils.isEmpty(hint)){
                setHint(hint);
            }
        }
        // Index 3 is resolved the same way and also passed to setHint. When both attributes
        // resolve to text, this call runs second, so its value is the hint that remains.
        String contentDescription = ta.getString(3);
        if(!TextUtils.isEmpty(contentDescription)) {
            contentDescription = APIStrings.getInstance().getStrFrmJson(context, contentDescription);
            if(!TextUtils.isEmpty(contentDescription)){
                setHint(contentDescription);
            }
        }
        // Recycled only after both strings have been read, because ta.getString needs the array to
        // still be live.
        ta.recycle();
        switch (viewtype){
            case 3:{
                setTypeface(AppFonts.getInstance(context).getOpificioBoldWebfont());
                break;
            }
            case 4:{
                setTypeface(AppFonts.getInstance(context).getFutureStdBookFont());
                break;
            }
            case 5:{
                // Same font as case 4, with Typeface.BOLD requested as the style.
                setTypeface(AppFonts.getInstance(context).getFutureStdBookFont(), Typeface.BOLD);
                break;
            }
            case 8:{
                setTypeface(AppFonts.getInstance(context).getDefaultFutureStdBookFont());
                break;
            }
            default:
                break;
        }
    }
    /**
     * Autofill exists only from API 26, so the annotation limits this override to those versions.
     * Returning AUTOFILL_TYPE_NONE tells the framework this field does not take autofill values.
     */
    @RequiresApi(api = 26)
    @Override
    public int getAutofillType() {
        return AUTOFILL_TYPE_NONE;
    }

}
