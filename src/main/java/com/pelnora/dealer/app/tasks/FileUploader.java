/*
 * Uploads one file in a multipart POST on the shared OkHttp client and reports each step to the
 * callback on the main thread. Call setHeaders first, because the part's content type and the
 * extra request headers come from those headers. userRequest streams the file with progress, then
 * turns the answer into state 0 followed by state 2 or -1. cancelrequest stops the latest call,
 * and a cancelled call reports no failure.
 */
package com.pelnora.dealer.app.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelnora.dealer.app.callbacks.IDownloadCallback;
import com.pelnora.dealer.app.common.AppSettings;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.ProjectHeaders;
import com.pelnora.dealer.app.requesthandler.RequestClient;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Posts one file as multipart form data to the AppSettings URL named by the caller. States sent to
 * onStateChange: 1 progress (data: Long[]{percent}), 0 the server answered (data: its text),
 * 2 success (data: the answer's JSONObject), -1 failure (data: the message).
 */
public class FileUploader {
    private final Context mContext;
    private final IDownloadCallback mCallback;
    private Item mHeaders = new Item();
    private Call mCall;

    public FileUploader(Context context, IDownloadCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public void setHeaders(Item headers) {
        mHeaders = headers;
    }

    public void userRequest(String urlKey, String filePath) {
        try {
            File file = new File(filePath);
            RequestBody fileBody = new RequestBody() {
                @Override
                public MediaType contentType() {
                    // MediaType.parse returns null for a malformed value, and OkHttp then sends
                    // the part with no content type.
                    return MediaType.parse(mHeaders.getAttribute("X-IMICMS-IMG-EXT"));
                }

                @Override
                public long contentLength() {
                    // File.length() is 0 for a missing file. The FileInputStream in writeTo then
                    // throws, and that failure reaches onFailure as state -1.
                    return file.length();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    long total = file.length(), sent = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = new FileInputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            sink.write(buffer, 0, n);
                            sent += n;
                            // The percent uses integer division. A 20000-byte file posts 40 after
                            // the first 8192-byte chunk (819200 / 20000), then 81, then 100.
                            post(1, (int) sent, (int) total, new Long[]{total == 0 ? 100 : sent * 100 / total});
                        }
                    }
                }
            };
            Headers.Builder headers = new Headers.Builder();
            // The project headers are copied first and the caller's second. set replaces a value,
            // so a caller header with the same name wins, and the extension attribute is also sent
            // as a header.
            for (Item item : new Item[]{ProjectHeaders.getInstance().getHeaders(mContext), mHeaders}) {
                for (Enumeration keys = item.keys(); keys.hasMoreElements(); ) {
                    String key = keys.nextElement().toString();
                    headers.set(key, item.getAttribute(key));
                }
            }
            // A value that is not a valid http or https URL makes url() throw. The catch below
            // reports it as state -1 before anything is sent.
            Request request = new Request.Builder()
                    .url(AppSettings.getInstance().getPropertyValue(urlKey))
                    .headers(headers.build())
                    .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("file", file.getName(), fileBody).build())
                    .build();
            mCall = RequestClient.getInstance().getOkHttpClient().newCall(request);
            mCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (!call.isCanceled())
                        post(-1, 0, 0, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // ResponseBody.string() can be read only once, so the text is kept. State 0
                    // carries it with the HTTP code, whatever that code is.
                    String body = response.body() != null ? response.body().string() : "";
                    post(0, response.code(), 0, body);
                    try {
                        JSONObject result = new JSONObject(body);
                        if (Utils.isStatusSuccess(result))
                            post(2, response.code(), 0, result);
                        else
                            post(-1, response.code(), 0, Utils.getStatusDesc(result));
                    } catch (Exception e) {
                        TraceUtils.logException(e);
                        // A body that is not JSON, such as an HTML error page, ends here with the
                        // HTTP reason phrase as the message.
                        post(-1, response.code(), 0, response.message());
                    }
                }
            });
        } catch (Exception e) {
            TraceUtils.logException(e);
            post(-1, 0, 0, e.getMessage());
        }
    }

    public void cancelrequest() {
        if (mCall != null)
            mCall.cancel();
    }

    private void post(int state, int arg1, int arg2, Object data) {
        // All states share the main looper's queue, so they arrive in posting order and the
        // callback may touch views.
        new Handler(Looper.getMainLooper()).post(() -> mCallback.onStateChange(state, arg1, arg2, data));
    }
}
