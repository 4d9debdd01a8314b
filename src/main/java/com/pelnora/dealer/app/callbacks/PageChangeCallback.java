/*
 * Notifies a listener of the page number that became selected.
 */
package com.pelnora.dealer.app.callbacks;

public interface PageChangeCallback {
    void onPageSelected(int pageNumber);
}
