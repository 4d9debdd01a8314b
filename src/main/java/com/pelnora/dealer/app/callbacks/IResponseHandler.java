/*
 * Connection response handler with two onFinish forms, the second adding a cached-data flag and
 * allowed to throw JSONException.
 */
package com.pelnora.dealer.app.callbacks;

import org.json.JSONException;

/**
 * Generic callback interface
 * to get connection responses
 */
public interface IResponseHandler {
    public void onFinish(Object jsonObject,int requestCode);
    public void onFinish(Object jsonObject,int requestCode, boolean isCachedData) throws JSONException;
    /**
     * Unlike IResponseCallback.onError, the message comes before the request code here.
     */
    public void onError(String errMsg,int requestCode,int errCode);
}
