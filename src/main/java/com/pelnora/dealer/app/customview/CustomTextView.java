/*
 * Text view that reads three custom XML attributes: keys whose strings, looked up through
 * APIStrings, replace the hint and the text, and an integer code that picks one typeface from
 * AppFonts. The constructors catch and log failures while reading them, so inflation continues
 * with whatever was applied before the failure.
 */
package com.pelnora.dealer.app.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.APIStrings;
import com.pelnora.dealer.app.common.AppFonts;
import com.pelnora.dealer.app.utils.TraceUtils;

public class CustomTextView extends AppCompatTextView {

    /**
     * Both constructors take an AttributeSet, and any exception from init is logged here instead
     * of propagating, so a failed lookup does not abort inflation.
     */
    public CustomTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        try{
            init(context, attrs);
        }catch (Exception e){
            TraceUtils.logException(e);
        }

    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        try{
            init(context, attrs);
        }catch (Exception e){
           TraceUtils.logException(e);
        }

    }

    public void init(Context context, AttributeSet attrs){

        // Attributes are read by index into the CustomTextView styleable array: 2 is the font
        // code, 3 the text key and 4 the hint key.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);

        // font style attribute
        int typeface= a.getInteger(2, -1);

        // hint key attribute
        String hint_KeyName = a.getString(4);

        // A key with no resolved string, or an empty one, leaves the hint that XML or the
        // superclass already set.
        if(!TextUtils.isEmpty(hint_KeyName)) {

            String hint=APIStrings.getInstance().getStrFrmJson(context,hint_KeyName);

            if(!TextUtils.isEmpty(hint))
                setHint(hint);

        }

        // text key attribute
        String text_keyName = a.getString(3);

        // The same rule applies to text: a non-empty looked-up string overrides any layout text,
        // which the superclass applied first.
        if(!TextUtils.isEmpty(text_keyName)) {

            String text=APIStrings.getInstance().getStrFrmJson(context,text_keyName);

            if(!TextUtils.isEmpty(text))
                setText(text);

        }


        // Recycling before the switch is fine, because the font code was already copied into an
        // int.
        a.recycle();
        // Codes 1 to 31 each name an AppFonts getter, and 7, 10 and 11 all select the same heavy
        // face. The default -1, and any code outside the listed cases, keeps the typeface from the
        // base class and style.
        switch (typeface) {

            case 1:
                setTypeface(AppFonts.getInstance(context).getNotosanBold());
                break;
            case 2:
                setTypeface(AppFonts.getInstance(context).getNotosanBoldItalic());
                break;
            case 3:
                setTypeface(AppFonts.getInstance(context).getNotosanItalic());
                break;
            case 4:
                setTypeface(AppFonts.getInstance(context).getNotosanLightItalic());
                break;
            case 5:
                setTypeface(AppFonts.getInstance(context).getNotosanLight());
                break;
            case 6:
                setTypeface(AppFonts.getInstance(context).getNotosanRegular());
                break;
            case 7:
                setTypeface(AppFonts.getInstance(context).getPelnoraHeavy());
                break;
            case 8:
                setTypeface(AppFonts.getInstance(context).getOpificioBoldWebfont());
                break;
            case 9:
                setTypeface(AppFonts.getInstance(context).getFuturaStdBook());
                break;
            case 10:
                setTypeface(AppFonts.getInstance(context).getPelnoraHeavy());
                break;
            case 11:
                setTypeface(AppFonts.getInstance(context).getPelnoraHeavy());
                break;
            case 12:
                setTypeface(AppFonts.getInstance(context).getPromptBlack());
                break;
            case 13:
                setTypeface(AppFonts.getInstance(context).getPromptBlackItalic());
                break;
            case 14:
                setTypeface(AppFonts.getInstance(context).getPromptBold());
                break;
            case 15:
                setTypeface(AppFonts.getInstance(context).getPromptBoldItalic());
                break;
            case 16:
                setTypeface(AppFonts.getInstance(context).getPromptExtraBold());
                break;
            case 17:
                setTypeface(AppFonts.getInstance(context).getPromptExtraBoldItalic());
                break;
            case 18:
                setTypeface(AppFonts.getInstance(context).getPromptExtraLight());
                break;
            case 19:
                setTypeface(AppFonts.getInstance(context).getPromptExtraLightItalic());
                break;
            case 20:
                setTypeface(AppFonts.getInstance(context).getPromptItalic());
                break;
            case 21:
                setTypeface(AppFonts.getInstance(context).getPromptLight());
                break;
            case 22:
                setTypeface(AppFonts.getInstance(context).getPromptLightItalic());
                break;
            case 23:
                setTypeface(AppFonts.getInstance(context).getPromptMedium());
                break;
            case 24:
                setTypeface(AppFonts.getInstance(context).getPromptMediumItalic());
                break;
            case 25:
                setTypeface(AppFonts.getInstance(context).getPromptRegular());
                break;
            case 26:
                setTypeface(AppFonts.getInstance(context).getPromptSemiBold());
                break;
            case 27:
                setTypeface(AppFonts.getInstance(context).getPromptSemiBoldItalic());
                break;
            case 28:
                setTypeface(AppFonts.getInstance(context).getPromptThin());
                break;
            case 29:
                setTypeface(AppFonts.getInstance(context).getPromptThinItalic());
                break;

            case 30:
                setTypeface(AppFonts.getInstance(context).getQualyBold());
                break;
            case 31:
                setTypeface(AppFonts.getInstance(context).getQualyLight());
                break;

        }
    }
}
