/*
 * Loads a fixed set of typefaces from the app's font resources once, in the constructor, and hands
 * them out through getters that only return the stored fields, so no getter touches resources.
 * Callers normally go through getInstance, which builds one shared instance on first use and
 * returns it afterwards. The public constructor also allows separate instances, each loading every
 * font again. Several getters are aliases: four return the same Futura Std Book typeface,
 * getDefault and getNotosanRegular return the same Noto Sans Regular, and two heavy getters share
 * one field.
 */
package com.pelnora.dealer.app.common;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.pelnora.dealer.app.R;

public class AppFonts {
    /**
     * Used only for the resource loads in the constructor, never by the getters. When the instance
     * comes from getInstance, this is the first caller's Context, and it is held for as long as
     * the static instance lives.
     */
    private final Context mContext;
    private final Typeface futuraStdBook;
    private final Typeface opificioBoldWebfont;
    private final Typeface ooredooheavy;
    private final Typeface notosanRegular;
    private final Typeface notosanBold;
    private final Typeface notosanBoldItalic;
    private final Typeface notosanItalic;
    private final Typeface notosanLight;
    private final Typeface notosanLightItalic;
    private final Typeface promptBlack;
    private final Typeface promptBlackItalic;
    private final Typeface promptBold;
    private final Typeface promptBoldItalic;
    private final Typeface promptExtraBold;
    private final Typeface promptExtraBoldItalic;
    private final Typeface promptExtraLight;
    private final Typeface promptExtraLightItalic;
    private final Typeface promptItalic;
    private final Typeface promptLight;
    private final Typeface promptLightItalic;
    private final Typeface promptMedium;
    private final Typeface promptMediumItalic;
    private final Typeface promptRegular;
    private final Typeface promptSemiBold;
    private final Typeface promptSemiBoldItalic;
    private final Typeface promptThin;
    private final Typeface promptThinItalic;
    private final Typeface qualyBold;
    private final Typeface qualyLight;

    /**
     * Package-private, so classes in this package can read or replace the instance that
     * getInstance returns; it stays null until the first getInstance call.
     */
    static AppFonts instance;

    /**
     * Every font is fetched eagerly with ResourcesCompat.getFont, 29 loads in all, so the whole
     * cost is paid at construction and each getter afterwards is a plain field read. An id here
     * that does not exist makes ResourcesCompat throw out of the constructor, and no instance is
     * produced.
     */
    public AppFonts(Context context) {
        mContext = context;

        futuraStdBook = ResourcesCompat.getFont(mContext, R.font.futura_std_book_webfont);
        opificioBoldWebfont = ResourcesCompat.getFont(mContext, R.font.opificio_bold_webfont);
        // This field reads the same qualy_bold_webfont resource as qualyBold, so getPelnoraHeavy
        // and getQualyBold return fonts loaded from one file.
        ooredooheavy = ResourcesCompat.getFont(mContext, R.font.qualy_bold_webfont);
        notosanRegular = ResourcesCompat.getFont(mContext, R.font.noto_sans_regular_webfont);
        notosanBold = ResourcesCompat.getFont(mContext, R.font.noto_sans_bold_webfont);
        notosanBoldItalic = ResourcesCompat.getFont(mContext, R.font.noto_sans_bold_italic_webfont);
        notosanItalic = ResourcesCompat.getFont(mContext, R.font.noto_sans_italic_webfont);
        notosanLight = ResourcesCompat.getFont(mContext, R.font.noto_sans_light_webfont);
        notosanLightItalic = ResourcesCompat.getFont(mContext, R.font.noto_sans_light_italic_webfont);
        promptBlack = ResourcesCompat.getFont(mContext, R.font.prompt_black_webfont);
        promptBlackItalic = ResourcesCompat.getFont(mContext, R.font.prompt_black_italic_webfont);
        promptBold = ResourcesCompat.getFont(mContext, R.font.prompt_bold_webfont);
        promptBoldItalic = ResourcesCompat.getFont(mContext, R.font.prompt_bold_italic_webfont);
        promptExtraBold = ResourcesCompat.getFont(mContext, R.font.prompt_extrabold_webfont);
        promptExtraBoldItalic = ResourcesCompat.getFont(mContext, R.font.prompt_extrabold_italic_webfont);
        promptExtraLight = ResourcesCompat.getFont(mContext, R.font.prompt_extralight_webfont);
        promptExtraLightItalic = ResourcesCompat.getFont(mContext, R.font.prompt_extralight_italic_webfont);
        promptItalic = ResourcesCompat.getFont(mContext, R.font.prompt_italic_webfont);
        promptLight = ResourcesCompat.getFont(mContext, R.font.prompt_light_webfont);
        promptLightItalic = ResourcesCompat.getFont(mContext, R.font.prompt_light_italic_webfont);
        promptMedium = ResourcesCompat.getFont(mContext, R.font.prompt_medium_webfont);
        promptMediumItalic = ResourcesCompat.getFont(mContext, R.font.prompt_medium_italic_webfont);
        promptRegular = ResourcesCompat.getFont(mContext, R.font.prompt_regular_webfont);
        promptSemiBold = ResourcesCompat.getFont(mContext, R.font.prompt_semibold_webfont);
        promptSemiBoldItalic = ResourcesCompat.getFont(mContext, R.font.prompt_semibold_italic_webfont);
        promptThin = ResourcesCompat.getFont(mContext, R.font.prompt_thin_webfont);
        promptThinItalic = ResourcesCompat.getFont(mContext, R.font.prompt_thin_italic_webfont);
        qualyBold = ResourcesCompat.getFont(mContext, R.font.qualy_bold_webfont);
        qualyLight = ResourcesCompat.getFont(mContext, R.font.qualy_light_webfont);
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards. The context
     * argument is used only on that first call, so later callers get fonts loaded through the
     * first caller's context.
     */
    public static AppFonts getInstance(Context context) {
        if (instance == null)
            instance = new AppFonts(context);

        return instance;
    }

    /**
     * Returns the Futura Std Book field, the same object as getDefaultFutureStdBookFont,
     * getFuturaStdBook and getFutureStdBookFont.
     */
    public Typeface getTestOldZawgyiFont() {
        return futuraStdBook;
    }
    /**
     * Returns the Noto Sans Regular field, the same object getNotosanRegular returns.
     */
    public Typeface getDefault() {
        return notosanRegular;
    }

    public Typeface getDefaultFutureStdBookFont() {
        return futuraStdBook;
    }

    public Typeface getFuturaStdBook() {
        return futuraStdBook;
    }

    public Typeface getFutureStdBookFont() {
        return futuraStdBook;
    }

    public Typeface getNotosanBold() {
        return notosanBold;
    }

    public Typeface getNotosanBoldItalic() {
        return notosanBoldItalic;
    }

    public Typeface getNotosanItalic() {
        return notosanItalic;
    }

    public Typeface getNotosanLight() {
        return notosanLight;
    }

    public Typeface getNotosanLightItalic() {
        return notosanLightItalic;
    }

    public Typeface getNotosanRegular() {
        return notosanRegular;
    }

    /**
     * Returns the same typeface as getPelnoraHeavy.
     */
    public Typeface getOnlyPelnoraHeavy() {
        return ooredooheavy;
    }

    public Typeface getPelnoraHeavy() {
        return ooredooheavy;
    }

    public Typeface getOpificioBoldWebfont() {
        return opificioBoldWebfont;
    }

    /**
     * The 18 Prompt getters from here on each return their own field, in the same order in which
     * the constructor loads them.
     */
    public Typeface getPromptBlack() {
        return promptBlack;
    }

    public Typeface getPromptBlackItalic() {
        return promptBlackItalic;
    }

    public Typeface getPromptBold() {
        return promptBold;
    }

    public Typeface getPromptBoldItalic() {
        return promptBoldItalic;
    }

    public Typeface getPromptExtraBold() {
        return promptExtraBold;
    }

    public Typeface getPromptExtraBoldItalic() {
        return promptExtraBoldItalic;
    }

    public Typeface getPromptExtraLight() {
        return promptExtraLight;
    }

    public Typeface getPromptExtraLightItalic() {
        return promptExtraLightItalic;
    }

    public Typeface getPromptItalic() {
        return promptItalic;
    }

    public Typeface getPromptLight() {
        return promptLight;
    }

    public Typeface getPromptLightItalic() {
        return promptLightItalic;
    }

    public Typeface getPromptMedium() {
        return promptMedium;
    }

    public Typeface getPromptMediumItalic() {
        return promptMediumItalic;
    }

    public Typeface getPromptRegular() {
        return promptRegular;
    }

    public Typeface getPromptSemiBold() {
        return promptSemiBold;
    }

    public Typeface getPromptSemiBoldItalic() {
        return promptSemiBoldItalic;
    }

    public Typeface getPromptThin() {
        return promptThin;
    }

    public Typeface getPromptThinItalic() {
        return promptThinItalic;
    }

    public Typeface getQualyBold() {
        return qualyBold;
    }

    public Typeface getQualyLight() {
        return qualyLight;
    }
}
