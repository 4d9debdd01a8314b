package com.pelnora.dealer.app.model.voucherinjection.salesactivation;

/**
 * One voucher serial number entered by unit, listed for sales activation.
 */
public class SerialNumberByUnitListModel {

    private final String serialNumber;

    public SerialNumberByUnitListModel(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
