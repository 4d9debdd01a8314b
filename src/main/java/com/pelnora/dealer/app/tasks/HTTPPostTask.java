package com.pelnora.dealer.app.tasks;

import android.content.Context;

import com.pelnora.dealer.app.callbacks.IResponseCallback;
import com.pelnora.dealer.app.callbacks.IResponseHandler;

/**
 * The requesthandler client for callers that take its answers through IResponseHandler: an
 * answer reaches both onFinish forms, an error comes as onError(message, request id, error code).
 */
public class HTTPPostTask extends com.pelnora.dealer.app.requesthandler.HTTPPostTask {

    public HTTPPostTask(Context context, IResponseHandler handler) {
        super(context, new IResponseCallback() {
            @Override
            public void onError(int requestId, String errMsg, int errorCode, Object errObject) {
                // The argument order differs from IResponseCallback: the message comes first.
                // errObject is dropped.
                handler.onError(errMsg, requestId, errorCode);
            }

            @Override
            public void onSuccess(int requestId, Object response, boolean isCachedData) throws org.json.JSONException {
                // Both onFinish forms are called for every answer, so a handler that acts in both
                // sees each answer twice.
                handler.onFinish(response, requestId);
                handler.onFinish(response, requestId, isCachedData);
            }
        });
    }

    /** Bodies always go out as application/json, the type every caller sets. */
    public void setContentType(String contentType) {
    }

    public void userRequest(String projectId, int requestId, String urlKey, String jsonBody) {
        // Same as initRequest, with projectId passed through unchanged.
        initRequest(projectId, requestId, urlKey, jsonBody);
    }

    public void cancelRequest() {
        interruptRequest();
    }
}
