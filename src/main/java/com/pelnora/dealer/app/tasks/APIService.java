/*
 * initRequest records the expected answer type and starts the wrapped HTTPPostTask with an empty
 * project id. The task calls back into this object, which forwards results and errors to the
 * handler.
 */
package com.pelnora.dealer.app.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.pelnora.dealer.app.callbacks.IResponseCallback;
import com.pelnora.dealer.app.requesthandler.HTTPPostTask;
import com.selvifen.callbacks.IResponseHandler;
import com.selvifen.response.APIOnError;

/**
 * The repositories' client: a requesthandler HTTPPostTask whose answer reaches the handler as the
 * type the request names (JSONObject as it comes, other classes through Gson).
 */
public class APIService implements IResponseCallback {
    private final HTTPPostTask mTask;
    private final IResponseHandler mHandler;
    /**
     * There is one field per instance. Starting a second request before the first answers makes
     * both answers use the second request's type.
     */
    private Class<?> mResponseType;

    public APIService(Context context, IResponseHandler handler) {
        mHandler = handler;
        mTask = new HTTPPostTask(context, this);
    }

    public void disableProgress() {
        mTask.disableProgress();
    }

    public void initRequest(int requestId, String urlKey, String jsonBody, Class<?> responseType) {
        mResponseType = responseType;
        mTask.initRequest("", requestId, urlKey, jsonBody);
    }

    public void cancel() {
        mTask.interruptRequest();
    }

    @Override
    public void onSuccess(int requestId, Object response, boolean isCachedData) {
        // For example, with JSONObject.class a JSONObject answer passes through unchanged, while
        // with a model class its text is parsed by Gson.
        Object result = mResponseType.isInstance(response) ? response : new Gson().fromJson(response.toString(), mResponseType);
        mHandler.onSuccess(requestId, result, isCachedData, null);
    }

    @Override
    public void onError(int requestId, String errMsg, int errorCode, Object errObject) {
        mHandler.onError(new APIOnError(requestId, errMsg, errorCode));
    }
}
