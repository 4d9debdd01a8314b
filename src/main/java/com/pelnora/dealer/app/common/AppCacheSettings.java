/*
 * Loads a cached API list into Properties once and answers per-API time values from it. The first
 * getInstance call builds the shared instance, whose constructor reads the "apilist" cache through
 * CacheManager. Later calls return that instance unchanged, so changes to the cache after it is
 * built are not seen.
 */
package com.pelnora.dealer.app.common;

import android.content.Context;

import com.pelnora.dealer.app.cache.CacheManager;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppCacheSettings {

    private static AppCacheSettings settings;
    private final Context mContext;
    private Properties properties = null;

    public AppCacheSettings(Context mContext) {
        this.mContext = mContext;
        loadProperties();
    }

    public static AppCacheSettings getInstance(Context context) {
        if (settings == null) {
            settings = new AppCacheSettings(context);
        }
        return settings;
    }

    private void loadProperties() {
        try {
            properties = new Properties();
            CacheManager cacheInstance = CacheManager.getInstance();
            String CACHE_APILIST = "apilist";

            if (cacheInstance.isFileAvailable(mContext, CACHE_APILIST)) {
                // cache type 3: stored object
                Object modelObj = cacheInstance.getCache(mContext, CACHE_APILIST, 3);
                if (modelObj != null) {
                    JSONArray res = new JSONArray(modelObj.toString());
                    for (int j = 0; j < res.length(); j++) {
                        JSONObject jsItems = res.getJSONObject(j);
                        // An entry {"m":"login","u":"/api/login","t":"30"} yields login=/api/login
                        // and time_login=30.
                        properties.setProperty(jsItems.optString("m"), jsItems.optString("u"));
                        properties.setProperty("time_" + jsItems.optString("m"), jsItems.optString("t"));
                    }
                }
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * An unknown key gives 0. An entry without "t" stores "" under its time_ key, and that empty
     * value, like any non-numeric one, makes parseInt throw NumberFormatException to the caller.
     */
    public int getTimePropertyValue(String key) {
        String value = properties.getProperty("time_" + key, "0");
        return Integer.parseInt(value);
    }
}
