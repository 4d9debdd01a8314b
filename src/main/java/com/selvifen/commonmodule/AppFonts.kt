/*
 * Loads a fixed set of typefaces from font resources once, in the init block, and exposes them as
 * read-only properties plus a numeric lookup. getInstance keeps a single shared AppFonts, so every
 * caller reads the same loaded typefaces. getTypeface maps an id to one of those properties and
 * otherwise returns default, which is the NotoSans regular face. Several getters are aliases that
 * return an already loaded typeface rather than a separate one.
 */
package com.selvifen.commonmodule

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

class AppFonts(mContext: Context?) {
    private var mContext: Context? = null
    /**
     * Despite its name, init fills this from R.font.pelnora_notosans_regular; it also backs
     * futureStdBookFont, testOldZawgyiFont, defaultFutureStdBookFont and id 9.
     */
    val futuraStdBook: Typeface?
    val opificioBoldWebfont: Typeface?
    private val ooredooheavy: Typeface?
    val qualyLight: Typeface?
    val qualyBold: Typeface?

    //NotoSans font family
    val notosanBold: Typeface?
    val notosanBoldItalic: Typeface?
    val notosanItalic: Typeface?
    val notosanLightItalic: Typeface?
    val notosanLight: Typeface?
    val notosanRegular: Typeface?

    //prompt font
    val promptBlack: Typeface?
    val promptBlackItalic: Typeface?
    val promptBold: Typeface?
    val promptBoldItalic: Typeface?
    val promptExtraBold: Typeface?
    val promptExtraBoldItalic: Typeface?
    val promptExtraLight: Typeface?
    val promptExtraLightItalic: Typeface?
    val promptItalic: Typeface?
    val promptLight: Typeface?
    val promptLightItalic: Typeface?
    val promptMedium: Typeface?
    val promptMediumItalic: Typeface?
    val promptRegular: Typeface?
    val promptSemiBold: Typeface?
    val promptSemiBoldItalic: Typeface?
    val promptThin: Typeface?
    val promptThinItalic: Typeface?

    val futureStdBookFont: Typeface?
        get() = futuraStdBook


    //test old Zawgyi font
    val testOldZawgyiFont: Typeface?
        get() = futuraStdBook


    /**
     * Read-only view of the private heavy face loaded from R.font.pelnora_heavy; onlyPelnoraHeavy
     * below returns the very same object.
     */
    val pelnoraHeavy: Typeface?
        get() = ooredooheavy


    val onlyPelnoraHeavy: Typeface?
        get() = ooredooheavy

    /**
     * Maps numeric font ids to typefaces. Ids 7, 10 and 11 all give pelnoraHeavy. Any id outside 1
     * to 31, including 0 or a negative id, falls back to default (NotoSans regular).
     */
    fun getTypeface(aFontId: Int): Typeface? {
        // The when is used as a statement: each matched branch returns directly, and unmatched ids
        // drop through to the return below.
        when (aFontId) {
            1 -> return notosanBold
            2 -> return notosanBoldItalic
            3 -> return notosanItalic
            4 -> return notosanLightItalic
            5 -> return notosanLight
            6 -> return notosanRegular
            7 -> return pelnoraHeavy
            8 -> return opificioBoldWebfont
            9 -> return futuraStdBook
            10 -> return pelnoraHeavy
            11 -> return pelnoraHeavy
            12 -> return promptBlack
            13 -> return promptBlackItalic
            14 -> return promptBold
            15 -> return promptBoldItalic
            16 -> return promptExtraBold
            17 -> return promptExtraBoldItalic
            18 -> return promptExtraLight
            19 -> return promptExtraLightItalic
            20 -> return promptItalic
            21 -> return promptLight
            22 -> return promptLightItalic
            23 -> return promptMedium
            24 -> return promptMediumItalic
            25 -> return promptRegular
            26 -> return promptSemiBold
            27 -> return promptSemiBoldItalic
            28 -> return promptThin
            29 -> return promptThinItalic
            30 -> return qualyBold
            31 -> return qualyLight
        }
        // With a null context this is null as well, so callers of getTypeface must handle a null
        // result even for ids 1 to 31.
        return default
    }

    //default font
    val default: Typeface?
        get() = notosanRegular
    /**
     * One of three getters returning futuraStdBook; futureStdBookFont and testOldZawgyiFont are
     * the others.
     */
    val defaultFutureStdBookFont: Typeface?
        get() = futuraStdBook

    /**
     * Here mContext is the constructor parameter, which shadows the private field of the same
     * name, and every load is skipped when it is null, leaving that typeface null; otherwise all
     * 29 loads run synchronously on the constructing thread.
     */
    init {
        futuraStdBook =
            mContext?.let { ResourcesCompat.getFont(it, R.font.pelnora_notosans_regular) }
        // Despite its name, this field gets the pelnora_notosans_bold resource; getTypeface
        // returns it for id 8.
        opificioBoldWebfont =
            mContext?.let { ResourcesCompat.getFont(it, R.font.pelnora_notosans_bold) }
        // Kept private; the pelnoraHeavy and onlyPelnoraHeavy getters expose it.
        ooredooheavy = mContext?.let { ResourcesCompat.getFont(it, R.font.pelnora_heavy) }
        qualyBold = mContext?.let { ResourcesCompat.getFont(it, R.font.qualy_bold) }
        qualyLight = mContext?.let { ResourcesCompat.getFont(it, R.font.qualy_light) }
        //NotoSans font family
        notosanBold = mContext?.let { ResourcesCompat.getFont(it, R.font.notosans_bold) }
        notosanBoldItalic = mContext?.let { ResourcesCompat.getFont(it, R.font.notosans_bolditalic) }
        notosanItalic = mContext?.let { ResourcesCompat.getFont(it, R.font.notosans_italic) }
        notosanLightItalic = mContext?.let { ResourcesCompat.getFont(it, R.font.notosans_lightitalic) }
        notosanLight = mContext?.let { ResourcesCompat.getFont(it, R.font.notosans_light) }
        // Also serves as default, so getTypeface falls back to this for unknown ids.
        notosanRegular = mContext?.let { ResourcesCompat.getFont(it, R.font.notosans_regular) }

        //prompt font
        promptBlack = mContext?.let { ResourcesCompat.getFont(it, R.font.prompt_black) }
        promptBlackItalic = mContext?.let { ResourcesCompat.getFont(it, R.font.prompt_black_italic) }
        promptBold = mContext?.let { ResourcesCompat.getFont(it, R.font.prompt_bold) }
        promptBoldItalic = mContext?.let { ResourcesCompat.getFont(it, R.font.prompt_bold_italic) }
        promptExtraBold = mContext?.let { ResourcesCompat.getFont(it, R.font.prompt_extra_bold) }
        promptExtraBoldItalic = mContext?.let { ResourcesCompat.getFont(it, R.font.prompt_extra_bold_italic) }
        promptExtraLight = mContext?.let { ResourcesCompat.getFont(it, R.font.prompt_extra_light) }
        promptExtraLightItalic = mContext?.let { ResourcesCompat.getFont(it, R.font.prompt_extra_light_italic) }
        promptItalic = mContext?.let { ResourcesCompat.getFont(it, R.font.prompt_italic) }
        promptLight = mContext?.let { ResourcesCompat.getFont(it, R.font.prompt_light) }
        promptLightItalic = mContext?.let { ResourcesCompat.getFont(it, R.font.prompt_light_italic) }
        promptMedium = mContext?.let { ResourcesCompat.getFont(it, R.font.prompt_medium) }
        promptMediumItalic = mContext?.let { ResourcesCompat.getFont(it, R.font.prompt_medium_italic) }
        promptRegular = mContext?.let { ResourcesCompat.getFont(it, R.font.prompt_regular) }
        promptSemiBold = mContext?.let { ResourcesCompat.getFont(it, R.font.prompt_semi_bold) }
        promptSemiBoldItalic = mContext?.let { ResourcesCompat.getFont(it, R.font.prompt_semi_bold_italic) }
        promptThin = mContext?.let { ResourcesCompat.getFont(it, R.font.prompt_thin) }
        promptThinItalic = mContext?.let { ResourcesCompat.getFont(it, R.font.prompt_thin_italic) }
    }

    companion object {
        var instance: AppFonts? = null

        /**
         * Builds the fonts only on the first call; later calls ignore mContext, so a first call
         * with a null context leaves every typeface null until instance is reassigned.
         */
        fun getInstance(mContext: Context?): AppFonts {
            if (instance == null)
                instance = AppFonts(mContext)
            return instance as AppFonts
        }
    }
}
