/*
 * Shows a web page or PDF link in a WebView, with a title bar, a back button and a download button
 * that saves the link as a PDF through DownloadManager. newInstance stores the link and title in
 * the arguments, onCreate reads them back, onCreateView inflates and configures the WebView once,
 * and onViewCreated loads the link. Before API 33 a download needs both storage permissions; if
 * they are missing they are requested with code 108, and onRequestPermissionsResult resumes the
 * download once granted. MyWebViewClient keeps navigation inside the WebView and toggles the
 * progress bar, and back() walks the WebView's own history before letting the host handle the key.
 */
package com.pelnora.dealer.app.fragments.mobo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppLogRequests;
import com.pelnora.dealer.app.controls.ContainerWebView;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

public class InternalWebView1 extends Parent {

    private ContainerWebView mWebView;
    private ProgressBar progressBar;
    private String url;
    private String title;
    /**
     * Root view kept after the first inflation; onCreateView hands it back unchanged on any later
     * call, so the WebView, its settings and its loaded page are reused rather than rebuilt.
     */
    private View view;

    /**
     * Permission set returned by permissions() on API 33 and above.
     */
    @RequiresApi(api = 33)
    public static String[] storge_permissions_33 = {
            Manifest.permission.READ_MEDIA_IMAGES,
    };


    /**
     * Permission set returned by permissions() below API 33; checkPermission tests these same two
     * permissions on every API level.
     */
    public static String[] storge_permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * The link goes under "link" and the title under "title", the keys onCreate reads back.
     */
    public static InternalWebView1 newInstance(String url, String title) {

        InternalWebView1 fragment = new InternalWebView1();
        Bundle args = new Bundle();
        args.putString("link", url);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the "url" key, falling back to "link", which is where newInstance stores it.
            // Later calls such as url.endsWith and url.substring rely on it being set.
            this.url = getArguments().getString("url", getArguments().getString("link"));
            this.title = getArguments().getString("title");
        }
    }

    @SuppressLint({"SetJavaScriptEnabled","SetTextI18n"})
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This early return skips permission checks, inflation and WebView setup on every call
        // after the first.
        if (view != null) {
            return view;
        }

        // The permission request does not block setup; the layout is inflated and configured
        // whatever the user answers.
        if (!checkPermission()) {
            requestPermission();
        }

        view = inflater.inflate(R.layout.internal_webview, container, false);

        // Any exception during setup is logged, and the view is still returned even if only partly
        // configured.
        try {


            mWebView = (ContainerWebView) view.findViewById(R.id.webView);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            ((CustomTextView) view.findViewById(R.id.ctv_title)).setText(this.title + " ");
            ((ImageView) view.findViewById(R.id.iv_back)).setOnClickListener(v ->
                    pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null));

            ((ImageView) view.findViewById(R.id.iv_download)).setOnClickListener(v -> {

                TraceUtils.logE("downloadPDF", "downloadPDF : "+url);

                // On API 33 and above the download starts without any storage permission check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    TraceUtils.logE("downloadPDF", "TIRAMISU : "+url);

                    // The file name is the last path segment of the link, e.g.
                    // ".../files/report.pdf" gives "report.pdf"; a link ending in "/" gives an
                    // empty name.
                    String fileName = url.substring(url.lastIndexOf('/') + 1);
                    downloadPDF(fileName, url);

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        TraceUtils.logE("downloadPDF", " > M : "+url);

                        // From API 23 to 32 both storage permissions must already be granted;
                        // otherwise they are requested with code 108, which
                        // onRequestPermissionsResult matches to start the same download.
                        if (ContextCompat.checkSelfPermission(pelnora,
                                Manifest.permission.READ_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(pelnora,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                        PackageManager.PERMISSION_GRANTED) {

                            String fileName = url.substring(url.lastIndexOf('/') + 1);
                            downloadPDF(fileName, url);

                        } else {

                            ActivityCompat.requestPermissions(pelnora,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 108);

                        }
                    } else {

                        // Below API 23 permissions are granted at install time, so the download
                        // starts at once.
                        TraceUtils.logE("downloadPDF", " > M : "+url);

                        String fileName = url.substring(url.lastIndexOf('/') + 1);
                        downloadPDF(fileName, url);
                    }

                }
            });

            AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, this.title + " Page", "", "", url, "", this.title, this.title + " Page", "", "", "");
            mWebView.requestFocus();
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setSupportZoom(true);
            // Fit-to-screen overview mode combined with built-in zoom lets the user pinch in on
            // pages laid out wider than the screen.
            mWebView.getSettings().setUseWideViewPort(false);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            mWebView.getSettings().setBuiltInZoomControls(true);
            // MyWebViewClient keeps followed links inside this WebView and drives the progress
            // bar.
            mWebView.setWebViewClient(new MyWebViewClient());

            mWebView.getSettings().setBuiltInZoomControls(true);
            // Files the page offers for download are passed to another app through ACTION_VIEW,
            // not to DownloadManager; s is the URL, s3 the MIME type and l the content length.
            mWebView.setDownloadListener((s, s1, s2, s3, l) -> {
                TraceUtils.logE("Download in webview", "Download in webview: " + s + ", " + s3 + ", " + l);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(s));
                startActivity(i);
            });
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        try {
            // Sets the host's toolbar state; onHiddenChanged repeats the same call whenever the
            // fragment is shown again.
            pelnora.onFragmentInteraction(1, pelnora.getString(R.string.reward), null, true, true);
            TraceUtils.logE("InternalWb URL", "InternalWb URL: " + url);

            // A link ending in "pdf" is passed, as the url parameter, to an embedded online
            // document viewer page; every other link is loaded directly.
            if (url.endsWith("pdf")) {
                mWebView.loadUrl("http://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.parse(url));
            } else {
                mWebView.loadUrl(url);
            }
            // Records the page visit with the link and the code from pelnora.getLCode().
            AppLogRequests.getInstance().logRequest(pelnora, "Web Page", url, pelnora.getLCode());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(1, pelnora.getString(R.string.reward), null, true, true);
        }
    }

    /**
     * Keeps link navigation in this WebView and shows an indeterminate progress bar from page
     * start to page finish.
     */
    public class MyWebViewClient extends WebViewClient {

        /**
         * The default implementation hands the request's URL to the String overload below, so both
         * overloads end up following the same rule.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(webView, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each followed link is loaded in this same WebView, and returning true stops the
            // system from opening it elsewhere; a null URL is consumed without loading anything.
            if (url != null) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // The progress bar is null if setup failed before it was found, so both callbacks
            // check it first.
            if (InternalWebView1.getProgressBar(InternalWebView1.this) != null){
                InternalWebView1.getProgressBar(InternalWebView1.this).setIndeterminate(true);
                InternalWebView1.getProgressBar(InternalWebView1.this).setVisibility(View.VISIBLE);
            }
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (InternalWebView1.getProgressBar(InternalWebView1.this) != null){
                InternalWebView1.getProgressBar(InternalWebView1.this).setIndeterminate(false);
                InternalWebView1.getProgressBar(InternalWebView1.this).setVisibility(View.GONE);
            }
        }
    }
    /**
     * Returns true when the WebView went back in its own history, so the caller should stay on
     * this screen; otherwise it stops and destroys the WebView and returns false.
     */
    @Override
    public boolean back(){
        boolean backHandled = false;
        try {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                backHandled = true;
            } else {
                if (mWebView != null) {
                    mWebView.stopLoading();
                    mWebView.destroy();
                }
            }
        }
        catch (Exception ex){
            TraceUtils.logException(ex);
        }
        return backHandled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Passes activity results on to ContainerWebView's own onActivityResult.
            if (mWebView!=null){
                mWebView.onActivityResult(requestCode,resultCode,data);
            }
        } catch (Exception e) {
            TraceUtils.logThrowable(e);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Removes every menu item so this screen shows no options menu entries.
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Queues a DownloadManager request that saves mLink as a PDF in the public Downloads folder,
     * then shows a toast; a link that is empty after Utils.getEmptyOrText only shows the invalid
     * path toast.
     */
    private void downloadPDF(String title, String mLink) {

        TraceUtils.logE("downloadPDF", "downloadPDF title "+title +" mLink "+mLink);
        // The download_dir_fname prefix plus the title becomes both the notification title and the
        // file name, e.g. prefix + "report.pdf".
        String fname = this.getString(R.string.download_dir_fname)+title;


        if (!Utils.getEmptyOrText(mLink).isEmpty()) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse("" + mLink));

            request.setTitle(fname);
            request.setMimeType("application/pdf");
            final String destinationPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + fname;
            // The destination is a file URI built from the absolute path of the public Downloads
            // directory and fname.
            request.setDestinationUri(Uri.parse("file://" + destinationPath));
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

            request.setDescription(getString(R.string.downloading));
            // The notification stays visible while downloading and after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setAllowedOverMetered(true);
            request.setAllowedOverRoaming(true);

            DownloadManager dm = (DownloadManager) pelnora.getSystemService(Context.DOWNLOAD_SERVICE);

            // When the download service is unavailable nothing is queued, but the started toast
            // below still appears.
            if (dm != null) {
                dm.enqueue(request);
            }
            pelnora.showToast(this.getString(R.string.download_started));

        } else {
            pelnora.showToast(this.getString(R.string.download_path_invalid));
        }
    }
    /**
     * Picks storge_permissions_33 on API 33 and above and storge_permissions below it;
     * requestPermission uses the result.
     */
    public static String[] permissions() {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU)
            return storge_permissions_33;
        else
            return storge_permissions;
    }

    /**
     * True only when both read and write external storage permissions are granted.
     */
    private boolean checkPermission() {

        int result = ContextCompat.checkSelfPermission(pelnora, Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(pelnora, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        boolean allow = false;

        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {

            allow = true;
        }
        return allow;
    }

    /**
     * Uses request code 1, which onRequestPermissionsResult does not act on; only code 108 starts
     * a download.
     */
    private void requestPermission() {

        ActivityCompat.requestPermissions(pelnora, permissions(), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and the file name is derived from url the same
        // way as in the download button handler.
        if (requestCode == 108 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            String fileName = url.substring(url.lastIndexOf('/') + 1);
            downloadPDF(fileName, url);
        }
    }

    /**
     * Static accessor MyWebViewClient uses to reach the outer fragment's progressBar.
     */
    static ProgressBar getProgressBar(InternalWebView1 internalWebView1) {
        return internalWebView1.progressBar;
    }
}
