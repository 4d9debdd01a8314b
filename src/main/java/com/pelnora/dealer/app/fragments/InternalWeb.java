/*
 * Shows a web page inside the app, taking the address, title and department from the fragment
 * arguments. onCreateView builds the view once and wires up a WebViewClient and a download
 * listener. onViewCreated then loads the page and logs the request. The inner client toggles the
 * progress bar around each page load and passes tel: and mailto: links to other apps. back() lets
 * the host walk back through web history first, and tears the WebView down once no history is
 * left.
 */
package com.pelnora.dealer.app.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppLogRequests;
import com.pelnora.dealer.app.controls.ContainerWebView;
import com.pelnora.dealer.app.utils.TraceUtils;

public class InternalWeb extends Parent {
    private ContainerWebView mWebView;
    private View view;
    private String url;
    private String department;
    private ProgressBar progressBar;
    private String title;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in a field. A second onCreateView on the same instance
        // returns the existing view, with its WebView and history, instead of a fresh page.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.f_internalwb, container, false);
        if (getArguments() != null) {
            url = getArguments().getString("url");
            title = getArguments().getString("title");
            department = getArguments().getString("department");
        }
        // Reports the title and department to the host on creation. onHiddenChanged repeats this
        // whenever the fragment becomes visible again, so the host header follows the fragment
        // being shown.
        pelnora.onFragmentInteraction(0, title, department, false, true);
        try {
            mWebView = (ContainerWebView) view.findViewById(R.id.webView);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            mWebView.setWebViewClient(new MyWebViewClient());
            // The WebView does not handle downloads itself. The download address is sent as an
            // ACTION_VIEW intent so that another app opens it.
            mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
                TraceUtils.logE("Download in webview", "Download in webview: " + url + ", " + mimetype + ", " + contentLength);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            });

            AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora,title+" Page" ,"","",url,"","",title+" Page","","","");
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(0, title, department, false, true);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // A null or empty url skips both loading and request logging, which leaves a blank
            // WebView.
            if (!TextUtils.isEmpty(url)) {
                TraceUtils.logE("InternalWb URL", "InternalWb URL: " + url);
                mWebView.loadUrl(url);
                AppLogRequests.getInstance().logRequest(pelnora, "Web Page", url, pelnora.getLCode());
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public boolean back() {
        try {
            // Returns true when a history entry was consumed, so the caller stops there. Otherwise
            // the WebView is stopped and destroyed, and returning false tells the caller to handle
            // the back press itself.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                if (mWebView != null) {
                    mWebView.stopLoading();
                    mWebView.destroy();
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return false;
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The null check covers callbacks that arrive when the progress bar lookup in
            // onCreateView did not complete.
            if (progressBar != null) {
                progressBar.setIndeterminate(false);
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressBar != null) {
                // An indeterminate spinner is shown on every onPageStarted, including redirects,
                // and onPageFinished hides it again.
                progressBar.setIndeterminate(true);
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        // tel: and mailto: links are handed to external apps
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && url.startsWith("tel:")) {
                Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(dial);
                // Reloading after starting the dialer keeps the WebView on its current page.
                view.reload();
                return true;
            } else if (url != null && url.startsWith("mailto:")) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                view.reload();
                return true;
            } else {
               // Every other address is loaded by this WebView itself and true is returned, so
               // links never leave the app through this string-based callback.
               if (url != null){
                   view.loadUrl(url);
               }
                return true;
            }
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Overload called on newer platform versions. Unlike the string variant, mailto: does
            // not trigger a reload. Other addresses go to the default WebViewClient behaviour,
            // which lets the WebView load them.
            String url = request.getUrl().toString();
            if (url != null && url.startsWith("tel:")) {
                Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(dial);
                view.reload();
                return true;
            } else if (url != null && url.startsWith("mailto:")) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                return true;
            } else {
              return super.shouldOverrideUrlLoading(view, request);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Activity results are passed on unchanged to ContainerWebView: request code, result
            // code and data.
            if (mWebView != null) {
                mWebView.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            TraceUtils.logThrowable(e);
        }
    }
}
