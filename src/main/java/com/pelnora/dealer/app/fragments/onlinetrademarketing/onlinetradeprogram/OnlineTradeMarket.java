/*
 * Shows a menu screen for one of two loyalty programs, chosen by an integer type, with three
 * entries: registration, achievement history and claim incentive. When the view is created it
 * reads type from the arguments, sets the title, asks for a popup banner for the "programs" page
 * under request code 5, and logs a screen view. The banner reply comes back through onFinish and
 * may show a dialog, which bannerHandler dismisses after an interval given by the server;
 * onDestroyView drops any dismissal still pending. Each click launches the matching flow on the
 * Pelnora host and logs an event with the stored dealer type.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.HomeBannerDialog;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineTradeMarket extends Parent implements View.OnClickListener {

    private View view;
    /**
     * A value of 0 selects the Sultan Jawara title and any other value selects the retail book
     * outlet loyalty title; the value is also passed to every launcher in onClick.
     */
    private int type;
    /**
     * Kept as a field so that onDestroyView can cancel the dismissal it posted.
     */
    private final Handler bannerHandler = new Handler();

    /**
     * The type is also stored in the arguments because re-creation uses the no-argument
     * constructor, and onCreateView reads type back from the arguments.
     */
    public OnlineTradeMarket(int mType) {
        type = mType;
        Bundle args = new Bundle();
        args.putInt("type", mType);
        setArguments(args);
    }

    public OnlineTradeMarket() {
    }

    private void initUI() {
        view.findViewById(R.id.rl_registration).setOnClickListener(this);
        view.findViewById(R.id.rl_achievement_history).setOnClickListener(this);
        view.findViewById(R.id.rl_claim_incentive).setOnClickListener(this);
    }

    /**
     * The fragment gets no arguments, so type stays 0 and the Sultan Jawara title is used.
     */
    public static OnlineTradeMarket newInstance() {
        return new OnlineTradeMarket();
    }

    private void parsePopupBanner(Object result) {
        try {
            JSONObject jsonObject = new JSONObject(result.toString());
            // optString returns an empty string for a missing key, so a reply without status_code
            // is skipped rather than throwing.
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                // getJSONObject throws JSONException when data is missing or is not an object, and
                // the catch below logs it.
                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null) {
                    HomeBannerDialog bannerDialog = new HomeBannerDialog();
                    Bundle argument = new Bundle();

                    argument.putString("fileName", data.optString("filename"));
                    argument.putString("imageUrl", data.optString("imageurl"));
                    argument.putString("data", data.toString());
                    argument.putString("screen_name", "OnlineTradeMarket");
                    bannerDialog.setArguments(argument);
                    // The dialog is shown only when showhomepopup is "T" in any letter case;
                    // otherwise the built dialog is discarded.
                    if (data.optString("showhomepopup").equalsIgnoreCase("T")) {
                        bannerDialog.show(getParentFragmentManager(), "Home Banner");
                        // The interval is in seconds, so 5 gives a delay of 5000 ms; a missing
                        // interval gives 0, which dismisses the dialog on the next loop pass.
                        int timeout = data.optInt("interval");
                        // The Handler is bound to the looper of the thread that created the
                        // fragment, so that must be the main thread for the dismiss to touch the dialog.
                        bannerHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bannerDialog.dismissAllowingStateLoss();
                            }
                        }, timeout * 1000);
                    }
                }
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object result, int requestId, boolean isCachedData) {
        super.onFinish(result, requestId, isCachedData);
    }

    @Override
    public void onFinish(Object result, int requestCode) {
        super.onFinish(result, requestCode);
        // Code 5 matches the request id passed to getPopupBannerByPage in onCreateView; any other
        // code is left to the parent.
        switch (requestCode) {
            case 5:
                parsePopupBanner(result);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (getArguments() != null) {
            // A stored argument wins over the field, and the field serves as the default when the
            // key is absent.
            type = getArguments().getInt("type", type);
        }
        Utils.changeLanguage(pelnora);
        view = inflater.inflate(R.layout.online_trade_marketing_program, container, false);

        // The same call in onHiddenChanged puts this title back when the fragment is shown again.
        pelnora.onFragmentInteraction(2, pelnora.getString(R.string.title_online_trade_market), "", false, true);
        CustomTextView tv_trade_market = (CustomTextView) view.findViewById(R.id.tv_trade_market);

        String title = getString(type == 0 ? R.string.online_trade_marketing_sultan_jawara :
                R.string.retail_book_outlet_loyalty);

        tv_trade_market.setText(title);

        // The reply arrives through onFinish with code 5, after the view exists.
        AppHandler.getInstance().getPopupBannerByPage(pelnora, 5, "programs", OnlineTradeMarket.this);

        initUI();
        //logging analytics
        AppAnalytic newAnalytics = AppAnalytic.getInstance(pelnora);
        newAnalytics.logScreenViewWithData(pelnora, title + " Program Page", "", "", "",
                "", "", title + " Program Page", "", "", "");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a dismissal posted earlier could run after the view is gone.
        bannerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, pelnora.getString(R.string.title_online_trade_market), "", false, true);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Any exception from a launcher or from JSONObject.put is logged and swallowed, so a
            // failed click leaves the screen as it was.
            switch (v.getId()) {
                case R.id.rl_registration:
                    ((Pelnora) pelnora).launchSultanJawaraRegistrationProgram(type, 1);
                    JSONObject eventData = new JSONObject();
                    // Every branch logs the dealer type read from preferences, and only the event
                    // name differs between branches.
                    eventData.put("dealertype", AppPreferences.getInstance(pelnora).getFromStore("dealertype"));
                    AppAnalytic newAnalytics = AppAnalytic.getInstance(pelnora);
                    newAnalytics.logEventView(pelnora, "Selected Outlet Program Registration", eventData);
                    break;
                case R.id.rl_claim_incentive:
                    ((Pelnora) pelnora).launchSultanClaimIncentive(type, 1);
                    eventData = new JSONObject();
                    eventData.put("dealertype", AppPreferences.getInstance(pelnora).getFromStore("dealertype"));
                    newAnalytics = AppAnalytic.getInstance(pelnora);
                    newAnalytics.logEventView(pelnora, "Selected Outlet Program Claim Incentive", eventData);
                    break;
                case R.id.rl_achievement_history:
                    ((Pelnora) pelnora).launchSultanAchievement(type);
                    eventData = new JSONObject();
                    eventData.put("dealertype", AppPreferences.getInstance(pelnora).getFromStore("dealertype"));
                    newAnalytics = AppAnalytic.getInstance(pelnora);
                    newAnalytics.logEventView(pelnora, "Selected Outlet Program Achievement", eventData);
                    break;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

}
