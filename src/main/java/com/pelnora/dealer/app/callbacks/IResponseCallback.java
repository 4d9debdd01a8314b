/*
 * Per-request outcome listener where both callbacks carry the request code, and onSuccess may
 * throw JSONException.
 */
package com.pelnora.dealer.app.callbacks;

import org.json.JSONException;

public interface IResponseCallback {
    public void onError(int requestCode, String errMsg, int errCode, Object errObject);
    public void onSuccess(int requestCode, Object jsonObject, boolean isCachedData) throws JSONException;
}
