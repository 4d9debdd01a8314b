package com.pelnora.dealer.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

/**
 * Static helpers shared by the screens: reading server replies (status_code "0" is success, "904" an expired
 * session), amount and date formatting, and small view helpers.
 */
public final class Utils {

    private static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss";

    private Utils() {
    }

    /* Empty String if the object is null, or the key is missing or holds null */
    public static String getJSONString(JSONObject object, String key) {
        // Without the isNull check, optString would return the text "null" for a JSON null.
        if (object == null || key == null || !object.has(key) || object.isNull(key)) {
            return "";
        }
        return object.optString(key);
    }

    /* The value under key, or def when it is missing, null or empty */
    public static String getStringFromJSON(JSONObject object, String key, String def) {
        String value = getJSONString(object, key);
        return value.isEmpty() ? def : value;
    }

    /* Value of key1, or of key2 when key1 has none */
    public static String getJSONString1ElseString2(JSONObject object, String key1, String key2) {
        // For example, key1 empty and key2 "abc" gives "abc". Both missing gives "".
        return getStringFromJSON(object, key1, getJSONString(object, key2));
    }

    /* Empty String if key is null, missing or holds "null" */
    public static String getValOrEmpty(JSONObject object, String key) {
        String value = getJSONString(object, key);
        // Also catches a server that sends the text "null", in any case, as a string value.
        return "null".equalsIgnoreCase(value) ? "" : value;
    }

    public static int getIntFromJSON(JSONObject object, String key, int def) {
        // optInt also reads numeric strings: "12" gives 12, while "abc" gives def.
        return object == null ? def : object.optInt(key, def);
    }

    /**
     * Returns the object under key, or the first element when key holds an array. In every other
     * case it returns an empty object, so callers never get null.
     */
    public static JSONObject getJSONObject(JSONObject object, String key) {
        if (object != null) {
            try {
                if (object.opt(key) instanceof JSONObject) {
                    return object.optJSONObject(key);
                } else if (object.opt(key) instanceof JSONArray) {
                    // An empty array, or a first element that is not an object, throws here. The
                    // catch turns that into an empty object.
                    return object.optJSONArray(key).getJSONObject(0);
                }
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
        return new JSONObject();
    }

    public static boolean isJSONArrayHasData(JSONObject object, String key) {
        JSONArray array = object == null ? null : object.optJSONArray(key);
        return array != null && array.length() > 0;
    }

    /* True when the value under key contains text, ignoring case */
    public static boolean isJSONObjectContainsString(JSONObject object, String key, String text) {
        // text must not be null.
        return getJSONString(object, key).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
    }

    /* A {"key": key, "val": val} row, as the detail lists show them */
    public static JSONObject putKeyValToJson(String key, String val) {
        JSONObject object = new JSONObject();
        try {
            object.put("key", key);
            object.put("val", val);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return object;
    }

    public static JSONObject getJsonFromRaw(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // "\\A" makes the whole stream one token. An empty resource is read as "{}".
            return new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return new JSONObject();
    }

    // ---- server status ----

    public static String getStatusCode(JSONObject object) {
        return getJSONString(object, "status_code");
    }

    public static String getStatusDesc(JSONObject object) {
        return getJSONString(object, "status_desc");
    }

    public static boolean isSuccessResponse(String statusCode) {
        // A numeric 0 in the reply still matches, because getJSONString turns it into "0".
        return "0".equals(statusCode);
    }

    public static boolean is904SessionExpireResponse(String statusCode) {
        return "904".equals(statusCode);
    }

    public static boolean isStatusSuccess(JSONObject object) {
        return isSuccessResponse(getStatusCode(object));
    }

    public static boolean is904SessionExpire(JSONObject object) {
        return is904SessionExpireResponse(getStatusCode(object));
    }

    /* Status "1": the request went through and there is nothing to list */
    public static boolean isStatusNoData(JSONObject object) {
        return "1".equals(getStatusCode(object));
    }

    /* The status code to show with the message when the reply flags its description as the downstream system's */
    public static String getDownStreamErrorCode(JSONObject object, String flagKey) {
        String flag = getJSONString(object, flagKey);
        // For example, flag "Y" with status_code "105" gives "105". Any other flag value gives "".
        return "true".equalsIgnoreCase(flag) || "1".equals(flag) || "Y".equalsIgnoreCase(flag) ? getStatusCode(object) : "";
    }

    // ---- text and amounts ----

    public static String getEmptyOrText(String text) {
        return text == null ? "" : text;
    }

    public static String isNullOrDefault(String text, String def) {
        return TextUtils.isEmpty(text) ? def : text;
    }

    public static String getArrayIndexValue(String[] array, int index) {
        return array != null && index >= 0 && index < array.length ? array[index] : "";
    }

    public static String replaceWithEmpty(String text, String target) {
        return getEmptyOrText(text).replace(target, "");
    }

    /* "12000.00" gives "12000" */
    public static String removeDecimal(String amount) {
        String text = getEmptyOrText(amount).trim();
        int dot = text.indexOf('.');
        // Everything from the first dot is dropped with no rounding, so "12.99" gives "12".
        return dot < 0 ? text : text.substring(0, dot);
    }

    /* "12,000.00" gives "12000" */
    public static String removeCommaDecimal(String amount) {
        return removeDecimal(getEmptyOrText(amount).replace(",", ""));
    }

    /* callers take the number: "1,000 " gives 1000, text that is no number gives 0 */
    public static int trimCommaExtraSpaces(String amount) {
        try {
            // Text that is not a whole number gives 0, as do "1.5" and values above 2147483647.
            return Integer.parseInt(getEmptyOrText(amount).replace(",", "").replace(" ", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String trimCommaDotExtraSpacesFromString(String amount) {
        // Dots are removed too, so a dot-grouped "12.000" gives "12000".
        return getEmptyOrText(amount).replace(",", "").replace(" ", "").trim().replace(".", "");
    }

    /* "12000" gives "12.000": thousands grouped with dots */
    public static String getDecimalFormatReplaceWithDot(String amount) {
        try {
            // Locale.US makes "," the grouping sign, so the replace always finds it. Fractions are
            // rounded half-even: "1234.5" gives "1.234". Text that is no number comes back as
            // given.
            return new DecimalFormat("#,###", new java.text.DecimalFormatSymbols(Locale.US))
                    .format(Double.parseDouble(amount.trim())).replace(",", ".");
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return getEmptyOrText(amount);
    }

    /* Drops the "Rp" that some amounts carry, for screens that show it in their own label */
    public static String checkStringContainsRP(Context context, String amount) {
        String rp = context.getString(R.string.rp);
        String text = getEmptyOrText(amount);
        return text.contains(rp) ? text.replace(rp, "").trim() : text;
    }

    public static long getModulus(long value, int divisor) {
        // Java's % keeps the sign of value: -7 with divisor 3 gives -1.
        return value % divisor;
    }

    /* "+62 812-345" or "0812345" gives "812345"; the screens add "62" themselves */
    public static String phoneNumberWithoutCountryCode(String number) {
        String digits = getEmptyOrText(number).replaceAll("[^0-9]", "");
        if (digits.startsWith("62")) {
            // For example, "6281234" gives "81234".
            return digits.substring(2);
        }
        return digits.startsWith("0") ? digits.substring(1) : digits;
    }

    public static String getColoredSpanned(String text, String color) {
        return com.selvifen.utilsmodule.Utils.Companion.getColoredSpanned(text, color);
    }

    // ---- dates ----

    private static String format(String pattern, Date date) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe. Locale.US keeps
        // month names and digits in English whatever the app language is.
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static String reformat(String serverDate, String pattern) {
        try {
            return format(pattern, new SimpleDateFormat(SERVER_DATE, Locale.US).parse(serverDate));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        // A date that cannot be parsed is returned as given, and null gives "".
        return getEmptyOrText(serverDate);
    }

    /* Request time as the server signs and reads it (X-IMI-DT) */
    public static String getCurrentDate() {
        // Uses the device's time zone.
        return format(SERVER_DATE, new Date());
    }

    public static String getCurrentDateTime() {
        return format("dd MMM yyyy HH:mm", new Date());
    }

    public static String currentDate() {
        return format("MM/dd/yyyy", new Date());
    }

    public static String getFormattedDate(String serverDate) {
        return reformat(serverDate, "dd MMM yyyy");
    }

    public static String getFormattedDateMMddyyyy(String serverDate) {
        return reformat(serverDate, "MM/dd/yyyy");
    }

    public static String getFormattedTimehhmm_a(String serverDate) {
        return reformat(serverDate, "hh:mm a");
    }

    public static String getFormattedDateMMM_dd(String serverDate) {
        return reformat(serverDate, "MMM dd");
    }

    // ---- device and settings ----

    /* Stored language code, "2" (Indonesian) when none is stored */
    public static String getLCode(Context context) {
        String lCode = AppPreferences.getInstance(context).getFromStore("language");
        return lCode.trim().length() > 0 ? lCode : "2";
    }

    /* Applies the stored language: "2" is Indonesian, anything else English */
    public static void changeLanguage(Activity activity) {
        String code = AppPreferences.getInstance(activity).getFromStore("language").equalsIgnoreCase("2") ? "in" : "en";
        Resources resources = activity.getResources();
        Locale locale = new Locale(code);
        // "in" is Java's code for Indonesian.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static String getDeviceId(Context context) {
        // The fallback is used only when the lookup throws, not when it returns null.
        String deviceId = "000000000";
        try {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return deviceId;
    }

    /* First non-loopback IPv4 address of the device, empty when there is none */
    public static String getLocalIpAddress() {
        try {
            // getNetworkInterfaces() can return null. Collections.list then throws, and the catch
            // returns "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return "";
    }

    /* Characters that free-text fields must not take (SpecialCharsToRestrict, stored at login; "0" means none) */
    public static String getUnwantedChars(Context context) {
        String chars = AppPreferences.getInstance(context).getFromStore("SpecialCharsToRestrict");
        // Any other stored value, such as "<>", is returned as it is for FilterUnwantedChars.
        return "0".equals(chars) ? "" : chars;
    }

    /* Asks the user to turn location on when it is off; onCancel runs when they decline */
    public static void isLocationServicesEnabled(Activity activity, boolean showDialog, DialogInterface.OnClickListener onCancel) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        // When location is on, or showDialog is false, nothing is shown and onCancel never runs.
        if (!enabled && showDialog) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.txt_please_enable_gps)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                    .setNegativeButton(android.R.string.cancel, onCancel)
                    .show();
        }
    }

    public static boolean copyTextClipBoard(Context context, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // "text" is only the clip's label, and the copied content is text.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            return true;
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return false;
    }

    // ---- views ----

    /* A size given on a 360-unit wide viewport, in pixels of this screen */
    public static int getSizeByViewport(int size, Activity activity) {
        // Multiplying before dividing keeps precision: 16 on a 1080 px wide screen gives 48. The
        // integer division truncates.
        return size * activity.getResources().getDisplayMetrics().widthPixels / 360;
    }

    public static void clearTextView(TextView textView) {
        textView.setText("");
    }

    /* Keeps a second tap from firing the same action: the view is disabled for a second */
    public static void preventTwoClick(View view) {
        view.setEnabled(false);
        // The view comes back after 1000 ms whether or not the action has finished.
        view.postDelayed(() -> view.setEnabled(true), 1000);
    }

    public static void hideKeyboardAndClearFocus(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
    }

    /* Shows the count, smaller when it has more than two digits */
    public static void updateTextSize(String count, TextView textView) {
        textView.setText(count);
        // "99" stays at 10sp, and "100" drops to 8sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, count != null && count.length() > 2 ? 8 : 10);
    }

    public static void setTextColor(Context context, String color, TextView textView) {
        try {
            if (!TextUtils.isEmpty(color)) {
                // parseColor takes "#RRGGBB" or "#AARRGGBB". Any other value throws, which the
                // catch logs, and the color stays as it was.
                textView.setTextColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public static BitmapDescriptor bitmapDescriptorFromVector(Context context, int drawableId) {
        // Vector drawables have no bitmap of their own. This one is drawn into a bitmap at its
        // intrinsic size so the map can use it as a marker.
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
