package com.pelnora.dealer.app.vouchers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.common.AppPreferences;

/** Test helper for the voucher and stock jobs: a logged-in Pelnora and what it shows. */
public final class Vouchers {
    private Vouchers() {}

    /** Saves a session as LoginOptions does and starts Pelnora on its home screen. */
    public static Pelnora loggedIn(String dealertype) {
        Context ctx = ApplicationProvider.getApplicationContext();
        AppPreferences prefs = AppRun.prefs();
        prefs.addToStore("userid", "6281234567890");
        prefs.addToStore("roleid", "1");
        prefs.addToStore("msisdn", "6281234567890");
        prefs.addToStore("dealertype", dealertype);
        prefs.addToStore("X-IMI-ACCESSKEY", "stand-in-session-6281234567890");
        prefs.addToStore("footermenu", "[{\"title\":\"Home\",\"linkurl\":\"dealer##REDIRECT##HOME\"}]");
        return (Pelnora) AppRun.start(new Intent(ctx, Pelnora.class).putExtra("Screen", "homeScreen"));
    }

    /** Waits until the screen on top is of this class; returns its view. */
    public static View waitScreen(Pelnora host, Class<? extends Fragment> type) {
        return AppRun.screen(host, type).getView();
    }

    /** The view of the shown dialog of this class. */
    public static View dialog(Pelnora host, Class<? extends DialogFragment> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null)
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
