/*
 * Hosts every screen after login and keeps one home page under them. onCreate either opens only
 * the outlet registration or builds the footer, asks the server for the home menu, notification
 * count, balances and banners, and hands any incoming link to DeeplinkHandler. The launchXxx
 * routes push fragments through swiftFragment, which hides the current screen and adds the new one
 * to the back stack; onBackStackChanged shows the home view again when that stack empties. Server
 * replies come back to onSuccess, onFinish and the two onError methods, keyed by the REQ_ ids, and
 * every reply is first checked for an ended session. Pickers, permissions, location, analytics and
 * many dialog builders are offered to the fragments as public helpers.
 */
package com.pelnora.dealer.app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.selvifen.commonmodule.ActivityResultHandler;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IResponseCallback;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.AppSettings;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.common.DeeplinkHandler;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.MixUpValue;
import com.pelnora.dealer.app.common.UserLocation;
import com.pelnora.dealer.app.dialogfragments.BottomMessageDialog;
import com.pelnora.dealer.app.dialogfragments.BottomMessageValidationDialog;
import com.pelnora.dealer.app.dialogfragments.CommonWhatsappDialog;
import com.pelnora.dealer.app.dialogfragments.ExitDialog;
import com.pelnora.dealer.app.dialogfragments.BottomMessageOfflineChat;
import com.pelnora.dealer.app.dialogfragments.ContactUsDialog;
import com.pelnora.dealer.app.dialogfragments.HomeBannerDialog;
import com.pelnora.dealer.app.fragments.AutoScrollPagerFragment;
import com.pelnora.dealer.app.viewpager.HorizontalScrollAdapter;
import com.pelnora.dealer.app.dialogfragments.MessageDialog;
import com.pelnora.dealer.app.dialogfragments.MessageSuccessOrFailDialog;
import com.pelnora.dealer.app.dialogfragments.OrderConfirmationDialog;
import com.pelnora.dealer.app.dialogfragments.RedeemVoucherConfirmationDialog;
import com.pelnora.dealer.app.dialogfragments.SalesPackActivationDialog;
import com.pelnora.dealer.app.dialogfragments.SalesPackActivationOldDialog;
import com.pelnora.dealer.app.dialogfragments.TermsAndConditions;
import com.pelnora.dealer.app.dialogfragments.TermsAndConditionsV1;
import com.pelnora.dealer.app.dialogfragments.VoucherTransactionActivationDialog;
import com.pelnora.dealer.app.dialogfragments.VoucherTransactionDialog;
import com.pelnora.dealer.app.fragments.Attendance;
import com.pelnora.dealer.app.fragments.CheckIMEI;
import com.pelnora.dealer.app.fragments.DataPackStatus;
import com.pelnora.dealer.app.fragments.DataPacksV1;
import com.pelnora.dealer.app.fragments.FrontlinerStatus;
import com.pelnora.dealer.app.fragments.HotPromoFragment;
import com.pelnora.dealer.app.fragments.InternalWeb;
import com.pelnora.dealer.app.fragments.Issues;
import com.pelnora.dealer.app.fragments.MPINReset;
import com.pelnora.dealer.app.fragments.MyAccount;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.PerformanceV1;
import com.pelnora.dealer.app.fragments.PrivacyPolicyWebView;
import com.pelnora.dealer.app.fragments.ProductProcess;
import com.pelnora.dealer.app.fragments.PromoterIncentive;
import com.pelnora.dealer.app.fragments.QRCodeScreen;
import com.pelnora.dealer.app.fragments.RequestCredits;
import com.pelnora.dealer.app.fragments.SPPerdana;
import com.pelnora.dealer.app.fragments.SimRegistration;
import com.pelnora.dealer.app.fragments.SimTag;
import com.pelnora.dealer.app.fragments.Suggestions;
import com.pelnora.dealer.app.fragments.TOSMobile;
import com.pelnora.dealer.app.fragments.TransactionReportStatus;
import com.pelnora.dealer.app.fragments.TransactionsV1;
import com.pelnora.dealer.app.fragments.agent.ForgotPassword;
import com.pelnora.dealer.app.fragments.agent.OutletRegistration;
import com.pelnora.dealer.app.fragments.agent.UserCredentials;
import com.pelnora.dealer.app.fragments.dsf.FWATaggingFragment;
import com.pelnora.dealer.app.fragments.esim.ESimMenu;
import com.pelnora.dealer.app.fragments.inbox.Notification;
import com.pelnora.dealer.app.fragments.income.MyIncome;
import com.pelnora.dealer.app.fragments.koin.KoinInfoFragment;
import com.pelnora.dealer.app.fragments.koin.KoinRedeemBalance;
import com.pelnora.dealer.app.fragments.mobo.TopUpBalance;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.AchievementHistory;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.NPWPApprovedRejectedRegisterStatus;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.NPWPNewRegister;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.NPWPReRegister;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.NPWPUploadDocument;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.OnlineTradeMarket;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.achievementprogram.program.Program;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.claimincentiveprogram.ClaimIncentiveProgram;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.registrationprogram.RegistrationProgram;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.otherprograms.OtherProgramPerformanceClaimIncentive;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.otherprograms.OtherPrograms;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.programmaterial.PromotionMaterial;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.regionalprogram.RegionalProgramFragment;
import com.pelnora.dealer.app.fragments.personalData.UpdatePersonalData;
import com.pelnora.dealer.app.fragments.quiz.QuizFragment;
import com.pelnora.dealer.app.fragments.reload.TopUpReloadV1;
import com.pelnora.dealer.app.fragments.sim4gtagging.SIM4GTagging;
import com.pelnora.dealer.app.fragments.sitemapping.SiteMapping;
import com.pelnora.dealer.app.fragments.sptaggingsellout.SellOutTagging;
import com.pelnora.dealer.app.fragments.stockorder.StockOrderMain;
import com.pelnora.dealer.app.fragments.survey.SurveyFragment;
import com.pelnora.dealer.app.fragments.survey.outlet.SurveyFormFragment;
import com.pelnora.dealer.app.fragments.voucherInjection.VoucherInjectionMain;
import com.pelnora.dealer.app.fragments.voucherTagging.VoucherTagging;
import com.pelnora.dealer.app.services.DSFLiveTrackingScheduler;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import filepicker.callback.FilePickerCallback;

/**
 * The host of every screen after login: a toolbar whose title the fragments set through
 * onFragmentInteraction, the fragment container, the footer tabs saved at login ("footermenu") and,
 * under the fragments, the home menu from gethomepagemenu. Menu, footer and push taps go through
 * DeeplinkHandler, which calls the launchXxx methods here.
 */
public class Pelnora extends BaseActivity implements Parent.OnFragmentInteractionListener, View.OnClickListener,
        IResponseCallback, IResponseHandler {

    /**
     * Request ids for the host's own server calls. onSuccess, onFinish and onError tell replies
     * apart only by these numbers, so each must stay distinct and must not equal -1000, which
     * marks an ended session.
     */
    private static final int REQ_HOME_MENU = 1, REQ_NOTI_COUNT = 2, REQ_PUSH_TOKEN = 3, REQ_MOBO_BALANCE = 4,
            REQ_NPWP_CHECK = 5, REQ_LOAN_AGENT = 6, REQ_LOG_PREPAID = 7, REQ_DSF_LOCATION = 8, REQ_BALANCE = 9,
            REQ_COMMISSION = 10, REQ_BANNERS = 11, REQ_HOT_PROMOS = 12, REQ_POPUP_BANNER = 13, REQ_CONTACT_US = 14,
            REQ_CHAT_STATUS = 15, REQ_VOUCHER_TAG = 16;
    /**
     * Tab name and position kept between launchVoucherTag and the REQ_VOUCHER_TAG reply. A second
     * call before the reply arrives overwrites them, so the screen opens with the latest values.
     */
    private String voucherTagTab;
    private int voucherTagPosition;
    /**
     * Permission request codes, separate from the REQ_ ids. After location is granted, 101 opens
     * TOSMobile and 106 opens SimRegistration on tab 2.
     */
    private static final int REQ_LOCATION_SIMREG = 101, REQ_LOCATION_SIMSTATUS = 106;

    /**
     * Set in onCreate and cleared in onDestroy only by the same instance, so getPelnoraActivity
     * returns null when no host is alive.
     */
    private static Pelnora pelnoraActivity;

    /**
     * Registered as a field while the activity is being constructed, so it already exists when
     * pickContact, launchCameraNew and launchGalleryNew launch through it.
     */
    public ActivityResultHandler<Intent, ActivityResult> activityLauncher = ActivityResultHandler.registerActivityForResult(this);

    /** Drops the characters the server lists in "SpecialCharsToRestrict". */
    public final InputFilter blockCharacterFilter = (source, start, end, dest, dstart, dend) -> {
        // Read on every keystroke, so a new blocked list from the server applies without
        // rebuilding the filter.
        String blocked = Utils.getUnwantedChars(this);
        // Returning null tells the platform to keep the typed text unchanged. This is also the
        // result when no characters are blocked.
        if (source == null || TextUtils.isEmpty(blocked)) return null;
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (blocked.indexOf(source.charAt(i)) < 0) kept.append(source.charAt(i));
        }
        // Null when nothing was dropped, so the original text and its spans are kept. With "<>"
        // blocked, typing "a<b" gives kept "ab" (2 chars against 3), and "ab" replaces the input.
        return kept.length() == end - start ? null : kept;
    };

    /**
     * Views of activity_pelnora, looked up once in onCreate. homeView is the home page, shown only
     * while the back stack is empty.
     */
    private Toolbar toolbar;
    private TextView tvNotiCount;
    private View homeView;
    private GridLayout homeMenu;
    private LinearLayout footer;
    /**
     * True when the activity was started with Screen "registerScreen". Then the host shows only
     * OutletRegistration, never shows the footer, and finishes once its back stack empties.
     */
    private boolean registerScreen;

    /**
     * Static access to the live host for code outside the activity. It returns null before
     * onCreate and after onDestroy.
     */
    public static Pelnora getPelnoraActivity() {
        return pelnoraActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so code reaching the static getter during the rest of onCreate
        // already finds this instance.
        pelnoraActivity = this;
        setContentView(R.layout.activity_pelnora);
        toolbar = findViewById(R.id.host_toolbar);
        tvNotiCount = findViewById(R.id.host_noti_count);
        homeView = findViewById(R.id.host_home);
        homeMenu = findViewById(R.id.host_home_menu);
        footer = findViewById(R.id.host_footer);
        // Tapping the badge opens the notifications on tab 1.
        tvNotiCount.setOnClickListener(v -> launchNotifications(1));

        // Keeps the home view, toolbar and footer in step with the back stack. Pushes and pops
        // from any route go through this listener.
        getSupportFragmentManager().addOnBackStackChangedListener(this::onBackStackChanged);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Sends dispatcher back events (gesture or button) into onKeyDown, so both paths
                // run the same back logic with a null event.
                onKeyDown(KeyEvent.KEYCODE_BACK, null);
            }
        });

        // Compared without regard to case. A missing extra gives false and the normal home start.
        registerScreen = "registerScreen".equalsIgnoreCase(getIntent().getStringExtra("Screen"));
        if (registerScreen) {
            footer.setVisibility(View.GONE);
            // Added only on a fresh start. After a recreation the fragment manager restores it, so
            // adding it again would stack a duplicate.
            if (savedInstanceState == null)
                swiftFragment(OutletRegistration.newInstance(), "OutletRegistration");
            // In registration mode the home page is never loaded: no tracking, footer, menu,
            // badge, banners, push token or link handling.
            return;
        }
        toolbar.setTitle(R.string.app_name);
        // the DSF live tracking work, on every start with a saved session (its KEEP leaves a running schedule as it is)
        DSFLiveTrackingScheduler.scheduleTracking(this);
        buildFooter();
        // The menu tiles are built from this reply in onSuccess under REQ_HOME_MENU.
        AppHandler.getInstance().getHomepageMenu(this, REQ_HOME_MENU, this);
        getNotiCount();
        loadHome();
        // The stored push token is sent on every start, so the server always has the current one.
        // Nothing is sent when none is stored.
        String pushToken = AppPreferences.getInstance(this).getFromStore("pushtoken");
        if (!TextUtils.isEmpty(pushToken))
            AppHandler.getInstance().pushTokenUpdate(this, pushToken, this);
        // Only on a fresh start, so a recreation such as a rotation does not open the linked
        // screen a second time.
        if (savedInstanceState == null)
            DeeplinkHandler.getInstance(this).handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see this link and not the one the
        // activity was started with.
        setIntent(intent);
        DeeplinkHandler.getInstance(this).handle(intent);
    }

    @Override
    protected void onDestroy() {
        // Cleared only when this instance is the one stored. A newer host created before this one
        // is destroyed keeps its reference.
        if (pelnoraActivity == this) pelnoraActivity = null;
        super.onDestroy();
    }

    // ------------------------------------------------------------------ home, footer, toolbar

    private void onBackStackChanged() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            homeView.setVisibility(View.GONE);
            return;
        }
        if (registerScreen) {
            // The registration was the only screen, so popping it ends the activity instead of
            // showing an unloaded home page.
            finish();
            return;
        }
        homeView.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle(R.string.app_name);
        footer.setVisibility(View.VISIBLE);
        // Tab 0 is taken to be home, so its highlight returns whenever the stack empties.
        highlightFooterTab(0);
    }

    /** The footer saved at login: a JSON array of items with "title" and a deep link. */
    private void buildFooter() {
        footer.removeAllViews();
        try {
            JSONArray items = new JSONArray(AppPreferences.getInstance(this).getFromStore("footermenu"));
            for (int i = 0; i < items.length(); i++) {
                final JSONObject item = items.getJSONObject(i);
                final int index = i;
                TextView tab = menuText(Utils.getJSONString(item, "title"));
                // The item and its index are captured per tab. A tap logs the title, follows the
                // item's link through DeeplinkHandler and highlights this tab, even if the link
                // opens nothing.
                tab.setOnClickListener(v -> {
                    AppAnalytic.getInstance(this).logEventFooterMenuClick(this, Utils.getJSONString(item, "title"));
                    DeeplinkHandler.getInstance(this).handleBannerClick(item, 1);
                    highlightFooterTab(index);
                });
                // Width 0 with weight 1 gives every tab an equal share of the footer; three tabs
                // get a third each.
                footer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        highlightFooterTab(0);
    }

    /** The home tiles from gethomepagemenu: "menu", an array of items with "title" and a deep link. */
    private void buildHomeMenu(JSONObject response) {
        homeMenu.removeAllViews();
        JSONArray items = response.optJSONArray("menu");
        if (items == null) return;
        for (int i = 0; i < items.length(); i++) {
            final JSONObject item = items.optJSONObject(i);
            if (item == null) continue;
            TextView tile = menuText(Utils.getJSONString(item, "title"));
            // Tiles get a minimum height scaled by getSizeByViewport, so rows stay even when
            // titles wrap differently.
            tile.setMinHeight(getSizeByViewport(96));
            tile.setOnClickListener(v -> {
                AppAnalytic.getInstance(this).logEventMainMenuClick(this, Utils.getJSONString(item, "title"), "home");
                DeeplinkHandler.getInstance(this).handleBannerClick(item, 1);
            });
            // An undefined row and column let GridLayout place tiles in order. Width 0 with column
            // weight 1 spreads them evenly over the grid's columns.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            homeMenu.addView(tile, params);
        }
    }

    /**
     * Shared by footer tabs, home tiles and showNoDataView, so they all use the same text size,
     * colour and scaled padding.
     */
    private TextView menuText(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(ContextCompat.getColor(this, R.color.host_menu_text));
        int padding = getSizeByViewport(8);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * Every child of the footer is cast to TextView, which holds because buildFooter adds only
     * menuText views. An index outside the tab range leaves every tab plain.
     */
    public void highlightFooterTab(int index) {
        for (int i = 0; i < footer.getChildCount(); i++) {
            TextView tab = (TextView) footer.getChildAt(i);
            tab.setSelected(i == index);
            tab.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextColor(ContextCompat.getColor(this, i == index ? R.color.host_tab_selected : R.color.host_menu_text));
        }
    }

    /**
     * type 1 is a screen before login (no footer); shouldShown hides the host toolbar for screens
     * that draw their own title bar; isVisible shows the footer.
     */
    @Override
    public void onFragmentInteraction(int type, String title, String message, boolean shouldShown, boolean isVisible) {
        // A null title, or the text "null" in any case, keeps the current title instead of showing
        // the word.
        if (title != null && !"null".equalsIgnoreCase(title))
            toolbar.setTitle(title);
        // The flag works in reverse: true hides the host toolbar for screens that draw their own
        // bar.
        toolbar.setVisibility(shouldShown ? View.GONE : View.VISIBLE);
        // The footer shows only when all three agree. isVisible true with type 1, or in
        // registration mode, still hides it.
        footer.setVisibility(isVisible && type != 1 && !registerScreen ? View.VISIBLE : View.GONE);
    }

    public void hideToolbar(boolean hide) {
        toolbar.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /** The balances, banners, hot promos and popup banner of the home page; contact us and chat under the menu. */
    private void loadHome() {
        // One body built from the stored user id and role is used for all requests, and is
        // captured by the two click handlers. Their taps send the values read here, not any stored
        // later.
        String body = userBody().toString();
        // These five run together and their replies come back to onFinish in any order, each
        // drawing its own part of the home page.
        AppHandler.getInstance().getData(this, this, REQ_BALANCE, "dealerbalance", body, false);
        AppHandler.getInstance().getData(this, this, REQ_COMMISSION, "CommissionBalance", body, false);
        AppHandler.getInstance().getData(this, this, REQ_BANNERS, "getbanners", body, false);
        AppHandler.getInstance().getData(this, this, REQ_HOT_PROMOS, "getbannerhotpromos", body, false);
        AppHandler.getInstance().getData(this, this, REQ_POPUP_BANNER, "getHomePopupBanner", body, false);
        findViewById(R.id.host_contact_us).setOnClickListener(v ->
                AppHandler.getInstance().getData(this, this, REQ_CONTACT_US, "ContactUs", body, true));
        findViewById(R.id.host_live_chat).setOnClickListener(v ->
                AppHandler.getInstance().getData(this, this, REQ_CHAT_STATUS, "getlivechatonlinestatus", body, true));
    }

    /** Banners (imageurl, url, filename, bannerid, interval) rotate in an AutoScrollPagerFragment with dots. */
    private void showBanners(JSONArray banners) {
        // A null or empty list leaves the current banners as they are.
        if (banners == null || banners.length() == 0) return;
        AutoScrollPagerFragment pager = new AutoScrollPagerFragment();
        pager.setDotsView(findViewById(R.id.host_banner_dots));
        pager.setItems(banners);
        // replace, not add, so a second reply swaps the pager instead of stacking it. Allowing
        // state loss lets a reply that arrives after the state is saved still commit.
        getSupportFragmentManager().beginTransaction().replace(R.id.host_banners, pager).commitAllowingStateLoss();
    }

    /** Hot promo banners scroll sideways; a tap follows the banner's deep link. */
    private void showHotPromos(JSONArray promos) {
        HorizontalScrollAdapter adapter = new HorizontalScrollAdapter(this);
        adapter.setItems(promos);
        // The tap handler reads the banner JSON from the clicked view's tag, so the adapter's item
        // views must carry their JSONObject there.
        adapter.setOnClickListener(v -> DeeplinkHandler.getInstance(this).handleBannerClick((JSONObject) v.getTag(), 1));
        ((ViewPager) findViewById(R.id.host_hot_promos)).setAdapter(adapter);
    }

    /** The popup banner shows when the server says so ("showhomepopup" T). */
    private void showPopupBanner(JSONObject data) {
        // Only "T" in any case shows the popup; a missing key or any other value shows nothing.
        if (data == null || !"T".equalsIgnoreCase(data.optString("showhomepopup"))) return;
        Bundle args = new Bundle();
        args.putString("fileName", data.optString("filename"));
        args.putString("imageUrl", data.optString("imageurl"));
        // The whole server object is passed too, so the dialog can read fields beyond file name
        // and image.
        args.putString("data", data.toString());
        args.putString("screen_name", "Home");
        HomeBannerDialog dialog = HomeBannerDialog.newInstance();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "Home Banner");
    }

    /**
     * Public so screens can refresh the badge. The count is drawn in onSuccess under
     * REQ_NOTI_COUNT.
     */
    public void getNotiCount() {
        AppHandler.getInstance().getNotificationCount(this, REQ_NOTI_COUNT, "", this);
    }

    // ------------------------------------------------------------------ fragments and back

    public void swiftFragment(Fragment fragment, String tag) {
        try {
            // Closes the keyboard first, so it does not stay over the next screen.
            hideSoftKeyboard();
            FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            Fragment current = fm.findFragmentById(R.id.host_container);
            if (current != null) ft.hide(current);
            ft.add(R.id.host_container, fragment, tag);
            ft.addToBackStack(tag);
            // Allowing state loss lets routes started by server replies or links commit even after
            // the state is saved. Any failure is only logged, and the screen stays where it was.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Arguments are set before the transaction, so the fragment sees them from its first lifecycle
     * call.
     */
    public void swiftFragment(Fragment fragment, String tag, Bundle args) {
        fragment.setArguments(args);
        swiftFragment(fragment, tag);
    }

    public void clearFragmentBackStack() {
        // Pops every entry. The empty stack then brings back the home page through
        // onBackStackChanged.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void clearOneFragmentBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    /** Back: the screen's own back() first, then the back stack, then the exit question on home. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK)
            return super.onKeyDown(keyCode, event);
        FragmentManager fm = getSupportFragmentManager();
        Fragment current = fm.findFragmentById(R.id.host_container);
        // A Parent screen that returns true has handled back itself, for example by closing a
        // sub-step, and the stack is left alone.
        if (current instanceof Parent && ((Parent) current).back())
            return true;
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (fm.findFragmentByTag("exit") == null) {
            ExitDialog.newInstance().show(fm, "exit");
        }
        // Back always reports handled, so the platform never finishes the activity on its own.
        // Leaving goes only through the exit dialog's OK button.
        return true;
    }

    /** ExitDialog's confirm button. */
    @Override
    public void onClick(View v) {
        // Only the OK button id finishes the activity. Any other view routed here is ignored.
        if (v.getId() == R.id.tv_ok) finish();
    }

    public void reLaunch() {
        // NEW_TASK with CLEAR_TASK removes this host and every other activity of the task, so back
        // from login cannot return to the ended session.
        startActivity(new Intent(this, LoginOptions.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /** The session has ended: clear it and go back to the login screen with the server's message. */
    public void launchLoginActivity(String message) {
        // Once relaunched the host is finishing, so further ended-session replies arriving in the
        // same moment do nothing.
        if (isFinishing()) return;
        if (!TextUtils.isEmpty(message)) showToast(message);
        // The stored session is cleared and tracking stopped before the relaunch, so the next
        // start finds no session to resume.
        AppPreferences.getInstance(this).clearAllPreferences();
        DSFLiveTrackingScheduler.stopTracking(this);
        reLaunch();
    }

    // ------------------------------------------------------------------ routes

    public void launchHomePage() {
        // Popping everything shows the home page through onBackStackChanged; the explicit
        // highlight covers the case where the stack was already empty.
        clearFragmentBackStack();
        highlightFooterTab(0);
    }

    public void launchTradeMarket(int type) {
        swiftFragment(new OnlineTradeMarket(type), "OnlineTradeMarket");
    }

    public void launchSultanJawaraRegistrationProgram(int type, int tab) {
        swiftFragment(RegistrationProgram.newInstance(type, tab), "RegistrationProgram");
    }

    public void launchSultanClaimIncentive(int type, int tab) {
        swiftFragment(ClaimIncentiveProgram.newInstance(type, tab), "ClaimIncentiveProgram");
    }

    public void launchSultanAchievement(int type) {
        swiftFragment(new Program(type), "AchievementProgram");
    }

    public void launchAchievementHistory() {
        swiftFragment(AchievementHistory.newInstance(), "AchievementHistory");
    }

    /** TopUpBalance shows the MOBO balance it is given, so the balance is asked first. */
    public void launchTopupMOBOBalance() {
        // The screen opens only after the reply. onFinish under REQ_MOBO_BALANCE passes the
        // balance to TopUpBalance or shows the error.
        AppHandler.getInstance().getData(this, this, REQ_MOBO_BALANCE, "dealerbalance", userBody().toString(), true);
    }

    public void launchKoinRedeemBalance() {
        swiftFragment(new KoinRedeemBalance(), "KoinRedeemBalance");
    }

    public void launchKoin(int tab, int subTab) {
        swiftFragment(KoinInfoFragment.newInstance(tab, subTab), "koinInfo");
    }

    public void launchIncome(int tab, int subTab) {
        swiftFragment(MyIncome.newInstance(tab, subTab), "MyIncome");
    }

    public void launchProgramMaterial() {
        swiftFragment(PromotionMaterial.newInstance(), "PromotionMaterial");
    }

    /** Analytics events of the program screens are logged only when they were opened from the promotion material. */
    public boolean isMaterialPromoFlow() {
        // Hidden fragments are still found by tag, so this stays true while PromotionMaterial sits
        // anywhere on the back stack under the current screen.
        return getSupportFragmentManager().findFragmentByTag("PromotionMaterial") != null;
    }

    public void launchOtherPrograms() {
        swiftFragment(OtherPrograms.newInstance(), "OtherPrograms");
    }

    public void launchKROProgram(JSONObject program) {
        swiftFragment(OtherProgramPerformanceClaimIncentive.newInstance(program), "OtherProgramPerformanceClaimIncentive");
    }

    public void launchRegionalPrograms() {
        swiftFragment(RegionalProgramFragment.newInstance(), "RegionalProgramFragment");
    }

    public void launchNotifications(int tab) {
        swiftFragment(Notification.newInstance(tab), "Notification");
    }

    public void launchOutletSurvey(String templateId, String templateCode, String surveyName) {
        swiftFragment(SurveyFormFragment.Companion.newInstance(templateId, templateCode, surveyName), "SurveyFormFragment");
    }

    public void launchSurvey(int tab) {
        swiftFragment(SurveyFragment.newInstance(tab), "SurveyFragment");
    }

    public void launchQuiz(int tab) {
        swiftFragment(QuizFragment.newInstance(tab), "QuizFragment");
    }

    public void launchReload() {
        swiftFragment(new TopUpReloadV1(), "TopUpReloadV1");
    }

    public void launchDatapacks(String templateId, String templateCode) {
        swiftFragment(DataPacksV1.Companion.newInstance(templateId, templateCode), "DataPacksV1");
    }

    public void launchSPPerdata(String name) {
        swiftFragment(SPPerdana.Companion.newInstance(name), "SPPerdana");
    }

    public void launchHotPromo() {
        swiftFragment(HotPromoFragment.newInstance(), "HotPromoFragment");
    }

    public void launchStockOrder() {
        swiftFragment(new StockOrderMain(), "StockOrderMain");
    }

    public void launchVoucher() {
        swiftFragment(new VoucherInjectionMain(), "VoucherInjectionMain");
    }

    /** No screen of its own: the voucher injection tab of the transactions. */
    public void launchVoucherInjectionStatus() {
        // Tab 3 of TransactionsV1.
        launchTrans(3);
    }

    public void launchDataPackageStatus() {
        swiftFragment(DataPackStatus.newInstance(), "DataPackStatus");
    }

    public void launchESIM() {
        swiftFragment(new ESimMenu(), "ESimMenu");
    }

    /** The bill payment SDK is not part of the app. */
    public void launchPPOB() {
        TraceUtils.logE("Pelnora", "launchPPOB: no PPOB screen in this app");
    }

    public void launchLoanAgent() {
        // The web page address comes from the server. onFinish under REQ_LOAN_AGENT opens it in
        // the web view or shows the error.
        AppHandler.getInstance().getData(this, this, REQ_LOAN_AGENT, "GetLoanAgentURL", userBody().toString(), true);
    }

    /** The partner's web page, for the user's number. */
    public void launchMyXperience() {
        // The stored MSISDN is appended straight to the configured base address.
        launchWebView(getString(R.string.host_my_xperience),
                AppSettings.getInstance().getPropertyValue("diamondclubwv") + AppPreferences.getInstance(this).getFromStore("msisdn"));
    }

    /** SIM registration (101) and SIM status (106) need the location first. */
    public void checkLocationPermission(int requestCode) {
        // Opens the screen at once when granted. Otherwise the permission is asked for, and
        // onRequestPermissionsResult calls onLocationPermitted with the same code once it is
        // granted.
        if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, requestCode) == 1)
            onLocationPermitted(requestCode);
    }

    /**
     * Codes other than 101 and 106 do nothing here.
     */
    private void onLocationPermitted(int requestCode) {
        if (requestCode == REQ_LOCATION_SIMREG)
            swiftFragment(TOSMobile.newInstance(), "TOSMobile");
        else if (requestCode == REQ_LOCATION_SIMSTATUS)
            launchSimRegistration(2);
    }

    public void launchSimRegistration(int tab) {
        swiftFragment(SimRegistration.newInstance(tab), "SimRegistration");
    }

    /** Registered users see their registration; the others get the registration form. */
    public void launchNPWPRegistrationCheck() {
        // onFinish stores the registration state and number, then opens the status screen on
        // success and the new registration form otherwise.
        AppHandler.getInstance().getData(this, this, REQ_NPWP_CHECK, "CheckNPWPRegistration", userBody().toString(), true);
    }

    public void launchNPWPPreRegistration() {
        swiftFragment(NPWPReRegister.newInstance(), "NPWPReRegister");
    }

    public void launchNPWPUploadDocuments() {
        swiftFragment(NPWPUploadDocument.newInstance(), "NPWPUploadDocument");
    }

    public void launchSiteMapping() {
        swiftFragment(SiteMapping.newInstance(), "SiteMapping");
    }

    public void launchCheckIMEI() {
        swiftFragment(CheckIMEI.newInstance(), "CheckIMEI");
    }

    public void launchRequestCredits() {
        swiftFragment(RequestCredits.newInstance(), "RequestCredits");
    }

    public void launchPerformance() {
        swiftFragment(PerformanceV1.newInstance(), "PerformanceV1");
    }

    public void launchIncentive() {
        swiftFragment(PromoterIncentive.newInstance(), "PromoterIncentive");
    }

    public void launchMyAccount() {
        swiftFragment(new MyAccount(), "MyAccount");
    }

    /** No administration screen exists in the app. */
    public void launchAdministration() {
        TraceUtils.logE("Pelnora", "launchAdministration: no administration screen in this app");
    }

    /** No screen to create a frontliner exists in the app. */
    public void launchCreateFrontliner() {
        TraceUtils.logE("Pelnora", "launchCreateFrontliner: no create frontliner screen in this app");
    }

    public void launchFrontlinerStatus() {
        swiftFragment(new FrontlinerStatus(), "FrontlinerStatus");
    }

    public void launchMPINReset() {
        swiftFragment(MPINReset.newInstance(), "mpinReset");
    }

    /** The MPIN change form, which also resends the MPIN. */
    public void resetMPIN() {
        // A separate activity, not a fragment, so it is outside this host's back stack. It gets
        // the stored MSISDN to prefill.
        startActivity(new Intent(this, ForgotPassword.class).putExtra("display_screen", "change_mpin")
                .putExtra("msisdn", AppPreferences.getInstance(this).getFromStore("msisdn")));
    }

    public void launchQRCode() {
        swiftFragment(QRCodeScreen.newInstance(), "QRCodeScreen");
    }

    public void launchUserCredentials() {
        swiftFragment(UserCredentials.newInstance(), "UserCredentials");
    }

    /** The policy text comes as the url; PrivacyPolicyWebView shows it as text under this title. */
    public void launchPrivacyPolicy(String data) {
        // The text travels under the "url" key, which is the key PrivacyPolicyWebView reads.
        Bundle args = new Bundle();
        args.putString("url", data);
        args.putString("title", getString(R.string.privacy_policy_title));
        swiftFragment(PrivacyPolicyWebView.newInstance(), "PrivacyPolicyWebView", args);
    }

    public void launchProductProcess() {
        swiftFragment(ProductProcess.newInstance(), "ProductProcess");
    }

    public void launchUpdatePersonalData() {
        swiftFragment(UpdatePersonalData.newInstance(), "Update Personal Data");
    }

    public void launchFeedback() {
        swiftFragment(Suggestions.newInstance(), "Suggestions");
    }

    public void launchIssues() {
        swiftFragment(Issues.newInstance(), "Issues");
    }

    public void launchTrans(int tab) {
        swiftFragment(TransactionsV1.newInstance(tab), "TransactionsV1");
    }

    public void launchAttendance(int tab, int subTab) {
        swiftFragment(Attendance.newInstance(tab, subTab), "Attendance");
    }

    public void launchSimTag() {
        swiftFragment(SimTag.newInstance(0), "SimTag");
    }

    public void launchSpTag(String tabName, int position) {
        swiftFragment(SellOutTagging.newInstance(tabName, position), "SellOutTagging");
    }

    public void launchFWATagging(String tabName, int position) {
        swiftFragment(FWATaggingFragment.Companion.newInstance(tabName, position), "FWATaggingFragment");
    }

    public void launchVoucherTag(String tabName, int position) {
        // Opened from the tagging hub, the eligibility set by SimTag is already in Constants, so
        // the screen opens at once.
        if (getSupportFragmentManager().findFragmentById(R.id.host_container) instanceof SimTag) {
            swiftFragment(VoucherTagging.newInstance(tabName, position), "VoucherTagging");
            return;
        }
        // from a link: the eligibility the screen reads, asked as the tagging hub asks it
        voucherTagTab = tabName;
        voucherTagPosition = position;
        try {
            // This body carries a fixed roleid, not the stored one that userBody sends. The reply
            // sets the eligibility in onFinish and then opens the screen with the kept tab and
            // position.
            JSONObject body = new JSONObject().put("userid", AppPreferences.getInstance(this).getFromStore("userid")).put("roleid", "100110");
            AppHandler.getInstance().getData(this, this, REQ_VOUCHER_TAG, "getVoucherTagEligibility", body.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void launch4gTag(String tabName, int position) {
        swiftFragment(SIM4GTagging.newInstance(tabName, position), "SIM4GTagging");
    }

    public void launchReportStatus(String title, String transactionType) {
        swiftFragment(TransactionReportStatus.newInstance(title, transactionType), "TransactionReportStatus");
    }

    public void launchWebView(String title, String url) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        // The tag "internalWebView" is the same for every web page, so each one opened is a new
        // fragment with its own back stack entry.
        swiftFragment(new InternalWeb(), "internalWebView", args);
    }

    public void launchDialPad(String number) {
        try {
            // Adds "tel:" when it is missing: "0812" becomes "tel:0812". A null number or no
            // dialer app fails inside the try and is only logged.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(number.startsWith("tel:") ? number : "tel:" + number)));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /** Logs the opened link with the server, then shows it. */
    public void logPrepaidRegistration(String title, String url) {
        // The log request is not awaited and its failure is only logged; the page opens either
        // way.
        try {
            JSONObject body = userBody();
            body.put("url", url);
            AppHandler.getInstance().getData(this, this, REQ_LOG_PREPAID, "LogPrepaidRegistration", body.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        launchWebView(title, url);
    }

    /**
     * A new object on every call, so callers can add keys without affecting other requests. A
     * failed put is logged and leaves the body without that key.
     */
    private JSONObject userBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("userid", AppPreferences.getInstance(this).getFromStore("userid"));
            body.put("roleid", AppPreferences.getInstance(this).getFromStore("roleid"));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return body;
    }

    // ------------------------------------------------------------------ server replies of the host

    @Override
    public void onSuccess(int requestCode, Object response, boolean isCachedData) {
        try {
            JSONObject json = new JSONObject(String.valueOf(response));
            if (Utils.is904SessionExpire(json)) {
                launchLoginActivity(Utils.getStatusDesc(json));
            } else if (requestCode == REQ_HOME_MENU && Utils.isStatusSuccess(json)) {
                buildHomeMenu(json);
            } else if (requestCode == REQ_NOTI_COUNT && Utils.isStatusSuccess(json)) {
                String count = Utils.getJSONString(json, "count");
                // An empty count or "0" clears the badge text instead of showing a zero.
                tvNotiCount.setText(TextUtils.isEmpty(count) || "0".equals(count) ? "" : count);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * -1000 here means the session has ended, so the user goes back to login with the message;
     * every other failure is only logged.
     */
    @Override
    public void onError(int requestCode, String errorMessage, int statusCode, Object response) {
        // -1000 in place of the request id is requesthandler's mark of an ended session (904), as Parent reads it
        if (requestCode == -1000)
            launchLoginActivity(errorMessage);
        else
            TraceUtils.logE("Pelnora", "request " + requestCode + " failed: " + errorMessage);
    }

    @Override
    public void onFinish(Object response, int requestCode) {
        try {
            JSONObject json = new JSONObject(String.valueOf(response));
            if (Utils.is904SessionExpire(json)) {
                launchLoginActivity(Utils.getStatusDesc(json));
                return;
            }
            boolean success = Utils.isStatusSuccess(json);
            if (requestCode == REQ_MOBO_BALANCE) {
                if (success)
                    swiftFragment(TopUpBalance.newInstance(Utils.getJSONString(json, "balance")), "TopUpBalance");
                else
                    showokPopUp(getString(R.string.error), Utils.getStatusDesc(json), "");
            } else if (requestCode == REQ_NPWP_CHECK) {
                // the screens read the registration state (1 in progress, 2 approved, 3 rejected) from here
                AppPreferences.getInstance(this).addToStoreinteger("npwpRegisterStatus", json.optInt("status"));
                // and the registered NPWP number, which the status and re-registration screens ask their form with
                AppPreferences.getInstance(this).addToStore("npwp_number", Utils.getJSONString(json, "npwp_number"));
                if (success)
                    swiftFragment(NPWPApprovedRejectedRegisterStatus.newInstance(), "NPWPApprovedRejectedRegisterStatus");
                else
                    swiftFragment(NPWPNewRegister.newInstance(), "NPWPNewRegister");
            } else if (requestCode == REQ_VOUCHER_TAG) {
                // as SimTag.parseVoucherTagEligibility sets it
                Constants c = Constants.getInstance();
                // Sets the same shared flags SimTag sets, which VoucherTagging reads when it
                // starts, so they must be set before the screen is pushed.
                c.VOUCHER_TAGGING_ELIGIBILITY_STATUS = success ? c.VOUCHER_TAGGING_ELIGIBILITY : c.VOUCHER_TAGGING_NOT_ELIGIBILITY;
                c.SCAN_VOUCHER_STATUS = success;
                c.VOUCHER_STATUS = json.optString("status_desc");
                swiftFragment(VoucherTagging.newInstance(voucherTagTab, voucherTagPosition), "VoucherTagging");
            } else if (requestCode == REQ_BALANCE || requestCode == REQ_COMMISSION) {
                // One branch serves both amounts. A REQ_BALANCE reply with balance "1000" fills
                // host_balance through the host_balance string; a commission reply fills
                // host_commission the same way. A failed reply leaves the old text.
                if (success)
                    ((TextView) findViewById(requestCode == REQ_BALANCE ? R.id.host_balance : R.id.host_commission)).setText(getString(
                            requestCode == REQ_BALANCE ? R.string.host_balance : R.string.host_commission, Utils.getJSONString(json, "balance")));
            } else if (requestCode == REQ_BANNERS && success) {
                // Banners and hot promos both arrive under the key "banners"; the request code
                // alone tells them apart.
                showBanners(json.optJSONArray("banners"));
            } else if (requestCode == REQ_HOT_PROMOS && success) {
                showHotPromos(json.optJSONArray("banners"));
            } else if (requestCode == REQ_POPUP_BANNER && success) {
                showPopupBanner(json.optJSONObject("data"));
            } else if (requestCode == REQ_CONTACT_US) {
                Bundle args = new Bundle();
                args.putString("results", json.toString());
                if (success)
                    ContactUsDialog.Companion.newInstance(args, this).show(getSupportFragmentManager(), "ContactUs");
                else
                    showokPopUp(getString(R.string.error), Utils.getStatusDesc(json), "");
            } else if (requestCode == REQ_CHAT_STATUS) {
                if (success) {
                    // The chat page address comes from app settings; the reply only tells whether
                    // chat is online. When it is not, the server's message shows in the offline
                    // sheet.
                    launchWebView(getString(R.string.host_live_chat), AppSettings.getInstance().getPropertyValue("livechatv1"));
                } else {
                    Bundle args = new Bundle();
                    args.putString("message", Utils.getStatusDesc(json));
                    args.putString("positiveBut", getString(R.string.ok));
                    BottomMessageOfflineChat.Companion.newInstance(args, this).show(getSupportFragmentManager(), "OfflineChat");
                }
            } else if (requestCode == REQ_LOAN_AGENT) {
                if (success)
                    launchWebView(getString(R.string.host_loan_agent), Utils.getJSONString(json, "url"));
                else
                    showokPopUp(getString(R.string.error), Utils.getStatusDesc(json), "");
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Replies that arrive with a cache flag are ignored by the host.
     */
    @Override
    public void onFinish(Object response, int requestCode, boolean isCache) {
    }

    @Override
    public void onError(String message, int requestCode, int responseCode) {
        // -1000 is an ended session. Among the rest, only the requests started by a tap or a route
        // show the network sheet; failures of background loads such as balances and banners stay
        // silent.
        if (requestCode == -1000)
            launchLoginActivity(message);
        else if (requestCode == REQ_MOBO_BALANCE || requestCode == REQ_NPWP_CHECK || requestCode == REQ_LOAN_AGENT
                || requestCode == REQ_CONTACT_US || requestCode == REQ_CHAT_STATUS || requestCode == REQ_VOUCHER_TAG)
            showNetworkPopup(responseCode);
    }

    /**
     * Called by DSFLiveTrackingService on its worker thread: posts where the device is now, the position the
     * location updates keep or, when no screen has started them, the last one the device knows.
     */
    public void getDSFLiveLocationTracking() {
        runOnUiThread(() -> {
            try {
                double latitude = getCurrentLatitude(), longitude = getCurrentLongitude();
                // 0,0 counts as no fix, so the device's last known position is used. When there is
                // none either, 0,0 is sent.
                Location last = latitude == 0 && longitude == 0 ? getLastKnownLocation() : null;
                if (last != null) {
                    latitude = last.getLatitude();
                    longitude = last.getLongitude();
                }
                JSONObject body = userBody();
                body.put("latitude", latitude);
                body.put("longitude", longitude);
                // The reply to REQ_DSF_LOCATION is not read by any handler here.
                AppHandler.getInstance().getData(this, this, REQ_DSF_LOCATION, "dsfLiveLocation", body.toString(), false);
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        });
    }

    // ------------------------------------------------------------------ permissions, pickers, scanner

    /** Returns 1 when the permission is granted; otherwise asks for it and returns 0. */
    public int checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)
            return 1;
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        return 0;
    }

    public void getMissingPermission(String permission) {
        // Location gets its own message; every other permission gets the general denied toast.
        showToast(getString(Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                ? R.string.message_location_permission : R.string.toast_permission_denined));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted only when there is at least one result and all of them are granted. An empty
        // array, as from a cancelled request, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        // UserLocation hears every result first, so location updates can start whichever screen
        // asked.
        UserLocation.getInstance().setActivity(this).onRequestPermissionsResult(requestCode, granted);
        if (granted && (requestCode == REQ_LOCATION_SIMREG || requestCode == REQ_LOCATION_SIMSTATUS))
            onLocationPermitted(requestCode);
        // The current Parent gets both the raw arrays and the summarised flag, so screens that
        // asked through checkPermission continue there.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.host_container);
        if (current instanceof Parent) {
            current.onRequestPermissionsResult(requestCode, permissions, grantResults);
            ((Parent) current).onRequestPermissionsResult(requestCode, granted);
        }
    }

    public Intent getFullScannerIntent(boolean multiple) {
        Intent intent = new Intent(this, VisionFullScannerActivity.class);
        // The presence of the extra, not its value, asks the scanner for several codes.
        if (multiple) intent.putExtra("mBarcode", "mBarcode");
        return intent;
    }

    public void pickContact(int requestCode, FilePickerCallback callback) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // The callback is called only when a contact was chosen; a cancel reports nothing.
        activityLauncher.launch(intent, result -> {
            if (result.getResultCode() == RESULT_OK && result.getData() != null)
                callback.onResult(requestCode, result.getResultCode(), result.getData(), null);
        });
    }

    /**
     * Takes a photo into the cache; the callback gets "filePath", "fileName" and "mimetype"
     * (an empty path when the user cancelled).
     */
    public void launchCameraNew(int requestCode, Object object, FilePickerCallback callback, boolean b1, boolean b2) {
        // Without the camera permission this only asks for it and returns. The caller must start
        // the camera again after the grant.
        if (checkPermission(Manifest.permission.CAMERA, requestCode) != 1) return;
        try {
            // A new timestamped file in the cache each time, so an earlier photo is never
            // overwritten. The FileProvider authority string must match the provider declared for
            // the app.
            File photo = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), photo);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activityLauncher.launch(intent, result -> {
                // A result code of OK with an empty file still counts as not taken, so the
                // callback gets an empty path instead of a file with no image.
                boolean taken = result.getResultCode() == RESULT_OK && photo.length() > 0;
                callback.onResult(requestCode, result.getResultCode(),
                        fileResult(taken ? photo : null, "image/jpeg"), object);
            });
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /** Picks an image or a PDF; it is copied to the cache and reported as launchCameraNew does. */
    public void launchGalleryNew(int requestCode, Object object, FilePickerCallback callback, boolean b1, boolean b2) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"});
        // The callback always runs, even on cancel; then path, name and type are all empty.
        activityLauncher.launch(intent, result -> {
            File copy = null;
            String mimeType = "";
            if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                Uri uri = result.getData().getData();
                // The resolver may return no type; fileResult turns that into an empty string.
                mimeType = getContentResolver().getType(uri);
                copy = copyToCache(uri);
            }
            callback.onResult(requestCode, result.getResultCode(), fileResult(copy, mimeType), object);
        });
    }

    /**
     * The keys every picker result carries. A null file gives empty path and name, a null type an
     * empty "mimetype".
     */
    private Intent fileResult(File file, String mimeType) {
        return new Intent().putExtra("filePath", file == null ? "" : file.getAbsolutePath())
                .putExtra("fileName", file == null ? "" : file.getName())
                .putExtra("mimetype", mimeType == null ? "" : mimeType);
    }

    private File copyToCache(Uri uri) {
        // Used when the provider gives no display name. A file already in the cache under the same
        // name is overwritten.
        String name = "FILE_" + System.currentTimeMillis();
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                // The display name column is optional, so a missing column (index -1) or empty
                // value keeps the timestamp name.
                if (index >= 0 && !TextUtils.isEmpty(cursor.getString(index))) name = cursor.getString(index);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        File file = new File(getCacheDir(), name);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while (in != null && (read = in.read(buffer)) > 0) out.write(buffer, 0, read);
            return file;
        } catch (Exception e) {
            TraceUtils.logException(e);
            return null;
        }
    }

    // ------------------------------------------------------------------ location

    public double getCurrentLatitude() {
        // The position UserLocation keeps; 0,0 when it has none, which getDSFLiveLocationTracking
        // treats as no fix.
        return UserLocation.getInstance().getLatitude();
    }

    public double getCurrentLongitude() {
        return UserLocation.getInstance().getLongitude();
    }

    /** The device's last known position, GPS's else the network's, as LocationAPINewV1 reads it; null without one. */
    private Location getLastKnownLocation() {
        // Without fine location it returns null rather than asking, because this runs for
        // background tracking.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return null;
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return null;
        Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // GPS is preferred; the network fix is used only when GPS has none.
        return gps != null ? gps : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    /** The serving cell's area code and cell id, or empty strings when they cannot be read. */
    public Pair<String, String> getLacCiCode() {
        String lac = "", ci = "";
        try {
            // No request is made here; without the permission both values stay empty.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                List<CellInfo> cells = tm == null ? null : tm.getAllCellInfo();
                if (cells != null) {
                    for (CellInfo cell : cells) {
                        if (!cell.isRegistered()) continue;
                        if (cell instanceof CellInfoLte) {
                            CellIdentityLte id = ((CellInfoLte) cell).getCellIdentity();
                            lac = String.valueOf(id.getTac());
                            ci = String.valueOf(id.getCi());
                        } else if (cell instanceof CellInfoWcdma) {
                            CellIdentityWcdma id = ((CellInfoWcdma) cell).getCellIdentity();
                            lac = String.valueOf(id.getLac());
                            ci = String.valueOf(id.getCid());
                        } else if (cell instanceof CellInfoGsm) {
                            CellIdentityGsm id = ((CellInfoGsm) cell).getCellIdentity();
                            lac = String.valueOf(id.getLac());
                            ci = String.valueOf(id.getCid());
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return new Pair<>(lac, ci);
    }

    // ------------------------------------------------------------------ views and small helpers

    public void showNoDataView(int drawableId, String message, ViewGroup container) {
        // The container is cleared and shown, so it replaces the list it stood for. A null
        // container does nothing.
        if (container == null) return;
        container.removeAllViews();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(this);
        icon.setImageResource(drawableId);
        // The icon is square, 120 units scaled by getSizeByViewport.
        layout.addView(icon, new LinearLayout.LayoutParams(getSizeByViewport(120), getSizeByViewport(120)));
        TextView text = menuText(message);
        layout.addView(text);
        container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setVisibility(View.VISIBLE);
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        // Only a focused view has a window token to close the keyboard with; with no focus nothing
        // happens.
        if (view != null) closeKeyBoard(view);
    }

    public void closeKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void collapseLayout(View view) {
        view.setVisibility(View.GONE);
    }

    public void expand(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void expandV1(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void changeStrokeColor(Context context, View view, int strokeColor) {
        // The stroke is 1 unit scaled by the viewport, in the given colour resource.
        strokeBackground(view).setStroke(getSizeByViewport(1), ContextCompat.getColor(context, strokeColor));
    }

    public void changeStrokeAndSolidColor(Context context, View view, int strokeColor, int solidColor) {
        GradientDrawable background = strokeBackground(view);
        background.setStroke(getSizeByViewport(1), ContextCompat.getColor(context, strokeColor));
        background.setColor(ContextCompat.getColor(context, solidColor));
    }

    /**
     * mutate keeps the change off other views that share the same drawable. A background that is
     * not a GradientDrawable is replaced by a new plain one.
     */
    private GradientDrawable strokeBackground(View view) {
        Drawable background = view.getBackground();
        GradientDrawable drawable = background instanceof GradientDrawable ? (GradientDrawable) background.mutate() : new GradientDrawable();
        view.setBackground(drawable);
        return drawable;
    }

    /**
     * Every size in the host goes through this scaling, so layouts keep the same proportions
     * across screen widths.
     */
    public int getSizeByViewport(int size) {
        return Utils.getSizeByViewport(size, this);
    }

    public String getLCode() {
        return AppHandler.getInstance().getLCode(this);
    }

    /** The salt of a request signature: every other character of the key. */
    public String getValues(String key) {
        return new MixUpValue().getValues(key);
    }

    /**
     * Returns null when the headers cannot be built; callers must check for null before posting.
     */
    public Item getHeadersHTTPPostTask(Context context, String body) {
        try {
            return AppHandler.getInstance().getHeaders(context, body);
        } catch (Exception e) {
            TraceUtils.logException(e);
            return null;
        }
    }

    /**
     * Never null: a null object or a missing or non-array key gives an empty array.
     */
    public JSONArray getJSONArray(JSONObject object, String key) {
        JSONArray array = object == null ? null : object.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    /**
     * The cast truncates toward zero: 12.9 gives "12" and -3.7 gives "-3".
     */
    public String doubleToStringNoDecimal(double value) {
        return String.valueOf((long) value);
    }

    /** The number with the country code, or "" after telling the user it is not a mobile number. */
    public String formatAndCheckMobileNumber(String number) {
        // Fewer than 9 digits left after the helper is rejected. If it yields "812345678", the
        // result is "62812345678"; with "8123456" a popup shows and "" is returned.
        String digits = Utils.phoneNumberWithoutCountryCode(number);
        if (digits.length() < 9) {
            showokPopUp(getString(R.string.error), getString(R.string.pls_enter_valid_mobile_no), "");
            return "";
        }
        return "62" + digits;
    }

    public boolean appInstalledOrNot(String packageName) {
        // On newer Android versions the lookup also fails when the package is not visible to this
        // app, and that gives false.
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ------------------------------------------------------------------ analytics

    public void rLogEventAnalytics(String eventName, String json) {
        try {
            // The string must be a JSON object; invalid JSON is logged and no event is sent.
            AppAnalytic.getInstance(this).logEventAnalytics(this, eventName, new JSONObject(json));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /** The event name, then up to seven key/value pairs; empty keys are skipped. */
    public void rLoggingEventAnalytics(String eventName, String... keysAndValues) {
        try {
            JSONObject properties = new JSONObject();
            // Walks pairs; a trailing key with no value is dropped. ("a","1","","x","b") gives
            // {"a":"1"}.
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                if (!TextUtils.isEmpty(keysAndValues[i])) properties.put(keysAndValues[i], keysAndValues[i + 1]);
            }
            AppAnalytic.getInstance(this).logEventAnalytics(this, eventName, properties);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void loggingEvent(String eventName, String category, String action, String label) {
        // Sends three fixed keys, category, action and label.
        rLoggingEventAnalytics(eventName, "category", category, "action", action, "label", label);
    }

    public void screenEventAnalytics(String eventName, String json) {
        try {
            AppAnalytic.getInstance(this).logEventView(this, eventName, new JSONObject(json));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    // ------------------------------------------------------------------ toasts and popups

    public void showToast(int messageId) {
        showToast(getString(messageId));
    }

    public void showToast(String message, int duration) {
        // Skipped while the activity is finishing, so late replies do not toast over the next
        // screen.
        if (!isFinishing()) Toast.makeText(this, message, duration).show();
    }

    public void showToast(Context context, String message) {
        // Uses the given context and does not check whether this activity is finishing.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void showCustomToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** MessageDialog: OK and close are sent as local broadcasts named by tag and closetag. */
    public void showokPopUp(String title, String message, String tag) {
        showokPopUp(title, message, tag, null);
    }

    public void showokPopUp(String title, String message, String tag, String closetag) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", message);
            bundle.putString("tag", tag);
            bundle.putString("closetag", closetag);
            // Every OK popup uses the fragment tag "dialog", so several can be shown at once.
            MessageDialog.newInstance(bundle).show(getSupportFragmentManager(), "dialog");
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void showokPopUp(int drawableId, String title, String message) {
        // The bottom sheet with one OK button and no close button.
        showBottomCommonMessageDialog(drawableId, 0, title, message, -1, getString(R.string.alert_ok), "", 0, 1, null, null, false, "");
    }

    /** -1000 is the request id of the no-network sheet, which shows once at a time. */
    public void showNetworkPopup(int code) {
        // The static flag keeps a second sheet from stacking on one already showing.
        if (BottomMessageDialog.networkPopupDisplayed) return;
        // -1000 is the no-network code and gets the reload art; any other code gets the general
        // data error. Both sheets use request id -1000.
        if (code == -1000)
            showBottomMessageDialog(R.drawable.ic_reload_dialog, getString(R.string.no_network_title),
                    getString(R.string.no_network_text), -1000, getString(R.string.ok), "", null, null, false);
        else
            showBottomMessageDialog(R.drawable.oops_logo, getString(R.string.dialog_title_oops),
                    getString(R.string.error_data), -1000, getString(R.string.ok), "", null, null, false);
    }

    public void showMessageSuccessORFailDialog(int drawableId, int messageColorId, String title, String message, int requestId,
                                               String positiveBut, String negativeBut, int titleColor, int buttonOrientationType,
                                               IDialogCallbacks callbacks, Object object, boolean showClose, String errorCode) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("drawableId", drawableId);
            bundle.putInt("type", 1);
            bundle.putString("title", title);
            bundle.putInt("titleColor", titleColor);
            bundle.putString("message", message);
            bundle.putInt("messageColorId", messageColorId);
            bundle.putInt("requestId", requestId);
            bundle.putString("positiveBut", positiveBut);
            // A null negative label becomes "", which the dialog reads as no second button.
            bundle.putString("negativeBut", negativeBut == null ? "" : negativeBut);
            bundle.putInt("buttonOrientationType", buttonOrientationType);
            bundle.putBoolean("showclose", showClose);
            bundle.putString("errorCode", errorCode);
            MessageSuccessOrFailDialog dialog = MessageSuccessOrFailDialog.Companion.newInstance(bundle);
            dialog.setIDialogListener(callbacks);
            dialog.setObject(object);
            // Tagged with the class name, so the fragment manager finds it by its type.
            dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void showSuccessPendingFailDialog(int drawableId, int messageColorId, String title, String message, int requestId,
                                             String positiveBut, String checkStatusBut, String negativeBut, int titleColor,
                                             int buttonOrientationType, IDialogCallbacks callbacks, Object object, boolean showClose) {
        // Passes false and an empty error code for the two extra parameters of the shared builder.
        showSuccessOrFailDialog(drawableId, messageColorId, title, message, requestId, positiveBut, checkStatusBut, negativeBut,
                titleColor, buttonOrientationType, callbacks, object, showClose, false, "");
    }

    /** The scanned number under its label, with the outcome as title and description. */
    public void showBottomValidationDialog(int drawableId, int messageColorId, String title, String titleDescription,
                                           String message, String messageTitle, int requestId, String positiveBut,
                                           String negativeBut, int titleColor, int buttonOrientationType,
                                           IDialogCallbacks callbacks, Object object, boolean showClose) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("drawableId", drawableId);
            bundle.putInt("type", 1);
            bundle.putInt("messageColorId", messageColorId);
            bundle.putString("title", title);
            bundle.putString("titleDescription", titleDescription);
            bundle.putString("message", message);
            bundle.putString("messageTitle", messageTitle);
            bundle.putInt("requestId", requestId);
            bundle.putString("positiveBut", positiveBut);
            BottomMessageValidationDialog dialog = BottomMessageValidationDialog.newInstance(bundle);
            dialog.setIDialogListener(callbacks);
            dialog.setObject(object);
            dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /** The MPIN and wallet confirmation of a sale; the callback gets the request with "mpin" and "wtype". */
    public void showSalesPackActivationDialog(String title, String numberType, String number, String productName,
                                              String discountAmount, String discountAmountNew, String amount,
                                              Object request, Object object, IDialogCallbacks callbacks, int requestId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("requestId", requestId);
            bundle.putString("title", title);
            bundle.putString("number_type", numberType);
            bundle.putString("indosat_number", number);
            bundle.putString("productname", productName);
            bundle.putString("discntamount", discountAmount == null ? "" : discountAmount);
            bundle.putString("discntamountnew", discountAmountNew == null ? "" : discountAmountNew);
            bundle.putString("denomination", amount == null ? "" : amount);
            // The amount goes under two keys: "denomination" with null turned into "" and "amount"
            // as given.
            bundle.putString("amount", amount);
            // The request is passed as text; a null request becomes the string "null".
            bundle.putString("jsonobject", String.valueOf(request));
            bundle.putBoolean("showcancel", true);
            SalesPackActivationDialog dialog = SalesPackActivationDialog.newInstance(bundle);
            dialog.setIDialogListener(callbacks);
            dialog.setObject(object);
            dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void showConfirmationDialog(String title, String numberType, String number, String productName,
                                       String discountAmount, String discountAmountNew, String amount,
                                       Object request, IDialogCallbacks callbacks, int requestId) {
        // The same dialog with no extra object.
        showSalesPackActivationDialog(title, numberType, number, productName, discountAmount, discountAmountNew, amount,
                request, null, callbacks, requestId);
    }

    /**
     * The confirmation that also offers the hot promo (isHotPromoAvailable 1 or 2) or the way back to
     * the previous product.
     */
    public void showSalesPackActivationOldDialog(String title, String numberType, String number, String productName,
                                                 String denomination, String discountAmountNew, Object request,
                                                 IDialogCallbacks callbacks, Object object, int requestId,
                                                 int isHotPromoAvailable, String hotPromoCommission, String hotPromoName,
                                                 String hotPromoPrice, String oldOfferName, String oldOfferPrice) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("requestId", requestId);
            bundle.putString("title", title);
            bundle.putString("number_type", numberType);
            bundle.putString("indosat_number", number);
            bundle.putString("productname", productName);
            bundle.putString("denomination", denomination);
            bundle.putString("discntamountnew", discountAmountNew);
            bundle.putString("jsonobject", String.valueOf(request));
            bundle.putInt("isHotPromoAvailable", isHotPromoAvailable);
            bundle.putString("hPCommission", hotPromoCommission);
            bundle.putString("hPOfferName", hotPromoName);
            bundle.putString("hPPrice", hotPromoPrice);
            bundle.putString("oldOfferName", oldOfferName);
            bundle.putString("oldOfferPrice", oldOfferPrice);
            bundle.putBoolean("showcancel", true);
            SalesPackActivationOldDialog dialog = SalesPackActivationOldDialog.newInstance(bundle);
            dialog.setIDialogListener(callbacks);
            dialog.setObject(object);
            dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void showSalesPackActivationOldDialog(String title, String numberType, String number, String productName,
                                                 String denomination, String discountAmountNew, Object request,
                                                 IDialogCallbacks callbacks, Object object, int requestId,
                                                 int isHotPromoAvailable, String hotPromoCommission, String hotPromoName,
                                                 String hotPromoPrice, String oldOfferName) {
        // The older form without a price for the previous offer; it passes "".
        showSalesPackActivationOldDialog(title, numberType, number, productName, denomination, discountAmountNew, request,
                callbacks, object, requestId, isHotPromoAvailable, hotPromoCommission, hotPromoName, hotPromoPrice, oldOfferName, "");
    }

    /** The voucher injection confirmation, listing the scanned serial numbers. */
    public void showVoucherPackActivationDialog(String title, String numberType, ArrayList<?> serialNumbers, String productName,
                                                String discountAmount, String discountAmountNew, String amount, int selectedType,
                                                Object request, Object object, IDialogCallbacks callbacks, int requestId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("requestId", requestId);
            bundle.putString("title", title);
            bundle.putString("number_type", numberType);
            bundle.putString("productname", productName);
            bundle.putString("discntamount", discountAmount);
            bundle.putString("discntamountnew", discountAmountNew);
            bundle.putString("amount", amount);
            ArrayList<android.os.Parcelable> list = new ArrayList<>();
            // Only Parcelable entries can go into the bundle; other entries are left out of the
            // list the dialog shows.
            for (Object serial : serialNumbers) {
                if (serial instanceof android.os.Parcelable) list.add((android.os.Parcelable) serial);
            }
            bundle.putParcelableArrayList("indosat_number_list", list);
            bundle.putInt("mSelectedType", selectedType);
            bundle.putString("jsonobject", String.valueOf(request));
            bundle.putBoolean("showcancel", true);
            VoucherTransactionActivationDialog dialog = VoucherTransactionActivationDialog.newInstance(bundle);
            dialog.setIDialogListener(callbacks);
            dialog.setObject(object);
            dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /** Tag "1" shows the message under the title, tag "2" the transaction in json. */
    public void showTransactionPopUp(String json, String title, String tag) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("obj", json);
            bundle.putString("title", title);
            bundle.putString("tag", tag);
            VoucherTransactionDialog.newInstance(bundle).show(getSupportFragmentManager(), "VoucherTransactionDialog");
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void showRedeemVoucherConfirmationDialog(String title, String numberTitle, String number, String productTitle,
                                                    String productName, String positiveBut, String negativeBut, int requestId,
                                                    com.selvifen.dialogs.callbacks.IDialogCallbacks callbacks, Object object) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("requestId", requestId);
            bundle.putString("title", title);
            bundle.putString("indosat_number_title", numberTitle);
            bundle.putString("indosat_number", number);
            bundle.putString("product_title", productTitle);
            bundle.putString("product_name", productName);
            bundle.putString("positive_button_txt", positiveBut);
            bundle.putString("negative_button_txt", negativeBut);
            RedeemVoucherConfirmationDialog dialog = RedeemVoucherConfirmationDialog.Companion.newInstance(bundle);
            dialog.setIDialogListener(callbacks);
            dialog.setObject(object);
            dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void showOrderConfirmationDialog(IDialogCallbacks callbacks, JSONObject data, Bundle args) {
        try {
            // The arguments are passed through unchanged; the data is set after creation and read
            // by the dialog when it shows.
            OrderConfirmationDialog dialog = OrderConfirmationDialog.newInstance(args);
            dialog.setData(data);
            dialog.setIDialogListener(callbacks);
            dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /** TermsAndConditions; its terms button reports onOK like the positive one. */
    public void showTermsNConditionDialog(String title, int titleColor, String message, int messageColor, String positiveBut,
                                          int positiveButColor, String closeButTxt, String negativeBut, String tncButTxt,
                                          int tncButTxtColor, String agreedDate, int drawableId, int drawableStatusId,
                                          IDialogCallbacks callbacks, Object object, int requestId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("requestId", requestId);
            bundle.putInt("drawableId", drawableId);
            bundle.putInt("drawableStatusId", drawableStatusId);
            bundle.putString("title", title);
            bundle.putInt("titleColor", titleColor);
            bundle.putString("message", message);
            bundle.putInt("messageColor", messageColor);
            bundle.putString("agreedDate", agreedDate);
            bundle.putString("positiveBut", positiveBut);
            bundle.putInt("positiveButColor", positiveButColor);
            bundle.putString("CloseButTxt", closeButTxt);
            bundle.putString("negativeBut", negativeBut);
            bundle.putString("TnCButTxt", tncButTxt);
            bundle.putInt("TnCButTxtColor", tncButTxtColor);
            TermsAndConditions dialog = TermsAndConditions.newInstance(bundle);
            dialog.setIDialogListener(callbacks);
            dialog.setObject(object);
            dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void showTermsNConditionDialogV1(String title, int titleColor, String message, int messageColor, String tncButTxt,
                                            int tncButTxtColor, int drawableId, int drawableStatusId,
                                            IDialogCallbacks callbacks, Object object, int requestId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("requestId", requestId);
            bundle.putInt("drawableId", drawableId);
            bundle.putString("title", title);
            bundle.putInt("titleColor", titleColor);
            bundle.putString("message", message);
            bundle.putInt("messageColor", messageColor);
            bundle.putString("TnCButTxt", tncButTxt);
            bundle.putInt("TnCButTxtColor", tncButTxtColor);
            TermsAndConditionsV1 dialog = TermsAndConditionsV1.newInstance(bundle);
            dialog.setIDialogListener(callbacks);
            dialog.setObject(object);
            dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /** A notice with one button, shown with CommonWhatsappDialog. */
    public void requestNotifications(String message, int messageColor, String title, int titleColor, String negativeBut,
                                     String positiveBut, int positiveButColor, int drawableId, int requestId,
                                     IDialogCallbacks callbacks) {
        // The empty strings and 0 fill the second and third button texts and colour, so only the
        // given buttons show.
        showWhatsappDailog(title, titleColor, message, messageColor, positiveBut, positiveButColor, "", "", negativeBut,
                0, drawableId, callbacks, null, requestId);
    }
}
