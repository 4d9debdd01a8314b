package com.pelnora.dealer.app.utils

import android.text.InputFilter
import android.text.Spanned

class MinMaxFilterUtils(private var minValue: Int = 0, private var maxValue: Int = 0) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dStart: Int, dEnd: Int): CharSequence? {
        try {
            // The candidate value is the existing text with the new characters put in place of the
            // replaced range. For example, with min 1 and max 100, "1" followed by "5" gives 15,
            // which is accepted.
            val input = Integer.parseInt(dest.subSequence(0, dStart).toString() +
                    source.subSequence(start, end).toString() +
                    dest.subSequence(dEnd, dest.length).toString())
            if (isInRange(minValue, maxValue, input))
                return null
        } catch (nfe: NumberFormatException) {
            TraceUtils.logException(nfe)
        }

        return ""
    }

    private fun isInRange(min: Int, max: Int, value: Int): Boolean {
        // The bounds may be given in either order. When min equals max, only that single value
        // passes.
        return if (max > min) value in min..max else value in max..min
    }

}
