/*
 * Base fragment for the app's screens: onAttach stores the host, and the subclasses then call into
 * it through pelnora. It gives the IResponseHandler methods defaults: responses are ignored, and
 * errors either send the user to login or show the network popup. back reports a press as not
 * handled unless a subclass overrides it. It also offers helpers for reformatting dates and
 * setting up a WebView.
 */
package com.pelnora.dealer.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Base fragment for the app's screens. The host activity must be Pelnora, or the casts in onAttach
 * throw ClassCastException.
 */
public class Parent extends Fragment implements IResponseHandler {

    public Pelnora pelnora;
    /** Other names the screens use for the host; all are the same Pelnora. */
    protected Pelnora activity, hostActivity, mainActivity, mActivity, instance;
    protected OnFragmentInteractionListener interactionListener, listener;

    @Override
    public void onAttach(@NonNull Context context) {
        // AndroidX's onAttach(Context) calls the Activity overload from super, so that overload
        // runs before the host fields here are assigned.
        super.onAttach(context);
        this.pelnora = (Pelnora) context;
        activity = hostActivity = mainActivity = mActivity = instance = pelnora;
        this.interactionListener = listener = (OnFragmentInteractionListener) context;
    }

    public Pelnora getPelnora() {
        return pelnora;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TraceUtils.logE("Parent", "Parent: " + this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onError(String message, int requestCode, int responseCode) {
        // Default error handling shows the network popup; subclasses that override this should
        // call super. Request id -1000 is requesthandler's mark of an expired session (904).
        if (requestCode == -1000)
            pelnora.launchLoginActivity(message);
        else
            pelnora.showNetworkPopup(responseCode);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clearing before super keeps menu items from other screens out of each fragment's menu.
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Both onFinish overloads do nothing, so each subclass overrides the one its requests are
     * delivered to.
     */
    @Override
    public void onFinish(Object response, int requestCode, boolean isCache) {

    }

    @Override
    public void onFinish(Object response, int requestCode) {

    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.interactionListener = (Pelnora) activity;
    }

    /**
     * Turns dd-MM-yyyy input into day, short month name in the default locale, and year joined by
     * dashes; input that does not parse is logged and yields "".
     */
    public String getCustomDateFormat(String strDate){
        try {
            SimpleDateFormat requiredDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
            SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            Date d = requiredDateFormat.parse(strDate);
            return dayFormat.format(d) +"-"+monthFormat.format(d) +"-"+ yearFormat.format(d);
        }catch (Exception e){
            TraceUtils.logException(e);
        }

        return "";
    }

    public void defaultWebviewSetting(WebView webView, WebSettings mWebSettings) {
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // This second call replaces the first, so LOAD_NO_CACHE is the mode in effect.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setVerticalScrollBarEnabled(true);
        // Compatibility mode lets a secure page load some insecure content, such as images.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int type, String title, String message, boolean shouldShown, boolean isVisible);
    }

    /**
     * Empty hook that screens override to react to a permission result.
     */
    public void onRequestPermissionsResult(int requestCode, boolean granted) { }

    /**
     * False means not handled, so the caller should apply its default back behavior.
     */
    public boolean back() {
        return false;
    }
}
