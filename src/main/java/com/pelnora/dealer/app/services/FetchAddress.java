/*
 * Turns a Location into a human-readable address on a background thread and reports the outcome
 * through a ResultReceiver. The caller supplies context, location and receiver up front and then
 * calls fetchAddress, which checks preconditions, asks the Geocoder for a single result and hands
 * the list to getAddress. Every path ends in deliverResultToReceiver with code 0 for success or 1
 * for failure.
 */
package com.pelnora.dealer.app.services;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.APIStrings;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FetchAddress {
    private Context mcontext;
    private Location mLocation;
    private ResultReceiver mReceiver;
    /**
     * Nothing is validated here; a null location or receiver is detected later inside
     * fetchAddress.
     */
    public FetchAddress(Context mcontext,Location mLocation,ResultReceiver mReceiver){
        this.mcontext=mcontext;
        this.mLocation=mLocation;
        this.mReceiver=mReceiver;
    }
    /**
     * Bundle keys are lowercase "address", "location" and "message", as the receivers read them.
     */
    private void deliverResultToReceiver(int resultCode, String message, String address,
                                         Location location) {
        try{
            Bundle bundle = new Bundle();
            bundle.putString("address", address);
            bundle.putParcelable("location", location);
            bundle.putString("message", message);
            if(mReceiver != null){
                mReceiver.send(resultCode, bundle);
            }
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }
    /**
     * Sends code 1 with an empty address when the geocoder found nothing; otherwise the first
     * address's lines are joined with the platform line separator and sent with code 0 and the
     * text Success.
     */
    private void getAddress(List<android.location.Address> addresses, Location  location,String message) {
        if (addresses == null || addresses.isEmpty()) {
            deliverResultToReceiver(1, message,"",location);
        } else {
            android.location.Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<String>();
            if (address != null) {
                if (address.getMaxAddressLineIndex() > 0) {
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        addressFragments.add(address.getAddressLine(i));
                    }
                } else {
                    try {
                        addressFragments.add(address.getAddressLine(0));
                    } catch (Exception e) {
                        TraceUtils.logException(e);
                    }
                }
            }
            deliverResultToReceiver(0,"Success",
                    TextUtils.join(System.getProperty("line.separator"), addressFragments),
                    location);
        }
    }
    public void fetchAddress() {
        try {
            // The geocoder lookup can block, so it runs on a new thread; results are delivered
            // from that thread unless the receiver was created with a Handler.
            new Thread(() -> {
                String strServerDownMsg = APIStrings.getInstance().getStrFrmJson(mcontext, "swcly",
                        R.string.geo_location_not_available);
                try {
                    if (!Geocoder.isPresent()) {
                        deliverResultToReceiver(1, strServerDownMsg, "",null);
                        return;
                    }
                    // Missing input is reported as code 1 with a null location.
                    if (mReceiver == null || mLocation == null) {
                        deliverResultToReceiver(1, strServerDownMsg, "",null);
                        return;
                    }
                    if (mLocation == null) {
                        return;
                    }
                    long start = System.currentTimeMillis();
                    TraceUtils.logE("FetchAddressIntent Service","FetchAddressIntent Service: ");
                    Geocoder geocoder = new Geocoder(mcontext, Locale.getDefault());
                    // Asks for at most one result, which getAddress then reads as the first list
                    // entry.
                    List<Address> addresses = geocoder.getFromLocation(mLocation.getLatitude(), mLocation.getLongitude(), 1);
                    TraceUtils.logE("FetchAddressIntent Service","FetchAddressIntent Service: time took for address: "+(System.currentTimeMillis() - start));
                    getAddress(addresses,mLocation,strServerDownMsg);
                    TraceUtils.logE("FetchAddressIntent Service","FetchAddressIntent Service: time took for address: full: "+(System.currentTimeMillis() - start));
                } catch (Exception e) {
                    // An exception from getFromLocation is logged and reported as code 1 with the
                    // message.
                    TraceUtils.logException(e);
                    deliverResultToReceiver(1, strServerDownMsg, "", mLocation);
                }
            }).start();
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }
}
