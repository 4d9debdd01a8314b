package com.pelnora.dealer.app.common;

import android.content.Context;
import android.text.TextUtils;

import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONObject;

/**
 * This class is responsible for fetching strings from a json
 * object and manipulating them to set in UI.
 */
public class APIStrings {

    /**
     * Each key is expected to map to an object holding "en" and "in" texts. While this is null,
     * every lookup falls back.
     */
    private JSONObject mStringsJSONObject;

    private static APIStrings apiStrings;

    /**
     * returns singleton object of this class.
     * @return object of this class
     */
    public static APIStrings getInstance() {
        if (apiStrings == null) {
            apiStrings = new APIStrings();
        }
        return apiStrings;
    }

    private String getLangString(Context context) {
        // Language code "2" selects "in"; any other code selects "en".
        return Utils.getLCode(context).equalsIgnoreCase("2") ? "in" : "en";
    }

    /**
     * returns the string from the strings jsonobject.
     * @param key identity to find out the content(text).
     * @return string .
     */
    public String getStrFrmJson(Context context, String key) {

        if (mStringsJSONObject != null) {
            JSONObject jsonObject1 = mStringsJSONObject.optJSONObject(key);
            if (jsonObject1 != null) {
                // optString returns an empty string when the language entry is missing.
                return jsonObject1.optString(getLangString(context));
            }

        }

        // With no data, or no entry for the key, this gives an empty string and never null.
        return "";
    }

    /**
     * returns the string from the strings jsonobject
     * @param key identity to find out the content(text).
     * @param resID local string resource id.
     * @return string
     */
    public String getStrFrmJson(Context context, String key, int resID) {
        String value = "";
        if (mStringsJSONObject != null) {
            JSONObject jsonObject1 = mStringsJSONObject.optJSONObject(key);
            if (jsonObject1 != null) {
                value = jsonObject1.optString(getLangString(context));
            }
        }
        // An empty server text falls back to the local resource.
        if (TextUtils.isEmpty(value)) {
            return context.getResources().getString(resID);
        } else {
            return value;
        }
    }

    /**
     * returns the string from the strings jsonobject
     * @param key identity to find out the content(text).
     * @param resID local string resource id.
     * @param keys insert data into String for string region
     * @return string
     */
    public String getStrFrmJson(Context context, String key, int resID, String keys) {
        String value = "";
        if (mStringsJSONObject != null) {
            JSONObject jsonObject1 = mStringsJSONObject.optJSONObject(key);
            if (jsonObject1 != null) {
                value = jsonObject1.optString(getLangString(context));
            }
        }
        if (TextUtils.isEmpty(value)) {
            // The resource path formats keys by String.format rules, while the server path only
            // replaces the literal %1$s.
            return context.getResources().getString(resID, keys);
        } else {
            return value.replace("%1$s", keys);
        }
    }

    public void onDistory() {
        try {
            // Clearing the singleton makes the next getInstance build a fresh, empty instance.
            mStringsJSONObject = null;
            apiStrings = null;
        }catch ( Exception e){
            TraceUtils.logException(e);
        }
    }
}
