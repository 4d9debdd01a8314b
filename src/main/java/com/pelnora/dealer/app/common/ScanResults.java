/*
 * Keeps a single process-wide list of listeners, held by weak reference, and forwards each scanned
 * code to every listener still reachable. Registration ignores a listener already present,
 * compared by identity.
 */
package com.pelnora.dealer.app.common;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ScanResults {

    public interface OnScanResults {
        void results(String scanCode);
    }

    private final List<WeakReference<OnScanResults>> mObservers = new ArrayList<>();
    private static ScanResults scanResults;

    private ScanResults() {

    }

    public static ScanResults getInstance() {
        if (scanResults == null) {
            scanResults = new ScanResults();
        }
        return scanResults;
    }

    /**
     * Walks from the end so removing a cleared reference does not shift the indexes still to be
     * visited; returns the listener's index or -1.
     */
    private int hasObserver(OnScanResults listener) {
        if (mObservers != null) {
            for (int i = mObservers.size() - 1; i >= 0; --i) {
                final OnScanResults observer = mObservers.get(i).get();
                if (observer == null) {
                    mObservers.remove(i);
                } else if (observer == listener) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void addObserver(OnScanResults listener) {
        if (hasObserver(listener) == -1) {
            mObservers.add(new WeakReference<>(listener));
        }
    }

    public void postScanResults(String code) {
        if (mObservers != null) {
            // Listeners must not add or remove themselves inside results, since changing the list
            // during this iteration makes ArrayList's iterator throw
            // ConcurrentModificationException.
            for (WeakReference<OnScanResults> mObserver : mObservers) {
                final OnScanResults observer = mObserver.get();
                // Skip observers that have already been garbage collected
                if (observer != null) {
                    observer.results(code);
                }
            }
        }
    }


    public void removeObserver(OnScanResults listener) {
        final int i = hasObserver(listener);
        if (i != -1) {
            mObservers.remove(i);
        }
    }
}
