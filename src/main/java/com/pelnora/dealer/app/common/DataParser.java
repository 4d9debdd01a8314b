/*
 * Converts a directions-style JSON response into lists of coordinate maps. parse walks the routes,
 * legs and steps, and passes each step's "polyline.points" string to decodePoly. It stores every
 * decoded point as a HashMap with "lat" and "lng" strings. Any parse error is logged, and whatever
 * was collected before it is returned.
 */
package com.pelnora.dealer.app.common;

import com.google.android.gms.maps.model.LatLng;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataParser {

    /*
     * Decodes an encoded polyline string into a list of coordinates
     */
    private List<LatLng> decodePoly(String encoded) {
        List<LatLng> poly = new ArrayList<>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // Each character minus 63 gives six bits: the low five carry data, and 0x20 means
                // another chunk follows. Chunks fill the value from the least significant end, so
                // '?' (63) yields 0 and ends the value at once.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The low bit flags a negative value: result 4 gives 2, and result 3 gives ~1, which
            // is -2.
            int dlat = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            // Each decoded value is a delta from the previous point, so it is added to the running
            // total.
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            lng += dlng;

            // The totals are degrees times 1e5, so 3850000 becomes 38.5.
            LatLng p = new LatLng((((double) lat / 1E5)), (((double) lng / 1E5)));
            poly.add(p);
        }

        return poly;
    }


    public List<List<HashMap<String, String>>> parse(JSONObject jObject) {

        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        JSONArray jRoutes;
        JSONArray jLegs;
        JSONArray jSteps;

        try {

            jRoutes = jObject.getJSONArray("routes");

            /** Traversing all routes */
            for (int i = 0; i < jRoutes.length(); i++) {
                jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");
                List<HashMap<String, String>> path = new ArrayList<>();

                /** Traversing all legs */
                for (int j = 0; j < jLegs.length(); j++) {
                    jSteps = ((JSONObject) jLegs.get(j)).getJSONArray("steps");

                    /** Traversing all steps */
                    for (int k = 0; k < jSteps.length(); k++) {
                        // A missing key or a wrong type throws here, which ends all parsing
                        // through the catch below.
                        String polyline = (String) ((JSONObject) ((JSONObject) jSteps.get(k)).get("polyline")).get("points");
                        List<LatLng> list = decodePoly(polyline);

                        /** Traversing all points */
                        for (int l = 0; l < list.size(); l++) {
                            HashMap<String, String> hm = new HashMap<>();
                            hm.put("lat", Double.toString((list.get(l)).latitude));
                            hm.put("lng", Double.toString((list.get(l)).longitude));
                            path.add(hm);
                        }
                    }
                    routes.add(path);
                }
            }
        } catch (Exception e) {
            // Routes completed before the failure stay in the returned list.
            TraceUtils.logException(e);
        }
        return routes;
    }
}
