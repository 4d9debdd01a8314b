package com.pelnora.dealer.app.vouchers;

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

    /** The shown texts of the activity and of every dialog on top of it. */
    public static String shown(Pelnora host) {
        StringBuilder sb = new StringBuilder(AppRun.texts(host.getWindow().getDecorView()));
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                sb.append(AppRun.texts(((DialogFragment) f).getDialog().getWindow().getDecorView()));
        return sb.toString();
    }

    public static void waitFor(Pelnora host, String text) {
        try {
            AppRun.until(() -> shown(host).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in:\n" + shown(host) + "\nrequests: " + stubs.server.ServerStandIn.requests());
        }
    }

    /** Waits until the screen on top is of this class; returns its view. */
    public static View waitScreen(Pelnora host, Class<? extends Fragment> type) {
        Fragment[] f = new Fragment[1];
        AppRun.until(() -> type.isInstance(f[0] = host.getSupportFragmentManager().findFragmentById(R.id.host_container)) && f[0].getView() != null);
        return f[0].getView();
    }

    /** The view of the shown dialog of this class. */
    public static View dialog(Pelnora host, Class<? extends DialogFragment> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null)
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
