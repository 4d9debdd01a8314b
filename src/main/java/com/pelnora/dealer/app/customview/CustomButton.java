/*
 * Button that, when inflated from XML, can replace its hint and text with strings looked up
 * through APIStrings and switch its typeface by a number from the CustomTextView attributes. All
 * of this happens in init(), which both constructors call after the superclass has applied the
 * standard attributes, so these values win over them.
 */
package com.pelnora.dealer.app.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.APIStrings;
import com.pelnora.dealer.app.common.AppFonts;

public class CustomButton extends AppCompatButton {

    /**
     * Stored by init(); nothing in this class reads it afterwards.
     */
    Context context;

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    /**
     * Public, so it can be run again; each call rereads the styled attributes from attrs and
     * reapplies hint, text and typeface.
     */
    public void init(Context context, AttributeSet attrs) {
        this.context = context;

        // Uses the CustomTextView styleable, so buttons share attribute names with the text views.
        // fontType defaults to -1, which matches no case below and leaves the inherited typeface.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        final int fontNumber = a.getInteger(R.styleable.CustomTextView_fontType, -1);

        // The attribute holds a lookup key, not display text; if it is missing or the lookup comes
        // back empty, the hint the superclass read from XML stays.
        String hint = a.getString(R.styleable.CustomTextView_fontHint);
        if (!TextUtils.isEmpty(hint)) {
            String str = APIStrings.getInstance().getStrFrmJson(context, hint);
            if (!TextUtils.isEmpty(str))
                this.setHint(str);
        }

        // The text goes through the same key lookup and is only replaced by a non-empty result.
        String text = a.getString(R.styleable.CustomTextView_fontValue);
        if (!TextUtils.isEmpty(text)) {
            String str = APIStrings.getInstance().getStrFrmJson(context, text);
            if (!TextUtils.isEmpty(str))
                this.setText(str);
        }

        // Recycled once both strings are read; the switch below needs only the saved fontNumber.
        a.recycle();
        // Maps fontType numbers to typefaces. Cases 7, 10 and 11 all give the same face, 14 has no
        // case, and any unlisted number, including the -1 default, keeps the current typeface.
        switch (fontNumber) {
            case 1:
                // Each case asks AppFonts.getInstance(context) for one typeface and hands it to
                // setTypeface.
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
