package com.pelnora.dealer.app.callbacks;

/**
 * Generic callback interface to get downloader's callbacks
 */
public interface IDownloadCallback {
    /**
     * Reports each state change, with its progress, for the given request.
     */
    public void onStateChange(int requestCode, int currentState, int progress, Object data);
}
