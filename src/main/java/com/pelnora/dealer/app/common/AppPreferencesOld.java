/*
 * Keeps the same kinds of settings as AppPreferences in a plain private SharedPreferences file
 * named "pelnora". String values pass through AESEncryptionDecryption on write and on read, while
 * ints, longs and booleans are stored as they are. All writers share one editor created in the
 * constructor, and getInstance caches the first instance built. clearAllPreferences empties the
 * file but rewrites the session time, radius and language.
 */
package com.pelnora.dealer.app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelnora.dealer.app.utils.TraceUtils;

public class AppPreferencesOld {
    private static AppPreferencesOld appPref;
    private SharedPreferences pref = null;
    private SharedPreferences.Editor editor;

    /**
     * Lint's warning about an uncommitted editor is silenced because the kept editor is applied by
     * the writers later.
     */
    @SuppressLint("CommitPrefEdits")
    public AppPreferencesOld(Context ctx) {
        pref = ctx.getSharedPreferences("pelnora", Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public static AppPreferencesOld getInstance(Context context) {
        if (appPref == null) {
            appPref = new AppPreferencesOld(context);
        }
        return appPref;
    }

    public void addToStore(String key, String value) {

        try {
            // Null or empty values are stored as "" without going through the cipher; any other
            // value is replaced by the result of AESEncryptionDecryption.encrypt.
            if (value != null && value.length() > 0)
                value = AESEncryptionDecryption.encrypt(value);
            else
                value = "";
        } catch (Exception e) {
            // The error is logged only; the write below still runs.
            TraceUtils.logException(e);
        }
        editor.putString(key, value);
        editor.apply();

    }

    public long getFromStoreLong(String key) {
        return pref.getLong(key, 0);
    }

    public void addToStoreLong(String key, long value) {

        editor.putLong(key, value);
        editor.apply();

    }

    public void clearAll() {
        if (editor != null) {
            // commit runs synchronously, so the file is empty by the time this method returns.
            editor.clear().commit();
        }
    }

    public String getDealerCode() {
        String code = getFromStore("dealercode");
        if (!TextUtils.isEmpty(code)) {
            return code.toLowerCase();
        }
        return "";
    }

    /**
     * Gives out the raw file, so strings read through it come back in the form addToStore wrote,
     * without decrypt.
     */
    public SharedPreferences getSharedPreferences() {
        return pref;
    }

    public String getFromStore(String key) {
        String str = pref.getString(key, "");
        // Blank values, including the "" default for a missing key, skip decrypt and are returned
        // as read.
        if (str.trim().length() > 0) {
            try {
                str = AESEncryptionDecryption.decrypt(str);
            } catch (Exception e) {
                // If decrypt throws, str still holds the stored text, and that text is returned.
                TraceUtils.logException(e);
            }
        }
        return str;
    }

    public void removeFromStore(String key) {
        editor.remove(key);
        editor.apply();
    }


    public void addToStoreinteger(String key, int value) {

        editor.putInt(key, value);
        editor.apply();

    }

    public boolean getBoolenFromStore(String key) {
        boolean savedVal = false;
        savedVal = pref.getBoolean(key, false);

        return savedVal;
    }

    public int getIntegerFromStore(String key) {
        int savedVal = 0;
        savedVal = pref.getInt(key, 0);

        return savedVal;
    }

    public void addBooleanToStore(String key, boolean value) {

        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBooleanFromStore(String key) {
        return pref.getBoolean(key, false);
    }

    public void clearAllPreferences(Context mContext) {
        try {
            editor.remove(getDealerCode());
            editor.remove("dmsisdn");
            editor.remove("dtype");
            editor.remove("durl");
            editor.remove("oauth");
            editor.remove("dealercode");
            editor.remove("dealername");
            editor.remove("dealertype");
            editor.remove("dealercategory");
            editor.remove("msisdn");
            editor.remove("supmsisdn");
            editor.remove("dealerinfo");
            editor.remove("X-IMI-ACCESSKEY");
            editor.remove("livechaturltime");
            editor.remove("homepagemenu");
            // Keep these settings across the reset
            String language = getInstance(mContext).getFromStore("language");
            // The pending removes have not reached pref yet, so these values are still present.
            // They must be read before the clear below.
            String time = getInstance(mContext).getFromStore("sessiontime").trim();
            int radius = getInstance(mContext).getIntegerFromStore("promoter_simstockout_radius");
            editor.clear();
            editor.apply();

            // addToStore runs time and language through encrypt again; an empty value is stored as
            // "".
            addToStore("sessiontime", time);
            addToStoreinteger("promoter_simstockout_radius", radius);
            addToStore("language", language);
            editor.apply();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * isApplyCall true queues the write; false commits it synchronously.
     */
    public void addLongToStore(String key, long value, boolean isApplyCall) {

        editor.putLong(key, value);
        if (isApplyCall)
            editor.apply();
        else
            editor.commit();

    }

    public long getLongFromStore(String key) {
        return pref.getLong(key, 0);
    }
}
