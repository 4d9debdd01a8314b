package com.pelnora.dealer.app.earnings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnora.dealer.app.AppRun;

/** The rows of lists on the earnings screens. */
final class Pages {
    private Pages() {}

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

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
