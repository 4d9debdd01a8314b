package com.selvifen.controlsmodule.topsnackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A snackbar shown at the top of the screen; layout dialog_topview is its bar. */
public final class TopSnackbar {

    /**
     * Only holds the nested view type and is never instantiated.
     */
    private TopSnackbar() {
    }

    /** The bar itself, root of dialog_topview; it holds the content of dialog_topview_content. */
    public static class SnackbarLayout extends LinearLayout {

        public SnackbarLayout(Context context) {
            super(context);
        }

        /**
         * Layout inflation uses this two-argument constructor.
         */
        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
