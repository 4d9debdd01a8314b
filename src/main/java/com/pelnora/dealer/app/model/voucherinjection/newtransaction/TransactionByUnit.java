package com.pelnora.dealer.app.model.voucherinjection.newtransaction;

/**
 * One serial-number row of a voucher transaction by unit. inputType picks the row template ("0" is
 * the serial field); minCount is the row's icon state (1 none, 2 add, 3 add and delete, 4 delete);
 * maxCount is the serial limit; validSerialNumber is 1 once the entered serial is long enough.
 */
public class TransactionByUnit {

    private int id;
    private String inputType;
    private String mSerialNumber;
    private int minCount;
    private int maxCount;
    private int validSerialNumber;

    /**
     * Leaves strings null and all ints 0; a minCount of 0 is none of the four icon states.
     */
    public TransactionByUnit() {
    }

    /**
     * Arguments by position; minCount comes before maxCount.
     */
    public TransactionByUnit(int id, String inputType, String mSerialNumber, int minCount, int maxCount, int validSerialNumber) {
        this.id = id;
        this.inputType = inputType;
        this.mSerialNumber = mSerialNumber;
        this.minCount = minCount;
        this.maxCount = maxCount;
        this.validSerialNumber = validSerialNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInputType() {
        return inputType;
    }

    public String getmSerialNumber() {
        return mSerialNumber;
    }

    public void setmSerialNumber(String mSerialNumber) {
        this.mSerialNumber = mSerialNumber;
    }

    /**
     * minCount and maxCount have no setters; a new icon state or limit needs a new row.
     */
    public int getMinCount() {
        return minCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getValidSerialNumber() {
        return validSerialNumber;
    }

    public void setValidSerialNumber(int validSerialNumber) {
        this.validSerialNumber = validSerialNumber;
    }
}
