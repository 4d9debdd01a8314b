package com.pelnora.dealer.app.programs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelnora.dealer.app.AppRun;

/** Test helper for the program jobs: taps by visible text, a spinner's choice. */
final class Taps {
    private Taps() {}

    /** Taps the shown view with this text (on the screen or a dialog), or its nearest clickable parent. */
    static void tap(FragmentActivity host, String text) {
        View[] v = new View[1];
        AppRun.until(() -> (v[0] = find(host.getWindow().getDecorView(), text)) != null || (v[0] = inDialogs(host, text)) != null);
        View c = v[0];
        while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        c.performClick();
    }

    private static View inDialogs(FragmentActivity host, String text) {
        for (androidx.fragment.app.Fragment f : host.getSupportFragmentManager().getFragments())
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                View v = find(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView(), text);
                if (v != null) return v;
            }
        return null;
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Waits for the shown view with this id (screens and their pages are added after the launch call); returns it. */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(FragmentActivity host, int id) {
        View[] v = new View[1];
        AppRun.until(() -> (v[0] = host.findViewById(id)) != null && v[0].isShown());
        return (T) v[0];
    }

    /** Chooses the spinner's item at this position once the spinner has it, as a user's pick does. */
    static void pick(Spinner spinner, int position) {
        AppRun.until(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
    }
}
