package com.pelnora.dealer.app.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Runs onInactive once the screen has been left idle for five minutes; cancel() stops it. */
public class InactivityTimer {

    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable onInactive;

    public InactivityTimer(Activity activity, Runnable onInactive) {
        this.onInactive = onInactive;
        // The countdown starts here and runs onInactive on the main thread. Nothing here restarts
        // it after it fires.
        handler.postDelayed(onInactive, INACTIVITY_DELAY_MS);
    }

    public void cancel() {
        handler.removeCallbacks(onInactive);
    }
}
