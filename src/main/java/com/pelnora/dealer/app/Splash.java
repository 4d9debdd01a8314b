/*
 * Shows a full-screen launch screen, fills local preferences, asks the server for a "checkHeader"
 * response and then opens either the login options screen or the main screen. onCreate caches a
 * push token and a browser user agent once, starts a background advertising-ID lookup, and after
 * 300 ms calls makeAPICall, which either shows a no-network dialog or posts request id 1. Both
 * onSuccess and onError pass the response body to parseCheckHeader, which stores server settings
 * and dealer data, sets goToPage, and may show a force-update dialog instead of navigating. The
 * goToPage field is the state shared between parsing and navigation, so parseCheckHeader must run
 * before goToPage() reads it.
 */
package com.pelnora.dealer.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IResponseCallback;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferenceUtils;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.NetworkInfoAPI;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.dialogfragments.AppUpdateDialog;
import com.pelnora.dealer.app.requesthandler.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;
import com.pelnora.dealer.app.utils.WebViewVersionChecker;

import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends BaseActivity implements AppUpdateDialog.IUpdateCallback, IDialogCallbacks, IResponseCallback {
    private NetworkInfoAPI networkInfoAPI;
    /**
     * Dialog id for the no-network dialog; onOK finishes the activity when it sees this id.
     */
    private final int noNetworkError = -1000;
    private final int UPDATE_WEBVIEW_REQUEST_ID = 732;
    private final int LOGIN_PAGE_ID = 1, HOME_PAGE_ID = 2;
    private final int FORCE_UPDATE_REQUEST_ID = 1008;

    /**
     * Starts at the login page, so a response without a recognised status code, or an error with
     * no body, leads to login.
     */
    private int goToPage = LOGIN_PAGE_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        AppPreferenceUtils.migrateDataIfRequired(getApplicationContext());
        AppAnalytic.getInstance(this).logScreenViewWithData(this,
                "SplashScreen", "","","","","","SplashScreen","","","");


        // The token is fetched only while the stored value is empty; the listener writes it
        // asynchronously, so it may arrive after this screen has already navigated away.
        if(AppPreferences.getInstance(this).getFromStore("pushtoken").equalsIgnoreCase("")) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(
                            newtoken -> {
                                AppPreferences.getInstance(this).addToStore("pushtoken", newtoken);
                            });
        }
        // The user agent is computed only once; if creating the WebView throws, the catch stores a
        // fixed fallback string, so later reads never see an empty value.
        if (AppPreferences.getInstance(this).getFromStore("User-Agent").length() == 0) {
            WebView wv = null;
            try {
                wv = new WebView(this);
                AppPreferences.getInstance(this).addToStore("User-Agent",  wv.getSettings().getUserAgentString()+"");
                TraceUtils.logE("isWebViewAvailable", "USERAGENT :" + AppPreferences.getInstance(this).getFromStore("User-Agent"));

            } catch (Exception e) {
                TraceUtils.logException(e);
                AppPreferences.getInstance(this).addToStore("User-Agent", "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 DEFAULT Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/52.0.2743.98 Mobile Safari/537.36");
                TraceUtils.logE("isWebViewAvailable", "USERAGENT DEFAULT_USERAGENT : Mozilla/5.0 (Linux; Android 6.0; Nexus 5 DEFAULT Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/52.0.2743.98 Mobile Safari/537.36");

            }
        }

        // The no-argument Handler posts to the current thread's looper, so makeAPICall runs on the
        // main thread 300 ms later; any exception is only logged, which leaves the splash showing.
        new Handler().postDelayed(() -> {
            try {
                makeAPICall();
            } catch (Exception ignored) {
                TraceUtils.logException(ignored);
            }
        }, 300);

        // Runs alongside the API call and is never awaited, so navigation does not depend on it.
        getGoogleADID();
    }

    public void makeAPICall() {
        // The literal "none" selects the dialog; its button reports noNetworkError to onOK, which
        // closes the activity rather than retrying.
        String networkType = getNetworkObject().getConnectionType("getConnectionInfo");
        if (networkType.equalsIgnoreCase("none")) {
            showBottomMessageDialog(R.drawable.ic_reload_dialog,
                    getString(R.string.no_network_title),
                    getString(R.string.no_network_text),
                    noNetworkError, getString(R.string.try_again_text), "",
                    Splash.this,
                    null,false);


        } else {
            getTokenAPI();
        }
    }

    /**
     * Created lazily on first use and reused for later calls.
     */
    public NetworkInfoAPI getNetworkObject() {
        if (networkInfoAPI == null) {
            networkInfoAPI = new NetworkInfoAPI();
            networkInfoAPI.initialize(this);
        }
        return networkInfoAPI;
    }

    @Override
    public void onOK(int id, Object object) {

        if (id == noNetworkError) {
            finish();
        } else if (id == UPDATE_WEBVIEW_REQUEST_ID) {
            WebViewVersionChecker.redirectToPlayStore(Splash.this);
        }
    }

    @Override
    public void onCancel(int id, Object object) {

    }


    @Override
    public void onSuccess(int apiId, Object response, boolean isCacheResponse) {
        try {
            // Only apiId 1, the checkHeader request, is handled; a true result means the update
            // dialog is showing, so navigation waits for onUserAction.
            if (apiId == 1) {
                if (!parseCheckHeader((JSONObject) response))
                    goToPage();
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onError(int apiId, String error_description, int error_code, Object response) {
        try {
            // An error may still carry a JSON body that gets parsed; with a null body the current
            // goToPage value, login by default, is used.
            boolean isExit = response != null && parseCheckHeader((JSONObject) response);
            if (!isExit)
                goToPage();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private boolean parseCheckHeader(JSONObject response) throws JSONException {
        // optString yields an empty string for a missing key, so absent settings overwrite stored
        // ones with empty values; the getStringFromJSON calls below supply explicit defaults
        // instead.
        AppPreferences.getInstance(this).addToStore("maxvoucherinjectionlimit", response.optString("maxvoucherinjectionlimit"));


        AppPreferences.getInstance(this).addToStore("kpilastupdated", response.optString("kpilastupdated"));

        AppPreferences.getInstance(this).addToStore("scanninglibrary", Utils.getStringFromJSON(response, "scanninglibrary", ""));
        AppPreferences.getInstance(this).addToStore("imkas_sdk_flag", Utils.getStringFromJSON(response, "imkas_sdk_flag", "0"));
        AppPreferences.getInstance(this).addToStore("SpecialCharsToRestrict", Utils.getStringFromJSON(response, "SpecialCharsToRestrict", "0"));
        AppPreferences.getInstance(this).addToStore("hotpromotimeinterval", Utils.getStringFromJSON(response, "hotpromotimeinterval", "0"));

        TraceUtils.logE("", "parseCheckHeader:  parseCheckHeader object " + response);

        // sessiontime is the only setting left unchanged when the server omits it.
        if (response.has("sessiontime"))
            AppPreferences.getInstance(this).addToStore("sessiontime", response.optString("sessiontime"));
        AppPreferences.getInstance(this).addToStoreinteger("promoter_simstockout_radius", response.optInt("promoter_simstockout_radius", 200));

        // Status 1001 or 1003 means login, unless a non-blank access key is stored; for example
        // "1001" with a stored key re-applies any cached dealerinfo and sets goToPage to 2.
        if (response.optString("status_code").equalsIgnoreCase("1003") || response.optString("status_code").equalsIgnoreCase("1001")) {
            goToPage = LOGIN_PAGE_ID;
            if (!AppPreferences.getInstance(this).getFromStore("X-IMI-ACCESSKEY").trim().isEmpty()) {
                String dealerInfo = AppPreferences.getInstance(this).getFromStore("dealerinfo");
                if (dealerInfo.length() > 0)
                    dealerInfo(new JSONObject(dealerInfo));

                goToPage = HOME_PAGE_ID;
            }
        } else if (response.optString("status_code").equalsIgnoreCase("0")) {
            goToPage = HOME_PAGE_ID;
            if (response.has("dealerInfo"))
                dealerInfo(response.getJSONObject("dealerInfo"));
        }
        // The update block is checked only when there is no stored access key; a "true"
        // forceupdate opens the dialog once per process, guarded by the static
        // networkPopupDisplayed flag.
        if(TextUtils.isEmpty(AppPreferences.getInstance(this).getFromStore("X-IMI-ACCESSKEY").trim()) && response.has("update")) {
            JSONObject updateobject = response.getJSONObject("update");
            if (updateobject.optString("forceupdate").equalsIgnoreCase("true")) {
                if (!AppUpdateDialog.networkPopupDisplayed) {
                    showUpdateDialog(updateobject.optString("showskip"), updateobject.toString());
                    return true;
                }
            }
        }

        return false;
    }
    /**
     * Copies one dealer's fields into preferences; exceptions are logged, so a partial write is
     * possible.
     */
    private void dealerInfo(JSONObject responseObject) {
        try {
            String olddealercode=AppPreferences.getInstance(this).getFromStore("dealercode");
            // A dealer code that differs from the stored one, including the first login when none
            // is stored, clears the cached files.
            if(!olddealercode.equalsIgnoreCase(responseObject.optString("code"))) {
                // A different dealer: drop the cached files of the previous one
                try {
                    // Each file name is the decimal String.hashCode of its key; deleteFile reports
                    // failure by return value, so files that do not exist are skipped quietly.
                    String[] keysarray = new String[]{"complaintscategory1", "complaintscategory2", "products1", "products2", "performancedata1", "performancedata2", "gethomedashboard1", "gethomedashboard2"};
                    for (String tmpkey : keysarray) {
                        String key = tmpkey;
                        key = String.valueOf(key.hashCode());
                        TraceUtils.logE("ENC", "ENC: "+key);
                        deleteFile(key);
                    }
                }catch (Exception e)
                {
                    TraceUtils.logException(e);
                }
            }

            // Missing fields are stored as empty strings through optString.
            AppPreferences.getInstance(this).addToStore("oauth", responseObject.optString("oauth"));

            AppPreferences.getInstance(this).addToStore("dealercode", responseObject.optString("code"));
            AppPreferences.getInstance(this).addToStore("dealername", responseObject.optString("name"));
            AppPreferences.getInstance(this).addToStore("dealertype", responseObject.optString("utype"));
            AppPreferences.getInstance(this).addToStore("dealercategory", responseObject.optString("catg"));
            AppPreferences.getInstance(this).addToStore("msisdn", responseObject.optString("msisdn"));
            AppAnalytic.getInstance(this).setCustomKeys("msisdn", responseObject.optString("msisdn"));
            AppPreferences.getInstance(this).addToStore("email", responseObject.optString("email"));
            AppPreferences.getInstance(this).addToStore("emailTmp", "");
            AppPreferences.getInstance(this).addToStore("supmsisdn", responseObject.optString("supmsisdn"));
            AppPreferences.getInstance(this).addToStore("profilePhoto", responseObject.optString("pic"));
            AppPreferences.getInstance(this).addToStore("fname", responseObject.optString("fname"));

            // The whole object is cached so the 1001/1003 path can re-apply it on a later launch.
            AppPreferences.getInstance(this).addToStore("dealerinfo", responseObject.toString());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Only the two page ids navigate; any other value does nothing and the splash stays.
     */
    private void goToPage() {
        if (goToPage == LOGIN_PAGE_ID)
            launchActivity(LoginOptions.class);
        else if (goToPage == HOME_PAGE_ID)
            launchActivity(Pelnora.class);
    }

    private void launchActivity(Class<?> callingclass) {
        Intent intent = new Intent(Splash.this, callingclass);
        intent.putExtra("Screen", "homeScreen");
        //Pass payload details to the launched activity
        TraceUtils.logE("", "splash launchActivity pushdata  : " + getIntent().getStringExtra("pushdata"));
        // Forwards a push payload that started this activity to the next screen, so it can act on
        // the notification.
        if (getIntent().hasExtra("pushdata")) {
            TraceUtils.logE("", "splash launchActivity pushdata if : " + getIntent().getStringExtra("pushdata"));
            intent.putExtra("pushdata", getIntent().getStringExtra("pushdata"));
        }else
        {
            TraceUtils.logE("", "splash launchActivity pushdata if : " + getIntent().getStringExtra("pushdata"));
        }
        startActivity(intent);
        // finishAffinity removes the splash and earlier activities in the task, so Back does not
        // return here.
        finishAffinity();

    }

    @Override
    public void onUserAction(String show_skip, int id) {
        // Close and Cancel share one path: when skipping is allowed, the remind-later handling
        // runs and navigation continues; otherwise the app closes.
        if (id == R.id.ivClose || id == R.id.tvUpdateCancel) {

            if (show_skip.equalsIgnoreCase("true")) {
                AppHandler.getInstance().getRemindMeLater(Splash.this, FORCE_UPDATE_REQUEST_ID, true, Splash.this);
                goToPage();
                TraceUtils.logE("", "goToPage " + goToPage + " show_skip" + show_skip);

            } else {
                finish();
            }
        } else {
            if (id == R.id.tvUpdateOk) {
                // Opens the store listing for this package; the activity then finishes whether or
                // not the intent could be launched.
                String url = "market://details?id=" + getPackageName();
                lauchExternalBrowser(url);
                finish();
            }
        }
    }

    @Override
    public void lauchExternalBrowser(String url) {
        try {
            // If no app handles the URI, startActivity throws; the catch only logs it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void showUpdateDialog(String show_skip, String dialog_data) {
        // The flag is set before showing, so a later parse in the same process will not open a
        // second dialog.
        AppUpdateDialog.networkPopupDisplayed = true;
        final Bundle bundle = new Bundle();
        bundle.putString("showskip", show_skip);
        bundle.putString("jsonObject", dialog_data);
        final AppUpdateDialog fragment = AppUpdateDialog.newInstance(bundle);
        fragment.setIUpdateCallback(this);
        fragment.show(getSupportFragmentManager(), "dialog");
    }
    private void getGoogleADID() {
        // getAdvertisingIdInfo blocks and must not run on the main thread, hence the separate
        // thread; an empty or missing id is not stored.
        Thread thread = new Thread(() -> {
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this);
                if (adInfo != null) {
                    String adId = adInfo.getId();
                    if (!TextUtils.isEmpty(adId)) {
                        AppPreferences.getInstance(this).addToStore("google_adid", adId);
                    }
                }
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        });
        thread.start();
    }

    private void getTokenAPI() {
        // If building the request fails, the exception is only logged and no callback fires, so
        // the splash stays on screen.
        try {
            HTTPPostTask getTokenTask = new HTTPPostTask(this, this);
            // Progress UI and validation are turned off for this request; its result comes back
            // through onSuccess or onError with apiId 1.
            getTokenTask.disableProgress();
            getTokenTask.disableValidation();
            JSONObject getTokenInput = new JSONObject();
            getTokenInput.put("userid", AppPreferences.getInstance(this).getFromStore("userid"));
            getTokenInput.put("roleid", AppPreferences.getInstance(this).getFromStore("roleid"));
            getTokenTask.initRequest("", 1, "checkHeader", getTokenInput.toString());

            TraceUtils.logE("", "Splash getTokenAPI checkHeader api called Msisdn : "+new ODPRC4("RC4_KEY_PLACEHOLDER").decrypt(AppPreferences.getInstance(this).getFromStore("userid")));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


}
