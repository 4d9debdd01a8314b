/*
 * Opens the store listing for the WebView package, in the store app when possible and in a browser
 * otherwise.
 */
package com.pelnora.dealer.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** Sends the user to the store page of Android System WebView, for an outdated WebView. */
public final class WebViewVersionChecker {

    private static final String WEBVIEW_PACKAGE = "com.google.android.webview";

    private WebViewVersionChecker() {
    }

    public static void redirectToPlayStore(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + WEBVIEW_PACKAGE)));
        } catch (ActivityNotFoundException e) {
            // Runs when no app handles market: links; this second start is not caught.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + WEBVIEW_PACKAGE)));
        }
    }
}
