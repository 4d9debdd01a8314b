package com.pelnora.dealer.app.selling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppPreferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Test helper for the selling jobs: a logged-in Pelnora, and what its screens and dialogs show. */
final class Selling {
    private Selling() {}

    /** Saves a session as LoginOptions does and starts Pelnora on its home screen. */
    static Pelnora loggedIn() {
        Context ctx = ApplicationProvider.getApplicationContext();
        AppPreferences prefs = AppRun.prefs();
        prefs.addToStore("userid", "6281234567890");
        prefs.addToStore("roleid", "1");
        prefs.addToStore("msisdn", "6281234567890");
        prefs.addToStore("fname", "Budi Santoso");
        prefs.addToStore("dealercode", "DLR0012345");
        prefs.addToStore("dealertype", "dealer");
        prefs.addToStore("hotpromotimeinterval", "0");
        prefs.addToStore("X-IMI-ACCESSKEY", "stand-in-session-6281234567890");
        prefs.addToStore("dealerinfo", "{\"code\":\"DLR0012345\",\"fname\":\"Budi Santoso\",\"msisdn\":\"6281234567890\"}");
        prefs.addToStore("footermenu", "[{\"title\":\"Home\",\"linkurl\":\"dealer##REDIRECT##HOME\"}]");
        return (Pelnora) AppRun.start(new Intent(ctx, Pelnora.class).putExtra("Screen", "homeScreen"));
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Waits until the screen on top is of this class; returns its view. */
    static View waitScreen(Pelnora host, Class<? extends Fragment> type) {
        return AppRun.screen(host, type).getView();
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

    /** Waits for the dialog of this class; returns its view. */
    static View dialog(Pelnora host, Class<? extends DialogFragment> type) {
        View[] found = new View[1];
        AppRun.until(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                    return (found[0] = ((DialogFragment) f).getDialog().getWindow().getDecorView()) != null;
            return false;
        });
        return found[0];
    }

    /** Picks the first wallet of the confirmation's account list once it has loaded. */
    static void pay(View confirm) {
        android.widget.Spinner accounts = confirm.findViewById(R.id.spinner_account);
        AppRun.until(() -> accounts.getCount() > 1);
        accounts.setSelection(1);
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

    /** Hands back a code as VisionFullScannerActivity returns it to the screen that opened it. */
    static void scanned(Pelnora host, String content) {
        Intent started = AppRun.nextActivity(host);
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("content", content));
    }
}
