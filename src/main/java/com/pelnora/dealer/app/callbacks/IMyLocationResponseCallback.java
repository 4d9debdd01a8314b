/*
 * Receives JSON results for attendance location details and for sales events, through separate
 * methods.
 */
package com.pelnora.dealer.app.callbacks;

import org.json.JSONObject;

public interface IMyLocationResponseCallback {
    public void onShowAttendanceLocationDetails(JSONObject jsonObject);
    public void onShowSalesEvent(JSONObject jsonObject, Object jsonArray);
}
