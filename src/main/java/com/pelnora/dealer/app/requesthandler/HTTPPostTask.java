/*
 * Sends one JSON POST on a background thread with signed custom headers, optionally reading from
 * or storing to a local cache, and reports the outcome on the main thread. Callers configure it
 * through the setters, disableProgress and disableValidation before calling initRequest, because
 * those fields are read while the request runs. initRequest shows a progress dialog, tries the
 * cache, checks connectivity, builds headers, runs the call through RequestClient and hands the
 * response to processResponse. Every outcome goes through requestSuccess or requestFailed, which
 * post to the main looper, call the callback and dismiss the dialog. reqTime is shared state: it
 * feeds the UID header, the hash salt, response validation and timing logs.
 */
package com.pelnora.dealer.app.requesthandler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.cache.CacheManager;
import com.pelnora.dealer.app.callbacks.IResponseCallback;
import com.pelnora.dealer.app.common.APIStrings;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.AppSettings;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.MixUpValue;
import com.pelnora.dealer.app.common.ProjectHeaders;
import com.pelnora.dealer.app.controls.ProgressDialog;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HTTPPostTask {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final Context mContext;
    private final IResponseCallback mCallback;
    private final boolean isRequestCancelled = false;
    /**
     * Separator placed between the body and the salted value, both when signing requests and when
     * checking response hashes.
     */
    private final String mSalt = "&SALT=";
    private Thread mThread;
    /**
     * True by default, so a dialog appears unless disableProgress runs before initRequest.
     */
    private boolean progressFlag = true;
    private Item mHeaders = null;
    /**
     * 0 turns caching off, 7 deletes the cached files for mCacheURLName instead of reading them,
     * and any other value goes to CacheManager as its strategy.
     */
    private int cacheType = 0;
    /**
     * Assigned only in getDataFromCache when cacheType is non-zero, which always runs before
     * addDataToCache on the same thread under the same condition.
     */
    private CacheManager mCacheManager = null;
    /**
     * Stays 0 until initRequest stamps it just before the headers are built.
     */
    private long reqTime = 0;

    /**
     * Cache key for both lookup and storage, separate from the request URL.
     */
    private String mCacheURLName = "";
    private boolean disableValidation = false;


    private ProgressDialog dialog = null;
    /**
     * Overwritten by checkNetworkAvailable and sent as X-IMI-NETWORK.
     */
    private String networkType = "mobile";

    public HTTPPostTask(Context context, IResponseCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    private void addDataToCache(String url, Object response) {
        if (cacheType != 0) {
            String language = AppPreferences.getInstance(mContext).getFromStore("language");
            // Language "2" stores under the key with "/" appended, so "offers" becomes "offers/".
            // getDataFromCache applies the same rule, and the two must stay in step.
            if (language.equalsIgnoreCase("2")) {
                url = url + "/";
                TraceUtils.logE("addDataToCache", "addDataToCache cache 7 : ");
            }
            mCacheManager.setCache(mContext, url, cacheType, response);
        }
    }

    private void addOkHttpHeadersHeader(Headers.Builder builder) {
        try {
            MixUpValue obj = new MixUpValue();
            // Joins the OS, version and token headers already in the builder with "$" and adds a
            // salt built from reqTime, so it must run after every other header is set. On an
            // exception the header is left out and the error is logged.
            builder.add("X-IMI-HASH", obj.encryption(builder.get("X-IMI-App-OS") + "$" + builder.get("X-IMI-VERSION") + "$" + builder.get("X-IMI-TOKENID") + "&SALT=" + obj.getValues(reqTime + "")));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void addOkHttpSignature(String requestBody, Headers.Builder builder) {
        MixUpValue obj = new MixUpValue();
        String headerSign = builder.get("X-IMI-OAUTH");
        // The signature is added only when an X-IMI-OAUTH header exists. It covers the body, a
        // salt from that header's value and the X-IMI-DT date.
        if (headerSign != null) {
            TraceUtils.logE("-=-=-=signature-=-", "REQBODY=" + requestBody + "&DT=" + builder.get("X-IMI-DT"));
            builder.add("X-IMI-SIGNATURE", obj.encryption("REQBODY=" + requestBody + mSalt + obj.getValues(headerSign + "") + "&DT=" + builder.get("X-IMI-DT")));

        }
    }

    /*Check internet connectivity*/
    private boolean checkNetworkAvailable() {
        // Besides returning connectivity, this updates networkType from the active network.
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            boolean flag = false;
            if (info != null) {
                networkType = info.getTypeName();
                flag = info.isConnected();
            }
            return flag;
        }
    }

    private boolean checkResponseHash(Object obj, String headerSign) {
        if (!disableValidation) {
            MixUpValue values = new MixUpValue();
            // Rebuilds the hash from the trimmed body and the reqTime salt and compares it
            // case-insensitively. A missing response header gives null, which equalsIgnoreCase
            // treats as a mismatch.
            String hash = values.encryption("REQBODY=" + obj.toString().trim() + mSalt + values.getValues(reqTime + ""));
            return hash.equalsIgnoreCase(headerSign);
        } else {
            return true;
        }
    }

    private void dismissProgress() {
        try {
            if (dialog != null)
                dialog.dismiss();
            // Nulling the field makes a second dismiss a no-op.
            dialog = null;
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private String getCurrentDate() {
        // Locale.US keeps the digits ASCII on any device, and the same string goes into X-IMI-DT
        // and the signature.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date cal = new Date();
        return dateFormat.format(cal);
    }

    /**
     * Returns true only when cached data was found and already delivered through requestSuccess
     * with isFromCache true, so the caller skips the network. Cached text that is not a JSON
     * object throws JSONException.
     */
    private boolean getDataFromCache(int id, String url) throws JSONException {
        boolean isLoadedFromCache = false;

        if (cacheType != 0) {
            mCacheManager = CacheManager.getInstance();
            if (cacheType == 7) {// NO CACHE STRATEGY
                TraceUtils.logE("getDataFromCache", "getDataFromCache cache 7 : ");
                // Both key variants are deleted because addDataToCache may have stored either one,
                // depending on language.
                mCacheManager.deleteCacheFiles(mContext, mCacheURLName);
                mCacheManager.deleteCacheFiles(mContext, mCacheURLName + "/");
            } else {
                final String language = AppPreferences.getInstance(mContext).getFromStore("language");
                if (language.equalsIgnoreCase("2")) {
                    url = url + "/";
                }
                Object data = mCacheManager.getCache(mContext, url, cacheType);
                if (data != null) {
                    isLoadedFromCache = true;
                    JSONObject jsonObject = new JSONObject(data.toString());
                    requestSuccess(id, jsonObject, true);
                }
            }
        }
        return isLoadedFromCache;
    }

    private String getLCode() {

        String lCode = AppPreferences.getInstance(mContext).getFromStore("language");
        if (lCode.trim().length() > 0) {
            return lCode;
        } else {
            // A blank stored language falls back to "2".
            return "2";
        }
    }

    /* Setting Headers to OkHttp Request*/
    private Headers.Builder getOkHttpHeaders(String requestBody) throws CloneNotSupportedException {

        Headers.Builder builder = new Headers.Builder();
        // A null mHeaders becomes an empty Item, so its loop below adds nothing.
        if (mHeaders == null) {
            mHeaders = new Item();
        }
        Item temp = (Item) ProjectHeaders.getInstance().getHeaders(mContext).clone();

        // Order matters: defaults first, then project headers replace same-named defaults, then
        // per-request mHeaders replace both. The signature and hash come last so they read the
        // final values.
        builder
                .add("X-IMI-DT", getCurrentDate())
                .add("X-IMI-LANG", getLCode())
                .add("X-IMI-UID", reqTime + "")
                .add("X-IMI-NETWORK", networkType + "")
                .add("Connection", "close")
                .add("Content-Type", "application/json")
                .add("X-IMI-FORWARDIP", Utils.getLocalIpAddress());

        Enumeration enums = temp.keys();

        while (enums.hasMoreElements()) {

            String s = enums.nextElement().toString();
            String s1 = temp.getAttribute(s);
            // removeAll before add replaces a header instead of sending it twice.
            builder.removeAll(s);
            builder.add(s, s1);
        }

        enums = mHeaders.keys();

        while (enums.hasMoreElements()) {
            String s = enums.nextElement().toString();
            String s1 = mHeaders.getAttribute(s);
            builder.removeAll(s);
            builder.add(s, s1);
        }


        addOkHttpSignature(requestBody, builder);
        addOkHttpHeadersHeader(builder);

        return builder;
    }


    private boolean isSessionExpired(int statuscode, String url) {

        // A body status_code of 904 means the session expired, except on URLs containing "addlog".
        // For example, 904 from ".../addlog" still reaches requestSuccess.
        if (statuscode == 904 && !url.contains("addlog")) {
            return true;
        }
        return false;
    }

    /**
     * Only HTTP 200 or 201 with a body goes on to the access-key save, signature check, JSON parse
     * and status checks. Every other case fails with the HTTP message or a localized generic
     * string.
     */
    private void processResponse(Response response, String url, String requestBody, Headers headers, int id) throws JSONException, java.io.IOException {
        int status_code = response.code();
        /*This Block of code execute when Status code is 200 or 201 */

        if (response.isSuccessful() && (status_code == 200 || status_code == 201)) {

            ResponseBody body = response.body();

            /*Log is use to get Tracelytics time evaluated*/
            TraceUtils.logCrashlytics(new Exception("API Time Capture"), url, System.currentTimeMillis() - reqTime, status_code);
            String response_body;
            if (body != null) {
                response_body = body.string();
                String headerSign = response.header("X-IMI-ACCESSKEY");

                TraceUtils.logE("Response Time : ", "Response Time in milliseconds : " + (System.currentTimeMillis() - reqTime));
                TraceUtils.logE("Request: ", ".\nRequest API: " + url + "\nRequest Body: " + requestBody + "\nResponse: " + response_body);

                if (headerSign != null) {
                    // The access key from each successful response is kept in preferences.
                    AppPreferences.getInstance(mContext).addToStore("X-IMI-ACCESSKEY", headerSign);
                }

                String responseSignature = response.header("X-IMI-OAUTH");

                if (checkResponseHash(response_body, responseSignature)) {
                    JSONObject jsonData = new JSONObject(response_body.toString());
                    int statusCode = jsonData.optInt("status_code");

                    if (isSessionExpired(statusCode, url)) {
                        // Expiry is reported with id -1000 in place of the request id and carries
                        // the parsed JSON, so the callback can tell it apart from ordinary
                        // failures.
                        requestFailed(-1000, jsonData.optString("status_desc"), -1, jsonData);
                        return;
                    }
                    //if API request-response successful then cache the response
                    if (statusCode == 0) {
                        // Only body status 0 is cached, while other codes still reach
                        // requestSuccess as non-cached data.
                        addDataToCache(mCacheURLName, response_body);
                    }

                    requestSuccess(id, jsonData, false);

                } else
                    requestFailed(id, APIStrings.getInstance().getStrFrmJson(mContext, "oswwptaas", R.string.oswwptaas), -1, null);
            } else
                requestFailed(id, response.message(), -1, null);
        } else {

            requestFailed(id, response.message(), -1, null);
        }
    }

    private void requestFailed(final int errorId, final String errorMsg, final int errorType, final Object data) {
        // The callback runs on the main thread so it can touch the UI, and the dialog closes after
        // it.
        new Handler(Looper.getMainLooper()).post(() -> {
            mCallback.onError(errorId, errorMsg, errorType, data);
            dismissProgress();
        });
    }

    private void requestSuccess(final int id, final Object response, final boolean isFromCache) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Exceptions from onSuccess are logged, so the dialog is still dismissed.
            try {
                mCallback.onSuccess(id, response, isFromCache);
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
            dismissProgress();
        });
    }

    public void disableProgress() {
        progressFlag = false;
    }

    public void disableValidation() {
        disableValidation = true;
    }

    /**
     * A requestURL not starting with "http" is treated as a key into AppSettings.
     */
    public void initRequest(final String correlationId, int id, String requestURL, String jsonObject) {
        if (progressFlag) {
            dialog = new ProgressDialog(mContext);
            dialog.show();
        }
        // With caching on, an offline device fails here before the thread starts, so cached data
        // is not served offline.
        if ((cacheType != 0) && !checkNetworkAvailable()) {
            requestFailed(id, mContext.getString(R.string.msg_no_network), -1000, null);
            return;
        }
        mThread = new Thread(() -> {
            String url = (requestURL.startsWith("http")) ? requestURL : AppSettings.getInstance().getPropertyValue(requestURL);
            try {
                // The lookup uses mCacheURLName, not the resolved url.
                if (getDataFromCache(id, mCacheURLName)) {
                    return;
                }
                if (!checkNetworkAvailable()) {
                    requestFailed(id, mContext.getString(R.string.no_internet_connection), -1000, null);
                    return;
                }
                RequestBody body = RequestBody.create(jsonObject, JSON);
                // Set before building the headers so that the UID header, the hash salt and the
                // later response check all use one value.
                reqTime = System.currentTimeMillis();

                Headers headers = getOkHttpHeaders(jsonObject).build();

                Request request = new Request.Builder()
                        .headers(headers)
                        .url(url)
                        .post(body)
                        .build();
                /*Response of API*/

                Response response = RequestClient.getInstance().getOkHttpClient().newCall(request).execute();
                processResponse(response, url, jsonObject, headers, id);

            } catch (Exception e) {
                // Any exception from cache parsing, header building, the network call or response
                // handling ends in the generic failure message.
                TraceUtils.logE("HTTPPostTask", "RequestURL: " + url + "\nException: " + e.getMessage());
                TraceUtils.logException(e);
                TraceUtils.logCrashlytics(e, url, System.currentTimeMillis() - reqTime, -1);
                requestFailed(id, APIStrings.getInstance().getStrFrmJson(mContext, "oswwptaas", R.string.oswwptaas), -1, null);
            }
        });

        mThread.start();
    }

    public void interruptRequest() {
        mThread.interrupt();
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    public void setCacheURLName(String mCacheURLName) {
        this.mCacheURLName = mCacheURLName;
    }

    public void setHeaders(Item mHeaders) {
        this.mHeaders = mHeaders;
    }

}
