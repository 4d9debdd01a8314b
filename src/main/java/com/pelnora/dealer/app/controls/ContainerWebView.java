/*
 * A WebView set up for a hosted web page: it turns on JavaScript, DOM and database storage, sends
 * navigations the page starts back through its own loading, and answers the page's file inputs
 * with a chooser offering image picking or camera capture. The chooser is started from the
 * fragment that holds this view with request code FCR, and that fragment must pass its result to
 * onActivityResult. processImage then hands the picked or captured URI to the pending callback.
 * The callback and the camera file path are kept in fields between those two steps, so only one
 * chooser request is pending at a time.
 */
package com.pelnora.dealer.app.controls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ContainerWebView extends WebView {
    /**
     * Headers sent with every load when set. Nothing shown assigns them, and when null or empty
     * the plain one-argument load is used.
     */
    Map extraHeaders = null;
    private Context mContext = null;
    /**
     * Request code used when starting the chooser; processImage only delivers a file for this
     * code.
     */
    public static final int    FCR    = 1;

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
        }

        /**
         * Returning true stops WebView from loading the URL itself. view.loadUrl(url) dispatches
         * to this class's override, so it ends up in loadCustomURL on the UI thread.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (extraHeaders != null && extraHeaders.size() > 0) {
                view.loadUrl(url, extraHeaders);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        /**
         * Load errors are ignored, so the page gets no error handling from this view.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
        }
    }

    public ContainerWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ContainerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContainerWebView(Context context) {
        super(context);
        init(context);
    }

    private ValueCallback<Uri> uploadCallback;
    /**
     * The callback from the last onShowFileChooser. It is held until processImage answers it and
     * then cleared.
     */
    private ValueCallback<Uri[]> uploadCallbackArray;
    /**
     * Path of the last camera file, with a "file:" prefix so Uri.parse yields a file URI.
     */
    private String cameraPhotoPath;

    private void init(Context context) {
        mContext = context;

        final WebSettings webSettings = getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        this.setVerticalScrollBarEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);

        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(true);

        final File dir = context.getDir("database", context.MODE_PRIVATE);
        String databasePath = dir.getPath();
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(databasePath);

        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.setVerticalScrollBarEnabled(true);

        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        this.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        // Called by reflection with false. getMethod throws rather than returning null when the
        // method is missing, so the catch logs that case and setup continues.
        try {
            Method m = getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", Boolean.TYPE);
            if (m != null) {
                m.invoke(getSettings(), false);
            }
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        };

        setWebViewClient(new MyWebViewClient());

        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // WebView expects each chooser callback to be answered. An earlier pending one is
                // completed with null, meaning no file, before it is replaced.
                if (uploadCallbackArray != null) {
                    uploadCallbackArray.onReceiveValue(null);
                }
                uploadCallbackArray = filePathCallback;
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createCameraImageFile();
                        takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
                    } catch (IOException ex) {
                        TraceUtils.logException(ex);
                    }

                    if (photoFile != null) {
                        cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        // The FileProvider URI lets the camera app write into photoFile. The
                        // authority comes from a string resource and must match the provider
                        // declared for the app.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), getContext().getString(R.string.file_provider_authority), photoFile));
                    } else {
                        // If the image file could not be created, the camera option is dropped and
                        // only gallery picking is offered.
                        takePictureIntent = null;
                    }
                }

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");
                contentSelectionIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }
                // ACTION_GET_CONTENT for images is the main choice, and the camera intent, if any,
                // is added as an extra initial option.
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                // Started by the fragment that holds this view, whose onActivityResult hands the
                // result back here.
                FragmentManager.findFragment(ContainerWebView.this).startActivityForResult(chooserIntent, FCR);
                // Returning true promises WebView that uploadCallbackArray will be answered later,
                // in processImage.
                return true;
            }

            @Override
            public void onExceededDatabaseQuota( String url,String databaseIdentifier, long currentQuota, long estimatedSize,long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater ) {
                // Grants twice the estimated size. For example, an estimate of 5 MB gives a 10 MB
                // quota.
                quotaUpdater.updateQuota(estimatedSize * 2 );
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view , progress);
            }
        });
        clearView();
    }

    /**
     * requestFocus(FOCUS_DOWN) gives the web content focus after each load, for example for
     * keyboard input.
     */
    private void loadCustomURL(String url) {
        super.loadUrl(url, extraHeaders);
        this.requestFocus(View.FOCUS_DOWN);
    }

    /**
     * The load is posted to the UI thread, and runOnUiThread runs it at once when the caller is
     * already there. mContext must be an AppCompatActivity, or the cast throws ClassCastException.
     * Exceptions from the load are logged, not rethrown.
     */
    @Override
    public void loadUrl(final String url) {

        ((AppCompatActivity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try{
                    loadCustomURL(url);
                }catch (Exception ex){
                    TraceUtils.logException(ex);
                }
            }
        });

    }

    /**
     * Entry point for the holding fragment's result. Any exception from processImage is logged so
     * the caller's result handling goes on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try{
            processImage(requestCode, resultCode, intent);
        }catch (Exception e){
            TraceUtils.logThrowable(e);
        }

    }

    /**
     * results stays null, meaning cancelled, unless the result is RESULT_OK with code FCR. A
     * camera app given EXTRA_OUTPUT may return no intent, and then the saved camera path is used.
     * If the intent has a data string, for example a content URI from the gallery, that single URI
     * is delivered. Clearing the callback afterwards lets the next chooser request start fresh.
     */
    public void processImage(int requestCode, int resultCode, Intent intent) {
        Uri[] results = null;
        //Check if response is positive
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FCR) {
                if (uploadCallbackArray == null) {
                  return;
                }
                if (intent == null) {
                    //Capture Photo if no image available
                    if (cameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(cameraPhotoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else {
                        results = new Uri[]{Uri.parse(cameraPhotoPath)};
                    }
                }
            }
        }
        uploadCallbackArray.onReceiveValue(results);
        uploadCallbackArray = null;
    }

    private File createCameraImageFile() throws IOException {
        // The name is "img_", a timestamp to the second, and "_". createTempFile adds random
        // characters and ".jpg", so two captures in the same second still get separate files in
        // the shared public Pictures folder. An IOException goes back to onShowFileChooser, which
        // then drops the camera option.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

}
