/*
 * Wraps the JSON key PrizeDisplay, with its capital letters, into one JawaraProgramPrizeDisplay;
 * the field is null when that key is absent.
 */
package com.pelnora.dealer.app.model.online_trade_program.registration_program.program.jawara;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrizeList {
    @Expose
    @SerializedName("PrizeDisplay")
    private JawaraProgramPrizeDisplay PrizeDisplay;

    public JawaraProgramPrizeDisplay getPrizeDisplay() {
        return PrizeDisplay;
    }

    public void setPrizeDisplay(JawaraProgramPrizeDisplay prizeDisplay) {
        PrizeDisplay = prizeDisplay;
    }
}
