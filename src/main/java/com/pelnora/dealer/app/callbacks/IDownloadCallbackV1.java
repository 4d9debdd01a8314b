package com.pelnora.dealer.app.callbacks;

import android.content.Context;

import org.json.JSONObject;

/**
 * Generic callback interface
 * to get downloader's callbacks
 * This is additived version of IDownloadCallback interface
 */
public interface IDownloadCallbackV1 {
    /**
     * Like IDownloadCallback, but also carries the context, an error code and message, and JSON
     * extras.
     */
    public void onStateChange(Context context, int requestCode, int currentState, int progress, Object data, int errCode, String errorMsg, JSONObject jsonObject);
}
