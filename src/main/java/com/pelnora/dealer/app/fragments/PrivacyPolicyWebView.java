/*
 * Shows a page in an in-app WebView, with a separate text-first mode when the title is the privacy
 * policy title. The fragment arguments "url" and "title" pick the mode in onCreateView. In privacy
 * mode, url carries pipe-separated text shown in a card, its link part replaces url, and the page
 * loads only when that link is tapped. For any other title, onViewCreated loads url at once.
 * MyWebViewClient keeps navigation inside the WebView and drives the shimmer and progress bar, and
 * closeWebView tears the WebView down on back and on detach.
 */
package com.pelnora.dealer.app.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppLogRequests;
import com.pelnora.dealer.app.controls.CustomWebView;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

public class PrivacyPolicyWebView extends Parent implements View.OnClickListener {

    private String url;
    private CustomWebView mWebView;
    private ProgressBar progressBar;
    /**
     * Inflated layout kept across view recreation. onCreateView returns it unchanged when it is
     * set, so the WebView and its loaded page are reused.
     */
    private View view;
    private String title;
    /**
     * Shared instance handed out by getInstance. closeWebView clears it, so the next getInstance
     * call creates a new fragment.
     */
    private static PrivacyPolicyWebView instance;
    private ShimmerFrameLayout shimmer_layout;
    private CardView cardViewMain;
    private MaterialCardView textMaterialCardView;
    private LinearLayout llPrivacyPolicyText;
    private LinearLayout llPrivacyPolicyWebView;
    public static PrivacyPolicyWebView getInstance() {
        if (instance == null) {
            instance = new PrivacyPolicyWebView();
        }
        return instance;
    }

    /**
     * Returns a new fragment on each call, independent of the shared instance.
     */
    public static PrivacyPolicyWebView newInstance() {
        return new PrivacyPolicyWebView();
    }


    /**
     * Logs the current page and returns false; the WebView's own history is not walked back here.
     */
    @Override
    public boolean back() {
        TraceUtils.logE("InternalWb URL", "CustomWebView Back() URL: getUrl " + mWebView.getUrl());

        return false;
    }

    /**
     * Stops loading and destroys the WebView, then clears its cache and form data. The shared
     * instance is reset only when a WebView exists, and any exception is logged rather than
     * thrown.
     */
    public void closeWebView()
    {
        try
        {
            if(mWebView!=null)
            {
                mWebView.stopLoading();
                mWebView.destroy();
                mWebView.clearCache(true);
                mWebView.clearFormData();
                TraceUtils.logE(this.getClass().getName(), this.getClass().getName() + " closeWebView called ");
                instance=null;
            }
        }
        catch (Exception e)
        {
            com.pelnora.dealer.app.utils.TraceUtils.logException(e);
        }
    }

    @Override
    public void onClick(View view) {
        // The back control tears down the WebView before asking the host to go back.
        if (view.getId() == R.id.iv_left) {
            closeWebView();
            pelnora.onKeyDown(KeyEvent.KEYCODE_BACK,null);
        } else if (view.getId() == R.id.tvBlankPageLink) {
            mWebView.loadUrl(url);

            cardViewMain.setVisibility(View.GONE);
            textMaterialCardView.setVisibility(View.VISIBLE);
            llPrivacyPolicyText.setVisibility(View.GONE);
            llPrivacyPolicyWebView.setVisibility(View.VISIBLE);
             AppLogRequests.getInstance().logRequest(pelnora, "Web Page", url, pelnora.getLCode());
        }
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "SetTextI18n"})
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.fragment_common_webview, container, false);
        pelnora.onFragmentInteraction(1, title, null, true, true);

        try {

            shimmer_layout = view.findViewById(R.id.shimmer_layout);
            cardViewMain = view.findViewById(R.id.cardViewMain);
            textMaterialCardView = view.findViewById(R.id.textMaterialCardView);
            llPrivacyPolicyText = view.findViewById(R.id.llPrivacyPolicyText);
            llPrivacyPolicyWebView = view.findViewById(R.id.llPrivacyPolicyWebView);

            TextView text_details = view.findViewById(R.id.text_details);
            TextView tvBlankPageLink = view.findViewById(R.id.tvBlankPageLink);

            tvBlankPageLink.setOnClickListener(this);

            if (getArguments() != null) {
                url = getArguments().getString("url");
                title = getArguments().getString("title");
            }
            // Privacy mode uses the second WebView and progress bar pair of the layout, and every
            // other title uses the first. The rest of the method works on whichever pair was
            // chosen here.
            if (title.equalsIgnoreCase(getString(R.string.privacy_policy_title))) {
                mWebView = view.findViewById(R.id.web_view_1);
                progressBar = view.findViewById(R.id.progressBarWebView_1);

                cardViewMain.setVisibility(View.GONE);
                textMaterialCardView.setVisibility(View.VISIBLE);
                llPrivacyPolicyText.setVisibility(View.VISIBLE);
                llPrivacyPolicyWebView.setVisibility(View.GONE);

                // The text is pipe separated: two text lines, a prefix, the link and a suffix
                String[] arMsg = url.split("\\|");
                // For example, "T1|T2|P|L|S" sets the details to T1, a blank line, T2 and a line
                // break. The link view shows P, then L in red, then S, each on its own line, and
                // url becomes L.
                if (arMsg != null) {
                    text_details.setText(Utils.getArrayIndexValue(arMsg, 0) + "\n\n" + Utils.getArrayIndexValue(arMsg, 1) + "\n");


                    String htmlText = Utils.getArrayIndexValue(arMsg, 2) + "<br><font color='#ED1C24'>" + Utils.getArrayIndexValue(arMsg, 3) + "</font><br>" + Utils.getArrayIndexValue(arMsg, 4);
                    // From here on url is only the link part, which onViewCreated logs and the
                    // link tap loads.
                    url = Utils.getArrayIndexValue(arMsg, 3).trim();
                    // On API level N and later the text is parsed by HtmlCompat in legacy mode;
                    // below that it goes through the older Html.fromHtml.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tvBlankPageLink.setText(HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY));
                    } else {
                        tvBlankPageLink.setText(Html.fromHtml(htmlText));
                    }
                }

            } else {
                mWebView = view.findViewById(R.id.web_view);
                progressBar = view.findViewById(R.id.progressBarWebView);

                cardViewMain.setVisibility(View.VISIBLE);
                textMaterialCardView.setVisibility(View.GONE);
            }

            CustomTextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(title+" ");

            ImageView ivBack = view.findViewById(R.id.iv_left);
            ivBack.setOnClickListener(this);

            // The host and this fragment are handed to the CustomWebView before setOtherAttributes
            // and init run. This fragment's client is set after init.
            mWebView.setActivity(pelnora);
            mWebView.setPelnoraActivity(pelnora);
            mWebView.setmFragment(this);

            mWebView.setOtherAttributes();
            mWebView.init();
            mWebView.setWebViewClient(new MyWebViewClient());

            // The WebView does not handle downloads itself; the link is passed to an ACTION_VIEW
            // intent so another app opens it.
            mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
                TraceUtils.logE("Download in webview", "CustomWebView Download in webview: " + url + ", " + mimetype + ", " + contentLength);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            });
            AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, title +" Page", "", "", url,"privacy policy",
                    "",title +" Page","","","");

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return view;
    }

    /**
     * Tears down the WebView before the fragment detaches.
     */
    @Override
    public void onDetach() {
        try {
            closeWebView();
            TraceUtils.logE("onDetach " , "CustomWebView onDetach()  ");
        }
        catch (Exception e)
        {
            com.pelnora.dealer.app.utils.TraceUtils.logException(e);
        }


        super.onDetach();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            pelnora.onFragmentInteraction(1,title, null,true,true);
        }
    }

    @Override
    public void onPause() {

        TraceUtils.logE("onResume " , "CustomWebView onPause()  ");
        super.onPause();
    }

    /**
     * Clears every menu item, so no options show while this page is on screen.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {

        TraceUtils.logE("onResume ", "CustomWebView onResume()  " );
        super.onResume();
    }

    /**
     * Non-privacy pages start loading here, once the view exists. The privacy page is only logged
     * here and waits for the link tap.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        try {
            if (title.equalsIgnoreCase(getString(R.string.privacy_policy_title))) {

                TraceUtils.logE("InternalWb URL", "CustomWebView InternalWb URL: " + url);

                 AppLogRequests.getInstance().logRequest(pelnora, "Web Page", url, pelnora.getLCode());
            } else {
                mWebView.loadUrl(url);
                AppLogRequests.getInstance().logRequest(pelnora, "Web Page", url, pelnora.getLCode());
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    public class MyWebViewClient extends WebViewClient {

        /**
         * Loads every non-null URL into the same WebView and returns true, so followed links stay
         * in the app.
         */
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String mUrl) {

            if (mUrl != null) {
                TraceUtils.logE("MyWebViewClient ", "CustomWebView MyWebViewClient shouldOverrideUrlLoading()  mUrl : " + mUrl);
                view.loadUrl(mUrl);
            }

            return true;
        }

        /**
         * On API level N and later the framework's default implementation forwards to the String
         * overload above, so the same in-view loading applies.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            TraceUtils.logE("MyWebViewClient ", "CustomWebView MyWebViewClient shouldOverrideUrlLoading()  ");
            return super.shouldOverrideUrlLoading(view, request);
        }


        /**
         * Stops the shimmer and hides the progress bar once a page finishes. The null check guards
         * on progressBar, which onCreateView sets in either mode.
         */
        @Override
        public void onPageFinished(WebView view, String mUrl) {

            TraceUtils.logE("InternalWb URL", "CustomWebView onPageFinished URL: " + mUrl);

            super.onPageFinished(view, mUrl);
            if (progressBar != null) {
                shimmer_layout.stopShimmer();
                progressBar.setIndeterminate(false);
                progressBar.setVisibility(View.GONE);
            }
        }

        /**
         * Shows an indeterminate progress bar and starts the shimmer for each page load, including
         * loads started by the link tap or by followed links.
         */
        @Override
        public void onPageStarted(WebView view, String mUrl, Bitmap favicon) {
            TraceUtils.logE("InternalWb URL", "CustomWebView onPageStarted URL: " + mUrl);

            super.onPageStarted(view, mUrl, favicon);
            if (progressBar != null) {
                shimmer_layout.startShimmer();
                progressBar.setIndeterminate(true);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
