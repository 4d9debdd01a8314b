package com.pelnora.dealer.app.vouchers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;

import org.robolectric.RuntimeEnvironment;

/** Test helper for the voucher and stock jobs: permissions, late views, the scanner's result, a spinner's choice. */
final class Vouchers {
    private Vouchers() {}

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Waits for a shown view with this id under the root (pages and list rows appear late); returns it. */
    static View waitView(View root, int id) {
        View[] found = new View[1];
        AppRun.until(() -> (found[0] = shownView(root, id, null)) != null);
        return found[0];
    }

    /** Waits for a shown view with this id whose text is the given one (a row's button among others); returns it. */
    static View waitView(View root, int id, String text) {
        View[] found = new View[1];
        AppRun.until(() -> (found[0] = shownView(root, id, text)) != null);
        return found[0];
    }

    private static View shownView(View v, int id, String text) {
        if (!v.isShown()) return null;
        if (v.getId() == id && (text == null || (v instanceof TextView && text.contentEquals(((TextView) v).getText()))))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownView(((ViewGroup) v).getChildAt(i), id, text);
                if (found != null) return found;
            }
        return null;
    }

    /** Waits for a fragment of this class anywhere under the host (pager pages are children of the host or of a screen) with its view; returns the view. */
    static View fragmentView(androidx.fragment.app.FragmentActivity host, Class<? extends androidx.fragment.app.Fragment> type) {
        View[] found = new View[1];
        AppRun.until(() -> (found[0] = find(host.getSupportFragmentManager(), type)) != null);
        return found[0];
    }

    private static View find(androidx.fragment.app.FragmentManager fm, Class<? extends androidx.fragment.app.Fragment> type) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
            if (f.isAdded()) {
                View v = find(f.getChildFragmentManager(), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Waits until the spinner has loaded more than its prompt; picks the item at that position. */
    static void choose(Spinner spinner, int position) {
        AppRun.until(() -> spinner.getCount() > position);
        spinner.setSelection(position);
    }

    /** Hands back what VisionFullScannerActivity returns to the screen that opened it: the first code and all of them. */
    static void scanned(Pelnora host, String content, String barcodes) {
        Intent started = AppRun.nextActivity(host);
        Intent result = new Intent().putExtra("content", content);
        if (barcodes != null) result.putExtra("barcode", barcodes);
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, result);
    }
}
