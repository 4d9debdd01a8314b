package com.pelnora.dealer.app.tagging;

import android.Manifest;
import android.view.View;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.common.DeeplinkHandler;

import org.json.JSONObject;

/** Test helpers of the tagging jobs: the app's links, a scan. */
final class Tagging {
    /**
     * This class holds only static helpers.
     */
    private Tagging() {}

    /** Follows a link as a banner or a push message's tap does (DeeplinkHandler), e.g. "SIMTAG##VOUCHER". */
    static void link(Pelnora host, String navigation) {
        try {
            // The navigation is wrapped as a banner's linkurl after "dealer##REDIRECT##", the same
            // path a push message's tap takes.
            DeeplinkHandler.getInstance(host).handleBannerClick(new JSONObject().put("linkurl", "dealer##REDIRECT##" + navigation), 2);
        } catch (Exception e) {
            // JSONObject.put throws a checked exception; rethrowing it makes a bad link fail the
            // test.
            throw new AssertionError(e);
        }
    }

    /** Taps a scan button with the camera allowed, and hands back what the scanner read. */
    static void scan(Pelnora host, View scanButton, String content) {
        // The camera is granted before the tap, so the tap reaches the scanner.
        AppRun.grantPermissions(Manifest.permission.CAMERA);
        scanButton.performClick();
        AppRun.scannerResult(host, content, null);
    }
}
