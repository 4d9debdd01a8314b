package com.pelnora.dealer.app.common;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** A thin divider (the theme's list divider) between list rows; vertical lists unless told otherwise. */
public class SimpleDividerItemDecoration extends DividerItemDecoration {

    public SimpleDividerItemDecoration(Context context) {
        // VERTICAL draws a divider below each row of a vertical list.
        this(context, VERTICAL);
    }

    public SimpleDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
