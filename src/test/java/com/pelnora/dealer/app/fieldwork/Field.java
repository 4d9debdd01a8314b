package com.pelnora.dealer.app.fieldwork;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppPreferences;

/** Test helper for the field work jobs: Pelnora after a DSF's login, the shown texts, taps by text. */
final class Field {
    private Field() {}

    /** Pelnora as LoginOptions starts it, with the session prefs it saves. */
    static Pelnora pelnora() {
        stubs.server.ServerStandIn.clearRequests();
        AppPreferences prefs = AppRun.prefs();
        prefs.addToStore("userid", "6281234567890");
        prefs.addToStore("roleid", "100110");
        prefs.addToStore("X-IMI-ACCESSKEY", "stand-in-session-6281234567890");
        return (Pelnora) AppRun.start(new Intent(ApplicationProvider.getApplicationContext(), Pelnora.class)
                .putExtra("Screen", "homeScreen"));
    }

    static String texts(Pelnora pelnora) {
        return AppRun.texts(pelnora.findViewById(R.id.host_container));
    }

    /** Waits for a text on the screen. */
    static void see(Pelnora pelnora, String text) {
        try {
            AppRun.until(() -> texts(pelnora).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no '" + text + "' on:\n" + texts(pelnora) + "\nrequests: " + stubs.server.ServerStandIn.requests());
        }
    }

    /** Taps the shown view with this text, or its nearest clickable parent. */
    static void tap(Pelnora pelnora, String text) {
        View v = find(pelnora.findViewById(R.id.host_container), text);
        if (v == null) throw new AssertionError("no '" + text + "' in:\n" + texts(pelnora));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
