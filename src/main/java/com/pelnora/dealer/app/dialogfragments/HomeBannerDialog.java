/*
 * Shows a banner popup that cannot be cancelled; the image URL, a JSON payload and a screen name
 * come from the fragment arguments. onCreateView does all the setup: it logs a screen view,
 * configures the dialog window, wires the banner and close taps, and loads the image with Glide. A
 * banner tap parses the payload. If the payload has a url, the tap opens a web view and dismisses;
 * otherwise it only logs the click. The close icon dismisses the popup and logs analytics.
 * onResume then sizes the window, and show adds the fragment with a commit that tolerates saved
 * state.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppLogRequests;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen-width banner popup shown over the Pelnora activity; it can only be left through the
 * close icon, since back, outside touch and cancel are all blocked.
 */
public class HomeBannerDialog extends DialogFragment {

    /**
     * Set in onAttach and used later by the click handlers, the Glide load and the sizing in
     * onResume.
     */
    private Pelnora mActivity;

    private AppCompatImageView ivBanner;

    /**
     * Dialog fragment instance
     *
     * @return Dialog fragment object
     */
    public static HomeBannerDialog newInstance() {
        // No arguments are set here, yet onCreateView reads "data", "imageUrl" and "screen_name"
        // from getArguments() without a null check, so a caller must call setArguments before
        // showing.
        return new HomeBannerDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast means this dialog may only be attached to an Pelnora activity; any other host
        // throws ClassCastException here.
        mActivity = (Pelnora) context;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        String data = args.getString("data");
        String imageUrl = args.getString("imageUrl");
        String screenName = args.getString("screen_name");
        View view = inflater.inflate(R.layout.dialog_home_banner, container, false);
        AppAnalytic.getInstance(getActivity())
                .logScreenViewWithData(getActivity(), "Home Banner In App Popup Page", "", "", "", "", "", "", "", "", "");

        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // This runs in onCreateView, before the dialog's content is set, which
                // requestFeature requires. The transparent background lets the layout's own shape
                // show through.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getAttributes().windowAnimations = R.style.BottomDialogAnimation;
            }
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
            // Returning true for back consumes the key, so with the two calls above the close icon
            // is the only way out; other keys return false and are handled normally.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }

        ivBanner = view.findViewById(R.id.ivBanner);
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // data is parsed on every tap. A null or malformed payload throws
                    // JSONException, which is logged, and the tap then does nothing else.
                    JSONObject jsonObject = new JSONObject(data);
                    TraceUtils.logE("Banner", "Popup Banner " + jsonObject);

                    // A non-empty "url" is treated as a deep link: it opens in a web view titled
                    // by "filename", logs type "deeplink" with flag 1, then dismisses. Otherwise
                    // only a "click" log with flag 0 is written and the popup stays open.
                    if (Utils.getStringFromJSON(jsonObject, "url", "") != null && !Utils.getStringFromJSON(jsonObject, "url", "").isEmpty()) {
                        mActivity.launchWebView(Utils.getStringFromJSON(jsonObject, "filename", ""), Utils.getStringFromJSON(jsonObject, "url", ""));
                        AppHandler.getInstance().insertMatProLogs(mActivity, 732, "", "deeplink", Utils.getJSONString(jsonObject, "bannerid"), "Popup Dialog"
                                , Utils.getStringFromJSON(jsonObject, "filename", ""), 1, null);
                        dismissAllowingStateLoss();
                    } else {
                        AppHandler.getInstance().insertMatProLogs(mActivity, 732, "", "click", Utils.getJSONString(jsonObject, "bannerid"), "Popup Dialog"
                                , Utils.getStringFromJSON(jsonObject, "filename", ""), 0, null);
                    }
                    // Runs after either branch, so analytics records every tap whose payload
                    // parsed.
                    AppAnalytic.getInstance(mActivity).logEventPopupBannerClick(mActivity, screenName, "click_detail", Utils.getJSONString(jsonObject, "url"));
                } catch (JSONException e) {
                    TraceUtils.logThrowable(e);
                }
            }
        });
        // FitCenter first scales the image into the view, then RoundedCorners rounds that scaled
        // bitmap by 12 pixels; the order decides which bitmap gets the radius.
        RequestOptions requestOptions = new RequestOptions()
                .transforms(new FitCenter(), new RoundedCorners(12));
        // With no image URL the view keeps whatever the layout sets, but the tap and close
        // handlers above still work.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            try {
                Glide.with(mActivity).load(imageUrl).apply(requestOptions).into(ivBanner);
            } catch (Exception e) {
                TraceUtils.logThrowable(e);
            }
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            // Dismissing first means the popup closes even if the logging below throws; exceptions
            // there are only logged.
            dismissAllowingStateLoss();
            AppLogRequests.getInstance().logRequest(mActivity, "Home Banner", "Closed button clicked", "");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "Home In App Banner Manual Dismiss");
                jsonObject.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
                AppAnalytic.getInstance(mActivity).logEventView(mActivity, "Home In App Banner Manual Dismiss", jsonObject);
                // data is parsed again here, so a bad payload throws into the catch after the
                // manual-dismiss event has already been logged.
                AppAnalytic.getInstance(mActivity).logEventPopupBannerClick(mActivity, screenName, "close", Utils.getStringFromJSON(new JSONObject(data), "url", ""));
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // super.onSaveInstanceState(outState) is not called
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // Width and height come from the activity's viewport scaling of 304 and 405. They are
            // applied in onResume, once the dialog window exists, and reapplied each time the
            // fragment resumes.
            params.width = mActivity.getSizeByViewport(304);
            params.height = mActivity.getSizeByViewport(405);
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Replaces DialogFragment.show with a plain add and commitAllowingStateLoss, so showing
        // after the host has saved its state does not throw IllegalStateException. Any other
        // failure is logged and the dialog is not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }
}
