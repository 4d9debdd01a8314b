/*
 * Wraps Firebase Analytics and Crashlytics in one shared instance that the app's screens call to
 * report named events, screen views and user properties. getInstance creates the instance on first
 * use, then on every call re-reads the stored "firebase" flag and the device's ANDROID_ID and sets
 * that id as an encrypted Crashlytics custom key. Most event methods build a Bundle with the
 * hashed access key (addUID) and usually the stored msisdn or adid, add their own fields, and log
 * it under a fixed event name. The generic methods (logEventView, logEventAnalytics,
 * logScreenView) first turn runs of spaces and punctuation in the name into underscores. Each
 * logging and property method checks firebaseEnabled before touching Firebase and catches any
 * exception, passing it to TraceUtils.logException instead of throwing.
 */
package com.pelnora.dealer.app.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AppAnalytic {

    /**
     * Created once by getInstance and never replaced, so the Context from the first call is the
     * one given to FirebaseAnalytics.getInstance.
     */
    private static AppAnalytic app_analytic;

    /**
     * The class holds '(', the range from ')' to '.' (which also takes in '*', '+', ',' and '-'),
     * and space. A run of any of these becomes one underscore, so "My Screen (v2)" becomes
     * "My_Screen_v2_".
     */
    private final String mRegex = "[()-. ]+";
    /**
     * Stays null if FirebaseAnalytics.getInstance throws in the constructor; each later logEvent
     * call then throws inside its try and is only logged.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * True until getInstance overwrites it from the stored flag, which it does right after
     * creating the instance and again on every later call.
     */
    private boolean firebaseEnabled = true;

    /**
     * Static and overwritten by each getInstance call with the ANDROID_ID read at that moment.
     */
    private static String mDeviceId;

    public AppAnalytic(Context context) {
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * Keeps the preset string only when the settings lookup throws; a null returned by
     * Settings.Secure.getString is returned as is.
     */
    private static String getDeviceId(Context mContext) {
        String deviceId = "000000000";
        try {
            deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        } catch (Exception ignored) {
        }
        return deviceId;
    }

    /**
     * Only the first call constructs, but every call reloads the flag and device id and re-sends
     * the Crashlytics key, so a change to the stored flag takes effect on the next getInstance
     * call, not on a reference kept from an earlier one.
     */
    public static AppAnalytic getInstance(Context ctx) {

        if (app_analytic == null) {
            app_analytic = new AppAnalytic(ctx);
        }

        String firebase = AppPreferences.getInstance(ctx).getFromStore("firebase");

        // Analytics stay enabled unless the stored flag is set to something other than "Y"
        app_analytic.firebaseEnabled = TextUtils.isEmpty(firebase) || firebase.equalsIgnoreCase("Y");

        // Done after firebaseEnabled is set, so setCustomKeys skips the Crashlytics key whenever
        // the stored flag disables Firebase.
        mDeviceId = getDeviceId(ctx);

        app_analytic.setCustomKeys("deviceId", mDeviceId);

        return app_analytic;
    }

    /**
     * Copies each top-level key into the bundle as a String read with getString. A JSONException
     * is thrown to the caller, whose catch then drops the whole event.
     */
    private Bundle jsonToBundle(JSONObject data) throws JSONException {

        if (data == null) {
            return new Bundle();
        }

        Bundle bundle = new Bundle();
        Iterator<String> iterator = data.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = data.getString(key);
            bundle.putString(key, value);
        }

        return bundle;
    }

    /**
     * Stores whatever getFromStore returns for "google_adid", null included, under "adid",
     * replacing any earlier "adid" entry.
     */
    public void addADID(Context ctx, Bundle bundle) {
        AppPreferences appPrefs = AppPreferences.getInstance(ctx);
        String adid = appPrefs.getFromStore("google_adid");
        bundle.putString("adid", adid);
    }

    /**
     * Callers that send their own msisdn argument (logEventGenerateOtp, logEventLogin,
     * logEventLoginFail) skip this call, so only the argument is sent under "msisdn".
     */
    public void addMSISDN(Context ctx, Bundle bundle) {
        AppPreferences appPrefs = AppPreferences.getInstance(ctx);
        String msisdn = appPrefs.getFromStore("msisdn");
        bundle.putString("msisdn", msisdn);
    }

    /**
     * A SHA-256 digest of the stored access key is reported as "uid_", after passing the key
     * through Utils.isNullOrDefault with "null" as the default.
     */
    public void addUID(Context ctx, Bundle bundle) {
        AppPreferences appPrefs = AppPreferences.getInstance(ctx);
        String uid_ = appPrefs.getFromStore("X-IMI-ACCESSKEY");
        uid_ = Utils.isNullOrDefault(uid_, "null");
        // The "null" text is put unhashed, so a missing key shows up as "null" rather than as the
        // digest of that word; any other value is replaced by its 64-character hex digest.
        bundle.putString("uid_", "null".equals(uid_) ? uid_ : sha256Hex(uid_));
    }

    /**
     * Formats each of the 32 digest bytes as two lowercase hex digits; "%02x" prints a negative
     * byte as its unsigned value, so -1 gives "ff". On NoSuchAlgorithmException it returns the
     * same "null" text that addUID uses for a missing key.
     */
    private static String sha256Hex(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "null";
        }
    }

    /**
     * Logs the title as an event with no parameters: logEventView cleans the name with mRegex and
     * jsonToBundle turns the null properties into an empty bundle.
     */
    public void analyticEvent(Context ctx, String title) {
        try {
            logEventView(ctx, title, null);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Sends nothing when firebaseEnabled is false and only strips spaces, not the other characters mRegex covers, so a
     * title with parentheses or dots is passed to logEvent as is. A null title throws in logEvent
     * and is caught.
     */
    public void analyticEventWithBundle(String title, Bundle bundle) {
        try {
            String data = title;
            // Guards replaceAll, which would throw on a null title.
            if (!TextUtils.isEmpty(title)) {
                data = data.replaceAll(" ", "");
            }

            // Replaced so that logEvent always gets a bundle object.
            if (bundle == null) {
                bundle = new Bundle();
            }
            if (firebaseEnabled) {
                mFirebaseAnalytics.logEvent(data, bundle);
            }
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    /**
     * cust_msisdn is a separate key, so it sits beside the stored "msisdn" that addMSISDN puts
     * rather than replacing it.
     */
    public void logEvenActivateProductClick(Context ctx, String screenName, String cust_msisdn, String productkeyword,
                                            String product_title, String product_price, String product_category, String action) {
        try {
            if (firebaseEnabled) {
                Bundle bundle = new Bundle();
                addUID(ctx, bundle);
                addMSISDN(ctx, bundle);
                bundle.putString("cust_msisdn", cust_msisdn);
                bundle.putString("product_keyword", productkeyword);
                bundle.putString("product_title", product_title);
                bundle.putString("product_category", product_category);
                bundle.putString("product_price", product_price);
                bundle.putString("screen_name", screenName);
                bundle.putString("action", action);
                mFirebaseAnalytics.logEvent("activate_product_click", bundle);
                TraceUtils.logE("Event Analytics", "Event Analytics logEventLoginSuccess  bundle " + bundle);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Builds the same keys as logEvenPurchase but sends them as "hot_promo_click"; every argument
     * goes in as given, null included.
     */
    public void logEvenHotPromoClick(Context ctx, String screenName, String cust_msisdn, String productkeyword, String product_title,
                                     String product_price, String account, String action) {
        try {
            if (firebaseEnabled) {
                Bundle bundle = new Bundle();
                addUID(ctx, bundle);
                addMSISDN(ctx, bundle);
                bundle.putString("cust_msisdn", cust_msisdn);
                bundle.putString("product_keyword", productkeyword);
                bundle.putString("product_title", product_title);
                bundle.putString("product_price", product_price);
                bundle.putString("screen_name", screenName);
                bundle.putString("account", account);
                bundle.putString("action", action);
                mFirebaseAnalytics.logEvent("hot_promo_click", bundle);
                TraceUtils.logE("Event Analytics", "Event Analytics logEventLoginSuccess  bundle " + bundle);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Builds the same bundle as logEventTransactionHistoryClick and sends it as "print_receipt".
     */
    public void logEvenPrintReceipt(Context ctx, String transactionId, String transactionStatus, String action) {

        try {
            if (firebaseEnabled) {
                Bundle bundle = new Bundle();
                addUID(ctx, bundle);
                addMSISDN(ctx, bundle);
                bundle.putString("transaction_id", transactionId);
                bundle.putString("transaction_status", transactionStatus);
                bundle.putString("action", action);
                mFirebaseAnalytics.logEvent("print_receipt", bundle);
                TraceUtils.logE("Event Analytics", "Event Analytics logEventLoginSuccess  bundle " + bundle);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Every value, the price included, is sent as a String through putString, so any number
     * formatting is left to the caller.
     */
    public void logEvenPurchase(Context ctx, String screen_name, String cust_msisdn, String product_keyword,
                                String product_title, String product_price, String account, String action) {
        try {
            if (firebaseEnabled) {
                Bundle bundle = new Bundle();
                addUID(ctx, bundle);
                addMSISDN(ctx, bundle);
                bundle.putString("cust_msisdn", cust_msisdn);
                bundle.putString("product_keyword", product_keyword);
                bundle.putString("product_title", product_title);
                bundle.putString("product_price", product_price);
                bundle.putString("screen_name", screen_name);
                bundle.putString("account", account);
                bundle.putString("action", action);
                mFirebaseAnalytics.logEvent("purchase", bundle);
                TraceUtils.logE("Event Analytics", "Event Analytics logEventLoginSuccess  bundle " + bundle);
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Runs the same steps as logEventView and differs only in its log text. The name is cleaned
     * before the enabled check, so a null eventName throws even when Firebase is off, and the
     * catch logs it.
     */
    public void logEventAnalytics(Context ctx, String eventName, JSONObject eventProperty) {
        try {
            eventName = eventName.replaceAll(mRegex, "_");

            if (firebaseEnabled) {
                Bundle bundleDat = jsonToBundle(eventProperty);
                mFirebaseAnalytics.logEvent(eventName, bundleDat);
                TraceUtils.logE("Event Analytics", "Event Analytics logEventAnalytics - eventName: " + eventName + " eventProperty: " + eventProperty + " bundleDat: " + bundleDat);
            }
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    public void logEventDashboardDetailClick(Context ctx, String action) {
        try {
            if (firebaseEnabled) {
                Bundle bundle = new Bundle();
                addUID(ctx, bundle);
                addMSISDN(ctx, bundle);
                bundle.putString("action", action);
                mFirebaseAnalytics.logEvent("click_detail_dashboard", bundle);
                TraceUtils.logE("Event Analytics", "Event Analytics logEventLoginSuccess  bundle " + bundle);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The tab arrives as category and is sent under the event name "view_tab_content".
     */
    public void logEventFooterMenuClick(Context ctx, String category) {
        try {
            if (firebaseEnabled) {
                Bundle bundle = new Bundle();
                addUID(ctx, bundle);
                addMSISDN(ctx, bundle);
                bundle.putString("category", category);
                mFirebaseAnalytics.logEvent("view_tab_content", bundle);
                TraceUtils.logE("Event Analytics", "Event Analytics logEventLoginSuccess  bundle " + bundle);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * No stored msisdn is added; the msisdn argument and the screen name are sent alongside the
     * access-key hash.
     */
    public void logEventGenerateOtp(Context ctx, String msisdn, String screenName) {
        try {
            if (firebaseEnabled) {
                Bundle bundle = new Bundle();
                addUID(ctx, bundle);
                bundle.putString("msisdn", msisdn);
                bundle.putString("screen_name", screenName);
                mFirebaseAnalytics.logEvent("generate_otp", bundle);
                TraceUtils.logE("Event Analytics", "Event Analytics logEventGenerateOtp  bundle " + bundle);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The only event that carries all three stored identifiers: the access-key hash, the adid and
     * the msisdn.
     */
    public void logEventLaunch(Context ctx) {
        try {
            if (firebaseEnabled) {
                Bundle bundle = new Bundle();
                addUID(ctx, bundle);
                addADID(ctx, bundle);
                addMSISDN(ctx, bundle);
                mFirebaseAnalytics.logEvent("launch", bundle);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Adds the stored "dealertype" as "category" and sets screen_name to "login". The msisdn comes
     * from the argument, while the adid comes from storage.
     */
    public void logEventLogin(Context ctx, String msisdn, String method) {

        try {
            if (firebaseEnabled) {
                Bundle bundle = new Bundle();
                addUID(ctx, bundle);
                addADID(ctx, bundle);
                bundle.putString("msisdn", msisdn);
                bundle.putString("screen_name", "login");
                bundle.putString("method", method);

                String dealerType = AppPreferences.getInstance(ctx).getFromStore("dealertype");
                bundle.putString("category", dealerType);


                mFirebaseAnalytics.logEvent("login", bundle);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Carries neither stored msisdn nor adid: only the access-key hash, the msisdn argument, the
     * error text and screen_name "login".
     */
    public void logEventLoginFail(Context ctx, String msisdn, String error) {
        try {
            if (firebaseEnabled) {
                Bundle bundle = new Bundle();
                addUID(ctx, bundle);

                bundle.putString("msisdn", msisdn);
                bundle.putString("error", error);
                bundle.putString("screen_name", "login");
                mFirebaseAnalytics.logEvent("login_fail", bundle);
                TraceUtils.logE("Event Analytics", "Event Analytics logEventLoginFail  bundle " + bundle);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The type argument is sent under "action", and screen_name is always "Home".
     */
    public void logEventLoginSuccess(Context ctx, String method, String type) {
        try {
            if (firebaseEnabled) {
                Bundle bundle = new Bundle();
                addUID(ctx, bundle);
                addMSISDN(ctx, bundle);
                bundle.putString("method", method);
                bundle.putString("action", type);
                bundle.putString("screen_name", "Home");
                mFirebaseAnalytics.logEvent("login_success", bundle);
                TraceUtils.logE("Event Analytics", "Event Analytics logEventLoginSuccess  bundle " + bundle);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Takes no arguments beyond the context; action is always "logout".
     */
    public void logEventLogoutClick(Context ctx) {
        try {
            if (firebaseEnabled) {
                Bundle bundle = new Bundle();
                addUID(ctx, bundle);
                addMSISDN(ctx, bundle);
                bundle.putString("action", "logout");
                mFirebaseAnalytics.logEvent("click_logout", bundle);
                TraceUtils.logE("Event Analytics", "Event Analytics logEventLoginSuccess  bundle " + bundle);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * screen_name is always "home", so the caller supplies only the menu title and section.
     */
    public void logEventMainMenuClick(Context ctx, String menuTitle, String sectionName) {

        try {
            if (firebaseEnabled) {
                Bundle bundle = new Bundle();
                addUID(ctx, bundle);
                addMSISDN(ctx, bundle);
                bundle.putString("menu_title", menuTitle);
                bundle.putString("screen_name", "home");
                bundle.putString("section_name", sectionName);
                mFirebaseAnalytics.logEvent("click_main_menu", bundle);
                TraceUtils.logE("Event Analytics", "Event Analytics logEventLoginSuccess  bundle " + bundle);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The banner's imageUrl is sent under the key "url".
     */
    public void logEventPopupBannerClick(Context ctx, String screenName, String action, String imageUrl) {
        try {
            if (firebaseEnabled) {
                Bundle bundle = new Bundle();
                addUID(ctx, bundle);
                addMSISDN(ctx, bundle);
                bundle.putString("url", imageUrl);
                bundle.putString("action", action);
                bundle.putString("screen_name", screenName);
                mFirebaseAnalytics.logEvent("click_popup", bundle);
                TraceUtils.logE("Event Analytics", "Event Analytics logEventLoginSuccess  bundle " + bundle);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void logEventProfileDetailClick(Context ctx, String action) {
        try {
            if (firebaseEnabled) {
                Bundle bundle = new Bundle();
                addUID(ctx, bundle);
                addMSISDN(ctx, bundle);
                bundle.putString("action", action);
                mFirebaseAnalytics.logEvent("click_profile_detail", bundle);
                TraceUtils.logE("Event Analytics", "Event Analytics logEventLoginSuccess  bundle " + bundle);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void logEventPullToRefresh(Context ctx, String screenName) {
        try {
            if (firebaseEnabled) {
                Bundle bundle = new Bundle();
                addUID(ctx, bundle);
                addMSISDN(ctx, bundle);
                bundle.putString("screen_name", screenName);
                mFirebaseAnalytics.logEvent("pull_to_refresh", bundle);
                TraceUtils.logE("Event Analytics", "Event Analytics logEventLoginSuccess  bundle " + bundle);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The search keyword is sent as typed; it is not cleaned with mRegex.
     */
    public void logEventSearch(Context ctx, String screenName, String keyword) {

        try {
            if (firebaseEnabled) {
                Bundle bundle = new Bundle();
                addUID(ctx, bundle);
                addMSISDN(ctx, bundle);
                bundle.putString("keyword", keyword);
                bundle.putString("screen_name", screenName);
                mFirebaseAnalytics.logEvent("search", bundle);
                TraceUtils.logE("Event Analytics", "Event Analytics logEventLoginSuccess  bundle " + bundle);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void logEventTransactionHistoryClick(Context ctx, String transactionId, String transactionStatus, String action) {

        try {
            if (firebaseEnabled) {
                Bundle bundle = new Bundle();
                addUID(ctx, bundle);
                addMSISDN(ctx, bundle);
                bundle.putString("transaction_id", transactionId);
                bundle.putString("transaction_status", transactionStatus);
                bundle.putString("action", action);
                mFirebaseAnalytics.logEvent("click_transaction_history", bundle);
                TraceUtils.logE("Event Analytics", "Event Analytics logEventLoginSuccess  bundle " + bundle);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Same as logEventTransactionHistoryClick except that the third value goes under
     * "product_name" and the event is "click_transaction_detail".
     */
    public void logEventTransactionHistoryDetailClick(Context ctx, String transactionId, String transactionStatus, String productName) {

        try {
            if (firebaseEnabled) {
                Bundle bundle = new Bundle();
                addUID(ctx, bundle);
                addMSISDN(ctx, bundle);
                bundle.putString("transaction_id", transactionId);
                bundle.putString("transaction_status", transactionStatus);
                bundle.putString("product_name", productName);
                mFirebaseAnalytics.logEvent("click_transaction_detail", bundle);
                TraceUtils.logE("Event Analytics", "Event Analytics logEventLoginSuccess  bundle " + bundle);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Generic path used by analyticEvent. The name is cleaned with mRegex (e.g. "Top Up.Success"
     * becomes "Top_Up_Success") and the properties become a String bundle through jsonToBundle; no
     * uid or msisdn is added.
     */
    public void logEventView(Context ctx, String eventName, JSONObject eventProperty) {

        try {
            eventName = eventName.replaceAll(mRegex, "_");

            if (firebaseEnabled) {
                Bundle bundleDat = jsonToBundle(eventProperty);
                mFirebaseAnalytics.logEvent(eventName, bundleDat);
                TraceUtils.logE("Event Analytics", "Event Analytics logEventView - eventName: " + eventName + " eventProperty: " + eventProperty + " bundleDat: " + bundleDat);
            }
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    /**
     * Sends "screen_view" with the cleaned name under "name", whereas logScreenViewWithData puts
     * it under "screen_name" and adds identifiers.
     */
    public void logScreenView(Activity ctx, String screenName) {
        try {
            screenName = screenName.replaceAll(mRegex, "_");

            if (firebaseEnabled) {
                Bundle bundleDat = new Bundle();
                bundleDat.putString("name", screenName);
                mFirebaseAnalytics.logEvent("screen_view", bundleDat);
                TraceUtils.logE("Event Analytics", "Event Analytics logScreenView - screenName: " + screenName);
            }
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    /**
     * Only screenName is cleaned; the other nine string values go in unchanged, together with the
     * access-key hash and the stored msisdn.
     */
    public void logScreenViewWithData(Context ctx, String screenName, String action, String cust_msisdn, String url, String
            tab,
                                      String title, String page, String price, String total_price, String payment_method) {

        try {
            screenName = screenName.replaceAll(mRegex, "_");

            if (firebaseEnabled) {

                Bundle bundle = new Bundle();
                addUID(ctx, bundle);
                addMSISDN(ctx, bundle);
                bundle.putString("cust_msisdn", cust_msisdn);
                bundle.putString("url", url);
                bundle.putString("tab", tab);
                bundle.putString("title", title);
                bundle.putString("page", page);
                bundle.putString("price", price);
                bundle.putString("total_price", total_price);
                bundle.putString("payment_method", payment_method);
                bundle.putString("action", action);
                bundle.putString("screen_name", screenName);

                mFirebaseAnalytics.logEvent("screen_view", bundle);

                TraceUtils.logE("Event Analytics", "Event Analytics logScreenView - screenName: " + screenName);
            }

        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    /**
     * The value given to Crashlytics is the result of AESEncryptionDecryptionNew.encrypt, not the
     * raw data; if encrypt throws, the key is left unset and the exception is logged.
     */
    public void setCustomKeys(String key, String data) {
        try {
            if (firebaseEnabled) {
                FirebaseCrashlytics.getInstance().setCustomKey(key, AESEncryptionDecryptionNew.encrypt(data));
            }
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    /**
     * Like setUserProperty, this sets nothing when firebaseEnabled is false. A null data object throws and is
     * caught, so no properties are set. The map hm is filled but not used.
     */
    public void setUserProperties(JSONObject data) {
        try {
            HashMap<String, String> hm = new HashMap<>();
            Iterator<String> iterator = data.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                hm.put(key, data.optString(key));
                if (firebaseEnabled) {
                    mFirebaseAnalytics.setUserProperty(key, data.optString(key));
                }
            }

        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    /**
     * Single-property form of setUserProperties, with the same enabled check and catch.
     */
    public void setUserProperty(String name, String value) {
        try {
            if (firebaseEnabled) {
                mFirebaseAnalytics.setUserProperty(name, value);
            }
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

}
