package com.pelnora.dealer.app.earnings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppPreferences;

/** Test helper for the earnings and programs jobs: a logged-in Pelnora, and what it and its dialogs show. */
public final class Earnings {
    private Earnings() {}

    /** Saves a session as LoginOptions does and starts Pelnora on its home screen. */
    public static Pelnora loggedIn() {
        Context ctx = ApplicationProvider.getApplicationContext();
        AppPreferences prefs = AppRun.prefs();
        prefs.addToStore("userid", "6281234567890");
        prefs.addToStore("roleid", "1");
        prefs.addToStore("msisdn", "6281234567890");
        prefs.addToStore("dealercode", "DLR0012345");
        prefs.addToStore("dealertype", "dealer");
        prefs.addToStore("X-IMI-ACCESSKEY", "stand-in-session-6281234567890");
        prefs.addToStore("dealerinfo", "{\"code\":\"DLR0012345\",\"fname\":\"Budi Santoso\",\"msisdn\":\"6281234567890\"}");
        prefs.addToStore("footermenu", "[{\"title\":\"Home\",\"linkurl\":\"dealer##REDIRECT##HOME\"}]");
        return (Pelnora) AppRun.start(new Intent(ctx, Pelnora.class).putExtra("Screen", "homeScreen"));
    }

    /** The shown texts of the activity and of every dialog on top of it. */
    public static String shown(Pelnora host) {
        StringBuilder sb = new StringBuilder(AppRun.texts(host.getWindow().getDecorView()));
        for (Fragment f : host.getSupportFragmentManager().getFragments()) dialogs(f, sb);
        return sb.toString();
    }

    private static void dialogs(Fragment f, StringBuilder sb) {
        if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
            sb.append(AppRun.texts(((DialogFragment) f).getDialog().getWindow().getDecorView()));
        if (f.isAdded())
            for (Fragment c : f.getChildFragmentManager().getFragments()) dialogs(c, sb);
    }

    public static void waitFor(Pelnora host, String... texts) {
        try {
            AppRun.until(() -> { String s = shown(host); for (String t : texts) if (!s.contains(t)) return false; return true; });
        } catch (AssertionError e) {
            throw new AssertionError("not all of " + String.join(", ", texts) + " in:\n" + shown(host));
        }
    }

    /** Waits until the screen on top is of this class; returns its view. */
    public static View screen(Pelnora host, Class<? extends Fragment> type) {
        AppRun.until(() -> {
            Fragment f = host.getSupportFragmentManager().findFragmentById(R.id.host_container);
            return type.isInstance(f) && f.getView() != null;
        });
        return host.getSupportFragmentManager().findFragmentById(R.id.host_container).getView();
    }
}
