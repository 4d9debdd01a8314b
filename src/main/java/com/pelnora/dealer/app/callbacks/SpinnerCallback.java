/*
 * Reports a spinner selection by key and position, with a related TextView.
 */
package com.pelnora.dealer.app.callbacks;

import android.widget.TextView;

public interface SpinnerCallback {
    void selectedPosition(String key, int position, TextView textView);
}
