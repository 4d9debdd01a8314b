package com.pelnora.dealer.app.inbox;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppPreferences;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Test helper for the inbox helper's jobs: Pelnora after login, typing by visible text, dialog texts. */
final class Ui {
    /**
     * Static helpers only.
     */
    private Ui() {}

    /** A tall screen, so that a whole form is laid out without scrolling. */
    static final String SCREEN = "w400dp-h1600dp";

    /** Pelnora as the app starts it after login, with the session prefs LoginOptions saves. */
    static Pelnora pelnora() {
        // Requests are cleared on every start, so last() and request counts read only the current
        // test's requests.
        stubs.server.ServerStandIn.clearRequests();
        AppPreferences prefs = AppRun.prefs();
        prefs.addToStore("userid", "6281234567890");
        prefs.addToStore("roleid", "100110");
        prefs.addToStore("oauth", "stand-in-oauth");
        prefs.addToStore("X-IMI-ACCESSKEY", "stand-in-session-6281234567890");
        prefs.addToStore("dealercode", "DLR0012345");
        prefs.addToStore("fname", "Toko Maju Jaya");
        return (Pelnora) AppRun.start(new Intent(ApplicationProvider.getApplicationContext(), Pelnora.class)
                .putExtra("Screen", "homeScreen"));
    }

    static View screen(Pelnora pelnora) {
        return pelnora.findViewById(R.id.host_container);
    }

    /** Types into the shown edit text whose hint or text is this, or the n-th shown edit text for "#n". */
    static void type(View root, String field, String value) {
        // "#n" counts from 0, so "#0" is the first shown EditText in depth-first order. Anything
        // after "#" must parse as an int.
        EditText e = field.startsWith("#") ? nthEdit(root, new int[]{Integer.parseInt(field.substring(1))}) : (EditText) AppRun.viewWithText(root, field);
        e.setText(value);
    }

    /**
     * n is a one-element array so the countdown is shared across recursive calls.
     */
    private static EditText nthEdit(View v, int[] n) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Only EditTexts count down. The match is the one seen when the count is 0, before it is
        // decremented.
        if (v instanceof EditText && n[0]-- == 0) return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = nthEdit(((ViewGroup) v).getChildAt(i), n);
                if (e != null) return e;
            }
        return null;
    }

    /** The texts of the shown dialogs (dialog fragments and plain dialogs) and the last toast. */
    static String dialogs(Pelnora pelnora) {
        StringBuilder sb = new StringBuilder();
        collect(pelnora.getSupportFragmentManager(), sb);
        // The latest dialog may already be dismissed, so it is only read while showing.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) sb.append(AppRun.texts(d.getWindow().getDecorView()));
        // A toast's text is appended too, so a prompt shown as a toast matches just like one in a
        // dialog.
        if (ShadowToast.getTextOfLatestToast() != null) sb.append(ShadowToast.getTextOfLatestToast());
        return sb.toString();
    }

    private static void collect(FragmentManager fm, StringBuilder sb) {
        for (Fragment f : fm.getFragments()) {
            // Dialog fragments whose dialog or window does not exist yet are skipped.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().getWindow() != null)
                sb.append(AppRun.texts(((DialogFragment) f).getDialog().getWindow().getDecorView()));
            // Child managers are only walked for added fragments, which also finds dialogs nested
            // in child fragments.
            if (f.isAdded()) collect(f.getChildFragmentManager(), sb);
        }
    }
}
