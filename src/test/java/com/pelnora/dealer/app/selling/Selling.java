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
        pay(confirm, R.id.spinner_account);
    }

    /** The same, for the confirmations whose account list has another id. */
    static void pay(View confirm, int spinnerId) {
        android.widget.Spinner accounts = confirm.findViewById(spinnerId);
        AppRun.until(() -> accounts.getCount() > 1);
        accounts.setSelection(1);
    }

    /** Taps a row as the user does: the nearest view around this text that handles a click. */
    static void tapText(View root, String text) {
        View[] found = new View[1];
        AppRun.until(() -> (found[0] = shownText(root, text)) != null);
        View v = found[0];
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private static View shownText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = shownText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Waits for a shown view with this id whose tag names the product code (the buy buttons carry their product). */
    static View waitProductButton(View root, int id, String code) {
        View[] found = new View[1];
        AppRun.until(() -> (found[0] = taggedView(root, id, code)) != null);
        return found[0];
    }

    private static View taggedView(View v, int id, String code) {
        if (!v.isShown()) return null;
        if (v.getId() == id && v.getTag() != null && v.getTag().toString().contains("\"" + code + "\"")) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = taggedView(((android.view.ViewGroup) v).getChildAt(i), id, code);
                if (found != null) return found;
            }
        return null;
    }

    /** Hands back a code as VisionFullScannerActivity returns it to the screen that opened it. */
    static void scanned(Pelnora host, String content) {
        Intent started = AppRun.nextActivity(host);
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("content", content));
    }
}
