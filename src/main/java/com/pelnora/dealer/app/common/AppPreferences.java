/*
 * Stores dealer session data and settings in an EncryptedSharedPreferences file through typed put
 * and get helpers. All of them work over one reader and one editor, which the constructor creates.
 * Callers normally use getInstance, which builds the object once and then returns that same
 * object. If key or file setup fails, pref and editor stay null: the getters then return "", 0 or
 * false, and the writers that test editor return without saving. clearAllPreferences empties the
 * file but carries four settings through the reset.
 */
package com.pelnora.dealer.app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.pelnora.dealer.app.utils.TraceUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class AppPreferences {
    private Context mContext;
    /**
     * Set by the first getInstance call; later calls return this object whatever context they
     * pass.
     */
    private static AppPreferences appPref;
    private SharedPreferences pref = null;
    private SharedPreferences.Editor editor;

    public AppPreferences(Context ctx) {
        try {
            // Holding the application context rather than ctx keeps the cached object from holding
            // on to a caller's Activity.
            mContext = ctx.getApplicationContext();
            if (pref == null) {
                // The master key is AES-256 GCM. Key names are encrypted with AES-256 SIV, which
                // is deterministic, so a given name always maps to the same stored entry and
                // lookups work. Values use AES-256 GCM.
                MasterKey masterKey = new MasterKey.Builder(ctx).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
                pref = EncryptedSharedPreferences.create(ctx, "pelnora_isimpel", masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                // This single editor is reused by most writers, so their edits queue on it until
                // apply or commit.
                editor = pref.edit();
            }
        } catch (GeneralSecurityException | IOException e) {
            // The error is only logged; the object is still built, with pref and editor left null.
            TraceUtils.logException(e);
        }
    }

    public static AppPreferences getInstance(Context context) {
        if (appPref == null) {
            appPref = new AppPreferences(context);
        }
        return appPref;
    }

    public void addToStore(String key, String value) {

        if (editor == null) {
            return;
        }
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public void addBoolenToStore(String key, boolean val) {

        if (editor == null) {
            return;
        }
        editor.putBoolean(key, val);
        // commit writes synchronously on the calling thread, unlike the apply used by addToStore;
        // its boolean result is ignored.
        editor.commit();

    }

    /**
     * Example: a stored "AB12" gives "ab12"; a missing or empty value gives "" rather than null.
     */
    public String getDealerCode() {
        String code = getFromStore("dealercode");
        if (!TextUtils.isEmpty(code)) {
            return code.toLowerCase();
        }
        return "";
    }

    public Context getContext() {
        return mContext;
    }


    public String getFromStore(String key) {
        String savedVal = "";
        if (pref != null) {
            // A missing key yields the "" default, so this method never returns null for a missing
            // entry.
            savedVal = pref.getString(key, "");
        }

        return savedVal;
    }


    public void addToStoreinteger(String key, int value) {

        if (editor == null) {
            return;
        }
        editor.putInt(key, value);
        editor.apply();

    }


    public int getIntegerFromStore(String key) {
        int savedVal = 0;
        if (pref != null) {
            savedVal = pref.getInt(key, 0);
        }
        return savedVal;
    }


    public void addBooleanToStore(String key, boolean value) {

        // Takes a fresh editor from pref rather than using the shared field.
        SharedPreferences.Editor editor = pref.edit();

        if (editor == null) {
            return;
        }
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBooleanFromStore(String key) {
        boolean savedVal = false;
        if (pref != null) {
            savedVal = pref.getBoolean(key, false);
        }

        return savedVal;
    }

    public void clearAllPreferences() {
        try {
            if (editor == null) {
                return;
            }

            // The key removed here is the dealer code's value, not the literal "dealercode".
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
            String language = getFromStore("language");
            // pref still holds every value here because the removes above are only queued on the
            // editor. These reads must come before the clear and apply below, which drop them. A
            // missing key gives "", so trim has a string to work on.
            String time = getFromStore("sessiontime").trim();
            int radius = getIntegerFromStore("promoter_simstockout_radius");
            boolean isBiometricEnabled = getBooleanFromStore(Constants.BIOMETRIC_ENABLED_KEY);
            // Empties the whole file, not only the keys removed above.
            editor.clear();
            editor.apply();

            // Writes the saved values back; a setting that was absent comes back as "", 0 or false
            // instead of staying absent.
            addToStore("sessiontime", time);
            addToStoreinteger("promoter_simstockout_radius", radius);
            addToStore("language", language);
            addBooleanToStore(Constants.BIOMETRIC_ENABLED_KEY, isBiometricEnabled);
            editor.apply();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * When isApplyCall is true the write is queued asynchronously; when false it is committed
     * before this method returns.
     */
    public void addLongToStore(String key, long value, boolean isApplyCall) {

        SharedPreferences.Editor editor = pref.edit();
        if (editor == null) {
            return;
        }

        editor.putLong(key, value);
        if (isApplyCall)
            editor.apply();
        else
            editor.commit();

    }

    public void addLongToStore(String key, long value) {

        SharedPreferences.Editor editor = pref.edit();
        if (editor == null) {
            return;
        }

        editor.putLong(key, value);

        editor.apply();

    }

    public long getLongFromStore(String key) {
        long savedVal = 0;
        if (pref != null) {
            savedVal = pref.getLong(key, 0);
        }

        return savedVal;
    }

    public void removeFromStore(String key) {

        if (editor == null) {
            return;
        }
        editor.remove(key);
        editor.commit();

    }
}
