package com.pelnora.dealer.app.account;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.common.AppPreferences;

import org.robolectric.shadows.ShadowToast;

/** Test helper for the account jobs: a logged-in Pelnora, and what its screen and dialogs show. */
final class Account {
    private Account() {}

    /** Saves a session as LoginOptions does and starts Pelnora on its home screen. */
    static Pelnora loggedIn(String userid) {
        Context ctx = ApplicationProvider.getApplicationContext();
        AppPreferences prefs = AppRun.prefs();
        prefs.addToStore("userid", userid);
        prefs.addToStore("roleid", "1");
        prefs.addToStore("msisdn", "6281234567890");
        prefs.addToStore("dealertype", "dealer");
        prefs.addToStore("X-IMI-ACCESSKEY", "stand-in-session-6281234567890");
        prefs.addToStore("dealerinfo", "{\"code\":\"DLR0012345\",\"fname\":\"Budi Santoso\",\"msisdn\":\"6281234567890\"}");
        // a device has an id; Robolectric's is empty until set
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1b2d4e6f70");
        prefs.addToStore("footermenu", "[{\"title\":\"Home\",\"linkurl\":\"dealer##REDIRECT##HOME\"}]");
        return start(new Intent(ctx, Pelnora.class).putExtra("Screen", "homeScreen"));
    }

    static Pelnora start(Intent intent) {
        return (Pelnora) AppRun.start(intent);
    }

    /** The view of the screen on top of the host's fragment stack. */
    static View screen(Pelnora host) {
        Fragment f = host.getSupportFragmentManager().findFragmentById(com.pelnora.dealer.app.R.id.host_container);
        return f == null ? null : f.getView();
    }

    /** Waits until the screen on top is of this class; returns its view. */
    static View waitScreen(Pelnora host, Class<? extends Fragment> type) {
        return AppRun.screen(host, type).getView();
    }

    /** The view of the shown dialog of this class. */
    static View dialog(FragmentActivity host, Class<? extends DialogFragment> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null)
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
