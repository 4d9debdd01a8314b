/*
 * Wraps one string value with a getter and setter; toString returns that string itself.
 */
package com.pelnora.dealer.app.model.online_trade_program.registration_program.program;

public class RegisterProgram {
    private String registerPrizeIdQty;

    public RegisterProgram(String registerPrizeIdQty) {
        this.registerPrizeIdQty = registerPrizeIdQty;
    }

    public String getRegisterPrizeIdQty() {
        return registerPrizeIdQty;
    }

    public void setRegisterPrizeIdQty(String registerPrizeIdQty) {
        this.registerPrizeIdQty = registerPrizeIdQty;
    }

    /**
     * Yields null if the field is null.
     */
    @Override
    public String toString() {
        return registerPrizeIdQty;
    }
}
