/*
 * A single shared IResponseHandler, reachable only through getInstance because the constructor is
 * private. Only the three-argument onFinish does anything: it logs the results, the request id and
 * the cached flag. logRequest and the other callbacks are empty.
 */
package com.pelnora.dealer.app.common;

import android.content.Context;

import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.utils.TraceUtils;

public class AppLogRequests implements IResponseHandler {

    private static AppLogRequests applogs=null;
    private AppLogRequests(){

    }
    public static AppLogRequests getInstance(){
        if(applogs==null)
            applogs = new AppLogRequests();
        return applogs;
    }
    public void logRequest(Context context, String url, String method,String json){
    }
    @Override
    public void onFinish(Object results, int requestId) {

    }

    @Override
    public void onFinish(Object results, int requestId, boolean isCachedData) {
        TraceUtils.logE("AppLogRequests ", "AppLogRequests results "+results.toString()+" requestId "+requestId+" isCachedData "+isCachedData);

    }

    @Override
    public void onError(String message, int requestId, int statusCode) {

    }
}
