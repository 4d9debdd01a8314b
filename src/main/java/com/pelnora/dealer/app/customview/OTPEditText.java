package com.pelnora.dealer.app.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry field for one-time passwords; the screens read and clear it as a plain EditText.
 */
public class OTPEditText extends AppCompatEditText {

    public OTPEditText(Context context) {
        super(context);
    }

    public OTPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every constructor only forwards, so inflation and theming are those of AppCompatEditText.
     */
    public OTPEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
