/*
 * Builds and sends the app's network requests along two paths. Helpers such as getInboxList and
 * pushTokenUpdate put the stored userid and roleid into a JSON body and pass it to the
 * requesthandler HTTPPostTask with an IResponseCallback. getData and its variants instead use the
 * tasks HTTPPostTask with an IResponseHandler, a JSON content type and signed headers from
 * getHeaders; getPopupBannerByPage, insertMatProLogs and the rating popup also go through getData.
 * The request methods catch and log their own exceptions rather than throwing, while getHeaders
 * catches nothing. The class keeps no instance fields, so the getInstance singleton and any other
 * instance behave alike.
 */
package com.pelnora.dealer.app.common;

import android.content.Context;
import android.os.Bundle;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IResponseCallback;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.dialogfragments.InAppRatingFeedbackDialog;
import com.pelnora.dealer.app.requesthandler.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppHandler {
    private static AppHandler mAppHandler = null;

    /**
     * Builds the headers for one request: it clones the project-wide headers, then adds the stored
     * access key as X-IMI-OAUTH, the language code from getLCode and the local IP, and finally
     * signs the body. The signed text has the form REQBODY=<body>&SALT=<MixUpValue.getValues of
     * the access key>&DT=<current date>, so for a body {"a":1} it begins REQBODY={"a":1}&SALT=.
     * MixUpValue.encryption of that text becomes X-IMI-SIGNATURE.
     */
    public Item getHeaders(Context mContext, String REQBODY) throws CloneNotSupportedException {
        Item headers = (Item) ProjectHeaders.getInstance()
                .getHeaders(mContext)
                .clone();

        AppPreferences prefs = AppPreferences.getInstance(mContext);
        // The same stored key feeds both X-IMI-OAUTH and the SALT part of the signed text below.
        String accountKey = prefs.getFromStore("X-IMI-ACCESSKEY");
        headers.setAttribute("X-IMI-OAUTH", accountKey);
        headers.setAttribute("X-IMI-LANG", getLCode(mContext));
        headers.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());

        MixUpValue mixUp = new MixUpValue();
        // The date is read once and used both inside the signed text and as X-IMI-DT, so the
        // header and the signature always carry the same date value.
        String DATE = Utils.getCurrentDate();
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("REQBODY")
                .append("=")
                .append(REQBODY)
                .append("&")
                .append("SALT")
                .append("=")
                .append(mixUp.getValues(accountKey))
                .append("&")
                .append("DT")
                .append("=")
                .append(DATE);

        headers.setAttribute("X-IMI-SIGNATURE", mixUp.encryption(stringBuilder.toString()));
        headers.setAttribute("X-IMI-DT", DATE);
        return headers;
    }

    /**
     * Lazily creates the shared instance on the first call. The class has no fields besides this
     * static one, so every instance gives the same results.
     */
    public static AppHandler getInstance() {
        if (mAppHandler == null)
            mAppHandler = new AppHandler();

        return mAppHandler;
    }

    /**
     * Returns the stored language code when it holds any non-whitespace character, and "2"
     * otherwise. For example, a stored " " trims to length 0 and yields "2", while a stored "1" is
     * returned as is.
     */
    public String getLCode(Context mContext){
        AppPreferences prefs = AppPreferences.getInstance(mContext);
        String lCode = prefs.getFromStore("language");

        if(lCode.trim().length()>0)
        return lCode;
        return "2";
    }

    /**
     * Sends the JSON text of param to url through the requesthandler HTTPPostTask, without the
     * signed headers that getData adds. A failure while building or starting the request,
     * including a null param, is only logged, and nothing here informs the callback.
     */
    public void apiRequest(final Context context, int requestId, String url, JSONObject param, IResponseCallback callback ){

        try {
            final HTTPPostTask objHTTPPostTask = new HTTPPostTask(context, callback);
            objHTTPPostTask.initRequest("", requestId,url,param.toString());
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    /**
     * Requests the rating-popup decision only while the stored integer app_rating_popup_isactivie
     * is 0. The request goes through getData with request id 1008, endpoint GetInAppRatingPopUp
     * and no progress indicator, and the dialog is shown from the response callback.
     */
    public void getInAppRatingPopUp(final Pelnora mContext){
        try {

            TraceUtils.logE("getInAppRatingPopUp","called getInAppRatingPopUp "+AppPreferences.getInstance(mContext).getIntegerFromStore("app_rating_popup_isactivie"));

            if(AppPreferences.getInstance(mContext).getIntegerFromStore("app_rating_popup_isactivie")==0) {
                final JSONObject params = new JSONObject();
                AppPreferences appPreferences = AppPreferences.getInstance(mContext);
                params.put("userid", appPreferences.getFromStore("userid"));
                params.put("roleid", appPreferences.getFromStore("roleid"));
                AppHandler.getInstance().getData(mContext, new IResponseHandler() {
                    @Override
                    public void onFinish(Object results, int requestId, boolean isCachedData) {
                    }

                    @Override
                    public void onFinish(Object results, int requestId) {
                        if (results != null) {
                            try {
                                JSONObject rJSONObject = new JSONObject(results.toString());
                                TraceUtils.logE("getInAppRatingPopUp", "onFinish getInAppRatingPopUp " + params);

                                if (Utils.isStatusSuccess(rJSONObject)) {

                                    // The dialog appears only when the status is a success and
                                    // show_app_rating equals "1", ignoring case. It gets the full
                                    // response both in its Bundle, under request id 121, and
                                    // through setObject, and is added to mContext's support
                                    // fragment manager under the tag "dialog".
                                    if (Utils.getJSONString(rJSONObject, "show_app_rating").equalsIgnoreCase("1")) {

                                        Bundle bundle = new Bundle();
                                        bundle.putInt("requestId", 121);
                                        bundle.putString("rJSONObject", rJSONObject.toString());
                                        final InAppRatingFeedbackDialog payAdvanceOptionDialog = InAppRatingFeedbackDialog.Companion.newInstance(bundle);
                                        payAdvanceOptionDialog.setObject(rJSONObject);
                                        payAdvanceOptionDialog.show(mContext.getSupportFragmentManager(), "dialog");
                                    }

                                } else {
                                    // On a failed status, the only case handled is session expiry,
                                    // which sends the user to login with the server's status
                                    // description; other failures are dropped.
                                    if (Utils.is904SessionExpire(rJSONObject)) {
                                        mContext.launchLoginActivity(Utils.getStatusDesc(rJSONObject));
                                        return;
                                    }

                                }


                            } catch (JSONException e) {
                                TraceUtils.logException(e);
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage, int requestId, int status) {

                    }
                }, 1008, "GetInAppRatingPopUp", params.toString(), false);
                // Runs right after the request is dispatched, so it logs before any response
                // arrives.
                TraceUtils.logE("getInAppRatingPopUp", "getInAppRatingPopUp " + params);
            }
        }catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Fetches one page of inbox entries of the given type. page and pagesize go into the body as
     * numbers, and the progress indicator is always turned off.
     */
    public void getInboxList(Context context,  int requestId, int pagesize, int page, String type, IResponseCallback callback ){

        try {

            JSONObject params = new JSONObject();
            AppPreferences appPreferences =  AppPreferences.getInstance(context);
            params.put("userid",appPreferences.getFromStore("userid") );
            params.put("roleid", appPreferences.getFromStore("roleid"));

            params.put("type", type);
            params.put("page", page);
            params.put("pagesize", pagesize);

            final HTTPPostTask objHTTPPostTask = new HTTPPostTask(context, callback);
            objHTTPPostTask.disableProgress();
            objHTTPPostTask.initRequest("", requestId,"getinboxList",params.toString());

        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    /**
     * Always uses request id 1001 whatever the caller wants, so that is the id the callback sees.
     */
    public void pushTokenUpdate(Context context, String pushToken, IResponseCallback callback ){

        try {

            JSONObject params = new JSONObject();
            AppPreferences appPreferences =  AppPreferences.getInstance(context);
            params.put("userid",appPreferences.getFromStore("userid") );
            params.put("roleid", appPreferences.getFromStore("roleid"));

            params.put("pushToken", pushToken);

            final HTTPPostTask objHTTPPostTask = new HTTPPostTask(context, callback);
            objHTTPPostTask.disableProgress();
            objHTTPPostTask.initRequest("", 1001,"updateuserpushtoken",params.toString());

        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    /**
     * item_id is sent under the key id, together with the new status.
     */
    public void updateInboxItem(Context context,  int requestId, String item_id, String status,  IResponseCallback callback ){

        try {

            JSONObject params = new JSONObject();
            AppPreferences appPreferences =  AppPreferences.getInstance(context);
            params.put("userid",appPreferences.getFromStore("userid") );
            params.put("roleid", appPreferences.getFromStore("roleid"));

            params.put("id", item_id);
            params.put("status", status);

            final HTTPPostTask objHTTPPostTask = new HTTPPostTask(context, callback);
            objHTTPPostTask.disableProgress();
            objHTTPPostTask.initRequest("", requestId,"updateInboxItem",params.toString());

        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }
    public void getHomepageMenu(Context context,  int requestId, IResponseCallback callback ){

        try {

            JSONObject params = new JSONObject();
            AppPreferences appPreferences =  AppPreferences.getInstance(context);
            params.put("userid",appPreferences.getFromStore("userid") );
            params.put("roleid", appPreferences.getFromStore("roleid"));

            final HTTPPostTask objHTTPPostTask = new HTTPPostTask(context, callback);
            objHTTPPostTask.disableProgress();
            objHTTPPostTask.initRequest("", requestId,"gethomepagemenu",params.toString());

        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    /**
     * isHideProgress works the other way round from getData's isLoading: true hides the progress
     * indicator here, while getData hides it when isLoading is false.
     */
    public void getRemindMeLater(Context context, int requestId, boolean isHideProgress, IResponseCallback callback ){

        try {

            JSONObject params = new JSONObject();
            AppPreferences appPreferences =  AppPreferences.getInstance(context);
            params.put("userid",appPreferences.getFromStore("userid") );
            params.put("roleid", appPreferences.getFromStore("roleid"));

            final HTTPPostTask objHTTPPostTask = new HTTPPostTask(context, callback);
            if(isHideProgress){
                objHTTPPostTask.disableProgress();
            }
            objHTTPPostTask.initRequest("", requestId,"isRemindMeLater",params.toString());
            TraceUtils.logE("isRemindMeLater","isRemindMeLater "+ params);

        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    public void getNotificationCount(Context context,  int requestId, String type, IResponseCallback callback ){

        try {

            JSONObject params = new JSONObject();
            AppPreferences appPreferences =  AppPreferences.getInstance(context);
            params.put("userid",appPreferences.getFromStore("userid") );
            params.put("roleid", appPreferences.getFromStore("roleid"));

            params.put("type", type);

            final HTTPPostTask objHTTPPostTask = new HTTPPostTask(context, callback);
            objHTTPPostTask.disableProgress();
            objHTTPPostTask.initRequest("", requestId,"getnoticount",params.toString());

        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    /**
     * The body always carries version "v1" along with the user ids.
     */
    public void getTransactionHistory(Context context, int requestId, IResponseCallback callback ){

        try {

            JSONObject params = new JSONObject();
            AppPreferences appPreferences =  AppPreferences.getInstance(context);
            params.put("userid",appPreferences.getFromStore("userid") );
            params.put("roleid", appPreferences.getFromStore("roleid"));

            params.put("version", "v1");

            final HTTPPostTask objHTTPPostTask = new HTTPPostTask(context, callback);
            objHTTPPostTask.disableProgress();
            objHTTPPostTask.initRequest("", requestId,"gettransactionhistory",params.toString());
            TraceUtils.logE("getTransactionHistory","getTransactionHistory "+ params);

        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    /**
     * The page argument is sent under the key type, with version "v3". The request goes through
     * getData with the progress indicator hidden, and the caller's handler receives the result.
     */
    public void getPopupBannerByPage(Context context, final int requestId, String page, IResponseHandler iResponseHandler ){
        try {


             JSONObject params = new JSONObject();
            AppPreferences appPreferences =  AppPreferences.getInstance(context);
            params.put("userid",appPreferences.getFromStore("userid") );
            params.put("roleid", appPreferences.getFromStore("roleid"));

            params.put("type", page);
            params.put("version","v3");

            AppHandler.getInstance().getData(context, iResponseHandler, requestId, "getpopupbannerbypage", params.toString(), false);
            TraceUtils.logE("getpopupbannerbypage","getpopupbannerbypage"+ " "+ params);
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    /**
     * Works like getData, except that the progress indicator is hidden only for request ids 10, 20
     * and 30; any other id, such as 40, keeps it. requestData is both signed by getHeaders and
     * sent as the body.
     */
    public void getPerformanceData(Context context, final IResponseHandler iResponseHandler, final int requestId, String URLNAME, String requestData ){
        try {
            final com.pelnora.dealer.app.tasks.HTTPPostTask objHTTPPostTask = new com.pelnora.dealer.app.tasks.HTTPPostTask(context, iResponseHandler);
            objHTTPPostTask.setContentType("application/json");
            Item mHeaders = this.getHeaders(context, requestData);
            objHTTPPostTask.setHeaders(mHeaders);

            if(requestId == 10 || requestId == 20 || requestId == 30 ) {
                objHTTPPostTask.disableProgress();
            }

            objHTTPPostTask.userRequest(context.getString(R.string.userrequest), requestId,URLNAME,requestData);

        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }
    /**
     * Main signed request path. It creates a tasks HTTPPostTask bound to the handler, sets a JSON
     * content type and the headers from getHeaders, then sends requestData to URL_NAME with
     * R.string.userrequest as the first argument. The same requestData string is signed and sent,
     * which keeps X-IMI-SIGNATURE tied to the exact body; passing different text to the two calls
     * would make them differ.
     */
    public void getData(Context context, final IResponseHandler iResponseHandler, final int requestId, String URL_NAME, String requestData , boolean isLoading){

        try {
            final com.pelnora.dealer.app.tasks.HTTPPostTask objHTTPPostTask = new com.pelnora.dealer.app.tasks.HTTPPostTask(context, iResponseHandler);
            objHTTPPostTask.setContentType("application/json");
            Item mHeaders = null;
            mHeaders = this.getHeaders(context, requestData);

            objHTTPPostTask.setHeaders(mHeaders);

            // When isLoading is false the progress indicator is hidden; when it is true the task
            // is left as constructed.
            if(!isLoading) {
                objHTTPPostTask.disableProgress();
            }
            objHTTPPostTask.userRequest(context.getString(R.string.userrequest),
                    requestId,URL_NAME,requestData);

        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    /**
     * Follows the same steps as getData but returns the task so the caller can keep it. Any
     * exception, even one thrown after the task was built, makes this return null, so callers must
     * check for null.
     */
    public com.pelnora.dealer.app.tasks.HTTPPostTask getDataTask(Context context, final IResponseHandler iResponseHandler, final int requestId, String URL_NAME, String requestData , boolean isLoading){

        com.pelnora.dealer.app.tasks.HTTPPostTask objHTTPPostTask = null;
        try {
            objHTTPPostTask = new com.pelnora.dealer.app.tasks.HTTPPostTask(context, iResponseHandler);
            objHTTPPostTask.setContentType("application/json");
            Item mHeaders = null;
            mHeaders = this.getHeaders(context, requestData);

            objHTTPPostTask.setHeaders(mHeaders);

            if(!isLoading) {
                objHTTPPostTask.disableProgress();
            }
            objHTTPPostTask.userRequest(context.getString(R.string.userrequest),
                    requestId,URL_NAME,requestData);

        }catch (Exception e){
            TraceUtils.logException(e);
            return null;
        }

        return  objHTTPPostTask;
    }

    /**
     * Follows the same steps as getData, except that disableValidation is called on the task
     * before userRequest.
     */
    public void getDataWithoutValidation(Context context, final IResponseHandler iResponseHandler, final int requestId, String URL_NAME, String requestData , boolean isLoading){

        try {
            final com.pelnora.dealer.app.tasks.HTTPPostTask objHTTPPostTask = new com.pelnora.dealer.app.tasks.HTTPPostTask(context, iResponseHandler);
            objHTTPPostTask.setContentType("application/json");
            Item mHeaders = null;
            mHeaders = this.getHeaders(context, requestData);
            objHTTPPostTask.setHeaders(mHeaders);

            if(!isLoading) {
                objHTTPPostTask.disableProgress();
            }
            objHTTPPostTask.disableValidation();

            objHTTPPostTask.userRequest(context.getString(R.string.userrequest),
                    requestId,URL_NAME,requestData);

        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    /**
     * Adds caching to the getData path. cacheType and cacheURLName are applied to the task only
     * when cacheType is not -1, so in that case cacheURLName is ignored as well.
     */
    public void getDataWithCacheType(Context context, final IResponseHandler iResponseHandler, final int requestId, String URL_NAME, String requestData , boolean isLoading, int cacheType, String cacheURLName){

        try {
            final com.pelnora.dealer.app.tasks.HTTPPostTask objHTTPPostTask = new com.pelnora.dealer.app.tasks.HTTPPostTask(context, iResponseHandler);
            objHTTPPostTask.setContentType("application/json");
            Item mHeaders = null;
            mHeaders = this.getHeaders(context, requestData);
            objHTTPPostTask.setHeaders(mHeaders);

            if(!isLoading) {
                objHTTPPostTask.disableProgress();
            }

            Constants.getInstance();
            // -1 means no caching
            if(cacheType != -1) {
                objHTTPPostTask.setCacheType(cacheType);
                objHTTPPostTask.setCacheURLName(cacheURLName);
            }

            objHTTPPostTask.userRequest(context.getString(R.string.userrequest),
                    requestId,URL_NAME,requestData);

        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }
    /**
     * mtplName is sent under name and is_deeplink as an integer under isdeeplink, alongside the
     * usual userid and roleid. The request goes through getData without a progress indicator.
     */
    public void insertMatProLogs(Context context, final int requestId, String imageid, String action, String matproid, String type, String mtplName, int is_deeplink, IResponseHandler iResponseHandler){
        try {


            JSONObject params = new JSONObject();
            AppPreferences appPreferences =  AppPreferences.getInstance(context);
            params.put("userid",appPreferences.getFromStore("userid") );
            params.put("roleid", appPreferences.getFromStore("roleid"));

            params.put("imageid", imageid);
            params.put("action", action);
            params.put("matproid", matproid);
            params.put("type", type);
            params.put("name", mtplName);
            params.put("isdeeplink", is_deeplink);

            AppHandler.getInstance().getData(context, iResponseHandler, requestId, "InsertMatProLogs", params.toString(), false);
            TraceUtils.logE("InsertMatProLogs","InsertMatProLogs"+ " "+ params);
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

}
