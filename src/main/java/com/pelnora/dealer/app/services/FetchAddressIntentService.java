/*
 * Reverse-geocodes a location passed in an intent and reports the address, or a failure message,
 * to the ResultReceiver carried by the same intent. IntentService hands each intent to
 * onHandleIntent on its worker thread one at a time. That method reads the extras, queries the
 * geocoder for one result and replies through deliverResultToReceiver on each path, while an
 * unexpected exception outside the geocoder call is only logged.
 */
package com.pelnora.dealer.app.services;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FetchAddressIntentService extends IntentService {

    /**
     * Created on first use with the English locale and reused for later intents handled by this
     * instance.
     */
    private Geocoder geocoder = null;
    /**
     * Replaced by each intent's RECEIVER extra before any reply is sent.
     */
    private ResultReceiver mReceiver = null;

    public FetchAddressIntentService() {
        super("pelnora");
    }


    /**
     * Sends the result to the receiver, if one is set.
     *
     * @param resultCode Result Code
     * @param address    address as string object.
     * @param location   Location object
     */
    private void deliverResultToReceiver(int resultCode, String address,
                                         Location location) {
        try{
            Bundle bundle = new Bundle();
            // The text goes under address for code 0 and under message for any other code, so
            // receivers must pick the key by result code.
            bundle.putString(resultCode == 0 ? "address" : "message", address);
            bundle.putParcelable("location", location);
            if(mReceiver != null){
                mReceiver.send(resultCode, bundle);
            }
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try{
            if(null == geocoder){
                geocoder = new Geocoder(this,
                        Locale.ENGLISH);
            }
            String strServerDownMsg = "" + getString(R.string.no_address_found);
            // Extras are read under the uppercase keys LOCATION and RECEIVER.
            Location location = intent
                    .getParcelableExtra("LOCATION");
            mReceiver = intent
                    .getParcelableExtra("RECEIVER");
            List<Address> addresses = null;
            if(!Geocoder.isPresent()){
                deliverResultToReceiver(1, strServerDownMsg,location);
                return;
            }
            // Any failure here, including a null location, leaves addresses null, so the
            // no-address reply below is sent.
            try {
                addresses = geocoder.getFromLocation(
                        location.getLatitude(), location.getLongitude(),
                        1);
            } catch (Exception ioException) {
                strServerDownMsg = getString(R.string.no_address_found);
            }

            // Code 1 is also sent when the geocoder returned an empty list.
            if (addresses == null || addresses.size() == 0) {
                if (strServerDownMsg.isEmpty()) {
                    strServerDownMsg = getString(R.string.no_address_found);
                }
                deliverResultToReceiver(1, strServerDownMsg,location);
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
                deliverResultToReceiver(0,
                        TextUtils.join(System.getProperty("line.separator"), addressFragments),
                        location);
            }
        }catch (Exception ex){
            TraceUtils.logException(ex);
        }
    }
}
