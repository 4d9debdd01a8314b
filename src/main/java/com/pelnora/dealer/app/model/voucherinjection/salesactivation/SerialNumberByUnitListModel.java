/*
 * A Parcelable with one field: writeToParcel writes the serial string and CREATOR reads it back
 * into a new instance, which lets a list of these travel in a Bundle.
 */
package com.pelnora.dealer.app.model.voucherinjection.salesactivation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One voucher serial number entered by unit, listed for sales activation. Parcelable: the
 * activation dialog gets the list through its arguments bundle.
 */
public class SerialNumberByUnitListModel implements Parcelable {

    private final String serialNumber;

    public SerialNumberByUnitListModel(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes and reads must stay in the same order, so any added field has to be written and
        // read at matching positions.
        dest.writeString(serialNumber);
    }

    public static final Creator<SerialNumberByUnitListModel> CREATOR = new Creator<SerialNumberByUnitListModel>() {
        @Override
        public SerialNumberByUnitListModel createFromParcel(Parcel in) {
            return new SerialNumberByUnitListModel(in.readString());
        }

        @Override
        public SerialNumberByUnitListModel[] newArray(int size) {
            return new SerialNumberByUnitListModel[size];
        }
    };
}
