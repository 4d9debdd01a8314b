/*
 * Throttles clicks per view by remembering when each view last got through.
 */
package com.pelnora.dealer.app.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/** Lets a view's click through at most once per interval. */
public final class ClickUtil {

    private static final Map<View, Long> lastClicks = new WeakHashMap<>();

    private ClickUtil() {
    }

    public static boolean isAllowedClick(View view, long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(view);
        // Refused clicks leave the stored time unchanged: with an interval of 500, a last click at
        // 1000, and taps at 1300 and 1600, the result is false then true.
        if (last != null && now - last < intervalMs) {
            return false;
        }
        lastClicks.put(view, now);
        return true;
    }
}
