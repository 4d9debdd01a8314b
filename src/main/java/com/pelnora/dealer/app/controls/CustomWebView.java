package com.pelnora.dealer.app.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * WebView for the in-app pages (privacy policy, terms). The screen hands it its host and fragment,
 * then calls setOtherAttributes() for the settings and init() for the chrome client before it
 * loads a URL.
 */
public class CustomWebView extends WebView {

    /**
     * These three fields are only stored by this class.
     */
    private Activity activity;
    private Activity pelnoraActivity;
    private Fragment mFragment;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setPelnoraActivity(Activity pelnoraActivity) {
        this.pelnoraActivity = pelnoraActivity;
    }

    public void setmFragment(Fragment mFragment) {
        this.mFragment = mFragment;
    }

    /**
     * Same settings as ContainerWebView: JavaScript and DOM storage on, pages fitted to the
     * width, nothing cached and no form data saved.
     */
    public void setOtherAttributes() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // setSupportZoom alone shows no zoom controls; pinch zoom also needs
        // setBuiltInZoomControls.
        webSettings.setSupportZoom(true);
        // Every page is loaded from the network, so pages do not load offline.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSaveFormData(false);
        // An HTTPS page may load some HTTP content in this mode, while other HTTP content stays
        // blocked.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setVerticalScrollBarEnabled(true);
    }

    /**
     * Pages that open a new window or ask for a JavaScript dialog need a chrome client.
     */
    public void init() {
        setWebChromeClient(new WebChromeClient());
        // The view takes focus so the page can get key input without being tapped first.
        requestFocus(FOCUS_DOWN);
    }
}
