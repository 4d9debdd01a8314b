package com.pelnora.dealer.app.earnings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelnora.dealer.app.AppRun;

/** The pages of tab hosts (fragments of fragments) and the rows of lists on the earnings screens. */
final class Pages {
    private Pages() {}

    /** Waits for the page of this class anywhere under the host's screens and returns its view. */
    static View page(FragmentActivity host, Class<? extends Fragment> type) {
        Fragment[] found = new Fragment[1];
        AppRun.until(() -> (found[0] = find(host.getSupportFragmentManager(), type)) != null && found[0].getView() != null);
        return found[0].getView();
    }

    private static Fragment find(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return f;
            if (f.isAdded()) {
                Fragment inner = find(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** Waits for the list's row that shows the text; returns it. */
    static View row(View screen, int listId, String text) {
        ViewGroup list = screen.findViewById(listId);
        View[] found = new View[1];
        AppRun.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++)
                if (AppRun.texts(list.getChildAt(i)).contains(text)) return (found[0] = list.getChildAt(i)) != null;
            return false;
        });
        return found[0];
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
