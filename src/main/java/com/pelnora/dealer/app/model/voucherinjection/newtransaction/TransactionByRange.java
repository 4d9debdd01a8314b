/*
 * A mutable holder for one end of a range. The six-argument constructor sets every field, while
 * the empty one leaves the ints at 0 and the strings and BigInteger null. The type and hint have
 * getters only; the id, serial text, validity flag and numeric value can be changed after
 * construction.
 */
package com.pelnora.dealer.app.model.voucherinjection.newtransaction;

import java.math.BigInteger;

/**
 * One end of a voucher transaction by range (start or end serial number): its hint, the serial
 * entered, 1 in validRangeSerialNumber once that serial is long enough, and the serial as a number.
 */
public class TransactionByRange {

    private int idRange;
    private String inputRangeType;
    private String rangeHint;
    private String mSerialNumberByRange;
    /**
     * An int flag rather than a boolean: 1 is the long-enough value and 0 is the default.
     */
    private int validRangeSerialNumber;
    /**
     * BigInteger holds a serial of any length exactly, whereas a long stops at 19 digits, its
     * maximum being 9223372036854775807.
     */
    private BigInteger currentAddedRange;

    /**
     * Leaves currentAddedRange null, so it must be set before it is used as a number.
     */
    public TransactionByRange() {
    }

    public TransactionByRange(int idRange, String inputRangeType, String rangeHint, String mSerialNumberByRange,
                              int validRangeSerialNumber, BigInteger currentAddedRange) {
        this.idRange = idRange;
        this.inputRangeType = inputRangeType;
        this.rangeHint = rangeHint;
        this.mSerialNumberByRange = mSerialNumberByRange;
        this.validRangeSerialNumber = validRangeSerialNumber;
        this.currentAddedRange = currentAddedRange;
    }

    public int getIdRange() {
        return idRange;
    }

    public void setIdRange(int idRange) {
        this.idRange = idRange;
    }

    public String getInputRangeType() {
        return inputRangeType;
    }

    public String getRangeHint() {
        return rangeHint;
    }

    public String getmSerialNumberByRange() {
        return mSerialNumberByRange;
    }

    public void setmSerialNumberByRange(String mSerialNumberByRange) {
        this.mSerialNumberByRange = mSerialNumberByRange;
    }

    public int getValidRangeSerialNumber() {
        return validRangeSerialNumber;
    }

    public void setValidRangeSerialNumber(int validRangeSerialNumber) {
        this.validRangeSerialNumber = validRangeSerialNumber;
    }

    public BigInteger getCurrentAddedRange() {
        return currentAddedRange;
    }

    public void setCurrentAddedRange(BigInteger currentAddedRange) {
        this.currentAddedRange = currentAddedRange;
    }
}
