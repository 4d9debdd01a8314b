package com.pelnora.dealer.app.host;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppPreferences;

/** Test helper for the host's jobs: Pelnora started as LoginOptions starts it, and what it and its dialogs show. */
final class Host {
    private Host() {}

    /** A saved session for this user, then Pelnora's home (pushdata: a deep link payload, or null). */
    static Pelnora home(String userid, String pushdata) {
        Context ctx = ApplicationProvider.getApplicationContext();
        AppPreferences prefs = AppRun.prefs();
        prefs.addToStore("userid", userid);
        prefs.addToStore("msisdn", userid);
        prefs.addToStore("X-IMI-ACCESSKEY", "saved-key");
        prefs.addToStore("footermenu", "[{\"title\":\"Home\",\"linkurl\":\"dealer##REDIRECT##HOME\"}]");
        Intent intent = new Intent(ctx, Pelnora.class).putExtra("Screen", "homeScreen");
        if (pushdata != null) intent.putExtra("pushdata", pushdata);
        return (Pelnora) AppRun.start(intent);
    }

    /** The texts of the activity and of every shown dialog. */
    static String shown(Pelnora host) {
        StringBuilder sb = new StringBuilder(AppRun.texts(host.getWindow().getDecorView()));
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                sb.append(AppRun.texts(((DialogFragment) f).getDialog().getWindow().getDecorView()));
        return sb.toString();
    }

    static void waitFor(Pelnora host, String text) {
        try {
            AppRun.until(() -> shown(host).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in:\n" + shown(host));
        }
    }

    /** Waits for the screen on top to be of this class; returns it. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T screen(Pelnora host, Class<T> type) {
        AppRun.until(() -> {
            Fragment f = host.getSupportFragmentManager().findFragmentById(R.id.host_container);
            return type.isInstance(f) && f.getView() != null;
        });
        return (T) host.getSupportFragmentManager().findFragmentById(R.id.host_container);
    }
}
