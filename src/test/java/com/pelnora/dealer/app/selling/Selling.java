package com.pelnora.dealer.app.selling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;

import org.robolectric.RuntimeEnvironment;

/** Test helper for the selling jobs: permissions, late views, the payment account, the scanner's result. */
final class Selling {
    private Selling() {}

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Waits for a shown view with this id under the root (pages and list rows appear late); returns it. */
    static View waitView(View root, int id) {
        View[] found = new View[1];
        AppRun.until(() -> (found[0] = shownView(root, id)) != null);
        return found[0];
    }

    private static View shownView(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = shownView(((android.view.ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    /** Picks the first wallet of the confirmation's account list once it has loaded. */
    static void pay(View confirm) {
        android.widget.Spinner accounts = confirm.findViewById(R.id.spinner_account);
        AppRun.until(() -> accounts.getCount() > 1);
        accounts.setSelection(1);
    }

    /** Hands back a code as VisionFullScannerActivity returns it to the screen that opened it. */
    static void scanned(Pelnora host, String content) {
        Intent started = AppRun.nextActivity(host);
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("content", content));
    }
}
