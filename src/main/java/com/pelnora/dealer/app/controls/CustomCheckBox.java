/*
 * Applies one of the app's shared fonts to a checkbox, chosen by an integer attribute set in the
 * layout XML. Both constructors pass the inflation attributes to init. init reads the integer from
 * the CustomTextView styleable, recycles the array, and then maps the value to an AppFonts getter.
 * If the attribute is missing or its value is unknown, the checkbox keeps the typeface it got from
 * AppCompatCheckBox.
 */
package com.pelnora.dealer.app.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppFonts;

public class CustomCheckBox extends AppCompatCheckBox {

    /**
     * Both constructors take an AttributeSet, so this control is meant to be created by layout
     * inflation rather than built in code without attributes.
     */
    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Runs once from each constructor. Calling it again reads the same attributes and sets the
     * typeface again, with no other effect.
     */
    public void init(Context context, AttributeSet attrs){
        // The CustomTextView styleable is also used by CustomEditText and CustomKPIControl, so one
        // XML attribute drives the font in several widgets, but each widget maps the values in its
        // own way.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        // Index 2 is read by position within the styleable array. The default of -1 means an
        // absent attribute falls through to the default case, so setTypeface is never called.
        int textTypeFace = ta.getInteger(2, -1);
        // Only the integer is needed, so the array is recycled before any font work is done. The
        // value is kept in a local, so nothing touches the TypedArray after recycling.
        ta.recycle();
        // Each case fetches the AppFonts instance for this context and passes one getter's
        // Typeface to setTypeface. For example, a value of 14 calls getPromptBold and a value of
        // 30 calls getQualyBold.
        switch (textTypeFace){
            case 1:{
                setTypeface(AppFonts.getInstance(context).getNotosanBold());
                break;
            }
            case 2:{
                setTypeface(AppFonts.getInstance(context).getNotosanBoldItalic());
                break;
            }
            case 3:{
                setTypeface(AppFonts.getInstance(context).getNotosanItalic());
                break;
            }
            case 4:{
                setTypeface(AppFonts.getInstance(context).getNotosanLightItalic());
                break;
            }
            case 5:{
                setTypeface(AppFonts.getInstance(context).getNotosanLight());
                break;
            }
            case 6:{
                setTypeface(AppFonts.getInstance(context).getNotosanRegular());
                break;
            }
            case 7:{
                // Values 7, 10 and 11 all call getPelnoraHeavy, so any of the three gives the same
                // face.
                setTypeface(AppFonts.getInstance(context).getPelnoraHeavy());
                break;
            }
            case 8:{
                setTypeface(AppFonts.getInstance(context).getOpificioBoldWebfont());
                break;
            }
            case 9:{
                setTypeface(AppFonts.getInstance(context).getFuturaStdBook());
                break;
            }
            case 10:{
                setTypeface(AppFonts.getInstance(context).getPelnoraHeavy());
                break;
            }
            case 11:{
                setTypeface(AppFonts.getInstance(context).getPelnoraHeavy());
                break;
            }
            case 12:{
                setTypeface(AppFonts.getInstance(context).getPromptBlack());
                break;
            }
            case 13:{
                setTypeface(AppFonts.getInstance(context).getPromptBlackItalic());
                break;
            }
            case 14:{
                setTypeface(AppFonts.getInstance(context).getPromptBold());
                break;
            }
            case 15:{
                setTypeface(AppFonts.getInstance(context).getPromptBoldItalic());
                break;
            }
            case 16:{
                setTypeface(AppFonts.getInstance(context).getPromptExtraBold());
                break;
            }
            case 17:{
                setTypeface(AppFonts.getInstance(context).getPromptExtraBoldItalic());
                break;
            }
            case 18:{
                setTypeface(AppFonts.getInstance(context).getPromptExtraLight());
                break;
            }
            case 19:{
                setTypeface(AppFonts.getInstance(context).getPromptExtraLightItalic());
                break;
            }
            case 20:{
                setTypeface(AppFonts.getInstance(context).getPromptItalic());
                break;
            }
            case 21:{
                setTypeface(AppFonts.getInstance(context).getPromptLight());
                break;
            }
            case 22:{
                setTypeface(AppFonts.getInstance(context).getPromptLightItalic());
                break;
            }
            case 23:{
                setTypeface(AppFonts.getInstance(context).getPromptMedium());
                break;
            }
            case 24:{
                setTypeface(AppFonts.getInstance(context).getPromptMediumItalic());
                break;
            }
            case 25:{
                setTypeface(AppFonts.getInstance(context).getPromptRegular());
                break;
            }
            case 26:{
                setTypeface(AppFonts.getInstance(context).getPromptSemiBold());
                break;
            }
            case 27:{
                setTypeface(AppFonts.getInstance(context).getPromptSemiBoldItalic());
                break;
            }
            case 28:{
                setTypeface(AppFonts.getInstance(context).getPromptThin());
                break;
            }
            case 29:{
                setTypeface(AppFonts.getInstance(context).getPromptThinItalic());
                break;
            }
            case 30:{
                setTypeface(AppFonts.getInstance(context).getQualyBold());
                break;
            }
            case 31:{
                setTypeface(AppFonts.getInstance(context).getQualyLight());
                break;
            }

            // Covers -1 (attribute absent), zero, negative numbers and anything above 31. All of
            // these leave the inherited typeface unchanged.
            default:
                break;
        }
    }
}
