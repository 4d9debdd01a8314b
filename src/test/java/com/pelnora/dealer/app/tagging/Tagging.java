package com.pelnora.dealer.app.tagging;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.common.DeeplinkHandler;

import org.json.JSONObject;

import java.util.List;

/** Test helpers of the tagging jobs: the app's links, nested pages, the scanner's answer. */
final class Tagging {
    private Tagging() {}

    /** Follows a link as a banner or a push message's tap does (DeeplinkHandler), e.g. "SIMTAG##VOUCHER". */
    static void link(Pelnora host, String navigation) {
        try {
            DeeplinkHandler.getInstance(host).handleBannerClick(new JSONObject().put("linkurl", "dealer##REDIRECT##" + navigation), 2);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The view of the fragment of this class, at any depth under the host, once it has one. */
    static View view(Pelnora host, Class<? extends Fragment> type) {
        View[] found = new View[1];
        AppRun.until(() -> (found[0] = find(host.getSupportFragmentManager().getFragments(), type)) != null);
        return found[0];
    }

    private static View find(List<Fragment> fragments, Class<? extends Fragment> type) {
        View v = null;
        for (int i = 0; v == null && i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            v = type.isInstance(f) ? f.getView() : f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
        }
        return v;
    }

    /** Taps a scan button with the camera allowed, and hands back what the scanner read. */
    static void scan(Pelnora host, View scanButton, String content) {
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scanButton.performClick();
        shadowOf(host).receiveResult(AppRun.nextActivity(host), Activity.RESULT_OK, new Intent().putExtra("content", content));
    }
}
