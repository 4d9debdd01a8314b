package com.pelnora.dealer.app.earnings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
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

    /** Waits until the screen on top is of this class; returns its view. */
    public static View screen(Pelnora host, Class<? extends Fragment> type) {
        return AppRun.screen(host, type).getView();
    }
}
