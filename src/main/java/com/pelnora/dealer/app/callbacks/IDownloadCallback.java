/*
 * Lets a downloader report each state change with two integers and a payload.
 */
package com.pelnora.dealer.app.callbacks;

/**
 * Generic callback interface to get downloader's callbacks
 */
public interface IDownloadCallback {
    public void onStateChange(int state, int arg1, int arg2, Object data);
}
